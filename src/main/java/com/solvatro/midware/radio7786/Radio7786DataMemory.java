/*
 * Saves the 7786 radio's tuner and RDS settings in an Android SharedPreferences file and copies
 * them back into the shared DigtalRadio7786 and RDS singletons. resavetoMemory collects the live
 * fields and passes them to init, which writes every value in one editor commit. restorefromMemory
 * reads the values back, then works out the active frequency, limits and steps from the restored
 * band and the area tables already loaded in BHDArea. Preset station names for the 18 FM presets
 * are stored apart from this and change through resetpresetName, which also reports each change
 * through the radio singleton. The area id has its own getter and setter and is not part of the
 * restore.
 */
package com.solvatro.midware.radio7786;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvatro.midware.radio_new.Radio7707Area;

/**
 * Every read and write goes through the one SharedPreferences handle opened in the constructor.
 * The radio state itself lives in the DigtalRadio7786 and RDS singletons, not in this object, so
 * any instance reads from and writes to the same global radio.
 */
public class Radio7786DataMemory {
    /**
     * Area id key. The getter reads it with a default of -1, so a missing value can be told apart
     * from any saved area.
     */
    private final String KEY_AREA = "KEY_AREA";
    /**
     * Active band key. restorefromMemory treats 0 to 2 as FMBand[0..2] and 3 to 4 as AMBand[0..1].
     */
    private final String KEY_BAND_INDEX = "KEY_BAND_INDEX";
    /**
     * Despite its name, this key carries RDS F_AFEnable, both when saving and when restoring.
     */
    private final String KEY_RDS_ENABLE = "KEY_RDS_ENABLE";
    /**
     * This key carries RDS F_AF_Strategy_Enable in both directions, so the two AF flags stay
     * paired across a save and restore.
     */
    private final String KEY_AF_ENABLE = "KEY_AF_ENABLE";
    private final String KEY_TA_ENABLE = "KEY_TA_ENABLE";
    private final String KEY_PTY_ENABLE = "KEY_PTY_ENABLE";
    /**
     * Holds Radio.F_LocDx.
     */
    private final String KEY_ISLOC_ENABLE = "KEY_ISLOC_ENABLE";
    /**
     * Band N preset index keys hold each band's CurrentMem, from FMBand[N] for N 0 to 2 and from
     * AMBand[N-3] for N 3 to 4.
     */
    private final String KEY_BAND0_PRESET_INDEX = "KEY_BAND0_PRESET_INDEX";
    private final String KEY_BAND1_PRESET_INDEX = "KEY_BAND1_PRESET_INDEX";
    private final String KEY_BAND2_PRESET_INDEX = "KEY_BAND2_PRESET_INDEX";
    private final String KEY_BAND3_PRESET_INDEX = "KEY_BAND3_PRESET_INDEX";
    private final String KEY_BAND4_PRESET_INDEX = "KEY_BAND4_PRESET_INDEX";
    /**
     * Band N current frequency keys hold each band's BandFreq. restorefromMemory copies only the
     * active band's value into Radio.Freq.
     */
    private final String KEY_BAND0_CURRENT_FREQ = "KEY_BAND0_CURRENT_FREQ";
    private final String KEY_BAND1_CURRENT_FREQ = "KEY_BAND1_CURRENT_FREQ";
    private final String KEY_BAND2_CURRENT_FREQ = "KEY_BAND2_CURRENT_FREQ";
    private final String KEY_BAND3_CURRENT_FREQ = "KEY_BAND3_CURRENT_FREQ";
    private final String KEY_BAND4_CURRENT_FREQ = "KEY_BAND4_CURRENT_FREQ";
    /**
     * PRESETk frequency keys map to MemFreq[k-1]. For example, KEY_BAND3_PRESET6_FREQ is
     * AMBand[0].MemFreq[5].
     */
    private final String KEY_BAND0_PRESET1_FREQ = "KEY_BAND0_PRESET1_FREQ";
    private final String KEY_BAND0_PRESET2_FREQ = "KEY_BAND0_PRESET2_FREQ";
    private final String KEY_BAND0_PRESET3_FREQ = "KEY_BAND0_PRESET3_FREQ";
    private final String KEY_BAND0_PRESET4_FREQ = "KEY_BAND0_PRESET4_FREQ";
    private final String KEY_BAND0_PRESET5_FREQ = "KEY_BAND0_PRESET5_FREQ";
    private final String KEY_BAND0_PRESET6_FREQ = "KEY_BAND0_PRESET6_FREQ";
    private final String KEY_BAND1_PRESET1_FREQ = "KEY_BAND1_PRESET1_FREQ";
    private final String KEY_BAND1_PRESET2_FREQ = "KEY_BAND1_PRESET2_FREQ";
    private final String KEY_BAND1_PRESET3_FREQ = "KEY_BAND1_PRESET3_FREQ";
    private final String KEY_BAND1_PRESET4_FREQ = "KEY_BAND1_PRESET4_FREQ";
    private final String KEY_BAND1_PRESET5_FREQ = "KEY_BAND1_PRESET5_FREQ";
    private final String KEY_BAND1_PRESET6_FREQ = "KEY_BAND1_PRESET6_FREQ";
    private final String KEY_BAND2_PRESET1_FREQ = "KEY_BAND2_PRESET1_FREQ";
    private final String KEY_BAND2_PRESET2_FREQ = "KEY_BAND2_PRESET2_FREQ";
    private final String KEY_BAND2_PRESET3_FREQ = "KEY_BAND2_PRESET3_FREQ";
    private final String KEY_BAND2_PRESET4_FREQ = "KEY_BAND2_PRESET4_FREQ";
    private final String KEY_BAND2_PRESET5_FREQ = "KEY_BAND2_PRESET5_FREQ";
    private final String KEY_BAND2_PRESET6_FREQ = "KEY_BAND2_PRESET6_FREQ";
    private final String KEY_BAND3_PRESET1_FREQ = "KEY_BAND3_PRESET1_FREQ";
    private final String KEY_BAND3_PRESET2_FREQ = "KEY_BAND3_PRESET2_FREQ";
    private final String KEY_BAND3_PRESET3_FREQ = "KEY_BAND3_PRESET3_FREQ";
    private final String KEY_BAND3_PRESET4_FREQ = "KEY_BAND3_PRESET4_FREQ";
    private final String KEY_BAND3_PRESET5_FREQ = "KEY_BAND3_PRESET5_FREQ";
    private final String KEY_BAND3_PRESET6_FREQ = "KEY_BAND3_PRESET6_FREQ";
    private final String KEY_BAND4_PRESET1_FREQ = "KEY_BAND4_PRESET1_FREQ";
    private final String KEY_BAND4_PRESET2_FREQ = "KEY_BAND4_PRESET2_FREQ";
    private final String KEY_BAND4_PRESET3_FREQ = "KEY_BAND4_PRESET3_FREQ";
    private final String KEY_BAND4_PRESET4_FREQ = "KEY_BAND4_PRESET4_FREQ";
    private final String KEY_BAND4_PRESET5_FREQ = "KEY_BAND4_PRESET5_FREQ";
    private final String KEY_BAND4_PRESET6_FREQ = "KEY_BAND4_PRESET6_FREQ";
    /**
     * Name keys exist only for bands 0 to 2. They flatten into presetlistName[band*6 + preset-1],
     * so KEY_BAND1_PRESET3_FREQ_PSNAME is index 8.
     */
    private final String KEY_BAND0_PRESET1_FREQ_PSNAME = "KEY_BAND0_PRESET1_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET2_FREQ_PSNAME = "KEY_BAND0_PRESET2_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET3_FREQ_PSNAME = "KEY_BAND0_PRESET3_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET4_FREQ_PSNAME = "KEY_BAND0_PRESET4_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET5_FREQ_PSNAME = "KEY_BAND0_PRESET5_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET6_FREQ_PSNAME = "KEY_BAND0_PRESET6_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET1_FREQ_PSNAME = "KEY_BAND1_PRESET1_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET2_FREQ_PSNAME = "KEY_BAND1_PRESET2_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET3_FREQ_PSNAME = "KEY_BAND1_PRESET3_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET4_FREQ_PSNAME = "KEY_BAND1_PRESET4_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET5_FREQ_PSNAME = "KEY_BAND1_PRESET5_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET6_FREQ_PSNAME = "KEY_BAND1_PRESET6_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET1_FREQ_PSNAME = "KEY_BAND2_PRESET1_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET2_FREQ_PSNAME = "KEY_BAND2_PRESET2_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET3_FREQ_PSNAME = "KEY_BAND2_PRESET3_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET4_FREQ_PSNAME = "KEY_BAND2_PRESET4_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET5_FREQ_PSNAME = "KEY_BAND2_PRESET5_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET6_FREQ_PSNAME = "KEY_BAND2_PRESET6_FREQ_PSNAME";
    /**
     * Name of the preferences file. The constructor opens a file with this same name.
     */
    public static final String RADIO_SHARED_NAME = "radio_data_7786";
    private Context mContext;
    /**
     * Opened once in the constructor. Every getter and commit below uses it.
     */
    private SharedPreferences mSharedPreferences;

