/*
 * Models one play status notification: a type byte followed by a payload. parse decodes it from
 * raw bytes, toByteArray encodes it again, and the Parcelable methods carry it between processes.
 * Each status type fills at most one field and the others keep their defaults, so callers check
 * getStatusType() before reading a getter. An unrecognised type byte turns the object into
 * STATUS_INVALID, and toByteArray then returns null. The parcel form always writes every field in
 * one fixed order, whatever the type, with the status type last.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * Play status notification: a status type byte followed by the data for that type.
 */

public class PlayStatusNotification implements Parcelable {
    // Stopped return a single byte with this command
    public static final byte STATUS_PLAYBACK_STOPPED = 0x00;
    /**
     * Values of the leading type byte; parse and toByteArray switch on them to decide how the
     * payload is laid out.
     */
    public static final byte STATUS_TRACK_INDEX = 0x01;
    public static final byte STATUS_TRACK_TIME_OFFSET_MS = 0x04;
    public static final byte STATUS_CHAPTER_INDEX = 0x05;

    /**
     * Carries a single play-state byte, stored in mPlayState.
     */
    public static final byte STATUS_PLAYBACK_STATE_EXTENDED = 0x06;
    /**
     * The two seek-stop types, like STATUS_PLAYBACK_STOPPED, have no payload and are encoded as
     * the type byte alone.
     */
    public static final byte STATUS_REW_SEEK_STOP = 0x03;
    public static final byte STATUS_FFW_SEEK_STOP = 0x02;

    public static final byte STATUS_TRACK_TIME_OFFSET_SEC = 0x07;
    public static final byte STATUS_CHAPTER_TIME_OFFSET_MS = 0x08;
    public static final byte STATUS_CHAPTER_TIME_OFFSET_SEC = 0x09;
    /**
     * Payload is an 8-byte identifier copied into mTrackUID, so the encoded form is 9 bytes long.
     */
    public static final byte STATUS_TRACK_UNIQUE_IDENTIFIER = 0x0A;
    public static final byte STATUS_TRACK_PLAYBACK_MODE = 0x0B;
    public static final byte STATUS_TRACK_LYRICS_READY = 0x0C;
    /**
     * Payload is handed to TrackCapabilities starting at offset 1.
     */
    public static final byte STATUS_TRACK_CAPABILITIES_CHANGED = 0x0D;
    /**
     * Payload is a 4-byte new track count, stored in mNewNumOfTrack.
     */
    public static final byte STATUS_PLAYBACK_ENGINE_CONTENT_CHANGED = 0x0E; // available media changed

    /**
     * Set by parse for any type byte it does not recognise; toByteArray has no case for it and
     * returns null.
     */
    public static final byte STATUS_INVALID = (byte) 0xFF;
    /**
     * Playback stopped
     */
    public static final byte PLAY_STATE_STOPPED = 2;
    /**
     * Playing
     */
    public static final byte PLAY_STATE_PLAYING = 10;

    /**
     * Paused
     */
    public static final byte PLAY_STATE_PAUSE = 11;
    /**
     * Fast forward seek is started
     */
    public static final byte PLAY_STATE_FFW_SEEK_START = 5;
    /**
     * Fast rewind seek is started
     */
    public static final byte PLAY_STATE_REW_SEEK_START = 6;

    /**
     * Fast forward or rewind seek is stopped
     */
    public static final byte PLAY_STATE_FFW_REW_SEEK_STOPPED = 7;

    /**
     * Audio Track
     */
    public static final byte PLAY_MODE_AUDIO_TRACK = 0;
    /**
     * Video Track
     */
    public static final byte PLAY_MODE_VIDEO_TRACK = 1;


    // index of the playing track
    private int mTrackIndex;
    // current playing track progress time
    private int mTrackTimeOffsetMS;
    //current chapter index
    private int mChapterIndex;
    // current playing state , used only when the status is STATUS_PLAYBACK_STATE_EXTENDED
    private byte mPlayState;

    /**
     * Track and chapter offsets come in both millisecond and second forms, each with its own
     * status type and field.
     */
    private int mTrackTimeOffsetSec;
    // chapter time offset
    private int mChapTimeOffsetMS;
    private int mChapTimeOffsetSec;
    // get Current Play Track Mode
    private byte mPlayMode;

    // new number of tracks
    private int mNewNumOfTrack;

    /**
     * Starts as STATUS_INVALID, but both constructors overwrite it before the object is used.
     */
    private byte mStatusType = STATUS_INVALID;

    /**
     * Fixed at 8 bytes, which matches the 8 bytes parse copies and readFromParcel fills.
     */
    private byte[] mTrackUID = new byte[8];
    /**
     * A default instance, so writeToParcel and toByteArray have an object to call even when no
     * capabilities payload was parsed.
     */
    private TrackCapabilities mTrackCapabilities = new TrackCapabilities();

    /**
     * Constructor with Parcel
     *
     * @param p Parcel holding the notification data.
     */
    public PlayStatusNotification(Parcel p) {
        // Does not call parse: every field is read from the parcel, including the status type.
        readFromParcel(p);
    }

