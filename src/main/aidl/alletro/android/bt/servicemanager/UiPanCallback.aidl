package alletro.android.bt.servicemanager;

// PAN events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiPanCallback {
    void onPanStateChanged(String deviceAddress, int oldstate, int newState, int reason);
}
