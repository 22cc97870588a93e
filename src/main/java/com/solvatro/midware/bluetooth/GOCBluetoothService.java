package com.solvatro.midware.bluetooth;

import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.RemoteCallbackList;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.goodocom.gocsdk.IGocsdkCallback;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHidDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHspDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiPbapDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiSppDoCallBack;
import java.util.List;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiHidCallback;
import alletro.android.bt.servicemanager.UiHspCallback;
import alletro.android.bt.servicemanager.UiMapCallback;
import alletro.android.bt.servicemanager.UiPanCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiSppCallback;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.regex.Pattern;
import android.app.ActivityManager;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.canbus.reportCanbus.BTPhoneRepCanbus;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import android.database.Cursor;
import android.net.Uri;
import android.app.NotificationManager;
import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.IntentFilter;
import com.solvatro.midware.utility.ServiceUtilJar1;
import alletro.android.bt.servicemanager.HfpStatusInfo;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.UserHandle;
import alletro.android.bt.servicemanager.BleCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;
import android.os.SystemClock;
import android.view.KeyEvent;
import com.solvatro.midware.bluetooth.database.BluetoothDatabaseAdapter;

// Bluetooth service built on the GOC SDK: constants, static callback lists and instance state.
public class GOCBluetoothService implements IBluetoothService,
        BluetoothConstantsDef {

    private Context mContext;
    private static final String TAG = "BluetoothService_Goc";
    private final boolean D = true;

    /**
     * Fixed what-codes 0 and 1. They must stay distinct from each other and from any other code
     * posted to the Handler that receives them.
     */
    private static final int MSG_TimeOutHander_phonebook = 0;
    private static final int MSG_TimeOutHander_phonebook_serviceok = 1;
    private String mTargetAddress = "00:00:00:00:00:00";
    // 手机分辨率
    private String phoneResolution;
    // 蓝牙地址
    private String mLocalAddress = "00:00:00:00:00:00";
    private boolean isSudBt = false;
    // 蓝牙名称
    private String mLocalName = null;
    // 通话时间
    private int mCallTime = 0;

    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private String mConnectedHidAddress;
    private String mConnectedPanAddress;
    private String versionName = "";// 模块版本号
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            SolvatroLog.e("BluetoothService_Goc", "ready  onServiceConnected");
            //通过Binder对象，得到AIDL对象
            mGocCommand = IGocsdkService.Stub.asInterface(service);
            if (mGocCommand == null) {
                SolvatroLog.e("BluetoothService_Goc", "mGocCommand is null!!");
                Toast.makeText(mContext, "UiService is null!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    //将回调注册到UiService
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_registerCallback(mIGocsdkCallback)");
                    // The callback is registered before any inquiry is sent, because the replies
                    // (local address, version, name, PIN) arrive only through mIGocsdkCallback.
                    mGocCommand.GOCSDK_registerCallback(mIGocsdkCallback);
                    if (checkSendCommand()) {
                        mGocCommand.GOCSDK_InquiryLocalAddr();
                        mGocCommand.GOCSDK_InquiryVersion();
                    }
                    // The saved power flag decides whether the module is brought up through the
                    // power-on chain in mHandler or switched off. Either way the work runs later
                    // on the main looper, not inside this binder callback.
                    if (mBluetoothSetting.getPowerFlag()) {//上电控制蓝牙
                        //调用AIDL命令UiService进行初始化
                        SolvatroLog
                                .e("BluetoothService_Goc", "---------Bt service start, Power on Bluetooth----------");
                        mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.POWER_ON_BLUETOOTH.ordinal());
                        mHandler.sendMessage(mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.POWER_ON_BLUETOOTH.ordinal(), 0, 0));
                    } else {
                        //调用AIDL命令UiService进行关闭
                        SolvatroLog.e("BluetoothService_Goc", "---------bt is set power down, need to power off----------");
                        mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.POWER_OFF_BLUETOOTH.ordinal());
                        mHandler.sendMessage(mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.POWER_OFF_BLUETOOTH.ordinal(), 0, 0));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            SolvatroLog.e("BluetoothService_Goc", "end  onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            SolvatroLog.e("BluetoothService_Goc", "ready  onServiceDisconnected");
            mGocCommand = null;
            SolvatroLog.e("BluetoothService_Goc", "end  onServiceDisconnected");
        }
    };
    private IGocsdkService mGocCommand;
    private IGocsdkCallback mIGocsdkCallback = new IGocsdkCallback.Stub() {
        // Called on every transition to A2DP connected, both from onA2dpConnected and from
        // onAvStatus.
        private void forceA2dpPause() {
            SolvatroLog.d("BluetoothService_Goc", "<forceA2dpPause> isPlaying=" + isPlaying + " isShouldPlay=" + isShouldPlay);
            SolvatroLog.d("BluetoothService_Goc", "currentSource:" + currentSource + "isA2dpConnected:" + isA2dpConnected());
            // Resume applies only when Bluetooth audio is the current source or easy-connection
            // playback is active. Any other source gets the A2DP path deactivated and paused.
            boolean isA2DPSource = "BTAUDIO".equals(currentSource);
            if (isA2DPSource || isEasyConnPlaying) {//如果是蓝牙音乐单元就恢复，否则不要恢复
                // isEasyConev ends up true exactly when isEasyConnPlaying is true. The
                // isA2DPSource branch only restates the default.
                boolean isEasyConev = false;
                if (isEasyConnPlaying) {
                    isEasyConev = true;
                } else if (isA2DPSource) {
                    isEasyConev = false;
                }
                if (isA2dpConnected()) {
                    requestAudioFocus();
                    // Which front-audio channel and value are requested depends on isSudBt. The
                    // focus request comes first.
                    if (isSudBt) {
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, isEasyConev);
                    } else {
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.APP, (byte) 20, isEasyConev);
                    }
                    setA2DPActive(true);
                    SolvatroLog.d("BluetoothService_Goc", "<forceA2dpPause> avrcpPause  MSG_PLAY_A2DP");
                    // Playback is paused first and MSG_PLAY_A2DP is queued 500 ms later. That
                    // handler sends play/pause only if isPlaying is still false by then.
                    avrcpPause();
                    msgHandler.removeMessages(MSG_PLAY_A2DP);
                    msgHandler.sendEmptyMessageDelayed(MSG_PLAY_A2DP, 500);
                }
            } else {
                setA2DPActive(false);
                avrcpPause();
            }

        }

        @Override
        public void onA2dpConnected() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onA2dpConnected()----");
            isA2dpConnected = true;
            if (mGocCommand != null && checkSendCommand()) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtName()");
                mGocCommand.GOCSDK_InquiryCurBtName();
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtAddr()");
                mGocCommand.GOCSDK_InquiryCurBtAddr();
            }
            // The inquiry above is asynchronous, so tempConnectedAddress still holds the address
            // from the last onCurrentAddr report. The all-zero address is used throughout as "no
            // device" and is never copied over a real one.
            if (!"00:00:00:00:00:00".equals(tempConnectedAddress)) {
                mConnectedA2dpAddress = tempConnectedAddress;
            }
            // The same connect transition (110 to 140) goes to both the service-side and the
            // UI-side listeners. onA2dpDisconnected sends the reverse pair.
            onA2dpStateChangedService(mConnectedA2dpAddress, 110, 140);
            onA2dpStateChanged(mConnectedA2dpAddress, 110, 140);
            forceA2dpPause();
        }

        @Override
        public void onA2dpDisconnected() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onA2dpDisconnected()----");
            isA2dpConnected = false;
            checkA2dpIsPalyCount = 0;
            mConnectedA2dpAddress = "00:00:00:00:00:00";
            onA2dpStateChangedService(mConnectedA2dpAddress, 140, 110);
            onA2dpStateChanged(mConnectedA2dpAddress, 140, 110);
        }

        @Override
        public void onAutoConnectAccept(boolean autoConnect, boolean autoAccept) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onAutoConnectAccept() autoConnect=" + autoConnect + " ; autoAccept=" + autoAccept);
            if (mBluetoothSetting.getAutoConnect()
                    != autoConnect && null != mGocCommand) {//比较是否一样，不一样的话设置为文件里面的值
                SolvatroLog.d("BluetoothService_Goc"
                        , "----onAutoConnectAccept() save autoConnect=" + mBluetoothSetting.getAutoConnect());
                if (mBluetoothSetting.getAutoConnect()) {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('1')");
                    if (checkSendCommand()) {
                        mGocCommand.GOCSDK_SetAutoConnect('1');
                    }
                } else {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('0')");
                    if (checkSendCommand()) {
                        mGocCommand.GOCSDK_SetAutoConnect('0');
                    }
                }
            }
            //比较是否一样，不一样的话设置为文件里面的值
            if (mBluetoothSetting.getAutoAnswer() != autoAccept) {
                SolvatroLog.d("BluetoothService_Goc", "----onAutoConnectAccept() save autoAccept=" + mBluetoothSetting.getAutoAnswer());
                if (null != mGocCommand) {
                    if (mBluetoothSetting.getAutoAnswer()) {
                        SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoAccept('1')");
                        if (checkSendCommand()) {
                            mGocCommand.GOCSDK_SetAutoAccept('1');
                        }
                    } else {
                        SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoAccept('0')");
                        if (checkSendCommand()) {
                            mGocCommand.GOCSDK_SetAutoAccept('0');
                        }
                    }
                }
            }
        }

        @Override
        public void onAvStatus(int a2dpStatus) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onAvStatus() Status=" + a2dpStatus);
            // A status of 2 or more counts as connected, and anything below counts as
            // disconnected. Both branches are guarded by isA2dpConnected, so repeated reports of
            // the same side fire no callbacks.
            if (a2dpStatus >= 2) {
                if (!isA2dpConnected) {
                    isA2dpConnected = true;
                    if (mGocCommand != null && checkSendCommand()) {
                        SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtName()");
                        mGocCommand.GOCSDK_InquiryCurBtName();
                        SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtAddr()");
                        mGocCommand.GOCSDK_InquiryCurBtAddr();
                    }
                    if (!"00:00:00:00:00:00".equals(tempConnectedAddress)) {
                        mConnectedA2dpAddress = tempConnectedAddress;
                    }
                    onA2dpStateChangedService(mConnectedA2dpAddress, 110, 140);
                    onA2dpStateChanged(mConnectedA2dpAddress, 110, 140);
                    forceA2dpPause();
                }
            } else {
                if (isA2dpConnected) {
                    isA2dpConnected = false;
                    mConnectedA2dpAddress = "00:00:00:00:00:00";
                    onA2dpStateChangedService(mConnectedA2dpAddress, 140, 110);
                    onA2dpStateChanged(mConnectedA2dpAddress, 140, 110);
                }
            }
        }

        @Override
        public void onCallSucceed(String dailoutNumber) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCallSucceed() dailoutNumber=" + dailoutNumber);
            mHfpPrevState = mHfpNewState;
            mHfpNewState = 160;
            isCallingFlag = true;
            onHfpCallStateChanged(mConnectedHfpAddress, mHfpPrevState, mHfpNewState);
            if (!TextUtils.isEmpty(dailoutNumber)) {
                onHfpOutgoingCallNumber(mConnectedHfpAddress, dailoutNumber);
            }
        }

        @Override
        public void onCalllog(int type, String number) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCalllog() type=" + type + " ; number=" + number);
            // Each received entry cancels the 30 s reset (what 1) and restarts the 5 s timer (what
            // 0). A steady stream of entries therefore keeps both timers from firing.
            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook, 5000L);
            if (null != callRecords) {
                PBRecord brecords = new PBRecord();
                try {
                    // 名字和号码之间以U+FFFD分隔
                    String ctrl = new String(new byte[]{(byte) 0xEF, (byte) 0xBF, (byte) 0xBD}, "UTF-8");
                    // The separator is a single UTF-16 char, so index + 1 is the first character
                    // of the number. For example, "Ann" + U+FFFD + "123" gives name "Ann" and
                    // number "123".
                    int index = number.indexOf(ctrl);
                    // A separator at position 0 means the name is absent. No separator means the
                    // whole string is the number.
                    if (index > 0) {
                        brecords.setName(number.substring(0, index));
                        brecords.setNumber(number.substring(index + 1, number.length()));
                    } else if (index == 0) {
                        brecords.setName(null);
                        brecords.setNumber(number.substring(index + 1, number.length()));
                    } else {
                        brecords.setName(null);
                        brecords.setNumber(number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    brecords.setName(null);
                    brecords.setNumber(number);
                }
                // Module types 0x4 and 0x6 map to record types 3 and 4. Every other type,
                // including unknown ones, becomes 5.
                if (type == 0x4) {
                    brecords.setType(3);
                } else if (type == 0x6) {
                    brecords.setType(4);
                } else {
                    brecords.setType(5);
                }
                callRecords.add(brecords);
            }
        }

        @Override
        public void onCalllogDone() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCalllogDone()----");
            // Call logs are pulled one type at a time: 3, then 4, then 5. Only after type 5 is the
            // collected list saved, and both sync markers are set to -1.
            if (syncType == 3) {
                reqSyncCallLog(4);
            } else if (syncType == 4) {
                reqSyncCallLog(5);
            } else if (syncType == 5) {
                syncType = -1;
                syncingType = -1;
                // SERIAL_EXECUTOR queues this save behind any SavePhonebookTask, so the saves
                // never run concurrently.
                new SaveCallHistoryTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{mConnectedHfpAddress});
            }
        }

        @Override
        public void onConnecting() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onConnecting()----");
            // Reports the all-zero address with empty data while a connection is being set up.
            onDeviceUuidsGot("00:00:00:00:00:00", "", 0);
        }

        @Override
        public void onCurrentAddr(String currentAddr) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCurrentAddr() onCurrentAddr=" + currentAddr);
            SolvatroLog.d("BluetoothService_Goc", "----onCurrentAddr() isHfpConnected=" + isHfpConnected + " ; isA2dpConnected=" + isA2dpConnected);
            tempConnectedAddress = currentAddr;
            if (isHfpConnected) {
                mConnectedHfpAddress = currentAddr;
                mBluetoothSetting.setBtPowerAutoConnectAddr(mConnectedHfpAddress);
            }
            if (isA2dpConnected) {
                mConnectedA2dpAddress = currentAddr;
            }
        }

        @Override
        public void onCurrentAndPairList(int index, String name, String addr) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCurrentAndPairList() index=" + index + " ; name=" + name + " ; addr=" + addr);
            boolean exist = false;
            // De-duplicates by address with a linear scan over the whole list, so a device
            // reported twice is added once. Every stored entry must have a non-null address.
            for (PairedDeviceInfo info : pairedDeviceList) {
                if (info.getDeviceAddr().equals(addr)) {
                    exist = true;
                }
            }
            if (!exist) {
                PairedDeviceInfo pairedDeviceInfo = new PairedDeviceInfo();
                pairedDeviceInfo.setDeviceAddr(addr);
                pairedDeviceInfo.setDeviceName(name);
                // The entry is marked connected only when it matches the current HFP address.
                if (mConnectedHfpAddress != null && addr.equals(mConnectedHfpAddress)) {
                    pairedDeviceInfo.setConnected(true);
                }
                pairedDeviceList.add(pairedDeviceInfo);
            }
        }

        @Override
        public void onCurrentDeviceName(String name) throws RemoteException {// 模块IC获取到本地蓝牙名称时上报
            SolvatroLog.d("BluetoothService_Goc", "----onCurrentDeviceName() mLocalName=" + name);
            Log.d("BluetoothService_Goc", "----onCurrentDeviceName() btlisence=" + btlisence);
            // The license sync runs only until the first name report, because btlisence is set to
            // true right after. It also runs only when BT_MODULE is 8 and the network license is
            // not already 1.
            if (Util.isSaleInside(RunService.getGlobalContext()) && !btlisence) {
                if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 8) {
                    //同步网络信息配置
                    Log.d("BluetoothService_Goc", "sync BT_AUTHORIZATION getNetworkLicense:" + SettingManager.getInstance().getNetworkLicense());
                    if (SettingService.getSettingServiceImpl().getNetworkLicense() != 1) {
                        SettingService.getSettingServiceImpl().setNetworkLicense((byte) 1);
                        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.BT_AUTHORIZATION.getKey(), 1);
                        Log.d("BluetoothService_Goc", "sync BT_AUTHORIZATION to MCU:" + "Value:1");
                    }
                }
            }
            btlisence = true;
            mLocalName = name;
            // The name kept in the app settings wins. When the module reports a different name,
            // the stored one is pushed to the module and used locally.
            if (!mLocalName.equals(mBluetoothSetting.getLocalDevName())) {
                //模块IC的蓝牙名称跟app存的不一样，设置app的
                setBluetoothLocalAdapterName(mBluetoothSetting.getLocalDevName());
                mLocalName = mBluetoothSetting.getLocalDevName();
            }
        }

        @Override
        public void onCurrentName(String name) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCurrentName() remoteDeviceName=" + name);
            remoteDeviceName = name;
        }

        @Override
        public void onCurrentPinCode(String pincode) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onCurrentPinCode() pincode=" + pincode);
            // 比较pin code 是否一样
            if (!mBluetoothSetting.getPinCode().equals(pincode)) {
                if (null != mGocCommand) {
                    SolvatroLog.i("BluetoothService_Goc"
                            , "mGocCommand.GOCSDK_setPinCode(mBluetoothSetting.getPinCode()) mBluetoothSetting.getPinCode():" + mBluetoothSetting
                                    .getPinCode());
                    // with no PIN saved yet, the module's PIN is kept as the saved one
                    if (TextUtils.isEmpty(mBluetoothSetting.getPinCode())) {
                        mBluetoothSetting.setPinCode(pincode);
                    }
                    if (checkSendCommand()) {
                        mGocCommand.GOCSDK_setPinCode(mBluetoothSetting.getPinCode());
                    }
                }
            }
        }

        @Override
        public void onDiscovery(String name, String addr) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onDiscovery() name=" + name + " ; address=" + addr);
            if (addr == null)
                return;
            // When the reported name equals the address, the device is treated as having no real
            // name. That flag is passed inverted to onDeviceFound.
            boolean onlyid = addr.equals(name);
            PairedDeviceInfo pairedDeviceInfo = new PairedDeviceInfo();
            pairedDeviceInfo.setDeviceAddr(addr);
            pairedDeviceInfo.setDeviceName(name);
            pairedDeviceInfo.setConnected(addr.equals(mConnectedHfpAddress));
            // No duplicate check is done here, so a device reported twice during one scan appears
            // twice in foundDeviceList.
            foundDeviceList.add(pairedDeviceInfo);
            onDeviceFound(addr, name, (byte) -1, !onlyid);
        }

        @Override
        public void onDiscoveryDone() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onDiscoveryDone()----");
            isBluetoothScanning = false;
            onAdapterStateChanged(321);
        }

        @Override
        public void onDtmfNumber(String numberStr) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onDtmfNumber()----number=" + numberStr);
        }

        @Override
        public void onExitPairMode() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onExitPairMode()----");
        }

        @Override
        public void onHangUp() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHangUp()----");
            // mHfpPrevState always takes the old mHfpNewState before a new state is assigned, so
            // callbacks receive the pair (previous, new).
            mHfpPrevState = mHfpNewState;
            mHfpNewState = 140;
            isAudioTransferTowardsAG = false;
            isMicMute = false;
            isTalking = false;
            isCallingFlag = false;
            // The CAN reports go out in this order: status 5, hang-up, then status 0. The call
            // state callback follows last.
            reportBtStatusToCan(5);
            reportBtHangUpToCan();
            reportBtStatusToCan(0);
            onHfpCallStateChanged(mConnectedHfpAddress, mHfpPrevState, mHfpNewState);

        }

        @Override
        public void onHfpConnected() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHfpConnected()----");
            if (!isHfpConnected) {
                isHfpConnected = true;
                mHfpNewState = 140;
                mHfpPrevState = 110;
                syncingType = -1;
                if (mGocCommand != null && checkSendCommand()) {
                    mGocCommand.GOCSDK_InquiryCurBtName();
                    mGocCommand.GOCSDK_InquiryCurBtAddr();
                }
                if (!"00:00:00:00:00:00".equals(tempConnectedAddress)) {
                    mConnectedHfpAddress = tempConnectedAddress;
                    mBluetoothSetting.setBtPowerAutoConnectAddr(mConnectedHfpAddress);
                }
                onHfpStateChangedService(mConnectedHfpAddress, 110, 140);
                onHfpStateChanged(mConnectedHfpAddress, 110, 140);
                msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
                // Call history is requested 2 s after connecting. If a call is active by then, the
                // handler only logs and does not reschedule.
                msgHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_CALL_HISTORY, 2000);
                reportBtStatusToCan(0);
            }
            // The stored 12-byte frame is reused and kept in settings, so other bits in it persist
            // across connects. A fixed default frame is used only when nothing has been stored
            // yet.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                byte[] iconData;
                try {
                    String iconHex;
                    iconHex = Settings.System.getString(mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                    if (TextUtils.isEmpty(iconHex)) {
                        iconData = new byte[12];
                        iconData[0] = 0x16;
                        iconData[1] = (byte) 0xe6;
                        iconData[2] = 0;
                        iconData[3] = 0;
                        iconData[4] = 0;
                        iconData[5] = 0;
                        iconData[6] = 0;
                        iconData[7] = 0;
                        iconData[8] = 0;
                        iconData[9] = 0;
                        iconData[10] = 0;
                        iconData[11] = 0;
                    } else {
                        iconData = Base64.decode(iconHex, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Sets only bit 0x40 of byte 2. onHfpDisconnected clears the same bit with & 0xBF,
                // because 0xBF is ~0x40 within one byte.
                iconData[2] |= 0x40;
                try {
                    SettingManager.getInstance().reportCanbusInfo(iconData);
                    Settings.System.putString(mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(iconData, Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHfpDisconnected() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHfpDisconnected()----");
            Settings.System.putInt(mContext.getContentResolver(), "btState", 1);
            isHfpConnected = false;
            mHfpNewState = 110;
            mHfpPrevState = 140;
            mConnectedHfpAddress = "00:00:00:00:00:00";
            msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
            msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
            // The PBAP state change is reported after mConnectedHfpAddress has been reset to the
            // all-zero address.
            onPbapStateChanged(getHfpConnectDeviceAddr(), remoteDeviceName, 140, 110, 0x08, 0x03);
            onHfpStateChangedService(mConnectedHfpAddress, 140, 110);
            onHfpStateChanged(mConnectedHfpAddress, 140, 110);
            onHfpCallStateChanged(mConnectedHfpAddress, mHfpPrevState, mHfpNewState);
            reportBtStatusToCan(0);
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                byte[] iconData;
                try {
                    String iconHex;
                    iconHex = Settings.System.getString(mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                    if (TextUtils.isEmpty(iconHex)) {
                        iconData = new byte[12];
                        iconData[0] = 0x16;
                        iconData[1] = (byte) 0xe6;
                        iconData[2] = 0;
                        iconData[3] = 0;
                        iconData[4] = 0;
                        iconData[5] = 0;
                        iconData[6] = 0;
                        iconData[7] = 0;
                        iconData[8] = 0;
                        iconData[9] = 0;
                        iconData[10] = 0;
                        iconData[11] = 0;
                    } else {
                        iconData = Base64.decode(iconHex, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 0xBF keeps every bit but 0x40. For example, a byte 2 of 0x41 becomes 0x01.
                iconData[2] &= 0xBF;
                try {
                    SettingManager.getInstance().reportCanbusInfo(iconData);
                    Settings.System.putString(mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(iconData, Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHfpLocal() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHfpLocal()----");
            onHfpScoStateChanged(mConnectedHfpAddress, mHfpPrevState, 2);
        }

        @Override
        public void onHfpRemote() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHfpRemote()----");
            onHfpScoStateChanged(mConnectedHfpAddress, mHfpPrevState, 140);
        }

        @Override
        public void onHfpStatus(int hfpStatus) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHfpStatus()----Status=" + hfpStatus + " ; isHfpConnected=" + isHfpConnected);
            // Status 6 with HFP not yet marked connected reports talking first. The call state is
            // therefore sent before the HFP connect transition that the next block emits.
            if (hfpStatus == 6 && !isHfpConnected) {
                onTalking();
            }
            // Status 3 and above means connected and 1 or below means disconnected. Status 2
            // changes no state, but it still rewrites the setting below.
            if (hfpStatus >= 3 && !isHfpConnected) {
                isHfpConnected = true;
                mHfpNewState = 140;
                mHfpPrevState = 110;
                syncingType = -1;
                if (mGocCommand != null && checkSendCommand()) {
                    mGocCommand.GOCSDK_InquiryCurBtName();
                    mGocCommand.GOCSDK_InquiryCurBtAddr();
                }
                if (!"00:00:00:00:00:00".equals(tempConnectedAddress)) {
                    mConnectedHfpAddress = tempConnectedAddress;
                    mBluetoothSetting.setBtPowerAutoConnectAddr(mConnectedHfpAddress);
                }
                onHfpStateChangedService(mConnectedHfpAddress, 110, 140);
                onHfpStateChanged(mConnectedHfpAddress, 110, 140);
                msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
                msgHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_CALL_HISTORY, 2000);
            }
            if (hfpStatus <= 1) {
                isHfpConnected = false;
                mHfpNewState = 110;
                mHfpPrevState = 140;
                mConnectedHfpAddress = "00:00:00:00:00:00";
                msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
                msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
                onPbapStateChanged(getHfpConnectDeviceAddr(), remoteDeviceName, 140, 110, 0x08, 0x03);
                onHfpStateChangedService(mConnectedHfpAddress, 140, 110);
                onHfpStateChanged(mConnectedHfpAddress, 140, 110);
            }
            // The setting is written on every status report, even when the state did not change.
            // Write failures are ignored.
            try {
                if (isHfpConnected) {
                    Settings.System.putInt(mContext.getContentResolver(), "solvatro_isHfpConnected", 1);
                } else {
                    Settings.System.putInt(mContext.getContentResolver(), "solvatro_isHfpConnected", 0);
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public void onHidConnected() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHidConnected()----");
            // The HID link is assumed to be on the same device as HFP, so its address is copied
            // from the HFP address.
            mConnectedHidAddress = mConnectedHfpAddress;
        }

        @Override
        public void onHidDisconnected() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHidDisconnected()----");
            mConnectedHidAddress = "00:00:00:00:00:00";
        }

        @Override
        public void onHidStatus(int hidStatus) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onHidStatus()----Status=" + hidStatus);
            // The HID status is read as module power status only when BT_MODULE is 0. Values 0 to
            // 3 are stored, and others leave the previous value. Each report then triggers a power
            // check.
            if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 0) {
                if (hidStatus == 0x0) {
                    CURRENT_BT_POWERSTATUS = 0;
                } else if (hidStatus == 0x1) {
                    CURRENT_BT_POWERSTATUS = 1;
                } else if (hidStatus == 0x2) {
                    CURRENT_BT_POWERSTATUS = 2;
                } else if (hidStatus == 0x3) {
                    CURRENT_BT_POWERSTATUS = 3;
                }
                mBTOPENCLOSEHandler.sendEmptyMessage(ACCBT_MSG_CHECK);
            }
        }

        @Override
        public void onInPairMode() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onInPairMode()----");
        }

        @Override
        public void onIncoming(String incomingNumber) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onIncoming()----incomeNumber=" + incomingNumber);
            mHfpPrevState = mHfpNewState;
            mHfpNewState = 165;
            isCallingFlag = true;
            // getBytes() is called before the emptiness check below, so a null number throws here.
            // It uses the platform default charset.
            phoneNumber = incomingNumber.getBytes();
            reportBtStatusToCan(1);
            reportBtIncomingToCan();
            onHfpCallStateChanged(mConnectedHfpAddress, mHfpPrevState, mHfpNewState);
            if (!TextUtils.isEmpty(incomingNumber)) {
                onHfpIncomingCallNumber(mConnectedHfpAddress, incomingNumber);
            }
        }

        @Override
        public void onInitSucceed() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onInitSucceed()----");
        }

        @Override
        public void onLocalAddress(String localAddress) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onLocalAddress() mLocalAddress=" + mLocalAddress);
            mLocalAddress = localAddress;
        }

        @Override
        public void onMusicInfo(String mediaTitle, String mediaAritist, String mediaAlbum) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onMusicInfo() mediaTitle=" + mediaTitle + " ; mediaAritist=" + mediaAritist + " ; mediaAlbum=" + mediaAlbum);
            // A null field clears the stored value, so the callback and launcher get null rather
            // than the previous song's text.
            if (mediaTitle == null) {
                title = null;
            } else {
                if (!mediaTitle.equals(title)) {
                    title = mediaTitle;
                }
            }
            if (mediaAritist == null) {
                artist = null;
            } else {
                if (!mediaAritist.equals(artist)) {
                    artist = mediaAritist;
                }
            }
            if (mediaAlbum == null) {
                album = null;
            } else {
                if (!mediaAlbum.equals(album)) {
                    album = mediaAlbum;
                }
            }
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(title, artist, album);
            sendTitletoLauncher(title, artist, album, mContext);
        }

        @Override
        public void onMusicPause() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onMusicPause()----");
        }

        @Override
        public void onMusicPlaying() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onMusicPlaying()----");
            isPlaying = true;
            retAvrcpPlayStatus(mConnectedA2dpAddress, 0L, 0L, (byte) 1);
            if ("BTAUDIO".equals(currentSource)) {
                //播放状态的广播
                Intent stateIntent = new Intent("playstate.change.action");
                // The broadcast is sent now and again 500 ms later. MSG_SEND_PLAYSTATE rereads
                // isPlaying and currentSource, so the second broadcast reflects the state at that
                // later moment.
                stateIntent.putExtra("PlayState", isPlaying);
                mContext.sendBroadcast(stateIntent);
                msgHandler.removeMessages(MSG_SEND_PLAYSTATE);
                msgHandler.sendEmptyMessageDelayed(MSG_SEND_PLAYSTATE, 500);
                // The A2DP path is activated only when Bluetooth audio is the current source.
                setA2DPActive(true);
            }
        }

        @Override
        public void onMusicStopped() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onMusicStopped()----");
            isPlaying = false;
            retAvrcpPlayStatus(mConnectedA2dpAddress, 0L, 0L, (byte) 2);
            if ("BTAUDIO".equals(currentSource)) {
                //播放状态的广播
                Intent stateIntent = new Intent("playstate.change.action");
                stateIntent.putExtra("PlayState", isPlaying);
                mContext.sendBroadcast(stateIntent);
                msgHandler.removeMessages(MSG_SEND_PLAYSTATE);
                msgHandler.sendEmptyMessageDelayed(MSG_SEND_PLAYSTATE, 500);
            }
        }

        @Override
        public void onOppPushFailed() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onOppPushFailed()----");
        }

        @Override
        public void onOppPushSuccess() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onOppPushSuccess()----");
        }

        @Override
        public void onOppReceivedFile(String filename) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onOppReceivedFile()----file=" + filename);
        }

        @Override
        public void onOutGoingOrTalkingNumber(String outGoingOrTalkingNmber) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onOutGoingOrTalkingNumber()----number=" + outGoingOrTalkingNmber);
            if (!TextUtils.isEmpty(outGoingOrTalkingNmber)) {
                onHfpOutgoingCallNumber(mConnectedHfpAddress, outGoingOrTalkingNmber);
            }
            updateSourceWidgetBtNbm("onmakecall",
                    outGoingOrTalkingNmber);
        }

        @Override
        public void onPanConnect() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onPanConnect()----");
        }

        @Override
        public void onPanDisconnect() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onPanDisconnect()----");
        }

        @Override
        public void onPanStatus(int panStatus) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onPanStatus()----status=" + panStatus);
        }

        @Override
        public void onPhoneBook(String name, String pnumber) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onPhoneBook()----name=" + name + " ; number=" + pnumber);

            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook, 5000L);
            PBRecord brecords = new PBRecord();
            brecords.setName(name);
            brecords.setNumber(pnumber);
            contactRecords.add(brecords);
        }

        @Override
        public void onPhoneBookDone() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onPhoneBookDone()----");
            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            if (phonebook_sync_status == 2) {
                phonebook_sync_status = 0;
            }
            if (isHfpConnected) {
                saveing_phonebook = 1;
                //保存联系人记录
                new SavePhonebookTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{mConnectedHfpAddress});
            }
            handler_sync_status();
        }

        @Override
        public void onRingStart() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onRingStart()----");
        }

        @Override
        public void onRingStop() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onRingStop()----");
        }

        @Override
        public void onSignalBatteryVal(int signal, int battery) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onSignalBatteryVal() signal=" + signal + " ; battery=" + battery);
            mBatteryStatus = battery;
            mSignalValue = signal;
        }

        @Override
        public void onSimBook(String name, String number) throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onSimBook()----name=" + name + " ; number=" + number);
        }

        @Override
        public void onSimDone() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onSimDone()----syncType=" + syncType);
            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            // Same 3 → 4 → 5 progression as onCalllogDone, but driven by calllog_sync_status
            // instead of syncType.
            if (calllog_sync_status == 3) {
                reqSyncCallLog(4);
            } else if (calllog_sync_status == 4) {
                reqSyncCallLog(5);
            } else if (calllog_sync_status == 5) {
                calllog_sync_status = 0;
                new SaveCallHistoryTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{mConnectedHfpAddress});
            }
            handler_sync_status();
        }

        @Override
        public void onSppConnect(int sppID) throws RemoteException {
        }

        @Override
        public void onSppData(int sppID, String sppData) throws RemoteException {
        }

        @Override
        public void onSppDisconnect(int sppID) throws RemoteException {
        }

        @Override
        public void onSppStatus(int count) throws RemoteException {
        }

        @Override
        public void onTalking() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onTalking()----");
            mHfpPrevState = mHfpNewState;
            mHfpNewState = 180;
            isTalking = true;
            reportBtStatusToCan(4);
            reportBtTalkingToCan();
            onHfpCallStateChanged(mConnectedHfpAddress, mHfpPrevState, mHfpNewState);
		}

		@Override
		public void onVersionDate(String vInfo) throws RemoteException {
			Log.d("BluetoothService_Goc", "----onVersionDate() versionName=" + vInfo);
			versionName = vInfo;
		}
	};
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			// msg.what is used as an index into BLUETOOTH_SERVICE_MSG.values(), so every message
			// sent to this handler must use an ordinal of that enum. Any other what value throws
			// an ArrayIndexOutOfBoundsException here, outside any catch.
			BLUETOOTH_SERVICE_MSG msgType = BLUETOOTH_SERVICE_MSG.values()[msg.what];
			switch (msgType) {
				case FOCUSCHANGE:
					switch (msg.arg1) {
						case AudioManager.AUDIOFOCUS_GAIN:
							// resume playback
							SolvatroLog.v("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_GAIN");
							if (!isPlaying) {
								if ("BTAUDIO".equals(currentSource)) {
									avrcpPlayPause();
								}
							}
							if ("BTAUDIO".equals(currentSource)) {
								setA2DPActive(true);
							}
							break;
						case AudioManager.AUDIOFOCUS_LOSS:
							SolvatroLog.v("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_LOSS");
							if ("BTAUDIO".equals(currentSource)) {
								setA2DPActive(false);
								avrcpPause();
							}
							break;

						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
							SolvatroLog.v("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
							if ("BTAUDIO".equals(currentSource)) {
								setA2DPActive(false);
								avrcpPause();
							}
							break;

						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
							SolvatroLog.w("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
							if ("BTAUDIO".equals(currentSource)) {
								setA2DPActive(false);
								avrcpPause();
							}
							break;
						default:
							SolvatroLog.e("BluetoothService_Goc", "----Unknown audio focus change code");
					}
					break;
				case POWER_OFF_BLUETOOTH:
					SolvatroLog.e("BluetoothService_Goc", "---------request power off----------");
					if (mGocCommand != null) {
						try {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_CloseBt()");
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_CloseBt();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					SolvatroLog.e("BluetoothService_Goc", "----request power off, power off ok-----");
					break;
				case POWER_ON_BLUETOOTH:
					SolvatroLog.d("BluetoothService_Goc", "---------request power on----------");
					// Start of the power-on chain. Each step sends one inquiry and posts the next
					// step 200 ms later: name, PIN, auto connect, discoverable, pair list, HFP
					// status, A2DP status, then the auto-connect check. That is 7 × 200 = 1400 ms
					// from name to auto-connect check. A step still posts its successor when
					// mGocCommand is null or checkSendCommand() fails, so the chain always reaches
					// the end.
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_NAME.ordinal());
					mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_NAME.ordinal());
					break;
				case INIT_BLUETOOTH_NAME:
					SolvatroLog.e("BluetoothService_Goc", "---------init bt name----------");
					if (mGocCommand != null) {
						try {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_getLocalName()");
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_getLocalName();// 初始化蓝牙名称
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					// removeMessages before each send keeps at most one pending copy of each step,
					// so a repeated power-on restarts the chain instead of running it twice.
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_PIN.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_PIN.ordinal(), 200);
					break;
				case INIT_BLUETOOTH_PIN:
					SolvatroLog.e("BluetoothService_Goc", "---------init bt pincode----------");
					if (mGocCommand != null) {
						try {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_getPinCode()");
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_getPinCode();// 初始化蓝牙PIN码
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal(), 200);
					break;
				case INIT_BLUETOOTH_AUTO_CONNECT:
					SolvatroLog.e("BluetoothService_Goc", "---------request set auto connect 3----------");
					if (mGocCommand != null) {
						try {
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_InquiryAutoConnectAccept();// 请求是否自动连接和接听
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_DISCOVERABLE.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_DISCOVERABLE.ordinal(), 200);
					break;
				case INIT_BLUETOOTH_DISCOVERABLE:
					if (mGocCommand != null) {
						try {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PairMode(1)");
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_PairMode(1);// 进入可被发现模式(0：可连接，不可被发现
								// ；1：可连接可被扫描)
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.GET_PAIRED_DEVICES_LIST.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.GET_PAIRED_DEVICES_LIST.ordinal(), 200);
					break;
				case GET_PAIRED_DEVICES_LIST:
					if (mGocCommand != null) {
						try {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_getPairList()");
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_getPairList();// 获取配对列表
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.CHECK_HFP_STATUS.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.CHECK_HFP_STATUS.ordinal(), 200);
					break;
				case CHECK_HFP_STATUS:
					SolvatroLog.e("BluetoothService_Goc", "----request InquiryHfpStatus----");
					if (mGocCommand != null) {
						try {
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_InquiryHfpStatus();//获取HFP连接状态
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.CHECK_A2DP_STATUS.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.CHECK_A2DP_STATUS.ordinal(), 200);
					break;
				case CHECK_A2DP_STATUS:
					SolvatroLog.e("BluetoothService_Goc", "-----request InquiryA2dpStatus----");
					if (mGocCommand != null) {
						try {
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_InquiryA2dpStatus();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.BLUETOOTH_CHECK_POWER_AUTOCONNECT.ordinal());
					mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.BLUETOOTH_CHECK_POWER_AUTOCONNECT.ordinal(), 200);
					break;
				case BLUETOOTH_CHECK_POWER_AUTOCONNECT:
					checkPowerAutoConnect();
					break;
				case BLUETOOTH_NOT_CONNECT_MSG:
					Toast.makeText(mContext, mContext.getString(R.string.bt_dial_number_msg), Toast.LENGTH_SHORT).show();
					break;
				case UPDATE_TIME:
					mCallTime++;
					reportBtTalkingToCanWithTime();
					// The handler reschedules itself every 1000 ms, so mCallTime counts whole
					// seconds for as long as the chain runs. removeMessages keeps a single pending
					// tick.
					Message msg_time = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
					mHandler.sendMessageDelayed(msg_time, 1000);// 一秒钟更新一次
					break;
				case UPDATE_TIME_THREE_WAY_CALL:
					// Same one-second self-rescheduling counter, used for the second call.
					threeWayCallTime++;
					Message msg_time_third = mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
					mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
					mHandler.sendMessageDelayed(msg_time_third, 1000);// 一秒钟更新一次
					break;
				case SYNC_CALL_LOG_MSG:
					deleteCallLogData(-1);
					break;
				case QUERY_CALL_LOG_MSG:
					// Senders must set obj, because toString() is called on it.
					SolvatroLog.d("BluetoothService_Goc", "----------QUERY_CALL_LOG_MSG addr=" + msg.obj.toString());
					break;
				case UPDATE_STATUS_BAR_MSG:
					// The connection state is both broadcast and stored in settings before the
					// module check below.
					Intent intent = new Intent();
					intent.setAction("solvatro.bluetooth.action.CONNECTION_STATE_CHANGED");
					intent.putExtra("solvatro.bluetooth.extra.CONNECTION_STATE", msg.arg1);
					SolvatroLog.e("BluetoothService_Goc", "mHandler-->UPDATE_STATUS_BAR_MSG , status=" + msg.arg1);
					mContext.sendBroadcast(intent);
					Settings.System.putInt(mContext.getContentResolver(), "solvatro.bluetooth.extra.CONNECTION_STATE", msg.arg1);
					if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 8) {
						int ivalue = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BTBLINK5876MICLEVEL.getKey());
						// Returning here skips only the mic-level command. The broadcast and
						// settings write above have already happened.
						if (mGocCommand == null) return;

						if (ivalue == 1) {
							try {
								if (checkSendCommand()) {
									mGocCommand.GOCSDK_phoneDail("*#24\r\n"); //out mic
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						} else if (ivalue == 2) {
							try {
								if (checkSendCommand()) {
									mGocCommand.GOCSDK_phoneDail("*#32\r\n");//in mic
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
					break;
				case AUTO_CONNECT_LAST_DEVICE_MSG:
					connectLastDevice(msg.arg1 == 0 ? 1 : msg.arg1);
					break;
				case BLUETOOTH_AUTO_ANSWER:
					// Posted 5 s after an incoming call when auto answer is on; removed when the call ends.
					answerCall();
					break;
				case REQUEST_SPP_CONNECT:
					if (isHfpConnected() && mGocCommand != null) {
						try {
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_SppConnect(getHfpConnectDeviceAddr());
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					break;
				case REQ_CONNECT_HFP_MSG:
					// The connect request is re-issued only if the profile is still not connected
					// when the message arrives.
					if (!isHfpConnected()) {
						SolvatroLog.w("BluetoothService_Goc", "--request to connect hfp again, avoid hfp will not auto connect by phone.");
						connectHfpDevice(getHfpConnectDeviceAddr());
					}
					break;
				case REQ_CONNECT_A2DP_MSG:
					if (!isA2dpConnected()) {
						SolvatroLog.w("BluetoothService_Goc", "--request to connect a2dp again, avoid a2dp will not auto connect by phone.");
						connectA2dpDevice(getHfpConnectDeviceAddr());
					}
					break;
				case RECHECK_A2DP_STATE_MSG:
					// Sends a disconnect transition with the all-zero address when the reported
					// state is still 140 or above while the A2DP flag says disconnected.
					if (getA2dpCurrentState() >= 140 && !isA2dpConnected()) {
						SolvatroLog.i("BluetoothService_Goc", "onA2dpStateChanged recheck again State : 140 -> 110");
						mA2dpDoCallBack.onA2dpStateChanged("00:00:00:00:00:00", 140,
								110);
						mServiceDoCallback.onA2dpStateChanged("00:00:00:00:00:00", 140,
								110);
					}
					break;
				default:
					break;
			}
		}

	};
	/**
	 * Runs on the main looper, as do mHandler, mChatHandler, mTimeOutHander and
	 * mBTOPENCLOSEHandler, so the state fields they touch are only changed on that thread.
	 */
	private Handler msgHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			try {
			// Every case runs inside a catch-all, so an exception in one message is logged and
			// does not stop the main looper.
			switch (msg.what) {
				case MSG_DOWNLOAD_CALL_HISTORY: {

					// A call download is deferred while any call is active. The deferral only
					// logs, and a later request must come from another trigger.
					if (getCallCounts() > 0) {
						SolvatroLog.d("BluetoothService_Goc", "----request download call history, but there is a call, wait call end, then request download again----");
					} else {
						reqneedSyncCallLog(true);
					}
				}
				break;
				case MSG_CALL_END_UPDATA_CALL_HISTORY:
					if (getCallCounts() > 0) {
						SolvatroLog.d("BluetoothService_Goc", "----call end update call history, but there is a call, wait call end, then request download again----");
					} else {
						reqneedSyncCallLog(true);
					}
					break;
				case MSG_CHECK_A2DP_IS_PLAY://if settings BT music , play
					SolvatroLog.w("BluetoothService_Goc", "----A2DP connected and source is A2DP, check A2DP is play, isPlaying=" + isPlaying);
					if (!isPlaying) {
						if ("BTAUDIO".equals(currentSource)) {
							avrcpPlayPause();
						}
					}
					break;
				case MSG_REQ_SYNC_PHONEBOOK:
					SolvatroLog.i("BluetoothService_Goc", "MSG_REQ_SYNC_PHONEBOOK");
					reqneedSyncPhoneBook(true);
					break;
				case MSG_REQ_SYNC_CALLLOG:
					SolvatroLog.i("BluetoothService_Goc", "MSG_REQ_SYNC_CALLLOG");
					reqneedSyncCallLog(true);
					break;
				case MSG_PLAY_A2DP:
					//request play
					SolvatroLog.w("BluetoothService_Goc", "----delay to play A2DP , isPlaying=" + isPlaying);
					// Sent only while isPlaying is false, so a report that playback has already
					// started is never toggled back off here.
					if (!isPlaying) {
						avrcpPlayPause();
					} else {
						// The retry counter is reset only in onA2dpDisconnected. Within one
						// connection, at most three re-checks 1200 ms apart are scheduled while
						// the counter stays below 3. After that, a delayed play request that finds
						// playback running is dropped.
						if (checkA2dpIsPalyCount < 3) {
							msgHandler.sendEmptyMessageDelayed(MSG_PLAY_A2DP, 1200);
						}
						checkA2dpIsPalyCount++;
					}
					break;
				case MSG_SEND_PLAYSTATE:
					SolvatroLog.i("BluetoothService_Goc", "MSG_SEND_PLAYSTATE");
					if ("BTAUDIO".equals(currentSource)) {
						Intent stateIntent = new Intent("playstate.change.action");
						stateIntent.putExtra("PlayState", isPlaying);
						mContext.sendBroadcast(stateIntent);
					}
					break;
				case MSG_BT_MUSIC_UNMUTE:
					// Unmutes A2DP by sending '0' to MuteOrUnMuteA2dp.
					MuteOrUnMuteA2dp('0');
					break;
				default:
					break;
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private final Handler mChatHandler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 2:
					// For what 2, obj holds the raw bytes and arg1 the number of valid bytes. The
					// text is decoded with the platform default charset.
					byte[] readBuf = (byte[]) msg.obj;
					String result = new String(readBuf, 0, msg.arg1);
					SolvatroLog.d("BluetoothService_Goc", "---------spp read msg = " + result);
					if (!TextUtils.isEmpty(result)) {
						// SPP commands are matched by prefix in this order, so a new prefix must
						// not be a prefix of an earlier one. "HG" is tested as a bare prefix.
						if (result.startsWith("HI_")) {
							sendSppMessage("HI_OK");
						} else if (result.startsWith("HD_")) {
							phoneResolution = result.substring("HD_".length(), result.length());
							int[] pair = parseSppPair(phoneResolution);
							if (pair != null) {
								mDeviceX = pair[0];
								mDeviceY = pair[1];
								sendSppMessage("HD_OK");
							}
						} else if (result.equals("HQ_WHAT")) {
							sendSppMessage("HQ_Y");
						} else if (result.startsWith("HX1_")) {
							// HX1 and HY1 store the first calibration point. HX2 and HY2 compute
							// spans from it, so the first point must arrive first. For example,
							// HX1_100*50 followed by HX2_900*650 gives nHXPhoneLen 800 and
							// nHYPhoneLen 600.
							String rangeX1Y1 = result.substring("HX1_".length(), result.length());
							int[] pair = parseSppPair(rangeX1Y1);
							// Only HD, HX1 and the fixed queries are acknowledged. HX2, HY1 and
							// HY2 get no reply.
							if (pair != null) {
								mHCaliX1 = pair[0];
								mHCaliY1 = pair[1];
								sendSppMessage("HX1_OK");
							}
						} else if (result.startsWith("HG")) {
							sendSppMessage("HG_OK");
						} else if (result.startsWith("HX2_")) {
							String rangeX2Y2 = result.substring("HX2_".length(), result.length());
							int[] pair = parseSppPair(rangeX2Y2);
							if (pair != null) {
								mHCaliX2 = pair[0];
								mHCaliY2 = pair[1];
								nHXPhoneLen = mHCaliX2 - mHCaliX1;
								nHYPhoneLen = mHCaliY2 - mHCaliY1;
							}
						} else if (result.startsWith("HY1_")) {
							String rangeX1Y1 = result.substring("HY1_".length(), result.length());
							int[] pair = parseSppPair(rangeX1Y1);
							if (pair != null) {
								mPCaliX1 = pair[0];
								mPCaliY1 = pair[1];
							}
						} else if (result.startsWith("HY2_")) {
							String rangeX2Y2 = result.substring("HY2_".length(), result.length());
							int[] pair = parseSppPair(rangeX2Y2);
							if (pair != null) {
								mPCaliX2 = pair[0];
								mPCaliY2 = pair[1];
								nPXPhoneLen = mPCaliX2 - mPCaliX1;
								nPYPhoneLen = mPCaliY2 - mPCaliY1;
							}
						} else if (result.startsWith("HR_")) {
							try {
								screenType = Integer.parseInt(result.substring("HR_".length(), result.length()));
							} catch (NumberFormatException e) {
								SolvatroLog.e("BluetoothService_Goc", "---------spp invalid screen mode = " + result);
								// break leaves the outer what switch, so a bad screen mode skips
								// the callback and changes nothing.
								break;
							}
							mHidDoCallback.onScreenModeChanged(screenType);
						} else if (result.equals("HB_LOW")) {
							// 暂未使用
						} else if (result.equals("HS_OFF")) {
							screenState = 0;
							mHidDoCallback.onScreenStateChanged(screenState);
						} else if (result.equals("HS_ON")) {
							screenState = 1;
							mHidDoCallback.onScreenStateChanged(screenState);
						} else if (result.equals("HC_HOME")) {
							// 暂时未用到
						}
					}
					break;
				case 1:
					switch (msg.arg1) {
						case 3:
							SolvatroLog.d("BluetoothService_Goc", "---------spp state connected----------");
							break;
						case 2:
							SolvatroLog.d("BluetoothService_Goc", "---------spp state connecting----------");
							break;
						case 1:
						case 0:
							SolvatroLog.d("BluetoothService_Goc", "---------spp state none----------");
							break;
					}
					break;
			}
		}
	};
    /**
     * Module power status as last reported through onHidStatus, from 0 to 3. It starts at 1, so
     * until the first report the module is assumed powered.
     */
    private int CURRENT_BT_POWERSTATUS = 1;

    private List<PairedDeviceInfo> pairedDeviceList;

    private int mBatteryStatus;
    private List<PBRecord> contactRecords = new ArrayList<PBRecord>();  // 联系人列表
    private List<PBRecord> callRecords = new ArrayList<PBRecord>();

    private int phonebook_sync_status;

    private int calllog_sync_status;
    private boolean isImportVCardFinish = true;
    // 蓝牙音频播放状态
    private boolean isPlaying = false;

    private int saveing_phonebook;

    private int syncingType;

    private boolean isShowNotifition;

    private int autoConnectCount;
    private boolean isAAConnected = false;
    private boolean isMicMute = false;
    // 通话音频是否转到手机
    private boolean isAudioTransferTowardsAG = false;

    private String activeNumber;
    private boolean isEasyConnPlaying = false;
    private byte[] phoneNumber;
    private String firstCallNumber;

    private String firstCallerId;

    private String lastCallNumber;

    private int currentCallState;

    private String threeWayCallNumber;

    private String threeWayCallerId;
    // 三方通话时间
    private int threeWayCallTime = 0;
    private boolean isCallingFlag = false;
	private final int MSG_REQ_SYNC_CALLLOG = 200;
	private final int MSG_REQ_SYNC_PHONEBOOK = 100;
	private final int MSG_PLAY_A2DP = 8;
	private final int MSG_CHECK_A2DP_IS_PLAY = 6;
	private final int MSG_SEND_PLAYSTATE = 9;
	private final int MSG_CANCEL_APPLE_AUTH = 5;
	private final int MSG_SAVE_PHONEBOOK_RECORDS = 7;
	private final int MSG_CALL_END_UPDATA_CALL_HISTORY = 2; //通话结束后，尝试同步通话记录
	private final int MSG_SAVE_CALL_HISTORY_RECORDS = 4; // save call history record  to service
	private final int MSG_CALL_END_CHECK_CONTINUE_SYNC = 3;
	private final int MSG_BT_MUSIC_UNMUTE = 10;
    //是否开启单蓝牙电话一键接听和断开
    private boolean isAnswerAndPhoneOffOneKey = false;

    private int checkA2dpIsPalyCount;
    private int mHfpPrevState = 0;
    /**
     * mHfpPrevState and mHfpNewState are updated as a pair: previous always takes the old new
     * value before new is set.
     */
    private int mHfpNewState = 0;
    private String remoteDeviceName = null;

    /**
     * All of these start at zero until something assigns them.
     */
    private int mPCaliX1 = 0;
    private int mPCaliY1 = 0;

    private int mPCaliX2 = 0;
    private int mPCaliY2 = 0;

    private int mHCaliX1 = 0;
    private int mHCaliY1 = 0;

    private int mHCaliX2 = 0;
    private int mHCaliY2 = 0;

    /**
     * These lengths also start at zero until set.
     */
    private int nHXPhoneLen = 0;
    private int nHYPhoneLen = 0;
    private int nPXPhoneLen = 0;
    private int nPYPhoneLen = 0;

    // 手机屏幕旋转方向:横向/纵向
    private int screenType;

    // 用于保存接听状态时的屏幕旋转方向
    private int screenState;
    private int mDeviceX = 1280;
    private int mDeviceY = 720;

    /**
     * Every RemoteCallbackList here is static, so all instances of this class share one set of
     * registrations. A registration made through one instance is seen by all, and it is not
     * dropped when that instance goes away. RemoteCallbackList removes a callback by itself once
     * its process dies. Walking the list must go between beginBroadcast and finishBroadcast.
     */
    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList();
    private UiServiceDoCallBack mServiceDoCallback;

    private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks = new RemoteCallbackList();
    private UiHfpDoCallBack mHfpDoCallBack;

    private static final RemoteCallbackList<UiHspCallback> mHspCallbacks = new RemoteCallbackList();
    private UiHspDoCallBack mHspDoCallback;

    private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks = new RemoteCallbackList();
    private UiA2dpDoCallback mA2dpDoCallBack;

    private static final RemoteCallbackList<UiSppCallback> mSppCallbacks = new RemoteCallbackList();
    private UiSppDoCallBack mSppDoCallback;

    private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks = new RemoteCallbackList();
    private UiPbapDoCallBack mPbapDoCallBack;

    /**
     * Static like the other lists, so registrations here are shared across instances too.
     */
    private static final RemoteCallbackList<UiMapCallback> mMapCallbacks = new RemoteCallbackList();

    private static final RemoteCallbackList<UiPanCallback> mPanCallbacks = new RemoteCallbackList();
    /**
     * Last real HFP address seen before a close. It stays all zeros until the first close with a
     * connected device.
     */
    private String accoffConnectDeviceAddr = "00:00:00:00:00:00";
    private boolean NEED_BTOPEN = true;

    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks = new RemoteCallbackList();
    private BluetoothSetting mBluetoothSetting;
    private UiHidDoCallBack mHidDoCallback;


    private String tempConnectedAddress;

	private final int MSG_DOWNLOAD_CALL_HISTORY = 1;     //匹配联系人下载完成后，尝试下载通话记录

    /**
     * Public, so other classes can use the same literal. Strings like this match only by exact
     * value, so a changed character breaks the match on the other side.
     */
    public final static String AUTO_BOX_MODE_CHANGE_EVT = "cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT";

    /**
     * These literals are compared by exact value. Changing one stops it matching the peer's
     * string.
     */
    private static final String ECR_A2DP_ACQUIRE = "net.easyconn.a2dp.acquire";
    private static final String ECR_A2DP_RELEASE = "net.easyconn.a2dp.release";
    private static final String ECR_APP_QUIT = "net.easyconn.app.quit";
    private static final String ECR_BT_CHECKSTATUS = "net.easyconn.bt.checkstatus";
    private static final String ECR_SCREEN_PAUSE = "net.easyconn.screen.pause";
    private static final String ECR_SCREEN_RESUME = "net.easyconn.screen.resume";
    private static final String ECS_A2DP_ACQUIRE_OK = "net.easyconn.a2dp.acquire.ok";
    private static final String ECS_A2DP_RELEASE_OK = "net.easyconn.a2dp.release.ok";
    private static final String ECS_BT_CONNECTED = "net.easyconn.bt.connected";

    private int mSignalValue;
	/**
	 * These start empty and become null when the phone reports a missing field.
	 */
	String title = "";
	String artist = "";
	String album = "";


    // 音乐来源
    private String currentSource;
    private boolean isTalking = false;
    // 蓝牙搜索状态
    private boolean isBluetoothScanning = false;
    private boolean isShouldPlay;

    private List<PairedDeviceInfo> foundDeviceList;

    private BluetoothServiceReceiver mReceiver;
    // 蓝牙授权
    private boolean btlisence = false;
    // 记录当前蓝牙是否已经连接上
    private boolean isHfpConnected = false;
    private boolean isA2dpConnected = false;
    private boolean isUseBubbleCallView = false;
    // 通话次数
    private int inCallCount = 0;

    private int callType;
    private int canType;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            SolvatroLog.e("BluetoothService_Goc", "---------onAudioFocusChange() focusChange=" + focusChange);
            // Every focus change first cancels a pending FOCUSCHANGE. A loss that arrives within
            // the 2000 ms gain delay therefore cancels the resume before it can run.
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal());
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 延时交给mHandler恢复播放
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal(), focusChange, 0), 2000);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    SolvatroLog.v("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_LOSS");
                    if ("BTAUDIO".equals(currentSource)) {
                        setA2DPActive(false);
                        avrcpPause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    SolvatroLog.v("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                    if ("BTAUDIO".equals(currentSource)) {
                        setA2DPActive(false);
                        avrcpPause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    SolvatroLog.w("BluetoothService_Goc", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    if (SettingManager.getInstance().getIsSoundMix() || Util.isSaleInside(mContext)) {
                        SolvatroLog.w("BluetoothService_Goc", "----SoundMix");
                    } else {
                        SolvatroLog.w("BluetoothService_Goc", "---no-SoundMix");
                        if ("BTAUDIO".equals(currentSource)) {
                            setA2DPActive(false);
                            avrcpPause();
                        }
                    }
                    break;
                default:
                    SolvatroLog.e("BluetoothService_Goc", "----Unknown audio focus change code");
            }

        }
    };
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mBTPhoneFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            SolvatroLog.e("BluetoothService_Goc", "---------mBTPhoneFocusListener onAudioFocusChange() focusChange=" + focusChange);
            // This listener only cancels a resume still pending from mAudioFocusListener. It never
            // pauses or resumes anything itself.
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal());
            SolvatroLog.e("BluetoothService_Goc", "----Unknown audio focus change code");
        }
    };

    private int syncType;
    private final int ACCBT_MSG_CHECK = 2;
    private final int ACCBT_MSG_OPEN = 1;
    //模块电源状态变量
    private final int ACCBT_MSG_CLOSE = 0;
    private final int ACCBT_MSG_OPEN_NOCHECK = 4;
    private final int ACCBT_MSG_CLOSE_NOCHECK = 3;
	Handler mTimeOutHander = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The 5 s timeout only logs. Only the 30 s timeout (what 1) resets the sync status
				// fields.
				case MSG_TimeOutHander_phonebook:

					SolvatroLog.e("BluetoothService_Goc", "MSG_TimeOutHander_phonebook 5S");
					break;
				case MSG_TimeOutHander_phonebook_serviceok:

					SolvatroLog.e("BluetoothService_Goc", "MSG_TimeOutHander_phonebook_serviceok 30S");
					// Resets both sync statuses so a stalled sync does not block later ones.
					phonebook_sync_status = 0;
					calllog_sync_status = 0;
					break;
				default:
					break;
			}
		}

	};
	Handler mBTOPENCLOSEHandler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The HFP address is remembered before closing so the open path can reconnect to
				// it. It is kept only when it is a real address, not empty or all zeros.
				case ACCBT_MSG_CLOSE:
					try {
						if (mGocCommand != null) {
							String addr = getHfpConnectDeviceAddr();
							if (!TextUtils.isEmpty(addr) && !addr.equals("00:00:00:00:00:00")) {
								accoffConnectDeviceAddr = addr;
							}
							// Closes only when the module reports powered (1) and opening is not
							// wanted. Other power statuses are left alone.
							if (NEED_BTOPEN == false && CURRENT_BT_POWERSTATUS == 1) //模块已上电并且setaccoff已关闭
							{
								if (checkSendCommand()) {
									Log.i("BluetoothService_Goc", "mGocCommand.GOCSDK_disconnect()");
									mGocCommand.GOCSDK_disconnect();
									Log.i("BluetoothService_Goc", "mGocCommand.GOCSDK_CloseBt()");
									mGocCommand.GOCSDK_CloseBt();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case ACCBT_MSG_OPEN:
					try {
						if (mGocCommand != null) {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_OpenBt() message");
							// Opens only when the module reports powered off (0) and opening is
							// wanted. The reconnect to the remembered device follows the open
							// command.
							if (NEED_BTOPEN == true && CURRENT_BT_POWERSTATUS == 0) { //模块已下电并且setaccon已打开
								Log.i("BluetoothService_Goc", "mGocCommand.GOCSDK_OpenBt()");
								if (checkSendCommand()) {
									mGocCommand.GOCSDK_OpenBt();
								}
								Log.i("BluetoothService_Goc", "acconconnectLastDevice(accoffConnectDeviceAddr);");
								acconconnectLastDevice(accoffConnectDeviceAddr);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case ACCBT_MSG_CHECK:
					Log.i("BluetoothService_Goc", "ACCBT_MSG_CHECK CURRENT_BT_POWERSTATUS:" + CURRENT_BT_POWERSTATUS + "NEED_BTOPEN:" + NEED_BTOPEN);
					// Each mismatch posts the matching open or close. Statuses 2 and 3 match
					// neither branch and are treated as consistent.
					if (CURRENT_BT_POWERSTATUS == 0 && NEED_BTOPEN == true) {//状态不匹配的时候发送相反的消息以便反复检查
						mBTOPENCLOSEHandler.sendEmptyMessage(ACCBT_MSG_OPEN);
						Log.i("BluetoothService_Goc", "ERROR ACCBT_MSG_CHECK sendEmptyMessage ACCBT_MSG_OPEN");
					} else if (CURRENT_BT_POWERSTATUS == 1 && NEED_BTOPEN == false) {//状态不匹配的时候发送相反的消息以便反复检查
						mBTOPENCLOSEHandler.sendEmptyMessage(ACCBT_MSG_CLOSE);
						Log.i("BluetoothService_Goc", "ERROR ACCBT_MSG_CHECK sendEmptyMessage ACCBT_MSG_CLOSE");
					} else {//状态匹配则正常处理
						Log.i("BluetoothService_Goc", "OK ACCBT_MSG_CHECK CONTINUE");
					}
					break;
				// Disconnects and closes regardless of the power status and NEED_BTOPEN.
				case ACCBT_MSG_CLOSE_NOCHECK:
					try {
						if (mGocCommand != null) {
							String addr = getHfpConnectDeviceAddr();
							if (!TextUtils.isEmpty(addr) && !addr.equals("00:00:00:00:00:00")) {
								accoffConnectDeviceAddr = addr;
							}
							SolvatroLog.i("BluetoothService_Goc", "reqBluetoothDisconnectAll");
							if (mGocCommand != null && checkSendCommand()) {
								SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_disconnect()");
								mGocCommand.GOCSDK_disconnect();//主动断开连接
								SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_CloseBt() message");
								mGocCommand.GOCSDK_CloseBt();   //主动关闭模块
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case ACCBT_MSG_OPEN_NOCHECK:
					try {
						if (mGocCommand != null) {
							SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_OpenBt() message");
							if (checkSendCommand()) {
								mGocCommand.GOCSDK_OpenBt();
							}
							// Reconnects to the remembered device whether or not the open command
							// was sent.
							acconconnectLastDevice(accoffConnectDeviceAddr);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};
	/**
	 * Parses "X*Y" into {X, Y}; for example "1280*720" gives {1280, 720}. The asterisk is quoted
	 * because split takes a regex. Parts after the second are ignored, so "1*2*3" gives {1, 2}.
	 * Trailing empty parts are dropped by split, so "1280*" returns null.
	 */
	private int[] parseSppPair(String value) {
		String[] parts = value.split(Pattern.quote("*"));
		if (parts.length < 2) {
			SolvatroLog.e("BluetoothService_Goc", "---------spp invalid pair = " + value);
			return null;
		}
		try {
			return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
		} catch (NumberFormatException e) {
			SolvatroLog.e("BluetoothService_Goc", "---------spp invalid pair = " + value);
			return null;
		}
	}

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
    private void acconconnectLastDevice(String address) {
        if (!TextUtils.isEmpty(address) && !address.equals("00:00:00:00:00:00") && this.mBluetoothSetting.getAutoConnect() && this.mGocCommand != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("mGocCommand.GOCSDK_connectLast()+mConnectAddr:");
            sb.append(address);
            SolvatroLog.i("BluetoothService_Goc", sb.toString());
            try {
                connectHfpDevice(address);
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
                    if (GOCBluetoothService.this.mAudioManager.getMode() == AudioManager.MODE_IN_CALL) {
                        GOCBluetoothService.this.mAudioManager.setMode(AudioManager.MODE_NORMAL);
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
            this.msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
            this.msgHandler.sendEmptyMessageDelayed(MSG_CALL_END_UPDATA_CALL_HISTORY, 1000);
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

    private void connectA2dpDevice(String address) {
        // Only the literal all-zero address is rejected here. Emptiness is not checked.
        if ("00:00:00:00:00:00".equals(address)) {
            return;
        }
        if (this.mGocCommand != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("mGocCommand.GOCSDK_connectA2dp(addr) addr:");
                sb.append(address);
                SolvatroLog.i("BluetoothService_Goc", sb.toString());
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_connectA2dp(address);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void connectHfpDevice(String address) {
        // Only the literal all-zero address is rejected here. Emptiness is not checked.
        if ("00:00:00:00:00:00".equals(address)) {
            return;
        }
        if (this.mGocCommand != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("mGocCommand.GOCSDK_connectHFP(addr) addr:");
                sb.append(address);
                SolvatroLog.i("BluetoothService_Goc", sb.toString());
                if (checkSendCommand()) {
                    this.mGocCommand.GOCSDK_connectHFP(address);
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
    private void connectLastDevice(int mode) {
        if (!TextUtils.isEmpty(this.mBluetoothSetting.getAutoConnectAddr()) && this.mBluetoothSetting.getAutoConnect() && !"00:00:00:00:00:00".equals(this.mBluetoothSetting.getAutoConnectAddr())) {
            if (this.mGocCommand == null) {
                return;
            }
            try {
                if (mode == 1) {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_connectLast()");
                    if (checkSendCommand()) {
                        this.mGocCommand.GOCSDK_connectLast();
                    }
                } else if (mode == 4) {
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
    private int genernalCallType(int recordType) {
        if (recordType == 4) {
            return 3;
        }
        if (recordType != 5) {
            return 2;
        }
        return 1;
    }

    /**
     * Maps 2 to 5, 3 to 4 and 5 to 6. Every other value maps to 3. This is not the inverse of
     * genernalCallType.
     */
    private int genernalCallTypeToLocal(int type) {
        if (type == 2) {
            return 5;
        }
        if (type != 3) {
            return type != 5 ? 3 : 6;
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
        int phonebookStatus = this.phonebook_sync_status;
        if (phonebookStatus <= 1 && this.calllog_sync_status <= 1) {
            if (this.calllog_sync_status == 1) {
                this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
                this.mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook_serviceok, 30000);
                reqSyncCallLog(3);
            } else if (phonebookStatus == 1) {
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
                this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
                this.mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook_serviceok, 30000);
            }
        }
    }

    /**
     * The name falls back to the number when it is empty. "new" is 0, so the entry is stored as
     * already seen.
     */
    private void insertCallRecords(String name, String number, int type, long date, String deviceAddress) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", number);
        contentValues.put("date", Long.valueOf(date));
        contentValues.put("type", Integer.valueOf(type));
        contentValues.put("new", (Integer) 0);
        contentValues.put("numberlabel", deviceAddress);
        if (!TextUtils.isEmpty(name)) {
            contentValues.put("name", name);
        } else {
            contentValues.put("name", number);
        }
        this.mContext.getContentResolver().insert(CallLog.Calls.CONTENT_URI, contentValues);
    }

    /**
     * Returns false only for a null or empty list. Later failures are logged and the result is
     * still true.
     */
    private boolean insertContactsFromPbRecord(String accountName, List<PBRecord> list) throws Exception {
        int batch = 0;
        if (list == null || list.size() <= 0) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("----insertContacts() contacts.size()=");
        sb.append(list.size());
        SolvatroLog.d("BluetoothService_Goc", sb.toString());
        // Contacts are written in batches of 200
        int batchCount = list.size() % 200 == 0 ? list.size() / 200 : (list.size() / 200) + 1;
        while (batch < batchCount) {
            int recordIndex = batch * 200;
            int endIndex = recordIndex + 199;
            if (endIndex >= list.size()) {
                endIndex = list.size() - 1;
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("----insertContacts() startIndex=");
            sb2.append(recordIndex);
            sb2.append(" ; endIndex=");
            sb2.append(endIndex);
            SolvatroLog.d("BluetoothService_Goc", sb2.toString());
            // Each batch gets a fresh list because the back references below are indexes into this
            // batch only.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            while (recordIndex <= endIndex) {
                // rawContactIndex is the position of this record's raw-contact insert. Its name and phone
                // rows point back to it. A record adds 2 or 3 operations depending on whether it
                // has a name.
                int rawContactIndex = operations.size();
                // Aggregation mode 3 is AGGREGATION_MODE_DISABLED, so imported entries are not
                // merged with other contacts. Entries are grouped under the given account name.
                operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", "com.mac.addr").withValue("account_name", accountName).withValue("aggregation_mode", ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED).withYieldAllowed(true).build());
                if (!TextUtils.isEmpty(list.get(recordIndex).getName())) {
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", rawContactIndex).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", list.get(recordIndex).getName()).withYieldAllowed(true).build());
                }
                // data2 = 2 marks the number as a mobile number.
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", rawContactIndex).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", PhoneNumberUtils.formatNumber(list.get(recordIndex).getNumber())).withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).withYieldAllowed(true).build());
                recordIndex++;
            }
            try {
                this.mContext.getContentResolver().applyBatch("com.android.contacts", operations);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e2) {
                e2.printStackTrace();
            }
            batch++;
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
    public static boolean isBackground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
        return (runningTasks == null || runningTasks.size() <= 0 || !className.equals(runningTasks.get(0).topActivity.getClassName())) ? true : false;
    }

    private boolean isHfpAutoAnswer() {
        return this.mBluetoothSetting.getAutoAnswer();
    }

    private boolean isHfpConnected() {
        return this.isHfpConnected;
    }

    /**
     * Each record is inserted and then reported to CAN with its position in the list as the index.
     * Exceptions outside the date-parse block are not caught here, so they end the loop and later
     * records are skipped.
     */
    private void loadAllCallhistory(String deviceAddressKeyINContactsTable, List<PBRecord> callRecordsList) throws Exception {
        SolvatroLog.d("BluetoothService_Goc", "----loadAllCallhistory() count=" + callRecordsList.size());
        for (int i = 0; i < callRecordsList.size(); i++) {

            String name = callRecordsList.get(i).getName();
            if (!TextUtils.isEmpty(name)) {

                HashMap<String, String> dataSrc = new HashMap<String, String>();

                dataSrc.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                dataSrc.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, null);
                name = NameConverter.structuredNameToDisplayName(mContext, dataSrc);
            } else {
                name = callRecordsList.get(i).getNumber();
            }

            String num = callRecordsList.get(i).getNumber();
            String getCalltime = callRecordsList.get(i).getCalltime();

            // An empty or unparseable call time leaves 0 here, and the record is still inserted.
            long timeMill = 0;
            if (!TextUtils.isEmpty(getCalltime)) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(getCalltime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    timeMill = cal.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int pBType = genernalCallType(callRecordsList.get(i).getType());
            SolvatroLog.d("BluetoothService_Goc", "----call name=" + name + " ; number=" + num + " ; pBType=" + pBType + " ; timeMill=" + timeMill);
            insertCallRecords(name, num, pBType, timeMill, deviceAddressKeyINContactsTable);

            reportBtCallLogToCan(i, pBType, num);

        }
    }

    private void reportBtCallLogToCan(int index, int btCallLogType, String phoneNum) {
        BTPhoneRepCanbus.getInstance().reportBtCallLogToCan(getContext(), index, btCallLogType, phoneNum);
    }

    private void reportBtHangUpToCan() {
        BTPhoneRepCanbus.getInstance().reportBtHangUpToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtIncomingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtIncomingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtOutGoingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtOutGoingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtStatusToCan(int state) {
        BTPhoneRepCanbus.getInstance().reportBtStatusToCan(state, getContext(), phoneNumber, isHfpConnected, isCallingFlag, isMicMute, isAudioTransferTowardsAG);
        // Original-screen setups also get a raw six-byte frame. Its third byte is built from state
        // and isHfpConnected.
        if (Util.isOriginalScreen()) {
            Util.reportCanbusInfo(new byte[]{0x18, 0x0d, Util.setByteWithBit((byte) state, 4, isHfpConnected), 0x00, 0x00, 0x00});
        }
    }

    private void reportBtTalkingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtTalkingToCanWithTime() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCanWithTime(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG, mCallTime);
    }

    private void reqAvrcpGetPlayStatus() {
        try {
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_InquiryMusicInfo()");
            // The query is dropped silently when checkSendCommand() is false.
            if(checkSendCommand()){
                mGocCommand.GOCSDK_InquiryMusicInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when there is no command service or the remote call throws. It still
     * returns true when checkSendCommand() blocks the request.
     */
    private boolean reqSyncCallLog(int type) {
        if (mGocCommand == null) {
            return false;
        }
        // Type 3 starts from a new empty list, dropping records gathered by an earlier sync. Other
        // types keep adding to the current list.
        if (type == 3) {
            callRecords = null;
            callRecords=new ArrayList<PBRecord>();
        }

        try {
            // Only types 3, 4 and 5 are kept as sync status; the request is sent for any type
            if (type == 3 || type == 4 || type == 5) {
                calllog_sync_status=type;
            } else {
                calllog_sync_status = 0;
            }

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_callLogstartUpdate(type) type:"+type);
            if(checkSendCommand()){
                mGocCommand.GOCSDK_callLogstartUpdate(type);
            }

            return true;

        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed request leaves no sync marked as pending.
            calllog_sync_status = 0;
            return false;
        }
    }

    /**
     * Passing true only moves the status from 0 to 1, so a sync already running as type 3, 4 or 5
     * is not overwritten. Passing false always clears it.
     */
    private void reqneedSyncCallLog(boolean yescall){
        if(yescall){
            if(calllog_sync_status==0) {
                calllog_sync_status=1;
            }
        }else {
            calllog_sync_status=0;
        }
        handler_sync_status();
    }

    /**
     * Works like reqneedSyncCallLog, but for the phone book status.
     */
    private void reqneedSyncPhoneBook(boolean yescall){
        SolvatroLog.i("BluetoothService_Goc","reqneedSyncPhoneBook:"+yescall);
        if(yescall){
            if(phonebook_sync_status==0) {
                phonebook_sync_status=1;
            }
        }else {
            phonebook_sync_status=0;
        }
        handler_sync_status();
    }

    private void requestAudioFocus() {
        SolvatroLog.d("BluetoothService_Goc", "----requestAudioFocus()----------");
        int requestFlag = mAudioManager.requestAudioFocus(mAudioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        // The focus result is only logged. Playback does not depend on whether focus was granted.
        SolvatroLog.d("BluetoothService_Goc", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);
    }

    /**
     * Clears pending handler messages 1 and 2 before handling the new call state.
     */
    private void requestShowCallView() {
        msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
        msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);

        SolvatroLog.e("BluetoothService_Goc", "--------requestShowCallView() inCallCount = " + inCallCount);
        SourceSwitchManager manager = SourceSwitchManager.getSourceSwitchManager();
        channelManagerDef.MEDIA_SOURCE_ID source = manager.getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat);

        Log.d("BluetoothService_Goc", "requestShowCallView: " + currentSource);
        // Under Android Auto the count goes up on every call and no call view is started. Only the
        // mute and the talk status are applied.
        if (source == channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO) {
            inCallCount++;
            AudioSourceManager.getManager().gpioMute(257);
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
        } else {
            // Setup runs only on the first call after inCallCount was 0. Later calls do nothing
            // until the count returns to 0.
            if (inCallCount == 0) {
                inCallCount++;
                // If HfpMainActivity is in the background, the bubble call service is shown
                // instead of requesting the BT phone audio channel.
                if (isBackground(RunService.getGlobalContext(), "com.solvatro.bluetooth.hfp.HfpMainActivity")) {
                    SolvatroLog.d("BluetoothService_Goc", "show bubble call view");
                    isUseBubbleCallView = true;
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.call.BubbleCall"));
                    RunService.getGlobalContext().startService(intent);
                    if (isSudBt)
                        AudioSourceManager.getManager().gpioMute(257);
                    else
                        AudioSourceManager.getManager().gpioMute(256);
                } else {
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                }
                MiscService.getMiscService(mContext).mSysAudioService.setGocBTPhoneSetMusicMute(true);
                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                        && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().reportStatusBTCall(true);
                }
                // With ACC standby enabled, the power-off service handles screen and audio.
                // Otherwise the backlight is forced on here.
                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.btPhone_notify_Audio_LightOn_status(true);
                } else {
                    Backlight.getInstance().enterForceOn();
                    // When the unit is off or was already powered on by the user, a user power-on
                    // is recorded. The power-off status is notified only when none was recorded
                    // before.
                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff()
                            || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0)
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(false, true);
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.addPowerOnByUser();
                    }
                }

            }
        }
    }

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

    private void sendTitletoLauncher(String title, String artist, String album, Context context) {
        if (title == null) {
            title = "";
        }
        if (artist == null) {
            artist = "";
        }
        if (album == null) {
            album = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("sendTitletoLauncher: title--> ");
        sb.append(title);
        sb.append(" artist--> ");
        sb.append(artist);
        sb.append(" album--> ");
        sb.append(album);
        Log.d("BluetoothService_Goc", sb.toString());
        Intent intent = new Intent("bt_song.title.change.action");
        intent.putExtra("SongTitle", title);
        context.sendBroadcast(intent);
        Intent intent2 = new Intent("bt_song.artist.name.change.action");
        intent2.putExtra("BtSongArtistName", artist);
        context.sendBroadcast(intent2);
    }

    private void setA2DPActive(boolean active) {
        if (active) {
            this.msgHandler.removeMessages(MSG_BT_MUSIC_UNMUTE);
            this.msgHandler.sendEmptyMessageDelayed(MSG_BT_MUSIC_UNMUTE, 1000L);
            return;
        }
        this.msgHandler.removeMessages(MSG_BT_MUSIC_UNMUTE);
        MuteOrUnMuteA2dp('1');
    }

    private void setBluetoothAutoReconnect(boolean enabled) {
        if (this.mGocCommand == null) {
            return;
        }
        if (enabled) {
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

    private void setHfpAutoAnswer(boolean enabled) {
        this.mBluetoothSetting.setAutoAnswer(enabled);
        if (enabled) {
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

    private void updateSourceWidgetBtNbm(String status, String number) {
        StringBuilder sb = new StringBuilder();
        sb.append("updateSourceWidgetBtNbm =");
        sb.append(number);
        SolvatroLog.e("BluetoothService_Goc", sb.toString());
        Intent intent = new Intent("bt.call.number");
        intent.putExtra("BtNbm", number);
        intent.putExtra("Bt.Status", status);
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
        SolvatroLog.i("BluetoothService_Goc", "onDeviceFound " + address + " name : " + name + " category : " + category + " isRealName : " + isRealName);
        mServiceDoCallback.onDeviceFound(address, name, category, isRealName);
    }

    public void onDevicePaired(String address, String name, int supportProfile, byte category) {
        SolvatroLog.i("BluetoothService_Goc", "onDevicePaired " + address + " name : " + name + " supportProfile : " + supportProfile + " category : " + category);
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
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventPlaybackStatusChanged " + address + " statusId : " + eventID);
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
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventBatteryStatusChanged " + address + " statusId : " + evnetID);
        mA2dpDoCallBack.onAvrcpEventBatteryStatusChanged(address, evnetID);
    }

    public void onAvrcpEventSystemStatusChanged(String address, byte systemStatus) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventSystemStatusChanged " + address + " statusId : " + systemStatus);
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
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpEventVolumeChanged " + address + " volume : " + volume);
        mA2dpDoCallBack.onAvrcpEventVolumeChanged(address, volume);
    }

    public void onAvrcpErrorResponse(String address, int operationFailed, int errorCode, byte eventId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Goc", "onAvrcpErrorResponse " + address + " opId : " + operationFailed + " eventId : " + eventId);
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
            // A number to dial is taken only from senders that may place calls.
            this.mContext.registerReceiver(this.mReceiver, new IntentFilter("com.solvatro.bluetooth.call.action"),
                    "android.permission.CALL_PHONE", null);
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
    //系统广播接收器
    class BluetoothServiceReceiver extends BroadcastReceiver
    {
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            SolvatroLog.d("BluetoothService_Goc", "---------action = " + action);
            if("blink.reset".equals(action))
            {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("BluetoothService_Goc","blink.reset");
                        Init(context);
                    }
                }, 1000);
            }
            if("com.solvatro.android.MCU_KEY_IND_ACTION".equals(intent.getAction()))
            {
                String keystate=intent.getStringExtra("key_state");
                String keyevent=intent.getStringExtra("key_value");
                String keylocation=intent.getStringExtra("SOURCE_ID");
                SolvatroLog.d("BluetoothService_Goc", "---------MCU_KEY_IND_ACTION state="+keystate+" ; key="+keyevent+" ; source="+keylocation);
                if(keystate.equals("PRESS_UP") || keystate.equals("NONE"))
                {
                    if("BTAUDIO".equals(keylocation))
                    {
                        if("LEFT".equals(keyevent))
                        {
                            avrcpPlayPrev();
                        }
                        else if("RIGHT".equals(keyevent))
                        {
                            avrcpPlayNext();
                        }
                        else if("ENTER".equals(keyevent))
                        {
                            avrcpPlayPause();
                        }
                        else if("NEXT".equals(keyevent) || "DOWN".equals(keyevent) || keyevent.equals("RADIO_SEEK_UP"))
                        {
                            avrcpPlayNext();
                            SolvatroLog.d("BluetoothService_Goc", "---------NEXT----------");
                        }
                        else if("PREV".equals(keyevent) || "UP".equals(keyevent) || keyevent.equals("RADIO_SEEK_DOWN"))
                        {
                            avrcpPlayPrev();
                            SolvatroLog.d("BluetoothService_Goc", "---------PREV----------");
                        }
                        else if("PLAY".equals(keyevent))
                        {
                            avrcpPlayPause();
                        }
                        else if("PAUSE".equals(keyevent))
                        {
                            avrcpPlayPause();
                        }
                    }
                    if("BTPHONE".equals(keylocation) || isUseBubbleCallView)
                    {
                        if("ANSWER".equals(keyevent))
                        {
                            if(isAnswerAndPhoneOffOneKey)
                            {
                                if(isTalking)
                                {
                                    handupCall();
                                }
                                else
                                {
                                    answerCall();
                                }
                            }
                            else
                            {
                                answerCall();
                            }
                            SolvatroLog.d("BluetoothService_Goc", "---------swc call answer call----------");
                        }
                        else if("HANGUP".equals(keyevent))
                        {
                            handupCall();
                            SolvatroLog.d("BluetoothService_Goc", "---------swc call handup call----------");
                        }
                        else if(keyevent.equals("PHONE_ON"))
                        {
                            answerCall();
                        }
                        else if(keyevent.equals("PHONE_OFF"))
                        {
                            handupCall();
                        }
                    }
                }
            }
            else if("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "---------change local device name----------");
                mBluetoothSetting.setLocalDevName(getBluetoothLocalAdapterName());
            }
            else if("com.solvatro.action.sourceUIfinish".equals(intent.getAction()))
            {
                // nothing to do here
            }
            else if("android.bluetooth.adapter.action.STATE_CHANGED".equals(action))
            {
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                if(state == 12) // BluetoothAdapter.STATE_ON
                {
                    SolvatroLog.w("BluetoothService_Goc", "---------receiver bluetooth state on--------------");
                }
                else
                {
                    SolvatroLog.w("BluetoothService_Goc", "---------receiver bluetooth state off--------------");
                    mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG
                            .ordinal());
                }
            }
            else if("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action))
            {

            }
            else if("com.solvatro.action.sourcerealchange".equals(action))
            {
                Bundle bundle = intent.getExtras();
                if(bundle != null)
                {
                    SolvatroLog.d("BluetoothService_Goc", "---------source change: from sourceID = "+bundle.getString("fromSourceID")+"; toSourceID="+bundle.getString("toSourceID"));
                    if("BTAUDIO".equals(bundle.getString("fromSourceID")))
                    {
                        SolvatroLog.d("BluetoothService_Goc", "---------111111 isPlaying="+isPlaying+" isShouldPlay="+isShouldPlay);
                        AudioSourceManager.getManager().set_temp_MUTE(500);
                        isShouldPlay = false;
                        setA2DPActive(false);
                        avrcpPause();
                        abandonAudioFocus();
                    }
                    currentSource = bundle.getString("toSourceID");
                    if("BTPHONE".equals(currentSource))
                    {
                        SolvatroLog.d("BluetoothService_Goc","-----in call return----");
                    }
                    else if("BTAUDIO".equals(currentSource))
                    {
                        Intent intent2 = new Intent("playstate.change.action");
                        intent2.putExtra("PlayState", isPlaying);
                        mContext.sendBroadcastAsUser(intent2, UserHandle.ALL);

                        msgHandler.removeMessages(MSG_SEND_PLAYSTATE);
                        msgHandler.sendEmptyMessageDelayed(MSG_SEND_PLAYSTATE, 500);

                        isShouldPlay = true;
                        SolvatroLog.d("BluetoothService_Goc", "---------222222 isPlaying="+isPlaying+" isShouldPlay="+isShouldPlay);
                        checkA2dpIsPalyCount = 0;
                        requestAudioFocus();
                        if(!isPlaying)
                        {
                            avrcpPlayPause();
                        }
                        setA2DPActive(true);
                        msgHandler.sendEmptyMessageDelayed(MSG_PLAY_A2DP, 1500);
                    }
                }
            }
            else if("com.solvatro.bluetooth.call.action".equals(action))
            {
                String number=intent.getStringExtra("number");
                if(!TextUtils.isEmpty(number))
                {
                    if(mGocCommand != null)
                    {
                        SolvatroLog.e("BluetoothService_Goc", "-----------action call number = "+number);
                        try{
                            if("00:00:00:00:00:00".equals(mConnectedHfpAddress))
                            {
                                Toast.makeText(context, R.string.bluetooth_not_connect_msg, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneDail(number) number:"+number);
                                if(checkSendCommand())
                                {
                                    mGocCommand.GOCSDK_phoneDail(number);
                                }

                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            else if("com.solvatro.bluetooth.import.vcard.action".equals(action))
            {
                isImportVCardFinish = intent.getBooleanExtra("import_flag", true);
            }
            else if("com.solvatro.hardwareReset".equals(intent.getAction()))
            {
                softwareReset();
            }
            else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
            {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if( null ==device )
                {
                    return ;
                }
                int curBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                if(curBondState == BluetoothDevice.BOND_NONE)
                {
                    String addr = device.getAddress();
                    if(mBluetoothSetting.getAutoConnectAddr().equals(addr))
                    {
                        mBluetoothSetting.setAutoConnectAddr("00:00:00:00:00:00"); //忘记之后把auto连接的地址重置，
                    }
                    SolvatroLog.e("BluetoothService_Goc", "-----------ACTION_BOND_STATE_CHANGED addr = "+addr);
                }

            }
            else if("com.solvatro.android.settings.ACTION_FACTORY_RESET".equals(action))
            {
                softwareReset();
            }
            else if("com.device.poweroff".equals(action))
            {
                Bundle bundle = intent.getExtras();
                if(bundle != null)
                {
                    SolvatroLog.d("BluetoothService_Goc", "BluetoothServiceReceiver--> DEVICE_POWEROFF_ACTION, isPlaying="+isPlaying);
                    try {
                        if(isTalking)
                        {
                            if (checkSendCommand())
                            {
                                mGocCommand.GOCSDK_phoneTransfer();
                            }
                        }
                        if("BTAUDIO".equals(bundle.getString("toSourceID")))
                        {
                            if (checkSendCommand())
                            {
                                mGocCommand.GOCSDK_PauseMusic();
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if("com.device.poweron".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "BluetoothServiceReceiver--> DEVICE_POWERON_ACTION, isPlaying="+isPlaying+", isTalking="+isTalking);
                Bundle bundle = intent.getExtras();
                if(bundle != null)
                {
                    if("BTPHONE".equals(bundle.getString("toSourceID")))
                    {

                        try {
                            if(isTalking)
                            {
                                if (checkSendCommand())
                                {
                                    mGocCommand.GOCSDK_phoneTransferBack();
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else if("BTAUDIO".equals(bundle.getString("toSourceID")))
                    {
                        try {
                            if (checkSendCommand())
                            {
                                mGocCommand.GOCSDK_musicPlayOrPause();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else if("net.easyconn.bt.checkstatus".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_BT_CHECKSTATUS");
                if(isA2dpConnected())
                {
                    sendEcBroadcast("net.easyconn.bt.connected");
                }
            }
            else if("net.easyconn.a2dp.acquire".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_A2DP_ACQUIRE");
            }
            else if("net.easyconn.a2dp.release".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_A2DP_RELEASE");
            }
            else if("net.easyconn.screen.resume".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                isEasyConnPlaying = true;
                if(isA2dpConnected())
                {
                    requestAudioFocus();
                    if(isSudBt)
                    {
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    }
                    else
                    {
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 20, true);
                    }
                    setA2DPActive(true);
                    sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                }
            }
            else if("net.easyconn.screen.pause".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                if(isA2dpConnected()&&!"BTAUDIO".equals(currentSource))
                {
                    setA2DPActive(false);
                }

                if(isSudBt)
                {
                    AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                }
                else
                {
                    AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.APP, (byte) 20, true);
                }
                sendEcBroadcast("net.easyconn.a2dp.release.ok");
                abandonAudioFocus();
                isEasyConnPlaying = false;
            }
            else if("net.easyconn.app.quit".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_APP_QUIT");
                if(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID().equals(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO))
                {
                    setA2DPActive(true);
                }
            }
            else if("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT".equals(action))
            {
                int data = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", 0);
                SolvatroLog.d("BluetoothService_Goc", "-----AUTO_BOX_MODE_CHANGE_DATA----data:"+data);
                if(data == 14)
                {
                    // box asks for the local bluetooth address
                    try{
                        SolvatroLog.d("BluetoothService_Goc", "-----AUTO_BOX_MODE_CHANGE_EVT----14:mLocalAddress"+mLocalAddress);
                        Intent blis_intent = new Intent();
                        blis_intent.setAction("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_EVT");
                        blis_intent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA", 100);
                        blis_intent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA_STRING", mLocalAddress);
                        RunService.getGlobalContext().sendBroadcast(blis_intent);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(data == 15)
                {
                    SolvatroLog.d("BluetoothService_Goc", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                    isEasyConnPlaying = true;
                    if(isA2dpConnected())
                    {
                        requestAudioFocus();
                        if(isSudBt)
                        {
                            AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                        }
                        else
                        {
                            AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 20, true);
                        }

                        setA2DPActive(true);
                        sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                    }
                }
                else if(data == 16)
                {
                    SolvatroLog.d("BluetoothService_Goc", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                    if(isA2dpConnected()&&!"BTAUDIO".equals(currentSource))
                    {
                        setA2DPActive(false);
                    }

                    if(isSudBt)
                    {
                        AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    }
                    else
                    {
                        AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.APP, (byte) 20, true);
                    }

                    sendEcBroadcast("net.easyconn.a2dp.release.ok");
                    abandonAudioFocus();
                    isEasyConnPlaying = false;
                }
            }
            else if("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION".equals(action))
            {
                isAnswerAndPhoneOffOneKey = intent.getIntExtra("isOneKey", 0) == 1;
            }
        }

        private void sendEcBroadcast(String ecReceiver)
        {
            Intent intentX = new Intent();
            intentX.setAction(ecReceiver);
            RunService.getGlobalContext().sendBroadcast(intentX);
        }
    }
    class DeleteDataTask extends AsyncTask<String, Object, Object>
    {

        @Override
        protected Object doInBackground(String... params) {
            String value = params[1];
            StringBuilder sb = new StringBuilder();
            sb.append("----DeleteDataTask.doInBackground() start to delete ");
            sb.append(value);
            sb.append(" contacts----");
            SolvatroLog.d("BluetoothService_Goc", sb.toString());
            try {
                sb.delete(0, sb.length());
                sb.append("----DeleteDataTask.doInBackground() address=");
                sb.append(params[0]);
                SolvatroLog.d("BluetoothService_Goc", sb.toString());
                contactsDelete("com.mac.addr", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            SolvatroLog.d("BluetoothService_Goc", "----DeleteDataTask.onPostExecute() delete contacts finish----");
        }
    }


    /**
     * This is the Binder stub handed to UI clients. Most getters return fields cached in the outer
     * service. Some send a GOC inquiry first. Profiles not handled here return fixed constants.
     */
    public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {


        @Override
        public boolean avrcpPlayOrPause() throws RemoteException {
            return avrcpPlayPause();
        }


        @Override
        public int getBluetoothCurrentState() throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "getBluetoothCurrentState");
            // The result depends only on the stored power flag: 302 when it is set, 300 otherwise.
            if (mBluetoothSetting.getPowerFlag()) {
                return 302;
            } else {
                return 300;
            }
        }

        @Override
        public int getA2dpCurrentState() throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "getA2dpCurrentState");
            return GOCBluetoothService.this.getA2dpCurrentState();
        }


        /**
         * 获取最后一通通话的电话号码
         */
        @Override
        public String getLastCallNumber() throws RemoteException {
            return lastCallNumber;
        }

        @Override
        public boolean isAvrcp14Supported(String bdAddr) throws RemoteException {

            // These are fixed answers that do not depend on the device: AVRCP 1.3 is always
            // reported as supported and 1.4 never is. bdAddr is only logged.
            SolvatroLog.i("BluetoothService_Goc", "isAvrcp14Supported " + bdAddr);
            return false;
        }

        @Override
        public boolean isAvrcp13Supported(String bdAddr) throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "isAvrcp13Supported " + bdAddr);
            return true;
        }

        @Override
        public boolean isAvrcpBrowsingChannelEstablished(String bdAddr) throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "isAvrcpBrowsingChannelEstablished " + bdAddr);
            return false;
        }

        @Override
        public int getAvrcpCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getAvrcpCurrentState");
            return 100;
        }

        @Override
        public int getHfpCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpCurrentState " + bdAddr);
            // 100 is returned when no command service is bound. This check comes before the
            // connection check.
            if (mGocCommand == null) {
                return 100;
            }
            if (isHfpConnected()) {
                return 140;
            } else {
                return 110;
            }
        }


        @Override
        public boolean isBluetoothEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothEnable");
            return mBluetoothSetting.getPowerFlag();
        }

        @Override
        public int getCallTime(String bdAddr) throws RemoteException {
            return GOCBluetoothService.this.getCallTime(bdAddr);
        }

        @Override
        public int getHfpCurrentScoState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpCurrentScoState " + bdAddr);
            // The result depends only on the transfer flag; bdAddr is only logged. Audio towards
            // the AG gives 110, every other case gives 140.
            if (isAudioTransferTowardsAG) {
                return 110;
            }
            return 140;
        }

        @Override
        public boolean isA2dpPlaying() throws RemoteException {
            return isPlaying;
        }

        @Override
        public void disableA2dp() throws RemoteException {
            SolvatroLog.i("ANDROID_AUTO_LIBRARY", "[GOCBluetoothService] disableA2dp()");
            // This does nothing while no command service is bound.
            if (mGocCommand == null) {
                return;
            }
            mGocCommand.GOCSDK_disconnectA2DP();
        }

        @Override
        public void enableA2dp() throws RemoteException {
            SolvatroLog.i("ANDROID_AUTO_LIBRARY", "[GOCBluetoothService] enableA2dp()");
            if (mGocCommand == null) {
                return;
            }
            // A2DP is connected to the address recorded for the HFP link. This relies on
            // mConnectedHfpAddress already being set when this is called.
            mGocCommand.GOCSDK_connectA2dp(mConnectedHfpAddress);
        }

        @Override
        public void bleScanStop() throws RemoteException {

        }

        @Override
        public void bleScanStart() throws RemoteException {

        }

        @Override
        public void addBleListener(BleCallback callback) throws RemoteException {

        }

        @Override
        public void bleDisConn(String address) throws RemoteException {

        }

        @Override
        public void bleConn(String address, String secret) throws RemoteException {

        }

        @Override
        public String getHfpRemoteDeviceName(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpRemoteDeviceName " + bdAddr);
            if (mGocCommand == null) {
                return null;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtName()");
            // The name inquiry is sent only when checkSendCommand() allows it. In either case the
            // method returns remoteDeviceName as it stands now and does not read a reply from the
            // inquiry, so a caller can get the value from before this request.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryCurBtName();
            }
            return remoteDeviceName;
        }

        @Override
        public String getBluetoothRemoteDeviceName(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getBluetoothRemoteDeviceName " + bdAddr);
            if (mGocCommand == null) {
                return null;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtName()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryCurBtName();
            }
            return remoteDeviceName;
        }

        @Override
        public String getHfpConnectedDeviceVendorID() throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentSource() throws RemoteException {
            return currentSource;
        }

        @Override
        public String getCurrentImei() throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentCallNumber() throws RemoteException {
            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // first call's number. firstCallNumber may itself be null.
            if (TextUtils.isEmpty(activeNumber)) return firstCallNumber;
            return activeNumber;
        }

        @Override
        public String getCallerId(String bdAddr) throws RemoteException {

            return null;
        }

        @Override
        public int getHfpRemoteDeviceSignalStatus(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpRemoteDeviceSignalStatus " + bdAddr);
            // -1 means no command service is bound, which keeps it apart from any cached signal
            // value.
            if (mGocCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySignelBatteryVal()");
            // Signal and battery share one inquiry, so both getters send the same request. The
            // cached mSignalValue is returned without waiting for a reply.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySignelBatteryVal();
            }
            return mSignalValue;
        }

        @Override
        public int getHfpRemoteDeviceBatteryStatus(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpRemoteDeviceBatteryStatus " + bdAddr);
            if (mGocCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySignelBatteryVal()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySignelBatteryVal();
            }
            return mBatteryStatus;
        }


        @Override
        public int getHfpMicSelection() throws RemoteException {
            return 0;
        }

        @Override
        public int getConnectedHfpDeviceCount() throws RemoteException {

            return 0;
        }

        @Override
        public String getHfpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpConnectedDeviceAddress");
            if (mGocCommand == null) {
                // Without a command service an all-zero address is returned instead of null. With
                // one, no inquiry is sent and the stored field is returned.
                return "00:00:00:00:00:00";
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryHfpStatus()" + " mConnectedHfpAddress= " + mConnectedHfpAddress);
            return mConnectedHfpAddress;
        }

        @Override
        public String getA2dpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getA2dpConnectedDeviceAddress");
            return mConnectedA2dpAddress;
        }

        @Override
        public String getAvrcpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getAvrcpConnectedDeviceAddress");
            // AVRCP is reported against the same device as A2DP, using the A2DP address.
            return mConnectedA2dpAddress;
        }

        @Override
        public boolean isA2dpNativeRunning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isA2dpNativeRunning");
            return false;
        }

        /*
         * 本地蓝牙设备的名字
         */
        @Override
        public String getBluetoothLocalAdapterName() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getBluetoothLocalAdapterName");
            if (mGocCommand == null) {
                // Without a command service the name comes from the stored settings instead of
                // mLocalName.
                return mBluetoothSetting.getLocalDevName();
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_getLocalName()");
            // The local address is requested together with the name, so both cached fields are
            // refreshed by one call.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryLocalAddr();
                mGocCommand.GOCSDK_getLocalName();
            }
            return mLocalName;
        }

        @Override
        public boolean enterBluetoothTestMode() throws RemoteException {

            return false;
        }

        @Override
        public boolean isAAConnected() throws RemoteException {
            SolvatroLog.w("BluetoothService_Goc", "AA isAAConnected: " + isAAConnected);
            return isAAConnected;
        }

        @Override
        public int getSppCurrentState(String bdAddr) throws RemoteException {
            return 0;
        }

        @Override
        public boolean isBluetoothDiscoverable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothDiscoverable");
            return false;
        }

        @Override
        public String getPanConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPanConnectedDeviceAddress");
            return mConnectedPanAddress;
        }

        @Override
        public int getPanCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPanCurrentState");
            // Only the exact all-zero string gives 110. Any other value, null included, gives 140,
            // since equals is called on the literal.
            if ("00:00:00:00:00:00".equals(mConnectedPanAddress)) {
                return 110;
            }
            return 140;
        }

        @Override
        public int getHidCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHidCurrentState");
            // Same rule as the PAN state: only the all-zero string maps to 110, and anything else,
            // null included, maps to 140.
            if ("00:00:00:00:00:00".equals(mConnectedHidAddress)) {
                return 110;
            }
            return 140;
        }

        @Override
        public int getDeviceX() throws RemoteException {
            // When screenType is 1, X is the shorter side of the stored resolution, otherwise the
            // longer side. The order mDeviceX and mDeviceY were stored in does not matter. For a
            // 1080x1920 or 1920x1080 phone, type 1 gives X=1080 and any other type gives X=1920.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceX : mDeviceY) : (mDeviceX < mDeviceY ? mDeviceY : mDeviceX);
        }

        @Override
        public int getDeviceY() throws RemoteException {
            // This mirrors getDeviceX, so X and Y always come out as the two different sides. For
            // 1080x1920 with screenType 1, Y=1920, otherwise Y=1080.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceY : mDeviceX) : (mDeviceX < mDeviceY ? mDeviceX : mDeviceY);
        }

        @Override
        public int getHXPhoneLen() throws RemoteException {
            return nHXPhoneLen;
        }

        @Override
        public int getHYPhoneLen() throws RemoteException {
            return nHYPhoneLen;
        }

        @Override
        public int getPXPhoneLen() throws RemoteException {
            return nPXPhoneLen;
        }

        @Override
        public int getPYPhoneLen() throws RemoteException {
            return nPYPhoneLen;
        }

        @Override
        public String getPhoneResolution() throws RemoteException {
            return phoneResolution;
        }

        @Override
        public int getPbapCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPbapCurrentState");
            return 100;
        }

        @Override
        public String getHspConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHspConnectedDeviceAddress");
            return "00:00:00:00:00:00";
        }

        @Override
        public String getTargetAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPanCurrentState()");
            return mTargetAddress;
        }


        @Override
        public boolean isAlreadyReadPairedDevices() throws RemoteException {
            return false;
        }

        @Override
        public boolean getImportVCardState() throws RemoteException {
            SolvatroLog.d("pjye", "isImportVCardFinish=" + isImportVCardFinish);
            return isImportVCardFinish;
        }

        @Override
        public int getMapRegisterState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getMapRegisterState");
            return 100;
        }

        @Override
        public int getMapCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getMapCurrentState");
            return 100;
        }

        @Override
        public int getAutoConnectionStatus() throws RemoteException {
            return 0;
        }

        @Override
        public String getBluetoothLocalAdapterAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getBluetoothLocalAdapterAddress");
            if (mGocCommand == null) {
                return "00:00:00:00:00:00";
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryLocalAddr()");
            // The address inquiry is sent only when checkSendCommand() allows it. The cached
            // mLocalAddress is returned either way, and it may still be null before any reply has
            // been stored.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryLocalAddr();
            }
            return mLocalAddress;
        }

        @Override
        public int getThreeWayCallTime() throws RemoteException {
            return GOCBluetoothService.this.getThreeWayCallTime();
        }

        @Override
        public int getCurrentSyncState() throws RemoteException {

            return 0;
        }

        @Override
        public int getCurrentSyncType() throws RemoteException {
            // Only the sign matters here: any positive status reports 3, and zero or negative
            // reports 0.
            return calllog_sync_status > 0 ? 3 : 0;
        }

        @Override
        public int getPhoneScreenState() throws RemoteException {
            return screenState;
        }

        @Override
        public int getPCaliX1() throws RemoteException {
            return mPCaliX1;
        }

        @Override
        public int getPCaliX2() throws RemoteException {
            return mPCaliX2;
        }

        @Override
        public int getPCaliY1() throws RemoteException {
            return mPCaliY1;
        }

        @Override
        public int getPCaliY2() throws RemoteException {
            return mPCaliY2;
        }

        @Override
        public int getHCaliX1() throws RemoteException {
            return mHCaliX1;
        }

        @Override
        public int getHCaliX2() throws RemoteException {
            return mHCaliX2;
        }

        @Override
        public int getHCaliY1() throws RemoteException {
            return mHCaliY1;
        }

        @Override
        public int getHCaliY2() throws RemoteException {
            return mHCaliY2;
        }

        @Override
        public int getCalibrationState() throws RemoteException {
            return 0;
        }

        @Override
        public int getCalibrationClick() throws RemoteException {

            return 0;
        }

        @Override
        public int getPhoneScreenType() throws RemoteException {
            return screenType;
        }

        @Override
        public boolean isBluetoothAutoReconnectEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothAutoReconnectEnable");
            return mBluetoothSetting.getAutoConnect();
        }

        @Override
        public int getAppleDeviceAuthState() throws RemoteException {
            return 0;
        }

        @Override
        public boolean isAppleDeviceFinishAuth() throws RemoteException {
            return false;
        }

        @Override
        public String getPinCode() throws RemoteException {
            // An empty string, not null, is returned when the command service or the settings are
            // missing.
            if (mGocCommand == null || mBluetoothSetting == null) {
                return "";
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_GetPinCode(pincode)");
            // The pin code inquiry is only sent when allowed. The value returned is always the one
            // held by mBluetoothSetting.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_getPinCode();
            }
            return mBluetoothSetting.getPinCode();
        }


        @Override
        public String getSoftwareVersion() throws RemoteException {
            if (mGocCommand == null) {
                return null;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryVersion()");
            // The version is requested on every call, and the versionName held so far is returned.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryVersion();
            }
            return versionName;
        }

        @Override
        public int getHspCurrentScoState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHspCurrentScoState " + bdAddr);
            return 0;
        }

        @Override
        public int getHspCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHspCurrentState " + bdAddr);
            return 0;
        }

        @Override
        public int getHfpCallState() throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "getHfpCallState() currentCallState=" + currentCallState);
            return currentCallState;
        }

        @Override
        public int getHfpCallCounts() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "----getHfpCallCounts()----" + "inCallCount=" + inCallCount);
            return inCallCount;
        }


        @Override
        public String getThreeWayCallNumber() throws RemoteException {
            return threeWayCallNumber;
        }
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

        @Override
        public boolean reqAvrcpSetMetadataCompanyId(String address, int companyId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpSetMetadataCompanyId "+address+" companyId : "+companyId);
            return false;
        }

        @Override
        public boolean reqAvrcpSetPlayerSettingValue(String address, byte attributeId, byte valueId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpSetPlayerSettingValue "+address+" attributeId : "+attributeId+" valueId : "+valueId);
            return false;
        }

        @Override
        public boolean reqAvrcpStartFastForward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStartFastForward "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpStartRewind(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStartRewind "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpStop(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStop "+address);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_musicStop()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_musicStop();
            // true means mGocCommand exists, not that stop was sent.
            return true;
        }

        @Override
        public boolean reqAvrcpStopFastForward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStopFastForward "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpStopRewind(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStopRewind "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpUnregisterEventWatcher(String address, byte eventId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpUnregisterEventWatcher "+address+" eventId : "+eventId);
            return false;
        }

        @Override
        public void reqAvrcpUpdateSongStatus() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","isA2dpNativeRunning");
            if (mGocCommand != null) {
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_InquiryMusicInfo()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_InquiryMusicInfo();
            }

            // Replies at once with the cached title, artist and album, which may be null, not with
            // the result of the inquiry sent above.
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(title, artist, album);
        }

        @Override
        public boolean reqAvrcpVolumeDown(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpVolumeDown "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpVolumeUp(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpBackward "+address);
            return false;
        }

        @Override
        public int reqBluetoothConnectAll(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothConnectAll "+address);
            if (mGocCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_stopDiscovery()");
            // Discovery is stopped before connecting.
            if(checkSendCommand())
                mGocCommand.GOCSDK_stopDiscovery();

            // Drops any queued auto-connect-last-device message so it cannot run after this
            // explicit connect request.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_connectHFP(address) address:"+address);
            if(checkSendCommand())
                mGocCommand.GOCSDK_connectHFP(address);


            return 1;
        }

        @Override
        public int reqBluetoothDisconnectAll() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothDisconnectAll");
            if (mGocCommand == null) {
                return -1;
            }

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_disconnect()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_disconnect();
            return 1;
        }

        @Override
        public boolean reqBluetoothFoundDevices() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqBluetoothPair(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPair "+address);
            return false;
        }

        @Override
        public boolean reqBluetoothPairedDevices() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPairedDevices");
            // The arrays are sized from the cached list. Empty arrays are reported when nothing is
            // paired.
            String[] stringAddr = new String[pairedDeviceList.size()];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            // Only addresses and names are passed on. The last two arguments are null.
            retBluetoothPairedDevices(stringAddr.length, stringAddr, strName, null, null);
            return true;
        }

        @Override
        public int reqBluetoothPairedDevicesCount() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPairedDevicesCount() ");
            // Answers from the cached list without querying the SDK.
            return pairedDeviceList.size();
        }

        @Override
        public boolean reqBluetoothPairedDevicesExtend() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPairedDevicesExtend() ");
            String[] stringAddr = new String[pairedDeviceList.size()];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            // Builds the extended list report, reordering pairedDeviceList itself along the way.
            // If the HFP-connected device sits at index i > 0, it is swapped with entry 0 in both
            // the list and the arrays, so later calls see it first. For example, [A, B, C] with
            // HFP on C becomes [C, B, A] and hfpConnected = [true, false, false].
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
                // A device counts as connected only while isHfpConnected is set and its address
                // equals mConnectedHfpAddress.
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        if (i == 0) {
                            hfpConnected[i] = true;
                        } else {
                            // Move the HFP-connected device to the front of the list
                            PairedDeviceInfo info = pairedDeviceList.get(0);
                            pairedDeviceList.set(0, pairedDeviceList.get(i));
                            pairedDeviceList.set(i, info);
                            String tmpAddr = stringAddr[0];
                            String tmpName = strName[0];
                            String tmpCod = strdeviceCod[0];
                            stringAddr[0] = stringAddr[i];
                            strName[0] = strName[i];
                            strdeviceCod[0] = strdeviceCod[i];
                            stringAddr[i] = tmpAddr;
                            strName[i] = tmpName;
                            strdeviceCod[i] = tmpCod;
                            hfpConnected[0] = true;
                            a2dpConnected[0] = isA2dpConnected && stringAddr[0].equals(mConnectedA2dpAddress);
                        }
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    // This check runs after any HFP swap above, so stringAddr[i] may now hold the
                    // entry that was moved out of slot 0.
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        if (i == 0) {
                            a2dpConnected[i] = true;
                        } else {
                            a2dpConnected[i] = true;
                        }
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }
            }
            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);
            return true;
        }

        @Override
        public int reqBluetoothRemoteUuids(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothRemoteUuids "+address);
            return -1;
        }

        @Override
        public boolean reqBluetoothScanning(boolean enable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothScanning isEnable : "+enable);
            int adapterState = 320;
            if (mGocCommand == null) {
                return false;
            }

            // Without the licence flag, scanning is refused whatever enable asks for.
            if (btlisence == false) {
                Log.e("TAG", "reqBluetoothScanning return false; no lisence ");
                return false;
            }
            // Refuses up front when commands cannot be sent, so true is returned only after this
            // check passes.
            if(!checkSendCommand()) {
                return false;
            }
            if (enable) {
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_stopDiscovery()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_stopDiscovery();
                // Blocks the calling thread for 50 ms between the stop and start commands.
                SystemClock.sleep(50);
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_startDiscovery()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_startDiscovery();
                // The found list is cleared only on start, and only if it exists.
                if (foundDeviceList != null)
                    foundDeviceList.clear();
                // adapterState is passed on unchanged.
                onAdapterStateChanged(adapterState);
            } else {
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_stopDiscovery()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_stopDiscovery();
            }
            return true;
        }

        @Override
        public boolean reqBluetoothUnpair(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothUnpair "+address);
            if (mGocCommand == null || TextUtils.isEmpty(address)) {
                return false;
            }

            // Removes only the first entry with this address. Breaking right after remove() keeps
            // the for-each iterator from throwing ConcurrentModificationException. The local list
            // shrinks even if the delete command is not sent.
            for(PairedDeviceInfo info : pairedDeviceList) {
                if (address.equals(info.getDeviceAddr())) {
                    pairedDeviceList.remove(info);
                    break;
                }
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_deletePair(addr) addr:"+address);
            if(checkSendCommand())
                mGocCommand.GOCSDK_deletePair(address);


            // Report after unpair: flags are set in place with no reordering, unlike
            // reqBluetoothPairedDevicesExtend.
            int len = pairedDeviceList.size();
            String[] stringAddr = new String[len];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        hfpConnected[i] = true;
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        a2dpConnected[i] = true;
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }

                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }

            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);

            return true;
        }

        @Override
        public boolean reqBluetoothUnpairAll() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothUnpairAll");
            if (mGocCommand == null) {
                return false;
            }

            // Cleared before building the report, so every array has length 0 and the loop below
            // never runs.
            pairedDeviceList.clear();
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_deletePair(null)");
            if(checkSendCommand())
                mGocCommand.GOCSDK_deletePair(null);

            int len = pairedDeviceList.size();
            String[] stringAddr = new String[len];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        hfpConnected[i] = true;
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        a2dpConnected[i] = true;
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }

                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }

            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);

            return true;
        }

        @Override
        public boolean reqBluetoothUnpairAllNextTime() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothUnpairAllNextTime");
            if (mGocCommand == null) {
                return false;
            }

            // Unlike reqBluetoothUnpairAll, pairedDeviceList is kept, so the report still lists
            // the current devices.
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_deletePair(null)");
            if(checkSendCommand())
                mGocCommand.GOCSDK_deletePair(null);


            int len = pairedDeviceList.size();
            String[] stringAddr = new String[len];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        hfpConnected[i] = true;
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        a2dpConnected[i] = true;
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }
                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);
            return true;
        }

        @Override
        public boolean reqCancelPbapDownload(String address) throws RemoteException {
            return false;
        }

        /**
         * The address argument is not used. This behaves like reqBluetoothDisconnectAll.
         */
        @Override
        public int reqDisconnectAll(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "----reqDisconnectAll()----");
            if (mGocCommand == null) {
                return -1;
            }

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_disconnect()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_disconnect();

            return 1;
        }

        @Override
        public boolean reqHfpAnswerCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqHfpAnswerCall "+address);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_phoneAnswer()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_phoneAnswer();
            return true;
        }

        @Override
        public boolean reqHfpAtDownloadPhonebook(String address, int storage) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqHfpAtDownloadPhonebook "+address+" storage : "+storage);
            return false;
        }

        @Override
        public boolean reqHfpConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpConnect " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_stopDiscovery()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Discovery is stopped before the HFP connect, and both calls sit under the same
                // checkSendCommand() gate, so a connect is never sent without the stop.
                GOCBluetoothService.this.mGocCommand.GOCSDK_stopDiscovery();
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_connectHFP(address) address:" + address);
                GOCBluetoothService.this.mGocCommand.GOCSDK_connectHFP(address);
            }
            return true;
        }

        @Override
        public boolean reqHfpDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpDisconnect " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_disconnectHFP()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // The address is only logged. The SDK disconnect takes no address, so this ends
                // whatever HFP link is current.
                GOCBluetoothService.this.mGocCommand.GOCSDK_disconnectHFP();
            }
            return true;
        }

        @Override
        public boolean reqHfpAudioTransfer(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpAudioTransfer " + address + " opCode : " + opCode);
            // Audio transfer works only during a call; otherwise it returns false. opCode does not
            // pick the direction: every accepted call flips isAudioTransferTowardsAG, and the
            // state before the flip decides which SDK command goes out.
            if (GOCBluetoothService.this.mGocCommand != null && GOCBluetoothService.this.isTalking) {
                if (GOCBluetoothService.this.isAudioTransferTowardsAG) {
                    GOCBluetoothService.this.isAudioTransferTowardsAG = false;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneTransferBack()");
                    // Only the transfer back applies a temporary mute, and it does so before the
                    // command is sent. The transfer toward the AG sends its command with no mute.
                    AudioSourceManager.getManager().set_temp_MUTE(500);
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_phoneTransferBack();
                    }
                } else {
                    GOCBluetoothService.this.isAudioTransferTowardsAG = true;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneTransfer()");
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_phoneTransfer();
                    }
                }
                // Reads as a negated OR. The talking state goes to CAN only when SettingManager
                // exists, a call is active and the factory CAN type is 2 or 3.
                if (!(SettingManager.getInstance() == null || !GOCBluetoothService.this.isTalking || (SettingManager.getInstance().getFactoryCanType() != 2 && SettingManager.getInstance().getFactoryCanType() != 3))) {
                    GOCBluetoothService.this.reportBtTalkingToCan();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean reqHfpDialCall(String address, String callNumber) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpDialCall " + address + " callNumber : " + callNumber);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            // Dialing needs a live HFP link. Without one, the handler gets the not-connected
            // message and the request returns false.
            if (GOCBluetoothService.this.isHfpConnected()) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneDail(callNumber) callNumber:" + callNumber);
                if (GOCBluetoothService.this.checkSendCommand()) {
                    GOCBluetoothService.this.mGocCommand.GOCSDK_phoneDail(callNumber);
                }
                return true;
            }
            // The enum ordinal is used as the message code, so reordering BLUETOOTH_SERVICE_MSG
            // changes what the handler receives.
            GOCBluetoothService.this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
            return false;
        }

        @Override
        public boolean reqHfpMicMute() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpMicMute() isMicMute=" + GOCBluetoothService.this.isMicMute);
            if (GOCBluetoothService.this.mGocCommand != null && GOCBluetoothService.this.isTalking) {
                // isMicMute is true while muted. Unmuting sends '1' and muting sends '0'. The flag
                // changes even when checkSendCommand() holds the SDK call back.
                if (GOCBluetoothService.this.isMicMute) {
                    GOCBluetoothService.this.isMicMute = false;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MicSwitch('1')");
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_MicSwitch('1');
                    }
                    GOCBluetoothService service = GOCBluetoothService.this;
                    // The two state values trade places between the unmute and mute branches. Keep
                    // the order in step with what onHfpMuteStateChanged expects.
                    service.onHfpMuteStateChanged(service.mConnectedHfpAddress, 140, 110);
                } else {
                    GOCBluetoothService.this.isMicMute = true;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MicSwitch('0')");
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_MicSwitch('0');
                    }
                    GOCBluetoothService service = GOCBluetoothService.this;
                    service.onHfpMuteStateChanged(service.mConnectedHfpAddress, 110, 140);
                }
                if (SettingManager.getInstance() != null && GOCBluetoothService.this.isTalking) {
                    // The factory CAN type is saved to canType on each mute toggle. Types 2 and 3
                    // get the talking report. Types 48 to 52, both ends included, get status 4.
                    // Any other type sends nothing to CAN.
                    GOCBluetoothService.this.canType = SettingManager.getInstance().getFactoryCanType();
                    if (GOCBluetoothService.this.canType == 2 || GOCBluetoothService.this.canType == 3) {
                        GOCBluetoothService.this.reportBtTalkingToCan();
                    } else if (GOCBluetoothService.this.canType >= 48 && GOCBluetoothService.this.canType <= 52) {
                        GOCBluetoothService.this.reportBtStatusToCan(4);
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean reqHfpMemoryDial(String address, String memoryLocation) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpMemoryDial " + address + " memoryLocation : " + memoryLocation);
            return false;
        }

        @Override
        public boolean reqHfpMicSelection() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqHfpMultiCallControl(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpMultiCallControl " + address + " opCode : " + opCode);
            return false;
        }

        @Override
        public boolean reqHfpRejectIncomingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRejectIncomingCall " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneHangUp()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Rejecting an incoming call and ending an ongoing call both send the same hang-up
                // command.
                GOCBluetoothService.this.mGocCommand.GOCSDK_phoneHangUp();
            }
            return true;
        }

        @Override
        public boolean reqHfpSendDtmf(String address, String dtmfNumber) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpSendDtmf " + address + " dtmfNumber : " + dtmfNumber);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]) dtmfNumber:" + dtmfNumber);
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Only the first character of dtmfNumber is sent; the rest of the string is
                // dropped. An empty string throws ArrayIndexOutOfBoundsException and null throws
                // NullPointerException, both only when checkSendCommand() allows the send.
                GOCBluetoothService.this.mGocCommand.GOCSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]);
            }
            return true;
        }

        @Override
        public boolean reqHfpVoiceDial(String address, boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpVoiceDial " + address + " isEnable : " + isEnable);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            if (isEnable) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_VoiceDial()");
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.CancelVoiceDial()");
            }
            return true;
        }

        @Override
        public boolean reqHfpReDial(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpReDial " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            // Same rule as dialing: redial is sent only with a live HFP link, otherwise the
            // not-connected message is posted and false is returned.
            if (GOCBluetoothService.this.isHfpConnected()) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_ReDail()");
                if (GOCBluetoothService.this.checkSendCommand()) {
                    GOCBluetoothService.this.mGocCommand.GOCSDK_ReDail();
                }
                return true;
            }
            GOCBluetoothService.this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
            return false;
        }

        @Override
        public boolean reqHfpTerminateOngoingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpTerminateOngoingCall " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneHangUp()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                GOCBluetoothService.this.mGocCommand.GOCSDK_phoneHangUp();
            }
            return true;
        }

        @Override
        public boolean reqHfpAtDownloadSMS(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpAtDownloadSMS " + address);
            return false;
        }

        @Override
        public boolean reqHfpRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
            return false;
        }

        @Override
        public void reqHfpRemoteDeviceInfo(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceInfo " + address);
        }

        @Override
        public boolean reqHfpRemoteDeviceNetworkOperator(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceNetworkOperator " + address);
            return false;
        }

        @Override
        public boolean reqHfpRemoteDevicePhoneNumber(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDevicePhoneNumber " + address);
            return false;
        }

        @Override
        public boolean reqHfpRemoteDeviceSubscriberNumber(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceSubscriberNumber " + address);
            return false;
        }

        @Override
        public boolean reqHspConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspConnect " + address);
            return false;
        }

        @Override
        public boolean reqHspDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspDisconnect " + address);
            return false;
        }

        @Override
        public boolean reqHspAudioTransfer(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspAudioTransfer " + address + " opCode : " + opCode);
            return false;
        }

        @Override
        public boolean reqHspAnswerCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspAnswerCall " + address);
            return false;
        }

        @Override
        public boolean reqHspRejectIncomingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspRejectIncomingCall " + address);
            return false;
        }

        @Override
        public boolean reqHspTerminateOngoingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspTerminateOngoingCall " + address);
            return false;
        }

        @Override
        public boolean reqHspReDial(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspReDial " + address);
            return false;
        }

        @Override
        public boolean reqHspRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
            return false;
        }

        @Override
        public boolean reqHidConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHidConnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidConnect(address) address:" + address);
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Unlike the HFP connect, discovery is not stopped before the HID connect.
                GOCBluetoothService.this.mGocCommand.GOCSDK_HidConnect(address);
            }
            return true;
        }

        @Override
        public boolean reqHidDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHidDisconnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidDisConnect()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // The address is only logged. The SDK call takes no address.
                GOCBluetoothService.this.mGocCommand.GOCSDK_HidDisConnect();
            }
            return true;
        }

        @Override
        public boolean reqPanConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPanConnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PanConnect(address) address:" + address);
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Unlike the HFP connect, discovery is not stopped before the PAN connect.
                GOCBluetoothService.this.mGocCommand.GOCSDK_PanConnect(address);
            }
            return true;
        }

        @Override
        public boolean reqPanDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPanDisconnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PanDisConnect()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // The address is only logged. The SDK call takes no address.
                GOCBluetoothService.this.mGocCommand.GOCSDK_PanDisConnect();
            }
            return true;
        }

        @Override
        public void reqPbapCleanDatabase() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapCleanDatabase");
        }

        @Override
        public void reqPbapDatabaseAvailable(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDatabaseAvailable " + address);
        }

        @Override
        public void reqPbapDeleteDatabaseByAddress(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDeleteDatabaseByAddress : " + address);
        }

        @Override
        public void reqMapCleanDatabase() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapCleanDatabase");
        }

        @Override
        public void reqMapDatabaseAvailable(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDatabaseAvailable " + address);
        }

        @Override
        public void reqMapDeleteDatabaseByAddress(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDeleteDatabaseByAddress " + address);
        }

        @Override
        public boolean reqMapDownloadAllMessages(String address, int folder, int notifyFreq, boolean isContentDownload) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDownloadAllMessages " + address + " folder : " + folder + " notifyFreq : " + notifyFreq + " isContentDownload : " + isContentDownload);
            return false;
        }

        @Override
        public boolean reqMapDownloadInterrupt(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDownloadInterrupt " + address);
            return false;
        }

        @Override
        public boolean reqMapDownloadSingleMessage(String address, int folder, String handle) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDownloadSingleMessage " + address + " folder : " + folder + " handle : " + handle);
            return false;
        }

        @Override
        public boolean reqMapRegisterNotification(String address, boolean downloadNewMessage) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapRegisterNotification " + address + " downloadNewMessage : " + downloadNewMessage);
            return false;
        }

        @Override
        public void reqMapUnregisterNotification(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapUnregisterNotification " + address);
        }

        /**
         * @param token   is a string that tells which connected device to send data.
         *                example: token = "default"; means the device to be selected is the default one.
         *                example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @param sppData The data to send (SPP data)
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void reqSppSendData(String token, byte[] sppData)
                throws RemoteException {
            // new String(sppData) throws if sppData is null, and that happens before the bound
            // check. The payload is decoded with the default charset, and token does not select a
            // device here.
            SolvatroLog.i("BluetoothService_Goc", "reqSppSendData " + token + " sppData : " + new String(sppData));
            if (mGocCommand == null) {
                return;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SppSendData(new String(sppData))");
            // Every module command is sent only when checkSendCommand() allows it. Callers get no
            // sign that the command was skipped.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_SppSendData(new String(sppData));
            }
        }

        /**
         * Request for SPP connection to the token of remote device.
         *
         * @param token is a string that tells which SPP data to request.
         *              example: token = "default"; means the request is for the default one.
         *              example: token = "00:11:22:33:44:55"; means the request is for "00:11:22:33:44:55"
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean reqSppConnect(String token) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqSppConnect " + token);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SppConnect(address) address:" + token);
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_SppConnect(token);
            }
            // This returns true whenever the module is bound, even if checkSendCommand() blocked
            // the connect request.
            return true;
        }

        /**
         * SPP disconnect to the token of remote device.
         *
         * @param token is a String that tells which connected device to send data.
         *              example: token = "default"; means the device to be selected is the default one.
         *              example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean reqSppDisconnect(String token) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqSppDisconnect " + token);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SppDisConnect('0')");
            if (checkSendCommand()) {
                // The token is ignored. The same disconnect argument '0' is sent for any device.
                mGocCommand.GOCSDK_SppDisConnect('0');
            }
            return true;
        }

        @Override
        public void setAAConnected(String token, boolean isConnected)
                throws RemoteException {
            // The flag is only recorded; no command is sent to the module.
            isAAConnected = isConnected;
            SolvatroLog.w("BluetoothService_Goc", token + "AA setAAConnected: " + isAAConnected);
        }

        /**
         * Get connected SPP Device list
         */
        @Override
        public void reqSppConnectedDeviceAddressList()
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqSppConnectedDeviceAddressList");
            if (mGocCommand == null) {
                return;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySppStatus()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySppStatus();
            }
        }

        /**
         * Software update is not supported here, so false is always returned.
         */
        @Override
        public boolean reqSoftwareUpdate() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqPbapDownloadInterrupt(String token)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDownloadInterrupt() " + token);
            // The interrupt request is only logged, and false is always returned.
            return false;
        }

        @Override
        public boolean setOutputFrequencyChannel(int hz, int band)
                throws RemoteException {
            return false;
        }

        @Override
        public boolean setOutputFrequencyChannelExtended(int hz)
                throws RemoteException {
            return false;
        }

        @Override
        public void setCalibration(boolean isEnable) throws RemoteException {
        }

        /**
         * Send spp message to the token of remote device.
         *
         * @param token a String that tells which connected device to send data.
         *              example: token = "default"; means the device to be selected is the default one.
         *              example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean sendSppMessage(String token, String msg) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "sendSppMessage");
            // The token is ignored, and the outer method is called without checking whether the
            // module is bound. The result is always true.
            GOCBluetoothService.this.sendSppMessage(msg);
            return true;
        }

        /**
         * Not handled by this implementation.
         */
        @Override
        public void sendData(String data) throws RemoteException {
        }

        @Override
        public void requestAudioFocus() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "---------requestAudioFocus()----------");
            // This requests permanent focus for the music stream. mAudioManager and
            // mAudioFocusListener must already be set, because nothing here checks them for null.
            int requestFlag = mAudioManager.requestAudioFocus(
                    mAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            SolvatroLog.w("BluetoothService_Goc", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);

            // Playback is resumed only when focus is granted, nothing is already playing, and
            // Bluetooth audio is the current source. Writing the constant first keeps the check
            // safe when currentSource is null.
            if ((AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestFlag)
                    && !isPlaying && "BTAUDIO".equals(currentSource)) {
                SolvatroLog.e("BluetoothService_Goc", "----requestAudioFocus() audio request gained, send play cmd!");

				// avrcpPlayPause toggles the player. It is only reached when isPlaying is false,
				// so the toggle acts as a resume. A2DP is marked active even when no A2DP device
				// is connected.
				if(isA2dpConnected()){
					SolvatroLog.d("BluetoothService_Goc", "----Current source is A2DP and get Audio focus, send paly cmd----");
					avrcpPlayPause();
				}
				setA2DPActive(true);
            }
        }

        @Override
        public void requestBTAudioChannel() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "---------requestBTAudioChannel()----------");
            // The source switch is asked for the channel only when Bluetooth audio is not already
            // current, so repeated calls do not re-request it. The ids are enum ordinals, so
            // reordering MEDIA_SOURCE_ID or SEAT_TYPE changes what is requested.
            if (!"BTAUDIO".equals(currentSource)) {
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(),
                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            }
        }

        @Override
        public boolean setBluetoothDiscoverablePermanent(boolean flag) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothDiscoverablePermanent isEnable : " + flag);
            // Discoverability is not controlled by this implementation, so false is always
            // returned.
            return false;
        }

        @Override
        public boolean setBluetoothDiscoverableDuration(int duration) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothDiscoverableDuration duration : " + duration);
            // The duration is only logged, and false is always returned.
            return false;
        }

        @Override
        public boolean setBluetoothEnable(boolean enable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothEnable isEnable : " + enable);
            if (mGocCommand == null) {
                return false;
            }
            // Kept, so the power state survives a restart (onServiceConnected reads it).
            mBluetoothSetting.setPowerFlag(enable);

            // Module type 0 is switched through the open/close handler and remembers the requested state
            if(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey())==0){
                if (enable) {
                    NEED_BTOPEN = true;
                    mBTOPENCLOSEHandler.sendEmptyMessage(1);
                }else{
                    NEED_BTOPEN = false;
                    mBTOPENCLOSEHandler.sendEmptyMessage(0);
                }
            }else{
                if (enable) {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_OpenBt()");
                    // Both pending open and close messages are dropped before posting, so only the
                    // latest request stays queued. For example, a quick off/on/off leaves a single
                    // close message.
                    mBTOPENCLOSEHandler.removeMessages(4);
                    mBTOPENCLOSEHandler.removeMessages(3);
                    mBTOPENCLOSEHandler.sendEmptyMessage(4);
                } else {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_CloseBt()");
                    mBTOPENCLOSEHandler.removeMessages(3);
                    mBTOPENCLOSEHandler.removeMessages(4);
                    mBTOPENCLOSEHandler.sendEmptyMessage(3);
                }
            }
            return true;
        }

        /**
         * Sets the local Bluetooth adapter name.
         *
         * @param name the new local device name
         * @return bool, return true if the operation executed successfully.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean setBluetoothLocalAdapterName(String name) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothLocalAdapterName name : " + name);
            if (mGocCommand == null) {
                return false;
            }
            // The name is saved in the settings before the module is contacted, so it persists
            // even when checkSendCommand() blocks the send.
            mBluetoothSetting.setLocalDevName(name);
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_setLocalName(name) name:" + name);

            if (checkSendCommand()) {
                mGocCommand.GOCSDK_setLocalName(name);
            }

            return true;
        }

        /**
         * Sets the pin code used for pairing.
         *
         * @param pinCode the pin code to store and send to the module
         * @throws RemoteException Exceptions could happen while use the AIDL
         */
        @Override
        public void setPinCode(String pinCode) throws RemoteException {
            if (mGocCommand == null) {
                return;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_setPinCode(pincode)");
            // The pin code is saved first, so it persists even when checkSendCommand() blocks the
            // send.
            mBluetoothSetting.setPinCode(pinCode);
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_setPinCode(pinCode);
            }
        }

        /**
         * Synchronise Audio A2DP Stream mute/unmute
         *
         * @param isMute if mute is set
         * @return bool return true if the operation executed successfully.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean setA2dpLocalMute(boolean isMute) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpLocalMute isMute : " + isMute);
            if (mGocCommand == null) {
                return false;
            }
            // Muting sends '1' and unmuting sends '0', as setA2DPActive and the unmute message do.
            if (isMute) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MuteOrUnmuteA2dp('1')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_MuteOrUnmuteA2dp('1');
                }
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MuteOrUnmuteA2dp('0')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_MuteOrUnmuteA2dp('0');
                }
            }
            return true;
        }

        /**
         * Synchronise Audio A2DP Stream Volume
         *
         * @param localVolume volume level
         * @return false if the module is not bound, otherwise true.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean setA2dpLocalVolume(int localVolume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpLocalVolume volume : " + localVolume);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetMusicVal(vol) vol:" + localVolume);
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_SetMusicVal(localVolume);
            }
            return true;
        }

        @Override
        public void setA2dpNativeStart() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpNativeStart");
        }

        @Override
        public void setA2dpNativeStop() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpNativeStop");
        }

        @Override
        public void setBluetoothAutoReconnect(boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothAutoReconnect isEnable : " + isEnable);
            if (mGocCommand == null) {
                return;
            }
            if (isEnable) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('1')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('1');
                }
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('0')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('0');
                }
            }
            // The setting is saved whether or not the command was sent, but only when the module
            // is bound.
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        /**
         * This behaves exactly like setBluetoothAutoReconnect; the force-out-of-range variant
         * sends the same auto-connect argument.
         */
        @Override
        public void setBluetoothAutoReconnectForceOor(boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothAutoReconnectForceOor isEnable : " + isEnable);
            if (mGocCommand == null) {
                return;
            }
            if (isEnable) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('1')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('1');
                }
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('0')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('0');
                }
            }
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        @Override
        public void setTwinConnectEnable(boolean flag) throws RemoteException {
        }

        @Override
        public void setHfpAtNewSmsNotify(String token, boolean isEnable)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setHfpAtNewSmsNotify isEnable : " + isEnable);
        }

        /**
         * Set profile HFP auto answer to phone call
         *
         * @param isEnable true to answer incoming calls automatically
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void setHfpAutoAnswer(boolean isEnable) throws RemoteException {
            GOCBluetoothService.this.setHfpAutoAnswer(isEnable);
        }

        @Override
        public void setHfpLocalRingEnable(boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setHfpLocalRingEnable isEnable : " + isEnable);
        }

        /**
         * Unregister callback
         *
         * @param callback binder reference to the client, where the callbacks will be executed.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean unregisterA2dpAvrcpCallback(UiA2dpCallback callback)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterA2dpAvrcpCallback " + callback);
            // RemoteCallbackList.unregister returns false when the callback was not registered.
            return mA2dpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHfpCallback(UiHfpCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterHfpCallback " + callback);
            return mHfpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHidCallback(UiHidCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterHidCallback");
            // This is the only unregister method that depends on the module being bound. While
            // mGocCommand is null, the callback stays registered and false is returned.
            if (mGocCommand == null) {
                return false;
            }
            return mHidCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHspCallback(UiHspCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterHspCallback " + callback);
            return mHspCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterMapCallback(UiMapCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterMapCallback " + callback);
            return mMapCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterAlletroServiceCallback(UiServiceCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterAlletroServiceCallback " + callback);
            return mServiceCallbacks.unregister(callback);
        }

        @Override
        public void setActivePhone(String token) throws RemoteException {
        }


        /**
         * Set the Target Device Address to be processed by all SDK API calls.
         *
         * @param targetAddress address of device want to setTargetAddress.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void setTargetAddress(String targetAddress) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setTargetAddress() " + targetAddress);
            // The address is only stored; no command is sent from here.
            mTargetAddress = targetAddress;
        }

        @Override
        public void setPhonebookAutoSyncEnable(boolean isEnable) throws RemoteException {
        }

        @Override
        public void setTouchesOptions(boolean hasTouch) throws RemoteException {
        }


        /**
         * Send a HID virtual key (home, back or menu).
         *
         * @param keyCode   Android key code of the key to send
         * @param speedRate not used
         * @return 0 if the module is not bound, otherwise 1.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public int sendHidVirtualKeyCommand(int keyCode, int speedRate) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "sendHidVirtualKeyCommand");
            if (mGocCommand == null) {
                return 0;
            }

            // Only home, back and menu are forwarded. Any other key code is dropped silently, yet
            // 1 is still returned.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidHomeKey()");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_HidHomeKey();
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidBackKey()");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_HidBackKey();
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidMenuKey()");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_HidMenuKey();
                }
            }
            return 1;
        }

        /**
         * Send the HID Mouse event. Only the action is put into the data sent.
         *
         * @param action    The OS event (ACTION DOWN, ACTION UP or ACTION MOVE)
         * @param x         The position of the event in the X Axis
         * @param y         The position of the event in the Y Axis
         * @param speedRate not used
         * @return 0 if the module is not bound, otherwise 1.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public int sendHidMouseCommand(int action, int x, int y, int speedRate) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "sendHidMouseCommand");
            if (mGocCommand == null) {
                return 0;
            }
            // A 9-byte buffer is always sent, but only byte 0 is filled with the action. x, y and
            // speedRate never reach the module, so bytes 1 to 8 stay zero. The cast keeps only the
            // low 8 bits: MotionEvent.ACTION_MOVE (2) becomes 0x02, and an action of 256 would
            // become 0x00.
            byte data[] = new byte[9];
            data[0] = (byte) action;
            // new String(data) decodes with the platform default charset, so the zero bytes become
            // NUL characters in both the log and the command.
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidMouseMove(new String(data)) data:" + new String(data));
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_HidMouseMove(new String(data));
            }
            return 1;
        }

        /**
         * Request the phonebook download; the sync itself is started through the message handler.
         *
         * @param token   is a string that tells which connected device to select to get the phonebook.
         *                example: token = "default"; means the device to be selected is the default one.
         *                example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @param storage Flag the memory type to get the phonebook
         * @param mapping not used
         * @param delete  not used
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean reqPbapDownloadAllVcards(String token, int storage,
                                                int mapping, boolean delete) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDownloadAllVcards " + token + " storage : " + storage + " syncingType : " +
                    syncingType);

            // Message 100 starts the download on msgHandler. Token and storage are only logged,
            // the module is not checked for null, and the result is always true.
            msgHandler.sendEmptyMessage(MSG_REQ_SYNC_PHONEBOOK);
            return true;
        }

        /**
         * Retrieves a contact name from the given phone number phoneNumber.
         *
         * @param token       is a string that tells which connected device to request the contact name.
         *                    example: token = "default"; means the device to be selected is the default one.
         *                    example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @param phoneNumber String with the phone number to get more information
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void reqPbapQueryName(String token, String phoneNumber)
                throws RemoteException {
            // The query is only logged; nothing is sent to the module.
            SolvatroLog.i("BluetoothService_Goc", "reqPbapQueryName " + token + " phoneNumber : " + phoneNumber);

        }

		@Override
		public boolean unregisterSppCallback(UiSppCallback callback) throws RemoteException {
			SolvatroLog.i("BluetoothService_Goc", "unregisterSppCallback "+callback);
			return mSppCallbacks.unregister(callback);
		}

		@Override
		public boolean unregisterPanCallback(UiPanCallback callback) throws RemoteException {
			SolvatroLog.i("BluetoothService_Goc", "unregisterPanCallback");
			return mPanCallbacks.unregister(callback);
		}

		@Override
		public boolean unregisterPbapCallback(UiPbapCallback callback) throws RemoteException {
			SolvatroLog.i("BluetoothService_Goc", "unregisterPbapCallback "+callback);
			return mPbapCallbacks.unregister(callback);
		}
    }
	
	class SaveCallHistoryTask extends AsyncTask<String, Object, Object>{
		String deviceId = "";

		@Override
		protected Object doInBackground(String... params) {
			// The caller must pass the device address as params[0]. It is read here outside the
			// try, so running the task with no arguments fails before anything is deleted.
			SolvatroLog.d("BluetoothService_Goc", "------SaveCallHistoryTask.doInBackground(), address=" + params[0]);
			try {
				// The delete runs before the load, so entries for this address are cleared before
				// new ones are written.
				deleteCallLogData(-1, params[0]);
				loadAllCallhistory(params[0], callRecords);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			SolvatroLog.d("BluetoothService_Goc", "------SaveCallHistoryTask.onPostExecute()--------");
			// Notifies only if HFP is still connected when the background work finishes.
			if(isHfpConnected()){
				onPbapStateChanged(getHfpConnectDeviceAddr(), remoteDeviceName, 140, 110, 1, 3);	
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SolvatroLog.d("BluetoothService_Goc", "--------SaveCallHistoryTask.onPreExecute()--------");
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			SolvatroLog.d("BluetoothService_Goc", "--------SaveCallHistoryTask.onProgressUpdate()--------");
		}
	}

	class SavePhonebookTask extends AsyncTask<String, Object, Object>{
		@Override
		protected Object doInBackground(String... params) {
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.doInBackground()-----deviceId=");
			BluetoothDatabaseAdapter bluetoothDatabaseAdapter = new BluetoothDatabaseAdapter(mContext);
			try {
				bluetoothDatabaseAdapter.open();
				// Checked before deleting contacts and before any device row is inserted below.
				boolean isNewDevice = !bluetoothDatabaseAdapter.isHasTheDevice(getHfpConnectDeviceAddr());
				// delete last contacts
				deleteContacts();
				SolvatroLog.d("BluetoothService_Goc", "allContactsDelete end ......");
				// insert phone number, last saved number is deleted
				if(!isNewDevice){
					if (contactRecords == null || contactRecords.size() <= 0 ){
						SolvatroLog.d("BluetoothService_Goc", "------No new number to save-----");
						return null;
					}
					SolvatroLog.d("BluetoothService_Goc", "------Save new number list, size = " + contactRecords.size());
					insertContactsFromPbRecord(params[0], contactRecords);
				}else {
					
					boolean isSuccess = insertContactsFromPbRecord(params[0], contactRecords);
					// The device row is added only after a successful insert. If the insert fails,
					// the device stays unknown and is treated as new on the next run.
					if(isSuccess && isNewDevice) {
						ContentValues values = new ContentValues();
						values.put("device_name", getHfpConnectDeviceAddr());
						values.put("device_addr", getHfpConnectDeviceAddr());
						bluetoothDatabaseAdapter.insertData("bt_devices", values);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				try {
					// Wrapped in its own try so a failing close still lets the flag below be
					// reset.
					bluetoothDatabaseAdapter.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
				// Reset in finally, so it runs after the early return and after any exception. The
				// close above has its own try, so a failing close cannot skip this reset.
				saveing_phonebook = 0;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.onPostExecute()-------deviceId=");
			if(isHfpConnected() && contactRecords.size() > 0){
				onPbapStateChanged(getHfpConnectDeviceAddr(), getHfpConnectDeviceAddr(), 140, 110, 1, 9999);
			}else if(isHfpConnected()){
		        onPbapStateChanged(getHfpConnectDeviceAddr(), getHfpConnectDeviceAddr(), 140, 110, 1, 0);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.onPreExecute()-------");
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.onProgressUpdate()-------deviceId=");
		}
	}

}