    /**
     * data must be non-null and non-empty, and hold at least 5 bytes for the 4-byte types and 9
     * for the identifier; otherwise an array index exception is thrown.
     */
    public PlayStatusNotification(byte[] data) {
        parse(data);
    }


    /**
     * Reads the type from data[0], then fills only the field that belongs to that type, leaving
     * all others at their initial values.
     */
    private void parse(byte[] data) {

        mStatusType = data[0];

        switch (mStatusType) {
            case STATUS_TRACK_INDEX:
                mTrackIndex = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case STATUS_TRACK_TIME_OFFSET_MS:
                mTrackTimeOffsetMS = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case STATUS_CHAPTER_INDEX:
                mChapterIndex = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            // Only data[1] is read here; any later bytes are ignored.
            case STATUS_PLAYBACK_STATE_EXTENDED:
                mPlayState = data[1];
                break;

            case STATUS_TRACK_TIME_OFFSET_SEC:
                mTrackTimeOffsetSec = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case STATUS_CHAPTER_TIME_OFFSET_MS:
                mChapTimeOffsetMS = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case STATUS_CHAPTER_TIME_OFFSET_SEC:
                mChapTimeOffsetSec = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case STATUS_TRACK_UNIQUE_IDENTIFIER:
                System.arraycopy(data, 1, this.mTrackUID, 0, 8);
                break;

            case STATUS_TRACK_PLAYBACK_MODE:
                mPlayMode = data[1];
                break;

            case STATUS_TRACK_LYRICS_READY:
                // Nothing to do here
                break;

            case STATUS_TRACK_CAPABILITIES_CHANGED:
                mTrackCapabilities = new TrackCapabilities(data, 1);
                break;
            case STATUS_PLAYBACK_ENGINE_CONTENT_CHANGED:    // available media changed
                mNewNumOfTrack = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            // Just single type return no data
            case STATUS_REW_SEEK_STOP:
            case STATUS_FFW_SEEK_STOP:
            case STATUS_PLAYBACK_STOPPED:
                // Nothing to do here
                break;

            default:
                // The type is replaced, so the unknown byte value is lost and no field is filled.
                mStatusType = STATUS_INVALID;
                break;
        }

    }

    /**
     * Read data from Parcel and assign the data to class
     *
     * @param p Parcel holding the notification data.
     */
    private void readFromParcel(Parcel p) {
        // The read order must match writeToParcel exactly, since the parcel carries no field tags.
        mTrackIndex = p.readInt();
        mTrackTimeOffsetMS = p.readInt();
        mChapterIndex = p.readInt();
        mPlayState = p.readByte();
        mTrackTimeOffsetSec = p.readInt();
        mChapTimeOffsetMS = p.readInt();
        mChapTimeOffsetSec = p.readInt();
        mPlayMode = p.readByte();
        mNewNumOfTrack = p.readInt();
        // Fills the existing 8-byte buffer, so the array written into the parcel must also be 8
        // bytes long.
        p.readByteArray(mTrackUID);
        mTrackCapabilities = TrackCapabilities.CREATOR.createFromParcel(p);
        // Read last because writeToParcel writes it last.
        mStatusType = p.readByte();

    }


    /**
     * Builds a 5-byte frame: the status type, then the first four bytes of the value encoded
     * big-endian.
     */
    private byte[] switchToByteArray(int data) {

        byte[] result = new byte[5];
        byte[] b = CommonTools.intToByteArray(data, CommonTools.BYTE_ORDER.BIG_ENDIAN);

        result[0] = mStatusType;
        for (int i = 0; i < 4; ++i) {
            result[i + 1] = b[i];
        }

        return result;
    }

    /**
     * Builds a 5-byte frame from a byte payload: bytes beyond the fourth are dropped and missing
     * ones stay 0. For example, mPlayState 10 under STATUS_PLAYBACK_STATE_EXTENDED gives 06 0A 00
     * 00 00.
     */
    private byte[] switchToByteArray(byte[] data) {

        byte[] result = new byte[5];

        result[0] = mStatusType;
        // data may be shorter than 4 bytes (single play state / play mode byte)
        for (int i = 0; i < 4 && i < data.length; ++i) {
            result[i + 1] = data[i];
        }

        return result;
    }

    /**
     * @return the mNewNumOfTrack
     */
    public int getNewNumOfTracks() {
        return mNewNumOfTrack;
    }

    /**
     * @return the mTrackTimeOffsetMS
     */
    public int getTrackTimeOffsetMS() {
        return mTrackTimeOffsetMS;
    }

    /**
     * @return the mTrackIndex
     */
    public int getTrackIndex() {
        return mTrackIndex;
    }

    /**
     * @return the mChapterIndex
     */
    public int getChapterIndex() {
        return mChapterIndex;
    }

    /**
     * @return the mPlayState, set when the status type is STATUS_PLAYBACK_STATE_EXTENDED
     */
    public byte getPlayState() {
        // Only filled by parse when the status type is STATUS_PLAYBACK_STATE_EXTENDED; the byte is
        // stored exactly as received.
        return mPlayState;
    }

