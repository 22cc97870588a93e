/*
 * Implements the audio component interface for a PT2312 audio path by routing each call to one of
 * several back ends: the PT2312AspService obtained from RunService's global context, a cached
 * Android AudioManager for media and navigation stream volumes, the DataDao2312 singleton for
 * stored settings, GPIO and channel helpers, and an MCU audio callback for per-source gains, beep,
 * mixing and reversing mute. The callback only exists after receigerAudioCallback has received a
 * McuCtrlAspAdapter.McuCtrlAspAudioCallBack. Until then, every callback-backed getter returns 0 or
 * false and every callback-backed setter returns without doing anything. Apart from the callback
 * and the cached AudioManager, the adapter keeps no state of its own.
 */
package com.solvatro.midware.audio.asp.AspControl;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.CompBaseAdapter;
import com.solvatro.midware.audio.CompInterface;
import com.solvatro.midware.audio.asp.AspControl.FunctionCode.DataDao2312;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

/**
 * Audio adapter for the PT2312 processor, delegating to PT2312AspService
 * and the registered MCU audio callback.
 */
public class PT2312MPUCtrlAspAdapter extends CompBaseAdapter {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    final String TAG = this.getClass().getSimpleName();
    /**
     * Stays null until receigerAudioCallback accepts the MCU callback type, so each use below
     * checks it for null first.
     */
    private McuCtrlAspAdapter.McuCtrlAspAudioCallBack audioCallback;

    /**
     * Created on first use by getAudioManager; other methods go through that getter rather than
     * reading this field.
     */
    private AudioManager audioManager;

    /**
     * Locks on this adapter while checking and filling the field, so two threads calling it for
     * the first time store one AudioManager.
     */
    private AudioManager getAudioManager() {
        synchronized (this) {
            if (audioManager == null) {
                Object service = RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager = (AudioManager) service;
            }
        }
        return audioManager;
    }

    @Override
    public void InitAspServer(Context context) {
        // The other methods ask for the service again each time with RunService's global context
        // instead of holding a reference from here.
        PT2312AspService.getAspService(context);
    }

    @Override
    public void audioChannelSwitch(byte aMainChannel, byte aMinorChannel, MsgNotifier msgNotifier) {
        // Only the two channel bytes reach the service's front switch; msgNotifier is not passed
        // on.
        PT2312AspService.getAspService(RunService.getGlobalContext()).aduioChannelSwitchFront(aMainChannel, aMinorChannel);
    }

    @Override
    public int getAV1Gain() {
        if (audioCallback == null) return 0;
        return audioCallback.getAV1Gain();
    }

    @Override
    public boolean getBeep() {
        if (audioCallback == null) return false;
        return audioCallback.getBeep();
    }

    @Override
    public int getDVDGain() {
        if (audioCallback == null) return 0;
        return audioCallback.getDVDGain();
    }

