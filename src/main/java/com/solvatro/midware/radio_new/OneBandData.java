/*
 * Holds one band's index, mode, minimum and maximum frequency, seek step and display text. All of
 * them are set by the single constructor, and there are no setters.
 */
package com.solvatro.midware.radio_new;

public  class OneBandData {
      int  band_index;
      int bandMode;
      String  band_show= "";
      int minFreq;
      int maxFreq;
      int seek_step;

    public OneBandData(int band_index, int bandMode, int minFreq,
                       int maxFreq, int seek_step, String band_show) {
        this.band_index = band_index;
        this.bandMode = bandMode;
        this.minFreq = minFreq;
        this.maxFreq = maxFreq;
        this.seek_step = seek_step;
        this.band_show = band_show;
    }

}
