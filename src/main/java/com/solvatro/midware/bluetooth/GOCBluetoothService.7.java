package com.solvatro.midware.bluetooth;

import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHidDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHspDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiPbapDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.List;
import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;

/**
 * Handles HFP, HSP, HID and PBAP events: logs each event, updates call state,
 * notifications and the source widget, and forwards the event to the UI callbacks.
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private Handler mHandler;
    private BluetoothSetting mBluetoothSetting;
    private UiHfpDoCallBack mHfpDoCallBack;
    private UiHspDoCallBack mHspDoCallback;
    private UiServiceDoCallBack mServiceDoCallback;
    private UiHidDoCallBack mHidDoCallback;
    private UiPbapDoCallBack mPbapDoCallBack;
    private int currentCallState;

    private int phonebook_sync_status;
    private int calllog_sync_status;
    private int saveing_phonebook;
    private int syncType;
    private boolean isShowNotifition;
    private String currentSource;
    private int inCallCount;
    private String lastCallNumber;
    private String firstCallNumber;
    private String firstCallerId;
    private String threeWayCallNumber;
    private String threeWayCallerId;
    private String activeNumber;
    private byte[] phoneNumber;

    private String mConnectedA2dpAddress;


    public void onHfpAtDownloadPhonebookStateChanged(String device_address, int old_state, int new_state) throws RemoteException {
        SolvatroLog
                .i("BluetoothService_Goc", "onHfpAtDownloadPhonebookStateChanged " + device_address + " State : " + old_state + " -> " + new_state);
        mHfpDoCallBack.onHfpAtDownloadPhonebookStateChanged(device_address, old_state, new_state);
    }

    public void onHfpAtDownloadSMSStateChanged(String device_address, int state) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpAtDownloadSMSStateChanged " + device_address + " State : " + state);
        mHfpDoCallBack.onHfpAtDownloadSMSStateChanged(device_address, state);
    }

    public void onHfpCallStateChanged(String device_address, int old_state, int new_state) {
        SolvatroLog.e("BluetoothService_Goc", "onHfpCallStateChanged " + device_address + " State : " + old_state + " -> " + new_state);

        // The raw new_state is written to the system setting for every call-state event, including
        // states the switch below ignores. The read-before-write skips the put when the stored
        // value already matches, so observers of this key are only notified on a real change.
        if (Settings.System.getInt(
                RunService.getGlobalContext().getContentResolver(),
                "android.solvatro.system.bluetooth.status", -1) != new_state)
            Settings.System.putInt(
                    RunService.getGlobalContext().getContentResolver(),
                    "android.solvatro.system.bluetooth.status", new_state);

        // This must be set before the switch and before the UI callback. onHfpIncomingCallNumber
        // reads it to decide whether a new number belongs to the first call or to a three-way
        // call.
        currentCallState = new_state;
        switch (new_state) {
            case 100:
                SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView(4)-----------");
                cancelShowCallView();
                break;
            case 110:
                SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView(2)-----------");
                cancelShowCallView();
                break;
            case 120:
                SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView(3)-----------");
                cancelShowCallView();
                break;
            case 140:
                SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView(1)-----------");
                cancelShowCallView();
                break;
            case 160:
                requestShowCallView();
                break;
            case 165:
                // schedule auto answer when it is enabled
                requestShowCallView();
                if (mBluetoothSetting.getAutoAnswer()) {
                    // Removing before re-posting keeps at most one auto-answer pending. A repeated
                    // 165 event restarts the 1000 * 5 = 5000 ms delay instead of queuing a second
                    // answer.
                    mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal());
                    mHandler.sendEmptyMessageDelayed(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal(), 1000 * 5);
                }
                break;
            case 180:
                requestShowCallView();
                // The timer starts only when 180 is entered from a lower state. Returning to 180
                // from 195 or 200 leaves the running timer alone.
                if (old_state < 180)
                    startTimer();
                break;
            case 195:
                // 195 acts only when it follows 180. Resetting inCallCount to 0 here also lets
                // onHspNewIncomingCall show the call view again.
                if (old_state == 180) {
                    this.inCallCount = 0;
                    requestShowCallView();
                }
                break;
            case 200:
                // The three-way timer starts only on the 195 -> 200 step, not on any other path
                // into 200.
                if (old_state == 195) {
                    startThreeWayCallTimer();
                }
                break;
            default:
                break;
        }

        // The UI callback runs for every state, after the local bookkeeping above, so the UI sees
        // the updated fields.
        mHfpDoCallBack.onHfpCallStateChanged(device_address, old_state, new_state);
    }

    public void onHfpErrorResponse(String device_address, HfpErrorInfo arg1) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpErrorResponse " + device_address);
        mHfpDoCallBack.onHfpErrorResponse(device_address, arg1);
    }

    public void onHfpIncomingCallNumber(String device_address, String msisdn) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpIncomingCallNumber " + device_address + " callNumber : " + msisdn);
        // At 195 or above, the number is kept as the three-way caller and the first-call fields
        // stay unchanged. Below 195, it replaces both lastCallNumber and firstCallNumber.
        if (this.currentCallState >= 195) {
            this.threeWayCallNumber = msisdn;
            this.threeWayCallerId = device_address;
        } else {
            this.lastCallNumber = msisdn;
            this.firstCallNumber = msisdn;
            this.firstCallerId = device_address;
        }
        // Cancelling first leaves only one notification, showing the newest number.
        cancelNotification();
        showNotification(msisdn);
        mHfpDoCallBack.onHfpIncomingCallNumber(device_address, msisdn);

        updateSourceWidgetBtNbm("onincoming", msisdn);
    }

    public void onHfpMicSelectionChanged(String device_address, int old_state, int new_state) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpMicSelectionChanged State : " + old_state + " -> " + new_state);
        mHfpDoCallBack.onHfpMicSelectionChanged(device_address, old_state, new_state);
    }

    public void onHfpMicVolumeChanged(String device_address, String oldVol, String newVol) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpMicVolumeChanged " + device_address + " Volume : " + oldVol + " -> " + newVol);
        mHfpDoCallBack.onHfpMicVolumeChanged(device_address, oldVol, newVol);
    }

    public void onHfpMuteStateChanged(String device_address, int old_state, int new_state) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpMuteStateChanged State : " + old_state + " -> " + new_state);
        mHfpDoCallBack.onHfpMuteStateChanged(device_address, old_state, new_state);
    }

    public void onHfpOutgoingCallNumber(String device_address, String msisdn) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpOutgoingCallNumber " + device_address + " callNumber : " + msisdn);
        // A null msisdn throws here, before any CAN report or field update. getBytes() uses the
        // platform default charset.
        this.phoneNumber = msisdn.getBytes();
        // The CAN status and outgoing reports are sent before the number fields below are updated.
        reportBtStatusToCan(2);
        reportBtOutGoingToCan();

        // An outgoing call always takes the first-call slot, even if a call is already in
        // progress.
        this.firstCallNumber = msisdn;
        this.lastCallNumber = msisdn;
        this.activeNumber = msisdn;
        this.firstCallerId = device_address;
        cancelNotification();
        showNotification(this.firstCallNumber);
        mHfpDoCallBack.onHfpOutgoingCallNumber(device_address, this.firstCallNumber);

    }

    public void onHfpRemoteDeviceBatteryStatusChanged(String device_address, int old_status, int new_status, int battery_level_max, int battery_level) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpRemoteDeviceBatteryStatusChanged " + device_address + " Status : " + old_status + " -> " + new_status + " (" + battery_level + "/" + battery_level_max + ")");
        mHfpDoCallBack.onHfpRemoteDeviceBatteryStatusChanged(device_address, old_status, new_status, battery_level_max, battery_level);
    }

    public void onHfpRemoteDevicePhoneNumberChanged(String device_address, List<HfpPhoneNumberInfo> phone_number) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpRemoteDevicePhoneNumberChanged " + device_address);
        mHfpDoCallBack.onHfpRemoteDevicePhoneNumberChanged(device_address, phone_number);
    }

    public void onHfpRemoteDeviceRoamStatusChanged(String device_address, boolean status) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpRemoteDeviceRoamStatusChanged " + device_address + " isOnRoaming : " + status);
        mHfpDoCallBack.onHfpRemoteDeviceRoamStatusChanged(device_address, status);
    }

    public void onHfpRemoteDeviceServiceStatusChanged(String device_address, boolean status) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpRemoteDeviceServiceStatusChanged " + device_address + " isTelcomServiceOn : " + status);
        mHfpDoCallBack.onHfpRemoteDeviceServiceStatusChanged(device_address, status);
    }

    public void onHfpRemoteDeviceSignalStatusChanged(String device_address, int old_status, int new_status, int signal_level_max, int signal_level) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpRemoteDeviceSignalStatusChanged " + device_address + " Status : " + old_status + " -> " + new_status + "(" + signal_level + "/" + signal_level_max + ")");
        mHfpDoCallBack.onHfpRemoteDeviceSignalStatusChanged(device_address, old_status, new_status, signal_level_max, signal_level);
    }

    public void onHfpScoStateChanged(String device_address, int old_state, int new_state) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpScoStateChanged State : " + old_state + " -> " + new_state);
        mHfpDoCallBack.onHfpScoStateChanged(device_address, old_state, new_state);
    }

    public void onHfpSpeakerVolumeChanged(String device_address, String oldVol, String newVol) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHfpSpeakerVolumeChanged " + device_address + " Volume : " + oldVol + " -> " + newVol);
        mHfpDoCallBack.onHfpSpeakerVolumeChanged(device_address, oldVol, newVol);
    }

    public void onHfpStateChanged(String device_address, int old_state, int new_state) {
        SolvatroLog.e("BluetoothService_Goc", "onHfpStateChanged " + device_address + " State : " + old_state + " -> " + new_state);
        switch (new_state) {
            case 100:
            case 110:
            case 120:
                // Any of these three states clears the sync bookkeeping, with -1 as the "no sync
                // type" value.
                this.syncType = -1;
                this.phonebook_sync_status = 0;
                this.calllog_sync_status = 0;
                this.saveing_phonebook = 0;
                break;
            default:
                break;
        }
        mHfpDoCallBack.onHfpStateChanged(device_address, old_state, new_state);
        // Both the HFP and the service callbacks get this event. onHfpStateChangedService notifies
        // only the service callback.
        mServiceDoCallback.onHfpStateChanged(device_address, old_state, new_state);

        // The connect branch is edge-triggered: it runs only when crossing from 120 or below to
        // 140 or above. A move that starts or ends between those bounds does neither branch.
        if (old_state <= 120 && new_state >= 140) {
            SolvatroLog.d("BluetoothService_Goc", "-------hfp connect-------");
            // Message ids are enum ordinals, so reordering BLUETOOTH_SERVICE_MSG changes every id
            // posted here and must match the handler.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.RECHECK_A2DP_STATE_MSG.ordinal());

            // Each message is removed before it is sent, so at most one copy is pending. arg1 is 1
            // here for connected and 0 in the disconnect branch.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            //update Bluetooth Status bar
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(), 1, 0));

            //make sure to reconnect spp.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQUEST_SPP_CONNECT.ordinal());
            mHandler.sendEmptyMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQUEST_SPP_CONNECT.ordinal());

            //reconnect a2dp
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQ_CONNECT_A2DP_MSG.ordinal());
            // A2DP reconnect waits 2000 ms after SPP is requested. A new connect edge restarts
            // that delay.
            mHandler.sendEmptyMessageDelayed(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQ_CONNECT_A2DP_MSG.ordinal(), 2000L);
        }
        // Unlike the connect branch, this runs on every event whose new state is 120 or below,
        // even 120 -> 110. Each such event re-posts the status bar update.
        if (new_state <= 120) {
            SolvatroLog.d("BluetoothService_Goc", "----hfp disconnect, isShowNotifition=" + this.isShowNotifition + " ; A2dpConnectDeviceAddr=" + mConnectedA2dpAddress);

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            //update Bluetooth Status bar
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(), 0, 0));
        }
    }

    public void onHfpStateChangedService(String device_address, int old_state, int new_state) {
        SolvatroLog.e("BluetoothService_Goc", "onHfpStateChangedService " + device_address + " State : " + old_state + " -> " + new_state);
        mServiceDoCallback.onHfpStateChanged(device_address, old_state, new_state);
    }

    public void onHfpVoiceControlStateChanged(String device_address, boolean status) {
        SolvatroLog.d("BluetoothService_Goc", "onHfpVoiceControlStateChanged " + device_address + " isVoiceControlOn : " + status);
        mHfpDoCallBack.onHfpVoiceControlStateChanged(device_address, status);
        "HDMILINK".equals(currentSource);
        // true requests the IMODE audio channel for the front seat, and false releases it. Each
        // event is acted on, so repeated true values request again.
        if (status) {
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.IMODE.ordinal(),
                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        } else {
            SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.IMODE.ordinal(),
                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        }
    }

    public void onHidStateChanged(String device_address, int old_state, int new_state, int reason) {
        SolvatroLog.d("BluetoothService_Goc", "onHidStateChanged " + device_address + " State : " + old_state + " -> " + new_state + " reason : " + reason);
        mHidDoCallback.onHidStateChanged(device_address, old_state, new_state, reason);
    }

    public void onHspErrorResponse(String device_address, int errorCode) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHspErrorResponse " + device_address + " errorCode : " + errorCode);
        mHspDoCallback.onHspErrorResponse(device_address, errorCode);
    }

    public void onHspMicVolumeChanged(String device_address, String oldVol, String newVol) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHspMicVolumeChanged " + device_address + " Volume : " + oldVol + " -> " + newVol);
        mHspDoCallback.onHspMicVolumeChanged(device_address, oldVol, newVol);
    }

    public void onHspNewIncomingCall(String device_address) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHspNewIncomingCall " + device_address);
        mHspDoCallback.onHspNewIncomingCall(device_address);
        // The call view is requested only while inCallCount is 0.
        if (inCallCount == 0) {
            requestShowCallView();
        }
    }

    public void onHspScoStateChanged(String device_address, String deviceName, int old_state, int new_state) throws RemoteException {
        SolvatroLog.d("BluetoothService_Goc", "onHspScoStateChanged " + device_address + " deviceName : " + deviceName + " State : " + old_state + " -> " + new_state);
        mHspDoCallback.onHspScoStateChanged(device_address, deviceName, old_state, new_state);
    }

    public void onHspSpeakerVolumeChanged(String device_address, String oldVol, String newVol) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onHspSpeakerVolumeChanged " + device_address + " Volume : " + oldVol + " -> " + newVol);
        mHspDoCallback.onHspSpeakerVolumeChanged(device_address, oldVol, newVol);
    }

    public void onHspStateChanged(String device_address, String deviceName, int old_state, int new_state) throws RemoteException {
        SolvatroLog.d("BluetoothService_Goc", "onHspStateChanged " + device_address + " deviceName : " + deviceName + " State : " + old_state + " -> " + new_state);
        mHspDoCallback.onHspStateChanged(device_address, deviceName, old_state, new_state);

        // HSP hides the call view only when dropping from 140 or above to 120 or below.
        if (new_state <= 120 && old_state >= 140) {
            SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView(5)-----------");
            cancelShowCallView();
        }
    }

    public void onPbapDownloadNotify(String address, int phonebook_source, int phonebook_total_count, int phonebook_download_count) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onPbapDownloadNotify " + address + " storage : " + phonebook_source + " totalItems : " + phonebook_total_count + " currentItems : " + phonebook_download_count);
        mPbapDoCallBack.onPbapDownloadNotify(address, phonebook_source, phonebook_total_count, phonebook_download_count);
    }

    public void onPbapStateChanged(String address, String deviceName, int old_state, int new_state, int error_state, int item_counts) {
        SolvatroLog.i("BluetoothService_Goc", "onPbapStateChanged " + address + " deviceName : " + deviceName + " State : " + old_state + " -> " + new_state + " reason : " + error_state + " itemCounts : " + item_counts);

        if (item_counts == 9999 || item_counts == 99999) {
            mPbapDoCallBack.onPbapStateChanged(address, deviceName, old_state, new_state, error_state, item_counts);
        } else {
            mPbapDoCallBack.onPbapStateChanged(address, deviceName, old_state, new_state, error_state, item_counts);
        }

        // syncType resets only when PBAP drops from 140 or above to 110 or below. The other sync
        // counters are reset in onHfpStateChanged.
        if (old_state >= 140 && new_state <= 110) {
            SolvatroLog.d("BluetoothService_Goc", "onPbapStateChanged syncType : " + this.syncType);
            syncType = -1;

        }
    }
}
