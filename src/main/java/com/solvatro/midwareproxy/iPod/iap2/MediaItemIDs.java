/*
 * Base for media item ID sets. It defines the numeric IDs 0 to 27, with no ID 20, and by default
 * accepts all of them. Subclasses narrow the accepted list by overriding getSupportedIDs, while
 * getMaxID stays 27, so ParamItemIDs.toByteArray scans 0 to 27. toByteArray here switches
 * ID_PERSISTENT_IDENTIFIER on before serializing.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.os.Parcel;

public class MediaItemIDs extends ParamItemIDs {
    private static final String TAG = "MediaItem";
    public final static byte ID_PERSISTENT_IDENTIFIER = 0;
    public final static byte ID_TITLE = 1;
    public final static byte ID_MEDIA_TYPE = 2;
    public final static byte ID_RATING = 3;
    public final static byte ID_PLAYBACK_DURATION_MS = 4;
    public final static byte ID_ALBUM_PERSISTENT_IDENTIFIER = 5;
    public final static byte ID_ALBUM_TITLE = 6;
    public final static byte ID_ALBUM_TRACK_NUM = 7;
    public final static byte ID_ALBUM_TRACK_COUNT = 8;
    public final static byte ID_ALBUM_DISC_NUM = 9;
    public final static byte ID_ALBUM_DISC_COUNT = 10;
    public final static byte ID_ARTIST_PERSISTENT_IDENTIFIER = 11;
    public final static byte ID_ARTIST = 12;
    public final static byte ID_ALBUM_ARTIST_PERSISTENT_IDENTIFIER = 13;
    public final static byte ID_ALBUM_ARTIST = 14;
    public final static byte ID_GENRE_PERSISTENT_IDENTIFIER = 15;
    public final static byte ID_GENRE = 16;
    public final static byte ID_COMPOSER_PERSISTENT_IDENTIFIER = 17;
    public final static byte ID_COMPOSER = 18;
    public final static byte ID_IS_PART_OF_COMPILATION = 19;
    /**
     * There is no ID 20, and since it is in no supported list, toByteArray logs a warning for it
     * on every call.
     */
    public final static byte ID_IS_LIKE_SUPPORTED = 21;
    public final static byte ID_IS_BAN_SUPPORTED = 22;
    public final static byte ID_IS_LIKED = 23;
    public final static byte ID_IS_BANNED = 24;
    public final static byte ID_IS_RESIDENT_ON_DEVICE = 25;
    public final static byte ID_ARTWORK_FILE_TRANSFER_IDENTIFIER = 26;
    public final static byte ID_CHAPTER_COUNT = 27;

    protected MediaItemIDs(Parcel in) {
        super(in);
    }

    public MediaItemIDs() {
        super();
    }

    @Override
    public int getMaxID() {
        // Must stay below 32, the size of the BitSet in ParamItemIDs; otherwise the serializing
        // scan would query a bit past its end and throw.
        return ID_CHAPTER_COUNT;
    }

    @Override
    public byte[] getSupportedIDs() {
        // A new array is built on each call, and isIdValid calls this once for every scanned ID.
        return new byte[]{
                ID_PERSISTENT_IDENTIFIER,
                ID_TITLE,
                ID_MEDIA_TYPE,
                ID_RATING,
                ID_PLAYBACK_DURATION_MS,
                ID_ALBUM_PERSISTENT_IDENTIFIER,
                ID_ALBUM_TITLE,
                ID_ALBUM_TRACK_NUM,
                ID_ALBUM_TRACK_COUNT,
                ID_ALBUM_DISC_NUM,
                ID_ALBUM_DISC_COUNT,
                ID_ARTIST_PERSISTENT_IDENTIFIER,
                ID_ARTIST,
                ID_ALBUM_ARTIST_PERSISTENT_IDENTIFIER,
                ID_ALBUM_ARTIST,
                ID_GENRE_PERSISTENT_IDENTIFIER,
                ID_GENRE,
                ID_COMPOSER_PERSISTENT_IDENTIFIER,
                ID_COMPOSER,
                ID_IS_PART_OF_COMPILATION,
                ID_IS_LIKE_SUPPORTED,
                ID_IS_BAN_SUPPORTED,
                ID_IS_LIKED,
                ID_IS_BANNED,
                ID_IS_RESIDENT_ON_DEVICE,
                ID_ARTWORK_FILE_TRANSFER_IDENTIFIER,
                ID_CHAPTER_COUNT
        };
    }

    @Override
    public byte[] toByteArray() {
        // The bit stays set after serializing. If only ID_TITLE was chosen, the output is
        // {0,4,0,0, 0,4,0,1}.
        if (!isIDSet(ID_PERSISTENT_IDENTIFIER)) {
            setUpdateID(ID_PERSISTENT_IDENTIFIER);
        }
        return super.toByteArray();
    }
}
