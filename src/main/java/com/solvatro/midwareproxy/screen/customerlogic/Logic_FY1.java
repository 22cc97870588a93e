/*
 * Variant of the KC1 screen logic that logs an extra hex dump of each screen reply before the KC1
 * handling parses it and applies the orientation.
 */
package com.solvatro.midwareproxy.screen.customerlogic;

import android.content.Context;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midware.utility.FgeString;

class Logic_FY1 extends Logic_KC1 {
    static String TAG = Logic_FY1.class.getSimpleName();

    public Logic_FY1(Context context, ScreenBean screenBean) {
        super(context, screenBean);
    }

    @Override
    public void screenResponse(int[] arrayOfInteger) {
        SolvatroLog.d(TAG, "" + FgeString.bytes2HexString(arrayOfInteger, arrayOfInteger.length));
        super.screenResponse(arrayOfInteger);
    }
}
