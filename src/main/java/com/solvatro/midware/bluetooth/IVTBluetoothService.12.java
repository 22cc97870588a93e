package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.List;
import alletro.android.bt.servicemanager.UiServiceCommand;

/**
 * Bluetooth service backed by IvtSdkService. It caches paired and found devices, HFP, A2DP and
 * call state, connected addresses and current track info for the UI command stub.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private IvtSdkService mIvtCommand;
    private List<PairedDeviceInfo> pairedDeviceList;
    private List<PairedDeviceInfo> foundDeviceList;
    private boolean isHfpConnected;
    private boolean isA2dpConnected;
    private boolean isTalking;
    private boolean isAudioTransferTowardsAG;
    String artist;
    String album;
    String title;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private Handler mHandler;
    private String mObdAddress;
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;

    /**
     * Binder stub for UI commands. Boolean requests return false and int requests return -1 when
     * mIvtCommand is null, so callers can tell a request that was not sent from an unsupported one
     * only by the method.
     */
    public final class IVTBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {
        /*
         *
         * HFP
         * */

        @Override
        public boolean reqHfpAnswerCall(String address) throws RemoteException {// 接听

            // The address is only logged. The answer command applies to the current call of the
            // connected phone.
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAnswerCall " + address);
            if (mIvtCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneAnswer()");
            mIvtCommand.IVTSDK_phoneAnswer();
            return true;
        }

        @Override
        public boolean reqHfpAtDownloadPhonebook(String address, int byStorage)
                throws RemoteException {// 下载电话本
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAtDownloadPhonebook " + address + " storage : " + byStorage);
            // Not supported here: the request is logged and false is returned.
            return false;
        }

        @Override
        public boolean reqHfpAtDownloadSMS(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAtDownloadSMS " + address);
            return false;
        }

        /**
         * 音频切换
         */
        @Override
        public boolean reqHfpAudioTransfer(String address, byte opCode) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqHfpAudioTransfer " + address + " opCode : " + opCode);
            // The opCode is ignored. Each call flips the audio direction based on
            // isAudioTransferTowardsAG, so two calls in a row return audio to where it started.
            // Outside a call nothing is sent and the flag keeps its value.
            if (mIvtCommand != null && (isTalking)) {
                if (isAudioTransferTowardsAG) {
                    isAudioTransferTowardsAG = false;
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneTransferBack()");
                    mIvtCommand.IVTSDK_phoneTransferBack();
                } else {
                    isAudioTransferTowardsAG = true;
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneTransfer()");
                    mIvtCommand.IVTSDK_phoneTransfer();
                }
                // Talking state is re-reported to the CAN side only when the factory CAN type is 2
                // or 3. This happens after every transfer in either direction.
                if (SettingManager.getInstance() != null && isTalking && (SettingManager.getInstance().getFactoryCanType() == 2 || SettingManager.getInstance().getFactoryCanType() == 3)) {
                    reportBtTalkingToCan();
                }
                return true;
            }
            return false;
        }

        @Override
        public int reqDisconnectAll(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "----reqDisconnectAll()----" );
            // -1 means the SDK command object is missing and 1 means a disconnect was sent. The
            // address is not used.
            if (mIvtCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_disconnect()");
            mIvtCommand.IVTSDK_disconnect();
            return 1;
        }

        @Override
        public boolean reqCancelPbapDownload(String addr) throws RemoteException {
            return false;
        }

        @Override
        public boolean reqBluetoothScanning(boolean isEnable) throws RemoteException {// 蓝牙扫描
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothScanning isEnable : " + isEnable);
            if (mIvtCommand == null) {
                return false;
            }
            // With BT module setting 9 or 11, scan requests in both directions are refused while
            // HFP is connected, and no adapter state is reported.
            if ((DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 9 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 11) && isHfpConnected) {
                return false;
            }
            // Any running discovery is stopped first and given 50 ms before discovery is started
            // again, so every enable begins a fresh inquiry instead of joining one already
            // running.
            if (isEnable) {//打开蓝牙扫描
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_stopDiscovery()");
                mIvtCommand.IVTSDK_stopDiscovery();
                SystemClock.sleep(50);
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_startDiscovery()");
                mIvtCommand.IVTSDK_startDiscovery();
                // Devices found by an earlier inquiry are dropped so the list only holds results
                // of the new one.
                if (foundDeviceList != null) {
                    foundDeviceList.clear();
                }
                // 320 is reported after discovery starts and 321 after it stops.
                // reqBluetoothConnectAll also reports 321 because it stops discovery too.
                onAdapterStateChanged(320);
            } else {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_stopDiscovery()");
                mIvtCommand.IVTSDK_stopDiscovery();
                onAdapterStateChanged(321);
            }
            return true;
        }

        @Override
        public boolean reqBluetoothFoundDevices() throws RemoteException {// 搜索周边配对设备
            // Not supported here. Found devices are not reported through this call.
            return false;
        }

        @Override
        public boolean reqBluetoothPairedDevices() throws RemoteException {// 已配对设备列表
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPairedDevices");
            // The arrays are sized from the cached list. With no paired devices the report carries
            // a count of 0 and empty arrays.
            String addr[] = new String[pairedDeviceList.size()];
            String name[] = new String[pairedDeviceList.size()];
            String code[] = new String[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                addr[i] = pairedDeviceList.get(i).getDeviceAddr();
                name[i] = pairedDeviceList.get(i).getDeviceName();
                code[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevices(pairedDeviceList.size(), addr, name, null, null);
            return true;
        }

        @Override
        public boolean reqBluetoothPairedDevicesExtend() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPairedDevicesExtend() ");
            // The cache is cleared even when mIvtCommand is null, so
            // reqBluetoothPairedDevicesCount returns 0 right after this call in either case.
            pairedDeviceList.clear();
            if (mIvtCommand != null) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPairList()");
                mIvtCommand.IVTSDK_getPairList();
            }
            return true;
        }

        @Override
        public int reqBluetoothPairedDevicesCount() throws RemoteException {// 已配对设备数量
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPairedDevicesCount() ");
            return pairedDeviceList.size();
        }

        @Override
        public boolean reqBluetoothPair(String addr) throws RemoteException {// 配对
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothPair " + addr);
            // Pairing is not started from here and always returns false.
            return false;
        }

        @Override
        public int reqBluetoothConnectAll(String address) throws RemoteException {// 连接
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothConnectAll " + address);
            // -1 means no SDK command object. 1 only means the connect was sent, not that it
            // succeeded.
            if (mIvtCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_stopDiscovery()");
            mIvtCommand.IVTSDK_stopDiscovery();
            onAdapterStateChanged(321);
            // A pending auto-connect to the last device is cancelled so it cannot run after, or
            // compete with, this explicit connect.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
            // The address held in mObdAddress is connected over SPP. Every other address goes
            // through HFP.
            if (mObdAddress.equals(address)) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SppConnect(address) address:" + address);
                mIvtCommand.IVTSDK_SppConnect(address);
            }else{
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_connectHFP(address) address:" + address);
                mIvtCommand.IVTSDK_connectHFP(address);
            }
            return 1;
        }

        @Override
        public int reqBluetoothDisconnectAll() throws RemoteException {// 断开连接

            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothDisconnectAll");
            // Same result codes as reqDisconnectAll: -1 without the SDK command object, 1 once the
            // disconnect was sent.
            if (mIvtCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_disconnect()");
            mIvtCommand.IVTSDK_disconnect();
            return 1;
        }

        @Override
        public boolean reqBluetoothUnpair(String addr) throws RemoteException {// 删除已配对设备
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothUnpair " + addr);
            if (mIvtCommand == null) {
                return false;
            }
            if (!TextUtils.isEmpty(addr)) {
                // The break right after remove is required. Continuing a for-each over the list
                // after changing it would throw ConcurrentModificationException. Only the first
                // entry with this address is removed.
                for (PairedDeviceInfo pairedDeviceInfo : pairedDeviceList) {
                    if (addr.equals(pairedDeviceInfo.getDeviceAddr())) {
                        pairedDeviceList.remove(pairedDeviceInfo);
                        break;
                    }
                }
                // Forgetting the paired device also resets mObdAddress, so a later connect to this
                // address takes the HFP path.
                if (mObdAddress.equals(addr)) {
                    mObdAddress = "00:00:00:00:00:00";
                }
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(addr) addr:" + addr);
                mIvtCommand.IVTSDK_deletePair(addr);
                // After deleting, the cached list is emptied and the SDK is asked for the pair
                // list again.
                reqBluetoothPairedDevicesExtend();
                return true;
            }
            return false;
        }

        @Override
        public boolean reqBluetoothUnpairAll() throws RemoteException {// 删除所有的已配对设备
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothUnpairAll");
            if (mIvtCommand == null) {
                return false;
            }
            // The cache is cleared before the report is built, so the report below always carries
            // zero devices.
            pairedDeviceList.clear();
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(null)");
            mIvtCommand.IVTSDK_deletePair(null);
            String addr[] = new String[pairedDeviceList.size()];
            String name[] = new String[pairedDeviceList.size()];
            String code[] = new String[pairedDeviceList.size()];
            boolean isHfpConnectedlists[] = new boolean[pairedDeviceList.size()];
            boolean isA2dpConnectedlists[] = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                addr[i] = pairedDeviceList.get(i).getDeviceAddr();
                name[i] = pairedDeviceList.get(i).getDeviceName();
                // A device is flagged as connected for a profile only while that profile is
                // connected and its address equals the stored connected address.
                if (isHfpConnected) {
                    if (addr[i].equals(mConnectedHfpAddress)) {
                        isHfpConnectedlists[i] = true;
                    } else {
                        isHfpConnectedlists[i] = false;
                    }
                } else {
                    isHfpConnectedlists[i] = false;
                }
                if (isA2dpConnected) {
                    if (addr[i].equals(mConnectedA2dpAddress)) {
                        isA2dpConnectedlists[i] = true;
                    } else {
                        isA2dpConnectedlists[i] = false;
                    }
                } else {
                    isA2dpConnectedlists[i] = false;
                }
                code[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevicesExtend(pairedDeviceList.size(), addr, name, null, null, isHfpConnectedlists, isA2dpConnectedlists);
            return true;
        }

        @Override
        public boolean reqBluetoothUnpairAllNextTime() throws RemoteException {// 返回所有已配对的设备
            SolvatroLog.i("BluetoothService_Ivt", "reqBluetoothUnpairAllNextTime");
            if (mIvtCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_deletePair(null)");
            // All pairs are deleted in the SDK, but the cached list is kept. The report below
            // still lists the previously paired devices with their current connection flags.
            mIvtCommand.IVTSDK_deletePair(null);
            String addr[] = new String[pairedDeviceList.size()];
            String name[] = new String[pairedDeviceList.size()];
            String code[] = new String[pairedDeviceList.size()];

            boolean isHfpConnectedlists[] = new boolean[pairedDeviceList.size()];
            boolean isA2dpConnectedlists[] = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                addr[i] = pairedDeviceList.get(i).getDeviceAddr();
                name[i] = pairedDeviceList.get(i).getDeviceName();
                if (isHfpConnected) {
                    if (addr[i].equals(mConnectedHfpAddress)) {
                        isHfpConnectedlists[i] = true;
                    } else {
                        isHfpConnectedlists[i] = false;
                    }
                } else {
                    isHfpConnectedlists[i] = false;
                }
                if (isA2dpConnected) {
                    if (addr[i].equals(mConnectedA2dpAddress)) {
                        isA2dpConnectedlists[i] = true;
                    } else {
                        isA2dpConnectedlists[i] = false;
                    }
                } else {
                    isA2dpConnectedlists[i] = false;
                }
                code[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevicesExtend(pairedDeviceList.size(), addr, name, null, null, isHfpConnectedlists, isA2dpConnectedlists);
            return true;
        }

        /***************************************
         *
         * AVRCP
         *
         *
         */

        @Override
        public boolean reqAvrcpVolumeUp(String address) throws RemoteException {// 按音量加
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpBackward " + address);
            // Not supported here. Volume steps are not forwarded over AVRCP.
            return false;
        }

        @Override
        public boolean reqAvrcpVolumeDown(String address) throws RemoteException {// 按音量减
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpVolumeDown " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStop(String address) throws RemoteException {// 停止播放
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStop " + address);
            if (mIvtCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_musicStop()");
            // Stop is the only AVRCP transport command sent here. Fast forward and rewind return
            // false without action.
            mIvtCommand.IVTSDK_musicStop();
            return true;
        }

        @Override
        public boolean reqAvrcpStopFastForward(String address) throws RemoteException {// 停止快进
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStopFastForward " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStartFastForward(String address) throws RemoteException {// 开始快进
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStartFastForward " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStopRewind(String address) throws RemoteException {// 停止快退
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStopRewind " + address);
            return false;
        }

        @Override
        public boolean reqAvrcpStartRewind(String address) throws RemoteException {// 开始快退
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpStartRewind " + address);
            return false;
        }

        @Override
        public void reqAvrcpUpdateSongStatus() throws RemoteException {// 更新歌曲信息
            SolvatroLog.i("BluetoothService_Ivt", "isA2dpNativeRunning");
            if (mIvtCommand != null) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryMusicInfo()");
                mIvtCommand.IVTSDK_InquiryMusicInfo();
            }
            // The callback gets the stored artist, album and title right away. It does not wait
            // for the inquiry just sent, and it runs even when mIvtCommand is null.
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(artist, album, title);
        }

        @Override
        public boolean reqAvrcpSetAbsoluteVolume(String addr, byte volume) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetAbsoluteVolume " + addr + " volume : " + volume);
            // The AVRCP setters below are not supported and always return false.
            return false;
        }

        @Override
        public boolean reqAvrcpSetBrowsedPlayer(String addr, int playerId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetBrowsedPlayer " + addr + " playerId : " + playerId);
            return false;
        }

        @Override
        public boolean reqAvrcpSetPlayerSettingValue(String addr, byte settingType,
                                                     byte settingValue) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetPlayerSettingValue " + addr + " attributeId : " + settingType + " valueId : " + settingValue);
            return false;
        }

        @Override
        public boolean reqAvrcpSetAddressedPlayer(String addr, int playerId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetAddressedPlayer " + addr + " playerId : " + playerId);
            return false;
        }

        @Override
        public boolean reqAvrcpSetMetadataCompanyId(String addr, int companyId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpSetMetadataCompanyId " + addr + " companyId : " + companyId);
            return false;
        }

        @Override
        public boolean reqAvrcpUnregisterEventWatcher(String addr, byte eventId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "reqAvrcpUnregisterEventWatcher " + addr + " eventId : " + eventId);
            return false;
        }


    }

}
