package com.solvatro.midwareproxy.serviceConnection;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Base of the client proxies: looks the binder of getServiceName() up in ServiceManager and watches
 * it. While the service is not there yet, and when it dies (serviceDied()), it waits until
 * ServiceManager has a binder of that name and then calls serviceReConnected(), which connects anew
 * through getServiceConnection().
 */
public abstract class ServiceConnection {
    private static final String TAG = "ServiceConnection";
    /** Pause between two look-ups while the service is gone. */
    private static final long RECONNECT_INTERVAL_MS = 1000;

    private IBinder mBinder;
    private Thread mReconnectThread;

    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            SolvatroLog.e(TAG, getServiceName() + " died");
            synchronized (ServiceConnection.this) {
                mBinder = null;
            }
            serviceDied();
        }
    };

    /** Connects to the service: sets the proxy's interface from connectService(); true when it is there. */
    public abstract boolean getServiceConnection();

    /** The name the service is registered under in ServiceManager. */
    public abstract String getServiceName();

    /** The binder of getServiceName() from ServiceManager, watched for its death; null while there is none. */
    public IBinder connectService() {
        IBinder binder = ServiceManager.getService(getServiceName());
        synchronized (this) {
            if (mBinder != null && mBinder != binder) {
                mBinder.unlinkToDeath(mDeathRecipient, 0);
            }
            if (binder != null && binder != mBinder) {
                try {
                    binder.linkToDeath(mDeathRecipient, 0);
                } catch (RemoteException e) {
                    SolvatroLog.e(TAG, getServiceName() + " is already dead");
                    binder = null;
                }
            }
            mBinder = binder;
        }
        if (binder == null) {
            waitForService();
        }
        return binder;
    }

    /** The service died: waits in the background for it to come back, then reconnects. */
    public void serviceDied() {
        waitForService();
    }

    /** Waits in the background until ServiceManager has a binder of getServiceName(), then calls serviceReConnected(). */
    private void waitForService() {
        synchronized (this) {
            if (mReconnectThread != null && mReconnectThread != Thread.currentThread()
                    && mReconnectThread.isAlive()) {
                return;
            }
            mReconnectThread = new Thread("reconnect " + getServiceName()) {
                @Override
                public void run() {
                    while (ServiceManager.getService(getServiceName()) == null) {
                        try {
                            Thread.sleep(RECONNECT_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    serviceReConnected();
                }
            };
            mReconnectThread.setDaemon(true);
            mReconnectThread.start();
        }
    }

    /** The service is back: connects to it again. */
    public void serviceReConnected() {
        getServiceConnection();
    }

    // ---- audio part: isServiceConnected (DspManager) ----
    /** True while the proxy holds a binder of the service that has not died. */
    public synchronized boolean isServiceConnected() {
        return mBinder != null;
    }
}
