package com.solvatro.midwareproxy.binder.callback;

/** Reports of the Misc service to a MiscOperation client. */
interface IMiscOperationCallBackInterface {
    void batteryThreadStateReports(int type, int value);
    void errorReports(int error);
    void progressReports(int type, int value);
}
