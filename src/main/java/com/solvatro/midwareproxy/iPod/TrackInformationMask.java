/*
 * Selects which kinds of track information are wanted, using one bit per kind in the int mMask
 * inherited from FourByteMask. Each BIT_ constant is a bit position equal to the matching
 * TrackInformation TYPE_ value, so bit 6 asks for the same data that a record with type byte 6
 * carries. The mask crosses a Parcel as that single int and can be copied between instances.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackInformationMask extends FourByteMask implements Parcelable {
    public static final int BIT_CAPABILITIES = 0;
    /**
     * Asking for track and artist names sets bits 1 and 2, giving (1 << 1) | (1 << 2) = 6 as the
     * mask.
     */
    public static final int BIT_TRACK_NAME = 1;
    public static final int BIT_ARTIST_NAME = 2;
    public static final int BIT_ALBUM_NAME = 3;
    public static final int BIT_GENRE_NAME = 4;
    public static final int BIT_COMPOSER_NAME = 5;
    public static final int BIT_TOTAL_TRACK_TIME_DURATION = 6;
    public static final int BIT_UNIQUE_TRACK_IDENTIFIER = 7;
    public static final int BIT_CHAPTER_COUNT = 8;
    public static final int BIT_CHAPTER_TIMES = 9;
    public static final int BIT_CHAPTER_NAMES = 10;
    public static final int BIT_LYRICS_OF_THE_SONG_CURRENT_PLAYING = 11;
    public static final int BIT_DESCRIPTION = 12;
    public static final int BIT_ALBUM_TRACK_INDEX = 13;
    public static final int BIT_DISC_SET_ALBUM_INDEX = 14;
    public static final int BIT_PLAY_COUNT = 15;
    public static final int BIT_SKIP_COUNT = 16;
    public static final int BIT_PODCAST_RELEASE_DATE = 17;
    public static final int BIT_LAST_PLAYED_DATE_TIME = 18;
    public static final int BIT_RELEASE_DATE_YEAR = 19;
    public static final int BIT_STAR_RATING = 20;
    public static final int BIT_SERIES_NAME = 21;
    public static final int BIT_SEASON_NUMBER = 22;
    public static final int BIT_TRACK_VOL_ADJ = 23;
    public static final int BIT_TRACK_EQ_PRESET = 24;
    public static final int BIT_TRACK_DATA_RATE = 25;
    public static final int BIT_BOOKMARK_OFFSET = 26;
    public static final int BIT_START_STOP_TIME_OFFSET = 27;

    /**
     * Rebuilds an instance through the Parcel constructor, which reads the one int that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<TrackInformationMask> CREATOR = new Parcelable.Creator<TrackInformationMask>() {
        public TrackInformationMask createFromParcel(Parcel parcel) {
            return new TrackInformationMask(parcel);
        }

        public TrackInformationMask[] newArray(int i) {
            return new TrackInformationMask[i];
        }
    };

    public TrackInformationMask() {
    }

    /**
     * The argument must not be null, because copyFrom reads its mMask field directly.
     */
    public TrackInformationMask(TrackInformationMask trackInformationMask) {
        copyFrom(trackInformationMask);
    }

    /**
     * Reads the same single int that writeToParcel writes, and nothing else.
     */
    public TrackInformationMask(Parcel parcel) {
        this.mMask = parcel.readInt();
    }

    /**
     * Copies only the primitive mask int, so later changes to either object do not affect the
     * other.
     */
    public void copyFrom(TrackInformationMask trackInformationMask) {
        this.mMask = trackInformationMask.mMask;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mMask);
    }

}
