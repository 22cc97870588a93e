/*
 * Supplies this product's defaults: setDefault logs the parsed IDs held in the base class's static
 * fields and turns parking on through the setting manager.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;

import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class XWQC01D1_O55 extends CustomerDefault {

   static String TAG = XWQC01D1_O55.class.getSimpleName();

   @Override
   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

      SettingManager.getInstance().setParking(true);
      return true;
   }


}
