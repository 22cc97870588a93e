/*
 * Shows a full-screen debug text overlay in a system window and toggles it from the radio_debug
 * system setting. The instance from getInstance inflates the layout, watches the setting and adds
 * the overlay at once. Later changes to the setting add the overlay on 1 and remove it on 0, and
 * updateDatas refreshes its text from Test6686StringUitls.
 */
package com.solvatro.midwareproxy.screen.utils;

import android.app.Service;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.solvatro.midware.proxy.R;

public class DebugView {
    private WindowManager mWindowManager;
    private View floatView;
    private LayoutParams floatViewParams;
    static DebugView MDebugView;
    Context mContext;
    private TextView radio_debug;
    String radiodebg = "";

    /**
     * Locking the class means only one instance is built through this method. Any context passed
     * after the first call is ignored.
     */
    public static DebugView getInstance(Context mContext) {
        synchronized (DebugView.class) {
            if (MDebugView == null) {
                MDebugView = new DebugView(mContext);
            }
            return MDebugView;
        }
    }

    public DebugView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Service.WINDOW_SERVICE);
        floatViewParams = new LayoutParams();
        floatViewParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
        // The overlay is neither touchable nor focusable, so input passes to the windows beneath
        // while it covers the screen.
        floatViewParams.flags = LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE;
        floatViewParams.width = LayoutParams.MATCH_PARENT;
        floatViewParams.height = LayoutParams.MATCH_PARENT;
        floatViewParams.gravity = Gravity.CENTER;
        floatViewParams.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(context);
        floatView = inflater.inflate(R.layout.debug_view, null);
        radio_debug = floatView.findViewById(R.id.radio_debug);
        radio_debug.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Changes are delivered on the main looper that DebugContentObserver hands to its
        // superclass.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("radio_debug"), true, new DebugContentObserver());
        // This value is only logged. The overlay is added below whatever the value is.
        int radio_debugInt = Settings.System.getInt(context.getContentResolver(), "radio_debug", 0);
        Log.d("mww", "DebugContentObserver radio_debugInt= " + radio_debugInt);
        mWindowManager.addView(floatView, floatViewParams);
    }

    
    public void updateDatas(){
        // The text is built on the calling thread and stored in a field. It is then set on the
        // view through post, so the UI change runs on the view's thread.
        radiodebg = Test6686StringUitls.makeString();
        radio_debug.post(new Runnable() {
            @Override
            public void run() {
                radio_debug.setText(radiodebg);
            }
        });

    }
    class DebugContentObserver extends ContentObserver {
        public DebugContentObserver() {
            super(new Handler(Looper.getMainLooper()));
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                int radio_debugInt = Settings.System.getInt(mContext.getContentResolver(), "radio_debug", 0);
                Log.d("mww", "DebugContentObserver radio_debugInt= " + radio_debugInt);
                // Values other than 0 and 1 leave the window unchanged. Errors from adding or
                // removing the view are swallowed by the empty catch.
                if (radio_debugInt == 1) {
                    mWindowManager.addView(floatView, floatViewParams);
                } else if (radio_debugInt == 0) {
                    mWindowManager.removeViewImmediate(floatView);
                }
            } catch (Exception e) {
            }
        }
    }
}
