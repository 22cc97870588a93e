package alletro.android.bt.servicemanager;

// Headset (HSP) events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiHspCallback {
    void onHspStateChanged(String deviceAddress, String deviceName, int oldState, int newState);
    void onHspScoStateChanged(String deviceAddress, String deviceName, int oldState, int newState);
    void onHspMicVolumeChanged(String deviceAddress, String deviceName, String percent);
    void onHspSpeakerVolumeChanged(String deviceAddress, String deviceName, String percent);
    void onHspNewIncomingCall(String address);
    void onHspErrorResponse(String deviceAddress, int errorCode);
}
