/*
 * Supplies the same kind of four-integer crop strings as the plain 1280x720 variant, but with
 * positions 0 and 1 exchanged. Position 0 takes the 450-wide strip, and position 1 returns a
 * rectangle with heightLand and widthLand in swapped order. Position 2, position 3 and unknown
 * codes behave as in the plain variant.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;
import com.solvatro.midwareproxy.utils.SolvatroLog;

@SuppressWarnings("ALL")
public class Display1280x720MIPI extends DefaultDisplayResolution {
    static final String TAG = Display1280x720MIPI.class.getSimpleName();
    public Display1280x720MIPI(Context context, int width, int height) {
        super(context, width, height);
    }

    public Display1280x720MIPI(DefaultDisplay defaultDisplay, Context context, int uiMode) {
        super(defaultDisplay, context, uiMode);
    }

    /**
     * Position 0 right-aligns the strip at widthLand - 450, e.g. 830 when widthLand is 1280.
     * Position 3 keeps it at x 0.
     */
    @Override
    public String getCameraPosition(int currentPosition) {
        SolvatroLog.d(TAG,"getCameraPosition " + currentPosition );

        int heightPort = this.heightPort;
        int widthLand = this.widthLand;
        int width;
        switch (currentPosition) {
            case 0:
                width = widthLand - 450;
                return  width  + " 0 " + 450 + " " + widthPort;
            case 1:
                return "0 0 " + heightLand + " " + widthLand;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return "0 0 " + 450 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }

    /**
     * Centres the strip for positions 0 and 3 at widthLand / 2 - 225, e.g. 415 for widthLand 1280.
     * Position 1 passes heightLand as the width and widthLand as the height.
     */
    @Override
    public String getKernelCameraPosition(int currentPosition) {
        int heightPort = this.heightPort;
        int dxKernel = widthLand/2 - 225;
        switch (currentPosition) {
            case 0:
                return dxKernel + " 0 " + 450 + " " + widthPort;
            case 1:
                return "0 0 " + heightLand + " " + widthLand;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return   dxKernel  + " 0 " + 450 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }
}
