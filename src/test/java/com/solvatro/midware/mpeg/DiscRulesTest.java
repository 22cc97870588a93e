package com.solvatro.midware.mpeg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.solvatro.midware.constant.MpegConstantsDef.DISC_ROM_MEDIA_TYPE;
import com.solvatro.midware.constant.MpegConstantsDef.K_SELECT;
import com.solvatro.stubs.Deadline;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the disc player's jobs rest on: the MPEG frames as the program reads them (joined, split,
 * after noise; ID3 fields; play info numbers), the disc's file list as the module pages it in (index
 * pages, the media type lists, positions) and the name requests in pages of five.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscRulesTest {
    private DiscRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new DiscRig(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void tearDownClass() throws Exception {
        DiscRig.restoreConfig();
    }

    private static String[] ids(Cursor cursor) {
        String[] ids = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            ids[i] = cursor.getString(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return ids;
    }

    @Test
    public void framesJoinedSplitOrAfterNoiseAreEachRead() throws Exception {
        // the module's message reports (0x2A) carry their number to the listener
        byte[] one = MpegDoor.frame(0x2A, 1);
        byte[] two = MpegDoor.frame(0x2A, 2);
        byte[] three = MpegDoor.frame(0x2A, 3);
        MpegDoor.MPEG.feed(new byte[]{0x13, 0x5A}, one, Arrays.copyOf(two, 4));
        assertNotNull(rig.events.await("print 1")); // the first part read before the rest comes
        MpegDoor.MPEG.feed(Arrays.copyOfRange(two, 4, two.length), three);

        assertNotNull(rig.events.await("print 3"));
        assertEquals(Arrays.asList("print 1", "print 2", "print 3"), rig.events.all);
    }

    @Test
    public void id3FieldsAreLengthPrefixedWithTheirCharsetAndATruncatedFrameReportsNothing() throws Exception {
        rig.discPlaying(7);
        // an mp3 plays (media code 1), so ID3 is read
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8C, 0x01, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x01, 0x00, 0x10,
                0x00, 0x00, 0x00, 0x00, 0x01));
        assertNotNull(rig.events.await("playInfo AUDIO"));

        // title in UTF-16LE (selector 1), no artist (only its selector), album in UTF-8 (selector 3)
        int mark = rig.events.mark();
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8E, 7, 1, 'T', 0, 'w', 0, 'o', 0, 1, 3, 2, 3, 'X'));
        assertEquals("id3 Two,,X", rig.events.await(mark, "id3"));

        mark = rig.events.mark();
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8E, 9, 3, 'a'));
        assertNull(rig.events.await(mark, "id3", 300)); // a short wait: none is to come
    }

    @Test
    public void dvdPlayInfoCarriesChapterAndTitleInSingleBytes() throws Exception {
        rig.discPlaying(1);
        // a DVD title: chapter 3 of 10, title 2 of 4, 16 s of 300
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8C, 0x07, 3, 2, 10, 4, 0x00, 0x00, 0x10, 0x01, 0x2C,
                0x00, 0x00, 0x00, 0x00, 0x00));
        assertEquals("playInfo VIDEO,300,16,2000,3,10,2,4", rig.events.await("playInfo"));
    }

    @Test
    public void indexPagesMakeTheMediaListsAndPageZeroStartsANewList() throws Exception {
        // page 0: root (2000) with folders Music (2001), Video (2002), Empty (2003)
        // page 1: songs 0, 1, 2 in Music, videos 3, 4 in Video, photo 5 in the root
        DiscRig.discContent(new byte[][]{
                MpegDoor.frame(0x90, 0x00, 0xFF, 0x00, 0xFF, 0x00, 0x00, 0xFF, 0x00, 0x00, 0x00, 0x00),
                MpegDoor.frame(0x90, 0x01, 0x11, 0x00, 0x01, 0x00, 0x01, 0x61, 0x00, 0x01, 0x00, 0x02,
                        0x56, 0x00, 0x02, 0x00, 0x00)}, "/", "a", "b", "c", "d", "e", "f");
        rig.discPlaying(7);
        assertNotNull(rig.events.await("discQueryEnd"));

        assertArrayEquals(new String[]{"2001"}, ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.AUDIO, 2000)));
        assertArrayEquals(new String[]{"2001", "0", "1", "2"}, ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.AUDIO, 2001)));
        assertArrayEquals(new String[]{"2002"}, ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.VIDEO, 2000)));
        assertArrayEquals(new String[]{"2002", "3", "4"}, ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.VIDEO, 2002)));
        assertArrayEquals(new String[]{"5"}, ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.PHOTO, 2000)));
        assertArrayEquals(new String[]{"2001", "2002", "2003", "5"}, ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.UNKNOW, 2000)));
        assertEquals(3, rig.manager.getRomFilesCount(DISC_ROM_MEDIA_TYPE.AUDIO, 2001));

        // song 2 of Music plays: third of three; track 2 of the folder is file 1
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8C, 0x01, 0x00, 0x02, 0x00, 0x06, 0x00, 0x00, 0x01, 0x00, 0x10,
                0x00, 0x00, 0x00, 0x01, 0x06));
        assertNotNull(rig.events.await("playInfo AUDIO"));
        assertEquals(3, rig.manager.position());
        assertEquals(3, rig.manager.getCurrentTotalNo());
        long gotoMark = MpegDoor.MPEG.mark();
        rig.manager.discGoto(K_SELECT.TRACK_NUM_SELECT, 2);
        assertArrayEquals(MpegDoor.frame(0x05, 0xF1, 0x01, 0x00, 0x01), MpegDoor.MPEG.awaitSent(gotoMark, 0x05));

        // a new page 0 replaces the list
        MpegDoor.MPEG.feed(MpegDoor.frame(0x90, 0x00, 0x1F, 0x00, 0xFF, 0x00, 0x00));
        long end = System.currentTimeMillis() + Deadline.MS;
        String[] media;
        do {
            Thread.sleep(20);
            media = ids(rig.manager.getList(DISC_ROM_MEDIA_TYPE.UNKNOW, 2000));
        } while (media.length != 1 && System.currentTimeMillis() < end);
        assertArrayEquals(new String[]{"0"}, media);
    }

    @Test
    public void namesAreAskedForInPagesOfFive() throws Exception {
        // root and seven songs
        DiscRig.discContent(new byte[][]{MpegDoor.frame(0x90, 0x00,
                0x1F, 0x00, 0xFF, 0x00, 0x00, 0x11, 0x00, 0x00, 0x00, 0x00,
                0x11, 0x00, 0x00, 0x00, 0x00, 0x11, 0x00, 0x00, 0x00, 0x00)}, "/", "1", "2", "3", "4", "5", "6", "7");
        // the disc source plays, so the name query goes on past the first page
        Intent source = new Intent("com.solvatro.action.sourcerealchange");
        source.putExtra("fromSourceID", "FM");
        source.putExtra("toSourceID", "MPEG");
        RuntimeEnvironment.getApplication().sendBroadcast(source);
        shadowOf(Looper.getMainLooper()).idle();
        long mark = MpegDoor.MPEG.mark();
        rig.discPlaying(7);
        assertNotNull(rig.events.await("discQueryEnd"));

        // (the second pass over the entries still without a name may ask for the last page again)
        List<byte[]> requests = MpegDoor.MPEG.sent(mark, 0x11);
        assertArrayEquals(MpegDoor.frame(0x11, 0, 5, 0, 0, 0, 1, 0, 2, 0, 3, 0, 4), requests.get(0));
        assertArrayEquals(MpegDoor.frame(0x11, 0, 3, 0, 5, 0, 6, 0x07, 0xD0), requests.get(1));
        try (Cursor list = rig.manager.getSearchList("7")) {
            assertEquals(1, list.getCount());
        }
    }
}
