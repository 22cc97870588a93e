package com.solvatro.midware.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DefaultActivity, the first HOME: the MP5 project setting decides the canbus screen-off activity, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultActivityTest {
    private static final ComponentName SCREEN_OFF =
            new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.ScreenoffActivity");

    @Test
    public void anMp5ProjectEnablesTheScreenOffActivityAndTheHomeRunsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        boolean saved = DefaultSharedUtil.getBool(DefaultActivity.SHARED_KEY.MP5_PROJECT.getKey());
        try {
            DefaultSharedUtil.setBool(DefaultActivity.SHARED_KEY.MP5_PROJECT.getKey(), true);
            DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class).create().get();

            assertEquals(1, Settings.System.getInt(app.getContentResolver(), "MP5_PROJECT", -1));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(SCREEN_OFF));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    packageManager.getComponentEnabledSetting(new ComponentName(app, DefaultActivity.class)));
            assertTrue(activity.isFinishing());

            DefaultSharedUtil.setBool(DefaultActivity.SHARED_KEY.MP5_PROJECT.getKey(), false);
            Robolectric.buildActivity(DefaultActivity.class).create();
            assertEquals(0, Settings.System.getInt(app.getContentResolver(), "MP5_PROJECT", -1));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(SCREEN_OFF));
        } finally {
            DefaultSharedUtil.setBool(DefaultActivity.SHARED_KEY.MP5_PROJECT.getKey(), saved);
        }
    }
}
