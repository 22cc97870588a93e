package com.solvatro.midware.bluetooth;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs on an IVT module (BT_MODULE 9): IVTBluetoothService and the bt_ivt stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IvtBluetoothServiceTest extends BluetoothJobsTest {
    @Override
    BluetoothRig start(BluetoothRig rig) throws Exception {
        return rig.startIvt(9);
    }
}
