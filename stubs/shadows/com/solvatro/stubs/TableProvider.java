/*
 * Stand-in for the platform's content providers that the program writes (Contacts, authority
 * com.android.contacts, and CallLog, authority call_log): each path's last segment is a table of an
 * in-memory SQLite database, whose columns are added as values name them. Deleting raw contacts also
 * deletes their data rows, as the Contacts provider does; the size of each applied batch is kept in
 * batches. Register one per authority with
 * Robolectric.setupContentProvider(TableProvider.class, authority).
 */
package com.solvatro.stubs;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TableProvider extends ContentProvider {
    private SQLiteDatabase db;
    private final Set<String> tables = new HashSet<>();
    public final List<Integer> batches = new CopyOnWriteArrayList<>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (tables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
        return table;
    }

    private void columns(String table, ContentValues values) {
        Set<String> have = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                have.add(cursor.getString(1));
            }
        }
        for (String key : values.keySet()) {
            if (!have.contains(key)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + key);
            }
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        columns(table, values);
        long id = db.insert(table, null, values);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        int count;
        try {
            count = db.delete(table, selection, selectionArgs);
        } catch (RuntimeException e) {
            // a selection naming a column that no row has set yet matches nothing
            return 0;
        }
        if ("raw_contacts".equals(table) && tables.contains("data")) {
            db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
        }
        return count;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        columns(table, values);
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        batches.add(operations.size());
        return super.applyBatch(operations);
    }

    @Override
    public synchronized void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
