package com.solvatro.midwareproxy.canbus.reportCanbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;

import com.solvatro.canbus.CanbusMsgService;
import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.radio.RadioRig;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.stubs.CanbusAppsStandIn;
import com.solvatro.stubs.Deadline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Reports to the CAN box: the report classes build the frame of the configured car type, the
 * setting service (as RunService publishes it) hands it to the MCU as frame 0x27, and the canbus
 * app hears the same state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanBoxReportsTest {
    private Application app;
    private CanbusAppsStandIn apps;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        apps = CanbusAppsStandIn.install();
        McuDoor.startLink(app);
        SettingService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SETTING);
        SettingManager.getInstance().getServiceConnection();
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_CANBUS_PORTING.getKey(), true);
    }

    @After
    public void tearDown() throws Exception {
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_CANBUS_PORTING.getKey(), false);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), 0);
        SettingManager.getInstance().setFactoryCanType(0);
    }

    private static void carType(CanTypeMsg.CAN_TYPE_ID canType) {
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), canType.ordinal());
    }

    private CanbusMsgService.Call awaitCall(String method) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            CanbusMsgService.Call call = apps.canbus.calls.poll(20, TimeUnit.MILLISECONDS);
            if (call != null && call.method.equals(method)) {
                return call;
            }
        }
        return null;
    }

    @Test
    public void volumeGoesToTheCanBoxLimitedForTheCarType() throws Exception {
        carType(CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE);
        long mark = McuDoor.mark();
        CurrentVolumeRepCanbus.getInstance().reportCanbusInfo(app, 25, false);
        // 16 C4 volume, limited to 30 for this box, mute in bit 7
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0xC4, 25), McuDoor.awaitSent(mark, 0x27));

        mark = McuDoor.mark();
        CurrentVolumeRepCanbus.getInstance().reportCanbusInfo(app, 35, false);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0xC4, 30), McuDoor.awaitSent(mark, 0x27));
    }

    @Test
    public void amplifierChangesGoToTheBoxWithTheChosenValue() throws Exception {
        // the Ford Escape/Kuga 2017 raise box takes every item in 16 C3 (treble is item 0)
        carType(CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE);
        long mark = McuDoor.mark();
        AmplifierRepCanbus.getInstance().reportCanbusInfo("amplifier_treble", 3, app);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0xC3, 0x00, 3), McuDoor.awaitSent(mark, 0x27));

        // the Nissan boxes: treble (06) in 16 AD, bass (22) in 16 83
        carType(CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD);
        mark = McuDoor.mark();
        AmplifierRepCanbus.getInstance().reportCanbusInfo("amplifier_treble", 3, app);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0xAD, 0x06, 3), McuDoor.awaitSent(mark, 0x27));
        carType(CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE);
        mark = McuDoor.mark();
        AmplifierRepCanbus.getInstance().reportCanbusInfo("amplifier_bass", 2, app);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0x83, 0x22, 2), McuDoor.awaitSent(mark, 0x27));
    }

    @Test
    public void timeGoesToTheCanBoxInTheFieldsOfTheCarType() throws Exception {
        // year (2 digits), month, day, hour, minute, 24 h flag
        assertTimeSent(CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS, CanBoxReportsTest::xinbasTime);
    }

    /** Reports the time (24 h) to a box of the car type; the frame's fields are those of the time before or after. */
    private void assertTimeSent(CanTypeMsg.CAN_TYPE_ID type, Function<Calendar, byte[]> fieldsAt) throws Exception {
        carType(type);
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Calendar before = Calendar.getInstance();
        long mark = McuDoor.mark();
        DateAndTimeRepCanbus.getInstance().reportCanbusInfo(app);
        byte[] sent = McuDoor.awaitSent(mark, 0x27);
        Calendar after = Calendar.getInstance();
        assertNotNull(sent);
        byte[] fields = Arrays.copyOfRange(sent, 4, sent.length - 1);
        assertTrue(Arrays.equals(fields, fieldsAt.apply(before)) || Arrays.equals(fields, fieldsAt.apply(after)));
    }

    private static byte[] xinbasTime(Calendar c) {
        return new byte[]{(byte) (c.get(Calendar.YEAR) % 100), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) 128};
    }

    @Test
    public void timeGoesToTheCherokeeRaiseBoxHourMinuteThenDate() throws Exception {
        // hour (bit 7 clear: 24 h), minute, 0, year (2 digits), month, day
        assertTimeSent(CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE, CanBoxReportsTest::jeepRaiseTime);
    }

    private static byte[] jeepRaiseTime(Calendar c) {
        return new byte[]{(byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), 0,
                (byte) (c.get(Calendar.YEAR) % 100), (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH)};
    }

    @Test
    public void discStateGoesToTheCanbusApp() throws Exception {
        carType(CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE);
        DiscRepCanbus.getInstance().reportCanbusInfo(app, (byte) 0, 125, 1, 0, 2, 12, 2, true, true, 32,
                "song", "album", "artist");
        CanbusMsgService.Call call = awaitCall("discInfoChange");
        assertNotNull(call);
        assertEquals(Arrays.asList((byte) 0, 125, 1, 0, 2, 12, 2, true, true, 32, "song", "album", "artist"),
                Arrays.asList(call.args));
    }

    @Test
    public void discTimeGoesToTheTucsonBoxAsDigits() throws Exception {
        carType(CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD);
        // the disc plays: the MCU asks for it
        AudioRig.home(app);
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        McuDoor.feed(McuDoor.frame(0x87, 0x01, 0x00, 0x00));
        assertTrue(AudioRig.run(() -> sources.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                == channelManagerDef.MEDIA_SOURCE_ID.MPEG));
        long mark = McuDoor.mark();
        // disc type 1 at 1:02:05 (3725 s), play number 2 (sent as 3)
        DiscRepCanbus.getInstance().reportCanbusInfo(app, (byte) 0, 3725, 1, 3, 2, 12, 1, true, true, 32,
                "song", "album", "artist");
        // 16 D2 07, then the text "1" "02" "05" "0003" "   "
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x27, 0x16, 0xD2, 0x07,
                '1', '0', '2', '0', '5', '0', '0', '0', '3', ' ', ' ', ' ')));

        // another disc type at 0:00:05, position 200: 16 D2 06 "0" "00" "05" "0200" "   "
        mark = McuDoor.mark();
        DiscRepCanbus.getInstance().reportCanbusInfo(app, (byte) 0, 5, 1, 200, 2, 300, 4, true, true, 32,
                "song", "album", "artist");
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x27, 0x16, 0xD2, 0x06,
                '0', '0', '0', '0', '5', '0', '2', '0', '0', ' ', ' ', ' ')));
    }

    @Test
    public void discPresenceGoesToTheGmHiworldBoxInItsSourceFrame() throws Exception {
        carType(CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD);
        // the source frame last sent (16 91, source 08), kept for the next change
        byte[] atv = {0x16, (byte) 0x91, 0x08, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        Settings.System.putString(app.getContentResolver(), "currentReport", Base64.encodeToString(atv, 0));
        long mark = McuDoor.mark();
        // no disc in the player: bit 0 clear (bit 1 always set)
        DiscRepCanbus.getInstance().reportDiscExistStatus(app);
        assertTrue(McuDoor.awaitFrame(mark,
                McuDoor.frame(0x27, 0x16, 0x91, 0x08, 0x02, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
    }

    @Test
    public void panoramicButtonsOfTheNewToyotaBoxAreReported() throws Exception {
        carType(CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD);
        // the panoramic view reads the factory can type kept in the MCU's settings
        SettingManager.getInstance().setFactoryCanType(CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD.ordinal());
        // no camry car type set: a touch on the left button of the bottom row goes to the box
        // (the button's frame holds no bytes here: 0x27 alone)
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 550, 0);
        long mark = McuDoor.mark();
        PanoramicRepCanbus.getInstance().reportCanbusInfo(touch, app);
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x27)));

        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_CANBUS_PORTING.getKey(), false);
        mark = McuDoor.mark();
        PanoramicRepCanbus.getInstance().reportCanbusInfo(touch, app);
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x27)));
    }

    @Test
    public void radioFrequencyGoesToTheHaimaBoxLowByteFirst() throws Exception {
        carType(CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE);
        // the radio plays (FM from the start), its service registered
        AudioRig.home(app);
        AudioRig.sourceSwitch();
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        AudioRig.idle();
        RadioRig.startService();
        long mark = McuDoor.mark();
        RadioRepCanbus.getInstance().reportCanbusInfo(0, "OIRT", "72.50", app, "", 0);
        // 16 C4, band 1, 0, then 7250 (0x1C52) low byte first
        assertTrue(McuDoor.awaitFrame(mark, McuDoor.frame(0x27, 0x16, 0xC4, 0x01, 0x00, 0x52, 0x1C)));
    }
}
