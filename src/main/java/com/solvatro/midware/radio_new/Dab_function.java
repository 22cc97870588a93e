package com.solvatro.midware.radio_new;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.util.HashMap;
import java.util.Map;

public class Dab_function {
    /**
     * Each state group counts from its INIT at 0, with FAIL just below END. TUNE_EN_* and
     * TUNE_FREQ_* use identical numbers, so values from the two groups compare equal.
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
    public static final int LM_AGE_MANAGE = 3;
    public static final int LM_CHK_SIGNAL = 2;
    public static final int LM_END = 4;
    public static final int LM_INIT = 0;
    public static final int LM_WAIT_MONITOR_CMD = 1;
    public static final int MAX_TRY_CNT = 3;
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
     * A signed byte, so values must stay within -128 to 127.
     */
    public static final byte SEEK_DAB_FS_THRESHOLD = -50;
    public static final int SEEK_END = 8;
    public static final int SEEK_FAIL = 7;
    public static final int SEEK_INIT = 0;
    public static final int SEEK_SEND_CMD_FE = 3;
    public static final int SEEK_SEND_TUNE_FREQ = 4;
    public static final int SEEK_STOP = 6;
    public static final int SEEK_TUNE_FREQ_0 = 1;
    public static final int SEEK_WAIT_TUNE_FREQ = 5;
    public static final int SEEK_WAIT_TUNE_FREQ_0 = 2;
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
    public static Dab_function mDab_function;
    private static Toast mToast;
    int DabDispMode10msTimer;
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    int DabWorkMode10msTimer;
    public int en_idx;
    boolean F_DAB_WorkModeStop_Req;
    int Learned_freq_Nr;
    Handler handler;
    int ue_en_idx;
    int ue_sv_idx;
    int rl_en_idx;
    int rl_sv_idx;
    int FreqChIdx;
    int FreqChTabLength;
    int LearnFreq;
    int LearnStartFreq;
    String[] LearnStatusName;
    Map<Integer, String[]> MessageList;
    dstrFreqChannelDef[] pFreqChannelTab;
    public static int[] InforList = new int[10];
    public static Dab_public.demCountryDef DabCountryIdx;
    int DabPowMode10msTimer = 0;
    public int[] DabFirmwareVersion = new int[9];
    boolean F_DAB_PowOn_Req = false;
    boolean F_DAB_PowOff_Req = false;
    public static demPowModeDef DabPowMode;
    Dab_public.dstrLandscapeIdxDef LandscapeIdx = new Dab_public.dstrLandscapeIdxDef();
    public int DabMemIdx = 0;
    /**
     * Holds seven preset entries, and DabMemIdx indexes into it.
     */
    public Dab_public.dstrMemDef[] DabMemoryList = new Dab_public.dstrMemDef[7];
    public Dab_public.dstrTunedSCDef DabTuned = new Dab_public.dstrTunedSCDef();
    public int DabSubWorkMode = 0;
    int DabWMTryCounter = 0;
    int SeekStartFreq;
    int SeekNextFreq;
    int EnsembleSum = 0;
    demReadLandStatusDef ReadLandStatus = demReadLandStatusDef.RL_INIT;
    demUpdateEnInfoDef UpdateEnStatus = demUpdateEnInfoDef.UE_INIT;
    int DabMinFreq;
    int DabMaxFreq;
    Dab_public.dstrDABUserDef strDABUser = new Dab_public.dstrDABUserDef();
    boolean F_DabDisplayReq = false;
    boolean F_DabLandscapeUpdated = false;
    boolean F_DabDlsUpdated = false;
    boolean F_HaveLearnedOne = false;
    public demAgeManageStatusDef AgeManageStatus = demAgeManageStatusDef.AGE_INIT;
    /**
     * Band III channel centre frequencies in kHz, in ascending order; for example 174928 is
     * channel 5A at 174.928 MHz. The N channels sit between the A and B entries of blocks 10 to
     * 12.
     */
    dstrFreqChannelDef[] DabFreqChTabOfEuropeBand3 = {new dstrFreqChannelDef(174928, " 5A"), new dstrFreqChannelDef(176640, " 5B"), new dstrFreqChannelDef(178352, " 5C"), new dstrFreqChannelDef(180064, " 5D"), new dstrFreqChannelDef(181936, " 6A"), new dstrFreqChannelDef(183648, " 6B"), new dstrFreqChannelDef(185360, " 6C"), new dstrFreqChannelDef(187072, " 6D"), new dstrFreqChannelDef(188928, " 7A"), new dstrFreqChannelDef(190640, " 7B"), new dstrFreqChannelDef(192352, " 7C"), new dstrFreqChannelDef(194064, " 7D"), new dstrFreqChannelDef(195936, " 8A"), new dstrFreqChannelDef(197648, " 8B"), new dstrFreqChannelDef(199360, " 8C"), new dstrFreqChannelDef(201072, " 8D"), new dstrFreqChannelDef(202928, " 9A"), new dstrFreqChannelDef(204640, " 9B"), new dstrFreqChannelDef(206352, " 9C"), new dstrFreqChannelDef(208064, " 9D"), new dstrFreqChannelDef(209936, "10A"), new dstrFreqChannelDef(210096, "10N"), new dstrFreqChannelDef(211648, "10B"), new dstrFreqChannelDef(213360, "10C"), new dstrFreqChannelDef(215072, "10D"), new dstrFreqChannelDef(216928, "11A"), new dstrFreqChannelDef(217088, "11N"), new dstrFreqChannelDef(218640, "11B"), new dstrFreqChannelDef(220352, "11C"), new dstrFreqChannelDef(222064, "11D"), new dstrFreqChannelDef(223936, "12A"), new dstrFreqChannelDef(224096, "12N"), new dstrFreqChannelDef(225648, "12B"), new dstrFreqChannelDef(227360, "12C"), new dstrFreqChannelDef(229072, "12D"), new dstrFreqChannelDef(230784, "13A"), new dstrFreqChannelDef(232496, "13B"), new dstrFreqChannelDef(234208, "13C"), new dstrFreqChannelDef(235776, "13D"), new dstrFreqChannelDef(237488, "13E"), new dstrFreqChannelDef(239200, "13F")};
    dstrFreqChannelDef[] DabFreqChTabOfEuropeBandL = {new dstrFreqChannelDef(1454672, " LB")};
    /**
     * Band L is attached but marked absent with length 0. Code that honours the flag and length
     * only walks the Band III table.
     */
    dstrAreaDef[] DabAreaTab = {new dstrAreaDef(true, this.DabFreqChTabOfEuropeBand3, this.DabFreqChTabOfEuropeBand3.length, false, this.DabFreqChTabOfEuropeBandL, 0)};

