/*
 * Fans adapter, discovery, pairing and profile-state events out to every client in a shared
 * RemoteCallbackList of UiServiceCallback, passing each method's arguments unchanged to the
 * callback method of the same name. Each method locks this object, then the list, opens a
 * broadcast, calls clients from index 0 upward and closes the broadcast. A client that throws is
 * logged with the client count and its own index, then skipped, so the loop continues and
 * finishBroadcast is still reached. The list lock keeps these methods, and any other code locking
 * the same list, from opening overlapping broadcasts.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiServiceCallback;

public class UiServiceDoCallBack{
    /**
     * Log prefix followed by the client count and the failing index. When the second of three
     * clients throws, it gives "... Total number of clients = 3 Current index = 1".
     */
    public static final String ERROR_EXCEPTION_ON_CALLBACK = "Exception on AIDL callback !!! Total number of clients = ";
    private static final String TAG = "Service_ServiceDoCallBack";
    private static final boolean D = false;
    /**
     * Holds the owner's list itself, not a copy, so registrations made through the owner show up
     * at the next beginBroadcast.
     */
    private RemoteCallbackList<UiServiceCallback> mServiceCallbacks;

    /**
     * Logs at error level on construction. A null list fails only later, with a
     * NullPointerException at the first synchronized block.
     */
    public UiServiceDoCallBack(RemoteCallbackList<UiServiceCallback> callbacks) {
        SolvatroLog.e(TAG, "UiServiceDoCallBack() init");
        mServiceCallbacks = callbacks;
    }

    public void onDeviceFound(String foundAddress, String foundName, byte foundType, boolean inPairs) {
        // Instance lock first, list lock second, in the same order in every method of this class.
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                // Count of clients registered right now. Indices 0 to vuserCount-1 are valid for
                // getBroadcastItem until finishBroadcast runs.
                int vuserCount = mServiceCallbacks.beginBroadcast();
                // Calls go in ascending order. With 3 clients, index 0 hears about the device
                // first and index 2 last.
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onDeviceFound(foundAddress, foundName, foundType, inPairs);
                    } catch (Exception e) {
                        // An exception, such as from a client whose process has died, is
                        // logged and skipped so later indices still receive the event.
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                // Required after each beginBroadcast. Leaving it out would make the next
                // beginBroadcast on this list throw IllegalStateException.
                mServiceCallbacks.finishBroadcast();
            }
        }

    }

    /**
     * Same broadcast pattern as onDeviceFound. address and name are passed through as given, with
     * no checks.
     */
    public void onDevicePairFailed(String address, String name){
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onDevicePairFailed(address, name);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }

    }

    /**
     * state and type are forwarded as raw numbers, and this class gives them no meaning.
     */
    public void onDevicePaired(String address, String name, int state, byte type) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onDevicePaired(address, name, state, type);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Nothing here tracks pairing state, so each call is a single independent broadcast.
     */
    public void onDeviceUnpaired(String address, String name){
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onDeviceUnpaired(address, name);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }

    }

    /**
     * profileService is forwarded as given and is not interpreted here.
     */
    public void onDeviceUuidsGot(String address, String name, int profileService){
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onDeviceUuidsGot(address, name, profileService);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }

    }

    /**
     * The HFP, A2DP and AVRCP state methods share one signature and differ only in which callback
     * they invoke. Each passes the new state before the old one.
     */
    public void onHfpStateChanged(String address, int newState, int oldState) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onHfpStateChanged(address, newState, oldState);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    public void onA2dpStateChanged(String address, int newState, int oldState) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onA2dpStateChanged(address, newState, oldState);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    public void onAvrcpStateChanged(String address, int newState, int oldState){
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {

                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onAvrcpStateChanged(address, newState, oldState);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }

    }

    /**
     * pckey is sent to every registered client, not to one chosen client. It is not logged on
     * failure: only the count and index are.
     */
    public void onSecureSimplePairingRequest(String address, String pckey) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onSecureSimplePairingRequest(address,pckey);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Adapter and service-ready states are forwarded as plain ints with no range check.
     */
    public void onAdapterStateChanged(int state) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onAdapterStateChanged(state);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    public void onServiceReady(int state) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).onServiceReady(state);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The count and the four arrays are forwarded as given. Nothing here relates FoundCount to the
     * array lengths, and the same array references go into each client call.
     */
    public void retBluetoothFoundDevices(int FoundCount, String[] DeviceAddr, String[] DeviceName, int[] DeviceType, byte[] DeviceRssi) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).retBluetoothFoundDevices(FoundCount, DeviceAddr, DeviceName, DeviceType, DeviceRssi);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Same shape as retBluetoothFoundDevices, including the unchecked count and the shared array
     * references.
     */
    public void retBluetoothPairedDevices(int FoundCount, String[] DeviceAddr, String[] DeviceName, int[] DeviceType, byte[] DeviceRssi) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).retBluetoothPairedDevices(FoundCount, DeviceAddr, DeviceName, DeviceType, DeviceRssi);
                    } catch (Exception e) {
                        // Logs the same text as ERROR_EXCEPTION_ON_CALLBACK, written out in full.
                        SolvatroLog.e(TAG, "Exception on AIDL callback !!! Total number of clients = " + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Extends the paired-device list with two boolean arrays for HFP and A2DP, forwarded like the
     * rest without any length check.
     */
    public void retBluetoothPairedDevicesExtend(int FoundCount, String[] DeviceAddr, String[] DeviceName, int[] DeviceType, byte[] DeviceRssi, boolean[] HFPConnected, boolean[] A2DPConnected) {
        synchronized (this) {
            synchronized (mServiceCallbacks) {
                int vuserCount = mServiceCallbacks.beginBroadcast();
                for (int i = 0; i < vuserCount; i++) {
                    try {
                        ((UiServiceCallback) mServiceCallbacks.getBroadcastItem(i)).retBluetoothPairedDevicesExtend(FoundCount, DeviceAddr, DeviceName, DeviceType, DeviceRssi, HFPConnected, A2DPConnected);
                    } catch (Exception e) {
                        SolvatroLog.e(TAG, ERROR_EXCEPTION_ON_CALLBACK + vuserCount + " Current index = " + i);
                    }
                }
                mServiceCallbacks.finishBroadcast();
            }
        }
    }
}
