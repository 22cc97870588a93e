package com.solvatro.midware.bluetooth;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.goodocom.gocsdk.IGocsdkService;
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

/**
 * Bridges this service to the remote GOC SDK interface. Every SDK call is skipped when mGocCommand
 * is null or when checkSendCommand() refuses it, and a RemoteException is only logged, never
 * rethrown.
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
    private AudioManager mAudioManager;
    private BluetoothSetting mBluetoothSetting;
    private int mCallTime;
    private String mConnectedA2dpAddress;
    private String mConnectedHfpAddress;
    private Context mContext;
    private IGocsdkService mGocCommand;
    private Handler mHandler;
    private Handler msgHandler;
    Handler mTimeOutHander;
    private int threeWayCallTime;
    private int CURRENT_BT_POWERSTATUS;
    private boolean isA2dpConnected;
    private boolean isHfpConnected;
    private int callType;
    private int inCallCount;
    private String threeWayCallNumber;
    private String firstCallNumber;
    private String activeNumber;
    private int autoConnectCount;
    private boolean isEasyConnPlaying;
    private String currentSource;
    private boolean isUseBubbleCallView;
    private int checkA2dpIsPalyCount;
    private List<PBRecord> contactRecords;
    private int phonebook_sync_status;
    private int calllog_sync_status;

    /**
     * The char is passed to the SDK unchanged. Nothing is sent while commands are blocked.
     */
    private void MuteOrUnMuteA2dp(char c) {
        if (this.mGocCommand != null) {
            try {
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_MuteOrUnmuteA2dp(c);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void abandonAudioFocus() {
        this.mAudioManager.abandonAudioFocus(this.mAudioFocusListener);
    }

    /**
     * Skips empty or all-zero addresses, disabled auto-connect, or a missing SDK service. Although
     * named for the last device, it requests only an HFP connection to the given address.
     */
    private void acconconnectLastDevice(String str) {
        if (!TextUtils.isEmpty(str) && !str.equals("00:00:00:00:00:00") && this.mBluetoothSetting.getAutoConnect() && this.mGocCommand != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("mGocCommand.GOCSDK_connectLast()+mConnectAddr:");
            sb.append(str);
            SolvatroLog.i("BluetoothService_Goc", sb.toString());
            try {
                connectHfpDevice(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void avrcpPause() {
        if (this.mGocCommand != null) {
            try {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PauseMusic()");
                if (!checkSendCommand()) {
                    return;
                }
                this.mGocCommand.GOCSDK_PauseMusic();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void avrcpPlay() {
    }

    /**
     * Ends the call UI. The state reset runs 1000 ms later on mHandler. inCallCount is zeroed at
     * once, so a second call to this method before the delay ends does not post a second teardown.
     */
    private void cancelShowCallView() {
        StringBuilder sb = new StringBuilder();
        sb.append("--------cancelShowCallView() inCallCount = ");
        sb.append(this.inCallCount);
        SolvatroLog.e("BluetoothService_Goc", sb.toString());
        if (this.inCallCount > 0) {
            SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView test(1)-------------");
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SolvatroLog.e("BluetoothService_Goc", "--------cancelShowCallView test(2)-------------");
                    GOCBluetoothService.this.firstCallNumber = null;
                    GOCBluetoothService.this.threeWayCallNumber = null;
                    GOCBluetoothService.this.activeNumber = null;
                    GOCBluetoothService.this.callType = 0;
                    StringBuilder sb = new StringBuilder();
                    sb.append("-------AudioMode2=");
                    sb.append(GOCBluetoothService.this.mAudioManager.getMode());
                    SolvatroLog.d("BluetoothService_Goc", sb.toString());
                    // Mode 2 is AudioManager.MODE_IN_CALL. It is put back to MODE_NORMAL only if
                    // the call left it there.
                    if (GOCBluetoothService.this.mAudioManager.getMode() == 2) {
                        GOCBluetoothService.this.mAudioManager.setMode(0);
                    }
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                        Backlight.getInstance().reportStatusBTCall(false);
                    }
                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.btPhone_notify_Audio_LightOn_status(false);
                    } else {
                        // The counter is decremented only while it is positive, so it never goes
                        // below zero. Power-off is notified only on the step that reaches zero.
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.decPowerOnByUser();
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0) {
                                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(true, true);
                            }
                        }
                        Backlight.getInstance().exitForceOn();
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(false);
                    // The bubble path stops the bubble service instead of releasing the front-seat
                    // BTPHONE audio channel. Exactly one of the two runs per teardown.
                    if (GOCBluetoothService.this.isUseBubbleCallView) {
                        SolvatroLog.d("BluetoothService_Goc", "hide bubble call view");
                        GOCBluetoothService.this.isUseBubbleCallView = false;
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.call.BubbleCall"));
                        RunService.getGlobalContext().stopService(intent);
                        AudioSourceManager.getManager().gpioMute(256);
                    } else {
                        SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    }
                    MiscService.getMiscService(GOCBluetoothService.this.mContext).mSysAudioService.setGocBTPhoneSetMusicMute(false);
                }
            }, 1000);
            // Drops any pending auto-answer so it cannot fire after the call has ended.
            this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal());
            stopTimer();
            stopThreeWayCallTimer();
            cancelNotification();
            this.inCallCount = 0;
            this.msgHandler.removeMessages(2);
            this.msgHandler.sendEmptyMessageDelayed(2, 1000);
        }
        // Runs even when no call was counted. A2DP stays active only while the current source is
        // BTAUDIO or easy-connect playback is running.
        if (!"BTAUDIO".equals(this.currentSource) && !this.isEasyConnPlaying) {
            setA2DPActive(false);
        }
    }

    private void checkPowerAutoConnect() {
        SolvatroLog.i("BluetoothService_Goc", "checkPowerAutoConnect");
        if (!this.isHfpConnected && !TextUtils.isEmpty(this.mBluetoothSetting.getBtPowerAutoConnectAddr()) && this.mBluetoothSetting.getAutoConnect() && !"00:00:00:00:00:00".equals(this.mBluetoothSetting.getBtPowerAutoConnectAddr()) && this.mGocCommand != null) {
            acconconnectLastDevice(this.mBluetoothSetting.getBtPowerAutoConnectAddr());
            StringBuilder sb = new StringBuilder();
            sb.append("checkPowerAutoConnect acconconnectLastDevice");
            sb.append(this.mBluetoothSetting.getBtPowerAutoConnectAddr());
            SolvatroLog.i("BluetoothService_Goc", sb.toString());
        }
    }

    /**
     * Commands are refused only when the BT_MODULE setting is 0 and the power status is 2. Any
     * other combination lets them through.
     */
    private boolean checkSendCommand() {
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) != 0 || this.CURRENT_BT_POWERSTATUS != 2) {
            return true;
        }
        Log.i("BluetoothService_Goc", "checkSendCommand ..... no sendCommand");
        return false;
    }

    private void connectA2dpDevice(String str) {
        // Only the literal all-zero address is rejected here. Emptiness is not checked.
        if ("00:00:00:00:00:00".equals(str)) {
            return;
        }
        if (this.mGocCommand != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("mGocCommand.GOCSDK_connectA2dp(addr) addr:");
                sb.append(str);
                SolvatroLog.i("BluetoothService_Goc", sb.toString());
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_connectA2dp(str);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void connectHfpDevice(String str) {
        // Only the literal all-zero address is rejected here. Emptiness is not checked.
        if ("00:00:00:00:00:00".equals(str)) {
            return;
        }
        if (this.mGocCommand != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("mGocCommand.GOCSDK_connectHFP(addr) addr:");
                sb.append(str);
                SolvatroLog.i("BluetoothService_Goc", sb.toString());
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_connectHFP(str);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 1 asks the SDK to reconnect the last device, mode 4 connects A2DP, and any other value
     * connects HFP to the stored auto-connect address. The retry check below runs even when the
     * command was blocked or threw.
     */
    private void connectLastDevice(int i) {
        if (!TextUtils.isEmpty(this.mBluetoothSetting.getAutoConnectAddr()) && this.mBluetoothSetting.getAutoConnect() && !"00:00:00:00:00:00".equals(this.mBluetoothSetting.getAutoConnectAddr())) {
            if (this.mGocCommand == null) {
                return;
            }
            try {
                if (i == 1) {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_connectLast()");
                    if (checkSendCommand()) {
                        this.mGocCommand.GOCSDK_connectLast();
                    }
                } else if (i == 4) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("mGocCommand.GOCSDK_connectA2dp(mBluetoothSetting.getAutoConnectAddr()) mBluetoothSetting.getAutoConnectAddr():");
                    sb.append(this.mBluetoothSetting.getAutoConnectAddr());
                    SolvatroLog.i("BluetoothService_Goc", sb.toString());
                    if (checkSendCommand()) {
                        this.mGocCommand.GOCSDK_connectA2dp(this.mBluetoothSetting.getAutoConnectAddr());
                    }
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("mGocCommand.GOCSDK_connectHFP(mBluetoothSetting.getAutoConnectAddr()) mBluetoothSetting.getAutoConnectAddr():");
                    sb2.append(this.mBluetoothSetting.getAutoConnectAddr());
                    SolvatroLog.i("BluetoothService_Goc", sb2.toString());
                    if (checkSendCommand()) {
                        this.mGocCommand.GOCSDK_connectHFP(this.mBluetoothSetting.getAutoConnectAddr());
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("---------auto connect device = ");
            sb3.append(this.mBluetoothSetting.getAutoConnectAddr());
            SolvatroLog.d("BluetoothService_Goc", sb3.toString());
            // Retry until both HFP and A2DP are connected, at most 15 times
            if ("00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) || "00:00:00:00:00:00".equals(getA2dpConnectDeviceAddr())) {
                if (this.autoConnectCount >= 15) {
                    this.autoConnectCount = 0;
                    return;
                }
                // The retry mode follows the missing profile: 1 when both are missing, 4 when only
                // A2DP is missing, 2 when only HFP is missing.
                Message obtainMessage = this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 1, 0);
                if (!"00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) && "00:00:00:00:00:00".equals(getA2dpConnectDeviceAddr())) {
                    obtainMessage = this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 4, 0);
                }
                if ("00:00:00:00:00:00".equals(getHfpConnectDeviceAddr()) && !"00:00:00:00:00:00".equals(getA2dpConnectDeviceAddr())) {
                    obtainMessage = this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 2, 0);
                }
                // Removing first keeps at most one retry pending.
                this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
                // Each retry waits 8000 ms. From a count of 0 that allows 15 retries, about 120 s,
                // before the counter resets and retrying stops.
                this.mHandler.sendMessageDelayed(obtainMessage, 8000);
                this.autoConnectCount++;
                return;
            }
            this.autoConnectCount = 0;
        }
    }

    /**
     * Maps 4 to 3 and 5 to 1. Every other value, including unknown ones, maps to 2.
     */
    private int genernalCallType(int i) {
        if (i == 4) {
            return 3;
        }
        if (i != 5) {
            return 2;
        }
        return 1;
    }

    /**
     * Maps 2 to 5, 3 to 4 and 5 to 6. Every other value maps to 3. This is not the inverse of
     * genernalCallType.
     */
    private int genernalCallTypeToLocal(int i) {
        if (i == 2) {
            return 5;
        }
        if (i != 3) {
            return i != 5 ? 3 : 6;
        }
        return 4;
    }

    private String getA2dpConnectDeviceAddr() {
        return this.mConnectedA2dpAddress;
    }

    private int getA2dpCurrentState() {
        return isA2dpConnected() ? 140 : 110;
    }

    private String getBluetoothLocalAdapterName() {
        return this.mBluetoothSetting.getLocalDevName();
    }

    private String getHfpConnectDeviceAddr() {
        return this.mConnectedHfpAddress;
    }

    /**
     * Acts only while both sync statuses are at most 1. A pending call-log sync (1) is served
     * before the phonebook. Each branch re-arms the 30000 ms timeout message 1.
     */
    private void handler_sync_status() {
        StringBuilder sb = new StringBuilder();
        sb.append("handler_sync_status:phonebook_sync_status:");
        sb.append(this.phonebook_sync_status);
        sb.append("calllog_sync_status:");
        sb.append(this.calllog_sync_status);
        SolvatroLog.i("BluetoothService_Goc", sb.toString());
        int i = this.phonebook_sync_status;
        if (i <= 1 && this.calllog_sync_status <= 1) {
            int i2 = this.calllog_sync_status;
            if (i2 == 1) {
                this.mTimeOutHander.removeMessages(1);
                this.mTimeOutHander.sendEmptyMessageDelayed(1, 30000);
                reqSyncCallLog(3);
            } else if (i == 1) {
                // Status moves to 2 before the SDK request, so a repeat call does not restart the
                // phonebook sync. Records start from an empty list.
                this.phonebook_sync_status = 2;
                this.contactRecords = null;
                this.contactRecords = new ArrayList<>();
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneBookStartUpdate()");
                try {
                    if (checkSendCommand()) {
                        this.mGocCommand.GOCSDK_phoneBookStartUpdate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mTimeOutHander.removeMessages(1);
                this.mTimeOutHander.sendEmptyMessageDelayed(1, 30000);
            }
        }
    }

    /**
     * The name falls back to the number when it is empty. "new" is 0, so the entry is stored as
     * already seen.
     */
    private void insertCallRecords(String str, String str2, int i, long j, String str3) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", str2);
        contentValues.put("date", Long.valueOf(j));
        contentValues.put("type", Integer.valueOf(i));
        contentValues.put("new", (Integer) 0);
        contentValues.put("numberlabel", str3);
        if (!TextUtils.isEmpty(str)) {
            contentValues.put("name", str);
        } else {
            contentValues.put("name", str2);
        }
        this.mContext.getContentResolver().insert(CallLog.Calls.CONTENT_URI, contentValues);
    }

    /**
     * Returns false only for a null or empty list. Later failures are logged and the result is
     * still true.
     */
    private boolean insertContactsFromPbRecord(String str, List<PBRecord> list) throws Exception {
        int i = 0;
        if (list == null || list.size() <= 0) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("----insertContacts() contacts.size()=");
        sb.append(list.size());
        SolvatroLog.d("BluetoothService_Goc", sb.toString());
        // Contacts are written in batches of 200
        int size = list.size() % 200 == 0 ? list.size() / 200 : (list.size() / 200) + 1;
        while (i < size) {
            int i2 = i * 200;
            int i3 = i2 + 199;
            if (i3 >= list.size()) {
                i3 = list.size() - 1;
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("----insertContacts() startIndex=");
            sb2.append(i2);
            sb2.append(" ; endIndex=");
            sb2.append(i3);
            SolvatroLog.d("BluetoothService_Goc", sb2.toString());
            // Each batch gets a fresh list because the back references below are indexes into this
            // batch only.
            ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();
            while (i2 <= i3) {
                // size2 is the position of this record's raw-contact insert. Its name and phone
                // rows point back to it. A record adds 2 or 3 operations depending on whether it
                // has a name.
                int size2 = arrayList.size();
                // Aggregation mode 3 is AGGREGATION_MODE_DISABLED, so imported entries are not
                // merged with other contacts. Entries are grouped under the given account name.
                arrayList.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", "com.mac.addr").withValue("account_name", str).withValue("aggregation_mode", 3).withYieldAllowed(true).build());
                if (!TextUtils.isEmpty(list.get(i2).getName())) {
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size2).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", list.get(i2).getName()).withYieldAllowed(true).build());
                }
                // data2 = 2 marks the number as a mobile number.
                arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size2).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", PhoneNumberUtils.formatNumber(list.get(i2).getNumber())).withValue("data2", 2).withYieldAllowed(true).build());
                i2++;
            }
            try {
                this.mContext.getContentResolver().applyBatch("com.android.contacts", arrayList);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e2) {
                e2.printStackTrace();
            }
            i++;
            // Stops after the current batch once HFP drops. Batches already applied stay in the
            // provider.
            if (!isHfpConnected()) {
                return true;
            }
        }
        return true;
    }

    private boolean isA2dpConnected() {
        return this.isA2dpConnected;
    }

    /**
     * Returns false for a null context or empty class name. Returns true when no task info is
     * available or the top activity is a different class.
     */
    public static boolean isBackground(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
        return (runningTasks == null || runningTasks.size() <= 0 || !str.equals(runningTasks.get(0).topActivity.getClassName())) ? true : false;
    }

    private boolean isHfpAutoAnswer() {
        return this.mBluetoothSetting.getAutoAnswer();
    }

    private boolean isHfpConnected() {
        return this.isHfpConnected;
    }

}
