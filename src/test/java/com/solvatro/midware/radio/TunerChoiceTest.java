package com.solvatro.midware.radio;

import android.app.Application;

import com.solvatro.midware.radio7786.DigtalRadio7786;
import com.solvatro.midware.radio_new.DigtalRadio;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.radiointerface.RadioControl6686;
import com.solvatro.midware.radiointerface.RadioControl77077708;
import com.solvatro.midware.radiointerface.RadioControl7786;
import com.solvatro.midware.radiointerface.RadioControlNULL;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MPURADIOTUNERTYPE chooses the radio: 1/2 the TDA7707/7708 (DigtalRadio), 3 the TDA7786, 4 the
 * TEF6686, anything else none; the radios on the MPU start and report through RadioManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TunerChoiceTest {
    private final RadioRig.Heard heard = new RadioRig.Heard();

    @After
    public void tearDown() throws Exception {
        RadioRig.reset();
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
        RadioRig.setStatic(DigtalRadio7786.class, "mDigtalRadio7786", null);
    }

    private RadioManager start(int type) throws Exception {
        RadioRig.reset();
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
        RadioRig.setStatic(DigtalRadio7786.class, "mDigtalRadio7786", null);
        RadioRig.configure(SHARED_KEY.MPURADIOTUNERTYPE, type, SHARED_KEY.RADIO_AREA, 3);
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        return manager;
    }

    private void runMain(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void type1StartsTheTda7707Radio() throws Exception {
        start(1);
        assertTrue(RadioControl.getInstance() instanceof RadioControl77077708);
        runMain(100);
        assertEquals("FM1", heard.last("band"));
        assertEquals("87.50", heard.last("freq"));
    }

    @Test
    public void type3StartsTheTda7786Radio() throws Exception {
        start(3);
        assertTrue(RadioControl.getInstance() instanceof RadioControl7786);
        runMain(100);
        assertEquals("FM1", heard.last("band"));
        assertNotNull(heard.last("presets"));
    }

    @Test
    public void type4WaitsForPowerOn() throws Exception {
        start(4);
        assertTrue(RadioControl.getInstance() instanceof RadioControl6686);
        RadioRig.idleMain();
        assertNull(heard.last("freq"));
        RadioControl.getInstance().setPowerState(true);
        RadioRig.run6686(300);
        assertEquals("87.50", heard.last("freq"));
    }

    @Test
    public void otherTypesHaveNoRadio() throws Exception {
        start(7);
        assertTrue(RadioControl.getInstance() instanceof RadioControlNULL);
    }
}
