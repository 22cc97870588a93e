/*
 * Picks, once per process, the hardware platform object that serves all callers. A static block
 * classifies the device from the product model and SDK level. getInstance then lazily builds the
 * matching subclass of DefaultHardware_Platform under a class lock and returns that same object on
 * every later call.
 */
package com.solvatro.midwareproxy.hardware;

import android.os.SystemProperties;

public class Hardware_Platform {
    private static final String TAG = "Hardware_Platfrom";

    /**
     * Read when the class loads, and the platform choice below is made from these values at that
     * moment, so later changes to the public fields do not alter it. The SDK level falls back to
     * 25 when the property is absent.
     */
    public static String sCHIP_NAME = SystemProperties.get("ro.product.model");
    public static int sBuildVersionSDK = SystemProperties.getInt("ro.build.version.sdk", 25);

    private static HardwareConstant.HARDWARD_PLATFORM_VESRION sHARDWARD_PLATFORM_VESRION;

    static {
        // Checks run in order and use a case-sensitive contains on the model. A model containing
        // T3 with SDK 29 becomes T3Q_MR1, one containing rk3399 with SDK 28 becomes RK3399P, and
        // any combination not listed, such as T8 with SDK 25, falls back to T3N_MR1.
        if (sCHIP_NAME.contains(HardwareConstant.CHIPNAME_T3) && (sBuildVersionSDK == HardwareConstant.BUILD_VERSION_CODES_N_MR1)) {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.T3N_MR1;
        } else if (sCHIP_NAME.contains(HardwareConstant.CHIPNAME_T3) && (sBuildVersionSDK == HardwareConstant.BUILD_VERSION_CODES_O_MR1)) {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.T3O_MR1;
        } else if (sCHIP_NAME.contains(HardwareConstant.CHIPNAME_T8) && (sBuildVersionSDK == HardwareConstant.BUILD_VERSION_CODES_O_MR1)) {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.T8O_MR1;
        } else if (sCHIP_NAME.contains(HardwareConstant.CHIPNAME_RK3399) && (sBuildVersionSDK == HardwareConstant.BUILD_VERSION_CODES_O_MR1)) {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.RK3399O_MR1;
        } else if (sCHIP_NAME.contains(HardwareConstant.CHIPNAME_RK3399) && (sBuildVersionSDK == HardwareConstant.BUILD_VERSION_CODES_P)) {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.RK3399P;
        } else if (sCHIP_NAME.contains(HardwareConstant.CHIPNAME_T3) && (sBuildVersionSDK == HardwareConstant.BUILD_VERSION_CODES_Q)) {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.T3Q_MR1;
        } else {
            sHARDWARD_PLATFORM_VESRION = HardwareConstant.HARDWARD_PLATFORM_VESRION.T3N_MR1;
        }
    }


    private static DefaultHardware_Platform sIHardware_Platform;

    /**
     * Each of the six version values has its own branch here, and the lock makes concurrent first
     * calls share one created object.
     */
    public static DefaultHardware_Platform getInstance() {
        synchronized (Hardware_Platform.class) {
            if (null == sIHardware_Platform) {
                if (sHARDWARD_PLATFORM_VESRION == HardwareConstant.HARDWARD_PLATFORM_VESRION.T3N_MR1) {
                    sIHardware_Platform = new T3N_MR1_HardwarePlatform();
                } else if (sHARDWARD_PLATFORM_VESRION == HardwareConstant.HARDWARD_PLATFORM_VESRION.T8O_MR1) {
                    sIHardware_Platform = new T8O_MR1_HardwarePlatform();
                } else if (sHARDWARD_PLATFORM_VESRION == HardwareConstant.HARDWARD_PLATFORM_VESRION.T3O_MR1) {
                    sIHardware_Platform = new T3O_MR1_HardwarePlatform();
                } else if (sHARDWARD_PLATFORM_VESRION == HardwareConstant.HARDWARD_PLATFORM_VESRION.RK3399O_MR1) {
                    sIHardware_Platform = new RK3399O_MR1_HardwarePlatform();
                } else if (sHARDWARD_PLATFORM_VESRION == HardwareConstant.HARDWARD_PLATFORM_VESRION.RK3399P) {
                    sIHardware_Platform = new RK3399P_HardwarePlatform();
                } else if (sHARDWARD_PLATFORM_VESRION == HardwareConstant.HARDWARD_PLATFORM_VESRION.T3Q_MR1) {
                    sIHardware_Platform = new T3Q_MR1_HardwarePlatform();
                }
            }
            return sIHardware_Platform;
        }
    }
}
