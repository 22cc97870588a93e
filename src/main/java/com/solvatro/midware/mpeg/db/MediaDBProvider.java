package com.solvatro.midware.mpeg.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * The disc's file list for the disc app (MpegplayerManager.getList, getSearchList, getParentId):
 * content://Disc/media, /audio, /video, /photo read the tables of MediaDBCenter. Read only.
 */
public class MediaDBProvider extends ContentProvider {
    private static final String AUTHORITY = "Disc";
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private MediaDBCenter mDBCenter;

    static {
        for (int i = 0; i < MediaDBCenter.TABLES.length; i++) {
            sUriMatcher.addURI(AUTHORITY, MediaDBCenter.TABLES[i], i);
        }
    }

    @Override
    public boolean onCreate() {
        mDBCenter = new MediaDBCenter(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int table = sUriMatcher.match(uri);
        if (table == UriMatcher.NO_MATCH) {
            return null;
        }
        return mDBCenter.getDatabase().query(MediaDBCenter.TABLES[table], projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
