/*
 * Helpers over Android system services. They find the top running task and report its base
 * activity's class, package or "solvatroAction" meta-data, raise the persistent log buffer size,
 * set up notification channels and custom views, and prune recent tasks that have no running
 * counterpart. Every task lookup goes through getRunningTask, which returns the first task in
 * getRunningTasks order that is neither of the ignored activity type nor pinned. Removal goes
 * through removeTask, which uses the hidden ActivityTaskManager API and swallows its errors.
 */
package com.solvatro.midware.utility;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ServiceUtilJar1 {

    private static String TAG = "ServiceUtilJar1";
    /**
     * Upper bound on how many tasks getRunningTasks is asked to return.
     */
    private static final int MAX_RECENT_TASKS = 1000;

    public static ActivityManager.RunningTaskInfo getRunningTask(Context context) {
        // Uses 3 as the ignored activity type.
        return getRunningTask(context, 3);
    }

    public static ActivityManager.RunningTaskInfo getRunningTask(Context context, int ignoreActivityType) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The top task that is neither of ignoreActivityType nor pinned (windowing mode 2). No
            // such task or a SecurityException yields null.
            for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(MAX_RECENT_TASKS)) {
                if (task.getActivityType() != ignoreActivityType && task.getWindowingMode() != 2)
                    return task;
            }
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    //    获取栈顶
    public static String getTheFirstRecentTaskIncludeHome(Context context) {
        // Returns the "solvatroAction" meta-data of the top task's base activity. Gives "" when there
        // is no meta-data and null when the key is absent. Assumes a top task exists, because a
        // null from getRunningTask throws at the next line.
        PackageManager pm = context.getPackageManager();
        ActivityManager.RunningTaskInfo taskInfo = getRunningTask(context);
        Log.e("ServiceUtils_getRunningTask", taskInfo.baseActivity.getPackageName() + "");
        Intent intent = new Intent();
        intent.setClassName(taskInfo.baseActivity.getPackageName(), taskInfo.baseActivity.getClassName());
        String solvatroAction = "";
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.GET_META_DATA);
        Log.d(TAG, "resolveInfo =" + resolveInfo);
        if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.metaData != null) {
            solvatroAction = resolveInfo.activityInfo.metaData.getString("solvatroAction");
            Log.d(TAG, "resolveInfo.activityInfo.solvatroAction=" + solvatroAction);
            Log.d(TAG, "resolveInfo.activityInfo=" + resolveInfo.activityInfo);
        }
        return solvatroAction;
    }


    /**
     * Performs the same lookup and meta-data read as the method above, but the meta-data is only
     * logged. It returns the base activity's class name, and it throws NullPointerException when
     * getRunningTask finds no matching task.
     */
    public static String getTheFirstRecentTaskIncludeHomeOtherClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        ActivityManager.RunningTaskInfo taskInfo = getRunningTask(context);
        Log.e("ServiceUtils_getRunningTask", taskInfo.baseActivity.getPackageName() + "");
        Intent intent = new Intent();
        intent.setClassName(taskInfo.baseActivity.getPackageName(), taskInfo.baseActivity.getClassName());
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.GET_META_DATA);
        Log.d(TAG, "resolveInfo =" + resolveInfo);
        if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.metaData != null) {
            String solvatroAction = resolveInfo.activityInfo.metaData.getString("solvatroAction");
            Log.d(TAG, "resolveInfo.activityInfo.solvatroAction=" + solvatroAction);
            Log.d(TAG, "resolveInfo.activityInfo=" + resolveInfo.activityInfo);
        }
        return taskInfo.baseActivity.getClassName();
    }

    /**
     * Same lookup as above, returning the base activity's package name instead, with the same
     * NullPointerException when no task matches.
     */
    public static String getTheFirstRecentTaskIncludeHomeOtherPackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        ActivityManager.RunningTaskInfo taskInfo = getRunningTask(context);
        Log.e("ServiceUtils_getRunningTask", taskInfo.baseActivity.getPackageName() + "");
        Intent intent = new Intent();
        intent.setClassName(taskInfo.baseActivity.getPackageName(), taskInfo.baseActivity.getClassName());
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.GET_META_DATA);
        Log.d(TAG, "resolveInfo =" + resolveInfo);
        if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.metaData != null) {
            String solvatroAction = resolveInfo.activityInfo.metaData.getString("solvatroAction");
            Log.d(TAG, "resolveInfo.activityInfo.solvatroAction=" + solvatroAction);
            Log.d(TAG, "resolveInfo.activityInfo=" + resolveInfo.activityInfo);
        }
        return taskInfo.baseActivity.getPackageName();
    }

    /**
     * Makes sure persist.logd.size is at least 16777216 bytes (16 MiB). For example, "8388608" is
     * raised to that value and "33554432" is left alone. A non-numeric value throws
     * NumberFormatException, which is printed, and the property stays unchanged.
     */
    public static void setLogSize(Context context) {
        try {
            if (TextUtils.isEmpty(SystemProperties.get("persist.logd.size")))
                SystemProperties.set("persist.logd.size", "16777216");
            else if (Integer.parseInt(SystemProperties.get("persist.logd.size")) < 16777216) {
                SystemProperties.set("persist.logd.size", "16777216");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDarkTheme(Context context) {
    }

    public static int getDvrMediaRecorderOutputFormat() {
        return 8;
    }

    /**
     * Build.getSerial throws SecurityException when the caller lacks the privileged phone-state
     * permission, and this method does not catch it.
     */
    public static String getSerialNumber() {
        return Build.getSerial();
    }

    /**
     * The builder is bound to channelID before the channel exists. Calling
     * createNotificationChannel again with an existing id updates only its name, so the importance
     * set here applies only the first time.
     */
    public static void addNotificationChannel(NotificationManager notify, Notification.Builder mBuilder, String channelID, String channelName) {
        mBuilder.setChannelId(channelID);
        NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.getAudioAttributes();
        channel.getGroup();
        notify.createNotificationChannel(channel);
    }

    /**
     * Removes recent tasks that are not running (id -1) as well as those whose persistentId
     * matches no running task id. Any failure stops the whole pass, and the exception is only
     * printed.
     */
    public static void clearRecentListByUnused(Context context) {
        List<ActivityManager.RecentTaskInfo> recentTasks;
        // Ids of the currently running tasks, compared below against each recent task's
        // persistentId.
        List<Integer> runningTasks = new ArrayList();
        try {
            // The running tasks, up to 1000.
            List<ActivityManager.RunningTaskInfo> currentTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1000);
            for (ActivityManager.RunningTaskInfo runningTask : currentTasks) {
                runningTasks.add(Integer.valueOf(runningTask.id));
                Log.d(TAG, runningTask.baseActivity.getPackageName() + "(" + runningTask.id + ")");
            }
            // Fetched after the running list, so a task that starts between the two calls may be
            // treated as not running.
            recentTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRecentTasks(1000, 2);
            for (int i = 0; i < recentTasks.size(); i++) {
                ActivityManager.RecentTaskInfo recentInfo = recentTasks.get(i);
                // Example: with running ids {5, 7}, a recent task with persistentId 9 is removed,
                // and so is one whose id is -1 even if its persistentId is 5. A task with id 3 and
                // persistentId 7 is kept.
                if (recentInfo.id == -1 || !runningTasks.contains(recentInfo.persistentId)) {
                    removeTask(context, recentInfo.persistentId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the task through ActivityTaskManager (hidden API). Every failure is logged and
     * swallowed, so callers cannot tell whether the task was removed.
     */
    public static void removeTask(Context context, int taskId) {
        Log.d(TAG, "removeTask: " + taskId);
        try {
            ActivityTaskManager.getInstance().removeTask(taskId);
        } catch (Exception e) {
            Log.i(TAG, "General Exception occurred", e);
        }
    }

    public static void setwifiscanning(Context context, boolean enabled) {
    }

    /**
     * Replaces the notification's collapsed layout with the given RemoteViews.
     */
    public static void notificationsetContentView(Notification.Builder mBuilder, RemoteViews mRemoteViews) {
        mBuilder.setCustomContentView(mRemoteViews);
    }
}
