package com.solvatro.midware.AppManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.Application;
import android.app.IActivityTaskManager;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CarServer's clean-up of the recents list: the recent tasks that no longer run (id -1) and those
 * that are not among the running tasks are removed through the task manager; the running ones stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AppManagerTest.RecordingTaskManager.class)
public class AppManagerTest {
    static final List<Integer> removed = new ArrayList<>();

    @Implements(value = ActivityTaskManager.class, isInAndroidSdk = false)
    public static class RecordingTaskManager {
        @Implementation
        protected static IActivityTaskManager getService() {
            return (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(),
                    new Class<?>[]{IActivityTaskManager.class}, (proxy, method, args) -> {
                        if (method.getName().equals("removeTask")) {
                            removed.add((Integer) args[0]);
                            return true;
                        }
                        return null;
                    });
        }
    }

    private static ActivityManager.RunningTaskInfo running(int id) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.id = id;
        info.taskId = id;
        info.baseActivity = new ComponentName("com.example.app" + id, "Main");
        return info;
    }

    private static ActivityManager.RecentTaskInfo recent(int id, int persistentId) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.id = id;
        info.persistentId = persistentId;
        return info;
    }

    @Test
    public void clearRecentListByUnusedKeepsRunningRecents() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Arrays.asList(running(5)));
        shadowOf(am).setRecentTasks(Arrays.asList(recent(5, 5), recent(-1, 7), recent(8, 8)));
        removed.clear();

        new AppManager(app).clearRecentListByUnused();

        assertEquals(Arrays.asList(7, 8), removed);
    }
}
