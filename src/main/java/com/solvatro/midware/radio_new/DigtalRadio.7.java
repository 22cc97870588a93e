package com.solvatro.midware.radio_new;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midwareproxy.radio.aidl.BgRadioStationInfo;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DigtalRadio {
    public static int current_area_id = 0;
    public static SYSStuct System;
    public static int RadioBackgroundScan1sTimer = 0;
    public static int SeekContinue = 0;
    boolean dab_tuner;
    public int[] RDS_Conifg_CSR;
    public int[] RDS_Conifg_NBR;
    RadioStuct Radio;
    DataMemory dataMemory;
    boolean isPowerOn;
    Handler m10ms100msTimer;
    private Context mContext;
    Handler mDRIVERHander;
    public int RadioWorkcheckStereo1sTime = 0;
    ArrayList<StarBGStationInfor> mListStarBGStationInfor = new ArrayList<>();
    List<BgRadioStationInfo> mListBgRadioStationInfo;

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
            // The new list is stored before the report is sent, so a failed send is not retried on
            // the next check unless the list changes again.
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

    public List<BgRadioStationInfo> getBgRadioStationInfoList() throws RemoteException {
        SolvatroLog.d("BG", "getBgRadioStationInfoList");
        List<BgRadioStationInfo> bgradioStationList = new ArrayList<>();
        // Order follows mListStarBGStationInfor, which checkLastBGStationList relies on when
        // comparing by index.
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

    public void changeArea(int id) {
        StringBuilder sb = new StringBuilder();
        sb.append("changeArea:");
        sb.append(id);
        Log.d("DigtalRadio7707/08", sb.toString());
        // Turning off first makes the following on a state change, so start() runs again and
        // re-checks the stored area. If power was already off, the off call does nothing.
        setPowerState(false);
        setPowerState(true);
    }

    public void changeStrengthTH() {
        initRadioData();
        sendMessageRadioKey(30, 0);
    }

    void TunerInit() {
        TunerStar.getInstance().Tuner.TunerError = 0;
        TunerStar.getInstance().Tuner.TunerErrorCnt = 0;
        // The background-app setting takes priority over TDA7707_TUNER when choosing VPAmode.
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

    public void TunerRDSBufferReset(int channel) {
        // Channels 0 and 1 both map to RDS slot 0; ordinal 2 maps to slot 1.
        int rds_channel = channel - 1;
        if (rds_channel < 0) {
            rds_channel = 0;
        }
        // Acts only when bit 0 of the slot's CSR is set. Bit 9 (512) is then left set in the
        // array, so later calls send it again.
        if ((this.RDS_Conifg_CSR[rds_channel] & 1) > 0) {
            int[] iArr = this.RDS_Conifg_CSR;
            iArr[rds_channel] = iArr[rds_channel] | 512;
            TunerStar.getInstance().setRDSBuffer(channel, this.RDS_Conifg_CSR[rds_channel], this.RDS_Conifg_NBR[rds_channel]);
        }
    }

    public void RemoveRadioHandler() {
        // Acts only when DAB_TUNER has changed since the last call. Switching to DAB stops the
        // timers; switching away does not restart them.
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

    public void switchRadioState() {
        // Message 4 stays queued here, unlike in setPowerState(false).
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

    public void RadioWorkCheckStereoTimer1s() {
        int i = this.RadioWorkcheckStereo1sTime;
        if (i > 0) {
            this.RadioWorkcheckStereo1sTime = i - 1;
        }
    }

    void SeekOff(int type) {
        RDSStrategy.getInstance();
        RDSStrategy.RDSStrategy_BreakAFCheck();
        // A type equal to SeekContinue continues the seek instead of stopping it. On FM bands with
        // AF enabled, the RDS buffer is reset after a 1 ms pause.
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

    void SeekOn() {
        DebugLog("SeekOn");
        RDSStrategy.getInstance();
        RDSStrategy.RDSStrategy_BreakAFCheck();
        if (FreqInFM(this.Radio.Freq)) {
            DebugLog("SeekOn  FM");
            if (FreqInWBFM(this.Radio.Freq)) {
                // Wideband FM uses the step as is, other FM multiplies it by 10, short-wave AM by
                // 5 and other AM by 1. The sign comes from Direction, so SeekStep 5 with Direction
                // -1 gives -50 on regular FM.
                TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * this.Radio.Direction);
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("SeekOn FM");
            sb.append(this.Radio.SeekStep);
            sb.append("   ");
            sb.append(this.Radio.Direction);
            Log.d("zzzz", sb.toString());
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
        if (FreqInSWAM(this.Radio.Freq)) {
            TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * 5 * this.Radio.Direction);
        } else {
            DebugLog("SeekOn  AM TunerSeekOn");
            TunerStar.getInstance().TunerSeekOn(this.Radio.TunerChannel, this.Radio.SeekStep * this.Radio.Direction);
        }
    }

    public void start() {
        DebugLog("start--------------------");
        // Defaults and the tuner are set up before DataMemory, so restored values are not
        // overwritten. A stored area differing from current_area_id re-saves the current data
        // instead of restoring it.
        initRadioData();
        RadioInit();
        this.dataMemory = new DataMemory(this.mContext);
        if (this.dataMemory.getMemory_AreaValue() != current_area_id) {
            this.dataMemory.resavetoMemory();
        } else {
            this.dataMemory.restorefromMemory();
        }
        System.FWorkMode.Current = 1;
        this.Radio.WorkMode = 48;
        TunerStar.getInstance().Tuner.WorkMode = 1;
        RDS2.getInstance().RDSInit();
        // The same five timer messages are posted here, in switchRadioState and nowhere else.
        // Setting power off removes all five.
        this.m10ms100msTimer.sendEmptyMessageDelayed(4, 0L);
        this.mDRIVERHander.sendEmptyMessageDelayed(1, 0L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(1, 10L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(2, 100L);
        this.m10ms100msTimer.sendEmptyMessageDelayed(3, 1000L);
    }

    public void report() {
        String formatted;
        int freq = this.Radio.Freq;
        Log.d("Radio", "report freq: " + freq);
        DebugLog("report freq: " + freq);
        if (this.Radio.CurrentBand < 3) {
            // Bands below 3 are FM, shown in hundredths, so 8750 becomes "87.50". AM is shown
            // whole, so 531 becomes "531". Locale.ENGLISH keeps '.' as the decimal separator.
            formatted = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(freq / 100.0f));
        } else {
            formatted = String.format(Locale.ENGLISH, "%.0f", Float.valueOf(freq / 1.0f));
        }
        DebugLog("report freqString: " + formatted);
        Bundle bundle = new Bundle();
        bundle.putInt("mreturnType", 0);
        bundle.putInt("mCurrentBand", this.Radio.CurrentBand);
        DebugLog("report mCurrentBand: " + this.Radio.CurrentBand);
        // Bands 0 to 2 index FMBand and bands 3 and up index AMBand from 0, so CurrentBand 4 reads
        // AMBand[1].
        bundle.putInt("mPresetIndex", this.Radio.CurrentBand < 3 ? this.Radio.FMBand[this.Radio.CurrentBand].CurrentMem : this.Radio.AMBand[this.Radio.CurrentBand - 3].CurrentMem);
        bundle.putString("mCurrentFreq", formatted);
        bundle.putInt("mSeekUpStatus", 0);
        bundle.putInt("mSeekDownStatus", 0);
        bundle.putInt("mPreviewScan", (this.Radio.WorkMode == 35 || this.Radio.WorkMode == 34 || this.Radio.WorkMode == 33) ? 1 : 0);
        // The high nibble selects the search state: WorkMode 48 gives 48 & 240 = 48, so no search
        // is reported. The preview modes 33 to 35 fall in nibble 32 and report both preview and
        // search.
        bundle.putInt("mSearchStatus", ((this.Radio.WorkMode & 240) == 16 || (this.Radio.WorkMode & 240) == 32) ? 1 : 0);
        bundle.putInt("mStereo", this.Radio.F_Stereo > 0 ? 1 : 0);
        bundle.putInt("mLocal", this.Radio.F_LocDx > 0 ? 1 : 0);
        DebugLog("Radio.F_LocDx :" + this.Radio.F_LocDx);
        RDS2.getInstance();
        bundle.putInt("mRds_AF_OnOff", RDS2.RDSApp.States.Flags.F_AF_Strategy_Enable);
        RDS2.getInstance();
        bundle.putInt("mRds_TA_OnOff", RDS2.RDSApp.States.Flags.F_TAEnable);
        bundle.putInt("mRds_Type_OnOff", 0);
        // The TA flag is reported as 0 while the property reads 0. A missing property counts as 1,
        // so the real flag is reported.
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

    public void reportAllPresetPSName() {
        // Sends a fixed 18 entries, so presetlistName must hold at least 18 names. Indices are
        // sent 1-based.
        for (int i = 0; i < 18; i++) {
            reportpresetpsname(i, this.Radio.presetlistName[i]);
        }
    }

    public void reportpresetpsname(int index, String name) {
        Log.d("Radio", "report reportpresetpsname: " + name);
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("mreturnType", 4);
            // The receiver gets preset numbers starting at 1.
            bundle.putInt("KEY_PRESET_PS_NAME_INDEX", index + 1);
            bundle.putString("KEY_PRESET_PS_NAME_STRING", name);
            RadioService.getRadioService(this.mContext).handlerReceive(9, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPowerState(boolean state) {
        StringBuilder sb = new StringBuilder();
        sb.append("isPowerOn:");
        sb.append(state);
        Log.d("setPowerState", sb.toString());
        // Only a real change of state acts, so a second setPowerState(true) does not re-run
        // start().
        if (state != this.isPowerOn) {
            this.isPowerOn = state;
            if (state) {
                start();
                return;
            }
            DebugLog("removeMessages--------------------");
            this.m10ms100msTimer.removeMessages(4);
            this.mDRIVERHander.removeMessages(1);
            this.m10ms100msTimer.removeMessages(1);
            this.m10ms100msTimer.removeMessages(2);
            this.m10ms100msTimer.removeMessages(3);
            System.FWorkMode.Current = 8;
        }
    }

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
                    // Station entries are stored at ten times the scale of Radio.Freq, so a
                    // Radio.Freq of 8750 is compared against 87500. The first entry above it in
                    // list order is returned, which is the next station up only if the list is
                    // sorted ascending.
                    if (this.mListStarBGStationInfor.get(i).Freq > this.Radio.Freq * 10) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("Radio.Freq");
                        sb3.append(this.mListStarBGStationInfor.get(i).Freq);
                        Log.d("BG", sb3.toString());
                        return this.mListStarBGStationInfor.get(i).Freq;
                    }
                }
                // Wraps round to the first entry when nothing is above the current frequency,
                // unless that entry is the current station. The result is in list units, and 0
                // means no target, for example on AM bands or an empty list.
                if (this.mListStarBGStationInfor.size() > 0 && this.mListStarBGStationInfor.get(0).Freq != this.Radio.Freq * 10) {
                    return this.mListStarBGStationInfor.get(0).Freq;
                }
            }
        } else if (this.Radio.CurrentBand < 3) {
            for (int i2 = 0; i2 < this.mListStarBGStationInfor.size(); i2++) {
                if (this.mListStarBGStationInfor.get(this.mListStarBGStationInfor.size() - 1 - i2).Freq < this.Radio.Freq * 10) {
                    return this.mListStarBGStationInfor.get(this.mListStarBGStationInfor.size() - 1 - i2).Freq;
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

    void sendMessageRadioKey(int commend, int state) {
        // Keys are queued only while the tuner WorkMode is 0; otherwise they are dropped with no
        // notice.
        if (TunerStar.getInstance().Tuner.WorkMode == 0) {
            Message msg = this.mDRIVERHander.obtainMessage();
            msg.what = 2;
            msg.arg1 = commend;
            msg.arg2 = state;
            this.mDRIVERHander.sendMessage(msg);
        }
    }

    public void autoSearchWithPreview() {
        sendMessageRadioKey(14, 0);
    }
}
