package com.solvatro.midwareproxy.bluetooth;

/**
 * Connection state arrives as two int flags rather than one state code.
 */
public interface BluetoothPanCallbackListener {

	public void onPanStateChanged(String address,String name,	int isConnected, int isConnectingOrDisconnecting);

}
