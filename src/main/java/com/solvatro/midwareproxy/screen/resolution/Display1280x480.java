/*
 * Builds crop rectangles for a 1280x480 panel as strings of four space-separated integers, chosen
 * by a position code, for both the recording and kernel variants. Both methods read the inherited
 * widthLand, heightLand and widthPort fields, so the superclass constructor must have set them
 * first.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;
import com.solvatro.midwareproxy.utils.SolvatroLog;

@SuppressWarnings("ALL")
public class Display1280x480 extends DefaultDisplayResolution {
    static final String TAG = Display1280x480.class.getSimpleName();

    public Display1280x480(Context context, int width, int height) {
        super(context, width, height);
    }

    public Display1280x480(DefaultDisplay defaultDisplay, Context context, int uiMode) {
        super(defaultDisplay, context, uiMode);
    }

    /**
     * Positions 0 and 1 centre an 800-wide strip: with widthLand 1280, dxRecord is (1280 - 800) /
     * 2 = 240, giving "240 0 800 " plus heightLand. Position 3 pins the strip at x 0. Position 2
     * and unknown codes return the full landscape area.
     */
    @Override
    public String getCameraPosition(int currentPosition) {
        SolvatroLog.d(TAG,widthLand + " , " + heightLand + " , getCameraPosition " + currentPosition);

        int heightPort = this.heightPort;
        int widthLand = this.widthLand;
        int dxRecord = (widthLand - 800)/2;

        switch (currentPosition) {
            case 0:
                return dxRecord + " 0 " + 800 + " " + heightLand;
            case 1:
                return dxRecord + " 0 " + 800 + " " + widthPort;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return "0 0 " + 800 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }

    /**
     * Matches getCameraPosition except position 3, which keeps the centred offset instead of x 0.
     */
    @Override
    public String getKernelCameraPosition(int currentPosition) {

        int heightPort = this.heightPort;
        int widthLand = this.widthLand;
        int dxKernel = (widthLand - 800)/2;

        switch (currentPosition) {
            case 0:
                return dxKernel + " 0 " + 800 + " " + heightLand;
            case 1:
                return dxKernel + " 0 " + 800 + " " + widthPort;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return dxKernel + " 0 " + 800 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }
}
