/*
 * Adapts the shared audio component interface to hardware where the MCU does the audio work. Mute
 * goes through GpioOperator, while volume steps, system settings, EQ data and channel switches are
 * sent as commands on the McuCmdManager McuCmd instance. Navigation and media gains are instead
 * written to Android's system and music streams and mirrored into Settings.System. Per-source
 * gains, beep, mix and reversing-mute state are read and written through a callback that must
 * first be handed in via receigerAudioCallback, because every method that delegates to it
 * dereferences the field directly.
 */
package com.solvatro.midware.audio.asp.McuControl;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;

import com.solvatro.midware.audio.CompBaseAdapter;
import com.solvatro.midware.audio.CompInterface;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class McuCtrlAspAdapter extends CompBaseAdapter {
    private AudioManager audioManager;

    /**
     * Contract for the state this adapter keeps outside itself: each setter has a matching getter
     * for the same gain or flag, and DspAdapter accepts the same type.
     */
    public interface McuCtrlAspAudioCallBack extends CompInterface.AudioCallback {

        void setAV1Gain(int gain);

        void setDVDGain(int gain);

        void setDvbtGain(int gain);

        void setRadioGain(int gain);

        void setBeep(boolean beep);

        void setIsSoundMix(boolean iSoundMix);

        void setReversingMute(boolean mute);

        void playBeep();

        int getVolumeValue();

        int getAV1Gain();

        int getDVDGain();

        int getDvbtGain();

        int getRadioGain();

        boolean getBeep();

        boolean getIsSoundMix();

        boolean getReversingMute();
    }

    /**
     * Stays null until receigerAudioCallback receives a McuCtrlAspAudioCallBack.
     */
    private McuCtrlAspAudioCallBack audioCallback;

    private AudioManager getAudioManager() {
        AudioManager manager;
        // The check and the assignment sit under the instance lock so concurrent first callers
        // create and share a single AudioManager; the local copy is returned after the lock is
        // released.
        synchronized (this) {
            if (null == audioManager) {
                audioManager = (AudioManager) RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
            }
            manager = audioManager;
        }
        return manager;

    }

    @Override
    public void receigerAudioCallback(CompInterface.AudioCallback audioCallback) {
        // A callback of any other type is ignored, and any callback stored earlier stays in place.
        if(audioCallback instanceof McuCtrlAspAudioCallBack){
            this.audioCallback = (McuCtrlAspAudioCallBack) audioCallback;
        }
    }

    @Override
    public int getAsp_I2C_WRITE_RESULT_CODE() {
        // Reports 0 unconditionally; no I2C write result is tracked on this path.
        return 0;
    }

    @Override
    public void gpioMute(int type) {
        // The mute type is passed to GpioOperator unchanged.
        GpioOperator.getGpioOperator().setMute(type);
    }

    @Override
    public void muteSystem(boolean mute) {
        if (mute) {
            // User mute is applied as a GPIO line change, separate from the MCU mute command used
            // by muteSource.
            GpioOperator.getGpioOperator().setMute_UserMute_MUTE();
        } else {
            GpioOperator.getGpioOperator().setMute_UserMute_UNMUTE();
        }
    }

    @Override
    public void setforTEST(int value) {
    }

    @Override
    public boolean getSubSwitch(byte[] param) {
        // Decodes a field of byte 12 with Util.getIntFromByteWithBit using arguments 1 and 1, and
        // any nonzero field counts as on; the array must hold at least 13 bytes.
        return Util.getIntFromByteWithBit(param[12], 1, 1) > 0;
    }

    @Override
    public int getSubWFilter(byte[] param) {
        // Byte 12 decoded with arguments 3 and 3 gives the key looked up in
        // SettingConstantsDef.SUBWFILTER, and the value found there is returned.
        return SettingConstantsDef.SUBWFILTER.get(Util.getIntFromByteWithBit(param[12], 3, 3));
    }

    @Override
    public boolean getLoudness(byte[] param) {
        // Same byte 12, decoded with arguments 0 and 1; a nonzero result means loudness is on.
        return Util.getIntFromByteWithBit(param[12], 0, 1) > 0;
    }

    @Override
    public void setSubSwitch(byte[] eqTypesArray, String balances, boolean pos) {
        // The whole prepared array goes out as one system-setting command, so the caller must
        // already have written the new switch state into eqTypesArray; balances and pos are not
        // sent.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(eqTypesArray, null);
    }

    @Override
    public void setSubWFilter(byte[] eqTypesArray, String balances, int pos) {
        // Same rule as setSubSwitch: the filter choice must already be encoded in eqTypesArray.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(eqTypesArray, null);
    }

    @Override
    public void setLoudness(byte[] eqTypesArray, String balances, boolean pos) {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(eqTypesArray, null);
    }

    @Override
    public void setAppAUDIO(int audioID) {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAppAUDIO(audioID);
    }

    @Override
    public void setNAVIAUDIO(boolean param) {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setNAVIAUDIO(param);
    }

    @Override
    public boolean isNAVIAUDIO() {
        return McuCmdManager.getInstance(McuCmdManager.McuCmd.class).isNAVIAUDIO();
    }

    @Override
    public void set_ASP_Power_MUTE(boolean mute) {

    }

    @Override
    public void set_ASP_CAMERA_NEEDMUTE(boolean cameraNeedmute) {

    }

    @Override
    public void setVolumeValue(int volume) {
        // The int is narrowed to a byte, so values above 127 wrap under Java's cast rules; for
        // example 200 is sent as -56.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setVolumeValue((byte) volume);
    }

    @Override
    public int getVolumeValue() {
        // The value comes from the registered callback, not from the MCU.
        return  audioCallback.getVolumeValue();
    }

    @Override
    public void muteSource() {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemMute();
    }

    @Override
    public void unmuteSource() {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemUnmute();
    }

    @Override
    public void playBeep() {
        audioCallback.playBeep();
    }

    @Override
    public void setVolumeChange(int diff) {
    }

    @Override
    public void setVolumeIncrease() {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setVolumeIncrease();
    }

    @Override
    public void setVolumeDecrease() {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setVolumeDecrease();
    }

    @Override
    public void setTalkStatus(boolean talking, int channel) {
        // channel is not used; only the talk flag reaches the MCU.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setTalkStatus(talking);
    }

    @Override
    public void setNaviGain(int gain) {
        // If the audio mode is anything other than MODE_NORMAL, it is reset before the stream
        // volume is written.
        if (getAudioManager().getMode() != AudioManager.MODE_NORMAL) {
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
        // Flags of 0 change the system stream volume without showing the volume panel or playing a
        // sound.
        getAudioManager().setStreamVolume(AudioManager.STREAM_SYSTEM, gain, 0);

        // The same gain is also stored in Settings.System under the literal key "STREAM_SYSTEM";
        // getNaviGain reads the live stream instead.
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                "STREAM_SYSTEM", gain);
    }

    @Override
    public int getNaviGain() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    @Override
    public int getDefaultMediaValue() {
        // Reads the stored default from the shared config entry keyed by the MEDIA key.
        return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MEDIA.getKey());
    }

    @Override
    public void setMedaiGain(int gain) {
        if (getAudioManager().getMode() != AudioManager.MODE_NORMAL) {
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
        // Uses the same mode reset and flag-free write as setNaviGain, but on the music stream,
        // and is mirrored under "STREAM_MUSIC".
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, gain, 0);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                "STREAM_MUSIC", gain);
    }

    @Override
    public int getMediaGain() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setAV1Gain(int gain) {
        audioCallback.setAV1Gain(gain);
    }

    @Override
    public int getAV1Gain() {
        return audioCallback.getAV1Gain();
    }

    @Override
    public void setDVDGain(int gain) {
        audioCallback.setDVDGain(gain);
    }

    @Override
    public int getDVDGain() {
        return audioCallback.getDVDGain();
    }

    @Override
    public void setDvbtGain(int gain) {
        audioCallback.setDvbtGain(gain);
    }

    @Override
    public int getDvbtGain() {
        return audioCallback.getDvbtGain();
    }

    @Override
    public void setRadioMute(boolean mute) {
    }

    @Override
    public void setRadioGain(int gain) {
        audioCallback.setRadioGain(gain);
    }

    @Override
    public int getRadioGain() {
        return audioCallback.getRadioGain();
    }

    @Override
    public void requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID channelIDFront, byte source, boolean isDirect) {
        // channelIDFront is not forwarded; only the source byte and isDirect reach
        // MediaChannelsUpdate.
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().requestFrontAudio(source, isDirect);
    }

    @Override
    public void releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID channelIDFront, byte source, boolean isDirect) {
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().releaseFrontAudio(source, isDirect);
    }

    @Override
    public void audioChannelSwitch(byte front, byte rear, MsgNotifier msgNotifier) {
        // Both seat source bytes go out in one command, and msgNotifier is handed on to
        // McuCmdManager.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).audioChannelSwitch(front, rear, msgNotifier);
    }

    @Override
    public void readDisc() {

    }

    @Override
    public boolean getReversingMute() {
        return audioCallback.getReversingMute();
    }

    @Override
    public void setReversingMute(boolean mute) {
        audioCallback.setReversingMute(mute);
    }

    @Override
    public void releaseVideoChannel() {
        // Sends 0 through the one-argument front video switch; DspAdapter uses a two-argument
        // form.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).videoChannelSwitchFront((byte) 0);
    }

    @Override
    public void setEQTypes(byte[] data) {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAudio(data);
    }

    @Override
    public void setEQBalances(byte[] data, byte[] data2) {
        // Only the first array is sent to the MCU; data2 does not reach it.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAudio(data);
    }

    @Override
    public void setIsSoundMix(byte[] data, String type) {
        // As with the other setting writes, the mix choice must already be encoded in data.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
    }

    @Override
    public void switchEqActivity(PackageManager pm) throws Exception {
        // Enables the EQ screen and disables the DSP screen; DspAdapter does the reverse. Flag 1
        // is PackageManager.DONT_KILL_APP, so the app is not killed by the change.
        pm.setComponentEnabledSetting(SolvatroComponentName.EqMainActivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
        pm.setComponentEnabledSetting(SolvatroComponentName.DspMainActivity,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
    }

    @Override
    public void setSysGain(byte[] data) {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysGain(data);
    }

    @Override
    public boolean getIsSoundMix() {
        return audioCallback.getIsSoundMix();
    }

    @Override
    public void setIsSoundMix(boolean isSoundMix) {
        audioCallback.setIsSoundMix(isSoundMix);
    }

    @Override
    public boolean getBeep() {
        return audioCallback.getBeep();
    }

    @Override
    public void setBeep(boolean beep) {
        audioCallback.setBeep(beep);
    }
}
