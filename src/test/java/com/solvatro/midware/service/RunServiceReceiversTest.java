package com.solvatro.midware.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemProperties;

import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.upgrade.UpgradeFileUtil;
import com.solvatro.midwareproxy.binder.service.IServiceHeartBeat;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.stubs.ShadowKeepingServiceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * RunService's receivers after the boot, beyond the touch key (BootTest): the keyboard and CAN panel
 * keys (panel keys' broadcasts with their names), a mounted volume with an MCU update file, and the
 * heart-beat binder of onBind. The factory configuration has no DSP, so volume steps go to the MCU
 * (frame 0x0C, key 0xAF).
 */
@RunWith(RobolectricTestRunner.class)
public class RunServiceReceiversTest {
    @Rule
    public TemporaryFolder volume = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Whether the program has sent the MCU key request 0x0C with these bytes after the mark. */
    private static BooleanSupplier keyRequestSent(long mark, int... key) {
        byte[] expected = new byte[key.length];
        for (int i = 0; i < key.length; i++) {
            expected[i] = (byte) key[i];
        }
        return () -> {
            try {
                return McuDoor.sent(mark).stream().anyMatch(f -> f.length == key.length + 5 && f[3] == 0x0C
                        && Arrays.equals(Arrays.copyOfRange(f, 4, 4 + key.length), expected));
            } catch (Exception e) {
                return false;
            }
        };
    }

    /** The key names of the key broadcasts sent so far, in order. */
    private List<String> keyValues() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "com.solvatro.android.MCU_KEY_IND_ACTION"
                .equals(i.getAction())).map(i -> i.getStringExtra("key_value")).collect(Collectors.toList());
    }

    private void send(String action, Object... extras) {
        Intent intent = new Intent(action);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            }
        }
        app.sendBroadcast(intent);
    }

    @Test
    public void keysMountedVolumesAndTheHeartBeatReachTheirJobs() throws Exception {
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey(), false);
        RunService runService = HeadUnit.start();
        HeadUnit.agree();
        assertTrue("registered: " + ShadowKeepingServiceManager.names(), HeadUnit.runUntil(
                () -> ShadowKeepingServiceManager.names().contains("solvatro.sourceswitch")));
        // RunService takes keys once the MCU has told ACC on and a source is up (isSkipTouchKey)
        assertTrue(HeadUnit.runUntil(() -> MiscService.getMiscService(app).mPowerOffService.getACCONStatus()
                && !Util.getStopAllFuncFlag(app)
                && MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID() != MEDIA_SOURCE_ID.AVOFF));

        // heart beat: the binder of onBind echoes the number
        assertEquals(42, IServiceHeartBeat.Stub.asInterface(runService.onBind(new Intent())).getBeatNum(42));

        // keyboard key 134 held: volume up at once and repeated, until it is released
        long mark = McuDoor.mark();
        send("com.solvatro.action.Keyboard_KEY", "keyCode", 134, "isDown", true);
        assertTrue(HeadUnit.runUntil(keyRequestSent(mark, 0xAF, 0x00)));
        mark = McuDoor.mark();
        assertTrue(HeadUnit.runUntil(keyRequestSent(mark, 0xAF, 0x00)));
        send("com.solvatro.action.Keyboard_KEY", "keyCode", 134, "isDown", false);
        shadowOf(Looper.getMainLooper()).idle();
        // what was already on its way to the MCU goes out (ahead of a version request sent after the
        // release); nothing follows
        mark = McuDoor.mark();
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getVersion();
        assertNotNull(McuDoor.awaitSent(mark, 0x17));
        mark = McuDoor.mark();
        assertFalse(HeadUnit.runUntil(keyRequestSent(mark, 0xAF, 0x00), 500));

        // CAN panel keys 147 (recent tasks) and 33 (a digit, on music) go to the apps by their names,
        // and the key after them is still handled
        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC, SEAT_TYPE.front_seat, null);
        assertTrue(HeadUnit.runUntil(() -> SourceSwitchService.getSourceSwitchService()
                .getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.MUSIC));
        shadowOf(app).clearBroadcastIntents();
        send("solvatro_can_keypress", "value", 147);
        send("solvatro_can_keypress", "value", 33);
        assertTrue(HeadUnit.runUntil(() -> keyValues().equals(Arrays.asList("RECENT_TASKS", "NUM1"))));

        // CAN panel key 8 (volume down) through PanelButtonsKey
        mark = McuDoor.mark();
        send("solvatro_can_keypress", "value", 8);
        assertTrue(HeadUnit.runUntil(keyRequestSent(mark, 0xAF, 0x01)));

        // CAN panel key 48 (right) goes to the apps by its name
        shadowOf(app).clearBroadcastIntents();
        send("solvatro_can_keypress", "value", 48);
        assertTrue(HeadUnit.runUntil(() -> keyValues().contains("RIGHT")));

        // a mounted USB volume with an MCU update file starts the upgrade with that file
        SystemProperties.set("sys.boot_completed", "1");
        assertTrue(new File(volume.getRoot(), "mcu.img").createNewFile());
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume.getRoot())));
        Intent[] upgrade = new Intent[1];
        assertTrue(HeadUnit.runUntil(() -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null
                        && "com.solvatro.upgrade.MainActivity".equals(started.getComponent().getClassName())) {
                    upgrade[0] = started;
                }
            }
            return upgrade[0] != null;
        }));
        assertTrue(upgrade[0].getBooleanExtra("UPDATE", false));
        assertArrayEquals(new String[]{"mcu.img"}, upgrade[0].getStringArrayExtra("UPDATE_FILES"));
    }

    /** A mounted volume with the touch-learn file, on an original-screen unit, opens the touch learning. */
    @Test
    public void aTouchLearnFileOnAnOriginalScreenUnitOpensTheTouchLearning() throws Exception {
        HeadUnit.start();
        HeadUnit.agree();
        assertTrue(HeadUnit.runUntil(() -> ShadowKeepingServiceManager.names().contains("solvatro.sourceswitch")));
        String originalScreen = BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey();
        boolean saved = DefaultSharedUtil.getBool(originalScreen);
        DefaultSharedUtil.setBool(originalScreen, true);
        try {
            SystemProperties.set("sys.boot_completed", "1");
            Files.write(new File(volume.getRoot(), UpgradeFileUtil.TS_LEARN).toPath(),
                    UpgradeFileUtil.TS_LEARN_CHECK.getBytes(StandardCharsets.US_ASCII));
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume.getRoot())));
            assertTrue(HeadUnit.runUntil(() -> {
                Intent started;
                while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                    if (started.getComponent() != null && started.getComponent().getClassName()
                            .equals("com.android.settings.solvatro.OriginalSetting.BodaOriginalTouchLearning")) {
                        return true;
                    }
                }
                return false;
            }));
        } finally {
            DefaultSharedUtil.setBool(originalScreen, saved);
        }
    }
}
