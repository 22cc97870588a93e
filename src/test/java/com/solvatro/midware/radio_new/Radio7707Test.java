package com.solvatro.midware.radio_new;

import android.app.Application;

import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.stubs.DabStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The FM radio of tuner type 1 (the TDA7707, DigtalRadio): it boots the tuner, tunes and seeks
 * through RadioManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Radio7707Test {
    private final RadioRig.Heard heard = new RadioRig.Heard();

    @After
    public void tearDown() throws Exception {
        TunerStar.mTunerStar = null;
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
        RadioRig.reset();
    }

    /** The seek reported its search and then its end, on freq. */
    private boolean seekEndedAt(String freq) {
        return heard.all("autoSearch").contains("true") && "false".equals(heard.last("autoSearch"))
                && freq.equals(heard.last("freq"));
    }

    @Test
    public void tunesSeeksAndChangesBand() throws Exception {
        DabStandIn.clear();
        DabStandIn.signal(90100, 30);
        DabStandIn.signal(101700, 25);
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 1, SHARED_KEY.RADIO_AREA, 3);
        Public.DAB_TUNER = false;
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        RadioControl.getInstance().setPowerState(true); // as the MCU's power frame (0xAC) does
        // the tuner is checked, booted and put on the band's frequency
        assertTrue(RadioRig.runMainUntil(() -> DabStandIn.tunerFrequency() == 87500));

        manager.tuneUp();
        assertTrue(RadioRig.runMainUntil(() -> "87.55".equals(heard.last("freq"))));
        assertEquals(87550, DabStandIn.tunerFrequency());
        manager.tuneDown();
        assertTrue(RadioRig.runMainUntil(() -> "87.50".equals(heard.last("freq"))));

        heard.forget("autoSearch");
        manager.seekUp();
        assertTrue(RadioRig.runMainUntil(() -> seekEndedAt("90.10")));
        assertEquals(90100, DabStandIn.tunerFrequency());
        // down from 90.10 the seek goes round past 87.50 to 108.00 and on to 101.70
        heard.forget("autoSearch");
        manager.seekDown();
        assertTrue(RadioRig.runMainUntil(() -> seekEndedAt("101.70")));
        assertEquals(101700, DabStandIn.tunerFrequency());

        manager.changeBandAm1();
        assertTrue(RadioRig.runMainUntil(() -> "AM1".equals(heard.last("band")) && "522".equals(heard.last("freq"))));
        assertEquals(522, DabStandIn.tunerFrequency());
    }
}
