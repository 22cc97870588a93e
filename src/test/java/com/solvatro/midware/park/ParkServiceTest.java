package com.solvatro.midware.park;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.ServiceManager;

import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midwareproxy.binder.callback.IParkCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IParkInterface;
import com.solvatro.stubs.Deadline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The park service ("solvatro.park"): orbit angle reports (0xC3) to its client, commands (0x42) to the MCU. */
@RunWith(RobolectricTestRunner.class)
public class ParkServiceTest {

    @Test
    public void orbitAngleReachesTheClientAndParkCommandsReachTheMcu() throws Exception {
        McuDoor.startLink(RuntimeEnvironment.getApplication());
        ParkService.addServiceToServiceManager("solvatro.park");
        IParkInterface park = IParkInterface.Stub.asInterface(ServiceManager.getService("solvatro.park"));
        assertNotNull(park);
        final LinkedBlockingQueue<Integer> angles = new LinkedBlockingQueue<>();
        park.registerCallBack(new IParkCallBackInterface.Stub() {
            @Override
            public void onParkOrbitAngleChange(int angle) {
                angles.add(angle);
            }
        });

        McuDoor.feed(McuDoor.frame(0xC3), McuDoor.frame(0xC3, 45));
        assertEquals(Integer.valueOf(45), angles.poll(Deadline.MS, TimeUnit.MILLISECONDS));

        long mark = McuDoor.mark();
        park.sendPanoramicParkOn(true);
        assertArrayEquals(McuDoor.frame(0x42, 0x00, 0x01), McuDoor.awaitSent(mark, 0x42));
    }
}
