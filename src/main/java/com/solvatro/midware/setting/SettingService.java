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
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.setting.bean.Settings;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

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
        SettingService.CMD18_OPTIONS.put(VIP_CAR_PARAM, new int[]{46, 47, 64});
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
    private static ThreadHandler mHandler = new ThreadHandler() {
    };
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
            if (intent.getAction() == INTENT_PLAY_BUZZER) {
                try {
                    getSettingServiceImpl().playBeep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intent.getAction() == INTENT_MENU_LONG_PRESS) {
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
    public Settings mDataSettings;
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
            mDataSettings = new Settings(RunService.getGlobalContext());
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

}
