package com.solvatro.midware.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.RemoteCallbackList;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHidDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiHspDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiPbapDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiSppDoCallBack;
import com.solvatro.midwareproxy.utils.SolvatroLog;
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

/**
 * Holds connection, call, phonebook sync and audio state for one service instance. Only the remote
 * callback lists are shared across instances.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef{
	private static final String TAG = "BluetoothService_Ivt";
	/**
	 * Final with no initializer, so each constructor must assign it, as with KEY_BT_VERSION below.
	 */
	private final boolean D;
	//ivt start
	public static final String AUTO_BOX_MODE_CHANGE_EVT = "cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT";
	private static final String ECS_BT_CONNECTED                = "net.easyconn.bt.connected";
	private static final String ECR_BT_CHECKSTATUS              = "net.easyconn.bt.checkstatus";        // checkstatus
	private static final String ECR_SCREEN_PAUSE                = "net.easyconn.screen.pause";
	private static final String ECR_SCREEN_RESUME               = "net.easyconn.screen.resume";
	// User has quit the app
	private static final String ECR_APP_QUIT                    = "net.easyconn.app.quit";
	// A2DP hold request
	private static final String ECR_A2DP_ACQUIRE                = "net.easyconn.a2dp.acquire";
	// A2DP hold request confirmed
	private static final String ECS_A2DP_ACQUIRE_OK             = "net.easyconn.a2dp.acquire.ok";
	// A2DP release request
	private static final String ECR_A2DP_RELEASE                = "net.easyconn.a2dp.release";
	// A2DP release request confirmed
	private static final String ECS_A2DP_RELEASE_OK             = "net.easyconn.a2dp.release.ok";
	// Opens or closes Bluetooth when the mirror box changes its mode
	public class MonitorSysReceiver extends BroadcastReceiver {
		/**
		 * Reads the mode at receive time. A broadcast without the extra yields -1 and, like any
		 * value other than 2 or 5, changes nothing.
		 */
		public void onReceive(Context context, Intent intent) {
			// The extra key is written out here, not taken from a constant, and must match the
			// sender's key exactly or every broadcast falls to the default branch.
			final int intExtra = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", -1);
			SolvatroLog.e(TAG, "onReceive intExtra= "+intExtra);
			// mIvtCommand is read through the outer instance on each broadcast, so it must be set
			// before a 2 or 5 arrives, or the call throws NullPointerException.
			switch (intExtra){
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
	/**
	 * Keep this same instance for unregistering, because Context.unregisterReceiver only removes
	 * the object that was registered.
	 */
	private MonitorSysReceiver mCarplayReceiver;
	//ivt end
	String album;
	String artist;
	String title;
	/**
	 * These lists are static, so every instance of this class shares the same registrations.
	 * RemoteCallbackList drops a callback on its own when the process behind it dies.
	 */
	private static final RemoteCallbackList<UiServiceCallback>
			mServiceCallbacks = new RemoteCallbackList<UiServiceCallback>();
	private static final RemoteCallbackList<UiA2dpCallback>
			mA2dpCallbacks = new RemoteCallbackList<UiA2dpCallback>();
	private static final RemoteCallbackList<UiHfpCallback>
			mHfpCallbacks = new RemoteCallbackList<UiHfpCallback>();
	private static final RemoteCallbackList<UiHspCallback>
			mHspCallbacks = new RemoteCallbackList<UiHspCallback>();
	private static final RemoteCallbackList<UiSppCallback>
			mSppCallbacks = new RemoteCallbackList<UiSppCallback>();
	private static final RemoteCallbackList<UiPbapCallback>
			mPbapCallbacks = new RemoteCallbackList<UiPbapCallback>();
	private static final RemoteCallbackList<UiMapCallback>
			mMapCallbacks = new RemoteCallbackList<UiMapCallback>();
	private static final RemoteCallbackList<UiPanCallback>
			mPanCallbacks = new RemoteCallbackList<UiPanCallback>();
	private static final RemoteCallbackList<UiHidCallback>
			mHidCallbacks = new RemoteCallbackList<UiHidCallback>();

	/**
	 * These message codes are final with no initializer, so every constructor must assign them.
	 * They need distinct values for a handler to tell them apart.
	 */
	private final int MSG_SAVE_PHONEBOOK_RECORDS;
	private final int MSG_REQ_SYNC_PHONEBOOK;
	private final int MSG_REQ_SYNC_CALLLOG;
	private final int MSG_SAVE_CALL_HISTORY_RECORDS;
	private final int MSG_DOWNLOAD_CALL_HISTORY;
	private final int MSG_PLAY_A2DP;
	private final int MSG_CHECK_A2DP_IS_PLAY;
	private final int MSG_CALL_END_CHECK_CONTINUE_SYNC;
	private final int MSG_CALL_END_UPDATA_CALL_HISTORY;
	private final int MSG_CANCEL_APPLE_AUTH;
	private int mPCaliX1;
	private int mPCaliY1;
	private int mPCaliX2;
	private int mPCaliY2;
	private int mHCaliX1;
	private int mHCaliY1;
	private int mHCaliX2;
	private int mHCaliY2;
	private int nPXPhoneLen;
	private int nPYPhoneLen;
	private int nHXPhoneLen;
	private int nHYPhoneLen;
	private int mDeviceX;
	private int mDeviceY;

	private int calllog_sync_status;
	private int phonebook_sync_status;
	private int syncingType;
	private int syncType;
	private int saveing_phonebook;

	private List<PairedDeviceInfo> foundDeviceList;//查找的设备列表
	private List<PairedDeviceInfo> pairedDeviceList;//配对的设备列表
	private List<PBRecord> contactRecords;//联系人列表
	private List<PBRecord> callRecords;//通话记录列表
	private BluetoothSetting mBluetoothSetting;

	private Context mContext;
	private Handler mHandler;
	private BluetoothServiceReceiver mReceiver;
	private IvtSdkService mIvtCommand;
	private IIvtSdkCallback mIGocsdkCallback;
	private String tempConnectedAddress;
	private boolean isHfpConnected; // HFP channel is connected or not
	private boolean isA2dpConnected;
	private boolean isPlaying; // A2DP data is playing or not
	private boolean isCallingFlag; // Call is actived or not(Coming call, Outgoing call, call hold,
	private boolean isAudioTransferTowardsAG; //Call audio channel is on device or not (includes A2DP channel)
	//A2DP channel is on phone
	private boolean isShouldPlay; // A2DP data is pausing but the audio channel is on phone
	private boolean isImportVCardFinish;
	private boolean isBluetoothScanning;
	private boolean isAAConnected;
	private int checkA2dpIsPalyCount;

	private int inCallCount;
	private int autoConnectCount;
	private int screenType;
	private int canType;
	private String mObdAddress;
	private final String KEY_BT_VERSION;
	private static final String SYSTEM_KEY_BOOTCLEARPAIRLIST = "mBTFirstBootClearPairList";
	private String versionName;
	int mBTFirstBootClearPairList;
	int btKey;

	Handler mTimeOutHander;
	/**
	 * What codes for mTimeOutHander. The two must stay distinct or the handler cannot separate the
	 * phonebook timeout from the service-ok case.
	 */
	private static final int MSG_TimeOutHander_phonebook = 0;
	private static final int MSG_TimeOutHander_phonebook_serviceok = 1;

	private String mLocalName;
	private String mLocalAddress;
	private int mSignalValue;
	private int mBatteryStatus;

	private Handler msgHandler;

	private String mConnectedHfpAddress;
	private String mConnectedA2dpAddress;
	private String mTargetAddress;
	private String mConnectedPanAddress;
	private String mConnectedHidAddress;

	private int currentCallState;
	private boolean isRing;//电话接入
	private boolean isTalking;
	private boolean isUseBubbleCallView;//是否打开气泡通话界面
	private boolean isShowNotifition;//是否显示状态栏蓝牙通知
	private String firstCallerId;    //第一个来电的名字
	private String firstCallNumber;//第一个来电的号码
	private String threeWayCallerId;//第二个来电的名字
	private String threeWayCallNumber;//第二个来电的号码
	private int threeWayCallTime;//第二个电话接入时通话时间
	private boolean isMicMute;//是否开启麦克风静音
	private byte[] phoneNumber;//电子号码字符数组
	private String activeNumber;
	private String lastCallNumber;

	private int mCallTime;//通话时间
	private String remoteDeviceName;//远程设备名称
	private int callType;//通话类型
	//界面方向与分辨率
	private String phoneResolution;//手机分辨率
	private int screenState;//界面方向
	private String currentSource;//当前音源

	private UiA2dpDoCallback mA2dpDoCallBack;
	private UiHfpDoCallBack mHfpDoCallBack;
	private UiHspDoCallBack mHspDoCallback;
	private UiSppDoCallBack mSppDoCallback;
	private UiPbapDoCallBack mPbapDoCallBack;
	private UiHidDoCallBack mHidDoCallback;
	private UiServiceDoCallBack mServiceDoCallback;
	private AudioManager mAudioManager;
	private MediaPlayer mMediaPlayer;
	private int mHfpNewState;
	private int mHfpPrevState;
	private final Handler mChatHandler;
	private boolean isAnswerAndPhoneOffOneKey;//接听电话并挂断其余电话

	boolean lastIsHfpConnected;
	private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
	AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
	private boolean isEasyConnPlaying;
}
