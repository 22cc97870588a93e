package com.solvatro.midware.accessiblility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.app.Application;
import android.graphics.PathMeasure;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService;

import java.util.List;

/**
 * RunService's gesture key asks the running service, through msHandler, for the YouTube (1) and
 * the Maps (2) slip; the service performs it on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        PathMeasure measure = new PathMeasure(gesture.getStroke(0).getPath(), false);
        float[] start = new float[2];
        float[] end = new float[2];
        measure.getPosTan(0, start, null);
        measure.getPosTan(measure.getLength(), end, null);
        return end[0] - start[0];
    }
}
