package com.solvatro.midwareproxy.binder.callback;

/**
 * Auto-test commands from the MCU, pushed by the setting service to a client registered with
 * ISettingInterface.registerAutoTestCallBack.
 */
interface IAutoTestCallBackInterface {
    void notifyAutoTest(int cmd, in int[] value);
}
