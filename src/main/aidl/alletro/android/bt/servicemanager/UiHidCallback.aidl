package alletro.android.bt.servicemanager;

// HID events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiHidCallback {
    void onHidStateChanged(String deviceName, int preStatus, int status, int reason);
    void onAuthStateChanged(boolean state);
    void onScreenStateChanged(int state);
    void onScreenModeChanged(int mode);
}
