/*
 * Video chip variant that reports color adjustment as unsupported.
 */
package com.solvatro.midwareproxy.hardware.videochip;

public class N3 extends DefaultChip {
    static String TAG = N3.class.getSimpleName();

    @Override
    public boolean canColoradjustment() {
        return false;
    }
}
