/*
 * Applies first-run defaults for one customer build, then hands off to the base settings service.
 * Under a lock on this instance, it reads a "setDefault" flag from the "prefs_default" shared
 * preferences. When mSettings exists and that flag is unset, it turns on reversing baseline,
 * subwoofer and parking through the SettingManager singleton, each only if its matching shared
 * boolean is true. An exception in that block is printed, and the base defaults still run.
 */
package com.solvatro.midware.customer.FY1C0101_OJ1;

import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class FY1C0101_OJ1__SettingService extends SettingService {
    private static final String TAG = FY1C0101_OJ1__SettingService.class.getSimpleName();

    @Override
    public void setDefault() {
        // Locking this instance keeps concurrent calls from interleaving these checks and writes
        // with the base defaults.
        synchronized (this) {
            SolvatroLog.d(TAG + "_setDefault", "11");
            try {
                boolean alreadyDefaulted = RunService.getGlobalContext().getSharedPreferences("prefs_default", 0)
                        .getBoolean("setDefault", false);
                // A missing preference reads as false, so a fresh install with non-null mSettings
                // takes this path.
                if (mSettings != null && !alreadyDefaulted) {
                    if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.EVERSINGBASELINE.getKey())) {
                        SolvatroLog.d(TAG, "11 setDefault " + mSettings + " ， " + alreadyDefaulted);
                        SettingManager.getInstance().setReversingBaseline(true);
                    }
                    SolvatroLog.d(TAG, "22 setDefault " + mSettings + " ， " + alreadyDefaulted);

                    if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.SUBWOOFER.getKey())) {
                        SolvatroLog.d(TAG, "33 setDefault " + mSettings + " ， " + alreadyDefaulted);
                        SettingManager.getInstance().setSubSwitch(true);
                    }
                    try {
                        SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.PARKING.getKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.PARKING.getKey())) {
                        SolvatroLog.d(TAG, "44 setDefault " + mSettings + " ， " + alreadyDefaulted);
                        SettingManager.getInstance().setParking(true);

                        SolvatroLog.d(TAG, "55 setDefault " + mSettings + " ， " + alreadyDefaulted);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the base defaults still apply even when a customer
            // step above threw.
            super.setDefault();
            SolvatroLog.d(TAG + "_setDefault", "end");
        }
    }
}
