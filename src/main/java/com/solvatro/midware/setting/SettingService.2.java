package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.customer.FY1C0101_OJ1.FY1C0101_OJ1__SettingService;
import com.solvatro.midware.customer.HS1E0101_PB1.HS1E0101_PB1__SettingService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.utils.AppManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class SettingService{
    public static SettingService mSettingService;
    public static SettingServiceImpl mSettingServiceImpl;
    public static final String TAG = SettingService.class.getSimpleName();
    public byte[] mSettings;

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
}
