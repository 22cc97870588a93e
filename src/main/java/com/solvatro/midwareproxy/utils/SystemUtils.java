package com.solvatro.midwareproxy.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class SystemUtils {

    // ---- audio part: isForeground (SourceSwitchService) ----
    /**
     * Returns true only if the top activity of the top task has exactly this class name. A null
     * context or an empty name gives false.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }
    // ---- end audio part ----

    /**
     * True when a running process of this name is in the foreground (SysAudioService asks it for
     * the navigation app's process).
     */
    public static boolean isNaviForeground(Context context, String processName) {
        if (context == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (processName.equals(info.processName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * The number of CPU cores the kernel lists (cpu0, cpu1, ... under /sys/devices/system/cpu);
     * defaultNumber when they can't be read.
     */
    public static int getCPUCoreNumber(int defaultNumber) {
        try {
            final Pattern cpu = Pattern.compile("cpu[0-9]+");
            File[] files = new File("/sys/devices/system/cpu/").listFiles(
                    file -> cpu.matcher(file.getName()).matches());
            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultNumber;
    }
}
