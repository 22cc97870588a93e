package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.callback.ISWCCallBackInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SettingService {

    public static final String TAG = SettingService.class.getSimpleName();

    /**
     * This maps an option group name to the mSettings indexes sent for that group, in the order
     * listed.
     */
    public static final HashMap<String, int[]> CMD18_OPTIONS;
    /**
     * This maps an option group name to the byte that leads that group's payload.
     */
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;

    public int EQ_HARDWARE_VERSION;

    /**
     * Each ordinal is sent as MsgNotifier.mWhat and read back by mHandler. Inserting or reordering
     * constants changes the message ids the handler receives.
     */
    private enum MSG_ID {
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

    private static ThreadHandler mHandler;
    public byte[] mSettings;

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
        if (Util.getIntFromByteWithBit(ServiceUtils.Init_0x0c[2], 0, 2) != (int) Hardware_Platform.getInstance().getOSStandySleepType()) {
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
            String str = DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEFAULTFONTSCALE.getKey());
            // A null, empty or non-numeric configured scale throws here. The catch then writes the
            // default 1.0f instead.
            float v = Float.parseFloat(str);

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

    /**
     * Access is guarded by synchronizing on the list itself. The notify loops and binderDied use
     * that same lock.
     */
    public ArrayList<SWCListener> mSwcCallbackList;

    /**
     * This wraps one SWC callback so that a dead client process removes its own entry from
     * mSwcCallbackList.
     */
    private final class SWCListener implements IBinder.DeathRecipient {
        final ISWCCallBackInterface mListener;

        SWCListener(ISWCCallBackInterface listener) {
            mListener = listener;
        }

        public void binderDied() {
            // The same lock as the notify loops is held, so removal cannot interleave with an
            // index-based walk.
            synchronized (mSwcCallbackList) {
                mSwcCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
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
}
