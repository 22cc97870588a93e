package com.solvatro.midwareproxy.iPod.aidl;

interface ICarPlayiAP2Listener {
    void onEvent(int event, String params);
}
