/*
 * Holds one screen's configuration. An integer product type is mapped to a DISPLAY_TYPE, and that
 * type decides whether an orientation value (a quarter-turn index from 0 to 3) is fixed or taken
 * from the caller. The constructor binds the platform object and the display object to this bean,
 * reading the boot orientation from the platform in between, so the display is built with an
 * orientation that has already been filtered. Later orientation changes arrive through parse. Boot
 * logos are pushed by pairing each of the platform's four source and target paths with the
 * display's per-angle setters.
 */
package com.solvatro.midwareproxy.screen.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvatro.midwareproxy.hardware.DefaultHardware_Platform;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.screen.displayplatform.DefaultPlayform;
import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ScreenBean {
    final String TAG = ScreenBean.class.getSimpleName();

    public enum DISPLAY_TYPE {
        land_screen, portrate90_screen, rotate_screen, rotate_screen_by_hand, portrate270_screen
    }

    public DefaultDisplay getmDefaultDisplay() {
        return mDefaultDisplay;
    }

    public DefaultPlayform getmDefaultPlayform() {
        return mDefaultPlayform;
    }

    DefaultPlayform mDefaultPlayform;
    DefaultDisplay mDefaultDisplay;
    /**
     * Quarter-turn index from 0 to 3, which getDisplay_orientationToAngle reads as 0, 90, 180 or
     * 270 degrees.
     */
    int display_orientation = 0;
    DefaultHardware_Platform Hrdware_Platform = Hardware_Platform.getInstance();
    /**
     * Stays land_screen when setDisplay_type receives a value outside 0 to 4.
     */
    DISPLAY_TYPE display_type = DISPLAY_TYPE.land_screen;
    private Context mContext;

    public ScreenBean(Context mContext, int display_type) {
        this.mContext = mContext;
        SolvatroLog.d(TAG, display_type + "  , ScreenBean , " + display_orientation);
        // The type must be set before setDisplay_orientation runs below, because that setter
        // filters by type.
        setDisplay_type(display_type);
        // The platform must exist before getBootDisplayOrientation, which dereferences
        // mDefaultPlayform. getInstance returns one shared object, so only the first ScreenBean
        // ever created is the one stored in it.
        mDefaultPlayform = DefaultPlayform.getInstance(this, mContext, Hrdware_Platform);

        // The raw boot value is passed straight through the setter. A land_screen therefore keeps
        // 0 and a portrate270_screen gets 3 whatever the platform reported; only the two rotate
        // types keep the reported value.
        display_orientation = getBootDisplayOrientation();
        setDisplay_orientation(display_orientation);

        // Built last so it receives the resolved type and the filtered orientation.
        mDefaultDisplay = DefaultDisplay.getInstance(this, mContext, this.display_type, getDisplay_orientation());
        SolvatroLog.d(TAG, "ScreenBean mDefaultPlayform : " + mDefaultPlayform);
    }

    public int getDisplay_orientation() {
        SolvatroLog.d(TAG, "getDisplay_orientation : " + (display_orientation));
        return display_orientation;
    }

    public int getDisplay_orientationToAngle() {
        SolvatroLog.d(TAG, "getDisplay_orientationToAngle : " + (display_orientation));
        int result = 0;
        // Example: index 2 yields 180, and any value outside 0 to 3, such as 5, falls back to 0
        // degrees.
        switch (display_orientation) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 90;
                break;
            case 2:
                result = 180;
                break;
            case 3:
                result = 270;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public void setDisplay_orientation(int display_orientation) {
        SolvatroLog.d(TAG, "display_type 1 " + display_type + "  , " + display_type.ordinal());
        // Branches on the enum ordinal, so reordering the DISPLAY_TYPE constants would change
        // which orientation each type gets. Ordinals 2 and 3 (rotate_screen,
        // rotate_screen_by_hand) accept the argument, while 0, 1 and 4 force 0, 1 and 3 and ignore
        // it.
        switch (display_type.ordinal()) {
            default:
                break;
            case 0:
                this.display_orientation = 0;
                break;
            case 1:
                this.display_orientation = 1;
                break;
            case 2:
                SolvatroLog.d(TAG, "display_type 22 " + display_type);
                this.display_orientation = display_orientation;
                break;
            case 3:
                this.display_orientation = display_orientation;
                break;
            case 4:
                this.display_orientation = 3;
                break;

        }
    }

    public DefaultHardware_Platform getHrdware_Platform() {
        return Hrdware_Platform;
    }

    public DISPLAY_TYPE getDisplay_type() {
        return display_type;
    }

    /**
     * Maps 0 to 4 onto DISPLAY_TYPE in declaration order. Any other value leaves the current type
     * unchanged; for example, 7 keeps the land_screen default.
     */
    public void setDisplay_type(int display_type) {
        switch (display_type) {
            default:
                break;
            case 0:
                this.display_type = DISPLAY_TYPE.land_screen;
                break;
            case 1:
                this.display_type = DISPLAY_TYPE.portrate90_screen;
                break;
            case 2:
                this.display_type = DISPLAY_TYPE.rotate_screen;
                break;
            case 3:
                this.display_type = DISPLAY_TYPE.rotate_screen_by_hand;
                break;
            case 4:
                this.display_type = DISPLAY_TYPE.portrate270_screen;
                break;

        }
    }

    /**
     * Only changes what getHrdware_Platform returns, because the platform and display objects were
     * already obtained in the constructor.
     */
    public void setHrdware_Platform(DefaultHardware_Platform hrdware_Platform) {
        this.Hrdware_Platform = hrdware_Platform;
    }

    /**
     * Installs the bitmap for all four angles, passing for each angle the platform's
     * data-directory logo path and its target path. The && chain short-circuits: if the 0-degree
     * step returns false, the 90, 180 and 270 steps are never called and false is returned, so
     * each later angle runs only after every earlier one has succeeded.
     */
    public boolean setBootLOGO(Bitmap mBootLOGO) {
        return mDefaultDisplay
                .setBootLOGODisplayOrientation0(mDefaultPlayform.getmBootLOGODisplayOrientation0(), mDefaultPlayform
                        .getmBootLOGO0(), mBootLOGO)
                && mDefaultDisplay
                .setBootLOGODisplayOrientation90(mDefaultPlayform.getmBootLOGODisplayOrientation90(), mDefaultPlayform
                        .getmBootLOGO90(), mBootLOGO)
                && mDefaultDisplay
                .setBootLOGODisplayOrientation180(mDefaultPlayform.getmBootLOGODisplayOrientation180(),
                        mDefaultPlayform.getmBootLOGO180(), mBootLOGO)
                && mDefaultDisplay
                .setBootLOGODisplayOrientation270(mDefaultPlayform.getmBootLOGODisplayOrientation270(),
                        mDefaultPlayform.getmBootLOGO270(), mBootLOGO);
    }

    /**
     * Valid only after the constructor has assigned mDefaultPlayform.
     */
    public int getBootDisplayOrientation() {
        SolvatroLog.d(TAG, "mDefaultPlayform " + mDefaultPlayform);
        return mDefaultPlayform.getBootDisplayOrientation();
    }


    /**
     * Delegates to the platform's no-argument variant, which ScreenLogic calls once during
     * startup.
     */
    public void setBootDisplayOrientation() {
        mDefaultPlayform.setBootDisplayOrientation();
    }


    /**
     * The orientation changes only when the display reports success. Even then, the new value
     * still goes through setDisplay_orientation, so for fixed types the reported primary
     * orientation is ignored.
     */
    public boolean parse(final int[] mStopStringArray) {
        boolean result = mDefaultDisplay.parse(mStopStringArray);
        SolvatroLog.d(TAG, "parse  " + result);
        if (result) {
            setDisplay_orientation(mDefaultDisplay.getPRIMARY_DISPLAY_ORIENTATION());
        }
        return result;
    }

    /**
     * 旋转屏幕
     */
    public void rotateScreen(boolean isOn) {
        mDefaultDisplay.rotateScreen(isOn);
    }
}
