package com.solvatro.midware.radio_new;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midware.radio.RadioService;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Radio control logic. The scan timers, the auto-store counters and the background scan record are
 * static, so every instance shares them.
 */
public class DigtalRadio {

    public static final boolean DEBUG;
    public static int RadioBackgroundScan1sTimer = 0;
    public static int RadioWorkTimer10ms = 0;
    public static SYSStuct System;
    public static int TempPresetNum = 0;
    public static int TempPresetSMMin = 0;
    public static int TempPresetSMMinNum = 0;
    static BackgroundSignalInfor bgScanFreqInfor;
    RadioStuct Radio;
    DataMemory dataMemory;
    private Context mContext;

    /**
     * Writes only when DEBUG is set. The log calls in this class that go straight to Log.d are not
     * gated by it.
     */
    public void DebugLog(String mes) {
        if (DEBUG) {
            Log.d("DigtalRadio", mes);
        }
    }

    private String lastreport_psname;

    private String lastreport_ptytype;

    /**
     * Sends the PS name and PTY code to RadioService on every call, even when neither value has
     * changed.
     */
    private void report_Psname_PtyInfo() {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        String current_psname = RDSData2.getInstance().RDSData_GetPS(ch);
        String current_ptytype = "";
        try {
            if (current_psname == null || current_psname.equals("")) {
                // With no RDS PS, the name stored for the active preset is used instead. This
                // applies only to bands below 3, and only when CurrentMem is non-zero, since 0
                // means no preset is selected.
                if (this.Radio.CurrentBand < 3 && this.Radio.FMBand[this.Radio.CurrentBand].CurrentMem != 0) {
                    // Each band owns six name slots and CurrentMem counts from 1. Band 2 with
                    // preset 3 gives 2*6 + 2 = index 14.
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
        // The PTY is reported as a decimal string of the RDS code.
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
            // A failure while handing off to the service is printed and swallowed, so the caller
            // keeps running.
            RadioService.getRadioService(mContext).handlerReceive(9, PtyNamebundle);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * With no PS name, slot pos takes the name already held at lastpos in the same band. When
     * lastpos is -1, the empty or null PS is stored as is.
     */
    private void saveCurrentInPreSetName(int FM_band_index, int pos, int lastpos) {
        Log.d("zzzzz", "saveCurrentInPreSetName  FM_band_index" + FM_band_index + "  pos :" + pos + "  RDSData2.getInstance().RDSData_GetPS(TunerStar.eTuner_Channel.eTuner_Channel_Main):" + RDSData2.getInstance().RDSData_GetPS(TunerStar.eTuner_Channel.eTuner_Channel_Main));
        Log.d("zzzzz", "saveCurrentInPreSetName  lastpos:" + lastpos);
        String currentPSName = RDSData2.getInstance().RDSData_GetPS(TunerStar.eTuner_Channel.eTuner_Channel_Main);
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
     * Collects auto-store candidates: up to 18 for FM and 12 for AM, in scan order. Once the list
     * is full, a stronger station evicts the weakest one and is appended at the end.
     */
    void ASPresetOrder() {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Main;
        DebugLog("TempPresetNum:" + TempPresetNum);
        if (FreqInFM(this.Radio.Freq)) {
            if (TempPresetNum < 18) {
                this.Radio.AS_FMBand_TEMP.MemFreq[TempPresetNum] = this.Radio.Freq;
                this.Radio.AS_FMBand_TEMP.MemSmeter[TempPresetNum] = this.Radio.Smeter;
                if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE) && FreqInFM(this.Radio.Freq)) {
                    if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 1) {
                        this.Radio.AS_FMBand_TEMP.PI[TempPresetNum] = RDSData2.getInstance().RDSData_GetPI(ch);
                        // The AF count is capped at 8, but all eight AF slots are always copied.
                        if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 8) {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[TempPresetNum] = 8;
                        } else {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[TempPresetNum] = RDSData2.getInstance().RDSData_GetAFNum(ch);
                        }
                        for (int i = 0; i < 8; i++) {
                            this.Radio.AS_FMBand_TEMP.MemAFList[TempPresetNum][i] = RDSData2.getInstance().RDSData_GetAF(ch, i);
                        }
                    } else {
                        // When there is at most one AF, PI is stored as 0 and the AF count as 1.
                        this.Radio.AS_FMBand_TEMP.PI[TempPresetNum] = 0;
                        this.Radio.AS_FMBand_TEMP.MemAFNum[TempPresetNum] = 1;
                    }
                }
                TempPresetNum++;
                return;
            }
            // 255 serves as the starting bound for the minimum search. Because the test is strict,
            // the first of several equal weakest entries is the one picked.
            TempPresetSMMin = 255;
            for (int i2 = 0; i2 < 18; i2++) {
                if (TempPresetSMMin > this.Radio.AS_FMBand_TEMP.MemSmeter[i2]) {
                    TempPresetSMMin = this.Radio.AS_FMBand_TEMP.MemSmeter[i2];
                    TempPresetSMMinNum = i2;
                }
            }
            // A station that only equals the weakest entry does not replace it.
            if (this.Radio.Smeter > TempPresetSMMin) {
                // Entries after the evicted one shift down one place, which keeps scan order and
                // frees the last slot.
                for (int i3 = TempPresetSMMinNum; i3 < 17; i3++) {
                    this.Radio.AS_FMBand_TEMP.MemFreq[i3] = this.Radio.AS_FMBand_TEMP.MemFreq[i3 + 1];
                    this.Radio.AS_FMBand_TEMP.MemSmeter[i3] = this.Radio.AS_FMBand_TEMP.MemSmeter[i3 + 1];
                }
                this.Radio.AS_FMBand_TEMP.MemFreq[17] = this.Radio.Freq;
                this.Radio.AS_FMBand_TEMP.MemSmeter[17] = this.Radio.Smeter;
                // PI and AF data are shifted only while AF is enabled. Frequency and Smeter are
                // shifted either way.
                if (RDS2.getInstance().RDSApp_GetState(RDS2.eRDSApp_FunctionType.RDS_APP_AF_ENABLE)) {
                    for (int i4 = TempPresetSMMinNum; i4 < 17; i4++) {
                        this.Radio.AS_FMBand_TEMP.PI[i4] = this.Radio.AS_FMBand_TEMP.PI[i4 + 1];
                        this.Radio.AS_FMBand_TEMP.MemAFNum[i4] = this.Radio.AS_FMBand_TEMP.MemAFNum[i4 + 1];
                        for (int i5 = 0; i5 < 8; i5++) {
                            this.Radio.AS_FMBand_TEMP.MemAFList[i4][i5] = this.Radio.AS_FMBand_TEMP.MemAFList[i4 + 1][i5];
                        }
                    }
                    if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 1) {
                        this.Radio.AS_FMBand_TEMP.PI[17] = RDSData2.getInstance().RDSData_GetPI(ch);
                        if (RDSData2.getInstance().RDSData_GetAFNum(ch) > 8) {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[17] = 8;
                        } else {
                            this.Radio.AS_FMBand_TEMP.MemAFNum[17] = RDSData2.getInstance().RDSData_GetAFNum(ch);
                        }
                        for (int i6 = 0; i6 < 8; i6++) {
                            this.Radio.AS_FMBand_TEMP.MemAFList[17][i6] = RDSData2.getInstance().RDSData_GetAF(ch, i6);
                        }
                        return;
                    }
                    this.Radio.AS_FMBand_TEMP.PI[17] = 0;
                    this.Radio.AS_FMBand_TEMP.MemAFNum[17] = 1;
                }
            }
        } else if (TempPresetNum < 12) {
            this.Radio.AS_AMBand_TEMP.MemFreq[TempPresetNum] = this.Radio.Freq;
            this.Radio.AS_AMBand_TEMP.MemSmeter[TempPresetNum] = this.Radio.Smeter;
            TempPresetNum++;
        } else {
            TempPresetSMMin = 255;
            for (int i7 = 0; i7 < 12; i7++) {
                if (TempPresetSMMin > this.Radio.AS_AMBand_TEMP.MemSmeter[i7]) {
                    TempPresetSMMin = this.Radio.AS_AMBand_TEMP.MemSmeter[i7];
                    TempPresetSMMinNum = i7;
                }
            }
            if (this.Radio.Smeter > TempPresetSMMin) {
                for (int i8 = TempPresetSMMinNum; i8 < 11; i8++) {
                    this.Radio.AS_AMBand_TEMP.MemFreq[i8] = this.Radio.AS_AMBand_TEMP.MemFreq[i8 + 1];
                    this.Radio.AS_AMBand_TEMP.MemSmeter[i8] = this.Radio.AS_AMBand_TEMP.MemSmeter[i8 + 1];
                }
                this.Radio.AS_AMBand_TEMP.MemFreq[11] = this.Radio.Freq;
                this.Radio.AS_AMBand_TEMP.MemSmeter[11] = this.Radio.Smeter;
            }
        }
    }

