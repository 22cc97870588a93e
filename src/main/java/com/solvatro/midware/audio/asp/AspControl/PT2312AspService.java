/*
 * Audio control service for a PT2312 sound processor. It receives volume, mute, source, app-audio,
 * talk, reverse, subwoofer, EQ and gain requests. It records the state in the DataDao2312
 * singleton and the manager's Mutes map, then calls PT2312AspManager's Notyfy methods so the
 * driver re-applies switch, mute, mix and volume. Results go out to SettingService (EQ types,
 * balances, gains) and to the MiscService volume panel. A single lazily created instance
 * initialises the driver and reports its starting state when it is built.
 */
package com.solvatro.midware.audio.asp.AspControl;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.solvatro.midware.audio.asp.AspControl.FunctionCode.AudioConstant2312;
import com.solvatro.midware.audio.asp.AspControl.FunctionCode.DataDao2312;
import com.solvatro.midware.audio.asp.AspControl.FunctionCode.PT2312AspManager;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class PT2312AspService {
    private final String TAG = getClass().getSimpleName();
    private static final String ASP_SHARED_NAME = "asp_data";
    private static PT2312AspService mAspService;
    private Context mContext;
    private PT2312AspManager mPT2312AspManager = PT2312AspManager.getInstance();
    /**
     * Upper limit for stepwise volume increases; it stays 40 unless the ambulance setting equals
     * 1, which lowers it to 30 in the constructor.
     */
    private int MAX_VOLUME = 40;

    /**
     * Starts true, so only a change of power state does anything in setPowerState.
     */
    boolean isPowerOn = true;

    /**
     * The context is used only when the instance is first created; later callers get the same
     * instance and their context is ignored.
     */
    protected static PT2312AspService getAspService(Context context) {
        if (mAspService == null) {
            mAspService = new PT2312AspService(context);
        }
        return mAspService;
    }

    private PT2312AspService(Context context) {
        SolvatroLog.i(TAG,"PT2312AspService Create");
        // If reading the setting throws, the trace is printed and the limit stays 40.
        try {
            int ambulance = SettingService.getSettingServiceImpl().getConfigAmbulance();
            if(ambulance ==1){
                MAX_VOLUME = 30;
                SolvatroLog.i(TAG,"AspService : Ambulance 1 MAX_VOLUME:"+MAX_VOLUME);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        PT2312AspManager.getInstance().InitAudioDrv();
        mContext = context;
        reportEQTypesByte();
        reportGainByte();
        reportEQBalances();
    }
    /**
     * Only indexes below 20 and values up to 12 are accepted; other input is dropped silently.
     */
    private void SetPresetVol(int index, int vol){
        Log.d(TAG, "SetPresetVol|presetVolume["+index+"]"+AudioConstant2312.presetVolume[index] + ",  value:"+vol);

        if (index >= 20 || vol > 12)
            return;
        // An unchanged value neither writes nor notifies. A change notifies only if this preset is
        // the one A2P_source maps from the current audio source.
        if (AudioConstant2312.presetVolume[index] != vol) {
            AudioConstant2312.presetVolume[index] = (byte) vol;
            if (index == AudioConstant2312.A2P_source[DataDao2312.getInstance().getAudioSource()]) {
                //当前source对应的音量发生变化，通知更新音量
                mPT2312AspManager.NotyfyAudioVolume();
            }
        }
    }

    void AUD_SetMixingScale(int scale) {
        Log.i(TAG, "AUD_SetMixingScale| scale =" + scale);
        DataDao2312.getInstance().setSoundMixScale(scale);
        // Fader and balance are re-applied so the new mix scale takes effect.
        mPT2312AspManager.AUD_SetFaderBalance(DataDao2312.getInstance().getFader(), DataDao2312.getInstance().getBalance());
    }

    protected void aduioChannelSwitchFront(byte channelIdFront, byte channelIdRear) {
        Log.i(TAG, "aduioChannelSwitchFront| channelIDFront =" + channelIdFront);
        // Only the front channel id is stored; the re-apply order is switch, mute, mix, then
        // volume.
        DataDao2312.getInstance().setAudioSource(channelIdFront);
        mPT2312AspManager.NotyfyAudioSwitch();
        mPT2312AspManager.NotyfyMuteState();
        mPT2312AspManager.NotyfyAudioMix();
        mPT2312AspManager.NotyfyAudioVolume();

    }

    protected boolean getSubSwitch() {
        Log.i(TAG, "getSubSwitch|SUBWOOFER =" + mPT2312AspManager.GetAspSwitch(AudioConstant2312.SUBW.SUBWOOFER.ordinal()));
        return mPT2312AspManager.GetAspSwitch(AudioConstant2312.SUBW.SUBWOOFER.ordinal());
    }

    /**
     * Element 0 of the EQ balances is reported as the sound effect type and element 1 as the
     * volume. With key mute on, muteStatus is 0 and curVolume is 0. For example, muted at level 15
     * reports 0 and 0, and unmuted at 15 reports 1 and 15.
     */
    protected void reportCurrentVolume() {
        Bundle soundEffectsData = new Bundle();
        soundEffectsData.putInt("soundEffectsType", DataDao2312.getInstance().getmEQBalances()[0]);
        soundEffectsData.putInt("muteStatus", mPT2312AspManager.Mutes.get(PT2312AspManager.MuteState.KEY_MUTE) ? 0 : 1);
        soundEffectsData.putInt("curVolume", mPT2312AspManager.Mutes.get(PT2312AspManager.MuteState.KEY_MUTE) ? 0 : DataDao2312.getInstance().getmEQBalances()[1]);
        // The panel maximum is fixed at 40 and does not follow MAX_VOLUME.
        soundEffectsData.putInt("maxVolume", 40);
        MiscService.getMiscService(RunService.getGlobalContext()).volumePanelThread.volumeStatusChanged(soundEffectsData);
    }

    protected void reportEQBalances() {
        SettingService.getSettingService().setEQBalances(DataDao2312.getInstance().getmEQBalances());
    }

    protected void reportEQTypesByte() {
        SettingService.getSettingService().setEQTypes(DataDao2312.getInstance().getmEQTypes());
    }

    protected void reportGainByte() {
        // Copies the 20 preset volumes into mGains starting at index 1 and leaves mGains[0] as it
        // was; this is the same layout usersetSysGain reads.
        System.arraycopy(AudioConstant2312.presetVolume, 0, AudioConstant2312.mGains, 1, 20);
        SettingService.getSettingService().setSysGains(AudioConstant2312.mGains);
    }

    protected void sendMuteKeyEvent() {
        // Toggles key mute, keeping DataDao2312 and the Mutes map in step, then re-applies all
        // state and refreshes the volume panel.
        if (mPT2312AspManager.Mutes.get(PT2312AspManager.MuteState.KEY_MUTE)) {
            DataDao2312.getInstance().setMuteKey(false);
            mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.KEY_MUTE, false);
        } else {
            DataDao2312.getInstance().setMuteKey(true);
            mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.KEY_MUTE, true);
        }
        mPT2312AspManager.NotyfyMuteState();
        mPT2312AspManager.NotyfyAudioSwitch();
        mPT2312AspManager.NotyfyAudioMix();
        mPT2312AspManager.NotyfyAudioVolume();
        mPT2312AspManager.NotyfyMuteState();
        reportCurrentVolume();
    }

    protected void setAppAduio(int appStatus) {
        Log.i(TAG, "setAppAduio| appStatus =" + Integer.toHexString(appStatus));
        // Each flag is read from the bit at its APP_STATUS ordinal; the setters ignore values that
        // have not changed.
        setNaviSpeech(Util.getIntByteWithBit(appStatus, AudioConstant2312.APP_STATUS.NAVI_AUDIO.ordinal()));
        setThirdMulti(Util.getIntByteWithBit(appStatus, AudioConstant2312.APP_STATUS.APP_AUDIO.ordinal()));
    }

    protected void setLoudness(boolean isOn) {
        DataDao2312.getInstance().setLoudness_HighBoost(isOn);
        mPT2312AspManager.AUDIODRV_SetLoundness(isOn);
    }

    protected void setNaviSpeech(boolean isOn) {
        // A repeated value returns early, so no notifications are sent.
        if(isOn==DataDao2312.getInstance().isNaviSpeech()){
            return;
        }

        DataDao2312.getInstance().setNaviSpeech(isOn);
        mPT2312AspManager.NotyfyMuteState();
        mPT2312AspManager.NotyfyAudioMix();
        mPT2312AspManager.NotyfyAudioVolume();
        // Fader and balance are re-applied after mute, mix and volume have been refreshed.
        mPT2312AspManager.AUD_SetFaderBalance(DataDao2312.getInstance().getFader(), DataDao2312.getInstance().getBalance());
    }

    public void setPowerState(boolean isPowerOn) {
        if (this.isPowerOn != isPowerOn) {
            this.isPowerOn = isPowerOn;
            if (isPowerOn) {
                //上电更新配置
                PT2312AspManager.getInstance().InitAudioDrv();
            }
        }
    }

    void setReverseState(boolean isReverseState) {
        Log.i(TAG, "setReverseState| mReverseState =" + isReverseState);
        DataDao2312.getInstance().setReverse(isReverseState);
        // Reverse drives REVERSE_MUTE. Only mute and mix are refreshed, and volume is not.
        mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.REVERSE_MUTE, isReverseState);
        mPT2312AspManager.NotyfyMuteState();
        mPT2312AspManager.NotyfyAudioMix();
    }

    protected void setSubSwitch(boolean zSubSwitch) {
        Log.i(TAG, "setSubSwitch|aSubSwitch =" + zSubSwitch);
        mPT2312AspManager.SetAspSwitch(AudioConstant2312.SUBW.SUBWOOFER.ordinal(), zSubSwitch);
        // After the switch changes, the stored subwoofer volume is re-applied.
        mPT2312AspManager.AUD_SetSubWoofer(DataDao2312.getInstance().getSub_woofer_vol());
    }

    protected void setSubWFilter(int index) {
        // The index is shifted by one, so index 0 selects cut-off 1.
        mPT2312AspManager.AUD_SetCutOff(index + 1);
    }

    protected void setTalkStatus(boolean isTalking) {
        DataDao2312.getInstance().setTalking(isTalking);
        // BT_UNMUTE follows the talk state, and the volume type moves to BTVolume while talking
        // and back to MainVolume afterwards, before all state is re-applied.
        mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.BT_UNMUTE, isTalking);
        if (isTalking) {
            DataDao2312.getInstance().setmVolumeType(DataDao2312.VolumeType.BTVolume);
        } else {
            DataDao2312.getInstance().setmVolumeType(DataDao2312.VolumeType.MainVolume);
        }
        mPT2312AspManager.NotyfyAudioSwitch();
        mPT2312AspManager.NotyfyMuteState();
        mPT2312AspManager.NotyfyAudioMix();
        mPT2312AspManager.NotyfyAudioVolume();
    }

    protected void setThirdMulti(boolean isOn) {
        if(isOn==DataDao2312.getInstance().isThirdMulti()){
            return;
        }

        DataDao2312.getInstance().setThirdMulti(isOn);
        PT2312AspManager.getInstance().NotyfyAudioSwitch();
        mPT2312AspManager.NotyfyMuteState();
        mPT2312AspManager.NotyfyAudioMix();
        mPT2312AspManager.NotyfyAudioVolume();
    }

    protected void setVolumeDecrease() {
        // Steps down by one only above 0. Reaching 0 turns key mute on. At 0, further presses only
        // refresh mute state and the reports.
        if (DataDao2312.getInstance().getmEQBalances()[1] > 0) {
            setVolumeVal(DataDao2312.getInstance().getmEQBalances()[1] - 1);
            mPT2312AspManager.NotyfyAudioMix();
        }
        if (DataDao2312.getInstance().getmEQBalances()[1] == 0) {
            mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.KEY_MUTE, true);
        }
        mPT2312AspManager.NotyfyMuteState();
        reportCurrentVolume();
        reportGainByte();
    }

    protected void setVolumeIncrease() {
        // Steps up by one only below MAX_VOLUME. Key mute is cleared even when no step happens;
        // for example, a press at 40 with a limit of 40 only unmutes.
        if (DataDao2312.getInstance().getmEQBalances()[1] < MAX_VOLUME) {
            setVolumeVal(DataDao2312.getInstance().getmEQBalances()[1] + 1);
            mPT2312AspManager.NotyfyAudioMix();
        }
        mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.KEY_MUTE, false);
        mPT2312AspManager.NotyfyMuteState();
        reportCurrentVolume();
        reportGainByte();
    }

    protected void setVolumeVal(int val) {
        Log.i(TAG, "setVolumeVal|val =" + val);
        // A value of 0 is never passed to the manager. It appears only as key mute, and any
        // non-zero value clears key mute.
        if(val!=0) {
            mPT2312AspManager.setVolumeValonlysave(val, true, true);
        }

        DataDao2312.getInstance().setMuteKey(val == 0);
            mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.KEY_MUTE, val == 0 ? true : false);
        Log.i(TAG, "...setVolumeVal|val =" + val);
        mPT2312AspManager.NotyfyMuteState();
        Log.i(TAG, ".....setVolumeVal|val =" + val);
        mPT2312AspManager.NotyfyAudioVolume();

        reportCurrentVolume();
        // Balances are reported after the change so SettingService sees the new volume in element
        // 1.
        reportEQBalances();
    }

    protected void switchRadioSearchState(boolean isOn) {
        mPT2312AspManager.Mutes.put(PT2312AspManager.MuteState.SEEK_MUTE, isOn);
        mPT2312AspManager.NotyfyMuteState();
    }

    protected void userSetEQBalances(byte[] bytes) {
        Log.i(TAG, "userSetEQBalances =" + Util.bytes2HexString(bytes, bytes.length));
        // Logged, then handed to the manager, which applies the balances.
        mPT2312AspManager.userSetEQBalances(bytes);
    }

    protected void userSetEQTypesByte(byte[] bytes) {
        // The types are stored in DataDao2312 before the manager applies them.
        DataDao2312.getInstance().setmEQTypes(bytes);
        mPT2312AspManager.userSetEQTypesByte(bytes);
    }

    protected void usersetSysGain(byte[] bytes) {
        Log.i(TAG, "usersetSysGain|" + FgeString.bytes2HexString(bytes, bytes.length));
        // Arrays shorter than 21 bytes are ignored entirely. Byte 0 is skipped and byte i+1 feeds
        // preset i, so bytes[5] sets preset 4.
        if (bytes.length >= 21) {        //gain[0]之后的字节依次对应各预设音量
            for (int i = 0; i < AudioConstant2312.presetVolume.length; i++) {
                SetPresetVol(i, bytes[i + 1]);
            }
        }
    }


}
