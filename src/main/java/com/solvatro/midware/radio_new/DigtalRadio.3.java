package com.solvatro.midware.radio_new;
import android.os.SystemClock;
import android.util.Log;
import com.solvatro.midware.constant.RadioConstantsDef;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class DigtalRadio {

    RadioStuct Radio;
    public static SYSStuct System;
    public static int RadioWorkTimer = 0;
    public static int RadioDSPStuck100msTimer = 0;
    public static int RadioWorkTimer10ms = 0;
    public static int RadioWaitTimer = 0;
    public static int RadioSeekMuteTimer = 0;
    static public int current_area_id;
    static public int TempPresetSMMinNum = 0;
    static public int TempPresetSMMin = 0;
    static public int TempPresetNum = 0;
    static public int AFTAShowTimer = 0;
    static public int AREA_OIRT = 0;
    static public int CHANGE_DAB = 0;
    static public int SeekKeyTimer = 0;
    /**
     * FmIdx and AmIdx select the FM and AM band whose presets and AF data are read and written.
     */
    public static int FmIdx = 0;

    public static int AmIdx = 0;
    static AreaStuct BHDArea;

    void LoadArea() {

        Log.d("LoadArea", "---current_area_id---" + current_area_id);
        // An out-of-range area id falls back to EUROPE, and current_area_id itself is overwritten.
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

        // Only the FM limits are loaded, matching CurrentBand 0, which is the first FM band.
        Radio.MaxFreq = BHDArea.FMMaxFreq;
        Radio.MinFreq = BHDArea.FMMinFreq;
        Radio.Step = BHDArea.FMStep;
        Radio.SeekStep = BHDArea.FMSeekStep;
        Radio.CurrentBand = 0;
    }

    public boolean M_RadioNewKey() {
        // Returns true and changes nothing while a TA or EON TA switch is in progress; otherwise
        // stops the AF check, leaves display mode 9, shortens the RDS and AF/TA display timers and
        // returns false.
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
                // AFTAShowTimer rests at 1, not 0, because Radio100msTimer only counts it down
                // while it is above 1.
                AFTAShowTimer = 1;
            }
            return false;
        }
        return true;
    }

    void PresetOrder() {
        TunerStar.eTuner_Channel channel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        // While fewer than six presets are stored, each call fills the next free slot in order.
        if (TempPresetNum < 6) {
            if (FreqInFM(Radio.Freq)) {
                Radio.FMBand[FmIdx].MemFreq[TempPresetNum] = Radio.Freq;
                Radio.FMBand[FmIdx].MemSmeter[TempPresetNum] = Radio.Smeter;
            } else {
                Radio.AMBand[AmIdx].MemFreq[TempPresetNum] = Radio.Freq;
                Radio.AMBand[AmIdx].MemSmeter[TempPresetNum] = Radio.Smeter;
            }

            if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE) &&
                    FreqInFM(Radio.Freq)) {
                // PI and AF list are stored only when more than one AF is known; otherwise PI is 0
                // and the AF count is 1.
                if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                    Radio.FMBand[FmIdx].PI[TempPresetNum] = RDSData2.getInstance()
                            .RDSData_GetPI(channel);
                    // The count is capped at 8 because each preset holds eight AF entries; all
                    // eight entries are copied whatever the count.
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
            TempPresetSMMin = -1;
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

            if (Radio.Smeter > TempPresetSMMin) {

                // Removes the weakest slot by shifting later slots down one place, so the new
                // station always lands in slot 5; for example with the weakest in slot 2, slots 3,
                // 4 and 5 move to 2, 3 and 4.
                for (int i = TempPresetSMMinNum; i < 5; ++i) {
                    if (FreqInFM(Radio.Freq)) {
                        Radio.FMBand[FmIdx].MemFreq[i] = Radio.FMBand[FmIdx].MemFreq[i + 1];
                        Radio.FMBand[FmIdx].MemSmeter[i] = Radio.FMBand[FmIdx].MemSmeter[i + 1];
                    } else {
                        Radio.AMBand[AmIdx].MemFreq[i] = Radio.AMBand[AmIdx].MemFreq[i + 1];
                        Radio.AMBand[AmIdx].MemSmeter[i] = Radio.AMBand[AmIdx].MemSmeter[i + 1];
                    }

                    // PI and AF data move with the slots only for FM with AF enabled; AM presets
                    // carry no AF data.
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

    public boolean RADIO_IN_AS() {
        // WorkMode encodes the state: 0 is idle, 33..35 is PS, 38..47 is AS, a high nibble of 1
        // (16..31) is seek and 3 (48..63) is background seek; for example 26 >> 4 is 1, so 26
        // counts as seek.
        return Radio.WorkMode > 37 && Radio.WorkMode < 48;
    }

    public boolean RADIO_IN_BG_SEEK() {
        return (Radio.WorkMode >> 4) == 3;
    }

    public boolean RADIO_IN_IDLE() {
        return Radio.WorkMode == 0;
    }

    public boolean RADIO_IN_PS() {
        return Radio.WorkMode > 32 && Radio.WorkMode < 36;
    }

    public boolean RADIO_IN_SEARCH() {
        // Search covers seek and AS only; PS and background seek are not included.
        return (RADIO_IN_SEEK() || RADIO_IN_AS()) ? true : false;
    }

    public boolean RADIO_IN_SEEK() {
        return (Radio.WorkMode >> 4) == 1;
    }

    public void RDSLoadBandAF() {
        TunerStar.eTuner_Channel channel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (RDS2.getInstance().RDSApp.States.Flags.F_AFEnable <= 0 &&
                RDS2.getInstance().RDSApp.States.Flags.F_TAEnable <= 0) {
            // With AF and TA both off, no RDS data is restored and only a display refresh is
            // requested.
            Radio.F_TunerDispReq = 1;
        } else {
            if (FreqInFM(Radio.Freq)) {
                // The band's PI is written as both the current and the backup PI, so both start
                // from the saved value.
                RDSData2.getInstance().RDSData_SetPI(channel, Radio.FMBand[FmIdx].BandPI);
                RDSData2.getInstance().RDSData_SetPIBackup(channel, Radio.FMBand[FmIdx].BandPI);
                RDSData2.getInstance().RDSData_SetAFNum(channel, Radio.FMBand[FmIdx].BandAFNum);

                for (int i = 0; i < 8; ++i) {
                    RDSData2.getInstance().RDSData_SetAF(channel, i, Radio.FMBand[FmIdx].BandAFList[i]);
                }

                // AF search is started only when the restored list holds more than one frequency.
                if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                    RDSStrategy.getInstance().RDSStrategy_SetAFSearch();
                }

                RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
            }

            Radio.F_TunerDispReq = 1;
        }
    }

    void RDSSaveBandAF() {
        TunerStar.eTuner_Channel channel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (FreqInFM(Radio.Freq)) {
            if (RDSData2.getInstance().RDSData_GetAFNum(channel) > 1) {
                // Any running AF search is stopped first, and PI is taken from the backup copy,
                // not the current one.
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
                // With one AF or none, the list is reduced to the band's own frequency, converted
                // to the 8-bit AF form, with PI cleared.
                Radio.FMBand[FmIdx].BandAFNum = 1;
                Radio.FMBand[FmIdx].BandAFList[0] = ChangFreq16BitTo8Bit(Radio.FMBand[FmIdx].BandFreq);
                Radio.FMBand[FmIdx].BandPI = 0;
            }
        }
    }

    public void RDSsetFreqcheckPresetindex() {
        try {

            // Skipped while RADIO_IN_PS is true.
            if (!RADIO_IN_PS()) {
                if (FreqInFM(Radio.Freq)) {
                    for (int index = 0; index < 6; ++index) {
                        if (Radio.Freq == Radio.FMBand[FmIdx].MemFreq[index]) {
                            // CurrentMem is the 1-based preset number, and 0 means the frequency
                            // is not a preset.
                            Radio.FMBand[FmIdx].CurrentMem = index + 1;
                            break;
                        }

                        // Reached only when slot 5 also failed to match, since a match breaks out
                        // first.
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

    void Radio100msTimer() {
        if (RadioDSPStuck100msTimer > 0) {
            --RadioDSPStuck100msTimer;
        }

        if (RadioWorkTimer > 0) {
            --RadioWorkTimer;
        }

        if (AFTAShowTimer > 1) {
            // Unlike the other counters, this one stops at 1; see the reset in M_RadioNewKey.
            --AFTAShowTimer;
        }

        if (SeekKeyTimer > 0) {
            --SeekKeyTimer;
        }

        if (RadioSeekMuteTimer > 0) {
            --RadioSeekMuteTimer;
        }

    }

    void Radio10msTimer() {
        if (RadioWaitTimer > 0) {
            --RadioWaitTimer;
        }
        if (RadioWorkTimer10ms > 0) {
            --RadioWorkTimer10ms;
        }
    }

    void RadioChangeBand(int band, int channel) {

        TunerStar.eTuner_Channel tuner_Channel_Main = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        // With a DAB tuner the main channel receives CHANGE_DAB instead of the requested band.
        if (Public.DAB_TUNER) {
            TunerStar.getInstance().TunerChangeBand(tuner_Channel_Main, CHANGE_DAB);
        } else {
            TunerStar.getInstance().TunerChangeBand(tuner_Channel_Main, band);
        }
        if (Public.TDA7707_TUNER) {
            if (Public.TUNER_APP_BACKGROUND) {
                // On a TDA7707 with a background tuner the background channel gets the same band
                // after a 1 ms pause, and it always gets band, never CHANGE_DAB.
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

    void RadioDisplay() {
        DebugLog("Radio.Freq" + Radio.Freq +
                "   reportRadio.F_TunerDispReq:" + Radio.F_TunerDispReq);

        if (Radio.F_TunerDispReq > 0) {
            Log.d("RadioDisplay", "report");
            report();
            // The request flag is cleared after reporting, so each request produces one report.
            Radio.F_TunerDispReq = 0;
        }

    }

    // returns the next frequency one step away in the current direction, wrapping at the band limits
    int RadioFreqCal(int freq) {


        if (Radio.Area == AREA_OIRT && getInstance().FreqInFM(Radio.Freq)) {
            if (FreqInOirtFM(Radio.Freq)) {
                if (Radio.Direction > 0) {
                    int temp1 = Radio.Freq + freq;
                    // A result above FMMaxFreqOirt jumps to FMMinFreqOirt; the direction-down
                    // branch below likewise sends a result under FMMinFreqOirt to FMMaxFreqOirt.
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
                // An FM frequency ending in 5 outside the WBFM range is first moved by 5 to the
                // nearest multiple of 10 instead of a full step; for example 8755 stepping up
                // gives 8760, stepping down gives 8750.
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq + 5 : Radio.Freq + freq;
                // Past MaxFreq the result wraps to MinFreq, and below MinFreq it wraps to MaxFreq,
                // so the result stays within the current limits.
                freq = (var > Radio.MaxFreq) ? Radio.MinFreq : var;
            } else {
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq - 5 : Radio.Freq - freq;
                freq = (var < Radio.MinFreq) ? Radio.MaxFreq : var;
            }

        } else {
            if (Radio.Direction > 0) {
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq + 5 : Radio.Freq + freq;
                freq = (var > Radio.MaxFreq) ? Radio.MinFreq : var;
            } else {
                int var = (Radio.Freq % 10 == 5 && FreqInFM(Radio.Freq) && !FreqInWBFM(Radio.Freq)) ? Radio.Freq - 5 : Radio.Freq - freq;
                freq = (var < Radio.MinFreq) ? Radio.MaxFreq : var;
            }
        }

        return freq;
    }
}
