/*
 * Wraps a bound Bluetooth service behind a process-wide singleton, forwarding each public call
 * across Binder and turning the service's integer codes into the enums of BluetoothConstantsDef.
 * Events come back through a registered callback stub running on Binder threads. That stub hands
 * them to private methods, which pack the arguments into Message objects keyed by
 * BLUETOOTH_CALLBACK_MSG ordinals. A main-looper Handler unpacks these messages and calls the
 * single registered BluetoothUpdateListener. Every proxy method reads the shared static service
 * reference through service() and returns a fixed fallback value on RemoteException, so callers
 * see false, null, -1 or 0 instead of an exception when the link is missing or broken.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.binder.callback.IBluetoothCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IBluetoothInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Only one instance is ever built, through getBluetoothManager, because the constructor is
 * private; connectService, serviceDied and serviceReConnected come from the ServiceConnection base
 * class.
 */
public class bluetoothManager extends ServiceConnection {
    private static final String TAG = "bluetoothManager";
    /**
     * Static and shared by every proxy call; it is assigned only in getServiceConnection, to the
     * wrapped binder on success or to null on failure.
     */
    private static IBluetoothInterface mBlueToothService;
    /**
     * Lazily created singleton, guarded by the class lock in getBluetoothManager.
     */
    private static bluetoothManager mBluetoothManager;
    /**
     * Only one listener is held at a time; events that the handler processes while this is null
     * are dropped, not queued.
     */
    private BluetoothConstantsDef.BluetoothUpdateListener mBluetoothUpdateListener;
    /**
     * Bound to the main looper, so listener callbacks always run on the main thread, one at a
     * time, in the order they were posted from the Binder threads.
     */
    private Handler mEventHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            SolvatroLog.e(bluetoothManager.TAG, "mBluetoothUpdateListener is not null");
            // The check runs when the message is handled, not when it was posted, so a listener
            // set in between still receives earlier queued events.
            if (bluetoothManager.this.mBluetoothUpdateListener == null) {
                SolvatroLog.e(bluetoothManager.TAG, "mBluetoothUpdateListener is null");
                return;
            }
            // msg.what is always an ordinal of BLUETOOTH_CALLBACK_MSG written by the posting
            // methods below; reordering the enum keeps both sides consistent because both use the
            // same enum.
            BLUETOOTH_CALLBACK_MSG msgType = BLUETOOTH_CALLBACK_MSG.values()[msg.what];
            switch (msgType) {
                case phoneBookSync:
                    phoneBookSyncUpdateStruct syncStruct = (phoneBookSyncUpdateStruct) msg.obj;
                    // Both ints from the service are used as enum indexes; a value outside either
                    // enum's range throws ArrayIndexOutOfBoundsException here on the main thread,
                    // because nothing catches it.
                    bluetoothManager.this.mBluetoothUpdateListener.phoneBookSync(BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE.values()[syncStruct.mRecordType], syncStruct.mFullName, syncStruct.mPhoneNumber, BluetoothConstantsDef.PHONEBOOK_SYNC_ACTION.values()[syncStruct.mState]);
                    return;
                case BTAudioChannelRequest:
                    // arg1 carries isPause as 1 or 0 and arg2 the media source index, matching how
                    // BTAudioChannelRequest below packs them; the listener receives them in the
                    // order (boolean, source).
                    bluetoothManager.this.mBluetoothUpdateListener.BTAudioChannelRequest(msg.arg1 != 0, channelManagerDef.MEDIA_SOURCE_ID.values()[msg.arg2]);
                    return;
                case newDevicePaired:
                    newPairedDeviceStruct pairedStruct = (newPairedDeviceStruct) msg.obj;
                    bluetoothManager.this.mBluetoothUpdateListener.newDevicePaired(pairedStruct.mDevAddr, pairedStruct.mDevName);
                    return;
                case newDeviceSearch:
                    newPairedDeviceStruct searchStruct = (newPairedDeviceStruct) msg.obj;
                    bluetoothManager.this.mBluetoothUpdateListener.newDeviceSearch(searchStruct.mDevAddr, searchStruct.mDevName);
                    return;
                case newConnection:
                    // arg1 is the connection id and obj the device name, so newConnectionDevName
                    // must be given a non-null name for toString to succeed.
                    bluetoothManager.this.mBluetoothUpdateListener.newConnection(msg.arg1, msg.obj.toString());
                    return;
                case InquiryStateChanged:
                    // Any nonzero state reads as true; for example, 2 gives true and 0 gives
                    // false. The device count in arg2 is not passed on.
                    bluetoothManager.this.mBluetoothUpdateListener.InquiryStateChanged(msg.arg1 != 0);
                    return;
                case A2DPActionChanged:
                    // Only arg1, the action, is mapped to A2DP_ACTION; the state sent in arg2 does
                    // not reach the listener. The same applies to the HFP case below.
                    bluetoothManager.this.mBluetoothUpdateListener.A2DPActionChanged(BluetoothConstantsDef.A2DP_ACTION.values()[msg.arg1]);
                    return;
                case HFPActionChanged:
                    bluetoothManager.this.mBluetoothUpdateListener.HFPActionChanged(BluetoothConstantsDef.HFP_ACTION.values()[msg.arg1]);
                    return;
                case playStateChanged:
                    bluetoothManager.this.mBluetoothUpdateListener.A2dpPlayStateChanged(BluetoothConstantsDef.A2DP_PLAY_STATE.values()[msg.arg1]);
                    return;
                case HFPMicStateChanged:
                    bluetoothManager.this.mBluetoothUpdateListener.HFPMicStateChanged(BluetoothConstantsDef.MIC_MUTE_STATE.values()[msg.arg1]);
                    return;
                case HFPSwitchStateChanged:
                    bluetoothManager.this.mBluetoothUpdateListener.HFPSwitchStateChanged(BluetoothConstantsDef.AUDIO_TRUANSFER_STATE.values()[msg.arg1]);
                    return;
                case MethodResultReturned:
                    callStateChangedUpdateStruct callStruct = (callStateChangedUpdateStruct) msg.obj;
                    // Only the method and result codes are mapped and delivered; both must be
                    // valid indexes into their enums.
                    bluetoothManager.this.mBluetoothUpdateListener.MethodResultReturned(BluetoothConstantsDef.BLUETOOTH_CALL_METHOD.values()[callStruct.mMethod], BluetoothConstantsDef.BLUETOOTH_CALL_RESULT.values()[callStruct.mCallResult]);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * The constant order defines the message codes placed in Message.what, so adding a value must
     * also add a matching case in handleMessage, or the event falls to default and is ignored.
     */
    enum BLUETOOTH_CALLBACK_MSG {
        phoneBookSync,
        BTAudioChannelRequest,
        newDevicePaired,
        newDeviceSearch,
        newConnection,
        InquiryStateChanged,
        A2DPActionChanged,
        HFPActionChanged,
        playStateChanged,
        HFPMicStateChanged,
        HFPSwitchStateChanged,
        MethodResultReturned
    }

    /**
     * Carries the four phonebook-record arguments in Message.obj, since a Message has only two int
     * slots.
     */
    private class phoneBookSyncUpdateStruct {
        String mFullName;
        String mPhoneNumber;
        int mRecordType;
        int mState;

        public phoneBookSyncUpdateStruct(int type, String name, String number, int state) {
            this.mRecordType = type;
            this.mFullName = name;
            this.mPhoneNumber = number;
            this.mState = state;
        }
    }

    /**
     * Used for both newDevicePaired and newDeviceSearch messages; the message code alone tells the
     * two apart.
     */
    private class newPairedDeviceStruct {
        String mDevAddr;
        String mDevName;

        public newPairedDeviceStruct(String addr, String name) {
            this.mDevAddr = addr;
            this.mDevName = name;
        }
    }

    /**
     * Holds the four MethodResultReturned arguments so they can travel in one Message.obj.
     */
    private class callStateChangedUpdateStruct {
        int mCallResult;
        int mHFPState;
        int mMethod;
        int mSinkState;

        public callStateChangedUpdateStruct(int method, int result, int HFPState, int SinkState) {
            this.mMethod = method;
            this.mCallResult = result;
            this.mHFPState = HFPState;
            this.mSinkState = SinkState;
        }
    }

    /**
     * Action goes to arg1 and state to arg2; obtainMessage reuses pooled Message objects, avoiding
     * an allocation for each event.
     */
    private void A2DPActionChanged(int action, int state) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.A2DPActionChanged.ordinal(), action, state));
        }
    }

    private void HFPActionChanged(int action, int state) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.HFPActionChanged.ordinal(), action, state));
        }
    }

    /**
     * State goes in arg1 and the device count in arg2; handleMessage reads only arg1 as a boolean.
     */
    private void InquiryStateChanged(int state, int deviceNum) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.InquiryStateChanged.ordinal(), state, deviceNum));
        }
    }

    /**
     * Posted under the newConnection code; arg2 is unused and set to 0.
     */
    private void newConnectionDevName(int id, String devName) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.newConnection.ordinal(), id, 0, devName));
        }
    }

    /**
     * Each event gets its own struct, so later events cannot overwrite data still waiting in the
     * queue.
     */
    private void newDevicePaired(String devAddr, String devName) {
        if (this.mEventHandler != null) {
            newPairedDeviceStruct temp = new newPairedDeviceStruct(devAddr, devName);
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.newDevicePaired.ordinal(), 0, 0, temp));
        }
    }

    private void newDeviceSearch(String devAddr, String devName) {
        if (this.mEventHandler != null) {
            newPairedDeviceStruct temp = new newPairedDeviceStruct(devAddr, devName);
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.newDeviceSearch.ordinal(), 0, 0, temp));
        }
    }

    /**
     * Phonebook records are posted one message each; a burst of records is delivered in order
     * because all messages go to the same looper queue.
     */
    private void phoneBookSync(int type, String name, String number, int state) {
        if (this.mEventHandler != null) {
            phoneBookSyncUpdateStruct temp = new phoneBookSyncUpdateStruct(type, name, number, state);
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.phoneBookSync.ordinal(), 0, 0, temp));
        }
    }

    /**
     * Posted under the playStateChanged code, which handleMessage maps to A2dpPlayStateChanged on
     * the listener.
     */
    private void A2dpPlayStateChanged(int state) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.playStateChanged.ordinal(), state, 0));
        }
    }

    private void HFPMicStateChanged(int state) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.HFPMicStateChanged.ordinal(), state, 0));
        }
    }

    private void HFPSwitchStateChanged(int state) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.HFPSwitchStateChanged.ordinal(), state, 0));
        }
    }

    /**
     * All four values are packed into a new struct placed in obj, with both arg slots left at 0.
     */
    private void MethodResultReturned(int method, int result, int HFPState, int SinkState) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.MethodResultReturned.ordinal(), 0, 0, new callStateChangedUpdateStruct(method, result, HFPState, SinkState)));
        }
    }

    /**
     * Example: mediaSource 3 with isPause true posts arg1 = 1, arg2 = 3, and the listener gets
     * (true, MEDIA_SOURCE_ID.values()[3]).
     */
    private void BTAudioChannelRequest(int mediaSource, boolean isPause) {
        if (this.mEventHandler != null) {
            this.mEventHandler.sendMessage(this.mEventHandler.obtainMessage(BLUETOOTH_CALLBACK_MSG.BTAudioChannelRequest.ordinal(), isPause ? 1 : 0, mediaSource));
        }
    }

    // Receives service callbacks and re-posts them to the main-thread handler.
    private final class BluetoothCallBackImpl extends IBluetoothCallBackInterface.Stub {
        /**
         * Each instance is created in getServiceConnection and passed to registerCallBack; its
         * methods run on Binder threads and do no work beyond posting.
         */
        private BluetoothCallBackImpl() {
        }

        public void phoneBookSync(int type, String name, String number, int state) {
            bluetoothManager.this.phoneBookSync(type, name, number, state);
        }

        public void newDevicePaired(String devAddr, String devName) {
            bluetoothManager.this.newDevicePaired(devAddr, devName);
        }

        public void newDeviceSearch(String devAddr, String devName) {
            // Logs each search result before forwarding it.
            SolvatroLog.e("sw-ap006", "------------newDeviceSearch(3)-----------");
            bluetoothManager.this.newDeviceSearch(devAddr, devName);
        }

        public void newConnectionDevName(int id, String devName) {
            bluetoothManager.this.newConnectionDevName(id, devName);
        }

        public void InquiryStateChanged(int state, int deviceNum) {
            bluetoothManager.this.InquiryStateChanged(state, deviceNum);
        }

        public void A2DPActionChanged(int A2DPAction, int A2DPState) {
            bluetoothManager.this.A2DPActionChanged(A2DPAction, A2DPState);
        }

        public void HFPActionChanged(int HFPAction, int HFPState) {
            bluetoothManager.this.HFPActionChanged(HFPAction, HFPState);
        }

        public void A2dpPlayStateChanged(int state) {
            bluetoothManager.this.A2dpPlayStateChanged(state);
        }

        public void HFPMicStateChanged(int state) {
            bluetoothManager.this.HFPMicStateChanged(state);
        }

        public void HFPSwitchStateChanged(int state) {
            bluetoothManager.this.HFPSwitchStateChanged(state);
        }

        public void MethodResultReturned(int method, int result, int HFPState, int SinkState) {
            bluetoothManager.this.MethodResultReturned(method, result, HFPState, SinkState);
        }

        public void BTAudioChannelRequest(int mediaSource, boolean isPause) {
            bluetoothManager.this.BTAudioChannelRequest(mediaSource, isPause);
        }
    }

    /**
     * A null argument is ignored, so a listener can be replaced but not cleared through this
     * method.
     */
    public void setBluetoothUpdateListener(BluetoothConstantsDef.BluetoothUpdateListener updateListener) {
        if (updateListener != null) {
            this.mBluetoothUpdateListener = updateListener;
        }
    }

    /**
     * Thread-safe lazy creation: the whole check-and-create runs under the class lock, so
     * concurrent first calls still yield one instance.
     */
    public static bluetoothManager getBluetoothManager() {
        bluetoothManager bluetoothmanager;
        // The first call also runs the constructor's service connection attempt while holding this
        // lock, so other callers block until that attempt returns.
        synchronized (bluetoothManager.class) {
            if (mBluetoothManager == null) {
                mBluetoothManager = new bluetoothManager();
            }
            bluetoothmanager = mBluetoothManager;
        }
        return bluetoothmanager;
    }

    /**
     * Tries to connect once during construction; if that fails, the singleton still exists and
     * every proxy call returns its fallback until getServiceConnection succeeds.
     */
    private bluetoothManager() {
        getServiceConnection();
    }

    /**
     * Returns true whenever a binder was obtained, even if callback registration then failed with
     * a RemoteException. Each successful call registers a new callback object.
     */
    public boolean getServiceConnection() {
        IBinder serviceBinder = connectService();
        if (serviceBinder != null) {
            // asInterface wraps the binder in the generated proxy, or returns the local
            // implementation when the service lives in the same process.
            mBlueToothService = IBluetoothInterface.Stub.asInterface(serviceBinder);
            try {
                // Registration happens only after mBlueToothService is set, so the field already
                // holds the service once the registration call has returned.
                mBlueToothService.registerCallBack(new BluetoothCallBackImpl());
            } catch (RemoteException e) {
                // A failed registration is only printed; no listener events will arrive from this
                // binder, but the proxy calls still go through it.
                e.printStackTrace();
            }
            SolvatroLog.e(TAG, "BluetoothService connected1:");
            return true;
        }
        // Clearing the shared reference makes service() throw, so every proxy method falls back
        // instead of calling a stale binder.
        mBlueToothService = null;
        SolvatroLog.e(TAG, "BluetoothService not connected:");
        return false;
    }

    /**
     * The service's proxy for the proxy methods below. While no connection exists it throws
     * RemoteException, so each method returns its fallback value as on a remote failure.
     */
    private static IBluetoothInterface service() throws RemoteException {
        // Reads the static field once into a local, so the null check and the returned value are
        // the same reference even if another thread reassigns the field.
        IBluetoothInterface service = mBlueToothService;
        if (service == null) {
            throw new RemoteException("BluetoothService not connected");
        }
        return service;
    }

    /**
     * Like every proxy method below, this forwards one call and converts a RemoteException,
     * including the one service() raises when no connection exists, into a fallback value.
     */
    public boolean isEnabled() {
        try {
            return service().isEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean enable() {
        try {
            return service().enable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean disable() {
        try {
            return service().disable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * String getters fall back to null, so callers must null-check before use.
     */
    public String getVersion() {
        try {
            return service().getVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPin() {
        try {
            return service().getPin();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean setPin(String pin) {
        try {
            return service().setPin(pin);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getConnectedDevName() {
        try {
            return service().getConnectedDevName();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getConnectedDevAddr() {
        try {
            return service().getConnectedDevAddr();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isDeviceConnected() {
        try {
            return service().isDeviceConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Falls back to the NOT_INIT ordinal rather than 0 or -1, so a missing service reads as the
     * HFP state NOT_INIT.
     */
    public int getHFPState() {
        try {
            return service().getHFPState();
        } catch (RemoteException e) {
            e.printStackTrace();
            return BluetoothConstantsDef.HFP_ACTION.NOT_INIT.ordinal();
        }
    }

    public boolean isAutoConnect() {
        try {
            return service().isAutoConnect();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isAutoReply() {
        try {
            return service().isAutoReply();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean autoConnect(boolean autoConnect) {
        try {
            return service().autoConnect(autoConnect);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean autoReply(boolean autoReply) {
        try {
            return service().autoReply(autoReply);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getHostBTAddress() {
        try {
            return service().getHostBTAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getHostBTName() {
        try {
            return service().getHostBTName();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean setHostBTName(String btName) {
        try {
            return service().setHostBTName(btName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isMicMute() {
        try {
            return service().isMicMute();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean muteMic(boolean mute) {
        try {
            return service().muteMic(mute);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the service cannot be reached; an index outside AUDIO_TRUANSFER_STATE
     * throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public BluetoothConstantsDef.AUDIO_TRUANSFER_STATE isPhoneOrDevice() {
        try {
            return BluetoothConstantsDef.AUDIO_TRUANSFER_STATE.values()[service().isPhoneOrDevice()];
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the enum's ordinal as the wire value; a null state throws NullPointerException before
     * any remote call is made.
     */
    public boolean switchDevOrPhone(BluetoothConstantsDef.AUDIO_TRUANSFER_STATE state) {
        try {
            return service().switchDevOrPhone(state.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isHFPConnected() {
        try {
            return service().isHFPConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getPairedDeviceAddress(int index) {
        try {
            return service().getPairedDeviceAddress(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPairedDeviceName(int index) {
        try {
            return service().getPairedDeviceName(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to -1 so a failed call can be told apart from a real count of zero; queryContact,
     * getCount and queryCallHistory follow the same rule.
     */
    public int getPairedDeviceNums() {
        try {
            return service().getPairedDeviceNums();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean deletePairedDevice(String btName) {
        try {
            return service().deletePairedDevice(btName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean startDeviceInquiry() {
        try {
            return service().startDevInquiry();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean stopDeviceInquiry() {
        try {
            return service().stopDevInquiry();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean connectDevice(String devName) {
        try {
            return service().connectDevice(devName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean disconnectHFP() {
        try {
            return service().disconnectHFP();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean connectHFP() {
        try {
            return service().connectHFP();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This overload targets one device by address through connectHFPDev, while the no-argument
     * form calls connectHFP.
     */
    public boolean connectHFP(String devAddr) {
        try {
            return service().connectHFPDev(devAddr);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean rejectCall() {
        try {
            return service().rejectCall();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean reDial() {
        try {
            return service().reDial();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean callOut(String number) {
        try {
            return service().callOut(number);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean answerCall() {
        try {
            return service().answerCall();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean enhancedCallCtrl(int type) {
        try {
            return service().enhancedCallCtrl(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean terminateCall() {
        try {
            return service().terminateCall();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Falls back to 0, which cannot be told apart from a real zero-second call time; getPosition
     * and getDuration share this rule.
     */
    public int getCallTime() {
        try {
            return service().getCallTime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getCallerNum() {
        try {
            return service().getCallerNum();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes the single tone byte through unchanged.
     */
    public boolean sendDTMF(byte tone) {
        try {
            return service().sendDTMF(tone);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The records enum travels as its ordinal, so the enum order must match the service's codes.
     */
    public boolean syncPhonebook(BluetoothConstantsDef.PHONE_BOOK_SYNC_RECORDS records) {
        try {
            return service().syncPhonebook(records.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSyncPhoneBookNow() {
        try {
            return service().isSyncPhoneBookNow();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSyncCallLogNow() {
        try {
            return service().isSyncCallLogNow();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns -1 on failure, as getPairedDeviceNums does.
     */
    public int queryContact() {
        try {
            return service().queryContact();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getCount() {
        try {
            return service().getCount();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getPosition() {
        try {
            return service().getPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getFullName(int index) {
        try {
            return service().getFullName(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTelNumber(int index) {
        try {
            return service().getTelNumber(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The service's memory-type code is mapped to PHONE_BOOK_RECORDS_TYPE, the same enum used for
     * phonebook sync events; a code outside the enum throws uncaught.
     */
    public BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE getContactType(int index) {
        try {
            return BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE.values()[service().getMemoryType(index)];
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContactNameByTelNumber(String number) {
        try {
            return service().getContactNameByTelNumber(number);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int queryCallHistory() {
        try {
            return service().queryCallHistory();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getCallHistoryName(int index) {
        try {
            return service().getCallHistoryName(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCallHistoryTelNumber(int index) {
        try {
            return service().getCallHistoryTelNumber(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The call-history type also uses PHONE_BOOK_RECORDS_TYPE, mapped from getCallType; only a
     * RemoteException yields null.
     */
    public BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE getCallHistoryType(int index) {
        try {
            return BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE.values()[service().getCallType(index)];
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean getInquiryState() {
        try {
            return service().getInquiryState();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean connectA2DP() {
        try {
            return service().connectA2DP();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Address-targeted form that calls connectA2DPDev, unlike the no-argument connectA2DP.
     */
    public boolean connectA2DP(String devAddr) {
        try {
            return service().connectA2DPDev(devAddr);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean disconnectA2DP() {
        try {
            return service().disconnectA2DP();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isA2DPConnected() {
        try {
            return service().isA2DPConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isPlaying() {
        try {
            return service().isPlaying();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean play() {
        try {
            return service().play();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean pause() {
        try {
            return service().pause();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean next() {
        try {
            return service().next();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean prev() {
        try {
            return service().prev();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getA2DPConnectedDevAddr() {
        try {
            return service().getA2DPConnectedDevAddr();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getA2DPConnectedDevName() {
        try {
            return service().getA2DPConnectedDevName();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getDuration() {
        try {
            return service().getDuration();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the same constant name on every call.
     */
    public String getServiceName() {
        return "solvatro.bluetooth";
    }

    /**
     * Delegates to the base class without extra handling; within this class, mBlueToothService
     * changes only when getServiceConnection runs again.
     */
    public void serviceDied() {
        super.serviceDied();
    }

    public void serviceReConnected() {
        super.serviceReConnected();
    }
}
