package alletro.android.bt.servicemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phone number of the remote HFP device; passed through to the clients. No member of it is read in this program.
 */
public class HfpPhoneNumberInfo implements Parcelable {

    public HfpPhoneNumberInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HfpPhoneNumberInfo> CREATOR = new Creator<HfpPhoneNumberInfo>() {
        @Override
        public HfpPhoneNumberInfo createFromParcel(Parcel source) {
            return new HfpPhoneNumberInfo();
        }

        @Override
        public HfpPhoneNumberInfo[] newArray(int size) {
            return new HfpPhoneNumberInfo[size];
        }
    };
}
