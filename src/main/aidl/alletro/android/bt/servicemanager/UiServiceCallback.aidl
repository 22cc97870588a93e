package alletro.android.bt.servicemanager;

// Adapter, pairing and profile-state events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiServiceCallback {
    void onDeviceFound(String foundAddress, String foundName, byte foundType, boolean inPairs);
    void onDevicePairFailed(String address, String name);
    void onDevicePaired(String address, String name, int state, byte type);
    void onDeviceUnpaired(String address, String name);
    void onDeviceUuidsGot(String address, String name, int profileService);
    void onHfpStateChanged(String address, int newState, int oldState);
    void onA2dpStateChanged(String address, int newState, int oldState);
    void onAvrcpStateChanged(String address, int newState, int oldState);
    void onSecureSimplePairingRequest(String address, String pckey);
    void onAdapterStateChanged(int state);
    void onServiceReady(int state);
    void retBluetoothFoundDevices(int FoundCount, in String[] DeviceAddr, in String[] DeviceName, in int[] DeviceType, in byte[] DeviceRssi);
    void retBluetoothPairedDevices(int FoundCount, in String[] DeviceAddr, in String[] DeviceName, in int[] DeviceType, in byte[] DeviceRssi);
    void retBluetoothPairedDevicesExtend(int FoundCount, in String[] DeviceAddr, in String[] DeviceName, in int[] DeviceType, in byte[] DeviceRssi, in boolean[] HFPConnected, in boolean[] A2DPConnected);
}
