/*
 * Parses '@'-separated key=value strings into a map, and picks, checks and launches a CAN bus info
 * activity. A shared integer setting chooses the activity: 1 selects the new one, and any other
 * value selects the older one. The chosen component is returned only if the package manager does
 * not report it disabled. startCanbusInfo launches that result and does nothing when it is null.
 */
package com.solvatro.midwareproxy.canbus.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.HashMap;

public class CanbusUtil {
    public static HashMap<String, String> getCanbusData(String data) {
        // Null or empty input returns null rather than an empty map, so callers must check for
        // null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String[] fun;

        fun = data.split("@");
        HashMap<String, String> retMap = new HashMap<>();
        for (String s : fun) {
            // Leading, trailing or doubled '@' give empty pieces, which are skipped, so
            // "@a=1@@b=2" still yields two entries.
            if (s.isEmpty()) {
                continue;
            }
            String[] keyValue = s.split("=", -1);
            // Each non-empty '@' piece must contain '=' or this throws; text after a second '=' is dropped,
            // and a repeated key keeps its last value. "a=1@b=2" gives {a=1, b=2}.
            retMap.put(keyValue[0], keyValue[1]);
        }
        return retMap;
    }

    public static ComponentName getCanbusInfoComponentName(Context context) {
        ComponentName componentName = SolvatroComponentName.CanbusCarInfoMainActivity;
        // Only the exact value 1 switches to the new activity.
        if (getIsUseNewApp() == 1) {
            componentName = SolvatroComponentName.NewCanBusMainActivity;
        }

        int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(componentName);
        boolean componentIsOff = false;

        // Only an explicitly disabled component counts as off
        if (componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            componentIsOff = true;
        }

        return componentIsOff ? null : componentName;
    }

    public static int getIsUseNewApp() {
        return (SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey()));
    }

    public static void startCanbusInfo(Context context) {
        ComponentName componentName = getCanbusInfoComponentName(context);
        if (componentName == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(componentName);
        // Without NEW_TASK, starting an activity from a non-Activity context such as a service
        // throws on Android.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
