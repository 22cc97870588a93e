/*
 * One shared full-screen application overlay, added by showOverLay and removed three seconds after
 * removeOverLay. Both methods use one main-looper handler. removeOverLay replaces any pending
 * message 1 with a new delayed one, and showOverLay cancels a pending removal before adding the
 * view. The layout is chosen once, at construction, from the device info string.
 */
package com.solvatro.midware.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.solvatro.midware.service.R;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class OVerLayUtils {
    private static OVerLayUtils mOVerLayUtils = null;
    /**
     * Message 1 removes the view on the main thread. If the view is not attached,
     * removeViewImmediate throws and the exception is printed.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    SolvatroLog.d("showOverLay", "11");
                    OVerLayUtils.this.mWindowManager.removeViewImmediate(OVerLayUtils.this.mBackCameraFloatView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    View mBackCameraFloatView;
    WindowManager.LayoutParams mBackCameraFloatViewParams;
    Context mContext = null;
    WindowManager mWindowManager = null;

    public OVerLayUtils(Context mContext) {
        this.mContext = mContext;
        this.mWindowManager = (WindowManager) this.mContext.getSystemService("window");
        this.mBackCameraFloatViewParams = new WindowManager.LayoutParams();
        this.mBackCameraFloatViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        this.mBackCameraFloatViewParams.flags = 24;
        this.mBackCameraFloatViewParams.width = -1;
        this.mBackCameraFloatViewParams.height = -1;
        this.mBackCameraFloatViewParams.gravity = 17;
        this.mBackCameraFloatViewParams.format = 1;
        // Replaces the 24 set above, so only this value applies: FLAG_HARDWARE_ACCELERATED |
        // FLAG_FULLSCREEN | FLAG_LAYOUT_IN_SCREEN | FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE.
        // Unlike 24 it leaves out FLAG_NOT_TOUCHABLE, so the window can receive touches.
        this.mBackCameraFloatViewParams.flags = 16778536;
        // Device info containing GT1C0101-N93 gets overlay_n93; every other device gets
        // overlay_n932.
        if (Util.getDeviceInfo().contains("GT1C0101-N93")) {
            this.mBackCameraFloatView = LayoutInflater.from(this.mContext).inflate(R.layout.overlay_n93, null);
        } else {
            this.mBackCameraFloatView = LayoutInflater.from(this.mContext).inflate(R.layout.overlay_n932, null);
        }
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance.
     */
    public static OVerLayUtils getInstance(Context context) {
        synchronized (OVerLayUtils.class) {
            if (mOVerLayUtils == null) {
                mOVerLayUtils = new OVerLayUtils(context);
            }
        }
        return mOVerLayUtils;
    }

    public void removeOverLay() {
        try {
            SolvatroLog.d("showOverLay", "22");
            this.handler.removeMessages(1);
            // Clearing the pending message first restarts the delay, so calls at 0 s and 2 s
            // remove the view at 5 s, not 3 s.
            this.handler.sendEmptyMessageDelayed(1, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOverLay() {
        try {
            SolvatroLog.d("showOverLay", "11");
            this.handler.removeMessages(1);
            // If the view is still attached, addView throws and the exception is printed. Because
            // the pending removal was already cancelled, calling this within three seconds of
            // removeOverLay keeps the current overlay up.
            this.mWindowManager.addView(this.mBackCameraFloatView, this.mBackCameraFloatViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
