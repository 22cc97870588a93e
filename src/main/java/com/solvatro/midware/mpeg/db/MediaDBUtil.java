package com.solvatro.midware.mpeg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvatro.midware.constant.MpegConstantsDef.DISC_ROM_MEDIA_TYPE;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the disc's file list of MediaDBCenter for the player: folder and file positions in a media
 * type's table, the entries still without a name, and sorts the index into the type tables.
 * Positions are counted from 1 in _id order, as the disc app shows them.
 */
public class MediaDBUtil {
    private static final String TAG = "MediaDBUtil";
    private final MediaDBCenter mDBCenter;

    public MediaDBUtil(MediaDBCenter dbCenter) {
        mDBCenter = dbCenter;
    }

    /** The table of a media type; media (every entry) for null or UNKNOW, as MpegUtil.getUri names them. */
    static String tableOf(DISC_ROM_MEDIA_TYPE type) {
        if (type == DISC_ROM_MEDIA_TYPE.AUDIO) {
            return MediaDBCenter.TABLE_AUDIO;
        } else if (type == DISC_ROM_MEDIA_TYPE.VIDEO) {
            return MediaDBCenter.TABLE_VIDEO;
        } else if (type == DISC_ROM_MEDIA_TYPE.PHOTO) {
            return MediaDBCenter.TABLE_PHOTO;
        }
        return MediaDBCenter.TABLE_MEDIA;
    }

    /** The media type of a module media code (MediaFileBean clips): 1-4 audio, 5 photo, 6-8 video. */
    static DISC_ROM_MEDIA_TYPE typeOfClips(int clips) {
        if (clips >= 1 && clips <= 4) {
            return DISC_ROM_MEDIA_TYPE.AUDIO;
        } else if (clips == 5) {
            return DISC_ROM_MEDIA_TYPE.PHOTO;
        } else if (clips >= 6 && clips <= 8) {
            return DISC_ROM_MEDIA_TYPE.VIDEO;
        }
        return DISC_ROM_MEDIA_TYPE.UNKNOW;
    }

