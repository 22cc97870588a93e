/*
 * Declares callbacks for HID connection state and for authorization, screen mode and screen state,
 * which carry no address.
 */
package com.solvatro.midwareproxy.bluetooth;

public interface BluetoothHidCallbackListener {

	public void onAuthStateChanged(boolean isAuth);
	
	public void onHidStateChanged(String address, int name, int alias,  int state);
	
	public void onScreenModeChanged(int mode);
	
	public void onScreenStateChanged(int screenState);
	
}
