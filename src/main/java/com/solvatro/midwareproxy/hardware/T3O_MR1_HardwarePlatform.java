/*
 * Describes one hardware platform by overriding the defaults with fixed flags, board-dependent
 * delays, UART port numbers, camera-id mapping and sysfs access for CPU temperature, analog video
 * lock state and analog colour. Board variants are told apart by substrings of
 * DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE and by the chip flags in DeviceDifferen. Several
 * decisions go through Hardware_Platform.getInstance() rather than this object, so they follow
 * whatever platform that singleton returns. getCvbsStatus and setAnalogInputColor share mCameraId:
 * the colour write targets the channel that was last polled.
 */
package com.solvatro.midwareproxy.hardware;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.ReflectionTools;
import com.solvatro.midwareproxy.utils.SystemUtils;
import com.solvatro.midwareproxy.video.VideoParkingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class T3O_MR1_HardwarePlatform extends DefaultHardware_Platform {
    public static final String BOOTLOADER_HD_PATH = "/bootloader/logo_hd.bmp";
    public static final String BOOTLOADER_SD_PATH = "/bootloader/logo_sd.bmp";
    public static final boolean ISEQMCUFORCE_SETTINGS_10 = true;
    public static final boolean ISIgnoreWallpaperManagergetBitmap = true;
    public static final boolean ISNEEDMCUAVOUTDISPLAYSETTINGS = false;
    public static final boolean ISNEEDSYNCCAMERAPAUSERESUMEHANDER = false;
    public static final boolean ISNOSIGNALFORBITCAMERAPREVIEW = true;
    public static final boolean ISNeedOpenCamera_TWICE = true;
    public static final int N3_CHANNEL0 = 0;
    public static final int N3_CHANNEL1 = 1;
    public static final int N3_CHANNEL2 = 2;
    public static final int N3_CHANNEL3 = 3;
    public static final int T3N_CAMERAID_DEFAULT = 3;
    public static final int T3N_CAMERAID_MPEG = 0;
    public static final int T3N_ONEBROAR_CAMERAID_AUXIN = 1;
    public static final int T3N_ONEBROAR_CAMERAID_BACKCAMERA = 3;
    public static final int T3N_ONEBROAR_CAMERAID_DTV = 0;
    public static final int T3N_ONEBROAR_CAMERAID_PRECAMERA = 2;
    /**
     * The UART constants hold the same numbers that getUartPort returns as literals.
     */
    public static final int T3N_UART_PORT_BT = 3;
    public static final int T3N_UART_PORT_MCU = 5;
    public static final int T3N_UART_PORT_MPEG = 4;
    public static final int T3N_UART_PORT_NULL = -1;
    public static final int T3N_UART_PORT_TPMS = 6;
    public static final String TAG = T3O_MR1_HardwarePlatform.class.getSimpleName();
    /**
     * Last camera id passed to getCvbsStatus, and 0 before any call; setAnalogInputColor turns it
     * into a sysfs channel number.
     */
    private int mCameraId = 0;

    public T3O_MR1_HardwarePlatform() {
    }

    public void SwitchToUser() {
    }

    public void SwitchToDebug() {
    }

    public HardwareConstant.SUPPORT_AUDIO_TYPE getType() {
        return HardwareConstant.SUPPORT_AUDIO_TYPE.t3O;
    }

    public long msg_disp_tvd_delay_time() {
        return 0;
    }

    /**
     * Returns 400 when the attribute string has neither SECONDBROAD nor SECONDSTM32, and 600 when
     * it has either one.
     */
    public long msg_clear_cover_view_time() {
        return !DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDBROAD") && !DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDSTM32") ? 400 : 600;
    }

    /**
     * Uses the same two-attribute test as msg_clear_cover_view_time, giving 500 or 700.
     */
    public int getCoverViewDelayTime() {
        if (!DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDBROAD") && !DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDSTM32")) {
            return 500;
        }
        return 700;
    }

    /**
     * Enum values without a case fall to -1, the same value as T3N_UART_PORT_NULL.
     */
    public int getUartPort(HardwareConstant.UARTTYPE type) {
        switch (type) {
            case UART_MPEG:
                return 4;
            case UART_BT:
                return 3;
            case UART_MCU:
                return 5;
            case UART_TPMS:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Returns the raw number from the first line of the thermal file with no scaling. A missing
     * file returns 0. An empty file gives null, and a read failure gives "" from readFileStr;
     * parseInt then throws, and the catch also returns 0.
     */
    public int getCpuTemperature() {
        try {
            File file = new File("/sys/class/thermal/thermal_zone0/temp");
            if (!file.exists()) {
                return 0;
            }
            return Integer.parseInt(readFileStr(file));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns only the first line, or null for an empty file. Any exception is printed and gives
     * "", so callers must handle both null and "".
     */
    private static String readFileStr(File file) {
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String str = br.readLine();
            br.close();
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean show_night_display() {
        return false;
    }

    public boolean double_detect_signal() {
        return false;
    }

    /**
     * Maps a camera type to a camera id by MCU version, then by chip flags. For example, on STM8
     * only CAMERA_MPEG gives 0 and every other type gives 3. On STM32_1 with an N3/NVP6158C chip,
     * CAMERA_PRECAMERA gives 1.
     */
    public int getCameraID(HardwareConstant.MCUSOFTVERSION mcuversion, HardwareConstant.CAMERA_TYPE type) {
        if (mcuversion == HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM8) {
            switch (type) {
                case CAMERA_MPEG:
                    return 0;
                default:
                    return 3;
            }
        } else if (mcuversion != HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM32_1) {
            return 3;
        } else {
            // The N3/NVP6158C check comes first, so on such boards the 6502 and DTV_INDEPENDENT
            // rules below are never reached.
            if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                switch (type) {
                    case CAMERA_PRECAMERA:
                        return 1;
                    case CAMERA_AUXIN:
                    case CAMERA_MPEG:
                        return 2;
                    case CAMERA_ATV:
                    case CAMERA_DTV:
                    case CAMERA_DVR:
                        return 0;
                    default:
                        return 3;
                }
            }
            switch (type) {
                case CAMERA_ATV:
                case CAMERA_DTV:
                    if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                        return 3;
                    }
                    // Without a 6502 chip, the shared DTV_INDEPENDENT setting moves ATV/DTV from
                    // id 1 to id 0. The same setting picks the audio table in
                    // getAsp7719AudioChannelPort.
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV_INDEPENDENT.getKey())) {
                        return 0;
                    }
                    return 1;
                case CAMERA_AUXIN:
                    if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                        return 3;
                    }
                    return 1;
                case CAMERA_MPEG:
                    if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                        return 0;
                    }
                    return 1;
                case CAMERA_PRECAMERA:
                    if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                        return 3;
                    }
                    return 2;
                default:
                    return 3;
            }
        }
    }

    public boolean isNoSignalForbidCameraPreview() {
        return true;
    }

    public boolean isOpenCamera_twice() {
        return false;
    }

    public boolean isNeedTransitionAnimationScaleSetting() {
        return true;
    }

    public boolean ishasMpuControlChip6502() {
        return DeviceDifferen.hasMpuControlChip6502;
    }

    /**
     * Logs the combined flag on every call, then returns true if either the N3 or the NVP6158C
     * flag is set.
     */
    public boolean ishasMpuControlChipAHD_N3_or_Nvp6158c() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ishasMpuControlChipAHD_N3_or_Nvp6158c  ");
        stringBuilder.append(DeviceDifferen.haschipn3 || DeviceDifferen.haschipnvp6158c);
        SolvatroLog.d(TAG, stringBuilder.toString());
        return DeviceDifferen.haschipn3 || DeviceDifferen.haschipnvp6158c;
    }

    /**
     * Returns 1 when any of SECONDBROAD, SECONDSTM32 or BROADONEDISC appears, or the N3 flag is
     * set; otherwise it returns 4. The NVP6158C flag is not part of this test.
     */
    public int getDVRCameraIndex() {
        return (DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDBROAD") || DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDSTM32") || DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("BROADONEDISC") || DeviceDifferen.haschipn3) ? 1 : 4;
    }

    /**
     * On N3/NVP6158C boards the three values go to SettingManager and the method returns, so no
     * sysfs file is written; a RemoteException is printed and dropped. The camera argument is not
     * used on either path.
     */
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation) {
        int i = 0;
        StringBuilder stringBuilder;
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            try {
                SettingManager.getInstance().setAnalogInputColor(brightness, contrast, saturation);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("setAnalogInputColor brightness= ");
        stringBuilder.append(brightness);
        stringBuilder.append(" ,contrast= ");
        stringBuilder.append(contrast);
        stringBuilder.append(" ,saturation= ");
        stringBuilder.append(saturation);
        stringBuilder.append(" ,mCameraId= ");
        stringBuilder.append(this.mCameraId);
        SolvatroLog.d(TAG, stringBuilder.toString());
        // Ids 1 to 3 keep their number; 0 and any other id leave i at 0. For example, mCameraId 2
        // builds /sys/kernel/bhd_tvd2/bhd_brightness2.
        switch (this.mCameraId) {
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
        }
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("/sys/kernel/bhd_tvd");
        stringBuilder1.append(i);
        stringBuilder1.append("/bhd_brightness");
        stringBuilder1.append(i);
        String brightnessPath = stringBuilder1.toString();
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("/sys/kernel/bhd_tvd");
        stringBuilder2.append(i);
        stringBuilder2.append("/bhd_contrast");
        stringBuilder2.append(i);
        String contrastPath = stringBuilder2.toString();
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("/sys/kernel/bhd_tvd");
        stringBuilder3.append(i);
        stringBuilder3.append("/bhd_saturation");
        stringBuilder3.append(i);
        String saturationPath = stringBuilder3.toString();
        // Each write catches its own exception, so a failing brightness write does not stop the
        // contrast and saturation writes.
        WriteTsDev(brightnessPath, brightness);
        WriteTsDev(contrastPath, contrast);
        WriteTsDev(saturationPath, saturation);
        SolvatroLog.d(TAG, "end setAnalogInputColor ");
    }

    /**
     * FileWriter opens without append, so the file is truncated and holds only the decimal text of
     * value. Errors are printed and swallowed, and the caller gets no failure signal.
     */
    public static void WriteTsDev(String fileName, int value) {
        SolvatroLog.d(TAG, "WriteTsDev fileName=" + fileName + " , value=" + value);
        try {
            FileWriter fw = new FileWriter(new File(fileName));
            BufferedWriter out = new BufferedWriter(fw);
            out.write(String.valueOf(value));
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isNeedMCUAvOutDisplaySettings() {
        return false;
    }

    /**
     * Types other than SD and HD get an empty string rather than null.
     */
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type) {
        String bootLogoPath = "";
        switch (type) {
            case BOOTLOADER_SD:
                return BOOTLOADER_SD_PATH;
            case BOOTLOADER_HD:
                return BOOTLOADER_HD_PATH;
            default:
                return bootLogoPath;
        }
    }

    public boolean isEQMCUForce_Settings_10() {
        return true;
    }

    public String getDDRTypeInfoShow() {
        return "DDR3";
    }

    /**
     * Returns the six characters at indexes 25 to 30 of Build.DISPLAY.
     */
    public String getOsVersionBuildDisplay() {
        return Build.DISPLAY.substring(25, 31);
    }

    /**
     * Builds the core count from SystemUtils.getCPUCoreNumber(4), followed by a fixed label.
     */
    public String getSocChipInfoShow() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(SystemUtils.getCPUCoreNumber(4));
        stringBuilder.append("-Core AllWinner -");
        return stringBuilder.toString();
    }

    public boolean isNeedSyncCameraPauseResumeHandler() {
        return false;
    }

    /**
     * Reads the hidden overlayFlags field and the FLAG_OVERLAY_STATIC constant by reflection. The
     * result is true only when the static-overlay bit is clear in the flags.
     */
    public boolean isChangeableOverlay_Settings(PackageInfo packageInfo) {
        return (ReflectionTools.getFieldInteger(packageInfo, PackageInfo.class, "overlayFlags") & ReflectionTools.getFieldInteger(packageInfo, PackageInfo.class, "FLAG_OVERLAY_STATIC")) == 0 && packageInfo != null;
    }

    public boolean isIgnoreWallpaperManagergetBitmap() {
        return true;
    }

    public void stopServices(Context context, Intent intent) {
        context.stopService(intent);
    }

    public boolean needTemperatureCheckVolume() {
        return false;
    }

    /**
     * Chooses the B2 channel table when DTV_INDEPENDENT is set, and the plain T3 table otherwise.
     */
    public AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort() {
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV_INDEPENDENT.getKey())) {
            return AudioAsp7719Constant.AudSrcChanTbl_T3_B2;
        }
        return AudioAsp7719Constant.AudSrcChanTbl_T3;
    }

    public long detectSignalDistance() {
        return 70;
    }

    /**
     * The camera id is stored before any branch, so a later setAnalogInputColor uses this channel
     * even when the chip path returns early. isNVP6158C is not read.
     */
    public int getCvbsStatus(boolean isNVP6158C, int currentCameraId, int currentCvbsStatus) {
        this.mCameraId = currentCameraId;
        // On N3/NVP6158C boards the state comes from VideoParkingManager. If that call throws, the
        // caller's currentCvbsStatus is returned unchanged.
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            try {
                int videoState = VideoParkingManager.getVideoParkingManager().getVideoState(currentCameraId);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.mCameraId);
                stringBuilder.append(" , ");
                stringBuilder.append("<getCvbsStatus>");
                stringBuilder.append(videoState);
                SolvatroLog.d("DeviceDifferen", stringBuilder.toString());
                return videoState;
            } catch (Exception e) {
                e.printStackTrace();
                return currentCvbsStatus;
            }
        }
        File file = null;
        switch (currentCameraId) {
            case 0:
                // Camera 0 on SECONDBROAD, SECONDSTM32 or BROADONEDISC boards reports 1 without
                // reading any file.
                if (!DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDBROAD") && !DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDSTM32") && !DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("BROADONEDISC")) {
                    file = new File("/sys/class/extcon/tvd_lock0/state");
                    break;
                }
                return 1;
            case 1:
                file = new File("/sys/class/extcon/tvd_lock1/state");
                break;
            case 2:
                file = new File("/sys/class/extcon/tvd_lock2/state");
                break;
            case 3:
                file = new File("/sys/class/extcon/tvd_lock3/state");
                break;
        }
        // Only an id from 0 to 3 sets a file. A null or missing file falls through to return 0.
        if (file != null && file.exists()) {
            String cvbsStatus = readFileStr(file);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("diaplayTVD cvbsStatus= ");
            stringBuilder2.append(cvbsStatus);
            stringBuilder2.append(" , ");
            stringBuilder2.append(cvbsStatus.substring(4));
            Log.d("mww", stringBuilder2.toString());
            // the lock value starts at index 4 of the state line
            currentCvbsStatus = Integer.parseInt(cvbsStatus.substring(4));
            // Only 0 and 1 are passed through; any other parsed number, such as 2, also falls to
            // 0.
            if (currentCvbsStatus == 0) {
                return 0;
            }
            if (currentCvbsStatus == 1) {
                return 1;
            }
        }
        return 0;
    }
}
