/*
 * Singleton that merges NMEA sentences from two sources, the platform LocationManager and the
 * native Dr2nmea module, and passes each sentence to every registered INMEAListener. The
 * constructor registers a platform NMEA callback on the main looper, initializes Dr2nmea with the
 * rate, sampling, wheel and gravity constants, and installs the native callback. Both sources end
 * in dispatchNMEA. The listener list and mRegistTime are guarded by the instance lock, and
 * delivery is held back for 2200 ms after each registration.
 */
package com.solvatro.midware.iPod;

import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solvatro.midware.iPod.jni.Dr2nmea;

import java.util.ArrayList;
import java.util.List;

public class LocationInformationManager {

    public interface INMEAListener {
        public void onNMEAReceived(long timestamp, String nema);
    }

    private static final float DIAMETER_WHEEL = 0.6f;
    private static final float PULSE2SPEEDRATE = 0.6f;
    private static final float SAMPLINGINTERVAL = 0.1f;

    private static final int FREQUENCY_IN = 10;
    private static final int FREQUENCY_OUT = 1;
    private static final int MODE_NMEA = 0;
    private static final int TIME_STAMP_MAX = 86000000;
    private static final double VALUE_GRAVITY = 9.8001;

    private static final String TAG = LocationInformationManager.class.getSimpleName();
    public static final String PREFIX_GPGGA = "$GPGGA";
    public static final String PREFIX_GPRMC = "$GPRMC";
    public static final String PREFIX_GPGSV = "$GPGSV";
    public static final String PREFIX_PAACD = "$PAACD";
    public static final String PREFIX_PAGCD = "$PAGCD";
    public static final String PREFIX_GPHDT = "$GPHDT";
    public static final String PREFIX_PASCD = "$PASCD";

    private List<INMEAListener> mNMEAListenerList;
    private Dr2nmea mDr2nmea;
    private LocationManager mLocationManager;
    private boolean mFirstComparetime = false;
    private long mOldTime=0;
    long mRegistTime = 0;
    private static LocationInformationManager sInstance;

    /**
     * Accessory.getContext must already return a usable context, because the constructor uses it
     * to look up the location service.
     */
    private LocationInformationManager() {
        Log.e(TAG, "LocationInformationManager++new+1");
        mNMEAListenerList = new ArrayList<>();
        initLocationManager(Accessory.getContext());
        mDr2nmea = Dr2nmea.getInstance();
        Log.e(TAG, "nativeDr2nmeaInit before");

        mDr2nmea.nativeDr2nmeaInit(FREQUENCY_IN, FREQUENCY_OUT, SAMPLINGINTERVAL, DIAMETER_WHEEL, PULSE2SPEEDRATE, VALUE_GRAVITY);
        Log.e(TAG, "nativeDr2nmeaInit after");

        // Java runs field initializers before the constructor body, so mDrNMEAListener and
        // mGPSNmeaListener are already set when these callbacks are registered.
        mDr2nmea.setDrNMEAListener(mDrNMEAListener);
    }

    /**
     * The first call builds the instance along with both callback registrations. Later calls
     * return that same object.
     */
    public static LocationInformationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocationInformationManager();
        }
        return sInstance;
    }

    private void initLocationManager(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        mLocationManager = locationManager;
        // The GpsStatus.NmeaListener form registers nothing on this platform; its successor
        // delivers the same sentences, here on the main thread.
        locationManager.addNmeaListener(new OnNmeaMessageListener()
        {
            @Override
            public void onNmeaMessage(String nmea, long timestamp)
            {
                if (mGPSNmeaListener != null) {
                    mGPSNmeaListener.onNmeaReceived(timestamp, nmea);
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * Even when the listener is already present, this resets mRegistTime, which restarts the
     * delivery pause for all listeners. A listener that is already in the list is not added a
     * second time.
     */
    public synchronized void registerNMEAArrived(INMEAListener listener) {
        mRegistTime = System.currentTimeMillis();
        if (!mNMEAListenerList.contains(listener)) {
            mNMEAListenerList.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    public synchronized void unregisterNMEAArrived(INMEAListener listener) {
        if (mNMEAListenerList.contains(listener)) {
            mNMEAListenerList.remove(listener);
        }
    }
    
    private GpsStatus.NmeaListener mGPSNmeaListener = new GpsStatus.NmeaListener()
    {
        @Override
        public void onNmeaReceived(long timestamp, String nmea)
        {
            dispatchNMEA(timestamp, nmea);
        }
    };

    private Dr2nmea.IDrNMEAListener mDrNMEAListener = new Dr2nmea.IDrNMEAListener() {
    	@Override
        public void onDrNMEAReceived(long timestamp, String nmea)
        {
            dispatchNMEA(timestamp, nmea);
        }
    };

    private void dispatchNMEA(long timestamp, String nmea) {
        // Shares the lock with register and unregister, so the list cannot change while it is
        // being iterated. Listener callbacks run under this lock on whichever thread delivered the
        // sentence.
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            // Example: after a registration at t=1000 ms, a sentence at 3000 ms is dropped for
            // every listener, while one at 3201 ms is delivered.
            if(currentTime>mRegistTime+2200) {
                for (INMEAListener listener : mNMEAListenerList) {
                        listener.onNMEAReceived(timestamp, nmea);
                }
            }
            else
            {
                Log.d(TAG,"currentTime < "+currentTime);
            }
        }
    }
}
