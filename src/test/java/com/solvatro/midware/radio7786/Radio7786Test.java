package com.solvatro.midware.radio7786;

import android.app.Application;
import android.os.Looper;

import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.stubs.Deadline;
import com.solvatro.stubs.Tda7786StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tuner type 3: DigtalRadio7786 boots the TDA7786 (its stand-in holding the test's stations),
 * then tunes, seeks, changes band, recalls a preset and shows the station's PS through
 * RadioManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Radio7786Test {
    private final RadioRig.Heard heard = new RadioRig.Heard();

    @After
    public void tearDown() throws Exception {
        RadioRig.reset();
        RadioRig.setStatic(DigtalRadio7786.class, "mDigtalRadio7786", null);
        RadioRig.setStatic(Tuner_Elite.class, "mTuner_Elite", null);
        RadioRig.setStatic(RDS.class, "mRDS", null);
        RadioRig.setStatic(RDSData.class, "mRDSData", null);
    }

    /**
     * Runs the main looper in step with real time (the RDS blocks arrive at their real rate) until
     * done holds, at most ms of real time (Deadline.MS where something is to come).
     */
    private static boolean runUntil(long ms, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return done.getAsBoolean();
    }

    @Test
    public void tunesSeeksChangesBandRecallsAPresetAndShowsThePs() throws Exception {
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 3, SHARED_KEY.RADIO_AREA, 8, SHARED_KEY.FM_DX, 20);
        Tda7786StandIn.clear();
        Tda7786StandIn.station(9330, 50);
        String ps = "RADIO 1A";
        for (int seg = 0; seg < 4; seg++) {
            Tda7786StandIn.group(9330, 0xC202, (1 << 10) | (9 << 5) | seg, 0xE0CD,
                    (ps.charAt(seg * 2) << 8) | ps.charAt(seg * 2 + 1));
        }
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        manager.setRDSInfoChangeListener(heard);
        RadioControl.getInstance().setPowerState(true); // as the MCU's power frame (0xAC) does
        assertTrue(runUntil(Deadline.MS, () -> "87.50".equals(heard.last("freq")) && Tda7786StandIn.tunedFrequency() == 8750));

        manager.tuneUp();
        assertTrue(runUntil(Deadline.MS, () -> "87.55".equals(heard.last("freq"))));
        manager.seekUp();
        assertTrue(runUntil(Deadline.MS, () -> "93.30".equals(heard.last("freq")) && Tda7786StandIn.tunedFrequency() == 9330));
        runUntil(300, () -> false);
        assertEquals("93.30", heard.last("freq")); // the seek stopped there

        manager.enableRDSSwitch(true);
        assertTrue(runUntil(Deadline.MS, () -> "RADIO 1A".equals(heard.last("ps"))));
        assertEquals("RADIO 1A", manager.getCurPSInfo());

        manager.changeBandAm1();
        assertTrue(runUntil(Deadline.MS, () -> "AM1".equals(heard.last("band")) && "522".equals(heard.last("freq"))));
        assertEquals(522, Tda7786StandIn.tunedFrequency());
        manager.playPresetFreq(1);
        assertTrue(runUntil(Deadline.MS, () -> "603".equals(heard.last("freq"))));
        assertEquals(603, Tda7786StandIn.tunedFrequency());
    }
}
