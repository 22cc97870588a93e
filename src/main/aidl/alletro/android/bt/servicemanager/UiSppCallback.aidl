package alletro.android.bt.servicemanager;

// Serial port (SPP) events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiSppCallback {
    void onSppStateChanged(String address, String Name, int oldState, int newState);
    void onSppErrorResponse(String address, int mode);
    void onSppDataReceived(String address, in byte[] data);
    void retSppConnectedDeviceAddressList(int count, in String[] addrList, in String[] nameList);
}
