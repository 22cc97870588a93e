/*
 * Holds information about the playing track: an ack byte, a type selector, track length, chapter
 * count, several text fields and optional artwork, capability and release-date objects. Setters
 * fill it and it is passed between processes as a Parcelable. Its parcel layout is fixed except
 * for a trailing artwork-count block, which is written and read only when the type selector is
 * TYPE_ARTWORK_COUNT. Both sides therefore read mTrackInfoType before deciding whether that block
 * exists.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayingTrackInfo implements Parcelable {

    /**
     * Starts at 0xFF until setAckStatus is called.
     */
    private byte mAckStatus = (byte) 0xFF;
    private int mTrackLengthMS = 0;
    private int mChapterCount = 0;

    /**
     * Defaults to 0, which equals TYPE_CAPABILITIES_AND_INFO.
     */
    private byte mTrackInfoType = 0;

    /**
     * Text fields start empty rather than null, but their setters accept null.
     */
    private String mPodcastName = "";
    private String mTrackDesc = "";
    private String mTrackSongLyrics = "";
    private String mTrackGenre = "";
    private String mTrackComposer = "";
    /**
     * The object fields stay null until their setters are called.
     */
    private TrackArtworkCount mTrackArtworkCnt = null;
    private TrackCapabilities mTrackCapabilities = null;
    private DateTime mTrackReleaseDate = null;


    public static final Creator<PlayingTrackInfo> CREATOR = new Creator<PlayingTrackInfo>() {
        @Override
        public PlayingTrackInfo createFromParcel(Parcel source) {
            return new PlayingTrackInfo(source);
        }

        @Override
        public PlayingTrackInfo[] newArray(int size) {
            return new PlayingTrackInfo[size];
        }

    };


    /**
     * Selector values for mTrackInfoType; of these, only TYPE_ARTWORK_COUNT changes how the object
     * is parceled.
     */
    public static final byte TYPE_CAPABILITIES_AND_INFO = 0x0;
    public static final byte TYPE_PODCAST_NAME = 0x01;
    public static final byte TYPE_TRACK_RELEASE_DATA = 0x02;
    public static final byte TYPE_TRACK_DESCRIPTION = 0x03;
    public static final byte TYPE_TRACK_SONG_LYRICS = 0x04;
    public static final byte TYPE_TRACK_GENRE = 0x05;
    public static final byte TYPE_TRACK_COMPOSER = 0x06;
    public static final byte TYPE_ARTWORK_COUNT = 0x07;

    public PlayingTrackInfo() {
        // Empty Constructor
    }


    /**
     * Fields not read from the parcel keep their initial values, so mTrackArtworkCnt stays null
     * unless the type is TYPE_ARTWORK_COUNT.
     */
    public PlayingTrackInfo(Parcel p) {
        readFromParcel(p);
    }


    /**
     * The order must mirror writeToParcel. The type byte comes second because it decides whether
     * the artwork block follows the strings.
     */
    private void readFromParcel(Parcel p) {
        // Read data from Parcel
        mAckStatus = p.readByte();
        mTrackInfoType = p.readByte();
        mTrackLengthMS = p.readInt();
        mChapterCount = p.readInt();
        // A null string written by writeToParcel comes back as null, not as the empty default.
        mPodcastName = p.readString();
        mTrackDesc = p.readString();
        mTrackSongLyrics = p.readString();
        mTrackGenre = p.readString();
        mTrackComposer = p.readString();

        // This condition must stay the same as the one in writeToParcel, or the reader and writer
        // disagree about the parcel layout.
        if (mTrackInfoType == TYPE_ARTWORK_COUNT) {
            mTrackArtworkCnt = TrackArtworkCount.CREATOR.createFromParcel(p);
        }
    }


    /**
     * @return the mAckStatus
     */
    public byte getAckStatus() {
        return mAckStatus;
    }

    /**
     * @return the mTrackLengthMS
     */
    public int getTrackLengthMS() {
        return mTrackLengthMS;
    }

    /**
     * @return the mChapterCount
     */
    public int getChapterCount() {
        return mChapterCount;
    }

    /**
     * @return the mPodcastName
     */
    public String getPodcastName() {
        return mPodcastName;
    }

    /**
     * @return the mTrackDesc
     */
    public String getTrackDesc() {
        return mTrackDesc;
    }

    /**
     * @return the mTrackSongLyrics
     */
    public String getTrackSongLyrics() {
        return mTrackSongLyrics;
    }

    /**
     * @return the mTrackGenre
     */
    public String getTrackGenre() {
        return mTrackGenre;
    }

    /**
     * @return the mTrackComposer
     */
    public String getTrackComposer() {
        return mTrackComposer;
    }

    /**
     * @return the mTrackCapabilities
     */
    public TrackCapabilities getTrackCapabilities() {
        return mTrackCapabilities;
    }

    /**
     * @return the mTrackReleaseDate
     */
    public DateTime getTrackReleaseDate() {
        return mTrackReleaseDate;
    }

    /**
     * @return the mTrackArtworkCnt
     */
    public TrackArtworkCount getTrackArtworkCount() {
        return mTrackArtworkCnt;
    }


    /**
     * @param ackStatus the mAckStatus to set
     */
    public void setAckStatus(byte ackStatus) {
        this.mAckStatus = ackStatus;
    }

    /**
     * @return the mTrackInfoType
     */
    public byte getTrackInfoType() {
        return mTrackInfoType;
    }


    /**
     * @param trackInfoType the mTrackInfoType to set
     */
    public void setTrackInfoType(byte trackInfoType) {
        this.mTrackInfoType = trackInfoType;
    }


    /**
     * @param TrackLengthMS the mTrackLengthMS to set
     */
    public void setTrackLengthMS(int TrackLengthMS) {
        this.mTrackLengthMS = TrackLengthMS;
    }


    /**
     * @param ChapterCount the mChapterCount to set
     */
    public void setChapterCount(short ChapterCount) {
        // The short is widened with its sign, so (short) 0xFFFF becomes -1, not 65535.
        this.mChapterCount = ChapterCount;
    }


    /**
     * @param PodcastName the mPodcastName to set
     */
    public void setPodcastName(String PodcastName) {
        this.mPodcastName = PodcastName;
    }


    /**
     * @param TrackDesc the mTrackDesc to set
     */
    public void setTrackDesc(String TrackDesc) {
        this.mTrackDesc = TrackDesc;
    }


    /**
     * @param TrackSongLyrics the mTrackSongLyrics to set
     */
    public void setTrackSongLyrics(String TrackSongLyrics) {
        this.mTrackSongLyrics = TrackSongLyrics;
    }


    /**
     * @param TrackGenre the mTrackGenre to set
     */
    public void setTrackGenre(String TrackGenre) {
        this.mTrackGenre = TrackGenre;
    }


    /**
     * @param TrackComposer the mTrackComposer to set
     */
    public void setTrackComposer(String TrackComposer) {
        this.mTrackComposer = TrackComposer;
    }


    /**
     * @param TrackCapabilities the mTrackCapabilities to set
     */
    public void setTrackCapabilities(TrackCapabilities TrackCapabilities) {
        this.mTrackCapabilities = TrackCapabilities;
    }


    /**
     * @param TrackReleaseDate the mTrackReleaseDate to set
     */
    public void setTrackReleaseDate(DateTime TrackReleaseDate) {
        this.mTrackReleaseDate = TrackReleaseDate;
    }


    /**
     * @param TrackArtworkCnt the mTrackArtworkCnt to set
     */
    public void setTrackArtworkCount(TrackArtworkCount TrackArtworkCnt) {
        this.mTrackArtworkCnt = TrackArtworkCnt;
    }


    @Override
    public int describeContents() {

        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the layout that readFromParcel reads back.
        dest.writeByte(mAckStatus);
        dest.writeByte(mTrackInfoType);
        dest.writeInt(mTrackLengthMS);
        dest.writeInt(mChapterCount);
        dest.writeString(mPodcastName);
        dest.writeString(mTrackDesc);
        dest.writeString(mTrackSongLyrics);
        dest.writeString(mTrackGenre);
        dest.writeString(mTrackComposer);

        // When the type is TYPE_ARTWORK_COUNT, setTrackArtworkCount must already have been called
        // with a non-null value, or this call throws a NullPointerException.
        if (mTrackInfoType == TYPE_ARTWORK_COUNT) {
            mTrackArtworkCnt.writeToParcel(dest, flags);
        }

    }

}
