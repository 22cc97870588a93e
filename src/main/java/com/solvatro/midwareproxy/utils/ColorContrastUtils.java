/*
 * Returns true, meaning color contrast is dismissed, when the hardware platform reports either of
 * two chip checks.
 */
package com.solvatro.midwareproxy.utils;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;

public class ColorContrastUtils {
    public  static boolean dismissColorContrast(){
        if(Hardware_Platform.getInstance().has701Flash() || Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()){
            return true;
        }
       return false;
    }
}
