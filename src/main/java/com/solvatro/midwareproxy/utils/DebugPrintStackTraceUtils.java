/*
 * Debug helpers: one returns the Binder caller's process id as a string, and the other prints the
 * current stack by throwing and catching an exception.
 */
package com.solvatro.midwareproxy.utils;

import android.os.Binder;

public class DebugPrintStackTraceUtils {
    public static String printCallingPid() {
        return Binder.getCallingPid()+"";
    }
    public static void printStackTrace() {
        try {
            throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
