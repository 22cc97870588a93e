package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseIntArray;
import com.solvatro.midware.autotest.BTAutoTestListener;
import com.solvatro.midware.autotest.DiscAutoTestListener;
import com.solvatro.midware.autotest.SourceAutoTestListener;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.callback.IAutoTestCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISWCCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISettingCallBackInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.MyCanbusInferface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.DefaultHardware_Platform;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.customer.FY1C0101_OJ1.FY1C0101_OJ1__SettingService;
import com.solvatro.midware.customer.HS1E0101_PB1.HS1E0101_PB1__SettingService;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.utils.AppManager;
import android.os.RemoteException;
import android.os.SystemClock;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import java.util.Calendar;
import org.xmlpull.v1.XmlSerializer;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import java.util.Arrays;
import android.app.backup.BackupManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Base64;
import com.android.internal.app.LocalePicker;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.setting.data.CustomerDefault;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import java.util.Locale;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import android.content.IntentFilter;
import android.os.Message;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.procotol.Constant;
import android.app.AlarmManager;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemProperties;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.upgrade.UpgradeService;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.TimeZone;
import com.solvatro.midware.canbus.CanbusCarInfoPanelListener;
import com.solvatro.midware.canbus.CanbusReportVerListener;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.mcu.MCU_DIGITAL_AMPLIER_REQ;
import com.solvatro.midware.radio_new.Public;
import com.solvatro.midwareproxy.utils.DataHandleUtils;
import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.softwinner.SystemMix;
import android.location.Location;
import com.solvatro.midware.jni.JniCameraUtil;
import com.solvatro.midware.jni.JniTunerUtil;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import com.solvatro.midwareproxy.binder.service.CanTypeAllEntity;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.misc.T3O_LvdsManager;
import com.solvatro.midware.radiointerface.RadioControl;

public class SettingService {
    protected static final String IS_SETDEFAULT = "setDefault";
    protected static final String IS_SOUNDMIX = "soundMix";
    public static final String BT = "BT";
    public static final String TIME = "TIME";
    public static final String GENERAL = "GENERAL";
    public static final String ORGAN = "ORGAN";
    public static final String RADIO = "RADIO";
    public static final String RDS = "RDS";
    public static final String SOUND_VIDEO = "SOUND_VIDEO";
    public static final String SCREEN_PARAM = "SCREEN_PARAM";
    public static final String TIME_MODEL = "TIME_MODEL";
    public static final String VIP_CAR_PARAM = "VIP_CAR_PARAM";
    public static final String FACTORY_SETTING = "FACTORY_SETTING";
    public static final String COLOR_LED = "COLOR_LED";
    public static final String MPEG = "MPEG";
    public static final String BG_LIGHT_SETTING = "BG_LIGHT_SETTING";
    public static final String BATTERY_SETTING = "BATTERY_SETTING";
    public static final String T8_AVOUT_DISPLAY_SETTING = "T8_AVOUT_DISPLAY_SETTING";
    public static final String HOURS_12 = "12";
    public static final String HOURS_24 = "24";
    public static final HashMap<String, int[]> CMD18_OPTIONS = new HashMap<>(10);
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE = new HashMap<>(10);
    public static final HashMap<String, String> LOCALE_MAP = new HashMap<>();
    public static final SparseIntArray EQTYPE_ADDR = new SparseIntArray(8);

    static {
        // Maps each settings group to its option indexes. TIME and TIME_MODEL map to empty arrays,
        // so a lookup for them gives no options rather than null.
        SettingService.CMD18_OPTIONS.put(MPEG, new int[]{29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43});
        SettingService.CMD18_OPTIONS.put(BT, new int[]{18, 19, 20, 21, 22});
        SettingService.CMD18_OPTIONS.put(TIME, new int[]{});
        SettingService.CMD18_OPTIONS.put(GENERAL, new int[]{0, 44, 45});
        SettingService.CMD18_OPTIONS.put(ORGAN, new int[]{1});
        SettingService.CMD18_OPTIONS.put(RADIO, new int[]{2, 3, 4, 5, 6, 7});
        SettingService.CMD18_OPTIONS.put(RDS, new int[]{8, 9, 10});
        SettingService.CMD18_OPTIONS.put(SOUND_VIDEO, new int[]{11, 12});
        SettingService.CMD18_OPTIONS.put(SCREEN_PARAM, new int[]{13, 14, 15, 16, 17});
        SettingService.CMD18_OPTIONS.put(TIME_MODEL, new int[]{});
        SettingService.CMD18_OPTIONS.put(VIP_CAR_PARAM, new int[]{46, 47, 64, 65, 66});
        SettingService.CMD18_OPTIONS.put(FACTORY_SETTING, new int[]{48, 49, 50, 54, 55, 61, 67});
        SettingService.CMD18_OPTIONS.put(COLOR_LED, new int[]{51, 52, 53});
        SettingService.CMD18_OPTIONS.put(BG_LIGHT_SETTING, new int[]{56, 57, 58, 59, 60});
        SettingService.CMD18_OPTIONS.put(BATTERY_SETTING, new int[]{62});
        SettingService.CMD18_OPTIONS.put(T8_AVOUT_DISPLAY_SETTING, new int[]{63});

        // These are the group codes sent with each group. Code 11 is not used, and COLOR_LED has
        // no entry even though it has options above, so get(COLOR_LED) returns null, and unboxing
        // that into a byte throws.
        SettingService.CMD18_OPTIONS_VALUE.put(MPEG, (byte) 0);
        SettingService.CMD18_OPTIONS_VALUE.put(BT, (byte) 1);
        SettingService.CMD18_OPTIONS_VALUE.put(TIME, (byte) 2);
        SettingService.CMD18_OPTIONS_VALUE.put(GENERAL, (byte) 3);
        SettingService.CMD18_OPTIONS_VALUE.put(ORGAN, (byte) 4);
        SettingService.CMD18_OPTIONS_VALUE.put(RADIO, (byte) 5);
        SettingService.CMD18_OPTIONS_VALUE.put(RDS, (byte) 6);
        SettingService.CMD18_OPTIONS_VALUE.put(SOUND_VIDEO, (byte) 7);
        SettingService.CMD18_OPTIONS_VALUE.put(SCREEN_PARAM, (byte) 8);
        SettingService.CMD18_OPTIONS_VALUE.put(TIME_MODEL, (byte) 9);
        SettingService.CMD18_OPTIONS_VALUE.put(VIP_CAR_PARAM, (byte) 10);
        SettingService.CMD18_OPTIONS_VALUE.put(FACTORY_SETTING, (byte) 12);
        SettingService.CMD18_OPTIONS_VALUE.put(BG_LIGHT_SETTING, (byte) 13);
        SettingService.CMD18_OPTIONS_VALUE.put(BATTERY_SETTING, (byte) 14);
        SettingService.CMD18_OPTIONS_VALUE.put(T8_AVOUT_DISPLAY_SETTING, (byte) 15);

        // Each address is 3 + 4 * type for types 0 to 7, so type 5 maps to 23. Types outside 0 to
        // 7 fall back to SparseIntArray's default of 0.
        SettingService.EQTYPE_ADDR.put(0, 3);
        SettingService.EQTYPE_ADDR.put(1, 7);
        SettingService.EQTYPE_ADDR.put(2, 11);
        SettingService.EQTYPE_ADDR.put(3, 15);
        SettingService.EQTYPE_ADDR.put(4, 19);
        SettingService.EQTYPE_ADDR.put(5, 23);
        SettingService.EQTYPE_ADDR.put(6, 27);
        SettingService.EQTYPE_ADDR.put(7, 31);

        SettingService.LOCALE_MAP.put("en", "en_US");
        SettingService.LOCALE_MAP.put("it", "it_IT");
        SettingService.LOCALE_MAP.put("tw", "zh_TW");
        SettingService.LOCALE_MAP.put("zh", "zh_CN");
        SettingService.LOCALE_MAP.put("ru", "ru_RU");
        SettingService.LOCALE_MAP.put("es", "es_ES");
        SettingService.LOCALE_MAP.put("tr", "tr_TR");
        SettingService.LOCALE_MAP.put("ja", "ja_JP");
        SettingService.LOCALE_MAP.put("de", "de_DE");
        SettingService.LOCALE_MAP.put("af", "af_ZA");
        SettingService.LOCALE_MAP.put("id", "in_ID");
        SettingService.LOCALE_MAP.put("el", "el_GR");
        SettingService.LOCALE_MAP.put("ar", "ar_EG");
        SettingService.LOCALE_MAP.put("bg", "bg_BG");
        SettingService.LOCALE_MAP.put("cs", "cs_CZ");
        SettingService.LOCALE_MAP.put("da", "da_DK");
        SettingService.LOCALE_MAP.put("fa", "fa_IR");
        SettingService.LOCALE_MAP.put("fi", "fi_FI");
        SettingService.LOCALE_MAP.put("fr", "fr_FR");
        SettingService.LOCALE_MAP.put("hu", "hu_HU");
        SettingService.LOCALE_MAP.put("iw", "iw_IL");
        SettingService.LOCALE_MAP.put("ko", "ko_KR");
        SettingService.LOCALE_MAP.put("pt", "pt_PT");
        SettingService.LOCALE_MAP.put("pl", "pl_PL");
        SettingService.LOCALE_MAP.put("th", "th_TH");
    }

