package com.solvatro.midware.radio_new;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.stubs.DabStandIn;
import com.solvatro.stubs.PacedSystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FM/AM on a DAB product (tuner type 1, show_dab with DAB_TUNER): the radio boots into DAB; when
 * an app powers DAB off through RadioManager, the tuner goes back to FM/AM, whose band changes,
 * tuning and seeks reach the tuner and the listeners. The clock is paced as in DabTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PacedSystemClock.class)
public class DabProductFmTest {
    private final RadioRig.Heard heard = new RadioRig.Heard();

    @After
    public void tearDown() throws Exception {
        Thread loop = Dab_user.mDab_user == null ? null : Dab_user.mDab_user.mThread;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t == loop || t instanceof Dab_function.MyThread) {
                PacedSystemClock.stop(t);
                t.join(2000);
            }
        }
        PacedSystemClock.pace(0);
        JniDabUtil.spiStopReceive();
        Public.DAB_TUNER = false;
        Dab_function.DabPowMode = null;
        Dab_function.mDab_function = null;
        Dab_user.mDab_user = null;
        Dab_mw_applilayer.mDab_mw_applilayer = null;
        TunerStar.mTunerStar = null;
        RadioRig.setStatic(Dab_driver.class, "mDab_driver", null);
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
        RadioRig.reset();
    }

    /** Lets the radio run (the main looper and the paced threads) until done holds, at most maxMs real time. */
    private boolean runUntil(long maxMs, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            long target = SystemClock.uptimeMillis() + 20;
            Thread.sleep(2);
            long now = SystemClock.uptimeMillis();
            if (now < target) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(target - now));
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return done.getAsBoolean();
    }

    @Test
    public void fmAndAmWorkOnceDabIsPoweredOff() throws Exception {
        DabStandIn.clear();
        DabStandIn.ensemble(225648, 0xE1, 0x1001, "Solvatro Mux");
        DabStandIn.signal(90100, 30);
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 1, SHARED_KEY.RADIO_AREA, 3, "show_dab", true,
                SHARED_KEY.DAB_TUNER, true);
        Public.DAB_TUNER = true;
        PacedSystemClock.pace(10);
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        RadioControl.getInstance().setPowerState(true); // as the MCU's power frame (0xAC) does
        // the product boots into DAB: the module powers up, the tuner's main channel on the DAB band
        assertTrue(runUntil(10000, () -> String.valueOf(heard.last("dabInfo")).matches("\\[\\d+, \\d+, \\d+, 1,.*")));

        manager.dabPowerState(false);
        // the module powers down and the radio goes back to FM/AM, the tuner on the FM band
        assertTrue(runUntil(10000, () -> DabStandIn.tunerFrequency() == 87500
                && TunerStar.getInstance().Tuner.WorkMode == TunerStar.TUNER_STARTUP_IDLE));
        manager.changeBandAm1();
        assertTrue(runUntil(3000, () -> "AM1".equals(heard.last("band")) && "522".equals(heard.last("freq"))));
        assertEquals(522, DabStandIn.tunerFrequency());
        manager.changeBandFm1();
        assertTrue(runUntil(3000, () -> "FM1".equals(heard.last("band")) && "87.50".equals(heard.last("freq"))));
        manager.tuneUp();
        assertTrue(runUntil(3000, () -> "87.55".equals(heard.last("freq"))));
        heard.forget("autoSearch");
        manager.seekUp();
        assertTrue(runUntil(5000, () -> "false".equals(heard.last("autoSearch")) && "90.10".equals(heard.last("freq"))));
        assertEquals(90100, DabStandIn.tunerFrequency());
    }
}
