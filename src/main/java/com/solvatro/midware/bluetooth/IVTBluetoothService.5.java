package com.solvatro.midware.bluetooth;
import android.app.DefaultSharedUtil;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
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

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks;
    private static final RemoteCallbackList<UiHspCallback> mHspCallbacks;
    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks;
    private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks;
    private static final RemoteCallbackList<UiSppCallback> mSppCallbacks;
    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList<>();
    int btKey;
    int mBTFirstBootClearPairList;

    private List<PairedDeviceInfo> pairedDeviceList;
    private AudioManager mAudioManager;
    private boolean isShowNotifition;
    private String currentSource;
    private int callType;
    private String firstCallNumber;
    private int checkA2dpIsPalyCount;
    private boolean isMicMute;
    private String tempConnectedAddress;
    private String mObdAddress;
    private int mCallTime;
    private int threeWayCallTime;
    private Context mContext;
    private BluetoothSetting mBluetoothSetting;
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private String mConnectedHidAddress;
    private String mConnectedPanAddress;
    private boolean isHfpConnected;
    private IvtSdkService mIvtCommand;
    private Handler mHandler;
    private UiServiceDoCallBack mServiceDoCallback;
    private UiHfpDoCallBack mHfpDoCallBack;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private UiPbapDoCallBack mPbapDoCallBack;
    private UiSppDoCallBack mSppDoCallback;
    private UiHspDoCallBack mHspDoCallback;
    private UiHidDoCallBack mHidDoCallback;
    private List<PairedDeviceInfo> foundDeviceList;

    /**
     * 按号码查询联系人，判断每条记录的号码是否已存在于联系人中
     *
     * @param accountName
     * @param pbRecordList
     * @return 联系人中未找到的新号码记录list
     */
    private List<PBRecord> saveNewPhoneNumberFromPbRecord(String accountName, List<PBRecord> pbRecordList) throws Exception {
        List<PBRecord> addedPbRecordList = null;
        for (PBRecord pbRecord : pbRecordList) {
            if (!isHfpConnected) break;
            List<String> presetNumberList = new ArrayList<>();
            //创建uri参数
            Uri relativeUri = ContactsContract.Contacts.CONTENT_FILTER_URI;
            Uri.Builder builder = relativeUri.buildUpon();
            builder.appendPath(pbRecord.getNumber());
            builder.appendQueryParameter(ContactsContract.Directory.DIRECTORY_PARAM_KEY, String.valueOf(ContactsContract.Directory.DEFAULT));
            builder.appendQueryParameter("snippet_args", "\u0001,\u0001,\u2026,5");
            builder.appendQueryParameter("deferred_snippeting", "1");
            builder.appendQueryParameter("account_name", accountName);
            builder.appendQueryParameter("account_type", "com.mac.addr");
            builder.appendQueryParameter("remove_duplicate_entries", "true");

            Cursor cursor = null;
            long rowId = -1;
            boolean isNewContact = false;
            try {
                cursor = mContext.getContentResolver().query(
                        builder.build(),
                        FILTER_PROJECTION_PRIMARY, null,
                        null, null
                );

                if (cursor != null && cursor.getCount() > 0) {
                    SolvatroLog.d("BluetoothService_Ivt", "----find " + pbRecord.getNumber() + " number result=" + cursor.getCount());
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SolvatroLog.d("BluetoothService_Ivt", "----" + pbRecord.getNumber() + " number id=" + cursor.getLong(0));
                        if (!TextUtils.isEmpty(pbRecord.getName())) {
                            if (pbRecord.getName().equals(cursor.getString(1))) {//名字匹配
                                rowId = cursor.getLong(0);
                                break;
                            }
                        } else {
                            if (TextUtils.isEmpty(cursor.getString(1))) {//名字为空匹配
                                rowId = cursor.getLong(0);
                                break;
                            }
                        }
                        cursor.moveToNext();
                    }
                    if (rowId == -1 && cursor.moveToFirst()) {
                        rowId = cursor.getLong(0);
                    }
                } else {
                    SolvatroLog.d("BluetoothService_Ivt", "----" + pbRecord.getNumber() + " number is new number!----");
                    isNewContact = true;
                    presetNumberList.add(pbRecord.getNumber());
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

            if (isNewContact && rowId == -1) {//新联系人，新号码
                if (addedPbRecordList == null) {
                    addedPbRecordList = new ArrayList<>();
                }
                addedPbRecordList.add(pbRecord);
                continue;
            }

            if (isNewContact) {//新联系人，添加到联系人
                long rawContactId = -1;
                try {
                    cursor = mContext.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(rowId)}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            rawContactId = cursor.getLong(0);
                        }
                        SolvatroLog.d("BluetoothService_Ivt", "----rawContactId = " + rawContactId + " ; result=" + cursor.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
                ArrayList<ContentProviderOperation> providerOperations = new ArrayList<>();
                //信息内容进行解析，按特定格式封装
                //添加电话
                for (int i = 0; i < presetNumberList.size(); i++) {
                    String[] splitStr = presetNumberList.get(i).split(Pattern.quote(","));
                    providerOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, PhoneNumberUtils.formatNumber(splitStr[0]))
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, Integer.parseInt(splitStr[1]))
                            .withYieldAllowed(true)
                            .build());
                    SolvatroLog.i("BluetoothService_Ivt", "----rawContactId = " + rawContactId + " ; save number=" + splitStr[0]);
                }
                //最后执行插入操作
                try {
                    mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, providerOperations);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (OperationApplicationException e) {
                    e.printStackTrace();
                }
            }
        }
        return addedPbRecordList;
    }

    private void sendTitletoLauncher(String title, String artist, String album, Context context) {
        if (title == null) title = "";
        if (artist == null) artist = "";
        if (album == null) album = "";
        Log.d("BluetoothService_Ivt", "sendTitletoLauncher: title--> " + title + " artist--> " + artist + " album--> " + album);
        Intent intent_title = new Intent("bt_song.title.change.action");
        intent_title.putExtra("SongTitle", title);
        context.sendBroadcast(intent_title);
        Intent intent_artist = new Intent("bt_song.artist.name.change.action");
        intent_artist.putExtra("BtSongArtistName", artist);
        context.sendBroadcast(intent_artist);
    }

    private void sendSppMessage(String message) {
    }

    private void setA2DPActive(boolean isShow) {
        char a2dpState;
        if (isShow) {
            a2dpState = 0x30;
        } else {
            a2dpState = 0x31;
        }
        if (mIvtCommand != null) {
            mIvtCommand.IVTSDK_MuteOrUnmuteA2dp(a2dpState);
        }
    }

    private void setBluetoothAutoReconnect(boolean isTurnOn) {
        if (mIvtCommand == null) return;
        if (isTurnOn) {
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
            mIvtCommand.IVTSDK_SetAutoConnect('1');
        } else {
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
            mIvtCommand.IVTSDK_SetAutoConnect('0');
        }
    }

    private void setHfpAutoAnswer(boolean isTurnOn) {
        mBluetoothSetting.setAutoAnswer(isTurnOn);
        try {
            if (isTurnOn) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoAccept('1')");
                mIvtCommand.IVTSDK_SetAutoAccept('1');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoAccept('0')");
                mIvtCommand.IVTSDK_SetAutoAccept('0');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void softwareReset() {
        if (mIvtCommand == null) return;
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(null)");
        mIvtCommand.IVTSDK_deletePair(null);
        mBluetoothSetting.setAutoAnswer(false);
        mBluetoothSetting.setAutoConnect(true);
        mBluetoothSetting.setAutoConnectAddr("00:00:00:00:00:00");
        mBluetoothSetting.setLocalDevName(BluetoothUtils.getDefaultDevName());
    }

    @Override
    public void Init(Context context) {
        mContext = context;
        currentSource = null;
        isShowNotifition = false;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        callType = 0;
        firstCallNumber = null;
        checkA2dpIsPalyCount = 0;
        isMicMute = false;

        foundDeviceList = new ArrayList<>();
        pairedDeviceList = new ArrayList<>();
        mConnectedHfpAddress = "00:00:00:00:00:00";
        mConnectedA2dpAddress = "00:00:00:00:00:00";
        mConnectedHidAddress = "00:00:00:00:00:00";
        mConnectedPanAddress = "00:00:00:00:00:00";
        tempConnectedAddress = "00:00:00:00:00:00";
        mObdAddress = "00:00:00:00:00:00";
        mBluetoothSetting = new BluetoothSetting(mContext);
        mServiceDoCallback = new UiServiceDoCallBack(mServiceCallbacks);
        mHfpDoCallBack = new UiHfpDoCallBack(mHfpCallbacks);
        mA2dpDoCallBack = new UiA2dpDoCallback(mA2dpCallbacks);
        mPbapDoCallBack = new UiPbapDoCallBack(mPbapCallbacks);
        mHspDoCallback = new UiHspDoCallBack(mHspCallbacks);
        mSppDoCallback = new UiSppDoCallBack(mSppCallbacks);
        mHidDoCallback = new UiHidDoCallBack(mHidCallbacks);
        btKey = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey());
        mBTFirstBootClearPairList = Settings.System.getInt(mContext.getContentResolver(), "mBTFirstBootClearPairList", 0);

    }

    /**
     * 删除指定账户类型下的所有联系人
     *
     * @param accountName
     */
    public void allContactsDelete(String accountName) {
        ArrayList<ContentProviderOperation> providerOperations = new ArrayList<>();
        String oldNamePartner = ContactsContract.RawContacts.ACCOUNT_TYPE + " = ? ";
        String[] oldNamePartnerArgs = new String[]{accountName};
        // 构建删除的 delete 对象
        ContentProviderOperation cpo1 = ContentProviderOperation
                .newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(oldNamePartner, oldNamePartnerArgs)
                .build();
        //添加delete 操作
        providerOperations.add(cpo1);
        //执行删除
        try {
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, providerOperations);
        } catch (RemoteException e) {
            SolvatroLog.e("error", e.toString());
        } catch (OperationApplicationException e) {
            SolvatroLog.e("error", e.toString());
        }
    }

    private void startTimer() {
        mCallTime = 0;
        Message message = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
        mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void startThreeWayCallTimer() {
        threeWayCallTime = 0;
        Message message = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
        mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
        mHandler.sendMessage(message);
    }

    private void stopTimer() {
        mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());

    }

    private void stopThreeWayCallTimer() {
        mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
    }

    private void updateSourceWidgetBtNbm(String btNbm, String mBtStatus) {
        SolvatroLog.e("BluetoothService_Ivt", "updateSourceWidgetBtNbm =" + btNbm);
        Intent intent = new Intent("bt.call.number");
        intent.putExtra("BtNbm", btNbm);
        intent.putExtra("Bt.Status", mBtStatus);
        RunService.getGlobalContext().sendBroadcast(intent);
    }

}
