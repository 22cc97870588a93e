/*
 * Sets up an 800x480 panel by passing construction through to DefaultDisplayResolution and then
 * selecting BOOTLOADER_SD, with no camera-position overrides. Both constructors make the same
 * setmBOOTLOADER_TYPE call right after super, so either path ends with that type.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;

import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;

@SuppressWarnings("ALL")
public class Display800x480 extends DefaultDisplayResolution {
    public Display800x480(Context context, int width, int height) {
        super(context, width, height);
        setmBOOTLOADER_TYPE(HardwareConstant.BOOTLOADER_TYPE.BOOTLOADER_SD);
    }

    public Display800x480(DefaultDisplay defaultDisplay, Context context, int uiMode) {
        super(defaultDisplay, context, uiMode);
        setmBOOTLOADER_TYPE(HardwareConstant.BOOTLOADER_TYPE.BOOTLOADER_SD);
    }


}
