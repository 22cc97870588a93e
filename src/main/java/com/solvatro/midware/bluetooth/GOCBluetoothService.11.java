package com.solvatro.midware.bluetooth;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import com.goodocom.gocsdk.IGocsdkService;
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

public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    /*UI A2DP CALLBACK*/ private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    /**UI HFP CALLBACK*/ private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks;
    /**UI MAP CALLBACK*/ private static final RemoteCallbackList<UiMapCallback> mMapCallbacks;
    /**UI HID CALLBACK*/ private static final RemoteCallbackList<UiHidCallback> mHidCallbacks;
    /**UI HSP CALLBACK*/ private static final RemoteCallbackList<UiHspCallback> mHspCallbacks;
    /**
     * UI 服务回调UiServiceCallback
     */
    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList<UiServiceCallback>();
    /**UI PAN CALLBACK*/ private static final RemoteCallbackList<UiPanCallback> mPanCallbacks;
    /**UI PBAP CALLBACK*/ private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks;
    /**UI SPP CALLBACK*/ private static final RemoteCallbackList<UiSppCallback> mSppCallbacks;

    // 记录 mic是否静音 静音则为true
    private boolean isMicMute;
    private boolean isCallingFlag;// 用来判断是否在通話中的标志位
    private boolean isBluetoothScanning;
    private List<PairedDeviceInfo> pairedDeviceList;// 记录所有已配对过的设备信息
    private IGocsdkService mGocCommand;
    /**
     * A counter or status read together with phonebook_sync_status by isPhoneBookLoading(). Only a
     * value above zero marks a phonebook save in progress.
     */
    private int saveing_phonebook;
    /**
     * A value above zero marks a phonebook sync in progress. Zero or below counts as idle.
     */
    private int phonebook_sync_status;


    /**
     * Binder stub handed to UI clients. It is a non-static inner class, so each call reads and
     * drives the enclosing service's state (mGocCommand, the status flags, the callback lists).
     * Calls arrive on binder threads, not on the thread that updates those fields.
     */
    public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {
        @Override
        public boolean registerSppCallback(UiSppCallback uiSppCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerSppCallback " + uiSppCallback);
            // RemoteCallbackList.register returns false if the list has been killed or the
            // client's binder is already dead. Registering the same binder twice keeps a single
            // entry, so each client receives one callback per event.
            return mSppCallbacks.register(uiSppCallback);
        }

        @Override
        public boolean registerAlletroServiceCallback(UiServiceCallback uiServiceCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerAlletroServiceCallback" + uiServiceCallback);
            // Service-level callbacks use the same RemoteCallbackList rules: a dead client is
            // dropped automatically when its process dies, and the caller does not have to
            // unregister it.
            return mServiceCallbacks.register(uiServiceCallback);
        }

        @Override
        public boolean registerPanCallback(UiPanCallback uiPanCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerPanCallback");
            return mPanCallbacks.register(uiPanCallback);
        }

        @Override
        public void removeBleListener(BleCallback callback) throws RemoteException {

        }

        @Override
        public boolean registerHspCallback(UiHspCallback uiHspCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerHspCallback " + uiHspCallback);
            return mHspCallbacks.register(uiHspCallback);
        }

        @Override
        public boolean registerHidCallback(UiHidCallback uiHidCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerHidCallback");
            // This is the only register method that refuses while the command interface is
            // unbound. Every other callback type can register before mGocCommand is set, and those
            // registrations stay in their lists after it is bound.
            if (mGocCommand == null) return false;
            return mHidCallbacks.register(uiHidCallback);
        }

        @Override
        public boolean registerMapCallback(UiMapCallback uiMapCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerMapCallback " + uiMapCallback);
            return mMapCallbacks.register(uiMapCallback);
        }

        @Override
        public boolean registerA2dpAvrcpCallback(UiA2dpCallback uiA2dpCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerA2dpAvrcpCallback " + uiA2dpCallback);
            return mA2dpCallbacks.register(uiA2dpCallback);
        }

        @Override
        public boolean registerHfpCallback(UiHfpCallback uiHfpCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerHfpCallback" + uiHfpCallback);
            return mHfpCallbacks.register(uiHfpCallback);
        }

        @Override
        public boolean registerPbapCallback(UiPbapCallback uiPbapCallback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "registerPbapCallback " + uiPbapCallback);
            return mPbapCallbacks.register(uiPbapCallback);
        }

        @Override
        public boolean reqAvrcpPlay(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpPlay " + deviceId);
            // A null command interface means the command service is not bound. In that case the
            // request reports failure without logging the command line below.
            if (null == mGocCommand) return false;
            // Only play asks for audio focus, and it does so before the command goes out. Pause,
            // next and previous leave focus as it is. Moving this call after the command, or into
            // those methods, changes when other audio sources yield.
            requestAudioFocus();
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_musicPlayOrPause()");
            // Every outgoing command goes through checkSendCommand(). When it refuses, the request
            // is silently dropped, but the log line above has already been written as if the call
            // were made.
            if (checkSendCommand()) {
                // The command sent is the combined play/pause one. If the remote device is already
                // playing, this request may pause it rather than start it.
                mGocCommand.GOCSDK_musicPlayOrPause();
            }
            // The return value means only that the command interface exists. It is true even when
            // checkSendCommand() holds the command back, so callers cannot read it as "sent". The
            // same rule applies to the other request methods that gate on checkSendCommand().
            return true;
        }

        @Override
        public boolean reqAvrcpPause(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpPause " + deviceId);
            if (null == mGocCommand) return false;
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PauseMusic()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_PauseMusic();
            }
            return true;
        }

        @Override
        public boolean reqAvrcpGetPlayStatus(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetPlayStatus " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpForward(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpForward " + deviceId);
            if (null == mGocCommand) return false;
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_musicNext()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_musicNext();
            }
            return true;
        }

        @Override
        public boolean reqAvrcpBackward(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpBackward " + deviceId);
            if (null == mGocCommand) return false;
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_musicPrevious()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_musicPrevious();
            }
            return true;
        }

        @Override
        public boolean reqAvrcpAbortMetadataReceiving(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpAbortMetadataReceiving " + deviceId);
            return false;
        }

        @Override
        public boolean reqA2dpConnect(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqA2dpConnect " + deviceId);
            if (null == mGocCommand) return false;
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_connectA2dp(address) address:" + deviceId);
            if (checkSendCommand()) {
                // The connect command is the only A2DP call here that carries the address. It is
                // passed through unchecked, so a null or malformed deviceId reaches the command
                // service as is.
                mGocCommand.GOCSDK_connectA2dp(deviceId);
            }
            return true;
        }

        @Override
        public boolean reqA2dpDisconnect(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqA2dpDisconnect " + deviceId);
            if (null == mGocCommand) return false;
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_disconnectA2DP()");
            if (checkSendCommand()) {
                // The disconnect command takes no address, so deviceId is only logged. Whichever
                // A2DP link is current is the one dropped.
                mGocCommand.GOCSDK_disconnectA2DP();
            }
            return true;
        }

        @Override
        public boolean reqAvrcpPlayPause() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqAvrcpGetCapabilitiesSupportEvent(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetCapabilitiesSupportEvent " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpNextGroup(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpNextGroup " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpPreviousGroup(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpPreviousGroup " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpAddToNowPlaying(String deviceId, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpAddToNowPlaying " + deviceId + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpChangePath(String deviceId, int uidCounter, long uid, byte direction) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpChangePath " + deviceId + " uidCounter : " + uidCounter + " uid : " + uid + " direction : " + direction);

            return false;
        }

        @Override
        public boolean reqAvrcpGetElementAttributesPlaying(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetElementAttributesPlaying " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetFolderItems(String deviceId, byte scopeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetFolderItems " + deviceId + " scopeId : " + scopeId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetItemAttributes(String deviceId, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetItemAttributes " + deviceId + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingAttributesList(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetPlayerSettingAttributesList " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingAttributeText(String deviceId, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetPlayerSettingAttributeText " + deviceId + " attributeId : " + attributeId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingCurrentValues(String deviceId, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetPlayerSettingCurrentValues " + deviceId + " attributeId : " + attributeId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingValuesList(String deviceId, byte attribteId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetPlayerSettingValuesList " + deviceId + " attribteId : " + attribteId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingValueText(String deviceId, byte attributeId, byte valueId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpGetPlayerSettingValueText " + deviceId + " attribueId : " + attributeId + " valueId : " + valueId);

            return false;
        }

        @Override
        public boolean reqAvrcpInformBatteryStatusOfCt(String deviceId, byte batteryStatusId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpInformBatteryStatusOfCt " + deviceId + " batteryStatusId : " + batteryStatusId);
            return false;
        }

        @Override
        public boolean reqAvrcpInformDisplayableCharset(String deviceId, int[] displayableCharset) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpInformDisplayableCharset " + deviceId);
            return false;
        }

        @Override
        public boolean reqAvrcpPlaySelectedItem(String deviceId, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpPlaySelectedItem " + deviceId + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpSearch(String deviceId, String text) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpSearch " + deviceId + " text : " + text);
            return false;
        }

        @Override
        public boolean reqAvrcpSetAbsoluteVolume(String deviceId, byte volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpSetAbsoluteVolume " + deviceId + " volume : " + volume);
            return false;
        }

        @Override
        public boolean reqAvrcpSetAddressedPlayer(String deviceId, int playerId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpSetAddressedPlayer " + deviceId + " playerId : " + playerId);
            return false;
        }

        @Override
        public boolean reqAvrcpRegisterEventWatcher(String deviceId, byte eventId, long interval) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpRegisterEventWatcher " + deviceId + " eventId : " + eventId + " interval : " + interval);
            return false;
        }

        @Override
        public boolean reqAvrcpSetBrowsedPlayer(String deviceId, int playerId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqAvrcpSetBrowsedPlayer " + deviceId + " playerId : " + playerId);
            return false;
        }

        @Override
        public void refreshConn() throws RemoteException {

        }

        @Override
        public boolean isBluetoothScanning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothScanning = " + isBluetoothScanning);
            // This returns the cached flag and does not query the device, so it reflects only what
            // the enclosing service last stored.
            return isBluetoothScanning;
        }

        @Override
        public boolean isCallingFlag() throws RemoteException {
            // This returns the cached call flag. It changes only when the enclosing service
            // updates it, not on each query.
            return isCallingFlag;
        }


        @Override
        public boolean isScan() throws RemoteException {
            return false;
        }

        @Override
        public boolean isRing() throws RemoteException {
            return false;
        }

        @Override
        public boolean isCalibration() throws RemoteException {
            return false;
        }

        @Override
        public boolean isFirstBootUp() throws RemoteException {
            return false;
        }

        @Override
        public boolean isPhonebookAutoSync() throws RemoteException {
            return false;
        }

        @Override
        public boolean isDevicePaired(String deviceId) throws RemoteException {
            SolvatroLog.w("BluetoothService_Goc", "isDevicePaired:" + deviceId);
            // Membership is decided only by pairedDeviceList as the service last recorded it. The
            // command interface is not consulted, so the answer can lag behind pairings made since
            // that list was filled.
            return BluetoothUtils.isContainDevice(deviceId, pairedDeviceList);
        }

        @Override
        public boolean isMapNotificationRegistered(String deviceId)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isMapNotificationRegistered " + deviceId);
            return false;
        }

        @Override
        public boolean isTwinConnectEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isHfpRemoteDeviceTelecomServiceOn(String deviceId)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isHfpRemoteDeviceTelecomServiceOn " + deviceId);
            return false;
        }

        @Override
        public boolean isHfpRemoteDeviceOnRoaming(String deviceId)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isHfpRemoteDeviceOnRoaming " + deviceId);
            return false;
        }

        @Override
        public boolean isHfpVoiceControlOn(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isHfpVoiceControlOn " + deviceId);
            return false;
        }

        @Override
        public boolean isSppConnected(String deviceId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isSppConnected " + deviceId);
            if (null == mGocCommand) return false;
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySppStatus()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySppStatus();
            }
            // True here means only that an SPP status inquiry was attempted (or skipped by
            // checkSendCommand()). It says nothing about whether SPP is actually connected to
            // deviceId, because deviceId is not passed to the inquiry.
            return true;
        }

        @Override
        public boolean isPhoneBookLoading() {
            // Loading is reported while either counter is positive, for example sync status 1 with
            // saving 0, or the reverse. Zero or negative values in both count as idle.
            return phonebook_sync_status > 0 || saveing_phonebook > 0;
        }

        @Override
        public boolean isForiPodDisconnectA2DP() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMicMute() throws RemoteException {
            // Reports the last mute state the service recorded, where true means muted. The
            // microphone itself is not queried.
            return isMicMute;
        }

        @Override
        public boolean isHfpConnectedAppleDevice() throws RemoteException {
            return false;
        }

        @Override
        public boolean isHfpAutoAnswer() throws RemoteException {
            // The explicit outer reference is required: a bare isHfpAutoAnswer() here would
            // resolve to this binder method itself and recurse until the stack overflows.
            return GOCBluetoothService.this.isHfpAutoAnswer();
        }

    }
}
