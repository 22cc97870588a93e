/*
 * Arbitrates which media source owns the audio and video channels for the front and rear seats,
 * serving binder clients, broadcasts, MCU notifiers, the source key and USB auto-play. One
 * instance is created eagerly when the class loads. Its constructor stores the global context and
 * display metrics, then starts a worker thread that prepares a Looper and runs serviceInit under
 * sourceSwitchLocked to register every receiver and notifier. All audio requests and releases go
 * through audioChannelRequest/audioChannelRelease, which hold the same lock and hand off to
 * AppSwitcher. Until startDefaultApp sets haveStartDefaultApp, only CAMERA passes that gate. Video
 * requests go straight to VideoSwitch, chosen by seat.
 */
package com.solvatro.midware.sourceManager;

import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISourceSwitchManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.SystemUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runnable is the body of this instance's own worker thread, which systemReady starts from the
 * constructor.
 */
public class SourceSwitchService extends ISourceSwitchManager.Stub implements Runnable {

    private static final String TAG = "SourceSwitchService";
    /**
     * Static, set once by the constructor from RunService's global context; every receiver, helper
     * and activity launch below uses it.
     */
    private static Context mContext;
    /**
     * Gate for the audio paths: while false, audioChannelRequest and audioChannelRelease refuse
     * everything except CAMERA. startDefaultApp sets it, as does a failure in restoreSavedSource,
     * and notRestoreSavedSource clears it again.
     */
    private static boolean haveStartDefaultApp = false;
    /**
     * Built during class initialization, so RunService.getGlobalContext must already return a
     * context the first time this class is touched; building it also starts the worker thread.
     */
    private static SourceSwitchService mSourceSwitchService = new SourceSwitchService();
    public Handler sourceSwitchHandler;
    /**
     * Serializes serviceInit with the audio request, release and canSwitch paths. A binder call
     * that arrives while the worker thread is still registering receivers waits until registration
     * is finished.
     */
    private Object sourceSwitchLocked = new Object();
    public final int activeAppFlag = 1;
    public final int DeActiveAppFlag = 2;
    public static boolean mediaInsertFlag = false;
    /**
     * Filled once in the constructor from the default display and later handed to
     * VideoSwitch.openCamera; it is not refreshed if the display changes.
     */
    public DisplayMetrics mDisplayMetrics;

    public boolean curIsEventSource = false;

    private static Map<MEDIA_SOURCE_ID, Boolean> mSourceDeviceStateMap = new HashMap<MEDIA_SOURCE_ID, Boolean>();

