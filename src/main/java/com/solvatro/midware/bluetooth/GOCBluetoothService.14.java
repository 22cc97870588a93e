package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.view.KeyEvent;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiHidCallback;
import alletro.android.bt.servicemanager.UiHspCallback;
import alletro.android.bt.servicemanager.UiMapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;

/**
 * Goc Bluetooth service. This part holds the command implementation that
 * the remote Bluetooth UI uses to control pairing, SPP, HID, audio focus
 * and callback registration.
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    /**
     * All callback lists are static, so registrations are shared by every instance of this
     * service. This list is assigned here; the other static final lists must be assigned once
     * during class initialization.
     */
    private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks;
    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks;
    private static final RemoteCallbackList<UiHspCallback> mHspCallbacks;
    private static final RemoteCallbackList<UiMapCallback> mMapCallbacks;
    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList<UiServiceCallback>();
    private boolean NEED_BTOPEN;
    private String currentSource;
    private boolean isA2dpConnected;
    private boolean isAAConnected;
    private boolean isPlaying;
    private OnAudioFocusChangeListener mAudioFocusListener;
    private AudioManager mAudioManager;
    Handler mBTOPENCLOSEHandler;
    private BluetoothSetting mBluetoothSetting;
    private IGocsdkService mGocCommand;
    private String mTargetAddress;
    private Handler msgHandler;
    private int syncingType;

    /**
     * <remarks>
     * <b>Instances of this class are handler for calls received from
     * the Bluetooth UI.</b>
     * </remarks>
     */
    public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

        /**
         * @param token   is a string that tells which connected device to send data.
         *                example: token = "default"; means the device to be selected is the default one.
         *                example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @param sppData The data to send (SPP data)
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void reqSppSendData(String token, byte[] sppData)
                throws RemoteException {
            // new String(sppData) throws if sppData is null, and that happens before the bound
            // check. The payload is decoded with the default charset, and token does not select a
            // device here.
            SolvatroLog.i("BluetoothService_Goc", "reqSppSendData " + token + " sppData : " + new String(sppData));
            if (mGocCommand == null) {
                return;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SppSendData(new String(sppData))");
            // Every module command is sent only when checkSendCommand() allows it. Callers get no
            // sign that the command was skipped.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_SppSendData(new String(sppData));
            }
        }

        /**
         * Request for SPP connection to the token of remote device.
         *
         * @param token is a string that tells which SPP data to request.
         *              example: token = "default"; means the request is for the default one.
         *              example: token = "00:11:22:33:44:55"; means the request is for "00:11:22:33:44:55"
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean reqSppConnect(String token) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqSppConnect " + token);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SppConnect(address) address:" + token);
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_SppConnect(token);
            }
            // This returns true whenever the module is bound, even if checkSendCommand() blocked
            // the connect request.
            return true;
        }

        /**
         * SPP disconnect to the token of remote device.
         *
         * @param token is a String that tells which connected device to send data.
         *              example: token = "default"; means the device to be selected is the default one.
         *              example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean reqSppDisconnect(String token) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqSppDisconnect " + token);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SppDisConnect('0')");
            if (checkSendCommand()) {
                // The token is ignored. The same disconnect argument '0' is sent for any device.
                mGocCommand.GOCSDK_SppDisConnect('0');
            }
            return true;
        }

        @Override
        public void setAAConnected(String token, boolean isConnected)
                throws RemoteException {
            // The flag is only recorded; no command is sent to the module.
            isAAConnected = isConnected;
            SolvatroLog.w("BluetoothService_Goc", token + "AA setAAConnected: " + isAAConnected);
        }

        /**
         * Get connected SPP Device list
         */
        @Override
        public void reqSppConnectedDeviceAddressList()
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqSppConnectedDeviceAddressList");
            if (mGocCommand == null) {
                return;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySppStatus()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySppStatus();
            }
        }

        /**
         * Software update is not supported here, so false is always returned.
         */
        @Override
        public boolean reqSoftwareUpdate() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqPbapDownloadInterrupt(String token)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDownloadInterrupt() " + token);
            // The interrupt request is only logged, and false is always returned.
            return false;
        }

        @Override
        public boolean setOutputFrequencyChannel(int hz, int band)
                throws RemoteException {
            return false;
        }

        @Override
        public boolean setOutputFrequencyChannelExtended(int hz)
                throws RemoteException {
            return false;
        }

        @Override
        public void setCalibration(boolean isEnable) throws RemoteException {
        }

        /**
         * Send spp message to the token of remote device.
         *
         * @param token a String that tells which connected device to send data.
         *              example: token = "default"; means the device to be selected is the default one.
         *              example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean sendSppMessage(String token, String msg) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "sendSppMessage");
            // The token is ignored, and the outer method is called without checking whether the
            // module is bound. The result is always true.
            GOCBluetoothService.this.sendSppMessage(msg);
            return true;
        }

        /**
         * Not handled by this implementation.
         */
        @Override
        public void sendData(String data) throws RemoteException {
        }

        @Override
        public void requestAudioFocus() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "---------requestAudioFocus()----------");
            // This requests permanent focus for the music stream. mAudioManager and
            // mAudioFocusListener must already be set, because nothing here checks them for null.
            int requestFlag = mAudioManager.requestAudioFocus(
                    mAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            SolvatroLog.w("BluetoothService_Goc", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);

            // Playback is resumed only when focus is granted, nothing is already playing, and
            // Bluetooth audio is the current source. Writing the constant first keeps the check
            // safe when currentSource is null.
            if ((AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestFlag)
                    && !isPlaying && "BTAUDIO".equals(currentSource)) {
                SolvatroLog.e("BluetoothService_Goc", "----requestAudioFocus() audio request gained, send play cmd!");

				// avrcpPlayPause toggles the player. It is only reached when isPlaying is false,
				// so the toggle acts as a resume. A2DP is marked active even when no A2DP device
				// is connected.
				if(isA2dpConnected()){
					SolvatroLog.d("BluetoothService_Goc", "----Current source is A2DP and get Audio focus, send paly cmd----");
					avrcpPlayPause();
				}
				setA2DPActive(true);
            }
        }

        @Override
        public void requestBTAudioChannel() throws RemoteException {
            SolvatroLog.d("BluetoothService_Goc", "---------requestBTAudioChannel()----------");
            // The source switch is asked for the channel only when Bluetooth audio is not already
            // current, so repeated calls do not re-request it. The ids are enum ordinals, so
            // reordering MEDIA_SOURCE_ID or SEAT_TYPE changes what is requested.
            if (!"BTAUDIO".equals(currentSource)) {
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(),
                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            }
        }

        @Override
        public boolean setBluetoothDiscoverablePermanent(boolean flag) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothDiscoverablePermanent isEnable : " + flag);
            // Discoverability is not controlled by this implementation, so false is always
            // returned.
            return false;
        }

        @Override
        public boolean setBluetoothDiscoverableDuration(int duration) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothDiscoverableDuration duration : " + duration);
            // The duration is only logged, and false is always returned.
            return false;
        }

        @Override
        public boolean setBluetoothEnable(boolean enable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothEnable isEnable : " + enable);
            if (mGocCommand == null) {
                return false;
            }

            // Module type 0 is switched through the open/close handler and remembers the requested state
            if(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey())==0){
                if (enable) {
                    NEED_BTOPEN = true;
                    mBTOPENCLOSEHandler.sendEmptyMessage(1);
                }else{
                    NEED_BTOPEN = false;
                    mBTOPENCLOSEHandler.sendEmptyMessage(0);
                }
            }else{
                if (enable) {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_OpenBt()");
                    // Both pending open and close messages are dropped before posting, so only the
                    // latest request stays queued. For example, a quick off/on/off leaves a single
                    // close message.
                    mBTOPENCLOSEHandler.removeMessages(4);
                    mBTOPENCLOSEHandler.removeMessages(3);
                    mBTOPENCLOSEHandler.sendEmptyMessage(4);
                } else {
                    SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_CloseBt()");
                    mBTOPENCLOSEHandler.removeMessages(3);
                    mBTOPENCLOSEHandler.removeMessages(4);
                    mBTOPENCLOSEHandler.sendEmptyMessage(3);
                }
            }
            return true;
        }

        /**
         * Sets the local Bluetooth adapter name.
         *
         * @param name the new local device name
         * @return bool, return true if the operation executed successfully.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean setBluetoothLocalAdapterName(String name) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothLocalAdapterName name : " + name);
            if (mGocCommand == null) {
                return false;
            }
            // The name is saved in the settings before the module is contacted, so it persists
            // even when checkSendCommand() blocks the send.
            mBluetoothSetting.setLocalDevName(name);
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_setLocalName(name) name:" + name);

            if (checkSendCommand()) {
                mGocCommand.GOCSDK_setLocalName(name);
            }

            return true;
        }

        /**
         * Sets the pin code used for pairing.
         *
         * @param pinCode the pin code to store and send to the module
         * @throws RemoteException Exceptions could happen while use the AIDL
         */
        @Override
        public void setPinCode(String pinCode) throws RemoteException {
            if (mGocCommand == null) {
                return;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_setPinCode(pincode)");
            // The pin code is saved first, so it persists even when checkSendCommand() blocks the
            // send.
            mBluetoothSetting.setPinCode(pinCode);
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_setPinCode(pinCode);
            }
        }

        /**
         * Synchronise Audio A2DP Stream mute/unmute
         *
         * @param isMute if mute is set
         * @return bool return true if the operation executed successfully.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean setA2dpLocalMute(boolean isMute) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpLocalMute isMute : " + isMute);
            if (mGocCommand == null) {
                return false;
            }
            // Muting sends '0' and unmuting sends '1'. Any change here must keep this mapping in
            // step with the module's argument.
            if (isMute) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MuteOrUnmuteA2dp('0')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_MuteOrUnmuteA2dp('0');
                }
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_MuteOrUnmuteA2dp('1')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_MuteOrUnmuteA2dp('1');
                }
            }
            return true;
        }

        /**
         * Synchronise Audio A2DP Stream Volume
         *
         * @param localVolume volume level
         * @return false if the module is not bound, otherwise true.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean setA2dpLocalVolume(int localVolume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpLocalVolume volume : " + localVolume);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetMusicVal(vol) vol:" + localVolume);
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_SetMusicVal(localVolume);
            }
            return true;
        }

        @Override
        public void setA2dpNativeStart() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpNativeStart");
        }

        @Override
        public void setA2dpNativeStop() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setA2dpNativeStop");
        }

        @Override
        public void setBluetoothAutoReconnect(boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothAutoReconnect isEnable : " + isEnable);
            if (mGocCommand == null) {
                return;
            }
            if (isEnable) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('1')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('1');
                }
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('0')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('0');
                }
            }
            // The setting is saved whether or not the command was sent, but only when the module
            // is bound.
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        /**
         * This behaves exactly like setBluetoothAutoReconnect; the force-out-of-range variant
         * sends the same auto-connect argument.
         */
        @Override
        public void setBluetoothAutoReconnectForceOor(boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setBluetoothAutoReconnectForceOor isEnable : " + isEnable);
            if (mGocCommand == null) {
                return;
            }
            if (isEnable) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('1')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('1');
                }
            } else {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_SetAutoConnect('0')");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_SetAutoConnect('0');
                }
            }
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        @Override
        public void setTwinConnectEnable(boolean flag) throws RemoteException {
        }

        @Override
        public void setHfpAtNewSmsNotify(String token, boolean isEnable)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setHfpAtNewSmsNotify isEnable : " + isEnable);
        }

        /**
         * Set profile HFP auto answer to phone call
         *
         * @param isEnable true to answer incoming calls automatically
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void setHfpAutoAnswer(boolean isEnable) throws RemoteException {
            GOCBluetoothService.this.setHfpAutoAnswer(isEnable);
        }

        @Override
        public void setHfpLocalRingEnable(boolean isEnable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setHfpLocalRingEnable isEnable : " + isEnable);
        }

        /**
         * Unregister callback
         *
         * @param callback binder reference to the client, where the callbacks will be executed.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean unregisterA2dpAvrcpCallback(UiA2dpCallback callback)
                throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterA2dpAvrcpCallback " + callback);
            // RemoteCallbackList.unregister returns false when the callback was not registered.
            return mA2dpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHfpCallback(UiHfpCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterHfpCallback " + callback);
            return mHfpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHidCallback(UiHidCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterHidCallback");
            // This is the only unregister method that depends on the module being bound. While
            // mGocCommand is null, the callback stays registered and false is returned.
            if (mGocCommand == null) {
                return false;
            }
            return mHidCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHspCallback(UiHspCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterHspCallback " + callback);
            return mHspCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterMapCallback(UiMapCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterMapCallback " + callback);
            return mMapCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterAlletroServiceCallback(UiServiceCallback callback) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "unregisterAlletroServiceCallback " + callback);
            return mServiceCallbacks.unregister(callback);
        }

        @Override
        public void setActivePhone(String token) throws RemoteException {
        }


        /**
         * Set the Target Device Address to be processed by all SDK API calls.
         *
         * @param targetAddress address of device want to setTargetAddress.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void setTargetAddress(String targetAddress) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "setTargetAddress() " + targetAddress);
            // The address is only stored; no command is sent from here.
            mTargetAddress = targetAddress;
        }

        @Override
        public void setPhonebookAutoSyncEnable(boolean isEnable) throws RemoteException {
        }

        @Override
        public void setTouchesOptions(boolean hasTouch) throws RemoteException {
        }


        /**
         * Send a HID virtual key (home, back or menu).
         *
         * @param keyCode   Android key code of the key to send
         * @param speedRate not used
         * @return 0 if the module is not bound, otherwise 1.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public int sendHidVirtualKeyCommand(int keyCode, int speedRate) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "sendHidVirtualKeyCommand");
            if (mGocCommand == null) {
                return 0;
            }

            // Only home, back and menu are forwarded. Any other key code is dropped silently, yet
            // 1 is still returned.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidHomeKey()");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_HidHomeKey();
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidBackKey()");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_HidBackKey();
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidMenuKey()");
                if (checkSendCommand()) {
                    mGocCommand.GOCSDK_HidMenuKey();
                }
            }
            return 1;
        }

        /**
         * Send the HID Mouse event. Only the action is put into the data sent.
         *
         * @param action    The OS event (ACTION DOWN, ACTION UP or ACTION MOVE)
         * @param x         The position of the event in the X Axis
         * @param y         The position of the event in the Y Axis
         * @param speedRate not used
         * @return 0 if the module is not bound, otherwise 1.
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public int sendHidMouseCommand(int action, int x, int y, int speedRate) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "sendHidMouseCommand");
            if (mGocCommand == null) {
                return 0;
            }
            // A 9-byte buffer is always sent, but only byte 0 is filled with the action. x, y and
            // speedRate never reach the module, so bytes 1 to 8 stay zero. The cast keeps only the
            // low 8 bits: MotionEvent.ACTION_MOVE (2) becomes 0x02, and an action of 256 would
            // become 0x00.
            byte data[] = new byte[9];
            data[0] = (byte) action;
            // new String(data) decodes with the platform default charset, so the zero bytes become
            // NUL characters in both the log and the command.
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_HidMouseMove(new String(data)) data:" + new String(data));
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_HidMouseMove(new String(data));
            }
            return 1;
        }

        /**
         * Request the phonebook download; the sync itself is started through the message handler.
         *
         * @param token   is a string that tells which connected device to select to get the phonebook.
         *                example: token = "default"; means the device to be selected is the default one.
         *                example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @param storage Flag the memory type to get the phonebook
         * @param mapping not used
         * @param delete  not used
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public boolean reqPbapDownloadAllVcards(String token, int storage,
                                                int mapping, boolean delete) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "reqPbapDownloadAllVcards " + token + " storage : " + storage + " syncingType : " +
                    syncingType);

            // Message 100 starts the download on msgHandler. Token and storage are only logged,
            // the module is not checked for null, and the result is always true.
            msgHandler.sendEmptyMessage(100);
            return true;
        }

        /**
         * Retrieves a contact name from the given phone number phoneNumber.
         *
         * @param token       is a string that tells which connected device to request the contact name.
         *                    example: token = "default"; means the device to be selected is the default one.
         *                    example: token = "00:11:22:33:44:55"; means the device to be selected is "00:11:22:33:44:55"
         * @param phoneNumber String with the phone number to get more information
         * @throws RemoteException exceptions could happen while use the AIDL
         */
        @Override
        public void reqPbapQueryName(String token, String phoneNumber)
                throws RemoteException {
            // The query is only logged; nothing is sent to the module.
            SolvatroLog.i("BluetoothService_Goc", "reqPbapQueryName " + token + " phoneNumber : " + phoneNumber);

        }


    }
}
