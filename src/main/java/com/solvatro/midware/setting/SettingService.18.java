package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import java.util.HashMap;

public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();
    /**
     * Maps a settings group name to the id byte that starts its command.
     */
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;
    /**
     * Maps a settings group name to the mSettings indices sent, in order, after the id byte.
     */
    public static final HashMap<String, int[]> CMD18_OPTIONS;
    public byte[] mEQBalances;
    /**
     * This stays null until settings are available. Every setter that uses it returns without
     * sending while it is null.
     */
    public byte[] mSettings;

    /**
     * This is kept between calls. Each call changes one bit in place and resends the whole array.
     */
    byte[] fast_charging;

    /**
     * Binder entry points for settings. Most setters catch and only log exceptions, so a failed
     * MCU send is not reported to the caller.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {
        @Override
        public void setFastCharging(int state) throws RemoteException {
            // Only 1 enables. Any other value clears bit 0 of byte 1.
            boolean enable = state == 1;
            fast_charging[1] = (byte) Util.setByteWithBit(fast_charging[1], 0, enable);
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(fast_charging, "setFastCharging");
        }

        @Override
        public void setFastChargingisSupport(int support) throws RemoteException {
            boolean supported = support == 1;
            Log.e("SettingsService__setFast", supported + "");
            // Init_0x0c is a shared static array, and bit 2 of byte 3 is also rebuilt from
            // FAST_CHARGING when setFactorySettingInfoToMcu runs the sale-inside path. Whichever
            // call runs last sets the value that is sent.
            ServiceUtils.Init_0x0c[3] = (byte) Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 2, supported);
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
                        cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                        cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                        cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                        cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                        cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                            factoryCmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                        ServiceUtils.Init_0x0c[3] = (byte) Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 4, false);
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
                    cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
                        cmd[index + 1] = (byte) SettingService.this.mSettings[options[index]];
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
    }

}