    enum demAgeManageStatusDef {
        AGE_INIT,
        AGE_CHK_ENSEMBLE,
        AGE_REMOVE_ENSEMBLE,
        AGE_END
    }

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
            // Loops for the life of the process with no exit path. Each counter stops at zero, so
            // it never goes negative.
            while (true) {
                SystemClock.sleep(1L);
                if (Dab_function.this.DabPowMode10msTimer > 0) {
                    Dab_function.this.DabPowMode10msTimer--;
                }
                if (Dab_function.this.DabWorkMode10msTimer > 0) {
                    Dab_function.this.DabWorkMode10msTimer--;
                }
            }
        }
    }

    class dstrFreqChannelDef {
        int freq;
        String channel;

        dstrFreqChannelDef(int _freq, String _channel) {
            this.freq = _freq;
            this.channel = _channel;
        }
    }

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
     * Joins four values big-endian, using only the low 8 bits of each; for example 0x12, 0x34,
     * 0x56, 0x78 gives 0x12345678. A byte0 of 0x80 or above gives a negative int.
     */
    public static int GetU32Data(int byte0, int byte1, int byte2, int byte3) {
        StringBuilder sb = new StringBuilder();
        sb.append("byte0 = ");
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
        // The inputs are masked first, so sign-extended negative bytes cannot fill the upper bits.
        int returnValue = (masked0 << 24) | (masked1 << 16) | (masked2 << 8) | masked3;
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
     * Renders the low byte as two upper-case hex digits; for example 10 gives "0A" and 0x1FF gives
     * "FF".
     */
    private String SwitchByteToHex(int paramInt) {
        String str1 = Integer.toHexString(paramInt & 255);
        String str2 = str1;
        if (str1.length() == 1) {
            str2 = "0" + str1;
        }
        return str2.toUpperCase();
    }

    // Removes ensembles whose frequencies have all gone unreceived for too long.
    demAgeManageStatusDef AgeManageThread(Dab_mw_applilayer.demThreadCtrlDef TCtrl) {
        boolean noEnsembleLeft;
        if (TCtrl == Dab_mw_applilayer.demThreadCtrlDef.THREAD_START) {
            this.AgeManageStatus = demAgeManageStatusDef.AGE_INIT;
        }
        long DabCurMinuteCnt = DAB_GetMinuteCnt();
        switch (this.AgeManageStatus) {
            case AGE_INIT:
                this.AgeManageStatus = demAgeManageStatusDef.AGE_CHK_ENSEMBLE;
                this.en_idx = 0;
                break;
            case AGE_CHK_ENSEMBLE:
                while (true) {
                    // Only Landscape slots 0 and 1 are scanned. This bound must match the two
                    // slots the constructor fills.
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
                    // An ensemble whose four FreqTable slots are all zero never sets this flag, so
                    // it is removed at once.
                    boolean bFindABady = false;
                    int freq_idx = 0;
                    while (freq_idx < 4) {
                        if (Dab_public.Landscape[this.en_idx].FreqTable[freq_idx].Freq != 0) {
                            long aging_minute = Dab_public.Landscape[this.en_idx].FreqTable[freq_idx].FirstNotFound;
                            // A FirstNotFound at or after the current minute keeps the ensemble.
                            // Otherwise it stays only while the minutes elapsed since
                            // FirstNotFound are below 1928261632; one such frequency is enough to
                            // keep the whole ensemble.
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
                    if (bFindABady) {
                        this.en_idx++;
                    } else {
                        Log.i("ReadLandscapeThread", "222222222222222222222");
                        Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
                        Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
                        // The slot is marked absent before the clear command is sent, so the next
                        // AGE_CHK_ENSEMBLE scan skips it even if the clear fails.
                        Dab_public.Landscape[this.en_idx].Exist = false;
                        int _ECC = Dab_public.Landscape[this.en_idx].ECC;
                        int _EID = Dab_public.Landscape[this.en_idx].EID;
                        Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(_ECC, _EID);
                        // THREAD_START only begins the clear command; AGE_REMOVE_ENSEMBLE polls it
                        // with THREAD_RUN on later calls.
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClrEnsembleData, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                        this.AgeManageStatus = demAgeManageStatusDef.AGE_REMOVE_ENSEMBLE;
                    }
                }
                break;
            case AGE_REMOVE_ENSEMBLE:
                int ret_clrens = Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClrEnsembleData, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN).ordinal();
                // Ordinal 1 is the only result that raises the landscape and display flags.
                // Ordinals 2, 3, 5, 6 and 7 move on to the next ensemble without them. Any other
                // ordinal keeps the state, so the command is polled again on the next call.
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
     * The method itself is synchronized, so at most one instance is created even without the inner
     * check.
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
     * Landscape and mMemoryLandscape are static arrays, so each construction replaces the shared
     * slots 0 and 1.
     */
    Dab_function() {
        this.ReadLandStatus = demReadLandStatusDef.RL_INIT;
        this.UpdateEnStatus = demUpdateEnInfoDef.UE_INIT;
        // Indexed by the LEARN_* values, so the order must stay LEARN_INIT (0) through LEARN_END
        // (8).
        this.LearnStatusName = new String[]{"LEARN_INIT", "LEARN_TUNE_FREQ_0", "LEARN_WAIT_TUNE_FREQ_0", "LEARN_SEND_CMD_FE", "LEARN_SEND_TUNE_FREQ", "LEARN_WAIT_TUNE_FREQ", "LEARN_READ_LANDSCAPE", "LEARN_FAIL", "LEARN_END"};
        this.MessageList = new HashMap<>();
        Dab_public.Landscape[0] = new Dab_public.dstrLandscapeDef();
        Dab_public.Landscape[1] = new Dab_public.dstrLandscapeDef();
        Dab_public.mMemoryLandscape[0] = new Dab_public.dstrLandscapeDef();
        Dab_public.mMemoryLandscape[1] = new Dab_public.dstrLandscapeDef();
        // Fills all seven DabMemoryList slots so no entry is null. The bound must match the array
        // size of 7.
        for (int Idx = 0; Idx < 7; Idx++) {
            this.DabMemoryList[Idx] = new Dab_public.dstrMemDef();
        }
        // Every construction starts another timer thread, so instances should come only from
        // getInstance.
        new MyThread().start();
    }

    public static void showToast(Context context, String toastMsg, int duration) {
        Log.i("445566", "== showToast ==");
        // A single static Toast is reused, so rapid calls replace the text instead of queueing new
        // toasts. The Context passed on the first call stays bound to the cached Toast.
        Toast toast = mToast;
        if (toast == null) {
            mToast = Toast.makeText(context, toastMsg, duration);
        } else {
            toast.setText(toastMsg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
