package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.android.internal.app.LocalePicker;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.data.CustomerDefault;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.callback.ISettingCallBackInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the settings, EQ, gain and motor data reported by the MCU, applies the one-time factory
 * defaults, and fans changes out to the registered binder callbacks.
 */
public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();
    public static SettingService mSettingService = null;
    public static SettingServiceImpl mSettingServiceImpl = null;
    byte[] register_bt;
    byte[] vcon;
    byte[] swcLearningLevel;
    byte[] st32_can;
    byte[] fast_charging;

    public byte[] mEQTypes;
    public byte[] mEQTypes_3163;
    public int EQ_HARDWARE_VERSION;

    public byte[] mEQBalances;
    public byte[] mGains;
    public byte[] mMotorInfo;
    public byte[] mSettings;

    public String mMCUVersion;

    public ArrayList<SettingListener> mSettingsCallbackList;
    private static ThreadHandler mHandler;

    /**
     * Each constant's ordinal is sent as a message "what" value, so inserting or reordering
     * constants changes those numbers for every sender and for the handler.
     */
    private enum MSG_ID {
        MCU_SETTINGS,
        MCU_SETTINGS_IND,
        MCU_AUDIO_IND,
        MCU_SWC_IND,
        MCU_AUDIO,
        MCU_SWC_INFO,
        MCU_SWC_LONGKEY_INFO,
        MCU_KEY_IND,
        MCU_DEBUG_IND,
        MCU_MOTOR_INFO,
        PLAY_BEEP_END,
        MCU_PNL_IND,
        MCU_PNL_INFO,
        MCU_TEST_ITEM,
        TEST_ITEM,
        PLAY_BEEP_ON_TIME_DSP,
        SYNC_GAIN_FROM_MPU_TO_MCU,
    }

    private final class SettingListener implements IBinder.DeathRecipient {
        final ISettingCallBackInterface mListener;

        SettingListener(ISettingCallBackInterface listener) {
            mListener = listener;
        }

        /**
         * Removal happens under the list lock, which is the same lock the notify loops hold while
         * they iterate.
         */
        public void binderDied() {
            synchronized (mSettingsCallbackList) {
                mSettingsCallbackList.remove(this);
            }

            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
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
                    Hardware_Platform platform = Hardware_Platform.getInstance();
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

        icons[6] = (byte) balance;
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
                LcdShowServices.getInstance().setEQTYPE(mEQTypes[2]);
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

    public void setMCUVersion(String str) {
        mMCUVersion = str;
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
}
