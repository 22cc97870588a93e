/*
 * Declares hands-free callbacks, each keyed by the phone's address, for call state and numbers,
 * mute, microphone and speaker volume, SCO audio, signal, battery, roaming and service status. It
 * also declares returned device info, network operator and subscriber number. Volumes arrive as
 * Strings and the SCO connection as an int, not a boolean. retPbapQueryName has the same signature
 * as the one in BluetoothPbapCallbackListener, so a class implementing both listeners satisfies
 * both with one method.
 */
package com.solvatro.midwareproxy.bluetooth;

import java.util.List;

import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import alletro.android.bt.servicemanager.HfpStatusInfo;

public interface BluetoothHfpCallbackListener {

	public void onHfpActiveNumberChanged(String address, String activeNumber, String incomingNumber);

	public void onHfpAtDownloadPhonebookStateChanged(String address, int state,	int type);

	public void onHfpAtDownloadSMSStateChanged(String address, int state);

	public void onHfpCallStateChanged(String address, int activeCallState, int numActive);

	public void onHfpErrorResponse(String address, HfpErrorInfo errorInfo);

	public void onHfpIncomingCallNumber(String address, String phoneNumber);

	public void onHfpMicSelectionChanged(String address, int micNo, int deviceStatus);

	public void onHfpMicVolumeChanged(String address, String oldVolume,  String newVolume);

	public void onHfpMuteStateChanged(String address, int state, int phoneState);

	public void onHfpOutgoingCallNumber(String address, String phoneNumber);

	/**
	 * The four int levels are positional and ordered differently from
	 * onHfpRemoteDeviceSignalStatusChanged, so an implementer should match them by parameter name.
	 */
	public void onHfpRemoteDeviceBatteryStatusChanged(String address, int battCholdValue, int signalCholdValue, int battLowLevelValue, int signalLowLevelValue);

	public void onHfpRemoteDevicePhoneNumberChanged( String address, List<HfpPhoneNumberInfo> phoneNumberList);

	public void onHfpRemoteDeviceRoamStatusChanged(String address, boolean roamStatus);

	public void onHfpRemoteDeviceServiceStatusChanged(String address, boolean serviceStatus);

	public void onHfpRemoteDeviceSignalStatusChanged(String address, int signalValue, int signalCholdValue, int signalLowLevelValue, int signalNoLowLevelValue);

	public void onHfpScoStateChanged(String address, int scoIndex, int isConnected);

	public void onHfpSpeakerVolumeChanged(String address, String oldVolume, String newVolume);

	public void onHfpStateChanged(String address, int state, int prevState);

	public void onHfpVoiceControlStateChanged(String address, boolean isListening);

	public void retHfpRemoteDeviceInfo(String address, HfpStatusInfo statusInfo);

	public void retHfpRemoteDeviceNetworkOperator(String address, String deviceNetworkOperatorName, int modeValue, String localNetworkOperatorName);

	public void retHfpRemoteDeviceSubscriberNumber(String address, String subscriberNumber, int type, int serviceValue);

    public void retPbapQueryName(String address, String name, String pinyin, boolean isBirthday);

}
