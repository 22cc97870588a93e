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

// Bluetooth service built on the GOC SDK: constants, static callback lists and instance state.
public class GOCBluetoothService implements IBluetoothService,
        BluetoothConstantsDef {

    private Context mContext;
    private static final String TAG = "BluetoothService_Goc";

    // 程序是否处于debug状态
    private final boolean D;

    /**
     * Fixed what-codes 0 and 1. They must stay distinct from each other and from any other code
     * posted to the Handler that receives them.
     */
    private static final int MSG_TimeOutHander_phonebook = 0;
    private static final int MSG_TimeOutHander_phonebook_serviceok = 1;


    private String mTargetAddress;
    // 手机分辨率
    private String phoneResolution;

    private String mLocalAddress;

    private boolean isSudBt;

    private String mLocalName;

    private int mCallTime;

    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private String mConnectedHidAddress;
    private String mConnectedPanAddress;
    private String versionName;

    private ServiceConnection mConnection;
    private IGocsdkService mGocCommand;

    private IGocsdkCallback mIGocsdkCallback;

    // 常规的Handle循环
    private Handler mHandler;

    private Handler msgHandler;

    /**
     * Final, so it is set once during construction and never replaced afterwards.
     */
    private final Handler mChatHandler;
    // 用于标记当前Bluetooth的Power状态是开还是关
    private int CURRENT_BT_POWERSTATUS;

    private List<PairedDeviceInfo> pairedDeviceList;

    private int mBatteryStatus;

    private List<PBRecord> contactRecords;

    private List<PBRecord> callRecords;

    private int phonebook_sync_status;

    private int calllog_sync_status;

    private boolean isImportVCardFinish;

    private boolean isPlaying;

    private int saveing_phonebook;

    private int syncingType;

    private boolean isShowNotifition;

    private int autoConnectCount;
    private boolean isAAConnected;

    // 是否静音
    private boolean isMicMute;

    private boolean isAudioTransferTowardsAG;

    private String activeNumber;
    private boolean isEasyConnPlaying;
    private byte[] phoneNumber;
    private String firstCallNumber;

    private String firstCallerId;

    private String lastCallNumber;

    private int currentCallState;

    private String threeWayCallNumber;

    private String threeWayCallerId;

    private int threeWayCallTime;

    // 是否处于通话中
    private boolean isCallingFlag;


    /**
     * These message codes are blank finals, so every constructor must assign each one exactly once
     * or the class will not compile. Any two codes sent to the same Handler must differ, because
     * dispatch goes only by msg.what.
     */
    private final int MSG_REQ_SYNC_CALLLOG;
    private final int MSG_REQ_SYNC_PHONEBOOK;

    private final int MSG_PLAY_A2DP;

    private final int MSG_CHECK_A2DP_IS_PLAY;

    private final int MSG_SEND_PLAYSTATE;

    private final int MSG_CANCEL_APPLE_AUTH;

    private final int MSG_SAVE_PHONEBOOK_RECORDS;
    private final int MSG_CALL_END_UPDATA_CALL_HISTORY;
    private final int MSG_SAVE_CALL_HISTORY_RECORDS;
    private final int MSG_CALL_END_CHECK_CONTINUE_SYNC;

    private final int MSG_BT_MUSIC_UNMUTE;

    private boolean isAnswerAndPhoneOffOneKey;

    private int checkA2dpIsPalyCount;

    private int mHfpPrevState;

    private int mHfpNewState;

    private String remoteDeviceName;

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

    // 手机屏幕宽度
    private int mDeviceX;
    // 手机屏幕高度
    private int mDeviceY;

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
     * 离线休眠时,备份最近一次连接的手机地址
     */
    private String accoffConnectDeviceAddr;

    private boolean NEED_BTOPEN;

    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks = new RemoteCallbackList();
    private BluetoothSetting mBluetoothSetting;
    private UiHidDoCallBack mHidDoCallback;


    private String tempConnectedAddress;

    private final int MSG_DOWNLOAD_CALL_HISTORY;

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

    /* Music session Variable */
    String title;
    String artist;
    String album;


    // 音乐来源
    private String currentSource;

    private boolean isTalking;

    private boolean isBluetoothScanning;
    private boolean isShouldPlay;

    private List<PairedDeviceInfo> foundDeviceList;

    private BluetoothServiceReceiver mReceiver;

    private boolean btlisence;

    private boolean isHfpConnected;

    private boolean isA2dpConnected;

    private boolean isUseBubbleCallView;

    // 通话计数
    private int inCallCount;

    private int callType;
    private int canType;

    private OnAudioFocusChangeListener mAudioFocusListener;
    private AudioManager mAudioManager;

    private OnAudioFocusChangeListener mBTPhoneFocusListener;

    private int syncType;
    /**
     * Same rule as the codes above: each must be assigned once in every constructor and kept
     * distinct from other codes on the same Handler.
     */
    private final int ACCBT_MSG_CHECK;
    private final int ACCBT_MSG_OPEN;
    private final int ACCBT_MSG_CLOSE;
    private final int ACCBT_MSG_OPEN_NOCHECK;
    private final int ACCBT_MSG_CLOSE_NOCHECK;

    /**
     * Package-private and not final, so code in this package may replace these handlers. Both are
     * null until assigned.
     */
    Handler mTimeOutHander;
    Handler mBTOPENCLOSEHandler;

}
