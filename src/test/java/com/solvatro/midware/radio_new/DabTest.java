package com.solvatro.midware.radio_new;

import android.app.Application;

import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.stubs.DabStandIn;
import com.solvatro.stubs.Deadline;
import com.solvatro.stubs.PacedSystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The DAB radio of tuner type 1 (show_dab with DAB_TUNER): the TDA7707 boots, the DAB module
 * powers up, a scan learns the ensemble on the air and tunes its first service, and
 * next/previous/select change the service, all through RadioManager. The DAB driver counts time
 * by SystemClock.sleep on its own threads, so the clock is paced for this test (PacedSystemClock).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PacedSystemClock.class)
public class DabTest {
    private static final int PACE = 10;
    private static final int EID = 0x1001;
    private static final int LISTEN = Dab_function.demWorkModeDef.DAB_WM_LISTEN.ordinal();

    private final RadioRig.Heard heard = new RadioRig.Heard();

    @After
    public void tearDown() throws Exception {
        Thread loop = Dab_user.mDab_user == null ? null : Dab_user.mDab_user.mThread;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t == loop || t instanceof Dab_function.MyThread) {
                PacedSystemClock.stop(t);
                t.join(Deadline.MS);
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

    /** Lets the radio run (the main looper and the paced threads) until done holds, up to Deadline.MS of real time. */
    private boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + Deadline.MS;
        while (System.currentTimeMillis() < end) {
            PacedSystemClock.step(2);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return done.getAsBoolean();
    }

    /** The DAB state last reported: [quality, frequency, service, power, -, work mode, EID, ECC]. */
    private int info(int index) {
        String last = heard.last("dabInfo");
        if (last == null) {
            return -1;
        }
        return Integer.parseInt(last.replaceAll("[\\[\\] ]", "").split(",")[index]);
    }

    private boolean listeningTo(int sid) {
        return DabStandIn.selectedService() == sid && info(5) == LISTEN;
    }

    /** The tuner is back on the FM band and its restart is over. */
    private boolean fmHasTheTuner() {
        return DabStandIn.tunerFrequency() == 87500
                && TunerStar.getInstance().Tuner.WorkMode == TunerStar.TUNER_STARTUP_IDLE;
    }

    /**
     * Since the mark in the log of the DAB driver's power machine, the module powered up, the
     * tuner was reset to DAB (which sets the DAB work mode anew) and the power machine went on.
     */
    private static boolean dabHasTheTunerSince(int mark) {
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("DAB_PowMode_Proc");
        boolean reset = false;
        for (ShadowLog.LogItem item : log.subList(Math.min(mark, log.size()), log.size())) {
            reset |= item.msg.equals("==resetRadio()|DAB_TUNER==true");
            if (reset && item.msg.equals("==DAB_PM_ON==")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the radio of a DAB product (tuner type 1 with show_dab and DAB_TUNER) on the paced
     * clock, on what the test put on the air, and powers it as the MCU's power frame (0xAC) does.
     */
    private RadioManager startDabProduct() throws Exception {
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 1, SHARED_KEY.RADIO_AREA, 3, "show_dab", true,
                SHARED_KEY.DAB_TUNER, true);
        Public.DAB_TUNER = true;
        PacedSystemClock.pace(PACE);
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        RadioControl.getInstance().setPowerState(true);
        return manager;
    }

    @Test
    public void scanLearnsTheEnsembleAndServicesAreChanged() throws Exception {
        DabStandIn.clear();
        DabStandIn.ensemble(225648, 0xE1, EID, "Solvatro Mux");
        DabStandIn.service(EID, 0x5001, 128, "Radio One");
        DabStandIn.service(EID, 0x5002, 96, "Radio Two");
        DabStandIn.service(EID, 0x5003, 64, "Radio Three");
        RadioManager manager = startDabProduct();

        // the tuner boots, the module powers up (version, notifications, DLS, landscape); a command
        // the module seems not to answer within 4 s (of the paced clock) is sent again
        assertTrue(runUntil(() -> info(3) == 1));

        // the scan tries each channel on the tuner, learns the one ensemble and tunes its first service
        manager.dabScan();
        assertTrue(runUntil(() -> listeningTo(0x5001)));
        assertEquals(225648, DabStandIn.tunedFrequency());
        assertEquals(225648, DabStandIn.tunerFrequency());
        assertEquals("Solvatro Mux    ,Radio One       ,Radio Two       ,Radio Three     ",
                heard.last("dabLabels"));
        assertEquals(EID, info(6));
        assertEquals(0xE1, info(7));
        assertEquals(0, info(2));
        assertEquals("128", heard.last("dabKbit"));

        manager.dabNext();
        assertTrue(runUntil(() -> listeningTo(0x5002)));
        assertEquals(1, info(2));
        assertEquals("96", heard.last("dabKbit"));

        manager.dabPre();
        assertTrue(runUntil(() -> listeningTo(0x5001)));
        manager.dabPre();
        assertTrue(runUntil(() -> listeningTo(0x5003)));
        assertEquals(2, info(2));

        manager.dabSelService(1);
        assertTrue(runUntil(() -> listeningTo(0x5002)));
        assertEquals(1, info(2));

        // the text the service sends reaches the listeners
        DabStandIn.dls("Radio Two - live");
        assertTrue(runUntil(() -> heard.last("dabDls") != null));
        assertEquals("Radio Two - live", heard.last("dabDls"));

        // DAB off and on again, any number of times: FM/AM have the tuner between, the module
        // powers up again (its edge reports, then resets the tuner to DAB), tunes the service
        // kept in memory, and FM comes back
        manager.dabPowerState(false);
        assertTrue(runUntil(this::fmHasTheTuner));
        int mark = ShadowLog.getLogsForTag("DAB_PowMode_Proc").size();
        manager.dabPowerState(true);
        assertTrue(runUntil(() -> info(3) == 1 && dabHasTheTunerSince(mark) && listeningTo(0x5002)));
        manager.dabNext();
        assertTrue(runUntil(() -> listeningTo(0x5003)));
        manager.dabPowerState(false);
        assertTrue(runUntil(this::fmHasTheTuner));
        manager.tuneUp();
        assertTrue(runUntil(() -> "87.55".equals(heard.last("freq"))));
    }

    /** The driver changes its state array right after reporting it: listeners get it as reported. */
    @Test
    public void theDabStateGoesToListenersAsReported() throws Exception {
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 1);
        RadioRig.startService().setRadioInfoChangeListener(heard);
        int[] state = {6, 225648, 0, 1, 0, 3, EID, 0xE1, 0, 0};
        RadioService.getRadioService(RuntimeEnvironment.getApplication()).reportRadioInfo(23, state);
        state[5] = LISTEN;
        assertTrue(RadioRig.runMainUntil(() -> heard.last("dabInfo") != null));
        assertEquals(3, info(5));
    }

    /**
     * FM/AM on a DAB product: the radio boots into DAB; when an app powers DAB off through
     * RadioManager, the tuner goes back to FM/AM, whose band changes, tuning and seeks reach the
     * tuner and the listeners.
     */
    @Test
    public void fmAndAmWorkOnceDabIsPoweredOff() throws Exception {
        DabStandIn.clear();
        DabStandIn.ensemble(225648, 0xE1, EID, "Solvatro Mux");
        DabStandIn.signal(90100, 30);
        RadioManager manager = startDabProduct();
        // the product boots into DAB: the module powers up, the tuner's main channel on the DAB band
        assertTrue(runUntil(() -> String.valueOf(heard.last("dabInfo")).matches("\\[\\d+, \\d+, \\d+, 1,.*")));

        manager.dabPowerState(false);
        // the module powers down and the radio goes back to FM/AM, the tuner on the FM band
        assertTrue(runUntil(this::fmHasTheTuner));
        manager.changeBandAm1();
        assertTrue(runUntil(() -> "AM1".equals(heard.last("band")) && "522".equals(heard.last("freq"))));
        assertEquals(522, DabStandIn.tunerFrequency());
        manager.changeBandFm1();
        assertTrue(runUntil(() -> "FM1".equals(heard.last("band")) && "87.50".equals(heard.last("freq"))));
        manager.tuneUp();
        assertTrue(runUntil(() -> "87.55".equals(heard.last("freq"))));
        heard.forget("autoSearch");
        manager.seekUp();
        assertTrue(runUntil(() -> "false".equals(heard.last("autoSearch")) && "90.10".equals(heard.last("freq"))));
        assertEquals(90100, DabStandIn.tunerFrequency());
    }
}