    static {
        // Seeds each listed device source with false; a source missing from this list has no
        // entry, so a lookup for it returns null rather than false.
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.MPEG, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.AUX1, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.AUX2, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.ATV, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.IPOD, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.BTAUDIO, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.DVBT, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.ISDB, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.SD, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.USB, false);
        mSourceDeviceStateMap.put(MEDIA_SOURCE_ID.DTV, false);
    }

    /**
     * Field initializers run before this body, so the receivers and the DVD check thread already
     * exist when the worker thread started by systemReady registers them.
     */
    private SourceSwitchService() {
        mContext = RunService.getGlobalContext();
        //初始化屏幕的相关数据
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        systemReady();
    }

    /**
     * Calls android.os.ServiceManager.addService(String, IBinder) by reflection. Because that
     * method is static, the receiver object passed to invoke is ignored. Any failure, such as a
     * missing class or a refused registration, is printed and swallowed, so the caller cannot tell
     * that the binder was not published.
     */
    public static void addServiceToServiceManager(String servicename) {
        Object serviceManager = new Object();
        SourceSwitchService mSSService = null;
        try {
            mSSService = SourceSwitchService.getSourceSwitchService();
            Class<?> cl = Class.forName("android.os.ServiceManager");
            Method addService = cl.getMethod("addService", String.class,
                    IBinder.class);
            addService.invoke(serviceManager, servicename, mSSService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static SourceSwitchService getSourceSwitchService() {
        return mSourceSwitchService;
    }

    //自定义去启动哪个app
    private void startCustomAppForAndroidAutoAndCarPlay(Context context) {
        // The explicit component means only that one activity can be resolved. Any exception from
        // startActivity reaches the try/catch in sourceSwitchReceiver, which is the only caller.
        ComponentName comp;
        comp = new ComponentName("cn.pridedex.phonemirrorBox", "cn.pridedex.phonemirrorBox.MainActivity");
        Intent intent = new Intent();
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    public boolean haveStartDefaultApp(){
        return haveStartDefaultApp;
    }

    /**
     * Closes the gate again, so every request except CAMERA is refused until startDefaultApp runs
     * a second time.
     */
    public void notRestoreSavedSource(){
        haveStartDefaultApp = false;
    }

    /**
     * While reversing, the gate is left false so that a later call can still restore the saved
     * sources. If startDefaultApp throws, the gate is forced open so that requests stop being
     * blocked even though the resume failed.
     */
    public void restoreSavedSource() {
        try {
            SolvatroLog.logInfo(TAG, "go to start default app!");
            if (!MediaChannelsUpdate.getMediaChannelsUpdateInstance().isInCarBack()) {
                startDefaultApp(false);
            } else {
                haveStartDefaultApp = false;
            }
        } catch (Exception e) {
            haveStartDefaultApp = true;
            SolvatroLog.logError(TAG, "start default app failed!");
            e.printStackTrace();
        }

    }

    @Override
    public boolean releaseVideoChannel(int i) throws RemoteException {
        SolvatroLog.d(TAG, "<releaseVideoChannel> " + i);
        if (!Hardware_Platform.getInstance().isCameraViewTextureView()) {
            VideoSwitch.getVideoSwitchInstance().closeVehicleDevCamera();
            if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI)
                PX6Hdmi.getInstance().exitCamera();
        }
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {
                DeviceDifferen.t3q_n3_bhd_tvd_pm();
                AudioSourceManager.getManager().set_ASP_CAMERA_NEEDMUTE(false);
            }
        } else {
            VideoSwitch.getVideoSwitchInstance().swirchCamera(0);
        }
        AudioSourceManager.getManager().releaseVideoChannel();
        return false;
    }

    @Override
    public boolean requestVideoChannel(int i) throws RemoteException {
        SolvatroLog.d(TAG, "<requestVideoChannel> " + i);
        VideoSwitch.getVideoSwitchInstance().swirchCamera(i);
        if (!Hardware_Platform.getInstance().isCameraViewTextureView()) {
            if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI)
                PX6Hdmi.getInstance().enterCamera();
            VideoSwitch.getVideoSwitchInstance().openCamera(i, mDisplayMetrics);
        }
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).videoChannelSwitchFront((byte) i);
        return false;
    }

    /**
     * Only logs; no channel or source state is cleared when a client dies.
     */
    public class BinderDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            SolvatroLog.e(TAG, "binderDied:audio client maybe exit!");
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (sourceSwitchLocked) {
            serviceInit();
        }
        Looper.loop();
    }

    /**
     * 请求切换到某个源（依靠AppSwitcher完成），通过sourceSwitchLocked加锁
     * */

    @Override
    public boolean audioChannelRequest(int sourceID, int seatType, Bundle bundle) {
        synchronized (sourceSwitchLocked) {
            MEDIA_SOURCE_ID mediaSourceID = MEDIA_SOURCE_ID.values()[sourceID];
            SolvatroLog.logError(TAG, "audioChannelRequest,sourceID=" + mediaSourceID + " seatType=" + seatType);
            Log.d(TAG, "audioChannelRequest,sourceID=" + mediaSourceID + " seatType=" + seatType);

            /**
             * 判断是否已经启动默认应用或者 sourceID是否为 倒车影像
              */
            if ((haveStartDefaultApp || mediaSourceID == MEDIA_SOURCE_ID.CAMERA)) {
                // A null bundle is replaced, and OperationType is filled in only when it is
                // absent, so a value the caller already set is passed through unchanged.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                String operationType = bundle.getString("OperationType");
                if (operationType == null) {
                    bundle.putString("OperationType", "request");
                }

                // NORMAL_SOURCE reports no-media. Any other target first reports leaving AUX2
                // (unless the target is AUX2) and then reports destroy info. Each report has its
                // own try, so a CAN reporting failure never stops the switch itself.
                if (mediaSourceID == MEDIA_SOURCE_ID.NORMAL_SOURCE) {
                    try {
                        SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (mediaSourceID != MEDIA_SOURCE_ID.AUX2) {
                            SourceSwitchRepCanbus.getInstance().reportExitSrcAuxIn2(mContext);
                        }
                        SourceSwitchRepCanbus.getInstance().reportDestroyCanbusInfo(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The change is reported by enum name before AppSwitcher runs, so it is sent
                    // even when the switch then fails.
                    SourceSwitchRepCanbus.getInstance().reportSourceSwitchChange(mContext, mediaSourceID.name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 正式开始切换处理，由AppSwitcher完成
                 * */
                if (AppSwitcher.getAppSwitcher().requestAudio(mediaSourceID, seatType, bundle) == channelManagerDef.SWITCH_RESULT_TYPE.success) {
                    return true;
                } else {
                    return false;
                }
            } else {
                SolvatroLog.logError(TAG, "audioChannelRequest,haveStartDefaultApp hasn't be finished,so can't start app!");
                return false;
            }
        }
    }

    //是否可以切换到
    @Override
    public boolean canAudioChannelRequest(int sourceID, int seatType) {
        // Uses the same index rule as audioChannelRequest. The check holds the lock so it cannot
        // interleave with a switch in progress, and it changes no state.
        synchronized (sourceSwitchLocked) {
            MEDIA_SOURCE_ID mediaSourceID = MEDIA_SOURCE_ID.values()[sourceID];
            return AppSwitcher.getAppSwitcher().canSwitch(mediaSourceID, seatType);
        }
    }

    public static final int delayMillis = 50;

    /**
     * 释放某个源（依靠AppSwitcher完成），默认应用未启动时只允许释放倒车影像
     */
    @Override
    public boolean audioChannelRelease(int sourceID, int seatType, Bundle bundle) {
        // Returns true whenever the gate passes, whatever releaseAudio did. OperationType defaults
        // to "release" only when absent.
        synchronized (sourceSwitchLocked) {
            MEDIA_SOURCE_ID mediaSourceID = MEDIA_SOURCE_ID.values()[sourceID];
            SolvatroLog.e(TAG, "audioChannelRelease be invoked!" + "sourceID="
                    + mediaSourceID + " seatType=" + seatType);
            if (haveStartDefaultApp || mediaSourceID == MEDIA_SOURCE_ID.CAMERA) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                String operationType = bundle.getString("OperationType");
                if (operationType == null) {
                    bundle.putString("OperationType", "release");
                }
                AppSwitcher.getAppSwitcher().releaseAudio(mediaSourceID, seatType, bundle);
                return true;
            } else {
                SolvatroLog.logError(TAG, "audioChannelRelease,haveStartDefaultApp hasn't be finished,so can't release app: "
                        + mediaSourceID.toString());
                return false;
            }
        }
    }

    @Override
    public boolean videoChannelRequest(int sourceID, int seatType, Bundle param) {
        int width = 800;
        int height = 480;
        int x = 0;
        int y = 0;
        if (param != null) {
            width = param.getInt("DisplayWidth", 800);
            height = param.getInt("DisplayHeight", 480);
            x = param.getInt("DisplayX", 0);
            y = param.getInt("DisplayY", 0);
        }
        SolvatroLog.logInfo(TAG, "videoChannelRequest sourceID=" + sourceID);
        if (seatType == channelManagerDef.SEAT_TYPE.front_seat.ordinal()) {
            return VideoSwitch.getVideoSwitchInstance().startDisplayFront(MEDIA_SOURCE_ID.values()[sourceID], width, height, x, y);
        } else if (seatType == channelManagerDef.SEAT_TYPE.back_seat.ordinal()
                && DefaultSharedUtil.getBool(SHARED_KEY.IS_DUAL_ZONE.getKey())) {
            VideoSwitch.getVideoSwitchInstance().startDisplayRear(MEDIA_SOURCE_ID.values()[sourceID]);
        }
        return false;
    }

    @Override
    public boolean videoChannelRelease(int sourceID, int seatType, Bundle param) {
        SolvatroLog.logInfo(TAG, "videoChannelRelease sourceID=" + sourceID);
        if (seatType == channelManagerDef.SEAT_TYPE.front_seat.ordinal()) {
            return VideoSwitch.getVideoSwitchInstance().stopDisplayFront(MEDIA_SOURCE_ID.values()[sourceID]);
        } else if (seatType == channelManagerDef.SEAT_TYPE.back_seat.ordinal()
                && DefaultSharedUtil.getBool(SHARED_KEY.IS_DUAL_ZONE.getKey())) {
            VideoSwitch.getVideoSwitchInstance().stopDisplayRear();
        }
        return false;
    }

    /**
     * Used for a timeout release. It releases only when AppSwitcher.checkDeviceStatus reports
     * false, and it always targets the front seat with a fresh bundle. Because it goes through the
     * gated release, it still returns false before startDefaultApp unless the source is CAMERA.
     */
    public boolean audioChannelRelease(MEDIA_SOURCE_ID mediaSourceID) {
        SolvatroLog.e(TAG, "audioChannelRelease,time out specialRelease start!");
        if (!AppSwitcher.getAppSwitcher().checkDeviceStatus(mediaSourceID)) {
            Bundle bundle = new Bundle();
            return audioChannelRelease(mediaSourceID.ordinal(), SEAT_TYPE.front_seat.ordinal(), bundle);
        }
        return false;
    }

    /**
     * An activity that is not installed surfaces as NameNotFoundException and is mapped to false,
     * the same as a null ActivityInfo.
     */
    public boolean checkApplicationExist(ComponentName componentName) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = mContext.getPackageManager().getActivityInfo(componentName, PackageManager.GET_INTENT_FILTERS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (activityInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取指定座位当前的数据源
     * */
    @Override
    public int getCurrentFrontSource(int seatType) {
        SEAT_TYPE seat_type = SEAT_TYPE.values()[seatType];
        return getCurrentFrontSource(seat_type).ordinal();
    }

    /**
     * Despite the name, this answers for either seat: front comes from AppSwitcher and back from
     * MediaChannelsUpdate's rear source. Any other seat gives NULL.
     */
    public MEDIA_SOURCE_ID getCurrentFrontSource(SEAT_TYPE seatType) {
        SolvatroLog.logInfo(TAG, "getCurrentFrontSource, seatType=" + seatType);
        if (seatType == SEAT_TYPE.front_seat) {
            return AppSwitcher.getAppSwitcher().getCurFrontSourceID();
        } else if (seatType == SEAT_TYPE.back_seat) {
            return MediaChannelsUpdate.getMediaChannelsUpdateInstance().getRearSource();
        }
        return MEDIA_SOURCE_ID.NULL;
    }

    @Override
    public int getCurrentValidSource(int seatType) {
        SEAT_TYPE seat_type = SEAT_TYPE.values()[seatType];
        return getCurrentValidSource(seat_type).ordinal();
    }

    /**
     * Differs from getCurrentFrontSource only for the front seat, where AppSwitcher's valid source
     * ID is used; the back-seat answer is identical.
     */
    public MEDIA_SOURCE_ID getCurrentValidSource(SEAT_TYPE seatType) {
        SolvatroLog.logInfo(TAG, "getCurrentValidSource, seatType=" + seatType);
        if (seatType == SEAT_TYPE.front_seat) {//前座
            return AppSwitcher.getAppSwitcher().getCurFrontValidSourceID();
        } else if (seatType == SEAT_TYPE.back_seat) {//后座
            return MediaChannelsUpdate.getMediaChannelsUpdateInstance().getRearSource();
        }
        return MEDIA_SOURCE_ID.NULL;
    }

    /**
     * Any intent delivered here, registered in serviceInit for the requestcursource action, makes
     * AppSwitcher announce the current playing source again.
     */
    public BroadcastReceiver reqCurSourceReceiver = new BroadcastReceiver() {
        private static final String TAG = "reqCurSourceReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            SolvatroLog.logInfo(TAG, "reqCurSourceReceiver,onReceive");
            try {
                String action = intent.getAction();
                SolvatroLog.logInfo(TAG, "reqCurSourceReceiver,onReceive,action=" + action);
                notifyCurSource();
            } catch (Exception e) {
                SolvatroLog.logError(TAG, "reqCurSourceReceiver error!");
                e.printStackTrace();
            }
        }
    };

    /**
     * 再次通知当前播放的源
     */
    public void notifyCurSource() {
        SolvatroLog.logInfo(TAG, "notifyCurSource");
        Log.d(TAG, "notifyCurSource");
        try {
            AppSwitcher.getAppSwitcher().notifyCurrentPlayingSourceChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //插入U盘后自动播放音乐或者视频
    public BroadcastReceiver autoPlayMediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //ACC未开启不执行
            if (!MiscService.getMiscService(RunService.getGlobalContext()).
                    mPowerOffService.getACCONStatus()) {
                return;
            }
            //如果为hzbhdtest工程模式不执行
            if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(),
                    "is_solvatro_test", 0) == 1) {
                return;
            }
            //如果开机未完成不执行
            if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(),
                    "sys.boot_completed", 0) == 0) {
                return;
            }

            //没有开机完成不执行
            if (SystemProperties.getInt("sys.boot_completed", 0) == 0 || !RunService
                    .isBootComplateMediaInsert) {
                return;
            }
            //关机状态下先唤醒
            if (MiscService.getMiscService(RunService.getGlobalContext()).
                    mPowerOffService.isPowerOff()) {
                // With ACC standby enabled the unit stays powered off and nothing plays; otherwise
                // it is woken before the backlight is turned on.
                if (MiscService.getMiscService(RunService.getGlobalContext()).
                        mPowerOffService.ACC_STANDY_ENABLE) {
                    return;
                }
                MiscService.getMiscService(RunService.getGlobalContext()).
                        mPowerOffService.notifyPowerOffStatus(false, true);
            }
            Backlight.getInstance().turnOn();

            //倒车时不自动播放U盘MUSIC/VIDEO
            if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().
                    checkIsExistInCurPlayingSources(MEDIA_SOURCE_ID.CAMERA)) {
                return;
            }
            //蓝牙通话界面,不接收自动播放，否则声音无法切到蓝牙。
            if (BluetoothService.getBluetoothService() != null && BluetoothService.getBluetoothService().isBluetoothInCall()) {
                return;
            }
            //Music 自动默认插入usb自动播放音乐
            boolean MUSIC_AUTOPLAY_USB = !DefaultSharedUtil.getBool(SHARED_KEY.MUSIC_NOAUTOPLAY_USB.getKey());
            SolvatroLog.logInfo(TAG, "MUSIC_AUTOPLAY_USB =" + MUSIC_AUTOPLAY_USB);
            if (MUSIC_AUTOPLAY_USB) {
                String source = intent.getStringExtra("source");

                if (MEDIA_SOURCE_ID.MUSIC.name().equals(source)) {
                    getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC.ordinal(),
                            SEAT_TYPE.front_seat.ordinal(), null);
                } else if (MEDIA_SOURCE_ID.VIDEO.name().equals(source)) {
                    getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.VIDEO.ordinal(),
                            SEAT_TYPE.front_seat.ordinal(), null);
                }
            }
        }
    };

    public boolean getCurIsEventSource() {
        return curIsEventSource;
    }

    /**
     * Only stored here; nothing else in this class reads the value apart from its getter.
     */
    public void setCurIsEventSource(boolean param) {
        SolvatroLog.d(TAG, "setCurIsEventSource=" + param);
        curIsEventSource = param;
    }

    public void reportWhenDeviceOn(String activityName) {
        SourceSwitchRepCanbus.getInstance().reportWhenDeviceOn(activityName);
    }

    /**
     * On the listed screen or device conditions, the gate is opened without resuming anything.
     * Otherwise only the first call resumes the saved sources, and later calls do nothing until
     * notRestoreSavedSource resets the flag. The flag is set before resumeSavedSources, so
     * requests made while resuming already pass the gate, and an exception there still leaves it
     * open.
     */
    public void startDefaultApp(boolean isBootCompleted) throws RemoteException {
        if ((Util.isOriginalScreen() ||
                Util.getDeviceInfo().contains("O71") ||
                Util.getDeviceInfo().contains("NK1")) && !Util.isOriginalScreenCanSwitchDspAndOriginalAmp()) {
            haveStartDefaultApp = true;
        }
        if (!haveStartDefaultApp) {
            haveStartDefaultApp = true;//标记已启动默认应用
            AppSwitcher.getAppSwitcher().resumeSavedSources(isBootCompleted);
        }
    }

    /**
     * 检测是否全景
     * @param b
     * @param index
     */
    @Override
    public void detectParkPanoramic(boolean b, int index) {
        // If MediaChannelsUpdate throws, the exception is caught and the PanoramicIO setting is
        // not written.
        Log.i(TAG, "detectParkPanoramic: " + b);
        try {
            /* 倒车-全景处理 */
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(b);
            Settings.System.putInt(mContext
                    .getContentResolver(), "PanoramicIO", index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开或关闭右视摄像头
     */
    @Override
    public void openRightVisualCamera(boolean open) {
        // Does nothing at all while reversing. When opening, RIGHT_CARMERA equal to 1 launches the
        // AUX activity; any other value launches the pre-camera activity, but only if it is
        // supported. FLAG_ACTIVITY_NEW_TASK is needed because mContext is not an activity.
        Log.i(TAG, "openRightVisualCamera: " + open);
        int cameraType = DefaultSharedUtil.getInt(SHARED_KEY.RIGHT_CARMERA.getKey());
        // 非倒车状态下 打开右视 或者关闭右视做的操作
        if (!ServiceUtils.isReverse()) {
            //打开
            if (open) {
                Intent intent = new Intent();
                if (cameraType == 1) {//AUX
                    intent.setComponent(SolvatroComponentName.AuxMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {//Camera
                    if (ServiceUtils.canSupportPreCamera()) {
                        intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            } else {//关闭
                // Closing sends a return key only when one of the two right-view activities is in
                // front, so it never backs out of an unrelated screen.
                if (SystemUtils.isForeground(mContext,
                        SolvatroComponentName.AuxMainActivity.getClassName())
                        || SystemUtils.isForeground(mContext,
                        SolvatroComponentName.PreCameraMainActivity.getClassName())) {//如果位于Aux或者Precamera顶部执行keyReturn
                    ServiceUtils.keyReturn();
                }
            }
        }
    }

    @Override
    public boolean pauseorresumeothercvbs(boolean flag) throws RemoteException {
        // Forwards to DiscService only when the DISC setting is enabled, and always returns false.
        if (DefaultSharedUtil.getBool(SHARED_KEY.DISC.getKey())) {
            DiscService.getDiscService(mContext).pauseorresumeothercvbs(flag);
        }
        return false;
    }

    @Override
    public void switchToNextSource() {
        try {
            MEDIA_SOURCE_ID nextRMid = SourceDeviceStateManager.createInstance().
                    getNextRMSourceID(AppSwitcher.getAppSwitcher().getCurFrontValidSourceIDAndNavi());
            if ((Util.getDeviceInfo().contains("KR2C0107") || Util.getDeviceInfo().contains("KR2C01W6")) &&
                    nextRMid.equals(MEDIA_SOURCE_ID.NAVIGATION)) {
                nextRMid = SourceDeviceStateManager.createInstance().
                        getNextRMSourceID(MEDIA_SOURCE_ID.NAVIGATION);
            }
            if (nextRMid.equals(MEDIA_SOURCE_ID.ATV)) {
                if (!ServiceUtils.canSupportATV()) {
                    nextRMid = MEDIA_SOURCE_ID.BTAUDIO;
                }
            } else if (nextRMid.equals(MEDIA_SOURCE_ID.MPEG)) {
                if (!ServiceUtils.canSupportMPEG()) {
                    nextRMid = MEDIA_SOURCE_ID.VIDEO;
                }
            } else if (nextRMid.equals(MEDIA_SOURCE_ID.AUX2)) {
                CanTypeMsg.CAN_TYPE_ID can_type_id = Util.getCantype();
                int ordinal = can_type_id.ordinal();
                //只有这些CAN类型保留AUX2，其余切到MPEG
                if (ordinal != CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_CIVIC_2012_SIMPLE.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()
                        && !(ordinal >= 61 && ordinal <= 71)
                        && !(ordinal >= 81 && ordinal <= 85)
                        && !(ordinal >= 87 && ordinal <= 92)
                        && !(ordinal >= 94 && ordinal <= 95)
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_RAISE.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_XINBAS.ordinal()
                        && ordinal != CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()) {
                    nextRMid = MEDIA_SOURCE_ID.MPEG;
                }
            } else if (nextRMid.equals(MEDIA_SOURCE_ID.MUSIC)) {
                // MUSIC and VIDEO reached by the source key set persist.srcKeyFlag before the
                // request is made.
                ServiceUtils.setAndroidOSProperties("persist.srcKeyFlag", "isSrcKey");
            } else if (nextRMid.equals(MEDIA_SOURCE_ID.VIDEO)) {
                ServiceUtils.setAndroidOSProperties("persist.srcKeyFlag", "isSrcKey");
            }
            // Goes through the same gated request path; the boolean result is ignored.
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(nextRMid.ordinal(),
                    SEAT_TYPE.front_seat.ordinal(), null);
        } catch (Exception e) {
            SolvatroLog.e(TAG, "K_SOURCE error!");
            e.printStackTrace();
        }
    }

    /**
     * Polls every 100 ms until DiscService returns non-null, then registers the DVD_32 notifier
     * once and ends. An interrupt is printed and polling carries on.
     */
    Thread tCheckDiscServiceIsReady = new Thread(){
        @Override
        public void run(){
            while(true){
                try {
                    sleep(100);
                    SolvatroLog.i("DVD_32_CHECK", "tCheckDiscServiceIsReady--ininin");
                    if (DiscService.getDiscService(RunService.getGlobalContext()) != null) {
                        SolvatroLog.i("DVD_32_CHECK", "before registMpegSourceReqNotifier_32");
                        SourceSwitchCommands.registMpegSourceReqNotifier_32();
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Passing false does nothing. The isAlive check prevents a second start while polling is still
     * running. After the thread has finished, Thread.start throws IllegalThreadStateException, and
     * the catch prints it.
     */
    public void startDiscSeviceCheck(boolean enable){
        try {
            if (enable) {
                if (!tCheckDiscServiceIsReady.isAlive()) {
                    tCheckDiscServiceIsReady.start();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 用于监听源切换的广播到达
     */
    public BroadcastReceiver sourceSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SolvatroLog.logInfo(TAG, "sourceSwitchReceiver--> 1111111111111 intent="+intent);
            Bundle paramsBundle = intent.getExtras();
            if(paramsBundle != null){
                try {
                    String actionName = paramsBundle.getString("ActionName");
                    if ("com.solvatro.intent.action.autocarplay".equals(actionName)) {
                        startCustomAppForAndroidAutoAndCarPlay(context);
                        return;
                    }

                    String seatTypeName = paramsBundle.getString("SeatType");
                    String operationType = paramsBundle.getString("OperationType");
                    Bundle activityOptionsBundle = intent.getBundleExtra("ActivityOptions");
                    if (activityOptionsBundle != null) {
                        // ActivityOptions entries are merged into the same bundle that goes to
                        // AppSwitcher, and they overwrite any extras with the same key.
                        paramsBundle.putAll(activityOptionsBundle);
                    }
                    SolvatroLog.logInfo(TAG, "sourceSwitchReceiver,bundle=" + paramsBundle.toString());
                    SolvatroLog.logInfo(TAG, "sourceSwitchReceiver,actionName="
                            + actionName);
                    SolvatroLog.logInfo(TAG, "sourceSwitchReceiver,seatTypeName="
                            + seatTypeName);
                    SolvatroLog.logInfo(TAG, "sourceSwitchReceiver,operationName="
                            + operationType);
                    if (actionName != null && !actionName.equals("")
                            && seatTypeName != null
                            && !seatTypeName.equals("") && operationType != null
                            && !operationType.equals("")) {
                        MEDIA_SOURCE_ID mediaSourceID = ServiceUtils.mapAction2SourceID(actionName);
                        if (mediaSourceID == null) {
                            return;
                        }
                        SEAT_TYPE seatType = ServiceUtils.mapString2SeatType(seatTypeName);
                        if (seatType == null) {
                            return;
                        }
                        //AVOFF已在播放时改为释放
                        if (mediaSourceID == MEDIA_SOURCE_ID.AVOFF
                                && AppSwitcher.getAppSwitcher().checkIsExistInCurPlayingSources(MEDIA_SOURCE_ID.AVOFF)) {
                            paramsBundle.putString("OperationType", "release");
                            audioChannelRelease(mediaSourceID.ordinal(), seatType.ordinal(), paramsBundle);
                            return;
                        }
                        if ("request".equals(operationType)) {
                            audioChannelRequest(mediaSourceID.ordinal(), seatType.ordinal(), paramsBundle);
                        } else if ("release".equals(operationType)) {
                            audioChannelRelease(mediaSourceID.ordinal(), seatType.ordinal(), paramsBundle);
                        }
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }
            if ("com.solvatro.action.sourcerealchange".equals(intent.getAction())) {//属于自定义广播
                fromSourceID = intent.getStringExtra("fromSourceID");
                toSourceID = intent.getStringExtra("toSourceID");
            }
        }
    };

    /**
     * Last values from a sourcerealchange broadcast; they become null if that broadcast lacks the
     * extras, because getStringExtra returns null for a missing key.
     */
    private String fromSourceID = "";
    private String toSourceID = "";

    //监听包的安装与卸载
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        private static final String TAG = "packageReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            SolvatroLog.logInfo(TAG, "packageReceiver,onReceive");
            try {
                String action = intent.getAction();
                SolvatroLog.logInfo(TAG, "packageReceiver,onReceive,action=" + action);
                String packageName = intent.getData().getSchemeSpecificPart();
                if (packageName == null || packageName.length() == 0) {
                    // they sent us a bad intent
                    return;
                }
                SolvatroLog.logInfo(TAG, "packageReceiver,onReceive,packageName=" + packageName);
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    //如果有安装了特殊机制的activity才需要处理
                    List<ResolveInfo> list = ServiceUtils.findActivitiesForPackage(mContext, packageName);
                    if (list.size() > 0) {
                        for (ResolveInfo ri : list) {
                            if (ri != null && ri.activityInfo != null &&
                                    ri.activityInfo.metaData != null) {
                                String sourceAction = ri.activityInfo.metaData.getString(
                                        "solvatroAction");
                                SolvatroLog.logInfo(TAG, "packageReceiver,onReceive,sourceAction="
                                        + sourceAction);
                                if (sourceAction == null || sourceAction.equals("")) {
                                    continue;
                                }
                                MEDIA_SOURCE_ID sourceID =
                                        ServiceUtils.mapAction2SourceID(sourceAction);
                                if (sourceID != null) {
                                    SourceDeviceStateManager.createInstance().
                                            updateAppExistState(sourceID, true);
                                }
                            }
                        }
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // 卸载时不做处理
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
        }
    };

    /**
     * The thread runs this instance's run(), which initializes the service and then loops.
     */
    void systemReady() {
        Thread thr = new Thread(null, this, "SourceSwitchService");
        thr.start();
    }

    /**
     * Runs once, on the worker thread, while holding sourceSwitchLocked. The receivers are
     * registered without a Handler, so their onReceive calls run on the main thread and not on
     * this Looper. Those calls then take the same lock in the audio paths.
     */
    public void serviceInit() {
        SolvatroLog.logInfo(TAG, "SourceSwitchService,serviceInit()!");
        SolvatroLog.logInfo(TAG, "SourceSwitchService,register sourceSwitchReceiver!");
        IntentFilter filter = new IntentFilter();
        filter.addAction("APP_REQUEST_START_ACTION");
        filter.addAction("com.solvatro.init.receiver.InitReceiver");
        filter.addAction("com.solvatro.action.sourcerealchange");
        mContext.getApplicationContext().
                registerReceiver(sourceSwitchReceiver, filter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        mContext.registerReceiver(packageReceiver, packageFilter);
        //注册MCU源切换请求监听
        SourceSwitchCommands.registMCUSourceReqNotifier();
        startDiscSeviceCheck(true);//等待DiscService就绪后注册DVD_32源请求监听
        IntentFilter autoPlayMediaFilter = new IntentFilter();
        autoPlayMediaFilter.addAction("com.solvatro.action.autoplaymedia");
        mContext.getApplicationContext().
                registerReceiver(autoPlayMediaReceiver, autoPlayMediaFilter);
        IntentFilter reqCurSourceFilter = new IntentFilter();
        reqCurSourceFilter.addAction("com.solvatro.intent.action.requestcursource");
        mContext.getApplicationContext().
                registerReceiver(reqCurSourceReceiver, reqCurSourceFilter);
        Log.d(TAG, "registerReceiver(reqCurSourceReceiver, reqCurSourceFilter)");
        // Created only once; getFloatWindow returns null until serviceInit has run on the worker
        // thread.
        if (mFloatWindow == null) {
            mFloatWindow = new FloatWindow(mContext, null, null);
        }
        //初始化DSP源
        VideoSwitch.getVideoSwitchInstance().initDspSource();
    }

    private FloatWindow mFloatWindow;

    public FloatWindow getFloatWindow(){
        return mFloatWindow;
    }

}
