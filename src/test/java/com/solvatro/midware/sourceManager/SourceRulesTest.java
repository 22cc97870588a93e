package com.solvatro.midware.sourceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The request/release table of MediaChannelsUpdate: forbidden, mix, switch and the backup stack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceRulesTest {

    private static SourceSwitchManager playing(MEDIA_SOURCE_ID source) throws Exception {
        AudioRig.start();
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        assertTrue(sources.audioChannelRequest(source, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        return sources;
    }

    private static boolean plays(MEDIA_SOURCE_ID source) {
        return MediaChannelsUpdate.getMediaChannelsUpdateInstance().checkIsExistInCurPlayingSources(source);
    }

    @Test
    public void aCallForbidsOtherSourcesAndGivesBackTheOneItInterrupted() throws Exception {
        SourceSwitchManager sources = playing(MEDIA_SOURCE_ID.FM);
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.BTPHONE, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        // the radio is put aside (backup stack) while the call plays
        assertFalse(plays(MEDIA_SOURCE_ID.FM));
        assertFalse(sources.audioChannelRequest(MEDIA_SOURCE_ID.MUSIC, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.BTPHONE, sources.getCurrentFrontSource(SEAT_TYPE.front_seat));
        assertFalse(plays(MEDIA_SOURCE_ID.MUSIC));
        assertTrue(sources.audioChannelRelease(MEDIA_SOURCE_ID.BTPHONE, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
    }

    @Test
    public void navigationMixesWithMusicAndASourceSwitchesTheOtherAway() throws Exception {
        SourceSwitchManager sources = playing(MEDIA_SOURCE_ID.MUSIC);
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.NAVIGATION, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.MUSIC, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        assertTrue(plays(MEDIA_SOURCE_ID.MUSIC));
        assertTrue(plays(MEDIA_SOURCE_ID.NAVIGATION));
        assertTrue(sources.audioChannelRequest(MEDIA_SOURCE_ID.FM, SEAT_TYPE.front_seat, null));
        AudioRig.idle();
        assertEquals(MEDIA_SOURCE_ID.FM, sources.getCurrentValidSource(SEAT_TYPE.front_seat));
        assertFalse(plays(MEDIA_SOURCE_ID.MUSIC));
        assertTrue(plays(MEDIA_SOURCE_ID.NAVIGATION));
    }
}
