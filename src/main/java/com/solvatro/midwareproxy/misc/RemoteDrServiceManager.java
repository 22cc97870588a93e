/*
 * Holds the binder of the remote Dr service behind a singleton that callers can obtain only while
 * the binder is available, and passes most calls straight through to it. NMEA listeners are
 * tracked locally: each listener gets one INMEACallbackTransport, reused for every type it
 * registers, plus a set of those types. Registration and removal pass the type's ordinal to the
 * service. The transport turns incoming binder calls into Messages that dealMessage handles on the
 * handler's thread.
 */
package com.solvatro.midwareproxy.misc;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midwareproxy.dr.DrConstants;
import com.solvatro.midwareproxy.misc.aidl.INMEACallback;
import com.solvatro.midwareproxy.misc.aidl.IOnDrResponseListener;
import com.solvatro.midwareproxy.misc.aidl.IRemoteDrListener;
import com.solvatro.midwareproxy.misc.aidl.IRemoteDrService;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Proxy to the "solvatro.remotedr" service. Each NMEA listener is wrapped in a binder transport that
 * reposts callbacks onto a handler thread.
 */
public class RemoteDrServiceManager extends ServiceConnection {
    private static final String TAG = RemoteDrServiceManager.class.getSimpleName();
    /**
     * Written by the transport's callback methods and read by dealMessage.
     */
    private static final int MSG_ID_onNMEAChange = 1001;
    private static final int MSG_ID_onPASCDChange = 1002;
    private static RemoteDrServiceManager sInstance;
    private static IRemoteDrService mRemoteDrService;
    /**
     * Both maps are keyed by the caller's listener; the type set keeps a transport alive until its
     * last type is removed.
     */
    private HashMap<INMEAListener, INMEACallbackTransport> mINMEAListeners = new HashMap<>();
    private HashMap<INMEAListener, HashSet<DrConstants.DRNMEAListenerType>> mINMEAListenerTypes = new HashMap<>();

    private RemoteDrServiceManager() {
        getServiceConnection();
    }

    public static RemoteDrServiceManager getInstance() {
        // The constructor connects once and getInstance never retries, so while the binder field
        // is null this returns null and callers must check the result.
        synchronized (RemoteDrServiceManager.class) {
            if (sInstance == null) {
                sInstance = new RemoteDrServiceManager();
            }
            if (mRemoteDrService != null) {
                return sInstance;
            }
            return null;
        }
    }

