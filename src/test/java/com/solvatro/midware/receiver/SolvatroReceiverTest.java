package com.solvatro.midware.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Settings;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.utility.PrintService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.stubs.CanbusAppsStandIn;
import com.solvatro.stubs.Deadline;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * solvatroReceiver as the manifest registers it: log capture from a mounted volume, the log flag,
 * the factory reset of the preferences and the time report to the CAN box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvatroReceiverTest {
    @Rule
    public TemporaryFolder volume = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent awaitStartedService() throws InterruptedException {
        long end = System.currentTimeMillis() + Deadline.MS;
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return started;
    }

    /**
     * A broadcast with data, delivered as the platform delivers it to the manifest's receivers: the
     * package manager resolves the manifest's filters (action and data scheme), while Robolectric
     * registers manifest receivers with their actions alone, so sendBroadcast would match none.
     */
    private void deliver(Intent intent) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(app, intent);
    }

    @Test
    public void aDebugFileOnAMountedVolumeStartsLogCaptureThere() throws Exception {
        assertTrue(volume.newFile("hzbhda_switch_debug").exists());
        deliver(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume.getRoot())));

        Intent started = awaitStartedService();
        assertNotNull(started);
        assertEquals(PrintService.class.getName(), started.getComponent().getClassName());
        ServiceController<PrintService> printService = Robolectric.buildService(PrintService.class, started).create().startCommand(0, 1);
        try {
            long end = System.currentTimeMillis() + Deadline.MS;
            File[] logs;
            while (((logs = volume.getRoot().listFiles((dir, name) -> name.startsWith("logcat_"))).length == 0
                    || logs[0].length() == 0) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(logs.length == 1 && logs[0].length() > 0);
        } finally {
            printService.destroy();
        }
    }

    @Test
    public void aBoxUpdateFileOnAMountedVolumeGoesToTheUpgradeService() throws Exception {
        volume.newFile("dgc_tot3.auto");
        deliver(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume.getRoot())));
        long end = System.currentTimeMillis() + Deadline.MS;
        Intent upgrade = null;
        while (upgrade == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.solvatro.intent.action.upgrade.service".equals(sent.getAction())) {
                    upgrade = sent;
                }
            }
        }
        assertNotNull(upgrade);
        assertEquals(volume.getRoot().getPath() + "/dgc_tot3.auto", upgrade.getStringExtra("module"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void printLogSetsTheLogFlagAndTheMcuModuleUpgradeSetting() {
        Intent printLog = new Intent("com.solvatro.android.settings.ACTION_PRINT_LOG");
        printLog.putExtra("isPrintLog", true);
        printLog.putExtra("isMcuModuleUpgrade", true);
        app.sendBroadcast(printLog);
        ShadowLooper.idleMainLooper();
        assertEquals("1", SystemProperties.get("PrintLogFlag"));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "isMcuModuleUpgrade", -1));

        app.sendBroadcast(new Intent("com.solvatro.android.settings.ACTION_PRINT_LOG"));
        ShadowLooper.idleMainLooper();
        assertEquals("0", SystemProperties.get("PrintLogFlag"));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "isMcuModuleUpgrade", -1));
    }

    @Test
    public void factoryResetClearsTheSavedSourceSettingsAndAudioPreferences() {
        // the program's context, as RunService.onCreate sets it
        ReflectionHelpers.setStaticField(RunService.class, "mGlobalContext", app);
        String[] names = {ServiceConstants.SAVED_SOURCE_PRE, ServiceConstants.FORYOU_SETTINGS_PRE, ServiceUtils.AudioNormal};
        for (String name : names) {
            app.getSharedPreferences(name, 0).edit().putInt("kept", 1).commit();
        }
        app.sendBroadcast(new Intent("com.solvatro.android.settings.ACTION_FACTORY_RESET"));
        ShadowLooper.idleMainLooper();
        for (String name : names) {
            SharedPreferences preferences = app.getSharedPreferences(name, 0);
            assertTrue(name, preferences.getAll().isEmpty());
        }
    }

    @Test
    public void aTimeChangeIsReportedToTheCanBox() throws Exception {
        CanbusAppsStandIn.install();
        McuDoor.startLink(app);
        SettingService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SETTING);
        SettingManager.getInstance().getServiceConnection();
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_CANBUS_PORTING.getKey(), true);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal());
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        try {
            long mark = McuDoor.mark();
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            ShadowLooper.idleMainLooper();
            byte[] sent = McuDoor.awaitSent(mark, 0x27);
            // the car type's time fields: year, month, day, hour, minute, 24 h flag
            assertNotNull(sent);
            assertEquals(4 + 6 + 1, sent.length);
            assertEquals((byte) 128, sent[9]);
        } finally {
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_CANBUS_PORTING.getKey(), false);
            DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), 0);
        }
    }
}
