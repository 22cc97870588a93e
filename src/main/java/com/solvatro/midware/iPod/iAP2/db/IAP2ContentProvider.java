/*
 * Exposes the iAP2 media cache read-only through a ContentProvider. query maps one of two URIs
 * under its authority either to a view or to a filtered subquery, run on the database of the
 * shared IAP2DatabaseHelper singleton. insert, update, delete and getType change nothing. onCreate
 * must run before query, because query reads the helper that onCreate fetches.
 */
package com.solvatro.midware.iPod.iAP2.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.solvatro.midwareproxy.iPod.utils.Trace;

public class IAP2ContentProvider extends ContentProvider {

    private static final String TAG = "IAP2ContentProvider";
    private static final int MEDIA_ITEMS = 1;
    private static final int MEDIA_LIBRARY_ITEMS = 2;

    private static final String mAuthority = "com.solvatro.midware.service.ipod.iap2";
    /**
     * Shared by every instance. The static block registers both paths before any match, and any
     * other URI gives NO_MATCH, which query rejects.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private IAP2DatabaseHelper mIAP2DatabaseHelper = null;

    static {
        mUriMatcher.addURI(mAuthority, "media_items", MEDIA_ITEMS);
        mUriMatcher.addURI(mAuthority, "media_library", MEDIA_LIBRARY_ITEMS);
    }

    @Override
    public boolean onCreate() {
        mIAP2DatabaseHelper = IAP2DatabaseHelper.instance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        String table = null;
        int i = mUriMatcher.match(uri);
        Trace.d(TAG, "query - table:" + i);
        SQLiteDatabase readableDatabase = mIAP2DatabaseHelper.getReadableDatabase();
        if (readableDatabase == null) {
            Trace.e(TAG, "query failed, can not get readable database!");
            return null;
        }

        // media_items reads the view, which already joins each item to a library whose valid flag
        // is 1, so items of libraries left out of the last library sync are not returned.
        if (i == MEDIA_ITEMS) {
            table = IAP2DatabaseHelper.CURRENT_MEDIA_ITEM_VIEW;
        } else if (i == MEDIA_LIBRARY_ITEMS) {
            // only libraries marked as valid are visible
            table = String.format("(SELECT * FROM %s WHERE %s=1)", "media_library_info",
                    IAP2DatabaseHelper.IMediaLibraryInfoColumns.COL_VALID);

            // Only this URI rejects a selection that has no arguments; media_items queries pass
            // their selection through unchecked.
            if (!TextUtils.isEmpty(selection) && selectionArgs == null) {
                Trace.e(TAG, "query failed, selection is not null, but selectionArgs is null!");
                return null;
            }
        } else {
            Trace.e(TAG, "query failed, table name match failed!");
            return null;
        }
        // The caller owns the returned cursor and must close it; groupBy and having are always
        // null.
        return readableDatabase.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }


    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are refused: insert returns null and delete and update report zero rows, so data
     * changes only through IAP2DatabaseHelper.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }


}
