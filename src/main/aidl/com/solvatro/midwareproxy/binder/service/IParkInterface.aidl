package com.solvatro.midwareproxy.binder.service;

import com.solvatro.midwareproxy.binder.callback.IParkCallBackInterface;

/** The park service ("solvatro.park"): panoramic parking commands to the MCU, orbit angle reports. */
interface IParkInterface {
    void registerCallBack(IParkCallBackInterface callback);
    void unRegisterCallBack();
    void sendPanoramicParkKey(int key);
    void sendPanoramicParkOn(boolean on);
    void sendPanoramicParkPos(int x, int y, int z);
    void sendPanoramicParkWH(int width, int height);
}
