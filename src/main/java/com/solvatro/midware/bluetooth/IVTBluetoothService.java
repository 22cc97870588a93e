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
import android.app.DefaultSharedUtil;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import java.util.ArrayList;
import java.util.regex.Pattern;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.telephony.PhoneNumberUtils;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.provider.ContactsContract;
import android.util.Log;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midwareproxy.canbus.reportCanbus.BTPhoneRepCanbus;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.app.NotificationManager;
import android.provider.CallLog;
import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import alletro.android.bt.servicemanager.HfpStatusInfo;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.IBinder;
import com.solvatro.midware.utility.ServiceUtilJar1;
import alletro.android.bt.servicemanager.BleCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;
import android.os.SystemClock;
import android.view.KeyEvent;
import com.solvatro.midware.bluetooth.database.BluetoothDatabaseAdapter;

/**
 * Holds connection, call, phonebook sync and audio state for one service instance. Only the remote
 * callback lists are shared across instances.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef{
	private static final String TAG = "BluetoothService_Ivt";
    private final boolean D = true;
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
    String album = "";
    String artist = "";
    String title = "";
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
    private final int MSG_SAVE_PHONEBOOK_RECORDS = 7;
    private final int MSG_REQ_SYNC_PHONEBOOK = 100;
    private final int MSG_REQ_SYNC_CALLLOG = 200;
    private final int MSG_SAVE_CALL_HISTORY_RECORDS = 4;
    private final int MSG_DOWNLOAD_CALL_HISTORY = 1;
    private final int MSG_PLAY_A2DP = 8;
    private final int MSG_CHECK_A2DP_IS_PLAY = 6;
    private final int MSG_CALL_END_CHECK_CONTINUE_SYNC = 3;
    private final int MSG_CALL_END_UPDATA_CALL_HISTORY = 2;
    private final int MSG_CANCEL_APPLE_AUTH = 5;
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
    /**
     * These defaults apply until the phone sends HD_<x>*<y> over SPP.
     */
    private int mDeviceX = 1280;
    private int mDeviceY = 720;
    private int calllog_sync_status = 0;
    private int phonebook_sync_status = 0;
	private int syncingType;
	private int syncType;
    private int saveing_phonebook = 0;

	private List<PairedDeviceInfo> foundDeviceList;//查找的设备列表
	private List<PairedDeviceInfo> pairedDeviceList;//配对的设备列表
    private List<PBRecord> contactRecords = new ArrayList<>();
    private List<PBRecord> callRecords = new ArrayList<>();
    private BluetoothSetting mBluetoothSetting = null;

	private Context mContext;
    /**
     * Runs the power, init chain, timer and audio focus steps on the main thread, keyed by
     * BLUETOOTH_SERVICE_MSG ordinals.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message what is an ordinal of BLUETOOTH_SERVICE_MSG and is turned back into the
            // enum through values(). A what outside the enum's range throws
            // ArrayIndexOutOfBoundsException here. Reordering the enum changes the meaning of any
            // message already in the queue.
            switch (BLUETOOTH_SERVICE_MSG.values()[msg.what]) {
                case POWER_OFF_BLUETOOTH:
                    SolvatroLog.e("BluetoothService_Ivt", "---------request power off----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_CloseBt()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_CloseBt();
                    }
                    SolvatroLog.e("BluetoothService_Ivt", "----request power off, power off ok-----");
                    return;
                // Power-on starts a fixed init chain on this handler: name, pin, auto
                // connect/accept, pair mode, paired list, HFP status and A2DP status. Each step is
                // posted after the previous one. Every step removes a pending copy of the next
                // step before posting it, so a second power-on restarts the chain instead of
                // running two interleaved chains.
                case POWER_ON_BLUETOOTH:
                    SolvatroLog.d("BluetoothService_Ivt", "---------request power on----------");
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_NAME.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_NAME.ordinal());
                    return;
                case INIT_BLUETOOTH_NAME:
                    SolvatroLog.e("BluetoothService_Ivt", "---------init bt name----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getLocalName()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_getLocalName();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_PIN.ordinal());
                    // Each step waits 200 ms, so the A2DP status query runs 1.2 s after the name
                    // request (six gaps of 200 ms).
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_PIN.ordinal(), 200);
                    return;
                case INIT_BLUETOOTH_PIN:
                    SolvatroLog.e("BluetoothService_Ivt", "---------init bt pincode----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPinCode()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_getPinCode();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal(), 200);
                    return;
                case INIT_BLUETOOTH_AUTO_CONNECT:
                    SolvatroLog.e("BluetoothService_Ivt", "---------request set auto connect 3----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryAutoConnectAccept();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_DISCOVERABLE.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_DISCOVERABLE.ordinal(), 200);
                    return;
                case INIT_BLUETOOTH_DISCOVERABLE:
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_PairMode(1)");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_PairMode(1);
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.GET_PAIRED_DEVICES_LIST.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.GET_PAIRED_DEVICES_LIST.ordinal(), 200);
                    return;
                case GET_PAIRED_DEVICES_LIST:
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPairList()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_getPairList();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.CHECK_HFP_STATUS.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.CHECK_HFP_STATUS.ordinal(), 200);
                    return;
                case CHECK_HFP_STATUS:
                    SolvatroLog.e("BluetoothService_Ivt", "----request InquiryHfpStatus----");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryHfpStatus();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.CHECK_A2DP_STATUS.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.CHECK_A2DP_STATUS.ordinal(), 200);
                    return;
                case CHECK_A2DP_STATUS:
                    SolvatroLog.e("BluetoothService_Ivt", "-----request InquiryA2dpStatus----");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryA2dpStatus();
                        return;
                    }
                    return;
                case BLUETOOTH_NOT_CONNECT_MSG:
                    Toast.makeText(IVTBluetoothService.this.mContext, IVTBluetoothService.this.mContext.getString(R.string.bt_dial_number_msg), 0).show();
                    return;
                case UPDATE_TIME:
                    // mCallTime counts seconds: each run adds one and re-posts itself 1000 ms
                    // later, so it keeps counting until UPDATE_TIME is removed from the queue. It
                    // is not reset here. The remove before the send keeps a single pending tick.
                    IVTBluetoothService.this.mCallTime++;
                    IVTBluetoothService.this.reportBtTalkingToCanWithTime();
                    Message m = IVTBluetoothService.this.mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
                    IVTBluetoothService.this.mHandler.sendMessageDelayed(m, 1000);
                    return;
                case UPDATE_TIME_THREE_WAY_CALL:
                    // The three-way call timer works the same way, one tick per 1000 ms, and is
                    // not reset here.
                    IVTBluetoothService.this.threeWayCallTime++;
                    Message threewaym = IVTBluetoothService.this.mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
                    IVTBluetoothService.this.mHandler.sendMessageDelayed(threewaym, 1000);
                    return;
                case SYNC_CALL_LOG_MSG:
                    IVTBluetoothService.this.deleteCallLogData(-1);
                    return;
                case QUERY_CALL_LOG_MSG:
                    StringBuilder sb = new StringBuilder();
                    sb.append("----------QUERY_CALL_LOG_MSG addr=");
                    // msg.obj must be non-null for this message.
                    sb.append(msg.obj.toString());
                    SolvatroLog.d("BluetoothService_Ivt", sb.toString());
                    return;
                case UPDATE_STATUS_BAR_MSG:
                    Intent local = new Intent();
                    local.setAction("solvatro.bluetooth.action.CONNECTION_STATE_CHANGED");
                    local.putExtra("solvatro.bluetooth.extra.CONNECTION_STATE", msg.arg1);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("mHandler-->UPDATE_STATUS_BAR_MSG , status=");
                    sb2.append(msg.arg1);
                    SolvatroLog.e("BluetoothService_Ivt", sb2.toString());
                    IVTBluetoothService.this.mContext.sendBroadcast(local);
                    // The state is both broadcast and persisted in system settings, under the same
                    // key as the extra.
                    Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro.bluetooth.extra.CONNECTION_STATE", msg.arg1);
                    return;
                case AUTO_CONNECT_LAST_DEVICE_MSG:
                    IVTBluetoothService.this.connectLastDevice(msg.arg1 == 4 ? 4 : 2);
                    return;
                case BLUETOOTH_AUTO_ANSWER:
                    // Posted 5 s after an incoming call when auto answer is on; removed when the call ends.
                    IVTBluetoothService.this.answerCall();
                    return;
                case REQUEST_SPP_CONNECT:
                    if (IVTBluetoothService.this.isHfpConnected() && IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_SppConnect(IVTBluetoothService.this.getHfpConnectDeviceAddr());
                    }
                    return;
                case REQ_CONNECT_HFP_MSG:
                    if (!IVTBluetoothService.this.isHfpConnected()) {
                        SolvatroLog.w("BluetoothService_Ivt", "--request to connect hfp again, avoid hfp will not auto connect by phone.");
                        IVTBluetoothService service = IVTBluetoothService.this;
                        service.connectHfpDevice(service.getHfpConnectDeviceAddr());
                        return;
                    }
                    return;
                case REQ_CONNECT_A2DP_MSG:
                    if (!IVTBluetoothService.this.isA2dpConnected()) {
                        SolvatroLog.w("BluetoothService_Ivt", "--request to connect a2dp again, avoid a2dp will not auto connect by phone.");
                        IVTBluetoothService service2 = IVTBluetoothService.this;
                        service2.connectA2dpDevice(service2.getHfpConnectDeviceAddr());
                        return;
                    }
                    return;
                case RECHECK_A2DP_STATE_MSG:
                    // If the last reported A2DP state is 140 or above while the link flag says
                    // disconnected, both callbacks get a 140 -> 110 transition with the
                    // placeholder address.
                    if (IVTBluetoothService.this.getA2dpCurrentState() >= 140 && !IVTBluetoothService.this.isA2dpConnected()) {
                        SolvatroLog.i("BluetoothService_Ivt", "onA2dpStateChanged recheck again State : 140 -> 110");
                        IVTBluetoothService.this.mA2dpDoCallBack.onA2dpStateChanged("00:00:00:00:00:00", 140, 110);
                        IVTBluetoothService.this.mServiceDoCallback.onA2dpStateChanged("00:00:00:00:00:00", 140, 110);
                        return;
                    }
                    return;
                case FOCUSCHANGE:
                    int audiofocusChange = msg.arg1;
                    if (audiofocusChange == -3) {
                        SolvatroLog.w("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(false);
                            IVTBluetoothService.this.avrcpPause();
                        }
                    } else if (audiofocusChange == -2) {
                        SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(false);
                            IVTBluetoothService.this.avrcpPause();
                        }
                    } else if (audiofocusChange == -1) {
                        SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS");
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(false);
                            IVTBluetoothService.this.avrcpPause();
                        }
                    } else if (audiofocusChange != 1) {
                        SolvatroLog.e("BluetoothService_Ivt", "----Unknown audio focus change code");
                    } else {
                        SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_GAIN");
                        // avrcpPlayPause is sent only when nothing is playing, so a running stream
                        // is left alone on focus gain.
                        if (!IVTBluetoothService.this.isPlaying && "BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.avrcpPlayPause();
                        }
                        // A2DP is reactivated only when Bluetooth audio is the current source;
                        // gain for any other source leaves the A2DP route as it is.
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(true);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
	private BluetoothServiceReceiver mReceiver;

    private IvtSdkService mIvtCommand = null;
    /**
     * Receives every event from the Bluetooth module SDK, keeps this service's connection flags,
     * addresses and call state in step, and forwards changes to the UI and service callbacks.
     */
    private IIvtSdkCallback mIvtSdkCallback = new IIvtSdkCallback() {

        @Override
        public void onMusicInfo(String mediaTitle, String mediaAritist, String mediaAlbum) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onMusicInfo() mediaTitle=");
            sb.append(mediaTitle);
            sb.append(" ; mediaAritist=");
            sb.append(mediaAritist);
            sb.append(" ; mediaAlbum=");
            sb.append(mediaAlbum);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // A null field clears the stored value and a non-null field replaces it. Every call
            // reports all three fields, including ones that did not change.
            if (mediaTitle == null) {
                IVTBluetoothService.this.title = null;
            } else if (!mediaTitle.equals(IVTBluetoothService.this.title)) {
                IVTBluetoothService.this.title = mediaTitle;
            }
            if (mediaAritist == null) {
                IVTBluetoothService.this.artist = null;
            } else if (!mediaAritist.equals(IVTBluetoothService.this.artist)) {
                IVTBluetoothService.this.artist = mediaAritist;
            }
            if (mediaAlbum == null) {
                IVTBluetoothService.this.album = null;
            } else if (!mediaAlbum.equals(IVTBluetoothService.this.album)) {
                IVTBluetoothService.this.album = mediaAlbum;
            }
            IVTBluetoothService.this.mA2dpDoCallBack.retAvrcpUpdateSongStatus(IVTBluetoothService.this.title, IVTBluetoothService.this.artist, IVTBluetoothService.this.album);
            IVTBluetoothService service = IVTBluetoothService.this;
            service.sendTitletoLauncher(service.title, IVTBluetoothService.this.artist, IVTBluetoothService.this.album, IVTBluetoothService.this.mContext);
        }

        @Override
        public void onMusicInfo(String musicInfo, String musicInfo1) {
        }

        @Override
        public void onMusicPlaying() {
            SolvatroLog.d("BluetoothService_Ivt", "----onMusicPlaying()----");
            IVTBluetoothService.this.isPlaying = true;
            try {
                // Play state 1 is sent for playing, and 2 for both pause and stop.
                // retAvrcpPlayStatus is always called; the broadcast goes out only when Bluetooth
                // audio is the current source.
                IVTBluetoothService.this.retAvrcpPlayStatus(IVTBluetoothService.this.mConnectedA2dpAddress, 0, 0, (byte) 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                Intent intent = new Intent("playstate.change.action");
                intent.putExtra("PlayState", IVTBluetoothService.this.isPlaying);
                IVTBluetoothService.this.mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onMusicPlaying(String addr) {
            // The play and pause reports that carry an address first mark A2DP connected for that
            // address. A play state that arrives before any connect report therefore still leaves
            // a connected link.
            setA2dpConnected(addr);
            onMusicPlaying();
        }

        @Override
        public void onMusicPause() {
            SolvatroLog.d("BluetoothService_Ivt", "----onMusicPause()----");
            IVTBluetoothService.this.isPlaying = false;
            try {
                IVTBluetoothService.this.retAvrcpPlayStatus(IVTBluetoothService.this.mConnectedA2dpAddress, 0, 0, (byte) 2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                Intent intent = new Intent("playstate.change.action");
                intent.putExtra("PlayState", IVTBluetoothService.this.isPlaying);
                IVTBluetoothService.this.mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onMusicPause(String addr) {
            setA2dpConnected(addr);
            onMusicPause();
        }

        @Override
        public void onMusicStopped() {
            SolvatroLog.d("BluetoothService_Ivt", "----onMusicStopped()----");
            IVTBluetoothService.this.isPlaying = false;
            try {
                IVTBluetoothService.this.retAvrcpPlayStatus(IVTBluetoothService.this.mConnectedA2dpAddress, 0, 0, (byte) 2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                Intent intent = new Intent("playstate.change.action");
                intent.putExtra("PlayState", IVTBluetoothService.this.isPlaying);
                IVTBluetoothService.this.mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onAutoConnectAccept(boolean autoConnect, boolean autoAccept) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onAutoConnectAccept() autoConnect=");
            sb.append(autoConnect);
            sb.append(" ; autoAccept=");
            sb.append(autoAccept);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // When the module's value differs from the stored setting, the stored setting is
            // written back to the module, so the setting wins. Both the auto-connect and
            // auto-accept pushes are skipped without mIvtCommand. Values are sent as the
            // characters '1' and '0'.
            if (!(IVTBluetoothService.this.mBluetoothSetting.getAutoConnect() == autoConnect || IVTBluetoothService.this.mIvtCommand == null)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("----onAutoConnectAccept() save autoConnect=");
                sb2.append(IVTBluetoothService.this.mBluetoothSetting.getAutoConnect());
                SolvatroLog.d("BluetoothService_Ivt", sb2.toString());
                if (IVTBluetoothService.this.mBluetoothSetting.getAutoConnect()) {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoConnect('1');
                } else {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoConnect('0');
                }
            }
            if (IVTBluetoothService.this.mBluetoothSetting.getAutoAnswer() != autoAccept) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("----onAutoConnectAccept() save autoAccept=");
                sb3.append(IVTBluetoothService.this.mBluetoothSetting.getAutoAnswer());
                SolvatroLog.d("BluetoothService_Ivt", sb3.toString());
                if (IVTBluetoothService.this.mIvtCommand != null) {
                    if (IVTBluetoothService.this.mBluetoothSetting.getAutoAnswer()) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoAccept('1')");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoAccept('1');
                        return;
                    }
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoAccept('0')");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoAccept('0');
                }
            }
        }

        @Override
        public void onOutGoingOrTalkingNumber(String number) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onOutGoingOrTalkingNumber()----number=");
            sb.append(number);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            if (!TextUtils.isEmpty(number)) {
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpOutgoingCallNumber(service.mConnectedHfpAddress, number);
            }
            // As in onCallSucceed, the widget gets the number even when it is empty or null.
            IVTBluetoothService.this.updateSourceWidgetBtNbm(number, "onmakecall");
        }

        @Override
        public void onTalking(String talkingNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onTalking(talkingnumber)()----");
            sb.append(talkingNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService service = IVTBluetoothService.this;
            // The previous state is saved before the new one is set, so the call-state callback
            // sees the actual transition, for example 165 -> 180 when talking follows onIncoming.
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 180;
            IVTBluetoothService.this.isTalking = true;
            IVTBluetoothService.this.reportBtStatusToCan(4);
            IVTBluetoothService.this.reportBtTalkingToCan();
            if (!TextUtils.isEmpty(talkingNumber)) {
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpTalkingCallNumber(service2.mConnectedHfpAddress, talkingNumber);
            }
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onHfpCallStateChanged(service3.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.stopPlayRing();
            GainManager.getGainManager().setChannelGain();
        }

        private void forceA2dpPause() {
            StringBuilder sb = new StringBuilder();
            sb.append("<forceA2dpPause> isPlaying=");
            sb.append(IVTBluetoothService.this.isPlaying);
            sb.append(" isShouldPlay=");
            sb.append(IVTBluetoothService.this.isShouldPlay);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // The phone is paused only when Bluetooth audio is not the selected source and
            // EasyConn is not playing; isShouldPlay is cleared at the same time.
            if (!"BTAUDIO".equals(IVTBluetoothService.this.currentSource) && !IVTBluetoothService.this.isEasyConnPlaying) {
                IVTBluetoothService.this.isShouldPlay = false;
                IVTBluetoothService.this.setA2DPActive(false);
                IVTBluetoothService.this.avrcpPause();
            }
        }

        private void setA2dpConnected(String addr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----setA2dpConnected()--addr:");
            sb.append(addr);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.isA2dpConnected = true;
            IVTBluetoothService.this.tempConnectedAddress = addr;
            IVTBluetoothService.this.mConnectedA2dpAddress = addr;
            // An A2DP report also brings HFP up. When HFP is not marked connected, this calls the
            // callback's onHfpConnected for the same address. If HFP is marked connected but its
            // address is still the placeholder, the A2DP address fills it and the HFP 110 -> 140
            // transition is reported again.
            if (!IVTBluetoothService.this.isHfpConnected) {
                onHfpConnected(addr);
            } else if ("00:00:00:00:00:00".equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                IVTBluetoothService.this.mConnectedHfpAddress = addr;
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
            }
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onA2dpStateChangedService(service3.mConnectedA2dpAddress, 110, 140);
            IVTBluetoothService service4 = IVTBluetoothService.this;
            service4.onA2dpStateChanged(service4.mConnectedA2dpAddress, 110, 140);
        }

        @Override
        public void onA2dpConnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onA2dpConnected()----");
            IVTBluetoothService.this.isA2dpConnected = true;
            IVTBluetoothService.this.tempConnectedAddress = addr;
            IVTBluetoothService.this.mConnectedA2dpAddress = addr;
            if (!IVTBluetoothService.this.isHfpConnected) {
                onHfpConnected(addr);
            } else if ("00:00:00:00:00:00".equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                IVTBluetoothService.this.mConnectedHfpAddress = addr;
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
            }
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onA2dpStateChangedService(service3.mConnectedA2dpAddress, 110, 140);
            IVTBluetoothService service4 = IVTBluetoothService.this;
            service4.onA2dpStateChanged(service4.mConnectedA2dpAddress, 110, 140);
            // Unlike setA2dpConnected, an explicit connect also pauses playback, unless Bluetooth
            // audio is the current source or EasyConn is playing.
            forceA2dpPause();
        }

        @Override
        public void onA2dpDisconnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onA2dpDisconnected()----");
            IVTBluetoothService.this.isA2dpConnected = false;
            IVTBluetoothService.this.checkA2dpIsPalyCount = 0;
            IVTBluetoothService.this.mConnectedA2dpAddress = "00:00:00:00:00:00";
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onA2dpStateChangedService(service.mConnectedA2dpAddress, 140, 110);
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onA2dpStateChanged(service2.mConnectedA2dpAddress, 140, 110);
            // onMusicPause resets isPlaying and reports status 2 for the placeholder address, so
            // listeners do not keep showing playback after the link is gone.
            onMusicPause();
        }

        @Override
        public void onAvStatus(int status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onAvStatus() Status=");
            sb.append(status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // Status 2 or above counts as connected and below 2 as disconnected. Callbacks fire
            // only when isA2dpConnected changes, so repeated statuses report nothing. A new
            // connection also queries the device name and address.
            if (status >= 2) {
                if (!IVTBluetoothService.this.isA2dpConnected) {
                    IVTBluetoothService.this.isA2dpConnected = true;
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtName()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryCurBtName();
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtAddr()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryCurBtAddr();
                    }
                    if (!"00:00:00:00:00:00".equals(IVTBluetoothService.this.tempConnectedAddress)) {
                        IVTBluetoothService.this.mConnectedA2dpAddress = IVTBluetoothService.this.tempConnectedAddress;
                    }
                    IVTBluetoothService service = IVTBluetoothService.this;
                    service.onA2dpStateChangedService(service.mConnectedA2dpAddress, 110, 140);
                    IVTBluetoothService service2 = IVTBluetoothService.this;
                    service2.onA2dpStateChanged(service2.mConnectedA2dpAddress, 110, 140);
                }
            } else if (IVTBluetoothService.this.isA2dpConnected) {
                IVTBluetoothService.this.isA2dpConnected = false;
                IVTBluetoothService.this.mConnectedA2dpAddress = "00:00:00:00:00:00";
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onA2dpStateChangedService(service3.mConnectedA2dpAddress, 140, 110);
                IVTBluetoothService service4 = IVTBluetoothService.this;
                service4.onA2dpStateChanged(service4.mConnectedA2dpAddress, 140, 110);
            }
        }

        @Override
        public void onRemoteDeviceAddr(String onCurrentAddr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentAddr() onCurrentAddr=");
            sb.append(onCurrentAddr);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("----onCurrentAddr() isHfpConnected=");
            sb2.append(IVTBluetoothService.this.isHfpConnected);
            sb2.append(" ; isA2dpConnected=");
            sb2.append(IVTBluetoothService.this.isA2dpConnected);
            SolvatroLog.d("BluetoothService_Ivt", sb2.toString());
            // The address is kept in tempConnectedAddress even when no profile is connected yet,
            // so a later HFP or A2DP status report can adopt it. An A2DP address also triggers
            // forceA2dpPause.
            IVTBluetoothService.this.tempConnectedAddress = onCurrentAddr;
            if (IVTBluetoothService.this.isHfpConnected) {
                IVTBluetoothService.this.mConnectedHfpAddress = onCurrentAddr;
            }
            if (IVTBluetoothService.this.isA2dpConnected) {
                IVTBluetoothService.this.mConnectedA2dpAddress = onCurrentAddr;
                forceA2dpPause();
            }
        }

        @Override
        public void onRemoteDeviceName(String onCurrentName) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentName() remoteDeviceName=");
            sb.append(onCurrentName);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.remoteDeviceName = onCurrentName;
        }

        @Override
        public void onCurrentPinCode(String pincode) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentPinCode() pincode=");
            sb.append(pincode);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // When the module's pin differs, the saved pin is written to the module; with no pin
            // saved yet, the setting takes the module's pin. getPinCode() must not return null.
            if (!IVTBluetoothService.this.mBluetoothSetting.getPinCode().equals(pincode) && IVTBluetoothService.this.mIvtCommand != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("mIvtCommand.IVTSDK_setPinCode(mBluetoothSetting.getPinCode()) mBluetoothSetting.getPinCode():");
                sb2.append(IVTBluetoothService.this.mBluetoothSetting.getPinCode());
                SolvatroLog.i("BluetoothService_Ivt", sb2.toString());
                if (TextUtils.isEmpty(IVTBluetoothService.this.mBluetoothSetting.getPinCode())) {
                    IVTBluetoothService.this.mBluetoothSetting.setPinCode(pincode);
                }
                IVTBluetoothService.this.mIvtCommand.IVTSDK_setPinCode(IVTBluetoothService.this.mBluetoothSetting.getPinCode());
            }
        }

        @Override
        public void onRemoteDeviceStrength(String device_strength) {
        }

        @Override
        public void onRemoteDeviceNetwork(String device_network) {
        }

        @Override
        public void onRemoteDeviceModel(String device_model) {
        }

        @Override
        public void onRemoteDeviceVendor(String device_vendor) {
        }

        @Override
        public void onLocalAddress(String localAddr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onLocalAddress() mLocalAddress=");
            sb.append(IVTBluetoothService.this.mLocalAddress);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.mLocalAddress = localAddr;
        }

        @Override
        public void onLocalDeviceName(String localname) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onLocalDeviceName() mLocalName=");
            sb.append(localname);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // btKey 13 clears the pair list once. The flag is set to 1 in memory and in system
            // settings under mBTFirstBootClearPairList, so later name reports skip this step.
            // Without mIvtCommand the clear is skipped, but the flag is still set.
            if (IVTBluetoothService.this.btKey == 13 && IVTBluetoothService.this.mBTFirstBootClearPairList == 0) {
                IVTBluetoothService.this.mBTFirstBootClearPairList = 1;
                if (IVTBluetoothService.this.mIvtCommand != null) {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_clearPairList()");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_clearPairList();
                }
                Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "mBTFirstBootClearPairList", 1);
            }
            IVTBluetoothService.this.mLocalName = localname;
            // The stored local name wins: if the module reports a different name, the module is
            // renamed to the stored one. localname must not be null, or equals throws.
            if (!IVTBluetoothService.this.mLocalName.equals(IVTBluetoothService.this.mBluetoothSetting.getLocalDevName())) {
                IVTBluetoothService service = IVTBluetoothService.this;
                service.setBluetoothLocalAdapterName(service.mBluetoothSetting.getLocalDevName());
                IVTBluetoothService.this.mLocalName = IVTBluetoothService.this.mBluetoothSetting.getLocalDevName();
            }
        }

        @Override
        public void onCallSucceed(String dailoutNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCallSucceed() dailoutNumber=");
            sb.append(dailoutNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService service = IVTBluetoothService.this;
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 160;
            IVTBluetoothService.this.isCallingFlag = true;
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            if (!TextUtils.isEmpty(dailoutNumber)) {
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onHfpOutgoingCallNumber(service3.mConnectedHfpAddress, dailoutNumber);
            }
            // The widget is updated even for an empty number, while the number callback needs a
            // non-empty one.
            IVTBluetoothService.this.updateSourceWidgetBtNbm(dailoutNumber, "onmakecall");
        }

        @Override
        public void onHfpStatus(int hfpStatus) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onHfpStatus()----Status=");
            sb.append(hfpStatus);
            sb.append(" ; isHfpConnected=");
            sb.append(IVTBluetoothService.this.isHfpConnected);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // Status thresholds: 6 with HFP not yet connected raises the talking state; 3 or less
            // ends an active call; 3 or more connects; 1 or less disconnects; 2 leaves the link
            // state as it is. A status of 3 can both end a call and connect. The talking check
            // runs before the connect branch, so for status 6 on a fresh link the call state is
            // reported before the link state.
            if (hfpStatus == 6 && !IVTBluetoothService.this.isHfpConnected) {
                onTalking();
            }
            if (hfpStatus <= 3 && (IVTBluetoothService.this.isTalking || IVTBluetoothService.this.isCallingFlag)) {
                onHangUp();
            }
            if (hfpStatus >= 3) {
                if (!IVTBluetoothService.this.isHfpConnected) {
                    IVTBluetoothService.this.isHfpConnected = true;
                    IVTBluetoothService.this.mHfpNewState = 140;
                    IVTBluetoothService.this.mHfpPrevState = 110;
                    // The HFP address changes only when tempConnectedAddress holds a real address,
                    // not the all-zero placeholder.
                    if (!"00:00:00:00:00:00".equals(IVTBluetoothService.this.tempConnectedAddress)) {
                        IVTBluetoothService.this.mConnectedHfpAddress = IVTBluetoothService.this.tempConnectedAddress;
                    }
                    IVTBluetoothService service = IVTBluetoothService.this;
                    service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                    IVTBluetoothService service2 = IVTBluetoothService.this;
                    service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
                    // Message 1 on msgHandler downloads call history 2 s after the link comes up.
                    // Removing it first keeps a single pending download when connect is reported
                    // more than once.
                    IVTBluetoothService.this.msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
                    IVTBluetoothService.this.msgHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_CALL_HISTORY, 2000);
                }
            } else if (hfpStatus <= 1) {
                IVTBluetoothService.this.isHfpConnected = false;
                IVTBluetoothService.this.mHfpNewState = 110;
                IVTBluetoothService.this.mHfpPrevState = 140;
                IVTBluetoothService.this.mConnectedHfpAddress = "00:00:00:00:00:00";
                // Pending call-history requests (1 and 2) are dropped, so nothing is requested
                // from a phone that is no longer linked.
                IVTBluetoothService.this.msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
                IVTBluetoothService.this.msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onPbapStateChanged(service3.getHfpConnectDeviceAddr(), IVTBluetoothService.this.remoteDeviceName, 140, 110, 8, 3);
                IVTBluetoothService service4 = IVTBluetoothService.this;
                service4.onHfpStateChangedService(service4.mConnectedHfpAddress, 140, 110);
                IVTBluetoothService service5 = IVTBluetoothService.this;
                service5.onHfpStateChanged(service5.mConnectedHfpAddress, 140, 110);
            }
            // solvatro_isHfpConnected mirrors the flag as 1 or 0 after every status report. A failed
            // settings write is ignored.
            try {
                if (IVTBluetoothService.this.isHfpConnected) {
                    Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro_isHfpConnected", 1);
                } else {
                    Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro_isHfpConnected", 0);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onIncoming(String incomeNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onIncoming()----incomeNumber=");
            sb.append(incomeNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService service = IVTBluetoothService.this;
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 165;
            IVTBluetoothService.this.isCallingFlag = true;
            // incomeNumber must not be null, because getBytes runs before the empty check. An
            // empty number still raises the incoming state but skips the number callback.
            IVTBluetoothService.this.phoneNumber = incomeNumber.getBytes();
            IVTBluetoothService.this.reportBtStatusToCan(1);
            IVTBluetoothService.this.reportBtIncomingToCan();
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            if (!TextUtils.isEmpty(incomeNumber)) {
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onHfpIncomingCallNumber(service3.mConnectedHfpAddress, incomeNumber);
            }
        }

        @Override
        public void onInPairMode() {
            SolvatroLog.d("BluetoothService_Ivt", "----onInPairMode()----");
        }

        @Override
        public void onVersionDate(String versiondata) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onVersionDate() versionName=");
            sb.append(versiondata);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.versionName = versiondata;
            if (IVTBluetoothService.this.versionName != null) {
                // All "|" characters are removed before storing, so "1.2|3" becomes "1.23". A null
                // version is kept in memory but not written to settings.
                IVTBluetoothService.this.versionName = IVTBluetoothService.this.versionName.replace("|", "");
                Settings.System.putString(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro_bt_version_info", IVTBluetoothService.this.versionName);
            }
        }

        @Override
        public void onSignalBatteryVal(int signal, int battery) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSignalBatteryVal() signal=");
            sb.append(signal);
            sb.append(" ; battery=");
            sb.append(battery);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.mBatteryStatus = battery;
            IVTBluetoothService.this.mSignalValue = signal;
        }

        @Override
        public void onHfpRemote() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpRemote()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onHfpScoStateChanged(service.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, 140);
        }

        @Override
        public void onHfpLocal() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpLocal()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onHfpScoStateChanged(service.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, 2);
        }

        @Override
        public void onHidStatus(int status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onHidStatus()----Status=");
            sb.append(status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onTalking() {
            SolvatroLog.d("BluetoothService_Ivt", "----onTalking()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 180;
            IVTBluetoothService.this.isTalking = true;
            IVTBluetoothService.this.reportBtStatusToCan(4);
            IVTBluetoothService.this.reportBtTalkingToCan();
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.stopPlayRing();
            GainManager.getGainManager().setChannelGain();
        }

        @Override
        public void onHangUp() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHangUp()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            // CAN reports go out in this order: status 5, the hang-up report, then status 0. The
            // mute and audio-transfer flags are reset, so the next call starts unmuted and with
            // audio not transferred to the phone.
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 140;
            IVTBluetoothService.this.isAudioTransferTowardsAG = false;
            IVTBluetoothService.this.isMicMute = false;
            IVTBluetoothService.this.isTalking = false;
            IVTBluetoothService.this.isCallingFlag = false;
            IVTBluetoothService.this.reportBtStatusToCan(5);
            IVTBluetoothService.this.reportBtHangUpToCan();
            IVTBluetoothService.this.reportBtStatusToCan(0);
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.stopPlayRing();
            GainManager.getGainManager().setChannelGain();
        }

        @Override
        public void onDeviceRing() {
            SolvatroLog.d("BluetoothService_Ivt", "----onDeviceRing()----");
            IVTBluetoothService.this.playRing(RunService.getGlobalContext());
            GainManager.getGainManager().setChannelGain();
        }

        @Override
        public void onRingStart() {
            SolvatroLog.d("BluetoothService_Ivt", "----onRingStart()----");
        }

        @Override
        public void onRingStop() {
            SolvatroLog.d("BluetoothService_Ivt", "----onRingStop()----");
        }

        @Override
        public void onHidConnected() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHidConnected()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            // The HID callback carries no address, so the HFP address is taken; it is the
            // placeholder when HFP is not connected.
            service.mConnectedHidAddress = service.mConnectedHfpAddress;
        }

        @Override
        public void onHidDisconnected() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHidDisconnected()----");
            IVTBluetoothService.this.mConnectedHidAddress = "00:00:00:00:00:00";
        }

        @Override
        public void onHfpConnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpConnected()----");
            // The guard makes a repeated connect report a no-op for state and callbacks, while the
            // CAN icon below is still refreshed each time. syncingType is reset to -1 on every new
            // link.
            if (!IVTBluetoothService.this.isHfpConnected) {
                IVTBluetoothService.this.isHfpConnected = true;
                IVTBluetoothService.this.mHfpNewState = 140;
                IVTBluetoothService.this.mHfpPrevState = 110;
                IVTBluetoothService.this.syncingType = -1;
                IVTBluetoothService.this.tempConnectedAddress = addr;
                IVTBluetoothService.this.mConnectedHfpAddress = addr;
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService.this.msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
                IVTBluetoothService.this.msgHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_CALL_HISTORY, 2000);
                IVTBluetoothService.this.reportBtStatusToCan(0);
            }
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                try {
                    String data = Settings.System.getString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                    // The icon state is kept Base64-encoded in system settings, so each connect
                    // edits the state left by the last connect or disconnect. The 12-byte array is
                    // used only when nothing is stored. The state goes to the CAN bus before it is
                    // stored. Example: a byte of 0x05 becomes 0x45 after the OR with 64. Any
                    // decode or write error is printed and does not affect the HFP connect.
                    byte[] dataInfo = !TextUtils.isEmpty(data) ? Base64.decode(data, 0) : new byte[]{22, -26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    // Set the phone-connected bit of the CAN icon state
                    dataInfo[2] = (byte) (dataInfo[2] | 64);
                    SettingManager.getInstance().reportCanbusInfo(dataInfo);
                    Settings.System.putString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(dataInfo, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHfpDisconnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpDisconnected()----");
            // An active call is ended first, so call-state listeners see the hang-up before the
            // link drops. The final call-state report then goes from 140 to 110.
            if (IVTBluetoothService.this.isTalking || IVTBluetoothService.this.isCallingFlag) {
                SolvatroLog.d("BluetoothService_Ivt", "----onHfpDisconnected()----onHangUp");
                onHangUp();
            }
            Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "btState", 1);
            IVTBluetoothService.this.isHfpConnected = false;
            IVTBluetoothService.this.mHfpNewState = 110;
            IVTBluetoothService.this.mHfpPrevState = 140;
            IVTBluetoothService.this.mConnectedHfpAddress = "00:00:00:00:00:00";
            IVTBluetoothService.this.msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
            IVTBluetoothService.this.msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onPbapStateChanged(service.getHfpConnectDeviceAddr(), IVTBluetoothService.this.remoteDeviceName, 140, 110, 8, 3);
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpStateChangedService(service2.mConnectedHfpAddress, 140, 110);
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onHfpStateChanged(service3.mConnectedHfpAddress, 140, 110);
            IVTBluetoothService service4 = IVTBluetoothService.this;
            service4.onHfpCallStateChanged(service4.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.reportBtStatusToCan(0);
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                try {
                    String data = Settings.System.getString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                    // -65 is the complement of 64, so the AND clears only that bit: a byte of 0x45
                    // becomes 0x05, and all other icon bits are kept.
                    byte[] dataInfo = !TextUtils.isEmpty(data) ? Base64.decode(data, 0) : new byte[]{22, -26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    // Clear the phone-connected bit of the CAN icon state
                    dataInfo[2] = (byte) (dataInfo[2] & -65);
                    SettingManager.getInstance().reportCanbusInfo(dataInfo);
                    Settings.System.putString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(dataInfo, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPhoneRing() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPhoneRing------------");
        }

        @Override
        public void onInitSucceed() {
            SolvatroLog.d("BluetoothService_Ivt", "----onInitSucceed()----");
        }

        @Override
        public void onDtmfNumber(String dtmfNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onDtmfNumber()----number=");
            sb.append(dtmfNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onOppPushSuccess() {
            SolvatroLog.d("BluetoothService_Ivt", "----onOppPushSuccess()----");
        }

        @Override
        public void onOppPushFailed() {
            SolvatroLog.d("BluetoothService_Ivt", "----onOppPushFailed()----");
        }

        @Override
        public void onOppReceivedFile(String file) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onOppReceivedFile()----file=");
            sb.append(file);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onPhoneBook(int bookid, String name, String number) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onPhoneBook()----name=");
            sb.append(name);
            sb.append(" ; number=");
            sb.append(number);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // Status 2 marks that phonebook records have arrived; onPhoneBookOrCallLogDone saves
            // contacts only when it sees this value.
            IVTBluetoothService.this.phonebook_sync_status = 2;
            PBRecord info = new PBRecord();
            info.setType(bookid);
            info.setName(name);
            info.setNumber(number);
            IVTBluetoothService.this.contactRecords.add(info);
            // Every record restarts the 5 s idle timer and drops the 30 s one. The transfer counts
            // as done 5 s after the last record, however long the whole download takes. Example:
            // records arriving at 0 s, 2 s and 3 s end the sync at 8 s.
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            IVTBluetoothService.this.mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook, 5000);
        }

        @Override
        public void onCalllog(int type, String name, String number, String time) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCalllog() type=");
            sb.append(type);
            sb.append("; name=");
            sb.append(name);
            sb.append(" ; number=");
            sb.append(number);
            sb.append("; time=");
            sb.append(time);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // This is the same 5 s idle restart as in onPhoneBook. It runs before the null check,
            // so the timer is reset even when callRecords is null and the record is dropped.
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            IVTBluetoothService.this.mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook, 5000);
            if (IVTBluetoothService.this.callRecords != null) {
                PBRecord info = new PBRecord();
                info.setName(name);
                info.setNumber(number);
                info.setCalltime(formatCalltime(time));
                // Call-log types 3 and 4 are kept as they are; every other type is stored as 5.
                if (type == 3) {
                    info.setType(3);
                } else if (type != 4) {
                    info.setType(5);
                } else {
                    info.setType(4);
                }
                IVTBluetoothService.this.callRecords.add(info);
            }
        }

        private String formatCalltime(String time) {
            // Expects at least 15 characters: yyyyMMdd, one character at index 8 that is skipped,
            // then HHmmss. Example: "12345678T901234" becomes "1234-56-78 90:12:34". Null, empty
            // or shorter input gives a null call time, and characters past index 14 are ignored.
            if (time == null || time.isEmpty() || time.length() < 15) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(time.substring(0, 4));
            sb.append("-");
            sb.append(time.substring(4, 6));
            sb.append("-");
            sb.append(time.substring(6, 8));
            String call_date_str = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(time.substring(9, 11));
            sb2.append(":");
            sb2.append(time.substring(11, 13));
            sb2.append(":");
            sb2.append(time.substring(13, 15));
            String call_time_str = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(call_date_str);
            sb3.append(" ");
            sb3.append(call_time_str);
            return sb3.toString();
        }

        @Override
        public void onPhoneBookOrCallLogDone() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPhoneBookOrCallLogDone()----");
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook);
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            SolvatroLog.d("BluetoothService_Ivt", "mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook)");
            // Call-log sync runs in three stages: status 3 requests stage 4, 4 requests 5, and 5
            // saves all collected call records. This is an else-if chain, so phonebook records are
            // saved only when no call-log stage is pending. A done event during a call-log stage
            // never triggers the contact save.
            if (IVTBluetoothService.this.calllog_sync_status == 3) {
                IVTBluetoothService.this.reqSyncCallLog(4);
            } else if (IVTBluetoothService.this.calllog_sync_status == 4) {
                IVTBluetoothService.this.reqSyncCallLog(5);
            } else if (IVTBluetoothService.this.calllog_sync_status == 5) {
                IVTBluetoothService.this.calllog_sync_status = 0;
                // SERIAL_EXECUTOR runs the save tasks one after another, so a call-history save
                // and a phonebook save never overlap and keep their start order. The address
                // passed is the HFP address at this moment.
                new SaveCallHistoryTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{IVTBluetoothService.this.mConnectedHfpAddress});
            } else if (IVTBluetoothService.this.phonebook_sync_status == 2) {
                IVTBluetoothService.this.phonebook_sync_status = 0;
                // Contacts are saved only while HFP is still connected. The status is reset even
                // when the save is skipped, so a later done event does not retry this batch.
                if (IVTBluetoothService.this.isHfpConnected) {
                    IVTBluetoothService.this.saveing_phonebook = 1;
                    new SavePhonebookTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{IVTBluetoothService.this.mConnectedHfpAddress});
                }
            }
            // handler_sync_status runs after every done event, whichever branch was taken.
            IVTBluetoothService.this.handler_sync_status();
        }

        @Override
        public void onSimBook(String realname, String simNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSimBook()----name=");
            sb.append(realname);
            sb.append(" ; number=");
            sb.append(simNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onSimDone() {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSimDone()----syncType=");
            sb.append(IVTBluetoothService.this.syncType);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onPanStatus(int pan_status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onPanStatus()----status=");
            sb.append(pan_status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onPanConnect() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPanConnect()----");
        }

        @Override
        public void onPanDisconnect() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPanDisconnect()----");
        }

        @Override
        public void onCurrentAndPairList(int onlyone, String prof_type, String pairname, String addr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentAndPairList() index=");
            sb.append(onlyone);
            sb.append("; deviceClass=");
            sb.append(prof_type);
            sb.append("; devicename=");
            sb.append(pairname);
            sb.append("; addr=");
            sb.append(addr);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            boolean hasdevice = false;
            for (PairedDeviceInfo info : IVTBluetoothService.this.pairedDeviceList) {
                // Paired devices are keyed by address. A repeat report for a known address is not
                // added again and does not update the stored name. The connected flag on the
                // stored entry is set only when the device is first added.
                if (info.getDeviceAddr().equals(addr)) {
                    hasdevice = true;
                }
            }
            if (!hasdevice) {
                PairedDeviceInfo info2 = new PairedDeviceInfo();
                info2.setDeviceAddr(addr);
                info2.setDeviceName(pairname);
                if (IVTBluetoothService.this.mConnectedHfpAddress != null && addr.equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                    info2.setConnected(true);
                }
                IVTBluetoothService.this.pairedDeviceList.add(info2);
            }
            // The arrays are rebuilt from the whole list on every report, so each call returns the
            // full paired list, with any new entry counted in mDeviceCount.
            int mDeviceCount = IVTBluetoothService.this.pairedDeviceList.size();
            String[] mDeviceAddr = new String[mDeviceCount];
            String[] mDeviceName = new String[IVTBluetoothService.this.pairedDeviceList.size()];
            String[] mDeviceCod = new String[IVTBluetoothService.this.pairedDeviceList.size()];
            boolean[] mDeviceHfpConnecteds = new boolean[IVTBluetoothService.this.pairedDeviceList.size()];
            boolean[] mDeviceA2dpConnecteds = new boolean[IVTBluetoothService.this.pairedDeviceList.size()];
            for (int i = 0; i < IVTBluetoothService.this.pairedDeviceList.size(); i++) {
                mDeviceAddr[i] = ((PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(i)).getDeviceAddr();
                mDeviceName[i] = ((PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(i)).getDeviceName();
                mDeviceCod[i] = ((PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(i)).getDeviceCod();
                if (IVTBluetoothService.this.isHfpConnected) {
                    if (mDeviceAddr[i].equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                        // When the HFP device is found at index i > 0, it is swapped with the head
                        // in both the list and the arrays. The list keeps that order for later
                        // reports. The former head now sits at index i and its HFP flag stays
                        // false.
                        if (i == 0) {
                            mDeviceHfpConnecteds[i] = true;
                        } else {
                            // Move the connected device to the head of the list
                            PairedDeviceInfo tempPairedDeviceInfo = (PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(0);
                            IVTBluetoothService.this.pairedDeviceList.set(0, IVTBluetoothService.this.pairedDeviceList.get(i));
                            IVTBluetoothService.this.pairedDeviceList.set(i, tempPairedDeviceInfo);
                            String addrTemp = mDeviceAddr[0];
                            String nameTemp = mDeviceName[0];
                            String codTemp = mDeviceCod[0];
                            mDeviceAddr[0] = mDeviceAddr[i];
                            mDeviceName[0] = mDeviceName[i];
                            mDeviceCod[0] = mDeviceCod[i];
                            mDeviceAddr[i] = addrTemp;
                            mDeviceName[i] = nameTemp;
                            mDeviceCod[i] = codTemp;
                            mDeviceHfpConnecteds[0] = true;
                            mDeviceA2dpConnecteds[0] = IVTBluetoothService.this.isA2dpConnected && mDeviceAddr[0].equals(IVTBluetoothService.this.mConnectedA2dpAddress);
                        }
                    } else {
                        mDeviceHfpConnecteds[i] = false;
                    }
                } else {
                    mDeviceHfpConnecteds[i] = false;
                }
                if (IVTBluetoothService.this.isA2dpConnected) {
                    if (mDeviceAddr[i].equals(IVTBluetoothService.this.mConnectedA2dpAddress)) {
                        if (i == 0) {
                            mDeviceA2dpConnecteds[i] = true;
                        } else {
                            mDeviceA2dpConnecteds[i] = true;
                        }
                    } else {
                        mDeviceA2dpConnecteds[i] = false;
                    }
                } else {
                    mDeviceA2dpConnecteds[i] = false;
                }
            }
            IVTBluetoothService.this.retBluetoothPairedDevicesExtend(mDeviceCount, mDeviceAddr, mDeviceName, null, null, mDeviceHfpConnecteds, mDeviceA2dpConnecteds);
        }

        @Override
        public void onRemoteDeviceChanged(int ischaneged, String name, String address) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onRemoteDeviceChanged() name=");
            sb.append(name);
            sb.append(" ; address=");
            sb.append(address);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            if (address != null) {
                // A device whose name equals its address is reported as unsupported (last argument
                // false). Every report is appended to foundDeviceList without checking for an
                // existing entry.
                boolean unspported = address.equals(name);
                PairedDeviceInfo info = new PairedDeviceInfo();
                info.setDeviceAddr(address);
                info.setDeviceName(name);
                info.setConnected(address.equals(IVTBluetoothService.this.mConnectedHfpAddress));
                IVTBluetoothService.this.foundDeviceList.add(info);
                IVTBluetoothService.this.onDeviceFound(address, name, (byte) -1, !unspported);
            }
        }

        @Override
        public void onDiscovery(int rssi, String prof_type, String name, String address) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onDiscovery() deviceClass=");
            sb.append(prof_type);
            sb.append("; name=");
            sb.append(name);
            sb.append("; address=");
            sb.append(address);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // prof_type must not be null. A device of class "00001F00" is remembered as
            // mObdAddress. When rssi is 0, an SPP connection to it is opened at once, and
            // mIvtCommand must then be set. The rssi value is passed on as the ischaneged
            // argument.
            if (prof_type.equals("00001F00")) {
                IVTBluetoothService.this.mObdAddress = address;
                if (rssi == 0) {
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SppConnect(IVTBluetoothService.this.mObdAddress);
                }
            }
            onRemoteDeviceChanged(rssi, name, address);
        }

        @Override
        public void onDiscoveryDone() {
            SolvatroLog.d("BluetoothService_Ivt", "----onDiscoveryDone()----");
            // Scanning is marked finished before adapter state 321 is reported, so listeners that
            // read isBluetoothScanning already see false.
            IVTBluetoothService.this.isBluetoothScanning = false;
            IVTBluetoothService.this.onAdapterStateChanged(321);
        }

        @Override
        public void onExitPairMode() {
            SolvatroLog.d("BluetoothService_Ivt", "----onExitPairMode()----");
        }

        @Override
        public void onBleRegisterClient(String status, String address, String uuid) {
            BleUtils.getInstance().onBleRegisterClient(status, address, uuid);
        }

        @Override
        public void onConnecting(String name) {
            SolvatroLog.d("BluetoothService_Ivt", "----onConnecting()----");
            IVTBluetoothService.this.onDeviceUuidsGot(name, "", 0);
        }

        @Override
        public void onBleConned(String uuid, String status, String connID, String addr) {
            BleUtils.getInstance().onBleConned(uuid, status, connID, addr);
        }

        @Override
        public void onDisConnEnd(String uuid, String status, String connID, String addr) {
            BleUtils.getInstance().onDisConnEnd(uuid, status, connID, addr);
        }

        @Override
        public void onBleSearchServiceEnd(String uuid, String status, String connID, String value) {
            BleUtils.getInstance().onBleSearchServiceEnd(uuid, status, connID, value);
        }

        @Override
        public void onBleWriteCharacteristicEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID) {
            BleUtils.getInstance().onBleWriteCharacteristicEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID);
        }

        @Override
        public void onBleGetCharacteristicEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID, String value) {
            BleUtils.getInstance().onBleGetCharacteristicEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID, value);
        }

        @Override
        public void onBleWriteDescriptorEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID) {
            BleUtils.getInstance().onBleWriteDescriptorEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID);
        }

        @Override
        public void onBleGetDescriptorEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID, String value) {
            BleUtils.getInstance().onBleGetDescriptorEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID, value);
        }

        @Override
        public void onBleScanEnd(String uuid, String status, String data) {
            BleUtils.getInstance().onBleScanEnd(uuid, status, data);
        }

        @Override
        public void onBleReadCharacteristicEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID, String props, String value) {
            BleUtils.getInstance().onBleReadCharacteristicEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID, props, value);
        }

        @Override
        public void onBleReadDescriptorEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charId, String charIdInstance, String propertier, String val) {
            BleUtils.getInstance().onBleReadDescriptorEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charId, charIdInstance, propertier, val);
        }

        @Override
        public void onBleRcvData(String handle, String length, String byteData) {
            BleUtils.getInstance().onBleRcvData(handle, length, byteData);
        }

        @Override
        public void onSppConnect(String addr, int status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSppConnect()----addr=");
            sb.append(addr);
            sb.append(", status=");
            sb.append(status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onSppData(int length, String data) {
        }

        @Override
        public void onSppDisconnect(int status) {
        }

        @Override
        public void onSppStatus(int status) {
        }

        @Override
        public void onSyncPhoneBookServices(String status, String file) {
            StringBuilder sb = new StringBuilder();
            sb.append("onSyncPhoneBookServices status:");
            sb.append(status);
            sb.append("addr:");
            sb.append(file);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
            // Only "00" counts as success. Any other status resets both sync states before
            // cancelling, so a following done event saves nothing. The 30 s timeout is dropped for
            // every status. mIvtCommand must be set when a failure status arrives.
            if (!"00".equals(status)) {
                SolvatroLog.d("BluetoothService_Ivt", "IVTSDK_cancelPhonebookOrCallLogsUpdate");
                IVTBluetoothService.this.phonebook_sync_status = 0;
                IVTBluetoothService.this.calllog_sync_status = 0;
                IVTBluetoothService.this.mIvtCommand.IVTSDK_cancelPhonebookOrCallLogsUpdate();
            }
        }
    };
	private String tempConnectedAddress;
    private boolean isHfpConnected = false;
    private boolean isA2dpConnected = false;
    private boolean isPlaying = false;
    private boolean isCallingFlag = false;
    private boolean isAudioTransferTowardsAG = false;
	//A2DP channel is on phone
	private boolean isShouldPlay; // A2DP data is pausing but the audio channel is on phone
    private boolean isImportVCardFinish = true;
    private boolean isBluetoothScanning = false;
    private boolean isAAConnected = false;
	private int checkA2dpIsPalyCount;
    private int inCallCount = 0;
	private int autoConnectCount;
	private int screenType;
	private int canType;
	private String mObdAddress;
    private final String KEY_BT_VERSION = "solvatro_bt_version_info";
	private static final String SYSTEM_KEY_BOOTCLEARPAIRLIST = "mBTFirstBootClearPairList";
    private String versionName = "";
	int mBTFirstBootClearPairList;
	int btKey;
    /**
     * mTimeOutHander runs the phonebook and call-log timeouts on the main thread. what 0 fires
     * when no record has arrived for 5 s and treats the transfer as finished. what 1 reports
     * status "01" to onSyncPhoneBookServices, which cancels the transfer and resets both sync
     * states because the status is not "00". Its what values are separate from msgHandler's, which
     * also uses 1.
     */
    Handler mTimeOutHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_TimeOutHander_phonebook) {
                if (msg.what == MSG_TimeOutHander_phonebook_serviceok) {
                    SolvatroLog.e("BluetoothService_Ivt", "MSG_TimeOutHander_phonebook_serviceok 30S");
                    IVTBluetoothService.this.mIvtSdkCallback.onSyncPhoneBookServices("01", "");
                    return;
                }
                return;
            }
            SolvatroLog.e("BluetoothService_Ivt", "MSG_TimeOutHander_phonebook 5S");
            try {
                // The callback is called directly, so the 5 s idle timeout goes through the same
                // completion path as a real done event. That includes the call-log stage chain and
                // the save tasks.
                IVTBluetoothService.this.mIvtSdkCallback.onPhoneBookOrCallLogDone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
	/**
	 * What codes for mTimeOutHander. The two must stay distinct or the handler cannot separate the
	 * phonebook timeout from the service-ok case.
	 */
	private static final int MSG_TimeOutHander_phonebook = 0;
	private static final int MSG_TimeOutHander_phonebook_serviceok = 1;
    private String mLocalName = null;
    /**
     * The all-zero address is the "no device" placeholder throughout this class; comparisons
     * against it decide whether a real address is known.
     */
    private String mLocalAddress = "00:00:00:00:00:00";
	private int mSignalValue;
	private int mBatteryStatus;
    /**
     * Runs the delayed call-log, phonebook and A2DP play steps on the main thread.
     */
    private Handler msgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The raw what values match the MSG_ constants above: 1 download call history, 2
                // refresh after a call ends, 6 check A2DP playback, 8 delayed A2DP play, and 100
                // and 200 for the phonebook and call-log sync requests. An exception from any step
                // is printed and swallowed.
                int what = msg.what;
                if (what != MSG_DOWNLOAD_CALL_HISTORY) {
                    if (what != MSG_CALL_END_UPDATA_CALL_HISTORY) {
                        if (what != 6) {
                            if (what != 8) {
                                if (what != MSG_REQ_SYNC_PHONEBOOK) {
                                    if (what == MSG_REQ_SYNC_CALLLOG) {
                                        IVTBluetoothService.this.reqneedSyncCallLog(true);
                                    }
                                } else {
                                    SolvatroLog.i("BluetoothService_Ivt", "MSG_REQ_SYNC_PHONEBOOK");
                                    IVTBluetoothService.this.reqneedSyncPhoneBook(true);
                                }
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("----delay to play A2DP , isPlaying=");
                                sb.append(IVTBluetoothService.this.isPlaying);
                                SolvatroLog.w("BluetoothService_Ivt", sb.toString());
                                // Message 8 sends play/pause when nothing is playing. When already
                                // playing, it re-posts itself 1.2 s later while
                                // checkA2dpIsPalyCount is below 3, and counts every such run. The
                                // counter is reset to 0 in onA2dpDisconnected, so one A2DP
                                // connection gets at most three re-posts.
                                if (!IVTBluetoothService.this.isPlaying) {
                                    IVTBluetoothService.this.avrcpPlayPause();
                                } else {
                                    if (IVTBluetoothService.this.checkA2dpIsPalyCount < 3) {
                                        IVTBluetoothService.this.msgHandler.sendEmptyMessageDelayed(8, 1200);
                                    }
                                    IVTBluetoothService.this.checkA2dpIsPalyCount++;
                                }
                            }
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("----A2DP connected and source is A2DP, check A2DP is play, isPlaying=");
                            sb2.append(IVTBluetoothService.this.isPlaying);
                            SolvatroLog.w("BluetoothService_Ivt", sb2.toString());
                            // Message 6 starts playback only when Bluetooth audio is the current
                            // source and nothing is playing, judged by the last play state the
                            // phone reported.
                            if (!IVTBluetoothService.this.isPlaying && "BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                                IVTBluetoothService.this.avrcpPlayPause();
                            }
                        }
                    } else if (IVTBluetoothService.this.getCallCounts() > 0) {
                        SolvatroLog.d("BluetoothService_Ivt", "----call end update call history, but there is a call, wait call end, then request download again----");
                    } else {
                        IVTBluetoothService.this.reqneedSyncCallLog(true);
                    }
                } else if (IVTBluetoothService.this.getCallCounts() > 0) {
                    SolvatroLog.d("BluetoothService_Ivt", "----request download call history, but there is a call, wait call end, then request download again----");
                } else {
                    IVTBluetoothService.this.reqneedSyncCallLog(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

	private String mConnectedHfpAddress;

    private String mConnectedA2dpAddress = null;
    private String mTargetAddress = "00:00:00:00:00:00";
	private String mConnectedPanAddress;
	private String mConnectedHidAddress;
    private int currentCallState = 0;
	private boolean isRing;//电话接入
    private boolean isTalking = false;
    private boolean isUseBubbleCallView = false;
    private boolean isShowNotifition = false;
    private String firstCallerId = null;
    private String firstCallNumber = null;
    private String threeWayCallerId = null;
    private String threeWayCallNumber = null;
    private int threeWayCallTime = 0;
    private boolean isMicMute = false;
    /**
     * Set from the current call number on outgoing and talking events. It is never cleared in this
     * class.
     */
    private byte[] phoneNumber = null;
    private String activeNumber = null;
    private String lastCallNumber = null;
    private int mCallTime = 0;
    private String remoteDeviceName = null;
	private int callType;//通话类型
	//界面方向与分辨率
	private String phoneResolution;//手机分辨率
	private int screenState;//界面方向
    private String currentSource = null;

	private UiA2dpDoCallback mA2dpDoCallBack;
    private UiHfpDoCallBack mHfpDoCallBack = null;
    private UiHspDoCallBack mHspDoCallback = null;
	private UiSppDoCallBack mSppDoCallback;
    private UiPbapDoCallBack mPbapDoCallBack = null;
    private UiHidDoCallBack mHidDoCallback = null;
    private UiServiceDoCallBack mServiceDoCallback = null;
	private AudioManager mAudioManager;
	private MediaPlayer mMediaPlayer;
    private int mHfpNewState = 0;
    private int mHfpPrevState = 0;
    /**
     * Handles SPP link messages on the main thread: what 1 is a state change, and what 2 is a text
     * command from the phone, answered through sendSppMessage.
     */
    private final Handler mChatHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 1) {
                if (what == 2) {
                    // what 2 carries the received SPP bytes in obj and the byte count in arg1.
                    // Only that prefix is decoded, using the platform default charset.
                    String retStrTmp = new String((byte[]) msg.obj, 0, msg.arg1);
                    StringBuilder sb = new StringBuilder();
                    sb.append("---------spp read msg = ");
                    sb.append(retStrTmp);
                    SolvatroLog.d("BluetoothService_Ivt", sb.toString());
                    if (!TextUtils.isEmpty(retStrTmp)) {
                        try {
                            // SPP commands are matched by prefix in this order. Numeric fields are
                            // separated by "*", which split treats as a regex metacharacter, hence
                            // Pattern.quote. A non-numeric field or a missing "*" is caught below:
                            // the message is logged, no acknowledgement is sent, and the fields
                            // keep their old values because parsing happens before any assignment.
                            if (retStrTmp.startsWith("HI_")) {
                                IVTBluetoothService.this.sendSppMessage("HI_OK");
                            } else if (retStrTmp.startsWith("HD_")) {
                                // Example: "HD_1080*2340" sets mDeviceX = 1080 and mDeviceY = 2340
                                // and stores "1080*2340" in phoneResolution. Any fields after the
                                // second are ignored.
                                String[] resolution = retStrTmp.substring(3, retStrTmp.length()).split(Pattern.quote("*"));
                                int deviceX = Integer.parseInt(resolution[0]);
                                int deviceY = Integer.parseInt(resolution[1]);
                                IVTBluetoothService.this.phoneResolution = retStrTmp.substring(3, retStrTmp.length());
                                IVTBluetoothService.this.mDeviceX = deviceX;
                                IVTBluetoothService.this.mDeviceY = deviceY;
                                IVTBluetoothService.this.sendSppMessage("HD_OK");
                            } else if (retStrTmp.equals("HQ_WHAT")) {
                                IVTBluetoothService.this.sendSppMessage("HQ_Y");
                            } else if (retStrTmp.startsWith("HX1_")) {
                                String[] calibrationX1 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX1 = Integer.parseInt(calibrationX1[0]);
                                int caliY1 = Integer.parseInt(calibrationX1[1]);
                                IVTBluetoothService.this.mHCaliX1 = caliX1;
                                IVTBluetoothService.this.mHCaliY1 = caliY1;
                                IVTBluetoothService.this.sendSppMessage("HX1_OK");
                            } else if (retStrTmp.startsWith("HG")) {
                                // This branch is reached by any text starting with "HG", with or
                                // without an underscore, once the earlier prefixes have not
                                // matched.
                                IVTBluetoothService.this.sendSppMessage("HG_OK");
                            } else if (retStrTmp.startsWith("HX2_")) {
                                String[] calibrationX2 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX2 = Integer.parseInt(calibrationX2[0]);
                                int caliY2 = Integer.parseInt(calibrationX2[1]);
                                IVTBluetoothService.this.mHCaliX2 = caliX2;
                                IVTBluetoothService.this.mHCaliY2 = caliY2;
                                // The span is measured from the HX1_ point, so HX1_ must arrive
                                // before HX2_; otherwise the last or default HX1 values are used.
                                // Example: HX1_100*200 then HX2_500*900 give nHXPhoneLen = 400 and
                                // nHYPhoneLen = 700. HX2_ is not acknowledged.
                                IVTBluetoothService.this.nHXPhoneLen = IVTBluetoothService.this.mHCaliX2 - IVTBluetoothService.this.mHCaliX1;
                                IVTBluetoothService.this.nHYPhoneLen = IVTBluetoothService.this.mHCaliY2 - IVTBluetoothService.this.mHCaliY1;
                            } else if (retStrTmp.startsWith("HY1_")) {
                                String[] calibrationY1 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX1 = Integer.parseInt(calibrationY1[0]);
                                int caliY1 = Integer.parseInt(calibrationY1[1]);
                                IVTBluetoothService.this.mPCaliX1 = caliX1;
                                IVTBluetoothService.this.mPCaliY1 = caliY1;
                            } else if (retStrTmp.startsWith("HY2_")) {
                                String[] calibrationY2 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX2 = Integer.parseInt(calibrationY2[0]);
                                int caliY2 = Integer.parseInt(calibrationY2[1]);
                                IVTBluetoothService.this.mPCaliX2 = caliX2;
                                IVTBluetoothService.this.mPCaliY2 = caliY2;
                                // This works like HX2_ for the HY pair: HY2_ is measured from the
                                // HY1_ point into nPXPhoneLen and nPYPhoneLen. Example: HY1_50*60
                                // then HY2_650*1260 give 600 and 1200. Neither HY message is
                                // acknowledged.
                                IVTBluetoothService.this.nPXPhoneLen = IVTBluetoothService.this.mPCaliX2 - IVTBluetoothService.this.mPCaliX1;
                                IVTBluetoothService.this.nPYPhoneLen = IVTBluetoothService.this.mPCaliY2 - IVTBluetoothService.this.mPCaliY1;
                            } else if (retStrTmp.startsWith("HR_")) {
                                // HR_ takes a single integer after the prefix; for example "HR_1"
                                // sets screenType to 1 and passes it straight to the HID callback.
                                IVTBluetoothService.this.screenType = Integer.parseInt(retStrTmp.substring(3, retStrTmp.length()));
                                IVTBluetoothService.this.mHidDoCallback.onScreenModeChanged(IVTBluetoothService.this.screenType);
                            } else if (!retStrTmp.equals("HB_LOW")) {
                                // HS_OFF and HS_ON map to screenState 0 and 1. HB_LOW is matched
                                // and ignored.
                                if (retStrTmp.equals("HS_OFF")) {
                                    IVTBluetoothService.this.screenState = 0;
                                    IVTBluetoothService.this.mHidDoCallback.onScreenStateChanged(IVTBluetoothService.this.screenState);
                                } else if (retStrTmp.equals("HS_ON")) {
                                    IVTBluetoothService.this.screenState = 1;
                                    IVTBluetoothService.this.mHidDoCallback.onScreenStateChanged(IVTBluetoothService.this.screenState);
                                } else {
                                    retStrTmp.equals("HC_HOME");
                                }
                            }
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            SolvatroLog.e("BluetoothService_Ivt", "---------spp malformed msg = " + retStrTmp);
                        }
                    }
                }
            } else if (msg.arg1 == 0) {
                // what 1 is an SPP state change with the state in arg1; it is only logged.
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state none----------");
            } else if (msg.arg1 == 1) {
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state none----------");
            } else if (msg.arg1 == 2) {
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state connecting----------");
            } else if (msg.arg1 == 3) {
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state connected----------");
            }
        }
    };
    private boolean isAnswerAndPhoneOffOneKey = false;
    boolean lastIsHfpConnected = false;
    /**
     * Focus loss pauses Bluetooth audio at once; resume on gain goes through mHandler with a
     * delay.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            StringBuilder sb = new StringBuilder();
            sb.append("---------onAudioFocusChange() focusChange=");
            sb.append(focusChange);
            SolvatroLog.e("BluetoothService_Ivt", sb.toString());
            // Every focus change first drops any pending delayed FOCUSCHANGE. A loss that arrives
            // within 2 s of a gain therefore cancels the resume before it runs.
            IVTBluetoothService.this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal());
            if (focusChange == -3) {
                SolvatroLog.w("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // When ducking is allowed (sound mix setting, Util.isSaleInside or the DSP flag),
                // Bluetooth audio keeps playing under the other stream. Otherwise a duck request
                // is treated like a full loss and Bluetooth audio is paused.
                if (SettingManager.getInstance().getIsSoundMix() || Util.isSaleInside(IVTBluetoothService.this.mContext) || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    SolvatroLog.w("BluetoothService_Ivt", "----SoundMix");
                } else {
                    SolvatroLog.w("BluetoothService_Ivt", "---no-SoundMix");
                    if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                        IVTBluetoothService.this.setA2DPActive(false);
                        IVTBluetoothService.this.avrcpPause();
                    }
                }
            } else if (focusChange == -2) {
                SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                // Transient and permanent loss both pause, but only when Bluetooth audio is the
                // current source. The resume for a transient loss comes from the delayed gain
                // message.
                if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                    IVTBluetoothService.this.setA2DPActive(false);
                    IVTBluetoothService.this.avrcpPause();
                }
            } else if (focusChange == -1) {
                SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS");
                if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                    IVTBluetoothService.this.setA2DPActive(false);
                    IVTBluetoothService.this.avrcpPause();
                }
            } else if (focusChange == 1) {
                // Focus gain is handled delayed through the FOCUSCHANGE message
                IVTBluetoothService.this.mHandler.sendMessageDelayed(IVTBluetoothService.this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal(), focusChange, 0), 2000);
            } else {
                SolvatroLog.e("BluetoothService_Ivt", "----Unknown audio focus change code");
            }
        }
    };
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
    };
    private boolean isEasyConnPlaying = false;

    public IVTBluetoothService() {
    }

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
            
            msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
            msgHandler.sendEmptyMessageDelayed(MSG_CALL_END_UPDATA_CALL_HISTORY, 1000);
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
                mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
                mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook_serviceok, 30000);
                reqSyncCallLog(3);
            } else if (phonebook_sync_status == 1) {
                contactRecords = null;
                contactRecords = new ArrayList<PBRecord>();
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneBookStartUpdate()");
                phonebook_sync_status = 2;
                mIvtCommand.IVTSDK_phoneBookStartUpdate();
                mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook_serviceok);
                mTimeOutHander.sendEmptyMessageDelayed(MSG_TimeOutHander_phonebook_serviceok, 30000);
            }
        }
    }

    private void connectBluetoothService() {
        SolvatroLog.e("BluetoothService_Ivt", "start connectBluetoothService");
        mIvtCommand = new IvtSdkService();
        if (null == mIvtCommand) {
            SolvatroLog.e("BluetoothService_Ivt", "mIvtCommand is null!!");
            Toast.makeText(mContext, "UiService is null!", Toast.LENGTH_SHORT).show();
            return;
        }
        BleUtils.getInstance().initSdkService(mIvtCommand);

                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_registerCallback(mIvtSdkCallback)");
                mIvtCommand.IVTSDK_registerCallback(mIvtSdkCallback);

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
        mIvtCommand.IVTSDK_unregisterCallback(mIvtSdkCallback);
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

    private void loadAllCallhistory(String mPhoneNumber, List<PBRecord> dataList) throws Exception {
        SolvatroLog.d("BluetoothService_Ivt", "----loadAllCallhistory() count=" + dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            String callName = dataList.get(i).getName();
            if (!TextUtils.isEmpty(callName)) {
                Map<String, String> dataRow = new HashMap<String, String>();
                // The whole stored name goes into the given-name field with a null family name
                // before conversion.
                dataRow.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, callName);
                dataRow.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, null);
                callName = NameConverter.structuredNameToDisplayName(mContext, dataRow);
            } else {
                //No name: fall back to the phone number.
                callName = dataList.get(i).getNumber();
            }

            String callNum = dataList.get(i).getNumber();

            String calltime = dataList.get(i).getCalltime();
            // timeMill stays 0 when calltime is empty or fails to parse, and the record is still
            // inserted and reported.
            long timeMill = 0;
            if (!TextUtils.isEmpty(calltime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date;
                try {
                    date = sdf.parse(calltime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    timeMill = calendar.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int pBType = genernalCallType(dataList.get(i).getType());
            SolvatroLog.d("BluetoothService_Ivt", "----call name=" + callName + " ; number=" + callNum + " ; pBType=" + pBType + " ; timeMill=" + timeMill);

            insertCallRecords(callName, callNum, pBType, timeMill, mPhoneNumber);
            // The loop index is sent as the count, so the first record goes out with 0.
            reportBtCallLogToCan(i, pBType, callNum);
        }
    }

    private void reportBtCallLogToCan(int count, int type, String phoneNumber) {
        BTPhoneRepCanbus.getInstance().reportBtCallLogToCan(getContext(), count, type, phoneNumber);
    }

    /**
     * These reports read phoneNumber, isMicMute and isAudioTransferTowardsAG at call time, so
     * those fields must be set before calling.
     */
    private void reportBtHangUpToCan() {
        BTPhoneRepCanbus.getInstance().reportBtHangUpToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtIncomingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtIncomingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtOutGoingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtOutGoingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtStatusToCan(int btstatus) {
        BTPhoneRepCanbus.getInstance().reportBtStatusToCan(btstatus, getContext(), phoneNumber, isHfpConnected, isCallingFlag, isMicMute, isAudioTransferTowardsAG);

        // On the original screen an extra frame goes out whose third byte is btstatus combined
        // with isHfpConnected at bit 4 through Util.setByteWithBit.
        if (Util.isOriginalScreen()) {
            Util.reportCanbusInfo(new byte[]{0x18, 0x0D, Util.setByteWithBit((byte) btstatus,
                    4, isHfpConnected), 0, 0, 0});
        }
    }

    private void reportBtTalkingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtTalkingToCanWithTime() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCanWithTime(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG, mCallTime);
    }

    private void reqAvrcpGetPlayStatus() {
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryMusicInfo()");
        mIvtCommand.IVTSDK_InquiryMusicInfo();
    }

    private boolean reqSyncCallLog(int type) {
        if (mIvtCommand == null) {
            return false;
        }
        // Type 3 drops any records already collected and starts an empty list; types 4 and 5 keep
        // adding to the current list.
        if (type == 3) {
            callRecords = null;
            callRecords = new ArrayList<PBRecord>();
        }
        // Only types 3, 4 and 5 start an SDK update. Any other type just clears
        // calllog_sync_status to 0 but still returns true; false means only that mIvtCommand is
        // null.
        if (type == 3 || type == 4 || type == 5) {
            calllog_sync_status = type;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_callLogstartUpdate(type) type:" + type + " calllog_sync_status:" + calllog_sync_status);
            mIvtCommand.IVTSDK_callLogstartUpdate(type);
        } else {
            calllog_sync_status = 0;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_callLogstartUpdate(type) type:" + type + " calllog_sync_status:" + calllog_sync_status);
        }
        return true;
    }

    private void reqneedSyncCallLog(boolean needsync) {
        if (needsync) {
            // A sync request only lifts the status from 0 to 1, so a sync already marked 3, 4 or 5
            // is kept. Passing false always clears it, and handler_sync_status runs in both cases.
            if (calllog_sync_status == 0) {
                calllog_sync_status = 1;
            }
        } else {
            calllog_sync_status = 0;
        }
        handler_sync_status();
    }

    private void reqneedSyncPhoneBook(boolean needsync) {
        SolvatroLog.i("BluetoothService_Ivt", "reqneedSyncPhoneBook:" + needsync);
        if (needsync) {
            // Same rule as the call log: request raises 0 to 1 only, cancel resets to 0.
            if (phonebook_sync_status == 0) {
                phonebook_sync_status = 1;
            }
        } else {
            phonebook_sync_status = 0;
        }
        handler_sync_status();
    }

    private void requestAudioFocus() {
        SolvatroLog.d("BluetoothService_Ivt", "----requestAudioFocus()----------");
        // The result is only logged; nothing retries when focus is not granted.
        int requestFlag = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        SolvatroLog.d("BluetoothService_Ivt", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);
    }

    private void requestShowCallView() {
        // Pending messages 1 and 2 are cancelled first so they cannot act after this call view
        // request.
        msgHandler.removeMessages(MSG_DOWNLOAD_CALL_HISTORY);
        msgHandler.removeMessages(MSG_CALL_END_UPDATA_CALL_HISTORY);
        SolvatroLog.e("BluetoothService_Ivt", "--------requestShowCallView() inCallCount = " + inCallCount);
        channelManagerDef.MEDIA_SOURCE_ID front_source = SourceSwitchManager.getSourceSwitchManager().
                getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat);
        Log.d("BluetoothService_Ivt", "requestShowCallView: "+currentSource);
        // With Android Auto in front, every call increments inCallCount and mutes, but no call
        // view or BTPHONE channel request is made.
        if (front_source == channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO) {
            inCallCount++;
            AudioSourceManager.getManager().gpioMute(257);
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
        } else {
            // Only the first call shows the call view
            if (inCallCount == 0) {
                inCallCount++;
                // The bubble view is used while HfpMainActivity is in the background; otherwise
                // the front seat audio channel is switched to BTPHONE.
                if (isBackground(RunService.getGlobalContext(), "com.solvatro.bluetooth.hfp.HfpMainActivity")) {
                    SolvatroLog.d("BluetoothService_Ivt", "show bubble call view");
                    isUseBubbleCallView = true;
                    Intent intent = new Intent();
                    intent.setComponent(SolvatroComponentName.BubbleCall);
                    RunService.getGlobalContext().startService(intent);
                    AudioSourceManager.getManager().gpioMute(257);
                } else {
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                }
                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
                // The backlight call report needs both MP5_PROJECT and IS_BUS set.
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                        && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().reportStatusBTCall(true);
                }
                // With ACC standby enabled only the power-off service is told; otherwise the
                // backlight is forced on.
                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.btPhone_notify_Audio_LightOn_status(true);
                } else {
                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff()
                            || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
                        // The power-off status is sent only while the user power-on count is still
                        // 0, but the count is incremented each time this branch runs.
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(false, true);
                        }
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.addPowerOnByUser();
                    }
                    Backlight.getInstance().enterForceOn();
                }
            }
        }
    }

    /**
     * Always type 3, which clears callRecords before the update.
     */
    private void requestSyncCallLog() {
        reqSyncCallLog(3);
    }

    private boolean isHfpConnected() {
        return isHfpConnected;
    }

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
            builder.appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, String.valueOf(ContactsContract.Directory.DEFAULT));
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

    /**
     * Stores the new call state in the system setting android.solvatro.system.bluetooth.status,
     * shows or hides the call view and forwards the change to the HFP callback.
     * @param address the hfp device address. 
     * @param oldState old hfp call state.
     * @param newState new hfp call state.
     */
    public void onHfpCallStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.e("BluetoothService_Ivt", "onHfpCallStateChanged " + address + " State : " + oldState + " -> " + newState);
        // The setting is read first and written only when it differs, so repeating the same state
        // causes no extra write to system settings.
        if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(),
                "android.solvatro.system.bluetooth.status", -1) != newState)
        {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                    "android.solvatro.system.bluetooth.status", newState);
        }
        // Stored before the switch. onHfpIncomingCallNumber reads it to decide whether a number
        // belongs to the first call or to a three-way call, so this must be updated before the
        // next number event.
        currentCallState = newState;
        // States 100, 110, 120 and 140 all cancel the call view. The number in each log line only
        // tells the cases apart in logs.
        switch (newState)
        {
            case 100:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(4)-----------");
                cancelShowCallView();
                break;
            case 110:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(2)-----------");
                cancelShowCallView();
                break;
            case 120:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(3)-----------");
                cancelShowCallView();
                break;
            case 140:
                SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(1)-----------");
                cancelShowCallView();
                break;
            case 160:
                requestShowCallView();
                break;
            case 165:
                requestShowCallView();
                // answer automatically after 5 seconds
                if (mBluetoothSetting.getAutoAnswer())
                {
                    // Any pending auto-answer is removed before a new one is queued. A repeated
                    // 165 therefore restarts the 5000 ms delay instead of queuing a second answer.
                    mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal());
                    mHandler.sendEmptyMessageDelayed(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.BLUETOOTH_AUTO_ANSWER.ordinal(), 5000);
                }
                break;
            case 180:
                requestShowCallView();
                // The timer starts only when 180 is reached from a lower state. A repeated 180, or
                // a return to 180 from a higher state, leaves the running timer alone.
                if (oldState < 180)
                {
                    startTimer();
                }
                break;
            case 195:
                // Acts only on 180 -> 195. Resetting inCallCount lets onHspNewIncomingCall show
                // the call view again, since it checks for 0.
                if (oldState == 180)
                {
                    inCallCount = 0;
                    requestShowCallView();
                }
                break;
            case 200:
                // The three-way timer starts only on 195 -> 200, not when 200 is entered from any
                // other state.
                if (oldState == 195)
                {
                    startThreeWayCallTimer();
                }
                break;
            default:
                break;
        }
        // Forwarded after the local handling for every state, including those not listed above.
        // mHfpDoCallBack starts as null and is used without a check, so it must be set before any
        // HFP event arrives.
        mHfpDoCallBack.onHfpCallStateChanged(address, oldState, newState);
    }

    /**
     * Forwards an HFP error response to the HFP callback.
     * @param address the hfp device address. 
     * @param errorInfo the error information.
     */
    public void onHfpErrorResponse(String address, HfpErrorInfo errorInfo)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpErrorResponse " + address);
    	mHfpDoCallBack.onHfpErrorResponse(address, errorInfo);
    }
    
    /**
     * Stores the incoming call number (as three-way call number during a call),
     * shows it in a notification and forwards it.
     */
    public void onHfpIncomingCallNumber(String callerId, String callNumber)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpIncomingCallNumber " + callerId + " callNumber : " + callNumber);
        // At 195 or above the number is kept apart as the three-way number, so the first call's
        // number and caller id are not overwritten. lastCallNumber changes only for a first call.
        if (currentCallState >= 195)
        {
            threeWayCallNumber = callNumber;
            threeWayCallerId = callerId;
        }
        else
        {
            lastCallNumber = callNumber;
            firstCallNumber = callNumber;
            firstCallerId = callerId;
        }
        showNotification(callNumber);
        mHfpDoCallBack.onHfpIncomingCallNumber(callerId, callNumber);
        updateSourceWidgetBtNbm(callNumber, "onincoming");
    }

    public void onHfpMicSelectionChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpMicSelectionChanged State : " + oldState + " -> " + newState);
        mHfpDoCallBack.onHfpMicSelectionChanged(address, oldState, newState);
    }

    public void onHfpMicVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpMicVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHfpDoCallBack.onHfpMicVolumeChanged(address, oldVolume, newVolume);
    }

    public void onHfpMuteStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpMuteStateChanged State : " + oldState + " -> " + newState);
        mHfpDoCallBack.onHfpMuteStateChanged(address, oldState, newState);
    }

    /**
     * Reports the outgoing call to CAN, stores the number and shows it in a notification.
     * @param callerId the caller id. 
     * @param callNumber outgoing called number.
     */
    public void onHfpOutgoingCallNumber(String callerId, String callNumber)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpOutgoingCallNumber " + callerId + " callNumber : " + callNumber);
        // callNumber must not be null, because getBytes is called on it before anything else. The
        // bytes use the platform default charset.
        phoneNumber = callNumber.getBytes();
        reportBtStatusToCan(2);
        reportBtOutGoingToCan();
        firstCallNumber = callNumber;
        lastCallNumber = callNumber;
        activeNumber = callNumber;
        firstCallerId = callerId;
        showNotification(callNumber);
        // firstCallNumber was just set from callNumber, so this forwards the same value that was
        // passed in.
        mHfpDoCallBack.onHfpOutgoingCallNumber(callerId, firstCallNumber);
    }


    public void onHfpRemoteDeviceBatteryStatusChanged(String address, int oldStatus, int newStatus, int maxValue,
                                                      int currentValue) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceBatteryStatusChanged " + address + " Status : " + oldStatus + " -> "
                + newStatus + " (" + currentValue + "/" + maxValue + ")");
        mHfpDoCallBack.onHfpRemoteDeviceBatteryStatusChanged(address, oldStatus, newStatus, maxValue, currentValue);
    }

    /**
     * Forwards the device phone numbers to the HFP callback.
     * @param address the hfp device address.
     * @param hfpPhoneNumberInfo device phone numbers info.
     */
    public void onHfpRemoteDevicePhoneNumberChanged(String address, List<HfpPhoneNumberInfo> hfpPhoneNumberInfo)
            throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDevicePhoneNumberChanged " + address);
        mHfpDoCallBack.onHfpRemoteDevicePhoneNumberChanged(address, hfpPhoneNumberInfo);
    }

    /**
     * Forwards the roaming state to the HFP callback.
     * @param address the hfp device address.
     * @param isOnRoaming whether the device is roaming.
     */
    public void onHfpRemoteDeviceRoamStatusChanged(String address, boolean isOnRoaming) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceRoamStatusChanged " + address + " isOnRoaming : " + isOnRoaming);
        mHfpDoCallBack.onHfpRemoteDeviceRoamStatusChanged(address, isOnRoaming);
    }

    /**
     * Forwards the telephony service state to the HFP callback.
     * @param address the hfp device address.
     * @param isTelcomServiceOn if telephony service is on.
     */
    public void onHfpRemoteDeviceServiceStatusChanged(String address, boolean isTelcomServiceOn) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceServiceStatusChanged " + address + " isTelcomServiceOn : "
                + isTelcomServiceOn);
        mHfpDoCallBack.onHfpRemoteDeviceServiceStatusChanged(address, isTelcomServiceOn);
    }

    /**
     * Forwards the signal status to the HFP callback.
     * @param address the hfp device address. 
     * @param oldStatus old signal status.
     * @param newStatus new signal status.
     * @param maxValue the max value.
     * @param currentValue the current value.
     */
    public void onHfpRemoteDeviceSignalStatusChanged(String address, int oldStatus, int newStatus, int maxValue,
                                                     int currentValue)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpRemoteDeviceSignalStatusChanged " + address + " Status : " + oldStatus + " -> "
                + newStatus + "(" + currentValue + "/" + maxValue + ")");
        mHfpDoCallBack.onHfpRemoteDeviceSignalStatusChanged(address, oldStatus, newStatus, maxValue, currentValue);
    }

    /**
     * Forwards the SCO state to the HFP callback.
     * @param address the hfp device address.
     * @param oldState the old SCO state.
     * @param newState the new SCO state.
     */
    public void onHfpScoStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpScoStateChanged State : " + oldState + " -> " + newState);
        mHfpDoCallBack.onHfpScoStateChanged(address, oldState, newState);
    }

    /**
     * Forwards the speaker volume change to the HFP callback.
     * @param address the hfp device address. 
     * @param oldVolume old speaker volume.
     * @param newVolume new speaker volume.
     */
    public void onHfpSpeakerVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpSpeakerVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHfpDoCallBack.onHfpSpeakerVolumeChanged(address, oldVolume, newVolume);
    }

    /**
     * Handles an HFP connection state change: resets the sync state, stops the ring,
     * forwards the change and updates the status bar and dependent connections.
     * @param address the hfp device address.
     * @param oldState the old hfp device state.
     * @param newState the new hfp device state.
     */
    public void onHfpStateChanged(String address, int oldState, int newState)
    {
    	SolvatroLog.e("BluetoothService_Ivt", "onHfpStateChanged " + address + " State : " + oldState + " -> " + newState);
        switch (newState)
        {
            case 100:
            case 110:
            case 120:
                // Any state at or below 120 resets the sync type to -1 and clears all three sync
                // counters. States 140, 160 and 180 only stop the ring.
                syncType = -1;
                phonebook_sync_status = 0;
                calllog_sync_status = 0;
                saveing_phonebook = 0;
                stopPlayRing();
                break;
            case 140:
            case 160:
            case 180:
                stopPlayRing();
                break;
            default:
                break;
        }

        // Both callbacks run before any handler message is queued, and both run for every state,
        // including those the switch ignores.
        mHfpDoCallBack.onHfpStateChanged(address, oldState, newState);
        mServiceDoCallback.onHfpStateChanged(address, oldState, newState);
        // hfp connect A2DP connect
        if (oldState <= 120 && newState >= 140)
        {
            SolvatroLog.d("BluetoothService_Ivt", "-------hfp connect-------");
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.RECHECK_A2DP_STATE_MSG.ordinal());
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(), 1, 0));

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQUEST_SPP_CONNECT.ordinal());
            mHandler.sendEmptyMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQUEST_SPP_CONNECT.ordinal());

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQ_CONNECT_A2DP_MSG.ordinal());
            mHandler.sendEmptyMessageDelayed(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.REQ_CONNECT_A2DP_MSG.ordinal(), 2000);
        }
        // hfp disconnect
        if (newState <= 120)
        {
        	SolvatroLog.d("BluetoothService_Ivt", "----hfp disconnect, isShowNotifition=" + isShowNotifition + " ; " + "A2dpConnectDeviceAddr="
                    + mConnectedA2dpAddress);

            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal());
            mHandler.sendMessage(mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.UPDATE_STATUS_BAR_MSG.ordinal(),
                    0, 0));
        }
    }

    /**
     * Called when hfp connection state change.
     *
     * @param address - The device address which hfp profile connection state changed 
     * @param oldState - The previous state of the hfp profile
     * @param newState - The new state of hfp profile
     */
    public void onHfpStateChangedService(String address, int oldState, int newState)
    {
    	SolvatroLog.e("BluetoothService_Ivt", "onHfpStateChangedService " + address + " State : " + oldState + " -> " + newState);
        // Only the service callback is notified. No local state changes and no handler message is
        // queued here, unlike onHfpStateChanged.
        mServiceDoCallback.onHfpStateChanged(address, oldState, newState);
    }

    /**
     * Called when phone start talking. Stores the number, shows it in a notification
     * and forwards it as outgoing call number.
     *
     * @param callerId - The caller ID of call
     * @param callNumber - The number of who you are talking
     */
    public void onHfpTalkingCallNumber(String callerId, String callNumber)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHfpTalkingCallNumber " + callerId + " callNumber : " + callNumber);
        // Stores the number the same way as onHfpOutgoingCallNumber but sends no CAN report. The
        // UI receives it through onHfpOutgoingCallNumber. callNumber must not be null.
        phoneNumber = callNumber.getBytes();
        firstCallNumber = callNumber;
        lastCallNumber = callNumber;
        activeNumber = callNumber;
        firstCallerId = callerId;
        showNotification(callNumber);
        mHfpDoCallBack.onHfpOutgoingCallNumber(callerId, firstCallNumber);
    }


    /**
     * Called when HFP voice control used on connected device
     *
     * @param address - The address of device on which voice control used
     * @param isVoiceControlOn - the state of voice control on the device
     * Requests or releases the IMODE audio channel of the front seat.
     */
    public void onHfpVoiceControlStateChanged(String address, boolean isVoiceControlOn)
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHfpVoiceControlStateChanged " + address + " isVoiceControlOn : " + isVoiceControlOn);
        mHfpDoCallBack.onHfpVoiceControlStateChanged(address, isVoiceControlOn);
        "HDMILINK".equals(currentSource);
        // A request or release is sent on every event without checking the previous state, so
        // repeated "on" events send repeated requests.
        if (isVoiceControlOn)
        {
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.IMODE.ordinal(),
                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        }
        else
        {
            SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.IMODE.ordinal(),
                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        }
    }

    /**
     * Called when HID connection state change.
     *
     *  @param address - The HID device address
     *  @param oldState - The previous state of the HID device
     *  @param newState - The new state of the HID device
     *  @param reason - The reason to cause device state change
     */
    public void onHidStateChanged(String address, int oldState, int newState, int reason)
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHidStateChanged " + address + " State : " + oldState + " -> " + newState + " reason : " + reason);
        mHidDoCallback.onHidStateChanged(address, oldState, newState, reason);
    }

    /**
     * Called when HSP data transfer error.
     *
     * @param address - The device address which transfer error
     * @param errorCode - The error code of the error
     */
    public void onHspErrorResponse(String address, int errorCode) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspErrorResponse " + address + " errorCode : " + errorCode);
        mHspDoCallback.onHspErrorResponse(address, errorCode);
    }

    /**
     * Called when HSP microphone volume changed on connected device
     *
     * @param address - The address of the device on which the microphone volumre changed
     * @param oldVolume - The old volume of microphone.
     * @param newVolume - The new volume of microphone.
     */
    public void onHspMicVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspMicVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHspDoCallback.onHspMicVolumeChanged(address, oldVolume, newVolume);
    }

    /**
     * Called when a new incoming calls is received.
     *
     * @param address - The address of new income call
     */
    public void onHspNewIncomingCall(String address) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspNewIncomingCall " + address);
        mHspDoCallback.onHspNewIncomingCall(address);
        // The call view is requested only while inCallCount is 0. The HSP callback is still
        // notified in every case.
        if (inCallCount == 0)
        {
            requestShowCallView();
        }
    }

    /**
     * Called when the SCO status of connected device change
     *
     * @param address - The address of the device which SCO status change
     * @param oldState - The previous SCO status.
     * @param newState - The current SCO status
     */
    public void onHspScoStateChanged(String address, String deviceName, int oldState, int newState)
            throws RemoteException
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHspScoStateChanged " + address + " deviceName : " + deviceName
                + " State : " + oldState + " -> " + newState);
        mHspDoCallback.onHspScoStateChanged(address, deviceName, oldState, newState);
    }

    /**
     * Called when HSP speaker volume changed on connected device
     *
     * @param address - The address of the device on which the speaker volume changed
     * @param oldVolume - The old volume of speaker.
     * @param newVolume - The new volume of speaker.
     */
    public void onHspSpeakerVolumeChanged(String address, String oldVolume, String newVolume) throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onHspSpeakerVolumeChanged " + address + " Volume : " + oldVolume + " -> " + newVolume);
        mHspDoCallback.onHspSpeakerVolumeChanged(address, oldVolume, newVolume);
    }

    /**
     * Called when HSP connection state change.
     *
     * @param address - The address of the device of which connection state changed
     * @param oldState - The previous connection state of the HSP profile
     * @param newState - The current connection state of the HSP profile
     */
    public void onHspStateChanged(String address, String deviceName, int oldState, int newState)
            throws RemoteException
    {
    	SolvatroLog.d("BluetoothService_Ivt", "onHspStateChanged " + address + " deviceName : " + deviceName + " State : " + oldState
                + " -> " + newState);
        mHspDoCallback.onHspStateChanged(address, deviceName, oldState, newState);
        // The call view is cancelled only on a drop from 140 or above to 120 or below, not on
        // every low state.
        if (newState <= 120 && oldState >= 140)
        {
        	SolvatroLog.e("BluetoothService_Ivt", "--------cancelShowCallView(5)-----------");
            cancelShowCallView();
        }
    }

    /**
     * Called when PBAP phonebook download.
     *
     * @param address - The address of the device of which PBAP phonebook update 
     * @param storage - The phonebook storage of the device
     * @param totalItems -dowonload item totals
     * @param currentItems - current dowonload item
     */
    public void onPbapDownloadNotify(String address, int storage, int totalItems, int currentItems)
            throws RemoteException
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onPbapDownloadNotify " + address + " storage : " + storage + " totalItems : " + totalItems
                + " currentItems : " + currentItems);
        mPbapDoCallBack.onPbapDownloadNotify(address, storage, totalItems, currentItems);
    }

    /**
     * Called when PBAP state changes
     *
     * @param address - The address of the device
     * @param oldState - The previous PBAP state.
     * @param newState - The current PBAP state.
     * @param reason - The reason of PBAP state
     * @param itemCounts - forwarded only when 9999 or 99999, otherwise the sync type is forwarded
     */
    public void onPbapStateChanged(String address, String deviceName, int oldState, int newState, int reason,
                                   int itemCounts)
    {
    	SolvatroLog.i("BluetoothService_Ivt", "onPbapStateChanged " + address + " deviceName : " + deviceName + " State : " + oldState
                + " -> " + newState + " reason : " + reason + " itemCounts : " + itemCounts);
        // The last argument to the callback is either itemCounts, passed through only when it is
        // exactly 9999 or 99999, or the current syncType. Any other item count is never forwarded.
        if (itemCounts == 9999 || itemCounts == 99999)  
            mPbapDoCallBack.onPbapStateChanged(address, deviceName, oldState, newState, reason, itemCounts);
        else
            mPbapDoCallBack.onPbapStateChanged(address, deviceName, oldState, newState, reason, syncType);
        // syncType is reset only after it is forwarded, so the callback for the state change that
        // ends a sync still carries that sync's type. The reset happens only on a drop from 140 or
        // above to 110 or below.
        if (oldState >= 140 && newState <= 110)
        {
            SolvatroLog.d("BluetoothService_Ivt", "onPbapStateChanged syncType : " + syncType);
            syncType = -1;
        }
    }

    /**
     * service 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/
    public void onSecureSimplePairingRequest(String address, String passKey) {
        // The passkey is written to the log as *** so the pairing code does not appear in log
        // output. The real value is still passed on to the UI callback below.
        SolvatroLog.i(
                "BluetoothService_Ivt",
                "onSecureSimplePairingRequest "
                        + address
                        + " passkey : ***");
        mServiceDoCallback.onSecureSimplePairingRequest(address, passKey);
    }

    public void onServiceReady(int profilesEnable) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "onServiceReady profilesEnable : "
                + profilesEnable);
        mServiceDoCallback.onServiceReady(profilesEnable);
    }

    public void onSppDataReceived(String address, byte[] dataByteArray) {
        // SPP data is forwarded without logging, so received payloads never reach the log.
        mSppDoCallback.onSppDataReceived(address, dataByteArray);
    }

    public void onSppErrorResponse(String address, int errorValue) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "onSppErrorResponse " + address
                + " errorCode : " + errorValue);
        mSppDoCallback.onSppErrorResponse(address, errorValue);
    }

    public void onSppStateChanged(String address, String deviceName, int oldState, int newState) {
        SolvatroLog.i("BluetoothService_Ivt", "onSppStateChanged " + address
                + " deviceName : " + deviceName + " State : " + oldState + " -> " + newState);
        mSppDoCallback.onSppStateChanged(address, deviceName, oldState, newState);
    }

    /**
     * 播放铃声
     */
    public void playRing(Context context) {
        SolvatroLog.d("BluetoothService_Ivt", "-----------playRing---------");

        // A new MediaPlayer is created on every call and replaces whatever mMediaPlayer held
        // before; the previous player is released first.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();

        try {
            // If the file cannot be set as the data source, the exception is only printed and the
            // method goes on with the same player.
            mMediaPlayer.setDataSource("/system/ring.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }

        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // When the voice-call stream volume is 0, nothing is played, no audio focus is requested
        // and isRing is left unchanged. The player created above is then left unprepared.
        int voice = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        if (voice != 0) {
            // The stream type is set before prepare(), because MediaPlayer only applies it to a
            // player that has not been prepared yet. Looping keeps the ringtone repeating until
            // the player is stopped.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mMediaPlayer.setLooping(true);
            try {
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();

            // Audio focus is requested only after playback has started, and only on the path where
            // the voice volume is non-zero.
            audioManager.requestAudioFocus(mOnAudioFocusChangeListener
                    , AudioManager.STREAM_MUSIC
                    , AudioManager.AUDIOFOCUS_GAIN);

            isRing = true;
        }
    }


    /**
     * 自动重连机制
     */
    public void reconnect() {
        // An HFP address of all zeros means no phone is connected, and only then is a reconnect
        // considered. Any pending auto-connect message is removed first, so repeated calls leave
        // at most one queued attempt instead of stacking them.
        if ("00:00:00:00:00:00".equals(getHfpConnectDeviceAddr())) {
            // 未连接时: 自动重连开启且自动重连地址合法则重连
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());

            // A reconnect is queued only when auto-connect is on and a non-zero address is saved.
            // It fires after 1000 ms, when the handler receives AUTO_CONNECT_LAST_DEVICE_MSG.
            if (mBluetoothSetting.getAutoConnect() && !"00:00:00:00:00:00".equals(
                    mBluetoothSetting.getAutoConnectAddr())) {
                // 1s后开始重连;
                mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 1000);
            }
        }
    }


    @Override
    public void registerReceiver() {
        connectBluetoothService();
        // The receiver is created and registered only once. Later calls still run
        // connectBluetoothService() but do not register a second receiver for the same actions.
        if (null == mReceiver) {
            mReceiver = new BluetoothServiceReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.solvatro.android.MCU_KEY_IND_ACTION");
            intentFilter.addAction("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED");
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            intentFilter.addAction("com.solvatro.bluetooth.import.vcard.action");
            intentFilter.addAction("com.solvatro.action.sourceUIfinish");
            intentFilter.addAction("com.solvatro.action.sourcerealchange");
            intentFilter.addAction("com.solvatro.hardwareReset");
            intentFilter.addAction("com.solvatro.android.settings.ACTION_FACTORY_RESET");
            intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            intentFilter.addAction("com.device.poweroff");
            intentFilter.addAction("com.device.poweron");
            intentFilter.addAction("net.easyconn.bt.checkstatus");
            intentFilter.addAction("net.easyconn.a2dp.acquire");
            intentFilter.addAction("net.easyconn.a2dp.release");
            intentFilter.addAction("net.easyconn.screen.resume");
            intentFilter.addAction("net.easyconn.screen.pause");
            intentFilter.addAction("net.easyconn.app.quit");
            intentFilter.addAction("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT");
            /**一键来电接听或来电挂断**/
            intentFilter.addAction("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION");

            // mContext must already be set here, because registration goes through it.
            mContext.registerReceiver(mReceiver, intentFilter);
            // A number to dial is taken only from senders that may place calls.
            mContext.registerReceiver(mReceiver, new IntentFilter("com.solvatro.bluetooth.call.action"),
                    "android.permission.CALL_PHONE", null);
            // The extra receiver is set up only when the device info string contains "O63". It is
            // also set up only on the first registration, inside the same null check.
            if (Util.getDeviceInfo().contains("O63")) {
                initReceiver_O63();
            }
        }
    }

    @Override
    public void resetModule() {

    }


    /**
     * service 回调中的方法 end.
     **/


    /**
     * a2dpCallBack 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/
    public void retAvrcpAbsoluteVolumeSet(String address, byte volume)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpAbsoluteVolumeSet "
                + address + " volume : " + volume);
        mA2dpDoCallBack.retAvrcpAbsoluteVolumeSet(address, volume);
    }

    public void retAvrcpAddressedPlayerSet(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpAddressedPlayerSet "
                + address);
        mA2dpDoCallBack.retAvrcpAddressedPlayerSet(address);
    }

    public void retAvrcpBatteryStatusOfCtInformed(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpBatteryStatusOfCtInformed " + address);
        mA2dpDoCallBack.retAvrcpBatteryStatusOfCtInformed(address);
    }

    public void retAvrcpBrowsedPlayerSet(String address, int uidCounter,
                                         long itemsNumber) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpBrowsedPlayerSet "
                + address + " uidCounter : " + uidCounter + " itemCount : "
                + itemsNumber);
        mA2dpDoCallBack.retAvrcpBrowsedPlayerSet(address, uidCounter,
                itemsNumber);
    }

    public void retAvrcpCapabilitiesSupportEvent(String address, byte[] events)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpCapabilitiesSupportEvent " + address);
        mA2dpDoCallBack.retAvrcpCapabilitiesSupportEvent(address, events);
    }

    public void retAvrcpDisplayableCharsetInformed(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpDisplayableCharsetInformed " + address);
        mA2dpDoCallBack.retAvrcpDisplayableCharsetInformed(address);
    }

    public void retAvrcpElementAttributesPlaying(String address,
                                                 int[] attributeIds, String[] values) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpElementAttributesPlaying " + address);
        mA2dpDoCallBack.retAvrcpElementAttributesPlaying(address, attributeIds,
                values);
    }

    public void retAvrcpFolderItems(String address, int uidCounter, long itemsNumber)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpFolderItems " + address + " uidCounter : " + uidCounter);
        mA2dpDoCallBack.retAvrcpFolderItems(address, uidCounter, itemsNumber);
    }

    public void retAvrcpItemAttributes(String address, int[] attributeIds,
                                       String[] values) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpItemAttributes "
                + address);
        mA2dpDoCallBack.retAvrcpItemAttributes(address, attributeIds, values);
    }

    public void retAvrcpMetadataReceivingAborted(String address, int opId)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpMetadataReceivingAborted " + address + " opId : "
                        + opId);
        mA2dpDoCallBack.retAvrcpMetadataReceivingAborted(address, opId);
    }

    public void retAvrcpNowPlayingAdded(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpNowPlayingAdded "
                + address);
        mA2dpDoCallBack.retAvrcpNowPlayingAdded(address);
    }

    public void retAvrcpPathChanged(String address, long itemsNumber)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpPathChanged " + address
                + " itemCount : " + itemsNumber);
        mA2dpDoCallBack.retAvrcpPathChanged(address, itemsNumber);
    }

    public void retAvrcpPlayStatus(String address, long songLen, long songPos,
                                   byte statusId) throws RemoteException {
        SolvatroLog.e("BluetoothService_Ivt", "retAvrcpPlayStatus " + address
                + " songLen : " + songLen + " songPos : " + songPos
                + " statusId : " + statusId);
        mA2dpDoCallBack.retAvrcpPlayStatus(address, songLen, songPos, statusId);
    }

    public void retAvrcpPlayerSettingAttributeText(String address, int opId,
                                                   byte attributeId, byte[] text) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingAttributeText " + address + " cause : "
                        + opId);
        mA2dpDoCallBack.retAvrcpPlayerSettingAttributeText(address, opId,
                attributeId, text);
    }

    public void retAvrcpPlayerSettingAttributesList(String address,
                                                    byte[] attributeIds) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingAttributesList " + address);
        mA2dpDoCallBack.retAvrcpPlayerSettingAttributesList(address,
                attributeIds);
    }

    public void retAvrcpPlayerSettingCurrentValues(String address,
                                                   byte[] attributeIds,
                                                   byte[] values) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingCurrentValues " + address);
        mA2dpDoCallBack.retAvrcpPlayerSettingCurrentValues(address,
                attributeIds, values);
    }

    public void retAvrcpPlayerSettingValueSet(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingValueSet " + address);
        mA2dpDoCallBack.retAvrcpPlayerSettingValueSet(address);
    }

    public void retAvrcpPlayerSettingValueText(String address, int opId,
                                               byte valuesId, byte[] text) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingValueText " + address + " cause : "
                        + opId + " valueId : " + valuesId);
        mA2dpDoCallBack.retAvrcpPlayerSettingValueText(address, opId,
                valuesId, text);
    }

    public void retAvrcpPlayerSettingValuesList(String address,
                                                byte attributeId, byte[] valuesId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingValuesList " + address + " attributeId : "
                        + attributeId);
        mA2dpDoCallBack.retAvrcpPlayerSettingValuesList(address, attributeId,
                valuesId);
    }

    public void retAvrcpSearchResult(String address, int uidCounter,
                                     long itemsNumber) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpSearchResult " + address
                + " uidCounter : " + uidCounter + " itemCount : " + itemsNumber);
        mA2dpDoCallBack.retAvrcpSearchResult(address, uidCounter, itemsNumber);
    }

    public void retAvrcpSelectedItemPlayed(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpSelectedItemPlayed " + address);
        mA2dpDoCallBack.retAvrcpSelectedItemPlayed(address);
    }

    /**
     * a2dpCallBack 回调中的方法 end.
     **/


    /**
     * bluetoothServiceCallback 回调中的方法 start. 以下的方法都是IVT
     * SDK回调接口中回传过来的数据, 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/
    public void retBluetoothFoundDevices(int elements, String[] addresses,
                                         String[] names, int[] hfpStates, byte[] a2dpStates) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retBluetoothFoundDevices elements : " + elements);
        // The element count and the arrays are passed through as received. This layer does not
        // check elements against the array lengths.
        mServiceDoCallback.retBluetoothFoundDevices(elements, addresses, names,
                hfpStates, a2dpStates);
    }

    public void retBluetoothPairedDevices(int elements, String[] addresses,
                                          String[] names, int[] hfpStates, byte[] a2dpStates) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retBluetoothPairedDevices elements : " + elements);
        mServiceDoCallback.retBluetoothPairedDevices(elements, addresses,
                names, hfpStates, a2dpStates);
    }

    public void retBluetoothPairedDevicesExtend(int elements, String[] addresses,
                                                String[] names, int[] hfpStates, byte[] a2dpStates,
                                                boolean [] isCurrent, boolean[] isHIDDevice) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retBluetoothPairedDevicesExtend elements : " + elements);
        // The extended paired-device list adds isCurrent and isHIDDevice arrays and is otherwise
        // forwarded the same way as retBluetoothPairedDevices.
        mServiceDoCallback.retBluetoothPairedDevicesExtend(elements, addresses,
                names, hfpStates, a2dpStates, isCurrent, isHIDDevice);
    }

    /**
     * bluetoothServiceCallback 回调中的方法 end.
     **/

    /**
     * hfpCallBack 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/


    public void retHfpRemoteDeviceInfo(String address,
                                       HfpStatusInfo hfpStatusInfo) {
        SolvatroLog.i("BluetoothService_Ivt", "retHfpRemoteDeviceInfo "
                + address);
        mHfpDoCallBack.retHfpRemoteDeviceInfo(address, hfpStatusInfo);
    }

    public void retHfpRemoteDeviceNetworkOperator(String address, String mode,
                                                  int format, String operator) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retHfpRemoteDeviceNetworkOperator " + address + " mode : "
                        + mode + " format : " + format + " operator : "
                        + operator);
        mHfpDoCallBack.retHfpRemoteDeviceNetworkOperator(address, mode,
                format, operator);
    }

    public void retHfpRemoteDeviceSubscriberNumber(String address,
                                                   String number, int type, int service) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retHfpRemoteDeviceSubscriberNumber " + address + " number : "
                        + number + " type : " + type + " service : " + service);
        mHfpDoCallBack.retHfpRemoteDeviceSubscriberNumber(address, number,
                type, service);
    }

    /**
     * hfpCallBack 回调中的方法 end.
     **/

    /**
     * pbapCallBack 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/


    public void retPbapCleanDatabaseCompleted(boolean isSuccessed)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retPbapCleanDatabaseCompleted");
        mPbapDoCallBack.retPbapCleanDatabaseCompleted(isSuccessed);
    }

    public void retPbapDatabaseAvailable(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retPbapDatabaseAvailable "
                + address);
        mPbapDoCallBack.retPbapDatabaseAvailable(address);
    }

    public void retPbapDeleteDatabaseByAddressCompleted(String address,
                                                        boolean isSuccessed) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retPbapDeleteDatabaseByAddressCompleted deletedAddress : "
                        + address + " isSuccessed : " + isSuccessed);
        mPbapDoCallBack.retPbapDeleteDatabaseByAddressCompleted(address,
                isSuccessed);
    }

    public void retPbapQueryName(String address, String number, String queryName,
                                 boolean isSuccessed) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retPbapQueryName " + address
                + " phoneNumber : " + number + " fullName : " + queryName
                + " isSuccessed : " + isSuccessed);
        // A name-lookup result goes to both the PBAP and the HFP UI callbacks, with the same
        // arguments and in this order.
        mPbapDoCallBack.retPbapQueryName(address, number, queryName,
                isSuccessed);
        mHfpDoCallBack.retPbapQueryName(address, number, queryName,
                isSuccessed);
    }

    // =================================== sppCallBack 回调中的方法 start.
    public void retSppConnectedDeviceAddressList(int totalNum,
                                                 String[] addresses, String[] names) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retSppConnectedDeviceAddressList totalNum : " + totalNum);
        mSppDoCallback.retSppConnectedDeviceAddressList(totalNum, addresses,
                names);
        SolvatroLog.i("BluetoothService_Ivt", "Spp Connected Device Address List");
        // The loop reads addresses[i] and names[i] for every i below totalNum, so both arrays must
        // hold at least totalNum entries or an ArrayIndexOutOfBoundsException is thrown. This
        // happens after the list has already been forwarded to the UI callback.
        for (int i = 0; i < totalNum; i++) {
            SolvatroLog.i("BluetoothService_Ivt", "Address : " + addresses[i]
                    + " name : " + names[i]);
        }
    }

    // =================================== sppCallBack 回调中的方法 end.

    @Override
    public void setBluetoothLocalAdapterName(String name) {        // 设置蓝牙名
        // Without the SDK command object the call returns before anything is saved, so the stored
        // name and the adapter name stay in step.
        if (mIvtCommand == null) return;
        // The name is saved in the settings before it is sent to the SDK, so the stored value is
        // updated even if the SDK call does not take effect.
        mBluetoothSetting.setLocalDevName(name);//保存名称
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_setLocalName(name) name:" + name);
        mIvtCommand.IVTSDK_setLocalName(name);

    }

    class BluetoothServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.solvatro.android.MCU_KEY_IND_ACTION".equals(action)) {
                String state = intent.getStringExtra("key_state");
                String keyValue = intent.getStringExtra("key_value");
                String sourceID = intent.getStringExtra("SOURCE_ID");

                SolvatroLog.d("BluetoothService_Ivt", "---------MCU_KEY_IND_ACTION state=" + state + " ; key=" + keyValue + " ; source=" + sourceID);

                if (state.equals("PRESS_UP") || state.equals("NONE")) {
                    if ("BTAUDIO".equals(sourceID)) {
                        if ("LEFT".equals(keyValue)) {
                            avrcpPlayPrev();
                        } else if ("RIGHT".equals(keyValue)) {
                            avrcpPlayNext();
                        } else if ("ENTER".equals(keyValue)) {
                            avrcpPlayPause();
                        } else if ("NEXT".equals(keyValue) || "DOWN".equals(keyValue) || keyValue.equals("RADIO_SEEK_UP")) {
                            avrcpPlayNext();
                            SolvatroLog.d("BluetoothService_Ivt", "---------NEXT----------");
                        } else if ("PREV".equals(keyValue) || "UP".equals(keyValue) || keyValue.equals("RADIO_SEEK_DOWN")) {
                            avrcpPlayPrev();
                            SolvatroLog.d("BluetoothService_Ivt", "---------PREV----------");
                        } else if ("PLAY".equals(keyValue)) {
                            avrcpPlayPause();
                        } else if ("PAUSE".equals(keyValue)) {
                            avrcpPlayPause();
                        }
                    }
                    if ("BTPHONE".equals(sourceID) || isUseBubbleCallView) {
                        if ("ANSWER".equals(keyValue)) {
                            if(isAnswerAndPhoneOffOneKey){
                                if(isTalking)
                                    handupCall();
                                else
                                    answerCall();
                            }else {
                                answerCall();
                            }
                            SolvatroLog.d("BluetoothService_Ivt", "---------swc call answer call----------");
                        } else if ("HANGUP".equals(keyValue)) {
                            handupCall();
                            SolvatroLog.d("BluetoothService_Ivt", "---------swc call handup call----------");
                        } else if("PHONE_ON".equals(keyValue)){
                            answerCall();
                        } else if("PHONE_OFF".equals(keyValue)){
                            handupCall();
                        }
                    }
                }
            } else if ("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "---------change local device name----------");
                mBluetoothSetting.setLocalDevName(getBluetoothLocalAdapterName());
            } else if ("com.solvatro.action.sourceUIfinish".equals(intent.getAction())) {
                // source UI finished: nothing to do
            } else if ("com.solvatro.action.sourcerealchange".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    SolvatroLog.d("BluetoothService_Ivt", "---------source change: from sourceID = " + bundle.getString("fromSourceID") + "; toSourceID=" + bundle.getString("toSourceID"));
                    if ("BTAUDIO".equals(bundle.getString("fromSourceID"))) {
                        SolvatroLog.d("BluetoothService_Ivt", "---------111111 isPlaying=" + isPlaying + " isShouldPlay=" + isShouldPlay);
                        isShouldPlay = false;
                        setA2DPActive(false);
                        avrcpPause();
                        abandonAudioFocus();
                    }
                    currentSource = bundle.getString("toSourceID");
                    if ("BTPHONE".equals(currentSource)) {
                        SolvatroLog.d("BluetoothService_Ivt", "-----in call return----");
                    } else if ("BTAUDIO".equals(currentSource)) {
                        Intent intent1 = new Intent("playstate.change.action");
                        intent1.putExtra("PlayState", isPlaying);
                        mContext.sendBroadcast(intent1);

                        isShouldPlay = true;
                        SolvatroLog.d("BluetoothService_Ivt", "---------222222 isPlaying=" + isPlaying + " isShouldPlay=" + isShouldPlay);
                        checkA2dpIsPalyCount = 0;
                        requestAudioFocus();
                        if (!isPlaying) {
                            avrcpPlayPause();
                        }
                        setA2DPActive(true);
                        msgHandler.sendEmptyMessageDelayed(8, 1500);
                    }
                }
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                //蓝牙开关状态
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    SolvatroLog.w("BluetoothService_Ivt", "---------receiver bluetooth state on--------------");
                } else {
                    SolvatroLog.w("BluetoothService_Ivt", "---------receiver bluetooth state off--------------");
                    mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
                }
            } else if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {
                // connection state changes are not handled here
            } else if ("com.solvatro.bluetooth.call.action".equals(action)) {
                String number = intent.getStringExtra("number");
                if (!TextUtils.isEmpty(number)&&mIvtCommand!=null) {
                    SolvatroLog.e("BluetoothService_Ivt", "-----------action call number = "+number);
                    try {
                        if("00:00:00:00:00:00".equals(mConnectedHfpAddress)){
                            Toast.makeText(context, R.string.bluetooth_not_connect_msg, Toast.LENGTH_SHORT).show();
                        }else {
                            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneDail(number) number:"+number);
                            mIvtCommand.IVTSDK_phoneDail(number);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("com.solvatro.bluetooth.import.vcard.action".equals(action)) {
                isImportVCardFinish = intent.getBooleanExtra("import_flag", true);
            } else if ("com.solvatro.hardwareReset".equals(intent.getAction())) {
                softwareReset();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice bt = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bt == null) {
                    return;
                }
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                if (state == BluetoothDevice.BOND_NONE) {
                    String addr = bt.getAddress();
                    if (mBluetoothSetting.getAutoConnectAddr().equals(addr)) {
                        mBluetoothSetting.setAutoConnectAddr("00:00:00:00:00:00");
                    }
                    SolvatroLog.e("BluetoothService_Ivt", "-----------ACTION_BOND_STATE_CHANGED addr = "+addr);
                }
            } else if ("com.solvatro.android.settings.ACTION_FACTORY_RESET".equals(action)) {
                softwareReset();
            } else if ("com.device.poweroff".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    SolvatroLog.d("BluetoothService_Ivt", "BluetoothServiceReceiver--> DEVICE_POWEROFF_ACTION, isPlaying=" + isPlaying);
                    if (isTalking) {
                        mIvtCommand.IVTSDK_phoneTransfer();
                    }
                    if ("BTAUDIO".equals(bundle.getString("toSourceID"))) {
                        mIvtCommand.IVTSDK_PauseMusic();
                    }
                }
            } else if ("com.device.poweron".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "BluetoothServiceReceiver--> DEVICE_POWERON_ACTION, isPlaying=" + isPlaying + ", isTalking=" + isTalking);
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if ("BTPHONE".equals(bundle.getString("toSourceID"))) {
                        if (isTalking) {
                            mIvtCommand.IVTSDK_phoneTransferBack();
                        }
                    } else if ("BTAUDIO".equals(bundle.getString("toSourceID"))) {
                        mIvtCommand.IVTSDK_musicPlay();
                    }
                }
            } else if ("net.easyconn.bt.checkstatus".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_BT_CHECKSTATUS");
                if (isA2dpConnected()) {
                    sendEcBroadcast("net.easyconn.bt.connected");
                }
            } else if ("net.easyconn.a2dp.acquire".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_A2DP_ACQUIRE");
            } else if ("net.easyconn.a2dp.release".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_A2DP_RELEASE");
            } else if ("net.easyconn.screen.resume".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                isEasyConnPlaying = true;
                if(isA2dpConnected()) {
                    requestAudioFocus();
                    AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    setA2DPActive(true);
                    sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                }
            } else if ("net.easyconn.screen.pause".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                if(isA2dpConnected()) {
                    setA2DPActive(false);
                }
                AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                sendEcBroadcast("net.easyconn.a2dp.release.ok");
                abandonAudioFocus();
                isEasyConnPlaying = false;
            } else if ("net.easyconn.app.quit".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_APP_QUIT");
                if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID().equals(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO)) {
                    setA2DPActive(true);
                }
            } else if ("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT".equals(action)) {
                int data = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", 0);
                SolvatroLog.d("BluetoothService_Ivt", "-----AUTO_BOX_MODE_CHANGE_DATA----data:"+data);
                if (data == 14) {//把本机蓝牙地址发给盒子
                    try {
                        SolvatroLog.d("BluetoothService_Ivt", "-----AUTO_BOX_MODE_CHANGE_EVT----14:mLocalAddress"+mLocalAddress);
                        Intent mIntent = new Intent();
                        mIntent.setAction("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_EVT");
                        mIntent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA", 100);
                        mIntent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA_STRING",
                                mLocalAddress);
                        RunService.getGlobalContext().sendBroadcast(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data == 15) {
                    SolvatroLog.d("BluetoothService_Ivt", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                    isEasyConnPlaying = true;
                    if (isA2dpConnected()) {
                        requestAudioFocus();
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                        setA2DPActive(true);
                        sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                    }
                } else if (data == 16) {
                    SolvatroLog.d("BluetoothService_Ivt", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                    if (isA2dpConnected()) {
                        setA2DPActive(false);
                    }
                    AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    sendEcBroadcast("net.easyconn.a2dp.release.ok");
                    abandonAudioFocus();
                    isEasyConnPlaying = false;
                }
            } else if("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION".equals(action)){
                isAnswerAndPhoneOffOneKey = intent.getIntExtra("isOneKey",0) == 1;
            }
        }

        private void sendEcBroadcast(String action) {
            Intent intent = new Intent();
            intent.setAction(action);
            RunService.getGlobalContext().sendBroadcast(intent);
        }
    }

    //蓝牙服务死亡后通知
    public class BinderDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            SolvatroLog.e("BluetoothService_Ivt", "binderDied: bluetooth client maybe exit");
        }
    }

    //show notificatin
    public void showNotification(String name) {
        NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        String appActivityName = "com.solvatro.intent.action.btphone";
        Intent intent = new Intent(appActivityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(mContext);
        builder
                .setSmallIcon(17301636)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(mContext.getString(R.string.current_call_noty_title))
                .setContentText(name)
                .setContentIntent(pendingIntent);
        ServiceUtilJar1.addNotificationChannel(manager,builder,"101",mContext.getString(R.string.current_call_noty_title));
        Notification notification =  builder.getNotification();
        //默认灯光
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        manager.notify(101, notification);

    }


    //stop ring

    public void stopPlayRing() {
        SolvatroLog.d("BluetoothService_Ivt", "-----------stopPlayRing---------");
        if (isRing) {
            mMediaPlayer.stop();
            final AudioManager mAudioManager =(AudioManager)RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            isRing = false;
        }
    }


    // unregister receiver
    @Override
    public void unRegisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        if (mCarplayReceiver != null) {
            mContext.unregisterReceiver(mCarplayReceiver);
        }
        disconnectBluetoothService();
    }


    /**
     * Binder stub for UiServiceCommand. Many getters first send an inquiry through mIvtCommand and
     * then return a cached field. The value returned is whatever that field holds when the method
     * returns; the getter does not wait for anything else. When mIvtCommand is null, the getters
     * that check it return a fixed fallback instead.
     */
    public final class IVTBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

        @Override
        public boolean enterBluetoothTestMode() throws RemoteException {
            return false;
        }

        @Override
        public void enableA2dp() throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "AA enableA2dp");
            if (mIvtCommand == null) return;
            // A2DP is connected to the address cached for HFP, so both profiles target the same
            // device.
            mIvtCommand.IVTSDK_connectA2dp(mConnectedHfpAddress);
        }

        @Override
        public void disableA2dp() throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "AA disableA2dp");
            if (mIvtCommand == null) return;
            mIvtCommand.IVTSDK_disconnectA2DP();
        }

        @Override
        public int getMapCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getMapCurrentState");
            return 100;
        }

        @Override
        public int getMapRegisterState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getMapRegisterState");
            return 100;
        }

        @Override
        public int getPbapCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPbapCurrentState");
            return 100;
        }

        @Override
        public int getBluetoothCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothCurrentState");
            // Returns 302 while the power flag is set and 300 otherwise. No inquiry is sent, so
            // this reflects the cached setting only.
            if (mBluetoothSetting.getPowerFlag()) {
                return 302;
            } else {
                return 300;
            }
        }

        @Override
        public int getAutoConnectionStatus() throws RemoteException {
            return 0;
        }

        @Override
        public boolean avrcpPlayOrPause() throws RemoteException {
            return IVTBluetoothService.this.avrcpPlayPause();
        }

        @Override
        public boolean isA2dpNativeRunning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isA2dpNativeRunning");
            return false;
        }

        @Override
        public int getPanCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPanCurrentState");
            // Only the exact all-zero address counts as not connected (110). Any other value,
            // including null, reports 140.
            if ("00:00:00:00:00:00".equals(mConnectedPanAddress)) {
                return 110;
            } else {
                return 140;
            }
        }

        @Override
        public String getPanConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPanConnectedDeviceAddress");
            return mConnectedPanAddress;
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
            if (mBluetoothSetting != null) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPinCode(pincode)");
                // The inquiry goes out before the cached pin is read from mBluetoothSetting. If
                // mBluetoothSetting is null, an empty string is returned and no inquiry is sent.
                mIvtCommand.IVTSDK_getPinCode();
                return mBluetoothSetting.getPinCode();
            }
            return "";
        }

        @Override
        public boolean isAlreadyReadPairedDevices() throws RemoteException {
            return false;
        }

        @Override
        public int getHfpCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpCurrentState " + mac);
            // 100 is returned when there is no command object, before the connection flag is
            // checked. Otherwise 140 means connected and 110 means not.
            if (mIvtCommand == null) return 100;
            if (isHfpConnected()) {
                return 140;
            } else {
                return 110;
            }
        }

        @Override
        public int getHfpCurrentScoState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpCurrentScoState " + mac);
            // Returns 110 while audio is routed toward the AG and 140 otherwise. The mac argument
            // is only logged.
            if (isAudioTransferTowardsAG) {
                return 110;
            } else {
                return 140;
            }
        }

        @Override
        public int getHspCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHspCurrentState " + mac);
            return 0;
        }

        @Override
        public int getA2dpCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getA2dpCurrentState");
            return IVTBluetoothService.this.getA2dpCurrentState();
        }

        @Override
        public int getAvrcpCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getAvrcpCurrentState");
            return 100;
        }

        @Override
        public int getSppCurrentState(String mac) throws RemoteException {
            return 0;
        }

        @Override
        public int getHfpMicSelection() throws RemoteException {
            return 0;
        }

        @Override
        public int getCurrentSyncType() throws RemoteException {
            // 3 while a call log sync is running, otherwise 0
            return calllog_sync_status > 0 ? 3 : 0;
        }

        @Override
        public int getCurrentSyncState() throws RemoteException {
            return 0;
        }

        @Override
        public boolean isA2dpPlaying() throws RemoteException {
            return isPlaying;
        }

        @Override
        public boolean isAAConnected() throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "AA isAAConnected: " + isAAConnected);
            return isAAConnected;
        }

        @Override
        public String getCurrentImei() throws RemoteException {
            return null;
        }

        @Override
        public int getHfpCallState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpCallState() currentCallState=" + currentCallState);
            return IVTBluetoothService.this.currentCallState;
        }

        @Override
        public int getCallTime(String mac) throws RemoteException {
            return IVTBluetoothService.this.getCallTime(mac);
        }

        @Override
        public int getThreeWayCallTime() throws RemoteException {
            return IVTBluetoothService.this.getThreeWayCallTime();
        }


        /**
         * Returns one side of the cached device size, chosen by screenType rather than by which
         * field it came from.
         */
        @Override
        public int getDeviceX() throws RemoteException {
            // With screenType 1 the smaller side is X; with any other value the larger side is X.
            // Example: mDeviceX=1080, mDeviceY=1920 gives 1080 for type 1 and 1920 otherwise.
            // Equal sides give the same value either way.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceX : mDeviceY) : (mDeviceX < mDeviceY ? mDeviceY : mDeviceX);
        }

        @Override
        public int getDeviceY() throws RemoteException {
            // Always the other side from getDeviceX. Example: 1080 and 1920 give Y=1920 for type 1
            // and 1080 otherwise.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceY : mDeviceX) : (mDeviceX < mDeviceY ? mDeviceX : mDeviceY);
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
        public int getHXPhoneLen() throws RemoteException {
            return nHXPhoneLen;
        }

        @Override
        public int getHYPhoneLen() throws RemoteException {
            return nHYPhoneLen;
        }

        @Override
        public int getPhoneScreenType() throws RemoteException {
            return screenType;
        }

        @Override
        public int getPhoneScreenState() throws RemoteException {
            return screenState;
        }

        @Override
        public void bleConn(String macAddress, String deviceType) throws RemoteException {

            BleUtils.getInstance().bleConn(macAddress, deviceType);

        }

        @Override
        public void bleDisConn(String macAddress) throws RemoteException {

            BleUtils.getInstance().bleDisConn(macAddress);
        }

        @Override
        public void bleScanStart() throws RemoteException {

            BleUtils.getInstance().bleStartScan();
        }

        @Override
        public void bleScanStop() throws RemoteException {

            BleUtils.getInstance().bleStopScan();
        }

        @Override
        public void addBleListener(BleCallback bc) throws RemoteException {

            BleUtils.getInstance().addListener(bc);
        }

        @Override
        public int getCalibrationClick() throws RemoteException {

            return 0;
        }

        @Override
        public int getCalibrationState() throws RemoteException {

            return 0;
        }

        @Override
        public String getCallerId(String macAdress) throws RemoteException {

            return null;
        }

        @Override
        public String getThreeWayCallNumber() throws RemoteException {

            return threeWayCallNumber;
        }

        @Override
        public String getLastCallNumber() throws RemoteException {

            return lastCallNumber;
        }

        @Override
        public int getPCaliX1() throws RemoteException {

            return mPCaliX1;
        }

        @Override
        public int getPCaliY1() throws RemoteException {

            return mPCaliY1;
        }

        @Override
        public int getPCaliX2() throws RemoteException {

            return mPCaliX2;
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
        public int getHCaliY1() throws RemoteException {

            return mHCaliY1;
        }

        @Override
        public int getHCaliX2() throws RemoteException {

            return mHCaliX2;
        }

        @Override
        public int getHCaliY2() throws RemoteException {

            return mHCaliY2;
        }

        @Override
        public String getPhoneResolution() throws RemoteException {

            return phoneResolution;
        }

        @Override
        public String getSoftwareVersion() throws RemoteException {
            if (mIvtCommand == null) return null;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryVersion()");
            // The version inquiry is sent on every call. The return value is the cached
            // versionName at that moment and may be null.
            mIvtCommand.IVTSDK_InquiryVersion();
            return versionName;
        }

        @Override
        public String getHfpConnectedDeviceVendorID() throws RemoteException {

            return null;
        }

        @Override
        public String getHfpRemoteDeviceName(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpRemoteDeviceName " + mac);
            if (mIvtCommand == null) return null;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtName()");
            // Both remote-name getters ignore mac and return the single cached remoteDeviceName.
            mIvtCommand.IVTSDK_InquiryCurBtName();
            return remoteDeviceName;
        }

        @Override
        public String getBluetoothRemoteDeviceName(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothRemoteDeviceName " + mac);
            if (mIvtCommand == null) return null;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtName()");
            mIvtCommand.IVTSDK_InquiryCurBtName();
            return remoteDeviceName;
        }

        @Override
        public String getCurrentSource() throws RemoteException {

            return currentSource;
        }

        @Override
        public int getHspCurrentScoState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHspCurrentScoState " + mac);
            return 0;
        }

        @Override
        public boolean isAvrcp14Supported(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isAvrcp14Supported " + mac);
            // AVRCP support is fixed: 1.4 is reported unsupported and 1.3 supported, whatever the
            // mac.
            return false;
        }

        @Override
        public boolean isAvrcp13Supported(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isAvrcp13Supported " + mac);
            return true;
        }

        @Override
        public String getHspConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHspConnectedDeviceAddress");
            // No HSP connection is ever reported; the all-zero address is the not-connected value.
            return "00:00:00:00:00:00";
        }

        @Override
        public String getAvrcpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getAvrcpConnectedDeviceAddress");
            return mConnectedA2dpAddress;
        }

        @Override
        public String getA2dpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getA2dpConnectedDeviceAddress");
            return mConnectedA2dpAddress;
        }

        @Override
        public String getHfpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpConnectedDeviceAddress");
            // Without a command object, the all-zero address is returned. This is the same
            // not-connected value that the PAN and HID checks compare against.
            if (mIvtCommand == null) return "00:00:00:00:00:00";
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryHfpStatus()");
            mIvtCommand.IVTSDK_InquiryHfpStatus();
            return mConnectedHfpAddress;
        }

        @Override
        public String getTargetAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPanCurrentState()");
            return mTargetAddress;
        }

        @Override
        public String getBluetoothLocalAdapterName() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothLocalAdapterName");
            // Without a command object, the default device name is returned instead of the cached
            // mLocalName.
            if (mIvtCommand == null) return BluetoothUtils.getDefaultDevName();
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getLocalName()");
            // The local address is inquired as well as the name, so one call refreshes both
            // requests.
            mIvtCommand.IVTSDK_InquiryLocalAddr();
            mIvtCommand.IVTSDK_getLocalName();
            return mLocalName;
        }

        @Override
        public String getBluetoothLocalAdapterAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothLocalAdapterAddress");
            if (mIvtCommand == null) return "00:00:00:00:00:00";
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryLocalAddr()");
            mIvtCommand.IVTSDK_InquiryLocalAddr();
            return mLocalAddress;
        }

        @Override
        public int getHidCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHidCurrentState");
            // Follows the same rule as PAN: only the exact all-zero address counts as not
            // connected.
            if ("00:00:00:00:00:00".equals(mConnectedHidAddress)) {
                return 110;
            } else {
                return 140;
            }
        }

        @Override
        public int getConnectedHfpDeviceCount() throws RemoteException {
            return 0;
        }

        @Override
        public int getHfpRemoteDeviceSignalStatus(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpRemoteDeviceSignalStatus " + mac);
            // -1 is returned only when there is no command object. Otherwise the cached signal
            // value is returned after one combined signal/battery inquiry.
            if (mIvtCommand == null) return -1;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySignelBatteryVal()");
            mIvtCommand.IVTSDK_InquirySignelBatteryVal();
            return mSignalValue;
        }


        @Override
        public int getHfpRemoteDeviceBatteryStatus(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpRemoteDeviceBatteryStatus " + mac);
            // Signal and battery share one inquiry, so either getter triggers a refresh request
            // for both values.
            if (mIvtCommand == null) return -1;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySignelBatteryVal()");
            mIvtCommand.IVTSDK_InquirySignelBatteryVal();
            return mBatteryStatus;
        }

        @Override
        public boolean getImportVCardState() throws RemoteException {
            SolvatroLog.d("vcard_dev", "isImportVCardFinish=" + isImportVCardFinish);
            return isImportVCardFinish;
        }

        @Override
        public String getCurrentCallNumber() throws RemoteException {
            // The inquiry is sent only when both cached numbers are empty. The result may still be
            // empty if neither field has been filled yet.
            if (TextUtils.isEmpty(firstCallNumber) && TextUtils.isEmpty(activeNumber)) {
                IVTSDK_InquiryCallNumber();
            }
            // The active number takes priority. The first call number is used only when the active
            // number is empty.
            return TextUtils.isEmpty(activeNumber) ? firstCallNumber : activeNumber;
        }


        @Override
        public int getHfpCallCounts() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "----getHfpCallCounts()----inCallCount=" + inCallCount);
            return inCallCount;
        }
        @Override
        public boolean isPhoneBookLoading() {
            // Loading while either counter is positive. For example, sync 0 and saving 1 gives
            // true. Only when both are zero or negative is it false.
            return phonebook_sync_status>0||saveing_phonebook>0;
        }

        @Override
        public boolean isDevicePaired(String address) throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "isDevicePaired:" + address);
            // Checks the cached pairedDeviceList, not the SDK. A device paired since the list was
            // last filled is not reported.
            return BluetoothUtils.isContainDevice(address, pairedDeviceList);
        }

        @Override
        public boolean registerHfpCallback(UiHfpCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerHfpCallback" + cb);
            // register returns false once the list has been killed. Registering the same binder
            // again keeps a single entry.
            return mHfpCallbacks.register(cb);
        }

        @Override
        public boolean isSppConnected(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isSppConnected " + address);
            // Guard shared by every SDK-backed request. A null mIvtCommand yields false rather
            // than an exception crossing the binder.
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySppStatus()");
            mIvtCommand.IVTSDK_InquirySppStatus();
            return true;
        }

        @Override
        public boolean registerSppCallback(UiSppCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerSppCallback " + cb);
            return mSppCallbacks.register(cb);
        }

        /**
         * AVRCP browsing, metadata and player-setting requests below are logged and answered with
         * false. Nothing reaches the SDK, so callers must not wait for a callback.
         */
        @Override
        public boolean reqAvrcpRegisterEventWatcher(String address, byte eventId, long interval) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpRegisterEventWatcher " + address + " eventId : " + eventId + " interval : " + interval);
            return false;
        }

        @Override
        public boolean reqAvrcpForward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpForward " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicNext()");
            // Forward maps to next track. The address is not passed, so the command acts on the
            // SDK's current media device.
            mIvtCommand.IVTSDK_musicNext();
            return true;
        }

        @Override
        public boolean isAvrcpBrowsingChannelEstablished(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isAvrcpBrowsingChannelEstablished " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpGetItemAttributes(String address, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetItemAttributes " + address + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpPause(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPause " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_PauseMusic()");
            // Same rule as forward: the address is ignored and the pause goes to the SDK's current
            // device.
            mIvtCommand.IVTSDK_PauseMusic();
            return true;
        }

        @Override
        public boolean reqAvrcpPlay(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPlay " + address);
            if (mIvtCommand == null)
                return false;
            // Focus is requested before the SDK starts playback. It is requested on every play
            // call, with no check of the current play state.
            requestAudioFocus();
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicPlayOrPause()");
            mIvtCommand.IVTSDK_musicPlay();
            return true;
        }

        @Override
        public boolean reqAvrcpChangePath(String address, int uidCounter, long uid, byte direction) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpChangePath " + address + " uidCounter : " + uidCounter + " uid : " + uid + " direction : " + direction);
            return false;
        }

        @Override
        public boolean reqAvrcpGetFolderItems(String address, byte scopeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetFolderItems " + address + " scopeId : " + scopeId);
            return false;
        }

        @Override
        public void removeBleListener(BleCallback cb) throws RemoteException {
            // Removal is delegated to the BleUtils singleton, which owns the BLE listener set.
            BleUtils.getInstance().removeListener(cb);
        }

        /**
         * Fixed answers: auto sync, first boot, calibration and similar queries always report
         * false here.
         */
        @Override
        public boolean isPhonebookAutoSync() throws RemoteException {
            return false;
        }

        @Override
        public boolean isHfpRemoteDeviceOnRoaming(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isHfpRemoteDeviceOnRoaming " + address);
            return false;
        }

        @Override
        public boolean isHfpRemoteDeviceTelecomServiceOn(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isHfpRemoteDeviceTelecomServiceOn " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpInformDisplayableCharset(String address, int[] charsets) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpInformDisplayableCharset " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpInformBatteryStatusOfCt(String address, byte batteryStatusId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpInformBatteryStatusOfCt " + address + " batteryStatusId : " + batteryStatusId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingCurrentValues(String address, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingCurrentValues " + address + " attributeId : " + attributeId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetElementAttributesPlaying(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetElementAttributesPlaying " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpPreviousGroup(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPreviousGroup " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpPlayPause() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqAvrcpGetCapabilitiesSupportEvent(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetCapabilitiesSupportEvent " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpAddToNowPlaying(String address, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpAddToNowPlaying " + address + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean isForiPodDisconnectA2DP() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqAvrcpBackward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpBackward " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicPrevious()");
            // Backward maps to previous track, again without the address.
            mIvtCommand.IVTSDK_musicPrevious();
            return true;
        }

        @Override
        public boolean registerAlletroServiceCallback(UiServiceCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerAlletroServiceCallback" + cb);
            // Service-level callbacks share the same registration rules as the profile lists.
            return mServiceCallbacks.register(cb);
        }

        @Override
        public boolean isHfpConnectedAppleDevice() throws RemoteException {
            return false;
        }

        @Override
        public boolean isTwinConnectEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isBluetoothEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothEnable");
            // mBluetoothSetting is read without a null check, so it must be set before any client
            // can reach this method.
            return mBluetoothSetting.getPowerFlag();
        }

        @Override
        public boolean registerHspCallback(UiHspCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerHspCallback " + cb);
            return mHspCallbacks.register(cb);
        }

        @Override
        public boolean registerHidCallback(UiHidCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerHidCallback");
            // Unlike the other register methods, HID registration is refused while mIvtCommand is
            // null. The callback is then not stored at all.
            if (mIvtCommand == null)
                return false;
            return mHidCallbacks.register(cb);
        }

        @Override
        public boolean registerMapCallback(UiMapCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerMapCallback " + cb);
            return mMapCallbacks.register(cb);
        }

        @Override
        public boolean registerPanCallback(UiPanCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerPanCallback");
            return mPanCallbacks.register(cb);
        }

        @Override
        public void refreshConn() throws RemoteException {
            // Only asks BleUtils to re-announce connection changes. No SDK command is issued.
            BleUtils.getInstance().notifyDeviceConnChange();
        }

        @Override
        public boolean reqAvrcpGetPlayStatus(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayStatus " + address);
            return false;
        }

        @Override
        public boolean isHfpVoiceControlOn(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isHfpVoiceControlOn " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpPlaySelectedItem(String address, byte scopeId, int uidCounter, long uid) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpPlaySelectedItem " + address + " scopeId : " + scopeId + " uidCounter : " + uidCounter + " uid : " + uid);
            return false;
        }

        @Override
        public boolean reqAvrcpNextGroup(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpNextGroup " + address);
            return false;
        }

        @Override
        public boolean registerPbapCallback(UiPbapCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerPbapCallback " + cb);
            return mPbapCallbacks.register(cb);
        }

        @Override
        public boolean isFirstBootUp() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMapNotificationRegistered(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isMapNotificationRegistered " + address);
            return false;
        }

        @Override
        public boolean isBluetoothDiscoverable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothDiscoverable");
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingValuesList(String address, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingValuesList " + address + " attribteId : " + attributeId);
            return false;
        }

        @Override
        public boolean isCalibration() throws RemoteException {
            return false;
        }

        @Override
        public boolean isRing() throws RemoteException {
            // Cached flag from the outer service. No SDK query is made, so the value is only as
            // fresh as the last write to the field.
            return isRing;
        }

        @Override
        public boolean reqA2dpConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqA2dpConnect " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectA2dp(address) address:" + address);
            // Unlike disconnect, connect forwards the caller's address to the SDK.
            mIvtCommand.IVTSDK_connectA2dp(address);
            return true;
        }

        @Override
        public boolean reqA2dpDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqA2dpDisconnect " + address);
            if (mIvtCommand == null)
                return false;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_disconnectA2DP()");
            // The address is logged but not passed on. The SDK disconnects whichever A2DP link it
            // holds.
            mIvtCommand.IVTSDK_disconnectA2DP();
            return true;
        }

        @Override
        public boolean isCallingFlag() throws RemoteException {
            // Cached like isRing; reflects the last write to isCallingFlag.
            return isCallingFlag;
        }

        @Override
        public boolean isMicMute() throws RemoteException {
            // Cached like isRing; reflects the last write to isMicMute.
            return isMicMute;
        }

        @Override
        public boolean registerA2dpAvrcpCallback(UiA2dpCallback cb) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "registerA2dpAvrcpCallback " + cb);
            return mA2dpCallbacks.register(cb);
        }

        @Override
        public boolean isScan() throws RemoteException {
            // Scan state comes from BleUtils here, while isBluetoothScanning reads the outer
            // field. The two can disagree.
            return BleUtils.getInstance().isScaning();
        }

        @Override
        public boolean isBluetoothAutoReconnectEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothAutoReconnectEnable");
            // Read from mBluetoothSetting, with the same precondition as isBluetoothEnable.
            return mBluetoothSetting.getAutoConnect();
        }

        @Override
        public boolean reqAvrcpAbortMetadataReceiving(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpAbortMetadataReceiving " + address);
            return false;
        }

        @Override
        public boolean isBluetoothScanning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isBluetoothScanning = " + isBluetoothScanning);
            // Returns the outer field, not the BleUtils scan state used by isScan.
            return isBluetoothScanning;
        }

        @Override
        public boolean isHfpAutoAnswer() throws RemoteException {
            // The qualified this is needed because this inner method has the same name as the
            // outer one. A bare call would recurse into itself.
            return IVTBluetoothService.this.isHfpAutoAnswer();
        }

        @Override
        public boolean reqAvrcpSearch(String address, String text) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSearch " + address + " text : " + text);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingAttributesList(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingAttributesList " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingValueText(String address, byte attributeId, byte valueId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingValueText " + address + " attribueId : " + attributeId + " valueId : " + valueId);
            return false;
        }

        @Override
        public boolean reqAvrcpGetPlayerSettingAttributeText(String address, byte attributeId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpGetPlayerSettingAttributeText " + address + " attributeId : " + attributeId);
            return false;
        }
        /*
         *
         * HFP
         * */

        @Override
        public boolean reqHfpAnswerCall(String address) throws RemoteException {// 接听

            // The address is only logged. The answer command applies to the current call of the
            // connected phone.
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAnswerCall " + address);
            if (mIvtCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneAnswer()");
            mIvtCommand.IVTSDK_phoneAnswer();
            return true;
        }

        @Override
        public boolean reqHfpAtDownloadPhonebook(String address, int byStorage)
                throws RemoteException {// 下载电话本
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAtDownloadPhonebook " + address + " storage : " + byStorage);
            // Not supported here: the request is logged and false is returned.
            return false;
        }

        @Override
        public boolean reqHfpAtDownloadSMS(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAtDownloadSMS " + address);
            return false;
        }

        /**
         * 音频切换
         */
        @Override
        public boolean reqHfpAudioTransfer(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAudioTransfer " + address + " opCode : " + opCode);
            // The opCode is ignored. Each call flips the audio direction based on
            // isAudioTransferTowardsAG, so two calls in a row return audio to where it started.
            // Outside a call nothing is sent and the flag keeps its value.
            if (mIvtCommand != null && (isTalking)) {
                if (isAudioTransferTowardsAG) {
                    isAudioTransferTowardsAG = false;
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneTransferBack()");
                    mIvtCommand.IVTSDK_phoneTransferBack();
                } else {
                    isAudioTransferTowardsAG = true;
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneTransfer()");
                    mIvtCommand.IVTSDK_phoneTransfer();
                }
                // Talking state is re-reported to the CAN side only when the factory CAN type is 2
                // or 3. This happens after every transfer in either direction.
                if (SettingManager.getInstance() != null && isTalking && (SettingManager.getInstance().getFactoryCanType() == 2 || SettingManager.getInstance().getFactoryCanType() == 3)) {
                    reportBtTalkingToCan();
                }
                return true;
            }
            return false;
        }

        @Override
        public int reqDisconnectAll(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "----reqDisconnectAll()----" );
            // -1 means the SDK command object is missing and 1 means a disconnect was sent. The
            // address is not used.
            if (mIvtCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_disconnect()");
            mIvtCommand.IVTSDK_disconnect();
            return 1;
        }

        @Override
        public boolean reqCancelPbapDownload(String addr) throws RemoteException {
            return false;
        }

        @Override
        public boolean reqBluetoothScanning(boolean isEnable) throws RemoteException {// 蓝牙扫描
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothScanning isEnable : " + isEnable);
            if (mIvtCommand == null) {
                return false;
            }
            // With BT module setting 9 or 11, scan requests in both directions are refused while
            // HFP is connected, and no adapter state is reported.
            if ((DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 9 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 11) && isHfpConnected) {
                return false;
            }
            // Any running discovery is stopped first and given 50 ms before discovery is started
            // again, so every enable begins a fresh inquiry instead of joining one already
            // running.
            if (isEnable) {//打开蓝牙扫描
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_stopDiscovery()");
                mIvtCommand.IVTSDK_stopDiscovery();
                SystemClock.sleep(50);
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_startDiscovery()");
                mIvtCommand.IVTSDK_startDiscovery();
                // Devices found by an earlier inquiry are dropped so the list only holds results
                // of the new one.
                if (foundDeviceList != null) {
                    foundDeviceList.clear();
                }
                // 320 is reported after discovery starts and 321 after it stops.
                // reqBluetoothConnectAll also reports 321 because it stops discovery too.
                onAdapterStateChanged(320);
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_stopDiscovery()");
                mIvtCommand.IVTSDK_stopDiscovery();
                onAdapterStateChanged(321);
            }
            return true;
        }

        @Override
        public boolean reqBluetoothFoundDevices() throws RemoteException {// 搜索周边配对设备
            // Not supported here. Found devices are not reported through this call.
            return false;
        }

        @Override
        public boolean reqBluetoothPairedDevices() throws RemoteException {// 已配对设备列表
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPairedDevices");
            // The arrays are sized from the cached list. With no paired devices the report carries
            // a count of 0 and empty arrays.
            String addr[] = new String[pairedDeviceList.size()];
            String name[] = new String[pairedDeviceList.size()];
            String code[] = new String[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                addr[i] = pairedDeviceList.get(i).getDeviceAddr();
                name[i] = pairedDeviceList.get(i).getDeviceName();
                code[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevices(pairedDeviceList.size(), addr, name, null, null);
            return true;
        }

        @Override
        public boolean reqBluetoothPairedDevicesExtend() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPairedDevicesExtend() ");
            // The cache is cleared even when mIvtCommand is null, so
            // reqBluetoothPairedDevicesCount returns 0 right after this call in either case.
            pairedDeviceList.clear();
            if (mIvtCommand != null) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPairList()");
                mIvtCommand.IVTSDK_getPairList();
            }
            return true;
        }

        @Override
        public int reqBluetoothPairedDevicesCount() throws RemoteException {// 已配对设备数量
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPairedDevicesCount() ");
            return pairedDeviceList.size();
        }

        @Override
        public boolean reqBluetoothPair(String addr) throws RemoteException {// 配对
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPair " + addr);
            // Pairing is not started from here and always returns false.
            return false;
        }

        @Override
        public int reqBluetoothConnectAll(String address) throws RemoteException {// 连接
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothConnectAll " + address);
            // -1 means no SDK command object. 1 only means the connect was sent, not that it
            // succeeded.
            if (mIvtCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_stopDiscovery()");
            mIvtCommand.IVTSDK_stopDiscovery();
            onAdapterStateChanged(321);
            // A pending auto-connect to the last device is cancelled so it cannot run after, or
            // compete with, this explicit connect.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
            // The address held in mObdAddress is connected over SPP. Every other address goes
            // through HFP.
            if (mObdAddress.equals(address)) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppConnect(address) address:" + address);
                mIvtCommand.IVTSDK_SppConnect(address);
            }else{
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectHFP(address) address:" + address);
                mIvtCommand.IVTSDK_connectHFP(address);
            }
            return 1;
        }

        @Override
        public int reqBluetoothDisconnectAll() throws RemoteException {// 断开连接

            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothDisconnectAll");
            // Same result codes as reqDisconnectAll: -1 without the SDK command object, 1 once the
            // disconnect was sent.
            if (mIvtCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_disconnect()");
            mIvtCommand.IVTSDK_disconnect();
            return 1;
        }

        @Override
        public boolean reqBluetoothUnpair(String addr) throws RemoteException {// 删除已配对设备
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothUnpair " + addr);
            if (mIvtCommand == null) {
                return false;
            }
            if (!TextUtils.isEmpty(addr)) {
                // The break right after remove is required. Continuing a for-each over the list
                // after changing it would throw ConcurrentModificationException. Only the first
                // entry with this address is removed.
                for (PairedDeviceInfo pairedDeviceInfo : pairedDeviceList) {
                    if (addr.equals(pairedDeviceInfo.getDeviceAddr())) {
                        pairedDeviceList.remove(pairedDeviceInfo);
                        break;
                    }
                }
                // Forgetting the paired device also resets mObdAddress, so a later connect to this
                // address takes the HFP path.
                if (mObdAddress.equals(addr)) {
                    mObdAddress = "00:00:00:00:00:00";
                }
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(addr) addr:" + addr);
                mIvtCommand.IVTSDK_deletePair(addr);
                // After deleting, the cached list is emptied and the SDK is asked for the pair
                // list again.
                reqBluetoothPairedDevicesExtend();
                return true;
            }
            return false;
        }

        @Override
        public int reqBluetoothRemoteUuids(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothRemoteUuids " + address);
            return -1;
        }

        @Override
        public boolean reqBluetoothUnpairAll() throws RemoteException {// 删除所有的已配对设备
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothUnpairAll");
            if (mIvtCommand == null) {
                return false;
            }
            // The cache is cleared before the report is built, so the report below always carries
            // zero devices.
            pairedDeviceList.clear();
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(null)");
            mIvtCommand.IVTSDK_deletePair(null);
            String addr[] = new String[pairedDeviceList.size()];
            String name[] = new String[pairedDeviceList.size()];
            String code[] = new String[pairedDeviceList.size()];
            boolean isHfpConnectedlists[] = new boolean[pairedDeviceList.size()];
            boolean isA2dpConnectedlists[] = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                addr[i] = pairedDeviceList.get(i).getDeviceAddr();
                name[i] = pairedDeviceList.get(i).getDeviceName();
                // A device is flagged as connected for a profile only while that profile is
                // connected and its address equals the stored connected address.
                if (isHfpConnected) {
                    if (addr[i].equals(mConnectedHfpAddress)) {
                        isHfpConnectedlists[i] = true;
                    } else {
                        isHfpConnectedlists[i] = false;
                    }
                } else {
                    isHfpConnectedlists[i] = false;
                }
                if (isA2dpConnected) {
                    if (addr[i].equals(mConnectedA2dpAddress)) {
                        isA2dpConnectedlists[i] = true;
                    } else {
                        isA2dpConnectedlists[i] = false;
                    }
                } else {
                    isA2dpConnectedlists[i] = false;
                }
                code[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevicesExtend(pairedDeviceList.size(), addr, name, null, null, isHfpConnectedlists, isA2dpConnectedlists);
            return true;
        }

        @Override
        public boolean reqBluetoothUnpairAllNextTime() throws RemoteException {// 返回所有已配对的设备
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothUnpairAllNextTime");
            if (mIvtCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(null)");
            // All pairs are deleted in the SDK, but the cached list is kept. The report below
            // still lists the previously paired devices with their current connection flags.
            mIvtCommand.IVTSDK_deletePair(null);
            String addr[] = new String[pairedDeviceList.size()];
            String name[] = new String[pairedDeviceList.size()];
            String code[] = new String[pairedDeviceList.size()];

            boolean isHfpConnectedlists[] = new boolean[pairedDeviceList.size()];
            boolean isA2dpConnectedlists[] = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                addr[i] = pairedDeviceList.get(i).getDeviceAddr();
                name[i] = pairedDeviceList.get(i).getDeviceName();
                if (isHfpConnected) {
                    if (addr[i].equals(mConnectedHfpAddress)) {
                        isHfpConnectedlists[i] = true;
                    } else {
                        isHfpConnectedlists[i] = false;
                    }
                } else {
                    isHfpConnectedlists[i] = false;
                }
                if (isA2dpConnected) {
                    if (addr[i].equals(mConnectedA2dpAddress)) {
                        isA2dpConnectedlists[i] = true;
                    } else {
                        isA2dpConnectedlists[i] = false;
                    }
                } else {
                    isA2dpConnectedlists[i] = false;
                }
                code[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevicesExtend(pairedDeviceList.size(), addr, name, null, null, isHfpConnectedlists, isA2dpConnectedlists);
            return true;
        }

        /***************************************
         *
         * AVRCP
         *
         *
         */

        @Override
        public boolean reqAvrcpVolumeUp(String address) throws RemoteException {// 按音量加
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpBackward " + address);
            // Not supported here. Volume steps are not forwarded over AVRCP.
            return false;
        }

        @Override
        public boolean reqAvrcpVolumeDown(String address) throws RemoteException {// 按音量减
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpVolumeDown " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStop(String address) throws RemoteException {// 停止播放
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStop " + address);
            if (mIvtCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicStop()");
            // Stop is the only AVRCP transport command sent here. Fast forward and rewind return
            // false without action.
            mIvtCommand.IVTSDK_musicStop();
            return true;
        }

        @Override
        public boolean reqAvrcpStopFastForward(String address) throws RemoteException {// 停止快进
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStopFastForward " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStartFastForward(String address) throws RemoteException {// 开始快进
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStartFastForward " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStopRewind(String address) throws RemoteException {// 停止快退
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStopRewind " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStartRewind(String address) throws RemoteException {// 开始快退
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStartRewind " + address);
            return false;
        }

        @Override
        public void reqAvrcpUpdateSongStatus() throws RemoteException {// 更新歌曲信息
            SolvatroLog.i("BluetoothService_Ivt", "isA2dpNativeRunning");
            if (mIvtCommand != null) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryMusicInfo()");
                mIvtCommand.IVTSDK_InquiryMusicInfo();
            }
            // The callback gets the stored title, artist and album right away. It does not wait
            // for the inquiry just sent, and it runs even when mIvtCommand is null.
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(title, artist, album);
        }

        @Override
        public boolean reqAvrcpSetAbsoluteVolume(String addr, byte volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetAbsoluteVolume " + addr + " volume : " + volume);
            // The AVRCP setters below are not supported and always return false.
            return false;
        }

        @Override
        public boolean reqAvrcpSetBrowsedPlayer(String addr, int playerId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetBrowsedPlayer " + addr + " playerId : " + playerId);
            return false;
        }

        @Override
        public boolean reqAvrcpSetPlayerSettingValue(String addr, byte settingType,
                                                     byte settingValue) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetPlayerSettingValue " + addr + " attributeId : " + settingType + " valueId : " + settingValue);
            return false;
        }

        @Override
        public boolean reqAvrcpSetAddressedPlayer(String addr, int playerId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetAddressedPlayer " + addr + " playerId : " + playerId);
            return false;
        }

        @Override
        public boolean reqAvrcpSetMetadataCompanyId(String addr, int companyId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetMetadataCompanyId " + addr + " companyId : " + companyId);
            return false;
        }

        @Override
        public boolean reqAvrcpUnregisterEventWatcher(String addr, byte eventId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpUnregisterEventWatcher " + addr + " eventId : " + eventId);
            return false;
        }
		private static final String TAG = "BluetoothService_Ivt";

		@Override
		public boolean reqHfpConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpConnect " + address);
			// While mIvtCommand is null, every SDK-backed request returns false and sends nothing,
			// so callers can treat false as "not handled".
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_stopDiscovery()");
			// Discovery is stopped before connecting, so a running inquiry does not compete with
			// the new connection.
			mIvtCommand.IVTSDK_stopDiscovery();
			onAdapterStateChanged(321);
			
			// mObdAddress is dereferenced here, so it has to be set before any connect request. An
			// address equal to it is opened as SPP instead of HFP, so the same entry point serves
			// both device kinds.
			if (mObdAddress.equals(address)) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_SppConnect(address) address:" + address);
				mIvtCommand.IVTSDK_SppConnect(address);
			} else {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_connectHFP(address) address:" + address);
				mIvtCommand.IVTSDK_connectHFP(address);
			}
			return true;
		}

		@Override
		public boolean reqHfpDialCall(String address, String callNumber) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpDialCall " + address + " callNumber : " + callNumber);
			if (mIvtCommand == null) {
				return false;
			}
			if (isHfpConnected()) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneDail(callNumber) callNumber:" + callNumber);
				mIvtCommand.IVTSDK_phoneDail(callNumber);
			} else {
				// The message code is the enum ordinal, so reordering BLUETOOTH_SERVICE_MSG
				// changes what the handler receives. Nothing is dialled in this case and false is
				// returned.
				mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
				return false;
			}
			return true;
		}
		
		@Override
		public boolean reqHfpDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpDisconnect " + address);
			if (mIvtCommand == null) {
				return false;
			}
			
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_disconnectHFP()");
			// The address argument is ignored; whatever HFP link the SDK holds is dropped. The HID
			// and PAN disconnects below behave the same way.
			mIvtCommand.IVTSDK_disconnectHFP();
			return true;
		}
		
		@Override
		public boolean reqHfpMemoryDial(String address, String memoryLocation) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpMemoryDial " + address + " memoryLocation : " + memoryLocation);
			// Unsupported request: it is logged and reported as not handled.
			return false;
		}

		@Override
		public boolean reqHfpMicMute() throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpMicMute() isMicMute="+isMicMute);
			// Muting is only allowed during an active call. Outside a call the toggle state is
			// left unchanged.
			if(mIvtCommand == null || !isTalking) {
				return false;
			}
			// isMicMute is a local toggle and is not read back from the SDK. When it is true, '1'
			// is sent and the flag clears; when it is false, '0' is sent and the flag sets. If the
			// SDK call and the flag ever disagree, they stay swapped until the next toggle.
			if (isMicMute) {
				isMicMute = false;
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_MicSwitch('1')");
				mIvtCommand.IVTSDK_MicSwitch('1');
				// The two state values are passed in the opposite order to the other branch, so
				// listeners get the previous and new state for this direction.
				onHfpMuteStateChanged(mConnectedHfpAddress, 140,
						110);
			} else {
				isMicMute = true;
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_MicSwitch('0')");
				mIvtCommand.IVTSDK_MicSwitch('0');
				onHfpMuteStateChanged(mConnectedHfpAddress, 110,
						140);
			}
			
			if(SettingManager.getInstance()!=null&&isTalking){
				 // The factory CAN type is re-read on every toggle and kept in canType.
				 canType=SettingManager.getInstance().getFactoryCanType();
				// Types 2 and 3 get the talking report. Types 48 to 52 inclusive get status 4. Any
				// other type reports nothing to CAN.
				if (canType ==2||canType ==3) {		
			    reportBtTalkingToCan();
			    }else if (canType >=48&&canType<=52){
				reportBtStatusToCan(4);
				}
						}
			return true;
		}

		@Override
		public boolean reqHfpMicSelection() throws RemoteException {
			return false;
		}

		@Override
		public boolean reqHfpMultiCallControl(String address, byte opCode) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpMultiCallControl " + address + " opCode : " + opCode);
			return false;
		}

		@Override
		public boolean reqHfpReDial(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpReDial " + address);
			if (mIvtCommand == null) {
				return false;
			}
			if (isHfpConnected()) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_ReDail()");
				mIvtCommand.IVTSDK_ReDail();
			} else {
				mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
				return false;
			}
			return true;
		}

		@Override
		public boolean reqHfpRejectIncomingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRejectIncomingCall " + address);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneRefuse()");
			mIvtCommand.IVTSDK_phoneRefuse();
			return true;
		}

		@Override
		public void reqHfpRemoteDeviceInfo(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceInfo " + address);
		}

		@Override
		public boolean reqHfpRemoteDeviceNetworkOperator(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceNetworkOperator " + address);
			return false;
		}

		@Override
		public boolean reqHfpRemoteDevicePhoneNumber(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDevicePhoneNumber " + address);
			return false;
		}

		@Override
		public boolean reqHfpRemoteDeviceSubscriberNumber(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceSubscriberNumber " + address);
			return false;
		}

		@Override
		public boolean reqHfpRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
			return false;
		}

		@Override
		public boolean reqHfpSendDtmf(String address, String dtmfNumber) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpSendDtmf " + address + " dtmfNumber : " + dtmfNumber);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]) dtmfNumber:" + dtmfNumber);
			// Only the first character is sent. For "123", only '1' goes out. An empty string
			// throws ArrayIndexOutOfBoundsException and a null one throws NullPointerException,
			// both before the SDK is reached.
			mIvtCommand.IVTSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]);
			return true;
		}

		@Override
		public boolean reqHfpTerminateOngoingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpTerminateOngoingCall " + address);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneHangUp()");
			mIvtCommand.IVTSDK_phoneHangUp();
			return true;
		}

		@Override
		public boolean reqHfpVoiceDial(String address, boolean isEnable) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpVoiceDial " + address + " isEnable : " + isEnable);
			if (mIvtCommand == null) {
				return false;
			}
			// Neither branch calls the SDK; the request is only logged and reported as handled.
			if (isEnable) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_VoiceDial()");
			} else {
				SolvatroLog.i(TAG, "mIvtCommand.CancelVoiceDial()");
			}
			return true;
		}

		@Override
		public boolean reqHidConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHidConnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_HidConnect(address) address:" + address);
			mIvtCommand.IVTSDK_HidConnect(address);
			return true;
		}

		@Override
		public boolean reqHidDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHidDisconnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_HidDisConnect()");
			mIvtCommand.IVTSDK_HidDisConnect();
			return true;
		}

		@Override
		public boolean reqHspAnswerCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspAnswerCall " + address);
			return false;
		}

		@Override
		public boolean reqHspAudioTransfer(String address, byte opCode) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspAudioTransfer " + address + " opCode : " + opCode);
			return false;
		}

		@Override
		public boolean reqHspConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspConnect " + address);
			return false;
		}

		@Override
		public boolean reqHspDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspDisconnect " + address);
			return false;
		}

		@Override
		public boolean reqHspReDial(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspReDial " + address);
			return false;
		}

		@Override
		public boolean reqHspRejectIncomingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspRejectIncomingCall " + address);
			return false;
		}

		@Override
		public boolean reqHspRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
			return false;
		}

		@Override
		public boolean reqHspTerminateOngoingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspTerminateOngoingCall " + address);
			return false;
		}

		@Override
		public void reqMapCleanDatabase() throws RemoteException {
			SolvatroLog.i(TAG, "reqMapCleanDatabase");
		}

		@Override
		public void reqMapDatabaseAvailable(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDatabaseAvailable " + address);
		}

		@Override
		public void reqMapDeleteDatabaseByAddress(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDeleteDatabaseByAddress " + address);
		}

		@Override
		public boolean reqMapDownloadAllMessages(String address, int folder, int notifyFreq, boolean isContentDownload) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDownloadAllMessages " + address + " folder : " + folder + " notifyFreq : " + notifyFreq + " isContentDownload : " + isContentDownload);
			return false;
		}

		@Override
		public boolean reqMapDownloadInterrupt(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDownloadInterrupt " + address);
			return false;
		}

		@Override
		public boolean reqMapDownloadSingleMessage(String address, int folder, String handle) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDownloadSingleMessage " + address + " folder : " + folder + " handle : " + handle);
			return false;
		}

		@Override
		public boolean reqMapRegisterNotification(String address, boolean downloadNewMessage) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapRegisterNotification " + address + " downloadNewMessage : " + downloadNewMessage);
			return false;
		}

		@Override
		public void reqMapUnregisterNotification(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapUnregisterNotification " + address);
		}

		@Override
		public boolean reqPanConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPanConnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_PanConnect(address) address:" + address);
			mIvtCommand.IVTSDK_PanConnect(address);
			return true;
		}

		@Override
		public boolean reqPanDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPanDisconnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_PanDisConnect()");
			mIvtCommand.IVTSDK_PanDisConnect();
			return true;
		}

		@Override
		public void reqPbapCleanDatabase() throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapCleanDatabase");
		}

		@Override
		public void reqPbapDatabaseAvailable(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDatabaseAvailable " + address);
		}

		@Override
		public void reqPbapDeleteDatabaseByAddress(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDeleteDatabaseByAddress : " + address);
		}

		@Override
		public boolean reqPbapDownloadAllVcards(String address, int storage, int notifyFreq, boolean isNeedSync) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDownloadAllVcards " + address + " storage : " + storage + " syncingType : " + syncingType);
			  // The download is handed to msgHandler as message 100 and runs asynchronously, so
			  // true only means it was queued. The address, storage, notifyFreq and isNeedSync are
			  // not passed on. The log prints the syncingType field, not a parameter.
			  msgHandler.sendEmptyMessage(MSG_REQ_SYNC_PHONEBOOK);
			return true;
		}

		@Override
		public boolean reqPbapDownloadInterrupt(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDownloadInterrupt() "+address);
			return false;
		}

		@Override
		public void reqPbapQueryName(String address, String phoneNumber) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapQueryName " + address + " phoneNumber : " + phoneNumber);
		}

		@Override
		public boolean reqSoftwareUpdate() throws RemoteException {
			return false;
		}

		@Override
		public boolean reqSppConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqSppConnect " + address);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_SppConnect(address) address:" + address);
			mIvtCommand.IVTSDK_SppConnect(address);
			return true;
		}

        /**
         * Most commands return false or 0, or do nothing, when mIvtCommand is null. Several
         * profile features are accepted but only logged.
         */
        @Override
        public boolean sendSppMessage(String bdaddr, String sppdata) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "sendSppMessage");
            // Only the payload is forwarded, not bdaddr. The method returns true without checking
            // for an SDK.
            IVTBluetoothService.this.sendSppMessage(sppdata);
            return true;
        }

        @Override
        public boolean setOutputFrequencyChannel(int channels, int frequency) throws RemoteException {

            // Not supported here; the call always returns false.
            return false;
        }

        @Override
        public boolean setOutputFrequencyChannelExtended(int frequency) throws RemoteException {

            return false;
        }

        @Override
        public boolean setA2dpLocalMute(boolean isMute) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpLocalMute isMute : " + isMute);
            if (null == mIvtCommand) return false;

            if (isMute) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('1')");
                // Muting sends '1' and unmuting sends '0' to the SDK, as setA2DPActive does.
                mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('1');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('0')");
                mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('0');
            }
            return true;
        }

        @Override
        public boolean setA2dpLocalVolume(int vol) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpLocalVolume volume : " + vol);
            if (null == mIvtCommand) return false;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetMusicVal(vol) vol:" + vol);
            mIvtCommand.IVTSDK_SetMusicVal(vol);
            return true;
        }

        @Override
        public boolean setBluetoothLocalAdapterName(String name) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothLocalAdapterName name : " + name);
            if (null == mIvtCommand) return false;

            // The name is saved to the settings before the SDK call. A null SDK returns earlier
            // and leaves the setting untouched.
            mBluetoothSetting.setLocalDevName(name);
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_setLocalName(name) name:" + name);
            mIvtCommand.IVTSDK_setLocalName(name);
            return true;
        }

        @Override
        public void setPhonebookAutoSyncEnable(boolean isEnable) throws RemoteException {


        }

        @Override
        public void setHfpLocalRingEnable(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setHfpLocalRingEnable isEnable : " + isEnable);
        }

        @Override
        public void setHfpAutoAnswer(boolean isEnable) throws RemoteException {

            IVTBluetoothService.this.setHfpAutoAnswer(isEnable);
        }

        @Override
        public void setPinCode(String pinCode) throws RemoteException {

            if (null == mIvtCommand) return;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_setPinCode(pincode) pincode:" + pinCode);
            // The PIN goes to the settings first, then to the SDK. Both are skipped when there is
            // no SDK.
            mBluetoothSetting.setPinCode(pinCode);
            mIvtCommand.IVTSDK_setPinCode(pinCode);
        }

        @Override
        public boolean setBluetoothEnable(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothEnable isEnable : " + isEnable);
            if (null == mIvtCommand) return false;
            // Kept, so the power state survives a restart (connectBluetoothService reads it).
            mBluetoothSetting.setPowerFlag(isEnable);

            if (isEnable) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_OpenBt()");
                mIvtCommand.IVTSDK_OpenBt();
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_CloseBt()");
                mIvtCommand.IVTSDK_CloseBt();
            }
            // True only means the command was issued; the result of the SDK call is not checked.
            return true;
        }

        @Override
        public boolean setBluetoothDiscoverablePermanent(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothDiscoverablePermanent isEnable : " + isEnable);
            // Discoverability is not controlled by this implementation. The call is logged and
            // reports false.
            return false;
        }

        @Override
        public boolean setBluetoothDiscoverableDuration(int duration) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothDiscoverableDuration duration : " + duration);
            return false;
        }

        @Override
        public void setBluetoothAutoReconnect(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothAutoReconnect isEnable : " + isEnable);
            if (null == mIvtCommand) return;

            if (isEnable) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
                mIvtCommand.IVTSDK_SetAutoConnect('1');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
                mIvtCommand.IVTSDK_SetAutoConnect('0');
            }
            // The setting is stored only after the SDK call, and only when an SDK is present.
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        @Override
        public void setBluetoothAutoReconnectForceOor(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothAutoReconnectForceOor isEnable : " + isEnable);
            if (null == mIvtCommand) return;

            if (isEnable) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
                // This has the same SDK call and setting as setBluetoothAutoReconnect, so the
                // force-OOR flag has no separate effect.
                mIvtCommand.IVTSDK_SetAutoConnect('1');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
                mIvtCommand.IVTSDK_SetAutoConnect('0');
            }
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        @Override
        public void setHfpAtNewSmsNotify(String bdaddr, boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setHfpAtNewSmsNotify isEnable : " + isEnable);
        }

        @Override
        public void setA2dpNativeStart() throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpNativeStart");
        }

        @Override
        public void setA2dpNativeStop() throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpNativeStop");
        }

        @Override
        public void reqSppConnectedDeviceAddressList() throws RemoteException {


            SolvatroLog.i("BluetoothService_Ivt", "reqSppConnectedDeviceAddressList");
            if (null == mIvtCommand) return;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySppStatus()");
            mIvtCommand.IVTSDK_InquirySppStatus();
        }

        @Override
        public boolean reqSppDisconnect(String bdaddr) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "reqSppDisconnect " + bdaddr);
            if (null == mIvtCommand) return false;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppDisConnect('0')");
            // The bdaddr argument is only logged. The SDK call always gets '0', whatever address
            // is passed.
            mIvtCommand.IVTSDK_SppDisConnect('0');
            return true;
        }

        @Override
        public void reqSppSendData(String bdaddr, byte[] sppdata) throws RemoteException {

            // The bytes are decoded with the platform default charset. The same decoding is used
            // for the log line and for the data sent below.
            SolvatroLog.i("BluetoothService_Ivt", "reqSppSendData " + bdaddr + " sppData : " + new String(sppdata));
            if (null == mIvtCommand) return;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppSendData(new String(sppData))");
            mIvtCommand.IVTSDK_SppSendData(new String(sppdata));
        }

        @Override
        public void setTwinConnectEnable(boolean isEnable) throws RemoteException {


        }

        @Override
        public void requestAudioFocus() throws RemoteException {
            SolvatroLog.d("BluetoothService_Ivt", "---------requestAudioFocus()----------");

            // Requests permanent music focus; mAudioFocusListener receives any later loss.
            int requestFlag = mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            SolvatroLog.w("BluetoothService_Ivt", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);
            // Play is only resumed when all three hold: focus granted, not already playing, and
            // "BTAUDIO" is the current source. Any other source keeps the focus but stays silent.
            if(requestFlag == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    && !isPlaying
                    && "BTAUDIO".equals(currentSource)) {
                SolvatroLog.e("BluetoothService_Ivt", "----requestAudioFocus() audio request gained, send play cmd!");
                if (isA2dpConnected()) {
                    SolvatroLog.d("BluetoothService_Ivt", "----Current source is A2DP and get Audio focus, send paly cmd----");
                    // avrcpPlayPause toggles playback. The !isPlaying check above keeps this from
                    // pausing a stream that is already running.
                    avrcpPlayPause();
                }
                // This runs whenever focus is granted, BTAUDIO is current and nothing is playing,
                // even when A2DP is not connected and no play command went out.
                setA2DPActive(true);

            }
        }

        @Override
        public void requestBTAudioChannel() throws RemoteException {
            SolvatroLog.d("BluetoothService_Ivt", "---------requestBTAudioChannel()----------");
            // When BTAUDIO is already the current source, no new channel request is made.
            if (!"BTAUDIO".equals(currentSource)) {
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(
                        channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(),
                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            }
        }

        @Override
        public void sendData(String data) throws RemoteException {
            // This goes through BleUtils rather than the IVT SDK, so it works even when
            // mIvtCommand is null.
            BleUtils.getInstance().sendData(data);
        }

        @Override
        public void setTargetAddress(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "setTargetAddress() " + address);
            // The address is stored as given, with no validation, and null is accepted.
            mTargetAddress = address;
        }

        @Override
        public int sendHidMouseCommand(int mouse_state, int x, int y, int z) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "sendHidMouseCommand");
            if (null == mIvtCommand) return 0;
            // only the first byte (mouse state) is filled, the rest stays zero
            byte[] data = new byte[9];
            data[0] = (byte) mouse_state;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidMouseMove(new String(data)) data:" + new String(data));
            mIvtCommand.IVTSDK_HidMouseMove(new String(data));
            // 1 means the report was handed to the SDK, and 0 means there was no SDK.
            return 1;
        }

        @Override
        public int sendHidVirtualKeyCommand(int virtual_key_value, int virtual_key_state) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "sendHidVirtualKeyCommand");
            if (null == mIvtCommand) return 0;

            // Only HOME, BACK and MENU reach the SDK. Other key codes do nothing, yet the call
            // still returns 1.
            if (virtual_key_value == KeyEvent.KEYCODE_HOME) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidHomeKey()");
                mIvtCommand.IVTSDK_HidHomeKey();
            } else if (virtual_key_value == KeyEvent.KEYCODE_BACK) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidBackKey()");
                mIvtCommand.IVTSDK_HidBackKey();
            } else if (virtual_key_value == KeyEvent.KEYCODE_MENU) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidMenuKey()");
                mIvtCommand.IVTSDK_HidMenuKey();
            }

            return 1;
        }

        @Override
        public void setAAConnected(String protocol, boolean isConnected) throws RemoteException {
            // Only the flag is stored here; nothing else reacts to it in this method.
            isAAConnected = isConnected;
            SolvatroLog.w("BluetoothService_Ivt", protocol + "AA setAAConnected: " + isAAConnected);
        }

        @Override
        public void setActivePhone(String phoneNum) throws RemoteException {


        }

        @Override
        public void setTouchesOptions(boolean optionsOn) throws RemoteException {


        }

        @Override
        public void setCalibration(boolean calibrationOn) throws RemoteException {


        }

        @Override
        public boolean unregisterA2dpAvrcpCallback(UiA2dpCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterA2dpAvrcpCallback " + callback);
            return mA2dpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHfpCallback(UiHfpCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterHfpCallback " + callback);
            return mHfpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHidCallback(UiHidCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterHidCallback");
            // Unlike the other unregister methods, this one returns false without an SDK, and the
            // callback then stays registered.
            if (null == mIvtCommand) return false;

            return mHidCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHspCallback(UiHspCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterHspCallback " + callback);
            return mHspCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterMapCallback(UiMapCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterMapCallback " + callback);
            return mMapCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterAlletroServiceCallback(UiServiceCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterAlletroServiceCallback " + callback);
            return mServiceCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterPanCallback(UiPanCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterPanCallback");
            return mPanCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterPbapCallback(UiPbapCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterPbapCallback " + callback);
            return mPbapCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterSppCallback(UiSppCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterSppCallback " + callback);
            return mSppCallbacks.unregister(callback);
        }
    }

    /**
     * Deletes the stored contacts for one device address off the main thread.
     */
    class DeleteDataTask extends AsyncTask<String, Object, Object> {

        @Override
        protected Object doInBackground(String... params) {
            // params[1] is read here, before the try. A shorter array throws at this line, and
            // that exception is not caught by the catch below.
            SolvatroLog.d("BluetoothService_Ivt", "----DeleteDataTask.doInBackground() start to delete " + params[1] + " contacts----");
            try {
                SolvatroLog.d("BluetoothService_Ivt", "----DeleteDataTask.doInBackground() address=" + params[0]);
                // Contacts are selected by matching "com.mac.addr" against the address. Any
                // exception is printed and swallowed, so the task still completes normally.
                contactsDelete("com.mac.addr", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            SolvatroLog.d("BluetoothService_Ivt", "----DeleteDataTask.onPostExecute() delete contacts finish----");
        }
    }

    /**
     * Replaces the stored call history for one device address, passed as params[0], in the
     * background. It reads callRecords when it runs, not when it is created.
     */
    class SaveCallHistoryTask extends AsyncTask<String, Object, Object> {

        String deviceId = "";

        @Override
        protected Object doInBackground(String... params) {
            SolvatroLog.d("BluetoothService_Ivt", "------SaveCallHistoryTask.doInBackground(), address=" + params[0]);
            try {
                // Clears the stored call log for this address before loading, so a repeated sync
                // replaces the entries instead of adding to them.
                deleteCallLogData(-1, params[0]);
                loadAllCallhistory(params[0], callRecords);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            SolvatroLog.d("BluetoothService_Ivt", "------SaveCallHistoryTask.onPostExecute()--------");
            // Notifies only if HFP is still connected when the task finishes.
            if (isHfpConnected()) {
                // notify that the call history has been saved
                onPbapStateChanged(getHfpConnectDeviceAddr(), remoteDeviceName, 140,
                        110, 1, 3);
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SolvatroLog.d("BluetoothService_Ivt", "--------SaveCallHistoryTask.onPreExecute()--------");
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            SolvatroLog.d("BluetoothService_Ivt", "--------SaveCallHistoryTask.onProgressUpdate()--------");
        }
    }

    /**
     * Rebuilds the stored contacts from contactRecords for the device in params[0], and records
     * that device in bt_devices after its first successful save.
     */
    class SavePhonebookTask extends AsyncTask<String, Object, Object> {
        
        @Override
        protected Object doInBackground(String... params) {
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.doInBackground()-----deviceId=");
            BluetoothDatabaseAdapter mBluetoothDatabaseAdapter = new BluetoothDatabaseAdapter(mContext);
            try {
                mBluetoothDatabaseAdapter.open();
                // Checked before deleteContacts(), because the branch below depends on whether the
                // device was already known.
                boolean is_tree = mBluetoothDatabaseAdapter.isHasTheDevice(getHfpConnectDeviceAddr());
                deleteContacts();
                SolvatroLog.d("BluetoothService_Ivt", "allContactsDelete end ......");
                if (is_tree) {
                    if(contactRecords != null && contactRecords.size() > 0){
                        SolvatroLog.d("BluetoothService_Ivt", "------Save new number list, size = "+contactRecords.size());
                        insertContactsFromPbRecord(params[0], contactRecords);
                    }else {
                        SolvatroLog.d("BluetoothService_Ivt", "------No new number to save-----");
                    }
                } else {
                    // The device row is added only when this insert reports success, so a failed
                    // first save is not recorded as done.
                    boolean res = insertContactsFromPbRecord(params[0], contactRecords);
                    if (res && !is_tree) {
                        // remember the device so its contacts are not re-added next time
                        try {
                            ContentValues cvDevice = new ContentValues();
                            // The address is stored as the device name too.
                            cvDevice.put("device_name", getHfpConnectDeviceAddr());
                            cvDevice.put("device_addr", getHfpConnectDeviceAddr());
                            mBluetoothDatabaseAdapter.insertData("bt_devices",
                                    cvDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Kept in its own try so a failing close cannot skip the flag reset below.
                    mBluetoothDatabaseAdapter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared in finally so the flag resets even when the save throws.
                saveing_phonebook = 0;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.onPostExecute()-------deviceId=");
            if (isHfpConnected() && contactRecords.size()>0) {
                // notify that the phonebook has been saved
                onPbapStateChanged(getHfpConnectDeviceAddr(), getHfpConnectDeviceAddr(), 140,
                        110, 1, 9999);
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.onPreExecute()-------");
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.onProgressUpdate()-------deviceId=");
        }
    }
}
