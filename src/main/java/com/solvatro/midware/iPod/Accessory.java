/*
 * Runs the accessory side of a wired device link: it reacts to plug callbacks from the native
 * transfer layer, starts either the lingo-based authentication or the IAP2 path, and publishes a
 * binder stub for other processes. On the lingo path, callers enqueue ICommand objects with
 * sendCommand. One send thread first files each command that needs a reply into the
 * waiting-response queue, then executes it. A read thread assembles framed packets and hands each
 * to a single handler thread, which parses it and either serves it as an unsolicited request or
 * matches it to the waiting command it answers. Authentication, IDPS, protocol and plug state live
 * on one process-wide instance, guarded by its monitor.
 */
package com.solvatro.midware.iPod;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.DigitalAudio.DigitalAudioAccAckCommand;
import com.solvatro.midware.iPod.iAP1.command.DigitalAudio.RetAccSampleRateCapsCommand;
import com.solvatro.midware.iPod.iAP1.command.DisplayRemote.GetPlayStatusCommand;
import com.solvatro.midware.iPod.iAP1.command.DisplayRemote.SetRemoteEventNotificationCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetArtworkDataCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetArtworkFormatsCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetArtworkTimesCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetAudiobookSpeedCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetCurrentPlayingTrackIndexCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetDBTrackInfoCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetDBiTunesInfoCommmand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetIndexedPlayingTrackAlbumNameCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetIndexedPlayingTrackArtistNameCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetIndexedPlayingTrackInfoCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetIndexedPlayingTrackTitleCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetNumPlayingTracksCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetNumberCategorizedDBRecordsCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetPBTrackInfoCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetRepeatCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetShuffleCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetTrackArtworkDataCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetTrackArtworkTimesCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetUIDTrackInfoCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.PlayControlCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.PlayCurrentSelectionCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.ResetDBSelectionCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.ResetDBSelectionHierarchyCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.RetrieveCategorizedDatabaseRecordsCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.SelectDBRecordCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.SetAudiobookSpeedCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.SetCurrentPlayingTrackCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.SetPlayStatusChangeNotificationCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.SetRepeatCommand;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.SetShuffleCommand;
import com.solvatro.midware.iPod.iAP1.command.General.CancelCmdCommand;
import com.solvatro.midware.iPod.iAP1.command.General.EnterExtendedInterfaceModeCommand;
import com.solvatro.midware.iPod.iAP1.command.General.ExitExtendedInterfaceModeCommand;
import com.solvatro.midware.iPod.iAP1.command.General.GetSupportedEventNotificationCommand;
import com.solvatro.midware.iPod.iAP1.command.General.SetEventNotificationCommand;
import com.solvatro.midware.iPod.iAP1.command.General.SetUIModeCommand;
import com.solvatro.midware.iPod.iAP1.command.ICommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio.TrackNewAudioAttributes;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.RemoteEventNotification;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.PlayStatusChangeNotification;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetAccessoryInfo;
import com.solvatro.midware.iPod.iAP2.IAP2;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midwareproxy.iPod.ArtworkFormats;
import com.solvatro.midwareproxy.iPod.DBiTunesInfo;
import com.solvatro.midwareproxy.iPod.EventNotification;
import com.solvatro.midwareproxy.iPod.FourBytesStatus;
import com.solvatro.midwareproxy.iPod.PlayStatus;
import com.solvatro.midwareproxy.iPod.PlayingTrackInfo;
import com.solvatro.midwareproxy.iPod.RemoteEventMask;
import com.solvatro.midwareproxy.iPod.TimeOffsetArray;
import com.solvatro.midwareproxy.iPod.TrackArtworkData;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;
import com.solvatro.midwareproxy.iPod.aidl.AuthenticationListener;
import com.solvatro.midwareproxy.iPod.aidl.AuthenticationStateListener;
import com.solvatro.midwareproxy.iPod.aidl.DigitalAudioEventListener;
import com.solvatro.midwareproxy.iPod.aidl.DisplayRemoteLingoRetListener;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;
import com.solvatro.midwareproxy.iPod.aidl.GeneralLingoRetListener;
import com.solvatro.midwareproxy.iPod.aidl.ICarPlayiAP2Listener;
import com.solvatro.midwareproxy.iPod.aidl.IIPodService;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;
import com.solvatro.midwareproxy.iPod.iap2.INowPlayingInfoListener;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemAttributesIDs;
import com.solvatro.midwareproxy.iPod.iap2.PlaybackAttributesIDs;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class gathers all the data for the accessory (device) and holds states
 * information for all elements involved in the authentication and communication
 * with the CarPlay device.
 */
public class Accessory extends Service {
	private static final String TAG = "Accessory";

	public static final boolean ONLY_CARPLAY = true;
	private static final String VERSION = "iPod midware service V1.0-20190626";
	private static final String ACTION_ACC_OFF = "com.device.poweroff";
	/**
	 * Delay before the scheduled retry reruns the IDPS process after an authentication failure;
	 * the retry task first clears all three command queues.
	 */
	private static final long AUTHEN_FAILED_WAITING_TIME_MS = 5100;

	/**
	 * Time to wait for each executor to terminate when stopping iAP authentication.
	 */
	public static final long SHUT_DOWN_TIMEOUT = 3000;

	public static final int WAITING_RESULT_TIME_OUT_MS = 6000;
	public static final short ACC_MAX_PAYLOAD_SIZE = 1020;

	/**
	 * Preferences file and key for the last USB position reported by the native layer. getUsbPos
	 * returns -1 when nothing is stored, and a plug-out clears the whole file.
	 */
	private static final String SP_NAME_IPOD = "shared preference for ipod";
	private static final String SP_KEY_IPOD_USB_POS = "sp_key_ipod_usb_pos";

	/**
	 * Message codes for plugHandler. Every one of them runs on the main looper, so preference
	 * writes and the delayed first-boot start happen off the callback threads that post them.
	 */
	private static final int MSG_AUTH_STATE_NOIPOD = 0;
	private static final int MSG_SAVE_USB_POS = 1;
	private static final int MSG_CLEARUSB_POS = 2;
	private static final int MSG_DELAY_AUTH = 3;

	/**
	 * Public static tables, filled once by the static initializer below and shared by the whole
	 * process; one is keyed by device name, the other by lingo ID.
	 */
	public static HashMap<String/*device name*/, FirmwareVersion> mSupportAppleDev = new HashMap<String, FirmwareVersion>();
	public static HashMap<Byte/*lingoID*/, FirmwareVersion> mLingoVersion = new HashMap<Byte, FirmwareVersion>();
	
	/**
	 * toByteArray serializes this as three bytes in the order major, minor, revision, here 1, 0,
	 * 0.
	 */
	public final static FirmwareVersion FIRMWARE_VERSION			= new FirmwareVersion((byte) 1, (byte) 0, (byte) 0);

	/**
	 * Built the same way as the firmware version; the plain int 0 in the middle is narrowed to a
	 * byte by the constructor, like the cast arguments.
	 */
	public final static FirmwareVersion HARDWARE_VERSION			= new FirmwareVersion((byte) 1, 0, (byte) 0);
	
	static {
		// Each entry is a three-part version whose ints the constructor narrows to bytes; for
		// example, the 6G and 7G names both map to 1.2.0.
		mSupportAppleDev.put("4G nano", new FirmwareVersion(1, 0, 4));
		mSupportAppleDev.put("5G nano", new FirmwareVersion(1, 0, 2));
		mSupportAppleDev.put("6G nano", new FirmwareVersion(1, 2, 0));
		mSupportAppleDev.put("7G nano", new FirmwareVersion(1, 2, 0));
		
		// Lingo IDs 0, 3, 4 and 10 each get version 1.0.0.
		mLingoVersion.put((byte)0, new FirmwareVersion(1, 0, 0));
		mLingoVersion.put((byte)3, new FirmwareVersion(1, 0, 0));
		mLingoVersion.put((byte)4, new FirmwareVersion(1, 0, 0));
		mLingoVersion.put((byte)10, new FirmwareVersion(1, 0, 0));
	}

