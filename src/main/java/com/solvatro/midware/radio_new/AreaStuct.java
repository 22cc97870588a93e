/*
 * Holds one area's tuning limits, each a step, a maximum and a minimum, for the FM, FM Oirt, MW,
 * LW, SW and WB fields, plus an FM seek step. The constructor also unpacks a flat preset table
 * into per-band records. Band has six entries, but only Band[0] to Band[4] are filled from the
 * table; Band[5] keeps its constructor defaults.
 */
package com.solvatro.midware.radio_new;

public class AreaStuct {
    public int FMStep;
    public int FMSeekStep;
    public int FMMaxFreq;
    public int FMMinFreq;

    public int FMStepOirt;
    public int FMMaxFreqOirt;
    public int FMMinFreqOirt;

    public int AMStepMW;
    public int AMMaxFreqMW;
    public int AMMinFreqMW;

    public int AMStepLW;
    public int AMMaxFreqLW;
    public int AMMinFreqLW;

    public int AMStepSW;
    public int AMMaxFreqSW;
    public int AMMinFreqSW;

    public int FMStepWB;
    public int FMMaxFreqWB;
    public int FMMinFreqWB;

    /**
     * Holds the caller's array itself, so later writes to it show up here but not in Band, whose
     * values were read once at construction.
     */
    public int[] index;
    public BandConstStuct[] Band = {new BandConstStuct(),new BandConstStuct(),new BandConstStuct(),
            new BandConstStuct(),new BandConstStuct(),new BandConstStuct()};


    AreaStuct(int[] index_, int FMStep_, int FMSeekStep_, int FMMaxFreq_, int FMMinFreq_,
              int FMStepOirt_,int FMMaxFreqOirt_,int FMMinFreqOirt_,
              int AMStepMW_,int AMMaxFreqMW_,int AMMinFreqMW_,
              int AMStepLW_,int AMMaxFreqLW_,int AMMinFreqLW_,
              int AMStepSW_,int AMMaxFreqSW_,int AMMinFreqSW_,
              int FMStepWB_,int FMMaxFreqWB_,int FMMinFreqWB_)
    {
        this.FMStep = FMStep_;
        this.FMSeekStep = FMSeekStep_;
        this.FMMaxFreq = FMMaxFreq_;
        this.FMMinFreq = FMMinFreq_;

        this.FMStepOirt = FMStepOirt_;
        this.FMMaxFreqOirt = FMMaxFreqOirt_;
        this.FMMinFreqOirt = FMMinFreqOirt_;
        
        this.AMStepMW = AMStepMW_;
        this.AMMaxFreqMW = AMMaxFreqMW_;
        this.AMMinFreqMW = AMMinFreqMW_;
        
        this.AMStepLW = AMStepLW_;
        this.AMMaxFreqLW = AMMaxFreqLW_;
        this.AMMinFreqLW = AMMinFreqLW_;
        
        this.AMStepSW = AMStepSW_;
        this.AMMaxFreqSW = AMMaxFreqSW_;
        this.AMMinFreqSW = AMMinFreqSW_;
        
        this.FMStepWB = FMStepWB_;
        this.FMMaxFreqWB = FMMaxFreqWB_;
        this.FMMinFreqWB = FMMinFreqWB_;

        this.index = index_;

        // index_ is read as five blocks of eight ints: slot 0 is the band frequency, slots 1 to 6
        // are the presets and slot 7 is the current memory. Block 2 starts at 16, so its presets
        // are index_[17..22]. Fewer than 40 entries throws ArrayIndexOutOfBoundsException.
        int i = 0 ;
        for(i = 0 ; i< 5 ; i++) {
            Band[i].BandFreq = index_[i*8] ;
            Band[i].CurrentMem  = index_[i*8+7];

            for (int j = 0; j < 6; j++) {
                Band[i].MemFreq[j] = index_[i*8+1 + j];

            }
        }

    }

}
