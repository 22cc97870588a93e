package com.solvatro.midware.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DefaultSharedUtil;
import android.app.TsXmlUtil;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.stubs.ShadowKeepingServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The boot chain from CarServer to every service, with the stand-in MCU answering the handshake. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
    private static final List<String> SERVICES = Arrays.asList("solvatro.upgrade", "solvatro.setting",
            "solvatro.dsp", "solvatro.mpegplayer", "solvatro.video", "solvatro.misc", "solvatro.park",
            "solvatro.atv", "solvatro.dtv", "solvatro.bluetooth", "solvatro.ipod", "solvatro.sourceswitch");

    private static void boot() {
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey(), true);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey(), 9);
        SystemProperties.set("persist.bhd.support.carplay", "1");
        HeadUnit.start();
        HeadUnit.agree();
        assertTrue("registered: " + ShadowKeepingServiceManager.names(), HeadUnit.runUntil(
                () -> ShadowKeepingServiceManager.names().containsAll(SERVICES)));
    }

    @Test
    public void everyServiceIsRegisteredUnderItsClientsNameAndAClientReachesIt() {
        boot();
        SettingManager settings = SettingManager.getInstance();
        settings.setSharedInt("boot test", 7);
        assertEquals(7, DefaultSharedUtil.getInt("boot test"));
        assertEquals(7, settings.getSharedInt("boot test"));
    }

    @Test
    public void theOriginalScreenPathRegistersTheRadioAndItsOtherServices() throws Exception {
        // a configuration file as the README writes it (keys with spaces)
        File config = File.createTempFile("boot_config", ".properties");
        config.deleteOnExit();
        Files.write(config.toPath(), "bt module=9\noriginalscreen=true\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty(DefaultSharedUtil.CONFIG_PROPERTY, config.getPath());
        ReflectionHelpers.setStaticField(DefaultSharedUtil.class, "sValues", null);
        List<String> services = Arrays.asList("solvatro.setting", "solvatro.video", "solvatro.misc",
                "solvatro.sourceswitch", "solvatro.radio", "solvatro.atv", "solvatro.park", "solvatro.dtv",
                "solvatro.upgrade", "solvatro.bluetooth");
        HeadUnit.start();
        HeadUnit.agree();
        assertTrue("registered: " + ShadowKeepingServiceManager.names(), HeadUnit.runUntil(
                () -> ShadowKeepingServiceManager.names().containsAll(services)));
    }

    @Test
    public void aTouchKeyRunsItsKeyAction() throws Exception {
        boot();
        // touch key 1001 is mapped to key 1 (power), which asks the MCU with the 0xA1 key request
        TsXmlUtil.setStr("short1001", "1");
        long mark = McuDoor.mark();
        for (boolean down : new boolean[]{true, false}) {
            Intent key = new Intent("com.solvatro.action.TOUCH_KEY");
            key.putExtra("keyCode", 1001);
            key.putExtra("isDown", down);
            RuntimeEnvironment.getApplication().sendBroadcast(key);
            HeadUnit.run(50); // a short press: held 50 ms (a long press is 500)
        }
        assertTrue(HeadUnit.runUntil(() -> {
            try {
                return McuDoor.sent(mark).stream().anyMatch(f -> f.length > 4 && (f[3] & 0xFF) == 0x0C
                        && (f[4] & 0xFF) == 0xA1);
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /**
     * A play touch key before the platform has told the top activity goes to the apps by its
     * name (the phone mirroring app is not known to be on top).
     */
    @Test
    public void aPlayTouchKeyBeforeTheTopActivityIsToldGoesToTheApps() {
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey(), 9);
        HeadUnit.start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME, null);
        HeadUnit.agree();
        // RunService takes keys once the MCU has told ACC on and a source is up (isSkipTouchKey)
        assertTrue(HeadUnit.runUntil(() -> ShadowKeepingServiceManager.names().contains("solvatro.sourceswitch")
                && MiscService.getMiscService(RuntimeEnvironment.getApplication()).mPowerOffService.getACCONStatus()
                && MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID() != MEDIA_SOURCE_ID.AVOFF));
        TsXmlUtil.setStr("short1001", "17");
        for (boolean down : new boolean[]{true, false}) {
            Intent key = new Intent("com.solvatro.action.TOUCH_KEY");
            key.putExtra("keyCode", 1001);
            key.putExtra("isDown", down);
            RuntimeEnvironment.getApplication().sendBroadcast(key);
            HeadUnit.run(50);
        }
        assertTrue(HeadUnit.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "PLAY".equals(i.getStringExtra("key_value")))));
    }
}
