/*
 * Fixed 90-degree portrait handler. parse ignores the report contents and sets the orientation to
 * 90 (ordinal 1), returning true only on the call that changes it. Only the 90 boot logo is
 * written: the bitmap is scaled to the portrait width and height from DefaultDisplayResolution and
 * saved to bootFile2 with angle 90. The saved path is then passed to the object from
 * getmDefaultPlayform. The 0, 180 and 270 variants report success without logging or writing.
 */
package com.solvatro.midwareproxy.screen.displaytype;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.utils.ImageUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.IOException;

public class Portrate90Display extends DefaultDisplay {
    final String TAG = Portrate90Display.class.getSimpleName();
    
    public Portrate90Display(ScreenBean screenBean, Context context, int primary_display_orientation) {
        super(screenBean, context, primary_display_orientation);
    }

    @Override
    public boolean parse(int[] bytes) {
        SolvatroLog.d(TAG, "parse  " + bytes);
        if (PRIMARY_DISPLAY_ORIENTATION == DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_90.ordinal()) {
            return false;
        }
        PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_90.ordinal();
        return true;
    }

    @Override
    public boolean setBootLOGODisplayOrientation0(String bootFile2, String bootArea, Bitmap bitmap) {
        return true;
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
            // A failed copy is printed and turned into a false result rather than propagated.
            e1.printStackTrace();
        }
        return false;

    }

    @Override
    public boolean setBootLOGODisplayOrientation180(String bootFile2, String bootArea, Bitmap bitmap) {

        return true;
    }

    @Override
    public boolean setBootLOGODisplayOrientation270(String bootFile2, String bootArea, Bitmap bitmap) {
        return true;
    }
}
