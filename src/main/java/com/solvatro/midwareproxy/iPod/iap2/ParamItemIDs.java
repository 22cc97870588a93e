/*
 * Base for sets of requested parameter IDs, held in a 32-bit BitSet. Subclasses state the highest
 * ID through getMaxID and the accepted IDs through getSupportedIDs. toByteArray turns the set into
 * four-byte entries in ascending ID order. The Parcel form is only the BitSet, so the CREATOR used
 * to read it decides the subclass.
 */
package com.solvatro.midwareproxy.iPod.iap2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.solvatro.midwareproxy.iPod.utils.Trace;

public abstract class ParamItemIDs implements Parcelable {
    /**
     * IDs above 31 make setUpdateID and isIDSet throw InvalidParameterException.
     */
    private BitSet mBitSet = new BitSet(32);

    public ParamItemIDs() {
    }

    public ParamItemIDs(Parcel in) {
        this.mBitSet = BitSet.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUpdateID(byte id) {
        mBitSet.set(id);
    }

    public boolean isIDSet(byte id) {
        return mBitSet.isBitSet(id);
    }

    public abstract int getMaxID();

    public abstract byte[] getSupportedIDs();

    protected boolean isIdValid(byte id) {
        byte[] ids = getSupportedIDs();
        for (int i = 0; i < ids.length; i++) {
            if (id == ids[i]) {
                return true;
            }
        }
        return false;
    }

    private static final String TAG = "ParamItemIDs";

    public byte[] toByteArray() {
        // Sized for every set bit, then trimmed by copyOf, because set bits that are unsupported
        // or above getMaxID are skipped. IDs 2 and 5 give {0,4,0,2, 0,4,0,5}.
        byte[] ret = new byte[mBitSet.cardinality() * 4];
        int index = 0;
        for (int i = 0; i <= getMaxID(); i++) {
            if (!isIdValid((byte) i)) {
                Trace.w(TAG, "This ID is invalid:" + i + ", just ignore this ID!");
            } else {
                if (mBitSet.isBitSet(i)) {
                    ret[index++] = 0;
                    ret[index++] = 4;
                    ret[index++] = 0;
                    ret[index++] = (byte) i;
                }
            }

        }
        return Arrays.copyOf(ret, index);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        mBitSet.writeToParcel(dest, flags);
    }
}
