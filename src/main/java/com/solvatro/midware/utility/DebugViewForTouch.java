/*
 * One shared touch-debug overlay: a full-screen system window that inflates the same layout and
 * view id as the 6686 debug view. It is shown for Settings.System radio_debug value 11 and hidden
 * for 10. The constructor registers a content observer, decides whether to show the window at once
 * and, when the setting is non-zero, starts a main-looper loop that refills the text from
 * TestTouchStringUitls. Refreshing and showing are independent: the loop keeps setting text while
 * the window is hidden, and only the value read at construction decides whether it starts.
 */
package com.solvatro.midware.utility;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvatro.midware.service.R;
import com.solvatro.midware.test.TestTouchStringUitls;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DebugViewForTouch {
    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    static DebugViewForTouch MDebugViewFor6686 = null;
    private View mBackCameraFloatView;
    private WindowManager.LayoutParams mBackCameraFloatViewParams;
    Context mContext = null;
    Handler mHandler;
    private TextView radio_debug;
    private WindowManager mWindowManager = null;

    public DebugViewForTouch(Context context) {
        this.mContext = context;
        this.mWindowManager = (WindowManager) this.mContext.getSystemService("window");
        this.mBackCameraFloatViewParams = new WindowManager.LayoutParams();
        this.mBackCameraFloatViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Flags 24 are FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE. -1 is MATCH_PARENT, gravity 17 is
        // CENTER and format 1 is PixelFormat.RGBA_8888.
        this.mBackCameraFloatViewParams.flags = 24;
        this.mBackCameraFloatViewParams.width = -1;
        this.mBackCameraFloatViewParams.height = -1;
        this.mBackCameraFloatViewParams.gravity = 17;
        this.mBackCameraFloatViewParams.format = 1;
        this.mBackCameraFloatView = LayoutInflater.from(context).inflate(R.layout.temp6686, null);
        this.radio_debug = (TextView) this.mBackCameraFloatView.findViewById(com.solvatro.midware.R.id.radio_debug);
        this.radio_debug.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The observer's handler is bound to the main looper, so the add and remove calls in
        // onChange run on the main thread.
        this.mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("radio_debug"), true, new DebugContentObserver());
        int radio_debugInt = Settings.System.getInt(this.mContext.getContentResolver(), "radio_debug", 0);
        StringBuilder sb = new StringBuilder();
        sb.append("DebugViewForTouch radio_debugInt= ");
        sb.append(radio_debugInt);
        SolvatroLog.d("DebugViewForTouch", sb.toString());
        // The window is shown at once when the system property contains radio_debug or the setting
        // is 11. A value of 1, which opens the 6686 view, does not open this one.
        if (SystemProperties.get("radio_debug").contains("radio_debug") || radio_debugInt == 11) {
            this.mWindowManager.addView(this.mBackCameraFloatView, this.mBackCameraFloatViewParams);
        }
        // Any non-zero value starts the loop: 10 starts refreshing while the window stays hidden.
        // A later change of the setting neither starts nor stops the loop.
        if (radio_debugInt != 0) {
            // Refresh the debug text every second, starting after 5 seconds
            this.mHandler = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                    try {
                        DebugViewForTouch.this.updateDatas();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rescheduling sits outside the try, so an update that throws is printed and
                    // the loop still goes on.
                    DebugViewForTouch.this.mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            };
            this.mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance.
     */
    public static DebugViewForTouch getInstance(Context context) {
        DebugViewForTouch debugViewFor6686;
        synchronized (DebugViewForTouch.class) {
            if (MDebugViewFor6686 == null) {
                MDebugViewFor6686 = new DebugViewForTouch(context);
            }
            debugViewFor6686 = MDebugViewFor6686;
        }
        return debugViewFor6686;
    }

    public void updateDatas() {
        // Sets the text directly rather than posting it, so the caller must be on the main thread;
        // the refresh loop already runs there.
        this.radio_debug.setText(TestTouchStringUitls.makeString(this.mContext));
    }

    class DebugContentObserver extends ContentObserver {
        public DebugContentObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                int radio_debugInt = Settings.System.getInt(DebugViewForTouch.this.mContext.getContentResolver(), "radio_debug", 0);
                StringBuilder sb = new StringBuilder();
                sb.append("DebugViewForTouch radio_debugInt= ");
                sb.append(radio_debugInt);
                SolvatroLog.d("DebugViewForTouch", sb.toString());
                // 11 adds the overlay and 10 removes it; other values, including 0 and 1, change
                // nothing. A repeated add or remove throws, and the empty catch swallows it.
                if (radio_debugInt == 11) {
                    DebugViewForTouch.this.mWindowManager.addView(DebugViewForTouch.this.mBackCameraFloatView, DebugViewForTouch.this.mBackCameraFloatViewParams);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("DebugViewForTouch radio_debugInt= ");
                    sb2.append(radio_debugInt);
                    SolvatroLog.d("DebugViewForTouch 1", sb2.toString());
                } else if (radio_debugInt == 10) {
                    DebugViewForTouch.this.mWindowManager.removeViewImmediate(DebugViewForTouch.this.mBackCameraFloatView);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("DebugViewForTouch radio_debugInt= ");
                    sb3.append(radio_debugInt);
                    SolvatroLog.d("DebugViewForTouch 2", sb3.toString());
                }
            } catch (Exception e) {
            }
        }
    }
}
