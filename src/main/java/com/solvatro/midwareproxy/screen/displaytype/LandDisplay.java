/*
 * Landscape-only handler. parse ignores the report contents and forces the orientation to 0. It
 * returns true only on the call that changes the orientation, so a repeated call returns false.
 */
package com.solvatro.midwareproxy.screen.displaytype;

import android.content.Context;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class LandDisplay extends DefaultDisplay {
    final String TAG = LandDisplay.class.getSimpleName();

    public LandDisplay(ScreenBean screenBean, Context context, int primary_display_orientation) {
        super(screenBean, context, primary_display_orientation);
    }

    @Override
    public boolean parse(int[] bytes) {
        SolvatroLog.d(TAG, "parse  " + bytes);
        if (PRIMARY_DISPLAY_ORIENTATION == DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal()) {
            return false;
        }
        PRIMARY_DISPLAY_ORIENTATION = DISPLAY_ORIENTATION.DISPLAY_ORIENTATION_0.ordinal();
        return true;
    }
}
