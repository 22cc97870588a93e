/*
 * Holds global flags for whether the front and rear radar are open.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

public class CanbusPublicDatas {
    public static boolean isFrontRadarOpen = false;
    public static boolean isRearRadarOpen = false;
}
