package com.solvatro.midware.bluetooth;
import android.os.Handler;
import android.os.RemoteException;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import alletro.android.bt.servicemanager.UiServiceCommand;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {
	private Handler mHandler;
	
	private IvtSdkService mIvtCommand;
	
	private String mObdAddress;
	
	private boolean isHfpConnected;
	
	private boolean isTalking;
	
	private String mConnectedHfpAddress;
	
	private int syncingType;
	
	private boolean isMicMute;
	private  int canType;
	private Handler msgHandler;
	
	/**
	 * Binder-side implementation of UiServiceCommand. Each supported request is forwarded to
	 * mIvtCommand. Requests with no SDK call behind them only log and return false, or return
	 * nothing.
	 */
	public final class IVTBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {
		private static final String TAG = "BluetoothService_Ivt";

		@Override
		public boolean reqHfpConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpConnect " + address);
			// While mIvtCommand is null, every SDK-backed request returns false and sends nothing,
			// so callers can treat false as "not handled".
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_stopDiscovery()");
			// Discovery is stopped before connecting, so a running inquiry does not compete with
			// the new connection.
			mIvtCommand.IVTSDK_stopDiscovery();
			onAdapterStateChanged(321);
			
			// mObdAddress is dereferenced here, so it has to be set before any connect request. An
			// address equal to it is opened as SPP instead of HFP, so the same entry point serves
			// both device kinds.
			if (mObdAddress.equals(address)) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_SppConnect(address) address:" + address);
				mIvtCommand.IVTSDK_SppConnect(address);
			} else {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_connectHFP(address) address:" + address);
				mIvtCommand.IVTSDK_connectHFP(address);
			}
			return true;
		}

		@Override
		public boolean reqHfpDialCall(String address, String callNumber) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpDialCall " + address + " callNumber : " + callNumber);
			if (mIvtCommand == null) {
				return false;
			}
			if (isHfpConnected()) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneDail(callNumber) callNumber:" + callNumber);
				mIvtCommand.IVTSDK_phoneDail(callNumber);
			} else {
				// The message code is the enum ordinal, so reordering BLUETOOTH_SERVICE_MSG
				// changes what the handler receives. Nothing is dialled in this case and false is
				// returned.
				mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
				return false;
			}
			return true;
		}
		
		@Override
		public boolean reqHfpDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpDisconnect " + address);
			if (mIvtCommand == null) {
				return false;
			}
			
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_disconnectHFP()");
			// The address argument is ignored; whatever HFP link the SDK holds is dropped. The HID
			// and PAN disconnects below behave the same way.
			mIvtCommand.IVTSDK_disconnectHFP();
			return true;
		}
		
		@Override
		public boolean reqHfpMemoryDial(String address, String memoryLocation) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpMemoryDial " + address + " memoryLocation : " + memoryLocation);
			// Unsupported request: it is logged and reported as not handled.
			return false;
		}

		@Override
		public boolean reqHfpMicMute() throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpMicMute() isMicMute="+isMicMute);
			// Muting is only allowed during an active call. Outside a call the toggle state is
			// left unchanged.
			if(mIvtCommand == null || !isTalking) {
				return false;
			}
			// isMicMute is a local toggle and is not read back from the SDK. When it is true, '1'
			// is sent and the flag clears; when it is false, '0' is sent and the flag sets. If the
			// SDK call and the flag ever disagree, they stay swapped until the next toggle.
			if (isMicMute) {
				isMicMute = false;
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_MicSwitch('1')");
				mIvtCommand.IVTSDK_MicSwitch('1');
				// The two state values are passed in the opposite order to the other branch, so
				// listeners get the previous and new state for this direction.
				onHfpMuteStateChanged(mConnectedHfpAddress, 140,
						110);
			} else {
				isMicMute = true;
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_MicSwitch('0')");
				mIvtCommand.IVTSDK_MicSwitch('0');
				onHfpMuteStateChanged(mConnectedHfpAddress, 110,
						140);
			}
			
			if(SettingManager.getInstance()!=null&&isTalking){
				 // The factory CAN type is re-read on every toggle and kept in canType.
				 canType=SettingManager.getInstance().getFactoryCanType();
				// Types 2 and 3 get the talking report. Types 48 to 52 inclusive get status 4. Any
				// other type reports nothing to CAN.
				if (canType ==2||canType ==3) {		
			    reportBtTalkingToCan();
			    }else if (canType >=48&&canType<=52){
				reportBtStatusToCan(4);
				}
						}
			return true;
		}

		@Override
		public boolean reqHfpMicSelection() throws RemoteException {
			return false;
		}

		@Override
		public boolean reqHfpMultiCallControl(String address, byte opCode) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpMultiCallControl " + address + " opCode : " + opCode);
			return false;
		}

		@Override
		public boolean reqHfpReDial(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpReDial " + address);
			if (mIvtCommand == null) {
				return false;
			}
			if (isHfpConnected()) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_ReDail()");
				mIvtCommand.IVTSDK_ReDail();
			} else {
				mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.BLUETOOTH_NOT_CONNECT_MSG.ordinal());
				return false;
			}
			return true;
		}

		@Override
		public boolean reqHfpRejectIncomingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRejectIncomingCall " + address);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneRefuse()");
			mIvtCommand.IVTSDK_phoneRefuse();
			return true;
		}

		@Override
		public void reqHfpRemoteDeviceInfo(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceInfo " + address);
		}

		@Override
		public boolean reqHfpRemoteDeviceNetworkOperator(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceNetworkOperator " + address);
			return false;
		}

		@Override
		public boolean reqHfpRemoteDevicePhoneNumber(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDevicePhoneNumber " + address);
			return false;
		}

		@Override
		public boolean reqHfpRemoteDeviceSubscriberNumber(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceSubscriberNumber " + address);
			return false;
		}

		@Override
		public boolean reqHfpRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
			return false;
		}

		@Override
		public boolean reqHfpSendDtmf(String address, String dtmfNumber) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpSendDtmf " + address + " dtmfNumber : " + dtmfNumber);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]) dtmfNumber:" + dtmfNumber);
			// Only the first character is sent. For "123", only '1' goes out. An empty string
			// throws ArrayIndexOutOfBoundsException and a null one throws NullPointerException,
			// both before the SDK is reached.
			mIvtCommand.IVTSDK_phoneTransmitDTMFCode(dtmfNumber.toCharArray()[0]);
			return true;
		}

		@Override
		public boolean reqHfpTerminateOngoingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpTerminateOngoingCall " + address);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_phoneHangUp()");
			mIvtCommand.IVTSDK_phoneHangUp();
			return true;
		}

		@Override
		public boolean reqHfpVoiceDial(String address, boolean isEnable) throws RemoteException {
			SolvatroLog.i(TAG, "reqHfpVoiceDial " + address + " isEnable : " + isEnable);
			if (mIvtCommand == null) {
				return false;
			}
			// Neither branch calls the SDK; the request is only logged and reported as handled.
			if (isEnable) {
				SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_VoiceDial()");
			} else {
				SolvatroLog.i(TAG, "mIvtCommand.CancelVoiceDial()");
			}
			return true;
		}

		@Override
		public boolean reqHidConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHidConnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_HidConnect(address) address:" + address);
			mIvtCommand.IVTSDK_HidConnect(address);
			return true;
		}

		@Override
		public boolean reqHidDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHidDisconnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_HidDisConnect()");
			mIvtCommand.IVTSDK_HidDisConnect();
			return true;
		}

		@Override
		public boolean reqHspAnswerCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspAnswerCall " + address);
			return false;
		}

		@Override
		public boolean reqHspAudioTransfer(String address, byte opCode) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspAudioTransfer " + address + " opCode : " + opCode);
			return false;
		}

		@Override
		public boolean reqHspConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspConnect " + address);
			return false;
		}

		@Override
		public boolean reqHspDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspDisconnect " + address);
			return false;
		}

		@Override
		public boolean reqHspReDial(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspReDial " + address);
			return false;
		}

		@Override
		public boolean reqHspRejectIncomingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspRejectIncomingCall " + address);
			return false;
		}

		@Override
		public boolean reqHspRemoteDeviceVolumeSync(String address, byte attributeId, int volume) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspRemoteDeviceVolumeSync " + address + " attributeId : " + attributeId + " volume : " + volume);
			return false;
		}

		@Override
		public boolean reqHspTerminateOngoingCall(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqHspTerminateOngoingCall " + address);
			return false;
		}

		@Override
		public void reqMapCleanDatabase() throws RemoteException {
			SolvatroLog.i(TAG, "reqMapCleanDatabase");
		}

		@Override
		public void reqMapDatabaseAvailable(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDatabaseAvailable " + address);
		}

		@Override
		public void reqMapDeleteDatabaseByAddress(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDeleteDatabaseByAddress " + address);
		}

		@Override
		public boolean reqMapDownloadAllMessages(String address, int folder, int notifyFreq, boolean isContentDownload) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDownloadAllMessages " + address + " folder : " + folder + " notifyFreq : " + notifyFreq + " isContentDownload : " + isContentDownload);
			return false;
		}

		@Override
		public boolean reqMapDownloadInterrupt(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDownloadInterrupt " + address);
			return false;
		}

		@Override
		public boolean reqMapDownloadSingleMessage(String address, int folder, String handle) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapDownloadSingleMessage " + address + " folder : " + folder + " handle : " + handle);
			return false;
		}

		@Override
		public boolean reqMapRegisterNotification(String address, boolean downloadNewMessage) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapRegisterNotification " + address + " downloadNewMessage : " + downloadNewMessage);
			return false;
		}

		@Override
		public void reqMapUnregisterNotification(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqMapUnregisterNotification " + address);
		}

		@Override
		public boolean reqPanConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPanConnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_PanConnect(address) address:" + address);
			mIvtCommand.IVTSDK_PanConnect(address);
			return true;
		}

		@Override
		public boolean reqPanDisconnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPanDisconnect");
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_PanDisConnect()");
			mIvtCommand.IVTSDK_PanDisConnect();
			return true;
		}

		@Override
		public void reqPbapCleanDatabase() throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapCleanDatabase");
		}

		@Override
		public void reqPbapDatabaseAvailable(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDatabaseAvailable " + address);
		}

		@Override
		public void reqPbapDeleteDatabaseByAddress(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDeleteDatabaseByAddress : " + address);
		}

		@Override
		public boolean reqPbapDownloadAllVcards(String address, int storage, int notifyFreq, boolean isNeedSync) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDownloadAllVcards " + address + " storage : " + storage + " syncingType : " + syncingType);
			  // The download is handed to msgHandler as message 100 and runs asynchronously, so
			  // true only means it was queued. The address, storage, notifyFreq and isNeedSync are
			  // not passed on. The log prints the syncingType field, not a parameter.
			  msgHandler.sendEmptyMessage(100);
			return true;
		}

		@Override
		public boolean reqPbapDownloadInterrupt(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapDownloadInterrupt() "+address);
			return false;
		}

		@Override
		public void reqPbapQueryName(String address, String phoneNumber) throws RemoteException {
			SolvatroLog.i(TAG, "reqPbapQueryName " + address + " phoneNumber : " + phoneNumber);
		}

		@Override
		public boolean reqSoftwareUpdate() throws RemoteException {
			return false;
		}

		@Override
		public boolean reqSppConnect(String address) throws RemoteException {
			SolvatroLog.i(TAG, "reqSppConnect " + address);
			if (mIvtCommand == null) {
				return false;
			}
			SolvatroLog.i(TAG, "mIvtCommand.IVTSDK_SppConnect(address) address:" + address);
			mIvtCommand.IVTSDK_SppConnect(address);
			return true;
		}

	}
}
