/*
 * Runs a looper thread that binds to the volume service and, depending on the DSP flag, registers
 * either a main-looper Handler with GainManager or a ThreadHandler with the MCU volume notifier.
 * Each volume report ends up in volumeStatusChanged, which records the volume, reports it to CAN
 * bus and system settings, updates the small LCD text, and decides whether to show mute, unmute or
 * the navigation panel before notifying the volume service. It finishes by updating the mute state
 * and the ongoing mute notification. Shared state includes the static curVolume, the show flags,
 * volume_value and isMuteLast, and volumeStatusChanged runs under the instance lock. Lost or
 * missing service bindings are rebound on disconnect, on a null service and on a RemoteException.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.utility.ServiceUtilJar1;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.CurrentVolumeRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.misc.aidl.IVolumeService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VolumePanelThread extends Thread {
    private String TAG = VolumePanelThread.class.getSimpleName();
    /**
     * Cap for the alarm-stream step in the navigation branch; it also replaces maxVolume in the
     * navigation notification.
     */
    private static final int naviMaxVolume = 7;
    private static final int defaultVolume = 0x10;
    /**
     * Last volume handled by volumeStatusChanged, starting at 16; it is compared only to log an
     * unchanged value.
     */
    public int volume_value = defaultVolume;
    private Context mContext;
    public AudioManager mAudioManager;
    private ThreadHandler mHandler;
    private Handler mDspHandler;
    /**
     * showMute and showUnMute carry across calls: unmute is shown only when the previous report
     * had set showMute.
     */
    private boolean showMute = false;
    private boolean showUnMute = false;
    private boolean showNaviUI = false;
    public boolean isMute = false;
    /**
     * Set on the first powerOnShowMuteIcon call whatever its argument, so only that first call can
     * post the notification.
     */
    private boolean powerOnShowMute = false;
    public IVolumeService mVolumeService;

    public VolumePanelThread(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The SharedPreferences argument is not used; this constructor behaves like the one-argument
     * constructor.
     */
    public VolumePanelThread(Context context, SharedPreferences sp) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void run() {
        // Looper.prepare must run before Looper.loop. loop blocks, so run only returns when this
        // thread's looper quits.
        Looper.prepare();
        try {
            Intent intent = new Intent();
            intent.setComponent(SolvatroComponentName.VolumeService);
            // Binding is asynchronous: mVolumeService stays null until onServiceConnected, so
            // reports arriving earlier take the rebind branch and show no panel.
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                createDspHandler();
                GainManager.getGainManager().registPanelHandler(mDspHandler);
            } else {
                createHandler();
                MsgNotifier notifier = new MsgNotifier();
                notifier.mHandler = mHandler;
                notifier.mWhat = Constant.MESSAGE_ID.MCU_AUDIO_IND_8A.ordinal();
                McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).registVolumeNotifier(notifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Looper.loop();
    }

    void createDspHandler() {
        if (mDspHandler == null) {
            // Built on the main looper, so DSP volume messages are handled on the main thread, not
            // on this one.
            mDspHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // msg.obj is the mute flag and the unmute flag is its negation; arg1 is
                        // the current volume and arg2 the maximum.
                        mVolumeService.notifyVolumeChange((Boolean) msg.obj, !(Boolean) msg.obj, msg.arg1, msg.arg2);

                        Bundle data = new Bundle();
                        // Encodes mute as 0 to match volumeStatusChanged. keyType, operateType and
                        // keySource are not put, so they read as 0 there.
                        data.putInt("muteStatus", (Boolean) msg.obj ? 0 : 1);
                        data.putInt("curVolume", msg.arg1);
                        data.putInt("maxVolume", msg.arg2);
                        volumeStatusChanged(data);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    void createHandler() {
        if (mHandler == null) {
            mHandler = new ThreadHandler() {
                @Override
                public void handleMessage(Message msg) {
                    SolvatroLog.v(TAG, "MiscService handle receive message!");
                    // Reports without a payload are dropped before the Bundle cast.
                    if (msg.obj == null) {
                        SolvatroLog.logWarn(TAG, "MiscService handle receive message is null or not volume!");
                        return;
                    }

                    Bundle data = (Bundle) msg.obj;
                    try {
                        volumeStatusChanged(data);
                    } catch (Exception e) {
                        SolvatroLog.logError(TAG, "MiscService handle protocol error!");
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    public void volumeStatusChanged(Bundle data) {
        synchronized (this) {
            // Bundle.getInt returns 0 for absent keys, so a missing keyType counts as the plain
            // volume case 0.
            int muteStatus = data.getInt("muteStatus");
            int curVolume = data.getInt("curVolume");
            int maxVolume = data.getInt("maxVolume");
            int keyType = data.getInt("keyType");
            int operateType = data.getInt("operateType");
            int keySource = data.getInt("keySource");
            setCurVolume(curVolume);

            // The CAN report runs on its own thread and reads the static curVolume when it runs,
            // not the local value; a volume of 0 is sent with the mute flag true.
            new Thread() {
                @Override
                public void run() {
                    CurrentVolumeRepCanbus.getInstance().reportCanbusInfo(mContext, (byte) VolumePanelThread.curVolume,
                            VolumePanelThread.curVolume == 0);
                }
            }.start();

            // Stores the raw reported volume; the navigation branch below does not change this
            // stored value.
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "REP_CAN_CUR_VOL", curVolume);
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                try {
                    switch (Util.isYHT(mContext)) {
                        // KT: volume 0 starts the LCD timer and prints the current time, formatted
                        // with the pattern from getCurrentTimeString plus "mm", followed by MUTE.
                        // Any other volume clears the icons, stops the timer and prints "VOL  05 "
                        // for 5.
                        case KT: {
                            if (curVolume == 0) {
                                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "LCD_START_TIMER", 1);
                                LcdManager.getInstance().reportTempLcdInfor(
                                        singleMachine.Drv_lcdPrintfString(mContext,
                                                (new SimpleDateFormat(LcdManager.getCurrentTimeString(mContext) + "mm").format(new Date()) + "MUTE")
                                                        .getBytes()), mContext);
                            } else {
                                LcdManager.getInstance().clearAllPriIcont(mContext, Util.isYHT(mContext));
                                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "LCD_START_TIMER", 0);
                                LcdManager.getInstance().reportTempLcdInfor(
                                        singleMachine.Drv_lcdPrintfString(mContext,
                                                ("VOL  " + new DecimalFormat("00").format(curVolume) + " ")
                                                        .getBytes()), mContext);
                            }
                        }
                        break;
                        case YHT:
                        case PUBLIC:
                        case LK:
                        case HONG:
                        // These types print "  MUTE  " for volume 0 and otherwise two-digit text
                        // such as "  VOL 05". Types not listed print nothing.
                        case HTT2: {
                            if (curVolume == 0) {
                                LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(mContext,
                                        ("  MUTE  ").getBytes()), mContext);
                            } else {
                                LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(mContext,
                                        ("  VOL " + new DecimalFormat("00").format(curVolume)).getBytes()), mContext);
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A report with maxVolume 0 and keyType 0 stops here, skipping the service
            // notification, volume_value and the mute icon update.
            if (maxVolume == 0 && keyType == 0) {
                return;
            }

            // Only keyType 0 can show mute or unmute. Any other key clears both flags, which lets
            // the navigation branch run.
            if (muteStatus == 0 && keyType == 0) {
                //静音
                showMute = true;
                showUnMute = false;
            } else if (muteStatus == 1 && keyType == 0 && showMute) {
                //取消静音
                showMute = false;
                showUnMute = true;
            } else {
                showMute = false;
                showUnMute = false;
            }
            // Keys 7 and 8 step the alarm stream while navigation audio plays. For example, 3 with
            // key 7 becomes 4. At 7 key 7 beeps and keeps 7, and at 1 key 8 beeps and keeps 1.
            // From 0, key 8 stays at 0 through Math.max.
            if (!showUnMute && !showMute && AudioSourceManager.getManager().isNAVIAUDIO()) {
                if (keyType == 7 || keyType == 8) {
                    showNaviUI = true;
                    // curVolume now holds the navigation volume, so volume_value and showMuteState
                    // below use it instead of the reported media volume.
                    curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                    if (keyType == 7) {
                        //p + 1
                        if (curVolume == 7) {
                            try {
                                SettingService.getSettingServiceImpl().playBeep();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            curVolume = Math.min((curVolume + 1), naviMaxVolume);
                        }
                    } else if (keyType == 8) {
                        //p - 1
                        if (curVolume == 1) {
                            try {
                                SettingService.getSettingServiceImpl().playBeep();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            curVolume = Math.max((curVolume - 1), 0);
                        }
                    }
                    // Flags 0 show no system volume UI; the panel comes from the volume service
                    // notification below.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, curVolume, 0);
                    maxVolume = naviMaxVolume;
                } else {
                    // Leaves showNaviUI unchanged when navigation audio is not active; the branch
                    // at 327 also checks isNAVIAUDIO.
                    showNaviUI = false;
                }
            }
            // Only logs; processing continues even when the value did not change.
            if (!showUnMute && !showMute && curVolume == volume_value && curVolume != 0
                    && curVolume != maxVolume) {
                SolvatroLog.logError(TAG, "volumeStatusChanged,volume value not changed!");
            }

            try {
                if (mVolumeService != null) {
                    if (showUnMute || showMute) {
                        SolvatroLog.i(TAG, "volumeStatusChanged showMute=" + showMute);
                        // Mute reports volume 0 to the panel, while unmute passes the current
                        // volume.
                        if (showMute) {
                            //静音
                            mVolumeService
                                    .notifyVolumeChange(showMute, showUnMute, 0, maxVolume);
                        } else {
                            //取消静音
                            mVolumeService.notifyVolumeChange(showMute, showUnMute, curVolume,
                                    maxVolume);
                        }
                    } else {
                        if (AudioSourceManager.getManager().isNAVIAUDIO() && showNaviUI) {
                            mVolumeService.notifyNaviVolumeChange(keyType, curVolume, maxVolume);
                        } else {
                            mVolumeService
                                    .notifyVolumeChange(showMute, showUnMute, curVolume, maxVolume);
                        }
                    }
                } else {
                    // This report is not shown; rebinding only makes later reports visible once
                    // the connection is back.
                    SolvatroLog.logError(TAG, "mVolumeService haven't be connected!so don't show volumepanel!");
                    Intent intent = new Intent();
                    intent.setComponent(SolvatroComponentName.VolumeService);
                    mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                SolvatroLog.logError(TAG, "mVolumeService.notifyVolumeChange function can't be invoked,so reBind here!");
                Intent intent = new Intent();
                intent.setComponent(SolvatroComponentName.VolumeService);
                mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            }

            // Updated on every path past the early return, including when the service was missing
            // or threw.
            volume_value = curVolume;

            showMuteState(curVolume);
        }
    }

    /**
     * Static, so setCurVolume writes to it through this and every instance shares one value.
     */
    private static int curVolume = 0;

    private void setCurVolume(int curVolume) {
        this.curVolume = curVolume;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            SolvatroLog.logInfo(TAG, "Volume onServiceConnected");
            // Converts the binder to the IVolumeService proxy that volumeStatusChanged and the DSP
            // handler call.
            mVolumeService = IVolumeService.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName className) {
            SolvatroLog.logInfo(TAG, "Volume onServiceDisconnected");
            try {
                Intent intent = new Intent();
                intent.setComponent(SolvatroComponentName.VolumeService);
                // Rebinds with the same connection object so a later onServiceConnected sets
                // mVolumeService again.
                mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SolvatroLog.logInfo(TAG, "Volume,try to reBind to volumeService!");
        }

    };

    /**
     * Treats volume 0 as mute. For the Honda CRV 2015 hiworld CAN type, it reports icon bytes only
     * when the mute state differs from isMuteLast. The bytes come from the Base64 settings entry,
     * or from the built-in array when that entry is empty.
     */
    private void showMuteState(int curVolume) {
        if (curVolume == 0) {
            isMute = true;
        } else {
            isMute = false;
        }

        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
            // isMuteLast starts false, so an unmuted first report sends no CAN icon update.
            if (isMuteLast == isMute) {
                return;
            }
            isMuteLast = isMute;
            try {
                byte[] icons = null;
                String iconStr = Settings.System.getString(mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                if (!TextUtils.isEmpty(iconStr)) {
                    icons = Base64.decode(iconStr, Base64.DEFAULT);
                } else {
                    icons = new byte[]{
                            (byte) 0x16, (byte) 0xE6, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
                    };
                }

                if (isMute) {
                    // Sets bit 0x20 of byte 2 when muted and clears it with 0xDF otherwise,
                    // keeping the other bits. The result is reported, then saved back so the next
                    // change starts from it.
                    icons[2] |= 0x20;
                } else {
                    icons[2] &= 0xDF;
                }
                SettingManager.getInstance().reportCanbusInfo(icons);
                Settings.System.putString(mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(icons, Base64.DEFAULT));
                if (isMute) {
                    Settings.System.putInt(mContext.getContentResolver(), "solvatro_mute", 1);
                } else {
                    Settings.System.putInt(mContext.getContentResolver(), "solvatro_mute", 0);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Runs for every CAN type, so the notification follows each computed mute state.
        showMuteIcon(isMute);
    }

    boolean isMuteLast = false;

    /**
     * Mute posts a non-clearable notification with id 110, and unmute cancels that same id, so
     * only one mute notification exists at a time.
     */
    private void showMuteIcon(boolean mute) {
        Log.e(TAG, "showMuteIcon");
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mute) {
            Notification.Builder mBuilder = new Notification.Builder(mContext);
            RemoteViews mRemoteView = new RemoteViews(mContext.getPackageName(), R.layout.mute_notification_layout);
            ServiceUtilJar1.notificationsetContentView(mBuilder, mRemoteView);
            mBuilder.setSmallIcon(R.drawable.ic_volume_off_small);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            ServiceUtilJar1.addNotificationChannel(notificationManager, mBuilder, "110", mContext.getString(R.string.notification_mute));

            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(110, notification);
        } else {
            notificationManager.cancel(110);
        }
    }

    public void powerOnShowMuteIcon(boolean mute) {
        SolvatroLog.logError(TAG, "powerOnShowMuteIcon-->mute" + mute);
        // Posts only when the first call asks for mute. If the first call passes false, the flag
        // is still set below, so later calls with true post nothing.
        if (mute && !powerOnShowMute) {
            powerOnShowMute = true;

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder mBuilder = new Notification.Builder(mContext);
            RemoteViews mRemoteView = new RemoteViews(mContext.getPackageName(), R.layout.mute_notification_layout);
            ServiceUtilJar1.notificationsetContentView(mBuilder, mRemoteView);
            mBuilder.setSmallIcon(R.drawable.ic_volume_off_small);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            ServiceUtilJar1.addNotificationChannel(notificationManager, mBuilder, "110", mContext.getString(R.string.notification_mute));
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(110, notification);
        }
        if (!powerOnShowMute) {
            powerOnShowMute = true;
        }
    }
}
