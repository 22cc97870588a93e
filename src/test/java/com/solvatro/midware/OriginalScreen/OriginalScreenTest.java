package com.solvatro.midware.OriginalScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.Intent;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.stubs.Deadline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** With the original screen: its frames from the MCU become local actions, CAN frames go to its service. */
@RunWith(RobolectricTestRunner.class)
public class OriginalScreenTest {

    @After
    public void tearDown() {
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey(), false);
    }

    @Test
    public void homeKeyOfTheOriginalScreenGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey(), true);
        McuDoor.feed(McuDoor.frame(0xA7, 0x56, 0x07, 0x08));
        Intent started = null;
        long end = System.currentTimeMillis() + Deadline.MS;
        while (started == null && System.currentTimeMillis() < end) {
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void canFramesAreForwardedToTheOriginalScreenService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        final LinkedBlockingQueue<byte[]> forwarded = new LinkedBlockingQueue<>();
        ICanbusCarInfoService.Stub service = new ICanbusCarInfoService.Stub() {
            @Override
            public void canbusCarInfoChange(byte[] info) {
                forwarded.add(info);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(SolvatroComponentName.OriginalScareenService, service);
        OriginalScreenManger.getCanbusService().startMsgListener(app);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        McuDoor.feed(McuDoor.frame(0xA7, 0x01, 0x02));
        assertArrayEquals(new byte[]{0x01, 0x02}, forwarded.poll(Deadline.MS, TimeUnit.MILLISECONDS));
    }
}
