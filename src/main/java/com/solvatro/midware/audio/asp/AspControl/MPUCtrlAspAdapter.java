/*
 * Implements the audio adapter contract for a setup where the MPU drives the ASP. Most setters
 * forward to the AspService singleton, which is fetched through the global context on every call.
 * Several getters read stored state back from DataDao instead of asking the service. Gain, beep,
 * mix and reversing-mute calls go to a callback that is registered later through
 * receigerAudioCallback; until then they return false or 0, or do nothing. Media and navigation
 * gains bypass the ASP and go to Android AudioManager streams, each mirrored into Settings.System.
 * Muting is spread across the GPIO operator, the ASP mute key event and the MCU talk status.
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
import com.solvatro.midware.audio.asp.AspControl.AspData.DataDao;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class MPUCtrlAspAdapter extends CompBaseAdapter {
    /**
     * Stays null until receigerAudioCallback accepts a McuCtrlAspAudioCallBack, so every method
     * that uses it checks for null first.
     */
    private McuCtrlAspAdapter.McuCtrlAspAudioCallBack audioCallback;
    final String  TAG=this.getClass().getSimpleName();
    /**
     * Filled lazily by getAudioManager and not assigned anywhere else.
     */
    private AudioManager audioManager;

    /**
     * The check and the assignment both happen under the lock on this, so concurrent first callers
     * share one AudioManager reference. The first call needs RunService's global context to be
     * available.
     */
    private AudioManager getAudioManager() {
        synchronized(this){
            if(audioManager==null)
                audioManager=(AudioManager) RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
            return audioManager;
        }
    }

    @Override
    public boolean getReversingMute() {
        if(audioCallback==null) return false;
        return audioCallback.getReversingMute();
    }

    @Override
    public void setReversingMute(boolean means) {
        if(audioCallback==null) return;
        audioCallback.setReversingMute(means);
    }

    @Override
    public void setSubSwitch(byte[] headBytes, String flag, boolean swst) {
        // Only swst reaches the service; headBytes and flag are not passed on.
        AspService.getAspService(RunService.getGlobalContext()).setSubSwitch(swst);
    }

    @Override
    public boolean getSubSwitch(byte[] headBytes) {
         // This value is read from AspService, while getLoudness and getSubWFilter read DataDao.
         return AspService.getAspService(RunService.getGlobalContext()).getSubSwitch();
    }

    @Override
    public boolean getIsSoundMix() {
        if(audioCallback==null) return false;
        return audioCallback.getIsSoundMix();
    }
    @Override
    public void setIsSoundMix(boolean ishas) {
        if(audioCallback==null) return;
        audioCallback.setIsSoundMix(ishas);

    }
    @Override
    public void setSoundMixScale(int mscale){
        AspService.getAspService(RunService.getGlobalContext()).AUD_SetMixingScale(mscale);

    }
    @Override
    public int getSoundMixScale(){
        // The value written through AUD_SetMixingScale is read back from DataDao, not from the
        // service.
        return   DataDao.getInstance().getSoundMixScale();
    }

    /**
     * 通过GPIO设置静音状态
     * @param switchi mute state passed to the GPIO operator
     */
    @Override
    public void gpioMute(int switchi) {
        GpioOperator.getGpioOperator().setMute(switchi);
    }

    @Override
    public int getDefaultMediaValue() {
        // Reads the media default from DefaultSharedUtil under the MEDIA key of the Android
        // config.
        return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MEDIA.getKey());
    }

    @Override
    public void InitAspServer(Context context) {
       // Called for the factory's side effect of creating or fetching the service. This method
       // passes the given context, where the other methods pass the global context.
       AspService.getAspService(context);
    }

    @Override
    public void audioChannelSwitch(byte channelId ,byte source ,MsgNotifier mMsgNotifier) {
        // The ASP channel switch is sent first. Only on platforms with the 6502 MPU chip is a
        // TV-out video port then chosen from the front-seat source: MPEG gives 1, AUX1 gives 2,
        // DTV or ATV gives 3, and anything else gives 5. For example, with ATV the first three
        // comparisons fail and the fourth selects port 3.
        AspService.getAspService(RunService.getGlobalContext()).aduioChannelSwitchFront(channelId,source);
          if(Hardware_Platform.getInstance().ishasMpuControlChip6502()){
              if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)== channelManagerDef.MEDIA_SOURCE_ID.MPEG){
                  VideoSwitch.setVideoPortTvOut(1);
              }else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)== channelManagerDef.MEDIA_SOURCE_ID.AUX1){
                  VideoSwitch.setVideoPortTvOut(2);
              }else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)== channelManagerDef.MEDIA_SOURCE_ID.DTV){//数字电视
                  VideoSwitch.setVideoPortTvOut(3);
              }else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)== channelManagerDef.MEDIA_SOURCE_ID.ATV){
                  VideoSwitch.setVideoPortTvOut(3);
              }else{
                  VideoSwitch.setVideoPortTvOut(5);
              }
          }
    }
    @Override
    public void muteSource() {
        // Sent whatever the current key-mute state is, unlike unmuteSource, which checks DataDao
        // first.
        AspService.getAspService(RunService.getGlobalContext()).sendMuteKeyEvent();
    }
    @Override
    public void unmuteSource() {
        // The mute key toggles, so it is sent only while the key mute is on.
        if (DataDao.getInstance().isMuteKey()) {
            AspService.getAspService(RunService.getGlobalContext()).sendMuteKeyEvent();
        }
    }
    @Override
    public void setPowerState(boolean state){
        AspService.getAspService(RunService.getGlobalContext()).setPowerState(state);
    }

    @Override
    public void setRadioMute(boolean state){
        AspService.getAspService(RunService.getGlobalContext()).switchRadioSearchState(state);
    }

    @Override
    public void readDisc() {
    }

    /**
     * 将倒车状态发给asp；未开启倒车静音时始终发送false
     * @param state reverse state
     */
    @Override
    public void setReverseState(boolean state){
       // The reversing-mute setting comes from AudioSourceManager, not from this adapter's own
       // callback.
       if(AudioSourceManager.getManager().getReversingMute()) {
        AspService.getAspService(RunService.getGlobalContext()).setReverseState(state);
        }else{
            AspService.getAspService(RunService.getGlobalContext()).setReverseState(false);
        }
    }

    @Override
    public void playBeep(){
        if(audioCallback==null) return;
         audioCallback.playBeep();
    }

    @Override
    public void releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID currentSource, byte  outChannel ,boolean state) {
        // currentSource is not passed on; only outChannel and state reach MediaChannelsUpdate.
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().releaseFrontAudio(outChannel,state);
    }

    @Override
    public void requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID currentSource, byte  outChannel,boolean state) {
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().requestFrontAudio(outChannel , state);
    }

    @Override
    public void releaseVideoChannel() {
    }
    @Override
    public void setLoudness(byte[] headBytes, String flag, boolean swst) {
        AspService.getAspService(RunService.getGlobalContext()).setLoudness(swst);
    }

    @Override
    public boolean getLoudness(byte[] headBytes) {
        return DataDao.getInstance().isLoudness_HighBoost();
    }

    @Override
    public void setEQTypes(byte[] headBytes) {
        // The whole headBytes array is forwarded here, while setEQBalances drops headBytes and
        // forwards only midBytes.
        AspService.getAspService(RunService.getGlobalContext()).userSetEQTypesByte(headBytes);
    }

    @Override
    public void setEQBalances(byte[] headBytes, byte[] midBytes) {
        AspService.getAspService(RunService.getGlobalContext()).userSetEQBalances(midBytes);
    }

    @Override
    public void setSysGain(byte[] headBytes) {
        AspService.getAspService(RunService.getGlobalContext()).usersetSysGain( headBytes);
    }
    @Override
    public void switchEqActivity(PackageManager pm) throws Exception {
            // The EQ activity is enabled before the DSP activity is disabled, so at no point are
            // both off. DONT_KILL_APP keeps the process alive through the change, and
            // PackageManager exceptions reach the caller.
            pm.setComponentEnabledSetting(SolvatroComponentName.EqMainActivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(SolvatroComponentName.DspMainActivity, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public int getSubWFilter(byte[] headBytes) {
        // stored cut-off is one above the filter index
        Log.i(TAG,"setSubWFilter|getSubWFilter ="+( DataDao.getInstance().getSubCutOff()-1));
        // For example, a stored cut-off of 3 returns 2, and a stored 0 returns -1. The log line
        // computes the same value separately.
        return DataDao.getInstance().getSubCutOff()-1;
    }

    @Override
    public void setSubWFilter(byte[] headBytes, String flag, int aSubWFilter) {
        Log.i(TAG,"setSubWFilter|aSubWFilter ="+aSubWFilter);
        // aSubWFilter is forwarded unchanged, with no offset applied here.
        AspService.getAspService(RunService.getGlobalContext()).setSubWFilter(aSubWFilter);
    }

    @Override
    public boolean isNAVIAUDIO() {
        return DataDao.getInstance().isNaviSpeech();
    }

    @Override
    public void setNAVIAUDIO(boolean isNavi) {
        AspService.getAspService(RunService.getGlobalContext()).setNaviSpeech(isNavi);

    }

    @Override
    public void setAppAUDIO(int bitype) {
        AspService.getAspService(RunService.getGlobalContext()).setAppAduio(bitype);

    }

    /**
     * 静音
     * @param att true to mute, false to unmute
     */
    @Override
    public void muteSystem(boolean att) {
        if(att) {
            // Uses the dedicated user-mute GPIO calls, not the int-based setMute used by gpioMute.
            GpioOperator.getGpioOperator().setMute_UserMute_MUTE();
        }else{
            GpioOperator.getGpioOperator().setMute_UserMute_UNMUTE();
        }
    }

    @Override
    public void setVolumeIncrease() {
        AspService.getAspService(RunService.getGlobalContext()).setVolumeIncrease();

    }

    @Override
    public void set_ASP_Power_MUTE(boolean testmute) {
        AspService.getAspService(RunService.getGlobalContext()).set_ASP_Power_MUTE(testmute);
    }

    @Override
    public void set_ASP_Force_unmute_for_test(boolean testmute) {
        AspService.getAspService(RunService.getGlobalContext()).set_ASP_Force_unmute_for_test(testmute);
    }

    @Override
    public void set_ASP_CAMERA_NEEDMUTE(boolean testmute) {
        AspService.getAspService(RunService.getGlobalContext()).set_ASP_CAMERA_NEEDMUTE(testmute);
    }

    @Override
    public void set_temp_MUTE(int time) {
        // The time argument goes to set_NUM_OF_MUTE as is.
        AspService.getAspService(RunService.getGlobalContext()).set_NUM_OF_MUTE(time);
    }


    @Override
    public void setTalkStatus(boolean mytalking, int mycallstate) {
        // The ASP gets both the talking flag and the call state. The MCU command manager gets only
        // the flag.
        AspService.getAspService(RunService.getGlobalContext()).setTalkStatus(mytalking,mycallstate);
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setTalkStatus(mytalking);
    }

    @Override
    public void setVolumeDecrease() {
        AspService.getAspService(RunService.getGlobalContext()).setVolumeDecrease();
    }

    @Override
    public void setVolumeChange(int diff) {
        // diff is a relative step, unlike setVolumeValue, which sets an absolute volume.
        AspService.getAspService(RunService.getGlobalContext()).setVolumeChange(diff);

    }

    @Override
    public void setVolumeValue(int volume) {
        AspService.getAspService(RunService.getGlobalContext()).setVolumeVal(volume);
    }

    @Override
    public int getVolumeValue() {
        // The callback check comes first, so with no callback the result is 0 even when key mute
        // is off.
        if(audioCallback==null) return 0;
        // While key mute is on, 0 is reported, and the callback's stored volume is not read or
        // changed.
        if(DataDao.getInstance().isMuteKey()){
            return 0;
        }else{
            return audioCallback.getVolumeValue();
        }


    }
    @Override
    public void receigerAudioCallback(CompInterface.AudioCallback audioCallback) {
        // Only McuCtrlAspAudioCallBack instances are kept. Any other type, and null as well, fails
        // instanceof and leaves the earlier callback in place.
        if (audioCallback instanceof McuCtrlAspAdapter.McuCtrlAspAudioCallBack){
            this.audioCallback = (McuCtrlAspAdapter.McuCtrlAspAudioCallBack) audioCallback;
        }
    }

    @Override
    public int getRadioGain() {
        if(audioCallback==null) return 0;
        return audioCallback.getRadioGain();
    }
    @Override
    public void setRadioGain(int gain) {
        if(audioCallback==null) return;

        audioCallback.setRadioGain( gain);
    }
    @Override
    public int getAV1Gain() {
        if(audioCallback==null) return 0;
         return audioCallback.getAV1Gain();
    }
    @Override
    public void setAV1Gain(int gain) {
        if(audioCallback==null) return;

        audioCallback.setAV1Gain(gain);
    }
    @Override
    public int getDvbtGain() {
        if(audioCallback==null) return 0;
        return audioCallback.getDvbtGain();
    }
    @Override
    public void setDvbtGain(int gain) {
        if(audioCallback==null) return;
        audioCallback.setDvbtGain(gain);
    }
    @Override
    public int getDVDGain() {
        if(audioCallback==null) return 0;
       return audioCallback.getDVDGain();
    }
    @Override
    public void setDVDGain(int gain) {
        if(audioCallback==null) return;
        audioCallback.setDVDGain(gain);
    }
    @Override
    public boolean getBeep() {
        if(audioCallback==null) return false;
        return audioCallback.getBeep();
    }
    @Override
    public void setBeep(boolean beep) {
        if(audioCallback==null) return;
        audioCallback.setBeep(beep);
        
    }
    @Override
    public int getMediaGain() {
        // Media gain is the live STREAM_MUSIC volume, not the value saved in Settings.System.
        return  getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    @Override
    public void setMedaiGain(int gain) {
        // If the audio mode is anything other than normal, for example during a call, it is
        // switched back to MODE_NORMAL before the music stream volume is set.
        if(getAudioManager().getMode()!=AudioManager.MODE_NORMAL){
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
        // Flag 0 sets the volume without showing volume UI or playing a sound.
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC,gain,0);
        String key = "STREAM_MUSIC";
        // The same gain is also stored in Settings.System under "STREAM_MUSIC", so other readers
        // can see it.
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),key,gain);
    }
    @Override
    public int getNaviGain() {
        // Navigation gain comes from the STREAM_SYSTEM volume.
        return  getAudioManager().getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    @Override
    public void setNaviGain(int gain) {
        if(getAudioManager().getMode()!=AudioManager.MODE_NORMAL){
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
        // Follows the same steps as setMedaiGain but on STREAM_SYSTEM, saved under the
        // "STREAM_SYSTEM" key.
        getAudioManager().setStreamVolume(AudioManager.STREAM_SYSTEM,gain,0);
        String key = "STREAM_SYSTEM";

        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),key,gain);
    }

    @Override
    public int getAsp_I2C_WRITE_RESULT_CODE(){
        // Reports the result code of the service's last I2C write.
        return AspService.getAspService(RunService.getGlobalContext()).getI2C_WRITE_RESULT_CODE();
    }

    @Override
    public void setforTEST(int testparam) {
        AspService.getAspService(RunService.getGlobalContext()).setforTEST(testparam);
    }
}
