/*
 * Applies boot-time screen orientation and boot logo settings on RK3399P boards. The boot
 * orientation is kept in the persist.sys.display.orientation property and in Settings.System. It
 * is also written with camera data into a config file in the app data directory, which is copied
 * to the board config location only when it differs. Each per-rotation logo setter passes a
 * rotation index from 0 to 3 to setRkBookLogo. That method hands the image to the native logo
 * writer and exposes the index through a system property.
 */
package com.solvatro.midwareproxy.screen.displayplatform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.resolution.DefaultDisplayResolution;
import com.solvatro.midwareproxy.screen.utils.BHD_pwriteUtils;
import com.solvatro.midwareproxy.screen.utils.FileOperationUtils;
import com.solvatro.midwareproxy.setting.bean.Settings;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.FileUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

public class RK3399PPlatform extends DefaultPlayform {

    final String TAG = RK3399PPlatform.class.getSimpleName();
    private Settings mSettings;

    public RK3399PPlatform(ScreenBean bean, Context context) {
        super(bean, context);

        mContext = context;
        // The four mBootLOGODisplayOrientation paths below are built under the app's own data
        // directory, so they depend on the Context given here.
        LogoFilePath = mContext.getDataDir().getAbsolutePath();
        mSettings = Settings.getInstance(mContext);

        mBootLOGODisplayOrientation0 = LogoFilePath + "/logo" + ".bmp";
        mBootLOGODisplayOrientation90 = LogoFilePath + "/logo_port" + ".bmp";
        mBootLOGODisplayOrientation180 = LogoFilePath + "/logo_port2" + ".bmp";
        mBootLOGODisplayOrientation270 = LogoFilePath + "/logo_port1" + ".bmp";

        // Only the 0-degree target logo path varies, chosen by the hardware platform from the
        // bootloader type; the other three targets are fixed paths under /data/bhd.
        mBootLOGO0 = Hardware_Platform.getInstance().getBootLogoPath(DefaultDisplayResolution.getInstance(context).getmBOOTLOADER_TYPE());
        mBootLOGO90 = "/data/bhd/logo_port.bmp";
        mBootLOGO180 = "/data/bhd/logo_port2.bmp";
        mBootLOGO270 = "/data/bhd/logo_port1.bmp";
    }