    @Override
    public int getDefaultMediaValue() {
        // Reads the stored default from shared settings under the MEDIA config key, not the live
        // stream volume.
        return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MEDIA.getKey());
    }

    @Override
    public int getDvbtGain() {
        if (audioCallback == null) return 0;
        return audioCallback.getDvbtGain();
    }

    @Override
    public boolean getIsSoundMix() {
        if (audioCallback == null) return false;
        return audioCallback.getIsSoundMix();
    }

    @Override
    public boolean getLoudness(byte[] aEQGroups) {
        // The EQ groups are ignored; loudness is reported from the stored high-boost flag.
        return DataDao2312.getInstance().isLoudness_HighBoost();
    }

    @Override
    public int getMediaGain() {
        // Returns the Android STREAM_MUSIC index, so the value is in that stream's volume range
        // rather than a chip gain.
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    @Override
    public int getNaviGain() {
        // Navigation gain is mapped onto the Android STREAM_SYSTEM volume.
        return getAudioManager().getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    @Override
    public int getRadioGain() {
        if (audioCallback == null) return 0;
        return audioCallback.getRadioGain();
    }

    @Override
    public boolean getReversingMute() {
        if (audioCallback == null) {
            return false;
        }
        return audioCallback.getReversingMute();
    }

    @Override
    public int getSoundMixScale() {
        return DataDao2312.getInstance().getSoundMixScale();
    }

    @Override
    public boolean getSubSwitch(byte[] aEQGroups) {
        return PT2312AspService.getAspService(RunService.getGlobalContext()).getSubSwitch();
    }

    @Override
    public int getSubWFilter(byte[] aEQGroups) {
        Log.i(TAG, "setSubWFilter|getSubWFilter =" + DataDao2312.getInstance().getSubCutOff());
        // The cut-off comes from the stored settings; the EQ groups argument is not used.
        return DataDao2312.getInstance().getSubCutOff();
    }

    @Override
    public int getVolumeValue() {
        if (audioCallback == null) return 0;
        // Key mute reports 0 even when the callback holds a non-zero volume; because the callback
        // is checked first, a missing callback also gives 0.
        if (DataDao2312.getInstance().isMuteKey()) return 0;
        return audioCallback.getVolumeValue();
    }

    @Override
    public void gpioMute(int aMute) {
        // The raw mute value goes straight to the GPIO operator, unlike muteSystem, which uses the
        // user-mute calls.
        GpioOperator.getGpioOperator().setMute(aMute);
    }

    @Override
    public boolean isNAVIAUDIO() {
        return DataDao2312.getInstance().isNaviSpeech();
    }

    @Override
    public void muteSource() {
        // Sends the mute key event without checking the current key-mute state, unlike
        // unmuteSource.
        PT2312AspService.getAspService(RunService.getGlobalContext()).sendMuteKeyEvent();
    }

    @Override
    public void unmuteSource() {
        // The mute key toggles, so it is sent only while the key mute is on.
        if (DataDao2312.getInstance().isMuteKey()) {
            PT2312AspService.getAspService(RunService.getGlobalContext()).sendMuteKeyEvent();
        }
    }

    @Override
    public void muteSystem(boolean mute) {
        if (mute) {
            // Uses the GPIO user-mute path; gpioMute passes a raw value instead.
            GpioOperator.getGpioOperator().setMute_UserMute_MUTE();
        } else {
            GpioOperator.getGpioOperator().setMute_UserMute_UNMUTE();
        }
    }

    @Override
    public void playBeep() {
        if (audioCallback == null) return;
        audioCallback.playBeep();
    }

    @Override
    public void readDisc() {
    }

    @Override
    public void receigerAudioCallback(CompInterface.AudioCallback aAudioCallback) {
        if (aAudioCallback instanceof McuCtrlAspAdapter.McuCtrlAspAudioCallBack) {
            // Callbacks of any other type are ignored, leaving the earlier callback, or null, in
            // place.
            audioCallback = (McuCtrlAspAdapter.McuCtrlAspAudioCallBack) aAudioCallback;
        }
    }

    @Override
    public void releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID media_source_id, byte aChannel, boolean aIsSurround) {
        // The source id is not used; only the channel and surround flag go to MediaChannelsUpdate.
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().releaseFrontAudio(aChannel, aIsSurround);
    }

    @Override
    public void releaseVideoChannel() {
    }

    @Override
    public void requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID media_source_id, byte aChannel, boolean aIsSurround) {
        // As in releaseFrontAudio, only the channel and surround flag are forwarded.
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().requestFrontAudio(aChannel, aIsSurround);
    }

    @Override
    public void setAV1Gain(int aBalance) {
        if (audioCallback == null) return;
        audioCallback.setAV1Gain(aBalance);
    }

    @Override
    public void setAppAUDIO(int aAppAudio) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).setAppAduio(aAppAudio);
    }

    @Override
    public void setBeep(boolean isOpen) {
        if (audioCallback == null) return;
        audioCallback.setBeep(isOpen);
    }

    @Override
    public void setDVDGain(int aBalance) {
        if (audioCallback == null) return;
        audioCallback.setDVDGain(aBalance);
    }

    @Override
    public void setDvbtGain(int aBalance) {
        if (audioCallback == null) return;
        audioCallback.setDvbtGain(aBalance);
    }

    @Override
    public void setEQBalances(byte[] aEQGroups, byte[] aEQGroupsBalances) {
        // Only the balances array is forwarded; the group array is dropped.
        PT2312AspService.getAspService(RunService.getGlobalContext()).userSetEQBalances(aEQGroupsBalances);
    }

    @Override
    public void setEQTypes(byte[] aEQGroups) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).userSetEQTypesByte(aEQGroups);
    }

    @Override
    public void setIsSoundMix(boolean isMixing) {
        if (audioCallback == null) return;
        audioCallback.setIsSoundMix(isMixing);
    }

    @Override
    public void setLoudness(byte[] aEQGroups, String aSelectText, boolean isOpen) {
        // Only the on/off flag reaches the service; the groups and select text are unused.
        PT2312AspService.getAspService(RunService.getGlobalContext()).setLoudness(isOpen);
    }

    @Override
    public void setMedaiGain(int aBalance) {
        // Any mode other than MODE_NORMAL is reset first. The volume is then set with flags 0, so
        // no volume UI is shown, and the same value is mirrored into Settings.System under the key
        // STREAM_MUSIC.
        if (getAudioManager().getMode() != AudioManager.MODE_NORMAL) {
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, aBalance, 0);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", aBalance);
    }

    @Override
    public void setNAVIAUDIO(boolean isNAVIAUDIO) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).setNaviSpeech(isNAVIAUDIO);
    }

    @Override
    public void setNaviGain(int aBalance) {
        // Same sequence as setMedaiGain, but applied to STREAM_SYSTEM and the Settings.System key
        // STREAM_SYSTEM.
        if (getAudioManager().getMode() != AudioManager.MODE_NORMAL) {
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
        getAudioManager().setStreamVolume(AudioManager.STREAM_SYSTEM, aBalance, 0);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_SYSTEM", aBalance);
    }

    @Override
    public void setPowerState(boolean isOn) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).setPowerState(isOn);
    }

    @Override
    public void setRadioGain(int aBalance) {
        if (audioCallback == null) return;
        audioCallback.setRadioGain(aBalance);
    }

    @Override
    public void setRadioMute(boolean isOpen) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).switchRadioSearchState(isOpen);
    }

    @Override
    public void setReverseState(boolean isOpen) {
        // The requested state is passed through only while reversing mute is enabled in
        // AudioSourceManager; otherwise the service is always told false. For example,
        // setReverseState(true) with reversing mute off still sends false.
        if (AudioSourceManager.getManager().getReversingMute()) {
            PT2312AspService.getAspService(RunService.getGlobalContext()).setReverseState(isOpen);
        } else {
            PT2312AspService.getAspService(RunService.getGlobalContext()).setReverseState(false);
        }
    }

    @Override
    public void setReversingMute(boolean mute) {
        if (audioCallback == null) {
            return;
        }
        audioCallback.setReversingMute(mute);
    }

    @Override
    public void setSoundMixScale(int aDegree) {
        // Reading the scale back through getSoundMixScale uses DataDao2312, not the service.
        PT2312AspService.getAspService(RunService.getGlobalContext()).AUD_SetMixingScale(aDegree);
    }

    @Override
    public void setSubSwitch(byte[] aEQGroups, String aSelectText, boolean isOpen) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).setSubSwitch(isOpen);
    }

    @Override
    public void setSubWFilter(byte[] aEQGroups, String aSelectText, int aSubWFilter) {
        Log.i(TAG, "setSubWFilter|aSubWFilter =" + aSubWFilter);
        PT2312AspService.getAspService(RunService.getGlobalContext()).setSubWFilter(aSubWFilter);
    }

    @Override
    public void setSysGain(byte[] aSysGain) {
        PT2312AspService.getAspService(RunService.getGlobalContext()).usersetSysGain(aSysGain);
    }

    @Override
    public void setTalkStatus(boolean aIsTalk, int aICUTalkStatus) {
        // The talk state goes to both the PT2312 service and the MCU command channel;
        // aICUTalkStatus is not used.
        PT2312AspService.getAspService(RunService.getGlobalContext()).setTalkStatus(aIsTalk);
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setTalkStatus(aIsTalk);
    }

    @Override
    public void setVolumeChange(int volume) {

    }

    @Override
    public void setVolumeDecrease() {
        // Step changes are handled by the service; setVolumeChange does nothing, so absolute
        // levels go through setVolumeValue.
        PT2312AspService.getAspService(RunService.getGlobalContext()).setVolumeDecrease();
    }

    @Override
    public void setVolumeIncrease() {
        PT2312AspService.getAspService(RunService.getGlobalContext()).setVolumeIncrease();
    }

    @Override
    public void setVolumeValue(int aNum) {
        // The number is passed to the service unchanged; no range check is made here.
        PT2312AspService.getAspService(RunService.getGlobalContext()).setVolumeVal(aNum);
    }

    @Override
    public void setforTEST(int amForTest) {
    }

    @Override
    public void switchEqActivity(PackageManager packageManager) throws Exception {
        // Enables the EQ activity and disables the DSP activity. DONT_KILL_APP keeps the app
        // process alive. If the second call throws, the first change has already been applied.
        packageManager.setComponentEnabledSetting(SolvatroComponentName.EqMainActivity,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(SolvatroComponentName.DspMainActivity,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

}
