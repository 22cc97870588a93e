/*
 * Holds the action string ACTION_BTPHONE_DIAL for use by other classes.
 */
package com.solvatro.midwareproxy.utils;

public class ActionConstant {
    public static final String ACTION_BTPHONE_DIAL = "com.solvatro.action.dial";
}
