/*
 * Holds byte codes for four user-interface modes; the class has no state or behavior.
 */
package com.solvatro.midwareproxy.iPod;

public class UIMode {
    public static final byte MODE_STAND_OP = 0;
    public static final byte MODE_EXTENDED_INTERFACE = 1;
    public static final byte MODE_IPOD_OUT_FULLSCREEN = 2;
    public static final byte MODE_IPOD_OUT_ACTION_SAFE = 3;
}
