/*
 * Boots the head-unit middleware and turns raw key broadcasts into actions. onCreate, or on some
 * devices the agree button, runs initOnCreate: it starts the protocol service, registers the
 * receivers and posts MCU_START to mHandler. MCU_START repeats an MCU init request every 2 s until
 * the MCU_INIT reply registers the upgrade and setting services. The remaining services are
 * registered by startServiceAfterMCUInited, either when startAllService posts START_ALL_SERVICES
 * or directly on the N60N74 original-screen branch. Touch, keyboard, bubble and panel broadcasts
 * reach TouchKeyBroadcastReceiver, which keeps press state in shared fields and passes logical
 * codes to callKey, which checks ACC, reverse and forbid state before switching sources, injecting
 * keys or messaging the MCU.
 */
package com.solvatro.midware.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.app.Instrumentation;
import android.app.Service;
import android.app.TsXmlUtil;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.IWindowManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pridedex.phonemirrorBox.CarplayAutoService;

import com.solvatro.midware.OriginalScreen.OriginalScreenManger;
import com.solvatro.midware.OriginalScreen.VirtualZoom;
import com.solvatro.midware.accessiblility.AccessibilityService;
import com.solvatro.midware.atv.AtvService;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.canbus.CanbusManager;
import com.solvatro.midware.canbus.PanelButtonsKey;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.HotKeyConstant;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.display.DisplayDensityUtils;
import com.solvatro.midware.dtv.DtvService;
import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.misc.PowerOffService;
import com.solvatro.midware.misc.T3O_LvdsManager;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.park.External360CamCmds;
import com.solvatro.midware.park.ParkService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ReqSyncTimeoutWake;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.procotol.dispatcher.DeviceMCU;
import com.solvatro.midware.procotol.dispatcher.DeviceMPEG;
import com.solvatro.midware.procotol.dispatcher.procotolProcessService;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.upgrade.UpgradeReceiver;
import com.solvatro.midware.upgrade.UpgradeService;
import com.solvatro.midware.utility.DebugViewForTouch;
import com.solvatro.midware.utility.ServiceUtilJar1;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midware.video.AuxVideoService;
import com.solvatro.midwareproxy.binder.service.IServiceHeartBeat;
import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenCmdSnd;
import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenTouchDispatch;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Main midware service: starts the built-in services at boot and dispatches key events.
 */
public class RunService extends Service {

    private static final String TAG = "MidwareMainSevice";
    /**
     * Settings.System key read by the touch receiver after the unlock event: when it is 0, the
     * next touch only turns the backlight on and fires no key; otherwise the touch still acts as a
     * key.
     */
    private static final String KEY_ANY_KEY_SCREEN_ON = "any_key_screen_on";
    /**
     * Set in initOnCreate. startAllService synchronizes on it, and GestureFunction passes it to
     * the toast helpers, so it must be non-null before either of those runs.
     */
    public static RunService mRunService;
    /**
     * Application context assigned in onCreate and read through getGlobalContext and the static
     * helpers; any code that reads it before onCreate gets null.
     */
    private static Context mGlobalContext;

    /**
     * Becomes true once a media-insert broadcast arrives after both boot-completed flags are 1;
     * nothing in this class sets it back to false.
     */
    public static boolean isBootComplateMediaInsert = false;
    private View mAgreeView;
    private WindowManager.LayoutParams mAgreeViewParams;
    /**
     * Home-screen state from the latest pass of mThreadQzOriginalScreenQz, compared with
     * isInHomeRec so that only changes are reported.
     */
    private boolean isInHome = false;
    /**
     * Starts true, so a home screen seen on the first poll is not reported; only a later change
     * away from home, or back to it, is.
     */
    private boolean isInHomeRec = true;
    private VirtualZoom mVirtualZoom;

    /**
     * Key sent to the MCU by sendKeyMcuEject when the eject does not go through DiscService.
     */
    private static final int K_MCU_EJECT = 196;
    /**
     * Touch code of the unlock event. Pressing it sets isTsDown, so the next touch is handled as a
     * wake touch rather than as a normal key.
     */
    private static final int KEYCODE_TS_UNLOCK = 374;
    /**
     * Once-guard for startAllService. initOnCreate clears it, so each init can post
     * START_ALL_SERVICES one time.
     */
    private static boolean mServiceStarted;
    /**
     * Key id sent with a parameter by sendMcuTouchVol.
     */
    private static final int KEY_MCU_VOL_ADJ = 175;
    /**
     * Set true at the end of each start-up path: startServiceAfterMCUInited and both
     * original-screen starts.
     */
    public static boolean mAllServiceStartedEnd = false;

