/*
 * Holds one device-status notification for iPod Out mode. An event number picks which single value
 * field carries the data. parse decodes a raw array where byte 0 is the event number and the
 * following bytes hold either a 4-byte integer or a single byte. toByteArray rebuilds the same
 * 5-byte layout for the events it handles. Parceling writes every field whatever the event number,
 * so readFromParcel and writeToParcel must keep the same field order.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * iPod Out模式下，设备状态提交类
 *
 */
public class RemoteEvent implements Parcelable {
    private final static String TAG = RemoteEvent.class.getSimpleName();

    /**
     * Default event number before parsing; no toByteArray case matches it, so an unparsed instance
     * serializes to null.
     */
    public static final byte EVENT_NUM_INVALID = (byte) 0xFF;
    @Deprecated
    public final static byte EVENT_NUM_ALARM = 10;
    public final static byte EVENT_NUM_AUDIO_BOOK = 14;
    public final static byte EVENT_NUM_BACKLIGHT = 11;
    public final static byte EVENT_NUM_CHAPTER_INFO = 2;
    public final static byte EVENT_NUM_DATA_TIME = 9;
    public final static byte EVENT_NUM_EQUALIZER_STATE = 6;
    public final static byte EVENT_NUM_HOLD_SWITCH = 12;
    public final static byte EVENT_NUM_MUTE_UI_ABS_VOL = 16;
    public final static byte EVENT_NUM_MUTE_UI_VOL = 4;
    public final static byte EVENT_NUM_PLAYBACK_ENGINE_CONTENTS_CHANGED = 18;
    public final static byte EVENT_NUM_PLAY_STATUS = 3;
    public final static byte EVENT_NUM_POWER_BATTERY = 5;
    public final static byte EVENT_NUM_REPEAT_SETTING = 8;
    public final static byte EVENT_NUM_SHUFFLE_SETTING = 7;
    public final static byte EVENT_NUM_SOUND_CHECK = 13;
    public final static byte EVENT_NUM_TRACK_CAPS = 17;
    public final static byte EVENT_NUM_TRACK_INDEX = 1;
    public final static byte EVENT_NUM_TRACK_POS_MS = 0;
    public final static byte EVENT_NUM_TRACK_POS_SEC = 15;


    //Power source
    public final static byte INTERNAL_BATTERY_POWER = 0x1;
    public final static byte INTERNAL_BATTERY_POWER_LOW_POWER = 0x0;
    public final static byte EXTERNAL_POWER_BATTERY_CHARGED = 0x5;
    public final static byte EXTERNAL_POWER_BATTERY_CHARGING = 0x4;
    public final static byte EXTERNAL_POWER_BATTERY_PACK_NO_CHARGING = 0x2;
    public final static byte EXTERNAL_POWER_NO_CHARGING = 0x3;

    /**
     * parse fills only the field that matches mEventNum; the other value fields keep their default
     * of zero.
     */
    private byte mAudiobookSpeed;
    private byte mEventNum = EVENT_NUM_INVALID;
    private int mNumOfTrackInNewPlaylist;
    private byte mPlayStatus;
    private byte mRepeatMode;
    private byte mShuffleMode;
    private int mTrackIndex;
    private int mTrackPosMS;
    private int mTrackPosSEC;

    /**
     * data must not be empty. Integer events read bytes 1 to 4, so they need at least 5 bytes, and
     * single-byte events need at least 2.
     */
    public RemoteEvent(byte[] data) {
        parse(data);
    }

    public RemoteEvent(Parcel p) {
        readFromParcel(p);
    }

    /**
     * An event number without a case only sets mEventNum and leaves every value field untouched.
     * Example: {3, 1} is a play-status event and sets mPlayStatus to 1.
     */
    private void parse(byte[] data) {
        mEventNum = data[0];
        switch (mEventNum) {
            case EVENT_NUM_TRACK_POS_MS:
                // Bytes 1 to 4 are passed to CommonTools.byteToInt in array order to form one int.
                mTrackPosMS = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case EVENT_NUM_TRACK_INDEX:
                mTrackIndex = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case EVENT_NUM_PLAY_STATUS:
                mPlayStatus = data[1];
                break;

            case EVENT_NUM_SHUFFLE_SETTING:
                mShuffleMode = data[1];
                break;

            case EVENT_NUM_REPEAT_SETTING:
                mRepeatMode = data[1];
                break;

            case EVENT_NUM_PLAYBACK_ENGINE_CONTENTS_CHANGED:
                mNumOfTrackInNewPlaylist = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case EVENT_NUM_TRACK_POS_SEC:
                mTrackPosSEC = CommonTools.byteToInt(data[1], data[2], data[3], data[4]);
                break;

            case EVENT_NUM_AUDIO_BOOK:
                Trace.d(TAG, "mAudiobookSpeed:" + data[1]);
                mAudiobookSpeed = data[1];
                break;

        }
    }

