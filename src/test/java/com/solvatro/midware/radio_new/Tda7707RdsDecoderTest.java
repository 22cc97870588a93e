package com.solvatro.midware.radio_new;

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
 * The TDA7707 RDS decoder (RDSData2) on made-up groups, as RDS2 hands the tuner's RDS buffer
 * over: three values per block, the block position in bits 0-1 of the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Tda7707RdsDecoderTest {
    private static final int PI = 0xC201;
    private static final TunerStar.eTuner_Channel MAIN = TunerStar.eTuner_Channel.eTuner_Channel_Main;

    @Before
    public void setUp() throws Exception {
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 1, SHARED_KEY.RADIO_AREA, 3);
        RadioRig.setStatic(RDSData2.class, "mRDSData2", null);
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
    }

    @After
    public void tearDown() throws Exception {
        RadioRig.setStatic(RDSData2.class, "mRDSData2", null);
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
    }

    private final RdsGroups groups = new RdsGroups(PI, 7);

    /** Hands the groups to the decoder, in batches of 8 (32 blocks). */
    private void decode() {
        RDSData2 rds = RDSData2.getInstance();
        while (!groups.pending.isEmpty()) {
            int n = Math.min(8, groups.pending.size());
            int[] buf = rds.RDSData.RDSData_Main.RawDataBuffer.BufferData;
            for (int g = 0; g < n; g++) {
                int[] blocks = groups.pending.remove(0);
                for (int b = 0; b < 4; b++) {
                    buf[(g * 4 + b) * 3] = b;
                    buf[(g * 4 + b) * 3 + 1] = blocks[b] >> 8;
                    buf[(g * 4 + b) * 3 + 2] = blocks[b] & 0xFF;
                }
            }
            rds.RDSData.RDSData_Main.RawDataBuffer.BlockCnt = n * 4;
            rds.RDSData_Decode(MAIN);
        }
    }

    private String rtText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            sb.append((char) RDSData2.getInstance().RDSData_GetRT(MAIN, i));
        }
        return sb.toString();
    }

    @Test
    public void psIsAssembledAndConfirmed() {
        for (int i = 0; i < 3; i++) {
            groups.ps("ROCK FM ", 30);
        }
        decode();
        assertEquals("ROCK FM ", RDSData2.getInstance().RDSData_GetPS(MAIN));
        assertEquals(PI, RDSData2.getInstance().RDSData_GetPI(MAIN));
        assertEquals(7, RDSData2.getInstance().RDSData_GetPTY(MAIN));
        assertEquals(1, RDSData2.getInstance().RDSData_FlagTP(MAIN));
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
        groups.rt(second.substring(0, 4) + first.substring(4), true);
        groups.group(PI, (2 << 12) | (1 << 4), (second.charAt(0) << 8) | second.charAt(1), (second.charAt(2) << 8) | second.charAt(3));
        decode();
        assertTrue(rtText().startsWith(second.substring(0, 4)));
        for (int i = 0; i < 2; i++) {
            groups.rt(second, true);
        }
        decode();
        assertEquals(second, rtText());
    }

    @Test
    public void afListOfMethodAIsCollected() {
        for (int i = 0; i < 3; i++) {
            groups.ps("ROCK FM ", 30, 45, 60, 75);
        }
        decode();
        RDSData2 rds = RDSData2.getInstance();
        List<Integer> af = new ArrayList<>();
        for (int i = 0; i < rds.RDSData_GetAFNum(MAIN); i++) {
            af.add(rds.RDSData_GetAF(MAIN, i));
        }
        // The code that follows the count is the station's own frequency; the others are its AFs.
        assertTrue(af.toString(), af.containsAll(java.util.Arrays.asList(45, 60, 75)));
        assertTrue(af.toString(), !af.contains(0xCD));
    }
}
