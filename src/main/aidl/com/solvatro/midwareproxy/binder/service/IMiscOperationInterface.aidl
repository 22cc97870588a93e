package com.solvatro.midwareproxy.binder.service;

/** The Misc service ("solvatro.misc"): volume, mute, backlight, screen rotation, MCU states. */
interface IMiscOperationInterface {
    boolean muteSource();
    boolean unmuteSource();
    boolean increase();
    boolean decrease();
    boolean setVolumeVal(int volume);
    boolean isPowerOffStatus();
    boolean isReverse();
    boolean isPortrateScreen();
    boolean getParkingState();
    int getBacklightStatus();
    void detectRotateScreen();
    void detectRotate(int type);
    void rotateScreen(boolean isPortrateScreen);
    void turnOnBacklight();
    void turnOffBacklight();
    void registerCallBack(IBinder callback);
    void notify_Audio_LightOn_status(String event, boolean status);
}
