package com.solvatro.midware.canbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.solvatro.canbus.CanbusMsgService;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.upgrade.UpgradeControler;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.stubs.CanbusAppsStandIn;
import com.solvatro.stubs.Deadline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The canbus listeners as CanbusManager starts them, with the test playing the MCU (frames A7/A8
 * through the MCU stand-in) and the canbus apps played by their stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanbusJobsTest {
    private Application app;
    private CanbusAppsStandIn apps;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        apps = CanbusAppsStandIn.install();
        McuDoor.startLink(app);
    }

    @After
    public void tearDown() {
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey(), 0);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), 0);
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY.getKey(), null);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.RIGHT_CARMERA.getKey(), 0);
        UpgradeControler.currentType = 0;
        UpgradeControler.switchTocanUpdate = false;
    }

    private void start(boolean newApp, String supplier, CanTypeMsg.CAN_TYPE_ID canType) {
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY.getKey(), supplier);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), canType.ordinal());
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_CAMERA.getKey(), 0);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey(), newApp ? 1 : 0);
        CanbusManager.getCanbusManager().startMsgListener(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitTrue(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The key broadcasts sent so far. */
    private int keyBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("solvatro_can_keypress".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    private Intent awaitKeyBroadcast() throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        do {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (Intent intent : sent) {
                if ("solvatro_can_keypress".equals(intent.getAction())) {
                    return intent;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Test
    public void a7GoesToTheCarInfoAirAndRadarAppsAndA8ToTheUpgrade() throws Exception {
        start(false, CanTypeMsg.SIMPLE, CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE);
        McuDoor.feed(McuDoor.frame(0xA7, 0x2E, 0x01, 0x02));
        byte[] payload = {0x2E, 0x01, 0x02};
        assertArrayEquals(payload, apps.air.frames.poll(Deadline.MS, TimeUnit.MILLISECONDS));
        assertArrayEquals(payload, apps.radar.frames.poll(Deadline.MS, TimeUnit.MILLISECONDS));
        assertArrayEquals(payload, apps.carInfo.frames.poll(Deadline.MS, TimeUnit.MILLISECONDS));

        // a simple box's update answer "ready" while its update runs
        UpgradeControler.currentType = 2;
        McuDoor.feed(McuDoor.frame(0xA8, 0x01, 0xE1, 0x00));
        awaitTrue(() -> UpgradeControler.switchTocanUpdate);
    }

    @Test
    public void withTheNewCanbusAppA7GoesToIt() throws Exception {
        start(true, CanTypeMsg.SIMPLE, CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE);
        McuDoor.feed(McuDoor.frame(0xA7, 0x2E, 0x05));
        CanbusMsgService.Call call = apps.canbus.calls.poll(Deadline.MS, TimeUnit.MILLISECONDS);
        assertNotNull(call);
        assertEquals("canbusInfoChange", call.method);
        assertArrayEquals(new byte[]{0x2E, 0x05}, (byte[]) call.args[0]);
        assertArrayEquals(new byte[]{0x2E, 0x05}, apps.radar.frames.poll(Deadline.MS, TimeUnit.MILLISECONDS));
    }

    @Test
    public void canBoxVersionIsParsedForTheCarTypeAndKeptInSettings() throws Exception {
        start(false, CanTypeMsg.SIMPLE, CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE);
        McuDoor.feed(McuDoor.frame(0xA7, 0x04, 0, 0, 0x17, 0x05, 0x23, 0, 1, 0, 12));
        awaitTrue(() -> "PSA-V1012-170523".equals(
                Settings.System.getString(app.getContentResolver(), "can_system_version")));

        // a frame that carries no version for this car type
        McuDoor.feed(McuDoor.frame(0xA7, 0x2E, 0x01));
        awaitTrue(() -> "---".equals(Settings.System.getString(app.getContentResolver(), "can_system_version")));
    }

    @Test
    public void carKeyFrameBecomesTheKeyBroadcastOfItsCarType() throws Exception {
        start(false, CanTypeMsg.HIWORLD, CanTypeMsg.CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD);
        // key 0x38 pressed: next
        McuDoor.feed(McuDoor.frame(0xA7, 0x55, 0x21, 0x38, 0x01));
        Intent key = awaitKeyBroadcast();
        assertNotNull(key);
        assertEquals(20, key.getIntExtra("value", -1));
    }

    @Test
    public void keyValuesDoTheirActionThroughTheMcu() throws Exception {
        // MiscService as RunService makes it on MCU_INIT, on a head unit with the launcher on top
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.baseActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        launcher.topActivity = launcher.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(launcher));
        MiscService.getMiscService(app);

        // RunService's receiver of solvatro_can_keypress hands the value to PanelButtonsKey
        long mark = McuDoor.mark();
        PanelButtonsKey.getInstance(app).sendEmptyMessage(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(McuDoor.frame(0x0C, 0xAF, 0x01), McuDoor.awaitSent(mark, 0x0C));

        mark = McuDoor.mark();
        PanelButtonsKey.getInstance(app).sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(McuDoor.frame(0x0C, 0xA6, 0x00), McuDoor.awaitSent(mark, 0x0C));

        // a mirroring key before the top activity is told (no KEY_CURRENT_TOP_PACKAGENAME) mutes
        mark = McuDoor.mark();
        PanelButtonsKey.getInstance(app).sendEmptyMessage(187);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(McuDoor.frame(0x0C, 0xA6, 0x00), McuDoor.awaitSent(mark, 0x0C));
    }

    @Test
    public void keyFramesAreReadPerCarType() throws Exception {
        // the same frame means nothing to a Skoda box (the frame is decoded before it goes on to
        // the car-info app)
        start(false, CanTypeMsg.SIMPLE, CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE);
        McuDoor.feed(McuDoor.frame(0xA7, 0x55, 0x21, 0x38, 0x01));
        assertArrayEquals(new byte[]{0x55, 0x21, 0x38, 0x01}, apps.carInfo.frames.poll(Deadline.MS, TimeUnit.MILLISECONDS));
        assertEquals(0, keyBroadcasts());

        // the Qizhi screen reports a key on its release (55 02 KEY 01, then 55 02 KEY 00)
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(),
                CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal());
        McuDoor.feed(McuDoor.frame(0xA7, 0x55, 0x02, 0x03, 0x01));
        assertArrayEquals(new byte[]{0x55, 0x02, 0x03, 0x01}, apps.carInfo.frames.poll(Deadline.MS, TimeUnit.MILLISECONDS));
        assertEquals(0, keyBroadcasts());
        McuDoor.feed(McuDoor.frame(0xA7, 0x55, 0x02, 0x03, 0x00));
        Intent key = awaitKeyBroadcast();
        assertNotNull(key);
        assertEquals(21, key.getIntExtra("value", -1));
    }

    @Test
    public void fordRaiseDiscKeyFrameBecomesTheDiscKey() throws Exception {
        start(false, CanTypeMsg.RAISE, CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE);
        // 55 7E 02: the disc key of the Ford raise box
        McuDoor.feed(McuDoor.frame(0xA7, 0x55, 0x7E, 0x02));
        Intent key = awaitKeyBroadcast();
        assertNotNull(key);
        assertEquals(130, key.getIntExtra("value", -1));
    }

    @Test
    public void hondaRaiseCameraKeyOpensTheClosedCamera() throws Exception {
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(),
                CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal());
        // the right camera shows on the aux screen; it is closed
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.RIGHT_CARMERA.getKey(), 1);
        ReflectionHelpers.setStaticField(CanbusCarInfoPanelListener.class, "rightViewSwitch", false);
        // one listener takes the panel's camera key frame (55 20 29), as its handler hands it on
        CanbusCarInfoPanelListener listener = new CanbusCarInfoPanelListener(app);
        ReflectionHelpers.setField(listener, "mCanbusInfoByteArray", new byte[]{0x55, 0x20, 0x29, 0x01});
        ReflectionHelpers.callInstanceMethod(listener, "canbusAirStatusChanged");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SolvatroComponentName.AuxMainActivity, started.getComponent());
    }

    @Test
    public void nissanRaisePhoneKeyFrameBecomesThePhoneKey() throws Exception {
        start(false, CanTypeMsg.RAISE, CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE);
        // 55 50 01: the answer key of the Nissan raise box
        McuDoor.feed(McuDoor.frame(0xA7, 0x55, 0x50, 0x01));
        Intent key = awaitKeyBroadcast();
        assertNotNull(key);
        assertEquals(14, key.getIntExtra("value", -1));
    }
}
