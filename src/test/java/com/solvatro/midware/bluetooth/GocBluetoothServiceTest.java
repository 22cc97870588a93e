package com.solvatro.midware.bluetooth;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs on a GOC module (BT_MODULE 6): GOCBluetoothService and the com.goodocom.gocsdk stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GocBluetoothServiceTest extends BluetoothJobsTest {
    @Override
    BluetoothRig start(BluetoothRig rig) throws Exception {
        return rig.startGoc(6);
    }
}
