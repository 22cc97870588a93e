package com.solvatro.midware.bluetooth;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.BleCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;

/**
 * Bluetooth service backed by mIvtCommand. Most state lives in cached fields that the inner Binder
 * stub hands back to clients.
 */
public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private IvtSdkService mIvtCommand;
    private boolean isHfpConnected;
    private int nPXPhoneLen;
    private int nPYPhoneLen;
    private int nHXPhoneLen;
    private int nHYPhoneLen;
    private int mPCaliX1, mPCaliY1, mPCaliX2, mPCaliY2;
    private int mHCaliX1, mHCaliY1, mHCaliX2, mHCaliY2;
    private int mDeviceX, mDeviceY;
    private int screenType;
    private String phoneResolution;

    private int screenState;
    private boolean isAudioTransferTowardsAG;
    private String activeNumber;
    private String firstCallNumber;
    private String threeWayCallNumber;
    private int calllog_sync_status;
    private int mSignalValue;
    private int mBatteryStatus;
    private int inCallCount;
    private int currentCallState;
    private boolean isImportVCardFinish;
    private String lastCallNumber;
    private String currentSource;
    private String versionName;
    private String remoteDeviceName;
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private BluetoothSetting mBluetoothSetting;
    private String mTargetAddress;
    private String mLocalName;
    private String mLocalAddress;
    private boolean isPlaying;
    private boolean isAAConnected;
    private String mConnectedHidAddress;
    private String mConnectedPanAddress;


    /**
     * Binder stub for UiServiceCommand. Many getters first send an inquiry through mIvtCommand and
     * then return a cached field. The value returned is whatever that field holds when the method
     * returns; the getter does not wait for anything else. When mIvtCommand is null, the getters
     * that check it return a fixed fallback instead.
     */
    public final class IVTBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

        @Override
        public boolean enterBluetoothTestMode() throws RemoteException {
            return false;
        }

        @Override
        public void enableA2dp() throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "AA enableA2dp");
            if (mIvtCommand == null) return;
            // A2DP is connected to the address cached for HFP, so both profiles target the same
            // device.
            mIvtCommand.IVTSDK_connectA2dp(mConnectedHfpAddress);
        }

        @Override
        public void disableA2dp() throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "AA disableA2dp");
            if (mIvtCommand == null) return;
            mIvtCommand.IVTSDK_disconnectA2DP();
        }

        @Override
        public int getMapCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getMapCurrentState");
            return 100;
        }

        @Override
        public int getMapRegisterState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getMapRegisterState");
            return 100;
        }

        @Override
        public int getPbapCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPbapCurrentState");
            return 100;
        }

        @Override
        public int getBluetoothCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothCurrentState");
            // Returns 302 while the power flag is set and 300 otherwise. No inquiry is sent, so
            // this reflects the cached setting only.
            if (mBluetoothSetting.getPowerFlag()) {
                return 302;
            } else {
                return 300;
            }
        }

        @Override
        public int getAutoConnectionStatus() throws RemoteException {
            return 0;
        }

        @Override
        public boolean avrcpPlayOrPause() throws RemoteException {
            return IVTBluetoothService.this.avrcpPlayPause();
        }

        @Override
        public boolean isA2dpNativeRunning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isA2dpNativeRunning");
            return false;
        }

        @Override
        public int getPanCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPanCurrentState");
            // Only the exact all-zero address counts as not connected (110). Any other value,
            // including null, reports 140.
            if ("00:00:00:00:00:00".equals(mConnectedPanAddress)) {
                return 110;
            } else {
                return 140;
            }
        }

        @Override
        public String getPanConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPanConnectedDeviceAddress");
            return mConnectedPanAddress;
        }

        @Override
        public int getAppleDeviceAuthState() throws RemoteException {
            return 0;
        }

        @Override
        public boolean isAppleDeviceFinishAuth() throws RemoteException {
            return false;
        }

        @Override
        public String getPinCode() throws RemoteException {
            if (mBluetoothSetting != null) {
                SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPinCode(pincode)");
                // The inquiry goes out before the cached pin is read from mBluetoothSetting. If
                // mBluetoothSetting is null, an empty string is returned and no inquiry is sent.
                mIvtCommand.IVTSDK_getPinCode();
                return mBluetoothSetting.getPinCode();
            }
            return "";
        }

        @Override
        public boolean isAlreadyReadPairedDevices() throws RemoteException {
            return false;
        }

        @Override
        public int getHfpCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpCurrentState " + mac);
            // 100 is returned when there is no command object, before the connection flag is
            // checked. Otherwise 140 means connected and 110 means not.
            if (mIvtCommand == null) return 100;
            if (isHfpConnected()) {
                return 140;
            } else {
                return 110;
            }
        }

        @Override
        public int getHfpCurrentScoState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpCurrentScoState " + mac);
            // Returns 110 while audio is routed toward the AG and 140 otherwise. The mac argument
            // is only logged.
            if (isAudioTransferTowardsAG) {
                return 110;
            } else {
                return 140;
            }
        }

        @Override
        public int getHspCurrentState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHspCurrentState " + mac);
            return 0;
        }

        @Override
        public int getA2dpCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getA2dpCurrentState");
            return IVTBluetoothService.this.getA2dpCurrentState();
        }

        @Override
        public int getAvrcpCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getAvrcpCurrentState");
            return 100;
        }

        @Override
        public int getSppCurrentState(String mac) throws RemoteException {
            return 0;
        }

        @Override
        public int getHfpMicSelection() throws RemoteException {
            return 0;
        }

        @Override
        public int getCurrentSyncType() throws RemoteException {
            // 3 while a call log sync is running, otherwise 0
            return calllog_sync_status > 0 ? 3 : 0;
        }

        @Override
        public int getCurrentSyncState() throws RemoteException {
            return 0;
        }

        @Override
        public boolean isA2dpPlaying() throws RemoteException {
            return isPlaying;
        }

        @Override
        public boolean isAAConnected() throws RemoteException {
            SolvatroLog.w("BluetoothService_Ivt", "AA isAAConnected: " + isAAConnected);
            return isAAConnected;
        }

        @Override
        public String getCurrentImei() throws RemoteException {
            return null;
        }

        @Override
        public int getHfpCallState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpCallState() currentCallState=" + currentCallState);
            return IVTBluetoothService.this.currentCallState;
        }

        @Override
        public int getCallTime(String mac) throws RemoteException {
            return IVTBluetoothService.this.getCallTime(mac);
        }

        @Override
        public int getThreeWayCallTime() throws RemoteException {
            return IVTBluetoothService.this.getThreeWayCallTime();
        }


        /**
         * Returns one side of the cached device size, chosen by screenType rather than by which
         * field it came from.
         */
        @Override
        public int getDeviceX() throws RemoteException {
            // With screenType 1 the smaller side is X; with any other value the larger side is X.
            // Example: mDeviceX=1080, mDeviceY=1920 gives 1080 for type 1 and 1920 otherwise.
            // Equal sides give the same value either way.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceX : mDeviceY) : (mDeviceX < mDeviceY ? mDeviceY : mDeviceX);
        }

        @Override
        public int getDeviceY() throws RemoteException {
            // Always the other side from getDeviceX. Example: 1080 and 1920 give Y=1920 for type 1
            // and 1080 otherwise.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceY : mDeviceX) : (mDeviceX < mDeviceY ? mDeviceX : mDeviceY);
        }

        @Override
        public int getPXPhoneLen() throws RemoteException {
            return nPXPhoneLen;
        }

        @Override
        public int getPYPhoneLen() throws RemoteException {
            return nPYPhoneLen;
        }

        @Override
        public int getHXPhoneLen() throws RemoteException {
            return nHXPhoneLen;
        }

        @Override
        public int getHYPhoneLen() throws RemoteException {
            return nHYPhoneLen;
        }

        @Override
        public int getPhoneScreenType() throws RemoteException {
            return screenType;
        }

        @Override
        public int getPhoneScreenState() throws RemoteException {
            return screenState;
        }

        @Override
        public void bleConn(String macAddress, String deviceType) throws RemoteException {

            BleUtils.getInstance().bleConn(macAddress, deviceType);

        }

        @Override
        public void bleDisConn(String macAddress) throws RemoteException {

            BleUtils.getInstance().bleDisConn(macAddress);
        }

        @Override
        public void bleScanStart() throws RemoteException {

            BleUtils.getInstance().bleStartScan();
        }

        @Override
        public void bleScanStop() throws RemoteException {

            BleUtils.getInstance().bleStopScan();
        }

        @Override
        public void addBleListener(BleCallback bc) throws RemoteException {

            BleUtils.getInstance().addListener(bc);
        }

        @Override
        public int getCalibrationClick() throws RemoteException {

            return 0;
        }

        @Override
        public int getCalibrationState() throws RemoteException {

            return 0;
        }

        @Override
        public String getCallerId(String macAdress) throws RemoteException {

            return null;
        }

        @Override
        public String getThreeWayCallNumber() throws RemoteException {

            return threeWayCallNumber;
        }

        @Override
        public String getLastCallNumber() throws RemoteException {

            return lastCallNumber;
        }

        @Override
        public int getPCaliX1() throws RemoteException {

            return mPCaliX1;
        }

        @Override
        public int getPCaliY1() throws RemoteException {

            return mPCaliY1;
        }

        @Override
        public int getPCaliX2() throws RemoteException {

            return mPCaliX2;
        }

        @Override
        public int getPCaliY2() throws RemoteException {

            return mPCaliY2;
        }

        @Override
        public int getHCaliX1() throws RemoteException {

            return mHCaliX1;
        }

        @Override
        public int getHCaliY1() throws RemoteException {

            return mHCaliY1;
        }

        @Override
        public int getHCaliX2() throws RemoteException {

            return mHCaliX2;
        }

        @Override
        public int getHCaliY2() throws RemoteException {

            return mHCaliY2;
        }

        @Override
        public String getPhoneResolution() throws RemoteException {

            return phoneResolution;
        }

        @Override
        public String getSoftwareVersion() throws RemoteException {
            if (mIvtCommand == null) return null;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryVersion()");
            // The version inquiry is sent on every call. The return value is the cached
            // versionName at that moment and may be null.
            mIvtCommand.IVTSDK_InquiryVersion();
            return versionName;
        }

        @Override
        public String getHfpConnectedDeviceVendorID() throws RemoteException {

            return null;
        }

        @Override
        public String getHfpRemoteDeviceName(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpRemoteDeviceName " + mac);
            if (mIvtCommand == null) return null;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtName()");
            // Both remote-name getters ignore mac and return the single cached remoteDeviceName.
            mIvtCommand.IVTSDK_InquiryCurBtName();
            return remoteDeviceName;
        }

        @Override
        public String getBluetoothRemoteDeviceName(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothRemoteDeviceName " + mac);
            if (mIvtCommand == null) return null;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtName()");
            mIvtCommand.IVTSDK_InquiryCurBtName();
            return remoteDeviceName;
        }

        @Override
        public String getCurrentSource() throws RemoteException {

            return currentSource;
        }

        @Override
        public int getHspCurrentScoState(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHspCurrentScoState " + mac);
            return 0;
        }

        @Override
        public boolean isAvrcp14Supported(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isAvrcp14Supported " + mac);
            // AVRCP support is fixed: 1.4 is reported unsupported and 1.3 supported, whatever the
            // mac.
            return false;
        }

        @Override
        public boolean isAvrcp13Supported(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "isAvrcp13Supported " + mac);
            return true;
        }

        @Override
        public String getHspConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHspConnectedDeviceAddress");
            // No HSP connection is ever reported; the all-zero address is the not-connected value.
            return "00:00:00:00:00:00";
        }

        @Override
        public String getAvrcpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getAvrcpConnectedDeviceAddress");
            return mConnectedA2dpAddress;
        }

        @Override
        public String getA2dpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getA2dpConnectedDeviceAddress");
            return mConnectedA2dpAddress;
        }

        @Override
        public String getHfpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpConnectedDeviceAddress");
            // Without a command object, the all-zero address is returned. This is the same
            // not-connected value that the PAN and HID checks compare against.
            if (mIvtCommand == null) return "00:00:00:00:00:00";
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryHfpStatus()");
            mIvtCommand.IVTSDK_InquiryHfpStatus();
            return mConnectedHfpAddress;
        }

        @Override
        public String getTargetAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getPanCurrentState()");
            return mTargetAddress;
        }

        @Override
        public String getBluetoothLocalAdapterName() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothLocalAdapterName");
            // Without a command object, the default device name is returned instead of the cached
            // mLocalName.
            if (mIvtCommand == null) return BluetoothUtils.getDefaultDevName();
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getLocalName()");
            // The local address is inquired as well as the name, so one call refreshes both
            // requests.
            mIvtCommand.IVTSDK_InquiryLocalAddr();
            mIvtCommand.IVTSDK_getLocalName();
            return mLocalName;
        }

        @Override
        public String getBluetoothLocalAdapterAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getBluetoothLocalAdapterAddress");
            if (mIvtCommand == null) return "00:00:00:00:00:00";
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryLocalAddr()");
            mIvtCommand.IVTSDK_InquiryLocalAddr();
            return mLocalAddress;
        }

        @Override
        public int getHidCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHidCurrentState");
            // Follows the same rule as PAN: only the exact all-zero address counts as not
            // connected.
            if ("00:00:00:00:00:00".equals(mConnectedHidAddress)) {
                return 110;
            } else {
                return 140;
            }
        }

        @Override
        public int getConnectedHfpDeviceCount() throws RemoteException {
            return 0;
        }

        @Override
        public int getHfpRemoteDeviceSignalStatus(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpRemoteDeviceSignalStatus " + mac);
            // -1 is returned only when there is no command object. Otherwise the cached signal
            // value is returned after one combined signal/battery inquiry.
            if (mIvtCommand == null) return -1;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySignelBatteryVal()");
            mIvtCommand.IVTSDK_InquirySignelBatteryVal();
            return mSignalValue;
        }


        @Override
        public int getHfpRemoteDeviceBatteryStatus(String mac) throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "getHfpRemoteDeviceBatteryStatus " + mac);
            // Signal and battery share one inquiry, so either getter triggers a refresh request
            // for both values.
            if (mIvtCommand == null) return -1;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquirySignelBatteryVal()");
            mIvtCommand.IVTSDK_InquirySignelBatteryVal();
            return mBatteryStatus;
        }

        @Override
        public boolean getImportVCardState() throws RemoteException {
            SolvatroLog.d("vcard_dev", "isImportVCardFinish=" + isImportVCardFinish);
            return isImportVCardFinish;
        }

        @Override
        public String getCurrentCallNumber() throws RemoteException {
            // The inquiry is sent only when both cached numbers are empty. The result may still be
            // empty if neither field has been filled yet.
            if (TextUtils.isEmpty(firstCallNumber) && TextUtils.isEmpty(activeNumber)) {
                IVTSDK_InquiryCallNumber();
            }
            // The active number takes priority. The first call number is used only when the active
            // number is empty.
            return TextUtils.isEmpty(activeNumber) ? firstCallNumber : activeNumber;
        }


        @Override
        public int getHfpCallCounts() throws RemoteException {
            SolvatroLog.i("BluetoothService_Ivt", "----getHfpCallCounts()----inCallCount=" + inCallCount);
            return inCallCount;
        }


    }

    /**
     * Deletes the stored contacts for one device address off the main thread.
     */
    class DeleteDataTask extends AsyncTask<String, Object, Object> {

        @Override
        protected Object doInBackground(String... params) {
            // params[1] is read here, before the try. A shorter array throws at this line, and
            // that exception is not caught by the catch below.
            SolvatroLog.d("BluetoothService_Ivt", "----DeleteDataTask.doInBackground() start to delete " + params[1] + " contacts----");
            try {
                SolvatroLog.d("BluetoothService_Ivt", "----DeleteDataTask.doInBackground() address=" + params[0]);
                // Contacts are selected by matching "com.mac.addr" against the address. Any
                // exception is printed and swallowed, so the task still completes normally.
                contactsDelete("com.mac.addr", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            SolvatroLog.d("BluetoothService_Ivt", "----DeleteDataTask.onPostExecute() delete contacts finish----");
        }
    }

}
