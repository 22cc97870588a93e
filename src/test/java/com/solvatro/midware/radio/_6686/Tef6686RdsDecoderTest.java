package com.solvatro.midware.radio._6686;

import android.app.Application;

import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The TEF6686 RDS decoder (sync_c, app_rds_c) on made-up groups, block by block as
 * Tuner_Api_c.updateRds hands them over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Tef6686RdsDecoderTest {
    private static final int PI = 0xD3C2;

    @Before
    public void setUp() throws Exception {
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 4, SHARED_KEY.RADIO_AREA, 3);
        radio_h.StatusRadio = 5;
        sync_h.rdsRtPi = 0;
    }

    @After
    public void tearDown() throws Exception {
        RadioRig.reset();
    }

    private static void group(int a, int b, int c, int d) {
        sync_c s = sync_c.getInstance();
        s.RDS_BlockFound(-10, new int[]{a >> 8, a & 0xFF});
        s.RDS_BlockFound(-11, new int[]{b >> 8, b & 0xFF});
        s.RDS_BlockFound(-105, new int[]{c >> 8, c & 0xFF});
        s.RDS_BlockFound(-106, new int[]{d >> 8, d & 0xFF});
    }

    private static void ps(String name, int af1, int af2) {
        for (int seg = 0; seg < 4; seg++) {
            group(PI, (1 << 10) | (7 << 5) | seg, (af1 << 8) | af2, (name.charAt(seg * 2) << 8) | name.charAt(seg * 2 + 1));
        }
    }

    private static void rt(String text, boolean ab) {
        for (int seg = 0; seg < 16; seg++) {
            String s = text.substring(seg * 4, seg * 4 + 4);
            group(PI, (2 << 12) | (ab ? 1 << 4 : 0) | seg, (s.charAt(0) << 8) | s.charAt(1), (s.charAt(2) << 8) | s.charAt(3));
        }
    }

    private static String stationPs() {
        int[] ps = app_rds_c.getInstance().DB_GetRdsPSName(PI);
        return ps == null ? null : new String(Utils.cenvertIntToChar(ps));
    }

    @Test
    public void psIsAssembledFromItsFourSegmentsUnderItsPi() {
        ps("CLASSIC ", 30, 40);
        assertEquals("CLASSIC ", stationPs());
        assertEquals(7, app_rds_c.getInstance().DB_GetRdsPty(PI));
        assertEquals(PI, radio_c.getInstance().GetCurrentPi());
        // A second station fills a table slot of its own instead of the first one's.
        for (int seg = 0; seg < 4; seg++) {
            group(0x1234, seg, 0, ('X' << 8) | 'Y');
        }
        assertEquals("CLASSIC ", stationPs());
        assertEquals("XYXYXYXY", new String(Utils.cenvertIntToChar(app_rds_c.getInstance().DB_GetRdsPSName(0x1234))));
    }

    @Test
    public void psIsAssembledWhenReceptionStartsMidGroup() {
        sync_c.getInstance().RDS_BlockFound(-105, new int[]{0, 0});
        sync_c.getInstance().RDS_BlockFound(-106, new int[]{0, 0});
        ps("CLASSIC ", 30, 40);
        assertEquals("CLASSIC ", stationPs());
    }

    @Test
    public void aChangedPsNeedsItsCountDownBeforeReplacingTheOld() {
        for (int i = 0; i < 3; i++) {
            ps("CLASSIC ", 30, 40);
        }
        ps("TRAFFIC ", 30, 40);
        assertEquals("CLASSIC ", stationPs());
        for (int i = 0; i < 3; i++) {
            ps("TRAFFIC ", 30, 40);
        }
        assertEquals("TRAFFIC ", stationPs());
    }

    @Test
    public void radiotextTakesEachNewTextAfterTheAbFlagChanged() {
        String first = "FIRST TEXT OF THIS STATION, SIXTY-FOUR CHARACTERS IN SIXTEEN SEG";
        String second = "SECOND TEXT REPLACES THE FIRST ONE WHEN THE A/B FLAG IS TOGGLED.";
        rt(first, false);
        assertEquals(first, new String(sync_h.getInstance().rdsRtStruct));
        rt(first, false);
        rt(first, false);
        assertEquals(PI, sync_h.rdsRtPi);
        assertNotEquals(0, radio_h.rds_flag3 & (1 << radio_h.RDS_RT_SW));
        rt(second, true);
        assertEquals(second, new String(sync_h.getInstance().rdsRtStruct));
    }

    @Test
    public void aClockTimeGroupIsDecodedAndItsBlocksKeptAsReceived() {
        // group 4A: MJD 60000, 17:45 UTC, offset 0 (hour bit 4 is bit 0 of block C)
        group(PI, 0x4001, 0xD4C1, 0x1B40);
        sync_c s = sync_c.getInstance();
        assertEquals(17, s.bitmap[0]);
        assertEquals(45, s.bitmap[1]);
        int[] frame = new int[8];
        s.RDS_GetBlock(frame, 8);
        assertEquals(0xD4C1, (frame[4] << 8) | frame[5]);
    }

    @Test
    public void afCodesOfBlockCGoIntoTheStationsAfList() {
        ps("CLASSIC ", 30, 40);
        ps("CLASSIC ", 31, 140);
        app_rds_c rds = app_rds_c.getInstance();
        int[] af = radio_h.stationRds[rds.index].AF;
        for (int code : new int[]{30, 40, 31, 140}) {
            assertTrue("AF code " + code, (af[code >> 3] & (1 << (code & 7))) != 0);
        }
        assertEquals(0, af[50 >> 3] & (1 << (50 & 7)));
    }
}