    public Radio7786DataMemory(Context context) {
        this.mContext = context;
        // Mode 0 is Context.MODE_PRIVATE. Android returns the same preferences object for the same
        // name within a process, so several instances share the cached values.
        this.mSharedPreferences = context.getSharedPreferences("radio_data_7786", 0);
    }

    /**
     * Returns -1 when no area has been saved yet. restorefromMemory never reads this key, so
     * callers must fetch the area on their own.
     */
    public int getMemory_AreaValue() {
        return this.mSharedPreferences.getInt("KEY_AREA", -1);
    }

    public void save_AreaValue(int areaValue) {
        // commit writes to disk on the calling thread before it returns.
        this.mSharedPreferences.edit().putInt("KEY_AREA", areaValue).commit();
    }

    /**
     * Takes a snapshot of the current singleton state and persists it through init. The live
     * fields must already hold the values to keep, because each one is read only at the moment of
     * the call.
     */
    public void resavetoMemory() {
        // The arguments follow init's order. First come area, band, the four RDS flags and LocDx.
        // Then, for each band 0 to 4, come CurrentMem, the six MemFreq entries and BandFreq.
        // FMBand[0..2] feed bands 0 to 2 and AMBand[0..1] feed bands 3 to 4. Any reordering here
        // must be matched in init and in restorefromMemory.
        init(DigtalRadio7786.current_area_id, DigtalRadio7786.getInstance().Radio.CurrentBand, RDS.getInstance().F_AFEnable, RDS.getInstance().F_AF_Strategy_Enable, RDS.getInstance().F_TAEnable, RDS.getInstance().F_PTYEnable, DigtalRadio7786.getInstance().Radio.F_LocDx, DigtalRadio7786.getInstance().Radio.FMBand[0].CurrentMem, DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[0], DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[1], DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[2], DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[3], DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[4], DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[5], DigtalRadio7786.getInstance().Radio.FMBand[0].BandFreq, DigtalRadio7786.getInstance().Radio.FMBand[1].CurrentMem, DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[0], DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[1], DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[2], DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[3], DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[4], DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[5], DigtalRadio7786.getInstance().Radio.FMBand[1].BandFreq, DigtalRadio7786.getInstance().Radio.FMBand[2].CurrentMem, DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[0], DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[1], DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[2], DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[3], DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[4], DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[5], DigtalRadio7786.getInstance().Radio.FMBand[2].BandFreq, DigtalRadio7786.getInstance().Radio.AMBand[0].CurrentMem, DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[0], DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[1], DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[2], DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[3], DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[4], DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[5], DigtalRadio7786.getInstance().Radio.AMBand[0].BandFreq, DigtalRadio7786.getInstance().Radio.AMBand[1].CurrentMem, DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[0], DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[1], DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[2], DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[3], DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[4], DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[5], DigtalRadio7786.getInstance().Radio.AMBand[1].BandFreq);
    }

