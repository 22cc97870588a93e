package com.solvatro.midware.setting;

import android.app.AlarmManager;
import android.app.DefaultSharedUtil;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.upgrade.UpgradeService;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * CMD18_OPTIONS maps a group name to the mSettings indices sent together. CMD18_OPTIONS_VALUE
 * gives the id byte that leads that group's payload.
 */
public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();

    public final static HashMap<String, int[]> CMD18_OPTIONS;
    public final static HashMap<String, Byte> CMD18_OPTIONS_VALUE;
    public byte[] mSettings;

    public byte mEQTypes[]; 
	public byte mEQTypes_3163[];	

	public int mAllEQLevel[];

    public final class SettingServiceImpl extends ISettingInterface.Stub {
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

    }
}
