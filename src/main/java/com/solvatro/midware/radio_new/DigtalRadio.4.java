package com.solvatro.midware.radio_new;

import android.os.SystemClock;
import android.util.Log;
import com.solvatro.midwareproxy.radio.RadioConstants;

public class DigtalRadio {
    public static int CHANGE_FM = 0;
    public static int CHANGE_AM = 0;
    public static int CHANGE_WX = 0;
    public static int CHANGE_DAB = 0;
    public static int CHANGE_SW = 0;
    public static int AREA_OIRT = 0;
    public static int AREA_USA = 0;
    public static int AmIdx = 0;
    public static int AFTAShowTimer = 0;
    /**
     * FmIdx and AmIdx are static, so all instances share the selected FM and AM band indexes,
     * while Radio is per instance.
     */
    public static int FmIdx = 0;
    /**
     * This field hides java.lang.System inside the class, so the simple name System here always
     * means this SYSStuct and never the platform class.
     */
    public static SYSStuct System;
    public static int RadioWorkTimer = 0;
    public static int SeekKeyTimer = 0;
    static AreaStuct BHDArea;
    public static int HD_Enable_flag = 0;
    public static int SeekStopUnmuted = 0;
    RadioStuct Radio;

    int RadioGetBandReq() {
        // The weather-band test must come before the FM test, because band 2 also satisfies
        // CurrentBand < 3 and would otherwise be reported as FM.
        if (Radio.Area == AREA_USA && Radio.CurrentBand == 2) {
            return CHANGE_WX;
        }
        if (Radio.CurrentBand < 3) {
            return CHANGE_FM;
        }
        return CHANGE_AM;
    }

