/*
 * Keeps the device status that this side reports through ReportDeviceStatus, as four status bytes,
 * and resends those bytes whenever certain flags change. A single lazily created instance holds
 * the boolean flags, while the bytes are static bitfields: connectDevice, externalReq, mpuStatus
 * and btChannel. The setters for Bluetooth presence, Bluetooth audio, navigation audio, app audio,
 * source mute, the steering-wheel menu and talk state update their bits and call
 * reportMPUDevStatus. The remaining setters only store their flag. setNAVIAUDIO, setAppAUDIO and
 * setTalkStatus also call GpioOperator.setMute(8) after the report goes out.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MPU_REPORT_DEVICE_STATUS_0x03 {

    /**
     * The four bytes below are static, so every report sends the latest bits whichever path set
     * them.
     */
    private static byte mpuStatus = 0;
    private static byte connectDevice = 0;
    private static byte externalReq = 0;
    private static byte btChannel = 0;

    private static MPU_REPORT_DEVICE_STATUS_0x03 instance=null;
    /**
     * The instance is created on the first call and reused for every later call.
     */
    protected static MPU_REPORT_DEVICE_STATUS_0x03 getMPUDeviceStatus(){
        if(instance==null){
            instance=new MPU_REPORT_DEVICE_STATUS_0x03();
        }
        return instance;
    }

    private boolean CMMB_EXIST = false;
    private boolean VIDEOIN_EXIST = false;
    private boolean EXTTEL_EXIST = false;
    private boolean BT_EXIST = false;
    private boolean IPOD_EXIST = false;
    private boolean BTAUDIO = false;
    private boolean NAVIAUDIO = false;
    private boolean NAVIVIDEO = false;
    private boolean CAMERAVIDEO = false;
    private boolean NAVIVIDEOMANUALREQ = false;
    private boolean NAVISOURCEMUTE = false;
    private boolean TPMSAUDIO = false;
    private boolean SWCMENU = false;

    ReportDeviceStatus reportDevStatus;
    MsgNotifier notify;

    private MPU_REPORT_DEVICE_STATUS_0x03() {
        reportDevStatus = new ReportDeviceStatus();
        notify = new MsgNotifier();
        // The handler is read from MiscService once, here. A handler assigned there later is not
        // picked up by this notifier.
        notify.mHandler = MiscService.mMPUDeviceStatusHandler;
        notify.mWhat = 1;
    }

    protected boolean isCMMB_EXIST() {
        return CMMB_EXIST;
    }

    protected boolean isVIDEOIN_EXIST() {
        return VIDEOIN_EXIST;
    }

    protected boolean isEXTTEL_EXIST() {
        return EXTTEL_EXIST;
    }

    protected boolean isBT_EXIST() {
        return BT_EXIST;
    }

    protected boolean isIPOD_EXIST() {
        return IPOD_EXIST;
    }

    protected boolean isBTAUDIO() {
        return BTAUDIO;
    }

    protected boolean isNAVIAUDIO() {
        return NAVIAUDIO;
    }

    protected boolean isNAVIVIDEO() {
        return NAVIVIDEO;
    }

    protected boolean isCAMERAVIDEO() {
        return CAMERAVIDEO;
    }

    protected boolean isNAVIVIDEOMANUALREQ() {
        return NAVIVIDEOMANUALREQ;
    }

    protected boolean isNAVISOURCEMUTE() {
        return NAVISOURCEMUTE;
    }

    protected boolean isTPMSAUDIO() {
        return TPMSAUDIO;
    }

    protected boolean isSWCMENU() {
        return SWCMENU;
    }

    protected void setCMMB_EXIST(boolean cMMB_EXIST) {
        CMMB_EXIST = cMMB_EXIST;
    }

    protected void setVIDEOIN_EXIST(boolean vIDEOIN_EXIST) {
        VIDEOIN_EXIST = vIDEOIN_EXIST;
    }

    protected void setEXTTEL_EXIST(boolean eXTTEL_EXIST) {
        EXTTEL_EXIST = eXTTEL_EXIST;
    }

    /**
     * Bit 0 of connectDevice follows this flag. Masking with 0xFE clears only that bit, so 0x11
     * becomes 0x10.
     */
    protected void setBT_EXIST(boolean bT_EXIST) {
        if(bT_EXIST) {
            connectDevice = (byte) (connectDevice | 0x01);
        } else {
            connectDevice = (byte) (connectDevice & 0xFE);
        }

        BT_EXIST = bT_EXIST;
        reportMPUDevStatus();
    }

    protected void setIPOD_EXIST(boolean iPOD_EXIST) {
        IPOD_EXIST = iPOD_EXIST;
    }

    /**
     * Turning this on sets bit 0 of both externalReq and connectDevice. Turning it off clears only
     * externalReq bit 0, and connectDevice bit 0 stays as it was.
     */
    protected void setBTAUDIO(boolean bTAUDIO) {
        if(bTAUDIO) {
            externalReq = (byte) (externalReq | 0x01);
            connectDevice = (byte) (connectDevice | 0x01);
        } else {
            externalReq = (byte) (externalReq & 0xFE);
        }

        BTAUDIO = bTAUDIO;
        reportMPUDevStatus();
    }

    protected void setNAVIAUDIO(boolean nAVIAUDIO) {
        SolvatroLog.i(TAG,"<setNAVIAUDIO> nAVIAUDIO = "+nAVIAUDIO);
        // Bit 1 (0x02) of externalReq carries navigation audio, and 0xFD clears only that bit.
        if(nAVIAUDIO) {
            externalReq = (byte) (externalReq | 0x02);
        } else {
            externalReq = (byte) (externalReq & 0xFD);
        }

        NAVIAUDIO = nAVIAUDIO;
        reportMPUDevStatus();
        // The mute call comes after the report, so the bytes are sent before the GPIO mute step
        // runs.
        GpioOperator.getGpioOperator().setMute(8);
    }

    protected void setAppAUDIO(int MpuAudio) {
        // Mask 0xDD clears bits 1 and 5 (0x02 and 0x20), then MpuAudio is ORed in. For example,
        // 0x23 with MpuAudio 0x20 gives 0x01 and then 0x21.
        externalReq = (byte) (externalReq & 0xDD);
        externalReq = (byte) (externalReq | MpuAudio);

        // Any positive MpuAudio turns NAVIAUDIO on, even one that sets only bit 5.
        NAVIAUDIO = MpuAudio > 0;
        reportMPUDevStatus();
        GpioOperator.getGpioOperator().setMute(8);
    }

    protected void setNAVIVIDEO(boolean nAVIVIDEO) {
        NAVIVIDEO = nAVIVIDEO;
    }

    protected void setCAMERAVIDEO(boolean cAMERAVIDEO) {
        CAMERAVIDEO = cAMERAVIDEO;
    }

    protected void setNAVIVIDEOMANUALREQ(boolean nAVIVIDEOMANUALREQ) {
        NAVIVIDEOMANUALREQ = nAVIVIDEOMANUALREQ;
    }

    /**
     * No status byte changes here, so the report resends the current bytes.
     */
    protected void setNAVISOURCEMUTE(boolean nAVISOURCEMUTE) {
        NAVISOURCEMUTE = nAVISOURCEMUTE;
        reportMPUDevStatus();
    }

    protected void setTPMSAUDIO(boolean tPMSAUDIO) {
        TPMSAUDIO = tPMSAUDIO;
    }

    protected void setSWCMENU(boolean SWCMENU) {
        // The bit is written and the report sent only when the value actually changes. Repeated
        // calls with the same value do nothing.
        if(this.SWCMENU != SWCMENU) {
            this.SWCMENU = SWCMENU;
            //deviceStatus
            mpuStatus = (byte) ServiceUtils.changeBitValue(mpuStatus, 1, SWCMENU ? 1 : 0);
            reportMPUDevStatus();
        }
    }

    protected void setTalkStatus(boolean talking) {
        // Mask 0xEF clears bit 4 first, so the bit ends up equal to talking.
        connectDevice = (byte) (connectDevice & 0xEF);

        if(talking) {
            connectDevice = (byte) (connectDevice | 0x10);
            // The channel is read only while talking. When talking ends, btChannel keeps its last
            // value.
            btChannel = BluetoothService.getAudioChannel();
        }
        reportMPUDevStatus();
        GpioOperator.getGpioOperator().setMute(8);
    }

    private static final String TAG = MPU_REPORT_DEVICE_STATUS_0x03.class.getName();
    protected void reportMPUDevStatus() {
        // The bytes go out in this order: connectDevice, externalReq, mpuStatus, btChannel.
        reportDevStatus.reportDevStatus(connectDevice, externalReq, mpuStatus, btChannel, notify);
    }
}
