package com.solvatro.midware.bluetooth;

import android.os.Handler;
import android.os.RemoteException;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import alletro.android.bt.servicemanager.UiServiceCommand;

/**
 * Bridges the UI service command interface to the GOC SDK binder in mGocCommand and keeps the
 * call-state flags that decide which SDK command a toggle request sends.
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private int canType;
    private boolean isAudioTransferTowardsAG;
    private boolean isHfpConnected;
    private boolean isMicMute;
    private boolean isTalking;
    private String mConnectedHfpAddress;
    private IGocsdkService mGocCommand;
    private Handler mHandler;

    /**
     * Binder stub for UI requests. Implemented requests return false when mGocCommand is null.
     * Once a request passes its checks it returns true even if checkSendCommand() then holds the
     * SDK call back, so true means accepted, not sent.
     */
    public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

        @Override
        public boolean reqHfpConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpConnect " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_stopDiscovery()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Discovery is stopped before the HFP connect, and both calls sit under the same
                // checkSendCommand() gate, so a connect is never sent without the stop.
                GOCBluetoothService.this.mGocCommand.GOCSDK_stopDiscovery();
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_connectHFP(address) address:" + address);
                GOCBluetoothService.this.mGocCommand.GOCSDK_connectHFP(address);
            }
            return true;
        }

        @Override
        public boolean reqHfpDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpDisconnect " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_disconnectHFP()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // The address is only logged. The SDK disconnect takes no address, so this ends
                // whatever HFP link is current.
                GOCBluetoothService.this.mGocCommand.GOCSDK_disconnectHFP();
            }
            return true;
        }

        @Override
        public boolean reqHfpAudioTransfer(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpAudioTransfer " + address + " opCode : " + opCode);
            // Audio transfer works only during a call; otherwise it returns false. opCode does not
            // pick the direction: every accepted call flips isAudioTransferTowardsAG, and the
            // state before the flip decides which SDK command goes out.
            if (GOCBluetoothService.this.mGocCommand != null && GOCBluetoothService.this.isTalking) {
                if (GOCBluetoothService.this.isAudioTransferTowardsAG) {
                    GOCBluetoothService.this.isAudioTransferTowardsAG = false;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneTransferBack()");
                    // Only the transfer back applies a temporary mute, and it does so before the
                    // command is sent. The transfer toward the AG sends its command with no mute.
                    AudioSourceManager.getManager().set_temp_MUTE(500);
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_phoneTransferBack();
                    }
                } else {
                    GOCBluetoothService.this.isAudioTransferTowardsAG = true;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneTransfer()");
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_phoneTransfer();
                    }
                }
                // Reads as a negated OR. The talking state goes to CAN only when SettingManager
                // exists, a call is active and the factory CAN type is 2 or 3.
                if (!(SettingManager.getInstance() == null || !GOCBluetoothService.this.isTalking || (SettingManager.getInstance().getFactoryCanType() != 2 && SettingManager.getInstance().getFactoryCanType() != 3))) {
                    GOCBluetoothService.this.reportBtTalkingToCan();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean reqHfpDialCall(String address, String callNumber) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpDialCall " + address + " callNumber : " + callNumber);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            // Dialing needs a live HFP link. Without one, the handler gets the not-connected
            // message and the request returns false.
            if (GOCBluetoothService.this.isHfpConnected()) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneDail(callNumber) callNumber:" + callNumber);
                if (GOCBluetoothService.this.checkSendCommand()) {
                    GOCBluetoothService.this.mGocCommand.GOCSDK_phoneDail(callNumber);
                }
                return true;
            }
            // The enum ordinal is used as the message code, so reordering BLUETOOTH_SERVICE_MSG
            // changes what the handler receives.
            GOCBluetoothService.this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
            return false;
        }

        @Override
        public boolean reqHfpMicMute() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpMicMute() isMicMute=" + GOCBluetoothService.this.isMicMute);
            if (GOCBluetoothService.this.mGocCommand != null && GOCBluetoothService.this.isTalking) {
                // isMicMute is true while muted. Unmuting sends '1' and muting sends '0'. The flag
                // changes even when checkSendCommand() holds the SDK call back.
                if (GOCBluetoothService.this.isMicMute) {
                    GOCBluetoothService.this.isMicMute = false;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MicSwitch('1')");
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_MicSwitch('1');
                    }
                    GOCBluetoothService service = GOCBluetoothService.this;
                    // The two state values trade places between the unmute and mute branches. Keep
                    // the order in step with what onHfpMuteStateChanged expects.
                    service.onHfpMuteStateChanged(service.mConnectedHfpAddress, 140, 110);
                } else {
                    GOCBluetoothService.this.isMicMute = true;
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MicSwitch('0')");
                    if (GOCBluetoothService.this.checkSendCommand()) {
                        GOCBluetoothService.this.mGocCommand.GOCSDK_MicSwitch('0');
                    }
                    GOCBluetoothService service = GOCBluetoothService.this;
                    service.onHfpMuteStateChanged(service.mConnectedHfpAddress, 110, 140);
                }
                if (SettingManager.getInstance() != null && GOCBluetoothService.this.isTalking) {
                    // The factory CAN type is saved to canType on each mute toggle. Types 2 and 3
                    // get the talking report. Types 48 to 52, both ends included, get status 4.
                    // Any other type sends nothing to CAN.
                    GOCBluetoothService.this.canType = SettingManager.getInstance().getFactoryCanType();
                    if (GOCBluetoothService.this.canType == 2 || GOCBluetoothService.this.canType == 3) {
                        GOCBluetoothService.this.reportBtTalkingToCan();
                    } else if (GOCBluetoothService.this.canType >= 48 && GOCBluetoothService.this.canType <= 52) {
                        GOCBluetoothService.this.reportBtStatusToCan(4);
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean reqHfpMemoryDial(String address, String memoryLocation) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpMemoryDial " + address + " memoryLocation : " + memoryLocation);
            return false;
        }

        @Override
        public boolean reqHfpMicSelection() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqHfpMultiCallControl(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpMultiCallControl " + address + " opCode : " + opCode);
            return false;
        }

        @Override
        public boolean reqHfpRejectIncomingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRejectIncomingCall " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneHangUp()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Rejecting an incoming call and ending an ongoing call both send the same hang-up
                // command.
                GOCBluetoothService.this.mGocCommand.GOCSDK_phoneHangUp();
            }
            return true;
        }

        @Override
        public boolean reqHfpSendDtmf(String address, String dtmfNumber) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpSendDtmf " + address + " dtmfNumber : " + dtmfNumber);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]) dtmfNumber:" + dtmfNumber);
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Only the first character of dtmfNumber is sent; the rest of the string is
                // dropped. An empty string throws ArrayIndexOutOfBoundsException and null throws
                // NullPointerException, both only when checkSendCommand() allows the send.
                GOCBluetoothService.this.mGocCommand.GOCSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]);
            }
            return true;
        }

        @Override
        public boolean reqHfpVoiceDial(String address, boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpVoiceDial " + address + " isEnable : " + isEnable);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            if (isEnable) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_VoiceDial()");
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.CancelVoiceDial()");
            }
            return true;
        }

        @Override
        public boolean reqHfpReDial(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpReDial " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            // Same rule as dialing: redial is sent only with a live HFP link, otherwise the
            // not-connected message is posted and false is returned.
            if (GOCBluetoothService.this.isHfpConnected()) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_ReDail()");
                if (GOCBluetoothService.this.checkSendCommand()) {
                    GOCBluetoothService.this.mGocCommand.GOCSDK_ReDail();
                }
                return true;
            }
            GOCBluetoothService.this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
            return false;
        }

        @Override
        public boolean reqHfpTerminateOngoingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpTerminateOngoingCall " + address);
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneHangUp()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                GOCBluetoothService.this.mGocCommand.GOCSDK_phoneHangUp();
            }
            return true;
        }

        @Override
        public boolean reqHfpAtDownloadSMS(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpAtDownloadSMS " + address);
            return false;
        }

        @Override
        public boolean reqHfpRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
            return false;
        }

        @Override
        public void reqHfpRemoteDeviceInfo(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceInfo " + address);
        }

        @Override
        public boolean reqHfpRemoteDeviceNetworkOperator(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceNetworkOperator " + address);
            return false;
        }

        @Override
        public boolean reqHfpRemoteDevicePhoneNumber(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDevicePhoneNumber " + address);
            return false;
        }

        @Override
        public boolean reqHfpRemoteDeviceSubscriberNumber(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHfpRemoteDeviceSubscriberNumber " + address);
            return false;
        }

        @Override
        public boolean reqHspConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspConnect " + address);
            return false;
        }

        @Override
        public boolean reqHspDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspDisconnect " + address);
            return false;
        }

        @Override
        public boolean reqHspAudioTransfer(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspAudioTransfer " + address + " opCode : " + opCode);
            return false;
        }

        @Override
        public boolean reqHspAnswerCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspAnswerCall " + address);
            return false;
        }

        @Override
        public boolean reqHspRejectIncomingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspRejectIncomingCall " + address);
            return false;
        }

        @Override
        public boolean reqHspTerminateOngoingCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspTerminateOngoingCall " + address);
            return false;
        }

        @Override
        public boolean reqHspReDial(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspReDial " + address);
            return false;
        }

        @Override
        public boolean reqHspRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHspRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
            return false;
        }

        @Override
        public boolean reqHidConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHidConnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidConnect(address) address:" + address);
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Unlike the HFP connect, discovery is not stopped before the HID connect.
                GOCBluetoothService.this.mGocCommand.GOCSDK_HidConnect(address);
            }
            return true;
        }

        @Override
        public boolean reqHidDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqHidDisconnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidDisConnect()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // The address is only logged. The SDK call takes no address.
                GOCBluetoothService.this.mGocCommand.GOCSDK_HidDisConnect();
            }
            return true;
        }

        @Override
        public boolean reqPanConnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPanConnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PanConnect(address) address:" + address);
            if (GOCBluetoothService.this.checkSendCommand()) {
                // Unlike the HFP connect, discovery is not stopped before the PAN connect.
                GOCBluetoothService.this.mGocCommand.GOCSDK_PanConnect(address);
            }
            return true;
        }

        @Override
        public boolean reqPanDisconnect(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPanDisconnect");
            if (GOCBluetoothService.this.mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_PanDisConnect()");
            if (GOCBluetoothService.this.checkSendCommand()) {
                // The address is only logged. The SDK call takes no address.
                GOCBluetoothService.this.mGocCommand.GOCSDK_PanDisConnect();
            }
            return true;
        }

        @Override
        public void reqPbapCleanDatabase() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapCleanDatabase");
        }

        @Override
        public void reqPbapDatabaseAvailable(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDatabaseAvailable " + address);
        }

        @Override
        public void reqPbapDeleteDatabaseByAddress(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDeleteDatabaseByAddress : " + address);
        }

        @Override
        public void reqMapCleanDatabase() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapCleanDatabase");
        }

        @Override
        public void reqMapDatabaseAvailable(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDatabaseAvailable " + address);
        }

        @Override
        public void reqMapDeleteDatabaseByAddress(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDeleteDatabaseByAddress " + address);
        }

        @Override
        public boolean reqMapDownloadAllMessages(String address, int folder, int notifyFreq, boolean isContentDownload) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDownloadAllMessages " + address + " folder : " + folder + " notifyFreq : " + notifyFreq + " isContentDownload : " + isContentDownload);
            return false;
        }

        @Override
        public boolean reqMapDownloadInterrupt(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDownloadInterrupt " + address);
            return false;
        }

        @Override
        public boolean reqMapDownloadSingleMessage(String address, int folder, String handle) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapDownloadSingleMessage " + address + " folder : " + folder + " handle : " + handle);
            return false;
        }

        @Override
        public boolean reqMapRegisterNotification(String address, boolean downloadNewMessage) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapRegisterNotification " + address + " downloadNewMessage : " + downloadNewMessage);
            return false;
        }

        @Override
        public void reqMapUnregisterNotification(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqMapUnregisterNotification " + address);
        }
    }
}
