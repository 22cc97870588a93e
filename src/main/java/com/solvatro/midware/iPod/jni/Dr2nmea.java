/*
 * Singleton bridge to two native libraries that are loaded when the class initializes. The public
 * init, uninit and write methods pass their arguments to synchronized native methods and return
 * their int results. nmeaCallBack turns raw bytes into text and forwards only $PASCD sentences to
 * the one registered listener, stamped with the current wall-clock milliseconds.
 */
package com.solvatro.midware.iPod.jni;

import android.util.Log;

import java.sql.Timestamp;

/**
 * 获取底盘数据
 */

public class Dr2nmea {
    private static final String TAG = Dr2nmea.class.getSimpleName();

    static {
        // Loading runs once, at class initialization. If either library is missing,
        // UnsatisfiedLinkError is thrown on first use of the class.
        System.loadLibrary("dr2nmea");
        System.loadLibrary("dr2nmeaCover");
    }

    private static Dr2nmea sInstance;
    private Dr2nmea.IDrNMEAListener mIDrNMEAListener = null;

    public static Dr2nmea getInstance() {
        // Locking on the class object keeps two threads from each creating an instance.
        synchronized (Dr2nmea.class) {
            if (sInstance == null) {
                sInstance = new Dr2nmea();
            }
            return sInstance;
        }
    }

    private Dr2nmea() {
    }

    private synchronized native int native_dr2nmea_init(int intParam1, int intParam2, float floatParam1, float floatParam2, double doubleParam);

    private synchronized native int native_dr2nmea_uninit();

    private synchronized native int native_dr2nmea_write(int type, byte[] data, int length);

    // The second float argument is not passed on to the native library
    public int nativeDr2nmeaInit(int intParam1, int intParam2, float floatParam1, float floatParam2, float floatParam3, double doubleParam) {
        return native_dr2nmea_init(intParam1, intParam2, floatParam1, floatParam3, doubleParam);
    }

    public int nativeDr2nmeaUninit() {
        return native_dr2nmea_uninit();
    }

    public int nativeDr2nmeaWrite(int type, byte[] data, int length) {
        return native_dr2nmea_write(type, data, length);
    }

    public void nmeaCallBack(byte[] data, int length) {
        long timestamp;
        java.sql.Timestamp ts;
        String s;
        if (null == mIDrNMEAListener) {
            Log.d(TAG, "mIDrNMEAListener=null");
        }
        if (null != mIDrNMEAListener) {
            ts = new java.sql.Timestamp(System.currentTimeMillis());
            timestamp = ts.getTime();
            // The whole array is decoded with the default charset, so length is not used and any
            // bytes past the sentence end up in s. Sentences of other types are dropped.
            s = new String(data);

            if ((s.startsWith("$PASCD"))) {
                mIDrNMEAListener.onDrNMEAReceived(timestamp, s);
            }
        }
    }

    public void setDrNMEAListener(Dr2nmea.IDrNMEAListener mListener) {
        mIDrNMEAListener = mListener;
    }

    public void removeDrNMEAListener() {
        mIDrNMEAListener = null;
    }

    public interface IDrNMEAListener {

        void onDrNMEAReceived(long millsec, String s);
    }

}
