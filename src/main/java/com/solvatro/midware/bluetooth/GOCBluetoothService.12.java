package com.solvatro.midware.bluetooth;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.List;
import alletro.android.bt.servicemanager.UiServiceCommand;

/**
 * IBluetoothService backed by the GOC SDK through IGocsdkService. Paired devices and connection
 * state are cached in fields and used to answer list queries locally.
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    /**
     * Last reported track metadata, returned as-is by reqAvrcpUpdateSongStatus.
     */
    String album;
    String artist;
    String title;
    private boolean btlisence;
    private IGocsdkService mGocCommand;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private Handler mHandler;

    private List<PairedDeviceInfo> pairedDeviceList;
    private List<PairedDeviceInfo> foundDeviceList;
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;

    private boolean isHfpConnected;
    private boolean isA2dpConnected;


    /**
     * Binder-facing adapter from UiServiceCommand onto the GOC SDK. Requests that reach
     * mGocCommand return false or -1 only when it is null. Otherwise they report success even when
     * checkSendCommand() refuses and nothing is sent. Requests with no SDK mapping only log and
     * return false or -1.
     */
    public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

        @Override
        public boolean reqAvrcpSetMetadataCompanyId(String address, int companyId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpSetMetadataCompanyId "+address+" companyId : "+companyId);
            return false;
        }

        @Override
        public boolean reqAvrcpSetPlayerSettingValue(String address, byte attributeId, byte valueId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpSetPlayerSettingValue "+address+" attributeId : "+attributeId+" valueId : "+valueId);
            return false;
        }

        @Override
        public boolean reqAvrcpStartFastForward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStartFastForward "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpStartRewind(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStartRewind "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpStop(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStop "+address);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_musicStop()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_musicStop();
            // true means mGocCommand exists, not that stop was sent.
            return true;
        }

        @Override
        public boolean reqAvrcpStopFastForward(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStopFastForward "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpStopRewind(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpStopRewind "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpUnregisterEventWatcher(String address, byte eventId) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpUnregisterEventWatcher "+address+" eventId : "+eventId);
            return false;
        }

        @Override
        public void reqAvrcpUpdateSongStatus() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","isA2dpNativeRunning");
            if (mGocCommand != null) {
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_InquiryMusicInfo()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_InquiryMusicInfo();
            }

            // Replies at once with the cached artist, album and title, which may be null, not with
            // the result of the inquiry sent above.
            mA2dpDoCallBack.retAvrcpUpdateSongStatus(artist, album, title);
        }

        @Override
        public boolean reqAvrcpVolumeDown(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpVolumeDown "+address);
            return false;
        }

        @Override
        public boolean reqAvrcpVolumeUp(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqAvrcpBackward "+address);
            return false;
        }

        @Override
        public int reqBluetoothConnectAll(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothConnectAll "+address);
            if (mGocCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_stopDiscovery()");
            // Discovery is stopped before connecting.
            if(checkSendCommand())
                mGocCommand.GOCSDK_stopDiscovery();

            // Drops any queued auto-connect-last-device message so it cannot run after this
            // explicit connect request.
            mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_connectHFP(address) address:"+address);
            if(checkSendCommand())
                mGocCommand.GOCSDK_connectHFP(address);


            return 1;
        }

        @Override
        public int reqBluetoothDisconnectAll() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothDisconnectAll");
            if (mGocCommand == null) {
                return -1;
            }

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_disconnect()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_disconnect();
            return 1;
        }

        @Override
        public boolean reqBluetoothFoundDevices() throws RemoteException {
            return false;
        }

        @Override
        public boolean reqBluetoothPair(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPair "+address);
            return false;
        }

        @Override
        public boolean reqBluetoothPairedDevices() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPairedDevices");
            // The arrays are sized from the cached list. Empty arrays are reported when nothing is
            // paired.
            String[] stringAddr = new String[pairedDeviceList.size()];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            // Only addresses and names are passed on. The last two arguments are null.
            retBluetoothPairedDevices(stringAddr.length, stringAddr, strName, null, null);
            return true;
        }

        @Override
        public int reqBluetoothPairedDevicesCount() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPairedDevicesCount() ");
            // Answers from the cached list without querying the SDK.
            return pairedDeviceList.size();
        }

        @Override
        public boolean reqBluetoothPairedDevicesExtend() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothPairedDevicesExtend() ");
            String[] stringAddr = new String[pairedDeviceList.size()];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            // Builds the extended list report, reordering pairedDeviceList itself along the way.
            // If the HFP-connected device sits at index i > 0, it is swapped with entry 0 in both
            // the list and the arrays, so later calls see it first. For example, [A, B, C] with
            // HFP on C becomes [C, B, A] and hfpConnected = [true, false, false].
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
                // A device counts as connected only while isHfpConnected is set and its address
                // equals mConnectedHfpAddress.
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        if (i == 0) {
                            hfpConnected[i] = true;
                        } else {
                            // Move the HFP-connected device to the front of the list
                            PairedDeviceInfo info = pairedDeviceList.get(0);
                            pairedDeviceList.set(0, pairedDeviceList.get(i));
                            pairedDeviceList.set(i, info);
                            String tmpAddr = stringAddr[0];
                            String tmpName = strName[0];
                            String tmpCod = strdeviceCod[0];
                            stringAddr[0] = stringAddr[i];
                            strName[0] = strName[i];
                            strdeviceCod[0] = strdeviceCod[i];
                            stringAddr[i] = tmpAddr;
                            strName[i] = tmpName;
                            strdeviceCod[i] = tmpCod;
                            hfpConnected[0] = true;
                        }
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    // This check runs after any HFP swap above, so stringAddr[i] may now hold the
                    // entry that was moved out of slot 0.
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        if (i == 0) {
                            a2dpConnected[i] = true;
                        } else {
                            // A match at i > 0 marks slot 0, not slot i.
                            a2dpConnected[0] = true;
                        }
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }
            }
            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);
            return true;
        }

        @Override
        public int reqBluetoothRemoteUuids(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothRemoteUuids "+address);
            return -1;
        }

        @Override
        public boolean reqBluetoothScanning(boolean enable) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothScanning isEnable : "+enable);
            int adapterState = 320;
            if (mGocCommand == null) {
                return false;
            }

            // Without the licence flag, scanning is refused whatever enable asks for.
            if (btlisence == false) {
                Log.e("TAG", "reqBluetoothScanning return false; no lisence ");
                return false;
            }
            // Refuses up front when commands cannot be sent, so true is returned only after this
            // check passes.
            if(!checkSendCommand()) {
                return false;
            }
            if (enable) {
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_stopDiscovery()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_stopDiscovery();
                // Blocks the calling thread for 50 ms between the stop and start commands.
                SystemClock.sleep(50);
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_startDiscovery()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_startDiscovery();
                // The found list is cleared only on start, and only if it exists.
                if (foundDeviceList != null)
                    foundDeviceList.clear();
                // adapterState is passed on unchanged.
                onAdapterStateChanged(adapterState);
            } else {
                SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_stopDiscovery()");
                if(checkSendCommand())
                    mGocCommand.GOCSDK_stopDiscovery();
            }
            return true;
        }

        @Override
        public boolean reqBluetoothUnpair(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothUnpair "+address);
            if (mGocCommand == null || TextUtils.isEmpty(address)) {
                return false;
            }

            // Removes only the first entry with this address. Breaking right after remove() keeps
            // the for-each iterator from throwing ConcurrentModificationException. The local list
            // shrinks even if the delete command is not sent.
            for(PairedDeviceInfo info : pairedDeviceList) {
                if (address.equals(info.getDeviceAddr())) {
                    pairedDeviceList.remove(info);
                    break;
                }
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_deletePair(addr) addr:"+address);
            if(checkSendCommand())
                mGocCommand.GOCSDK_deletePair(address);


            // Report after unpair: flags are set in place with no reordering, unlike
            // reqBluetoothPairedDevicesExtend.
            int len = pairedDeviceList.size();
            String[] stringAddr = new String[len];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        hfpConnected[i] = true;
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        a2dpConnected[i] = true;
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }

                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }

            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);

            return true;
        }

        @Override
        public boolean reqBluetoothUnpairAll() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothUnpairAll");
            if (mGocCommand == null) {
                return false;
            }

            // Cleared before building the report, so every array has length 0 and the loop below
            // never runs.
            pairedDeviceList.clear();
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_deletePair(null)");
            if(checkSendCommand())
                mGocCommand.GOCSDK_deletePair(null);

            int len = pairedDeviceList.size();
            String[] stringAddr = new String[len];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        hfpConnected[i] = true;
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        a2dpConnected[i] = true;
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }

                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }

            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);

            return true;
        }

        @Override
        public boolean reqBluetoothUnpairAllNextTime() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqBluetoothUnpairAllNextTime");
            if (mGocCommand == null) {
                return false;
            }

            // Unlike reqBluetoothUnpairAll, pairedDeviceList is kept, so the report still lists
            // the current devices.
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_deletePair(null)");
            if(checkSendCommand())
                mGocCommand.GOCSDK_deletePair(null);


            int len = pairedDeviceList.size();
            String[] stringAddr = new String[len];
            String[] strName = new String[pairedDeviceList.size()];
            String[] strdeviceCod = new String[pairedDeviceList.size()];
            boolean[] hfpConnected = new boolean[pairedDeviceList.size()];
            boolean[] a2dpConnected = new boolean[pairedDeviceList.size()];

            for (int i = 0; i < pairedDeviceList.size(); i++) {
                stringAddr[i] = pairedDeviceList.get(i).getDeviceAddr();
                strName[i] = pairedDeviceList.get(i).getDeviceName();
                if(isHfpConnected) {
                    if (stringAddr[i].equals(mConnectedHfpAddress)) {
                        hfpConnected[i] = true;
                    } else {
                        hfpConnected[i] = false;
                    }
                } else {
                    hfpConnected[i] = false;
                }

                if(isA2dpConnected) {
                    if (stringAddr[i].equals(mConnectedA2dpAddress)) {
                        a2dpConnected[i] = true;
                    } else {
                        a2dpConnected[i] = false;
                    }
                } else {
                    a2dpConnected[i] = false;
                }
                strdeviceCod[i] = pairedDeviceList.get(i).getDeviceCod();
            }
            retBluetoothPairedDevicesExtend(stringAddr.length, stringAddr, strName, null, null, hfpConnected, a2dpConnected);
            return true;
        }

        @Override
        public boolean reqCancelPbapDownload(String address) throws RemoteException {
            return false;
        }

        /**
         * The address argument is not used. This behaves like reqBluetoothDisconnectAll.
         */
        @Override
        public int reqDisconnectAll(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "----reqDisconnectAll()----");
            if (mGocCommand == null) {
                return -1;
            }

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_disconnect()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_disconnect();

            return 1;
        }

        @Override
        public boolean reqHfpAnswerCall(String address) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqHfpAnswerCall "+address);
            if (mGocCommand == null) {
                return false;
            }
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_phoneAnswer()");
            if(checkSendCommand())
                mGocCommand.GOCSDK_phoneAnswer();
            return true;
        }

        @Override
        public boolean reqHfpAtDownloadPhonebook(String address, int storage) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc","reqHfpAtDownloadPhonebook "+address+" storage : "+storage);
            return false;
        }
    }

}