    /**
     * Relies on the binder being set, as a non-null getInstance result ensures; only
     * RemoteException is caught.
     */
    public void addRemoteDrListener(IRemoteDrListener listener) {
        try {
            mRemoteDrService.addRemoteDrListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getServiceConnection() {
        IBinder iBinder = connectService();
        if (iBinder != null) {
            mRemoteDrService = IRemoteDrService.Stub.asInterface(iBinder);
            return true;
        } else {
            mRemoteDrService = null;
            return false;
        }
    }

    @Override
    public String getServiceName() {
        return "solvatro.remotedr";
    }

    @Deprecated
    public void registerNMEACallback(int nmea_type, INMEACallback callback) {
        try {
            // Any Exception is caught here, so a null binder only prints a stack trace.
            mRemoteDrService.registerDrLocation(nmea_type, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerOnDrResponseListener(IOnDrResponseListener listener) {
        try {
            mRemoteDrService.registerOnDrResponseListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A listener set for two types keeps its transport after the first removal and loses both map
     * entries after the second; a listener never passed to setNMEAListener causes no service call.
     */
    public void removeNMEAListener(DrConstants.DRNMEAListenerType nmea_type, INMEAListener listener) {
        if (listener != null) {
            Log.d(TAG, "removeNMEAListener: listener = " + listener);
            try {
                INMEACallbackTransport transport = mINMEAListeners.get(listener);
                if (transport != null) {
                    // The service call carries only the ordinal, not this listener's transport.
                    unregisterNMEACallback(nmea_type.ordinal());
                    HashSet<DrConstants.DRNMEAListenerType> types = mINMEAListenerTypes.get(listener);
                    if (types != null) types.remove(nmea_type);
                    if (types == null || types.isEmpty()) {
                        mINMEAListeners.remove(listener);
                        mINMEAListenerTypes.remove(listener);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "removeNMEAListener: DeadObjectException", e);
            }
        } else
            throw new IllegalArgumentException("removeNMEAListener,listener==null");
    }

    public void removeRemoteDrListener(IRemoteDrListener listener) {
        try {
            mRemoteDrService.removeRemoteDrListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDrProperty(int nmea_type, String cmd) {
        try {
            mRemoteDrService.setDrProperty(nmea_type, cmd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeated calls for one listener reuse its transport, so the service always gets the same
     * stub for it; re-adding a known type leaves the set unchanged but registers with the service
     * again.
     */
    public void setNMEAListener(DrConstants.DRNMEAListenerType nmea_type, INMEAListener listener) {
        try {
            synchronized (mINMEAListeners) {
                INMEACallbackTransport transport = mINMEAListeners.get(listener);
                if (transport == null) {
                    // The null looper selects the main looper, so callbacks run on the main
                    // thread.
                    transport = new INMEACallbackTransport(listener, null);
                }
                mINMEAListeners.put(listener, transport);
                HashSet<DrConstants.DRNMEAListenerType> types = mINMEAListenerTypes.get(listener);
                if (types == null) {
                    types = new HashSet<>();
                    mINMEAListenerTypes.put(listener, types);
                }
                types.add(nmea_type);
                // Runs after both maps are updated; failures are caught inside
                // registerNMEACallback and do not undo the map changes.
                registerNMEACallback(nmea_type.ordinal(), transport);
            }
        } catch (Exception e) {
            Log.e(TAG, "setNMEAListener: DeadObjectException", e);
        }

    }

    @Deprecated
    public void unregisterNMEACallback(int nmea_type) {
        try {
            mRemoteDrService.unregisterDrLocation(nmea_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterOnDrResponseListener(IOnDrResponseListener listener) {
        try {
            mRemoteDrService.unregisterOnDrResponseListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private class INMEACallbackTransport extends INMEACallback.Stub {
        private INMEAListener mListener;
        private final Handler mListenerHandler;

        INMEACallbackTransport(INMEAListener listener, Looper looper) {
            mListener = listener;
            if (looper == null) {
                mListenerHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        dealMessage(msg);
                    }
                };

            } else {
                mListenerHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        dealMessage(msg);
                    }
                };
            }
        }

        /**
         * Catching every exception keeps a failing listener or unexpected obj from escaping
         * handleMessage.
         */
        private void dealMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_ID_onNMEAChange:
                        mListener.onNMEAChange((String) msg.obj);
                        break;
                    case MSG_ID_onPASCDChange:
                        Bundle bundle = (Bundle) msg.obj;
                        mListener.onPASCDChange(bundle.getString("WHEEL_SPEED"), bundle.getString("GEAR_REVERSE"));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called on a binder thread; it only enqueues, so the service's call returns without
         * waiting for the listener.
         */
        public void onNMEAChange(String nmeaStr) throws RemoteException {
            Message m = Message.obtain();
            m.what = MSG_ID_onNMEAChange;
            m.obj = nmeaStr;
            mListenerHandler.sendMessage(m);
        }

        public void onPASCDChange(String speed, String gear) throws RemoteException {
            Message m = Message.obtain();
            m.what = MSG_ID_onPASCDChange;
            // These keys must match the ones dealMessage reads; a mismatch would hand the listener
            // null.
            Bundle bundle = new Bundle();
            bundle.putString("WHEEL_SPEED", speed);
            bundle.putString("GEAR_REVERSE", gear);
            m.obj = bundle;
            mListenerHandler.sendMessage(m);
        }
    }
}
