/*
 * Saves the tuner state held by DigtalRadio6686.getInstance() and RDS.getInstance() into one
 * Android SharedPreferences file, and loads it back. The saved state is the selected band, the
 * RDS, AF, TA, PTY and local/distance flags, and, for each of five bands, a preset index, six
 * preset frequencies and a current frequency. resavetoMemory collects the live values and passes
 * them to init, which writes them all in one editor commit; restorefromMemory reads the same keys
 * back into the objects and then sets the active frequency, limits and step from the restored
 * band. Preset station names exist only for the three FM bands: they sit in an 18-slot
 * presetlistName list that resetpresetName changes, stores and reports. Smaller save/get pairs
 * keep single values, some under keys that the bulk save and restore never touch, and every write
 * uses commit, which finishes before the method returns.
 */
package com.solvatro.midware.radio._6686;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Radio6686DataMemory {
    /**
     * Written by init and save_AreaValue and read by getMemory_AreaValue; restorefromMemory does
     * not read it and takes the area from Radio.Area instead.
     */
    private static final String KEY_AREA = "KEY_AREA";
    /**
     * Key naming follows restorefromMemory: BAND0 to BAND2 map to FMBand[0] to FMBand[2], BAND3
     * and BAND4 map to AMBand[0] and AMBand[1], and PRESETn maps to MemFreq[n-1].
     */
    private static final String KEY_BAND0_CURRENT_FREQ = "KEY_BAND0_CURRENT_FREQ";
    private static final String KEY_BAND0_PRESET1_FREQ = "KEY_BAND0_PRESET1_FREQ";
    /**
     * A station-name key maps to presetlistName slot band*6 + (preset-1); for example,
     * KEY_BAND1_PRESET3_FREQ_PSNAME is slot 1*6 + 2 = 8.
     */
    private static final String KEY_BAND0_PRESET1_FREQ_PSNAME = "KEY_BAND0_PRESET1_FREQ_PSNAME";
    private static final String KEY_BAND0_PRESET2_FREQ = "KEY_BAND0_PRESET2_FREQ";
    private static final String KEY_BAND0_PRESET2_FREQ_PSNAME = "KEY_BAND0_PRESET2_FREQ_PSNAME";
    private static final String KEY_BAND0_PRESET3_FREQ = "KEY_BAND0_PRESET3_FREQ";
    private static final String KEY_BAND0_PRESET3_FREQ_PSNAME = "KEY_BAND0_PRESET3_FREQ_PSNAME";
    private static final String KEY_BAND0_PRESET4_FREQ = "KEY_BAND0_PRESET4_FREQ";
    private static final String KEY_BAND0_PRESET4_FREQ_PSNAME = "KEY_BAND0_PRESET4_FREQ_PSNAME";
    private static final String KEY_BAND0_PRESET5_FREQ = "KEY_BAND0_PRESET5_FREQ";
    private static final String KEY_BAND0_PRESET5_FREQ_PSNAME = "KEY_BAND0_PRESET5_FREQ_PSNAME";
    private static final String KEY_BAND0_PRESET6_FREQ = "KEY_BAND0_PRESET6_FREQ";
    private static final String KEY_BAND0_PRESET6_FREQ_PSNAME = "KEY_BAND0_PRESET6_FREQ_PSNAME";
    /**
     * PRESET_INDEX keys hold each band's CurrentMem, the selected preset within that band.
     */
    private static final String KEY_BAND0_PRESET_INDEX = "KEY_BAND0_PRESET_INDEX";
    private static final String KEY_BAND1_CURRENT_FREQ = "KEY_BAND1_CURRENT_FREQ";
    private static final String KEY_BAND1_PRESET1_FREQ = "KEY_BAND1_PRESET1_FREQ";
    private static final String KEY_BAND1_PRESET1_FREQ_PSNAME = "KEY_BAND1_PRESET1_FREQ_PSNAME";
    private static final String KEY_BAND1_PRESET2_FREQ = "KEY_BAND1_PRESET2_FREQ";
    private static final String KEY_BAND1_PRESET2_FREQ_PSNAME = "KEY_BAND1_PRESET2_FREQ_PSNAME";
    private static final String KEY_BAND1_PRESET3_FREQ = "KEY_BAND1_PRESET3_FREQ";
    private static final String KEY_BAND1_PRESET3_FREQ_PSNAME = "KEY_BAND1_PRESET3_FREQ_PSNAME";
    private static final String KEY_BAND1_PRESET4_FREQ = "KEY_BAND1_PRESET4_FREQ";
    private static final String KEY_BAND1_PRESET4_FREQ_PSNAME = "KEY_BAND1_PRESET4_FREQ_PSNAME";
    private static final String KEY_BAND1_PRESET5_FREQ = "KEY_BAND1_PRESET5_FREQ";
    private static final String KEY_BAND1_PRESET5_FREQ_PSNAME = "KEY_BAND1_PRESET5_FREQ_PSNAME";
    private static final String KEY_BAND1_PRESET6_FREQ = "KEY_BAND1_PRESET6_FREQ";
    private static final String KEY_BAND1_PRESET6_FREQ_PSNAME = "KEY_BAND1_PRESET6_FREQ_PSNAME";
    private static final String KEY_BAND1_PRESET_INDEX = "KEY_BAND1_PRESET_INDEX";
    private static final String KEY_BAND2_CURRENT_FREQ = "KEY_BAND2_CURRENT_FREQ";
    private static final String KEY_BAND2_PRESET1_FREQ = "KEY_BAND2_PRESET1_FREQ";
    private static final String KEY_BAND2_PRESET1_FREQ_PSNAME = "KEY_BAND2_PRESET1_FREQ_PSNAME";
    private static final String KEY_BAND2_PRESET2_FREQ = "KEY_BAND2_PRESET2_FREQ";
    private static final String KEY_BAND2_PRESET2_FREQ_PSNAME = "KEY_BAND2_PRESET2_FREQ_PSNAME";
    private static final String KEY_BAND2_PRESET3_FREQ = "KEY_BAND2_PRESET3_FREQ";
    private static final String KEY_BAND2_PRESET3_FREQ_PSNAME = "KEY_BAND2_PRESET3_FREQ_PSNAME";
    private static final String KEY_BAND2_PRESET4_FREQ = "KEY_BAND2_PRESET4_FREQ";
    private static final String KEY_BAND2_PRESET4_FREQ_PSNAME = "KEY_BAND2_PRESET4_FREQ_PSNAME";
    private static final String KEY_BAND2_PRESET5_FREQ = "KEY_BAND2_PRESET5_FREQ";
    private static final String KEY_BAND2_PRESET5_FREQ_PSNAME = "KEY_BAND2_PRESET5_FREQ_PSNAME";
    private static final String KEY_BAND2_PRESET6_FREQ = "KEY_BAND2_PRESET6_FREQ";
    private static final String KEY_BAND2_PRESET6_FREQ_PSNAME = "KEY_BAND2_PRESET6_FREQ_PSNAME";
    private static final String KEY_BAND2_PRESET_INDEX = "KEY_BAND2_PRESET_INDEX";
    /**
     * BAND3 and BAND4 have no PSNAME keys, so station names are never stored for the AM presets.
     */
    private static final String KEY_BAND3_CURRENT_FREQ = "KEY_BAND3_CURRENT_FREQ";
    private static final String KEY_BAND3_PRESET1_FREQ = "KEY_BAND3_PRESET1_FREQ";
    private static final String KEY_BAND3_PRESET2_FREQ = "KEY_BAND3_PRESET2_FREQ";
    private static final String KEY_BAND3_PRESET3_FREQ = "KEY_BAND3_PRESET3_FREQ";
    private static final String KEY_BAND3_PRESET4_FREQ = "KEY_BAND3_PRESET4_FREQ";
    private static final String KEY_BAND3_PRESET5_FREQ = "KEY_BAND3_PRESET5_FREQ";
    private static final String KEY_BAND3_PRESET6_FREQ = "KEY_BAND3_PRESET6_FREQ";
    private static final String KEY_BAND3_PRESET_INDEX = "KEY_BAND3_PRESET_INDEX";
    private static final String KEY_BAND4_CURRENT_FREQ = "KEY_BAND4_CURRENT_FREQ";
    private static final String KEY_BAND4_PRESET1_FREQ = "KEY_BAND4_PRESET1_FREQ";
    private static final String KEY_BAND4_PRESET2_FREQ = "KEY_BAND4_PRESET2_FREQ";
    private static final String KEY_BAND4_PRESET3_FREQ = "KEY_BAND4_PRESET3_FREQ";
    private static final String KEY_BAND4_PRESET4_FREQ = "KEY_BAND4_PRESET4_FREQ";
    private static final String KEY_BAND4_PRESET5_FREQ = "KEY_BAND4_PRESET5_FREQ";
    private static final String KEY_BAND4_PRESET6_FREQ = "KEY_BAND4_PRESET6_FREQ";
    private static final String KEY_BAND4_PRESET_INDEX = "KEY_BAND4_PRESET_INDEX";
    /**
     * Stores Radio.CurrentBand as 0 to 4; values 0 to 2 select FM and 3 and 4 select AM in
     * restorefromMemory.
     */
    private static final String KEY_BAND_INDEX = "KEY_BAND_INDEX";
    /**
     * KEY_AF_ENABLE holds F_AF_Strategy_Enable, while F_AFEnable is kept under KEY_RDS_ENABLE;
     * init and restorefromMemory both use this pairing, so changing one side needs the same change
     * on the other.
     */
    private static final String KEY_AF_ENABLE = "KEY_AF_ENABLE";
    private static final String KEY_ISLOC_ENABLE = "KEY_ISLOC_ENABLE";
    /**
     * Holds one free string that only saveObject writes and only getObject reads.
     */
    private static final String KEY_OBJECT = "KEY_OBJECT";
    private static final String KEY_PTY_ENABLE = "KEY_PTY_ENABLE";
    private static final String KEY_RDS_ENABLE = "KEY_RDS_ENABLE";
    private static final String KEY_TA_ENABLE = "KEY_TA_ENABLE";
    /**
     * Same text as the literal passed to getSharedPreferences in the constructor; if only one of
     * them is changed, the data ends up split across two files.
     */
    public static final String RADIO_SHARED_NAME = "radio_data_6686";
    /**
     * Prefix for every log tag in this class; a method name is appended to it.
     */
    public static final String TAG = Radio6686DataMemory.class.getSimpleName();
    /**
     * Used only in the constructor to open the preferences file.
     */
    private Context mContext;
    /**
     * Every method reads and writes through this single preferences instance.
     */
    private SharedPreferences mSharedPreferences;

    public Radio6686DataMemory(Context context) {
        this.mContext = context;
        // Mode 0 is Context.MODE_PRIVATE, so only the calling app can open the file.
        this.mSharedPreferences = this.mContext.getSharedPreferences("radio_data_6686", 0);
    }

    /**
     * Reads every value live at call time and passes it positionally to init. All 47 arguments are
     * int, so a swapped pair still compiles and silently stores values under the wrong keys. Each
     * band supplies CurrentMem, then MemFreq[0] to MemFreq[5], then BandFreq, in the order of
     * init's parameters.
     */
    public void resavetoMemory() {
        DigtalRadio6686.getInstance();
        init(DigtalRadio6686.current_area_id, DigtalRadio6686.getInstance().Radio.CurrentBand, RDS.getInstance().F_AFEnable, RDS.getInstance().F_AF_Strategy_Enable, RDS.getInstance().F_TAEnable, RDS.getInstance().F_PTYEnable, DigtalRadio6686.getInstance().Radio.F_LocDx, DigtalRadio6686.getInstance().Radio.FMBand[0].CurrentMem, DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[0], DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[1], DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[2], DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[3], DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[4], DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[5], DigtalRadio6686.getInstance().Radio.FMBand[0].BandFreq, DigtalRadio6686.getInstance().Radio.FMBand[1].CurrentMem, DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[0], DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[1], DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[2], DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[3], DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[4], DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[5], DigtalRadio6686.getInstance().Radio.FMBand[1].BandFreq, DigtalRadio6686.getInstance().Radio.FMBand[2].CurrentMem, DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[0], DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[1], DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[2], DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[3], DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[4], DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[5], DigtalRadio6686.getInstance().Radio.FMBand[2].BandFreq, DigtalRadio6686.getInstance().Radio.AMBand[0].CurrentMem, DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[0], DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[1], DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[2], DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[3], DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[4], DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[5], DigtalRadio6686.getInstance().Radio.AMBand[0].BandFreq, DigtalRadio6686.getInstance().Radio.AMBand[1].CurrentMem, DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[0], DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[1], DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[2], DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[3], DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[4], DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[5], DigtalRadio6686.getInstance().Radio.AMBand[1].BandFreq);
    }

    /**
     * A missing key reads as 0, so on first use this restores band 0 with every preset and current
     * frequency at 0 and every flag off. The area is not read here: the frequency limits come from
     * Radio.Area and BHDArea as they stand, so both must be set before this call. Flag_AFS_Mute,
     * dx_flag1 and the rds_flag keys are not reloaded here.
     */
    public void restorefromMemory() {
        DigtalRadio6686.getInstance().Radio.CurrentBand = this.mSharedPreferences.getInt("KEY_BAND_INDEX", 0);
        // The value under KEY_RDS_ENABLE goes into F_AFEnable; savey_key_rds_enable also writes
        // this key, as 1 or 0.
        RDS.getInstance().F_AFEnable = this.mSharedPreferences.getInt("KEY_RDS_ENABLE", 0);
        RDS.getInstance().F_AF_Strategy_Enable = this.mSharedPreferences.getInt("KEY_AF_ENABLE", 0);
        RDS.getInstance().F_TAEnable = this.mSharedPreferences.getInt("KEY_TA_ENABLE", 0);
        RDS.getInstance().F_PTYEnable = this.mSharedPreferences.getInt("KEY_PTY_ENABLE", 0);
        DigtalRadio6686.getInstance().Radio.F_LocDx = this.mSharedPreferences.getInt("KEY_ISLOC_ENABLE", 0);
        // All band fields are loaded before the band branch below, because that branch reads
        // BandFreq of the restored band.
        DigtalRadio6686.getInstance().Radio.FMBand[0].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND0_PRESET_INDEX", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET1_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET2_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET3_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET4_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET5_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET6_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[0].BandFreq = this.mSharedPreferences.getInt("KEY_BAND0_CURRENT_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND1_PRESET_INDEX", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET1_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET2_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET3_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET4_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET5_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET6_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[1].BandFreq = this.mSharedPreferences.getInt("KEY_BAND1_CURRENT_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND2_PRESET_INDEX", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET1_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET2_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET3_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET4_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET5_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET6_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.FMBand[2].BandFreq = this.mSharedPreferences.getInt("KEY_BAND2_CURRENT_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND3_PRESET_INDEX", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET1_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET2_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET3_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET4_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET5_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET6_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[0].BandFreq = this.mSharedPreferences.getInt("KEY_BAND3_CURRENT_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND4_PRESET_INDEX", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET1_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET2_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET3_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET4_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET5_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET6_FREQ", 0);
        DigtalRadio6686.getInstance().Radio.AMBand[1].BandFreq = this.mSharedPreferences.getInt("KEY_BAND4_CURRENT_FREQ", 0);
        // bands 0-2 are FM, bands 3-4 are AM
        if (DigtalRadio6686.getInstance().Radio.CurrentBand < 3) {
            // Example: CurrentBand 1 sets FmIdx to 1 and Freq to FMBand[1].BandFreq, with the FM
            // limits and steps. A negative stored band also takes this branch, and
            // FMBand[negative] throws ArrayIndexOutOfBoundsException.
            DigtalRadio6686.getInstance().FmIdx = DigtalRadio6686.getInstance().Radio.CurrentBand;
            DigtalRadio6686.getInstance().Radio.Freq = DigtalRadio6686.getInstance().Radio.FMBand[DigtalRadio6686.getInstance().FmIdx].BandFreq;
            DigtalRadio6686.getInstance().Radio.MaxFreq = DigtalRadio6686.getInstance().BHDArea.FMMaxFreq;
            DigtalRadio6686.getInstance().Radio.MinFreq = DigtalRadio6686.getInstance().BHDArea.FMMinFreq;
            DigtalRadio6686.getInstance().Radio.Step = DigtalRadio6686.getInstance().BHDArea.FMStep;
            DigtalRadio6686.getInstance().Radio.SeekStep = DigtalRadio6686.getInstance().BHDArea.FMSeekStep;
            // Only band 2 in the OIRT area switches to the Oirt limits; in that case SeekStep gets
            // FMStepOirt, the same value as Step.
            if (DigtalRadio6686.getInstance().Radio.CurrentBand == 2 && DigtalRadio6686.getInstance().Radio.Area == DigtalRadio6686.AREA_OIRT) {
                DigtalRadio6686.getInstance().Radio.MaxFreq = DigtalRadio6686.getInstance().BHDArea.FMMaxFreqOirt;
                DigtalRadio6686.getInstance().Radio.MinFreq = DigtalRadio6686.getInstance().BHDArea.FMMinFreqOirt;
                DigtalRadio6686.getInstance().Radio.Step = DigtalRadio6686.getInstance().BHDArea.FMStepOirt;
                DigtalRadio6686.getInstance().Radio.SeekStep = DigtalRadio6686.getInstance().BHDArea.FMStepOirt;
            }
        } else {
            // Example: CurrentBand 4 sets AmIdx to 4 - 3 = 1 and reads AMBand[1].BandFreq. Both AM
            // bands use the MW limits, and Step and SeekStep both get AMStepMW.
            DigtalRadio6686.getInstance().AmIdx = DigtalRadio6686.getInstance().Radio.CurrentBand - 3;
            DigtalRadio6686.getInstance().Radio.Freq = DigtalRadio6686.getInstance().Radio.AMBand[DigtalRadio6686.getInstance().AmIdx].BandFreq;
            DigtalRadio6686.getInstance().Radio.MaxFreq = DigtalRadio6686.getInstance().BHDArea.AMMaxFreqMW;
            DigtalRadio6686.getInstance().Radio.MinFreq = DigtalRadio6686.getInstance().BHDArea.AMMinFreqMW;
            DigtalRadio6686.getInstance().Radio.Step = DigtalRadio6686.getInstance().BHDArea.AMStepMW;
            DigtalRadio6686.getInstance().Radio.SeekStep = DigtalRadio6686.getInstance().BHDArea.AMStepMW;
        }
        // All 18 FM station names are loaded whatever the active band is; a missing key loads as
        // an empty string.
        DigtalRadio6686.getInstance().Radio.presetlistName[0] = this.mSharedPreferences.getString("KEY_BAND0_PRESET1_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[1] = this.mSharedPreferences.getString("KEY_BAND0_PRESET2_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[2] = this.mSharedPreferences.getString("KEY_BAND0_PRESET3_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[3] = this.mSharedPreferences.getString("KEY_BAND0_PRESET4_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[4] = this.mSharedPreferences.getString("KEY_BAND0_PRESET5_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[5] = this.mSharedPreferences.getString("KEY_BAND0_PRESET6_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[6] = this.mSharedPreferences.getString("KEY_BAND1_PRESET1_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[7] = this.mSharedPreferences.getString("KEY_BAND1_PRESET2_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[8] = this.mSharedPreferences.getString("KEY_BAND1_PRESET3_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[9] = this.mSharedPreferences.getString("KEY_BAND1_PRESET4_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[10] = this.mSharedPreferences.getString("KEY_BAND1_PRESET5_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[11] = this.mSharedPreferences.getString("KEY_BAND1_PRESET6_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[12] = this.mSharedPreferences.getString("KEY_BAND2_PRESET1_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[13] = this.mSharedPreferences.getString("KEY_BAND2_PRESET2_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[14] = this.mSharedPreferences.getString("KEY_BAND2_PRESET3_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[15] = this.mSharedPreferences.getString("KEY_BAND2_PRESET4_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[16] = this.mSharedPreferences.getString("KEY_BAND2_PRESET5_FREQ_PSNAME", "");
        DigtalRadio6686.getInstance().Radio.presetlistName[17] = this.mSharedPreferences.getString("KEY_BAND2_PRESET6_FREQ_PSNAME", "");
    }

    /**
     * Stores true as 1 and false as 0, then logs the value read back through
     * getmemory_key_rds_enable, which reads the store again after the commit.
     */
    public void savey_key_rds_enable(boolean key_rds_enable) {
        SolvatroLog.d(TAG + "savey_key_rds_enable", key_rds_enable + "");
        SharedPreferences.Editor edit = this.mSharedPreferences.edit();
        edit.putInt(KEY_RDS_ENABLE, key_rds_enable ? 1 : 0).commit();
        SolvatroLog.d(TAG + "savey_key_rds_enable22", getmemory_key_rds_enable() + "");
    }

    /**
     * Any non-zero stored int counts as enabled, so 2 returns true; a missing key returns false.
     * The store is read twice, once for the log and once for the test.
     */
    public boolean getmemory_key_rds_enable() {
        boolean bool = false;
        StringBuilder result = new StringBuilder().append(TAG).append("getmemory_key_rds_enable");
        SolvatroLog.d(result.toString(), this.mSharedPreferences.getInt(KEY_RDS_ENABLE, 0) + "");
        if (this.mSharedPreferences.getInt(KEY_RDS_ENABLE, 0) != 0) {
            bool = true;
        }
        return bool;
    }

    /**
     * Despite its name, this overwrites every band, preset and flag key with the given arguments
     * in one chained editor and a single commit, so the whole set is written together. The
     * *CurrentFreq arguments go to the *_CURRENT_FREQ keys, which restorefromMemory loads into
     * BandFreq. Station names and the separately saved flags are left untouched.
     */
    public void init(int Area, int CurrentBand, int F_AFEnable, int F_AF_Strategy_Enable, int F_TAEnable, int F_PTYEnable, int F_LocDx, int FMBand0CurrentMem, int FMBand0MemFreq0, int FMBand0MemFreq1, int FMBand0MemFreq2, int FMBand0MemFreq3, int FMBand0MemFreq4, int FMBand0MemFreq5, int FMBand0CurrentFreq, int FMBand1CurrentMem, int FMBand1MemFreq0, int FMBand1MemFreq1, int FMBand1MemFreq2, int FMBand1MemFreq3, int FMBand1MemFreq4, int FMBand1MemFreq5, int FMBand1CurrentFreq, int FMBand2CurrentMem, int FMBand2MemFreq0, int FMBand2MemFreq1, int FMBand2MemFreq2, int FMBand2MemFreq3, int FMBand2MemFreq4, int FMBand2MemFreq5, int FMBand2CurrentFreq, int AMBand0CurrentMem, int AMBand0MemFreq0, int AMBand0MemFreq1, int AMBand0MemFreq2, int AMBand0MemFreq3, int AMBand0MemFreq4, int AMBand0MemFreq5, int AMBand0CurrentFreq, int AMBand1CurrentMem, int AMBand1MemFreq0, int AMBand1MemFreq1, int AMBand1MemFreq2, int AMBand1MemFreq3, int AMBand1MemFreq4, int AMBand1MemFreq5, int AMBand1CurrentFreq) {
        this.mSharedPreferences.edit().putInt(KEY_AREA, Area).putInt(KEY_BAND_INDEX, CurrentBand).putInt(KEY_RDS_ENABLE, F_AFEnable).putInt(KEY_AF_ENABLE, F_AF_Strategy_Enable).putInt(KEY_TA_ENABLE, F_TAEnable).putInt(KEY_PTY_ENABLE, F_PTYEnable).putInt(KEY_ISLOC_ENABLE, F_LocDx).putInt(KEY_BAND0_PRESET_INDEX, FMBand0CurrentMem).putInt(KEY_BAND1_PRESET_INDEX, FMBand1CurrentMem).putInt(KEY_BAND2_PRESET_INDEX, FMBand2CurrentMem).putInt(KEY_BAND3_PRESET_INDEX, AMBand0CurrentMem).putInt(KEY_BAND4_PRESET_INDEX, AMBand1CurrentMem).putInt(KEY_BAND0_PRESET1_FREQ, FMBand0MemFreq0).putInt(KEY_BAND0_PRESET2_FREQ, FMBand0MemFreq1).putInt(KEY_BAND0_PRESET3_FREQ, FMBand0MemFreq2).putInt(KEY_BAND0_PRESET4_FREQ, FMBand0MemFreq3).putInt(KEY_BAND0_PRESET5_FREQ, FMBand0MemFreq4).putInt(KEY_BAND0_PRESET6_FREQ, FMBand0MemFreq5).putInt(KEY_BAND1_PRESET1_FREQ, FMBand1MemFreq0).putInt(KEY_BAND1_PRESET2_FREQ, FMBand1MemFreq1).putInt(KEY_BAND1_PRESET3_FREQ, FMBand1MemFreq2).putInt(KEY_BAND1_PRESET4_FREQ, FMBand1MemFreq3).putInt(KEY_BAND1_PRESET5_FREQ, FMBand1MemFreq4).putInt(KEY_BAND1_PRESET6_FREQ, FMBand1MemFreq5).putInt(KEY_BAND2_PRESET1_FREQ, FMBand2MemFreq0).putInt(KEY_BAND2_PRESET2_FREQ, FMBand2MemFreq1).putInt(KEY_BAND2_PRESET3_FREQ, FMBand2MemFreq2).putInt(KEY_BAND2_PRESET4_FREQ, FMBand2MemFreq3).putInt(KEY_BAND2_PRESET5_FREQ, FMBand2MemFreq4).putInt(KEY_BAND2_PRESET6_FREQ, FMBand2MemFreq5).putInt(KEY_BAND3_PRESET1_FREQ, AMBand0MemFreq0).putInt(KEY_BAND3_PRESET2_FREQ, AMBand0MemFreq1).putInt(KEY_BAND3_PRESET3_FREQ, AMBand0MemFreq2).putInt(KEY_BAND3_PRESET4_FREQ, AMBand0MemFreq3).putInt(KEY_BAND3_PRESET5_FREQ, AMBand0MemFreq4).putInt(KEY_BAND3_PRESET6_FREQ, AMBand0MemFreq5).putInt(KEY_BAND4_PRESET1_FREQ, AMBand1MemFreq0).putInt(KEY_BAND4_PRESET2_FREQ, AMBand1MemFreq1).putInt(KEY_BAND4_PRESET3_FREQ, AMBand1MemFreq2).putInt(KEY_BAND4_PRESET4_FREQ, AMBand1MemFreq3).putInt(KEY_BAND4_PRESET5_FREQ, AMBand1MemFreq4).putInt(KEY_BAND4_PRESET6_FREQ, AMBand1MemFreq5).putInt(KEY_BAND0_CURRENT_FREQ, FMBand0CurrentFreq).putInt(KEY_BAND1_CURRENT_FREQ, FMBand1CurrentFreq).putInt(KEY_BAND2_CURRENT_FREQ, FMBand2CurrentFreq).putInt(KEY_BAND3_CURRENT_FREQ, AMBand0CurrentFreq).putInt(KEY_BAND4_CURRENT_FREQ, AMBand1CurrentFreq).commit();
    }

    public void saveFlag_AFS_Mute() {
        // Saves the value of app_rds_c.Flag_AFS_Mute at call time; only getFlag_AFS_Mute reads it
        // back.
        this.mSharedPreferences.edit().putInt("Flag_AFS_Mute", app_rds_c.Flag_AFS_Mute).commit();
    }

    public byte getFlag_AFS_Mute() {
        // Returns 16 when nothing has been saved. The cast to byte keeps only the low 8 bits, so a
        // stored 200 comes back as -56.
        return (byte) this.mSharedPreferences.getInt("Flag_AFS_Mute", 16);
    }

    public void save_AreaValue(int area) {
        // Writes the same key as init's KEY_AREA, so a later resavetoMemory replaces it with
        // DigtalRadio6686.current_area_id.
        this.mSharedPreferences.edit().putInt("KEY_AREA", area).commit();
    }

    public int getMemory_AreaValue() {
        // Returns 3 when no area has been saved.
        return this.mSharedPreferences.getInt("KEY_AREA", 3);
    }

    public void savebandIndexValue(int mCurrentBandIndex2) {
        // Writes the key that restorefromMemory reads into CurrentBand, so the next restore
        // selects this band; a value outside 0 to 4 reaches that method's band branch unchanged.
        this.mSharedPreferences.edit().putInt("KEY_BAND_INDEX", mCurrentBandIndex2).commit();
    }

    public int getMemory_bandIndex() {
        return this.mSharedPreferences.getInt("KEY_BAND_INDEX", 0);
    }

    public void saveloc_flag1() {
        // Stores the result of DRV_GetLOC as a boolean under dx_flag1, a different key from the
        // int KEY_ISLOC_ENABLE that init and restorefromMemory use.
        this.mSharedPreferences.edit().putBoolean("dx_flag1", Tuner_Api_c.getInstance().DRV_GetLOC()).commit();
    }

    public boolean getloc_flag1() {
        return this.mSharedPreferences.getBoolean("dx_flag1", false);
    }

    public void saverds_flag1() {
        // Stored as an int and narrowed to byte by getrds_flag1, so only its low 8 bits come back.
        this.mSharedPreferences.edit().putInt("rds_flag1", radio_h.rds_flag1).commit();
    }

    public byte getrds_flag1() {
        return (byte) this.mSharedPreferences.getInt("rds_flag1", 0);
    }

    public void saverds_flag2_RDS_PTY_SEEK() {
        // Boolean key that only this method and its getter touch; returns false until it is first
        // saved.
        this.mSharedPreferences.edit().putBoolean("rds_flag2_RDS_PTY_SEEK", radio_h.rds_flag2_RDS_PTY_SEEK).commit();
    }

    public boolean getrds_flag2_RDS_PTY_SEEK() {
        return this.mSharedPreferences.getBoolean("rds_flag2_RDS_PTY_SEEK", false);
    }

    public void saveObject(String key) {
        // Logs the stored string before writing it.
        Log.d(TAG + "saveObject", "11" + key);
        this.mSharedPreferences.edit().putString("KEY_OBJECT", key).commit();
        Log.d(TAG + "saveObject22", "22");
    }

    public String getObject() {
        Log.d(TAG + "getObject", "00");
        // Returns an empty string if saveObject has never been called.
        return this.mSharedPreferences.getString("KEY_OBJECT", "");
    }

    public void resetpresetName(int position, String name) {
        // The list entry is set and reported before the switch, so a position the array rejects
        // throws before anything is stored. A position outside 0 to 17 that the array accepts is
        // reported but not persisted. Example: position 8 maps to band 8/6 = 1, preset 8%6 + 1 =
        // 3, which is KEY_BAND1_PRESET3_FREQ_PSNAME.
        DigtalRadio6686.getInstance().Radio.presetlistName[position] = name;
        DigtalRadio6686.getInstance().reportpresetpsname(position, name);
        // Each case commits only its own key and returns at once.
        switch (position) {
            case 0:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET1_FREQ_PSNAME", name).commit();
                return;
            case 1:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET2_FREQ_PSNAME", name).commit();
                return;
            case 2:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET3_FREQ_PSNAME", name).commit();
                return;
            case 3:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET4_FREQ_PSNAME", name).commit();
                return;
            case 4:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET5_FREQ_PSNAME", name).commit();
                return;
            case 5:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET6_FREQ_PSNAME", name).commit();
                return;
            case 6:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET1_FREQ_PSNAME", name).commit();
                return;
            case 7:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET2_FREQ_PSNAME", name).commit();
                return;
            case 8:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET3_FREQ_PSNAME", name).commit();
                return;
            case 9:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET4_FREQ_PSNAME", name).commit();
                return;
            case 10:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET5_FREQ_PSNAME", name).commit();
                return;
            case 11:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET6_FREQ_PSNAME", name).commit();
                return;
            case 12:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET1_FREQ_PSNAME", name).commit();
                return;
            case 13:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET2_FREQ_PSNAME", name).commit();
                return;
            case 14:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET3_FREQ_PSNAME", name).commit();
                return;
            case 15:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET4_FREQ_PSNAME", name).commit();
                return;
            case 16:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET5_FREQ_PSNAME", name).commit();
                return;
            case 17:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET6_FREQ_PSNAME", name).commit();
                return;
            default:
                return;
        }
    }

    public void resetpresetName() {
        // Clears 18 slots, one for each FM station-name key, to match the slots that
        // restorefromMemory fills.
        for (int i = 0; i < 18; i++) {
            DigtalRadio6686.getInstance().Radio.presetlistName[i] = "";
        }
        // Writes all 18 empty names in one commit instead of one commit per slot.
        this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET6_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET6_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET6_FREQ_PSNAME", "").commit();
        // Sends a single report after the list and the store are both cleared, unlike the per-slot
        // report in resetpresetName(int, String).
        DigtalRadio6686.getInstance().reportAllPresetPSName();
    }
}
