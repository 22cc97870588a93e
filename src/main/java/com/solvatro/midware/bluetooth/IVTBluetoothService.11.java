package com.solvatro.midware.bluetooth;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.List;
import alletro.android.bt.servicemanager.BleCallback;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiHidCallback;
import alletro.android.bt.servicemanager.UiHspCallback;
import alletro.android.bt.servicemanager.UiMapCallback;
import alletro.android.bt.servicemanager.UiPanCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;
import alletro.android.bt.servicemanager.UiSppCallback;

/*
 * The nested command implementation answers Bluetooth UI queries, registers callbacks
 * and forwards A2DP, AVRCP and SPP requests to the IVT SDK.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks;
    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks;
    private static final RemoteCallbackList<UiHspCallback> mHspCallbacks;
    private static final RemoteCallbackList<UiMapCallback> mMapCallbacks;
    private static final RemoteCallbackList<UiPanCallback> mPanCallbacks;
    private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks;
    /**
     * Callback lists are static, so registrations are shared by every service instance.
     * RemoteCallbackList drops an entry when its client process dies.
     */
    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList<>();
    private static final RemoteCallbackList<UiSppCallback> mSppCallbacks;
    private boolean isBluetoothScanning;
    private boolean isCallingFlag;
    private boolean isMicMute;
    private boolean isRing;
    private BluetoothSetting mBluetoothSetting;
    private IvtSdkService mIvtCommand;
    private List<PairedDeviceInfo> pairedDeviceList;
    private int phonebook_sync_status;
    private int saveing_phonebook;

    /**
     * Binder stub exposed to UI clients; calls arriving from other processes run on binder
     * threads. Every boolean request returns true only after a command was handed to mIvtCommand,
     * and false when nothing was sent.
     */
    public final class IVTBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {
        @Override
        public boolean isPhoneBookLoading() {
            // Loading while either counter is positive. For example, sync 0 and saving 1 gives
            // true. Only when both are zero or negative is it false.
            return phonebook_sync_status>0||saveing_phonebook>0;
        }

        @Override
        public boolean isDevicePaired(String address) throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "isDevicePaired:" + address);
            // Checks the cached pairedDeviceList, not the SDK. A device paired since the list was
            // last filled is not reported.
            return BluetoothUtils.isContainDevice(address, pairedDeviceList);
        }

        @Override
        public boolean registerHfpCallback(UiHfpCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerHfpCallback" + cb);
            // register returns false once the list has been killed. Registering the same binder
            // again keeps a single entry.
            return mHfpCallbacks.register(cb);
        }

        @Override
        public boolean isSppConnected(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isSppConnected " + address);
            // Guard shared by every SDK-backed request. A null mIvtCommand yields false rather
            // than an exception crossing the binder.
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySppStatus()");
            mIvtCommand.IVTSDK_InquirySppStatus();
            return true;
        }

        @Override
        public boolean registerSppCallback(UiSppCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerSppCallback " + cb);
            return mSppCallbacks.register(cb);
        }

        /**
         * AVRCP browsing, metadata and player-setting requests below are logged and answered with
         * false. Nothing reaches the SDK, so callers must not wait for a callback.
         */
        @Override
        public boolean reqAvrcpRegisterEventWatcher(String address, byte eventId, long interval) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpRegisterEventWatcher " + address + " eventId : " + eventId + " interval : " + interval);
            return false;
        }

        @Override
        public boolean reqAvrcpForward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpForward " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicNext()");
            // Forward maps to next track. The address is not passed, so the command acts on the
            // SDK's current media device.
            mIvtCommand.IVTSDK_musicNext();
            return true;
        }

        @Override
        public boolean isAvrcpBrowsingChannelEstablished(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isAvrcpBrowsingChannelEstablished " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpGetItemAttributes(String address, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetItemAttributes " + address + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpPause(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPause " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_PauseMusic()");
            // Same rule as forward: the address is ignored and the pause goes to the SDK's current
            // device.
            mIvtCommand.IVTSDK_PauseMusic();
            return true;
        }

        @Override
        public boolean reqAvrcpPlay(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPlay " + address);
            if (mIvtCommand == null)
                return false;
            // Focus is requested before the SDK starts playback. It is requested on every play
            // call, with no check of the current play state.
            requestAudioFocus();
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicPlayOrPause()");
            mIvtCommand.IVTSDK_musicPlay();
            return true;
        }

        @Override
        public boolean reqAvrcpChangePath(String address, int uidCounter, long uid, byte direction) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpChangePath " + address + " uidCounter : " + uidCounter + " uid : " + uid + " direction : " + direction);
            return false;
        }

        @Override
        public boolean reqAvrcpGetFolderItems(String address, byte scopeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetFolderItems " + address + " scopeId : " + scopeId);
            return false;
        }

        @Override
        public void removeBleListener(BleCallback cb) throws RemoteException {
            // Removal is delegated to the BleUtils singleton, which owns the BLE listener set.
            BleUtils.getInstance().removeListener(cb);
        }

        /**
         * Fixed answers: auto sync, first boot, calibration and similar queries always report
         * false here.
         */
        @Override
        public boolean isPhonebookAutoSync() throws RemoteException {
            return false;
        }

        @Override
        public boolean isHfpRemoteDeviceOnRoaming(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isHfpRemoteDeviceOnRoaming " + address);
            return false;
        }

        @Override
        public boolean isHfpRemoteDeviceTelecomServiceOn(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isHfpRemoteDeviceTelecomServiceOn " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpInformDisplayableCharset(String address, int[] charsets) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpInformDisplayableCharset " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpInformBatteryStatusOfCt(String address, byte batteryStatusId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpInformBatteryStatusOfCt " + address + " batteryStatusId : " + batteryStatusId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingCurrentValues(String address, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingCurrentValues " + address + " attributeId : " + attributeId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetElementAttributesPlaying(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetElementAttributesPlaying " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpPreviousGroup(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPreviousGroup " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpPlayPause() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqAvrcpGetCapabilitiesSupportEvent(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetCapabilitiesSupportEvent " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpAddToNowPlaying(String address, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpAddToNowPlaying " + address + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean isForiPodDisconnectA2DP() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqAvrcpBackward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpBackward " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicPrevious()");
            // Backward maps to previous track, again without the address.
            mIvtCommand.IVTSDK_musicPrevious();
            return true;
        }

        @Override
        public boolean registerAlletroServiceCallback(UiServiceCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerAlletroServiceCallback" + cb);
            // Service-level callbacks share the same registration rules as the profile lists.
            return mServiceCallbacks.register(cb);
        }

        @Override
        public boolean isHfpConnectedAppleDevice() throws RemoteException {
            return false;
        }

        @Override
        public boolean isTwinConnectEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isBluetoothEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothEnable");
            // mBluetoothSetting is read without a null check, so it must be set before any client
            // can reach this method.
            return mBluetoothSetting.getPowerFlag();
        }

        @Override
        public boolean registerHidCallback(UiHidCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerHidCallback");
            // Unlike the other register methods, HID registration is refused while mIvtCommand is
            // null. The callback is then not stored at all.
            if (mIvtCommand == null)
                return false;
            return mHidCallbacks.register(cb);
        }

        @Override
        public boolean registerMapCallback(UiMapCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerMapCallback " + cb);
            return mMapCallbacks.register(cb);
        }

        @Override
        public boolean registerPanCallback(UiPanCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerPanCallback");
            return mPanCallbacks.register(cb);
        }

        @Override
        public void refreshConn() throws RemoteException {
            // Only asks BleUtils to re-announce connection changes. No SDK command is issued.
            BleUtils.getInstance().notifyDeviceConnChange();
        }

        @Override
        public boolean reqAvrcpGetPlayStatus(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayStatus " + address);
            return false;
        }

        @Override
        public boolean isHfpVoiceControlOn(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isHfpVoiceControlOn " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpPlaySelectedItem(String address, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPlaySelectedItem " + address + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpNextGroup(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpNextGroup " + address);
            return false;
        }

        @Override
        public boolean registerPbapCallback(UiPbapCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerPbapCallback " + cb);
            return mPbapCallbacks.register(cb);
        }

        @Override
        public boolean isFirstBootUp() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMapNotificationRegistered(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isMapNotificationRegistered " + address);
            return false;
        }

        @Override
        public boolean isBluetoothDiscoverable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothDiscoverable");
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingValuesList(String address, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingValuesList " + address + " attribteId : " + attributeId);
            return false;
        }

        @Override
        public boolean isCalibration() throws RemoteException {
            return false;
        }

        @Override
        public boolean isRing() throws RemoteException {
            // Cached flag from the outer service. No SDK query is made, so the value is only as
            // fresh as the last write to the field.
            return isRing;
        }

        @Override
        public boolean reqA2dpConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqA2dpConnect " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectA2dp(address) address:" + address);
            // Unlike disconnect, connect forwards the caller's address to the SDK.
            mIvtCommand.IVTSDK_connectA2dp(address);
            return true;
        }

        @Override
        public boolean reqA2dpDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqA2dpDisconnect " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_disconnectA2DP()");
            // The address is logged but not passed on. The SDK disconnects whichever A2DP link it
            // holds.
            mIvtCommand.IVTSDK_disconnectA2DP();
            return true;
        }

        @Override
        public boolean isCallingFlag() throws RemoteException {
            // Cached like isRing; reflects the last write to isCallingFlag.
            return isCallingFlag;
        }

        @Override
        public boolean isMicMute() throws RemoteException {
            // Cached like isRing; reflects the last write to isMicMute.
            return isMicMute;
        }

        @Override
        public boolean registerA2dpAvrcpCallback(UiA2dpCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerA2dpAvrcpCallback " + cb);
            return mA2dpCallbacks.register(cb);
        }

        @Override
        public boolean isScan() throws RemoteException {
            // Scan state comes from BleUtils here, while isBluetoothScanning reads the outer
            // field. The two can disagree.
            return BleUtils.getInstance().isScaning();
        }

        @Override
        public boolean isBluetoothAutoReconnectEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothAutoReconnectEnable");
            // Read from mBluetoothSetting, with the same precondition as isBluetoothEnable.
            return mBluetoothSetting.getAutoConnect();
        }

        @Override
        public boolean reqAvrcpAbortMetadataReceiving(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpAbortMetadataReceiving " + address);
            return false;
        }

        @Override
        public boolean isBluetoothScanning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothScanning = " + isBluetoothScanning);
            // Returns the outer field, not the BleUtils scan state used by isScan.
            return isBluetoothScanning;
        }

        @Override
        public boolean isHfpAutoAnswer() throws RemoteException {
            // The qualified this is needed because this inner method has the same name as the
            // outer one. A bare call would recurse into itself.
            return IVTBluetoothService.this.isHfpAutoAnswer();
        }

        @Override
        public boolean reqAvrcpSearch(String address, String text) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSearch " + address + " text : " + text);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingAttributesList(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingAttributesList " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingValueText(String address, byte attributeId, byte valueId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingValueText " + address + " attribueId : " + attributeId + " valueId : " + valueId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingAttributeText(String address, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingAttributeText " + address + " attributeId : " + attributeId);
            return false;
        }

    }
}
