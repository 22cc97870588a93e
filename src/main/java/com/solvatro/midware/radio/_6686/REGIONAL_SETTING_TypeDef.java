/*
 * Holds one band's tuning settings as a plain record: a band number, the band group it belongs to,
 * two step sizes, the lower and upper edges, a starting value and six preset values. toString
 * renders every field for logging.
 */
package com.solvatro.midware.radio._6686;

import java.util.Arrays;

class REGIONAL_SETTING_TypeDef {
    int bottom, mspace, space, top, pre_freq;
    public int regBand, uBand;
    /**
     * Six zeros until replaced. The eight-argument constructor swaps in the caller's array, and
     * the seven-argument one keeps this zero array.
     */
    int[] pre_default = new int[6];

    public REGIONAL_SETTING_TypeDef(int uBand,
                                    int regBand,
                                    int mspace,
                                    int space,
                                    int bottom,
                                    int top,
                                    int pre_freq,
                                    int[] pre_default) {
        this.uBand = uBand;
        this.regBand = regBand;
        this.mspace = mspace;
        this.space = space;
        this.bottom = bottom;
        this.top = top;
        this.pre_freq = pre_freq;
        // Keeps the caller's reference, not a copy, so later writes to that array show here. A
        // null is accepted, and toString then prints "null".
        this.pre_default = pre_default;
    }
    public REGIONAL_SETTING_TypeDef(int uBand,int regBand,int mspace,int space,int bottom,int top,int pre_freq){
        this.uBand = uBand;
        this.regBand = regBand;
        this.mspace = mspace;
        this.space = space;
        this.bottom = bottom;
        this.top = top;
        this.pre_freq = pre_freq;
    }

    @Override
    public String toString() {
        return "REGIONAL_SETTING_TypeDef{" +
                "uBand=" + uBand +
                ", regBand=" + regBand +
                ", mspace=" + mspace +
                ", space=" + space +
                ", bottom=" + bottom +
                ", top=" + top +
                ", pre_freq=" + pre_freq +
                ", pre_default=" + Arrays.toString(pre_default) +
                '}';
    }
}
