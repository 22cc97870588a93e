/*
 * Answers an RK3399 board's hardware questions, and performs a few device actions through system
 * properties, sysfs and the /dev/vehicle node. Most methods return fixed values such as camera
 * IDs, UART ports, boot logo paths and chip or board types. Chip-dependent answers come from
 * static flags in DeviceDifferen. USB mode works in two steps: the setters change system
 * properties and record force_usb_mode in SettingManager (2 for device, 1 for host), and the
 * getters read only that stored value. Many I/O and reflection failures are caught and printed,
 * and the method then returns a default.
 */
package com.solvatro.midwareproxy.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemProperties;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.ReflectionTools;
import com.solvatro.midwareproxy.video.VideoParkingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RK3399P_HardwarePlatform extends DefaultHardware_Platform {
    public static final String TAG = RK3399P_HardwarePlatform.class.getSimpleName();
    public static final String BOOTLOADER_SD_PATH = "/data/bhd/logo_sd.bmp";
    public static final String BOOTLOADER_HD_PATH = "/data/bhd/logo_hd.bmp";
    /**
     * UART numbers returned by getUartPort; a UART type with no port here gets
     * PX6O_MR1_UART_PORT_NULL (-1).
     */
    public static final int PX6O_MR1_UART_PORT_MPEG = 0;
    public static final int PX6O_MR1_UART_PORT_MCU = 1;
    public static final int PX6O_MR1_UART_PORT_BT = 4;
    public static final int PX6O_MR1_UART_PORT_NULL = -1;
    public static final int PX6O_MR1_UART_PORT_TPMS = 6;
    public static final int PX6_CAMERAID_CHANNEL0 = 0;
    public static final int PX6_CAMERAID_CHANNEL1 = 1;
    public static final int PX6_CAMERAID_CHANNEL2 = 2;
    public static final int PX6_CAMERAID_CHANNEL3 = 3;
    /**
     * The one-argument getCameraID returns this for every camera type, unlike the overload that
     * maps types to channels 0 to 3.
     */
    public static final int PX6_CAMERAID_DEFAULT = 7;
    public static final boolean ISNOSIGNALFORBITCAMERAPREVIEW = false;
    public static final boolean ISNeedOpenCamera_TWICE = true;
    public static final boolean ISNEEDSYNCCAMERAPAUSERESUMEHANDER = false;
    public static final boolean ISNEEDMCUAVOUTDISPLAYSETTINGS = false;

    @Override
    public USB_MODE getUsbMode() {


        SolvatroLog.d(TAG,USB_MODE.HOST.ordinal()+ "getUsbToDeviceMode "+ USB_MODE.DEVIE.ordinal());

        // Only a stored value of 2 means device mode; 1 or any other value gives HOST.
        int forcedMode = SettingManager.getInstance().getSharedInt("force_usb_mode");
        if (forcedMode == 2) {
            return USB_MODE.DEVIE;
        } else {
            return USB_MODE.HOST;
        }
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
    public boolean ishasChip701() {
        // The 701 chip counts as present exactly when the N3 flag is false, whatever the nvp6158c
        // flag says.
        return !DeviceDifferen.haschipn3;
    }

    /**
     * Writes cmd to /dev/vehicle exactly as given, with no newline added. The log line runs even
     * after a caught failure, so it does not show that the write succeeded.
     */
    public static void WriteVehicleDev(String cmd) {
        try {
            File vehicleDev = new File("/dev/vehicle");
            FileWriter mFileWriter = new FileWriter(vehicleDev);
            BufferedWriter mWriter = new BufferedWriter(mFileWriter);
            mWriter.write(cmd);
            // Closing flushes the buffered text to the device; if write throws, close is skipped
            // and the exception is only printed.
            mWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SolvatroLog.d(DeviceDifferen.class.getSimpleName(), "WriteVehicleDev: " + cmd);
    }

    /**
     * Returns just the first line. On an I/O failure it returns "", and for an empty file
     * BufferedReader.readLine returns null, which callers must handle.
     */
    private static String readFileStr(File file) {
        String s = "";
        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            s = br.readLine();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    @Override
    public String getSocChipInfoShow() {
        return "RK3399 - ";
    }

    @Override
    public String getDDRTypeInfoShow() {
        return "LPDDR4";
    }

    @Override
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type) {
        // Types matched by neither case leave the path as "".
        String path = "";
        switch (type) {
            case BOOTLOADER_SD:
                path = BOOTLOADER_SD_PATH;
                break;
            case BOOTLOADER_HD:
                path = BOOTLOADER_HD_PATH;
                break;
        }
        return path;
    }

    @Override
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation) {
        try {
            // Vendor-specific camera extension, only reachable via reflection
            Method m = camera.getClass().getMethod("setAnalogInputColor", int.class, int.class, int.class);
            // If the camera class lacks this method, the NoSuchMethodException is caught and
            // printed, and no color change is applied.
            m.invoke(camera, brightness, contrast, saturation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean ishasMpuControlChipAHD_N3_or_Nvp6158c() {
        return DeviceDifferen.haschipn3 || DeviceDifferen.haschipnvp6158c;
    }

    @Override
    public boolean ishasMpuControlChip6502() {
        return DeviceDifferen.hasMpuControlChip6502;
    }

    @Override
    public boolean has701Flash() {
        // Stricter than ishasChip701: this is false when either the N3 or the nvp6158c flag is
        // set, not only N3.
        return !ishasMpuControlChipAHD_N3_or_Nvp6158c();
    }

    @Override
    public int getCameraID(HardwareConstant.CAMERA_TYPE type) {
        return PX6_CAMERAID_DEFAULT;
    }

    @Override
    public boolean isCameraViewTextureView() {
        return false;
    }

    @Override
    public int getUartPort(HardwareConstant.UARTTYPE type) {
        int port;
        switch (type) {
            case UART_MCU:
                port = PX6O_MR1_UART_PORT_MCU;
                break;
            case UART_MPEG:
                port = PX6O_MR1_UART_PORT_MPEG;
                break;
            case UART_BT:
                port = PX6O_MR1_UART_PORT_BT;
                break;
            case UART_TPMS:
                port = PX6O_MR1_UART_PORT_TPMS;
                break;
            default:
                port = PX6O_MR1_UART_PORT_NULL;
        }

        return port;
    }

    @Override
    public long msg_clear_cover_view_time() {
        return 500;
    }

    @Override
    public boolean isChangeableOverlay_Settings(PackageInfo packageinfo) {
        // Both the package's overlay flags and the static-overlay mask are read by field name
        // through ReflectionTools, not through public API.
        int flags = ReflectionTools.getFieldInteger(packageinfo, PackageInfo.class, "overlayFlags");
        int static_flags = ReflectionTools.getFieldInteger(packageinfo, PackageInfo.class, "FLAG_OVERLAY_STATIC");
        // An overlay is changeable only when the static bit is clear; for example, flags 0b11 with
        // mask 0b10 gives 0b10, so the result is false.
        return packageinfo != null && (flags & static_flags) == 0;
    }

    @Override
    public int getCvbsStatus(boolean videoPark, int cameraid, int defaultValue) {
        try {
            // On success the video state for cameraid is returned as is; an exception falls
            // through to the caller's defaultValue.
            int ret = VideoParkingManager.getVideoParkingManager().getVideoState(cameraid);
            SolvatroLog.d(DeviceDifferen.class.getSimpleName(), "<getCvbsStatus>" + ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public HardwareConstant.AVOUT_TPYE getAvoutType() {
        return HardwareConstant.AVOUT_TPYE.PX6_HDMI;
    }

    @Override
    public boolean setUsbToDeviceMode() {
        SolvatroLog.d(TAG, "setUsbToDeviceMode");
        // The persistent property records the role, then ctl.start asks init to run the
        // device-mode service. The preference is stored last because the getters read only that
        // stored value.
        SystemProperties.set("persist.service.solvatro.usb0", "device");
        SystemProperties.set("ctl.start", "bhd_usb0_device");
        SettingManager.getInstance().setSharedInt("force_usb_mode", 2);
        return true;
    }

    @Override
    public boolean setUsbToHostMode() {
        SolvatroLog.d(TAG, "setUsbToHostMode");
        SystemProperties.set("persist.service.solvatro.usb0", "host");
        SystemProperties.set("ctl.start", "bhd_usb0_host");
        SettingManager.getInstance().setSharedInt("force_usb_mode", 1);
        return true;
    }

    @Override
    public boolean setUsbMode(int usbmode) {
        SolvatroLog.d(TAG, "setUsbMode " + usbmode);
        // An argument of 1 selects device mode, which stores force_usb_mode 2; any other argument
        // selects host, which stores 1. So setUsbMode(1) stores 2 and setUsbMode(2) stores 1.
        if (usbmode == 1) {
            return setUsbToDeviceMode();
        }
        return setUsbToHostMode();
    }

    @Override
    public boolean getUsbToDeviceMode() {
        SolvatroLog.d(TAG, "getUsbToDeviceMode");
        int forcedMode = SettingManager.getInstance().getSharedInt("force_usb_mode");
        return forcedMode == 2;
    }

    @Override
    public boolean getUsbToHostMode() {
        SolvatroLog.d(TAG, "getUsbToHostMode");
        int forcedMode = SettingManager.getInstance().getSharedInt("force_usb_mode");
        // Exact complement of getUsbToDeviceMode, so one of the two is always true.
        return forcedMode != 2;
    }

    @Override
    public boolean isNoSignalForbidCameraPreview() {
        return ISNOSIGNALFORBITCAMERAPREVIEW;
    }

    @Override
    public boolean isOpenCamera_twice() {
        return ISNeedOpenCamera_TWICE;
    }

    @Override
    public int getCameraID(HardwareConstant.MCUSOFTVERSION mcuversion, HardwareConstant.CAMERA_TYPE type) {
        // Every branch reassigns id, so the initial 2 never survives. Types not listed get channel
        // 3, and mcuversion does not affect the result.
        int id = 2;
        switch (type) {
            case CAMERA_ATV:
            case CAMERA_DTV:
            case CAMERA_DVR:
                id = 0;
                break;
            case CAMERA_AUXIN:
            case CAMERA_MPEG:
                id = 2;
                break;
            case CAMERA_PRECAMERA:
                id = 1;
                break;
            default:
                id = 3;
        }
        return id;
    }

    @Override
    public boolean isNeedSyncCameraPauseResumeHandler() {
        return ISNEEDSYNCCAMERAPAUSERESUMEHANDER;
    }

    @Override
    public boolean isNeedMCUAvOutDisplaySettings() {
        return ISNEEDMCUAVOUTDISPLAYSETTINGS;
    }

    @Override
    public int getMinBootTimeMidServices() {
        return 10_000;
    }

    @Override
    public String getfactory_hardware_info_path() {
        return "/system/etc/factory_hardware_info";
    }

    @Override
    public String getOsVersionBuildDisplay() {
        // Build.TIME is milliseconds since the epoch. It is shown as a yyyyMMdd date in GMT+8, so
        // a build made at 17:00 UTC shows the next calendar day.
        long buildTime = Build.TIME;
        SimpleDateFormat sdfull = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
        sdfull.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String datefull = sdfull.format(new Date(buildTime));

        return datefull;
    }

    @Override
    public void stopServices(Context cxt, Intent intent) {
        cxt.stopService(intent);
    }

    @Override
    public HardwareConstant.OS_UPDATE_TPYE getOSUpgradeType() {
        return HardwareConstant.OS_UPDATE_TPYE.ROCK_CHIP;
    }

    @Override
    public HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD getDSPBoardType() {

        return HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD.PX6P;
    }

    @Override
    public int getCpuTemperature() {
        try {
            // The thermal zone reports millidegrees Celsius, and integer division truncates:
            // "45678" gives 45. A missing file gives 0, and so does content that fails to parse,
            // including the null from an empty file.
            File cpuTempFile = new File("/sys/class/thermal/thermal_zone0/temp");
            if (!cpuTempFile.exists())
                return 0;
            String temp = readFileStr(cpuTempFile);
            return Integer.parseInt(temp) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void SwitchToDebug() {
        SwitchToDebugDialogRk3399(2);
    }

    @Override
    public void SwitchToUser() {
        SwitchToDebugDialogRk3399(1);
    }

    /**
     * Type 2 sets the USB port to device, and any other value sets it to host. It uses the same
     * properties and services as the setUsbTo*Mode methods but leaves force_usb_mode untouched, so
     * getUsbMode and getUsbToDeviceMode can disagree with the port afterwards.
     */
    public void SwitchToDebugDialogRk3399(int type) {
        if (type == 2) {

            SystemProperties.set("persist.service.solvatro.usb0", "device");
            SystemProperties.set("ctl.start", "bhd_usb0_device");
        } else {

            SystemProperties.set("persist.service.solvatro.usb0", "host");
            SystemProperties.set("ctl.start", "bhd_usb0_host");
        }
    }
}
