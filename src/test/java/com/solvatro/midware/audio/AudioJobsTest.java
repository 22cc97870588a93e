package com.solvatro.midware.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.solvatro.midware.audio.asp.AspControl.MPUCtrlAspAdapter;
import com.solvatro.midware.audio.asp.AspControl.PT2312MPUCtrlAspAdapter;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.audio.dsp.DspAdapter;
import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Volume, mute and the sound settings through AudioSourceManager.getManager(), with the adapter
 * the factory configuration picks: frames to the MCU, or registers of the audio processor on I2C.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioJobsTest {

    @Test
    public void mcuModeSendsVolumeMuteEqAndSettingsToTheMcu() throws Exception {
        AudioRig.start();
        CompInterface audio = AudioSourceManager.getManager();
        assertTrue(audio instanceof McuCtrlAspAdapter);

        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        audio.setVolumeValue(15);
        assertEquals(List.of("5A A5 04 0C B0 0F 31"), AudioRig.mcuFrames(mark, 0x0C));
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        audio.muteSource();
        assertEquals(List.of("5A A5 04 0C A6 00 4A"), AudioRig.mcuFrames(mark, 0x0C));

        // the settings side hands over the bytes the MCU keeps; they go out as they are
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        audio.setEQTypes(new byte[]{0x01, 0x02, 0x03});
        assertEquals(List.of("5A A5 05 08 01 02 03 ED"), AudioRig.mcuFrames(mark, 0x08));
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        audio.setLoudness(new byte[]{0x10, 0x01}, null, true);
        assertEquals(List.of("5A A5 04 18 10 01 D3"), AudioRig.mcuFrames(mark, 0x18));
    }

    @Test
    public void asp7719WritesVolumeBalanceAndLoudnessAndGetsThemBackAfterARestart() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.ISASP7719MPUCONTROL, true);
        CompInterface audio = AudioSourceManager.getManager();
        assertTrue(audio instanceof MPUCtrlAspAdapter);
        audio.InitAspServer(context);
        audio.audioChannelSwitch((byte) 1, (byte) 20, null);   // the disc (MPEG) channel

        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(33);
        assertEquals("10", AudioRig.lastAsp(mark, 0x08));
        // per speaker (FL, FR, RL, RR): 14 = 0 dB, 7 = -14 dB, 0 = off
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setEQBalances(null, new byte[]{0, 33, 0, 0, 14, 7, 0, 14, 7});
        assertEquals("0F", AudioRig.lastAsp(mark, 0x0D));
        assertEquals("1D", AudioRig.lastAsp(mark, 0x0E));
        assertEquals("60", AudioRig.lastAsp(mark, 0x0F));
        assertEquals("0F", AudioRig.lastAsp(mark, 0x10));
        // a volume the program gives back at its start (at most 15 unless configured otherwise)
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(12);
        assertEquals("2C", AudioRig.lastAsp(mark, 0x08));   // -28 dB at this step, -1 dB of preset
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setLoudness(null, null, true);
        String loudness = AudioRig.lastAsp(mark, 0x07);
        String volume = AudioRig.lastAsp(mark, 0x08);

        // the program starts again and plays the disc: what was set comes back
        AudioRig.restart();
        audio = AudioSourceManager.getManager();
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.InitAspServer(context);
        audio.audioChannelSwitch((byte) 1, (byte) 20, null);
        assertEquals("1D", AudioRig.lastAsp(mark, 0x0E));
        assertEquals("60", AudioRig.lastAsp(mark, 0x0F));
        assertEquals(loudness, AudioRig.lastAsp(mark, 0x07));
        assertEquals(volume, AudioRig.lastAsp(mark, 0x08));
    }

    @Test
    public void pt2312WritesItsOneByteCommands() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.ISASPPT2312MPUCONTROL, true);
        CompInterface audio = AudioSourceManager.getManager();
        assertTrue(audio instanceof PT2312MPUCtrlAspAdapter);
        audio.InitAspServer(context);
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(20);
        assertEquals(List.of("41", "19"), AudioRig.aspWrites(mark));
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(40);
        assertEquals(List.of("41", "00"), AudioRig.aspWrites(mark));
    }

    @Test
    public void theConfigurationPicksTheAdapterDspFirst() throws Exception {
        AudioRig.start(SHARED_KEY.ISASPPT2312MPUCONTROL, true, SHARED_KEY.ISASP7719MPUCONTROL, true);
        assertTrue(AudioSourceManager.getManager() instanceof MPUCtrlAspAdapter);
        AudioRig.start(SHARED_KEY.ISASPPT2312MPUCONTROL, true, SHARED_KEY.ISASP7719MPUCONTROL, true, SHARED_KEY.IS_DSP, true);
        assertTrue(AudioSourceManager.getManager() instanceof DspAdapter);
        // chosen once: a later change of the configuration keeps the adapter
        AudioRig.start(SHARED_KEY.ISASPPT2312MPUCONTROL, true);
        CompInterface first = AudioSourceManager.getManager();
        AudioRig.start(SHARED_KEY.ISASPPT2312MPUCONTROL, true);
        assertTrue(first instanceof PT2312MPUCtrlAspAdapter);
    }

    /**
     * The TDA7719 volume register counts 1 dB a step from +15 dB (0x00) down: every step of the
     * volume table lands on the register as its own dB, the steps past the table as its last row.
     */
    @Test
    public void asp7719VolumeStepsLandOnTheRegisterAsTheirDecibels() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.ISASP7719MPUCONTROL, true);
        CompInterface audio = AudioSourceManager.getManager();
        audio.InitAspServer(context);
        audio.audioChannelSwitch((byte) 1, (byte) 20, null);
        int[] register = new int[AudioAsp7719Constant.VOLUMETABLESIZE];
        for (int step = 1; step < register.length; step++) {
            long mark = AudioRig.mark(AudioRig.TUNER_LOG);
            audio.setVolumeValue(step);
            register[step] = Integer.parseInt(AudioRig.lastAsp(mark, 0x08), 16);
        }
        int zeroDb = register[33];   // the disc column's 0 dB step
        assertEquals(0x0F + 1, zeroDb);   // 0 dB is 0x0F; the disc's preset takes 1 dB
        for (int step = 1; step < register.length; step++) {
            int db = 0x80 - AudioAsp7719Constant.VOLUME_DB_TBL[step].dvd;
            assertEquals("step " + step, zeroDb - db, register[step]);
        }
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(41);
        assertEquals(register[40], Integer.parseInt(AudioRig.lastAsp(mark, 0x08), 16));
    }

    /** A speaker level above the 0 dB step (14) plays as 0 dB, also when navigation speech re-sends fader and balance. */
    @Test
    public void asp7719SpeakerLevelAboveZeroDbPlaysAsZeroDbWhenNaviSpeechStarts() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.ISASP7719MPUCONTROL, true);
        CompInterface audio = AudioSourceManager.getManager();
        audio.InitAspServer(context);
        audio.audioChannelSwitch((byte) 1, (byte) 20, null);
        audio.setVolumeValue(33);
        audio.setEQBalances(null, new byte[]{0, 33, 0, 0, 20, 14, 14, 14, 7});
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setNAVIAUDIO(true);
        assertEquals(AudioRig.lastAsp(mark, 0x0E), AudioRig.lastAsp(mark, 0x0D));
        assertTrue(AudioRig.lastAsp(mark, 0x0D) != null);
    }

    /** In the ambulance configuration (configambulance=1) the volume keys stop at 30. */
    @Test
    public void asp7719VolumeKeyStopsAtThirtyInTheAmbulanceConfiguration() throws Exception {
        Context context = AudioRig.start(SHARED_KEY.ISASP7719MPUCONTROL, true, SHARED_KEY.CONFIGAMBULANCE, 1);
        CompInterface audio = AudioSourceManager.getManager();
        audio.InitAspServer(context);
        audio.audioChannelSwitch((byte) 1, (byte) 20, null);
        long mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeValue(30);
        String thirty = AudioRig.lastAsp(mark, 0x08);
        AudioRig.run(600);   // the switch's 300 ms mute and the keys' 500 ms debounce pass
        mark = AudioRig.mark(AudioRig.TUNER_LOG);
        audio.setVolumeIncrease();
        assertEquals(thirty, AudioRig.lastAsp(mark, 0x08));
    }
}
