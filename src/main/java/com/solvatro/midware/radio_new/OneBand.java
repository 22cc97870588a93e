/*
 * Describes one tuner band: its name, mode, frequency limits, manual and automatic steps, current
 * frequency and presets. It also tracks which preset matches the current frequency. The
 * constructor stores the given array as both the DEFAULT and CURRENT preset lists, so both fields
 * refer to one array and a write through either shows in both. index_Preset does not follow
 * oneband_current_freq on its own. It changes only when findFreq_minPreset or checkindex_Preset
 * runs.
 */
package com.solvatro.midware.radio_new;

class OneBand {

    String band_name;
    int band_mode;
    public int oneband_current_freq;
    int band_minfreq;
    int band_maxfreq;
    public int[] DEFAULT_PresetFreqList;
    public int[] CURRENT_PresetFreqList;

    int handstep;
    int auto_step;
    int index_Preset;

    OneBand(String band_name, int band_mode, int handstep, int auto_step,
            int band_minfreq, int band_maxfreq, int oneband_current_freq,
            final int PresetFreqList[]) {
        this.band_name = band_name;
        this.band_mode = band_mode;
        this.handstep = handstep;
        this.auto_step = auto_step;
        this.band_minfreq = band_minfreq;
        this.band_maxfreq = band_maxfreq;
        this.oneband_current_freq = oneband_current_freq;
        this.DEFAULT_PresetFreqList = PresetFreqList;
        this.CURRENT_PresetFreqList = PresetFreqList;
        this.index_Preset = 0;
        // Running the search here makes index_Preset reflect the starting frequency from the
        // moment the object exists.
        findFreq_minPreset();
    }



    /**
     * index_Preset is 1-based, and 0 means the current frequency is not the preset at pos. pos must
     * be a valid array index.
     */
    public void checkindex_Preset(int pos) {
        if (CURRENT_PresetFreqList[pos] == oneband_current_freq)
            index_Preset = pos + 1;
        else
            index_Preset = 0;
    }

    /**
     * The scan stops at the first match, so duplicates resolve to the lowest position. For
     * example, list {875, 980, 875} with current 875 gives 1. No match, or an empty list, leaves
     * 0.
     */
    public void findFreq_minPreset() {
        index_Preset = 0;

        for (int i = 0; i < CURRENT_PresetFreqList.length; i++) {
            if (CURRENT_PresetFreqList[i] == oneband_current_freq) {
                index_Preset = i + 1;
                break;
            }
        }
    }

    public String printValue() {
        return "band_name:" + band_name + "\n" + "band_mode:" + band_mode
                + "\n" + "oneband_current_freq:" + oneband_current_freq + "\n"
                + "band_minfreq:" + band_minfreq + "\n" + "band_maxfreq:"
                + band_maxfreq + "\n";
    }

}
