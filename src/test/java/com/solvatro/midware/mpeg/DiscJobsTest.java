package com.solvatro.midware.mpeg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ServiceManager;
import android.provider.Settings;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.procotol.mpeg.MpegCommands;
import com.solvatro.midware.procotol.mpeg.RptMpuMenuStatus;
import com.solvatro.midwareproxy.binder.service.IMpegPlayerInterface;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The disc player's jobs through MpegplayerManager as the disc app calls it, with the test playing the
 * MPEG module (and the MCU) through the JniBoda stand-in's FIFOs and logs.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscJobsTest {
    private DiscRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new DiscRig(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void tearDownClass() throws Exception {
        DiscRig.restoreConfig();
    }

    /** A disc (CD-ROM, type 7) with two songs and a video in its root folder, as the module knows it. */
    static void rootOnlyDisc() throws Exception {
        // page 0; records: flags (low digit: first entry, high digit: second), parent of each (16 bit)
        DiscRig.discContent(new byte[][]{MpegDoor.frame(0x90, 0x00,
                0x1F, 0x00, 0xFF, 0x00, 0x00,     // root folder (new list), song in folder 0
                0x61, 0x00, 0x00, 0x00, 0x00)},   // song and video in folder 0
                "/", "One.mp3", "Two.mp3", "Film.avi");
    }

    @Test
    public void discInThenEject() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.Recorder source = new McuDoor.Recorder();
        rig.service.registMsgNotifier_0xcc(source.notifier(1));
        rootOnlyDisc();
        long mark = MpegDoor.MPEG.mark();

        rig.discPlaying(7);
        assertEquals("playingStatus PLAY_STATUS_PLAY,ROM,PLAY_REPEAT_OFF,SHUFFLE_OFF,SCAN_OFF",
                rig.events.await("playingStatus"));
        assertTrue(rig.manager.isDiscExist());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "isExistDisc", 0));
        assertEquals(MpegConstantsDef.DISC_TYPE.ROM, rig.manager.getDiscType());

        // the file list: index asked and paged in, names asked and stored, the query reported ended
        assertNotNull(rig.events.await("discQueryEnd"));
        assertNotNull(MpegDoor.MPEG.awaitSent(mark, 0x0F));
        assertNotNull(MpegDoor.MPEG.awaitSent(mark, 0x11));
        assertTrue(rig.manager.isDiscQueryEnd());
        try (Cursor list = rig.manager.getList(MpegConstantsDef.DISC_ROM_MEDIA_TYPE.AUDIO, 2000)) {
            assertEquals(2, list.getCount());
            list.moveToFirst();
            assertEquals("One.mp3", list.getString(list.getColumnIndex("filename")));
        }

        // the module asks for its source
        MpegDoor.MPEG.feed(MpegDoor.frame(0xCC, 0x00));
        assertEquals("MPEG", ((Bundle) source.await().obj).getString("sourceID"));

        // eject key from the MCU, then the disc is out
        int events = rig.events.mark();
        MpegDoor.MCU.feed(MpegDoor.frame(0x8D, 0x00, 31, 0x00));
        assertEquals("discEjected OUT", rig.events.await(events, "discEjected"));
        MpegDoor.MCU.feed(MpegDoor.frame(0x84, 0x00, 0x00));
        assertNotNull(rig.events.await(events, "mcuDevice false"));
        assertFalse(rig.manager.isDiscExist());
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "isExistDisc", 1));
    }

    @Test
    public void playControlsGoOutAndThePlayStatusComesBack() throws Exception {
        rig.discPlaying(6);
        assertNotNull(rig.events.await("playingStatus PLAY_STATUS_PLAY,CD"));
        long mark = MpegDoor.MPEG.mark();
        rig.manager.pause();
        rig.manager.play();
        rig.manager.stop();
        rig.manager.next();
        rig.manager.prev();
        rig.manager.repeat();
        rig.manager.shuffle();
        rig.manager.discGoto(MpegConstantsDef.K_SELECT.TITLE_SELECT, 3);
        rig.manager.setCDTrackToPlay(5);
        rig.manager.seek(300);
        int[][] keys = {{0x12, 0, 0, 0}, {0x11, 0, 0, 0}, {0x13, 0, 0, 0}, {0x14, 0, 0, 0}, {0x15, 0, 0, 0},
                {0x1B, 0, 0, 0}, {0x1D, 0, 0, 0}, {0xF1, 0, 0, 3}, {0xF1, 1, 0, 5}};
        assertNotNull(MpegDoor.MPEG.awaitSent(mark, 0x1C));
        List<byte[]> sent = MpegDoor.MPEG.sent(mark, 0x05);
        assertEquals(keys.length, sent.size());
        for (int i = 0; i < keys.length; i++) {
            assertArrayEquals(MpegDoor.frame(0x05, keys[i]), sent.get(i));
        }
        assertArrayEquals(MpegDoor.frame(0x1C, 0x00, 0x01, 0x2C), MpegDoor.MPEG.sent(mark, 0x1C).get(0));

        // the module reports the new state: paused, repeat one, shuffle on
        int events = rig.events.mark();
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8A, 0x06, 0x30, 0x09));
        assertEquals("playingStatus PLAY_STATUS_PAUSE,CD,PLAY_REPEAT_ONE,SHUFFLE_ON,SCAN_OFF",
                rig.events.await(events, "playingStatus"));
        assertFalse(rig.manager.isPlaying());
        assertEquals(1, rig.manager.getRepeatMode());
        assertEquals(1, rig.manager.getShuffleMode());

        // a play status update (paused, repeat one, shuffle on) reaches the listener with the disc type
        events = rig.events.mark();
        rig.manager.playStatusUpdate(2, 1, 1);
        assertEquals("playingStatus PLAY_STATUS_PAUSE,CD,PLAY_REPEAT_ONE,SHUFFLE_ON,SCAN_OFF",
                rig.events.await(events, "playingStatus"));

        // the play position, high byte first (the request has no command byte of its own: 0x00)
        long position = MpegDoor.MPEG.mark();
        MpegCommands.setPlayPosition(300);
        assertArrayEquals(MpegDoor.frame(0x00, 0x01, 0x2C), MpegDoor.MPEG.awaitSent(position, 0x00));
    }

    @Test
    public void theMenuStatusGoesOutWithItsFlag() throws Exception {
        // the main menu shown, then hidden (the report has no command byte of its own: 0x00)
        for (boolean shown : new boolean[]{true, false}) {
            long mark = MpegDoor.MPEG.mark();
            RptMpuMenuStatus status = new RptMpuMenuStatus();
            status.setData(shown);
            status.sendMessage();
            assertArrayEquals(MpegDoor.frame(0x00, shown ? 0x01 : 0x00), MpegDoor.MPEG.awaitSent(mark, 0x00));
        }
    }

    @Test
    public void id3AndPlaylistQueries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        rootOnlyDisc();
        rig.discPlaying(7);
        assertNotNull(rig.events.await("discQueryEnd"));

        // the module's ID3 of the song, kept by it (the program reads ID3 only while audio plays)
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8E, 4, 3, 'T', 'w', 'o', 3, 3, 'A', 'b', 3, 3, 'C', 'd'));
        // playing song 1 of folder 0 (an mp3): the play info, then the ID3 asked and reported
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8C, 0x01, 0x00, 0x01, 0x00, 0x03, 0x00, 0x00, 0x10, 0x00, 0xF0,
                0x00, 0x00, 0x00, 0x00, 0x03));
        assertEquals("playInfo AUDIO,240,16,2000,1,3,-1,-1", rig.events.await("playInfo"));
        assertEquals(2, rig.manager.getCurrentTotalNo());
        assertEquals(2, rig.manager.position());
        assertEquals("Two.mp3", rig.manager.getCDTrackName(1));
        long id3Mark = MpegDoor.MPEG.mark();
        rig.manager.getId3Info();
        assertNotNull(MpegDoor.MPEG.awaitSent(id3Mark, 0x0D));
        assertEquals("id3 Two,Ab,Cd", rig.events.await("id3"));
        Intent title = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("song.title.change.action".equals(intent.getAction())) {
                title = intent;
            }
        }
        assertNotNull(title);
        assertEquals("Two", title.getStringExtra("DiscSongTitle"));

        // the disc app searches the list
        try (Cursor found = rig.manager.getSearchList("Film")) {
            assertEquals(0, found.getCount());
        }
        try (Cursor found = rig.manager.getSearchList("One")) {
            assertEquals(1, found.getCount());
        }
    }

    @Test
    public void dvdSettingsTrayPowerAndLoader() throws Exception {
        // as other apps call the service's *_32 methods through its binder
        IMpegPlayerInterface player = IMpegPlayerInterface.Stub.asInterface(ServiceManager.getService(DiscRig.SERVICE_NAME));
        long mark = MpegDoor.MPEG.mark();
        player.setDVDAudio_32("fr");
        byte[] settings = MpegDoor.MPEG.awaitSent(mark, 0x1A);
        assertNotNull(settings);
        assertEquals(15 + 5, settings.length);
        assertEquals('f', settings[4 + 2]);
        assertEquals('r', settings[4 + 3]);
        assertEquals("fr", player.getDVDAudio_32());

        // the password is kept and goes out with the settings the next time they are sent
        long saved = MpegDoor.MPEG.mark();
        player.setChildrenLockPassword_32("1234");
        player.initSysSet_32();
        settings = MpegDoor.MPEG.awaitSent(saved, 0x1A);
        assertEquals(0x12, settings[4 + 10]);
        assertEquals(0x34, settings[4 + 11]);
        assertEquals(1, MpegDoor.MPEG.sent(saved, 0x1A).size());

        player.setTrayEjectTime_32((byte) 20);
        assertArrayEquals(MpegDoor.frame(0x17, 22, 20, 2, 0), MpegDoor.MPEG.awaitSent(mark, 0x17));

        long power = MpegDoor.MPEG.mark();
        player.sndMpegPowerOffStatus_32(false);
        assertArrayEquals(MpegDoor.frame(0x1E), MpegDoor.MPEG.awaitSent(power, 0x1E));
        assertArrayEquals(MpegDoor.frame(0x1C), MpegDoor.MPEG.awaitSent(power, 0x1C));
    }
}
