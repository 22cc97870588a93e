package com.solvatro.midwareproxy.bluetooth;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import alletro.android.bt.servicemanager.HfpStatusInfo;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiHidCallback;
import alletro.android.bt.servicemanager.UiHspCallback;
import alletro.android.bt.servicemanager.UiPanCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;
import alletro.android.bt.servicemanager.UiSppCallback;

/**
 * In-process client of the Bluetooth service, the binder "solvatro.bluetooth" (UiServiceCommand).
 * Its calls return a default (false, 0 or null) while the service is not registered; each call
 * looks it up again until it is. Once connected it registers its callbacks with the service and
 * hands every event, on the main looper, to the Bluetooth*CallbackListener added here.
 */
public class BluetoothServiceManager extends ServiceConnection {
    private static final String TAG = "BluetoothServiceManager";
    private static BluetoothServiceManager mBluetoothServiceManager;
    private static UiServiceCommand mBluetoothService;

    /**
     * The events of the service's callbacks; the ordinal travels in Message.what.
     */
    public enum BLUETOOTH_CALLBACK_MSG {
        onServiceReady,
        onAdapterStateChanged,
        retBluetoothPairedDevices,
        retBluetoothPairedDevicesExtend,
        retBluetoothFoundDevices,
        onDeviceFound,
        onDevicePaired,
        onDeviceUnpaired,
        onDevicePairFailed,
        onDeviceUuidsGot,
        onA2dpStateChanged,
        onHfpStateChanged,
        onSecureSimplePairingRequest,
        onHfpStateChangedHFP,
        onHfpCallStateChanged,
        onHfpMuteStateChanged,
        onHfpMicSelectionChanged,
        onHfpScoStateChanged,
        onHfpErrorResponse,
        retHfpRemoteDeviceInfo,
        onHfpRemoteDevicePhoneNumberChanged,
        retHfpRemoteDeviceNetworkOperator,
        retHfpRemoteDeviceSubscriberNumber,
        onHfpRemoteDeviceServiceStatusChanged,
        onHfpRemoteDeviceRoamStatusChanged,
        onHfpRemoteDeviceBatteryStatusChanged,
        onHfpRemoteDeviceSignalStatusChanged,
        onHfpVoiceControlStateChanged,
        onHfpAtDownloadPhonebookStateChanged,
        onHfpAtDownloadSMSStateChanged,
        onHfpIncomingCallNumber,
        onHfpOutgoingCallNumber,
        onHfpSpeakerVolumeChanged,
        onHfpMicVolumeChanged,
        retPbapQueryName,
        onHfpActiveNumberChanged,
        onA2dpStateChangedA2DP,
        onAvrcpStateChanged,
        onAvrcpBrowsingStateChanged,
        retAvrcpCapabilitiesSupportEvent,
        retAvrcpPlayerSettingAttributesList,
        retAvrcpPlayerSettingValuesList,
        retAvrcpPlayerSettingCurrentValues,
        retAvrcpPlayerSettingValueSet,
        retAvrcpElementAttributesPlaying,
        retAvrcpPlayStatus,
        onAvrcpEventPlaybackStatusChanged,
        onAvrcpEventTrackChanged,
        onAvrcpEventTrackReachedEnd,
        onAvrcpEventTrackReachedStart,
        onAvrcpEventPlaybackPosChanged,
        onAvrcpEventBatteryStatusChanged,
        onAvrcpEventSystemStatusChanged,
        onAvrcpEventPlayerSettingChanged,
        retAvrcpMetadataReceivingAborted,
        retAvrcpPlayerSettingAttributeText,
        retAvrcpPlayerSettingValueText,
        retAvrcpDisplayableCharsetInformed,
        retAvrcpBatteryStatusOfCtInformed,
        onAvrcpEventNowPlayingContentChanged,
        onAvrcpEventAvailablePlayerChanged,
        onAvrcpEventAddressedPlayerChanged,
        onAvrcpEventUidsChanged,
        onAvrcpEventVolumeChanged,
        retAvrcpAddressedPlayerSet,
        retAvrcpBrowsedPlayerSet,
        retAvrcpFolderItems,
        retAvrcpPathChanged,
        retAvrcpItemAttributes,
        retAvrcpSelectedItemPlayed,
        retAvrcpSearchResult,
        retAvrcpNowPlayingAdded,
        retAvrcpAbsoluteVolumeSet,
        onAvrcpErrorResponse,
        retAvrcpUpdateSongStatus,
        onPbapStateChanged,
        onPbapDownloadNotify,
        retPbapDatabaseAvailable,
        retPbapQueryName_pabp,
        retPbapDeleteDatabaseByAddressCompleted,
        retPbapCleanDatabaseCompleted,
        onSppStateChanged,
        onSppErrorResponse,
        retSppConnectedDeviceAddressList,
        onSppDataReceived,
        onPanStateChanged,
        onHidStateChanged,
        onScreenStateChanged,
        onScreenModeChanged,
        onAuthStateChanged,
        onHidReadSppData,
        onHspStateChanged,
        onHspScoStateChanged,
        onHspErrorResponse,
        onHspNewIncomingCall
    }

    private final List<BluetoothServiceCallbackListener> mServiceListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothHfpCallbackListener> mHfpListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothA2dpCallbackListener> mA2dpListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothPbapCallbackListener> mPbapListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothSppCallbackListener> mSppListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothPanCallbackListener> mPanListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothHidCallbackListener> mHidListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothHspCallbackListener> mHspListeners = new CopyOnWriteArrayList<>();

