/*
 * Product defaults chosen by reflection from the device info: setDefault logs the parsed UI and
 * BSP IDs held by the base class and switches parking on.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;

import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class CW1C0103_NK1 extends CustomerDefault {

   static String TAG = CW1C0103_NK1.class.getSimpleName();

   @Override
   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);
      SettingManager.getInstance().setParking(true);
      return true;
   }

}
