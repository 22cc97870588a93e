package com.solvatro.midware.sourceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemProperties;

import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SourceSwitchTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceSwitchJobsTest {

    /** The front and rear channel bytes of each 0x06 frame the program sent after the mark. */
    private static String channels(long mark) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String frame : AudioRig.mcuFrames(mark, 0x06)) {
            out.append(out.length() == 0 ? "" : ",").append(frame.substring(12, 17));
        }
        return out.toString();
    }

    private static String request(SourceSwitchManager sources, MEDIA_SOURCE_ID id) throws Exception {
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        assertTrue(sources.audioChannelRequest(id, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        return channels(mark);
    }

    @Test
    public void fmMusicAndABtCallEachGetTheirChannelAndTheSourceIsSaved() throws Exception {
        // a BT module whose audio comes in on the MCU's BT channel (15)
        Context context = AudioRig.start(SHARED_KEY.BT_MODULE, 1);
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        assertEquals("05 14", channels(mark));   // FM plays from the start

        assertEquals("14 14", request(sources, MEDIA_SOURCE_ID.MUSIC));
        assertEquals(MEDIA_SOURCE_ID.MUSIC, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        assertEquals("05 14", request(sources, MEDIA_SOURCE_ID.FM));
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));

        assertEquals("0F 14", request(sources, MEDIA_SOURCE_ID.BTPHONE));
        assertEquals(MEDIA_SOURCE_ID.BTPHONE, sources.getCurrentFrontSource(SEAT_TYPE.front_seat));
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        assertTrue(sources.audioChannelRelease(MEDIA_SOURCE_ID.BTPHONE, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals("05 14", channels(mark));
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));

        SharedPreferences saved = context.getSharedPreferences("saved_source", 0);
        assertEquals("FM", saved.getString("front_real_source", null));

        // the program starts again: the saved source comes back
        sources = AudioRig.sourceSwitch();
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        assertEquals("05 14", channels(mark));
    }

    @Test
    public void theSrcKeyAnAppBroadcastAndTheMcuPickTheSource() throws Exception {
        Application app = (Application) AudioRig.start();
        AudioRig.installSourceApps(app, MEDIA_SOURCE_ID.FM, MEDIA_SOURCE_ID.MUSIC, MEDIA_SOURCE_ID.BTAUDIO);
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        // the source apps are looked up on a thread of the program's own
        AudioRig.run(() -> Stream.of(MEDIA_SOURCE_ID.FM, MEDIA_SOURCE_ID.MUSIC, MEDIA_SOURCE_ID.BTAUDIO)
                .allMatch(SourceDeviceStateManager.createInstance()::getAPPStateBySourceID));
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.FM, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals("05 14", channels(mark));   // FM, from the start: asked for again, it sends no more

        // SRC goes round the sources whose apps are there
        long src = AudioRig.mark(AudioRig.MCU_LOG);
        for (MEDIA_SOURCE_ID next : new MEDIA_SOURCE_ID[]{MEDIA_SOURCE_ID.MUSIC, MEDIA_SOURCE_ID.BTAUDIO, MEDIA_SOURCE_ID.FM}) {
            SourceSwitchService.getSourceSwitchService().switchToNextSource();
            AudioRig.idle();
            assertEquals(next, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        }

        // an app asks for its source by broadcast; the program tells the change
        shadowOf(app).clearBroadcastIntents();
        Intent ask = new Intent("APP_REQUEST_START_ACTION");
        ask.putExtra("ActionName", SourceSwitchTools.mSourceIDToActionNameMap.get(MEDIA_SOURCE_ID.MUSIC));
        ask.putExtra("SeatType", "front_seat");
        ask.putExtra("OperationType", "request");
        app.sendBroadcast(ask);
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.MUSIC, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        Intent change = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.solvatro.action.sourcerealchange".equals(sent.getAction())) {
                change = sent;
            }
        }
        assertEquals("FM", change.getStringExtra("fromSourceID"));
        assertEquals("MUSIC", change.getStringExtra("toSourceID"));

        AudioRig.mcuFrames(src, 0x06, 3);  // MUSIC, FM and MUSIC's channels have gone out before the mark
        // the MCU asks for the disc (0x87 01 xx 00): it plays on the MPEG channel
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        AudioRig.mcuSends(0x87, 0x01, 0x00, 0x00);
        AudioRig.run(() -> sources.getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.MPEG);
        assertEquals(MEDIA_SOURCE_ID.MPEG, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        assertEquals("01 14", channels(mark));
    }

    /**
     * What the reverse-gear monitor does when GPIO 113 goes low (startCamera: the CAMERA source
     * is requested) and the camera UI then asks for the video; and back when the gear is released.
     */
    @Test
    public void theReverseCameraTakesTheVideoAndGivesItBack() throws Exception {
        AudioRig.start();
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.FM, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals("05 14", channels(mark));   // FM, from the start: asked for again, it sends no more

        long camera = AudioRig.mark(AudioRig.MCU_LOG);
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.CAMERA, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.CAMERA, sources.getCurrentFrontSource(SEAT_TYPE.front_seat));
        // the radio goes on playing under the camera picture
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));

        mark = AudioRig.mark(AudioRig.MCU_LOG);
        sources.requestVideoChannel(1);
        assertEquals(List.of("5A A5 04 40 01 01 BA"), AudioRig.mcuFrames(mark, 0x40));
        // the camera took no audio channel: a 0x06 frame of its would have gone out before this one
        assertEquals(List.of(), AudioRig.mcuFrames(camera, 0x06, 0));
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        sources.releaseVideoChannel(1);
        assertEquals(List.of("5A A5 04 40 00 00 BC"), AudioRig.mcuFrames(mark, 0x40));

        assertTrue(sources.audioChannelRelease(MEDIA_SOURCE_ID.CAMERA, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentFrontSource(SEAT_TYPE.front_seat));
    }

    /** The canbus box reports the panorama camera on (CanbusCarInfoPanelListener): the camera UI opens in its panorama mode. */
    @Test
    public void theParkPanoramaOpensTheCameraUiInPanoramaMode() throws Exception {
        AudioRig.start();
        AudioRig.sourceSwitch();
        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(true);
        assertEquals("true", SystemProperties.get("vendor.solvatro.ParkPanoramic"));
    }
}