    MAXMINSEEKFreq RadioGetMaxMinFreq(int bandReq) {
        MAXMINSEEKFreq maxminseekfreq = new MAXMINSEEKFreq();
        if (bandReq == CHANGE_WX) {
            // The WX branch shifts the stored limits and band frequency by a fixed 100000 and
            // keeps the step. For example, MinFreq 1000 gives 101000.
            maxminseekfreq.pMinFreq = Radio.MinFreq + 100000;
            maxminseekfreq.pMaxFreq = Radio.MaxFreq + 100000;
            maxminseekfreq.pBandFreq = Radio.FMBand[FmIdx].BandFreq + 100000;
            maxminseekfreq.pSeekStep = Radio.SeekStep;
        } else if (bandReq == CHANGE_FM) {
            // FM values are scaled by 10, step included. For example, MinFreq 8750 and SeekStep 5
            // give 87500 and 50.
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
            // SW values are offset by 1384, then scaled by 5. For example, MinFreq 1400 gives 80,
            // and SeekStep 2 gives 10.
            maxminseekfreq.pMinFreq = (Radio.MinFreq - 1384) * 5;
            maxminseekfreq.pMaxFreq = (Radio.MaxFreq - 1384) * 5;
            maxminseekfreq.pBandFreq = (Radio.AMBand[AmIdx].BandFreq - 1384) * 5;
            maxminseekfreq.pSeekStep = Radio.SeekStep * 5;
        } else if (bandReq == CHANGE_DAB) {
            // DAB limits come from the first and last entries of the Band 3 channel table. The
            // band frequency is the first channel and the seek step is 0.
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

    void RadioInit() {
        int af;
        TunerInit();
        LoadArea();
        // Startup always selects FM band 0 and the first AM band, and seeks upward.
        Radio.Freq = Radio.FMBand[0].BandFreq;
        FmIdx = 0;
        AmIdx = 0;
        Radio.Direction = 1;
        Radio.F_SeekFullCycle = 0;
        Radio.F_BGScan = 0;
        Radio.F_BGStationListDisplay = 0;
        Radio.F_BGScanInProgressDisplay = 0;
        Radio.F_BGTunerDoSeek = 1;
        // Each of the 3 FM bands × 6 presets gets a one-entry AF list: slot 0 holds the preset
        // frequency in 8-bit form, and slots 1–7 are filled with 255. MemAFNum = 1 counts only
        // slot 0.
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

    void RadioKey(int keyCode, int param) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RadioKeyKeyCode:");
        stringBuilder.append(keyCode);
        stringBuilder.append(";param:");
        stringBuilder.append(param);
        DebugLog(stringBuilder.toString());
        // Keys are handled only while FWorkMode.Current is 1. Otherwise the method only logs, and
        // no display request is raised.
        if (System.FWorkMode.Current == 1) {
            switch (keyCode) {
                case 1:
                    // A true result from M_RadioNewKey consumes the key. The same check gates
                    // every preset, seek, band and save key below.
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
                    // A seek key starts a seek only while SeekKeyTimer is 0 or less. While the
                    // timer runs, the key only flags a manual seek and sets its direction.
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
                            // If a seek, auto-store/preset scan or background scan is already
                            // running, the key moves WorkMode to 20, 36 or 52 instead of issuing
                            // the new seek request (17).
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
                    // This caps the timer armed at 255 by keys 1010/1011. If it is still above 50,
                    // it drops to 50 and manual seek is cleared. At 50 or below the key does
                    // nothing.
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
                    // The manual-seek flag and seek timer are cleared before anything else, so a
                    // held seek key cannot resume after a direct tune or step.
                    Radio.F_ManualSeek = 0;
                    SeekKeyTimer = 0;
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
                            // Key 18 tunes directly to param. Keys 15 and 16 step by Radio.Step
                            // from the current request, up for 15 and down for 16, with Direction
                            // set before the step is computed.
                            if (keyCode == 18) {
                                Log.d("BG", "RadioSetFreq(Radio.ReqFreq);");
                                Radio.ReqFreq = param;
                                RadioSetFreq(Radio.ReqFreq);
                                RadioMute(2);
                                RadioMuteSelf(3);
                                Radio.F_TunerDispReq = 1;
                                // Both tuning paths return here and skip the shared display
                                // request at the end of the method, so each sets F_TunerDispReq
                                // itself.
                                return;
                            }
                            if (keyCode == 15) {
                                Radio.Direction = 1;
                            } else {
                                Radio.Direction = -1;
                            }
                            // Mute 1/0 before retuning and mute 2/3 after it bracket every
                            // frequency change in this method.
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
                        RDSLoadBandAF();
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append("S_AD_BAND Radio.CurrentBand:");
                        stringBuilder4.append(param);
                        DebugLog(stringBuilder4.toString());
                        // RDS data is reset and band AFs loaded while CurrentBand still holds the
                        // old band, before param replaces it.
                        RDSData2.getInstance().RDSData_Init(Radio.TunerChannel, 0);
                        // param is the new band number: 0–2 index FMBand, 3 and up index AMBand as
                        // param - 3. For example, param 4 selects AMBand[1]. param must name an
                        // existing entry or the array access throws.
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
                            // Band 2 under the OIRT area replaces the FM limits and steps just
                            // loaded with the OIRT set, so this check must stay after the general
                            // FM assignment.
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
                    // This unmute runs after every branch of key 17, including the cancel paths
                    // that already unmuted.
                    RadioMute(2);
                    RadioMuteSelf(3);
                    Radio.F_TunerDispReq = 1;
                    break;
                case 19:
                    if (M_RadioNewKey()) {
                    } else {
                        // Flips F_LocDx between 0 and 1, then reapplies the current band at its
                        // stored frequency so the tuner picks up the change.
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
                        // This can end a running seek or auto-store before the scan toggle below
                        // runs.
                        if (RADIO_IN_SEEK()) {
                            Radio.WorkMode = 20;
                        } else if (RADIO_IN_AS() || RADIO_IN_PS()) {
                            Radio.WorkMode = 36;
                        }
                        // A second press while scanning only clears F_Scan. A first press scans
                        // upward from the current frequency and saves it in ScanBackupFreq.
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
                case 1014:
                    if (M_RadioNewKey()) {
                    } else {
                        StringBuilder stringBuilder9 = new StringBuilder();
                        stringBuilder9.append("Radio.WorkMode");
                        stringBuilder9.append(Radio.WorkMode);
                        Log.d("L_AD_AS", stringBuilder9.toString());
                        // Same upper-bit mapping as key 14, except an idle or other mode starts
                        // 37.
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
                    switch (keyCode) {
                        // Keys 1001–1006 save presets 0–5, matching keys 1–6, which load them.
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
                                    // Only key 3003 passes param on to RDS. Keys 3000–3002 always
                                    // send 0.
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

}