    // The rotation index is published through bhd.rotate.logo while the logo is written
    private boolean setRkBookLogo(String path, String value, int rotation) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        SolvatroLog.d(TAG + "_setRkBookLogo", "" + path + "  , " + rotation);
        try {
            // decodeFile returns null when the file is missing or cannot be decoded, so getWidth
            // then throws, and the catch below turns that into a false result.
            Bitmap newBg = BitmapFactory.decodeFile(path);
            int width = newBg.getWidth();
            int height = newBg.getHeight();

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // The logo is written the same way whichever branch runs; only the log tag ("11" or
            // "22") shows whether the image was larger than the real screen size.
            if (width > screenWidth || height > screenHeight)
            {
                // bhd.rotate.logo holds rotation only while bhd_set_rkogo runs and is reset to "0"
                // afterwards. The 20 ms sleeps space the property changes from the write.
                SystemClock.sleep(20);
                SystemProperties.set("bhd.rotate.logo", "" + rotation);
                DeviceDifferen.bhd_set_rkogo(path);
                SystemClock.sleep(20);
                SystemProperties.set("bhd.rotate.logo", "0");
                SolvatroLog.d(TAG + "_setRkBookLogo 11", "" + path);
            }
            else
            {
                SystemClock.sleep(20);
                SystemProperties.set("bhd.rotate.logo", "" + rotation);
                DeviceDifferen.bhd_set_rkogo(path);
                SystemClock.sleep(20);
                SystemProperties.set("bhd.rotate.logo", "0");
                SolvatroLog.d(TAG + "_setRkBookLogo 22", "" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SolvatroLog.d(TAG + "_setRkBookLogo 33", "" + path);
            return false;
        }
        SolvatroLog.d(TAG + "_setRkBookLogo 44", "" + path);
        return true;
    }

    @Override
    public void setBootDisplayOrientation() {
        SolvatroLog.d(TAG, "setStartUpDisplayOrientation : " + mScreenBean.getDisplay_orientation());
        // The orientation is stored in Settings.System and the persist property before the try
        // block, so both stay set even if the config file steps fail.
        android.provider.Settings.System.putInt(mContext.getContentResolver(), "is_portrate_screen", mScreenBean.getDisplay_orientation());
        setBootDisplayOrientation(mScreenBean.getDisplay_orientation());
        try {
            String path1 = mContext.getDataDir().getAbsolutePath()+"/"+vcfg;
            String path2 = bhdCFG+vcfg;
            // The camera position comes back space-separated, and the replace below turns a value
            // such as "a b" into "a,b". The file line then reads "rotate=<angle>
            // camera=a,b,<cameraAng>".
            String cameraPosition = DefaultDisplayResolution.getInstance(mContext).getKernelCameraPosition(mScreenBean.getDisplay_orientation());
            SolvatroLog.d(TAG, mSettings.getCameraMode() + " 666 mSettings ");
            // The second argument is true only when the saved camera mode equals 1.
            int cameraAng = DefaultDisplayResolution.getInstance(mContext).getCameraAngleAndMirror(mScreenBean.getDisplay_orientation(),
                    mSettings.getCameraMode() == 1);
            SolvatroLog.d(TAG, "666 " + cameraPosition);
            cameraPosition = cameraPosition.replace(" " , ",");
            SolvatroLog.d(TAG, "666222 " + cameraPosition);
            // The config file in the data directory is rewritten with this single line on every
            // call, before any comparison with the copy target.
            FileUtils.write(mContext.getDataDir().getAbsolutePath(), vcfg, "rotate=" + mScreenBean.getDisplay_orientationToAngle()
                    + " camera=" + cameraPosition + ","  +
                    cameraAng);
            // On RK3399P hardware the copy target is /data/bhd/ instead of bhdCFG.
            if (Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
                path2 = "/data/bhd/" + vcfg;
            }
            // The copy and bhd_cfg_pwrite run only when the two files differ, so an unchanged
            // setting leaves the target file untouched.
            boolean is = FileOperationUtils.isSameFile(path1, path2);
            SolvatroLog.d(TAG, "FileOperationUtils " + is);
            if (!is) {
                SolvatroLog.d(TAG, "22 FileOperationUtils " + is);
                SystemMix.cp(path1, path2);
                BHD_pwriteUtils.bhd_cfg_pwrite();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBootDisplayOrientation() {
        // This returns 0 when the property has never been set.
        return SystemProperties.getInt("persist.sys.display.orientation", 0);
    }

    @Override
    public void setBootDisplayOrientation(int orientation) {
        SystemProperties.set("persist.sys.display.orientation", "" + orientation);
    }

    /**
     * The no-argument logo overloads always return false and write nothing; the logo work is done
     * by the (path, value) overloads.
     */
    public boolean setBootLOGODisplayOrientation0() {
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation0(String path, String value) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation0 " +path+ " , ");
        // Rotation index 0 stands for 0 degrees; the other overloads map 90, 180 and 270 degrees
        // to 1, 2 and 3.
        return setRkBookLogo(path, value, 0);
    }

    public boolean setBootLOGODisplayOrientation180() {
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation180(String path, String value) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation180 " +path+ " , ");
        // 180 degrees maps to rotation index 2.
        return setRkBookLogo(path, value, 2);
    }

    public boolean setBootLOGODisplayOrientation270() {
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation270(String path, String value) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation270 " +path+ " , ");
        // 270 degrees maps to rotation index 3.
        return setRkBookLogo(path, value, 3);
    }

    public boolean setBootLOGODisplayOrientation90() {
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation90(String path, String value) {
        SolvatroLog.e(TAG, "setBootLOGODisplayOrientation90 " +path+ " , ");
        // 90 degrees maps to rotation index 1.
        return setRkBookLogo(path, value, 1);
    }
}
