/*
 * Scratch table for eighteen FM entries, each with a frequency, a signal strength, a PI, an
 * alternative-frequency count and an eight-slot alternative-frequency list.
 */
package com.solvatro.midware.radio_new;

class AS_FMBandStuct_TEMP
{
    int[] MemFreq;
    int[] MemAFNum;
    int[] PI;
    int[] MemSmeter;
    int[][] MemAFList;

    AS_FMBandStuct_TEMP(){

        MemFreq = new int[18];
        MemSmeter = new int[18];
        PI = new int[18];
        MemAFList = new int[18][8];
        MemAFNum = new int[18];

        for (int i = 0; i < 18; i++) {
            this.MemFreq[i] = 0;
            this.MemSmeter[i] = 0;
            this.PI[i] = 0;
            this.MemAFNum[i] = 0;
        }
    }
}
