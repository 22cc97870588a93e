/*
 * Wraps an array of ArtworkCountData entries so they cross a Parcel as one object, and gives
 * indexed access to them.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * iPod Out模式下，封面图片规格数据处理类
 */
public class TrackArtworkCount implements Parcelable {
    /**
     * Typed as Parcelable[] because readParcelableArray returns that type, so get casts each
     * element back.
     */
    private Parcelable[] mArtworkCountDatas;

    public TrackArtworkCount(ArtworkCountData[] artworkCountData) {
        mArtworkCountDatas = artworkCountData;
    }

    public TrackArtworkCount(Parcel inParcel) {
        readFromParcel(inParcel);
    }

    public int describeContents() {
        return 0;
    }

    private void readFromParcel(Parcel inParcel) {
        // ArtworkCountData's class loader is passed so the elements can be recreated when read.
        mArtworkCountDatas = inParcel.readParcelableArray(ArtworkCountData.class.getClassLoader());
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelableArray(mArtworkCountDatas, flags);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1.
     */
    public ArtworkCountData get(int index) {
        return (ArtworkCountData) mArtworkCountDatas[index];
    }

    /**
     * Throws NullPointerException if the instance was built with a null array.
     */
    public int size() {
        return mArtworkCountDatas.length;
    }

    public static final Parcelable.Creator<TrackArtworkCount> CREATOR = new Parcelable.Creator<TrackArtworkCount>() {
        public TrackArtworkCount createFromParcel(Parcel in) {
            return new TrackArtworkCount(in);
        }

        public TrackArtworkCount[] newArray(int size) {
            return new TrackArtworkCount[size];
        }
    };
}