    /**
     * Keeps a zero-size TYPE_TOAST window with an empty LinearLayout on screen. When no
     * WindowManager is cached, it builds the params and the view and adds them. Otherwise it
     * removes and then re-adds the cached view, each step in its own try, so a remove that fails
     * (for example because the view is not attached) does not stop the add. GestureFunction calls
     * this before it asks the accessibility handler to act.
     */
    void addToast(Context context) {
        try {
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                params = new android.view.WindowManager.LayoutParams();
                params.height = 0;
                params.width = 0;
                params.format = PixelFormat.TRANSLUCENT;
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.gravity = Gravity.CENTER;
                toastView = new LinearLayout(context);
                mWindowManager.addView(toastView, params);
            } else {
                try {
                    mWindowManager.removeView(toastView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mWindowManager.addView(toastView, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the toast window and shares mWindowManager, toastView and params with addToast. Any
     * exception from removeView, such as one for a view that is not attached, is caught and
     * printed. GestureFunction calls this after it launches the app directly.
     */
    void removeToast(Context context) {
        try {
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                params = new android.view.WindowManager.LayoutParams();
                params.height = 0;
                params.width = 0;
                params.format = PixelFormat.TRANSLUCENT;
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.gravity = Gravity.CENTER;
                toastView = new LinearLayout(context);
            }
            mWindowManager.removeView(toastView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached window manager. onCreate also assigns it and uses it for the agree view, so after
     * onCreate addToast takes its remove-and-add branch.
     */
    private WindowManager mWindowManager;
    /**
     * Toast window view and its params; addToast or removeToast creates both together.
     */
    LinearLayout toastView;
    WindowManager.LayoutParams params;

    /**
     * Elapsed-realtime of the last touch that woke the unit from power-off. It drives the 1000 ms
     * standby debounce and the 3000 ms power-off debounce in the touch receiver.
     */
    private long lastTime = 0;

    /**
     * Set by callKeyCodeRun when the 500 ms hold fires, so the matching release does not also fire
     * the short key.
     */
    private boolean isLongPress;
    /**
     * isDown means a mapped touch key is held and its release is still pending. isTsDown means the
     * unlock event was pressed, so the next touch is treated as a wake touch.
     */
    private boolean isDown, isTsDown;
    /**
     * True when the key's long_type config is 0, meaning the long key fires once; any other value
     * makes callKeyCodeRun repeat it.
     */
    private boolean longPressCallOnce;
    /**
     * Logical codes for the held touch key, read from TsXmlUtil on each press as long<code> and
     * short<code> and passed to callKey.
     */
    private int longKey;
    private int shortKey;

    /**
     * Central dispatcher from a logical key code to an action, used by the touch, keyboard,
     * gesture and long-press paths. It first drops the key while ACC is off or the stop-all flag
     * is set. Then it resets the bus no-touch timer, beeps unless reversing, debounces source
     * keys, handles the power key and lets isBlinkSWCKey take certain keys before the switch runs.
     * Most cases do nothing while reversing or while forbidkey_butAudioKey is true. Mute, volume,
     * rotate, display 182, 198, 14 and 15 skip both checks.
     */
    private void callKey(Context context, int keyCode) {
        SolvatroLog.d(TAG, "callKey");

        // Hard gate: with ACC off or all functions stopped, nothing below runs, not even the beep.
        if (!MiscService.getMiscService(getGlobalContext()).mPowerOffService
                .getACCONStatus() || Util.getStopAllFuncFlag(getGlobalContext())) {
            return;
        }

        try {
            // On MP5 bus builds any key restarts the backlight no-touch timeout. A failure while
            // reading those flags is ignored, so it cannot block the key.
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                    && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                Backlight.getInstance().resetNoTouch_TimeOut();
            }
        } catch (Exception ignored) {
        }

        try {
            // The key beep is skipped while reversing. A failure in the setting service is printed
            // and the key is still handled.
            if ((!isReverse())) {
                Log.d(TAG, "Touch Key call playBeep");
                SettingService.getSettingServiceImpl().playBeep();
            } else {
                Log.d(TAG, "isReverse nocall playBeep");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the device-info check passes, a source-switch key within 2000 ms of the last
        // accepted one is dropped. Example: keys at 10000 and 11500 ms elapsed time, and the
        // second one returns; a key at 12100 ms is accepted and becomes the new reference.
        // Rejected keys do not move lastSourceKeyTime.
        if (!Util.getDeviceInfo().contains("")
                && isSourceSwitchKey(keyCode)) {
            long curTime = SystemClock.elapsedRealtime();
            if (curTime - lastSourceKeyTime < 2000) {
                return;
            }
            lastSourceKeyTime = curTime;
        }

        // Key 1 is handled here and has no case in the switch, so it ends in default. If a
        // navigation intent is bound but no running process has its package name, the navigation
        // source is released. Then SystemMix.bhd_sync runs and, 500 ms later, key byte 0xA1 is
        // sent to the MCU.
        if (keyCode == 1) {
            SolvatroLog.logInfo(TAG, "receive msg: K_POWER");
            String naviIntent = Settings.System.getString(context.getContentResolver(),
                    "car_navi_intent");
            if (naviIntent != null && !"".equals(naviIntent)) {
                List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                String naviPackageName;
                // A URI that does not parse leaves the name empty for the running-process
                // comparison below.
                try {
                    naviPackageName = Intent.parseUri(naviIntent, 0).getComponent()
                            .getPackageName();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    naviPackageName = "";
                }
                boolean isNaviRunning = false;
                // Linear scan over the running processes. A process whose name equals the
                // navigation package, which is the default process name for that package, marks
                // navigation as running.
                for (int i = 0; i < processes.size(); i++) {
                    if (processes.get(i).processName.equals(naviPackageName)) {
                        isNaviRunning = true;
                    }
                }
                if (!isNaviRunning) {
                    AppSwitcher.getAppSwitcher().releaseNavi();
                }
            }
            SystemMix.bhd_sync();
            // Posted on the main-looper handler, so the MCU key goes out 500 ms after the sync and
            // does not block this call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class)
                            .reqMcuKey(new byte[]{(byte) 0xA1});
                }
            }, 500);
        }

        // Keys that isBlinkSWCKey takes have already been broadcast as BLINK_KEY_ACTION, so they
        // must not also run their normal case.
        if (isBlinkSWCKey(keyCode)) {
            return;
        }

        // Each case below handles one logical code. Codes without a case, including the power key
        // 1, end in default and do nothing more.
        switch (keyCode) {
            // Source key: cycles to the next source unless reversing or keys are forbidden.
            // isSourceSwitchKey lists it, so it is also debounced above.
            case 2: {
                SolvatroLog.logInfo(TAG, "K_SOURCE");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                SourceSwitchService.getSourceSwitchService()
                        .switchToNextSource();
                break;
            }
            // Mute and volume keys 3, 7 and 8 skip the reverse and forbid checks, so they work in
            // those states. Keyboard and touch repeats call 7 and 8 many times in a row, and
            // remote failures are only printed.
            case 3: {
                try {
                    MiscService.getMiscService(getGlobalContext()).muteSource();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                try {
                    MiscService.getMiscService(getGlobalContext()).increase();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                try {
                    MiscService.getMiscService(getGlobalContext()).decrease();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 50: {
                SolvatroLog.logInfo(TAG, "K_BACK");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // Key injection runs on a new thread because Instrumentation.sendKeyDownUpSync
                // waits for the event and refuses to run on the main application thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Instrumentation()
                                .sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    }
                }).start();
                break;
            }
            // Home and menu keys inject KEYCODE_HOME and KEYCODE_MENU the same way as Back, on
            // their own threads.
            case 52: {
                SolvatroLog.logInfo(TAG, "K_HOME");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Instrumentation()
                                .sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                    }
                }).start();
                break;
            }
            case 151: {
                SolvatroLog.logInfo(TAG, "K_MENU");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Instrumentation()
                                .sendKeyDownUpSync(KeyEvent.KEYCODE_MENU);
                    }
                }).start();
                break;
            }
            case 61: {
                SolvatroLog.logInfo(TAG, "K_VIDEO");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // App-style source keys toggle. If the matching app is already on top, the key
                // acts as Back through keyReturn; otherwise a front-seat audio channel request
                // opens that source. The BT, BT music, AUX, music and EQ keys below follow the
                // same pattern.
                if (ServiceUtils.isTheVideoTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.VIDEO.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }
                break;
            }
            case 129: {
                SolvatroLog.logInfo(TAG, "K_TUNER11111111111");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // The tuner key differs: when the radio is already on top it changes band instead
                // of going back. isSourceSwitchKey matches this, so that press is not debounced.
                if (ServiceUtils.isTheFMTask(context)) {
                    try {
                        if (RadioManager.getRadioManager() != null) {
                            RadioManager.getRadioManager()
                                    .bandChange();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }
                break;
            }
            case 142: {
                SolvatroLog.logInfo(TAG, "");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // The TV key prefers ATV, then DTV. With neither supported it shows a toast and
                // switches nothing.
                if (ServiceUtils.canSupportATV()) {
                    if (ServiceUtils.isTheTvTask(context)) {
                        keyReturn();
                    } else {
                        SourceSwitchService
                                .getSourceSwitchService()
                                .audioChannelRequest(
                                        channelManagerDef.MEDIA_SOURCE_ID.ATV.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                        null);
                    }
                } else if (ServiceUtils.canSupportDTV()) {
                    if (ServiceUtils.isTheDtvTask(context)) {
                        keyReturn();
                    } else {
                        SourceSwitchService
                                .getSourceSwitchService()
                                .audioChannelRequest(
                                        channelManagerDef.MEDIA_SOURCE_ID.DTV.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                        null);
                    }
                } else {
                    Toast.makeText(context,
                            context.getString(R.string.no_support_tv),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 130: {
                SolvatroLog.logInfo(TAG, "");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }
                // The disc key turns the backlight on before it requests the MPEG source. Without
                // MPEG support it shows a toast instead.
                if (ServiceUtils.canSupportMPEG()) {
                    if (ServiceUtils.isTheDiscTask(context)) {
                        keyReturn();
                    } else {
                        Backlight.getInstance().turnOn();
                        SourceSwitchService
                                .getSourceSwitchService()
                                .audioChannelRequest(
                                        channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                        null);
                    }
                } else {
                    Toast.makeText(context,
                            context.getString(R.string.no_support_disc),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 68: {
                SolvatroLog.logInfo(TAG, "");
                if (isReverse()) {
                    break;
                }

                // The BT phone key applies only the reverse check, not forbidkey_butAudioKey.
                if (ServiceUtils.isTheBtTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }
                break;
            }
            case 140: {
                SolvatroLog.logInfo(TAG, "K_BT_MUSIC");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                if (ServiceUtils.isTheBtMusicTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }

                break;
            }

            case 141: {
                SolvatroLog.logInfo(TAG, "");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                if (ServiceUtils.isTheAuxTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(
                            channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                }
                break;
            }
            // The display key turns the backlight off; key 133 below turns it back on.
            case 57: {
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }
                SolvatroLog.logInfo(TAG, "K_DISPLAY");
                Backlight.getInstance().turnOff();
                break;
            }
            case 128: {
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // Navigation key. With no bound navigation intent a toast reports that none is
                // installed. If one is bound and navigation is already on top, the key goes to the
                // front non-event source, or to the home screen when that source is NORMAL_SOURCE.
                // Otherwise it requests the NAVIGATION source.
                boolean hasNaviBind = false;
                String naviIntent = Settings.System
                        .getString(
                                RunService.mGlobalContext.getContentResolver(),
                                "car_navi_intent");
                if ((naviIntent != null) && !("".equals(naviIntent))) {
                    hasNaviBind = true;
                }
                if (hasNaviBind) {
                    ComponentName currentComponentName = ServiceUtils
                            .getTopActivityComponentName(RunService.mGlobalContext);
                    boolean isNavi = false;
                    // A parse error counts as navigation not being on top, so the key requests the
                    // NAVIGATION source.
                    try {
                        Intent intentNavi = Intent.parseUri(naviIntent, 0);
                        String packageNameNavi = intentNavi.getComponent()
                                .getPackageName();
                        isNavi = packageNameNavi.equals(currentComponentName
                                .getPackageName());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        isNavi = false;
                    }

                    if (isNavi) {
                        if (channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE
                                .equals(AppSwitcher
                                        .getAppSwitcher()
                                        .getCurFrontNotEventSourceID())) {
                            // Home is started as a new task with RESET_TASK_IF_NEEDED; NEW_TASK is
                            // needed because this is a Service context.
                            Intent homeIntent = new Intent(
                                    Intent.ACTION_MAIN);
                            homeIntent.addCategory(Intent.CATEGORY_HOME);
                            homeIntent
                                    .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(homeIntent);
                        } else {
                            SourceSwitchService
                                    .getSourceSwitchService()
                                    .audioChannelRequest(
                                            AppSwitcher
                                                    .getAppSwitcher()
                                                    .getCurFrontNotEventSourceID()
                                                    .ordinal(),
                                            channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                            null);
                        }

                    } else {
                        SourceSwitchService
                                .getSourceSwitchService()
                                .audioChannelRequest(
                                        channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(),
                                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                        null);
                    }

                } else {
                        SolvatroLog.logError(TAG, "no navigation be installed!");
                        Toast.makeText(mGlobalContext,
                                mGlobalContext.getString(R.string.no_bind_navi),
                                Toast.LENGTH_LONG).show();
                    }

                break;
            }
            // The rotate key works in any state. It rotates only when ScreenLogic allows rotating
            // by hand, and passes the current portrait state.
            case 205: {
                SolvatroLog.d(TAG, "HotKeyConstant.K_ROTATE 22");
                if (ScreenLogic.isRotateScreenAndRotaScreenByHnad()) {
                    MiscOperation
                            .getMcuOperationInstant()
                            .rotateScreen(
                                    MiscOperation.isPortrateScreen());
                }
                break;
            }
            case 58: {
                SolvatroLog.logInfo(TAG, "K_SETUP");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // Settings key: goes back if settings is on top; otherwise it starts the settings
                // activity in a new task, which a Service context requires.
                if (ServiceUtils.isTheSettingsTask(context)) {
                    keyReturn();
                } else {
                    Intent k_setup = new Intent();
                    k_setup.setComponent(new ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings"));
                    k_setup.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(k_setup);
                }
                break;
            }
            case 59: {
                SolvatroLog.logInfo(TAG, "K_MUSIC");
                if (isReverse()) {
                    break;
                }

                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                if (ServiceUtils.isTheMusicTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }
                break;
            }
            // Key 139 behaves like 59, but isSourceSwitchKey does not list it, so it skips the
            // 2000 ms source debounce.
            case 139: {
                if (isReverse()) {
                    break;
                }

                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                if (ServiceUtils.isTheMusicTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }
                break;
            }
            case 183: {
                SolvatroLog.logInfo(TAG, "K_HOUR");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                // Opens the date settings screen; NEW_TASK is needed when starting from a Service
                // context.
                Intent setdatetime = new Intent(Settings.ACTION_DATE_SETTINGS);
                setdatetime.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(setdatetime);
                break;
            }
            case 4: {
                SolvatroLog.logInfo(TAG, "");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                if (ServiceUtils.isTheEqTask(context)) {
                    keyReturn();
                } else {
                    SourceSwitchService
                            .getSourceSwitchService()
                            .audioChannelRequest(
                                    channelManagerDef.MEDIA_SOURCE_ID.EQ.ordinal(),
                                    channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                    null);
                }
                break;
            }
            // Opens the RecentMainActivity component in a new task, after the usual reverse and
            // forbid checks.
            case 147: {
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }

                Intent intent;
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(SolvatroComponentName.RecentMainActivity);
                context.startActivity(intent);
                break;
            }
            // The sleep key has two modes. With ACC standby enabled it asks the MCU to power off:
            // it sends 0 when isPowerOff is set and 1 otherwise, after the forbid and sleep-forbid
            // checks and a 1000 ms debounce. Without standby, a 3000 ms debounce guards a
            // power-off notify that also clears the user power-on mark. Presses dropped by the
            // debounce return without updating lastSleepKeyTime.
            case 134: {
                SolvatroLog.logInfo(TAG, "receive msg: K_SLEEP");
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                    SolvatroLog.logInfo(TAG, "receive msg: K_SLEEP");

                    if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                            .forbidkey_butAudioKey()) {
                        break;
                    }

                    if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                            .isforbidSleepKey()) {
                        break;
                    }

                    // Example with standby: presses at 5000 and 5600 ms, and the second one
                    // returns; a press at 6100 ms is accepted.
                    long curTime = SystemClock.elapsedRealtime();
                    if (curTime - lastSleepKeyTime < 1000) {
                        return;
                    }
                    lastSleepKeyTime = SystemClock.elapsedRealtime();

                    try {
                        if (MiscService.getMiscService(getGlobalContext()).mPowerOffService.isPowerOff) {
                            PowerOffService.sendKeyMcuPowerOff(0);
                        } else {
                            PowerOffService.sendKeyMcuPowerOff(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Without standby the window is 3000 ms: presses at 5000 and 7500 ms make the
                    // second return, and 8100 ms is accepted.
                    long curTime = SystemClock.elapsedRealtime();
                    if (curTime - lastSleepKeyTime < 3000) {
                        return;
                    }
                    lastSleepKeyTime = SystemClock.elapsedRealtime();

                    MiscService.getMiscService(getGlobalContext()).mPowerOffService.clearPowerOnByUser();
                    MiscService.getMiscService(getGlobalContext()).mPowerOffService
                            .notifyPowerOffStatus(true, true);
                }

                break;
            }
            case 133: {
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }
                SolvatroLog.logInfo(TAG, "K_BK_LIGHT");
                // The backlight key turns the backlight on, after the reverse and forbid checks.
                Backlight.getInstance().turnOn();
                break;
            }
            case 31: {
                if (isReverse()) {
                    break;
                }
                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }
                // The eject key runs the same eject sequence as the TOUCH_EJECT_KEY broadcast.
                sendKeyMcuEject();
                break;
            }
            // These shared media keys pass the reverse and forbid checks and then fall into the
            // broadcast below; 14 and 15 join it without those checks. Codes 17, 20, 21, 14 and 15
            // only reach here when isBlinkSWCKey did not take them.
            case 17:
            case 18:
            case 20:
            case 21:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 45:
            case 46:
            case 47:
            case 48:
                if (isReverse()) {
                    break;
                }

                if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                        .forbidkey_butAudioKey()) {
                    break;
                }
                // fall through
            case 14:
            case 15: {
                int sendKeyCode = keyCode;
                // on the radio source keys 21 and 20 are sent as 45 and 46
                if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().
                        getCurFrontValidSourceID().equals(channelManagerDef.MEDIA_SOURCE_ID.FM)) {
                    if (keyCode == 21) {
                        sendKeyCode = 45;
                    } else if (keyCode == 20) {
                        sendKeyCode = 46;
                    }
                }
                // Broadcasts the key as PRESS_UP with its name from MCU_KEY_STRING, the current
                // front valid source and the third-party play status, so the active media side can
                // act on it.
                Intent intent = new Intent("");
                // The int is cast to byte for the map lookup, which keeps codes 0 to 127
                // unchanged. Every code in this group, including the 45 and 46 remaps, is in that
                // range.
                intent.putExtra("key_value", HotKeyConstant.MCU_KEY_STRING.get((byte) sendKeyCode).toString());
                intent.putExtra("key_state", SettingConstantsDef.KeyState.PRESS_UP.toString());
                intent.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
                intent.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(getGlobalContext()).mSysAudioService.getThridAPPStatus());
                sendBroadcast(intent);
                break;
            }

            // Display key 182: sends the CAN display report for the factory CAN type, then opens
            // or closes the external 360 camera according to the reverse state.
            case 182:
            	 sndDispCmd2Canbus();

                External360CamCmds.getInstance().cmdOpenCloseCam(
                        isReverse());
                break;

            // As a byte, 198 is -58 (198 - 256), so the command sent through CarplayAutoService is
            // the MCU_KEY_STRING entry for key 198.
            case 198: {
                CarplayAutoService.getInstance().sendCommand(getGlobalContext(),
                        HotKeyConstant.MCU_KEY_STRING.get((byte) -58));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks whether one of keys 198, 21, 20, 17, 15 or 14 should be handed to the current source
     * instead of handled here. It reads the stored top package string from Settings and the
     * front-seat valid source. When the package test passes, or the source is CARPLAY or
     * ANDROIDAUTO, it broadcasts BLINK_KEY_ACTION with the key name and PRESS_UP and returns true,
     * which ends callKey. In every other case it returns false with no side effect.
     */
    private boolean isBlinkSWCKey(int keyCode) {
        if (keyCode == 198 || keyCode == 21 || keyCode == 20 ||
                keyCode == 17 || keyCode == 15 || keyCode == 14) {
            // The top package is read from Settings.System, not from the activity manager, so it
            // is only as current as the last write to that key.
            String mCurrentpackagenameAndActivityName = Settings.System.getString(getContentResolver(), "KEY_CURRENT_TOP_PACKAGENAME");
            SolvatroLog.i(TAG, "checkAppStatus----mCurrentpackagenameAndActivityName：" + mCurrentpackagenameAndActivityName);
            boolean isBlueTooth = false;
            boolean isCPorGA = false;
            channelManagerDef.MEDIA_SOURCE_ID front_source = SourceSwitchService
                    .getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);

            if (mCurrentpackagenameAndActivityName != null && mCurrentpackagenameAndActivityName.contains("")) {
                isBlueTooth = true;
            } else {
                isBlueTooth = false;
            }

            if (channelManagerDef.MEDIA_SOURCE_ID.CARPLAY.equals(front_source) || channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO.equals(front_source)) {
                isCPorGA = true;
            } else {
                isCPorGA = false;
            }

            // The broadcast key name uses the same byte lookup as callKey; all six codes are below
            // 128 except 198, whose byte is -58.
            if (isBlueTooth || isCPorGA) {

                final Intent blinkIntent = new Intent();
                blinkIntent.setAction("com.solvatro.android.BLINK_KEY_ACTION");
                blinkIntent.putExtra("key_value", HotKeyConstant.MCU_KEY_STRING.get((byte) keyCode)
                        .toString());
                blinkIntent.putExtra("key_state",
                        SettingConstantsDef.KeyState.PRESS_UP.toString());
                sendBroadcast(blinkIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true, after clearing the press state, when ACC is off, the stop-all flag is set or
     * the front source is AVOFF; callers then drop the event. When it returns false, it has also
     * restarted the bus no-touch timeout on MP5 bus builds. The touch-key path calls it only for
     * presses, so a release still gets through and can finish a press.
     */
    private boolean isSkipTouchKey() {
        if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                .getACCONStatus() && !Util.getStopAllFuncFlag(getGlobalContext())) {
            if (MediaChannelsUpdate.getMediaChannelsUpdateInstance()
                    .getCurFrontSourceID().equals(channelManagerDef.MEDIA_SOURCE_ID.AVOFF)) {
                SolvatroLog.e(TAG, "getCurFrontSourceIDMEDIA_SOURCE_ID.AVOFF");
                clearTouchKeyStatus();
                return true;
            }
            try {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                        && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().resetNoTouch_TimeOut();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SolvatroLog.e(TAG, MiscService.getMiscService(getGlobalContext()).mPowerOffService
                    .getACCONStatus() + "");
            clearTouchKeyStatus();
            return true;
        }
        return false;
    }

    /**
     * Resets the press flags so a dropped press leaves no pending release or long-press state
     * behind. The posted callKeyCodeRun is cancelled by the receiver's own removeCallbacks calls.
     */
    private void clearTouchKeyStatus() {
        isDown = false;
        isTsDown = false;
        isLongPress = false;
        longPressCallOnce = false;

    }

    /**
     * Lists the keys that callKey debounces: source 2, music 59, video 61, navigation 128, disc
     * 130, BT music 140, AUX 141 and TV 142, plus tuner 129 when the radio is not on top. An
     * exception while checking the radio task counts as not a source key.
     */
    private boolean isSourceSwitchKey(int keyCode) {
        switch (keyCode) {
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
                // the tuner key only switches source when the radio is not already shown
                boolean isFmTask;
                try {
                    isFmTask = ServiceUtils.isTheFMTask(getGlobalContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return !isFmTask;
            }

            default:
                return false;
        }
    }

    /**
     * Passes the touch disable flag straight to the power-off service.
     */
    private void disableTouch(Boolean b) {
        MiscService.getMiscService(getGlobalContext()).mPowerOffService.disableTouch(b);
    }

    /**
     * Runs the action bound to a keyboard gesture: press, leftSlip or rightSlip. Settings key
     * type_<gesture> chooses Function or an app; the default is Function for press and Application
     * for the two slips. Function runs a stored key code; an app gesture launches the stored
     * package and class or brings them forward. An unknown gesture name keeps the Function default
     * with empty package and class.
     */
    private void GestureFunction(final String SlipType) {
        String apkName = "Function";
        String pName = "";
        String cName = "";

        switch (SlipType) {

            case "press": {
                apkName = "Function";
                pName = "";
                cName = "";
                break;
            }

            // Default app for leftSlip when no package is stored; rightSlip below has its own
            // default.
            case "leftSlip": {
                apkName = "Application";
                pName = "com.google.android.apps.maps";
                cName = "com.google.android.maps.MapsActivity";
                break;
            }

            case "rightSlip": {
                apkName = "Application";
                pName = "com.google.android.youtube";
                cName = "com.google.android.apps.youtube.app.WatchWhileActivity";
                break;

            }
        }
        final ContentResolver type_ = getGlobalContext().getContentResolver();
        final String type_SlipType = "type_" + SlipType;
        // A stored value overrides the default. Only the exact string Function selects the key
        // path; any other value selects the app path.
        String mAppType = Settings.System.getString(type_, type_SlipType);
        if (mAppType == null) {
            mAppType = apkName;
        }

        if ("Function".equals(mAppType)) {
            final ContentResolver mCurrentCMD_ = getGlobalContext().getContentResolver();
            final String CurrentCMD_SlipType = "CurrentCMD_" + SlipType;
            // Stored key code for the gesture, default 0x39, which is 57, the code callKey handles
            // by turning the backlight off. Here 57 toggles the backlight instead; any other code
            // goes through callKey and then turns the backlight on.
            int mCurrentCMD = Settings.System.getInt(mCurrentCMD_, CurrentCMD_SlipType, 0x39);

            if (mCurrentCMD == 0x39) {
                Backlight.getInstance().switchBACKLIGHT_OFF_ON();

            } else {
                callKey(getGlobalContext(), mCurrentCMD);
                Backlight.getInstance().turnOn();
            }
        } else {

            // The backlight comes on before the launch checks, so it also comes on when the launch
            // is blocked.
            Backlight.getInstance().turnOn();
            final ContentResolver PackageName_ = getGlobalContext().getContentResolver();
            final String PackageName_SlipType = "PackageName_" + SlipType;
            String PackageName = Settings.System.getString(PackageName_, PackageName_SlipType);
            final ContentResolver ClassName_ = getGlobalContext().getContentResolver();
            final String ClassName_SlipType = "ClassName_" + SlipType;
            String ClassName = Settings.System.getString(ClassName_, ClassName_SlipType);

            // Missing Settings entries fall back to the defaults chosen by gesture name.
            if (PackageName == null) {
                PackageName = pName;
            }
            if (ClassName == null) {
                ClassName = cName;
            }

            apkName = PackageName;
            cName = ClassName;

            // Apps are launched only while ACC is on, the unit is not powered off and functions
            // are not stopped; the beep is skipped while reversing.
            if (MiscService.getMiscService(getGlobalContext()).mPowerOffService
                    .getACCONStatus() && !MiscService.getMiscService(getGlobalContext()).mPowerOffService
                    .isPowerOff() && !Util.getStopAllFuncFlag(getGlobalContext())) {

                try {
                    if ((!isReverse())) {
                        SettingService.getSettingServiceImpl().playBeep();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Gesture", "PackageName = " + apkName);

                // For the leftSlip default package: when both listed activities are in the
                // background, the app is started and the toast window removed. Otherwise the toast
                // window is added and message 2 is posted to the accessibility handler. Any queued
                // copy is removed first, so repeated gestures leave one message.
                if ("com.google.android.apps.maps".equals(apkName)) {
                    if (ServiceUtils
                            .isBackground(
                                    getGlobalContext(),
                                    "com.google.android.maps.driveabout.app.NavigationActivity")
                            && ServiceUtils
                            .isBackground(getGlobalContext(),
                                    "com.google.android.maps.MapsActivity")) {

                        Log.i("Gesture", "");
                        Bundle bundle = new Bundle();
                        ServiceUtils.startAppByName(getGlobalContext(),
                                "com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity", bundle);

                        removeToast(mRunService);
                    } else {
                        addToast(mRunService);

                        Log.i("Gesture", "");
                        Log.i("Gesture", "" + (AccessibilityService.msHandler != null));
                        if (AccessibilityService.msHandler != null) {
                            AccessibilityService.msHandler
                                    .removeMessages(2);
                            AccessibilityService.msHandler
                                    .sendEmptyMessage(2);
                        }
                    }
                } else if ("com.google.android.youtube".equals(apkName)) {
                    // For the rightSlip default package the same split applies, with one activity
                    // and message 1, and no toast window.
                    if (ServiceUtils
                            .isBackground(getGlobalContext(),
                                    "com.google.android.apps.youtube.app.WatchWhileActivity")) {
                        ServiceUtils.startAppByName(getGlobalContext(),
                                "com.google.android.youtube",
                                "com.google.android.apps.youtube.app.WatchWhileActivity",
                                new Bundle());
                    } else {
                        if (AccessibilityService.msHandler != null) {
                            AccessibilityService.msHandler
                                    .removeMessages(1);
                            AccessibilityService.msHandler
                                    .sendEmptyMessage(1);

                        }
                    }
                } else {
                    // Any other stored package is started directly by package and class name.
                    ServiceUtils.startAppByName(getGlobalContext(), apkName, cName,
                            new Bundle());
                }
            }
        }
    }

    /**
     * Ejects the disc. It first tells the MPEG player and DiscService about the eject. It then
     * sends the eject through DiscService when Util.isSaleInside is true, or as MCU key 196
     * otherwise, and finally asks DiscService to show the eject UI. It is static and depends on
     * mGlobalContext already being set.
     */
    private static void sendKeyMcuEject() {
        Log.e("DISC_TEST_32 CHECK_FINISH", "sendKeyMcuEject----->>>>");
        MpegplayerManager.getMpegplayerManager(mGlobalContext).discEjected(1);
        DiscService.setEjectState();

        if (Util.isSaleInside(getGlobalContext())) {
            try {
                Log.e("DISC_TEST_32 CHECK_FINISH", "sendKeyMcuEject-----");
                DiscService.getDiscService(getGlobalContext()).sendEjectKey32();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(K_MCU_EJECT);
        }
        DiscService.getDiscService(getGlobalContext()).setEjectKey_ShowUI();
    }

    /**
     * Sends key 175 with the given parameter to the MCU; the meaning of the parameter belongs to
     * that MCU command.
     */
    private static void sendMcuTouchVol(int para) {
        McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKeyPara(KEY_MCU_VOL_ADJ,
                para);
    }

    /**
     * Makes toggle keys act as Back. It does nothing while reversing, and injects KEYCODE_BACK on
     * a new thread because the synchronous injection cannot run on the main thread.
     */
    private void keyReturn() {
        if ((isReverse())) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Instrumentation()
                        .sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }
        }).start();
    }

    /**
     * Binder returned by onBind. getBeatNum returns its argument unchanged, so a client can check
     * that the service is alive by comparing the reply with what it sent.
     */
    private class HeartBeatBinder extends IServiceHeartBeat.Stub {
        @Override
        public int getBeatNum(int in_num) throws RemoteException {

            return in_num;
        }
    }

    /**
     * Message ids for mHandler. They are sent as ordinals and decoded with values()[msg.what], so
     * a what outside 0 to 7 throws, and reordering the constants changes the meaning of messages
     * already queued.
     */
    enum MSG_ID {
        MCU_START, MCU_INIT, MCU_SCREEN_ON, START_ALL_SERVICES, BOOT_UP_UNMUTE, BOOT_UP_GPIO_UNMUTE, BOOR_UP_DSP_SYSTEM_UNMUTE, BOOT_COMPLETED;
    }

    /**
     * Main-looper handler that drives the boot steps. MCU_START sends an MCU init request whose
     * reply comes back as MCU_INIT, and schedules itself again after 2000 ms; MCU_INIT removes
     * that pending retry, so the request repeats until the MCU answers. The other ids unmute audio
     * and mark boot completed, on timers set elsewhere in this class.
     */
    private ThreadHandler mHandler = new ThreadHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MSG_ID msg_id = MSG_ID.values()[msg.what];
            SolvatroLog.i(TAG, "handleMessage : " + msg_id.toString());
            // The notifier tells the MCU command layer which handler and message id to use for the
            // reply.
            MsgNotifier mn = new MsgNotifier();
            mn.mHandler = mHandler;
            switch (msg_id) {
                case MCU_START: {

                    mn.mWhat = MSG_ID.MCU_INIT.ordinal();

                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class)
                            .mcuInitReq(mn);

                    // Retry: if no MCU_INIT arrives within 2000 ms, MCU_START runs again and
                    // resends the request.
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_ID.MCU_START
                                    .ordinal()), 2000);
                    break;
                }

                case MCU_INIT: {
                    // Cancels the queued retry, so no more init requests follow this reply.
                    mHandler.removeMessages(MSG_ID.MCU_START.ordinal());

                    procotolProcessService.requestMcuVersion();

                    // The upgrade service and the MCU heartbeat start on every MCU_INIT, before
                    // the car-back check below.
                    UpgradeService.addServiceToServiceManager("solvatro.upgrade",
                            RunService.this.getApplicationContext());
                    SolvatroLog.e(TAG, "UpgradeService Started end.");

                    ReqSyncTimeoutWake.startSendHeartBeatMsg();
                    // msg.obj must be the Bundle that carries procotolVersion, powerOnType,
                    // hardwareReset and carBackState; in the int fields, 1 means true.
                    Bundle version = (Bundle) msg.obj;
                    byte versionData = version.getByte("procotolVersion");

                    int powerOnType = version.getInt("powerOnType");
                    int hardwareReset = version.getInt("hardwareReset");
                    int carBackState = version.getInt("carBackState");
                    MiscService.getMiscService(getGlobalContext()).setHardwareReset(hardwareReset == 1);
                    MiscService.getMiscService(getGlobalContext()).setPowerOnType(powerOnType == 1);
                    MiscService.getMiscService(getGlobalContext()).setProcotolVersion(versionData);
                    // On a power-on for car back (carBackState 1), the setting service is not
                    // registered and the version log is skipped.
                    if (carBackState == 1) {
                        SolvatroLog.e(TAG, "power on for car back ");
                        return;
                    }
                    SettingService.addServiceToServiceManager("solvatro.setting");
                    SolvatroLog.e(TAG, "SettingService Started end.");

                    SolvatroLog.i(TAG, "return msg: MCU_INIT ver: "
                            + versionData);
                    break;
                }

                case START_ALL_SERVICES: {
                    startServiceAfterMCUInited();
                    break;
                }

                case MCU_SCREEN_ON: {
                    SolvatroLog.e(TAG, "ACTION_SCREEN_ON, mcu inited");
                    break;
                }
                // Lifts the ASP power mute. This runs at +1200 ms after the full start, or +3500
                // ms after init and the original-screen starts.
                case BOOT_UP_GPIO_UNMUTE:
                    AudioSourceManager.getManager().set_ASP_Power_MUTE(false);
                    break;
                // Marks the boot system on. On DSP builds it also creates the DSP manager and
                // schedules the DSP system unmute for 1000 ms later.
                case BOOT_UP_UNMUTE: {
                    GpioOperator.getGpioOperator().setBootSystemOn(true);
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                        DspManager.getInstance();
                        mHandler.sendEmptyMessageDelayed(MSG_ID.BOOR_UP_DSP_SYSTEM_UNMUTE.ordinal(), 1000);
                    }
                    break;
                }
                // The IS_DSP flag is checked again when the message runs, so the MCU unmute is
                // only sent on DSP builds.
                case BOOR_UP_DSP_SYSTEM_UNMUTE: {
                        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemUnmute();
                        }
                    break;
                }
                // Posted 30000 ms after initOnCreate. It writes the Settings copy of
                // sys.boot_completed that mediaInsertReceiver also requires. When the device-info
                // check passes, it also starts the home-screen polling thread and sends the
                // initial camera and 0x83 commands.
                case BOOT_COMPLETED: {
                    Settings.System.putInt(RunService.this.getContentResolver(), "sys.boot_completed", 1);
                    if (Util.getDeviceInfo().contains("")) {
                        StartQzOriginalCarScrennTimer(true);
                        QzOringinalScreenCmdSnd.getInstance().cmdInitCameraSettings(mGlobalContext);
                        QzOringinalScreenCmdSnd.getInstance().initCmd_0x83(mGlobalContext);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns the application context set in onCreate, or null before onCreate has run.
     */
    public static Context getGlobalContext() {
        synchronized (RunService.class) {
            return mGlobalContext;
        }
    }

    /**
     * Last screen state seen by SleepBroadcastReceiver. Because it starts true, the first
     * SCREEN_ON broadcast is ignored; only a screen-on after a screen-off repeats the MCU init
     * request.
     */
    boolean SCREEN_ON = true;

    /**
     * Prepares the window and platform settings, then starts init, either at once or from the
     * agree overlay's button on matching devices. customerInit2 runs in both cases, even before
     * the user agrees.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        SolvatroLog.d(TAG, "getDisplayProductType. : " + DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DISPLAY_PRODUCT_TYPE.getKey()));
        mGlobalContext = getApplicationContext();
        // On platforms that need it, the window manager service sets the transition animation
        // scale (index 1) to 0, which turns transition animations off.
        if (Hardware_Platform.getInstance().isNeedTransitionAnimationScaleSetting()) {
            IWindowManager wm = IWindowManager.Stub.asInterface(ServiceManager
                    .getService(Context.WINDOW_SERVICE));
            try {
                wm.setAnimationScale(1, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        SolvatroLog.e(TAG, "All Service Started begin.");

        Log.i(TAG, "******************************************************************************");
        Log.i(TAG, "    RunService onCreate!         ");

        Log.i(TAG, "******************************************************************************");
        // T3Q platforms get GPIO boot-completed state 2 at this early point of onCreate.
        if (Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform) {
            Log.i(TAG, "    RunService onCreate!       GpioOperator  TVOUT_ON ");

            GpioOperator.getGpioOperator().setBootCompleted(2);
        }

        ScreenLogic.isRotateScreen();

        // Cached before any overlay is added; the agree view and the toast helpers use it.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Reset to false at every service start.
        Settings.System.putString(getContentResolver(),
                "VideoRequestDismissPresentation", "false");

        // When the MPU controls the DSP chip, IS_DSP is forced true so that later DSP checks take
        // the DSP path, and the chip init is called with 0.
        if (DeviceDifferen.hasMpuControlChipDSP) {
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey(), true);
            JniTunerUtil.setCHIP7026Init(0);
        }

        DebugViewForTouch.getInstance(this);
        if (Util.getDeviceInfo().contains("") ||
                Util.getDeviceInfo().contains("")) {
            // initialization waits until the user confirms the agree view
            mAgreeViewParams = new WindowManager.LayoutParams();
            // A full-screen, non-focusable TYPE_SYSTEM_ERROR overlay. Its button's click runs
            // initOnCreate and then removes the overlay, so init runs once per click while the
            // overlay is up.
            mAgreeView = LayoutInflater.from(this).inflate(R.layout.agree_view, null);
            mAgreeViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            mAgreeViewParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mAgreeViewParams.x = 0;
            mAgreeViewParams.y = 0;
            mAgreeViewParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mAgreeViewParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mWindowManager.addView(mAgreeView, mAgreeViewParams);
            Button agreeButton = (Button) mAgreeView.findViewById(R.id.agreebutton);
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initOnCreate();
                    mWindowManager.removeView(mAgreeView);
                }
            });
        } else {
            initOnCreate();
        }

        customerInit2();
    }

    /**
     * On T3O platforms, when the device-info check passes, the stored LVDS drive-current level is
     * pushed to the board layer at every start.
     */
    private void customerInit2() {
        if (Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) {
            if (Util.getDeviceInfo().contains("")) {
                T3O_LvdsManager.getInstance().
                        syncLvdsLevelValuetoBsp(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.LVDSDISPLAY_DRIVERCURRENT.getKey()));
            }
        }
    }

    /**
     * Starts the media scanner service by explicit component from the given context.
     */
    static final void startBHDMediaScanner(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName("",
                "com.solvatro.mediaScanner.service.RunService"));
        SolvatroLog.d(TAG, "Starting service: " + serviceIntent);
        context.startService(serviceIntent);
    }

    /**
     * Starts this package's AccessibilityService by explicit component; its msHandler is what
     * GestureFunction posts to.
     */
    static final void startBHDAccessibilityService(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName("com.solvatro.midware.service",
                "com.solvatro.midware.accessiblility.AccessibilityService"));
        SolvatroLog.d(TAG, "Starting service: " + serviceIntent);
        context.startService(serviceIntent);
    }

    /**
     * Main initialization once the service is allowed to run. The protocol service starts before
     * MCU_START is posted. The receivers and mRunService are set before anything can call
     * startAllService. The boot-completed flag is cleared before the 30000 ms BOOT_COMPLETED
     * message is queued. On the N60N74 original-screen branch all services start at once; other
     * builds run the minimal original-screen start and otherwise wait for startAllService.
     */
    public void initOnCreate() {
        // First-run copy: MP5_PROJECT is written to Settings only while IS_SETTTING_CLEAR is 0,
        // and that marker is then set to 1, so later starts keep whatever value is stored.
        if (Settings.System.getInt(getGlobalContext().getContentResolver(), "IS_SETTTING_CLEAR", 0) == 0) {
            Settings.System.putInt(getGlobalContext().getContentResolver(), "MP5_PROJECT", DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) ? 1 : 0);
            Settings.System.putInt(getGlobalContext().getContentResolver(), "IS_SETTTING_CLEAR", 1);
        }

        Settings.System.putInt(getContentResolver(), "", DefaultSharedUtil.getBool("") ? 1 : 0);
        ServiceUtils.StartPrintFork(mGlobalContext, "RunningService", "");

        procotolProcessService.runProcotolService();

        // The boot system flag is cleared and the GPIO unmute is scheduled for 3500 ms later.
        // Every later scheduler removes the pending message before it sends its own, so
        // startServiceAfterMCUInited replaces this with a 1200 ms unmute.
        GpioOperator.getGpioOperator().setBootSystemOn(false);
        mHandler.removeMessages(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal());
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal()),
                3500);

        // call mcuInitReq first
        mHandler.sendMessage(mHandler
                .obtainMessage(MSG_ID.MCU_START.ordinal()));

        SolvatroLog.e(TAG, "onCreate for customer: "
                + CustomerIDConstantDef.getCustomerID().toString());

        RegisterSleepReceiver();
        RegisterTouchKeyReceiver();
        registerUpgradeReceiver();
        registerMediaInsertReceiver();
        // Must be set before startAllService runs, because that method synchronizes on this field.
        mRunService = this;
        // Clears the once-guard so startAllService can post START_ALL_SERVICES for this init.
        mServiceStarted = false;

        initConfig();

        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DEBUGGING.getKey())) {
            Intent intent = new Intent();
            intent.setClassName("com.solvatro.midware.service",
                    "com.solvatro.midware.accessiblility.DebugService");
            startService(intent);
        }

