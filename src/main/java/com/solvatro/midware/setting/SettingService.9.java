package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.canbus.CanbusCarInfoPanelListener;
import com.solvatro.midware.canbus.CanbusReportVerListener;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.upgrade.UpgradeService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.bean.Settings;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Settings service with the inner binder implementation that reads and writes settings, gains,
 * EQ and related values.
 */
public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();
    byte[] st32_can;
    public int mDvdTestCount = 0;
    public static byte[] mBgLigtSettingInfo = null;

    /**
     * Raw settings, gain and EQ blocks, read at fixed byte offsets. They stay null until filled,
     * and while they are null the getters return their fallback values.
     */
    public byte[] mSettings;
    public byte[] mGains;
    public byte[] mEQTypes;
    public Settings mDataSettings;

    public static final HashMap<String, int[]> CMD18_OPTIONS;
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;
    public static final SparseIntArray EQTYPE_ADDR;

    /**
     * Binder implementation. Getters check the byte arrays for null and return a fallback (usually
     * -1, 0 or null) instead of throwing; exceptions are printed, not passed to the caller.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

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
                mSettings[8] = (byte) ((getIntFromByteWithBit(mSettings[8], 0, 8) - getIntFromByteWithBit(mSettings[8], 2, 1)) << (2 + (enable ? 1 : 0)) << 2);
                // The buffer is one option byte followed by one byte per index in the RDS option
                // list, copied from mSettings in that list's order; a list of 3 indices gives a
                // 4-byte buffer.
                byte[] buffer = new byte[CMD18_OPTIONS.get("RDS").length + 1];
                buffer[0] = CMD18_OPTIONS_VALUE.get("RDS");
                for (int i = 0; i < CMD18_OPTIONS.get("RDS").length; i++) {
                    buffer[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RDS")[i]];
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

    }

}