    /**
     * @return the mTrackTimeOffsetSec
     */
    public int getTrackTimeOffsetSec() {
        return mTrackTimeOffsetSec;
    }

    /**
     * @return the mChapTimeOffsetMS
     */
    public int getChapTimeOffsetMS() {
        return mChapTimeOffsetMS;
    }

    /**
     * @return the mChapTimeOffsetSec
     */
    public int getChapTimeOffsetSec() {
        return mChapTimeOffsetSec;
    }

    /**
     * @return the mTrackUID
     */
    public byte[] getTrackUID() {
        // Returns the internal array itself, so a caller that changes it changes this
        // notification.
        return mTrackUID;
    }

    /**
     * @return the mPlayMode
     * <p>
     * <li><b>PLAY_MODE_AUDIO_TRACK:</b>The current track is an audio-only track.</li>
     * <li><b>PLAY_MODE_VIDEO_TRACK:</b>The current track is a video/audiovisual track.</li>
     * </p>
     */
    public byte getPlayMode() {
        return mPlayMode;
    }

    /**
     * @return the mTrackCapabilities
     */
    public TrackCapabilities getTrackCapabilities() {
        return mTrackCapabilities;
    }


    /**
     * @return the mStatusType
     */
    public byte getStatusType() {
        return mStatusType;
    }


    /**
     * Output length depends on the type: 1 byte for the no-payload types, 9 for the unique
     * identifier and 5 for all others. It returns null for STATUS_INVALID. Single-byte payloads
     * are padded with zeros, so the result is not always the same length as the input parse
     * received.
     */
    public byte[] toByteArray() {

        byte[] result = null;

        switch (mStatusType) {

            // Just single type return no data
            case STATUS_PLAYBACK_STOPPED: // Stopped
            case STATUS_FFW_SEEK_STOP:
            case STATUS_REW_SEEK_STOP:
            case STATUS_TRACK_LYRICS_READY:
                result = new byte[1];
                result[0] = mStatusType;
                break;

            case STATUS_TRACK_INDEX:
                result = switchToByteArray(mTrackIndex);
                break;

            case STATUS_TRACK_TIME_OFFSET_MS:
                result = switchToByteArray(mTrackTimeOffsetMS);
                break;

            case STATUS_CHAPTER_INDEX:
                result = switchToByteArray(mChapterIndex);
                break;

            case STATUS_PLAYBACK_STATE_EXTENDED:
                result = switchToByteArray(new byte[]{mPlayState});
                break;

            case STATUS_TRACK_TIME_OFFSET_SEC:
                result = switchToByteArray(mTrackTimeOffsetSec);
                break;

            case STATUS_CHAPTER_TIME_OFFSET_MS:
                result = switchToByteArray(mChapTimeOffsetMS);
                break;

            case STATUS_CHAPTER_TIME_OFFSET_SEC:
                result = switchToByteArray(mChapTimeOffsetSec);
                break;

            case STATUS_TRACK_UNIQUE_IDENTIFIER:
                result = new byte[1 + mTrackUID.length];
                result[0] = mStatusType;
                System.arraycopy(mTrackUID, 0, result, 1, mTrackUID.length);
                break;

            case STATUS_TRACK_PLAYBACK_MODE:
                result = switchToByteArray(new byte[]{mPlayMode});
                break;

            case STATUS_TRACK_CAPABILITIES_CHANGED:
                // Only the first four bytes of the capabilities data are kept; shorter data is
                // padded with zeros.
                result = switchToByteArray(mTrackCapabilities.getOriginalData());
                break;

            case STATUS_PLAYBACK_ENGINE_CONTENT_CHANGED:    // available media changed
                result = switchToByteArray(mNewNumOfTrack);
                break;
            default:
                break;
        }

        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout that readFromParcel reads back.
        dest.writeInt(mTrackIndex);
        dest.writeInt(mTrackTimeOffsetMS);
        dest.writeInt(mChapterIndex);
        dest.writeByte(mPlayState);
        dest.writeInt(mTrackTimeOffsetSec);
        dest.writeInt(mChapTimeOffsetMS);
        dest.writeInt(mChapTimeOffsetSec);
        dest.writeByte(mPlayMode);
        dest.writeInt(mNewNumOfTrack);
        dest.writeByteArray(mTrackUID);
        // Written inline rather than with writeParcelable, so readFromParcel reads it back through
        // TrackCapabilities.CREATOR at this exact position.
        mTrackCapabilities.writeToParcel(dest, flags);
        dest.writeByte(mStatusType);
    }


    /**
     * Unparcels through the Parcel constructor, which rebuilds every field, not just the one
     * matching the status type.
     */
    public static final Creator<PlayStatusNotification> CREATOR = new Creator<PlayStatusNotification>() {

        @Override
        public PlayStatusNotification createFromParcel(Parcel source) {
            return new PlayStatusNotification(source);
        }

        @Override
        public PlayStatusNotification[] newArray(int size) {
            return new PlayStatusNotification[size];
        }
    };


}
