/*
 * Sets the system slideDown and slideUp values to 100 for this product, then reads both back and
 * logs them.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;
import android.provider.Settings;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class KC1E01T2_P54 extends CustomerDefault {

    static String TAG = KC1E01T2_P54.class.getSimpleName();

    @Override
    public boolean setDefault(Context context) {
        SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

        Settings.System.putInt(context.getContentResolver(), "slideDown", 100);
        Settings.System.putInt(context.getContentResolver(), "slideUp", 100);
        // The read-back default of 200 makes the log show whether each write took effect: 100
        // means it was stored, 200 means the key could not be read as an int.
        int slideDown = Settings.System.getInt(context.getContentResolver(), "slideDown", 200);
        int slideUp = Settings.System.getInt(context.getContentResolver(), "slideUp", 200);
        SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID + ", slideDown:  " + slideDown + ", slideUp:  " + slideUp);

        return true;
    }


}
