package com.solvatro.midwareproxy.CommonUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import com.solvatro.midware.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The status bar inflates with its shortcuts; the media shortcut opens the source list, and an
 * item of the list closes it and starts its app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class N82_statusBarTest {

    @Test
    public void mediaOpensTheSourceListWhoseItemsStartTheirApps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        N82_statusBar bar = new N82_statusBar(activity);
        activity.setContentView(bar);

        bar.findViewById(R.id.ic_media).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof N82_Dialog);
        assertTrue(list.isShowing());

        list.findViewById(R.id.src_list_music).performClick();
        assertFalse(list.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.solvatro.media", "com.solvatro.media.Music"), started.getComponent());
    }

    @Test
    public void radioStartsFromABarOutsideAnActivity() {
        Application app = RuntimeEnvironment.getApplication();
        N82_statusBar bar = new N82_statusBar(app);

        bar.findViewById(R.id.ic_radio).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.solvatro.intent.action.fm", started.getAction());
    }
}
