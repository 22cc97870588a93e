package alletro.android.bt.servicemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An HFP error report of the Bluetooth service; passed through to the clients. No member of it is read in this program.
 */
public class HfpErrorInfo implements Parcelable {

    public HfpErrorInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HfpErrorInfo> CREATOR = new Creator<HfpErrorInfo>() {
        @Override
        public HfpErrorInfo createFromParcel(Parcel source) {
            return new HfpErrorInfo();
        }

        @Override
        public HfpErrorInfo[] newArray(int size) {
            return new HfpErrorInfo[size];
        }
    };
}
