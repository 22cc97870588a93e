/*
 * Connects user and system audio events to the audio processor manager and the settings service.
 * Each handler updates shared state in the DataDao singleton and in the manager's Mutes map. It
 * then calls the manager's Notyfy methods to push switch, mute, mix and volume, and often reports
 * the result through SettingService or the volume panel. The single instance is created on the
 * first getAspService call, and its constructor initializes the driver, publishes stored EQ and
 * gain data and reapplies the stored EQ settings. Volume key presses that arrive less than 500 ms
 * after the last applied change are grouped into one delayed change.
 */
package com.solvatro.midware.audio.asp.AspControl;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.audio.asp.AspControl.AspData.DataDao;
import com.solvatro.midware.audio.asp.AspControl.FunctionCode.AspManager;
import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class AspService {
    private static AspService mAspService;
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;

    private AspManager mAspManager = com.solvatro.midware.audio.asp.AspControl.FunctionCode.AspManager
            .getInstance();
    private boolean isTalk;
    private boolean isBtAudio;
    private boolean isNaviAudio;
    /**
     * Elapsed-realtime stamp of the last applied volume change. It starts at 0, so the first key
     * press is normally applied at once.
     */
    private long lastcalltime = 0;
    /**
     * Net volume steps waiting to be applied; increase adds one, decrease subtracts one, and each
     * apply resets it to 0.
     */
    private int needchangeVol;
    /**
     * Upper clamp used by setVolumeChange; the constructor lowers it to 30 when the ambulance
     * config reads 1.
     */
    private int MAX_VOLUME = 40;

    private AspService(Context context) {
        super();
        SolvatroLog.i(TAG, "AspService Create");
        // If reading the ambulance config throws, the exception is only printed and the limit
        // stays 40.
        try {
            if(SettingService.getSettingServiceImpl().getConfigAmbulance()==1){
                MAX_VOLUME = 30;
                SolvatroLog.i(TAG, "AspService : Ambulance 1 MAX_VOLUME:" + MAX_VOLUME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AspManager.getInstance().InitAudioDrv();
        mContext = context;
        // Publishes the stored EQ types, gains and balances to SettingService, then feeds the
        // stored EQ types and balances back into the manager so the driver matches them.
        reportEQTypesByte();
        reportGainByte();
        reportEQBalances();
        userSetEQTypesByte(DataDao.getInstance().getmEQTypes());
        userSetEQBalances(DataDao.getInstance().getmEQBalances());
    }

    private void SetPresetVol(int index, int gain) {
        Log.d(TAG, "SetPresetVol|presetVolume[" + index + "]" +
                AudioAsp7719Constant.presetVolume[index] + ",  value:" + gain);
        // Rejects slots from 20 up and gains above 12, and skips unchanged values. There is no
        // lower bound, so a negative gain is accepted.
        if (index >= 20 || gain > 12 || AudioAsp7719Constant.presetVolume[index] == gain) {
            return;
        }
        AudioAsp7719Constant.presetVolume[index] = (byte) gain;
        //如果是当前模式，即设置了增益
        if (index == AudioAsp7719Constant.A2P_source[DataDao.getInstance().getAudioSource()]) {
            mAspManager.NotyfyAudioVolume();
        }

        // The whole list goes to DataDao, but only slots 4, 7, 11 and 14 are also written to
        // shared preferences.
        DataDao.getInstance().savePresetGainList(AudioAsp7719Constant.presetVolume);
        //保存参数
        DefaultSharedUtil.setInt(
                BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainRadio.getKey(),
                AudioAsp7719Constant.presetVolume[4]);
        DefaultSharedUtil.setInt(
                BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainTV.getKey(),
                AudioAsp7719Constant.presetVolume[7]);
        DefaultSharedUtil.setInt(
                BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainAuxin.getKey(),
                AudioAsp7719Constant.presetVolume[11]);
        DefaultSharedUtil.setInt(
                BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainBT.getKey(),
                AudioAsp7719Constant.presetVolume[14]);
    }

    /**
     * Creates the instance on the first call; later calls ignore the context and return the same
     * object.
     */
    protected static AspService getAspService(Context context) {
        if (null == mAspService) {
            mAspService = new AspService(context);
        }
        return mAspService;
    }

    /**
     * The new scale is only stored; it reaches the manager through the fader/balance call that
     * follows, which reuses the stored fader and balance.
     */
    void AUD_SetMixingScale(int scale) {
        Log.i(TAG, "AUD_SetMixingScale| scale =" + scale);
        DataDao.getInstance().setSoundMixScale(scale);
        mAspManager.AUD_SetFaderBalance(DataDao.getInstance().getFader(), DataDao
                .getInstance()
                .getBalance());
    }

    protected void aduioChannelSwitchFront(byte channelIDFront,
            byte channelIDRear) {
        Log.i(TAG, "aduioChannelSwitchFront| channelIDFront =" +
                channelIDFront);

        // Only the front channel is stored; the notifications then push switch, mute, mix and
        // volume in that order.
        DataDao.getInstance().setAudioSource(channelIDFront);
        mAspManager.NotyfyAudioSwitch();
        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioMix();
        mAspManager.NotyfyAudioVolume();
    }

    public int getI2C_WRITE_RESULT_CODE() {
        return mAspManager.getI2C_WRITE_RESULT_CODE();
    }

    protected boolean getSubSwitch() {
        Log.i(TAG, "getSubSwitch|SUBWOOFER =" + mAspManager.GetAspSwitch(AudioAsp7719Constant.SUBW.SUBWOOFER
                .ordinal()));
        return mAspManager.GetAspSwitch(AudioAsp7719Constant.SUBW.SUBWOOFER.ordinal());
    }

    /**
     * Sends the volume state to the misc service's volume panel. With key mute on, muteStatus is 0
     * and curVolume is 0; otherwise muteStatus is 1 and curVolume is the stored volume in EQ
     * balance slot 1.
     */
    protected void reportCurrentVolume() {

        Bundle bundle = new Bundle();
        bundle.putInt("soundEffectsType", DataDao.getInstance().getmEQBalances()[0]);

        bundle.putInt("muteStatus", mAspManager.Mutes.get(AspManager.MuteState.KEY_MUTE) ? 0 : 1);
        bundle.putInt("curVolume", mAspManager.Mutes.get(AspManager.MuteState.KEY_MUTE) ? 0 : DataDao
                .getInstance().getmEQBalances()[1]);
        bundle.putInt("maxVolume", 40);

        MiscService.getMiscService(RunService.getGlobalContext()).volumePanelThread.volumeStatusChanged(bundle);
    }

    protected void reportEQBalances() {
        SettingService.getSettingService().setEQBalances(DataDao.getInstance().getmEQBalances());
    }

    protected void reportEQTypesByte() {
        // The EQ_10_TYPE flag chooses which SettingService setter receives the EQ type bytes.
        if (DataDao.getInstance().EQ_10_TYPE) {
            SettingService.getSettingService().setEQTypes3163(DataDao.getInstance().getmEQTypes());
        } else {
            SettingService.getSettingService().setEQTypes(DataDao.getInstance().getmEQTypes());
        }
    }

    protected void reportGainByte() {
        // Gains are shifted by one, so presetVolume[i] lands in mGains[i + 1] and mGains[0] is
        // left as it was, matching the layout that usersetSysGain reads.
        System.arraycopy(AudioAsp7719Constant.presetVolume, 0, AudioAsp7719Constant.mGains, 1, 20);
        SettingService.getSettingService().setSysGains(AudioAsp7719Constant.mGains);
    }

    /**
     * Toggles key mute in both DataDao and the Mutes map, then pushes all four notifications and
     * reports the new volume state.
     */
    protected void sendMuteKeyEvent() {

        if (mAspManager.Mutes.get(AspManager.MuteState.KEY_MUTE)) {//解除
            DataDao.getInstance().setMuteKey(false);
            mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, false);
        } else {
            DataDao.getInstance().setMuteKey(true);
            mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, true);
        }
        mAspManager.NotyfyAudioSwitch();
        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioMix();
        mAspManager.NotyfyAudioVolume();

        reportCurrentVolume();
    }

    protected void setAppAduio(int appStatus) {
        Log.i(TAG, "setAppAduio| appStatus =" + Integer.toHexString(appStatus));

        // Each flag is taken from appStatus at the bit position given by the ordinal of its
        // APP_STATUS constant.
        setNaviSpeech(
                Util.getIntByteWithBit(appStatus, AudioAsp7719Constant.APP_STATUS.NAVI_AUDIO.ordinal()));
        setThirdMulti(Util.getIntByteWithBit(appStatus, AudioAsp7719Constant.APP_STATUS
                .APP_AUDIO.ordinal()));
    }

    protected void setLoudness(boolean targetStatus) {
        DataDao.getInstance().setLoudness_HighBoost(targetStatus);
        mAspManager.AUDIODRV_SetLoundness(targetStatus);
    }

    protected void setNaviSpeech(boolean targetStatus) {
        // Returns early when nothing changes. Otherwise the volume type follows a fixed priority:
        // an active call selects BT volume, then navigation speech selects navi volume, else main
        // volume.
        if (targetStatus == DataDao.getInstance().isNaviSpeech()) {
            return;
        }
        DataDao.getInstance().setNaviSpeech(targetStatus);

        if (DataDao.getInstance().isTalking()) {
            DataDao.getInstance().setmVolumeType(DataDao.VolumeType.BTVolume);
        } else {
            if (DataDao.getInstance().isNaviSpeech()) {
                DataDao.getInstance().setmVolumeType(DataDao.VolumeType.NaviVolume);
            } else {
                DataDao.getInstance().setmVolumeType(DataDao.VolumeType.MainVolume);
            }

        }

        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioMix();
        mAspManager.NotyfyAudioVolume();
        // Reapplies the stored fader and balance after a navigation speech change, as
        // AUD_SetMixingScale does.
        mAspManager.AUD_SetFaderBalance(DataDao.getInstance().getFader(), DataDao
                .getInstance()
                .getBalance());
    }

    /**
     * Starts true, so a first setPowerState(true) does nothing.
     */
    boolean isPowerOn = true;

    public void setPowerState(boolean targetState) {
        // Acts only on a real change. The driver is reinitialized only on power-on, while
        // lastsource is cleared and the source switch runs in both directions.
        if (isPowerOn != targetState) {
            isPowerOn = targetState;
            if (isPowerOn) {
                AspManager.getInstance().InitAudioDrv();
            }

            AspManager.getInstance().lastsource=-1;
            aduioChannelSwitchFront((byte) 20, (byte) 1);
            Log.d("setPowerState", "aduioChannelSwitchFront MPU 20");

        }
    }

    void setReverseState(boolean targetState) {
        Log.i(TAG, "setReverseState| mReverseState =" + targetState);
        DataDao.getInstance().setReverse(targetState);
        // Sets the reverse mute and pushes only mute and mix; the volume notification is not sent
        // here.
        mAspManager.Mutes.put(AspManager.MuteState.REVERSE_MUTE, targetState);
        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioMix();
    }

    protected void setSubSwitch(boolean aSubSwitch) {
        Log.i(TAG, "setSubSwitch|aSubSwitch =" + aSubSwitch);
        mAspManager.SetAspSwitch(AudioAsp7719Constant.SUBW.SUBWOOFER.ordinal(), aSubSwitch);
        // After the switch is flipped, the stored subwoofer volume is applied again.
        mAspManager.AUD_SetSubWoofer(DataDao.getInstance().getSub_woofer_vol());
    }

    protected void setSubWFilter(int aSubWFilter) {
        Log.d("setSubWFilter", "aSubWFilter" + aSubWFilter);
        // Shifts the caller's value up by one, so a filter index of 0 is sent to the manager as
        // cut-off 1.
        mAspManager.AUD_SetCutOff(aSubWFilter + 1);
    }

    protected void setTalkStatus(boolean targetStatus, int current_btphone_audio_channel) {
        boolean muted = false;
        // Runs only when the call state actually changes. It sets the mute tick to 500, and on
        // entering a call it clears an active key mute and remembers this so the volume panel is
        // refreshed at the end. Leaving a call does not restore that key mute.
        if (DataDao.getInstance().isTalking() != targetStatus) {
            set_NUM_OF_MUTE(500);
            if (targetStatus) {
                if (mAspManager.Mutes.get(AspManager.MuteState.KEY_MUTE)) {
                    DataDao.getInstance().setMuteKey(false);
                    mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, false);
                    muted = true;
                }
            }
        }

        // From here the code runs on every call, even if the state is unchanged. It stores the
        // channel and talk flag, sets BT_UNMUTE to the call state, picks the volume type with the
        // same priority as setNaviSpeech, and pushes all four notifications.
        mAspManager.current_btphone_audio_channel = current_btphone_audio_channel;
        DataDao.getInstance().setTalking(targetStatus);
        mAspManager.Mutes.put(AspManager.MuteState.BT_UNMUTE, targetStatus);

        if (targetStatus) {
            DataDao.getInstance().setmVolumeType(DataDao.VolumeType.BTVolume);
        } else {
            if (DataDao.getInstance().isNaviSpeech()) {
                DataDao.getInstance().setmVolumeType(DataDao.VolumeType.NaviVolume);
            } else {
                DataDao.getInstance().setmVolumeType(DataDao.VolumeType.MainVolume);
            }
        }
        mAspManager.NotyfyAudioSwitch();
        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioMix();
        mAspManager.NotyfyAudioVolume();
        if (muted) {
            reportCurrentVolume();
        }
    }

    protected void setThirdMulti(boolean targetStatus) {
        // Skips everything when the flag is unchanged; otherwise it pushes switch, mute, mix and
        // volume.
        if (targetStatus == DataDao.getInstance().isThirdMulti()) {
            return;
        }
        DataDao.getInstance().setThirdMulti(targetStatus);
        AspManager.getInstance().NotyfyAudioSwitch();

        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioMix();

        mAspManager.NotyfyAudioVolume();
    }

    public void setVolumeChange(int need) {
        // Clamps the result to 0..MAX_VOLUME, with 0 meaning key mute. For example, volume 38 with
        // need 5 gives 43, which is stored as MAX_VOLUME.
        int volume = DataDao.getInstance().getmEQBalances()[1] + need;

        // Each branch sets the key mute again after setVolumeVal, then mix and mute are pushed and
        // both volume and gain data are reported.
        if (volume >= MAX_VOLUME) {
            setVolumeVal(MAX_VOLUME);
            DataDao.getInstance().setMuteKey(false);
            mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, false);
        } else if (volume <= 0) {
            setVolumeVal(0);
            DataDao.getInstance().setMuteKey(true);
            mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, true);
        } else {
            setVolumeVal(volume);
            DataDao.getInstance().setMuteKey(false);
            mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, false);
        }
        mAspManager.NotyfyAudioMix();
        mAspManager.NotyfyMuteState();
        reportCurrentVolume();

        reportGainByte();

    }

    /**
     * If more than 500 ms have passed since the last apply, the net steps are applied now.
     * Otherwise any pending message is replaced by one due when 500 ms have elapsed. Example: last
     * apply at 1000 ms and presses at 1200 and 1400 ms give delays of 300 and 100 ms, so both
     * steps apply together at 1500 ms.
     */
    protected void setVolumeDecrease() {
        Log.d("VOL", "setVolumeDecrease");
        needchangeVol--;
        long offset = SystemClock.elapsedRealtime() - lastcalltime;
        if (offset > 500) {
            setVolumeChange(needchangeVol);
            needchangeVol = 0;
            lastcalltime = SystemClock.elapsedRealtime();
        } else {
            // obtainMessage() without arguments has what 0, so this removes and reposts the single
            // message with what 0.
            mVolumeHandler.removeMessages(mVolumeHandler.obtainMessage().what);
            mVolumeHandler.sendEmptyMessageDelayed(mVolumeHandler.obtainMessage().what, 500 -
                    offset);
        }

    }

    /**
     * Same batching as setVolumeDecrease, with the step counted upward.
     */
    protected void setVolumeIncrease() {
        Log.d("VOL", "setVolumeIncrease");

        needchangeVol++;
        long offset = SystemClock.elapsedRealtime() - lastcalltime;
        if (offset > 500) {
            setVolumeChange(needchangeVol);
            needchangeVol = 0;
            lastcalltime = SystemClock.elapsedRealtime();
        } else {
            mVolumeHandler.removeMessages(mVolumeHandler.obtainMessage().what);
            mVolumeHandler.sendEmptyMessageDelayed(mVolumeHandler.obtainMessage().what, 500 -
                    offset);
        }

    }

    // Applies the volume steps accumulated while key presses arrive within 500 ms of each other
    Handler mVolumeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("VOL", "handleMessage setVolumeVal needchangeVol:" + needchangeVol);

            // Applies the accumulated steps and restarts the 500 ms window from now.
            setVolumeChange(needchangeVol);
            needchangeVol = 0;
            lastcalltime = SystemClock.elapsedRealtime();
        }
    };


    /**
     * For 0 the manager's save call is skipped, so only the key-mute flag records the silence; any
     * other value is saved and clears key mute.
     */
    protected void setVolumeVal(int val) {
        Log.i(TAG, "setVolumeVal|val =" + val);
        if (val != 0) {
            mAspManager.setVolumeValonlysave(val, true, true);
        }

        DataDao.getInstance().setMuteKey(val == 0);
        mAspManager.Mutes.put(AspManager.MuteState.KEY_MUTE, val == 0);

        mAspManager.NotyfyMuteState();
        mAspManager.NotyfyAudioVolume();

        reportCurrentVolume();

        reportEQBalances();
    }

    /**
     * The set_ methods below pass their arguments straight to the manager without touching
     * DataDao.
     */
    public void set_ASP_CAMERA_NEEDMUTE(boolean isNeed) {
        mAspManager.set_ASP_CAMERA_NEEDMUTE( isNeed );
    }

    public void set_ASP_Force_unmute_for_test(boolean force) {
        mAspManager.set_ASP_Force_unmute_for_test(force);
    }

    public void set_ASP_Power_MUTE(boolean shouldPowerMute) {
        mAspManager.set_ASP_Power_MUTE(shouldPowerMute);
    }

    public void set_NUM_OF_MUTE(int mute_tick) {
        mAspManager.set_NUM_OF_MUTE(mute_tick);
    }

    public void setforTEST(int del) {
        // Turns the subwoofer on before handing the value to the manager's test hook.
        setSubSwitch(true);
        mAspManager.setforTEST(del);
    }

    protected void switchRadioSearchState(boolean targetState) {
        mAspManager.Mutes.put(AspManager.MuteState.SEEK_MUTE, targetState);
        mAspManager.NotyfyMuteState();
    }

    /**
     * Balances are passed to the manager without being stored in DataDao, unlike the EQ types
     * below.
     */
    protected void userSetEQBalances(byte[] bytes) {
        Log.i(TAG, "userSetEQBalances =" + Util.bytes2HexString(bytes, bytes.length));
        mAspManager.userSetEQBalances(bytes);
    }

    protected void userSetEQTypesByte(byte[] bytes) {
        DataDao.getInstance().setmEQTypes(bytes);
        Log.i(TAG, "userSetEQTypesByte =" + Util.bytes2HexString(bytes, bytes.length));
        mAspManager.userSetEQTypesByte(bytes);
    }

    protected void usersetSysGain(byte[] bytes) {
        Log.i(TAG, "usersetSysGain|" + FgeString.bytes2HexString(bytes, bytes.length));
        // Arrays shorter than 21 bytes are ignored entirely. Byte 0 is skipped and bytes[i + 1]
        // goes to slot i, so bytes[5] = 8 sets slot 4 to 8. A byte such as 0xF0 sign-extends to
        // -16 and passes the limit check in SetPresetVol.
        if (bytes.length >= 21) {
            for (int i = 0; i < AudioAsp7719Constant.presetVolume.length; i++) {
                SetPresetVol(i, (int) bytes[i + 1]);
            }
        }
    }
}
