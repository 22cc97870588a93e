/*
 * Declares serial port callbacks for received bytes, errors, state changes and connected devices,
 * the last as a count with name and address arrays.
 */
package com.solvatro.midwareproxy.bluetooth;

public interface BluetoothSppCallbackListener {

	public void onSppDataReceived(String address, byte[] data);

	public void onSppErrorResponse(String address, int errorCode);

	public void onSppStateChanged(String serialNum, String name, int newState, int prevState);

	public void retSppConnectedDeviceAddressList(int numDevices, String[] name, String[] address);
}
