/*
 * Hides the car-logo selection app for this product by setting a shared flag to true and disabling
 * that component through the app manager.
 */
package com.solvatro.midware.setting.data;

import android.app.DefaultSharedUtil;
import android.content.Context;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.AppManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class HG1C01W1_O55 extends CustomerDefault {

    static String TAG = HG1C01W1_O55.class.getSimpleName();

    @Override
    public boolean setDefault(Context context) {
        SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

        // The shared flag is written first, so it stays set if the disable call throws.
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.HIDE_CARLOGOSELECT_APP.getKey(), true);
        //隐藏车标选择App
        AppManager.getInstance().disableApp(context, SolvatroComponentName.CarLogoSelect);
        return true;
    }
}
