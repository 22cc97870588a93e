package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.android.internal.app.LocalePicker;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;
import java.util.HashMap;
import java.util.Locale;

public class SettingService {

    //CMD18
    public static final HashMap<String, int[]> CMD18_OPTIONS;
    /**
     * Maps each CMD18 option name to the code byte that starts its frame. CMD18_OPTIONS lists
     * which mSettings indices follow that byte.
     */
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;

    public static final String TAG = SettingService.class.getSimpleName();

    /**
     * Raw system-setting bytes shared with the MCU. Every setter that edits them does nothing
     * while this is null.
     */
    public byte [] mSettings;
    byte [] register_bt;
    byte [] swcLearningLevel;

    /**
     * Binder implementation. Each bit setter edits one field of mSettings in place and resends the
     * whole frame of the option that field belongs to.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {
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
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get(option)[i]];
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
    }
}
