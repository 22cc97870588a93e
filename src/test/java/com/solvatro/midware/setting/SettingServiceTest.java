package com.solvatro.midware.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.procotol.dispatcher.ReqDispatching;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.data.CustomerDefault;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.stubs.Deadline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The setting service as the program joins it: created and registered as "solvatro.setting" the way
 * RunService does at MCU_INIT, called through the client SettingManager, with the test playing the
 * MCU through its stand-in (frames fed in, frames sent read from its log).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingServiceTest {
    private final Map<String, String> savedConfig = new HashMap<>();
    private String savedDisplay;
    private RunService savedRunService;
    private boolean savedServiceStarted;

    @Before
    public void setUp() throws Exception {
        // the unit: a product with customer defaults, MCU tuner and audio, no original screen; its build string
        configure(BHDAndroidConfigXML.SHARED_KEY.VERSION, "KC1E01T2-P54");
        configure(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE, "0");
        configure(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN, "false");
        configure(BHDAndroidConfigXML.SHARED_KEY.SALE_INSIDE, "false");
        configure(BHDAndroidConfigXML.SHARED_KEY.IS_DSP, "false");
        configure(BHDAndroidConfigXML.SHARED_KEY.SWC_CTRL_VIEW, "false");
        savedDisplay = Build.DISPLAY;
        savedRunService = RunService.mRunService;
        savedServiceStarted = ReflectionHelpers.getStaticField(RunService.class, "mServiceStarted");
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "solvatro-head-unit-build-display-01");
        McuDoor.startLink(app());
        boolean creating = SettingService.mSettingServiceImpl == null;
        SettingService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SETTING);
        if (creating) {
            // the new service asks the MCU for its settings; their arrival runs the first-boot defaults
            awaitFirstBootDefaults();
        }
        assertTrue(waitFor(() -> SettingManager.getInstance().getSettingService()));
        awaitQuietLink();
    }

    @After
    public void tearDown() {
        savedConfig.forEach(DefaultSharedUtil::setStr);
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", savedDisplay);
        RunService.mRunService = savedRunService;
        ReflectionHelpers.setStaticField(RunService.class, "mServiceStarted", savedServiceStarted);
    }

    /** Job 1: the MCU's reply to the settings request is stored, first-boot defaults run, all services start. */
    @Test
    public void settingsReplyIsStoredAppliesFirstBootDefaultsAndStartsAllServices() throws Exception {
        byte[] before = new byte[68];
        before[0] = 1;
        feedSettings(before);
        // a first boot: no defaults applied yet in this process nor on this unit
        SettingService.getSettingService().settingSetDefault = false;
        ReflectionHelpers.setStaticField(CustomerDefault.class, "mCustomerDefault", null);
        SettingService.cleanData();
        // RunService, not started yet: startAllService() queues its start on RunService's handler
        RunService.mRunService = new RunService();
        ReflectionHelpers.setStaticField(RunService.class, "mServiceStarted", false);

        long mark = McuDoor.mark();
        SettingManager.getInstance().getSysSetting();

        assertNotNull(McuDoor.awaitSent(mark, 0x19));
        assertTrue(waitFor(() -> ReflectionHelpers.<Boolean>getStaticField(RunService.class, "mServiceStarted")));
        assertArrayEquals(new byte[68], SettingService.getSettingService().mSettings);
        awaitFirstBootDefaults();
        assertEquals(100, Settings.System.getInt(app().getContentResolver(), "slideUp", 0));
    }

    /** Job 2: a setting held by the MCU is read through SettingManager and its change goes out as 0x18. */
    @Test
    public void settingHeldByMcuIsReadAndChangedAsSetSysSettingFrame() throws Exception {
        byte[] settings = new byte[68];
        settings[44] = 0x21;
        settings[45] = 0x07;
        feedSettings(settings);
        assertFalse(SettingManager.getInstance().getHourMode());

        long mark = McuDoor.mark();
        SettingManager.getInstance().setHourMode(true);

        // group GENERAL (3): its options 0, 44, 45
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x18, 3, 1, 0x21, 0x07)));
        assertTrue(SettingManager.getInstance().getHourMode());
        assertEquals(1, SettingService.getSettingService().mSettings[0]);
    }

    /** Job 2: gains and balances reported by the MCU (0x8A) are read, and their changes go out as 0x08. */
    @Test
    public void gainAndBalanceReportsAreReadAndChangesGoOutAsAudioFrames() throws Exception {
        SettingManager settings = SettingManager.getInstance();
        int[] gains = new int[21];
        gains[0] = 2;
        gains[5] = 3;
        McuDoor.feed(McuDoor.frame(0x8A, gains));
        assertTrue(waitFor(() -> settings.getRadioGain() == 3));
        int[] balances = {0, 20, 0, 0, 7, 7, 7, 7, 0, 0, 0, 0};
        McuDoor.feed(McuDoor.frame(0x8A, balances));
        assertTrue(waitFor(() -> settings.getFadeBalanceRR() == 7));

        long mark = McuDoor.mark();
        settings.setRadioGain(6);
        gains[5] = 6; // the radio gain changed, all gains sent
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x08, gains)));
        assertEquals(6, settings.getRadioGain());

        mark = McuDoor.mark();
        settings.setFadeBalance(4, 5, 6, 7);
        // the balances without their byte 3
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x08, 0, 20, 0, 4, 5, 6, 7, 0, 0, 0, 0)));
        assertEquals(4, settings.getFadeBalanceFL());
    }

    /** Job 2: key requests, reports to the CAN box and the beep go out as MCU frames. */
    @Test
    public void keyCanbusAndBeepRequestsGoOutAsMcuFrames() throws Exception {
        SettingManager settings = SettingManager.getInstance();
        long mark = McuDoor.mark();
        settings.reqMcuKey(new byte[]{0x37, 0x01});
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0x37, 0x01)));

        mark = McuDoor.mark();
        settings.reportCanbusInfo(new byte[]{0x20, 0x01, 0x02});
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x27, 0x20, 0x01, 0x02)));

        byte[] beepOn = new byte[68];
        beepOn[0] = 0x02;
        feedSettings(beepOn);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // since the last beep
        mark = McuDoor.mark();
        settings.playBeep();
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x0C, 0xA5, 0x00)));
    }

    /** Job 2: the factory configuration through get/setShared*. */
    @Test
    public void factoryConfigurationIsReadAndWrittenThroughSharedCalls() throws Exception {
        SettingManager settings = SettingManager.getInstance();
        String intKey = BHDAndroidConfigXML.SHARED_KEY.NAVIVOLUME.getKey();
        String strKey = BHDAndroidConfigXML.SHARED_KEY.SET_TIME_ZONE.getKey();
        String boolKey = BHDAndroidConfigXML.SHARED_KEY.AUTO_GPS_TIME_ZONE.getKey();
        int savedInt = DefaultSharedUtil.getInt(intKey);
        String savedStr = DefaultSharedUtil.getStr(strKey);
        boolean savedBool = DefaultSharedUtil.getBool(boolKey);
        try {
            settings.setSharedInt(intKey, savedInt + 3);
            settings.setSharedStr(strKey, "Europe/Rome");
            settings.setSharedBool(boolKey, !savedBool);

            assertEquals(savedInt + 3, settings.getSharedInt(intKey));
            assertEquals("Europe/Rome", settings.getSharedStr(strKey));
            assertEquals(!savedBool, settings.getSharedBool(boolKey));
            assertEquals(savedInt + 3, DefaultSharedUtil.getInt(intKey));
        } finally {
            DefaultSharedUtil.setInt(intKey, savedInt);
            DefaultSharedUtil.setStr(strKey, savedStr);
            DefaultSharedUtil.setBool(boolKey, savedBool);
        }
    }

    /** Job 2: a registered settings listener hears of new settings and of a blackout change. */
    @Test
    public void settingsListenerHearsSettingsAndBlackoutChanges() throws Exception {
        feedSettings(new byte[68]);
        List<String> heard = new ArrayList<>();
        SettingManager.OnSettingsChangeListener listener = new SettingManager.OnSettingsChangeListener() {
            public void onEQTypeChange() {
                heard.add("eqType");
            }

            public void onSettingsChange() {
                heard.add("settings");
            }

            public void onEQBalanceChange() {
                heard.add("balance");
            }

            public void onBlackOutChange(int blackout) {
                heard.add("blackout " + blackout);
            }
        };
        SettingManager.getInstance().addOnSettingsChangeListener(listener);
        try {
            byte[] blackout = new byte[68];
            blackout[0] = 0x10; // bits 3-4 of byte 0: 2
            feedSettings(blackout);
            shadowOf(Looper.getMainLooper()).idle();

            // the current blackout on registering, then the change and the new settings
            assertEquals(Arrays.asList("blackout 0", "blackout 2", "settings"), heard);
        } finally {
            SettingManager.getInstance().removeOnSettingsChangeListener(listener);
        }
    }

    /** Job 3: steering-wheel learning (sample 0x24, SWC IND 0xA5, learned keys 0x22/0xA2) and panel keys (0xE4). */
    @Test
    public void steeringWheelAndPanelLearningReachTheirListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        SettingManager.OnSwcChangeListener listener = new SettingManager.OnSwcChangeListener() {
            public void onSwcSettingsChange(byte[] value) {
                heard.add("keys " + Arrays.toString(value));
            }

            public void onSWCSampleChange(boolean sampleSuccess, int keyvalue) {
                heard.add("sample " + sampleSuccess + " " + keyvalue);
            }

            public void onSwcSettingsLongKeyChange(byte[] value) {
                heard.add("long keys " + Arrays.toString(value));
            }
        };
        List<Intent> panel = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                panel.add(intent);
            }
        }, new IntentFilter("com.solvatro.action.pnlkeysetings"));
        SettingManager settings = SettingManager.getInstance();
        settings.addOnSwcChangeListener(listener);
        try {
            long mark = McuDoor.mark();
            settings.startSWCSample((byte) 5);
            assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x24, 1, 5)));
            McuDoor.feed(McuDoor.frame(0xA5, 0x85)); // locked, key 5
            assertTrue(waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return heard.contains("sample true 5");
            }));

            mark = McuDoor.mark();
            settings.getSWCSettings();
            assertNotNull(McuDoor.awaitSent(mark, 0x22));
            McuDoor.feed(McuDoor.frame(0xA2, 5, 0x11, 0x22));
            assertTrue(waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return heard.contains("keys [5, 17, 34]");
            }));

            McuDoor.feed(McuDoor.frame(0xE4, 0x03, 0x41));
            assertTrue(waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return !panel.isEmpty();
            }));
            assertArrayEquals(new byte[]{0x03, 0x41}, panel.get(0).getByteArrayExtra("siglePnlKey"));
        } finally {
            settings.removeOnSwcChangeListener(listener);
        }
    }

    /**
     * The MCU's key report (0x8D) becomes the key broadcast, pressed and then released; a key held
     * over a second is a long press, and the reports after it are still handled.
     */
    @Test
    public void keyReportsBecomeKeyBroadcasts() throws Exception {
        List<String> keys = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                keys.add(intent.getStringExtra("key_value") + " " + intent.getStringExtra("key_state"));
            }
        }, new IntentFilter("com.solvatro.android.MCU_KEY_IND_ACTION"));

        McuDoor.feed(McuDoor.frame(0x8D, 1, 2, 0)); // SOURCE down, from the panel
        McuDoor.feed(McuDoor.frame(0x8D, 2, 2, 0)); // up
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return keys.size() == 2;
        }));
        assertEquals(Arrays.asList("SOURCE PRESS_DOWN", "SOURCE PRESS_UP"), keys);

        keys.clear();
        McuDoor.feed(McuDoor.frame(0x8D, 1, 2, 0)); // SOURCE held
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return keys.size() == 1;
        }));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200));
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return keys.size() == 2;
        }));
        McuDoor.feed(McuDoor.frame(0x8D, 2, 2, 0));
        McuDoor.feed(McuDoor.frame(0x8D, 0, 20, 0)); // NEXT, a press without release
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return keys.size() == 4;
        }));
        assertEquals(Arrays.asList("SOURCE PRESS_DOWN", "SOURCE LONG_EVENT", "SOURCE LONG_UP", "NEXT NONE"), keys);
    }

    /** Job 4: the configuration exported as XML at the caller's path comes back on import. */
    @Test
    public void configurationExportsAsXmlAndImportsBack() throws Exception {
        SettingManager settings = SettingManager.getInstance();
        byte[] parked = new byte[68];
        parked[0] = 0x01;  // 24 h
        parked[11] = 0x08; // parking
        feedSettings(parked);
        File xml = new File(app().getFilesDir(), "appdata.xml");

        settings.saveAppdata(xml.getPath());
        String exported = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        assertTrue(exported.contains("<boolean name=\"is24hour\">true</boolean>"));
        assertTrue(exported.contains("<boolean name=\"parking\">true</boolean>"));

        feedSettings(new byte[68]);
        settings.sendAppdata(xml.getPath());

        assertTrue(settings.getHourMode());
        assertTrue(settings.getParking());
    }

    /** The settings bytes: each getter reads its bit field, each setter changes only its own bits. */
    @Test
    public void settingsBytesDecodeAndEncodeByTheirBitFields() throws Exception {
        SettingManager settings = SettingManager.getInstance();
        byte[] bytes = new byte[68];
        bytes[0] = 0x1A;  // beep (bit 1), blackout 3 (bits 3-4), 12 h (bit 0 clear)
        bytes[2] = 0x05;  // radio area 5 (bits 0-3)
        bytes[11] = 0x0A; // video input 2 (bits 0-1), parking (bit 3)
        bytes[12] = 0x40;
        feedSettings(bytes);

        assertTrue(settings.getBeep());
        assertEquals(3, settings.getBlackOut());
        assertFalse(settings.getHourMode());
        assertEquals(5, settings.getCurrentArea());
        assertEquals(2, settings.getVideoInput());
        assertTrue(settings.getParking());

        long mark = McuDoor.mark();
        settings.setParking(false);
        // group SOUND_VIDEO (7): options 11 and 12; only bit 3 of byte 11 changed
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x18, 7, 0x02, 0x40)));

        mark = McuDoor.mark();
        settings.setBlackOut(1);
        // bits 3-4 of byte 0 become 1, the others stay; the stored byte waits for the MCU's report
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x18, 3, 0x0A, 0, 0)));
        assertEquals(3, settings.getBlackOut());
    }

    /** The CAN pack type goes out in the car parameter group (10) with the group's other options. */
    @Test
    public void canPackTypeGoesOutInTheCarParameterGroup() throws Exception {
        byte[] settings = new byte[68];
        settings[46] = 0x01; // car type, high and low byte
        settings[47] = 0x23;
        settings[64] = 0x02; // baud rate
        feedSettings(settings);

        long mark = McuDoor.mark();
        SettingManager.getInstance().setCanPackType(3);
        // options 46, 47, 64, 65 (pack type) and 66 (app handles keys)
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x18, 10, 0x01, 0x23, 0x02, 3, 0)));
    }

    /** The RDS sync switch changes bit 2 of byte 8 only; the RDS type beside it goes out unchanged. */
    @Test
    public void rdsSyncSwitchChangesOnlyItsBit() throws Exception {
        byte[] settings = new byte[68];
        settings[8] = 0x03; // RDS type 3 (bits 0-1), sync off (bit 2)
        settings[9] = 0x11;
        settings[10] = 0x22;
        feedSettings(settings);

        long mark = McuDoor.mark();
        SettingManager.getInstance().enableRDSSyncSwitch(true);
        // group RDS (6): options 8, 9, 10
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x18, 6, 0x07, 0x11, 0x22)));
        assertTrue(SettingManager.getInstance().getRDSSyncSwitch());
    }

    /** First-boot defaults run once: the prefs_default flag holds them back until a hardware reset clears it. */
    @Test
    public void firstBootDefaultsRunOnceUntilHardwareReset() throws Exception {
        ContentResolver resolver = app().getContentResolver();
        SettingService service = SettingService.getSettingService();

        service.setDefault();
        assertEquals(100, Settings.System.getInt(resolver, "slideUp", 0));
        Settings.System.putInt(resolver, "slideUp", 40);
        service.setDefault();
        assertEquals(40, Settings.System.getInt(resolver, "slideUp", 0));

        SettingService.cleanData();
        service.setDefault();
        assertEquals(100, Settings.System.getInt(resolver, "slideUp", 0));
    }

    private void configure(BHDAndroidConfigXML.SHARED_KEY key, String value) {
        savedConfig.put(key.getKey(), DefaultSharedUtil.getStr(key.getKey()));
        DefaultSharedUtil.setStr(key.getKey(), value);
    }

    /** The MCU's settings report (0x9A) replaces the stored settings (setSysSettings, under the service's lock). */
    private static void feedSettings(byte[] settings) throws Exception {
        int[] params = new int[settings.length];
        for (int i = 0; i < settings.length; i++) {
            params[i] = settings[i];
        }
        byte[] before = SettingService.getSettingService().mSettings;
        McuDoor.feed(McuDoor.frame(0x9A, params));
        assertTrue(waitFor(() -> {
            byte[] stored = SettingService.getSettingService().mSettings;
            return stored != before && Arrays.equals(settings, stored);
        }));
        synchronized (SettingService.getSettingService()) {
            assertNotNull(SettingService.getSettingService().mSettings);
        }
    }

    /**
     * Frames the MCU does not answer go out one per 100 ms: waits until the earlier ones are out, that is
     * until the MCU's sender waits in RequestList for the next request (none queued, the last one's
     * 100 ms over).
     */
    private static void awaitQuietLink() throws Exception {
        Thread sender = ReqDispatching.getReqDispatching(Constant.MESSAGE_PEER.MCU);
        assertTrue(waitFor(() -> sender.getState() == Thread.State.WAITING && Arrays.stream(sender.getStackTrace())
                .anyMatch(frame -> frame.getMethodName().equals("getEntryWaited"))));
    }

    /** setDefault commits the flag while it holds the service's lock: then waits for its end. */
    private static void awaitFirstBootDefaults() throws Exception {
        assertTrue(waitFor(() -> app().getSharedPreferences("prefs_default", 0).getBoolean("setDefault", false)));
        synchronized (SettingService.getSettingService()) {
            assertNotNull(SettingService.getSettingService().mSettings);
        }
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
