/*
 * Singleton that switches the display backlight through an MCU blackout command and a GPIO sleep
 * status, keeping a requested state (mState) separate from reference-counted force-on requests.
 * While mForceOnAppCnt is positive, turnOff does nothing and the panel stays lit even if mState is
 * BACKLIGHT_OFF. mHandler on the main looper runs delayed turn-on and, when both the MP5_PROJECT
 * and IS_BUS shared flags are set, a no-touch timeout that turns the light off 10 s after the last
 * reset. Back camera, Bluetooth call and parking reports hold off that timeout while any of them
 * is active.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Backlight {

    private final static String TAG = "Backlight";
    private final int MSG_DELAY_TURNON = 1;
    private final int MSG_USERNOTOUNT_TURNOFF = 2;
    /**
     * Delay in milliseconds for the no-touch auto turn-off: 1000 * 10 = 10 s.
     */
    private final int MESSAGE_TIMER = 1000 * 10;
    /**
     * Records the last turnOn or turnOff request. It can read BACKLIGHT_OFF while a force-on keeps
     * the panel physically lit.
     */
    private int mState = BACKLIGHT_ON;
    /**
     * Number of outstanding enterForceOn calls not yet matched by exitForceOn.
     */
    private int mForceOnAppCnt = 0;
    private static Backlight mBacklight;
    private Boolean isInBackCamera = false;
    private Boolean isBTCALLING = false;
    private Boolean isParkingState = false;
    public static final int BACKLIGHT_ON = 0;
    public static final int BACKLIGHT_OFF = 1;

    /**
     * The instance is created lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static Backlight getInstance() {
        synchronized (Backlight.class) {
            if (mBacklight == null) {
                mBacklight = new Backlight();
            }
            return mBacklight;
        }
    }

    /**
     * On keeps the MCU blackout off and sets GPIO sleep status 0. Off turns blackout on and sets
     * sleep status 2.
     */
    private void setBacklight(boolean isOn) {
        if (isOn) {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemBlackoutOff();
            GpioOperator.getGpioOperator().setSleepStatus(0);
        } else {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemBlackoutOn();
            GpioOperator.getGpioOperator().setSleepStatus(2);
        }
    }

    /**
     * Resets only the recorded state to BACKLIGHT_ON. It does not call setBacklight, so the panel
     * is not switched here. Any exception while reading the shared flags skips the timeout reset.
     */
    public void clean() {
        SolvatroLog.i(TAG,"<clearStatus>");
        synchronized (mBacklight) {
            mState = BACKLIGHT_ON;
        }
        try {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())) {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    resetNoTouch_TimeOut();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels a pending delayed turn-on. The panel is lit only if state is OFF and no force-on was
     * already active. mState is left unchanged, so the last matching exitForceOn can restore
     * darkness.
     */
    public void enterForceOn() {//当需要底层的背光常开的时候调用
        synchronized (this) {
            mHandler.removeMessages(MSG_DELAY_TURNON);
            synchronized (mBacklight) {
                if (BACKLIGHT_OFF == mState) {
                    if (mForceOnAppCnt <= 0) {
                        setBacklight(true);
                    }
                }
                mForceOnAppCnt++;
                try {
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())) {
                        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                            resetNoTouch_TimeOut();
                        }
                    }
                } catch (Exception e) {
                }
            }
            SolvatroLog.i(TAG, "<enterForceOn> mForceOnAppCnt = " + mForceOnAppCnt);
        }
    }

    /**
     * Example: with state OFF, two enterForceOn calls raise the count to 2 and light the panel.
     * The first exitForceOn leaves it lit at count 1, and the second reaches 0 and turns it off.
     * With state ON, exit never touches the hardware.
     */
    public void exitForceOn() {//当不需要底层的背光常开的时候调用
        synchronized (this) {
            mHandler.removeMessages(MSG_DELAY_TURNON);
            synchronized (mBacklight) {
                mForceOnAppCnt--;
                if (BACKLIGHT_OFF == mState) {
                    if (mForceOnAppCnt <= 0) {
                        setBacklight(false);
                    }
                }
            }
            SolvatroLog.i(TAG, "<exitForceOn> mForceOnAppCnt = " + mForceOnAppCnt);
        }
    }

    public int getBacklightStatus() {
        return mState;
    }

    public void reportStatusBTCall(Boolean isBTCall) {
        isBTCALLING = isBTCall;
        resetNoTouchIfBus();
    }

    public void reportStatusBackCamera(Boolean isBackCamera) {
        isInBackCamera = isBackCamera;
        resetNoTouchIfBus();
    }

    public void reportStatusParkingState(Boolean isPark) {
        isParkingState = isPark;
        resetNoTouchIfBus();
    }

    /**
     * Any exception from reading the shared flags is swallowed, and the timeout is simply not
     * restarted.
     */
    private void resetNoTouchIfBus() {
        try {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                    && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                resetNoTouch_TimeOut();
            }
        } catch (Exception e) {
        }
    }

    // Restarts the no-touch timeout unless back camera, BT call or parking state is active
    public void resetNoTouch_TimeOut() {
        Log.d(TAG, "resetNoTouch_TimeOut"
                + "isInBackCamera" + isInBackCamera
                + "  isBTCALLING:" + isBTCALLING
                + "  isParkingState:" + isParkingState);
        if (isInBackCamera || isBTCALLING || isParkingState) {
            mHandler.removeMessages(MSG_USERNOTOUNT_TURNOFF);
        } else {
            mHandler.removeMessages(MSG_USERNOTOUNT_TURNOFF);
            // Removing before sending leaves at most one pending timeout. If resets come at 0 s
            // and 7 s, the backlight turns off at 17 s.
            mHandler.sendEmptyMessageDelayed(MSG_USERNOTOUNT_TURNOFF, MESSAGE_TIMER);
        }
    }

    public void switchBACKLIGHT_OFF_ON() {
        if (mState == BACKLIGHT_ON) {
            turnOff();
        } else {
            turnOn();
        }
    }

    /**
     * While any force-on is active, both the recorded state and the hardware stay as they are, so
     * this request is lost rather than deferred.
     */
    public void turnOff() {
        mHandler.removeMessages(MSG_DELAY_TURNON);
        SolvatroLog.i(TAG, "<turnOff>");
        synchronized (mBacklight) {
            if (mForceOnAppCnt <= 0) {
                mState = BACKLIGHT_OFF;
                setBacklight(false);
            }
        }
    }

    /**
     * Unlike turnOff, this ignores mForceOnAppCnt, always records ON and drives the hardware on.
     * In bus mode it also restarts the no-touch timeout.
     */
    public void turnOn() {
        mHandler.removeMessages(MSG_DELAY_TURNON);
        SolvatroLog.i(TAG, "<turnOn>");
        synchronized (mBacklight) {
            mState = BACKLIGHT_ON;
            setBacklight(true);
            try {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())) {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    resetNoTouch_TimeOut();
                }
            }
        } catch (Exception e) {
        }
        }
    }

    /**
     * Replaces any earlier pending delayed turn-on. A later turnOn, turnOff, enterForceOn or
     * exitForceOn cancels it.
     */
    public void turnOnDelay(int ms) {
        mHandler.removeMessages(MSG_DELAY_TURNON);
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_TURNON, ms);
    }

    /**
     * The handler posts to the main looper of the global context. Field initializers run before
     * the constructor body, so this handler already exists when the constructor calls
     * resetNoTouch_TimeOut.
     */
    Handler mHandler = new Handler(RunService.getGlobalContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DELAY_TURNON: {
                    turnOn();
                }
                break;
                case MSG_USERNOTOUNT_TURNOFF: {
                    turnOff();
                }
                break;
            }
        }
    };

    /**
     * In bus mode, a new instance starts the 10 s no-touch countdown immediately.
     */
    public Backlight() {
        try {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())) {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    resetNoTouch_TimeOut();
                }
            }
        } catch (Exception e) {
        }
    }
}