    /**
     * Clears all 18 FM preset names in memory and in storage, then reports them.
     */
    public void resetpresetName() {
        // The bound 18 is 3 FM bands times 6 presets, which is the same span the name keys cover.
        for (int i = 0; i < 18; i++) {
            DigtalRadio7786.getInstance().Radio.presetlistName[i] = "";
        }
        // All 18 keys are set to the empty string in one commit instead of being removed.
        // restorefromMemory's default is also "", so both cases read back the same.
        this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET6_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET6_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET6_FREQ_PSNAME", "").commit();
        // Runs last, so the report sees names that were already cleared in memory and on disk.
        DigtalRadio7786.getInstance().reportAllPresetPSName();
    }

    /**
     * Sets one flattened preset name, where index is band*6 + preset-1. For example, index 13 is
     * band 2, preset 2.
     */
    public void resetpresetName(int index, String presetName) {
        // The array write happens before anything else. A negative or too-large index throws here,
        // before any report or storage.
        DigtalRadio7786.getInstance().Radio.presetlistName[index] = presetName;
        // Listeners are told about the change before it is committed, so they may briefly see a
        // name that is not yet on disk.
        DigtalRadio7786.getInstance().reportpresetpsname(index, presetName);
        // Maps the flat index back to its band and preset key: index/6 gives the band and
        // index%6+1 gives the preset. For example, 8 gives KEY_BAND1_PRESET3_FREQ_PSNAME.
        switch (index) {
            case 0:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET1_FREQ_PSNAME", presetName).commit();
                return;
            case 1:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET2_FREQ_PSNAME", presetName).commit();
                return;
            case 2:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET3_FREQ_PSNAME", presetName).commit();
                return;
            case 3:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET4_FREQ_PSNAME", presetName).commit();
                return;
            case 4:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET5_FREQ_PSNAME", presetName).commit();
                return;
            case 5:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET6_FREQ_PSNAME", presetName).commit();
                return;
            case 6:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET1_FREQ_PSNAME", presetName).commit();
                return;
            case 7:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET2_FREQ_PSNAME", presetName).commit();
                return;
            case 8:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET3_FREQ_PSNAME", presetName).commit();
                return;
            case 9:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET4_FREQ_PSNAME", presetName).commit();
                return;
            case 10:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET5_FREQ_PSNAME", presetName).commit();
                return;
            case 11:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET6_FREQ_PSNAME", presetName).commit();
                return;
            case 12:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET1_FREQ_PSNAME", presetName).commit();
                return;
            case 13:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET2_FREQ_PSNAME", presetName).commit();
                return;
            case 14:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET3_FREQ_PSNAME", presetName).commit();
                return;
            case 15:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET4_FREQ_PSNAME", presetName).commit();
                return;
            case 16:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET5_FREQ_PSNAME", presetName).commit();
                return;
            case 17:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET6_FREQ_PSNAME", presetName).commit();
                return;
            // An index of 18 or more that still fits the array is updated and reported but never
            // stored, so restorefromMemory will not bring it back.
            default:
                return;
        }
    }