    private final ServiceCallbackImpl mServiceCallback = new ServiceCallbackImpl();
    private final HfpCallbackImpl mHfpCallback = new HfpCallbackImpl();
    private final A2dpCallbackImpl mA2dpCallback = new A2dpCallbackImpl();
    private final PbapCallbackImpl mPbapCallback = new PbapCallbackImpl();
    private final SppCallbackImpl mSppCallback = new SppCallbackImpl();
    private final PanCallbackImpl mPanCallback = new PanCallbackImpl();
    private final HidCallbackImpl mHidCallback = new HidCallbackImpl();
    private final HspCallbackImpl mHspCallback = new HspCallbackImpl();

    private final Handler mHandler = new CallbackHandler();

    private BluetoothServiceManager() {
        getServiceConnection();
    }

    public static BluetoothServiceManager getBluetoothManager() {
        synchronized (BluetoothServiceManager.class) {
            if (mBluetoothServiceManager == null) {
                mBluetoothServiceManager = new BluetoothServiceManager();
            }
            return mBluetoothServiceManager;
        }
    }

    @Override
    public String getServiceName() {
        return "solvatro.bluetooth";
    }

    @Override
    public boolean getServiceConnection() {
        IBinder binder = connectService();
        if (binder == null) {
            mBluetoothService = null;
            return false;
        }
        UiServiceCommand service = UiServiceCommand.Stub.asInterface(binder);
        mBluetoothService = service;
        try {
            service.registerAlletroServiceCallback(mServiceCallback);
            service.registerHfpCallback(mHfpCallback);
            service.registerA2dpAvrcpCallback(mA2dpCallback);
            service.registerPbapCallback(mPbapCallback);
            service.registerSppCallback(mSppCallback);
            service.registerPanCallback(mPanCallback);
            service.registerHidCallback(mHidCallback);
            service.registerHspCallback(mHspCallback);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "register callbacks: " + e);
        }
        SolvatroLog.i(TAG, "BluetoothService connected");
        return true;
    }

    @Override
    public void serviceDied() {
        mBluetoothService = null;
        mHandler.post(() -> {
            for (BluetoothServiceCallbackListener l : mServiceListeners) {
                l.onServiceDied();
            }
        });
        super.serviceDied();
    }

    /**
     * The service's proxy, looked up again while it is missing; null while the service is not there.
     */
    private static UiServiceCommand service() {
        UiServiceCommand service = mBluetoothService;
        if (service == null && mBluetoothServiceManager != null && mBluetoothServiceManager.getServiceConnection()) {
            service = mBluetoothService;
        }
        return service;
    }

    public boolean isServiceConnected() {
        return service() != null;
    }

    public int getHfpCallState() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getHfpCallState() : 0;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getHfpCallState: " + e);
            return 0;
        }
    }

    public int getHfpCurrentState(String address) {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getHfpCurrentState(address) : 0;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getHfpCurrentState: " + e);
            return 0;
        }
    }

    public int getHfpCurrentScoState(String address) {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getHfpCurrentScoState(address) : 0;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getHfpCurrentScoState: " + e);
            return 0;
        }
    }

    public String getHfpConnectedDeviceAddress() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getHfpConnectedDeviceAddress() : null;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getHfpConnectedDeviceAddress: " + e);
            return null;
        }
    }

    public int getBluetoothCurrentState() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getBluetoothCurrentState() : 0;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getBluetoothCurrentState: " + e);
            return 0;
        }
    }

    public int getA2dpCurrentState() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getA2dpCurrentState() : 0;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getA2dpCurrentState: " + e);
            return 0;
        }
    }

    public String getBluetoothLocalAdapterAddress() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getBluetoothLocalAdapterAddress() : null;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getBluetoothLocalAdapterAddress: " + e);
            return null;
        }
    }

    public String getBluetoothLocalAdapterName() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.getBluetoothLocalAdapterName() : null;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getBluetoothLocalAdapterName: " + e);
            return null;
        }
    }

    public boolean avrcpPlayOrPause() {
        try {
            UiServiceCommand service = service();
            return service != null && service.avrcpPlayOrPause();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "avrcpPlayOrPause: " + e);
            return false;
        }
    }

    public boolean setBluetoothEnable(boolean enable) {
        try {
            UiServiceCommand service = service();
            return service != null && service.setBluetoothEnable(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setBluetoothEnable: " + e);
            return false;
        }
    }

    public int reqBluetoothDisconnectAll() {
        try {
            UiServiceCommand service = service();
            return service != null ? service.reqBluetoothDisconnectAll() : 0;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "reqBluetoothDisconnectAll: " + e);
            return 0;
        }
    }

    public boolean reqHfpAudioTransfer(String address, byte opCode) {
        try {
            UiServiceCommand service = service();
            return service != null && service.reqHfpAudioTransfer(address, opCode);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "reqHfpAudioTransfer: " + e);
            return false;
        }
    }

    public boolean reqHfpTerminateOngoingCall(String address) {
        try {
            UiServiceCommand service = service();
            return service != null && service.reqHfpTerminateOngoingCall(address);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "reqHfpTerminateOngoingCall: " + e);
            return false;
        }
    }

    public boolean reqHfpMicMute() {
        try {
            UiServiceCommand service = service();
            return service != null && service.reqHfpMicMute();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "reqHfpMicMute: " + e);
            return false;
        }
    }

    /**
     * Whether the call's microphone is muted.
     */
    public boolean getMicMuteStation() {
        try {
            UiServiceCommand service = service();
            return service != null && service.isMicMute();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getMicMuteStation: " + e);
            return false;
        }
    }

    /**
     * Whether an incoming call is ringing.
     */
    public boolean isPlayRing() {
        try {
            UiServiceCommand service = service();
            return service != null && service.isRing();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "isPlayRing: " + e);
            return false;
        }
    }

    public void addServiceCallbackListener(BluetoothServiceCallbackListener listener) {
        mServiceListeners.add(listener);
    }

    public void removeServiceCallbackListener(BluetoothServiceCallbackListener listener) {
        mServiceListeners.remove(listener);
    }

    public void addHfpCallbackListener(BluetoothHfpCallbackListener listener) {
        mHfpListeners.add(listener);
    }

    public void removeHfpCallbackListener(BluetoothHfpCallbackListener listener) {
        mHfpListeners.remove(listener);
    }

    public void addA2dpCallbackListener(BluetoothA2dpCallbackListener listener) {
        mA2dpListeners.add(listener);
    }

    public void removeA2dpCallbackListener(BluetoothA2dpCallbackListener listener) {
        mA2dpListeners.remove(listener);
    }

    public void addPbapCallbackListener(BluetoothPbapCallbackListener listener) {
        mPbapListeners.add(listener);
    }

    public void removePbapCallbackListener(BluetoothPbapCallbackListener listener) {
        mPbapListeners.remove(listener);
    }

    public void addSppCallbackListener(BluetoothSppCallbackListener listener) {
        mSppListeners.add(listener);
    }

    public void removeSppCallbackListener(BluetoothSppCallbackListener listener) {
        mSppListeners.remove(listener);
    }

    public void addPanCallbackListener(BluetoothPanCallbackListener listener) {
        mPanListeners.add(listener);
    }

    public void removePanCallbackListener(BluetoothPanCallbackListener listener) {
        mPanListeners.remove(listener);
    }

    public void addHidCallbackListener(BluetoothHidCallbackListener listener) {
        mHidListeners.add(listener);
    }

    public void removeHidCallbackListener(BluetoothHidCallbackListener listener) {
        mHidListeners.remove(listener);
    }

    public void addHspCallbackListener(BluetoothHspCallbackListener listener) {
        mHspListeners.add(listener);
    }

    public void removeHspCallbackListener(BluetoothHspCallbackListener listener) {
        mHspListeners.remove(listener);
    }

    /**
     * Binder threads call the stubs below; each event goes to the main looper with its arguments.
     */
    private void post(BLUETOOTH_CALLBACK_MSG what, Object... args) {
        mHandler.obtainMessage(what.ordinal(), args).sendToTarget();
    }

    private final class CallbackHandler extends Handler {
        CallbackHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            Object[] a = (Object[]) msg.obj;
            switch (BLUETOOTH_CALLBACK_MSG.values()[msg.what]) {
            case onServiceReady:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onServiceReady((Integer) a[0]);
                }
                break;
            case onAdapterStateChanged:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onAdapterStateChanged((Integer) a[0]);
                }
                break;
            case retBluetoothPairedDevices:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.retBluetoothPairedDevices((Integer) a[0], (String[]) a[1], (String[]) a[2], (int[]) a[3], (byte[]) a[4]);
                }
                break;
            case retBluetoothPairedDevicesExtend:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.retBluetoothPairedDevicesExtend((Integer) a[0], (String[]) a[1], (String[]) a[2], (int[]) a[3], (byte[]) a[4], (boolean[]) a[5], (boolean[]) a[6]);
                }
                break;
            case retBluetoothFoundDevices:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.retBluetoothFoundDevices((Integer) a[0], (String[]) a[1], (String[]) a[2], (int[]) a[3], (byte[]) a[4]);
                }
                break;
            case onDeviceFound:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onDeviceFound((String) a[0], (String) a[1], (Byte) a[2], (Boolean) a[3]);
                }
                break;
            case onDevicePaired:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onDevicePaired((String) a[0], (String) a[1], (Integer) a[2], (Byte) a[3]);
                }
                break;
            case onDeviceUnpaired:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onDeviceUnpaired((String) a[0], (String) a[1]);
                }
                break;
            case onDevicePairFailed:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onDevicePairFailed((String) a[0], (String) a[1]);
                }
                break;
            case onDeviceUuidsGot:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onDeviceUuidsGot((String) a[0], (String) a[1], (Integer) a[2]);
                }
                break;
            case onA2dpStateChanged:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onA2dpStateChangedService((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpStateChanged:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onHfpStateChangedService((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onSecureSimplePairingRequest:
                for (BluetoothServiceCallbackListener l : mServiceListeners) {
                    l.onSecureSimplePairingRequest((String) a[0], (String) a[1]);
                }
                break;
            case onHfpStateChangedHFP:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpCallStateChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpCallStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpMuteStateChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpMuteStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpMicSelectionChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpMicSelectionChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpScoStateChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpScoStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpErrorResponse:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpErrorResponse((String) a[0], (HfpErrorInfo) a[1]);
                }
                break;
            case retHfpRemoteDeviceInfo:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.retHfpRemoteDeviceInfo((String) a[0], (HfpStatusInfo) a[1]);
                }
                break;
            case onHfpRemoteDevicePhoneNumberChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpRemoteDevicePhoneNumberChanged((String) a[0], (List<HfpPhoneNumberInfo>) a[1]);
                }
                break;
            case retHfpRemoteDeviceNetworkOperator:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.retHfpRemoteDeviceNetworkOperator((String) a[0], (String) a[1], (Integer) a[2], (String) a[3]);
                }
                break;
            case retHfpRemoteDeviceSubscriberNumber:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.retHfpRemoteDeviceSubscriberNumber((String) a[0], (String) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case onHfpRemoteDeviceServiceStatusChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpRemoteDeviceServiceStatusChanged((String) a[0], (Boolean) a[1]);
                }
                break;
            case onHfpRemoteDeviceRoamStatusChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpRemoteDeviceRoamStatusChanged((String) a[0], (Boolean) a[1]);
                }
                break;
            case onHfpRemoteDeviceBatteryStatusChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpRemoteDeviceBatteryStatusChanged((String) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3], (Integer) a[4]);
                }
                break;
            case onHfpRemoteDeviceSignalStatusChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpRemoteDeviceSignalStatusChanged((String) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3], (Integer) a[4]);
                }
                break;
            case onHfpVoiceControlStateChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpVoiceControlStateChanged((String) a[0], (Boolean) a[1]);
                }
                break;
            case onHfpAtDownloadPhonebookStateChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpAtDownloadPhonebookStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onHfpAtDownloadSMSStateChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpAtDownloadSMSStateChanged((String) a[0], (Integer) a[1]);
                }
                break;
            case onHfpIncomingCallNumber:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpIncomingCallNumber((String) a[0], (String) a[1]);
                }
                break;
            case onHfpOutgoingCallNumber:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpOutgoingCallNumber((String) a[0], (String) a[1]);
                }
                break;
            case onHfpSpeakerVolumeChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpSpeakerVolumeChanged((String) a[0], (String) a[1], (String) a[2]);
                }
                break;
            case onHfpMicVolumeChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpMicVolumeChanged((String) a[0], (String) a[1], (String) a[2]);
                }
                break;
            case retPbapQueryName:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.retPbapQueryName((String) a[0], (String) a[1], (String) a[2], (Boolean) a[3]);
                }
                break;
            case onHfpActiveNumberChanged:
                for (BluetoothHfpCallbackListener l : mHfpListeners) {
                    l.onHfpActiveNumberChanged((String) a[0], (String) a[1], (String) a[2]);
                }
                break;
            case onA2dpStateChangedA2DP:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onA2dpStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onAvrcpStateChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onAvrcpBrowsingStateChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpBrowsingStateChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case retAvrcpCapabilitiesSupportEvent:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpCapabilitiesSupportEvent((String) a[0], (byte[]) a[1]);
                }
                break;
            case retAvrcpPlayerSettingAttributesList:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayerSettingAttributesList((String) a[0], (byte[]) a[1]);
                }
                break;
            case retAvrcpPlayerSettingValuesList:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayerSettingValuesList((String) a[0], (Byte) a[1], (byte[]) a[2]);
                }
                break;
            case retAvrcpPlayerSettingCurrentValues:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayerSettingCurrentValues((String) a[0], (byte[]) a[1], (byte[]) a[2]);
                }
                break;
            case retAvrcpPlayerSettingValueSet:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayerSettingValueSet((String) a[0]);
                }
                break;
            case retAvrcpElementAttributesPlaying:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpElementAttributesPlaying((String) a[0], (int[]) a[1], (String[]) a[2]);
                }
                break;
            case retAvrcpPlayStatus:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayStatus((String) a[0], (Long) a[1], (Long) a[2], (Byte) a[3]);
                }
                break;
            case onAvrcpEventPlaybackStatusChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventPlaybackStatusChanged((String) a[0], (Byte) a[1]);
                }
                break;
            case onAvrcpEventTrackChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventTrackChanged((String) a[0], (Long) a[1]);
                }
                break;
            case onAvrcpEventTrackReachedEnd:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventTrackReachedEnd((String) a[0]);
                }
                break;
            case onAvrcpEventTrackReachedStart:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventTrackReachedStart((String) a[0]);
                }
                break;
            case onAvrcpEventPlaybackPosChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventPlaybackPosChanged((String) a[0], (Long) a[1]);
                }
                break;
            case onAvrcpEventBatteryStatusChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventBatteryStatusChanged((String) a[0], (Byte) a[1]);
                }
                break;
            case onAvrcpEventSystemStatusChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventSystemStatusChanged((String) a[0], (Byte) a[1]);
                }
                break;
            case onAvrcpEventPlayerSettingChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventPlayerSettingChanged((String) a[0], (byte[]) a[1], (byte[]) a[2]);
                }
                break;
            case retAvrcpMetadataReceivingAborted:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpMetadataReceivingAborted((String) a[0], (Integer) a[1]);
                }
                break;
            case retAvrcpPlayerSettingAttributeText:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayerSettingAttributeText((String) a[0], (Integer) a[1], (Byte) a[2], (byte[]) a[3]);
                }
                break;
            case retAvrcpPlayerSettingValueText:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPlayerSettingValueText((String) a[0], (Integer) a[1], (Byte) a[2], (byte[]) a[3]);
                }
                break;
            case retAvrcpDisplayableCharsetInformed:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpDisplayableCharsetInformed((String) a[0]);
                }
                break;
            case retAvrcpBatteryStatusOfCtInformed:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpBatteryStatusOfCtInformed((String) a[0]);
                }
                break;
            case onAvrcpEventNowPlayingContentChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventNowPlayingContentChanged((String) a[0]);
                }
                break;
            case onAvrcpEventAvailablePlayerChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventAvailablePlayerChanged((String) a[0]);
                }
                break;
            case onAvrcpEventAddressedPlayerChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventAddressedPlayerChanged((String) a[0], (Integer) a[1], (Integer) a[2]);
                }
                break;
            case onAvrcpEventUidsChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventUidsChanged((String) a[0], (Integer) a[1]);
                }
                break;
            case onAvrcpEventVolumeChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpEventVolumeChanged((String) a[0], (Byte) a[1]);
                }
                break;
            case retAvrcpAddressedPlayerSet:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpAddressedPlayerSet((String) a[0]);
                }
                break;
            case retAvrcpBrowsedPlayerSet:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpBrowsedPlayerSet((String) a[0], (Integer) a[1], (Long) a[2]);
                }
                break;
            case retAvrcpFolderItems:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpFolderItems((String) a[0], (Integer) a[1], (Long) a[2]);
                }
                break;
            case retAvrcpPathChanged:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpPathChanged((String) a[0], (Long) a[1]);
                }
                break;
            case retAvrcpItemAttributes:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpItemAttributes((String) a[0], (int[]) a[1], (String[]) a[2]);
                }
                break;
            case retAvrcpSelectedItemPlayed:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpSelectedItemPlayed((String) a[0]);
                }
                break;
            case retAvrcpSearchResult:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpSearchResult((String) a[0], (Integer) a[1], (Long) a[2]);
                }
                break;
            case retAvrcpNowPlayingAdded:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpNowPlayingAdded((String) a[0]);
                }
                break;
            case retAvrcpAbsoluteVolumeSet:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpAbsoluteVolumeSet((String) a[0], (Byte) a[1]);
                }
                break;
            case onAvrcpErrorResponse:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.onAvrcpErrorResponse((String) a[0], (Integer) a[1], (Integer) a[2], (Byte) a[3]);
                }
                break;
            case retAvrcpUpdateSongStatus:
                for (BluetoothA2dpCallbackListener l : mA2dpListeners) {
                    l.retAvrcpUpdateSongStatus((String) a[0], (String) a[1], (String) a[2]);
                }
                break;
            case onPbapStateChanged:
                for (BluetoothPbapCallbackListener l : mPbapListeners) {
                    l.onPbapStateChanged((String) a[0], (String) a[1], (Integer) a[2], (Integer) a[3], (Integer) a[4], (Integer) a[5]);
                }
                break;
            case onPbapDownloadNotify:
                for (BluetoothPbapCallbackListener l : mPbapListeners) {
                    l.onPbapDownloadNotify((String) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case retPbapDatabaseAvailable:
                for (BluetoothPbapCallbackListener l : mPbapListeners) {
                    l.retPbapDatabaseAvailable((String) a[0]);
                }
                break;
            case retPbapQueryName_pabp:
                for (BluetoothPbapCallbackListener l : mPbapListeners) {
                    l.retPbapQueryName((String) a[0], (String) a[1], (String) a[2], (Boolean) a[3]);
                }
                break;
            case retPbapDeleteDatabaseByAddressCompleted:
                for (BluetoothPbapCallbackListener l : mPbapListeners) {
                    l.retPbapDeleteDatabaseByAddressCompleted((String) a[0], (Boolean) a[1]);
                }
                break;
            case retPbapCleanDatabaseCompleted:
                for (BluetoothPbapCallbackListener l : mPbapListeners) {
                    l.retPbapCleanDatabaseCompleted((Boolean) a[0]);
                }
                break;
            case onSppStateChanged:
                for (BluetoothSppCallbackListener l : mSppListeners) {
                    l.onSppStateChanged((String) a[0], (String) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case onSppErrorResponse:
                for (BluetoothSppCallbackListener l : mSppListeners) {
                    l.onSppErrorResponse((String) a[0], (Integer) a[1]);
                }
                break;
            case retSppConnectedDeviceAddressList:
                for (BluetoothSppCallbackListener l : mSppListeners) {
                    l.retSppConnectedDeviceAddressList((Integer) a[0], (String[]) a[1], (String[]) a[2]);
                }
                break;
            case onSppDataReceived:
                for (BluetoothSppCallbackListener l : mSppListeners) {
                    l.onSppDataReceived((String) a[0], (byte[]) a[1]);
                }
                break;
            case onPanStateChanged:
                for (BluetoothPanCallbackListener l : mPanListeners) {
                    l.onPanStateChanged((String) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case onHidStateChanged:
                for (BluetoothHidCallbackListener l : mHidListeners) {
                    l.onHidStateChanged((String) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case onScreenStateChanged:
                for (BluetoothHidCallbackListener l : mHidListeners) {
                    l.onScreenStateChanged((Integer) a[0]);
                }
                break;
            case onScreenModeChanged:
                for (BluetoothHidCallbackListener l : mHidListeners) {
                    l.onScreenModeChanged((Integer) a[0]);
                }
                break;
            case onAuthStateChanged:
                for (BluetoothHidCallbackListener l : mHidListeners) {
                    l.onAuthStateChanged((Boolean) a[0]);
                }
                break;
            case onHspStateChanged:
                for (BluetoothHspCallbackListener l : mHspListeners) {
                    l.onHspStateChanged((String) a[0], (String) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case onHspScoStateChanged:
                for (BluetoothHspCallbackListener l : mHspListeners) {
                    l.onHspScoStateChanged((String) a[0], (String) a[1], (Integer) a[2], (Integer) a[3]);
                }
                break;
            case onHspErrorResponse:
                for (BluetoothHspCallbackListener l : mHspListeners) {
                    l.onHspErrorResponse((String) a[0], (Integer) a[1]);
                }
                break;
            case onHspNewIncomingCall:
                for (BluetoothHspCallbackListener l : mHspListeners) {
                    l.onHspNewIncomingCall((String) a[0]);
                }
                break;
            default:
                break;
            }
        }
    }

    private final class ServiceCallbackImpl extends UiServiceCallback.Stub {
        @Override
        public void onDeviceFound(String foundAddress, String foundName, byte foundType, boolean inPairs) {
            post(BLUETOOTH_CALLBACK_MSG.onDeviceFound, foundAddress, foundName, foundType, inPairs);
        }

        @Override
        public void onDevicePairFailed(String address, String name) {
            post(BLUETOOTH_CALLBACK_MSG.onDevicePairFailed, address, name);
        }

        @Override
        public void onDevicePaired(String address, String name, int state, byte type) {
            post(BLUETOOTH_CALLBACK_MSG.onDevicePaired, address, name, state, type);
        }

        @Override
        public void onDeviceUnpaired(String address, String name) {
            post(BLUETOOTH_CALLBACK_MSG.onDeviceUnpaired, address, name);
        }

        @Override
        public void onDeviceUuidsGot(String address, String name, int profileService) {
            post(BLUETOOTH_CALLBACK_MSG.onDeviceUuidsGot, address, name, profileService);
        }

        @Override
        public void onHfpStateChanged(String address, int newState, int oldState) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpStateChanged, address, newState, oldState);
        }

        @Override
        public void onA2dpStateChanged(String address, int newState, int oldState) {
            post(BLUETOOTH_CALLBACK_MSG.onA2dpStateChanged, address, newState, oldState);
        }

        @Override
        public void onAvrcpStateChanged(String address, int newState, int oldState) {
        }

        @Override
        public void onSecureSimplePairingRequest(String address, String pckey) {
            post(BLUETOOTH_CALLBACK_MSG.onSecureSimplePairingRequest, address, pckey);
        }

        @Override
        public void onAdapterStateChanged(int state) {
            post(BLUETOOTH_CALLBACK_MSG.onAdapterStateChanged, state);
        }

        @Override
        public void onServiceReady(int state) {
            post(BLUETOOTH_CALLBACK_MSG.onServiceReady, state);
        }

        @Override
        public void retBluetoothFoundDevices(int FoundCount, String[] DeviceAddr, String[] DeviceName, int[] DeviceType, byte[] DeviceRssi) {
            post(BLUETOOTH_CALLBACK_MSG.retBluetoothFoundDevices, FoundCount, DeviceAddr, DeviceName, DeviceType, DeviceRssi);
        }

        @Override
        public void retBluetoothPairedDevices(int FoundCount, String[] DeviceAddr, String[] DeviceName, int[] DeviceType, byte[] DeviceRssi) {
            post(BLUETOOTH_CALLBACK_MSG.retBluetoothPairedDevices, FoundCount, DeviceAddr, DeviceName, DeviceType, DeviceRssi);
        }

        @Override
        public void retBluetoothPairedDevicesExtend(int FoundCount, String[] DeviceAddr, String[] DeviceName, int[] DeviceType, byte[] DeviceRssi, boolean[] HFPConnected, boolean[] A2DPConnected) {
            post(BLUETOOTH_CALLBACK_MSG.retBluetoothPairedDevicesExtend, FoundCount, DeviceAddr, DeviceName, DeviceType, DeviceRssi, HFPConnected, A2DPConnected);
        }
    }

    private final class HfpCallbackImpl extends UiHfpCallback.Stub {
        @Override
        public void onHfpActiveNumberChanged(String address, String char1, String char2) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpActiveNumberChanged, address, char1, char2);
        }

        @Override
        public void onHfpAtDownloadPhonebookStateChanged(String address, int state, int type) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpAtDownloadPhonebookStateChanged, address, state, type);
        }

        @Override
        public void onHfpAtDownloadSMSStateChanged(String address, int state) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpAtDownloadSMSStateChanged, address, state);
        }

        @Override
        public void onHfpCallStateChanged(String address, int activeCallState, int numActive) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpCallStateChanged, address, activeCallState, numActive);
        }

        @Override
        public void onHfpErrorResponse(String address, HfpErrorInfo hfpErrorInfo) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpErrorResponse, address, hfpErrorInfo);
        }

        @Override
        public void onHfpIncomingCallNumber(String address, String phoneNumber) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpIncomingCallNumber, address, phoneNumber);
        }

        @Override
        public void onHfpMicSelectionChanged(String address, int micNo, int deviceStatus) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpMicSelectionChanged, address, micNo, deviceStatus);
        }

        @Override
        public void onHfpMicVolumeChanged(String address, String oldVolume, String newVolume) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpMicVolumeChanged, address, oldVolume, newVolume);
        }

        @Override
        public void onHfpMuteStateChanged(String address, int micMuted, int speakerMuted) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpMuteStateChanged, address, micMuted, speakerMuted);
        }

        @Override
        public void onHfpOutgoingCallNumber(String address, String phoneNumber) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpOutgoingCallNumber, address, phoneNumber);
        }

        @Override
        public void onHfpRemoteDeviceBatteryStatusChanged(String address, int battCholdValue, int battLowLevelValue, int signalCholdValue, int signalLowLevelValue) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceBatteryStatusChanged, address, battCholdValue, battLowLevelValue, signalCholdValue, signalLowLevelValue);
        }

        @Override
        public void onHfpRemoteDevicePhoneNumberChanged(String address, List<HfpPhoneNumberInfo> hfpPhoneNumberInfoList) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpRemoteDevicePhoneNumberChanged, address, hfpPhoneNumberInfoList);
        }

        @Override
        public void onHfpRemoteDeviceRoamStatusChanged(String address, boolean status) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceRoamStatusChanged, address, status);
        }

        @Override
        public void onHfpRemoteDeviceServiceStatusChanged(String address, boolean status) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceServiceStatusChanged, address, status);
        }

        @Override
        public void onHfpRemoteDeviceSignalStatusChanged(String address, int signalCholdValue, int signalNoLowLevelValue, int signalValue, int signalLowLevelValue) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceSignalStatusChanged, address, signalCholdValue, signalNoLowLevelValue, signalValue, signalLowLevelValue);
        }

        @Override
        public void onHfpScoStateChanged(String address, int scoIndex, int isConnected) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpScoStateChanged, address, scoIndex, isConnected);
        }

        @Override
        public void onHfpSpeakerVolumeChanged(String address, String oldVolume, String newVolume) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpSpeakerVolumeChanged, address, oldVolume, newVolume);
        }

        @Override
        public void onHfpStateChanged(String address, int state, int prevState) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpStateChangedHFP, address, state, prevState);
        }

        @Override
        public void onHfpVoiceControlStateChanged(String address, boolean isListening) {
            post(BLUETOOTH_CALLBACK_MSG.onHfpVoiceControlStateChanged, address, isListening);
        }

        @Override
        public void retHfpRemoteDeviceInfo(String address, HfpStatusInfo statusInfo) {
            post(BLUETOOTH_CALLBACK_MSG.retHfpRemoteDeviceInfo, address, statusInfo);
        }

        @Override
        public void retHfpRemoteDeviceNetworkOperator(String address, String deviceNetworkOperatorName, int modeValue, String localNetworkOperatorName) {
            post(BLUETOOTH_CALLBACK_MSG.retHfpRemoteDeviceNetworkOperator, address, deviceNetworkOperatorName, modeValue, localNetworkOperatorName);
        }

        @Override
        public void retHfpRemoteDeviceSubscriberNumber(String address, String subscriberNumber, int type, int serviceValue) {
            post(BLUETOOTH_CALLBACK_MSG.retHfpRemoteDeviceSubscriberNumber, address, subscriberNumber, type, serviceValue);
        }

        @Override
        public void retPbapQueryName(String address, String name, String pinyin, boolean result) {
            post(BLUETOOTH_CALLBACK_MSG.retPbapQueryName, address, name, pinyin, result);
        }
    }

    private final class A2dpCallbackImpl extends UiA2dpCallback.Stub {
        @Override
        public void onA2dpStateChanged(String addr, int preState, int newState) {
            post(BLUETOOTH_CALLBACK_MSG.onA2dpStateChangedA2DP, addr, preState, newState);
        }

        @Override
        public void onAvrcpBrowsingStateChanged(String addr, int preState, int newState) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpBrowsingStateChanged, addr, preState, newState);
        }

        @Override
        public void onAvrcpErrorResponse(String addr, int errCode, int rspCode, byte pdu) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpErrorResponse, addr, errCode, rspCode, pdu);
        }

        @Override
        public void retAvrcpAbsoluteVolumeSet(String addr, byte volume) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpAbsoluteVolumeSet, addr, volume);
        }

        @Override
        public void retAvrcpCapabilitiesSupportEvent(String addr, byte[] event) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpCapabilitiesSupportEvent, addr, event);
        }

        @Override
        public void onAvrcpEventBatteryStatusChanged(String addr, byte batteryStatus) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventBatteryStatusChanged, addr, batteryStatus);
        }

        @Override
        public void onAvrcpEventPlaybackPosChanged(String addr, long intervalValue) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventPlaybackPosChanged, addr, intervalValue);
        }

        @Override
        public void onAvrcpEventPlaybackStatusChanged(String addr, byte playStatus) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventPlaybackStatusChanged, addr, playStatus);
        }

        @Override
        public void onAvrcpEventSystemStatusChanged(String addr, byte systemStatus) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventSystemStatusChanged, addr, systemStatus);
        }

        @Override
        public void onAvrcpEventTrackChanged(String addr, long trackNumber) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventTrackChanged, addr, trackNumber);
        }

        @Override
        public void onAvrcpEventTrackReachedEnd(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventTrackReachedEnd, addr);
        }

        @Override
        public void onAvrcpEventTrackReachedStart(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventTrackReachedStart, addr);
        }

        @Override
        public void onAvrcpEventPlayerSettingChanged(String addr, byte[] ids, byte[] values) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventPlayerSettingChanged, addr, ids, values);
        }

        @Override
        public void retAvrcpElementAttributesPlaying(String addr, int[] attrIds, String[] attrStrValue) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpElementAttributesPlaying, addr, attrIds, attrStrValue);
        }

        @Override
        public void onAvrcpEventVolumeChanged(String addr, byte vol) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventVolumeChanged, addr, vol);
        }

        @Override
        public void retAvrcpPlayStatus(String addr, long songLen, long songPos, byte playStatus) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayStatus, addr, songLen, songPos, playStatus);
        }

        @Override
        public void onAvrcpStateChanged(String addr, int connected1, int connected2) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpStateChanged, addr, connected1, connected2);
        }

        @Override
        public void retAvrcpAddressedPlayerSet(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpAddressedPlayerSet, addr);
        }

        @Override
        public void retAvrcpBrowsedPlayerSet(String addr, int depth, long value) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpBrowsedPlayerSet, addr, depth, value);
        }

        @Override
        public void onAvrcpEventAvailablePlayerChanged(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventAvailablePlayerChanged, addr);
        }

        @Override
        public void onAvrcpEventAddressedPlayerChanged(String addr, int id1, int id2) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventAddressedPlayerChanged, addr, id1, id2);
        }

        @Override
        public void onAvrcpEventUidsChanged(String addr, int id) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventUidsChanged, addr, id);
        }

        @Override
        public void onAvrcpEventNowPlayingContentChanged(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.onAvrcpEventNowPlayingContentChanged, addr);
        }

        @Override
        public void retAvrcpPathChanged(String addr, long id) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPathChanged, addr, id);
        }

        @Override
        public void retAvrcpNowPlayingAdded(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpNowPlayingAdded, addr);
        }

        @Override
        public void retAvrcpSearchResult(String addr, int nrFound, long id) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpSearchResult, addr, nrFound, id);
        }

        @Override
        public void retAvrcpItemAttributes(String addr, int[] attrIds, String[] attrStrValue) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpItemAttributes, addr, attrIds, attrStrValue);
        }

        @Override
        public void retAvrcpSelectedItemPlayed(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpSelectedItemPlayed, addr);
        }

        @Override
        public void retAvrcpFolderItems(String addr, int nrItems, long id) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpFolderItems, addr, nrItems, id);
        }

        @Override
        public void retAvrcpUpdateSongStatus(String title, String artist, String album) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpUpdateSongStatus, title, artist, album);
        }

        @Override
        public void retAvrcpDisplayableCharsetInformed(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpDisplayableCharsetInformed, addr);
        }

        @Override
        public void retAvrcpBatteryStatusOfCtInformed(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpBatteryStatusOfCtInformed, addr);
        }

        @Override
        public void retAvrcpPlayerSettingAttributesList(String addr, byte[] attrList) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingAttributesList, addr, attrList);
        }

        @Override
        public void retAvrcpPlayerSettingValuesList(String addr, byte attrId, byte[] valuesList) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingValuesList, addr, attrId, valuesList);
        }

        @Override
        public void retAvrcpPlayerSettingCurrentValues(String addr, byte[] attrIds, byte[] values) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingCurrentValues, addr, attrIds, values);
        }

        @Override
        public void retAvrcpPlayerSettingValueSet(String addr) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingValueSet, addr);
        }

        @Override
        public void retAvrcpPlayerSettingAttributeText(String addr, int length, byte attrId, byte[] attrText) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingAttributeText, addr, length, attrId, attrText);
        }

        @Override
        public void retAvrcpPlayerSettingValueText(String addr, int length, byte valueId, byte[] valueText) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingValueText, addr, length, valueId, valueText);
        }

        @Override
        public void retAvrcpMetadataReceivingAborted(String addr, int arg) {
            post(BLUETOOTH_CALLBACK_MSG.retAvrcpMetadataReceivingAborted, addr, arg);
        }
    }

    private final class PbapCallbackImpl extends UiPbapCallback.Stub {
        @Override
        public void onPbapStateChanged(String address, String name, int newState, int oldSTate, int mode, int isCharsetUtf8) {
            post(BLUETOOTH_CALLBACK_MSG.onPbapStateChanged, address, name, newState, oldSTate, mode, isCharsetUtf8);
        }

        @Override
        public void onPbapDownloadNotify(String address, int dataTypeIndex, int contactCount, int favorCount) {
            post(BLUETOOTH_CALLBACK_MSG.onPbapDownloadNotify, address, dataTypeIndex, contactCount, favorCount);
        }

        @Override
        public void retPbapDatabaseAvailable(String address) {
            post(BLUETOOTH_CALLBACK_MSG.retPbapDatabaseAvailable, address);
        }

        @Override
        public void retPbapDeleteDatabaseByAddressCompleted(String deletedAddress, boolean isOK) {
            post(BLUETOOTH_CALLBACK_MSG.retPbapDeleteDatabaseByAddressCompleted, deletedAddress, isOK);
        }

        @Override
        public void retPbapCleanDatabaseCompleted(boolean isOK) {
            post(BLUETOOTH_CALLBACK_MSG.retPbapCleanDatabaseCompleted, isOK);
        }

        @Override
        public void retPbapQueryName(String targetAddress, String callinNo, String callinName, boolean isFinish) {
            post(BLUETOOTH_CALLBACK_MSG.retPbapQueryName_pabp, targetAddress, callinNo, callinName, isFinish);
        }
    }

    private final class SppCallbackImpl extends UiSppCallback.Stub {
        @Override
        public void onSppStateChanged(String address, String Name, int oldState, int newState) {
            post(BLUETOOTH_CALLBACK_MSG.onSppStateChanged, address, Name, oldState, newState);
        }

        @Override
        public void onSppErrorResponse(String address, int mode) {
            post(BLUETOOTH_CALLBACK_MSG.onSppErrorResponse, address, mode);
        }

        @Override
        public void onSppDataReceived(String address, byte[] data) {
            post(BLUETOOTH_CALLBACK_MSG.onSppDataReceived, address, data);
        }

        @Override
        public void retSppConnectedDeviceAddressList(int count, String[] addrList, String[] nameList) {
            post(BLUETOOTH_CALLBACK_MSG.retSppConnectedDeviceAddressList, count, addrList, nameList);
        }
    }

    private final class PanCallbackImpl extends UiPanCallback.Stub {
        @Override
        public void onPanStateChanged(String deviceAddress, int oldstate, int newState, int reason) {
            post(BLUETOOTH_CALLBACK_MSG.onPanStateChanged, deviceAddress, oldstate, newState, reason);
        }
    }

    private final class HidCallbackImpl extends UiHidCallback.Stub {
        @Override
        public void onHidStateChanged(String deviceName, int preStatus, int status, int reason) {
            post(BLUETOOTH_CALLBACK_MSG.onHidStateChanged, deviceName, preStatus, status, reason);
        }

        @Override
        public void onAuthStateChanged(boolean state) {
            post(BLUETOOTH_CALLBACK_MSG.onAuthStateChanged, state);
        }

        @Override
        public void onScreenStateChanged(int state) {
            post(BLUETOOTH_CALLBACK_MSG.onScreenStateChanged, state);
        }

        @Override
        public void onScreenModeChanged(int mode) {
            post(BLUETOOTH_CALLBACK_MSG.onScreenModeChanged, mode);
        }
    }

    private final class HspCallbackImpl extends UiHspCallback.Stub {
        @Override
        public void onHspStateChanged(String deviceAddress, String deviceName, int oldState, int newState) {
            post(BLUETOOTH_CALLBACK_MSG.onHspStateChanged, deviceAddress, deviceName, oldState, newState);
        }

        @Override
        public void onHspScoStateChanged(String deviceAddress, String deviceName, int oldState, int newState) {
            post(BLUETOOTH_CALLBACK_MSG.onHspScoStateChanged, deviceAddress, deviceName, oldState, newState);
        }

        @Override
        public void onHspMicVolumeChanged(String deviceAddress, String deviceName, String percent) {
        }

        @Override
        public void onHspSpeakerVolumeChanged(String deviceAddress, String deviceName, String percent) {
        }

        @Override
        public void onHspNewIncomingCall(String address) {
            post(BLUETOOTH_CALLBACK_MSG.onHspNewIncomingCall, address);
        }

        @Override
        public void onHspErrorResponse(String deviceAddress, int errorCode) {
            post(BLUETOOTH_CALLBACK_MSG.onHspErrorResponse, deviceAddress, errorCode);
        }
    }
}
