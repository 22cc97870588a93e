package com.solvatro.midware.mpeg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvatro.midwareproxy.mpeg.util.MediaFileBean;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.List;

/**
 * The disc's file list as the MPEG module reports it (play list index 0x90, names 0x92), in SQLite.
 * Table media holds every entry as the index arrives; audio, video and photo hold the entries of one
 * media type (its files and the folders above them), filled from media by MediaDBUtil.updateTypes().
 * Each row: _id (files from 0, folders from 2000), parentid (the folder's _id; -1 for the root),
 * isfile (1 folder, 2 file), clips (the module's media code, 15 for a folder) and filename.
 * The disc app reads the tables through MediaDBProvider (content://Disc/media, /audio, /video, /photo).
 */
public class MediaDBCenter {
    private static final String TAG = "MediaDBCenter";
    static final String DB_NAME = "disc_media.db";
    static final int DB_VERSION = 1;
    public static final String TABLE_MEDIA = "media";
    public static final String TABLE_AUDIO = "audio";
    public static final String TABLE_VIDEO = "video";
    public static final String TABLE_PHOTO = "photo";
    static final String[] TABLES = {TABLE_MEDIA, TABLE_AUDIO, TABLE_VIDEO, TABLE_PHOTO};
    public static final String COL_ID = "_id";
    public static final String COL_PARENT_ID = "parentid";
    public static final String COL_IS_FILE = "isfile";
    public static final String COL_CLIPS = "clips";
    public static final String COL_FILE_NAME = "filename";
    /** The module numbers folders from 0, the list from 2000 (MpegPlayInfoHandler adds 2000 to the playing folder). */
    static final int FOLDER_ID_BASE = 2000;

    private final DBHelper mHelper;

    public MediaDBCenter(Context context) {
        mHelper = new DBHelper(context);
    }

    SQLiteDatabase getDatabase() {
        return mHelper.getWritableDatabase();
    }

    /** Adds index entries to media; a parent number from the module becomes the folder's _id. */
    public void batchInsert(List<MediaFileBean> files) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (MediaFileBean file : files) {
                ContentValues values = new ContentValues();
                values.put(COL_ID, file.getId());
                values.put(COL_PARENT_ID, file.getParentId() + FOLDER_ID_BASE);
                values.put(COL_IS_FILE, file.isFile);
                values.put(COL_CLIPS, file.getClips());
                values.put(COL_FILE_NAME, file.getFileName());
                db.insertWithOnConflict(TABLE_MEDIA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        SolvatroLog.d(TAG, "batchInsert " + files.size());
    }

    /** Deletes the media rows that match where (all of them for null). */
    public int delete(String where) {
        return getDatabase().delete(TABLE_MEDIA, where, null);
    }

    /** Empties every table. */
    public void deleteAllTables() {
        SQLiteDatabase db = getDatabase();
        for (String table : TABLES) {
            db.delete(table, null, null);
        }
    }

    /** Stores the name the module sent for the entry id, in every table that holds it. */
    public void update(String fileName, int id) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_FILE_NAME, fileName);
        String[] args = {String.valueOf(id)};
        for (String table : TABLES) {
            db.update(table, values, COL_ID + "=?", args);
        }
    }

    static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : TABLES) {
                db.execSQL("CREATE TABLE " + table + " (" + COL_ID + " INTEGER PRIMARY KEY, " + COL_PARENT_ID + " INTEGER, "
                        + COL_IS_FILE + " INTEGER, " + COL_CLIPS + " INTEGER, " + COL_FILE_NAME + " TEXT)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            onCreate(db);
        }
    }
}
