package com.solvatro.midware.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.constant.AuxVideoConstantsDef;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.video.VideoParkingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The aux-video binder solvatro.video through VideoParkingManager, and video routing to the MCU. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoJobsTest {

    @Test
    public void parkingFromTheMcuReachesVideoClientsAndAuxVideoIsRouted() throws Exception {
        AudioRig.start();
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        assertEquals(List.of("5A A5 04 06 05 14 DD"), AudioRig.mcuFrames(mark, 0x06));   // FM, from the start
        ReflectionHelpers.setStaticField(AuxVideoService.class, "mVideoService", null);
        ReflectionHelpers.setStaticField(VideoParkingManager.class, "mVideoManager", null);
        AuxVideoService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_VIDEO);
        VideoParkingManager video = VideoParkingManager.getVideoParkingManager();
        List<Integer> parking = new ArrayList<>();
        video.registerParkingCallBackListenrs(new AuxVideoConstantsDef.ParkingCallBackListenr() {
            @Override public void onParingStateChanged(int state) { parking.add(state); }
            @Override public void reportVideoStatus(AuxVideoConstantsDef.VIDEO_TYPE t, AuxVideoConstantsDef.VIDEO_STATE s,
                    AuxVideoConstantsDef.VIDEO_FORMAT f) { }
        });

        // MCU device status 0x84: the parking brake is bit 1 of the second byte
        AudioRig.mcuSends(0x84, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);
        AudioRig.run(() -> video.getParkingState() == 1);
        assertEquals(1, video.getParkingState());
        AudioRig.mcuSends(0x84, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);
        // the clients hear it on the main looper
        AudioRig.run(() -> video.getParkingState() == 0 && parking.size() == 2);
        assertEquals(0, video.getParkingState());
        assertEquals(List.of(1, 0), parking);
        // the camera input's stand-in reports no signal
        assertEquals(0, video.getVideoState(1));

        // AUX1: its sound on the MCU's AUX1 channel (12), its picture on video channel 2
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.AUX1, SEAT_TYPE.front_seat, null));
        assertEquals(List.of("5A A5 04 06 0C 14 D6"), AudioRig.mcuFrames(mark, 0x06));
        assertTrue(sources.videoChannelRequest(MEDIA_SOURCE_ID.AUX1, SEAT_TYPE.front_seat, null));
        assertEquals(List.of("5A A5 04 40 02 02 B8"), AudioRig.mcuFrames(mark, 0x40));
    }
}