    /**
     * Produces event number, then the value as four bytes in the big-endian order requested from
     * CommonTools.
     */
    private byte[] switchToByteArray(int value) {
        byte[] data_temp = new byte[5];
        // Exactly four bytes are copied, so intToByteArray must return at least four.
        byte[] value_temp = CommonTools.intToByteArray(value, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data_temp[0] = mEventNum;
        for (int i = 0; i < 4; i++) {
            data_temp[i + 1] = value_temp[i];
        }
        return data_temp;
    }

    /**
     * Only the first four bytes of value are used. Example: event 7 with value {2} gives {7, 2, 0,
     * 0, 0}.
     */
    private byte[] switchToByteArray(byte[] value) {
        byte[] data_temp = new byte[5];
        data_temp[0] = mEventNum;
        // Shorter values leave the remaining bytes zero
        for (int i = 0; i < 4 && i < value.length; i++) {
            data_temp[i + 1] = value[i];
        }
        return data_temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getAudiobookSpeed() {
        return mAudiobookSpeed;
    }

    public byte getEventNum() {
        return mEventNum;
    }

    public int getNumOfTrackInNewPlaylist() {
        return mNumOfTrackInNewPlaylist;
    }

    public byte getPlayStatus() {
        return mPlayStatus;
    }

    public byte getRepeatMode() {
        return mRepeatMode;
    }

    public byte getShuffleMode() {
        return mShuffleMode;
    }

    public int getTrackIndex() {
        return mTrackIndex;
    }

    public int getTrackPosMS() {
        return mTrackPosMS;
    }

    public int getTrackPosSEC() {
        return mTrackPosSEC;
    }

    /**
     * Parcel reads are positional, so this order must match writeToParcel field for field.
     */
    public void readFromParcel(Parcel in) {
        mEventNum = in.readByte();
        mTrackPosMS = in.readInt();
        mTrackPosSEC = in.readInt();
        mTrackIndex = in.readInt();
        mPlayStatus = in.readByte();
        mShuffleMode = in.readByte();
        mRepeatMode = in.readByte();
        mNumOfTrackInNewPlaylist = in.readInt();
        mAudiobookSpeed = in.readByte();
    }

    /**
     * Audiobook events and any other number without a case return null, so callers must check the
     * result. Single-byte values are wrapped in a one-element array and go through the byte[]
     * overload, which puts them in byte 1 followed by zeros.
     */
    public byte[] toByteArray() {
        switch (mEventNum) {
            case EVENT_NUM_TRACK_POS_MS:
                return switchToByteArray(mTrackPosMS);

            case EVENT_NUM_TRACK_INDEX:
                return switchToByteArray(mTrackIndex);

            case EVENT_NUM_PLAY_STATUS:
                byte[] b = new byte[1];
                b[0] = mPlayStatus;
                return switchToByteArray(b);

            case EVENT_NUM_SHUFFLE_SETTING:
                b = new byte[1];
                b[0] = mShuffleMode;
                return switchToByteArray(b);

            case EVENT_NUM_REPEAT_SETTING:
                b = new byte[1];
                b[0] = mRepeatMode;
                return switchToByteArray(b);

            case EVENT_NUM_PLAYBACK_ENGINE_CONTENTS_CHANGED:
                return switchToByteArray(mNumOfTrackInNewPlaylist);

            case EVENT_NUM_TRACK_POS_SEC:
                return switchToByteArray(mTrackPosSEC);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mEventNum);
        dest.writeInt(mTrackPosMS);
        dest.writeInt(mTrackPosSEC);
        dest.writeInt(mTrackIndex);
        dest.writeByte(mPlayStatus);
        dest.writeByte(mShuffleMode);
        dest.writeByte(mRepeatMode);
        dest.writeInt(mNumOfTrackInNewPlaylist);
        dest.writeByte(mAudiobookSpeed);
    }

    public static final Parcelable.Creator<RemoteEvent> CREATOR = new Parcelable.Creator<RemoteEvent>() {
        @Override
        public RemoteEvent createFromParcel(Parcel source) {
            return new RemoteEvent(source);
        }

        @Override
        public RemoteEvent[] newArray(int size) {
            return new RemoteEvent[size];
        }
    };

    public final static byte AUDIO_BOOK_FASTER = 0x1;
    public final static byte AUDIO_BOOK_SPEED_NORMAL = 0x0;
    public final static byte AUDIO_BOOK_SPEED_SLOWER = -1;
}
