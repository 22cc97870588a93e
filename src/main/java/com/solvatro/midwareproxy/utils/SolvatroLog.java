package com.solvatro.midwareproxy.utils;

import android.util.Log;

/**
 * The project's log: the levels and the "--devlog" variants of SolvatroLogSXM, plus v and e with a
 * Throwable, gated by the same SystemConstant flags.
 */
public class SolvatroLog extends SolvatroLogSXM {

    public static void v(String tag, String message) {
        if (SystemConstant.LOG_DEBUG) {
            Log.v(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable tr) {
        if (SystemConstant.LOG_ERROR) {
            Log.e(tag, message, tr);
        }
    }
}