    private int count(String table, String where, String... args) {
        Cursor cursor = mDBCenter.getDatabase().query(table, new String[]{"count(*)"}, where, args, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The place of the folder pid among the folders of the type (its absolute folder index). */
    public int getCurrentFolderCount(int pid, DISC_ROM_MEDIA_TYPE type) {
        return count(tableOf(type), "isfile=1 and _id<=?", String.valueOf(pid));
    }

    /** The number of files of the type in the folder pid. */
    public int getCurrentFileTotal(int pid, DISC_ROM_MEDIA_TYPE type) {
        return count(tableOf(type), "isfile=2 and parentid=?", String.valueOf(pid));
    }

    /** The place of the file playNo among the files of the type in the folder pid; 0 when it is not there. */
    public int getCurrentPosition(int pid, int playNo, DISC_ROM_MEDIA_TYPE type) {
        String table = tableOf(type);
        if (count(table, "isfile=2 and parentid=? and _id=?", String.valueOf(pid), String.valueOf(playNo)) == 0) {
            return 0;
        }
        return count(table, "isfile=2 and parentid=? and _id<=?", String.valueOf(pid), String.valueOf(playNo));
    }

    /** The file (its _id) at place index among the files of the type in the folder pid; index itself when there is none. */
    public int getFileIndex(int pid, int index, DISC_ROM_MEDIA_TYPE type) {
        Cursor cursor = mDBCenter.getDatabase().query(tableOf(type), new String[]{"_id"}, "isfile=2 and parentid=?",
                new String[]{String.valueOf(pid)}, null, null, "_id");
        try {
            if (index >= 1 && cursor.moveToPosition(index - 1)) {
                return cursor.getInt(0);
            }
            return index;
        } finally {
            cursor.close();
        }
    }

    /** The name of the entry id; null while the module has not sent it. */
    public String getFileName(int id) {
        Cursor cursor = mDBCenter.getDatabase().query(MediaDBCenter.TABLE_MEDIA, new String[]{"filename"}, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The number of entries (folders and files) in the index. */
    public int getMediaFileCount() {
        return count(MediaDBCenter.TABLE_MEDIA, null);
    }

    /**
     * The ids (column 0) of the entries of the type without a name, in _id order; only those in the
     * folder pid unless pid is 0. The third argument is not read (every caller passes 0).
     */
    public Cursor getNoNameIDs(DISC_ROM_MEDIA_TYPE type, int pid, int unused) {
        String where = "(filename is null or filename='')";
        String[] args = null;
        if (pid != 0) {
            where += " and parentid=?";
            args = new String[]{String.valueOf(pid)};
        }
        return mDBCenter.getDatabase().query(tableOf(type), new String[]{"_id"}, where, args, null, null, "_id");
    }

    /** The number of files of the type (DISC_ROM_MEDIA_TYPE ordinal) in the folder. */
    public int getRomFilesCount(int type, int folder) {
        DISC_ROM_MEDIA_TYPE[] types = DISC_ROM_MEDIA_TYPE.values();
        return getCurrentFileTotal(folder, type >= 0 && type < types.length ? types[type] : null);
    }

    /**
     * Fills the audio, video and photo tables from media: each file goes to the table of its type,
     * each folder to the tables of the files below it. True when there was an index to sort.
     */
    public boolean updateTypes() {
        SQLiteDatabase db = mDBCenter.getDatabase();
        Map<Integer, Integer> folderParents = new HashMap<Integer, Integer>();
        Map<Integer, int[]> files = new HashMap<Integer, int[]>();
        Cursor cursor = db.query(MediaDBCenter.TABLE_MEDIA, new String[]{"_id", "parentid", "isfile", "clips"},
                null, null, null, null, null);
        try {
            if (cursor.getCount() == 0) {
                return false;
            }
            while (cursor.moveToNext()) {
                if (cursor.getInt(2) == 1) {
                    folderParents.put(cursor.getInt(0), cursor.getInt(1));
                } else {
                    files.put(cursor.getInt(0), new int[]{cursor.getInt(1), cursor.getInt(3)});
                }
            }
        } finally {
            cursor.close();
        }
        Map<DISC_ROM_MEDIA_TYPE, Set<Integer>> ids = new HashMap<DISC_ROM_MEDIA_TYPE, Set<Integer>>();
        for (Map.Entry<Integer, int[]> file : files.entrySet()) {
            DISC_ROM_MEDIA_TYPE type = typeOfClips(file.getValue()[1]);
            if (type == DISC_ROM_MEDIA_TYPE.UNKNOW) {
                continue;
            }
            Set<Integer> set = ids.get(type);
            if (set == null) {
                set = new HashSet<Integer>();
                ids.put(type, set);
            }
            set.add(file.getKey());
            // the folders above the file, up to the root
            Integer folder = file.getValue()[0];
            while (folderParents.containsKey(folder) && set.add(folder)) {
                folder = folderParents.get(folder);
            }
        }
        db.beginTransaction();
        try {
            for (DISC_ROM_MEDIA_TYPE type : new DISC_ROM_MEDIA_TYPE[]{DISC_ROM_MEDIA_TYPE.AUDIO, DISC_ROM_MEDIA_TYPE.VIDEO, DISC_ROM_MEDIA_TYPE.PHOTO}) {
                String table = tableOf(type);
                db.delete(table, null, null);
                Set<Integer> set = ids.get(type);
                if (set == null) {
                    continue;
                }
                for (Integer id : set) {
                    db.execSQL("INSERT INTO " + table + " SELECT * FROM " + MediaDBCenter.TABLE_MEDIA + " WHERE _id=?", new Object[]{id});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        SolvatroLog.d(TAG, "updateTypes audio/video/photo done");
        return true;
    }
}
