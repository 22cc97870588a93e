/*
 * Seeds system-wide settings on first run for another customer build, then runs the base defaults.
 * Under a lock on this instance, when mSettings exists and the "setDefault" preference flag is
 * unset, it writes split_screen as 1 and picks the isCoverWorkspace value from a shared boolean.
 * Exceptions are printed and do not block the base call.
 */
package com.solvatro.midware.customer.HS1E0101_PB1;

import android.provider.Settings;

import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class HS1E0101_PB1__SettingService extends SettingService {
    private static final String KEY = "split_screen";
    private static final String TAG = HS1E0101_PB1__SettingService.class.getSimpleName();

    @Override
    public void setDefault() {
        synchronized (this) {
            SolvatroLog.d(TAG + "_setDefault", "11");
            try {
                boolean alreadyDefaulted = RunService.getGlobalContext().getSharedPreferences("prefs_default", 0)
                        .getBoolean("setDefault", false);
                if (mSettings != null && !alreadyDefaulted) {
                    // This is written before the branch, so it is already stored even if the
                    // shared-boolean lookup below throws.
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), KEY, 1);
                    // When true, isCoverWorkspace becomes 3 and the factory show flag becomes 1.
                    // When false, isCoverWorkspace becomes 1 and the factory flag is left
                    // untouched.
                    if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.SHOW_AUDI_OR_ANDROID.getKey())) {
                        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "isCoverWorkspace", 3);
                        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "factory_module_show_audi_or_android", 1);
                    } else {
                        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "isCoverWorkspace", 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.setDefault();
            SolvatroLog.d(TAG + "_setDefault", "22");
        }
    }
}
