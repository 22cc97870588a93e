/*
 * Supplies the fallback hardware answers that every platform subclass inherits: most methods
 * return a fixed constant or an empty value, or do nothing, and subclasses override the ones their
 * board differs on. The USB helpers at the end form a chain. The get and set methods call
 * readUSBMode or switchUSB, which go through readUSBFile to load the whole bhd_env file and then
 * read or overwrite its fourth byte, with 0 meaning host and 1 meaning device. The three t3o/t3q
 * helpers query the shared Hardware_Platform instance rather than this object.
 */
package com.solvatro.midwareproxy.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midware.utility.FgeString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DefaultHardware_Platform implements IHardware_Platform {
    static String TAG = DefaultHardware_Platform.class.getSimpleName();
    /**
     * Full path of the bhd_env file, set once in the constructor from getbootloaderpath(); with
     * the default path it is /bootloader/bhd_env.
     */
    protected String bhd_env_path;

    /**
     * Order matters: getUsbMode compares the stored byte with DEVIE.ordinal(), so HOST must stay
     * at position 0 and DEVIE at position 1.
     */
    public enum USB_MODE {
        HOST, DEVIE
    }


    /**
     * Calls the overridable getbootloaderpath(), so a subclass override decides where bhd_env is
     * read and written; the path is not recomputed afterwards.
     */
    public DefaultHardware_Platform() {
        bhd_env_path = getbootloaderpath() + File.separator + "bhd_env";
    }

    @Override
    public int getCameraID(HardwareConstant.CAMERA_TYPE index) {
        return 0;
    }

    @Override
    public String getbootloaderpath() {
        return "/bootloader";
    }

    @Override
    public String getfactory_hardware_info_path() {
        return "/bootloader/factory_hardware_info";
    }

    @Override
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type) {
        return null;
    }

    @Override
    public AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort() {
        return new AudioAsp7719Constant.AudSrcChannel[]{};
    }

    @Override
    public HardwareConstant.AVOUT_TPYE getAvoutType() {
        return HardwareConstant.AVOUT_TPYE.DEFALUT_CVBS;
    }

    @Override
    public String getDDRTypeInfoShow() {
        return "DDR";
    }

    @Override
    public String getSocChipInfoShow() {
        return "";
    }

    @Override
    public String getOsVersionBuildDisplay() {
        return "";
    }

    @Override
    public int getMinBootTimeMidServices() {
        return 20 * 1000;
    }

    @Override
    public HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD getDSPBoardType() {
        return HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD.DEFAULT;
    }

    @Override
    public HardwareConstant.SUPPORT_AUDIO_TYPE getType() {
        return HardwareConstant.SUPPORT_AUDIO_TYPE.DEFAULT;
    }

    @Override
    public int getUartPort(HardwareConstant.UARTTYPE uart_type) {
        return 0;
    }

    @Override
    public HardwareConstant.NATIVE_TYPE_SETBOOTLOGO getNativeSetBootLOgoType() {
        return HardwareConstant.NATIVE_TYPE_SETBOOTLOGO.DEFALUT;
    }

    @Override
    public HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA getNativeSwitchCameraType() {
        return HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA.DEFALUT;
    }

    @Override
    public boolean show_night_display() {
        return true;
    }

    @Override
    public boolean has701Flash() {
        return DeviceDifferen.has701flash;
    }

    @Override
    public boolean isOpenCamera_twice() {
        return false;
    }

    @Override
    public boolean double_detect_signal() {
        return false;
    }

    @Override
    public boolean isNeedTransitionAnimationScaleSetting() {
        return false;
    }

    @Override
    public boolean isEQMCUForce_Settings_10() {
        return false;
    }

    @Override
    public boolean isChangeableOverlay_Settings(PackageInfo pkg) {
        return false;
    }

    @Override
    public int getCameraID(HardwareConstant.MCUSOFTVERSION mcuSoftVersion, HardwareConstant.CAMERA_TYPE index) {
        return 0;
    }

    @Override
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation) {
    }

    @Override
    public boolean isNoSignalForbidCameraPreview() {
        return false;
    }

    @Override
    public boolean isNeedMCUAvOutDisplaySettings() {
        return false;
    }

    @Override
    public int getCpuTemperature() {
        return 0;
    }

    @Override
    public boolean needTemperatureCheckVolume() {
        return false;
    }

    @Override
    public long msg_clear_cover_view_time() {
        return 200;
    }

    @Override
    public long msg_disp_tvd_delay_time() {
        return 300;
    }

    @Override
    public boolean ishasChip701() {
        return false;
    }

    @Override
    public HardwareConstant.OS_UPDATE_TPYE getOSUpgradeType() {
        return HardwareConstant.OS_UPDATE_TPYE.DEFALUT_ALLWINNER;
    }

    @Override
    public boolean ishasMpuControlChipAHD_N3_or_Nvp6158c() {
        return false;
    }

    /**
     * Checks the shared singleton, not this object: true only when the instance chosen by
     * Hardware_Platform is a T3O_MR1_HardwarePlatform and that instance's
     * ishasMpuControlChipAHD_N3_or_Nvp6158c returns true.
     */
    public boolean t3o_ahd_6158c() {
        return Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c() && Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform;
    }

    public boolean t3q_ahd_6158c() {
        return Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c() && Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform;
    }

    /**
     * True when either the T3O check or the T3Q check holds; each of them calls getInstance again.
     */
    public boolean t3o_t3q_ahd_6158c() {
        return t3o_ahd_6158c() || t3q_ahd_6158c();
    }

    @Override
    public boolean ishasMpuControlChip6502() {
        return false;
    }

    @Override
    public long detectSignalDistance() {
        return 0;
    }

    @Override
    public boolean isIgnoreWallpaperManagergetBitmap() {
        return false;
    }

    @Override
    public boolean isNeedSyncCameraPauseResumeHandler() {
        return false;
    }

    @Override
    public boolean isMpegPauseNeedCoverView() {
        return false;
    }

    /**
     * Returns the enum position, here 0 for DEFAULT, so reordering that enum changes the value
     * callers receive.
     */
    @Override
    public int getOSStandySleepType() {
        return HardwareConstant.HARDWARD_PLATFORM_ANDROID_STANDY_SLEEP_TYPE.DEFAULT.ordinal();
    }

    @Override
    public int getCvbsStatus(boolean isDVR, int channel, int getVideoType) {
        return 0;
    }

    @Override
    public boolean isCameraViewTextureView() {
        return true;
    }

    @Override
    public boolean isPreCameraRemoveResumeConverView() {
        return false;
    }

    @Override
    public int getCoverViewDelayTime() {
        return 500;
    }

    @Override
    public void SwitchToUser() {
    }


    @Override
    public void stopServices(Context context, Intent intent) {
    }

    @Override
    public void SwitchToDebug() {

    }

    @Override
    public int getDVRCameraIndex() {
        return 0;
    }

    /**
     * True only when the fourth byte of bhd_env is 1; an unreadable file or one shorter than four
     * bytes reads as 0, so this returns false.
     */
    public boolean getUsbToDeviceMode() {
        SolvatroLog.d(TAG, "getUsbToDeviceMode");
        return readUSBMode() == (byte) 1;
    }

    /**
     * True when the stored byte is 0, which includes the unreadable and too-short cases from
     * readUSBMode.
     */
    public boolean getUsbToHostMode() {
        SolvatroLog.d(TAG, "getUsbToHostMode");
        return readUSBMode() == (byte) 0;
    }

    public boolean setUsbToDeviceMode() {
        SolvatroLog.d(TAG, "setUsbToDeviceMode");
        return switchUSB((byte) 1);
    }

    public boolean setUsbToHostMode() {
        SolvatroLog.d(TAG, "setUsbToHostMode");
        return switchUSB((byte) 0);
    }

    /**
     * The int is narrowed to a byte, which keeps only the low eight bits, so 257 is written as 1.
     */
    public boolean setUsbMode(int mode) {
        SolvatroLog.d(TAG, "setUsbMode " + mode);
        return switchUSB((byte) mode);
    }

    /**
     * Any stored byte other than 1, such as 0 or 2, maps to HOST.
     */
    public USB_MODE getUsbMode() {
        SolvatroLog.d(TAG, USB_MODE.HOST.ordinal() + "getUsbToDeviceMode " + USB_MODE.DEVIE.ordinal());
        if (readUSBMode() == USB_MODE.DEVIE.ordinal()) {
            return USB_MODE.DEVIE;
        }
        return USB_MODE.HOST;//default
    }

    /**
     * Sizes the buffer from file.length() and does a single read into it. Any exception is logged
     * and gives null; for example, a missing file makes the FileInputStream constructor throw. A
     * zero-length file that opens yields an empty array, not null.
     */
    public byte[] readUSBFile() {
        SolvatroLog.d(TAG, "bhd_env_path " + bhd_env_path);
        File file = new File(bhd_env_path);
        byte[] buffer = new byte[(int) file.length()];
        try {
            SolvatroLog.d(TAG, "bhd_env_path " + bhd_env_path);
            InputStream in = new FileInputStream(file);
            in.read(buffer);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return buffer;
    }

    public byte readUSBMode() {
        byte[] read_byt = readUSBFile();
        SolvatroLog.d(TAG, "readUSBMode " + (read_byt == null ? "null" : FgeString.bytes2HexString(read_byt, read_byt.length)));
        if (read_byt == null || read_byt.length < 4) {
            // A file that can't be read, or is too short, is treated as host mode.
            return (byte) 0;
        }
        // the USB mode is stored in the fourth byte of bhd_env
        return read_byt[3];
    }

    /**
     * Rewrites the whole file: it reads every byte, replaces only index 3 and writes the buffer
     * back, so the other bytes stay as they were read. If readUSBFile returns null or fewer than
     * four bytes, the assignment throws before the output stream is opened, so nothing is written
     * and the method returns false.
     */
    public boolean switchUSB(byte type) {
        byte[] buffer;
        try {
            buffer = readUSBFile();
            buffer[3] = type;
            FileOutputStream out = new FileOutputStream(bhd_env_path);
            out.write(buffer);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
