/*
 * Acts as the one entry point through which callers reach the MCU command and report classes of
 * this package, implementing McuCmdManager.McuCmd. Each method does one of three things: it builds
 * a new request object for that single call and sends it, it registers a MsgNotifier with a report
 * or indication class so that later MCU messages reach the caller, or it reads or changes the
 * shared device status object from MPU_REPORT_DEVICE_STATUS_0x03. Requests that take no notifier
 * from the caller either expect no reply or build one from mHandler, tagging it with a MSG_ID
 * ordinal so the reply arrives on that handler under a known message code.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.GetVersion;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.McuInit;
import com.solvatro.midware.procotol.MsgNotifier;

public class McuCommands implements McuCmdManager.McuCmd {
    /**
     * Registers through a static method of MCU_AUDIO_IND_0x8A rather than through an instance.
     */
    public void MCU_AUDIO_IND_0x8A_registNotifier(MsgNotifier msgNotifier) {
        MCU_AUDIO_IND_0x8A.registNotifier(msgNotifier);
    }

    /**
     * Does the same as registerMcuDevStatus: the notifier goes to the object returned by
     * MCU_DEVICE_STATUS_IND_0x84.getInstance, so either name can be used.
     */
    public void McuDeviceStatusIndRegistNotifier(MsgNotifier msgNotifier) {
        MCU_DEVICE_STATUS_IND_0x84.getInstance().registNotifier(msgNotifier);
    }

    /**
     * Passes the caller's notifier through unchanged, so the reply is delivered wherever that
     * notifier points; a fresh ChangeSource object is made for each call.
     */
    public void audioChannelSwitch(byte front, byte rear, MsgNotifier msgNotifier) {
        new ChangeSource().audioChannelSwitch(front, rear, msgNotifier);
    }

    public void endSwcSample() {
        new ReqSwcEndSample().endSample();
    }

    public void getAudioSetting(McuCmdManager.GetAudioType getAudioType, MsgNotifier msgNotifier) {
        new GetAudioSetting().getAudioSetting(getAudioType, msgNotifier);
    }

    public void getMcuDeviceStatus(MsgNotifier msgNotifier) {
        new GetMcuDeviceStatus().getMcuDeviceStatus(msgNotifier);
    }

    public void getMotorInformation(MsgNotifier msgNotifier) {
        new GetMotorInformation().getMotorInformation(msgNotifier);
    }

    public void getPnlSetting(MsgNotifier msgNotifier, int pn) {
        new GetPnlSetting().getPnlSetting(msgNotifier, pn);
    }

    public void getSwcLongKeySetting(MsgNotifier msgNotifier) {
        new GetSwcLongKeySetting().getSwcLongKeySetting(msgNotifier);
    }

    public void getSwcSetting(MsgNotifier msgNotifier) {
        new GetSwcSetting().getSwcSetting(msgNotifier);
    }

    public void getSysSetting(MsgNotifier msgNotifier) {
        new GetSysSetting().getSysSetting(msgNotifier);
    }

    public void getVersion() {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        // The reply is posted to mHandler with mWhat set to the ordinal of MSG_ID.MCU_VERSION;
        // since an ordinal is the enum position, reordering MSG_ID changes the code that the
        // handler must match.
        msgNotifier.mWhat = MSG_ID.MCU_VERSION.ordinal();
        new GetVersion().getVersion(msgNotifier);
    }

    /**
     * Reads the flag that setNAVIAUDIO writes into the same shared status object.
     */
    public boolean isNAVIAUDIO() {
        return MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().isNAVIAUDIO();
    }

    /**
     * Same request as mcuInitReq, but the reply goes to mHandler under MSG_ID.MCU_INIT instead of
     * to a notifier the caller supplies.
     */
    public void mcuInit() {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_INIT.ordinal();
        new McuInit().mcuInitReq(msgNotifier);
    }

    public void mcuInitReq(MsgNotifier msgNotifier) {
        new McuInit().mcuInitReq(msgNotifier);
    }

    public void mcuMuteRca() {
    }

    public void mcuUnmuteRca() {
    }

    /**
     * Sends the monitor request with the reply routed to mHandler under MSG_ID.MCU_MONITOR;
     * MonitorReq turns the reply into a result string.
     */
    public void monitorReq() {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_MONITOR.ordinal();
        new MonitorReq().monitorReq(msgNotifier);
    }

    /**
     * The ReqMpegUpgrade constructor itself sends the request, so creating the object is the whole
     * call and the object is not kept.
     */
    public void newReqMpegUpgrade(MsgNotifier msgNotifier) {
        new ReqMpegUpgrade(msgNotifier);
    }

    public void pnlSample(int pn) {
        new ReqPnlSample().pnlSample(pn);
    }

    public void registMsgNotifier_0x87(MsgNotifier msgNotifier) {
        MCU_SOURCE_IND_0x87.registMsgNotifier(msgNotifier);
    }

    public void registMsgNotifier_0xB1(MsgNotifier msgNotifier) {
        MCU_PARKING_ORBIT_IND_0xB1.registMsgNotifier(msgNotifier);
    }

    public void registRptMpegUpgrade(MsgNotifier msgNotifier) {
        RptMpegUpgrade.registRptMpegUpgrade(msgNotifier);
    }

    public void registRptMpegUpgradeFinished(MsgNotifier msgNotifier) {
        RptMpegUpgradeFinished.registRptMpegUpgradeFinished(msgNotifier);
    }

    public void registerFakePowerOffStatus(MsgNotifier msgNotifier) {
        // getInstance is called first and its return value dropped; the notifier is then
        // registered through the static registNotifier.
        MCU_FAKE_POWER_OFF_STATUS_0xAC.getInstance();
        MCU_FAKE_POWER_OFF_STATUS_0xAC.registNotifier(msgNotifier);
    }

    public void registerMcuDevStatus(MsgNotifier msgNotifier) {
        MCU_DEVICE_STATUS_IND_0x84.getInstance().registNotifier(msgNotifier);
    }

    public void registerMcuKeyIND_0x8D(MsgNotifier msgNotifier) {
        // Follows the same pattern as registerFakePowerOffStatus: getInstance first, then the
        // static registration.
        MCU_KEY_IND_0x8D.getInstance();
        MCU_KEY_IND_0x8D.registNotifier(msgNotifier);
    }

    public void registerRoateScreenStatus(MsgNotifier msgNotifier) {
        MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6.registMsgNotifier(msgNotifier);
    }

    public void registerRptMCU_DEBUG_IND(MsgNotifier msgNotifier) {
        RptMCU_DEBUG_IND.registMsgNotifier(msgNotifier);
    }

    public void registerRptPnlInd(MsgNotifier msgNotifier) {
        RptPnlInd.registMsgNotifier(msgNotifier);
    }

    public void registerRptSwcInd(MsgNotifier msgNotifier) {
        RptSwcInd.registMsgNotifier(msgNotifier);
    }

    public void registerRptSysSetting(MsgNotifier msgNotifier) {
        // RptSysSetting, like MCU_DEVICE_STATUS_IND_0x84, takes its notifier through the object
        // returned by getInstance rather than a static method.
        RptSysSetting.getInstance().registNotifier(msgNotifier);
    }

    /**
     * Sends the current contents of the shared status object that setAppAUDIO, setNAVIAUDIO,
     * setSWCMENU and setTalkStatus change.
     */
    public void reportMPUDevStatus() {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().reportMPUDevStatus();
    }

    /**
     * Both this and reqMcuKey go through static helpers of MCU_KEY_CONTROL_REQ_0x0C, while
     * setMcuKeyControl below builds the message with ReqSetMcuKeyControl.
     */
    public void reqCanbusInfo(byte[] canbusInfo) {
        MCU_KEY_CONTROL_REQ_0x0C.reqCanbusInfo(canbusInfo);
    }

    public void reqMcuKey(byte[] value) {
        MCU_KEY_CONTROL_REQ_0x0C.reqMcuKey(value);
    }

    public void rotateScreen(int rotate) {
        new RotateScreen().rotate(rotate);
    }

    public void savePnlSettings(int pn, byte[] data) {
        new ReqPnlSaveSettings().saveSettings(pn, data);
    }

    public void saveSWCSettingsLongKey(byte[] data) {
        new ReqSwcSaveSettings().saveLongKeySettings(data);
    }

    public void saveSwcSettings(byte[] data) {
        new ReqSwcSaveSettings().saveSettings(data);
    }

    public void setAppAUDIO(int appAUDIO) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setAppAUDIO(appAUDIO);
    }

    public void setAudio(byte[] data) {
        new ReqSetAudio().setAudio(data);
    }

    public void setMcuDebug(byte[] value) {
        new ReqSetMcuDebug().setMcuDebug(value);
    }

    public void setMcuKeyControl(byte[] value) {
        new ReqSetMcuKeyControl().setMcuKeyControl(value);
    }

    public void setNAVIAUDIO(boolean isNAVIAUDIO) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setNAVIAUDIO(isNAVIAUDIO);
    }

    public void setSWCMENU(boolean isValid) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setSWCMENU(isValid);
    }

    public void setSetPanoramicPark(byte[] value) {
        new ReqSetPanoramicPark().setSetPanoramicPark(value);
    }

    /**
     * Gain data goes out under the same message id as setAudio, MCU_SET_AUDIO_08, through
     * ReqSetSysSetting.
     */
    public void setSysGain(byte[] data) {
        new ReqSetSysSetting().setSysGain(data);
    }

    /**
     * extraInJSON is not used; only data is sent.
     */
    public void setSysSetting(byte[] data, String extraInJSON) {
        new ReqSetSysSetting().setSysSetting(data);
    }

    /**
     * Only data2 reaches the MCU; data1 is not sent.
     */
    public void setSysSetting(byte[] data1, byte[] data2, String extraInJSON) {
        setSysSetting(data2, extraInJSON);
    }

    public void setSystemBlackoutOff() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemBlackoutOff();
    }

    public void setSystemBlackoutOn() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemBlackoutOn();
    }

    public void setSystemMute() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemMute();
    }

    public void setSystemUnmute() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemUnmute();
    }

    public void setTalkStatus(boolean isTalking) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setTalkStatus(isTalking);
    }

    public void setVolumeDecrease() {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeDecrease();
    }

    public void setVolumeIncrease() {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeIncrease();
    }

    /**
     * The int is narrowed to a byte, so only its low 8 bits are sent: 300 becomes 44, and 200
     * arrives as the signed byte -56.
     */
    public void setVolumeValue(int value) {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeValue((byte) value);
    }

    /**
     * The reply reaches mHandler under MSG_ID.MCU_MPU_REPORT_SOURCE_START; isStart is passed
     * through unchanged.
     */
    public void sourceStart(boolean isStart) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_MPU_REPORT_SOURCE_START.ordinal();
        new SourceStart().sourceStart(isStart, msgNotifier);
    }

    public void startSwcSample(int swcValue) {
        new ReqSwcStartSample().startSwcSample(swcValue);
    }

    /**
     * Uses one channel for both outputs: a call with 3 sends front 3 and rear 3.
     */
    public void videoChannelSwitchFront(byte channel) {
        videoChannelSwitchFront(channel, channel);
    }

    /**
     * Sends both the front and the rear channel, with the reply routed to mHandler under
     * MSG_ID.MCU_SWITCH_VIDEO_CHAN_REQ.
     */
    public void videoChannelSwitchFront(byte channelFront, byte channelRear) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_SWITCH_VIDEO_CHAN_REQ.ordinal();
        new VideoSource().videoChannelSwitch(channelFront, channelRear, msgNotifier);
    }
}
