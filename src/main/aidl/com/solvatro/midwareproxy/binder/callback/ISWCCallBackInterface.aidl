package com.solvatro.midwareproxy.binder.callback;

/**
 * Steering-wheel key learning results pushed by the setting service to a client registered with
 * ISettingInterface.registerSWCCallBack.
 */
interface ISWCCallBackInterface {
    void notifySWCSample(boolean success, int value);
    void notifySwcLongKeySettings(in byte[] value);
    void notifySwcSettings(in byte[] value);
}