	/**
	 * Process-wide receiver. On the power-off action it only calls the native close; the receiver
	 * itself changes no state in this class.
	 */
	private static BroadcastReceiver mAccOffBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Trace.d(TAG, intent.getAction());
			// The filter admits only this action, so the comparison is a second check on what the
			// filter already selects.
			if (intent.getAction().equals(ACTION_ACC_OFF)) {
				IPodDataTransfer.jni_ipod_close();
			}
		}
	};

	/**
	 * Registration is made against the context passed in, so unRegistReceiver must later be given
	 * a context on which the receiver was registered.
	 */
	public static void registReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter(ACTION_ACC_OFF);
		context.registerReceiver(mAccOffBroadcastReceiver, intentFilter);
	}

	public static void unRegistReceiver(Context context) {
		context.unregisterReceiver(mAccOffBroadcastReceiver);
	}


	/**
	 * Singleton created with the private constructor when the class loads. The binder stub and all
	 * static helpers work on this one instance.
	 */
	private static Accessory mAccessory = new Accessory();
	/**
	 * Set by addServiceToServiceManager, or by the first init. Broadcasts and preference access
	 * read it, so one of those two calls must run before them.
	 */
	private static Context mContext = null;
	/**
	 * Each remote listener is a single static reference, so a new registration replaces the
	 * previous one instead of adding to it.
	 */
	private static AuthenticationListener mAuthenticationListener = null;
	private static AuthenticationStateListener mAuthenticationStateListener = null;
	private static ConcurrentLinkedQueue<AuthenticationStateListener> mAuthenticationStateListeners = new ConcurrentLinkedQueue<AuthenticationStateListener>();
	private static ExtendedInterfaceRetListener mExtendedInterfaceRetListener = null;
	private static GeneralLingoRetListener mGeneralLingoRetListener = null;
	private static DigitalAudioEventListener mDigitalAudioEventListener = null;
	private static DisplayRemoteLingoRetListener mDisplayRemoteLingoRetListener = null;
	private static ICarPlayiAP2Listener mCarPlayiAP2Listener = null;
	/**
	 * Guards only the IAP2 event listener, so register, remove and event delivery all see one
	 * consistent reference.
	 */
	private static final Object mCarPlayiAP2ListenerLock = new Object();

	/**
	 * Single-thread executors, created fresh by each startiAPAuthentication and shut down by
	 * stopiAPAuthentication. The send and read tasks each occupy their executor for their whole
	 * life. The handler executor runs one IPodMessage at a time, so frames are processed in
	 * arrival order.
	 */
	private ExecutorService mSendCmdExecutor = null;
	private SendLingoCmdTask mSendLingoCmdTask = null;
	private ExecutorService mReadMessageExecutor = null;
	private ReadLingoCmdTask mReadLingoCmdTask = null;
	private ExecutorService mHandleiPodMessageExecutor = null;

	/**
	 * mCommandsWaitingExec holds commands not yet sent, and mCommandsWaitingResp holds sent
	 * commands awaiting a reply. mCommandsWaitingRespTmp is scratch space that matchCommand uses
	 * to rebuild the waiting-response queue in its original order.
	 */
	private BlockingQueue<ICommand> mCommandsWaitingExec;
	private BlockingQueue<ICommand> mCommandsWaitingResp;
	private BlockingQueue<ICommand> mCommandsWaitingRespTmp;
	/**
	 * Held whenever mCommandsWaitingResp is scanned or reshaped, so the send thread's put cannot
	 * interleave with a match, a removal or a cancel lookup.
	 */
	private Lock mLock;

	/**
	 * Authentication manager.
	 */
	private AuthenticationManager mAuthenticationManager;

	/**
	 * Runs the delayed retry. mAuthenScheduledFuture is non-null while a retry is pending, which
	 * stops startAuthenticationFailedWaiting from scheduling a second one.
	 */
	private ScheduledExecutorService mAuthenFailedWaitingForRetryExecutor;
	private AuthenticationFailedWaitingForRetryTask mAuthenticationFailedWaitingTask;
	private ScheduledFuture<?> mAuthenScheduledFuture = null;

	/**
	 * Shut down once authentication succeeds.
	 */
	private ScheduledExecutorService mAuthenTimingExecutor;
	/*
	 * authentication states: 0 null, 1 success, 2 fail, 3 start
	 */
	private volatile int mAuthenState = 0;

	/**
	 * reInitForStartIDPS sets RETRY and plug-out sets NONE. startiAPAuthentication begins the IDPS
	 * process only when the state is not START.
	 */
	public enum IDPS_STATE {NONE, START, TIME_OUT, RETRY, SUCCESS, FAILED}
	private IDPS_STATE mIDPSState = IDPS_STATE.NONE;

	/**
	 * Created by init; startInitialization and cancelInitialization dereference it, so init must
	 * run before any plug-in callback arrives.
	 */
	private Initialization mInitialization = null;

	/**
	 * Identification manager.
	 */
	private IdentificationManager mIdentificationManager;

	/**
	 * Reset to 0 on plug-out, and passed to state listeners together with the authentication
	 * state.
	 */
	private byte mMFiProtocol = 0;

	/**
	 * Lingo versions reported by the connected device, stored through the setters below; each is
	 * null until its setter is called.
	 */
	private Version mAppleDevGeneralVer;
	private Version mAppleDevExtendedInterfaceVer;
	private Version mAppleDevDigitalAudioVer;
	private Version mAppleDevDisplayRemoteVer;

	/**
	 * The firmware version of accessory.
	 */
	public static class FirmwareVersion extends Version {
		private byte mRevisionVersion;

		/**
		 * Ints are narrowed with a cast, so a value above 127 is stored as a negative byte; for
		 * example, 200 becomes -56.
		 */
		public FirmwareVersion(int major, int minor, int revision) {
			super(major, minor);
			this.mRevisionVersion = (byte)revision;
		}

		public byte getRevisionVersion() {
			return mRevisionVersion;
		}

		/**
		 * Order is major, minor, revision; for example, 1.2.0 becomes the bytes {1, 2, 0}.
		 */
		public byte[] toByteArray() {
			return new byte[] { mMajorVersion, mMinorVersion, mRevisionVersion };
		}
	}

	/**
	 * A version holder for general purpose.
	 */
	public static class Version {
		protected byte mMajorVersion;
		protected byte mMinorVersion;

		public Version(int major, int minor) {
			this.mMajorVersion = (byte)major;
			this.mMinorVersion = (byte)minor;
		}

		public byte getMajorVersion() {
			return mMajorVersion;
		}

		public byte getMinorVersion() {
			return mMinorVersion;
		}

		/**
		 * Only major and minor are printed, so a FirmwareVersion of 1.2.0 shows as "1.2". The
		 * bytes are appended as signed numbers.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append(mMajorVersion);
			builder.append(".");
			builder.append(mMinorVersion);

			return builder.toString();
		}
	}

	/**
	 * plugIn calls this with true when mCarPlayInit is set, and plugOut calls it with false;
	 * startCarPlayInit also sends false for the CARPLAY event type.
	 */
	public interface AccessoryListener {
		void carPlayDeviceStateChange(boolean plugged);
	}

	/**
	 * Gates plug-in work. When it is false, plugIn records the event but makes no listener call,
	 * broadcast or initialization. It starts true and is set true again by the delayed first-boot
	 * message and by startCarPlayInit.
	 */
	private boolean mCarPlayInit = true;
	/**
	 * current event type
	 */
	private IPodDataTransfer.IPodEventType miPodEventType = IPodDataTransfer.IPodEventType.CARPLAY;

	/**
	 * A null-object default, so getFunctionMode can be used before any plug-in without a null
	 * check; readOnePacket takes the USB header length from it.
	 */
	private FunctionMode mFunctionMode = new FunctionMode.NullObject();

	/**
	 * System setting that defaults to YES when absent and is written as NO at the end of
	 * addServiceToServiceManager. Only a call made while the setting is still absent or YES takes
	 * the delayed path.
	 */
	private static final String FIRST_BOOT_FLAT = "first_boot_flag";
	private static final int FIRST_BOOT_NO = 0;
	private static final int FIRST_BOOT_YES = 1;

	/**
	 * Runs on the main looper. MSG_DELAY_AUTH repeats, two seconds late, the non-first-boot branch
	 * of addServiceToServiceManager.
	 */
	private Handler plugHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AUTH_STATE_NOIPOD:
				// Resets the authentication state to 0 and notifies listeners from the main
				// thread, which lets startInitialization run again.
				setAuthenticationState(0);
				break;
			case MSG_SAVE_USB_POS:
				// usbPosChange sends the position boxed in obj, and this unboxing relies on that
				// sender.
				int usbPos = (Integer) msg.obj;
				saveUsbPos(usbPos);
				break;
			case MSG_CLEARUSB_POS:
				Log.d("DemoPlug", "MSG_CLEARUSB_POS 1");
				// Clears every key in the preferences file, not only the USB position.
				clearAllPreference();
				break;
			case MSG_DELAY_AUTH:
				Log.d(TAG, "----handleMessage() jni_is_ipod_exist=" + IPodDataTransfer.jni_is_ipod_exist());
				getAccessory().setCarPlayInit(true);
				// Checked again when the message runs, so a device removed during the delay does
				// not start initialization.
				if (IPodDataTransfer.jni_is_ipod_exist()) {
					getAccessory().startCarPlayInit();
				}
				break;
			default:
				break;
			}
		}
	};

	private String mPlugEventType = IPodDataTransfer.IPodEventType.CARPLAY.toString();
	private boolean mPlugEventState = false;

	/**
	 * Callbacks from the native layer. plugIn and plugOut toggle mPlugEventState, so each
	 * direction is acted on once until the other direction arrives.
	 */
	private IPodDataTransfer.IIPodEvent mIPodEvent = new IPodDataTransfer.IIPodEvent() {
		@Override
		public void onConnect() {
			broadcastConnEvent();
		}

		@Override
		public void plugIn(IPodDataTransfer.IPodEventType type) {
			Trace.d(TAG, "iPod Plug In:" + VERSION + ",EventType=" + type);
			miPodEventType = type;
			// A second plug-in with no plug-out in between is dropped here, after its type has
			// already been recorded.
			if (mPlugEventState) {
				Trace.i(TAG, "ignore iPod Plug In event");
				return;
			}
			// When no mode exists for the type, the event is dropped and mPlugEventState stays
			// false, so a later plug-in is tried again.
			FunctionMode functionMode = FunctionMode.createFunctionMode(type);
			if (functionMode == null) {
				Trace.e(TAG, "create function mode failed!");
				return;
			}
			// The mode is stored and Bluetooth adjusted before the plug state flips, so plugOut's
			// enableBluetoothIfNeed acts on this same mode.
			setFunctionMode(functionMode);
			functionMode.disableBluetoothIfNeed();
			mPlugEventType = type.toString();
			mPlugEventState = true;
			Log.d(TAG, "----plugIn mCarPlayInit = " + mCarPlayInit);
			// With mCarPlayInit false the device is only marked as plugged; startCarPlayInit later
			// does the broadcast and the initialization.
			if (mCarPlayInit) {
				for (int i = 0; i < accessoryListeners.size(); i++) {
					accessoryListeners.get(i).carPlayDeviceStateChange(true);
				}
				broadcastPlugEvent(true, type.toString());
				startInitialization();
			}
		}

		@Override
		public void plugOut(IPodDataTransfer.IPodEventType type) {
			Trace.d(TAG, "iPod Plug Out! iPodEventType = " + type);
			// Ignored unless a plug-in was accepted, which pairs each handled plug-out with one
			// accepted plug-in.
			if (!mPlugEventState) {
				Trace.i(TAG, "ignore iPod Plug Out event");
				return;
			}
			broadcastPlugEvent(false, type.toString());
			mPlugEventType = type.toString();
			mPlugEventState = false;
			getFunctionMode().enableBluetoothIfNeed();
			// State is reset before the IAP2 stop and the initialization cancel. The preference
			// clear is only posted here, so it runs later on the main thread.
			setAuthenticationState(0);
			setMFiProtocol((byte) 0);
			setIDPSState(IDPS_STATE.NONE);
			plugHandler.sendEmptyMessage(MSG_CLEARUSB_POS);
			// Only the IAP2 side is stopped here. The lingo read task ends on its own after ten
			// one-second checks find no device.
			stopIAP2Authentication();
			cancelInitialization();
			for (int i = 0; i < accessoryListeners.size(); i++) {
				accessoryListeners.get(i).carPlayDeviceStateChange(false);
			}
		}

		@Override
		public void usbPosChange(int usbPos) {
			// Posted so that saveUsbPos writes preferences on the main thread rather than on the
			// native callback thread.
			plugHandler.obtainMessage(MSG_SAVE_USB_POS, Integer.valueOf(usbPos)).sendToTarget();
		}
	};

	/**
	 * Set by startIAP2Authentication and not cleared by stopIAP2Authentication. The binder methods
	 * below forward to it once one exists; before that they log and return.
	 */
	private IAP2 mIAP2 = null;
	/**
	 * Guards only the binder-triggered call. The thread started by init calls
	 * IPodDataTransfer.initCarPlayFunc directly and does not set this flag.
	 */
	private boolean mInitCarPlayFunc = false;
	/**
	 * Listeners are called in registration order, and a listener added twice is called twice.
	 */
	private ArrayList<AccessoryListener> accessoryListeners = new ArrayList<AccessoryListener>();

	/**
	 * Constructor for Accessory.
	 */
	private Accessory() {
		// The queues are unbounded, so sendCommand's add never blocks or fails for lack of
		// capacity.
		mCommandsWaitingExec = new LinkedBlockingQueue<ICommand>();
		mCommandsWaitingResp = new LinkedBlockingQueue<ICommand>();
		mCommandsWaitingRespTmp = new LinkedBlockingQueue<ICommand>();

		mLock = new ReentrantLock();

		// The retry task is built once and reused for every scheduled retry.
		mAuthenFailedWaitingForRetryExecutor = Executors.newSingleThreadScheduledExecutor();
		mAuthenticationFailedWaitingTask = new AuthenticationFailedWaitingForRetryTask();

		mAuthenTimingExecutor = Executors.newSingleThreadScheduledExecutor();
	}

	public static Accessory getAccessory() {
		return mAccessory;
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Publishes the binder stub through the hidden ServiceManager.addService by reflection.
	 * mContext is assigned before the reflective call, so it is set even when publication fails; a
	 * failure is only printed, and the start-up decision below still runs.
	 */
	public static void addServiceToServiceManager(String name, Context context) {
		try {
			mContext = context;
			IPodServiceImpl impl = IPodServiceImpl.instance();
			Class.forName("android.os.ServiceManager").getMethod("addService", String.class, IBinder.class)
					.invoke(new Object(), name, impl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// FIRST_BOOT_YES is the default, so a device whose setting has never been written is
		// treated as a first boot.
		int flag = Settings.System.getInt(mContext.getContentResolver(), FIRST_BOOT_FLAT, FIRST_BOOT_YES);
		Log.d(TAG, "----addServiceToServiceManager() flag=" + flag);
		if (FIRST_BOOT_YES == flag) {
			// First boot: the start is deferred by 2000 ms through MSG_DELAY_AUTH.
			getAccessory().delayAuthFirstBoot();
		} else {
			Log.d(TAG, "----addServiceToServiceManager() jni_is_ipod_exist=" + IPodDataTransfer.jni_is_ipod_exist());
			getAccessory().setCarPlayInit(true);
			// Starts only when the native layer already sees a device; otherwise the plugIn
			// callback starts initialization later.
			if (IPodDataTransfer.jni_is_ipod_exist()) {
				getAccessory().startCarPlayInit();
			}
		}
		Settings.System.putInt(mContext.getContentResolver(), FIRST_BOOT_FLAT, FIRST_BOOT_NO);
	}

	/**
	 * Must run before any plug-in callback, because it creates mInitialization and installs the
	 * native event listener. The native setup runs on a new thread and is given the saved USB
	 * position, which is -1 when none is stored.
	 */
	public void init(Context context) {
		if (mContext == null) {
			mContext = context;
		}
		Log.i(TAG, "Accessory init");
		registReceiver(context);
		mInitialization = new Initialization(getAccessory());
		new Thread() {
			@Override
			public void run() {
				IPodDataTransfer.setIPodEventListener(mIPodEvent);
				int usbPos = getUsbPos();
				Trace.i(TAG, "jni_ipod_init");
				// A failed native init is only logged; initCarPlayFunc still runs afterwards.
				if (!IPodDataTransfer.jni_ipod_init(usbPos, 1, 1)) {
					Trace.w(TAG, "jni_ipod_init failed, can not find ipod that connected!");
				}
				IPodDataTransfer.initCarPlayFunc();
			}
		}.start();
	}

	public void initCarPlayFunc() {
		if (!mInitCarPlayFunc) {
			IPodDataTransfer.initCarPlayFunc();
			mInitCarPlayFunc = true;
		}
	}

	/**
	 * Removing pending messages first means repeated calls restart the two-second delay instead of
	 * queuing several starts.
	 */
	public void delayAuthFirstBoot() {
		Log.d(TAG, "----delayAuthFirstBoot()----");
		plugHandler.removeMessages(MSG_DELAY_AUTH);
		plugHandler.sendEmptyMessageDelayed(MSG_DELAY_AUTH, 2000);
	}

	/**
	 * Broadcasts a plug-in and calls startInitialization, which does nothing unless the
	 * authentication state is 0. For the CARPLAY type the device-state listeners are then told
	 * false, the opposite of what plugIn sends.
	 */
	private void startCarPlayInit() {
		Log.d(TAG, "----startCarPlayInit() miPodEventType=" + miPodEventType.toString());
		mCarPlayInit = true;
		broadcastPlugEvent(true, miPodEventType.toString());
		startInitialization();
		if (miPodEventType == IPodDataTransfer.IPodEventType.CARPLAY) {
			for (int i = 0; i < accessoryListeners.size(); i++) {
				accessoryListeners.get(i).carPlayDeviceStateChange(false);
			}
		}
	}

	public boolean isCarPlayInit() {
		return mCarPlayInit;
	}

	public void setCarPlayInit(boolean carPlayInit) {
		mCarPlayInit = carPlayInit;
	}

	public void addAccessoryListener(AccessoryListener listener) {
		accessoryListeners.add(listener);
	}

	public void removeAccessoryListener(AccessoryListener listener) {
		accessoryListeners.remove(listener);
	}

	/**
	 * Explicit broadcast to one fixed receiver component, so only that component gets it; mContext
	 * must already be set.
	 */
	private void broadcastConnEvent() {
		Log.i(TAG, "broadcastConnEvent:");
		Intent intent = new Intent();
		intent.setAction("com.solvatro.action.ipod.IPodConnected");
		intent.setComponent(new ComponentName("com.solvatro.blink", "com.solvatro.carplay.receiver.IPodEventReceiver"));
		mContext.sendBroadcast(intent);
	}

	/**
	 * The extras carry the plug direction and the event type name; for example, true and "CARPLAY"
	 * for a plug-in.
	 */
	private void broadcastPlugEvent(boolean plugIn, String eventType) {
		Log.i(TAG, "plugIn:" + plugIn + ",eventType:" + eventType);
		Intent intent = new Intent();
		intent.setAction("com.solvatro.action.ipod.IPodPlugEvent");
		intent.putExtra("extra_ipod_plug_event", plugIn);
		intent.putExtra("extra_ipod_plug_event_type", eventType);
		intent.setComponent(new ComponentName("com.solvatro.blink", "com.solvatro.carplay.receiver.IPodEventReceiver"));
		mContext.sendBroadcast(intent);
	}

	/**
	 * commit writes synchronously on the calling thread, which is the main looper when the call
	 * comes through plugHandler.
	 */
	private void saveUsbPos(int usbPos) {
		Trace.d(TAG, "saveUsbPos:" + usbPos);
		SharedPreferences.Editor editor = mContext.getSharedPreferences(SP_NAME_IPOD, Context.MODE_PRIVATE).edit();
		editor.putInt(SP_KEY_IPOD_USB_POS, usbPos);
		editor.commit();
	}

	/**
	 * Returns -1 when the key is absent, and init then passes that -1 to the native layer.
	 */
	private int getUsbPos() {
		return mContext.getSharedPreferences(SP_NAME_IPOD, Context.MODE_PRIVATE).getInt(SP_KEY_IPOD_USB_POS, -1);
	}

	private void clearAllPreference() {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(SP_NAME_IPOD, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * True when the front-seat source chosen by the source switch manager is the IPOD id; the
	 * native sample-rate change receives this flag.
	 */
	public static boolean getIsIpotSource() {
		return SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
				== channelManagerDef.MEDIA_SOURCE_ID.IPOD;
	}

	/**
	 * Backs the binder getter, which reads the value under the same monitor as the other state
	 * accessors.
	 */
	private boolean getPlugEventState() {
		synchronized (this) {
			return mPlugEventState;
		}
	}

	private String getPlugEventStype() {
		synchronized (this) {
			return mPlugEventType;
		}
	}

	private IAP2 getIAP2() {
		return mIAP2;
	}

	/**
	 * Starts the initialization task only when no authentication is in progress.
	 */
	public void startInitialization() {
		synchronized (this) {
			// Moving from 0 to 3 under the monitor lets concurrent callers start the task at most
			// once. States 1, 2 and 3 all block a new start until something sets the state back to
			// 0, such as plug-out.
			if (Accessory.this.getAuthenticationState() == 0) {
				setAuthenticationState(3);
				mInitialization.startInitializationTask();
			}
		}
	}

	public void cancelInitialization() {
		mInitialization.cancelInitializationTask();
	}

	public void setFunctionMode(FunctionMode functionMode) {
		synchronized (this) {
			mFunctionMode = functionMode;
		}
	}

	public FunctionMode getFunctionMode() {
		synchronized (this) {
			return mFunctionMode;
		}
	}

	/**
	 * Drops every queued and waiting command, so a restarted IDPS exchange does not match replies
	 * against requests from the failed attempt.
	 */
	public void reInitForStartIDPS() {
		setIDPSState(IDPS_STATE.RETRY);
		mCommandsWaitingResp.clear();
		mCommandsWaitingExec.clear();
		mCommandsWaitingRespTmp.clear();
	}

	/**
	 * Switch the authentication state according to the authentication result.
	 * 
	 * @param success
	 *            the result of authentication.
	 */
	public void notifyAuthenticationResult(boolean success) {
		if (success) {
			// Success stops the timing executor before listeners hear state 1. Failure sets 2,
			// which keeps startInitialization from running again until the state returns to 0.
			mAuthenTimingExecutor.shutdownNow();
		}

		if(success) {
			setAuthenticationState(1);
		} else {
			setAuthenticationState(2);
		}
	}

	protected int getAuthenticationState() {
		synchronized (this) {
			return mAuthenState;
		}
	}

	/**
	 * Both listeners are called synchronously while the monitor is held. A RemoteException from
	 * the state listener drops it; the plain authentication listener is only logged and kept.
	 */
	public void setAuthenticationState(int authenState) {
		synchronized (this) {
			Trace.d(TAG, "[setAuthenticationState]:" + authenState);
			mAuthenState = authenState;
			if (mAuthenticationListener != null) {
				try {
					mAuthenticationListener.autenthicationResult(mAuthenState);
				} catch (RemoteException e) {
					Trace.e(TAG, "Remote AuthenticationListener is invalid!");
				}
			}
			if (mAuthenticationStateListener != null) {
				try {
					// getMFiProtocol takes the same monitor, which Java locks allow a thread to
					// re-enter, so this nested call does not block.
					mAuthenticationStateListener.authenticationState(mAuthenState, getMFiProtocol());
				} catch (RemoteException e) {
					e.printStackTrace();
					mAuthenticationStateListener = null;
				}
			}
		}
	}

	public IDPS_STATE getIDPSState() {
		synchronized (this) {
			return mIDPSState;
		}
	}

	public void setIDPSState(IDPS_STATE idpsState) {
		synchronized (this) {
			mIDPSState = idpsState;
		}
	}

	byte getMFiProtocol() {
		synchronized (this) {
			return mMFiProtocol;
		}
	}

	void setMFiProtocol(byte protocol) {
		synchronized (this) {
			mMFiProtocol = protocol;
		}
	}

	public AuthenticationManager getAuthenticationManager() {
		return mAuthenticationManager;
	}

	public IdentificationManager getIdentificationManager() {
		return mIdentificationManager;
	}

	public Version getAppleDevGeneralVersion() {
		return mAppleDevGeneralVer;
	}

	public void setAppleDevGeneralVersion(Version version) {
		mAppleDevGeneralVer = version;
	}

	public Version getAppleDevExtendedInterfaceVer() {
		return mAppleDevExtendedInterfaceVer;
	}

	public void setAppleDevExtendedInterfaceVer(Version version) {
		mAppleDevExtendedInterfaceVer = version;
	}

	public Version getAppleDevDigitalAudioVer() {
		return mAppleDevDigitalAudioVer;
	}

	public void setAppleDevDigitalAudioVer(Version version) {
		mAppleDevDigitalAudioVer = version;
	}

	public Version getAppleDevDisplayRemoteVer() {
		return mAppleDevDisplayRemoteVer;
	}

	public void setAppleDevDisplayRemoteVer(Version version) {
		mAppleDevDisplayRemoteVer = version;
	}

	public DigitalAudioEventListener getDigitalAudioEventListener() {
		return mDigitalAudioEventListener;
	}

	public DisplayRemoteLingoRetListener getDisplayRemoteLingoRetListener() {
		return mDisplayRemoteLingoRetListener;
	}

	public ExtendedInterfaceRetListener getExtendedInterfaceRetListeners() {
		return mExtendedInterfaceRetListener;
	}

	public GeneralLingoRetListener getGeneralLingoRetListener() {
		return mGeneralLingoRetListener;
	}

	/**
	 * Runs on the retry executor 5100 ms after startAuthenticationFailedWaiting. It leaves
	 * mAuthenScheduledFuture set, so no further retry can be scheduled until
	 * stopAuthenticationFailedWaiting clears it.
	 */
	private class AuthenticationFailedWaitingForRetryTask implements Runnable {
		@Override
		public void run() {
			reInitForStartIDPS();
			startIDPSProcess();
		}
	}

	/**
	 * Needs the mIdentificationManager created by startiAPAuthentication.
	 */
	public void startIDPSProcess() {
		mIdentificationManager.startIDPSProcess();
	}

	public void cancelSendStartIDPSCmdRepeat() {
		mIdentificationManager.cancelRepeatSendStartIDPSTask();
	}

	public void cancelSendStartNonIDPSCmdRepeat() {
		mIdentificationManager.cancelRepeatSendStartNonIDPSTask();
	}

	public void startAuthenticationFailedWaiting() {
		if (mAuthenScheduledFuture == null) {
			mAuthenScheduledFuture = mAuthenFailedWaitingForRetryExecutor.schedule(mAuthenticationFailedWaitingTask, AUTHEN_FAILED_WAITING_TIME_MS,
					TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * cancel(true) also interrupts the retry task if it is already running.
	 */
	void stopAuthenticationFailedWaiting() {
		if (mAuthenScheduledFuture != null) {
			mAuthenScheduledFuture.cancel(true);
			mAuthenScheduledFuture = null;
		}
	}

	/**
	 * Start authentication of iAP.
	 */
	void startiAPAuthentication() {
		Trace.d(TAG, "startiAPAuthentication");

		// Stopping first leaves a single send, read and handler set of threads. The queues are
		// cleared after the old tasks have been asked to stop, so stale commands are not carried
		// over.
		stopiAPAuthentication();
		cancelInitialization();
		
		mCommandsWaitingResp.clear();
		mCommandsWaitingExec.clear();
		mCommandsWaitingRespTmp.clear();

		// New managers are built on every start, so nothing from a previous attempt survives.
		mIdentificationManager = new IdentificationManager(getAccessory());
		mIdentificationManager.reset();
		mAuthenticationManager = new AuthenticationManager(getAccessory());

		mSendCmdExecutor = Executors.newSingleThreadExecutor();
		mSendLingoCmdTask = new SendLingoCmdTask();

		mReadMessageExecutor = Executors.newSingleThreadExecutor();
		mReadLingoCmdTask = new ReadLingoCmdTask();

		mHandleiPodMessageExecutor = Executors.newSingleThreadExecutor();

		// The send task starts before startIDPSProcess, so commands the IDPS process queues are
		// picked up at once.
		mSendCmdExecutor.execute(mSendLingoCmdTask);
		mReadMessageExecutor.execute(mReadLingoCmdTask);
		
		// Skipped while an IDPS exchange is already in START.
		synchronized (this) {
			if (mIDPSState != IDPS_STATE.START) {
				startIDPSProcess();
			}
		}

	}

	/**
	 * Each executor is shut down and then waited on for up to SHUT_DOWN_TIMEOUT, so a stop can
	 * take up to 9 s in total. Only the send task is interrupted. A timeout or interrupt is
	 * ignored and the stop proceeds.
	 */
	void stopiAPAuthentication() {
		// The send task is interrupted out of its wait or take and exits when it sees its cancel
		// flag.
		if (mSendLingoCmdTask != null) {
			mSendLingoCmdTask.cancel();

			mSendCmdExecutor.shutdownNow();
			try {
				mSendCmdExecutor.awaitTermination(SHUT_DOWN_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Trace.d(TAG, "shut down send executor time out, ignore this exception!");
			}
		}

		// The read task is not interrupted: shutdown only stops new submissions, and the task sees
		// its flag at the top of its loop once the current packet read returns.
		if (mReadMessageExecutor != null) {
			mReadLingoCmdTask.cancel();

			mReadMessageExecutor.shutdown();
			try {
				mReadMessageExecutor.awaitTermination(SHUT_DOWN_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Trace.d(TAG, "shut down read message executor time out, ignore this exception!");
			}
		}

		// shutdown keeps queued tasks, so frames already submitted are still handled before this
		// executor terminates.
		if (mHandleiPodMessageExecutor != null) {
			mHandleiPodMessageExecutor.shutdown();
			try {
				mHandleiPodMessageExecutor.awaitTermination(SHUT_DOWN_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Trace.d(TAG, "shut down handle ipod message executor time out, ignore this exception!");
			}
		}
	}

	/**
	 * The new instance is stored before its start call, so binder calls can reach it while it
	 * starts. Initialization is cancelled afterwards.
	 */
	void startIAP2Authentication() {
		mIAP2 = new IAP2(getAccessory());
		mIAP2.startIAP2Authentication();
		cancelInitialization();
	}

	/**
	 * Does nothing when no IAP2 instance has been created yet.
	 */
	void stopIAP2Authentication() {
		if (mIAP2 != null) {
			mIAP2.stopIAP2Communication();
			mIAP2.release();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Trace.d(TAG, "onCreate!");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Trace.d(TAG, "onStartCommand!");
		// START_STICKY asks the system to recreate the service after it is killed. The protocol
		// state itself lives on the static singleton, not in these lifecycle methods.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Only enqueues. The send task later executes the command, and first files it as awaiting a
	 * reply if it needs one. Callers that need a value call getResult on the same command
	 * afterwards.
	 */
	public void sendCommand(ICommand cmd) {
		mCommandsWaitingExec.add(cmd);
	}

	/**
	 * Matches are collected first and removed afterwards, so the queue is not changed while it is
	 * being iterated. Every match of the lingo and command pair goes, whatever its transaction ID.
	 */
	public void removeCommandInWaitingResp(byte lingoID, short commandID) {
		mLock.lock();
		try {
			ArrayList<ICommand> toRemove = new ArrayList<ICommand>();
			for (ICommand cmd : mCommandsWaitingResp) {
				if (cmd.getLingoID() == lingoID && cmd.getCommandID() == commandID) {
					toRemove.add(cmd);
				}
			}
			for (ICommand cmd : toRemove) {
				mCommandsWaitingResp.remove(cmd);
			}
		} finally {
			mLock.unlock();
		}
	}

	/**
	 * Finds and removes a waiting multi-packet request (extended interface lingo, command 0x10 or 0x1A).
	 */
	public ICommand findMultipacketLingoCommand() {
		mLock.lock();
		try {
			for (ICommand cmd : mCommandsWaitingResp) {
				// Only the first match in queue order is removed and returned, and the loop
				// returns right after the removal.
				if (cmd.getLingoID() == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE && (cmd.getCommandID() == ExtendedInterfaceLingo.CMD_GET_TRACK_ARTWORK_DATA || cmd.getCommandID() == ExtendedInterfaceLingo.CMD_RETRIEVE_CATEGORIZED_DB_RECORDS)) {
					mCommandsWaitingResp.remove(cmd);
					return cmd;
				}
			}
			return null;
		} finally {
			mLock.unlock();
		}
	}

	/**
	 * Match a response to the request waiting for it; unmatched requests are put back
	 * into the waiting queue.
	 */
	private ICommand matchCommand(AccessoryLingoes resp) {
		// Holds both the monitor and mLock. The lock keeps the send thread's put out while the
		// queue is being taken apart and rebuilt.
		synchronized (this) {
			mLock.lock();
			try {
				byte lingoID = resp.getLingoID();
				// Narrowed to a byte for the command-specific match; matchCommonRespCmdID receives
				// the whole response instead.
				byte commandID = (byte) resp.getCommandID();
				short transactionID = resp.getTransactionID();
				printAllWaitingResp();
				Trace.d(TAG, "-=-=-=-=-=-=-=-match start=-=-=-=-=-=-=-=-=-=-=-");
				mCommandsWaitingRespTmp.clear();
				while (true) {
					// Each polled command is either returned or moved to scratch. For example,
					// with A, B and C waiting and B matching, A goes to scratch, B is returned and
					// C is drained after it; the finally block restores A and C, or A, B and C if
					// B may not be deleted.
					ICommand cmd = mCommandsWaitingResp.poll();
					if (cmd == null) {
						Trace.w(TAG, "[matchCommand]match failed, no more request can match!");
						return null;
					}
					if (!cmd.matchLingoID(lingoID)) {
						Trace.w(TAG, "[matchCommand]match failed in lingo ID,resp lingoID:" + lingoID
								+ ",request lingoID:" + cmd.getLingoID());
						mCommandsWaitingRespTmp.add(cmd);
						continue;
					}
					Trace.i(TAG, "[matchCommand]match lingoID success");
					// A command-specific reply ID or a common reply accepted by the command both
					// count as a match.
					if (!cmd.matchSpecialRespCmdID(commandID) && !cmd.matchCommonRespCmdID(resp)) {
						Trace.w(TAG, "[matchCommand]match failed in command ID,resp commandID:" + commandID
								+ ",request commandID" + cmd.getCommandID());
						mCommandsWaitingRespTmp.add(cmd);
						continue;
					}
					Trace.i(TAG, "[matchCommand]match commandID success");
					// Without transaction IDs, the first command matching both lingo and command
					// ID is taken.
					if (!AccessoryLingoes.isSupportTransactionID()) {
						Trace.d(TAG, "[matchCommand]not support transactionID!");
						// A command that still expects further replies stays queued at its
						// original position.
						if (!cmd.allowDelelteRequestCmd(resp)) {
							mCommandsWaitingRespTmp.add(cmd);
						}
						mCommandsWaitingResp.drainTo(mCommandsWaitingRespTmp);
						return cmd;
					}
					Trace.i(TAG, "[matchCommand]support transactionID, start match transcationID");
					if (cmd.matchTransactionID(transactionID)) {
						Trace.i(TAG, "[matchCommand]match transactionID success!");
						if (!cmd.allowDelelteRequestCmd(resp)) {
							Trace.d(TAG, "[matchCommand]match success, matched cmd:" + cmd.getClass().getSimpleName()
									+ ", but not allow delelte request Cmd");
							mCommandsWaitingRespTmp.add(cmd);
						} else {
							Trace.d(TAG, "[matchCommand]match success, matched cmd:" + cmd.getClass().getSimpleName()
									+ ",delete request from waiting queue!");
						}
						mCommandsWaitingResp.drainTo(mCommandsWaitingRespTmp);
						return cmd;
					}
					Trace.w(TAG, "[matchCommand]match failed in transaction ID,resp transactionID:" + transactionID
							+ ",request transaction" + cmd.getTransactionID());
					mCommandsWaitingRespTmp.add(cmd);
				}
			} finally {
				// Runs on every exit, including the null return, so unmatched commands are never
				// lost; drainTo keeps their order.
				mCommandsWaitingResp.clear();
				mCommandsWaitingRespTmp.drainTo(mCommandsWaitingResp);
				printAllWaitingResp();
				Trace.d(TAG, "-=-=-=-=-=-=-=-match end=-=-=-=-=-=-=-=-=-=-=-");
				mLock.unlock();
			}
		}
	}

	/**
	 * Logs each queued command's bytes in hex; a command whose toByteArray is null logs an error
	 * line instead.
	 */
	private void printAllWaitingExec() {
		for (ICommand cmd : mCommandsWaitingExec) {
			if (cmd.toByteArray() != null) {
				CommonTools.printByteArrayInHex(cmd.toByteArray());
				continue;
			}
			Trace.e(TAG, "printAllWaitingExec error!");
		}
	}

	private void printAllWaitingResp() {
		Trace.w(TAG, "------Waiting Resp command begin----------");
		if (mCommandsWaitingResp.size() <= 0) {
			Trace.i(TAG, "num of commands waiting resp is 0!");
		}
		for (ICommand cmd : mCommandsWaitingResp) {
			if (cmd.toByteArray() != null) {
				Trace.d(TAG, cmd.getClass().getSimpleName());
				CommonTools.printByteArrayInHex(cmd.toByteArray());
				continue;
			}
			Trace.e(TAG, "printAllWaitingResp error!");
		}
		Trace.w(TAG, "------Waiting Resp command end----------");
	}

	/**
	 * Reads framed packets in a loop and submits each one to the handler executor. It exits when
	 * cancelled, or when the device has been found absent ten times.
	 */
	private class ReadLingoCmdTask implements Runnable {

		/**
		 * Every 500th call to readOnePacket logs the last read count and both queue sizes.
		 */
		private static final int COUNT = 500; 
		private static final int MAX_COUNT_OF_IPOD_NOT_EXIST = 10;
		private volatile boolean mRunAlways = true;

		private int mDetectiPodNotExistCount = 0;
		/**
		 * Attempts per native read before the packet is given up.
		 */
		private static final int RETRY_CNT = 16;
		/**
		 * Size of the reusable read buffer, and the upper bound on bytes taken from any one native
		 * read.
		 */
		private final int mPacketLen		= 1050;
		private byte[] mTmpPacket = new byte[mPacketLen];

		/**
		 * run polls the flag at the top of each pass rather than waiting on this monitor, so
		 * cancellation takes effect after the current read.
		 */
		public void cancel() {
			synchronized (this) {
				mRunAlways = false;
				this.notifyAll();
			}
		}

		/**
		 * Setting the flag back has an effect only while run is still looping; a task that has
		 * returned is not restarted.
		 */
		public void restore() {
			synchronized (this) {
				mRunAlways = true;
				this.notifyAll();
			}

		}
		
		/**
		 * Zeroed before each read, so bytes from an earlier packet cannot show through a short
		 * read.
		 */
		private void resetTmpBuffer() {
			for (int i = 0; i < mTmpPacket.length; i++) {
				mTmpPacket[i] = 0;
			}
		}

		private int mRetry = 0;
		/**
		 * Returns one frame starting at the SOP byte: SOP, a length field of one or three bytes,
		 * the payload and the checksum, with the USB header removed. Returns null when no device
		 * is present, reads keep coming back empty, or the frame is too short, misframed or has a
		 * failed continuation read.
		 */
		private byte[] readOnePacket() {
			resetTmpBuffer();
			int count = -1;
			int retryCnt = RETRY_CNT;
			// Up to 16 attempts. A read of 0 or less costs one attempt, with no pause between
			// attempts.
			while (retryCnt > 0) {
				if (!IPodDataTransfer.jni_is_ipod_exist()) {
					return null;
				}

				count = IPodDataTransfer.jni_ipod_read(mTmpPacket, mPacketLen);
				if (count < 1) {
					retryCnt--;
					continue;
				}
				break;
			}

			// Counts calls, whether they succeed or not.
			if(++mRetry > COUNT) {
				mRetry = 0;
				Trace.i(TAG, "jni_ipod_read return count is :" + count + 
						", retryCnt:" + RETRY_CNT + 
						",waiting exec cmd:" + mCommandsWaitingExec.size() +
						", waiting resp cmd:" + mCommandsWaitingResp.size());
			}

			if (count < 1) {
				return null;
			}
			// Caps the count in case the native layer reports more bytes than the buffer holds.
			count = Math.min(count, mPacketLen);

			// The frame begins right after the mode's USB header; for example, with a two-byte
			// header the SOP byte sits at index 2.
			int payloadStartIndex = Accessory.this.getFunctionMode().getUsbProtocolHeadLength();
			// At least the SOP byte and one length byte must follow the header.
			if (payloadStartIndex < 0 || count < payloadStartIndex + 2) {
				Trace.e(TAG, "[readOnePacket] packet too short, length:" + count);
				return null;
			}

			// start of packet byte 0x55
			if (mTmpPacket[payloadStartIndex] != 85) {
				Trace.e(TAG, "[readOnePacket] SOP error, actual :" + mTmpPacket[payloadStartIndex]);
				CommonTools.printByteArrayInHex("[readOnePacket] SOP error", mTmpPacket, 0, 10);
				return null;
			}

			// Turns the signed length byte into 0 to 255; for example, -1 (0xFF) becomes 255.
			int payloadLen = mTmpPacket[payloadStartIndex + 1] < 0 ? ((int) mTmpPacket[payloadStartIndex + 1])
					+ 256 : (int) mTmpPacket[payloadStartIndex + 1];
			int lenCnt = 1;
			// A zero length byte marks the long form: the next two bytes, combined by byteToShort
			// and masked to 0 to 65535, hold the length, and the length field spans three bytes.
			if (payloadLen == 0) {
				if (count < payloadStartIndex + 4) {
					Trace.e(TAG, "[readOnePacket] packet too short for length field, length:" + count);
					return null;
				}
				payloadLen = CommonTools.byteToShort(mTmpPacket[payloadStartIndex + 2],
						mTmpPacket[payloadStartIndex + 3]) & 0xFFFF;
				lenCnt = 3;
			}

			// For example, a short form with a 10-byte payload gives 1 + 1 + 10 + 1 = 13 bytes; a
			// long form with a 300-byte payload gives 3 + 1 + 300 + 1 = 305.
			int totalLen = lenCnt + 1/* SOP */+ payloadLen + 1/* Checksum */;

			byte[] totalData = new byte[totalLen];

			payloadStartIndex = Accessory.this.getFunctionMode().getUsbProtocolHeadLength();
			// Bytes of the frame present in the first read; for example, a count of 200 with a
			// two-byte header gives 198.
			int validBytes = count - payloadStartIndex;
			int cursor = 0;
			int expectedLen = totalLen;
			
			if (validBytes < expectedLen) {
				// 第一次读取的数据包不完整，需要要继续读取，直至读满expectedLen个字节为止
				// 从索引payloadStartIndex开始复制数据，复制validBytes个字节
				System.arraycopy(mTmpPacket, payloadStartIndex, totalData, cursor, validBytes);
				cursor += validBytes;
				// Each continuation read also begins with a header of the same length, which is
				// skipped. For example, 305 expected with 198 valid leaves 107; a continuation
				// returning 107 bytes with a two-byte header adds 105, leaving 2 for another read.
				int remain = expectedLen - validBytes;
				while (remain > 0) {
					int tmpCnt = -1;
					resetTmpBuffer();
					int retryCount = RETRY_CNT;
					while (retryCount > 0) {
						if (!IPodDataTransfer.jni_is_ipod_exist()) {
							return null;
						}
						// Negative results are retried after 5 ms. A result of 0 ends this retry
						// loop without costing an attempt.
						tmpCnt = IPodDataTransfer.jni_ipod_read(mTmpPacket, Math.min(remain, mPacketLen));
						if (tmpCnt < 0) {
							try {
								Trace.e(TAG, "[readOnePacket]second read failed!");
								Thread.sleep(5);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							retryCount--;
							continue;
						}
						Trace.d(TAG, "expected length:" + expectedLen + ", second read length:" + tmpCnt);
						break;
					}

					// All 16 attempts returned a negative count.
					if (tmpCnt < 0) {
						Trace.e(TAG, "[readOnePacket] tmpCnt < 0");
						return null;
					}

					// Never copies more than is still missing, so bytes beyond the frame in this
					// read are dropped.
					int realLen = Math.min(remain, Math.min(tmpCnt, mPacketLen) - payloadStartIndex);
					if (realLen < 0) {
						Trace.e(TAG, "[readOnePacket] second read too short, length:" + tmpCnt);
						return null;
					}

					Trace.d(TAG, "expected length:" + expectedLen
							+ ", frist read length:" + count + ", second read length:" + tmpCnt
							+ ",valid length:" + realLen);
					System.arraycopy(mTmpPacket, payloadStartIndex, totalData, cursor, realLen);
					cursor += realLen;
					remain = expectedLen - cursor;
				}
			} else {
				// The whole frame arrived in one read; anything after it in the buffer is ignored.
				System.arraycopy(mTmpPacket, payloadStartIndex, totalData, 0, expectedLen);
			}

			return totalData;
		}

		@Override
		public void run() {
			// The absence counter is reset only when run starts, not when the device returns, so
			// the tenth absent check in one run ends the task.
			mDetectiPodNotExistCount = 0;
			while (true) {
				if (!mRunAlways) {
					Trace.w(TAG, "read lingo task is is cancelled!");
					return;
				}

				if (!IPodDataTransfer.jni_is_ipod_exist()) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
					if (++mDetectiPodNotExistCount == MAX_COUNT_OF_IPOD_NOT_EXIST) {
						break;
					} else {
						Trace.w(TAG, "detect iPod is not exist, waiting 1sec and retry!");
						continue;
					}
				}

				byte[] totalData = readOnePacket();

				if (totalData != null) {
					try {
						// Submitting keeps parsing and matching off the read thread. Once the
						// handler executor is shut down, the rejection is printed and the frame is
						// dropped.
						mHandleiPodMessageExecutor.submit(new IPodMessage(totalData));
					} catch (RejectedExecutionException e) {
						e.printStackTrace();
					}
				}
			}
			Trace.e(TAG, "detect iPod is not exist, read lingo command task break!");
		}
	}

	/**
	 * A runnable to handle iPod message.
	 */
	private class IPodMessage implements Runnable {

		private static final String TAG = "IPodMessage";

		byte[] mIPodMsg = null;

		public IPodMessage(byte[] msg) {
			this.mIPodMsg = msg;
		}

		/**
		 * Check iPod request or not.
		 * 
		 * @param ipodMsg
		 *            iPod message.
		 * @return true, iPod request; false, not iPod request.
		 */
		private boolean isIPodRequest(AccessoryLingoes ipodMsg) {
			// Only these four lingo and command pairs skip matching. Other requests that
			// handleIPodRequest serves, such as the authentication ones, reach it only after
			// matchCommand finds no waiting command.
			if (ipodMsg.getLingoID() == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE) {
				if (ipodMsg.getCommandID() == ExtendedInterfaceLingo.CMD_PLAY_STATUS_CHANGE_NOTIFICATION) {
					return true;
				}
			} else if (ipodMsg.getLingoID() == AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO) {
				if (ipodMsg.getCommandID() == DigitalAudioLingo.CMD_TRACK_NEW_AUDIO_ATTRIBUTES) {
					return true;
				}
			} else if (ipodMsg.getLingoID() == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE) {
				if (ipodMsg.getCommandID() == DisplayRemoteLingo.CMD_REMOTE_EVENT_NOTIFICATION) {
					return true;
				}
			} else if (ipodMsg.getLingoID() == AccessoryLingoes.LINGO_ID_GENERAL) {
				if (ipodMsg.getCommandID() == GeneralLingo.CMD_GET_ACCESSORY_INFO) {
					return true;
				}
			}
			return false;
		}

		private void printIPodMessage(AccessoryLingoes ipodMsg) {
			Formatter formatter = new Formatter();
			StringBuilder builder = new StringBuilder();
			builder.append("iPod Message:");
			builder.append(ipodMsg.getClass().getSimpleName());
			builder.append(" - commandID:");
			builder.append(formatter.format("0x%X", ipodMsg.getCommandID()));
			Trace.d(TAG, builder.toString());

			formatter.close();
		}

		/**
		 * Dispatches on lingo and command ID, and silently drops any other combination. The casts
		 * rely on IPodLingoFactory producing these message classes for these IDs.
		 */
		private void handleIPodRequest(AccessoryLingoes msg) {
			byte lingoID = msg.getLingoID();
			short commandID = msg.getCommandID();

			if (lingoID == AccessoryLingoes.LINGO_ID_GENERAL) {
				if (commandID == GeneralLingo.CMD_GET_DEV_AUTHENTICATION_INFO) {
					// Authentication requests go to the mAuthenticationManager created by
					// startiAPAuthentication.
					mAuthenticationManager.sendAuthenInfo(msg);
				} else if (commandID == GeneralLingo.CMD_GET_DEV_AUTHENTICATION_SIGNATURE) {
					mAuthenticationManager.sendAuthenSignature(msg);
				} else if (commandID == GeneralLingo.CMD_GET_ACCESSORY_INFO) {
					mIdentificationManager.sendRetAccessoryInfo((GetAccessoryInfo) msg);
				}
			} else if (lingoID == AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO) {
				if (commandID == DigitalAudioLingo.CMD_GET_ACC_SAMPLE_RATE_CAPS) {
					returnAudioSampleRate(msg);
				} else if (commandID == DigitalAudioLingo.CMD_TRACK_NEW_AUDIO_ATTRIBUTES) {
					trackNewAudioAttributes((TrackNewAudioAttributes) msg);
				}
			} else if (lingoID == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE) {
				if (commandID == ExtendedInterfaceLingo.CMD_PLAY_STATUS_CHANGE_NOTIFICATION) {
					notifyPlayStatusChange((PlayStatusChangeNotification) msg);
				}
			} else if (lingoID == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE) {
				if (commandID == DisplayRemoteLingo.CMD_REMOTE_EVENT_NOTIFICATION) {
					notifyRemoteEvent((RemoteEventNotification) msg);
				}
			}
		}

		@Override
		public void run() {
			// Parsing IPod message.
			AccessoryLingoes message = IPodLingoFactory.createIpodRespMessage(mIPodMsg);
			// A frame that cannot be parsed is logged in hex and dropped; the waiting queue is
			// left untouched.
			if (message == null) {
				Trace.e(TAG, "==============New lingo packet received,but parse failed!==================");
				Trace.e(TAG, "iPod Message:");
				CommonTools.printByteArrayInHex(mIPodMsg);
				Trace.e(TAG, "===========================================================================");
				return;
			}
			
			// Remote event notifications skip both log lines and artwork data replies skip only
			// the hex dump, which keeps frequent or large messages out of the log.
			if(!message.getClass().getSimpleName().equalsIgnoreCase(RemoteEventNotification.class.getSimpleName())) {
				printIPodMessage(message);
			}

			if(!message.getClass().getSimpleName().equalsIgnoreCase("RetTrackArtworkData") 
					&& !message.getClass().getSimpleName().equalsIgnoreCase(RemoteEventNotification.class.getSimpleName())) {
				CommonTools.printByteArrayInHex(mIPodMsg);
			}
			
			if (isIPodRequest(message)) {
				// Handle iPod requests.
				handleIPodRequest(message);
			} else {
				// Handle iPod response.
				ICommand matched = matchCommand(message);
				// The matched command interprets the reply. With no match, the message is passed
				// to the request handler instead.
				if (matched != null) {
					matched.handleResult(message);
				} else {
					handleIPodRequest(message);
				}
			}
		}

	}

	/**
	 * Forwards to the display remote listener if one is set. A RemoteException is logged and the
	 * listener is kept, unlike the digital audio listener.
	 */
	private void notifyRemoteEvent(RemoteEventNotification msg) {
		DisplayRemoteLingoRetListener listener = mAccessory.getDisplayRemoteLingoRetListener();
		if (listener != null) {
			try {
				listener.remoteEventNotification(msg.getRemoteEvent());
			} catch (RemoteException e) {
				Trace.e(TAG, "remote error!");
			}
		}
	}

	private void notifyPlayStatusChange(PlayStatusChangeNotification msg) {
		ExtendedInterfaceRetListener listener = mAccessory.getExtendedInterfaceRetListeners();
		if (listener != null) {
			try {
				listener.playStatusChangeNotification(msg.getPlayStatusNotification());
			} catch (RemoteException e) {
				Trace.e(TAG, "remote error!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Without a listener, the new sample rate goes straight to the native audio layer. With one,
	 * the listener gets sample rate, sound check and volume adjustment, and is dropped after a
	 * RemoteException. The acknowledgement is sent in both cases.
	 */
	private void trackNewAudioAttributes(TrackNewAudioAttributes msg) {
		Trace.i(TAG, "trackNewAudioAttributes()");
	
		if (mDigitalAudioEventListener == null) {
			IPodDataTransfer.jni_ipod_audio_sample_rate_change(msg.getNewSampleRate(), getIsIpotSource());
		} else {
			try {
				mDigitalAudioEventListener.trackNewAudioAttributes(msg.getNewSampleRate(),
						msg.getNewSoundCheck(), msg.getNewTrackVolAdj());
			} catch (RemoteException e) {
				e.printStackTrace();
				mDigitalAudioEventListener = null;
			}
		}

		try {
			// The acknowledgement echoes the request's transaction ID and command ID, with status
			// 0x00.
			sendCommand(new DigitalAudioAccAckCommand(mAccessory, msg.getTransactionID(), (byte) 0x00,
					(byte) msg.getCommandID()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Trace.e(TAG, "ackTrackNewAudioAttributes failed!");
		} catch (AccessoryParamException e) {
			e.printStackTrace();
			Trace.e(TAG, "ackTrackNewAudioAttributes failed!");
		}
	}

	/**
	 * Answers with the request's transaction ID; RetAccSampleRateCapsCommand builds the reply
	 * content.
	 */
	private void returnAudioSampleRate(AccessoryLingoes msg) {
		Trace.i(TAG, "returnAudioSampleRate!");
		try {
			sendCommand(new RetAccSampleRateCapsCommand(mAccessory, msg.getTransactionID()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Trace.e(TAG, "returnAudioSampleRate failed!");
		} catch (AccessoryParamException e) {
			e.printStackTrace();
			Trace.e(TAG, "returnAudioSampleRate failed!");
		}
	}

	/**
	 * Sends commands one at a time in queue order. Each one is filed as awaiting a reply before it
	 * executes, so a reply that arrives quickly can still be matched.
	 */
	private class SendLingoCmdTask implements Runnable {
		private volatile boolean mCancel = false;

		public void cancel() {
			synchronized (this) {
				mCancel = true;
			}
		}

		@Override
		public void run() {
			while (true) {
				try {
					synchronized (this) {
						if (mCancel) {
							return;
						}

						// While no device is present, the task waits on its own monitor. It
						// continues after a notify on this task, an interrupt or a spurious
						// wake-up. Unless cancelled, it then goes on to take a command whether or
						// not the device is back.
						if (!IPodDataTransfer.jni_is_ipod_exist()) {
							try {
								wait();
							} catch (InterruptedException e) {
							}
							if (mCancel) {
								return;
							}
						}
					}

					// This blocks until a command is queued or the executor is shut down with an
					// interrupt, after which the cancel is seen at the top of the next pass.
					ICommand cmd = mCommandsWaitingExec.take();

					mLock.lock();
					try {
						if (cmd.isNeedWaitingResp()) {
							mCommandsWaitingResp.put(cmd);
						}
					} finally {
						mLock.unlock();
					}

					// waitingIfNeed runs on this thread before execute, so any pause it makes
					// delays every command queued after it.
					cmd.waitingIfNeed();
					cmd.execute();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public boolean isIpodHaveDevice() {
		return IPodDataTransfer.jni_is_ipod_exist();
	}

	/**
	 * Binder stub for other processes. Lingo calls build a command, enqueue it and block in
	 * getResult, returning a sentinel, usually -1 or null, when building or waiting throws. IAP2
	 * calls forward to the current IAP2 instance and only log when there is none.
	 */
	public static class IPodServiceImpl extends IIPodService.Stub {
		private IPodServiceImpl() {
		}

		private static final IPodServiceImpl mIPodServiceImpl = new IPodServiceImpl();

		public static IPodServiceImpl instance() {
			return mIPodServiceImpl;
		}

		@Override
		public void setProperty(int id, String value) throws RemoteException {
			Trace.i(TAG, "[setProperty]  : ");
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if (iap2 != null) {
				Accessory.getAccessory().getIAP2().setProperty(id, value);
			}
		}

		@Override
		public void initCarPlayFunc() throws RemoteException {
			Accessory.getAccessory().initCarPlayFunc();
		}
		
		/**
		 * Not declared by the remote interface. Delivers an event to the registered listener under
		 * its lock; any failure is printed and the listener is kept.
		 */
		public void onCarPlayiAP2Event(int event, String params) {
			synchronized (mCarPlayiAP2ListenerLock) {
				if (mCarPlayiAP2Listener != null) {
					try {
						mCarPlayiAP2Listener.onEvent(event, params);
					} catch (RemoteException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public int getCurrentPlayingTrackIndex() throws RemoteException {
			// The result, or -1 when the command cannot be built or the wait is interrupted.
			try {
				GetCurrentPlayingTrackIndexCommand cmd = new GetCurrentPlayingTrackIndexCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getCurrentPlayingTrackIndex failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getCurrentPlayingTrackIndex failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return -1;
		}

		@Override
		public void getCurrentPlayingTrackChapterName(int trackChapterIndex) throws RemoteException {
		}

		@Override
		public void setCurrentPlayingTrackChapterInfo(int trackChapterIndex) throws RemoteException {
		}

		@Override
		public void getCurrentPlayingTrackChapterPlayStatus(int trackChapterIndex) throws RemoteException {
		}

		@Override
		public void getCurrentPlayingTrackChapterInfo() throws RemoteException {
		}

		@Override
		public String getIndexedPlayingTrackTitle(int index) throws RemoteException {
			try {
				GetIndexedPlayingTrackTitleCommand cmd = new GetIndexedPlayingTrackTitleCommand(mAccessory, index);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getIndexedPlayingTrackTitle failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getIndexedPlayingTrackTitle failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Returns an empty string rather than null on failure.
			return "";
		}

		@Override
		public String getIndexedPlayingTrackArtistName(int index) throws RemoteException {
			try {
				GetIndexedPlayingTrackArtistNameCommand cmd = new GetIndexedPlayingTrackArtistNameCommand(mAccessory, index);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getIndexedPlayingTrackArtistName failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getIndexedPlayingTrackArtistName failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		public String getIndexedPlayingTrackAlbumName(int index) throws RemoteException {
			try {
				GetIndexedPlayingTrackAlbumNameCommand cmd = new GetIndexedPlayingTrackAlbumNameCommand(mAccessory, index);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getIndexedPlayingTrackAlbumName failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getIndexedPlayingTrackAlbumName failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		public DBiTunesInfo getDBiTunesInfo(byte infoType) throws RemoteException {

			try {
				GetDBiTunesInfoCommmand cmd = new GetDBiTunesInfoCommmand(mAccessory, infoType);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// null signals that the command could not be built or the wait was interrupted.
			return null;
		}

		@Override
		public byte getShuffle() throws RemoteException {
			try {
				GetShuffleCommand cmd = new GetShuffleCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getShuffle failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getShuffle failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte getRepeat() throws RemoteException {
			try {
				GetRepeatCommand cmd = new GetRepeatCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getRepeat failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getRepeat failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte setShuffle(byte shuffleSettings, byte reserved) throws RemoteException {
			try {
				// The reserved argument is accepted but not passed to the command.
				SetShuffleCommand cmd = new SetShuffleCommand(mAccessory, shuffleSettings);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "setShuffle failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "setShuffle failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return -1;
		}

		@Override
		public byte setRepeat(byte repeatSettings, byte reserved) throws RemoteException {
			try {
				SetRepeatCommand cmd = new SetRepeatCommand(mAccessory, repeatSettings);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "setRepeat failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "setRepeat failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public void getPlaylistInfo(byte playlistInfoType, int index) throws RemoteException {
		}

		@Override
		public void getDBTrackInfo(int recordIndex, int recordCount, TrackInformationMask mask) throws RemoteException {
			// No getResult is called here, so the results come only from how the command handles
			// its replies.
			try {
				Trace.d(TAG, "[getDBTrackInfo]" + "startIndex:" + recordIndex + ",count:" + recordCount);
				GetDBTrackInfoCommand cmd = new GetDBTrackInfoCommand(mAccessory, recordIndex, recordCount,
						mask);
				mAccessory.sendCommand(cmd);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void getUIDTrackInfo(byte[] trackUID, TrackInformationMask mask) throws RemoteException {
			try {
				GetUIDTrackInfoCommand cmd = new GetUIDTrackInfoCommand(mAccessory, trackUID,
						mask);
				mAccessory.sendCommand(cmd);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			}
		}

		@Override
		public byte setCurrentPlayingTrack(int trackIndex) throws RemoteException {
			try {
				SetCurrentPlayingTrackCommand cmd = new SetCurrentPlayingTrackCommand(mAccessory, trackIndex);
				mAccessory.sendCommand(cmd);

				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "setCurrentPlayingTrack failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "setCurrentPlayingTrack failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public void getPBTrackInfo(int recordIndex, int recordCount, TrackInformationMask mask) throws RemoteException {
			try {
				GetPBTrackInfoCommand cmd = new GetPBTrackInfoCommand(mAccessory, recordIndex, recordCount, mask);
				mAccessory.sendCommand(cmd);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			}
		}

		@Override
		public byte setAudiobookSpeed(byte audiobookSpeedOption, byte value) throws RemoteException {
			try {
				SetAudiobookSpeedCommand cmd = new SetAudiobookSpeedCommand(mAccessory, audiobookSpeedOption, value);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "setAudiobookSpeed failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "setAudiobookSpeed failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				Trace.e(TAG, "setAudiobookSpeed failed");
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte getAudiobookSpeed() throws RemoteException {
			try {
				GetAudiobookSpeedCommand cmd = new GetAudiobookSpeedCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getAudiobookSpeed failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getAudiobookSpeed failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				Trace.e(TAG, "getAudiobookSpeed failed");
				e.printStackTrace();
			}

			// 0xfe for fail
			return -2;
		}

		@Override
		public void setDigitalAudioEventListener(DigitalAudioEventListener listener) {
			// Setting null makes trackNewAudioAttributes call the native sample-rate change
			// directly again.
			mDigitalAudioEventListener = listener;
		}
		
		@Override
		public void setNowPlayingInfoListener(INowPlayingInfoListener listener) {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[setNowPlayingInfoListener]iap2 is null");
				return ;
			}
		
			iap2.setNowPlayingInfoListener(listener);
		}

		@Override
		public byte enterExtendedInterfaceMode() throws RemoteException {
			try {
				EnterExtendedInterfaceModeCommand cmd = new EnterExtendedInterfaceModeCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "enterExtendedInterfaceMode failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "enterExtendedInterfaceMode failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return -1;
		}

		@Override
		public byte exitExtendedInterfaceMode() {
			try {
				ExitExtendedInterfaceModeCommand cmd = new ExitExtendedInterfaceModeCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "exitExtendedInterfaceMode failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "exitExtendedInterfaceMode failed");
				e.printStackTrace();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public void setExtendedInterfaceRetListener(ExtendedInterfaceRetListener listener) {
			Trace.v(TAG, "setExtendedInterfaceRetListener!");
			mExtendedInterfaceRetListener = listener;
		}

		@Override
		public void setGeneralLingoRetListener(GeneralLingoRetListener listener) throws RemoteException {
			mGeneralLingoRetListener = listener;
		}

		@Override
		public byte cancelCommand() throws RemoteException {
			// The pending multi-packet request is removed from the waiting queue before the cancel
			// is built, so later frames of its reply no longer match it. Returns 0 when nothing
			// was pending.
			ICommand cmd = mAccessory.findMultipacketLingoCommand();

			if (cmd != null) {

				StringBuilder builder = new StringBuilder();
				builder.append("cancel command, lingoID:");
				builder.append(cmd.getLingoID());
				builder.append(" cmdID:");
				builder.append(cmd.getCommandID());
				builder.append(" transactionID:");
				builder.append(cmd.getTransactionID());
				Trace.i(TAG, builder.toString());

				try {
					// The cancel names the original request by its lingo ID, command ID and
					// transaction ID.
					CancelCmdCommand cancelCmd = new CancelCmdCommand(mAccessory, cmd.getLingoID(), cmd.getCommandID(),
							cmd.getTransactionID());

					mAccessory.sendCommand(cancelCmd);

					return cancelCmd.getResult();
				} catch (UnsupportedEncodingException e) {
					Trace.e(TAG, "cancelCommand failed");
					e.printStackTrace();
				} catch (AccessoryParamException e) {
					Trace.e(TAG, "cancelCommand failed");
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				Trace.i(TAG, "no command can be cancel!");
				return 0;
			}

			return -1;
		}

		@Override
		public void retrieveCategorizedDatabaseRecords(byte dbCategoryType, int recordIndex, int recordCount)
				throws RemoteException {
			StringBuilder builder = new StringBuilder();
			builder.append("retrieveCategorizedDatabaseRecords, categoryType:");
			builder.append(dbCategoryType);
			builder.append(" - startIndex:");
			builder.append(recordIndex);
			builder.append(" - count:");
			builder.append(recordCount);
			Trace.i(TAG, builder.toString());

			try {
				RetrieveCategorizedDatabaseRecordsCommand cmd = new RetrieveCategorizedDatabaseRecordsCommand(
						mAccessory, dbCategoryType, recordIndex, recordCount);

				mAccessory.sendCommand(cmd);
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "retrieveCategorizedDatabaseRecords failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "retrieveCategorizedDatabaseRecords failed");
				e.printStackTrace();
			}
		}

		@Override
		public PlayStatus getPlayStatus(byte lingoID) throws RemoteException {
			// The lingo ID selects between two command classes that share a simple name; any other
			// ID returns null at once.
			if (lingoID == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE) {
				try {
					GetPlayStatusCommand cmd = new GetPlayStatusCommand(mAccessory);
					mAccessory.sendCommand(cmd);
					return cmd.getResult();
				} catch (UnsupportedEncodingException e) {
					Trace.e(TAG, "getPlayStatus failed");
					e.printStackTrace();
				} catch (AccessoryParamException e) {
					Trace.e(TAG, "getPlayStatus failed");
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else if (lingoID == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE) {
				try {
					com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetPlayStatusCommand cmd = new com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetPlayStatusCommand(
							mAccessory);
					mAccessory.sendCommand(cmd);
					return cmd.getResult();
				} catch (UnsupportedEncodingException e) {
					Trace.e(TAG, "getPlayStatus failed");
					e.printStackTrace();
				} catch (AccessoryParamException e) {
					Trace.e(TAG, "getPlayStatus failed");
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				Trace.e(TAG, "lingo ID error!");
				return null;
			}

			return null;
		}

		@Override
		public byte setRemoteEventNotification(RemoteEventMask event) throws RemoteException {
			try {
				SetRemoteEventNotificationCommand cmd = new SetRemoteEventNotificationCommand(mAccessory, event);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public void setDisplayRemoteLingoRetListener(DisplayRemoteLingoRetListener listener) throws RemoteException {
			mDisplayRemoteLingoRetListener = listener;

		}

		@Override
		public int getNumberCategorizedDBRecords(byte dbCategoryType) throws RemoteException {
			StringBuilder builder = new StringBuilder();
			builder.append("getNumberCategorizedDBRecords, categoryType:");
			builder.append(dbCategoryType);
			Trace.i(TAG, builder.toString());

			try {
				GetNumberCategorizedDBRecordsCommand cmd = new GetNumberCategorizedDBRecordsCommand(mAccessory,
						dbCategoryType);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte selectDBRecord(byte dbCategoryType, int recordIndex) throws RemoteException {
			StringBuilder builder = new StringBuilder();
			builder.append("selectDBRecord:");
			builder.append(dbCategoryType);
			builder.append(" - ");
			builder.append(recordIndex);
			Trace.i(TAG, builder.toString());

			try {
				SelectDBRecordCommand cmd = new SelectDBRecordCommand(mAccessory, dbCategoryType, recordIndex);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "selectDBRecord failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "selectDBRecord failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte resetDBSelection() throws RemoteException {
			Trace.i(TAG, "resetDBSelection");
			try {
				ResetDBSelectionCommand cmd = new ResetDBSelectionCommand(mAccessory);
				mAccessory.sendCommand(cmd);

				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "resetDBSelection failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "resetDBSelection failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte setEventNotification(EventNotification notification) throws RemoteException {
			try {
				SetEventNotificationCommand setCmd = new SetEventNotificationCommand(mAccessory, notification);
				mAccessory.sendCommand(setCmd);
				return setCmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public EventNotification getSupportedEventNotification() throws RemoteException {
			try {
				GetSupportedEventNotificationCommand getCmd = new GetSupportedEventNotificationCommand(mAccessory);
				mAccessory.sendCommand(getCmd);
				return getCmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void addAuthenticationListener(AuthenticationListener listener) throws RemoteException {
			Trace.d(TAG, "addAuthenticationListener");
			if (listener == null) {
				Trace.e(TAG, "addAuthenticationListener, param is null!");
				return;
			}
			// The current state is pushed to the new listener before it replaces the old one; if
			// that push throws RemoteException, the listener is not stored.
			listener.autenthicationResult(getAuthenticationState());
			mAuthenticationListener = listener;
		}

		@Override
		public void removeAuthencationListener(AuthenticationListener listener) throws RemoteException {
			Trace.d(TAG, "removeAuthencationListener");
			// Clears whichever listener is stored, whatever the argument is.
			mAuthenticationListener = null;
		}

		@Override
		public void addAuthenticationStateListener(AuthenticationStateListener listener) throws RemoteException {
			StringBuilder builder = new StringBuilder();
			builder.append("addAuthenticationStateListener:");
			builder.append(listener);
			Trace.d(TAG, builder.toString());
			if (listener == null) {
				Trace.e(TAG, "addAuthenticationStateListener, parameter is null");
				return;
			}

			// The new listener becomes the single notified one and at once receives the current
			// state and protocol byte.
			mAuthenticationStateListener = listener;
			if (!mAuthenticationStateListeners.contains(listener)) {
				mAuthenticationStateListeners.add(listener);
			}
			listener.authenticationState(mAccessory.getAuthenticationState(), mAccessory.getMFiProtocol());
		}

		@Override
		public void removeAuthenticationStateListener(AuthenticationStateListener listener) throws RemoteException {
			StringBuilder builder = new StringBuilder();
			builder.append("removeAuthenticationStateListener:");
			builder.append(listener);
			Trace.d(TAG, builder.toString());
			if (listener == null) {
				Trace.e(TAG, "removeAuthenticationStateListener, parameter is null");
				return;
			}
			// Clears the notified listener whatever non-null argument is passed; the collection
			// filled by the add method keeps its entry.
			mAuthenticationStateListener = null;
		}

		@Override
		public int getAuthenticationState() throws RemoteException {
			return mAccessory.getAuthenticationState();
		}

		@Override
		public byte getMFiProtocol() throws RemoteException {
			return mAccessory.getMFiProtocol();
		}

		@Override
		public boolean getPlugEventState() throws RemoteException {
			return mAccessory.getPlugEventState();
		}

		@Override
		public String getPlugEventType() throws RemoteException {
			return mAccessory.getPlugEventStype();
		}

		@Override
		public int iPodAudioPlay() throws RemoteException {
			// Native play, pause, stop and volume results are returned unchanged.
			return IPodDataTransfer.jni_ipod_audio_play();
		}

		@Override
		public int iPodAudioPause() throws RemoteException {
			return IPodDataTransfer.jni_ipod_audio_pause();
		}

		@Override
		public int iPodAudioStop() throws RemoteException {
			return IPodDataTransfer.jni_ipod_audio_stop();
		}

		@Override
		public int iPodAudioSetVolume(float volLeft, float volRight) throws RemoteException {
			return IPodDataTransfer.jni_ipod_audio_set_volume(volLeft, volRight);
		}

		@Override
		public int iPodAudioSampleRateChange(int sampleRate) throws RemoteException {

			// Also passes whether the IPOD source is currently selected for the front seat.
			return IPodDataTransfer.jni_ipod_audio_sample_rate_change(sampleRate, Accessory.getIsIpotSource());
		}

		@Override
		public int getNumPlayingTracks() throws RemoteException {
			try {
				GetNumPlayingTracksCommand cmd = new GetNumPlayingTracksCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getNumPlayingTracks failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getNumPlayingTracks failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public int getUsbPosition() throws RemoteException {
			// Returns -1 when no USB position has been saved.
			return mAccessory.getUsbPos();
		}

		@Override
		public byte setPlayStatusChangeNotification(FourBytesStatus status) throws RemoteException {
			try {
				SetPlayStatusChangeNotificationCommand cmd = new SetPlayStatusChangeNotificationCommand(mAccessory,
						status);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Trace.e(TAG, "setPlayStatusChangeNotification failed");
			} catch (AccessoryParamException e) {
				e.printStackTrace();
				Trace.e(TAG, "setPlayStatusChangeNotification failed");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public ArtworkFormats getArtworkFormats() throws RemoteException {
			Trace.d(TAG, "getArtworkFormats()!");
			try {
				GetArtworkFormatsCommand cmd = new GetArtworkFormatsCommand(mAccessory);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getArtworkFormats failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getArtworkFormats failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public TimeOffsetArray getTrackArtworkTimes(int index, int artworkCount, int artworkIndex,
				int artworkTimeOffsetSize) throws RemoteException {
			try {
				GetTrackArtworkTimesCommand cmd = new GetTrackArtworkTimesCommand(mAccessory, index,
						artworkCount, artworkIndex, artworkTimeOffsetSize);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getTrackArtworkTimes failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getTrackArtworkTimes failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public TrackArtworkData getTrackArtworkData(int index, int formatID, int timeOffset)
				throws RemoteException {
			try {
				// formatID is narrowed to a short; for example, 65537 becomes 1.
				GetTrackArtworkDataCommand cmd = new GetTrackArtworkDataCommand(mAccessory, index,
						(short)formatID, timeOffset);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getTrackArtworkData failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getTrackArtworkData failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public PlayingTrackInfo getIndexedPlayingTrackInfo(byte infoType, int numberOfChapters, int chaptersIndex)
				throws RemoteException {
			Trace.d(TAG, "getIndexedPlayingTrackInfo !");
			try {
				// chaptersIndex is narrowed to a short before the command is built.
				GetIndexedPlayingTrackInfoCommand cmd = new GetIndexedPlayingTrackInfoCommand(mAccessory,
						infoType, numberOfChapters, (short) chaptersIndex);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getIndexedPlayingTrackInfo failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getIndexedPlayingTrackInfo failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void startNowPlayingUpdates(MediaItemAttributesIDs mediaItemAttr, PlaybackAttributesIDs playbackAttr)
				throws RemoteException {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startNowPlayingUpdates]iap2 is null");
				return ;
			}
			
			iap2.startNowPlayingUpdates(mediaItemAttr, playbackAttr);
		}

		@Override
		public void stopNowPlayingUpdates() throws RemoteException {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[stopNowPlayingUpdates]iap2 is null");
				return ;
			}
			
			iap2.stopNowPlayingUpdates();
		}

		@Override
		public void startUSBDeviceModeAudio() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startUSBDeviceModeAudio]iap2 is null");
				return ;
			}
			
			iap2.startUSBDeviceModeAudio();
		}

		@Override
		public void stopUSBDeviceModeAudio() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startUSBDeviceModeAudio]iap2 is null");
				return ;
			}
			
			iap2.stopUSBDeviceModeAudio();
		}

		@Override
		public void startHID() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startUSBDeviceModeAudio]iap2 is null");
				return ;
			}
			
			iap2.startHID();
		}

		@Override
		public void stopHID() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startUSBDeviceModeAudio]iap2 is null");
				return ;
			}
			
			iap2.stopHID();
		}
		
		@Override
		public void accessoryHIDReport(byte reportId, byte reportData) {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startUSBDeviceModeAudio]iap2 is null");
				return ;
			}
			
			iap2.accessoryHIDReport(reportId, reportData);
		}

		@Override
		public void startMediaLibraryUpdates() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startMediaLibraryUpdates]iap2 is null");
				return ;
			}
			
			// Always asks for the LOCAL media library type.
			iap2.syncStartMediaLibraryUpdates(IAP2Constant.MediaLibraryType.LOCAL);
		}
		
		@Override
		public void stopMediaLibraryUpdates() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[stopMediaLibraryUpdates]iap2 is null");
				return ;
			}
			iap2.syncStopMediaLibraryUpdates(IAP2Constant.MediaLibraryType.LOCAL);
		}

		@Override
		public void startMediaLibraryInformation() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[startMediaLibraryInformation]iap2 is null");
				return ;
			}

			iap2.startMediaLibraryInformation();
		}
		
		
		@Override
		public void stopMediaLibraryInformation() {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[stopMediaLibraryInformation]iap2 is null");
				return ;
			}
			
			iap2.stopMediaLibraryInformation();
			
		}

		@Override
		public byte setUIModeCommand(byte uiMode)
				throws RemoteException {
			try {
				SetUIModeCommand cmd = 
						new SetUIModeCommand(mAccessory, uiMode);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public int ipod_get_activate(int offset, String data) throws RemoteException {
			// Both activate calls pass the offset and string straight to the native layer and
			// return its result.
			return IPodDataTransfer.jni_ipod_get_activate(offset, data);
		}

		@Override
		public int ipod_set_activate(int offset, String data) throws RemoteException {
			return IPodDataTransfer.jni_ipod_set_activate(offset, data);
		}
		@Override
		public int jni_ipod_set_otg_mode(int otgmode) throws RemoteException {
			return IPodDataTransfer.jni_ipod_set_otg_mode(otgmode);
		}
		@Override
		public void launchCarLife(byte data) throws RemoteException {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[launchCarLife]iap2 is null");
				return ;
			}
			try {
				iap2.launchCarLife(data);
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void registerCarPlayiAP2Listener(ICarPlayiAP2Listener listener) throws RemoteException {
			if (null == listener) {
				Trace.e(TAG, "[registerCarPlayiAP2Listener] listener is null");
				return;
			}

			// Replaces any earlier listener. A null listener is refused before the lock is taken.
			synchronized (mCarPlayiAP2ListenerLock) {
				StringBuilder builder = new StringBuilder();
				builder.append("[registerCarPlayiAP2Listener] listener is ");
				builder.append(listener.asBinder());
				Trace.i(TAG, builder.toString());

				mCarPlayiAP2Listener = listener;
			}
		}

		@Override
		public void removeCarPlayiAP2Listener(ICarPlayiAP2Listener listener) throws RemoteException {
			synchronized (mCarPlayiAP2ListenerLock) {
				if (null == listener || null == mCarPlayiAP2Listener) {
					Trace.e(TAG, "[removeCarPlayiAP2Listener] listener or mListener is null");
					return;
				}

				// Identity is checked on the binder objects, so only the listener that is
				// currently registered can remove itself.
				if (listener.asBinder() == mCarPlayiAP2Listener.asBinder()) {
					StringBuilder builder = new StringBuilder();
					builder.append("[removeCarPlayiAP2Listener]  success: ");
					builder.append(listener.asBinder());
					Trace.i(TAG, builder.toString());
					mCarPlayiAP2Listener = null;
				} else {
					StringBuilder builder = new StringBuilder();
					builder.append("[removeCarPlayiAP2Listener]  failed, not the same binder ");
					builder.append(listener.asBinder());
					Trace.e(TAG, builder.toString());
				}
			}
		}

		@Override
		public byte playControl(byte cmd) throws RemoteException {
			try {

				StringBuilder builder = new StringBuilder();
				builder.append("playControl : ");
				builder.append(cmd);
				Trace.d(TAG, builder.toString());

				PlayControlCommand command = new PlayControlCommand(mAccessory,
						cmd);
				mAccessory.sendCommand(command);
				return command.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "playControl failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "playControl failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public byte playCurrentSelection(int index) throws RemoteException {
			StringBuilder builder = new StringBuilder();
			builder.append("playCurrentSelection:");
			builder.append(index);
			Trace.i(TAG, builder.toString());

			try {
				PlayCurrentSelectionCommand cmd = new PlayCurrentSelectionCommand(mAccessory, index);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "playCurrentSelection failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "playCurrentSelection failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return -1;
		}
		
		@Override
		public byte resetDBSelectionHierarchy(int selectionHierarchy) throws RemoteException {
			try {
				// selectionHierarchy is narrowed to a byte.
				ResetDBSelectionHierarchyCommand cmd = new ResetDBSelectionHierarchyCommand(mAccessory, (byte)selectionHierarchy);
				mAccessory.sendCommand(cmd);

				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "resetDBSelectionHierarchy failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "resetDBSelectionHierarchy failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return -1;
		}

		@Override
		public TimeOffsetArray getArtworkTimes(byte dataOffsetType, byte[] formatID, int artworkCount,
				int artworkIndex, int artworkTimeOffsetSize) throws RemoteException {
			try {
				// The counts and the size are narrowed to short; for example, 40000 becomes
				// -25536.
				GetArtworkTimesCommand cmd = new GetArtworkTimesCommand(mAccessory, dataOffsetType,
						formatID, (short) artworkCount, (short) artworkIndex, (short) artworkTimeOffsetSize);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();
			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getArtworkTimes failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getArtworkTimes failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public TrackArtworkData getArtworkData(byte dataOffset, byte[] formatID, int timeOffset, int maxBytes)
				throws RemoteException {
			try {
				// timeOffset is narrowed to a short, while maxBytes stays an int.
				GetArtworkDataCommand cmd = new GetArtworkDataCommand(mAccessory, dataOffset, formatID,
						(short) timeOffset, maxBytes);
				mAccessory.sendCommand(cmd);
				return cmd.getResult();

			} catch (UnsupportedEncodingException e) {
				Trace.e(TAG, "getTrackArtworkData failed");
				e.printStackTrace();
			} catch (AccessoryParamException e) {
				Trace.e(TAG, "getTrackArtworkData failed");
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void playMediaLibraryItems(String[] itemIDs,
				long transactionID, String mediaLibraryUniqueIdentifier) {
			// Each play request is forwarded unchanged to the current IAP2 instance and is dropped
			// with a log line when there is none.
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[playMediaLibraryItems]iap2 is null");
				return ;
			}
			iap2.playMediaLibraryItems(itemIDs, transactionID, mediaLibraryUniqueIdentifier);
		}

		@Override
		public void playMediaLibraryCollection(String collectionPersistentID,
				byte groupingFieldType, long transactionID,
				String mediaLibraryUniqueIdentifier) {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[playMediaLibraryItems]iap2 is null");
				return ;
			}
			iap2.playMediaLibraryCollection(collectionPersistentID, groupingFieldType, transactionID, mediaLibraryUniqueIdentifier);
		}

		@Override
		public void playMediaLibrarySpecial(
				String mediaLibraryUniqueIdentifier, boolean allSongs) {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[playMediaLibrarySpecial]iap2 is null");
				return ;
			}
			iap2.playMediaLibrarySpecial(mediaLibraryUniqueIdentifier, allSongs);
		}

		@Override
		public void playMediaLibraryCurrentSelection(String mediaLibraryUniqueIdentifier)
				throws RemoteException {
			IAP2 iap2 = Accessory.getAccessory().getIAP2();
			if(iap2 == null) {
				Trace.e(TAG, "[playMediaLibraryCurrentSelection]iap2 is null");
				return ;
			}
			iap2.playMediaLibraryCurrentSelection(mediaLibraryUniqueIdentifier);
		}

	}

}
