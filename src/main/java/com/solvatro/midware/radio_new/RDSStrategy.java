/*
 * Runs the RDS alternative-frequency (AF) logic for the tuner. A state machine in RDSAFStrategy
 * measures each listed AF, switches to a stronger one and waits for RDS and a matching PI, or
 * returns to the list's first entry; it also has a blocking full search that tunes the best
 * candidate. RDSStrategy_Main runs that machine when it is enabled, then the traffic-announcement
 * switching, then the PI-seek trigger, all through the static RDSStrategyData. Its countdown
 * fields are armed by the strategies and lowered by the three RDSStrategy_Timer methods, so waits
 * end only when both kinds of call keep running. RDSStrategy_Init loads thresholds and timer
 * presets, and entry 0 of the main AF list stands for the frequency currently tuned.
 */
package com.solvatro.midware.radio_new;

import android.app.DefaultSharedUtil;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class RDSStrategy {
    /**
     * Evaluated once when the class loads. Logging stays off unless the tuner debug setting is on
     * and the debug include string contains "RDSStrategy".
     */
    public static final boolean DEBUG = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER_DEBUGENABLE.getKey())
            && DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUGLOG_INCLUDESTRING.getKey()).contains("RDSStrategy");
    /**
     * RDSAFStrategy stores and switches on the literal values 0 to 12 in REAL_AFCheckMode. These
     * constants give the matching names, which is how to read those numbers.
     */
    public static final int AFCHECK_MODE_IDLE = 0;
    public static final int AFCHECK_MODE_REQ = 1;
    public static final int AFCHECK_MODE_CHECK = 2;
    public static final int AFCHECK_MODE_CHECKWAIT = 3;
    public static final int AFCHECK_MODE_CHECKEND = 4;
    public static final int AFCHECK_MODE_CHECKRDS = 5;
    public static final int AFCHECK_MODE_CHECKPI = 6;
    public static final int AFCHECK_MODE_SEARCHREQ = 7;
    public static final int AFCHECK_MODE_SEARCHRDS = 8;
    public static final int AFCHECK_MODE_SEARCHPI = 9;
    public static final int AFCHECK_MODE_BG_CHECK = 10;
    public static final int AFCHECK_MODE_BG_CHECKEND = 11;
    public static final int AFCHECK_MODE_BG_REQ = 12;
    public static final int EON_MODE_IDLE = 0;
    public static final int EON_MODE_WAIT = 1;
    public static final int EON_MODE_OK = 2;
    public static final int EON_MODE_NOT_FIND = 3;
    public static final int EON_MODE_NEXT = 4;
    /**
     * Same value as the literal 8 that RDSAFStrategy compares the divided S-meter against before
     * delaying a background scan.
     */
    public static final int FM_FS_VERY_LOW_SIGNAL = 8;
    /**
     * Single static state shared by every instance and by the static methods. It holds the AF
     * list's per-entry averages and disable counters, the current mode, the signal-quality
     * readings, the running timers and their presets.
     */
    static RDS_Strategy_Struct RDSStrategyData = new RDS_Strategy_Struct();
    private static RDSStrategy mRDSStrategy;

    /**
     * Selects which counter RDSStrategy_SetTimer writes. RDS_STRATEGY_TIMER_NUM has no case there,
     * so passing it changes nothing.
     */
    enum eRDSStrategy_Timer_Type {
        RDS_STRATEGY_TIMER_PISeekTimer,
        RDS_STRATEGY_TIMER_AFTimer,
        RDS_STRATEGY_TIMER_AFCheckStartTimer,
        RDS_STRATEGY_TIMER_AFCheckWaitTimer,
        RDS_STRATEGY_TIMER_AFSearchWaitTimer,
        RDS_STRATEGY_TIMER_AFSmeterCheckFreqTimer,
        RDS_STRATEGY_TIMER_AFDisableTimer,
        RDS_STRATEGY_TIMER_NUM
    }

    public void DebugLog(String content) {
        if (DEBUG) {
            Log.d("RDSStrategy", content);
        }
    }

    /**
     * Lazily creates the one shared instance. The method is synchronized, so the null check and
     * the creation happen under the class lock, and later calls return the same object.
     */
    public static synchronized RDSStrategy getInstance() {
        if (mRDSStrategy == null) {
            synchronized (RDSData2.class) {
                if (mRDSStrategy == null) {
                    mRDSStrategy = new RDSStrategy();
                }
            }
        }
        return mRDSStrategy;
    }

    /**
     * Acts only while a full search is running (mode 7, 8 or 9): it drops back to idle and swaps
     * the frequency saved before the search back into slot 0. It scans all 25 slots rather than
     * REAL_AFNum and stops at the first match. Outside those modes, or if no slot matches, the
     * list is left as it is.
     */
    void RDSStrategy_BreakAFSearch() {
        RDSData2.RDS_DataStructure pRDSData = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
        if (RDSStrategyData.AFData.REAL_AFCheckMode == 7 || RDSStrategyData.AFData.REAL_AFCheckMode == 8 || RDSStrategyData.AFData.REAL_AFCheckMode == 9) {
            RDSStrategyData.AFData.REAL_AFCheckMode = 0;
            for (int i = 0; i < 25; i++) {
                if (pRDSData.AFInfor.REAL_AFFreqBackup == pRDSData.AFInfor.REAL_AF[i]) {
                    RDSAFExchange(0, i);
                    return;
                }
            }
        }
    }

    /**
     * Does nothing unless a TA switch is active. It then clears that flag and the main channel's
     * TA flags, and requests a display refresh in display mode 1. The check makes repeated calls
     * harmless.
     */
    void RDSStrategy_TaSwitchBack() {
        if (RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch <= 0) {
            return;
        }
        RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch = 0;
        RDSData2.getInstance().RDSData_ClearTAFlags(TunerStar.eTuner_Channel.eTuner_Channel_Main);
        RDS2.getInstance().RDSApp.RDSDispMode = 1;
        RDS2.getInstance().RDSApp.States.Flags.F_RDSDispReq = 1;
    }

    /**
     * Requests tuner status on channel 0 first and then copies Radio.Smeter. The returned value is
     * whatever that field holds after the request, and it is also kept in REAL_CFReadSmeter.
     */
    int RDSGetSMeter() {
        TunerStar.getInstance().Star_ReadTunerStatus(0);
        RDSStrategyData.SignalQaulity.REAL_CFReadSmeter = DigtalRadio.getInstance().Radio.Smeter;
        DebugLog("RDSStrategyData.SignalQaulity.REAL_CFReadSmeter:  " + RDSStrategyData.SignalQaulity.REAL_CFReadSmeter);
        return RDSStrategyData.SignalQaulity.REAL_CFReadSmeter;
    }

    void RDSMute(int mode) {
    }

    /**
     * Parses the quality bytes that a preceding tuner call left in DataBuff. Indexes 5 to 8 are
     * masked to 0..255, while indexes 4 (S-meter) and 9 (adjacent channel) are taken as stored.
     * Quality is OK only when all six tests pass. Example: S-meter 25 with the fast threshold at
     * 20, detuning 10, multipath 50, noise 100, SNR 5 and adjacent 30 gives 1; detuning 16 alone
     * gives 0.
     */
    static int RDSReadQualityFromBuffer() {
        RDSStrategyData.SignalQaulity.REAL_ReadSmeter = DigtalRadio.getInstance().Radio.DataBuff[4];
        RDSStrategyData.SignalQaulity.REAL_ReadDetuning = DigtalRadio.getInstance().Radio.DataBuff[5] & 255;
        RDSStrategyData.SignalQaulity.REAL_ReadMultipath = DigtalRadio.getInstance().Radio.DataBuff[6] & 255;
        RDSStrategyData.SignalQaulity.REAL_ReadMPXNoise = DigtalRadio.getInstance().Radio.DataBuff[7] & 255;
        RDSStrategyData.SignalQaulity.REAL_ReadSNR = DigtalRadio.getInstance().Radio.DataBuff[8] & 255;
        RDSStrategyData.SignalQaulity.REAL_ReadAdjchannel = DigtalRadio.getInstance().Radio.DataBuff[9];
        if (RDSStrategyData.SignalQaulity.REAL_ReadSmeter >= RDSStrategyData.AF_Settings.REAL_AFStrengthFast && RDSStrategyData.SignalQaulity.REAL_ReadDetuning < 16 && RDSStrategyData.SignalQaulity.REAL_ReadMultipath < 128 && RDSStrategyData.SignalQaulity.REAL_ReadMPXNoise < 240 && RDSStrategyData.SignalQaulity.REAL_ReadSNR > 0 && RDSStrategyData.SignalQaulity.REAL_ReadAdjchannel < 100) {
            RDSStrategyData.SignalQaulity.REAL_F_QUALITY_OK = 1;
        } else {
            RDSStrategyData.SignalQaulity.REAL_F_QUALITY_OK = 0;
        }
        return RDSStrategyData.SignalQaulity.REAL_ReadSmeter;
    }

    /**
     * Asks the tuner to fill DataBuff with the quality of the given channel, then parses it. The
     * caller uses REAL_F_QUALITY_OK immediately afterwards, so this call must precede that test.
     */
    int RDSReadSmeterQuality(TunerStar.eTuner_Channel tuner_Channel) {
        TunerStar.getInstance().getAFQuality(tuner_Channel.ordinal(), DigtalRadio.getInstance().Radio.DataBuff);
        return RDSReadQualityFromBuffer();
    }

    /**
     * Converts the 8-bit AF code to the tuner's frequency value and starts a check on it. The
     * method stores no reading itself; callers sleep and then parse DataBuff or query quality.
     */
    void RDSAFCheck(TunerStar.eTuner_Channel Channel, int AFFrequency) {
        DebugLog("RDSAFCheck AFFrequency:" + AFFrequency);
        int freq = RDSData2.ChangFreq8BitTo32Bit(AFFrequency);
        DebugLog("RDSAFCheck freq:" + freq);
        TunerStar.getInstance().checkAF(Channel.ordinal(), freq, 16777215, DigtalRadio.getInstance().Radio.DataBuff);
    }

    /**
     * Ends an AF scan. It copies only the S-meter, detuning, multipath and noise bytes (unmasked)
     * and leaves REAL_F_QUALITY_OK untouched. On the main channel it stores the converted
     * frequency as the band frequency. The decoded RDS data of that channel is then reset, because
     * it belonged to other frequencies.
     */
    void RDSAFEnd(TunerStar.eTuner_Channel Channel, int AFFrequency) {
        int freq = RDSData2.ChangFreq8BitTo32Bit(AFFrequency);
        TunerStar.getInstance().endAF(Channel.ordinal(), freq, DigtalRadio.getInstance().Radio.DataBuff);
        RDSStrategyData.SignalQaulity.REAL_ReadSmeter = DigtalRadio.getInstance().Radio.DataBuff[4];
        RDSStrategyData.SignalQaulity.REAL_ReadDetuning = DigtalRadio.getInstance().Radio.DataBuff[5];
        RDSStrategyData.SignalQaulity.REAL_ReadMultipath = DigtalRadio.getInstance().Radio.DataBuff[6];
        RDSStrategyData.SignalQaulity.REAL_ReadMPXNoise = DigtalRadio.getInstance().Radio.DataBuff[7];
        if (Channel == TunerStar.eTuner_Channel.eTuner_Channel_Main) {
            RDSUpdateFMband(freq);
        }
        RDSData2.getInstance().RDSData_AFCheckInit(Channel);
    }

    /**
     * Waits for the tuner and then starts a scan step. The S-meter left in DataBuff is read by the
     * search loop as the result of the previously started entry, which is why it is stored one
     * slot back.
     */
    void RDSAFStart(TunerStar.eTuner_Channel Channel, int AFFrequency) {
        int freq = RDSData2.ChangFreq8BitTo32Bit(AFFrequency);
        TunerStar.getInstance().TunerWaitReady(Channel);
        TunerStar.getInstance().startAF(Channel.ordinal(), freq, 16777215, DigtalRadio.getInstance().Radio.DataBuff);
        RDSStrategyData.SignalQaulity.REAL_ReadSmeter = DigtalRadio.getInstance().Radio.DataBuff[4];
        RDSStrategyData.SignalQaulity.REAL_ReadDetuning = DigtalRadio.getInstance().Radio.DataBuff[5];
        RDSStrategyData.SignalQaulity.REAL_ReadMultipath = DigtalRadio.getInstance().Radio.DataBuff[6];
        RDSStrategyData.SignalQaulity.REAL_ReadMPXNoise = DigtalRadio.getInstance().Radio.DataBuff[7];
        if (Channel == TunerStar.eTuner_Channel.eTuner_Channel_Main) {
            RDSUpdateFMband(freq);
        }
        RDSData2.getInstance().RDSData_AFCheckInit(Channel);
    }

    /**
     * Retunes the channel to the AF. Only for the main channel does it store the band frequency,
     * as the converted value divided by 10, and request a tuner display refresh; a background
     * switch leaves the band and display alone.
     */
    void RDSAFSwitch(TunerStar.eTuner_Channel Channel, int AFFrequency) {
        int freq = RDSData2.ChangFreq8BitTo32Bit(AFFrequency);
        TunerStar.getInstance().TunerWaitReady(Channel);
        TunerStar.getInstance().switchAF(Channel.ordinal(), freq);
        if (Channel == TunerStar.eTuner_Channel.eTuner_Channel_Main) {
            RDSUpdateFMband(freq / 10);
            DigtalRadio.getInstance().Radio.F_TunerDispReq = 1;
        }
    }

    /**
     * Swaps two slots in all three parallel arrays: the AF codes, the S-meter averages and the
     * disable countdowns. Every reorder must go through here so that an entry's measurement and
     * disable time stay with its frequency. Equal indexes leave everything unchanged.
     */
    void RDSAFExchange(int num1, int num2) {
        DebugLog("RDSAFExchange num1: " + num1 + "num2a;" + num2);
        RDSData2.RDS_DataStructure pRDSData = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
        int REAL_AFTemp = pRDSData.AFInfor.REAL_AF[num1];
        pRDSData.AFInfor.REAL_AF[num1] = pRDSData.AFInfor.REAL_AF[num2];
        pRDSData.AFInfor.REAL_AF[num2] = REAL_AFTemp;
        DebugLog("RDSAFExchange pRDSData.AFInfor.REAL_AF[num1]: " + pRDSData.AFInfor.REAL_AF[num1]);
        DebugLog("RDSAFExchange pRDSData.AFInfor.REAL_AF[num2]: " + pRDSData.AFInfor.REAL_AF[num2]);
        int REAL_AFSmeterTemp = RDSStrategyData.AFData.REAL_AFSmeter[num1];
        RDSStrategyData.AFData.REAL_AFSmeter[num1] = RDSStrategyData.AFData.REAL_AFSmeter[num2];
        RDSStrategyData.AFData.REAL_AFSmeter[num2] = REAL_AFSmeterTemp;
        int REAL_AFDisableTemp = RDSStrategyData.AFData.REAL_AFDisable[num1];
        RDSStrategyData.AFData.REAL_AFDisable[num1] = RDSStrategyData.AFData.REAL_AFDisable[num2];
        RDSStrategyData.AFData.REAL_AFDisable[num2] = REAL_AFDisableTemp;
    }

    /**
     * Bubble-sorts by S-meter average in descending order from sortNum to the end, leaving slots
     * before sortNum fixed. Example: sortNum 1, averages [30,10,25,18]. The first pass gives
     * [30,25,10,18] and the next gives [30,25,18,10]. The count comes from the list chosen here,
     * but the swaps always act on the main list; all calls in this class pass the main channel.
     */
    void RDSAFSort(TunerStar.eTuner_Channel Channel, int sortNum) {
        RDSData2.RDS_DataStructure pRDSData;
        if (Public.TUNER_APP_BACKGROUND) {
            if (Channel == TunerStar.eTuner_Channel.eTuner_Channel_Main) {
                pRDSData = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
            } else {
                pRDSData = RDSData2.getInstance().RDSData.RDSData_Background.DecodedData;
            }
        } else {
            pRDSData = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
        }
        // Each pass moves the largest remaining value up to sortNum, then fixes that slot. With
        // REAL_AFNum of 1 or less, no pass runs.
        while (sortNum < pRDSData.AFInfor.REAL_AFNum - 1) {
            for (int i = pRDSData.AFInfor.REAL_AFNum - 1; i > sortNum; i--) {
                if (RDSStrategyData.AFData.REAL_AFSmeter[i] > RDSStrategyData.AFData.REAL_AFSmeter[i - 1]) {
                    RDSAFExchange(i, i - 1);
                }
            }
            sortNum++;
        }
    }

    /**
     * Takes the first entry from REAL_AFCheckPoint onward whose average exceeds the fast
     * threshold. It tunes that entry, resets its RDS data, waits 60 ticks in mode 8 and returns 1.
     * If no entry qualifies, it swaps the pre-search frequency back into slot 0, ends the cycle in
     * mode 4 and returns 0. That path only reorders the list and makes no tuner call.
     */
    int RDSAFSearchNext() {
        RDSData2.RDS_DataStructure pRDSData = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
        int Looptime = pRDSData.AFInfor.REAL_AFNum;
        for (int i = RDSStrategyData.AFData.REAL_AFCheckPoint; i < Looptime; i++) {
            if (RDSStrategyData.AFData.REAL_AFSmeter[i] > RDSStrategyData.AF_Settings.REAL_AFStrengthFast) {
                if (Public.TUNER_APP_BACKGROUND) {
                    RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Background, pRDSData.AFInfor.REAL_AF[i]);
                    RDSData2.getInstance().RDSData_AFCheckInit(TunerStar.eTuner_Channel.eTuner_Channel_Background);
                } else {
                    RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSData.AFInfor.REAL_AF[i]);
                    RDSData2.getInstance().RDSData_AFCheckInit(TunerStar.eTuner_Channel.eTuner_Channel_Main);
                }
                RDSStrategyData.AFData.REAL_AFCheckMode = 8;
                RDSStrategyData.Timers.REAL_AFCheckWaitTimer = 60;
                RDSStrategyData.AFData.REAL_AFCheckPoint = i;
                RDSStrategyData.Timers.REAL_AFDisableTimer = 0;
                return 1;
            }
        }
        // Linear scan for the slot holding the saved pre-search frequency. Only the first match is
        // swapped, and no swap happens when it is absent.
        int num = 0;
        while (true) {
            if (num < Looptime) {
                if (pRDSData.AFInfor.REAL_AFFreqBackup != pRDSData.AFInfor.REAL_AF[num]) {
                    num++;
                } else {
                    RDSAFExchange(0, num);
                    break;
                }
            } else {
                break;
            }
        }
        RDSStrategyData.AFData.REAL_AFCheckMode = 4;
        return 0;
    }

    /**
     * Runs one step of the AF state machine per call. The first part rates the current signal and
     * may start a check cycle or a search. The switch then advances whichever mode is active. The
     * switch runs even when AF is disabled, so a cycle already started continues to completion.
     */
    void RDSAFStrategy() {
        DebugLog("RDSAFStrategy");
        RDSData2.RDS_DataStructure pRDSDataBackground = RDSData2.getInstance().RDSData.RDSData_Background.DecodedData;
        RDSData2.RDS_DataStructure pRDSDataMain = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
        DebugLog("AFStrategy REAL_AFCheckMode:" + RDSStrategyData.AFData.REAL_AFCheckMode);
        int rdsStationFound = 0;
        // PI accepted: exact match with the backup PI, or only the low byte matches while regional mode is off
        boolean piMatch = false;
        if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE)) {
            DebugLog("RDS_APP_AF_ENABLE");
            // In background app mode, a busy radio (work mode 48, a search or a background seek)
            // clears the background-check flag and returns before the switch, so no mode advances
            // on this pass.
            if (Public.TUNER_APP_BACKGROUND && (DigtalRadio.getInstance().Radio.WorkMode == 48 || DigtalRadio.getInstance().RADIO_IN_SEARCH() || DigtalRadio.getInstance().RADIO_IN_BG_SEEK())) {
                RDSStrategyData.AFData.REAL_F_BG_AF_Checking = 0;
                return;
            }
            DebugLog("RDSAFStrategy RDS_APP_AF_ENABLE 11");
            // Samples only when the 10 ms sample timer has expired. The reading is divided by 3
            // and blended into slot 0 as old + new/3 − old/3, about two thirds old and one third
            // new. Example: old 30, raw 60 gives 30 + 20 − 10 = 40.
            if (RDSStrategyData.Timers.REAL_AFSmeterCheckFreqTimer == 0) {
                int smeter = RDSGetSMeter() / 3;
                DebugLog("RDSAFStrategy RDSGetSMeter smeter:" + smeter);
                StringBuilder sb = new StringBuilder();
                sb.append("RDSAFStrategy REAL_AFSmeter0:");
                sb.append(RDSStrategyData.AFData.REAL_AFSmeter[0]);
                DebugLog(sb.toString());
                RDSStrategyData.AFData.REAL_AFSmeter[0] = RDSStrategyData.AFData.REAL_AFSmeter[0] + (smeter - (RDSStrategyData.AFData.REAL_AFSmeter[0] / 3));
                DebugLog("RDSAFStrategy REAL_AFSmeter1:" + RDSStrategyData.AFData.REAL_AFSmeter[0]);
                // Compares the already divided value, so a raw reading below 24 (23/3 = 7) asks
                // the background scan to delay.
                if (Public.TUNER_APP_BACKGROUND && smeter < 8) {
                    DigtalRadio.getInstance().BackgroundScanDelay();
                }
            }
            // An active disable timer cancels any check and background flag. The switch below then
            // sees mode 0 and returns.
            if (RDSStrategyData.Timers.REAL_AFDisableTimer > 0) {
                DebugLog("RDSStrategy_BreakAFCheck");
                RDSStrategy_BreakAFCheck();
            } else if (DigtalRadio.getInstance().FreqInNormalFM(DigtalRadio.getInstance().Radio.Freq) && !DigtalRadio.getInstance().FreqInJapanFM(DigtalRadio.getInstance().Radio.Freq) && !DigtalRadio.FreqInWBFM(DigtalRadio.getInstance().Radio.Freq) && RDSStrategyData.AFData.REAL_AFCheckMode == 0 && RDSStrategyData.Timers.REAL_AFSmeterCheckFreqTimer == 0) {
                DebugLog("RDSAFStrategy FreqInNormalFM");
                RDSStrategyData.Timers.REAL_AFSmeterCheckFreqTimer = 10;
                DebugLog("RDSAFStrategy REAL_AFSmeter" + RDSStrategyData.AFData.REAL_AFSmeter[0]);
                DebugLog("RDSAFStrategy AF_Settings.REAL_AFStrengthSlow" + RDSStrategyData.AF_Settings.REAL_AFStrengthSlow);
                DebugLog("RDSAFStrategy AF_Settings.REAL_AFStrengthFast" + RDSStrategyData.AF_Settings.REAL_AFStrengthFast);
                // REAL_AFSmeterLevel is a 0..30 hysteresis counter. Strong signals climb to 30 and
                // then drop back to 20. Medium signals sink to 10, and a level below 10 jumps up
                // to 10. Weak signals sink to 0. Example: a steady strong signal goes 20→30 over
                // ten samples, fires one search at 30, then returns to 20.
                if (RDSStrategyData.AFData.REAL_AFSmeter[0] > RDSStrategyData.AF_Settings.REAL_AFStrengthSlow) {
                    DebugLog(" // Signal stregth > 40dBuV");
                    if (RDSStrategyData.AFData.REAL_AFSmeterLevel < 30) {
                        RDSStrategyData.AFData.REAL_AFSmeterLevel++;
                    } else {
                        RDSStrategyData.AFData.REAL_AFSmeterLevel = 20;
                    }
                } else if (RDSStrategyData.AFData.REAL_AFSmeter[0] > RDSStrategyData.AF_Settings.REAL_AFStrengthFast) {
                    DebugLog(" Signal stregth> 20dBuV and Signal stregth <= 40dBuV");
                    if (RDSStrategyData.AFData.REAL_AFSmeterLevel > 10) {
                        RDSStrategyData.AFData.REAL_AFSmeterLevel--;
                    } else {
                        RDSStrategyData.AFData.REAL_AFSmeterLevel = 10;
                    }
                } else {
                    DebugLog(" Signal stregth <= 20dBuV");
                    if (RDSStrategyData.AFData.REAL_AFSmeterLevel > 0) {
                        RDSStrategyData.AFData.REAL_AFSmeterLevel--;
                    }
                }
                // Only levels 30, 10 and 0 cause action. Level 30 may start a search; levels 10
                // and 0 configure and start a check cycle; every other level just keeps counting.
                if (RDSStrategyData.AFData.REAL_AFSmeterLevel != 10 && RDSStrategyData.AFData.REAL_AFSmeterLevel != 0) {
                    // A search needs more than one AF, the slow-RDS flag clear and the search wait
                    // timer expired. The 200 written afterwards overrides the 30 set inside
                    // RDSStrategy_SetAFSearch, so this order matters.
                    if (RDSStrategyData.AFData.REAL_AFSmeterLevel == 30 && pRDSDataMain.AFInfor.REAL_AFNum > 1 && pRDSDataMain.Flags.REAL_F_RDSStationSlow <= 0 && RDSStrategyData.Timers.REAL_AFSearchWaitTimer == 0) {
                        DebugLog("RDSStrategy_SetAFSearch");
                        RDSStrategy_SetAFSearch();
                        RDSStrategyData.Timers.REAL_AFSearchWaitTimer = 200;
                    }
                } else {
                    // At level 0 (weak signal) the shorter fast presets are loaded, and running
                    // timers longer than them are cut down so the faster pace applies at once. The
                    // switch margin stays at the base delta. Level 10 uses the normal presets and
                    // doubles the margin, for example 4 becoming 8.
                    if (RDSStrategyData.AFData.REAL_AFSmeterLevel == 0) {
                        RDSStrategyData.AFData.REAL_AFCheckStartTimerSet = RDSStrategyData.TimersSet.AFFastCheckBetweenList1sTimer;
                        RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet = RDSStrategyData.TimersSet.AFFastCheckBetweenFreq10msTimer;
                        if (RDSStrategyData.Timers.REAL_AFCheckStartTimer > RDSStrategyData.AFData.REAL_AFCheckStartTimerSet) {
                            RDSStrategyData.Timers.REAL_AFCheckStartTimer = RDSStrategyData.AFData.REAL_AFCheckStartTimerSet;
                        }
                        if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer > RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet) {
                            RDSStrategyData.Timers.REAL_AFCheckWaitTimer = RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet;
                        }
                        RDSStrategyData.AF_Settings.REAL_AFStrengthDeltaReal = RDSStrategyData.AF_Settings.REAL_AFStrengthDelta;
                    } else {
                        RDSStrategyData.AFData.REAL_AFCheckStartTimerSet = RDSStrategyData.TimersSet.AFCheckBetweenList1sTimer;
                        RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet = RDSStrategyData.TimersSet.AFCheckBetweenFreq10msTimer;
                        RDSStrategyData.AF_Settings.REAL_AFStrengthDeltaReal = RDSStrategyData.AF_Settings.REAL_AFStrengthDelta * 2;
                    }
                    // A new cycle starts only from idle and once the start timer has run out, so a
                    // cycle in progress is never restarted here.
                    if (RDSStrategyData.AFData.REAL_AFCheckMode == 0 && RDSStrategyData.Timers.REAL_AFCheckStartTimer == 0) {
                        RDSStrategyData.AFData.REAL_AFCheckMode = 1;
                    }
                }
                // In background app mode an idle machine also starts a background list check every
                // 30 ticks of the 10 ms timer.
                if (Public.TUNER_APP_BACKGROUND && RDSStrategyData.AFData.REAL_AFCheckMode == 0 && RDSStrategyData.Timers.REAL_BGAFCheckFreqTimer == 0) {
                    RDSStrategyData.Timers.REAL_BGAFCheckFreqTimer = 30;
                    RDSStrategyData.AFData.REAL_AFCheckMode = 12;
                }
            }
        }
        DebugLog("RDSAFStrategy REAL_AFCheckMode switch " + RDSStrategyData.AFData.REAL_AFCheckMode);
        switch (RDSStrategyData.AFData.REAL_AFCheckMode) {
            case 0:
                DebugLog("AFCHECK_MODE_IDLE");
                return;
            // Slot 0 is the tuned frequency, so checking begins at slot 1 and needs at least two
            // entries. With fewer, the machine returns to idle.
            case 1:
                DebugLog("AFCHECK_MODE_REQ");
                if (pRDSDataMain.AFInfor.REAL_AFNum > 1) {
                    RDSStrategyData.AFData.REAL_AFCheckPoint = 1;
                    RDSStrategyData.AFData.REAL_AFCheckMode = 2;
                    RDSStrategyData.AFData.REAL_AFSmeter[0] = RDSStrategyData.AFData.REAL_AFSmeter[0] + ((RDSGetSMeter() / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[0] / 3));
                    return;
                }
                RDSStrategyData.AFData.REAL_AFCheckMode = 0;
                return;
            case 2:
                DebugLog("AFCHECK_MODE_CHECK");
                // A disabled entry is skipped by going straight to the wait state without rearming
                // the wait timer, so the next pass usually moves on.
                if (RDSStrategyData.AFData.REAL_AFDisable[RDSStrategyData.AFData.REAL_AFCheckPoint] > 0) {
                    RDSStrategyData.AFData.REAL_AFCheckMode = 3;
                    return;
                }
                DebugLog("AFCHECK_MODE_CHECK 0001");
                // The current signal is refreshed before the candidate is measured, so both
                // averages in the comparison below are up to date. The 8 ms sleep gives the tuner
                // time before the quality read.
                RDSStrategyData.AFData.REAL_AFSmeter[0] = RDSStrategyData.AFData.REAL_AFSmeter[0] + ((RDSGetSMeter() / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[0] / 3));
                if (Public.TUNER_APP_BACKGROUND) {
                    RDSAFCheck(TunerStar.eTuner_Channel.eTuner_Channel_Background, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                    SystemClock.sleep(8L);
                    RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] = RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] + ((RDSReadSmeterQuality(TunerStar.eTuner_Channel.eTuner_Channel_Background) / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] / 3));
                } else {
                    DebugLog("AFCHECK_MODE_CHECK 00001   REAL_AF:" + pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                    RDSAFCheck(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                    SystemClock.sleep(8L);
                    RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] = RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] + ((RDSReadSmeterQuality(TunerStar.eTuner_Channel.eTuner_Channel_Main) / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] / 3));
                    DebugLog("AFCHECK_MODE_CHECK 00001   REAL_AFSmeter:" + RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                }
                DebugLog("AFCHECK_MODE_CHECK 00001   REAL_AFSmeter[0]:" + RDSStrategyData.AFData.REAL_AFSmeter[0]);
                DebugLog("AFCHECK_MODE_CHECK 00001   REAL_AFStrengthDeltaReal:" + RDSStrategyData.AF_Settings.REAL_AFStrengthDeltaReal);
                DebugLog("AFCHECK_MODE_CHECK 00001   REAL_AFStrengthFast:" + RDSStrategyData.AF_Settings.REAL_AFStrengthFast);
                DebugLog("AFCHECK_MODE_CHECK 00001   REAL_F_QUALITY_OK:" + RDSStrategyData.SignalQaulity.REAL_F_QUALITY_OK);
                // A switch needs three things: the candidate's average must beat the current one
                // by more than the margin, exceed the fast threshold, and pass the quality test
                // from the read just made. Example: current 30 and margin 4 needs a candidate
                // above 34, or above 38 when the margin is doubled.
                if (RDSStrategyData.AFData.REAL_AFSmeter[0] + RDSStrategyData.AF_Settings.REAL_AFStrengthDeltaReal < RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] && RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] > RDSStrategyData.AF_Settings.REAL_AFStrengthFast && RDSStrategyData.SignalQaulity.REAL_F_QUALITY_OK > 0) {
                    DebugLog("AFCHECK_MODE_CHECK 0002");
                    if (Public.TUNER_APP_BACKGROUND) {
                        RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Background, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                        RDSData2.getInstance().RDSData_AFCheckInit(TunerStar.eTuner_Channel.eTuner_Channel_Background);
                    } else {
                        RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                        RDSData2.getInstance().RDSData_AFCheckInit(TunerStar.eTuner_Channel.eTuner_Channel_Main);
                    }
                    // After tuning the candidate, the machine waits up to 250 ticks for RDS in
                    // mode 5.
                    RDSStrategyData.AFData.REAL_AFCheckMode = 5;
                    RDSStrategyData.Timers.REAL_AFDisableTimer = 0;
                    RDSStrategyData.Timers.REAL_AFCheckWaitTimer = 250;
                    return;
                }
                RDSStrategyData.AFData.REAL_AFCheckMode = 3;
                RDSStrategyData.Timers.REAL_AFCheckWaitTimer = RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet;
                DebugLog("AFCHECK_MODE_CHECK 0003");
                return;
            case 3:
                DebugLog("AFCHECK_MODE_CHECKWAIT");
                DebugLog("AFCHECK_MODE_CHECKWAIT Time: " + RDSStrategyData.Timers.REAL_AFCheckWaitTimer);
                // Holds until the wait timer reaches zero. It then steps to the next slot, or ends
                // the cycle after the last one.
                if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer > 0) {
                    return;
                }
                DebugLog("AFCHECK_MODE_CHECKWAIT REAL_AFCheckPoint: " + RDSStrategyData.AFData.REAL_AFCheckPoint);
                DebugLog("AFCHECK_MODE_CHECKWAIT REAL_AFNum: " + pRDSDataMain.AFInfor.REAL_AFNum);
                if (RDSStrategyData.AFData.REAL_AFCheckPoint < pRDSDataMain.AFInfor.REAL_AFNum - 1 && pRDSDataMain.AFInfor.REAL_AFNum > 1) {
                    RDSStrategyData.AFData.REAL_AFCheckPoint++;
                    RDSStrategyData.AFData.REAL_AFCheckMode = 2;
                } else {
                    RDSStrategyData.AFData.REAL_AFCheckMode = 4;
                }
                DebugLog("AFCHECK_MODE_CHECKWAIT END ");
                return;
            case 4:
                DebugLog("AFCHECK_MODE_CHECKEND");
                DebugLog("REAL_AFNum" + pRDSDataMain.AFInfor.REAL_AFNum);
                // Slot 0 stays in place and the rest are ordered strongest first. With the
                // slow-RDS flag at 1, the search wait is raised to at least 30 so a search cannot
                // start right away.
                if (pRDSDataMain.AFInfor.REAL_AFNum > 1) {
                    RDSAFSort(TunerStar.eTuner_Channel.eTuner_Channel_Main, 1);
                    if (RDSStrategyData.Timers.REAL_AFSearchWaitTimer < 30 && pRDSDataMain.Flags.REAL_F_RDSStationSlow == 1) {
                        RDSStrategyData.Timers.REAL_AFSearchWaitTimer = 30;
                    }
                }
                // The start timer is rearmed from the preset, so the next cycle waits that long; a
                // preset of 0, left by RDSStrategy_SetAFSearch, allows an immediate start.
                RDSStrategyData.Timers.REAL_AFCheckStartTimer = RDSStrategyData.AFData.REAL_AFCheckStartTimerSet;
                RDSStrategyData.AFData.REAL_AFCheckMode = 0;
                return;
            case 5:
                DebugLog("AFCHECK_MODE_CHECKRDS");
                DebugLog("AFCHECK_MODE_CHECKRDS pRDSDataMain REAL_F_RDSStation:" + pRDSDataMain.Flags.REAL_F_RDSStation);
                DebugLog("AFCHECK_MODE_CHECKRDS pRDSDataBackground REAL_F_RDSStation:" + pRDSDataBackground.Flags.REAL_F_RDSStation);
                // RDS presence is read from the background data in background app mode, because
                // only that channel was retuned.
                if (Public.TUNER_APP_BACKGROUND) {
                    if (pRDSDataBackground.Flags.REAL_F_RDSStation > 0) {
                        rdsStationFound = 1;
                    }
                } else if (pRDSDataMain.Flags.REAL_F_RDSStation > 0) {
                    rdsStationFound = 1;
                }
                if (rdsStationFound != 0) {
                    RDSStrategyData.AFData.REAL_AFCheckMode = 6;
                    RDSStrategyData.Timers.REAL_AFCheckWaitTimer = 250;
                    return;
                } else if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer == 0) {
                    if (!Public.TUNER_APP_BACKGROUND) {
                        RDSStrategyData.AFData.REAL_AFDisable[RDSStrategyData.AFData.REAL_AFCheckPoint] = RDSStrategyData.TimersSet.AFCheckDisable1sTimer;
                        RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[0]);
                        SystemClock.sleep(1L);
                        RDSMute(2);
                    }
                    RDSStrategyData.AFData.REAL_AFCheckMode = 3;
                    RDSStrategyData.Timers.REAL_AFCheckWaitTimer = RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet;
                    return;
                } else {
                    return;
                }
            case 6:
                DebugLog("AFCHECK_MODE_CHECKPI");
                DebugLog("AFCHECK_MODE_CHECKPI pRDSDataBackground.PIInfor.REAL_PI:" + pRDSDataBackground.PIInfor.REAL_PI);
                DebugLog("AFCHECK_MODE_CHECKPI pRDSDataMain.PIInfor.REAL_PIBackup:" + pRDSDataMain.PIInfor.REAL_PIBackup);
                DebugLog("AFCHECK_MODE_CHECKPI RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE:" + RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE));
                // A PI of 0 means none has been decoded yet, so nothing matches and the step
                // waits. Example: backup 0x1234 and received 0x5634 share the low byte 0x34, so
                // they are accepted only while regional mode is off.
                if (Public.TUNER_APP_BACKGROUND) {
                    if (pRDSDataBackground.PIInfor.REAL_PI != 0) {
                        if (pRDSDataBackground.PIInfor.REAL_PI == pRDSDataMain.PIInfor.REAL_PIBackup && RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                            piMatch = true;
                        } else if ((pRDSDataBackground.PIInfor.REAL_PI & 255) == (pRDSDataMain.PIInfor.REAL_PIBackup & 255) && !RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                            piMatch = true;
                        }
                    }
                } else if (pRDSDataMain.PIInfor.REAL_PI != 0) {
                    if (pRDSDataMain.PIInfor.REAL_PI == pRDSDataMain.PIInfor.REAL_PIBackup && RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                        piMatch = true;
                    } else if ((pRDSDataMain.PIInfor.REAL_PI & 255) == (pRDSDataMain.PIInfor.REAL_PIBackup & 255) && !RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                        piMatch = true;
                    }
                }
                // In background app mode the main channel is only now moved to the verified
                // candidate. The candidate is then swapped into slot 0 so it becomes the current
                // frequency, and the cycle ends with the normal list preset.
                if (piMatch) {
                    if (Public.TUNER_APP_BACKGROUND) {
                        RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                        RDSData2.getInstance().RDSData_AFCheckInit(TunerStar.eTuner_Channel.eTuner_Channel_Main);
                    } else {
                        RDSMute(2);
                    }
                    RDSStrategyData.Timers.REAL_AFDisableTimer = 0;
                    RDSAFExchange(0, RDSStrategyData.AFData.REAL_AFCheckPoint);
                    RDSStrategyData.AFData.REAL_AFCheckMode = 4;
                    RDSStrategyData.AFData.REAL_AFCheckStartTimerSet = RDSStrategyData.TimersSet.AFCheckBetweenList1sTimer;
                    return;
                }
                // Without a PI match the step keeps waiting until timeout, and then handles the
                // entry exactly as the RDS timeout in mode 5 does.
                if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer == 0) {
                    if (!Public.TUNER_APP_BACKGROUND) {
                        RDSStrategyData.AFData.REAL_AFDisable[RDSStrategyData.AFData.REAL_AFCheckPoint] = RDSStrategyData.TimersSet.AFCheckDisable1sTimer;
                        RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[0]);
                        DebugLog("AFCHECK_MODE_CHECKPI  RDSAFSwitch");
                        SystemClock.sleep(1L);
                        RDSMute(2);
                    }
                    RDSStrategyData.AFData.REAL_AFCheckMode = 3;
                    RDSStrategyData.Timers.REAL_AFCheckWaitTimer = RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet;
                }
                return;
            case 7:
                DebugLog("AFCHECK_MODE_SEARCHREQ");
                // A search needs more than one AF, unless an EON traffic announcement is active.
                if (pRDSDataMain.AFInfor.REAL_AFNum <= 1 && pRDSDataMain.Flags.REAL_F_InEONTA <= 0) {
                    RDSStrategyData.AFData.REAL_AFCheckMode = 0;
                    return;
                }
                if (!Public.TUNER_APP_BACKGROUND) {
                    RDSMute(1);
                }
                // The current frequency is saved so the search can put it back in slot 0 if no
                // candidate is verified.
                pRDSDataMain.AFInfor.REAL_AFFreqBackup = pRDSDataMain.AFInfor.REAL_AF[0];
                RDSStrategyData.AFData.REAL_AFCheckPoint = 0;
                // A blocking scan of every entry with at least 8 ms sleep each; for example, 10
                // entries hold the caller for 80 ms or more. Each start returns the reading of the
                // previous entry, and RDSAFEnd supplies the last one.
                while (RDSStrategyData.AFData.REAL_AFCheckPoint < pRDSDataMain.AFInfor.REAL_AFNum) {
                    if (Public.TUNER_APP_BACKGROUND) {
                        RDSAFStart(TunerStar.eTuner_Channel.eTuner_Channel_Background, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                    } else {
                        RDSAFStart(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                    }
                    if (RDSStrategyData.AFData.REAL_AFCheckPoint > 0) {
                        RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint - 1] = RDSStrategyData.SignalQaulity.REAL_ReadSmeter;
                    }
                    SystemClock.sleep(8L);
                    RDSStrategyData.AFData.REAL_AFCheckPoint++;
                }
                if (Public.TUNER_APP_BACKGROUND) {
                    RDSAFEnd(TunerStar.eTuner_Channel.eTuner_Channel_Background, pRDSDataMain.AFInfor.REAL_AF[0]);
                } else {
                    RDSAFEnd(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[0]);
                }
                RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint - 1] = RDSStrategyData.SignalQaulity.REAL_ReadSmeter;
                // Sorts the whole list from slot 0, because the scan measured the current
                // frequency too, then tries candidates from the strongest.
                RDSAFSort(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);
                RDSStrategyData.AFData.REAL_AFCheckPoint = 0;
                RDSAFSearchNext();
                return;
            case 8:
                DebugLog("AFCHECK_MODE_CHECKEND");
                // Mode 8 (search RDS) waits for RDS on the channel that was retuned by
                // RDSAFSearchNext.
                if (Public.TUNER_APP_BACKGROUND) {
                    if (pRDSDataBackground.Flags.REAL_F_RDSStation > 0) {
                        rdsStationFound = 1;
                    }
                } else if (pRDSDataMain.Flags.REAL_F_RDSStation > 0) {
                    rdsStationFound = 1;
                }
                if (rdsStationFound != 0) {
                    RDSStrategyData.AFData.REAL_AFCheckMode = 9;
                    RDSStrategyData.Timers.REAL_AFCheckWaitTimer = 250;
                    return;
                } else if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer == 0) {
                    RDSStrategyData.AFData.REAL_AFCheckPoint++;
                    RDSAFSearchNext();
                    return;
                } else {
                    return;
                }
            case 9:
                DebugLog("AFCHECK_MODE_SEARCHPI");
                if (Public.TUNER_APP_BACKGROUND) {
                    if (pRDSDataBackground.PIInfor.REAL_PI != 0) {
                        if (pRDSDataBackground.PIInfor.REAL_PI == pRDSDataMain.PIInfor.REAL_PIBackup && RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                            piMatch = true;
                        } else if ((pRDSDataBackground.PIInfor.REAL_PI & 255) == (pRDSDataMain.PIInfor.REAL_PIBackup & 255) && !RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                            piMatch = true;
                        }
                    }
                } else if (pRDSDataMain.PIInfor.REAL_PI != 0) {
                    if (pRDSDataMain.PIInfor.REAL_PI == pRDSDataMain.PIInfor.REAL_PIBackup && RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                        piMatch = true;
                    } else if ((pRDSDataMain.PIInfor.REAL_PI & 255) == (pRDSDataMain.PIInfor.REAL_PIBackup & 255) && !RDS2.getInstance().RDSApp_GetState_F_REGEnable(RDS2.eRDSApp_FunctionType.RDS_APP_REG_ENABLE)) {
                        piMatch = true;
                    }
                }
                // The swap must come first: the background switch below tunes REAL_AF[0], which is
                // by then the verified candidate.
                if (piMatch) {
                    RDSAFExchange(0, RDSStrategyData.AFData.REAL_AFCheckPoint);
                    if (Public.TUNER_APP_BACKGROUND) {
                        RDSAFSwitch(TunerStar.eTuner_Channel.eTuner_Channel_Main, pRDSDataMain.AFInfor.REAL_AF[0]);
                        RDSData2.getInstance().RDSData_AFCheckInit(TunerStar.eTuner_Channel.eTuner_Channel_Main);
                    }
                    RDSMute(2);
                    RDSStrategyData.Timers.REAL_AFDisableTimer = 0;
                    RDSStrategyData.AFData.REAL_AFCheckMode = 4;
                    RDSStrategyData.AFData.REAL_AFCheckStartTimerSet = RDSStrategyData.TimersSet.AFCheckBetweenList1sTimer;
                    return;
                }
                if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer == 0) {
                    RDSStrategyData.AFData.REAL_AFCheckPoint++;
                    RDSAFSearchNext();
                }
                return;
            // Mode 10 checks one entry per pass with no wait state. The buffer read after checking
            // entry N is credited to entry N−1, and the test for N > 1 keeps slot 0 out of it. The
            // last entry gets an extra sleep and its own quality query.
            case 10:
                DebugLog("AFCHECK_MODE_BG_CHECK");
                RDSAFCheck(TunerStar.eTuner_Channel.eTuner_Channel_Background, pRDSDataMain.AFInfor.REAL_AF[RDSStrategyData.AFData.REAL_AFCheckPoint]);
                if (RDSStrategyData.AFData.REAL_AFCheckPoint > 1) {
                    RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint - 1] = RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint - 1] + ((RDSReadQualityFromBuffer() / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint - 1] / 3));
                }
                SystemClock.sleep(8L);
                if (RDSStrategyData.AFData.REAL_AFCheckPoint >= pRDSDataMain.AFInfor.REAL_AFNum - 1 || pRDSDataMain.AFInfor.REAL_AFNum <= 1) {
                    SystemClock.sleep(8L);
                    RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] = RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] + ((RDSReadSmeterQuality(TunerStar.eTuner_Channel.eTuner_Channel_Background) / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[RDSStrategyData.AFData.REAL_AFCheckPoint] / 3));
                    RDSStrategyData.AFData.REAL_AFCheckMode = 11;
                    return;
                }
                RDSStrategyData.AFData.REAL_AFCheckPoint++;
                return;
            case 11:
                DebugLog("AFCHECK_MODE_BG_CHECKEND");
                // Orders the candidates behind slot 0 by their fresh averages.
                if (pRDSDataMain.AFInfor.REAL_AFNum > 1) {
                    RDSAFSort(TunerStar.eTuner_Channel.eTuner_Channel_Main, 1);
                }
                RDSStrategyData.AFData.REAL_AFCheckMode = 0;
                if (RDSStrategyData.Timers.REAL_AFSearchWaitTimer < 30 && pRDSDataMain.Flags.REAL_F_RDSStationSlow == 1) {
                    RDSStrategyData.Timers.REAL_AFSearchWaitTimer = 30;
                }
                // A current average below half the fast threshold (20/2 = 10) halves the level,
                // for example from 25 to 12, pulling the rating toward the weak-signal checks.
                if (RDSStrategyData.AFData.REAL_AFSmeter[0] < RDSStrategyData.AF_Settings.REAL_AFStrengthFast / 2 && RDSStrategyData.AFData.REAL_AFSmeterLevel > 0) {
                    RDSStrategyData.AFData.REAL_AFSmeterLevel /= 2;
                    return;
                }
                return;
            case 12:
                DebugLog("AFCHECK_MODE_BG_REQ");
                // Same start as mode 1, but it enters the background check and sets the flag that
                // RDSStrategy_GetBGAFChecking reports.
                if (pRDSDataMain.AFInfor.REAL_AFNum > 1) {
                    RDSStrategyData.AFData.REAL_AFCheckPoint = 1;
                    RDSStrategyData.AFData.REAL_AFCheckMode = 10;
                    RDSStrategyData.AFData.REAL_AFSmeter[0] = RDSStrategyData.AFData.REAL_AFSmeter[0] + ((RDSGetSMeter() / 3) - (RDSStrategyData.AFData.REAL_AFSmeter[0] / 3));
                    RDSStrategyData.AFData.REAL_F_BG_AF_Checking = 1;
                    return;
                }
                RDSStrategyData.AFData.REAL_AFCheckMode = 0;
                RDSStrategyData.AFData.REAL_F_BG_AF_Checking = 0;
                return;
            default:
                return;
        }
    }

    /**
     * The PI seek timer reaches exactly 1 when it expires, because the 100 ms tick stops there,
     * and 0 means disarmed. The seek needs work mode 0 on normal FM outside the Japan and weather
     * bands. If work mode differs from RADIO_SEEK_IDLE, the timer stays at 1 and the check repeats
     * on later passes.
     */
    void RDSPISeekStrategy() {
        if (RDSStrategyData.Timers.REAL_PISeekTimer == 1 && DigtalRadio.getInstance().Radio.WorkMode == 0 && DigtalRadio.getInstance().FreqInFM(DigtalRadio.getInstance().Radio.Freq) && !DigtalRadio.getInstance().FreqInJapanFM(DigtalRadio.getInstance().Radio.Freq) && !DigtalRadio.FreqInWBFM(DigtalRadio.getInstance().Radio.Freq)) {
            // With the AF strategy off, the pending seek is dropped by disarming the timer.
            if (RDS2.getInstance().RDSApp.States.Flags.F_AF_Strategy_Enable > 0) {
                if (DigtalRadio.getInstance().Radio.WorkMode == DigtalRadio.RADIO_SEEK_IDLE) {
                    DigtalRadio.getInstance().Radio.Direction = 1;
                    // In background app mode the seek runs on the background channel, and the
                    // radio info refresh flag is cleared.
                    if (Public.TUNER_APP_BACKGROUND) {
                        DigtalRadio.getInstance().Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Background;
                        DigtalRadio.getInstance().Radio.F_RefreshRadioInfor = 0;
                    } else {
                        DigtalRadio.getInstance().Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
                    }
                    DigtalRadio.getInstance().Radio.WorkMode = 17;
                    DebugLog("TEST1RADIO_WORK_SEEKREQ");
                    RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 1;
                    RDSStrategyData.Timers.REAL_PISeekTimer = 0;
                }
            } else {
                RDSStrategyData.Timers.REAL_PISeekTimer = 0;
            }
        }
    }

    /**
     * Counts down the disable time of slots 1 to 24 and the check start timer, stopping at zero.
     * Slot 0 is the tuned frequency and is not counted.
     */
    void RDSStrategy_Timer1s() {
        for (int n = 1; n < 25; n++) {
            if (RDSStrategyData.AFData.REAL_AFDisable[n] > 0) {
                RDSStrategyData.AFData.REAL_AFDisable[n] = RDSStrategyData.AFData.REAL_AFDisable[n] - 1;
            }
        }
        if (RDSStrategyData.Timers.REAL_AFCheckStartTimer > 0) {
            RDSStrategyData.Timers.REAL_AFCheckStartTimer--;
        }
    }

    /**
     * Counts down the AF, S-meter sample, check wait and background check counters, each stopping
     * at zero.
     */
    void RDSStrategy_Timer10ms() {
        if (RDSStrategyData.Timers.REAL_AFTimer > 0) {
            RDSStrategyData.Timers.REAL_AFTimer--;
        }
        if (RDSStrategyData.Timers.REAL_AFSmeterCheckFreqTimer > 0) {
            RDSStrategyData.Timers.REAL_AFSmeterCheckFreqTimer--;
        }
        if (RDSStrategyData.Timers.REAL_AFCheckWaitTimer > 0) {
            RDSStrategyData.Timers.REAL_AFCheckWaitTimer--;
        }
        if (RDSStrategyData.Timers.REAL_BGAFCheckFreqTimer > 0) {
            RDSStrategyData.Timers.REAL_BGAFCheckFreqTimer--;
        }
    }

    /**
     * The PI seek, auto TA seek and TA entry counters stop at 1 rather than 0, so 1 means expired
     * and pending and 0 means idle. The other counters here stop at zero.
     */
    void RDSStrategy_Timer100ms() {
        if (RDSStrategyData.Timers.REAL_AFDisableTimer > 0) {
            RDSStrategyData.Timers.REAL_AFDisableTimer--;
        }
        if (RDSStrategyData.Timers.REAL_PISeekTimer > 1) {
            RDSStrategyData.Timers.REAL_PISeekTimer--;
        }
        if (RDSStrategyData.Timers.REAL_AFSearchWaitTimer > 0) {
            RDSStrategyData.Timers.REAL_AFSearchWaitTimer--;
        }
        if (RDSStrategyData.Timers.AutoTASeekTimer > 1) {
            RDSStrategyData.Timers.AutoTASeekTimer--;
        }
        if (RDSStrategyData.Timers.InTADelayTimer > 0) {
            RDSStrategyData.Timers.InTADelayTimer--;
        }
        if (RDSStrategyData.Timers.EnterTADelayTimer > 1) {
            RDSStrategyData.Timers.EnterTADelayTimer--;
        }
        if (RDSStrategyData.Timers.TAWaitAFCheckTimer > 0) {
            RDSStrategyData.Timers.TAWaitAFCheckTimer--;
        }
    }

    /**
     * A TA entry that becomes due while TA is disabled is discarded, so it cannot fire after TA is
     * turned back on.
     */
    void RDSTAStrategy() {
        if (RDSStrategyData.Timers.EnterTADelayTimer == 1 && RDS2.getInstance().RDSApp.States.Flags.F_TAEnable <= 0) {
            RDSStrategyData.Timers.EnterTADelayTimer = 0;
        }
        if (RDS2.getInstance().RDSApp.States.Flags.F_TAEnable > 0 && RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch <= 0) {
            // Acts only on a new TA or TP event and clears both event flags. If TA or TP is off,
            // the radio leaves any TA switch and may arm the EON delay. If both are on, TA entry
            // is scheduled 30 ticks later instead of at once.
            if (RDSData2.getInstance().RDSData_FlagTANew(TunerStar.eTuner_Channel.eTuner_Channel_Main) || RDSData2.getInstance().RDSData_FlagTPNew(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 0) {
                RDSData2.getInstance().RDSData_FlagTANewClear(TunerStar.eTuner_Channel.eTuner_Channel_Main);
                RDSData2.getInstance().RDSData_FlagTPNewClear(TunerStar.eTuner_Channel.eTuner_Channel_Main);
                if (RDSData2.getInstance().RDSData_FlagTA(TunerStar.eTuner_Channel.eTuner_Channel_Main) <= 0 || RDSData2.getInstance().RDSData_FlagTP(TunerStar.eTuner_Channel.eTuner_Channel_Main) <= 0) {
                    RDSStrategy_TaSwitchBack();
                    if (RDSData2.getInstance().RDSData_FlagEONTA(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 0) {
                        RDSStrategyData.Timers.EnterEONTADelayTimer = 30;
                    }
                } else {
                    RDSStrategyData.Timers.EnterTADelayTimer = 30;
                }
            }
            // When the entry delay is due, TA is entered only if TA and TP are still set and no
            // EON TA is flagged.
            if (RDSStrategyData.Timers.EnterTADelayTimer == 1) {
                RDSStrategyData.Timers.EnterTADelayTimer = 0;
                if (RDSData2.getInstance().RDSData_FlagEONTA(TunerStar.eTuner_Channel.eTuner_Channel_Main) == 0 && RDSData2.getInstance().RDSData_FlagTA(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 0 && RDSData2.getInstance().RDSData_FlagTP(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 0) {
                    RDSStrategy_SwitchToTa();
                }
            }
            // While in TA and past the initial delay, each pass that sees RDS rearms a 20-tick
            // grace timer. Losing RDS switches back only after that grace runs out.
            if (RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch > 0 && RDSStrategyData.Timers.InTADelayTimer == 0) {
                if (RDSData2.getInstance().RDSData_FlagRDSStation(TunerStar.eTuner_Channel.eTuner_Channel_Main) == 0) {
                    if (RDSStrategyData.Timers.TAWaitAFCheckTimer == 0) {
                        RDSStrategy_TaSwitchBack();
                        if (RDSData2.getInstance().RDSData_FlagEONTA(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 0) {
                            RDSStrategyData.Timers.EnterEONTADelayTimer = 30;
                        }
                    }
                } else {
                    RDSStrategyData.Timers.TAWaitAFCheckTimer = 20;
                }
            }
        }
    }

    /**
     * Radio.Freq must be set first because the current band's slot and the preset index are
     * updated from it.
     */
    void RDSUpdateFMband(int FM_freq) {
        DigtalRadio.getInstance().Radio.Freq = FM_freq;
        DigtalRadio.getInstance().Radio.FMBand[DigtalRadio.FmIdx].BandFreq = DigtalRadio.getInstance().Radio.Freq;
        DigtalRadio.getInstance().RDSsetFreqcheckPresetindex();
    }

    /**
     * Both modes load the same thresholds (margin 4, fast 20, slow 40), a level of 0 and 90 ticks
     * of disable time. The background mode uses much shorter check and PI-seek presets. Running
     * timers and the current mode are left unchanged.
     */
    void RDSStrategy_Init() {
        DebugLog("RDSStrategy_Init");
        if (Public.TUNER_APP_BACKGROUND) {
            RDSStrategyData.AF_Settings.REAL_AFStrengthDelta = 4;
            RDSStrategyData.AF_Settings.REAL_AFStrengthFast = 20;
            RDSStrategyData.AF_Settings.REAL_AFStrengthSlow = 40;
            RDSStrategyData.AFData.REAL_AFSmeterLevel = 0;
            RDSStrategyData.TimersSet.AFCheckDisable1sTimer = 90;
            RDSStrategyData.TimersSet.AFCheckBetweenList1sTimer = 2;
            RDSStrategyData.TimersSet.AFCheckBetweenFreq10msTimer = 1;
            RDSStrategyData.TimersSet.AFFastCheckBetweenFreq10msTimer = 1;
            RDSStrategyData.TimersSet.AFFastCheckBetweenList1sTimer = 1;
            RDSStrategyData.TimersSet.PISeek100msTimer = 300;
            return;
        }
        RDSStrategyData.AF_Settings.REAL_AFStrengthDelta = 4;
        RDSStrategyData.AF_Settings.REAL_AFStrengthFast = 20;
        RDSStrategyData.AF_Settings.REAL_AFStrengthSlow = 40;
        RDSStrategyData.AFData.REAL_AFSmeterLevel = 0;
        RDSStrategyData.TimersSet.AFCheckDisable1sTimer = 90;
        RDSStrategyData.TimersSet.AFCheckBetweenList1sTimer = 10;
        RDSStrategyData.TimersSet.AFCheckBetweenFreq10msTimer = 100;
        RDSStrategyData.TimersSet.AFFastCheckBetweenFreq10msTimer = 10;
        RDSStrategyData.TimersSet.AFFastCheckBetweenList1sTimer = 1;
        RDSStrategyData.TimersSet.PISeek100msTimer = 600;
    }

    /**
     * The order matters: the AF step runs only when the strategy is enabled, while the TA and
     * PI-seek steps run on every pass.
     */
    void RDSStrategy_Main() {
        DebugLog("RDSStrategy_Main");
        if (RDS2.getInstance().RDSApp.States.Flags.F_AF_Strategy_Enable > 0) {
            RDSAFStrategy();
        }
        RDSTAStrategy();
        RDSPISeekStrategy();
    }

    /**
     * Arms the PI seek with its preset, except when the saved PI is 0 or 1, in which case the
     * timer is left as it is.
     */
    void RDSStrategy_ResetPISeekTimer() {
        RDSData2.RDS_DataStructure pRDSData = RDSData2.getInstance().RDSData.RDSData_Main.DecodedData;
        if (pRDSData.PIInfor.REAL_PIBackup != 0 && pRDSData.PIInfor.REAL_PIBackup != 1) {
            RDSStrategyData.Timers.REAL_PISeekTimer = RDSStrategyData.TimersSet.PISeek100msTimer;
        }
    }

    /**
     * Calling it again during an active TA switch changes nothing. The 10-tick delay keeps
     * RDSTAStrategy from judging RDS loss right after the switch.
     */
    void RDSStrategy_SwitchToTa() {
        if (RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch > 0) {
            return;
        }
        RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch = 1;
        RDSStrategyData.Timers.InTADelayTimer = 10;
    }

    /**
     * Reports 1 for every mode other than idle, including search and background modes.
     */
    int RDSStrategy_GetFlagAFChecking() {
        return RDSStrategyData.AFData.REAL_AFCheckMode > 0 ? 1 : 0;
    }

    int RDSStrategy_GetBGAFChecking() {
        return RDSStrategyData.AFData.REAL_F_BG_AF_Checking;
    }

    public static void RDSStrategy_SetBGAFChecking(int flag) {
        RDSStrategyData.AFData.REAL_F_BG_AF_Checking = flag;
    }

    /**
     * Returns the machine to idle from any mode, but does not retune or reorder the AF list.
     */
    public static void RDSStrategy_BreakAFCheck() {
        RDSStrategyData.AFData.REAL_AFCheckMode = 0;
        RDSStrategyData.AFData.REAL_F_BG_AF_Checking = 0;
    }

    /**
     * A start preset of 0 lets a check cycle begin as soon as the search ends. The 255 becomes the
     * check wait time used after this search, and mode 7 runs the full scan on the next pass.
     */
    void RDSStrategy_SetAFSearch() {
        RDSStrategyData.AFData.REAL_AFCheckStartTimerSet = 0;
        RDSStrategyData.AFData.REAL_AFCheckWaitTimerSet = 255;
        RDSStrategyData.AFData.REAL_AFCheckMode = 7;
        RDSStrategyData.Timers.REAL_AFDisableTimer = 0;
        RDSStrategyData.Timers.REAL_AFSearchWaitTimer = 30;
    }

    /**
     * Writes one running counter directly, overriding whatever countdown is active. Other
     * counters, such as the background check timer, cannot be set through this method.
     */
    static void RDSStrategy_SetTimer(eRDSStrategy_Timer_Type timer, int count) {
        switch (timer) {
            case RDS_STRATEGY_TIMER_PISeekTimer:
                RDSStrategyData.Timers.REAL_PISeekTimer = count;
                return;
            case RDS_STRATEGY_TIMER_AFTimer:
                RDSStrategyData.Timers.REAL_AFTimer = count;
                return;
            case RDS_STRATEGY_TIMER_AFCheckStartTimer:
                RDSStrategyData.Timers.REAL_AFCheckStartTimer = count;
                return;
            case RDS_STRATEGY_TIMER_AFCheckWaitTimer:
                RDSStrategyData.Timers.REAL_AFCheckWaitTimer = count;
                return;
            case RDS_STRATEGY_TIMER_AFSearchWaitTimer:
                RDSStrategyData.Timers.REAL_AFSearchWaitTimer = count;
                return;
            case RDS_STRATEGY_TIMER_AFSmeterCheckFreqTimer:
                RDSStrategyData.Timers.REAL_AFSmeterCheckFreqTimer = count;
                return;
            case RDS_STRATEGY_TIMER_AFDisableTimer:
                RDSStrategyData.Timers.REAL_AFDisableTimer = count;
                return;
            default:
                return;
        }
    }
}
