/*
 * Picks one screen-orientation handler for the process and defines the defaults its subclasses
 * override. getInstance builds the subclass that matches the requested display type once and
 * caches it. parse takes a report array and returns whether the stored PRIMARY_DISPLAY_ORIENTATION
 * changed. The setBootLOGO methods scale a bitmap to the landscape or portrait size from
 * DefaultDisplayResolution, save it, and pass the saved path to the object from
 * getmDefaultPlayform. The orientation int holds a DISPLAY_ORIENTATION ordinal, so 0, 1, 2 and 3
 * stand for 0, 90, 180 and 270 degrees.
 */
package com.solvatro.midwareproxy.screen.displaytype;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.resolution.DefaultDisplayResolution;
import com.solvatro.midwareproxy.screen.utils.ImageUtil;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.IOException;

public class DefaultDisplay {
     static final String TAG = DefaultDisplay.class.getSimpleName();
    /**
     * Current orientation as a DISPLAY_ORIENTATION ordinal; the subclasses' parse methods write
     * this field directly.
     */
    protected int PRIMARY_DISPLAY_ORIENTATION = 0;
    protected Context mContext;
    DefaultDisplayResolution mDefaultDisplayResolution;
    ScreenBean mScreenBean;

    public DefaultDisplay(ScreenBean screenBean, Context context, int primary_display_orientation) {
        mScreenBean = screenBean;
        mContext = context;
        // The orientation is stored before this object is handed to
        // DefaultDisplayResolution.getInstance, so the field already holds the caller's value at
        // that point.
        setPRIMARY_DISPLAY_ORIENTATION(primary_display_orientation);
        mDefaultDisplayResolution = DefaultDisplayResolution.getInstance(this, mContext, primary_display_orientation);
    }

    /**
     * Process-wide cache filled by the first getInstance call; nothing in these classes resets it.
     */
    static DefaultDisplay mScreen;

    public static DefaultDisplay getInstance(ScreenBean screenBean, Context context, ScreenBean.DISPLAY_TYPE displayType, int primary_display_orientation) {
        SolvatroLog.d(TAG, "getInstance " + displayType + " , " + primary_display_orientation);
        // Only the first call builds an instance. Later calls return the cached one and only log
        // their displayType and orientation. An unmatched or null type falls back to LandDisplay.
        if (mScreen == null) {
            if (displayType == ScreenBean.DISPLAY_TYPE.land_screen) {
                mScreen = new LandDisplay(screenBean, context, primary_display_orientation);
            } else if (displayType == ScreenBean.DISPLAY_TYPE.portrate90_screen) {
                mScreen = new Portrate90Display(screenBean, context, primary_display_orientation);
            } else if (displayType == ScreenBean.DISPLAY_TYPE.rotate_screen) {
                mScreen = new RotateDisplay(screenBean, context, primary_display_orientation);
            } else if (displayType == ScreenBean.DISPLAY_TYPE.rotate_screen_by_hand) {
                mScreen = new RotateDisplayByHand(screenBean, context, primary_display_orientation);
            } else if (displayType == ScreenBean.DISPLAY_TYPE.portrate270_screen) {
                mScreen = new Portrate270Display(screenBean, context, primary_display_orientation);
            } else {
                mScreen = new LandDisplay(screenBean, context, primary_display_orientation);
            }

        }

        SolvatroLog.d(TAG, "getInstance " + displayType + " , " + primary_display_orientation + " , " + mScreen);

        return mScreen;
    }

    public DefaultDisplayResolution getDefaultDisplayResolution() {
        return mDefaultDisplayResolution;
    }

    public int getPRIMARY_DISPLAY_ORIENTATION() {
        return PRIMARY_DISPLAY_ORIENTATION;
    }

    /**
     * Base behaviour: reports no orientation change for any input, including null.
     */
    public boolean parse(int[] values) {
        return false;
    }


    /**
     * isPortrait is only logged; this version hands the stored context to SettingManager.startEQ.
     */
    public void rotateScreen(boolean isPortrait) {
        SolvatroLog.d(TAG, "rotateScreen " + isPortrait);
        SettingManager.getInstance().startEQ(mContext);
    }

    public boolean setBootLOGODisplayOrientation0(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation0 222 " + bootFile2);
        try {
            // Scales the bitmap to the landscape width and height, writes it to bootFile2 with
            // angle argument 0, and passes the returned path on. An IOException makes the method
            // return false.
            String toCopyImage = ImageUtil.toCopyImage(bitmap, mDefaultDisplayResolution.getWidthLand(), mDefaultDisplayResolution.getHeightLand(), bootFile2, 0);
            return mScreenBean.getmDefaultPlayform().setBootLOGODisplayOrientation0(toCopyImage, bootArea);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * The 90, 180 and 270 variants only log and report success; the subclasses that support those
     * angles override them.
     */
    public boolean setBootLOGODisplayOrientation90(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation90 " + bootFile2);
        return true;
    }

    public boolean setBootLOGODisplayOrientation180(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation180 " + bootFile2);
        return true;
    }

    public boolean setBootLOGODisplayOrientation270(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation270 " + bootFile2);
        return true;
    }


    public enum DISPLAY_ORIENTATION {
        DISPLAY_ORIENTATION_0, DISPLAY_ORIENTATION_90, DISPLAY_ORIENTATION_180, DISPLAY_ORIENTATION_270;
    }


    public void setPRIMARY_DISPLAY_ORIENTATION(int PRIMARY_DISPLAY_ORIENTATION) {
        this.PRIMARY_DISPLAY_ORIENTATION = PRIMARY_DISPLAY_ORIENTATION;
    }
}
