/*
 * Provides boot-orientation storage and boot-logo file handling for the screen layer as one shared
 * instance, whose concrete class is picked from the hardware platform type. The orientation lives
 * in a persistent system property that is read back as 0 or 1. The constructor computes four
 * source paths in the app's data directory and four target paths. Each per-angle setter makes sure
 * /bootlogo exists, then copies one source file to one target through SystemMix.
 */
package com.solvatro.midwareproxy.screen.displayplatform;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.midwareproxy.hardware.DefaultHardware_Platform;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3N_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.resolution.DefaultDisplayResolution;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

import java.io.File;

/**
 * 平台获取...
 */

public class DefaultPlayform {

    final static String TAG = DefaultPlayform.class.getSimpleName();
    /**
     * Shared instance; once set, getInstance never replaces it.
     */
    static DefaultPlayform mScreen = null;
    ScreenBean mScreenBean;
    /**
     * Source logo files, one per angle, resolved in the constructor under the app's data
     * directory.
     */
    protected String mBootLOGODisplayOrientation0 = null;
    protected String mBootLOGODisplayOrientation180 = null;
    protected String mBootLOGODisplayOrientation270 = null;
    protected String mBootLOGODisplayOrientation90 = null;

    /**
     * Target paths that the source logos are copied to.
     */
    protected String mBootLOGO0 = null;
    protected String mBootLOGO90 = null;
    protected String mBootLOGO180 = null;
    protected String mBootLOGO270 = null;
    protected Context mContext;
    /**
     * Bootloader directory reported by the hardware platform, with a trailing separator appended.
     */
    protected String bhdCFG = Hardware_Platform.getInstance().getbootloaderpath() + File.separator;
    protected String vcfg = "bhd.cfg";

    public DefaultPlayform(ScreenBean mScreenBean, Context mContext) {
        this.mScreenBean = mScreenBean;
        this.mContext = mContext;

        // Field initializers run before this body, so this data-directory path replaces the
        // default given where LogoFilePath is declared.
        LogoFilePath = mContext.getDataDir().getAbsolutePath();
        mBootLOGODisplayOrientation0 = LogoFilePath + "/logo.bmp";
        mBootLOGODisplayOrientation90 = LogoFilePath + "/logo_hd_port.bmp";
        mBootLOGODisplayOrientation180 = LogoFilePath + "/logo_hd_port2.bmp";
        mBootLOGODisplayOrientation270 = LogoFilePath + "/logo_hd_port1.bmp";


        // Only the 0-degree target depends on the bootloader type. The other three targets are
        // fixed paths under /bootloader.
        mBootLOGO0 = Hardware_Platform.getInstance().getBootLogoPath(DefaultDisplayResolution.getInstance(mContext)
                .getmBOOTLOADER_TYPE());
        SolvatroLog.d(TAG, "mBootLOGO0  " + mBootLOGO0);
        mBootLOGO90 = "/bootloader/logo_hd_port.bmp";
        mBootLOGO180 = "/bootloader/logo_hd_port2.bmp";
        mBootLOGO270 = "/bootloader/logo_hd_port1.bmp";

    }


    /**
     * Chooses the class by testing Hardware_Platform.getInstance() against four platform types in
     * order, falling back to this base class. The bean and context from the first call are the
     * ones stored.
     */
    public static DefaultPlayform getInstance(ScreenBean mScreenBean, Context mContext, DefaultHardware_Platform
            platform) {
        synchronized (DefaultPlayform.class) {
            if (mScreen == null) {
                if (Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
                    mScreen = new RK3399PPlatform(mScreenBean, mContext);
                } else if (Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) {
                    mScreen = new T3OPlatform(mScreenBean, mContext);
                } else if (Hardware_Platform.getInstance() instanceof T3N_MR1_HardwarePlatform) {
                    mScreen = new T3NPlatform(mScreenBean, mContext);
                } else if (Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform) {
                    mScreen = new T3QPlatform(mScreenBean, mContext);
                } else {
                    mScreen = new DefaultPlayform(mScreenBean, mContext);
                }
            }
            SolvatroLog.d(TAG, "mScreen " + mScreen);
            return mScreen;
        }

    }

    /**
     * Reads the property as a boolean with false as the default. True gives 1; false, or an unset
     * property, gives 0.
     */
    public int getBootDisplayOrientation() {
        return SystemProperties.getBoolean("persist.sys.is_portrate_screen", false) ? 1 : 0;
    }

    protected String LogoFilePath = "/data/data/com.solvatro.carlogoselect/";

    public String getmBootLOGO0() {
        return mBootLOGO0;
    }

    public String getmBootLOGO180() {
        return mBootLOGO180;
    }

    public String getmBootLOGO270() {
        return mBootLOGO270;
    }

    public String getmBootLOGO90() {
        return mBootLOGO90;
    }

    public String getmBootLOGODisplayOrientation0() {
        return mBootLOGODisplayOrientation0;
    }

    public String getmBootLOGODisplayOrientation180() {
        return mBootLOGODisplayOrientation180;
    }

    public String getmBootLOGODisplayOrientation270() {
        return mBootLOGODisplayOrientation270;
    }

    public String getmBootLOGODisplayOrientation90() {
        return mBootLOGODisplayOrientation90;
    }

    /**
     * Does nothing in this class.
     */
    public void setBootDisplayOrientation() {
    }

    public void setBootDisplayOrientation(int orientation) {
        // Stores the number as its decimal string, so writing 1 makes getBootDisplayOrientation
        // return 1 and writing 0 makes it return 0.
        SystemProperties.set("persist.sys.is_portrate_screen", orientation + "");
    }


    /**
     * Copies sourcePath to the target path mBootLOGO. It returns false if /bootlogo cannot be
     * created, if the copy fails, or if SystemMix throws, and returns true only after a successful
     * copy. The directory step runs on every call, so each angle checks it again.
     */
    public boolean setBootLOGODisplayOrientation0(String sourcePath, String mBootLOGO) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation0 " + sourcePath + " , ");
        try {
            // 创建 /bootlogo 目录
            if (!SystemMix.mkdir("/bootlogo")) {
                Log.e(TAG, "SystemMix.mkdir ERROR!");
                return false;
            }
            Log.e(TAG, "SystemMix.mkdir succeed!");
            Log.e(TAG, "SystemMix.mount succeed!");
            Log.e(TAG, "desPath:");
            if (!SystemMix.cp(sourcePath, mBootLOGO)) {
                Log.e(TAG, "SystemMix.cp ERROR!");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
        return true;
    }

    /**
     * The 90, 180 and 270 variants differ only in their log text. Each performs the same
     * mkdir-and-copy with its own pair of paths.
     */
    public boolean setBootLOGODisplayOrientation90(String sourcePath, String mBootLOGO) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation90 " + sourcePath + " , ");
        return setBootLOGODisplayOrientation0(sourcePath, mBootLOGO);
    }

    public boolean setBootLOGODisplayOrientation180(String sourcePath, String mBootLOGO) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation180 " + sourcePath + " , ");
        return setBootLOGODisplayOrientation0(sourcePath, mBootLOGO);
    }

    public boolean setBootLOGODisplayOrientation270(String sourcePath, String mBootLOGO) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation270 " + sourcePath + " , ");
        return setBootLOGODisplayOrientation0(sourcePath, mBootLOGO);
    }

}
