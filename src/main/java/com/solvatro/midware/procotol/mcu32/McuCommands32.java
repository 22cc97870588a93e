/*
 * Implements McuCmdManager.McuCmd for this protocol by turning each command into a call on a
 * request or indicator class. Request methods build a new request object per call. They either
 * pass the caller's MsgNotifier through or build one aimed at mHandler, tagged with the matching
 * MSG_ID ordinal for the reply. Registration methods hand a notifier to an indicator class, either
 * through a static registMsgNotifier method or through that class's getInstance singleton. Status
 * methods forward to the single MPU_REPORT_DEVICE_STATUS_0x03 instance. setSysSetting also stores
 * most setting blocks as Base64 in Settings.System before sending them.
 */
package com.solvatro.midware.procotol.mcu32;

import android.provider.Settings;
import android.util.Base64;

import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.GetVersion;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.McuInit;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.mcu.MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class McuCommands32 implements McuCmdManager.McuCmd {

    /**
     * Channel 20 gets setMute(64) and any other channel gets setMute(65), before the switch
     * request. Afterwards, channel 1 gets setMute(9) plus DiscService.initMute(), and every other
     * channel gets setMute(8). The mute calls therefore wrap the ChangeSource request.
     */
    public void aduioChannelSwitchFront(byte audioChannel, byte rearChannel) {
        if(20 == audioChannel) {
            GpioOperator.getGpioOperator().setMute(64);
        } else {
            GpioOperator.getGpioOperator().setMute(65);
        }

        MsgNotifier msgNotif = new MsgNotifier();
        msgNotif.mHandler = mHandler;
        msgNotif.mWhat = MSG_ID.MCU_CHANGE_SOURCE.ordinal();

        ChangeSource changeSource =new ChangeSource();
        changeSource.audioChannelSwitch(audioChannel, rearChannel, msgNotif);

        if(1 == audioChannel) {
            GpioOperator.getGpioOperator().setMute(9);
            DiscService.initMute();
        } else {
            GpioOperator.getGpioOperator().setMute(8);
        }
    }

    /**
     * Sends the same ChangeSource request as aduioChannelSwitchFront but makes no mute calls, and
     * the reply goes to the caller's notifier instead of mHandler.
     */
    @Override
    public void audioChannelSwitch(byte audioChannel, byte rearChannel, MsgNotifier msgNotif) {
        ChangeSource changeSource =new ChangeSource();
        changeSource.audioChannelSwitch(audioChannel, rearChannel, msgNotif);
    }

    /**
     * Takes no notifier, so this class routes no reply for ending the sample.
     */
    @Override
    public void endSwcSample() {
        ReqSwcEndSample reqSwcEndSample = new ReqSwcEndSample();
        reqSwcEndSample.endSample();
    }

    @Override
    public void getAudioSetting(McuCmdManager.GetAudioType getAudioType, MsgNotifier msgNotif) {
        GetAudioSetting getAudioSetting = new GetAudioSetting();
        getAudioSetting.getAudioSetting(getAudioType, msgNotif);
    }

    @Override
    public void getMcuDeviceStatus(MsgNotifier msgNotif) {
        GetMcuDeviceStatus getMcuDeviceStatus = new GetMcuDeviceStatus();
        getMcuDeviceStatus.getMcuDeviceStatus(msgNotif);
    }

    @Override
    public void getMotorInformation(MsgNotifier msgNotif) {
        GetMotorInformation getMotorInformation = new GetMotorInformation();
        getMotorInformation.getMotorInformation(msgNotif);
    }

    @Override
    public void getPnlSetting(MsgNotifier msgNotif, int i) {
        GetPnlSetting getPnlSetting = new GetPnlSetting();
        getPnlSetting.getPnlSetting(msgNotif, i);
    }

    @Override
    public void getSwcLongKeySetting(MsgNotifier msgNotif) {

    }

    @Override
    public void getSwcSetting(MsgNotifier msgNotif) {
        GetSwcSetting getSwcSetting = new GetSwcSetting();
        getSwcSetting.getSwcSetting(msgNotif);
    }

    @Override
    public void getSysSetting(MsgNotifier msgNotif) {
        GetSysSetting getSysSetting = new GetSysSetting();
        getSysSetting.getSysSetting(msgNotif);
    }

    /**
     * The version reply is tagged MCU_VERSION for mHandler.
     */
    @Override
    public void getVersion() {
        MsgNotifier msgNotifier=new MsgNotifier();
        msgNotifier.mHandler=mHandler;
        msgNotifier.mWhat=MSG_ID.MCU_VERSION.ordinal();
        GetVersion getVersion =new GetVersion();
        getVersion.getVersion(msgNotifier);
    }

    /**
     * Reads the flag kept by the shared status instance, which both setNAVIAUDIO and setAppAUDIO
     * update.
     */
    @Override
    public boolean isNAVIAUDIO() {
        return MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().isNAVIAUDIO();
    }

    /**
     * Same request as mcuInitReq, except the notifier is built here and tagged MCU_INIT.
     */
    @Override
    public void mcuInit() {
        MsgNotifier msgNotifier=new MsgNotifier();
        msgNotifier.mHandler=mHandler;
        msgNotifier.mWhat=MSG_ID.MCU_INIT.ordinal();

        McuInit mcuInit =new McuInit();
        mcuInit.mcuInitReq(msgNotifier);
    }

    @Override
    public void mcuInitReq(MsgNotifier msgNotifier) {
        McuInit mcuInit =new McuInit();
        mcuInit.mcuInitReq(msgNotifier);
    }

    @Override
    public void mcuMuteRca() {
        MCU_KEY_CONTROL_REQ_0x0C.mcuMuteRca();
    }

    @Override
    public void mcuUnmuteRca() {
        MCU_KEY_CONTROL_REQ_0x0C.mcuUnmuteRca();
    }

    /**
     * Registers with the same MCU_DEVICE_STATUS_IND_0x84 instance as registerMcuDevStatus.
     */
    @Override
    public void McuDeviceStatusIndRegistNotifier(MsgNotifier notifier) {
        MCU_DEVICE_STATUS_IND_0x84.getInstance().registNotifier(notifier);
    }

    @Override
    public void MCU_AUDIO_IND_0x8A_registNotifier(MsgNotifier notifier) {

    }

    /**
     * MonitorReq sends the two parameter bytes 1 and 0. Its reply is tagged MCU_MONITOR for
     * mHandler.
     */
    @Override
    public void monitorReq() {
        MsgNotifier msgNotifier=new MsgNotifier();
        msgNotifier.mHandler=mHandler;
        msgNotifier.mWhat=MSG_ID.MCU_MONITOR.ordinal();
        MonitorReq monitorReq =new MonitorReq();
        monitorReq.monitorReq(msgNotifier);
    }

    @Override
    public void newReqMpegUpgrade(MsgNotifier msgNotifier) {
        // The constructor receives the notifier and is the only call made. The object is not kept.
        ReqMpegUpgrade reqMpegUpgrade =new ReqMpegUpgrade(msgNotifier);
    }

    @Override
    public void pnlSample(int type) {
        ReqPnlSample reqPnlSample = new ReqPnlSample();
        reqPnlSample.pnlSample(type);
    }

    /**
     * The registration methods from here on only pass the notifier to the indicator class. Several
     * of those classes use static methods, while others go through getInstance.
     */
    @Override
    public void registMsgNotifier_0x87(MsgNotifier notifier) {
        MCU_SOURCE_IND_0x87.registMsgNotifier(notifier);
    }

    @Override
    public void registMsgNotifier_0xB1(MsgNotifier notifier) {
        MCU_PARKING_ORBIT_IND_0xB1.registMsgNotifier(notifier);
    }

    @Override
    public void registRptMpegUpgrade(MsgNotifier msgNotifier) {
        RptMpegUpgrade.registRptMpegUpgrade(msgNotifier);
    }

    @Override
    public void registRptMpegUpgradeFinished(MsgNotifier msgNotifier) {
        RptMpegUpgradeFinished.registRptMpegUpgradeFinished(msgNotifier);
    }

    @Override
    public void registerFakePowerOffStatus(MsgNotifier msgNotifier) {
        MCU_FAKE_POWER_OFF_STATUS_0xAC.getInstance().registNotifier(msgNotifier);
    }

    @Override
    public void registerMcuDevStatus(MsgNotifier msgNotifier) {
        MCU_DEVICE_STATUS_IND_0x84.getInstance().registNotifier(msgNotifier);
    }

    @Override
    public void registerMcuKeyIND_0x8D(MsgNotifier msgNotifier) {
        MCU_KEY_IND_0x8D.getInstance().registNotifier(msgNotifier);
    }

    @Override
    public void registerRoateScreenStatus(MsgNotifier msgNotifier) {
        MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6.registMsgNotifier(msgNotifier);
    }

    @Override
    public void registerRptMCU_DEBUG_IND(MsgNotifier msgNotifier) {
        RptMCU_DEBUG_IND.registMsgNotifier(msgNotifier);
    }

    @Override
    public void registerRptPnlInd(MsgNotifier msgNotifier) {
        RptPnlInd.registMsgNotifier(msgNotifier);
    }

    @Override
    public void registerRptSwcInd(MsgNotifier msgNotifier) {
        RptSwcInd.registMsgNotifier(msgNotifier);
    }

    @Override
    public void registerRptSysSetting(MsgNotifier msgNotifier) {
        RptSysSetting.getInstance().registNotifier(msgNotifier);
    }

    /**
     * Resends the current status bytes without changing any bit.
     */
    @Override
    public void reportMPUDevStatus() {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().reportMPUDevStatus();
    }

    @Override
    public void reqCanbusInfo(byte[] data) {
        MCU_KEY_CONTROL_REQ_0x0C.reqCanbusInfo(data);
    }

    @Override
    public void reqMcuKey(byte[] mcuKey) {
        MCU_KEY_CONTROL_REQ_0x0C.reqMcuKey(mcuKey);
    }

    @Override
    public void rotateScreen(int angle) {
        RotateScreen rotateScreen = new RotateScreen();
        rotateScreen.rotate(angle);
    }

    @Override
    public void savePnlSettings(int pnlLangSet, byte[] bytes) {
        ReqPnlSaveSettings savePnlSettings = new ReqPnlSaveSettings();
        savePnlSettings.saveSettings(pnlLangSet, bytes);
    }

    @Override
    public void saveSWCSettingsLongKey(byte[] bytes) {

    }

    @Override
    public void saveSwcSettings(byte[] bytes) {
        ReqSwcSaveSettings reqSwcSaveSettings = new ReqSwcSaveSettings();
        reqSwcSaveSettings.saveSettings(bytes);
    }

    @Override
    public void setAppAUDIO(int MpuAudio) {
        // The int is masked into externalReq by the status instance, where bits 1 and 5 are
        // cleared before MpuAudio is ORed in.
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setAppAUDIO(MpuAudio);
    }

    @Override
    public void setAudio(byte[] data) {
        ReqSetAudio reqSetAudio = new ReqSetAudio();
        reqSetAudio.setAudio(data);
    }

    @Override
    public void setMcuDebug(byte[] data) {
        ReqSetMcuDebug reqSetMcuDebug = new ReqSetMcuDebug();
        reqSetMcuDebug.setMcuDebug(data);
    }

    @Override
    public void setMcuKeyControl(byte[] data) {
        ReqSetMcuKeyControl reqSetMcuKeyControl = new ReqSetMcuKeyControl();
        reqSetMcuKeyControl.setMcuKeyControl(data);
    }

    @Override
    public void setNAVIAUDIO(boolean nAVIAUDIO) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setNAVIAUDIO(nAVIAUDIO);
    }

    @Override
    public void setSWCMENU(boolean bool) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setSWCMENU(bool);
    }

    @Override
    public void setSetPanoramicPark(byte[] data) {
        ReqSetPanoramicPark reqSetPanoramicPark = new ReqSetPanoramicPark();
        reqSetPanoramicPark.setSetPanoramicPark(data);
    }

    @Override
    public void setSysGain(byte[] data) {
        ReqSetSysSetting reqSetSysSetting = new ReqSetSysSetting();
        reqSetSysSetting.setSysGain(data);
    }

    @Override
    public void setSysSetting(byte[] data, String item) {
        // data[0] selects the sub-setting. It is a signed byte, so values above 127 come out
        // negative, and an empty array throws here.
        int sub = data[0];
        // The listed subs and every other sub except 12 take the same steps. In each case the
        // block is stored and then sent.
        boolean loadAllBoolean = sub == 2 || sub == 3 || sub == 7 || sub == 8 || sub == 10 || sub == 11 || sub == 13 || sub == 14;
        if (loadAllBoolean){
            String s = Base64.encodeToString(data, Base64.DEFAULT);
            // The whole block is stored under a key ending in the sub number. For example, data[0]
            // = 7 stores it under "MCU32_setting7", replacing any earlier block for that sub.
            Settings.System.putString(RunService.getGlobalContext().getContentResolver(),"MCU32_setting"+data[0],s);
            ReqSetSysSetting reqSetSysSetting = new ReqSetSysSetting();
            reqSetSysSetting.setSysSetting(data);
        }
        else if (sub == 12){
            ReqSetSysSetting reqSetSysSetting = new ReqSetSysSetting();
            reqSetSysSetting.setSysSetting(data);
        }else {
            String s = Base64.encodeToString(data, Base64.DEFAULT);
            Settings.System.putString(RunService.getGlobalContext().getContentResolver(),"MCU32_setting"+data[0],s);

            ReqSetSysSetting reqSetSysSetting = new ReqSetSysSetting();
            reqSetSysSetting.setSysSetting(data);
        }
    }

    @Override
    public void setSysSetting(byte[] myMcuData, byte[] data, String item) {
        // Only "setPowerKeySwitch" is acted on, and other items do nothing. data needs at least 4
        // bytes and myMcuData at least 2.
        if("setPowerKeySwitch".equals(item)) {
            // Reads position 6 of data[3] and writes that value into position 2 of myMcuData[1].
            // This changes the caller's array in place.
            boolean poweroff = Util.getIntByteWithBit(data[3], 6);
            myMcuData[1] = Util.setByteWithBit(myMcuData[1], 2, poweroff);
            // Goes through the two-argument setSysSetting, so the block is stored and sent
            // according to its sub, myMcuData[0].
            setSysSetting(myMcuData, "setPowerKeySwitch");
        }
    }

    @Override
    public void setSystemBlackoutOff() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemBlackoutOff();
    }

    @Override
    public void setSystemBlackoutOn() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemBlackoutOn();
    }

    @Override
    public void setSystemMute() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemMute();
    }

    @Override
    public void setSystemUnmute() {
        MCU_KEY_CONTROL_REQ_0x0C.setSystemUnmute();
    }

    @Override
    public void setTalkStatus(boolean bool) {
        MPU_REPORT_DEVICE_STATUS_0x03.getMPUDeviceStatus().setTalkStatus(bool);
    }

    @Override
    public void setVolumeDecrease() {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeDecrease();
    }

    @Override
    public void setVolumeIncrease() {
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeIncrease();
    }

    @Override
    public void setVolumeValue(int volumeValue) {
        // The cast keeps only the low 8 bits, so 300 is sent as 44.
        MCU_KEY_CONTROL_REQ_0x0C.setVolumeValue((byte)volumeValue);
    }

    @Override
    public void sourceStart(boolean bool) {
        MsgNotifier msgNotifier=new MsgNotifier();
        msgNotifier.mHandler=mHandler;
        // The reply to the source-start request is tagged MCU_MPU_REPORT_SOURCE_START for
        // mHandler.
        msgNotifier.mWhat=MSG_ID.MCU_MPU_REPORT_SOURCE_START.ordinal();

        SourceStart sourceStart =new SourceStart();
        sourceStart.sourceStart(bool, msgNotifier);
    }

    @Override
    public void startSwcSample(int data) {
        ReqSwcStartSample reqSwcStartSample = new ReqSwcStartSample();
        reqSwcStartSample.startSwcSample(data);
    }

    @Override
    public void videoChannelSwitchFront(byte videoChannel) {
        // The channel number is reused as the rear channel byte.
        videoChannelSwitchFront(videoChannel, videoChannel);
    }

    /**
     * The video switch reply is tagged MCU_SWITCH_VIDEO_CHAN_REQ for mHandler.
     */
    @Override
    public void videoChannelSwitchFront(byte videoChannel, byte rearChannel) {
        MsgNotifier msgNotif = new MsgNotifier();
        msgNotif.mHandler = mHandler;
        msgNotif.mWhat = MSG_ID.MCU_SWITCH_VIDEO_CHAN_REQ.ordinal();

        VideoSource videoSource =new VideoSource();
        videoSource.videoChannelSwitch(videoChannel, rearChannel, msgNotif);
    }

}
