package com.solvatro.midwareproxy.canbus.reportCanbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.provider.Settings;

import com.solvatro.canbus.CanbusMsgService;
import com.solvatro.stubs.CanbusAppsStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The canbus app (com.solvatro.canbus/.CanbusMsgService, played by its stand-in) hears the state the
 * report classes report, through MyCanbusInferface's bind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanbusAppReportsTest {

    @Test
    public void volumeReachesTheCanbusAppOnceItIsBound() {
        Application app = RuntimeEnvironment.getApplication();
        CanbusAppsStandIn apps = CanbusAppsStandIn.install();

        CurrentVolumeRepCanbus.getInstance().reportCanbusInfo(app, 12, true);
        ShadowLooper.idleMainLooper();
        CanbusMsgService.Call call = apps.canbus.calls.poll();
        assertNotNull(call);
        assertEquals("currentVolumeInfoChange", call.method);
        assertEquals(Arrays.asList(12, true), Arrays.asList(call.args));
        assertEquals(12, Settings.System.getInt(app.getContentResolver(), "REP_CAN_CUR_VOL", -1));
    }
}
