/*
 * Saves the radio's tuning state to a private SharedPreferences file and copies it back into the
 * objects returned by DigtalRadio.getInstance() and RDS2.getInstance(). That state is the area,
 * selected band, four RDS2 flags, the local/distance setting, and per-band preset and current
 * frequencies. resavetoMemory reads the live values and passes them to init, which writes them all
 * in one editor commit. restorefromMemory reads them back, then sets the active frequency and
 * tuning limits from the restored band. Station names for the eighteen presets of bands 0 to 2 are
 * stored separately through the two resetpresetName overloads, and restorefromMemory loads them at
 * its end.
 */
package com.solvatro.midware.radio_new;

import android.content.Context;
import android.content.SharedPreferences;

public class DataMemory {
    /**
     * Name of the preferences file the constructor opens; every read and write in this class goes
     * through that one file.
     */
    public static final String RADIO_SHARED_NAME = "radio_data";
    /**
     * Each key string equals its constant's name, and the methods below write the same strings as
     * literals, so renaming a stored key means changing the literal in every method that reads or
     * writes it.
     */
    private final String KEY_AREA = "KEY_AREA";
    private final String KEY_AF_ENABLE = "KEY_AF_ENABLE";
    /**
     * Bands 0 to 2 each have a current frequency, six preset frequencies, six preset station names
     * and a preset index; restorefromMemory maps these bands to FMBand[0], FMBand[1] and
     * FMBand[2].
     */
    private final String KEY_BAND0_CURRENT_FREQ = "KEY_BAND0_CURRENT_FREQ";
    private final String KEY_BAND0_PRESET1_FREQ = "KEY_BAND0_PRESET1_FREQ";
    private final String KEY_BAND0_PRESET1_FREQ_PSNAME = "KEY_BAND0_PRESET1_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET2_FREQ = "KEY_BAND0_PRESET2_FREQ";
    private final String KEY_BAND0_PRESET2_FREQ_PSNAME = "KEY_BAND0_PRESET2_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET3_FREQ = "KEY_BAND0_PRESET3_FREQ";
    private final String KEY_BAND0_PRESET3_FREQ_PSNAME = "KEY_BAND0_PRESET3_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET4_FREQ = "KEY_BAND0_PRESET4_FREQ";
    private final String KEY_BAND0_PRESET4_FREQ_PSNAME = "KEY_BAND0_PRESET4_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET5_FREQ = "KEY_BAND0_PRESET5_FREQ";
    private final String KEY_BAND0_PRESET5_FREQ_PSNAME = "KEY_BAND0_PRESET5_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET6_FREQ = "KEY_BAND0_PRESET6_FREQ";
    private final String KEY_BAND0_PRESET6_FREQ_PSNAME = "KEY_BAND0_PRESET6_FREQ_PSNAME";
    private final String KEY_BAND0_PRESET_INDEX = "KEY_BAND0_PRESET_INDEX";
    private final String KEY_BAND1_CURRENT_FREQ = "KEY_BAND1_CURRENT_FREQ";
    private final String KEY_BAND1_PRESET1_FREQ = "KEY_BAND1_PRESET1_FREQ";
    private final String KEY_BAND1_PRESET1_FREQ_PSNAME = "KEY_BAND1_PRESET1_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET2_FREQ = "KEY_BAND1_PRESET2_FREQ";
    private final String KEY_BAND1_PRESET2_FREQ_PSNAME = "KEY_BAND1_PRESET2_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET3_FREQ = "KEY_BAND1_PRESET3_FREQ";
    private final String KEY_BAND1_PRESET3_FREQ_PSNAME = "KEY_BAND1_PRESET3_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET4_FREQ = "KEY_BAND1_PRESET4_FREQ";
    private final String KEY_BAND1_PRESET4_FREQ_PSNAME = "KEY_BAND1_PRESET4_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET5_FREQ = "KEY_BAND1_PRESET5_FREQ";
    private final String KEY_BAND1_PRESET5_FREQ_PSNAME = "KEY_BAND1_PRESET5_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET6_FREQ = "KEY_BAND1_PRESET6_FREQ";
    private final String KEY_BAND1_PRESET6_FREQ_PSNAME = "KEY_BAND1_PRESET6_FREQ_PSNAME";
    private final String KEY_BAND1_PRESET_INDEX = "KEY_BAND1_PRESET_INDEX";
    private final String KEY_BAND2_CURRENT_FREQ = "KEY_BAND2_CURRENT_FREQ";
    private final String KEY_BAND2_PRESET1_FREQ = "KEY_BAND2_PRESET1_FREQ";
    private final String KEY_BAND2_PRESET1_FREQ_PSNAME = "KEY_BAND2_PRESET1_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET2_FREQ = "KEY_BAND2_PRESET2_FREQ";
    private final String KEY_BAND2_PRESET2_FREQ_PSNAME = "KEY_BAND2_PRESET2_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET3_FREQ = "KEY_BAND2_PRESET3_FREQ";
    private final String KEY_BAND2_PRESET3_FREQ_PSNAME = "KEY_BAND2_PRESET3_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET4_FREQ = "KEY_BAND2_PRESET4_FREQ";
    private final String KEY_BAND2_PRESET4_FREQ_PSNAME = "KEY_BAND2_PRESET4_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET5_FREQ = "KEY_BAND2_PRESET5_FREQ";
    private final String KEY_BAND2_PRESET5_FREQ_PSNAME = "KEY_BAND2_PRESET5_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET6_FREQ = "KEY_BAND2_PRESET6_FREQ";
    private final String KEY_BAND2_PRESET6_FREQ_PSNAME = "KEY_BAND2_PRESET6_FREQ_PSNAME";
    private final String KEY_BAND2_PRESET_INDEX = "KEY_BAND2_PRESET_INDEX";
    /**
     * Bands 3 and 4 have frequency and preset-index keys but no station-name keys;
     * restorefromMemory maps them to AMBand[0] and AMBand[1].
     */
    private final String KEY_BAND3_CURRENT_FREQ = "KEY_BAND3_CURRENT_FREQ";
    private final String KEY_BAND3_PRESET1_FREQ = "KEY_BAND3_PRESET1_FREQ";
    private final String KEY_BAND3_PRESET2_FREQ = "KEY_BAND3_PRESET2_FREQ";
    private final String KEY_BAND3_PRESET3_FREQ = "KEY_BAND3_PRESET3_FREQ";
    private final String KEY_BAND3_PRESET4_FREQ = "KEY_BAND3_PRESET4_FREQ";
    private final String KEY_BAND3_PRESET5_FREQ = "KEY_BAND3_PRESET5_FREQ";
    private final String KEY_BAND3_PRESET6_FREQ = "KEY_BAND3_PRESET6_FREQ";
    private final String KEY_BAND3_PRESET_INDEX = "KEY_BAND3_PRESET_INDEX";
    private final String KEY_BAND4_CURRENT_FREQ = "KEY_BAND4_CURRENT_FREQ";
    private final String KEY_BAND4_PRESET1_FREQ = "KEY_BAND4_PRESET1_FREQ";
    private final String KEY_BAND4_PRESET2_FREQ = "KEY_BAND4_PRESET2_FREQ";
    private final String KEY_BAND4_PRESET3_FREQ = "KEY_BAND4_PRESET3_FREQ";
    private final String KEY_BAND4_PRESET4_FREQ = "KEY_BAND4_PRESET4_FREQ";
    private final String KEY_BAND4_PRESET5_FREQ = "KEY_BAND4_PRESET5_FREQ";
    private final String KEY_BAND4_PRESET6_FREQ = "KEY_BAND4_PRESET6_FREQ";
    private final String KEY_BAND4_PRESET_INDEX = "KEY_BAND4_PRESET_INDEX";
    private final String KEY_BAND_INDEX = "KEY_BAND_INDEX";
    private final String KEY_ISLOC_ENABLE = "KEY_ISLOC_ENABLE";
    private final String KEY_PTY_ENABLE = "KEY_PTY_ENABLE";
    private final String KEY_RDS_ENABLE = "KEY_RDS_ENABLE";
    private final String KEY_TA_ENABLE = "KEY_TA_ENABLE";
    private Context mContext;
    /**
     * Set once in the constructor and used by every method, so no method works before construction
     * finishes.
     */
    private SharedPreferences mSharedPreferences = null;

