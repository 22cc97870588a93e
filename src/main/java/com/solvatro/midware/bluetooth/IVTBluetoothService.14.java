package com.solvatro.midware.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.view.KeyEvent;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiHidCallback;
import alletro.android.bt.servicemanager.UiHspCallback;
import alletro.android.bt.servicemanager.UiMapCallback;
import alletro.android.bt.servicemanager.UiPanCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;
import alletro.android.bt.servicemanager.UiSppCallback;

/**
 * Bridges the UiServiceCommand Binder interface to the IVT SDK held in mIvtCommand. Settings
 * changes are mirrored into mBluetoothSetting.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private IvtSdkService mIvtCommand = null;

    private String mTargetAddress;

    /**
     * These lists are static, so every instance of the service shares one set of registered
     * callbacks. RemoteCallbackList drops a callback once its binder process dies.
     */
    private static final RemoteCallbackList<UiSppCallback> mSppCallbacks;
    private static final RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    private static final RemoteCallbackList<UiHfpCallback> mHfpCallbacks;
    private static final RemoteCallbackList<UiHspCallback> mHspCallbacks;
    private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks;
    private static final RemoteCallbackList<UiMapCallback> mMapCallbacks;
    private static final RemoteCallbackList<UiHidCallback> mHidCallbacks;
    private static final RemoteCallbackList<UiPanCallback> mPanCallbacks;

    private static final RemoteCallbackList<UiServiceCallback> mServiceCallbacks = new RemoteCallbackList<UiServiceCallback>();

    /**
     * This is compared against "BTAUDIO" to decide whether focus gain resumes playback and whether
     * an audio channel must be requested.
     */
    private String currentSource = null;
    private boolean isA2dpConnected = false;
    /**
     * Read by requestAudioFocus so that a play/pause toggle is never sent while music is already
     * playing.
     */
    private boolean isPlaying = false;
    private boolean isAAConnected = false;


    private BluetoothSetting mBluetoothSetting;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;

    /**
     * AIDL Implements.
     */
    public final class IVTBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

        /**
         * Most commands return false or 0, or do nothing, when mIvtCommand is null. Several
         * profile features are accepted but only logged.
         */
        @Override
        public boolean sendSppMessage(String bdaddr, String sppdata) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "sendSppMessage");
            // Only the payload is forwarded, not bdaddr. The method returns true without checking
            // for an SDK.
            IVTBluetoothService.this.sendSppMessage(sppdata);
            return true;
        }

        @Override
        public boolean setOutputFrequencyChannel(int channels, int frequency) throws RemoteException {

            // Not supported here; the call always returns false.
            return false;
        }

        @Override
        public boolean setOutputFrequencyChannelExtended(int frequency) throws RemoteException {

            return false;
        }

        @Override
        public boolean setA2dpLocalMute(boolean isMute) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpLocalMute isMute : " + isMute);
            if (null == mIvtCommand) return false;

            if (isMute) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('0')");
                // Muting sends '0' and unmuting sends '1' to the SDK. Keep this mapping as it is
                // when touching the branch.
                mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('0');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('1')");
                mIvtCommand.IVTSDK_MuteOrUnmuteA2dp('1');
            }
            return true;
        }

        @Override
        public boolean setA2dpLocalVolume(int vol) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpLocalVolume volume : " + vol);
            if (null == mIvtCommand) return false;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetMusicVal(vol) vol:" + vol);
            mIvtCommand.IVTSDK_SetMusicVal(vol);
            return true;
        }

        @Override
        public boolean setBluetoothLocalAdapterName(String name) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothLocalAdapterName name : " + name);
            if (null == mIvtCommand) return false;

            // The name is saved to the settings before the SDK call. A null SDK returns earlier
            // and leaves the setting untouched.
            mBluetoothSetting.setLocalDevName(name);
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_setLocalName(name) name:" + name);
            mIvtCommand.IVTSDK_setLocalName(name);
            return true;
        }

        @Override
        public void setPhonebookAutoSyncEnable(boolean isEnable) throws RemoteException {


        }

        @Override
        public void setHfpLocalRingEnable(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setHfpLocalRingEnable isEnable : " + isEnable);
        }

        @Override
        public void setHfpAutoAnswer(boolean isEnable) throws RemoteException {

            IVTBluetoothService.this.setHfpAutoAnswer(isEnable);
        }

        @Override
        public void setPinCode(String pinCode) throws RemoteException {

            if (null == mIvtCommand) return;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_setPinCode(pincode) pincode:" + pinCode);
            // The PIN goes to the settings first, then to the SDK. Both are skipped when there is
            // no SDK.
            mBluetoothSetting.setPinCode(pinCode);
            mIvtCommand.IVTSDK_setPinCode(pinCode);
        }

        @Override
        public boolean setBluetoothEnable(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothEnable isEnable : " + isEnable);
            if (null == mIvtCommand) return false;


            if (isEnable) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_OpenBt()");
                mIvtCommand.IVTSDK_OpenBt();
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_CloseBt()");
                mIvtCommand.IVTSDK_CloseBt();
            }
            // True only means the command was issued; the result of the SDK call is not checked.
            return true;
        }

        @Override
        public boolean setBluetoothDiscoverablePermanent(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothDiscoverablePermanent isEnable : " + isEnable);
            // Discoverability is not controlled by this implementation. The call is logged and
            // reports false.
            return false;
        }

        @Override
        public boolean setBluetoothDiscoverableDuration(int duration) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothDiscoverableDuration duration : " + duration);
            return false;
        }

        @Override
        public void setBluetoothAutoReconnect(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothAutoReconnect isEnable : " + isEnable);
            if (null == mIvtCommand) return;

            if (isEnable) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
                mIvtCommand.IVTSDK_SetAutoConnect('1');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
                mIvtCommand.IVTSDK_SetAutoConnect('0');
            }
            // The setting is stored only after the SDK call, and only when an SDK is present.
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        @Override
        public void setBluetoothAutoReconnectForceOor(boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setBluetoothAutoReconnectForceOor isEnable : " + isEnable);
            if (null == mIvtCommand) return;

            if (isEnable) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
                // This has the same SDK call and setting as setBluetoothAutoReconnect, so the
                // force-OOR flag has no separate effect.
                mIvtCommand.IVTSDK_SetAutoConnect('1');
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
                mIvtCommand.IVTSDK_SetAutoConnect('0');
            }
            mBluetoothSetting.setAutoConnect(isEnable);
        }

        @Override
        public void setHfpAtNewSmsNotify(String bdaddr, boolean isEnable) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setHfpAtNewSmsNotify isEnable : " + isEnable);
        }

        @Override
        public void setA2dpNativeStart() throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpNativeStart");
        }

        @Override
        public void setA2dpNativeStop() throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "setA2dpNativeStop");
        }

        @Override
        public void reqSppConnectedDeviceAddressList() throws RemoteException {


            SolvatroLog.i("BluetoothService_Ivt", "reqSppConnectedDeviceAddressList");
            if (null == mIvtCommand) return;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySppStatus()");
            mIvtCommand.IVTSDK_InquirySppStatus();
        }

        @Override
        public boolean reqSppDisconnect(String bdaddr) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "reqSppDisconnect " + bdaddr);
            if (null == mIvtCommand) return false;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppDisConnect('0')");
            // The bdaddr argument is only logged. The SDK call always gets '0', whatever address
            // is passed.
            mIvtCommand.IVTSDK_SppDisConnect('0');
            return true;
        }

        @Override
        public void reqSppSendData(String bdaddr, byte[] sppdata) throws RemoteException {

            // The bytes are decoded with the platform default charset. The same decoding is used
            // for the log line and for the data sent below.
            SolvatroLog.i("BluetoothService_Ivt", "reqSppSendData " + bdaddr + " sppData : " + new String(sppdata));
            if (null == mIvtCommand) return;

            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppSendData(new String(sppData))");
            mIvtCommand.IVTSDK_SppSendData(new String(sppdata));
        }

        @Override
        public void setTwinConnectEnable(boolean isEnable) throws RemoteException {


        }

        @Override
        public void requestAudioFocus() throws RemoteException {
            SolvatroLog.d("BluetoothService_Ivt", "---------requestAudioFocus()----------");

            // Requests permanent music focus; mAudioFocusListener receives any later loss.
            int requestFlag = mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            SolvatroLog.w("BluetoothService_Ivt", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);
            // Play is only resumed when all three hold: focus granted, not already playing, and
            // "BTAUDIO" is the current source. Any other source keeps the focus but stays silent.
            if(requestFlag == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    && !isPlaying
                    && "BTAUDIO".equals(currentSource)) {
                SolvatroLog.e("BluetoothService_Ivt", "----requestAudioFocus() audio request gained, send play cmd!");
                if (isA2dpConnected()) {
                    SolvatroLog.d("BluetoothService_Ivt", "----Current source is A2DP and get Audio focus, send paly cmd----");
                    // avrcpPlayPause toggles playback. The !isPlaying check above keeps this from
                    // pausing a stream that is already running.
                    avrcpPlayPause();
                }
                // This runs whenever focus is granted, BTAUDIO is current and nothing is playing,
                // even when A2DP is not connected and no play command went out.
                setA2DPActive(true);

            }
        }

        @Override
        public void requestBTAudioChannel() throws RemoteException {
            SolvatroLog.d("BluetoothService_Ivt", "---------requestBTAudioChannel()----------");
            // When BTAUDIO is already the current source, no new channel request is made.
            if (!"BTAUDIO".equals(currentSource)) {
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(
                        channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(),
                        channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            }
        }

        @Override
        public void sendData(String data) throws RemoteException {
            // This goes through BleUtils rather than the IVT SDK, so it works even when
            // mIvtCommand is null.
            BleUtils.getInstance().sendData(data);
        }

        @Override
        public void setTargetAddress(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "setTargetAddress() " + address);
            // The address is stored as given, with no validation, and null is accepted.
            mTargetAddress = address;
        }

        @Override
        public int sendHidMouseCommand(int mouse_state, int x, int y, int z) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "sendHidMouseCommand");
            if (null == mIvtCommand) return 0;
            // only the first byte (mouse state) is filled, the rest stays zero
            byte[] data = new byte[9];
            data[0] = (byte) mouse_state;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidMouseMove(new String(data)) data:" + new String(data));
            mIvtCommand.IVTSDK_HidMouseMove(new String(data));
            // 1 means the report was handed to the SDK, and 0 means there was no SDK.
            return 1;
        }

        @Override
        public int sendHidVirtualKeyCommand(int virtual_key_value, int virtual_key_state) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "sendHidVirtualKeyCommand");
            if (null == mIvtCommand) return 0;

            // Only HOME, BACK and MENU reach the SDK. Other key codes do nothing, yet the call
            // still returns 1.
            if (virtual_key_value == KeyEvent.KEYCODE_HOME) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidHomeKey()");
                mIvtCommand.IVTSDK_HidHomeKey();
            } else if (virtual_key_value == KeyEvent.KEYCODE_BACK) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidBackKey()");
                mIvtCommand.IVTSDK_HidBackKey();
            } else if (virtual_key_value == KeyEvent.KEYCODE_MENU) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_HidMenuKey()");
                mIvtCommand.IVTSDK_HidMenuKey();
            }

            return 1;
        }

        @Override
        public void setAAConnected(String protocol, boolean isConnected) throws RemoteException {
            // Only the flag is stored here; nothing else reacts to it in this method.
            isAAConnected = isConnected;
            SolvatroLog.w("BluetoothService_Ivt", protocol + "AA setAAConnected: " + isAAConnected);
        }

        @Override
        public void setActivePhone(String phoneNum) throws RemoteException {


        }

        @Override
        public void setTouchesOptions(boolean optionsOn) throws RemoteException {


        }

        @Override
        public void setCalibration(boolean calibrationOn) throws RemoteException {


        }

        @Override
        public boolean unregisterA2dpAvrcpCallback(UiA2dpCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterA2dpAvrcpCallback " + callback);
            return mA2dpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHfpCallback(UiHfpCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterHfpCallback " + callback);
            return mHfpCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHidCallback(UiHidCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterHidCallback");
            // Unlike the other unregister methods, this one returns false without an SDK, and the
            // callback then stays registered.
            if (null == mIvtCommand) return false;

            return mHidCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterHspCallback(UiHspCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterHspCallback " + callback);
            return mHspCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterMapCallback(UiMapCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterMapCallback " + callback);
            return mMapCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterAlletroServiceCallback(UiServiceCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterAlletroServiceCallback " + callback);
            return mServiceCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterPanCallback(UiPanCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterPanCallback");
            return mPanCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterPbapCallback(UiPbapCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterPbapCallback " + callback);
            return mPbapCallbacks.unregister(callback);
        }

        @Override
        public boolean unregisterSppCallback(UiSppCallback callback) throws RemoteException {

            SolvatroLog.i("BluetoothService_Ivt", "unregisterSppCallback " + callback);
            return mSppCallbacks.unregister(callback);
        }
    }

    /**
     * Switches Bluetooth on or off when the mirror box mode changes.
     */
    public class MonitorSysReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which matches no case, so nothing happens. Only 2 opens
            // Bluetooth and only 5 closes it; every other value is ignored.
            int intExtra = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", -1);


            SolvatroLog.e("BluetoothService_Ivt", "onReceive intExtra= " + intExtra);
            switch (intExtra) {
                case 2:
                    mIvtCommand.IVTSDK_OpenBt();
                    break;

                case 5:
                    mIvtCommand.IVTSDK_CloseBt();
                    break;
            }

        }
    }

}
