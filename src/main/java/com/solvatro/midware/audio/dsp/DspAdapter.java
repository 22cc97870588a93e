/*
 * Implements the same audio component interface for a DSP build. Gains go to the GainManager
 * singleton, mutes to MuteManager, and channel routing to ChannelManager, while beep, mute
 * toggling, the navigation mix type and re-init go straight to DspService. Only when the shared
 * config flag IS_BU32107 is set can a McuCtrlAspAudioCallBack be stored; reversing mute then
 * prefers it over MuteManager, and beeps also play through it. Talk status is copied to the MCU
 * under the same flag. Each per-source gain setter compares with the current value and skips the
 * write when they are equal, and setPowerState re-initialises the DSP only on an off-to-on
 * transition.
 */
package com.solvatro.midware.audio.dsp;

import android.app.DefaultSharedUtil;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solvatro.midware.audio.CompBaseAdapter;
import com.solvatro.midware.audio.CompInterface;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class DspAdapter extends CompBaseAdapter {
    /**
     * Null unless IS_BU32107 was set when a matching callback arrived; every use below checks it
     * for null first.
     */
    private McuCtrlAspAdapter.McuCtrlAspAudioCallBack audioCallback;


    @Override
    public void receigerAudioCallback(CompInterface.AudioCallback audioCallback) {
        // The flag is read each time a callback is offered, so one offered while the flag is off
        // is dropped.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())) {
            if (audioCallback instanceof McuCtrlAspAdapter.McuCtrlAspAudioCallBack) {
                this.audioCallback = (McuCtrlAspAdapter.McuCtrlAspAudioCallBack) audioCallback;
            }
        }
    }

    @Override
    public void gpioMute(int type) {
    }

    @Override
    public void muteSystem(boolean mute) {
        // Mute is recorded under the SYSTEM mute type in MuteManager rather than on a GPIO line.
        MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, mute);
    }

    @Override
    public boolean isNAVIAUDIO() {

        return ChannelManager.getChannelManager().isNaviAudio();
    }

    @Override
    public void setNAVIAUDIO(boolean naviAudio) {
        ChannelManager.getChannelManager().setNaviAudio(naviAudio);
    }

    @Override
    public void setVolumeValue(int volume) {
        GainManager.getGainManager().setCurrFrontGain(volume);
    }

    @Override
    public int getVolumeValue() {
        int result;
        // While MuteManager reports any mute, 0 is returned in place of the stored front gain;
        // otherwise the no-argument setCurrFrontGain call supplies the value.
        if (MuteManager.getMuteManager().isMute()) {
            result = 0;
        } else {
            result = GainManager.getGainManager().setCurrFrontGain();
        }
        return result;
    }

    @Override
    public void muteSource() {
        // Toggles the current DSP mute state
        try {
            // The current state is read and its inverse written, so a muted DSP becomes unmuted
            // and vice versa. If either call throws, the stack trace is printed and nothing else
            // happens.
            DspService.getDspService(RunService.getGlobalContext()).mute(!DspService.getDspService(RunService.getGlobalContext()).isMute());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unmuteSource() {
        try {
            // Clears mute whatever the current state, unlike muteSource.
            DspService.getDspService(RunService.getGlobalContext()).mute(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playBeep() {
        try {
            if (audioCallback != null) {
                // When a callback is stored, its beep plays first and then the DSP beep, so both
                // may sound; both calls share one try, so an exception from the callback skips the
                // DSP beep.
                audioCallback.playBeep();
            }
            DspService.getDspService(RunService.getGlobalContext()).playBeep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolumeChange(int volume) {
        // The argument is passed to mainGainChange as a relative step, not as an absolute level.
        GainManager.getGainManager().mainGainChange(volume);
    }

    @Override
    public void setVolumeIncrease() {
        GainManager.getGainManager().mainGainUp();
    }

    @Override
    public void setVolumeDecrease() {
        GainManager.getGainManager().mainGainDown();
    }

    @Override
    public void setTalkStatus(boolean talking, int channel) {
        // ChannelManager is always updated; the MCU is told as well only when IS_BU32107 is set.
        ChannelManager.getChannelManager().setTalk(talking);
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())) {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setTalkStatus(talking);
        }
    }

    @Override
    public void setNaviGain(int volume) {
        // The current navi gain is read first so an unchanged value causes no write.
        if (volume != getNaviGain()) {
            GainManager.getGainManager().setNaviGainSettings(volume);
        }
    }

    @Override
    public int getNaviGain() {
        return GainManager.getGainManager().getNaviGainSettings();
    }

    @Override
    public int getDefaultMediaValue() {
        int iReturn = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DSP_MEDIA.getKey());
        // A stored 0 is replaced with 11.
        if (iReturn == 0) {
            iReturn = 11;
        }
        // Without dual zone the result is always 15, whatever is stored; for example a stored 0
        // becomes 11 and then 15. With dual zone a stored 20 is returned as 20, and as a side
        // effect the DSP navi gain is set to 38 at the GAIN_NAVI ordinal, with any error printed
        // and ignored.
        if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DUAL_ZONE.getKey())) {
            iReturn = 15;
        } else {
            try {
                DspService.getDspService(RunService.getGlobalContext()).setGain(
                        DspManager.VOLUME.GAIN_NAVI.ordinal(), 38);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iReturn;
    }

    @Override
    public void setMedaiGain(int volume) {
        // Same skip-if-equal rule as the other gain setters, keyed by GainManager.GAIN.MEDIA.
        if (volume != getMediaGain()) {
            GainManager.getGainManager().setGain(GainManager.GAIN.MEDIA, volume);
        }
    }

    @Override
    public int getMediaGain() {
        return GainManager.getGainManager().getGain(GainManager.GAIN.MEDIA);
    }

    @Override
    public void setAV1Gain(int volume) {
        if (volume != getAV1Gain()) {
            GainManager.getGainManager().setGain(GainManager.GAIN.AUXIN, volume);
        }
    }

    @Override
    public int getAV1Gain() {
        return GainManager.getGainManager().getGain(GainManager.GAIN.AUXIN);
    }

    @Override
    public void setDVDGain(int volume) {
        if (volume != getDVDGain()) {
            GainManager.getGainManager().setGain(GainManager.GAIN.DVD, volume);
        }
    }

    @Override
    public int getDVDGain() {
        return GainManager.getGainManager().getGain(GainManager.GAIN.DVD);
    }

    @Override
    public void setDvbtGain(int volume) {
        if (volume != getDvbtGain()) {
            GainManager.getGainManager().setGain(GainManager.GAIN.TV, volume);
        }
    }

    @Override
    public int getDvbtGain() {
        return GainManager.getGainManager().getGain(GainManager.GAIN.TV);
    }

    @Override
    public void setRadioMute(boolean mute) {
        // Radio mute is tracked as its own flag in MuteManager, apart from the system mute.
        MuteManager.getMuteManager().setMuteRadio(mute);
    }

    @Override
    public void setRadioGain(int volume) {
        if (volume != getRadioGain()) {
            GainManager.getGainManager().setGain(GainManager.GAIN.RADIO, volume);
        }
    }

    @Override
    public int getRadioGain() {
        return GainManager.getGainManager().getGain(GainManager.GAIN.RADIO);
    }

    @Override
    public void requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID channelIDFront, byte source, boolean force) {
        // The audio channel request is made first; the video port below is then chosen from the
        // front-seat source that SourceSwitchService reports afterwards.
        ChannelManager.getChannelManager().requestFrontAudio(channelIDFront, force);
        Log.d("audioChannelSwitch", "channelIDFront:" + channelIDFront);
        // Only on hardware with the 6502 control chip. TV-out port mapping: MPEG gives 1, AUX1
        // gives 2, DTV and ATV give 3, and any other source except CAMERA gives 5. The current
        // source is fetched again for each comparison.
        if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
            if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                    == channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                VideoSwitch.setVideoPortTvOut(1);
            } else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                    == channelManagerDef.MEDIA_SOURCE_ID.AUX1) {
                VideoSwitch.setVideoPortTvOut(2);
            } else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                    == channelManagerDef.MEDIA_SOURCE_ID.DTV) {
                VideoSwitch.setVideoPortTvOut(3);
            } else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                    == channelManagerDef.MEDIA_SOURCE_ID.ATV) {
                VideoSwitch.setVideoPortTvOut(3);
            } else if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                    != channelManagerDef.MEDIA_SOURCE_ID.CAMERA) {
                // The camera source leaves the TV-out port unchanged
                VideoSwitch.setVideoPortTvOut(5);
            }
        }
    }

    @Override
    public void releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID channelIDFront, byte source, boolean isDirect) {
        // Only isDirect is forwarded; the channel id and source byte are not used here.
        ChannelManager.getChannelManager().releaseFrontAudio(isDirect);
    }

    @Override
    public void setforTEST(int value) {
    }

    @Override
    public void setAppAUDIO(int audioId) {
        // ChannelManager always gets the id; the MCU gets it as well only when
        // Util.isOriginalScreen is true.
        ChannelManager.getChannelManager().setAppAduio(audioId);
        if (Util.isOriginalScreen()) {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAppAUDIO(audioId);
        }
    }

    @Override
    public void readDisc() {
        // Disc reading goes through ChannelManager only when IS_BU32107 is not set.
        if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())) {
            ChannelManager.getChannelManager().readDisc();
        }
    }

    @Override
    public boolean getReversingMute() {
        boolean result;
        // A stored callback takes priority; MuteManager holds the reversing mute only when no
        // callback exists.
        if (audioCallback != null) {
            result = audioCallback.getReversingMute();
        } else {
            result = MuteManager.getMuteManager().getMuteReverse();
        }
        return result;
    }

    @Override
    public void setReversingMute(boolean mute) {
        if (audioCallback != null) {
            audioCallback.setReversingMute(mute);
        } else {
            MuteManager.getMuteManager().setMuteReverse(mute);
        }
    }

    @Override
    public void releaseVideoChannel() {
        // The front video switch is sent with a second byte of 0x05, unlike the one-argument form
        // in McuCtrlAspAdapter.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).videoChannelSwitchFront((byte) 0, (byte) 0x05);
    }

    @Override
    public void switchEqActivity(PackageManager pm) throws Exception {
        // The reverse of McuCtrlAspAdapter: the DSP screen is enabled and the EQ screen is
        // disabled, again with DONT_KILL_APP.
        pm.setComponentEnabledSetting(SolvatroComponentName.EqMainActivity, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
        pm.setComponentEnabledSetting(SolvatroComponentName.DspMainActivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
    }

    /**
     * Starts true, so a first setPowerState(true) does nothing; init needs a false call followed
     * by a true one.
     */
    boolean isPowerOn = true;

    @Override
    public void setPowerState(boolean powerOn) {
        if (isPowerOn != powerOn) {
            isPowerOn = powerOn;
            if (powerOn) {
                // Powering off only records the state; DspService.init runs only on the transition
                // back to on.
                DspService.getDspService(RunService.getGlobalContext()).init();
            }
        }
    }

    @Override
    public int getSoundMixScale() {
        return GainManager.getGainManager().getSoundMixScale();
    }

    @Override
    public void setSoundMixScale(int value) {
        // The value goes to setMixingScale and is read back through getSoundMixScale.
        GainManager.getGainManager().setMixingScale(value);
    }

    @Override
    public boolean getIsSoundMix() {
        boolean mix;
        try {
            // Any nonzero navi mix type counts as mixing; if the DSP call throws, false is
            // reported.
            mix = DspService.getDspService(RunService.getGlobalContext()).getNaviMixType() != 0;
        } catch (Exception e) {
            e.printStackTrace();
            mix = false;
        }
        return mix;
    }

    @Override
    public void setIsSoundMix(boolean isSoundMix) {
        // true writes mix type 2 and false writes 0, so getIsSoundMix reads back the same flag
        // that was set.
        if (isSoundMix) {
            try {
                DspService.getDspService(RunService.getGlobalContext()).setNaviMixType(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                DspService.getDspService(RunService.getGlobalContext()).setNaviMixType(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean getBeep() {
        // The beep-enabled flag is stored inverted as a beep mute, so getBeep and setBeep both
        // negate it.
        return !MuteManager.getMuteManager().isMuteBeep();
    }

    @Override
    public void setBeep(boolean beep) {
        MuteManager.getMuteManager().setMuteBeep(!beep);
    }
}
