/*
 * Runs an AM/FM tuner as a polled state machine on the main looper and sends its state to
 * RadioService as Bundles. start() loads area defaults and saved presets, then posts
 * self-rescheduling messages. mDRIVERHander runs RadioOn, RadioWork and RadioDisplay about every
 * 20 ms. m10ms100msTimer counts down the shared static timers every 10 ms and 100 ms, and every
 * second it sends reports and saves memory. The user_* methods post key codes that RadioKey turns
 * into Radio.WorkMode changes, which RadioWork walks through on later ticks. Both handlers use the
 * main looper, so keys, ticks and timer decrements never overlap.
 */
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
import com.solvatro.midware.jni.JniDabUtil;
import java.util.Objects;
import android.os.SystemClock;
import com.solvatro.midware.constant.RadioConstantsDef;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.radio.RadioConstants;
import java.util.Comparator;
import android.os.RemoteException;
import android.os.SystemProperties;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.Locale;

public class DigtalRadio {
    public static final String TAG = "DigtalRadio";
    /**
     * Computed once when the class loads, from two shared config entries: the tuner debug switch,
     * and an include string that must contain "DigtalRadio". It gates only DebugLog; the many
     * direct Log.d calls print whatever its value.
     */
    public static final boolean DEBUG = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER_DEBUGENABLE.getKey())
            && DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUGLOG_INCLUDESTRING.getKey())
            .contains("DigtalRadio");
    /**
     * Frequency thresholds in the internal units held in Radio.Freq. Values below 6450 count as AM
     * and values above as FM, so 6450 itself is neither. The AM range splits at 300 and 1840 into
     * LW, MW and SW, and the boundary values fall into none of the three.
     */
    public static final int AM_FREQ = 6450;
    public static final int AM_BAND_NUM = 2;
    public static final int BAND_NUM = 5;
    public static final int FM_BAND_NUM = 3;
    public static final int FM_FREQ = 6450;
    public static final int LW_FREQ = 300;
    public static final int SW_FREQ = 1840;
    /**
     * Values for System.DispMode: M_RadioNewKey leaves mode 9 by requesting 1, and a full seek
     * cycle with PTY search requests 9.
     */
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
    /**
     * Key codes in the 1000 range: 1001 to 1006 save presets 0 to 5, 1010 and 1011 arm
     * SeekKeyTimer with a direction, and 1014 starts or breaks an auto store.
     */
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
     * Message ids are per handler, so equal numbers do not clash: 1 is both the driver tick and
     * the 10 ms tick, and 3 is both the delayed unmute on mDRIVERHander and the 1 s tick on
     * m10ms100msTimer.
     */
    public static final int MESSAGE_DRV_MAIN = 1;
    public static final int MESSAGE_RADIO_UNMUTE_DELAY = 3;
    public static final int MESSAGE_REPORT_FIRST = 4;
    public static final int MESSAGE_TIMER_100ms = 2;
    public static final int MESSAGE_TIMER_10ms = 1;
    public static final int MESSAGE_TIMER_1s = 3;
    public static final int MESSAGE_USER_KEY = 2;
    /**
     * Power-mode values; the idle state compares System.PowerMode only with 0 (POWERMODE_POWERON)
     * before starting background scans or stereo checks.
     */
    public static final int POWERMODE_POWEROFF = 4;
    public static final int POWERMODE_POWEROFFINIT = 7;
    public static final int POWERMODE_POWEROFFREQ = 5;
    public static final int POWERMODE_POWEROFFWAIT = 6;
    public static final int POWERMODE_POWERON = 0;
    public static final int POWERMODE_POWERONINIT = 3;
    public static final int POWERMODE_POWERONREQ = 1;
    public static final int POWERMODE_POWERONWAIT = 2;
    public static final int POWERMODE_POWER_WAIT = 8;
    /**
     * Radio.WorkMode states, grouped by the high nibble: 16 to 31 are seek and scan, 32 to 47 are
     * preset scan and auto store, and 48 to 63 are startup and background seek. RADIO_IN_SEEK,
     * RADIO_IN_BG_SEEK and the masks with 240 in RadioKey and report rely on this grouping.
     */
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
    /**
     * Short key codes handled by RadioKey: 1 to 6 load presets, 10 and 11 seek, 12 and 13 shorten
     * a running seek key timer, 14 starts a preset scan, 15 and 16 step the frequency, 17 changes
     * band, 18 tunes to a given frequency and 19 toggles local/DX.
     */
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
    /**
     * These two are message ids for m10ms100msTimer, not key codes: 31 asks for a report on the
     * next driver tick and 30 reissues the current band to the tuner.
     */
    public static final int S_REQ_REPORT_DATA = 31;
    public static final int S_Rotary1_DN = 16;
    public static final int S_Rotary1_UP = 15;
    public static final int S_SET_THRESHOLD = 30;
    public static final int USER_TUNE_FREQ = 18;
    /**
     * Shared countdowns. RadioWorkTimer, SeekKeyTimer and RadioSeekMuteTimer drop by one on each
     * 100 ms tick, and RadioWaitTimer and RadioWorkTimer10ms on each 10 ms tick. Every one stops
     * at 0, so RadioWorkTimer = 50 means about 5 s and RadioWorkTimer10ms = 150 about 1.5 s.
     */
    public static int RadioWorkTimer = 0;
    public static int RadioWorkTimer10ms = 0;
    public static int RadioWaitTimer = 0;
    public static int RadioSeekMuteTimer = 0;
    public static int SeekKeyTimer = 0;
    /**
     * Stop types for SeekOff. SeekContinue resumes the seek on the same channel, and any other
     * value is passed to TunerSeekOff. The seek and auto-store states use SeekStopUnmuted;
     * SeekStopMuted is passed nowhere in this class.
     */
    public static int SeekContinue = 1;
    public static int SeekStopMuted = 2;
    public static int SeekStopUnmuted = 3;
    /**
     * Values for System.FWorkMode. RadioKey acts only when Current is 1, start() sets 1,
     * setPowerState(false) sets 8, and InitDab compares Next and Last with 15.
     */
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
    /**
     * Counted down once a second by BackgroundScanTimer1s. The idle state starts a background scan
     * when it reaches 0 and reloads it to 30. TunerInit sets it to 2, so the first background scan
     * can start about 2 s after start().
     */
    public static int RadioBackgroundScan1sTimer = 0;
    /**
     * Inside this class the simple name System refers to this field, not java.lang.System, because
     * a variable takes precedence over a type of the same name. Every System.FWorkMode,
     * System.DispMode and System.PowerMode access here reads this shared SYSStuct.
     */
    public static SYSStuct System = new SYSStuct();
    private static DigtalRadio mDigtalRadio;
    /**
     * Dropped on the 100 ms tick only while above 1, so it rests at 1 rather than 0. Key handlers
     * clamp it to 1 to end its countdown at once.
     */
    public static int AFTAShowTimer = 0;
    public static final boolean F_MuteKey = false;
    /**
     * Measurements of the station being examined during a background scan. They are kept across
     * the RDS, PI and PS wait states until the station is added to the tuner's list.
     */
    static BackgroundSignalInfor bgScanFreqInfor = new BackgroundSignalInfor();
    /**
     * Index into RadioConstantsDef.RadioArea.values(). It is re-read from shared config by
     * initRadioData, and LoadArea replaces any out-of-range value with the EUROPE index.
     */
    public static int current_area_id = 3;
    /**
     * Local and DX sensitivity levels, loaded from shared config by initRadioData;
     * changeStrengthTH reloads them and reissues the band.
     */
    public static int g_mpu_fm_local_level = 7;
    public static int g_mpu_fm_level = 7;
    public static int g_mpu_am_local_level = 7;
    public static int g_mpu_am_level = 7;
    /**
     * Working state for PresetOrder and ASPresetOrder: the number of slots filled so far, and the
     * value and position of the weakest signal during replacement. The auto-store request resets
     * TempPresetNum to 0.
     */
    public static int TempPresetNum = 0;
    public static int TempPresetSMMinNum = 0;
    public static int TempPresetSMMin = 0;
    /**
     * Active FM band (0 to 2) and AM band (0 to 1). CurrentBand 0 to 2 means FmIdx = CurrentBand,
     * and 3 or 4 means AmIdx = CurrentBand - 3. RadioSetFreq, RadioLoad and RadioSave write
     * through whichever index is current.
     */
    public static int FmIdx = 0;
    public static int AmIdx = 0;
    /**
     * Band request codes passed to TunerChangeBand and RadioGetMaxMinFreq.
     */
    public static int CHANGE_FM = 1;
    public static int CHANGE_AM = 2;
    public static int CHANGE_WX = 3;
    public static int CHANGE_SW = 4;
    public static int CHANGE_DAB = 5;
    /**
     * Values compared with Radio.Area. OIRT (3) and JAPAN (4) match the literals in FreqInOirtFM
     * and FreqInJapanFM, and USA (0) makes band 2 the WX band in RadioGetBandReq.
     */
    public static int AREA_USA = 0;
    public static int AREA_LATIN = 1;
    public static int AREA_EUROPE = 2;
    public static int AREA_OIRT = 3;
    public static int AREA_JAPAN = 4;
    /**
     * RadioWork reloads it to 50 whenever it reaches 0 and then runs the DSP stuck check, so that
     * check runs about every 5 s.
     */
    public static int RadioDSPStuck100msTimer = 0;
    public static int RADIO_SEEK_IDLE = 0;
    public static int RADIO_SEEK_INIT = 1;
    public static int RADIO_SEEK_CHANGE_FRE = 2;
    public static int RADIO_SEEK_AMFSU_WAIT = 3;
    public static int RADIO_SEEK_WAIT = 4;
    public static int RADIO_SEEK_CHECK = 5;
    public static int RADIO_SEEK_GOOD_STATIO = 6;
    public static int RADIO_SEEK_BAD_STATION = 7;
    /**
     * Cleared by RadioInit.
     */
    public static int HD_Enable_flag = 0;
    /**
     * Area tables built by LoadArea, which supply the default presets and the FM, OIRT and MW
     * limits and steps. The field is null until LoadArea has run, so band changes and auto store
     * need start() first.
     */
    static AreaStuct BHDArea;
    /**
     * Static, so it survives power cycles. RadioOn forces the startup state only on the first
     * driver tick after the class loads, and later restarts rely on start() setting WorkMode 48
     * itself.
     */
    static int bootUp;

    /**
     * RDS configuration words per tuner channel, indexed by the channel ordinal minus one, with
     * negative results clamped to 0, in TunerRDSBufferReset.
     */
    public int[] RDS_Conifg_CSR = new int[]{0, 0};
    public int[] RDS_Conifg_NBR = new int[]{0, 0};
    /**
     * All per-tuner state (frequency, band tables, flags, work mode), created by the constructor
     * and filled by RadioInit and start().
     */
    RadioStuct Radio;
    /**
     * Starts true, so a first setPowerState(true) does nothing and the radio only runs once
     * start() has been called directly.
     */
    boolean isPowerOn = true;
    private Context mContext;
    /**
     * The last PS name and PTY number (as text) sent by report_Psname_PtyInfo.
     */
    private String lastreport_psname = "";
    private String lastreport_ptytype = "0";
    int preset_id_preview = 0;
    /**
     * Stations collected during auto store, one record per accepted station. The list is cleared
     * by the auto-store request, then sorted, trimmed and copied into the band presets by the
     * auto-store end state.
     */
    ArrayList<ASOnePreset> mASOnePresetList = new ArrayList<ASOnePreset>();
    /**
     * Local copy of the tuner's background station list, rebuilt by syncBgList. setbgFreq and
     * getBgRadioStationInfoList read it, and its frequencies are in tuner units.
     */
    ArrayList<StarBGStationInfor> mListStarBGStationInfor = new ArrayList<StarBGStationInfor>();
    /**
     * Created in start(). The 1 s tick calls resavetoMemory on it, so that tick must not run
     * before start().
     */
    DataMemory dataMemory;
    /**
     * The list last announced to RadioService; checkLastBGStationList compares the fresh list with
     * it and replaces it when they differ.
     */
    List<BgRadioStationInfo> mListBgRadioStationInfo = new ArrayList<>();
    /**
     * Counted down by the 1 s tick. The idle state reads the tuner status on FM bands when it hits
     * 0 and reloads it to 1, giving about one read a second while idle.
     */
    public int RadioWorkcheckStereo1sTime = 1;
    /**
     * Set on the first InitDab call so its one-time setup is not repeated.
     */
    public boolean isInitDab = false;
    /**
     * Runs on the main looper, like m10ms100msTimer, so the driver tick, key handling and the
     * delayed unmute never overlap.
     */
    Handler mDRIVERHander = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The driver tick runs the radio state machine and then the RDS main loop.
                case MESSAGE_DRV_MAIN:
                    try {
                        RadioMain();
                        RDS2.getInstance().RDSMain();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("Exception ", "restart the tuner,or may need do hardware reset;");
                        // Any exception from either loop forces the radio and the tuner back to
                        // their startup modes, so the next tick restarts the tuner. The tick is
                        // rescheduled after the catch, so the loop keeps running after a failure.
                        Radio.WorkMode = RADIO_WORK_STARTUP;
                        TunerStar.getInstance().Tuner.WorkMode = 1;
                    }
                    // 重复计时
                    mDRIVERHander.sendEmptyMessageDelayed(MESSAGE_DRV_MAIN, 20);
                    break;
                // Posted by sendMessageRadioKey, with the key code in arg1 and its parameter in
                // arg2.
                case MESSAGE_USER_KEY:
                    RadioKey(msg.arg1, msg.arg2);
                    break;
                // Posted by RadioMute(2) 200 ms ahead; RadioMute(1) removes it, so a new mute
                // cancels a pending unmute.
                case MESSAGE_RADIO_UNMUTE_DELAY:
                    // 定时器时间到，解静音
                    AudioSourceManager.getManager().setRadioMute(false);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Hosts three self-rescheduling ticks (10 ms, 100 ms, 1 s) and three one-shot messages (first
     * report, report request, threshold update).
     */
    Handler m10ms100msTimer = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timers advance in this order each 10 ms: tuner, radio, RDS application, RDS
                // strategy.
                case MESSAGE_TIMER_10ms:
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
                // Every second the full state, preset list and PS/PTY are sent whether or not they
                // changed. The stereo and background-scan countdowns advance, and the radio memory
                // is saved.
                case MESSAGE_TIMER_1s:
                    report();
                    report_PresetList();
                    report_Psname_PtyInfo();
                    RadioWorkCheckStereoTimer1s();
                    BackgroundScanTimer1s();
                    RDSStrategy.getInstance().RDSStrategy_Timer1s();
                    RDSData2.getInstance().RDSData_Timer1s();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_1s, 1000);
                    // Runs after the next 1 s tick is posted, so it needs dataMemory, which
                    // start() creates.
                    dataMemory.resavetoMemory();
                    break;
                // Posted once with no delay by start() and switchRadioState: a full report plus
                // all 18 FM preset names.
                case MESSAGE_REPORT_FIRST:
                    report();
                    reportAllPresetPSName();
                    break;
                // Only sets the request flag; RadioDisplay sends the report on the next driver
                // tick.
                case S_REQ_REPORT_DATA:
                    Radio.F_TunerDispReq = 1;
                    break;
                case S_SET_THRESHOLD:
                    // Posted by changeStrengthTH after the levels are reloaded. Bands below 3 are
                    // reissued as FM with the current FM band frequency, the others as AM.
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

    /**
     * Last value of Public.DAB_TUNER seen by RemoveRadioHandler, which acts only when the flag
     * changes.
     */
    boolean dab_tuner = false;

    /**
     * Loads the area id and the four sensitivity levels from shared config into the static fields;
     * it runs at every start() and changeStrengthTH.
     */
    private void initRadioData() {
        current_area_id = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey()));
        g_mpu_fm_local_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey()));
        g_mpu_fm_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey()));
        g_mpu_am_local_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AM_LOCAL.getKey()));
        g_mpu_am_level = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AM_DX.getKey()));
        Log.d("initRadioData", "g_mpu_fm_local_level:" + g_mpu_fm_local_level);
        Log.d("initRadioData", "g_mpu_fm_level:" + g_mpu_fm_level);
    }

    /**
     * Builds the flat preset array from the Radio band tables and sends it to RadioService with
     * return type 1000 through handlerReceive(9, ...). Failures from the service are printed and
     * ignored.
     */
    private void report_PresetList() {
        // per band: current frequency followed by its six preset frequencies
        int[] mPresetList_newRadio = new int[35];
        Bundle mbundle_report = new Bundle();
        // Blocks of 7 start at 0, 7, 14, 21 and 28 for FM1 to FM3, AM1 and AM2. FM2's current
        // frequency lands at 7 and its presets at 8 to 13.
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

        mbundle_report.putInt("mreturnType", 1000);
        mbundle_report.putIntArray("mPresetList_newRadio", mPresetList_newRadio);
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, mbundle_report);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds ref to Data and keeps the result inside min..plus. For example Data 8, ref 2, min 1,
     * plus 9: the sum 10 is too high, so change != 0 returns 9 and change == 0 wraps to 1. Sums
     * inside the range are returned unchanged.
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

    /**
     * Hands the mute code straight to the tuner. Callers pair 0 with RadioMute(1) when muting and
     * 3 with RadioMute(2) when unmuting.
     */
    static void RadioMuteSelf(int mute) {
        TunerStar.getInstance().muteAudio(mute);
    }

    /**
     * Runs once a second from the 1 s tick and never goes below 0.
     */
    public static void BackgroundScanTimer1s() {
        if (RadioBackgroundScan1sTimer > 0) {
            RadioBackgroundScan1sTimer--;
        }
    }

    /**
     * Lazily creates the shared instance with the RunService global context; the class lock keeps
     * two threads from creating two instances.
     */
    public static DigtalRadio getInstance() {
        synchronized (DigtalRadio.class) {
            if (mDigtalRadio == null) {
                mDigtalRadio = new DigtalRadio(RunService.getGlobalContext());
            }
            return mDigtalRadio;
        }
    }

    /**
     * Only stores the context and creates the empty RadioStuct. Area data, tuner defaults and
     * dataMemory come later from start().
     */
    public DigtalRadio(Context mContext) {
        this.mContext = mContext;
        Radio = new RadioStuct();
    }

    /**
     * Bounds are exclusive, so 62300 and 62600 themselves are not WB. For example 62450 is WB, and
     * RadioSetFreq sends it to the tuner as 162450.
     */
    public static boolean FreqInWBFM(int freq) {
        return freq > FM_WB_START_FREQ && freq < FM_WB_STOP_FREQ;
    }

    /**
     * Everything below 300 counts as LW, including 0 and negative values.
     */
    public static boolean FreqInLWAM(int freq) {
        return freq < LW_FREQ;
    }

    /**
     * The upper bound is FM_FREQ, the same 6450 that starts FM, so SW covers 1841 to 6449.
     */
    public static boolean FreqInSWAM(int freq) {
        return freq < FM_FREQ && freq > SW_FREQ;
    }

    /**
     * MW covers 301 to 1839, for example 1000.
     */
    public static boolean FreqInMWAM(int freq) {
        return freq > LW_FREQ && freq < SW_FREQ;
    }

    public void DebugLog(String mes) {
        if (DEBUG) {
            Log.d("DigtalRadio", mes);
        }
    }

    /**
     * Reads PS and PTY from the main channel and always sends them with return type 2, even when
     * they have not changed. When no PS has been received on an FM band that sits on a preset, the
     * stored preset name is used instead.
     */
    private void report_Psname_PtyInfo() {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        String current_psname = RDSData2.getInstance().RDSData_GetPS(ch);
        String current_ptytype = "";
        try {
            // The fallback name index is band * 6 + preset - 1. For example FM band 1 on preset 3
            // reads name slot 8. On AM, or off a preset, an empty PS is sent as received, which
            // may be null.
            if (current_psname == null || current_psname.equals("")) {
                if (this.Radio.CurrentBand < 3 && this.Radio.FMBand[this.Radio.CurrentBand].CurrentMem != 0) {
                    current_psname = this.Radio.presetlistName[(this.Radio.CurrentBand * 6) + (this.Radio.FMBand[this.Radio.CurrentBand].CurrentMem - 1)];
                    Log.d("zzzzzzzzzzzz", "current_psname ...." + this.Radio.CurrentBand + current_psname);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!Objects.equals(this.lastreport_psname, current_psname)) {
            this.lastreport_psname = current_psname;
        }
        // The PTY number is sent as a decimal string, for example "10".
        current_ptytype = Integer.toString(RDSData2.getInstance().RDSData_GetPTY(ch));
        if (!(this.lastreport_ptytype.equals(current_ptytype))) {
            this.lastreport_ptytype = Integer.toString(RDSData2.getInstance().RDSData_GetPTY(ch));
        }
        Bundle PtyNamebundle = new Bundle();
        PtyNamebundle.putInt("mreturnType", 2);
        PtyNamebundle.putString("mPSName", this.lastreport_psname);
        PtyNamebundle.putString("mPTYTypeInfo", this.lastreport_ptytype);
        DebugLog("report_Psname_PtyInfo mPSName:" + this.lastreport_psname + "  mPTYTypeInfo:" + this.lastreport_ptytype);
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, PtyNamebundle);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sets the name for preset pos of FM band FM_band_index, at slot band * 6 + pos (0 to 17). A
     * received PS is used directly. With no PS, lastpos -1 stores the empty PS, and any other
     * lastpos copies the name of that preset in the same band.
     */
    private void saveCurrentInPreSetName(int FM_band_index, int pos, int lastpos) {
        Log.d("zzzzz", "saveCurrentInPreSetName  FM_band_index" + FM_band_index + "  pos :" + pos + "  RDSData2.getInstance().RDSData_GetPS(TunerStar.eTuner_Channel.eTuner_Channel_Main):" + RDSData2.getInstance().RDSData_GetPS(TunerStar.eTuner_Channel.eTuner_Channel_Main));
        Log.d("zzzzz", "saveCurrentInPreSetName  lastpos:" + lastpos);
        String currentPSName = RDSData2.getInstance().RDSData_GetPS(TunerStar.eTuner_Channel.eTuner_Channel_Main);
        // Example: on FM band 0 tuned from preset 2 (lastpos 1) and saved to pos 4 with no PS,
        // slot 4 gets the name of slot 1. The name then follows the station to its new slot.
        if (currentPSName == null || currentPSName.equals("")) {
            if (lastpos == -1) {
                this.dataMemory.resetpresetName((FM_band_index * 6) + pos, currentPSName);
            } else {
                Log.d("zzzzz", "presetlistName" + getInstance().Radio.presetlistName[(FM_band_index * 6) + lastpos]);
                this.dataMemory.resetpresetName((FM_band_index * 6) + pos, getInstance().Radio.presetlistName[(FM_band_index * 6) + lastpos]);
            }
            return;
        }
        this.dataMemory.resetpresetName((FM_band_index * 6) + pos, currentPSName);
    }

    /**
     * Collects auto-store results into temporary tables holding up to 18 FM or 12 AM stations.
     * Slots fill in order. Once full, a stronger station replaces the weakest one: later entries
     * move down by one and the new station goes last, so the table ends up in arrival order, not
     * frequency order.
     */
    void ASPresetOrder() {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        DebugLog("TempPresetNum:" + TempPresetNum);
        if (FreqInFM(this.Radio.Freq)) {
            // Filling phase: the station goes into the next free slot. AF data is copied only when
            // RDS AF is enabled, with the count capped at 8.
            if (TempPresetNum < 18) {
                this.Radio.AS_FMBand_TEMP.MemFreq[TempPresetNum] = this.Radio.Freq;
                this.Radio.AS_FMBand_TEMP.MemSmeter[TempPresetNum] = this.Radio.Smeter;
                // With fewer than two AFs, the slot gets PI 0 and AF count 1, and its AF list is
                // left as it was.
                if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE) && FreqInFM(this.Radio.Freq)) {
                    if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 1) {
                        this.Radio.AS_FMBand_TEMP.PI[TempPresetNum] = RDSData2.getInstance().RDSData_GetPI(ch);
                        if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 8) {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[TempPresetNum] = 8;
                        } else {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[TempPresetNum] = RDSData2.getInstance().RDSData_GetAFNum(ch);
                        }
                        for (int i = 0; i < 8; i++) {
                            this.Radio.AS_FMBand_TEMP.MemAFList[TempPresetNum][i] = RDSData2.getInstance().RDSData_GetAF(ch, i);
                        }
                    } else {
                        this.Radio.AS_FMBand_TEMP.PI[TempPresetNum] = 0;
                        this.Radio.AS_FMBand_TEMP.MemAFNum[TempPresetNum] = 1;
                    }
                }
                TempPresetNum++;
                return;
            }
            // The search starts at 255 and uses a strict <, so the first weakest slot wins a tie.
            // If no slot is below 255, TempPresetSMMinNum keeps its earlier value.
            TempPresetSMMin = 255;
            for (int i = 0; i < 18; i++) {
                if (TempPresetSMMin > this.Radio.AS_FMBand_TEMP.MemSmeter[i]) {
                    TempPresetSMMin = this.Radio.AS_FMBand_TEMP.MemSmeter[i];
                    TempPresetSMMinNum = i;
                }
            }
            // Equal strength never replaces an entry. Entries after the weakest slide down to fill
            // its place, and slot 17 takes the new station.
            if (this.Radio.Smeter > TempPresetSMMin) {
                for (int i = TempPresetSMMinNum; i < 17; i++) {
                    this.Radio.AS_FMBand_TEMP.MemFreq[i] = this.Radio.AS_FMBand_TEMP.MemFreq[i + 1];
                    this.Radio.AS_FMBand_TEMP.MemSmeter[i] = this.Radio.AS_FMBand_TEMP.MemSmeter[i + 1];
                }
                this.Radio.AS_FMBand_TEMP.MemFreq[17] = this.Radio.Freq;
                this.Radio.AS_FMBand_TEMP.MemSmeter[17] = this.Radio.Smeter;
                // PI and AF data are shifted the same way only while AF is enabled, so they stay
                // matched to their frequencies.
                if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE)) {
                    for (int i = TempPresetSMMinNum; i < 17; i++) {
                        this.Radio.AS_FMBand_TEMP.PI[i] = this.Radio.AS_FMBand_TEMP.PI[i + 1];
                        this.Radio.AS_FMBand_TEMP.MemAFNum[i] = this.Radio.AS_FMBand_TEMP.MemAFNum[i + 1];
                        for (int j = 0; j < 8; j++) {
                            this.Radio.AS_FMBand_TEMP.MemAFList[i][j] = this.Radio.AS_FMBand_TEMP.MemAFList[i + 1][j];
                        }
                    }
                    if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 1) {
                        this.Radio.AS_FMBand_TEMP.PI[17] = RDSData2.getInstance().RDSData_GetPI(ch);
                        if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 8) {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[17] = 8;
                        } else {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[17] = RDSData2.getInstance().RDSData_GetAFNum(ch);
                        }
                        for (int i = 0; i < 8; i++) {
                            this.Radio.AS_FMBand_TEMP.MemAFList[17][i] = RDSData2.getInstance().RDSData_GetAF(ch, i);
                        }
                        return;
                    }
                    this.Radio.AS_FMBand_TEMP.PI[17] = 0;
                    this.Radio.AS_FMBand_TEMP.MemAFNum[17] = 1;
                }
            }
        } else if (TempPresetNum < 12) {
            // The AM table follows the same fill-then-replace rule with 12 slots and no RDS data.
            this.Radio.AS_AMBand_TEMP.MemFreq[TempPresetNum] = this.Radio.Freq;
            this.Radio.AS_AMBand_TEMP.MemSmeter[TempPresetNum] = this.Radio.Smeter;
            TempPresetNum++;
        } else {
            TempPresetSMMin = 255;
            for (int i = 0; i < 12; i++) {
                if (TempPresetSMMin > this.Radio.AS_AMBand_TEMP.MemSmeter[i]) {
                    TempPresetSMMin = this.Radio.AS_AMBand_TEMP.MemSmeter[i];
                    TempPresetSMMinNum = i;
                }
            }
            if (this.Radio.Smeter > TempPresetSMMin) {
                for (int i = TempPresetSMMinNum; i < 11; i++) {
                    this.Radio.AS_AMBand_TEMP.MemFreq[i] = this.Radio.AS_AMBand_TEMP.MemFreq[i + 1];
                    this.Radio.AS_AMBand_TEMP.MemSmeter[i] = this.Radio.AS_AMBand_TEMP.MemSmeter[i + 1];
                }
                this.Radio.AS_AMBand_TEMP.MemFreq[11] = this.Radio.Freq;
                this.Radio.AS_AMBand_TEMP.MemSmeter[11] = this.Radio.Smeter;
            }
        }
    }

    /**
     * Records the current frequency and signal strength as one auto-store candidate. On FM, when
     * the F_AFEnable flag is set, it also stores PI and up to 8 AFs (PI 0 and AF count 1 when
     * fewer than two AFs exist) and an empty PS name.
     */
    void ASPresetOrderAdd() {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        ASOnePreset oneItem = new ASOnePreset();
        oneItem.MemFreq = this.Radio.Freq;
        oneItem.MemSmeter = this.Radio.Smeter;
        if (FreqInFM(this.Radio.Freq)) {
            if (RDS2.getInstance().RDSApp.States.Flags.F_AFEnable > 0) {
                if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 1) {
                    oneItem.PI = RDSData2.getInstance().RDSData_GetPI(ch);
                    if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 8) {
                        oneItem.MemAFNum = 8;
                    } else {
                        oneItem.MemAFNum = RDSData2.getInstance().RDSData_GetAFNum(ch);
                    }
                    for (int i = 0; i < 8; i++) {
                        oneItem.MemAFList[i] = RDSData2.getInstance().RDSData_GetAF(ch, i);
                    }
                } else {
                    oneItem.PI = 0;
                    oneItem.MemAFNum = 1;
                }
                oneItem.MemPsName = "";
            }
        }
        mASOnePresetList.add(oneItem);
    }

    /**
     * Same 6450 split as AM_FREQ; 6450 itself is neither AM nor FM.
     */
    public boolean FreqInAM(int Value) {
        return Value < 6450;
    }

    /**
     * Also true for WB values such as 62450, so callers that treat WB differently test FreqInWBFM
     * first.
     */
    public boolean FreqInFM(int Value) {
        return Value > 6450;
    }

    /**
     * True only in the OIRT area (3), for 6451 to 7499.
     */
    public boolean FreqInOirtFM(int Value) {
        return Value > 6450 && Value < 7500 && this.Radio.Area == 3;
    }

    /**
     * True only in the Japan area (4), for 7501 to 9099.
     */
    public boolean FreqInJapanFM(int Value) {
        return Value > 7500 && Value < 9100 && this.Radio.Area == 4;
    }

    /**
     * 8001 to 62299, which excludes the OIRT and WB ranges.
     */
    public boolean FreqInNormalFM(int Value) {
        return Value > 8000 && Value < 62300;
    }

    /**
     * Group codes hold the group number shifted left by one, with the version in bit 0 (A = 0, B =
     * 1). For example 2A is 4 and 2B is 5.
     */
    public boolean GROUP0A(int GroupCode) {
        return GroupCode == 0;
    }

    public boolean GROUP0B(int GroupCode) {
        return GroupCode == 1;
    }

    /**
     * Shifting out the version bit matches both A and B of a group; GROUP0 is true for 0 and 1.
     */
    public boolean GROUP0(int GroupCode) {
        return (GroupCode >> 1) == 0;
    }

    public boolean GROUP2A(int GroupCode) {
        return GroupCode == 4;
    }

    public boolean GROUP2B(int GroupCode) {
        return GroupCode == 5;
    }

    public boolean GROUP2(int GroupCode) {
        return (GroupCode >> 1) == 2;
    }

    public boolean GROUP4A(int GroupCode) {
        return GroupCode == 8;
    }

    public boolean GROUP4(int GroupCode) {
        return (GroupCode >> 1) == 4;
    }

    public boolean GROUP14A(int GroupCode) {
        return GroupCode == 28;
    }

    public boolean GROUP14B(int GroupCode) {
        return GroupCode == 29;
    }

    public boolean GROUP14(int GroupCode) {
        return (GroupCode >> 1) == 14;
    }

    public boolean GROUP15A(int GroupCode) {
        return GroupCode == 30;
    }

    public boolean GROUP15B(int GroupCode) {
        return GroupCode == 31;
    }

    /**
     * An 8-bit code n stands for 8750 + 10n, so 106 becomes 9810.
     */
    int ChangFreq8BitTo16Bit(int FreqValue8bit) {
        return 8750 + (FreqValue8bit * 10);
    }

    /**
     * The inverse of the 8-bit conversion. Integer division drops a trailing 5: 9810 and 9815 both
     * give 106.
     */
    int ChangFreq16BitTo8Bit(int FreqValue16bit) {
        return (FreqValue16bit - 8750) / 10;
    }

    /**
     * Same as the 16-bit result times 10, the scale RadioSetFreq sends to the tuner for FM; 106
     * gives 98100.
     */
    int ChangFreq8BitTo32Bit(int FreqValue8bit) {
        return (8750 + (FreqValue8bit * 10)) * 10;
    }

    void BGSetStationInforToDisplayBuffer(int Loc, int NoPerPage, StarBGStationInfor BGPresetData) {
    }

    void BackgroundStationListShowOnScreen(int StartNo, int MNum) {
    }

    void BackgroundBGFlashingShowOnScreen() {
    }

    /**
     * Pushes a running background-scan countdown back by 30 s, once per scheduled scan. The idle
     * state clears F_BGScanDelay when it schedules a scan, and this sets it so repeated calls do
     * not keep adding. A countdown already at 0 is left at 0.
     */
    public void BackgroundScanDelay() {
        if (this.Radio.F_BGScanDelay == 0) {
            if (RadioBackgroundScan1sTimer > 0) {
                RadioBackgroundScan1sTimer += 30;
            }
            this.Radio.F_BGScanDelay = 1;
        }
    }

    /**
     * Stores the station's measurements with PI cleared, clears the background channel's RDS data,
     * and moves to the background RDS-wait state. That state gets 15 ticks of 10 ms, about 150 ms,
     * to see an RDS block.
     */
    public void BackgroundScanWaitRDS(int Freq, int Smeter, int AM_MP_FM, int DT, int FM_NoiseMPX, int FM_NoiseSNR) {
        bgScanFreqInfor.Freq = Freq;
        bgScanFreqInfor.Smeter = Smeter;
        bgScanFreqInfor.MP = AM_MP_FM;
        bgScanFreqInfor.Dt = DT;
        bgScanFreqInfor.MpxNoise = FM_NoiseMPX;
        bgScanFreqInfor.SNR = FM_NoiseSNR;
        bgScanFreqInfor.PI = 0;
        this.Radio.WorkMode = 54;
        RadioWorkTimer10ms = 15;
        RDSData2.getInstance().RDSData_Init(TunerStar.eTuner_Channel.eTuner_Channel_Background, 0);
    }

    /**
     * Works only while Radio.TunerChannel is the background channel. The unit conversion is chosen
     * from Radio.Freq, the current frequency, not from the Freq argument.
     */
    void BackgroundSetFreq(int Freq) {
        if (this.Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Background) {
            if (FreqInFM(this.Radio.Freq)) {
                if (FreqInWBFM(this.Radio.Freq)) {
                    TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, 100000 + Freq);
                } else {
                    TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, Freq * 10);
                }
            } else if (FreqInSWAM(this.Radio.Freq)) {
                // SW values are sent as (Freq - 1384) * 5, so 2000 becomes 3080. RadioRefreshFreq
                // reverses this.
                TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, (Freq - 1384) * 5);
            } else {
                TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, Freq);
            }
        }
    }

    /**
     * Stops the background seek, restarts the 30 s pause before the next background scan, and
     * clears the scan flags.
     */
    void BackgroundSeekOff(int Mode) {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Background;
        TunerStar.getInstance().TunerSeekOff(ch, Mode);
        RadioBackgroundScan1sTimer = 30;
        this.Radio.F_BGScanInProgressDisplay = 0;
        this.Radio.F_BGScan = 0;
    }

    // 做DAB初始化使用
    public void InitDab() {
        // Each call first asks for DAB power on, or, when power is already on, sets the
        // tune-memory work mode; this part runs even after setup is done.
        if (Dab_function.DabPowMode != Dab_function.demPowModeDef.DAB_PM_ON) {
            Dab_function.DabPowMode = Dab_function.demPowModeDef.DAB_PM_ON_REQ;
        } else {
            Dab_function.getInstance().SetDabWorkMode(Dab_function.demWorkModeDef.DAB_WM_TUNE_MEMORY);
        }
        if (isInitDab) {
            return;
        }
        // The flag is set before the SPI start, so a failed start is not retried on later calls.
        isInitDab = true;
        if (JniDabUtil.spiStartReceive() < 0) {
            return;
        }
        // DAB is switched on when the next system work mode is 15, or off when the last one was.
        if (System.FWorkMode.Next == 15) {
            Dab_function.getInstance().DAB_On();
        } else if (System.FWorkMode.Last == 15) {
            Dab_function.getInstance().DAB_Off();
        }
        Dab_user.getInstance().DAB_Main();
    }

    /**
     * Picks the area tables (an out-of-range id falls back to EUROPE) and copies each band's
     * default presets, current frequency and current preset into Radio. It then sets the FM limits
     * and steps and selects band 0. This overwrites any presets already in Radio, which start()
     * handles by restoring memory afterwards.
     */
    void LoadArea() {

        Log.d("LoadArea", "---current_area_id---" + current_area_id);
        if (current_area_id >= RadioConstantsDef.RadioArea.values().length || current_area_id < 0) {
            current_area_id = RadioConstantsDef.RadioArea.EUROPE.ordinal();
        }
        Radio7707Area area = new Radio7707Area(RadioConstantsDef.RadioArea.values()[current_area_id],
                Util.getDeviceInfo());
        BHDArea = area.getAreaStruct();
        Radio.Area = area.getArea();

        // bands 0..2 are FM, bands 3..4 are AM
        for (int index = 0; index < 5; index++) {
            if (index < 3) {
                for (int index1 = 0; index1 < 6; index1++) {
                    Radio.FMBand[index].MemFreq[index1] = BHDArea.Band[index].MemFreq[index1];
                }
                Radio.FMBand[index].BandFreq = BHDArea.Band[index].BandFreq;
                Radio.FMBand[index].CurrentMem = BHDArea.Band[index].CurrentMem;
            } else {
                for (int index1 = 0; index1 < 6; index1++) {
                    Radio.AMBand[index - 3].MemFreq[index1] = BHDArea.Band[index].MemFreq[index1];
                }
                Radio.AMBand[index - 3].BandFreq = BHDArea.Band[index].BandFreq;
                Radio.AMBand[index - 3].CurrentMem = BHDArea.Band[index].CurrentMem;
            }

        }

        // The limits start as FM because CurrentBand is reset to 0 below; band changes in RadioKey
        // later switch them to OIRT or MW.
        Radio.MaxFreq = BHDArea.FMMaxFreq;
        Radio.MinFreq = BHDArea.FMMinFreq;
        Radio.Step = BHDArea.FMStep;
        Radio.SeekStep = BHDArea.FMSeekStep;
        Radio.CurrentBand = 0;
    }

    /**
     * Returns true, meaning the caller drops the key, while a TA or EON TA switch is active.
     * Otherwise it stops any AF check, leaves the RDS display mode, ends the RDS display and AF/TA
     * show timers early, and returns false so the key is handled.
     */
    public boolean M_RadioNewKey() {
        if (RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch <= 0 &&
                RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch <= 0) {
            RDSStrategy.getInstance().RDSStrategy_BreakAFCheck();

            if (System.DispMode.Current == 9) {
                System.DispMode.Requst = 1;
                RDS2.getInstance().RDSApp.RDSDispMode = 0;
            }

            if (RDS2.getInstance().RDSApp.Timers.RDSDispTimer > 1) {
                RDS2.getInstance().RDSApp.Timers.RDSDispTimer = 0;
            }

            if (AFTAShowTimer > 1) {
                AFTAShowTimer = 1;
            }
            return false;
        }
        return true;
    }

    /**
     * Stores found stations straight into the six presets of the active FM or AM band. The first
     * six fill in order. After that, a stronger station replaces the weakest one. For example,
     * strengths [30,12,40,25,18,33] and a new 20 give [30,40,25,18,33,20].
     */
    void PresetOrder() {
        TunerStar.eTuner_Channel channel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (TempPresetNum < 6) {
            if (FreqInFM(Radio.Freq)) {
                Radio.FMBand[FmIdx].MemFreq[TempPresetNum] = Radio.Freq;
                Radio.FMBand[FmIdx].MemSmeter[TempPresetNum] = Radio.Smeter;
            } else {
                Radio.AMBand[AmIdx].MemFreq[TempPresetNum] = Radio.Freq;
                Radio.AMBand[AmIdx].MemSmeter[TempPresetNum] = Radio.Smeter;
            }

            // PI and AF data are only kept for FM while AF is enabled, with up to 8 AFs; fewer
            // than two AFs store PI 0 and AF count 1.
            if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE) &&
                    FreqInFM(Radio.Freq)) {
                if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                    Radio.FMBand[FmIdx].PI[TempPresetNum] = RDSData2.getInstance()
                            .RDSData_GetPI(channel);
                    if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 8) {
                        Radio.FMBand[FmIdx].MemAFNum[TempPresetNum] = 8;
                    } else {
                        Radio.FMBand[FmIdx].MemAFNum[TempPresetNum] = RDSData2.getInstance()
                                .RDSData_GetAFNum(channel);
                    }

                    for (int i = 0; i < 8; ++i) {
                        Radio.FMBand[FmIdx].MemAFList[TempPresetNum][i] = RDSData2
                                .getInstance().RDSData_GetAF(channel, i);
                    }
                } else {
                    Radio.FMBand[FmIdx].PI[TempPresetNum] = 0;
                    Radio.FMBand[FmIdx].MemAFNum[TempPresetNum] = 1;
                }
            }

            ++TempPresetNum;
        } else {
            // presets full: replace the weakest one if the current station is stronger
            TempPresetSMMin = 255;
            if (FreqInFM(Radio.Freq)) {
                for (int i = 0; i < 6; ++i) {
                    if (TempPresetSMMin > Radio.FMBand[FmIdx].MemSmeter[i]) {
                        TempPresetSMMin = Radio.FMBand[FmIdx].MemSmeter[i];
                        TempPresetSMMinNum = i;
                    }
                }
            } else {
                for (int i = 0; i < 6; ++i) {
                    if (TempPresetSMMin > Radio.AMBand[AmIdx].MemSmeter[i]) {
                        TempPresetSMMin = Radio.AMBand[AmIdx].MemSmeter[i];
                        TempPresetSMMinNum = i;
                    }
                }
            }

            // Equal strength keeps the old presets. Frequency, strength and (with AF) PI and AF
            // lists move down together, so each slot stays consistent.
            if (Radio.Smeter > TempPresetSMMin) {

                for (int i = TempPresetSMMinNum; i < 5; ++i) {
                    if (FreqInFM(Radio.Freq)) {
                        Radio.FMBand[FmIdx].MemFreq[i] = Radio.FMBand[FmIdx].MemFreq[i + 1];
                        Radio.FMBand[FmIdx].MemSmeter[i] = Radio.FMBand[FmIdx].MemSmeter[i + 1];
                    } else {
                        Radio.AMBand[AmIdx].MemFreq[i] = Radio.AMBand[AmIdx].MemFreq[i + 1];
                        Radio.AMBand[AmIdx].MemSmeter[i] = Radio.AMBand[AmIdx].MemSmeter[i + 1];
                    }

                    if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE) &&
                            FreqInFM(Radio.Freq)) {
                        Radio.FMBand[FmIdx].PI[i] = Radio.FMBand[FmIdx].PI[i + 1];
                        Radio.FMBand[FmIdx].MemAFNum[i] = Radio.FMBand[FmIdx].MemAFNum[i + 1];

                        for (int j = 0; j < 8; ++j) {
                            Radio.FMBand[FmIdx].MemAFList[i][j] = Radio.FMBand[FmIdx].MemAFList[i + 1][j];
                        }
                    }
                }

                if (FreqInFM(Radio.Freq)) {
                    Radio.FMBand[FmIdx].MemFreq[5] = Radio.Freq;
                    Radio.FMBand[FmIdx].MemSmeter[5] = Radio.Smeter;
                } else {
                    Radio.AMBand[AmIdx].MemFreq[5] = Radio.Freq;
                    Radio.AMBand[AmIdx].MemSmeter[5] = Radio.Smeter;
                }

                if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE) &&
                        FreqInFM(Radio.Freq)) {
                    if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                        Radio.FMBand[FmIdx].PI[5] = RDSData2.getInstance()
                                .RDSData_GetPI(channel);
                        if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 8) {
                            Radio.FMBand[FmIdx].MemAFNum[5] = 8;
                        } else {
                            Radio.FMBand[FmIdx].MemAFNum[5] = RDSData2.getInstance()
                                    .RDSData_GetAFNum(channel);
                        }
                        for (int i = 0; i < 8; ++i) {
                            Radio.FMBand[FmIdx].MemAFList[5][i] = RDSData2.getInstance()
                                    .RDSData_GetAF(channel, i);
                        }
                    } else {
                        Radio.FMBand[FmIdx].PI[5] = 0;
                        Radio.FMBand[FmIdx].MemAFNum[5] = 1;
                    }
                }
            }
        }
    }

    /**
     * Exclusive bounds give 38 to 47. The auto-store request 37 and the break state 36 are not
     * included.
     */
    public boolean RADIO_IN_AS() {
        return Radio.WorkMode > 37 && Radio.WorkMode < 48;
    }

    /**
     * True for 48 to 63, which includes the startup state 48 as well as the background seek
     * states.
     */
    public boolean RADIO_IN_BG_SEEK() {
        return (Radio.WorkMode >> 4) == 3;
    }

    public boolean RADIO_IN_IDLE() {
        return Radio.WorkMode == 0;
    }

    /**
     * Preset scan states 33 to 35.
     */
    public boolean RADIO_IN_PS() {
        return Radio.WorkMode > 32 && Radio.WorkMode < 36;
    }

    public boolean RADIO_IN_SEARCH() {
        return (RADIO_IN_SEEK() || RADIO_IN_AS()) ? true : false;
    }

    /**
     * True for 16 to 31, which covers the seek states, the scan dwell (26) and seek-ok-wait (27).
     */
    public boolean RADIO_IN_SEEK() {
        return (Radio.WorkMode >> 4) == 1;
    }

    /**
     * Pushes the active FM band's saved PI and AF list into the main channel's RDS data when AF or
     * TA is enabled. It starts an AF search when more than one AF is known, and asks for a display
     * update in every case.
     */
    public void RDSLoadBandAF() {
        TunerStar.eTuner_Channel channel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (RDS2.getInstance().RDSApp.States.Flags.F_AFEnable <= 0 &&
                RDS2.getInstance().RDSApp.States.Flags.F_TAEnable <= 0) {
            Radio.F_TunerDispReq = 1;
        } else {
            if (FreqInFM(Radio.Freq)) {
                RDSData2.getInstance().RDSData_SetPI(channel, Radio.FMBand[FmIdx].BandPI);
                RDSData2.getInstance().RDSData_SetPIBackup(channel, Radio.FMBand[FmIdx].BandPI);
                RDSData2.getInstance().RDSData_SetAFNum(channel, Radio.FMBand[FmIdx].BandAFNum);

                for (int i = 0; i < 8; ++i) {
                    RDSData2.getInstance().RDSData_SetAF(channel, i, Radio.FMBand[FmIdx].BandAFList[i]);
                }

                if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                    RDSStrategy.getInstance().RDSStrategy_SetAFSearch();
                }

                RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
            }

            Radio.F_TunerDispReq = 1;
        }
    }

    /**
     * Saves the main channel's PI backup and up to 8 AFs into the active FM band, stopping any AF
     * search first. With fewer than two AFs, the band gets a single AF made from its own
     * frequency, for example 9810 stored as 106, and PI 0.
     */
    void RDSSaveBandAF() {
        TunerStar.eTuner_Channel channel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (FreqInFM(Radio.Freq)) {
            if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                RDSStrategy.getInstance().RDSStrategy_BreakAFSearch();

                Radio.FMBand[FmIdx].BandPI = RDSData2.getInstance().RDSData_GetPIBackup(channel);

                if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 8) {
                    Radio.FMBand[FmIdx].BandAFNum = 8;
                } else {
                    Radio.FMBand[FmIdx].BandAFNum = RDSData2.getInstance().RDSData_GetAFNum(channel);
                }

                for (int i = 0; i < 8; ++i) {
                    Radio.FMBand[FmIdx].BandAFList[i] = RDSData2.getInstance().RDSData_GetAF(channel, i);
                }
            } else {
                Radio.FMBand[FmIdx].BandAFNum = 1;
                Radio.FMBand[FmIdx].BandAFList[0] = ChangFreq16BitTo8Bit(Radio.FMBand[FmIdx].BandFreq);
                Radio.FMBand[FmIdx].BandPI = 0;
            }
        }
    }

    /**
     * Sets the active band's CurrentMem to the 1-based slot whose frequency equals Radio.Freq, or
     * 0 when none matches. It is skipped during a preset scan, because that scan steps CurrentMem
     * itself.
     */
    public void RDSsetFreqcheckPresetindex() {
        try {

            if (!RADIO_IN_PS()) {
                if (FreqInFM(Radio.Freq)) {
                    for (int index = 0; index < 6; ++index) {
                        if (Radio.Freq == Radio.FMBand[FmIdx].MemFreq[index]) {
                            Radio.FMBand[FmIdx].CurrentMem = index + 1;
                            break;
                        }

                        if (index == 5) {
                            Radio.FMBand[FmIdx].CurrentMem = 0;
                        }
                    }
                } else {
                    for (int index = 0; index < 6; ++index) {
                        if (Radio.Freq == Radio.AMBand[AmIdx].MemFreq[index]) {
                            Radio.AMBand[AmIdx].CurrentMem = index + 1;
                            break;
                        }

                        if (index == 5) {
                            Radio.AMBand[AmIdx].CurrentMem = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the 100 ms tick; each countdown stops at 0, except AFTAShowTimer, which stops at 1.
     */
    void Radio100msTimer() {
        if (RadioDSPStuck100msTimer > 0) {
            --RadioDSPStuck100msTimer;
        }

        if (RadioWorkTimer > 0) {
            --RadioWorkTimer;
        }

        if (AFTAShowTimer > 1) {
            --AFTAShowTimer;
        }

        if (SeekKeyTimer > 0) {
            --SeekKeyTimer;
        }

        if (RadioSeekMuteTimer > 0) {
            --RadioSeekMuteTimer;
        }

    }

    /**
     * Runs on the 10 ms tick and drives the short RDS and seek waits in RadioWork.
     */
    void Radio10msTimer() {
        if (RadioWaitTimer > 0) {
            --RadioWaitTimer;
        }
        if (RadioWorkTimer10ms > 0) {
            --RadioWorkTimer10ms;
        }
    }

    /**
     * Sends the band code to the main tuner, or CHANGE_DAB when the DAB flag is set. With both
     * tuner flags and background use on, the same band also goes to the background channel after a
     * 1 ms pause.
     */
    void RadioChangeBand(int band, int channel) {

        TunerStar.eTuner_Channel tuner_Channel_Main = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (Public.DAB_TUNER) {
            TunerStar.getInstance().TunerChangeBand(tuner_Channel_Main, CHANGE_DAB);
        } else {
            TunerStar.getInstance().TunerChangeBand(tuner_Channel_Main, band);
        }
        if (Public.TDA7707_TUNER) {
            if (Public.TUNER_APP_BACKGROUND) {
                SystemClock.sleep(1);
                tuner_Channel_Main = TunerStar.eTuner_Channel.eTuner_Channel_Background;
                TunerStar.getInstance().TunerChangeBand(tuner_Channel_Main, band);
                tuner_Channel_Main = TunerStar.eTuner_Channel.eTuner_Channel_Main;
            }
        }

        if ((Public.TUNER_APP_BACKGROUND) && Radio.F_BGStationListDisplay > 0) {
            Radio.F_BGStationListDisplay = Radio.F_BGStationListDisplay;
        }
    }

    /**
     * Runs every driver tick and sends at most one report per tick, so several requests raised in
     * the same tick produce one report.
     */
    void RadioDisplay() {
        DebugLog("Radio.Freq" + Radio.Freq +
                "   reportRadio.F_TunerDispReq:" + Radio.F_TunerDispReq);

        if (Radio.F_TunerDispReq > 0) {
            Log.d("RadioDisplay", "report");
            report();
            Radio.F_TunerDispReq = 0;
        }

    }

    // returns the next frequency one step away in the current direction, wrapping at the band limits
    int RadioFreqCal(int freq) {


        // The argument is the step size, not a frequency; the result replaces it. In the OIRT area
        // an FM value inside the OIRT range wraps at the OIRT limits, and all other cases wrap at
        // Radio.MinFreq and Radio.MaxFreq.
        if (Radio.Area == AREA_OIRT && getInstance().FreqInFM(Radio.Freq)) {
            if (FreqInOirtFM(Radio.Freq)) {
                if (Radio.Direction > 0) {
                    int temp1 = Radio.Freq + freq;
                    if (temp1 > BHDArea.FMMaxFreqOirt && temp1 < BHDArea.FMMinFreqOirt) {
                        freq = BHDArea.FMMinFreqOirt;
                    } else {
                        freq = (temp1 > BHDArea.FMMaxFreqOirt) ? BHDArea.FMMinFreqOirt : temp1;
                    }
                } else {
                    int temp1 = Radio.Freq - freq;
                    if (temp1 > BHDArea.FMMaxFreqOirt && temp1 < BHDArea.FMMinFreqOirt) {
                        freq = BHDArea.FMMaxFreqOirt;
                    } else {
                        freq = (temp1 < BHDArea.FMMinFreqOirt) ? BHDArea.FMMaxFreqOirt : temp1;
                    }
                }
            } else if (Radio.Direction > 0) {
                // An FM value ending in 5 first moves by 5 to the nearest multiple of 10. For
                // example, with step 10, 9805 goes up to 9810 or down to 9800, while 9810 goes to
                // 9820 or 9800.
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq + 5 : Radio.Freq + freq;
                freq = (var > Radio.MaxFreq) ? Radio.MinFreq : var;
            } else {
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq - 5 : Radio.Freq - freq;
                freq = (var < Radio.MinFreq) ? Radio.MaxFreq : var;
            }

        } else {
            if (Radio.Direction > 0) {
                // Wrapping example with MaxFreq 10800 and step 10: 10790 goes up to 10800, and
                // 10800 goes up to MinFreq because 10810 is over the limit.
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq + 5 : Radio.Freq + freq;
                freq = (var > Radio.MaxFreq) ? Radio.MinFreq : var;
            } else {
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq - 5 : Radio.Freq - freq;
                freq = (var < Radio.MinFreq) ? Radio.MaxFreq : var;
            }
        }

        return freq;
    }

    /**
     * In the USA area FM band index 2 is treated as the WX band; otherwise indexes 0 to 2 are FM
     * and 3 to 4 are AM.
     */
    int RadioGetBandReq() {
        if (Radio.Area == AREA_USA && Radio.CurrentBand == 2) {
            return CHANGE_WX;
        }
        if (Radio.CurrentBand < 3) {
            return CHANGE_FM;
        }
        return CHANGE_AM;
    }

    /**
     * Converts the band limits, current frequency and seek step to tuner units for a band request.
     * FM is multiplied by 10 (MinFreq 8750 gives 87500), WX adds 100000, and SW uses (value -
     * 1384) * 5 with a step times 5. DAB takes the first and last entries of the Band III channel
     * table with step 0. Unknown requests fall back to the AM values.
     */
    MAXMINSEEKFreq RadioGetMaxMinFreq(int bandReq) {
        MAXMINSEEKFreq maxminseekfreq = new MAXMINSEEKFreq();
        if (bandReq == CHANGE_WX) {
            maxminseekfreq.pMinFreq = Radio.MinFreq + 100000;
            maxminseekfreq.pMaxFreq = Radio.MaxFreq + 100000;
            maxminseekfreq.pBandFreq = Radio.FMBand[FmIdx].BandFreq + 100000;
            maxminseekfreq.pSeekStep = Radio.SeekStep;
        } else if (bandReq == CHANGE_FM) {
            maxminseekfreq.pMinFreq = Radio.MinFreq * 10;
            maxminseekfreq.pMaxFreq = Radio.MaxFreq * 10;
            maxminseekfreq.pBandFreq = Radio.FMBand[FmIdx].BandFreq * 10;
            maxminseekfreq.pSeekStep = Radio.SeekStep * 10;
        } else if (bandReq == CHANGE_AM) {
            maxminseekfreq.pMinFreq = Radio.MinFreq;
            maxminseekfreq.pMaxFreq = Radio.MaxFreq;
            maxminseekfreq.pBandFreq = Radio.AMBand[AmIdx].BandFreq;
            maxminseekfreq.pSeekStep = Radio.SeekStep;
        } else if (bandReq == CHANGE_SW) {
            maxminseekfreq.pMinFreq = (Radio.MinFreq - 1384) * 5;
            maxminseekfreq.pMaxFreq = (Radio.MaxFreq - 1384) * 5;
            maxminseekfreq.pBandFreq = (Radio.AMBand[AmIdx].BandFreq - 1384) * 5;
            maxminseekfreq.pSeekStep = Radio.SeekStep * 5;
        } else if (bandReq == CHANGE_DAB) {
            maxminseekfreq.pMinFreq = RadioConstants.DabFreqChTabOfEuropeBand3[0].freq;
            maxminseekfreq.pMaxFreq = RadioConstants.DabFreqChTabOfEuropeBand3[RadioConstants.DabFreqChTabOfEuropeBand3.length - 1].freq;
            maxminseekfreq.pBandFreq = RadioConstants.DabFreqChTabOfEuropeBand3[0].freq;
            maxminseekfreq.pSeekStep = 0;
        } else {
            maxminseekfreq.pMinFreq = Radio.MinFreq;
            maxminseekfreq.pMaxFreq = Radio.MaxFreq;
            maxminseekfreq.pBandFreq = Radio.AMBand[AmIdx].BandFreq;
            maxminseekfreq.pSeekStep = Radio.SeekStep;
        }
        return maxminseekfreq;
    }

    /**
     * Resets the tuner defaults, loads the area tables and starts on FM band 0. Each FM preset's
     * AF list becomes its own frequency as an 8-bit code in entry 0, with the other 7 entries
     * filled with 255. start() runs this before presets are restored from memory.
     */
    void RadioInit() {
        int af;
        TunerInit();
        LoadArea();
        Radio.Freq = Radio.FMBand[0].BandFreq;
        FmIdx = 0;
        AmIdx = 0;
        Radio.Direction = 1;
        Radio.F_SeekFullCycle = 0;
        Radio.F_BGScan = 0;
        Radio.F_BGStationListDisplay = 0;
        Radio.F_BGScanInProgressDisplay = 0;
        Radio.F_BGTunerDoSeek = 1;
        for (int band = 0; band < 3; band++) {
            for (int mem = 0; mem < 6; mem++) {
                Radio.FMBand[band].MemAFNum[mem] = 1;
                Radio.FMBand[band].MemAFList[mem][0] = ChangFreq16BitTo8Bit(Radio.FMBand[band].MemFreq[mem]);
                for (af = 1; af < 8; af++) {
                    Radio.FMBand[band].MemAFList[mem][af] = 255;
                }
            }
        }
        Radio.F_SeekFullCycle = 0;
        Radio.F_BGScan = 0;
        Radio.F_BGStationListDisplay = 0;
        Radio.F_BGScanInProgressDisplay = 0;
        HD_Enable_flag = 0;
    }

    /**
     * Runs on the main looper for keys posted by sendMessageRadioKey, and does nothing unless the
     * system work mode is radio (1). Most keys go through M_RadioNewKey first, and most only set
     * Radio.WorkMode for RadioWork to act on. Every path ends by asking for a display update.
     */
    void RadioKey(int keyCode, int param) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RadioKeyKeyCode:");
        stringBuilder.append(keyCode);
        stringBuilder.append(";param:");
        stringBuilder.append(param);
        DebugLog(stringBuilder.toString());
        if (System.FWorkMode.Current == 1) {
            switch (keyCode) {
                case 1:
                    if (M_RadioNewKey()) {
                    } else {
                        RadioLoad(0);
                    }
                    break;
                case 2:
                    if (M_RadioNewKey()) {
                    } else {
                        RadioLoad(1);
                    }
                    break;
                case 3:
                    if (M_RadioNewKey()) {
                    } else {
                        RadioLoad(2);
                    }
                    break;
                case 4:
                    if (M_RadioNewKey()) {
                    } else {
                        RadioLoad(3);
                    }
                    break;
                case 5:
                    if (M_RadioNewKey()) {
                    } else {
                        RadioLoad(4);
                    }
                    break;
                case 6:
                    if (M_RadioNewKey()) {
                    } else {
                        RadioLoad(5);
                    }
                    break;
                case 10:
                case 11:
                    // SeekKeyTimer at 0 means no seek key is being held. A seek then breaks
                    // whatever search is running, or starts a new seek in the chosen direction.
                    if (SeekKeyTimer <= 0) {
                        if (M_RadioNewKey()) {
                        } else {
                            if (AFTAShowTimer > 1) {
                                AFTAShowTimer = 1;
                            }
                            if (keyCode == 10) {
                                Radio.Direction = 1;
                            } else {
                                Radio.Direction = -1;
                            }
                            if (RADIO_IN_SEEK()) {
                                Radio.WorkMode = 20;
                            } else if (RADIO_IN_AS() || RADIO_IN_PS()) {
                                Radio.WorkMode = 36;
                            } else if (Radio.F_BGScan == 1) {
                                Radio.WorkMode = 52;
                            } else {
                                Radio.WorkMode = 17;
                                DebugLog(" KEY Radio.WorkMode=RADIO_WORK_SEEKREQ;");
                            }
                        }
                    } else {
                        // While SeekKeyTimer runs, a seek key only sets manual seeking and the
                        // direction.
                        Radio.F_ManualSeek = 1;
                        if (keyCode == 10) {
                            Radio.Direction = 1;
                        } else {
                            Radio.Direction = -1;
                        }
                    }
                    break;
                case 12:
                case 13:
                    // Cuts a running seek key timer above 50 down to 50, about 5 s, and clears
                    // manual seeking; lower values are left alone.
                    if (SeekKeyTimer > 50) {
                        Radio.F_ManualSeek = 0;
                        SeekKeyTimer = 50;
                        break;
                    }
                    break;
                case 14:
                    if (M_RadioNewKey()) {
                    } else if ((Radio.WorkMode & 240) == 16) {
                        Radio.WorkMode = 20;
                    } else if ((Radio.WorkMode & 240) == 32) {
                        Radio.WorkMode = 36;
                    } else {
                        Radio.WorkMode = 33;
                    }
                    break;
                case 15:
                case 16:
                case 18:
                    Log.d("BG", "USER_TUNE_FREQ");
                    Radio.F_ManualSeek = 0;
                    SeekKeyTimer = 0;
                    // Tuning keys first cancel any held seek key. A running seek, auto store or
                    // preset scan is then broken instead of tuning.
                    if (M_RadioNewKey()) {
                        Log.d("BG", "M_RadioNewKey");
                    } else {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("Radio.WorkMode:");
                        stringBuilder2.append(Radio.WorkMode);
                        Log.d("BG", stringBuilder2.toString());
                        if (RADIO_IN_SEEK()) {
                            Log.d("BG", "RADIO_IN_SEEK");
                            Radio.WorkMode = 20;
                        } else if (RADIO_IN_AS() || RADIO_IN_PS()) {
                            Log.d("BG", "RADIO_IN_AS()||RADIO_IN_PS()");
                            Radio.WorkMode = 36;
                        } else if (!(RADIO_IN_IDLE() || Radio.WorkMode >> 4 == 3)) {
                        } else {
                            // Tuning happens only when idle or in the 48 to 63 group. Key 18 tunes
                            // straight to param (internal units). Keys 15 and 16 step up or down
                            // with RadioFreqCal. Each change mutes at once, then asks for the
                            // unmute 200 ms later.
                            if (keyCode == 18) {
                                Log.d("BG", "RadioSetFreq(Radio.ReqFreq);");
                                Radio.ReqFreq = param;
                                RadioSetFreq(Radio.ReqFreq);
                                RadioMute(2);
                                RadioMuteSelf(3);
                                Radio.F_TunerDispReq = 1;
                                return;
                            }
                            if (keyCode == 15) {
                                Radio.Direction = 1;
                            } else {
                                Radio.Direction = -1;
                            }
                            RadioMute(1);
                            RadioMuteSelf(0);
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append("S_Rotary1_");
                            stringBuilder3.append(Radio.ReqFreq);
                            stringBuilder3.append("Radio.Step");
                            stringBuilder3.append(Radio.Step);
                            DebugLog(stringBuilder3.toString());
                            Radio.ReqFreq = RadioFreqCal(Radio.Step);
                            stringBuilder3 = new StringBuilder();
                            stringBuilder3.append("S_Rotary1__");
                            stringBuilder3.append(Radio.ReqFreq);
                            stringBuilder3.append("Radio.Step");
                            stringBuilder3.append(Radio.Step);
                            DebugLog(stringBuilder3.toString());
                            RadioSetFreq(Radio.ReqFreq);
                            RadioMute(2);
                            RadioMuteSelf(3);
                            Radio.F_TunerDispReq = 1;
                            return;
                        }
                    }
                    break;
                case 17:
                    // Band key: a running seek is stopped where it is, and a preset scan or auto
                    // store is stopped with a retune to Radio.Freq. Only otherwise does the band
                    // change to param, where 0 to 2 pick an FM band and 3 or 4 an AM band.
                    if (M_RadioNewKey()) {
                    } else if ((Radio.WorkMode & 240) == 16) {
                        RDS2.getInstance();
                        RDS2.RDSApp.States.Flags.F_PISeek = 0;
                        Radio.F_GoodStation = 0;
                        Radio.WorkMode = 0;
                        SeekOff(SeekStopUnmuted);
                        SystemClock.sleep(5);
                        RadioMute(2);
                        RadioMuteSelf(3);
                    } else if ((Radio.WorkMode & 240) == 32) {
                        Radio.WorkMode = 0;
                        SeekOff(SeekStopUnmuted);
                        RadioSetFreq(Radio.Freq);
                        RadioMute(2);
                        RadioMuteSelf(3);
                        RadioWorkTimer = 0;
                        Radio.F_TunerDispReq = 1;
                    } else {
                        // RDS data is cleared before CurrentBand changes, and RDSLoadBandAF runs
                        // again after the new band is set up so the new band's AF data is loaded.
                        RDSLoadBandAF();
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append("S_AD_BAND Radio.CurrentBand:");
                        stringBuilder4.append(param);
                        DebugLog(stringBuilder4.toString());
                        RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                        Radio.CurrentBand = param;
                        if (Radio.CurrentBand < 3) {
                            FmIdx = Radio.CurrentBand;
                            Radio.Freq = Radio.FMBand[FmIdx].BandFreq;
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("S_AD_BAND Radio.FM:");
                            stringBuilder.append(Radio.Freq);
                            DebugLog(stringBuilder.toString());
                        } else {
                            AmIdx = Radio.CurrentBand - 3;
                            Radio.Freq = Radio.AMBand[AmIdx].BandFreq;
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("S_AD_BAND Radio.AM:");
                            stringBuilder.append(Radio.Freq);
                            DebugLog(stringBuilder.toString());
                        }
                        RadioMute(1);
                        RadioMuteSelf(0);
                        if (Radio.CurrentBand < 3) {
                            Radio.MaxFreq = BHDArea.FMMaxFreq;
                            Radio.MinFreq = BHDArea.FMMinFreq;
                            Radio.Step = BHDArea.FMStep;
                            Radio.SeekStep = BHDArea.FMStep;
                            // In the OIRT area, FM band index 2 uses the OIRT limits and step
                            // instead of the normal FM ones.
                            if (Radio.CurrentBand == 2 && Radio.Area == AREA_OIRT) {
                                Radio.MaxFreq = BHDArea.FMMaxFreqOirt;
                                Radio.MinFreq = BHDArea.FMMinFreqOirt;
                                Radio.Step = BHDArea.FMStepOirt;
                                Radio.SeekStep = BHDArea.FMStepOirt;
                            }
                        } else {
                            Radio.MaxFreq = BHDArea.AMMaxFreqMW;
                            Radio.MinFreq = BHDArea.AMMinFreqMW;
                            Radio.Step = BHDArea.AMStepMW;
                            Radio.SeekStep = BHDArea.AMStepMW;
                        }
                        if (Radio.CurrentBand < 3) {
                            RadioChangeBand(CHANGE_FM, Radio.FMBand[FmIdx].BandFreq);
                            StringBuilder stringBuilder5 = new StringBuilder();
                            stringBuilder5.append("S_AD_BAND(CHANGE_FM,Radio.FMBand[FmIdx].BandFreq);");
                            stringBuilder5.append(FmIdx);
                            stringBuilder5.append("  ");
                            stringBuilder5.append(Radio.FMBand[FmIdx].BandFreq);
                            DebugLog(stringBuilder5.toString());
                        } else if (Radio.CurrentBand == 3 || Radio.CurrentBand == 4) {
                            RadioChangeBand(CHANGE_AM, Radio.AMBand[AmIdx].BandFreq);
                            StringBuilder stringBuilder6 = new StringBuilder();
                            stringBuilder6.append("S_AD_BAND(CHANGE_AM,Radio.AMBand[AmIdx].BandFreq);");
                            stringBuilder6.append(AmIdx);
                            stringBuilder6.append("  ");
                            stringBuilder6.append(Radio.AMBand[AmIdx].BandFreq);
                            DebugLog(stringBuilder6.toString());
                        } else {
                            RadioMute(2);
                            RadioMuteSelf(3);
                        }
                        RDSLoadBandAF();
                    }
                    RadioMute(2);
                    RadioMuteSelf(3);
                    Radio.F_TunerDispReq = 1;
                    break;
                case 19:
                    if (M_RadioNewKey()) {
                    } else {
                        // Toggles local/DX and reissues the current band to the tuner while muted,
                        // then asks for the unmute 200 ms later.
                        Radio.F_LocDx = Radio.F_LocDx > 0 ? 0 : 1;
                        RadioMute(1);
                        RadioMuteSelf(0);
                        if (Radio.CurrentBand < 3) {
                            RadioChangeBand(CHANGE_FM, Radio.FMBand[FmIdx].BandFreq);
                            StringBuilder stringBuilder7 = new StringBuilder();
                            stringBuilder7.append("S_AD_BAND(CHANGE_FM,Radio.FMBand[FmIdx].BandFreq);");
                            stringBuilder7.append(FmIdx);
                            stringBuilder7.append("  ");
                            stringBuilder7.append(Radio.FMBand[FmIdx].BandFreq);
                            DebugLog(stringBuilder7.toString());
                        } else {
                            RadioChangeBand(CHANGE_AM, Radio.AMBand[AmIdx].BandFreq);
                            StringBuilder stringBuilder8 = new StringBuilder();
                            stringBuilder8.append("S_AD_BAND(CHANGE_AM,Radio.AMBand[AmIdx].BandFreq);");
                            stringBuilder8.append(AmIdx);
                            stringBuilder8.append("  ");
                            stringBuilder8.append(Radio.AMBand[AmIdx].BandFreq);
                            DebugLog(stringBuilder8.toString());
                        }
                        RadioMute(2);
                        RadioMuteSelf(3);
                        Radio.F_TunerDispReq = 1;
                    }
                    break;
                case 20:
                    if (M_RadioNewKey()) {
                    } else {
                        if (AFTAShowTimer > 1) {
                            AFTAShowTimer = 1;
                        }
                        if (RADIO_IN_SEEK()) {
                            Radio.WorkMode = 20;
                        } else if (RADIO_IN_AS() || RADIO_IN_PS()) {
                            Radio.WorkMode = 36;
                        }
                        // A second press turns an active scan off. Otherwise the key starts an
                        // upward seek with the scan flag set and remembers the start frequency in
                        // ScanBackupFreq. When the scan flag was off, WorkMode ends as 17
                        // whichever branch ran above.
                        if (Radio.F_Scan > 0) {
                            Radio.F_Scan = 0;
                            break;
                        }
                        Radio.Direction = 1;
                        Radio.F_Scan = 1;
                        Radio.ScanBackupFreq = Radio.Freq;
                        Radio.WorkMode = 17;
                    }
                    break;
                case 1010:
                case 1011:
                    // Arm the seek key timer unless an auto seek is running
                    if (Radio.F_AutoSeek != 1) {
                        SeekKeyTimer = 255;
                        if (keyCode == 1010) {
                            Radio.Direction = 1;
                        } else {
                            Radio.Direction = -1;
                        }
                    }
                    break;
                // Auto-store key: it breaks a running seek, preset scan or auto store, and
                // otherwise requests a new auto store (37).
                case 1014:
                    if (M_RadioNewKey()) {
                    } else {
                        StringBuilder stringBuilder9 = new StringBuilder();
                        stringBuilder9.append("Radio.WorkMode");
                        stringBuilder9.append(Radio.WorkMode);
                        Log.d("L_AD_AS", stringBuilder9.toString());
                        if ((Radio.WorkMode & 240) == 16) {
                            Radio.WorkMode = 20;
                        } else if ((Radio.WorkMode & 240) == 32) {
                            Radio.WorkMode = 36;
                        } else {
                            Radio.WorkMode = 37;
                        }
                        StringBuilder stringBuilder10 = new StringBuilder();
                        stringBuilder10.append("Radio.WorkMode--");
                        stringBuilder10.append(Radio.WorkMode);
                        Log.d("L_AD_AS", stringBuilder10.toString());
                    }
                    break;
                default:
                    // Keys 1001 to 1006 save the current station to presets 0 to 5 unless
                    // M_RadioNewKey drops the key.
                    switch (keyCode) {
                        case 1001:
                            if (M_RadioNewKey()) {
                                break;
                            }
                            RadioSave(0);
                            break;
                        case 1002:
                            if (M_RadioNewKey()) {
                                break;
                            }
                            RadioSave(1);
                            break;
                        case 1003:
                            if (M_RadioNewKey()) {
                                break;
                            }
                            RadioSave(2);
                            break;
                        case 1004:
                            if (M_RadioNewKey()) {
                                break;
                            }
                            RadioSave(3);
                            break;
                        case 1005:
                            if (M_RadioNewKey()) {
                                break;
                            }
                            RadioSave(4);
                            break;
                        case 1006:
                            if (M_RadioNewKey()) {
                                break;
                            }
                            RadioSave(5);
                            break;
                        default:
                            // RDS keys are forwarded unchanged; only 3003 carries a parameter, the
                            // PTY from user_setRDSPTYSearch.
                            switch (keyCode) {
                                case 3000:
                                    RDS2.getInstance().RDSAppKey(3000, 0);
                                    break;
                                case 3001:
                                    RDS2.getInstance().RDSAppKey(3001, 0);
                                    break;
                                case 3002:
                                    RDS2.getInstance().RDSAppKey(3002, 0);
                                    break;
                                case 3003:
                                    RDS2.getInstance().RDSAppKey(3003, param);
                                    break;
                                default:
                                    break;
                            }
                    }
            }
            Radio.F_TunerDispReq = 1;
        }
    }

    /**
     * Loads preset 0 to 5 of the active band. It first stops any preset scan or auto store, then
     * any seek. It tunes while muted and asks for the unmute 200 ms later, marks the preset as
     * current, and when AF or TA is on loads the preset's PI and AF list into the RDS data.
     */
    void RadioLoad(int preset) {
        Log.d("RadioLoad", "pos:" + preset);
        // The first block leaves WorkMode at 0, so the seek check below then does nothing.
        if ((Radio.WorkMode & 240) == 32) {
            Radio.WorkMode = 0;
            SeekOff(SeekStopUnmuted);
            RadioSetFreq(Radio.Freq);
            RadioMute(2);
            RadioMuteSelf(3);
            RadioWorkTimer = 0;
            Radio.F_TunerDispReq = 1;
        }
        TunerStar.eTuner_Channel eTuner_Channel2 = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (RADIO_IN_SEEK()) {
            RDS2.getInstance();
            RDS2.RDSApp.States.Flags.F_PISeek = 0;
            Radio.F_GoodStation = 0;
            Radio.WorkMode = 0;
            SeekOff(SeekStopUnmuted);
            SystemClock.sleep(5);
            RadioMute(2);
            RadioMuteSelf(3);
        }
        RadioMute(1);
        RadioMuteSelf(0);
        // The band comes from the frequency before loading. preset is a 0-based preset index.
        if (FreqInFM(Radio.Freq)) {
            RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[preset]);
        } else {
            RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[preset]);
        }
        RadioMute(2);
        RadioMuteSelf(3);
        if (FreqInFM(Radio.Freq)) {
            Radio.FMBand[FmIdx].CurrentMem = preset + 1;
        } else {
            Radio.AMBand[AmIdx].CurrentMem = preset + 1;
        }
        // An AF search is started only when the preset holds more than one AF.
        RDS2.getInstance();
        if (RDS2.RDSApp.States.Flags.F_AFEnable > 0 || RDS2.RDSApp.States.Flags.F_TAEnable > 0) {
            if (FreqInFM(Radio.Freq)) {
                RDSData2.getInstance().RDSData_SetPI(eTuner_Channel2, Radio.FMBand[FmIdx].PI[preset]);
                RDSData2.getInstance().RDSData_SetPIBackup(eTuner_Channel2, Radio.FMBand[FmIdx].PI[preset]);
                RDSData2.getInstance().RDSData_SetAFNum(eTuner_Channel2, Radio.FMBand[FmIdx].MemAFNum[preset]);
                for (int i = 0; i < 8; i++) {
                    RDSData2.getInstance().RDSData_SetAF(eTuner_Channel2, i, Radio.FMBand[FmIdx].MemAFList[preset][i]);
                }
                if (RDSData2.getInstance().RDSData_GetAFNum(eTuner_Channel2) > 1) {
                    RDSStrategy.getInstance().RDSStrategy_SetAFSearch();
                }
                RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
            }
        }
        Radio.F_TunerDispReq = 1;
    }

    /**
     * RadioOn runs first, so on the first tick the startup state is set before RadioWork acts on
     * it; RadioDisplay then reports any change made in the same tick.
     */
    void RadioMain() {
        DebugLog("RadioMain ...RadioOn...");
        RadioOn();
        DebugLog("RadioMain ...RadioOn...END..");
        DebugLog("RadioMain ..RadioWork....Radio.WorkMode" + Radio.WorkMode + "Tuner.WorkMode" + TunerStar.getInstance().Tuner.WorkMode);
        RadioWork();
        DebugLog("RadioMain ..RadioWork....Radio.WorkMode...END" + Radio.WorkMode + "Tuner.WorkMode" + TunerStar.getInstance().Tuner.WorkMode);
        RadioDisplay();
    }

    /**
     * Type 1 mutes at once and drops any pending unmute. Type 2 replaces any pending unmute with a
     * new one 200 ms ahead, so quick repeated changes push the unmute back. Other values do
     * nothing.
     */
    void RadioMute(int type) {
        Log.d("RadioMute", "type:" + type);
        if (type == 1) {
            this.mDRIVERHander.removeMessages(3);
            AudioSourceManager.getManager().setRadioMute(true);
        } else if (type == 2) {
            this.mDRIVERHander.removeMessages(3);
            this.mDRIVERHander.sendEmptyMessageDelayed(3, 200L);
        }
    }

    void RadioOff() {
    }

    /**
     * Nothing happens during a TA or EON TA switch.
     */
    void RadioOn() {
        DebugLog("zzz7707 RadioOn" + RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch + RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch + " bootUp" + bootUp);
        if (RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch > 0 || RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch > 0) {
            return;
        }
        // Only the first tick after the class loads forces the startup state here, because bootUp
        // is static.
        if (bootUp == 0) {
            Log.d("zzz7707", " Public.FALSE");
            bootUp = 1;
            Log.d("zzz7707", "1  RadioOn Radio.WorkMode" + Radio.WorkMode + "Tuner.WorkMode" + TunerStar.getInstance().Tuner.WorkMode);
            Radio.WorkMode = 48;
            TunerStar.getInstance().Tuner.WorkMode = 1;
            Log.d("zzz7707", "2  RadioOn Radio.WorkMode" + Radio.WorkMode + "Tuner.WorkMode" + TunerStar.getInstance().Tuner.WorkMode);
        }
    }

    // Converts a tuner frequency back to the internal band representation.
    void RadioRefreshFreq(int tunerFreq) {
        // The checks run in this order: WB first (minus 100000), then FM (divided by 10), then SW,
        // and otherwise the value is kept as AM. For example 162450 gives 62450, 98100 gives 9810,
        // and 3080 gives 2000 (308 is not FM, 3080 / 5 + 1384 is SW). 1000 stays 1000, since 1000
        // / 5 + 1384 = 1584 is not SW.
        int wbFmFreq = tunerFreq - 100000;
        if (FreqInWBFM(wbFmFreq)) {
            Radio.Freq = wbFmFreq;
            return;
        }
        int fmFreq = tunerFreq / 10;
        if (FreqInFM(fmFreq)) {
            Radio.Freq = fmFreq;
            return;
        }
        int swAmFreq = (tunerFreq / 5) + 1384;
        if (FreqInSWAM(swAmFreq)) {
            Radio.Freq = swAmFreq;
        } else {
            Radio.Freq = tunerFreq;
        }
    }

    /**
     * Saves the current station to preset 0 to 5 of the active band. A running preset scan or auto
     * store is stopped and a running seek is broken, and in both cases nothing is saved. The key
     * has to be pressed again once the radio is idle.
     */
    void RadioSave(int preset) {
        TunerStar.eTuner_Channel eTuner_Channel2 = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if ((Radio.WorkMode & 240) == 32) {
            Radio.WorkMode = 0;
            SeekOff(SeekStopUnmuted);
            RadioSetFreq(Radio.Freq);
            RadioMute(2);
            RadioMuteSelf(3);
            RadioWorkTimer = 0;
            Radio.F_TunerDispReq = 1;
            return;
        }
        if (RADIO_IN_SEEK()) {
            Radio.WorkMode = 20;
            return;
        }
        // The previous preset is read before CurrentMem is overwritten, so saveCurrentInPreSetName
        // can copy the old slot's name.
        if (FreqInFM(Radio.Freq)) {
            int previousMem = Radio.FMBand[FmIdx].CurrentMem;
            Radio.FMBand[FmIdx].CurrentMem = preset + 1;
            Radio.FMBand[FmIdx].MemFreq[preset] = Radio.Freq;
            // previousMem - 1 is the previous 0-based preset. It is -1 when the old frequency matched no
            // preset.
            saveCurrentInPreSetName(FmIdx, preset, previousMem - 1);
        } else {
            Radio.AMBand[AmIdx].CurrentMem = preset + 1;
            Radio.AMBand[AmIdx].MemFreq[preset] = Radio.Freq;
        }
        // With more than one AF, the AF search is stopped and the PI backup plus up to 8 AFs are
        // stored; otherwise the preset gets AF count 1 and PI 0.
        if (FreqInFM(Radio.Freq)) {
            if (RDSData2.getInstance().RDSData_GetAFNum(eTuner_Channel2) > 1) {
                RDSStrategy.getInstance().RDSStrategy_BreakAFSearch();
                Radio.FMBand[FmIdx].PI[preset] = RDSData2.getInstance().RDSData_GetPIBackup(eTuner_Channel2);
                if (RDSData2.getInstance().RDSData_GetAFNum(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 8) {
                    Radio.FMBand[FmIdx].MemAFNum[preset] = 8;
                } else {
                    Radio.FMBand[FmIdx].MemAFNum[preset] = RDSData2.getInstance().RDSData_GetAFNum(eTuner_Channel2);
                }
                for (int i = 0; i < 8; i++) {
                    Radio.FMBand[FmIdx].MemAFList[preset][i] = RDSData2.getInstance().RDSData_GetAF(eTuner_Channel2, i);
                }
            } else {
                Radio.FMBand[FmIdx].MemAFNum[preset] = 1;
                Radio.FMBand[FmIdx].PI[preset] = 0;
            }
        }
        Radio.F_TunerDispReq = 1;
        RDS2.getInstance();
        RDS2.RDSApp.Timers.RDSDispTimer = 1;
    }

    /**
     * Tunes the main channel and makes freq the current frequency of the active band (FmIdx or
     * AmIdx), so callers must select the band index first. WB is tested before FM because WB
     * values also pass FreqInFM. For example 9810 is sent as 98100 and 62450 as 162450.
     */
    void RadioSetFreq(int freq) {
        Log.d("RadioSetFreq", "RadioSetFreq:" + freq);
        TunerStar.eTuner_Channel eTuner_Channel2 = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (FreqInWBFM(freq)) {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, freq + 100000);
        } else if (FreqInFM(freq)) {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, freq * 10);
        } else if (FreqInSWAM(freq)) {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, (freq - 1384) * 5);
        } else {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, freq);
        }
        // FM tuning also clears the main channel's RDS data, so PS, PI and AF from the old station
        // are not shown for the new one.
        Radio.Freq = freq;
        if (FreqInFM(Radio.Freq)) {
            Radio.FMBand[FmIdx].BandFreq = Radio.Freq;
            RDSData2.getInstance().RDSData_Init(eTuner_Channel2, 0);
        } else {
            Radio.AMBand[AmIdx].BandFreq = Radio.Freq;
        }
        // CurrentMem becomes the matching 1-based preset or 0. During a preset scan it is left
        // alone, because the scan sets it before tuning.
        if (!RADIO_IN_PS()) {
            if (FreqInFM(Radio.Freq)) {
                for (int i = 0; i < 6; i++) {
                    if (Radio.Freq == Radio.FMBand[FmIdx].MemFreq[i]) {
                        Radio.FMBand[FmIdx].CurrentMem = i + 1;
                        break;
                    } else if (i == 5) {
                        Radio.FMBand[FmIdx].CurrentMem = 0;
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    if (Radio.Freq == Radio.AMBand[AmIdx].MemFreq[i]) {
                        Radio.AMBand[AmIdx].CurrentMem = i + 1;
                        break;
                    } else if (i == 5) {
                        Radio.AMBand[AmIdx].CurrentMem = 0;
                    }
                }
            }
        }
        RDS2.getInstance();
        // RDS display modes 4 and 2 survive a retune; any other mode is reset to 0.
        if (RDS2.RDSApp.RDSDispMode != 4) {
            RDS2.getInstance();
            if (RDS2.RDSApp.RDSDispMode != 2) {
                RDS2.getInstance();
                RDS2.RDSApp.RDSDispMode = 0;
            }
        }
    }

    /**
     * Advances the radio state machine one step per driver tick. Most states either wait on a
     * countdown or a flag, or move straight to the next state, and the seek states read the
     * tuner's seek status through the F_SeekFullCycle and F_GoodStation flags.
     */
    void RadioWork() {

        // The stuck check runs about every 5 s (50 counts of 100 ms). A stuck DSP puts both the
        // radio and the tuner back into startup.
        if (RadioDSPStuck100msTimer == 0) {
            RadioDSPStuck100msTimer = 50;
            if (TunerStar.getInstance().TunerDSPStuckCheck() > 0) {
                Log.d("TunerDSPStuckCheck ", "restart the tuner,or may need do hardware reset;");
                Radio.WorkMode = 48;
                TunerStar.getInstance().Tuner.WorkMode = 1;
            }
        }

        switch (Radio.WorkMode) {

            case 0://idle
                DebugLog("RADIO_WORK_IDLE");
                // When powered on and background use is enabled, a background scan starts whenever
                // its 1 s countdown reaches 0. The countdown is reloaded to 30 and the scan-delay
                // flag is cleared.
                if (System.PowerMode == 0) {
                    if ((Public.TUNER_APP_BACKGROUND) && (RadioBackgroundScan1sTimer == 0))//start a background scan
                    {
                        Radio.WorkMode = 49;
                        RadioBackgroundScan1sTimer = 30;
                        Radio.F_BGScanDelay = 0;
                    }
                    // About once a second the tuner status is read on FM bands only; the counter
                    // is then reloaded to 1.
                    if (RadioWorkcheckStereo1sTime == 0) {
                        if (Radio.CurrentBand < 3)
                            TunerStar.getInstance().Star_ReadTunerStatus(0);
                        RadioWorkcheckStereo1sTime = 1;
                    }

                }
                // On the radio display with quality display on, the status is refreshed and a
                // report requested every idle tick.
                if ((System.DispMode.Current == 1) && (Radio.F_QualDisplay > 0))//update quality info
                {
                    TunerStar.getInstance().TunerStatusUpdate();
                    Radio.F_TunerDispReq = 1;
                }
                break;

            // Seek request: it clears RDS data, remembers the start frequency in BackupFreq, picks
            // the main or background channel and mutes before seeking.
            case 17://seek request
                DebugLog("RADIO_WORK_SEEKREQ");
                RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                Radio.F_TunerDispReq = 1;
                Radio.F_AutoSeek = 1;
                Radio.WorkMode = 18;
                Radio.BackupFreq = Radio.Freq;
                if (Public.TUNER_APP_BACKGROUND)
                {
                    Radio.TunerChannel = (Radio.F_BGTunerDoSeek == 1) ? TunerStar.eTuner_Channel.eTuner_Channel_Background : TunerStar.eTuner_Channel.eTuner_Channel_Main;
                    Radio.F_RefreshRadioInfor = 1;
                    DebugLog("TUNER_APP_BACKGROUND Radio.TunerChannel:" + Radio.TunerChannel.name());
                } else
                    Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
                RadioMute(1);
                RadioMuteSelf(0);
                // When the background tuner does the seek, it is first set to the current
                // frequency and the code waits until it is ready.
                if ((Public.TUNER_APP_BACKGROUND) && (Radio.F_BGTunerDoSeek == 1))
                {
                    BackgroundSetFreq(Radio.Freq);
                    SystemClock.sleep(1L);
                    TunerStar.getInstance().TunerWaitReady(Radio.TunerChannel);
                    DebugLog("TUNER_APP_BACKGROUND BackgroundSetFreq");
                }
                SeekOn();
                // Setting the countdown to 1 before falling into the wait state means its status
                // read is skipped on this tick. The first read comes on a later tick, after the 10
                // ms tick has cleared the countdown.
                RadioWorkTimer10ms = 1;
                // falls through to the seek wait handling

            case 18://seek wait
                DebugLog("RADIO_WORK_SEEKWAIT");
                // Polls the seek status; while no good station is found and the cycle is not
                // complete, the state stays 18 and polls every tick.
                if (RadioWorkTimer10ms <= 0) {
                    TunerStar.getInstance().TunerReadSeekStatus(Radio.TunerChannel);
                    DebugLog("TUNER_APP_BACKGROUND RADIO_WORK_SEEKWAIT " + Radio.TunerChannel.name());
                    // A full cycle without a stop ends the seek and any scan. With PTY search on,
                    // it also shows the no-PTY display for 50 counts.
                    if (Radio.F_SeekFullCycle > 0)//seek full cycle seek end
                    {
                        if (RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable > 0)
                        {
                            RDS2.getInstance().RDSApp.States.Flags.F_NoPTY = 1;
                            RDS2.getInstance().RDSApp.Timers.PTYSelectTimer = 50;
                            System.DispMode.Requst = 9;
                            RDS2.getInstance().RDSApp.RDSDispMode = 4;
                        }
                        Radio.WorkMode = 19;

                        Radio.F_Scan = 0;
                    } else {//seek full cycle not complete
                        DebugLog("RADIO_WORK_SEEKWAIT:F_AFEnable:" + RDS2.getInstance().RDSApp.States.Flags.F_AFEnable + "  F_TAEnable:" + RDS2.getInstance().RDSApp.States.Flags.F_TAEnable + "  F_PTYEnable:" + RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable);
                        // A good station is accepted at once unless it is plain FM (not Japan, not
                        // WB) with AF on and TA or PTY search also on. In that case, a frequency
                        // that is a multiple of 10 on normal FM waits up to 1.5 s for RDS, and
                        // other frequencies are skipped.
                        if (Radio.F_GoodStation > 0) {
                            if (((FreqInFM(Radio.Freq)) && !(FreqInJapanFM(Radio.Freq)) && !(FreqInWBFM(Radio.Freq))) && (RDS2.getInstance().RDSApp.States.Flags.F_AFEnable > 0))
                            {
                                if ((RDS2.getInstance().RDSApp.States.Flags.F_TAEnable <= 0) && (RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable <= 0)) {
                                    Radio.WorkMode = 19;
                                } else if (FreqInNormalFM(Radio.Freq) && (Radio.Freq % 10 == 0))//pause and wait for RDS
                                {
                                    Radio.WorkMode = 22;
                                    RadioWorkTimer10ms = 150;
                                    RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                                } else
                                {
                                    Radio.WorkMode = 21;
                                }
                            } else
                            {
                                Radio.WorkMode = 19;
                            }
                            return;
                        } //good station
                        else    //not good station
                        {
                            // While PTY search runs, the PTY select timer is kept at least 50 for
                            // each station that is not accepted.
                            if ((RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable > 0) && (RDS2.getInstance().RDSApp.Timers.PTYSelectTimer < 50))
                            {
                                RDS2.getInstance().RDSApp.Timers.PTYSelectTimer = 50;
                            }
                        }
                    }
                    RadioWorkTimer10ms = 0;
                    DebugLog("RADIO_WORK_SEEKWAIT_END");
                }
                break;

            // Seek ok: it stops the seek and retunes the main channel to the found frequency. When
            // the background tuner did the seek, the main audio is muted before the retune. An
            // active scan then dwells in state 26 for about 5 s.
            case 19://seek ok
                DebugLog("RADIO_WORK_SEEKOK");
                RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                Radio.WorkMode = 0;
                SeekOff(SeekStopUnmuted);
                if (Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Background)
                {
                    RadioMute(1);
                    RadioMuteSelf(0);
                }
                RadioSetFreq(Radio.Freq);
                RadioMute(2);
                RadioMuteSelf(3);
                Radio.F_TunerDispReq = 1;
                if (Radio.F_Scan > 0)
                {
                    DebugLog("Radio.F_Scan >0");
                    Radio.WorkMode = 26;
                    RadioWorkTimer = 50;
                }
                Radio.F_AutoSeek = 0;
                break;

            // Seek break: the same stop and retune as seek ok, but it never continues into a scan.
            case 20://seek break
                DebugLog("RADIO_WORK_SEEKBREAK");
                RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                Radio.WorkMode = 0;
                Radio.F_GoodStation = 0;
                SeekOff(SeekStopUnmuted);
                if (Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Background)
                {
                    RadioMute(1);
                    RadioMuteSelf(0);
                }
                RadioSetFreq(Radio.Freq);
                RadioMute(2);
                RadioMuteSelf(3);
                Radio.F_TunerDispReq = 1;
                Radio.F_AutoSeek = 0;
                break;

            // Resumes the seek past the current station and polls status again from the next tick.
            case 21://seek next
                DebugLog("RADIO_WORK_SEEKNEXT");
                SeekOff(SeekContinue);
                Radio.WorkMode = 18;
                RadioWorkTimer10ms = 0;
                break;

            // Waits for any RDS block until the countdown, set to 150 by the seek wait state,
            // reaches 0. A block moves on to wait up to 1 s (100 counts) for a PI; otherwise the
            // seek continues.
            case 22://seek wait RDS
                DebugLog("RADIO_WORK_SEEKWAITRDS");
                if (RDSData2.getInstance().RDSData_GetDataBlock(Radio.TunerChannel) > 0) {
                    Radio.WorkMode = 23;
                    RadioWorkTimer10ms = 100;
                    RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 21;
                }
                break;

            // A new PI decides what to check next. With TA on, a TP or TA flag is checked (0.5 s).
            // With PTY search on, the PTY is checked (0.5 s). With a PI seek, the PI must match.
            // Otherwise the station is accepted.
            case 23://seek wait PI
                DebugLog("RADIO_WORK_SEEKWAITPI");
                if (RDSData2.getInstance().RDSData_FlagPINew(Radio.TunerChannel) > 0) {
                    if (RDS2.getInstance().RDSApp.States.Flags.F_TAEnable > 0) {
                        Radio.WorkMode = 24;
                        RadioWorkTimer10ms = 50;
                    } else if (RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable > 0) {
                        Radio.WorkMode = 25;
                        RDS2.getInstance().RDSApp.Timers.PTYSelectTimer = 100;
                        RadioWorkTimer10ms = 50;
                    } else if (RDS2.getInstance().RDSApp.States.Flags.F_PISeek > 0) {
                        // A matching PI ends the PI seek and clears RDS data before accepting; a
                        // mismatch continues the seek.
                        if ((RDSData2.getInstance().RDSData_FlagPIJudge(Radio.TunerChannel)) > 0)// PI matches
                        {
                            Radio.WorkMode = 19;
                            RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                            RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                        } else {
                            Radio.WorkMode = 21;
                        }

                    } else {
                        Radio.WorkMode = 19;
                    }
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 21;
                }
                break;

            // Accepts a station with a TP or TA flag; after 0.5 s without one it continues the
            // seek.
            case 24://seek wait TP
                DebugLog("RADIO_WORK_SEEKWAITTP");
                if ((RDSData2.getInstance().RDSData_FlagTP(Radio.TunerChannel) > 0) || (RDSData2.getInstance().RDSData_FlagTA(Radio.TunerChannel) > 0)) {
                    Radio.WorkMode = 19;
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 21;
                }
                break;


            // Accepts a station whose new PTY equals the selected PTY and sets the select timer to
            // 1. Any other outcome continues once the 0.5 s countdown expires.
            case 25://seek wait PTY
                DebugLog("RADIO_WORK_SEEKWAITPTY");
                if (RDSData2.getInstance().RDSData_FlagPTYNew(Radio.TunerChannel) > 0)// pty new
                {
                    if (RDSData2.getInstance().RDSData_GetPTY(Radio.TunerChannel) == RDS2.getInstance().RDSApp.PTYSelectType) //pty found
                    {
                        Radio.WorkMode = 19;
                        RDS2.getInstance().RDSApp.Timers.PTYSelectTimer = 1;
                    } else if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = 21;
                    }
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 21;
                }
                break;

            // Scan dwell: stays on the found station until the 100 ms countdown set by seek ok
            // (about 5 s) runs out, then seeks to the next station.
            case 26://scan wait
                DebugLog("RADIO_WORK_SCANWAIT");
                if (RadioWorkTimer > 0) {
                    return;
                } else {
                    Radio.WorkMode = 21;
                }
                break;

            // Preset scan request: CurrentMem is set to 0 and the countdown cleared, so the wait
            // state tunes preset 1 on the next tick.
            case 33://preset scan request
                DebugLog("RADIO_WORK_PSREQ");
                Radio.WorkMode = 34;
                if (FreqInFM(Radio.Freq)) {
                    Radio.FMBand[FmIdx].CurrentMem = 0;
                } else {
                    Radio.AMBand[AmIdx].CurrentMem = 0;
                }
                RadioWorkTimer = 0;
                break;

            // Every 5 s (50 counts) the next preset is tuned while muted, with an unmute 200 ms
            // later. After preset 6 it goes back to preset 1 and ends, so the scan plays presets 1
            // to 6 and stops on preset 1.
            case 34://preset scan wait
                DebugLog("RADIO_WORK_PSWAIT");
                if (RadioWorkTimer > 0) {
                    return;
                }
                RadioWorkTimer = 50;
                if (FreqInFM(Radio.Freq))//fm
                {
                    if (Radio.FMBand[FmIdx].CurrentMem == 6)
                    {
                        Radio.FMBand[FmIdx].CurrentMem = 1;
                        Radio.WorkMode = 35;
                    } else {
                        Radio.FMBand[FmIdx].CurrentMem++;
                    }
                } else {
                    if (Radio.AMBand[AmIdx].CurrentMem == 6)
                    {
                        Radio.AMBand[AmIdx].CurrentMem = 1;
                        Radio.WorkMode = 35;
                    } else {
                        Radio.AMBand[AmIdx].CurrentMem++;
                    }
                }
                RDSStrategy.getInstance().RDSStrategy_BreakAFCheck();
                RadioMute(1);
                RadioMuteSelf(0);
                if (FreqInFM(Radio.Freq)) {
                    RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[Radio.FMBand[FmIdx].CurrentMem - 1]);
                } else {
                    RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[Radio.AMBand[AmIdx].CurrentMem - 1]);
                }
                RadioMute(2);
                RadioMuteSelf(3);
                System.DispMode.Requst = 1;
                RDS2.getInstance().RDSApp.RDSDispMode = 0;
                break;

            // Ends the preset scan with the last preset tuned still playing.
            case 35://preset scan end
                DebugLog("RADIO_WORK_PSEND");
                RadioWorkTimer = 0;
                Radio.WorkMode = 0;
                break;

            // Break for a preset scan or auto store: the seek is stopped and the current frequency
            // retuned on the main channel, muting first if the background tuner was in use.
            case 36://auto store / preset scan break
                DebugLog("RADIO_WORK_ASPSBREAK");
                Radio.WorkMode = 0;
                SeekOff(SeekStopUnmuted);
                if (Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Background)
                {
                    RadioMute(1);
                    RadioMuteSelf(0);
                }
                RadioSetFreq(Radio.Freq);
                RadioMute(2);
                RadioMuteSelf(3);
                RadioWorkTimer = 0;
                Radio.F_TunerDispReq = 1;
                break;

            // Auto-store request: it starts from the band minimum (the OIRT minimum on OIRT band
            // 2), sets the direction upward and clears the candidate list. Only a main-channel
            // search mutes the audio; a background search leaves it playing.
            case 37://auto store request
                DebugLog("RADIO_WORK_ASREQ");
                // The start frequency is remembered in BackupFreq, so an auto store that finds
                // nothing can return to it.
                if (getInstance().FreqInFM(Radio.Freq) && (Radio.Area == AREA_OIRT) && (Radio.CurrentBand == 2)) {
                    Radio.ReqFreq = BHDArea.FMMinFreqOirt;
                } else {
                    Radio.ReqFreq = Radio.MinFreq;
                }
                Radio.BackupFreq = Radio.Freq;
                RadioSetFreq(Radio.ReqFreq);
                Radio.Direction = 1;
                mASOnePresetList.clear();
                if (Public.TUNER_APP_BACKGROUND) {
                    Radio.TunerChannel = (Radio.F_BGTunerDoSeek == 1) ? TunerStar.eTuner_Channel.eTuner_Channel_Background : TunerStar.eTuner_Channel.eTuner_Channel_Main;
                    Radio.F_RefreshRadioInfor = 1;
                } else
                    Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
                if (Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Main) {
                    RadioMute(1);
                    RadioMuteSelf(0);
                }
                if ((Public.TUNER_APP_BACKGROUND) && (Radio.F_BGTunerDoSeek == 1)) {
                    BackgroundSetFreq(Radio.Freq);
                    SystemClock.sleep(5L);
                }
                TunerStar.getInstance().TunerWaitReady(Radio.TunerChannel);
                SeekOn();
                Radio.WorkMode = 38;
                TempPresetNum = 0;
                Radio.F_TunerDispReq = 1;
                RadioWorkTimer10ms = 1;
                break;

            // Polls the seek status. A full cycle ends the auto store. A good station is either
            // stored at once and the seek continued, or first put through the RDS checks.
            case 38://auto store wait
                DebugLog("RADIO_WORK_ASWAIT");
                if (RadioWorkTimer10ms > 0) {
                    return;
                }
                TunerStar.getInstance().TunerReadSeekStatus(Radio.TunerChannel);
                if (Radio.F_SeekFullCycle > 0) {
                    Radio.WorkMode = 39;
                } else if (Radio.F_GoodStation > 0) {
                    DebugLog("RADIO_WORK_ASWAIT:F_GoodStation");
                    // Only plain FM (not Japan, not WB) with AF on and PTY or TA on waits up to
                    // 1.5 s for RDS, so its PI and AF list can be recorded.
                    if (((FreqInFM(Radio.Freq)) && !(FreqInJapanFM(Radio.Freq)) && !(FreqInWBFM(Radio.Freq)))
                            && (RDS2.getInstance().RDSApp.States.Flags.F_AFEnable > 0)
                            && ((RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable > 0) || (RDS2.getInstance().RDSApp.States.Flags.F_TAEnable > 0)))//wait for RDS before storing
                    {
                        Radio.WorkMode = 41;
                        RadioWorkTimer10ms = 150;
                        RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                        return;
                    }
                    ASPresetOrderAdd();
                    Radio.WorkMode = 40;
                }
                // The countdown is re-armed to 1, so each status read waits for one 10 ms tick
                // after the previous one.
                RadioWorkTimer10ms = 1;
                break;

            // Auto-store end: the strongest stations are kept and then written into the presets in
            // frequency order. FM allows 18 stations (bands 0 to 2), 12 in the OIRT area (bands 0
            // and 1), or 6 on OIRT band 2. AM allows 12 (AM bands 0 and 1).
            case 39: {//auto store end
                DebugLog("RADIO_WORK_ASEND");
                SeekOff(SeekStopUnmuted);
                RDSStrategy.getInstance().RDSStrategy_BreakAFCheck();
                DebugLog("RADIO_WORK_ASENDTempPresetNum:" + TempPresetNum + "Radio.Freq:" + Radio.Freq);
                if (mASOnePresetList.size() > 0) {
                    Comparator<ASOnePreset> bySmeterDesc = (first, second) -> second.MemSmeter - first.MemSmeter;
                    Comparator<ASOnePreset> byFreqAsc = (first, second) -> first.MemFreq - second.MemFreq;
                    // Both the FM-or-AM choice here and the AF copy below test Radio.Freq, which
                    // is the frequency where the seek cycle ended.
                    if (getInstance().FreqInFM(Radio.Freq)) {
                        dataMemory.resetpresetName();
                        int maxPresets;
                        int firstBand;
                        if ((Radio.Area == AREA_OIRT) && (Radio.CurrentBand == 2)) {
                            maxPresets = 6;
                            firstBand = 2;
                        } else if (Radio.Area == AREA_OIRT) {
                            maxPresets = 12;
                            firstBand = 0;
                        } else {
                            maxPresets = 18;
                            firstBand = 0;
                        }
                        FmIdx = firstBand;
                        Radio.CurrentBand = firstBand;
                        // keep the strongest stations, then store them ordered by frequency
                        mASOnePresetList.sort(bySmeterDesc);
                        // Example: with 20 candidates and a limit of 18, the list is sorted
                        // strongest first, the two weakest are removed from the end, and the rest
                        // are sorted by rising frequency.
                        for (int i = mASOnePresetList.size() - 1; i >= maxPresets; i--) {
                            Log.d("RADIO_WORK_ASEND", "remove:" + i);
                            mASOnePresetList.remove(i);
                        }
                        mASOnePresetList.sort(byFreqAsc);
                        Log.d("RADIO_WORK_ASEND", "mASOnePresetList.size():" + mASOnePresetList.size());
                        // Candidate i goes to band i / 6 + firstBand, slot i % 6, so candidate 7
                        // lands in the second band's slot 1. The first candidate of each band also
                        // becomes that band's current frequency and preset 1. Slots beyond the
                        // number found keep their earlier contents.
                        for (int i = 0; i < mASOnePresetList.size(); i++) {
                            int band = i / 6 + firstBand;
                            int mem = i % 6;
                            ASOnePreset preset = mASOnePresetList.get(i);
                            if (mem == 0) {//first preset of a band
                                Radio.FMBand[band].CurrentMem = 1;
                                Radio.FMBand[band].BandFreq = preset.MemFreq;
                                DebugLog("RADIO_WORK_ASENDFMBand:" + (i / 6));
                            }
                            Radio.FMBand[band].MemFreq[mem] = preset.MemFreq;
                            Radio.FMBand[band].MemSmeter[mem] = preset.MemSmeter;
                            if ((RDS2.getInstance().RDSApp.States.Flags.F_AFEnable > 0) && getInstance().FreqInFM(Radio.Freq)) {
                                Radio.FMBand[band].PI[mem] = preset.PI;
                                Radio.FMBand[band].MemAFNum[mem] = preset.MemAFNum;
                                for (int af = 0; af < 8; af++) {
                                    Radio.FMBand[band].MemAFList[mem][af] = preset.MemAFList[af];
                                }
                            }
                        }
                    } else {//am
                        // AM results always start in AM band 0 and select band index 3.
                        AmIdx = 0;
                        Radio.CurrentBand = 3;
                        mASOnePresetList.sort(bySmeterDesc);
                        for (int i = mASOnePresetList.size() - 1; i >= 12; i--) {
                            mASOnePresetList.remove(i);
                        }
                        mASOnePresetList.sort(byFreqAsc);
                        for (int i = 0; i < mASOnePresetList.size(); i++) {
                            int band = i / 6;
                            int mem = i % 6;
                            ASOnePreset preset = mASOnePresetList.get(i);
                            if (mem == 0) {//first preset of a band
                                Radio.AMBand[band].CurrentMem = 1;
                                Radio.AMBand[band].BandFreq = preset.MemFreq;
                            }
                            Radio.AMBand[band].MemFreq[mem] = preset.MemFreq;
                            Radio.AMBand[band].MemSmeter[mem] = preset.MemSmeter;
                        }
                    }
                    RadioMute(1);
                    RadioMuteSelf(0);
                    // Retunes to the current preset of the first filled band; the range check
                    // skips tuning when CurrentMem is 0.
                    if (FreqInFM(Radio.Freq)) {
                        if ((Radio.FMBand[FmIdx].CurrentMem - 1 < 6) && (Radio.FMBand[FmIdx].CurrentMem - 1 >= 0)) {
                            RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[Radio.FMBand[FmIdx].CurrentMem - 1]);
                        }
                    } else if ((Radio.AMBand[AmIdx].CurrentMem - 1 < 6) && (Radio.AMBand[AmIdx].CurrentMem - 1 >= 0)) {
                        RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[Radio.AMBand[AmIdx].CurrentMem - 1]);
                    }
                } else {//nothing found, go back to the previous frequency
                    // With no candidates the presets stay unchanged, and the radio returns to the
                    // frequency it had before the auto store.
                    RadioSetFreq(Radio.BackupFreq);
                    Radio.F_TunerDispReq = 1;
                }
                RadioMute(2);
                RadioMuteSelf(3);
                System.DispMode.Requst = 1;
                RDS2.getInstance().RDSApp.RDSDispMode = 0;
                Radio.WorkMode = 0;
                SystemClock.sleep(20L);
                break;
            }

            // Resumes the seek and goes back to polling after one 10 ms tick.
            case 40://auto store next
                DebugLog("RADIO_WORK_ASNEXT");
                SeekOff(SeekContinue);
                RadioWorkTimer10ms = 1;
                Radio.WorkMode = 38;
                break;

            // Waits for an RDS block until the 1.5 s countdown runs out. A block gives the PI up
            // to 1 s; otherwise the station is skipped without being stored.
            case 41://auto store wait RDS
                DebugLog("RADIO_WORK_ASWAITRDS");
                if (RDSData2.getInstance().RDSData_GetDataBlock(Radio.TunerChannel) > 0) {
                    Radio.WorkMode = 42;
                    RadioWorkTimer10ms = 100;
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 40;
                }
                break;

            // Only FM compares PIs with the stored candidates. On AM no PI is known, so a new PI
            // always leads to the AF-list wait. Without a new PI within 1 s, the station is
            // skipped.
            case 42: {//auto store wait PI
                DebugLog("RADIO_WORK_ASWAITPI");
                if (RDSData2.getInstance().RDSData_FlagPINew(Radio.TunerChannel) > 0) {
                    boolean piKnown = false;
                    if (FreqInFM(Radio.Freq)) {
                        for (int i = 0; i < mASOnePresetList.size(); i++) {
                            if (RDSData2.getInstance().RDSData_GetPI(Radio.TunerChannel) == mASOnePresetList.get(i).PI) {
                                piKnown = true;
                                break;
                            }
                        }
                    }
                    // A PI already present among the collected stations is skipped, so the same
                    // station is not stored twice.
                    if (piKnown) {//station already stored
                        Radio.WorkMode = 40;
                    } else {
                        Radio.WorkMode = 43;
                        RadioWorkTimer10ms = 250;
                    }
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 40;
                }
                break;
            }

            // The station is stored as soon as a new AF list arrives or the 2.5 s countdown ends,
            // so it is stored either way, with whatever AF data is present.
            case 43://auto store wait AF list
                DebugLog("RADIO_WORK_ASWAITAFLIST");
                if ((RDSData2.getInstance().RDSData_FlagAFListNew(Radio.TunerChannel) <= 0) && (RadioWorkTimer10ms != 0)) {
                    return;
                }
                ASPresetOrderAdd();
                Radio.WorkMode = 40;
                break;

            // No case here leaves state 48. TunerStartupSeq is called on every tick spent here,
            // and InitDab's guard keeps its one-time DAB setup from repeating.
            case 48://startup
                DebugLog("RADIO_WORK_STARTUP");
                TunerStar.getInstance().TunerStartupSeq();
                if (Public.DAB_TUNER) {
                    getInstance().InitDab();
                }
                break;

            // Background seek request: the background channel seeks from the band maximum while
            // the main channel keeps playing, and the background scan display is turned on.
            case 49://background seek request
                DebugLog("RADIO_WORK_BG_SEEKREQ");
                Radio.F_BGScan = 1;
                Radio.F_SeekFullCycle = 0;
                Radio.F_RefreshRadioInfor = 0;
                Radio.BackupFreq = Radio.Freq;
                Radio.WorkMode = 50;
                Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Background;
                Radio.F_RefreshRadioInfor = 0;

                // The value passed is MaxFreq, but the conversion used is chosen from the current
                // Radio.Freq.
                BackgroundSetFreq(Radio.MaxFreq);
                SystemClock.sleep(5L);
                TunerStar.getInstance().TunerWaitReady(Radio.TunerChannel);
                SeekOn();

                Radio.F_BGScanInProgressDisplay = 1;//show background scan in progress
                RadioWorkTimer10ms = 1;
                break;

            // A full cycle finishes the background scan and restarts the 30 s pause before the
            // next one.
            case 50://background seek wait
                DebugLog("RADIO_WORK_BG_SEEKWAIT");
                if (RadioWorkTimer10ms > 0) {
                    return;
                }
                TunerStar.getInstance().TunerReadSeekStatus(TunerStar.eTuner_Channel.eTuner_Channel_Background);
                if (Radio.F_SeekFullCycle > 0)//seek full cycle seek end
                {
                    Radio.WorkMode = 51;
                    Radio.F_BGScanInProgressDisplay = 1;
                    if (RadioWorkTimer10ms == 0) {
                        RadioWorkTimer10ms = 1;
                    }

                    RadioBackgroundScan1sTimer = 30;
                } else {
                    // The state moves to 53 only if it is still 50 after the status read, so a
                    // state set during that read, such as an RDS wait, is kept.
                    if (Radio.WorkMode == 50) {
                        Radio.WorkMode = 53;
                    }
                }
                break;

            // A good station resumes the background seek; otherwise the state polls status again
            // after one 10 ms tick.
            case 53://background seek next
                DebugLog("RADIO_WORK_BG_SEEKNEXT");
                if (Radio.F_SeekFullCycle > 0)//seek full cycle seek end
                {
                    Radio.WorkMode = 51;
                } else {
                    Radio.F_BGScan = 1;
                    Radio.WorkMode = 50;
                    if (Radio.F_GoodStation > 0)//found
                    {
                        TunerStar.getInstance().TunerSeekContinue(TunerStar.eTuner_Channel.eTuner_Channel_Background);
                    }
                    Radio.F_BGScanInProgressDisplay = 1;
                    RadioWorkTimer10ms = 1;
                }
                break;

            // The end of a full cycle (51) falls into the break handling (52). Both stop the
            // background seek, but only a full cycle copies the tuner's station list into
            // mListStarBGStationInfor.
            case 51://background seek ok
                DebugLog("RADIO_WORK_BG_SEEKOK RADIO_WORK_BG_SEEKOK");
            case 52://background seek break
                DebugLog("RADIO_WORK_BG_SEEKOK RADIO_WORK_BG_SEEKBREAK.. RADIO_WORK_BG_SEEKOK");
                BackgroundSeekOff(SeekStopUnmuted);
                if (Radio.WorkMode == 51) {
                    syncBgList();
                }
                RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                RadioWorkTimer = 0;
                DebugLog("BGStationNum" + (TunerStar.getInstance().Tuner.BGStationNum));
                TunerStar.getInstance().Tuner.printBGInfo();
                Radio.WorkMode = 0;
                break;

            // Waits for an RDS block until the 150 ms countdown set by BackgroundScanWaitRDS runs
            // out. A block gets 100 ms more to deliver a PI; otherwise the station is added with
            // PI 0 and no PS.
            case 54://background seek wait RDS
                DebugLog("RADIO_WORK_BG_SEEKWAITRDS");
                if (RDSData2.getInstance().RDSData_GetDataBlock(Radio.TunerChannel) > 0) {
                    Radio.WorkMode = 55;
                    RadioWorkTimer10ms = 10;
                    RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
                } else if (RadioWorkTimer10ms == 0) {
                    TunerStar.getInstance().TunerBackgroundAddStationToList(bgScanFreqInfor.Freq, bgScanFreqInfor.Smeter, bgScanFreqInfor.MP, bgScanFreqInfor.Dt, bgScanFreqInfor.MpxNoise, bgScanFreqInfor.SNR, 0, null);//save
                    Radio.WorkMode = 53;
                }
                break;

            // A new PI is recorded and up to 4 s is given for the PS; otherwise the station is
            // added with PI 0 and no PS.
            case 55://background seek wait PI
                DebugLog("RADIO_WORK_BG_SEEKWAITPI");
                if (RDSData2.getInstance().RDSData_FlagPINew(Radio.TunerChannel) > 0) {
                    bgScanFreqInfor.PI = RDSData2.getInstance().RDSData_GetPI(Radio.TunerChannel);
                    Radio.WorkMode = 58;
                    RadioWorkTimer10ms = 400;
                } else if (RadioWorkTimer10ms == 0) {
                    TunerStar.getInstance().TunerBackgroundAddStationToList(bgScanFreqInfor.Freq, bgScanFreqInfor.Smeter, bgScanFreqInfor.MP, bgScanFreqInfor.Dt, bgScanFreqInfor.MpxNoise, bgScanFreqInfor.SNR, 0, null);//save
                    Radio.WorkMode = 53;
                }
                break;

            // Whether or not a PS arrives in time, the station is added with its PI, and the seek
            // continues.
            case 58://background seek wait PS
                DebugLog("RADIO_WORK_BG_SEEKWAITPS");
                if (RDSData2.getInstance().RDSData_FlagPSNew(Radio.TunerChannel) > 0) {
                    for (int i = 0; i < 8; i++) {
                        bgScanFreqInfor.PS[i] = RDSData2.getInstance().RDSData_GetPS(Radio.TunerChannel, i);
                    }
                    // The eight PS characters are followed by a 0 terminator in slot 8.
                    bgScanFreqInfor.PS[8] = 0;
                    TunerStar.getInstance().TunerBackgroundAddStationToList(bgScanFreqInfor.Freq, bgScanFreqInfor.Smeter, bgScanFreqInfor.MP, bgScanFreqInfor.Dt, bgScanFreqInfor.MpxNoise, bgScanFreqInfor.SNR, bgScanFreqInfor.PI, bgScanFreqInfor.PS);//save
                    Radio.WorkMode = 53;
                    RadioWorkTimer10ms = 0;
                } else if (RadioWorkTimer10ms == 0) {
                    TunerStar.getInstance().TunerBackgroundAddStationToList(bgScanFreqInfor.Freq, bgScanFreqInfor.Smeter, bgScanFreqInfor.MP, bgScanFreqInfor.Dt, bgScanFreqInfor.MpxNoise, bgScanFreqInfor.SNR, bgScanFreqInfor.PI, null);//save
                    Radio.WorkMode = 53;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh list from the local background copy and compares it with the list last
     * announced, first by size and then entry by entry on frequency and name. When they differ, it
     * keeps the fresh list and notifies RadioService with return type 6000. Errors are printed and
     * ignored.
     */
    public void checkLastBGStationList() {
        boolean hasDifferent;
        DebugLog("checkLastBGStationList");
        try {
            List<BgRadioStationInfo> bgRadioStationInfoList = getBgRadioStationInfoList();
            int mSize = bgRadioStationInfoList.size();
            int mSize2 = this.mListBgRadioStationInfo.size();
            if (mSize != mSize2) {
                hasDifferent = true;
            } else {
                hasDifferent = false;
                int i = 0;
                while (true) {
                    if (i >= this.mListBgRadioStationInfo.size()) {
                        break;
                    } else if (this.mListBgRadioStationInfo.get(i).mFreq != bgRadioStationInfoList.get(i).mFreq || this.mListBgRadioStationInfo.get(i).mPsname != bgRadioStationInfoList.get(i).mPsname) {
                        hasDifferent = true;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("checkLastBGStationList hasdiffent  :  ");
            sb.append(hasDifferent);
            DebugLog(sb.toString());
            if (!hasDifferent) {
                return;
            }
            // The fresh list becomes the baseline before notifying, so a failed notification is
            // not retried by the next comparison.
            this.mListBgRadioStationInfo = bgRadioStationInfoList;
            Bundle bundle = new Bundle();
            bundle.putInt("mreturnType", 6000);
            try {
                RadioService.getRadioService(this.mContext).handlerReceive(9, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * One entry per local background station, with its frequency in tuner units and an empty name.
     */
    public List<BgRadioStationInfo> getBgRadioStationInfoList() throws RemoteException {
        SolvatroLog.d("BG", "getBgRadioStationInfoList");
        List<BgRadioStationInfo> bgradioStationList = new ArrayList<>();
        for (int i = 0; i < this.mListStarBGStationInfor.size(); i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("getBgRadioStationInfoList Freq:");
            sb.append(this.mListStarBGStationInfor.get(i).Freq);
            SolvatroLog.d("BG", sb.toString());
            bgradioStationList.add(new BgRadioStationInfo(this.mListStarBGStationInfor.get(i).Freq, ""));
        }
        return bgradioStationList;
    }

    void TuneToFirstBgStationOnScreen() {
    }

    /**
     * The id is only logged. The new area takes effect because the power cycle runs start(), which
     * re-reads current_area_id from shared config. If the radio was already off, the first call
     * does nothing and the second starts it.
     */
    public void changeArea(int id) {
        StringBuilder sb = new StringBuilder();
        sb.append("changeArea:");
        sb.append(id);
        Log.d("DigtalRadio7707/08", sb.toString());
        setPowerState(false);
        setPowerState(true);
    }

    /**
     * Reloads the levels, then posts the threshold message so the band is reissued on the main
     * looper.
     */
    public void changeStrengthTH() {
        initRadioData();
        m10ms100msTimer.sendEmptyMessage(S_SET_THRESHOLD);
    }

    /**
     * Clears the tuner error counters, frequencies and RDS configuration. It picks the VPA mode
     * from the tuner flags, where background use forces 0. It sets seek direction 1 and seek step
     * 100, empties the background list and schedules the first background scan about 2 s ahead.
     */
    void TunerInit() {
        TunerStar.getInstance().Tuner.TunerError = 0;
        TunerStar.getInstance().Tuner.TunerErrorCnt = 0;
        if (Public.TUNER_APP_BACKGROUND) {
            TunerStar.getInstance().Tuner.VPAmode = 0;
            Log.d("VPAmode", "TunerStar.OFF0");
        } else if (Public.TDA7707_TUNER) {
            Log.d("VPAmode", "TunerStar.ON1");
            TunerStar.getInstance().Tuner.VPAmode = 1;
        } else {
            Log.d("VPAmode", "TunerStar.ON0");
            TunerStar.getInstance().Tuner.VPAmode = 0;
        }
        TunerStar.getInstance().Tuner.mainFreq = 0;
        TunerStar.getInstance().Tuner.backgroundFreq = 0;
        TunerStar.getInstance().Tuner.rdsConfig[0].CSR = 0;
        TunerStar.getInstance().Tuner.rdsConfig[0].NBR = 0;
        TunerStar.getInstance().Tuner.rdsConfig[1].CSR = 0;
        TunerStar.getInstance().Tuner.rdsConfig[1].NBR = 0;
        TunerStar.getInstance().Tuner.seekDir = 1;
        TunerStar.getInstance().Tuner.seekStep = 100;
        TunerStar.getInstance().Tuner.BGStationNum = 0;
        TunerStar.getInstance().Tuner.BGDisplayPos = 0;
        RadioBackgroundScan1sTimer = 2;
    }

    /**
     * Takes a channel ordinal. Ordinals 0 and 1 both use entry 0 and ordinal 2 uses entry 1.
     */
    public void TunerRDSBufferReset(int channel) {
        int rds_channel = channel - 1;
        if (rds_channel < 0) {
            rds_channel = 0;
        }
        // Only when bit 0 of the configuration word is set, bit 9 (512) is added and the words are
        // pushed to the tuner. The bit stays set in the stored word afterwards.
        if ((this.RDS_Conifg_CSR[rds_channel] & 1) > 0) {
            int[] iArr = this.RDS_Conifg_CSR;
            iArr[rds_channel] = iArr[rds_channel] | 512;
            TunerStar.getInstance().setRDSBuffer(channel, this.RDS_Conifg_CSR[rds_channel], this.RDS_Conifg_NBR[rds_channel]);
        }
    }

    /**
     * Acts only when the DAB flag has changed since the last call. A change to DAB stops the
     * driver tick and all three timer ticks, and a change back does not restart them.
     */
    public void RemoveRadioHandler() {
        if (Public.DAB_TUNER != this.dab_tuner) {
            if (Public.DAB_TUNER) {
                this.mDRIVERHander.removeMessages(1);
                this.m10ms100msTimer.removeMessages(1);
                this.m10ms100msTimer.removeMessages(2);
                this.m10ms100msTimer.removeMessages(3);
            }
            this.dab_tuner = Public.DAB_TUNER;
        }
    }

    /**
     * With DAB active, the ticks are stopped. Otherwise the first report and all ticks are posted
     * again, each starting a new self-rescheduling chain, so callers need the ticks stopped before
     * calling.
     */
    public void switchRadioState() {
        if (Public.DAB_TUNER) {
            this.mDRIVERHander.removeMessages(1);
            this.m10ms100msTimer.removeMessages(1);
            this.m10ms100msTimer.removeMessages(2);
            this.m10ms100msTimer.removeMessages(3);
            return;
        }
        this.m10ms100msTimer.sendEmptyMessageDelayed(4, 0L);
        this.mDRIVERHander.sendEmptyMessageDelayed(1, 0L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(1, 10L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(2, 100L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(3, 1000L);
    }

    /**
     * Called once a second; stops at 0, where the idle state reads the tuner status and reloads
     * it.
     */
    public void RadioWorkCheckStereoTimer1s() {
        int i = this.RadioWorkcheckStereo1sTime;
        if (i > 0) {
            this.RadioWorkcheckStereo1sTime = i - 1;
        }
    }

    /**
     * Always stops any AF check first. SeekContinue resumes the seek on the current channel, and
     * on FM bands with AF enabled it resets the RDS buffer after 1 ms. Other types stop the seek
     * with that type.
     */
    void SeekOff(int type) {
        RDSStrategy.getInstance();
        RDSStrategy.RDSStrategy_BreakAFCheck();
        if (type == SeekContinue) {
            TunerStar.getInstance().TunerSeekContinue(this.Radio.TunerChannel);
            if (this.Radio.CurrentBand < 3) {
                RDS2.getInstance();
                if (RDS2.RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE)) {
                    SystemClock.sleep(1L);
                    TunerRDSBufferReset(this.Radio.TunerChannel.ordinal());
                    return;
                }
                return;
            }
            return;
        }
        TunerStar.getInstance().TunerSeekOff(this.Radio.TunerChannel, type);
    }

    /**
     * Starts a seek on Radio.TunerChannel with the step scaled to tuner units and signed by
     * Radio.Direction (1 or -1). For example SeekStep 10 downward on FM gives -100.
     */
    void SeekOn() {
        DebugLog("SeekOn");
        RDSStrategy.getInstance();
        RDSStrategy.RDSStrategy_BreakAFCheck();
        if (FreqInFM(this.Radio.Freq)) {
            DebugLog("SeekOn  FM");
            // WB steps are sent unscaled, matching WB's +100000 offset in tuner units.
            if (FreqInWBFM(this.Radio.Freq)) {
                TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * this.Radio.Direction);
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("SeekOn FM");
            sb.append(this.Radio.SeekStep);
            sb.append("   ");
            sb.append(this.Radio.Direction);
            Log.d("zzzz", sb.toString());
            // FM steps are scaled by 10. With AF enabled, the RDS buffer is reset 1 ms after the
            // seek starts.
            TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * 10 * this.Radio.Direction);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("TUNER_APP_BACKGROUND TunerSeekOn ");
            sb2.append(this.Radio.TunerChannel.name());
            DebugLog(sb2.toString());
            RDS2.getInstance();
            if (RDS2.RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE)) {
                SystemClock.sleep(1L);
                TunerRDSBufferReset(this.Radio.TunerChannel.ordinal());
                return;
            }
            return;
        }
        DebugLog("SeekOn  AM");
        // SW steps are scaled by 5 to match its (value - 1384) * 5 tuner units; LW and MW steps
        // are sent as they are.
        if (FreqInSWAM(this.Radio.Freq)) {
            TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * 5 * this.Radio.Direction);
        } else {
            DebugLog("SeekOn  AM TunerSeekOn");
            TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * this.Radio.Direction);
        }
    }

    /**
     * Brings the radio up: it reloads config, resets tuner and area defaults, and creates
     * dataMemory. It sets radio work mode and the startup state, initialises RDS, then posts the
     * first report and all ticks. It leaves isPowerOn alone and is reached again through
     * setPowerState(true).
     */
    public void start() {
        DebugLog("start--------------------");
        initRadioData();
        RadioInit();
        this.dataMemory = new DataMemory(this.mContext);
        // If the saved area differs from the configured one, the fresh area defaults are saved
        // over the old memory; otherwise the saved presets replace the defaults LoadArea just
        // loaded.
        if (this.dataMemory.getMemory_AreaValue() != current_area_id) {
            this.dataMemory.resavetoMemory();
        } else {
            this.dataMemory.restorefromMemory();
        }
        System.FWorkMode.Current = 1;
        this.Radio.WorkMode = 48;
        TunerStar.getInstance().Tuner.WorkMode = 1;
        RDS2.getInstance().RDSInit();
        this.m10ms100msTimer.sendEmptyMessageDelayed(4, 0L);
        this.mDRIVERHander.sendEmptyMessageDelayed(1, 0L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(1, 10L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(2, 100L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(3, 1000L);
    }

    /**
     * Sends the full radio state to RadioService with return type 0. Errors from the service are
     * printed and ignored.
     */
    public void report() {
        String formatted;
        int freq = this.Radio.Freq;
        Log.d("Radio", "report freq: " + freq);
        DebugLog("report freq: " + freq);
        // FM bands show the value divided by 100 with two decimals, so 9810 becomes "98.10"; AM
        // shows the whole number, so 1000 becomes "1000".
        if (this.Radio.CurrentBand < 3) {
            formatted = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(freq / 100.0f));
        } else {
            formatted = String.format(Locale.ENGLISH, "%.0f", Float.valueOf(freq / 1.0f));
        }
        DebugLog("report freqString: " + formatted);
        Bundle bundle = new Bundle();
        bundle.putInt("mreturnType", 0);
        bundle.putInt("mCurrentBand", this.Radio.CurrentBand);
        DebugLog("report mCurrentBand: " + this.Radio.CurrentBand);
        // The preset index is the 1-based current preset of the current band, or 0 off preset.
        bundle.putInt("mPresetIndex", this.Radio.CurrentBand < 3 ? this.Radio.FMBand[this.Radio.CurrentBand].CurrentMem : this.Radio.AMBand[this.Radio.CurrentBand - 3].CurrentMem);
        bundle.putString("mCurrentFreq", formatted);
        bundle.putInt("mSeekUpStatus", 0);
        bundle.putInt("mSeekDownStatus", 0);
        // Preview scan is reported for the preset scan states 33 to 35.
        bundle.putInt("mPreviewScan", (this.Radio.WorkMode == 35 || this.Radio.WorkMode == 34 || this.Radio.WorkMode == 33) ? 1 : 0);
        // Search is reported for the whole seek group (16 to 31) and the whole
        // preset-scan/auto-store group (32 to 47).
        bundle.putInt("mSearchStatus", ((this.Radio.WorkMode & 240) == 16 || (this.Radio.WorkMode & 240) == 32) ? 1 : 0);
        bundle.putInt("mStereo", this.Radio.F_Stereo > 0 ? 1 : 0);
        bundle.putInt("mLocal", this.Radio.F_LocDx > 0 ? 1 : 0);
        DebugLog("Radio.F_LocDx :" + this.Radio.F_LocDx);
        RDS2.getInstance();
        bundle.putInt("mRds_AF_OnOff", RDS2.RDSApp.States.Flags.F_AF_Strategy_Enable);
        RDS2.getInstance();
        bundle.putInt("mRds_TA_OnOff", RDS2.RDSApp.States.Flags.F_TAEnable);
        bundle.putInt("mRds_Type_OnOff", 0);
        // While the system property service.bootanim.exit reads 0, TA arrival is always reported
        // as 0; the default 1 covers a missing property.
        if (SystemProperties.getInt("service.bootanim.exit", 1) == 0) {
            bundle.putInt("mRds_TA_Arrived", 0);
        } else {
            RDS2.getInstance();
            bundle.putInt("mRds_TA_Arrived", RDS2.RDSApp.States.Flags.F_InTASwitch);
        }
        bundle.putInt("mRds_TP_info", RDSData2.getInstance().RDSData_FlagTP(TunerStar.eTuner_Channel.eTuner_Channel_Main));
        bundle.putInt("mCurrent_station", RDSData2.getInstance().RDSData_FlagRDSStation(TunerStar.eTuner_Channel.eTuner_Channel_Main));
        bundle.putInt("mRds_EWS_Arrived", 0);
        bundle.putInt("key_af_seek", 0);
        bundle.putInt("mRds_Region_Arrived", SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey()) ? 1 : 0);
        RDS2.getInstance();
        bundle.putInt("mRds_OnOff", RDS2.RDSApp.States.Flags.F_AFEnable);
        bundle.putInt("mRds_CT_OnOff", 0);
        bundle.putInt("mRds_EON_OnOff", 0);
        RDS2.getInstance();
        bundle.putInt("mRds_Pty_Search_OnOff", RDS2.RDSApp.States.Flags.F_PTYEnable);
        bundle.putInt("mRds_EON_Arrived", 0);
        bundle.putInt("mRds_Ps_OnOff", 1);
        bundle.putInt("mRds_Rt_OnOff", 1);
        try {
            RadioService.getRadioService(this.mContext).handlerReceive(9, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the 18 FM preset names (3 bands of 6) one by one.
     */
    public void reportAllPresetPSName() {
        for (int i = 0; i < 18; i++) {
            reportpresetpsname(i, this.Radio.presetlistName[i]);
        }
    }

    /**
     * The index is sent 1-based, so name slot 0 is reported as 1. Failures are printed and
     * ignored.
     */
    public void reportpresetpsname(int index, String name) {
        Log.d("Radio", "report reportpresetpsname: " + name);
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("mreturnType", 4);
            bundle.putInt("KEY_PRESET_PS_NAME_INDEX", index + 1);
            bundle.putString("KEY_PRESET_PS_NAME_STRING", name);
            RadioService.getRadioService(this.mContext).handlerReceive(9, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on a real change. Turning on runs start().
     */
    public void setPowerState(boolean state) {
        StringBuilder sb = new StringBuilder();
        sb.append("isPowerOn:");
        sb.append(state);
        Log.d("setPowerState", sb.toString());
        if (state != this.isPowerOn) {
            this.isPowerOn = state;
            if (state) {
                start();
                return;
            }
            DebugLog("removeMessages--------------------");
            // Turning off removes the first report, the driver tick and the three timer ticks, and
            // sets the system work mode to 8, so RadioKey ignores keys from then on. A pending
            // delayed unmute or posted key message is not removed.
            this.m10ms100msTimer.removeMessages(4);
            this.mDRIVERHander.removeMessages(1);
            this.m10ms100msTimer.removeMessages(1);
            this.m10ms100msTimer.removeMessages(2);
            this.m10ms100msTimer.removeMessages(3);
            System.FWorkMode.Current = 8;
        }
    }

    /**
     * Returns the background station next to the current frequency, in tuner units, for FM bands
     * only; AM, or no other station, gives 0. Nothing is tuned here.
     */
    public int setbgFreq(int direction) {
        StringBuilder sb = new StringBuilder();
        sb.append("setbgFreq");
        sb.append(direction);
        Log.d("BG", sb.toString());
        if (direction > 0) {
            if (this.Radio.CurrentBand < 3) {
                for (int i = 0; i < this.mListStarBGStationInfor.size(); i++) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Radio.Freq");
                    sb2.append(this.Radio.Freq);
                    Log.d("BG", sb2.toString());
                    // Upward, the first entry in list order above Radio.Freq * 10 is returned.
                    // With [87600, 98100, 101500] and Radio.Freq 9810, upward gives 101500 and
                    // downward gives 87600.
                    if (this.mListStarBGStationInfor.get(i).Freq > this.Radio.Freq * 10) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("Radio.Freq");
                        sb3.append(this.mListStarBGStationInfor.get(i).Freq);
                        Log.d("BG", sb3.toString());
                        return this.mListStarBGStationInfor.get(i).Freq;
                    }
                }
                // With no higher station it wraps to the first entry, unless that entry is the
                // current station.
                if (this.mListStarBGStationInfor.size() > 0 && this.mListStarBGStationInfor.get(0).Freq != this.Radio.Freq * 10) {
                    return this.mListStarBGStationInfor.get(0).Freq;
                }
            }
        } else if (this.Radio.CurrentBand < 3) {
            for (int i = 0; i < this.mListStarBGStationInfor.size(); i++) {
                if (this.mListStarBGStationInfor.get(this.mListStarBGStationInfor.size() - 1 - i).Freq < this.Radio.Freq * 10) {
                    return this.mListStarBGStationInfor.get(this.mListStarBGStationInfor.size() - 1 - i).Freq;
                }
            }
            if (this.mListStarBGStationInfor.size() > 0) {
                ArrayList<StarBGStationInfor> arrayList = this.mListStarBGStationInfor;
                if (arrayList.get(arrayList.size() - 1).Freq != this.Radio.Freq * 10) {
                    return this.mListStarBGStationInfor.get(this.mListStarBGStationInfor.size() - 1).Freq;
                }
            }
        }
        return 0;
    }

    /**
     * Keys are posted only while the tuner work mode is 0 and are otherwise dropped without
     * notice. Posting runs RadioKey on the main looper between ticks.
     */
    void sendMessageRadioKey(int commend, int state) {
        if (TunerStar.getInstance().Tuner.WorkMode == 0) {
            Message msg = this.mDRIVERHander.obtainMessage();
            msg.what = 2;
            msg.arg1 = commend;
            msg.arg2 = state;
            this.mDRIVERHander.sendMessage(msg);
        }
    }

    /**
     * Key 14: starts a preset scan, or breaks a running search.
     */
    public void autoSearchWithPreview() {
        sendMessageRadioKey(14, 0);
    }

    /**
     * Rebuilds the local background list from the tuner's first BGStationNum entries, copying each
     * field and the 8 PS characters.
     */
    public void syncBgList() {
        Log.d("xxxxx", "syncBgList----");
        mListStarBGStationInfor.clear();
        for (int i = 0; i < TunerStar.getInstance().Tuner.BGStationNum; i++) {
            StarBGStationInfor mStarBGStationInfor = new StarBGStationInfor();
            mStarBGStationInfor.Freq = TunerStar.getInstance().Tuner.BGStationListInfor[i].Freq;
            mStarBGStationInfor.Smeter = TunerStar.getInstance().Tuner.BGStationListInfor[i].Smeter;
            mStarBGStationInfor.Multipath = TunerStar.getInstance().Tuner.BGStationListInfor[i].Multipath;
            mStarBGStationInfor.MpxNoise = TunerStar.getInstance().Tuner.BGStationListInfor[i].MpxNoise;
            mStarBGStationInfor.Detuning = TunerStar.getInstance().Tuner.BGStationListInfor[i].Detuning;
            mStarBGStationInfor.SNR = TunerStar.getInstance().Tuner.BGStationListInfor[i].SNR;
            mStarBGStationInfor.PI = TunerStar.getInstance().Tuner.BGStationListInfor[i].PI;
            mStarBGStationInfor.Freq = TunerStar.getInstance().Tuner.BGStationListInfor[i].Freq;
            mStarBGStationInfor.bBestSignal = TunerStar.getInstance().Tuner.BGStationListInfor[i].bBestSignal;
            mStarBGStationInfor.bRemoved = TunerStar.getInstance().Tuner.BGStationListInfor[i].bRemoved;
            for (int j = 0; j < 8; j++) {
                mStarBGStationInfor.PS[j] = TunerStar.getInstance().Tuner.BGStationListInfor[i].PS[j];
            }
            this.mListStarBGStationInfor.add(mStarBGStationInfor);
            // The comparison runs after each added entry. A list of three stations that changed
            // therefore sends one notification per station, and an empty tuner list sends none.
            checkLastBGStationList();
        }
    }

    /**
     * freq uses the same units as Radio.Freq and is tuned only while the radio is idle or in the
     * startup/background group.
     */
    public void userTuneFreq(int freq) {
        sendMessageRadioKey(18, freq);
    }

    /**
     * Key 1014: auto store, or a break of a running search.
     */
    public void user_autoseekscan() {
        Log.d("zzz", "user_autoseekscan");
        sendMessageRadioKey(1014, 0);
    }

    /**
     * Key 19: toggles local/DX.
     */
    public void user_changeLocDx() {
        Log.d("zzz", "user_changeLocDx");
        sendMessageRadioKey(19, 0);
    }

    /**
     * Presets 0 to 5 map to keys 1 to 6; any other value is ignored.
     */
    public void user_playPreset(int value) {
        if (value == 0) {
            sendMessageRadioKey(1, 0);
        } else if (value == 1) {
            sendMessageRadioKey(2, 0);
        } else if (value == 2) {
            sendMessageRadioKey(3, 0);
        } else if (value == 3) {
            sendMessageRadioKey(4, 0);
        } else if (value == 4) {
            sendMessageRadioKey(5, 0);
        } else if (value == 5) {
            sendMessageRadioKey(6, 0);
        }
    }

    /**
     * Posted straight to the timer handler, so unlike key messages it does not wait for tuner work
     * mode 0.
     */
    public void user_reqreportdata() {
        m10ms100msTimer.sendEmptyMessage(S_REQ_REPORT_DATA);
    }

    /**
     * Presets 0 to 5 map to keys 1001 to 1006; any other value is ignored.
     */
    public void user_savePreset(int value) {
        if (value == 0) {
            sendMessageRadioKey(1001, 0);
        } else if (value == 1) {
            sendMessageRadioKey(1002, 0);
        } else if (value == 2) {
            sendMessageRadioKey(1003, 0);
        } else if (value == 3) {
            sendMessageRadioKey(1004, 0);
        } else if (value == 4) {
            sendMessageRadioKey(1005, 0);
        } else if (value == 5) {
            sendMessageRadioKey(1006, 0);
        }
    }

    /**
     * Key 11 seeks down and key 10 seeks up, unless a seek key timer is running.
     */
    public void user_seekdown() {
        sendMessageRadioKey(11, 0);
    }

    public void user_seekup() {
        sendMessageRadioKey(10, 0);
    }

    /**
     * The RDS switches map to keys 3000 (RDS), 3001 (AF), 3002 (TA) and 3003 (PTY search, with the
     * PTY as parameter).
     */
    public void user_setAFSwitch() {
        Log.d("zzz", "user_setAFSwitch");
        sendMessageRadioKey(3001, 0);
    }

    /**
     * The PTY value is passed in the key parameter.
     */
    public void user_setRDSPTYSearch(int PTY) {
        Log.d("zzz", "user_setRDSPTYSearch");
        sendMessageRadioKey(3003, PTY);
    }

    public void user_setRDSSwitch() {
        Log.d("zzz", "user_setRDSSwitch");
        sendMessageRadioKey(3000, 0);
    }

    public void user_setTASwitch() {
        Log.d("zzz", "user_setTASwitch");
        sendMessageRadioKey(3002, 0);
    }

    /**
     * Keys 16 and 15 step the frequency down or up by Radio.Step.
     */
    public void user_tunedown() {
        sendMessageRadioKey(16, 0);
    }

    public void user_tuneup() {
        sendMessageRadioKey(15, 0);
    }

    /**
     * bandIndex 0 to 2 selects an FM band and 3 or 4 an AM band; the change is made by key 17 on
     * the main looper.
     */
    public void userbandChange(int bandIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append("userbandChange:");
        sb.append(bandIndex);
        Log.d("zzz", sb.toString());
        sendMessageRadioKey(17, bandIndex);
    }
}
