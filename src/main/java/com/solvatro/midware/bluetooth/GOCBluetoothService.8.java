package com.solvatro.midware.bluetooth;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.utility.ServiceUtilJar1;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiPbapDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiSppDoCallBack;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import alletro.android.bt.servicemanager.HfpStatusInfo;

public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    /**
     * Throws any Throwable, checked or not, without declaring it: T is inferred as an unchecked
     * type at the call site, so the compiler asks for no throws clause. The RuntimeException
     * return type lets a caller write "throw rethrow$(e)" so the flow analysis sees the branch
     * end. It never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Only logs the death of the remote binder. It does not clear mGocCommand, rebind or notify
     * any UI callback.
     */
    public class BinderDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
          SolvatroLog.e("BluetoothService_Goc", "binderDied: bluetooth client maybe exit");
        }
    }


    private Context mContext;

    private Handler mHandler;

    private ServiceConnection mConnection;

    private IGocsdkService mGocCommand;

    private BluetoothSetting mBluetoothSetting;

    private BluetoothServiceReceiver mReceiver;

    private UiServiceDoCallBack mServiceDoCallback;
    private UiPbapDoCallBack mPbapDoCallBack;
    private UiHfpDoCallBack mHfpDoCallBack;
    private UiSppDoCallBack mSppDoCallback;
    private UiA2dpDoCallback mA2dpDoCallBack;

    public void onSppDataReceived(String id, byte[] data) {
        mSppDoCallback.onSppDataReceived(id, data);
    }

    /**
     * The log prints the new state before the old one, as "state -> oldState", so the arrow points
     * from new to old.
     */
    public void onSppStateChanged(String id, String name, int state, int oldState) {
        StringBuilder sb = new StringBuilder();
        sb.append("onSppStateChanged ");
        sb.append(id);
        sb.append(" deviceName : ");
        sb.append(name);
        sb.append(" State : ");
        sb.append(state);
        sb.append(" -> ");
        sb.append(oldState);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mSppDoCallback.onSppStateChanged(id, name, state, oldState);
    }

    /**
     * errorResponse is only logged and passed on; no SPP state is changed here.
     */
    public void onSppErrorResponse(String address, int errorResponse) throws RemoteException {
        StringBuilder sb = new StringBuilder();
        sb.append("onSppErrorResponse ");
        sb.append(address);
        sb.append(" errorCode : ");
        sb.append(errorResponse);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mSppDoCallback.onSppErrorResponse(address, errorResponse);
    }

    /**
     * profilesEnable is passed through as received, with no decoding here.
     */
    public void onServiceReady(int profilesEnable) throws RemoteException {
        StringBuilder sb = new StringBuilder();
        sb.append("onServiceReady profilesEnable : ");
        sb.append(profilesEnable);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mServiceDoCallback.onServiceReady(profilesEnable);
    }

    public void onSecureSimplePairingRequest(String deviceName, String passKey) {
        StringBuilder sb = new StringBuilder();
        sb.append("onSecureSimplePairingRequest ");
        sb.append(deviceName);
        sb.append(" passkey : ");
        sb.append(passKey);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mServiceDoCallback.onSecureSimplePairingRequest(deviceName, passKey);
    }



    /**
     * Schedules an auto-connect to the last device only while getHfpConnectDeviceAddr() reports
     * the all-zero address, and only if auto-connect is enabled and a non-zero auto-connect
     * address is stored.
     */
    public void reconnect() {
        if ("00:00:00:00:00:00".equals(getHfpConnectDeviceAddr())) {
            // Any pending auto-connect message is dropped before a new one is queued, so repeated
            // calls leave at most one queued. That message fires 1000 ms after the latest call.
            // The removal happens even when no new message is queued, which cancels an earlier
            // request.
            this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
            if (this.mBluetoothSetting.getAutoConnect() && !"00:00:00:00:00:00".equals(this.mBluetoothSetting.getAutoConnectAddr())) {
                this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 1000);
            }
        }
    }

    @Override
    public void setBluetoothLocalAdapterName(String localName) {
        // With no SDK binding the name is not stored in mBluetoothSetting either, so the change is
        // lost completely.
        if (this.mGocCommand == null) {
            return;
        }
        try {
            // The setting is saved before checkSendCommand() is consulted. When sending is not
            // allowed now, or the remote call throws, the new name is still kept locally.
            this.mBluetoothSetting.setLocalDevName(localName);
            StringBuilder sb = new StringBuilder();
            sb.append("mGocCommand.GOCSDK_setLocalName(name) name:");
            sb.append(localName);
            SolvatroLog.i("BluetoothService_Goc", sb.toString());
            if (checkSendCommand()) {
                this.mGocCommand.GOCSDK_setLocalName(localName);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerReceiver() {
        // Registers at most once per receiver instance. A second call while mReceiver is set does
        // nothing.
        if (this.mReceiver == null) {
            this.mReceiver = new BluetoothServiceReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solvatro.android.MCU_KEY_IND_ACTION");
            filter.addAction("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("com.solvatro.bluetooth.call.action");
            filter.addAction("com.solvatro.bluetooth.import.vcard.action");
            filter.addAction("com.solvatro.action.sourceUIfinish");
            filter.addAction("com.solvatro.action.sourcerealchange");
            filter.addAction("com.solvatro.hardwareReset");
            filter.addAction("com.solvatro.android.settings.ACTION_FACTORY_RESET");
            filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            filter.addAction("com.device.poweroff");
            filter.addAction("com.device.poweron");
            filter.addAction("net.easyconn.bt.checkstatus");
            filter.addAction("net.easyconn.a2dp.acquire");
            filter.addAction("net.easyconn.a2dp.release");
            filter.addAction("net.easyconn.screen.resume");
            filter.addAction("net.easyconn.screen.pause");
            filter.addAction("net.easyconn.app.quit");
            filter.addAction("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT");
            filter.addAction("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION");
            filter.addAction("blink.reset");
            Log.e("BluetoothService_Goc", "goc registerReceiver......");
            this.mContext.registerReceiver(this.mReceiver, filter);
        }
    }

    @Override
    public void resetModule() {}

    @Override
    public void unRegisterReceiver() {
        // Unregisters only when a receiver was created. mReceiver is left set afterwards.
        if (this.mReceiver != null) {
            this.mContext.unregisterReceiver(this.mReceiver);
        }
    }

    public void unBindService() {
        // Does nothing when no ServiceConnection has been set up.
        if (this.mConnection == null) {
            return;
        }
        this.mContext.unbindService(this.mConnection);
    }

    /**
     * Posts the ongoing-call notification showing phoneNumber. It always uses notification id 101,
     * so a later call replaces the earlier notification instead of adding a second one.
     */
    public void showNotification(String phoneNumber) {
        NotificationManager notificationManager = (NotificationManager) this.mContext.getSystemService("notification");
        Intent launcherIntent = new Intent("com.solvatro.intent.action.btphone");
        launcherIntent.setFlags(270532608);
        Notification.Builder builder = new Notification.Builder(this.mContext);
        builder.setSmallIcon(17301636).setWhen(System.currentTimeMillis()).setContentTitle(this.mContext.getString(R.string.current_call_noty_title)).setContentText(phoneNumber).setContentIntent(PendingIntent.getActivity(this.mContext, 0, launcherIntent, 0));
        // The channel is registered with id "101" and the call-title string as its name. This runs
        // before getNotification() so the built notification picks up the channel.
        ServiceUtilJar1.addNotificationChannel(notificationManager, builder, "101", this.mContext.getString(R.string.current_call_noty_title));
        Notification notification = builder.getNotification();
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all. It goes away
        // only when it is cancelled by id.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(101, notification);
    }



    /**
     * The count is forwarded as given. It is not checked against the array lengths.
     */
    public void retBluetoothPairedDevices(int pariedDeviceCount, String[] addressArr, String[] nameArr, int[] activityArr, byte[] classTypeArr) {
        StringBuilder sb = new StringBuilder();
        sb.append("retBluetoothPairedDevices elements : ");
        sb.append(pariedDeviceCount);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mServiceDoCallback.retBluetoothPairedDevices(pariedDeviceCount, addressArr, nameArr, activityArr, classTypeArr);
    }

    /**
     * Only the first argument, result, is logged. The arrays are passed through untouched.
     */
    public void retBluetoothPairedDevicesExtend(int result, String[] address, String[] devName, int[] categoryOfDevice, byte[] UUIDStr, boolean[] virtualDevice, boolean[] isDevicePair) {
        StringBuilder sb = new StringBuilder();
        sb.append("retBluetoothPairedDevicesExtend elements : ");
        sb.append(result);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mServiceDoCallback.retBluetoothPairedDevicesExtend(result, address, devName, categoryOfDevice, UUIDStr, virtualDevice, isDevicePair);
    }

    public void retBluetoothFoundDevices(int foundDeviceCount, String[] addressArr, String[] nameArr, int[] activityArr, byte[] classTypeArr) {
        StringBuilder sb = new StringBuilder();
        sb.append("retBluetoothFoundDevices elements : ");
        sb.append(foundDeviceCount);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        mServiceDoCallback.retBluetoothFoundDevices(foundDeviceCount, addressArr, nameArr, activityArr, classTypeArr);
    }

  public void retPbapDatabaseAvailable(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retPbapDatabaseAvailable ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mPbapDoCallBack.retPbapDatabaseAvailable(address);
  }

  /**
   * The same name lookup result goes to both the PBAP and the HFP callbacks, PBAP first. If the
   * PBAP callback throws, HFP never receives it.
   */
  public void retPbapQueryName(String address, String phoneNumber, String name, boolean result) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retPbapQueryName ");
    sb.append(address);
    sb.append(" phoneNumber : ");
    sb.append(phoneNumber);
    sb.append(" fullName : ");
    sb.append(name);
    sb.append(" isSuccessed : ");
    sb.append(result);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mPbapDoCallBack.retPbapQueryName(address, phoneNumber, name, result);
    mHfpDoCallBack.retPbapQueryName(address, phoneNumber, name, result);
  }

  /**
   * The list is forwarded first and logged afterwards. The logging loop reads mac[i] and names[i]
   * for i < number. If either array is shorter than number, it throws
   * ArrayIndexOutOfBoundsException after the callback has already run.
   */
  public void retSppConnectedDeviceAddressList(int number, String[] mac, String[] names) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retSppConnectedDeviceAddressList totalNum : ");
    sb.append(number);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mSppDoCallback.retSppConnectedDeviceAddressList(number, mac, names);
    SolvatroLog.i("BluetoothService_Goc", "Spp Connected Device Address List");
    for (int i = 0; i < number; i++) {
      StringBuilder sb2 = new StringBuilder();
      sb2.append("Address : ");
      sb2.append(mac[i]);
      sb2.append(" name : ");
      sb2.append(names[i]);
      SolvatroLog.i("BluetoothService_Goc", sb2.toString());
    }
  }

  public void retPbapDeleteDatabaseByAddressCompleted(String deletedAddress, boolean isSuccessed) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retPbapDeleteDatabaseByAddressCompleted deletedAddress : ");
    sb.append(deletedAddress);
    sb.append(" isSuccessed : ");
    sb.append(isSuccessed);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mPbapDoCallBack.retPbapDeleteDatabaseByAddressCompleted(deletedAddress, isSuccessed);
  }

  public void retPbapCleanDatabaseCompleted(boolean isSuccessed) throws RemoteException {
    SolvatroLog.i("BluetoothService_Goc", "retPbapCleanDatabaseCompleted");
    mPbapDoCallBack.retPbapCleanDatabaseCompleted(isSuccessed);
  }

  public void retHfpRemoteDeviceInfo(String address, HfpStatusInfo statusInfo) {
    StringBuilder sb = new StringBuilder();
    sb.append("retHfpRemoteDeviceInfo ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mHfpDoCallBack.retHfpRemoteDeviceInfo(address, statusInfo);
  }

  public void retHfpRemoteDeviceSubscriberNumber(String address, String num, int type, int result) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retHfpRemoteDeviceSubscriberNumber ");
    sb.append(address);
    sb.append(" number : ");
    sb.append(num);
    sb.append(" type : ");
    sb.append(type);
    sb.append(" service : ");
    sb.append(result);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mHfpDoCallBack.retHfpRemoteDeviceSubscriberNumber(address, num, type, result);
  }

  public void retHfpRemoteDeviceNetworkOperator(String address, String mode, int format, String operator) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retHfpRemoteDeviceNetworkOperator ");
    sb.append(address);
    sb.append(" mode : ");
    sb.append(mode);
    sb.append(" format : ");
    sb.append(format);
    sb.append(" operator : ");
    sb.append(operator);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mHfpDoCallBack.retHfpRemoteDeviceNetworkOperator(address, mode, format, operator);
  }

  public void retAvrcpSelectedItemPlayed(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpSelectedItemPlayed ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpSelectedItemPlayed(address);
  }

  /**
   * uid is logged as the uidCounter, the same label used by retAvrcpBrowsedPlayerSet.
   */
  public void retAvrcpSearchResult(String address, int uid, long numOfItems) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpSearchResult ");
    sb.append(address);
    sb.append(" uidCounter : ");
    sb.append(uid);
    sb.append(" itemCount : ");
    sb.append(numOfItems);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpSearchResult(address, uid, numOfItems);
  }

  /**
   * The log labels attributeId as "cause". text is forwarded but not logged.
   */
  public void retAvrcpPlayerSettingValueText(String address, int attributeId, byte valueId, byte[] text) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayerSettingValueText ");
    sb.append(address);
    sb.append(" cause : ");
    sb.append(attributeId);
    sb.append(" valueId : ");
    sb.append(valueId);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayerSettingValueText(address, attributeId, valueId, text);
  }

  public void retAvrcpPlayerSettingValuesList(String address, byte attributeId, byte[] values) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayerSettingValuesList ");
    sb.append(address);
    sb.append(" attributeId : ");
    sb.append(attributeId);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayerSettingValuesList(address, attributeId, values);
  }

  public void retAvrcpPlayerSettingValueSet(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayerSettingValueSet ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayerSettingValueSet(address);
  }

  public void retAvrcpPlayerSettingCurrentValues(String address, byte[] playerSettingIds, byte[] attributeIds) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayerSettingCurrentValues ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayerSettingCurrentValues(address, playerSettingIds, attributeIds);
  }

  /**
   * As in retAvrcpPlayerSettingValueText, attributeId is logged under "cause". valueId and text
   * are forwarded but not logged.
   */
  public void retAvrcpPlayerSettingAttributeText(String address, int attributeId, byte valueId, byte[] text) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayerSettingAttributeText ");
    sb.append(address);
    sb.append(" cause : ");
    sb.append(attributeId);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayerSettingAttributeText(address, attributeId, valueId, text);
  }

  public void retAvrcpPlayerSettingAttributesList(String address, byte[] attributeVal) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayerSettingAttributesList ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayerSettingAttributesList(address, attributeVal);
  }

  /**
   * Logged at error level, unlike the other callbacks here, so play-status updates still show when
   * info logging is filtered out.
   */
  public void retAvrcpPlayStatus(String address, long songLen, long songPos, byte statusVal) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPlayStatus ");
    sb.append(address);
    sb.append(" songLen : ");
    sb.append(songLen);
    sb.append(" songPos : ");
    sb.append(songPos);
    sb.append(" statusId : ");
    sb.append(statusVal);
    SolvatroLog.e("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPlayStatus(address, songLen, songPos, statusVal);
  }

  public void retAvrcpPathChanged(String address, long numOfItems) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpPathChanged ");
    sb.append(address);
    sb.append(" itemCount : ");
    sb.append(numOfItems);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpPathChanged(address, numOfItems);
  }

  public void retAvrcpNowPlayingAdded(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpNowPlayingAdded ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpNowPlayingAdded(address);
  }

  public void retAvrcpMetadataReceivingAborted(String address, int opCode) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpMetadataReceivingAborted ");
    sb.append(address);
    sb.append(" opId : ");
    sb.append(opCode);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpMetadataReceivingAborted(address, opCode);
  }

  public void retAvrcpItemAttributes(String address, int[] attributeIdVal, String[] textVal) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpItemAttributes ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpItemAttributes(address, attributeIdVal, textVal);
  }

  /**
   * numOfItems is forwarded but not included in the log line.
   */
  public void retAvrcpFolderItems(String address, int uidCounter, long numOfItems) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpFolderItems ");
    sb.append(address);
    sb.append(" uidCounter : ");
    sb.append(uidCounter);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpFolderItems(address, uidCounter, numOfItems);
  }

  public void retAvrcpElementAttributesPlaying(String address, int[] attributeIdVal, String[] textVal) {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpElementAttributesPlaying ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpElementAttributesPlaying(address, attributeIdVal, textVal);
  }

  public void retAvrcpDisplayableCharsetInformed(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpDisplayableCharsetInformed ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpDisplayableCharsetInformed(address);
  }

  public void retAvrcpBatteryStatusOfCtInformed(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpBatteryStatusOfCtInformed ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpBatteryStatusOfCtInformed(address);
  }

  public void retAvrcpAbsoluteVolumeSet(String address, byte volume) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpAbsoluteVolumeSet ");
    sb.append(address);
    sb.append(" volume : ");
    sb.append(volume);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpAbsoluteVolumeSet(address, volume);
  }

  public void retAvrcpCapabilitiesSupportEvent(String address, byte[] eventIds) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpCapabilitiesSupportEvent ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpCapabilitiesSupportEvent(address, eventIds);
  }

  public void retAvrcpBrowsedPlayerSet(String address, int uid, long numOfItems) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpBrowsedPlayerSet ");
    sb.append(address);
    sb.append(" uidCounter : ");
    sb.append(uid);
    sb.append(" itemCount : ");
    sb.append(numOfItems);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpBrowsedPlayerSet(address, uid, numOfItems);
  }

  public void retAvrcpAddressedPlayerSet(String address) throws RemoteException {
    StringBuilder sb = new StringBuilder();
    sb.append("retAvrcpAddressedPlayerSet ");
    sb.append(address);
    SolvatroLog.i("BluetoothService_Goc", sb.toString());
    mA2dpDoCallBack.retAvrcpAddressedPlayerSet(address);
  }

}