    /**
     * Writes the area and the full state of all five bands. There are 47 values: 7 global settings
     * plus 5 bands times 8 values (preset index, six preset frequencies and the current
     * frequency). The FM parameter names cover bands 0 to 2 and the AM names cover bands 3 to 4.
     */
    public void init(int areaValue, int bandIndex, int rdsEnable, int afEnable, int taEnable, int ptyEnable, int isLocEnable, int band0PresetIndex, int band0PresetFM1Freq, int band0PresetFM2Freq, int band0PresetFM3Freq, int band0PresetFM4Freq, int band0PresetFM5Freq, int band0PresetFM6Freq, int band0CurrentFreq, int band1PresetIndex, int band1PresetFM1Freq, int band1PresetFM2Freq, int band1PresetFM3Freq, int band1PresetFM4Freq, int band1PresetFM5Freq, int band1PresetFM6Freq, int band1CurrentFreq, int band2PresetIndex, int band2PresetFM1Freq, int band2PresetFM2Freq, int band2PresetFM3Freq, int band2PresetFM4Freq, int band2PresetFM5Freq, int band2PresetFM6Freq, int band2CurrentFreq, int band3PresetIndex, int band3PresetAM1Freq, int band3PresetAM2Freq, int band3PresetAM3Freq, int band3PresetAM4Freq, int band3PresetAM5Freq, int band3PresetAM6Freq, int band3CurrentFreq, int band4PresetIndex, int band4PresetAM1Freq, int band4PresetAM2Freq, int band4PresetAM3Freq, int band4PresetAM4Freq, int band4PresetAM5Freq, int band4PresetAM6Freq, int band4CurrentFreq) {
        // All values go through one editor and one commit, so the change is applied as a single
        // atomic update. The commit blocks the calling thread until it is written, and its boolean
        // result is not checked.
        this.mSharedPreferences.edit().putInt("KEY_AREA", areaValue).putInt("KEY_BAND_INDEX", bandIndex).putInt("KEY_RDS_ENABLE", rdsEnable).putInt("KEY_AF_ENABLE", afEnable).putInt("KEY_TA_ENABLE", taEnable).putInt("KEY_PTY_ENABLE", ptyEnable).putInt("KEY_ISLOC_ENABLE", isLocEnable).putInt("KEY_BAND0_PRESET_INDEX", band0PresetIndex).putInt("KEY_BAND1_PRESET_INDEX", band1PresetIndex).putInt("KEY_BAND2_PRESET_INDEX", band2PresetIndex).putInt("KEY_BAND3_PRESET_INDEX", band3PresetIndex).putInt("KEY_BAND4_PRESET_INDEX", band4PresetIndex).putInt("KEY_BAND0_PRESET1_FREQ", band0PresetFM1Freq).putInt("KEY_BAND0_PRESET2_FREQ", band0PresetFM2Freq).putInt("KEY_BAND0_PRESET3_FREQ", band0PresetFM3Freq).putInt("KEY_BAND0_PRESET4_FREQ", band0PresetFM4Freq).putInt("KEY_BAND0_PRESET5_FREQ", band0PresetFM5Freq).putInt("KEY_BAND0_PRESET6_FREQ", band0PresetFM6Freq).putInt("KEY_BAND1_PRESET1_FREQ", band1PresetFM1Freq).putInt("KEY_BAND1_PRESET2_FREQ", band1PresetFM2Freq).putInt("KEY_BAND1_PRESET3_FREQ", band1PresetFM3Freq).putInt("KEY_BAND1_PRESET4_FREQ", band1PresetFM4Freq).putInt("KEY_BAND1_PRESET5_FREQ", band1PresetFM5Freq).putInt("KEY_BAND1_PRESET6_FREQ", band1PresetFM6Freq).putInt("KEY_BAND2_PRESET1_FREQ", band2PresetFM1Freq).putInt("KEY_BAND2_PRESET2_FREQ", band2PresetFM2Freq).putInt("KEY_BAND2_PRESET3_FREQ", band2PresetFM3Freq).putInt("KEY_BAND2_PRESET4_FREQ", band2PresetFM4Freq).putInt("KEY_BAND2_PRESET5_FREQ", band2PresetFM5Freq).putInt("KEY_BAND2_PRESET6_FREQ", band2PresetFM6Freq).putInt("KEY_BAND3_PRESET1_FREQ", band3PresetAM1Freq).putInt("KEY_BAND3_PRESET2_FREQ", band3PresetAM2Freq).putInt("KEY_BAND3_PRESET3_FREQ", band3PresetAM3Freq).putInt("KEY_BAND3_PRESET4_FREQ", band3PresetAM4Freq).putInt("KEY_BAND3_PRESET5_FREQ", band3PresetAM5Freq).putInt("KEY_BAND3_PRESET6_FREQ", band3PresetAM6Freq).putInt("KEY_BAND4_PRESET1_FREQ", band4PresetAM1Freq).putInt("KEY_BAND4_PRESET2_FREQ", band4PresetAM2Freq).putInt("KEY_BAND4_PRESET3_FREQ", band4PresetAM3Freq).putInt("KEY_BAND4_PRESET4_FREQ", band4PresetAM4Freq).putInt("KEY_BAND4_PRESET5_FREQ", band4PresetAM5Freq).putInt("KEY_BAND4_PRESET6_FREQ", band4PresetAM6Freq).putInt("KEY_BAND0_CURRENT_FREQ", band0CurrentFreq).putInt("KEY_BAND1_CURRENT_FREQ", band1CurrentFreq).putInt("KEY_BAND2_CURRENT_FREQ", band2CurrentFreq).putInt("KEY_BAND3_CURRENT_FREQ", band3CurrentFreq).putInt("KEY_BAND4_CURRENT_FREQ", band4CurrentFreq).commit();
    }

