/*
 * Video chip variant that turns off the color adjustment DefaultChip allows.
 */
package com.solvatro.midwareproxy.hardware.videochip;

public class Chip6158C extends DefaultChip {
    static String TAG = Chip6158C.class.getSimpleName();

    @Override
    public boolean canColoradjustment() {
        return false;
    }
}
