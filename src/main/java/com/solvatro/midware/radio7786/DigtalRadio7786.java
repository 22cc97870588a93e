/*
 * Drives an FM/AM tuner through one shared instance that runs a tick-driven state machine for
 * seeking, preset preview and automatic preset storing, and reports tuner state to RadioService as
 * Bundles. start() loads the area and levels, then posts self-repeating messages. mDRIVERHander
 * runs RadioMain about every 10 ms, which calls RadioWork and then RadioDisplay. m10ms100msTimer
 * counts down the 10 ms and 100 ms timers that the states wait on, and sends preset and RDS
 * reports every second. Public user_* calls only post key codes; RadioKey handles them on the
 * handler thread, mostly by setting Radio.WorkMode so the next RadioWork pass does the work. Radio
 * holds the shared tuner state, FmIdx and AmIdx pick the preset set in use, and F_TunerDispReq
 * queues one report() for the next pass.
 */
package com.solvatro.midware.radio7786;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.RadioConstantsDef;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.radio_new.AreaStuct;
import com.solvatro.midware.radio_new.Radio7707Area;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class DigtalRadio7786 {

    /**
     * Single instance built lazily by getInstance. Many methods reach state through
     * getInstance().Radio rather than this, which is the same object once it exists.
     */
    public static DigtalRadio7786 mDigtalRadio7786;
    public static final boolean DEBUG = false;
    /**
     * Calls to DebugLog produce no output: the body is empty and does not consult DEBUG.
     */
    public static void DebugLog(String str) {
    }
    /**
     * CurrentBand indexes five bands. Values 0 to 2 are FM (FMBand[CurrentBand]) and 3 to 4 are AM
     * (AMBand[CurrentBand - FM_BAND_NUM]). LoadArea, report() and report_PresetList all rely on
     * this split.
     */
    public static final int BAND_NUM = 5;
    public static final int FM_BAND_NUM = 3;//最大值为3 fm
    public static final int AM_BAND_NUM = 2;//最大值为2
    Radio7786DataMemory mRadio7786DataMemory;
    /**
     * Values for System.PowerMode. RadioWork only compares it with POWERMODE_POWERON, to decide
     * whether the tuner stuck check may run.
     */
    public static final int POWERMODE_POWERON = 0;
    public static final int POWERMODE_POWERONREQ = 1;
    public static final int POWERMODE_POWERONWAIT = 2;
    public static final int POWERMODE_POWERONINIT = 3;
    public static final int POWERMODE_POWEROFF = 4;
    public static final int POWERMODE_POWEROFFREQ = 5;
    public static final int POWERMODE_POWEROFFWAIT = 6;
    public static final int POWERMODE_POWEROFFINIT = 7;
    public static final int POWERMODE_POWER_WAIT = 8;
    /**
     * Values for System.FWorkMode.Current. RadioKey accepts keys only while the field equals
     * DISPMODE_RADIO, which start() sets.
     */
    public static final int DISPMODE_IDLE = 0;
    public static final int DISPMODE_RADIO = 1;
    public static final int DISPMODE_CD = 2;
    public static final int DISPMODE_CDC = 3;
    public static final int DISPMODE_AUX = 4;
    public static final int DISPMODE_PHONE = 5;
    public static final int DISPMODE_STANDBY = 6;
    public static final int DISPMODE_AUDIO = 7;
    public static final int DISPMODE_ALIGN = 8;
    public static final int DISPMODE_BT = 12;
    public static final int DISPMODE_RDS = 9;
    public static final int DISPMODE_NOTE = 10;
    public static final int DISPMODE_NAV = 11;
    public static final int DISPMODE_MUSIC = 13;
    public static final int DISPMODE_MAINMENU = 14;
    public static final int DISPMODE_PNDMEDIA = 15;
    public static final int DISPMODE_DAB = 16;
    /**
     * setPowerState(false) stores WORKMODE_STANDBY (8) in the same field that holds DISPMODE
     * values. That no longer equals DISPMODE_RADIO (1), so keys are ignored while powered off.
     */
    public static final int WORKMODE_IDLE = 0;
    public static final int WORKMODE_RADIO = 1;
    public static final int WORKMODE_DISC = 2;
    public static final int WORKMODE_USB = 3;
    public static final int WORKMODE_SD = 4;
    public static final int WORKMODE_AUX = 5;
    public static final int WORKMODE_CDC = 6;
    public static final int WORKMODE_PHONE = 7;
    public static final int WORKMODE_STANDBY = 8;
    public static final int WORKMODE_ALIGN = 9;
    public static final int WORKMODE_NAV = 10;
    public static final int WORKMODE_BT = 11;
    public static final int WORKMODE_MUSIC = 12;
    public static final int WORKMODE_MAINMENU = 13;
    public static final int WORKMODE_PNDMEDIA = 14;
    public static final int WORKMODE_DAB = 15;
    /**
     * Message ids for m10ms100msTimer. The 10 ms, 100 ms and 1 s messages repost themselves after
     * running; start() posts MESSAGE_REPORT_FIRST once.
     */
    public static final int MESSAGE_TIMER_10ms = 1;
    public static final int MESSAGE_TIMER_100ms = 2;
    public static final int MESSAGE_TIMER_1s = 3;
    public static final int MESSAGE_REPORT_FIRST = 4;
    public static final int MESSAGE_REPORT_DEBUG = 5;
    /**
     * Message ids for mDRIVERHander. They reuse the values of the timer ids above, which is
     * harmless because each handler only sees its own messages.
     */
    public static final int MESSAGE_DRV_MAIN = 1;
    public static final int MESSAGE_USER_KEY = 2;
    public static final int MESSAGE_RADIO_UNMUTE_DELAY = 3;
    /**
     * StatMode values passed through SeekOff to TunerSeekOff. RadioWork passes SeekContinue in its
     * NEXT states, which then wait for a fresh seek status, and SeekStopUnmuted whenever a seek,
     * preview or auto store ends.
     */
    public static final int SeekContinue = 1;
    public static final int SeekStopMuted = 2;
    public static final int SeekStopUnmuted = 3;

    /**
     * Radio.WorkMode values, grouped by high nibble: 0x10 (16–27) manual seek, 0x20 (32–43) preset
     * preview and auto store, 0x30 (48–58) startup and background seek. RADIO_IN_SEEK, report()
     * and RadioKey test the group with WorkMode >> 4 or WorkMode & 0xF0, so a new state must keep
     * its group's high nibble. For example, 38 & 0xF0 = 32 places RADIO_WORK_ASWAIT in the ASPS
     * group.
     */
    public static final int RADIO_WORK_IDLE = 0;
    public static final int RADIO_WORK_SEEKMODE = 16;
    public static final int RADIO_WORK_SEEKREQ = 17;
    public static final int RADIO_WORK_SEEKWAIT = 18;
    public static final int RADIO_WORK_SEEKOK = 19;
    public static final int RADIO_WORK_SEEKBREAK = 20;
    public static final int RADIO_WORK_SEEKNEXT = 21;
    public static final int RADIO_WORK_SEEKWAITRDS = 22;
    public static final int RADIO_WORK_SEEKWAITPI = 23;
    public static final int RADIO_WORK_SEEKWAITTP = 24;
    public static final int RADIO_WORK_SEEKWAITPTY = 25;
    public static final int RADIO_WORK_SCANWAIT = 26;
    public static final int RADIO_WORK_SEEKOKWAIT = 27;
    public static final int RADIO_WORK_ASPSMODE = 32;
    public static final int RADIO_WORK_PSREQ = 33;
    public static final int RADIO_WORK_PSWAIT = 34;
    public static final int RADIO_WORK_PSEND = 35;
    public static final int RADIO_WORK_ASPSBREAK = 36;
    public static final int RADIO_WORK_ASREQ = 37;
    public static final int RADIO_WORK_ASWAIT = 38;
    public static final int RADIO_WORK_ASEND = 39;
    public static final int RADIO_WORK_ASNEXT = 40;
    public static final int RADIO_WORK_ASWAITRDS = 41;
    public static final int RADIO_WORK_ASWAITPI = 42;
    public static final int RADIO_WORK_ASWAITAFLIST = 43;
    public static final int RADIO_WORK_STARTUP = 48;
    public static final int RADIO_WORK_BG_SEEKREQ = 49;
    public static final int RADIO_WORK_BG_SEEKWAIT = 50;
    public static final int RADIO_WORK_BG_SEEKOK = 51;
    public static final int RADIO_WORK_BG_SEEKBREAK = 52;
    public static final int RADIO_WORK_BG_SEEKNEXT = 53;
    public static final int RADIO_WORK_BG_SEEKWAITRDS = 54;
    public static final int RADIO_WORK_BG_SEEKWAITPI = 55;
    public static final int RADIO_WORK_BG_SEEKWAITPS = 58;

    public static int RADIO_SEEK_IDLE = 0;
    public static int RADIO_SEEK_INIT = 1;
    public static int RADIO_SEEK_CHANGE_FRE = 2;
    public static int RADIO_SEEK_AMFSU_WAIT = 3;
    public static int RADIO_SEEK_WAIT = 4;
    public static int RADIO_SEEK_CHECK = 5;
    public static int RADIO_SEEK_GOOD_STATIO = 6;
    public static int RADIO_SEEK_BAD_STATION = 7;


    /**
     * TextView in the overlay inflated by the constructor. MESSAGE_REPORT_DEBUG writes the
     * diagnostic text into it.
     */
    TextView radio_debug;

    /**
     * Local and distance level settings. They default to 7 and are replaced from the shared config
     * by initRadioData on every start() and changeStrengthTH().
     */
    public static int g_mpu_fm_local_level = 7;
    public static int g_mpu_am_local_level = 7;

    public static int g_mpu_fm_level = 7;
    public static int g_mpu_am_level = 7;

    public static int HD_Enable_flag = 0;

    public static final boolean F_MuteKey = false;


    /**
     * Key codes posted as msg.arg1 of MESSAGE_USER_KEY. A long press is the short code plus 1000
     * (L_AD_M1 = 1001 against S_AD_M1 = 1), and R_AD_ codes mark a seek key release. RadioKey also
     * handles the literal codes 3000 to 3003, which it forwards to RDS.RDSAppKey.
     */
    public static final int L_AD_DISP = 20;
    public static final int L_AD_M1 = 1001;
    public static final int L_AD_M2 = 1002;
    public static final int L_AD_M3 = 1003;
    public static final int L_AD_M4 = 1004;
    public static final int L_AD_M5 = 1005;
    public static final int L_AD_M6 = 1006;
    public static final int L_AD_SEEKUP = 1010;
    public static final int L_AD_SEEKDN = 1011;
    public static final int L_AD_AS = 1014;

    public static final int S_AD_M1 = 1;
    public static final int S_AD_M2 = 2;
    public static final int S_AD_M3 = 3;
    public static final int S_AD_M4 = 4;
    public static final int S_AD_M5 = 5;
    public static final int S_AD_M6 = 6;
    public static final int S_AD_SEEKUP = 10;
    public static final int S_AD_SEEKDN = 11;
    public static final int S_AD_AS = 14;
    public static final int S_AD_LOC = 19;
    public static final int S_AD_BAND = 17;

    public static final int R_AD_SEEKUP = 12;
    public static final int R_AD_SEEKDN = 13;

    public static final int S_Rotary1_UP = 15;
    public static final int S_Rotary1_DN = 16;

    /**
     * USER_TUNE_FREQ carries the target frequency in arg2. S_SET_THRESHOLD re-applies the current
     * band, and S_REQ_REPORT_DATA only raises a display request.
     */
    public static final int USER_TUNE_FREQ = 18;
    public static final int S_SET_THRESHOLD = 30;
    public static final int S_REQ_REPORT_DATA = 31;



    private Context mContext;

    /**
     * Last PS name and PTY (as a decimal string) sent by report_Psname_PtyInfo. A Bundle goes out
     * only when either one differs, so the initial empty name with PTY 0 is never sent.
     */
    private String lastreport_psname = "";
    private String lastreport_ptytype = "0";



    /**
     * Countdown timers, each stopping at 0. Radio100msTimer decrements the 100 ms timers about
     * every 100 ms, so a value of 50 waits about 5 s. RadioWaitTimer and RadioWorkTimer10ms belong
     * to Radio10msTimer, which runs about every 10 ms, so 150 waits about 1.5 s.
     */
    public int F_HalfSecondOutTimer, F_HalfSecondOut;
    public int RadioDSPStuck100msTimer;
    /**
     * Set to 255 by a long seek press (about 25.5 s) and lowered to 50 on release. While it is
     * positive, a short seek press only sets the direction and F_ManualSeek instead of starting or
     * breaking a seek.
     */
    public int SeekKeyTimer;
    public int RadioWorkTimer, RadioWorkTimer10ms;
    public int RadioWaitTimer;
    public int RadioSeekMuteTimer;
    public int RadioBackgroundScan1sTimer;
    /**
     * Working state of PresetOrder: the number of preset slots filled so far, and the weakest slot
     * found by the last call.
     */
    public int TempPresetNum;
    public int TempPresetSMMin;
    public int TempPresetSMMinNum;
    public int flg_i2c_log;

    /**
     * One station found during auto store, collected in mASOnePresetList. It holds frequency and
     * signal strength, plus PI, up to 8 AF entries and the PS name for FM with AF on. compareTo
     * puts the higher MemSmeter first, but the sorts in RADIO_WORK_ASEND use their own
     * comparators.
     */
    class ASOnePreset implements Comparable<ASOnePreset> {
        int MemFreq;
        int MemSmeter;
        int PI;
        int MemAFList[] = new int[8];
        int MemAFNum;
        String MemPsName = "";

        @Override
        public int compareTo(ASOnePreset a) {
            if (MemSmeter > a.MemSmeter) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Six AM presets of one AM band. CurrentMem is the 1-based preset in use, or 0 when the tuned
     * frequency matches no preset. BandFreq is the last frequency RadioSetFreq tuned in this band.
     */
    class AMBandStuct {
        int[] MemFreq = {0, 0, 0, 0, 0, 0, 0};
        int CurrentMem;
        int BandFreq;
        int MemSmeter[] = {0, 0, 0, 0, 0, 0};
    }

    /**
     * Six FM presets of one FM band, each with a PI and up to 8 AF entries counted by MemAFNum.
     * RadioLoad hands these to RDSData. CurrentMem and BandFreq work as in AMBandStuct.
     */
    class FMBandStuct {
        int[] MemFreq = new int[6];
        int[] MemSmeter = new int[6];
        int CurrentMem;
        int BandFreq;
        int[] PI = new int[6];
        int[][] MemAFList = new int[6][8];
        int[] MemAFNum = new int[6];
        int BandPI;
        int[] BandAFList = new int[8];
        int BandAFNum;
    }

    class AS_FMBandStuct_TEMP {
        int[] MemFreq = new int[18];
        int[] MemSmeter = new int[18];
        int[] PI = new int[18];
        int[][] MemAFList = new int[18][8];
        int[] MemAFNum = new int[18];
        String[]  MemPsName = new String[18];
    }

    class AS_AMBandStuct_TEMP {
        int[] MemFreq = new int[12];
        int[] MemSmeter = new int[12];
    }

    /**
     * Shared tuner state read and written by RadioWork, RadioKey and the report methods. Freq is
     * the tuned frequency in the units RadioSetFreq receives; report() shows an FM value as Freq /
     * 100. MinFreq, MaxFreq, Step and SeekStep are the limits of the current band, and the F_
     * fields are flags tested with > 0.
     */
    class RadioStuct {
        public int Area;
        public AMBandStuct[] AMBand = new AMBandStuct[AM_BAND_NUM];
        public FMBandStuct[] FMBand = new FMBandStuct[FM_BAND_NUM];
        AS_AMBandStuct_TEMP AS_AMBand_TEMP = new AS_AMBandStuct_TEMP();
        int WorkMode;

        int F_AlignDone = 1;
        int F_TDBusy = 1;
        int F_SeqChg = 1;

        int ReqFreq;
        int BackupFreq;
        int ManSeekStartFreq;

        int F_GoodStation = 1;
        int F_SeekFullCycle = 1;
        int F_AutoSeek = 1;
        int F_TunerDispReq = 1;
        int F_ManualSeek = 1;
        int F_LocDx = 0;
        int F_Scan = 0;

        int MinFreq;
        int MaxFreq;
        int Step;
        int SeekStep;
        int Direction;
        int CurrentBand;

        int Freq;
        int Detuning;
        int AdjChannel;
        int Smeter;
        int MpxNoise;
        int Multipath;
        int Deviation;
        int F_Stereo = 1;
        int F_StereoLAST;
        int ScanBackupFreq;

        byte[] AddressBuff = new byte[3];
        byte[] DataBuff = new byte[100];
        byte SeekMode;
        byte IFBW;
        int SNR;
        byte IS;

        int F_QualDisplay = 1;
        int F_RefreshRadioInfor = 1;

        int F_BGScan = 1;
        int F_BGStationListDisplay = 1;
        int F_BGScanInProgressDisplay = 1;
        int F_BGTunerDoSeek = 1;
        int F_BGScanDelay = 1;

        /**
         * Eighteen PS names, one per FM preset, indexed band * 6 + preset, so FMBand[1] preset 3
         * is index 9. reportAllPresetPSName sends them as indices 1 to 18.
         */
        String[] presetlistName = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

        byte[] TunerBuffnew = new byte[40];

        /**
         * Creates every band object up front, so LoadArea and the report methods can index
         * FMBand[0..2] and AMBand[0..1] without null checks.
         */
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
     * Builds the debug overlay, a full-screen system window flagged neither focusable nor
     * touchable so it shows text without taking input. The window is attached only when the
     * radio_debug system property contains "radio_debug" or the Settings.System value radio_debug
     * is 7786. Otherwise the view is inflated but never shown, and MESSAGE_REPORT_DEBUG writes
     * into a detached TextView.
     */
    private DigtalRadio7786(Context mContext) {
        DebugLog("DigtalRadio7786  ....");

        this.mContext = mContext;

        this.Radio = new RadioStuct();

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.RGBA_8888;

        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.temp, null);
        radio_debug = (TextView) inflate.findViewById(com.solvatro.midware.R.id.radio_debug);

        int radio_debugInt = Settings.System.getInt(mContext.getContentResolver(), "radio_debug", 0);
        SolvatroLog.d("mww", "DebugContentObserver radio_debugInt= " + radio_debugInt);
        if (SystemProperties.get("radio_debug").contains("radio_debug") || radio_debugInt == 7786) {
            windowManager.addView(inflate, params);
        }
    }

    /**
     * Creates the single instance on the first call, using RunService's global context. Both
     * handlers are field initializers built with the no-argument Handler constructor, so they bind
     * to the looper of the thread making that first call. That thread must have a Looper, and
     * every tick, key and report then runs on it.
     */
    public static synchronized DigtalRadio7786 getInstance() {
        if (mDigtalRadio7786 == null) {
            synchronized (DigtalRadio7786.class) {
                if (mDigtalRadio7786 == null) {
                    mDigtalRadio7786 = new DigtalRadio7786(RunService.getGlobalContext());
                }
            }
        }
        return mDigtalRadio7786;
    }

    // Returns value + delta when it lies in [min, max]; otherwise clamps (clamp != 0) or wraps around (clamp == 0).
    static int MaxMinChangeProtect(int value, int delta, int max, int min, int clamp) {
        int result = value + delta;
        if (result >= min && result <= max) {
            return result;
        }
        if (result < min) {
            return clamp != 0 ? min : max;
        }
        return clamp != 0 ? max : min;
    }

    //收音启动方法
    public void start() {
        // Order matters. initRadioData fills current_area_id and the levels from config before
        // RadioInit and LoadArea use the area. The memory object is created only after LoadArea,
        // so anything restorefromMemory sets is not overwritten by the area defaults. Its stored
        // area is compared with current_area_id to choose between resaving and restoring.
        initRadioData();
        RadioInit();
        mRadio7786DataMemory = new Radio7786DataMemory(mContext);
        if (mRadio7786DataMemory.getMemory_AreaValue() != current_area_id) {
            mRadio7786DataMemory.resavetoMemory();
        } else {
            mRadio7786DataMemory.restorefromMemory();
        }
        // On a device whose info string contains this model code, AF is switched off before RDS is
        // initialized below.
        if (Util.getDeviceInfo().contains("HN1C18W2")) {
            RDS.getInstance().F_AFEnable = 0;
        }
        // Posts the one-shot first report and the four self-repeating driver and timer messages.
        // setPowerState(false) removes exactly these five messages.
        m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_REPORT_FIRST, 0);
        mDRIVERHander.sendEmptyMessageDelayed(MESSAGE_DRV_MAIN, 0);
        m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_10ms, 10);
        m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_100ms, 100);
        m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_1s, 1000);
        // Setting DISPMODE_RADIO opens RadioKey to keys, and RADIO_WORK_STARTUP makes each driver
        // pass run the tuner startup sequence.
        System.FWorkMode.Current = DISPMODE_RADIO;
        Radio.WorkMode = RADIO_WORK_STARTUP;
        Tuner_Elite.getInstance().Tuner.WorkMode = 1;
        RDS.getInstance().RDSInit();
    }

    /*从配置文件加载初始值*/
    private void initRadioData() {
        // Reads the area index and the FM/AM local and distance levels from shared config; start()
        // and changeStrengthTH() both call this. The area value is range-checked later, in
        // LoadArea, not here.
        current_area_id = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey());
        g_mpu_fm_local_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey());
        g_mpu_fm_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey());
        g_mpu_am_local_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AM_LOCAL.getKey());
        g_mpu_am_level = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AM_DX.getKey());

        Log.d("initRadioData", "g_mpu_fm_local_level:" + g_mpu_fm_local_level);
        Log.d("initRadioData", "g_mpu_fm_level:" + g_mpu_fm_level);
    }

    /**
     * Resets tuner-side state to area defaults. LoadArea copies presets and FM limits, both preset
     * sets return to index 0, seeking points upward and the background scan flags are cleared.
     * Each FM preset then gets a one-entry AF list holding its own compressed frequency, so
     * RadioLoad has a list to hand to RDSData even for presets never saved with RDS.
     */
    void RadioInit() {
        TunerInit();
        LoadArea();
        FmIdx = 0;
        AmIdx = 0;
        Radio.Direction = 1;
        Radio.F_SeekFullCycle = 0;

        Radio.F_BGScan = 0;
        Radio.F_BGStationListDisplay = 0;
        Radio.F_BGScanInProgressDisplay = 0;
        Radio.F_BGTunerDoSeek = 1;

        for (int i = 0; i < FM_BAND_NUM; i++) {
            for (int j = 0; j < 6; j++) {
                // Example: a preset of 10170 stores (10170 − 8750) / 10 = 142 in AF slot 0 and 255
                // in slots 1 to 7, with MemAFNum 1.
                Radio.FMBand[i].MemAFNum[j] = 1;
                Radio.FMBand[i].MemAFList[j][0] = ChangFreq16BitTo8Bit(Radio.FMBand[i].MemFreq[j]);
                for (int k = 1; k < 8; k++) {
                    Radio.FMBand[i].MemAFList[j][k] = 255;
                }
            }
        }
        //RDS强度
        RDSData.getInstance().RDSSetAFStrengthDelta(4);
        RDSData.getInstance().RDSSetAFStrengthFast(190);
        RDSData.getInstance().RDSSetAFStrengthSlow(205);
        RDSData.getInstance().RDSSetAFStrengthEON(190);
        RDSData.getInstance().RDSSetTuner(2);

        Radio.F_SeekFullCycle = 0;
        Radio.F_BGScan = 0;
        Radio.F_BGStationListDisplay = 0;
        Radio.F_BGScanInProgressDisplay = 0;

        HD_Enable_flag = 0;
    }

    void RadioOn() {
    }

    void RadioOff() {
    }

    /**
     * Starts a tuner seek from Radio.Freq. It first polls Elite_CmdReadTDSR every 10 ms, blocking
     * the handler thread, until Radio.F_SeqChg is no longer positive or 200 polls (about 2 s) have
     * passed. It then stops any AF check before the seek command.
     */
    void SeekOn() {
        int jf;

        jf = 200;

        do {
            SystemClock.sleep(10);
            Tuner_Elite.getInstance().Elite_CmdReadTDSR();
        } while ((--jf > 0) && (getInstance().Radio.F_SeqChg > 0));

        RDSData.getInstance().BreakAFCheck();

        // The step passed to TunerSeekOn is SeekStep scaled by range and signed by Direction. It
        // is unscaled when FreqInWBFM holds and for frequencies in neither FM nor FreqInSWAM, ×10
        // for the rest of FM, and ×5 when FreqInSWAM holds. For example, SeekStep 5 with Direction
        // −1 on ordinary FM passes −50.
        if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
            if (Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq)) {
                Tuner_Elite.getInstance().TunerSeekOn(Radio.SeekStep * Radio.Direction);
            } else {
                Tuner_Elite.getInstance().TunerSeekOn((Radio.SeekStep * 10) * Radio.Direction);
            }
        } else if (Tuner_Elite.getInstance().FreqInSWAM(Radio.Freq)) {
            Tuner_Elite.getInstance().TunerSeekOn((Radio.SeekStep * 5) * Radio.Direction);
        } else {
            Tuner_Elite.getInstance().TunerSeekOn(Radio.SeekStep * Radio.Direction);
        }
    }

    /**
     * Stops AF checking, then hands StatMode to the tuner. RadioWork calls this on every station
     * it skips and on every search end.
     */
    void SeekOff(int StatMode) {
        RDSData.getInstance().BreakAFCheck();
        Tuner_Elite.getInstance().TunerSeekOff(StatMode);
    }

    // 1: mute now, 2: unmute after a short delay
    void RadioMute(int Status) {
        Log.d("RadioMute", "type:" + Status);

        // Both branches first drop any pending delayed unmute. A mute issued within 200 ms of
        // RadioMute(2) therefore wins, and repeated RadioMute(2) calls restart the 200 ms delay.
        // Other Status values do nothing; the unmute itself runs in mDRIVERHander's
        // MESSAGE_RADIO_UNMUTE_DELAY.
        if (Status == 1) {
            mDRIVERHander.removeMessages(MESSAGE_RADIO_UNMUTE_DELAY);
            AudioSourceManager.getManager().setRadioMute(true);
        } else if (Status == 2) {
            mDRIVERHander.removeMessages(MESSAGE_RADIO_UNMUTE_DELAY);
            mDRIVERHander.sendEmptyMessageDelayed(MESSAGE_RADIO_UNMUTE_DELAY, 200);
        }
    }

    /**
     * One step of the state machine, run by RadioMain about every 10 ms. Each state does a short
     * piece of work and either stays, waiting on RadioWorkTimer10ms or RadioWorkTimer (which the
     * timer handler counts down), or assigns the next Radio.WorkMode. Work is split this way so a
     * pass stays short; only SeekOn's polling blocks for longer.
     */
    void RadioWork() {//该函数在定时器中执行
        switch (Radio.WorkMode) {
            case RADIO_WORK_IDLE:
                DebugLog("RADIO_WORK_IDLE");
                // Every 5 s (50 ticks of 100 ms) while powered on, a positive DSP stuck check
                // restarts the tuner through RADIO_WORK_STARTUP.
                if (System.PowerMode == POWERMODE_POWERON && RadioDSPStuck100msTimer == 0) {
                    RadioDSPStuck100msTimer = 50;

                    if (Tuner_Elite.getInstance().Elite_DSPStuckCheck() > 0) {
                        DebugLog("TUNER_STARTUP_REQ..........................");
                        Radio.WorkMode = RADIO_WORK_STARTUP;
                        Tuner_Elite.getInstance().Tuner.WorkMode = 1;
                    }
                }
                // Quality refresh runs about once a second (10 ticks of 100 ms) while
                // F_QualDisplay is set. A stereo flag that differs from the one report() last sent
                // requests a new report.
                if (F_HalfSecondOutTimer == 0) {
                    F_HalfSecondOutTimer = 10;
                    if (Radio.F_QualDisplay > 0) {
                        Tuner_Elite.getInstance().TunerStatusUpdate();
                        if (Radio.F_StereoLAST != Radio.F_Stereo) {
                            Radio.F_TunerDispReq = 1;
                        }
                    }
                }
                return;
            case RADIO_WORK_STARTUP: {
                DebugLog("RADIO_WORK_STARTUP");
                // Turns a Tuner.WorkMode of 0 into 1 and calls TunerStartupSeq on each pass. This
                // method never assigns another WorkMode from this state.
                if (Tuner_Elite.getInstance().Tuner.WorkMode == 0) {
                    Tuner_Elite.getInstance().Tuner.WorkMode = 1;
                }

                Tuner_Elite.getInstance().TunerStartupSeq();
            }
            break;
            case RADIO_WORK_SEEKREQ:
                DebugLog("RADIO_WORK_SEEKREQ");
                // Starts a manual seek. It records the start frequency, mutes, launches the tuner
                // seek and waits 10 ticks (about 100 ms) before RADIO_WORK_SEEKWAIT reads the
                // status.
                Radio.F_TunerDispReq = 1;
                Radio.F_AutoSeek = 1;
                Radio.WorkMode = RADIO_WORK_SEEKWAIT;
                Radio.BackupFreq = Radio.Freq;
                RadioMute(1);
                Radio.ManSeekStartFreq = Radio.Freq;
                SeekOn();
                RadioWorkTimer10ms = 10;
                break;
            case RADIO_WORK_SEEKWAIT:
                DebugLog("RADIO_WORK_SEEKWAIT");
                if (RadioWorkTimer10ms > 0) {
                    break;
                }
                // The status read updates the flags tested below. A full cycle ends the seek on
                // the current frequency. A good station is accepted at once unless RDS filtering
                // applies. With neither, the timer stays 0, so the status is read again on the
                // next pass.
                Tuner_Elite.getInstance().TunerReadSeekStatus();
                if (Radio.F_SeekFullCycle > 0) {
                    if (RDS.getInstance().F_PTYEnable > 0) {
                        RDS.getInstance().F_NoPTY = 1;
                        RDS.getInstance().PTYSelectTimer = 50;
                    }
                    Radio.WorkMode = RADIO_WORK_SEEKOK;
                    Radio.F_Scan = 0;
                    RadioWorkTimer10ms = 0;
                } else if (Radio.F_GoodStation > 0) {
                    DebugLog("bbbbbbRDS.getInstance().F_AFEnable" + RDS.getInstance().F_AFEnable);
                    DebugLog("bbbbbbRDS.getInstance().F_TAEnable" + RDS.getInstance().F_TAEnable);
                    DebugLog("bbbbbbRDS.getInstance().F_PTYEnable" + RDS.getInstance().F_PTYEnable);
                    DebugLog("bbbbbbRDS.getInstance().F_PISeek" + RDS.getInstance().F_PISeek);
                    // RDS filtering applies only on FM outside the FreqInJapanFM and FreqInWBFM
                    // ranges, with AF on and at least one of TA, PTY or PI seek enabled. Only
                    // ordinary-FM stations on a multiple of 10 are then given up to 150 ticks
                    // (about 1.5 s) for RDS data. 10170 passes and waits; 10175 leaves remainder 5
                    // and is skipped.
                    if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)
                            && (!Tuner_Elite.getInstance().FreqInJapanFM(Radio.Freq))
                            && (!Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq))
                            && RDS.getInstance().F_AFEnable > 0
                            && ((RDS.getInstance().F_TAEnable > 0)
                            || (RDS.getInstance().F_PTYEnable > 0)
                            || (RDS.getInstance().F_PISeek > 0))) {
                        if (Tuner_Elite.getInstance().FreqInNormalFM(Radio.Freq) && ((Radio.Freq % 10) == 0)) {
                            Radio.WorkMode = RADIO_WORK_SEEKWAITRDS;
                            RadioWorkTimer10ms = 150;
                            RDSData.getInstance().RDSDataInit();
                        } else {
                            Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                        }
                    } else {
                        Radio.WorkMode = RADIO_WORK_SEEKOK;
                    }
                } else {
                    RadioWorkTimer10ms = 0;
                }
                break;
            case RADIO_WORK_SEEKNEXT:
                DebugLog("RADIO_WORK_SEEKNEXT");
                // Resumes the tuner seek past the rejected station and waits about 100 ms before
                // the next status read.
                SeekOff(SeekContinue);
                Radio.WorkMode = RADIO_WORK_SEEKWAIT;
                RadioWorkTimer10ms = 10;
                break;
            case RADIO_WORK_SEEKOK:
                DebugLog("RADIO_WORK_SEEKOK");
                // Stops the seek and retunes to the found frequency, so RadioSetFreq records it as
                // BandFreq and matches a preset; the audio is unmuted after 200 ms. With F_Scan
                // set, the station is held for 50 ticks of 100 ms (about 5 s) in
                // RADIO_WORK_SCANWAIT before the seek moves on.
                RDS.getInstance().F_PISeek = 0;
                Radio.WorkMode = RADIO_WORK_IDLE;
                SeekOff(SeekStopUnmuted);
                DebugLog("RADIO_WORK_SEEKOK  Radio.Freq:" + Radio.Freq);
                RadioSetFreq(Radio.Freq);
                RadioMute(2);
                Radio.F_TunerDispReq = 1;
                if (Radio.F_Scan > 0) {
                    Radio.WorkMode = RADIO_WORK_SCANWAIT;
                    RadioWorkTimer = 50;
                }
                Radio.F_AutoSeek = 0;
                break;
            case RADIO_WORK_SEEKBREAK:
                DebugLog("RADIO_WORK_SEEKBREAK");
                // Abort of a seek. It works like RADIO_WORK_SEEKOK but clears F_GoodStation and
                // never enters scan waiting, leaving the tuner on the frequency reached when the
                // key arrived.
                RDS.getInstance().F_PISeek = 0;
                Radio.F_GoodStation = 0;
                Radio.WorkMode = RADIO_WORK_IDLE;
                SeekOff(SeekStopUnmuted);
                RadioSetFreq(Radio.Freq);
                RadioMute(2);
                Radio.F_TunerDispReq = 1;
                Radio.F_AutoSeek = 0;
                break;
            case RADIO_WORK_SEEKWAITRDS:
                DebugLog("RADIO_WORK_SEEKWAITRDS");
                // A received RDS block moves on to wait up to 100 ticks (about 1 s) for a new PI.
                // No block before the 1.5 s timer runs out rejects the station.
                if (RDSData.getInstance().RDSGetDataBlock() > 0) {
                    Radio.WorkMode = RADIO_WORK_SEEKWAITPI;
                    RadioWorkTimer10ms = 100;
                    RDSData.getInstance().RDSResetPISeekTimer();
                } else {
                    if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                    }
                }
                break;
            case RADIO_WORK_SEEKWAITPI:
                DebugLog("RADIO_WORK_SEEKWAITPI");
                // Filters are tried in fixed priority: TA, then PTY, then PI seek. TA waits 9
                // ticks (about 90 ms) for TP or TA, PTY waits for a matching type, and PI seek
                // accepts only when RDSFlagPIJudge is positive. A new PI with none of the three
                // enabled accepts the station.
                if (RDSData.getInstance().RDSFlagPINew() > 0) {
                    if (RDS.getInstance().F_TAEnable > 0) {
                        Radio.WorkMode = RADIO_WORK_SEEKWAITTP;
                        RadioWorkTimer10ms = 9;
                    } else if (RDS.getInstance().F_PTYEnable > 0) {
                        Radio.WorkMode = RADIO_WORK_SEEKWAITPTY;
                        RDS.getInstance().PTYSelectTimer = 100;
                        RadioWorkTimer10ms = 9;
                    } else if (RDS.getInstance().F_PISeek > 0) {
                        if (RDSData.getInstance().RDSFlagPIJudge() > 0) {
                            Radio.WorkMode = RADIO_WORK_SEEKOK;
                            RDS.getInstance().F_PISeek = 0;
                            RDSData.getInstance().RDSDataInit();
                        } else {
                            Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                        }
                    } else {
                        Radio.WorkMode = RADIO_WORK_SEEKOK;
                    }
                } else {
                    if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                    }
                }
                break;
            case RADIO_WORK_SEEKWAITTP:
                DebugLog("RADIO_WORK_SEEKWAITTP");
                // Either TP or TA set accepts the station; otherwise the seek continues once the
                // 90 ms run out.
                if ((RDSData.getInstance().RDSFlagTP() > 0) || (RDSData.getInstance().RDSFlagTA() > 0)) {
                    Radio.WorkMode = RADIO_WORK_SEEKOK;
                } else {
                    if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                    }
                }
                break;
            case RADIO_WORK_SEEKWAITPTY:
                DebugLog("RADIO_WORK_SEEKWAITPTY");
                // A new PTY equal to PTYSelectType ends the seek and sets PTYSelectTimer to 1. A
                // different PTY, or none, keeps waiting until the 90 ms timer runs out, then the
                // seek moves on.
                if (RDSData.getInstance().RDSFlagPTYNew() > 0) {
                    if (RDSData.getInstance().RDSGetPTY() == RDS.getInstance().PTYSelectType) {
                        Radio.WorkMode = RADIO_WORK_SEEKOK;
                        RDS.getInstance().PTYSelectTimer = 1;
                    } else {
                        if (RadioWorkTimer10ms == 0) {
                            Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                        }
                    }
                } else {
                    if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                    }
                }
                break;
            case RADIO_WORK_SCANWAIT:
                DebugLog("RADIO_WORK_SCANWAIT");
                // RadioWorkTimer counts 100 ms ticks, unlike the 10 ms timer that the other seek
                // states use.
                if (RadioWorkTimer <= 0) {
                    Radio.WorkMode = RADIO_WORK_SEEKNEXT;
                }
                break;
            case RADIO_WORK_PSREQ:
                DebugLog("RADIO_WORK_PSREQ");
                // Starts the preset preview. CurrentMem 0 and a zero timer make the first
                // RADIO_WORK_PSWAIT pass tune preset 1 at once. Whether Radio.Freq is FM chooses
                // the FM or AM preset set.
                Radio.WorkMode = RADIO_WORK_PSWAIT;
                if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                    Radio.FMBand[FmIdx].CurrentMem = 0;
                } else {
                    Radio.AMBand[AmIdx].CurrentMem = 0;
                }
                getInstance().Radio.F_TunerDispReq = 1;
                RadioWorkTimer = 0;
                break;
            case RADIO_WORK_PSWAIT:
                DebugLog("RADIO_WORK_PSWAIT");
                if (RadioWorkTimer > 0) {
                    break;
                }
                // Every 50 ticks of 100 ms (about 5 s) the next preset is tuned. Trace: CurrentMem
                // 0 becomes 1 and tunes MemFreq[0], and so on up to 6, which tunes MemFreq[5]. The
                // next pass sets CurrentMem to 1, switches to RADIO_WORK_PSEND and tunes
                // MemFreq[0], so the preview ends back on preset 1.
                RadioWorkTimer = 50;
                if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                    if (Radio.FMBand[FmIdx].CurrentMem == 6) {
                        Radio.FMBand[FmIdx].CurrentMem = 1;
                        Radio.WorkMode = RADIO_WORK_PSEND;
                    } else {
                        Radio.FMBand[FmIdx].CurrentMem++;
                    }
                } else {
                    if (Radio.AMBand[AmIdx].CurrentMem == 6) {
                        Radio.AMBand[AmIdx].CurrentMem = 1;
                        Radio.WorkMode = RADIO_WORK_PSEND;
                    } else {
                        Radio.AMBand[AmIdx].CurrentMem++;
                    }
                }
                // Each step stops AF checking, mutes, tunes and queues the delayed unmute.
                // RadioSetFreq leaves CurrentMem alone during the preview (RADIO_IN_PS), so the
                // counter advanced above is kept.
                RDSData.getInstance().BreakAFCheck();
                RadioMute(1);
                if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                    RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[Radio.FMBand[FmIdx].CurrentMem - 1]);
                } else {
                    RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[Radio.AMBand[AmIdx].CurrentMem - 1]);
                }
                Tuner_Elite.getInstance();
                RadioMute(2);
                System.DispMode.Requst = 1;
                getInstance().Radio.F_TunerDispReq = 1;
                RDS.getInstance().RDSDispMode = 0;
                break;
            case RADIO_WORK_PSEND:
                DebugLog("RADIO_WORK_PSEND");
                // Ends the preview on the preset tuned by the last RADIO_WORK_PSWAIT step.
                // RadioWorkTimer is cleared so a later preview starts without delay.
                RadioWorkTimer = 0;
                Radio.WorkMode = RADIO_WORK_IDLE;
                getInstance().Radio.F_TunerDispReq = 1;
                break;
            case RADIO_WORK_ASREQ:
                DebugLog("RADIO_WORK_ASREQ");
                // Auto store starts at the bottom of the band: FMMinFreqOirt for band 2 in the
                // OIRT area, Radio.MinFreq otherwise. BackupFreq keeps the frequency to return to
                // if nothing is found. The found-station list is cleared and an upward seek starts
                // muted.
                if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq) && Radio.Area == Radio7707Area.AREA_OIRT) {
                    if (Radio.CurrentBand == 2) {
                        Radio.ReqFreq = BHDArea.FMMinFreqOirt;
                    } else {
                        Radio.ReqFreq = Radio.MinFreq;
                    }
                } else {
                    Radio.ReqFreq = Radio.MinFreq;
                }
                Radio.ManSeekStartFreq = Radio.ReqFreq;
                Radio.BackupFreq = Radio.Freq;
                RadioSetFreq(Radio.ReqFreq);
                Radio.Direction = 1;
                mASOnePresetList.clear();
                Tuner_Elite.getInstance();
                RadioMute(1);
                SeekOn();
                Radio.WorkMode = RADIO_WORK_ASWAIT;
                Radio.F_TunerDispReq = 1;
                RadioWorkTimer10ms = 10;
                break;
            case RADIO_WORK_ASWAIT:
                DebugLog("RADIO_WORK_ASWAIT");
                if (RadioWorkTimer10ms > 0) {
                    break;
                }
                // A full cycle ends the sweep. A good station either waits for RDS, when it is FM
                // outside FreqInJapanFM and FreqInWBFM with AF and TA both enabled, or is added at
                // once. A timer of 1 makes a pass with no result read the status again after one
                // 10 ms tick; RADIO_WORK_ASNEXT replaces it with 10.
                Tuner_Elite.getInstance().TunerReadSeekStatus();
                DebugLog("TunerReadSeekStatus:......");
                if (Radio.F_SeekFullCycle > 0) {
                    Radio.WorkMode = RADIO_WORK_ASEND;
                } else if (Radio.F_GoodStation > 0) {
                    if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)
                            && (!Tuner_Elite.getInstance().FreqInJapanFM(Radio.Freq))
                            && (!Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq))
                            && RDS.getInstance().F_AFEnable > 0
                            && RDS.getInstance().F_TAEnable > 0
                    ) {
                        Radio.WorkMode = RADIO_WORK_ASWAITRDS;
                        RadioWorkTimer10ms = 150;
                        RDSData.getInstance().RDSDataInit();
                        break;
                    } else {
                        ASPresetOrderAdd();
                        Radio.WorkMode = RADIO_WORK_ASNEXT;
                    }
                }
                RadioWorkTimer10ms = 1;
                break;
            case RADIO_WORK_ASNEXT:
                DebugLog("RADIO_WORK_ASNEXT");
                SeekOff(SeekContinue);
                RadioWorkTimer10ms = 10;
                Radio.WorkMode = RADIO_WORK_ASWAIT;
                break;
            case RADIO_WORK_ASWAITRDS:
                DebugLog("RADIO_WORK_ASWAITRDS");
                // Same waits as the manual seek: 1.5 s for an RDS block, then up to 1 s for a new
                // PI. A timeout skips the station without adding it.
                if (RDSData.getInstance().RDSGetDataBlock() > 0) {
                    Radio.WorkMode = RADIO_WORK_ASWAITPI;
                    RadioWorkTimer10ms = 100;
                } else {
                    if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = RADIO_WORK_ASNEXT;
                    }
                }
                break;
            case RADIO_WORK_ASWAITPI:
                DebugLog("RADIO_WORK_ASWAITPI");
                if (RDSData.getInstance().RDSFlagPINew() > 0) {
                    int m = 0;
                    if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                        // The new PI is compared with the PI of each station found so far.
                        // A match skips the station.
                        for (int n1 = 0; n1 < mASOnePresetList.size(); n1++) {
                            if (RDSData.getInstance().RDSGetPI() == mASOnePresetList.get(n1).PI) {
                                m = 1;
                                break;
                            }
                        }
                    }
                    // A PI already in the list skips the station, so one PI is stored only once. A
                    // new PI waits up to 250 ticks (about 2.5 s) for an AF list before the station
                    // is added.
                    if (m > 0) {
                        Radio.WorkMode = RADIO_WORK_ASNEXT;
                    } else {
                        Radio.WorkMode = RADIO_WORK_ASWAITAFLIST;
                        RadioWorkTimer10ms = 250;
                    }
                } else {
                    if (RadioWorkTimer10ms == 0) {
                        Radio.WorkMode = RADIO_WORK_ASNEXT;
                    }
                }
                break;
            case RADIO_WORK_ASWAITAFLIST:
                DebugLog("RADIO_WORK_ASWAITAFLIST");
                // A new AF list and the timeout both add the station; they differ only in what AF
                // data ASPresetOrderAdd finds in RDSData at that moment.
                if ((RDSData.getInstance().RDSFlagAFListNew() > 0) || (RadioWorkTimer10ms == 0)) {
                    ASPresetOrderAdd();
                    Radio.WorkMode = RADIO_WORK_ASNEXT;
                }
                break;
            case RADIO_WORK_ASEND:
                DebugLog("RADIO_WORK_ASEND");
                // Stops the sweep. If stations were found, the strongest ones that fit the target
                // bands are written into the presets; with none found, the tuner returns to
                // BackupFreq.
                SeekOff(SeekStopUnmuted);
                DebugLog("RADIO_WORK_ASENDTempPresetNum:" + TempPresetNum + "Radio.Freq:" + Radio.Freq);
                if (mASOnePresetList.size() > 0) {
                    // keep the strongest stations, then order them by the configured scan type
                    if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                        // Clears the stored preset PS names before the FM presets are rewritten.
                        mRadio7786DataMemory.resetpresetName();
                        // OIRT band 2 fills only FMBand[2] (6 stations), another band in the OIRT
                        // area fills FMBand[0] and FMBand[1] (12), and every other area fills all
                        // three FM bands (18). Each branch sorts by MemSmeter descending and drops
                        // the weakest past the limit. It then re-sorts by MemFreq ascending, or by
                        // strength again when RADIO_SCAN_TYPE is 1.
                        if (Radio.Area == Radio7707Area.AREA_OIRT) {
                            if (Radio.CurrentBand == 2) {
                                FmIdx = 2;
                                Radio.CurrentBand = 2;
                                mASOnePresetList.sort(new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                            ASOnePreset p1 = (ASOnePreset) o1;
                                            ASOnePreset p2 = (ASOnePreset) o2;
                                            return p2.MemSmeter - p1.MemSmeter;
                                        }
                                        throw new ClassCastException("MemSmeter");
                                    }
                                });
                                // Removing from the end keeps indices 0 to 5, the six strongest
                                // after the sort above. With 9 stations, indices 8, 7 and 6 are
                                // removed.
                                if (mASOnePresetList.size() > 6) {
                                    for (int i = mASOnePresetList.size() - 1; i >= 6; i--) {
                                        Log.d("RADIO_WORK_ASEND", "remove:" + i);
                                        mASOnePresetList.remove(i);
                                    }
                                }
                                mASOnePresetList.sort(new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                            ASOnePreset p1 = (ASOnePreset) o1;
                                            ASOnePreset p2 = (ASOnePreset) o2;
                                            if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_SCAN_TYPE.getKey()) == 1) {
                                                return p2.MemSmeter - p1.MemSmeter;
                                            }
                                            return p1.MemFreq - p2.MemFreq;
                                        }
                                        throw new ClassCastException("MemFreq");

                                    }
                                });

                                Log.d("RADIO_WORK_ASEND", "mASOnePresetList.size():" + mASOnePresetList.size());
                                // Station i goes to preset i % 6 of FMBand[2 + i / 6], which is
                                // FMBand[2] for every i below 6. The first station becomes
                                // BandFreq with CurrentMem 1, and presets past the last station
                                // keep their earlier contents. PI and AF data are copied only with
                                // AF on.
                                for (int i = 0; i < mASOnePresetList.size(); i++) {
                                    if (i == 0) {
                                        Radio.FMBand[2 + i / 6].CurrentMem = 1;
                                        Radio.FMBand[2 + i / 6].BandFreq = mASOnePresetList.get(i).MemFreq;
                                        DebugLog("RADIO_WORK_ASENDFMBand:" + i / 6);
                                    }
                                    Radio.FMBand[2 + i / 6].MemFreq[i % 6] = mASOnePresetList.get(i).MemFreq;
                                    Radio.FMBand[2 + i / 6].MemSmeter[i % 6] = mASOnePresetList.get(i).MemSmeter;
                                    if (RDS.getInstance().F_AFEnable > 0 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                                        Radio.FMBand[2 + i / 6].PI[i % 6] = mASOnePresetList.get(i).PI;
                                        Radio.FMBand[2 + i / 6].MemAFNum[i % 6] = mASOnePresetList.get(i).MemAFNum;
                                        for (int k1 = 0; k1 < 8; k1++) {
                                            Radio.FMBand[2 + i / 6].MemAFList[i % 6][k1] = mASOnePresetList.get(i).MemAFList[k1];
                                        }
                                    }
                                }
                            } else {
                                FmIdx = 0;
                                Radio.CurrentBand = 0;
                                mASOnePresetList.sort(new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                            ASOnePreset p1 = (ASOnePreset) o1;
                                            ASOnePreset p2 = (ASOnePreset) o2;
                                            return p2.MemSmeter - p1.MemSmeter;
                                        }
                                        throw new ClassCastException("MemSmeter");
                                    }
                                });
                                // Keeps 12 stations, enough for FMBand[0] and FMBand[1].
                                if (mASOnePresetList.size() > 12) {
                                    for (int i = mASOnePresetList.size() - 1; i >= 12; i--) {
                                        Log.d("RADIO_WORK_ASEND", "remove:" + i);
                                        mASOnePresetList.remove(i);
                                    }
                                }
                                mASOnePresetList.sort(new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                            ASOnePreset p1 = (ASOnePreset) o1;
                                            ASOnePreset p2 = (ASOnePreset) o2;
                                            if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_SCAN_TYPE.getKey()) == 1) {
                                                return p2.MemSmeter - p1.MemSmeter;
                                            }
                                            return p1.MemFreq - p2.MemFreq;
                                        }
                                        throw new ClassCastException("MemFreq");

                                    }
                                });

                                Log.d("RADIO_WORK_ASEND", "mASOnePresetList.size():" + mASOnePresetList.size());
                                // Index mapping with FmIdx 0: i = 7 goes to FMBand[1] preset 1 (7
                                // / 6 = 1, 7 % 6 = 1). Stations 0 and 6 start their bands and
                                // become BandFreq with CurrentMem 1.
                                for (int i = 0; i < mASOnePresetList.size(); i++) {
                                    if ((i == 0) || (i == 6)) {
                                        Radio.FMBand[FmIdx + i / 6].CurrentMem = 1;
                                        Radio.FMBand[FmIdx + i / 6].BandFreq = mASOnePresetList.get(i).MemFreq;
                                        DebugLog("RADIO_WORK_ASENDFMBand:" + i / 6);
                                    }

                                    Radio.FMBand[FmIdx + i / 6].MemFreq[i % 6] = mASOnePresetList.get(i).MemFreq;
                                    Radio.FMBand[FmIdx + i / 6].MemSmeter[i % 6] = mASOnePresetList.get(i).MemSmeter;
                                    if (RDS.getInstance().F_AFEnable > 0 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                                        Radio.FMBand[FmIdx + i / 6].PI[i % 6] = mASOnePresetList.get(i).PI;
                                        Radio.FMBand[FmIdx + i / 6].MemAFNum[i % 6] = mASOnePresetList.get(i).MemAFNum;
                                        for (int k1 = 0; k1 < 8; k1++) {
                                            Radio.FMBand[FmIdx + i / 6].MemAFList[i % 6][k1] = mASOnePresetList.get(i).MemAFList[k1];
                                        }
                                    }
                                }
                            }
                        } else {
                            FmIdx = 0;
                            Radio.CurrentBand = 0;
                            mASOnePresetList.sort(new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                        ASOnePreset p1 = (ASOnePreset) o1;
                                        ASOnePreset p2 = (ASOnePreset) o2;
                                        return p2.MemSmeter - p1.MemSmeter;
                                    }
                                    throw new ClassCastException("MemSmeter");
                                }
                            });
                            // Keeps up to 18 stations, six for each FM band.
                            if (mASOnePresetList.size() > 18) {
                                for (int i = mASOnePresetList.size() - 1; i >= 18; i--) {
                                    Log.d("RADIO_WORK_ASEND", "remove:" + i);
                                    mASOnePresetList.remove(i);
                                }
                            }
                            mASOnePresetList.sort(new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                        ASOnePreset p1 = (ASOnePreset) o1;
                                        ASOnePreset p2 = (ASOnePreset) o2;
                                        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_SCAN_TYPE.getKey()) == 1) {
                                            return p2.MemSmeter - p1.MemSmeter;
                                        }
                                        return p1.MemFreq - p2.MemFreq;
                                    }
                                    throw new ClassCastException("MemFreq");

                                }
                            });

                            Log.d("RADIO_WORK_ASEND", "mASOnePresetList.size():" + mASOnePresetList.size());
                            // Station 13 lands in FMBand[2] preset 1, and stations 0, 6 and 12 set
                            // BandFreq and CurrentMem of the three bands. With 8 stations,
                            // FMBand[2] is left as it was and FMBand[1] gets new presets 0 and 1
                            // only.
                            for (int i = 0; i < mASOnePresetList.size(); i++) {
                                if ((i == 0) || (i == 6) || (i == 12)) {
                                    Radio.FMBand[FmIdx + i / 6].CurrentMem = 1;
                                    Radio.FMBand[FmIdx + i / 6].BandFreq = mASOnePresetList.get(i).MemFreq;
                                    DebugLog("RADIO_WORK_ASENDFMBand:" + i / 6);
                                }

                                Radio.FMBand[FmIdx + i / 6].MemFreq[i % 6] = mASOnePresetList.get(i).MemFreq;
                                Radio.FMBand[FmIdx + i / 6].MemSmeter[i % 6] = mASOnePresetList.get(i).MemSmeter;
                                if (RDS.getInstance().F_AFEnable > 0 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                                    Radio.FMBand[FmIdx + i / 6].PI[i % 6] = mASOnePresetList.get(i).PI;
                                    Radio.FMBand[FmIdx + i / 6].MemAFNum[i % 6] = mASOnePresetList.get(i).MemAFNum;
                                    for (int k1 = 0; k1 < 8; k1++) {
                                        Radio.FMBand[FmIdx + i / 6].MemAFList[i % 6][k1] = mASOnePresetList.get(i).MemAFList[k1];
                                    }
                                }
                            }
                        }

                    } else {
                        // AM results go to AMBand[0] and AMBand[1] (up to 12 stations), and the
                        // band becomes 3, the first AM band. No PI or AF data are kept for AM.
                        AmIdx = 0;
                        Radio.CurrentBand = 3;

                        mASOnePresetList.sort(new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                    ASOnePreset p1 = (ASOnePreset) o1;
                                    ASOnePreset p2 = (ASOnePreset) o2;
                                    return p2.MemSmeter - p1.MemSmeter;
                                }
                                throw new ClassCastException("MemSmeter");
                            }
                        });
                        if (mASOnePresetList.size() > 12) {
                            for (int i = mASOnePresetList.size() - 1; i >= 12; i--) {
                                mASOnePresetList.remove(i);
                            }
                        }
                        mASOnePresetList.sort(new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                if (o1 instanceof ASOnePreset && o2 instanceof ASOnePreset) {
                                    ASOnePreset p1 = (ASOnePreset) o1;
                                    ASOnePreset p2 = (ASOnePreset) o2;
                                    if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_SCAN_TYPE.getKey()) == 1) {
                                        return p2.MemSmeter - p1.MemSmeter;
                                    }
                                    return p1.MemFreq - p2.MemFreq;
                                }
                                throw new ClassCastException("MemFreq");

                            }
                        });

                        for (int i = 0; i < mASOnePresetList.size(); i++) {
                            if ((i == 0) || (i == 6)) {
                                Radio.AMBand[AmIdx + i / 6].CurrentMem = 1;
                                Radio.AMBand[AmIdx + i / 6].BandFreq = mASOnePresetList.get(i).MemFreq;
                            }

                            Radio.AMBand[AmIdx + i / 6].MemFreq[i % 6] = mASOnePresetList.get(i).MemFreq;
                            Radio.AMBand[AmIdx + i / 6].MemSmeter[i % 6] = mASOnePresetList.get(i).MemSmeter;
                        }
                    }
                    // While muted, the tuner moves to preset 1 of the first band written, since
                    // CurrentMem was set to 1 for that band above.
                    RadioMute(1);

                    if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                        if (((Radio.FMBand[FmIdx].CurrentMem - 1) < 6) && (Radio.FMBand[FmIdx].CurrentMem - 1 >= 0))
                            RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[Radio.FMBand[FmIdx].CurrentMem - 1]);
                    } else {
                        if (((Radio.AMBand[AmIdx].CurrentMem - 1) < 6) && (Radio.AMBand[AmIdx].CurrentMem - 1 >= 0))
                            RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[Radio.AMBand[AmIdx].CurrentMem - 1]);
                    }

                } else {
                    // Nothing was found, so the tuner returns to the frequency held before the
                    // sweep.
                    RadioSetFreq(Radio.BackupFreq);
                }

                Radio.F_TunerDispReq = 1;
                Tuner_Elite.getInstance();
                RadioMute(2);
                Radio.WorkMode = RADIO_WORK_IDLE;

                break;
            case RADIO_WORK_ASPSBREAK:
                DebugLog("RADIO_WORK_ASPSBREAK");
                // Abort of a preview or auto store. It stops the tuner, keeps the current
                // frequency and clears RadioWorkTimer. Only RADIO_WORK_ASEND writes presets, so an
                // interrupted auto store leaves them as they were.
                Radio.WorkMode = RADIO_WORK_IDLE;
                SeekOff(SeekStopUnmuted);
                RadioSetFreq(Radio.Freq);
                Tuner_Elite.getInstance();
                RadioMute(2);
                RadioWorkTimer = 0;
                Radio.F_TunerDispReq = 1;

                break;
            default:
                break;
        }
    }

    /**
     * Index of the preset set in use in Radio.FMBand and Radio.AMBand: FmIdx = CurrentBand for FM,
     * and AmIdx = CurrentBand − FM_BAND_NUM for AM, so band 4 gives AmIdx 1. Keeping them separate
     * lets the FM choice survive a switch to AM and back.
     */
    public int FmIdx, AmIdx;

    /**
     * An out-of-range current_area_id falls back to EUROPE and is written back, so later checks
     * such as the one in ASPresetOrderAdd see the corrected value. The area struct from
     * Radio7707Area then supplies five bands of presets (Band[0..2] for FM, Band[3..4] for AM) and
     * the FM limits. CurrentBand is left at 0.
     */
    void LoadArea() {
        Log.d("LoadArea", "---current_area_id---" + current_area_id);
        if (current_area_id >= RadioConstantsDef.RadioArea.values().length || current_area_id < 0) {
            current_area_id = RadioConstantsDef.RadioArea.EUROPE.ordinal();
        }
        //1、载入对应地区AreaStuct数据
        Radio7707Area mRadio7707Area = new Radio7707Area(RadioConstantsDef.RadioArea.values()[current_area_id], Util.getDeviceInfo());
        BHDArea = mRadio7707Area.getAreaStruct();
        Radio.Area = mRadio7707Area.getArea();
        //2、Radio数据初始化
        for (int i = 0; i < BAND_NUM; i++) {
            if (i < FM_BAND_NUM) {
                for (int j = 0; j < 6; j++) {
                    Radio.FMBand[i].MemFreq[j] = BHDArea.Band[i].MemFreq[j];
                }
                Radio.FMBand[i].BandFreq = BHDArea.Band[i].BandFreq;
                Radio.FMBand[i].CurrentMem = BHDArea.Band[i].CurrentMem;
            } else {
                for (int j = 0; j < 6; j++) {
                    Radio.AMBand[i - FM_BAND_NUM].MemFreq[j] = BHDArea.Band[i].MemFreq[j];
                }
                Radio.AMBand[i - FM_BAND_NUM].BandFreq = BHDArea.Band[i].BandFreq;
                Radio.AMBand[i - FM_BAND_NUM].CurrentMem = BHDArea.Band[i].CurrentMem;
            }
        }

        Radio.MaxFreq = BHDArea.FMMaxFreq;
        Radio.MinFreq = BHDArea.FMMinFreq;
        Radio.Step = BHDArea.FMStep;
        Radio.SeekStep = BHDArea.FMSeekStep;
        Radio.CurrentBand = 0;
    }

    /**
     * Area data kept for band switches in RadioKey and the OIRT limits in RadioFreqCal and
     * RADIO_WORK_ASREQ.
     */
    AreaStuct BHDArea;
    RadioStuct Radio;

    class WorkmodeStruct {
        int Current, Last, Next, Requst, Save;
    }

    class SYSStuct {
        int AccMode;
        int PanelMode, PowerMode;//电源状态

        WorkmodeStruct FWorkMode = new WorkmodeStruct();
        WorkmodeStruct DispMode = new WorkmodeStruct();
    }

    /**
     * This field is named System, so inside this class System.x resolves to it rather than to
     * java.lang.System. Write java.lang.System in full wherever the JDK class is meant.
     */
    public SYSStuct System = new SYSStuct();

    /**
     * Starts true, so the first setPowerState(true) does nothing and start() must be called
     * directly to begin. setPowerState(false) followed by setPowerState(true) restarts the radio.
     */
    boolean isPowerOn = true;

    /**
     * Index into RadioConstantsDef.RadioArea.values(). initRadioData replaces it from config, and
     * LoadArea range-checks it.
     */
    public static int current_area_id = 3;

    /**
     * Restarts the radio with an off/on power cycle. which is only logged, so the new area must
     * already be in the shared config that initRadioData reads during start().
     */
    public void changeArea(int which) {
        Log.d("DigtalRadio7786", "changeArea:" + which);

        setPowerState(false);
        setPowerState(true);
    }

    /**
     * Acts only on a change of state. Power on reruns start(), which reloads config and area data
     * and reposts the periodic messages. Power off removes those messages, halting RadioWork and
     * the timers, and sets standby so RadioKey ignores keys. Queued key messages and a pending
     * delayed unmute are not removed.
     */
    public void setPowerState(boolean on) {
        if (on != isPowerOn) {
            isPowerOn = on;
            if (on) {    //power on
                start();
                Radio.WorkMode = RADIO_WORK_STARTUP;
                Tuner_Elite.getInstance().Tuner.WorkMode = 1;
            } else {    //power off

                m10ms100msTimer.removeMessages(MESSAGE_REPORT_FIRST);
                mDRIVERHander.removeMessages(MESSAGE_DRV_MAIN);
                m10ms100msTimer.removeMessages(MESSAGE_TIMER_10ms);
                m10ms100msTimer.removeMessages(MESSAGE_TIMER_100ms);
                m10ms100msTimer.removeMessages(MESSAGE_TIMER_1s);

                System.FWorkMode.Current = WORKMODE_STANDBY;
            }
        }
    }

    /**
     * Timer handler. Each periodic case does its work and then reposts itself, so the real period
     * is the delay plus the work time. A removed message stops its chain until start() posts it
     * again.
     */
    Handler m10ms100msTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Counts down the tuner, radio and RDS 10 ms timers.
                case MESSAGE_TIMER_10ms:
                    Tuner_Elite.getInstance().Tuner10msTimer();
                    Radio10msTimer();
                    RDSData.getInstance().RDSDataTimer10ms();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_10ms, 10);
                    break;
                case MESSAGE_TIMER_100ms:
                    Radio100msTimer();
                    RDS.getInstance().RDSTimer100ms();
                    RDSData.getInstance().RDSDataTimer100ms();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_100ms, 100);
                    break;
                case MESSAGE_TIMER_1s:
                    // Every second, the full preset list is sent, the PS name and PTY are sent
                    // only when changed, and resavetoMemory is called on the data memory object.
                    report_PresetList();
                    report_Psname_PtyInfo();
                    RDSData.getInstance().RDSDataTimer1s();
                    m10ms100msTimer.sendEmptyMessageDelayed(MESSAGE_TIMER_1s, 1000);
                    mRadio7786DataMemory.resavetoMemory();
                    break;
                case MESSAGE_REPORT_FIRST:
                    // Initial state dump after start(): status, all 18 preset names, the preset
                    // list, and the PS name and PTY.
                    report();
                    reportAllPresetPSName();
                    report_PresetList();
                    report_Psname_PtyInfo();
                    break;
                case MESSAGE_REPORT_DEBUG:
                    // Builds the diagnostic text for the overlay. & 0xff prints only the low byte
                    // of each quality value, as 0 to 255.
                    String s = "";

                    s += "CHECK:strengthTH  " + Tuner_Elite.getInstance().changefieldstrengthTH + "\n";

                    s += "Smeter:     " + (Radio.Smeter & 0xff) + "\n";
                    s += "Detuning:   " + (Radio.Detuning & 0xff) + "\n";
                    s += "Multipath:  " + (Radio.Multipath & 0xff) + "\n";
                    s += "AdjChannel: " + (Radio.AdjChannel & 0xff) + "\n";
                    s += "REAL_AFSmeter[0]: " + RDSData.getInstance().REAL_AFSmeter[0] + "\n";
                    s += "REAL_AFStrengthDelta: " + RDSData.getInstance().REAL_AFStrengthDelta + "\n";
                    s += "REAL_AFStrengthFast: " + RDSData.getInstance().REAL_AFStrengthFast + "\n";
                    s += "REAL_AFStrengthSlow: " + RDSData.getInstance().REAL_AFStrengthSlow + "\n";
                    s += "REAL_AFStrengthDeltaReal: " + RDSData.getInstance().REAL_AFStrengthDeltaReal + "\n";
                    s += "REAL_AFStrengthEON: " + RDSData.getInstance().REAL_AFStrengthEON + "\n";
                    s += "REAL_AF: " + FgeString.bytes2HexString(RDSData.getInstance().REAL_AF, RDSData.getInstance().REAL_AF.length) + "\n";
                    s += "RDSCheckAFEnable: " + RDSData.getInstance().RDSCheckAFEnable() + "\n";
                    s += "RDSCheck_AF_Strategy_Enable: " + RDSData.getInstance().RDSCheck_AF_Strategy_Enable() + "\n";
                    s += "REAL_CFReadMultipath: " + RDSData.getInstance().REAL_CFReadMultipath + "\n";
                    s += "REAL_CFReadAdjchannel: " + RDSData.getInstance().REAL_CFReadAdjchannel + "\n";
                    s += "REAL_CFReadSmeter: " + RDSData.getInstance().REAL_CFReadSmeter + "\n";
                    s += "REAL_CFReadDetuning: " + RDSData.getInstance().REAL_CFReadDetuning + "\n";
                    s += "REAL_CFReadQuality: " + RDSData.getInstance().REAL_CFReadQuality + "\n";
                    s += "REAL_TP: " + RDSData.getInstance().REAL_TP + "\n";
                    s += "REAL_TA: " + RDSData.getInstance().REAL_TA + "\n";
                    s += "REAL_TALast: " + RDSData.getInstance().REAL_TALast + "\n";
                    s += "RDSCheckREGEnable: " + RDSData.getInstance().RDSCheckREGEnable() + "\n";
                    s += "REAL_PI: " + RDSData.getInstance().REAL_PI + " , REAL_AFCheckWaitTimer: " + RDSData.getInstance().REAL_AFCheckWaitTimer + "\n";
                    s += "REAL_PIBackup: " + RDSData.getInstance().REAL_PIBackup + "\n";
                    s += "Freq: " + getInstance().Radio.Freq + " , REAL_AFCheckMode: " + RDSData.getInstance().REAL_AFCheckMode + "\n";
                    s += "DataBuff: " + FgeString.bytes2HexString(getInstance().Radio.DataBuff, getInstance().Radio.DataBuff.length) + "\n";

                    radio_debug.setText(s);

                    break;
            }
        }
    };


    /**
     * Driver handler. MESSAGE_DRV_MAIN reposts itself 10 ms after running RadioMain and RDSMain.
     * User keys and delayed unmutes arrive on the same queue, so a key is never handled in the
     * middle of a RadioWork pass.
     */
    Handler mDRIVERHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MESSAGE_DRV_MAIN:
                    RadioMain();
                    RDS.getInstance().RDSMain();
                    mDRIVERHander.sendEmptyMessageDelayed(MESSAGE_DRV_MAIN, 10);
                    break;
                case MESSAGE_USER_KEY:
                    RadioKey(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_RADIO_UNMUTE_DELAY:
                    AudioSourceManager.getManager().setRadioMute(false);
                    break;
            }
        }
    };

    /**
     * Decrements the 100 ms countdowns, each stopping at 0, except AFTAShowTimer, which stops at 1
     * here.
     */
    void Radio100msTimer() {
        if (RadioDSPStuck100msTimer > 0) {
            RadioDSPStuck100msTimer--;
        }

        if (RadioWorkTimer > 0) {
            RadioWorkTimer--;
        }
        if (RDS.getInstance().AFTAShowTimer > 1) {
            RDS.getInstance().AFTAShowTimer--;
        }

        if (SeekKeyTimer > 0) {
            SeekKeyTimer--;
        }
        if (RadioSeekMuteTimer > 0) {
            RadioSeekMuteTimer--;
        }

        if (F_HalfSecondOutTimer > 0) {
            F_HalfSecondOutTimer--;
        }
    }

    /**
     * Decrements the two 10 ms countdowns, stopping at 0. RadioWork waits on RadioWorkTimer10ms.
     */
    void Radio10msTimer() {
        if (RadioWaitTimer > 0) {
            RadioWaitTimer--;
        }
        if (RadioWorkTimer10ms > 0) {
            RadioWorkTimer10ms--;
        }
    }

    /**
     * Sends the PS name and PTY together as a type-2 Bundle through RadioService when either
     * changed since the last send. Both are remembered before sending, so a failed send is not
     * repeated until a value changes again.
     */
    private void report_Psname_PtyInfo() {
        DebugLog("report_Psname_PtyInfo:REAL_F_PSExist:" + RDSData.getInstance().REAL_F_PSExist);
        DebugLog("report_Psname_PtyInfo:REAL_F_GetNewPS:" + RDSData.getInstance().REAL_F_GetNewPS);
        DebugLog("report_Psname_PtyInfo:RDSGetPS:" + RDSData.getInstance().RDSGetPS());
        boolean isGetNewInfo = false;
        if (!lastreport_psname.equals(RDSData.getInstance().REAL_F_PSExist_PSNEW)) {
            isGetNewInfo = true;
            lastreport_psname = RDSData.getInstance().REAL_F_PSExist_PSNEW;
            DebugLog("lastreport_psname:" + lastreport_psname);
        }
        if (!lastreport_ptytype.equals(Integer.toString(RDSData.getInstance().RDSGetPTY()))) {
            isGetNewInfo = true;
            lastreport_ptytype = Integer.toString(RDSData.getInstance().RDSGetPTY());
        }
        if (isGetNewInfo) {
            Bundle rdsnamemess = new Bundle();
            rdsnamemess.putInt("mreturnType", 2);
            rdsnamemess.putString("mPSName", lastreport_psname);
            rdsnamemess.putString("mPTYTypeInfo", lastreport_ptytype);
            DebugLog("report_Psname_PtyInfo mPSName:" + lastreport_psname + "  mPTYTypeInfo:" + lastreport_ptytype);
            try {
                RadioService.getRadioService(mContext).handlerReceive(9, rdsnamemess);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packs all presets into 35 ints, seven per band in the order FM0, FM1, FM2, AM0, AM1. Slot 7
     * × band holds BandFreq and the next six slots hold the presets. For example, AMBand[1] preset
     * 2 sits at 29 + 2 = 31.
     */
    private void report_PresetList() {
        Bundle rdsnamemessage = new Bundle();
        int freqpresetlist[] = new int[5 * 7];
        freqpresetlist[0] = getInstance().Radio.FMBand[0].BandFreq;
        freqpresetlist[7] = getInstance().Radio.FMBand[1].BandFreq;
        freqpresetlist[7 * 2] = getInstance().Radio.FMBand[2].BandFreq;
        freqpresetlist[7 * 3] = getInstance().Radio.AMBand[0].BandFreq;
        freqpresetlist[7 * 4] = getInstance().Radio.AMBand[1].BandFreq;
        for (int i = 0; i < 6; i++) {
            freqpresetlist[i + 1] = getInstance().Radio.FMBand[0].MemFreq[i];
            freqpresetlist[i + 8] = getInstance().Radio.FMBand[1].MemFreq[i];
            freqpresetlist[i + 15] = getInstance().Radio.FMBand[2].MemFreq[i];
            freqpresetlist[i + 22] = getInstance().Radio.AMBand[0].MemFreq[i];
            freqpresetlist[i + 29] = getInstance().Radio.AMBand[1].MemFreq[i];
        }
        rdsnamemessage.putInt("mreturnType", 1000);
        rdsnamemessage.putIntArray("mPresetList_newRadio", freqpresetlist);
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, rdsnamemessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty PS name for preset index 2, in the same Bundle format as reportpresetpsname.
     */
    private void report_PresetList_psnamelist() {
        Bundle rdsnamemessage = new Bundle();
        rdsnamemessage.putInt("mreturnType", 4);
        rdsnamemessage.putInt("KEY_PRESET_PS_NAME_INDEX", 2);
        rdsnamemessage.putString("KEY_PRESET_PS_NAME_STRING", "");
        try {
            RadioService.getRadioService(mContext).handlerReceive(9, rdsnamemessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The public user requests below only post key codes to mDRIVERHander. Their effects happen
     * later on the handler thread, in posting order.
     */
    public void user_reqreportdata() {
        sendMessageRadioKey(S_REQ_REPORT_DATA, 0);
    }

    /**
     * Reloads the levels at once on the calling thread, then queues S_SET_THRESHOLD, which
     * re-applies the current band at its stored frequency.
     */
    public void changeStrengthTH() {
        initRadioData();
        sendMessageRadioKey(S_SET_THRESHOLD, 0);
    }

    /**
     * Sends all 18 stored preset names, as indices 1 to 18.
     */
    public void reportAllPresetPSName() {
        int i;
        for (i = 0; i < 18; i++) {
            reportpresetpsname(i, Radio.presetlistName[i]);
        }
    }

    /**
     * i is the 0-based slot; the Bundle carries i + 1.
     */
    public void reportpresetpsname(int i, String presetpsname) {
        Log.d("Radio", "report reportpresetpsname: " + presetpsname);
        try {
            Bundle rdsnamemessage = new Bundle();
            rdsnamemessage.putInt("mreturnType", 4);
            rdsnamemessage.putInt("KEY_PRESET_PS_NAME_INDEX", i + 1);
            rdsnamemessage.putString("KEY_PRESET_PS_NAME_STRING", presetpsname);
            RadioService.getRadioService(mContext).handlerReceive(9, rdsnamemessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full tuner status as a type-0 Bundle. FM bands format Freq / 100 with two decimals
     * (10170 gives "101.70"), and AM bands the plain value (999 gives "999"). mPresetIndex is the
     * band's CurrentMem, which is 0 when no preset matches.
     */
    public void report() {
        int mfreq = getInstance().Radio.Freq;
        DebugLog("Radioreport freq: " + mfreq);
        String mStringfreq = "";
        int mPresetIndex = 0;


        DebugLog("report freq: " + mfreq);
        if (getInstance().Radio.CurrentBand < FM_BAND_NUM) {
            mStringfreq = String.format(Locale.ENGLISH, "%.2f", mfreq / (float) (100));
        } else {
            mStringfreq = String.format(Locale.ENGLISH, "%.0f", mfreq / (float) (1));
        }

        DebugLog("report freqString: " + mStringfreq);
        Bundle rdsnamemessage = new Bundle();
        rdsnamemessage.putInt("mreturnType", 0);
        rdsnamemessage.putInt("mCurrentBand", getInstance().Radio.CurrentBand);

        DebugLog("report mCurrentBand: " + getInstance().Radio.CurrentBand);
        if (getInstance().Radio.CurrentBand < FM_BAND_NUM) {
            mPresetIndex = getInstance().Radio.FMBand[getInstance().Radio.CurrentBand].CurrentMem;
        } else {
            mPresetIndex = getInstance().Radio.AMBand[getInstance().Radio.CurrentBand - FM_BAND_NUM].CurrentMem;
        }
        rdsnamemessage.putInt("mPresetIndex", mPresetIndex);
        rdsnamemessage.putString("mCurrentFreq", mStringfreq);
        rdsnamemessage.putInt("mSeekUpStatus", 0);
        rdsnamemessage.putInt("mSeekDownStatus", 0);

        int previewscan = 0;
        // Preview is reported for RADIO_WORK_PSREQ through PSEND. Searching is reported for any
        // WorkMode in the 0x10 or 0x20 groups, including the break states until RadioWork handles
        // them.
        if (getInstance().Radio.WorkMode == RADIO_WORK_PSEND
                || getInstance().Radio.WorkMode == RADIO_WORK_PSWAIT
                || getInstance().Radio.WorkMode == RADIO_WORK_PSREQ) {
            previewscan = 1;
        }
        rdsnamemessage.putInt("mPreviewScan", previewscan);

        int searchstatus = 0;
        if ((getInstance().Radio.WorkMode & 0xF0) == RADIO_WORK_SEEKMODE
                || (getInstance().Radio.WorkMode & 0xF0) == RADIO_WORK_ASPSMODE
        ) {
            searchstatus = 1;
        }
        rdsnamemessage.putInt("mSearchStatus", searchstatus);

        // Records the stereo flag just reported; RADIO_WORK_IDLE compares against it to request a
        // report when stereo changes. Stereo is reported only on FM bands.
        getInstance().Radio.F_StereoLAST = getInstance().Radio.F_Stereo;
        int stereostatus = ((getInstance().Radio.CurrentBand < FM_BAND_NUM) && (getInstance().Radio.F_Stereo > 0) ? 1 : 0);
        rdsnamemessage.putInt("mStereo", stereostatus);

        int localstatus = getInstance().Radio.F_LocDx > 0 ? 1 : 0;
        rdsnamemessage.putInt("mLocal", localstatus);

        DebugLog("Radio.F_LocDx :" + (getInstance().Radio.F_LocDx));

        rdsnamemessage.putInt("mRds_AF_OnOff", RDS.getInstance().F_AF_Strategy_Enable);
        rdsnamemessage.putInt("mRds_TA_OnOff", RDS.getInstance().F_TAEnable);
        rdsnamemessage.putInt("mRds_Type_OnOff", 0);

        rdsnamemessage.putInt("mRds_TA_Arrived", RDSData.getInstance().REAL_TALast);
        rdsnamemessage.putInt("mRds_TP_info", RDSData.getInstance().REAL_TPLast);

        rdsnamemessage.putInt("mCurrent_station", 1);

        rdsnamemessage.putInt("mRds_EWS_Arrived", 0);

        rdsnamemessage.putInt("key_af_seek", 0);
        int afmatchstatus = 0;
        // The region field carries the AF_MATCH_IN_LOW_BYTE setting as 0 or 1.
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey())) {
            afmatchstatus = 1;
        }
        rdsnamemessage.putInt("mRds_Region_Arrived", afmatchstatus);


        rdsnamemessage.putInt("mRds_OnOff", RDS.getInstance().F_AFEnable);
        rdsnamemessage.putInt("mRds_CT_OnOff", 0);
        rdsnamemessage.putInt("mRds_EON_OnOff", 0);
        rdsnamemessage.putInt("mRds_Pty_Search_OnOff", 0);
        rdsnamemessage.putInt("mRds_EON_Arrived", 0);
        rdsnamemessage.putInt("mRds_Ps_OnOff", 1);
        rdsnamemessage.putInt("mRds_Rt_OnOff", 1);

        try {
            RadioService.getRadioService(mContext).handlerReceive(9, rdsnamemessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Indices 0 to 5 map to the long-press preset keys, which RadioKey turns into RadioSave; other
     * values are ignored.
     */
    public void user_savePreset(int i) {
        if (i == 0) {
            sendMessageRadioKey(L_AD_M1, 0);
        } else if (i == 1) {
            sendMessageRadioKey(L_AD_M2, 0);
        } else if (i == 2) {
            sendMessageRadioKey(L_AD_M3, 0);
        } else if (i == 3) {
            sendMessageRadioKey(L_AD_M4, 0);
        } else if (i == 4) {
            sendMessageRadioKey(L_AD_M5, 0);
        } else if (i == 5) {
            sendMessageRadioKey(L_AD_M6, 0);
        }
    }

    /**
     * Indices 0 to 5 map to the short-press preset keys, handled by RadioLoad; other values are
     * ignored.
     */
    public void user_playPreset(int i) {
        if (i == 0) {
            sendMessageRadioKey(S_AD_M1, 0);
        } else if (i == 1) {
            sendMessageRadioKey(S_AD_M2, 0);
        } else if (i == 2) {
            sendMessageRadioKey(S_AD_M3, 0);
        } else if (i == 3) {
            sendMessageRadioKey(S_AD_M4, 0);
        } else if (i == 4) {
            sendMessageRadioKey(S_AD_M5, 0);
        } else if (i == 5) {
            sendMessageRadioKey(S_AD_M6, 0);
        }
    }

    /**
     * Rotary keys step Radio.Freq by Radio.Step through RadioFreqCal, but only while the radio is
     * idle or in the startup group.
     */
    public void user_tuneup() {
        sendMessageRadioKey(S_Rotary1_UP, 0);
    }

    public void user_tunedown() {
        sendMessageRadioKey(S_Rotary1_DN, 0);
    }

    /**
     * A short seek press starts a seek, or stops a seek, preview or auto store that is already
     * running.
     */
    public void user_seekup() {
        sendMessageRadioKey(S_AD_SEEKUP, 0);
    }

    public void user_seekdown() {
        sendMessageRadioKey(S_AD_SEEKDN, 0);
    }

    /**
     * Short S_AD_AS starts a preset preview (RADIO_WORK_PSREQ), while user_autoseekscan's L_AD_AS
     * starts auto store. Either one stops a running seek, preview or auto store instead of
     * starting.
     */
    public void autoSearchWithPreview() {
        sendMessageRadioKey(S_AD_AS, 0);
    }

    public void user_changeLocDx() {
        Log.d("zzz", "user_changeLocDx");
        sendMessageRadioKey(S_AD_LOC, 0);
    }


    /**
     * Codes 3000 to 3003 are forwarded unchanged to RDS.RDSAppKey; only 3003 carries a parameter,
     * the PTY type.
     */
    public void user_setRDSSwitch() {
        Log.d("zzz", "user_setRDSSwitch");
        sendMessageRadioKey(3000, 0);
    }

    public void user_setTASwitch() {
        Log.d("zzz", "user_setRDSSwitch");
        sendMessageRadioKey(3002, 0);
    }


    public void user_autoseekscan() {
        Log.d("zzz", "user_autoseekscan");
        sendMessageRadioKey(L_AD_AS, 0);
    }

    public void user_setAFSwitch() {
        Log.d("zzz", "user_setAFSwitch");
        sendMessageRadioKey(3001, 0);
    }

    public void user_setRDSPTYSearch(int ptytype) {
        Log.d("zzz", "user_setRDSPTYSearch");
        sendMessageRadioKey(3003, ptytype);
    }

    /**
     * The frequency travels in msg.arg2 and is passed to RadioSetFreq as given, when the radio is
     * idle or in the startup group.
     */
    public void userTuneFreq(int Freq) {
        sendMessageRadioKey(USER_TUNE_FREQ, Freq);
    }

    /**
     * bandtype is the CurrentBand index: 0 to 2 select FMBand, and 3 and 4 select AMBand.
     */
    public void userbandChange(int bandtype) {
        Log.d("zzz", "userbandChange:" + bandtype);
        sendMessageRadioKey(S_AD_BAND, bandtype);
    }

    /**
     * Posts to the back of mDRIVERHander's queue, so keys from any thread are handled in order on
     * the handler thread.
     */
    void sendMessageRadioKey(int keyCode, int param) {
        Log.d("zzz", "sendMessageRadioKey:" + keyCode);
        Message msg = mDRIVERHander.obtainMessage();
        msg.what = MESSAGE_USER_KEY;
        msg.arg1 = keyCode;
        msg.arg2 = param;
        mDRIVERHander.sendMessage(msg);
    }

    /**
     * Handles one key on the handler thread, and only while FWorkMode.Current is DISPMODE_RADIO;
     * keys arriving in standby are dropped. Most search keys only change Radio.WorkMode and let
     * RadioWork do the tuning, while preset, band, local and tune keys act at once. Every handled
     * key ends with a display request.
     */
    void RadioKey(int KeyCode, int param) {
        DebugLog("RadioKeyKeyCode:" + KeyCode + ";param:" + param);
        if (System.FWorkMode.Current == DISPMODE_RADIO) {
            switch (KeyCode) {
                case S_AD_M1:
                    if (M_RadioNewKey()) break;
                    RadioLoad(0);
                    break;
                case S_AD_M2:
                    if (M_RadioNewKey()) break;
                    RadioLoad(1);
                    break;
                case S_AD_M3:
                    if (M_RadioNewKey()) break;
                    RadioLoad(2);
                    break;
                case S_AD_M4:
                    if (M_RadioNewKey()) break;
                    RadioLoad(3);
                    break;
                case S_AD_M5:
                    if (M_RadioNewKey()) break;
                    RadioLoad(4);
                    break;
                case S_AD_M6:
                    if (M_RadioNewKey()) break;
                    RadioLoad(5);
                    break;

                case L_AD_AS:
                    if (M_RadioNewKey()) break;
                    Log.d("L_AD_AS", "Radio.WorkMode" + Radio.WorkMode);
                    // The auto store key toggles: it breaks a seek, or a running preview or auto
                    // store, and otherwise starts auto store.
                    if ((Radio.WorkMode & 0xF0) == RADIO_WORK_SEEKMODE) {
                        Radio.WorkMode = RADIO_WORK_SEEKBREAK;
                    } else if ((Radio.WorkMode & 0xF0) == RADIO_WORK_ASPSMODE) {
                        Radio.WorkMode = RADIO_WORK_ASPSBREAK;
                    } else {
                        Radio.WorkMode = RADIO_WORK_ASREQ;
                    }
                    Log.d("L_AD_AS", "Radio.WorkMode--" + Radio.WorkMode);
                    break;

                case L_AD_SEEKUP:
                case L_AD_SEEKDN:
                    // A long seek press sets SeekKeyTimer to 255 ticks (about 25.5 s) unless an
                    // auto seek is running, and sets the direction. It does not start a seek
                    // itself.
                    if (Radio.F_AutoSeek != 1) {
                        SeekKeyTimer = 255;
                        if (KeyCode == L_AD_SEEKUP)
                            Radio.Direction = 1;
                        else
                            Radio.Direction = -1;
                    }
                    break;

                case S_AD_SEEKUP:
                case S_AD_SEEKDN:
                    Log.d("BG", " S_AD_SEEKUP S_AD_SEEKDN ");
                    // While SeekKeyTimer runs, a short seek press only sets F_ManualSeek and the
                    // direction.
                    if (SeekKeyTimer > 0) {
                        Radio.F_ManualSeek = 1;
                        if (KeyCode == S_AD_SEEKUP)
                            Radio.Direction = 1;
                        else
                            Radio.Direction = -1;
                        break;
                    }
                    M_RadioNewKey();
                    if (KeyCode == S_AD_SEEKUP)
                        Radio.Direction = 1;
                    else
                        Radio.Direction = -1;
                    // Otherwise the short press toggles: a running seek breaks, a running preview
                    // or auto store breaks, and otherwise a new seek starts in the chosen
                    // direction. RADIO_IN_AS does not cover RADIO_WORK_ASREQ, but that state lasts
                    // only until the next RadioWork pass.
                    if (RADIO_IN_SEEK()) {
                        Radio.WorkMode = RADIO_WORK_SEEKBREAK;
                    } else if (RADIO_IN_AS() || RADIO_IN_PS()) {
                        Radio.WorkMode = RADIO_WORK_ASPSBREAK;
                    } else {
                        Log.d("BG", " Radio.WorkMode=RADIO_WORK_SEEKREQ;");
                        Radio.WorkMode = RADIO_WORK_SEEKREQ;
                    }
                    break;

                case R_AD_SEEKDN:
                case R_AD_SEEKUP:
                    // A release cuts a timer above 50 down to 50 ticks (about 5 s) and clears
                    // F_ManualSeek.
                    if (SeekKeyTimer > 50) {
                        Radio.F_ManualSeek = 0;
                        SeekKeyTimer = 50;
                    }

                    break;

                case S_AD_LOC:
                    if (M_RadioNewKey()) break;
                    // Toggles F_LocDx, which report() sends as mLocal, and re-applies the current
                    // band at its stored frequency while muted.
                    Radio.F_LocDx = Radio.F_LocDx > 0 ? 0 : 1;
                    RadioMute(1);
                    if (getInstance().Radio.CurrentBand < FM_BAND_NUM) {
                        DebugLog("CHANGE_FM");
                        RadioChangeBand(1, Radio.FMBand[FmIdx].BandFreq);
                    } else {
                        DebugLog("CHANGE_AM");
                        RadioChangeBand(2, Radio.AMBand[AmIdx].BandFreq);
                    }
                    RadioMute(2);
                    break;


                case S_AD_AS:
                    if (M_RadioNewKey()) break;
                    // The preview key toggles like L_AD_AS, but starts RADIO_WORK_PSREQ.
                    if ((Radio.WorkMode & 0xF0) == RADIO_WORK_SEEKMODE) {
                        Radio.WorkMode = RADIO_WORK_SEEKBREAK;
                    } else if ((Radio.WorkMode & 0xF0) == RADIO_WORK_ASPSMODE) {
                        Radio.WorkMode = RADIO_WORK_ASPSBREAK;
                    } else {
                        Radio.WorkMode = RADIO_WORK_PSREQ;
                    }
                    break;

                case L_AD_M1:
                    if (M_RadioNewKey()) break;
                    RadioSave(0);
                    break;
                case L_AD_M2:
                    if (M_RadioNewKey()) break;
                    RadioSave(1);
                    break;
                case L_AD_M3:
                    if (M_RadioNewKey()) break;
                    RadioSave(2);
                    break;
                case L_AD_M4:
                    if (M_RadioNewKey()) break;
                    RadioSave(3);
                    break;
                case L_AD_M5:
                    if (M_RadioNewKey()) break;
                    RadioSave(4);
                    break;
                case L_AD_M6:
                    if (M_RadioNewKey()) break;
                    RadioSave(5);
                    break;


                case S_SET_THRESHOLD:
                    if (getInstance().Radio.CurrentBand < FM_BAND_NUM) {
                        DebugLog("CHANGE_FM");

                        RadioChangeBand(1, Radio.FMBand[FmIdx].BandFreq);
                    } else {
                        DebugLog("CHANGE_AM");

                        RadioChangeBand(2, Radio.AMBand[AmIdx].BandFreq);
                    }

                    break;


                case S_REQ_REPORT_DATA:
                    Radio.F_TunerDispReq = 1;//通知主界面radio的状态
                    break;
                case 3000:
                    RDS.getInstance().RDSAppKey(3000, 0);
                    break;
                case 3001:
                    RDS.getInstance().RDSAppKey(3001, 0);
                    break;
                case 3002:
                    RDS.getInstance().RDSAppKey(3002, 0);
                    break;
                case 3003:
                    RDS.getInstance().RDSAppKey(3003, param);
                    break;

                case S_AD_BAND:
                    if (M_RadioNewKey()) break;
                    // A running seek, preview or auto store is stopped in place first. The short
                    // sleeps block the handler thread for 5 or 10 ms after SeekOff, before the
                    // unmute is queued.
                    if ((Radio.WorkMode & 0xF0) == RADIO_WORK_SEEKMODE) {
                        Radio.F_GoodStation = 0;
                        Radio.WorkMode = RADIO_WORK_IDLE;
                        SeekOff(SeekStopUnmuted);
                        SystemClock.sleep(5);
                        RadioMute(2);
                    } else if ((Radio.WorkMode & 0xF0) == RADIO_WORK_ASPSMODE) {
                        Radio.WorkMode = RADIO_WORK_IDLE;
                        SeekOff(SeekStopUnmuted);
                        SystemClock.sleep(10);
                        RadioMute(2);
                        RadioWorkTimer = 0;
                        Radio.F_TunerDispReq = 1;
                    }

                    DebugLog("S_AD_BAND Radio.CurrentBand:" + param);
                    RDSData.getInstance().RDSDataInit();
                    // param becomes the band index unchecked, so it must be 0 to 4: a value of 5
                    // or more gives an AmIdx past AMBand's two entries. For example, param 4 gives
                    // AmIdx 1 and tunes AMBand[1].BandFreq.
                    Radio.CurrentBand = param;
                    if (Radio.CurrentBand < FM_BAND_NUM) {
                        FmIdx = (Radio.CurrentBand);
                        Radio.Freq = Radio.FMBand[FmIdx].BandFreq;
                        DebugLog("S_AD_BAND Radio.FM:" + Radio.Freq);
                    } else {
                        AmIdx = (Radio.CurrentBand - FM_BAND_NUM);
                        Radio.Freq = Radio.AMBand[AmIdx].BandFreq;
                        DebugLog("S_AD_BAND Radio.AM:" + Radio.Freq);
                    }

                    RadioMute(1);

                    if (Radio.CurrentBand < FM_BAND_NUM) {
                        // Band limits come from the area's FM values, except that band 2 in the
                        // OIRT area uses the OIRT range and step. AM uses the area's MW values.
                        // SeekStep is set equal to Step here.
                        Radio.MaxFreq = BHDArea.FMMaxFreq;
                        Radio.MinFreq = BHDArea.FMMinFreq;
                        Radio.Step = BHDArea.FMStep;
                        Radio.SeekStep = BHDArea.FMStep;
                        if (Radio.CurrentBand == 2 && Radio.Area == Radio7707Area.AREA_OIRT) {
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

                    if (Radio.CurrentBand < FM_BAND_NUM) {
                        RadioChangeBand(1, Radio.FMBand[FmIdx].BandFreq);
                        DebugLog("S_AD_BAND(CHANGE_FM,Radio.FMBand[FmIdx].BandFreq);" + FmIdx + "  " + Radio.FMBand[FmIdx].BandFreq);
                    } else {
                        if (Radio.CurrentBand == (FM_BAND_NUM) || Radio.CurrentBand == (FM_BAND_NUM + 1)) {
                            RadioChangeBand(2, Radio.AMBand[AmIdx].BandFreq);
                            DebugLog("S_AD_BAND(CHANGE_AM,Radio.AMBand[AmIdx].BandFreq);" + AmIdx + "  " + Radio.AMBand[AmIdx].BandFreq);
                        }
                    }

                    RadioMute(2);
                    Radio.F_TunerDispReq = 1;
                    break;
                case S_Rotary1_UP:
                case S_Rotary1_DN:
                case USER_TUNE_FREQ:
                    Log.d("BG", "USER_TUNE_FREQ");
                    // Tune keys first clear any long-seek state. A press during a seek, preview or
                    // auto store only breaks it. Only in idle or the startup group (WorkMode >> 4
                    // == 3) does a press tune.
                    Radio.F_ManualSeek = 0;
                    SeekKeyTimer = 0;
                    if (M_RadioNewKey()) break;

                    if (RADIO_IN_SEEK()) {
                        Log.d("BG", "RADIO_IN_SEEK");
                        Radio.WorkMode = RADIO_WORK_SEEKBREAK;
                    } else if (RADIO_IN_AS() || RADIO_IN_PS()) {
                        Log.d("BG", "RADIO_IN_AS()||RADIO_IN_PS()");
                        Radio.WorkMode = RADIO_WORK_ASPSBREAK;
                    } else {
                        if (RADIO_IN_IDLE() || (Radio.WorkMode >> 4) == (RADIO_WORK_STARTUP >> 4)) {
                            if (KeyCode == USER_TUNE_FREQ) {
                                Log.d("BG", "RadioSetFreq(Radio.ReqFreq);");
                                Radio.ReqFreq = param;
                                RadioMute(1);
                                RadioSetFreq(Radio.ReqFreq);
                                RadioMute(2);
                                Radio.F_TunerDispReq = 1;
                            } else {
                                if (KeyCode == S_Rotary1_UP)
                                    Radio.Direction = 1;
                                else
                                    Radio.Direction = -1;

                                RadioMute(1);
                                DebugLog("S_Rotary1_" + Radio.ReqFreq + "Radio.Step" + Radio.Step);
                                // RadioFreqCal steps from Radio.Freq, not from ReqFreq.
                                Radio.ReqFreq = RadioFreqCal(Radio.Step);

                                DebugLog("S_Rotary1__" + Radio.ReqFreq + "Radio.Step" + Radio.Step);
                                RadioSetFreq(Radio.ReqFreq);
                                RadioMute(2);
                                Radio.F_TunerDispReq = 1;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            Radio.F_TunerDispReq = 1;

        }
    }

    /**
     * Returns the frequency one step from Radio.Freq in Radio.Direction, wrapping at the band
     * edges. FM frequencies ending in 5 outside FreqInWBFM move by 5 first to land on a multiple
     * of 10, so 10175 goes to 10180 upward and to 10170 downward, whatever the step.
     */
    int RadioFreqCal(int step) {
        int RetVal = 0;
        // In the OIRT area, frequencies in the OIRT FM range wrap between FMMinFreqOirt and
        // FMMaxFreqOirt, while the other FM frequencies use Radio.MinFreq and Radio.MaxFreq.
        if (Radio.Area == Radio7707Area.AREA_OIRT && Tuner_Elite.getInstance().FreqInFM(Radio.Freq) == true) {

            if (Tuner_Elite.getInstance().FreqInOirtFM(Radio.Freq) == true) {
                if (Radio.Direction > 0) {
                    RetVal = Radio.Freq + step;
                    if (RetVal > BHDArea.FMMaxFreqOirt && RetVal < BHDArea.FMMinFreqOirt) {
                        RetVal = BHDArea.FMMinFreqOirt;
                    } else if (RetVal > BHDArea.FMMaxFreqOirt) {
                        RetVal = BHDArea.FMMinFreqOirt;
                    }
                } else {
                    RetVal = Radio.Freq - step;
                    if (RetVal > BHDArea.FMMaxFreqOirt && RetVal < BHDArea.FMMinFreqOirt) {
                        RetVal = BHDArea.FMMaxFreqOirt;
                    } else if (RetVal < BHDArea.FMMinFreqOirt) {
                        RetVal = BHDArea.FMMaxFreqOirt;
                    }
                }
            } else {
                int mod = Radio.Freq % 10;
                if (Radio.Direction > 0) {
                    if (mod == 5 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq) == true && Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq) == false) {
                        RetVal = Radio.Freq + 5;
                    } else {
                        RetVal = Radio.Freq + step;
                    }

                    if (RetVal > Radio.MaxFreq) {
                        RetVal = Radio.MinFreq;
                    }
                } else {
                    if (mod == 5 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq) == true && Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq) == false) {
                        RetVal = Radio.Freq - 5;
                    } else {
                        RetVal = Radio.Freq - step;
                    }

                    if (RetVal < Radio.MinFreq) {
                        RetVal = Radio.MaxFreq;
                    }
                }
            }
        } else {

            if (Radio.Direction > 0) {
                int mod = Radio.Freq % 10;
                if (mod == 5 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq) == true && Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq) == false) {
                    RetVal = Radio.Freq + 5;
                } else {
                    RetVal = Radio.Freq + step;
                }

                // Wrap-around example: with MaxFreq 10800 and step 10, Freq 10800 moving up gives
                // 10810, which becomes MinFreq.
                if (RetVal > Radio.MaxFreq) {
                    RetVal = Radio.MinFreq;
                }
            } else {
                int mod = Radio.Freq % 10;
                if (mod == 5 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq) == true && Tuner_Elite.getInstance().FreqInWBFM(Radio.Freq) == false) {
                    RetVal = Radio.Freq - 5;
                } else {
                    RetVal = Radio.Freq - step;
                }

                if (RetVal < Radio.MinFreq) {
                    RetVal = Radio.MaxFreq;
                }
            }
        }
        return RetVal;
    }

    // cb: 1 = FM, 2 = AM
    void RadioChangeBand(int cb, int freq) {
        DebugLog("RadioChangeBand");
        // The tuner switches band before RadioSetFreq runs. With AF on, the RDS interrupt is
        // enabled for FM and disabled for AM. RadioSetFreq records the frequency as BandFreq of
        // the set chosen by FmIdx or AmIdx, so callers must set those indices first.
        Tuner_Elite.getInstance().TunerChangeBand(cb, freq);
        if (cb == 1) {
            if (RDS.getInstance().F_AFEnable > 0)
                RDS.getInstance().Enable_RDS_Int();
        } else {
            if (RDS.getInstance().F_AFEnable > 0)
                RDS.getInstance().Disable_RDS_Int();
        }
        RadioSetFreq(freq);

    }

    /**
     * After tuning, the frequency becomes Radio.Freq and the BandFreq of the current FM or AM
     * preset set, and FM also resets RDS data. Outside a preview, CurrentMem becomes the first
     * preset holding this frequency, or 0 if none does.
     */
    void RadioSetFreq(int freq) {
        DebugLog("RadioSetFreq:setfreq:" + freq);
        if (Tuner_Elite.getInstance().FreqInWBFM(freq)) {
            Tuner_Elite.getInstance().TunerSetFreq(freq);
        } else if (Tuner_Elite.getInstance().FreqInFM(freq)) {
            Tuner_Elite.getInstance().TunerSetFreq(freq);
        } else if (Tuner_Elite.getInstance().FreqInSWAM(freq)) {
            Tuner_Elite.getInstance().TunerSetFreq(freq);
        } else {
            Tuner_Elite.getInstance().TunerSetFreq(freq);
        }
        getInstance().Radio.Freq = freq;
        if (Tuner_Elite.getInstance().FreqInFM(getInstance().Radio.Freq)) {
            getInstance().Radio.FMBand[FmIdx].BandFreq = getInstance().Radio.Freq;
            RDSData.getInstance().RDSDataInit();
        } else {
            getInstance().Radio.AMBand[AmIdx].BandFreq = getInstance().Radio.Freq;
        }
        // Skipped during a preview so that the counter advanced by RADIO_WORK_PSWAIT is kept.
        // Suppose presets 3 and 5 both hold 9000: the lookup would reset CurrentMem 5 to 3, and
        // the preview would repeat presets 4 and 5 without end.
        if (!RADIO_IN_PS()) {
            if (Tuner_Elite.getInstance().FreqInFM(getInstance().Radio.Freq)) {
                for (char i = 0; i < 6; ++i) {
                    // Example: MemFreq {8750, 9000, …} with freq 9000 gives CurrentMem 2.
                    if (getInstance().Radio.Freq == getInstance().Radio.FMBand[FmIdx].MemFreq[i]) {
                        getInstance().Radio.FMBand[FmIdx].CurrentMem = i + 1;
                        break;
                    } else if (i == 5) {
                        getInstance().Radio.FMBand[FmIdx].CurrentMem = 0;
                    }
                }
            } else {
                for (char i = 0; i < 6; ++i) {
                    if (getInstance().Radio.Freq == getInstance().Radio.AMBand[AmIdx].MemFreq[i]) {
                        getInstance().Radio.AMBand[AmIdx].CurrentMem = i + 1;
                        break;
                    } else if (i == 5) {
                        getInstance().Radio.AMBand[AmIdx].CurrentMem = 0;
                    }
                }
            }
        }
    }

    /**
     * Runs the same preset lookup as the end of RadioSetFreq for the already tuned Radio.Freq,
     * without touching the tuner. Exceptions are caught and printed.
     */
    public void RDSsetFreqcheckPresetindex() {
        try {
            if (!RADIO_IN_PS()) {
                if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                    for (int i = 0; i < 6; ++i) {
                        if (Radio.Freq == Radio.FMBand[FmIdx].MemFreq[i]) {
                            Radio.FMBand[FmIdx].CurrentMem = i + 1;
                            break;
                        } else if (i == 5) {
                            Radio.FMBand[FmIdx].CurrentMem = 0;
                        }
                    }
                } else {
                    for (int i = 0; i < 6; ++i) {
                        if (Radio.Freq == Radio.AMBand[AmIdx].MemFreq[i]) {
                            Radio.AMBand[AmIdx].CurrentMem = i + 1;
                            break;
                        } else if (i == 5) {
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
     * Writes a name into slot bandIndex * 6 + memNum of the 18 preset names: the non-empty PS name
     * RDSData holds, or an empty string when that name is empty. FmIdx 1 and preset 3 (memNum 2)
     * give slot 8.
     */
    private void saveCurrentInPreSetName(int bandIndex, int memNum, int currentMemIndex) {
        String presetlistName = "";
        if (!"".equals(RDSData.getInstance().REAL_F_PSExist_PSNEW)) {
            presetlistName = RDSData.getInstance().REAL_F_PSExist_PSNEW;
        }
        if (presetlistName != null) {
            mRadio7786DataMemory.resetpresetName(bandIndex * 6 + memNum, presetlistName);
        } else if (currentMemIndex == -1) {
            mRadio7786DataMemory.resetpresetName(bandIndex * 6 + memNum, presetlistName);
        } else {
            Log.d("zzzzz", "presetlistName" + getInstance().Radio.presetlistName[bandIndex * 6 + currentMemIndex]);
            mRadio7786DataMemory.resetpresetName(bandIndex * 6 + memNum, getInstance().Radio.presetlistName[bandIndex * 6 + currentMemIndex]);
        }
    }

    /**
     * Saves the tuned frequency as preset MemNum (0 to 5) of the current FM or AM set, chosen by
     * whether Radio.Freq is FM, and marks it current. If a preview or auto store is running, the
     * key only stops it; during a seek it only requests RADIO_WORK_SEEKBREAK. In both cases
     * nothing is saved.
     */
    void RadioSave(int MemNum) {
        if ((Radio.WorkMode & 0xF0) == RADIO_WORK_ASPSMODE) {
            Radio.WorkMode = RADIO_WORK_IDLE;
            SeekOff(SeekStopUnmuted);
            RadioSetFreq(Radio.Freq);
            RadioMute(2);
            RadioWorkTimer = 0;
            Radio.F_TunerDispReq = 1;
            return;
        }
        if (RADIO_IN_SEEK()) {
            Radio.WorkMode = RADIO_WORK_SEEKBREAK;
            return;
        }

        if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
            Radio.FMBand[FmIdx].CurrentMem = MemNum + 1;
            Radio.FMBand[FmIdx].MemFreq[MemNum] = Radio.Freq;
            saveCurrentInPreSetName(FmIdx, MemNum, Radio.FMBand[FmIdx].CurrentMem - 1);
        } else {
            Radio.AMBand[AmIdx].CurrentMem = MemNum + 1;
            Radio.AMBand[AmIdx].MemFreq[MemNum] = Radio.Freq;
        }


        if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
            // With more than one AF known, AF search is stopped, and the PI backup plus up to 8 AF
            // entries are stored; 12 AFs store MemAFNum 8. Otherwise the preset gets MemAFNum 1
            // and PI 0, and keeps its existing AF list.
            if (RDSData.getInstance().RDSGetAFNum() > 1) {
                int m1;
                RDSData.getInstance().BreakAFSearch();
                Radio.FMBand[FmIdx].PI[MemNum] = RDSData.getInstance().RDSGetPIBackup();
                if (RDSData.getInstance().RDSGetAFNum() > 8) {
                    Radio.FMBand[FmIdx].MemAFNum[MemNum] = 8;
                } else {
                    Radio.FMBand[FmIdx].MemAFNum[MemNum] = RDSData.getInstance().RDSGetAFNum();
                }
                for (m1 = 0; m1 < 8; m1++) {
                    Radio.FMBand[FmIdx].MemAFList[MemNum][m1] = RDSData.getInstance().RDSGetAF(m1);
                }

            } else {
                Radio.FMBand[FmIdx].MemAFNum[MemNum] = 1;
                Radio.FMBand[FmIdx].PI[MemNum] = 0;
            }
        }
        Radio.F_TunerDispReq = 1;
    }

    /**
     * Tunes preset MemNum of the current set. Unlike RadioSave, a running preview or auto store is
     * stopped and the load still goes ahead. A running seek is stopped in place here rather than
     * through RADIO_WORK_SEEKBREAK.
     */
    void RadioLoad(int MemNum) {

        if ((Radio.WorkMode & 0xF0) == RADIO_WORK_ASPSMODE) {
            Radio.WorkMode = RADIO_WORK_IDLE;
            SeekOff(SeekStopUnmuted);
            RadioSetFreq(Radio.Freq);
            RadioMute(2);
            RadioWorkTimer = 0;
            Radio.F_TunerDispReq = 1;
        }
        if (RADIO_IN_SEEK()) {
            RDS.getInstance().F_PISeek = 0;
            Radio.F_GoodStation = 0;
            Radio.WorkMode = RADIO_WORK_IDLE;
            SeekOff(SeekStopUnmuted);
            SystemClock.sleep(5);
            RadioMute(2);
        }

        RadioMute(1);//先静音再切台，再打开静音

        if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
            RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[MemNum]);
        } else {
            RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[MemNum]);
        }
        RadioMute(2);

        // CurrentMem is set explicitly because RadioSetFreq picks the first matching preset, which
        // differs when two presets share a frequency.
        if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
            Radio.FMBand[FmIdx].CurrentMem = MemNum + 1;
        } else {
            Radio.AMBand[AmIdx].CurrentMem = MemNum + 1;
        }

        // With AF or TA on, the preset's stored PI and AF list go to RDSData, AF search starts
        // when more than one AF is stored, and the PI seek timer is reset.
        if (((RDS.getInstance().F_AFEnable > 0) || (RDS.getInstance().F_TAEnable > 0))
                && (Tuner_Elite.getInstance().FreqInFM(Radio.Freq))) {
            int n2;
            RDSData.getInstance().RDSSetPI(Radio.FMBand[FmIdx].PI[MemNum]);
            RDSData.getInstance().RDSSetPIBackup(Radio.FMBand[FmIdx].PI[MemNum]);
            RDSData.getInstance().RDSSetAFNum(Radio.FMBand[FmIdx].MemAFNum[MemNum]);
            for (n2 = 0; n2 < 8; n2++) {
                RDSData.getInstance().RDSSetAF(n2, Radio.FMBand[FmIdx].MemAFList[MemNum][n2]);
            }

            if (RDSData.getInstance().RDSGetAFNum() > 1) {
                RDSData.getInstance().SetAFSearch();
            }
            RDSData.getInstance().RDSResetPISeekTimer();
        }

        Radio.F_TunerDispReq = 1;
    }

    /**
     * One driver pass: RadioWork advances the state machine, then RadioDisplay sends at most one
     * report for all display requests raised since the previous pass.
     */
    void RadioMain() {
        DebugLog("RadioMain ...RadioOn...");
        RadioOn();
        DebugLog("RadioMain ...RadioOn...END..");
        DebugLog("RadioWork ...RadioWork...RadioWork..");
        RadioWork();
        RadioDisplay();
    }

    void RadioDisplay() {
        if (Radio.F_TunerDispReq > 0) {
            Log.d("RadioDisplay", "report");
            report();
            Radio.F_TunerDispReq = 0;
        }
    }

    void TunerInit() {
    }

    /**
     * Returns false, so every if (M_RadioNewKey()) break; guard in RadioKey lets the key through.
     */
    public boolean M_RadioNewKey() {
        return false;
    }

    /**
     * Returns 2 when the tuner reports a boot code download error (checked first), 0 while in
     * RADIO_WORK_STARTUP, and 1 otherwise.
     */
    public int getRadioWorkStatus() {
        if (Tuner_Elite.getInstance().ERROR_DOWNLOADBOOTCODE) {
            return 2;
        }
        if (Radio.WorkMode == RADIO_WORK_STARTUP) {
            return 0;
        }
        return 1;
    }

    public boolean RADIO_IN_IDLE() {
        return (Radio.WorkMode == RADIO_WORK_IDLE);
    }

    /**
     * True for WorkMode 16 to 31, the whole seek group including RADIO_WORK_SEEKBREAK.
     */
    public boolean RADIO_IN_SEEK() {
        return ((Radio.WorkMode >> 4) == (RADIO_WORK_SEEKMODE >> 4));
    }

    /**
     * True for 33 to 35: RADIO_WORK_PSREQ, PSWAIT and PSEND.
     */
    public boolean RADIO_IN_PS() {
        return ((Radio.WorkMode > RADIO_WORK_ASPSMODE) && (Radio.WorkMode < RADIO_WORK_ASPSBREAK));
    }

    /**
     * True for 38 to 47, which covers RADIO_WORK_ASWAIT to ASWAITAFLIST but not ASREQ (37).
     */
    public boolean RADIO_IN_AS() {
        return ((Radio.WorkMode > RADIO_WORK_ASREQ) && (Radio.WorkMode < RADIO_WORK_STARTUP));
    }

    public boolean RADIO_IN_SEARCH() {
        return (RADIO_IN_SEEK() || RADIO_IN_AS());
    }

    /**
     * Stations found by the current auto store. RADIO_WORK_ASREQ clears it, ASPresetOrderAdd fills
     * it, and RADIO_WORK_ASEND trims it and writes it to the presets.
     */
    ArrayList<ASOnePreset> mASOnePresetList = new ArrayList<>();

    /**
     * Records the tuned station. In the EUROPE area, an FM frequency not on a multiple of 10 is
     * dropped (10175 is dropped, 10170 is kept). With AF on, FM stations also take PI, up to 8 AF
     * entries, and the PS name when RDSData flags one present; with one AF or none they get PI 0
     * and MemAFNum 1.
     */
    void ASPresetOrderAdd() {
        ASOnePreset mASOnePreset;
        mASOnePreset = new ASOnePreset();
        mASOnePreset.MemFreq = Radio.Freq;
        mASOnePreset.MemSmeter = Radio.Smeter;
        boolean force_not_add = false;

        if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
            if((current_area_id == RadioConstantsDef.RadioArea.EUROPE.ordinal()) && (Radio.Freq%10 != 0)){
                force_not_add = true;
                Log.d("force_not_add","Radio.Freq::"+Radio.Freq+"  Radio.Smeter:"+Radio.Smeter);
            }
            if (RDS.getInstance().F_AFEnable > 0) {
                if (RDSData.getInstance().RDSGetAFNum() > 1) {
                    mASOnePreset.PI = RDSData.getInstance().RDSGetPI();
                    if (RDSData.getInstance().RDSGetAFNum() > 8) {
                        mASOnePreset.MemAFNum = 8;
                    } else {
                        mASOnePreset.MemAFNum = RDSData.getInstance().RDSGetAFNum();
                    }
                    for (int i = 0; i < 8; i++) {
                        mASOnePreset.MemAFList[i] = RDSData.getInstance().RDSGetAF(i);
                    }
                } else {
                    mASOnePreset.PI = 0;
                    mASOnePreset.MemAFNum = 1;
                }
                if (RDSData.getInstance().RDSFlagPSExist() > 0) {
                    mASOnePreset.MemPsName = RDSData.getInstance().REAL_F_PSExist_PSNEW;
                } else {
                    mASOnePreset.MemPsName = "";
                }
            }
        }
        if (force_not_add == false) {
            mASOnePresetList.add(mASOnePreset);
        }
    }

    // Fills the 6 presets of the current band; once full, replaces the weakest preset when the current station is stronger.
    void PresetOrder() {
        // TempPresetNum counts filled slots and is only ever incremented here. Once six slots are
        // filled, the first slot with the lowest MemSmeter is found, starting from 255. A stronger
        // current station removes that slot, the later slots shift down and the station goes into
        // slot 5. Example: strengths {40, 20, 50, 30, 60, 70} and a station at 45 give {40, 50,
        // 30, 60, 70, 45}.
        if (TempPresetNum < 6) {
            if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                Radio.FMBand[FmIdx].MemFreq[TempPresetNum] = Radio.Freq;
                Radio.FMBand[FmIdx].MemSmeter[TempPresetNum] = Radio.Smeter;
            } else {
                Radio.AMBand[AmIdx].MemFreq[TempPresetNum] = Radio.Freq;
                Radio.AMBand[AmIdx].MemSmeter[TempPresetNum] = Radio.Smeter;
            }
            if (RDS.getInstance().F_AFEnable > 0 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                if (RDSData.getInstance().RDSGetAFNum() > 1) {
                    Radio.FMBand[FmIdx].PI[TempPresetNum] = RDSData.getInstance().RDSGetPI();
                    if (RDSData.getInstance().RDSGetAFNum() > 8) {
                        Radio.FMBand[FmIdx].MemAFNum[TempPresetNum] = 8;
                    } else {
                        Radio.FMBand[FmIdx].MemAFNum[TempPresetNum] = RDSData.getInstance().RDSGetAFNum();
                    }
                    for (int k = 0; k < 8; k++) {
                        Radio.FMBand[FmIdx].MemAFList[TempPresetNum][k] = RDSData.getInstance().RDSGetAF(k);
                    }
                } else {
                    Radio.FMBand[FmIdx].PI[TempPresetNum] = 0;
                    Radio.FMBand[FmIdx].MemAFNum[TempPresetNum] = 1;
                }
            }
            TempPresetNum++;
        } else {
            TempPresetSMMin = 255;
            if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                for (int i = 0; i < 6; i++) {
                    if (TempPresetSMMin > Radio.FMBand[FmIdx].MemSmeter[i]) {
                        TempPresetSMMin = Radio.FMBand[FmIdx].MemSmeter[i];
                        TempPresetSMMinNum = i;
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    if (TempPresetSMMin > Radio.AMBand[AmIdx].MemSmeter[i]) {
                        TempPresetSMMin = Radio.AMBand[AmIdx].MemSmeter[i];
                        TempPresetSMMinNum = i;
                    }
                }
            }
            if (Radio.Smeter > TempPresetSMMin) {
                for (int i = TempPresetSMMinNum; i < 5; i++) {
                    if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                        Radio.FMBand[FmIdx].MemFreq[i] = Radio.FMBand[FmIdx].MemFreq[i + 1];
                        Radio.FMBand[FmIdx].MemSmeter[i] = Radio.FMBand[FmIdx].MemSmeter[i + 1];
                    } else {
                        Radio.AMBand[AmIdx].MemFreq[i] = Radio.AMBand[AmIdx].MemFreq[i + 1];
                        Radio.AMBand[AmIdx].MemSmeter[i] = Radio.AMBand[AmIdx].MemSmeter[i + 1];
                    }
                    if (RDS.getInstance().F_AFEnable > 0 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                        Radio.FMBand[FmIdx].PI[i] = Radio.FMBand[FmIdx].PI[i + 1];
                        Radio.FMBand[FmIdx].MemAFNum[i] = Radio.FMBand[FmIdx].MemAFNum[i + 1];
                        for (int k = 0; k < 8; k++) {
                            Radio.FMBand[FmIdx].MemAFList[i][k] = Radio.FMBand[FmIdx].MemAFList[i + 1][k];
                        }
                    }
                }
                if (Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                    Radio.FMBand[FmIdx].MemFreq[5] = Radio.Freq;
                    Radio.FMBand[FmIdx].MemSmeter[5] = Radio.Smeter;
                } else {
                    Radio.AMBand[AmIdx].MemFreq[5] = Radio.Freq;
                    Radio.AMBand[AmIdx].MemSmeter[5] = Radio.Smeter;
                }
                if (RDS.getInstance().F_AFEnable > 0 && Tuner_Elite.getInstance().FreqInFM(Radio.Freq)) {
                    if (RDSData.getInstance().RDSGetAFNum() > 1) {
                        Radio.FMBand[FmIdx].PI[5] = RDSData.getInstance().RDSGetPI();
                        if (RDSData.getInstance().RDSGetAFNum() > 8) {
                            Radio.FMBand[FmIdx].MemAFNum[5] = 8;
                        } else {
                            Radio.FMBand[FmIdx].MemAFNum[5] = RDSData.getInstance().RDSGetAFNum();
                        }
                        for (int k = 0; k < 8; k++) {
                            Radio.FMBand[FmIdx].MemAFList[5][k] = RDSData.getInstance().RDSGetAF(k);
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
     * Compresses a frequency for the AF list as (pfreq − 8750) / 10, using integer division that
     * truncates toward zero. 10170 and 10175 both give 142, and 8740 gives −1.
     */
    int ChangFreq16BitTo8Bit(int pfreq) {
        int afreq;

        afreq = (pfreq - 8750) / 10;
        return afreq;

    }
}
