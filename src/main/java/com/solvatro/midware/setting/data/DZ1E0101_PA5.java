/*
 * Applies navigation and split-screen defaults, but only when the device info contains both of
 * this class's own UI and BSP IDs. It opens split screen, stores the navigation launch intent and
 * package in system settings and an OS property, and sets the shared navi-launch-after-ACC-on
 * value to 2.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;
import android.provider.Settings;

import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DZ1E0101_PA5 extends CustomerDefault {

   static String TAG = DZ1E0101_PA5.class.getSimpleName();
   /**
    * These instance fields hide the base class's static IDs, so isCurrentProduct and the log line
    * here use these fixed values, not the parsed ones.
    */
   String UI_ID = "PA5";
   String BSP_ID = "DZ1E0101";

   String NAVI_APP_NAME = "com.kingwaytek.naviking3d";
   String car_navi_intent = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10200000;component=com.kingwaytek.naviking3d/com.kingwaytek.OpeningActivity;end";

   public boolean isCurrentProduct() {
      // These are substring checks only, so either ID may appear anywhere in the device info.
      if (Util.getDeviceInfo().contains(UI_ID) && Util.getDeviceInfo().contains(BSP_ID)) return true;
      return false;
   }

   @Override
   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

      SolvatroLog.d(TAG, "setDefault " + isCurrentProduct());
      if (isCurrentProduct()) {
         OpenSplitScreen();
         Settings.System.putString(context.getContentResolver(), "car_navi_intent", car_navi_intent);
         Settings.System.putString(context.getContentResolver(), "QZ_ORIGINAL_NAVI_APP_NAME", NAVI_APP_NAME);

         ServiceUtils.setAndroidOSProperties("persist.sys.navi.name", NAVI_APP_NAME);
         SettingManager.getInstance().setSharedInt(BHDAndroidConfigXML.SHARED_KEY.LUNCH_NAVI_APP_AFTER_ACC_ON.getKey(), 2);

         SolvatroLog.d(TAG, "end setDefault " + isCurrentProduct());

      }
      return true;
   }

}
