package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseIntArray;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.HashMap;

/**
 * Settings binder service. mSettings, mGains and mEQTypes hold cached byte images of MCU settings.
 * Most setters edit one field in a cache and resend it, and do nothing while that cache is still
 * null.
 */
public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();
    public byte[] mSettings = null;
    public byte[] mGains = null;
    public static final HashMap<String, int[]> CMD18_OPTIONS;
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;
    public static final SparseIntArray EQTYPE_ADDR;
    public byte[] mEQTypes = null;

    public final class SettingServiceImpl extends ISettingInterface.Stub {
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
                    bytes[h + 1] = (byte) mSettings[CMD18_OPTIONS.get("MPEG")[h]];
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
                    bytes[h + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[h]];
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
                mSettings[35] = (byte) mm[0];
                mSettings[36] = (byte) mm[1];
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = (byte) mSettings[CMD18_OPTIONS.get("MPEG")[h]];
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
                mSettings[31] = (byte) mm[0];
                mSettings[32] = (byte) mm[1];
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = (byte) mSettings[CMD18_OPTIONS.get("MPEG")[h]];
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
                    mSettings[33] = (byte) mm[0];
                    mSettings[34] = (byte) mm[1];
                }

                SolvatroLog.d("setDVDSubTitle", "" + mSettings[33] + "" + mSettings[34]);
                byte[] bytes = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                bytes[0] = (byte) CMD18_OPTIONS_VALUE.get("MPEG");
                for (int h = 0; h < CMD18_OPTIONS.get("MPEG").length; h++) {
                    bytes[h + 1] = (byte) mSettings[CMD18_OPTIONS.get("MPEG")[h]];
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
                if (getXmGain() == gain) {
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
    }

}
