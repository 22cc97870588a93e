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
 * Receives HFP, HSP, HID and PBAP events, keeps the call and sync state they change, and forwards
 * each event to the matching Ui*DoCallBack. Every callback field and mHandler starts as null and
 * is used without a check.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef
{
    private boolean isShowNotifition = false;
    private int inCallCount = 0;
    private int currentCallState = 0;

    private String mConnectedA2dpAddress = null;

    /**
     * Holds 0 until the first reset. It is set to -1 when HFP drops to 120 or below, or when PBAP
     * drops from 140 or above to 110 or below.
     */
    private int syncType;
    private int phonebook_sync_status = 0;
    private int calllog_sync_status = 0;
    private int saveing_phonebook = 0;
    private UiHfpDoCallBack mHfpDoCallBack = null;
    private UiPbapDoCallBack mPbapDoCallBack = null;
    private UiServiceDoCallBack mServiceDoCallback = null;
    private BluetoothSetting mBluetoothSetting = null;
    private UiHspDoCallBack mHspDoCallback = null;
    private UiHidDoCallBack mHidDoCallback = null;
    private Handler mHandler = null;
    /**
     * Set from the current call number on outgoing and talking events. It is never cleared in this
     * class.
     */
    private byte[] phoneNumber = null;
    private String threeWayCallNumber = null;
    private String threeWayCallerId = null;
    private String lastCallNumber = null;
    private String firstCallNumber = null;
    private String activeNumber = null;
    private String firstCallerId = null;
    private String currentSource = null;

    /**
     * Stores the new call state in the system setting android.solvatro.system.bluetooth.status,
     * shows or hides the call view and forwards the change to the HFP callback.
     * @param address the hfp device address. 
     * @param oldState old hfp call state.
     * @param newState new hfp call state.
     */
    public void onHfpCallStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.e("BluetoothService_Ivt", "onHfpCallStateChanged " + address + " State : " + oldState + " -> " + newState);
        // The setting is read first and written only when it differs, so repeating the same state
        // causes no extra write to system settings.
        if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(),
                "android.solvatro.system.bluetooth.status", -1) != newState)
        {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                    "android.solvatro.system.bluetooth.status", newState);
        }
        // Stored before the switch. onHfpIncomingCallNumber reads it to decide whether a number
        // belongs to the first call or to a three-way call, so this must be updated before the
        // next number event.
        currentCallState = newState;
        // States 100, 110, 120 and 140 all cancel the call view. The number in each log line only
        // tells the cases apart in logs.
        switch (newState)
        {
            case 100:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(4)-----------");
                cancelShowCallView();
                break;
            case 110:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(2)-----------");
                cancelShowCallView();
                break;
            case 120:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(3)-----------");
                cancelShowCallView();
                break;
            case 140:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(1)-----------");
                cancelShowCallView();
                break;
            case 160:
                requestShowCallView();
                break;
            case 165:
                requestShowCallView();
                // answer automatically after 5 seconds
                if (mBluetoothSetting.getAutoAnswer())
                {
                    // Any pending auto-answer is removed before a new one is queued. A repeated
                    // 165 therefore restarts the 5000 ms delay instead of queuing a second answer.
                    mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal());
                    mHandler.sendEmptyMessageDelayed(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal(), 5000);
                }
                break;
            case 180:
                requestShowCallView();
                // The timer starts only when 180 is reached from a lower state. A repeated 180, or
                // a return to 180 from a higher state, leaves the running timer alone.
                if (oldState < 180)
                {
                    startTimer();
                }
                break;
            case 195:
                // Acts only on 180 -> 195. Resetting inCallCount lets onHspNewIncomingCall show
                // the call view again, since it checks for 0.
                if (oldState == 180)
                {
                    inCallCount = 0;
                    requestShowCallView();
                }
                break;
            case 200:
                // The three-way timer starts only on 195 -> 200, not when 200 is entered from any
                // other state.
                if (oldState == 195)
                {
                    startThreeWayCallTimer();
                }
                break;
            default:
                break;
        }
        // Forwarded after the local handling for every state, including those not listed above.
        // mHfpDoCallBack starts as null and is used without a check, so it must be set before any
        // HFP event arrives.
        mHfpDoCallBack.onHfpCallStateChanged(address, oldState, newState);
    }

    /**
     * Forwards an HFP error response to the HFP callback.
     * @param address the hfp device address. 
     * @param errorInfo the error information.
     */
    public void onHfpErrorResponse(String address, HfpErrorInfo errorInfo)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpErrorResponse " + address);
    	mHfpDoCallBack.onHfpErrorResponse(address, errorInfo);
    }
    
    /**
     * Stores the incoming call number (as three-way call number during a call),
     * shows it in a notification and forwards it.
     */
    public void onHfpIncomingCallNumber(String callerId, String callNumber)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpIncomingCallNumber " + callerId + " callNumber : " + callNumber);
        // At 195 or above the number is kept apart as the three-way number, so the first call's
        // number and caller id are not overwritten. lastCallNumber changes only for a first call.
        if (currentCallState >= 195)
        {
            threeWayCallNumber = callNumber;
            threeWayCallerId = callerId;
        }
        else
        {
            lastCallNumber = callNumber;
            firstCallNumber = callNumber;
            firstCallerId = callerId;
        }
        showNotification(callNumber);
        mHfpDoCallBack.onHfpIncomingCallNumber(callerId, callNumber);
        updateSourceWidgetBtNbm(callNumber, "onincoming");
    }

    public void onHfpMicSelectionChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpMicSelectionChanged State : " + oldState + " -> " + newState);
        mHfpDoCallBack.onHfpMicSelectionChanged(address, oldState, newState);
    }

    public void onHfpMicVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpMicVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHfpDoCallBack.onHfpMicVolumeChanged(address, oldVolume, newVolume);
    }

    public void onHfpMuteStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpMuteStateChanged State : " + oldState + " -> " + newState);
        mHfpDoCallBack.onHfpMuteStateChanged(address, oldState, newState);
    }

    /**
     * Reports the outgoing call to CAN, stores the number and shows it in a notification.
     * @param callerId the caller id. 
     * @param callNumber outgoing called number.
     */
    public void onHfpOutgoingCallNumber(String callerId, String callNumber)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpOutgoingCallNumber " + callerId + " callNumber : " + callNumber);
        // callNumber must not be null, because getBytes is called on it before anything else. The
        // bytes use the platform default charset.
        phoneNumber = callNumber.getBytes();
        reportBtStatusToCan(2);
        reportBtOutGoingToCan();
        firstCallNumber = callNumber;
        lastCallNumber = callNumber;
        activeNumber = callNumber;
        firstCallerId = callerId;
        showNotification(callNumber);
        // firstCallNumber was just set from callNumber, so this forwards the same value that was
        // passed in.
        mHfpDoCallBack.onHfpOutgoingCallNumber(callerId, firstCallNumber);
    }


    public void onHfpRemoteDeviceBatteryStatusChanged(String address, int oldStatus, int newStatus, int maxValue,
                                                      int currentValue) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceBatteryStatusChanged " + address + " Status : " + oldStatus + " -> "
                + newStatus + " (" + currentValue + "/" + maxValue + ")");
        mHfpDoCallBack.onHfpRemoteDeviceBatteryStatusChanged(address, oldStatus, newStatus, maxValue, currentValue);
    }

    /**
     * Forwards the device phone numbers to the HFP callback.
     * @param address the hfp device address.
     * @param hfpPhoneNumberInfo device phone numbers info.
     */
    public void onHfpRemoteDevicePhoneNumberChanged(String address, List<HfpPhoneNumberInfo> hfpPhoneNumberInfo)
            throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDevicePhoneNumberChanged " + address);
        mHfpDoCallBack.onHfpRemoteDevicePhoneNumberChanged(address, hfpPhoneNumberInfo);
    }

    /**
     * Forwards the roaming state to the HFP callback.
     * @param address the hfp device address.
     * @param isOnRoaming whether the device is roaming.
     */
    public void onHfpRemoteDeviceRoamStatusChanged(String address, boolean isOnRoaming) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceRoamStatusChanged " + address + " isOnRoaming : " + isOnRoaming);
        mHfpDoCallBack.onHfpRemoteDeviceRoamStatusChanged(address, isOnRoaming);
    }

    /**
     * Forwards the telephony service state to the HFP callback.
     * @param address the hfp device address.
     * @param isTelcomServiceOn if telephony service is on.
     */
    public void onHfpRemoteDeviceServiceStatusChanged(String address, boolean isTelcomServiceOn) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceServiceStatusChanged " + address + " isTelcomServiceOn : "
                + isTelcomServiceOn);
        mHfpDoCallBack.onHfpRemoteDeviceServiceStatusChanged(address, isTelcomServiceOn);
    }

    /**
     * Forwards the signal status to the HFP callback.
     * @param address the hfp device address. 
     * @param oldStatus old signal status.
     * @param newStatus new signal status.
     * @param maxValue the max value.
     * @param currentValue the current value.
     */
    public void onHfpRemoteDeviceSignalStatusChanged(String address, int oldStatus, int newStatus, int maxValue,
                                                     int currentValue)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceSignalStatusChanged " + address + " Status : " + oldStatus + " -> "
                + newStatus + "(" + currentValue + "/" + maxValue + ")");
        mHfpDoCallBack.onHfpRemoteDeviceSignalStatusChanged(address, oldStatus, newStatus, maxValue, currentValue);
    }

    /**
     * Forwards the SCO state to the HFP callback.
     * @param address the hfp device address.
     * @param oldState the old SCO state.
     * @param newState the new SCO state.
     */
    public void onHfpScoStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpScoStateChanged State : " + oldState + " -> " + newState);
        mHfpDoCallBack.onHfpScoStateChanged(address, oldState, newState);
    }

    /**
     * Forwards the speaker volume change to the HFP callback.
     * @param address the hfp device address. 
     * @param oldVolume old speaker volume.
     * @param newVolume new speaker volume.
     */
    public void onHfpSpeakerVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpSpeakerVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHfpDoCallBack.onHfpSpeakerVolumeChanged(address, oldVolume, newVolume);
    }

    /**
     * Handles an HFP connection state change: resets the sync state, stops the ring,
     * forwards the change and updates the status bar and dependent connections.
     * @param address the hfp device address.
     * @param oldState the old hfp device state.
     * @param newState the new hfp device state.
     */
    public void onHfpStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.e("BluetoothService_Ivt", "onHfpStateChanged " + address + " State : " + oldState + " -> " + newState);
        switch (newState)
        {
            case 100:
            case 110:
            case 120:
                // Any state at or below 120 resets the sync type to -1 and clears all three sync
                // counters. States 140, 160 and 180 only stop the ring.
                syncType = -1;
                phonebook_sync_status = 0;
                calllog_sync_status = 0;
                saveing_phonebook = 0;
                stopPlayRing();
                break;
            case 140:
            case 160:
            case 180:
                stopPlayRing();
                break;
            default:
                break;
        }

        // Both callbacks run before any handler message is queued, and both run for every state,
        // including those the switch ignores.
        mHfpDoCallBack.onHfpStateChanged(address, oldState, newState);
        mServiceDoCallback.onHfpStateChanged(address, oldState, newState);
        // hfp connect A2DP connect
        if (oldState <= 120 && newState >= 140)
        {
            SolvatroLog.d("BluetoothService_Ivt", "-------hfp connect-------");
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.RECHECK_A2DP_STATE_MSG.ordinal());
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(), 1, 0));

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQUEST_SPP_CONNECT.ordinal());
            mHandler.sendEmptyMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQUEST_SPP_CONNECT.ordinal());

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQ_CONNECT_A2DP_MSG.ordinal());
            mHandler.sendEmptyMessageDelayed(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQ_CONNECT_A2DP_MSG.ordinal(), 2000);
        }
        // hfp disconnect
        if (newState <= 120)
        {
        	SolvatroLog.d("BluetoothService_Ivt", "----hfp disconnect, isShowNotifition=" + isShowNotifition + " ; " + "A2dpConnectDeviceAddr="
                    + mConnectedA2dpAddress);

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(),
                    0, 0));
        }
    }

    /**
     * Called when hfp connection state change.
     *
     * @param address - The device address which hfp profile connection state changed 
     * @param oldState - The previous state of the hfp profile
     * @param newState - The new state of hfp profile
     */
    public void onHfpStateChangedService(String address, int oldState, int newState)
    {
    	SolvatroLog.e("BluetoothService_Ivt", "onHfpStateChangedService " + address + " State : " + oldState + " -> " + newState);
        // Only the service callback is notified. No local state changes and no handler message is
        // queued here, unlike onHfpStateChanged.
        mServiceDoCallback.onHfpStateChanged(address, oldState, newState);
    }

    /**
     * Called when phone start talking. Stores the number, shows it in a notification
     * and forwards it as outgoing call number.
     *
     * @param callerId - The caller ID of call
     * @param callNumber - The number of who you are talking
     */
    public void onHfpTalkingCallNumber(String callerId, String callNumber)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpTalkingCallNumber " + callerId + " callNumber : " + callNumber);
        // Stores the number the same way as onHfpOutgoingCallNumber but sends no CAN report. The
        // UI receives it through onHfpOutgoingCallNumber. callNumber must not be null.
        phoneNumber = callNumber.getBytes();
        firstCallNumber = callNumber;
        lastCallNumber = callNumber;
        activeNumber = callNumber;
        firstCallerId = callerId;
        showNotification(callNumber);
        mHfpDoCallBack.onHfpOutgoingCallNumber(callerId, firstCallNumber);
    }


    /**
     * Called when HFP voice control used on connected device
     *
     * @param address - The address of device on which voice control used
     * @param isVoiceControlOn - the state of voice control on the device
     * Requests or releases the IMODE audio channel of the front seat.
     */
    public void onHfpVoiceControlStateChanged(String address, boolean isVoiceControlOn)
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHfpVoiceControlStateChanged " + address + " isVoiceControlOn : " + isVoiceControlOn);
        mHfpDoCallBack.onHfpVoiceControlStateChanged(address, isVoiceControlOn);
        "HDMILINK".equals(currentSource);
        // A request or release is sent on every event without checking the previous state, so
        // repeated "on" events send repeated requests.
        if (isVoiceControlOn)
        {
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.IMODE.ordinal(),
                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        }
        else
        {
            SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.IMODE.ordinal(),
                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        }
    }

    /**
     * Called when HID connection state change.
     *
     *  @param address - The HID device address
     *  @param oldState - The previous state of the HID device
     *  @param newState - The new state of the HID device
     *  @param reason - The reason to cause device state change
     */
    public void onHidStateChanged(String address, int oldState, int newState, int reason)
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHidStateChanged " + address + " State : " + oldState + " -> " + newState + " reason : " + reason);
        mHidDoCallback.onHidStateChanged(address, oldState, newState, reason);
    }

    /**
     * Called when HSP data transfer error.
     *
     * @param address - The device address which transfer error
     * @param errorCode - The error code of the error
     */
    public void onHspErrorResponse(String address, int errorCode) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspErrorResponse " + address + " errorCode : " + errorCode);
        mHspDoCallback.onHspErrorResponse(address, errorCode);
    }

    /**
     * Called when HSP microphone volume changed on connected device
     *
     * @param address - The address of the device on which the microphone volumre changed
     * @param oldVolume - The old volume of microphone.
     * @param newVolume - The new volume of microphone.
     */
    public void onHspMicVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspMicVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHspDoCallback.onHspMicVolumeChanged(address, oldVolume, newVolume);
    }

    /**
     * Called when a new incoming calls is received.
     *
     * @param address - The address of new income call
     */
    public void onHspNewIncomingCall(String address) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspNewIncomingCall " + address);
        mHspDoCallback.onHspNewIncomingCall(address);
        // The call view is requested only while inCallCount is 0. The HSP callback is still
        // notified in every case.
        if (inCallCount == 0)
        {
            requestShowCallView();
        }
    }

    /**
     * Called when the SCO status of connected device change
     *
     * @param address - The address of the device which SCO status change
     * @param oldState - The previous SCO status.
     * @param newState - The current SCO status
     */
    public void onHspScoStateChanged(String address, String deviceName, int oldState, int newState)
            throws RemoteException
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHspScoStateChanged " + address + " deviceName : " + deviceName
                + " State : " + oldState + " -> " + newState);
        mHspDoCallback.onHspScoStateChanged(address, deviceName, oldState, newState);
    }

    /**
     * Called when HSP speaker volume changed on connected device
     *
     * @param address - The address of the device on which the speaker volume changed
     * @param oldVolume - The old volume of speaker.
     * @param newVolume - The new volume of speaker.
     */
    public void onHspSpeakerVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspSpeakerVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHspDoCallback.onHspSpeakerVolumeChanged(address, oldVolume, newVolume);
    }

    /**
     * Called when HSP connection state change.
     *
     * @param address - The address of the device of which connection state changed
     * @param oldState - The previous connection state of the HSP profile
     * @param newState - The current connection state of the HSP profile
     */
    public void onHspStateChanged(String address, String deviceName, int oldState, int newState)
            throws RemoteException
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHspStateChanged " + address + " deviceName : " + deviceName + " State : " + oldState
                + " -> " + newState);
        mHspDoCallback.onHspStateChanged(address, deviceName, oldState, newState);
        // The call view is cancelled only on a drop from 140 or above to 120 or below, not on
        // every low state.
        if (newState <= 120 && oldState >= 140)
        {
        	SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(5)-----------");
            cancelShowCallView();
        }
    }

    /**
     * Called when PBAP phonebook download.
     *
     * @param address - The address of the device of which PBAP phonebook update 
     * @param storage - The phonebook storage of the device
     * @param totalItems -dowonload item totals
     * @param currentItems - current dowonload item
     */
    public void onPbapDownloadNotify(String address, int storage, int totalItems, int currentItems)
            throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onPbapDownloadNotify " + address + " storage : " + storage + " totalItems : " + totalItems
                + " currentItems : " + currentItems);
        mPbapDoCallBack.onPbapDownloadNotify(address, storage, totalItems, currentItems);
    }

    /**
     * Called when PBAP state changes
     *
     * @param address - The address of the device
     * @param oldState - The previous PBAP state.
     * @param newState - The current PBAP state.
     * @param reason - The reason of PBAP state
     * @param itemCounts - forwarded only when 9999 or 99999, otherwise the sync type is forwarded
     */
    public void onPbapStateChanged(String address, String deviceName, int oldState, int newState, int reason,
                                   int itemCounts)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onPbapStateChanged " + address + " deviceName : " + deviceName + " State : " + oldState
                + " -> " + newState + " reason : " + reason + " itemCounts : " + itemCounts);
        // The last argument to the callback is either itemCounts, passed through only when it is
        // exactly 9999 or 99999, or the current syncType. Any other item count is never forwarded.
        if (itemCounts == 9999 || itemCounts == 99999)  
            mPbapDoCallBack.onPbapStateChanged(address, deviceName, oldState, newState, reason, itemCounts);
        else
            mPbapDoCallBack.onPbapStateChanged(address, deviceName, oldState, newState, reason, syncType);
        // syncType is reset only after it is forwarded, so the callback for the state change that
        // ends a sync still carries that sync's type. The reset happens only on a drop from 140 or
        // above to 110 or below.
        if (oldState >= 140 && newState <= 110)
        {
            SolvatroLog.d("BluetoothService_Ivt", "onPbapStateChanged syncType : " + syncType);
            syncType = -1;
        }
    }

}