    ArrayList<ASOnePreset> mASOnePresetList = new ArrayList<>();

    /**
     * Unlike ASPresetOrder, this list has no size limit and no ranking, and it is never cleared
     * here. PI, AF and PS name are filled only when F_AFEnable is set.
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
     * 6450 itself is neither AM nor FM. ASPresetOrder therefore files it under AM.
     */
    public boolean FreqInAM(int Value) {
        return Value < 6450;
    }

    public boolean FreqInFM(int Value) {
        return Value > 6450;
    }

    /**
     * These ranges apply only when Area is 3 (OIRT) or 4 (Japan). All bounds are exclusive.
     */
    public boolean FreqInOirtFM(int Value) {
        return Value > 6450 && Value < 7500 && this.Radio.Area == 3;
    }

    public boolean FreqInJapanFM(int Value) {
        return Value > 7500 && Value < 9100 && this.Radio.Area == 4;
    }

    public boolean FreqInNormalFM(int Value) {
        return Value > 8000 && Value < 62300;
    }

    /**
     * The group code is the group number times two plus the version bit (A = 0, B = 1). For
     * example, 2A is 4 and 2B is 5.
     */
    public boolean GROUP0A(int GroupCode) {
        return GroupCode == 0;
    }

    public boolean GROUP0B(int GroupCode) {
        return GroupCode == 1;
    }

