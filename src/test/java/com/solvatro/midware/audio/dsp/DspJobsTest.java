package com.solvatro.midware.audio.dsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_c;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DERAIL_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.NOISE_MODE_TYPE;
import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The DSP binder solvatro.dsp as other apps reach it through DspManager, over the BU32107 driver
 * (its registers on I2C through the JniTuner stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DspJobsTest {

    /** DspService registered as RunService registers it, reached anew through DspManager. */
    private static DspManager startDsp(Context context) {
        ReflectionHelpers.setStaticField(DspService.class, "mDspService", null);
        ReflectionHelpers.setStaticField(MuteManager.class, "muteManager", null);
        ReflectionHelpers.setStaticField(GainManager.class, "gainManager", null);
        ReflectionHelpers.setStaticField(ChannelManager.class, "channelManager", null);
        ReflectionHelpers.setStaticField(DspManager.class, "mDspManager", null);
        DspService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_DSP, context);
        return DspManager.getInstance();
    }

    @Test
    public void gainGeqEqTypeDelayFilterSubAndMuteAreAppliedAndKept() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.IS_DSP, true, SHARED_KEY.IS_BU32107, true);
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        sources.audioChannelRequest(MEDIA_SOURCE_ID.FM, SEAT_TYPE.front_seat, null);
        AudioRig.idle();
        DspManager dsp = startDsp(context);
        assertTrue(dsp.isServiceConnected());

        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        dsp.setGain(DspManager.VOLUME.GAIN_FRONT, 20);
        assertTrue(AudioRig.records(AudioRig.TUNER_LOG, mark).stream().anyMatch(l -> l.startsWith("tuner bu32107Write: ")));
        dsp.setVolume(DspManager.VOLUME.GAIN_FRONT, 2, 1000, 1.5, 6);
        dsp.setEqType(3);
        dsp.setDelay(DspManager.VOLUME.DELAY_FL, 2.5f);
        dsp.setPassFilter(DspManager.VOLUME.LPF_CH4, 120, 0.7, 0);
        dsp.setSubEnable(true);

        // mute: the digital volume attenuators go to mute (0xFF)
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        dsp.mute(true);
        assertTrue(dsp.isMute());
        assertTrue(AudioRig.records(AudioRig.TUNER_LOG, mark).contains("tuner bu32107Write: 09 00 FF FF FF FF"));
        dsp.mute(false);

        // the EQ type is kept per source
        sources.audioChannelRequest(MEDIA_SOURCE_ID.MUSIC, SEAT_TYPE.front_seat, null);
        AudioRig.idle();
        assertEquals(0, dsp.getEqType());
        sources.audioChannelRequest(MEDIA_SOURCE_ID.FM, SEAT_TYPE.front_seat, null);
        AudioRig.idle();
        assertEquals(3, dsp.getEqType());

        // all of it is in dsp_data, so a new start of the service finds it
        dsp = startDsp(context);
        assertEquals(20, dsp.getGain(DspManager.VOLUME.GAIN_FRONT));
        assertArrayEquals(new double[]{1000, 1.5, 6}, dsp.getVolume(DspManager.VOLUME.GAIN_FRONT, 2), 1e-9);
        assertEquals(3, dsp.getEqType());
        assertEquals(2.5f, dsp.getDelay(DspManager.VOLUME.DELAY_FL), 0f);
        assertEquals(120, dsp.getPassFilterFC(DspManager.VOLUME.LPF_CH4), 1e-9);
        assertEquals(0.7, dsp.getPassFilterQ(DspManager.VOLUME.LPF_CH4), 1e-9);
        assertTrue(dsp.getSubEnable());
        assertTrue(context.getSharedPreferences("dsp_data", 0).contains("dsp_delay_" + DspManager.VOLUME.DELAY_FL.ordinal()));
    }

    /** At boot DspService comes up before solvatro.sourceswitch is registered. */
    @Test
    public void aGeqBandSetBeforeTheSourceSwitchIsRegisteredIsReadBack() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.IS_DSP, true, SHARED_KEY.IS_BU32107, true);
        ReflectionHelpers.setStaticField(SourceSwitchManager.class, "mSourceSwitchManager", null);
        ReflectionHelpers.setStaticField(SourceSwitchManager.class, "mSourceSwitchService", null);
        DspManager dsp = startDsp(context);
        dsp.setVolume(DspManager.VOLUME.GAIN_FRONT, 5, 2500, 2.0, -4);
        assertArrayEquals(new double[]{2500, 2.0, -4}, dsp.getVolume(DspManager.VOLUME.GAIN_FRONT, 5), 1e-9);
    }

    /** At boot DspService comes up before SourceSwitchService exists at all: a GEQ band is kept. */
    @Test
    public void aGeqBandSetBeforeTheSourceSwitchServiceExistsIsReadBack() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.IS_DSP, true, SHARED_KEY.IS_BU32107, true);
        ReflectionHelpers.setStaticField(SourceSwitchService.class, "mSourceSwitchService", null);
        DspManager dsp = startDsp(context);
        dsp.setVolume(DspManager.VOLUME.GAIN_FRONT, 3, 800, 1.0, 4);
        assertArrayEquals(new double[]{800, 1.0, 4}, dsp.getVolume(DspManager.VOLUME.GAIN_FRONT, 3), 1e-9);
    }

    /** Outside the split modes (so on the BU32107) the navigation gain set in the settings reaches the DSP. */
    @Test
    public void theNaviGainReachesTheDsp() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.IS_DSP, true, SHARED_KEY.IS_BU32107, true);
        DspManager dsp = startDsp(context);
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        AudioSourceManager.getManager().setNaviGain(3);
        assertEquals(3 * 40 / 15, dsp.getGain(DspManager.VOLUME.GAIN_NAVI));
        assertTrue(AudioRig.records(AudioRig.TUNER_LOG, mark).stream().anyMatch(l -> l.startsWith("tuner bu32107Write: 01 07 ")));
    }

    /** The noise generator is switched in its own register (0x204); the route selection 3 (0x206) is not written. */
    @Test
    public void theNoiseGeneratorIsSwitchedInItsOwnRegister() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.IS_DSP, true, SHARED_KEY.IS_BU32107, true);
        startDsp(context);
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        api_bu32107_c.getInstance().AudioApi_SetNoiseTest(NOISE_MODE_TYPE.NOISE_WHITE, DERAIL_TYPE.ON);
        List<String> writes = AudioRig.records(AudioRig.TUNER_LOG, mark);
        assertTrue(writes.contains("tuner bu32107Write: 02 04 05"));
        assertTrue(writes.stream().noneMatch(l -> l.startsWith("tuner bu32107Write: 02 06 ")));
    }
}
