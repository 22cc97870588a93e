package com.solvatro.midware.radio_new;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.util.HashMap;
import java.util.Map;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.radio_new.Dab_mw_applilayer.demMCTStatusDef;
import com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef;
import com.solvatro.midware.radio_new.Dab_mw_applilayer.demThreadCtrlDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import static com.solvatro.midware.radio_new.Dab_public.Landscape;
import static com.solvatro.midware.radio_new.Dab_public.mMemoryLandscape;
import android.content.ContentResolver;
import android.provider.Settings;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleList;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demThreadCtrlDef.THREAD_START;
import android.os.Looper;

/**
 * Holds all DAB control state for the process in one instance reached through getInstance. Most
 * state is plain fields read and written by the Proc methods, the event setters and the timer
 * thread, so any new field that a step procedure depends on should be set before the work mode
 * that uses it is entered with SetDabWorkMode.
 */
public class Dab_function {
    /**
     * Integer sub-state numbers for DabLearnProc, which switches on the literal values 0 to 8;
     * they follow the order of demLearnDef and index LearnStatusName for logging, so the three
     * must stay in step.
     */
    public static final int LEARN_END = 8;
    public static final int LEARN_FAIL = 7;
    public static final int LEARN_INIT = 0;
    public static final int LEARN_READ_LANDSCAPE = 6;
    public static final int LEARN_SEND_CMD_FE = 3;
    public static final int LEARN_SEND_TUNE_FREQ = 4;
    public static final int LEARN_TUNE_FREQ_0 = 1;
    public static final int LEARN_WAIT_TUNE_FREQ = 5;
    public static final int LEARN_WAIT_TUNE_FREQ_0 = 2;
    /**
     * Listen sub-state numbers in the same order as demListenModeDef.
     */
    public static final int LM_AGE_MANAGE = 3;
    public static final int LM_CHK_SIGNAL = 2;
    public static final int LM_END = 4;
    public static final int LM_INIT = 0;
    public static final int LM_WAIT_MONITOR_CMD = 1;
    /**
     * Equal to the literal 3 loaded into DabWMTryCounter before each retried command, giving at
     * most three attempts.
     */
    public static final int MAX_TRY_CNT = 3;
    /**
     * Sub-state numbers of DabReconfigProc, which switches on the literal values 0 to 18; each
     * value equals the ordinal of the same name in demReconfgModeDef, and 18 (RECFG_END) is the
     * default branch that returns to listening.
     */
    public static final int RECFG_CHK_SERVICE_DATA = 7;
    public static final int RECFG_CHK_SV_EXIST = 6;
    public static final int RECFG_COMM_ERR = 16;
    public static final int RECFG_END = 18;
    public static final int RECFG_EN_UPDATE_ENSEMBLE = 13;
    public static final int RECFG_EN_WAIT_UPDATE_ENSEMBLE = 14;
    public static final int RECFG_EN_WAIT_UPDATE_LANDSCAPE = 15;
    public static final int RECFG_FAIL = 17;
    public static final int RECFG_GET_SERVICE_DATA = 11;
    public static final int RECFG_INIT = 0;
    public static final int RECFG_SELECT_SERVICE = 9;
    public static final int RECFG_SEND_GET_CURRENT_ENSEMBLE = 2;
    public static final int RECFG_SEND_SERVICE_LIST = 4;
    public static final int RECFG_SLSV_INIT = 8;
    public static final int RECFG_WAIT_GET_CURRENT_ENSEMBLE = 3;
    public static final int RECFG_WAIT_RECFG_OVER = 1;
    public static final int RECFG_WAIT_SELECT_SERVICE = 10;
    public static final int RECFG_WAIT_SERVICE_DATA = 12;
    public static final int RECFG_WAIT_SERVICE_LIST = 5;
    /**
     * Same value as the literal -50 that DabSeekProc and DabLearnProc compare the field strength
     * against; a field strength below it skips the channel without sending a tune command.
     */
    public static final byte SEEK_DAB_FS_THRESHOLD = -50;
    /**
     * Seek sub-states used by name in DabSeekProc; SEEK_STOP (6) is also left in DabSubWorkMode
     * when a seek hands over to tuning, where it doubles as TUNE_FREQ_SEND_GETEID.
     */
    public static final int SEEK_END = 8;
    public static final int SEEK_FAIL = 7;
    public static final int SEEK_INIT = 0;
    public static final int SEEK_SEND_CMD_FE = 3;
    public static final int SEEK_SEND_TUNE_FREQ = 4;
    public static final int SEEK_STOP = 6;
    public static final int SEEK_TUNE_FREQ_0 = 1;
    public static final int SEEK_WAIT_TUNE_FREQ = 5;
    public static final int SEEK_WAIT_TUNE_FREQ_0 = 2;
    /**
     * Select-service sub-states used by name in DabSelServiceProc.
     */
    public static final int SLSV_END = 6;
    public static final int SLSV_FAIL = 5;
    public static final int SLSV_GET_SERVICE_DATA = 3;
    public static final int SLSV_INIT = 0;
    public static final int SLSV_SELECT_SERVICE = 1;
    public static final int SLSV_WAIT_SELECT_SERVICE = 2;
    public static final int SLSV_WAIT_SERVICE_DATA = 4;
    public static final int SMEM_END = 2;
    public static final int SMEM_FAIL = 1;
    public static final int SMEM_INIT = 0;
    /**
     * Ensemble-tune sub-states; DabTuneEnsembleProc switches on the same literal numbers and
     * DabReloadProc declares local copies with equal values, so changing one value here does not
     * change those procedures.
     */
    public static final int TUNE_EN_CHECK_EID = 7;
    public static final int TUNE_EN_CLEAR_LOST_EN = 10;
    public static final int TUNE_EN_END = 22;
    public static final int TUNE_EN_FAIL = 21;
    public static final int TUNE_EN_GET_EN_LABEL = 8;
    public static final int TUNE_EN_GET_SERVICE_DATA = 15;
    public static final int TUNE_EN_INIT = 0;
    public static final int TUNE_EN_SEND_GETEID = 6;
    public static final int TUNE_EN_SEND_SEL_SERVICE = 13;
    public static final int TUNE_EN_SEND_SERVICE_LIST = 11;
    public static final int TUNE_EN_SEND_TUNE_FREQ = 3;
    public static final int TUNE_EN_SEND_TUNE_FREQ_0 = 1;
    public static final int TUNE_EN_UPDATE_ENSEMBLE = 17;
    public static final int TUNE_EN_UPDATE_LANDSCAPE = 19;
    public static final int TUNE_EN_WAIT_DAB_QUALITY = 5;
    public static final int TUNE_EN_WAIT_EN_LABEL = 9;
    public static final int TUNE_EN_WAIT_SEL_SERVICE = 14;
    public static final int TUNE_EN_WAIT_SERVICE_DATA = 16;
    public static final int TUNE_EN_WAIT_SERVICE_LIST = 12;
    public static final int TUNE_EN_WAIT_TUNE_FREQ = 4;
    public static final int TUNE_EN_WAIT_TUNE_FREQ_0 = 2;
    public static final int TUNE_EN_WAIT_UPDATE_ENSEMBLE = 18;
    public static final int TUNE_EN_WAIT_UPDATE_LANDSCAPE = 20;
    /**
     * Frequency-tune sub-states; DabTuneFreqProc switches on the same literal numbers, which also
     * equal the TUNE_EN values step for step.
     */
    public static final int TUNE_FREQ_CHECK_EID = 7;
    public static final int TUNE_FREQ_CLEAR_LOST_EN = 10;
    public static final int TUNE_FREQ_END = 22;
    public static final int TUNE_FREQ_FAIL = 21;
    public static final int TUNE_FREQ_GET_EN_LABEL = 8;
    public static final int TUNE_FREQ_GET_SERVICE_DATA = 15;
    public static final int TUNE_FREQ_INIT = 0;
    public static final int TUNE_FREQ_SEND_GETEID = 6;
    public static final int TUNE_FREQ_SEND_SEL_SERVICE = 13;
    public static final int TUNE_FREQ_SEND_SERVICE_LIST = 11;
    public static final int TUNE_FREQ_SEND_TUNE_FREQ = 3;
    public static final int TUNE_FREQ_SEND_TUNE_FREQ_0 = 1;
    public static final int TUNE_FREQ_UPDATE_ENSEMBLE = 17;
    public static final int TUNE_FREQ_UPDATE_LANDSCAPE = 19;
    public static final int TUNE_FREQ_WAIT_DAB_QUALITY = 5;
    public static final int TUNE_FREQ_WAIT_EN_LABEL = 9;
    public static final int TUNE_FREQ_WAIT_SEL_SERVICE = 14;
    public static final int TUNE_FREQ_WAIT_SERVICE_DATA = 16;
    public static final int TUNE_FREQ_WAIT_SERVICE_LIST = 12;
    public static final int TUNE_FREQ_WAIT_TUNE_FREQ = 4;
    public static final int TUNE_FREQ_WAIT_TUNE_FREQ_0 = 2;
    public static final int TUNE_FREQ_WAIT_UPDATE_ENSEMBLE = 18;
    public static final int TUNE_FREQ_WAIT_UPDATE_LANDSCAPE = 20;
    /**
     * The single instance, created lazily by getInstance.
     */
    public static Dab_function mDab_function;
    /**
     * One toast reused by every showToast call so a new message replaces the text of the old one
     * instead of stacking toasts.
     */
    private static Toast mToast;
    int DabDispMode10msTimer;
    /**
     * Main work mode; DAB_WorkMode_Proc picks the step procedure from it. SetDabWorkMode also
     * resets DabSubWorkMode, while a few places assign this field directly and leave the sub-state
     * as it is.
     */
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    /**
     * Work-mode wait counter decremented by MyThread about every 10 ms and held at 0, so a value N
     * gives a wait of roughly N times 10 ms; for example 6 waits about 60 ms and 600 about 6
     * seconds.
     */
    int DabWorkMode10msTimer;
    /**
     * Cursor of AgeManageThread over the two landscape slots; it persists between calls because
     * ageing spans several steps.
     */
    public int en_idx;
    /**
     * Set when a power-off or a new event arrives while a busy mode runs; SetDabWorkMode clears it
     * on every mode change.
     */
    boolean F_DAB_WorkModeStop_Req;
    /**
     * Count of channels where learning tuned and got a good signal; zero at the end of the channel
     * table leads to DAB_WM_LEARN_NO_FOUND instead of a landscape read.
     */
    int Learned_freq_Nr;
    /**
     * Main-looper Handler created on first use by SelSelServiceEvent or setFreq, so posted work
     * runs on the UI thread.
     */
    Handler handler;
    /**
     * Cursors of UpdateTunedEnInfoThread (ue_) and ReadLandscapeThread (rl_) over ensembles and
     * services; they are fields because each machine advances across many calls.
     */
    int ue_en_idx;
    int ue_sv_idx;
    int rl_en_idx;
    int rl_sv_idx;
    /**
     * Position of DabLearnProc in pFreqChannelTab; it only moves forward and is reset to 0 when
     * learning finishes or the area is initialised.
     */
    int FreqChIdx;
    int FreqChTabLength;
    /**
     * Channel frequency currently probed by learning, taken from pFreqChannelTab.
     */
    int LearnFreq;
    /**
     * DabTuned.Freq captured when learning starts and restored when no channel is learned, because
     * each probe clears DabTuned.
     */
    int LearnStartFreq;
    /**
     * State names indexed by DabSubWorkMode for learn logs; it has nine entries, covering
     * sub-states 0 to 8.
     */
    String[] LearnStatusName;
    /**
     * Maps an EID to a label array whose entry 0 is the ensemble label and whose later entries are
     * service labels, one per service.
     */
    Map<Integer, String[]> MessageList;
    /**
     * Active channel table chosen by DAB_Area_Init; learning, seeking and GetNextFreq all walk it,
     * so it must be set before those run.
     */
    dstrFreqChannelDef[] pFreqChannelTab;
    /**
     * Status array sent with report code 23. Slots seen here: 0 is zeroed on a frequency tune, 1
     * holds the frequency, 2 the service index or -1, 3 a power flag toggled 0/1, 4 and 5
     * work-mode ordinals, 6 the EID and 7 the ECC. It is static, so all instances and callers
     * share it.
     */
    public static int[] InforList = new int[10];
    /**
     * Country whose ordinal indexes DabAreaTab; copied from strDABUser.Country in DAB_Area_Init.
     */
    public static Dab_public.demCountryDef DabCountryIdx;
    /**
     * Power-mode wait counter, decremented by MyThread like the work-mode counter;
     * DabTuneEnsembleProc also borrows it as its 30000-tick bound while updating the landscape.
     */
    int DabPowMode10msTimer = 0;
    /**
     * Nine firmware version values, logged as hex once the version reply has been handled in
     * DAB_PM_ON_WAIT_VER_MSG.
     */
    public int[] DabFirmwareVersion = new int[9];
    /**
     * Requests recorded while the power machine is mid-transition: a power-on request is consumed
     * in DAB_PM_OFF and a power-off request in DAB_PM_ON.
     */
    boolean F_DAB_PowOn_Req = false;
    boolean F_DAB_PowOff_Req = false;
    /**
     * Current power state; it has no initializer here, so it must be assigned before DAB_On,
     * DAB_Off or DAB_PowMode_Proc switch on it, since a switch on a null enum throws
     * NullPointerException.
     */
    public static demPowModeDef DabPowMode;
    /**
     * Landscape position used when tuning an ensemble; set by SetTuneEnEvent and by the end of
     * learning, read by LoadTunedInfoFromLandscape.
     */
    Dab_public.dstrLandscapeIdxDef LandscapeIdx = new Dab_public.dstrLandscapeIdxDef();
    /**
     * Memory slot used by DAB_WM_TUNE_MEMORY; reset to 0 whenever a tune finds its source empty.
     */
    public int DabMemIdx = 0;
    /**
     * Seven memory slots, each allocated in the constructor; index 0 is the one the tune
     * procedures save to.
     */
    public Dab_public.dstrMemDef[] DabMemoryList = new Dab_public.dstrMemDef[7];
    /**
     * The station currently tuned or being tuned; its 255, 65535 and -1 values mark fields that
     * are not known yet.
     */
    public Dab_public.dstrTunedSCDef DabTuned = new Dab_public.dstrTunedSCDef();
    /**
     * Step inside the current work-mode procedure; SetDabWorkMode resets it to 0 and a few callers
     * overwrite it right afterwards to enter a later step.
     */
    public int DabSubWorkMode = 0;
    /**
     * Retry budget for commands that may be repeated, reloaded with 3 before each retried command
     * and counted down on each failure.
     */
    int DabWMTryCounter = 0;
    /**
     * DabTuned.Freq when a seek starts; the seek ends once the next channel wraps round to it.
     */
    int SeekStartFreq;
    int SeekNextFreq;
    /**
     * Number of existing landscape slots, recounted after each ensemble list sync; zero ends a
     * landscape read at once.
     */
    int EnsembleSum = 0;
    demReadLandStatusDef ReadLandStatus = demReadLandStatusDef.RL_INIT;
    demUpdateEnInfoDef UpdateEnStatus = demUpdateEnInfoDef.UE_INIT;
    /**
     * Lowest and highest channel frequencies of the active table, used as wrap targets by
     * GetNextFreq and as the default memory frequency.
     */
    int DabMinFreq;
    int DabMaxFreq;
    Dab_public.dstrDABUserDef strDABUser = new Dab_public.dstrDABUserDef();
    /**
     * Raised whenever visible state changes, for example a power or work mode change, a new
     * ensemble label or a removed ensemble.
     */
    boolean F_DabDisplayReq = false;
    boolean F_DabLandscapeUpdated = false;
    boolean F_DabDlsUpdated = false;
    boolean F_HaveLearnedOne = false;
    /**
     * Current step of AgeManageThread; only reset by a THREAD_START call.
     */
    public demAgeManageStatusDef AgeManageStatus = demAgeManageStatusDef.AGE_INIT;
    /**
     * Band III channel table of 41 entries in ascending frequency order, each pairing a frequency
     * value with a three-character channel label padded with a leading space; GetNextFreq steps
     * through it by index, so order decides seek direction.
     */
    dstrFreqChannelDef[] DabFreqChTabOfEuropeBand3 = {new dstrFreqChannelDef(174928, " 5A"), new dstrFreqChannelDef(176640, " 5B"), new dstrFreqChannelDef(178352, " 5C"), new dstrFreqChannelDef(180064, " 5D"), new dstrFreqChannelDef(181936, " 6A"), new dstrFreqChannelDef(183648, " 6B"), new dstrFreqChannelDef(185360, " 6C"), new dstrFreqChannelDef(187072, " 6D"), new dstrFreqChannelDef(188928, " 7A"), new dstrFreqChannelDef(190640, " 7B"), new dstrFreqChannelDef(192352, " 7C"), new dstrFreqChannelDef(194064, " 7D"), new dstrFreqChannelDef(195936, " 8A"), new dstrFreqChannelDef(197648, " 8B"), new dstrFreqChannelDef(199360, " 8C"), new dstrFreqChannelDef(201072, " 8D"), new dstrFreqChannelDef(202928, " 9A"), new dstrFreqChannelDef(204640, " 9B"), new dstrFreqChannelDef(206352, " 9C"), new dstrFreqChannelDef(208064, " 9D"), new dstrFreqChannelDef(209936, "10A"), new dstrFreqChannelDef(210096, "10N"), new dstrFreqChannelDef(211648, "10B"), new dstrFreqChannelDef(213360, "10C"), new dstrFreqChannelDef(215072, "10D"), new dstrFreqChannelDef(216928, "11A"), new dstrFreqChannelDef(217088, "11N"), new dstrFreqChannelDef(218640, "11B"), new dstrFreqChannelDef(220352, "11C"), new dstrFreqChannelDef(222064, "11D"), new dstrFreqChannelDef(223936, "12A"), new dstrFreqChannelDef(224096, "12N"), new dstrFreqChannelDef(225648, "12B"), new dstrFreqChannelDef(227360, "12C"), new dstrFreqChannelDef(229072, "12D"), new dstrFreqChannelDef(230784, "13A"), new dstrFreqChannelDef(232496, "13B"), new dstrFreqChannelDef(234208, "13C"), new dstrFreqChannelDef(235776, "13D"), new dstrFreqChannelDef(237488, "13E"), new dstrFreqChannelDef(239200, "13F")};
    /**
     * L-band table of one entry; DabAreaTab marks the band as absent with length 0, so
     * DAB_Area_Init never selects it.
     */
    dstrFreqChannelDef[] DabFreqChTabOfEuropeBandL = {new dstrFreqChannelDef(1454672, " LB")};
    /**
     * Area table with a single entry, so DAB_Area_Init works only when DabCountryIdx.ordinal() is
     * 0; higher ordinals index past the end of the array.
     */
    dstrAreaDef[] DabAreaTab = {new dstrAreaDef(true, this.DabFreqChTabOfEuropeBand3, this.DabFreqChTabOfEuropeBand3.length, false, this.DabFreqChTabOfEuropeBandL, 0)};

    /**
     * Steps of AgeManageThread: pick next ensemble, check its frequencies, wait for the clear
     * command, finish.
     */
    enum demAgeManageStatusDef {
        AGE_INIT,
        AGE_CHK_ENSEMBLE,
        AGE_REMOVE_ENSEMBLE,
        AGE_END
    }

    /**
     * Steps of ReadLandscapeThread; RL_FAIL and RL_END are final until a THREAD_START call resets
     * to RL_INIT.
     */
    enum demReadLandStatusDef {
        RL_INIT,
        RL_SEND_ENLIST_CMD,
        RL_WAIT_ENLIST_MSG,
        RL_SEND_ENSEMBLEDATA_CMD,
        RL_WAIT_ENSEMBLEDATA_MSG,
        RL_SEND_SERVICELIST_CMD,
        RL_WAIT_SERVICELIST_MSG,
        RL_SEND_SERVICEDATA_CMD,
        RL_WAIT_SERVICEDATA_MSG,
        RL_FAIL,
        RL_END
    }

    /**
     * Steps of UpdateTunedEnInfoThread; UE_FAIL and UE_END are final until a THREAD_START call.
     */
    enum demUpdateEnInfoDef {
        UE_INIT,
        UE_SEND_ENSEMBLEDATA_CMD,
        UE_WAIT_ENSEMBLEDATA_MSG,
        UE_SEND_SERVICELIST_CMD,
        UE_WAIT_SERVICELIST_MSG,
        UE_SEND_SERVICEDATA_CMD,
        UE_WAIT_SERVICEDATA_MSG,
        UE_FAIL,
        UE_END
    }

    // Counts down the power-mode and work-mode timers.
    public class MyThread extends Thread {
        @Override
        public void run() {
            // Runs forever once the constructor starts it: sleep 10 ms, then lower each counter
            // that is above zero, so the counters stop at 0 and a value N expires after about N
            // passes.
            while (true) {
                SystemClock.sleep(10L);
                if (Dab_function.this.DabPowMode10msTimer > 0) {
                    Dab_function.this.DabPowMode10msTimer--;
                }
                if (Dab_function.this.DabWorkMode10msTimer > 0) {
                    Dab_function.this.DabWorkMode10msTimer--;
                }
            }
        }
    }

    /**
     * One channel entry: a frequency value and its display label.
     */
    class dstrFreqChannelDef {
        int freq;
        String channel;

        dstrFreqChannelDef(int _freq, String _channel) {
            this.freq = _freq;
            this.channel = _channel;
        }
    }

    /**
     * Band tables for one area; each length is stored next to its array so a band can be declared
     * empty (length 0) without removing the array.
     */
    class dstrAreaDef {
        boolean Band3Exist;
        dstrFreqChannelDef[] Band3TabAddr;
        int Band3TabLength;
        boolean BandLExist;
        dstrFreqChannelDef[] BandLTabAddr;
        int BandLTabLength;

        dstrAreaDef(boolean band3Exist, dstrFreqChannelDef[] band3TabAddr, int band3TabLength, boolean bandLExist, dstrFreqChannelDef[] bandLTabAddr, int bandLTabLength) {
            this.Band3Exist = band3Exist;
            this.Band3TabAddr = band3TabAddr;
            this.Band3TabLength = band3TabLength;
            this.BandLExist = bandLExist;
            this.BandLTabAddr = bandLTabAddr;
            this.BandLTabLength = bandLTabLength;
        }
    }

    /**
     * Joins four bytes big-endian into an int. For example the bytes 0x00, 0x02, 0xAB, 0x50 give
     * 0x0002AB50, which is 174928, the first Band III table entry; a first byte of 0x80 or more
     * yields a negative int.
     */
    public static int GetU32Data(int byte0, int byte1, int byte2, int byte3) {
        StringBuilder sb = new StringBuilder();
        sb.append("byte0 = ");
        // Each input is masked to 0..255 so that a sign-extended byte such as -1 contributes 0xFF
        // rather than setting all higher bits.
        int masked0 = byte0 & 255;
        sb.append(Util.byte2HexString((byte) masked0));
        sb.append(",byte1 = ");
        int masked1 = byte1 & 255;
        sb.append(Util.byte2HexString((byte) masked1));
        sb.append(",byte2 = ");
        int masked2 = byte2 & 255;
        sb.append(Util.byte2HexString((byte) masked2));
        sb.append(",byte3 = ");
        int masked3 = byte3 & 255;
        sb.append(Util.byte2HexString((byte) masked3));
        Log.i("GetU32Data", sb.toString());
        int returnValue = (masked0 << 24) | (masked1 << 16) | (masked2 << 8) | masked3;
        // The result is split back into bytes only to log it as hex; the returned value is the int
        // built on the line above.
        byte returnValue_byte0 = (byte) (returnValue >> 24);
        byte returnValue_byte1 = (byte) (returnValue >> 16);
        byte returnValue_byte2 = (byte) (returnValue >> 8);
        byte returnValue_byte3 = (byte) returnValue;
        byte[] returnValue_byte_array = {returnValue_byte0, returnValue_byte1, returnValue_byte2, returnValue_byte3};
        StringBuilder sb2 = new StringBuilder();
        sb2.append("returnValue = ");
        sb2.append(Util.bytes2HexString(returnValue_byte_array, returnValue_byte_array.length));
        Log.i("GetU32Data", sb2.toString());
        return returnValue;
    }

    /**
     * Formats the low 8 bits as two uppercase hex digits, for example 10 gives "0A" and -1 gives
     * "FF".
     */
    private String SwitchByteToHex(int value) {
        String hex = Integer.toHexString(value & 255);
        String paddedHex = hex;
        // Integer.toHexString drops the leading zero of values below 16, so one digit is padded to
        // two.
        if (hex.length() == 1) {
            paddedHex = "0" + hex;
        }
        return paddedHex.toUpperCase();
    }

