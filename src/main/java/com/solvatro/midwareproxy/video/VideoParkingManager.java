/*
 * Keeps one process-wide client of the "solvatro.video" service and relays its callbacks to local
 * listeners on the main thread. The first getVideoParkingManager call builds the instance, and its
 * constructor connects and registers a VideoCallBackImpl. Callbacks arrive on binder threads and
 * are posted as Messages keyed by VIDEO_CALLBACK_MSG ordinals to a main-looper Handler. That
 * Handler calls every registered listener. The query methods read straight from the service and
 * return 0 when it is not connected or the call throws.
 */
package com.solvatro.midwareproxy.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.constant.AuxVideoConstantsDef.ParkingCallBackListenr;
import com.solvatro.midware.constant.AuxVideoConstantsDef.VIDEO_FORMAT;
import com.solvatro.midware.constant.AuxVideoConstantsDef.VIDEO_STATE;
import com.solvatro.midware.constant.AuxVideoConstantsDef.VIDEO_TYPE;
import com.solvatro.midwareproxy.binder.callback.IAuxVideoCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IAuxVideoInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton client of the "solvatro.video" service that relays its binder callbacks to local
 * listeners.
 */
public class VideoParkingManager extends ServiceConnection {

    private static final String TAG = "bluetoothManager";
    /**
     * Static, so the connection is shared. It is null until getServiceConnection succeeds, and it
     * is reset to null when a later connect attempt fails.
     */
    private static IAuxVideoInterface mVideoService;
    /**
     * Bound to the main looper, so listeners run on the main thread whichever binder thread
     * delivered the event.
     */
    private Handler mEventHandler;
    private final List<ParkingCallBackListenr> mParkingCallBackListenrs;
    private static VideoParkingManager mVideoManager;

    private VideoParkingManager() {
        mParkingCallBackListenrs = new ArrayList<ParkingCallBackListenr>();
        mEventHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Events that arrive while no listener is registered are dropped, not queued.
                if (mParkingCallBackListenrs == null || mParkingCallBackListenrs.size() == 0) {
                    SolvatroLog.e(TAG, "mVideoUpdateListener is null");
                    return;
                }
                // msg.what holds a VIDEO_CALLBACK_MSG ordinal set by the two posting methods; for
                // example, what=1 selects onParingStateChanged.
                VIDEO_CALLBACK_MSG message = VIDEO_CALLBACK_MSG.values()[msg.what];
                int i;
                switch (message) {
                    case reportVideoStatus:
                        synchronized (mParkingCallBackListenrs) {
                            for (i = 0; i < mParkingCallBackListenrs.size(); i++) {
                                Bundle data = (Bundle) msg.obj;
                                // The service's ints are used as enum ordinals, so videoType 0
                                // becomes VIDEO_TYPE.values()[0]. A value outside an enum's range
                                // throws ArrayIndexOutOfBoundsException on the main thread.
                                mParkingCallBackListenrs.get(i).reportVideoStatus(
                                        VIDEO_TYPE.values()[data.getInt("videoType")],
                                        VIDEO_STATE.values()[data.getInt("videoState")],
                                        VIDEO_FORMAT.values()[data.getInt("videoFormat")]);
                            }
                        }
                        break;
                    case onParingStateChanged:
                        synchronized (mParkingCallBackListenrs) {
                            for (i = 0; i < mParkingCallBackListenrs.size(); i++) {
                                // arg1 carries the raw state int, which is passed on without being
                                // mapped to an enum.
                                mParkingCallBackListenrs.get(i).onParingStateChanged(msg.arg1);
                            }
                        }
                        break;
                }
            }
        };
        // Connecting here makes the first getVideoParkingManager call wait for connectService. If
        // the connect fails, the instance is still created and stays disconnected until
        // getServiceConnection is called again.
        getServiceConnection();
    }

    public static VideoParkingManager getVideoParkingManager() {
        // Locking the class object ensures only one instance is built even when threads race here.
        synchronized (VideoParkingManager.class) {
            if (mVideoManager == null) {
                mVideoManager = new VideoParkingManager();
            }
        }

        return mVideoManager;
    }

    private void onParingStateChanged(int state) {
        // Runs on a binder thread and returns without waiting for listeners; the state travels in
        // arg1.
        Message message = mEventHandler.obtainMessage(VIDEO_CALLBACK_MSG.onParingStateChanged.ordinal(), state, 0);
        mEventHandler.sendMessage(message);
    }

    private void reportVideoStatus(int videoType, int videoState, int videoFormat) {
        // Three ints don't fit in arg1 and arg2, so they travel in a Bundle under the keys that
        // handleMessage reads back.
        Bundle msgBundle = new Bundle();
        msgBundle.putInt("videoType", videoType);
        msgBundle.putInt("videoState", videoState);
        msgBundle.putInt("videoFormat", videoFormat);
        Message msg =mEventHandler.obtainMessage(VIDEO_CALLBACK_MSG.reportVideoStatus.ordinal(), 0, 0, msgBundle);
        mEventHandler.sendMessage(msg);
    }

    @Override
    public String getServiceName() {
        return "solvatro.video";
    }

    @Override
    public boolean getServiceConnection() {
        IBinder service = connectService();
        if (service != null) {
            // A new VideoCallBackImpl is registered on each successful connect. A RemoteException
            // during registration is only printed, and the method still returns true.
            mVideoService = IAuxVideoInterface.Stub.asInterface(service);
            try {
                mVideoService.registerParkingCallback(new VideoCallBackImpl());
            } catch(RemoteException e) {
                e.printStackTrace();
            }
            SolvatroLog.e(TAG, "BluetoothService connected1:");
            return true;
        } else {
            mVideoService = null;
            SolvatroLog.e(TAG, "BluetoothService not connected:");
            return false;
        }
    }

    public int getParkingState() {
        if (mVideoService == null) {
            // 0 is returned both when disconnected and when the remote call throws, so callers
            // cannot tell either case from a real state of 0.
            return 0;
        } else {
            try {
                return mVideoService.getParingState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getVideoState(int videoType) {
        if (mVideoService == null) {
            return 0;
        } else {
            try {
                return mVideoService.getVideoState(videoType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getVideoFotmat(int videoType) {
        if (mVideoService == null) {
            return 0;
        } else {
            try {
                return mVideoService.getVideoFotmat(videoType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void registerParkingCallBackListenrs(ParkingCallBackListenr mLister) {
        synchronized (mLister) {
            // The contains check keeps each listener in the list at most once, so registering it
            // again does not cause double delivery.
            if (!mParkingCallBackListenrs.contains(mLister)) {
                mParkingCallBackListenrs.add(mLister);
            }
        }
    }

    public void unRegisterParkingCallBackListenrs(ParkingCallBackListenr mLister) {
        synchronized (mLister) {
            if (mParkingCallBackListenrs.contains(mLister)) {
                mParkingCallBackListenrs.remove(mLister);
            }
        }
    }

    private final class VideoCallBackImpl extends IAuxVideoCallBackInterface.Stub {

        @Override
        public void onParkingStateChanged(int state) throws RemoteException {
            VideoParkingManager.this.onParingStateChanged(state);
        }

        @Override
        public void reportVideoStatus(int videoType, int videoState, int videoFormat) throws RemoteException {
            VideoParkingManager.this.reportVideoStatus(videoType, videoState, videoFormat);
        }

    }

    enum VIDEO_CALLBACK_MSG {
        reportVideoStatus,
        onParingStateChanged;

    }

}
