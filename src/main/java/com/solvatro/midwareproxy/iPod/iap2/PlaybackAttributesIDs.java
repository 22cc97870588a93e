/*
 * Playback attribute ID set with IDs 0 to 16, all of them accepted, so toByteArray never drops a
 * set bit or logs a warning for this class. Before serializing it switches ID_PLAYBACK_APP_NAME
 * on, so every output includes that entry. Parceling writes only the bit set, which reads back
 * through CREATOR with the same selection.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaybackAttributesIDs extends ParamItemIDs {
    public static final byte ID_PLAYBACK_STATUS = 0;
    public static final byte ID_PLAYBACK_ELAPSED_TIME_MS = 1;
    public static final byte ID_PLAYBACK_QUEUE_INDEX = 2;
    public static final byte ID_PLAYBACK_QUEUE_COUNT = 3;
    public static final byte ID_PLAYBACK_QUEUE_CHAPTER_INDEX = 4;
    public static final byte ID_PLAYBACK_SHUFFLE_MODE = 5;
    public static final byte ID_PLAYBACK_REPEAT_MODE = 6;
    public static final byte ID_PLAYBACK_APP_NAME = 7;
    public static final byte ID_PLAYBACK_MEDIA_LIB_UNIQUE_IDENTIFIER = 8;
    public static final byte ID_PB_iTunes_RADIO_AD = 9;
    public static final byte ID_PB_iTunes_RADIO_STATION_NAME = 10;
    public static final byte ID_PB_iTunes_RADIO_STATION_MEDIA_PLAYLIST_PERSISTENT_ID = 11;
    public static final byte ID_PLAYBACK_SPEED = 12;
    public static final byte ID_SET_ELAPSED_TIME_AVAILABLE = 13;
    public static final byte ID_PLAYBACK_QUEUE_LIST_AVAIL = 14;
    public static final byte ID_PLAYBACK_QUEUE_LIST_TRANSFER_ID = 15;
    public static final byte ID_PLAYBACK_APP_BUNDLE_ID = 16;

    public static final Parcelable.Creator<PlaybackAttributesIDs> CREATOR = new Creator<PlaybackAttributesIDs>() {
        @Override
        public PlaybackAttributesIDs[] newArray(int size) {
            return new PlaybackAttributesIDs[size];
        }

        @Override
        public PlaybackAttributesIDs createFromParcel(Parcel source) {
            return new PlaybackAttributesIDs(source);
        }
    };

    /**
     * Public here, unlike the Parcel constructors of the two media item ID subclasses. It reads
     * only the BitSet written by writeToParcel.
     */
    public PlaybackAttributesIDs(Parcel in) {
        super(in);
    }

    public PlaybackAttributesIDs() {
        super();
    }

    @Override
    public int getMaxID() {
        // Highest ID is 16, so the serializing scan covers 17 IDs. A new ID must raise this value,
        // be added to getSupportedIDs and stay below 32.
        return ID_PLAYBACK_APP_BUNDLE_ID;
    }

    @Override
    public byte[] getSupportedIDs() {
        // Built fresh on each call, and isIdValid scans it once per ID, so one toByteArray call
        // builds it 17 times.
        return new byte[]{
                ID_PLAYBACK_STATUS,
                ID_PLAYBACK_ELAPSED_TIME_MS,
                ID_PLAYBACK_QUEUE_INDEX,
                ID_PLAYBACK_QUEUE_COUNT,
                ID_PLAYBACK_QUEUE_CHAPTER_INDEX,
                ID_PLAYBACK_SHUFFLE_MODE,
                ID_PLAYBACK_REPEAT_MODE,
                ID_PLAYBACK_APP_NAME,
                ID_PLAYBACK_MEDIA_LIB_UNIQUE_IDENTIFIER,
                ID_PB_iTunes_RADIO_AD,
                ID_PB_iTunes_RADIO_STATION_NAME,
                ID_PB_iTunes_RADIO_STATION_MEDIA_PLAYLIST_PERSISTENT_ID,
                ID_PLAYBACK_SPEED,
                ID_SET_ELAPSED_TIME_AVAILABLE,
                ID_PLAYBACK_QUEUE_LIST_AVAIL,
                ID_PLAYBACK_QUEUE_LIST_TRANSFER_ID,
                ID_PLAYBACK_APP_BUNDLE_ID
        };
    }

    @Override
    public byte[] toByteArray() {
        // The bit stays set afterwards. With only ID_PLAYBACK_STATUS requested, the output is
        // {0,4,0,0, 0,4,0,7}.
        if (!isIDSet(ID_PLAYBACK_APP_NAME)) {
            setUpdateID(ID_PLAYBACK_APP_NAME);
        }
        return super.toByteArray();
    }
}
