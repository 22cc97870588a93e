/*
 * Declares headset callbacks for state, SCO audio, volume and errors, keyed by address.
 * onHspNewIncomingCall alone omits the address, and volumes arrive as Strings.
 */
package com.solvatro.midwareproxy.bluetooth;

public interface BluetoothHspCallbackListener {

	public void onHspErrorResponse(String address, int errorCode);

	public void onHspMicVolumeChanged(String address, String oldVolume, String newVolume);

	public void onHspNewIncomingCall(String phoneNumber);

	public void onHspScoStateChanged(String address, String char1,	int scoState, int isConnected);

	public void onHspSpeakerVolumeChanged(String address, String oldVolume, String newVolume);

	public void onHspStateChanged(String address,String name, int state, int prevState);

}
