/*
 * Supplies this platform's answers to the DefaultHardware_Platform contract: fixed chip and memory
 * labels, UART port numbers, boot logo paths, feature flags and camera ids. Camera ids depend on
 * the MCU software version, the requested camera type, the 6502 control chip flag and the shared
 * three-camera setting. With three cameras, the back-camera request is resolved live from system
 * properties for the turn lamps, the reverse signal and a preview request string, and the CVBS
 * status query uses that same choice. Camera methods outside the standard Camera API are reached
 * by reflection, and any failure is printed and then ignored.
 */
package com.solvatro.midwareproxy.hardware;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class T3N_MR1_HardwarePlatform extends DefaultHardware_Platform {
    public static final String TAG = T3N_MR1_HardwarePlatform.class.getSimpleName();
    public static final boolean ISNeedOpenCamera_TWICE = true;//Do you need to open the camera twice when switching to the camera (reversing the video)

    /**
     * Camera ids handed to the platform camera layer; several lookups below fall back to the back
     * camera id 7 when nothing else matches.
     */
    public static final int T3N_ONEBROAR_CAMERAID_AUXIN = 5;
    public static final int T3N_ONEBROAR_CAMERAID_PRECAMERA = 6;
    public static final int T3N_ONEBROAR_CAMERAID_BACKCAMERA = 7;
    public static final int T3N_CAMERAID_MPEG = 4;
    /**
     * Same value as the back camera id, so a default lookup opens the back camera.
     */
    public static final int T3N_CAMERAID_DEFAULT = 7;
    /**
     * Returned by getUartPort for any UART type that has no port on this platform.
     */
    public static final int T3N_UART_PORT_NULL = -1;
    public static final int T3N_UART_PORT_BT = 3;
    public static final int T3N_UART_PORT_MPEG = 4;
    public static final int T3N_UART_PORT_MCU = 5;
    public static final int T3N_UART_PORT_TPMS = 6;

    /**
     * Fixed feature switches; the matching is/isNeed getters below return them unchanged, so
     * changing one changes behaviour for every caller.
     */
    public static final boolean ISNOSIGNALFORBITCAMERAPREVIEW = false;
    public static final boolean ISNEEDMCUAVOUTDISPLAYSETTINGS = false;//Whether there is a MCU to control the display mode of AVOUT, the settings TV and PAL/ NTSC settings need to be called mcu
    public static final boolean ISNEEDSYNCCAMERAPAUSERESUMEHANDER = false;// Do you need to synchronize the preview of the camera.

    public static final String BOOTLOADER_SD_PATH = "/bootloader/logo_sd.bmp";
    public static final String BOOTLOADER_HD_PATH = "/bootloader/logo_hd.bmp";

    // Reads the first line of the given file, or "" on error
    private static String readFileStr(File file) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // readLine returns null, not "", when the file is empty.
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getSocChipInfoShow() {
        return "4-Core AllWinner -";
    }

    public String getDDRTypeInfoShow() {
        return "DDR3";
    }

    public boolean ishasMpuControlChip6502() {
        return DeviceDifferen.hasMpuControlChip6502;
    }

    public boolean isNeedMCUAvOutDisplaySettings() {
        return ISNEEDMCUAVOUTDISPLAYSETTINGS;
    }

    public boolean isNeedSyncCameraPauseResumeHandler() {
        return ISNEEDSYNCCAMERAPAUSERESUMEHANDER;
    }

    public boolean isNoSignalForbidCameraPreview() {
        return ISNOSIGNALFORBITCAMERAPREVIEW;
    }

    public boolean isOpenCamera_twice() {
        return ISNeedOpenCamera_TWICE;
    }

    public void SwitchToDebug() {
    }

    public void SwitchToUser() {
    }

    /**
     * Maps a UART type to its port number, e.g. UART_MCU gives 5; a type that is not listed gives
     * -1.
     */
    public int getUartPort(HardwareConstant.UARTTYPE type) {
        int logPort;
        switch (type) {
            case UART_BT:
                logPort = T3N_UART_PORT_BT;
                break;
            case UART_MCU:
                logPort = T3N_UART_PORT_MCU;
                break;
            case UART_MPEG:
                logPort = T3N_UART_PORT_MPEG;
                break;
            case UART_TPMS:
                logPort = T3N_UART_PORT_TPMS;
                break;
            default:
                logPort = T3N_UART_PORT_NULL;
                break;
        }
        return logPort;
    }

    @Override
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation) {
        try {
            // The method is looked up on the camera's runtime class; if it is not there, the
            // exception is printed and the colours stay unchanged.
            Method method = camera.getClass()
                    .getMethod("setAnalogInputColor", int.class, int.class, int.class);
            method.invoke(camera, brightness, contrast, saturation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopServices(Context mContext, Intent intent) {
        mContext.stopService(intent);
    }

    @Override
    public AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort() {
        return AudioAsp7719Constant.AudSrcChanTbl_T3;
    }

    @Override
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE languateType) {
        String filePath = "";
        switch (languateType) {
            case BOOTLOADER_SD:
                filePath = BOOTLOADER_SD_PATH;
                break;
            case BOOTLOADER_HD:
                filePath = BOOTLOADER_HD_PATH;
                break;
            default:
                filePath = "";
        }

        return filePath;
    }


    @Override
    public String getOsVersionBuildDisplay() {
        // Returns characters 25 to 30 of Build.DISPLAY; a display string shorter than 31
        // characters throws StringIndexOutOfBoundsException here.
        return android.os.Build.DISPLAY.substring(25, 31);
    }

    /**
     * Picks the camera for the three-camera setup, highest priority first: reverse signal at 0,
     * then right lamp at 1, then left lamp at 1, then the markers in the preview string. Example:
     * reverse 1, right 0, left 1 gives the pre-camera id 6 whatever the string holds.
     */
    private int getCameraID_CW1C0103_N94() {
        int RCAMERA = SystemProperties.getInt("RIGHT_TURN_LAMP_DET", 0);//  right turn lamp
        int LCAMERA = SystemProperties.getInt("LEFT_TURN_LAMP_DET", 0);// left turn lamp
        // This property defaults to 1, so a missing property counts as no reverse signal; the lamp
        // properties default to 0 for the same reason.
        int BacCAMERA = SystemProperties.getInt("JniBoda_gpioGetReverse", 1);// reverse signal
        // A missing property reads as "", which matches none of the markers below.
        String SDATA = SystemProperties.get("refreshPreview_CW1C0103_N94", "");
        SolvatroLog.d("qqq", "RIGHT_TURN_LAMP_DET= " + RCAMERA);
        SolvatroLog.d("qqq", "LEFT_TURN_LAMP_DET= " + LCAMERA);
        SolvatroLog.d("qqq", "JniBoda_gpioGetReverse= " + BacCAMERA);
        SolvatroLog.d("qqq", "refreshPreview_CW1C0103_N94= " + SDATA);
        SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_LEFT_RIGHT_CAMERA.getKey());
        if (BacCAMERA == 0) {
            return T3N_ONEBROAR_CAMERAID_BACKCAMERA;
        } else if (RCAMERA == 1) {
            return T3N_CAMERAID_MPEG;
        } else if (LCAMERA == 1) {
            return T3N_ONEBROAR_CAMERAID_PRECAMERA;
        } else if (SDATA.contains("__n94__back")) {
            return T3N_ONEBROAR_CAMERAID_BACKCAMERA;
        } else if (SDATA.contains("__n94__precamera")) {
            return T3N_ONEBROAR_CAMERAID_PRECAMERA;
        } else if (SDATA.contains("__n94__middlecamera")) {
            return T3N_CAMERAID_MPEG;
        }
        SolvatroLog.d("qqq22", "refreshPreview_CW1C0103_N94= " + SDATA);
        SolvatroLog.d("qqq3366", "refreshPreview_CW1C0103_N94= " + SDATA);
        if (BacCAMERA == 0) {
            return T3N_ONEBROAR_CAMERAID_BACKCAMERA;
        } else if (RCAMERA == 1) {
            return T3N_CAMERAID_MPEG;
        } else if (LCAMERA == 1) {
            return T3N_ONEBROAR_CAMERAID_PRECAMERA;
        }
        // With no signal active and no marker in the string, the back camera is used.
        return T3N_ONEBROAR_CAMERAID_BACKCAMERA;
    }

    @Override
    public int getCameraID(HardwareConstant.MCUSOFTVERSION mcusoftversion, HardwareConstant.CAMERA_TYPE camera_type) {
        int cameraId;
        // Versions other than STM8 and STM32_1 always get the back camera id.
        switch (mcusoftversion) {
            case MCUSOFTVERSION_STM8:
                // STM8 boards need only the MPEG id; every other camera type opens id 7.
                switch (camera_type) {
                    case CAMERA_MPEG:
                        cameraId = T3N_CAMERAID_MPEG;
                        break;
                    default:
                        cameraId = T3N_CAMERAID_DEFAULT;
                }
                break;
            case MCUSOFTVERSION_STM32_1:
                switch (camera_type) {
                    case CAMERA_BACKCAMERA:
                        // With the three-camera setting on, the back camera request is resolved
                        // from live signals instead of the fixed id.
                        if (
                                DefaultSharedUtil.getBool(
                                        BHDAndroidConfigXML.SHARED_KEY.IS_THREE_CAMERA.getKey())) {
                            // The logged id and the returned id come from two separate property
                            // reads, so they can differ if a signal changes in between.
                            Log.d("22qq_getCameraID_CW1C0103_N94", getCameraID_CW1C0103_N94() + "");
                            return getCameraID_CW1C0103_N94();
                        }
                        cameraId = T3N_ONEBROAR_CAMERAID_BACKCAMERA;
                        break;
                    case CAMERA_AUXIN:
                    case CAMERA_ATV:
                        // The chip flag is read from the shared platform instance, not from this
                        // object. Example: AUX-in without the 6502 chip gives id 5, and with it
                        // gives 7.
                        cameraId = Hardware_Platform.getInstance().ishasMpuControlChip6502() ?
                                T3N_ONEBROAR_CAMERAID_BACKCAMERA :
                                T3N_ONEBROAR_CAMERAID_AUXIN;
                        break;
                    case CAMERA_PRECAMERA:
                        cameraId = Hardware_Platform.getInstance().ishasMpuControlChip6502() ?
                                T3N_ONEBROAR_CAMERAID_BACKCAMERA :
                                T3N_ONEBROAR_CAMERAID_PRECAMERA;
                        break;
                    case CAMERA_MPEG:
                        // Here the mapping is reversed: with the chip MPEG gets id 4, and without
                        // it MPEG shares the AUX-in id 5.
                        cameraId = Hardware_Platform.getInstance().ishasMpuControlChip6502() ?
                                T3N_CAMERAID_MPEG :
                                T3N_ONEBROAR_CAMERAID_AUXIN;
                        break;
                    case CAMERA_DTV:
                        // DTV with the chip gives 7; without it, the three-camera setting chooses
                        // 4 when on and 5 when off.
                        cameraId = Hardware_Platform.getInstance().ishasMpuControlChip6502() ?
                                T3N_ONEBROAR_CAMERAID_BACKCAMERA :
                                DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_THREE_CAMERA.getKey())
                                        ? T3N_CAMERAID_MPEG : T3N_ONEBROAR_CAMERAID_AUXIN;
                        break;
                    default:
                        cameraId = T3N_ONEBROAR_CAMERAID_BACKCAMERA;
                }
                break;
            default:
                cameraId = T3N_ONEBROAR_CAMERAID_BACKCAMERA;
                break;
        }
        return cameraId;
    }

    @Override
    public int getCameraID(HardwareConstant.CAMERA_TYPE camera_type) {
        int cameraId;
        switch (camera_type) {
            case CAMERA_MPEG:
                cameraId = T3N_CAMERAID_MPEG;
                break;
            default:
                cameraId = T3N_CAMERAID_DEFAULT;
                break;
        }
        return cameraId;
    }

    @Override
    public int getDVRCameraIndex() {
        return 0;
    }

    @Override
    public int getCvbsStatus(boolean blenble, int index, int cvbscolor) {
        try {
            Method method = Camera.class.getMethod("getCVBSInStatus", int.class);
            int _cvbSstatus = 0;
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_THREE_CAMERA.getKey())) {
                // Passing null as the target works only because getCVBSInStatus is looked up as a
                // static method.
                _cvbSstatus = ((Integer) method.invoke(null, getCameraID_CW1C0103_N94()));
            } else {
                _cvbSstatus = ((Integer) method.invoke(null, index));
            }
            Log.d("DeviceDifferen:", "getCVBSInStatus:" + _cvbSstatus);
            return _cvbSstatus;
        } catch (Exception e) {
            // Any reflection failure falls through to 0, so callers cannot tell a failure from a
            // status of 0.
            e.printStackTrace();
        }

        return 0;
    }
}
