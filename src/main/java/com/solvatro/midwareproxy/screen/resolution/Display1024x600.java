/*
 * Screen profile that getInstance builds for displays with a 600-pixel side and as its fallback,
 * reusing the base constructors. Its two position overrides produce the same strings as the base
 * class. Its own TAG hides the base one, so getCameraPosition logs under this class name.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Display1024x600 extends DefaultDisplayResolution {

    static final String TAG = Display1024x600.class.getSimpleName();

    public Display1024x600(Context context, int width, int height) {
        super(context, width, height);
    }
    public Display1024x600(DefaultDisplay mDefaultDisplay, Context mContext, int what) {
        super(mDefaultDisplay, mContext, what);
    }

    @Override
    public  String getCameraPosition(int paramDisplayType) {
        SolvatroLog.d(TAG, "getCameraPosition " + paramDisplayType);

        switch (paramDisplayType) {
            case 0:
                return "0 0 " + this.widthLand + " "  + this.heightLand;
            case 1:
                return (this.widthLand - 450) + " 0 " + 450 + " "  + this.widthPort;
            case 2:
                return "0 0 " + this.widthLand + " "  + this.heightLand;
            case 3:
                return "0 0 " + 450 + " "  + this.widthPort;
        }
        return "0 0 " + this.widthLand + " "  + this.heightLand;
    }

    @Override
    public  String getKernelCameraPosition(int paramDisplayType) {
        int offset = this.widthLand/2;
        int leftOffset = offset - 225;
        switch (paramDisplayType) {
            case 0:
                return "0 0 " + this.widthLand + " " + this.heightLand;
            case 1:
                return leftOffset + " 0 " + 450 + " " + this.widthPort;
            case 2:
                return "0 0 " + this.widthLand + " " + this.heightLand;
            case 3:
                return leftOffset + " 0 " + 450 + " " + this.widthPort;
        }
        return "0 0 " + this.widthLand + " " + this.heightLand;
    }
}
