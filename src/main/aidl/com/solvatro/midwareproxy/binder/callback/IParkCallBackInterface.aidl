package com.solvatro.midwareproxy.binder.callback;

/** Parking orbit angle reports of the park service. */
interface IParkCallBackInterface {
    void onParkOrbitAngleChange(int angle);
}