    // Removes ensembles whose frequencies have all gone unreceived for too long.
    demAgeManageStatusDef AgeManageThread(Dab_mw_applilayer.demThreadCtrlDef TCtrl) {
        boolean noEnsembleLeft;
        // A THREAD_START call restarts the pass from the first slot; any other control value
        // continues from the saved step.
        if (TCtrl == Dab_mw_applilayer.demThreadCtrlDef.THREAD_START) {
            this.AgeManageStatus = demAgeManageStatusDef.AGE_INIT;
        }
        // Read once per step so every frequency of one ensemble is compared with the same time, in
        // milliseconds since boot.
        long DabCurMinuteCnt = DAB_GetMinuteCnt();
        switch (this.AgeManageStatus) {
            // This step only resets the cursor; the first ensemble is checked on the next call.
            case AGE_INIT:
                this.AgeManageStatus = demAgeManageStatusDef.AGE_CHK_ENSEMBLE;
                this.en_idx = 0;
                break;
            // Checks one existing ensemble per call: if any of its frequencies counts as alive it
            // moves on, otherwise it starts removing that ensemble.
            case AGE_CHK_ENSEMBLE:
                while (true) {
                    // The scan starts at the current cursor and stops at the first existing slot;
                    // reaching index 2 means every remaining slot is empty and the pass ends.
                    if (this.en_idx >= 2) {
                        noEnsembleLeft = true;
                        break;
                    } else if (Dab_public.Landscape[this.en_idx].Exist) {
                        noEnsembleLeft = false;
                        break;
                    } else {
                        this.en_idx++;
                    }
                }
                if (noEnsembleLeft) {
                    this.AgeManageStatus = demAgeManageStatusDef.AGE_END;
                } else {
                    // Set when at least one frequency keeps the ensemble; a Freq of 0 marks an
                    // empty table entry and never counts.
                    boolean bFindABady = false;
                    int freq_idx = 0;
                    while (freq_idx < 4) {
                        if (Dab_public.Landscape[this.en_idx].FreqTable[freq_idx].Freq != 0) {
                            long aging_minute = Dab_public.Landscape[this.en_idx].FreqTable[freq_idx].FirstNotFound;
                            // A stamp not before now keeps the ensemble, as does a gap now minus
                            // stamp below 1928261632. With the -1 found marker the gap is now plus
                            // 1, so a found frequency keeps its ensemble while elapsedRealtime
                            // stays under that figure.
                            if (aging_minute >= DabCurMinuteCnt) {
                                bFindABady = true;
                            } else if (DabCurMinuteCnt - aging_minute < 1928261632L) {
                                bFindABady = true;
                            }
                        }
                        if (bFindABady) {
                            break;
                        }
                        freq_idx++;
                    }
                    // An alive ensemble only advances the cursor; the next call checks the
                    // following slot.
                    if (bFindABady) {
                        this.en_idx++;
                    } else {
                        Log.i("ReadLandscapeThread", "222222222222222222222");
                        Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
                        Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
                        // Exist is cleared before the device clear is sent, so other readers skip
                        // this slot at once while the command is still pending.
                        Dab_public.Landscape[this.en_idx].Exist = false;
                        int _ECC = Dab_public.Landscape[this.en_idx].ECC;
                        int _EID = Dab_public.Landscape[this.en_idx].EID;
                        // The ensemble parameters are loaded into CmdParameter first, because the
                        // clear command below takes CmdParameter as its argument.
                        Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(_ECC, _EID);
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClrEnsembleData, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                        this.AgeManageStatus = demAgeManageStatusDef.AGE_REMOVE_ENSEMBLE;
                    }
                }
                break;
            // Polls the clear command. The switch uses the ordinal of the returned status: ordinal
            // 1 also flags landscape and display as changed, ordinals 2, 3, 5, 6 and 7 just move
            // on, and any other ordinal stays here and polls again.
            case AGE_REMOVE_ENSEMBLE:
                int ret_clrens = Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClrEnsembleData, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN).ordinal();
                switch (ret_clrens) {
                    case 1:
                        this.en_idx++;
                        this.AgeManageStatus = demAgeManageStatusDef.AGE_CHK_ENSEMBLE;
                        this.F_DabLandscapeUpdated = true;
                        this.F_DabDisplayReq = true;
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                        this.en_idx++;
                        this.AgeManageStatus = demAgeManageStatusDef.AGE_CHK_ENSEMBLE;
                        break;
                }
        }
        return this.AgeManageStatus;
    }

    /**
     * The method is synchronized and also re-checks inside a class lock, so only the first caller
     * constructs the instance.
     */
    public static synchronized Dab_function getInstance() {
        if (mDab_function == null) {
            synchronized (Dab_function.class) {
                if (mDab_function == null) {
                    mDab_function = new Dab_function();
                }
            }
        }
        return mDab_function;
    }

    /**
     * Allocates the two shared landscape slots, the two memory-landscape slots and the seven
     * memory entries, then starts the timer thread. Every construction replaces the Dab_public
     * entries and starts another timer thread, so creation should go through getInstance.
     */
    Dab_function() {
        this.ReadLandStatus = demReadLandStatusDef.RL_INIT;
        this.UpdateEnStatus = demUpdateEnInfoDef.UE_INIT;
        this.LearnStatusName = new String[]{"LEARN_INIT", "LEARN_TUNE_FREQ_0", "LEARN_WAIT_TUNE_FREQ_0", "LEARN_SEND_CMD_FE", "LEARN_SEND_TUNE_FREQ", "LEARN_WAIT_TUNE_FREQ", "LEARN_READ_LANDSCAPE", "LEARN_FAIL", "LEARN_END"};
        this.MessageList = new HashMap<>();
        Dab_public.Landscape[0] = new Dab_public.dstrLandscapeDef();
        Dab_public.Landscape[1] = new Dab_public.dstrLandscapeDef();
        Dab_public.mMemoryLandscape[0] = new Dab_public.dstrLandscapeDef();
        Dab_public.mMemoryLandscape[1] = new Dab_public.dstrLandscapeDef();
        for (int Idx = 0; Idx < 7; Idx++) {
            this.DabMemoryList[Idx] = new Dab_public.dstrMemDef();
        }
        new MyThread().start();
    }

    /**
     * Keeps one Toast: the first call builds it with the given context, later calls only change
     * text and duration before showing it again.
     */
    public static void showToast(Context context, String toastMsg, int duration) {
        Log.i("445566", "== showToast ==");
        Toast toast = mToast;
        if (toast == null) {
            mToast = Toast.makeText(context, toastMsg, duration);
        } else {
            toast.setText(toastMsg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * Returns the index in the four-entry frequency table of land_idx that holds freq, adding freq
     * if absent. A new entry gets FirstNotFound -1 and new_flag 1, which protects it from being
     * replaced again until ResetNewFreqFlag runs.
     */
    int AppendFreq(int land_idx , int freq)
    {
        int i,idx = 0;
        int MinNotFoundTime;
        long min_not_found;
        Dab_public.dstrEnFreqTabDef[] pFreqTab =  Dab_public.Landscape[land_idx].FreqTable;
        // Tracks the entry with the smallest FirstNotFound while scanning for a free entry; the
        // scan covers only the entries before the first free one.
        min_not_found = pFreqTab[0].FirstNotFound;
        MinNotFoundTime 	= 0;
        // An existing entry is returned unchanged, so calling twice with the same frequency does
        // not touch its stamps.
        for(i=0;i<4;i++)
        {
            if(pFreqTab[i].Freq == freq)
            {
                return i;
            }
        }
        for(i=0;i<4;i++)
        {
            // A Freq of 0 marks a free entry; the first one found takes the new frequency.
            if(pFreqTab[i].Freq == 0)
            {
                pFreqTab[i].Freq			= freq;
                pFreqTab[i].FirstNotFound 	= -1L;
                pFreqTab[i].new_flag		= 1;
                idx = i;
                break;
            }
            if(pFreqTab[i].FirstNotFound < min_not_found)
            {
                min_not_found	= pFreqTab[i].FirstNotFound;
                MinNotFoundTime = i;
            }
        }

        // i equals 4 only when the loop ran to its end without a free entry, so the table is full
        // and an entry has to be replaced.
        if(i==4)
        {
            // An entry is replaced by age only when its stamp is below -1; stamps written in this
            // class are -1 or an elapsedRealtime value, so the usual path is the new_flag scan
            // below.
            if(min_not_found < -1L)
            {
                pFreqTab[MinNotFoundTime].Freq			= freq;
                pFreqTab[MinNotFoundTime].FirstNotFound 	= -1L;
                pFreqTab[MinNotFoundTime].new_flag		= 1;
                idx = MinNotFoundTime;
            }
            else
            {
                // Replaces the first entry not added during the current read. For example, after
                // ResetNewFreqFlag a full table {A, B, C, D} given E becomes {E, B, C, D}; a
                // second new F then replaces B because E now has new_flag 1.
                for(i=0;i<4;i++)
                {
                    if(pFreqTab[i].new_flag == 0)
                    {
                        pFreqTab[i].Freq			= freq;
                        pFreqTab[i].FirstNotFound 	= -1L;
                        pFreqTab[i].new_flag		= 1;
                        idx = i;
                        break;
                    }
                }
                // Every entry was added during the current read, so entry 0 is overwritten.
                if(i==4)
                {
                    pFreqTab[0].Freq			= freq;
                    pFreqTab[0].FirstNotFound 	= -1L;
                    pFreqTab[0].new_flag		= 1;
                    idx = 0;
                }
            }
        }

        return idx;
    }

    /**
     * Returns true when the tuned secondary component has not been seen for too long, so the tune
     * procedures fall back to component 0 before selecting.
     */
    boolean ChkAgeingOfSecondComponent()
    {
        int en_idx = DabTuned.LandIdx.EnIdx;

        // No tuned ensemble, so nothing can be aged.
        if(en_idx == 0xff)  return false;
        int serviceIdx = DabTuned.ServiceIdx;
        int serviceCompIdx = DabTuned.ComponentIdx;

        // DabTuned.ServiceIdx and ComponentIdx are used directly as indexes, so they must be valid
        // for this landscape slot when the method is called.
        long LastFound	= Dab_public.Landscape[en_idx].ServiceList[serviceIdx].ComponentList[serviceCompIdx].LastFound;
        long time = DAB_GetMinuteCnt();
        // A LastFound not before now counts as fresh.
        if(LastFound >= time)
        {
            return false;
        }
        else
        {
            // The gap is compared in the same millisecond units as DAB_GetMinuteCnt.
            if((time - LastFound) > 432000000L)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Reacts to an auto notification of type 1 by switching between listening and no-signal, using
     * the low three bits of buffer byte 15: all three set counts as signal present.
     */
    void ChkDabSignalQuality()
    {
        if(   Dab_mw_applilayer.getInstance().ChkAutoNoti
                      (1) == Dab_mw_applilayer.demMsgStatusDef.MSG_AUTONOTI)
        {
            // Example: a byte of 0x05 masks to 0x05, not 0x07, so a listening tuner drops to no
            // signal; 0x0F masks to 0x07 and counts as signal.
            if((Dab_driver.getInstance().MW_Data.Message_Buffer[15] & 0x07) != 0x07)
            {
                // DabWorkMode is assigned directly, so DabSubWorkMode and the stop request are
                // left as they are, unlike a SetDabWorkMode call.
                if(DabWorkMode == demWorkModeDef.DAB_WM_LISTEN)
                {
                    DabWorkMode = demWorkModeDef.DAB_WM_NO_SIGNAL;
                    // Every landscape entry on the lost frequency gets a FirstNotFound stamp,
                    // starting its age.
                    SetAgeingParaToAllSameFreq(DabTuned.Freq);
                    F_DabDisplayReq = true;
                    Dab_mw_applilayer.getInstance().Init_MWData();
                }
            }
            else
            {
                if(DabWorkMode == demWorkModeDef.DAB_WM_NO_SIGNAL)
                {
                    // && binds tighter than ||, so this reads (ECC 0xff and EID 0xffff) or
                    // ServiceID -1, the cleared values from InitDabTunedParameter; with no known
                    // ensemble or service a fresh frequency tune runs instead of resuming
                    // listening.
                    if(DabTuned.ECC ==0xff && DabTuned.EID ==0xffff|| DabTuned.ServiceID == -1)
                    {
                        SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                    }
                    else
                    {
                        // The known station is resumed and its ageing stamps are reset as found.
                        DabWorkMode = demWorkModeDef.DAB_WM_LISTEN;
                        F_DabDisplayReq = true;
                        ResetAgeingParaOfTuned();
                    }
                    Dab_mw_applilayer.getInstance().Init_MWData();
                }
            }
        }

    }
    /**
     * True only when the tuned ensemble index is 0 or 1, that slot exists and its ECC and EID
     * equal those of DabTuned; UpdateTunedEnsembleToList writes into the slot only under this
     * check.
     */
    boolean ChkEnsembleSame()
    {
        int enIdx = DabTuned.LandIdx.EnIdx;
        Log.i("Dab_fragment", "en_idx = " + enIdx);
        if ((enIdx != 0xff) && (enIdx < 2)) {
            Log.i("Dab_fragment", "Landscape[" + enIdx + "].Exist = " + Dab_public.Landscape[enIdx].Exist);
            Log.i("Dab_fragment", "DabTuned.ECC = " + DabTuned.ECC);
            Log.i("Dab_fragment", "DabTuned.EID = " + DabTuned.EID);
            Log.i("Dab_fragment", "Landscape[" + enIdx + "].ECC = " + Dab_public.Landscape[enIdx].ECC);
            Log.i("Dab_fragment", "Landscape[" + enIdx + "].EID = " + Dab_public.Landscape[enIdx].EID);

            if (!Dab_public.Landscape[enIdx].Exist) {
                return false;
            } else if (DabTuned.ECC != Dab_public.Landscape[enIdx].ECC) {
                return false;
            } else if (DabTuned.EID != Dab_public.Landscape[enIdx].EID) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
    /**
     * A type-2 auto notification starts the reconfiguration procedure from its first step.
     */
    void ChkReconfigInfo()
    {
        if(Dab_mw_applilayer.getInstance().ChkAutoNoti
                (2)== Dab_mw_applilayer.demMsgStatusDef.MSG_AUTONOTI)
        {
            SetDabWorkMode(demWorkModeDef.DAB_WM_RECONFIG);
            Dab_mw_applilayer.getInstance().Init_MWData();
        }
    }
    /**
     * Returns a new index clamped to what the landscape holds; pDef itself is never changed. If
     * its ensemble is gone, the previous station is tried, then the next one, else an empty index
     * with EnIdx 0xff.
     */
    Dab_public.dstrLandscapeIdxDef  ChkStationIdx( Dab_public.dstrLandscapeIdxDef pDef)
    {
        int enIdx_temp, serviceIdx_temp, compIdx_temp;
        // The result always gets FreqIdx 0, whatever pDef carried.
        Dab_public.dstrLandscapeIdxDef def = new Dab_public.dstrLandscapeIdxDef();

        enIdx_temp = pDef.EnIdx;
        serviceIdx_temp = pDef.ServiceIdx;
        compIdx_temp = pDef.CompIdx;

        def.EnIdx = enIdx_temp;
        def.ServiceIdx = serviceIdx_temp;
        def.CompIdx = compIdx_temp;
        def.FreqIdx = 0;
        if (pDef.EnIdx == 0xff)//没有数据库则返回空
        {
            return def;
        } else//有台，就保证index是在有台范围之内的
        {
            // The requested ensemble slot was removed since the index was taken.
            if (!Dab_public.Landscape[enIdx_temp].Exist) {
                def = GetPrevStationIdx(pDef);
                if (def.EnIdx != 0xff) {
                    return def;
                }
                def = GetNextStationIdx(pDef);

                if (def.EnIdx != 0xff) {
                    return def;
                }
                else//这种时候返回空
                {
                    def.EnIdx = 0xff;
                    def.ServiceIdx = 0;
                    def.CompIdx = 0;
                    return def;
                }
            }
            else//判断有台数量
            {
                // Example: with ServiceSum 5 a ServiceIdx of 9 becomes 4.
                int serviceSum = Dab_public.Landscape[enIdx_temp].ServiceSum - 1;
                if (serviceIdx_temp > serviceSum) {
                    serviceIdx_temp = serviceSum;
                }

                // A service with zero or one component always maps to component 0; otherwise
                // CompIdx is clamped to ComponentNumber minus 1.
                if (Dab_public.Landscape[enIdx_temp].ServiceList[serviceIdx_temp].ComponentNumber <= 1)//无子通道
                {
                    compIdx_temp = 0;
                } else {
                    int compSum = Dab_public.Landscape[enIdx_temp].ServiceList[serviceIdx_temp].ComponentNumber - 1;
                    if (compIdx_temp > compSum)//子通道
                    {
                        compIdx_temp = compSum;
                    }
                }
            }
        }
        def.EnIdx = enIdx_temp;
        def.ServiceIdx = serviceIdx_temp;
        def.CompIdx = compIdx_temp;
        return def;
    }
    /**
     * Busy modes are the long searches and the reconfiguration; events arriving in them raise
     * F_DAB_WorkModeStop_Req instead of acting.
     */
    boolean ChkWorkModeInBusy()
    {

        switch(DabWorkMode) {
            case DAB_WM_LEARN:
            case DAB_WM_SEEKUP:
            case DAB_WM_SEEKDN:
            case DAB_WM_SERCH:
            case DAB_WM_RECONFIG:
                return true;
            default:
                return false;

        }
    }
    /**
     * Idle modes accept new events such as tune, seek, learn and memory load. ENSEMBLE_EMPTY,
     * MEMORY_EMPTY, NONE and RELOAD are in none of the three lists, so such events are ignored
     * while they last.
     */
    public boolean ChkWorkModeInIdle()
    {

        switch (DabWorkMode) {
            case DAB_WM_IDLE:
            case DAB_WM_LISTEN:
            case DAB_WM_NO_SIGNAL:
            case DAB_WM_LEARN_NO_FOUND:
            case DAB_WM_SEEK_NO_FOUND:
            case DAB_WM_SV_NOTFOUND:
            case DAB_WM_SAVEMEM:
            case DAB_WM_EID_ERR:
            case DAB_WM_COMMUNICATION_ERROR:
                return true;
            default:
                return false;
        }
    }
    /**
     * Modes in which a tune is being carried out; these count neither as idle nor as busy, so
     * memory loads and tunes requested during them are dropped.
     */
    boolean ChkWorkModeInTune()
    {
        switch (DabWorkMode) {
            case DAB_WM_TUNE_ENSEMBLE:
            case DAB_WM_TUNE_MEMORY:
            case DAB_WM_TUNE_FREQ:
            case DAB_WM_SELECT_SERVICE:
                return true;
            default:
                return false;
        }
    }
    /**
     * Clears the device database and reports whether it answered MCT_RESP_OK. It blocks for about
     * 100 ms plus up to eight polls 200 ms apart, roughly 1.7 s at worst, so it must not run on
     * the UI thread.
     */
    boolean ClearLandscapeDatabase()
    {
        Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Landscape(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClearDatabase,132,Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
        SystemClock.sleep(100L);
        // Each poll uses THREAD_RUN on the command started just above; the loop returns at the
        // first OK reply.
        for(int i=0;i<8;i++)
        {
            Log.i("", "data(Dab) = ClearLandscapeDatabase|i = " + i);
            if(Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Landscape(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClearDatabase,132,Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)
                    == Dab_mw_applilayer.demMCTStatusDef.MCT_RESP_OK)
            {
                return  true;
            }
            SystemClock.sleep(200L);
        }
        return false;
    }
    /**
     * Selects the channel table for the user's country: Band III when enabled, else the L-band
     * table. Min and max come from the table ends, 174928 and 239200 for Band III, and the memory
     * list is reset with the new minimum.
     */
    public void DAB_Area_Init()
    {
        // strDABUser.Country must be set; its ordinal indexes DabAreaTab, which has one entry.
        DabCountryIdx = strDABUser.Country;
        strDABUser.Band3 = DabAreaTab[DabCountryIdx.ordinal()].Band3Exist;
        strDABUser.BandL = DabAreaTab[DabCountryIdx.ordinal()].BandLExist;
        if(strDABUser.Band3)
        {
            pFreqChannelTab = DabAreaTab[DabCountryIdx.ordinal()].Band3TabAddr;
            FreqChTabLength = DabAreaTab[DabCountryIdx.ordinal()].Band3TabLength;
        }
        else
        {
            pFreqChannelTab = DabAreaTab[DabCountryIdx.ordinal()].BandLTabAddr;
            FreqChTabLength = DabAreaTab[DabCountryIdx.ordinal()].BandLTabLength;
        }
        // DabMinFreq must be set before InitMemoryList runs, because every memory slot takes it as
        // its frequency.
        DabMinFreq = pFreqChannelTab[0].freq;
        DabMaxFreq = pFreqChannelTab[FreqChTabLength-1].freq;
        FreqChIdx = 0;
        // An exception from InitMemoryList is logged and dropped, leaving the band fields set
        // above.
        try {
            InitMemoryList();
        } catch (Exception e) {
            Log.i("xxxx555", "Exception e =" + e.getMessage());

        }
    }
    /**
     * Returns milliseconds since boot from SystemClock.elapsedRealtime, not minutes; every
     * FirstNotFound and LastFound stamp and every ageing threshold in this class uses this unit.
     */
    long DAB_GetMinuteCnt()
    {
        return  SystemClock.elapsedRealtime();
    }

    /**
     * Requests power-off. During power-up the request is only recorded and taken up in DAB_PM_ON;
     * from DAB_PM_ON or DAB_PM_ON_FAIL the power machine moves to DAB_PM_OFF_REQ at once.
     */
    public void DAB_Off()
    {
        switch(DabPowMode)
        {
            // Power-up states: the request is stored so the start sequence is not cut short.
            case DAB_PM_ON_REQ:
            case DAB_PM_ON_WAIT_RESET:
            case DAB_PM_ON_SEND_POWON_CMD:
            case DAB_PM_ON_WAIT_POWON_MSG:
            case DAB_PM_ON_SEND_VERSION_CMD:
            case DAB_PM_ON_WAIT_VER_MSG:
                F_DAB_PowOff_Req = true;
                break;
            // No break here: after switching to DAB_PM_OFF_REQ the code falls into the group below
            // and also cancels any pending power-on request.
            case DAB_PM_ON:
            case DAB_PM_ON_FAIL:
                DabPowMode = demPowModeDef.DAB_PM_OFF_REQ;
                F_DabDisplayReq = true;
            case DAB_PM_OFF_REQ:			//0x08
            case DAB_PM_OFF_WAIT_WORKMODE_IDLE:	//0x09
            case DAB_PM_OFF_SEND_POWOFF_CMD:
            case DAB_PM_OFF_WAIT_POWOFF_MSG:
            case DAB_PM_OFF_FAIL:
            case DAB_PM_OFF:
                F_DAB_PowOn_Req = false;
                break;
            default:break;
        }
    }
    /**
     * Requests power-on. While already on or powering up it only cancels a pending power-off;
     * while powering down it records the request, which DAB_PM_OFF picks up once power-off
     * completes.
     */
    public void DAB_On()
    {
        switch(DabPowMode)
        {
            case DAB_PM_ON_REQ:			//0x00
            case DAB_PM_ON_WAIT_RESET:			//0x01
            case DAB_PM_ON_SEND_POWON_CMD:
            case DAB_PM_ON_WAIT_POWON_MSG:
            case DAB_PM_ON_SEND_VERSION_CMD:
            case DAB_PM_ON_WAIT_VER_MSG:
            case DAB_PM_ON_FAIL:
            case DAB_PM_ON:
                F_DAB_PowOff_Req = false;
                break;
            // Power-down states: the request waits until DAB_PM_OFF is reached.
            case DAB_PM_OFF_REQ:				//0x08
            case DAB_PM_OFF_WAIT_WORKMODE_IDLE:				//0x09
            case DAB_PM_OFF_SEND_POWOFF_CMD:
            case DAB_PM_OFF_WAIT_POWOFF_MSG:
            case DAB_PM_OFF_FAIL:
                F_DAB_PowOn_Req = true;
                break;
            // Only the fully-off state restarts the tuner (whose startup powers DAB) and asks for a redraw.
            case DAB_PM_OFF		:
                DigtalRadio.getInstance().Radio.WorkMode = 48;
                TunerStar.getInstance().Tuner.WorkMode = 1;
                F_DAB_PowOff_Req = false;
                F_DabDisplayReq = true;
                break;
            default:break;
        }
    }
    /**
     * Powers the hardware off through Dab_user and clears both pending requests and the power
     * timer; DabPowMode itself is left unchanged.
     */
    void DAB_PowMode_Init()
    {


        Dab_user.getInstance().DAB_Power_Off();
		F_DAB_PowOn_Req 		= false;
		F_DAB_PowOff_Req 		= false;
		DabPowMode10msTimer 	= 0;
    }

    /**
     * Advances the power machine by one step. Power-up runs ON_REQ, WAIT_RESET, SEND_POWON_CMD,
     * WAIT_POWON_MSG, SEND_VERSION_CMD, WAIT_VER_MSG, SET/WAIT_AUTONOTI, SET/WAIT_AUTODLS,
     * READ/WAIT_LANDSCAPE and ends in DAB_PM_ON; power-down runs OFF_REQ, WAIT_WORKMODE_IDLE,
     * SEND_POWOFF_CMD, WAIT_POWOFF_MSG, OFF_SET and ends in DAB_PM_OFF.
     */
    public void DAB_PowMode_Proc() {
        // Locks the same object as DAB_WorkMode_Proc, so a power step and a work step never run at
        // the same time.
        synchronized (this) {
            switch (DabPowMode) {
                case DAB_PM_ON_REQ:
                    Log.i("JniDab11", "==DAB_PM_ON_REQ==");
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_REQ|DabPowMode10msTimer = " + DabPowMode10msTimer);
                    // Powers the chip and initialises SPI, then allows about 110 ms (11 ticks)
                    // before the next step.
                    if (DabPowMode10msTimer == 0) {
                        Dab_user.getInstance().DAB_Power_On();
                        Dab_user.getInstance().DAB_SPI_Init();

                        DabPowMode10msTimer = 11;

                        DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_RESET;

                        Log.i("JniDab11", "==DAB_PM_ON_REQ|DabPowMode = " + DabPowMode);
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_WAIT_RESET:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_RESET==");
                    Log.i("DAB_PowMode_Proc", "DabPowMode10msTimer =" + DabPowMode10msTimer);
                    // After the reset wait, a further 100 ticks, about one second, pass before the
                    // power-up command is sent.
                    if (DabPowMode10msTimer == 0) {
                        DabPowMode = demPowModeDef.DAB_PM_ON_SEND_POWON_CMD;
                        DabPowMode10msTimer = 100;
                    }
                    break;

                case DAB_PM_ON_SEND_POWON_CMD:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_SEND_POWON_CMD==");
                    Log.i("DAB_PowMode_Proc", "DabPowMode10msTimer =" + DabPowMode10msTimer);
                    if (DabPowMode10msTimer == 0) {
                        // The command is only started here; the next state polls it with
                        // THREAD_RUN.
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Up(demMWCmdIdxDef.MW_CMD_POW_UP, 8, demThreadCtrlDef.THREAD_START);
                        DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_POWON_MSG;
                        // About 12 seconds (1200 ticks) are allowed for the power-up reply.
                        DabPowMode10msTimer = 1200;
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_WAIT_POWON_MSG:
                    // MCT_RESP_NODATA counts as success here as well as OK; any other status keeps
                    // polling until the 1200-tick timer runs out.
                    demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Up(demMWCmdIdxDef.MW_CMD_POW_UP, 8, demThreadCtrlDef.THREAD_RUN);
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG==|mDemMCTStatusDef =" + mDemMCTStatusDef);

                    switch (mDemMCTStatusDef) {
                        case MCT_RESP_OK:
                        case MCT_RESP_NODATA:
                            Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG==|MCT_RESP_OK|MCT_RESP_NODATA==");
                            DabPowMode = demPowModeDef.DAB_PM_ON_SEND_VERSION_CMD;
                            DabPowMode10msTimer = 100;
                            break;

                        default:
                            // 超时仍未收到上电应答则判定失败
                            if (DabPowMode10msTimer == 0) {
                                DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                                F_DabDisplayReq = true;
                            }
                            break;
                    }

                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG|**********************************************"
                            + "|" + "mDemMCTStatusDef = " + mDemMCTStatusDef);
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG|**********************************************"
                            + "|" + "DabPowMode10msTimer = " + DabPowMode10msTimer);

                    break;

                case DAB_PM_ON_SEND_VERSION_CMD: // 发送版本号命令
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_SEND_VERSION_CMD==");
                    // Waits out the 100 ticks set after the power-up reply before asking for the
                    // version.
                    if (DabPowMode10msTimer == 0) {
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Version(demMWCmdIdxDef.MW_CMD_VER, demThreadCtrlDef.THREAD_START);
                        DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_VER_MSG;
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_WAIT_VER_MSG: // 检测是收到发送的版本号的信息
                    mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Version(demMWCmdIdxDef.MW_CMD_VER, demThreadCtrlDef.THREAD_RUN);
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_VER_MSG==" + mDemMCTStatusDef);
                    // Only MCT_RESP_OK moves on; every other status polls again, and this state
                    // has no timeout.
                    switch (mDemMCTStatusDef) {
                        case MCT_RESP_OK:
                            Dab_mw_applilayer.getInstance().ExtractVerInfo();
                            Log.i("DAB_PowMode_Proc", "FirmwareVersion is "
                                    + Util.bytes2HexString(getInstance().DabFirmwareVersion, getInstance().DabFirmwareVersion.length));
                            DabPowMode = demPowModeDef.DAB_PM_ON_SET_AUTONOTI;// 开始注册主机通知
                            F_DabDisplayReq = true;
                            break;
                        default:
                            // do nothing
                            break;
                    }
                    break;

                // The machine stays here; only DAB_Off leaves this state, by moving to
                // DAB_PM_OFF_REQ.
                case DAB_PM_ON_FAIL:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_FAIL==");
                    break;

                case DAB_PM_ON:
                    // Reports and resets the radio to DAB only on the 0-to-1 edge, so staying in
                    // DAB_PM_ON does not repeat them every call.
                    if (InforList[3] == 0) {
                        InforList[3] = 1;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        TunerStar.getInstance().resetRadio();
                    }
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON==");
                    Log.i("DAB_PowMode_Proc", "F_DAB_PowOff_Req =" + F_DAB_PowOff_Req);
                    // A power-off recorded during power-up is taken up here, once the machine is
                    // fully on.
                    if (F_DAB_PowOff_Req) {
                        F_DAB_PowOff_Req = false;
                        DabPowMode = demPowModeDef.DAB_PM_OFF_REQ;
                        F_DabDisplayReq = true;
                    }
                    DigtalRadio.getInstance().RemoveRadioHandler();
                    break;

                // Power-off goes ahead at once in an idle mode; otherwise the stop request is
                // raised and up to 300 ticks, about 3 seconds, are allowed for the work mode to
                // become idle.
                case DAB_PM_OFF_REQ:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_REQ==");
                    if (ChkWorkModeInIdle()) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD;
                    } else {
                        F_DAB_WorkModeStop_Req = true;
                        DabPowMode = demPowModeDef.DAB_PM_OFF_WAIT_WORKMODE_IDLE;
                        DabPowMode10msTimer = 300;
                    }
                    break;

                case DAB_PM_OFF_WAIT_WORKMODE_IDLE:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_WAIT_WORKMODE_IDLE==");
                    // After the 300 ticks, power-off goes ahead even if the work mode never became
                    // idle.
                    if (DabPowMode10msTimer == 0) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD;
                    } else if (ChkWorkModeInIdle()) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD;
                    }
                    break;

                case DAB_PM_OFF_SEND_POWOFF_CMD:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_SEND_POWOFF_CMD==");
                    // Sends the power-down command and allows about 3 seconds (300 ticks) for its
                    // reply.
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Down(demMWCmdIdxDef.MW_CMD_POW_DN, 4, demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_OFF_WAIT_POWOFF_MSG;
                    DabPowMode10msTimer = 300;
                    break;

                case DAB_PM_OFF_WAIT_POWOFF_MSG:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_WAIT_POWOFF_MSG==");
                    demMCTStatusDef mDemMCTStatusDefTmp = Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Down(demMWCmdIdxDef.MW_CMD_POW_DN, 4, demThreadCtrlDef
                            .THREAD_RUN);
                    Log.i("DAB_PowMode_Proc", "Power_Down_Resullt = " + mDemMCTStatusDefTmp);
                    Log.i("DAB_PowMode_Proc", "DabPowMode10msTimer = " + DabPowMode10msTimer);
                    // An OK reply moves on and sets 50 ticks, which also keeps the timeout test
                    // below from firing in the same call.
                    switch (mDemMCTStatusDefTmp) {
                        case MCT_RESP_OK:
                            DabPowMode = demPowModeDef.DAB_PM_OFF_SET;
                            DabPowMode10msTimer = 50;
                            break;
                        default:
                            break;
                    }
                    // The reply did not come in time: power-off continues anyway, with a shorter
                    // 11-tick wait.
                    if (DabPowMode10msTimer == 0) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SET;
                        DabPowMode10msTimer = 11;
                    }
                    break;

                case DAB_PM_OFF_FAIL:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_FAIL==");
                    break;

                case DAB_PM_OFF:
                    // Reports and resets the radio to FM/AM only on the 1-to-0 edge, mirroring
                    // DAB_PM_ON.
                    if (InforList[3] == 1) {
                        InforList[3] = 0;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        TunerStar.getInstance().resetRadio();
                    }
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF==");
                    // A power-on recorded while powering down restarts the power-up sequence from
                    // its first step.
                    if (F_DAB_PowOn_Req) {
                        Log.i("JniDab11", "==2222222222222222222==");
                        F_DAB_PowOn_Req = false;
                        DabPowMode = demPowModeDef.DAB_PM_ON_REQ;
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_SET_AUTONOTI:
                    Log.i("DAB_PowMode_Proc", "--DAB_PM_ON_SET_AUTONOTI--");
                    // Starts the auto-notification setup; 0xC0 and 0x6E are passed as given.
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Set_Autonoti(demMWCmdIdxDef.MW_CMD_SetAutoNoti,
                            0xC0, 0x6E, demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_AUTONOTI;
                    F_DabDisplayReq = true;
                    break;

                case DAB_PM_ON_WAIT_AUTONOTI:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_AUTONOTI==");
                    demMCTStatusDef mDemMCTStatusDef1 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Set_Autonoti(demMWCmdIdxDef.MW_CMD_SetAutoNoti, 0xC0,
                            0x6E, demThreadCtrlDef.THREAD_RUN);
                    // Only MCT_RESP_OK moves on; other statuses poll again with no timeout.
                    switch (mDemMCTStatusDef1) {
                        case MCT_RESP_OK:
                            DabPowMode = demPowModeDef.DAB_PM_ON_SET_AUTODLS;
                            F_DabDisplayReq = true;
                            break;
                        default:
                            // do nothing
                            break;
                    }
                    break;

                // Starts the DLS request, whose reply moves the machine on to reading the
                // landscape.
                case DAB_PM_ON_SET_AUTODLS:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_SET_AUTODLS==");
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_DLS(demMWCmdIdxDef.MW_CMD_GetPadDLS, demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_AUTODLS;
                    F_DabDisplayReq = true;
                    break;

                case DAB_PM_ON_WAIT_AUTODLS:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_AUTODLS==");
                    demMCTStatusDef mDemMCTStatusDef2 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_DLS(demMWCmdIdxDef.MW_CMD_GetPadDLS,
                            demThreadCtrlDef.THREAD_RUN);
                    // Only MCT_RESP_OK moves on; other statuses poll again with no timeout.
                    switch (mDemMCTStatusDef2) {
                        case MCT_RESP_OK:
                            DabPowMode = demPowModeDef.DAB_PM_ON_READ_LANDSCAPE;// 下一个阶段
                            F_DabDisplayReq = true;
                            break;
                        default:
                            // do nothing
                            break;
                    }
                    break;

                case DAB_PM_ON_READ_LANDSCAPE:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_READ_LANDSCAPE==");
                    // The landscape read is started here and stepped by one state per call in
                    // DAB_PM_ON_WAIT_LANDSCAPE.
                    ReadLandscapeThread(demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_LANDSCAPE;
                    F_DabDisplayReq = true;
                    break;

                case DAB_PM_ON_WAIT_LANDSCAPE:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_LANDSCAPE==");
                    demReadLandStatusDef mDemReadLandStatus = ReadLandscapeThread(demThreadCtrlDef.THREAD_RUN);
                    // Only RL_FAIL and RL_END leave this state; the intermediate statuses keep the
                    // read stepping.
                    switch (mDemReadLandStatus) {
                        default:
                            // do nothing
                            break;
                        case RL_FAIL:
                            DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                            F_DabDisplayReq = true;
                            break;
                        // Power-up ends by tuning the saved memory station, which
                        // DAB_WorkMode_Proc then carries out.
                        case RL_END:
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_MEMORY);
                            DabPowMode = demPowModeDef.DAB_PM_ON;
                            F_DabDisplayReq = true;
                            break;
                    }
                    break;

                case DAB_PM_OFF_SET:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_SET==");
                    if (DabPowMode10msTimer == 0) {
                        // After the final wait the hardware is powered off, the 300-tick timer
                        // restarted and the work machine set idle.
                        Dab_user.getInstance().DAB_Power_Off();

                        DabPowMode = demPowModeDef.DAB_PM_OFF;
                        DabPowMode10msTimer = 300;

                        SetDabWorkMode(demWorkModeDef.DAB_WM_IDLE);

                        F_DabDisplayReq = true;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Leaves the work machine idle with sub-state 0.
     */
    void DAB_WorkMode_Init() {
        SetDabWorkMode(demWorkModeDef.DAB_WM_IDLE);
    }

    /**
     * Advances the current work mode by one step. Idle, listening, no-signal, not-found and error
     * modes have no case here, so nothing steps while the tuner rests in them.
     */
    public void DAB_WorkMode_Proc() {
        synchronized (this) {
            Log.i("DAB_WorkMode_Proc", "DabWorkMode = " + DabWorkMode);
            // Report 23 is sent only when the mode ordinal differs from slot 5, so each mode
            // change is reported once and not on every call.
            if (InforList[5] != DabWorkMode.ordinal()) {
                InforList[5] = DabWorkMode.ordinal();
                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
            }
            switch (DabWorkMode) {
                case DAB_WM_RECONFIG:// 集合调谐重新配置
                    DabReconfigProc();
                    break;
                case DAB_WM_RELOAD:// 服务重新启动
                    DabReloadProc();
                    break;
                case DAB_WM_TUNE_MEMORY:// 调谐存储
                    // Slot 4 records which tuning mode is running and is reported only when it
                    // changes.
                    if (InforList[4] != DabWorkMode.ordinal()) {
                        InforList[4] = DabWorkMode.ordinal();
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                    }
                    // Memory and ensemble tuning share one procedure, which branches on
                    // DabWorkMode only in its first step.
                    DabTuneEnsembleProc();
                    break;
                case DAB_WM_SEEKUP:// 调谐查找
                case DAB_WM_SEEKDN:// 调谐扫描
                    DabSeekProc();
                    break;
                case DAB_WM_TUNE_FREQ:// 调谐频道
                    DabTuneFreqProc();
                    break;
                case DAB_WM_TUNE_ENSEMBLE:// 调谐集合
                    DabTuneEnsembleProc();
                    break;
                case DAB_WM_SELECT_SERVICE:// 调谐服务
                    DabSelServiceProc();
                    break;
                case DAB_WM_LEARN:// 学习服务
                    DabLearnProc();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Probes every channel of pFreqChannelTab: tune the device to 0, probe the field strength,
     * tune the channel when strong enough, and count channels with a good signal. After the last
     * channel it reads the landscape when any channel was learned, else it restores the start
     * frequency and ends in LEARN_NO_FOUND.
     */
    void DabLearnProc() {
        switch (this.DabSubWorkMode) {
            case 0:
                Log.i("DabLearnProc", "==LEARN_INIT==");
                this.DabSubWorkMode = 1;
                return;
            case 1:
                Log.i("DabLearnProc", "==LEARN_TUNE_FREQ_0==");
                // Tuning to frequency 0 comes first, the same opening used by seek, reload and
                // both tune procedures.
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 2;
                return;
            case 2:
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0==");
                // MCT_RESP_ERR ends learning with a communication error, OK moves on, and any
                // other status polls again.
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (mDemMCTStatusDef) {
                    case MCT_RESP_ERR:
                        this.DabSubWorkMode = 7;
                        break;
                    case MCT_RESP_OK:
                        this.DabSubWorkMode = 3;
                        // Slot 2 is set to -1 because no service is selected while channels are
                        // probed.
                        this.InforList[2] = -1;
                        if (this.InforList[4] != this.DabWorkMode.ordinal()) {
                            this.InforList[4] = this.DabWorkMode.ordinal();
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, this.InforList);
                        }
                        // Report 22 with one empty string is sent, as the other procedures do when
                        // a new tune starts.
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
                        break;
                }
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0|mDemMCTStatusDef =" + mDemMCTStatusDef);
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0|DabSubWorkMode =" + this.DabSubWorkMode);
                // LearnStatusName has nine entries, so this log holds only while the sub-state
                // stays within 0 to 8.
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0|DabSubWorkMode =" + this.LearnStatusName[this.DabSubWorkMode]);
                return;
            case 3:
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE==");
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|FreqChIdx =" + this.FreqChIdx);
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|FreqChTabLength =" + this.FreqChTabLength);
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|***********************************************************==");
                // More channels remain: probe the one at FreqChIdx.
                if (this.FreqChIdx < this.FreqChTabLength) {
                    this.LearnFreq = this.pFreqChannelTab[this.FreqChIdx].freq;
                    // Clears DabTuned, including its frequency, so the probe starts without stale
                    // ensemble data; DabTuned.Freq is set again once the channel has been judged.
                    InitDabTunedParameter();
                    this.InforList[1] = this.LearnFreq;
                    RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, this.InforList);
                    // The tuner is pointed at the channel with a seek-start command, then 6 ticks,
                    // about 60 ms, pass before its quality is read.
                    TunerStar.getInstance().Star_Cmd_Tuner_Seek_Start(TunerStar.eTuner_Channel.eTuner_Channel_Main, 8, this.LearnFreq);
                    this.DabWorkMode10msTimer = 6;
                    this.DabSubWorkMode = 4;
                    return;
                }
                // All channels are done: the index is rewound for the next learn and the tuner's
                // seek is ended.
                this.FreqChIdx = 0;
                TunerStar.getInstance().Star_Cmd_Tuner_Seek_End(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);
                // At least one channel had a good signal, so the landscape read starts now and is
                // stepped in sub-state 6.
                if (this.Learned_freq_Nr != 0) {
                    this.DabSubWorkMode = 6;
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|(Learned_freq_Nr != 0)DabSubWorkMode =" + this.DabSubWorkMode);
                    return;
                }
                // Nothing learned: the start frequency is restored so the tuner shows where it was
                // before learning.
                this.DabMemIdx = 0;
                this.DabTuned.Freq = this.LearnStartFreq;
                Log.i("DabLearnProc", "44444|DabTuned.Freq =" + this.DabTuned.Freq);
                SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN_NO_FOUND);
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|(Learned_freq_Nr == 0)DabSubWorkMode =" + this.DabSubWorkMode);
                return;
            case 4:
                Log.i("DabLearnProc", "==LEARN_SEND_TUNE_FREQ==|DabWorkMode10msTimer = " + this.DabWorkMode10msTimer);
                // Waits out the 60 ms set in sub-state 3.
                if (this.DabWorkMode10msTimer != 0) {
                    return;
                }
                byte[] mQuality = TunerStar.getInstance().Star_Cmd_Tuner_Get_Channel_Quality(0, TunerStar.eTuner_Channel.eTuner_Channel_Main);
                // field strength of the channel under test
                int mFieldStrength;
                // A positive byte is moved down by 256 while zero and negative bytes stay; for
                // example 100 becomes -156 and -30 stays -30.
                if (mQuality[4] > 0) {
                    mFieldStrength = mQuality[4] - 256;
                } else {
                    mFieldStrength = mQuality[4];
                }
                Log.i("DabLearnProc", "==LEARN_SEND_TUNE_FREQ|Dabfst = " + mFieldStrength);
                Log.i("DabLearnProc", "==LEARN_SEND_TUNE_FREQ|SEEK_DAB_FS_THRESHOLD =-50");
                // Example: -60 is below -50, so the channel is skipped without a tune command; -50
                // itself is tuned.
                if (mFieldStrength < -50) {
                    SetAgeingParaToAllSameFreq(this.LearnFreq);
                    this.DabTuned.Freq = this.LearnFreq;
                    Log.i("setFreq", "55555|DabTuned.Freq =" + this.DabTuned.Freq);
                    this.FreqChIdx++;
                    // SetDabWorkMode resets the sub-state to 0 and raises the display flag; the
                    // next line then jumps straight to the next channel, skipping the tune to 0.
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                    this.DabSubWorkMode = 3;
                    return;
                }
                // The field strength is strong enough, so the DAB tune command is sent and polled
                // in sub-state 5.
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, this.LearnFreq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 5;
                return;
            case 5:
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ==");
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef1 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, this.LearnFreq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ|demMCTStatusDef = " + mDemMCTStatusDef1);
                // MCT_RESP_ERR ends learning with a communication error; OK judges the signal;
                // other statuses poll again.
                switch (mDemMCTStatusDef1) {
                    case MCT_RESP_ERR:
                        this.DabSubWorkMode = 7;
                        break;
                    case MCT_RESP_OK:
                        // A good signal counts the channel as learned; a bad one stamps its
                        // landscape entries as not found. Either way the index advances.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood()) {
                            this.Learned_freq_Nr++;
                            this.DabTuned.Freq = this.LearnFreq;
                            Log.i("setFreq", "66666|DabTuned.Freq =" + this.DabTuned.Freq);
                            Log.i("DabLearnProc", "!!!!!!!!!!!!!!!!!!!!!!!!!|LearnFreq = " + this.LearnFreq);
                            this.FreqChIdx++;
                            // Unlike the weak-field path, the sub-state is left at 0 here, so the
                            // next channel starts again with a tune to 0.
                            SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        } else {
                            SetAgeingParaToAllSameFreq(this.LearnFreq);
                            this.DabTuned.Freq = this.LearnFreq;
                            Log.i("setFreq", "77777|DabTuned.Freq =" + this.DabTuned.Freq);
                            this.FreqChIdx++;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        }
                        Log.i("DabLearnProc", "LEARN_WAIT_TUNE_FREQ|MCT_RESP_OK|LearnFreq =" + this.LearnFreq);
                        break;
                }
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ|mDemMCTStatusDef1 = " + mDemMCTStatusDef1);
                return;
            case 6:
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE==");
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|DabTuned.Freq =" + this.DabTuned.Freq);
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|LearnFreq =" + this.LearnFreq);
                demReadLandStatusDef DemReadLandStatusDef = ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|DemReadLandStatusDef =" + DemReadLandStatusDef);
                // RL_FAIL turns into a communication error; RL_END picks the ensemble to tune;
                // other statuses keep the read stepping.
                switch (DemReadLandStatusDef) {
                    case RL_FAIL:
                        Log.i("DabLearnProc", "==RL_FAIL==");
                        this.DabSubWorkMode = 7;
                        return;
                    case RL_END:
                        // 255 marks that no existing ensemble was found; the scan below replaces
                        // it with the first existing slot.
                        this.LandscapeIdx.EnIdx = 255;
                        // take the first existing ensemble of the landscape
                        int mScan = 0;
                        while (mScan < 2) {
                            Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|Landscape[" + mScan + "].Exist =" + Dab_public.Landscape[mScan].Exist);
                            if (Dab_public.Landscape[mScan].Exist) {
                                this.LandscapeIdx.EnIdx = mScan;
                                // Labels are 16 elements; each is cast to byte, keeping its low 8
                                // bits, and turned into a String with the platform default
                                // charset.
                                byte[] mReceiverBuf = new byte[16];
                                for (int i = 0; i < 16; i++) {
                                    mReceiverBuf[i] = (byte) Dab_public.Landscape[mScan].Label[i];
                                }
                                Log.i("ExtractTunedServiceData", "RL_END|LalelName = " + new String(mReceiverBuf));
                                Log.i("ExtractTunedServiceData", "RL_END|ServiceSum = " + Dab_public.Landscape[mScan].ServiceSum);
                                // One entry per service plus entry 0 for the ensemble label;
                                // ServiceSum is capped at 16, so the array has at most 17 entries.
                                String[] mServiceLabel = new String[(Dab_public.Landscape[mScan].ServiceSum + 1)];
                                mServiceLabel[0] = new String(mReceiverBuf);
                                for (int mIdx = 0; mIdx < Dab_public.Landscape[mScan].ServiceSum; mIdx++) {
                                    for (int i = 0; i < 16; i++) {
                                        mReceiverBuf[i] = (byte) Dab_public.Landscape[mScan].ServiceList[mIdx].Label[i];
                                    }
                                    mServiceLabel[mIdx + 1] = new String(mReceiverBuf);
                                    Log.i("ExtractTunedServiceData", "RL_END|LalelName [" + mIdx + "] = " + new String(mReceiverBuf));
                                    Log.i("ExtractTunedServiceData", "RL_END|ID [" + mIdx + "] = " + Dab_public.Landscape[mScan].ServiceList[mIdx].ID);
                                    Log.i("ExtractTunedServiceData", "RL_END|Charset [" + mIdx + "] = " + Dab_public.Landscape[mScan].ServiceList[mIdx].Charset);
                                    Log.i("ExtractTunedServiceData", "RL_END|ECC [" + mIdx + "] = " + Dab_public.Landscape[mScan].ECC);
                                    Log.i("ExtractTunedServiceData", "RL_END|EID [" + mIdx + "] = " + Dab_public.Landscape[mScan].EID);
                                }
                                Log.i("ExtractTunedServiceData", "dabServiceLabel|reportRadioInfo");
                                // The label array is kept in memory and stored as a shared
                                // preference, both keyed by this ensemble's EID.
                                this.MessageList.put(Integer.valueOf(Dab_public.Landscape[mScan].EID), mServiceLabel);
                                ServiceUtils.setSharedPreference(Dab_public.Landscape[mScan].EID, mServiceLabel);
                                // Slots 6 and 7 carry the EID and ECC of the ensemble being
                                // reported.
                                this.InforList[6] = Dab_public.Landscape[mScan].EID;
                                this.InforList[7] = Dab_public.Landscape[mScan].ECC;
                                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, this.InforList);
                                break;
                            } else {
                                mScan++;
                            }
                        }
                        // No ensemble exists after the read, so the memory station in slot 0 is
                        // tuned instead.
                        if (this.LandscapeIdx.EnIdx == 255) {
                            this.DabMemIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_MEMORY);
                        } else {
                            // Tuning starts at the first service and component of the first
                            // existing ensemble, on its first frequency.
                            this.LandscapeIdx.ServiceIdx = 0;
                            this.LandscapeIdx.CompIdx = 0;
                            this.LandscapeIdx.FreqIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_ENSEMBLE);
                        }
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.ECC = " + ((int) this.DabTuned.ECC));
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.EID = " + this.DabTuned.EID);
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.Freq = " + this.DabTuned.Freq);
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.ServiceID = " + this.DabTuned.ServiceID);
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.ComponentIdx = " + this.DabTuned.ComponentIdx);
                        return;
                    default:
                        return;
                }
            // Learning failed on a command, so the tuner goes to communication error.
            case 7:
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            default:
                return;
        }
    }

    /**
     * Runs the listen cycle: every 6000 ticks, about 60 seconds, it stamps the tuned component as
     * found and runs one ageing pass; each call also checks signal quality, DLS and
     * reconfiguration notifications. Sub-state 1 has no case, so nothing but the checks after the
     * switch runs in it.
     */
    void DabListenProc() {
        Log.i("JniDab11", "ChkMsgOfCommand|DabListenProc|DabSubWorkMode = " + this.DabSubWorkMode);
        switch (this.DabSubWorkMode) {
            // First entry starts the 6000-tick listening period.
            case 0:
                this.DabSubWorkMode = 2;
                this.DabWorkMode10msTimer = 6000;
                break;
            case 2:
                Dab_mw_applilayer.getInstance().Receive_MW_Message();
                // When the period ends, the tuned component gets a LastFound stamp before the
                // ageing pass begins, so it is not itself aged.
                if (this.DabWorkMode10msTimer == 0) {
                    SetSSCLastFound();
                    this.DabSubWorkMode = 3;
                    AgeManageThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    break;
                }
                break;
            // Steps the ageing pass until AGE_END, then starts another listening period.
            case 3:
                if (AgeManageThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN) == demAgeManageStatusDef.AGE_END) {
                    this.DabSubWorkMode = 2;
                    this.DabWorkMode10msTimer = 6000;
                    break;
                }
                break;
        }
        // Runs on every call whatever the sub-state, so signal changes, new DLS text and
        // reconfiguration are handled while ageing runs too.
        ChkDabSignalQuality();
        GetDlsInformation();
        ChkReconfigInfo();
    }

    /**
     * Follows a reconfiguration notice: waits for the notices to settle, checks that the same
     * ensemble is still received, reloads the service list, then re-selects or re-reads the tuned
     * service and refreshes the landscape before returning to listening.
     */
    void DabReconfigProc() {
        // Allocated on every call but used only in sub-state 3.
        Dab_public.dstrUEIDDef TempUEIDPara = Dab_public.getInstance().new dstrUEIDDef();
        switch (this.DabSubWorkMode) {
            // Enters the settle wait of 11 ticks; with no known ensemble it goes straight to the
            // end step, which saves and returns to listening.
            case 0:
                this.DabWorkMode10msTimer = 11;
                this.DabSubWorkMode = 1;
                if (this.DabTuned.ECC == 255 && this.DabTuned.EID == 65535) {
                    this.DabSubWorkMode = 18;
                    return;
                }
                return;
            // Waits for type-2 notices; each one restarts the 11-tick window, and 11 ticks without
            // a notice ends the reconfiguration without reloading anything.
            case 1:
                Dab_mw_applilayer.getInstance().Receive_MW_Message();
                if (Dab_mw_applilayer.getInstance().ChkAutoNoti(2) == Dab_mw_applilayer.demMsgStatusDef.MSG_AUTONOTI) {
                    // The notice's four bytes 6 to 9 are joined big-endian; a value below 10 moves
                    // on to checking the ensemble. For example bytes 00 00 00 05 give 5 and move
                    // on, while 00 00 00 0C give 12 and keep waiting.
                    if (GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[6], Dab_driver.getInstance().MW_Data.Message_Buffer[7], Dab_driver.getInstance().MW_Data.Message_Buffer[8], Dab_driver.getInstance().MW_Data.Message_Buffer[9]) < 10) {
                        this.DabWorkMode10msTimer = 50;
                        this.DabSubWorkMode = 2;
                        this.DabWMTryCounter = 3;
                    }
                    Dab_mw_applilayer.getInstance().Init_MWData();
                    // This runs after the test above, so the window is 11 ticks in both branches,
                    // replacing the 50 set for sub-state 2.
                    this.DabWorkMode10msTimer = 11;
                }
                if (this.DabWorkMode10msTimer == 0) {
                    this.DabSubWorkMode = 18;
                    return;
                }
                return;
            case 2:
                if (this.DabWorkMode10msTimer == 0) {
                    // No tuned ensemble is known, so a full frequency tune replaces the
                    // reconfiguration.
                    if (this.DabTuned.ECC == 255 && this.DabTuned.EID == 65535) {
                        SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                        return;
                    }
                    // The current-ensemble query gets a 600-tick window, about 6 seconds, which
                    // also covers the retries in sub-state 3.
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    this.DabWorkMode10msTimer = 600;
                    this.DabSubWorkMode = 3;
                    return;
                }
                return;
            case 3:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        // The ECC is byte 5 and the EID bytes 6 and 7 joined big-endian; ECC 255
                        // with EID 65535 means no ensemble is reported yet.
                        TempUEIDPara.ECC = Dab_driver.getInstance().MW_Data.Message_Buffer[5];
                        TempUEIDPara.EID = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[6], Dab_driver.getInstance().MW_Data.Message_Buffer[7]);
                        // No ensemble yet: the query is repeated until the 600-tick window closes,
                        // then the tuner goes to no signal.
                        if (TempUEIDPara.ECC == 255 && TempUEIDPara.EID == 65535) {
                            if (this.DabWorkMode10msTimer != 0) {
                                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                                return;
                            } else {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                                return;
                            }
                        } else if (this.DabTuned.ECC != TempUEIDPara.ECC || this.DabTuned.EID != TempUEIDPara.EID) {
                            // A different ensemble is now received on this frequency, so the whole
                            // frequency tune runs again.
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                            return;
                        } else {
                            // Same ensemble: go on to reload its service list. Only MCT_RESP_OK
                            // leaves this sub-state.
                            this.DabSubWorkMode = 4;
                            return;
                        }
                    default:
                        return;
                }
            case 4:
                // Sub-state 4 waits for the remainder of the 600-tick window set in sub-state 2,
                // since reaching it does not reset the timer.
                if (this.DabWorkMode10msTimer == 0) {
                    Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(this.DabTuned.ECC, this.DabTuned.EID);
                    // The ensemble parameters are loaded into CmdParameter before the service list
                    // request that takes it.
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    this.DabSubWorkMode = 5;
                    return;
                }
                return;
            case 5:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        ExtractTunedServiceList();
                        this.DabSubWorkMode = 6;
                        return;
                    // An error costs one try: with the counter at 3 the first two errors retry
                    // from sub-state 4 and the third leads to communication error, with the
                    // counter reloaded to 3.
                    case MCT_RESP_ERR:
                        int i = this.DabWMTryCounter - 1;
                        this.DabWMTryCounter = i;
                        if (i == 0) {
                            this.DabWMTryCounter = 3;
                            this.DabSubWorkMode = 16;
                            this.F_DabDisplayReq = true;
                            return;
                        }
                        this.DabSubWorkMode = 4;
                        return;
                    // A timeout goes straight to communication error without retrying.
                    case MCT_RESP_TIMEOUT:
                        this.DabSubWorkMode = 16;
                        this.F_DabDisplayReq = true;
                        return;
                    default:
                        return;
                }
            case 6:
                // 255 marks that the tuned service is not in the service list
                int idx = 255;
                // The loop does not break, so if an ID appeared twice the last index would win.
                for (int i = 0; i < this.DabTuned.ServiceSum; i++) {
                    if (this.DabTuned.ServiceID == this.DabTuned.ServiceList[i]) {
                        idx = i;
                    }
                }
                // The tuned service is gone from the list: the first listed service is chosen with
                // component 0 and selected anew.
                if (idx == 255) {
                    this.DabTuned.ServiceID = this.DabTuned.ServiceList[0];
                    this.DabTuned.ServiceIdx = 0;
                    this.DabTuned.ComponentIdx = 0;
                    this.DabSubWorkMode = 8;
                    return;
                }
                // The service is still listed, so its data are read to check whether its
                // subchannels changed.
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(this.DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 7;
                return;
            case 7:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        // Each component block is 36 bytes after a 35-byte head, so for example a
                        // length byte of 107 gives (107 - 35) / 36 = 2 components.
                        int ComponentSum = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 35) / 36;
                        int validate_SCID = Dab_driver.getInstance().MW_Data.Message_Buffer[13];
                        // The tuned component no longer exists, so component 0 is selected anew.
                        if (this.DabTuned.ComponentIdx >= ComponentSum) {
                            this.DabTuned.ComponentIdx = 0;
                            this.DabSubWorkMode = 8;
                            return;
                        }
                        // The component's subchannel sits 4 bytes into its block at 39 + 36 *
                        // index; for component 1 that is byte 79.
                        int SubChID = Dab_driver.getInstance().MW_Data.Message_Buffer[(this.DabTuned.ComponentIdx * 36) + 39 + 4];
                        // Both subchannels unchanged: the data are taken over and re-selecting is
                        // skipped by going straight to the landscape update.
                        if (validate_SCID == this.DabTuned.ServiceSubchannel && SubChID == this.DabTuned.ComponentSubchannel) {
                            ExtractTunedServiceData();
                            this.DabSubWorkMode = 13;
                            return;
                        }
                        this.DabSubWorkMode = 8;
                        return;
                    // Only MCT_RESP_OK leaves sub-state 7; an error polls again.
                    case MCT_RESP_ERR:
                    default:
                        return;
                }
            // The old DLS text is cleared before a new selection.
            case 8:
                this.DabSubWorkMode = 9;
                InitDabDLS();
                return;
            case 9:
                // Service ID and component index are loaded into CmdParameter before the select
                // command that takes it.
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(this.DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(this.DabTuned.ComponentIdx);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 10;
                return;
            case 10:
                // MCT_RESP_ERR ends in service-not-found; other non-OK statuses poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        this.DabSubWorkMode = 11;
                        return;
                    case MCT_RESP_ERR:
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        return;
                    default:
                        return;
                }
            case 11:
                // No parameter setter runs here, so the request goes out with CmdParameter as the
                // select in sub-state 9 left it.
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabWorkMode10msTimer = 50;
                this.DabSubWorkMode = 12;
                return;
            case 12:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        ExtractTunedServiceData();
                        this.DabSubWorkMode = 13;
                        return;
                    case MCT_RESP_ERR:
                    default:
                        return;
                }
            case 13:
                // Sets DabTuned.LandIdx.EnIdx to the matching slot, or 255 when the ensemble is
                // not in the landscape.
                GetEnIdxInLandscape();
                if (this.DabTuned.LandIdx.EnIdx == 255) {
                    // An ensemble missing from the landscape is read in full; a known one only has
                    // its data refreshed.
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    this.DabSubWorkMode = 15;
                    return;
                }
                UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 14;
                return;
            // Both the update and the full read end the reconfiguration whether they succeed or
            // fail.
            case 14:
                switch (UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case UE_FAIL:
                    case UE_END:
                        this.DabSubWorkMode = 18;
                        return;
                    default:
                        return;
                }
            case 15:
                switch (ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case RL_END:
                    case RL_FAIL:
                        this.DabSubWorkMode = 18;
                        return;
                    default:
                        return;
                }
            // Sub-states 16 and 17 both give up with a communication error.
            case 16:
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            case 17:
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            default:
                // The end step (18): once the timer is 0 the station is saved to memory slot 0,
                // its ageing stamps are reset as found and listening resumes.
                if (this.DabWorkMode10msTimer == 0) {
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                    return;
                }
                return;
        }
    }

	/*******************************************************************************
	PROCEDURE: DabReloadProc()
	DESCRIPTION:
		Steps the sub work mode of the ensemble tuning: tune the frequency,
		read the service list, select the service, read its data and update
		the ensemble or landscape information.
	RETURN VALUE:
		NO
	*******************************************************************************/
	void DabReloadProc()
	{
		/* Sub work mode states */
		final int TUNE_EN_INIT = 0;
		// These local finals repeat the class constants of the same names with equal values; as
		// compile-time constants they serve as case labels below.
		final int TUNE_EN_SEND_TUNE_FREQ_0 = 1;
		final int TUNE_EN_WAIT_TUNE_FREQ_0 = 2;
		final int TUNE_EN_SEND_TUNE_FREQ = 3;
		final int TUNE_EN_WAIT_TUNE_FREQ = 4;
		final int TUNE_EN_SEND_SERVICE_LIST = 11;
		final int TUNE_EN_WAIT_SERVICE_LIST = 12;
		final int TUNE_EN_SEND_SEL_SERVICE = 13;
		final int TUNE_EN_WAIT_SEL_SERVICE = 14;
		final int TUNE_EN_GET_SERVICE_DATA = 15;
		final int TUNE_EN_WAIT_SERVICE_DATA = 16;
		final int TUNE_EN_UPDATE_ENSEMBLE = 17;
		final int TUNE_EN_WAIT_UPDATE_ENSEMBLE = 18;
		final int TUNE_EN_WAIT_UPDATE_LANDSCAPE = 20;
		final int TUNE_EN_FAIL = 21;
		final int TUNE_EN_END = 22;

		Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef;

		Log.i("DabReloadProc","DabSubWorkMode = " + DabSubWorkMode);
		// Reload sequence: tune 0, tune the current frequency, get the service list, select the
		// service, read its data, then refresh the landscape and listen. Unlike
		// DabTuneEnsembleProc it loads nothing from memory or landscape, does not check the EID
		// and does not fetch the ensemble label.
		switch(DabSubWorkMode)
		{
			case TUNE_EN_INIT:
			Log.i("DabReloadProc","TUNE_EN_INIT");
			DabSubWorkMode = TUNE_EN_SEND_TUNE_FREQ_0;
			break;

			// Starts the tune to 0 that opens the sequence.
			case TUNE_EN_SEND_TUNE_FREQ_0:
			Log.i("DabReloadProc","TUNE_EN_SEND_TUNE_FREQ_0");
			Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
			DabSubWorkMode = TUNE_EN_WAIT_TUNE_FREQ_0;
			break;

			case TUNE_EN_WAIT_TUNE_FREQ_0:
			Log.i("DabReloadProc","TUNE_EN_WAIT_TUNE_FREQ_0");
			// OK moves on, TIMEOUT and ERR fail, and any other status polls again.
			mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			switch(mdemMCTStatusDef)
			{
				case MCT_RESP_OK:
					// Points the tuner at DabTuned.Freq and allows 6 ticks, about 60 ms, before
					// the DAB tune command.
					TunerStar.getInstance().Star_Cmd_Tuner_Tune(TunerStar.eTuner_Channel.eTuner_Channel_Main, DabTuned.Freq, 0, 0xFFFFFF);
					DabWorkMode10msTimer = 6;
					DabSubWorkMode = TUNE_EN_SEND_TUNE_FREQ;
					DabWMTryCounter =   3;
					// Slot 2 is reset to -1 while no service is selected.
					InforList[2] = -1;
					if(InforList[4] != DabWorkMode.ordinal()) {
						InforList[4] = DabWorkMode.ordinal();
						RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
					}
					RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
					break;

				case MCT_RESP_TIMEOUT:
				case MCT_RESP_ERR:
					DabSubWorkMode = TUNE_EN_FAIL;
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_SEND_TUNE_FREQ:
			Log.i("DabReloadProc","TUNE_EN_SEND_TUNE_FREQ");
			Log.i("DabReloadProc","DabTuned.Freq = " + DabTuned.Freq);
			// Waits out the 60 ms, then sends the DAB tune command and reports the frequency in
			// slot 1.
			if(DabWorkMode10msTimer == 0)
			{
				F_DabDisplayReq = true;
				Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_TUNE_FREQ;
				InforList[1]=DabTuned.Freq;
				RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
			}
			break;

			case TUNE_EN_WAIT_TUNE_FREQ:
			Log.i("DabReloadProc","TUNE_EN_WAIT_TUNE_FREQ");
			mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			// Only OK and ERR are handled; other statuses keep polling.
			switch(mdemMCTStatusDef)
			{
				case MCT_RESP_OK:
					// A good signal goes on to the service list; a bad one stamps the frequency as
					// not found and tries the ensemble's next frequency.
					if(Dab_mw_applilayer.getInstance().ChkDabSignalGood())
					{
						DabSubWorkMode = TUNE_EN_SEND_SERVICE_LIST;
						DabWorkMode10msTimer = 50;
					}
				else
					{
						SetAgeingParaToAllSameFreq(DabTuned.Freq);
						// GetEnNextFreq moves DabTuned to the next non-zero frequency in the
						// ensemble table; with none left the tuner goes to no signal.
						if(GetEnNextFreq(DabTuned) == false)
						{
							SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
							SetAgeingParaToAllSameFreq(DabTuned.Freq);		//no other frequency left: age every service on this frequency
						}
						else
							DabSubWorkMode = TUNE_EN_SEND_TUNE_FREQ_0;
					}
					break;

				// A command error fails the reload and also stamps the frequency as not found.
				case MCT_RESP_ERR:
					DabSubWorkMode = TUNE_EN_FAIL;
					SetAgeingParaToAllSameFreq(DabTuned.Freq);
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_SEND_SERVICE_LIST:
			Log.i("DabReloadProc","TUNE_EN_SEND_SERVICE_LIST");
			// The request goes out with CmdParameter as it stands; no ensemble parameter is set in
			// this procedure.
			Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
			DabSubWorkMode = TUNE_EN_WAIT_SERVICE_LIST;
			break;

			case TUNE_EN_WAIT_SERVICE_LIST:
				Log.i("DabReloadProc","TUNE_EN_WAIT_SERVICE_LIST");
			// On OK the reply is not extracted here; the service list kept in DabTuned is left as
			// it was.
			switch(Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
			{
				case MCT_RESP_OK:
					DabSubWorkMode = TUNE_EN_SEND_SEL_SERVICE;
					break;

				case MCT_RESP_TIMEOUT:
				case MCT_RESP_ERR:
				    DabSubWorkMode = TUNE_EN_FAIL;
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_SEND_SEL_SERVICE:
				Log.i("DabReloadProc","TUNE_EN_SEND_SEL_SERVICE");
			// A secondary component that has not been seen for too long is replaced by component 0
			// before selecting.
			if(DabTuned.ComponentIdx != 0)
			{
    		    if(ChkAgeingOfSecondComponent() == true)
    		    {
    		        DabTuned.ComponentIdx = 0;
    		    }
			}
			{
				// The select uses CmdParameter as it stands; no service parameter is set in this
				// procedure.
				Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_SEL_SERVICE;
			}
			break;

			case TUNE_EN_WAIT_SEL_SERVICE:
				Log.i("DabReloadProc","TUNE_EN_WAIT_SEL_SERVICE");
			// OK reads the service data, ERR fails, TIMEOUT is handled below and other statuses
			// poll after a 1 ms pause.
			switch(Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
			{
				case MCT_RESP_OK:
					DabSubWorkMode = TUNE_EN_GET_SERVICE_DATA;
					DabWorkMode10msTimer = 50;
					break;

				case MCT_RESP_ERR:
					DabSubWorkMode = TUNE_EN_FAIL;
					break;

				case MCT_RESP_TIMEOUT:

					// A timeout on the primary component stamps the service as not found and ends
					// in service-not-found.
					if(DabTuned.ComponentIdx == 0)
					{
						SetServiceAgeingPara(DabTuned.LandIdx);
						SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
					}
					else
					{
						/* The second component failed: fall back to the primary one */
						DabTuned.ComponentIdx = 0;
						// A timeout on a secondary component falls back to component 0 and selects
						// again, keeping the landscape index in step.
						DabTuned.LandIdx.CompIdx = 0;
						if(DabWorkMode == demWorkModeDef.DAB_WM_TUNE_MEMORY)
							DabMemoryList[DabMemIdx].SecondCompIdx = 0;
						DabSubWorkMode = TUNE_EN_SEND_SEL_SERVICE;
					}
					break;

				default:
					// The 1 ms pause paces the polling of a pending select.
					SystemClock.sleep(1);
					break;
			}
			break;

			case TUNE_EN_GET_SERVICE_DATA:
				Log.i("DabReloadProc","TUNE_EN_GET_SERVICE_DATA");
			Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
			DabSubWorkMode = TUNE_EN_WAIT_SERVICE_DATA;
			break;

			case TUNE_EN_WAIT_SERVICE_DATA:
				Log.i("DabReloadProc","TUNE_EN_WAIT_SERVICE_DATA");
			mdemMCTStatusDef= Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			Log.i("DabTuneEnsembleProc","mdemMCTStatusDef = " +mdemMCTStatusDef);
			// OK takes over the data, ERR fails, other statuses poll again.
			switch(mdemMCTStatusDef)
			{
				case MCT_RESP_OK:
					ExtractTunedServiceData();
					DabSubWorkMode = TUNE_EN_UPDATE_ENSEMBLE;
					break;

				case MCT_RESP_ERR:
				    DabSubWorkMode = TUNE_EN_FAIL;
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_UPDATE_ENSEMBLE:
			Log.i("DabReloadProc","TUNE_EN_UPDATE_ENSEMBLE");
			// 0xFF means the ensemble is not in the landscape, so the whole landscape is read;
			// otherwise only the tuned ensemble is refreshed.
			if(DabTuned.LandIdx.EnIdx == 0xFF)
			{
				ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_UPDATE_LANDSCAPE;
			}
			else
			{
				UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_UPDATE_ENSEMBLE;
			}
			DabWorkMode10msTimer = 30000;			//5 minute*60second*100/second, guards against a thread that never finishes
			break;

			case TUNE_EN_WAIT_UPDATE_LANDSCAPE:
			Log.i("DabReloadProc","TUNE_EN_WAIT_UPDATE_LANDSCAPE");
			// When the 30000-tick bound runs out the wait ends even though the read has not
			// finished.
			if(DabWorkMode10msTimer == 0)						//the timer is over but the thread has not finished: stop waiting
			{
				DabSubWorkMode = TUNE_EN_END;
				break;
			}
			// Only RL_END ends this wait early; RL_FAIL falls into the default branch, so a failed
			// read ends only when the bound runs out.
			switch(ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
			{
				case RL_END:
					DabSubWorkMode = TUNE_EN_END;
					break;
				default:
					break;
			}
			break;

			case TUNE_EN_WAIT_UPDATE_ENSEMBLE:
			demUpdateEnInfoDef mdemUpdateEnInfoDef;
			Log.i("DabReloadProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE");
			// The update is stepped once before the bound is tested, so the last step still runs
			// when the timer reaches 0.
			mdemUpdateEnInfoDef = UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			Log.i("DabReloadProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE|mdemUpdateEnInfoDef =" + mdemUpdateEnInfoDef);
			if(DabWorkMode10msTimer == 0)						//the timer is over but the thread has not finished: stop waiting
			{
				DabSubWorkMode = TUNE_EN_END;
				break;
			}

			// Both UE_END and UE_FAIL end the wait and clear the timer, so the end step runs at
			// once.
			switch(mdemUpdateEnInfoDef)
			{
				case UE_END:
					DabSubWorkMode = TUNE_EN_END;
					DabWorkMode10msTimer   =   0;
					break;
				case UE_FAIL:
					DabSubWorkMode = TUNE_EN_END;
					DabWorkMode10msTimer   =   0;
					break;
				default:
					break;
			}
			break;

			// Fails with a communication error; the work mode change also resets the sub-state.
			case TUNE_EN_FAIL:
			Log.i("DabReloadProc","TUNE_EN_FAIL");
            SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
			break;

			case TUNE_EN_END:
			Log.i("DabReloadProc","TUNE_EN_END");

			// The end step waits for the timer to reach 0 before saving and listening.
			if(DabWorkMode10msTimer != 0)
				break;
			/* Save info to memory */
			SaveMemoryList(0);

			/* Reset the ageing parameters of the tuned service */
    		ResetAgeingParaOfTuned();

			SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
			break;

			default:
			break;
		}
	}

    /**
     * Selects DabTuned.ServiceID with DabTuned.ComponentIdx inside the current ensemble, reads the
     * service data, copies them into the landscape and, after a 50-tick pause, saves the station
     * and returns to listening.
     */
    void DabSelServiceProc(){
        switch (DabSubWorkMode){
            // Clears the previous DLS text before selecting.
            case SLSV_INIT:
                Log.i("DabSelServiceProc","==SLSV_INIT==");
                DabSubWorkMode=SLSV_SELECT_SERVICE;
                InitDabDLS();
                break;

            case SLSV_SELECT_SERVICE:
                Log.i("DabSelServiceProc","==SLSV_SELECT_SERVICE==");
                //use 'tuned service' parameter to select service
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(DabTuned.ComponentIdx);
                //start
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);

                DabSubWorkMode=SLSV_WAIT_SELECT_SERVICE;
                break;

            case SLSV_WAIT_SELECT_SERVICE:
                Log.i("DabSelServiceProc","==SLSV_WAIT_SELECT_SERVICE==");
                StringBuilder m_sb1 = new StringBuilder();
                m_sb1.append("DabTuned.ServiceID = ");
                m_sb1.append(DabTuned.ServiceID);
                Log.i("DabSelServiceProc",m_sb1.toString());
                Dab_mw_applilayer.demMCTStatusDef Status_SV_PRM = Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);

                // TIMEOUT stamps the service as not found and ends in service-not-found, ERR
                // fails, OK moves on, any other status polls again.
                switch (Status_SV_PRM){
                    case MCT_RESP_TIMEOUT:
                        SetServiceAgeingPara(DabTuned.LandIdx);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        break;
                    case MCT_RESP_ERR:
                        DabSubWorkMode = SLSV_FAIL;
                        break;
                    case MCT_RESP_OK:
                        DabSubWorkMode = SLSV_GET_SERVICE_DATA;
                        StringBuilder m_sb3= new StringBuilder();
                        m_sb3.append("en_idx = ");
                        m_sb3.append(en_idx);
                        Log.i("DabSelServiceProc",m_sb3.toString());
                        StringBuilder m_sb4= new StringBuilder();
                        m_sb4.append("ServiceSum = ");
                        m_sb4.append(Dab_public.Landscape[en_idx].ServiceSum);
                        Log.i("DabSelServiceProc",m_sb4.toString());
                        // Finds the index of the selected service in DabTuned.ServiceList; the
                        // break leaves only this loop, and when no entry matches nothing is saved
                        // or reported here.
                        for(int index=0;index<DabTuned.ServiceSum;index++){
                            StringBuilder m_sb2 = new StringBuilder();
                            m_sb2.append("DabTuned.ServiceList[");
                            m_sb2.append(index);
                            m_sb2.append("] = ");
                            m_sb2.append(DabTuned.ServiceList[index]);
                            Log.i("DabSelServiceProc",m_sb2.toString());
                            // On a match the station is saved to memory slot 0 and the index is
                            // reported in slot 2.
                            if (DabTuned.ServiceID == DabTuned.ServiceList[index]) {
                                SaveMemoryList(0);
                                StringBuilder sb1 = new StringBuilder();
                                sb1.append("SLSV_WAIT_SELECT_SERVICE|index = ");
                                sb1.append(index);
                                Log.i("DabSelServiceProc",sb1.toString());
                                InforList[2] = index;
                                RadioService.getRadioService(RunService.getGlobalContext()).
                                        reportRadioInfo(23,InforList);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            case SLSV_GET_SERVICE_DATA:
                Log.i("DabSelServiceProc","==SLSV_GET_SERVICE_DATA==");
                //start
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode=SLSV_WAIT_SERVICE_DATA;
                break;

            case SLSV_WAIT_SERVICE_DATA:
                Log.i("DabSelServiceProc","==SLSV_WAIT_SERVICE_DATA==");
                Dab_mw_applilayer.demMCTStatusDef Status_SD = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (Status_SD){
                    // OK copies the data into DabTuned and then into its landscape slot, and arms
                    // 50 ticks before the end step.
                    case MCT_RESP_OK:
                        //get service data
                        ExtractTunedServiceData();
                        //update tuned ensemble to ensemble data list
                        UpdateTunedEnsembleToList();
                        DabSubWorkMode = SLSV_END;
                        DabWorkMode10msTimer=50;
                        break;

                    // ERR fails the selection; other statuses poll again.
                    case MCT_RESP_ERR:
                        DabSubWorkMode = SLSV_FAIL;
                        break;

                    default:
                        break;
                }
                break;

            case SLSV_FAIL:
                Log.i("DabSelServiceProc","==SLSV_FAIL==");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                break;

            case SLSV_END:
                Log.i("DabSelServiceProc","==SLSV_END==");
                StringBuilder m_sb = new StringBuilder();
                m_sb.append("SLSV_END|+++++++++++++DabTuned.ServiceID = ");
                m_sb.append(DabTuned.ServiceID);
                Log.i("LoadTunedInfoFromMemory",m_sb.toString());
                // falls through to wait for the timer before listening

            default:
                // Reached from SLSV_END and from any sub-state without a case: once the timer is 0
                // the station is saved, its stamps reset as found and listening resumes.
                if(DabWorkMode10msTimer==0){
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                }
                break;
        }

    }

    /**
     * Seeks up or down the channel table from DabTuned.Freq: tune 0, step to the next channel,
     * probe its field strength, tune it when strong enough and stop at the first channel with a
     * good signal, handing over to DAB_WM_TUNE_FREQ. A full wrap back to the start frequency also
     * hands over, tuning the start channel again.
     */
    void DabSeekProc(){
        StringBuilder mysb2 = new StringBuilder();
        mysb2.append("DabSeekProc()| DabSubWorkMode =");
        mysb2.append(DabSubWorkMode);
        Log.i("DabSeekProc",mysb2.toString());
        switch (DabSubWorkMode){
            // First step only moves on to the tune to 0.
            case SEEK_INIT:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_INIT==");
                DabSubWorkMode = SEEK_TUNE_FREQ_0;
                break;

            case SEEK_TUNE_FREQ_0:
                //send start command
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_TUNE_FREQ_0==");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = SEEK_WAIT_TUNE_FREQ_0;
                break;

            case SEEK_WAIT_TUNE_FREQ_0: {
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_WAIT_TUNE_FREQ_0==");
                //run
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // OK moves on to channel stepping, ERR and TIMEOUT fail, and other statuses poll
                // again.
                switch (mDemMCTStatusDef){
                    case MCT_RESP_OK:
                        DabSubWorkMode = SEEK_SEND_CMD_FE;
                        InforList[2] = -1;
                        // Report 23 goes out only when the work mode ordinal differs from slot 4.
                        // Slot 4 is updated before the report, so the array sent holds the new
                        // ordinal.
                        if(InforList[4] != DabWorkMode.ordinal()) {
                            InforList[4] = DabWorkMode.ordinal();
                            RadioService.getRadioService(RunService.getGlobalContext()).
                                    reportRadioInfo(23, InforList);
                        }
                        RadioService.getRadioService(RunService.getGlobalContext()).
                                reportRadioInfo(22,new String[]{""});
                        break;

                    case MCT_RESP_ERR:
                    case MCT_RESP_TIMEOUT:
                        DabSubWorkMode = SEEK_FAIL;
                        break;

                    default:
                        break;
                }
                StringBuilder mysb1 = new StringBuilder();
                mysb1.append("==DabSeekProc()|mDemMCTStatusDef =");
                mysb1.append(mDemMCTStatusDef);
                Log.i("DabSeekProc",mysb1.toString());
                break;
            }

            case SEEK_SEND_CMD_FE: {
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_SEND_CMD_FE==");
                // The next channel is taken from DabTuned.Freq before InitDabTunedParameter clears
                // it; for example seeking up from 13F (239200) wraps to 5A (174928).
                SeekNextFreq = GetNextFreq(DabTuned.Freq);
                InforList[1] = SeekNextFreq;
                RadioService.getRadioService(RunService.getGlobalContext()).
                        reportRadioInfo(23, InforList);
                // DabTuned is cleared so no ensemble data of the previous channel survive; every
                // branch below sets DabTuned.Freq again.
                InitDabTunedParameter();
                StringBuilder m_sb1 = new StringBuilder();
                m_sb1.append("==DabSeekProc()|SeekNextFreq =");
                m_sb1.append(SeekNextFreq);
                Log.i("DabSeekProc",m_sb1.toString());
                StringBuilder m_sb = new StringBuilder();
                m_sb.append("==DabSeekProc()|SeekStartFreq =");
                m_sb.append(SeekStartFreq);
                Log.i("DabSeekProc",m_sb.toString());

                // the seek has wrapped around to its start frequency
                if(SeekNextFreq == SeekStartFreq){
                    // Wrapped round: the seek ends and the start frequency is tuned again through
                    // a normal frequency tune.
                    TunerStar.getInstance().Star_Cmd_Tuner_Seek_End(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);

                    DabTuned.Freq=SeekNextFreq;
                    StringBuilder mysb3 = new StringBuilder();
                    mysb3.append("11111|DabTuned.Freq =");
                    mysb3.append(DabTuned.Freq);
                    Log.i("DabSeekProc",mysb3.toString());

                    SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                    return;
                }

                // Points the tuner at the channel and allows 6 ticks, about 60 ms, before reading
                // its quality.
                TunerStar.getInstance().Star_Cmd_Tuner_Seek_Start(TunerStar.eTuner_Channel.eTuner_Channel_Main, 8, SeekNextFreq);

                DabWorkMode10msTimer = 6;
                DabSubWorkMode = SEEK_SEND_TUNE_FREQ;
                break;
            }

            case SEEK_SEND_TUNE_FREQ:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_SEND_TUNE_FREQ==");;
                if(DabWorkMode10msTimer==0){
                    // Byte 4 of the quality reply is the field strength; positive bytes are moved
                    // down by 256 as in learning, so 100 becomes -156 and -30 stays -30.
                    byte[] dataBuff = TunerStar.getInstance().Star_Cmd_Tuner_Get_Channel_Quality(0,TunerStar.eTuner_Channel.eTuner_Channel_Main);
                    int SenDataOfDab_Check;
                    if (dataBuff[4] > 0){
                        SenDataOfDab_Check = (dataBuff[4] - 256);
                    }else {
                        SenDataOfDab_Check = dataBuff[4];
                    }
                    StringBuilder m_sb23= new StringBuilder();
                    m_sb23.append("==DabSeekProc()|dataBuff[4] = ");
                    m_sb23.append(dataBuff[4]);
                    Log.i("DabSeekProc",m_sb23.toString());
                    StringBuilder m_sb2= new StringBuilder();
                    m_sb2.append("==DabSeekProc()|Dabfst = ");
                    m_sb2.append(SenDataOfDab_Check);
                    Log.i("DabSeekProc",m_sb2.toString());
                    StringBuilder m_sb1= new StringBuilder();
                    m_sb1.append("==DabSeekProc()|SEEK_DAB_FS_THRESHOLD = 0x");
                    m_sb1.append(Integer.toHexString(206));
                    Log.i("DabSeekProc",m_sb1.toString());
                    // field strength too weak: skip this frequency and keep seeking
                    if(SenDataOfDab_Check<-50){
                        // A weak channel is stamped as not found and becomes the new DabTuned.Freq
                        // so the next step continues from it.
                        SetAgeingParaToAllSameFreq(SeekNextFreq);
                        DabTuned.Freq=SeekNextFreq;
                        StringBuilder m_sb = new StringBuilder();
                        m_sb.append("12121|DabTuned.Freq =");
                        m_sb.append(DabTuned.Freq);
                        Log.i("DabSeekProc",m_sb.toString());
                        // Re-entering the same direction resets the sub-state to 0 and raises the
                        // display flag; the assignment below then skips the tune to 0 and steps
                        // straight to the next channel.
                        if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                        } else {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                        }
                        DabSubWorkMode = SEEK_SEND_CMD_FE;
                    }
                    else{
                        // Strong enough: the DAB tune command is sent and polled in
                        // SEEK_WAIT_TUNE_FREQ.
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                                Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                                4,
                                SeekNextFreq,
                                Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                        DabSubWorkMode = SEEK_WAIT_TUNE_FREQ;
                    }
                }
                break;

            case SEEK_WAIT_TUNE_FREQ:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_WAIT_TUNE_FREQ==");
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        SeekNextFreq,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // Only OK and ERR are handled; other statuses poll again.
                switch (mDemMCTStatusDef){
                    case MCT_RESP_OK:
                        Log.i("DabSeekProc","==DabSeekProc()|MCT_RESP_OK ==");
                        StringBuilder m_sb = new StringBuilder();
                        m_sb.append("==DabSeekProc()|ChkDabSignalGood =");
                        m_sb.append(Dab_mw_applilayer.getInstance().ChkDabSignalGood());
                        Log.i("DabSeekProc",m_sb.toString());
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood()) {
                            // A good signal ends the seek: the tuner's seek is stopped, DLS is
                            // cleared and the channel becomes DabTuned.Freq.
                            TunerStar.getInstance().Star_Cmd_Tuner_Seek_End(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);
                            InitDabDLS();
                            DabTuned.Freq=SeekNextFreq;

                            StringBuilder mysb3 = new StringBuilder();
                            mysb3.append("11111*|DabTuned.Freq =");
                            mysb3.append(DabTuned.Freq);
                            Log.i("DabSeekProc",mysb3.toString());

                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                            // This follows SetDabWorkMode, so DabTuneFreqProc starts at its
                            // sub-state 6 (TUNE_FREQ_SEND_GETEID, equal to SEEK_STOP) after 50
                            // ticks; the channel just tuned is not tuned again and the EID query
                            // comes next.
                            DabSubWorkMode = SEEK_STOP;
                            DabWorkMode10msTimer=50;
                        }
                        else {
                            // A bad signal is stamped as not found and the seek restarts in the
                            // same direction from sub-state 0, so the next channel again begins
                            // with a tune to 0.
                            SetAgeingParaToAllSameFreq(SeekNextFreq);
                            DabTuned.Freq=SeekNextFreq;
                            StringBuilder m_sb2 = new StringBuilder();
                            m_sb2.append("22222|DabTuned.Freq =");
                            m_sb2.append(DabTuned.Freq);
                            Log.i("DabSeekProc",m_sb2.toString());
                            if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                            } else {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                            }
                        }
                        break;

                    // A command error stamps the channel and fails the seek.
                    case MCT_RESP_ERR:
                        SetAgeingParaToAllSameFreq(SeekNextFreq);
                        DabSubWorkMode = SEEK_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            // SEEK_END and SEEK_STOP do nothing; SEEK_STOP is normally not reached here because
            // the work mode has already changed to DAB_WM_TUNE_FREQ.
            case SEEK_END:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_END==");
                break;

            // Fails with a communication error.
            case SEEK_FAIL:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_FAIL==");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                break;

            case SEEK_STOP:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_STOP==");
                break;

        }
    }

    /**
     * Tunes a known ensemble, from the landscape (DAB_WM_TUNE_ENSEMBLE) or from a memory slot
     * (DAB_WM_TUNE_MEMORY): tune 0, tune the frequency, check the EID, fetch the label and service
     * list, select the service, read its data, update the landscape, then save, listen and report
     * the ensemble labels. A bad signal or a different EID tries the ensemble's next stored
     * frequency before giving up.
     */
    void DabTuneEnsembleProc()
    {
        Log.i("DabTuneEnsembleProc","DabSubWorkMode = " + DabSubWorkMode);
        // Allocated on every call; UE is used in sub-state 7 and TempLandIdx in sub-state 12.
        Dab_public DPTemp = Dab_public.getInstance();
        Dab_public.dstrUEIDDef UE = DPTemp.new dstrUEIDDef();
        Dab_public.dstrLandscapeIdxDef TempLandIdx = new Dab_public.dstrLandscapeIdxDef();
        switch (DabSubWorkMode)
        {
            case 0:
                Log.i("DabTuneEnsembleProc","TUNE_EN_INIT");
                // The two tune modes differ only in where DabTuned is loaded from; an empty source
                // ends the tune with memory slot 0 selected.
                switch (DabWorkMode)
                {
                    case DAB_WM_TUNE_ENSEMBLE:
                        Log.i("LoadTunedInfoFromMemory","LoadTunedInfoFromLandscape() = " + LoadTunedInfoFromLandscape());
                        if (!LoadTunedInfoFromLandscape())//get current ensemble from landscape,failed,ensemble empty
                        {
                            DabMemIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_ENSEMBLE_EMPTY);
                            return;
                        }
                        break;

                    // LoadTunedInfoFromMemory returns false only when the persisted Exist setting
                    // is 0 or absent.
                    case DAB_WM_TUNE_MEMORY: //get current ensemble and service from memory,failed,memory empty
                        if (!LoadTunedInfoFromMemory(DabMemIdx))
                        {
                            DabMemIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_MEMORY_EMPTY);
                            return;
                        }
                        break;

                    default:
                        break;
                }
                DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                break;

            case 1:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_TUNE_FREQ_0");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 2; // TUNE_EN_WAIT_TUNE_FREQ_0
                break;

            case 2:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_TUNE_FREQ_0");
                // OK moves on, ERR fails, and any other status polls again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_RESP_OK:
                        Log.i("DabTuneEnsembleProc","DabTuned.Freq = " + DabTuned.Freq);
                        // Points the tuner at DabTuned.Freq with the parameters 0 and 0xFFFFFF,
                        // passed as given.
                        TunerStar.getInstance().Star_Cmd_Tuner_Tune(TunerStar.eTuner_Channel.eTuner_Channel_Main, DabTuned.Freq,
                                0, 0xFFFFFF);
                        DabWorkMode10msTimer = 6 ;//settling time is 60ms
                        DabSubWorkMode = 3; // TUNE_EN_SEND_TUNE_FREQ
                        // Three tries are loaded for the label and service list retries that
                        // follow.
                        DabWMTryCounter = 3;
                        InitDabDLS();
                        InforList[2] = -1;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        break;

                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 3:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_TUNE_FREQ");
                Log.i("DabTuneEnsembleProc","DabTuned.Freq = " + DabTuned.Freq);
                // After the 60 ms settle the DAB tune command is sent and the frequency is
                // reported in slot 1.
                if (DabWorkMode10msTimer == 0)
                {
                    F_DabDisplayReq = true;
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                            4,
                            DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 4; // TUNE_EN_WAIT_TUNE_FREQ
                    InforList[1] = DabTuned.Freq;
                    RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                }
                break;

            case 4:
                Log.i("ChkAutoNoti","TUNE_EN_WAIT_TUNE_FREQ");

                Log.i("DabTuneEnsembleProc","Freq = " + DabTuned.Freq);
                Log.i("DabTuneEnsembleProc","MW_CMD_TuneFreq = " + Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq);
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabTuneEnsembleProc","mDemMCTStatusDef = " + mDemMCTStatusDef);
                // Only OK is handled; every other status, including errors, polls again.
                switch (mDemMCTStatusDef)
                {
                    case MCT_RESP_OK:
                        InforList[1] = DabTuned.Freq;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        // A good signal waits 50 ticks before the EID query; a bad one stamps the
                        // frequency and moves to the ensemble's next stored frequency.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood())
                        {
                            DabSubWorkMode = 6; // TUNE_EN_SEND_GETEID
                            DabWorkMode10msTimer = 50;
                        }
                        else
                        {
                            SetAgeingParaToAllSameFreq(DabTuned.Freq);
                            // GetEnNextFreq changes DabTuned.Freq and LandIdx.FreqIdx in place;
                            // with no later frequency the tuner goes to no signal.
                            if (!GetEnNextFreq(DabTuned))
                            {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                                SetAgeingParaToAllSameFreq(DabTuned.Freq);
                            }
                            else
                                DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                        }
                        break;

                    default:
                        break;
                }
                break;

            case 5:
                Log.i("ChkAutoNoti","--TUNE_EN_WAIT_DAB_QUALITY--");
                // While the timer runs, type-1 notices are watched; the low three bits of byte 15
                // all set lead to the EID query.
                if (DabWorkMode10msTimer != 0)
                {
                    Dab_mw_applilayer.getInstance().Receive_MW_Message();
                    Dab_mw_applilayer.demMsgStatusDef mDemMsgStatusDef;
                    mDemMsgStatusDef = Dab_mw_applilayer.getInstance().ChkAutoNoti(1);
                    Log.i("ChkAutoNoti","TUNE_EN_WAIT_DAB_QUALITY|mDemMsgStatusDef = " + mDemMsgStatusDef);
                    switch (mDemMsgStatusDef) {
                        case MSG_AUTONOTI:
                            Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_DAB_QUALITY|Message_Buffer = " + Util.bytes2HexString(Dab_driver.getInstance().MW_Data.Message_Buffer,Dab_driver.getInstance().MW_Data.Message_Buffer.length));
                            if ((Dab_driver.getInstance().MW_Data.Message_Buffer[11 + 4] & 0x07) == 0x07)
                            {
                                DabSubWorkMode = 6; // TUNE_EN_SEND_GETEID
                                DabWorkMode10msTimer = 50;
                            }
                            break;

                        default:
                            break;
                    }
                }
                else
                {
                    // The wait ran out without a good notice, so the next stored frequency is
                    // tried, or no signal is reported.
                    if (!GetEnNextFreq(DabTuned))
                    {
                        SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                    }
                    else
                        DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                }
                break;

            case 6:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_GETEID");
                // Waits out the 50 ticks, then asks for the current ensemble with a 600-tick
                // window, about 6 seconds.
                if (DabWorkMode10msTimer == 0)
                {
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble,
                            4,
                            Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 7; // TUNE_EN_CHECK_EID
                    DabWorkMode10msTimer = 600;
                }
                break;

            case 7:
                Log.i("DabTuneEnsembleProc","TUNE_EN_CHECK_EID");
                // Only OK is handled; other statuses poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble,
                        4,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_RESP_OK:
                        // ECC is byte 5 and EID bytes 6 and 7 joined big-endian; ECC 0xFF with EID
                        // 0xFFFF means nothing is reported yet.
                        UE.ECC = Dab_driver.getInstance().MW_Data.Message_Buffer[4 + 1];
                        UE.EID = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + 2], Dab_driver.getInstance().MW_Data.Message_Buffer[4 + 3]);
                        if ((UE.ECC == 0xFF) && (UE.EID == 0xFFFF))
                        {
                            // no valid ensemble yet: ask again until the timer runs out
                            if (DabWorkMode10msTimer != 0)
                                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble,
                                        4,
                                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                            else
                                SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                        }
                        else if (DabTuned.ECC == UE.ECC && DabTuned.EID == UE.EID)
                        {
                            // The expected ensemble is on air; three tries are loaded for the
                            // label request.
                            DabSubWorkMode = 8; // TUNE_EN_GET_EN_LABEL
                            DabWMTryCounter = 3;
                        }
                        else if (!GetEnNextFreq(DabTuned))
                        {
                            // A different ensemble with no other frequency left: the tuned
                            // frequency of the expected ensemble is stamped as not found and the
                            // received ECC and EID are adopted before going to no signal.
                            SetEnsembleAgeingPara();
                            SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                            DabTuned.ECC = UE.ECC;
                            DabTuned.EID = UE.EID;
                        }
                        else
                            DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                        break;

                    default:
                        break;
                }
                break;

            case 8:
                Log.i("DabTuneEnsembleProc","TUNE_EN_GET_EN_LABEL");
                // Ensemble parameters go into CmdParameter before the request that takes it.
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 9; // TUNE_EN_WAIT_EN_LABEL
                break;

            case 9:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_EN_LABEL");
                // OK stores the label, ERR retries, other statuses poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_RESP_OK:
                        // The label is copied into DabTuned; the landscape slot gets it later from
                        // UpdateTunedEnsembleToList or the update thread.
                        ExtractEnsembleLabel();
                        F_DabDisplayReq = true;
                        DabSubWorkMode = 11; // TUNE_EN_SEND_SERVICE_LIST
                        DabWMTryCounter = 3;
                        break;

                    case MCT_RESP_ERR:
                        // Example with 3 tries: the first two errors resend the request and the
                        // third carries on to the service list without a label.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0)
                        {
                            F_DabDisplayReq = true;
                            DabSubWorkMode = 11; // TUNE_EN_SEND_SERVICE_LIST
                            DabWMTryCounter = 3; // GetEnsembleLabel,don't care
                        }
                        else
                        {
                            Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                            Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                                    4,
                                    Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                        }
                        break;

                    default:
                        break;
                }
                break;

            case 11:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_SERVICE_LIST");
                // The ensemble parameters are loaded again, because other commands may have
                // changed CmdParameter since sub-state 8.
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 12; // TUNE_EN_WAIT_SERVICE_LIST
                break;

            case 12:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_SERVICE_LIST");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_RESP_OK:
                        int i;
                        // The list is copied into DabTuned and the tuned ServiceID is looked up;
                        // the last matching index wins.
                        ExtractTunedServiceList();
                        TempLandIdx.ServiceIdx = 255; //initial
                        for (i = 0; i < DabTuned.ServiceSum; i++)
                        {
                            if (DabTuned.ServiceID == DabTuned.ServiceList[i])
                                TempLandIdx.ServiceIdx = i;
                        }
                        // The saved service is gone from the ensemble: it is stamped as not found
                        // and the tune ends in service-not-found.
                        if (255 == TempLandIdx.ServiceIdx)
                        {
                            SetServiceAgeingPara(DabTuned.LandIdx);
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        }
                        else
                        {
                            // The service moved within the list, so its index is updated before
                            // selecting.
                            if (DabTuned.ServiceIdx != TempLandIdx.ServiceIdx) //serviceIDx have changed,set new IDx into ensemble
                            {
                                DabTuned.ServiceIdx = TempLandIdx.ServiceIdx;
                            }
                            DabSubWorkMode = 13; // TUNE_EN_SEND_SEL_SERVICE
                        }
                        break;

                    case MCT_RESP_ERR:
                        // Example with 3 tries: two errors resend the request; the third stamps
                        // the ensemble frequency as not found and ends in service-not-found.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0)
                        {
                            DabWMTryCounter = 3;
                            SetEnsembleAgeingPara();
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        }
                        else
                            DabSubWorkMode = 11; // TUNE_EN_SEND_SERVICE_LIST
                        break;

                    default:
                        break;
                }
                break;

            case 13:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_SEL_SERVICE");
                // A secondary component not seen for too long falls back to component 0.
                if (DabTuned.ComponentIdx != 0)
                {
                    if (ChkAgeingOfSecondComponent())
                        DabTuned.ComponentIdx = 0;
                }
                // Service ID and component index go into CmdParameter before the select command.
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(DabTuned.ComponentIdx);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 14; // TUNE_EN_WAIT_SEL_SERVICE
                break;

            case 14:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_SEL_SERVICE");
                Log.i("DabTuneEnsembleProc","DabTuned.ServiceID = " + DabTuned.ServiceID);
                // OK reads the data, ERR is handled below, and other statuses poll after a 1 ms
                // pause.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_RESP_OK:
                        DabSubWorkMode = 15; // TUNE_EN_GET_SERVICE_DATA
                        DabWorkMode10msTimer = 50;
                        // Reports the index of the tuned service in slot 2, so the display can
                        // mark it.
                        for (int i = 0; i < DabTuned.ServiceSum; i++)
                        {
                            Log.i("DabTuneEnsembleProc","DabTuned.ServiceList[" + i +"] = " + DabTuned.ServiceList[i]);
                            if (DabTuned.ServiceID == DabTuned.ServiceList[i])
                            {
                                InforList[2] = i;
                                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            }

                        }
                        break;

                    case MCT_RESP_ERR:
                        // A failed primary component ends in service-not-found; a failed secondary
                        // one retries with component 0.
                        if (DabTuned.ComponentIdx == 0)
                        {
                            SetServiceAgeingPara(DabTuned.LandIdx);
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        }
                        else //retry with the primary component
                        {
                            DabTuned.ComponentIdx = 0;
                            DabTuned.LandIdx.CompIdx = 0;
                            // During a memory tune the slot's secondary component is also cleared,
                            // so the next load does not try it again.
                            if (DabWorkMode == demWorkModeDef.DAB_WM_TUNE_MEMORY)
                                DabMemoryList[DabMemIdx].SecondCompIdx = 0;
                            DabSubWorkMode = 13; // TUNE_EN_SEND_SEL_SERVICE
                        }
                        break;

                    default:
                        SystemClock.sleep(1);
                        break;
                }
                break;

            case 15:
                Log.i("DabTuneEnsembleProc","TUNE_EN_GET_SERVICE_DATA");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 16; // TUNE_EN_WAIT_SERVICE_DATA
                break;

            case 16:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_SERVICE_DATA");
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabTuneEnsembleProc","mdemMCTStatusDef = " + mdemMCTStatusDef);
                // OK takes over the data, ERR fails, and other statuses poll again.
                switch (mdemMCTStatusDef)
                {
                    case MCT_RESP_OK:
                        ExtractTunedServiceData();
                        DabSubWorkMode = 17; // TUNE_EN_UPDATE_ENSEMBLE
                        break;

                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 17:
                demReadLandStatusDef mdemReadLandStatusDef;
                Log.i("DabTuneEnsembleProc","TUNE_EN_UPDATE_ENSEMBLE");
                // 255 means the ensemble is not yet in the landscape, so the whole landscape is
                // read; otherwise only this ensemble is refreshed.
                if (DabTuned.LandIdx.EnIdx == 255) //new ensemble,read landscape
                {
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 20; // TUNE_EN_WAIT_UPDATE_LANDSCAPE
                }
                else
                {
                    UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 18; // TUNE_EN_WAIT_UPDATE_ENSEMBLE
                }
                // The bound for the wait is kept in the power timer, not the work timer, which the
                // power machine also writes in its other states.
                DabPowMode10msTimer = 30000; // 5minutes stable
                break;

            case 18:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE");
                demUpdateEnInfoDef mdemUpdateEnInfoDef = UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE|mdemUpdateEnInfoDef =" + mdemUpdateEnInfoDef);
                // While the bound lasts, UE_END and UE_FAIL both end the wait with the work timer
                // cleared; when it runs out the wait ends as it is.
                if (DabPowMode10msTimer != 0)
                {
                    switch (mdemUpdateEnInfoDef)
                    {
                        case UE_END:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;

                        case UE_FAIL:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;

                        case UE_INIT:
                        case UE_SEND_ENSEMBLEDATA_CMD:
                        case UE_WAIT_ENSEMBLEDATA_MSG:
                        case UE_SEND_SERVICELIST_CMD:
                        case UE_WAIT_SERVICELIST_MSG:
                        case UE_SEND_SERVICEDATA_CMD:
                        case UE_WAIT_SERVICEDATA_MSG:
                            break;

                        default:
                            break;
                    }
                }
                else
                    DabSubWorkMode = 22; // TUNE_EN_END
                break;

                //only when first time that new ensemble comes in
            case 20:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_UPDATE_LANDSCAPE");
                // Same bound for the full read; here RL_FAIL ends the wait as well as RL_END.
                if (DabPowMode10msTimer != 0)
                {
                    mdemReadLandStatusDef = ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                    switch (mdemReadLandStatusDef)
                    {
                        case RL_END:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;
                        case RL_FAIL:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;
                        default:
                            break;
                    }
                }
                else
                    DabSubWorkMode = 22; // TUNE_EN_END
                break;

            // Fails with a communication error.
            case 21:
                Log.i("DabTuneEnsembleProc","TUNE_EN_FAIL");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                break;

            case 22:
                Log.i("DabTuneEnsembleProc","TUNE_EN_END");
                // Waits for the work timer to reach 0, then saves, resets the stamps of the tuned
                // station as found and starts listening.
                if (DabWorkMode10msTimer == 0)
                {
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                    // report the labels of the first existing ensemble and its services
                    for (int i = 0; i < 2; i++) {
                        // The labels come from the first existing landscape slot, while the key
                        // and the reported ECC and EID are those of DabTuned.
                        if (Dab_public.Landscape[i].Exist) {
                            byte[] mServiceLabel = new byte[16];
                            LandscapeIdx.EnIdx = i;
                            for (int j = 0; j < mServiceLabel.length; j++) {
                                mServiceLabel[j] = (byte) Dab_public.Landscape[i].Label[j];
                            }
                            // Entry 0 holds the ensemble label and each later entry one service
                            // label, so the array has ServiceSum plus one entries.
                            String[] mEnsembleApp = new String[Dab_public.Landscape[i].ServiceSum + 1];
                            mEnsembleApp[0] = new String(mServiceLabel);
                            for (int j = 0; j < Dab_public.Landscape[i].ServiceSum; j++) {
                                for (int k = 0; k < mServiceLabel.length; k++) {
                                    mServiceLabel[k] = (byte) Dab_public.Landscape[i].ServiceList[j].Label[k];
                                }
                                mEnsembleApp[j + 1] = new String(mServiceLabel);
                            }
                            MessageList.put(DabTuned.EID, mEnsembleApp);
                            ServiceUtils.setSharedPreference(DabTuned.EID, mEnsembleApp);
                            // Report 22 carries the label array and report 23 the status array
                            // with EID in slot 6 and ECC in slot 7.
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, mEnsembleApp);
                            InforList[6] = DabTuned.EID;
                            InforList[7] = DabTuned.ECC;
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Tunes DabTuned.Freq with no ensemble known beforehand: tune 0, tune the frequency, read the
     * EID it carries, fetch label and service list, select the first service, read its data,
     * update the landscape and listen. A seek that found a good channel enters at sub-state 6 with
     * the frequency already tuned.
     */
    void DabTuneFreqProc() {
        Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|==");
        Dab_public dab_pub = Dab_public.getInstance();
        // Allocated on every call; UEID is used in sub-state 7 only.
        Dab_public.dstrUEIDDef UEID = dab_pub.new dstrUEIDDef();
        Dab_public.dstrLandscapeIdxDef lidx = new Dab_public.dstrLandscapeIdxDef();
        Dab_mw_applilayer.demMCTStatusDef mctStatus;
        switch (DabSubWorkMode) {
            case 0: // TUNE_FREQ_INIT
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_INIT==");
                DabSubWorkMode = 1;
                break;
            case 1: // TUNE_FREQ_SEND_TUNE_FREQ_0
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_TUNE_FREQ_0==");
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 2;
                break;
            case 2: // TUNE_FREQ_WAIT_TUNE_FREQ_0
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_TUNE_FREQ_0==");
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|MW_CMD_TuneFreq = " + Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq);
                // OK moves on; ERR, TIMEOUT and NODATA fail; other statuses poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        // 16777215 is the 0xFFFFFF passed by the other tune procedures.
                        TunerStar.getInstance().Star_Cmd_Tuner_Tune(TunerStar.eTuner_Channel.eTuner_Channel_Main, DabTuned.Freq, 0, 16777215);
                        DabWorkMode10msTimer = 6;
                        DabSubWorkMode = 3;
                        DabWMTryCounter = 3;
                        InitDabDLS();
                        Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_TUNE_FREQ==");
                        // Slot 0 is zeroed and slot 1 set to the new frequency before the reports.
                        InforList[0] = 0;
                        InforList[1] = DabTuned.Freq;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
                        InforList[2] = -1;
                        if (InforList[4] != DabWorkMode.ordinal()) {
                            InforList[4] = DabWorkMode.ordinal();
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        }
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
                        return;
                    case MCT_RESP_ERR:
                    case MCT_RESP_TIMEOUT:
                    case MCT_RESP_NODATA:
                        DabSubWorkMode = 21;
                        Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_FAIL==");
                        return;
                    default:
                        return;
                }
            case 3: // TUNE_FREQ_SEND_TUNE_FREQ
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_TUNE_FREQ==");
                // After the 60 ms settle the DAB tune command is sent.
                if (DabWorkMode10msTimer == 0) {
                    F_DabDisplayReq = true;
                    mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 4;
                    return;
                }
                return;
            case 4: // TUNE_FREQ_WAIT_TUNE_FREQ
                StringBuilder builder = new StringBuilder();
                builder.append("==DabTuneFreqProc()|TUNE_FREQ_WAIT_TUNE_FREQ|DabTuned.Freq = ");
                builder.append(DabTuned.Freq);
                Log.i("DabTuneFreqProc", builder.toString());
                // Each reply status is handled; statuses without a case poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        // A good signal waits 50 ticks for the EID query; a bad one stamps the
                        // frequency and ends in no signal, since a bare frequency has no
                        // alternative frequencies to try.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood()) {
                            DabSubWorkMode = 6;
                            DabWorkMode10msTimer = 50;
                            return;
                        }
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                        return;
                    case MCT_RESP_ERR:
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                        DabSubWorkMode = 21;
                        return;
                    // A timeout still saves the station to memory slot 0 and then gives the signal
                    // 200 ticks, about 2 seconds, to come up through notifications.
                    case MCT_RESP_TIMEOUT:
                        SaveMemoryList(0);
                        DabSubWorkMode = 5;
                        DabWorkMode10msTimer = 200;
                        return;
                    default:
                        return;
                }
            case 5: // TUNE_FREQ_WAIT_DAB_QUALITY
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_DAB_QUALITY==");
                // While the 200 ticks last, a type-1 notice with the low three bits of byte 15 set
                // moves on to the EID query.
                if (DabWorkMode10msTimer != 0) {
                    Dab_mw_applilayer.getInstance().Receive_MW_Message();
                    switch (Dab_mw_applilayer.getInstance().ChkAutoNoti(1)) {
                        case MSG_AUTONOTI:
                            if ((Dab_driver.getInstance().MW_Data.Message_Buffer[15] & 7) == 7) {
                                DabSubWorkMode = 6;
                                DabWorkMode10msTimer = 50;
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    // No good notice arrived in time: the frequency is stamped and the tuner goes
                    // to no signal.
                    SetAgeingParaToAllSameFreq(DabTuned.Freq);
                    SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                    return;
                }
            case 6: // TUNE_FREQ_SEND_GETEID
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_GETEID==");
                // Waits out 50 ticks, then asks for the current ensemble with a 600-tick window.
                if (DabWorkMode10msTimer == 0) {
                    mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 7;
                    DabWorkMode10msTimer = 600;
                    return;
                }
                return;
            case 7: // TUNE_FREQ_CHECK_EID
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_CHECK_EID==");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        // ECC is byte 5 and EID bytes 6 and 7 joined big-endian.
                        UEID.ECC = Dab_driver.getInstance().MW_Data.Message_Buffer[5];
                        UEID.EID = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[6], Dab_driver.getInstance().MW_Data.Message_Buffer[7]);
                        // The reply counts as valid unless both ECC is 255 and EID is 65535, and a
                        // valid one is adopted into DabTuned.
                        if (UEID.ECC != 255 || UEID.EID != 65535) {
                            DabTuned.ECC = UEID.ECC;
                            DabTuned.EID = UEID.EID;
                            StringBuilder builder3 = new StringBuilder();
                            builder3.append("SEEK_FREQ|TUNE_FREQ_WAIT_TUNE_FREQ|DabTuned.EID = ");
                            builder3.append(DabTuned.EID);
                            Log.i("DabTuneFreqProc", builder3.toString());
                            StringBuilder builder2 = new StringBuilder();
                            builder2.append("SEEK_FREQ|TUNE_FREQ_WAIT_TUNE_FREQ|MessageList.containsKey(DabTuned.EID)  = ");
                            builder2.append(MessageList.containsKey(Integer.valueOf(DabTuned.EID)));
                            Log.i("DabTuneFreqProc", builder2.toString());
                            int index = SearchEnInLandscape(DabTuned.ECC, DabTuned.EID);
                            // SearchEnInLandscape returns 255 when the ensemble is not found, so
                            // step 17 then reads the landscape.
                            DabTuned.LandIdx.EnIdx = index;
                            // Three tries are loaded for the label request.
                            DabSubWorkMode = 8;
                            DabWMTryCounter = 3;
                            return;
                        } else if (DabWorkMode10msTimer != 0) {
                            // no valid ensemble id yet: ask again until the timer runs out
                            Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                            return;
                        } else {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                            return;
                        }
                    // NODATA polls again, ERR fails, and other statuses also poll again.
                    case MCT_RESP_NODATA:
                        return;
                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21;
                        return;
                    default:
                        return;
                }
            case 8: // TUNE_FREQ_GET_EN_LABEL
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_GET_EN_LABEL==");
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                // Starts the label request with a 600-tick timer that the next sub-state does not
                // test.
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 9;
                DabWorkMode10msTimer = 600;
                return;
            case 9: // TUNE_FREQ_WAIT_EN_LABEL
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_EN_LABEL==");
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // OK stores the label; ERR fails; NODATA retries; other statuses poll again.
                switch (mctStatus) {
                    case MCT_RESP_OK:
                        ExtractEnsembleLabel();
                        F_DabDisplayReq = true;
                        DabSubWorkMode = 11;
                        DabWMTryCounter = 3;
                        break;
                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21;
                        break;
                    case MCT_RESP_NODATA:
                        // Example with 3 tries: two NODATA replies resend and the third moves on
                        // to the service list without a label.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0) {
                            F_DabDisplayReq = true;
                            DabSubWorkMode = 11;
                            DabWMTryCounter = 3;
                            break;
                        } else {
                            Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                            Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                            break;
                        }
                }
                StringBuilder builder23 = new StringBuilder();
                builder23.append("==DabTuneFreqProc()|mDemMCTStatusDef =");
                builder23.append(mctStatus.toString());
                Log.i("DabTuneFreqProc", builder23.toString());
                return;
            case 11: // TUNE_FREQ_SEND_SERVICE_LIST
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_SERVICE_LIST==");
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                // Ensemble parameters go into CmdParameter before the service list request.
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 12;
                return;
            case 12: // TUNE_FREQ_WAIT_SERVICE_LIST
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_SERVICE_LIST==");
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (mctStatus) {
                    case MCT_RESP_OK:
                        // The list is copied into DabTuned and capped at 16 services.
                        ExtractTunedServiceList();
                        if (DabTuned.ServiceSum > 16) {
                            DabTuned.ServiceSum = 16;
                        }
                        // With no service known beforehand the first listed service and component
                        // 0 are selected.
                        DabTuned.ServiceIdx = 0;
                        DabTuned.ComponentIdx = 0;
                        DabTuned.ServiceID = DabTuned.ServiceList[0];
                        DabSubWorkMode = 13;
                        break;
                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21;
                        break;
                    case MCT_RESP_NODATA:
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("==DabTuneFreqProc()|DabWMTryCounter =");
                        builder3.append(DabWMTryCounter);
                        Log.i("DabTuneFreqProc", builder3.toString());
                        // Example with 3 tries: two NODATA replies resend and the third stamps the
                        // ensemble frequency as not found and ends in service-not-found.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0) {
                            DabWMTryCounter = 3;
                            SetEnsembleAgeingPara();
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                            break;
                        } else {
                            DabSubWorkMode = 11;
                            break;
                        }
                }
                StringBuilder builder31 = new StringBuilder();
                builder31.append("==DabTuneFreqProc()|mDemMCTStatusDef1 =");
                builder31.append(mctStatus.toString());
                Log.i("DabTuneFreqProc", builder31.toString());
                return;
            case 13: // TUNE_FREQ_SEND_SEL_SERVICE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_SEL_SERVICE==");
                // Service ID and component index go into CmdParameter before the select command.
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(DabTuned.ComponentIdx);
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 14;
                return;
            case 14: // TUNE_FREQ_WAIT_SEL_SERVICE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_SEL_SERVICE==");
                // OK reports the first service as selected; ERR fails; NODATA ends in
                // service-not-found; other statuses poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        DabSubWorkMode = 15;
                        InforList[2] = 0;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        return;
                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21;
                        return;
                    case MCT_RESP_NODATA:
                        SetServiceAgeingPara(DabTuned.LandIdx);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        return;
                    default:
                        return;
                }
            case 15: // TUNE_FREQ_GET_SERVICE_DATA
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_GET_SERVICE_DATA==");
                // Starts the data request; the 100-tick timer set here is replaced at sub-state
                // 17.
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 16;
                DabWorkMode10msTimer = 100;
                return;
            case 16: // TUNE_FREQ_WAIT_SERVICE_DATA
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_SERVICE_DATA==");
                // OK takes over the data, ERR fails, other statuses poll again.
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_RESP_OK:
                        ExtractTunedServiceData();
                        DabSubWorkMode = 17;
                        return;
                    case MCT_RESP_ERR:
                        DabSubWorkMode = 21;
                        return;
                    default:
                        return;
                }
            case 17: // TUNE_FREQ_UPDATE_ENSEMBLE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_UPDATE_ENSEMBLE==");
                // 30000 ticks bound the landscape update that follows.
                DabWorkMode10msTimer = 30000;
                // ensemble not yet in the landscape: read the whole landscape instead of updating it
                if (DabTuned.LandIdx.EnIdx == 255) {
                    // The ensemble is not yet in the landscape, so the whole landscape is read.
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 20;
                    return;
                }
                UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 18;
                return;
            case 18: // TUNE_FREQ_WAIT_UPDATE_ENSEMBLE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_UPDATE_ENSEMBLE==");
                // While the bound lasts, UE_END and UE_FAIL end the wait with the timer cleared;
                // once it runs out the end step follows.
                if (DabWorkMode10msTimer != 0) {
                    switch (UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                        case UE_END:
                        case UE_FAIL:
                            DabSubWorkMode = 22;
                            DabWorkMode10msTimer = 0;
                            return;
                        default:
                            return;
                    }
                }
                DabSubWorkMode = 22;
                return;
            case 21: // TUNE_FREQ_FAIL
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_FAIL==");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            case 20: // TUNE_FREQ_WAIT_UPDATE_LANDSCAPE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_UPDATE_LANDSCAPE==");
                // Same bound for the full read; RL_END and RL_FAIL both end the wait.
                if (DabWorkMode10msTimer != 0) {
                    switch (ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                        case RL_END:
                        case RL_FAIL:
                            DabSubWorkMode = 22;
                            DabWorkMode10msTimer = 0;
                            return;
                        default:
                            return;
                    }
                }
                DabSubWorkMode = 22;
                return;
            case 22: // TUNE_FREQ_END
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_END==");
                StringBuilder builder32 = new StringBuilder();
                builder32.append("==DabTuneFreqProc()|DabTuned.ComponentIdx==");
                builder32.append(DabTuned.ComponentIdx);
                Log.i("DabTuneFreqProc", builder32.toString());
                // The end step waits for the timer to reach 0.
                if (DabWorkMode10msTimer == 0) {
                    // The landscape index is brought in line with the service and component chosen
                    // above.
                    DabTuned.LandIdx.ServiceIdx = DabTuned.ServiceIdx;
                    DabTuned.LandIdx.CompIdx = DabTuned.ComponentIdx;
                    StringBuilder builder321 = new StringBuilder();
                    builder321.append("SEEK_FREQ|TUNE_FREQ_END|DabTuned.EID = ");
                    builder321.append(DabTuned.EID);
                    Log.i("DabTuneFreqProc", builder321.toString());
                    Log.i("DabTuneFreqProc", "SEEK_FREQ|Dab_public.DEF_ENSEMBLE_SUM = 2");
                    // The report below uses labels from the first existing slot, keyed by
                    // DabTuned.EID.
                    int i = 0;
                    // report the labels of the first existing ensemble in the landscape
                    while (true) {
                        if (i >= 2) {
                            break;
                        }
                        StringBuilder builder33 = new StringBuilder();
                        builder33.append("SEEK_FREQ|Landscape[i].Exist = ");
                        builder33.append(Dab_public.Landscape[i].Exist);
                        Log.i("DabTuneFreqProc", builder33.toString());
                        if (!Dab_public.Landscape[i].Exist) {
                            i++;
                        } else {
                            LandscapeIdx.EnIdx = i;
                            byte[] Label = new byte[16];
                            for (int j = 0; j < 16; j++) {
                                Label[j] = (byte) Dab_public.Landscape[i].Label[j];
                            }
                            String[] SList = new String[(Dab_public.Landscape[i].ServiceSum + 1)];
                            SList[0] = new String(Label);
                            for (int j = 0; j < Dab_public.Landscape[i].ServiceSum; j++) {
                                for (int k = 0; k < 16; k++) {
                                    Label[k] = (byte) Dab_public.Landscape[i].ServiceList[j].Label[k];
                                }
                                SList[j + 1] = new String(Label);
                                StringBuilder builder34 = new StringBuilder();
                                builder34.append("SEEK_FREQ| ");
                                builder34.append(j + 1);
                                builder34.append(" = ");
                                builder34.append(SList[j + 1]);
                                Log.i("DabTuneFreqProc", builder34.toString());
                            }
                            MessageList.put(DabTuned.EID, SList);
                            ServiceUtils.setSharedPreference(DabTuned.EID, SList);
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, SList);
                            InforList[6] = DabTuned.EID;
                            InforList[7] = DabTuned.ECC;
                            StringBuilder builder322 = new StringBuilder();
                            builder322.append("SEEK_FREQ|ECC = ");
                            builder322.append(DabTuned.ECC);
                            Log.i("DabTuneFreqProc", builder322.toString());
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            break;
                        }
                    }
                    // Then the station is saved to slot 0, its stamps reset as found and listening
                    // begins.
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Copies a DLS reply into DabTuned.Dls: byte 3 holds the length, byte 4 a locator that must be
     * 2, byte 5 the charset and the text starts at byte 6. For example a length byte of 12 copies
     * 10 bytes, from 6 to 15.
     */
    void ExtractDls() {
        int Len, i;

        // A length of 2 or less carries no text, so the stored text is kept.
        if (Dab_driver.getInstance().MW_Data.Message_Buffer[3] <= 2)
            return;
        Len = Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 2;

        if (Dab_driver.getInstance().MW_Data.Message_Buffer[4] != 0x02)
            /*
             * Only Locator type 2 is accepted
             */
            return;

        // The stored text is reset to spaces before copying, so a shorter text leaves no tail of
        // the old one.
        InitDabDLS();
        // The length is clamped to what the buffer holds after byte 6, to the size of the content
        // array and to at least 0.
        if (Len > Dab_driver.getInstance().MW_Data.Message_Buffer.length - 6)
            Len = Dab_driver.getInstance().MW_Data.Message_Buffer.length - 6;
        if (Len > DabTuned.Dls.Content.length)
            Len = DabTuned.Dls.Content.length;
        if (Len < 0)
            Len = 0;
        DabTuned.Dls.Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[5];
        DabTuned.Dls.Len = Len;

        for (i = 0; i < Len; i++)
            DabTuned.Dls.Content[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[i + 6];
        // Marks that new DLS text is available.
        F_DabDlsUpdated = true;
    }

    /**
     * Copies the ensemble label reply into DabTuned: charset at byte 7, 16 label bytes from 8 to
     * 23, label flag from bytes 24 and 25 joined big-endian.
     */
    void ExtractEnsembleLabel() {
        int i;
        DabTuned.EnCharset = Dab_driver.getInstance().MW_Data.Message_Buffer[7];
        for (i = 0; i < 16; i++)
            DabTuned.EnLabel[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[8 + i];

        // A byte copy of the label is built only to log it as text.
        byte[] label = new byte[16];

        for (i = 0; i < 16; i++)
            label[i] = (byte) Dab_driver.getInstance().MW_Data.Message_Buffer[8 + i];
        Log.i("showContents", "Label = " + new String(label));

        DabTuned.EnLabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[24], Dab_driver
                .getInstance().MW_Data.Message_Buffer[25]);
    }

    /**
     * Copies a service data reply into DabTuned after checking that it belongs to the tuned
     * ensemble and service. Layout: ECC byte 4, EID bytes 5-6, service ID bytes 7-10, service
     * subchannel 13, charset 20, label 21-36, flag 37-38, then 36-byte component blocks from 39.
     */
    void ExtractTunedServiceData() {
        int sc_num, i;

        // Report 25 is sent before the checks below, as byte 1 times 256 plus byte 12, each masked
        // to 0..255; for example 0x01 and 0x05 give 261.
        RadioService.getRadioService(RunService.getGlobalContext())
                .reportRadioInfo(25, ((0xff & Dab_driver.getInstance().MW_Data.Message_Buffer[1]) * 256) + (0xff &
                        Dab_driver.getInstance().MW_Data.Message_Buffer[12]));

        // Example: a length byte of 71 gives (71 - 35) / 36 = 1 component.
        sc_num = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 35) / 36;

        // A reply for another ensemble or service changes nothing in DabTuned.
        if (Dab_driver.getInstance().MW_Data.Message_Buffer[4] != DabTuned.ECC)
            return;
        if (GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[5], Dab_driver.getInstance().MW_Data.Message_Buffer[6]) != DabTuned.EID)
            return;
        if (GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[7], Dab_driver.getInstance().MW_Data.Message_Buffer[8], Dab_driver
                .getInstance().MW_Data.Message_Buffer[9], Dab_driver.getInstance().MW_Data.Message_Buffer[10]) != DabTuned.ServiceID)
            return;

        DabTuned.ServiceSubchannel = Dab_driver.getInstance().MW_Data.Message_Buffer[13];
        DabTuned.ServiceCharset = Dab_driver.getInstance().MW_Data.Message_Buffer[20];

        for (i = 0; i < 16; i++)
            DabTuned.ServiceLabel[i] = (byte) (0xff & Dab_driver.getInstance().MW_Data.Message_Buffer[21 + i]);
        DabTuned.ServiceLabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[37], Dab_driver.getInstance().MW_Data.Message_Buffer[38]);

        // At most two components are kept, matching the two ComponentList entries of a service.
        if (sc_num >= 2)
            sc_num = 2;
        DabTuned.ComponentSum = sc_num;

        // A cleared ComponentIdx of 255 is never below the count, so component fields stay as they
        // were.
        if (DabTuned.ComponentIdx < sc_num) {
            // For component 1 the block starts at byte 75: subchannel 79, charset 92, label 93 to
            // 108 and flag 109 to 110.
            int idx = 39 + (36 * DabTuned.ComponentIdx);
            DabTuned.ComponentSubchannel = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 4];
            DabTuned.ComponentCharset = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 17];
            for (i = 0; i < 16; i++)
                DabTuned.ComponentLabel[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + i];
            DabTuned.ComponentLabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + 16], Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 +
                    17]);
        }
    }

    /**
     * Copies the service IDs of a service list reply into DabTuned: byte 3 holds the length and
     * each ID is four bytes big-endian from byte 4, so a length of 12 gives three IDs at bytes 4,
     * 8 and 12.
     */
    void ExtractTunedServiceList() {
        int i;
        int svCount;
        // Only entries 0 and 1 are reset to -1; entries past the new count keep their old values,
        // so with an empty list ServiceSum is 0 and entries 0 and 1 read -1.
        for (i = 0; i < 2; i++)
            DabTuned.ServiceList[i] = -1;

        /* determine service count */
        i = Dab_driver.getInstance().MW_Data.Message_Buffer[3] / 4;
        // At most 16 services are kept, the size of the service list.
        if (i > 16)
            i = 16;
        svCount = DabTuned.ServiceSum = i;

        if (svCount == 0) return;

        /* read service IDs */
        for (i = 0; i < svCount; i++) {
            int offset = 4 + i * 4;
            DabTuned.ServiceList[i] = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[offset], Dab_driver.getInstance().MW_Data.Message_Buffer[offset + 1],
                    Dab_driver.getInstance().MW_Data.Message_Buffer[offset + 2], Dab_driver.getInstance().MW_Data.Message_Buffer[offset + 3]);
        }
    }

    /**
     * Takes up a DLS reply if one has arrived for the DLS command; other message states are left
     * alone.
     */
    void GetDlsInformation() {
        switch (Dab_mw_applilayer.getInstance().ChkMsgOfCommand(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetPadDLS)) {
            case MSG_RESP:
                // The text is copied, then Init_MWData is called and a 1 ms pause follows.
                ExtractDls();
                Dab_mw_applilayer.getInstance().Init_MWData();
                SystemClock.sleep(1);
                break;
        }
    }

    /**
     * Finds the landscape slot whose ECC and EID equal the tuned ones, stores it in
     * DabTuned.LandIdx.EnIdx and returns it; 255 means not found, and with two matches the later
     * slot wins.
     */
    int GetEnIdxInLandscape() {
        int i, idx = 255;

        for (i = 0; i < 2; i++) {
            if (Dab_public.Landscape[i].Exist)
                if ((DabTuned.ECC == Dab_public.Landscape[i].ECC) && (DabTuned.EID == Dab_public.Landscape[i].EID))
                    idx = i;
        }
        DabTuned.LandIdx.EnIdx = idx;
        return (idx);
    }

    /**
     * Moves the given tuned station to the next non-zero frequency after its FreqIdx in its
     * ensemble's table and returns true, or returns false and changes nothing. It never wraps to
     * earlier entries.
     */
    boolean GetEnNextFreq(Dab_public.dstrTunedSCDef L_Tstr_DabTuned) {
        int j;
        int freq = 0;
        int EnIdx = L_Tstr_DabTuned.LandIdx.EnIdx;
        int FreqIdx = L_Tstr_DabTuned.LandIdx.FreqIdx;
        if (EnIdx == 255) return (false);
        // Example: FreqIdx 0 with table {F0, 0, F2, 0} skips entry 1 and picks F2 at index 2; from
        // FreqIdx 2 only entry 3 is tried, it is 0, so the result is false.
        for (j = FreqIdx + 1; (j < 4); j++) {
            freq = Dab_public.Landscape[EnIdx].FreqTable[j].Freq;
            Log.i("DabTuneEnsembleProc", "GetEnNextFreq|freq = " + freq);
            if (freq != 0) break;
        }
        // Also false when FreqIdx is already 3, since the loop then never runs and freq stays 0.
        if (freq == 0) return (false);
        L_Tstr_DabTuned.LandIdx.FreqIdx = j;
        L_Tstr_DabTuned.Freq = freq;
        return (true);
    }

    /**
     * Copies the ensemble label reply into landscape slot EnIdx using the same layout as
     * ExtractEnsembleLabel: charset byte 7, label bytes 8 to 23, flag bytes 24 and 25.
     */
    void GetEnsembleLabel(int EnIdx) {
        int i;

        Dab_public.Landscape[EnIdx].Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[7];

        for (i = 0; i < 16; i++)
            Dab_public.Landscape[EnIdx].Label[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[8 + i];
        Dab_public.Landscape[EnIdx].LabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[24], Dab_driver
                .getInstance().MW_Data.Message_Buffer[25]);

        Log.i("LoadTunedInfoFromLandscape", "ServiceSum = " + DabTuned.ServiceSum);
        // Logs the tuned service label once for each of its 16 elements.
        for (i = 0; i < DabTuned.ServiceLabel.length; i++) {
            Log.i("LoadTunedInfoFromLandscape", "ServiceLabel = " + new String(DabTuned.ServiceLabel));
        }
    }

    /**
     * Returns the first service of the first existing ensemble that has services, or EnIdx 255
     * when there is none.
     */
    Dab_public.dstrLandscapeIdxDef GetFirstStationIdx() {
        Dab_public.dstrLandscapeIdxDef L_Tstr_IdxDef = new Dab_public.dstrLandscapeIdxDef();
        int EnIdx;

        L_Tstr_IdxDef.EnIdx = 255;
        for (EnIdx = 0; EnIdx < 2; EnIdx++) {
            if (Dab_public.Landscape[EnIdx].Exist && (Dab_public.Landscape[EnIdx].ServiceSum != 0)) {
                L_Tstr_IdxDef.EnIdx = EnIdx;
                break;
            }
        }
        L_Tstr_IdxDef.ServiceIdx = 0;
        L_Tstr_IdxDef.CompIdx = 0;
        L_Tstr_IdxDef.FreqIdx = 0;
        return (L_Tstr_IdxDef);
    }

    /**
     * Returns the channel after NextFreq in seek direction: the next table entry for
     * DAB_WM_SEEKUP, the previous one in every other mode, wrapping at the table ends. A frequency
     * missing from the table is returned as it is, except 0, which gives the first table entry.
     */
    int GetNextFreq(int NextFreq) {

        Log.i("", "GetNextFreq|freq =" + NextFreq);
        Log.i("", "GetNextFreq|DabWorkMode =" + DabWorkMode);
        for (int i = 0; i < FreqChTabLength; i++) {
            if (NextFreq == pFreqChannelTab[i].freq) {
                // Example: from 10A (209936) seeking up gives 10N (210096); from the last entry it
                // wraps to DabMinFreq.
                if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                    if (i == (FreqChTabLength - 1)) {
                        NextFreq = DabMinFreq;
                        break;
                    }
                    NextFreq = pFreqChannelTab[i + 1].freq;
                    break;
                }
                // Example: from 5A (174928) seeking down wraps to DabMaxFreq (239200).
                if (i == 0) {
                    NextFreq = DabMaxFreq;
                    break;
                }
                NextFreq = pFreqChannelTab[i - 1].freq;
                break;
            }

        }
        // Reached with 0 after InitDabTunedParameter cleared the frequency; the first channel is
        // used then.
        if (NextFreq == 0) {
            return pFreqChannelTab[0].freq;
        } else {
            Log.i("", "GetNextFreq|return freq =" + NextFreq);
            return NextFreq;
        }
    }

    /**
     * Returns the station after the given one: next component of the same service, else next
     * service, else first service of the next existing ensemble, else EnIdx 255. It does not wrap
     * back to ensemble 0.
     */
    Dab_public.dstrLandscapeIdxDef GetNextStationIdx(Dab_public.dstrLandscapeIdxDef L_Tstr_IdxDef) {
        int ComponentSum, ServiceSum;
        int i;
        Dab_public.dstrLandscapeIdxDef L_Tstr_NextDef = new Dab_public.dstrLandscapeIdxDef();

        L_Tstr_NextDef.EnIdx = L_Tstr_IdxDef.EnIdx;
        L_Tstr_NextDef.ServiceIdx = L_Tstr_IdxDef.ServiceIdx;
        L_Tstr_NextDef.CompIdx = L_Tstr_IdxDef.CompIdx;

        L_Tstr_NextDef.FreqIdx = 0;

        if (L_Tstr_IdxDef.EnIdx == 255)    // no station found
        {
            return (L_Tstr_NextDef);
        }
        if (Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].Exist) {
            // Example: on a service with two components at component 0, the result is component 1
            // of the same service.
            ComponentSum = Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].ServiceList[L_Tstr_IdxDef.ServiceIdx].ComponentNumber;
            if ((ComponentSum > 1) && (L_Tstr_IdxDef.CompIdx < (ComponentSum - 1))) {
                ++(L_Tstr_NextDef.CompIdx);
                return (L_Tstr_NextDef);

            }

            // Example: at the last component of service 1 of 3, the result is service 2, component
            // 0.
            ServiceSum = Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].ServiceSum;
            if ((ServiceSum != 0) && (L_Tstr_IdxDef.ServiceIdx < (ServiceSum - 1))) {
                ++(L_Tstr_NextDef.ServiceIdx);
                L_Tstr_NextDef.CompIdx = 0;
                return (L_Tstr_NextDef);
            }
        }
        // Only later slots are searched; the given slot is not revisited.
        for (i = (L_Tstr_IdxDef.EnIdx + 1); i < 2; i++) {
            if (Dab_public.Landscape[i].Exist) {
                L_Tstr_NextDef.EnIdx = i;
                L_Tstr_NextDef.ServiceIdx = 0;
                L_Tstr_NextDef.CompIdx = 0;
                return (L_Tstr_NextDef);
            }
        }
        L_Tstr_NextDef.EnIdx = 255;
        L_Tstr_NextDef.ServiceIdx = 0;
        L_Tstr_NextDef.CompIdx = 0;
        L_Tstr_NextDef.FreqIdx = 0;
        return (L_Tstr_NextDef);
    }

    /**
     * Returns the station before the given one: previous component, else the previous service at
     * its last component, else the last service and component of the previous existing ensemble,
     * else EnIdx 255.
     */
    Dab_public.dstrLandscapeIdxDef GetPrevStationIdx(Dab_public.dstrLandscapeIdxDef L_Tstr_IdxDef) {
        int ComponentSum, ServiceSum;
        int i;
        Dab_public.dstrLandscapeIdxDef L_Tstr_NextDef = new Dab_public.dstrLandscapeIdxDef();

        L_Tstr_NextDef.EnIdx = L_Tstr_IdxDef.EnIdx;
        L_Tstr_NextDef.ServiceIdx = L_Tstr_IdxDef.ServiceIdx;
        L_Tstr_NextDef.CompIdx = L_Tstr_IdxDef.CompIdx;

        L_Tstr_NextDef.FreqIdx = 0;

        if (L_Tstr_IdxDef.EnIdx == 255) {
            return (L_Tstr_NextDef);
        }

        if (Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].Exist) {
            if (L_Tstr_IdxDef.CompIdx != 0) {
                --(L_Tstr_NextDef.CompIdx);
                return (L_Tstr_NextDef);
            }

            if (L_Tstr_IdxDef.ServiceIdx != 0) {
                --(L_Tstr_NextDef.ServiceIdx);
                // The previous service is entered at its last component when it has more than one.
                ComponentSum = Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].ServiceList[L_Tstr_NextDef.ServiceIdx].ComponentNumber;
                if (ComponentSum > 1)
                    L_Tstr_NextDef.CompIdx = ComponentSum - 1;
                return (L_Tstr_NextDef);
            }
        }
        for (i = (L_Tstr_IdxDef.EnIdx - 1); i >= 0; i--) {
            if (Dab_public.Landscape[i].Exist) {
                L_Tstr_NextDef.EnIdx = i;
                // An ensemble with no services is entered at service 0.
                ServiceSum = Dab_public.Landscape[i].ServiceSum;
                if (ServiceSum == 0) ServiceSum = 0;
                else --ServiceSum;

                L_Tstr_NextDef.ServiceIdx = ServiceSum;
                L_Tstr_NextDef.CompIdx = 0;
                ComponentSum = Dab_public.Landscape[i].ServiceList[L_Tstr_NextDef.ServiceIdx].ComponentNumber;
                if (ComponentSum > 1)
                    L_Tstr_NextDef.CompIdx = ComponentSum - 1;
                return (L_Tstr_NextDef);
            }
        }
        L_Tstr_NextDef.EnIdx = 255;
        L_Tstr_NextDef.ServiceIdx = 0;
        L_Tstr_NextDef.CompIdx = 0;
        L_Tstr_NextDef.FreqIdx = 0;
        return (L_Tstr_NextDef);
    }

    /**
     * Copies a service list reply into landscape slot EnIdx, resetting each listed service's
     * subchannel to 255, component count to 0 and FirstNotFound to 0, and reports the IDs as
     * eight-digit hex strings with code 26 unless learning.
     */
    void GetServiceList(int EnIdx) {
        int i;
        int svCount;
        String ServiceList[];

        /* determine service count */
        i = Dab_driver.getInstance().MW_Data.Message_Buffer[3] / 4;

        Log.i("GetServiceList", "Message_Buffer = " + Util.bytes2HexString(Dab_driver.getInstance().MW_Data.Message_Buffer, Dab_driver.getInstance().MW_Data.Message_Buffer.length));
        // At most 16 services are kept; entries past the count keep their old values.
        if (i > 16)
            i = 16;
        svCount = Dab_public.Landscape[EnIdx].ServiceSum = i;

        if (svCount == 0) return;

        ServiceList = new String[svCount];
        /* read service IDs */
        for (i = 0; i < svCount; i++) {
            Dab_public.Landscape[EnIdx].ServiceList[i].ID = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4], Dab_driver
                            .getInstance().MW_Data.Message_Buffer[4 + i * 4 + 1], Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 2],
                    Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 3]);
            Dab_public.Landscape[EnIdx].ServiceList[i].SubChannel = 255;
            Dab_public.Landscape[EnIdx].ServiceList[i].ComponentNumber = 0;
            // FirstNotFound becomes 0 here, not the -1 found marker, so SetServiceAgeingPara
            // stamps this service only after ResetAgeingParaOfTuned has set it to -1.
            Dab_public.Landscape[EnIdx].ServiceList[i].FirstNotFound = 0;
            Log.i("GetServiceList", "ServiceListID[" + i + "] = " + (Dab_public.Landscape[EnIdx].ServiceList[i].ID));

            // Each ID is rebuilt as text from its four bytes, for example 00 00 C2 21 gives
            // "0000C221".
            StringBuilder sbResult = new StringBuilder();
            sbResult.append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4]))
                    .append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 1]))
                    .append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 2]))
                    .append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 3]));
            ServiceList[i] = sbResult.toString();
            Log.i("GetServiceList", "ServiceListID**[" + i + "] = " + ServiceList[i]);
        }

        // No report is sent while learning.
        if (DabWorkMode != demWorkModeDef.DAB_WM_LEARN) {
            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(26, ServiceList);
        }
    }

    /*
    *    @brief           : get specified services label and service id
    *    @return          : none
    *    @param          [in] sv_idx=Service List index
    */
    void GetSpecServiceData(int EnIdx, int sv_idx) {
        int ComponentSum;
        int i, j;
        int idx;
        int temp_sid;

        // Component blocks are 36 bytes after a 35-byte head, so a length byte of 35 means no
        // components.
        ComponentSum = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 35) / 36;
        // The reply must match the slot's ECC and EID and the ID stored at sv_idx; otherwise
        // nothing is written.
        if (Dab_driver.getInstance().MW_Data.Message_Buffer[4] != Dab_public.Landscape[EnIdx].ECC) return;
        if (GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[5], Dab_driver.getInstance().MW_Data.Message_Buffer[6]) != Dab_public.Landscape[EnIdx].EID)
            return;
        temp_sid = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[7], Dab_driver.getInstance().MW_Data.Message_Buffer[7 + 1], Dab_driver
                .getInstance().MW_Data.Message_Buffer[7 + 2], Dab_driver.getInstance().MW_Data.Message_Buffer[7 + 3]);

        Log.i("GetSpecServiceData", "temp_sid = " + temp_sid);
        Log.i("GetSpecServiceData", "sv_idx = " + sv_idx);

        if (temp_sid != Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ID)
            return;

        // Service fields use the same offsets as ExtractTunedServiceData: subchannel 13, charset
        // 20, label 21 to 36, flag 37 to 38.
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].SubChannel = Dab_driver.getInstance().MW_Data.Message_Buffer[13];
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].FirstNotFound = 0;
        // The raw component count is stored first and capped at two further down.
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentNumber = ComponentSum;
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[20];
        for (i = 0; i < 16; i++) {
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[21 + i];
        }

        byte[] label = new byte[Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label.length];
        for (i = 0; i < Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label.length; i++)
            label[i] = (byte) Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label[i];


        // The label is reported with code 27 and the service index unless learning.
        if (DabWorkMode != demWorkModeDef.DAB_WM_LEARN) {
            RadioService.getRadioService(RunService.getGlobalContext()).reportDABInfo(27, sv_idx, 0, new String(label));
        }

        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].LabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[37], Dab_driver
                .getInstance().MW_Data.Message_Buffer[37 + 1]);
        // A service without components keeps its fields and gets no component data.
        if (ComponentSum == 0)
            return;

        if (ComponentSum >= 2) ComponentSum = 2;
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentNumber = ComponentSum;
        for (j = 0; j < ComponentSum; j++) {
            // Component j starts at byte 39 + 36 * j; its subchannel is 4 bytes in, charset 17,
            // label 18 to 33 and flag 34 to 35.
            idx = 39 + (36 * j);
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].SubChannel = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 4];
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 17];
            for (i = 0; i < 16; i++) {
                Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].Label[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + i];
            }

            byte[] labelName = new byte[16];
            for (i = 0; i < 16; i++)
                labelName[i] = (byte) Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + i];
            Log.i("GetSpecServiceData", "RL_END|LalelName [" + idx + "] = " + new String(labelName));

            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].LabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + 16],
                    Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + 17]);
            // Each component read counts as seen now.
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].LastFound = DAB_GetMinuteCnt();
        }
    }

    /**
     * Returns the label to display for a landscape position: the service label for component 0,
     * the component label otherwise, or 16 spaces with charset and flag 0 for an empty index.
     */
    Dab_public.dstrLabelDef GetStationLabel(Dab_public.dstrLandscapeIdxDef landscape_idx) {
        int fr_idx;
        Dab_public.dstrLabelDef label = Dab_public.getInstance().new dstrLabelDef();
        // This object is replaced in the component branch before it is read.
        Dab_public.dstrComponentDef component = new Dab_public.dstrComponentDef();
        if (landscape_idx.EnIdx == 255) {
            label.Charset = (short) 0;
            for (fr_idx = 0; fr_idx < 16; fr_idx++) {
                label.LabelText[fr_idx] = 32;
            }
            label.LabelFlag = (short) 0;
            return label;
        }
        int en_idx = landscape_idx.EnIdx;
        int sv_idx = landscape_idx.ServiceIdx;
        int cp_idx = landscape_idx.CompIdx;
        if (cp_idx == 0) {
            label.Charset = Landscape[en_idx].ServiceList[sv_idx].Charset;
            for (fr_idx = 0; fr_idx < 16; fr_idx++) {
                label.LabelText[fr_idx] = Landscape[en_idx].ServiceList[sv_idx].Label[fr_idx];
            }
            label.LabelFlag = Landscape[en_idx].ServiceList[sv_idx].LabelFlag;
        } else {
            component = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx];
            label.Charset = component.Charset;
            for (fr_idx = 0; fr_idx < 16; fr_idx++) {
                label.LabelText[fr_idx] = component.Label[fr_idx];
            }
            label.LabelFlag = component.LabelFlag;
        }
        return label;
    }

    /**
     * Joins two bytes big-endian after masking each to 0..255: 0x12 and 0x34 give 4660, and -1 and
     * -1 give 65535, the EID value that marks no ensemble.
     */
    int GetU16Data(int byte0, int byte1) {
        Log.i("GetEssemble", ("byte0 = " + byte0) + ",byte1 = " + byte1);
        return (byte0 & 255) << 8 | (byte1 & 255);
    }

    /**
     * Fills DLS text entries 0 to 254 with spaces and sets the charset to 0; the length is left
     * unchanged, so Content must hold at least 255 entries.
     */
    void InitDabDLS() {
        DabTuned.Dls.Charset = 0;
        for (int dls_ch_idx = 0; dls_ch_idx <= 254; dls_ch_idx++) {
            DabTuned.Dls.Content[dls_ch_idx] = (short) 32;
        }
    }

    /**
     * Resets DabTuned to nothing tuned: EnIdx, ECC, ServiceIdx and ComponentIdx 255, EID 65535,
     * ServiceID -1 and frequency 0, labels filled with spaces. Other methods test for exactly
     * these values, and callers that need a frequency must set it afterwards.
     */
    void InitDabTunedParameter() {
        int sv_idx;
        Log.i("", "DabSeekProc()|InitDabTunedParameter ==");
        DabTuned.LandIdx.EnIdx = 255;
        DabTuned.LandIdx.ServiceIdx = 0;
        DabTuned.LandIdx.CompIdx = 0;
        DabTuned.LandIdx.FreqIdx = 0;
        DabTuned.Freq = 0;
        Log.i("setFreq", "10101|DabTuned.Freq =" + DabTuned.Freq);
        DabTuned.ECC = 255;
        DabTuned.EID = 65535;
        DabTuned.EnCharset = 255;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.EnLabel[sv_idx] = 32;
        }
        DabTuned.EnLabelFlag = 0;
        DabTuned.ServiceSum = 0;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.ServiceList[sv_idx] = -1;
        }
        DabTuned.ServiceIdx = 255;
        DabTuned.ServiceID = -1;
        DabTuned.ServiceCharset = 255;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.ServiceLabel[sv_idx] = (byte) 32;
        }
        DabTuned.ServiceLabelFlag = 0;
        DabTuned.ComponentSum = 0;
        DabTuned.ComponentIdx = 255;
        DabTuned.ComponentCharset = 255;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.ComponentLabel[sv_idx] = 32;
        }
        DabTuned.ComponentLabelFlag = 0;
        DabTuned.Dls.Charset = 255;
        DabTuned.Dls.Len = 0;
    }

    /**
     * Clears landscape slot en_idx: not existing, no services, ECC 255, EID 65535, and all four
     * frequency entries free with the found marker -1 and new_flag 0. Service entries keep their
     * contents but ServiceSum 0 hides them.
     */
    void InitEnsemble(int en_idx) {
        Log.i("xxx225", "en_idx = " + en_idx);
        Log.i("xxx225", "Landscape.length = " + Landscape.length);
        Log.i("xxx225", "Landscape.length = " + Landscape[0]);
        Log.i("ReadLandscapeThread", "3333333333333333333333");
        Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Landscape[0].Exist);
        Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Landscape[1].Exist);
        Landscape[en_idx].Exist = false;
        Landscape[en_idx].ServiceSum = 0;
        Landscape[en_idx].ECC = 255;
        Landscape[en_idx].EID = 65535;
        for (int fr_idx = 0; fr_idx < 4; fr_idx++) {
            Landscape[en_idx].FreqTable[fr_idx].Freq = 0;
            Landscape[en_idx].FreqTable[fr_idx].FirstNotFound = -1L;
            Landscape[en_idx].FreqTable[fr_idx].new_flag = 0;
        }
        Landscape[en_idx].ServiceSum = 0;
    }

    /**
     * Clears both landscape slots and the ensemble count.
     */
    void InitLandscape() {
        for (int en_idx = 0; en_idx < 2; en_idx++) {
            InitEnsemble(en_idx);
        }
        this.EnsembleSum = 0;
    }

    /**
     * Resets all seven memory slots to existing but empty, with ECC 255, EID 65535, ServiceID -1,
     * component 0 and DabMinFreq as frequency, and selects slot 0.
     */
    void InitMemoryList() {
        for (int mem_idx = 0; mem_idx < 7; mem_idx++) {
            this.DabMemoryList[mem_idx].Exist = true;
            this.DabMemoryList[mem_idx].ECC = 255;
            this.DabMemoryList[mem_idx].EID = 65535;
            this.DabMemoryList[mem_idx].Freq = this.DabMinFreq;
            this.DabMemoryList[mem_idx].ServiceID = -1;
            this.DabMemoryList[mem_idx].SecondCompIdx = 0;
        }
        this.DabMemIdx = 0;
    }

    /**
     * Loads DabTuned from landscape position LandscapeIdx and saves it to memory slot 0, returning
     * false only when that ensemble slot no longer exists. The slot is read directly, so EnIdx
     * must be 0 or 1.
     */
    boolean LoadTunedInfoFromLandscape() {
        Log.i("", "==LEARN_GetNextFreq|LoadTunedInfoFromLandscape|LandscapeIdx.EnIdx =" + this.LandscapeIdx.EnIdx);
        int en_idx = this.LandscapeIdx.EnIdx;
        int sv_idx = this.LandscapeIdx.ServiceIdx;
        int cp_idx = this.LandscapeIdx.CompIdx;
        int fr_idx = this.LandscapeIdx.FreqIdx;
        if (!Landscape[en_idx].Exist) {
            return false;
        }
        int idx;
        // DabTuned is cleared first so no field of the previous station survives.
        InitDabTunedParameter();
        DabTuned.LandIdx.EnIdx = en_idx;
        DabTuned.LandIdx.ServiceIdx = sv_idx;
        DabTuned.LandIdx.CompIdx = cp_idx;
        DabTuned.LandIdx.FreqIdx = 0;
        Log.i("DabTuneEnsembleProc", "DabTuned.Freq = " + this.DabTuned.Freq);
        Log.i("DabTuneEnsembleProc", ("Landscape[" + en_idx + "].FreqTable[" + 0 + "].Freq = ") + Landscape[en_idx].FreqTable[0].Freq);
        // Tuning always starts from the first frequency of the ensemble, whatever FreqIdx the
        // position held.
        DabTuned.Freq = Landscape[en_idx].FreqTable[0].Freq;
        Log.i("setFreq", "88888|DabTuned.Freq =" + DabTuned.Freq);
        DabTuned.ECC = Landscape[en_idx].ECC;
        DabTuned.EID = Landscape[en_idx].EID;
        DabTuned.EnCharset = Landscape[en_idx].Charset;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.EnLabel[idx] = Landscape[en_idx].Label[idx];
        }
        DabTuned.EnLabelFlag = Landscape[en_idx].LabelFlag;
        DabTuned.ServiceSum = Landscape[en_idx].ServiceSum;
        // All 16 service IDs are copied, including entries past ServiceSum.
        for (idx = 0; idx < 16; idx++) {
            DabTuned.ServiceList[idx] = Landscape[en_idx].ServiceList[idx].ID;
        }
        DabTuned.ServiceIdx = sv_idx;
        DabTuned.ServiceID = DabTuned.ServiceList[sv_idx];
        DabTuned.ServiceCharset = Landscape[en_idx].ServiceList[sv_idx].Charset;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.ServiceLabel[idx] = (byte) ((byte) (Landscape[en_idx].ServiceList[sv_idx].Label[idx] & 0xff));
        }
        DabTuned.ServiceLabelFlag = Landscape[en_idx].ServiceList[sv_idx].LabelFlag;
        DabTuned.ComponentSum = Landscape[en_idx].ServiceList[sv_idx].ComponentNumber;
        DabTuned.ComponentIdx = cp_idx;
        DabTuned.ComponentCharset = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx].Charset;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.ComponentLabel[idx] = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx].Label[idx];
        }
        DabTuned.ComponentLabelFlag = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx].LabelFlag;
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.ECC = " + DabTuned.ECC);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.EID = " + DabTuned.EID);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.Freq = " + DabTuned.Freq);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.ServiceID = " + DabTuned.ServiceID);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.ComponentIdx  = " + DabTuned.ComponentIdx);
        // Saving here makes the chosen station the one restored by the next memory tune.
        SaveMemoryList(0);
        return true;
    }

    /**
     * Loads DabTuned from memory slot mem_idx and then from the persisted Settings values, which
     * take precedence when present, and fills labels from the matching landscape ensemble. It
     * returns false only when the persisted Exist value is 0 or missing.
     */
    boolean LoadTunedInfoFromMemory(int mem_idx) {
        Log.i("LoadTunedInfoFromMemory", "mem_idx = " + mem_idx);
        ContentResolver resolver = RunService.getGlobalContext().getContentResolver();

        if (Settings.System.getInt(resolver, "Exist", 0) == 0) {
            return false;
        }
        InitDabTunedParameter();
        DabTuned.ECC = DabMemoryList[mem_idx].ECC;
        DabTuned.EID = DabMemoryList[mem_idx].EID;
        DabTuned.Freq = DabMemoryList[mem_idx].Freq;
        Log.i("setFreq", "99999|DabTuned.Freq =" + DabTuned.Freq);
        DabTuned.ServiceID = DabMemoryList[mem_idx].ServiceID;
        DabTuned.ComponentIdx = DabMemoryList[mem_idx].SecondCompIdx;
        // Each Settings read falls back to the slot value just copied, so a value missing from
        // Settings keeps the memory slot value.
        DabTuned.ECC = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "ECC", DabTuned.ECC);
        DabTuned.EID = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "EID", DabTuned.EID);
        DabTuned.Freq = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "Freq", DabTuned.Freq);
        DabTuned.ServiceID = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "ServiceID", DabTuned.ServiceID);
        DabTuned.ComponentIdx = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "ComponentIdx", DabTuned.ComponentIdx);
        Log.i("LoadTunedInfoFromMemory", "DabMemoryList[" + mem_idx + "].Exist = " + DabMemoryList[mem_idx].Exist);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.EID = " + DabTuned.EID);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.Freq = " + DabTuned.Freq);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.ServiceID = " + DabTuned.ServiceID);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.ComponentIdx = " + DabTuned.ComponentIdx);
        int i, j;
        int en_idx = 255;
        // The service index defaults to 0, so if the saved service is not found the labels of the
        // first service are used.
        int sv_idx2 = 0;
        int cp_idx2 = DabTuned.ComponentIdx;
        int sv_cnt;
        Log.i("LoadTunedInfoFromMemory", "Dab_public.DEF_ENSEMBLE_SUM = 2");
        for (i = 0; i < 2; i++) {
            Log.i("LoadTunedInfoFromMemory", "Landscape[" + i + "].Exist = " + Landscape[i].Exist);
            Log.i("LoadTunedInfoFromMemory", "DabTuned.ECC = " + DabTuned.ECC);
            Log.i("LoadTunedInfoFromMemory", "DabTuned.EID = " + DabTuned.EID);
            Log.i("LoadTunedInfoFromMemory", "Landscape[" + i + "].ECC = " + Landscape[i].ECC);
            Log.i("LoadTunedInfoFromMemory", "Landscape[" + i + "].EID = " + Landscape[i].EID);
            // For the slot whose index equals mem_idx, the slot's Exist flag is overwritten by the
            // memory entry's Exist flag before the match test.
            if (mem_idx == i) {
                Landscape[i].Exist = DabMemoryList[mem_idx].Exist;
            }
            // A slot matches when it exists and its ECC and EID equal the loaded ones; for example
            // saved values equal to those of slot 1 set EnIdx to 1.
            if (Landscape[i].Exist && DabTuned.ECC == Landscape[i].ECC && DabTuned.EID == Landscape[i].EID) {
                DabTuned.LandIdx.EnIdx = i;
                Log.i("LoadTunedInfoFromMemory", "DabTuned.LandIdx.EnIdx = " + DabTuned.LandIdx.EnIdx);
                // The service search uses mMemoryLandscape, whose ServiceList arrays
                // SaveMemoryList points at the landscape arrays.
                sv_cnt = mMemoryLandscape[i].ServiceSum;
                Log.i("LoadTunedInfoFromMemory", "----------------------sum = " + sv_cnt);
                Log.i("LoadTunedInfoFromMemory", "Landscape = null is " + (mMemoryLandscape == null));
                Log.i("LoadTunedInfoFromMemory", "Landscape0 = null is " + (mMemoryLandscape[0] == null));
                Log.i("LoadTunedInfoFromMemory", "Landscape1 = null is " + (mMemoryLandscape[1] == null));
                Log.i("LoadTunedInfoFromMemory", "ServiceSum is " + mMemoryLandscape[0].ServiceSum);
                // Only counts from 1 to 16 are searched; the last matching index wins.
                if (sv_cnt != 0 && sv_cnt <= 16) {
                    for (j = 0; j < sv_cnt; j++) {
                        Log.i("LoadTunedInfoFromMemory", "i = " + i + ",j = " + j + ":" + mMemoryLandscape[i].ServiceList[j].ID);
                        if (DabTuned.ServiceID == mMemoryLandscape[i].ServiceList[j].ID) {
                            DabTuned.ServiceIdx = j;
                            DabTuned.LandIdx.ServiceIdx = j;
                            sv_idx2 = j;
                            Log.i("LoadTunedInfoFromMemory", "sv_idx = " + sv_idx2);
                        }
                    }
                }

                DabTuned.ServiceSum = sv_cnt;
                en_idx = i;
            }
        }
        if (en_idx != 255) {
            DabTuned.EnCharset = Landscape[en_idx].Charset;
            for (i = 0; i < 16; i++) {
                DabTuned.EnLabel[i] = Landscape[en_idx].Label[i];
            }
            DabTuned.EnLabelFlag = Landscape[en_idx].LabelFlag;
            if (sv_idx2 != 255) {
                DabTuned.ServiceCharset = Landscape[en_idx].ServiceList[sv_idx2].Charset;
                for (i = 0; i < 16; i++) {
                    DabTuned.ServiceLabel[i] = (byte) Landscape[en_idx].ServiceList[sv_idx2].Label[i];
                }
                DabTuned.ServiceLabelFlag = Landscape[en_idx].ServiceList[sv_idx2].LabelFlag;
                int cp_idx = Landscape[en_idx].ServiceList[sv_idx2].ComponentNumber;
                // Component labels are copied only when the saved component index exists in that
                // service.
                if (cp_idx2 < cp_idx) {
                    DabTuned.ComponentSum = cp_idx;
                    DabTuned.ComponentCharset = Landscape[en_idx].ServiceList[sv_idx2].ComponentList[cp_idx2].Charset;
                    for (i = 0; i < 16; i++) {
                        DabTuned.ComponentLabel[i] = Landscape[en_idx].ServiceList[sv_idx2].ComponentList[cp_idx2].Label[i];
                    }
                    DabTuned.ComponentLabelFlag = Landscape[en_idx].ServiceList[sv_idx2].ComponentList[cp_idx2].LabelFlag;
                }
            }
        }
        // Reached whenever Exist was set, even if no ensemble matched.
        return true;
    }

    /**
     * Reads the device's ensemble list into the landscape and then, for each existing ensemble
     * with no services yet, its label, service list and every service's data, one step per call.
     * It returns RL_END or RL_FAIL repeatedly once finished, until a THREAD_START call restarts
     * it.
     */
    demReadLandStatusDef ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef threadCtrl){
        Log.i("ReadLandscapeThread", "==ReadLandscapeThread==");
        switch(threadCtrl)
        {
            case THREAD_START:
                ReadLandStatus = demReadLandStatusDef.RL_INIT;
                break;
            default:
                break;
        }
        Log.i("ReadLandscapeThread", "ReadLandStatus = " + ReadLandStatus);
        switch(ReadLandStatus)
        {
            case RL_INIT:
            {
                Log.i("ReadLandscapeThread", "--RL_INIT--");
                ReadLandStatus = demReadLandStatusDef.RL_SEND_ENLIST_CMD;
                // Clears new_flag of existing frequency entries, so frequencies added during this
                // read are the ones AppendFreq protects.
                ResetNewFreqFlag();
                break;
            }

            case RL_SEND_ENLIST_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_ENLIST_CMD--");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_List(MW_CMD_GetEnsembleList, 4
                        , THREAD_START);
                ReadLandStatus = demReadLandStatusDef.RL_WAIT_ENLIST_MSG;
                break;
            }

            case RL_WAIT_ENLIST_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_ENLIST_MSG--");
                // A 1 ms pause paces the polling of each pending reply.
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mDemMWCmdIdxDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_List(MW_CMD_GetEnsembleList, 4
                        , THREAD_RUN);
                Log.i("ReadLandscapeThread", "mDemMWCmdIdxDef = " + mDemMWCmdIdxDef);
                // OK syncs the list, NODATA empties the landscape, ERR fails, and other statuses
                // poll again.
                switch(mDemMWCmdIdxDef)
                {
                    case MCT_RESP_OK:
                        // SynchronizeEnsembleList drops ensembles no longer reported, adds new
                        // ones and appends frequencies.
                        SynchronizeEnsembleList();
                        if(EnsembleSum == 0)
                        {
                            ReadLandStatus = demReadLandStatusDef.RL_END;
                        }
                        else
                        {
                            ReadLandStatus =demReadLandStatusDef. RL_SEND_ENSEMBLEDATA_CMD;
                            // Service reading starts from slot 0.
                            rl_en_idx = 0;
                        }
                        break;
                    case MCT_RESP_NODATA:
                        EnsembleSum = 0;
                        InitLandscape();
                        ReadLandStatus = demReadLandStatusDef.RL_END;
                        break;
                    case MCT_RESP_ERR:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }

            case RL_SEND_ENSEMBLEDATA_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_ENSEMBLEDATA_CMD--");
                // Look for the next existing ensemble whose services have not been read yet
                boolean flag = true;
                // Only ensembles that exist and have ServiceSum 0 are read; an ensemble whose
                // services are already known is skipped, so the tuned ensemble is refreshed by
                // UpdateTunedEnInfoThread instead.
                for (; rl_en_idx < 2; ++rl_en_idx)
                {
                    if (Landscape[rl_en_idx].Exist && Landscape[rl_en_idx].ServiceSum == 0)
                    {
                        flag = false;
                        break;
                    }
                }
                // No slot left to read, so the landscape read is done.
                if (flag) {
                    ReadLandStatus = demReadLandStatusDef.RL_END;
                    break;
                }
                Log.i("ReadLandscapeThread", "Landscape[" + rl_en_idx +"].ECC = "+ Landscape[rl_en_idx].ECC);
                Log.i("ReadLandscapeThread", "Landscape[" + rl_en_idx +"].EID = "+ Landscape[rl_en_idx].EID);
                // CmdParameter keeps this ensemble's parameters for the service list request that
                // follows.
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Landscape[rl_en_idx].ECC, Landscape[rl_en_idx].EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(MW_CMD_GetEnsembleData, 4,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_START);
                ReadLandStatus = demReadLandStatusDef.RL_WAIT_ENSEMBLEDATA_MSG;
                break;
            }
            case RL_WAIT_ENSEMBLEDATA_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_ENSEMBLEDATA_MSG--");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(MW_CMD_GetEnsembleData, 4,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_RUN);
                switch (mdemMCTStatusDef)
                {
                    case MCT_RESP_OK:
                        GetEnsembleLabel(rl_en_idx);
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICELIST_CMD;
                        break;
                    // No label data: the label is skipped and the service list is still read.
                    case MCT_RESP_NODATA:
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICELIST_CMD;
                        break;
                    case MCT_RESP_ERR:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }
            case RL_SEND_SERVICELIST_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_SERVICELIST_CMD--");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(MW_CMD_GetServiceList, 68,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_START);
                ReadLandStatus = demReadLandStatusDef.RL_WAIT_SERVICELIST_MSG;
                break;
            }
            case RL_WAIT_SERVICELIST_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_SERVICELIST_MSG--");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(MW_CMD_GetServiceList, 68,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_RUN);
                switch (mdemMCTStatusDef)
                {
                    // OK stores the list and starts on its first service; NODATA marks the
                    // ensemble as gone and moves to the next slot; ERR fails.
                    case MCT_RESP_OK:
                        GetServiceList(rl_en_idx);
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD;
                        rl_sv_idx = 0;
                        break;
                    case MCT_RESP_NODATA:
                        Log.i("ReadLandscapeThread", "444444444444444444444");
                        Log.i("ReadLandscapeThread", "Landscape[0].Exist = "+ Landscape[0].Exist);
                        Log.i("ReadLandscapeThread", "Landscape[1].Exist = "+ Landscape[1].Exist);
                        Landscape[rl_en_idx].Exist = false;
                        Log.i("ReadLandscapeThread", "555555555555555555555");
                        Log.i("ReadLandscapeThread", "Landscape[0].Exist = "+ Landscape[0].Exist);
                        Log.i("ReadLandscapeThread", "Landscape[1].Exist = "+ Landscape[1].Exist);
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_ENSEMBLEDATA_CMD;
                        rl_en_idx++;
                        break;
                    case MCT_RESP_ERR:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }
            case RL_SEND_SERVICEDATA_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_SERVICEDATA_CMD--");
                // All services of this ensemble are read, so the next slot is searched; an
                // ensemble with zero services passes straight through.
                if (rl_sv_idx >= Landscape[rl_en_idx].ServiceSum) {
                    ReadLandStatus = demReadLandStatusDef.RL_SEND_ENSEMBLEDATA_CMD;
                    rl_en_idx++;
                    break;
                }else {
                    Log.i("ReadLandscapeThread", "ID = "+ Landscape[rl_en_idx].ServiceList[rl_sv_idx].ID);
                    Log.i("ReadLandscapeThread", "ECC = "+ Landscape[rl_en_idx].ECC);
                    Log.i("ReadLandscapeThread", "EID = "+ Landscape[rl_en_idx].EID);
                    // Service ID and ensemble go into CmdParameter before the service data
                    // request.
                    Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(Landscape[rl_en_idx].ServiceList[rl_sv_idx].ID);
                    Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Landscape[rl_en_idx].ECC, Landscape[rl_en_idx].EID);
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(MW_CMD_GetSpeciServiceDataExtend, 4,
                            Dab_mw_applilayer.getInstance().CmdParameter, THREAD_START);
                    ReadLandStatus = demReadLandStatusDef.RL_WAIT_SERVICEDATA_MSG;
                }
                break;
            }
            case RL_WAIT_SERVICEDATA_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_SERVICEDATA_MSG--");
                Log.i("GetEssemble", "====RL_WAIT_SERVICEDATA_MSG====");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef_1 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(MW_CMD_GetSpeciServiceDataExtend, 4,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_RUN);
                Log.i("GetEssemble", "mdemMCTStatusDef_1 = "+ mdemMCTStatusDef_1);
                switch (mdemMCTStatusDef_1)
                {
                    // OK stores the data; NODATA skips the service; ERR fails; other statuses poll
                    // again.
                    case MCT_RESP_OK:
                        GetSpecServiceData(rl_en_idx,rl_sv_idx);
                        rl_sv_idx++;
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD;
                        break;
                    case MCT_RESP_NODATA:
                        rl_sv_idx++;
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD;
                        break;
                    case MCT_RESP_ERR:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }
            // Final states return unchanged so callers can keep polling.
            case RL_FAIL:
            case RL_END:
            {
                Log.i("ReadLandscapeThread", "--RL_FAIL|RL_END--");
                break;
            }
        }
        return ReadLandStatus;
    }

    /**
     * Marks the tuned station as found: every table entry of its ensemble on the tuned frequency
     * gets the -1 marker, the tuned service gets the -1 marker, and the tuned component gets a
     * fresh LastFound. It does nothing when the ensemble is not in the landscape.
     */
    void ResetAgeingParaOfTuned()
    {
        int en_idx;
        int fr_idx;
        int sv_idx = 255;
        int sv_scan_idx;

        en_idx = SearchEnInLandscape(DabTuned.ECC,DabTuned.EID);
        if(en_idx == 255)return;

        for(fr_idx = 0; fr_idx < 4; fr_idx++)
        {
            if(Landscape[en_idx].FreqTable[fr_idx].Freq == DabTuned.Freq)
            {
                Log.i("setFreqTableFreq", "3901|Freq"+ DabTuned.Freq);
                Landscape[en_idx].FreqTable[fr_idx].FirstNotFound = -1L;
            }
        }

        // All 16 entries are searched, not only the first ServiceSum, and the last matching index
        // wins.
        for(sv_scan_idx = 0; sv_scan_idx < 16; sv_scan_idx++)
        {
            if(Landscape[en_idx].ServiceList[sv_scan_idx].ID == DabTuned.ServiceID)
                sv_idx = sv_scan_idx;
        }
        if(sv_idx == 255)return;

        Landscape[en_idx].ServiceList[sv_idx].FirstNotFound = -1L;

        // The component is stamped only when its index exists in the service, so a cleared index
        // of 255 is skipped.
        if(DabTuned.ComponentIdx < Landscape[en_idx].ServiceList[sv_idx].ComponentNumber)
        {
            Landscape[en_idx].ServiceList[sv_idx].ComponentList[DabTuned.ComponentIdx].LastFound = DAB_GetMinuteCnt();
        }
    }

    /**
     * Clears new_flag on every frequency entry of existing ensembles, so AppendFreq may replace
     * any of them again.
     */
    void ResetNewFreqFlag()
    {
        int en_idx;
        int fr_idx;

        for(en_idx = 0; en_idx < 2; en_idx++)
        {
            if(Landscape[en_idx] != null)
            {
                if(Landscape[en_idx].Exist == true)
                {
                    for(fr_idx = 0; fr_idx < 4; fr_idx++)
                    {
                        Landscape[en_idx].FreqTable[fr_idx].new_flag = 0;
                    }
                }
            }
        }
    }

    /**
     * Stores the tuned station in memory slot index and persists it to Settings.System, which
     * needs permission to write system settings. The same keys are written for every index, so the
     * persisted values always describe the last saved station and "mem_idx" records which slot
     * that was.
     */
    void SaveMemoryList(int index)
    {
        DabMemoryList[index].Exist = true;
        DabMemoryList[index].ECC = DabTuned.ECC;
        DabMemoryList[index].EID = DabTuned.EID;
        DabMemoryList[index].Freq = DabTuned.Freq;
        DabMemoryList[index].ServiceID = DabTuned.ServiceID;
        Log.i("LoadTunedInfoFromMemory", "++++++++++++++DabTuned.ServiceID is " + DabTuned.ServiceID);
        DabMemoryList[index].SecondCompIdx = DabTuned.ComponentIdx;
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "mem_idx", index);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "Exist", DabMemoryList[index].Exist ? 1 : 0);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "ECC", DabTuned.ECC);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "EID", DabTuned.EID);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "Freq", DabTuned.Freq);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "ServiceID", DabTuned.ServiceID);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "ComponentIdx", DabTuned.ComponentIdx);
        // ServiceSum is copied by value, but the ServiceList arrays are shared by reference, so
        // later changes to landscape services also show in mMemoryLandscape.
        Dab_public.mMemoryLandscape[0].ServiceSum = Dab_public.Landscape[0].ServiceSum;
        Dab_public.mMemoryLandscape[1].ServiceSum = Dab_public.Landscape[1].ServiceSum;
        Dab_public.mMemoryLandscape[0].ServiceList = Dab_public.Landscape[0].ServiceList;
        Dab_public.mMemoryLandscape[1].ServiceList = Dab_public.Landscape[1].ServiceList;

        Log.i("LoadTunedInfoFromMemory", "Landscape = null is "+ (Dab_public.mMemoryLandscape == null));
        Log.i("LoadTunedInfoFromMemory", "Landscape0 = null is "+ (Dab_public.mMemoryLandscape[0] == null));
        Log.i("LoadTunedInfoFromMemory", "Landscape1 = null is "+ (Dab_public.mMemoryLandscape[1] == null));

        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.ECC = "+ DabTuned.ECC);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.EID = "+ DabTuned.EID);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.Freq = "+ DabTuned.Freq);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.ServiceID = "+ DabTuned.ServiceID);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.ComponentIdx = "+ DabTuned.ComponentIdx);
    }

    /**
     * Returns the first existing landscape slot whose ECC and EID match, or 255; nothing is
     * changed.
     */
    int SearchEnInLandscape(int ec, int Id)
    {
        int en_idx = 0;
        int en_idx_sel = 255;
        for(en_idx = 0; en_idx < 2; en_idx++)
        {
            if(Landscape[en_idx].Exist)
            {
                if((Landscape[en_idx].ECC == ec) && (Landscape[en_idx].EID == Id))
                {
                    en_idx_sel = en_idx;
                    break;
                }
            }
        }

        return en_idx_sel;
    }
    /**
     * Cycles the tuned component up or down with wrap-around and reselects; it acts only while
     * listening on a service with more than one component. With two components, index 1 up gives 0
     * and index 0 down gives 1.
     */
    void SelNextComponentEvent(Dab_public.dDirectionState direction)
    {
        if(DabWorkMode != demWorkModeDef.DAB_WM_LISTEN) return;
        if(DabTuned.ComponentSum <= 1) return;

        if(direction == Dab_public.dDirectionState.DIR_UP)
        {
            DabTuned.ComponentIdx++;
            if(DabTuned.ComponentIdx >= DabTuned.ComponentSum)
            {
                DabTuned.ComponentIdx = 0;
            }
        }
        else
        {
            if(DabTuned.ComponentIdx == 0)
            {
                DabTuned.ComponentIdx = DabTuned.ComponentSum -1;
            }
            else
            {
                DabTuned.ComponentIdx--;
            }
        }
        // The landscape index is kept in step with the tuned component before the select mode
        // starts.
        DabTuned.LandIdx.CompIdx = DabTuned.ComponentIdx;
        SetDabWorkMode(demWorkModeDef.DAB_WM_SELECT_SERVICE);
    }

    /**
     * Cycles the tuned service within DabTuned.ServiceList with wrap-around, resets to component 0
     * and starts a selection; it checks no work mode and does nothing when the list is empty. For
     * example with four services, index 3 up gives 0.
     */
    public void SelNextServiceEvent(Dab_public.dDirectionState dir) {
        if (this.DabTuned.ServiceSum != 0) {
            if (dir == Dab_public.dDirectionState.DIR_UP) {
                this.DabTuned.ServiceIdx++;
                if (this.DabTuned.ServiceIdx >= this.DabTuned.ServiceSum) {
                    this.DabTuned.ServiceIdx = 0;
                }
            } else if (this.DabTuned.ServiceIdx == 0) {
                this.DabTuned.ServiceIdx = this.DabTuned.ServiceSum - 1;
            } else {
                this.DabTuned.ServiceIdx--;
            }
            this.DabTuned.ServiceID = this.DabTuned.ServiceList[this.DabTuned.ServiceIdx];
            this.DabTuned.ComponentIdx = 0;
            this.DabTuned.LandIdx.CompIdx = this.DabTuned.ComponentIdx;
            this.DabTuned.LandIdx.ServiceIdx = this.DabTuned.ServiceIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_SELECT_SERVICE);
        }
    }

    /**
     * Selects service serviceIdx while listening; in any other mode it posts
     * RadioThreadHelper.sendMessage to the main thread and ignores the index. serviceIdx is not
     * checked against ServiceSum, so callers must pass an index within the list.
     */
    public void SelSelServiceEvent(int serviceIdx) {
        if (this.DabWorkMode != demWorkModeDef.DAB_WM_LISTEN) {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    RadioThreadHelper.sendMessage();
                }
            });
            return;
        }
        if (this.DabTuned.ServiceSum != 0) {
            this.DabTuned.ServiceIdx = serviceIdx;
            this.DabTuned.ServiceID = this.DabTuned.ServiceList[this.DabTuned.ServiceIdx];
            this.DabTuned.ComponentIdx = 0;
            this.DabTuned.LandIdx.CompIdx = this.DabTuned.ComponentIdx;
            this.DabTuned.LandIdx.ServiceIdx = this.DabTuned.ServiceIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_SELECT_SERVICE);
        }
    }

    /**
     * Stamps the current time on every frequency entry of every existing ensemble that carries
     * Freq and still holds the -1 found marker; entries already stamped keep their older stamp, so
     * age counts from the first miss. A frequency listed in both ensembles is stamped in both.
     */
    void SetAgeingParaToAllSameFreq(int Freq) {
        for (int En = 0; En < 2; En++) {
            if (Dab_public.Landscape[En].Exist) {
                for (int j = 0; j < 4; j++) {
                    if (Dab_public.Landscape[En].FreqTable[j].Freq == Freq && Dab_public.Landscape[En].FreqTable[j].FirstNotFound == -1) {
                        Dab_public.Landscape[En].FreqTable[j].FirstNotFound = DAB_GetMinuteCnt();
                    }
                }
            }
        }
    }

    /**
     * Enters a work mode from its first step: resets DabSubWorkMode to 0, raises the display flag
     * and clears the stop request. Callers that want a later step assign DabSubWorkMode after this
     * call.
     */
    public void SetDabWorkMode(demWorkModeDef DabWorkMode) {
        this.DabWorkMode = DabWorkMode;
        this.DabSubWorkMode = 0;
        this.F_DabDisplayReq = true;
        this.F_DAB_WorkModeStop_Req = false;
    }

    /**
     * Stamps the current time on the tuned frequency of the tuned ensemble, but only while its
     * slot still exists with the same ECC and EID. Unlike SetAgeingParaToAllSameFreq it overwrites
     * an existing stamp.
     */
    void SetEnsembleAgeingPara() {
        int En = this.DabTuned.LandIdx.EnIdx;
        int SIDX = this.DabTuned.LandIdx.ServiceIdx;
        int CIDX = this.DabTuned.LandIdx.CompIdx;
        if (En != 255 && Dab_public.Landscape[En].Exist && Dab_public.Landscape[En].ECC == this.DabTuned.ECC && Dab_public.Landscape[En].EID == this.DabTuned.EID) {
            for (int j = 0; j < 4; j++) {
                if (Dab_public.Landscape[En].FreqTable[j].Freq == this.DabTuned.Freq) {
                    Dab_public.Landscape[En].FreqTable[j].FirstNotFound = DAB_GetMinuteCnt();
                }
            }
        }
    }

    /**
     * Starts learning: clears the device database on a new thread, since that blocks for up to
     * about 1.7 s, then resets the landscape and counters and enters DAB_WM_LEARN. If both clear
     * attempts fail the tuner stays idle.
     */
    public void SetLearnEvent() {
        // The mode is set to idle directly, so the idle test below passes and the sub-state is not
        // reset here.
        this.DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
        if (ChkWorkModeInIdle()) {
            new Thread() {
                @Override
                public void run() {
                    // Retry clearing the database once if the first attempt fails
                    if (Dab_function.this.ClearLandscapeDatabase()) {
                        Dab_function.this.InitLandscape();
                        // The current frequency is remembered so it can be restored when learning
                        // finds nothing.
                        Dab_function.this.LearnStartFreq = Dab_function.this.DabTuned.Freq;
                        Dab_function.this.Learned_freq_Nr = 0;
                        Dab_function.this.FreqChIdx = 0;
                        Dab_function.this.SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                    } else {
                        if (Dab_function.this.ClearLandscapeDatabase()) {
                            Dab_function.this.InitLandscape();
                            Dab_function.this.LearnStartFreq = Dab_function.this.DabTuned.Freq;
                            Dab_function.this.Learned_freq_Nr = 0;
                            Dab_function.this.FreqChIdx = 0;
                            Dab_function.this.SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        }
                    }
                }
            }.start();
        } else if (ChkWorkModeInBusy()) {
            this.F_DAB_WorkModeStop_Req = true;
        }
    }

    /**
     * Tunes memory slot MemIdx when idle; when busy it raises the stop request, and in a tune mode
     * it does nothing.
     */
    void SetLoadMemEvent(int MemIdx) {
        if (ChkWorkModeInIdle()) {
            this.DabMemIdx = MemIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_MEMORY);
        } else if (ChkWorkModeInBusy()) {
            this.F_DAB_WorkModeStop_Req = true;
        }
    }

    /**
     * Stamps the tuned component as seen while listening, after checking the landscape index
     * against the sizes 2, 16 and 2.
     */
    void SetSSCLastFound() {
        if (this.DabWorkMode == demWorkModeDef.DAB_WM_LISTEN && this.DabTuned.LandIdx.EnIdx != 255) {
            int En = this.DabTuned.LandIdx.EnIdx;
            int Sidx = this.DabTuned.LandIdx.ServiceIdx;
            int Cidx = this.DabTuned.LandIdx.CompIdx;
            if (En < 2 && Sidx < 16 && Cidx < 2) {
                Dab_public.Landscape[En].ServiceList[Sidx].ComponentList[Cidx].LastFound = DAB_GetMinuteCnt();
            }
        }
    }

    /**
     * Saves the tuned station to slot MemIdx only while listening or selecting a service, then
     * enters DAB_WM_SAVEMEM; in a busy mode it raises the stop request instead.
     */
    void SetSaveMemEvent(int MemIdx) {
        boolean F_SaveMenu;
        switch (this.DabWorkMode) {
            case DAB_WM_SEEKUP:
            case DAB_WM_SEEKDN:
                F_SaveMenu = false;
                break;
            default:
                F_SaveMenu = false;
                break;
            case DAB_WM_LISTEN:
            case DAB_WM_SELECT_SERVICE:
                F_SaveMenu = true;
                break;
        }
        if (F_SaveMenu) {
            SaveMemoryList(MemIdx);
            SetDabWorkMode(demWorkModeDef.DAB_WM_SAVEMEM);
        } else if (ChkWorkModeInBusy()) {
            this.F_DAB_WorkModeStop_Req = true;
        }
    }

    /**
     * Starts a seek up or down from the current frequency when idle, remembering it as the
     * wrap-round point; in other modes it only resets the sub-state.
     */
    public void SetSeekEvent(Dab_public.dDirectionState dir) {
        this.DabSubWorkMode = 0;
        if (ChkWorkModeInIdle()) {
            this.SeekStartFreq = this.DabTuned.Freq;
            if (dir == Dab_public.dDirectionState.DIR_UP) {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                return;
            } else {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                return;
            }
        }
        if (ChkWorkModeInIdle()) {
            SystemClock.sleep(100L);
            this.SeekStartFreq = this.DabTuned.Freq;
            if (dir == Dab_public.dDirectionState.DIR_UP) {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
            } else {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
            }
        }
    }

    /**
     * Stamps the current time on the service at idx when the ensemble exists, the service index is
     * not 255 and the service still holds the -1 found marker.
     */
    void SetServiceAgeingPara(Dab_public.dstrLandscapeIdxDef idx) {
        int En = idx.EnIdx;
        int Sidx = idx.ServiceIdx;
        int Cidx = idx.CompIdx;
        if (En != 255 && Dab_public.Landscape[En].Exist && Sidx != 255 && Dab_public.Landscape[En].ServiceList[Sidx].FirstNotFound == -1) {
            Dab_public.Landscape[En].ServiceList[Sidx].FirstNotFound = DAB_GetMinuteCnt();
        }
    }

    /**
     * Tunes the ensemble position LandIdx when idle; the object is stored by reference, so later
     * changes by the caller show in LandscapeIdx.
     */
    void SetTuneEnEvent(Dab_public.dstrLandscapeIdxDef LandIdx) {
        if (ChkWorkModeInIdle()) {
            this.LandscapeIdx = LandIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_ENSEMBLE);
        }
    }

    // Each ensemble entry in the driver buffer is 7 bytes from offset 4:
    // ECC (1), EID (2), frequency (4).
    void SynchronizeEnsembleList() {
        Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
        Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
        // The length byte is masked to 0..255 and divided by the 7-byte entry size; for example 14
        // gives two entries, the second with ECC at byte 11, EID at 12 and 13 and frequency at 14
        // to 17.
        int count = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] & 0xff) / 7;
        // The count is limited to the entries that fit in the buffer after byte 4.
        int maxCount = (Dab_driver.getInstance().MW_Data.Message_Buffer.length - 4) / 7;
        if (count > maxCount) {
            count = Math.max(maxCount, 0);
        }
        // An empty list clears the whole landscape.
        if (count == 0) {
            InitLandscape();
        } else {
            // Drop stored ensembles that the device no longer reports
            for (int i = 0; i < 2; i++) {
                if (Dab_public.Landscape[i].Exist) {
                    Log.i("ReadLandscapeThread", "1111111111111111111111111111111");
                    Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
                    Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
                    // Each stored ensemble is first marked absent and then kept only if the device
                    // still lists it; one no longer listed is cleared.
                    Dab_public.Landscape[i].Exist = false;
                    int ECC_host = Dab_public.Landscape[i].ECC;
                    int EID_host = Dab_public.Landscape[i].EID;
                    for (int ii = 0; ii < count; ii++) {
                        int ECC_fetched = Dab_driver.getInstance().MW_Data.Message_Buffer[ii * 7 + 4];
                        int EID_fetched = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[(ii * 7) + 5], Dab_driver.getInstance().MW_Data.Message_Buffer[(ii * 7) + 6]);
                        if (ECC_host == ECC_fetched && EID_host == EID_fetched) {
                            Dab_public.Landscape[i].Exist = true;
                            break;
                        }
                    }
                    if (!Dab_public.Landscape[i].Exist) {
                        InitEnsemble(i);
                    }
                }
            }
            Log.i("GetU32Data", "sum = " + count);
            // Each listed ensemble either adds its frequency to the matching slot through
            // AppendFreq or takes the first free slot; when both slots are taken the entry is
            // dropped.
            for (int entry = 0; entry < count; entry++) {
                int ECC_device = Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 4];
                int EID_device = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 5], Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 6]);
                Log.i("GetU32Data", "---------------------start-------------------------------------");
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 7]));
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 8]));
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 9]));
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 10]));
                // The frequency is four bytes big-endian from byte 7 of the entry.
                int freq = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 7], Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 8], Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 9], Dab_driver.getInstance().MW_Data.Message_Buffer[(entry * 7) + 10]);
                Log.i("GetU32Data", "------------------------end----------------------------------");
                Log.i("ReadLandscapeThread", "11111111111111111111111111");
                Log.i("GetEssemble", "ecc_device = " + Util.byte2HexString((byte) ECC_device));
                Log.i("GetEssemble", "eid_device = " + EID_device);
                boolean Exist = false;
                int slot = 0;
                while (slot < 2) {
                    if (Dab_public.Landscape[slot].Exist) {
                        int ECC_host = Dab_public.Landscape[slot].ECC;
                        int EID_host = Dab_public.Landscape[slot].EID;
                        Log.i("GetEssemble", "ecc_host = " + ECC_host + ",eid_host = " + EID_host);
                        if (ECC_host == ECC_device && EID_host == EID_device) {
                            AppendFreq(slot, freq);
                            Exist = true;
                            break;
                        }
                    }
                    slot++;
                }
                Log.i("GetEssemble", "idnex = " + slot + ",exist_flag = " + Exist);
                Log.i("ReadLandscapeThread", "idnex = " + slot + ",exist_flag = " + Exist);
                if (!Exist) {
                    // Store the new ensemble in the first free slot
                    for (int k = 0; k < 2; k++) {
                        if (!Dab_public.Landscape[k].Exist) {
                            // A new ensemble starts with its listed frequency in entry 0 and no
                            // services, so the service read picks it up.
                            InitEnsemble(k);
                            Dab_public.Landscape[k].Exist = true;
                            Dab_public.Landscape[k].ECC = ECC_device;
                            Dab_public.Landscape[k].EID = EID_device;
                            Dab_public.Landscape[k].FreqTable[0].Freq = freq;
                            Log.i("GetU32Data", "4391|Freq" + freq);
                            Dab_public.Landscape[k].ServiceSum = 0;
                            break;
                        }
                    }
                }
                Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
                Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
            }
            // The count of existing slots decides in ReadLandscapeThread whether any ensemble data
            // are read.
            this.EnsembleSum = 0;
            for (int i = 0; i < 2; i++) {
                if (Dab_public.Landscape[i].Exist) {
                    this.EnsembleSum++;
                }
            }
            // New flags are cleared again so the next sync may replace any frequency.
            ResetNewFreqFlag();
        }
    }
    /**
     * Refreshes the tuned ensemble's landscape slot, one step per call: adds the tuned frequency
     * as found, then reads the ensemble label, service list and each service's data. It ends at
     * once when the tuned ensemble has no slot or the slot's ECC or EID differ.
     */
    demUpdateEnInfoDef UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef ctrl) {
        Log.i("UpdateTunedEnInfoThread", "ctrl = " + ctrl);
        switch (ctrl) {
            case THREAD_START:
                UpdateEnStatus = demUpdateEnInfoDef.UE_INIT;
                break;

            default:
                break;
        }

        switch (UpdateEnStatus) {
            case UE_INIT:
                ue_en_idx = DabTuned.LandIdx.EnIdx;
                if ((ue_en_idx == 0xFF) || (ue_en_idx >= 2)) {
                    UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                    break;
                }
                if ((DabTuned.ECC != Dab_public.Landscape[ue_en_idx].ECC)
                        || (DabTuned.EID != Dab_public.Landscape[ue_en_idx].EID)) //2.ECC和EID都必须相同，才能更新信息
                {
                    UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                    break;
                }
                UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_ENSEMBLEDATA_CMD;
                // AppendFreq returns the entry holding the tuned frequency, which is then marked
                // as found.
                int id = AppendFreq(ue_en_idx, DabTuned.Freq);    //加入频率
                Dab_public.Landscape[ue_en_idx].FreqTable[id].FirstNotFound = -1L;
                break;

            case UE_SEND_ENSEMBLEDATA_CMD: {
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Dab_public.Landscape[ue_en_idx].ECC,
                        Dab_public.Landscape[ue_en_idx].EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                UpdateEnStatus = demUpdateEnInfoDef.UE_WAIT_ENSEMBLEDATA_MSG;
                break;
            }
            case UE_WAIT_ENSEMBLEDATA_MSG: {
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef status = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // These branches test MCT_TIMEOUT, a different constant from the MCT_RESP_TIMEOUT
                // tested by the tune procedures; a timeout here skips the label and still reads
                // the service list.
                switch (status) {
                    case MCT_RESP_OK:
                        GetEnsembleLabel(ue_en_idx);
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICELIST_CMD;
                        break;

                    case MCT_TIMEOUT: {
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICELIST_CMD;
                        break;
                    }
                    case MCT_RESP_ERR:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            }
            case UE_SEND_SERVICELIST_CMD: {
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                UpdateEnStatus = demUpdateEnInfoDef.UE_WAIT_SERVICELIST_MSG;
                break;
            }
            case UE_WAIT_SERVICELIST_MSG: {
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef status = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // OK stores the list and starts on its first service; MCT_TIMEOUT ends the update;
                // ERR fails; other statuses poll again.
                switch (status) {
                    case MCT_RESP_OK: {
                        GetServiceList(ue_en_idx);
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD;
                        ue_sv_idx = 0;
                        break;
                    }
                    case MCT_TIMEOUT:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                        break;

                    case MCT_RESP_ERR:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            }
            case UE_SEND_SERVICEDATA_CMD: {
                // After the last service the update ends.
                if (ue_sv_idx >= Dab_public.Landscape[ue_en_idx].ServiceSum) {
                    UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                    break;
                }
                // Service ID and ensemble go into CmdParameter before the service data request.
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(Dab_public.Landscape[ue_en_idx].ServiceList[ue_sv_idx].ID);
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Dab_public.Landscape[ue_en_idx].ECC,
                        Dab_public.Landscape[ue_en_idx].EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                UpdateEnStatus = demUpdateEnInfoDef.UE_WAIT_SERVICEDATA_MSG;
                break;
            }
            case UE_WAIT_SERVICEDATA_MSG: {
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef status = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // OK stores the data, MCT_TIMEOUT skips the service, ERR fails, and other statuses
                // poll again.
                switch (status) {
                    case MCT_RESP_OK: {
                        GetSpecServiceData(ue_en_idx, ue_sv_idx);
                        ue_sv_idx++;
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD;
                        break;
                    }
                    case MCT_TIMEOUT:
                        ue_sv_idx = ue_sv_idx + 1;
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD;
                        break;

                    case MCT_RESP_ERR:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }

        return UpdateEnStatus;
    }

    /*******************************************************************
     * UpdateTunedEnsembleToList
     Description:
     	更新DabTuned到List头
     ******************************************************************
     */
    void UpdateTunedEnsembleToList() {
        // Writes the tuned ensemble label and tuned service from DabTuned into its landscape slot,
        // adding the service at the end when it is missing and the list has room; when the slot no
        // longer matches the tuned ensemble nothing is written.
        Log.i("Dab_fragment", "==UpdateTunedEnsembleToList==");
        int i;
        Dab_public.dstrServiceDef SelServiceEx = new Dab_public.dstrServiceDef();
        int sl_en_idx = DabTuned.LandIdx.EnIdx;
        // Only the tuned component's entry is written, and a component index of 2 or more, such as
        // the cleared 255, writes none.
        int baseidx = DabTuned.LandIdx.CompIdx;
        //1.ECC和EID必须相同，才能更新组合
        if (ChkEnsembleSame()) {
            Dab_public.Landscape[sl_en_idx].Charset = DabTuned.EnCharset;    //获得Ensemble文本编码
            for (i = 0; i < 16; i++) {
                Dab_public.Landscape[sl_en_idx].Label[i] = DabTuned.EnLabel[i];    //获得Ensemble Label
            }
            Dab_public.Landscape[sl_en_idx].LabelFlag = DabTuned.EnLabelFlag;    //获得Ensemble LabelFlag
            int ListCnt = Dab_public.Landscape[sl_en_idx].ServiceSum;    //获得服务个数
            Log.i("Dab_fragment", "ServiceSum =" + ListCnt);

            //3.从头遍历List
            int sv_idx = 0xFF; //
            // A found service reports its index in slot 2.
            for (i = 0; i < ListCnt; i++) {
                if (DabTuned.ServiceID == Dab_public.Landscape[sl_en_idx].ServiceList[i].ID) {
                    sv_idx = i;    //3.1找到ServiceID相同的记录
                    InforList[2] = sv_idx;
                    RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                    break;
                }
            }

            //4.没找到，就添加到尾部
            if (sv_idx >= ListCnt) {
                //4.1List已经满了，还不能覆盖
                if (ListCnt >= 16) {
                    // The list already holds 16 services, so the service is not added; the
                    // ensemble label written above stays.
                    return;
                }
                //4.2List没有满
                Dab_public.Landscape[sl_en_idx].ServiceSum++;
                sv_idx = ListCnt;    //添加到尾部
            }

            //5.更新Service数据(不包含服务组件数据)
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].FirstNotFound = 0;
            // The service counts as seen: FirstNotFound becomes 0 rather than the -1 marker.
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].FirstNotFound = 0;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].SubChannel = DabTuned.ServiceSubchannel;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].Charset = DabTuned.ServiceCharset;
            for (i = 0; i < 16; i++)
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].Label[i] = DabTuned.ServiceLabel[i];
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].LabelFlag = DabTuned.ServiceLabelFlag;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentNumber = DabTuned.ComponentSum;
            // At most two components are recorded, the size of ComponentList.
            if (Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentNumber > 2) {
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentNumber = 2;
            }

            //6.更新Component数据
            if (baseidx < 2) {
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].SubChannel = DabTuned.ComponentSubchannel;
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].Charset = DabTuned.ComponentCharset;
                for (i = 0; i < 16; i++) {
                    Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].Label[i] = DabTuned.ComponentLabel[i];
                }
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].LabelFlag = DabTuned.ComponentLabelFlag;
                // The written component counts as seen now.
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].LastFound = DAB_GetMinuteCnt();
            }
        }
    }

    /*******************************************************************
     * 	setFreq
     	Description:
     	重选频率
     	Only in idle work mode the frequency is set and DAB_WM_TUNE_FREQ
     	is requested; otherwise nothing is tuned.
     	Arguments:
     	freq	Frequency Index
     ******************************************************************
     */
    public void setFreq(int freq) {
        Log.i("445566", "DabTuned.Freq = " + DabTuned.Freq);
        if (ChkWorkModeInIdle()) {
            Log.i("445566", "DabTuned.Freq = " + DabTuned.Freq);
            // The value goes straight into DabTuned.Freq, so it is used as a frequency and
            // compared later with table values such as 174928.
            DabTuned.Freq = freq;
            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);        //重选频率
        } else {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Outside idle modes the request is dropped; the posted task only logs.
            handler.post(() -> {
                Log.i("445566", "Toast");
            });
        }
    }

    /**
     * Power states named in DAB_PowMode_Proc; no code in this class uses their ordinals, and
     * DAB_PM_ON_SET_TUNETIMEOUT and DAB_PM_OFF_FAIL have no transition into them here.
     */
    public static enum demPowModeDef        //电源模式(BACK5)
    {
        DAB_PM_ON_REQ,    //接到开机请求

        DAB_PM_ON_WAIT_RESET,    //软件调用Reset
        DAB_PM_ON_SEND_POWON_CMD,    //发送开机命令
        DAB_PM_ON_WAIT_POWON_MSG,    //等待开机应答

        DAB_PM_ON_SEND_VERSION_CMD,    //发送读取版本号命令
        DAB_PM_ON_WAIT_VER_MSG,    //等待读取版本号应答

        DAB_PM_ON_SET_TUNETIMEOUT,    //设置搜索一个频率的等待超时
        DAB_PM_ON_SET_AUTONOTI,    //软件调用SetDAB( #DAB_MSG_MODE_AUTO )
        DAB_PM_ON_WAIT_AUTONOTI,    //等待MCU调用SetDABOK

        DAB_PM_ON_SET_AUTODLS,    //
        DAB_PM_ON_WAIT_AUTODLS,    //

        DAB_PM_ON_READ_LANDSCAPE,    //调用函数ReadLandscape
        DAB_PM_ON_WAIT_LANDSCAPE,    //等待读取组合结束
        DAB_PM_ON_FAIL,    //失败后进入此状态
        DAB_PM_ON,    //开机后进入该状态


        DAB_PM_OFF_REQ,    //接到关机请求
        DAB_PM_OFF_WAIT_WORKMODE_IDLE,    //等待处于Idle模式
        DAB_PM_OFF_SEND_POWOFF_CMD,    //发送关机命令
        DAB_PM_OFF_WAIT_POWOFF_MSG,    //等待关机应答
        DAB_PM_OFF_SET,    //关机前所做的动作
        DAB_PM_OFF_FAIL,    //失败后进入此状态
        DAB_PM_OFF,    //关机后进入该状态
    }

    /**
     * Work modes; their ordinals are sent to RadioService in InforList slots 4 and 5, so
     * reordering them changes the reported numbers.
     */
    public static enum demWorkModeDef    //Server状态机主模式
    {
        DAB_WM_IDLE,            //0
        DAB_WM_NO_SIGNAL,        //1 没有信号状态，每次进入，需查询频点是否有信号
        DAB_WM_LISTEN,            //2 一级服务扫描状态机
        DAB_WM_TUNE_ENSEMBLE,    //3
        DAB_WM_ENSEMBLE_EMPTY,    //4
        DAB_WM_TUNE_MEMORY,        //5
        DAB_WM_MEMORY_EMPTY,    //6
        DAB_WM_TUNE_FREQ,        //7
        DAB_WM_LEARN,            //8
        DAB_WM_LEARN_NO_FOUND,    //9
        DAB_WM_SEEKUP,            //10
        DAB_WM_SEEKDN,            //11
        DAB_WM_SEEK_NO_FOUND,    //12
        DAB_WM_SELECT_SERVICE,    //13
        DAB_WM_SERCH,            //14
        DAB_WM_SV_NOTFOUND,        //15
        DAB_WM_RECONFIG,        //16 组合更新状态机(二级服务)
        DAB_WM_SAVEMEM,            //17
        DAB_WM_EID_ERR,
        DAB_WM_COMMUNICATION_ERROR,
        DAB_WM_NONE,
        DAB_WM_RELOAD,
    }

    /**
     * Documents the listen step order; the LM_ integer constants carry the same values.
     */
    static enum demListenModeDef        //
    {
        LM_INIT,
        LM_WAIT_MONITOR_CMD,
        LM_CHK_SIGNAL,
        LM_AGE_MANAGE,
        LM_END,
    }

    /**
     * Ordinals equal the SEEK_ integer constants that DabSeekProc switches on, so both lists must
     * change together.
     */
    static enum demSeekDef      /*******************************************************************
                       搜索台的状态机定义
    ******************************************************************/
    {
        SEEK_INIT,
        SEEK_TUNE_FREQ_0,            //发调频率0
        SEEK_WAIT_TUNE_FREQ_0,        //等待频率0应答
        SEEK_SEND_CMD_FE,            //发FE命令
        SEEK_SEND_TUNE_FREQ,        //
        SEEK_WAIT_TUNE_FREQ,        //
        SEEK_STOP,
        SEEK_FAIL,
        SEEK_END,
    }

    /**
     * Ordinals equal the LEARN_ integer constants and the literal cases of DabLearnProc.
     */
    static enum demLearnDef   /*******************************************************************
                       Learn台的状态机定义
    ******************************************************************/
    {
        LEARN_INIT,
        LEARN_TUNE_FREQ_0,            //发调频率0
        LEARN_WAIT_TUNE_FREQ_0,        //等待频率0应答
        LEARN_SEND_CMD_FE,            //发FE命令
        LEARN_SEND_TUNE_FREQ,        //
        LEARN_WAIT_TUNE_FREQ,        //
        LEARN_READ_LANDSCAPE,        //调用组合读取Thread
        LEARN_FAIL,
        LEARN_END,
    }

    /**
     * Ordinals equal the TUNE_FREQ_ constants and the literal cases of DabTuneFreqProc.
     */
    static enum demTuneFreqDef        //重选状态机定义
    {
        TUNE_FREQ_INIT,                //0
        TUNE_FREQ_SEND_TUNE_FREQ_0,    //1
        TUNE_FREQ_WAIT_TUNE_FREQ_0, //2
        TUNE_FREQ_SEND_TUNE_FREQ,    //3
        TUNE_FREQ_WAIT_TUNE_FREQ,    //4
        TUNE_FREQ_WAIT_DAB_QUALITY, //5
        TUNE_FREQ_SEND_GETEID,        //6
        TUNE_FREQ_CHECK_EID,        //7   检查EID   1.找到和当前相同的相同组合 2.找到和新组合相同的组合
        TUNE_FREQ_GET_EN_LABEL,        //8
        TUNE_FREQ_WAIT_EN_LABEL,    //9
        TUNE_FREQ_CLEAR_LOST_EN,    //10 清除之前失锁的Service
        TUNE_FREQ_SEND_SERVICE_LIST,//11
        TUNE_FREQ_WAIT_SERVICE_LIST,//12
        TUNE_FREQ_SEND_SEL_SERVICE,    //13
        TUNE_FREQ_WAIT_SEL_SERVICE,    //14
        TUNE_FREQ_GET_SERVICE_DATA, //15
        TUNE_FREQ_WAIT_SERVICE_DATA,//16
        TUNE_FREQ_UPDATE_ENSEMBLE,    //17
        TUNE_FREQ_WAIT_UPDATE_ENSEMBLE,    //18
        TUNE_FREQ_UPDATE_LANDSCAPE,    //19
        TUNE_FREQ_WAIT_UPDATE_LANDSCAPE,    //20
        TUNE_FREQ_FAIL,    //
        TUNE_FREQ_END,    //
    }

    /**
     * Ordinals equal the TUNE_EN_ constants and the literal cases of DabTuneEnsembleProc.
     */
    static enum demTuneEnDef        //Tune集合
    {
        TUNE_EN_INIT,                //0
        TUNE_EN_SEND_TUNE_FREQ_0,    //1
        TUNE_EN_WAIT_TUNE_FREQ_0,    //2
        TUNE_EN_SEND_TUNE_FREQ,    //3
        TUNE_EN_WAIT_TUNE_FREQ,    //4
        TUNE_EN_WAIT_DAB_QUALITY,
        TUNE_EN_SEND_GETEID,        //6
        TUNE_EN_CHECK_EID,            //7
        TUNE_EN_GET_EN_LABEL,        //8
        TUNE_EN_WAIT_EN_LABEL,        //9
        TUNE_EN_CLEAR_LOST_EN,        //10
        TUNE_EN_SEND_SERVICE_LIST,    //11
        TUNE_EN_WAIT_SERVICE_LIST,    //12
        TUNE_EN_SEND_SEL_SERVICE,    //13
        TUNE_EN_WAIT_SEL_SERVICE,    //14
        TUNE_EN_GET_SERVICE_DATA,    //15
        TUNE_EN_WAIT_SERVICE_DATA,    //16
        TUNE_EN_UPDATE_ENSEMBLE,    //17
        TUNE_EN_WAIT_UPDATE_ENSEMBLE,    //18
        TUNE_EN_UPDATE_LANDSCAPE,    //19
        TUNE_EN_WAIT_UPDATE_LANDSCAPE,    //20
        TUNE_EN_FAIL,    //
        TUNE_EN_END,    //
    }

    /**
     * Ordinals equal the RECFG_ constants and the literal cases of DabReconfigProc.
     */
    static enum demReconfgModeDef   /*******************************************************************
                        Service重配置定义
    ******************************************************************/
    {
        RECFG_INIT,

        RECFG_WAIT_RECFG_OVER,
        RECFG_SEND_GET_CURRENT_ENSEMBLE,
        RECFG_WAIT_GET_CURRENT_ENSEMBLE,
        RECFG_SEND_SERVICE_LIST,
        RECFG_WAIT_SERVICE_LIST,
        RECFG_CHK_SV_EXIST,
        RECFG_CHK_SERVICE_DATA,

        RECFG_SLSV_INIT,
        RECFG_SELECT_SERVICE,
        RECFG_WAIT_SELECT_SERVICE,
        RECFG_GET_SERVICE_DATA,
        RECFG_WAIT_SERVICE_DATA,

        RECFG_EN_UPDATE_ENSEMBLE,
        RECFG_EN_WAIT_UPDATE_ENSEMBLE,
        RECFG_EN_WAIT_UPDATE_LANDSCAPE,

        RECFG_COMM_ERR,
        RECFG_FAIL,
        RECFG_END,
    }

    /**
     * Ordinals equal the SLSV_ constants used by DabSelServiceProc.
     */
    static enum demSelectServiceDef   /*******************************************************************
                       选台状态机定义
    ******************************************************************/
    {
        SLSV_INIT,
        SLSV_SELECT_SERVICE,            //发起服务选择
        SLSV_WAIT_SELECT_SERVICE,        //等待选定服务
        SLSV_GET_SERVICE_DATA,            //读取服务数据
        SLSV_WAIT_SERVICE_DATA,
        SLSV_FAIL,
        SLSV_END,
    }

    //保存搜索台定义
    static enum demSaveMemDef
    {
        /**
         * Ordinals equal the SMEM_ constants.
         */
        SMEM_INIT,
        SMEM_FAIL,
        SMEM_END,
    }
}
