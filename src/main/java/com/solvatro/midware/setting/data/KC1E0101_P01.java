/*
 * Fallback product class, used when no class matches the device; its setDefault only logs and
 * writes no settings.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class KC1E0101_P01 extends CustomerDefault {

   static String TAG = KC1E0101_P01.class.getSimpleName();

   @Override
   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

      return true;
   }


}
