/*
 * Holds one AM band's tuning state: a band frequency, a current memory index, and zeroed
 * preset-frequency and signal-strength slots.
 */
package com.solvatro.midware.radio_new;

class AMBandStuct
{
    int[] MemFreq = new int[7];
    int[] MemSmeter = new int[6];
    int CurrentMem;
    int BandFreq;

    /**
     * New int arrays and fields already start at zero, so these assignments only restate the
     * defaults.
     */
    AMBandStuct(){
        this.CurrentMem = 0;
        this.BandFreq =0;

        MemFreq[0] = 0;
        MemFreq[1] = 0;
        MemFreq[2] = 0;
        MemFreq[3] = 0;
        MemFreq[4] = 0;
        MemFreq[5] = 0;
        MemFreq[6] = 0;

        MemSmeter[0] = 0;
        MemSmeter[1] = 0;
        MemSmeter[2] = 0;
        MemSmeter[3] = 0;
        MemSmeter[4] = 0;
        MemSmeter[5] = 0;
    }
}
