package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.Toast;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.List;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private Context mContext;
    private IvtSdkService mIvtCommand;
    private BluetoothSetting mBluetoothSetting;
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private AudioManager mAudioManager;
    private boolean isUseBubbleCallView;

    private int inCallCount;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
  
    private int autoConnectCount;
    private int calllog_sync_status = 0;
    private int phonebook_sync_status = 0;

    Handler mTimeOutHander;
    private MonitorSysReceiver mCarplayReceiver;

    public class MonitorSysReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int AUTO_CAR_MODE_MCU_DATA = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", -1);
            SolvatroLog.e("BluetoothService_Ivt", "onReceive intExtra= " + AUTO_CAR_MODE_MCU_DATA);
            switch (AUTO_CAR_MODE_MCU_DATA) {
                case 2:
                    mIvtCommand.IVTSDK_OpenBt();
                    break;
                case 5:
                    mIvtCommand.IVTSDK_CloseBt();
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isA2dpConnected;
    private boolean isHfpConnected;

    private List<PBRecord> contactRecords;

    private String threeWayCallNumber;
    private String firstCallNumber;
    private String activeNumber;
    private int callType;

    private void IVTSDK_InquiryCallNumber() {
        try {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCallNumber()");
                mIvtCommand.IVTSDK_InquiryCallNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean insertContactsFromPbRecord(String accountName, List<PBRecord> contacts) throws
            Exception {
        final int MAX_Operation = 200;
        if (null != contacts && contacts.size() > 0) {
            SolvatroLog.d("BluetoothService_Ivt", "----insertContacts() contacts.size()=" + contacts.size());
            int contactsLength = 0;
            int leftContacts = contacts.size() % MAX_Operation;
            if (0 == leftContacts) {
                contactsLength = contacts.size() / MAX_Operation;
            } else {
                contactsLength = contacts.size() / MAX_Operation + 1;
            }
            for (int i = 0; (i < contactsLength); i++) {
                int startIndex = i * MAX_Operation;
                int endIndex = (i * MAX_Operation) + MAX_Operation - 1;
                if (endIndex >= contacts.size()) {
                    endIndex = contacts.size() - 1;
                }
                SolvatroLog.d("BluetoothService_Ivt", "----insertContacts() startIndex=" + startIndex + " ; endIndex=" +
                        endIndex);
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                for (int j = startIndex; (j <= endIndex); j++) {
                    int rawContactInsertIndex = operations.size();
                    operations.add(ContentProviderOperation.newInsert(android.provider
                            .ContactsContract.RawContacts.CONTENT_URI).withValue
                            (android.provider.ContactsContract.RawContacts.ACCOUNT_TYPE, "com.mac" +
                                    ".addr")
                            .withValue(android.provider.ContactsContract.RawContacts
                                    .ACCOUNT_NAME, accountName).withValue(android.provider
                            .ContactsContract.RawContacts.AGGREGATION_MODE, android.provider
                            .ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED).withYieldAllowed
                            (true).build());
                    if (!TextUtils.isEmpty(contacts.get(j).getName())) {
                        operations.add(ContentProviderOperation.newInsert(android.provider
                                .ContactsContract.Data.CONTENT_URI).withValueBackReference
                                (android.provider.ContactsContract.CommonDataKinds.StructuredName
                                        .RAW_CONTACT_ID, rawContactInsertIndex).withValue
                                (android.provider.ContactsContract.Data.MIMETYPE, android.provider
                                        .ContactsContract.CommonDataKinds.StructuredName
                                        .CONTENT_ITEM_TYPE).withValue(android.provider
                                .ContactsContract.CommonDataKinds.StructuredName
                                .DISPLAY_NAME, contacts.get(j).getName())
                                .withYieldAllowed(true).build());
                    }
                    operations.add(ContentProviderOperation.newInsert(android.provider
                            .ContactsContract.Data.CONTENT_URI).withValueBackReference(android
                            .provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(android.provider.ContactsContract.Data.MIMETYPE, android
                                    .provider.ContactsContract.CommonDataKinds.Phone
                                    .CONTENT_ITEM_TYPE).withValue(android.provider
                            .ContactsContract.CommonDataKinds.Phone.NUMBER, PhoneNumberUtils.formatNumber(contacts.get(j).getNumber())).withValue
                            (android.provider.ContactsContract.CommonDataKinds.Phone.TYPE, Integer.valueOf
                                    (android.provider.ContactsContract.CommonDataKinds.Phone
                                            .TYPE_MOBILE)).withYieldAllowed(true).build());
                }
                try {
                    // 在一个事务中进行批量插入操作
                    mContext.getContentResolver().applyBatch(android.provider.ContactsContract
                            .AUTHORITY, operations);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (android.content.OperationApplicationException e) {
                    e.printStackTrace();
                }
                if (isHfpConnected == false) {
                    break;
                }
            }
            return true;
        }
        return false;
    }

    private void insertCallRecords(String accountName, String number, int type, long date,
                                   String calllocation) throws Exception {
        ContentValues values = new ContentValues();
        values.put(android.provider.CallLog.Calls.NUMBER, number);
        values.put(android.provider.CallLog.Calls.DATE, date);
        values.put(android.provider.CallLog.Calls.TYPE, type);
        values.put(android.provider.CallLog.Calls.NEW, 0);
        values.put("numberlabel", calllocation);
        if (!TextUtils.isEmpty(accountName)) {
            values.put(android.provider.CallLog.Calls.CACHED_NAME, accountName);
        } else {
            values.put(android.provider.CallLog.Calls.CACHED_NAME, number);
        }
        mContext.getContentResolver().insert(android.provider.CallLog.Calls.CONTENT_URI, values);
    }

    private String getA2dpConnectDeviceAddr() {
        return mConnectedA2dpAddress;
    }

    private void connectA2dpDevice(String addr) {
        if ("00:00:00:00:00:00".equals(addr)) {
            return;
        }
        if (null == mIvtCommand) {
            return;
        }
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectA2dp(addr) addr:" + addr);
        mIvtCommand.IVTSDK_connectA2dp(addr);
    }

    private void avrcpPlay() {
    }

    private void avrcpPause() {
        if (null == mIvtCommand) {
            return;
        }
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_PauseMusic()");
        mIvtCommand.IVTSDK_PauseMusic();
    }

    private boolean isHfpAutoAnswer() {
        return mBluetoothSetting.getAutoAnswer();
    }

    private String getBluetoothLocalAdapterName() {
        return mBluetoothSetting.getLocalDevName();
    }

    private boolean isA2dpConnected() {
        return isA2dpConnected;
    }

    private int getA2dpCurrentState() {
        return isA2dpConnected() ? 140 : 110;
    }

    private int genernalCallType(int type){
        switch (type){
            case 5:{
                return 1;
            }
            case 4:{
                return 3;
            }
            default:{
                return 2;
            }
        }
    }

    private int genernalCallTypeToLocal(int type){
        switch (type){
            case 2:{
                return 5;
            }
            case 3:{
                return 4;
            }
            case 5:{
                return 6;
            }
            default:{
                return 3;
            }
        }
    }

    private String getHfpConnectDeviceAddr() {
        return mConnectedHfpAddress;
    }

    private Handler msgHandler;

    private void cancelShowCallView() {
        SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView() inCallCount = " + inCallCount);

        if (inCallCount > 0) {
            SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView test(1)-------------");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView test(2)-------------");
                    firstCallNumber = null;
                    threeWayCallNumber = null;
                    activeNumber=null;
                    callType = 0;

                    SolvatroLog.d("BluetoothService_Ivt", "-------AudioMode2=" + mAudioManager.getMode());
                    if (mAudioManager.getMode() == AudioManager.MODE_IN_CALL) {
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    }

                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                        Backlight.getInstance().reportStatusBTCall(false);
                    }


                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.btPhone_notify_Audio_LightOn_status(false);
                    } else {
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.decPowerOnByUser();
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0)
                                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(true, true);
                        }
                        Backlight.getInstance().exitForceOn();
                    }

                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(false);

                    if (isUseBubbleCallView) {

                        SolvatroLog.d("BluetoothService_Ivt", "hide bubble call view");

                        isUseBubbleCallView = false;

                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.call.BubbleCall"));
                        RunService.getGlobalContext().stopService(intent);

                        AudioSourceManager.getManager().gpioMute(256);

                    } else {
                        SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    }
                }
            }, 1000);
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal());
            stopTimer();
            stopThreeWayCallTimer();
            cancelNotification();
            inCallCount = 0;
            
            msgHandler.removeMessages(2);
            msgHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    private void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(mAudioFocusListener);
    }


    private void handler_sync_status() {
        SolvatroLog.i("BluetoothService_Ivt", "handler_sync_status:" + "phonebook_sync_status:" +
                phonebook_sync_status + "calllog_sync_status:" + calllog_sync_status);
        if (phonebook_sync_status <= 1 && calllog_sync_status <= 1) {
            if (calllog_sync_status == 1) {
                mTimeOutHander.removeMessages(1);
                mTimeOutHander.sendEmptyMessageDelayed(1, 30000);
                reqSyncCallLog(3);
            } else if (phonebook_sync_status == 1) {
                contactRecords = null;
                contactRecords = new ArrayList<PBRecord>();
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneBookStartUpdate()");
                phonebook_sync_status = 2;
                mIvtCommand.IVTSDK_phoneBookStartUpdate();
                mTimeOutHander.removeMessages(1);
                mTimeOutHander.sendEmptyMessageDelayed(1, 30000);
            }
        }
    }

    private IIvtSdkCallback mIGocsdkCallback;
    private int mCallTime;
    private int threeWayCallTime;
    private int checkA2dpIsPalyCount;
    private Handler mHandler;

    private void connectBluetoothService() {
        SolvatroLog.e("BluetoothService_Ivt", "start connectBluetoothService");
        mIvtCommand = new IvtSdkService();
        if (null == mIvtCommand) {
            SolvatroLog.e("BluetoothService_Ivt", "mIvtCommand is null!!");
            Toast.makeText(mContext, "UiService is null!", Toast.LENGTH_SHORT).show();
            return;
        }
        BleUtils.getInstance().initSdkService(mIvtCommand);

                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_registerCallback(mIGocsdkCallback)");
                mIvtCommand.IVTSDK_registerCallback(mIGocsdkCallback);

        mIvtCommand.IVTSDK_InquiryLocalAddr();

        if (mBluetoothSetting.getPowerFlag()) {
            SolvatroLog.e("BluetoothService_Ivt", "---------Bt service start, Power on Bluetooth----------");
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.POWER_ON_BLUETOOTH.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.POWER_ON_BLUETOOTH
                    .ordinal(), 0, 0));
        } else {
            SolvatroLog.e("BluetoothService_Ivt", "---------bt is set power down, need to power off----------");
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.POWER_OFF_BLUETOOTH.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.POWER_OFF_BLUETOOTH
                    .ordinal(), 0, 0));
        }
        android.provider.Settings.System.putInt(mContext.getContentResolver(), "solvatro.bluetooth.extra.CONNECTION_STATE", 0);
        SolvatroLog.e("BluetoothService_Ivt", "end  connectBluetoothService");
        android.provider.Settings.System.putString(mContext.getContentResolver(), "solvatro_bt_version_info", "");
        mIvtCommand.IVTSDK_InquiryVersion();
    }

    private void connectLastDevice(int autoConnectType) {
        if (TextUtils.isEmpty(mBluetoothSetting.getAutoConnectAddr())
                || !mBluetoothSetting.getAutoConnect()){
                return;
        }
        if ("00:00:00:00:00:00".equals(mBluetoothSetting.getAutoConnectAddr())){
                return;
        }
        if (null == mIvtCommand) {
            return;
        }
        if (autoConnectType == 1) {
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectLast()");
            mIvtCommand.IVTSDK_connectLast();
        } else if (autoConnectType == 4) {
            SolvatroLog.i("BluetoothService_Ivt",
                    "mIvtCommand.IVTSDK_connectA2dp(mBluetoothSetting.getAutoConnectAddr())" + " " +
                            "mBluetoothSetting.getAutoConnectAddr():" + mBluetoothSetting.getAutoConnectAddr());
            mIvtCommand.IVTSDK_connectA2dp(mBluetoothSetting.getAutoConnectAddr());
        } else {
            SolvatroLog.i("BluetoothService_Ivt",
                    "mIvtCommand.IVTSDK_connectHFP(mBluetoothSetting.getAutoConnectAddr())" + " " +
                            "mBluetoothSetting.getAutoConnectAddr():" + mBluetoothSetting.getAutoConnectAddr());
            mIvtCommand.IVTSDK_connectHFP(mBluetoothSetting.getAutoConnectAddr());
        }
        SolvatroLog.d("BluetoothService_Ivt", "---------auto connect device = " + mBluetoothSetting.getAutoConnectAddr
                ());
        if (!"00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) && !"00:00:00:00:00:00"
                .equals(getA2dpConnectDeviceAddr())) {
            autoConnectCount = 0;
            return;
        } else if (autoConnectCount < 15) {
            // Retry: 1 = connect last device, 4 = A2DP only, 2 = HFP only
            Message msg = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG
                    .AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 1, 0);
            if (!"00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) && "00:00:00:00:00:00"
                    .equals(getA2dpConnectDeviceAddr())) {
                msg = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG
                        .AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 4, 0);
            }
            if ("00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) && !"00:00:00:00:00:00"
                    .equals(getA2dpConnectDeviceAddr())) {
                msg = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG
                        .AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 2, 0);
            }
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
            mHandler.sendMessageDelayed(msg, 8 * 1000);
            autoConnectCount++;
        } else {
            autoConnectCount = 0;
            return;
        }
    }

    private String mObdAddress;

    private void connectHfpDevice(String addr) {
        if ("00:00:00:00:00:00".equals(addr)) {
            return;
        }
        if (null == mIvtCommand) {
            return;
        }

        SolvatroLog.i("BluetoothService_Ivt", "[connectHfpDevice] mObdAddress=" + mObdAddress + "; addr=" + addr);
            if (mObdAddress.equals(addr)) {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppConnect(addr) addr:" + addr);
                    mIvtCommand.IVTSDK_SppConnect(addr);
            } else {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectHFP(addr) addr:" + addr);
                    mIvtCommand.IVTSDK_connectHFP(addr);
            }
        }

    private void disconnectBluetoothService() {
    	SolvatroLog.e("BluetoothService_Ivt", "ready  disconnectBluetoothService");
        if (null == mIvtCommand) {
            return;
        }
        mIvtCommand.IVTSDK_unregisterCallback(mIGocsdkCallback);
        SolvatroLog.e("BluetoothService_Ivt", "end  disconnectBluetoothService");
    }

    private void initReceiver_O63() {
        if (mCarplayReceiver == null) {
            mCarplayReceiver = new MonitorSysReceiver();
            IntentFilter filter = new IntentFilter("cn.pridedex.phonemirrorBox" +
                    ".AUTO_BOX_MODE_CHANGE_EVT");
            mContext.registerReceiver(mCarplayReceiver, filter);
        }
    }

    public static boolean isBackground(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);

        List<android.app.ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            if (activityName.equals(runningTaskInfo.get(0).topActivity.getClassName())) {

                return false;
            }
        }
        return true;
    }

}
