/*
 * Helper for controlling other apps: it stops packages, switches components through
 * PackageManager, checks the debuggable flag and prunes recent tasks. The stop and component
 * methods take a Context on each call. The recent-task methods instead use the mContext field,
 * which only the Context constructor sets. The shared getInstance object is built without a
 * Context, so its mContext is null. clearRecentTaskByPackageName returns early in that case, while
 * clearRecentListByUnused has no such check. Both task methods end in removeTask, which logs
 * failures rather than throwing.
 */
package com.solvatro.midwareproxy.utils;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.IActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager mIntance = new AppManager();
    private String TAG = "AppManager";
    public Context mContext;
    /**
     * Upper bound on the number of tasks requested from getRunningTasks and getRecentTasks.
     */
    private int MAX_RECENT_TASKS = 1000;

    public AppManager(Context c) {
        mContext = c;
    }

    public AppManager() {

    }

    public static AppManager getInstance() {
        synchronized (AppManager.class) {
            return mIntance;
        }
    }

    /**
     * Reaches ActivityManager.forceStopPackage through reflection because it is a hidden API.
     * Returns false when the lookup or the invocation throws.
     */
    public boolean killPackageName2(Context c, String packageName) {
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            Class<?> AManager = Class.forName("android.app.ActivityManager");
            Method m = AManager.getMethod("forceStopPackage", new Class[]{String.class});
            m.invoke(am, packageName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 强制关闭包名
     */
    public boolean killPackageName(Context c, String packageName) {
        //输出流对象
        OutputStream out = null;
        try {
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            // Kills background processes first, then asks a su shell to run am force-stop.
            am.killBackgroundProcesses(packageName);
            //获取Runtime对象
            Runtime runtime = Runtime.getRuntime();
            //调取系统su权限
            Process process = runtime.exec("su");
            //读取权限流
            out = process.getOutputStream();
            //写入执行杀死任务命令
            String command = "am force-stop " + shellQuote(packageName) + " \n";
            //开始执行命令
            out.write(command.getBytes());
            // The process is not awaited and its output is not read, so true means the command was
            // sent, not that the package stopped.
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("AppManager", " e: " + e.getMessage());

            // An IOException from exec or from the write returns false; the finally block still
            // closes the stream.
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();//关闭流
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    private static String shellQuote(String arg) {
        // Wraps the argument in single quotes and turns each embedded quote into '\'' so the shell
        // sees one literal word; for example, a'b becomes 'a'\''b'. A null argument becomes
        // 'null'.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    public void enableApp(Context c, ComponentName componentName) {
        final PackageManager pm = c.getPackageManager();
        try {
            SolvatroLog.d(TAG, "app show:" + componentName.toShortString());
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void killApp(Context c, ComponentName componentName) {
        final PackageManager pm = c.getPackageManager();
        try {
            SolvatroLog.d(TAG, "app unShow:" + componentName.toShortString());
            // Unlike disableApp, flags 0 leave out DONT_KILL_APP, so the system may kill the app
            // when its component is disabled.
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableApp(Context c, ComponentName componentName) {
        final PackageManager pm = c.getPackageManager();
        try {
            SolvatroLog.d(TAG, "app unShow:" + componentName.toShortString());
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void defaultApp(Context c, ComponentName componentName) {
        final PackageManager pm = c.getPackageManager();
        try {
            SolvatroLog.d(TAG, "app show:" + componentName.toShortString());
            // Returns the component to the enabled state declared in its manifest.
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isApkInDebug(Context c) {
        try {
            ApplicationInfo info = c.getApplicationInfo();
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isApkInDebug(Context context, String packageName) {
        PackageInfo info = null;
        try {
            // An unknown package name throws NameNotFoundException, which ends up as false.
            info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return false;
            }
            return (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * removeTask goes through ActivityTaskManager (hidden API). Failures are only logged, never thrown.
     */
    public void removeTask(int taskId) {
        Log.d(TAG, "removeTask: " + taskId);
        try {
            ActivityTaskManager.getInstance().removeTask(taskId);
        } catch (Exception e) {
            Log.i(TAG, "General Exception occurred", e);
        }
    }

    public void clearRecentListByUnused() {
        List<Integer> runningTaskIds = new ArrayList<Integer>();
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        try {
            // Any exception here is swallowed and leaves runningTasks null, so no ids are treated
            // as running.
            runningTasks = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(MAX_RECENT_TASKS);
        } catch (Exception e) {
        }
        // If the query failed, runningTasks stays null and no running ids are collected.
        if (runningTasks != null) {
            for (ActivityManager.RunningTaskInfo task : runningTasks) {
                runningTaskIds.add(Integer.valueOf(task.id));

                Log.d(TAG, task.baseActivity.getPackageName() + "(" + task.id + ")");

            }
        }
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RecentTaskInfo> recentTasks = mActivityManager.getRecentTasks(MAX_RECENT_TASKS, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        for (int i = 0; i < recentTasks.size(); i++) {
            ActivityManager.RecentTaskInfo recentInfo = recentTasks.get(i);
            // id -1 marks a recent task that is not running. For example, running ids {5} and
            // recent persistentIds {5, 7} remove only task 7.
            if (recentInfo.id == -1 || !runningTaskIds.contains(recentInfo.persistentId)) {
                removeTask(recentInfo.persistentId);
            }
        }
    }

    public void clearRecentTaskByPackageName(String packageName) {
        if (mContext == null) {
            return;
        }

        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        try {
            runningTasks = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(MAX_RECENT_TASKS);
        } catch (Exception e) {

        }
        if (runningTasks != null) {
            for (ActivityManager.RunningTaskInfo task : runningTasks) {
                // Matches on the package of the task's base activity; every matching task is
                // removed.
                if (packageName.contentEquals(task.baseActivity.getPackageName())) {
                    removeTask(task.id);
                }
            }
        }
    }
}
