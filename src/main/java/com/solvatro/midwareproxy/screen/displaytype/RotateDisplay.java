/*
 * Handles a display whose orientation follows reported state and moves between 0 and 90 degrees.
 * parse reads a two-bit flag from the top of bytes[1]: 1 sets 0 degrees, 2 sets 90, and 0 toggles
 * between them. Two private counters decide when a report is dropped. Boot logos are written for 0
 * (landscape size) and 90 (portrait size), while 180 and 270 only log. rotateScreen forwards to
 * the MCU operation object.
 */
package com.solvatro.midwareproxy.screen.displaytype;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.utils.ImageUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midware.utility.FgeString;

import java.io.IOException;

public class RotateDisplay extends DefaultDisplay {
    
    final String TAG = RotateDisplay.class.getSimpleName();

    public RotateDisplay(ScreenBean screenBean, Context context, int primary_display_orientation) {
        super(screenBean, context, primary_display_orientation);
    }

    /**
     * Flag from the last accepted report. It starts at -1, so the very first 0 report toggles.
     */
    private int portrateFlag_temp = -1;
    /**
     * Counts 1 or 2 reports since the last 0; case 1 and case 2 share this counter.
     */
    private int portrateFlag_temp2 = 0;

    @Override
    public boolean parse(int[] bytes) {

        // A null report is rejected. A non-null array needs at least two elements, since bytes[1]
        // is read.
        if (bytes == null) {
            return false;
        }
        SolvatroLog.d(TAG, "parse " + FgeString.bytes2HexString(bytes, bytes.length));
        // The shift binds tighter than the mask. For bytes[1] = 0x80, 0x80 >> 6 = 2, so the
        // orientation becomes 90; 0x40 gives 1 and 0xC0 gives 3.
        int portrateFlag = bytes[1] >> 6 & 0xff;
        SolvatroLog.d(TAG, "parse portrateFlag: " + portrateFlag);
        // Flag 3 matches no case. The orientation is unchanged, but the report is still accepted
        // and stored as the last flag.
        switch (portrateFlag) {
            case 1:
                ++portrateFlag_temp2;
                if (portrateFlag_temp2 > 2) {
                    // A dropped report returns before portrateFlag_temp is updated.
                    return false;
                }
                PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal();
                break;
            case 2:
                ++portrateFlag_temp2;
                // more than two reports in a row without a 0 in between are ignored
                if (portrateFlag_temp2 > 2) {
                    return false;
                }
                PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_90.ordinal();
                break;
            case 0:  // toggles between 0 and 90 degrees when the previous flag was not 0
                if (portrateFlag == 0 && portrateFlag_temp != 0) {
                    // Example: with orientation 0 and last flag 1, a 0 report gives 90. A second 0
                    // right after leaves it at 90, because the last flag is now 0.
                    PRIMARY_DISPLAY_ORIENTATION = PRIMARY_DISPLAY_ORIENTATION == DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal() ? DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_90.ordinal() : DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal();
                }
                // Any 0 report resets the repeat counter, even when no toggle happens.
                portrateFlag_temp2 = 0;
                break;

        }
        SolvatroLog.d(TAG, "parse portrateFlagendddd 11: " + PRIMARY_DISPLAY_ORIENTATION);
        portrateFlag_temp = portrateFlag; //表示历史值。。
        SolvatroLog.d(TAG, "parse portrateFlagendddd: " + portrateFlag);
        return true;

    }

    @Override
    public void rotateScreen(boolean isPortrait) {
        SolvatroLog.d(TAG, "rotateScreen");
        // isPortrait is ignored; the MCU receives the value of MiscOperation.isPortrateScreen()
        // instead.
        MiscOperation.getMcuOperationInstant().rotateScreen(MiscOperation.isPortrateScreen());
    }
    @Override
    public boolean setBootLOGODisplayOrientation0(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation0 " + bootFile2);
        try {

            String toCopyImage = ImageUtil.toCopyImage(bitmap, mDefaultDisplayResolution.getWidthLand(), mDefaultDisplayResolution.getHeightLand(), bootFile2, 0);
            return mScreenBean.getmDefaultPlayform().setBootLOGODisplayOrientation0(toCopyImage, bootArea);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation90(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation90 " + bootFile2);

        try {
            int widthPort = mDefaultDisplayResolution.getWidthPort();
            int heightPort = mDefaultDisplayResolution.getHeightPort();
            String toCopyImage = ImageUtil.toCopyImage(bitmap, widthPort, heightPort, bootFile2, 90);
            return mScreenBean.getmDefaultPlayform().setBootLOGODisplayOrientation90(toCopyImage, bootArea);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setBootLOGODisplayOrientation180(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation180 " + bootFile2);
        return true;
    }

    @Override
    public boolean setBootLOGODisplayOrientation270(String bootFile2, String bootArea, Bitmap bitmap) {
        SolvatroLog.d(TAG, "setBootLOGODisplayOrientation270 " + bootFile2);
        return true;
    }
}
