/*
 * Runs as a bound service that listens for GPS fixes and satellite status and forwards them to
 * remote LocationCallback clients registered through the ILocAidlInterface binder. LocationManager
 * callbacks do not call clients directly: they pack the Location or satellite count into a Bundle
 * and post it with sendMsg to mHandler, which dispatches on the main thread. Location fixes pass
 * through updateSpeedByLocation, which converts speed to km/h, stores the latest speed and
 * coordinates, and sends each value to every registered client. onCreate must run before any
 * callback, because it creates the callback list and registers the listeners that onDestroy
 * removes.
 */
package com.solvatro.midware.location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midwareproxy.location.ILocAidlInterface;
import com.solvatro.midwareproxy.location.LocationCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationService extends Service {
    private final String TAG = "LocationService";

    private int rSpeed = 0;
    /**
     * adasSpeed and recordSpeed hold the latest speed in km/h, and nowLatitude and nowLongitude
     * the latest coordinates. updateSpeedByLocation writes them on the main thread, and they stay
     * 0 until the first fix arrives.
     */
    int adasSpeed = 0;
    int recordSpeed = 0;
    double nowLatitude = 0;
    double nowLongitude = 0;

    LocationManager locationManager;
    LocationListener locationListener;
    GnssStatus.Callback gpsStatusListener;
    /**
     * Clients are added and removed from binder threads while mHandler iterates the list on the
     * main thread. onCreate creates it as a CopyOnWriteArrayList so iteration works on a snapshot
     * and cannot throw ConcurrentModificationException.
     */
    private List<LocationCallback> mLocCallBackList;

    private Handler getHandler() {
        return mHandler;
    }

    private MyServiceImpl mBinder = new MyServiceImpl();

    /**
     * Binder returned from onBind. addCallBack and removeCallBack delegate to addCallbacks and
     * removeCallbacks, so remote clients register for the same list that mHandler dispatches to.
     */
    public class MyServiceImpl extends ILocAidlInterface.Stub {
        @Override
        public void addCallBack(LocationCallback fun) throws RemoteException {
            addCallbacks(fun);
        }

        @Override
        public int getSpeed(int Speed) throws RemoteException {
            return 0;
        }

        /**
         * The outer service is reachable only by in-process callers that hold the concrete stub. A
         * remote client receives a proxy that exposes just the AIDL methods.
         */
        public LocationService getService() {
            return LocationService.this;
        }

        @Override
        public void removeCallBack(LocationCallback fun) throws RemoteException {
            removeCallbacks(fun);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        mLocCallBackList = new CopyOnWriteArrayList<>();
        initLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        removeLocation();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Used only to pick the provider name passed to getBestProvider in initLocation. Location
     * updates themselves are always requested from GPS_PROVIDER.
     */
    private Criteria getLocationCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(true);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(true);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    private void initListener() {
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Runs on the LocationManager callback thread. The fix is handed to mHandler so
                // that client dispatch happens on the main thread.
                sendMsg(UPDATELOCATION, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                switch (status) {
                    case LocationProvider.AVAILABLE:
                        Log.i("GPS", "当前GPS状态为可见状态");
                        break;
                    case LocationProvider.OUT_OF_SERVICE:
                        Log.i("GPS", "当前GPS状态为服务区外状态");
                        break;
                    case LocationProvider.TEMPORARILY_UNAVAILABLE:
                        Log.i("GPS", "当前GPS状态为暂停服务状态");
                        break;
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d(TAG, "onProviderEnabled: " + provider);
                // Continues when at least one of fine or coarse location is granted. It returns
                // only when both are denied.
                if (LocationService.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && LocationService.this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Pushes the last known fix from the newly enabled provider right away, so clients
                // do not wait for the next live update. A null result (no cached fix) sends
                // nothing.
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    sendMsg(UPDATELOCATION, location);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d(TAG, "onProviderDisabled: " + provider);
            }
        };
    }

    private void initLocation() {
        getBaseContext();
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Both listener objects are built before the GPS and permission checks. removeLocation
        // therefore always passes non-null objects, even when nothing was registered.
        initListener();
        initStatusListener();
        // If GPS is disabled when the service is created, nothing is registered and no fixes or
        // satellite counts are ever delivered.
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (GpsStatus) {
            String provider = locationManager.getBestProvider(getLocationCriteria(), true);
            Log.d(TAG, "initLocation: " + provider);
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.getLastKnownLocation(provider);
            locationManager.registerGnssStatusCallback(gpsStatusListener);
            // Asks for GPS fixes at most once per 1000 ms and only after the device has moved at
            // least 1 metre.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
        }
    }

    private void initStatusListener() {
        gpsStatusListener = new GnssStatus.Callback() {
            @Override
            public void onStarted() {
                super.onStarted();
            }

            @Override
            public void onStopped() {
                super.onStopped();
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                super.onFirstFix(ttffMillis);
                Log.i(TAG, "GPS_EVENT_FIRST_FIX");
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                super.onSatelliteStatusChanged(status);
                // getSatelliteCount counts every satellite in this status report, not only those
                // used in the fix.
                int mmax = status.getSatelliteCount();
                Log.i(TAG, "maxSatellites: " + mmax + " Satellite Number:" + 0);
                sendMsg(MAXSATELLITECOUNT, mmax);
            }
        };
    }

    /**
     * locationManager is null only if onCreate never assigned it. In that case there is nothing to
     * unregister.
     */
    private void removeLocation() {
        if (locationManager != null) {
            locationManager.unregisterGnssStatusCallback(gpsStatusListener);
            locationManager.removeUpdates(locationListener);
        }
    }

    public void addCallbacks(LocationCallback call) {
        mLocCallBackList.add(call);
    }

    public void removeCallbacks(LocationCallback call) {
        mLocCallBackList.remove(call);
    }

    private final int UPDATELOCATION = 33;
    private final int MAXSATELLITECOUNT = 34;
    private final int MSG_TEST = 35;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, which
     * is the main thread for an Android Service. All dispatch to clients therefore happens there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATELOCATION:
                    // The key must match the one sendMsg(int, Location) uses when building the
                    // Bundle.
                    Location location = msg.getData().getParcelable("updatelocation");
                    try {
                        updateSpeedByLocation(location);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case MAXSATELLITECOUNT:
                    int SateCount = msg.getData().getInt("updatemax");
                    // Each client is called in its own try block, so a client that throws
                    // RemoteException does not stop the satellite count reaching the others.
                    List<LocationCallback> mLocCallBackList2 = mLocCallBackList;
                    for (LocationCallback callBack : mLocCallBackList2){
                        try {
                            callBack.getMaxSatelliteCount(SateCount);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_TEST:
                    TimerHander.postDelayed(TimerRunable, 10 * 1000);
                    break;
                default:
                    break;
            }
        }
    };

    private void sendMsg(int msgID, int sateCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("updatemax", sateCount);
        Message msg = new Message();
        msg.what = msgID;
        msg.setData(bundle);
        // Any pending message of the same id is dropped before the new one is queued with a 100 ms
        // delay, so bursts collapse to the latest value. For example, counts posted 40 ms apart as
        // 8 then 9 deliver only 9.
        mHandler.removeMessages(msgID);
        mHandler.sendMessageDelayed(msg, 100);
    }

    /**
     * Same coalescing as the satellite variant. If two fixes arrive within 100 ms, only the second
     * reaches updateSpeedByLocation.
     */
    private void sendMsg(int msgID, Location location) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("updatelocation", location);
        Message msg = new Message();
        msg.what = msgID;
        msg.setData(bundle);
        mHandler.removeMessages(msgID);
        mHandler.sendMessageDelayed(msg, 100);
    }

    private void updateSpeedByLocation(Location location) throws RemoteException {
        // Location speed is in metres per second, and multiplying by 3.6 gives km/h, truncated
        // toward zero. For example, 13.9 m/s becomes 50.04 and is stored as 50.
        int leftspeed = (int) ((double) (location.getSpeed()) * 3.6d);
        adasSpeed = (int) ((double) (location.getSpeed()) * 3.6d);
        recordSpeed = (int) ((double) (location.getSpeed()) * 3.6d);
        nowLatitude = location.getLatitude();
        nowLongitude = location.getLongitude();
        Log.i(TAG, "updateSpeedByLocation: Speed: " + leftspeed);
        Log.d(TAG, "updateSpeedByLocation: 经度: " + location.getLongitude());
        Log.d(TAG, "updateSpeedByLocation: 纬度: " + location.getLatitude());
        Log.d(TAG, "updateSpeedByLocation: 高度: " + location.getAltitude());
        Log.d(TAG, "updateSpeedByLocation: 方向: " + location.getBearing());
        Log.d(TAG, "updateSpeedByLocation: 定位精度: " + location.getAccuracy());
        List<LocationCallback> mLocCallBackList2 = mLocCallBackList;
        // Each RemoteException is caught per callback, so callbacks later in the list still
        // receive this fix.
        for (LocationCallback callBack : mLocCallBackList2){
            try {
                callBack.getSpeed(leftspeed);
                callBack.getLoc(location.getLongitude(), location.getLatitude());
                callBack.getBear(location.getBearing());
                callBack.getBearAndAltitude(location.getBearing(), location.getAltitude());
                callBack.getAltitude(location.getAltitude());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }


    int inI = 0;
    double douI = 0;
    double douB = 0;
    float floI = 0;

    Handler TimerHander = new Handler();

    Runnable TimerRunable = new Runnable() {
        @Override
        public void run() {
            try {
                List<LocationCallback> mLocCallBackList2 = mLocCallBackList;
                for (LocationCallback callBack : mLocCallBackList2) {
                    callBack.getSpeed(inI);
                    callBack.getLoc(douI, douB);
                    callBack.getBear(floI);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            inI++;
            douB += 1;
            douI += 1;
            floI += 1;
            TimerHander.postDelayed(this, 100);
        }
    };

}
