/*
 * Supplies the hardware answers for one platform variant on top of DefaultHardware_Platform. Most
 * feature queries return fixed true flags, camera queries resolve to id 0 (the DVR camera to 1),
 * and UART types map to fixed port numbers. CPU temperature and the analog video signal state are
 * read from sysfs files through the shared readFileStr helper, which returns only a file's first
 * line. Each reader parses that line and falls back to a default when the file is absent or cannot
 * be parsed.
 */
package com.solvatro.midwareproxy.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.ReflectionTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class T8O_MR1_HardwarePlatform extends DefaultHardware_Platform {
    public static final boolean ISHASCHIP_701 = true;

    public static final String TAG = T8O_MR1_HardwarePlatform.class.getSimpleName();
    public static final String BOOTLOADER_PATH = "/bootloader/logo_hd.bmp";

    public static final boolean ISEQMCUFORCE_SETTINGS_10 = true;

    public static final boolean isPreCameraRemoveResumeConverView = true;

    public static final boolean ISMPEGPAUSENEEDCOVERVIEW = true;

    public static final boolean ISNOSIGNALFORBITCAMERAPREVIEW = true;

    public final static int T8N_UART_PORT_MCU = 4;
    public final static int T8N_UART_PORT_BT = 2;
    public final static int T8N_UART_PORT_TPMS = 3;
    public final static int T8N_UART_PORT_MPEG = 0;
    public final static int T8N_UART_PORT_NULL = -1;
    public static final boolean ISNEEDMCUAVOUTDISPLAYSETTINGS = true;
    public static final boolean ISNEEDSYNCCAMERAPAUSERESUMEHANDER = true;

    /**
     * Base camera id; every camera type resolves to it, and getDVRCameraIndex adds one to it.
     */
    public final static int T8N_CAMERAID_DEFAULT = 0;

    @Override
    public boolean ishasChip701() {
        return ISHASCHIP_701;
    }

    @Override
    public boolean isNoSignalForbidCameraPreview() {
        return ISNOSIGNALFORBITCAMERAPREVIEW;
    }

    @Override
    public boolean isMpegPauseNeedCoverView() {
        return ISMPEGPAUSENEEDCOVERVIEW;
    }

    @Override
    public void stopServices(Context context, Intent intent2) {
        // Stops the service on behalf of the current foreground user instead of the calling
        // process's own user.
        context.stopServiceAsUser(intent2, UserHandle.CURRENT);
    }

    @Override
    public boolean isNeedMCUAvOutDisplaySettings() {
        return ISNEEDMCUAVOUTDISPLAYSETTINGS;
    }

    @Override
    public boolean isNeedSyncCameraPauseResumeHandler() {
        return ISNEEDSYNCCAMERAPAUSERESUMEHANDER;
    }


    @Override
    public boolean isPreCameraRemoveResumeConverView() {
        return isPreCameraRemoveResumeConverView;
    }

    @Override
    public int getCoverViewDelayTime() {
        return 600;
    }

    @Override
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type) {
        // The same logo path is returned for every bootloader type.
        return BOOTLOADER_PATH;
    }

    @Override
    public int getCameraID(HardwareConstant.MCUSOFTVERSION mcuversion, HardwareConstant.CAMERA_TYPE type) {
        return T8N_CAMERAID_DEFAULT;
    }

    @Override
    public int getCameraID(HardwareConstant.CAMERA_TYPE type) {
        int cameraID = T8N_CAMERAID_DEFAULT;
        // Every listed case breaks without changing cameraID, so all camera types yield 0.
        switch (type) {
            case CAMERA_BACKCAMERA:
            case CAMERA_PRECAMERA:
            case CAMERA_AUXIN:
            case CAMERA_MPEG:
            case CAMERA_ATV:
                break;
        }
        return cameraID;
    }

    @Override
    public int getDVRCameraIndex() {
        return T8N_CAMERAID_DEFAULT + 1;
    }


    @Override
    public void SwitchToUser() {
        ;
    }

    @Override
    public void SwitchToDebug() {
        ;
    }

    @Override
    public boolean isChangeableOverlay_Settings(PackageInfo pkgInfo) {
        // The isStaticOverlay field of PackageInfo is read through reflection rather than by
        // direct field access.
        Boolean isStaticOverlay = ReflectionTools.getFieldBoolean(pkgInfo, PackageInfo.class, "isStaticOverlay");
        // Short-circuit evaluation unboxes the flag only when pkgInfo is non-null, so the result
        // is true only for a present package whose overlay is not static.
        return null != pkgInfo && !isStaticOverlay;
    }

    @Override
    public HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA getNativeSwitchCameraType() {
        return HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA.T8_701;
    }

    @Override
    public int getUartPort(HardwareConstant.UARTTYPE uartName) {
        switch (uartName) {
            case UART_MCU:
                return T8N_UART_PORT_MCU;
            case UART_BT:
                return T8N_UART_PORT_BT;
            case UART_TPMS:
                return T8N_UART_PORT_TPMS;
            case UART_MPEG:
                return T8N_UART_PORT_MPEG;
        }
        // Any UART type without a case above gets -1.
        return T8N_UART_PORT_NULL;
    }

    @Override
    public boolean needTemperatureCheckVolume() {
        return true;
    }

    @Override
    public String getSocChipInfoShow() {
        return "8-Core AllWinner -";
    }

    @Override
    public String getDDRTypeInfoShow() {
        return "DDR3";
    }


    @Override
    public String getOsVersionBuildDisplay() {
        // Long build strings are cut to the eight characters at indexes 32 through 39, so a
        // 45-character DISPLAY yields its 33rd to 40th characters. A string of 40 characters or
        // fewer is returned whole.
        if (Build.DISPLAY != null && Build.DISPLAY.length() > 40) {
            return Build.DISPLAY.substring(32, 40);
        }
        return Build.DISPLAY;
    }

    /**
     * Returns just the first line of the file, or null if the file is empty. Any I/O failure is
     * printed and turned into an empty string, which the callers' Integer.parseInt rejects,
     * sending them into their own catch blocks.
     */
    private static String readFileStr(File file) {
        try {
            FileReader fr = new FileReader(file);
            BufferedReader fbr = new BufferedReader(fr);
            String line = fbr.readLine();
            fbr.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getCpuTemperature() {
        try {
            File tempFile = new File("/sys/devices/virtual/input/input666666/thr_temp");
            if (!tempFile.exists()) {
                return 0;
            }
            // Only the text before the first comma is parsed, so a first line such as "45,60"
            // yields 45. A missing file, an empty file or non-numeric text all end in 0.
            return Integer.parseInt(readFileStr(tempFile).split(",")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isEQMCUForce_Settings_10() {
        return ISEQMCUFORCE_SETTINGS_10;
    }

    @Override
    public int getCvbsStatus(boolean is701, int cvbsStatusFromMcu,int cvbsStatusFromSdk) {
        // Without a 701 chip, the SDK's value is passed through untouched and the sysfs flag is
        // never read.
        if (!is701) return cvbsStatusFromSdk;
        try {
            final File signFlag = new File("/sys/kernel/sign_flag/sign_flag");
            // A missing flag file reports no signal (0), unlike a parse failure, which falls back
            // to the SDK value.
            if (!signFlag.exists()) {
                return 0;
            }
            String readFileStrCvbsStatus = readFileStr(signFlag);
            Log.d("DeviceDifferen", "readFileStr cvbsStatus:" + readFileStrCvbsStatus);
            // parseInt reads decimal text, so the hex constants below match file contents such as
            // "73" for 0x49, "85" for 0x55 and "102" for 0x66.
            int cvbsStatus = Integer.parseInt(readFileStrCvbsStatus);
            if(cvbsStatus==0)
                return 0;
            if(cvbsStatus == 0x49|| cvbsStatus == 0x55){
                return 1;
            }
            // Any other non-zero value becomes 0 when DeviceDifferen.has701flash is set; otherwise
            // only 0x66 counts as a signal.
            if(DeviceDifferen.has701flash){
                cvbsStatus = 0;
            }else{
                if (cvbsStatus == 0x66) {
                    cvbsStatus = 1;
                }else {
                    cvbsStatus = 0;
                }
            }
            return cvbsStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cvbsStatusFromSdk;
    }

    @Override
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation) {
        try {
            // A RemoteException from the service call is printed and swallowed, so the caller gets
            // no sign of failure.
            SettingManager.getInstance().setAnalogInputColor(brightness, contrast, saturation);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort() {
        return AudioAsp7719Constant.AudSrcChanTbl_T8;
    }
}
