package alletro.android.bt.servicemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The remote HFP device's status; passed through to the clients. No member of it is read in this program.
 */
public class HfpStatusInfo implements Parcelable {

    public HfpStatusInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HfpStatusInfo> CREATOR = new Creator<HfpStatusInfo>() {
        @Override
        public HfpStatusInfo createFromParcel(Parcel source) {
            return new HfpStatusInfo();
        }

        @Override
        public HfpStatusInfo[] newArray(int size) {
            return new HfpStatusInfo[size];
        }
    };
}
