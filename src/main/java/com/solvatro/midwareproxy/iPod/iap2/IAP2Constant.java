/*
 * Byte codes and names shared by the package. They include enums mapping collection and media
 * library kinds to byte values, byte constants for playback, repeat, shuffle and HID button
 * states, two content URI strings, and the table and column names of two tables.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.provider.BaseColumns;

public class IAP2Constant {
    /**
     * Each constant carries its byte code. PLAYLIST through COMPOSER use 0 to 5 in declaration
     * order, and valueToCollectionType relies on that order.
     */
    public static enum CollectionType {
        PLAYLIST((byte) 0), /* Playlist */
        ARTIST((byte) 1), /* Artist */
        ALBUM((byte) 2), /* Album */
        ALBUM_ARTIST((byte) 3),  /* Album Artist */
        GENRE((byte) 4),  /* Genre */
        COMPOSER((byte) 5),  /* Composer */
        UNKNOWN((byte) 0xff);  /* UNKNOWN type */

        private byte mValue;

        private CollectionType(byte value) {
            this.mValue = value;
        }

        public static CollectionType valueToCollectionType(byte value) {
            // Any code outside 0 to 5 returns null, including 0xff, which is -1 as a signed byte,
            // so UNKNOWN is never returned here.
            if (value < PLAYLIST.value() || value > COMPOSER.value()) {
                return null;
            }
            CollectionType[] types = {PLAYLIST, ARTIST, ALBUM, ALBUM_ARTIST, GENRE, COMPOSER};
            // Array position equals the code, so value 2 selects ALBUM.
            return types[value];
        }

        public byte value() {
            return this.mValue;
        }
    }

    /**
     * Codes are not contiguous: LOCAL is 0 and iTUNES is 2, with 0xff for INVALID.
     */
    public static enum MediaLibraryType {
        LOCAL((byte) 0), /* Local Media Library */
        iTUNES((byte) 2), /* Remote Media Library */
        INVALID((byte) 0xff);
        private byte mValue;

        private MediaLibraryType(byte value) {
            this.mValue = value;
        }

        /**
         * Unlike valueToCollectionType, this never returns null: an unmatched code such as 1 maps
         * to INVALID.
         */
        public static MediaLibraryType valueToType(byte value) {
            if (LOCAL.value() == value) {
                return LOCAL;
            }
            if (iTUNES.value() == value) {
                return iTUNES;
            }
            return INVALID;
        }

        public byte value() {
            return this.mValue;
        }
    }

    /**
     * The two URIs differ only in their last path segment.
     */
    public static final String URI_MEDIA_LIBRARY = "content://com.solvatro.midware.service.ipod.iap2/media_library";
    public static final String URI_MEDIA_ITEMS = "content://com.solvatro.midware.service.ipod.iap2/media_items";

    /**
     * Playback status codes run from 0 to 4.
     */
    public static final byte PLAYBACK_STATUS_STOPPED = 0;
    public static final byte PLAYBACK_STATUS_PLAYING = 1;
    public static final byte PLAYBACK_STATUS_PAUSED = 2;
    public static final byte PLAYBACK_STATUS_SEEK_FORWARD = 3;
    public static final byte PLAYBACK_STATUS_SEEK_BACKWARD = 4;

    /**
     * Repeat and shuffle modes each use their own 0 to 2 range, so the same number means different
     * things depending on which group it is read against.
     */
    public static final byte REPEAT_OFF = 0;
    public static final byte REPEAT_ONE = 1;
    public static final byte REPEAT_ALL = 2;

    public static final byte SHUFFLE_OFF = 0;
    public static final byte SHUFFLE_SONGS = 1;
    public static final byte SHUFFLE_ALBUMS = 2;


    /**
     * Press state of a HID button, kept separate from the button codes that follow.
     */
    public static final byte HID_PRESS_DOWN = 0;
    public static final byte HID_PRESS_UP = 1;

    public static final byte HID_PLAY = 0;
    public static final byte HID_PAUSE = 1;
    public static final byte HID_SCAN_NEXT_TRACK = 2;
    public static final byte HID_SCAN_PREV_TRACK = 3;
    public static final byte HID_SHUFFLE = 4;
    public static final byte HID_REPEAT = 5;
    public static final byte HID_PLAY_PAUSE = 6;
    public static final byte HID_CLICK = 3;

    /**
     * Extending BaseColumns adds the standard _ID and _COUNT column names to these constants.
     */
    public interface IMediaLibraryInfo extends BaseColumns {
        static final String TABLE_NAME = "media_library_info";
        static final String COL_UNIQUE_ID = "media_library_unique_id";
        static final String COL_NAME = "media_library_name";
        static final String COL_TYPE = "media_library_type";
        static final String COL_REVISION = "media_library_revision";
    }

    /**
     * Most columns have an ID of similar name in MediaItemIDs, such as is_liked and ID_IS_LIKED.
     * COL_IS_NAME_INDEXER and COL_FIRST_LETTER have no such ID.
     */
    public interface IMediaItem extends BaseColumns {
        static final String TABLE_NAME = "media_item";
        static final String COL_IDENTIFIER = "persistent_identifier";
        static final String COL_MEDIA_TYPE = "media_type";
        static final String COL_RATING = "rating";
        static final String COL_TITLE = "title";
        static final String COL_DURATION_MS = "duration_ms";
        static final String COL_ALBUM_IDENTIFIER = "album_persistent_identifier";
        static final String COL_ALBUM_TITLE = "album_title";
        static final String COL_ALBUM_TRACK_NUM = "album_track_number";
        static final String COL_ALBUM_TRACK_COUNT = "album_track_count";
        static final String COL_ALBUM_DISC_NUM = "album_disc_number";
        static final String COL_ALBUM_DISC_COUNT = "album_disc_count";
        static final String COL_ARTIST_IDENTIFIER = "artist_persistent_identifier";
        static final String COL_ARTIST = "artist";
        static final String COL_ALBUM_ARTIST_IDENTIFIER = "album_artist_identifier";
        static final String COL_ALBUM_ARTIST = "album_artist";
        static final String COL_GENRE_IDENTIFIER = "genre_identifier";
        static final String COL_GENRE = "genre";
        static final String COL_COMPOSER_IDENTIFIER = "composer_identifier";
        static final String COL_COMPOSER = "composer";
        static final String COL_IS_PART_OF_COMPILATION = "is_part_of_compilation";
        static final String COL_IS_LIKE_SUPPORTED = "is_like_supported";
        static final String COL_IS_BAN_SUPPORTED = "is_ban_supported";
        static final String COL_IS_LIKED = "is_liked";
        static final String COL_IS_BANNED = "is_banned";
        static final String COL_IS_RESIDENT_ON_DEVICE = "is_resident_on_device";
        static final String COL_ARTWORK_FILE_TRANSFER_ID = "artwork_file_transfer_identifier";
        static final String COL_CHAPTER_COUNT = "chapter_count";
        static final String COL_IS_NAME_INDEXER = "is_name_indexer";
        static final String COL_FIRST_LETTER = "first_letter";
    }
}
