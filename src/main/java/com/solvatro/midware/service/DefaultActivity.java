/*
 * One-shot activity that copies the MP5_PROJECT default flag into a system setting and enables or
 * disables an external screen-off activity to match. It then disables itself and finishes.
 * SHARED_KEY turns enum constant names into the lookup keys passed to DefaultSharedUtil.
 */
package com.solvatro.midware.service;

import android.app.Activity;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

public class DefaultActivity extends Activity {

    public enum SHARED_KEY
    {
        MP5_PROJECT,
        TPMSORO,
        AUXIN,
        FM_DX;

        public String getKey(){
            // Underscores become spaces and the name is lowercased with a fixed UK locale, so the
            // key does not change with the device locale; for example, MP5_PROJECT yields "mp5
            // project".
            return name().replaceAll("_"," ").toLowerCase(Locale.UK);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        ComponentName componentName = new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.ScreenoffActivity");

        // If reading the flag or changing the component throws, the exception is only printed, and
        // the activity still disables itself below.
        try{
            if(DefaultSharedUtil.getBool(SHARED_KEY.MP5_PROJECT.getKey())){
                Log.d("MP5_PROJECT"," :"+DefaultSharedUtil.getBool(SHARED_KEY.MP5_PROJECT.getKey()));
                Settings.System.putInt(getContentResolver(), "MP5_PROJECT", 1);
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }else{
                Settings.System.putInt(getContentResolver(), "MP5_PROJECT", 0);
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs only once: disable this activity afterwards
        getPackageManager().setComponentEnabledSetting(
                new ComponentName(
                        this,
                        DefaultActivity.class
                ),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
        finish();
    }
}
