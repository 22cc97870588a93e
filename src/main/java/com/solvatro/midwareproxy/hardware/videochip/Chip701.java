/*
 * Video chip variant reporting that color adjustment is not available.
 */
package com.solvatro.midwareproxy.hardware.videochip;

public class Chip701 extends DefaultChip {
    static String TAG = Chip701.class.getSimpleName();

    @Override
    public boolean canColoradjustment() {
        return false;
    }
}
