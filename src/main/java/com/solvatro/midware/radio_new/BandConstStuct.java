/*
 * One band's frequency, current memory index and six preset frequencies.
 */
package com.solvatro.midware.radio_new;

public class BandConstStuct {
    public int[] MemFreq;
    public int CurrentMem;
    public int BandFreq;

    BandConstStuct()
    {
        MemFreq = new int[6];
    }

}
