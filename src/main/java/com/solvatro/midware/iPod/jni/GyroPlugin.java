/*
 * Bridges a native library to Java listeners. The static block loads the library and creates one
 * shared listener list. Native code then calls nmeaSentencesCallback with three byte arrays, and
 * each array is decoded as UTF-8, logged and passed in turn to every registered listener.
 * addListener and removeListener change the list while holding the class lock, and dispatch copies
 * the list under that same lock, so listeners can register or unregister from inside a callback.
 * The loaded library supplies native_init, native_uninit and native_write_gyro_scope_data.
 */
package com.solvatro.midware.iPod.jni;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class GyroPlugin
{
    private static final String NMEA_CHARSET = "UTF-8";
    private static final String TAG = GyroPlugin.class.getSimpleName();
    private static ArrayList<IDeadReckoningNmeaListener> mDeadReckoningNmeaListeners;

    static {
        // Runs once when the class is loaded, before any native method here can be bound; if the
        // library cannot be loaded, the class fails to initialise.
        System.loadLibrary("adayogyro");
        mDeadReckoningNmeaListeners = new ArrayList();
    }

    public GyroPlugin() {}

    public static synchronized void addListener(IDeadReckoningNmeaListener listener)
    {
        // Duplicates are ignored, so a listener added twice is still called only once per
        // sentence, and one removeListener call drops it.
        if (!mDeadReckoningNmeaListeners.contains(listener)) {
            mDeadReckoningNmeaListeners.add(listener);
        }
    }

    private static void dispatchDeadReckoningData(String sentence)
    {
        ArrayList<IDeadReckoningNmeaListener> snapshot;
        synchronized (GyroPlugin.class) {
            // Iterating a copy lets listeners run outside the lock, and a list change made during
            // delivery cannot throw ConcurrentModificationException.
            snapshot = new ArrayList<IDeadReckoningNmeaListener>(mDeadReckoningNmeaListeners);
        }
        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            ((IDeadReckoningNmeaListener)iterator.next()).onDRNmeaReceived(sentence);
        }
    }

    public static native int native_init(int first, int second);

    public static native int native_uninit();

    public static native int native_write_gyro_scope_data(int type, byte[] data, int length);

    // Called from native code with the PASCD, PAGCD and PAACD sentences.
    private static void nmeaSentencesCallback(byte[] pascdBytes, byte[] pagcdBytes, byte[] paacdBytes)
    {
        Log.d(TAG, "nmeaSentencesCallback");
        try
        {
            String pascd = new String(pascdBytes, "UTF-8");
            String pagcd = new String(pagcdBytes, "UTF-8");
            String paacd = new String(paacdBytes, "UTF-8");
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            builder.append("PASCDdata:");
            builder.append(pascd);
            Log.d(tag, builder.toString());
            tag = TAG;
            builder = new StringBuilder();
            builder.append("PAGCDdata:");
            builder.append(pagcd);
            Log.d(tag, builder.toString());
            tag = TAG;
            builder = new StringBuilder();
            builder.append("PAACDdata:");
            builder.append(paacd);
            Log.d(tag, builder.toString());
            // Each sentence is delivered in its own pass over the listeners, in fixed order:
            // PASCD, then PAGCD, then PAACD.
            dispatchDeadReckoningData(pascd);
            dispatchDeadReckoningData(pagcd);
            dispatchDeadReckoningData(paacd);
            return;
        }
        catch (UnsupportedEncodingException e)
        {
            // The exception would be thrown while decoding, before the first dispatch, so none of
            // the three sentences reaches a listener.
            e.printStackTrace();
        }
    }

    public static synchronized void removeListener(IDeadReckoningNmeaListener listener)
    {
        mDeadReckoningNmeaListeners.remove(listener);
    }

    public static abstract interface IDeadReckoningNmeaListener
    {
        public abstract void onDRNmeaReceived(String sentence);
    }
}
