package alletro.android.bt.servicemanager;

import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import alletro.android.bt.servicemanager.HfpStatusInfo;

// Hands-free (HFP) events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiHfpCallback {
    void onHfpActiveNumberChanged(String address, String char1, String char2);
    void onHfpAtDownloadPhonebookStateChanged(String address, int state, int type);
    void onHfpAtDownloadSMSStateChanged(String address, int state);
    void onHfpCallStateChanged(String address, int activeCallState, int numActive);
    void onHfpErrorResponse(String address, in HfpErrorInfo hfpErrorInfo);
    void onHfpIncomingCallNumber(String address, String phoneNumber);
    void onHfpMicSelectionChanged(String address, int micNo, int deviceStatus);
    void onHfpMicVolumeChanged(String address, String oldVolume, String newVolume);
    void onHfpMuteStateChanged(String address, int micMuted, int speakerMuted);
    void onHfpOutgoingCallNumber(String address, String phoneNumber);
    void onHfpRemoteDeviceBatteryStatusChanged(String address, int battCholdValue, int battLowLevelValue, int signalCholdValue, int signalLowLevelValue);
    void onHfpRemoteDevicePhoneNumberChanged(String address, in List<HfpPhoneNumberInfo> hfpPhoneNumberInfoList);
    void onHfpRemoteDeviceRoamStatusChanged(String address, boolean status);
    void onHfpRemoteDeviceServiceStatusChanged(String address, boolean status);
    void onHfpRemoteDeviceSignalStatusChanged(String address, int signalCholdValue, int signalNoLowLevelValue, int signalValue, int signalLowLevelValue);
    void onHfpScoStateChanged(String address, int scoIndex, int isConnected);
    void onHfpSpeakerVolumeChanged(String address, String oldVolume, String newVolume);
    void onHfpStateChanged(String address, int state, int prevState);
    void onHfpVoiceControlStateChanged(String address, boolean isListening);
    void retHfpRemoteDeviceInfo(String address, in HfpStatusInfo statusInfo);
    void retHfpRemoteDeviceNetworkOperator(String address, String deviceNetworkOperatorName, int modeValue, String localNetworkOperatorName);
    void retHfpRemoteDeviceSubscriberNumber(String address, String subscriberNumber, int type, int serviceValue);
    void retPbapQueryName(String address, String name, String pinyin, boolean result);
}
