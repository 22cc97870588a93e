package com.solvatro.midware.bluetooth;

import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;

/**
 * Bridges the GOC SDK service and the UI layer: commands go out through mGocCommand, and SDK
 * events are logged and passed on to the HFP, A2DP and service UI callbacks.
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private Context mContext;

    private IGocsdkService mGocCommand;
    private Handler mHandler;

    private UiHfpDoCallBack mHfpDoCallBack;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private UiServiceDoCallBack mServiceDoCallback;

    private boolean isTalking;
    private int mCallTime; //current call time
    private boolean isPlaying = false;

    private boolean isShowNotifition;
    private boolean isBluetoothScanning;
    private int inCallCount = 0;
    private int threeWayCallTime;
    private String threeWayCallNumber;
    private String firstCallNumber;
    private String activeNumber;
    private String mConnectedHfpAddress;


    /**
     * Translates an incoming phone-type code into another numbering. Codes 6 and 7 both map to 5,
     * and anything outside 1 to 11 maps to 7. For example, 4 gives 2 and 12 gives 7.
     */
    public int getPhoneType(int phoneType) {
        switch (phoneType) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 9;
            case 6:
            case 7:
                return 5;
            case 8:
                return 4;
            case 9:
                return 17;
            case 10:
                return 18;
            case 11:
                return 6;
            default:
                return 7;
        }
    }

    /**
     * Only two inputs are remapped: 4 gives 3 and 3 gives 2. Every other value, including 0 and
     * negatives, gives 1.
     */
    public int getCallType(int callType) {
        if (callType == 4) {
            return 3;
        }
        return callType == 3 ? 2 : 1;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Removes raw contacts whose account_type equals account and whose account_name equals name. A
     * failed batch is only logged, so callers cannot tell whether anything was deleted.
     */
    public void contactsDelete(String account, String name) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection("account_type = ? and account_name = ?", new String[]{account, name,}).build());
        try {
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException | OperationApplicationException e) {
            SolvatroLog.e("error", e.toString());
        }
    }

    /**
     * Matches on account_type alone, so it deletes raw contacts for every account name of that
     * type. Failures are only logged.
     */
    public void allContactsDelete(String account) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection("account_type = ? ", new String[]{account}).build());
        try {
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException | OperationApplicationException e) {
            SolvatroLog.e("error", e.toString());
        }
    }

    @Override
    public void dialCallNumber(String number) {
        // Until the SDK service is bound, the command is dropped without any error.
        if (mGocCommand == null) {
            return;
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneDail(number) number:" + number);
            // The command is sent only when checkSendCommand() returns true. Otherwise it is
            // skipped silently and the log line above is still written.
            if (checkSendCommand())
                mGocCommand.GOCSDK_phoneDail(number);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void answerCall() {
        if (mGocCommand == null) {
            return;
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneAnswer()");
            if (checkSendCommand())
                mGocCommand.GOCSDK_phoneAnswer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handupCall() {
        if (mGocCommand == null) {
            return;
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneHangUp()");
            if (checkSendCommand())
                mGocCommand.GOCSDK_phoneHangUp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (mGocCommand == null) {
            return;
        }
        // The disconnect command is skipped only when both the HFP and the A2DP addresses equal
        // the all-zero address. A non-matching value for either one, null included, lets it
        // through.
        if (!"00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) || !"00:00:00:00:00:00".equals(getA2dpConnectDeviceAddr())) {
            try {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_disconnect()");
                if (checkSendCommand())
                    mGocCommand.GOCSDK_disconnect();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void avrcpPlayPrev() {
        if (mGocCommand == null) {
            return;
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_musicPrevious()");
            if (checkSendCommand())
                mGocCommand.GOCSDK_musicPrevious();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void avrcpPlayNext() {
        if (mGocCommand == null) {
            return;
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_musicNext()");
            if (checkSendCommand())
                mGocCommand.GOCSDK_musicNext();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This always returns false, whether or not the command was sent. isPlaying is only logged
     * here and is never updated.
     */
    @Override
    public boolean avrcpPlayPause() {
        if (mGocCommand == null) {
            return false;
        }
        SolvatroLog.e("BluetoothService_Goc", "-----------avrcpPlayPause() isPlaying=" + isPlaying);

        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_musicPlayOrPause()");
            if (checkSendCommand())
                mGocCommand.GOCSDK_musicPlayOrPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    /**
     * The three-way timer is returned only for threeWayCallNumber. A null or empty number,
     * firstCallNumber or any unknown number gets mCallTime. firstCallNumber is checked first, so
     * if both stored numbers are equal, mCallTime wins.
     */
    public int getCallTime(String number) {
        if (TextUtils.isEmpty(number)) {
            return mCallTime;
        }
        if (number.equals(firstCallNumber)) {
            return mCallTime;
        } else if (number.equals(threeWayCallNumber)) {
            return threeWayCallTime;
        } else {
            return mCallTime;
        }
    }

    public int getThreeWayCallTime() {
        return this.threeWayCallTime;
    }

    @Override
    public boolean isBluetoothInCall() {
        return inCallCount > 0;
    }

    /**
     * States 300 and 302 clear isBluetoothScanning and 320 sets it. The UI callback runs last, so
     * listeners see the flag already updated.
     */
    public void onAdapterStateChanged(int state) {
        SolvatroLog.e("BluetoothService_Goc", "--------onAdapterStateChanged State : " + state);
        if (state == 300) {
            isBluetoothScanning = false;
        }
        if (state == 320) {
            isBluetoothScanning = true;
            // Entering state 320 cancels any pending auto-connect message.
            this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
        } else if (state == 302) {
            isBluetoothScanning = false;
            // Removing before sending leaves at most one INIT_BLUETOOTH message queued, even if
            // 302 arrives repeatedly.
            this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH.ordinal());
            this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH.ordinal());
        }
        mServiceDoCallback.onAdapterStateChanged(state);
    }

    public void onDeviceFound(String address, String name, byte category, boolean isRealName) {
        SolvatroLog.i("BluetoothService_Goc", "onDeviceFound " + address + " name : " + name + " category : " + ((int) category) + " isRealName : " + isRealName);
        mServiceDoCallback.onDeviceFound(address, name, category, isRealName);
    }

    public void onDevicePaired(String address, String name, int supportProfile, byte category) {
        SolvatroLog.i("BluetoothService_Goc", "onDevicePaired " + address + " name : " + name + " supportProfile : " + supportProfile + " category : " + ((int) category));
        // A completed pairing cancels any pending auto-connect message.
        this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
        mServiceDoCallback.onDevicePaired(address, name, supportProfile, category);
    }

    public void onDevicePairFailed(String address, String name) {
        SolvatroLog.i("BluetoothService_Goc", "onDevicePairFailed " + address + " name : " + name);
        mServiceDoCallback.onDevicePairFailed(address, name);
    }

    public void onDeviceUuidsGot(String address, String name, int supportProfile) {
        SolvatroLog.i("BluetoothService_Goc", "onDeviceUuidsGot " + address + " name : " + name + " supportProfile : " + supportProfile);
        mServiceDoCallback.onDeviceUuidsGot(address, name, supportProfile);
    }

    public void onDeviceUnpaired(String address, String name) {
        SolvatroLog.i("BluetoothService_Goc", "onDeviceUnpaired " + address + " name : " + name);
        mServiceDoCallback.onDeviceUnpaired(address, name);
    }

    /**
     * Forwards only to the service callback. The A2DP UI callback is not told, unlike in
     * onA2dpStateChanged.
     */
    public void onA2dpStateChangedService(String address, int oldState, int newState) {
        SolvatroLog.e("BluetoothService_Goc", "onA2dpStateChangedService " + address + " State : " + oldState + " -> " + newState);
        mServiceDoCallback.onA2dpStateChanged(address, oldState, newState);
    }
    /**
     * Holds the last song metadata. The state handlers below reset it to empty strings.
     */
    String title,artist,album;

    public void onA2dpStateChanged(String address, int oldState, int newState) {
        SolvatroLog.i("BluetoothService_Goc", "onA2dpStateChanged " + address + " State : " + oldState + " -> " + newState);

        mA2dpDoCallBack.onA2dpStateChanged(address, oldState, newState);
        mServiceDoCallback.onA2dpStateChanged(address, oldState, newState);
        // Crossing from 120 or below to 140 or above posts a status bar update with arg1 = 1. Any
        // pending update is removed first, so only the latest one is queued.
        if (oldState <= 120 && newState >= 140) {
            this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            this.mHandler.sendMessage(this.mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(), 1, 0));
        }
        // When the state drops to 120 or below, arg1 = 0 is posted only if mConnectedHfpAddress
        // equals the all-zero address. A null or any other address leaves the queued status bar
        // message as it is.
        if (newState <= 120) {
            SolvatroLog.i("BluetoothService_Goc", "-------isShowNotifition=" + isShowNotifition + " ; HfpConnectDeviceAddr=" + mConnectedHfpAddress);
            if ("00:00:00:00:00:00".equals(mConnectedHfpAddress)) {
                this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
                this.mHandler.sendMessage(this.mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(), 0, 0));
            }
        }
        // Every state except 120 and 140 clears the metadata and pushes empty strings to both the
        // UI and the launcher. For example, a change to 110 or 130 blanks the song display.
        if(newState!=120 && newState!=140) {
            title = "";artist="";album="";
            mA2dpDoCallBack.retAvrcpUpdateSongStatus("","","");
            sendTitletoLauncher(title, artist, album,mContext);
        }
    }

    public void onAvrcpStateChanged(String address, int oldState, int newState) {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpStateChanged " + address + " State : " + oldState + " -> " + newState);
        // A rise to 140 or above only logs here. A change to 110 clears the metadata before the
        // callbacks below run.
        if (newState >= 140 && oldState < 140) {
            SolvatroLog.e("BluetoothService_Goc", "reqAvrcpCtRegisterEventWatcher");
        } else if (newState==110) {
            title = "";artist="";album="";
            mA2dpDoCallBack.retAvrcpUpdateSongStatus("","","");
            sendTitletoLauncher(title, artist, album,mContext);
        }
        mA2dpDoCallBack.onAvrcpStateChanged(address, oldState, newState);
        mServiceDoCallback.onAvrcpStateChanged(address, oldState, newState);
    }

    public void onAvrcpBrowsingStateChanged(String address, int oldState, int newState) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpBrowsingStateChanged " + address + " State : " + oldState + " -> " + newState);
        mA2dpDoCallBack.onAvrcpBrowsingStateChanged(address, oldState, newState);
    }

    public void onAvrcpEventPlaybackStatusChanged(String address, byte eventID) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventPlaybackStatusChanged " + address + " statusId : " + ((int) eventID));
        mA2dpDoCallBack.onAvrcpEventPlaybackStatusChanged(address, eventID);
    }

    public void onAvrcpEventTrackChanged(String address, long totalekapsedTime) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventTrackChanged " + address + " elementId : " + totalekapsedTime);
        mA2dpDoCallBack.onAvrcpEventTrackChanged(address, totalekapsedTime);
    }

    public void onAvrcpEventTrackReachedEnd(String address) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventTrackReachedEnd " + address);
        mA2dpDoCallBack.onAvrcpEventTrackReachedEnd(address);
    }

    public void onAvrcpEventTrackReachedStart(String address) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventTrackReachedStart " + address);
        mA2dpDoCallBack.onAvrcpEventTrackReachedStart(address);
    }

    public void onAvrcpEventPlaybackPosChanged(String address, long pos) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventPlaybackPosChanged " + address + " songPos : " + pos);
        mA2dpDoCallBack.onAvrcpEventPlaybackPosChanged(address, pos);
    }

    public void onAvrcpEventBatteryStatusChanged(String address, byte evnetID) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventBatteryStatusChanged " + address + " statusId : " + ((int) evnetID));
        mA2dpDoCallBack.onAvrcpEventBatteryStatusChanged(address, evnetID);
    }

    public void onAvrcpEventSystemStatusChanged(String address, byte systemStatus) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventSystemStatusChanged " + address + " statusId : " + ((int) systemStatus));
        mA2dpDoCallBack.onAvrcpEventSystemStatusChanged(address, systemStatus);
    }

    public void onAvrcpEventPlayerSettingChanged(String address, byte[] eventIDs, byte[] eventValues) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventPlayerSettingChanged " + address);
        mA2dpDoCallBack.onAvrcpEventPlayerSettingChanged(address, eventIDs, eventValues);
    }

    public void onAvrcpEventNowPlayingContentChanged(String address) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventNowPlayingContentChanged " + address);
        mA2dpDoCallBack.onAvrcpEventNowPlayingContentChanged(address);
    }

    public void onAvrcpEventAvailablePlayerChanged(String address) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventAvailablePlayerChanged " + address);
        mA2dpDoCallBack.onAvrcpEventAvailablePlayerChanged(address);
    }

    public void onAvrcpEventAddressedPlayerChanged(String address, int id, int playerEventid) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventAddressedPlayerChanged " + address);
        mA2dpDoCallBack.onAvrcpEventAddressedPlayerChanged(address, id, playerEventid);
    }

    public void onAvrcpEventUidsChanged(String address, int uidCounter) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventUidsChanged " + address + " uidCounter : " + uidCounter);
        mA2dpDoCallBack.onAvrcpEventUidsChanged(address, uidCounter);
    }

    public void onAvrcpEventVolumeChanged(String address, byte volume) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventVolumeChanged " + address + " volume : " + ((int) volume));
        mA2dpDoCallBack.onAvrcpEventVolumeChanged(address, volume);
    }

    public void onAvrcpErrorResponse(String address, int operationFailed, int errorCode, byte eventId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpErrorResponse " + address + " opId : " + operationFailed + " eventId : " + ((int) eventId));
        mA2dpDoCallBack.onAvrcpErrorResponse(address, operationFailed, errorCode, eventId);
    }

    public void onHfpActiveNumberChanged(String address, String number, String holdNumber) {
        SolvatroLog.i("BluetoothService_Goc", "onHfpActiveNumberChanged " + address + " activeNumber : " + number + " holdNumber : " + holdNumber);
        // The number is stored before the callback fires, so code reacting to the callback already
        // sees the new activeNumber.
        activeNumber = number;
        mHfpDoCallBack.onHfpActiveNumberChanged(address, number, holdNumber);
    }


    /**
     * -1 is a sentinel that deletes every call log row. Any other value deletes only rows of that
     * type.
     */
    public void deleteCallLogData(int type) {
        if (type == -1) {
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        } else {
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "type=?", new String[]{String.valueOf(type)});
        }
    }

    /**
     * The sentinels differ from the single-argument overload: -1 filters by numberlabel alone and
     * -2 deletes every row. The match is against the numberlabel column, not the number column.
     */
    public void deleteCallLogData(int type, String calllognumber) {
        if (type == -1) {
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "numberlabel=?", new String[]{calllognumber});
        } else if (type == -2) {
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        } else {
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "type=? and numberlabel=?", new String[]{String.valueOf(type), calllognumber});
        }
    }

    /**
     * 删除联系人
     */
    public void deleteContacts() {
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        SolvatroLog.d("BluetoothService_Goc", "deleteContacts ---");
        // There is no selection, so every raw contact is deleted. caller_is_syncadapter=true makes
        // the provider remove the rows outright instead of only flagging them as deleted.
        mContext.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build(), null, null);
        SolvatroLog.d("BluetoothService_Goc", "deleteContacts ---end");
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification posted with id 101 is cancelled.
        notificationManager.cancel(101);
    }

    /**
     * Returns the same counter that isBluetoothInCall() compares against zero.
     */
    public int getCallCounts() {
        SolvatroLog.d("BluetoothService_Goc", "----getCallCounts() callCount = " + inCallCount);
        return inCallCount;
    }

}
