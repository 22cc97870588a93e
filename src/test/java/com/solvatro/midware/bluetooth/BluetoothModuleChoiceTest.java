package com.solvatro.midware.bluetooth;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import alletro.android.bt.servicemanager.UiServiceCommand;
import com.solvatro.stubs.ShadowKeepingServiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * BT_MODULE picks the service (BluetoothService), which is registered as solvatro.bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BluetoothModuleChoiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BluetoothRig.forget();
        BluetoothRig.restoreModule();
    }

    @Before
    public void setUp() {
        ShadowKeepingServiceManager.reset();  // binders an earlier test registered
    }

    private IBluetoothService choose(int module) {
        BluetoothRig.forget();
        BluetoothRig.module(module);
        return BluetoothService.getBluetoothService(context);
    }

    @Test
    public void ivtModules9_11_13NeedNoProgramOnDisk() {
        for (int module : new int[]{9, 11, 13}) {
            assertTrue("module " + module, choose(module) instanceof IVTBluetoothService);
        }
    }

    @Test
    public void otherModulesAreBuiltOnlyWithTheirProgramOnDisk() {
        // none of /system/bin/blueletd, bt_bohuida, blueletd_i159, gocsdk, sudsdk, blink,
        // blink_network, blink161, goc_rf210 is on the test host
        for (int module : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12}) {
            assertNull("module " + module, choose(module));
        }
    }

    @Test
    public void theBinderIsRegisteredOnlyWhenAServiceWasBuilt() throws Exception {
        BluetoothRig.forget();
        BluetoothRig.module(0);
        BluetoothService.addServiceToServiceManager("solvatro.bluetooth", context);
        assertNull(ServiceManager.getService("solvatro.bluetooth"));

        BluetoothRig.forget();
        BluetoothRig.module(11);
        BluetoothService.addServiceToServiceManager("solvatro.bluetooth", context);
        IBinder binder = ServiceManager.getService("solvatro.bluetooth");
        assertEquals(UiServiceCommand.class.getName(), binder.getInterfaceDescriptor());
        assertTrue(BluetoothService.getBluetoothService() instanceof IVTBluetoothService);
    }

    @Test
    public void gocModules0_4_6_8_10_12PlayOnChannel20AndTheOthersOn15() {
        List<Integer> channel20 = List.of(0, 4, 6, 8, 10, 12);
        for (int module = 0; module <= 13; module++) {
            BluetoothRig.module(module);
            assertEquals("module " + module, channel20.contains(module) ? 20 : 15, BluetoothService.getAudioChannel());
        }
    }
}
