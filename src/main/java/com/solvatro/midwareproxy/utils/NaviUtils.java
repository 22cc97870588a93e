package com.solvatro.midwareproxy.utils;

import android.app.DefaultSharedUtil;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

/**
 * Whether the navigation app is brought back after ACC on, by the factory setting
 * LUNCH_NAVI_APP_AFTER_ACC_ON: 1 always, 2 when it was in the foreground at power off, 3 when it
 * was running (in the background too); 0 (unset) never. SysAudioService saves the navigation as
 * the last UI when one of these holds and releases it otherwise.
 */
public class NaviUtils {
    public static final int LUNCH_NAVI_NEVER = 0;
    public static final int LUNCH_NAVI_ALWAYS = 1;
    public static final int LUNCH_NAVI_IN_FOREGROUND = 2;
    public static final int LUNCH_NAVI_IN_BACKGROUND = 3;

    private static int getLunchNaviType() {
        return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.LUNCH_NAVI_APP_AFTER_ACC_ON.getKey());
    }

    public static boolean isLunchNaviAlsways() {
        return getLunchNaviType() == LUNCH_NAVI_ALWAYS;
    }

    public static boolean isLunchNaviInForeground(boolean isNaviForeground) {
        return getLunchNaviType() == LUNCH_NAVI_IN_FOREGROUND && isNaviForeground;
    }

    public static boolean isLunchNaviInBackground(boolean isNaviProcessRunning) {
        return getLunchNaviType() == LUNCH_NAVI_IN_BACKGROUND && isNaviProcessRunning;
    }
}
