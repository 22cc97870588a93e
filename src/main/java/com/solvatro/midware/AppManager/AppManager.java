/*
 * Changes a component's enabled state through PackageManager and removes tasks through the
 * activity managers. The four state methods differ only in the values passed to
 * setComponentEnabledSetting, and each logs the component and swallows exceptions. The task
 * methods depend on the Context given to the constructor. clearRecentTaskByPackageName finds
 * running tasks whose base activity belongs to a package and passes each task id to removeTask.
 */
package com.solvatro.midware.AppManager;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solvatro.midware.utility.ServiceUtilJar1;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;
import java.util.List;

public class AppManager {
    public Context mContext;
    private String TAG = "AppManager";
    /**
     * Upper bound on the tasks requested from getRunningTasks; tasks beyond it are not examined.
     */
    private int MAX_RECENT_TASKS = 1000;

    public AppManager() {
    }

    public AppManager(Context context) {
        this.mContext = context;
    }

    /**
     * Each call returns a new AppManager with no Context, so clearRecentTaskByPackageName on it
     * returns at once.
     */
    public static AppManager getInstance() {
        AppManager appManager;
        synchronized (AppManager.class) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public void disableApp(Context context, ComponentName componentName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            SolvatroLog.d(this.TAG, "app unShow:" + componentName.toShortString());
            // 2 is COMPONENT_ENABLED_STATE_DISABLED and flag 1 is DONT_KILL_APP, so the app's
            // process keeps running.
            packageManager.setComponentEnabledSetting(componentName, 2, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void killApp(Context context, ComponentName componentName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            SolvatroLog.d(this.TAG, "app unShow:" + componentName.toShortString());
            // Same disabled state but flag 0, so the package's process is killed when the setting
            // changes.
            packageManager.setComponentEnabledSetting(componentName, 2, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableApp(Context context, ComponentName componentName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            SolvatroLog.d(this.TAG, "app show:" + componentName.toShortString());
            // 1 is COMPONENT_ENABLED_STATE_ENABLED, again without killing the app.
            packageManager.setComponentEnabledSetting(componentName, 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void defaultApp(Context context, ComponentName componentName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            SolvatroLog.d(this.TAG, "app show:" + componentName.toShortString());
            // 0 is COMPONENT_ENABLED_STATE_DEFAULT, which returns the component to its manifest
            // setting.
            packageManager.setComponentEnabledSetting(componentName, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearRecentListByUnused() {
        ServiceUtilJar1.clearRecentListByUnused(this.mContext);
    }

    public void clearRecentTaskByPackageName(String packageName) {
        Context context = this.mContext;
        if (context == null) {
            return;
        }
        List list = null;
        try {
            // The running tasks; a failure leaves the list null and the method does nothing.
            list = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(this.MAX_RECENT_TASKS);
        } catch (Exception unused) {
        }
        if (list == null) {
            return;
        }
        for (ActivityManager.RunningTaskInfo runningTaskInfo : (List<ActivityManager.RunningTaskInfo>) list) {
            // Exact package match on the base activity: for "com.a", a task rooted in "com.a.b" is
            // kept.
            if (packageName.contentEquals(runningTaskInfo.baseActivity.getPackageName())) {
                removeTask(runningTaskInfo.id);
            }
        }
    }

    /**
     * Failures are only logged, so callers cannot tell whether the task was removed.
     */
    public void removeTask(int i) {
        Log.d(this.TAG, "removeTask: " + i);
        try {
            // removeTask is hidden API of ActivityTaskManager
            ActivityTaskManager.getInstance().removeTask(i);
        } catch (Exception e2) {
            Log.i(this.TAG, "General Exception occurred", e2);
        }
    }
}
