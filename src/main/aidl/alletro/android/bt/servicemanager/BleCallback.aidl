package alletro.android.bt.servicemanager;

// BLE events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface BleCallback {
    void onDeviceConnChange(in String[] addrs);
    void onDataRcv(String data);
    void onDeviceScan(in String[] macParamNameTriples);
}
