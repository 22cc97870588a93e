/*
 * Keeps one lazily created instance that gives blocking access to the remote misc service and
 * turns the service's asynchronous reports into main-thread listener calls. Construction connects
 * once; on success the binder is stored statically and a callback stub is registered with it. Each
 * query or command checks the stored binder first and returns a fixed default (false, 0 or
 * nothing) when it is absent or the call throws RemoteException. Reports reach the callback stub,
 * are forwarded to private methods that post Messages to a main-looper Handler, and that Handler
 * passes them to the two listener fields.
 */
package com.solvatro.midwareproxy.misc;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midwareproxy.binder.callback.IMiscOperationCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IMiscOperationInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;


/**
 * Process-wide proxy to the "solvatro.misc" service. The binder is kept in a static field, so the
 * static queries below answer once any instance has connected.
 */
public class MiscOperation extends ServiceConnection {
    private static final String TAG = MiscOperation.class.getName();
    /**
     * Assigned only in getMcuOperationInstant and never cleared, so every later call returns the
     * same object.
     */
    private static MiscOperation mMcuOperation = null;
    /**
     * Static so the static queries can use it; set or cleared only by getServiceConnection, and
     * while null every call below returns its default.
     */
    private static IMiscOperationInterface mMcuOperationService = null;
    /**
     * Message codes written by the private report methods and switched on by mEventHandler; they
     * must stay distinct.
     */
    private final int MSG_MCU_UPDATE = 0;
    private final int MSG_ERROR_REPORTS = 1;
    private final int MSG_BATTERY_STATE = 2;
    private McuUpdateListener mMcuUpdateListener;
    private ErrorListener mErrorListener;

    /**
     * Instance field initializers, mEventHandler included, run before this body, so the handler
     * already exists when the callback stub is registered during connection.
     */
    private MiscOperation() {
        getServiceConnection();
    }

    public static MiscOperation getMcuOperationInstant() {
        // Locking on the class makes the null check and creation one step, so concurrent first
        // calls build only one instance and one connection.
        synchronized (MiscOperation.class) {
            if (mMcuOperation == null) {
                mMcuOperation = new MiscOperation();
            }
            return mMcuOperation;
        }
    }

    /**
     * This and the next two queries are static and answer only after some instance has connected;
     * before that, or on RemoteException, they return false, which callers cannot tell from a real
     * false.
     */
    public static boolean isPortrateScreen() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.isPortrateScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPowerOffStatus() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.isPowerOffStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isReverse() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.isReverse();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean decrease() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.decrease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void detectRotate(int value) {
        try {
            if (mMcuOperationService != null) {
                mMcuOperationService.detectRotate(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void detectRotateScreen() {
        try {
            if (mMcuOperationService != null) {
                mMcuOperationService.detectRotateScreen();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A 0 result also means disconnected or failed call, not only a status of 0.
     */
    public int getBacklightStatus() {
        try {
            if (mMcuOperationService == null) {
                return 0;
            }
            return mMcuOperationService.getBacklightStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean getParkingState() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.getParkingState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getServiceConnection() {
        // connectService is inherited; a null result means no binder was obtained.
        IBinder iBinder = connectService();
        if (iBinder != null) {
            mMcuOperationService = IMiscOperationInterface.Stub.asInterface(iBinder);
            SolvatroLog.i(TAG, "McuOperation Service connected:");
            try {
                // Each successful connection registers a new stub; if registration throws, the
                // binder stays stored and true is still returned.
                mMcuOperationService.registerCallBack(new MiscOperationCallBackImpl());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            SolvatroLog.i(TAG, "McuOperation Service not connected:");
            // Clearing the static field sends every instance and static query back to defaults
            // until a later successful call.
            mMcuOperationService = null;
            return false;
        }
    }

    @Override
    public String getServiceName() {
        return "solvatro.misc";
    }

    public boolean increase() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.increase();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean muteSource() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.muteSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void notify_Audio_LightOn_status(String event, boolean status) {
        try {
            if (mMcuOperationService != null) {
                mMcuOperationService.notify_Audio_LightOn_status(event, status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void rotateScreen(boolean isHorizontal) {
        try {
            if (mMcuOperationService != null) {
                mMcuOperationService.rotateScreen(isHorizontal);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setVolumeVal(int volume) {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.setVolumeVal(volume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void turnOffBacklight() {
        try {
            if (mMcuOperationService != null) {
                mMcuOperationService.turnOffBacklight();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void turnOnBacklight() {
        try {
            if (mMcuOperationService != null) {
                mMcuOperationService.turnOnBacklight();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean unmuteSource() {
        try {
            if (mMcuOperationService == null) {
                return false;
            }
            return mMcuOperationService.unmuteSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Invoked by the remote service on binder threads; each method only forwards to the outer
     * instance, which posts to mEventHandler so listeners never run on a binder thread.
     */
    private final class MiscOperationCallBackImpl extends IMiscOperationCallBackInterface.Stub {

        @Override
        public void batteryThreadStateReports(int type, int value) throws RemoteException {
            MiscOperation.this.batteryThreadStateReports(type, value);
        }

        @Override
        public void errorReports(int error) throws RemoteException {
            MiscOperation.this.errorReports(error);
        }

        @Override
        public void progressReports(int type, int value) throws RemoteException {
            MiscOperation.this.progressReports(type, value);
        }
    }

    public interface ErrorListener {
        void onErrorReports(int error);
    }

    public void setMcuUpdateListener(McuUpdateListener listener) {
        mMcuUpdateListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        mErrorListener = listener;
    }

    /**
     * Must be set for any report to be delivered, errors included, because mEventHandler returns
     * early while it is null.
     */
    public interface McuUpdateListener {

        void onBatteryState(int type, int level);

        void onMcuUpdate(int type, int value);
    }

    /**
     * obtainMessage packs type into arg1 and level into arg2, so type 1 with level 80 arrives as
     * onBatteryState(1, 80) on the main thread.
     */
    private void batteryThreadStateReports(int type, int level) {
        if (mEventHandler != null) {
            Message message = mEventHandler.obtainMessage(MSG_BATTERY_STATE, type, level);
            mEventHandler.sendMessage(message);
        }

    }

    private void errorReports(int error) {
        if (mEventHandler != null) {
            // Only arg1 carries data; arg2 is 0 and the handler ignores it.
            Message message = mEventHandler.obtainMessage(MSG_ERROR_REPORTS, error, 0);
            mEventHandler.sendMessage(message);
        }
    }

    private void progressReports(int type, int value) {
        if (mEventHandler != null) {
            Message message = mEventHandler.obtainMessage(MSG_MCU_UPDATE, type, value);
            mEventHandler.sendMessage(message);
        }
    }

    /**
     * Bound to the main looper, so listener calls happen on the main thread in posting order.
     */
    private Handler mEventHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // This check covers all three message kinds, so while mMcuUpdateListener is null error
            // reports are dropped even when mErrorListener is set.
            if (mMcuUpdateListener == null) {
                SolvatroLog.i(TAG, "mMcuUpdateListener is null");
                return;
            }
            switch (msg.what) {
                case MSG_MCU_UPDATE:
                    mMcuUpdateListener.onMcuUpdate(msg.arg1, msg.arg2);
                    break;
                case MSG_ERROR_REPORTS:
                    // Without an error listener the report is discarded.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorReports(msg.arg1);
                    }
                    break;

                case MSG_BATTERY_STATE:
                    mMcuUpdateListener.onBatteryState(msg.arg1, msg.arg2);
                    break;
            }

        }
    };
}
