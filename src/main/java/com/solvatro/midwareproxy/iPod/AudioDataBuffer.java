/*
 * Wraps a raw audio byte array, 4096 bytes by default or a caller-chosen size, and carries it
 * across a Parcel as a single byte array.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioDataBuffer implements Parcelable {
    public static Parcelable.Creator<AudioDataBuffer> CREATOR = new Parcelable.Creator<AudioDataBuffer>() {
        public AudioDataBuffer createFromParcel(Parcel in) {
            return new AudioDataBuffer(in);
        }

        public AudioDataBuffer[] newArray(int size) {
            return new AudioDataBuffer[size];
        }
    };
    private byte[] mAudioData;

    public AudioDataBuffer() {
        mAudioData = new byte[4096];
    }

    public AudioDataBuffer(int max) {
        mAudioData = new byte[max];
    }

    AudioDataBuffer(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // A buffer built from a parcel has no array yet to read into
        if (mAudioData == null) {
            mAudioData = in.createByteArray();
        } else {
            // readByteArray fills the existing array and throws if the parcelled array's length
            // differs from it, so a reused buffer must match the sender's size.
            in.readByteArray(mAudioData);
        }
    }

    public byte[] getAudioData() {
        // Returns the internal array itself, so writes by the caller change this buffer's
        // contents.
        return mAudioData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mAudioData);
    }
}
