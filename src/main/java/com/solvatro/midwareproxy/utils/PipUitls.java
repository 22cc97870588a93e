/*
 * Keeps the picture-in-picture flag as an int in Settings.System under SHOW_PIP: 1 means show, and
 * any other value, including an unset one read as 0, means hide.
 */
package com.solvatro.midwareproxy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 *  PIP的配置  放在 System.
 */
public class PipUitls {

    private static final String SHOW_PIP = "SHOW_PIP";

    public static boolean ShowPipCommand(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        int pip = Settings.System.getInt(contentResolver,
                SHOW_PIP,
                0);
        if (pip == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void hidePip(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Writing Settings.System needs the WRITE_SETTINGS permission.
        Settings.System.putInt(
                contentResolver, SHOW_PIP, 0);
    }


    public static void showPip(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Settings.System.putInt(contentResolver,
                SHOW_PIP, 1);
    }
}
