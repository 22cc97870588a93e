package com.solvatro.midware.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.stubs.CanbusAppsStandIn;
import com.solvatro.stubs.Deadline;
import com.solvatro.stubs.GocsdkStandIn;
import com.solvatro.stubs.PacedSystemClock;
import com.solvatro.stubs.TableProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The host's part of the start, shared by the start example and the boot tests. Robolectric builds the
 * app from the manifest, so CarServer is created and its onCreate posts the start of RunService; the
 * main looper runs in step with the clock, RunService is created from the intent CarServer started, and
 * the agree overlay is clicked as a user would. The head unit's other apps (the canbus apps, the GOC Bluetooth
 * module) and the Contacts and CallLog providers are their stand-ins. The stand-in MCU (stubs/jni/JniBoda.c) answers the
 * handshake on its own threads. Where the run declares the paced clock (@Config(shadows = PacedSystemClock.class), as
 * CarServerStart does), the program's threads sleep in real time and the main looper's clock follows them, as on a head
 * unit (the DAB driver counts its time by SystemClock.sleep on its own threads).
 */
final class HeadUnit {
    private static final long STEP_MS = 10;

    private HeadUnit() {
    }

    /** Runs the main looper until CarServer has started RunService, then creates the service. */
    static RunService start() {
        // A head unit's build display string is at least 31 characters long (SettingService reads
        // characters 25 to 30 of it); the host's is shorter, so it is padded to that length.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", String.format("%-31s", Build.DISPLAY));
        PacedSystemClock.pace(1);
        // the head unit's other apps and providers that the program binds to or writes
        CanbusAppsStandIn.install();
        GocsdkStandIn.install();
        Robolectric.setupContentProvider(TableProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(TableProvider.class, "call_log");
        launcherOnTop();
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) == null) {
            mainLooper().idleFor(Duration.ofMillis(100));
        }
        return Robolectric.buildService(RunService.class, started).create().startCommand(0, 1).get();
    }

    /** Clicks the agree button of the overlay RunService shows. */
    static void agree() {
        WindowManager windowManager =
                (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        for (View view : windows.getViews()) {
            View button = view.findViewById(R.id.agreebutton);
            if (button != null) {
                button.performClick();
                mainLooper().idle();
                return;
            }
        }
        throw new IllegalStateException("no agree overlay is shown");
    }

    /**
     * The launcher as the top task, as on a head unit past its boot (Robolectric runs no task), and
     * told in Settings.System KEY_CURRENT_TOP_PACKAGENAME ("<package>:;:<activity>") as the platform
     * tells the top activity.
     */
    private static void launcherOnTop() {
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.baseActivity = home.topActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        ShadowActivityManager activityManager =
                Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
        activityManager.setTasks(Collections.singletonList(home));
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME,
                home.topActivity.getPackageName() + ":;:" + home.topActivity.getClassName());
    }

    /** Runs the main looper for ms of real time, its clock kept in step (time let pass on purpose). */
    static void run(long ms) {
        runUntil(() -> false, ms);
    }

    /** Runs the main looper until the condition holds or Deadline.MS of real time pass; whether it holds. */
    static boolean runUntil(BooleanSupplier condition) {
        return runUntil(condition, Deadline.MS);
    }

    /** The same up to ms: a short wait where the condition is not to come true. */
    static boolean runUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                PacedSystemClock.step(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    private static ShadowLooper mainLooper() {
        return shadowOf(Looper.getMainLooper());
    }
}
