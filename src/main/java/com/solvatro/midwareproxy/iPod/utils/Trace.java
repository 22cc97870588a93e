/*
 * Thin wrappers over android.util.Log. The debug, info, verbose and warning methods log only while
 * the static ON flag is true. Both error methods log whatever the flag holds.
 */
package com.solvatro.midwareproxy.iPod.utils;

import android.util.Log;

public final class Trace {
    /**
     * Private and non-final, and the gated methods read it on every call.
     */
    private static boolean ON = true;

    public static void d(String tag, String msg) {
        if (ON) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void i(String tag, String msg) {
        if (ON) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (ON) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ON) {
            Log.w(tag, msg);
        }
    }
}
