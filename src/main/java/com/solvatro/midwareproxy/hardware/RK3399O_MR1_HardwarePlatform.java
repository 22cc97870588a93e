/*
 * Supplies the RK3399 board's settings by overriding DefaultHardware_Platform: fixed choices for
 * AV-out, OS upgrade, boot logo and camera switching, UART port numbers, camera ids and feature
 * flags. Most methods just return constants. A few reach the system: one writes a string to
 * /dev/vehicle, one asks VideoParkingManager for a port's video state, and two use reflection on
 * hidden PackageInfo fields and a Camera method. Only static constants are held, so the methods
 * can be called in any order.
 */
package com.solvatro.midwareproxy.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Build;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.ReflectionTools;
import com.solvatro.midwareproxy.video.VideoParkingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RK3399O_MR1_HardwarePlatform extends DefaultHardware_Platform {
    public static final String TAG = RK3399O_MR1_HardwarePlatform.class.getSimpleName();
    /**
     * The is... methods below return these flags unchanged, so editing one changes the answer
     * every caller gets on this board.
     */
    public static final boolean ISNEEDSYNCCAMERAPAUSERESUMEHANDER = false;
    public static final boolean ISNOSIGNALFORBITCAMERAPREVIEW = false;
    public static final boolean ISNEEDMCUAVOUTDISPLAYSETTINGS = false;
    public static final String BOOTLOADER_SD_PATH = "/bootloader/logo_sd.bmp";
    public static final String BOOTLOADER_HD_PATH = "/bootloader/logo_hd.bmp";
    /**
     * getCameraID returns this id for every camera type and every MCU version.
     */
    public static final int PX6_CAMERAID_DEFAULT = 7;
    public static final int PX6O_MR1_UART_PORT_BT = 3;
    public static final int PX6O_MR1_UART_PORT_MPEG = 4;
    public static final int PX6O_MR1_UART_PORT_MCU = 1;
    public static final int PX6O_MR1_UART_PORT_TPMS = 6;
    /**
     * getUartPort returns this when the UART type has no case in its switch.
     */
    public static final int PX6O_MR1_UART_PORT_NULL = -1;
    public static final boolean ISNeedOpenCamera_TWICE = true;

    @Override
    public HardwareConstant.AVOUT_TPYE getAvoutType() {
        return HardwareConstant.AVOUT_TPYE.PX6_HDMI;
    }

    @Override
    public HardwareConstant.OS_UPDATE_TPYE getOSUpgradeType() {
        return HardwareConstant.OS_UPDATE_TPYE.ROCK_CHIP;
    }

    @Override
    public HardwareConstant.NATIVE_TYPE_SETBOOTLOGO getNativeSetBootLOgoType() {
        return HardwareConstant.NATIVE_TYPE_SETBOOTLOGO.RKBOOTLOGO;
    }

    @Override
    public HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA getNativeSwitchCameraType() {
        return HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA.RK701FLASH;
    }

    @Override
    public AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort() {
        return AudioAsp7719Constant.AudSrcChanTbl_RK3399;
    }

    @Override
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type) {
        // Starts empty, so a BOOTLOADER_TYPE with no case here yields "" and not null.
        String BOOTLOADER_PATH = "";
        // Switching on a null enum throws NullPointerException before any case is checked.
        switch (type) {
            case BOOTLOADER_SD:
                BOOTLOADER_PATH = BOOTLOADER_SD_PATH;
                break;
            case BOOTLOADER_HD:
                BOOTLOADER_PATH = BOOTLOADER_HD_PATH;
                break;
        }
        return BOOTLOADER_PATH;
    }

    @Override
    public String getfactory_hardware_info_path() {
        return "/system/etc/factory_hardware_info";
    }

    @Override
    public int getUartPort(HardwareConstant.UARTTYPE type) {
        // For example, UART_MCU gives 1 and UART_TPMS gives 6, while any other type keeps -1.
        int PORT = PX6O_MR1_UART_PORT_NULL;
        switch (type) {
            case UART_MCU:
                PORT = PX6O_MR1_UART_PORT_MCU;
                break;
            case UART_TPMS:
                PORT = PX6O_MR1_UART_PORT_TPMS;
                break;
            case UART_BT:
                PORT = PX6O_MR1_UART_PORT_BT;
                break;
            case UART_MPEG:
                PORT = PX6O_MR1_UART_PORT_MPEG;
                break;
        }
        return PORT;
    }

    @Override
    public int getCameraID(HardwareConstant.MCUSOFTVERSION mcuversion, HardwareConstant.CAMERA_TYPE type) {
        // Neither argument is read, so the result is 7 for every input.
        return PX6_CAMERAID_DEFAULT;
    }

    @Override
    public int getCameraID(HardwareConstant.CAMERA_TYPE type) {
        int cameraid = PX6_CAMERAID_DEFAULT;
        // Each case only breaks and leaves cameraid alone, so every type returns 7, including
        // types with no case here.
        switch (type) {
            case CAMERA_BACKCAMERA:
                break;
            case CAMERA_PRECAMERA:
                break;
            case CAMERA_AUXIN:
                break;
            case CAMERA_MPEG:
                break;
            case CAMERA_ATV:
                break;
        }
        return cameraid;
    }

    @Override
    public boolean isNeedSyncCameraPauseResumeHandler() {
        return ISNEEDSYNCCAMERAPAUSERESUMEHANDER;
    }

    @Override
    public boolean isNoSignalForbidCameraPreview() {
        return ISNOSIGNALFORBITCAMERAPREVIEW;
    }

    @Override
    public void stopServices(Context context, Intent intent) {
        context.stopService(intent);
    }

    @Override
    public long msg_clear_cover_view_time() {
        return 500;
    }

    @Override
    public int getMinBootTimeMidServices() {
        return 10000;
    }

    @Override
    public void SwitchToDebug() {

    }

    @Override
    public void SwitchToUser() {

    }

    @Override
    public String getSocChipInfoShow() {
        // The result is always "RK3399 - ".
        StringBuilder info = new StringBuilder();
        info.append("RK3399 - ").toString();
        return info.toString();
    }

    @Override
    public String getDDRTypeInfoShow() {
        return "LPDDR4";
    }

    @Override
    public String getOsVersionBuildDisplay() {
        // Build.TIME is milliseconds since the epoch. It is shown as eight digits, year then month
        // then day, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date d = new Date(Build.TIME);
        return format.format(d);
    }

    @Override
    public boolean isNeedMCUAvOutDisplaySettings() {
        return ISNEEDMCUAVOUTDISPLAYSETTINGS;
    }

    @Override
    public boolean has701Flash() {
        return true;
    }

    @Override
    public boolean ishasChip701() {
        return true;
    }

    public static void WriteVehicleDev(String str) {
        try {
            // FileWriter opens the device node without append, and any exception is caught and
            // printed. The log line below still runs after a failure, so a logged string does not
            // prove the write worked.
            FileWriter fw = new FileWriter(new File("/dev/vehicle"));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(str);
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SolvatroLog.d("DeviceDifferen", "WriteVehicleDev: " + str);
    }

    // Reads the first line of the file, or "" on failure
    private static String readFileStr(File file) {
        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            // readLine returns null when the file is empty, and that null is passed on to the
            // caller.
            String line = br.readLine();
            br.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getCvbsStatus(boolean isCam, int port, int ok) {
        try {
            // isCam is not read. The state comes from VideoParkingManager for the given port, and
            // if that call throws, the caller's ok value is returned instead. For example, ok = 1
            // with a failing lookup returns 1.
            int status = VideoParkingManager.getVideoParkingManager().getVideoState(port);
            SolvatroLog.d("DeviceDifferen", "<getCvbsStatus>" + status);
            return status;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    @Override
    public boolean isChangeableOverlay_Settings(PackageInfo pi) {
        // Both the flags and the mask are read from hidden PackageInfo fields by name. The package
        // counts as changeable when the static-overlay bit is clear. For example, flags 0 gives 0
        // after the AND, so the result is true.
        int overlayFlags =  ReflectionTools.getFieldInteger(pi, PackageInfo.class, "overlayFlags");
        int FLAG_OVERLAY_STATIC = ReflectionTools.getFieldInteger(pi, PackageInfo.class, "FLAG_OVERLAY_STATIC");
        return pi != null && (overlayFlags & FLAG_OVERLAY_STATIC) == 0;
    }

    @Override
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation) {
        try {
            // The method is looked up at runtime by name with three int parameters. If the Camera
            // class lacks it, NoSuchMethodException is caught and only printed, and the image
            // settings stay as they were.
            camera.getClass().getMethod("setAnalogInputColor", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}).invoke(camera, new Object[]{brightness, contrast, saturation});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCameraViewTextureView() {
        return false;
    }

    @Override
    public boolean isOpenCamera_twice() {
        return ISNeedOpenCamera_TWICE;
    }
}
