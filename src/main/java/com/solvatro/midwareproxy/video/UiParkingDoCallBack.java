/*
 * Sends parking-state and video-status events to every client in a shared RemoteCallbackList by
 * calling each client's binder method in turn. Both methods lock this object and then the list.
 * Broadcasts from the two methods, or from other code that locks the same list, therefore never
 * overlap, because RemoteCallbackList allows only one broadcast at a time.
 */
package com.solvatro.midwareproxy.video;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.solvatro.midwareproxy.binder.callback.IAuxVideoCallBackInterface;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class UiParkingDoCallBack {

    /**
     * This class never registers or removes clients; it only broadcasts over the list it was
     * given.
     */
    private RemoteCallbackList<IAuxVideoCallBackInterface> mParkingCallbacks;
    private static final String TAG = "UiParkingDoCallBack";

    public UiParkingDoCallBack(RemoteCallbackList<IAuxVideoCallBackInterface> callbacks) {
        SolvatroLog.e(TAG, "UiParkingDoCallBack()");
        mParkingCallbacks = callbacks;
    }

    public void onParkingStateChanged(int state) {
        synchronized (this) {
            SolvatroLog.v(TAG, "onParingStateChanged() :  state " + state);
            int i;
            synchronized (mParkingCallbacks) {
                SolvatroLog.v(TAG, "onParingStateChanged beginBroadcast()");
                // beginBroadcast snapshots the list and returns the client count N, and indices
                // 0..N-1 stay valid until finishBroadcast. The loop walks them from N-1 down to 0,
                // and with N=0 it is skipped.
                i = mParkingCallbacks.beginBroadcast();
                SolvatroLog.d(TAG, "onParingStateChanged beginBroadcast() N = " + i);
                while (i > 0) {
                    i--;
                    try {
                        mParkingCallbacks.getBroadcastItem(i).onParkingStateChanged(state);
                    } catch (final RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // This must pair with beginBroadcast, or the next beginBroadcast on this list
                // throws.
                mParkingCallbacks.finishBroadcast();
            }
            SolvatroLog.v(TAG, "onParingStateChanged CallBack Finish.");
        }
    }

    public void reportVideoStatus(int videoType, int videoState, int videoFormat) {
        synchronized (this) {
            SolvatroLog.v(TAG, "reportVideoStatus() : videoType " + videoType + " videoState " + videoState + " videoFormat = " + videoFormat);
            int i;
            synchronized (mParkingCallbacks) {
                SolvatroLog.v(TAG, "reportVideoStatus beginBroadcast()");
                i = mParkingCallbacks.beginBroadcast();
                while (i > 0) {
                    i--;
                    try {
                        mParkingCallbacks.getBroadcastItem(i).reportVideoStatus(videoType, videoState, videoFormat);
                    } catch (final RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mParkingCallbacks.finishBroadcast();
            }
            SolvatroLog.v(TAG, "reportVideoStatus CallBack Finish.");
        }
    }
}
