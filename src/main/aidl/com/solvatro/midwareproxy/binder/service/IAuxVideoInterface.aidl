package com.solvatro.midwareproxy.binder.service;

import com.solvatro.midwareproxy.binder.callback.IAuxVideoCallBackInterface;

interface IAuxVideoInterface {
    int getParingState();
    int getVideoState(int videoType);
    int getVideoFotmat(int index);
    boolean registerParkingCallback(IAuxVideoCallBackInterface cb);
    boolean unregisterParkingCallback(IAuxVideoCallBackInterface cb);
}
