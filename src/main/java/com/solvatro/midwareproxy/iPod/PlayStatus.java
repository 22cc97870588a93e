package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of the player's play status. Its fields cross the parcel as byte, int, int,
 * byte, int, and the reader and writer must keep that order.
 */
public class PlayStatus implements Parcelable {

    private byte mAckStatus;
    /**
     * Despite "Count", this holds the current track's length in milliseconds, as its getter
     * reports.
     */
    private int mTrackCountMS;
    private int mTrackPosMS;

    /**
     * @see PlayerState
     */
    private byte mPlayerState;

    /**
     * Index of the playing track (4 byte value)
    */
    private int mPlayingTrackIndex;

    public static final Creator<PlayStatus> CREATOR = new Creator<PlayStatus>() {
        @Override
        public PlayStatus createFromParcel(Parcel source) {
            return new PlayStatus(source);
        }

        @Override
        public PlayStatus[] newArray(int size) {
            return new PlayStatus[size];
        }
    };

    public PlayStatus() {
        // Empty Constructor
    }

    /**
     * Constructor with Parcel
     *
     * @param p Parcel holding the play status data.
     */
    public PlayStatus(Parcel p) {
        // There are no field initialisers, so every value comes from the parcel.
        this();
        readFromParcel(p);
    }


    /**
     * Read data from Parcel and assign the data to class
     *
     * @param p Parcel holding the play status data.
     */
    private void readFromParcel(Parcel p) {
        // The read order must mirror writeToParcel exactly. Swapping two int reads would silently
        // exchange length and position, since no tag or type check guards them.
        mAckStatus = p.readByte();
        mTrackCountMS = p.readInt();
        mTrackPosMS = p.readInt();
        // Expected to hold one of the PlayerState codes, but any byte is accepted as is.
        mPlayerState = p.readByte();
        mPlayingTrackIndex = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Get AckStatus value.
     * @return Ack status
     */
    public byte getAckStatus() {

        return mAckStatus;
    }


    /**
     * Get the time length of the currently being played back track in milliseconds.
     *
     * @return Time length of current track in milliseconds.
     */
    public int getTrackCountMS() {

        return mTrackCountMS;
    }

    /**
     * Get the playing time elapsed in milliseconds.
     * @return Playing time elapsed in milliseconds.
     */
    public int getTrackPosMS() {

        return mTrackPosMS;
    }

    /**
     * Get the current iPod PlayerState.
     * <p>
     * <li><b>0x00:</b>iPod is stopped</li>
     * <li><b>0x01:</b>iPod is playing</li>
     * <li><b>0x02:</b>iPod is paused</li>
     * <li><b>0x03:</b>iPod is seeking forward</li>
     * <li><b>0x04:</b>iPod is seeking backward</li>
     * <li><b>0x05:</b>iPod has ended fast-forward or rewind</li>
     * </p>
     *
     * @return PlayState
     * <p>
     * <li><b>PLAYER_STATE_STOPPED</b></li>
     * <li><b>PLAYER_STATE_PLAYING</b></li>
     * <li><b>PLAYER_STATE_PAUSED</b></li>
     * <li><b>PLAYER_STATE_FF</b></li>
     * <li><b>PLAYER_STATE_REW</b></li>
     * <li><b>PLAYER_END_FF_OR_FEW_MODE</b></li>
     * </p>
     * @see PlayerState
     */
    public byte getPlayerState() {

        return mPlayerState;
    }

    /**
     * Get Index of the playing track (4 byte value)
     * @return Index of the playing track
     */
    public int getPlayingTrackIndex() {

        return mPlayingTrackIndex;
    }

    public void setAckStatus(byte ackStatus) {

        this.mAckStatus = ackStatus;
    }

    public void setTrackCountMS(int aTrackCountMS) {

        this.mTrackCountMS = aTrackCountMS;
    }

    public void setTrackPosMS(int aTrackPosMS) {

        this.mTrackPosMS = aTrackPosMS;
    }

    public void setPlayerState(byte aPlayerState) {

        this.mPlayerState = aPlayerState;
    }

    public void setPlayingTrackIndex(int aPlayingTrackIndex) {

        this.mPlayingTrackIndex = aPlayingTrackIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with readFromParcel. Adding a field means adding it at the same position in
        // both.
        dest.writeByte(mAckStatus);
        dest.writeInt(mTrackCountMS);
        dest.writeInt(mTrackPosMS);
        dest.writeByte(mPlayerState);
        dest.writeInt(mPlayingTrackIndex);
    }
}
