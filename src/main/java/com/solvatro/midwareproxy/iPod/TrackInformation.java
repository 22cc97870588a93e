/*
 * Holds one track-information record decoded from a byte array: the first byte selects the kind of
 * data and the remaining bytes carry it. parse switches on that byte and fills only the matching
 * field, so each instance carries a single piece of information and every other field keeps its
 * default. writeToParcel writes the type byte followed by that same field, and readFromParcel
 * reads them back in the same order, so the two switches must match case for case. The TYPE_
 * values equal the bit positions used in TrackInformationMask.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public class TrackInformation implements Parcelable {
    public static final byte TYPE_BOOKMARK_OFFSET = 26;
    public static final byte TYPE_CAPABILITIES = 0;
    public static final byte TYPE_DISC_SET_ALBUM_INDEX = 14;
    public static final byte TYPE_TRACK_DATA_RATE = 25;
    public static final byte TYPE_TRACK_VOL_ADJ = 23;
    public static final byte TYPE_SEASON_NUMBER = 22;
    public static final byte TYPE_SERIES_NAME = 21;
    public static final byte TYPE_STAR_RATING = 20;
    public static final byte TYPE_RELEASE_DATE_YEAR = 19;
    public static final byte TYPE_LAST_PLAYED_DATE_TIME = 18;
    public static final byte TYPE_PODCAST_RELEASE_DATE = 17;
    public static final byte TYPE_DESCRIPTION = 12;
    public static final byte TYPE_PLAY_COUNT = 15;
    public static final byte TYPE_SKIP_COUNT = 16;
    public static final byte TYPE_COMPOSER_NAME = 5;
    public static final Parcelable.Creator<TrackInformation> CREATOR = new Parcelable.Creator<TrackInformation>() {
        public TrackInformation createFromParcel(Parcel parcel) {
            return new TrackInformation(parcel);
        }

        public TrackInformation[] newArray(int i) {
            return new TrackInformation[i];
        }
    };
    public static final byte TYPE_UNIQUE_TRACK_IDENTIFIER = 7;
    public static final byte TYPE_TRACK_NAME = 1;
    public static final byte TYPE_ARTIST_NAME = 2;
    public static final byte TYPE_ALBUM_NAME = 3;
    public static final byte TYPE_GENRE_NAME = 4;
    public static final byte TYPE_LYRICS_OF_THE_SONG_CURRENT_PLAYING = 11;
    public static final byte TYPE_CHAPTER_NAMES = 10;
    public static final byte TYPE_CHAPTER_TIMES = 9;
    public static final byte TYPE_CHAPTER_COUNT = 8;
    public static final byte TYPE_TRACK_EQ_PRESET = 24;
    public static final byte TYPE_START_STOP_TIME_OFFSET = 27;
    public static final byte TYPE_ALBUM_TRACK_INDEX = 13;
    public static final byte TYPE_TOTAL_TRACK_TIME_DURATION = 6;
    private static final String TAG = "TrackInformation";
    /**
     * Selector taken from data[0]. It decides which single field below is meaningful and which
     * branch the parcel methods take.
     */
    private byte mTrackInfoType;
    /**
     * Preallocated so this field is never null for records of other types. It is replaced only for
     * TYPE_CAPABILITIES.
     */
    private TrackCapabilities mTrackCapabilities = new TrackCapabilities();
    private String mTrackName;
    private String mArtistName;
    private String mAlbumName;
    private String mGenreName;
    private String mComposerName;
    private int mTotalTrackDuration;
    /**
     * Fixed eight-byte buffer. parse copies into it and readFromParcel fills it in place; the
     * array object itself is never replaced.
     */
    private byte[] mUniqueTrackUID = new byte[8];
    private int mChapterCount;
    private int mChapterTimesIndex;
    private int mChapterTimesOffset;
    private int mChapterIndex;
    private String mChapterNames;
    private int mMaxLyricsSection;
    private int mCurrLyricsSectionIndex;
    private int mAlbumTrackIndex;
    private int mDiscSetAlbumIndex;
    private String mDescription;
    private DateTime mPodcastReleaseDate;
    private int mPlayCount;
    private int mSkipCount;
    private DateTime mLastPlayedDateTime;
    private int mYear;
    private byte mStarRating;
    private String mSeriesName;
    private int mSeasonNumber;
    private byte mTrackVolAdj;
    private int mTrackEQPreset;
    private int mDataRate;
    private int mBookmarkOffset;
    private int mStartTimeOffset;
    private int mStopTimeOffset;

    /**
     * Needs at least one byte; an empty array throws ArrayIndexOutOfBoundsException when data[0]
     * is read.
     */
    public TrackInformation(byte[] data) {
        parse(data);
    }

    public TrackInformation(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Each branch reads a fixed layout after the type byte and throws
     * ArrayIndexOutOfBoundsException when the array is shorter than that layout. For example,
     * TYPE_START_STOP_TIME_OFFSET reads up to data[8], so it needs nine bytes.
     */
    private void parse(byte[] data) {
        this.mTrackInfoType = data[0];
        switch (this.mTrackInfoType) {
            case TYPE_CAPABILITIES:
                // TrackCapabilities checks its own length and throws IndexOutOfBoundsException
                // unless at least four bytes follow the type byte, which means data.length must be
                // at least 5.
                this.mTrackCapabilities = new TrackCapabilities(data, 1);
                break;
            case TYPE_TRACK_NAME:
                // String fields start right after the type byte; CommonTools.byteToString decides
                // where the string ends.
                this.mTrackName = CommonTools.byteToString(data, 1);
                break;
            case TYPE_ARTIST_NAME:
                this.mArtistName = CommonTools.byteToString(data, 1);
                break;
            case TYPE_ALBUM_NAME:
                this.mAlbumName = CommonTools.byteToString(data, 1);
                break;
            case TYPE_GENRE_NAME:
                this.mGenreName = CommonTools.byteToString(data, 1);
                break;
            case TYPE_COMPOSER_NAME:
                this.mComposerName = CommonTools.byteToString(data, 1);
                break;
            case TYPE_TOTAL_TRACK_TIME_DURATION:
                this.mTotalTrackDuration = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;
            case TYPE_UNIQUE_TRACK_IDENTIFIER:
                // Copies bytes 1 through 8, so the array needs at least nine bytes.
                System.arraycopy(data, 1, this.mUniqueTrackUID, 0, 8);
                // Logging happens after the copy, so the hex printed is exactly the stored
                // identifier.
                Trace.d(TAG, "[TYPE_UNIQUE_TRACK_IDENTIFIER]:");
                CommonTools.printByteArrayInHex(this.mUniqueTrackUID);
                break;
            case TYPE_CHAPTER_COUNT:
                this.mChapterCount = CommonTools.byteToShort(data[1], data[2]);
                break;
            case TYPE_CHAPTER_TIMES:
                // The two-byte chapter index is at bytes 1-2 and the four-byte offset at bytes
                // 3-6, seven bytes in all.
                this.mChapterTimesIndex = CommonTools.byteToShort(data[1], data[2]);
                this.mChapterTimesOffset = CommonTools.byteToInt(data[3], data[4], data[5], data[6]);
                break;
            case TYPE_CHAPTER_NAMES:
                // The chapter index occupies bytes 1-2, so the name text starts at offset 3 rather
                // than 1.
                this.mChapterIndex = CommonTools.byteToShort(data[1], data[2]);
                this.mChapterNames = CommonTools.byteToString(data, 3);
                break;
            case TYPE_DESCRIPTION:
                this.mDescription = CommonTools.byteToString(data, 1);
                break;
            case TYPE_ALBUM_TRACK_INDEX:
                this.mAlbumTrackIndex = CommonTools.byteToShort(data[1], data[2]);
                break;
            case TYPE_DISC_SET_ALBUM_INDEX:
                this.mDiscSetAlbumIndex = CommonTools.byteToShort(data[1], data[2]);
                break;
            case TYPE_PLAY_COUNT:
                // The two-byte count goes through byteToInt with two zero bytes in front, rather
                // than through byteToShort as the index fields do.
                this.mPlayCount = CommonTools.byteToInt((byte)0, (byte)0, data[1], data[2]);
                break;
            case TYPE_SKIP_COUNT:
                this.mSkipCount = CommonTools.byteToInt((byte)0, (byte)0, data[1], data[2]);
                break;
            case TYPE_PODCAST_RELEASE_DATE:
                // DateTime decodes the fields that follow the type byte.
                this.mPodcastReleaseDate = new DateTime(data, 1);
                break;
            case TYPE_LAST_PLAYED_DATE_TIME:
                this.mLastPlayedDateTime = new DateTime(data, 1);
                break;
            case TYPE_RELEASE_DATE_YEAR:
                this.mYear = CommonTools.byteToInt((byte)0, (byte)0, data[1], data[2]);
                break;
            case TYPE_STAR_RATING:
                // The star rating is kept as one raw byte, with no conversion.
                this.mStarRating = data[1];
                break;
            case TYPE_SERIES_NAME:
                this.mSeriesName = CommonTools.byteToString(data, 1);
                break;
            case TYPE_SEASON_NUMBER:
                this.mSeasonNumber = CommonTools.byteToShort(data[1], data[2]);
                break;
            case TYPE_TRACK_VOL_ADJ:
                this.mTrackVolAdj = data[1];
                break;
            case TYPE_TRACK_EQ_PRESET:
                this.mTrackEQPreset = CommonTools.byteToShort(data[1], data[2]);
                break;
            case TYPE_TRACK_DATA_RATE:
                this.mDataRate = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;
            case TYPE_BOOKMARK_OFFSET:
                this.mBookmarkOffset = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;
            case TYPE_START_STOP_TIME_OFFSET:
                this.mStartTimeOffset = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                // The start offset is in bytes 1-4 and the stop offset in bytes 5-8.
                this.mStopTimeOffset = CommonTools.byteToInt(data[5], data[6], data[7], data[8]);
                break;
            // Lyrics records and unknown types store nothing beyond the type byte, so every field
            // keeps its default.
            case TYPE_LYRICS_OF_THE_SONG_CURRENT_PLAYING:
            default:
                break;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Case labels are the numeric values of the TYPE_ constants; for example, 6 is
     * TYPE_TOTAL_TRACK_TIME_DURATION. The type byte goes first so readFromParcel can choose the
     * same branch.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.mTrackInfoType);
        switch (this.mTrackInfoType) {

            case 0:
                // Delegates to TrackCapabilities, which appends one int. readFromParcel reverses
                // this through TrackCapabilities.CREATOR.
                this.mTrackCapabilities.writeToParcel(parcel, i);
                break;
            case 1:
                parcel.writeString(this.mTrackName);
                break;
            case 2:
                parcel.writeString(this.mArtistName);
                break;
            case 3:
                parcel.writeString(this.mAlbumName);
                break;
            case 4:
                parcel.writeString(this.mGenreName);
                break;
            case 5:
                parcel.writeString(this.mComposerName);
                break;
            case 6:
                parcel.writeInt(this.mTotalTrackDuration);
                break;
            case 7:
                // Parcel writes the array length ahead of the bytes, and the matching
                // readByteArray checks that length.
                parcel.writeByteArray(this.mUniqueTrackUID);
                break;
            case 8:
                parcel.writeInt(this.mChapterCount);
                break;
            case 9:
                parcel.writeInt(this.mChapterTimesIndex);
                parcel.writeInt(this.mChapterTimesOffset);
                break;
            case 10:
                parcel.writeInt(this.mChapterIndex);
                parcel.writeString(this.mChapterNames);
                break;
            case 12:
                parcel.writeString(this.mDescription);
                break;
            case 13:
                parcel.writeInt(this.mAlbumTrackIndex);
                break;
            case 14:
                parcel.writeInt(this.mDiscSetAlbumIndex);
                break;
            case 15:
                parcel.writeInt(this.mPlayCount);
                break;
            case 16:
                parcel.writeInt(this.mSkipCount);
                break;
            case 17:
                // Reached only for type 17, for which parse or readFromParcel has set this field.
                this.mPodcastReleaseDate.writeToParcel(parcel, i);
                break;
            case 18:
                this.mLastPlayedDateTime.writeToParcel(parcel, i);
                break;
            case 19:
                parcel.writeInt(this.mYear);
                break;
            case 20:
                parcel.writeByte(this.mStarRating);
                break;
            case 21:
                parcel.writeString(this.mSeriesName);
                break;
            case 22:
                parcel.writeInt(this.mSeasonNumber);
                break;
            case 23:
                parcel.writeInt(this.mTrackVolAdj);
                break;
            case 24:
                parcel.writeInt(this.mTrackEQPreset);
                break;
            case 25:
                parcel.writeInt(this.mDataRate);
                break;
            case 26:
                parcel.writeInt(this.mBookmarkOffset);
                break;
            case 27:
                parcel.writeInt(this.mStartTimeOffset);
                parcel.writeInt(this.mStopTimeOffset);
                break;
            // Type 11 and unknown types write only the type byte.
            default:
                break;
        }
    }

    private void readFromParcel(Parcel parcel) {
        // The type byte must be read first, because it selects which fields follow in the parcel.
        byte readByte = parcel.readByte();
        this.mTrackInfoType = readByte;
        switch (readByte) {

            case 0:
                this.mTrackCapabilities = TrackCapabilities.CREATOR.createFromParcel(parcel);
                break;
            case 1:
                this.mTrackName = parcel.readString();
                break;
            case 2:
                this.mArtistName = parcel.readString();
                break;
            case 3:
                this.mAlbumName = parcel.readString();
                break;
            case 4:
                this.mGenreName = parcel.readString();
                break;
            case 5:
                this.mComposerName = parcel.readString();
                break;
            case 6:
                this.mTotalTrackDuration = parcel.readInt();
                break;
            case 7:
                // Fills the existing eight-byte array in place. Parcel.readByteArray throws if the
                // parceled length differs, so the written array must also be eight bytes.
                parcel.readByteArray(this.mUniqueTrackUID);
                break;
            case 8:
                this.mChapterCount = parcel.readInt();
                break;
            case 9:
                this.mChapterTimesIndex = parcel.readInt();
                this.mChapterTimesOffset = parcel.readInt();
                break;
            case 10:
                this.mChapterIndex = parcel.readInt();
                this.mChapterNames = parcel.readString();
                break;
            case 12:
                this.mDescription = parcel.readString();
                break;
            case 13:
                this.mAlbumTrackIndex = parcel.readInt();
                break;
            case 14:
                this.mDiscSetAlbumIndex = parcel.readInt();
                break;
            case 15:
                this.mPlayCount = parcel.readInt();
                break;
            case 16:
                this.mSkipCount = parcel.readInt();
                break;
            case 17:
                // Mirrors the DateTime.writeToParcel call that writeToParcel makes for type 17.
                this.mPodcastReleaseDate = DateTime.CREATOR.createFromParcel(parcel);
                break;
            case 18:
                this.mLastPlayedDateTime = DateTime.CREATOR.createFromParcel(parcel);
                break;
            case 19:
                this.mYear = parcel.readInt();
                break;
            case 20:
                this.mStarRating = parcel.readByte();
                break;
            case 21:
                this.mSeriesName = parcel.readString();
                break;
            case 22:
                this.mSeasonNumber = parcel.readInt();
                break;
            case 23:
                this.mTrackVolAdj = parcel.readByte();
                break;
            case 24:
                this.mTrackEQPreset = parcel.readInt();
                break;
            case 25:
                this.mDataRate = parcel.readInt();
                break;
            case 26:
                this.mBookmarkOffset = parcel.readInt();
                break;
            case 27:
                this.mStartTimeOffset = parcel.readInt();
                this.mStopTimeOffset = parcel.readInt();
                break;
            // Type 11 and unknown types carry nothing after the type byte, which matches
            // writeToParcel.
            default:
                break;

        }
    }

    /**
     * Getters return null or zero unless the record's type matches, so check getTrackInfoType
     * first. This one is null unless the type was TYPE_ARTIST_NAME.
     */
    public String getArtistName() {
        return this.mArtistName;
    }

    public String getAlbumName() {
        return this.mAlbumName;
    }

    /**
     * Returns the internal array itself, so any change the caller makes alters this object. All
     * eight bytes are zero unless the type was TYPE_UNIQUE_TRACK_IDENTIFIER.
     */
    public byte[] getUniqueTrackUID() {
        return this.mUniqueTrackUID;
    }

    /**
     * Zero unless the type was TYPE_TOTAL_TRACK_TIME_DURATION.
     */
    public int getTrackTimeDuration() {
        return this.mTotalTrackDuration;
    }

    public byte getTrackInfoType() {
        return this.mTrackInfoType;
    }

    public String getComposerName() {
        return this.mComposerName;
    }

    public String getGenreName() {
        return this.mGenreName;
    }
}
