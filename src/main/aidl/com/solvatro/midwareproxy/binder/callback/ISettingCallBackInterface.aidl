package com.solvatro.midwareproxy.binder.callback;

/**
 * Settings changes pushed by the setting service to a client registered with
 * ISettingInterface.registerCallBack.
 */
interface ISettingCallBackInterface {
    void notifyBlackOut(int blackout);
    void notifyEQBalanceUI();
    void notifyEQSettingUI();
    void notifyEQTypeUI();
}
