package com.solvatro.midware.radio_new;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A state machine advanced one step per RadioWork call, with Radio.WorkMode selecting the state.
 * RadioWork never counts the timers down itself. The wait states only test whether a timer has
 * reached zero and set it again.
 */
public class DigtalRadio {
    public static int RadioWorkTimer10ms;
    public static int RadioWorkTimer;
    public static int RadioBackgroundScan1sTimer = 0;
    public static int RadioDSPStuck100msTimer = 0;
    public static int SeekContinue;
    public static int SeekStopUnmuted;
    public static int TempPresetNum;
    public static int FmIdx = 0;
    public static int AmIdx = 0;
    static AreaStuct BHDArea;
    public static int AREA_OIRT = 0;

    public static SYSStuct System;

    DataMemory dataMemory;

    RadioStuct Radio;
    public int RadioWorkcheckStereo1sTime;
    ArrayList<ASOnePreset> mASOnePresetList = new ArrayList<>();
    static BackgroundSignalInfor bgScanFreqInfor;

    void RadioWork() {

        // The stuck check runs only when the timer has reached zero, and then rearms it to 50.
        if (RadioDSPStuck100msTimer == 0) {
            RadioDSPStuck100msTimer = 50;
            if (TunerStar.getInstance().TunerDSPStuckCheck() > 0) {
                Log.d("TunerDSPStuckCheck ", "restart the tuner,or may need do hardware reset;");
                // Forcing the startup state replaces whatever state the switch below would have
                // handled on this call. A running seek, scan or auto store is dropped without its
                // SeekOff.
                Radio.WorkMode = 48;
                TunerStar.getInstance().Tuner.WorkMode = 1;
            }
        }

        switch (Radio.WorkMode) {

            case 0://idle
                DebugLog("RADIO_WORK_IDLE");
                if (System.PowerMode == 0) {
                    // A background scan can start only from idle, only with power mode 0, and only
                    // once the delay timer has reached zero. It rearms that delay to 30.
                    if ((Public.TUNER_APP_BACKGROUND) && (RadioBackgroundScan1sTimer == 0))//start a background scan
                    {
                        Radio.WorkMode = 49;
                        RadioBackgroundScan1sTimer = 30;
                        Radio.F_BGScanDelay = 0;
                    }
                    // Stereo status is read once and the flag is set to 1, so idle does not read
                    // it again while the value stays non-zero. Only bands 0 to 2 are read; auto
                    // store end uses those for FM and band 3 for AM.
                    if (RadioWorkcheckStereo1sTime == 0) {
                        if (Radio.CurrentBand < 3)
                            TunerStar.getInstance().Star_ReadTunerStatus(0);
                        RadioWorkcheckStereo1sTime = 1;
                    }

                }
                if ((System.DispMode.Current == 1) && (Radio.F_QualDisplay > 0))//update quality info
                {
                    TunerStar.getInstance().TunerStatusUpdate();
                    Radio.F_TunerDispReq = 1;
                }
                break;

            case 17://seek request
                DebugLog("RADIO_WORK_SEEKREQ");
                RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                Radio.F_TunerDispReq = 1;
                Radio.F_AutoSeek = 1;
                Radio.WorkMode = 18;
                // The frequency before the seek is kept in BackupFreq.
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
                if ((Public.TUNER_APP_BACKGROUND) && (Radio.F_BGTunerDoSeek == 1))
                {
                    // A background seek starts from the current frequency on the background
                    // channel, which must be ready before SeekOn.
                    BackgroundSetFreq(Radio.Freq);
                    SystemClock.sleep(1L);
                    TunerStar.getInstance().TunerWaitReady(Radio.TunerChannel);
                    DebugLog("TUNER_APP_BACKGROUND BackgroundSetFreq");
                }
                SeekOn();
                // The timer is 1 here, so the fall-through into the seek wait only logs and
                // breaks. The first seek status read happens on a later call, once the timer has
                // reached zero.
                RadioWorkTimer10ms = 1;
                // falls through to the seek wait handling

            case 18://seek wait
                DebugLog("RADIO_WORK_SEEKWAIT");
                if (RadioWorkTimer10ms <= 0) {
                    TunerStar.getInstance().TunerReadSeekStatus(Radio.TunerChannel);
                    DebugLog("TUNER_APP_BACKGROUND RADIO_WORK_SEEKWAIT " + Radio.TunerChannel.name());
                    // A full cycle without a stop ends the seek. With PTY enabled, it also flags
                    // that no station of the chosen type was found and switches the display.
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
                        if (Radio.F_GoodStation > 0) {
                            // RDS is only waited for on FM outside the Japan and WB ranges with AF
                            // enabled. If TA and PTY filtering are both off, the first good
                            // station ends the seek.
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
                            // Returning here skips the reset below, so the wait-RDS timer of 150
                            // set above survives into state 22.
                            return;
                        } //good station
                        else    //not good station
                        {
                            // A failed step during a PTY search raises PTYSelectTimer back to 50
                            // whenever it has fallen below that.
                            if ((RDS2.getInstance().RDSApp.States.Flags.F_PTYEnable > 0) && (RDS2.getInstance().RDSApp.Timers.PTYSelectTimer < 50))
                            {
                                RDS2.getInstance().RDSApp.Timers.PTYSelectTimer = 50;
                            }
                        }
                    }
                    // When no decision was made on this read, the timer is left at zero so the
                    // next call reads the seek status again at once.
                    RadioWorkTimer10ms = 0;
                    DebugLog("RADIO_WORK_SEEKWAIT_END");
                }
                break;

            case 19://seek ok
                DebugLog("RADIO_WORK_SEEKOK");
                RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                Radio.WorkMode = 0;
                SeekOff(SeekStopUnmuted);
                // When the seek ran on the background channel, the output is muted again before
                // retuning to the found frequency. The mute pairs (1, 0) and (2, 3) bracket every
                // retune in this class.
                if (Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Background)
                {
                    RadioMute(1);
                    RadioMuteSelf(0);
                }
                RadioSetFreq(Radio.Freq);
                RadioMute(2);
                RadioMuteSelf(3);
                Radio.F_TunerDispReq = 1;
                // In scan mode the found station is held in state 26 for 50 ticks of
                // RadioWorkTimer, then the seek moves on via state 21. This overrides the idle
                // state set above.
                if (Radio.F_Scan > 0)
                {
                    DebugLog("Radio.F_Scan >0");
                    Radio.WorkMode = 26;
                    RadioWorkTimer = 50;
                }
                Radio.F_AutoSeek = 0;
                break;

            case 20://seek break
                DebugLog("RADIO_WORK_SEEKBREAK");
                RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                Radio.WorkMode = 0;
                // A break clears F_GoodStation and, unlike seek ok, never continues a scan.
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

            case 21://seek next
                DebugLog("RADIO_WORK_SEEKNEXT");
                // Resumes the seek. A zero timer makes the next call in state 18 read the status
                // at once.
                SeekOff(SeekContinue);
                Radio.WorkMode = 18;
                RadioWorkTimer10ms = 0;
                break;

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
                        // With PI seek on, the seek stops only on a station whose PI matches. Any
                        // other PI moves on to the next station.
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

            case 24://seek wait TP
                DebugLog("RADIO_WORK_SEEKWAITTP");
                if ((RDSData2.getInstance().RDSData_FlagTP(Radio.TunerChannel) > 0) || (RDSData2.getInstance().RDSData_FlagTA(Radio.TunerChannel) > 0)) {
                    Radio.WorkMode = 19;
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 21;
                }
                break;


            case 25://seek wait PTY
                DebugLog("RADIO_WORK_SEEKWAITPTY");
                if (RDSData2.getInstance().RDSData_FlagPTYNew(Radio.TunerChannel) > 0)// pty new
                {
                    // A PTY of the wrong type does not skip at once; the seek moves on only when
                    // the timer has expired.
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

            case 26://scan wait
                DebugLog("RADIO_WORK_SCANWAIT");
                // While RadioWorkTimer is still running, this state only returns.
                if (RadioWorkTimer > 0) {
                    return;
                } else {
                    Radio.WorkMode = 21;
                }
                break;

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

            case 34://preset scan wait
                DebugLog("RADIO_WORK_PSWAIT");
                if (RadioWorkTimer > 0) {
                    return;
                }
                // Each preset is held for 50 ticks of RadioWorkTimer before the next one is tuned.
                RadioWorkTimer = 50;
                if (FreqInFM(Radio.Freq))//fm
                {
                    // Presets cycle through 1 to 6. CurrentMem starts at 0 from the request, so
                    // the first pass tunes MemFreq[0]. After preset 6 it wraps to 1, tunes
                    // MemFreq[0] once more and ends.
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

            case 35://preset scan end
                DebugLog("RADIO_WORK_PSEND");
                RadioWorkTimer = 0;
                Radio.WorkMode = 0;
                break;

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

            case 37://auto store request
                DebugLog("RADIO_WORK_ASREQ");
                // On OIRT band 2 the auto store sweep starts from the OIRT minimum instead of
                // Radio.MinFreq.
                if (getInstance().FreqInFM(Radio.Freq) && (Radio.Area == AREA_OIRT) && (Radio.CurrentBand == 2)) {
                    Radio.ReqFreq = BHDArea.FMMinFreqOirt;
                } else {
                    Radio.ReqFreq = Radio.MinFreq;
                }
                Radio.BackupFreq = Radio.Freq;
                RadioSetFreq(Radio.ReqFreq);
                Radio.Direction = 1;
                // Stations from a previous auto store are dropped before collecting new ones.
                mASOnePresetList.clear();
                if (Public.TUNER_APP_BACKGROUND) {
                    Radio.TunerChannel = (Radio.F_BGTunerDoSeek == 1) ? TunerStar.eTuner_Channel.eTuner_Channel_Background : TunerStar.eTuner_Channel.eTuner_Channel_Main;
                    Radio.F_RefreshRadioInfor = 1;
                } else
                    Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
                // The main output is muted only when the sweep runs on the main channel.
                if (Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Main) {
                    RadioMute(1);
                    RadioMuteSelf(0);
                }
                if ((Public.TUNER_APP_BACKGROUND) && (Radio.F_BGTunerDoSeek == 1)) {
                    BackgroundSetFreq(Radio.Freq);
                    SystemClock.sleep(5L);
                }
                // The tuner channel must report ready before the seek is started.
                TunerStar.getInstance().TunerWaitReady(Radio.TunerChannel);
                SeekOn();
                Radio.WorkMode = 38;
                TempPresetNum = 0;
                Radio.F_TunerDispReq = 1;
                RadioWorkTimer10ms = 1;
                break;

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
                    // RDS is collected before storing only on FM outside the Japan and WB ranges,
                    // with AF on and TA or PTY on. Otherwise the station is stored straight away.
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
                // Without a decision, the wait state stays at 38 and checks the status again after
                // one more tick.
                RadioWorkTimer10ms = 1;
                break;

            case 39: {//auto store end
                DebugLog("RADIO_WORK_ASEND");
                SeekOff(SeekStopUnmuted);
                RDSStrategy.getInstance().RDSStrategy_BreakAFCheck();
                DebugLog("RADIO_WORK_ASENDTempPresetNum:" + TempPresetNum + "Radio.Freq:" + Radio.Freq);
                if (mASOnePresetList.size() > 0) {
                    // Both comparators subtract, so a larger MemSmeter sorts first and a smaller
                    // MemFreq sorts first.
                    Comparator<ASOnePreset> bySmeterDesc = (first, second) -> second.MemSmeter - first.MemSmeter;
                    Comparator<ASOnePreset> byFreqAsc = (first, second) -> first.MemFreq - second.MemFreq;
                    if (getInstance().FreqInFM(Radio.Freq)) {
                        dataMemory.resetpresetName();
                        int maxPresets;
                        int firstBand;
                        // The preset limits by region and band: OIRT on band 2 keeps 6 presets in
                        // band 2 only, other OIRT cases keep 12 in bands 0 and 1, and all other
                        // regions keep 18 in bands 0 to 2.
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
                        FmIdx = 0;
                        Radio.CurrentBand = firstBand;
                        // keep the strongest stations, then store them ordered by frequency
                        mASOnePresetList.sort(bySmeterDesc);
                        for (int i = mASOnePresetList.size() - 1; i >= maxPresets; i--) {
                            Log.d("RADIO_WORK_ASEND", "remove:" + i);
                            mASOnePresetList.remove(i);
                        }
                        mASOnePresetList.sort(byFreqAsc);
                        Log.d("RADIO_WORK_ASEND", "mASOnePresetList.size():" + mASOnePresetList.size());
                        // Presets fill six slots per band in frequency order. For example, 14
                        // stations outside OIRT give band 0 slots 0 to 5, band 1 slots 0 to 5, and
                        // band 2 slots 0 and 1. Slots and bands past the last station keep their
                        // previous contents.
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
                            // PI and AF data are copied only when AF is enabled. Each preset
                            // carries up to 8 AF entries.
                            if ((RDS2.getInstance().RDSApp.States.Flags.F_AFEnable > 0) && getInstance().FreqInFM(Radio.Freq)) {
                                Radio.FMBand[band].PI[mem] = preset.PI;
                                Radio.FMBand[band].MemAFNum[mem] = preset.MemAFNum;
                                for (int af = 0; af < 8; af++) {
                                    Radio.FMBand[band].MemAFList[mem][af] = preset.MemAFList[af];
                                }
                            }
                        }
                    } else {//am
                        AmIdx = 0;
                        Radio.CurrentBand = 3;
                        mASOnePresetList.sort(bySmeterDesc);
                        // AM keeps the 12 strongest stations in AMBand 0 and 1, while CurrentBand
                        // is set to 3.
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
                    if (FreqInFM(Radio.Freq)) {
                        // Retunes only when CurrentMem is within 1 to 6, so MemFreq is indexed
                        // from 0 to 5.
                        if ((Radio.FMBand[FmIdx].CurrentMem - 1 < 6) && (Radio.FMBand[FmIdx].CurrentMem - 1 >= 0)) {
                            RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[Radio.FMBand[FmIdx].CurrentMem - 1]);
                        }
                    } else if ((Radio.AMBand[AmIdx].CurrentMem - 1 < 6) && (Radio.AMBand[AmIdx].CurrentMem - 1 >= 0)) {
                        RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[Radio.AMBand[AmIdx].CurrentMem - 1]);
                    }
                } else {//nothing found, go back to the previous frequency
                    // An auto store that found nothing returns to the frequency saved at the
                    // request.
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

            case 40://auto store next
                DebugLog("RADIO_WORK_ASNEXT");
                SeekOff(SeekContinue);
                RadioWorkTimer10ms = 1;
                Radio.WorkMode = 38;
                break;

            case 41://auto store wait RDS
                DebugLog("RADIO_WORK_ASWAITRDS");
                if (RDSData2.getInstance().RDSData_GetDataBlock(Radio.TunerChannel) > 0) {
                    Radio.WorkMode = 42;
                    RadioWorkTimer10ms = 100;
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 40;
                }
                break;

            case 42: {//auto store wait PI
                DebugLog("RADIO_WORK_ASWAITPI");
                if (RDSData2.getInstance().RDSData_FlagPINew(Radio.TunerChannel) > 0) {
                    boolean piKnown = false;
                    if (FreqInFM(Radio.Freq)) {
                        for (int i = 0; i < mASOnePresetList.size(); i++) {
                            if (RDSData2.getInstance().RDSData_GetPI(Radio.TunerChannel) == Radio.FMBand[FmIdx].PI[i]) {
                                piKnown = true;
                                break;
                            }
                        }
                    }
                    // A PI already present among the stored presets is skipped, so the same
                    // station is not stored twice.
                    if (piKnown) {//station already stored
                        Radio.WorkMode = 40;
                    } else {
                        Radio.WorkMode = 43;
                        // Up to 250 ticks are allowed for the AF list before the station is stored
                        // without it.
                        RadioWorkTimer10ms = 250;
                    }
                } else if (RadioWorkTimer10ms == 0) {
                    Radio.WorkMode = 40;
                }
                break;
            }

            case 43://auto store wait AF list
                DebugLog("RADIO_WORK_ASWAITAFLIST");
                // Stores once a new AF list arrives or the timer expires, whichever comes first.
                if ((RDSData2.getInstance().RDSData_FlagAFListNew(Radio.TunerChannel) <= 0) && (RadioWorkTimer10ms != 0)) {
                    return;
                }
                ASPresetOrderAdd();
                Radio.WorkMode = 40;
                break;

            case 48://startup
                DebugLog("RADIO_WORK_STARTUP");
                TunerStar.getInstance().TunerStartupSeq();
                if (Public.DAB_TUNER) {
                    getInstance().InitDab();
                }
                break;

            case 49://background seek request
                DebugLog("RADIO_WORK_BG_SEEKREQ");
                Radio.F_BGScan = 1;
                Radio.F_SeekFullCycle = 0;
                Radio.F_RefreshRadioInfor = 0;
                Radio.BackupFreq = Radio.Freq;
                Radio.WorkMode = 50;
                Radio.TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Background;
                Radio.F_RefreshRadioInfor = 0;

                // The background scan sweeps from Radio.MaxFreq on the background channel and
                // saves the current frequency first.
                BackgroundSetFreq(Radio.MaxFreq);
                SystemClock.sleep(5L);
                TunerStar.getInstance().TunerWaitReady(Radio.TunerChannel);
                SeekOn();

                Radio.F_BGScanInProgressDisplay = 1;//show background scan in progress
                RadioWorkTimer10ms = 1;
                break;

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

                    // Rearms the delay so idle does not start another background scan until this
                    // timer is back at zero.
                    RadioBackgroundScan1sTimer = 30;
                } else {
                    // The move to 53 only happens when the status read has left the state at 50.
                    if (Radio.WorkMode == 50) {
                        Radio.WorkMode = 53;
                    }
                }
                break;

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
                        // The background seek is only told to continue after a good station.
                        // Otherwise state 50 just reads the status again.
                        TunerStar.getInstance().TunerSeekContinue(TunerStar.eTuner_Channel.eTuner_Channel_Background);
                    }
                    Radio.F_BGScanInProgressDisplay = 1;
                    RadioWorkTimer10ms = 1;
                }
                break;

