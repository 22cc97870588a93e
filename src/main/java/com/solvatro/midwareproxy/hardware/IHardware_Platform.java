/*
 * Declares the per-board queries and actions the hardware layer answers: camera indexes, boot
 * paths, audio and video output types, UART ports, timing values and behaviour flags.
 * DefaultHardware_Platform implements every method with a default, and the classes that
 * Hardware_Platform.getInstance creates extend it.
 */
package com.solvatro.midwareproxy.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;

import com.solvatro.midware.constant.AudioAsp7719Constant;

/**
 * Package-private, so code outside this package reaches these methods through the
 * DefaultHardware_Platform reference that Hardware_Platform.getInstance returns.
 */
interface IHardware_Platform {
    int getCameraID(HardwareConstant.CAMERA_TYPE type);

    String getbootloaderpath();

    String getfactory_hardware_info_path();

    /**
     * The default implementation returns null, so callers need a null check unless the platform
     * overrides this method.
     */
    String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type);

    AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort();

    HardwareConstant.AVOUT_TPYE getAvoutType();

    String getDDRTypeInfoShow();

    String getSocChipInfoShow();

    String getOsVersionBuildDisplay();

    int getMinBootTimeMidServices();

    HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD getDSPBoardType();

    /**
     * The function returns the audio type
     **/
    HardwareConstant.SUPPORT_AUDIO_TYPE getType();

    int getUartPort(HardwareConstant.UARTTYPE uart_type);

    HardwareConstant.NATIVE_TYPE_SETBOOTLOGO getNativeSetBootLOgoType();

    HardwareConstant.NATIVE_TYPE_SWITCH_CAMERA getNativeSwitchCameraType();

    boolean show_night_display();

    boolean has701Flash();

    boolean isOpenCamera_twice();

    boolean double_detect_signal();

    boolean isNeedTransitionAnimationScaleSetting();

    boolean isEQMCUForce_Settings_10();

    boolean isChangeableOverlay_Settings(PackageInfo pkg);

    /**
     * Overload of getCameraID that also takes the MCU software version; the default implementation
     * ignores both arguments and returns 0.
     */
    int getCameraID(HardwareConstant.MCUSOFTVERSION mcuSoftVersion, HardwareConstant.CAMERA_TYPE index);

    void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation);

    boolean isNoSignalForbidCameraPreview();

    boolean isNeedMCUAvOutDisplaySettings();

    int getCpuTemperature();

    boolean needTemperatureCheckVolume();

    long msg_clear_cover_view_time();

    long msg_disp_tvd_delay_time();

    boolean ishasChip701();

    HardwareConstant.OS_UPDATE_TPYE getOSUpgradeType();

    boolean ishasMpuControlChipAHD_N3_or_Nvp6158c();

    boolean ishasMpuControlChip6502();

    long detectSignalDistance();

    boolean isIgnoreWallpaperManagergetBitmap();

    boolean isNeedSyncCameraPauseResumeHandler();

    boolean isMpegPauseNeedCoverView();

    /**
     * Returns an int rather than the enum; the default implementation gives the ordinal of
     * HARDWARD_PLATFORM_ANDROID_STANDY_SLEEP_TYPE.DEFAULT.
     */
    int getOSStandySleepType();

    int getCvbsStatus(boolean isDVR, int channel, int getVideoType);

    boolean isCameraViewTextureView();

    boolean isPreCameraRemoveResumeConverView();

    int getCoverViewDelayTime();

    void SwitchToUser();

    void stopServices(Context context, Intent intent);

    void SwitchToDebug();

    int getDVRCameraIndex();
}
