/*
 * Declares the full set of callbacks an implementer must supply to receive Bluetooth module
 * events. These cover initialization and pairing, discovery, HFP, A2DP, HID, SPP and PAN
 * connections, call and ring state, phonebook and call-log entries, music state, file push results
 * and BLE operations. Every method returns void, so data flows only inward to the implementer.
 * None has a default body, so any concrete implementation must define every method, overloads
 * included.
 */
package com.solvatro.midware.bluetooth;

public interface IIvtSdkCallback {

    void onInitSucceed();

    void onInPairMode();

    void onCurrentPinCode(String pin);

    void onExitPairMode();

    void onVersionDate(String stringData);

    void onLocalAddress(String address);

    void onLocalDeviceName(String name);

    /**
     * Every detail of a disconnection arrives as a String, including the transport and connection
     * types, so implementers compare or parse text rather than numeric codes.
     */
    void onDisConnEnd(String deviceName, String trasportType,
                      String conType, String remoteAddress);

    void onDiscovery(int btType, String address, String deviceName, String rssi);

    void onDiscoveryDone();

    void onCurrentAndPairList(int type, String address, String deviceName, String profile);

    void onHfpConnected(String address);

    void onHfpDisconnected(String address);

    void onA2dpConnected(String address);

    void onA2dpDisconnected(String address);

    void onRingStart();

    void onRingStop();

    void onSignalBatteryVal(int signalVal, int batteryVal);

    void onRemoteDeviceVendor(String remoteDeviceVendor);

    void onRemoteDeviceModel(String remoteDeviceModel);

    void onRemoteDeviceAddr(String remoteDeviceAddr);

    void onRemoteDeviceName(String remoteDeviceName);

    void onRemoteDeviceChanged(int btType, String address, String deviceName);

    void onRemoteDeviceNetwork(String onRemoteDeviceNetwork);

    void onRemoteDeviceStrength(String remoteDeviceStrength);

    /**
     * The date is passed as a String, not a parsed time value, and logType is an int whose codes
     * this interface does not define.
     */
    void onCalllog(int logType, String number, String Name, String date);

    void onPhoneBookOrCallLogDone();

    void onPhoneBook(int contactId, String number, String Name);

    void onSimBook(String number, String Name);

    void onSimDone();

    void onAutoConnectAccept(boolean autoCon, boolean autoAns);

    void onDeviceRing();

    void onPhoneRing();

    void onCallSucceed(String number);

    void onTalking();

    /**
     * Overloads the no-argument onTalking; Java picks the overload by argument count, so an
     * implementation must handle both forms.
     */
    void onTalking(String number);

    void onIncoming(String number);

    void onOutGoingOrTalkingNumber(String cmd);

    void onHangUp();

    void onPanConnect();

    void onPanDisconnect();

    /**
     * The two- and three-argument forms are separate methods, so track metadata can come with or
     * without an album; onMusicPlaying and onMusicPause follow the same pattern.
     */
    void onMusicInfo(String title, String artist);
    void onMusicInfo(String title, String artist, String album);

    void onMusicPlaying();
    void onMusicPlaying(String cmd);

    void onMusicPause();
    void onMusicPause(String cmd);

    void onMusicStopped();

    void onSppConnect(String name,int type);

    void onSppDisconnect(int type);

    void onSppData(int type, String data);

    void onOppReceivedFile(String fileName);

    void onOppPushSuccess();

    void onOppPushFailed();

    void onSyncPhoneBookServices(String services, String deviceName);

    void onConnecting(String message);

    /**
     * The BLE callbacks carry only positional String arguments named arg0 onward, so their meaning
     * rests on argument order alone, and implementers must keep the exact order and count of each
     * signature.
     */
    void onBleScanEnd(String arg0,String arg1,String arg2);

    void onBleConned(String arg0,String arg1,String arg2,String arg3);

    void onBleSearchServiceEnd(String arg0,String arg1,String arg2,String arg3);

    void onBleReadCharacteristicEnd(String arg0,String arg1,String arg2,String arg3,String arg4
            ,String arg5,String arg6,String arg7,String arg8);

    void onBleWriteCharacteristicEnd(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5,String arg6);

    void onBleGetCharacteristicEnd(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7);

    void onBleReadDescriptorEnd(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7,String arg8,String arg9);

    void onBleWriteDescriptorEnd(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5,String arg6);

    void onBleGetDescriptorEnd(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,String arg7);

    void onBleRegisterClient(String arg0, String arg1, String arg2);

    void onBleRcvData(String arg0, String arg1, String arg2);

    /**
     * Each profile status callback reports a bare int whose values this interface does not define.
     */
    void onAvStatus(int status);

    void onHfpStatus(int status);

    void onHidStatus(int status);

    void onSppStatus(int status);

    void onPanStatus(int status);

    void onHfpLocal();

    void onHfpRemote();

    void onHidConnected();

    void onHidDisconnected();

    void onDtmfNumber(String dtmfNumber);
}
