/*
 * Media item ID set that accepts 17 of the IDs declared in MediaItemIDs. The inherited toByteArray
 * emits only set bits whose ID is in this list, and on every call it logs a warning for each
 * unlisted ID from 0 to 27. Media type, rating, compilation, on-device status and the persistent
 * identifiers of album, artist, album artist, genre and composer are left out. Because
 * ID_PERSISTENT_IDENTIFIER is listed, the bit that MediaItemIDs.toByteArray forces on is always
 * emitted.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItemAttributesIDs extends MediaItemIDs {
    public static final Parcelable.Creator<MediaItemAttributesIDs> CREATOR = new Creator<MediaItemAttributesIDs>() {
        @Override
        public MediaItemAttributesIDs[] newArray(int size) {
            return new MediaItemAttributesIDs[size];
        }

        @Override
        public MediaItemAttributesIDs createFromParcel(Parcel source) {
            return new MediaItemAttributesIDs(source);
        }
    };

    public MediaItemAttributesIDs() {
    }

    private MediaItemAttributesIDs(Parcel in) {
        super(in);
    }

    private byte[] mSupportedIds = new byte[]{
            MediaItemIDs.ID_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_TITLE,
            MediaItemIDs.ID_PLAYBACK_DURATION_MS,
            MediaItemIDs.ID_ALBUM_TITLE,
            MediaItemIDs.ID_ALBUM_TRACK_NUM,
            MediaItemIDs.ID_ALBUM_TRACK_COUNT,
            MediaItemIDs.ID_ALBUM_DISC_NUM,
            MediaItemIDs.ID_ALBUM_DISC_COUNT,
            MediaItemIDs.ID_ARTIST,
            MediaItemIDs.ID_GENRE,
            MediaItemIDs.ID_COMPOSER,
            MediaItemIDs.ID_IS_LIKE_SUPPORTED,
            MediaItemIDs.ID_IS_BAN_SUPPORTED,
            MediaItemIDs.ID_IS_LIKED,
            MediaItemIDs.ID_IS_BANNED,
            MediaItemIDs.ID_ARTWORK_FILE_TRANSFER_IDENTIFIER,
            MediaItemIDs.ID_CHAPTER_COUNT
    };

    @Override
    public byte[] getSupportedIDs() {
        return mSupportedIds;
    }
}
