/*
 * Serves as the base for the per-table classes: it holds the shared DatabaseHelper and wraps the
 * SQLiteDatabase calls for executing SQL, deleting, querying, updating and checking whether a
 * table exists. The table-level methods default to -1, false or null, and subclasses override
 * them, building statements from their own column constants and calling the helpers here.
 * clearTable ties these together by checking existence, dropping and then creating.
 */
package com.solvatro.midware.bluetooth.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseTable {
    private static final String TAG = "DataBaseTable";
    protected DatabaseHelper mDbHelper = null;

    public DataBaseTable(DatabaseHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    public int createTable() {
        return -1;
    }

    public int dropTable() {
        return -1;
    }

    public boolean tableIsExist() {
        return false;
    }

    /**
     * The result comes from createTable: 0 when a subclass ran its CREATE statement, -1 from this
     * base version. Dropping only when the table exists keeps a plain DROP TABLE from throwing.
     */
    public int clearTable() {
        if (tableIsExist())
            dropTable();
        return createTable();
    }

    public int insert(Object object) {
        return -1;
    }

    public int delete(Object object) {
        return -1;
    }

    public int update(Object value,int what) {
        return -1;
    }

    public int update(Object keyname, Object value,int keytype,int valuetype) {
        return -1;
    }

    public Cursor query() {
        return null;
    }

    public Cursor query(Object object, int idx) {
        return null;
    }

    /**
     * Always returns 0. A failed statement throws SQLException instead of returning a code. Every
     * statement is logged, without its text or values.
     */
    public int execSQL(String sql) {
        Log.i(TAG,"execSQL");
        mDbHelper.getWritableDatabase().execSQL(sql);
        return 0;
    }

    /**
     * Returns the number of rows removed; whereArgs fill any ? placeholders in whereClause.
     */
    public int delete(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        return database.delete(tableName, whereClause, whereArgs);
    }

    public Cursor query(String tableName, String[] columns) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        // A null selection returns every row, and null columns return every column.
        return database.query(tableName, columns, null, null, null, null, null);
    }

    public Cursor query(String tableName, String[] columns, String selection) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        return database.query(tableName, columns, selection, null, null, null, null);
    }

    /**
     * Returns 0 both when the table was dropped and when it was absent.
     */
    public int dropTable(String tablename) {
        if (tableIsExist(tablename)) {
            return execSQL("drop table " + tablename);
        }
        return 0;
    }

    public int update(String tablename, ContentValues values, String whereClause) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        // Returns the number of rows changed; a null whereClause updates every row in the table.
        return database.update(tablename, values, whereClause, null);
    }

    public boolean tableIsExist(String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        // Any exception during the lookup is swallowed and reported as false; the cursor is closed
        // in either case.
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            // Counts schema entries of type table with the trimmed name; a count above 0 means the
            // table exists.
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name ='" + tableName.trim() + "' ";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
