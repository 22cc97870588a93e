/*
 * Drives the DSP exposed by the api_bu32107_c and drv_bu32107_c singletons through
 * DspDrvInterface, turning manager requests for volume, gains, fader, delay, EQ, subwoofer and
 * source selection into chip calls and GPIO mute codes. Front volume is never written straight
 * from a request: setGain, muteFront and unMutePhone update shared fields, and the private
 * setVolume() works out the single value sent to the chip from them. Navigation mixing gain is
 * likewise recomputed from naviVolume and naviGain whenever either changes. After setTest(),
 * several methods send fixed test values instead of the requested ones.
 */
package com.solvatro.midware.audio.dsp.bu32107;

import android.util.Log;

import com.solvatro.midware.audio.dsp.DspDrvInterface;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_c;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_c;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h;
import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.util.General;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DspDrv implements DspDrvInterface {

    private static final String TAG = "Bu32107:" + DspDrv.class.getSimpleName();


    private boolean closeAllSettings = false;

    /**
     * muteGain is the extra front gain, which setGain caps at 12, and muteVolume is the front
     * volume level; setVolume() adds them together.
     */
    private int muteGain = 0;
    private int naviGain = 0;
    private int naviVolume = 25;
    private int muteVolume = 25;
    /**
     * Scale factor for front volume, set by FADER_FRONT as value/40 or 0. It only takes effect on
     * the next setVolume() call.
     */
    private double faderGain = 1;

    private boolean isMute = false;
    /**
     * The four corner fader levels start at 0 and are always sent together, so changing one
     * resends the last stored value of the other three.
     */
    int fader_fl = 0;
    int fader_fr = 0;
    int fader_rl = 0;
    int fader_rr = 0;
    private boolean isTest = false;
    private boolean isUnMutePhone = false;

    private int getMixNavigationGain(double navigationGainVolume) {
        int gainVolIndex;
        // The cast binds to navigationGainVolume before the multiply, so the rest is integer math.
        // For example, 25 gives 25*69/40 = 43, and 95-43 = 52. An input of 0 gives 95.
        gainVolIndex = (int) navigationGainVolume * 69 / 40;
        gainVolIndex = 95 - gainVolIndex;
        return gainVolIndex;
    }

    private void setVolume() {
        if (isTest) {
            SolvatroLog.d(TAG, "test volume:" + 50);
            api_bu32107_c.getInstance().AudioApi_SetVolume(50);
        } else {
            // The branches are checked in order. Mute forces 0 unless a phone unmute is active,
            // and so does a zero volume level.
            if (isMute && !isUnMutePhone) {
                api_bu32107_c.getInstance().AudioApi_SetVolume(0);
            } else if (muteVolume == 0 && !isUnMutePhone) {
                api_bu32107_c.getInstance().AudioApi_SetVolume(0);
            } else if (muteGain > muteVolume * 6) {
                api_bu32107_c.getInstance().AudioApi_SetVolume(((muteVolume * 7)));
            } else {
                // For example, volume 25 with gain 12 and faderGain 0.5 gives (37)*0.5 = 18.5,
                // which truncates to 18.
                api_bu32107_c.getInstance().AudioApi_SetVolume((int) ((muteVolume + muteGain) * faderGain));
            }
        }
    }

    @Override
    public void delay(DspManager.VOLUME target, float delayMm) {
        if (closeAllSettings) {
            return;
        }
        switch (target) {
            case DELAY_FL:
                // The delay is first truncated to tenths, then multiplied by 48 and truncated
                // again. For example, 12.37 becomes 123, then 12.3, then 590.4, and 590 is sent.
                // Targets other than the four DELAY cases are ignored.
                api_bu32107_c.getInstance().AudioApi_SetChannelDelay(drv_bu32107_h.TIMEALIG_CH_TYPE.TA_CH_FL, (int) (((int) (delayMm * 10)) / 10.0f * 48));
                break;
            case DELAY_FR:
                api_bu32107_c.getInstance().AudioApi_SetChannelDelay(drv_bu32107_h.TIMEALIG_CH_TYPE.TA_CH_FR, (int) (((int) (delayMm * 10)) / 10.0f * 48));
                break;
            case DELAY_RL:
                api_bu32107_c.getInstance().AudioApi_SetChannelDelay(drv_bu32107_h.TIMEALIG_CH_TYPE.TA_CH_RL, (int) (((int) (delayMm * 10)) / 10.0f * 48));
                break;
            case DELAY_RR:
                api_bu32107_c.getInstance().AudioApi_SetChannelDelay(drv_bu32107_h.TIMEALIG_CH_TYPE.TA_CH_RR, (int) (((int) (delayMm * 10)) / 10.0f * 48));
                break;
        }
    }

    @Override
    public NAVI_MODE getNaviMode() {
        return NAVI_MODE.BU32107;
    }

    @Override
    public int init() {
        // The logged value is the chip init result. init() returns 0 whatever that result is.
        Log.d(TAG, "init: " + api_bu32107_c.getInstance().AudioApi_BU32107_Init());
        // Starts muted: isMute is set, so setVolume() sends 0 unless test mode or a phone unmute
        // overrides it.
        muteFront(true);
        drv_bu32107_c.getInstance().Drv_EQModeScaler(drv_bu32107_h.EQ_BAND_MODE_TYPE.EQ_BAND_16, drv_bu32107_h.SCALER_GAIN_TYPE.SCALER_GAIN_12DB, drv_bu32107_h.SCALER_GAIN_TYPE.SCALER_GAIN_12DB);
        // 0x40 is the same GPIO code that selectAudioIn uses for the T3/BT group of sources.
        GpioOperator.getGpioOperator().setMute(0x40);
        return 0;
    }

    @Override
    public void initNaviChan() {

    }

    @Override
    public boolean isShowRcaCtrl() {
        return false;
    }

    @Override
    public boolean isTest() {
        return isTest;
    }

    @Override
    public void muteFront(boolean mute) {
        if (closeAllSettings) {
            return;
        }
        isMute = mute;
        Log.d(TAG, "muteFront: " + isMute);
        setVolume();
    }

    @Override
    public void muteNavi(boolean mute) {
        // In test mode navigation mixing always stays on, even when muting is requested.
        if (mute && !isTest) {
            api_bu32107_c.getInstance().AudioApi_SetAudioAMixing(drv_bu32107_h.DERAIL_TYPE.OFF);
        } else {
            api_bu32107_c.getInstance().AudioApi_SetAudioAMixing(drv_bu32107_h.DERAIL_TYPE.ON);
        }

    }

    @Override
    public void muteRca(boolean mute) {

    }

    @Override
    public void playBeep(boolean enable) {
    }

    @Override
    public String[] readRam() {
        return new String[0];
    }

    @Override
    public void selectAudioIn(ChannelManager.Channel channelName, ChannelManager.Channel exChannelName) {
        Log.d(TAG, "selectAudioIn: " + channelName );
        // Each group of sources picks a chip input and a GPIO mute code. Channels not listed here
        // leave both unchanged.
        switch (channelName) {
            case T3:
            case T3SUB:
            case T3_ADC:
            case T3IPOD:
            case BTAUDIO:
            case BTPHONE:
                api_bu32107_c.getInstance().AudioApi_SetAudioChannel(api_bu32107_h.SRC_CH_TYPE.SRC_CH_NAVI);
                GpioOperator.getGpioOperator().setMute(0x40);
                break;
            case TV:
            case CMMB:
            case DVBT:
                api_bu32107_c.getInstance().AudioApi_SetAudioChannel(api_bu32107_h.SRC_CH_TYPE.SRC_CH_TV);
                GpioOperator.getGpioOperator().setMute(0x41);
                break;
            case MPEG:
                api_bu32107_c.getInstance().AudioApi_SetAudioChannel(api_bu32107_h.SRC_CH_TYPE.SRC_CH_DVD);
                GpioOperator.getGpioOperator().setMute(0x41);
                break;
            case AUX1:
            case AUX2:
                api_bu32107_c.getInstance().AudioApi_SetAudioChannel(api_bu32107_h.SRC_CH_TYPE.SRC_CH_AUX);
                GpioOperator.getGpioOperator().setMute(0x41);
                break;

            case RADIO:
                api_bu32107_c.getInstance().AudioApi_SetAudioChannel(api_bu32107_h.SRC_CH_TYPE.SRC_CH_RADIO);
                GpioOperator.getGpioOperator().setMute(0x41);
                break;
        }
    }

    @Override
    public void setGain(DspManager.VOLUME target, double value) {
        if (closeAllSettings) {
            return;
        }
        Log.d(TAG, "setGain: " + target + "," + value);
        switch (target) {
            // VOL_FRONT and BT share the same front level.
            case VOL_FRONT:
            case BT:
                muteVolume = (int) value;
                setVolume();
                break;
            case GAIN_FRONT:
                muteGain = (int) value;
                // Only an upper clamp is applied, so negative values pass through unchanged.
                if (muteGain > 12) {
                    muteGain = 12;
                }
                setVolume();
                break;
            case NAVI:
                naviVolume = (int) value;
                // The product is divided by 40 in integer math before the mapping. With naviVolume
                // 25 and naviGain 40, it passes 25, and the mixing gain is 52. While naviGain is
                // still 0, every volume maps to 95.
                api_bu32107_c.getInstance().AudioApi_SetAMixinggain(getMixNavigationGain(naviVolume * naviGain / 40));
                break;
            case GAIN_NAVI:
                naviGain = (int) value;
                api_bu32107_c.getInstance().AudioApi_SetAMixinggain(getMixNavigationGain(naviVolume * naviGain / 40));
                break;
            case FADER_FL:
                fader_fl = (int) value;
                Log.d(TAG, "setFader: " + fader_fl + "," + fader_fr + "," + fader_rl + "," + fader_rr);
                api_bu32107_c.getInstance().AudioApi_SetFaderBalance(fader_fl, fader_fr, fader_rl, fader_rr);
                break;
            case FADER_FR:
                fader_fr = (int) value;
                Log.d(TAG, "setFader: " + fader_fl + "," + fader_fr + "," + fader_rl + "," + fader_rr);
                api_bu32107_c.getInstance().AudioApi_SetFaderBalance(fader_fl, fader_fr, fader_rl, fader_rr);
                break;
            case FADER_RL:
                fader_rl = (int) value;
                Log.d(TAG, "setFader: " + fader_fl + "," + fader_fr + "," + fader_rl + "," + fader_rr);
                api_bu32107_c.getInstance().AudioApi_SetFaderBalance(fader_fl, fader_fr, fader_rl, fader_rr);
                break;
            case FADER_RR:
                fader_rr = (int) value;
                Log.d(TAG, "setFader: " + fader_fl + "," + fader_fr + "," + fader_rl + "," + fader_rr);
                api_bu32107_c.getInstance().AudioApi_SetFaderBalance(fader_fl, fader_fr, fader_rl, fader_rr);
                break;
            case FADER_FRONT:
                // For example, a value of 20 gives a factor of 0.5. No volume is sent here, so the
                // new factor waits for the next muteFront or front-gain/volume update.
                if (value == General.OFF) {
                    faderGain = 0;
                } else {
                    faderGain = value / 40.0;
                }
                break;
        }
    }

    @Override
    public void setPassFilter(DspManager.VOLUME type, double freq, double q, int sampleRate) {
        switch (type) {
        }
    }

    @Override
    public void setSubEnable(boolean enable) {
        // The test check comes before the closeAllSettings check, so test mode always forces sub
        // volume 20.
        if (isTest) {
            SolvatroLog.d(TAG, "test sub:" + 20);
            api_bu32107_c.getInstance().AudioApi_SetSubVol(20);
            return;
        }
        if (closeAllSettings) {
            return;
        }
        Log.d(TAG, "setSubEnable: " + enable);
        // Enabling always sends a fixed sub volume of 12; disabling sends 0.
        if (!enable) {
            api_bu32107_c.getInstance().AudioApi_SetSubVol(0);
        } else {
            api_bu32107_c.getInstance().AudioApi_SetSubVol(12);
        }
    }

    @Override
    public void setTest() {
        // This flag is only ever set, never cleared here. It changes the behaviour of setVolume(),
        // muteNavi, setSubEnable and the EQ setter.
        isTest = true;
    }

    @Override
    public void setVolume(DspManager.VOLUME target, int band, double freq, double q, double gain, int sampleRate) {
        // In test mode any EQ or sub request becomes a pass-through sub low-pass setting.
        if (isTest) {
            api_bu32107_c.getInstance().AudioApi_SetSubLPF(drv_bu32107_h.SUB_LPF_FRQ_TYPE.HPF_FRQ_THROUGH);
            return;
        }
        if (closeAllSettings) {
            return;
        }
        Log.d(TAG, "setVolume: " + target + " , " + freq + " , " + q + " , " + gain);
        switch (target) {
            case GEQ_FRONT:
                // The raw freq, q and gain doubles are mapped to chip enum values by the parse
                // helpers. Targets other than GEQ_FRONT and SUB are ignored.
                api_bu32107_c.getInstance().AudioApi_SetEQBand(drv_bu32107_h.EQ_16BAND_FRQ_TYPE.parseFreq(freq), drv_bu32107_h.EQ_GAIN_Q_TYPE.parseQ(q), api_bu32107_h.EQ_GAIN_TYPE.parseGain(gain));
                break;
            case SUB:
                api_bu32107_c.getInstance().AudioApi_SetSubLPF(drv_bu32107_h.SUB_LPF_FRQ_TYPE.parseFreq(freq));
                break;
        }
    }

    @Override
    public void unMutePhone(boolean unMute) {
        // This only stores the flag; the volume is recomputed only when setVolume() next runs
        // through muteFront or setGain.
        isUnMutePhone = unMute;
    }

}
