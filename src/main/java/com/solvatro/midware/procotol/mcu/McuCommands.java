package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.GetVersion;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.McuInit;
import com.solvatro.midware.procotol.MsgNotifier;

/**
 * Facade over the MCU protocol. Each request call builds a new handler object, so no request state
 * carries over between calls.
 */
public class McuCommands implements McuCmdManager.McuCmd {
    public void MCU_AUDIO_IND_0x8A_registNotifier(MsgNotifier msgNotifier) {
        MCU_AUDIO_IND_0x8A.registNotifier(msgNotifier);
    }

    public void McuDeviceStatusIndRegistNotifier(MsgNotifier msgNotifier) {
        MCU_DEVICE_STATUS_IND_0x84.getInstance().registNotifier(msgNotifier);
    }

    public void audioChannelSwitch(byte b, byte b2, MsgNotifier msgNotifier) {
        new ChangeSource().audioChannelSwitch(b, b2, msgNotifier);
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

    public void getPnlSetting(MsgNotifier msgNotifier, int i) {
        new GetPnlSetting().getPnlSetting(msgNotifier, i);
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

    /**
     * Replies go to this object's mHandler, tagged with the MSG_ID ordinal. Reordering MSG_ID
     * changes the mWhat values that receivers compare against.
     */
    public void getVersion() {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_VERSION.ordinal();
        new GetVersion().getVersion(msgNotifier);
    }

    public boolean isNAVIAUDIO() {
        return MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().isNAVIAUDIO();
    }

    /**
     * Replies go to this object's handler as MCU_INIT. mcuInitReq sends the same request but
     * replies to the caller's notifier.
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

    public void monitorReq() {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_MONITOR.ordinal();
        new MonitorReq().monitorReq(msgNotifier);
    }

    /**
     * The ReqMpegUpgrade constructor sends the request itself, so creating the object is the whole
     * call.
     */
    public void newReqMpegUpgrade(MsgNotifier msgNotifier) {
        new ReqMpegUpgrade(msgNotifier);
    }

    public void pnlSample(int i) {
        new ReqPnlSample().pnlSample(i);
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
        // getInstance() runs before the static registration. registerMcuKeyIND_0x8D keeps the same
        // order.
        MCU_FAKE_POWER_OFF_STATUS_0xAC.getInstance();
        MCU_FAKE_POWER_OFF_STATUS_0xAC.registNotifier(msgNotifier);
    }

    /**
     * Registers on the same singleton as McuDeviceStatusIndRegistNotifier.
     */
    public void registerMcuDevStatus(MsgNotifier msgNotifier) {
        MCU_DEVICE_STATUS_IND_0x84.getInstance().registNotifier(msgNotifier);
    }

    public void registerMcuKeyIND_0x8D(MsgNotifier msgNotifier) {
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
        RptSysSetting.getInstance().registNotifier(msgNotifier);
    }

    public void reportMPUDevStatus() {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().reportMPUDevStatus();
    }

    public void reqCanbusInfo(byte[] bArr) {
        MCU_KEY_CONTROL_REQ_0x0C.reqCanbusInfo(bArr);
    }

    public void reqMcuKey(byte[] bArr) {
        MCU_KEY_CONTROL_REQ_0x0C.reqMcuKey(bArr);
    }

    public void rotateScreen(int i) {
        new RotateScreen().rotate(i);
    }

    public void savePnlSettings(int i, byte[] bArr) {
        new ReqPnlSaveSettings().saveSettings(i, bArr);
    }

    public void saveSWCSettingsLongKey(byte[] bArr) {
        new ReqSwcSaveSettings().saveLongKeySettings(bArr);
    }

    public void saveSwcSettings(byte[] bArr) {
        new ReqSwcSaveSettings().saveSettings(bArr);
    }

    public void setAppAUDIO(int i) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setAppAUDIO(i);
    }

    public void setAudio(byte[] bArr) {
        new ReqSetAudio().setAudio(bArr);
    }

    public void setMcuDebug(byte[] bArr) {
        new ReqSetMcuDebug().setMcuDebug(bArr);
    }

    public void setMcuKeyControl(byte[] bArr) {
        new ReqSetMcuKeyControl().setMcuKeyControl(bArr);
    }

    public void setNAVIAUDIO(boolean z) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setNAVIAUDIO(z);
    }

    public void setSWCMENU(boolean z) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setSWCMENU(z);
    }

    public void setSetPanoramicPark(byte[] bArr) {
        new ReqSetPanoramicPark().setSetPanoramicPark(bArr);
    }

    public void setSysGain(byte[] bArr) {
        new ReqSetSysSetting().setSysGain(bArr);
    }

    /**
     * str is not used; only bArr is sent.
     */
    public void setSysSetting(byte[] bArr, String str) {
        new ReqSetSysSetting().setSysSetting(bArr);
    }

    /**
     * Only bArr2 reaches the MCU; bArr is not sent.
     */
    public void setSysSetting(byte[] bArr, byte[] bArr2, String str) {
        setSysSetting(bArr2, str);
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

    public void setTalkStatus(boolean z) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setTalkStatus(z);
    }

    public void setVolumeDecrease() {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeDecrease();
    }

    public void setVolumeIncrease() {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeIncrease();
    }

    /**
     * The cast keeps the low 8 bits, so 200 is sent as -56 and 300 as 44.
     */
    public void setVolumeValue(int i) {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeValue((byte) i);
    }

    /**
     * Replies go to this object's handler as MCU_MPU_REPORT_SOURCE_START.
     */
    public void sourceStart(boolean z) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_MPU_REPORT_SOURCE_START.ordinal();
        new SourceStart().sourceStart(z, msgNotifier);
    }

    public void startSwcSample(int i) {
        new ReqSwcStartSample().startSwcSample(i);
    }

    /**
     * The one channel is used for both arguments of the two-byte form.
     */
    public void videoChannelSwitchFront(byte b) {
        videoChannelSwitchFront(b, b);
    }

    /**
     * Replies go to this object's handler as MCU_SWITCH_VIDEO_CHAN_REQ.
     */
    public void videoChannelSwitchFront(byte b, byte b2) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mHandler;
        msgNotifier.mWhat = MSG_ID.MCU_SWITCH_VIDEO_CHAN_REQ.ordinal();
        new VideoSource().videoChannelSwitch(b, b2, msgNotifier);
    }
}
