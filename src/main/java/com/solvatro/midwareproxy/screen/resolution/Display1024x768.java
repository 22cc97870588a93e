/*
 * Screen profile for displays with a 768-pixel side, matching the base layout but with a 480-wide
 * camera block instead of 450. Only the Context constructor derives widthPort from height. The
 * other two constructors leave it at its default of 600, which the block height then uses.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;

public class Display1024x768 extends DefaultDisplayResolution {
  public Display1024x768(Context context, int width, int height) {
    super(context, width, height);
  }
  
  public Display1024x768(DefaultDisplay mDefaultDisplay, Context mContext, int what) {
    super(mDefaultDisplay, mContext, what);
  }
  
  public Display1024x768(DefaultDisplay mDefaultDisplay, Context mContext, int what, int width, int height) {
    super(mDefaultDisplay, mContext, what, width, height);
  }
  
  @Override
  public String getCameraPosition(int paramDisplayType) {
    switch (paramDisplayType) {
      case 0:
        return "0 0 " + this.widthLand + " " + this.heightLand;
      case 1:
        return (this.widthLand - 480) + " 0 " + 480 + " " + this.widthPort;
      case 2:
        return "0 0 " + this.widthLand + " " + this.heightLand;
      case 3:
        return "0 0 " + 480 + " " + this.widthPort;
    } 
    return "0 0 " + this.widthLand + " " + this.heightLand;
  }
  
  @Override
  public String getKernelCameraPosition(int paramDisplayType) {
    int offset = this.widthLand / 2;
    int leftOffset = offset - 240;
    switch (paramDisplayType) {
      case 0:
        return "0 0 " + this.widthLand + " " + this.heightLand;
      case 1:
      case 3:
        return leftOffset + " 0 " + 480 + " " + this.widthPort;
      case 2:
        return "0 0 " + this.widthLand + " " + this.heightLand;
    } 
    return "0 0 " + this.widthLand + " " + this.heightLand;
  }
}
