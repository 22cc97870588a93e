package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseIntArray;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.mcu.MCU_DIGITAL_AMPLIER_REQ;
import com.solvatro.midware.radio_new.Public;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.DataHandleUtils;

/**
 * Holds the raw setting byte arrays received from the MCU and answers queries about them through
 * SettingServiceImpl. Index positions and bit fields in those arrays are fixed by the MCU data
 * layout.
 */
public class SettingService {

    /**
     * When EQ_HARDWARE_VERSION equals this value, getEQType reads mEQTypes_3163 instead of
     * mEQTypes.
     */
    private static final int EQ_3163_HARDWARE_VERSION = 2;

    /**
     * Maps an EQ type key to the base offset of that type's record in mEQTypes. SparseIntArray.get
     * returns 0 for an absent key, so an unmapped key reads from the start of the array.
     */
    public static final SparseIntArray EQTYPE_ADDR;
    public static final String TAG = SettingService.class.getSimpleName();
    public int EQ_HARDWARE_VERSION;
    byte[] fast_charging;
    public String mMCUVersion;
    public int[] mAllEQLevel;
    public int[] mDefaultAllEQLevel;
    public byte[] mEQBalances;
    public byte[] mEQTypes;
    public byte[] mEQTypes_3163;
    public byte[] mMotorInfo;
    public byte[] mSettings;
    byte[] register_bt;

    /**
     * Binder implementation that answers setting queries (EQ, factory values, fade balance, switches and so on).
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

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
    }


}
