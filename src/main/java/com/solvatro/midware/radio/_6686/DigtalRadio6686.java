package com.solvatro.midware.radio._6686;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Locale;

/**
 * The TEF6686 radio as the rest of the program sees it, shaped like DigtalRadio7786. The tuner
 * itself is driven by radio_c and Tuner_Api_c on the "TEF6686" HandlerThread; this class starts
 * those loops, keeps Radio as the last state it reported, and reports state, presets, preset PS
 * names, PS/PTY and radiotext to RadioService in the bundles the other radios use.
 */
public class DigtalRadio6686 {
    public static final String TAG = "DigtalRadio6686";
    public static final int BAND_NUM = 5;
    public static final int FM_BAND_NUM = 3;
    public static final int AM_BAND_NUM = 2;
    public static final int MESSAGE_RADIO_UNMUTE_DELAY = 3;

    /**
     * Index of the region in REGIONAL_SETTING's Country table (0 USA ... 10 South-East Asia).
     */
    public static int current_area_id = 3;
    /**
     * Country index of the OIRT region.
     */
    public static int AREA_OIRT = 5;
    public static int g_mpu_fm_local_level = 7;
    public static int g_mpu_fm_level = 7;
    public static int g_mpu_am_local_level = 7;
    public static int g_mpu_am_level = 7;

    private static DigtalRadio6686 mDigtalRadio6686;

    public Radio6686DataMemory mRadio6686DataMemory;
    public int FmIdx = 0;
    public int AmIdx = 0;
    public RadioStuct Radio;
    public AreaLimits BHDArea = new AreaLimits();

    private Context mContext;
    private String lastreport_psname = "";
    private String lastreport_ptytype = "0";
    private String lastreport_rt = "";
    private int lastreport_presetIdx = -1;
    private int lastreport_rdsOnOff = -1;
    private int lastreport_ta = -1;
    private int lastreport_search = -1;

    public class AMBandStuct {
        public int[] MemFreq = new int[6];
        public int CurrentMem;
        public int BandFreq;
    }

    public class FMBandStuct {
        public int[] MemFreq = new int[6];
        public int CurrentMem;
        public int BandFreq;
    }

    public class RadioStuct {
        public int Area;
        public AMBandStuct[] AMBand = new AMBandStuct[AM_BAND_NUM];
        public FMBandStuct[] FMBand = new FMBandStuct[FM_BAND_NUM];
        public int WorkMode;
        public int Freq;
        public int CurrentBand;
        public int MinFreq;
        public int MaxFreq;
        public int Step;
        public int SeekStep;
        public int F_LocDx = 0;
        public int Direction = 1;
        public int F_TunerDispReq = 1;
        public byte[] DataBuff = new byte[100];
        /**
         * 18 preset names, index band × 6 + slot for the three FM bands.
         */
        public String[] presetlistName = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

        RadioStuct() {
            for (int i = 0; i < FMBand.length; i++) {
                FMBand[i] = new FMBandStuct();
            }
            for (int i = 0; i < AMBand.length; i++) {
                AMBand[i] = new AMBandStuct();
            }
        }
    }

    /**
     * Steps and limits of the current region, taken from its REGIONAL_SETTING rows.
     */
    public class AreaLimits {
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
    }

