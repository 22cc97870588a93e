/*
 * Turns MCU key indications into actions on the head unit: switching sources, controlling radio
 * bands and presets, handling Bluetooth calls and the microphone, launching activities, injecting
 * Back, Home or Menu key events, and sending commands back to the MCU or CAN bus. The singleton
 * builds one ThreadHandler in its constructor. register() then hands that handler to McuCmdManager
 * inside a MsgNotifier whose what is 6, and 6 is the only message code that reaches the key
 * switch. Each message carries a Bundle whose "result" int array holds the key code at index 1
 * and, for the relative volume key, a signed step at index 2. Before the switch runs, the handler
 * drops keys while ACC is off, all functions are stopped or the front source is AVOFF. It also
 * debounces source keys, may play a DSP beep, and may forward steering-wheel keys as a broadcast.
 * The static mIsMcuKey flag is raised just before many key actions and is exposed through isMcuKey
 * and setMcuKey.
 */
package com.solvatro.midware.procotol;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.pridedex.phonemirrorBox.CarplayAutoService;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.CompInterface;
import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.HotKeyConstant;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.misc.PowerOffService;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.park.External360CamCmds;
import com.solvatro.midware.radio_new.Public;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * MCU按键(0x8D)消息处理
 */
public class MCU_KEY_IND_0x8D_Manager {

    /**
     * Log tag built from the fully qualified class name, so log lines carry the package path as
     * well as the class.
     */
    private static String TAG = MCU_KEY_IND_0x8D_Manager.class.getName();

    /**
     * The single instance, created lazily under the class lock in getMCUDeviceStatusManager and
     * never replaced afterwards.
     */
    private static MCU_KEY_IND_0x8D_Manager instance;
    /**
     * Created in register(); it carries the handler and the message code 6 that McuCmdManager uses
     * when it delivers key indications.
     */
    MsgNotifier notify;///>信息通知者的实例
    private ThreadHandler mHandler;///>Handler
    /**
     * Within this class it is assigned only by the constructor, so it holds the Context passed to
     * the first getMCUDeviceStatusManager call; contexts passed on later calls are ignored.
     */
    public static Context mContext = null;///>上下文对象
    /**
     * The handler only ever sets this to true, just before key actions such as injected Back, Home
     * or Menu events. setMcuKey is the way to bring it back to false.
     */
    private static boolean mIsMcuKey = false;///< mcu键标记

    /**
     * Returns the singleton and creates it on the first call. The null check and the construction
     * both happen inside a lock on the class object, so concurrent first calls build only one
     * instance and one handler. The ct argument matters only on that first call.
     */
    public static MCU_KEY_IND_0x8D_Manager getMCUDeviceStatusManager(
            Context ct) {
        synchronized (MCU_KEY_IND_0x8D_Manager.class) {// 单例模式，一个应用程序只有一个实例对象

            if (null == instance) {

                instance = new MCU_KEY_IND_0x8D_Manager(ct);

            }

        }
        return instance;
    }

    /**
     * Builds the handler before storing the context. The handler reads mContext only when messages
     * arrive, and no messages can arrive until register() is called on the returned instance.
     */
    private MCU_KEY_IND_0x8D_Manager(Context ct) {
        initHandler();
        mContext = ct;
        // Cached for the microphone-mute and audio-transfer keys 135 to 138; the other Bluetooth
        // cases fetch the manager again through getBluetoothManager on each press.
        bluetoothServiceManager = BluetoothServiceManager.getBluetoothManager();
    }

    /**
     * Opens the launcher activity in a new task with the boolean extra ACTION_PNL_KEY_CAN_CONFIG
     * set to true. The vehicle-info key, case 185, calls this instead of a car-info activity when
     * the factory CAN type is 269.
     */
    private void startUpDriveMode() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("ACTION_PNL_KEY_CAN_CONFIG", true);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 蓝牙操作管理类
     */
    private BluetoothServiceManager bluetoothServiceManager;
    /**
     * elapsedRealtime stamps of the last accepted microphone mute change (keys 135 and 136) and of
     * the last accepted audio transfer (keys 137 and 138). Each pair of keys shares one stamp, so
     * a mute followed by an unmute within 1000 ms is dropped. Both start at 0.
     */
    private long changeMicTime, changeAudioTime;

