/*
 * Caches iAP2 media-library and media-item records in SQLite through a process-wide
 * SQLiteOpenHelper singleton. A library sync first clears every library's valid flag, then upserts
 * each reported library with the flag set, so only libraries in the latest list stay visible. An
 * item sync upserts by persistent identifier; on insert it also stores the title's lowercase first
 * letter and a flag marking the first item stored under that letter. current_media_item_view joins
 * items to valid libraries, and IAP2ContentProvider serves it. Any version change drops and
 * recreates everything, and PreloaderDatabase can open the writable database on a background
 * thread.
 */
package com.solvatro.midware.iPod.iAP2.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.solvatro.midware.iPod.iAP2.link.MediaItem;
import com.solvatro.midware.iPod.iAP2.link.MediaLibraryInformation;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class IAP2DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "IPodDBHelper";
    public static final String DB_NAME = "IAP2IPod.db";
    /**
     * Changing this value makes onUpgrade drop and recreate every table and the view, which
     * discards all cached rows.
     */
    public static final int DB_VERSION = 34;
    public static final String CURRENT_MEDIA_ITEM_VIEW = "current_media_item_view";
    public static final int INVALID_INDEX = -32767;

    /**
     * COL_VALID holds 1 for libraries present in the latest library list and 0 for the rest; both
     * the view and the provider filter on it.
     */
    interface IMediaLibraryInfoColumns extends IAP2Constant.IMediaLibraryInfo {
        String COL_VALID = "media_library_valid";
    }

    /**
     * Column order matters: getMediaLibIdViaType returns only the first column of the first row,
     * which is the unique id.
     */
    private interface MediaLibIdQuery {
        String TABLE = "media_library_info";
        String[] COLUMNS = new String[]{"media_library_unique_id",
                "media_library_name", "media_library_type"};
    }

    private interface DuplicateLibIdQuery {
        String TABLE = "media_library_info";
        String[] COLUMNS = new String[]{"media_library_unique_id"};
    }

    private interface DuplicateIdQuery {
        String TABLE = "media_item";
        String[] COLUMNS = new String[]{"persistent_identifier"};
    }

    /**
     * Declared volatile and assigned under the class lock in instance(), so a helper created on
     * one thread is visible to the others.
     */
    private static volatile IAP2DatabaseHelper mInstance = null;

    /**
     * Returns the one shared helper. Only the Context from the first call is used, and after
     * release() the next call builds a new helper.
     */
    public static IAP2DatabaseHelper instance(Context context) {
        synchronized (IAP2DatabaseHelper.class) {
            if (mInstance == null) {
                mInstance = new IAP2DatabaseHelper(context);
            }
        }
        return mInstance;
    }

    private IAP2DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Opens the writable database on its own thread, so later callers skip the open, create or
     * upgrade cost. start() has to be called, or get() waits indefinitely because the task never
     * runs.
     */
    public static class PreloaderDatabase {
        private final FutureTask<SQLiteDatabase> mFutureTask;
        private final Thread mThread;
        private IAP2DatabaseHelper mIPodDBHelper;

        public PreloaderDatabase(IAP2DatabaseHelper iPodDBHelper) {
            mFutureTask = new FutureTask<SQLiteDatabase>(new Callable<SQLiteDatabase>() {
                @Override
                public SQLiteDatabase call() throws Exception {
                    // The helper field is read when the thread runs, which is after the
                    // constructor has assigned it below.
                    return mIPodDBHelper.getWritableDatabase();
                }
            });
            mThread = new Thread(mFutureTask);
            mIPodDBHelper = iPodDBHelper;
        }

        /**
         * Blocks until the open finishes. Returns null, and logs the cause, if the waiting thread
         * is interrupted or the open threw.
         */
        public SQLiteDatabase get() {
            try {
                return mFutureTask.get();
            } catch (InterruptedException e) {
                Trace.e(TAG, "get SQLiteDatabase interrupted:" + e.getLocalizedMessage());
            } catch (ExecutionException e) {
                Trace.e(TAG, "get SQLiteDatabase error:" + e.getLocalizedMessage());
            }
            return null;
        }

        public void start() {
            mThread.start();
        }
    }

    /**
     * Sets the valid flag to 0 on every library row; insertMediaLibraryItems calls this first so
     * that libraries missing from the new list stay hidden. Errors are printed and then ignored.
     */
    private void updateAllMediaLibToInvalid() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            String sql = "UPDATE " + "media_library_info" +
                    " SET " + IMediaLibraryInfoColumns.COL_VALID + "=?";
            SQLiteStatement statement = db.compileStatement(sql);
            statement.bindLong(1, 0);
            statement.execute();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string from the tokens: type 2 tokens add their target, type 1 tokens add their
     * source, and any other type adds '#'. The result is lowercased with the default locale and
     * its first char returned, or 0 when nothing was built. For example, tokens joining to
     * "Yesterday" give 'y'.
     */
    private char getFirstLetter(String str) {
        HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
        ArrayList<HanziToPinyin.Token> tokens = hanziToPinyin.get(str);
        StringBuilder pinyinBuilder = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (2 == token.mType) {
                    pinyinBuilder.append(token.mTarget);
                } else if (1 == token.mType) {
                    pinyinBuilder.append(token.mSource);
                } else {
                    pinyinBuilder.append("#");
                }
            }
        }
        String pinyin = pinyinBuilder.toString().toLowerCase(Locale.getDefault());
        char ch;
        if (TextUtils.isEmpty(pinyin)) {
            ch = 0;
        } else {
            ch = pinyin.charAt(0);
        }
        return ch;
    }

    /**
     * Runs before the new row is inserted, so it returns true only for the first item stored under
     * a letter. For example, the first title starting with 'y' gets is_name_indexer 1 and later
     * ones get 0. The 0 char is never an indexer.
     */
    private boolean isNamerIndexer(char ch) {
        if (ch == 0) {
            return false;
        }
        // if there are no records of this ch, then make this record as the namer indexer.
        SQLiteDatabase database = getWritableDatabase();
        String selection = "first_letter" + " = ?";
        String[] selectionArgs = new String[]{ch + ""};
        Cursor cursor = database.query("media_item",
                new String[]{"persistent_identifier"},
                selection, selectionArgs, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 0;
    }

    /**
     * Looks for a row with the same persistent_identifier. A query error counts as "absent", which
     * sends the item to insertMediaItem, where INSERT OR IGNORE skips it because that column is
     * UNIQUE.
     */
    private boolean isThisMediaItemExists(MediaItem item) {
        int count = 0;
        Cursor cursor = null;
        SQLiteDatabase db = getWritableDatabase();
        try {
            cursor = db.query(DuplicateIdQuery.TABLE,
                    DuplicateIdQuery.COLUMNS,
                    DuplicateIdQuery.COLUMNS[0] + "=?",
                    new String[]{
                            item.getPersistentIdentifier()
                    }, null, null, null);
            count = cursor.getCount();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

    /**
     * Rewrites every synced column of the row matched by persistent_identifier, which can move the
     * row to the given library. first_letter and is_name_indexer keep the values set at insert.
     * Bind 18 is the WHERE key. A null from any string getter makes bindString throw; the catch
     * logs it and the row stays unchanged.
     */
    private void updateMediaItem(String mediaLibUniqueId, MediaItem item) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            StringBuilder sqlsb = new StringBuilder();
            sqlsb.append("UPDATE media_item SET persistent_identifier=?,title=?,media_type=?,duration_ms=?,"
                    + "album_persistent_identifier=?,album_title=?,album_track_number=?,album_track_count=?,"
                    + "artist_persistent_identifier=?,artist=?,genre_identifier=?,genre=?,composer_identifier=?,"
                    + "composer=?,is_resident_on_device=?,media_library_unique_id=?,chapter_count=?")
                    .append(" where persistent_identifier=?");
            SQLiteStatement statement = db.compileStatement(sqlsb.toString());
            statement.bindString(1, item.getPersistentIdentifier());
            statement.bindString(2, item.getTitle());
            statement.bindBlob(3, item.getMediaTypeArray());
            statement.bindLong(4, item.getPlaybackDurationMs());
            statement.bindString(5, item.getAlbumPersistentIdentifier());
            statement.bindString(6, item.getAlbumTitle());
            statement.bindLong(7, item.getAlbumTrackNum());
            statement.bindLong(8, item.getAlbumTrackCount());
            statement.bindString(9, item.getArtistPersistentIdentifier());
            statement.bindString(10, item.getArtist());
            statement.bindString(11, item.getGenrePersistentIdentifier());
            statement.bindString(12, item.getGenre());
            statement.bindString(13, item.getComposerPersistentIentifier());
            statement.bindString(14, item.getComposer());
            statement.bindLong(15, item.isResidentOnDevice() ? 1 : 0);
            statement.bindString(16, mediaLibUniqueId);
            statement.bindLong(17, item.getChapterCount());
            statement.bindString(18, item.getPersistentIdentifier());
            statement.execute();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the same 17 values as updateMediaItem, plus the first letter and the indexer flag.
     * INSERT OR IGNORE leaves any existing row with this persistent_identifier untouched.
     */
    private void insertMediaItem(String mediaLibUniqueId, MediaItem item) {
        try {
            String sql = "INSERT OR IGNORE INTO media_item(persistent_identifier,title,media_type,duration_ms,"
                    + "album_persistent_identifier,album_title,album_track_number,album_track_count,"
                    + "artist_persistent_identifier,artist,genre_identifier,genre,composer_identifier,composer,"
                    + "is_resident_on_device,media_library_unique_id,chapter_count,first_letter,is_name_indexer)"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement statement = db.compileStatement(sql);
            statement.bindString(1, item.getPersistentIdentifier());
            statement.bindString(2, item.getTitle());
            statement.bindBlob(3, item.getMediaTypeArray());
            statement.bindLong(4, item.getPlaybackDurationMs());
            statement.bindString(5, item.getAlbumPersistentIdentifier());
            statement.bindString(6, item.getAlbumTitle());
            statement.bindLong(7, item.getAlbumTrackNum());
            statement.bindLong(8, item.getAlbumTrackCount());
            statement.bindString(9, item.getArtistPersistentIdentifier());
            statement.bindString(10, item.getArtist());
            statement.bindString(11, item.getGenrePersistentIdentifier());
            statement.bindString(12, item.getGenre());
            statement.bindString(13, item.getComposerPersistentIentifier());
            statement.bindString(14, item.getComposer());
            statement.bindLong(15, item.isResidentOnDevice() ? 1 : 0);
            statement.bindString(16, mediaLibUniqueId);
            statement.bindLong(17, item.getChapterCount());

            char firstLetter = getFirstLetter(item.getTitle());
            // Titles that start with a digit share the '#' bucket. For example, "7 Years" is
            // stored under '#', the same symbol getFirstLetter appends for tokens of other types.
            if (Character.isDigit(firstLetter)) {
                firstLetter = '#';
            }
            StringBuilder firstLetterSB = new StringBuilder();
            firstLetterSB.append("").append(firstLetter);
            statement.bindString(18, firstLetterSB.toString());
            // Must be checked before executeInsert; once this row exists, its letter would already
            // have a record.
            if (isNamerIndexer(firstLetter)) {
                statement.bindLong(19, 1);
            } else {
                statement.bindLong(19, 0);
            }
            statement.executeInsert();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts the items in list order under the given library, and an empty list changes nothing.
     * Each item runs its own statements, with no enclosing transaction.
     */
    public void insertMediaItems(String mediaLibUniqueId, ArrayList<MediaItem> items) {
        for (MediaItem item : items) {
            if (isThisMediaItemExists(item)) {
                updateMediaItem(mediaLibUniqueId, item);
            } else {
                insertMediaItem(mediaLibUniqueId, item);
            }
        }
    }

    /**
     * Same check as isThisMediaItemExists, keyed on media_library_unique_id; a query error again
     * counts as "absent".
     */
    private boolean isThisMediaLibExists(MediaLibraryInformation.MediaLibraryInfoItem item) {
        int count = 0;
        Cursor cursor = null;
        SQLiteDatabase db = getWritableDatabase();
        try {
            cursor = db.query(DuplicateLibIdQuery.TABLE,
                    DuplicateLibIdQuery.COLUMNS,
                    DuplicateLibIdQuery.COLUMNS[0] + "=?",
                    new String[]{
                            item.getUniqueId()
                    }, null, null, null);
            count = cursor.getCount();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

    /**
     * New libraries start valid (bind 3 is 1). Their revision stays NULL until
     * updateMediaLibraryRevision sets it.
     */
    private void insertMediaLibraryItem(MediaLibraryInformation.MediaLibraryInfoItem item) {
        try {
            String sql = "INSERT OR IGNORE INTO media_library_info(" +
                    "media_library_name," +
                    "media_library_type," +
                    IMediaLibraryInfoColumns.COL_VALID + "," +
                    "media_library_unique_id" +
                    ") VALUES (?,?,?,?);";
            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement statement = db.compileStatement(sql);
            statement.bindString(1, item.getName());
            statement.bindLong(2, item.getType().value());
            statement.bindLong(3, 1);
            statement.bindString(4, item.getUniqueId());
            statement.execute();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the valid flag back to 1 after updateAllMediaLibToInvalid cleared it. The unique id is
     * bound both as the new value and as the WHERE key, so it stays the same. The revision is left
     * as it was.
     */
    private void updateMediaLibraryItem(MediaLibraryInformation.MediaLibraryInfoItem item) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            StringBuilder sqlsb = new StringBuilder();
            sqlsb.append("UPDATE media_library_info SET ")
                    .append("media_library_name").append("=?,")
                    .append("media_library_type").append("=?,")
                    .append(IMediaLibraryInfoColumns.COL_VALID).append("=?,")
                    .append("media_library_unique_id")
                    .append("=?")
                    .append(" where ").append("media_library_unique_id").append("=?");
            SQLiteStatement statement = db.compileStatement(sqlsb.toString());
            statement.bindString(1, item.getName());
            statement.bindLong(2, item.getType().value());
            statement.bindLong(3, 1);
            statement.bindString(4, item.getUniqueId());
            statement.bindString(5, item.getUniqueId());
            statement.execute();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: clearing the flags first means the final valid set equals the ids in items.
     * An empty list leaves every library invalid, which hides all items behind the view.
     */
    public void insertMediaLibraryItems(ArrayList<MediaLibraryInformation.MediaLibraryInfoItem> items) {
        updateAllMediaLibToInvalid();
        for (MediaLibraryInformation.MediaLibraryInfoItem item : items) {
            if (isThisMediaLibExists(item)) {
                updateMediaLibraryItem(item);
            } else {
                insertMediaLibraryItem(item);
            }
        }
    }

    /**
     * Reuses one compiled statement and rebinds the id for each entry. Each id's bytes are turned
     * into a hex string to compare with persistent_identifier, so only rows stored in that form
     * are deleted. Exceptions here are not caught.
     */
    public void deleteMediaItem(ArrayList<Unsigned8Byte> ids) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM media_item WHERE persistent_identifier=?";
        SQLiteStatement statement = db.compileStatement(sql);
        for (Unsigned8Byte id : ids) {
            statement.bindString(1, CommonTools.byteArrayToHexString(id.toByteArray()));
            statement.execute();
        }
    }

    /**
     * Binds the type's numeric value as text and casts it back to an integer, so it compares
     * correctly with the INTEGER column. Returns the unique id of the first matching row;
     * DatabaseUtils.stringForQuery throws SQLiteDoneException when no library has this type.
     */
    public String getMediaLibIdViaType(IAP2Constant.MediaLibraryType type) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ")
                .append(TextUtils.join(",", MediaLibIdQuery.COLUMNS))
                .append(" FROM ").append(MediaLibIdQuery.TABLE)
                .append(" WHERE ")
                .append("media_library_type")
                .append("=CAST(? AS int)");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        return DatabaseUtils.stringForQuery(statement, new String[]{type.value() + ""});
    }

    /**
     * Stores the revision string for one library. No row changes if the id is unknown, and errors
     * are printed and then ignored.
     */
    public void updateMediaLibraryRevision(String uniqueId, String revision) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            StringBuilder sqlsb = new StringBuilder();
            sqlsb.append("UPDATE media_library_info SET ")
                    .append("media_library_revision").append("=?")
                    .append(" where ").append("media_library_unique_id").append("=?");
            SQLiteStatement statement = db.compileStatement(sqlsb.toString());
            statement.bindString(1, revision);
            statement.bindString(2, uniqueId);
            statement.execute();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored revision, or null if it was never set; throws SQLiteDoneException when no
     * library has this id.
     */
    public String queryMediaLibRevision(String uniqueId) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ")
                .append("media_library_revision")
                .append(" FROM ").append("media_library_info")
                .append(" WHERE ")
                .append("media_library_unique_id")
                .append("=?");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        return DatabaseUtils.stringForQuery(statement, new String[]{uniqueId});
    }

    /**
     * Creates the library table, the item table and the view. The UNIQUE constraints on
     * media_library_unique_id and persistent_identifier are what make INSERT OR IGNORE skip
     * duplicates. Some item columns, such as rating and artwork_file_transfer_identifier, are
     * never written by this class.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Trace.d(TAG, "onCreate");
        String sql = "CREATE TABLE media_library_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "media_library_name TEXT,media_library_type INTEGER,media_library_unique_id TEXT UNIQUE,"
                + "media_library_revision TEXT,media_library_valid INTEGER);";
        db.execSQL(sql);
        sql = "CREATE TABLE media_item (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "persistent_identifier TEXT UNIQUE,title TEXT,media_type BLOB,rating INTEGER,duration_ms INTEGER,"
                + "album_persistent_identifier TEXT,album_title TEXT,album_track_number INTEGER,"
                + "album_track_count INTEGER,album_disc_number INTEGER,album_disc_count INTEGER,"
                + "artist_persistent_identifier TEXT,artist TEXT,album_artist_identifier TEXT,album_artist TEXT,"
                + "genre_identifier TEXT,genre TEXT,composer_identifier TEXT,composer TEXT,"
                + "is_part_of_compilation INTEGER,is_like_supported INTEGER,is_ban_supported INTEGER,"
                + "is_liked INTEGER,is_banned INTEGER,is_resident_on_device INTEGER,"
                + "artwork_file_transfer_identifier TEXT,chapter_count INTEGER,media_library_unique_id TEXT,"
                + "first_letter TEXT,is_name_indexer INTEGER);";
        db.execSQL(sql);
        // The view inner-joins on the library id, so an item whose library row is missing or
        // invalid is hidden.
        sql = "CREATE VIEW " + CURRENT_MEDIA_ITEM_VIEW
                + " AS SELECT media_item.* FROM media_item,media_library_info WHERE "
                + "media_library_info.media_library_valid=1 and "
                + "media_item.media_library_unique_id=media_library_info.media_library_unique_id;";
        db.execSQL(sql);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Trace.i(TAG, "onOpen");
    }

    /**
     * Drops every table and the view on any version change rather than migrating them; onCreate
     * then rebuilds them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int olderVersion, int newerVersion) {
        Trace.d(TAG, "onUpgrade!");
        db.execSQL("DROP TABLE IF EXISTS media_item;");
        db.execSQL("DROP TABLE IF EXISTS media_library_info;");
        db.execSQL("DROP VIEW IF EXISTS " + CURRENT_MEDIA_ITEM_VIEW + ";");
        onCreate(db);
    }

    /**
     * Closes the shared helper, which also closes the databases it opened, and clears the
     * singleton so that the next instance() call builds a fresh helper.
     */
    public void release() {
        mInstance.close();
        mInstance = null;
    }
}
