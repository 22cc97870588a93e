package com.solvatro.midware.radio7786;

import android.app.Application;

import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.radio.RdsGroups;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The TDA7786 RDS decoder (RDS, RDSData) on made-up groups, as RDS takes them from the tuner's
 * RDS buffer: four bytes per block (status, position, high, low).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Tda7786RdsDecoderTest {
    private static final int PI = 0xC202;

    @Before
    public void setUp() throws Exception {
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 3, SHARED_KEY.RADIO_AREA, 8);
        reset7786();
    }

    @After
    public void tearDown() throws Exception {
        reset7786();
    }

    private static void reset7786() throws Exception {
        RadioRig.setStatic(RDS.class, "mRDS", null);
        RadioRig.setStatic(RDSData.class, "mRDSData", null);
        RadioRig.setStatic(DigtalRadio7786.class, "mDigtalRadio7786", null);
    }

    private final RdsGroups groups = new RdsGroups(PI, 9);

    /** Hands the groups to the decoder, as RDS does with what it fetched. */
    private void decode() {
        RDS rds = RDS.getInstance();
        while (!groups.pending.isEmpty()) {
            int n = Math.min(6, groups.pending.size());
            for (int g = 0; g < n; g++) {
                int[] blocks = groups.pending.remove(0);
                for (int b = 0; b < 4; b++) {
                    int at = (g * 4 + b) * 4;
                    rds.RDSBuffer.BufferData[at] = 0x03;
                    rds.RDSBuffer.BufferData[at + 1] = (byte) (0x80 | (b << 4));
                    rds.RDSBuffer.BufferData[at + 2] = (byte) (blocks[b] >> 8);
                    rds.RDSBuffer.BufferData[at + 3] = (byte) blocks[b];
                }
            }
            rds.RDSBuffer.BufferCnt = n * 4;
            rds.RDSBufferProcessBlockData();
        }
    }

    private String rtText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            sb.append(RDSData.getInstance().RDSGetRT(i));
        }
        return sb.toString();
    }

    @Test
    public void psIsAssembledAndConfirmed() {
        for (int i = 0; i < 3; i++) {
            groups.ps("JAZZ FM ", 30);
        }
        decode();
        assertEquals("JAZZ FM ", RDSData.getInstance().RDSGetPS());
        assertEquals(PI, RDSData.getInstance().RDSGetPI());
        assertEquals(9, RDSData.getInstance().RDSGetPTY());
        assertEquals(1, RDSData.getInstance().RDSFlagTP());
    }

    @Test
    public void radiotextFollowsTheAbFlag() {
        String first = "FIRST TEXT OF THIS STATION, SIXTY-FOUR CHARACTERS IN SIXTEEN SEG";
        String second = "SECOND TEXT REPLACES THE FIRST ONE WHEN THE A/B FLAG IS TOGGLED.";
        for (int i = 0; i < 2; i++) {
            groups.rt(first, false);
        }
        decode();
        assertEquals(first, rtText());
        for (int i = 0; i < 2; i++) {
            groups.rt(second, true);
        }
        decode();
        assertEquals(second, rtText());
    }

    @Test
    public void afListOfMethodAIsCollected() {
        for (int i = 0; i < 3; i++) {
            groups.ps("JAZZ FM ", 30, 45, 60, 75);
        }
        decode();
        RDSData rds = RDSData.getInstance();
        List<Integer> af = new ArrayList<>();
        for (int i = 0; i < rds.RDSGetAFNum(); i++) {
            af.add(rds.RDSGetAF(i));
        }
        assertTrue(af.toString(), af.containsAll(java.util.Arrays.asList(45, 60, 75)));
        assertTrue(af.toString(), !af.contains(0xCD));
    }
}
