/*
 * Fans SPP state changes, errors, received data and connected-device lists out to every client in
 * a shared RemoteCallbackList of UiSppCallback. Each method locks this object, then the list,
 * calls clients from the highest index down, prints and skips any client that throws, then calls
 * finishBroadcast. The list lock keeps these methods, and other code locking the same list, from
 * opening overlapping broadcasts. A separate helper renders a byte buffer as spaced upper-case hex
 * text.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiSppCallback;

public class UiSppDoCallBack {
    private static final String TAG = "Service_SppDoCallBack";
    private static final boolean D = false;
    /**
     * The owner's list itself, not a copy, so later registrations take effect at the next
     * broadcast.
     */
    private RemoteCallbackList<UiSppCallback> mSppCallbacks;
    public static final int TIMER_CHECK_CALLBACK_MS = 300;


    public UiSppDoCallBack(RemoteCallbackList<UiSppCallback> sppCallbacks) {
        SolvatroLog.e(TAG, "SppDoCallBack()");
        mSppCallbacks = sppCallbacks;
    }

    /**
     * oldState comes before newState here, and both are passed on in that order.
     */
    public void onSppStateChanged(String address, String Name, int oldState, int newState) {
        synchronized (this) {
            synchronized (mSppCallbacks) {
                int vuserCount = mSppCallbacks.beginBroadcast();
                // Counts down, so with 2 clients index 1 is called before index 0.
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mSppCallbacks.getBroadcastItem(vuserCount).onSppStateChanged(address, Name, oldState, newState);
                    } catch (Exception ex) {
                        // A throwing client is printed and skipped. The remaining indices are
                        // still called and finishBroadcast still runs.
                        ex.printStackTrace();
                    }
                }
                mSppCallbacks.finishBroadcast();
            }
        }

    }

    public void onSppErrorResponse(String address, int mode){
        synchronized (this) {
            synchronized (mSppCallbacks) {
                int vuserCount = mSppCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mSppCallbacks.getBroadcastItem(vuserCount).onSppErrorResponse(address, mode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mSppCallbacks.finishBroadcast();
            }
        }

    }

    /**
     * The same data array reference is handed to each client call, and no copy is made here.
     */
    public void onSppDataReceived(String address, byte[] data){
        synchronized (this) {
            synchronized (mSppCallbacks) {
                int vuserCount = mSppCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mSppCallbacks.getBroadcastItem(vuserCount).onSppDataReceived(address, data);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mSppCallbacks.finishBroadcast();
            }
        }
    }

    public void retSppConnectedDeviceAddressList(int count, String[] addrList, String[] nameList){
        synchronized (this) {
            synchronized (mSppCallbacks) {
                int vuserCount = mSppCallbacks.beginBroadcast();
                while (vuserCount > 0) {
                    vuserCount--;
                    try {
                        mSppCallbacks.getBroadcastItem(vuserCount).retSppConnectedDeviceAddressList(count, addrList, nameList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mSppCallbacks.finishBroadcast();
            }
        }
    }

    // Formats the first inLen bytes as upper-case hex pairs, each followed by a space
    public String bytes2HexString(byte[] buffer, int inLen){
        // A null buffer yields an empty string, and so does an inLen of 0 or less. An inLen above
        // buffer.length throws ArrayIndexOutOfBoundsException.
        String ret = "";
        if (buffer == null)
            return ret;

        String tempstr;
        for (int i = 0; i < inLen; i++) {
            // Masking with 0xff drops sign extension, so byte -1 becomes 255 and prints as ff, not
            // ffffffff.
            tempstr = Integer.toHexString(buffer[i]&0xff);
            if (tempstr.length() == 1) {
                // Pads single digits, so 0x0A becomes 0A. For {0x0A, 0xFF} and inLen 2 the result
                // is "0A FF ", ending with a trailing space.
                tempstr = '0'+tempstr;
            }
            ret += (tempstr.toUpperCase());
            ret += " ";
        }

        return ret;
    }
}
