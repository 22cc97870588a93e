package com.solvatro.midwareproxy.bluetooth;

import com.solvatro.midware.bluetooth.BluetoothTestAccess;
import com.solvatro.stubs.ShadowKeepingServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The in-process client of solvatro.bluetooth that other parts of the program call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BluetoothServiceManagerTest {
    private BluetoothTestAccess bt;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(BluetoothServiceManager.class, "mBluetoothServiceManager", null);
        ReflectionHelpers.setStaticField(BluetoothServiceManager.class, "mBluetoothService", null);
        ShadowKeepingServiceManager.reset();  // binders an earlier test registered
        bt = new BluetoothTestAccess();
    }

    @After
    public void tearDown() throws Exception {
        bt.stop();
    }

    @Test
    public void answersDefaultsUntilTheServiceIsThereThenReachesIt() throws Exception {
        BluetoothServiceManager manager = BluetoothServiceManager.getBluetoothManager();
        assertFalse(manager.isServiceConnected());
        assertEquals(0, manager.getHfpCallState());

        bt.startGocConnected();
        assertTrue(manager.isServiceConnected());
        assertEquals(bt.phone(), manager.getHfpConnectedDeviceAddress());
        assertEquals(140, manager.getHfpCurrentState(bt.phone()));
    }

    @Test
    public void theLegacyProxyAnswersItsFallbacksWhileTheServiceIsNotThere() {
        bluetoothManager legacy = bluetoothManager.getBluetoothManager();
        assertFalse(legacy.isEnabled());
        assertNull(legacy.getVersion());
        assertEquals(-1, legacy.getPairedDeviceNums());
        assertFalse(legacy.callOut("10086"));
    }

    @Test
    public void callStateReachesTheCallerAndItsListeners() throws Exception {
        bt.startGocConnected();
        BluetoothServiceManager manager = BluetoothServiceManager.getBluetoothManager();
        manager.addHfpCallbackListener((BluetoothHfpCallbackListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BluetoothHfpCallbackListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onHfpCallStateChanged")) {
                        heard.add(args[1] + "->" + args[2]);
                    }
                    return null;
                }));

        bt.feed("incoming 13800138000");
        bt.until(() -> heard.contains("140->165"));
        assertEquals(165, manager.getHfpCallState());
        assertTrue(heard.contains("140->165"));

        manager.reqHfpTerminateOngoingCall(manager.getHfpConnectedDeviceAddress());
        bt.until(() -> heard.contains("165->140"));
        assertEquals(140, manager.getHfpCallState());
        assertTrue(heard.contains("165->140"));
    }
}
