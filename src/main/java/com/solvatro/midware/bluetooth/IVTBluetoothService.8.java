package com.solvatro.midware.bluetooth;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.RemoteException;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHfpDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiPbapDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiSppDoCallBack;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import alletro.android.bt.servicemanager.HfpStatusInfo;

/**
 * Bridges IVT SDK callbacks to the Ui*DoCallBack interfaces. Most methods log the event and
 * forward the arguments unchanged. Every forwarder dereferences its callback field without a null
 * check, so the matching callback must be assigned before the SDK delivers events.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    /**
     * These callback fields receive every forwarded event and must be non-null whenever a callback
     * from their group can arrive.
     */
    private UiServiceDoCallBack mServiceDoCallback;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private Handler mHandler;
    private UiHfpDoCallBack mHfpDoCallBack;
    private UiPbapDoCallBack mPbapDoCallBack;
    private UiSppDoCallBack mSppDoCallback;

    private BluetoothServiceReceiver mReceiver;
    private Context mContext;

    private MediaPlayer mMediaPlayer;

    //处理音源声音播放的焦点
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;

    /**
     * Set to true only when playRing reaches the point of starting playback with a non-zero voice
     * volume.
     */
    private boolean isRing;

    private IvtSdkService mIvtCommand;

    private BluetoothSetting mBluetoothSetting;

    /**
     * service 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/
    public void onSecureSimplePairingRequest(String address, String passKey) {
        // The passkey is written to the log as *** so the pairing code does not appear in log
        // output. The real value is still passed on to the UI callback below.
        SolvatroLog.i(
                "BluetoothService_Ivt",
                "onSecureSimplePairingRequest "
                        + address
                        + " passkey : ***");
        mServiceDoCallback.onSecureSimplePairingRequest(address, passKey);
    }

    public void onServiceReady(int profilesEnable) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "onServiceReady profilesEnable : "
                + profilesEnable);
        mServiceDoCallback.onServiceReady(profilesEnable);
    }

    public void onSppDataReceived(String address, byte[] dataByteArray) {
        // SPP data is forwarded without logging, so received payloads never reach the log.
        mSppDoCallback.onSppDataReceived(address, dataByteArray);
    }

    public void onSppErrorResponse(String address, int errorValue) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "onSppErrorResponse " + address
                + " errorCode : " + errorValue);
        mSppDoCallback.onSppErrorResponse(address, errorValue);
    }

    public void onSppStateChanged(String address, String deviceName, int oldState, int newState) {
        SolvatroLog.i("BluetoothService_Ivt", "onSppStateChanged " + address
                + " deviceName : " + deviceName + " State : " + oldState + " -> " + newState);
        mSppDoCallback.onSppStateChanged(address, deviceName, oldState, newState);
    }

    /**
     * 播放铃声
     */
    public void playRing(Context context) {
        SolvatroLog.d("BluetoothService_Ivt", "-----------playRing---------");

        // A new MediaPlayer is created on every call and replaces whatever mMediaPlayer held
        // before.
        mMediaPlayer = new MediaPlayer();

        try {
            // If the file cannot be set as the data source, the exception is only printed and the
            // method goes on with the same player.
            mMediaPlayer.setDataSource("/system/ring.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }

        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // When the voice-call stream volume is 0, nothing is played, no audio focus is requested
        // and isRing is left unchanged. The player created above is then left unprepared.
        int voice = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        if (voice != 0) {
            // The stream type is set before prepare(), because MediaPlayer only applies it to a
            // player that has not been prepared yet. Looping keeps the ringtone repeating until
            // the player is stopped.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mMediaPlayer.setLooping(true);
            try {
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();

            // Audio focus is requested only after playback has started, and only on the path where
            // the voice volume is non-zero.
            audioManager.requestAudioFocus(mOnAudioFocusChangeListener
                    , AudioManager.STREAM_MUSIC
                    , AudioManager.AUDIOFOCUS_GAIN);

            isRing = true;
        }
    }


    /**
     * 自动重连机制
     */
    public void reconnect() {
        // An HFP address of all zeros means no phone is connected, and only then is a reconnect
        // considered. Any pending auto-connect message is removed first, so repeated calls leave
        // at most one queued attempt instead of stacking them.
        if ("00:00:00:00:00:00".equals(getHfpConnectDeviceAddr())) {
            // 未连接时: 自动重连开启且自动重连地址合法则重连
            mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());

            // A reconnect is queued only when auto-connect is on and a non-zero address is saved.
            // It fires after 1000 ms, when the handler receives AUTO_CONNECT_LAST_DEVICE_MSG.
            if (mBluetoothSetting.getAutoConnect() && !"00:00:00:00:00:00".equals(
                    mBluetoothSetting.getAutoConnectAddr())) {
                // 1s后开始重连;
                mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal(), 1000);
            }
        }
    }


    @Override
    public void registerReceiver() {
        connectBluetoothService();
        // The receiver is created and registered only once. Later calls still run
        // connectBluetoothService() but do not register a second receiver for the same actions.
        if (null == mReceiver) {
            mReceiver = new BluetoothServiceReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.solvatro.android.MCU_KEY_IND_ACTION");
            intentFilter.addAction("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED");
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            intentFilter.addAction("com.solvatro.bluetooth.call.action");
            intentFilter.addAction("com.solvatro.bluetooth.import.vcard.action");
            intentFilter.addAction("com.solvatro.action.sourceUIfinish");
            intentFilter.addAction("com.solvatro.action.sourcerealchange");
            intentFilter.addAction("com.solvatro.hardwareReset");
            intentFilter.addAction("com.solvatro.android.settings.ACTION_FACTORY_RESET");
            intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            intentFilter.addAction("com.device.poweroff");
            intentFilter.addAction("com.device.poweron");
            intentFilter.addAction("net.easyconn.bt.checkstatus");
            intentFilter.addAction("net.easyconn.a2dp.acquire");
            intentFilter.addAction("net.easyconn.a2dp.release");
            intentFilter.addAction("net.easyconn.screen.resume");
            intentFilter.addAction("net.easyconn.screen.pause");
            intentFilter.addAction("net.easyconn.app.quit");
            intentFilter.addAction("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT");
            /**一键来电接听或来电挂断**/
            intentFilter.addAction("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION");

            // mContext must already be set here, because registration goes through it.
            mContext.registerReceiver(mReceiver, intentFilter);
            // The extra receiver is set up only when the device info string contains "O63". It is
            // also set up only on the first registration, inside the same null check.
            if (Util.getDeviceInfo().contains("O63")) {
                initReceiver_O63();
            }
        }
    }

    @Override
    public void resetModule() {

    }


    /**
     * service 回调中的方法 end.
     **/


    /**
     * a2dpCallBack 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/
    public void retAvrcpAbsoluteVolumeSet(String address, byte volume)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpAbsoluteVolumeSet "
                + address + " volume : " + volume);
        mA2dpDoCallBack.retAvrcpAbsoluteVolumeSet(address, volume);
    }

    public void retAvrcpAddressedPlayerSet(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpAddressedPlayerSet "
                + address);
        mA2dpDoCallBack.retAvrcpAddressedPlayerSet(address);
    }

    public void retAvrcpBatteryStatusOfCtInformed(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpBatteryStatusOfCtInformed " + address);
        mA2dpDoCallBack.retAvrcpBatteryStatusOfCtInformed(address);
    }

    public void retAvrcpBrowsedPlayerSet(String address, int uidCounter,
                                         long itemsNumber) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpBrowsedPlayerSet "
                + address + " uidCounter : " + uidCounter + " itemCount : "
                + itemsNumber);
        mA2dpDoCallBack.retAvrcpBrowsedPlayerSet(address, uidCounter,
                itemsNumber);
    }

    public void retAvrcpCapabilitiesSupportEvent(String address, byte[] events)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpCapabilitiesSupportEvent " + address);
        mA2dpDoCallBack.retAvrcpCapabilitiesSupportEvent(address, events);
    }

    public void retAvrcpDisplayableCharsetInformed(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpDisplayableCharsetInformed " + address);
        mA2dpDoCallBack.retAvrcpDisplayableCharsetInformed(address);
    }

    public void retAvrcpElementAttributesPlaying(String address,
                                                 int[] attributeIds, String[] values) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpElementAttributesPlaying " + address);
        mA2dpDoCallBack.retAvrcpElementAttributesPlaying(address, attributeIds,
                values);
    }

    public void retAvrcpFolderItems(String address, int uidCounter, long itemsNumber)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpFolderItems " + address + " uidCounter : " + uidCounter);
        mA2dpDoCallBack.retAvrcpFolderItems(address, uidCounter, itemsNumber);
    }

    public void retAvrcpItemAttributes(String address, int[] attributeIds,
                                       String[] values) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpItemAttributes "
                + address);
        mA2dpDoCallBack.retAvrcpItemAttributes(address, attributeIds, values);
    }

    public void retAvrcpMetadataReceivingAborted(String address, int opId)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpMetadataReceivingAborted " + address + " opId : "
                        + opId);
        mA2dpDoCallBack.retAvrcpMetadataReceivingAborted(address, opId);
    }

    public void retAvrcpNowPlayingAdded(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpNowPlayingAdded "
                + address);
        mA2dpDoCallBack.retAvrcpNowPlayingAdded(address);
    }

    public void retAvrcpPathChanged(String address, long itemsNumber)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpPathChanged " + address
                + " itemCount : " + itemsNumber);
        mA2dpDoCallBack.retAvrcpPathChanged(address, itemsNumber);
    }

    public void retAvrcpPlayStatus(String address, long songLen, long songPos,
                                   byte statusId) throws RemoteException {
        SolvatroLog.e("BluetoothService_Ivt", "retAvrcpPlayStatus " + address
                + " songLen : " + songLen + " songPos : " + songPos
                + " statusId : " + statusId);
        mA2dpDoCallBack.retAvrcpPlayStatus(address, songLen, songPos, statusId);
    }

    public void retAvrcpPlayerSettingAttributeText(String address, int opId,
                                                   byte attributeId, byte[] text) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingAttributeText " + address + " cause : "
                        + opId);
        mA2dpDoCallBack.retAvrcpPlayerSettingAttributeText(address, opId,
                attributeId, text);
    }

    public void retAvrcpPlayerSettingAttributesList(String address,
                                                    byte[] attributeIds) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingAttributesList " + address);
        mA2dpDoCallBack.retAvrcpPlayerSettingAttributesList(address,
                attributeIds);
    }

    public void retAvrcpPlayerSettingCurrentValues(String address,
                                                   byte[] attributeIds,
                                                   byte[] values) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingCurrentValues " + address);
        mA2dpDoCallBack.retAvrcpPlayerSettingCurrentValues(address,
                attributeIds, values);
    }

    public void retAvrcpPlayerSettingValueSet(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingValueSet " + address);
        mA2dpDoCallBack.retAvrcpPlayerSettingValueSet(address);
    }

    public void retAvrcpPlayerSettingValueText(String address, int opId,
                                               byte valuesId, byte[] text) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingValueText " + address + " cause : "
                        + opId + " valueId : " + valuesId);
        mA2dpDoCallBack.retAvrcpPlayerSettingValueText(address, opId,
                valuesId, text);
    }

    public void retAvrcpPlayerSettingValuesList(String address,
                                                byte attributeId, byte[] valuesId) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpPlayerSettingValuesList " + address + " attributeId : "
                        + attributeId);
        mA2dpDoCallBack.retAvrcpPlayerSettingValuesList(address, attributeId,
                valuesId);
    }

    public void retAvrcpSearchResult(String address, int uidCounter,
                                     long itemsNumber) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retAvrcpSearchResult " + address
                + " uidCounter : " + uidCounter + " itemCount : " + itemsNumber);
        mA2dpDoCallBack.retAvrcpSearchResult(address, uidCounter, itemsNumber);
    }

    public void retAvrcpSelectedItemPlayed(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retAvrcpSelectedItemPlayed " + address);
        mA2dpDoCallBack.retAvrcpSelectedItemPlayed(address);
    }

    /**
     * a2dpCallBack 回调中的方法 end.
     **/


    /**
     * bluetoothServiceCallback 回调中的方法 start. 以下的方法都是IVT
     * SDK回调接口中回传过来的数据, 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/
    public void retBluetoothFoundDevices(int elements, String[] addresses,
                                         String[] names, int[] hfpStates, byte[] a2dpStates) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retBluetoothFoundDevices elements : " + elements);
        // The element count and the arrays are passed through as received. This layer does not
        // check elements against the array lengths.
        mServiceDoCallback.retBluetoothFoundDevices(elements, addresses, names,
                hfpStates, a2dpStates);
    }

    public void retBluetoothPairedDevices(int elements, String[] addresses,
                                          String[] names, int[] hfpStates, byte[] a2dpStates) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retBluetoothPairedDevices elements : " + elements);
        mServiceDoCallback.retBluetoothPairedDevices(elements, addresses,
                names, hfpStates, a2dpStates);
    }

    public void retBluetoothPairedDevicesExtend(int elements, String[] addresses,
                                                String[] names, int[] hfpStates, byte[] a2dpStates,
                                                boolean [] isCurrent, boolean[] isHIDDevice) {
        SolvatroLog.i("BluetoothService_Ivt",
                "retBluetoothPairedDevicesExtend elements : " + elements);
        // The extended paired-device list adds isCurrent and isHIDDevice arrays and is otherwise
        // forwarded the same way as retBluetoothPairedDevices.
        mServiceDoCallback.retBluetoothPairedDevicesExtend(elements, addresses,
                names, hfpStates, a2dpStates, isCurrent, isHIDDevice);
    }

    /**
     * bluetoothServiceCallback 回调中的方法 end.
     **/

    /**
     * hfpCallBack 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/


    public void retHfpRemoteDeviceInfo(String address,
                                       HfpStatusInfo hfpStatusInfo) {
        SolvatroLog.i("BluetoothService_Ivt", "retHfpRemoteDeviceInfo "
                + address);
        mHfpDoCallBack.retHfpRemoteDeviceInfo(address, hfpStatusInfo);
    }

    public void retHfpRemoteDeviceNetworkOperator(String address, String mode,
                                                  int format, String operator) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retHfpRemoteDeviceNetworkOperator " + address + " mode : "
                        + mode + " format : " + format + " operator : "
                        + operator);
        mHfpDoCallBack.retHfpRemoteDeviceNetworkOperator(address, mode,
                format, operator);
    }

    public void retHfpRemoteDeviceSubscriberNumber(String address,
                                                   String number, int type, int service) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retHfpRemoteDeviceSubscriberNumber " + address + " number : "
                        + number + " type : " + type + " service : " + service);
        mHfpDoCallBack.retHfpRemoteDeviceSubscriberNumber(address, number,
                type, service);
    }

    /**
     * hfpCallBack 回调中的方法 end.
     **/

    /**
     * pbapCallBack 回调中的方法 start. 以下的方法都是IVT SDK回调接口中回传过来的数据,
     * 用来将数据作变换或其他操作后,通过another回调接口发给上层
     **/


    public void retPbapCleanDatabaseCompleted(boolean isSuccessed)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retPbapCleanDatabaseCompleted");
        mPbapDoCallBack.retPbapCleanDatabaseCompleted(isSuccessed);
    }

    public void retPbapDatabaseAvailable(String address)
            throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retPbapDatabaseAvailable "
                + address);
        mPbapDoCallBack.retPbapDatabaseAvailable(address);
    }

    public void retPbapDeleteDatabaseByAddressCompleted(String address,
                                                        boolean isSuccessed) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retPbapDeleteDatabaseByAddressCompleted deletedAddress : "
                        + address + " isSuccessed : " + isSuccessed);
        mPbapDoCallBack.retPbapDeleteDatabaseByAddressCompleted(address,
                isSuccessed);
    }

    public void retPbapQueryName(String address, String number, String queryName,
                                 boolean isSuccessed) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt", "retPbapQueryName " + address
                + " phoneNumber : " + number + " fullName : " + queryName
                + " isSuccessed : " + isSuccessed);
        // A name-lookup result goes to both the PBAP and the HFP UI callbacks, with the same
        // arguments and in this order.
        mPbapDoCallBack.retPbapQueryName(address, number, queryName,
                isSuccessed);
        mHfpDoCallBack.retPbapQueryName(address, number, queryName,
                isSuccessed);
    }

    // =================================== sppCallBack 回调中的方法 start.
    public void retSppConnectedDeviceAddressList(int totalNum,
                                                 String[] addresses, String[] names) throws RemoteException {
        SolvatroLog.i("BluetoothService_Ivt",
                "retSppConnectedDeviceAddressList totalNum : " + totalNum);
        mSppDoCallback.retSppConnectedDeviceAddressList(totalNum, addresses,
                names);
        SolvatroLog.i("BluetoothService_Ivt", "Spp Connected Device Address List");
        // The loop reads addresses[i] and names[i] for every i below totalNum, so both arrays must
        // hold at least totalNum entries or an ArrayIndexOutOfBoundsException is thrown. This
        // happens after the list has already been forwarded to the UI callback.
        for (int i = 0; i < totalNum; i++) {
            SolvatroLog.i("BluetoothService_Ivt", "Address : " + addresses[i]
                    + " name : " + names[i]);
        }
    }

    // =================================== sppCallBack 回调中的方法 end.

    @Override
    public void setBluetoothLocalAdapterName(String name) {        // 设置蓝牙名
        // Without the SDK command object the call returns before anything is saved, so the stored
        // name and the adapter name stay in step.
        if (mIvtCommand == null) return;
        // The name is saved in the settings before it is sent to the SDK, so the stored value is
        // updated even if the SDK call does not take effect.
        mBluetoothSetting.setLocalDevName(name);//保存名称
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_setLocalName(name) name:" + name);
        mIvtCommand.IVTSDK_setLocalName(name);

    }
}