            case 51://background seek ok
                DebugLog("RADIO_WORK_BG_SEEKOK RADIO_WORK_BG_SEEKOK");
            case 52://background seek break
                DebugLog("RADIO_WORK_BG_SEEKOK RADIO_WORK_BG_SEEKBREAK.. RADIO_WORK_BG_SEEKOK");
                BackgroundSeekOff(SeekStopUnmuted);
                // State 51 falls through into 52. Both stop the background seek, but only a
                // completed scan (51) synchronises the background list; a break leaves it
                // untouched.
                if (Radio.WorkMode == 51) {
                    syncBgList();
                }
                RDS2.getInstance().RDSApp.States.Flags.F_PISeek = 0;
                RadioWorkTimer = 0;
                DebugLog("BGStationNum" + (TunerStar.getInstance().Tuner.BGStationNum));
                TunerStar.getInstance().Tuner.printBGInfo();
                Radio.WorkMode = 0;
                break;

            case 54://background seek wait RDS
                DebugLog("RADIO_WORK_BG_SEEKWAITRDS");
                if (RDSData2.getInstance().RDSData_GetDataBlock(Radio.TunerChannel) > 0) {
                    Radio.WorkMode = 55;
                    RadioWorkTimer10ms = 10;
                    RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
                } else if (RadioWorkTimer10ms == 0) {
                    // On timeout the station is saved without PI or PS.
                    TunerStar.getInstance().TunerBackgroundAddStationToList(bgScanFreqInfor.Freq, bgScanFreqInfor.Smeter, bgScanFreqInfor.MP, bgScanFreqInfor.Dt, bgScanFreqInfor.MpxNoise, bgScanFreqInfor.SNR, 0, null);//save
                    Radio.WorkMode = 53;
                }
                break;