    /**
     * Unmutes 200 ms after the last RadioMute(2), as DigtalRadio7786 does.
     */
    Handler mMuteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_RADIO_UNMUTE_DELAY) {
                AudioSourceManager.getManager().setRadioMute(false);
            }
        }
    };

    private DigtalRadio6686(Context context) {
        mContext = context;
        Radio = new RadioStuct();
        mRadio6686DataMemory = new Radio6686DataMemory(context);
    }

    public static synchronized DigtalRadio6686 getInstance() {
        if (mDigtalRadio6686 == null) {
            mDigtalRadio6686 = new DigtalRadio6686(RunService.getGlobalContext());
        }
        return mDigtalRadio6686;
    }

    // Returns value + delta when it lies in [min, max]; otherwise clamps (clamp != 0) or wraps around (clamp == 0).
    public static int MaxMinChangeProtect(int value, int delta, int max, int min, int clamp) {
        int result = value + delta;
        if (result >= min && result <= max) {
            return result;
        }
        if (result < min) {
            return clamp != 0 ? min : max;
        }
        return clamp != 0 ? max : min;
    }

    /**
     * Loads the settings, the region limits and the stored preset names, then starts the tuner:
     * radio_c message 2 powers it up and restores the memory, TEF6686Handler message 4 starts the
     * TunerMain, RDS, save and report loops. Loops of an earlier start are dropped first, so a
     * second power-on does not run them twice.
     */
    public void start() {
        initRadioData();
        LoadArea();
        if (mRadio6686DataMemory.getMemory_AreaValue() != current_area_id) {
            mRadio6686DataMemory.save_AreaValue(current_area_id);
        } else {
            mRadio6686DataMemory.restorefromMemory();
        }
        TEF6686Handler.getInstance().removeCallbacksAndMessages(null);
        radio_c.getInstance().PostMessage(2);
        TEF6686Handler.getInstance().sendEmptyMessage(4);
    }

    /*从配置文件加载初始值*/
    private void initRadioData() {
        current_area_id = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey());
        g_mpu_fm_local_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey());
        g_mpu_fm_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey());
        g_mpu_am_local_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AM_LOCAL.getKey());
        g_mpu_am_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AM_DX.getKey());
        Log.d("initRadioData", "g_mpu_fm_local_level:" + g_mpu_fm_local_level);
        Log.d("initRadioData", "g_mpu_fm_level:" + g_mpu_fm_level);
    }

    /**
     * Rows 0-2 of the region are FM1-FM3 and rows 3-4 AM1-AM2; the third FM row carries the OIRT
     * range where the region has one.
     */
    void LoadArea() {
        REGIONAL_SETTING_TypeDef[][] country = REGIONAL_SETTING.getInstance().getCountry();
        if (current_area_id < 0 || current_area_id >= country.length) {
            SolvatroLog.e(TAG, "LoadArea: no region " + current_area_id);
            return;
        }
        REGIONAL_SETTING_TypeDef[] rows = country[current_area_id];
        BHDArea.FMStep = rows[0].space;
        BHDArea.FMSeekStep = rows[0].mspace;
        BHDArea.FMMinFreq = rows[0].bottom;
        BHDArea.FMMaxFreq = rows[0].top;
        BHDArea.FMStepOirt = rows[2].space;
        BHDArea.FMMinFreqOirt = rows[2].bottom;
        BHDArea.FMMaxFreqOirt = rows[2].top;
        BHDArea.AMStepMW = rows[3].space;
        BHDArea.AMMinFreqMW = rows[3].bottom;
        BHDArea.AMMaxFreqMW = rows[3].top;
        Radio.Area = current_area_id;
    }

    /**
     * Copies radio_c's memory (pre_memory rows 0-4) into Radio: the band, the current frequency
     * and preset of each row, and the presets. CurrentMem is 1-based, 0 when no preset is selected.
     */
    private void syncFromTuner() {
        radio_c radio = radio_c.getInstance();
        Radio.CurrentBand = Tuner_Api_c.g_band;
        Radio.Freq = radio.OP_GetFrequency();
        for (int band = 0; band < BAND_NUM; band++) {
            PRESET_MEMORY_TypeDef row = radio.pre_memory.descriptor_data[band];
            int currentMem = (row.op_id >= 0 && row.op_id < radio_h.PRESET_NUM) ? row.op_id + 1 : 0;
            if (band < FM_BAND_NUM) {
                Radio.FMBand[band].BandFreq = row.op_freq;
                Radio.FMBand[band].CurrentMem = currentMem;
                System.arraycopy(row.op_preset_freq, 0, Radio.FMBand[band].MemFreq, 0, 6);
            } else {
                Radio.AMBand[band - FM_BAND_NUM].BandFreq = row.op_freq;
                Radio.AMBand[band - FM_BAND_NUM].CurrentMem = currentMem;
                System.arraycopy(row.op_preset_freq, 0, Radio.AMBand[band - FM_BAND_NUM].MemFreq, 0, 6);
            }
        }
        if (Radio.CurrentBand < FM_BAND_NUM) {
            FmIdx = Radio.CurrentBand;
        } else {
            AmIdx = Radio.CurrentBand - FM_BAND_NUM;
        }
        Radio.F_LocDx = Tuner_Api_c.getInstance().DRV_GetLOC() ? 1 : 0;
        Radio.WorkMode = radio_h.StatusRadio;
    }

    private int currentMem() {
        return Radio.CurrentBand < FM_BAND_NUM ? Radio.FMBand[Radio.CurrentBand].CurrentMem
                : Radio.AMBand[Radio.CurrentBand - FM_BAND_NUM].CurrentMem;
    }

    private static int bit(int flags, int bit) {
        return Tuner_Api_c.getInstance().ValBit(flags, bit) != 0 ? 1 : 0;
    }

    private int rdsOnOff() {
        return bit(radio_h.rds_flag2, radio_h.RDS_SW);
    }

    private int taFlags() {
        return (bit(radio_h.rds_flag1, radio_h.RDS_TA_SW) << 1) | bit(radio_h.rds_flag1, radio_h.RDS_TA_INFO);
    }

    /**
     * The seek, auto-store and preview bits of radio_c's icon state.
     */
    private static int searchBits() {
        return radio_c.radio_state & ((1 << radio_h.TUNER_SEEK_UP) | (1 << radio_h.TUNER_SEEK_DOWN)
                | (1 << radio_h.TUNER_AS) | (1 << radio_h.TUNER_PS));
    }

    /**
     * The frequency last reported, in the same search state: a seek that stops on the frequency
     * it last reported in passing reports it again, now tuned.
     */
    public boolean isSameFreq() {
        return Radio.Freq == radio_c.getInstance().OP_GetFrequency() && lastreport_search == searchBits();
    }

    public boolean isSameBand() {
        return Radio.CurrentBand == Tuner_Api_c.g_band;
    }

    public boolean isSamePresetIdx() {
        return lastreport_presetIdx == radio_c.getInstance().pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id;
    }

    public boolean isSameRdsOnOff() {
        return lastreport_rdsOnOff == rdsOnOff();
    }

    public boolean isSameTA() {
        return lastreport_ta == taFlags();
    }

    public void report() {
        syncFromTuner();
        lastreport_presetIdx = radio_c.getInstance().pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id;
        lastreport_rdsOnOff = rdsOnOff();
        lastreport_ta = taFlags();
        lastreport_search = searchBits();
        String mStringfreq;
        if (Radio.CurrentBand < FM_BAND_NUM) {
            mStringfreq = String.format(Locale.ENGLISH, "%.2f", Radio.Freq / (float) (100));
        } else {
            mStringfreq = String.format(Locale.ENGLISH, "%.0f", Radio.Freq / (float) (1));
        }
        int state = radio_c.radio_state;
        Bundle bundle = new Bundle();
        bundle.putInt("mreturnType", 0);
        bundle.putInt("mCurrentBand", Radio.CurrentBand);
        bundle.putInt("mPresetIndex", currentMem());
        bundle.putString("mCurrentFreq", mStringfreq);
        bundle.putInt("mSeekUpStatus", bit(state, radio_h.TUNER_SEEK_UP));
        bundle.putInt("mSeekDownStatus", bit(state, radio_h.TUNER_SEEK_DOWN));
        bundle.putInt("mPreviewScan", bit(state, radio_h.TUNER_PS));
        bundle.putInt("mSearchStatus", ((state & ((1 << radio_h.TUNER_SEEK_UP) | (1 << radio_h.TUNER_SEEK_DOWN)
                | (1 << radio_h.TUNER_AS))) != 0 || radio_h.StatusRadio == radio_h.Status_RDS) ? 1 : 0);
        bundle.putInt("mStereo", (Radio.CurrentBand < FM_BAND_NUM) ? bit(state, radio_h.TUNER_ST) : 0);
        bundle.putInt("mLocal", Radio.F_LocDx);
        bundle.putInt("mRds_AF_OnOff", bit(radio_h.rds_flag1, radio_h.RDS_AF_SW));
        bundle.putInt("mRds_TA_OnOff", bit(radio_h.rds_flag1, radio_h.RDS_TA_SW));
        bundle.putInt("mRds_Type_OnOff", 0);
        bundle.putInt("mRds_TA_Arrived", bit(radio_h.rds_flag1, radio_h.RDS_TA_INFO));
        bundle.putInt("mRds_TP_info", bit(radio_h.rds_flag1, radio_h.RDS_TP_INFO));
        bundle.putInt("mCurrent_station", radio_c.getInstance().GetCurrentPi() != app_rds_c.NO_PI ? 1 : 0);
        bundle.putInt("mRds_EWS_Arrived", bit(radio_h.rds_flag1, radio_h.RDS_EWS_INFO));
        bundle.putInt("key_af_seek", 0);
        bundle.putInt("mRds_Region_Arrived", SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey()) ? 1 : 0);
        bundle.putInt("mRds_OnOff", lastreport_rdsOnOff);
        bundle.putInt("mRds_CT_OnOff", 0);
        bundle.putInt("mRds_EON_OnOff", 0);
        bundle.putInt("mRds_Pty_Search_OnOff", RDS.getInstance().F_PTYEnable);
        bundle.putInt("mRds_EON_Arrived", 0);
        bundle.putInt("mRds_Ps_OnOff", 1);
        bundle.putInt("mRds_Rt_OnOff", 1);
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five bands of 7 ints: index band × 7 holds the band's frequency, the next six its presets.
     */
    public void report_PresetList() {
        syncFromTuner();
        int[] freqpresetlist = new int[5 * 7];
        for (int band = 0; band < BAND_NUM; band++) {
            boolean fm = band < FM_BAND_NUM;
            freqpresetlist[band * 7] = fm ? Radio.FMBand[band].BandFreq : Radio.AMBand[band - FM_BAND_NUM].BandFreq;
            for (int i = 0; i < 6; i++) {
                freqpresetlist[band * 7 + 1 + i] = fm ? Radio.FMBand[band].MemFreq[i] : Radio.AMBand[band - FM_BAND_NUM].MemFreq[i];
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("mreturnType", 1000);
        bundle.putIntArray("mPresetList_newRadio", freqpresetlist);
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportAllPresetPSName() {
        for (int i = 0; i < 18; i++) {
            reportpresetpsname(i, Radio.presetlistName[i]);
        }
    }

    public void reportpresetpsname(int i, String presetpsname) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("mreturnType", 4);
            // KEY_PRESET_PS_NAME_INDEX is 1-based.
            bundle.putInt("KEY_PRESET_PS_NAME_INDEX", i + 1);
            bundle.putString("KEY_PRESET_PS_NAME_STRING", presetpsname);
            RadioService.getRadioService(mContext).handlerReceive(9, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void report_Psname_PtyInfo() {
        report_Psname_PtyInfo(false);
    }

    public void report_Psname_PtyInfoForce() {
        report_Psname_PtyInfo(true);
    }

    /**
     * PS and PTY of the station tuned (its PI, from the RDS station table) go out as type 2 when
     * either changed; the radiotext gathered by sync_c goes out as type 3 when it changed.
     */
    private void report_Psname_PtyInfo(boolean force) {
        int pi = radio_c.getInstance().GetCurrentPi();
        int[] ps = app_rds_c.getInstance().DB_GetRdsPSName(pi);
        String psName = ps == null ? "" : new String(Utils.cenvertIntToChar(ps)).trim();
        String ptyType = Integer.toString(app_rds_c.getInstance().DB_GetRdsPty(pi));
        if (force || !lastreport_psname.equals(psName) || !lastreport_ptytype.equals(ptyType)) {
            lastreport_psname = psName;
            lastreport_ptytype = ptyType;
            Bundle bundle = new Bundle();
            bundle.putInt("mreturnType", 2);
            bundle.putString("mPSName", psName);
            bundle.putString("mPTYTypeInfo", ptyType);
            try {
                RadioService.getRadioService(mContext).handlerReceive(9, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rt = "";
        if (Tuner_Api_c.getInstance().ValBit((byte) radio_h.rds_flag3, radio_h.RDS_RT_SW) != 0 && pi == sync_h.rdsRtPi) {
            rt = new String(sync_h.getInstance().rdsRtStruct).replace('\0', ' ').trim();
        }
        if (force || !lastreport_rt.equals(rt)) {
            lastreport_rt = rt;
            Bundle bundle = new Bundle();
            bundle.putInt("mreturnType", 3);
            bundle.putString("mRTName", rt);
            try {
                RadioService.getRadioService(mContext).handlerReceive(9, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 1: mute now, 2: unmute after a short delay
    public void RadioMute(int Status) {
        Log.d("RadioMute", "type:" + Status);
        if (Status == 1) {
            mMuteHandler.removeMessages(MESSAGE_RADIO_UNMUTE_DELAY);
            AudioSourceManager.getManager().setRadioMute(true);
        } else if (Status == 2) {
            mMuteHandler.removeMessages(MESSAGE_RADIO_UNMUTE_DELAY);
            mMuteHandler.sendEmptyMessageDelayed(MESSAGE_RADIO_UNMUTE_DELAY, 200);
        }
    }

    /**
     * Seek, auto-store and the RDS (PTY/TP) seek are searches; tune (1) and idle (5) are not.
     */
    public boolean RADIO_IN_SEARCH() {
        return radio_h.StatusRadio == radio_h.Status_Seek || radio_h.StatusRadio == radio_h.Status_AMS
                || radio_h.StatusRadio == radio_h.Status_RDS;
    }

    /**
     * Marks the preset (1-based) that holds Radio.Freq on the current band, 0 when none does.
     */
    public void RDSsetFreqcheckPresetindex() {
        if (Radio.CurrentBand < FM_BAND_NUM) {
            Radio.FMBand[FmIdx].CurrentMem = 0;
            for (int i = 0; i < 6; ++i) {
                if (Radio.Freq == Radio.FMBand[FmIdx].MemFreq[i]) {
                    Radio.FMBand[FmIdx].CurrentMem = i + 1;
                    break;
                }
            }
        } else {
            Radio.AMBand[AmIdx].CurrentMem = 0;
            for (int i = 0; i < 6; ++i) {
                if (Radio.Freq == Radio.AMBand[AmIdx].MemFreq[i]) {
                    Radio.AMBand[AmIdx].CurrentMem = i + 1;
                    break;
                }
            }
        }
    }

    /**
     * Re-reads the seek levels; Tuner_Api_c.DRV_Seek reads them at each station check.
     */
    public void changeStrengthTH() {
        initRadioData();
    }

    /**
     * After the region was (re)initialised: the next report carries every value again.
     */
    public void initRadioView() {
        lastreport_psname = "";
        lastreport_ptytype = "0";
        lastreport_rt = "";
        lastreport_presetIdx = -1;
        lastreport_rdsOnOff = -1;
        lastreport_ta = -1;
        lastreport_search = -1;
        Radio.F_TunerDispReq = 1;
    }

    public void setF_PTYEnable() {
        RDS.getInstance().F_PTYEnable = 1;
    }

    public void clearF_PTYEnable() {
        RDS.getInstance().F_PTYEnable = 0;
    }
}
