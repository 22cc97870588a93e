package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHidDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHspDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiPbapDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiSppDoCallBack;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiHidCallback;
import alletro.android.bt.servicemanager.UiHspCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiSppCallback;

public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks;
    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks;
    private static final RemoteCallbackList<UiHspCallback> mHspCallbacks;
    private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks;
    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList<>();
    private static final RemoteCallbackList<UiSppCallback> mSppCallbacks;
    private int callType;
    private int checkA2dpIsPalyCount;
    private String firstCallNumber;
    private List<PairedDeviceInfo> foundDeviceList;
    private boolean isHfpConnected;
    private boolean isMicMute;
    private boolean isShowNotifition;
    private boolean isSudBt;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private AudioManager mAudioManager;
    private BluetoothSetting mBluetoothSetting;
    private int mCallTime;
    private String mConnectedA2dpAddress;
    private String mConnectedHfpAddress;
    private String mConnectedHidAddress;
    private String mConnectedPanAddress;
    private ServiceConnection mConnection;
    private Context mContext;
    private IGocsdkService mGocCommand;
    private Handler mHandler;
    private UiHfpDoCallBack mHfpDoCallBack;
    private UiHidDoCallBack mHidDoCallback;
    private UiHspDoCallBack mHspDoCallback;
    private UiPbapDoCallBack mPbapDoCallBack;
    private UiServiceDoCallBack mServiceDoCallback;
    private UiSppDoCallBack mSppDoCallback;
    private Handler msgHandler;
    private List<PairedDeviceInfo> pairedDeviceList;
    private int syncingType;
    private String tempConnectedAddress;
    private int threeWayCallTime;

    private List<PBRecord> saveNewPhoneNumberFromPbRecord(String accountName, List<PBRecord> records) throws Exception {
        try {
            List<PBRecord> unsavedRecords = null;
            for (PBRecord record : records) {
                if (!this.isHfpConnected) {
                    break;
                }
                ArrayList<String> newNumbers = new ArrayList<>();
                Uri.Builder builder = ContactsContract.Contacts.CONTENT_FILTER_URI.buildUpon();
                builder.appendPath(record.getNumber());
                builder.appendQueryParameter("directory", String.valueOf(0L));
                builder.appendQueryParameter("snippet_args", "\u0001,\u0001,\u2026,5");
                builder.appendQueryParameter("deferred_snippeting", "1");
                builder.appendQueryParameter("account_name", accountName);
                builder.appendQueryParameter("account_type", "com.mac.addr");
                builder.appendQueryParameter("remove_duplicate_entries", "true");
                boolean isNewNumber = false;
                long contactId = -1L;
                Cursor cursor = null;
                try {
                    cursor = this.mContext.getContentResolver()
                            .query(builder.build(), FILTER_PROJECTION_PRIMARY, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        SolvatroLog.d("BluetoothService_Goc",
                                "----find " + record.getNumber() + " number result=" + cursor.getCount());
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            SolvatroLog.d("BluetoothService_Goc",
                                    "----" + record.getNumber() + " number id=" + cursor.getLong(0));
                            if (!TextUtils.isEmpty(record.getName())) {
                                if (record.getName().equals(cursor.getString(1))) {
                                    contactId = cursor.getLong(0);
                                    break;
                                }
                            } else if (TextUtils.isEmpty(cursor.getString(1))) {
                                contactId = cursor.getLong(0);
                                break;
                            }
                            cursor.moveToNext();
                        }
                        // No entry with a matching name: take the first one
                        if (contactId == -1L && cursor.moveToFirst()) {
                            contactId = cursor.getLong(0);
                        }
                    } else {
                        SolvatroLog.d("BluetoothService_Goc",
                                "----" + record.getNumber() + " number is new number!----");
                        isNewNumber = true;
                        newNumbers.add(record.getNumber());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (isNewNumber && contactId == -1L) {
                    if (unsavedRecords == null) {
                        unsavedRecords = new ArrayList<>();
                    }
                    unsavedRecords.add(record);
                    continue;
                }
                if (isNewNumber) {
                    Cursor rawCursor = null;
                    long rawContactId = -1L;
                    try {
                        rawCursor = this.mContext.getContentResolver()
                                .query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"},
                                        "contact_id=?", new String[]{String.valueOf(contactId)}, null);
                        if (rawCursor != null && rawCursor.getCount() > 0) {
                            if (rawCursor.moveToFirst()) {
                                rawContactId = rawCursor.getLong(0);
                            }
                            SolvatroLog.d("BluetoothService_Goc",
                                    "----rawContactId = " + rawContactId + " ; result=" + rawCursor.getCount());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (rawCursor != null) {
                            try {
                                rawCursor.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    for (int i = 0; i < newNumbers.size(); i++) {
                        String[] parts = newNumbers.get(i).split(Pattern.quote(","));
                        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValue("raw_contact_id", Long.valueOf(rawContactId))
                                .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                                .withValue("data1", PhoneNumberUtils.formatNumber(parts[0]))
                                .withValue("data2", Integer.valueOf(Integer.parseInt(parts[1]))).withYieldAllowed(true)
                                .build());
                        SolvatroLog.i("BluetoothService_Goc",
                                "----rawContactId = " + rawContactId + " ; save number=" + parts[0]);
                    }
                    try {
                        this.mContext.getContentResolver().applyBatch("com.android.contacts", operations);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }
            }
            return unsavedRecords;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void sendSppMessage(String str) {
    }

    private void sendTitletoLauncher(String str, String str2, String str3, Context context) {
        if (str == null) {
            str = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        if (str3 == null) {
            str3 = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("sendTitletoLauncher: title--> ");
        sb.append(str);
        sb.append(" artist--> ");
        sb.append(str2);
        sb.append(" album--> ");
        sb.append(str3);
        Log.d("BluetoothService_Goc", sb.toString());
        Intent intent = new Intent("bt_song.title.change.action");
        intent.putExtra("SongTitle", str);
        context.sendBroadcast(intent);
        Intent intent2 = new Intent("bt_song.artist.name.change.action");
        intent2.putExtra("BtSongArtistName", str2);
        context.sendBroadcast(intent2);
    }

    private void setA2DPActive(boolean z) {
        if (z) {
            this.msgHandler.removeMessages(10);
            this.msgHandler.sendEmptyMessageDelayed(10, 1000L);
            return;
        }
        this.msgHandler.removeMessages(10);
        MuteOrUnMuteA2dp('1');
    }

    private void setBluetoothAutoReconnect(boolean z) {
        if (this.mGocCommand == null) {
            return;
        }
        if (z) {
            try {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('1')");
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_SetAutoConnect('1');
                    return;
                }
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('0')");
            if (checkSendCommand()) {
                this.mGocCommand.GOCSDK_SetAutoConnect('0');
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }

    private void setHfpAutoAnswer(boolean z) {
        this.mBluetoothSetting.setAutoAnswer(z);
        if (z) {
            try {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoAccept('1')");
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_SetAutoAccept('1');
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoAccept('0')");
            if (checkSendCommand()) {
                this.mGocCommand.GOCSDK_SetAutoAccept('0');
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void softwareReset() {
        if (this.mGocCommand == null) {
            return;
        }
        try {
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_deletePair(null)");
            if (checkSendCommand()) {
                this.mGocCommand.GOCSDK_deletePair(null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        this.mBluetoothSetting.setAutoAnswer(false);
        this.mBluetoothSetting.setAutoConnect(true);
        this.mBluetoothSetting.setAutoConnectAddr("00:00:00:00:00:00");
        this.mBluetoothSetting.setLocalDevName(BluetoothUtils.getDefaultDevName());
    }

    private void startThreeWayCallTimer() {
        this.threeWayCallTime = 0;
        Message messageObtainMessage = this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
        this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
        this.mHandler.sendMessage(messageObtainMessage);
    }

    private void startTimer() {
        this.mCallTime = 0;
        Message messageObtainMessage = this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
        this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
        this.mHandler.sendMessageDelayed(messageObtainMessage, 1000L);
    }

    private void stopThreeWayCallTimer() {
        this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
    }

    private void stopTimer() {
        this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
    }

    private void updateSourceWidgetBtNbm(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append("updateSourceWidgetBtNbm =");
        sb.append(str2);
        SolvatroLog.e("BluetoothService_Goc", sb.toString());
        Intent intent = new Intent("bt.call.number");
        intent.putExtra("BtNbm", str2);
        intent.putExtra("Bt.Status", str);
        RunService.getGlobalContext().sendBroadcast(intent);
    }

    @Override
    public void Init(Context context) {
        this.mContext = context;
        this.isSudBt = true;
        if (2 != DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey())
                && 3 != DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey())) {
            this.isSudBt = false;
        }
        this.isShowNotifition = false;
        this.mAudioManager = (AudioManager) context.getSystemService("audio");
        this.callType = 0;
        this.firstCallNumber = null;
        this.checkA2dpIsPalyCount = 0;
        this.isMicMute = false;
        this.syncingType = -1;
        this.foundDeviceList = new ArrayList<>();
        this.pairedDeviceList = new ArrayList<>();
        this.mConnectedHfpAddress = "00:00:00:00:00:00";
        this.mConnectedA2dpAddress = "00:00:00:00:00:00";
        this.mConnectedHidAddress = "00:00:00:00:00:00";
        this.mConnectedPanAddress = "00:00:00:00:00:00";
        this.tempConnectedAddress = "00:00:00:00:00:00";
        this.mBluetoothSetting = new BluetoothSetting(this.mContext);
        this.mServiceDoCallback = new UiServiceDoCallBack(mServiceCallbacks);
        this.mHfpDoCallBack = new UiHfpDoCallBack(mHfpCallbacks);
        this.mA2dpDoCallBack = new UiA2dpDoCallback(mA2dpCallbacks);
        this.mPbapDoCallBack = new UiPbapDoCallBack(mPbapCallbacks);
        this.mHspDoCallback = new UiHspDoCallBack(mHspCallbacks);
        this.mSppDoCallback = new UiSppDoCallBack(mSppCallbacks);
        this.mHidDoCallback = new UiHidDoCallBack(mHidCallbacks);
        Settings.System.putInt(this.mContext.getContentResolver(), "solvatro.bluetooth.extra.CONNECTION_STATE", 0);
        Intent intent = new Intent();
        intent.setPackage("com.goodocom.gocsdk");
        intent.setAction("com.goodocom.gocsdk.service.GocsdkService");
        context.bindService(intent, this.mConnection, 1);
    }
}
