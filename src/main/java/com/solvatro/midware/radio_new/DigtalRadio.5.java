package com.solvatro.midware.radio_new;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;

public class DigtalRadio {
    public static int AmIdx = 0;
    public static int FmIdx = 0;
    public static int RadioWorkTimer = 0;
    public static int SeekStopUnmuted = 0;
    static int bootUp = 0;

    Handler mDRIVERHander = null;
    RadioStuct Radio;

    void RadioLoad(int i) {
        Log.d("RadioLoad", "pos:" + i);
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
            // There is a short pause after stopping the seek before the unmute is scheduled.
            SystemClock.sleep(5);
            RadioMute(2);
            RadioMuteSelf(3);
        }
        // The audio is muted before retuning, and the delayed unmute below hides the switch.
        RadioMute(1);
        RadioMuteSelf(0);
        // The band comes from the frequency before loading. i is a 0-based preset index.
        if (FreqInFM(Radio.Freq)) {
            RadioSetFreq(Radio.FMBand[FmIdx].MemFreq[i]);
        } else {
            RadioSetFreq(Radio.AMBand[AmIdx].MemFreq[i]);
        }
        RadioMute(2);
        RadioMuteSelf(3);
        // Freq here is already the loaded preset frequency.
        if (FreqInFM(Radio.Freq)) {
            Radio.FMBand[FmIdx].CurrentMem = i + 1;
        } else {
            Radio.AMBand[AmIdx].CurrentMem = i + 1;
        }
        RDS2.getInstance();
        if (RDS2.RDSApp.States.Flags.F_AFEnable > 0 || RDS2.RDSApp.States.Flags.F_TAEnable > 0) {
            if (FreqInFM(Radio.Freq)) {
                RDSData2.getInstance().RDSData_SetPI(eTuner_Channel2, Radio.FMBand[FmIdx].PI[i]);
                RDSData2.getInstance().RDSData_SetPIBackup(eTuner_Channel2, Radio.FMBand[FmIdx].PI[i]);
                RDSData2.getInstance().RDSData_SetAFNum(eTuner_Channel2, Radio.FMBand[FmIdx].MemAFNum[i]);
                for (int i2 = 0; i2 < 8; i2++) {
                    RDSData2.getInstance().RDSData_SetAF(eTuner_Channel2, i2, Radio.FMBand[FmIdx].MemAFList[i][i2]);
                }
                // An AF search starts only when there is more than one AF.
                if (RDSData2.getInstance().RDSData_GetAFNum(eTuner_Channel2) > 1) {
                    RDSStrategy.getInstance().RDSStrategy_SetAFSearch();
                }
                RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
            }
        }
        Radio.F_TunerDispReq = 1;
    }

    void RadioMain() {
        DebugLog("RadioMain ...RadioOn...");
        RadioOn();
        DebugLog("RadioMain ...RadioOn...END..");
        DebugLog("RadioMain ..RadioWork....Radio.WorkMode" + Radio.WorkMode + "Tuner.WorkMode" + TunerStar.getInstance().Tuner.WorkMode);
        RadioWork();
        DebugLog("RadioMain ..RadioWork....Radio.WorkMode...END" + Radio.WorkMode + "Tuner.WorkMode" + TunerStar.getInstance().Tuner.WorkMode);
        RadioDisplay();
    }

    void RadioMute(int i) {
        Log.d("RadioMute", "type:" + i);
        // Type 1 mutes at once and cancels any pending message 3. Type 2 restarts a 200 ms delay
        // for message 3, so repeated calls push it back. Other values do nothing. mDRIVERHander
        // must be set before calling.
        if (i == 1) {
            this.mDRIVERHander.removeMessages(3);
            AudioSourceManager.getManager().setRadioMute(true);
        } else if (i == 2) {
            this.mDRIVERHander.removeMessages(3);
            this.mDRIVERHander.sendEmptyMessageDelayed(3, 200L);
        }
    }

    void RadioOff() {
    }

    void RadioOn() {
        DebugLog("zzz7707 RadioOn" + RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch + RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch + " bootUp" + bootUp);
        // While a TA switch is active, this returns early and bootUp stays unchanged.
        if (RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch > 0 || RDS2.getInstance().RDSApp.States.Flags.F_InTASwitch > 0) {
            int i = RDS2.getInstance().RDSApp.States.Flags.F_InEONTASwitch;
            return;
        }
        // bootUp is static, so this setup runs once for all instances.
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
    void RadioRefreshFreq(int i) {
        // This is the inverse of RadioSetFreq and tests the bands in the same order, so a stored
        // Freq maps back to itself. Example: FM Freq 9850 is sent as 98500 and 98500 / 10 gives
        // 9850 again.
        int i2 = i - 100000;
        if (FreqInWBFM(i2)) {
            Radio.Freq = i2;
            return;
        }
        int i3 = i / 10;
        if (FreqInFM(i3)) {
            Radio.Freq = i3;
            return;
        }
        // This undoes (Freq - 1384) * 5. Tuner value 500 gives 500 / 5 + 1384 = 1484. Integer
        // division drops any remainder that is not a multiple of 5.
        int i4 = (i / 5) + 1384;
        if (FreqInSWAM(i4)) {
            Radio.Freq = i4;
        } else {
            Radio.Freq = i;
        }
    }

    void RadioSave(int i) {
        TunerStar.eTuner_Channel eTuner_Channel2 = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        // Saving in this mode only ends that mode on the current frequency. Nothing is stored.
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
            // A save during a seek only changes WorkMode. No preset is written.
            Radio.WorkMode = 20;
            return;
        }
        if (FreqInFM(Radio.Freq)) {
            int i2 = Radio.FMBand[FmIdx].CurrentMem;
            Radio.FMBand[FmIdx].CurrentMem = i + 1;
            Radio.FMBand[FmIdx].MemFreq[i] = Radio.Freq;
            // i2 - 1 is the previous 0-based preset. It is -1 when the old frequency matched no
            // preset.
            saveCurrentInPreSetName(FmIdx, i, i2 - 1);
        } else {
            Radio.AMBand[AmIdx].CurrentMem = i + 1;
            Radio.AMBand[AmIdx].MemFreq[i] = Radio.Freq;
        }
        if (FreqInFM(Radio.Freq)) {
            if (RDSData2.getInstance().RDSData_GetAFNum(eTuner_Channel2) > 1) {
                // The running AF search is stopped before the PI backup and AF list are read.
                RDSStrategy.getInstance().RDSStrategy_BreakAFSearch();
                Radio.FMBand[FmIdx].PI[i] = RDSData2.getInstance().RDSData_GetPIBackup(eTuner_Channel2);
                // The count is capped at 8 because only eight AF entries are stored for each
                // preset.
                if (RDSData2.getInstance().RDSData_GetAFNum(TunerStar.eTuner_Channel.eTuner_Channel_Main) > 8) {
                    Radio.FMBand[FmIdx].MemAFNum[i] = 8;
                } else {
                    Radio.FMBand[FmIdx].MemAFNum[i] = RDSData2.getInstance().RDSData_GetAFNum(eTuner_Channel2);
                }
                for (int i3 = 0; i3 < 8; i3++) {
                    Radio.FMBand[FmIdx].MemAFList[i][i3] = RDSData2.getInstance().RDSData_GetAF(eTuner_Channel2, i3);
                }
            } else {
                // Without alternative frequencies, the preset keeps a count of 1 and PI 0.
                Radio.FMBand[FmIdx].MemAFNum[i] = 1;
                Radio.FMBand[FmIdx].PI[i] = 0;
            }
        }
        Radio.F_TunerDispReq = 1;
        RDS2.getInstance();
        RDS2.RDSApp.Timers.RDSDispTimer = 1;
    }

    void RadioSetFreq(int i) {
        Log.d("RadioSetFreq", "RadioSetFreq:" + i);
        TunerStar.eTuner_Channel eTuner_Channel2 = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        if (FreqInWBFM(i)) {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, i + 100000);
        } else if (FreqInFM(i)) {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, i * 10);
        } else if (FreqInSWAM(i)) {
            // RadioRefreshFreq applies the reverse of each of these mappings. Change both methods
            // together.
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, (i - 1384) * 5);
        } else {
            TunerStar.getInstance().TunerSetFreq(eTuner_Channel2, i);
        }
        Radio.Freq = i;
        if (FreqInFM(Radio.Freq)) {
            Radio.FMBand[FmIdx].BandFreq = Radio.Freq;
            RDSData2.getInstance().RDSData_Init(eTuner_Channel2, 0);
        } else {
            Radio.AMBand[AmIdx].BandFreq = Radio.Freq;
        }
        // CurrentMem is 1-based over six presets, and 0 means Freq matches no preset. This step is
        // skipped while RADIO_IN_PS() holds.
        if (!RADIO_IN_PS()) {
            if (FreqInFM(Radio.Freq)) {
                for (int i2 = 0; i2 < 6; i2++) {
                    if (Radio.Freq == Radio.FMBand[FmIdx].MemFreq[i2]) {
                        Radio.FMBand[FmIdx].CurrentMem = i2 + 1;
                        break;
                    } else if (i2 == 5) {
                        Radio.FMBand[FmIdx].CurrentMem = 0;
                    }
                }
            } else {
                for (int i3 = 0; i3 < 6; i3++) {
                    if (Radio.Freq == Radio.AMBand[AmIdx].MemFreq[i3]) {
                        Radio.AMBand[AmIdx].CurrentMem = i3 + 1;
                        break;
                    } else if (i3 == 5) {
                        Radio.AMBand[AmIdx].CurrentMem = 0;
                    }
                }
            }
        }
        RDS2.getInstance();
        if (RDS2.RDSApp.RDSDispMode != 4) {
            RDS2.getInstance();
            if (RDS2.RDSApp.RDSDispMode != 2) {
                RDS2.getInstance();
                RDS2.RDSApp.RDSDispMode = 0;
            }
        }
    }

}
