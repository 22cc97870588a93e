package com.solvatro.midware.radio_new;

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
import com.solvatro.midwareproxy.radio.aidl.BgRadioStationInfo;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

import java.util.ArrayList;
import java.util.List;

public class DigtalRadio {
    public static final String TAG = "DigtalRadio";
    /**
     * Read once when the class loads. Logging turns on only when the tuner debug flag is set and
     * the include string contains "DigtalRadio". Later changes to either setting take effect only
     * after a restart.
     */
    public static final boolean DEBUG = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER_DEBUGENABLE.getKey())
            && DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUGLOG_INCLUDESTRING.getKey())
            .contains("DigtalRadio");
    public static final int AM_FREQ = 6450;
    public static final int AM_BAND_NUM = 2;
    public static final int BAND_NUM = 5;
    public static final int FM_BAND_NUM = 3;
    public static final int FM_FREQ = 6450;
    public static final int LW_FREQ = 300;
    public static final int SW_FREQ = 1840;
    public static final int DISPMODE_IDLE = 0;
    public static final int DISPMODE_RADIO = 1;
    public static final int DISPMODE_RDS = 9;
    public static final int FM_JAPAN_START_FREQ = 7500;
    public static final int FM_JAPAN_STOP_FREQ = 9100;
    public static final int FM_NORMAL_START_FREQ = 8000;
    public static final int FM_OIRT_START_FREQ = 6450;
    public static final int FM_OIRT_STOP_FREQ = 7500;
    public static final int FM_WB_START_FREQ = 62300;
    public static final int FM_WB_STOP_FREQ = 62600;
    public static final int L_AD_AS = 1014;
    public static final int L_AD_DISP = 20;
    public static final int L_AD_M1 = 1001;
    public static final int L_AD_M2 = 1002;
    public static final int L_AD_M3 = 1003;
    public static final int L_AD_M4 = 1004;
    public static final int L_AD_M5 = 1005;
    public static final int L_AD_M6 = 1006;
    public static final int L_AD_SEEKDN = 1011;
    public static final int L_AD_SEEKUP = 1010;
    /**
     * What codes are only unique per Handler. MESSAGE_DRV_MAIN and MESSAGE_TIMER_10ms are both 1,
     * MESSAGE_USER_KEY and MESSAGE_TIMER_100ms are both 2, and MESSAGE_RADIO_UNMUTE_DELAY and
     * MESSAGE_TIMER_1s are both 3, so a message must go to the matching Handler.
     */
    public static final int MESSAGE_DRV_MAIN = 1;
    public static final int MESSAGE_RADIO_UNMUTE_DELAY = 3;
    public static final int MESSAGE_REPORT_FIRST = 4;
    public static final int MESSAGE_TIMER_100ms = 2;
    public static final int MESSAGE_TIMER_10ms = 1;
    public static final int MESSAGE_TIMER_1s = 3;
    public static final int MESSAGE_USER_KEY = 2;
    public static final int POWERMODE_POWEROFF = 4;
    public static final int POWERMODE_POWEROFFINIT = 7;
    public static final int POWERMODE_POWEROFFREQ = 5;
    public static final int POWERMODE_POWEROFFWAIT = 6;
    public static final int POWERMODE_POWERON = 0;
    public static final int POWERMODE_POWERONINIT = 3;
    public static final int POWERMODE_POWERONREQ = 1;
    public static final int POWERMODE_POWERONWAIT = 2;
    public static final int POWERMODE_POWER_WAIT = 8;
    public static final int RADIO_WORK_ASEND = 39;
    public static final int RADIO_WORK_ASNEXT = 40;
    public static final int RADIO_WORK_ASPSBREAK = 36;
    public static final int RADIO_WORK_ASPSMODE = 32;
    public static final int RADIO_WORK_ASREQ = 37;
    public static final int RADIO_WORK_ASWAIT = 38;
    public static final int RADIO_WORK_ASWAITAFLIST = 43;
    public static final int RADIO_WORK_ASWAITPI = 42;
    public static final int RADIO_WORK_ASWAITRDS = 41;
    public static final int RADIO_WORK_BG_SEEKBREAK = 52;
    public static final int RADIO_WORK_BG_SEEKNEXT = 53;
    public static final int RADIO_WORK_BG_SEEKOK = 51;
    public static final int RADIO_WORK_BG_SEEKREQ = 49;
    public static final int RADIO_WORK_BG_SEEKWAIT = 50;
    public static final int RADIO_WORK_BG_SEEKWAITPI = 55;
    public static final int RADIO_WORK_BG_SEEKWAITPS = 58;
    public static final int RADIO_WORK_BG_SEEKWAITRDS = 54;
    public static final int RADIO_WORK_IDLE = 0;
    public static final int RADIO_WORK_PSEND = 35;
    public static final int RADIO_WORK_PSREQ = 33;
    public static final int RADIO_WORK_PSWAIT = 34;
    public static final int RADIO_WORK_SCANWAIT = 26;
    public static final int RADIO_WORK_SEEKBREAK = 20;
    public static final int RADIO_WORK_SEEKMODE = 16;
    public static final int RADIO_WORK_SEEKNEXT = 21;
    public static final int RADIO_WORK_SEEKOK = 19;
    public static final int RADIO_WORK_SEEKOKWAIT = 27;
    public static final int RADIO_WORK_SEEKREQ = 17;
    public static final int RADIO_WORK_SEEKWAIT = 18;
    public static final int RADIO_WORK_SEEKWAITPI = 23;
    public static final int RADIO_WORK_SEEKWAITPTY = 25;
    public static final int RADIO_WORK_SEEKWAITRDS = 22;
    public static final int RADIO_WORK_SEEKWAITTP = 24;
    public static final int RADIO_WORK_STARTUP = 48;
    public static final int R_AD_SEEKDN = 13;
    public static final int R_AD_SEEKUP = 12;
    public static final int SOFTOFF = 2;
    public static final int SOFTON = 1;
    public static final int S_AD_AS = 14;
    public static final int S_AD_BAND = 17;
    public static final int S_AD_LOC = 19;
    public static final int S_AD_M1 = 1;
    public static final int S_AD_M2 = 2;
    public static final int S_AD_M3 = 3;
    public static final int S_AD_M4 = 4;
    public static final int S_AD_M5 = 5;
    public static final int S_AD_M6 = 6;
    public static final int S_AD_SEEKDN = 11;
    public static final int S_AD_SEEKUP = 10;
    public static final int S_REQ_REPORT_DATA = 31;
    public static final int S_Rotary1_DN = 16;
    public static final int S_Rotary1_UP = 15;
    public static final int S_SET_THRESHOLD = 30;
    public static final int USER_TUNE_FREQ = 18;
    public static int RadioWorkTimer = 0;
    public static int RadioWorkTimer10ms = 0;
    public static int RadioWaitTimer = 0;
    public static int RadioSeekMuteTimer = 0;
    public static int SeekKeyTimer = 0;
    public static int SeekContinue = 1;
    public static int SeekStopMuted = 2;
    public static int SeekStopUnmuted = 3;
    public static final int WORKMODE_IDLE = 0;
    public static final int WORKMODE_STANDBY = 8;
    public static final int WORKMODE_RADIO = 1;
    public static final int WORKMODE_ALIGN = 9;
    public static final int WORKMODE_AUX = 5;
    public static final int WORKMODE_BT = 11;
    public static final int WORKMODE_CDC = 6;
    public static final int WORKMODE_DAB = 15;
    public static final int WORKMODE_DISC = 2;
    public static final int WORKMODE_MAINMENU = 13;
    public static final int WORKMODE_MUSIC = 12;
    public static final int WORKMODE_NAV = 10;
    public static final int WORKMODE_PHONE = 7;
    public static final int WORKMODE_PNDMEDIA = 14;
    public static final int WORKMODE_SD = 4;
    public static final int WORKMODE_USB = 3;
    public static int RadioBackgroundScan1sTimer = 0;
    public static SYSStuct System = new SYSStuct();
    private static DigtalRadio mDigtalRadio;
    public static int AFTAShowTimer = 0;
    public static final boolean F_MuteKey = false;
    static BackgroundSignalInfor bgScanFreqInfor = new BackgroundSignalInfor();
    public static int current_area_id = 3;
    public static int g_mpu_fm_local_level = 7;
    public static int g_mpu_fm_level = 7;
    public static int g_mpu_am_local_level = 7;
    public static int g_mpu_am_level = 7;
    public static int TempPresetNum = 0;
    public static int TempPresetSMMinNum = 0;
    public static int TempPresetSMMin = 0;
    public static int FmIdx = 0;
    public static int AmIdx = 0;
    public static int CHANGE_FM = 1;
    public static int CHANGE_AM = 2;
    public static int CHANGE_WX = 3;
    public static int CHANGE_SW = 4;
    public static int CHANGE_DAB = 5;
    public static int AREA_USA = 0;
    public static int AREA_LATIN = 1;
    public static int AREA_EUROPE = 2;
    public static int AREA_OIRT = 3;
    public static int AREA_JAPAN = 4;
    public static int RadioDSPStuck100msTimer = 0;
    public static int RADIO_SEEK_IDLE = 0;
    public static int RADIO_SEEK_INIT = 1;
    public static int RADIO_SEEK_CHANGE_FRE = 2;
    public static int RADIO_SEEK_AMFSU_WAIT = 3;
    public static int RADIO_SEEK_WAIT = 4;
    public static int RADIO_SEEK_CHECK = 5;
    public static int RADIO_SEEK_GOOD_STATIO = 6;
    public static int RADIO_SEEK_BAD_STATION = 7;
    public static int HD_Enable_flag = 0;
    static AreaStuct BHDArea;
    static int bootUp;

    public int[] RDS_Conifg_CSR = new int[]{0, 0};
    public int[] RDS_Conifg_NBR = new int[]{0, 0};
    RadioStuct Radio;
    boolean isPowerOn = true;
    private Context mContext;
    private String lastreport_psname = "";
    private String lastreport_ptytype = "0";
    int preset_id_preview = 0;
    ArrayList<ASOnePreset> mASOnePresetList = new ArrayList<ASOnePreset>();
    ArrayList<StarBGStationInfor> mListStarBGStationInfor = new ArrayList<StarBGStationInfor>();
    DataMemory dataMemory;
    List<BgRadioStationInfo> mListBgRadioStationInfo = new ArrayList<>();
    public int RadioWorkcheckStereo1sTime = 1;
    public boolean isInitDab = false;
    /**
     * Runs on the main looper, like m10ms100msTimer, so the driver loop, key handling and all
     * timer ticks run one at a time on one thread. The static counters are read and written here
     * with no locking.
     */
    Handler mDRIVERHander = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_DRV_MAIN:
                    // The exception is caught so that the 20 ms reschedule below always runs. A
                    // failure sends the radio back to RADIO_WORK_STARTUP and sets the tuner work
                    // mode to 1, and the loop keeps going.
                    try {
                        RadioMain();
                        RDS2.getInstance().RDSMain();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("Exception ", "restart the tuner,or may need do hardware reset;");
                        Radio.WorkMode = RADIO_WORK_STARTUP;
                        TunerStar.getInstance().Tuner.WorkMode = 1;
                    }
                    // 重复计时
                    mDRIVERHander.sendEmptyMessageDelayed(MESSAGE_DRV_MAIN, 20);
                    break;
                case MESSAGE_USER_KEY:
                    RadioKey(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_RADIO_UNMUTE_DELAY:
                    // 定时器时间到，解静音
                    AudioSourceManager.getManager().setRadioMute(false);
                    break;
                default:
                    break;
            }
        }

    };

    Handler m10ms100msTimer = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TIMER_10ms:
                    // The tuner timer ticks before the radio and RDS timers within each 10 ms
                    // step.
                    TunerStar.getInstance().Tuner10msTimer();
                    Radio10msTimer();
                    RDS2.getInstance().RDSApp_Timer10ms();
                    RDSStrategy.getInstance().RDSStrategy_Timer10ms();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_10ms, 10);
                    break;
                case MESSAGE_TIMER_100ms:
                    Radio100msTimer();
                    RDS2.getInstance().RDSApp_Timer100ms();
                    RDSStrategy.getInstance().RDSStrategy_Timer100ms();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_100ms, 100);
                    break;
                // The next 1 s tick is posted only after these calls return. An exception that
                // escapes any of them stops the 1 s loop. report_PresetList catches its own
                // failures.
                case MESSAGE_TIMER_1s:
                    report();
                    report_PresetList();
                    report_Psname_PtyInfo();
                    RadioWorkCheckStereoTimer1s();
                    BackgroundScanTimer1s();
                    RDSStrategy.getInstance().RDSStrategy_Timer1s();
                    RDSData2.getInstance().RDSData_Timer1s();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_1s, 1000);
                    dataMemory.resavetoMemory();
                    break;
                case MESSAGE_REPORT_FIRST:
                    report();
                    reportAllPresetPSName();
                    break;
                // S_REQ_REPORT_DATA (31) and S_SET_THRESHOLD (30) must be sent to this Handler,
                // not mDRIVERHander.
                case S_REQ_REPORT_DATA:
                    Radio.F_TunerDispReq = 1;
                    break;
                case S_SET_THRESHOLD:
                    // Bands 0 to 2 are FM and bands 3 to 4 are AM, which matches FM_BAND_NUM 3 and
                    // AM_BAND_NUM 2. The current band is selected again at its stored frequency,
                    // with FmIdx or AmIdx choosing the entry.
                    if (getInstance().Radio.CurrentBand < 3) {
                        DebugLog("CHANGE_FM");
                        RadioChangeBand(CHANGE_FM, Radio.FMBand[FmIdx].BandFreq);
                    } else {
                        DebugLog("CHANGE_AM");
                        RadioChangeBand(CHANGE_AM, Radio.AMBand[AmIdx].BandFreq);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    boolean dab_tuner = false;

    private void initRadioData() {
        current_area_id = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey()));
        g_mpu_fm_local_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey()));
        g_mpu_fm_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey()));
        g_mpu_am_local_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey()));
        g_mpu_am_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey()));
        Log.d("initRadioData", "g_mpu_fm_local_level:" + g_mpu_fm_local_level);
        Log.d("initRadioData", "g_mpu_fm_level:" + g_mpu_fm_level);
    }

    /**
     * Reads fixed indices, so FMBand needs at least 3 entries, AMBand at least 2, and each MemFreq
     * at least 6.
     */
    private void report_PresetList() {
        // per band: current frequency followed by its six preset frequencies
        int[] mPresetList_newRadio = new int[35];
        Bundle mbundle_report = new Bundle();
        mPresetList_newRadio[0] = Radio.FMBand[0].BandFreq;
        mPresetList_newRadio[7] = Radio.FMBand[1].BandFreq;
        mPresetList_newRadio[14] = Radio.FMBand[2].BandFreq;
        mPresetList_newRadio[21] = Radio.AMBand[0].BandFreq;
        mPresetList_newRadio[28] = Radio.AMBand[1].BandFreq;

        for (int i = 0; i < 6; i++) {
            mPresetList_newRadio[i + 1] = Radio.FMBand[0].MemFreq[i];
            mPresetList_newRadio[i + 8] = Radio.FMBand[1].MemFreq[i];
            mPresetList_newRadio[i + 15] = Radio.FMBand[2].MemFreq[i];
            mPresetList_newRadio[i + 22] = Radio.AMBand[0].MemFreq[i];
            mPresetList_newRadio[i + 29] = Radio.AMBand[1].MemFreq[i];
        }

        // The receiver gets message 9 carrying return type 1000. A failure is only printed, so the
        // rest of the 1 s tick still runs.
        mbundle_report.putInt("mreturnType", 1000);
        mbundle_report.putIntArray("mPresetList_newRadio", mPresetList_newRadio);
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, mbundle_report);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds ref to Data and keeps the result within min..plus. Past an end, a nonzero change stops
     * at that end and a zero change wraps to the other end. Example with min 8750, plus 10800 and
     * Data 8750, ref -5: the sum is 8745, so it returns 8750 with change 1 and 10800 with change
     * 0.
     */
    static int MaxMinChangeProtect(int Data, int ref, int plus, int min, int change) {
        if ((Data + ref) >= min && (Data + ref) <= plus) {
            return (Data + ref);
        } else {
            // change != 0 stops at the limit, otherwise wraps to the other end
            if ((Data + ref) < min) {
                if ((change) != 0) {
                    return min;
                }
                return plus;
            } else {
                if (!(change != 0)) {
                    return min;
                }
                return plus;
            }
        }
    }

    static void RadioMuteSelf(int mute) {
        TunerStar.getInstance().muteAudio(mute);
    }

    /**
     * Counts down once per second and stops at 0, so it never goes negative.
     */
    public static void BackgroundScanTimer1s() {
        if (RadioBackgroundScan1sTimer > 0) {
            RadioBackgroundScan1sTimer--;
        }
    }

    /**
     * Creates the single instance lazily under the class lock, using the global context from
     * RunService. The public constructor can still create more instances, and they all share the
     * static fields.
     */
    public static DigtalRadio getInstance() {
        synchronized (DigtalRadio.class) {
            if (mDigtalRadio == null) {
                mDigtalRadio = new DigtalRadio(RunService.getGlobalContext());
            }
            return mDigtalRadio;
        }
    }

    public DigtalRadio(Context mContext) {
        this.mContext = mContext;
        Radio = new RadioStuct();
    }

    /**
     * Open interval, so 62300 and 62600 themselves return false.
     */
    public static boolean FreqInWBFM(int freq) {
        return freq > FM_WB_START_FREQ && freq < FM_WB_STOP_FREQ;
    }

    /**
     * LW_FREQ (300) itself is excluded.
     */
    public static boolean FreqInLWAM(int freq) {
        return freq < LW_FREQ;
    }

    /**
     * Open interval between SW_FREQ (1840) and FM_FREQ (6450). Neither 1840 nor 6450 counts as SW.
     */
    public static boolean FreqInSWAM(int freq) {
        return freq < FM_FREQ && freq > SW_FREQ;
    }

    /**
     * Open interval, so 300 and 1840 each return false here. With strict bounds, a frequency of
     * exactly 300 falls in no AM range, and neither does 1840.
     */
    public static boolean FreqInMWAM(int freq) {
        return freq > LW_FREQ && freq < SW_FREQ;
    }
}
