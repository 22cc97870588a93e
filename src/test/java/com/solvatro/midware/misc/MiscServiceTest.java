package com.solvatro.midware.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.stubs.Deadline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * MiscService as RunService makes it on MCU_INIT and registers it ("solvatro.misc"): keys 0x8D,
 * power 0xAC, device status 0x84 from the MCU; the binder through its client MiscOperation.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a head unit always has a task on top: the launcher
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.baseActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        launcher.topActivity = launcher.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(launcher));
        Settings.System.putString(app.getContentResolver(), ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME,
                "com.android.launcher3:;:com.android.launcher3.Launcher");
        McuDoor.startLink(app);
        MiscService.getMiscService(app);
        MiscService.addServiceToServiceManager("solvatro.misc", app);
    }

    /** The first broadcast with this action, waiting up to the deadline while the main looper runs. */
    private Intent awaitBroadcast(String action) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            for (Intent intent : new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Test
    public void binderDrivesBacklightAndVolumeThroughTheMcu() throws Exception {
        MiscOperation misc = MiscOperation.getMcuOperationInstant();
        long mark = McuDoor.mark();
        misc.turnOffBacklight();
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xAA, 0x01)));
        mark = McuDoor.mark();
        misc.setVolumeVal(12);
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xB0, 12)));
        mark = McuDoor.mark();
        misc.muteSource();
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xA6, 0x00)));
        mark = McuDoor.mark();
        misc.unmuteSource();
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xA9, 0x00)));
    }

    /** The backlight keys, after a track key that goes to the phone mirroring app by its name. */
    @Test
    public void backlightKeysTurnTheScreenOffAndOn() throws Exception {
        shadowOf(app).clearBroadcastIntents();
        McuDoor.feed(McuDoor.frame(0x8D, 0x00, 20));
        Intent blink = awaitBroadcast("com.solvatro.android.BLINK_KEY_ACTION");
        assertNotNull(blink);
        assertEquals("NEXT", blink.getStringExtra("key_value"));
        long mark = McuDoor.mark();
        McuDoor.feed(McuDoor.frame(0x8D, 0x00, 57));
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xAA, 0x01)));
        mark = McuDoor.mark();
        McuDoor.feed(McuDoor.frame(0x8D, 0x00, 133));
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xAA, 0x00)));
    }

    /**
     * Before the platform has told the top activity, a track key and the recent-tasks key are
     * handled and the backlight key after them still is.
     */
    @Test
    public void keysBeforeTheTopActivityIsToldAreHandled() throws Exception {
        Settings.System.putString(app.getContentResolver(), ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME, null);
        long mark = McuDoor.mark();
        McuDoor.feed(McuDoor.frame(0x8D, 0x00, 20), McuDoor.frame(0x8D, 0x00, 147), McuDoor.frame(0x8D, 0x00, 133));
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xAA, 0x00)));
    }

    @Test
    public void deviceStatusReportBroadcastsTheParkingState() throws Exception {
        shadowOf(app).clearBroadcastIntents();
        // [1] status bits (0x02 parking), [3] hour, [4] minute, [5][6] year, [7] month, [8] day, [9] second
        McuDoor.feed(McuDoor.frame(0x84, 0x00, 0x02, 0x00, 10, 20, 0x07, 0xE9, 5, 6, 30));
        Intent intent = awaitBroadcast("com.solvatro.intent.action.settingchanged");
        assertNotNull(intent);
        assertTrue(intent.getBooleanExtra("parkingState", false));
        assertTrue(MiscOperation.getMcuOperationInstant().getParkingState());
    }

    @Test
    public void accOffAndOnFromTheMcuPowerTheSystemOffAndOn() throws Exception {
        shadowOf(app).clearBroadcastIntents();
        McuDoor.feed(McuDoor.frame(0xAC, 0x00));
        assertNotNull(awaitBroadcast("com.device.poweroff"));
        shadowOf(app).clearBroadcastIntents();
        McuDoor.feed(McuDoor.frame(0xAC, 0x04));
        assertNotNull(awaitBroadcast("com.device.poweron"));
    }
}
