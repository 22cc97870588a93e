package com.solvatro.midware.accessiblility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

import java.util.List;

/**
 * RunService's gesture key asks the running service, through msHandler, for the YouTube (1) and
 * the Maps (2) slip; the service performs it on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessibilityServiceTest {

    @Test
    public void msHandlerSlipsRightForYouTubeAndLeftForMaps() {
        ServiceController<AccessibilityService> controller = Robolectric.buildService(AccessibilityService.class).create();
        ShadowAccessibilityService shadow = shadowOf(controller.get());

        AccessibilityService.msHandler.sendEmptyMessage(AccessibilityService.MSG_YOUTUBE_SLIP);
        AccessibilityService.msHandler.sendEmptyMessage(AccessibilityService.MSG_MAPS_SLIP);
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowAccessibilityService.GestureDispatch> gestures = shadow.getGesturesDispatched();
        assertEquals(2, gestures.size());
        assertTrue("YouTube slip goes right", direction(gestures.get(0).description()) > 0);
        assertTrue("Maps slip goes left", direction(gestures.get(1).description()) < 0);

        controller.destroy();
        assertNull(AccessibilityService.msHandler);
    }

    private static float direction(GestureDescription gesture) {
        ShadowLegacyPath path = Shadow.extract(gesture.getStroke(0).getPath());
        List<ShadowPath.Point> points = path.getPoints();
        return points.get(points.size() - 1).getX() - points.get(0).getX();
    }
}
