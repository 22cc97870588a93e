/*
 * Handles a display whose orientation is chosen by an explicit two-bit flag at the top of
 * bytes[1]: 0 or 1 mean 0 degrees, 2 means 90 and 3 means 270. parse returns false when the flag
 * matches the current orientation and true otherwise, so identical repeated reports count as no
 * change. Boot logos are written for 0, 90 and 270. The output files come from the getters on the
 * object from getmDefaultPlayform, and bootFile2 is only logged.
 */
package com.solvatro.midwareproxy.screen.displaytype;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.utils.ImageUtil;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midware.utility.FgeString;

import java.io.IOException;

public class RotateDisplayByHand extends DefaultDisplay {
    
    final String TAG = RotateDisplayByHand.class.getSimpleName();

    public RotateDisplayByHand(ScreenBean screenBean,Context context, int primary_display_orientation) {
        super(screenBean, context, primary_display_orientation);
    }

    private int portrateFlag_temp = -1;

    @Override
    public boolean parse(int[] bytes) {
        // Null is rejected; a non-null array needs at least two elements.
        if (bytes == null) {
            return false;
        }
        SolvatroLog.d(TAG, "parse " + FgeString.bytes2HexString(bytes, bytes.length));
        // Example: bytes[1] = 0xC0 gives 0xC0 >> 6 = 3, which selects 270 degrees; 0x00 and 0x40
        // both select 0.
        int portrateFlag = bytes[1] >> 6 & 0xff;
        SolvatroLog.d(TAG, "parse portrateFlag: " + portrateFlag);
        // Flags above 3 match no case and return true without changing the orientation. This
        // happens when bytes[1] is negative (for -1, -1 >> 6 is -1 and the mask gives 255) or at
        // least 256.
        switch (portrateFlag) {
            case 0:
            case 1:
                // Returning false here means the report repeats the current orientation; only an
                // actual change yields true.
                if (PRIMARY_DISPLAY_ORIENTATION == DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal()) {
                    return false;
                }
                PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal();
                break;
            case 2:
                if (PRIMARY_DISPLAY_ORIENTATION == DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_90.ordinal()) {
                    return false;
                }
                PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_90.ordinal();
                break;
            case 3:
                if (PRIMARY_DISPLAY_ORIENTATION == DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_270.ordinal()) {
                    return false;
                }
                PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_270.ordinal();
                break;
        }
        SolvatroLog.d(TAG, "parse portrateFlagendddd 11: " + PRIMARY_DISPLAY_ORIENTATION);
        portrateFlag_temp = portrateFlag;
        SolvatroLog.d(TAG, "parse portrateFlagendddd: " + portrateFlag);
        return true;
    }

    @Override
    public void rotateScreen(boolean isPortrait) {
        SolvatroLog.d(TAG, " rotateScreen: " + isPortrait);
        // isPortrait is only logged; the call goes to SettingManager.startEQ as in the base class.
        SettingManager.getInstance().startEQ(mContext);
    }

    @Override
    public boolean setBootLOGODisplayOrientation0(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation0 " + bootFile2);
        try {
            // Uses the landscape width and height and writes to the file named by
            // getmBootLOGODisplayOrientation0. The returned path is then handed back to the same
            // object.
            String toCopyImage = ImageUtil.toCopyImage(bitmap, mDefaultDisplayResolution.getWidthLand(),  mDefaultDisplayResolution.getHeightLand(), mScreenBean.getmDefaultPlayform().getmBootLOGODisplayOrientation0(), 0);
            return mScreenBean.getmDefaultPlayform().setBootLOGODisplayOrientation0(toCopyImage, bootArea);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation90(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation90 " + bootFile2);
        try {
            // Same steps as the 0-degree write, but with portrait dimensions, the 90-degree target
            // file and angle 90.
            String toCopyImage = ImageUtil.toCopyImage(bitmap, mDefaultDisplayResolution.getWidthPort(),  mDefaultDisplayResolution.getHeightPort(),  mScreenBean.getmDefaultPlayform().getmBootLOGODisplayOrientation90(), 90);
            return mScreenBean.getmDefaultPlayform().setBootLOGODisplayOrientation90(toCopyImage, bootArea);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation180(String bootFile2, String bootArea, Bitmap bitmap) {
        // Only logs and reports success; no 180-degree file is written.
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation180 " + bootFile2);
        return true;
    }

    @Override
    public boolean setBootLOGODisplayOrientation270(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation270 " + bootFile2);
        try {
            // Also uses portrait dimensions, since 270 is a portrait orientation. An IOException
            // makes the method return false.
            String toCopyImage = ImageUtil.toCopyImage(bitmap, mDefaultDisplayResolution.getWidthPort(),  mDefaultDisplayResolution.getHeightPort(),  mScreenBean.getmDefaultPlayform().getmBootLOGODisplayOrientation270(), 270);
            return mScreenBean.getmDefaultPlayform().setBootLOGODisplayOrientation270(toCopyImage, bootArea);
        } catch (IOException e) {
            e.printStackTrace();

        }
        return false;
    }

}
