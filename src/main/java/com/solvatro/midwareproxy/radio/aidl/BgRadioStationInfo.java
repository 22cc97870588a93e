/*
 * Parcelable carrier of one station's frequency and name, so it can be passed between processes.
 * The fields are public and also have setters. toString gives a one-line form,
 * mFreq:<freq>;mPsname:<name>, for logging.
 */
package com.solvatro.midwareproxy.radio.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class BgRadioStationInfo implements Parcelable {

    public int mFreq;
    public String mPsname;

    public BgRadioStationInfo(int freq, String psname) {
        mFreq = freq;
        mPsname = psname;
    }

    public void setmFreq(int freq) {
        mFreq = freq;
    }

    public void setmPsname(String psName) {
        mPsname = psName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mFreq:").append(mFreq).append(";mPsname:").append(mPsname);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the read order in createFromParcel, so
        // adding a field means changing both together.
        dest.writeInt(mFreq);
        dest.writeString(mPsname);
    }

    public static final Parcelable.Creator<BgRadioStationInfo> CREATOR = new Parcelable.Creator<BgRadioStationInfo>() {
        @Override
        public BgRadioStationInfo createFromParcel(Parcel in) {
            return new BgRadioStationInfo(in.readInt(), in.readString());

        }

        @Override
        public BgRadioStationInfo[] newArray(int size) {
            return new BgRadioStationInfo[size];
        }
    };
}
