/*
 * Picks, for each MCU command interface, either a legacy or a 32-bit implementation depending on
 * Util.isSaleInside, and declares those interfaces for core, settings, TV, radio, CAN bus, misc,
 * test and upgrade commands. Callers ask getInstance for an interface type and get back a shared
 * instance. All nine cached fields are shared static state, guarded by the class lock and dropped
 * together when the flag flips. Replies come back as Android Messages whose what is a
 * McuCmd.MSG_ID ordinal and whose obj is a Bundle, and the static McuCmd.mHandler handles them.
 * aduioChannelSwitchFront drives a source change through AudioSourceManager, calls gpioMute before
 * and after it, and routes the MCU reply into that handler.
 */
package com.solvatro.midware.procotol;

import android.app.DefaultSharedUtil;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.mcu.McuCommands;
import com.solvatro.midware.procotol.mcu.SettingsCmd;
import com.solvatro.midware.procotol.mcu.atv.AtvCommands;
import com.solvatro.midware.procotol.mcu.canbus.CanbusCommands;
import com.solvatro.midware.procotol.mcu.dtv.DtvCommands;
import com.solvatro.midware.procotol.mcu.radio.RadioCommands;
import com.solvatro.midware.procotol.mcu.test.TestCommand;
import com.solvatro.midware.procotol.mcu32.McuCommands32;
import com.solvatro.midware.procotol.mcu32.SettingsCmd_32;
import com.solvatro.midware.procotol.mcu32.atv.AtvCommands32;
import com.solvatro.midware.procotol.mcu32.canbus.CanbusCommands32;
import com.solvatro.midware.procotol.mcu32.dtv.DtvCommands32;
import com.solvatro.midware.procotol.mcu32.misc.MiscCommands;
import com.solvatro.midware.procotol.mcu32.radio.RadioCommands32;
import com.solvatro.midware.procotol.mcu32.test.TestCommand32;
import com.solvatro.midware.procotol.mcu32.upgrade.UpgradeCommands32;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class McuCmdManager {
    /**
     * Flag value seen by the previous getInstance call. It starts false, so a first call with the
     * flag false keeps the caches as they are (still null), while a first call with the flag true
     * clears them before building 32-bit instances.
     */
    private static boolean lastSaleInside = false;

    /**
     * Cached implementations, one per interface. Each stays null until first requested and is
     * reset to null whenever the flag changes; getInstance reads and writes them only under the
     * McuCmdManager class lock.
     */
    private static McuCmd mMcuCommands;
    private static SettingsMcuCmd mSettingsMcuCmd;
    private static ATVMcuCmd mATVMcuCmd;
    private static DTVMcuCmd mDTVMcuCmd;
    private static MiscMcuCmd mMiscMcuCmd;
    private static CanbusMcuCmd mCanbusMcuCmd;
    private static RadioMcuCmd mRadioMcuCmd;
    private static TestMcuCmd mTestMcuCmd;
    private static UpgradeMcuCmd mUpgradeMcuCmd;

    /**
     * Passed to McuCmd.getAudioSetting to pick which audio setting is requested.
     */
    public enum GetAudioType {
        EQBALANCE, EQTYPE, GAIN, EQTYPE_3163;
    }

    /**
     * Core MCU command set. getInstance returns McuCommands32 when the sale-inside flag is set and
     * McuCommands otherwise. A MsgNotifier carries a target handler and a what code (as built in
     * aduioChannelSwitchFront), which is how a reply finds its way back to a handler.
     */
    public interface McuCmd {

        void MCU_AUDIO_IND_0x8A_registNotifier(MsgNotifier msgNotifier);

        void registerRptSwcInd(MsgNotifier msgNotifier);

        void registerRptPnlInd(MsgNotifier msgNotifier);

        void mcuMuteRca();

        void mcuUnmuteRca();

        void pnlSample(int pn);

        void savePnlSettings(int pn, byte[] data);

        void getPnlSetting(MsgNotifier msgNotifier, int pn);

        void mcuInitReq(MsgNotifier msgNotifier);

        void registerMcuKeyIND_0x8D(MsgNotifier msgNotifier);

        void newReqMpegUpgrade(MsgNotifier msgNotifier);

        void registRptMpegUpgrade(MsgNotifier msgNotifier);

        void registerRptSysSetting(MsgNotifier msgNotifier);

        void registRptMpegUpgradeFinished(MsgNotifier msgNotifier);

        void getSysSetting(MsgNotifier msgNotifier);

        /**
         * Two overloads send either one or two data arrays, each with an extra JSON string.
         */
        void setSysSetting(byte[] data, String extraInJSON);

        void setSysSetting(byte[] data1, byte[] data2, String extraInJSON);

        void getSwcLongKeySetting(MsgNotifier msgNotifier);

        void setSysGain(byte[] data);

        void setAppAUDIO(int appAUDIO);

        void setAudio(byte[] data);

        void setNAVIAUDIO(boolean isNAVIAUDIO);

        boolean isNAVIAUDIO();

        void getAudioSetting(GetAudioType type, MsgNotifier msgNotifier);
        //================================
        //profile for updating canbus info
        //================================

        /**
         * inform MCU updating canbus info at the moment
         */
        void reqCanbusInfo(byte[] canbusInfo);

        //=========================================
        //profile for setting SWCMENU validity
        //=========================================
        void setSWCMENU(boolean isValid);

        void getMcuDeviceStatus(MsgNotifier msgNotifier);

        void endSwcSample();

        void startSwcSample(int swcValue);

        void getSwcSetting(MsgNotifier msgNotifier);

        void saveSwcSettings(byte[] data);

        void saveSWCSettingsLongKey(byte[] data);

        void McuDeviceStatusIndRegistNotifier(MsgNotifier msgNotifier);

        void registMsgNotifier_0x87(MsgNotifier msgNotifier);

        void registMsgNotifier_0xB1(MsgNotifier msgNotifier);

        void registerMcuDevStatus(MsgNotifier msgNotifier);

        void registerRptMCU_DEBUG_IND(MsgNotifier msgNotifier);

        void setMcuDebug(byte[] value);

        void audioChannelSwitch(byte front, byte rear, MsgNotifier msgNotifier);

        void sourceStart(boolean isStart);

        void setMcuKeyControl(byte[] value);

        void reqMcuKey(byte[] value);

        void setSystemBlackoutOff();

        void setSystemBlackoutOn();

        void setSystemMute();

        void setSystemUnmute();

        void videoChannelSwitchFront(byte channel);

        /**
         * Overload that sets the front and rear video channels together; the one-argument form
         * gives only the front.
         */
        void videoChannelSwitchFront(byte channelFront, byte channelRear);

        void monitorReq();

        void getVersion();

        void registerFakePowerOffStatus(MsgNotifier msgNotifier);

        void getMotorInformation(MsgNotifier msgNotifier);

        void setSetPanoramicPark(byte[] value);

        void mcuInit();

        void rotateScreen(int isRoate);

        void registerRoateScreenStatus(MsgNotifier msgNotifier);

        void setTalkStatus(boolean isTalking);

        void setVolumeIncrease();

        void setVolumeDecrease();

        void setVolumeValue(int value);

        void reportMPUDevStatus();

        /**
         * Interface field, so implicitly public static final: a single handler shared by every
         * implementation and by aduioChannelSwitchFront. Of all MSG_ID values it handles only
         * seven.
         */
        final static ThreadHandler mHandler = new ThreadHandler() {

            @Override
            public void handleMessage(Message msg) {
                // The log tag is the legacy McuCommands class name even when the 32-bit
                // implementation is active.
                String strClsName = McuCommands.class.getName();
                // Precondition: obj must be a Bundle and what must be a valid MSG_ID ordinal. A
                // non-Bundle obj throws ClassCastException, and an out-of-range what throws
                // ArrayIndexOutOfBoundsException before the switch is reached.
                Bundle data = (Bundle) msg.obj;
                MSG_ID msg_id = MSG_ID.values()[msg.what];
                // Any MSG_ID without a case here falls through the switch, and the message is
                // dropped without logging.
                switch (msg_id) {
                    case MCU_INIT:
                        // Flags arrive as ints and only 1 means true. For example, hardwareReset 1
                        // sets the reset flag, while 0 or 2 clear it; powerOnType works the same
                        // way.
                        byte procotolVersion = data.getByte("procotolVersion");
                        int powerOnType = data.getInt("powerOnType");
                        int hardwareReset = data.getInt("hardwareReset");
                        data.getInt("mcuHardware");
                        MiscService.getMiscService(RunService.getGlobalContext())
                                .setHardwareReset(hardwareReset == 1);
                        MiscService.getMiscService(RunService.getGlobalContext())
                                .setPowerOnType(powerOnType == 1);
                        MiscService.getMiscService(RunService.getGlobalContext())
                                .setProcotolVersion(procotolVersion);
                        SolvatroLog.i(strClsName, "return msg: MCU_INIT ver: " + procotolVersion);
                        break;
                    case MCU_CHANGE_SOURCE:
                        byte front = data.getByte("front");
                        byte rear = data.getByte("rear");
                        try {
                            // After a source-change reply, the EQ balance is requested again
                            // through SettingManager. A RemoteException from that call is
                            // swallowed, so the log line below still runs.
                            SettingManager.getInstance().reqEqBalance();
                        } catch (RemoteException e) {
                        }
                        SolvatroLog.i(strClsName, "return msg: MCU_CHANGE_SOURCE front: " + front + " rear: "
                                + rear);
                        break;
                    case MCU_VERSION:
                        String softVer = data.getString("VerDateHw");
                        SolvatroLog.i(strClsName, "return msg: MCU_VERSION, softVer: " + softVer);
                        // The version string is stored before the device check, so every device
                        // records it.
                        SettingService.getSettingService().setMCUVersion(softVer);
                        // ACC standby support is derived from the MCU version only on devices
                        // whose info contains this model string. A version containing "KZ2"
                        // enables it and any other version disables it. The value goes both to
                        // shared preferences and to the power-off service, so the two agree. Other
                        // devices leave the setting untouched.
                        if (Util.getDeviceInfo().contains("KZ1C0409-N50")) {
                            Log.d("Util.getDeviceInfo():", "KZ1C0409-N50");
                            if(softVer.contains("KZ2")){
                                boolean enable = true;
                                DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey(), enable);
                                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.reset_ACC_STANDY_ENABLE(enable);
                            }else {
                                boolean enable = false;
                                DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey(), enable);
                                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.reset_ACC_STANDY_ENABLE(enable);
                            }
                        }
                        break;
                    case MCU_DEVICE_STATUS:
                        // Device-status, monitor and SWC replies are only logged. result is
                        // declared here and reused by the later cases because they all share one
                        // switch scope.
                        String result = data.getString("result");
                        SolvatroLog.i(strClsName, "return msg: MCU_DEVICE_STATUS, result: " + result);
                        break;
                    case MCU_MONITOR:
                        result = data.getString("result");
                        SolvatroLog.i(strClsName, "return msg: MCU_MONITOR, result: " + result);
                        break;
                    case MCU_MPU_REPORT_STATUS:
                        SolvatroLog.i(strClsName, "return msg: MCU_MPU_REPORT_STATUS");
                        break;
                    case MCU_SWC_REQ:
                        result = data.getString("result");
                        SolvatroLog.i(strClsName, "return msg: MCU_SWC_REQ, result: " + result);
                        break;
                }
            }
        };

        /**
         * The constants travel as Message.what through ordinal(), and the handler maps them back
         * with values()[what]. Order therefore matters: inserting or reordering a constant shifts
         * every later ordinal. The hex comments equal the ordinals, and the unannotated entries
         * continue the count; for example, MCU_SWC_LONGKEY_INFO is 0x23 and MCU_PNL_INFO is 0x33.
         */
        enum MSG_ID {
            MCU_INIT, // 0x00
            MCU_MONITOR, //0x01
            MCU_DEVICE_STATUS, //0x02
            MCU_MPU_REPORT_STATUS, // 0x03
            MCU_DEVICE_STATUS_IND, //0x04
            MCU_MPU_REPORT_SOURCE_START, //0x05
            MCU_CHANGE_SOURCE, //0x06

            MCU_SOURCE_IND, //0x07
            MCU_SET_AUDIO, //0x08
            MCU_AUDIO, //0x09
            MCU_AUDIO_IND, //0x0A
            MCU_SPECTRUM_IND, //0x0B
            MCU_KEY_CONTROL, //0x0C
            MCU_KEY_IND, //0x0D

            MCU_MPU_REPORT_TS_POS, //0x0E
            MCU_RADIO_INFO, //0x0F
            MCU_RADIO_INFO_IND, //0x10
            MCU_CDC_INFO, //0x11
            MCU_CDC_INFO_IND, //0x12
            MCU_MPU_REPORT_LCD_INFO, //0x13

            MCU_UPGRADE_START, //0x14
            MCU_UPGRADE_DATA, //0x15
            MCU_UPGRADE_CHECKSUM, //0x16

            MCU_VERSION, //0x17
            MCU_SET_SETTING, //0x18
            MCU_SETTINGS, //0x19
            MCU_SETTINGS_IND, //0x1A

            MCU_DEBUG, //0x1B
            MCU_DEBUG_IND, //0x1C
            MCU_WRITE_RAM, //0x1D
            MCU_READ_RAM,   //0x1E
            MCU_WRITE_EEPROM, //0x1F
            MCU_READ_EEPROM, //0x20

            MCU_ALS_INFO_IND, //0x21

            MCU_SWC_REQ, //0x22
            MCU_SWC_LONGKEY_INFO,
            MCU_SWC_INFO,
            MCU_SET_SWC,
            MCU_SWC_SIMPLE_REQ,
            MCU_SWC_IND,
            MCU_CAMERA_QUICK_ENTER_IND,
            MCU_AIR_CONDITION_INFO_IND,
            MCU_MPU_IPOD_INFO,
            MCU_MPU_CAN_BT_INFO_IND,
            MCU_RADAR_AC_INFO_IND,

            MCU_MPU_TV_INFO_IND,
            MCU_MPU_POWERON_MUSIC_REQ,

            MCU_FAKE_POWER_OFF_STATUS,
            MCU_USB_IPOD_STATUS_REPORT,
            MCU_SWITCH_VIDEO_CHAN_REQ,
            MCU_PNL_IND,
            MCU_PNL_INFO;
        }
    }

    /**
     * Built by getInstance as the mcu32.misc MiscCommands when the flag is set, and as the
     * mcu.misc MiscCommands otherwise.
     */
    public interface MiscMcuCmd {

        void requestPowerState();

        /**
         * The year is passed split into a high and a low byte; every other field is one byte.
         */
        void syncMPUDateTimeToMCU(byte year_h, byte year_l, byte month, byte day, byte hour, byte minute, byte second);

        void sendColorLedToMCUwithType(byte index, byte r, byte g, byte b);

        void sendColorLedToMCU(boolean isMPU, byte r, byte g, byte b);

        void registVolumeNotifier(MsgNotifier msgNotifier);

        void sendSelectCarCanTypeInfoMCU(int isSetCanbusBaud250Kbps, int proLinkOrComfortCan, int isSetCanbusBaud500Kbps, int protocolCategory);
    }

    /**
     * Built as CanbusCommands32 or CanbusCommands depending on the flag. Unlike McuCmd, its
     * registration methods take a ThreadHandler directly rather than a MsgNotifier.
     */
    public interface CanbusMcuCmd {

        void ReportCanbusInfo(byte[] data);

        void ReportCanbusUpdData(byte[] data);

        void registCanbusAirNotifier(ThreadHandler canAirStatusHandler);

        void registCanbusUpdNotifier(ThreadHandler canUpdStatusHandler);
    }

    /**
     * Built as AtvCommands32 or AtvCommands depending on the flag; TV info is delivered to the
     * given ThreadHandler.
     */
    public interface ATVMcuCmd {

        void repTVInfo(ThreadHandler threadHandler);

        void sendKey(int key);

        void sendKeyPara(int key, int para);
    }

    /**
     * Built as DtvCommands32 or DtvCommands depending on the flag.
     */
    public interface DTVMcuCmd {

        void sendKeyPara(int key, int para1, int para2);
    }

    /**
     * Built as RadioCommands32 or RadioCommands depending on the flag. Lists, frequency and RDS
     * notifications go to a ThreadHandler, while the preset PS name request takes a MsgNotifier.
     */
    public interface RadioMcuCmd {

        void playPreset(int index);

        void reqPresetPsName(int presetIndex, MsgNotifier msgNotifier);

        void savePreset(int[] freq);

        void forceMonoSwitch();

        void sendRadioSeekUp();

        void sendRadioSeekDown();

        void sendRadioTuneUp();

        void sendRadioTuneDown();

        void setRDSSwitch();

        void setRDSAFSwitch();

        void setRDSRegionSwitch();

        void localChange(int localFlag);

        void bandChange(int freq);

        void freqChange(int frequency, int currentBand);

        void autoSearchPreviewScan();

        void getRadioPresetList(ThreadHandler threadHandler);

        void getRadioAction();

        void getRadioEQ(ThreadHandler threadHandler);

        void getRadioFREQMSG(ThreadHandler threadHandler);

        void registCurrentFreqNotifier(ThreadHandler currentFreqHandler);

        void registRDSTAArrivedNotifier(ThreadHandler threadHandler);

        void getPresetPSInfo(ThreadHandler threadHandler);

        void setRDSTASwitch();

        void setRDSEONSwitch();

        void setTAVol(int volume, int oldVolume, int currentVolume);

        void setRDSPTYSearch(int type);

        void setRDSCTSwitch();
    }

    /**
     * Built as UpgradeCommands32 or the mcu.upgrade McuCommands depending on the flag. Unlike the
     * other interfaces, these calls return a result directly (an int, or a byte array for the
     * overall checksum).
     */
    public interface UpgradeMcuCmd {

        int upgradeCheckSum();

        int upgradeIRData(byte[] data);

        int upgradeStart();

        int upgradeData(byte[] data);

        byte[] upgradeAllCheckSum();

        int mcuKeyControl(byte[] data);
    }

    /**
     * Built as TestCommand32 or TestCommand depending on the flag. MCU_TEST_ITEM_REQ_sendCmd
     * returns its reply bytes directly, while the other methods report or register notifiers.
     */
    public interface TestMcuCmd {
        void reportTestInfo(byte[] data);

        void report_0x73(byte[] mode_msg);

        void registMsgNotifier_0xF1(MsgNotifier msgNotifier);

        byte[] MCU_TEST_ITEM_REQ_sendCmd(byte[] data);

        void registNotifier_F3(MsgNotifier msgNotifier);

        void registTestNotifier();
    }

    /**
     * Built as SettingsCmd_32 or SettingsCmd depending on the flag. Each CAN bus key-swap setter
     * has a matching getter.
     */
    public interface SettingsMcuCmd {
        void setSettingsValue(byte[] data);

        void setCanbuKeySwap(boolean prevNextSwap, boolean volumeSwap);

        void setCanbusSwapKeyPrevNext(boolean prevNextSwap);

        boolean getCanbusSwapKeyPrevNext();

        void setCanbusSwapKeyUpDn(boolean volumeSwap);

        boolean getCanbusSwapKeyUpDn();

        void registReportKeySensitivityNotifier(MsgNotifier msgNotifier);

        void ReqKeyInfoValue(byte type, byte[] value);
    }

    // Returns the 32-bit MCU implementation when sale-inside is set, otherwise the legacy one;
    // instances are recreated when that flag changes.
    public static <T> T getInstance(Class<T> clazz) {
        // The whole lookup runs under the class lock, so the flag check, the cache reset and lazy
        // creation are atomic with respect to other callers. The returned instance is shared and
        // is used outside the lock.
        synchronized (McuCmdManager.class) {
            // The flag is read on every call, so a change takes effect at the next request for any
            // interface.
            boolean isSaleInside = Util.isSaleInside(RunService.getGlobalContext());
            // A flip of the flag drops every cached instance, so each interface is rebuilt for
            // the new MCU on its next request, not only the first one asked for.
            if (lastSaleInside != isSaleInside) {
                lastSaleInside = isSaleInside;
                mMcuCommands = null;
                mSettingsMcuCmd = null;
                mATVMcuCmd = null;
                mDTVMcuCmd = null;
                mMiscMcuCmd = null;
                mCanbusMcuCmd = null;
                mRadioMcuCmd = null;
                mTestMcuCmd = null;
                mUpgradeMcuCmd = null;
            }
            // Dispatch is on the simple name of the requested type, and the cast to T is
            // unchecked. A type whose simple name is not one of these nine falls to default and
            // gets null.
            switch (clazz.getSimpleName()) {
                case "McuCmd":
                    // An instance is built when none exists yet (a flip of the flag dropped them
                    // all above).
                    if (null == mMcuCommands || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        // Example: the flag is true on the first call, so false differs from true,
                        // the caches are cleared, lastSaleInside becomes true and McuCommands32 is
                        // built. A later call with the flag false clears everything again and
                        // builds McuCommands.
                        if (isSaleInside) {
                            mMcuCommands = new McuCommands32();
                        } else {
                            mMcuCommands = new McuCommands();
                        }
                    }
                    return (T) mMcuCommands;

                case "SettingsMcuCmd":
                    if (null == mSettingsMcuCmd || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        if (isSaleInside) {
                            mSettingsMcuCmd = new SettingsCmd_32();
                        } else {
                            mSettingsMcuCmd = new SettingsCmd();
                        }
                    }
                    return (T) mSettingsMcuCmd;

                case "ATVMcuCmd":
                    if (null == mATVMcuCmd || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        if (isSaleInside) {
                            mATVMcuCmd = new AtvCommands32();
                        } else {
                            mATVMcuCmd = new AtvCommands();
                        }
                    }
                    return (T) mATVMcuCmd;
                case "DTVMcuCmd":
                    if (null == mDTVMcuCmd || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        if (isSaleInside) {
                            mDTVMcuCmd = new DtvCommands32();
                        } else {
                            mDTVMcuCmd = new DtvCommands();
                        }
                    }
                    return (T) mDTVMcuCmd;
                case "MiscMcuCmd":
                    if (null == mMiscMcuCmd || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        if (isSaleInside) {
                            // This is the imported 32-bit MiscCommands. The legacy class has the
                            // same simple name, so it is written fully qualified.
                            mMiscMcuCmd = new MiscCommands();
                        } else {
                            mMiscMcuCmd = new com.solvatro.midware.procotol.mcu.misc.MiscCommands();
                        }
                    }
                    return (T) mMiscMcuCmd;
                case "CanbusMcuCmd":
                    if (null == mCanbusMcuCmd || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        if (isSaleInside) {
                            mCanbusMcuCmd = new CanbusCommands32();
                        } else {
                            mCanbusMcuCmd = new CanbusCommands();
                        }
                    }
                    return (T) mCanbusMcuCmd;
                case "RadioMcuCmd":
                    if (null == mRadioMcuCmd || lastSaleInside != isSaleInside) {
                        if (isSaleInside) {
                            mRadioMcuCmd = new RadioCommands32();
                        } else {
                            mRadioMcuCmd = new RadioCommands();
                        }
                    }
                    return (T) mRadioMcuCmd;
                case "TestMcuCmd":
                    if (null == mTestMcuCmd || lastSaleInside != isSaleInside) {
                        if (lastSaleInside != isSaleInside) {
                            lastSaleInside = isSaleInside;
                        }
                        if (isSaleInside) {
                            mTestMcuCmd = new TestCommand32();
                        } else {
                            mTestMcuCmd = new TestCommand();
                        }
                    }
                    return (T) mTestMcuCmd;
                case "UpgradeMcuCmd":
                    if (null == mUpgradeMcuCmd || lastSaleInside != isSaleInside) {
                        if (isSaleInside) {
                            mUpgradeMcuCmd = new UpgradeCommands32();
                        } else {
                            // The legacy upgrade implementation is the mcu.upgrade class named
                            // McuCommands, not the imported mcu.McuCommands used for McuCmd.
                            mUpgradeMcuCmd = new com.solvatro.midware.procotol.mcu.upgrade.McuCommands();
                        }
                    }
                    return (T) mUpgradeMcuCmd;
                default:
                    break;
            }
        }
        // Reached only when the requested type's simple name matched no case.
        return null;
    }

    /**
     * Switches the front and rear audio channels through AudioSourceManager and routes the MCU
     * reply to McuCmd.mHandler as MCU_CHANGE_SOURCE, where it is logged and the EQ balance is
     * requested again. gpioMute is called once before the switch and once after it, and the disc
     * loader is started with a flag that depends on front.
     */
    public static void aduioChannelSwitchFront(byte front, byte rear) {
        // The first GPIO call happens before the switch request is sent: front 20 selects 64, and
        // every other value selects 65.
        if (20 == front) {
            AudioSourceManager.getManager().gpioMute(64);
        } else {
            AudioSourceManager.getManager().gpioMute(65);
        }
        // A fresh notifier is built on each call. It points at the shared handler with the
        // MCU_CHANGE_SOURCE ordinal, which the handler decodes back to that case.
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = McuCmd.mHandler;
        msgNotifier.mWhat = McuCmd.MSG_ID.MCU_CHANGE_SOURCE.ordinal();
        AudioSourceManager.getManager().audioChannelSwitch(front, rear, msgNotifier);
        // These steps run after audioChannelSwitch returns, and the reply is handled separately in
        // mHandler. Example: front 1 gives gpioMute(65), then the switch, then gpioMute(9),
        // DiscService.initMute and startDiscLoader32(true). Front 2 gives gpioMute(65), the
        // switch, gpioMute(8) and startDiscLoader32(false).
        if (1 == front) {
            AudioSourceManager.getManager().gpioMute(9);
            DiscService.initMute();
            DiscService.getDiscService(RunService.getGlobalContext()).startDiscLoader32(true);
        } else {
            AudioSourceManager.getManager().gpioMute(8);
            DiscService.getDiscService(RunService.getGlobalContext()).startDiscLoader32(false);
        }
    }

    enum MCUModel {
        OTHER, RADIO
    }
}
