package com.solvatro.midwareproxy.bluetooth;

/**
 * Connection state arrives as the previous and the new state code, with a reason.
 */
public interface BluetoothPanCallbackListener {

	public void onPanStateChanged(String address, int prevState, int state, int reason);

}
