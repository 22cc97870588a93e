/*
 * Holds the device and audio status that the MPU reports, and pushes it through ReportDeviceStatus
 * whenever a reporting setter changes it. The static bytes connectDevice, externalReq, mpuStatus
 * and btChannel form the payload that gets sent, while the per-instance boolean flags only answer
 * the is… getters. The Bluetooth, navigation-audio, talk-status, source-mute and menu setters
 * update their bytes as needed and then report. The camera, CMMB, phone, iPod, video-in,
 * navi-video and TPMS setters only store their flag. Callers reach the single instance through
 * getMPUDeviceStatus.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MPU_REPORT_DEVICE_STATUS_0x03 {
    private static MPU_REPORT_DEVICE_STATUS_0x03 instance = null;
    private static String TAG = MPU_REPORT_DEVICE_STATUS_0x03.class.getName();
    private boolean BTAUDIO;
    private boolean BT_EXIST;
    private boolean CAMERAVIDEO;
    private boolean CMMB_EXIST;
    private boolean EXTTEL_EXIST;
    private boolean IPOD_EXIST;
    private boolean NAVIAUDIO;
    private boolean NAVISOURCEMUTE;
    private boolean NAVIVIDEO;
    private boolean NAVIVIDEOMANUALREQ;
    private boolean SWCMENU;
    private boolean TPMSAUDIO;
    private boolean VIDEOIN_EXIST;
    MsgNotifier notify;
    ReportDeviceStatus reportDevStatus;
    /**
     * These four static bytes start at zero and make up the whole payload of every report; the
     * nested constant classes below define their bits.
     */
    private static byte connectDevice = 0x00;
    private static byte externalReq = 0x00;
    private static byte mpuStatus = 0x00;
    private static byte btChannel = 0x00;

    /**
     * Bit masks within externalReq; the shown code sets or clears only BT_AUDIO and CAR_AUDIO by
     * name, though setAppAUDIO can OR in any value.
     */
    static class AUDIO_DEVICE {
        final static int BT_AUDIO = 0x01;
        final static int CAR_AUDIO = 0x02;
        final static int CMMB_AUDIO = 0x04;
        final static int BACKAUDIO = 0x08;
        final static int TPMS_AUDIO = 0x10;
        final static int CAMERA_AUDIO  = 0x20;
    }

    /**
     * Bit masks within connectDevice.
     */
    static class DEVICE_CONNECT_STATE {
        final static int BT_EXIST = 0x01;
        final static int TALK_STATUS = 0x10;
    }

    /**
     * Bit mask within mpuStatus, driven by setSWCMENU.
     */
    static class MPU_STATE {
        final static int IPOD_IN_OUT = 0x01;
    }

    private MPU_REPORT_DEVICE_STATUS_0x03() {
        this.IPOD_EXIST = false;
        this.CMMB_EXIST = false;
        this.VIDEOIN_EXIST = false;
        this.BT_EXIST = false;
        this.EXTTEL_EXIST = false;
        this.BTAUDIO = false;
        this.NAVIAUDIO = false;
        this.NAVIVIDEO = false;
        this.CAMERAVIDEO = false;
        this.NAVIVIDEOMANUALREQ = false;
        this.NAVISOURCEMUTE = false;
        this.TPMSAUDIO = false;
        this.SWCMENU = false;
        reportDevStatus = new ReportDeviceStatus();
        notify = new MsgNotifier();
        // The handler is read from MiscService once, at construction, so a later reassignment of
        // MiscService.mMPUDeviceStatusHandler does not reach this notifier.
        notify.mHandler = MiscService.mMPUDeviceStatusHandler;
        notify.mWhat = 1;
    }

    protected static MPU_REPORT_DEVICE_STATUS_0x03 getMPUDeviceStatus() {
        // The instance is created lazily on the first call, without locking.
        if (instance == null) {
            instance = new MPU_REPORT_DEVICE_STATUS_0x03();
        }
        return instance;
    }

    protected boolean isBTAUDIO() {
        return this.BTAUDIO;
    }

    protected boolean isBT_EXIST() {
        return this.BT_EXIST;
    }

    protected boolean isCAMERAVIDEO() {
        return this.CAMERAVIDEO;
    }

    protected boolean isCMMB_EXIST() {
        return this.CMMB_EXIST;
    }

    protected boolean isEXTTEL_EXIST() {
        return this.EXTTEL_EXIST;
    }

    protected boolean isIPOD_EXIST() {
        return this.IPOD_EXIST;
    }

    protected boolean isNAVIAUDIO() {
        return this.NAVIAUDIO;
    }

    protected boolean isNAVISOURCEMUTE() {
        return this.NAVISOURCEMUTE;
    }

    protected boolean isNAVIVIDEO() {
        return this.NAVIVIDEO;
    }

    protected boolean isNAVIVIDEOMANUALREQ() {
        return this.NAVIVIDEOMANUALREQ;
    }

    protected boolean isSWCMENU() {
        return this.SWCMENU;
    }

    protected boolean isTPMSAUDIO() {
        return this.TPMSAUDIO;
    }

    protected boolean isVIDEOIN_EXIST() {
        return this.VIDEOIN_EXIST;
    }

    protected void reportMPUDevStatus() {
        // Sends the current static bytes with the notifier; each reporting setter updates its
        // bytes before calling this.
        reportDevStatus.reportDevStatus(connectDevice, externalReq, mpuStatus, btChannel, notify);
    }

    protected void setAppAUDIO(int audioDevice) {
        // The 0xDD mask clears bits 0x02 and 0x20 before the new value is ORed in; for example,
        // externalReq 0x23 with audioDevice 0x02 gives 0x23 & 0xDD = 0x01, and then 0x01 | 0x02 =
        // 0x03.
        externalReq = (byte) (externalReq & 0xDD);//该位清除
        externalReq = (byte) (externalReq | (audioDevice));
        // Any positive audioDevice counts as on, so NAVIAUDIO becomes true even when the value
        // does not set bit 0x02.
        this.NAVIAUDIO = audioDevice > 0 ? true : false;
        reportMPUDevStatus();
        AudioSourceManager.getManager().gpioMute(8);
    }

    protected void setBTAUDIO(boolean on) {
        // Turning on sets both the BT audio bit and the BT-present bit in connectDevice; turning
        // off clears only the audio bit, leaving connectDevice and the BT_EXIST flag unchanged.
        if (on) {
            externalReq = (byte) (externalReq | AUDIO_DEVICE.BT_AUDIO);
            connectDevice = (byte) (connectDevice | DEVICE_CONNECT_STATE.BT_EXIST);
        } else {
            externalReq = (byte) (externalReq & (~AUDIO_DEVICE.BT_AUDIO));
        }
        this.BTAUDIO = on;
        reportMPUDevStatus();
    }

    protected void setBT_EXIST(boolean exists) {
        if(exists){
            connectDevice = (byte) (connectDevice | DEVICE_CONNECT_STATE.BT_EXIST);
        }else{
            connectDevice = (byte) (connectDevice & (~DEVICE_CONNECT_STATE.BT_EXIST));
        }
        this.BT_EXIST = exists;
        reportMPUDevStatus();
    }

    protected void setCAMERAVIDEO(boolean on) {
        this.CAMERAVIDEO = on;
    }

    protected void setCMMB_EXIST(boolean exists) {
        this.CMMB_EXIST = exists;
    }

    protected void setEXTTEL_EXIST(boolean exists) {
        this.EXTTEL_EXIST = exists;
    }

    protected void setIPOD_EXIST(boolean exists) {
        this.IPOD_EXIST = exists;
    }

    protected void setNAVIAUDIO(boolean on) {
        SolvatroLog.i(TAG, "<setNAVIAUDIO> nAVIAUDIO = " + on);
        if(on){
            // Only the CAR_AUDIO bit is changed; the other bits of externalReq keep their values.
            externalReq = (byte) (externalReq | AUDIO_DEVICE.CAR_AUDIO);
        }else{
            externalReq = (byte) (externalReq & (~AUDIO_DEVICE.CAR_AUDIO));
        }
        this.NAVIAUDIO = on;
        reportMPUDevStatus();
        AudioSourceManager.getManager().gpioMute(8);
    }

    protected void setNAVISOURCEMUTE(boolean mute) {
        // Reports without changing any status byte, so the report resends the current bytes.
        this.NAVISOURCEMUTE = mute;
        reportMPUDevStatus();
    }

    protected void setNAVIVIDEO(boolean on) {
        this.NAVIVIDEO = on;
    }

    protected void setNAVIVIDEOMANUALREQ(boolean requested) {
        this.NAVIVIDEOMANUALREQ = requested;
    }

    protected void setSWCMENU(boolean on) {
        // Acts only when the value changes, so repeated calls with the same value send no report;
        // the flag sets or clears the IPOD_IN_OUT bit of mpuStatus.
        if (on != this.SWCMENU) {
            this.SWCMENU = on;
            mpuStatus = (byte)ServiceUtils.changeBitValue(mpuStatus, MPU_STATE.IPOD_IN_OUT,on ? 1 : 0);
            reportMPUDevStatus();
        }
    }

    protected void setTPMSAUDIO(boolean on) {
        this.TPMSAUDIO = on;
    }

    protected void setTalkStatus(boolean talking) {
        // The talk bit is cleared first and set again only when talking; btChannel is refreshed
        // from BluetoothService only in that case, so after a call ends it still holds the last
        // channel.
        connectDevice = (byte)(connectDevice & (~DEVICE_CONNECT_STATE.TALK_STATUS));
        if(talking){
            connectDevice = (byte) (connectDevice | DEVICE_CONNECT_STATE.TALK_STATUS);
            btChannel = BluetoothService.getAudioChannel();
        }
        reportMPUDevStatus();
        AudioSourceManager.getManager().gpioMute(8);
    }

    protected void setVIDEOIN_EXIST(boolean exists) {
        this.VIDEOIN_EXIST = exists;
    }
}
