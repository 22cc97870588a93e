package com.solvatro.midware.radio_new;

import android.app.Application;

import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.stubs.Tda7708StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The radio of tuner type 2 (the TDA7708 through JniTuner, DigtalRadio): it boots the tuner,
 * tunes, seeks, changes band and recalls a preset through RadioManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Radio7708Test {
    private final RadioRig.Heard heard = new RadioRig.Heard();

    @After
    public void tearDown() throws Exception {
        TunerStar.mTunerStar = null;
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
        RadioRig.reset();
    }

    @Test
    public void tunesSeeksChangesBandAndRecallsPreset() throws Exception {
        Tda7708StandIn.clear();
        Tda7708StandIn.signal(90100, 30);
        RadioRig.reset();
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, 2, SHARED_KEY.RADIO_AREA, 3);
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        RadioControl.getInstance().setPowerState(true); // as the MCU's power frame (0xAC) does
        // the tuner is checked, booted without the boot file and put on the band's frequency
        assertTrue(RadioRig.runMainUntil(() -> Tda7708StandIn.tunerFrequency() == 87500));

        manager.tuneUp();
        assertTrue(RadioRig.runMainUntil(() -> "87.55".equals(heard.last("freq"))));
        assertEquals(87550, Tda7708StandIn.tunerFrequency());

        heard.forget("autoSearch");
        manager.seekUp();
        assertTrue(RadioRig.runMainUntil(() -> "false".equals(heard.last("autoSearch")) && "90.10".equals(heard.last("freq"))));
        assertEquals(90100, Tda7708StandIn.tunerFrequency());

        manager.changeBandAm1();
        assertTrue(RadioRig.runMainUntil(() -> "AM1".equals(heard.last("band")) && "522".equals(heard.last("freq"))));
        assertEquals(522, Tda7708StandIn.tunerFrequency());

        manager.changeBandFm1();
        assertTrue(RadioRig.runMainUntil(() -> "FM1".equals(heard.last("band"))));
        manager.playPresetFreq(2); // the third of FM1's presets (87.50, 90.10, 98.10, ...)
        assertTrue(RadioRig.runMainUntil(() -> "98.10".equals(heard.last("freq"))));
        assertEquals(98100, Tda7708StandIn.tunerFrequency());
    }
}
