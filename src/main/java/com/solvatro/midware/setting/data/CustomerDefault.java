/*
 * Picks and builds the per-product settings object. Device info is parsed into a BSP ID and a UI
 * ID, which are joined into a class name in this package and loaded by reflection, with
 * KC1E0101_P01 as the fallback class. getInstance caches the result, so the static IDs and PRODUCT
 * only reflect the device once ClassforName has run. Subclasses override setDefault to write their
 * own defaults; the base version only enables HDMI control on hardware that reports the 701 flash.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;
import android.provider.Settings;

import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class CustomerDefault {

   static CustomerDefault mCustomerDefault;
   static String TAG = CustomerDefault.class.getSimpleName();
   /**
    * These are starting values only: ClassforName overwrites all three, and subclasses read UI_ID
    * and BSP_ID in their log lines.
    */
   static String UI_ID = "P01";
   static String BSP_ID = "KC1E0101";
   static String PRODUCT = KC1E0101_P01.class.getName();

   private static final String KEY = "split_screen";
   String NAVI_APP_NAME = "com.kingwaytek.naviking3d";
   String car_navi_intent = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10200000;component=com.kingwaytek.naviking3d/com.kingwaytek.OpeningActivity;end";

   // Derives BSP_ID and UI_ID from the device info and returns the matching product class name
   public static String ClassforName() {
      String deviceInfo = Util.getDeviceInfo().toString();
      // The device info must be at least 12 characters long. For example, text beginning
      // "DZ1E0101_PA5" gives BSP_ID "DZ1E0101" (indices 0–7) and UI_ID "PA5" (indices 9–11),
      // skipping index 8.
      setUI_ID(deviceInfo.substring(9, 12));
      setBSP_ID(deviceInfo.substring(0, 8));
      // PRODUCT is built from the two fields just set, so it must come after both setters; the
      // example yields com.solvatro.midware.setting.data.DZ1E0101_PA5.
      setPRODUCT();
      return getPRODUCT();
   }

   public static String getBSP_ID() {
      return BSP_ID;
   }

   public static CustomerDefault getInstance() {

      synchronized (CustomerDefault.class) {

         if (mCustomerDefault == null) {

            mCustomerDefault = newInstance();
         }
      }

      return mCustomerDefault;
   }

   public static String getPRODUCT() {
      return PRODUCT;
   }

   public static String getUI_ID() {
      return UI_ID;
   }

   public static void main(String[] args) {
      newInstance();
   }

   public static CustomerDefault newInstance() {
      Class cobj = null;
      try {
         SolvatroLog.d(TAG, "xxxxx 00  " + KC1E0101_P01.class.getName());
         SolvatroLog.d(TAG, "xxxxx " + ClassforName());
         // If no class matches the device, this throws and control moves to the fallback class.
         cobj = Class.forName(ClassforName());

         SolvatroLog.d(TAG, cobj + " , xxxxx " + ClassforName());
      } catch (ClassNotFoundException e) {
         SolvatroLog.d(TAG, "00 xxxxx ");
         try {
            cobj = Class.forName(KC1E0101_P01.class.getName());
         } catch (ClassNotFoundException e1) {
            SolvatroLog.d(TAG, "11 xxxxx ");
            mCustomerDefault = new CustomerDefault();
         }
      }

      CustomerDefault cont = null;

      try {
         // Class.newInstance needs an accessible no-argument constructor; an instantiation or
         // access failure gives a plain CustomerDefault with the base defaults.
         cont = (CustomerDefault) cobj.newInstance();
      } catch (InstantiationException e) {
         SolvatroLog.d(TAG, "22 xxxxx ");
         cont = new CustomerDefault();
      } catch (IllegalAccessException e) {
         SolvatroLog.d(TAG, "33 xxxxx ");
         cont = new CustomerDefault();
      }
      SolvatroLog.d(TAG, "end xxxxx " + cont);
      return cont;
   }

   public static void setBSP_ID(String BSP_ID) {
      CustomerDefault.BSP_ID = BSP_ID;
   }

   public static void setPRODUCT() {
      CustomerDefault.PRODUCT = CustomerDefault.class.getPackage().getName() + "." + BSP_ID + "_" + UI_ID;
   }

   public static void setUI_ID(String uI_ID) {
      UI_ID = uI_ID;
   }

   public void OpenSplitScreen() {

      Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), KEY, 1);

   }

   public void canControlHDMI() {
      SolvatroLog.d(TAG, "canControlHDMI ");
      if (Hardware_Platform.getInstance().has701Flash()) {
         SolvatroLog.d(TAG, "11 canControlHDMI ");
         Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "can_control_hdmi", 1);
      }
   }

   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, "setDefault " + getPRODUCT());

      canControlHDMI();

      return true;
   }

}