    /**
     * Returns -1 when no area has ever been stored, which callers can tell apart from any area
     * value passed to save_AreaValue or init; restorefromMemory never reads this key, so the
     * stored area comes back only through this getter.
     */
    public int getMemory_AreaValue() {
        return this.mSharedPreferences.getInt("KEY_AREA", -1);
    }

    /**
     * commit() writes synchronously before returning; its boolean result is ignored, so a failed
     * write is not reported to the caller.
     */
    public void save_AreaValue(int nVaule) {
        this.mSharedPreferences.edit().putInt("KEY_AREA", nVaule).commit();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this application;
     * getSharedPreferences hands back the same preferences object for the same name within a
     * process.
     */
    public DataMemory(Context context) {
        this.mContext = context;
        this.mSharedPreferences = this.mContext.getSharedPreferences(RADIO_SHARED_NAME, 0);
    }

    /**
     * Parameters are grouped as seven globals (area, band index, four flag values,
     * local/distance), then eight values per band for bands 0 to 4: preset index, six preset
     * frequencies, current frequency. That makes forty-seven in all.
     */
    public void init(int area, int bandIndex, int rdsEnable, int afEnable, int teEnable, int ptyEnable, int lociEnable, int band0index, int band0preset1Freq, int band0preset2Freq, int band0preset3Freq, int band0preset4Freq, int band0preset5Freq, int band0preset6Freq, int band0Freq, int band1index, int band1preset1Freq, int band1preset2Freq, int band1preset3Freq, int band1preset4Freq, int band1preset5Freq, int band1preset6Freq, int band1Freq, int band2index, int band2preset1Freq, int band2preset2Freq, int band2preset3Freq, int band2preset4Freq, int band2preset5Freq, int band2preset6Freq, int band2Freq, int band3index, int band3preset1Freq, int band3preset2Freq, int band3preset3Freq, int band3preset4Freq, int band3preset5Freq, int band3preset6Freq, int band3Freq, int band4index, int band4preset1Freq, int band4preset2Freq, int band4preset3Freq, int band4preset4Freq, int band4preset5Freq, int band4preset6Freq, int band4Freq) {
        // Every put is chained onto one editor and committed once, so the forty-seven values are
        // written together. Station names are not touched, and the parameter named teEnable is
        // stored under KEY_TA_ENABLE.
        this.mSharedPreferences.edit().putInt("KEY_AREA", area).putInt("KEY_BAND_INDEX", bandIndex).putInt("KEY_RDS_ENABLE", rdsEnable).putInt("KEY_AF_ENABLE", afEnable).putInt("KEY_TA_ENABLE", teEnable).putInt("KEY_PTY_ENABLE", ptyEnable).putInt("KEY_ISLOC_ENABLE", lociEnable).putInt("KEY_BAND0_PRESET_INDEX", band0index).putInt("KEY_BAND1_PRESET_INDEX", band1index).putInt("KEY_BAND2_PRESET_INDEX", band2index).putInt("KEY_BAND3_PRESET_INDEX", band3index).putInt("KEY_BAND4_PRESET_INDEX", band4index).putInt("KEY_BAND0_PRESET1_FREQ", band0preset1Freq).putInt("KEY_BAND0_PRESET2_FREQ", band0preset2Freq).putInt("KEY_BAND0_PRESET3_FREQ", band0preset3Freq).putInt("KEY_BAND0_PRESET4_FREQ", band0preset4Freq).putInt("KEY_BAND0_PRESET5_FREQ", band0preset5Freq).putInt("KEY_BAND0_PRESET6_FREQ", band0preset6Freq).putInt("KEY_BAND1_PRESET1_FREQ", band1preset1Freq).putInt("KEY_BAND1_PRESET2_FREQ", band1preset2Freq).putInt("KEY_BAND1_PRESET3_FREQ", band1preset3Freq).putInt("KEY_BAND1_PRESET4_FREQ", band1preset4Freq).putInt("KEY_BAND1_PRESET5_FREQ", band1preset5Freq).putInt("KEY_BAND1_PRESET6_FREQ", band1preset6Freq).putInt("KEY_BAND2_PRESET1_FREQ", band2preset1Freq).putInt("KEY_BAND2_PRESET2_FREQ", band2preset2Freq).putInt("KEY_BAND2_PRESET3_FREQ", band2preset3Freq).putInt("KEY_BAND2_PRESET4_FREQ", band2preset4Freq).putInt("KEY_BAND2_PRESET5_FREQ", band2preset5Freq).putInt("KEY_BAND2_PRESET6_FREQ", band2preset6Freq).putInt("KEY_BAND3_PRESET1_FREQ", band3preset1Freq).putInt("KEY_BAND3_PRESET2_FREQ", band3preset2Freq).putInt("KEY_BAND3_PRESET3_FREQ", band3preset3Freq).putInt("KEY_BAND3_PRESET4_FREQ", band3preset4Freq).putInt("KEY_BAND3_PRESET5_FREQ", band3preset5Freq).putInt("KEY_BAND3_PRESET6_FREQ", band3preset6Freq).putInt("KEY_BAND4_PRESET1_FREQ", band4preset1Freq).putInt("KEY_BAND4_PRESET2_FREQ", band4preset2Freq).putInt("KEY_BAND4_PRESET3_FREQ", band4preset3Freq).putInt("KEY_BAND4_PRESET4_FREQ", band4preset4Freq).putInt("KEY_BAND4_PRESET5_FREQ", band4preset5Freq).putInt("KEY_BAND4_PRESET6_FREQ", band4preset6Freq).putInt("KEY_BAND0_CURRENT_FREQ", band0Freq).putInt("KEY_BAND1_CURRENT_FREQ", band1Freq).putInt("KEY_BAND2_CURRENT_FREQ", band2Freq).putInt("KEY_BAND3_CURRENT_FREQ", band3Freq).putInt("KEY_BAND4_CURRENT_FREQ", band4Freq).commit();
    }

    /**
     * Clears all eighteen preset station names in both the live array and the preferences file,
     * then asks DigtalRadio to report the whole list.
     */
    public void resetpresetName() {
        int i;
        // Eighteen slots cover six presets for each of bands 0 to 2, the same index layout that
        // resetpresetName(int, String) and restorefromMemory use.
        for (i = 0; i < 18; i++) {
            DigtalRadio.getInstance().Radio.presetlistName[i] = "";
        }
        // Writes an empty string rather than removing each key, so a later getString in
        // restorefromMemory returns "" from the file instead of falling back to its default; both
        // give the same result.
        this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND0_PRESET6_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND1_PRESET6_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET1_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET2_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET3_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET4_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET5_FREQ_PSNAME", "").putString("KEY_BAND2_PRESET6_FREQ_PSNAME", "").commit();
        // Runs only after the live array and the file have both been cleared, so the report
        // follows the reset instead of preceding it.
        DigtalRadio.getInstance().reportAllPresetPSName();
    }

    /**
     * Slot idx maps to band idx / 6 and preset (idx % 6) + 1. For example, idx 8 gives band 1,
     * preset 3, and so key KEY_BAND1_PRESET3_FREQ_PSNAME, and it restores to presetlistName[8].
     */
    public void resetpresetName(int idx, String psname) {
        // The live array is updated and the report sent before anything is persisted. A negative
        // idx throws here, so nothing is reported or written.
        DigtalRadio.getInstance().Radio.presetlistName[idx] = psname;
        DigtalRadio.getInstance().reportpresetpsname(idx, psname);
        // Each case commits its own single-key edit and returns at once, so only one name is
        // written per call.
        switch (idx) {
            case 0:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET1_FREQ_PSNAME", psname).commit();
                return;
            case 1:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET2_FREQ_PSNAME", psname).commit();
                return;
            case 2:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET3_FREQ_PSNAME", psname).commit();
                return;
            case 3:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET4_FREQ_PSNAME", psname).commit();
                return;
            case 4:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET5_FREQ_PSNAME", psname).commit();
                return;
            case 5:
                this.mSharedPreferences.edit().putString("KEY_BAND0_PRESET6_FREQ_PSNAME", psname).commit();
                return;
            case 6:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET1_FREQ_PSNAME", psname).commit();
                return;
            case 7:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET2_FREQ_PSNAME", psname).commit();
                return;
            case 8:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET3_FREQ_PSNAME", psname).commit();
                return;
            case 9:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET4_FREQ_PSNAME", psname).commit();
                return;
            case 10:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET5_FREQ_PSNAME", psname).commit();
                return;
            case 11:
                this.mSharedPreferences.edit().putString("KEY_BAND1_PRESET6_FREQ_PSNAME", psname).commit();
                return;
            case 12:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET1_FREQ_PSNAME", psname).commit();
                return;
            case 13:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET2_FREQ_PSNAME", psname).commit();
                return;
            case 14:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET3_FREQ_PSNAME", psname).commit();
                return;
            case 15:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET4_FREQ_PSNAME", psname).commit();
                return;
            case 16:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET5_FREQ_PSNAME", psname).commit();
                return;
            case 17:
                this.mSharedPreferences.edit().putString("KEY_BAND2_PRESET6_FREQ_PSNAME", psname).commit();
                return;
            // An idx above 17 that the array accepts still updates memory and is reported, but
            // nothing is written, so that name is lost at the next restorefromMemory.
            default:
                return;
        }
    }

    /**
     * Copies the live state into the file through init; station names are not included and must be
     * saved through resetpresetName.
     */
    public void resavetoMemory() {
        // Argument order must match init's parameter list exactly. F_AFEnable goes into the
        // rdsEnable slot and so into KEY_RDS_ENABLE, and F_AF_Strategy_Enable goes into
        // KEY_AF_ENABLE. restorefromMemory reads the same two keys back into the same two flags,
        // so the round trip holds only if both sides change together. FMBand[0..2] fill bands 0 to
        // 2 and AMBand[0..1] fill bands 3 and 4.
        init(DigtalRadio.current_area_id, DigtalRadio.getInstance().Radio.CurrentBand, RDS2.getInstance().RDSApp.States.Flags.F_AFEnable, RDS2.getInstance().RDSApp.States.Flags.F_AF_Strategy_Enable, RDS2.getInstance().RDSApp.States.Flags.F_TAEnable, RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable, DigtalRadio.getInstance().Radio.F_LocDx, DigtalRadio.getInstance().Radio.FMBand[0].CurrentMem, DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[0], DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[1], DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[2], DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[3], DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[4], DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[5], DigtalRadio.getInstance().Radio.FMBand[0].BandFreq, DigtalRadio.getInstance().Radio.FMBand[1].CurrentMem, DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[0], DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[1], DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[2], DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[3], DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[4], DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[5], DigtalRadio.getInstance().Radio.FMBand[1].BandFreq, DigtalRadio.getInstance().Radio.FMBand[2].CurrentMem, DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[0], DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[1], DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[2], DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[3], DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[4], DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[5], DigtalRadio.getInstance().Radio.FMBand[2].BandFreq, DigtalRadio.getInstance().Radio.AMBand[0].CurrentMem, DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[0], DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[1], DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[2], DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[3], DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[4], DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[5], DigtalRadio.getInstance().Radio.AMBand[0].BandFreq, DigtalRadio.getInstance().Radio.AMBand[1].CurrentMem, DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[0], DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[1], DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[2], DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[3], DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[4], DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[5], DigtalRadio.getInstance().Radio.AMBand[1].BandFreq);
    }

    /**
     * Overwrites the live radio and RDS2 fields from the file, then sets the active frequency and
     * limits from the restored band. It reads Radio.Area without setting it, so the area must
     * already be in place for the OIRT check to see it.
     */
    public void restorefromMemory() {
        // Defaults to band 0 when nothing has been saved. On a first run every frequency below
        // also defaults to 0, so Radio.Freq ends up 0.
        DigtalRadio.getInstance().Radio.CurrentBand = this.mSharedPreferences.getInt("KEY_BAND_INDEX", 0);
        // Reverses the mapping in resavetoMemory: KEY_RDS_ENABLE feeds F_AFEnable and defaults to
        // 1, while the other flags default to 0.
        RDS2.getInstance().RDSApp.States.Flags.F_AFEnable = this.mSharedPreferences.getInt("KEY_RDS_ENABLE", 1);
        RDS2.getInstance().RDSApp.States.Flags.F_AF_Strategy_Enable = this.mSharedPreferences.getInt("KEY_AF_ENABLE", 0);
        RDS2.getInstance().RDSApp.States.Flags.F_TAEnable = this.mSharedPreferences.getInt("KEY_TA_ENABLE", 0);
        RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable = this.mSharedPreferences.getInt("KEY_PTY_ENABLE", 0);
        DigtalRadio.getInstance().Radio.F_LocDx = this.mSharedPreferences.getInt("KEY_ISLOC_ENABLE", 0);
        // Band 0's keys go into FMBand[0], mirroring resavetoMemory; a missing preset index or
        // frequency reads as 0.
        DigtalRadio.getInstance().Radio.FMBand[0].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND0_PRESET_INDEX", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET1_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET2_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET3_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET4_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET5_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND0_PRESET6_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[0].BandFreq = this.mSharedPreferences.getInt("KEY_BAND0_CURRENT_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND1_PRESET_INDEX", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET1_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET2_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET3_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET4_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET5_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND1_PRESET6_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[1].BandFreq = this.mSharedPreferences.getInt("KEY_BAND1_CURRENT_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND2_PRESET_INDEX", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET1_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET2_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET3_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET4_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET5_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND2_PRESET6_FREQ", 0);
        DigtalRadio.getInstance().Radio.FMBand[2].BandFreq = this.mSharedPreferences.getInt("KEY_BAND2_CURRENT_FREQ", 0);
        // Band 3's keys fill AMBand[0] and band 4's fill AMBand[1], the same offset of 3 that the
        // band-selection branch below subtracts.
        DigtalRadio.getInstance().Radio.AMBand[0].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND3_PRESET_INDEX", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET1_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET2_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET3_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET4_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET5_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND3_PRESET6_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[0].BandFreq = this.mSharedPreferences.getInt("KEY_BAND3_CURRENT_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].CurrentMem = this.mSharedPreferences.getInt("KEY_BAND4_PRESET_INDEX", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[0] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET1_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[1] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET2_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[2] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET3_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[3] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET4_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[4] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET5_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].MemFreq[5] = this.mSharedPreferences.getInt("KEY_BAND4_PRESET6_FREQ", 0);
        DigtalRadio.getInstance().Radio.AMBand[1].BandFreq = this.mSharedPreferences.getInt("KEY_BAND4_CURRENT_FREQ", 0);
        // Band values 0 to 2 take the first branch, and every other value, including 3 and 4,
        // takes the second.
        if (DigtalRadio.getInstance().Radio.CurrentBand < 3) {
            // The FM index equals the band number, so the active frequency becomes the restored
            // current frequency of that band.
            DigtalRadio.FmIdx = DigtalRadio.getInstance().Radio.CurrentBand;
            DigtalRadio.getInstance().Radio.Freq = DigtalRadio.getInstance().Radio.FMBand[DigtalRadio.FmIdx].BandFreq;
            // Default FM limits and steps from BHDArea, replaced below only for band 2 in the OIRT
            // area.
            DigtalRadio.getInstance().Radio.MaxFreq = DigtalRadio.BHDArea.FMMaxFreq;
            DigtalRadio.getInstance().Radio.MinFreq = DigtalRadio.BHDArea.FMMinFreq;
            DigtalRadio.getInstance().Radio.Step = DigtalRadio.BHDArea.FMStep;
            DigtalRadio.getInstance().Radio.SeekStep = DigtalRadio.BHDArea.FMSeekStep;
            // Needs both conditions. With Area set to AREA_OIRT, band 0 or 1 still keeps the
            // default FM limits, and band 2 outside that area does too.
            if (DigtalRadio.getInstance().Radio.CurrentBand == 2 && DigtalRadio.getInstance().Radio.Area == DigtalRadio.AREA_OIRT) {
                DigtalRadio.getInstance().Radio.MaxFreq = DigtalRadio.BHDArea.FMMaxFreqOirt;
                DigtalRadio.getInstance().Radio.MinFreq = DigtalRadio.BHDArea.FMMinFreqOirt;
                DigtalRadio.getInstance().Radio.Step = DigtalRadio.BHDArea.FMStepOirt;
                // SeekStep takes FMStepOirt, the same value as Step, rather than a separate seek
                // value.
                DigtalRadio.getInstance().Radio.SeekStep = DigtalRadio.BHDArea.FMStepOirt;
            }
        } else {
            // Band 3 gives AmIdx 0 and band 4 gives AmIdx 1. A band above 4 would index past
            // AMBand's two stored entries.
            DigtalRadio.AmIdx = DigtalRadio.getInstance().Radio.CurrentBand - 3;
            // Both AM entries use the same MW limits and step below, and SeekStep equals Step here
            // too.
            DigtalRadio.getInstance().Radio.Freq = DigtalRadio.getInstance().Radio.AMBand[DigtalRadio.AmIdx].BandFreq;
            DigtalRadio.getInstance().Radio.MaxFreq = DigtalRadio.BHDArea.AMMaxFreqMW;
            DigtalRadio.getInstance().Radio.MinFreq = DigtalRadio.BHDArea.AMMinFreqMW;
            DigtalRadio.getInstance().Radio.Step = DigtalRadio.BHDArea.AMStepMW;
            DigtalRadio.getInstance().Radio.SeekStep = DigtalRadio.BHDArea.AMStepMW;
        }
        // Names are loaded after the band setup and do not depend on it; a key never written reads
        // as an empty string, the same value resetpresetName() stores.
        DigtalRadio.getInstance().Radio.presetlistName[0] = this.mSharedPreferences.getString("KEY_BAND0_PRESET1_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[1] = this.mSharedPreferences.getString("KEY_BAND0_PRESET2_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[2] = this.mSharedPreferences.getString("KEY_BAND0_PRESET3_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[3] = this.mSharedPreferences.getString("KEY_BAND0_PRESET4_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[4] = this.mSharedPreferences.getString("KEY_BAND0_PRESET5_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[5] = this.mSharedPreferences.getString("KEY_BAND0_PRESET6_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[6] = this.mSharedPreferences.getString("KEY_BAND1_PRESET1_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[7] = this.mSharedPreferences.getString("KEY_BAND1_PRESET2_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[8] = this.mSharedPreferences.getString("KEY_BAND1_PRESET3_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[9] = this.mSharedPreferences.getString("KEY_BAND1_PRESET4_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[10] = this.mSharedPreferences.getString("KEY_BAND1_PRESET5_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[11] = this.mSharedPreferences.getString("KEY_BAND1_PRESET6_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[12] = this.mSharedPreferences.getString("KEY_BAND2_PRESET1_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[13] = this.mSharedPreferences.getString("KEY_BAND2_PRESET2_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[14] = this.mSharedPreferences.getString("KEY_BAND2_PRESET3_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[15] = this.mSharedPreferences.getString("KEY_BAND2_PRESET4_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[16] = this.mSharedPreferences.getString("KEY_BAND2_PRESET5_FREQ_PSNAME", "");
        DigtalRadio.getInstance().Radio.presetlistName[17] = this.mSharedPreferences.getString("KEY_BAND2_PRESET6_FREQ_PSNAME", "");
    }
}
