/*
 * Applies locale 8 as this product's default: the value is written to the shared config's
 * SET_LOCALE key and then passed to the setting service.
 */
package com.solvatro.midware.setting.data;

import android.app.DefaultSharedUtil;
import android.content.Context;

import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class PAME0105_P01 extends CustomerDefault {

   static String TAG = PAME0105_P01.class.getSimpleName();

   @Override
   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

      // The value is stored before it is applied, so the saved config and the live locale end up
      // with the same value.
      DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.SET_LOCALE.getKey(), 8);
      SettingService.getSettingServiceImpl().setLocale(8);
      return true;
   }


}
