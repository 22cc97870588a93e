/*
 * Writes a one-byte value into bhd_params.cfg under the app's data directory, copies that file to
 * a platform-dependent target, and then calls BHD_pwriteUtils.params_cfg_pwrite. Building an
 * instance registers a ContentObserver on the system setting "sd_card_clock", and each change
 * reads the setting and runs the same write. getInstance keeps one shared instance, so going
 * through it registers the observer once, while each direct construction registers another.
 */
package com.solvatro.midware.utility;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.utils.FileUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

import java.io.File;

/**
 * 写 bhd_params.cfg 配置文件
 *
 */
public class RK3399PFileUtils {

    static RK3399PFileUtils mRK3399FileUtils;
    private Context mContext;
    private static String vcfg,paramcfg;
    /**
     * Evaluated once when the class loads, so the bootloader path of the platform current at that
     * moment is used for every later write.
     */
    private static String bhdCFG = Hardware_Platform.getInstance().getbootloaderpath() + File.separator;
    static String TAG = RK3399PFileUtils.class.getSimpleName();

    public RK3399PFileUtils(Context context) {
        mContext = context;
        registerParams_cfg(context);
    }

    static {

        vcfg = "bhd.cfg";
        paramcfg = "bhd_params.cfg";
    }


    /**
     * RK3399PFileUtils
     */
    public static RK3399PFileUtils getInstance(Context context) {

        // The first caller's context is kept for the lifetime of the instance, and contexts passed
        // on later calls are ignored.
        if (null == mRK3399FileUtils) {
            mRK3399FileUtils = new RK3399PFileUtils(context);
            SolvatroLog.d("mww", "new RK3399PFileUtils ");
        }

        return mRK3399FileUtils;

    }

    private ContentObserver mTouchLearnContentObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {

            super.onChange(selfChange);
            SolvatroLog.d("mww", "mTouchLearnContentObserver onChange");

            // An unset setting reads as 0, which is then written like any other value.
            int navigation_rotate = Settings.System.getInt(mContext.getContentResolver(), "sd_card_clock", 0);
            setBhd_params(mContext, navigation_rotate);
        }

    };


    /**
     * The int is cast to a byte, so only its low 8 bits reach the file; for example 300 is stored
     * as 44. Any exception is printed and swallowed, so a failed write skips the copy and the
     * pwrite call, and the caller is not told.
     */
    public static void setBhd_params(Context context, int value) {

        try {
            SolvatroLog.d(TAG, "navigation_rotate 22= ");

            String src_cfg  = context.getDataDir().getAbsolutePath() +  "/" + paramcfg;
            String dst_cfg  = bhdCFG + paramcfg;
            FileUtils.write( context.getDataDir().getAbsolutePath(),paramcfg, (byte) value );
            // On RK3399P the copy target is /data/bhd/ rather than the bootloader path.
            if(Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
                dst_cfg = "/data/bhd/" + paramcfg;
            }

            // The copy must follow the write so the target gets the new byte, and
            // params_cfg_pwrite runs only after the copy succeeds.
            SystemMix.cp(src_cfg, dst_cfg);
            BHD_pwriteUtils.params_cfg_pwrite();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerParams_cfg(Context context) {

        // Passing true also delivers changes to descendant URIs of the setting.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("sd_card_clock"), true, mTouchLearnContentObserver);
    }

}
