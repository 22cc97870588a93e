package com.solvatro.midware.iPod;

import static com.solvatro.midware.iPod.FakeAppleDevice.param;
import static com.solvatro.midware.iPod.FakeAppleDevice.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;

import com.solvatro.midware.iPod.jni.Dr2nmea;
import com.solvatro.midwareproxy.iPod.IPodServiceManager;
import com.solvatro.midwareproxy.iPod.aidl.ICarPlayiAP2Listener;
import com.solvatro.stubs.Deadline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationTest {
    private static final String GGA = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n";
    private static final String RMC = "$GPRMC,123520,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\r\n";
    private static final String PASCD = "$PASCD,123520,C,D,1,0.0,1,12.5,0*3B\r\n";

    /** What the accessory sends for a sentence: its last character gives way to the terminator. */
    private static byte[] sent(String nmea) {
        return string(nmea.substring(0, nmea.length() - 1));
    }

    @Test
    public void nmeaSentencesGoToCarPlayWhileTheDeviceAsks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "carplay");
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        manager.registerCarPlayiAP2Listener(new ICarPlayiAP2Listener.Stub() {
            @Override
            public void onEvent(int event, String params) {
                events.add(event + "=" + params);
            }
        });
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        try (FakeAppleDevice device = new FakeAppleDevice(false)) {
            device.plugIn(link);
            device.authenticate(new byte[20]);
            IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 1);

            LocationInformationManager locations = LocationInformationManager.getInstance();
            locations.mRegistTime = 0;
            device.sendControl(0xFFFA, param(0x11, new byte[0]), param(0x14, new byte[0]));
            // sentences are held back for 2.2 s after the listener registers: waits for the accessory to
            // register (mRegistTime set), then lets those 2.2 s of real time pass on purpose
            IPodTestSupport.await(() -> locations.mRegistTime != 0
                    && System.currentTimeMillis() > locations.mRegistTime + 2300);
            gps.simulateNmeaMessage(GGA, 1L);
            ShadowLooper.idleMainLooper();
            assertArrayEquals(sent(GGA), device.expect(0xFFFB).param(0));
            gps.simulateNmeaMessage(GGA, 2L); // same UTC time: dropped
            gps.simulateNmeaMessage(RMC, 3L);
            ShadowLooper.idleMainLooper();
            assertArrayEquals(sent(RMC), device.expect(0xFFFB).param(0));

            byte[] pascd = PASCD.getBytes(StandardCharsets.US_ASCII);
            Dr2nmea.getInstance().nativeDr2nmeaWrite(0, pascd, pascd.length);
            assertArrayEquals(sent(PASCD), device.expect(0xFFFB).param(0));
            assertEquals("1=12.5", events.poll(Deadline.MS, TimeUnit.MILLISECONDS));
            assertEquals("2=D", events.poll(Deadline.MS, TimeUnit.MILLISECONDS));

            device.sendControl(0xFFFC);
            List<?> listeners = ReflectionHelpers.getField(locations, "mNMEAListenerList");
            IPodTestSupport.await(listeners::isEmpty); // the accessory has unregistered
            gps.simulateNmeaMessage(GGA.replace("123519", "123521"), 4L);
            ShadowLooper.idleMainLooper();
            try {
                device.expect(0xFFFB, 500); // a short wait: nothing is to come
                throw new IllegalStateException("location sent after StopLocationInformation");
            } catch (AssertionError expected) {
                // nothing sent
            }
        }
    }
}
