/*
 * Supplies four-integer crop strings for a 1280x720 panel. Positions 1 and 3 use a 450-wide strip,
 * and 0, 2 and any other code use the full widthLand by heightLand area. The recording and kernel
 * variants differ only in where the strip sits horizontally.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;
import com.solvatro.midwareproxy.utils.SolvatroLog;

@SuppressWarnings("ALL")
public class Display1280x720 extends DefaultDisplayResolution {
    static final String TAG = Display1280x720.class.getSimpleName();
    public Display1280x720(Context context, int width, int height) {
        super(context, width, height);
    }

    public Display1280x720(DefaultDisplay defaultDisplay, Context context, int uiMode) {
        super(defaultDisplay, context, uiMode);
    }

    /**
     * Position 1 right-aligns the strip: with widthLand 1280 it starts at 1280 - 450 = 830.
     * Position 3 left-aligns it at x 0.
     */
    @Override
    public String getCameraPosition(int currentPosition) {
        SolvatroLog.d(TAG,"getCameraPosition " + currentPosition );

        int heightPort = this.heightPort;
        int width;
        switch (currentPosition) {
            case 0:
                return "0 0 " + widthLand + " " + heightLand;
            case 1:
                width = widthLand - 450;
                return  width  + " 0 " + 450 + " " + widthPort;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return "0 0 " + 450 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }

    /**
     * Both strip positions centre it: widthLand / 2 - 225 is 640 - 225 = 415 for a 1280-wide
     * screen, and integer division drops any half pixel.
     */
    @Override
    public String getKernelCameraPosition(int currentPosition) {

        int heightPort = this.heightPort;
        int dxKernel = widthLand/2 - 225;

        switch (currentPosition) {
            case 0:
                return "0 0 " + widthLand + " " + heightLand;
            case 1:
                return dxKernel + " 0 " + 450 + " " + widthPort;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return   dxKernel  + " 0 " + 450 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }
}
