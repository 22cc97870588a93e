/*
 * Default screen logic. It parses replies into its ScreenBean, records the boot orientation, and
 * writes the bean's orientation to the system rotation settings. It also lets the bean rotate the
 * screen in a given direction.
 */
package com.solvatro.midwareproxy.screen.customerlogic;

import android.content.Context;
import android.provider.Settings;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midware.utility.FgeString;

class Logic_KC1 extends DefaultLogic {
    static String TAG = Logic_KC1.class.getSimpleName();

    public Logic_KC1(Context context, ScreenBean screenBean) {
        super(context, screenBean);
    }

    public void screenResponse(int[] arrayOfInteger) {
        SolvatroLog.d(TAG, " screenResponse " + FgeString.bytes2HexString(arrayOfInteger, arrayOfInteger.length));
        // The orientation is stored and applied only when the bean accepts the reply; a rejected
        // reply changes nothing.
        if(screenBean.parse(arrayOfInteger)){
            screenBean.setBootDisplayOrientation();
            setDisplayOrientation();
        }
    }

    public void screenResponseStop() {
        SolvatroLog.d(TAG, "screenResponseStop");
        // Only product types 0, 1 and 4 reach this block; for any other type the bean is left
        // untouched when replies stop.
        if (DefaultLogic.isOneDisplayOrientation()) {
            screenBean.setDisplay_type(getDisplayProductType());
            screenBean.setDisplay_orientation(screenBean.getDisplay_orientation());
            screenBean.setBootDisplayOrientation();
            setDisplayOrientation();
            SolvatroLog.d(TAG, "screenResponseStop end");
        }
    }


    public void rotateScreen(boolean up) {
        screenBean.rotateScreen(up);
    }

    public int getBootUp_display_orientation() {
        return screenBean.getBootDisplayOrientation();
    }

    public int getPrimary_display_orientation() {
        return screenBean.getDisplay_orientation();
    }

    public void setDisplayOrientation(){
        SolvatroLog.d(TAG, "setDisplayOrientation : " + screenBean.getDisplay_orientation());

        // Auto-rotation is switched off first so that the system uses USER_ROTATION, a value from
        // 0 to 3 for 0, 90, 180 or 270 degrees. While auto-rotation is on, the written value would
        // be ignored.
        Settings.System.putInt(mContext.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(mContext.getContentResolver(), Settings.System.USER_ROTATION,
                screenBean.getDisplay_orientation());
    }
}
