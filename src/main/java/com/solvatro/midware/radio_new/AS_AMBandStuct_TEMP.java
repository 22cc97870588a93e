/*
 * Scratch table of twelve AM frequency and signal-strength pairs, all zeroed on construction.
 */
package com.solvatro.midware.radio_new;

class AS_AMBandStuct_TEMP
{
    int[] MemFreq = new int[12];
    int[] MemSmeter = new int[12];

    AS_AMBandStuct_TEMP(){

        for (int i = 0; i < 12; i++) {
            this.MemFreq[i] = 0;
            this.MemSmeter[i] = 0;
        }
    }
}