        // Reset to 0 at every start, so mediaInsertReceiver ignores media inserts until
        // BOOT_COMPLETED sets it back to 1.
        Settings.System.putInt(getContentResolver(), "sys.boot_completed", 0);
        mHandler.sendEmptyMessageDelayed(MSG_ID.BOOT_COMPLETED.ordinal(), 30000);
        if (Util.isOriginalScreenN60N74()) {
            startN60OriginalInited();
            startServiceAfterMCUInited();
        } else {
            startOriginalInited();
            // Original-screen builds that need Bluetooth register it here, because
            // startOriginalInited does not.
            if (Util.isOriginalSreenNeedBt()) {
                BluetoothService.addServiceToServiceManager("solvatro.bluetooth", getApplicationContext());
                if (BluetoothService.getBluetoothService(getApplicationContext()) != null) {
                    BluetoothService.getBluetoothService(getApplicationContext())
                            .registerReceiver();
                }
            }
        }

        // The small-LCD service is registered only when that feature flag is set.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            LcdShowServices.addServiceToServiceManager("solvatro.lcdshow");
        }
        ServiceUtilJar1.setDarkTheme(mGlobalContext);

        ServiceUtilJar1.setLogSize(mGlobalContext);

        initOtherConfig();

        try {
            putHctProcess();
            // Starts the notificator service by explicit component; failures are printed and do
            // not stop init.
            Intent mIntent=new Intent();
            mIntent.setComponent(new ComponentName("","com.solvatro.notificator.ManageService"));
            mGlobalContext.startService(mIntent);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One-time device tweaks chosen by device info. One clears the launcher3 data and goes to the
     * home screen once; another sets slide values and then, once, a forced display density of 240.
     * Each one-time step is guarded by a Settings flag read with default 0 and set to 1 before
     * acting.
     */
    private void initOtherConfig() {
        Log.d(TAG, "initOtherConfig: " + Util.getDeviceInfo());
        if (Util.getDeviceInfo().contains("")) {
            if (Util.getDeviceInfo().contains("") ||
                    Util.getDeviceInfo().contains("")) {
                int hasSetLauncher3 = Settings.System.getInt(getContentResolver(), "", 0);
                if (hasSetLauncher3 == 0) {
                    Settings.System.putInt(getContentResolver(), "", 1);
                    try {
                        Log.i("clearData", "Clear launcher3 data");
                        ActivityManager activityManager = (ActivityManager) RunService.getGlobalContext()
                                .getSystemService(Context.ACTIVITY_SERVICE);
                        // If clearing fails, the error is logged and the home screen is still
                        // launched; the flag is already 1, so the clear is not retried.
                        activityManager.clearApplicationUserData("com.android.launcher3", null);
                    } catch (Exception e) {
                        Log.i("clearData", "Exception e" + e.toString());
                    }
                    Intent intentGoUpHome = new Intent(Intent.ACTION_MAIN);
                    intentGoUpHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentGoUpHome.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intentGoUpHome);
                }
            }
        }

        if (Util.getDeviceInfo().contains("")) {
            // slideDown and slideUp are written as 100 on every start for these devices.
            Settings.System.putInt(getContentResolver(), "slideDown", 100);
            Settings.System.putInt(getContentResolver(), "slideUp", 100);

            int hasSetDensity160 = Settings.System.getInt(getContentResolver(), "", 0);
            if (hasSetDensity160 == 0) {
                Settings.System.putInt(getContentResolver(), "", 1);
                // The density change runs 3 seconds later on a one-thread scheduler, off the main
                // thread, and sets display 0 to 240.
                ScheduledExecutorService scheduledThreadPool =
                        Executors.newScheduledThreadPool(1);
                scheduledThreadPool.schedule(new Runnable() {
                    @Override
                    public void run() {
                        DisplayDensityUtils.setForcedDisplayDensity(0,240);
                    }
                },3, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Records media inserted after boot. Both the system property and the Settings flag written by
     * BOOT_COMPLETED must be 1, so inserts within the first 30 s after init are ignored. The log
     * line prints the value from before it is set.
     */
    private BroadcastReceiver mediaInsertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SystemProperties.getInt("sys.boot_completed", 0) == 1
                    && Settings.System.getInt(getContentResolver(),
                    "sys.boot_completed", 0) == 1) {
                SolvatroLog.d(TAG, "isBootComplateMediaInsert: "
                        + isBootComplateMediaInsert);
                isBootComplateMediaInsert = true;
            }
        }
    };

    private void registerMediaInsertReceiver() {
        IntentFilter intentFilterMediaInsert = new IntentFilter(
                "com.solvatro.action.mediainsert");
        this.registerReceiver(mediaInsertReceiver, intentFilterMediaInsert);
    }

    /**
     * Receivers registered on the application context in initOnCreate and unregistered there in
     * onDestroy.
     */
    private TouchKeyBroadcastReceiver mTouchKeyReceiver;
    private SleepBroadcastReceiver mReceiver;
    /**
     * Elapsed time of the last accepted source-switch key, for the 2000 ms debounce in callKey.
     */
    private long lastSourceKeyTime;
    /**
     * Elapsed time of the last accepted sleep key: 1000 ms debounce with ACC standby, 3000 ms
     * without.
     */
    private long lastSleepKeyTime;

    /**
     * Tracks screen off and on. Screen-off only clears SCREEN_ON. A screen-on after an off sends
     * the MCU init request again with MCU_SCREEN_ON as the reply id, and resets audio through
     * DeviceDifferen.
     */
    private class SleepBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            SolvatroLog.e(TAG, "SleepBroadcastReceiver,action:" + action);
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                SCREEN_ON = false;
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (SCREEN_ON) {
                    return;
                }
                SCREEN_ON = true;
                MsgNotifier mn = new MsgNotifier();
                mn.mHandler = mHandler;
                mn.mWhat = MSG_ID.MCU_SCREEN_ON.ordinal();

                McuCmdManager.getInstance(McuCmdManager.McuCmd.class)
                        .mcuInitReq(mn);

                SolvatroLog.e(TAG, "ACTION_SCREEN_ON not sleep, to start service");

                DeviceDifferen.bhd_ResetAudio();
            }
        }
    }

    private void RegisterSleepReceiver() {
        mReceiver = new SleepBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        getGlobalContext().registerReceiver(mReceiver, mFilter);
    }

    /**
     * Receives every key-like broadcast this service handles and routes by action. Touch keys run
     * a press state machine, keyboard keys run gestures and repeated volume, and bubble keys
     * inject Home or Back. The remaining actions switch device and touch state, eject, or forward
     * panel keys. The touch state lives in RunService fields shared with callKeyCodeRun, and all
     * of it runs on the main thread.
     */
    private class TouchKeyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            SolvatroLog.e(TAG, "TouchKeyBroadcastReceiver-->action:" + action);

            if ("com.solvatro.action.TOUCH_KEY".equals(action)) {
                Bundle bundle = intent.getExtras();
                // Touch codes are raw codes; on press, TsXmlUtil maps them to the logical short
                // and long keys.
                int keyCode = bundle.getInt("keyCode");
                boolean keyDown = bundle
                        .getBoolean("isDown");

                // isSkipTouchKey filters only presses; releases always pass, so a held key can
                // finish its press.
                if (keyDown) {
                    if (isSkipTouchKey()) {
                        return;
                    }
                }
                SolvatroLog.e(TAG, "TouchKeyBroadcastReceiver-->mkeyCode:"
                        + keyCode + ",isDown:" + keyDown);
                // only touch keys and the unlock event are handled here
                if ((keyCode > 999||keyCode==KEYCODE_TS_UNLOCK)) {
                    // A release, or a second press, while a key is held ends the press: the
                    // pending long-press run is removed, and only a release with no long press
                    // fires anything. The unlock event while a key is held just clears both flags.
                    if (isDown) {
                        if (keyCode == KEYCODE_TS_UNLOCK) {
                            isTsDown = false;
                            isDown = false;
                            return;
                        }
                        isDown = false;
                        mHandler.removeCallbacks(callKeyCodeRun);
                        // Short-press path. Example: a press at 0 ms posts callKeyCodeRun for 500
                        // ms. A release at 300 ms removes it and, unless the standby checks take
                        // the touch, calls callKey with shortKey. If the key is held to 800 ms,
                        // the run fires at 500 ms and sets isLongPress, and this branch is
                        // skipped.
                        if (!keyDown && !isLongPress) {

                            // With ACC standby enabled and isPowerOff set, a short touch wakes the
                            // unit instead of acting as a key. It is ignored when only the power
                            // key may wake the unit, or within 1000 ms of the last wake; otherwise
                            // it beeps and sends power-off 0 to the MCU. If keys are forbidden or
                            // the unit is not off, the touch goes on to callKey.
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {

                                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff
                                        && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService
                                        .forbidkey_butAudioKey()) {
                                    // in standby a touch key wakes the device up
                                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService
                                            .isOnlyPowerKey_can_exit_fakepower()) {
                                        return;
                                    }

                                    if ((SystemClock.elapsedRealtime() - lastTime) < 1000) {
                                        return;
                                    }

                                    try {
                                        SettingService.getSettingServiceImpl().playBeep();
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                    lastTime = SystemClock.elapsedRealtime();

                                    try {
                                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff) {
                                            PowerOffService.sendKeyMcuPowerOff(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            } else if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff()) {

                                // Without standby, a touch while the unit is powered off unmutes
                                // it, beeps and sends the power status notify, at most once per
                                // 3000 ms, and never reaches callKey.
                                if ((SystemClock.elapsedRealtime() - lastTime) < 3000) {
                                    return;
                                }

                                GpioOperator.getGpioOperator().setMute_UserMute_UNMUTE();
                                try {
                                    SettingService.getSettingServiceImpl().playBeep();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                lastTime = SystemClock.elapsedRealtime();
                                MiscService
                                        .getMiscService(RunService.getGlobalContext()).mPowerOffService
                                        .notifyPowerOffStatus(true, true);
                                return;
                            }
                            callKey(context, shortKey);
                        }
                    } else {
                        SolvatroLog.d(TAG, "onReceive: " + isTsDown + ","
                                + isDown + "," + keyCode + "," + keyDown);
                        // No key is held, so this is a new press or a stray release. isLongPress
                        // is cleared so the next release can fire a short key.
                        isLongPress = false;
                        // After the unlock event (isTsDown), the handling depends on
                        // any_key_screen_on.
                        if (isTsDown) {
                            // With any_key_screen_on at 0, a non-unlock touch only wakes the
                            // screen: its release turns the backlight on and ends the unlock
                            // state, and no key fires.
                            if (Settings.System.getInt(getContentResolver(),
                                    KEY_ANY_KEY_SCREEN_ON, 0) == 0
                                    && keyCode != KEYCODE_TS_UNLOCK) {
                                isDown = false;
                                if (!keyDown) {
                                    Backlight.getInstance().turnOn();
                                    isTsDown = false;
                                }
                            } else if (keyCode == KEYCODE_TS_UNLOCK) {
                                Backlight.getInstance().turnOn();
                                isTsDown = false;
                                isDown = false;
                            } else {
                                // With any_key_screen_on set, the touch acts as a key, but only
                                // short keys 7 and 8 get the long-press run. For any other key
                                // isDown is cleared, so its release lands in this no-key branch
                                // again and nothing fires.
                                isDown = keyDown;
                                if (isDown) {
                                    isTsDown = false;
                                    // key mapping for long and short press comes from the touch key config
                                    longKey = TsXmlUtil.getInt("long"
                                            + keyCode);
                                    shortKey = TsXmlUtil.getInt("short"
                                            + keyCode);
                                    longPressCallOnce = TsXmlUtil.getInt("long_type"
                                            + keyCode) == 0;
                                    // only keys 7 and 8 (volume up/down) repeat on long press here
                                    if (shortKey == 7 || shortKey == 8) {
                                        mHandler.postDelayed(callKeyCodeRun, 500);

                                    } else {
                                        isDown = false;
                                    }

                                } else {
                                    isDown = false;
                                    mHandler.removeCallbacks(callKeyCodeRun);

                                }
                            }
                        } else {
                            // Normal state: the unlock event only records whether it is pressed.
                            // Any other press loads its mapping and arms the 500 ms long-press
                            // run; its release goes to the held-key branch above.
                            if (keyCode == KEYCODE_TS_UNLOCK) {
                                isTsDown = keyDown;
                            } else {

                                isDown = keyDown;
                                if (isDown) {
                                    isTsDown = false;
                                    // key mapping for long and short press comes from the touch key config
                                    longKey = TsXmlUtil.getInt("long"
                                            + keyCode);
                                    shortKey = TsXmlUtil.getInt("short"
                                            + keyCode);
                                    longPressCallOnce = TsXmlUtil
                                            .getInt("long_type" + keyCode) == 0;
                                    mHandler.postDelayed(callKeyCodeRun, 500);

                                } else {
                                    isDown = false;
                                    mHandler.removeCallbacks(callKeyCodeRun);
                                }
                            }
                        }
                    }
                }
            } else if ("com.solvatro.action.ORGINAL_CAR_SCREEN_SWITCH"
                    .equals(action)) {
                Bundle bundle = intent.getExtras();
                int disable_our_device = bundle.getInt("disable_our_device");
                try {
                    // Acts only when the requested state differs from the last stored one: 1
                    // disables this device and its touch and mouse, 0 enables them. The new state
                    // is stored in either case, and errors are only logged.
                    if (disable_our_device == 1 && disable_our_device != QzOringinalScreenCmdSnd.getInstance().getPrevDeviceStatus()) {
                        qzOringinalScreenStopFunction(true);
                        QzOringinalScreenTouchDispatch.getInstance(
                                getGlobalContext()).disableTouchAndMouse();

                    }
                    if (disable_our_device == 0 && disable_our_device != QzOringinalScreenCmdSnd.getInstance().getPrevDeviceStatus()) {
                        qzOringinalScreenStopFunction(false);
                        QzOringinalScreenTouchDispatch.getInstance(
                                getGlobalContext()).enableTouchAndMouse();
                    }
                    QzOringinalScreenCmdSnd.getInstance().setCurDeviceStatus((byte) disable_our_device);
                } catch (Exception e) {
                    Log.e("", "disable_our_device ERRO");
                }
            } else if ("com.solvatro.action.prj_3163_diable_touch"
                    .equals(action)) {
                // While disable_our_device is 1, the back camera function is paused and touch
                // disabled; any other value resumes them.
                Bundle bundle = intent.getExtras();
                int disable_our_device = bundle.getInt("disable_our_device");
                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setPauseBackCamFunc(disable_our_device == 1);

                Log.e("getStopAllFuncFlag", "disableDevice=" + disable_our_device);
                try {
                    disableTouch(disable_our_device == 1 ? true : false);
                } catch (Exception ignored) {
                }

            } else if ("solvatro_can_keypress".equals(action)) {
                // CAN panel keys are dropped in the same states as touch presses; otherwise they
                // are forwarded as a message whose what is the key value, 0 when absent.
                if (isSkipTouchKey()) {
                    return;
                }
                PanelButtonsKey.getInstance(context).
                        sendEmptyMessage(intent.getIntExtra("value", 0));
            } else if ("com.solvatro.action.TOUCH_EJECT_KEY".equals(action)) {
                if (isSkipTouchKey()) {
                    return;
                }
                sendKeyMcuEject();
            } else if ("com.solvatro.action.Keyboard_KEY".equals(action)) {
                if (isSkipTouchKey()) {
                    return;
                }
                // The local isDown hides the field, so the keyboard path leaves the touch-key
                // state alone.
                Bundle bundle = intent.getExtras();
                int keyCode = bundle.getInt("keyCode");
                boolean isDown = bundle
                        .getBoolean("isDown");
                SolvatroLog.d(TAG, "keyCode:" + keyCode);
                Log.d("zzz", "keyCode:com.solvatro.action.Keybroad_KEY");

                if (Boolean.valueOf(isDown)) {
                    // Keyboard codes 131 to 135 belong to this action and are not callKey codes.
                    // 131 to 133 run gestures, and 134 and 135 map to volume keys 7 and 8.
                    switch (keyCode) {
                        case 131:
                            GestureFunction("press");
                            break;
                        case 132:
                            GestureFunction("leftSlip");
                            break;
                        case 133:
                            GestureFunction("rightSlip");
                            break;
                        // A volume key fires once at once; then mKeyBoardHandler repeats it every
                        // 50 ms, starting 300 ms later, until the release. Example: held for 480
                        // ms, it fires at 0, 300, 350, 400 and 450 ms. Both repeat ids are removed
                        // first, so up and down never repeat together.
                        case 134:
                            Backlight.getInstance().turnOn();
                            mKeyBoardHandler.removeMessages(1);
                            mKeyBoardHandler.removeMessages(2);
                            callKey(context, 7);
                            mKeyBoardHandler.sendEmptyMessageDelayed(1, 300);
                            break;
                        case 135:
                            Backlight.getInstance().turnOn();
                            mKeyBoardHandler.removeMessages(1);
                            mKeyBoardHandler.removeMessages(2);
                            callKey(context, 8);
                            mKeyBoardHandler.sendEmptyMessageDelayed(2, 300);
                            break;
                    }
                } else {
                    // Any release stops both repeats, whichever key was held.
                    mKeyBoardHandler.removeMessages(1);
                    mKeyBoardHandler.removeMessages(2);
                }
            } else if ("com.solvatro.action.PointerEvent".equals(action)) {
                // Pointer activity only restarts the bus no-touch backlight timeout; errors are
                // ignored.
                try {
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                            && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                        Backlight.getInstance().resetNoTouch_TimeOut();
                    }
                } catch (Exception e) {
                }

            } else if ("com.solvatro.action.BUBBLE_KEY".equals(action)) {
                if (isSkipTouchKey()) {
                    return;
                }

                // Bubble value 52 injects Home and 50 injects Back, each on a new thread and only
                // when not reversing and keys are not forbidden; Back waits 50 ms first. Other
                // values do nothing.
                int mkeyCode = intent.getIntExtra("value", 0);

                Log.d("", "BUBBLE_KEY onReceive mkeyCode= " + mkeyCode);

                switch (mkeyCode) {
                    case 52:
                        if (!isReverse()) {
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService
                                    .forbidkey_butAudioKey()) {
                                return;
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new Instrumentation()
                                            .sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                                }
                            }).start();
                        }
                        break;

                    case 50:

                        if (!isReverse()) {
                            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService
                                    .forbidkey_butAudioKey()) {
                                return;
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.d("", "22 BUBBLE_KEY onReceive mkeyCode= " );
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    new Instrumentation()
                                            .sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                                }
                            }).start();
                        }
                        break;
                }

            }

        }

        /**
         * Long-press runner posted 500 ms after a touch press. It marks the press as long, fires
         * longKey and, when long_type is not 0, posts itself again every 100 ms until a release or
         * a new event removes it. Example: a repeating long key held 750 ms fires at 500, 600 and
         * 700 ms.
         */
        private Runnable callKeyCodeRun = new Runnable() {

            @Override
            public void run() {
                isLongPress = true;
                callKey(mGlobalContext, longKey);
                if (!longPressCallOnce) {
                    mHandler.postDelayed(callKeyCodeRun, 100);
                }
            }
        };

    }

    private void RegisterTouchKeyReceiver() {
        mTouchKeyReceiver = new TouchKeyBroadcastReceiver();
        IntentFilter mTouchKeyFilter = new IntentFilter();
        mTouchKeyFilter.addAction("com.solvatro.action.TOUCH_KEY");
        mTouchKeyFilter
                .addAction("com.solvatro.action.TOUCH_EJECT_KEY");
        mTouchKeyFilter
                .addAction("com.solvatro.action.Keyboard_KEY");
        mTouchKeyFilter
                .addAction("solvatro_can_keypress");
        mTouchKeyFilter
                .addAction("com.solvatro.action.BUBBLE_KEY");
        mTouchKeyFilter
                .addAction("com.solvatro.action.PointerEvent");
        mTouchKeyFilter
                .addAction("com.solvatro.action.ORGINAL_CAR_SCREEN_SWITCH");
        mTouchKeyFilter
                .addAction("com.solvatro.action.prj_3163_diable_touch");
        // only senders holding the key-injection permission (this app, the system) reach these keys
        RunService.getGlobalContext().registerReceiver(mTouchKeyReceiver,
                mTouchKeyFilter, Manifest.permission.INJECT_EVENTS, null);
    }

    /**
     * Passes the original-screen disable state to the power-off service.
     */
    private void qzOringinalScreenStopFunction(boolean disableDevice) {
        Log.e("", "qzOringinalScreenStopFunction");
        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.qzDisableDevice(disableDevice);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets the same heartbeat binder.
        return mHeartBeatBinder;
    }

    HeartBeatBinder mHeartBeatBinder = new HeartBeatBinder();

    // repeats volume up (1) or down (2) every 50 ms while the keyboard key is held
    private Handler mKeyBoardHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key;
            switch (msg.what) {
                // what 1 repeats key 7 and what 2 repeats key 8. Each call posts the same id
                // again, so the loop ends only when the receiver removes the messages.
                case 1:
                    key = 7;
                    callKey(getGlobalContext(), key);
                    mKeyBoardHandler.sendEmptyMessageDelayed(1, 50);
                    break;
                case 2:
                    key = 8;
                    callKey(getGlobalContext(), key);
                    mKeyBoardHandler.sendEmptyMessageDelayed(2, 50);
                    break;
            }
        }
    };

    /**
     * Because the filter has the file data scheme, it only matches intents whose data is a file
     * URI. That includes the switchOriginal action, whose senders must attach such data for it to
     * arrive.
     */
    private void registerUpgradeReceiver() {
        IntentFilter mfilter = new IntentFilter(
                Intent.ACTION_MEDIA_MOUNTED);
        mfilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mfilter.addAction("com.broadcast.switchOriginal");
        mfilter.addDataScheme("file");
        registerReceiver(upgradeReceiver, mfilter);
    }

    /**
     * switchOriginal sends a CAN report at any time. Every action, including mount and unmount,
     * goes to UpgradeReceiver only once the sys.boot_completed property is 1.
     */
    private BroadcastReceiver upgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.broadcast.switchOriginal".equals(intent
                    .getAction())) {
                Util.reportCanbusInfo(new byte[]{});
            }
            if (SystemProperties.getInt("sys.boot_completed", 0) == 1) {
                UpgradeReceiver.onReceive(context, intent);
            }
        }
    };

    private void unregisterMeidaInsertReceiver() {
        this.unregisterReceiver(this.mediaInsertReceiver);
    }

    private void unregisterUpgradeReceiver() {
        this.unregisterReceiver(this.upgradeReceiver);
    }

    /**
     * Tears down in order: the device handles close, Bluetooth unregisters its receiver, GPIO
     * closes and system audio is muted. After that, every receiver registered in initOnCreate is
     * unregistered.
     */
    @Override
    public void onDestroy() {
        DeviceMCU.closeDeviceMCU();
        DeviceMPEG.closeDeviceMPEG();
        BluetoothService.getBluetoothService(getApplicationContext()).unRegisterReceiver();

        GpioOperator.getGpioOperator().closeDev();
        MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, true);
        unregisterUpgradeReceiver();
        unregisterMeidaInsertReceiver();
        RunService.getGlobalContext().unregisterReceiver(
                mReceiver);
        RunService.getGlobalContext().unregisterReceiver(
                mTouchKeyReceiver);
    }

    /**
     * 初始化之后需要延时启动的Service
     */
    private void startServiceAfterMCUInited() {

        // Effects after this call: restoreSavedSource at +500 ms, GPIO power unmute at +1200 ms,
        // BOOT_UP_UNMUTE at +2000 ms and, on DSP builds, the DSP system unmute at +3000 ms. The
        // RK3399 disc delay before them blocks the calling thread, which is the main looper when
        // called from mHandler, for 1 s.
        delayStartUpWhenPx6WithDisc();

        // ASP power is muted and the GPIO boot flag cleared while the services register; the 1200
        // ms unmute replaces any earlier pending one.
        GpioOperator.getGpioOperator().setBootSystemOn(false);

        mHandler.removeMessages(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal());
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal()),
                1200);
        initDitalAmplifierType();
        // The ASP server starts here only for the 7719 or PT2312 MPU-control flags; the
        // original-screen start always starts it.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ISASP7719MPUCONTROL.getKey()) ||
                DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ISASPPT2312MPUCONTROL.getKey())) {
            AudioSourceManager.getManager().InitAspServer(mGlobalContext);
        }
        AudioSourceManager.getManager().set_ASP_Power_MUTE(true);

        // The DSP service is registered for IS_DSP builds or when the MPU controls the DSP chip.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())
                || DeviceDifferen.hasMpuControlChipDSP) {
            DspService.addServiceToServiceManager("solvatro.dsp", getApplicationContext());
            SolvatroLog.e(TAG, "DspService Started end.");
        }
        DiscService.addServiceToServiceManager(
                "solvatro.mpegplayer", getApplicationContext());
        SolvatroLog.e(TAG, "DiscService Started end.");
        AuxVideoService.addServiceToServiceManager("solvatro.video");

        MiscService.addServiceToServiceManager("solvatro.misc",
                getApplicationContext());

        SolvatroLog.e(TAG, "MiscService Started end.");
        // CAN messages are listened for only once the misc service above is registered.
        CanbusManager.getCanbusManager().startMsgListener(getApplicationContext());
        SolvatroLog.e(TAG, "CanbusService Started end.");
        ParkService.addServiceToServiceManager("solvatro.park");
        SolvatroLog.e(TAG, "ParkService Started end.");
        // The radio service is skipped when the device-info check passes; the log after it is
        // printed either way.
        if (!Util.getDeviceInfo().contains("")) {
            RadioService.addServiceToServiceManager("solvatro.radio", getApplicationContext());
        }
        SolvatroLog.e(TAG, "RadioService Started end.");
        AtvService.addServiceToServiceManager("solvatro.atv");
        DtvService.addServiceToServiceManager("solvatro.dtv");
        SolvatroLog.e(TAG, "ATVService Started end.");
        BluetoothService.addServiceToServiceManager("solvatro.bluetooth",
                getApplicationContext());
        if (BluetoothService.getBluetoothService(getApplicationContext()) != null) {
            BluetoothService.getBluetoothService(getApplicationContext())
                    .registerReceiver();
        }
        SolvatroLog.e(TAG, "BluetoothService Started end.");

        MediaChannelsUpdate.getMediaChannelsUpdateInstance();
        // The accessory service starts only when canSupportCarplay is true and the usb0 persist
        // property is not device; its default is host.
        if (CustomerIDConstantDef.canSupportCarplay() && !"device".equals(SystemProperties.get("persist.service.solvatro.usb0","host"))) {
            Accessory.getAccessory().init(this);
            Accessory.addServiceToServiceManager("solvatro.ipod", getApplicationContext());
            SolvatroLog.e(TAG, "iPod service Started end.");
        }

        SourceSwitchService.addServiceToServiceManager("solvatro.sourceswitch");
        SolvatroLog.e(TAG, "SourceSwitchService Started end.");
        AppSwitcher.getAppSwitcher().setHandler(
                new Handler(Looper.getMainLooper()));

        // 恢复之前保存的源
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SourceSwitchService.getSourceSwitchService().restoreSavedSource();
            }
        }, 500);


        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(MSG_ID.BOOT_UP_UNMUTE.ordinal()), 2000);

        Log.d("POP", "restoreSavedSource  mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_ID.BOOT_UP_GPIO_USER_UNMUTE.ordinal()), 2000); ");
        // Tells the MCU the system is ready once the services are registered and the source
        // restore is queued.
        procotolProcessService.mcuInitSystemReady();

        startBHDAccessibilityService(mGlobalContext);

        mAllServiceStartedEnd = true;
        SolvatroLog.e(TAG, "All Service Started end.");
    }

    /**
     * Sleeps 1 s on RK3399 platforms with a disc. Any exception is ignored, so start-up goes on.
     */
    private void delayStartUpWhenPx6WithDisc() {
        try {
            if ((Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
                Log.i("delayStartUpWhenPx6WithDisc", "delayStartUpWhenPx6WithDisc");
                SystemClock.sleep(1000);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Digital amplifier init with -1 runs for amplifier type 1 or an MPU-controlled DSP;
     * exceptions are printed and start-up goes on.
     */
    private void initDitalAmplifierType() {
        try {
            if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPUDIGITALAMPLIFIERTYPE.getKey()) == 1 ||
                    DeviceDifferen.hasMpuControlChipDSP) {
                Log.d(TAG, "setDigitalAmplifierInit");
                JniTunerUtil.setDigitalAmplifierInit(-1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Original-screen start for the N60N74 branch, skipped unless ORIGINALSCREEN is set. It loads
     * the setting defaults and registers the setting, misc, source-switch, Bluetooth, upgrade and,
     * on DSP builds, DSP services. It also starts the original-screen CAN listener, reports system
     * ready and marks start-up done. initOnCreate then also runs startServiceAfterMCUInited, which
     * registers more services.
     */
    private void startN60OriginalInited() {
        if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())) {
            return;
        }
        GpioOperator.getGpioOperator().setBootSystemOn(false);

        mHandler.removeMessages(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal());
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal()),
                3500);
        SettingService.getSettingService();
        SettingService.getSettingServiceImpl();
        SettingService.getSettingService().setDefault();
        SettingService.addServiceToServiceManager("solvatro.setting");
        SolvatroLog.e(TAG, "SettingService Started end.");
        MiscService.addServiceToServiceManager("solvatro.misc", getApplicationContext());
        MediaChannelsUpdate.getMediaChannelsUpdateInstance();
        SourceSwitchService.addServiceToServiceManager("solvatro.sourceswitch");
        SolvatroLog.e(TAG, "RadioService Started end.");
        AppSwitcher.getAppSwitcher().setHandler(new Handler(Looper.getMainLooper()));
        procotolProcessService.mcuInitSystemReady();

        BluetoothService.addServiceToServiceManager("solvatro.bluetooth", getApplicationContext());
        if (BluetoothService.getBluetoothService(getApplicationContext()) != null) {
            BluetoothService.getBluetoothService(getApplicationContext())
                    .registerReceiver();
        }
        OriginalScreenManger.getCanbusService().startMsgListener(
                getApplicationContext());
        UpgradeService.addServiceToServiceManager("solvatro.upgrade",
                getApplicationContext());
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
            DspService.addServiceToServiceManager("solvatro.dsp", getApplicationContext());
            SolvatroLog.e(TAG, "DspService Started end.");
        }

        mAllServiceStartedEnd = true;
    }

    /**
     * Original-screen start for other builds, skipped unless ORIGINALSCREEN is set. It works like
     * the N60N74 path, but adds the ASP server and the video, radio, ATV, park and DTV services
     * and the normal CAN listener. It does not register Bluetooth or DSP, and it restores the
     * saved source at once rather than 500 ms later. It also creates the VirtualZoom instance.
     */
    private void startOriginalInited() {
        if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())) {
            return;
        }
        GpioOperator.getGpioOperator().setBootSystemOn(false);

        mHandler.removeMessages(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal());
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(MSG_ID.BOOT_UP_GPIO_UNMUTE.ordinal()),
                3500);
        AudioSourceManager.getManager().InitAspServer(mGlobalContext);
        SettingService.getSettingService();
        SettingService.getSettingServiceImpl();
        SettingService.getSettingService().setDefault();
        SettingService.addServiceToServiceManager("solvatro.setting");
        SolvatroLog.e(TAG, "SettingService Started end.");
        AuxVideoService.addServiceToServiceManager("solvatro.video");
        MiscService.addServiceToServiceManager("solvatro.misc", getApplicationContext());
        MediaChannelsUpdate.getMediaChannelsUpdateInstance();
        SourceSwitchService.addServiceToServiceManager("solvatro.sourceswitch");
        RadioService.addServiceToServiceManager("solvatro.radio", getApplicationContext());
        SolvatroLog.e(TAG, "RadioService Started end.");
        AppSwitcher.getAppSwitcher().setHandler(new Handler(Looper.getMainLooper()));
        SourceSwitchService.getSourceSwitchService().restoreSavedSource();
        procotolProcessService.mcuInitSystemReady();

        AtvService.addServiceToServiceManager("solvatro.atv");
        ParkService.addServiceToServiceManager("solvatro.park");
        DtvService.addServiceToServiceManager("solvatro.dtv");
        CanbusManager.getCanbusManager().startMsgListener(getApplicationContext());
        UpgradeService.addServiceToServiceManager("solvatro.upgrade",
                getApplicationContext());
        mVirtualZoom = VirtualZoom.getInstance(mGlobalContext);

        mAllServiceStartedEnd = true;
    }

    /**
     * On a background thread, registers the test notifier and resets PowerIsOff,
     * SourceSwitchRepCanbus_device and PhoneState to 0 at every start. A failed registration is
     * printed and the resets still run.
     */
    private void initConfig() {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).registTestNotifier();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "", 0);
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "PowerIsOff", 0);
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "SourceSwitchRepCanbus_device", 0);
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "PhoneState", 0);
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * START_NOT_STICKY: if the process is killed, the system does not restart this service just to
     * deliver start commands again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SolvatroLog.d(TAG, "onStartCommand");
        return START_NOT_STICKY;
    }

    /**
     * Posts START_ALL_SERVICES once per init. The check and the set both run under the instance
     * lock, so concurrent callers post only one message. initOnCreate must already have set
     * mRunService, or the synchronized block throws NullPointerException.
     */
    public static void startAllService() {
        synchronized (mRunService) {
            if (!mServiceStarted) {
                mServiceStarted = true;
                mRunService.mHandler
                        .sendMessage(mRunService.mHandler
                                .obtainMessage(MSG_ID.START_ALL_SERVICES
                                        .ordinal()));
            }
        }
    }

    /**
     * Reads GPIO 113 on every call: level 0 counts as reversing, any other level as not.
     */
    private boolean isReverse() {
        if (GpioOperator.getGpioOperator()
                .gpioGetLevel(113) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the polling thread at most once. A Thread can only be started once, and this one
     * never leaves its loop, so isAlive stays true and later calls do nothing; false does nothing.
     */
    public void StartQzOriginalCarScrennTimer(boolean status) {
        try {
            if (status) {
                if (!mThreadQzOriginalScreenQz.isAlive()) {
                    mThreadQzOriginalScreenQz.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // polls every 1.5 s whether the home screen is shown and reports changes to the original car screen
    Thread mThreadQzOriginalScreenQz = new Thread() {
        @Override
        public void run() {
            // Each pass sleeps 1500 ms and reports only changes: it writes a Settings flag (1 for
            // home, 0 otherwise), sets view status 2 or 3 and sends the 0x83 command. Example: for
            // passes home, home, app, home, only the third and fourth report, because isInHomeRec
            // starts true. Exceptions are printed and the loop continues.
            while (true) {
                try {
                    sleep(1500);
                    if (ServiceUtils.isTheHomeTask(RunService.getGlobalContext())) {
                        isInHome = true;
                        if (isInHome != isInHomeRec) {
                            Log.e("mThreadQzOriginalScreennew", "");
                            Settings.System.putInt(RunService.this.
                                    getContentResolver(), "", 1);
                            QzOringinalScreenCmdSnd.getInstance().setViewStatus(RunService.getGlobalContext(),
                                    (byte) 2);
                            QzOringinalScreenCmdSnd.getInstance().cmd_0x83(getBaseContext());
                        }
                    } else {
                        isInHome = false;
                        if (isInHome != isInHomeRec) {
                            Log.e("mThreadQzOriginalScreennew", "");
                            Settings.System.putInt(RunService.this.
                                    getContentResolver(), "", 0);
                            QzOringinalScreenCmdSnd.getInstance().setViewStatus(RunService.getGlobalContext(),
                                    (byte) 3);
                            QzOringinalScreenCmdSnd.getInstance().cmd_0x83(getBaseContext());
                        }
                    }
                    isInHomeRec = isInHome;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Sends the display-key report chosen by the factory CAN type. NISSAN_HIWORLD, the
     * X_TRAIL_HIGHT_SIMPLE and JUN_JUKE_RAISE pair, and KRORAINA_SIMA_RAISE each send one report.
     * NISSAN_SIMPLE sends two reports 80 ms apart, chosen by reverse state. Other types send
     * nothing. The 80 ms sleep blocks the caller, which is the main thread when called from the
     * receivers.
     */
    private void sndDispCmd2Canbus() {

        try {
            if (SettingManager.getInstance().getFactoryCanType() == CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD
                    .ordinal()) {
                try {
                    SettingManager.getInstance().reportCanbusInfo(
                            new byte[]{});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            }

            if (SettingManager.getInstance().getFactoryCanType() == CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE
                    .ordinal()) {
                try {
                    if ((isReverse())) {
                        SettingManager.getInstance().reportCanbusInfo(
                                new byte[]{});
                        SystemClock.sleep(80);
                        SettingManager.getInstance().reportCanbusInfo(
                                new byte[]{});
                    } else {
                        SettingManager.getInstance().reportCanbusInfo(
                                new byte[]{});
                        SystemClock.sleep(80);
                        SettingManager.getInstance().reportCanbusInfo(
                                new byte[]{});
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            }

            if (SettingManager.getInstance().getFactoryCanType() == CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE
                    .ordinal()
                    || SettingManager.getInstance().getFactoryCanType() == CanTypeMsg.CAN_TYPE_ID.NISSAN_JUN_JUKE_RAISE
                    .ordinal()) {

                try {
                    SettingManager.getInstance().reportCanbusInfo(
                            new byte[]{});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            }

            if (SettingManager.getInstance().getFactoryCanType() == CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE
                    .ordinal()) {

                try {
                    SettingManager.getInstance().reportCanbusInfo(
                            new byte[]{});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
            SolvatroLog.e(TAG, " NISSAN_SIMPLE HIWORLD K_DISP SND error!");
            e.printStackTrace();
        }
    }

    /**
     * AES in ECB mode with PKCS5 padding over the UTF-8 bytes of the input, using the key last
     * made by generateKey. With no key set, init throws, so generateKey must run first. The output
     * is the input length rounded up to a 16-byte block, with a full extra block when the length
     * is already a multiple: 10 bytes give 16, 16 give 32.
     */
    byte[] encryptMsg(String certificate) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidParameterSpecException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // Encode the original data with AES
        byte[] encodedBytes = null;
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, secret);
        encodedBytes = c.doFinal(certificate.getBytes("UTF-8"));
        return encodedBytes;
    }

    /**
     * Uses the serial number's bytes in the platform default charset directly as the AES key and
     * keeps it in secret. AES needs 16, 24 or 32 bytes. A serial of any other length, such as the
     * 7-byte unknown fallback, makes encryptMsg's cipher init throw InvalidKeyException.
     */
    SecretKey generateKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        secret = new SecretKeySpec(this.getProductSN().getBytes(), "AES");
        return secret;
    }

    /**
     * Returns ro.serialno, or unknown when that property is empty.
     */
    String getProductSN() {
        String catSN = SystemProperties.get("ro.serialno");
        return (catSN != null && catSN.length() != 0) ? catSN : "unknown";
    }

    SecretKey secret;

    /**
     * Encrypts the ro.product.ota.host property with the serial-based key and stores the result in
     * persist.security.processG_Name. Each byte is widened to a char from 0 to 255 with & 0xFF,
     * one char per cipher byte; for example, byte -1 becomes char 255. Any failure, including a
     * bad key length, is printed, and no property is set.
     */
    void putHctProcess() {
        try {
            generateKey();
            byte[] encryptMsg = encryptMsg(SystemProperties.get("ro.product.ota.host"));
            char[] encryptcharMsg = new char[encryptMsg.length];
            for (int i = 0; i < encryptMsg.length; i++) {
                encryptcharMsg[i] = (char) (encryptMsg[i] & 0xFF);
            }
            SystemProperties.set("persist.security.processG_Name", String.valueOf(encryptcharMsg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
