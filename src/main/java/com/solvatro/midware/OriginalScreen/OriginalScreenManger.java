/*
 * Singleton entry point for factory-screen input. startMsgListener builds a listener that binds
 * the car-info service and registers for vehicle bus packets to forward. Any setup exception is
 * printed and leaves no listener running.
 */
package com.solvatro.midware.OriginalScreen;

import android.content.Context;

/**
 * 原车信息处理类，不是本机屏幕显示 *
 */
public final class OriginalScreenManger {
    private static OriginalScreenManger mCanbusService;

    private OriginalScreenManger() {
    }

    public static OriginalScreenManger getCanbusService() {
        synchronized (OriginalScreenManger.class) {
            if (mCanbusService == null) {
                mCanbusService = new OriginalScreenManger();
            }
            return mCanbusService;
        }
    }

    //原厂触屏
    public void startMsgListener(Context context) {
        try {
            Toyota2Listener mT2Listener = new Toyota2Listener(context);

            mT2Listener.startListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
