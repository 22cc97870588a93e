package com.solvatro.midware.bluetooth;
import android.os.RemoteException;
import android.text.TextUtils;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.BleCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;

/*
 * GOC module bluetooth service
 */
public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {


    /**
     * This is used as the current call number only while activeNumber is null or empty.
     */
    private String firstCallNumber;
    private String currentSource;

    // 通话状态
    private int currentCallState;

    // 蓝牙的电池状态
    private int mBatteryStatus;
    // 蓝牙的信号状态
    private int mSignalValue;

    /**
     * This is reported unchanged by getHfpCallCounts.
     */
    private int inCallCount;


    private String remoteDeviceName;
    private String lastCallNumber;

    // 版本号
    private String versionName;
    // 本地蓝牙设备名称
    private String mLocalName;
    // 本地蓝牙设备的地址
    private String mLocalAddress;

    // 连接中的蓝牙设备地址
    private String mConnectedHfpAddress;
    /**
     * The PAN and HID addresses are compared with the all-zero string to derive their state. The
     * A2DP address also serves as the AVRCP address.
     */
    private String mConnectedA2dpAddress;
    private String mConnectedPanAddress;
    private String mConnectedHidAddress;

    // 连接中的目标蓝牙设备的地址
    private String mTargetAddress;

    // 三方通话的电话号码
    private String threeWayCallNumber;
    // VCard是否导入完成
    private boolean isImportVCardFinish;

    private boolean isHfpConnected;
    /**
     * Every command call in the stub checks this for null first, and returns a default value
     * instead of calling when it is null.
     */
    private IGocsdkService mGocCommand;

    private boolean isAAConnected;
    // 当前是否在播放.
    private boolean isPlaying;

    // 标记当前活跃中的电话号码
    private String activeNumber;
    private boolean isAudioTransferTowardsAG;
    /**
     * Only whether this is positive is read, by getCurrentSyncType.
     */
    private int calllog_sync_status;


    // Display Resolution, horizontal property
    private int mDeviceX;
    // Display Resolution, vertical property
    private int mDeviceY;
    private int nHXPhoneLen;
    private int nHYPhoneLen;
    private int nPXPhoneLen;
    private int nPYPhoneLen;
    // callScreen horizontally, val1~4
    private int mHCaliX1;
    private int mHCaliX2;
    private int mHCaliY1;
    private int mHCaliY2;

    // callScreen portrait, val1~4
    private int mPCaliX1;
    private int mPCaliX2;
    private int mPCaliY1;
    private int mPCaliY2;

    // The screen orientation of the mobile phone(portrait mode; landscape mode)
    private int screenState;
    /**
     * The value 1 makes the device X coordinate the shorter screen side.
     */
    private int screenType;
    // Phone resolution
    private String phoneResolution;

    /**
     * This supplies the power flag, auto-connect flag, local name and pin code read by the stub.
     */
    private BluetoothSetting mBluetoothSetting;


    /**
     * This is the Binder stub handed to UI clients. Most getters return fields cached in the outer
     * service. Some send a GOC inquiry first. Profiles not handled here return fixed constants.
     */
    public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {


        @Override
        public boolean avrcpPlayOrPause() throws RemoteException {
            return avrcpPlayPause();
        }


        @Override
        public int getBluetoothCurrentState() throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "getBluetoothCurrentState");
            // The result depends only on the stored power flag: 302 when it is set, 300 otherwise.
            if (mBluetoothSetting.getPowerFlag()) {
                return 302;
            } else {
                return 300;
            }
        }

        @Override
        public int getA2dpCurrentState() throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "getA2dpCurrentState");
            return GOCBluetoothService.this.getA2dpCurrentState();
        }


        /**
         * 获取最后一通通话的电话号码
         */
        @Override
        public String getLastCallNumber() throws RemoteException {
            return lastCallNumber;
        }

        @Override
        public boolean isAvrcp14Supported(String bdAddr) throws RemoteException {

            // These are fixed answers that do not depend on the device: AVRCP 1.3 is always
            // reported as supported and 1.4 never is. bdAddr is only logged.
            SolvatroLog.i("BluetoothService_Goc", "isAvrcp14Supported " + bdAddr);
            return false;
        }

        @Override
        public boolean isAvrcp13Supported(String bdAddr) throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "isAvrcp13Supported " + bdAddr);
            return true;
        }

        @Override
        public boolean isAvrcpBrowsingChannelEstablished(String bdAddr) throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "isAvrcpBrowsingChannelEstablished " + bdAddr);
            return false;
        }

        @Override
        public int getAvrcpCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getAvrcpCurrentState");
            return 100;
        }

        @Override
        public int getHfpCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpCurrentState " + bdAddr);
            // 100 is returned when no command service is bound. This check comes before the
            // connection check.
            if (mGocCommand == null) {
                return 100;
            }
            if (isHfpConnected()) {
                return 140;
            } else {
                return 110;
            }
        }


        @Override
        public boolean isBluetoothEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothEnable");
            return mBluetoothSetting.getPowerFlag();
        }

        @Override
        public int getCallTime(String bdAddr) throws RemoteException {
            return GOCBluetoothService.this.getCallTime(bdAddr);
        }

        @Override
        public int getHfpCurrentScoState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpCurrentScoState " + bdAddr);
            // The result depends only on the transfer flag; bdAddr is only logged. Audio towards
            // the AG gives 110, every other case gives 140.
            if (isAudioTransferTowardsAG) {
                return 110;
            }
            return 140;
        }

        @Override
        public boolean isA2dpPlaying() throws RemoteException {
            return isPlaying;
        }

        @Override
        public void disableA2dp() throws RemoteException {
            SolvatroLog.i("ANDROID_AUTO_LIBRARY", "[GOCBluetoothService] disableA2dp()");
            // This does nothing while no command service is bound.
            if (mGocCommand == null) {
                return;
            }
            mGocCommand.GOCSDK_disconnectA2DP();
        }

        @Override
        public void enableA2dp() throws RemoteException {
            SolvatroLog.i("ANDROID_AUTO_LIBRARY", "[GOCBluetoothService] enableA2dp()");
            if (mGocCommand == null) {
                return;
            }
            // A2DP is connected to the address recorded for the HFP link. This relies on
            // mConnectedHfpAddress already being set when this is called.
            mGocCommand.GOCSDK_connectA2dp(mConnectedHfpAddress);
        }

        @Override
        public void bleScanStop() throws RemoteException {

        }

        @Override
        public void bleScanStart() throws RemoteException {

        }

        @Override
        public void addBleListener(BleCallback callback) throws RemoteException {

        }

        @Override
        public void bleDisConn(String address) throws RemoteException {

        }

        @Override
        public void bleConn(String address, String secret) throws RemoteException {

        }

        @Override
        public String getHfpRemoteDeviceName(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpRemoteDeviceName " + bdAddr);
            if (mGocCommand == null) {
                return null;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtName()");
            // The name inquiry is sent only when checkSendCommand() allows it. In either case the
            // method returns remoteDeviceName as it stands now and does not read a reply from the
            // inquiry, so a caller can get the value from before this request.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryCurBtName();
            }
            return remoteDeviceName;
        }

        @Override
        public String getBluetoothRemoteDeviceName(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getBluetoothRemoteDeviceName " + bdAddr);
            if (mGocCommand == null) {
                return null;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryCurBtName()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryCurBtName();
            }
            return remoteDeviceName;
        }

        @Override
        public String getHfpConnectedDeviceVendorID() throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentSource() throws RemoteException {
            return currentSource;
        }

        @Override
        public String getCurrentImei() throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentCallNumber() throws RemoteException {
            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // first call's number. firstCallNumber may itself be null.
            if (TextUtils.isEmpty(activeNumber)) return firstCallNumber;
            return activeNumber;
        }

        @Override
        public String getCallerId(String bdAddr) throws RemoteException {

            return null;
        }

        @Override
        public int getHfpRemoteDeviceSignalStatus(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpRemoteDeviceSignalStatus " + bdAddr);
            // -1 means no command service is bound, which keeps it apart from any cached signal
            // value.
            if (mGocCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySignelBatteryVal()");
            // Signal and battery share one inquiry, so both getters send the same request. The
            // cached mSignalValue is returned without waiting for a reply.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySignelBatteryVal();
            }
            return mSignalValue;
        }

        @Override
        public int getHfpRemoteDeviceBatteryStatus(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpRemoteDeviceBatteryStatus " + bdAddr);
            if (mGocCommand == null) {
                return -1;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquirySignelBatteryVal()");
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquirySignelBatteryVal();
            }
            return mBatteryStatus;
        }


        @Override
        public int getHfpMicSelection() throws RemoteException {
            return 0;
        }

        @Override
        public int getConnectedHfpDeviceCount() throws RemoteException {

            return 0;
        }

        @Override
        public String getHfpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHfpConnectedDeviceAddress");
            if (mGocCommand == null) {
                // Without a command service an all-zero address is returned instead of null. With
                // one, no inquiry is sent and the stored field is returned.
                return "00:00:00:00:00:00";
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryHfpStatus()" + " mConnectedHfpAddress= " + mConnectedHfpAddress);
            return mConnectedHfpAddress;
        }

        @Override
        public String getA2dpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getA2dpConnectedDeviceAddress");
            return mConnectedA2dpAddress;
        }

        @Override
        public String getAvrcpConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getAvrcpConnectedDeviceAddress");
            // AVRCP is reported against the same device as A2DP, using the A2DP address.
            return mConnectedA2dpAddress;
        }

        @Override
        public boolean isA2dpNativeRunning() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isA2dpNativeRunning");
            return false;
        }

        /*
         * 本地蓝牙设备的名字
         */
        @Override
        public String getBluetoothLocalAdapterName() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getBluetoothLocalAdapterName");
            if (mGocCommand == null) {
                // Without a command service the name comes from the stored settings instead of
                // mLocalName.
                return mBluetoothSetting.getLocalDevName();
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_getLocalName()");
            // The local address is requested together with the name, so both cached fields are
            // refreshed by one call.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryLocalAddr();
                mGocCommand.GOCSDK_getLocalName();
            }
            return mLocalName;
        }

        @Override
        public boolean enterBluetoothTestMode() throws RemoteException {

            return false;
        }

        @Override
        public boolean isAAConnected() throws RemoteException {
            SolvatroLog.w("BluetoothService_Goc", "AA isAAConnected: " + isAAConnected);
            return isAAConnected;
        }

        @Override
        public int getSppCurrentState(String bdAddr) throws RemoteException {
            return 0;
        }

        @Override
        public boolean isBluetoothDiscoverable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothDiscoverable");
            return false;
        }

        @Override
        public String getPanConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPanConnectedDeviceAddress");
            return mConnectedPanAddress;
        }

        @Override
        public int getPanCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPanCurrentState");
            // Only the exact all-zero string gives 110. Any other value, null included, gives 140,
            // since equals is called on the literal.
            if ("00:00:00:00:00:00".equals(mConnectedPanAddress)) {
                return 110;
            }
            return 140;
        }

        @Override
        public int getHidCurrentState() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHidCurrentState");
            // Same rule as the PAN state: only the all-zero string maps to 110, and anything else,
            // null included, maps to 140.
            if ("00:00:00:00:00:00".equals(mConnectedHidAddress)) {
                return 110;
            }
            return 140;
        }

        @Override
        public int getDeviceX() throws RemoteException {
            // When screenType is 1, X is the shorter side of the stored resolution, otherwise the
            // longer side. The order mDeviceX and mDeviceY were stored in does not matter. For a
            // 1080x1920 or 1920x1080 phone, type 1 gives X=1080 and any other type gives X=1920.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceX : mDeviceY) : (mDeviceX < mDeviceY ? mDeviceY : mDeviceX);
        }

        @Override
        public int getDeviceY() throws RemoteException {
            // This mirrors getDeviceX, so X and Y always come out as the two different sides. For
            // 1080x1920 with screenType 1, Y=1920, otherwise Y=1080.
            return screenType == 1 ? (mDeviceX < mDeviceY ? mDeviceY : mDeviceX) : (mDeviceX < mDeviceY ? mDeviceX : mDeviceY);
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
        public int getPXPhoneLen() throws RemoteException {
            return nPXPhoneLen;
        }

        @Override
        public int getPYPhoneLen() throws RemoteException {
            return nPYPhoneLen;
        }

        @Override
        public String getPhoneResolution() throws RemoteException {
            return phoneResolution;
        }

        @Override
        public int getPbapCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPbapCurrentState");
            return 100;
        }

        @Override
        public String getHspConnectedDeviceAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHspConnectedDeviceAddress");
            return "00:00:00:00:00:00";
        }

        @Override
        public String getTargetAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getPanCurrentState()");
            return mTargetAddress;
        }


        @Override
        public boolean isAlreadyReadPairedDevices() throws RemoteException {
            return false;
        }

        @Override
        public boolean getImportVCardState() throws RemoteException {
            SolvatroLog.d("pjye", "isImportVCardFinish=" + isImportVCardFinish);
            return isImportVCardFinish;
        }

        @Override
        public int getMapRegisterState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getMapRegisterState");
            return 100;
        }

        @Override
        public int getMapCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getMapCurrentState");
            return 100;
        }

        @Override
        public int getAutoConnectionStatus() throws RemoteException {
            return 0;
        }

        @Override
        public String getBluetoothLocalAdapterAddress() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getBluetoothLocalAdapterAddress");
            if (mGocCommand == null) {
                return "00:00:00:00:00:00";
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryLocalAddr()");
            // The address inquiry is sent only when checkSendCommand() allows it. The cached
            // mLocalAddress is returned either way, and it may still be null before any reply has
            // been stored.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryLocalAddr();
            }
            return mLocalAddress;
        }

        @Override
        public int getThreeWayCallTime() throws RemoteException {
            return GOCBluetoothService.this.getThreeWayCallTime();
        }

        @Override
        public int getCurrentSyncState() throws RemoteException {

            return 0;
        }

        @Override
        public int getCurrentSyncType() throws RemoteException {
            // Only the sign matters here: any positive status reports 3, and zero or negative
            // reports 0.
            return calllog_sync_status > 0 ? 3 : 0;
        }

        @Override
        public int getPhoneScreenState() throws RemoteException {
            return screenState;
        }

        @Override
        public int getPCaliX1() throws RemoteException {
            return mPCaliX1;
        }

        @Override
        public int getPCaliX2() throws RemoteException {
            return mPCaliX2;
        }

        @Override
        public int getPCaliY1() throws RemoteException {
            return mPCaliY1;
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
        public int getHCaliX2() throws RemoteException {
            return mHCaliX2;
        }

        @Override
        public int getHCaliY1() throws RemoteException {
            return mHCaliY1;
        }

        @Override
        public int getHCaliY2() throws RemoteException {
            return mHCaliY2;
        }

        @Override
        public int getCalibrationState() throws RemoteException {
            return 0;
        }

        @Override
        public int getCalibrationClick() throws RemoteException {

            return 0;
        }

        @Override
        public int getPhoneScreenType() throws RemoteException {
            return screenType;
        }

        @Override
        public boolean isBluetoothAutoReconnectEnable() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "isBluetoothAutoReconnectEnable");
            return mBluetoothSetting.getAutoConnect();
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
            // An empty string, not null, is returned when the command service or the settings are
            // missing.
            if (mGocCommand == null || mBluetoothSetting == null) {
                return "";
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_GetPinCode(pincode)");
            // The pin code inquiry is only sent when allowed. The value returned is always the one
            // held by mBluetoothSetting.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_getPinCode();
            }
            return mBluetoothSetting.getPinCode();
        }


        @Override
        public String getSoftwareVersion() throws RemoteException {
            if (mGocCommand == null) {
                return null;
            }
            SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_InquiryVersion()");
            // The version is requested on every call, and the versionName held so far is returned.
            if (checkSendCommand()) {
                mGocCommand.GOCSDK_InquiryVersion();
            }
            return versionName;
        }

        @Override
        public int getHspCurrentScoState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHspCurrentScoState " + bdAddr);
            return 0;
        }

        @Override
        public int getHspCurrentState(String bdAddr) throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "getHspCurrentState " + bdAddr);
            return 0;
        }

        @Override
        public int getHfpCallState() throws RemoteException {

            SolvatroLog.i("BluetoothService_Goc", "getHfpCallState() currentCallState=" + currentCallState);
            return currentCallState;
        }

        @Override
        public int getHfpCallCounts() throws RemoteException {
            SolvatroLog.i("BluetoothService_Goc", "----getHfpCallCounts()----" + "inCallCount=" + inCallCount);
            return inCallCount;
        }


        @Override
        public String getThreeWayCallNumber() throws RemoteException {
            return threeWayCallNumber;
        }
    }


}
