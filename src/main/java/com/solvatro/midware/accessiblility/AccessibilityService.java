package com.solvatro.midware.accessiblility;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityEvent;

import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Passes the panel's slip gestures on to the app in front: when RunService's gesture key finds
 * YouTube (rightSlip) or Maps (leftSlip) already on top, it sends msHandler message 1 or 2 and
 * this service performs the same slip on the screen. msHandler is set while the service runs.
 */
public class AccessibilityService extends android.accessibilityservice.AccessibilityService {
    private static final String TAG = "AccessibilityService";
    public static final int MSG_YOUTUBE_SLIP = 1;
    public static final int MSG_MAPS_SLIP = 2;
    private static final long SLIP_DURATION_MS = 200;
    public static Handler msHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        msHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_YOUTUBE_SLIP:
                        slip(false);
                        break;
                    case MSG_MAPS_SLIP:
                        slip(true);
                        break;
                }
            }
        };
    }

    /** A horizontal slip across the middle of the screen, leftwards or rightwards. */
    private void slip(boolean toLeft) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float y = dm.heightPixels / 2f;
        float left = dm.widthPixels / 4f;
        float right = dm.widthPixels * 3 / 4f;
        Path path = new Path();
        path.moveTo(toLeft ? right : left, y);
        path.lineTo(toLeft ? left : right, y);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, SLIP_DURATION_MS))
                .build();
        boolean sent = dispatchGesture(gesture, null, null);
        SolvatroLog.d(TAG, (toLeft ? "leftSlip" : "rightSlip") + " dispatched " + sent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        if (msHandler != null) {
            msHandler.removeCallbacksAndMessages(null);
        }
        msHandler = null;
        super.onDestroy();
    }
}
