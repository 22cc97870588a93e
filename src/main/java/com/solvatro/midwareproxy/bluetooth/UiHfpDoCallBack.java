/*
 * Fans HFP events out to every remote client registered in a RemoteCallbackList of UiHfpCallback,
 * which the constructor receives and keeps by reference. Each public method follows one pattern:
 * lock this object and then the list, open a broadcast, call the matching UiHfpCallback method on
 * each item from the highest index down, and close the broadcast. The two locks make broadcasts
 * from different threads run one at a time, as RemoteCallbackList allows only one open broadcast.
 * A failure in one client is caught per item, so the remaining clients still get the event and
 * finishBroadcast is reached.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.List;

import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import alletro.android.bt.servicemanager.HfpStatusInfo;
import alletro.android.bt.servicemanager.UiHfpCallback;

/**
 * Holds no event state of its own: each method relays its arguments to clients unchanged and in
 * the same order.
 */
public class UiHfpDoCallBack {

    /**
     * Log tag, used by the constructor's log call.
     */
    private static final String TAG = "Service_HfpDoCallBack";
    private static final boolean D = false;
    /**
     * Held by reference rather than copied, so clients registered on the same list elsewhere are
     * included in the next broadcast. It must not be null, since every method synchronizes on it.
     */
    private RemoteCallbackList<UiHfpCallback> mHfpCallbacks;

    /**
     * Stores the list without checking it, so a null list fails only later, when the first
     * broadcast's synchronized block throws NullPointerException.
     */
    public UiHfpDoCallBack(RemoteCallbackList<UiHfpCallback> remoteCallbackList) {
        SolvatroLog.e(TAG, "UiHfpDoCallBack() init");
        mHfpCallbacks = remoteCallbackList;
    }

