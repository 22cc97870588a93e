package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.goodocom.gocsdk.IGocsdkCallback;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHidDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private final boolean D = true;
    // 通话次数
    private int inCallCount = 0;
    // 蓝牙音频播放状态
    private boolean isPlaying = false;
    // 蓝牙搜索状态
    private boolean isBluetoothScanning = false;
    // 通话音频是否转到手机
    private boolean isAudioTransferTowardsAG = false;
    // 保存联系人标志
    private int saveing_phonebook;
    private boolean isMicMute = false;
    private boolean isUseBubbleCallView = false;
    private boolean isImportVCardFinish = true;
    /**
     * mHfpPrevState and mHfpNewState are updated as a pair: previous always takes the old new
     * value before new is set.
     */
    private int mHfpNewState = 0;
    private int mHfpPrevState = 0;
    // 蓝牙名称
    private String mLocalName = null;
    private String remoteDeviceName = null;
    // 蓝牙地址
    private String mLocalAddress = "00:00:00:00:00:00";
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private String mConnectedHidAddress;
    private String tempConnectedAddress;
    // 蓝牙信号和电量
    private int mSignalValue;
    private int mBatteryStatus;
    // 同步状态
    private int syncingType;
    private String versionName = "";// 模块版本号
    // 蓝牙授权
    private boolean btlisence = false;
    // 记录当前蓝牙是否已经连接上
    private boolean isHfpConnected = false;
    private boolean isA2dpConnected = false;
    private boolean isTalking = false;
    private boolean isCallingFlag = false;
    private boolean isAAConnected = false;
    private List<PBRecord> contactRecords = new ArrayList<PBRecord>();  // 联系人列表
    private List<PBRecord> callRecords = new ArrayList<PBRecord>();
    //是否开启单蓝牙电话一键接听和断开
    private boolean isAnswerAndPhoneOffOneKey = false;
    // 通话时间
    private int mCallTime = 0;
    // 三方通话时间
    private int threeWayCallTime = 0;
    private int mDeviceX = 1280;
    private int mDeviceY = 720;
    private int mHCaliX1;
    private int mHCaliY1;
    private int mHCaliX2;
    private int mHCaliY2;
    private int mPCaliX1;
    private int mPCaliY1;
    private int mPCaliX2;
    private int mPCaliY2;
    private int nHXPhoneLen;
    private int nHYPhoneLen;
    private int nPXPhoneLen;
    private int nPYPhoneLen;
    private String phoneResolution;
    private int screenType;
    private int screenState;
    private List<PairedDeviceInfo> pairedDeviceList;    //已经配对的设备列表
    private List<PairedDeviceInfo> foundDeviceList;     //搜索到新设备的列表
    private int syncType;
    private String mTargetAddress = "00:00:00:00:00:00";
    private int calllog_sync_status;
    private int phonebook_sync_status;
    private boolean isEasyConnPlaying = false;
    private String currentSource;
    /**
     * Last real HFP address seen before a close. It stays all zeros until the first close with a
     * connected device.
     */
    private String accoffConnectDeviceAddr = "00:00:00:00:00:00";
    private byte[] phoneNumber;
    /**
     * Counts delayed play re-checks in the current A2DP connection. It is reset only in
     * onA2dpDisconnected.
     */
    private int checkA2dpIsPalyCount;
    private boolean isShouldPlay;
    private boolean isSudBt = false;
    private BluetoothSetting mBluetoothSetting;
    private Context mContext;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private UiHidDoCallBack mHidDoCallback;
    private UiServiceDoCallBack mServiceDoCallback;
    //模块电源状态变量
    private final int ACCBT_MSG_CLOSE = 0;
    private final int ACCBT_MSG_OPEN = 1;
    private final int ACCBT_MSG_CHECK = 2;
    private final int ACCBT_MSG_CLOSE_NOCHECK = 3;
    private final int ACCBT_MSG_OPEN_NOCHECK = 4;
    private boolean NEED_BTOPEN = true;
    /**
     * Module power status as last reported through onHidStatus, from 0 to 3. It starts at 1, so
     * until the first report the module is assumed powered.
     */
    private int CURRENT_BT_POWERSTATUS = 1;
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
            mTimeOutHander.removeMessages(1);
            mTimeOutHander.removeMessages(0);
            mTimeOutHander.sendEmptyMessageDelayed(0, 5000L);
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
                    mBluetoothSetting.setPinCode(pincode);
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
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(artist, album, title);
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

            mTimeOutHander.removeMessages(1);
            mTimeOutHander.removeMessages(0);
            mTimeOutHander.sendEmptyMessageDelayed(0, 5000L);
            PBRecord brecords = new PBRecord();
            brecords.setName(name);
            brecords.setNumber(pnumber);
            contactRecords.add(brecords);
        }

        @Override
        public void onPhoneBookDone() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "----onPhoneBookDone()----");
            mTimeOutHander.removeMessages(0);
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
            mTimeOutHander.removeMessages(0);
            mTimeOutHander.removeMessages(1);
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

	private final int MSG_DOWNLOAD_CALL_HISTORY = 1;     //匹配联系人下载完成后，尝试下载通话记录
	private final int MSG_CALL_END_UPDATA_CALL_HISTORY = 2; //通话结束后，尝试同步通话记录
	private final int MSG_CALL_END_CHECK_CONTINUE_SYNC = 3;
	private final int MSG_SAVE_CALL_HISTORY_RECORDS = 4; // save call history record  to service
	private final int MSG_CANCEL_APPLE_AUTH = 5;
	private final int MSG_CHECK_A2DP_IS_PLAY = 6;
	private final int MSG_SAVE_PHONEBOOK_RECORDS = 7;
	private final int MSG_PLAY_A2DP = 8;
	private final int MSG_SEND_PLAYSTATE = 9;
	private final int MSG_BT_MUSIC_UNMUTE = 10;
	private final int MSG_REQ_SYNC_PHONEBOOK = 100;
	private final int MSG_REQ_SYNC_CALLLOG = 200;
	/**
	 * Runs on the main looper, as do mHandler, mChatHandler, mTimeOutHander and
	 * mBTOPENCLOSEHandler, so the state fields they touch are only changed on that thread.
	 */
	private Handler msgHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			try {
			// Every case runs inside a catch-all, so an exception in one message is logged and
			// does not stop the main looper.
			int what = msg.what;
			switch (what) {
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
	/**
	 * These start empty and become null when the phone reports a missing field.
	 */
	String title = "";
	String artist = "";
	String album = "";
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			// msg.what is used as an index into BLUETOOTH_SERVICE_MSG.values(), so every message
			// sent to this handler must use an ordinal of that enum. Any other what value throws
			// an ArrayIndexOutOfBoundsException here, outside any catch.
			BLUETOOTH_SERVICE_MSG arg1 = BLUETOOTH_SERVICE_MSG.values()[msg.what];
			switch (arg1) {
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
					connectLastDevice(1);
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
						connectA2dpDevice(getA2dpConnectDeviceAddr());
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
	Handler mTimeOutHander = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The 5 s timeout only logs. Only the 30 s timeout (what 1) resets the sync status
				// fields.
				case 0:

					SolvatroLog.e("BluetoothService_Goc", "MSG_TimeOutHander_phonebook 5S");
					break;
				case 1:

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

}
