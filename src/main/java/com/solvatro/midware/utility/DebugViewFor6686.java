/*
 * One shared debug overlay: a full-screen system window holding a scrolling TextView, shown or
 * hidden by the Settings.System integer radio_debug. The constructor builds the window, registers
 * a content observer on that setting and may show the window at once. After that the observer adds
 * the view for 1 and removes it for 0. updateDatas fills the text from Test6686StringUitls and can
 * be called from any thread, because it posts the actual setText to the view.
 */
package com.solvatro.midware.utility;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvatro.midware.service.R;
import com.solvatro.midware.test.Test6686StringUitls;

public class DebugViewFor6686 {
    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    static DebugViewFor6686 MDebugViewFor6686 = null;
    private View mBackCameraFloatView;
    private WindowManager.LayoutParams mBackCameraFloatViewParams;
    Context mContext = null;
    private TextView radio_debug;
    String radiodebg = "";
    private WindowManager mWindowManager = null;

    public DebugViewFor6686(Context context) {
        this.mContext = context;
        this.mWindowManager = (WindowManager) this.mContext.getSystemService("window");
        this.mBackCameraFloatViewParams = new WindowManager.LayoutParams();
        this.mBackCameraFloatViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Flags 24 are FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE, so the overlay never takes input.
        // -1 is MATCH_PARENT, gravity 17 is CENTER and format 1 is PixelFormat.RGBA_8888.
        this.mBackCameraFloatViewParams.flags = 24;
        this.mBackCameraFloatViewParams.width = -1;
        this.mBackCameraFloatViewParams.height = -1;
        this.mBackCameraFloatViewParams.gravity = 17;
        this.mBackCameraFloatViewParams.format = 1;
        this.mBackCameraFloatView = LayoutInflater.from(context).inflate(R.layout.temp6686, null);
        this.radio_debug = (TextView) this.mBackCameraFloatView.findViewById(com.solvatro.midware.R.id.radio_debug);
        this.radio_debug.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The observer's handler is bound to the main looper, so onChange and its add and remove
        // calls run on the main thread. The true argument also reports changes to descendant URIs.
        this.mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("radio_debug"), true, new DebugContentObserver());
        int mCurreffect = Settings.System.getInt(this.mContext.getContentResolver(), "radio_debug", 0);
        StringBuilder sb = new StringBuilder();
        sb.append("DebugContentObserver radio_debugInt= ");
        sb.append(mCurreffect);
        Log.d("mww", sb.toString());
        // The window is shown at once when the system property contains radio_debug or the setting
        // is 1; otherwise it stays hidden until the observer sees 1.
        if (SystemProperties.get("radio_debug").contains("radio_debug") || mCurreffect == 1) {
            this.mWindowManager.addView(this.mBackCameraFloatView, this.mBackCameraFloatViewParams);
        }
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored and the same instance is
     * returned.
     */
    public static DebugViewFor6686 getInstance(Context context) {
        DebugViewFor6686 debugViewFor6686;
        synchronized (DebugViewFor6686.class) {
            if (MDebugViewFor6686 == null) {
                MDebugViewFor6686 = new DebugViewFor6686(context);
            }
            debugViewFor6686 = MDebugViewFor6686;
        }
        return debugViewFor6686;
    }

    public void updateDatas() {
        // The text is built on the calling thread and only setText is posted. The runnable reads
        // the field when it runs, so when two updates overlap, both runnables show the newer text.
        this.radiodebg = Test6686StringUitls.makeString();
        this.radio_debug.post(new Runnable() {
            public void run() {
                DebugViewFor6686.this.radio_debug.setText(DebugViewFor6686.this.radiodebg);
            }
        });
    }

    class DebugContentObserver extends ContentObserver {
        public DebugContentObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                int mCurreffect = Settings.System.getInt(DebugViewFor6686.this.mContext.getContentResolver(), "radio_debug", 0);
                StringBuilder sb = new StringBuilder();
                sb.append("DebugContentObserver radio_debugInt= ");
                sb.append(mCurreffect);
                Log.d("mww", sb.toString());
                // 1 adds the overlay, 0 removes it, and any other value leaves it as it is. Adding
                // an attached view or removing a detached one throws, and the empty catch swallows
                // that, so writing the same value twice has no effect.
                if (mCurreffect == 1) {
                    DebugViewFor6686.this.mWindowManager.addView(DebugViewFor6686.this.mBackCameraFloatView, DebugViewFor6686.this.mBackCameraFloatViewParams);
                } else if (mCurreffect == 0) {
                    DebugViewFor6686.this.mWindowManager.removeViewImmediate(DebugViewFor6686.this.mBackCameraFloatView);
                }
            } catch (Exception e) {
            }
        }
    }
}