    /**
     * char1 and char2 are forwarded as received, with no check for null or empty values.
     */
    public void onHfpActiveNumberChanged(String address,
                                                String char1, String char2) {
        /* Invoke callback_s onHfpActiveNumberChanged */
        synchronized (this) {
            // Locking the list as well as this keeps broadcasts apart even when another object
            // holding the same list locks it. New methods must keep the order this, then list, so
            // that two threads cannot deadlock by taking the locks in reverse.
            synchronized (mHfpCallbacks) {
                // beginBroadcast takes a snapshot of the registered clients and returns how many
                // there are. With none registered it returns 0, the loop body never runs, and
                // finishBroadcast must still be called to close the broadcast.
                final int count = mHfpCallbacks.beginBroadcast();
                // Walks the indices downward. With count 3 the loop sees i = 3, 2, 1 and calls
                // items 2, 1, 0, so every snapshot entry is reached exactly once.
                for (int i = count; i > 0; i--) {
                    try {
                        // Each client is called on this thread while both locks are held, so a
                        // slow client delays the clients after it and any other broadcast waiting
                        // on these locks.
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpActiveNumberChanged(address,char1, char2);
                    } catch (Exception e) {
                        // An exception from one client is printed and the loop goes on, so
                        // one failed client does not stop delivery to the others.
                        e.printStackTrace();
                    }
                }
                // Must pair with beginBroadcast. It is reached after the loop because exceptions
                // are caught per item, and skipping it would make the next beginBroadcast fail.
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Uses the same broadcast pattern as above. state and type pass through as ints with no range
     * check.
     */
    public void onHfpAtDownloadPhonebookStateChanged(String address, int state, int type) {
        /* Invoke callback_s onHfpAtDownloadPhonebookStateChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpAtDownloadPhonebookStateChanged(address, state, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Relays the SMS download state unchanged. Because the catch is per client, a client that
     * throws here does not stop the state reaching the clients after it.
     */
    public void onHfpAtDownloadSMSStateChanged(String address, int state) {
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpAtDownloadSMSStateChanged(address, state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * activeCallState and numActive are forwarded without validation, so a negative numActive
     * reaches clients as is.
     */
    public void onHfpCallStateChanged(String address, int activeCallState, int numActive) {
        /* Invoke callback_s onHfpCallStateChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpCallStateChanged(address, activeCallState, numActive);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * A null hfpErrorInfo is not rejected here and reaches every client.
     */
    public void onHfpErrorResponse(String address, HfpErrorInfo hfpErrorInfo) {
        /* Invoke callback_s onHfpErrorResponse */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpErrorResponse(address, hfpErrorInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The incoming and outgoing number relays differ only in which client method they call. The
     * number string is passed through untouched.
     */
    public void onHfpIncomingCallNumber(String address, String phoneNumber) {
        /* Invoke callback_s onHfpIncomingCallNumber */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpIncomingCallNumber(address, phoneNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * micNo and deviceStatus go to clients in the order received, so a caller that swaps them is
     * not caught here.
     */
    public void onHfpMicSelectionChanged(String address, int micNo, int deviceStatus) {
        /* Invoke callback_s onHfpMicSelectionChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpMicSelectionChanged(address, micNo, deviceStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Volumes travel as Strings, so any numeric parsing is left to the clients.
     */
    public void onHfpMicVolumeChanged(String address, String oldVolume, String newVolume) {
        /* Invoke callback_s onHfpMicVolumeChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpMicVolumeChanged(address, oldVolume, newVolume);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The arguments are forwarded positionally, so micMuted always lands in the client's first int
     * slot and speakerMuted in the second, whatever the client names them.
     */
    public void onHfpMuteStateChanged(String address, int micMuted, int speakerMuted) {
        /* Invoke callback_s onHfpMuteStateChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpMuteStateChanged(address, micMuted, speakerMuted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    public void onHfpOutgoingCallNumber(String address, String phoneNumber) {
        /* Invoke callback_s onHfpOutgoingCallNumber */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpOutgoingCallNumber(address, phoneNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The four ints are forwarded in exactly this method's parameter order: battCholdValue,
     * battLowLevelValue, signalCholdValue, signalLowLevelValue.
     */
    public void onHfpRemoteDeviceBatteryStatusChanged(String address,
                                                             int battCholdValue, int battLowLevelValue, int signalCholdValue, int signalLowLevelValue) {
        /* Invoke callback_s onHfpRemoteDeviceBatteryStatusChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                // Nothing is computed from the levels here; they are neither compared nor clamped
                // before delivery.
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpRemoteDeviceBatteryStatusChanged(address, battCholdValue,
                                battLowLevelValue, signalCholdValue, signalLowLevelValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The loop neither copies nor reads the list, so whatever arrives, including null or an empty
     * list, is forwarded.
     */
    public void onHfpRemoteDevicePhoneNumberChanged(String address, List<HfpPhoneNumberInfo> hfpPhoneNumberInfoList) {
        /* Invoke callback_s onHfpRemoteDevicePhoneNumberChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {

                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpRemoteDevicePhoneNumberChanged(
                                address, hfpPhoneNumberInfoList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * No change detection is done, so repeated calls with the same status each reach every client.
     */
    public void onHfpRemoteDeviceRoamStatusChanged(String address, boolean status) {
        /* Invoke callback_s onHfpRemoteDeviceRoamStatusChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpRemoteDeviceRoamStatusChanged(
                                address, status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * As with roaming, every call causes a full broadcast even when the service status has not
     * changed.
     */
    public void onHfpRemoteDeviceServiceStatusChanged(String address, boolean status) {
        /* Invoke callback_s onHfpRemoteDeviceServiceStatusChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpRemoteDeviceServiceStatusChanged(
                                address, status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The values are forwarded in this method's own order: signalCholdValue,
     * signalNoLowLevelValue, signalValue, signalLowLevelValue. Callers must supply them in that
     * sequence.
     */
    public void onHfpRemoteDeviceSignalStatusChanged(String address, int signalCholdValue, int signalNoLowLevelValue, int signalValue, int signalLowLevelValue) {
        /* Invoke callback_s onHfpRemoteDeviceSignalStatusChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpRemoteDeviceSignalStatusChanged(
                                address, signalCholdValue, signalNoLowLevelValue, signalValue, signalLowLevelValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * isConnected is an int, not a boolean, and is relayed as given, so clients see whatever code
     * the caller used.
     */
    public void onHfpScoStateChanged(String address, int scoIndex, int isConnected) {
        /* Invoke callback_s onHfpScoStateChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpScoStateChanged(address, scoIndex, isConnected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Works like onHfpMicVolumeChanged, relaying the speaker's old and new volume Strings.
     */
    public void onHfpSpeakerVolumeChanged(String address,String oldVolume, String newVolume) {
        /* Invoke callback_s onHfpSpeakerVolumeChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpSpeakerVolumeChanged(address,oldVolume, newVolume);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * state comes before prevState. Both pass straight through, so a caller reporting an unchanged
     * state still triggers a full broadcast.
     */
    public void onHfpStateChanged(String address, int state, int prevState) {
        /* Invoke callback_s onHfpStateChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpStateChanged(address, state, prevState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * isListening is relayed once per call, and the class keeps no record of the last value.
     */
    public void onHfpVoiceControlStateChanged(String address, boolean isListening) {
        /* Invoke callback_s onHfpVoiceControlStateChanged */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).onHfpVoiceControlStateChanged(address, isListening);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Result relays such as this one use the same broadcast as the event relays. Nothing ties a
     * result to the client that asked for it, so every registered client receives it.
     */
    public void retHfpRemoteDeviceInfo(String address, HfpStatusInfo statusInfo) {
        /* Invoke callback_s retHfpRemoteDeviceInfo */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).retHfpRemoteDeviceInfo(
                                address, statusInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * The two operator names and modeValue pass through in order, and null or empty names have no
     * effect on the loop.
     */
    public void retHfpRemoteDeviceNetworkOperator(String address, String deviceNetworkOperatorName, int modeValue, String localNetworkOperatorName) {
        /* Invoke callback_s retHfpRemoteDeviceNetworkOperator */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).retHfpRemoteDeviceNetworkOperator(
                                address, deviceNetworkOperatorName, modeValue, localNetworkOperatorName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * type and serviceValue are forwarded as plain ints, and the subscriber number is not checked
     * or formatted.
     */
    public void retHfpRemoteDeviceSubscriberNumber(String address, String subscriberNumber, int type, int serviceValue) {
        /* Invoke callback_s retHfpRemoteDeviceSubscriberNumber */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).retHfpRemoteDeviceSubscriberNumber(
                                address, subscriberNumber, type, serviceValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }


    /**
     * Sends a phonebook name lookup to the HFP client list. The boolean is named result here and
     * goes to the client method's last parameter.
     */
    public void retPbapQueryName(String address, String name, String pinyin,
                                        boolean result) {
        /* Invoke callback_s retPbapQueryName */
        synchronized (this) {
            synchronized (mHfpCallbacks) {
                final int count = mHfpCallbacks.beginBroadcast();
                for (int i = count; i > 0; i--) {
                    try {
                        mHfpCallbacks.getBroadcastItem(i - 1).retPbapQueryName(address, name, pinyin, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHfpCallbacks.finishBroadcast();
            }
        }
    }
}
