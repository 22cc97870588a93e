package com.goodocom.gocsdk;

import com.goodocom.gocsdk.IGocsdkCallback;

// The commands of the GOC Bluetooth module service (app com.goodocom.gocsdk, action
// com.goodocom.gocsdk.service.GocsdkService), as GOCBluetoothService calls them.
interface IGocsdkService {
    void GOCSDK_CloseBt();
    void GOCSDK_HidBackKey();
    void GOCSDK_HidConnect(String address);
    void GOCSDK_HidDisConnect();
    void GOCSDK_HidHomeKey();
    void GOCSDK_HidMenuKey();
    void GOCSDK_HidMouseMove(String data);
    void GOCSDK_InquiryA2dpStatus();
    void GOCSDK_InquiryAutoConnectAccept();
    void GOCSDK_InquiryCurBtAddr();
    void GOCSDK_InquiryCurBtName();
    void GOCSDK_InquiryHfpStatus();
    void GOCSDK_InquiryLocalAddr();
    void GOCSDK_InquiryMusicInfo();
    void GOCSDK_InquirySignelBatteryVal();
    void GOCSDK_InquirySppStatus();
    void GOCSDK_InquiryVersion();
    void GOCSDK_MicSwitch(char onOff);
    void GOCSDK_MuteOrUnmuteA2dp(char onOff);
    void GOCSDK_OpenBt();
    void GOCSDK_PairMode(int mode);
    void GOCSDK_PanConnect(String address);
    void GOCSDK_PanDisConnect();
    void GOCSDK_PauseMusic();
    void GOCSDK_ReDail();
    void GOCSDK_SetAutoAccept(char onOff);
    void GOCSDK_SetAutoConnect(char onOff);
    void GOCSDK_SetMusicVal(int volume);
    void GOCSDK_SppConnect(String token);
    void GOCSDK_SppDisConnect(char onOff);
    void GOCSDK_SppSendData(String data);
    void GOCSDK_callLogstartUpdate(int type);
    void GOCSDK_connectA2dp(String address);
    void GOCSDK_connectHFP(String address);
    void GOCSDK_connectLast();
    void GOCSDK_deletePair(String address);
    void GOCSDK_disconnect();
    void GOCSDK_disconnectA2DP();
    void GOCSDK_disconnectHFP();
    void GOCSDK_getLocalName();
    void GOCSDK_getPairList();
    void GOCSDK_getPinCode();
    void GOCSDK_musicNext();
    void GOCSDK_musicPlayOrPause();
    void GOCSDK_musicPrevious();
    void GOCSDK_musicStop();
    void GOCSDK_phoneAnswer();
    void GOCSDK_phoneBookStartUpdate();
    void GOCSDK_phoneDail(String number);
    void GOCSDK_phoneHangUp();
    void GOCSDK_phoneTransfer();
    void GOCSDK_phoneTransferBack();
    void GOCSDK_phoneTransmitDTMFCode(char code);
    void GOCSDK_registerCallback(IGocsdkCallback callback);
    void GOCSDK_setLocalName(String name);
    void GOCSDK_setPinCode(String pinCode);
    void GOCSDK_startDiscovery();
    void GOCSDK_stopDiscovery();
}
