/*
 * Declares adapter-level callbacks for adapter state, service ready and died, discovery, pairing,
 * secure simple pairing requests, UUIDs, and A2DP and HFP state. Device lists arrive as a count
 * plus one array per field rather than as objects, and retBluetoothPairedDevicesExtend adds
 * connected and car-device flags.
 */
package com.solvatro.midwareproxy.bluetooth;

public interface BluetoothServiceCallbackListener {

    public void onA2dpStateChangedService(String address, int state, int prevState);

    public void onAdapterStateChanged(int state);

    /**
     * rssi is a signed byte, so it ranges from -128 to 127.
     */
    public void onDeviceFound(String address, String name, byte rssi, boolean isClassicDevice);

    public void onDevicePairFailed(String address, String appName);

    public void onDevicePaired(String address, String appName, int majorDeviceClass, byte devieAppearance);

    public void onDeviceUnpaired(String address, String appName);

    public void onDeviceUuidsGot(String address, String appName, int protoMask);

    public void onHfpStateChangedService(String address, int state, int prevState);

    public void onSecureSimplePairingRequest(String address, String passKey);

    public void onServiceDied();

    public void onServiceReady(int serviceVersionCode);

    public void retBluetoothFoundDevices(int numDevices, String[] address, String[] name, int[] majorDeviceClass, byte[] deviceAppearance);

    public void retBluetoothPairedDevices(int numDevices, String[] address, String[] name, int[] majorDeviceClass, byte[] deviceAppearance);

    public void retBluetoothPairedDevicesExtend(
            int numDevices, String[] address, String[] name,
            int[] majorDeviceClass, byte[] deviceAppearance,
            boolean[] isConnected, boolean[] isCarDevice);

}
