/*
 * Fans PBAP events out to every client in a shared RemoteCallbackList of UiPbapCallback, passing
 * each method's arguments unchanged to the callback method of the same name. Each method locks
 * this object, then the list, opens a broadcast, calls clients from the highest index down to
 * zero, and closes the broadcast. A client that throws is printed and skipped, so the rest still
 * get the event and the broadcast is still closed. The list lock keeps these methods, and any
 * other code locking the same list, from opening overlapping broadcasts.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiPbapCallback;

public class UiPbapDoCallBack {
    private static final String TAG = "Service_PbapDoCallBack";
    private static final boolean D = false;
    /**
     * Same list object the owner passed in, with no copy made, so clients the owner registers or
     * unregisters are seen by the next broadcast.
     */
    private RemoteCallbackList<UiPbapCallback> mPbapCallbacks;
    public static final int TIMER_CHECK_CALLBACK_MS = 300;

    /**
     * Logs at error level on every construction. A null list is accepted here but makes the first
     * broadcast fail with a NullPointerException at its synchronized block.
     */
    public UiPbapDoCallBack(RemoteCallbackList<UiPbapCallback> pbapCallbacks) {
        SolvatroLog.e(TAG, "UiPbapDoCallBack()");
        mPbapCallbacks = pbapCallbacks;
    }

    public void onPbapStateChanged(String address, String name, int newState, int oldSTate, int mode, int isCharsetUtf8) {
        // Every method here takes the instance lock before the list lock, so the order stays the
        // same within this class.
        synchronized (this) {
            synchronized (mPbapCallbacks) {
                // beginBroadcast returns how many clients are registered at this moment.
                // getBroadcastItem may only be used with indices below that count until
                // finishBroadcast runs.
                int vuserCount = mPbapCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    // Decrementing first turns the count into an index. With 3 clients the calls
                    // go to 2, 1, then 0, and the loop stops when the count reaches 0.
                    vuserCount--;
                    try {
                        mPbapCallbacks.getBroadcastItem(vuserCount).onPbapStateChanged(address, name, newState, oldSTate, mode, isCharsetUtf8);
                    } catch (Exception ex) {
                        // Any exception from one client, such as a RemoteException, is printed and
                        // the loop moves to the next index.
                        ex.printStackTrace();
                    }
                }
                // Must run after every beginBroadcast. Skipping it would leave the broadcast open
                // and make the next beginBroadcast on this list throw IllegalStateException.
                mPbapCallbacks.finishBroadcast();
            }
        }
    }

    public void onPbapDownloadNotify(String address, int dataTypeIndex, int contactCount, int favorCount) {

        synchronized (this) {
            synchronized (mPbapCallbacks) {
                int vuserCount = mPbapCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mPbapCallbacks.getBroadcastItem(vuserCount).onPbapDownloadNotify(address, dataTypeIndex, contactCount, favorCount);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mPbapCallbacks.finishBroadcast();
            }
        }
    }

    public void retPbapDatabaseAvailable(String address) {

        synchronized (this) {
            synchronized (mPbapCallbacks) {
                int vuserCount = mPbapCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mPbapCallbacks.getBroadcastItem(vuserCount).retPbapDatabaseAvailable(address);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mPbapCallbacks.finishBroadcast();
            }
        }
    }

    public void retPbapDeleteDatabaseByAddressCompleted(String deletedAddress, boolean isOK) {
        synchronized (this) {
            // These messages are logged inside the instance lock, so the log lines of one call are
            // not interleaved with those of another call of this method on the same object.
            SolvatroLog.v(TAG, "retPbapDeleteDatabaseByAddressCompleted() deletedAddress : " + deletedAddress);
            synchronized (mPbapCallbacks) {
                SolvatroLog.v(TAG, "retPbapDeleteDatabaseByAddressCompleted beginBroadcast()");
                int vuserCount = mPbapCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mPbapCallbacks.getBroadcastItem(vuserCount).retPbapDeleteDatabaseByAddressCompleted(deletedAddress, isOK);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mPbapCallbacks.finishBroadcast();
            }
            // Reached only after finishBroadcast, so it marks that every client call has returned
            // or thrown.
            SolvatroLog.v(TAG, "retPbapDeleteDatabaseByAddressCompleted CallBack Finish.");
        }
    }

    public void retPbapCleanDatabaseCompleted(boolean isOK) {
        synchronized (this) {
            SolvatroLog.v(TAG, "retPbapCleanDatabaseCompleted()");
            synchronized (mPbapCallbacks) {
                SolvatroLog.v(TAG, "retPbapCleanDatabaseCompleted beginBroadcast()");
                int vuserCount = mPbapCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mPbapCallbacks.getBroadcastItem(vuserCount).retPbapCleanDatabaseCompleted(isOK);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mPbapCallbacks.finishBroadcast();
            }
            SolvatroLog.v(TAG, "retPbapCleanDatabaseCompleted CallBack Finish.");
        }
    }

    /**
     * isFinish is forwarded as given, and nothing here acts on it.
     */
    public void retPbapQueryName(String targetAddress, String callinNo, String callinName, boolean isFinish) {
        synchronized (this) {
            synchronized (mPbapCallbacks) {
                int vuserCount = mPbapCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mPbapCallbacks.getBroadcastItem(vuserCount).retPbapQueryName(targetAddress, callinNo, callinName, isFinish);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mPbapCallbacks.finishBroadcast();
            }
        }
    }

}
