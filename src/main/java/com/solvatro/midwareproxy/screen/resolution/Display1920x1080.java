/*
 * Supplies four-integer crop strings for a 1920x1080 panel, with a 606-wide strip for positions 1
 * and 3 and the full landscape area otherwise. The kernel variant centres the strip unless the
 * device info contains the YH1E0101-PA4 marker, in which case the strip sits at x 0.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;

@SuppressWarnings("ALL")
public class Display1920x1080 extends DefaultDisplayResolution {
    public Display1920x1080(Context context, int width, int height) {
        super(context, width, height);
    }

    public Display1920x1080(DefaultDisplay defaultDisplay, Context context, int uiMode) {
        super(defaultDisplay, context, uiMode);
    }

    /**
     * Position 1 right-aligns the strip at widthLand - 606, e.g. 1920 - 606 = 1314. Position 3
     * starts it at x 0.
     */
    @Override
    public String getCameraPosition(int currentPosition) {
        int heightPort = this.heightPort;
        int widthLand = this.widthLand;
        int width;
        switch (currentPosition) {
            case 0:
                return "0 0 " + widthLand + " " + heightLand;
            case 1:
                width = widthLand - 606;
                return  width  + " 0 " + 606 + " " + widthPort;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return "0 0 " + 606 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }

    /**
     * The default offset centres the strip: 1920 / 2 - 303 = 657, and 657 + 606 + 657 fills 1920.
     * The device check then replaces it with 0.
     */
    @Override
    public String getKernelCameraPosition(int currentPosition) {

        int heightPort = this.heightPort;
        int dxKernel = widthLand/2 - 303;
        if (isYH1E0101_PA4()) dxKernel = 0;

        switch (currentPosition) {
            case 0:
                return "0 0 " + widthLand + " " + heightLand;
            case 1:
                return dxKernel + " 0 " + 606 + " " + widthPort;
            case 2:
                return "0 0 " + widthLand + " " + heightLand;
            case 3:
                return   dxKernel  + " 0 " + 606 + " " + widthPort;
            default:
                return "0 0 " + widthLand + " " + heightLand;
        }
    }

    /**
     * Returns true when Util.getDeviceInfo() contains the substring, so any longer identifier that
     * includes it also matches.
     */
    public boolean isYH1E0101_PA4() {
        if (Util.getDeviceInfo().contains("YH1E0101-PA4")) {
            return true;
        }
        return false;
    }
}
