/*
 * Shows a full-screen overlay window and removes it, with every show and dismiss routed as
 * messages through this Handler. The constructor fills in a black full-screen layout when none is
 * given, then initFloatView prepares system-alert window parameters and wires the listeners.
 * onShow posts MSG_SHOW. onShow(int) posts MSG_SHOW_TIMEOUT, which shows the window and then
 * queues MSG_CANCEL to remove it. The haveAdded flag is shared by show and dismissWindow, so a
 * repeated show or dismiss does nothing.
 */
package com.solvatro.midware.sourceManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class FloatWindow extends Handler {
    private static final String TAG = FloatWindow.class.getName();
    protected Context mContext;
    Button mFloatView;
    LinearLayout mFloatLayout;
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager;
    /**
     * True only while mFloatLayout is attached to the window manager.
     */
    private boolean haveAdded = false;


    public FloatWindow(Context context, LinearLayout view, Button dismissButton) {
        mContext = context;
        // With no layout supplied, a plain black full-screen LinearLayout is used, so there is
        // always a view to attach.
        if (view == null) {
            view = new LinearLayout(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.BLACK);
        }

        initFloatView(view, dismissButton);
    }

    private void initFloatView(LinearLayout view, Button dismissButton) {
        //窗口对象
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //设置window type
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        //设置动画
        wmParams.windowAnimations = android.R.style.Animation_Toast;
        wmParams.gravity = Gravity.CENTER;
        //设置窗口高宽
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        mFloatLayout = view;
        mFloatView = dismissButton;
        // The dismiss button is optional; without one, the window closes only through
        // dismissWindow or a MSG_CANCEL message.
        if (mFloatView != null) {
            mFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SolvatroLog.logInfo(TAG, "onClick!");
                    dismissWindow();
                }
            });
        }
        mFloatLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    SolvatroLog.logInfo(TAG, "onKey,keycode=" + event.getKeyCode());
                }
                // Returning false leaves the key unconsumed, so back and menu presses are only
                // logged here.
                return false;
            }
        });
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SolvatroLog.logInfo(TAG, "onTouch");
                // Touches are likewise only logged and passed on.
                return false;
            }
        });
    }


    private void show() {
        if (!haveAdded) {
            mWindowManager.addView(mFloatLayout, wmParams);
            haveAdded = true;
        }
    }

    public void dismissWindow() {
        SolvatroLog.logInfo(TAG, "dismissWindow!");
        // The haveAdded check keeps removeView from being called on a view that is not attached,
        // for example when MSG_CANCEL arrives after the button already closed the window.
        if (mWindowManager != null && haveAdded && mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            haveAdded = false;
        }
    }

    public static final int MSG_SHOW = 1000;
    public static final int MSG_SHOW_TIMEOUT = 1001;
    public static final int MSG_CANCEL = 1002;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW:
                show();
                break;
            case MSG_SHOW_TIMEOUT:
                // arg1 holds the delay in milliseconds from onShow(int); 5000 shows the window now
                // and removes it about 5 s later.
                int mskDelyTime = msg.arg1;
                show();
                sendEmptyMessageDelayed(MSG_CANCEL, mskDelyTime);
                break;
            case MSG_CANCEL:
                dismissWindow();
                break;
        }
    }

    public void onShow() {
        // Clearing any pending MSG_CANCEL first stops an earlier timed show from closing a window
        // that was just shown again.
        removeMessages(MSG_CANCEL);
        sendEmptyMessage(MSG_SHOW);
    }

    public void onShow(int delayTime) {
        // Any older timeout is dropped, so only this call's delay decides when the window closes.
        removeMessages(MSG_CANCEL);
        Message msgShow = obtainMessage(MSG_SHOW_TIMEOUT);
        msgShow.arg1 = delayTime;
        sendMessage(msgShow);
    }
}