    /**
     * Loads every saved setting except the area into the singletons. It then sets Radio.Freq,
     * MinFreq, MaxFreq, Step and SeekStep for the restored band. BHDArea and Radio.Area must
     * already be set up for the area, because the limits are copied from them.
     */
    public void restorefromMemory() {
        // Every missing key reads as 0. On first run this gives band 0 with all frequencies and
        // flags at 0.
        DigtalRadio7786.getInstance().Radio.CurrentBand = this.mSharedPreferences.getInt("KEY_BAND_INDEX", 0);
        // These cross-named reads mirror the pairing in resavetoMemory: KEY_RDS_ENABLE goes to
        // F_AFEnable and KEY_AF_ENABLE goes to F_AF_Strategy_Enable.
        RDS.getInstance().F_AFEnable = this.mSharedPreferences.getInt("KEY_RDS_ENABLE", 0);
        RDS.getInstance().F_AF_Strategy_Enable = this.mSharedPreferences.getInt("KEY_AF_ENABLE", 0);
        RDS.getInstance().F_TAEnable = this.mSharedPreferences.getInt("KEY_TA_ENABLE", 0);
        RDS.getInstance().F_PTYEnable = this.mSharedPreferences.getInt("KEY_PTY_ENABLE", 0);
        DigtalRadio7786.getInstance().Radio.F_LocDx = this.mSharedPreferences.getInt("KEY_ISLOC_ENABLE", 0);
        // Band keys 0 to 2 fill FMBand[0..2] in order.
        DigtalRadio7786.getInstance().Radio.FMBand[0].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND0_PRESET_INDEX", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET1_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET2_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET3_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET4_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET5_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET6_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[0].BandFreq = this.mSharedPreferences.getInt("KEY_BAND0_CURRENT_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND1_PRESET_INDEX", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET1_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET2_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET3_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET4_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET5_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET6_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[1].BandFreq = this.mSharedPreferences.getInt("KEY_BAND1_CURRENT_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND2_PRESET_INDEX", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET1_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET2_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET3_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET4_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET5_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET6_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.FMBand[2].BandFreq = this.mSharedPreferences.getInt("KEY_BAND2_CURRENT_FREQ", 0);
        // Band keys 3 and 4 fill AMBand[0] and AMBand[1].
        DigtalRadio7786.getInstance().Radio.AMBand[0].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND3_PRESET_INDEX", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET1_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET2_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET3_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET4_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET5_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET6_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[0].BandFreq = this.mSharedPreferences.getInt("KEY_BAND3_CURRENT_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND4_PRESET_INDEX", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET1_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET2_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET3_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET4_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET5_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET6_FREQ", 0);
        DigtalRadio7786.getInstance().Radio.AMBand[1].BandFreq = this.mSharedPreferences.getInt("KEY_BAND4_CURRENT_FREQ", 0);
        // Picks FM or AM from the band number. For example, a saved band 1 sets FmIdx to 1, and
        // Freq becomes FMBand[1].BandFreq, which is the value of KEY_BAND1_CURRENT_FREQ.
        if (DigtalRadio7786.getInstance().Radio.CurrentBand < 3) {
            DigtalRadio7786.getInstance().FmIdx = DigtalRadio7786.getInstance().Radio.CurrentBand;
            DigtalRadio7786.getInstance().Radio.Freq = DigtalRadio7786.getInstance().Radio.FMBand[DigtalRadio7786.getInstance().FmIdx].BandFreq;
            // The FM limits come from the area table and are the same for all three FM bands,
            // except for the OIRT case below.
            DigtalRadio7786.getInstance().Radio.MaxFreq = DigtalRadio7786.getInstance().BHDArea.FMMaxFreq;
            DigtalRadio7786.getInstance().Radio.MinFreq = DigtalRadio7786.getInstance().BHDArea.FMMinFreq;
            DigtalRadio7786.getInstance().Radio.Step = DigtalRadio7786.getInstance().BHDArea.FMStep;
            DigtalRadio7786.getInstance().Radio.SeekStep = DigtalRadio7786.getInstance().BHDArea.FMSeekStep;
            // Only band 2 switches to the OIRT range, and only when the loaded area is AREA_OIRT.
            // Bands 0 and 1 keep the standard FM limits even in that area.
            if (DigtalRadio7786.getInstance().Radio.CurrentBand == 2 && DigtalRadio7786.getInstance().Radio.Area == Radio7707Area.AREA_OIRT) {
                DigtalRadio7786.getInstance().Radio.MaxFreq = DigtalRadio7786.getInstance().BHDArea.FMMaxFreqOirt;
                DigtalRadio7786.getInstance().Radio.MinFreq = DigtalRadio7786.getInstance().BHDArea.FMMinFreqOirt;
                DigtalRadio7786.getInstance().Radio.Step = DigtalRadio7786.getInstance().BHDArea.FMStepOirt;
                // In the OIRT range the seek step equals the tuning step, FMStepOirt, rather than
                // a separate seek step.
                DigtalRadio7786.getInstance().Radio.SeekStep = DigtalRadio7786.getInstance().BHDArea.FMStepOirt;
            }
        } else {
            // The AM index is the band minus 3. For example, band 4 gives AmIdx 1, so Freq becomes
            // AMBand[1].BandFreq from KEY_BAND4_CURRENT_FREQ.
            DigtalRadio7786.getInstance().AmIdx = DigtalRadio7786.getInstance().Radio.CurrentBand - 3;
            DigtalRadio7786.getInstance().Radio.Freq = DigtalRadio7786.getInstance().Radio.AMBand[DigtalRadio7786.getInstance().AmIdx].BandFreq;
            // Both AM bands use the MW limits, and SeekStep equals the MW tuning step.
            DigtalRadio7786.getInstance().Radio.MaxFreq = DigtalRadio7786.getInstance().BHDArea.AMMaxFreqMW;
            DigtalRadio7786.getInstance().Radio.MinFreq = DigtalRadio7786.getInstance().BHDArea.AMMinFreqMW;
            DigtalRadio7786.getInstance().Radio.Step = DigtalRadio7786.getInstance().BHDArea.AMStepMW;
            DigtalRadio7786.getInstance().Radio.SeekStep = DigtalRadio7786.getInstance().BHDArea.AMStepMW;
        }
        // The 18 FM preset names are loaded after the band setup and default to "". They are only
        // assigned here and not reported, unlike in resetpresetName.
        DigtalRadio7786.getInstance().Radio.presetlistName[0] = this.mSharedPreferences.getString("KEY_BAND0_PRESET1_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[1] = this.mSharedPreferences.getString("KEY_BAND0_PRESET2_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[2] = this.mSharedPreferences.getString("KEY_BAND0_PRESET3_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[3] = this.mSharedPreferences.getString("KEY_BAND0_PRESET4_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[4] = this.mSharedPreferences.getString("KEY_BAND0_PRESET5_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[5] = this.mSharedPreferences.getString("KEY_BAND0_PRESET6_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[6] = this.mSharedPreferences.getString("KEY_BAND1_PRESET1_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[7] = this.mSharedPreferences.getString("KEY_BAND1_PRESET2_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[8] = this.mSharedPreferences.getString("KEY_BAND1_PRESET3_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[9] = this.mSharedPreferences.getString("KEY_BAND1_PRESET4_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[10] = this.mSharedPreferences.getString("KEY_BAND1_PRESET5_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[11] = this.mSharedPreferences.getString("KEY_BAND1_PRESET6_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[12] = this.mSharedPreferences.getString("KEY_BAND2_PRESET1_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[13] = this.mSharedPreferences.getString("KEY_BAND2_PRESET2_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[14] = this.mSharedPreferences.getString("KEY_BAND2_PRESET3_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[15] = this.mSharedPreferences.getString("KEY_BAND2_PRESET4_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[16] = this.mSharedPreferences.getString("KEY_BAND2_PRESET5_FREQ_PSNAME", "");
        DigtalRadio7786.getInstance().Radio.presetlistName[17] = this.mSharedPreferences.getString("KEY_BAND2_PRESET6_FREQ_PSNAME", "");
    }
}
