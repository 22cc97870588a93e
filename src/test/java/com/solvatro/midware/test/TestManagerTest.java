package com.solvatro.midware.test;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.stubs.Deadline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The factory test as the program joins it: the MCU's test frame (0xF3) reaches the setting
 * service, which hands it to TestManager; each result goes back to the MCU as frame 0x73.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        McuDoor.startLink(app);
        SettingService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SETTING);
    }

    @Test
    public void aTestItemFromTheMcuIsDispatchedAndItsResultReported() throws Exception {
        long mark = McuDoor.mark();
        // item MPU_RADIO, sub-command 0: the radio check
        McuDoor.feed(McuDoor.frame(0xF3, TestManager.TEST_ITEM.MPU_RADIO.ordinal(), 0));
        assertArrayEquals(McuDoor.frame(0x73, TestManager.TEST_ITEM.MPU_RADIO.ordinal(), 1),
                McuDoor.awaitSent(mark, 0x73));
    }

    @Test
    public void theGpsSearchReportsTheFixThroughTestService() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        McuDoor.feed(McuDoor.frame(0xF3, TestManager.TEST_ITEM.GPS.ordinal(), 0));
        long end = System.currentTimeMillis() + Deadline.MS;
        while (shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        long mark = McuDoor.mark();
        shadowOf(locationManager).simulateLocation(fix);

        // GPS, 1 (the fix), latitude and longitude as the 8 bytes of their doubles, low byte first
        int[] params = new int[18];
        params[0] = TestManager.TEST_ITEM.GPS.ordinal();
        params[1] = 1;
        long latitude = Double.doubleToLongBits(30.25);
        long longitude = Double.doubleToLongBits(120.5);
        for (int i = 0; i < 8; i++) {
            params[2 + i] = (int) (latitude >> (i * 8)) & 0xFF;
            params[10 + i] = (int) (longitude >> (i * 8)) & 0xFF;
        }
        assertArrayEquals(McuDoor.frame(0x73, params), McuDoor.awaitSent(mark, 0x73));
    }
}
