/*
 * Sets this product's audio gain defaults by calling the setting service for the radio, media,
 * AV1, navigation and Bluetooth gains in turn.
 */
package com.solvatro.midware.setting.data;

import android.content.Context;
import android.os.RemoteException;

import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class IL1C0103_O10 extends CustomerDefault {

   static String TAG = IL1C0103_O10.class.getSimpleName();

   @Override
   public boolean setDefault(Context context) {
      SolvatroLog.d(TAG, UI_ID + ", setDefault:  " + BSP_ID);

      try {
         SettingService.getSettingServiceImpl().setRadioGain(6);
         SettingService.getSettingServiceImpl().setMediaGain(14);
         SettingService.getSettingServiceImpl().setAV1Gain(6);
         SettingService.getSettingServiceImpl().setNaviGain(11);
         SettingService.getSettingServiceImpl().setBTGain(8);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

      return true;
   }


}