            case 55://background seek wait PI
                DebugLog("RADIO_WORK_BG_SEEKWAITPI");
                if (RDSData2.getInstance().RDSData_FlagPINew(Radio.TunerChannel) > 0) {
                    bgScanFreqInfor.PI = RDSData2.getInstance().RDSData_GetPI(Radio.TunerChannel);
                    Radio.WorkMode = 58;
                    // Up to 400 ticks are allowed for the PS name before the station is saved with
                    // its PI only.
                    RadioWorkTimer10ms = 400;
                } else if (RadioWorkTimer10ms == 0) {
                    TunerStar.getInstance().TunerBackgroundAddStationToList(bgScanFreqInfor.Freq, bgScanFreqInfor.Smeter, bgScanFreqInfor.MP, bgScanFreqInfor.Dt, bgScanFreqInfor.MpxNoise, bgScanFreqInfor.SNR, 0, null);//save
                    Radio.WorkMode = 53;
                }
                break;

            case 58://background seek wait PS
                DebugLog("RADIO_WORK_BG_SEEKWAITPS");
                if (RDSData2.getInstance().RDSData_FlagPSNew(Radio.TunerChannel) > 0) {
                    for (int i = 0; i < 8; i++) {
                        bgScanFreqInfor.PS[i] = RDSData2.getInstance().RDSData_GetPS(Radio.TunerChannel, i);
                    }
                    // Eight PS characters are copied and followed by a zero at index 8, so PS must
                    // hold at least 9 entries.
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
}
