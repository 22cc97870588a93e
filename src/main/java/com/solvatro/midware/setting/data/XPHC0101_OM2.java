/*
 * Keeps its own lazily created singleton, separate from the one in the base class, and counts as
 * the current product when the device info contains "XPH" anywhere; setDefault is inherited
 * unchanged.
 */
package com.solvatro.midware.setting.data;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class XPHC0101_OM2 extends CustomerDefault {

   static String TAG = XPHC0101_OM2.class.getSimpleName();

   static XPHC0101_OM2 mXPHC0101_OM2;

   public static XPHC0101_OM2 getInstance() {
      synchronized (XPHC0101_OM2.class) {

         if (mXPHC0101_OM2 == null) {
            mXPHC0101_OM2 = new XPHC0101_OM2();
         }
      }

      return mXPHC0101_OM2;
   }

   public boolean isCurrentProduct() {
      if (Util.getDeviceInfo().contains("XPH")) return true;
      return false;
   }

}
