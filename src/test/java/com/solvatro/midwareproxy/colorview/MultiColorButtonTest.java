package com.solvatro.midwareproxy.colorview;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.os.Looper;
import android.provider.Settings;

import com.solvatro.midware.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The colour manager: a MultiColor view tints its background in the saved colour, and in each new
 * colour while it is shown; once detached it is no longer told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiColorButtonTest {

    @Test
    public void buttonFollowsTheSavedColourWhileAttached() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        Settings.System.putString(activity.getContentResolver(), ColorManager.POINT_SAVE_COLOR, "#00FF00");
        MultiColorButton button = new MultiColorButton(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.is_mc_bt_n, "true")
                        .addAttribute(android.R.attr.background, "@android:color/white").build());
        ColorFilter first = button.getBackground().getCurrent().getColorFilter();
        assertTrue(first instanceof ColorMatrixColorFilter);

        activity.setContentView(button);
        Settings.System.putString(activity.getContentResolver(), ColorManager.POINT_SAVE_COLOR, "#FF0000");
        shadowOf(Looper.getMainLooper()).idle();
        ColorFilter second = button.getBackground().getCurrent().getColorFilter();
        assertTrue(second instanceof ColorMatrixColorFilter);
        assertNotSame(first, second);

        activity.setContentView(new android.view.View(activity));
        button.getBackground().getCurrent().clearColorFilter();
        Settings.System.putString(activity.getContentResolver(), ColorManager.POINT_SAVE_COLOR, "#0000FF");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(button.getBackground().getCurrent().getColorFilter());
    }

    @Test
    public void layoutWithAModeAndNoBackgroundInflates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiColorRelativeLayout layout = new MultiColorRelativeLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.mc_rl_color_mode, "SRC_ATOP").build());
        assertNull(layout.getBackground());
    }
}
