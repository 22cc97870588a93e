/*
 * Interprets debug code strings. A code framed by "*#" and "#*" is searched for marker substrings,
 * and the first marker found sets a system property or stores an integer under "radio_debug" in
 * Settings.System. handleDebugStr is static and keeps no state, so callers need not use the
 * getInstance singleton to reach it.
 */
package com.solvatro.midwareproxy.utils;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class DebugUtilsForBTCall {
    static DebugUtilsForBTCall MDebugUtilsForBTCall;

    public static DebugUtilsForBTCall getInstance() {
        synchronized (DebugUtilsForBTCall.class) {
            if (MDebugUtilsForBTCall == null) {
                MDebugUtilsForBTCall = new DebugUtilsForBTCall();
            }
            return MDebugUtilsForBTCall;
        }

    }

    public static void handleDebugStr(Context context,String debugStr){
        if (!TextUtils.isEmpty(debugStr)) {
            if (debugStr.startsWith("*#")&&debugStr.endsWith("#*")) {
                SolvatroLog.d("tttt", debugStr + "");
                // The markers are tested in this order, and only the first one found takes effect.
                if(debugStr.contains("001##1")){
                    SystemProperties.set("radio_debug", "radio_debug");
                }else if(debugStr.contains("000##1")){
                    SystemProperties.set("PrintLogFlag", "1");
                } else if(debugStr.contains("6686##")){
                    // Drops the first eight characters and the closing "#*". For example,
                    // "*#6686##42#*" (length 12) gives substring(8, 10), which is "42".
                    String finalDebugStr = debugStr.substring(8,debugStr.length()-2);
                    Log.d("uiui",finalDebugStr+"");
                    int intValue=0;
                    try {
                        // If parsing fails, intValue stays 0, and 0 is still written to Settings.
                        intValue = Integer.parseInt(finalDebugStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Settings.System.putInt(context.getContentResolver(), "radio_debug", intValue);
                }
            }
        }
    }

}
