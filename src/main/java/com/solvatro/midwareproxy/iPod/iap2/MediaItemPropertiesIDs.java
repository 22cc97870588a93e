/*
 * Media item ID set that accepts 22 of the IDs from MediaItemIDs: every ID from 0 to 19, plus
 * ID_IS_RESIDENT_ON_DEVICE and ID_CHAPTER_COUNT. Compared with MediaItemAttributesIDs, it adds
 * media type, rating, compilation and the persistent identifiers of related items. It leaves out
 * the like and ban flags and the artwork transfer ID. Set bits for unlisted IDs are dropped from
 * toByteArray with a logged warning.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItemPropertiesIDs extends MediaItemIDs {
    public static final Parcelable.Creator<MediaItemPropertiesIDs> CREATOR = new Creator<MediaItemPropertiesIDs>() {
        @Override
        public MediaItemPropertiesIDs[] newArray(int size) {
            return new MediaItemPropertiesIDs[size];
        }

        @Override
        public MediaItemPropertiesIDs createFromParcel(Parcel source) {
            return new MediaItemPropertiesIDs(source);
        }
    };

    public MediaItemPropertiesIDs() {
    }

    private MediaItemPropertiesIDs(Parcel in) {
        super(in);
    }

    /**
     * Listed in ascending order, though the output order comes from the 0-to-27 scan and not from
     * this array.
     */
    private byte[] mSupportedIds = new byte[]{
            MediaItemIDs.ID_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_TITLE,
            MediaItemIDs.ID_MEDIA_TYPE,
            MediaItemIDs.ID_RATING,
            MediaItemIDs.ID_PLAYBACK_DURATION_MS,
            MediaItemIDs.ID_ALBUM_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_ALBUM_TITLE,
            MediaItemIDs.ID_ALBUM_TRACK_NUM,
            MediaItemIDs.ID_ALBUM_TRACK_COUNT,
            MediaItemIDs.ID_ALBUM_DISC_NUM,
            MediaItemIDs.ID_ALBUM_DISC_COUNT,
            MediaItemIDs.ID_ARTIST_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_ARTIST,
            MediaItemIDs.ID_ALBUM_ARTIST_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_ALBUM_ARTIST,
            MediaItemIDs.ID_GENRE_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_GENRE,
            MediaItemIDs.ID_COMPOSER_PERSISTENT_IDENTIFIER,
            MediaItemIDs.ID_COMPOSER,
            MediaItemIDs.ID_IS_PART_OF_COMPILATION,
            MediaItemIDs.ID_IS_RESIDENT_ON_DEVICE,
            MediaItemIDs.ID_CHAPTER_COUNT
    };

    @Override
    public byte[] getSupportedIDs() {
        return mSupportedIds;
    }
}
