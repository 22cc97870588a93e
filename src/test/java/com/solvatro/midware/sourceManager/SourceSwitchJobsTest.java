package com.solvatro.midware.sourceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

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
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();

        assertEquals("14 14", request(sources, MEDIA_SOURCE_ID.MUSIC));
        assertEquals(MEDIA_SOURCE_ID.MUSIC, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        assertEquals("05 14", request(sources, MEDIA_SOURCE_ID.FM));
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));

        assertEquals("0F 14", request(sources, MEDIA_SOURCE_ID.BTPHONE));
        assertEquals(MEDIA_SOURCE_ID.BTPHONE, sources.getCurrentFrontSource(SEAT_TYPE.front_seat));
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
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
}
