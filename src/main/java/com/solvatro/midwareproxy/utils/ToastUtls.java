package com.solvatro.midwareproxy.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the middleware's messages (DiscUtils shows the disc app's strings with it).
 */
public class ToastUtls {

    public static void showLongText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
