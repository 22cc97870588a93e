package com.solvatro.midware.radio;

import android.app.Application;

import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.radio7786.DigtalRadio7786;
import com.solvatro.midware.radio_new.DigtalRadio;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.radiointerface.RadioControl6686;
import com.solvatro.midware.radiointerface.RadioControl77077708;
import com.solvatro.midware.radiointerface.RadioControl7786;
import com.solvatro.midware.radiointerface.RadioControlNULL;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.stubs.Tef6686StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    private RadioManager start(int type, Object... more) throws Exception {
        RadioRig.reset();
        RadioRig.setStatic(DigtalRadio.class, "mDigtalRadio", null);
        RadioRig.setStatic(DigtalRadio7786.class, "mDigtalRadio7786", null);
        Object[] config = new Object[4 + more.length];
        config[0] = SHARED_KEY.MPURADIOTUNERTYPE;
        config[1] = type;
        config[2] = SHARED_KEY.RADIO_AREA;
        config[3] = 3;
        System.arraycopy(more, 0, config, 4, more.length);
        RadioRig.configure(config);
        RadioManager manager = RadioRig.startService();
        manager.setRadioInfoChangeListener(heard);
        return manager;
    }

    @Test
    public void type1StartsTheTda7707Radio() throws Exception {
        start(1);
        assertTrue(RadioControl.getInstance() instanceof RadioControl77077708);
        assertTrue(RadioRig.runMainUntil(() -> "FM1".equals(heard.last("band")) && "87.50".equals(heard.last("freq"))));
    }

    @Test
    public void type3StartsTheTda7786Radio() throws Exception {
        start(3);
        assertTrue(RadioControl.getInstance() instanceof RadioControl7786);
        assertTrue(RadioRig.runMainUntil(() -> "FM1".equals(heard.last("band")) && heard.last("presets") != null));
    }

    @Test
    public void type4IsPoweredOnAndOffByTheMcusPowerFrame() throws Exception {
        Tef6686StandIn.clear();
        RadioManager manager = start(4, SHARED_KEY.SALE_INSIDE, true);
        assertTrue(RadioControl.getInstance() instanceof RadioControl6686);
        // the MCU link and MiscService as RunService starts them; MiscService takes the 0xAC frames
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        MiscService.getMiscService(app);
        RadioRig.run6686(100); // nothing is to come before the MCU's power frame
        assertNull(heard.last("freq"));

        McuDoor.feed(McuDoor.frame(0xAC, 0x04)); // ACC on
        assertTrue(RadioRig.run6686Until(() -> "87.50".equals(heard.last("freq"))));

        McuDoor.feed(McuDoor.frame(0xAC, 0x02)); // asleep: the radio's loops stop
        assertTrue(RadioRig.run6686Until(() -> !RadioControl6686.isIs_ACC_ON()));
        manager.setCurrentFreq("90.10");
        RadioRig.run6686(300); // nothing is to come while asleep
        assertEquals("87.50", heard.last("freq"));
    }

    @Test
    public void otherTypesHaveNoRadio() throws Exception {
        start(7);
        assertTrue(RadioControl.getInstance() instanceof RadioControlNULL);
    }
}
