/*
 * Video chip variant that disables the color adjustment DefaultChip allows.
 */
package com.solvatro.midwareproxy.hardware.videochip;

public class Chip701Flash extends DefaultChip {
    static String TAG = Chip701Flash.class.getSimpleName();

    @Override
    public boolean canColoradjustment() {
        return false;
    }
}
