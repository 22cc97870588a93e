/*
 * Decides screen layout and rotation behaviour from a display product type kept in shared
 * settings, and hands out one shared screen-logic object. Static checks map the product type to
 * the landscape, rotatable or single-orientation cases. getInstance creates that object once,
 * choosing a subclass from the device info string, and later calls return it whatever their
 * arguments. Instance methods either read this object's ScreenBean or forward to the shared
 * object, whose subclasses parse screen replies and apply the orientation.
 */
package com.solvatro.midwareproxy.screen.customerlogic;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.SystemProperties;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DefaultLogic {
    static String TAG = DefaultLogic.class.getSimpleName();
    Context mContext;
    /**
     * Shared instance, set only by getInstance. The forwarding methods below dereference it, so
     * getInstance must have run before they are used.
     */
    static DefaultLogic mScreen;
    ScreenBean screenBean;

    public DefaultLogic(Context context, ScreenBean screenBean) {
        mContext = context;
        this.screenBean = screenBean;
    }

    public static int getDisplayProductType() {
        int sharedType = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DISPLAY_PRODUCT_TYPE.getKey());

        // Read only for the log line; the result always comes from the shared setting.
        int propertyType = SystemProperties.getInt("DISPLAY_PRODUCT_TYPE", 0);
        SolvatroLog.d(TAG, "getDisplayProductType. : " + sharedType + " , " + propertyType);

        return sharedType;
    }

    public static boolean isLandScreen() {
        int displayProductType = getDisplayProductType();
        SolvatroLog.d(TAG, "isLandScreen. : " + displayProductType);
        SolvatroLog.d(TAG, "isLandScreen. : " + BHDAndroidConfigXML.SHARED_KEY.toList());
        // Only product type 0 counts as landscape; for example, type 2 gives false here but true
        // in isRotateScreen.
        if (displayProductType == 0) {
            return true;
        }
        return false;
    }

    public static boolean isRotateScreenAndRotaScreenByHnad() {
        int displayProductType = getDisplayProductType();
        SolvatroLog.d(TAG, "isRotateScreenAndRotaScreenByHnad. : " + displayProductType);
        // product types 1 to 4 allow the screen to be rotated
        if (displayProductType == 2
                || displayProductType == 1
                || displayProductType == 3
                || displayProductType == 4) {
            return true;
        }
        return false;
    }

    public static boolean isOneDisplayOrientation() {
        // product types 0, 1 and 4 keep a single display orientation
        if (getDisplayProductType() == 0
                || getDisplayProductType() == 1
                || getDisplayProductType() == 4) {
            return true;
        }
        return false;
    }

    public static boolean isRotateScreen() {
        int displayProductType = getDisplayProductType();
        SolvatroLog.d(TAG, "isRotateScreen. : " + displayProductType);
        SolvatroLog.d(TAG, "isRotateScreen. : " + BHDAndroidConfigXML.SHARED_KEY.toList());
        if (displayProductType == 2) {
            return true;
        }
        return false;
    }

    public static DefaultLogic getInstance(Context context, ScreenBean screenBean) {
        // Locking on the class stops two threads from both seeing null and each creating an
        // instance.
        synchronized (DefaultLogic.class) {
            if (mScreen == null) {
                // FY1 is tested first, so a string containing both names gets Logic_FY1. Anything
                // else, including KC1, gets Logic_KC1.
                if (Util.getDeviceInfo().contains("FY1")) {
                    mScreen = new Logic_FY1(context, screenBean);
                } else if (Util.getDeviceInfo().contains("KC1")) {
                    mScreen = new Logic_KC1(context, screenBean);
                } else {
                    mScreen = new Logic_KC1(context, screenBean);
                }

            }
            SolvatroLog.d(TAG, "mScreen " + mScreen);
            return mScreen;
        }
    }

    public void screenResponse(int[] arrayOfInteger) {
        mScreen.screenResponse(arrayOfInteger);
    }

    /**
     * Does nothing here; Logic_KC1 supplies the behaviour.
     */
    public void screenResponseStop() {

    }

    public void rotateScreen(boolean up) {
        mScreen.rotateScreen(up);
    }

    public int getBootUp_display_orientation() {
        return mScreen.getBootUp_display_orientation();
    }

    /**
     * Reads this object's own bean rather than the shared instance's.
     */
    public int getPrimary_display_orientation() {
        return screenBean.getDisplay_orientation();
    }

    public boolean isDisplayOrientation90() {

        SolvatroLog.d(TAG, "screenBean.display_orientation : " + screenBean.getDisplay_orientation());
        // orientation value 1 is the 90 degree rotation
        if (screenBean.getDisplay_orientation() == 1) {
            return true;
        }
        return false;
    }

    public void setDisplayOrientation() {
        SolvatroLog.d(TAG, "setDisplayOrientation : " + screenBean.getDisplay_orientation());
        mScreen.setDisplayOrientation();
    }

}
