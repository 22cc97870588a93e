/*
 * Holds one mutable set of radio memory values: an op frequency and id, six op preset frequencies
 * and PI values, and a flm frequency/PI pair. getInstance lazily creates one shared object whose
 * public fields callers read and write directly. toString prints every field for logging.
 */
package com.solvatro.midware.radio._6686;

import java.io.Serializable;
import java.util.Arrays;

class PRESET_MEMORY_TypeDef implements Serializable {
    public static int BAND_NUM = 5;
    /**
     * PRESET_NUM is a non-final static that is read as each instance is built, so the two arrays
     * keep whatever length it had at that moment.
     */
    public static int PRESET_NUM = 6;
    private static PRESET_MEMORY_TypeDef mPRESET_MEMORY_TypeDef;
    public int flm_freq;
    public int flm_pi;
    public int op_freq;
    public int op_id;
    public int[] op_preset_freq = new int[PRESET_NUM];
    public int[] op_preset_pi = new int[PRESET_NUM];

    PRESET_MEMORY_TypeDef() {
    }

    /**
     * Locking on the class object stops concurrent first calls from each creating an object, so
     * every caller gets the same one and shares its fields.
     */
    public static PRESET_MEMORY_TypeDef getInstance() {
        PRESET_MEMORY_TypeDef instance;
        synchronized (PRESET_MEMORY_TypeDef.class) {
            if (mPRESET_MEMORY_TypeDef == null) {
                mPRESET_MEMORY_TypeDef = new PRESET_MEMORY_TypeDef();
            }
            instance = mPRESET_MEMORY_TypeDef;
        }
        return instance;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PRESET_MEMORY_TypeDef{op_freq=");
        stringBuilder.append(this.op_freq);
        stringBuilder.append(", op_id=");
        stringBuilder.append(this.op_id);
        stringBuilder.append(", op_preset_freq=");
        stringBuilder.append(Arrays.toString(this.op_preset_freq));
        stringBuilder.append(", flm_freq=");
        stringBuilder.append(this.flm_freq);
        stringBuilder.append(", flm_pi=");
        stringBuilder.append(this.flm_pi);
        stringBuilder.append(", op_preset_pi=");
        stringBuilder.append(Arrays.toString(this.op_preset_pi));
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