    public static SettingServiceImpl mSettingServiceImpl = null;
    public static SettingService mSettingService = null;
    public byte[] mMotorInfo;
    public static boolean isCanbusUpgrade;
    public static byte[] pnlKnobStatus;
    public final int S_GAIN_DVD = 1;
    public final int S_GAIN_SD = 2;
    public final int S_GAIN_FRONT_USB = 3;
    public final int S_GAIN_REAR_USB = 4;
    public final int S_GAIN_RADIO = 5;
    public final int S_GAIN_HDRADIO = 6;
    public final int S_GAIN_XM = 7;
    public final int S_GAIN_TV = 8;
    public final int S_GAIN_CMMB = 9;
    /**
     * DVBT shares the TV gain index, so both are 8 and index 10 is never assigned.
     */
    public final int S_GAIN_DVBT = S_GAIN_TV;
    public final int S_GAIN_AUX = 11;
    public final int S_GAIN_AUX1 = 12;
    public final int S_GAIN_AUX2 = 13;
    public final int S_GAIN_CDC = 14;
    public final int S_GAIN_BT = 15;
    public final int S_GAIN_IPOD = 16;
    public final int S_GAIN_CAMERA = 17;
    public final int S_GAIN_NAVI = 18;
    public final int S_GAIN_MPU = 19;
    public final int S_GAIN_DAB = 20;
    /**
     * These constants are option indexes from CMD18_OPTIONS: 49, 50, 55 and 67 belong to
     * FACTORY_SETTING, 56 to 60 to BG_LIGHT_SETTING, and 46 and 47 to VIP_CAR_PARAM. Keep the two
     * in step when renumbering.
     */
    public final int FACTORY_SETTING_INFO0 = 49;
    public final int FACTORY_SETTING_INFO1 = 50;
    public final int FACTORY_SETTING_INFO2 = 55;
    public final int FACTORY_SETTING_REVERSE_DELAYTIME = 67;
    public final int BG_LIGHT_SETTING_INFO1 = 56;
    public final int BG_LIGHT_SETTING_INFO2 = 57;
    public final int BG_LIGHT_SETTING_INFO3 = 58;
    public final int BG_LIGHT_SETTING_INFO4 = 59;
    public final int BG_LIGHT_SETTING_INFO5 = 60;
    public final int FACTORY_CAN_TYPE_HIGHT = 46;
    public final int FACTORY_CAN_TYPE = 47;
    protected static final String BSP_VERSION_NAME = "ro.bhd.bsp.version";
    protected static final String FRAMEWORK_VERSION_NAME = "ro.bhd.framework.version";
    protected static final String PREFS_NAME = "prefs_default";
    public static final String TAG = SettingService.class.getSimpleName();
    private static ThreadHandler mHandler = new SettingServiceHandler();
    public static final String INTENT_MENU_LONG_PRESS = "com.solvatro.android.settings.ACTION_MENU_LONG_PRESS";
    public static final String INTENT_PLAY_BUZZER = "com.solvatro.android.settings.ACTION_PLAY_BUZZER";
    public ArrayList<SettingListener> mSettingsCallbackList = new ArrayList<>();
    public ArrayList<AutoTestListener> mAutoTestCallbackList = new ArrayList<>();
    public ArrayList<SWCListener> mSwcCallbackList = new ArrayList<>();
    public byte[] mSettings;
    public byte[] mGains;
    public byte[] mEQBalances;
    public String mMCUVersion;
    public int mDvdTestCount;
    public int[] mDefaultAllEQLevel = new int[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10};// 默认EQ;
    /**
     * This holds 70 values, read as seven blocks of ten, the same width as mDefaultAllEQLevel. The
     * first and last blocks are all 10, which matches the default.
     */
    public int[] mAllEQLevel = new int[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            13, 11, 10, 8, 6, 6, 8, 10, 11, 12, 14, 13, 11, 10, 9, 10, 12, 14, 15, 16, 15, 13,
            7, 15, 9, 11, 14, 15, 16, 16, 10, 10, 10, 10, 10, 10, 6, 6, 6, 4,
            10, 10, 10, 14, 14, 14, 10, 12, 13, 14,
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10
    };
    public byte[] mEQTypes;
    public byte[] mEQTypes_3163;
    public int[] CMD18_OPTIONS_VIP_CAR = {0, 0, 0, 0, 0};
    public int EQ_HARDWARE_VERSION;
    private final BroadcastReceiver playBuzzerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action runs in its own try, so a failed beep does not stop the key-control
            // command from being sent.
            if (INTENT_PLAY_BUZZER.equals(intent.getAction())) {
                try {
                    getSettingServiceImpl().playBeep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (INTENT_MENU_LONG_PRESS.equals(intent.getAction())) {
                try {
                    // This sends the key-control bytes to the MCU when the menu key is
                    // long-pressed.
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{0x37, 0x00});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    byte[] register_bt = new byte[]{15, 0};
    byte[] vcon = new byte[]{16, 0, 0};
    byte[] st32_can = new byte[]{10, 0, 0, 0, 0, 0};
    byte[] fast_charging = new byte[]{17, 0};
    byte[] swcLearningLevel = new byte[]{18, 0};
    public com.solvatro.midwareproxy.setting.bean.Settings mDataSettings;
    /**
     * This runs on the main looper. A missing SETTINGS_KEY_BACKCAR_VOLUME is read as 0 and still
     * forwarded. Exceptions are caught so the observer keeps running.
     */
    private ContentObserver mBackCarVolumeContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        public void onChange(boolean selfChange) {
            try {
                int volume;
                ContentResolver cr = RunService.getGlobalContext().getContentResolver();
                volume = android.provider.Settings.System.getInt(cr, "SETTINGS_KEY_BACKCAR_VOLUME", 0);
                getSettingServiceImpl().setBackCarVolume(volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ContentObserver mBootloadContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        public void onChange(boolean selfChange) {
            byte bootload;
            try {
                ContentResolver cr = RunService.getGlobalContext().getContentResolver();
                // The cast keeps only the low 8 bits, so a stored value of 300 is sent as 44. A
                // missing key sends 0.
                bootload = (byte) android.provider.Settings.System.getInt(cr, "SETTINGS_KEY_BOOTLOAD", 0);
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(new byte[]{0x01, bootload});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public static byte[] allPnlKeyInfo;
    public static byte[] mBgLigtSettingInfo;
    public boolean settingSetDefault;

    protected SettingService() {
        // EQ_HARDWARE_VERSION is 2 if any one of these holds: the device info names KZ1C or HZCC,
        // ASPAudioEQType is anything but 1, or the MPU-control flag is off while the platform
        // forces the EQ MCU. It is 1 only when none of them hold.
        if (Util.getDeviceInfo().contains("KZ1C") || Util.getDeviceInfo().contains("HZCC") || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioEQType.getKey()) != 1 || (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ISASP7719MPUCONTROL.getKey()) && Hardware_Platform.getInstance().isEQMCUForce_Settings_10())) {
            EQ_HARDWARE_VERSION = 2;// eq powerAmplifier ;
        } else {
            EQ_HARDWARE_VERSION = 1;
        }

        SolvatroLog.i(TAG, "SettingService Create");
        // Order matters here. Properties are synced and the canbus message is sent before a
        // hardware reset wipes the default prefs. A failure in the reset check is caught, so
        // construction still completes.
        syncBspPropertiesValue();
        MyCanbusInferface.sendMsg(RunService.getGlobalContext(), null);
        try {
            if (MiscService.getMiscService(RunService.getGlobalContext()).getHardwareReset()) {
                cleanData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mDataSettings is only created on the RK3399P platform and stays null on every other
        // platform, so callers must check it before use.
        if (Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
            mDataSettings = new com.solvatro.midwareproxy.setting.bean.Settings(RunService.getGlobalContext());
        }
    }

    /**
     * The property is written only when it differs from the current value, which avoids a
     * redundant system property write.
     */
    private static void checkNavigationProperty(String strValue) {
        if (ServiceUtils.getAndroidOSProperties("persist.navigationModule").equals(strValue)) {
            return;
        }
        ServiceUtils.setAndroidOSProperties("persist.navigationModule", strValue);
    }

    private static void checkPanelTypeProperty(String strValue) {
        if (ServiceUtils.getAndroidOSProperties("persist.panelType").equals(strValue)) {
            return;
        }
        ServiceUtils.setAndroidOSProperties("persist.panelType", strValue);
    }

    private static void checkDiscSupportProperty(String strValue) {
        if (ServiceUtils.getAndroidOSProperties("persist.discFlag").equals(strValue)) {
            return;
        }
        ServiceUtils.setAndroidOSProperties("persist.discFlag", strValue);
    }

    /**
     * commit() writes synchronously, so prefs_default is already empty when this returns. Failures
     * are only logged.
     */
    public static void cleanData() {
        try {
            SharedPreferences prefs = RunService.getGlobalContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addServiceToServiceManager(String serviceName) {
        try {
            SettingServiceImpl service = getSettingServiceImpl();

            // android.os.ServiceManager is a hidden platform class, so addService is reached
            // through reflection and needs a process allowed to register system services.
            Class<?> servicemanager = Class.forName("android.os.ServiceManager");
            Method addService = servicemanager.getMethod("addService", String.class, IBinder.class);
            addService.invoke(null, serviceName, service);

            // The auto-test listeners are only added after publishing succeeds. If addService
            // throws, none of the three is registered.
            SettingManager.getInstance().addOnAutoTestChangeListener(new BTAutoTestListener());
            SettingManager.getInstance().addOnAutoTestChangeListener(new DiscAutoTestListener());
            SettingManager.getInstance().addOnAutoTestChangeListener(new SourceAutoTestListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This wraps a setting callback so that it is dropped from mSettingsCallbackList when its
     * process dies. It does not override equals, so removal works only on the same instance that
     * was added and linked.
     */
    private final class SettingListener implements IBinder.DeathRecipient {
        final ISettingCallBackInterface mListener;

        SettingListener(ISettingCallBackInterface listener) {
            mListener = listener;
        }

        public void binderDied() {
            // Removal holds the list lock so it cannot race with code that walks the list while
            // dispatching.
            synchronized (mSettingsCallbackList) {
                mSettingsCallbackList.remove(this);
            }
            // Unlinking happens outside the lock, because it needs no list state.
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * This does the same death cleanup as SettingListener, but for mAutoTestCallbackList. Removal
     * is by instance identity.
     */
    private final class AutoTestListener implements IBinder.DeathRecipient {
        final IAutoTestCallBackInterface mListener;

        AutoTestListener(IAutoTestCallBackInterface listener) {
            mListener = listener;
        }

        public void binderDied() {
            synchronized (mAutoTestCallbackList) {
                mAutoTestCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * This does the same death cleanup as SettingListener, but for mSwcCallbackList. Removal is by
     * instance identity.
     */
    private final class SWCListener implements IBinder.DeathRecipient {
        final ISWCCallBackInterface mListener;

        SWCListener(ISWCCallBackInterface listener) {
            mListener = listener;
        }

        public void binderDied() {
            synchronized (mSwcCallbackList) {
                mSwcCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Sets each component's enabled state from the shared config flags. Each call sits in its own
     * try so one failing component does not stop the rest. DONT_KILL_APP leaves the owning process
     * running.
     */
    private void cutAppByFactorySet(Context context) {
        if (DefaultSharedUtil.getBool((BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN).getKey())) {
            // Only the low byte of the ordinal is stored in index 47 and index 46 stays 0, so
            // getCanTypeFromSettings returns the ordinal only while it is below 256. When
            // ORIGINALSCREEN is false, mSettings keeps whatever it held before.
            mSettings = new byte[64];
            mSettings[47] = (byte) ((CanTypeMsg.CAN_TYPE_ID.RENAULT_HIWORLD.ordinal()) & 0xFF);
        }

        PackageManager packageManager = context.getPackageManager();
        ComponentName[] mCarBusApps = new ComponentName[]{SolvatroComponentName.AtvMainActivity,
                SolvatroComponentName.Disc, SolvatroComponentName.ColorMainActivity,
                SolvatroComponentName.DTVMainActivity, SolvatroComponentName.DabMainActivity,
                SolvatroComponentName.PreCameraMainActivity, SolvatroComponentName.DvrCameraActivity,
                SolvatroComponentName.DvrMainActivity,
                SolvatroComponentName.TpmsoroMainActivity,
                SolvatroComponentName.TpmsoroBootCompleteReceiver,
                SolvatroComponentName.TpmsoroTpmsService,
                SolvatroComponentName.AuxMainActivity
        };
        // This array runs parallel to mCarBusApps and must have the same length and order, because
        // the loop indexes it by mCarBusApps.length. TPMSORO appears three times because it covers
        // the three Tpmsoro components.
        SHARED_KEY[] mCarBusAppsFlag = new SHARED_KEY[]{SHARED_KEY.ATV, SHARED_KEY.DISC,
                SHARED_KEY.COLOR_LED, SHARED_KEY.DTV, SHARED_KEY.DAB,
                SHARED_KEY.F_CAMERA, SHARED_KEY.DVR,
                SHARED_KEY.CVBS_DVR,
                SHARED_KEY.TPMSORO,
                SHARED_KEY.TPMSORO,
                SHARED_KEY.TPMSORO,
                SHARED_KEY.AUXIN
        };
        ComponentName[] mHideApps = new ComponentName[]{SolvatroComponentName.SoundRecorder,
                SolvatroComponentName.Torque, SolvatroComponentName.HandBook,
                SolvatroComponentName.CalCulaTor, SolvatroComponentName.CarLogoSelect
                , SolvatroComponentName.EXPLORER_APP, SolvatroComponentName.SWC_APP,
                SolvatroComponentName.PLAYSTORE_APP, SolvatroComponentName.GOOGLE_EMAIL,
                SolvatroComponentName.GOOGLE_CHROME,
                SolvatroComponentName.BlueTeethActivity,SolvatroComponentName.A2dpActivity
        };
        // This array runs parallel to mHideApps and must keep the same length and order.
        SHARED_KEY[] mHideAppsFlag = new SHARED_KEY[]{SHARED_KEY.HIDE_SOUNDRECORDER_APP,
                SHARED_KEY.HIDE_TORQUE_APP, SHARED_KEY.HIDE_HANDBOOK, SHARED_KEY.HIDE_CALCULATOR, SHARED_KEY.HIDE_CARLOGOSELECT_APP
                , SHARED_KEY.HIDE_EXPLORER_APP, SHARED_KEY.HIDE_SWC_APP, SHARED_KEY.HIDE_PLAYSTORE_APP, SHARED_KEY.HIDE_GOOGLE_EMAIL,
                SHARED_KEY.HIDE_GOOGLE_CHROME,SHARED_KEY.HIDE_BT_PHONE_APP,SHARED_KEY.HIDE_BT_MUSIC_APP
        };
        for (int i = 0; i < mHideApps.length; i++) {
            // Here a true flag disables the component, which is the opposite of the car bus loop
            // below.
            if (DefaultSharedUtil.getBool(mHideAppsFlag[i].getKey())) {
                SolvatroLog.d(TAG, "hide:" + mHideApps[i].toShortString());
                try {
                    packageManager.setComponentEnabledSetting(mHideApps[i], PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    SolvatroLog.d(TAG, "Show:" + mHideApps[i].toShortString());
                    packageManager.setComponentEnabledSetting(mHideApps[i], PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < mCarBusApps.length; i++) {
            // Here a true flag enables the component.
            if (DefaultSharedUtil.getBool(mCarBusAppsFlag[i].getKey())) {
                SolvatroLog.d(TAG, "show:" + mCarBusApps[i].toShortString());
                try {
                    packageManager.setComponentEnabledSetting(mCarBusApps[i], PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    SolvatroLog.d(TAG, "unShow:" + mCarBusApps[i].toShortString());
                    packageManager.setComponentEnabledSetting(mCarBusApps[i], PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int dabFlag = 0;
        try {
            // A missing "IsDab" setting reads as 0, which disables DABRadioActivity.
            dabFlag = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "IsDab", 0);
            if (dabFlag == 0) {
                SolvatroLog.d(TAG, "unShow:" + SolvatroComponentName.DABRadioActivity.toShortString());
                packageManager.setComponentEnabledSetting(SolvatroComponentName.DABRadioActivity, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } else {
                SolvatroLog.d(TAG, "Show:" + SolvatroComponentName.DABRadioActivity.toShortString());
                packageManager.setComponentEnabledSetting(SolvatroComponentName.DABRadioActivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int canType = 0;
        try {
            // canType stays 0 if the impl cannot be built or throws. A null impl raises an
            // exception that is caught here.
            canType = getSettingServiceImpl().getFactoryCanType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value is stored before hideCanbusApp runs, so 0 is written whenever the lookup
        // failed.
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "91_CanType_select", canType);
        hideCanbusApp(RunService.getGlobalContext(), packageManager, canType);
        hideExternal360Cam(packageManager);
        hideEqWhenSwitchOriginalScreenAmp(packageManager);
        // GocReceiver is disabled for these BT module types and enabled for all others
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 1 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 5 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 7 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 9 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 11) {
            try {
                SolvatroLog.d(TAG, "show:" + DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()));
                packageManager.setComponentEnabledSetting(SolvatroComponentName.GocReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SolvatroLog.d(TAG, "unShow:" + DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()));
                packageManager.setComponentEnabledSetting(SolvatroComponentName.GocReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Exactly one of the two air services ends up enabled. If the first call throws, the
        // second is skipped because both share one try.
        WindowManager wm = (WindowManager) RunService.getGlobalContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm.getDefaultDisplay().getWidth() == 800 && wm.getDefaultDisplay().getHeight() == 600) {
            try {
                SolvatroLog.d(TAG, "show:" + SolvatroComponentName.SystemuiCanbusAirService.toShortString());
                packageManager.setComponentEnabledSetting(SolvatroComponentName.SystemuiCanbusAirService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                SolvatroLog.d(TAG, "unShow:" + SolvatroComponentName.CanBusAirInfoCanbusAirService.toShortString());
                packageManager.setComponentEnabledSetting(SolvatroComponentName.CanBusAirInfoCanbusAirService, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SolvatroLog.d(TAG, "show:" + SolvatroComponentName.CanBusAirInfoCanbusAirService.toShortString());
                packageManager.setComponentEnabledSetting(SolvatroComponentName.CanBusAirInfoCanbusAirService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                SolvatroLog.d(TAG, "unShow:" + SolvatroComponentName.SystemuiCanbusAirService.toShortString());
                packageManager.setComponentEnabledSetting(SolvatroComponentName.SystemuiCanbusAirService, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The enabled state follows MP5_PROJECT. Failures are ignored silently.
        ComponentName componentName = new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.ScreenoffActivity");
        try {
            if (DefaultSharedUtil.getBool(SHARED_KEY.MP5_PROJECT.getKey())) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
        }
        try {
            AudioSourceManager.getManager().switchEqActivity(packageManager);
        } catch (Exception e) {
        }
        if (DefaultSharedUtil.getBool(SHARED_KEY.FAST_CHARGING.getKey())) {
            try {
                enableApp(packageManager, SolvatroComponentName.Launcher_Fast_Charging );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                disableApp(packageManager, SolvatroComponentName.Launcher_Fast_Charging );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Either BLinkMain alone or the AAuto and CarPlay pair is enabled, never both sides at
        // once.
        if (DefaultSharedUtil.getBool(SHARED_KEY.IS_SEPARATE_BLINK.getKey())) {
            AppManager.getInstance().disableApp(context, SolvatroComponentName.BLinkMain);
            AppManager.getInstance().enableApp(context, SolvatroComponentName.BLinkAAuto);
            AppManager.getInstance().enableApp(context, SolvatroComponentName.BLinkCarPlay);
        }else {
            AppManager.getInstance().disableApp(context, SolvatroComponentName.BLinkAAuto);
            AppManager.getInstance().disableApp(context, SolvatroComponentName.BLinkCarPlay);
            AppManager.getInstance().enableApp(context, SolvatroComponentName.BLinkMain);
        }
    }

    /**
     * Reads a 16-bit big-endian value from indexes 46 and 47. For example, 0x01 and 0x2C give (1
     * << 8) + 44 = 300. It returns 0 when mSettings is null.
     */
    private int getCanTypeFromSettings() {
        int canType = 0;
        if (mSettings != null) {
            int hei = mSettings[46] & 0xff;
            int lei = mSettings[47] & 0xff;
            canType = (hei << 8) + lei;
        } else {
            Log.d("fzy","getCanTypeFromSettings:mSettings==null");
        }
        return canType;
    }

    private void disableApp(PackageManager packageManager, ComponentName radioId_comp) {
        try {
            SolvatroLog.d(TAG, "CABUS unShow:" + radioId_comp.toShortString());
            packageManager.setComponentEnabledSetting(radioId_comp, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void enableApp(PackageManager packageManager, ComponentName radioId_comp) {
        try {
            SolvatroLog.d(TAG, "CANBUS show:" + radioId_comp.toShortString());
            packageManager.setComponentEnabledSetting(radioId_comp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A true isCloseApp enables the component and false disables it.
     */
    private void enableApp(PackageManager packageManager, ComponentName radioId_comp, boolean isCloseApp) {
        if (isCloseApp) {
            enableApp(packageManager, radioId_comp);
        } else {
            disableApp(packageManager, radioId_comp);
        }
    }

    /**
     * The subclass is chosen once from the device info, and the first matching prefix or substring
     * wins. Later calls return the same instance even if the device info changes. The class lock
     * is shared with getSettingServiceImpl.
     */
    public static SettingService getSettingService() {
        synchronized (SettingService.class) {
            if (mSettingService == null) {
                if(Util.getDeviceInfo().startsWith("HS1E010") || Util.getDeviceInfo().startsWith("KC1E0118")){
                    mSettingService = new HS1E0101_PB1__SettingService();
                }else if(Util.getDeviceInfo().contains("FY1C0101-OJ1")){
                    mSettingService = new FY1C0101_OJ1__SettingService();
                }else{
                    mSettingService = new SettingService();
                }
            }
            return mSettingService;
        }
    }

    public static SettingServiceImpl getSettingServiceImpl() {
        synchronized (SettingService.class) {
            try {
                if (mSettingServiceImpl == null) {
                    // SettingServiceImpl is an inner class, so it needs the chosen SettingService
                    // instance as its outer object.
                    mSettingServiceImpl = getSettingService().new SettingServiceImpl();
                }
            } catch (Exception e) {
                // If construction throws, this returns null and the next call tries again.
                e.printStackTrace();
            }
            return mSettingServiceImpl;
        }
    }

    /**
     * Enables or disables canbus components based on the canbus type.
     */
    private void hideCanbusApp(Context context, PackageManager pm, int canbusID) {
        // Ids at or past the number of CAN types fall back to the first constant instead of
        // indexing out of range.
        if (canbusID >= CanTypeMsg.CAN_TYPE_ID.values().length) {
            canbusID = 0;
        }
        CanTypeMsg.CAN_TYPE_ID can_type_id = CanTypeMsg.CAN_TYPE_ID.values()[canbusID];

        // disable all old canbus activities/services/receivers
        for (int i = 0; i < SolvatroComponentName.canbus_old_devices.length; i++) {
            disableApp(pm, SolvatroComponentName.canbus_old_devices[i]);
        }

        // Each switch below sets one component, or one group, for every type, enabling or
        // disabling it on every call. This means nothing from an earlier canbus type stays
        // enabled. A new component needs its own switch with a disabling default.
        switch (can_type_id) {
            case NO_CAN:
            // All these types fall through to the same branch. No car info or QZ entry activity is
            // shown for them.
            case HONDA_CRV_2012_XINBAS:

            case FORD_SIMPLE:

            case FORD_MONDEO_2011_SIMPLE:

            case FORD_ESCAPE_KUGA_SIMPLE:
            case FORD_XINBAS:
            case FORD_ESCAPE_KUGA_XINBAS:
            case FORD_MONDEO_2017_XINBAS:

            case BENZ_B200_SIMPLE:
            case BENZ_VITO_2015_SIMPLE:

            case TUCSON_2016_HIWORLD:
            case AUDI_A3_SIMPLE:
            case MAZDA_6_2017_SIMPLE:
            case SUBARU_XINBAS:
            case SAIL_3_HIWORLD:
            case PROJECT_3163_KZ:
            case FIAT_DOBLO_VIAGGIO_HIWORLD:
            case FIAT_DOBLO_SIMPLE:
            case MISTRA_HIWORLD:
            case NEW_SAMAND_XS_SIMPLE:
            case OLD_AUDI_A3_HIWORLD:
            case MAZDA_BT_50_SIMPLE:
            case BENZ_B200_2015_VITO_HIWORLD:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case FIAT_LINEA_HIWORLD:
            case BENZ_SMART_SIMPLE:
            case RENAULT_HIWORLD:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
                disableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                disableApp(pm, SolvatroComponentName.QzEnterCarActivity);

                break;

            case LEXUS_QIZHI_SIMPLE:
                enableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                enableApp(pm, SolvatroComponentName.QzEnterCarActivity);
                disableApp(pm, SolvatroComponentName.QzRadioActivity);
                break;

            case FORD_ESCAPE_KUGA_2017_RAISE:
                // The car info screen only exists for this type when canbus command porting is on.
                if (Util.isCanbusCmdPorting(context)) {
                    enableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                } else {
                    disableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                }
                disableApp(pm, SolvatroComponentName.QzEnterCarActivity);

                break;

            default:
                // car info is only shown with the old apps
                int isUserNewApp = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey());
                Log.d("fang", "settingservice---hideCanbusApp()---isUserNewApp:" + isUserNewApp);
                if (isUserNewApp == 1) {
                    disableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                } else {
                    enableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                }
                disableApp(pm, SolvatroComponentName.QzEnterCarActivity);
                break;
        }

        switch (can_type_id) {
            case PSA_AC_CONTRL_RAISE:
                enableApp(pm, SolvatroComponentName.psaRaiseComponetName);
                break;
            default:
                disableApp(pm, SolvatroComponentName.psaRaiseComponetName);
                break;
        }

        switch (can_type_id) {
            case HONDA_CRV_2012_XINBAS:
            case FIAT_DOBLO_SIMPLE:
            case HONDA_CRV_LOW_RAISE:
                enableApp(pm, SolvatroComponentName.HondaCarDeviceActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.HondaCarDeviceActivity);
                break;
        }

        switch (can_type_id) {
            case MAZDA_OLD_RAISE:
                enableApp(pm, SolvatroComponentName.MazdaOldRaisePhoneAudioActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.MazdaOldRaisePhoneAudioActivity);
                break;
        }

        switch (can_type_id) {
            case HONDA_CROSSTOUR_RAISE:
            case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
            case HONDA_ACCORD_2_4_XINBAS:
            case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                enableApp(pm, SolvatroComponentName.HondaCarRadioActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.HondaCarRadioActivity);
                break;
        }

        switch (can_type_id) {
            case FORD_SIMPLE:
            case FORD_XINBAS:

            case FORD_ESCAPE_KUGA_SIMPLE:
            case FORD_ESCAPE_KUGA_XINBAS:
            case FORD_ESCAPE_KUGA_2017_RAISE:
            case FORD_ECOSPORT_SIMPLE:
            case FORD_FIESTA_SIMPLE:
            case FORD_EDGE_SIMPLE:
            case FORD_ECOSPORT_XINBAS:
            case FORD_FIESTA_XINBAS:
            case FORD_EDGE_XINBAS:
                enableApp(pm, SolvatroComponentName.FordSyncActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.FordSyncActivity);
                break;
        }

        switch (can_type_id) {
            case FORD_EDGE_2013_XINBAS:
            case FORD_EDGE_2013_SIMPLE:
                // Exactly one of the two touch activities is enabled, picked by whether canbus
                // command porting is on. The other is always disabled.
                if (Util.isCanbusCmdPorting(context)) {
                    enableApp(pm, SolvatroComponentName.FordEdgeTouchActivityNew);
                    disableApp(pm, SolvatroComponentName.FordEdgeTouchActivity);
                } else {
                    enableApp(pm, SolvatroComponentName.FordEdgeTouchActivity);
                    disableApp(pm, SolvatroComponentName.FordEdgeTouchActivityNew);
                }
                break;

            default:
                disableApp(pm, SolvatroComponentName.FordEdgeTouchActivity);
                disableApp(pm, SolvatroComponentName.FordEdgeTouchActivityNew);
                break;
        }

        switch (can_type_id) {
            case GM_SIMPLE:
            case GM_XINBAS:
            case ENCORE_LOW_SIMPLE:
            case MALIBU_LOW_SIMPLE:
            case OPEL_ASTRA_SIMPLE:
            case BUICK_EXCELLE_2015_SIMPLE:
            case BUICK_LACROSSE_SIMPLE:
            case GM_RAISE:
            case ENCORE_LOW_RAISE:
            case BUICK_GL8_2017_RAISE:
            case BUICK_GL8_2017_XINBAS:
            case MALIBU_2016_HIWORLD:

            case GL8_2017_HIWORLD:
            case GL6_HIWORLD:
            case EXCELLE_VERANO_2015_HIWORLD:
                enableApp(pm, SolvatroComponentName.GmOnStarActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.GmOnStarActivity);
                break;
        }
        switch (can_type_id) {
            case ENCLAVE_2013_SIMPLE:
                enableApp(pm, SolvatroComponentName.GmcOnstarAudioOnlyActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.GmcOnstarAudioOnlyActivity);
                break;
        }
        switch (can_type_id) {
            case BUICK_EXCELLE_2015_SIMPLE:
            case BUICK_GL8_2017_RAISE:
            case BUICK_GL8_2017_XINBAS:
                // The same either-or choice between the new and old GM touch activity as above.
                if (Util.isCanbusCmdPorting(context)) {
                    enableApp(pm, SolvatroComponentName.GmTouchActivityNew);
                    disableApp(pm, SolvatroComponentName.GmTouchActivity);
                } else {
                    enableApp(pm, SolvatroComponentName.GmTouchActivity);
                    disableApp(pm, SolvatroComponentName.GmTouchActivityNew);
                }
                break;
            default:
                disableApp(pm, SolvatroComponentName.GmTouchActivityNew);
                disableApp(pm, SolvatroComponentName.GmTouchActivity);
                break;
        }

        switch (can_type_id) {
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:

            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
                enableApp(pm, SolvatroComponentName.JeepTouchActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.JeepTouchActivity);
                break;
        }

        switch (can_type_id) {
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_2018_WRANGLER_RAISE:
                enableApp(pm, SolvatroComponentName.JeepRaiseTouchActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.JeepRaiseTouchActivity);
                break;
        }

        switch (can_type_id) {
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_CHEROKEE_2016_RAISE:
                enableApp(pm, SolvatroComponentName.JeepCanbusCDInfoActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.JeepCanbusCDInfoActivity);
                break;
        }

        switch (can_type_id) {
            case PSA_TOUCH_AIR_SIMPLE:
            case PSA_HIWORLD:

                enableApp(pm, SolvatroComponentName.PsaTouchActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.PsaTouchActivity);
                break;
        }

        switch (can_type_id) {
            case NISSAN_SIMPLE:
            case NISSAN_X_TRAIL_HIGHT_SIMPLE:
            case NISSAN_HIWORLD:
            case NISSAN_JUN_JUKE_RAISE:

                // only the models ("N59"/"O63"/"O84"/"N85"/"N92") show the 360 camera
                if (Util.getDeviceInfo().contains("N59")
                        || Util.getDeviceInfo().contains("O63")
                        || Util.getDeviceInfo().contains("O84")
                        || Util.getDeviceInfo().contains("N85")
                        || Util.getDeviceInfo().contains("N92")) {
                    enableApp(pm, SolvatroComponentName.NissanCamera360Activity);
                } else {
                    disableApp(pm, SolvatroComponentName.NissanCamera360Activity);
                }
                break;

            default:
                disableApp(pm, SolvatroComponentName.NissanCamera360Activity);
                break;
        }
        switch (can_type_id) {
            case HAVAL_H3_SIMPLE:
                enableApp(pm, SolvatroComponentName.HARVAL_H3_SIMPLE_TouchActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.HARVAL_H3_SIMPLE_TouchActivity);
                break;
        }
        switch (can_type_id) {
            case FORD_MONDEO_2013_REMOVE_AC_HIWORLD:
                enableApp(pm, SolvatroComponentName.FordMondeoTouchActivityHiworld);
                break;
            default:
                disableApp(pm, SolvatroComponentName.FordMondeoTouchActivityHiworld);
                break;
        }
        switch (can_type_id) {
            case THRUMPCHI_RAISE:
                enableApp(pm, SolvatroComponentName.ThrumpchiTouchActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.ThrumpchiTouchActivity);
                break;
        }

        switch (can_type_id) {
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
                enableApp(pm, SolvatroComponentName.ToyotaRaiseAirInfoActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.ToyotaRaiseAirInfoActivity);
                break;
        }

        switch (can_type_id) {
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD:
                enableApp(pm, SolvatroComponentName.MazdaCDdeviceActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.MazdaCDdeviceActivity);
                break;
        }

        switch (can_type_id) {
            case HONDA_CROSSTOUR_RAISE:
            case HONDA_CIVIC_2016_SIMPLE:
            case HONDA_CIVIC_2016_XINBAS:
            case HONDA_RAISE:
                enableApp(pm, SolvatroComponentName.HondaCivicGeneralAirInfoActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.HondaCivicGeneralAirInfoActivity);
                break;
        }
    }

    private void hideEqWhenSwitchOriginalScreenAmp(PackageManager pm) {
        // When the original screen cannot switch between DSP and the original amp, the DSP
        // activity is left as it is.
        if (Util.isOriginalScreenCanSwitchDspAndOriginalAmp()) {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                enableApp(pm, SolvatroComponentName.DspMainActivity);
            } else {
                disableApp(pm, SolvatroComponentName.DspMainActivity);
            }
        }
    }

    private void hideExternal360Cam(PackageManager pm) {
        ComponentName componentName = SolvatroComponentName.ExternalCameraMainActivity;
        boolean berr = false;

        // Any value other than 2, including unset, disables the external camera activity.
        int type = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.EXTERNAL_360_CAM.getKey());

        // only camera type 2 uses the external camera activity
        if (type == 2) {
            berr = true;
        }
        enableApp(pm, componentName, berr);
    }

    /**
     * Enables or disables the speech components according to the selected ASR engine.
     */
    private void initSpeechEngine(Context context) {
        // Engine 0 stops both TXZ apps and disables BHDSpeech. Engine 1 returns the TXZ apps to
        // their default state and enables BHDSpeech. Engine 2 stops TXZ and enables BHDSpeech. Any
        // other value changes nothing.
        int engine = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.SPEECH_ASR_ENGINE.getKey());
        context.getPackageManager();
        if (engine == 0) {
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZADAPTER);
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZWAKEUP);
            com.solvatro.midware.AppManager.AppManager.getInstance().disableApp(context, SolvatroComponentName.BHDSpeech);
        } else if (engine == 1) {
            com.solvatro.midware.AppManager.AppManager.getInstance().defaultApp(context, SolvatroComponentName.TXZADAPTER);
            com.solvatro.midware.AppManager.AppManager.getInstance().defaultApp(context, SolvatroComponentName.TXZWAKEUP);
            com.solvatro.midware.AppManager.AppManager.getInstance().enableApp(context, SolvatroComponentName.BHDSpeech);
        } else if (engine == 2) {
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZADAPTER);
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZWAKEUP);
            com.solvatro.midware.AppManager.AppManager.getInstance().enableApp(context, SolvatroComponentName.BHDSpeech);
        }
    }

    /**
     * Dispatches an auto test command: reports the version, reports the current front source
     * to the mcu, or forwards the command to the registered callbacks.
     */
    final void notifyAutoTestProcotol(int[] data) {
        try {
            int subCommand = AutoTestUtils.getSubCommand(data);
            int[] subPara = AutoTestUtils.getSubPara(data);
            // The high byte 0x07 marks a version request and the low byte is passed on, so 0x0703
            // sends 3. Any other command falls through to the checks below.
            if ((subCommand & 0xFF00) == 0x700) {
                mSettingServiceImpl.setAutoTestVersionToPC(subCommand & 0xFF);
                return;
            }
            // Only sub command 1 with no parameters is answered here. The same sub command with
            // parameters goes to the callbacks.
            if ((subCommand & 0xFFFF) == 1 && subPara == null) {
                // report the index of the current front source
                channelManagerDef.MEDIA_SOURCE_ID currentFrontSource = SourceSwitchService.getSourceSwitchService()
                        .getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat);
                // Stays 0 when no AutoTestSource name matches the current front source. If several
                // names match, the last one wins.
                int sourceIndex = 0;
                for (SettingConstantsDef.AutoTestSource source : SettingConstantsDef.AutoTestSource.values()) {
                    if (source.toString().equals(currentFrontSource.toString())) {
                        sourceIndex = source.ordinal();
                    }
                }
                // The source index is sent as the last byte of the debug frame.
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(new byte[]{3, -128, 1, (byte) sourceIndex});
                return;
            }
            // Locks the same list that binderDied removes from, so a dying binder cannot change
            // the list while it is walked.
            synchronized (mAutoTestCallbackList) {
                int i = 0;
                while (i < mAutoTestCallbackList.size()) {
                    AutoTestListener listener = mAutoTestCallbackList.get(i);
                    try {
                        listener.mListener.notifyAutoTest(subCommand, subPara);
                        // The index only advances after a successful call. On RemoteException the
                        // listener is removed and the next one shifts into slot i, so that slot is
                        // retried.
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in parseAutoTestProcotol");
                        mAutoTestCallbackList.remove(listener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one element such as <boolean name="key">true</boolean>.
     */
    private void putBooleanXml(XmlSerializer serializer, String key, boolean value) throws Exception {
        serializer.startTag(null, "boolean");
        serializer.attribute(null, "name", key);
        serializer.text(String.valueOf(value) + "");
        serializer.endTag(null, "boolean");
    }

    /**
     * Writes one element such as <int name="key">5</int>.
     */
    private void putIntXml(XmlSerializer serializer, String key, int value) throws Exception {
        serializer.startTag(null, "int");
        serializer.attribute(null, "name", key);
        serializer.text(String.valueOf(value) + "");
        serializer.endTag(null, "int");
    }

    /**
     * Sets the system date and time and reports it to the platform service.
     */
    private void setDate(int year, int month, int day, int hour, int minute) {
        try {
            Calendar c = Calendar.getInstance(); // use default time zone and locale
            SolvatroLog.i(TAG, "setDate-->enter 111111111111 ");
            c.set(Calendar.YEAR, year);
            // Calendar.MONTH is zero based here, so callers pass 0 for January. Seconds are not
            // set and keep their current value.
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            long when = c.getTimeInMillis();
            // The clock is only set when the time in seconds still fits a signed 32 bit int.
            // Otherwise the system time stays unchanged.
            if (when / 1000 < Integer.MAX_VALUE) {
                SystemClock.setCurrentTimeMillis(when);
            }

            // save system date/time and update to platform service
            Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            // Converted back to 1 based, so January is sent as 1.
            byte mm = (byte) (1 + calendar.get(Calendar.MONTH));
            byte dd = (byte) calendar.get(Calendar.DATE);
            byte hh = (byte) calendar.get(Calendar.HOUR_OF_DAY);
            byte min = (byte) calendar.get(Calendar.MINUTE);
            byte ss = (byte) calendar.get(Calendar.SECOND);

            // The year is split into two bytes. For example 2024 = 0x07E8 gives a high byte of
            // 0x07 and a low byte of 0xE8, which is -24 as a byte.
            int yHigh = yy & 0xFF00;
            byte yHigh8 = (byte) (yHigh >> 8);
            byte yLow8 = (byte) (yy & 0xFF);
            try {
                // Argument order is hour, minute, year high, year low, month, day, second.
                getSettingServiceImpl().setDateTime(hh, min, yHigh8, yLow8, mm, dd, ss);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each ordinal is sent as MsgNotifier.mWhat and read back by mHandler. Inserting or reordering
     * constants changes the message ids the handler receives.
     */
    enum MSG_ID {
        MCU_SETTINGS, MCU_SETTINGS_IND,
        MCU_AUDIO_IND, MCU_SWC_IND,
        MCU_AUDIO, MCU_SWC_INFO,
        MCU_SWC_LONGKEY_INFO,
        MCU_KEY_IND, MCU_DEBUG_IND, MCU_MOTOR_INFO,
        PLAY_BEEP_END, MCU_PNL_IND, MCU_PNL_INFO,
        MCU_TEST_ITEM,
        TEST_ITEM,
        PLAY_BEEP_ON_TIME_DSP,
        SYNC_GAIN_FROM_MPU_TO_MCU
    }

    private void setFactoryDefaultValuesStm32() {
        try {
            // The parking default is applied only for in-country sale builds. Any failure is
            // swallowed, so a bad key never stops the caller.
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                SettingManager.getInstance().setParking(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.PARKING.getKey()));
            }
        } catch (Exception e) {
        }

    }

    final void setGain_KR2C0107_NC1() {
        SolvatroLog.d(TAG, "setDefault 66");
        try {
            // A gain is applied only when its stored value is in range. A missing or out-of-range
            // value, such as 0, leaves that channel unchanged. Media, navigation and BT accept 1
            // to 15, the others 1 to 12. All calls share one try, so a RemoteException from one
            // setter skips every setter after it.
            if (isBetween1To15(DefaultSharedUtil.getInt("setMediaGain")))
                getSettingServiceImpl().setMediaGain(DefaultSharedUtil.getInt("setMediaGain"));
            if (isBetween1To12(DefaultSharedUtil.getInt("setRadioGain")))
                getSettingServiceImpl().setRadioGain(DefaultSharedUtil.getInt("setRadioGain"));
            if (isBetween1To12(DefaultSharedUtil.getInt("setAUXInGain")))
                getSettingServiceImpl().setAV1Gain((DefaultSharedUtil.getInt("setAUXInGain")));
            if (isBetween1To12(DefaultSharedUtil.getInt("setDVDGain")))
                getSettingServiceImpl().setDVDGain((DefaultSharedUtil.getInt("setDVDGain")));
            if (isBetween1To12(DefaultSharedUtil.getInt("setDvbtGain")))
                getSettingServiceImpl().setDvbtGain((DefaultSharedUtil.getInt("setDvbtGain")));
            if (isBetween1To15(DefaultSharedUtil.getInt("setNaviGain")))
                getSettingServiceImpl().setNaviGain(DefaultSharedUtil.getInt("setNaviGain"));
            if (isBetween1To15(DefaultSharedUtil.getInt("setBTGain")))
                getSettingServiceImpl().setBTGain(DefaultSharedUtil.getInt("setBTGain"));
            SolvatroLog.d(TAG, "setDefault 77");
        } catch (RemoteException e) {
            e.printStackTrace();
            SolvatroLog.d(TAG, "setDefault 88");
        }
    }

    private void syncBspNavigationModule(int navigationModule) {
        // 0 and any unknown value fall back to "gps". The property is therefore always written
        // with some module string.
        switch (navigationModule) {
            case 1:
                ServiceUtils.setAndroidOSProperties("persist.navigationModule", "glonass");
                break;
            case 2:
                ServiceUtils.setAndroidOSProperties("persist.navigationModule", "gps+glonass");
                break;
            case 3:
                ServiceUtils.setAndroidOSProperties("persist.navigationModule", "beidou");
                break;
            case 4:
                ServiceUtils.setAndroidOSProperties("persist.navigationModule", "glonass+beidou");
                break;
            case 5:
                ServiceUtils.setAndroidOSProperties("persist.navigationModule", "gps+beidou");
                break;
            case 0:
            default:
                ServiceUtils.setAndroidOSProperties("persist.navigationModule", "gps");
                break;
        }
    }

    private void syncBspPropertiesValue() {
        syncBspNavigationModule(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.SETTINGSNAVIGATIONMODULE.getKey()));
    }

    private void syncMcuModuleInfo() {
        // module info built from the configuration, compared with what the MCU reported
        byte[] moduleInfoBak = new byte[]{mSettings[49], mSettings[50], mSettings[55]};
        byte[] moduleInfo = new byte[3];

        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
            moduleInfo[0] |= 0X80;
        }

        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
            moduleInfo[1] |= 0X40;
        }

        // In this variant, bit 0 of the third byte comes from SMALL_LCD_FUNCTION. The STM32
        // variant takes it from ACCSTANDYSUPPORT instead.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            moduleInfo[2] |= 0X01;
        }

        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FLIPPING_MECHANISM.getKey())) {
            moduleInfo[2] |= 0X02;
        }

        // The factory info is sent only when the configured bits differ from the MCU's copy. This
        // avoids rewriting identical data on every sync.
        if (!Arrays.equals(moduleInfo, moduleInfoBak)) {
            SettingManager.getInstance().setFactorySettingInfoToMcu(moduleInfo);
        }
    }

    private void syncStm32McuModuleInfo() {
        SolvatroLog.d(TAG, "syncStm32McuModuleInfo");
        // mSettings must hold at least 56 bytes. Bytes 49, 50 and 55 are the module bytes last
        // reported by the MCU. A shorter or null array throws here, and this method has no catch.
        byte[] moduleInfoBak = new byte[]{mSettings[49], mSettings[50], mSettings[55]};
        byte[] moduleInfo = new byte[3];
        // This flag is set when any Init_0x0c bit or field differs from the configuration. It
        // forces the send below even when the three module bytes match.
        boolean isChangeInit_0x0d = false;
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
            moduleInfo[0] |= 0X80;
        }

        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
            moduleInfo[1] |= 0X40;
        }
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey())) {
            moduleInfo[2] |= 0X01;
        }
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FLIPPING_MECHANISM.getKey())) {
            moduleInfo[2] |= 0X02;
        }
        if (DefaultSharedUtil.getBool("factory_module_amplifier")) {
            moduleInfo[2] |= 0X10;
        }

        // mirror the configuration into the Init_0x0c bits, noting any change
        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[1], 0) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey())) {
            isChangeInit_0x0d = true;
        }
        // Every Init_0x0c bit is written back from the configuration, whether or not it differed.
        // Init_0x0c always ends up mirroring the current settings.
        ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 0, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[1], 1) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FLIPPING_MECHANISM.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 1, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FLIPPING_MECHANISM.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[1], 3) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SupportCoolerFan.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 3, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SupportCoolerFan.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[1], 4) != DefaultSharedUtil.getBool("factory_module_amplifier")) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 4, DefaultSharedUtil.getBool("factory_module_amplifier"));

        // The sleep type is compared and stored as a multi-bit field starting at bit 0, not as a
        // single flag bit.
        if (Util.getIntFromByteWithBit(ServiceUtils.Init_0x0c[2], 0, 2) != Hardware_Platform.getInstance().getOSStandySleepType()) {
            isChangeInit_0x0d = true;
        }
        // The & 0xff stops a negative byte from sign-extending into the high bits before the field
        // is merged.
        ServiceUtils.Init_0x0c[2] = (byte) Util.setIntFromByteWithBit(ServiceUtils.Init_0x0c[2] & 0xff, Hardware_Platform.getInstance().getOSStandySleepType(), 0, 2);
        Log.d("ACCTEST", "Init_0x0c :" + ServiceUtils.Init_0x0c[2]);
        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[2], 4) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MCUIROUTTYPE.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 4, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MCUIROUTTYPE.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[2], 5) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.F_CAMERA.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 5, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.F_CAMERA.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[2], 6) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 6, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[2], 7) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 7, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[3], 0) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 0, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[3], 1) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 1, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[3], 2) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FAST_CHARGING.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 2, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FAST_CHARGING.getKey()));

        if (Util.getIntByteWithBit(ServiceUtils.Init_0x0c[3], 3) != DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.CLOSE_ANT.getKey())) {
            isChangeInit_0x0d = true;
        }
        ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 3, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.CLOSE_ANT.getKey()));

        if (!Arrays.equals(moduleInfo, moduleInfoBak) || isChangeInit_0x0d) {
            // Only moduleInfo is passed to the MCU. Init_0x0c has already been updated in place
            // above.
            SettingManager.getInstance().setFactorySettingInfoToMcu(moduleInfo);
        }
    }

    public void closeSystemAndReset(boolean bUsualReset) {
        try {
            // The audio and video shutdown is in its own try block. A failure here still lets the
            // mute and the reset command below run.
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AVOFF.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            Log.d("BHD", "TVOUT_OFF");
            if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                PX6Hdmi.getInstance().setPowerStatus(false);
            } else {
                GpioOperator.getGpioOperator().setBootCompleted(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, true);
            // At this point the system mute has already been applied. A null mSettings therefore
            // leaves the unit muted without sending the reset command.
            if (null == mSettings)
                return;
            if (bUsualReset) {
                mSettings[45] |= 0x04;
            } else {
                // 0xfb clears only bit 2, the bit that the usual-reset branch sets with 0x04. All
                // other bits of byte 45 are kept.
                mSettings[45] &= 0xfb;
            }

            // The payload is the group byte followed by the mSettings bytes at the indexes listed
            // for "GENERAL". For example, if the indexes were {45, 46}, paras would be
            // {groupValue, mSettings[45], mSettings[46]}. That is why the array has one extra
            // slot.
            byte[] paras = new byte[CMD18_OPTIONS.get("GENERAL").length + 1];
            paras[0] = CMD18_OPTIONS_VALUE.get("GENERAL");
            for (int i = 0; i < CMD18_OPTIONS.get("GENERAL").length; i++) {
                paras[i + 1] = mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
            }
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(paras, "enableFactoryReset");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void configfontsize() {
        try {
            String fontScale = DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEFAULTFONTSCALE.getKey());
            // A null, empty or non-numeric configured scale throws here. The catch then writes the
            // default 1.0f instead.
            float v = Float.parseFloat(fontScale);

            Settings.System.putFloat(RunService.getGlobalContext().getContentResolver(), "font_scale", v);
        } catch (Exception e) {
            e.printStackTrace();
            Settings.System.putFloat(RunService.getGlobalContext().getContentResolver(), "font_scale", 1.0f);
        }
    }

    /**
     * The reply arrives asynchronously on mHandler as MCU_MOTOR_INFO. Nothing is returned to the
     * caller.
     */
    public void getMotorInformation() {
        try {
            MsgNotifier msgNotifier = new MsgNotifier();
            msgNotifier.mHandler = mHandler;
            msgNotifier.mWhat = MSG_ID.MCU_MOTOR_INFO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getMotorInformation(msgNotifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * settingId is passed through unchanged. The reply arrives on mHandler as MCU_PNL_INFO.
     */
    public void getPNLSetting(int settingId) {
        try {
            MsgNotifier msgNotifier = new MsgNotifier();
            msgNotifier.mHandler = mHandler;
            msgNotifier.mWhat = MSG_ID.MCU_PNL_INFO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getPnlSetting(msgNotifier, settingId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives on mHandler as MCU_SWC_INFO.
     */
    public void getSWCSetting() {
        try {
            MsgNotifier msgNotifier = new MsgNotifier();
            msgNotifier.mHandler = mHandler;
            msgNotifier.mWhat = MSG_ID.MCU_SWC_INFO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getSwcSetting(msgNotifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives on mHandler as MCU_SWC_LONGKEY_INFO.
     */
    public void getSwcLongKeySetting_2() {
        try {
            MsgNotifier msgNotifier = new MsgNotifier();
            msgNotifier.mHandler = mHandler;
            msgNotifier.mWhat = MSG_ID.MCU_SWC_LONGKEY_INFO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getSwcLongKeySetting(msgNotifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives on mHandler as MCU_SETTINGS.
     */
    public void getSysSetting() {
        try {
            MsgNotifier msgNotifier = new MsgNotifier();
            msgNotifier.mHandler = mHandler;
            msgNotifier.mWhat = MSG_ID.MCU_SETTINGS.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getSysSetting(msgNotifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bounds are inclusive: 1 and 12 pass, while 0 and 13 fail.
     */
    public boolean isBetween1To12(int gain) {
        if (gain < 1 || gain > 12)
            return false;
        else
            return true;
    }

    /**
     * Both bounds are inclusive: 1 and 15 pass, while 0 and 16 fail.
     */
    public boolean isBetween1To15(int gain) {
        if (gain < 1 || gain > 15)
            return false;
        else
            return true;
    }

    /**
     * Both bounds are inclusive: 71 and 156 pass, while 70 and 157 fail.
     */
    public boolean isGoodVCOM(int VCOM) {
        if (VCOM < 71 || VCOM > 156)
            return false;
        else
            return true;
    }

    public void notifySWCSample(boolean bOnOff, int swcSample) {
        try {
            synchronized (mSwcCallbackList) {
                SWCListener item;
                int i = 0;
                // The index only advances after a successful callback. When a RemoteException
                // drops the listener, the next entry shifts into slot i, so it is still called and
                // no entry is skipped.
                while (i < mSwcCallbackList.size()) {
                    item = mSwcCallbackList.get(i);
                    try {
                        item.mListener.notifySWCSample(bOnOff, swcSample);
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in notifySWCSample");
                        mSwcCallbackList.remove(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifySwcLongKeySettings(byte[] swcInfo) {
        try {
            synchronized (mSwcCallbackList) {
                SWCListener item;
                int i = 0;
                // Same removal rule as notifySWCSample: i stays put when a dead listener is
                // removed, so the shifted-in entry is called next.
                while (i < mSwcCallbackList.size()) {
                    item = mSwcCallbackList.get(i);
                    try {
                        item.mListener.notifySwcLongKeySettings(swcInfo);
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in notifySWCSample");
                        mSwcCallbackList.remove(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifySwcSettings(byte[] swcInfo) {
        try {
            synchronized (mSwcCallbackList) {
                SWCListener item;
                int i = 0;
                // Same removal rule as notifySWCSample: i stays put when a dead listener is
                // removed, so the shifted-in entry is called next.
                while (i < mSwcCallbackList.size()) {
                    item = mSwcCallbackList.get(i);
                    try {
                        item.mListener.notifySwcSettings(swcInfo);
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in notifySWCSample");
                        mSwcCallbackList.remove(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshEQType_diff() {
        try {
            // Only version 2 selects the 3163 request. Every other value, including the default 0,
            // uses requestEQType.
            if (EQ_HARDWARE_VERSION == 2) {
                requestEQType3163();
            } else {
                requestEQType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestEQBalance() {
        try {
            MsgNotifier n = new MsgNotifier();
            n.mHandler = mHandler;
            // Every audio request replies on MCU_AUDIO. The GetAudioType argument is the only
            // thing that tells the requests apart.
            n.mWhat = MSG_ID.MCU_AUDIO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getAudioSetting(McuCmdManager.GetAudioType.EQBALANCE, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestEQType() {
        try {
            MsgNotifier n = new MsgNotifier();
            n.mHandler = mHandler;
            n.mWhat = MSG_ID.MCU_AUDIO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getAudioSetting(McuCmdManager.GetAudioType.EQTYPE, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestEQType3163() {
        Log.d("EQ", "requestEQType3163");
        try {
            MsgNotifier n = new MsgNotifier();
            n.mHandler = mHandler;
            n.mWhat = MSG_ID.MCU_AUDIO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getAudioSetting(McuCmdManager.GetAudioType.EQTYPE_3163, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestGain() {
        try {
            MsgNotifier n = new MsgNotifier();
            n.mHandler = mHandler;
            n.mWhat = MSG_ID.MCU_AUDIO.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getAudioSetting(McuCmdManager.GetAudioType.GAIN, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefault() {
        synchronized (this) {
            SolvatroLog.d(TAG, "setDefault");
            try {
                final SharedPreferences sharedChecking = RunService.getGlobalContext().getSharedPreferences("prefs_default", Context.MODE_PRIVATE);
                // The defaults are applied once: the flag is set only after the main block runs.
                // If mSettings is still null the flag stays false, and the next call tries again.
                boolean isDefaulted = sharedChecking.getBoolean("setDefault", false);
                // These two run on every call, before the once-only check.
                cutAppByFactorySet(RunService.getGlobalContext());
                mSettingServiceImpl.setViersion();
                SolvatroLog.d(TAG, "11 setDefault " + mSettings + " ， " + isDefaulted);
                if (mSettings != null && !isDefaulted) {
                    //auto time zone
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.AUTO_GPS_TIME_ZONE.getKey())){
                        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "auto_gps_time_zone", 1);
                    }
                    //set location providers
                    DefaultHardware_Platform platform = Hardware_Platform.getInstance();
                    if (platform instanceof T3O_MR1_HardwarePlatform){
                        Settings.Secure.putString(RunService.getGlobalContext().getContentResolver(),  Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps,network");
                    }
                    //set system time
                    setDate(2018, 0, 1, 0, 0);
                    //set time zone
                    mSettingServiceImpl.setTimeZone(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.SET_TIME_ZONE.getKey()));
                    //set language
                        if (DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.SET_DEFAULT_LOCALE.getKey()).equals("")) {
                            mSettingServiceImpl.setLocale(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.SET_LOCALE.getKey()));
                        }else {
                            String defaultLocal = DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.SET_DEFAULT_LOCALE.getKey());
                            // Any value containing "CN" also gets the Hans script added.
                            if (defaultLocal.contains("CN")) {
                                Locale locale = new Locale(defaultLocal.split(",")[0],defaultLocal.split(",")[1]);
                                LocalePicker.updateLocale(new Locale.Builder().setLocale(locale).setScript("Hans").build());
                            } else {
                                LocalePicker.updateLocale(new Locale(defaultLocal.split(",")[0],defaultLocal.split(",")[1]));
                            }
                        }
                    //set hour format
                    android.provider.Settings.System.putString(RunService.getGlobalContext().getContentResolver(), android.provider.Settings.System.TIME_12_24, mSettingServiceImpl.getHourMode()?"24":"12");

                    configfontsize();
                    mSettingServiceImpl.setShowLauncherLogo();
                    mSettingServiceImpl.setFilterAudioFileSize();
                    mSettingServiceImpl.setPanelColorLedType();
                    // set default analog input color
                    mSettingServiceImpl.setAnalogInputColor();
                    try {
                        // look up the activity manager methods before touching the volumes
                        String className = "android.app.ActivityManagerNative";
                        Class tempClass = Class.forName(className);
                        String iActivityManagerClassName = "android.app.IActivityManager";
                        Class IActivityManagerClass = Class.forName(iActivityManagerClassName);
                        // If any of these lookups throws, every volume, brightness and backup
                        // write below is skipped. The defaults flag is still committed afterwards.
                        tempClass.getDeclaredMethod("getDefault");
                        IActivityManagerClass.getDeclaredMethod("updateConfiguration", Configuration.class);
                        IActivityManagerClass.getDeclaredMethod("getConfiguration");

                        AudioManager audiom = (AudioManager) RunService.getGlobalContext().getSystemService(RunService.getGlobalContext().AUDIO_SERVICE);
                        int defMusic = AudioSourceManager.getManager().getDefaultMediaValue();
                        audiom.setStreamVolume(audiom.STREAM_MUSIC, defMusic, AudioManager.FLAG_PLAY_SOUND);
                        // The value is mirrored into Settings.System under the stream's name so
                        // that readers of that key match the live volume.
                        Settings.System
                                .putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", defMusic);

                        audiom.setStreamVolume(audiom.STREAM_ALARM, 6, AudioManager.FLAG_PLAY_SOUND);
                        int defNavi = GainManager.getGainManager()
                                .getNaviStreamVolume(DefaultSharedUtil
                                        .getInt(BHDAndroidConfigXML.SHARED_KEY.NAVIVOLUME.getKey()));
                        audiom.setStreamVolume(audiom.STREAM_SYSTEM, defNavi, AudioManager.FLAG_PLAY_SOUND);
                        Settings.System
                                .putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_SYSTEM", defNavi);
                        BackupManager.dataChanged("com.android.providers.settings");
                        Settings.System
                                .putInt(RunService.getGlobalContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);


                    } catch (Exception e) {
                        Log.i("AUDIO_CHECK", "navivolume try catch");
                        e.printStackTrace();
                    }

                    // The flag is committed before the VCOM, STM32, split-screen and customer
                    // steps, so an exception in those later steps does not make the defaults run
                    // again.
                    SharedPreferences.Editor e = sharedChecking.edit();
                    e.putBoolean("setDefault", true);
                    e.putBoolean("soundMix", true);
                    e.commit();

                    // A valid configured VCOM is pushed to the MCU with a leading 0x01. Otherwise
                    // a valid MCU value is copied back into the configuration. If neither is
                    // valid, nothing changes.
                    if (isGoodVCOM(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.VCOM.getKey()))) {
                        SettingManager.getInstance().setVcom(new byte[]{0x01, (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.VCOM.getKey())});
                        SolvatroLog.d(TAG, "setVcom success 1111!");
                    } else if(!isGoodVCOM(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.VCOM.getKey())) && isGoodVCOM(SettingManager.getInstance().getVcom())){
                        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.VCOM.getKey(), SettingManager.getInstance().getVcom());
                        SolvatroLog.d(TAG, "setVcom success 1122!");
                    }else {
                        SolvatroLog.d(TAG, "setVcom success 1133!");
                    }

                    setFactoryDefaultValuesStm32();

                    // The split-screen state is saved to Settings.System and also broadcast, so
                    // running listeners see it without reading the setting.
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_SPLIT_SCREEN.getKey())){
                        android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                                "split_screen", 1);
                        Intent intent = new Intent();
                        intent.setAction("com.solvatro.split_screen");
                        Bundle bundle = new Bundle();
                        bundle.putInt("split_screen", 1);
                        intent.putExtras(bundle);
                        RunService.getGlobalContext().sendBroadcast(intent);
                    }

                    CustomerDefault.getInstance().setDefault(RunService.getGlobalContext());

                    SolvatroLog.d(TAG, "22 setDefault " + mSettings + " ， " + isDefaulted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEQBalances(byte[] balances) {
        byte[] icons = new byte[12];
        byte balance;
        boolean mute = false;
        try {
            mEQBalances = balances;
            synchronized (mSettingsCallbackList) {
                // The index advances only after a successful callback. A dead listener is removed
                // in place, so the next one moves into slot i and is still notified.
                for (int i = 0; i < mSettingsCallbackList.size(); ) {
                    SettingListener listener = mSettingsCallbackList.get(i);
                    try {
                        listener.mListener.notifyEQBalanceUI();
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in setEQBalances");
                        mSettingsCallbackList.remove(listener);
                    }
                }
            }
            // Only this CAN type receives the icon frame; every other type stops after the UI
            // callbacks.
            if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                return;
            }
            // Balance byte 1 doubles as the mute flag, where 0 means muted.
            balance = mEQBalances[1];
            if(balance == 0){
                mute = true;
            }
            String iconString = android.provider.Settings.System
                    .getString(RunService.getGlobalContext().getContentResolver(), "Honda_CRV_2015_hiworld_icon");
            // The icon frame is kept in Settings.System as Base64. The first call builds a 12-byte
            // default, and later calls start from the saved frame so that other fields survive.
            if (iconString != null) {
                byte[] oldIcons = Base64.decode(iconString, Base64.DEFAULT);
                icons = oldIcons;
            } else {
                icons[0] = (byte) 0x16;
                icons[1] = (byte) 0xe6;
                icons[2] = (byte) 0x00;
                icons[3] = (byte) 0x00;
                icons[4] = (byte) 0x00;
                icons[5] = (byte) 0x00;
                icons[6] = (byte) 0x00;
                icons[7] = (byte) 0x00;
                icons[8] = (byte) 0x00;
                icons[9] = (byte) 0x00;
                icons[10] = (byte) 0x00;
                icons[11] = (byte) 0x00;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 0xDF is 0x20 with every other bit kept, so only the mute bit changes. For example, 0x05
        // becomes 0x25 when muted, and 0x25 becomes 0x05 when unmuted.
        if(mute){
            icons[2] = (byte)(icons[2] | 0x20);
        }else{
            icons[2] = (byte)(icons[2] & 0xDF);
        }

        icons[6] = balance;
        try {
            SettingManager.getInstance().reportCanbusInfo(icons);
            android.provider.Settings.System
                    .putString(RunService.getGlobalContext().getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(icons, Base64.DEFAULT));
            if (mute) {
                android.provider.Settings.System
                        .putInt(RunService.getGlobalContext().getContentResolver(), "solvatro_mute", 1);
            } else {
                android.provider.Settings.System
                        .putInt(RunService.getGlobalContext().getContentResolver(), "solvatro_mute", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEQTypes(byte[] types) {
        try {
            mEQTypes = types;
            // mEQTypes needs at least 3 bytes when the small LCD is enabled. An exception there
            // skips the UI callbacks for this update.
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) { // show the eq type on the small lcd
                LcdShowServices.getInstance().setEQTYPE(mEQTypes[2]);
            }
            // Frames shorter than 20 bytes mark hardware version 2, and longer ones mark version
            // 1.
            if (types.length < 20) {
                EQ_HARDWARE_VERSION = 2;
                SolvatroLog.w(TAG, "EQ_HARDWARE_VERSION:" + EQ_HARDWARE_VERSION);
            } else {
                EQ_HARDWARE_VERSION = 1;
            }
            synchronized (mSettingsCallbackList) {
                for (int i = 0; i < mSettingsCallbackList.size(); ) {
                    SettingListener listener = mSettingsCallbackList.get(i);
                    try {
                        listener.mListener.notifyEQTypeUI();
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in setEQBalances");
                        mSettingsCallbackList.remove(listener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEQTypes3163(byte[] types) {
        try {
            mEQTypes_3163 = types;
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) { // show the eq type on the small lcd
                LcdShowServices.getInstance().setEQTYPE(mEQTypes_3163[2]);
            }
            // Only short frames change the version here; a long frame keeps whatever the last
            // frame set.
            if (types.length < 20) {
                EQ_HARDWARE_VERSION = 2;
                SolvatroLog.w(TAG, "EQ_HARDWARE_VERSION:" + EQ_HARDWARE_VERSION + " " + FgeString.bytes2HexString(mEQTypes_3163, mEQTypes_3163.length));
            }
            synchronized (mSettingsCallbackList) {
                for (int i = 0; i < mSettingsCallbackList.size(); ) {
                    SettingListener listener = mSettingsCallbackList.get(i);
                    try {
                        listener.mListener.notifyEQTypeUI();
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in setEQBalances");
                        mSettingsCallbackList.remove(listener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMCUVersion(String version) {
        mMCUVersion = version;
        android.provider.Settings.System
                .putString(RunService.getGlobalContext().getContentResolver(), "mcuversion", mMCUVersion);
    }

    public void setMotorInfo(byte[] info) {
        mMotorInfo = info;
    }

    /**
     * Copies the MCU settings frame into the BT authorization, VCOM, STM32 CAN, fast charging and
     * SWC learning arrays, then saves the 0x0c init block.
     */
    public void setSettingsBytes(final byte[] values) {
        Log.i(TAG, "setSettingsBytes: dev01, values: length->" + values.length + ", content->" + FgeString.bytes2HexString(values, values.length));
        // Each trailing byte is copied only when the MCU sent it, so shorter frames leave the
        // earlier values in place. The 0xff mask has no effect once the result is cast back to
        // byte.
        if (values.length > 31) {
            register_bt[1] = (byte) (values[31] & 0xff);
            // The byte is sign-extended to an int here, so values from 0x80 up are stored as
            // negative numbers.
            DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.BT_AUTHORIZATION.getKey(), register_bt[1]);
            Log.d(TAG, "sync BT_AUTHORIZATION from MCU:Value:" + register_bt[1]);
        }

        if (values.length > 32) {
            vcon[2] = (byte) (values[32] & 0xff);
            SolvatroLog.d(TAG, "" + FgeString.bytetoHexString(vcon[2]));
        } else {
            SolvatroLog.logError(TAG, "without vcon");
        }

        if (values.length > 33) {
            st32_can[3] = (byte) (values[33] & 0xff);
        }

        if (values.length > 34) {
            Log.e("SettingsService__34", (values[34] & 0xff) + " ");
            fast_charging[1] = (byte) (values[34] & 0xff);
        }

        if (values.length > 35) {
            st32_can[4] = (byte) (values[35] & 0xff);
        }

        if (values.length > 36) {
            st32_can[5] = (byte) (values[36] & 0xff);
        }

        if (values.length > 37) {
            swcLearningLevel[1] = (byte) (values[37] & 0xff);
        }
        Log.i(TAG, "setSettingsBytes: dev01, st32_can: [3]->" + st32_can[3]
                + ", [4]->" + st32_can[4]
                + ", [5]->" + st32_can[5]);

        // copy bytes 15..24 into Init_0x0c after its header byte, then save it
        for (int i = 0; i < 10; i++) {
            // This loop runs whatever the length, so values must hold at least 25 bytes (indices
            // 15 to 24). Init_0x0c[0] is left alone and the ten bytes fill slots 1 to 10.
            ServiceUtils.Init_0x0c[i + 1] = (byte) (values[i + 15] & 0xff);
        }
        try {
            Log.d("Init_0x0c:", FgeString.bytes2HexString(ServiceUtils.Init_0x0c, ServiceUtils.Init_0x0c.length));
            ServiceUtils.SaveByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSysGains(byte[] values) {
        boolean isFirst = false;
        try {
            if (mGains == null) {
                isFirst = true;
            }
            // Locks on the static instance, so mSettingService must already be set when gains
            // arrive.
            synchronized (mSettingService) {
                mGains = values;
            }
            if (!isFirst) {
                return;
            }
            // Only the first gains received (when mGains was still null) schedule the sync to the
            // MCU, 500 ms later; later updates just replace the stored array.
            mHandler.sendEmptyMessageDelayed(MSG_ID.SYNC_GAIN_FROM_MPU_TO_MCU.ordinal(), 500);
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole settings array and pushes the derived state to CAN, system settings,
     * listeners and MCU, in that order. Any exception not caught by an inner block lands in the
     * outer catch and skips every later step.
     */
    public void setSysSettings(byte[] settings) {
        int old = 0;
        try {
            // Locks on the static singleton. If it is null, the resulting exception is caught by
            // the outer catch and nothing is applied.
            synchronized (mSettingService) {
                try {
                    // Read before mSettings is replaced so it can be compared with new_. If this
                    // read fails, old stays 0.
                    old = getSettingServiceImpl().getBlackOut();
                    SolvatroLog.logError(TAG, "setSysSettings,old=" + old);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
                mSettings = settings;
                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface icb) throws Exception {
                        icb.reportCanTypeId(getCanTypeFromSettings());
                    }
                });
                Intent intent = new Intent("com.solvatro.intent.action.carlightStateChange");
                RunService.getGlobalContext().sendBroadcast(intent);
                // setDefault runs only for the first settings received, on its own thread so this
                // lock is not held while it works.
                if (!settingSetDefault) {
                    settingSetDefault = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setDefault();
                        }
                    }).start();
                }
                // This call sits outside the inner try, so a RemoteException here skips all
                // remaining steps.
                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "SETTINGS_KEY_BACKCAR_VOLUME", getSettingServiceImpl().getBackCarVolume());
                int new_ = 0;
                try {
                    // If this read fails, new_ stays 0. It then differs from any nonzero old and
                    // triggers a blackout notification.
                    new_ = getSettingServiceImpl().getBlackOut();
                    SolvatroLog.logError(TAG, "setSysSettings,new_=" + new_);
                    getSettingServiceImpl().getCameraMode();
                    getSettingServiceImpl().getVideoOutput();
                    getSettingServiceImpl().getBTMic();

                    // Only panel types 16, 17 and 18 set a panel property; any other value leaves
                    // it unchanged.
                    switch (getSettingServiceImpl().getFactoryPanelType()) {
                        case 16:
                            checkPanelTypeProperty("HK-411");
                            break;
                        case 17:
                            checkPanelTypeProperty("HK-412");
                            break;
                        case 18:
                            checkPanelTypeProperty("HK-7501");
                            break;
                        default:
                            break;
                    }

                    //全盘支持MPEG
                    if (ServiceUtils.canSupportMPEG()) {
                        checkDiscSupportProperty("hasDisc");
                        Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "persist.discFlag", "hasDisc");
                    } else {
                        checkDiscSupportProperty("noDisc");
                        Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "persist.discFlag", "noDisc");
                    }

                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                        LcdShowServices.getInstance().setEQ_Loudness(getSettingServiceImpl().getLoudness());
                    }
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
                synchronized (mSettingsCallbackList) {
                    SolvatroLog.logError(TAG, "setSysSettings,mSettingsCallbackList.size=" + mSettingsCallbackList.size());
                    // a listener that fails is removed, so the index only advances on success
                    for (int index = 0; index < mSettingsCallbackList.size(); ) {
                        SettingListener listener = mSettingsCallbackList.get(index);
                        try {
                            // Blackout is sent only when the value changed; the EQ UI refresh goes
                            // to every listener on each call.
                            if (old != new_) {
                                SolvatroLog.logError(TAG, "setSysSettings,notifyBlackOut,new_=" + new_);
                                listener.mListener.notifyBlackOut(new_);
                            }
                            listener.mListener.notifyEQSettingUI();
                            index++;
                        } catch (RemoteException e) {
                            SolvatroLog.w(TAG, "RemoteException in setSysSettings");
                            mSettingsCallbackList.remove(listener);
                        }
                    }
                }

                // The saleInside path syncs the STM32 module info only and never pushes the
                // reverse delay time.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    syncStm32McuModuleInfo();
                } else {
                    syncMcuModuleInfo();
                    try {
                        int delaytime = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.REVERSER_MCU_DELAYTIME.getKey());
                        // A byte compares as -128..127, so a configured delay outside that range,
                        // such as 300, never matches and is resent on every call.
                        if (mSettings[67] != delaytime) {
                            SettingManager.getInstance().setreverse_exit_mcudelaytime_settings(delaytime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //设置给canbus的值
                byte[] data = SourceSwitchRepCanbus.getInstance().reportIinitInforToCAN(RunService.getGlobalContext(), getSettingServiceImpl().getFactoryCanType());
                // Nothing is reported to the CAN MCU when no init info is produced.
                if (data != null) {
                    McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class).ReportCanbusInfo(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When EQ_HARDWARE_VERSION equals this value, getEQType reads mEQTypes_3163 instead of
     * mEQTypes.
     */
    private static final int EQ_3163_HARDWARE_VERSION = 2;

    /**
     * Binder side of ISettingInterface. Its constructor loads the settings and registers the MCU
     * report notifiers, the buzzer receiver and two Settings.System observers.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

        private ThreadHandler McuCmdHandler;
        SettingServiceImpl() {
            McuCmdHandler = new ThreadHandler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("ReportKeySensitivity", "McuCmdHandler_wai");
                    Bundle data = (Bundle) msg.obj;
                    // msg.what is read as a Constant.MESSAGE_ID ordinal, so this handler only
                    // decodes notifiers whose mWhat comes from that enum, as the key-sensitivity
                    // one does. Reordering that enum or posting another what value breaks the
                    // lookup or throws.
                    Constant.MESSAGE_ID ME_ID = Constant.MESSAGE_ID.values()[msg.what];
                    switch (ME_ID) {
                        case MPU_MCU_KEY_SENSITIVITY_0xF4:
                            Log.e("ReportKeySensitivity", "McuCmdHandler");
                            byte[] keysensitivity = data.getByteArray("keysensitivity");
                            Intent intent = new Intent();
                            intent.setAction("com.solvatro.controller.sensitivity");
                            Bundle dataBundle = new Bundle();
                            dataBundle.putByteArray("keysensitivity", keysensitivity);
                            intent.putExtras(dataBundle);
                            // The byte array is forwarded unchanged under the same key.
                            RunService.getGlobalContext().sendBroadcast(intent);
                            break;

                        default:
                            break;
                    }
                }
            };

            // Any exception stops the remaining registrations, the buzzer receiver and both
            // content observers; it is only printed.
            try {
                //set Audio call back
                AudioSourceManager.getManager().receigerAudioCallback(mcuCtrlAspAudioCallBack);
                Thread.sleep(1000);
                getSysSetting();
                // 注册各项内容
    			MsgNotifier notifierSettings = new MsgNotifier();
    			// The notifier keeps whatever mHandler holds at this moment; assigning the static
    			// field later does not reach notifiers already registered.
    			notifierSettings.mHandler = mHandler;
    			// Reports arrive with what equal to a MSG_ID ordinal, so adding or reordering
    			// MSG_ID entries shifts every registered code.
    			notifierSettings.mWhat = SettingService.MSG_ID.MCU_SETTINGS_IND.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptSysSetting(notifierSettings);

                MsgNotifier notifierMcuDebug = new MsgNotifier();
                notifierMcuDebug.mHandler = mHandler;
                notifierMcuDebug.mWhat = SettingService.MSG_ID.MCU_DEBUG_IND.ordinal();
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptMCU_DEBUG_IND(notifierMcuDebug);

                requestAudio();
    			//audio
    			MsgNotifier notifierAudio = new MsgNotifier();
    			notifierAudio.mHandler = mHandler;
    			notifierAudio.mWhat = SettingService.MSG_ID.MCU_AUDIO_IND.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.McuCmd.class).MCU_AUDIO_IND_0x8A_registNotifier(notifierAudio);
    			
    			// 注册测试模式的各项内容
    			MsgNotifier notifierTestItem = new MsgNotifier();
    			notifierTestItem.mHandler = mHandler;
    			notifierTestItem.mWhat = SettingService.MSG_ID.TEST_ITEM.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).registNotifier_F3(notifierTestItem);

    			MsgNotifier notifierMcuTestItem = new MsgNotifier();
    			notifierMcuTestItem.mHandler = mHandler;
    			notifierMcuTestItem.mWhat = SettingService.MSG_ID.MCU_TEST_ITEM.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).registMsgNotifier_0xF1(notifierMcuTestItem);
    			
    			MsgNotifier notifierMcuIND = new MsgNotifier();
    			notifierMcuIND.mHandler = mHandler;
    			notifierMcuIND.mWhat = SettingService.MSG_ID.MCU_SWC_IND.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptSwcInd(notifierMcuIND);

                MsgNotifier notifierMcuPnlIND = new MsgNotifier();
                notifierMcuPnlIND.mHandler = mHandler;
                notifierMcuPnlIND.mWhat = SettingService.MSG_ID.MCU_PNL_IND.ordinal();
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptPnlInd(notifierMcuPnlIND);
                
                MsgNotifier notifierMcuKeyIND = new MsgNotifier();
                notifierMcuKeyIND.mHandler = mHandler;
                notifierMcuKeyIND.mWhat = SettingService.MSG_ID.MCU_KEY_IND.ordinal();
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuKeyIND_0x8D(notifierMcuKeyIND);
                
                MsgNotifier notifierMcuKeyDelay = new MsgNotifier();
                notifierMcuKeyDelay.mHandler = McuCmdHandler;
                // This notifier targets McuCmdHandler, so its what is a Constant.MESSAGE_ID
                // ordinal, not a MSG_ID one.
                notifierMcuKeyDelay.mWhat = Constant.MESSAGE_ID.MPU_MCU_KEY_SENSITIVITY_0xF4.ordinal();
                McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).registReportKeySensitivityNotifier(notifierMcuKeyDelay);
                Log.e("ReportKeySensitivity", "startManager");
                
                IntentFilter playBuzzerFilter = new IntentFilter();
                playBuzzerFilter.addAction("com.solvatro.android.settings.ACTION_PLAY_BUZZER");
                playBuzzerFilter.addAction("com.solvatro.android.settings.ACTION_MENU_LONG_PRESS");
                RunService.getGlobalContext().registerReceiver(playBuzzerReceiver, playBuzzerFilter);
                RunService.getGlobalContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("SETTINGS_KEY_BACKCAR_VOLUME"), true, mBackCarVolumeContentObserver);
                RunService.getGlobalContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("SETTINGS_KEY_BOOTLOAD"), true, mBootloadContentObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private byte[] GetFactoryBytes()
        {
            // Layout is the group id followed by one mSettings byte per option index. Example:
            // indexes {3, 7, 200} with a 100-byte mSettings give [id, s[3], s[7], 0]; out-of-range
            // indexes stay 0.
            byte[] factoryArray = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length+1];
            factoryArray[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
            for (int j = 0; j < CMD18_OPTIONS.get("FACTORY_SETTING").length; j++) {
                if(CMD18_OPTIONS.get("FACTORY_SETTING")[j]<mSettings.length){
                    factoryArray[j+1] = mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[j]];
                }
            }
            return factoryArray;
        }

        
        private final int EQTYPE_USER = 0x06;


        private long lastTime; 

       
        private McuCtrlAspAdapter.McuCtrlAspAudioCallBack mcuCtrlAspAudioCallBack=new McuCtrlAspAdapter.McuCtrlAspAudioCallBack() {
        	
            @Override
            public boolean getIsSoundMix() {
                // In GPS-sync mode the value comes from the navi default and mSettings is not
                // consulted.
                if (isGpsSyncNotSaveInMcu()){
                    return getDefualtNaviMixNotSaveInMcu();
                }
                if(mSettings==null){
                    return false;
                }
                try {
                    // Bit 1 (0x02) of byte 45 is the mix flag; an array shorter than 46 bytes is
                    // caught and reads as false.
                    return (mSettings[45]&0x02) != 0 ? true : false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

           @Override
            public void setIsSoundMix(boolean on) {
               try {
                    if(mSettings==null){
                        return;
                    }
                    // An unchanged state returns without sending anything.
                    boolean isSoundMix=getIsSoundMix();
                    if(isSoundMix==on){
                        return;
                    }
                    // Bit 2 (0x04) of byte 45 is cleared on every change, not only bit 1. Example:
                    // 0x06 gives 0x02 with on=true and 0x00 with on=false.
                    mSettings[45] = (byte) (mSettings[45] & (0xFB));
                    if (on) {
                        mSettings[45] = (byte) (mSettings[45] | (0x02));
                    } else {
                        mSettings[45] = (byte) (mSettings[45] & (0xfd));
                    }
                    // Same [group id, bytes...] layout as GetFactoryBytes but without the bounds
                    // check; an index past mSettings throws, is caught, nothing is sent and byte
                    // 45 keeps its new local value.
                    byte[] destArray=new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                    destArray[0]=CMD18_OPTIONS_VALUE.get("GENERAL");
                    for(int i=0;i<CMD18_OPTIONS.get("GENERAL").length;i++){
                        destArray[i+1]=mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                   AudioSourceManager.getManager().setIsSoundMix(destArray,null);
               } catch (Exception e) {
                    e.printStackTrace();
                }
               // Reached only when the try did not return early. In GPS-sync mode getIsSoundMix
               // reads the navi default, so the default is written only when it still differs from
               // the requested state.
               if (isGpsSyncNotSaveInMcu()&& getIsSoundMix()!= on){
                   setDefualtNaviMixNotSaveInMcu(on);
               }
            }

            @Override
            public boolean getReversingMute() {
                if (mSettings!=null){
                    int reversingMuteValue=-1;
                    try {
                        // An exception leaves -1, which reads as false.
                        reversingMuteValue=getIntFromByteWithBit( mSettings[0], 2, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return reversingMuteValue==1?true:false;
                }
                return false;
            }

           @Override
           public void setReversingMute(boolean on) {
               try {
                    if(mSettings==null){
                        return;
                    }
                    if(on!=getReversingMute()){
                        // Replaces bit 2 of byte 0 by subtracting its current weight and adding
                        // the new one, leaving other bits as they are. Example: 0x05 with on=false
                        // gives 5 - 4 + 0 = 0x01.
                        mSettings[0] =(byte) (getIntFromByteWithBit(mSettings[0],0,8)-(getIntFromByteWithBit(mSettings[0],2, 1)<<2)+((on?1:0)<<2));
                        byte[] destArray=new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                        destArray[0]=CMD18_OPTIONS_VALUE.get("GENERAL");
                        for(int i=0;i<CMD18_OPTIONS.get("GENERAL").length;i++){
                            destArray[i+1]=mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                        }
                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(destArray, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getAV1Gain() {
            	 try {
                     if (mGains != null) {
                    	 // Byte 12 holds AV1's raw gain index; any failure while mapping it
                    	 // returns -1.
                    	 return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[12],0, 8));
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 return -1;
            }

            @Override
            public int getDVDGain() {
                try {
                    if (mGains != null) {
                		SolvatroLog.d(TAG + "_getDVDGain", ""+FgeString.bytes2HexString(mGains, mGains.length));
                        // Byte 1 holds the DVD gain index.
                        return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[1],0, 8));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }



            @Override
            public int getDvbtGain() {
                try {
                    if (mGains != null) {
                        // Byte 8 holds the DVBT gain index.
                        return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[8],0, 8));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }

            @Override
            public int getRadioGain() {
                try {
                    if (mGains != null) {
                		SolvatroLog.d(TAG + "_getRadioGain", ""+FgeString.bytes2HexString(mGains, mGains.length));
                        // Byte 5 holds the radio gain index.
                        return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[5],0, 8));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }

            @Override
            public void setAV1Gain(int gain) {
                try {
                    if (mGains == null) {
                        return;
                    }
                    // A failed read returns -1, so a request for -1 also returns here without
                    // writing.
                    if (getAV1Gain() == gain) {
                        return;
                    }
                    // Reverse lookup from gain value to raw byte; -1 means the gain is not in
                    // INPUTGAIN and nothing is stored or sent.
                    int position=SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if(position!=-1) {
                    	mGains[12] = (byte) position;
                        // The whole gain array is sent, so every source's gain goes out with this
                        // one change.
                        AudioSourceManager.getManager().setSysGain(mGains);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void setDVDGain(int gain) {
                try {
                    if (mGains == null) {
                        return;
                    }
                    if (gain == getDVDGain()) {
                        return;
                    }
                    int position=SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if(position!=-1) {
                        mGains[1] = (byte) position;
                        AudioSourceManager.getManager().setSysGain(mGains);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void setDvbtGain(int gain) {
                SolvatroLog.d(TAG + "_setDvbtGain11", ""+gain);
                try {
                    if (mGains == null) {
                        return;
                    }
                    if (gain == getDvbtGain()) {
                        return;
                    }
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if (position != -1) {
                        mGains[8] = (byte) position;
                        AudioSourceManager.getManager().setSysGain(mGains);
                		SolvatroLog.d(TAG + "_setDvbtGain1122", ""+gain);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SolvatroLog.d(TAG + "_setDvbtGain1133", ""+gain);

                }
            }

            @Override
            public void setRadioGain(int gain) {
            	SolvatroLog.d(TAG + "_setRadioGain00", ""+gain);
                try {
                    if (mGains == null) {
                        return;
                    }
                	SolvatroLog.d(TAG + "_setRadioGain1111", ""+gain);
                    if ( gain  == getRadioGain()) {
                        return;
                    }
                    int position=SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if(position!=-1){
                        mGains[5]=(byte)position;
                        AudioSourceManager.getManager().setSysGain(mGains);
                		SolvatroLog.d(TAG + "_setRadioGain3333", ""+gain);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

			@Override
			public boolean getBeep() {
    	        if(mSettings!=null) {
                    try {
                        return(getIntFromByteWithBit(mSettings[0], 1, 1) > 0 ? true : false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
				return false;
			}

			@Override
			public void setBeep(boolean on) {
                try {
                    if (mSettings == null) {
                        return;
                    }
                    boolean beepValue=getBeep();
                    if (beepValue==on) {
                        return;
                    }
                    // Same single-bit replacement for bit 1. Example: 0x03 with on=false gives 3 -
                    // 2 + 0 = 0x01.
                    mSettings[0] =(byte) (getIntFromByteWithBit(mSettings[0],0,8)-((beepValue?1:0)<<1)+((on?1:0)<<1));
                    byte[] destArray=new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                    destArray[0]=CMD18_OPTIONS_VALUE.get("GENERAL");
                    for(int i=0;i<CMD18_OPTIONS.get("GENERAL").length;i++){
                    	destArray[i+1]=mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(destArray,"setBeep");
                } catch (Exception e) {
                    e.printStackTrace();
                }
				
			}

			@Override
			public void playBeep() {
	               // Calls less than 300 ms after the last accepted one are dropped. lastTime is
	               // updated before the beep setting is checked, so a call with beep off still
	               // starts a new window.
	               long currentTime = SystemClock.elapsedRealtime();
	                if (currentTime - lastTime < 300) { //处理快速连续点击
	                    return;
	                }
	                lastTime = currentTime;
	                try {
	                    if (getBeep()) {
	                        // Removing any pending PLAY_BEEP_END first keeps only one queued, due
	                        // 1000 ms after the latest beep.
	                        mHandler.removeMessages(MSG_ID.PLAY_BEEP_END.ordinal());
	                        GpioOperator.getGpioOperator().setMute(129);
	                        mHandler.sendEmptyMessageDelayed(MSG_ID.PLAY_BEEP_END.ordinal(), 1000);
	                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xa5, (byte) 0x00});
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
			}

            @Override
            public int getVolumeValue() {
                if(mSettings!=null) {
                    try {
                        // A null or short mEQBalances is caught and gives 0. Bytes are signed, so
                        // stored values above 127 come back negative.
                        return mEQBalances[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        };
        @Override
        public void enableFactoryReset(final boolean isAutoFactory) throws RemoteException {
            // Only the Rockchip upgrade type backs up the image before the reset. The default
            // Allwinner type and any other type go straight to the reset.
            if(Hardware_Platform.getInstance().getOSUpgradeType() != HardwareConstant.OS_UPDATE_TPYE.DEFALUT_ALLWINNER){
                if(Hardware_Platform.getInstance().getOSUpgradeType() == HardwareConstant.OS_UPDATE_TPYE.ROCK_CHIP){
                    UpgradeService.backUpTORKBHDIMG();
                }
            }
            SettingService.this.closeSystemAndReset(isAutoFactory);

        }

        /**
         * Masks to 0..255 first so a negative byte does not sign-extend. Example: bs 0xB4 (180),
         * left 3, len 2 gives 180 >> 3 = 22, then 22 & 3 = 2.
         */
        private int getIntFromByteWithBit(byte bs, int left, int len) {
            int value_int = bs & 0xff;
            return (value_int >> left) & ((1 << len) - 1);
        }
        @Override
        public void SetBTMic(int mic) throws RemoteException {
            try{
                // A null mSettings means nothing has been loaded yet, so the call is dropped
                // silently.
                if(mSettings == null){
                    return;
                }
                int oldmic = getBTMic();
                // Nothing is sent when the value is unchanged.
                if(mic != oldmic){//有不一样的地方 reset mSetttings
                    int value_int = getIntFromByteWithBit(mSettings[18],0,8);
                    // Swaps the field at bit 3 by subtracting the old value and adding the new
                    // one. This holds only while oldmic equals the bits currently stored there.
                    // Example: byte 0x08, oldmic 1, mic 0 gives 8 - 8 + 0 = 0.
                    value_int = value_int-(oldmic<<3)+(mic<<3);
                    // Keeps the low 8 bits, so a sum above 255 or below 0 wraps instead of
                    // throwing.
                    mSettings[18] = (byte) (value_int & 0xff);
                    // The payload is the group id byte, followed by every mSettings byte listed
                    // for "BT". The whole group is resent, not just byte 18. A missing key throws
                    // here, and the catch below swallows it.
                    byte[] data = new byte[CMD18_OPTIONS.get("BT").length+1];
                    data[0] = CMD18_OPTIONS_VALUE.get("BT");
                    for(int i = 0; i < CMD18_OPTIONS.get("BT").length; i++){
                        data[i+1] = mSettings[CMD18_OPTIONS.get("BT")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data,null);
                    // The mixer is switched only after the MCU send returns. If setSysSetting
                    // throws, the cached byte is already changed but the mixer is not.
                    setMicOutLine(mic);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        private void setMicOutLine(int mic) {
            try{
                List<String> cmdList = new ArrayList<>();
                // Only 0 and 1 are accepted. Other values are logged and nothing runs.
                if(mic == 0){
                    cmdList.add("tinymix");
                    cmdList.add("2");
                    cmdList.add("0");
                }else if(1 == mic){
                    cmdList.add("tinymix");
                    cmdList.add("2");
                    cmdList.add("1");
                }else{
                    SolvatroLog.e(TAG, "setMicOutLine para error.");
                    return ;
                }
                // Runs "tinymix 2 0" or "tinymix 2 1". The process is not waited on and its exit
                // status is not read.
                String[] cmdStringList=cmdList.toArray(new String[cmdList.size()]);
                Runtime.getRuntime().exec(cmdStringList);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void closeSWC() throws RemoteException {
            try{
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSWCMENU(false);
                }catch (Exception e){
                e.printStackTrace();
            }



        }

        @Override
        public void enableGPSSyncSwitch(boolean enable) throws RemoteException {
            try{
                if(mSettings == null){
                    return;
                }
                boolean oldState = getGPSSyncSwitch();
                if(oldState != enable){//有不一样的地方
                    // Bit 2 is cleared on every change. Bit 0 alone carries the new switch state.
                    mSettings[45] = (byte) (mSettings[45] & 0xfb);//0b11111011
                    if(enable){
                        mSettings[45] = (byte) (mSettings[45] | 0x01);//0b00000001
                    }else{
                        mSettings[45] = (byte) (mSettings[45] & 0xfe);//0b11111110
                    }
                    byte[] data = new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                    data[0] = CMD18_OPTIONS_VALUE.get("GENERAL");
                    for(int i = 0; i < CMD18_OPTIONS.get("GENERAL").length; i++){
                        data[i+1] = mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, "enableGPSSyncSwitch");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // This sits outside the try, so it also runs when mSettings is null or the MCU send
            // failed.
            if(isGpsSyncNotSaveInMcu() && getGPSSyncSwitch() != enable){
                setGpsSycnNotSaveInMcu(enable);
            }
        }

        private void setShowLauncherLogo(){
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), BHDAndroidConfigXML.SHARED_KEY.SHOW_LAUNCHER_LOGO.getKey(),DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SHOW_LAUNCHER_LOGO.getKey())?1:0);
        }
        private void setPanelColorLedType(){
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),BHDAndroidConfigXML.SHARED_KEY.PANELCOLORLEDTYPE.getKey(),DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.PANELCOLORLEDTYPE.getKey()));
        }
        private void setTimeZone(String timezone){
            AlarmManager am = (AlarmManager) RunService.getGlobalContext().getSystemService(Context.ALARM_SERVICE);
            // Names with no sign are passed through unchanged.
            if(!(timezone.contains("+") || timezone.contains("-"))){
                am.setTimeZone(timezone);
                return;
            }
            // offsets such as "+7" become "GMT+7:00"
            am.setTimeZone(TimeZone.getTimeZone("GMT"+timezone+":00").getID());
        }
        private void setAnalogInputColor() {
            try {
                File envFile = new File(Hardware_Platform.getInstance().getbootloaderpath() + File.separator + "bhd_env");
                FileInputStream fis = new FileInputStream(envFile);
                // The env file is read whole and written back at the same length. It needs at
                // least 3 bytes. A shorter file throws before the write, so it is left untouched.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                //亮度，对比度，色彩度 0为索引
                buffer[0] = (byte) Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BACK_CAMERA_BRIGHTNESS.getKey()).replaceAll("\\s*", ""));
                buffer[1] = (byte) Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BACK_CAMERA_CONTRAST.getKey()).replaceAll("\\s*", ""));
                buffer[2] = (byte) Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BACK_CAMERA_SATURATION.getKey()).replaceAll("\\s*", ""));
                FileOutputStream fos = new FileOutputStream(envFile);
                fos.write(buffer);
                fos.close();
                SolvatroLog.d(TAG, "-----write bhd env success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----write bhd env error-----");
            }
            // Each group has its own try. A bad value stops only the rest of its own group. For
            // example, an unparsable contrast leaves brightness written and saturation unwritten.
            ContentResolver cr = RunService.getGlobalContext().getContentResolver();
            try {
                Settings.System.putInt(cr, "DTV_KEY_BRIGHTNESS", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DTV_BRIGHTNESS.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "DTV_KEY_CONTRAST", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DTV_CONTRAST.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "DTV_KEY_SATURATION", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DTV_SATURATION.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor DTV success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor DTV error-----");
            }
            try {
                Settings.System.putInt(cr, "AUX_KEY_BRIGHTNESS", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.AUXIN_BRIGHTNESS.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "AUX_KEY_CONTRAST", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.AUXIN_CONTRAST.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "AUX_KEY_SATURATION", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.AUXIN_SATURATION.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor AUX success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor AUX error-----");
            }
            try {
                Settings.System.putInt(cr, "MPEG_KEY_BRIGHTNESS", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC_BRIGHTNESS.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "MPEG_KEY_CONTRAST", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC_CONTRAST.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "MPEG_KEY_SATURATION", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC_SATURATION.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor MPEG success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor MPEG error-----");
            }

            //               DTV
            try {
                Settings.System.putInt(cr, "DTV_KEY_BRIGHTNESS_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DTV_BRIGHTNESS_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "DTV_KEY_CONTRAST_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DTV_CONTRAST_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "DTV_KEY_SATURATION_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DTV_SATURATION_RESET.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor DTV_RESET Value success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor DTV_RESET Value error-----");
            }
            //               AUX
            try {
                Settings.System.putInt(cr, "AUX_KEY_BRIGHTNESS_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.AUXIN_BRIGHTNESS_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "AUX_KEY_CONTRAST_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.AUXIN_CONTRAST_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "AUX_KEY_SATURATION_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.AUXIN_SATURATION_RESET.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor AUX_RESET Value success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor AUX_RESET Value error-----");
            }
            //               DISC
            try {
                Settings.System.putInt(cr, "MPEG_KEY_BRIGHTNESS_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC_BRIGHTNESS_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "MPEG_KEY_CONTRAST_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC_CONTRAST_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "MPEG_KEY_SATURATION_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC_SATURATION_RESET.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor DISC__RESET Value success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor DISC_RESET Value error-----");
            }
            //               BACKCAMERA
            try {
                Settings.System.putInt(cr, "BACKCAMERA_KEY_BRIGHTNESS_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BACK_CAMERA_BRIGHTNESS_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "BACKCAMERA_KEY_CONTRAST_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BACK_CAMERA_CONTRAST_RESET.getKey()).replaceAll("\\s*", "")));
                Settings.System.putInt(cr, "BACKCAMERA_KEY_SATURATION_RESET", Integer.parseInt(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BACK_CAMERA_SATURATION_RESET.getKey()).replaceAll("\\s*", "")));
                SolvatroLog.d(TAG, "-----AnalogInputColor BACKCAMERA_RESET Value success-----");
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.d(TAG, "-----AnalogInputColor BACKCAMERA_RESET Value error-----");
            }
        }

        /**
         * 音频 设置啥的
         */
        private void requestAudio() {
            try {
                // The order is balance, EQ type, then gain. An exception in one skips the later
                // ones in this call.
                SettingService.this.requestEQBalance();
                SettingService.this.refreshEQType_diff();
                SettingService.this.requestGain();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setFilterAudioFileSize() {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), BHDAndroidConfigXML.SHARED_KEY.AUDIO_FILTER_FILESIZE.getKey(), DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AUDIO_FILTER_FILESIZE.getKey()));
        }

        private void setViersion() {
            int btmodule = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey());
            String btdname = "";
            // Module codes 1..11 have names. Any other value, including 0, is reported as "GOC".
            if (1 == btmodule) {
                btdname = "IVT";
            } else if (2 == btmodule) {
                btdname = "SUD";
            }else if (3 == btmodule) {
                btdname = "SUD-851";
            }else if (4 == btmodule) {
                btdname = "BLINK";
            }else if (5 == btmodule) {
                btdname = "IVT-I35";
            }else if (6 == btmodule) {
                btdname = "SUD-828";
            }else if (7 == btmodule) {
                btdname = "IVT-I159";
            }else if (8 == btmodule) {
                btdname = "BLINK-NETWORK";
            }else if (9 == btmodule) {
                btdname = "GOC_WA020";
            }else if (10 == btmodule) {
                btdname = "BLINK161";
            }else if (11 == btmodule) {
                btdname = "GOC_QD041";
            }else {
                btdname = "GOC";
            }
            String launcherVersion = "";
            PackageManager pm = RunService.getGlobalContext().getPackageManager();
            try {
                // If the launcher package is absent, the exception is only logged and
                // launcherversion is stored as "".
                PackageInfo packageInfo = pm.getPackageInfo("com.android.launcher3", PackageManager.GET_INSTRUMENTATION);
                launcherVersion = packageInfo.versionName;
                SolvatroLog.d(TAG, "launcherVersion:" + launcherVersion);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            try {
                String factoryHardwareInfoPath = Hardware_Platform.getInstance().getfactory_hardware_info_path();
                FileInputStream fis = new FileInputStream(factoryHardwareInfoPath);
                // available() is taken as the whole file size and read in one call, so the whole
                // file becomes the hardware version string.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                String hardwareVersion = new String(buffer);
                Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "hardwareversion", hardwareVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "appversion", CustomerIDConstantDef.getAppVersion(RunService.getGlobalContext()));
            Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "launcherversion", launcherVersion);

            // Build.DISPLAY must have at least 31 characters. Characters 25..30 are taken, and a
            // shorter string throws here uncaught.
            Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "bspversion", SystemProperties.get("ro.bhd.bsp.version")+"."+SystemProperties.get("ro.bhd.framework.version")+" - "+btdname + " - " + Build.DISPLAY.substring(25,31));

            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), BHDAndroidConfigXML.SHARED_KEY.AUDIO_FILTER_FILESIZE.getKey(), DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.AUDIO_FILTER_FILESIZE.getKey()));
        }

        private void copeToUserType(int type) {
            SolvatroLog.i(TAG, "copeToUserType(" + type + ")");
            // type 6 is the user EQ
            if (6 == type) {
                return;
            }

            // Index 2 holds the active type. It is switched to the user type before the preset
            // values are copied in.
            mEQTypes[2] = (byte) 6;
            for (int j = 0; j < 4; j++) {
                // Each EQ type owns 4 bytes starting at 3 + 4 * type. The user slot 27..30 is type
                // 6's own slot. Example: type 2 copies bytes 11..14 into 27..30. Only types 0..5
                // read inside the preset area.
                mEQTypes[j + 27] = mEQTypes[type * 4 + 3 + j];
            }
        }

        private void copeToUserTypeEQLevel(int type) {
            SolvatroLog.i(TAG, "copeToUserTypeEQLevel(" + type + ")");
            if (6 == type) {
                return;
            }

            mEQTypes_3163[2] = (byte) 6;
            for (int j = 0; j < 10; j++) {
                // Levels are 10 per type, starting at type * 10. Example: type 1 copies
                // mAllEQLevel[10..19] into indices 3..12. The cast keeps only the low 8 bits of
                // each int.
                mEQTypes_3163[j + 3] = (byte) mAllEQLevel[type * 10 + j];
            }
        }

        @Override
        public void enableRDSSyncSwitch(boolean enable) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                // Nothing is written or sent when the switch already has the requested state.
                if (enable == getRDSSyncSwitch()) {
                    return;
                }
                // The stored byte is rewritten before the buffer is built, so the bytes sent to
                // the MCU below already carry the new switch state.
                mSettings[8] = (byte) (getIntFromByteWithBit(mSettings[8], 0, 8) - (getIntFromByteWithBit(mSettings[8], 2, 1) << 2) + ((enable ? 1 : 0) << 2));
                // The buffer is one option byte followed by one byte per index in the RDS option
                // list, copied from mSettings in that list's order; a list of 3 indices gives a
                // 4-byte buffer.
                byte[] buffer = new byte[CMD18_OPTIONS.get("RDS").length + 1];
                buffer[0] = CMD18_OPTIONS_VALUE.get("RDS");
                for (int i = 0; i < CMD18_OPTIONS.get("RDS").length; i++) {
                    buffer[i + 1] = mSettings[CMD18_OPTIONS.get("RDS")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(buffer, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void endSWCSample() throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).endSwcSample();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getAV1Gain() throws RemoteException {
            return AudioSourceManager.getManager().getAV1Gain();
        }

        @Override
        public int getAV2Gain() throws RemoteException {
            try {
                // -1 is both the "no data" result and the result after a failed lookup.
                if (mGains == null) {
                    return -1;
                }
                return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[13], 0, 8));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getAntStasus() throws RemoteException {
            // Masked to 0..255 so a negative byte does not sign-extend before the bit is
            // extracted.
            int stat = ServiceUtils.Init_0x0c[3] & 0xFF;
            Log.e("SettingsService__getAntStasus",stat+"");
            return Util.getIntFromByteWithBit(stat, 3, 1);
        }

        @Override
        public int getBTAudioGain() throws RemoteException {
            return GainManager.getGainManager().getGain(GainManager.GAIN.BTAUDIO);
        }

        @Override
        public int getBTGain() throws RemoteException {
            try {
                if (mGains == null) {
                    return -1;
                }
                return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[15], 0, 8));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getBTMic() throws RemoteException {
            if (mSettings != null) {
                try {
                    return getIntFromByteWithBit(mSettings[18], 3, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getBTPhoneGain() throws RemoteException {
            return GainManager.getGainManager().getGain(GainManager.GAIN.BTPHONE);
        }

        public int getBackCarVolume() {
            if (mSettings != null) {
                try {
                    return getIntFromByteWithBit(mSettings[12], 6, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public boolean getBeep() throws RemoteException {
            return AudioSourceManager.getManager().getBeep();
        }

        @Override
        public byte[] getBgLigtSettingInfo() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Each successful read also replaces the static mBgLigtSettingInfo with a new
                    // five-byte copy.
                    mBgLigtSettingInfo = new byte[]{mSettings[56], mSettings[57], mSettings[58], mSettings[59], mSettings[60]};
                    return mBgLigtSettingInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fallback array is returned without updating mBgLigtSettingInfo.
            return new byte[]{0, 0, 0, 0, 0};
        }

        @Override
        public int getBlackOut() throws RemoteException {
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.BLACKOUT.get(getIntFromByteWithBit(mSettings[0], 3, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getBrightness() throws RemoteException {
            if (mSettings != null) {
                try {
                    // The raw signed byte is returned without masking, so a stored 0xC8 reads as
                    // -56.
                    return mSettings[17];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        public int getCameraMode() throws RemoteException {
            SolvatroLog.d(TAG, "getCameraMode " + mDataSettings);
            // Values from mDataSettings take priority; the raw mSettings byte is used only when
            // mDataSettings is null.
            if (mDataSettings != null) {
                return mDataSettings.getCameraMode();
            } else if (mSettings != null) {
                try {
                    SolvatroLog.d(TAG, "22 getCameraMode " + SettingConstantsDef.CAMERAMODE.get(getIntFromByteWithBit(mSettings[11], 5, 1)));
                    return SettingConstantsDef.CAMERAMODE.get(getIntFromByteWithBit(mSettings[11], 5, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getCameraOutGain() throws RemoteException {
            if (mSettings != null) {
                try {
                    return getIntFromByteWithBit(mSettings[11], 4, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getCanBaudRate() throws RemoteException {
            // st32_can is read outside the try block on this path, so it must be filled before any
            // caller reaches this branch.
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                Log.i(TAG, "getCanBaudRate: ljq, [3]->" + st32_can[3]);
                return st32_can[3] & 0xFF;
            }
            try {
                // Masked to unsigned, so a stored 0xFF returns 255; a missing mSettings is caught
                // here and gives 0.
                return mSettings[64] & 0xFF;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public int getCanIsAppHandleKey() throws RemoteException {
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                Log.i(TAG, "getCanIsAppHandleKey: ljq, [5]->" + st32_can[5]);
                return st32_can[5] & 0xFF;
            }
            try {
                return mSettings[66] & 0xFF;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public int getCanPackType() throws RemoteException {
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                Log.i(TAG, "getCanPackType: ljq, [4]->" + st32_can[4]);
                return st32_can[4] & 0xFF;
            }
            try {
                return mSettings[65] & 0xFF;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public String getCanVersionInfo() throws RemoteException {
            // "---" is returned when no version has been reported or when mSettings or the panel
            // listener is missing.
            if (mSettings != null && CanbusCarInfoPanelListener.mCanbusCarInfoPanelListener != null) {
                try {
                    if (CanbusReportVerListener.mStrCanVersion == null) {
                        return "---";
                    }
                    return CanbusReportVerListener.mStrCanVersion;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "---";
        }

        @Override
        public boolean getCanbusAirHide() throws RemoteException {
            return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.HIDE_ORIGINAL_CAR_AC.getKey());
        }

        @Override
        public boolean getCanbusSwapKeyPrevNext() throws RemoteException {
            return McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class)
                    .getCanbusSwapKeyPrevNext();
        }

        @Override
        public boolean getCanbusSwapKeyUpDn() throws RemoteException {
            return McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class)
                    .getCanbusSwapKeyUpDn();
        }

        @Override
        public int getCarLogoIndex() throws RemoteException {
            if (mSettings != null) {
                try {
                    // The raw signed byte is returned, so indices above 127 come back negative.
                    return mSettings[46];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        public int getCarMediaGain() throws RemoteException {
            // 15 is returned when the system setting has not been written yet.
            return android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "car media volume", 15);
        }

        @Override
        public int getChildrenLockLevel() throws RemoteException {
            if (mSettings != null) {
                // mSettings must be non-null even in this mode, although the level then comes from
                // DiscService instead of mSettings.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    int eight_level = DiscService.getDiscService(RunService.getGlobalContext()).getChildrenLockLevel_32();
                    return eight_level;
                } else {
                    try {
                        int childrenLockLevelState = SettingConstantsDef.CHILDRENLOCKLEVEL.get(getIntFromByteWithBit(mSettings[38], 0, 7));
                        return childrenLockLevelState;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return -1;
        }

        @Override
        public int getChildrenLockLevelState() throws RemoteException {
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.CHILDRENLOCKLEVELSTATE.get(getIntFromByteWithBit(mSettings[38], 7, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public String getChildrenLockPassword() throws RemoteException {
            if (mSettings != null) {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    String eight_pass = DiscService.getDiscService(RunService.getGlobalContext()).getChildrenLockPassword_32();
                    return eight_pass;
                } else {
                    try {
                        // A byte of -1 (0xFF) in either slot means no password is stored, and an
                        // empty string is returned; null is returned only when mSettings is absent
                        // or the read fails.
                        if (mSettings[39] == -1 || mSettings[40] == -1) {
                            return "";
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        // The four extracted values are appended in this order with no separator,
                        // so any value above 9 adds two characters to the result.
                        sb.append(getIntFromByteWithBit(mSettings[39], 4, 4));
                        sb.append(getIntFromByteWithBit(mSettings[39], 0, 4));
                        sb.append(getIntFromByteWithBit(mSettings[40], 4, 4));
                        sb.append(getIntFromByteWithBit(mSettings[40], 0, 4));

                        return sb.toString().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public boolean getCloseReverseDetect() throws RemoteException {
            if (mSettings != null) {
                // True can only be returned when mSettings is non-null and isSaleInside holds; in
                // every other case the result is false.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    byte ant_status = ServiceUtils.Init_0x0c[3];
                    boolean isReverseDetect = Util.getBooleanFromByteWithBit(ant_status, 4, 1);
                    return isReverseDetect;
                }
            }
            return false;
        }

        @Override
        public int getCmmbGain() throws RemoteException {
            try {
                if (mGains == null) {
                    return -1;
                }
                return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[9], 0, 8));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public byte[] getColorLed() throws RemoteException {
            if (mSettings != null) {
                try {
                    return new byte[]{mSettings[51], mSettings[52], mSettings[53]};
                } catch (Exception e) {
                    e.printStackTrace();
                    // The same default colour triple is returned when mSettings is absent and when
                    // the read fails.
                    return new byte[]{(byte) 0xFF, (byte) 0x80, (byte) 0x40};
                }
            }
            return new byte[]{(byte) 0xFF, (byte) 0x80, (byte) 0x40};
        }

        @Override
        public int getColorLedType() throws RemoteException {
            if (mSettings != null) {
                try {
                    return getIntFromByteWithBit(mSettings[55], 5, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        public int getConfigAmbulance() throws RemoteException {
            return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CONFIGAMBULANCE.getKey());
        }

        @Override
        public int getCurrentArea() throws RemoteException {
            int tjlx = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey());
            // A tuner type below 1 takes the area from mSettings[2]; any other value takes it from
            // the RADIO_AREA shared key.
            if (1 > tjlx) {
                if (mSettings != null) {
                    try {
                        return SettingConstantsDef.CURRENTAREA.get(getIntFromByteWithBit(mSettings[2], 0, 4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return -1;
            }
            return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey());
        }

        @Override
        public String getCustomerID() throws RemoteException {
            return CustomerIDConstantDef.getCustomerID().name();
        }

        @Override
        public String getDVDAudio() throws RemoteException {
            if (mSettings != null) {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    String eight_DVDAudio = DiscService.getDiscService(RunService.getGlobalContext()).getDVDAudio_32();
                    return eight_DVDAudio;
                } else {
                    try {
                        // new String(byte[]) decodes with the platform default charset.
                        return new String(new byte[]{mSettings[31], mSettings[32]});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public int getDVDGain() throws RemoteException {
            return AudioSourceManager.getManager().getDVDGain();
        }

        @Override
        public String getDVDSubTitle() throws RemoteException {
            if (mSettings != null) {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    String eight_DVDSubTitle = DiscService.getDiscService(RunService.getGlobalContext()).getDVDSubTitle_32();
                    return eight_DVDSubTitle;
                } else {
                    try {
                        String subTitle = new String(new byte[]{mSettings[33], mSettings[34]});
                        // A two-byte value that trims to empty is reported as "0" rather than as a
                        // blank string.
                        if (!"".equals(subTitle.trim())) {
                            return subTitle;
                        }
                        return "0";
                    } catch (Exception e) {
                    e.printStackTrace();
                }
                }
            }
            return null;
        }

        @Override
        public int getDVDTestCount() throws RemoteException {
            return mDvdTestCount;
        }

        @Override
        public int getDabGain() throws RemoteException {
            try {
                if (mGains == null) {
                    return -1;
                }
                return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[20], 0, 8));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public boolean getDefaultSharedUtilBoolean(String name) throws RemoteException {
            return DefaultSharedUtil.getBool(name);
        }

        @Override
        public int getDefaultSharedUtilInt(String name) throws RemoteException {
            return DefaultSharedUtil.getInt(name);
        }

        public boolean getDefualtNaviMixNotSaveInMcu() {
            // When the system setting is absent the default 1 applies, so this returns true.
            return android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "DEFAULT_NAVI_MIX_NOT_SAVE_IN_MCU",
					1) == 1 ? true : false;
        }

        @Override
        public String getDgcMCUVersion() {
            if (UpgradeService.dgcMcuVersion == null) {
                return null;
            } else {
                // The first byte of dgcMcuVersion is skipped, so it must hold at least one byte; a
                // single-byte array yields an empty string.
                return new String(Arrays.copyOfRange(UpgradeService.dgcMcuVersion, 1, UpgradeService.dgcMcuVersion.length));
            }
        }

        @Override
        public byte getDiscEjectingTime() throws RemoteException {
            // The cast keeps only the low 8 bits, so a stored 300 is returned as 44.
            return (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPEG_32_EJECT_TIME.getKey());
        }

        @Override
        public byte getDiscEnteringTime() throws RemoteException {
            // The cast keeps only the low 8 bits of the stored int, as for the eject time.
            return (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPEG_32_ENTER_TIME.getKey());
        }

        @Override
        public String getDiscMenu() throws RemoteException {
            if (mSettings != null) {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    String eight_DVDMenuLang = DiscService.getDiscService(RunService.getGlobalContext()).getDVDMenuLang_32();
                    return eight_DVDMenuLang;
                } else {
                    try {
                        return new String(new byte[]{mSettings[35], mSettings[36]});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public int getDvbtGain() throws RemoteException {
            return AudioSourceManager.getManager().getDvbtGain();
        }

        @Override
        public int getEQBass(int preset) throws RemoteException {
            try {
                // The caller's preset is mapped back to its EQTYPE key; -1 means the preset is not
                // in that map.
                int newEQType = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, preset);
                if (newEQType == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                // The bass level and the bass value are both read from the byte at the preset's
                // base offset, taken from different bit ranges of it.
                return SettingConstantsDef.EQ.get(getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(newEQType)], 0, 5));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getEQBassQValue(int preset) throws RemoteException {
            try {
                int newEQType = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, preset);
                if (newEQType == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                // The Q value sits three bytes past the preset's base offset in mEQTypes.
                return SettingConstantsDef.EQVALUE.get(getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(newEQType) + 3], 0, 2));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getEQBassValue(int preset) throws RemoteException {
            try {
                int newEQType = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, preset);
                if (newEQType == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                return SettingConstantsDef.EQVALUE.get(getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(newEQType)], 5, 3));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * The system setting defaults to 1, so an unset key reads as true. The key name is used
         * exactly as spelled.
         */
        public boolean getGpsSycnNotSaveInMcu() {
            return Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "GPS_SYNC_SWITHC_NOT_SAVE_IN_MCU", 1) == 1;
        }
        @Override
        public int getEQ_HARDWARE_VERSION() throws RemoteException {
            return EQ_HARDWARE_VERSION;

        }

        /**
         * Converts each byte of mEQTypes_3163 through DataHandleUtils.ByteToInt. Any exception
         * returns mDefaultAllEQLevel.
         */
        @Override
        public int[] getEQLevelValue() throws RemoteException {
            try {
                int[] EQLevel = new int[mEQTypes_3163.length];
                if (mEQTypes_3163 != null) {
                    for (int i = 0; i < mEQTypes_3163.length; i++) {
                        EQLevel[i] = DataHandleUtils.ByteToInt(mEQTypes_3163[i]);
                    }
                }
                return EQLevel;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mDefaultAllEQLevel;
        }


        @Override
        public int[] getEQTypeFreqLevelValue(int type) throws RemoteException {
            try {
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                // -1 means type is not one of the values in EQTYPE.
                if (key == -1) {
                    return mDefaultAllEQLevel;
                }
                // Ten bands. If mEQTypes_3163 is null the loop is skipped, and ten zeros are
                // returned even for types whose levels live in mAllEQLevel.
                int[] Level = new int[10];
                Level[0] = 0;
                Level[1] = 0;
                Level[2] = 0;
                Level[3] = 0;
                Level[4] = 0;
                Level[5] = 0;
                Level[6] = 0;
                Level[7] = 0;
                Level[8] = 0;
                Level[9] = 0;
                if (mEQTypes_3163 != null) {
                    // For type 6, bytes 3 to 12 are copied as signed bytes with no ByteToInt
                    // conversion, so mEQTypes_3163 needs at least 13 bytes. A shorter array
                    // throws, and the catch returns mDefaultAllEQLevel.
                    for (int i = 0; i < 10; i++) {
                        if (type == 6) {
                            // type 6 takes its levels from the MCU data, starting at byte 3
                            Level[i] = mEQTypes_3163[i + 3];
                        } else {
                            // Each type owns ten consecutive entries. For example, type 2 reads
                            // mAllEQLevel[20] to [29], so the array needs at least type * 10 + 10
                            // entries.
                            Level[i] = mAllEQLevel[type * 10 + (i)];
                        }
                    }
                }
                return Level;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mDefaultAllEQLevel;
        }

        @Override
        public int getEQType() throws RemoteException {
            // Both layouts keep the current EQ type in byte 2, read as a full 8-bit value. A null
            // array or any exception falls through to -1.
            if (EQ_HARDWARE_VERSION == EQ_3163_HARDWARE_VERSION) {
                if (mEQTypes_3163 != null) {
                    try {
                        Log.d("EQ", "mEQTypes_3163[2]:" + mEQTypes_3163[2]);
                        return SettingConstantsDef.EQTYPE.get(getIntFromByteWithBit(mEQTypes_3163[2], 0, 8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (mEQTypes != null) {
                    try {
                        Log.d("EQ", "mEQTypes[2]:" + mEQTypes[2]);
                        return SettingConstantsDef.EQTYPE.get(getIntFromByteWithBit(mEQTypes[2], 0, 8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d("EQ", "getEQType:-1");
            return -1;
        }

        /**
         * getEQMid and the getters after it all read mEQTypes, whatever EQ_HARDWARE_VERSION is.
         * Relative to the base offset, byte +1 holds mid (bits 0-4) and mid value (bits 5-7). Byte
         * +2 holds treble (bits 0-4) and treble value (bits 5-7). Byte +3 bits 2-3 hold mid Q. Any
         * failure returns -1.
         */
        @Override
        public int getEQMid(int type) throws RemoteException {
            try {
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (key == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                return SettingConstantsDef.EQ.get(
                        getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(key) + 1], 0, 5));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getEQMidQValue(int type) throws RemoteException {
            try {
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (key == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                // A two-bit field starting at bit 2 of byte +3, so only four raw values can reach
                // EQVALUE.
                return SettingConstantsDef.EQVALUE.get(
                        getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(key) + 3], 2, 2));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getEQMidValue(int type) throws RemoteException {
            try {
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (key == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                return SettingConstantsDef.EQVALUE.get(
                        getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(key) + 1], 5, 3));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getEQTreble(int type) throws RemoteException {
            try {
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (key == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                return SettingConstantsDef.EQ.get(
                        getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(key) + 2], 0, 5));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getEQTrebleValue(int type) throws RemoteException {
            try {
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (key == -1) {
                    return -1;
                }
                if (mEQTypes == null) {
                    return -1;
                }
                return SettingConstantsDef.EQVALUE.get(
                        getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(key) + 2], 5, 3));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public String getMCUVersion() {
            return mMCUVersion;
        }

        @Override
        public int getMediaGain() throws RemoteException {
            return AudioSourceManager.getManager().getMediaGain();
        }

        @Override
        public int getNaviGain() throws RemoteException {
            return AudioSourceManager.getManager().getNaviGain();
        }

        @Override
        public int getFastCharging() throws RemoteException {
            // The 0xFF mask makes the byte unsigned before extracting bit 0 of byte 1.
            return Util.getIntFromByteWithBit(fast_charging[1] & 0xFF, 0, 1);
        }

        @Override
        public int getFastChargingisSupport() throws RemoteException {
            int support = (ServiceUtils.Init_0x0c[3] & 0xFF);
            String version = support + "";
            Log.e("SettingsService__getFast", version);
            // Support is bit 2 of byte 3 of Init_0x0c, masked to an unsigned value first.
            return Util.getIntFromByteWithBit(support, 2, 1);
        }

        @Override
        public int getNetworkLicense() throws RemoteException {
            // Masked to the unsigned range 0-255.
            return register_bt[1] & 0xFF;
        }

        @Override
        public byte[] getMotorInfo() throws RemoteException {
            byte[] DEFAULT = new byte[]{
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            };
            // When nothing has been received, callers get 12 zero bytes instead of null.
            if (mMotorInfo != null) {
                try {
                    return mMotorInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return DEFAULT;
        }

        @Override
        public boolean getHeadlightSwitch() throws RemoteException {
            if (mSettings != null) {
                byte puData;
                try {
                    puData = (mSettings[45]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                // Bit 3 of byte 45. getGPSSyncSwitch reads bit 0 of the same byte. An array
                // shorter than 46 bytes returns false.
                return (puData & 0x08) != 0;
            } else {
                return false;
            }
        }

        @Override
        public boolean getLoudness() throws RemoteException {
            if (mSettings != null) {
                try {
                    return AudioSourceManager.getManager().getLoudness(mSettings);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public int getFadeBalanceFR() throws RemoteException {
            // Fade/balance bytes are FL = 4, FR = 5, RL = 6, RR = 7, so the getter order here
            // differs from the index order.
            if (mEQBalances != null) {
                try {
                    // The byte is boxed as a signed value, so raw values 0x80 and above look up
                    // negative keys in BALANCE.
                    return SettingConstantsDef.BALANCE.get(Integer.valueOf(mEQBalances[5]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFadeBalanceFL() throws RemoteException {
            if (mEQBalances != null) {
                try {
                    return SettingConstantsDef.BALANCE.get(Integer.valueOf(mEQBalances[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFadeBalanceRL() throws RemoteException {
            if (mEQBalances != null) {
                try {
                    return SettingConstantsDef.BALANCE.get(Integer.valueOf(mEQBalances[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFadeBalanceRR() throws RemoteException {
            if (mEQBalances != null) {
                try {
                    return SettingConstantsDef.BALANCE.get(Integer.valueOf(mEQBalances[7]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public boolean getIsSoundMix() {
            return AudioSourceManager.getManager().getIsSoundMix();
        }

        @Override
        public byte[] getMcuAmpItem(byte[] cmd) throws RemoteException {
            // A new request object is built on every call. The MCU reply bytes are returned as
            // they are.
            MCU_DIGITAL_AMPLIER_REQ mcu_digital_amplifier_req = new MCU_DIGITAL_AMPLIER_REQ();
            return mcu_digital_amplifier_req.sendCmd(cmd);
        }

        @Override
        public byte[] getMcuTestItem(byte[] cmd) throws RemoteException {
            return McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).MCU_TEST_ITEM_REQ_sendCmd(cmd);

        }

        @Override
        public boolean getGPSSyncSwitch() throws RemoteException {
            // When isGpsSyncNotSaveInMcu is true, the value comes from Settings.System and the MCU
            // byte is ignored.
            if (isGpsSyncNotSaveInMcu()){
                return getGpsSycnNotSaveInMcu();
            }
            if (mSettings != null) {
                byte puData;
                try {
                    puData = mSettings[45];
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return (puData & 0x01) == 0x01;
            } else {
                return false;
            }
        }

        @Override
        public boolean getHourMode() throws RemoteException {
            // The hour mode is routed by the same GPS-sync flag, not by a separate one.
            if (isGpsSyncNotSaveInMcu()){
                return getHourModeNotSaveInMcu();
            }
            if (mSettings != null) {
                try {
                    // Bit 0 of byte 0. getKeyColor reads bit 2 of the same byte.
                    return getIntFromByteWithBit(mSettings[0], 0, 1) > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        public boolean getHourModeNotSaveInMcu() {
            // Defaults to 1, so an unset key reads as 24-hour mode enabled.
            return Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "HOUR_MODE_NOT_SAVE_IN_MCU", 1) == 1;
        }

        @Override
        public int getFactoryFMLocal() throws RemoteException {
            // When the MPU controls the radio, FM local and distant come from shared preferences,
            // not MCU byte 3 or 4.
            if (Public.MPU_CONTROL_RADIO) {
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey());
            }
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.FACTORYFMLOCAL.get(getIntFromByteWithBit(mSettings[3], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactoryFMDistant() throws RemoteException {
            if (Public.MPU_CONTROL_RADIO) {
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey());
            }
            if (mSettings != null) {
                try {
                    // Distant uses the FACTORYFMLOCAL table too, as do the AM getters below on
                    // bytes 5 and 6.
                    return SettingConstantsDef.FACTORYFMLOCAL.get(getIntFromByteWithBit(mSettings[4], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactoryAMLocal() throws RemoteException {
            // AM values have no shared-preferences path and always come from mSettings.
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.FACTORYFMLOCAL.get(getIntFromByteWithBit(mSettings[5], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactoryAMDistant() throws RemoteException {
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.FACTORYFMLOCAL.get(getIntFromByteWithBit(mSettings[6], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactoryRadioArea() throws RemoteException {
            try {
                if (mSettings == null) {
                    return -1;
                }
                // High nibble of byte 2, that is bits 4-7.
                return SettingConstantsDef.CURRENTAREA.get(getIntFromByteWithBit(mSettings[2], 4, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        public int getFactoryRDSType() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Low two bits of byte 8.
                    return SettingConstantsDef.FACTORYRDSTYPE.get(getIntFromByteWithBit(mSettings[8], 0, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactoryRadioModel() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Two-bit field starting at bit 1 of byte 7.
                    return SettingConstantsDef.FACTORYRADIOMODEL.get(getIntFromByteWithBit(mSettings[7], 1, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public boolean getFactorySystemAutodimmerfunc() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Bit 4 of byte 1. getFactorySystemMechaback reads bit 2 of the same byte.
                    return getIntFromByteWithBit(mSettings[1], 4, 1) > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean getFactorySystemBrakeoverride() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Bit 4 of byte 11. getFrontCameraMode reads bit 7 of the same byte.
                    return getIntFromByteWithBit(mSettings[11], 4, 1) > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean getFactorySystemMechaback() throws RemoteException {
            if (mSettings != null) {
                try {
                    return getIntFromByteWithBit(mSettings[1], 2, 1) > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public int getFactorySystemRegioncode() throws RemoteException {
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.FACTORYSYSTEMREGIONCODE.get(getIntFromByteWithBit(mSettings[42], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactorySystemTVArea() throws RemoteException {
            if (mSettings != null) {
                try {
                    return SettingConstantsDef.FACTORYSYSTEMTVAREA.get(getIntFromByteWithBit(mSettings[44], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public int getFactoryDtvModule() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Returned as a signed byte, so raw values 0x80 and above come out negative.
                    // The fallback here is 0, not -1, so a missing array looks like module 0.
                    return mSettings[61];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        public int getFactoryPanelType() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Signed raw byte with fallback 0, the same as getFactoryDtvModule.
                    return mSettings[48];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        public int getFactoryCanType() throws RemoteException {
            if (mSettings != null) {
                try {
                    // The null check here only decides whether 0 is returned. The read itself is
                    // done by getCanTypeFromSettings.
                    return getCanTypeFromSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        public int getFactoryT8AVOUT_Display() throws RemoteException {
            if (mSettings != null) {
                try {
                    Log.d(TAG, "getFactoryT8AVOUT_Display:" + mSettings[63]);
                    // Signed raw byte 63 with fallback 0.
                    return mSettings[63];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
        @Override
        public int getKeyColor() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Bit 2 of byte 0 selects the key color entry.
                    return SettingConstantsDef.KEYCOLOR.get(getIntFromByteWithBit(mSettings[0], 2, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }



        @Override
        public int getFactoryLvdsDisplayDriverCurrentLevel() throws RemoteException {
            return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.LVDSDISPLAY_DRIVERCURRENT.getKey());
        }

        @Override
        public int getNavigationModule() throws RemoteException {
            try {
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.SETTINGSNAVIGATIONMODULE.getKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public int getFrontCameraMode() throws RemoteException {
            if (mSettings != null) {
                try {
                    // Bit 7 of byte 11. Only two raw values reach CAMERAMODE.
                    return SettingConstantsDef.CAMERAMODE.get(getIntFromByteWithBit(mSettings[11], 7, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        @Override
        public void reqMcuKey(byte[] mcuData) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqMcuKey(mcuData);
        }

        @Override
        public void reqCanbusInfo(byte[] canbusB) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqCanbusInfo(canbusB);
        }

        @Override
        public void reportCanbusInfo(byte[] canbusData) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class).ReportCanbusInfo(canbusData);
        }

        @Override
        public void reportCanbusUpdData(byte[] canbusData) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class).ReportCanbusUpdData(canbusData);
        }

        @Override
        public void reportKeySensitivityValue(byte key, byte[] values) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).ReqKeyInfoValue(key, values);
        }

        /**
         * Locks this stub, then the list. binderDied takes only the list lock, so the two cannot
         * deadlock. Returns the binder's string on success. Returns null when the same binder is
         * already registered or when linking or notifying throws. A null callback raises
         * NullPointerException.
         */
        @Override
        public String registerCallBack(ISettingCallBackInterface aCallback) throws RemoteException {
            synchronized (this) {
                if (aCallback != null) {
                    synchronized (SettingService.this.mSettingsCallbackList) {
                        try {
                            IBinder binder = aCallback.asBinder();
                            int size = SettingService.this.mSettingsCallbackList.size();
                            for (int i = 0; i < size; i++) {
                                // Duplicates are judged by binder identity, not by proxy object,
                                // so a client registering twice is listed once.
                                if (binder.equals(SettingService.this.mSettingsCallbackList.get(i).mListener.asBinder())) {
                                    return null;
                                }
                            }
                            SolvatroLog.logError(SettingService.TAG, "setSysSettings,registerCallBack");
                            SettingListener tListener = new SettingListener(aCallback);
                            // Linked before being added: if the client has already died,
                            // linkToDeath throws, and the entry is never added.
                            binder.linkToDeath(tListener, 0);
                            SettingService.this.mSettingsCallbackList.add(tListener);
                            // The new client gets the current blackout state at once instead of
                            // waiting for the next change. If this call throws, the entry is
                            // already added and linked even though null is returned.
                            tListener.mListener.notifyBlackOut(getBlackOut());
                            return aCallback.asBinder().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
                throw new NullPointerException("aCallback is null in registerCallBack");
            }
        }

        @Override
        public void playBeep() throws RemoteException {
            // An absent "beeperOff" setting reads as 0, so beeping is on by default.
            if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "beeperOff", 0) == 0) {
                AudioSourceManager.getManager().playBeep();
            }
        }

        public void playTpmsUnmute(boolean isOn) throws RemoteException {
            if (isOn) {
                // Cancels a pending PLAY_BEEP_END so that an earlier "off" cannot end the mute
                // while a new beep is playing.
                SettingService.mHandler.removeMessages(MSG_ID.PLAY_BEEP_END.ordinal());
                AudioSourceManager.getManager().gpioMute(129);
                return;
            }
            // Release the mute a while after the TPMS beep has stopped
            SettingService.mHandler.sendEmptyMessageDelayed(MSG_ID.PLAY_BEEP_END.ordinal(), 2000L);
        }

        @Override
        public void notifyCarplayVolumeType(int type) throws RemoteException {
        }

        /**
         * Same de-duplication and death linking as registerCallBack, but without the outer lock on
         * this and with no initial notification.
         */
        @Override
        public String registerSWCCallBack(ISWCCallBackInterface aCallback) throws RemoteException {
            if (aCallback != null) {
                synchronized (SettingService.this.mSwcCallbackList) {
                    try {
                        IBinder binder = aCallback.asBinder();
                        int size = SettingService.this.mSwcCallbackList.size();
                        for (int i = 0; i < size; i++) {
                            if (binder.equals(SettingService.this.mSwcCallbackList.get(i).mListener.asBinder())) {
                                return null;
                            }
                        }
                        SWCListener tListener = new SWCListener(aCallback);
                        binder.linkToDeath(tListener, 0);
                        SettingService.this.mSwcCallbackList.add(tListener);
                        return aCallback.asBinder().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
            throw new NullPointerException("aCallback is null in registerSWCCallBack");
        }

        @Override
        public void registerAutoTestCallBack(IAutoTestCallBackInterface aCallback) throws RemoteException {
            if (aCallback != null) {
                synchronized (SettingService.this.mAutoTestCallbackList) {
                    try {
                        IBinder binder = aCallback.asBinder();
                        int size = SettingService.this.mAutoTestCallbackList.size();
                        for (int i = 0; i < size; i++) {
                            if (binder.equals(SettingService.this.mAutoTestCallbackList.get(i).mListener.asBinder())) {
                                return;
                            }
                        }
                        AutoTestListener tListener = new AutoTestListener(aCallback);
                        binder.linkToDeath(tListener, 0);
                        SettingService.this.mAutoTestCallbackList.add(tListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            throw new NullPointerException("aCallback is null in registerAutoTestCallBack");
        }

        @Override
        public boolean getRadioRange() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return false;
            }
            try {
                // One-bit field at position 0 of settings byte 7; any non-zero value means true.
                int RadioBand = getIntFromByteWithBit(SettingService.this.mSettings[7], 0, 1);
                return RadioBand > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean getReversingBaseline() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return false;
            }
            try {
                return getIntFromByteWithBit(SettingService.this.mSettings[0], 5, 1) == 1;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean getSubSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return AudioSourceManager.getManager().getSubSwitch(SettingService.this.mSettings);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public int getVideoInput() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                // Two-bit field (0..3) of byte 11, mapped through VIDEOINPUT. A failed lookup also
                // yields -1.
                int videoInput = getIntFromByteWithBit(SettingService.this.mSettings[11], 0, 2);
                return SettingConstantsDef.VIDEOINPUT.get(videoInput);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getVideoOutput() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                // Byte 11 packs several flags: position 7 here, position 6 for video out gain, 2
                // for TV out gain and 3 for parking.
                return getIntFromByteWithBit(SettingService.this.mSettings[11], 7, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getVideoOutGain() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                return getIntFromByteWithBit(SettingService.this.mSettings[11], 6, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getTVOutGain() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                return getIntFromByteWithBit(SettingService.this.mSettings[11], 2, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getRadioGain() throws RemoteException {
            return AudioSourceManager.getManager().getRadioGain();
        }

        @Override
        public int getVolumeValue() throws RemoteException {
            return AudioSourceManager.getManager().getVolumeValue();
        }

        @Override
        public int getSoundMixScale() {
            return AudioSourceManager.getManager().getSoundMixScale();
        }

        @Override
        public int getSWCLearnLevel() throws RemoteException {
            // Masks to unsigned, so a stored byte of -1 reads as 255.
            return SettingService.this.swcLearningLevel[1] & 255;
        }

        @Override
        public int getSubWFilter() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return AudioSourceManager.getManager().getSubWFilter(SettingService.this.mSettings);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        @Override
        public int getSubWGain() throws RemoteException {
            if (SettingService.this.mEQBalances != null) {
                try {
                    // The whole of byte 8 (width 8) is the SUBWGAIN table key.
                    return SettingConstantsDef.SUBWGAIN.get(getIntFromByteWithBit(SettingService.this.mEQBalances[8], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        @Override
        public boolean getRDSSyncSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return getIntFromByteWithBit(SettingService.this.mSettings[8], 2, 1) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public void pnlSample(int data) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).pnlSample(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openSWC() throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSWCMENU(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getSWCSettings() throws RemoteException {
            try {
                SettingService.this.getSWCSetting();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reqMotorInfo() throws RemoteException {
            SettingService.this.getMotorInformation();
        }

        @Override
        public boolean getScreenreverse() throws RemoteException {
            return false;
        }

        @Override
        public int getVcom() throws RemoteException {
            // Unsigned read of byte 2: a stored 0xC8 (-56 as a Java byte) returns 200.
            return SettingService.this.vcon[2] & 255;
        }

        @Override
        public boolean getParking() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return getIntFromByteWithBit(SettingService.this.mSettings[11], 3, 1) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean getReversingTrackSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    // Byte 45 is a flag byte: mask 16 here, 32 for the panoramic camera, 64 for
                    // the power key.
                    return (SettingService.this.mSettings[45] & 16) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public void getSysSetting() throws RemoteException {
            SettingService.this.getSysSetting();
        }

        @Override
        public void requestEqBalance() throws RemoteException {
            SettingService.this.requestEQBalance();
        }

        @Override
        public void resetMpuDelay(byte type) throws RemoteException {
            // Order matters. Shared settings are committed and the file system synced before the
            // control command goes out, so the data is on storage whatever the MCU does next.
            DefaultSharedUtil.commit();
            SystemMix.bhd_sync();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{-93, type});
        }

        @Override
        public boolean getPowerKeySwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return (SettingService.this.mSettings[45] & 64) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public byte[] getPNLAllKeyInfo(int type) throws RemoteException {
            // Type 0 selects the key info table; any other value selects the knob status.
            if (type != 0) {
                try {
                    if (SettingService.pnlKnobStatus != null) {
                        return SettingService.pnlKnobStatus;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (SettingService.allPnlKeyInfo != null) {
                return SettingService.allPnlKeyInfo;
            }
            // Nothing reported by the MCU yet: hand back an all-zero table
            byte[] tempArray = new byte[72];
            return tempArray;
        }

        @Override
        public void reqPNLAllKeyInfo(int type) throws RemoteException {
            try {
                SettingService.this.getPNLSetting(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reporTestMcuInfor(byte[] datas) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).reportTestInfo(datas);
        }

        @Override
        public boolean getSharedBool(String name) throws RemoteException {
            return DefaultSharedUtil.getBool(name);
        }

        @Override
        public int getSharedInt(String name) throws RemoteException {
            return DefaultSharedUtil.getInt(name);
        }

        @Override
        public String getSharedStr(String name) throws RemoteException {
            return DefaultSharedUtil.getStr(name);
        }

        @Override
        public void reSetSWC() throws RemoteException {
            try {
                // The reset command is sent before the stored table is zeroed. Any exception, from
                // either step, is only logged.
                byte[] bytes = {-92, 3};
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(bytes);
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    // The table size depends on the sale region: 48 zero bytes when isSaleInside
                    // is true, otherwise 32.
                    saveSWCSettings(new byte[48]);
                } else {
                    saveSWCSettings(new byte[32]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isGpsSyncNotSaveInMcu() {
            // True when the device info names one of these models or when the original-screen flag
            // is set. Device info is fetched again for each test.
            return Util.getDeviceInfo().contains("N95") || Util.getDeviceInfo().contains("N0B") || Util.getDeviceInfo().contains("N52") || Util.getDeviceInfo().contains("NZ1") || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey());
        }

        @Override
        public void refreshEQType() throws RemoteException {
            SettingService.this.refreshEQType_diff();
        }

        @Override
        public int getXmGain() throws RemoteException {
            try {
                if (SettingService.this.mGains == null) {
                    return -1;
                }
                // Full byte 7 of the gain frame is the INPUTGAIN table key. A null gain cache
                // gives -1.
                return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(SettingService.this.mGains[7], 0, 8));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public void getSwcLongKeySetting() throws RemoteException {
            try {
                Log.d("SWC", "services getSwcLongKeySetting");
                SettingService.this.getSwcLongKeySetting_2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getUbootVersion() throws RemoteException {
            return JniBodaUtil.getUbootVersion();
        }

        @Override
        public boolean getReversingMute() throws RemoteException {
            return AudioSourceManager.getManager().getReversingMute();
        }

        @Override
        public int getVideoChipN3ChannelType(int videoIn) throws RemoteException {
            return VideoSwitch.getVideoSwitchInstance().getVideoChipN3ChannelType(videoIn);
        }

        @Override
        public byte getShutDownDelayTimeAccOff() throws RemoteException {
            byte[] bArr = SettingService.this.mSettings;
            if (bArr == null) {
                return (byte) 0;
            }
            try {
                // Raw signed byte, not masked: stored values above 127 come back negative.
                return bArr[62];
            } catch (Exception e) {
                e.printStackTrace();
                return (byte) 0;
            }
        }

        @Override
        public int getreverse_exit_mcudelaytime_settings() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return 0;
            }
            try {
                // Sign-extended, unlike getVcom: a stored 0xC8 returns -56, not 200.
                int reverse_exit_mcudelaytime_settings = SettingService.this.mSettings[67];
                return reverse_exit_mcudelaytime_settings;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public boolean getPanoramicCameraSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return (SettingService.this.mSettings[45] & 32) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAV2Gain(int gain) throws RemoteException {
            int index;
            try {
                if (mGains == null || getAV2Gain() == gain || (index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain)) == -1) {
                    return;
                }
                mGains[13] = (byte) index;
                AudioSourceManager.getManager().setSysGain(mGains);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAV1Gain(int gain) throws RemoteException {
            AudioSourceManager.getManager().setAV1Gain(gain);
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                DefaultSharedUtil.setInt("setAUXInGain", gain);
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAutoTestLocationToPC(Location location, int i) throws RemoteException {
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void saveAppdata(String path) {
            XmlPullParserFactory factory;
            XmlPullParser parser;
            XmlSerializer serializer;
            FileOutputStream f2;
            Map<String, Boolean> boolMap = new HashMap<>();
            Map<String, Integer> intMap = new HashMap<>();
            try {
                factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                if (new File(path).exists()) {
                    parser = factory.newPullParser();
                    FileInputStream f3 = new FileInputStream(path);
                    parser.setInput(f3, "UTF-8");
                    int event = parser.getEventType();
                    String key = "";
                    // non-zero while inside a <boolean> entry, zero inside an <int> entry
                    int inBoolean = 0;
                    while (event != XmlPullParser.END_DOCUMENT) {
                        if (event == XmlPullParser.START_TAG) {
                            int tagIsBoolean = inBoolean;
                            try {
                                if (parser.getName().equals("boolean")) {
                                    tagIsBoolean = 1;
                                } else if (parser.getName().equals("int")) {
                                    tagIsBoolean = 0;
                                }
                                key = parser.getAttributeValue(null, "name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            inBoolean = tagIsBoolean;
                        } else if (event == XmlPullParser.TEXT) {
                            if (inBoolean != 0) {
                                if (parser.getText().equals("true")) {
                                    boolMap.put(key, true);
                                } else {
                                    boolMap.put(key, false);
                                }
                            } else {
                                intMap.put(key, Integer.parseInt(parser.getText()));
                            }
                        }
                        event = parser.next();
                    }
                    f3.close();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
            try {
                boolMap.put("is24hour", Boolean.valueOf(getHourMode()));
                boolMap.put("beep", Boolean.valueOf(getBeep()));
                intMap.put("black_out", Integer.valueOf(getBlackOut()));
                boolMap.put("reverse_mute", Boolean.valueOf(getReversingMute()));
                intMap.put("gps_modual", Integer.valueOf(getNavigationModule()));
                boolMap.put("reversing_baselice", Boolean.valueOf(getReversingBaseline()));
                intMap.put("current_area", Integer.valueOf(getCurrentArea()));
                intMap.put("default_area", Integer.valueOf(getFactoryRadioArea()));
                intMap.put("fm_local", Integer.valueOf(getFactoryFMLocal()));
                intMap.put("fm_distant", Integer.valueOf(getFactoryFMDistant()));
                intMap.put("am_local", Integer.valueOf(getFactoryAMLocal()));
                intMap.put("am_distant", Integer.valueOf(getFactoryAMDistant()));
                boolMap.put("radio_range_local", Boolean.valueOf(getRadioRange()));
                intMap.put("tv_area", Integer.valueOf(getFactorySystemTVArea()));
                boolMap.put("sync_gps_time", Boolean.valueOf(getGPSSyncSwitch()));
                boolMap.put("app_sound_mix", Boolean.valueOf(getIsSoundMix()));
                boolMap.put("headlight", Boolean.valueOf(getHeadlightSwitch()));
                boolMap.put("reverse_track", Boolean.valueOf(getReversingTrackSwitch()));
                boolMap.put("panorama_360", Boolean.valueOf(getPanoramicCameraSwitch()));
                boolMap.put("real_boot", Boolean.valueOf(getPowerKeySwitch()));
                intMap.put("rds_type", Integer.valueOf(getFactoryRDSType()));
                intMap.put("video_input_format", Integer.valueOf(getVideoInput()));
                boolMap.put("parking", Boolean.valueOf(getParking()));
                intMap.put("camera_output_gain", Integer.valueOf(getCameraOutGain()));
                intMap.put("camera_mode", Integer.valueOf(getCameraMode()));
                intMap.put("aux_output_gain", Integer.valueOf(getVideoOutGain()));
                intMap.put("front_camera_mode", Integer.valueOf(getFrontCameraMode()));
                boolMap.put("dbb", Boolean.valueOf(getLoudness()));
                boolMap.put("sub_switch", Boolean.valueOf(getSubSwitch()));
                intMap.put("sub_w_filter", Integer.valueOf(getSubWFilter()));
                intMap.put("bglight", Integer.valueOf(getBrightness()));
                intMap.put("voice_language0", Integer.valueOf(mSettings[31] & 255));
                intMap.put("voice_language1", Integer.valueOf(mSettings[32] & 255));
                intMap.put("caption_language0", Integer.valueOf(mSettings[33] & 255));
                intMap.put("caption_language1", Integer.valueOf(mSettings[34] & 255));
                intMap.put("disc_menu_language0", Integer.valueOf(mSettings[35] & 255));
                intMap.put("disc_menu_language1", Integer.valueOf(mSettings[36] & 255));
                intMap.put("child_lock", Integer.valueOf(getChildrenLockLevel()));
                intMap.put("child_lock_password0", Integer.valueOf(mSettings[39] & 255));
                intMap.put("child_lock_password1", Integer.valueOf(mSettings[40] & 255));
                intMap.put("region_code", Integer.valueOf(getFactorySystemRegioncode()));
                intMap.put("color_r", Integer.valueOf(getColorLed()[0] & 255));
                intMap.put("color_g", Integer.valueOf(getColorLed()[1] & 255));
                intMap.put("color_b", Integer.valueOf(getColorLed()[2] & 255));
                intMap.put("brightness_level1", Integer.valueOf(getBgLigtSettingInfo()[0] & 255));
                intMap.put("brightness_level2", Integer.valueOf(getBgLigtSettingInfo()[1] & 255));
                intMap.put("brightness_level3", Integer.valueOf(getBgLigtSettingInfo()[2] & 255));
                intMap.put("brightness_level4", Integer.valueOf(getBgLigtSettingInfo()[3] & 255));
                intMap.put("brightness_level5", Integer.valueOf(getBgLigtSettingInfo()[4] & 255));
                intMap.put("delay_power_off", Integer.valueOf(getShutDownDelayTimeAccOff() & 255));
                serializer = factory.newSerializer();
                f2 = new FileOutputStream(path);
            } catch (Exception e4) {
                e4.printStackTrace();
                return;
            }
            try {
                serializer.setOutput(f2, "UTF-8");
                serializer.startDocument("UTF-8", false);
                serializer.startTag(null, "map");
                for (String key : boolMap.keySet()) {
                    putBooleanXml(serializer, key, boolMap.get(key).booleanValue());
                }
                for (String key : intMap.keySet()) {
                    putIntXml(serializer, key, intMap.get(key).intValue());
                }
                serializer.endTag(null, "map");
                serializer.endDocument();
                serializer.flush();
                f2.close();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }

        @Override
        public void sendAppdata(String path) {
            XmlPullParserFactory factory;
            XmlPullParser parser;
            FileInputStream f;
            try {
                factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                parser = factory.newPullParser();
                FileInputStream f2 = new FileInputStream(path);
                parser.setInput(f2, "UTF-8");
                f = f2;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                int event = parser.getEventType();
                String key = "";
                Map<String, Boolean> boolMap = new HashMap<>();
                // non-zero while inside a <boolean> entry, zero inside an <int> entry
                int inBoolean = 0;
                Map<String, Integer> intMap = new HashMap<>();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        int tagIsBoolean = inBoolean;
                        try {
                            if (parser.getName().equals("boolean")) {
                                tagIsBoolean = 1;
                            } else if (parser.getName().equals("int")) {
                                tagIsBoolean = 0;
                            }
                            key = parser.getAttributeValue(null, "name");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        inBoolean = tagIsBoolean;
                    } else if (event == XmlPullParser.TEXT) {
                        if (inBoolean != 0) {
                            if (parser.getText().equals("true")) {
                                boolMap.put(key, Boolean.valueOf(true));
                            } else {
                                boolMap.put(key, Boolean.valueOf(false));
                            }
                        } else {
                            intMap.put(key, Integer.valueOf(Integer.parseInt(parser.getText())));
                        }
                    }
                    event = parser.next();
                }
                f.close();
                setHourMode(boolMap.get("is24hour").booleanValue());
                setBeep(boolMap.get("beep").booleanValue());
                setBlackOut(intMap.get("black_out").intValue());
                setReversingMute(boolMap.get("reverse_mute").booleanValue());
                setNavigationModule(intMap.get("gps_modual").intValue());
                setReversingBaseline(boolMap.get("reversing_baselice").booleanValue());
                setCurrentArea(intMap.get("current_area").intValue());
                setFactoryRadioArea(intMap.get("default_area").intValue());
                setFactoryFMLocal(intMap.get("fm_local").intValue());
                setFactoryFMDistant(intMap.get("fm_distant").intValue());
                setFactoryAMLocal(intMap.get("am_local").intValue());
                setFactoryAMDistant(intMap.get("am_distant").intValue());
                setRadioRange(boolMap.get("radio_range_local").booleanValue());
                setFactorySystemTVArea(intMap.get("tv_area").intValue());
                enableGPSSyncSwitch(boolMap.get("sync_gps_time").booleanValue());
                setIsSoundMix(boolMap.get("app_sound_mix").booleanValue());
                setHeadlightSwitch(boolMap.get("headlight").booleanValue());
                setReversingTrackSwitch(boolMap.get("reverse_track").booleanValue());
                setPanoramicCameraSwitch(boolMap.get("panorama_360").booleanValue());
                setPowerKeySwitch(boolMap.get("real_boot").booleanValue());
                setFactoryRDSType(intMap.get("rds_type").intValue());
                setVideoInput(intMap.get("video_input_format").intValue());
                setParking(boolMap.get("parking").booleanValue());
                setCameraOutGain(intMap.get("camera_output_gain").intValue());
                setCameraMode(intMap.get("camera_mode").intValue());
                setVideoOutGain(intMap.get("aux_output_gain").intValue());
                setFrontCameraMode(intMap.get("front_camera_mode").intValue());
                setLoudness(boolMap.get("dbb").booleanValue());
                setSubSwitch(boolMap.get("sub_switch").booleanValue());
                setSubWFilter(intMap.get("sub_w_filter").intValue());
                setBrightness(intMap.get("bglight").intValue());
                setDVDAudio(new String(new byte[]{(byte) intMap.get("voice_language0").intValue(), (byte) intMap.get("voice_language1").intValue()}));
                setDVDSubTitle(new String(new byte[]{(byte) intMap.get("caption_language0").intValue(), (byte) intMap.get("caption_language1").intValue()}));
                setDiscMenu(new String(new byte[]{(byte) intMap.get("disc_menu_language0").intValue(), (byte) intMap.get("disc_menu_language1").intValue()}));
                setChildrenLockLevel(intMap.get("child_lock").intValue());
                int child_lock_password0 = intMap.get("child_lock_password0").intValue();
                int child_lock_password1 = intMap.get("child_lock_password1").intValue();
                String lockPassWord = "";
                if (!(child_lock_password0 == -1 || child_lock_password1 == -1)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(lockPassWord);
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password0").intValue(), 4, 4));
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password0").intValue(), 0, 4));
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password1").intValue(), 4, 4));
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password1").intValue(), 0, 4));
                    lockPassWord = sb.toString().trim();
                }
                setChildrenLockPassword(lockPassWord);
                setFactorySystemRegioncode(intMap.get("region_code").intValue());
                setColorLed(true, (byte) intMap.get("color_r").intValue(), (byte) intMap.get("color_g").intValue(), (byte) intMap.get("color_b").intValue());
                setBgLigtSettingInfo(0, new byte[]{(byte) intMap.get("brightness_level1").intValue(), (byte) intMap.get("brightness_level2").intValue(), (byte) intMap.get("brightness_level3").intValue(), (byte) intMap.get("brightness_level4").intValue(), (byte) intMap.get("brightness_level5").intValue()});
                setShutDownDelayTimeAccOff((byte) intMap.get("delay_power_off").intValue());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void savePNLSettings(int index, byte[] data) throws RemoteException {
            try {
                if (index == 0) {
                    SettingService.allPnlKeyInfo = data;
                } else {
                    SettingService.pnlKnobStatus = data;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).savePnlSettings(index, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void sendSelectCarCanTypeInfoMCU(int canType, int tv_input, int screen, int panel_id) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).sendSelectCarCanTypeInfoMCU(canType, tv_input, screen, panel_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void saveSWCSettings(byte[] data) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).saveSwcSettings(data);
                SettingService.this.getSWCSetting();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void saveSWCSettingsLongKey(byte[] data) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).saveSWCSettingsLongKey(data);
                SettingService.this.getSWCSetting();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAntStasus(int status) throws RemoteException {
            boolean b_anterna;
            if (status == 1) {
                b_anterna = true;
            } else {
                b_anterna = false;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(b_anterna);
            sb.append("");
            Log.e("SettingsService__setAntStasus", sb.toString());
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 3, b_anterna);
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(ServiceUtils.Init_0x0c, "setAntStasus");
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAnalogInputColor(int brightness, int contrast, int saturation) throws RemoteException {
            if (Util.getDeviceInfo().contains("XPH") && (Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) && Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                StringBuilder sb = new StringBuilder();
                sb.append("setAnalogInputColor: brightness");
                sb.append(brightness);
                Log.d(SettingService.TAG, sb.toString());
                StringBuilder sb2 = new StringBuilder();
                sb2.append("setAnalogInputColor: contrast");
                sb2.append(contrast);
                Log.d(SettingService.TAG, sb2.toString());
                StringBuilder sb3 = new StringBuilder();
                sb3.append("setAnalogInputColor: saturation");
                sb3.append(saturation);
                Log.d(SettingService.TAG, sb3.toString());
                JniTunerUtil.setN3CameraColor(brightness - 128, contrast, saturation);
                return;
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append("setAnalogInputColor: brightness");
            sb4.append(JniCameraUtil.bhd_701_color(0, brightness));
            Log.d(SettingService.TAG, sb4.toString());
            StringBuilder sb5 = new StringBuilder();
            sb5.append("setAnalogInputColor: contrast");
            sb5.append(JniCameraUtil.bhd_701_color(1, contrast));
            Log.d(SettingService.TAG, sb5.toString());
            StringBuilder sb6 = new StringBuilder();
            sb6.append("setAnalogInputColor: saturation");
            sb6.append(JniCameraUtil.bhd_701_color(2, saturation));
            Log.d(SettingService.TAG, sb6.toString());
        }

        @Override
        public void setBTGain(int gain) throws RemoteException {
        	// Every failure is logged and swallowed, so the caller cannot tell whether the gain
        	// was applied.
        	try {
        		if (mGains == null) {
        			return;
        		}
        		// Skipping an unchanged gain avoids resending the whole gain table.
        		if (getBTGain() == gain) {
        			return;
        		}
        		int gainCode = SettingConstantsDef.getKeyFromMapWithValue(
        				SettingConstantsDef.INPUTGAIN, gain);
        		// -1 means gain is not a value in the INPUTGAIN map. The call is then ignored
        		// without any error.
        		if (gainCode != -1) {
        				// Index 15 of the gain table holds the BT gain code. The full table is
        				// pushed each time, not just this entry.
        				mGains[15] = (byte) gainCode;
        				AudioSourceManager.getManager().setSysGain(mGains);
        				// Only these device infos keep the raw gain value, not the code, in shared
        				// storage.
        				if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
        					DefaultSharedUtil.setInt("setBTGain",gain);
						}
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        
        @Override
        public void setBTAudioGain(int gain) throws RemoteException {
        	 GainManager.getGainManager().setGain(GainManager.GAIN.BTAUDIO,gain);
        }
        
        @Override
        public void setBTPhoneGain(int gain) throws RemoteException {
        	 GainManager.getGainManager().setGain(GainManager.GAIN.BTPHONE,gain);
        }
        
        @Override
        public void setBeep(boolean onOff) throws RemoteException {
        	 AudioSourceManager.getManager().setBeep(onOff);
        }
        
        @Override
        public void setAutoTestVersionToPC(int type) throws RemoteException {

            BufferedReader bufferedReader = null;
            FileInputStream fileInputStream = null;

            byte[] info = null;
            try {
                switch (type) {
                    case 1:
                        info = "Mstar786".getBytes();
                        break;
                    case 2:
                    case 9:
                        info = Build.DISPLAY.getBytes();
                        break;
                    case 3:
                    case 4:
                    case 11:
                        info = "unknown".getBytes();
                        break;
                    case 5://mpeg版本号
                        MpegplayerManager mpegplayerManager = MpegplayerManager.getMpegplayerManager(RunService.getGlobalContext());
                        // If the manager is null, info stays null and the method returns without
                        // sending anything.
                        if (mpegplayerManager != null) {
                            String version = mpegplayerManager.getMpegVersion();
                            if (version != null) {
                                info = version.getBytes();
                            } else {
                                info = "unknown".getBytes();
                            }
                        }
                        break;
                    case 6://设备名称
                    case 8:
                    case 13:
                        String auto_model_name = CustomerIDConstantDef.getAutoTestModelName();
                        info = auto_model_name.getBytes();
                        break;
                    case 12:
                        // No null check here. A null manager throws, the outer catch swallows it,
                        // and nothing is sent. A null version sends an empty payload.
                        MpegplayerManager upgrade = MpegplayerManager.getMpegplayerManager(RunService.getGlobalContext());
                        String upgradeVersion = upgrade.getMpegVersion();
                        if (upgradeVersion == null) {
                            upgradeVersion = "";
                        }
                        info = upgradeVersion.getBytes();
                        break;
                    case 17://uboot版本号
                    case 22:
                        File version = new File("/proc/version");
                        FileReader fileReaderVersion = null;
                        BufferedReader bufferedReaderVersion = null;
                        // Stays "unknown" unless a line contains "uboot version:". Only the first
                        // such line is used, with that label removed and the rest trimmed.
                        info = "unknown".getBytes();
                        try {
                            fileReaderVersion = new FileReader(version);
                            bufferedReaderVersion = new BufferedReader(fileReaderVersion);
                            String readVersionTxt = "";
                            while ((readVersionTxt = bufferedReaderVersion.readLine()) != null) {
                                if(readVersionTxt.indexOf("uboot version:") != -1){//查看是否有版本字段
                                    readVersionTxt = readVersionTxt.replaceFirst("uboot version:","").trim();
                                    info = readVersionTxt.getBytes();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = "unknown".getBytes();
                        } finally {
                            if (bufferedReaderVersion != null) {
                                try {
                                    bufferedReaderVersion.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fileReaderVersion != null) {
                                try {
                                    fileReaderVersion.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    case 21://从 /dev/ep94_miscdev 读取一个字节作为版本号
                        String mcu = "unknown";
                        try {
                            fileInputStream = new FileInputStream("/dev/ep94_miscdev");
                            byte[] outputStream = new byte[1];
                            if (fileInputStream.read(outputStream) > 0) {
                                // The byte is read unsigned and printed in decimal, e.g. 0x0A
                                // becomes "V 10". An empty read sends "unknown".
                                String machineID = (outputStream[0] & 0xFF) + "";
                                mcu = "V " + machineID;
                                info = mcu.getBytes();
                            } else {
                                mcu = "unknown";
                                info = mcu.getBytes();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = "unknown".getBytes();
                        } finally {
                            try {
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                            } catch (Exception fin) {
                                fin.printStackTrace();
                            }
                        }
                        break;
                    case 23://kernel版本号
                        String test = "unknown";
                        try {
                            File file = new File("/proc/version");
                            FileReader fileReader = null;
                            try {
                                fileReader = new FileReader(file);
                                // This reuses the method-level reader, so the finally below closes
                                // the one opened here.
                                bufferedReader = new BufferedReader(fileReader);
                                String readTxt = "";
                                while ((readTxt = bufferedReader.readLine()) != null) {
                                    if(readTxt.indexOf("kernel version:") != -1){//查看是否有版本字段
                                        readTxt = readTxt.replaceFirst("kernel version:","").trim();
                                        test = readTxt;
                                        break;
                                    }
                                }
                                info = test.getBytes();
                            } catch (Exception e) {
                                e.printStackTrace();
                                info = "unknown".getBytes();
                            } finally {
                                if (bufferedReader != null) {
                                    try {
                                        bufferedReader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (fileReader != null) {
                                    try {
                                        fileReader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception fin) {
                            fin.printStackTrace();
                        }
                        break;
                    default:
                        //没有
                        info = "unknown".getBytes();
                        break;
                }
                if (info == null) {
                    return;
                }
                //前三位  0x03  0x87  type, 后面是参数
                byte[] data = new byte[info.length + 3];
                data[0] = 0x03;
                data[1] = (byte) 0x87;
                data[2] =(byte)type;

                System.arraycopy(info, 0, data, 3, info.length);
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        public void setBackCarVolume(int value) {
            try {
                if (mSettings == null) {
                    return;
                }

                int old = getBackCarVolume();
                if (old == value) {
                    return;
                }
                // The back-car volume sits in bits 6 and 7 of mSettings[12]: the old value is
                // taken out and the new one added, so the low six bits stay as they are. For
                // example, 0x45 with old 1 and value 2 gives 0x45 - 0x40 + 0x80 = 0x85. Only
                // values 0 to 3 fit; anything larger spills past bit 7 and is lost in the byte
                // cast.
                mSettings[12] = (byte) ((getIntFromByteWithBit(mSettings[12], 0, 8) - (old << 6))
                        + (value << 6));

                // The frame is the SOUND_VIDEO option id, then the mSettings bytes at the indices
                // listed for that group, in that order. A missing key throws and is swallowed, so
                // nothing is sent.
                byte[] cmd = new byte[SettingService.CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                cmd[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                for (int i = 0; i < SettingService.CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                    cmd[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void setBgLigtSettingInfo(int type, byte[] bg) throws RemoteException {          
            try {
                if (mSettings == null) {
                    return;
                }
                // This compares array references, not contents, so only the same array object
                // skips the update.
                if(mBgLigtSettingInfo == bg){
                    return;
                }
                // bg must hold at least five bytes. A shorter array throws before any command is
                // sent, but the bytes already copied into mSettings stay.
                mSettings[56] = bg[0];
                mSettings[57] = bg[1];
                mSettings[58] = bg[2];
                mSettings[59] = bg[3];
                mSettings[60] = bg[4];
                // Unlike SOUND_VIDEO, this frame carries type right after the option id, so group
                // bytes start at cmd[2].
                byte[] cmd = new byte[SettingService.CMD18_OPTIONS.get("BG_LIGHT_SETTING").length + 2];
                cmd[0] = CMD18_OPTIONS_VALUE.get("BG_LIGHT_SETTING").byteValue();
                cmd[1] = (byte) type;
                for (int i = 0; i < SettingService.CMD18_OPTIONS.get("BG_LIGHT_SETTING").length; i++) {
                    cmd[i + 2] = mSettings[CMD18_OPTIONS.get("BG_LIGHT_SETTING")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, "setBgLigtSettingInfo");
            } catch (Exception e) {
                e.printStackTrace();
            }  
       
        }

        // 设置视频模式
        @Override
        public void setCameraMode(int paramByteValue) throws RemoteException {
            SolvatroLog.d(TAG, "setCameraMode " + paramByteValue);
            // When the bean is present, this method updates it and returns. No MCU frame is sent
            // and mSettings is not touched.
            if(mDataSettings != null){
                mDataSettings.setCameraMode(paramByteValue);
                return;
            }
            try {
                if (mSettings == null)
                    return;

                // Returning on an unchanged value avoids sending a redundant MCU command.
                if (getCameraMode() == paramByteValue)
                    return;
                // A value missing from the map gives -1, and then nothing is changed or sent.
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CAMERAMODE, paramByteValue);
                if (paramByteKey != -1) {
                    // Replaces only bit 5 of byte 11: the whole byte (0-255), minus the old bit 5
                    // value, plus the new key. For example 0x30 (48) with key 0 gives 48 - 32 + 0
                    // = 16 (0x10). The key must be 0 or 1, or it carries into bit 6 and above.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (getIntFromByteWithBit(mSettings[11], 5, 1) << 5) + (paramByteKey << 5));

                    // The frame is the group id followed by every settings byte listed for that
                    // group. The whole group is resent, not just the byte that changed, so the
                    // length is the index count plus 1.
                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO");
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setCameraMode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCameraOutGain(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;

                int i = getCameraOutGain();
                if (i != paramInt) {
                    // Swaps the field at bit 4 by subtracting the old value and adding the new
                    // one. This only holds if getCameraOutGain() returns exactly what is stored
                    // there now.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (i << 4) + (paramInt << 4));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO");
                    for (int i1 = 0; i1 < CMD18_OPTIONS.get("SOUND_VIDEO").length; i1++) {
                        st17_back_video[i1 + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i1]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCarMediaGain(int paramInt) throws RemoteException {
            // Writes straight to system settings. It does not depend on mSettings and sends no MCU
            // command.
            android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "car media volume", paramInt);
        }

        @Override
        public void setBrightness(int paramByteValue) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                // Comparing after the byte cast makes values above 127 match their stored signed
                // byte.
                if (mSettings[17] == (byte) paramByteValue)
                    return;
                mSettings[17] = (byte) paramByteValue;

                byte[] st17_back_video = new byte[CMD18_OPTIONS.get("SCREEN_PARAM").length + 1];
                st17_back_video[0] = CMD18_OPTIONS_VALUE.get("SCREEN_PARAM");
                for (int i = 0; i < CMD18_OPTIONS.get("SCREEN_PARAM").length; i++) {
                    st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("SCREEN_PARAM")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setBrightness");

                Bundle bundle = new Bundle();
                // The key ends with a space, so receivers must use the exact string.
                bundle.putInt("currentBrightness ", paramByteValue);
                Intent intent = new Intent("com.solvatro.action.brightnesschange");
                intent.putExtras(bundle);
                RunService.getGlobalContext().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCanIsAppHandleKey(int paramByteValue) throws RemoteException {
            try {
                // This branch writes the shared st32_can frame and does not touch mSettings. The
                // other fields are refilled from their getters so the frame always carries all
                // values.
                if(Util.isSaleInside(RunService.getGlobalContext())){
                    // The car type is split high byte first. For example 0x1234 gives [1]=0x12 and
                    // [2]=0x34.
                    st32_can[1] = (byte)( getFactoryCanType() >> 8);		// 车型
                    st32_can[2] = (byte)( getFactoryCanType() & 0xff);
                    st32_can[3] = (byte) getCanBaudRate();
                    st32_can[4] = (byte) getCanPackType();
                    st32_can[5] = (byte) paramByteValue;
                                    Log.i(TAG, "setCanIsAppHandleKey: ljq, [3]->" + st32_can[3] + ", [4]->" + st32_can[4] + ", [5]->" + st32_can[5]);
                                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st32_can,"setCanBaudRate");
                } else {
                    if (mSettings == null)
                        return;
                    if (mSettings[66] == (byte) paramByteValue)
                        return;
                    mSettings[66] = (byte) paramByteValue;

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("VIP_CAR_PARAM").length + 1];
                    st17_back_video[0] = (byte) ((int) CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM"));
                    for (int i = 0; i < CMD18_OPTIONS.get("VIP_CAR_PARAM").length; i++) {
                        // An index outside mSettings sends 0 in that slot instead of dropping the
                        // whole frame.
                        try {
                            st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[i]];
                        }catch (Exception e){
                            st17_back_video[i + 1] = 0;
                        }
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setFactoryCanType");
                }

                // Stores what the getter reads back after sending, not the argument itself.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CANBUS_IS_APP_HANDLE_KEY.getKey(),getCanIsAppHandleKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCanbusAirHide(boolean paramByteValue) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getCanbusAirHide() == paramByteValue)
                    return;

                // This setting is only persisted to shared preferences. No MCU frame is sent, but
                // it is still skipped while mSettings is null.
                DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.HIDE_ORIGINAL_CAR_AC.getKey(),paramByteValue);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCanPackType(int paramByteValue) throws RemoteException {
            try {
                if(Util.isSaleInside(RunService.getGlobalContext())){
                    st32_can[1] = (byte)( getFactoryCanType() >> 8);		// 车型
                    st32_can[2] = (byte)( getFactoryCanType() & 0xff);
                    st32_can[3] = (byte) getCanBaudRate();
                    st32_can[4] = (byte) paramByteValue;
                    st32_can[5] = (byte) getCanIsAppHandleKey();
                                    Log.i(TAG, "setCanPackType: ljq, [3]->" + st32_can[3] + ", [4]->" + st32_can[4] + ", [5]->" + st32_can[5]);
                                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st32_can,"setCanBaudRate");
                } else {
                    if (mSettings == null)
                        return;
                    if (mSettings[65] == (byte) paramByteValue)
                        return;
                    mSettings[65] = (byte) paramByteValue;

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("VIP_CAR_PARAM").length + 1];
                    st17_back_video[0] = (byte) ((int) CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM"));
                    for (int i = 0; i < CMD18_OPTIONS.get("VIP_CAR_PARAM").length; i++) {
                        try {
                            st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[i]];
                        }catch (Exception e){
                            st17_back_video[i + 1] = 0;
                        }
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setFactoryCanType");
                }

                // Stores what the getter reads back after sending, not the argument itself.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CANBUS_PACK_TYPE.getKey(),getCanPackType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setCanbuKeySwap(boolean key1, boolean key2) throws RemoteException {
            // Forwarded unchanged. This touches neither mSettings nor preferences.
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setCanbuKeySwap(key1,key2);
        }

        @Override
        public void setCanbusSwapKeyUpDn(boolean paramByteValue) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setCanbusSwapKeyUpDn(paramByteValue);
        }

        @Override
        public void setCanbusSwapKeyPrevNext(boolean paramByteValue) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setCanbusSwapKeyPrevNext(paramByteValue);
        }

        @Override
        public void setCanBaudRate(int paramByteValue) throws RemoteException {
            try {
                st32_can[1] = (byte)( getFactoryCanType() >> 8);		// 车型
                st32_can[2] = (byte)( getFactoryCanType() & 0xff);
                CanTypeAllEntity[] canTypeAllEntities = new CanTypeAllEntity[1];
                // The callback fills a one-element array because an anonymous class can only
                // capture effectively final locals.
                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                        canTypeAllEntities[0] = iCanbusInterface.getCanTypeAllEntity(getFactoryCanType());
                    }
                });
                st32_can[3] = (byte) paramByteValue;
                // If the callback has not stored an entity, this throws NullPointerException. The
                // catch below then takes it, and nothing is sent or saved.
                st32_can[4] = (byte) canTypeAllEntities[0].getPack_type();
                st32_can[5] = (byte) canTypeAllEntities[0].getIs_app_handle_key();
                Log.i(TAG, "setCanBaudRate: ljq, [3]->" + st32_can[3] + ", [4]->" + st32_can[4] + ", [5]->" + st32_can[5]);


                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st32_can,"setCanBaudRate");
                
                // Stores what getCanBaudRate reads back, not paramByteValue.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CANBUS_BAUDRATE.getKey(),getCanBaudRate());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setBlackOut(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;

                // 在副本上修改，mSettings 本身不变
                byte[] settingsCopy = new byte[mSettings.length];
                System.arraycopy(mSettings, 0, settingsCopy, 0, mSettings.length);

                // The comparison uses the getter, so it reflects mSettings, not the copy.
                if (getBlackOut() == paramInt)
                    return;
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BLACKOUT, paramInt);
                if (paramByteKey != -1) {

                    // Changes bits 3-4 of byte 0 in the copy only. For example 0x18 (24, field 3)
                    // with key 1 gives 24 - 24 + 8 = 8. The key must fit in 2 bits.
                    settingsCopy[0] = (byte) (getIntFromByteWithBit(settingsCopy[0], 0, 8) - (getIntFromByteWithBit(settingsCopy[0], 3, 2) << 3) + (paramByteKey << 3));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("GENERAL").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("GENERAL");
                    for (int i = 0; i < CMD18_OPTIONS.get("GENERAL").length; i++) {
                        st17_back_video[i + 1] = settingsCopy[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCarLogoIndex(int paramByteValue) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (mSettings[46] == (byte) paramByteValue)
                    return;
                mSettings[46] = (byte) paramByteValue;

                byte[] st17_back_video = new byte[CMD18_OPTIONS.get("VIP_CAR_PARAM").length + 1];
                st17_back_video[0] = CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM");
                for (int i = 0; i < CMD18_OPTIONS.get("VIP_CAR_PARAM").length; i++) {
                    st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setChildrenLockLevel(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;

                if(Util.isSaleInside(RunService.getGlobalContext())){
                    // Sale-inside goes to the disc service without the unchanged-value check. It
                    // still needs mSettings to be non-null because of the check above.
                    DiscService.getDiscService(RunService.getGlobalContext()).setChildrenLockLevel_32((byte)paramInt);
                    return;
                }
                
                
                if (getChildrenLockLevel() == paramInt)
                    return;
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CHILDRENLOCKLEVEL, paramInt);
                if (paramByteKey != -1) {
                    // Changes the low 7 bits of byte 38 and keeps bit 7, which
                    // setChildrenLockLevelState owns. The key must be 0-127.
                    mSettings[38] = (byte) (getIntFromByteWithBit(mSettings[38], 0, 8) - (getIntFromByteWithBit(mSettings[38], 0, 7) << 0) + (paramByteKey << 0));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("MPEG");
                    for (int i = 0; i < CMD18_OPTIONS.get("MPEG").length; i++) {
                        st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("MPEG")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setChildrenLockLevelState(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getChildrenLockLevelState() == paramInt)
                    return;
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CHILDRENLOCKLEVELSTATE, paramInt);
                if (paramByteKey != -1) {
                    // Changes bit 7 of byte 38 and keeps the lock level in the low 7 bits. For
                    // example 0x85 (133) with key 0 gives 133 - 128 = 5.
                    mSettings[38] = (byte) (getIntFromByteWithBit(mSettings[38], 0, 8) - (getIntFromByteWithBit(mSettings[38], 7, 1) << 7) + (paramByteKey << 7));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("MPEG");
                    for (int i = 0; i < CMD18_OPTIONS.get("MPEG").length; i++) {
                        st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("MPEG")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void setChildrenLockPassword(String Password) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            try {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    DiscService.getDiscService(RunService.getGlobalContext()).setChildrenLockPassword_32(Password);
                    return;
                }
                String curPd = getChildrenLockPassword();
                if (Password == null || Password.trim().equals(curPd)) {
                    return;
                }
                char[] pds = Password.trim().toCharArray();
                if (pds.length < 4) {
                    return;
                }
                // two decimal digits packed per byte
                mSettings[39] = (byte) (Integer.valueOf("" + pds[0]) * 16 + Integer.valueOf("" + pds[1]));
                // Example: "1234" gives 0x12 and 0x34. Only the first four characters are used. A
                // non-digit throws NumberFormatException, which is caught before any byte is
                // written, so nothing is sent.
                mSettings[40] = (byte) (Integer.valueOf("" + pds[2]) * 16 + Integer.valueOf("" + pds[3]));
                // Frame layout: byte 0 is the MPEG group code, then the mSettings bytes at the
                // indices listed for MPEG, in that order. Its length is the index count plus one.
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = mSettings[CMD18_OPTIONS.get("MPEG")[h]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setCustomerID(final String id) throws RemoteException {
            // Enum valueOf throws for an unknown name or null, and that exception reaches the
            // binder caller uncaught.
            CustomerIDConstantDef.CUSTOMER_ID customerId = CustomerIDConstantDef.CUSTOMER_ID.valueOf(id);
            CustomerIDConstantDef.setCustomerId(customerId);
        }

        @Override
        public void setCurrentArea(int Area) throws RemoteException {
            Log.d(TAG, "setCurrentArea:" + Area);
            // With a tuner type above zero, the area goes to shared settings and RadioService as
            // given. mSettings and the MCU are left alone.
            if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey()) > 0) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey(), Area);
                RadioService.getRadioService(RunService.getGlobalContext()).setCurrentArea(Area);
                return;
            }

            try {
                if (mSettings == null) {
                    return;
                }
                // An unchanged area returns before any MCU traffic.
                final int currentArea = getCurrentArea();
                if (currentArea == Area) {
                    return;
                }
                // -1 means Area has no entry in CURRENTAREA, so nothing is changed.
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CURRENTAREA, Area);
                if (key == -1) {
                    return;
                }
                // replace the low 4 bits with the area key
                mSettings[2] = (byte) ((getIntFromByteWithBit(mSettings[2], 0, 8) - (getIntFromByteWithBit(mSettings[2], 0, 4) << 0)) + (key << 0));

                // Same frame layout as the MPEG group, built from the RADIO index list.
                byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("RADIO");
                for (int h = 0; h < CMD18_OPTIONS.get("RADIO").length; h++) {
                    bytes[h + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[h]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                // This path hands RadioService the mapped key, while the tuner branch above hands
                // it the raw area.
                RadioService.getRadioService(RunService.getGlobalContext()).setCurrentArea(key);
                // Reloads radio settings from the MCU after the new area is sent.
                RadioService.getRadioService(RunService.getGlobalContext()).ReqRadioSettingsFromMCU();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setDateTime(byte YY, byte MM, byte DD, byte hh, byte mm, byte ss, byte WWW) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).syncMPUDateTimeToMCU(YY, MM, DD, hh, mm, ss, WWW);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setColorLed(boolean power, byte r, byte g, byte b) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).sendColorLedToMCU(power, r, g, b);
                // Keeps bits 0-4 and clears bits 5-7, the type field set by setColorLedwithType.
                mSettings[55] = (byte) (mSettings[55] & 31);
                mSettings[51] = r;
                mSettings[52] = g;
                mSettings[53] = b;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setColorLedwithType(byte power, byte r, byte g, byte b) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).sendColorLedToMCUwithType(power, r, g, b);
                // Type goes in bits 5-7, and the low 5 bits are kept. Example: mSettings[55]=0xFF,
                // power=3 gives 31 + 96 = 0x7F.
                mSettings[55] = (byte) ((mSettings[55] & 31) + ((power & 7) << 5));
                mSettings[51] = r;
                mSettings[52] = g;
                mSettings[53] = b;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQBass(int EQtype, int Bass) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBass --> enter");
                // After copeToUserType gets EQtype, the edit always targets the EQ type whose
                // value is 6. The requested EQtype is not used again.
                copeToUserType(EQtype);
                int type = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (type == -1) {
                    return;
                }
                final int curInt = getEQBass(6);
                if (curInt == Bass) {
                    return;
                }
                int bass = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, Bass);
                if (bass == -1) {
                    return;
                }
                // replace the low 5 bits with the bass key
                mEQTypes[EQTYPE_ADDR.get(type)] = (byte) ((getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(type)], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(type)], 0, 5) << 0)) + (bass << 0));
                // The whole EQ array is sent, then requestEQType re-reads it.
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAudio(mEQTypes);
                requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setDiscMenu(String menu) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            try {
                // When isSaleInside is true, the disc module takes the value directly and
                // mSettings is left unchanged.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    DiscService.getDiscService(RunService.getGlobalContext()).setDVDMenuLang_32(menu);
                    return;
                }
                final String curM = getDiscMenu();
                if (menu == null || menu.trim().equals(curM)) {
                    return;
                }
                // Bytes come from the platform default charset. A code shorter than two bytes
                // throws on mm[1]; this is caught, and nothing is written or sent.
                byte[] mm = menu.trim().getBytes();
                mSettings[35] = mm[0];
                mSettings[36] = mm[1];
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = mSettings[CMD18_OPTIONS.get("MPEG")[h]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setDVDAudio(String audio) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            try {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    DiscService.getDiscService(RunService.getGlobalContext()).setDVDAudio_32(audio);
                    return;
                }
                final String curA = getDVDAudio();
                if (audio == null || audio.trim().equals(curA)) {
                    return;
                }
                // Needs at least two bytes, like the disc menu code. A shorter string is caught as
                // an exception, and nothing is sent.
                byte[] mm = audio.trim().getBytes();
                SolvatroLog.d("setDVDAudio", "" + mm[0] + "" + mm[1]);
                mSettings[31] = mm[0];
                mSettings[32] = mm[1];
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = mSettings[CMD18_OPTIONS.get("MPEG")[h]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void setDVDSubTitle(String subtitle) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            try {
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    DiscService.getDiscService(RunService.getGlobalContext()).setDVDSubTitle_32(subtitle);
                    return;
                }
                final String curS = getDVDSubTitle();
                if (subtitle == null || subtitle.trim().equals(curS)) {
                    return;
                }
                byte[] mm = subtitle.trim().getBytes();
                // "0" has only one byte, so it is stored as two zero bytes instead of being read
                // from mm.
                if ("0".equals(subtitle)) {
                    mSettings[33] = (byte) 0x00;
                    mSettings[34] = (byte) 0x00;
                } else {
                    mSettings[33] = mm[0];
                    mSettings[34] = mm[1];
                }

                SolvatroLog.d("setDVDSubTitle", "" + mSettings[33] + "" + mSettings[34]);
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = mSettings[CMD18_OPTIONS.get("MPEG")[h]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setDVDGain(int gain) throws RemoteException {
            AudioSourceManager.getManager().setDVDGain(gain);
            // The gain is persisted only on these two device IDs.
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                DefaultSharedUtil.setInt("setDVDGain", gain);
            }
        }

        @Override
        public void setDvbtGain(int gain) throws RemoteException {
            AudioSourceManager.getManager().setDvbtGain(gain);
            SolvatroLog.d(TAG + "_setDvbtGain", Util.getDeviceInfo().contains("KR2C0107-NC1") + "");
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                DefaultSharedUtil.setInt("setDvbtGain", gain);
            }
        }

        @Override
        public void setDabGain(int gain) throws RemoteException {
            try {
                if (mGains == null) {
                    return;
                }
                if (getDabGain() == gain) {
                    return;
                }
                int gainKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                if (gainKey == -1) {
                    return;
                }
                // Byte 20 of the gain array holds this gain, as an INPUTGAIN key rather than the
                // raw value.
                mGains[20] = (byte) gainKey;
                AudioSourceManager.getManager().setSysGain(mGains);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCmmbGain(int gain) throws RemoteException {
            try {
                if (mGains == null) {
                    return;
                }
                if (getCmmbGain() == gain) {
                    return;
                }
                int gainKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                if (gainKey == -1) {
                    return;
                }
                // Byte 9 of the gain array holds this gain.
                mGains[9] = (byte) gainKey;
                AudioSourceManager.getManager().setSysGain(mGains);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Kept in Settings.System as 1 or 0, not in the MCU.
         */
        public void setDefualtNaviMixNotSaveInMcu(boolean mixOpen) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "DEFAULT_NAVI_MIX_NOT_SAVE_IN_MCU", mixOpen ? 1 : 0);
        }

        @Override
        public void setDvdClearCounter(boolean clearDvdClearCounter) throws RemoteException {
            try {
                // Debug frame: byte 0 is 2. Byte 2 is 0 to clear the counter, otherwise 1.
                byte[] cmd = new byte[3];
                cmd[0] = (byte) 2;
                cmd[1] = (byte) 0;
                cmd[2] = (byte) 0;
                if (clearDvdClearCounter) {
                    cmd[2] = (byte) 0;
                } else {
                    cmd[2] = (byte) 1;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setDvdServoLoaderStart(boolean start) throws RemoteException {
            try {
                // Same debug frame as setDvdClearCounter, but this one drives byte 1: 0 to start,
                // 1 otherwise.
                byte[] cmd = new byte[3];
                cmd[0] = (byte) 2;
                cmd[1] = (byte) 0;
                cmd[2] = (byte) 0;
                if (start) {
                    cmd[1] = (byte) 0;
                } else {
                    cmd[1] = (byte) 1;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCloseReverseDetect(boolean isCloseReverseDetect) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            // Acts only when isSaleInside is true.
            if (!Util.isSaleInside(RunService.getGlobalContext())) {
                return;
            }
            try {
                final boolean curC = getCloseReverseDetect();
                if (isCloseReverseDetect != curC) {
                    // Sets bit 4 of byte 3 in the shared static Init_0x0c array. Later sends of
                    // that array carry the change too.
                    ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 4, isCloseReverseDetect);
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(ServiceUtils.Init_0x0c, "setCloseReverseDetect");
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void setDiscEjectingTime(byte time) throws RemoteException {
            // The new time is stored in shared settings before the disc module is told. An equal
            // value does neither.
            if (time != getDiscEjectingTime()) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.MPEG_32_EJECT_TIME.getKey(), time);
                DiscService.getDiscService(RunService.getGlobalContext()).setTrayEjectTime_32(time);
            }
        }

        @Override
        public void setDiscEnteringTime(byte time) throws RemoteException {
            if (time != getDiscEnteringTime()) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.MPEG_32_ENTER_TIME.getKey(), time);
                DiscService.getDiscService(RunService.getGlobalContext()).setTrayEnterTime_32(time);
            }
        }

        @Override
        public void setCoolerFanSupport(int isSupportCoolerFan) throws RemoteException {
            Log.d("setCoolerFanSupport:", "flags:" + isSupportCoolerFan);
            // Any positive value counts as supported. The MCU module info is synced only when
            // isSaleInside is true.
            SettingManager.getInstance().setSharedBool(BHDAndroidConfigXML.SHARED_KEY.SupportCoolerFan.getKey(), isSupportCoolerFan > 0);
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                syncStm32McuModuleInfo();
            }
        }

        /**
         * The argument named value picks the band byte (3 + value), and enable is mapped through
         * SettingConstantsDef.EQ to the byte stored there. The EQ type 6 lookup only gates the
         * write and its result is not used. An index past the buffer end throws and is swallowed
         * by the catch.
         */
        @Override
        public void setEQTypeFreqLevelValue(int FreqLevel, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes_3163 == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBass --> enter");
                copeToUserTypeEQLevel(FreqLevel);
                if (SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6) == -1) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                if (position == -1) {
                    return;
                }
                // band levels start at offset 3
                mEQTypes_3163[3 + value] = (byte) position;
                AudioSourceManager.getManager().setEQTypes(mEQTypes_3163);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets both fields of the bass byte and sends once. Nothing is sent when neither field
         * differs from the stored state.
         */
        @Override
        public void setEQBassAndValue(int type, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBassAndValue --> enter");

                copeToUserType(type);
                // Every field setter edits the block of EQ type value 6, whatever type was passed;
                // type only reaches copeToUserType. If 6 has no EQTYPE key, the method stops here
                // before anything changes.
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                // 低音
                boolean send = false;
                if (getEQBass(6) != enable) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                    if (position == -1) {
                        return;
                    }
                    // low 5 bits
                    mEQTypes[EQTYPE_ADDR.get(index)] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 5) + position);
                    send = true;
                }

                if (getEQBassValue(6) != value) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                    // Returning here skips the send. If the first field was already written above,
                    // that change stays only in mEQTypes until a later send.
                    if (position == -1) {
                        return;
                    }
                    // high 3 bits
                    mEQTypes[EQTYPE_ADDR.get(index)] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 5, 3) << 5) + (position << 5));
                    send = true;
                }

                if (send) {
                    AudioSourceManager.getManager().setEQTypes(mEQTypes);
                    SettingService.this.requestEQType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the bass pair, but on the treble byte at block offset +2.
         */
        @Override
        public void setEQTrebleAndValue(int type, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQTrebleAndValue --> enter");

                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                boolean send = false;
                if (getEQTreble(6) != enable) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 5) + position);
                    send = true;
                }

                if (getEQTrebleValue(6) != value) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 5, 3) << 5) + (position << 5));
                    send = true;
                }

                if (send) {
                    AudioSourceManager.getManager().setEQTypes(mEQTypes);
                    SettingService.this.requestEQType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the bass pair, but on the mid byte at block offset +1.
         */
        @Override
        public void setEQMidAndValue(int type, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMidAndValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                boolean send = false;
                if (getEQMid(6) != enable) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 5) + position);
                    send = true;
                }

                if (getEQMidValue(6) != value) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 5, 3) << 5) + (position << 5));
                    send = true;
                }

                if (send) {
                    AudioSourceManager.getManager().setEQTypes(mEQTypes);
                    SettingService.this.requestEQType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends a fixed key command to the MCU instead of editing a buffer, then asks for the EQ
         * state again.
         */
        @Override
        public void setEQResetDefault() throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xA4, (byte) 0x02});
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQType(int type) throws RemoteException {
            // This logs before the null check, so the printed buffer may be null.
            SolvatroLog.e(TAG, "mEQTypes = " + mEQTypes + "  setEQType = " + type);
            // hardware version 2 keeps its EQ data in mEQTypes_3163
            if (EQ_HARDWARE_VERSION == 2) {
                try {
                    if (mEQTypes_3163 == null) {
                        return;
                    }
                    // A type equal to the current one is a no-op: no send and no request.
                    int nowType = getEQType();
                    if (type == nowType) {
                        return;
                    }
                    int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                    if (index == -1) {
                        return;
                    }
                    // The byte stored is the map key found for type, not type itself.
                    mEQTypes_3163[2] = (byte) index;
                    AudioSourceManager.getManager().setEQTypes(mEQTypes_3163);
                    // This path re-requests through requestEQType3163. The other setters,
                    // setEQLevelValue included, use requestEQType.
                    SettingService.this.requestEQType3163();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (mEQTypes == null) {
                    return;
                }

                int nowType = getEQType();
                if (type == nowType) {
                    return;
                }

                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (index == -1) {
                    return;
                }
                mEQTypes[2] = (byte) index;

                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The position must be 0..3. A larger value shifted left 2 spills into the mid bits above.
         */
        @Override
        public void setEQMidQValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMidQValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                if (getEQMidQValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                // bits 2..3
                mEQTypes[EQTYPE_ADDR.get(index) + 3] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 2, 2) << 2) + (position << 2));
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQBassQValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBassQValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                // 低音
                if (getEQBassQValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                // bits 0..1
                mEQTypes[EQTYPE_ADDR.get(index) + 3] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 0, 2) + position);
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQBassValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBassValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                // 低音
                if (getEQBassValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index)] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 5, 3) << 5) + (position << 5));
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies levels[2..15] into the same bytes, so the type byte at 2 is overwritten too,
         * while bytes 0 and 1 are kept. levels needs at least 16 entries. A shorter array throws
         * inside the loop and leaves the buffer partly updated and unsent.
         */
        @Override
        public void setEQLevelValue(int[] levels) throws RemoteException {
            try {
                if (mEQTypes_3163 == null) {
                    return;
                }
                if (mEQTypes_3163.length != 16) {
                    return;
                }
                for (int i = 2; i < mEQTypes_3163.length; i++) {
                    mEQTypes_3163[i] = DataHandleUtils.IntToByte(levels[i]);
                }
                AudioSourceManager.getManager().setEQTypes(mEQTypes_3163);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Changes only the low field of the treble byte, mapping value through EQ rather than
         * EQVALUE.
         */
        @Override
        public void setEQTreble(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQTreble --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                if (getEQTreble(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 5) + position);
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQTrebleValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQTrebleValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }
                if (getEQTrebleValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 5, 3) << 5) + (position << 5));
                // This setter sends through McuCmdManager.setAudio, not
                // AudioSourceManager.setEQTypes like the others.
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAudio(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQMid(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMid --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                if (getEQMid(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 5) + position);
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQMidValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMidValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }
                if (getEQMidValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 5, 3) << 5) + (position << 5));
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryRadioArea(int area) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryRadioArea() == area) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CURRENTAREA, area);
                if (value != -1) {
                    final int index = 2;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 4, 4) << 4)
                            + (value << 4));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryRadioModel(int model) throws RemoteException {
            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryRadioModel() == model) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYRADIOMODEL, model);
                if (value != -1) {
                    index = 7;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 1, 2) << 1)
                            + (value << 1));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryRDSType(int type) throws RemoteException {
            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryRDSType() == type) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYRDSTYPE, type);
                if (value != -1) {
                    index = 8;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 2) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RDS").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RDS");
                    for (int i = 0; i < CMD18_OPTIONS.get("RDS").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RDS")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryFMLocal(int level) throws RemoteException {
            int index;
            if (Public.MPU_CONTROL_RADIO) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey(), level);
                RadioControl.getInstance().changeStrengthTH();
            }
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryFMLocal() == level) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, level);
                if (value != -1) {
                    index = 3;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryFMDistant(int distant) throws RemoteException {
            int index;
            if (Public.MPU_CONTROL_RADIO) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey(), distant);
                RadioControl.getInstance().changeStrengthTH();
            }
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryFMDistant() == distant) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, distant);
                if (value != -1) {
                    index = 4;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryAMLocal(int level) throws RemoteException {

            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryAMLocal() == level) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, level);
                if (value != -1) {
                    index = 5;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryAMDistant(int distant) throws RemoteException {
            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryAMDistant() == distant) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, distant);
                if (value != -1) {
                    index = 6;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryDtvModule(int module) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryDtvModule() == module) {
                    return;
                }
                mSettings[61] = (byte) module;
                byte[] bytes = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
                for (int i = 0; i < CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                    if (CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
                    }
                }
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    ServiceUtils.Init_0x0c[6] = (byte) module;
                    bytes = ServiceUtils.Init_0x0c;
                }
                McuCmdManager.getInstance( McuCmdManager.McuCmd.class).setSysSetting(bytes, "setFactoryDtvModule");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryBtModule(int module) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey(), module);
                mSettings[18] = (byte) ((mSettings[18] & 0xCF) | (module << 4));
                byte[] bytes = new byte[CMD18_OPTIONS.get("BT").length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get("BT");
                for (int i = 0; i < CMD18_OPTIONS.get("BT").length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get("BT")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryPanelType(int panelType) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                switch (panelType) {
                    case 0x10:
                        ServiceUtils.setAndroidOSProperties("persist.panelType", "HK-411");
                        break;
                    case 0x11:
                        ServiceUtils.setAndroidOSProperties("persist.panelType", "HK-412");
                        break;
                    case 0x12:
                        ServiceUtils.setAndroidOSProperties("persist.panelType", "HK-7501");
                        break;
                    default:
                        break;
                }
                if (getFactoryPanelType() == panelType) {
                    return;
                }
                mSettings[48] = (byte) panelType;
                byte[] bytes = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
                for (int i = 0; i < CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                    if (CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
                    }
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void setFactoryCanType(final int aFactoryCanType) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }

                mSettings[46] = (byte) (aFactoryCanType >> 8);
                mSettings[47] = (byte) (aFactoryCanType & 0xff);
                byte[] bytes = new byte[CMD18_OPTIONS_VIP_CAR.length + 1];

                final CanTypeAllEntity[] entity = new CanTypeAllEntity[1];
                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface ici) throws Exception {
                        entity[0] = ici.getCanTypeAllEntity(aFactoryCanType);
                    }
                });

                if (!Util.isSaleInside(RunService.getGlobalContext())){
                    Log.d("devlog", "come here stm8");
                } else {
                    Log.d("devlog", "come here stm32");
                }

                bytes[0] = CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM");
                CMD18_OPTIONS_VIP_CAR[0] = (mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[0]]);
                CMD18_OPTIONS_VIP_CAR[1] = (mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[1]]);
                CMD18_OPTIONS_VIP_CAR[2] = entity[0].getBaud_rate();
                CMD18_OPTIONS_VIP_CAR[3] = entity[0].getPack_type();
                CMD18_OPTIONS_VIP_CAR[4] = entity[0].getIs_app_handle_key();


                for (int i = 0; i < CMD18_OPTIONS_VIP_CAR.length; i++) {
                    bytes[i + 1] = (byte) CMD18_OPTIONS_VIP_CAR[i];
                }

                SettingManager.getInstance().setSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_CAMERA.getKey(), entity[0].getIs_use_new_camera());
                SettingManager.getInstance().setSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey(), entity[0].getIs_use_new_app());
                SettingManager.getInstance().setSharedStr(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY.getKey(), Util.getProtocolCompany(entity[0].getProtocol_company()));

                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface ici) throws Exception {
                        ici.saveCanTypeId(entity[0].getCan_type_id());
                    }
                });


                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, "setFactoryCanType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryLvdsDisplayDriverCurrentLevel(int level) throws RemoteException {

                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.LVDSDISPLAY_DRIVERCURRENT.getKey(), level);
                //同步驱动电流到BSP存值
                if(Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform){
                    T3O_LvdsManager.getInstance().syncLvdsLevelValuetoBsp(level);
                }

        }

        @Override
        public void setFactoryLoadDefault(boolean isLoadDefault) throws RemoteException {
            if (!isLoadDefault) {
                return;
            }

            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xA4, (byte) 0x01});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void setFastCharging(int state) throws RemoteException {
            // Only 1 enables. Any other value clears bit 0 of byte 1.
            boolean enable = state == 1;
            fast_charging[1] = Util.setByteWithBit(fast_charging[1], 0, enable);
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(fast_charging, "setFastCharging");
        }

        @Override
        public void setFastChargingisSupport(int support) throws RemoteException {
            boolean supported = support == 1;
            Log.e("SettingsService__setFast", supported + "");
            // Init_0x0c is a shared static array, and bit 2 of byte 3 is also rebuilt from
            // FAST_CHARGING when setFactorySettingInfoToMcu runs the sale-inside path. Whichever
            // call runs last sets the value that is sent.
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 2, supported);
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(ServiceUtils.Init_0x0c, "setFastChargingisSupport");
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFactorySystemAutodimmerfunc(boolean enable) throws RemoteException {
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                boolean factorySystemAutodimmerfunc = getFactorySystemAutodimmerfunc();
                if (factorySystemAutodimmerfunc != enable) {
                    byte[] settings = SettingService.this.mSettings;
                    // Replace bit 4 of byte 1 with the new state
                    settings[1] = (byte) (getIntFromByteWithBit(settings[1], 0, 8) - ((factorySystemAutodimmerfunc ? 1 : 0) << 4) + ((enable ? 1 : 0) << 4));
                    // The subtract-then-add only swaps bit 4 if the getter's current state matches
                    // what is stored in that bit. For example, 0x05 going from off to on gives 5 -
                    // 0 + 16 = 0x15.
                    int[] options = SettingService.CMD18_OPTIONS.get("ORGAN");
                    // The command is the group id followed by every mSettings byte listed for that
                    // group, so the whole group is resent, not just the changed byte.
                    byte[] cmd = new byte[options.length + 1];
                    cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("ORGAN").byteValue();
                    int index = 0;
                    while (index < options.length) {
                        cmd[index + 1] = SettingService.this.mSettings[options[index]];
                        index += 1;
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFactorySystemBrakeoverride(boolean enable) throws RemoteException {
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                boolean factorySystemBrakeoverride = getFactorySystemBrakeoverride();
                if (factorySystemBrakeoverride != enable) {
                    byte[] settings = SettingService.this.mSettings;
                    // Replace bit 4 of byte 11 with the new state
                    settings[11] = (byte) (getIntFromByteWithBit(settings[11], 0, 8) - ((factorySystemBrakeoverride ? 1 : 0) << 4) + ((enable ? 1 : 0) << 4));
                    int[] options = SettingService.CMD18_OPTIONS.get("SOUND_VIDEO");
                    byte[] cmd = new byte[options.length + 1];
                    cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    int index = 0;
                    while (index < options.length) {
                        cmd[index + 1] = SettingService.this.mSettings[options[index]];
                        index += 1;
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFactorySystemMechaback(boolean enable) throws RemoteException {
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                boolean factorySystemMechaback = getFactorySystemMechaback();
                if (factorySystemMechaback != enable) {
                    byte[] settings = SettingService.this.mSettings;
                    // Replace bit 2 of byte 1 with the new state
                    settings[1] = (byte) (getIntFromByteWithBit(settings[1], 0, 8) - ((factorySystemMechaback ? 1 : 0) << 2) + ((enable ? 1 : 0) << 2));
                    int[] options = SettingService.CMD18_OPTIONS.get("ORGAN");
                    byte[] cmd = new byte[options.length + 1];
                    cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("ORGAN").byteValue();
                    int index = 0;
                    while (index < options.length) {
                        cmd[index + 1] = SettingService.this.mSettings[options[index]];
                        index += 1;
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFactorySystemRegioncode(int regionCode) throws RemoteException {
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                // An unchanged value returns early, so no MCU command is sent.
                if (getFactorySystemRegioncode() == regionCode) {
                    return;
                }
                int keyFromMapWithValue = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYSYSTEMREGIONCODE, regionCode);
                // -1 means the value has no key in the map. Then nothing is stored or sent.
                if (keyFromMapWithValue != -1) {
                    byte[] settings = SettingService.this.mSettings;
                    byte current = SettingService.this.mSettings[42];
                    settings[42] = (byte) (getIntFromByteWithBit(current, 0, 8) - (getIntFromByteWithBit(SettingService.this.mSettings[42], 0, 8) << 0) + (keyFromMapWithValue << 0));
                    int[] options = SettingService.CMD18_OPTIONS.get("MPEG");
                    byte[] cmd = new byte[options.length + 1];
                    cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("MPEG").byteValue();
                    int index = 0;
                    while (index < options.length) {
                        cmd[index + 1] = SettingService.this.mSettings[options[index]];
                        index += 1;
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFactorySystemTVArea(int area) throws RemoteException {
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                if (getFactorySystemTVArea() == area) {
                    return;
                }
                int keyFromMapWithValue = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYSYSTEMTVAREA, area);
                if (keyFromMapWithValue != -1) {
                    byte[] settings = SettingService.this.mSettings;
                    byte current = SettingService.this.mSettings[44];
                    // As with the region code, the two reads of byte 44 cancel, so the whole byte
                    // is replaced by the map key.
                    settings[44] = (byte) (getIntFromByteWithBit(current, 0, 8) - (getIntFromByteWithBit(SettingService.this.mSettings[44], 0, 8) << 0) + (keyFromMapWithValue << 0));
                    int[] options = SettingService.CMD18_OPTIONS.get("GENERAL");
                    byte[] cmd = new byte[options.length + 1];
                    cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("GENERAL").byteValue();
                    int index = 0;
                    while (index < options.length) {
                        cmd[index + 1] = SettingService.this.mSettings[options[index]];
                        index += 1;
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, "setFactorySystemTVArea");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactorySettingInfoToMcu(byte[] info) throws RemoteException {
            int index = 0;
            Log.d("[setFactorySettingInfoToMcu]", "");
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                // info needs at least three bytes. A shorter array throws after earlier bytes are
                // already written, and the exception is only logged.
                SettingService.this.mSettings[49] = info[0];
                SettingService.this.mSettings[50] = info[1];
                SettingService.this.mSettings[55] = info[2];
                // Bit 7 of info[0] sets the persisted disc flag. This happens before, and
                // regardless of, the MCU send.
                if (ServiceUtils.getIntByteWithBit(info[0], 7)) {
                    ServiceUtils.setAndroidOSProperties("persist.discFlag", "hasDisc");
                } else {
                    ServiceUtils.setAndroidOSProperties("persist.discFlag", "noDisc");
                }
                byte[] cmd;
                // Outside the sale-inside case, the FACTORY_SETTING group is sent from mSettings.
                // Indices past the end of mSettings are left as 0 instead of throwing.
                if (!Util.isSaleInside(RunService.getGlobalContext())) {
                    int[] options = SettingService.CMD18_OPTIONS.get("FACTORY_SETTING");
                    byte[] factoryCmd = new byte[options.length + 1];
                    factoryCmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("FACTORY_SETTING").byteValue();
                    while (index < options.length) {
                        if (options[index] < SettingService.this.mSettings.length) {
                            factoryCmd[index + 1] = SettingService.this.mSettings[options[index]];
                        }
                        index += 1;
                    }
                    cmd = factoryCmd;
                } else {
                    // Pack the configured hardware features into the 0x0c init command
                    ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 0, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey()));
                    ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 1, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FLIPPING_MECHANISM.getKey()));
                    ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 3, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SupportCoolerFan.getKey()));
                    ServiceUtils.Init_0x0c[1] = Util.setByteWithBit(ServiceUtils.Init_0x0c[1], 4, DefaultSharedUtil.getBool("factory_module_amplifier"));
                    // The byte is masked to 0..255 first, so a set top bit is not sign-extended
                    // into the int. The standby sleep type goes into the two bits starting at bit
                    // 0.
                    ServiceUtils.Init_0x0c[2] = (byte) Util.setIntFromByteWithBit(ServiceUtils.Init_0x0c[2] & 255, Hardware_Platform.getInstance().getOSStandySleepType(), 0, 2);
                    ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 4, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MCUIROUTTYPE.getKey()));
                    ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 5, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.F_CAMERA.getKey()));
                    ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 6, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey()));
                    ServiceUtils.Init_0x0c[2] = Util.setByteWithBit(ServiceUtils.Init_0x0c[2], 7, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey()));
                    ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 0, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey()));
                    ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 1, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey()));
                    ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 2, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.FAST_CHARGING.getKey()));
                    ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 3, DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.CLOSE_ANT.getKey()));
                    // Bit 4 of byte 3 is cleared unless the device info contains both "XPH" and
                    // "M2". Otherwise it keeps whatever value Init_0x0c already holds.
                    if (!Util.getDeviceInfo().contains("XPH") || !Util.getDeviceInfo().contains("M2")) {
                        ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 4, false);
                    }
                    // The shared array itself is sent, not a copy.
                    cmd = ServiceUtils.Init_0x0c;
                    Log.d("Init_0x0c ...", FgeString.bytes2HexString(cmd, cmd.length));
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, "setFactorySettingInfoToMcu");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFactoryTFTMotorteststart(boolean start) throws RemoteException {
            try {
                byte[] cmd = new byte[4];
                cmd[0] = 1;
                int mode = 1;
                cmd[1] = 0;
                cmd[2] = 0;
                cmd[3] = 0;
                // Start sends mode 0 and stop sends mode 1, giving {1,0,0,0} or {1,0,1,0}.
                if (start) {
                    mode = 0;
                }
                cmd[2] = (byte) mode;
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryT8AVOUT_Display(int display) throws RemoteException {
            Log.d(SettingService.TAG, "setFactoryT8AVOUT_Display:" + display);
            if (SettingService.this.mSettings == null) {
                return;
            }
            // The cast keeps only the low 8 bits, so 300 is stored as 44. The value is stored
            // before the send, so it stays even if sending fails.
            SettingService.this.mSettings[63] = (byte) display;
            try {
                int[] options = SettingService.CMD18_OPTIONS.get("T8_AVOUT_DISPLAY_SETTING");
                byte[] cmd = new byte[options.length + 1];
                cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("T8_AVOUT_DISPLAY_SETTING").byteValue();
                int index = 0;
                while (index < options.length) {
                    cmd[index + 1] = SettingService.this.mSettings[options[index]];
                    index += 1;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, "setFactoryT8AVOUT_Display");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setFadeBalance(int frontLeft, int frontRight, int rearLeft, int rearRight) throws RemoteException {
            try {
                if (SettingService.this.mEQBalances == null) {
                    return;
                }
                if (frontLeft == getFadeBalanceFL() && frontRight == getFadeBalanceFR() && rearLeft == getFadeBalanceRL() && rearRight == getFadeBalanceRR()) {
                    return;
                }
                int keyFromMapWithValue = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BALANCE, frontLeft);
                int keyFromMapWithValue2 = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BALANCE, frontRight);
                int keyFromMapWithValue3 = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BALANCE, rearLeft);
                int keyFromMapWithValue4 = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BALANCE, rearRight);
                // Nothing is stored unless all four values are in the BALANCE map. One unknown
                // value leaves every channel unchanged.
                if (keyFromMapWithValue != -1 && keyFromMapWithValue2 != -1 && keyFromMapWithValue3 != -1 && keyFromMapWithValue4 != -1) {
                    SettingService.this.mEQBalances[4] = (byte) keyFromMapWithValue;
                    SettingService.this.mEQBalances[5] = (byte) keyFromMapWithValue2;
                    SettingService.this.mEQBalances[6] = (byte) keyFromMapWithValue3;
                    SettingService.this.mEQBalances[7] = (byte) keyFromMapWithValue4;
                    // Copy the balances without byte 3
                    byte[] balances = SettingService.this.mEQBalances;
                    byte[] cmd = new byte[balances.length - 1];
                    System.arraycopy(balances, 0, cmd, 0, 3);
                    byte[] source = SettingService.this.mEQBalances;
                    System.arraycopy(source, 4, cmd, 3, source.length - 4);
                    AudioSourceManager.getManager().setEQBalances(cmd, SettingService.this.mEQBalances);
                    // Called only after the new balances have been sent.
                    SettingService.this.requestEQBalance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void setFrontCameraMode(int mode) throws RemoteException {
            try {
                if (SettingService.this.mSettings == null) {
                    return;
                }
                if (getFrontCameraMode() == mode) {
                    return;
                }
                int keyFromMapWithValue = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CAMERAMODE, mode);
                // Only keys 0 and 1 fit in bit 7. After the shift, the byte cast drops anything
                // above bit 7, so a key of 2 (256) would just clear the bit.
                if (keyFromMapWithValue != -1) {
                    byte[] settings = SettingService.this.mSettings;
                    byte current = SettingService.this.mSettings[11];
                    // Replace bit 7 of byte 11 with the new mode
                    settings[11] = (byte) (getIntFromByteWithBit(current, 0, 8) - (getIntFromByteWithBit(SettingService.this.mSettings[11], 7, 1) << 7) + (keyFromMapWithValue << 7));
                    int[] options = SettingService.CMD18_OPTIONS.get("SOUND_VIDEO");
                    byte[] cmd = new byte[options.length + 1];
                    cmd[0] = SettingService.CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    int index = 0;
                    while (index < options.length) {
                        cmd[index + 1] = SettingService.this.mSettings[options[index]];
                        index += 1;
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, "setFrontCameraMode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * This only writes a system setting under the key as spelled. Nothing is sent to the MCU.
         */
        public void setGpsSycnNotSaveInMcu(boolean enable) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "GPS_SYNC_SWITHC_NOT_SAVE_IN_MCU", enable ? 1 : 0);
        }

        @Override
        public void setHdmiDisplayerResolution(int resolution) throws RemoteException {
            // The resolution is persisted before it is applied, with no check of whether it
            // changed.
            DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.HDMI_DISPLAY_RESOLUTION.getKey(), resolution);
            PX6Hdmi.getInstance().setUserDisplayResolution(resolution);
        }
        @Override
        public void setSharedStr(String key, String value) throws RemoteException {
            DefaultSharedUtil.setStr(key, value);
            SystemMix.bhd_sync();
        }

        @Override
        public void setSharedInt(String key, int value) throws RemoteException {
            DefaultSharedUtil.setInt(key, value);
            SystemMix.bhd_sync();
        }

        @Override
        public void setSharedBool(String key, boolean value) throws RemoteException {
            DefaultSharedUtil.setBool(key, value);
            SystemMix.bhd_sync();
        }

        @Override
        public void setIsSoundMix(boolean isSoundMix) {
            AudioSourceManager.getManager().setIsSoundMix(isSoundMix);
        }

        @Override
        public void setReversingMute(boolean isMute) throws RemoteException {
            AudioSourceManager.getManager().setReversingMute(isMute);
        }

        @Override
        public void setReversingBaseline(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                // An unchanged value returns early, so the MCU only gets a frame on a real change.
                if (isOn == getReversingBaseline()) return;
                if (isOn) {
                    // Reversing baseline is bit 5 (0x20) of byte 0.
                    mSettings[0] |= 0x20;
                } else {
                    mSettings[0] &= 0xDF;
                }
                String option = "GENERAL";
                // Frame layout: byte 0 is the option code from CMD18_OPTIONS_VALUE, then one
                // mSettings byte for each index listed in CMD18_OPTIONS. With N indices the frame
                // is N + 1 bytes. An unknown option makes the unboxing throw, which the catch
                // below swallows.
                byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setScreenreverse(boolean isOn) throws RemoteException {

        }

        @Override
        public void setHourMode(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getHourMode() != isOn) {
                    if (isOn) {
                        // Hour mode is bit 0 (0x01) of byte 0.
                        mSettings[0] |= 0x01;
                    } else {
                        mSettings[0] &= 0xFE;
                    }
                    String option = "GENERAL";
                    byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                    for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, "setHourMode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only when mSettings is non-null, because the return above leaves the method. It
            // also runs if sending to the MCU threw. It mirrors the hour mode into Settings.System
            // when the MCU does not keep it.
            if (isGpsSyncNotSaveInMcu() && getHourModeNotSaveInMcu() != isOn) {
                setHourModeNotSaveInMcu(isOn);
            }

        }
        /**
         * Settings.System stores the flag as 1 for on and 0 for off.
         */
        public void setHourModeNotSaveInMcu(boolean isOn) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                    "HOUR_MODE_NOT_SAVE_IN_MCU", isOn ? 1 : 0);
        }
        @Override
        public void setParking(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                int parking = getParking() ? 1 : 0;
                if ((isOn ? 1 : 0) != parking) {
                    // Parking lives in bit 3 of byte 11. The current bit, as getParking reports
                    // it, is subtracted and the new one added. Example: 0x05 with parking off and
                    // isOn true gives 5 - 0 + 8 = 13 (0x0D).
                    mSettings[11] = (byte) ((int) (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (parking << 3) + ((isOn ? 1 : 0) << 3)));
                    String option = "SOUND_VIDEO";
                    byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                    for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setLoudness(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                int loudness = getLoudness() ? 1 : 0;
                if (loudness != (isOn ? 1 : 0)) {
                    // Loudness lives in bit 0 of byte 12, updated by subtracting the old bit and
                    // adding the new one. Example: 0x12 with loudness off and isOn true gives
                    // 0x13.
                    mSettings[12] = (byte) ((int) (byte) (getIntFromByteWithBit(mSettings[12], 0, 8) - loudness + (isOn ? 1 : 0)));
                    String option = "SOUND_VIDEO";
                    byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                    for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                    }
                    // The loudness frame goes through the audio manager, not straight to the MCU.
                    AudioSourceManager.getManager().setLoudness(bytes, null, isOn);
                }
                // The small LCD is updated even when loudness did not change, as long as mSettings
                // is set.
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                    LcdShowServices.getInstance().setEQ_Loudness(isOn);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setRadioRange(boolean isEUModel) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                int radioRange = getRadioRange() ? 1 : 0;
                if (radioRange != (isEUModel ? 1 : 0)) {
                    // The region flag lives in bit 0 of byte 7. The shift by 0 keeps the same form
                    // as the other single-bit fields.
                    mSettings[7] = (byte) ((int) (byte) (getIntFromByteWithBit(mSettings[7], 0, 8) - (radioRange << 0) + ((isEUModel ? 1 : 0) << 0)));
                    String option = "RADIO";
                    byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                    for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                    // The radio service is told about the region only after the new RADIO frame
                    // has been sent.
                    RadioService.getRadioService(RunService.getGlobalContext()).enableRegionSwitch(isEUModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setHeadlightSwitch(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getHeadlightSwitch() == isOn) return;
                // Each byte-45 switch also clears bit 0x04 before setting its own bit. That bit
                // therefore ends up 0 whenever any of these switches changes.
                mSettings[45] &= 0xFB;
                if (isOn) {
                    // Headlight switch is bit 3 (0x08) of byte 45.
                    mSettings[45] |= 0x08;
                } else {
                    mSettings[45] &= 0xF7;
                }
                String option = "GENERAL";
                byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, "setHeadlightSwitch");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setPowerKeySwitch(boolean state) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getPowerKeySwitch() == state) return;
                mSettings[45] &= 0xFB;
                if (state) {
                    // Power key switch is bit 6 (0x40) of byte 45.
                    mSettings[45] |= (byte) 0x40;
                } else {
                    mSettings[45] &= (byte) 0xBF;
                }
                String option = "GENERAL";
                byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                }

                // On this branch the MCU gets Init_0x0c with bit 2 of byte 1 set to the state, not
                // the GENERAL frame. mSettings has still been updated above.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    ServiceUtils.Init_0x0c[1]=Util.setByteWithBit(ServiceUtils.Init_0x0c[1],2,state);
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(ServiceUtils.Init_0x0c, "setPowerKeySwitch");
                } else {
                    // Sends the factory bytes together with the GENERAL frame.
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting( GetFactoryBytes(),bytes, "setPowerKeySwitch");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setPanoramicCameraSwitch(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                if (getPanoramicCameraSwitch() == isOn) {
                    return;
                }
                mSettings[45] &= (byte) 0xFB;
                if (isOn) {
                    // Panoramic camera switch is bit 5 (0x20) of byte 45.
                    mSettings[45] |= (byte) 0x20;
                } else {
                    mSettings[45] &= (byte) 0xDF;
                }
                String option = "GENERAL";
                byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setReversingTrackSwitch(boolean isOn) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                if (getReversingTrackSwitch() == isOn) {
                    return;
                }
                mSettings[45] &= (byte) 0xFB;
                if (isOn) {
                    // Reversing track switch is bit 4 (0x10) of byte 45.
                    mSettings[45] |= (byte) 0x10;
                } else {
                    mSettings[45] &= (byte) 0xEF;
                }
                String option = "GENERAL";
                byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setKeyDebug(boolean switchState) throws RemoteException {
            byte[] bytes;
            try {
                bytes = new byte[2];
                bytes[0] = 0x00;
                bytes[1] = 0;
                // The flag is inverted on the wire: true sends 0 and false sends 1.
                bytes[1] = (byte) ((switchState) ? 0 : 1);
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setSWCLearnLevel(int mLearnLevel) throws RemoteException {
            // The int is narrowed to its low 8 bits, so 300 is sent as 44. Nothing here catches
            // exceptions, so an unset array throws to the binder caller.
            swcLearningLevel[1] = (byte) mLearnLevel;
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(swcLearningLevel, "setSWCLearnLevel");
        }
        @Override
        public void setNetworkLicense(byte num) throws RemoteException {
            Log.d("zzzzzzz", "setNetworkLicense");
            // Only byte 1 of register_bt is replaced; byte 0 keeps whatever was stored there.
            register_bt[1] = num;
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(register_bt,"setNetworkLicense");
        }
        @Override
        public void setNavigationModule(int module) throws RemoteException {
            try {
                // The module is stored before syncBspNavigationModule runs. If the sync throws,
                // the stored value stays.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.SETTINGSNAVIGATIONMODULE.getKey(), module);
                syncBspNavigationModule(module);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setRadioGain(int gain_value) throws RemoteException {
            SolvatroLog.d(TAG + "_setRadioGain", gain_value + "");
            AudioSourceManager.getManager().setRadioGain(gain_value);
            // Gains are always applied, but they are only persisted on these two device types.
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                DefaultSharedUtil.setInt("setRadioGain", gain_value);
            }
        }

        @Override
        public void setHostPowerAmp(boolean state) throws RemoteException {

            JniBodaUtil.gpioOutputSet(9, state ? 1 : 0);//1--open speaker ;0--close speaker

        }

        @Override
        public void setKeyColor(int colorType) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if ((getKeyColor()) == colorType) return;
                int keyFromMapWithValue = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.KEYCOLOR, colorType);
                // A colour with no entry in KEYCOLOR maps to -1 and leaves the settings untouched.
                if (keyFromMapWithValue == -1) {
                    return;
                }
                // Removes the current key colour value, read with
                // getIntFromByteWithBit(mSettings[0], 2, 1) and shifted to bit 2, then adds the
                // mapped key at bit 2. Other bits of byte 0 keep their values.
                mSettings[0] = (byte) ((int) (byte) (getIntFromByteWithBit(mSettings[0], 0, 8) - (getIntFromByteWithBit(mSettings[0], 2, 1) << 2) +
                        (keyFromMapWithValue << 2)));

                String option = "GENERAL";
                byte bytes[] = new byte[CMD18_OPTIONS.get(option).length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get(option);
                for (int i = 0; i < CMD18_OPTIONS.get(option).length; i++) {
                    bytes[i + 1] = mSettings[CMD18_OPTIONS.get(option)[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes,  null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setMediaGain(int gain_value) throws RemoteException {
            SolvatroLog.d(TAG, "setDefault 22");
            AudioSourceManager.getManager().setMedaiGain(gain_value);
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                SolvatroLog.d(TAG, "setDefault 33");
                DefaultSharedUtil.setInt("setMediaGain", gain_value);
            }
        }

        @Override
        public void setNaviGain(int gain_value) throws RemoteException {
            AudioSourceManager.getManager().setNaviGain(gain_value);
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                DefaultSharedUtil.setInt("setNaviGain", gain_value);
            }
        }

        public void setLocale(int localeIndex) {
            // Any index outside 0 to 14 falls back to en-US.
            Locale locale = new Locale("en", "US");
            switch (localeIndex) {
                case 0://english
                    locale = new Locale("en", "US");
                    break;
                case 1://chinese
                    // Simplified Chinese carries the Hans script explicitly, so it resolves as
                    // zh-Hans-CN, not plain zh-CN.
                    locale = new Locale.Builder().setLocale(new Locale("zh", "CN")).setScript("Hans").build();
                    break;
                case 2:
                    locale = new Locale("ar", "EG");
                    break;
                case 3:
                    locale = new Locale("de", "DE");
                    break;
                case 4:
                    locale = new Locale("ru", "RU");
                    break;
                case 5:
                    locale = new Locale("th", "TH");
                    break;
                case 6:
                    locale = new Locale("zh", "TW");
                    break;
                case 7:
                    locale = new Locale("es", "ES");
                    break;
                case 8:
                    // "iw" is Java's legacy language code for Hebrew.
                    locale = new Locale("iw", "IL");
                    break;
                case 9:
                    locale = new Locale("pt", "PT");
                    break;
                case 10:
                    locale = new Locale("it", "IT");
                    break;
                case 11:
                    locale = new Locale("fr", "FR");
                    break;
                case 12:
                    locale = new Locale("cs", "CZ");
                    break;
                case 13:
                    locale = new Locale("tr", "TR");
                    break;
                case 14:
                    locale = new Locale("ko", "KR");
                    break;
            }
            LocalePicker.updateLocale(locale);
        }

        @Override
        public void setSharedValueToMpu() throws RemoteException {
            // commit() writes synchronously, so "setDefault" is false before the Settings.System
            // values below are published.
            RunService.getGlobalContext().getSharedPreferences("prefs_default", Context.MODE_PRIVATE)
                    .edit().putBoolean("setDefault", false).commit();
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                    "MP5_PROJECT", DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) ? 1 : 0);
            // Always sets the rebuild flag to 1; this method never clears it.
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                    "isNeedRebuildLauncher", 1);

        }

        @Override
        public void unRegisterCallBack(String aToken) throws RemoteException {
            if (aToken == null) {
                throw new NullPointerException("aToken is null in unRegisterTouchCallback");
            }
            // Lock the list because binderDied removes entries from the binder thread.
            synchronized (mSettingsCallbackList) {
                try {
                    int count = mSettingsCallbackList.size();
                    SettingListener listener = null;
                    // listener is reset on every mismatch, so after the loop it is non-null only
                    // for the first entry whose binder string equals aToken. No match removes
                    // nothing.
                    for (int i = 0; i < count; i++) {
                        listener = mSettingsCallbackList.get(i);
                        if (aToken.equals(listener.mListener.asBinder().toString())) {
                            break;
                        } else {
                            listener = null;
                        }
                    }
                    if (listener != null) {
                        mSettingsCallbackList.remove(listener);
                        listener.mListener.asBinder().unlinkToDeath(listener, 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable aThr) throws T {
            throw (T) aThr;
        }

        @Override
        public void setVcom(byte[] aVcoms) throws RemoteException {
            // vcon[1] and vcon[2] are overwritten, so vcon needs at least three bytes. vcon[0] is
            // kept.
            if (aVcoms == null || aVcoms.length < 2) {
                SolvatroLog.d(TAG, "setVcom failed !");
                return;
            }
            vcon[1] = aVcoms[0];
            vcon[2] = aVcoms[1];
            SolvatroLog.d(TAG + "_setVcom", "" + (aVcoms[1] & 0xff));
            // only values from 71 to 156 are sent to the MCU
            if (((aVcoms[1] & 0xff) < 71) || ((aVcoms[1] & 0xff) > 156)) {
                SolvatroLog.d(TAG, "setVcom failed !");
            } else {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(vcon, "setVcom");
                // Saved only after the send, so the stored value matches what went to the MCU.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.VCOM.getKey(), getVcom());
                SolvatroLog.d(TAG, "setVcom success !");
            }
        }

        @Override
        public void setSubSwitch(boolean aSwitch) throws RemoteException {
            try {
                if (mSettings == null) return;

                // Both sides are compared as 0 or 1, so an unchanged switch sends nothing.
                int subSwitch = getSubSwitch() ? 1 : 0;
                if (subSwitch != (aSwitch ? 1 : 0)) {
                    int curSwitch = aSwitch ? 1 : 0;
                    // bit 1 of mSettings[12] holds the subwoofer switch
                    mSettings[12] = (byte) (getIntFromByteWithBit(mSettings[12], 0, 8) - (subSwitch << 1) + (curSwitch << 1));
                    // Packet is the SOUND_VIDEO lead byte followed by every mSettings byte of that
                    // group. A missing map key throws NullPointerException, which the catch below
                    // logs.
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    AudioSourceManager.getManager().setSubSwitch(data, null, aSwitch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setSubWFilter(int aFilter) throws RemoteException {
            try {
                if (mSettings == null) return;

                if (getSubWFilter() == aFilter) return;
                // key is the index of aFilter in SUBWFILTER. -1 means the value is not listed, and
                // nothing changes.
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.SUBWFILTER, aFilter);
                if (key != -1) {
                    // Bits 3 to 5 are replaced by key. For example, key 5 adds 5 << 3 = 40. The
                    // outer cast keeps only the low 8 bits.
                    mSettings[12] = (byte) (getIntFromByteWithBit(mSettings[12], 0, 8) - (getIntFromByteWithBit(mSettings[12], 3, 3) << 3) + (key << 3));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    AudioSourceManager.getManager().setSubWFilter(data, null, aFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setSubWGain(int aGain) throws RemoteException {
            try {
                if (mEQBalances == null) return;

                if (aGain == getSubWGain()) return;
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.SUBWGAIN, aGain);
                if (key != -1) {
                    mEQBalances[8] = (byte) key;
                    // copy of mEQBalances without the byte at index 3
                    int mEQBalancesLength = mEQBalances.length - 1;
                    byte[] data = new byte[mEQBalancesLength];
                    System.arraycopy(mEQBalances, 0, data, 0, 3);
                    System.arraycopy(mEQBalances, 4, data, 3, mEQBalancesLength - 3);

                    AudioSourceManager.getManager().setEQBalances(data, mEQBalances);
                    // Reads the balances back after sending.
                    requestEQBalance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setXmGain(int aGain) throws RemoteException {
            try {
                if (mGains == null) return;

                if (getXmGain() == aGain) return;
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, aGain);
                if (key != -1) {
                    // Index 7 holds the INPUTGAIN key, not the gain itself.
                    mGains[7] = (byte) key;
                    AudioSourceManager.getManager().setSysGain(mGains);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setVideoInput(int aValue) throws RemoteException {
            try {
                if (mSettings == null) return;

                if (getVideoInput() == aValue) return;
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.VIDEOINPUT, aValue);
                if (key != -1) {
                    // The low 2 bits take key, so key must be 0 to 3 or it carries into the TV-out
                    // gain bits.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - getIntFromByteWithBit(mSettings[11], 0, 2) + key);
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setVideoOutput(int aValue) throws RemoteException {
            try {
                if (mSettings == null) return;

                int videoOutput = getVideoOutput();
                if (videoOutput != aValue) {
                    int key = aValue;
                    // aValue is used without a map lookup. Only 0 or 1 fit bit 7, and 1 << 7 = 128
                    // wraps to -128 in the byte.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (videoOutput << 7) + (key << 7));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setVideoOutGain(int aGain) throws RemoteException {
            try {
                if (mSettings == null) return;

                int videoOutGain = getVideoOutGain();
                if (videoOutGain != aGain) {
                    // Bit 6 holds this gain, so only 0 or 1 leave bit 7 (video output) unchanged.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (videoOutGain << 6) + (aGain << 6));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setTVOutGain(int aGain) throws RemoteException {
            try {
                if (mSettings == null) return;

                int tvOutGain = getTVOutGain();
                if (tvOutGain != aGain) {
                    // The field starts at bit 2. It must stay below 16 so it does not reach bits 6
                    // and 7, which the video-out setters use.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (tvOutGain << 2) + (aGain << 2));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setreverse_exit_mcudelaytime_settings(int delayTime) throws RemoteException {
            // Saved before the null and equality checks, so the preference is written even when
            // nothing is sent.
            DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.REVERSER_MCU_DELAYTIME.getKey(), delayTime);
            try {
                if (mSettings == null) {
                    return;
                }
                if (getreverse_exit_mcudelaytime_settings() == delayTime) return;
                int key = delayTime;
                mSettings[67] = (byte) key;
                byte[] data = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
                data[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING").byteValue();
                for (int i = 0; i < CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                    // Indexes past the end of mSettings are skipped, and their packet bytes stay
                    // 0.
                    if (CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length) {
                        data[i + 1] = mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
                    }
                }
                // mSettings[67] is already updated here, but nothing is sent to the MCU.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    return;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, "setFactoryReverseTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setShutDownDelayTimeAccOff(byte aTimeAccOff) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            // No equality check: the BATTERY_SETTING group is resent on every call.
            mSettings[62] = aTimeAccOff;
            try {
                byte[] data = new byte[CMD18_OPTIONS.get("BATTERY_SETTING").length + 1];
                data[0] = CMD18_OPTIONS_VALUE.get("BATTERY_SETTING").byteValue();
                for (int i = 0; i < CMD18_OPTIONS.get("BATTERY_SETTING").length; i++) {
                    data[i + 1] = mSettings[CMD18_OPTIONS.get("BATTERY_SETTING")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, "setShutDownDelayTimeAccOff");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setTpmsPlaying(boolean aSwitch) throws RemoteException {
            // DSP units play the beep through a handler message, which is queued or cancelled.
            // Other units send an MCU key command plus playTpmsUnmute.
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                if (aSwitch) {
                    mHandler.sendEmptyMessageDelayed(MSG_ID.PLAY_BEEP_ON_TIME_DSP.ordinal(), 200);
                } else {
                    mHandler.removeMessages(MSG_ID.PLAY_BEEP_ON_TIME_DSP.ordinal());
                }
            } else {
                if (aSwitch) {
                    // The on and off commands differ only in their last byte.
                    SettingManager.getInstance().reqMcuKey(new byte[]{(byte) 0xA5, 0x01, 0x02});
                } else {
                    SettingManager.getInstance().reqMcuKey(new byte[]{(byte) 0xA5, 0x01, 0x00});
                }
                playTpmsUnmute(aSwitch);
            }
        }

        @Override
        public void setVideoChipN3ChannelType(int index, int type) throws RemoteException {
            VideoSwitch.getVideoSwitchInstance().setVideoChipN3ChannelType(index, type);
        }

        @Override
        public void startSWCSample(byte sampleValue) throws RemoteException {
            // byte is signed, so this accepts only 1 to 16. Anything else is ignored without a
            // log.
            if (sampleValue >= 0x01 && sampleValue <= 0x10) {
                try {
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).startSwcSample(sampleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void unRegisterSWCCallBack(String aToken) throws RemoteException {
            if (aToken == null) {
                throw new NullPointerException("aToken is null in unRegisterSWCCallBack");
            }
            synchronized (mSwcCallbackList) {
                try {
                    int count = mSwcCallbackList.size();
                    SWCListener listener = null;
                    for (int i = 0; i < count; i++) {
                        listener = mSwcCallbackList.get(i);
                        if (aToken.equals(listener.mListener.asBinder().toString())) {
                            break;
                        } else {
                            listener = null;
                        }
                    }
                    if (listener != null) {
                        IBinder binder = listener.mListener.asBinder();
                        mSwcCallbackList.remove(listener);
                        binder.unlinkToDeath(listener, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void unRegisterAutoTestCallBack(IAutoTestCallBackInterface aCallback) throws RemoteException {
            if (aCallback == null) {
                throw new NullPointerException("aCallback is null in unRegisterAutoTestCallBack");
            }
            synchronized (mAutoTestCallbackList) {
                try {
                    int count = mAutoTestCallbackList.size();
                    AutoTestListener listener = null;
                    for (int i = 0; i < count; i++) {
                        listener = mAutoTestCallbackList.get(i);
                        if (aCallback.asBinder().equals(listener.mListener.asBinder())) {
                            break;
                        } else {
                            listener = null;
                        }
                    }
                    if (listener != null) {
                        mAutoTestCallbackList.remove(listener);
                        listener.mListener.asBinder().unlinkToDeath(listener, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setSoundMixScale(int value) {
            AudioSourceManager.getManager().setSoundMixScale(value);
        }
    }
}