    private void initHandler() {
        mHandler = new ThreadHandler() {
            // Time of the last source-switching key that passed the 2000 ms debounce. Rejected
            // presses do not move it. Example with presses at 10000, 11500 and 13000 ms: 10000 is
            // accepted, 11500 is dropped because 1500 < 2000, and 13000 is accepted because 3000
            // ms have passed since 10000.
            private long lastSourceKeyTime;
            // Time of the last accepted sleep-key press. Case 134 compares against it with a
            // window of 3000 ms or 1000 ms, depending on the standby flag.
            private long lastSleepKeyTime;

            // Reads GPIO 113 live on every call, and a level of 0 counts as reverse. Nothing is
            // cached, so each guard in the switch, and keyReturn, sees the level at that moment.
            private boolean isReverse() {
                return GpioOperator.getGpioOperator().gpioGetLevel(113) == 0;
            }

            // Entry point for each key indication. Every message is logged, checked against ACC
            // and the stop flag, and unpacked from its Bundle, but only what == 6 (the code
            // register() installs) reaches the key switch.
            @Override
            public void handleMessage(Message msg) {
                SolvatroLog.i(TAG + "_" + "handleMessage",
                        "receive msg: MCU_KEY_IND_0x8D " + msg.what);
                // Keys are ignored entirely while ACC is reported off or the stop-all-functions
                // flag is set. This check comes before everything else, so not even the power key
                // is handled in those states.
                if(!MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.getACCONStatus() || Util.getStopAllFuncFlag(RunService.getGlobalContext())){
                    return;
                }

                // On MP5 bus builds, every key that gets past the ACC check restarts the backlight
                // no-touch timeout, including keys that are later ignored.
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().resetNoTouch_TimeOut();
                }
                // Precondition: msg.obj must be a Bundle holding an int array under "result".
                // Index 1 is the key code, index 2 is read only by relative volume key 96, and the
                // array length drives the hex dump in the log line below.
                Bundle b = (Bundle) msg.obj;
                int what = msg.what;
                int[] status = b.getIntArray("result");
                SolvatroLog.i(TAG + "_" + "handleMessage",
                        "receive msg: MCU_KEY_IND_0x8D " + what + " , " + FgeString.bytes2HexString(status, status.length));

                // When a system setting reads 1, the raw status array is broadcast on the
                // panel-key test action and no key is handled. Any exception from the settings
                // lookup is swallowed, and normal handling then continues.
                try {
                    if(Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "", 0) == 1){
                        Intent intent = new Intent("com.solvatro.action.pnlkeytest");
                        intent.putExtra("siglePnlKey",status);
                        RunService.getGlobalContext().sendBroadcast(intent);
                        return;
                    }
                } catch (Exception e) {

                }
                if (what == 6) {

                    SolvatroLog.i(TAG, "receive msg: MCU_KEY_IND_0x8D");
                    // With the front seat's valid source at AVOFF, every key is dropped here,
                    // before the debounce, the beep and the power-key handler.
                    if(channelManagerDef.MEDIA_SOURCE_ID.AVOFF == SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)) {
                        SolvatroLog.i(TAG, "handleMessage--> 1111111111111 MEDIA_SOURCE_ID.AVOFF ");
                        return;
                    }

                    // 切源按键防抖
                    if(!Util.getDeviceInfo().contains("")){
                        // Source-switching keys, as listed in isSourceSwitchKey, that arrive
                        // within 2000 ms of the last accepted one are dropped. This runs before
                        // the beep, so dropped presses make no sound.
                        if(isSourceSwitchKey(status[1])){
                            if(SystemClock.elapsedRealtime() - lastSourceKeyTime < 2000){
                                return;
                            }
                            lastSourceKeyTime = SystemClock.elapsedRealtime();
                        }
                    }

                    // DSP builds not flagged BU32107 play a confirmation beep through the DSP
                    // service. A failure is printed and key handling continues. The beep comes
                    // before the steering-wheel forwarding check, so forwarded keys beep too.
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                        if(!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
                            try {
                                DspService.getDspService(mContext).playBeep();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // When isBlinkSWCKey forwards a key as a broadcast, it consumes it. Cases 14,
                    // 15 and 198 below therefore run only for presses that were not forwarded.
                    if (isBlinkSWCKey(status[1])) {
                        return;
                    }

                    // Dispatches on the key code in status[1]. Many cases share a guard that
                    // ignores the key while in reverse or while forbidkey_butAudioKey() is true.
                    // Keys 3, 7, 8 and 96, the Bluetooth call keys, and keys 31, 182 and 205 skip
                    // that guard.
                    switch (status[1]) {
                        // Power key. It runs a fixed sequence: report to CAN, send the disc
                        // power-off status on sale-inside builds, disconnect all Bluetooth, and
                        // release navigation if its app process is not running. It then switches
                        // off HDMI or sets the boot-completed GPIO, calls bhd_sync, and applies
                        // system mute. Only after all that, 500 ms later, does it send 0xA1 to the
                        // MCU.
                        case 1: // K_POWER
                            SolvatroLog.logInfo(TAG, "receive msg: K_POWER");
                            SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, true);///<上报canbus
                            if (Util.isSaleInside(mContext)) {///<国内
                                try {
                                    SolvatroLog.logInfo(TAG,
                                            "receive msg: K_POWER sndMpegPowerOffStatus_32");
                                    DiscService.getDiscService(
                                            RunService.getGlobalContext())
                                            .sndMpegPowerOffStatus_32(true);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            BluetoothServiceManager.getBluetoothManager().reqBluetoothDisconnectAll();

                            // The car_navi_intent setting holds the bound navigation app as an
                            // intent URI. Its package name is compared with the process names of
                            // running apps to decide whether navigation is still alive.
                            String info = Settings.System.getString(mContext.getContentResolver(),
                                    "car_navi_intent");
                            if (info != null && !"".equals(info)) {
                                boolean isActive = false;
                                ActivityManager mAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                                List<ActivityManager.RunningAppProcessInfo> mList = mAM.getRunningAppProcesses();
                                String name = "";
                                try {
                                    name = Intent.parseUri(info, 0).getComponent().getPackageName();
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                // The loop does not stop at the first match; isActive just records
                                // whether any running process name equals the package.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).processName.equals(name)) {
                                        isActive = true;
                                    }
                                }
                                if (!isActive) {//没有进程才需要释放
                                    AppSwitcher.getAppSwitcher().releaseNavi();
                                }
                            }

                            // Boards whose AV output type is PX6 HDMI switch the HDMI power off.
                            // Every other output type calls setBootCompleted(1) on the GPIO
                            // operator instead.
                            if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                                PX6Hdmi.getInstance().setPowerStatus(false);
                            } else {
                                GpioOperator.getGpioOperator().setBootCompleted(1);
                            }
                            SystemMix.bhd_sync();

                            MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, true);

                            // The MCU command is posted to this same handler with a 500 ms delay.
                            // It therefore runs after handleMessage returns and after every step
                            // above has been issued.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqMcuKey(new byte[]{(byte) 0xA1});
                                }
                            },500);

                            break;

                        // Source key. It steps to the next source unless in reverse or keys are
                        // forbidden, and the 2000 ms debounce above already limits it to one
                        // accepted press per window.
                        case 2:///< K_SOURCE 切换源
                            SolvatroLog.logInfo(TAG, "K_SOURCE");
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()){
                                SourceSwitchService.getSourceSwitchService().switchToNextSource();
                            }
                            break;
                        // Mute, volume up and volume down (cases 3, 7 and 8) act only on
                        // sale-inside builds and skip the reverse and forbidden-key guard. A
                        // RemoteException from MiscService is printed and the press is otherwise
                        // dropped.
                        case 3:///< 静音
                            try {
                                if (Util.isSaleInside(RunService.getGlobalContext())) {
                                    MiscService.getMiscService(RunService.getGlobalContext())
                                            .muteSource();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 7:///< 增加声音
                            try {
                                if (Util.isSaleInside(RunService.getGlobalContext())) {
                                    MiscService.getMiscService(
                                            RunService.getGlobalContext())
                                            .increase();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            break;
                        case 8:///< 减少声音
                            try {
                                if (Util.isSaleInside(RunService.getGlobalContext())) {
                                    MiscService.getMiscService(
                                            RunService.getGlobalContext())
                                            .decrease();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;

                        // Navigation key. A non-empty car_navi_intent means a navigation app is
                        // bound. If the bound app already owns the top activity, the key leaves
                        // it; otherwise the NAVIGATION source is requested for the front seat.
                        // With nothing bound, an app icon picker opens and a toast is shown.
                        case 128: {///< K_NAVI 导航

                            SolvatroLog.logInfo(TAG, "K_NAVI");
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                String str = Settings.System.getString(
                                        mContext.getContentResolver(),
                                        "car_navi_intent");

                                boolean isInstall = false;
                                if (str != null && !"".equals(str)) {
                                    isInstall = true;
                                }
                                if (isInstall) {
                                    // Only package names are compared, so any activity of the
                                    // navigation app being on top counts as navigation showing. A
                                    // URI that fails to parse counts as not on top, which leads to
                                    // a NAVIGATION request.
                                    ComponentName cn = ServiceUtils.getTopActivityComponentName(mContext);
                                    boolean isNaviTop;
                                    try {
                                        isNaviTop = Intent.parseUri(str, 0).getComponent().getPackageName().equals(cn.getPackageName());
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                        isNaviTop = false;
                                    }

                                    if (isNaviTop) {//说明当前已经在导航了，应该返回
                                        // Leaving navigation goes to the home screen when the
                                        // current front non-event source is NORMAL_SOURCE.
                                        // Otherwise it re-requests that source by its ordinal,
                                        // which brings back what the front seat was on before.
                                        if(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.equals(AppSwitcher.getAppSwitcher().getCurFrontNotEventSourceID())){
                                            Intent intent = new Intent(Intent.ACTION_MAIN);
                                            intent.addCategory(Intent.CATEGORY_HOME);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                            RunService.getGlobalContext().startActivity(intent);
                                        }else{
                                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(AppSwitcher.getAppSwitcher().getCurFrontNotEventSourceID().ordinal(),
                                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                        }

                                    } else {
                                        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(),
                                                channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    }
                                } else {
                                    Intent i = new Intent();
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The picker opened depends on the hardware platform: T3Q MR1
                                    // uses the CartSettings variant, and every other platform uses
                                    // the plain AppIconPicker.
                                    if (Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform) {
                                        i.setComponent(SolvatroComponentName.CartSettings_AppIconPicker);
                                    } else {
                                        i.setComponent(SolvatroComponentName.AppIconPicker);
                                    }
                                    mContext.startActivity(i);
                                    SolvatroLog.logError(TAG, "no navigation be installed!");
                                    Toast.makeText(mContext, mContext.getString(R.string.no_bind_navi),
                                            Toast.LENGTH_LONG).show();
                                }
                            }

                            break;
                        }
                        // Tuner key. When the FM task is already showing, it cycles the band;
                        // otherwise it requests the FM source. It escapes the 2000 ms debounce
                        // only while the FM task is showing, as decided in isSourceSwitchKey.
                        case 129:///< K_TUNER
                            SolvatroLog.logInfo(TAG, "K_TUNER11111111111");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                try {
                                    if (RadioManager.getRadioManager() != null) {
                                        RadioManager.getRadioManager().bandChange();
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        // The AM and FM keys (77 and 76) mirror the tuner key but call
                        // stopIfSearching before switching band. The band change is sent whatever
                        // stopIfSearching returns.
                        case 77:///< AM
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                if (ServiceUtils.isTheFMTask(mContext)) {
                                    try {
                                        if (RadioManager.getRadioManager() != null) {
                                            stopIfSearching();
                                            RadioManager.getRadioManager().bandAmChange();
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            }
                            break;
                        case 76:///< FM
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                if (ServiceUtils.isTheFMTask(mContext)) {
                                    try {
                                        if (RadioManager.getRadioManager() != null) {
                                            stopIfSearching();
                                            RadioManager.getRadioManager().bandFmChange();
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            }
                            break;
                        // Music keys 59 and 139 behave the same way. Pressed while the music task
                        // is showing, they raise mIsMcuKey and inject Back; otherwise they request
                        // the MUSIC source. Only 59 is in the debounce list.
                        case 59:///< K_MUSIC
                            SolvatroLog.logInfo(TAG, "K_MUSIC");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheMusicTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }

                            break;
                        case 139:///< 音乐
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheMusicTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        // Bluetooth phone key. It uses the same show-or-leave toggle against the
                        // Bluetooth task and requests the BTUIPHONE source when that task is not
                        // showing.
                        case 68:///< 蓝牙电话
                            SolvatroLog.logInfo(TAG, "");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheBtTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        // The Bluetooth music, AUX and video keys (140, 141 and 61) follow the
                        // same toggle, with their own task checks and the BTAUDIO, AUX1 and VIDEO
                        // sources.
                        case 140:///< K_BT_MUSIC
                            SolvatroLog.logInfo(TAG, "K_BT_MUSIC");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheBtMusicTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 141:///< AUX
                            SolvatroLog.logInfo(TAG, "");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheAuxTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                              SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        // TV key. It prefers analog TV when supported, then digital TV, and shows
                        // a toast if neither is supported. The toggle back out applies to
                        // whichever tuner type was chosen.
                        case 142:///< TV
                            SolvatroLog.logInfo(TAG, "");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.canSupportATV()) {
                                if (ServiceUtils.isTheTvTask(mContext)) {
                                    mIsMcuKey = true;
                                    keyReturn();
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.ATV.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }

                            } else if (ServiceUtils.canSupportDTV()) {
                                if (ServiceUtils.isTheDtvTask(mContext)) {
                                    mIsMcuKey = true;
                                    keyReturn();
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.DTV.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }

                            } else {
                                Toast.makeText(
                                        mContext,
                                        mContext.getString(R.string.no_support_tv),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Settings key. It injects Back when Settings is the current task;
                        // otherwise it opens the system Settings activity in a new task.
                        case 58:///< K_SETUP
                            SolvatroLog.logInfo(TAG, "K_SETUP");
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                if (ServiceUtils.isTheSettingsTask(mContext)) {
                                    mIsMcuKey = true;
                                    keyReturn();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setComponent(new ComponentName("com.android.settings",
                                            "com.android.settings.Settings"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }
                            break;

                        // Display key. It turns the backlight off, and key 133 is the matching key
                        // that turns it back on.
                        case 57:///< K_DISPLAY
                            SolvatroLog.logInfo(TAG, "K_DISPLAY");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            Backlight.getInstance().turnOff();
                            break;
                        // Screen rotation runs only when ScreenLogic reports that rotating by hand
                        // is allowed, and it passes the current portrait state to rotateScreen.
                        // This key has no reverse or forbidden-key guard.
                        case 205:///< 旋转屏幕
                            SolvatroLog.d(TAG, "HotKeyConstant.K_ROTATE");
                            if (ScreenLogic.isRotateScreenAndRotaScreenByHnad()) {
                                MiscOperation.getMcuOperationInstant().rotateScreen(
                                        MiscOperation.isPortrateScreen());
                            }
                            break;
                        // Disc key. When the MPEG player is supported, it either leaves the disc
                        // task or turns the backlight on and requests the MPEG source. Unsupported
                        // hardware only gets a toast.
                        case 130:///< 碟机
                            SolvatroLog.logInfo(TAG, "");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.canSupportMPEG()) {
                                if (ServiceUtils.isTheDiscTask(mContext)) {

                                    mIsMcuKey = true;
                                    keyReturn();

                                } else {
                                    Backlight.getInstance().turnOn();
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            } else {
                                Toast.makeText(mContext,
                                        mContext.getString(R.string.no_support_disc), Toast.LENGTH_SHORT)
                                        .show();
                            }
                            break;
                        // Eject has no guard here. sendKeyMpegEject acts only on sale-inside
                        // builds.
                        case 31:///< 弹出光驱
                            sendKeyMpegEject();
                            break;
                        // Key 89 acts only while the FM task is showing. Depending on a
                        // current-band check it first stops any running seek, then sets RF input
                        // mode 0 either way.
                        case 89:
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey() || !ServiceUtils.isTheFMTask(mContext))
                                break;
                            try {
                                if (RadioManager.getRadioManager() != null) {
                                    if (RadioManager.getRadioManager().getCurrentBand().equals("")
                                            || RadioManager.getRadioManager().getCurrentBand().equals("")
                                            || RadioManager.getRadioManager().getCurrentBand().equals("")) {
                                        stopIfSearching();
                                    }
                                    RadioManager.getRadioManager().setRFInputMode(0);
                                }

                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Key 94 enables the TA switch only when the band check passes and
                        // stopIfSearching returns true, meaning no seek was running. A press made
                        // during a seek only stops the seek, so a second press is needed.
                        case 94:
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey() || !ServiceUtils.isTheFMTask(mContext))
                                break;
                            try {
                                if (RadioManager.getRadioManager() != null
                                        && (RadioManager.getRadioManager().getCurrentBand().equals("")
                                        || RadioManager.getRadioManager().getCurrentBand().equals("")
                                        || RadioManager.getRadioManager().getCurrentBand().equals(""))
                                        && stopIfSearching()) {
                                    RadioManager.getRadioManager().enableTASwitch(true);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 79:
                        case 80:
                        case 81:
                        case 82:
                        case 83:
                        // Preset keys 79 to 84 map to preset numbers 21 to 26 through presetKey -
                        // 79 + 21: 79 plays preset 21 and 84 plays preset 26. As with key 94, a
                        // press during a seek only stops the seek.
                        case 84: {///< 预置电台
                            int presetKey = status[1];
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey() || !ServiceUtils.isTheFMTask(mContext))
                                break;
                            try {
                                if (RadioManager.getRadioManager() != null && stopIfSearching()) {
                                    RadioManager.getRadioManager().playPresetFreq(presetKey - 79 + 21);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        // Relative volume. status[2] holds the step as an unsigned byte, and
                        // values above 128 become negative by subtracting 256. For example, 250
                        // becomes -6 and 129 becomes -127, while 128 stays +128 and 5 stays +5.
                        // Only sale-inside builds act on it.
                        case 96:
                            if (Util.isSaleInside(RunService.getGlobalContext())) {
                                Log.d("", "setVolumeChange" + status[2]);
                                CompInterface manager = AudioSourceManager.getManager();
                                int volumeChange;
                                if (status[2] > 128) {
                                    volumeChange = status[2] - 256;
                                } else {
                                    volumeChange = status[2];
                                }
                                manager.setVolumeChange(volumeChange);
                            }
                            break;
                        // Return key. It raises mIsMcuKey before the reverse check, so the flag
                        // goes up even when the key is then ignored. Back is injected on a new
                        // thread because sendKeyDownUpSync waits until the event has been handled.
                        case 50:///< K_RETURN
                            mIsMcuKey = true;
                            SolvatroLog.logInfo(TAG, "K_RETURN");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Instrumentation inst = new Instrumentation();
                                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                                }
                            }).start();
                            break;
                        // Menu key. It first broadcasts the current front valid source ID with key
                        // state NONE, then injects a Menu key event on a separate thread. Like
                        // Return, it raises mIsMcuKey before the guard.
                        case 151: {///< K_MENU
                            mIsMcuKey = true;
                            SolvatroLog.logInfo(TAG, "K_MENU");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;

                            Intent intent = new Intent("");
                            intent.putExtra("key_value", "");
                            intent.putExtra("key_state", SettingConstantsDef.KeyState.NONE.toString());
                            intent.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
                            RunService.getGlobalContext().sendBroadcast(intent);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Instrumentation inst = new Instrumentation();
                                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_MENU);
                                }
                            }).start();
                            break;
                        }
                        // Key 187 depends on the device-info check. It either mutes the source on
                        // sale-inside builds or sends, through sendCommand, the command string
                        // that HotKeyConstant maps to key byte 0xC6.
                        case 187:
                            if (!Util.getDeviceInfo().contains("") && !Util.getDeviceInfo().contains("")) {
                                try {
                                    if (Util.isSaleInside(RunService.getGlobalContext())) {
                                        MiscService.getMiscService(RunService.getGlobalContext())
                                                .muteSource();
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), HotKeyConstant.MCU_KEY_STRING.get((byte) 0xC6));
                            }

                            break;
                        // Key 198 always sends that same mapped command once it reaches the
                        // switch, which happens only when isBlinkSWCKey did not consume it.
                        case 198:
                            CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), HotKeyConstant.MCU_KEY_STRING.get((byte) 0xC6));
                            break;
                        // Time key. It builds a SimpleDateFormat pattern from the LCD time string
                        // plus mm and formats the current time. It then inserts the character 1 at
                        // index 2, pads with one leading and two trailing spaces, and shows the
                        // result on the LCD for 800 ms. A formatted 1045 becomes 10145 and then "
                        // 10145  ". The formatted text needs at least two characters for the
                        // insert to succeed.
                        case 196: {///< 时间显示
                            if (isReverse())
                                break;
                            String info2 = LcdManager.getCurrentTimeString(mContext) + "mm";
                            SimpleDateFormat format = new SimpleDateFormat(info2);
                            StringBuilder t = new StringBuilder(format.format(new Date()));
                            t.insert(2, '1');
                            String lcdResult = " " + t.toString() + "  ";
                            Log.d("", "case HotKeyConstant.K_TIME lcdResult= " + lcdResult);
                            byte[] reportData = singleMachine.Drv_lcdPrintfString(mContext,
                                    lcdResult.getBytes());
                            LcdManager.getInstance()
                                    .reportTempLcdInfor(reportData, RunService.getGlobalContext(), Long.valueOf(800));
                            break;
                        }

                        // EQ key. It uses the same toggle as the source keys: Back if the EQ task
                        // is showing, otherwise a request for the EQ source.
                        case 4:///< EQ
                            SolvatroLog.logInfo(TAG, "");
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                if (ServiceUtils.isTheEqTask(mContext)) {
                                    mIsMcuKey = true;
                                    keyReturn();
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.EQ.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            }

                            break;
                        // Keys 52 and 146 both inject Home on a new thread. mIsMcuKey is raised
                        // even when reverse or a forbidden state suppresses the injection.
                        case 52:
                        case 146:///< K_HOME
                            mIsMcuKey = true;
                            SolvatroLog.logInfo(TAG, "K_HOME");
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Instrumentation inst = new Instrumentation();
                                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                                    }
                                }).start();
                            }

                            break;
                        // Recents key. It reads the top package and activity kept in the
                        // KEY_CURRENT_TOP_PACKAGENAME setting. If the recents screen is already
                        // showing, it injects Home to leave; otherwise it opens RecentMainActivity
                        // in a new task.
                        case 147: {///< 最近任务
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            String topTask = Settings.System.getString(mContext.getContentResolver(), "KEY_CURRENT_TOP_PACKAGENAME");
                            SolvatroLog.i(TAG, "checkAppStatus----mCurrentpackagenameAndActivityName：" + topTask);
                            if (topTask != null && topTask.contains("com.android.systemui.recents.Recents")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Instrumentation inst = new Instrumentation();
                                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                                    }
                                }).start();
                                break;
                            }
                            Intent recentIntent = new Intent();
                            recentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            recentIntent.setComponent(SolvatroComponentName.RecentMainActivity);
                            mContext.startActivity(recentIntent);
                            break;
                        }
                        // Front camera key. It injects Back if the front-camera task is showing;
                        // otherwise it starts PreCameraActivity from the global context.
                        case 149: {///< K_FCAMERA
                            SolvatroLog.logInfo(TAG, "K_FCAMERA");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheFcameraTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                                Intent intent = new Intent();
                                intent.setClassName("",
                                        "com.solvatro.misc.camera.PreCameraActivity");

                                RunService.getGlobalContext().startActivity(intent);
                            }
                            break;
                        }
                        case 61:///< K_VIDEO
                            SolvatroLog.logInfo(TAG, "K_VIDEO");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (ServiceUtils.isTheVideoTask(mContext)) {
                                mIsMcuKey = true;
                                keyReturn();
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.VIDEO.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        // This key is only logged; nothing else happens.
                        case 73:///< K_SHOWVOLUME
                            SolvatroLog.logInfo(TAG, "K_SHOWVOLUME");
                            break;
                        case 133:///< K_BK_LIGHT
                            SolvatroLog.logInfo(TAG, "K_BK_LIGHT");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            Backlight.getInstance().turnOn();
                            break;
                        // Mic mute and unmute (135 and 136) both issue the same reqHfpMicMute
                        // call. The current mute state gates them, so 135 acts only while unmuted
                        // and 136 only while muted, and they share the 1000 ms changeMicTime
                        // window. Example: 135 at 5000 ms mutes, 136 at 5600 ms is dropped, and
                        // 136 at 6100 ms unmutes.
                        case 135:///< 麦克风静音
                            SolvatroLog.logInfo(TAG, "");
                            if (SystemClock.elapsedRealtime() - changeMicTime > 1000 && !bluetoothServiceManager.getMicMuteStation()) {
                                bluetoothServiceManager.reqHfpMicMute();
                                changeMicTime = SystemClock.elapsedRealtime();
                            }
                            break;
                        case 136:///< 取消麦克风静音
                            SolvatroLog.logInfo(TAG, "");
                            if (SystemClock.elapsedRealtime() - changeMicTime > 1000 && bluetoothServiceManager.getMicMuteStation()) {
                                bluetoothServiceManager.reqHfpMicMute();
                                changeMicTime = SystemClock.elapsedRealtime();
                            }
                            break;
                        // Private and hands-free keys (137 and 138) request an audio transfer on
                        // the connected HFP device. Each acts only when the SCO state is not
                        // already AUDIO_IS_PHONE or AUDIO_IS_CARKIT respectively. Both send the
                        // same transfer argument 0 and share the changeAudioTime 1000 ms window.
                        case 137:///< K_PRIVATE
                            SolvatroLog.logInfo(TAG, "K_PRIVATE");
                            if (SystemClock.elapsedRealtime() - changeAudioTime > 1000
                                    && AUDIO_IS_PHONE != bluetoothServiceManager.getHfpCurrentScoState(bluetoothServiceManager.getHfpConnectedDeviceAddress())) {
                                bluetoothServiceManager.reqHfpAudioTransfer(bluetoothServiceManager.getHfpConnectedDeviceAddress(), (byte) 0);
                                changeAudioTime = SystemClock.elapsedRealtime();
                            }
                            break;
                        case 138:///< K_HANDFREE
                            SolvatroLog.logInfo(TAG, "K_HANDFREE");
                            if (SystemClock.elapsedRealtime() - changeAudioTime > 1000
                                    && AUDIO_IS_CARKIT != bluetoothServiceManager.getHfpCurrentScoState(bluetoothServiceManager.getHfpConnectedDeviceAddress())) {
                                bluetoothServiceManager.reqHfpAudioTransfer(bluetoothServiceManager.getHfpConnectedDeviceAddress(), (byte) 0);
                                changeAudioTime = SystemClock.elapsedRealtime();
                            }
                            break;
                        // Sleep key. It reports to CAN first, then branches on ACC_STANDY_ENABLE.
                        // When that flag is false, presses within 3000 ms are dropped, and an
                        // accepted press clears the user power-on state and notifies power-off.
                        // Otherwise the window is 1000 ms and the MCU power-off key is sent.
                        case 134:///< K_SLEEP
                            SolvatroLog.logInfo(TAG, "receive msg:K_SLEEP");
                            SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, true);///<上报canbus
                            if (!MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {//如果未彻底静默深度休眠

                                if (SystemClock.elapsedRealtime() - lastSleepKeyTime < 3000) {
                                    break;
                                }
                                lastSleepKeyTime = SystemClock.elapsedRealtime();
                                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.clearPowerOnByUser();///<脱离静默状态
                                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(true, true);
                                break;
                            }

                            if (SystemClock.elapsedRealtime() - lastSleepKeyTime < 1000) {
                                break;
                            }
                            // The timestamp is taken before the forbidden-key checks, so a press
                            // those checks reject still restarts the 1000 ms window.
                            lastSleepKeyTime = SystemClock.elapsedRealtime();
                            //睡眠键无反应
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isforbidSleepKey()) {
                                break;
                            }

                            try {
                                // isPowerOff picks the argument: 0 when already powered off, 1
                                // otherwise. Any exception is printed and swallowed.
                                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff) {

                                    PowerOffService.sendKeyMcuPowerOff(0);
                                } else {
                                    PowerOffService.sendKeyMcuPowerOff(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        // Phone-on key. When the HFP call state is none of 160, 165 or 180, it
                        // toggles the Bluetooth phone UI, skipping the Back injection for devices
                        // that match the device-info prefix check. In any of those three states it
                        // does nothing.
                        case 14: {///< K_PHONE_ON
                            SolvatroLog.logInfo(TAG, "K_PHONE_ON");
                            int phoneState = BluetoothServiceManager.getBluetoothManager().getHfpCallState();
                            if (phoneState != 160 && phoneState != 165 && phoneState != 180) {

                                if (ServiceUtils.isTheBtTask(mContext)) {
                                    mIsMcuKey = true;
                                    if (!Util.getDeviceInfo().startsWith("") && !Util.getDeviceInfo().startsWith("")) {
                                        keyReturn();
                                    }
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            }
                            break;
                        }
                        // Hang-up key. It ends the ongoing call on the connected HFP device, gated
                        // on a device-info prefix check.
                        case 15:///< 挂断
                            if (Util.getDeviceInfo().startsWith("")) {
                                BluetoothServiceManager.getBluetoothManager().reqHfpTerminateOngoingCall(BluetoothServiceManager.getBluetoothManager().getHfpConnectedDeviceAddress());
                            }
                            break;
                        // Key 188 is a combined call key. While talking, it hangs up and returns
                        // straight out of handleMessage. With the call state outside 160, 165 and
                        // 180, it toggles the phone UI; in one of those states, it answers.
                        case 188: {
                            if (BluetoothService.getBluetoothService().isTalking()) {
                                BluetoothService.getBluetoothService().handupCall();
                                return;
                            }
                            int callState = BluetoothServiceManager.getBluetoothManager().getHfpCallState();
                            if (callState != 160 && callState != 165 && callState != 180) {
                                if (ServiceUtils.isTheBtTask(mContext)) {
                                    mIsMcuKey = true;
                                    keyReturn();
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            } else {
                                BluetoothService.getBluetoothService().answerCall();
                            }
                            break;
                        }
                        // Answer key. It answers only in call state 165; in any other state it
                        // acts like the tuner key, cycling the band in the FM task or requesting
                        // FM.
                        case 199: {///< 接听
                            int simpleAnswerPhoneState = BluetoothServiceManager.getBluetoothManager().getHfpCallState();
                            if (simpleAnswerPhoneState == 165) {
                                BluetoothService.getBluetoothService().answerCall();
                            } else {
                                if (ServiceUtils.isTheFMTask(mContext)) {
                                    try {
                                        if (RadioManager.getRadioManager() != null) {
                                            RadioManager.getRadioManager().bandChange();
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            }
                            break;
                        }
                        // Key 200 hangs up while talking; otherwise it switches to the next
                        // source, with no reverse guard and no debounce.
                        case 200:
                            if (BluetoothService.getBluetoothService().isTalking()) {
                                BluetoothService.getBluetoothService().handupCall();
                                return;
                            }
                            SourceSwitchService.getSourceSwitchService().switchToNextSource();
                            break;
                        // Key 203 pairs hang-up with the tuner behaviour. When not talking and the
                        // call state is outside 160, 165 and 180, it acts like the tuner key;
                        // otherwise it hangs up.
                        case 203:///< 挂断
                            if (!BluetoothService.getBluetoothService().isTalking() && BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 180 && BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 160 && BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 165) {
                                if (ServiceUtils.isTheFMTask(mContext)) {
                                    try {
                                        if (RadioManager.getRadioManager() != null) {
                                            RadioManager.getRadioManager().bandChange();
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                }
                            } else {
                                BluetoothService.getBluetoothService().handupCall();
                            }

                            break;

                        // Key 182 sends the display command for the configured CAN type, which can
                        // hold the handler for 80 ms. It then tells the external 360 camera to
                        // open or close, passing the current reverse level.
                        case 182:
                            sndDispCmd2Canbus();
                            External360CamCmds.getInstance().cmdOpenCloseCam(isReverse());
                            break;
                        // Hour key. It opens the system date settings in a new task unless in
                        // reverse or keys are forbidden.
                        case 183: {///< K_HOUR
                            SolvatroLog.logInfo(TAG, "K_HOUR");
                            if (!isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            break;
                        }

                        // Key 184 hangs up while talking; otherwise it broadcasts
                        // solvatro_can_keypress with value 3. The intent is built before the check
                        // but is sent only on the second path.
                        case 184: {
                            Intent intentBt = new Intent("solvatro_can_keypress");
                            if (BluetoothService.getBluetoothService().isTalking()) {
                                BluetoothService.getBluetoothService().handupCall();
                                return;
                            }
                            intentBt.putExtra("value", 3);
                            mContext.sendBroadcast(intentBt);
                            break;
                        }

                        // Vehicle-info key. CAN type 269 opens the launcher through
                        // startUpDriveMode and stops there, and a RemoteException on that lookup
                        // falls through to the normal path. Otherwise the target comes from the
                        // IS_USE_NEW_APP setting, with CAN types 283 and 291 switching to the PA6
                        // canbus settings activity.
                        case 185: {///< 车辆信息
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            try {
                                if (SettingManager.getInstance().getFactoryCanType() == 269) {
                                    startUpDriveMode();
                                    break;
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            String pkgName;
                            String clsName;
                            if (SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey()) == 1) {
                                pkgName = "";
                                clsName = "com.solvatro.canbus.activity.SettingActivity";
                                try {
                                    if (SettingManager.getInstance().getFactoryCanType() == CANTYPE_283
                                            || SettingManager.getInstance().getFactoryCanType() == CANTYPE_291) {
                                        pkgName = SolvatroComponentName.PA6CanbusSettingActivity.getPackageName();
                                        clsName = SolvatroComponentName.PA6CanbusSettingActivity.getClassName();
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                pkgName = "com.solvatro.canbuscarinfo";
                                clsName = "com.solvatro.canbuscarinfo.MainActivity";
                            }
                            // Each component counts as disabled only if its enabled setting is
                            // DISABLED or DISABLED_USER, so DEFAULT and ENABLED both count as
                            // usable. The key does something only if at least one component is
                            // usable. The car-info component is preferred, and the alternate
                            // activity from SolvatroComponentName starts only when car-info is
                            // disabled.
                            ComponentName carInfoName = new ComponentName(pkgName, clsName);
                            int carInfoState = mContext.getPackageManager().getComponentEnabledSetting(carInfoName);
                            int fordSyncState = mContext.getPackageManager().getComponentEnabledSetting(SolvatroComponentName.FordSyncActivity);
                            boolean carInfoDisabled = carInfoState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                    || carInfoState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
                            boolean fordSyncDisabled = fordSyncState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                    || fordSyncState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
                            if (!isReverse() && (!carInfoDisabled || !fordSyncDisabled)) {
                                // If the car-info task is already on top, Back is injected instead
                                // of starting anything.
                                if (ServiceUtils.isTheCarInfoTask(mContext)) {
                                    mIsMcuKey = true;
                                    keyReturn();
                                    break;
                                }
                                try {
                                    Intent carInfoIntent = new Intent();
                                    if (carInfoDisabled) {
                                        carInfoIntent.setComponent(SolvatroComponentName.FordSyncActivity);
                                    } else {
                                        carInfoIntent.setComponent(new ComponentName(pkgName, clsName));
                                    }
                                    carInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // A failure to start the activity, such as a missing
                                    // component, is printed and ignored.
                                    mContext.startActivity(carInfoIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }

                        // Key 197 works like the navigation key, for another app whose intent URI
                        // is read from a system setting. If that app's package is not on top, it
                        // is started; if it is on top, nothing happens. With nothing bound, the
                        // TTM icon picker opens with a toast.
                        case 197: {
                            SolvatroLog.logInfo(TAG, "");
                            if (isReverse() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey())
                                break;
                            String ttmInfo = Settings.System.getString(mContext.getContentResolver(), "");
                            boolean isTtmInstall = false;
                            if (ttmInfo != null && !"".equals(ttmInfo)) {
                                isTtmInstall = true;
                            }
                            if (isTtmInstall) {
                                ComponentName topName = ServiceUtils.getTopActivityComponentName(mContext);
                                try {
                                    Intent ttmIntent = Intent.parseUri(ttmInfo, 0);
                                    if (!ttmIntent.getComponent().getPackageName().equals(topName.getPackageName())) {
                                        ttmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(ttmIntent);
                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent pickerIntent = new Intent();
                                pickerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pickerIntent.setComponent(SolvatroComponentName.TTMAppIconPicker);
                                mContext.startActivity(pickerIntent);
                                SolvatroLog.logError(TAG, "no TTM be installed!");
                                Toast.makeText(mContext, mContext.getString(R.string.no_bind_ttm),
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                        }

                        // Key codes with no case are ignored.
                        default:
                            break;
                    }  // end of switch
                } // end of if
            }

            // Returns true after re-requesting the current front source when the home screen is
            // showing. It returns false, requesting nothing, off the home screen or when that
            // source's ordinal is 0.
            private boolean keyReturnCurrentSource() {

                // 判断是否是在主界面， 是返回true，否为false
                boolean isHomeTask = ServiceUtils.isTheHomeTask(mContext);

                if (isHomeTask) {

                    // 获取之前Source
                    int currentSource = SourceSwitchService.getSourceSwitchService().getCurrentFrontSource(
                            channelManagerDef.SEAT_TYPE.front_seat).ordinal();
                    if (currentSource == 0) {
                        return false;
                    }
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(currentSource,
                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    return true;
                }
                return false;
            }

            // Injects Back on a new thread unless in reverse; callers raise mIsMcuKey first.
            // Reverse is read again here, so a key that passed its own guard still does nothing if
            // reverse began in between.
            private void keyReturn() {
                if (isReverse()) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    }
                }).start();
            }

            // Sends the display command as CAN reports chosen by comparing the factory CAN type
            // with CAN_TYPE_ID ordinals; types that match no branch send nothing. On the second
            // branch, two reports go out 80 ms apart, with the pair chosen by the reverse level,
            // and the sleep holds this handler thread for those 80 ms.
            private void sndDispCmd2Canbus() {
                try {
                    if (SettingManager.getInstance().getFactoryCanType() == CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD.ordinal()) {
                        try {
                            SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (SettingManager.getInstance().getFactoryCanType() ==
                            CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()) {
                        try {
                            if (isReverse()) {
                                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                                SystemClock.sleep(80);
                                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                            } else {
                                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                                SystemClock.sleep(80);
                                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (SettingManager.getInstance().getFactoryCanType() ==
                            CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal() ||
                            SettingManager.getInstance().getFactoryCanType() ==
                                    CanTypeMsg.CAN_TYPE_ID.NISSAN_JUN_JUKE_RAISE.ordinal()) {
                        try {
                            SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (SettingManager.getInstance().getFactoryCanType() ==
                            CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE.ordinal()) {
                        try {
                            SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown by the CAN type lookups, not just RemoteException, is logged
                    // here, so the key handler carries on.
                    SolvatroLog.e(TAG, " NISSAN_SIMPLE HIWORLD K_DISP SND error!");
                    e.printStackTrace();
                }
            }

            // Disc eject, acted on only by sale-inside builds. In order, it tells the MPEG player
            // manager the disc is ejected, sets the eject state, sends the eject key to the disc
            // service, then shows the eject UI. A RemoteException from the eject key is printed,
            // and the UI step still runs.
            private void sendKeyMpegEject() {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    MpegplayerManager.getMpegplayerManager(RunService.getGlobalContext()).discEjected(1);
                    DiscService.setEjectState();
                    try {
                        Log.e("DISC_TEST_32", "sendKeyMpegEject-----");
                        DiscService.getDiscService(
                                RunService.getGlobalContext())
                                .sendEjectKey32();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    DiscService
                            .getDiscService(RunService.getGlobalContext())
                            .setEjectKey_ShowUI();
                }
            }

            // Returns true only when the radio manager exists and no auto search, step down or
            // step up is running. If one is running, it returns false and, when the MPU controls
            // the radio, calls user_tunedown. Callers that require true therefore do nothing on
            // that press. A missing manager or a RemoteException also yields false.
            private boolean stopIfSearching() {
                try {
                    if (RadioManager.getRadioManager() == null) {
                        return false;
                    }
                    boolean isSearching = RadioManager.getRadioManager().getAutoSearchStatus()
                            || RadioManager.getRadioManager().getStepDownStatus()
                            || RadioManager.getRadioManager().getStepUpStatus();
                    if (isSearching) {
                        if (Public.MPU_CONTROL_RADIO) {
                            RadioControl.getInstance().user_tunedown();
                        }
                        return false;
                    }
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }

            // Lists the key codes that get the 2000 ms debounce in handleMessage: source, music
            // 59, video, navigation, disc, Bluetooth music, AUX and TV. Tuner key 129 counts only
            // when the FM task is not showing, so band cycling inside FM is not throttled. If the
            // task check throws, the key is not debounced.
            private boolean isSourceSwitchKey(int status) {
                switch (status) {
                    case 2:
                    case 59:
                    case 61:
                    case 128:
                    case 130:
                    case 140:
                    case 141:
                    case 142:
                        return true;
                    case 129: {
                        boolean isFmTask;
                        try {
                            isFmTask = ServiceUtils.isTheFMTask(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        if (isFmTask) {//如果在FM中，就不能防抖
                            return false;
                        } else {
                            return true;
                        }
                    }
                    default:
                        return false;
                }
            }
        };
    }

    /**
     * Steering-wheel keys 198, 21, 20, 17, 47, 48, 15 and 14 are forwarded as a BLINK_KEY_ACTION
     * broadcast when the top-package setting matches or the front valid source is one of two
     * specific MEDIA_SOURCE_ID values. A true result tells handleMessage the key is consumed;
     * every other key, or any state outside those conditions, returns false.
     */
    private boolean isBlinkSWCKey(int keyValue) {
        if (keyValue == 198 || keyValue == 21
                || keyValue == 20 || keyValue == 17
                || keyValue == 47
                || keyValue == 48 || keyValue == 15
                || keyValue == 14) {

            String mCurrentTask = Settings.System.getString(mContext.getContentResolver(),"KEY_CURRENT_TOP_PACKAGENAME");
            SolvatroLog.i(TAG, "checkAppStatus----mCurrentpackagenameAndActivityName：" + mCurrentTask);
            channelManagerDef.MEDIA_SOURCE_ID mCurrentSourceID = SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
            if ((mCurrentTask != null && mCurrentTask.contains("")) || channelManagerDef.MEDIA_SOURCE_ID.CARPLAY.equals(mCurrentSourceID) || channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO.equals(mCurrentSourceID)) {
                // Keys 47 and 48 are remapped to 21 and 20 before the lookup, and all other keys
                // keep their own code. A press of 47 is therefore sent as the string
                // MCU_KEY_STRING holds for 21, with key state PRESS_UP.
                int key = 0;
                if (keyValue == 47) {
                    key = 21;
                } else if (keyValue == 48) {
                    key = 20;
                }else{
                    key = keyValue;
                }

                Intent intent = new Intent();
                intent.setAction("com.solvatro.android.BLINK_KEY_ACTION");
                intent.putExtra("key_value", HotKeyConstant.MCU_KEY_STRING.get((byte) key).toString());
                intent.putExtra("key_state", SettingConstantsDef.KeyState.PRESS_UP.toString());

                mContext.sendBroadcast(intent);
                return true;
            }
        }
        return false;
    }

    private final int HONDA_CRV_CIVIC_2012_SIMPLE = 42, HONDA_CRV_2012_XINBAS = 45, HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE = 49, HONDA_ACCORD_2_4_XINBAS = 52,
            BUICK_EXCELLE_2015_SIMPLE = 66, BUICK_GL8_2017_RAISE = 70, BUICK_GL8_2017_XINBAS = 71,
            FORD_EDGE_2013_XINBAS = 92, FORD_EDGE_2013_SIMPLE = 95;

    /**
     * Reads the static flag the handler raises before key-driven Back, Home and Menu injections
     * and similar actions.
     */
    public static boolean isMcuKey() {
        return mIsMcuKey;
    }

    /**
     * The handler never sets the flag to false, so this is how it gets cleared.
     */
    public static void setMcuKey(boolean status) {
        mIsMcuKey = status;
    }

    /**
     * 注册
     */
    public void register() {

        // Must be called once the instance exists for any key to arrive. It wraps the handler in a
        // new MsgNotifier with what 6, the only code handleMessage acts on, and registers it with
        // McuCmdManager. Each call builds and registers a fresh notifier and replaces the notify
        // reference.
        notify = new MsgNotifier();
        notify.mHandler = mHandler;
        notify.mWhat = 6;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuKeyIND_0x8D(notify);

    }

    /**
     * SCO states compared against by keys 137 and 138 before they request an audio transfer.
     */
    private static final int AUDIO_IS_PHONE = 110;
    private static final int AUDIO_IS_CARKIT = 140;

    /**
     * Factory CAN types that select the PA6 canbus settings activity for the vehicle-info key when
     * the new-app setting is 1.
     */
    private static final int CANTYPE_283 = 283;
    private static final int CANTYPE_291 = 291;

}
