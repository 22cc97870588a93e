package com.solvatro.midwareproxy.binder.callback;

interface IAuxVideoCallBackInterface {
    void onParkingStateChanged(int state);
    void reportVideoStatus(int videoType, int videoState, int videoFormat);
}
