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
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef
{
    private int inCallCount = 0;
    private UiHfpDoCallBack mHfpDoCallBack;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private IvtSdkService mIvtCommand;
    private String mConnectedHfpAddress;
    private boolean isTalking = false;
    private boolean isPlaying = false;
    private Context mContext;
    private Handler mHandler;
    private boolean isShowNotifition;
    private boolean isBluetoothScanning = false;
    private String activeNumber,firstCallNumber,threeWayCallNumber;
    private int mCallTime,threeWayCallTime;
    private UiServiceDoCallBack mServiceDoCallback;
    String title;
    String artist;
    String album;

    @Override
    public void dialCallNumber(String number) {
        // Every command method silently does nothing until mIvtCommand is set.
        if(mIvtCommand == null){
            return ;
        }
        SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_phoneDail(number) number:" + number);
        mIvtCommand.IVTSDK_phoneDail(number);
    }

    @Override
    public void handupCall() {
        if(mIvtCommand == null){
            return ;
        }
        SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_phoneHangUp()");
        mIvtCommand.IVTSDK_phoneHangUp();
    }

    @Override
    public void answerCall() {
        if(mIvtCommand == null){
            return ;
        }
        SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_phoneAnswer()");
        mIvtCommand.IVTSDK_phoneAnswer();
    }

    @Override
    public void avrcpPlayPrev() {
        if(mIvtCommand == null){
            return ;
        }
        SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_musicPrevious()");
        mIvtCommand.IVTSDK_musicPrevious();
    }

    @Override
    public void avrcpPlayNext() {
        if(mIvtCommand == null){
            return ;
        }
        SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_musicNext()");
        mIvtCommand.IVTSDK_musicNext();
    }

    @Override
    public boolean avrcpPlayPause() {
        if(mIvtCommand == null){
            return false;
        }
        SolvatroLog.e("BluetoothService_Ivt", "-----------avrcpPlayPause() isPlaying=" + isPlaying);
        SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_musicPlayOrPause()");
        // The choice between play and pause rests on the cached isPlaying flag, not on a query to
        // the device.
        if(isPlaying){
            mIvtCommand.IVTSDK_musicPause();
        }else{
            mIvtCommand.IVTSDK_musicPlay();
        }
        // Returns false on every path, including when no command object is set, so the result
        // cannot show whether a command was sent.
        return false;
    }

    @Override
    public boolean isBluetoothInCall() {
        // In a call whenever at least one call is counted. A count of 0 or below reads as no call.
        return inCallCount>0;
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    public Context getContext() {
        return mContext;
    }

    // Maps the IVT phone number type to the contacts phone type
    public int getPhoneType(int type){
        // Inputs outside 1..11, including 0 and negatives, fall back to 7. Inputs 6 and 7 both
        // give 5. For example, getPhoneType(4) returns 2.
        int newtype=7;
        switch(type)
        {
            case 1:
                newtype=0;
                break;
            case 2:
                newtype=1;
                break;
            case 3:
                newtype=3;
                break;
            case 4:
                newtype=2;
                break;
            case 5:
                newtype=9;
                break;
            case 6:
            case 7:
                newtype=5;
                break;
            case 8:
                newtype=4;
                break;
            case 9:
                newtype=17;
                break;
            case 10:
                newtype=18;
                break;
            case 11:
                newtype=6;
                break;
            default:newtype=7;
        }
        return newtype;
    }
    /**
     * Maps 3 to 2 and 4 to 3. Every other value, including unknown ones, becomes 1.
     */
    public int getCallType(int IVTcallType)
    {
        int newtype=1;
        if(IVTcallType==3)
        {
            newtype=2;
        }
        else if(IVTcallType==4)
        {
            newtype=3;
        }
        return newtype;
    }


    public void deleteContacts()
    {
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            SolvatroLog.d("BluetoothService_Ivt","deleteContacts ---");
            // The null selection removes every raw contact on the device, whatever its account.
            // The sync-adapter flag makes the provider delete rows outright rather than only
            // marking them deleted.
            mContext.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build(), null, null);
            SolvatroLog.d("BluetoothService_Ivt","deleteContacts ---end");

    }

    /**
     * Removes only raw contacts whose account type and name both match. A failed batch is logged
     * and swallowed, so the caller gets no sign of it.
     */
    public void contactsDelete(String accountType,String accountName){
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation op = ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI )
        .withSelection(ContactsContract.RawContacts.ACCOUNT_TYPE + " = ? and "
                + ContactsContract.RawContacts.ACCOUNT_NAME + " = ?", new String[] {accountType,accountName}) .build();
        ops.add(op);
        try {
        mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
        SolvatroLog.e("error", e.toString());
        } catch (OperationApplicationException e) {
        SolvatroLog.e("error", e.toString());
        }
    }

    public void deleteCallLogData(int type){
        // -1 clears the whole call log. Any other value deletes only rows of that type.
        if(type == -1){
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI,null,null);
        }else{
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI,"type=?",new String[]{String.valueOf(type)});
        }
    }
    public void deleteCallLogData(int type,String labelstring){
        // Here -1 means every type carrying the given label, and -2 clears the whole log
        // regardless of label. This differs from the one-argument overload, where -1 clears
        // everything.
        if(type == -1){
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI,"numberlabel=?",new String[]{labelstring});
        }else if(type == -2){
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI,null,null);
        }else{
            mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI,"type=? and numberlabel=?",new String[]{String.valueOf(type),labelstring});
        }
    }
    public int getCallCounts(){
        SolvatroLog.d("BluetoothService_Ivt","----getCallCounts() callCount = " + inCallCount);
        return inCallCount;
    }
    public int getThreeWayCallTime(){
        return threeWayCallTime;
    }
    /**
     * Null or empty numbers, and numbers matching neither stored call, fall back to the first
     * call's time. If both stored numbers are equal, the first call wins because it is checked
     * first.
     */
    public int getCallTime(String number){
        if(TextUtils.isEmpty(number)){
            return mCallTime;
        }
        if(number.equals(firstCallNumber)){
            //first call
            return mCallTime;
        }else if(number.equals(threeWayCallNumber)){
            return threeWayCallTime;
        }
        return mCallTime;
    }

    public void disconnect() {
        if(mIvtCommand == null){
            return ;
        }
        // Sends the disconnect unless both the HFP and the A2DP address equal the all-zero
        // address; either side alone reporting another address is enough.
        if(!"00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) || !"00:00:00:00:00:00".equals(getA2dpConnectDeviceAddr())){
            SolvatroLog.i("BluetoothService_Ivt","mIvtCommand.IVTSDK_disconnect()");
            mIvtCommand.IVTSDK_disconnect();
        }
    }

    public void cancelNotification(){
        NotificationManager notificationManager  = (NotificationManager) mContext .getSystemService(Context.NOTIFICATION_SERVICE);
        // 101 must match the id the notification was posted with, or nothing is cancelled.
        notificationManager .cancel(101);
    }


    public void onA2dpStateChanged(String addr, int oldState, int currState) {
        SolvatroLog.i("BluetoothService_Ivt","onA2dpStateChanged "+addr+" State : "+oldState+" -> "+currState);
        mA2dpDoCallBack.onA2dpStateChanged(addr, oldState, currState);
        mServiceDoCallback.onA2dpStateChanged(addr, oldState, currState);

        // Both callbacks are notified before the status-bar and metadata handling below, so
        // listeners see the new state first.
        if (oldState <= 120
                && currState >= 140) {
            // Any pending status-bar update is removed first, so only the latest one stays queued.
            // arg1=1 is posted only when A2DP rises from 120 or below to 140 or above.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(),
                    1, 0));
        }

        if (currState <= 120) {
            SolvatroLog.i("BluetoothService_Ivt", "-------isShowNotifition=" + isShowNotifition + " ; HfpConnectDeviceAddr=" + mConnectedHfpAddress);
            // Below 121 the status bar is cleared (arg1=0) only when the stored HFP address is
            // also the all-zero address, so a live HFP link keeps it set.
            if("00:00:00:00:00:00".equals(mConnectedHfpAddress)){
                mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
                mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(),
                        0, 0));
            }
        }
        // Every state except exactly 120 and 140 wipes the song metadata and pushes empty strings
        // to both the UI callback and the launcher. That includes states below 120 and
        // intermediate states.
        if (currState != 120 && currState != 140) {
            title = "";
            artist = "";
            album = "";
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(title, artist, album);
            sendTitletoLauncher(title, artist, album, mContext);
        }
    }

    public void onA2dpStateChangedService(String addr, int oldState, int currState) {
        // Unlike onA2dpStateChanged, this reaches only the service callback and leaves the status
        // bar and song metadata untouched.
        SolvatroLog.e("BluetoothService_Ivt","onA2dpStateChangedService "+addr+" State : "+oldState+" -> "+currState);
        mServiceDoCallback.onA2dpStateChanged(addr, oldState, currState);
    }

    public void onAdapterStateChanged(int state) {
        SolvatroLog.e("BluetoothService_Ivt", "--------onAdapterStateChanged State : " + state);
        if(state== 300){
            // Both 300 and 302 end scanning. Only 302 also restarts initialisation.
            isBluetoothScanning = false;
        }
        if(state==302){
            isBluetoothScanning = false;
            // 302 re-queues INIT_BLUETOOTH after removing any pending copy, so at most one init
            // runs per report.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH.ordinal());
            mHandler.sendEmptyMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH.ordinal());
        }

        // While scanning (320), a queued auto-connect is dropped so it cannot start mid-scan.
        if(state== 320){
            isBluetoothScanning = true;
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
        }
        // Forwarded last, after the scanning flag and handler queue already reflect the new state.
        mServiceDoCallback.onAdapterStateChanged(state);
    }

    public void onAvrcpBrowsingStateChanged(String addr, int oldState, int currState)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpBrowsingStateChanged "+addr+" State : "+oldState+" -> "+currState);
        mA2dpDoCallBack.onAvrcpBrowsingStateChanged(addr, oldState, currState);
    }

    public void onAvrcpErrorResponse(String addr, int opId, int errorCode, byte eventId)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpErrorResponse "+addr+" opId : "+opId+" eventId : "+eventId);
        mA2dpDoCallBack.onAvrcpErrorResponse(addr, opId, errorCode,eventId);
    }

    public void onAvrcpEventAddressedPlayerChanged(String addr, int playerId, int uidCounter)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventAddressedPlayerChanged "+addr);
        mA2dpDoCallBack.onAvrcpEventAddressedPlayerChanged(addr, playerId, uidCounter);
    }

    public void onAvrcpEventAvailablePlayerChanged(String addr) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventAvailablePlayerChanged "+addr);
        mA2dpDoCallBack.onAvrcpEventAvailablePlayerChanged(addr);
    }

    public void onAvrcpEventBatteryStatusChanged(String addr, byte statusId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventBatteryStatusChanged "+addr+" statusId : "+statusId);
        mA2dpDoCallBack.onAvrcpEventBatteryStatusChanged(addr, statusId);
    }

    public void onAvrcpEventNowPlayingContentChanged(String addr) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventNowPlayingContentChanged "+addr);
        mA2dpDoCallBack.onAvrcpEventNowPlayingContentChanged(addr);
    }

    public void onAvrcpEventPlaybackPosChanged(String addr, long songPos)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventPlaybackPosChanged "+addr+" songPos : "+songPos);
        mA2dpDoCallBack.onAvrcpEventPlaybackPosChanged(addr, songPos);
    }

    public void onAvrcpEventPlaybackStatusChanged(String addr, byte statusId)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventPlaybackStatusChanged "+addr+" statusId : "+statusId);
        mA2dpDoCallBack.onAvrcpEventPlaybackStatusChanged(addr, statusId);
    }

    public void onAvrcpEventPlayerSettingChanged(String addr, byte[] attributeIds, byte[] values)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventPlayerSettingChanged "+addr);
        mA2dpDoCallBack.onAvrcpEventPlayerSettingChanged(addr, attributeIds, values);
    }

    public void onAvrcpEventSystemStatusChanged(String addr, byte statusId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventSystemStatusChanged "+addr+" statusId : "+statusId);
        mA2dpDoCallBack.onAvrcpEventSystemStatusChanged(addr, statusId);
    }

    public void onAvrcpEventTrackChanged(String addr, long elementId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventTrackChanged "+addr+" elementId : "+elementId);
        mA2dpDoCallBack.onAvrcpEventTrackChanged(addr, elementId);
    }

    public void onAvrcpEventTrackReachedEnd(String addr) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventTrackReachedEnd "+addr);
        mA2dpDoCallBack.onAvrcpEventTrackReachedEnd(addr);
    }

    public void onAvrcpEventTrackReachedStart(String addr) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventTrackReachedStart "+addr);
        mA2dpDoCallBack.onAvrcpEventTrackReachedStart(addr);
    }

    public void onAvrcpEventUidsChanged(String addr, int uidCounter) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventUidsChanged "+addr+" uidCounter : "+uidCounter);
        mA2dpDoCallBack.onAvrcpEventUidsChanged(addr, uidCounter);
    }

    public void onAvrcpEventVolumeChanged(String addr, byte volume) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpEventVolumeChanged "+addr+" volume : "+volume);
        mA2dpDoCallBack.onAvrcpEventVolumeChanged(addr, volume);
    }

    public void onAvrcpStateChanged(String addr, int oldState, int currState) {
        SolvatroLog.i("BluetoothService_Ivt","onAvrcpStateChanged "+addr+" State : "+oldState+" -> "+currState);
        // Rising through 140 only logs here. Exactly 110 clears the song metadata, and other
        // states change nothing locally before forwarding.
        if (currState >= 140 && oldState < 140) {
            SolvatroLog.e("BluetoothService_Ivt","reqAvrcpCtRegisterEventWatcher");
        }else if(currState==110){
            title = "";
            artist = "";
            album = "";
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(title, artist, album);
            sendTitletoLauncher(title, artist, album, mContext);
        }
        mA2dpDoCallBack.onAvrcpStateChanged(addr, oldState, currState);
        mServiceDoCallback.onAvrcpStateChanged(addr, oldState, currState);
    }

    public void onDeviceFound(String addr, String name, byte Category, boolean isRealName) {
        SolvatroLog.i("BluetoothService_Ivt","onDeviceFound "+addr+" name : "+name+" category : "+Category+" isRealName : "+isRealName);
        mServiceDoCallback.onDeviceFound(addr, name, Category, isRealName);
    }

    public void onDevicePairFailed(String addr, String name) {
        SolvatroLog.i("BluetoothService_Ivt","onDevicePairFailed "+addr+" name : "+name);
        mServiceDoCallback.onDevicePairFailed(addr, name);
    }

    public void onDevicePaired(String addr, String name, int profile, byte Category) {
        SolvatroLog.i("BluetoothService_Ivt","onDevicePaired "+addr+" name : "+name+" supportProfile : "+profile+" category : "+Category);
        // A new pairing cancels any queued auto-connect before listeners are told.
        mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
        mServiceDoCallback.onDevicePaired(addr, name, profile, Category);
    }

    public void onDeviceUnpaired(String addr, String name) {
        SolvatroLog.i("BluetoothService_Ivt","onDeviceUnpaired "+addr+" name : "+name);
        mServiceDoCallback.onDeviceUnpaired(addr, name);
    }

    public void onDeviceUuidsGot(String addr, String name, int support) {
        SolvatroLog.i("BluetoothService_Ivt","onDeviceUuidsGot "+addr+" name : "+name+" supportProfile : "+support);
        mServiceDoCallback.onDeviceUuidsGot(addr, name, support);
    }

    public void onHfpActiveNumberChanged(String addr, String activeNumber, String holdingNumber) {
        SolvatroLog.i("BluetoothService_Ivt","onHfpActiveNumberChanged "+addr+" activeNumber : "+activeNumber
                +" holdNumber : "+holdingNumber);
        // Only the active number is kept. The holding number is passed through without being
        // stored.
        this.activeNumber = activeNumber;
        mHfpDoCallBack.onHfpActiveNumberChanged(addr, activeNumber, holdingNumber);
    }

    public void onHfpAtDownloadPhonebookStateChanged(String addr, int oldState, int currState)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onHfpAtDownloadPhonebookStateChanged "+addr+" State : "+oldState+" -> "+currState);
        mHfpDoCallBack.onHfpAtDownloadPhonebookStateChanged(addr, oldState, currState);
    }

    public void onHfpAtDownloadSMSStateChanged(String addr, int state) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt","onHfpAtDownloadSMSStateChanged "+addr+" State : "+state);
        mHfpDoCallBack.onHfpAtDownloadSMSStateChanged(addr, state);
    }
}
