/*
 * Maps between tuner frequency values and zero-based step indexes on a grid that starts at 8750
 * and rises by 10. It also packs sets of frequencies into a one-byte-per-int bitmap for logging.
 * getInstance hands out one lazily created shared instance.
 */
package com.solvatro.midware.test;

import android.util.Log;

import com.solvatro.midware.radio._6686.Tuner_Api_c;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class FrequenceUtils {

    static FrequenceUtils mFrequenceUtils;

    public static FrequenceUtils getInstance() {
        // Creation happens inside a class-level lock, so concurrent first calls still yield a
        // single instance.
        synchronized (FrequenceUtils.class) {
            if (mFrequenceUtils == null) {
                mFrequenceUtils = new FrequenceUtils();
            }
            return mFrequenceUtils;
        }
    }

    public int getFreqFromIndex(int index) {
        // Index 5 gives 8750 + 50 = 8800.
        int freq = 8750 + index * 10;
        SolvatroLog.d("getFreqFromIndex", "" + freq + " , " + freq);
        return freq;
    }

    public int getFreqIndex(int freq) {
        int freIndex = converttoBit(freq);
        // For any int this expression equals freIndex, so 8800 gives 5.
        int index = (freIndex / 8) * 8 + freIndex % 8;
        SolvatroLog.d("FrequenceUtils22", "" + freq + " , " + index);
        return index;
    }

    public void print() {
        // The 26 ints cover bit positions 0 to 207; the highest listed frequency, 10790, maps to
        // position 204, which is slot 25, bit 4.
        int[] ar = new int[26];
        int[] ar2 = new int[]{8800, 9130, 9470, 9800, 10130, 10470, 10790};
        for (int i = 0; i < ar2.length; i++)
            setbit(ar, ar2[i]);

        Log.d("FrequenceUtils", "" + FgeString.bytes2HexString(ar, ar.length));
    }

    void setbit(int[] ar, int freq) {
        int bitFreq = converttoBit(freq);
        int indexar = bitFreq / 8;
        // Narrows the slot to a byte, passes it with the bit position to SetBit, and stores the
        // widened result back in the slot.
        ar[indexar] = (int) Tuner_Api_c.getInstance().SetBit((byte) ar[indexar], bitFreq % 8);

    }

    int converttoBit(int freq) {
        // Truncates toward zero, so off-grid values round down (8805 gives 5) and everything from
        // 8741 to 8759 maps to 0.
        return (freq - 8750) / 10;
    }
}
