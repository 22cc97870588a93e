package com.solvatro.midware.accessiblility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvatro.midware.utility.DebugViewForTouch;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.DebugUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * The debug overlays: DebugService shows where adb can be reached and takes the overlay away when
 * there is no address; DebugViewForTouch (radio_debug 11) shows the touch debug text, refreshed
 * every second; the debug dialog (DebugUtil) takes the codes the factory configuration sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugOverlayTest {

    private static List<View> overlays(Context context) {
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void debugServiceShowsUpdatesAndRemovesTheAddressOverlay() {
        ServiceController<DebugService> controller = Robolectric.buildService(DebugService.class).create();
        DebugService service = controller.get();

        service.handleAsyncMsg(new String[]{"eth0 192.0.2.7:5555"});
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = overlays(service);
        assertEquals(1, views.size());
        TextView text = (TextView) ((ViewGroup) views.get(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("192.0.2.7:5555"));

        service.handleAsyncMsg(new String[]{"wlan0 198.51.100.3:5555"});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays(service).size());
        assertTrue(text.getText().toString().contains("198.51.100.3:5555"));

        service.handleAsyncMsg(new String[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(service).isEmpty());
        controller.destroy();
    }

    @Test
    public void touchDebugOverlayShowsTheTouchText() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "radio_debug", 11);

        DebugViewForTouch.getInstance(app);
        List<View> views = overlays(app);
        assertEquals(1, views.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TextView text = views.get(0).findViewById(com.solvatro.midware.R.id.radio_debug);
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("screen: "));

        // 10 takes it away
        Settings.System.putInt(app.getContentResolver(), "radio_debug", 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(app).isEmpty());
    }

    /** A code set in the factory configuration, entered in the debug dialog, opens its debug action (adb over WiFi). */
    @Test
    public void theDebugDialogTakesTheCodeOfTheFactoryConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.DEBUG_PASSWORD3.getKey(), "4711");
        DebugUtil.getInstance(app).showInputDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("4711");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wifi_adb", SystemProperties.get("persist.service.solvatro.wifiadb"));
    }
}