    /**
     * Shifting right by one drops the version bit, so both A and B versions match.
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
     * Code n maps to 8750 + n*10, so 1 becomes 8760. ChangFreq16BitTo8Bit reverses this and
     * truncates: 8765 becomes 1.
     */
    int ChangFreq8BitTo16Bit(int FreqValue8bit) {
        return 8750 + (FreqValue8bit * 10);
    }

    int ChangFreq16BitTo8Bit(int FreqValue16bit) {
        return (FreqValue16bit - 8750) / 10;
    }

    /**
     * Ten times the 16-bit value, so 1 becomes 87600.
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
     * Extends a running timer by 30 only once, until F_BGScanDelay is cleared. A timer at 0 is
     * left at 0.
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
     * PI is cleared so the previous station's PI is not attributed to this frequency. The
     * background RDS data is reset for the same reason before waiting 15 ticks in work mode 54.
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

    void BackgroundSetFreq(int Freq) {
        // The conversion is chosen from the current Radio.Freq, not from the Freq argument. For
        // plain FM, 8750 is sent as 87500.
        if (this.Radio.TunerChannel == TunerStar.eTuner_Channel.eTuner_Channel_Background) {
            if (FreqInFM(this.Radio.Freq)) {
                if (FreqInWBFM(this.Radio.Freq)) {
                    TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, 100000 + Freq);
                } else {
                    TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, Freq * 10);
                }
            } else if (FreqInSWAM(this.Radio.Freq)) {
                TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, (Freq - 1384) * 5);
            } else {
                TunerStar.getInstance().TunerSetFreq(this.Radio.TunerChannel, Freq);
            }
        }
    }

    void BackgroundSeekOff(int Mode) {
        TunerStar.eTuner_Channel ch = TunerStar.eTuner_Channel.eTuner_Channel_Background;
        TunerStar.getInstance().TunerSeekOff(ch, Mode);
        // Restarts the timer at 30 and clears both scan flags after stopping the seek.
        RadioBackgroundScan1sTimer = 30;
        this.Radio.F_BGScanInProgressDisplay = 0;
        this.Radio.F_BGScan = 0;
    }

    // 做DAB初始化使用
    public void InitDab() {
        // This power and work mode step runs on every call. Only the part below the isInitDab
        // check runs once.
        if (Dab_function.DabPowMode != Dab_function.demPowModeDef.DAB_PM_ON) {
            Dab_function.DabPowMode = Dab_function.demPowModeDef.DAB_PM_ON_REQ;
        } else {
            Dab_function.getInstance().SetDabWorkMode(Dab_function.demWorkModeDef.DAB_WM_TUNE_MEMORY);
        }
        if (isInitDab) {
            return;
        }
        // The flag is set before the SPI start, so a negative result leaves it set and later calls
        // skip the start.
        isInitDab = true;
        if (JniDabUtil.spiStartReceive() < 0) {
            return;
        }
        // DAB is switched on when the next work mode is 15, or off when the previous one was 15.
        if (System.FWorkMode.Next == 15) {
            Dab_function.getInstance().DAB_On();
        } else if (System.FWorkMode.Last == 15) {
            Dab_function.getInstance().DAB_Off();
        }
        Dab_user.getInstance().DAB_Main();
    }

    public boolean isInitDab = false;

}
