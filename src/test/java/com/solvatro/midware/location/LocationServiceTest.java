package com.solvatro.midware.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import com.solvatro.midwareproxy.location.ILocAidlInterface;
import com.solvatro.midwareproxy.location.LocationCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationServiceTest {

    /** What a client of ILocAidlInterface is told. */
    static class Received extends LocationCallback.Stub {
        int speed = -1;
        double longitude;
        double latitude;
        float bearing;
        double altitude;
        int satellites = -1;

        @Override public void getSpeed(int s) { speed = s; }
        @Override public void getLoc(double lon, double lat) { longitude = lon; latitude = lat; }
        @Override public void getBear(float b) { bearing = b; }
        @Override public void getBearAndAltitude(float b, double a) { }
        @Override public void getAltitude(double a) { altitude = a; }
        @Override public void getMaxSatelliteCount(int n) { satellites = n; }
    }

    /** A client whose process has died: each call to it throws. */
    static class Dead extends LocationCallback.Stub {
        @Override public void getSpeed(int s) throws RemoteException { throw new DeadObjectException(); }
        @Override public void getLoc(double lon, double lat) throws RemoteException { throw new DeadObjectException(); }
        @Override public void getBear(float b) throws RemoteException { throw new DeadObjectException(); }
        @Override public void getBearAndAltitude(float b, double a) throws RemoteException { throw new DeadObjectException(); }
        @Override public void getAltitude(double a) throws RemoteException { throw new DeadObjectException(); }
        @Override public void getMaxSatelliteCount(int n) throws RemoteException { throw new DeadObjectException(); }
    }

    @Test
    public void aGpsFixAndSatelliteReportReachTheBoundClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
        IBinder binder = controller.get().onBind(new Intent());
        ILocAidlInterface service = ILocAidlInterface.Stub.asInterface(binder);
        Received client = new Received();
        service.addCallBack(client);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setSpeed(13.9f);          // m/s -> 50 km/h
        fix.setLongitude(120.15);
        fix.setLatitude(30.28);
        fix.setBearing(90f);
        fix.setAltitude(12.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(lm).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30f, 10f, 20f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 30f, 10f, 20f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 30f, 10f, 20f, false, false, false, false, 0f, false, 0f)
                .build());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals(50, client.speed);
        assertEquals(120.15, client.longitude, 1e-9);
        assertEquals(30.28, client.latitude, 1e-9);
        assertEquals(90f, client.bearing, 0f);
        assertEquals(12.5, client.altitude, 1e-9);
        assertEquals(3, client.satellites);
        assertEquals(0, service.getSpeed(0));

        service.removeCallBack(client);
        client.speed = -1;
        shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(-1, client.speed);
        controller.destroy();
    }

    /** A client whose process died stays in the list; the clients after it still get each fix. */
    @Test
    public void aDeadClientDoesNotStopTheFixForTheOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
        ILocAidlInterface service = ILocAidlInterface.Stub.asInterface(controller.get().onBind(new Intent()));
        service.addCallBack(new Dead());
        Received client = new Received();
        service.addCallBack(client);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setSpeed(10f); // 36 km/h
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals(36, client.speed);
        controller.destroy();
    }
}
