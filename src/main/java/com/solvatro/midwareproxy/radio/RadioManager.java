package com.solvatro.midwareproxy.radio;

import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.solvatro.midware.constant.RadioConstantsDef;
import com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener;
import com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener;
import com.solvatro.midwareproxy.radio.aidl.IRadioManager;
import com.solvatro.midwareproxy.radio.aidl.RDSInfoChangeListener;
import com.solvatro.midwareproxy.radio.aidl.RadioInfoChangeListener;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;

/**
 * Client-side proxy for the radio service. Most methods forward one call to the static
 * mRadioManagerService proxy. Two inner transports turn service callbacks into listener calls on
 * the main thread.
 */
public class RadioManager extends ServiceConnection {
    private static final String TAG = "RadioManager";
    /**
     * Maps each app listener to the binder transport registered for it. The same listener
     * therefore always reaches the service as the same binder, and removal can find that binder
     * again.
     */
    private HashMap<RadioInfoChangeListener, RadioInfoChangeListenerTransport> mListeners = new HashMap<>();
    /**
     * Same role as mListeners, but for RDS listeners and their transports.
     */
    private HashMap<RDSInfoChangeListener, RDSInfoChangeListenerTransport> mRDSListeners = new HashMap<>();
    /**
     * One instance per process. It is created lazily in getRadioManager and cleared in
     * serviceDied, so the next lookup builds a new one and reconnects.
     */
    private static RadioManager mRadioManager;
    /**
     * Static, so it outlives any one instance. It is set or cleared only by getServiceConnection.
     * Every forwarding method reads it without a null check, so they all require a connected
     * service.
     */
    private static IRadioManager mRadioManagerService;
    /**
     * Only one state listener is held; each call to setServiceConnectionStateListener replaces the
     * previous one.
     */
    private ServiceConnectionState mServiceConnectionState;

    /**
     * Callback fired from serviceDied. It lets the owner drop its cached manager and call
     * getRadioManager again.
     */
    public interface ServiceConnectionState {
        void serviceDead();
    }


    /**
     * Private so instances come only from getRadioManager. The service connection is attempted
     * once, here, at construction.
     */
    private RadioManager() {
        getServiceConnection();
    }

    /**
     * Returns the shared instance only while the service proxy is connected, otherwise null, so
     * callers must check for null. The lock on the class object keeps two threads from each
     * building an instance and connecting twice.
     */
    public static RadioManager getRadioManager() {
        synchronized (RadioManager.class) {
            // The instance is built, and the connection tried, only when none exists. If the first
            // attempt failed, later calls keep returning null without trying again until
            // serviceDied clears the instance.
            if (mRadioManager == null) {
                mRadioManager = new RadioManager();
            }
            // Connection state is checked on every call rather than at creation, because the
            // static proxy can be nulled by a later failed getServiceConnection.
            if (mRadioManagerService != null) {
                return mRadioManager;
            }
            return null;
        }
    }

    public IBinder asBinder() {
        return null;
    }

    /**
     * Wrappers of this form catch the RemoteException themselves, log it, and return the default
     * (false here). A caller cannot tell "service said false" from "call failed". The throws
     * clause is kept for source compatibility; it is not thrown from this body.
     */
    public boolean autoSearch(int type) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.autoSearch(type);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "autoSearch: RemoteException", e);
        }
        return result;
    }

    public boolean autoSearchWithPreview(int type) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.autoSearchWithPreview(type);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "autoSearchWithPreview: RemoteException", e);
        }
        return result;
    }

    /**
     * Wrappers without a try block let the RemoteException reach the caller, so callers of these
     * must handle it themselves.
     */
    public void bandAmChange() throws RemoteException {
        mRadioManagerService.bandAmChange();
    }

    public void bandChange() throws RemoteException {
        mRadioManagerService.bandChange();
    }

    public void bandFmChange() throws RemoteException {
        mRadioManagerService.bandFmChange();
    }

    public void changNextStation() throws RemoteException {
        mRadioManagerService.changNextStation();
    }

    public void changPreStation() throws RemoteException {
        mRadioManagerService.changPreStation();
    }

    public void changeBandAm1() throws RemoteException {
        mRadioManagerService.changeBandAm1();
    }

    public void changeBandAm2() throws RemoteException {
        mRadioManagerService.changeBandAm2();
    }

    public void changeBandFm1() throws RemoteException {
        mRadioManagerService.changeBandFm1();
    }

    public void changeBandFm2() throws RemoteException {
        mRadioManagerService.changeBandFm2();
    }

    public void changeBandFm3() throws RemoteException {
        mRadioManagerService.changeBandFm3();
    }

    /**
     * The dab* wrappers and switchPowerState neither rethrow nor log through SolvatroLog. A failed
     * call is visible only as a printed stack trace, and the caller gets no signal.
     */
    public void dabNext() {
        try {
            mRadioManagerService.dabNext();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void dabPowerState(boolean powerState) throws RemoteException {
        mRadioManagerService.dabPowerState(powerState);
    }

    public void dabPre() {
        try {
            mRadioManagerService.dabPre();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void dabScan() {
        try {
            mRadioManagerService.dabScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void dabSelFreq(int ensembleNo) {
        try {
            mRadioManagerService.dabSelFreq(ensembleNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void dabSelPre() {
        try {
            mRadioManagerService.dabSelPre();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void dabSelService(int programNo) {
        try {
            mRadioManagerService.dabSelService(programNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean enableAFSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enableAFSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enableAFSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enableCTSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enableCTSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enableCTSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enableEONSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enableEONSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enableEONSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enablePSSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enablePSSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enablePSSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enablePTYSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enablePTYSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enablePTYSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enableRDSSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enableRDSSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enableRDSSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enableRegionSwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enableRegionSwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enableRegionSwitch: RemoteException", e);
        }
        return result;
    }

    public boolean enableTASwitch(boolean enable) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.enableTASwitch(enable);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "enableTASwitch: RemoteException", e);
        }
        return result;
    }

    public void forceMonoSwitch() throws RemoteException {
        SolvatroLog.d("xxxxx", "forceMonoSwitch0");
        mRadioManagerService.forceMonoSwitch();
    }

    public boolean getAFSeekStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getAFSeekStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getAFSeekStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getAFSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getAFSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getAFSwitchStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getAutoSearchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getAutoSearchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getAutoSearchStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getAutoSearchWithPreviewStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getAutoSearchWithPreviewStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getAutoSearchWithPreviewStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getCTSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getCTSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCTSwitchStatus: RemoteException", e);
        }
        return result;
    }

    /**
     * String getters return "" when the remote call fails. An empty string from the service looks
     * the same to the caller.
     */
    public String getCurPSInfo() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurPSInfo();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurPSInfo: RemoteException", e);
        }
        return result;
    }

    public String getCurPTYInfo() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurPTYInfo();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurPTYInfo: RemoteException", e);
        }
        return result;
    }

    public String getCurRTInfo() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurRTInfo();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurRTInfo: RemoteException", e);
        }
        return result;
    }

    public String getCurrPresetFreq(int freq) throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurrPresetFreq(freq);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurrPresetFreq: RemoteException", e);
        }
        return result;
    }

    public String getCurrentArea() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurrentArea();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurrentArea: RemoteException", e);
        }
        return result;
    }

    public String getCurrentBand() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurrentBand();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurrentBand: RemoteException", e);
        }
        return result;
    }

    public String getCurrentFreq() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getCurrentFreq();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurrentFreq: RemoteException", e);
        }
        return result;
    }

    /**
     * Unlike the other string getters, this one has no fallback. A RemoteException goes to the
     * caller.
     */
    public String getDefaultArea() throws RemoteException {
        return mRadioManagerService.getDefaultArea();
    }

    public boolean getEONStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getEONStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getEONStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getEONSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getEONSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getEONSwitchStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getEWSStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getEWSStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getEWSStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getPSSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getPSSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPSSwitchStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getPTYSeekStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getPTYSeekStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPTYSeekStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getPTYSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getPTYSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPTYSwitchStatus: RemoteException", e);
        }
        return result;
    }

    /**
     * Returns null, not an empty array, when the remote call fails, so callers must null-check
     * before iterating.
     */
    public String[] getPresetFreqList(int freq) throws RemoteException {
        String[] result = null;
        try {
            result = mRadioManagerService.getPresetFreqList(freq);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPresetFreqList: RemoteException", e);
        }
        return result;
    }

    /**
     * The count getters propagate RemoteException, while the matching list getters swallow it.
     * Code pairing the two must handle both styles.
     */
    public int getPresetFreqListCount(int categoryId) throws RemoteException {
        return mRadioManagerService.getPresetFreqListCount(categoryId);
    }

    /**
     * Same null-on-failure rule as getPresetFreqList.
     */
    public String[] getPresetFreqPSList(int freq) throws RemoteException {
        String[] result = null;
        try {
            result = mRadioManagerService.getPresetFreqPSList(freq);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPresetFreqPSList: RemoteException", e);
        }
        return result;
    }

    /**
     * Returns nothing. The result, if any, arrives through the registered listeners rather than
     * from this call.
     */
    public void getPresetListPSInfo() {
        try {
            mRadioManagerService.getPresetListPSInfo();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPresetListPSInfo: RemoteException", e);
        }
    }

    /**
     * Returns "" on RemoteException. The value itself comes straight from the service.
     */
    public String getPresetPSName(int programNo) {
        try {
            return mRadioManagerService.getPresetPSName(programNo);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getPresetPSName: RemoteException", e);
            return "";
        }
    }

    public boolean getRDSSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getRDSSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getRDSSwitchStatus: RemoteException", e);
        }
        return result;
    }

    public String getRDSType() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getRDSType();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getRDSType: RemoteException", e);
        }
        return result;
    }

    public String getRFInputMode() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getRFInputMode();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getRFInputMode: RemoteException", e);
        }
        return result;
    }

    public boolean getRegionSwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getRegionSwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getRegionSwitchStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getSeekDownStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getSeekDownStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "removeRDSInfoChangeListener: DeadObjectException", e);
        }
        return result;
    }

    public boolean getSeekUpStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getSeekUpStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "removeRDSInfoChangeListener: DeadObjectException", e);
        }
        return result;
    }

    /**
     * Binds to the service's binder and caches the typed proxy in the static field shared by all
     * instances. Returns whether a binder was obtained.
     */
    @Override // com.solvatro.midwareproxy.serviceConnection.ServiceConnection
    public boolean getServiceConnection() {
        IBinder ib = connectService();
        if (ib != null) {
            // asInterface wraps the raw binder in the typed proxy, so every forwarding method can
            // call it directly.
            mRadioManagerService = IRadioManager.Stub.asInterface(ib);
            SolvatroLog.e(TAG, "mRadioManagerService connected1:");
            return true;
        }
        // Cleared explicitly on failure so getRadioManager reports "not connected" instead of
        // handing out a stale proxy.
        mRadioManagerService = null;
        SolvatroLog.e(TAG, "mRadioManagerService not connected:");
        return false;
    }

    @Override // com.solvatro.midwareproxy.serviceConnection.ServiceConnection
    public String getServiceName() {
        return "solvatro.radio";
    }

    public int getSignalStrength() throws RemoteException {
        return mRadioManagerService.getSignalStrength();
    }

    public boolean getStepDownStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getStepDownStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getStepDownStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getStepUpStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getStepUpStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getStepUpStatus: RemoteException", e);
        }
        return result;
    }

    /**
     * Returns 0 on failure, so 0 also stands for "call failed".
     */
    public int getStereoStatus() throws RemoteException {
        int result = 0;
        try {
            result = mRadioManagerService.getStereoStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getSupportForceMono: RemoteException", e);
        }
        return result;
    }

    public boolean getSupportForceMono() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getSupportForceMono();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getSupportForceMono: RemoteException", e);
        }
        return result;
    }

    public boolean getTASeekStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getTASeekStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getTASeekStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getTAStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getTAStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getTAStatus: RemoteException", e);
        }
        return result;
    }

    public boolean getTASwitchStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getTASwitchStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getTASwitchStatus: RemoteException", e);
        }
        return result;
    }

    public int getTAVolume() throws RemoteException {
        return mRadioManagerService.getTAVolume();
    }

    public int getTAVolume_After() throws RemoteException {
        return mRadioManagerService.getTAVolume_After();
    }

    public int getTAVolume_Before() throws RemoteException {
        return mRadioManagerService.getTAVolume_Before();
    }

    public boolean getTPSeekStatus() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.getTPSeekStatus();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getTPSeekStatus: RemoteException", e);
        }
        return result;
    }

    /**
     * Raw byte from the service, passed through unchanged.
     */
    public byte getTunerModel() throws RemoteException {
        return mRadioManagerService.getTunerModel();
    }

    public String[] getValidFreqList(int freq) throws RemoteException {
        String[] result = null;
        try {
            result = mRadioManagerService.getValidFreqList(freq);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getValidFreqList: RemoteException", e);
        }
        return result;
    }

    public int getValidFreqListCount(int categoryId) throws RemoteException {
        return mRadioManagerService.getValidFreqListCount(categoryId);
    }

    public String getVoiceChannelType() throws RemoteException {
        String result = "";
        try {
            result = mRadioManagerService.getVoiceChannelType();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getVoiceChannelType: RemoteException", e);
        }
        return result;
    }

    public void initRadioData() throws RemoteException {
        mRadioManagerService.initRadioData();
    }

    public boolean isMute6686() throws RemoteException {
        return mRadioManagerService.isMute6686();
    }

    public boolean isRDSStation() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.isRDSStation();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "isRDSStation: RemoteException", e);
        }
        return result;
    }

    public boolean isTP() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.isTP();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "isTP: RemoteException", e);
        }
        return result;
    }

    public boolean isValidFreq() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.isValidFreq();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "isValidFreq: RemoteException", e);
        }
        return result;
    }

    public void mute6686(boolean enable) throws RemoteException {
        mRadioManagerService.mute6686(enable);
    }

    public void playPresetFreq(int preset) throws RemoteException {
        mRadioManagerService.playPresetFreq(preset);
    }

    /**
     * Interface-typed overload: its body is empty, so registration changes only through the
     * RDSInfoChangeListener overload below.
     */
    public void removeRDSInfoChangeListener(IRDSInfoChangeListener listener) throws RemoteException {
    }

    /**
     * Unregisters an RDS listener. A null listener is rejected with IllegalArgumentException. A
     * listener that was never registered is ignored, with no remote call.
     */
    public void removeRDSInfoChangeListener(RDSInfoChangeListener listener) {
        if (listener != null) {
            SolvatroLog.d("RadioManager", "removeRDSInfoChangeListener: listener = " + listener);
            try {
                // The local entry is removed before the remote call. If that call throws, the
                // mapping is already gone, and a later set creates a fresh transport.
                RDSInfoChangeListenerTransport transport = mRDSListeners.remove(listener);
                if (transport != null) {
                    // The service is given the same transport object that was registered, so it
                    // can match the binder it holds.
                    mRadioManagerService.removeRDSInfoChangeListener(transport);
                }
            } catch (RemoteException e) {
                SolvatroLog.e("RadioManager", "removeRDSInfoChangeListener: DeadObjectException", e);
            }
        } else {
            throw new IllegalArgumentException("listener==null");
        }
    }

    /**
     * Interface-typed overload: its body is empty, so the RadioInfoChangeListener overload below
     * is the one that unregisters.
     */
    public void removeRadioInfoChangeListener(IRadioInfoChangeListener listener) throws RemoteException {
    }

    /**
     * Same contract as removeRDSInfoChangeListener, for radio info listeners: null throws, unknown
     * listeners are ignored.
     */
    public void removeRadioInfoChangeListener(RadioInfoChangeListener listener) {
        if (listener != null) {
            SolvatroLog.d("RadioManager", "removeRadioInfoChangeListener: listener = " + listener);
            try {
                // Removed locally first; a failing remote call still leaves the local map without
                // the entry.
                RadioInfoChangeListenerTransport transport = mListeners.remove(listener);
                if (transport != null) {
                    mRadioManagerService.removeRadioInfoChangeListener(transport);
                }
            } catch (RemoteException e) {
                SolvatroLog.e("RadioManager", "removeRadioInfoChangeListener: DeadObjectException", e);
            }
        } else {
            throw new IllegalArgumentException("listener==null");
        }
    }

    public boolean restoreFactorySettings() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.restoreFactorySettings();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "restoreFactorySettings: RemoteException", e);
        }
        return result;
    }

    /**
     * Declared to throw Exception, but only the service call runs here, so its RemoteException is
     * what reaches the caller.
     */
    public void saveAppdata(String st) throws Exception {
        mRadioManagerService.saveAppdata(st);
    }

    public boolean searchSpecialRDSProgram(int preset_no) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.searchSpecialRDSProgram(preset_no);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "searchSpecialRDSProgram: RemoteException", e);
        }
        return result;
    }

    /**
     * Sends the ordinal of StepType.STEP_DEFAULT, not a fixed number. Reordering that enum changes
     * the value the service receives.
     */
    public boolean searchStepDown() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.searchStepDown(RadioConstantsDef.StepType.STEP_DEFAULT.ordinal());
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "searchStepDown: RemoteException", e);
        }
        return result;
    }

    /**
     * stepType is forwarded unchecked. Valid values are whatever the service accepts, normally
     * ordinals of RadioConstantsDef.StepType.
     */
    public boolean searchStepDown(int stepType) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.searchStepDown(stepType);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "searchStepDown: RemoteException", e);
        }
        return result;
    }

    /**
     * Same ordinal rule as searchStepDown(): the enum position of STEP_DEFAULT is what is sent.
     */
    public boolean searchStepUp() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.searchStepUp(RadioConstantsDef.StepType.STEP_DEFAULT.ordinal());
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "searchStepUp: RemoteException", e);
        }
        return result;
    }

    public boolean searchStepUp(int stepType) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.searchStepUp(stepType);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "searchStepUp: RemoteException", e);
        }
        return result;
    }

    /**
     * seekDown, seekUp, tuneDown and tuneUp propagate RemoteException, unlike the search* step
     * methods.
     */
    public boolean seekDown() throws RemoteException {
        return mRadioManagerService.seekDown();
    }

    public boolean seekUp() throws RemoteException {
        return mRadioManagerService.seekUp();
    }

    /**
     * Like saveAppdata, only the service's RemoteException can come out of this body.
     */
    public void sendAppdata(String str) throws Exception {
        mRadioManagerService.sendAppdata(str);
    }

    @Override // com.solvatro.midwareproxy.serviceConnection.ServiceConnection
    public void serviceDied() {
        // The static proxy is not touched here. It is replaced or nulled only when the new
        // instance's constructor runs getServiceConnection.
        mRadioManager = null;
        // The state listener is optional. With none set, the death is recorded only by the cleared
        // singleton.
        if (mServiceConnectionState != null) {
            mServiceConnectionState.serviceDead();
        }
    }

    public boolean setCurrPresetFreq(int index) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setCurrPresetFreq(index);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setCurrPresetFreq: RemoteException", e);
        }
        return result;
    }

    public boolean setCurrentArea(int type) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setCurrentArea(type);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setCurrentArea: RemoteException", e);
        }
        return result;
    }

    public boolean setCurrentBand(int type) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setCurrentBand(type);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setCurrentBand: RemoteException", e);
        }
        return result;
    }

    public boolean setCurrentFreq(String freq) throws RemoteException {
        try {
            mRadioManagerService.setCurrentFreq(freq);
            return false;
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setCurrentFreq: RemoteException", e);
            return false;
        }
    }

    public boolean setDefaultArea() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setDefaultArea();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setDefaultArea: RemoteException", e);
        }
        return result;
    }

    /**
     * band, preset and value are forwarded as given. No range or format check is done here.
     */
    public boolean setPresetFreqList(int band, int preset, String value) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setPresetFreqList(band, preset, value);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setPresetFreqList: RemoteException", e);
        }
        return result;
    }

    /**
     * The level is a byte passed through unchanged; its meaning is defined by the service.
     */
    public boolean setRDSAFLevel(byte level) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setRDSAFLevel(level);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setRDSAFLevel: RemoteException", e);
        }
        return result;
    }

    /**
     * Interface-typed overload: its body is empty, so the RDSInfoChangeListener overload below is
     * the one that registers.
     */
    public void setRDSInfoChangeListener(IRDSInfoChangeListener listener) throws RemoteException {
    }

    /**
     * Registers an RDS listener. Calling it again with the same listener reuses that listener's
     * transport, so the service sees the same binder each time.
     */
    public void setRDSInfoChangeListener(RDSInfoChangeListener listener) {
        try {
            // The map lock is held across the remote call, so two threads registering at once
            // cannot create two transports for one listener.
            synchronized (mRDSListeners) {
                RDSInfoChangeListenerTransport transport = mRDSListeners.get(listener);
                // A new transport is built only on first registration. Passing null for the looper
                // makes its callbacks run on the main thread.
                if (transport == null) {
                    transport = new RDSInfoChangeListenerTransport(listener, null);
                }
                // The entry is stored before the remote call. If the call throws, the listener
                // stays mapped locally but unknown to the service.
                mRDSListeners.put(listener, transport);
                // The transport, not the app listener, crosses the process boundary, because only
                // the Stub is a binder.
                mRadioManagerService.setRDSInfoChangeListener(transport);
            }
        } catch (RemoteException e) {
            SolvatroLog.e("RadioManager", "setRDSInfoChangeListener: DeadObjectException", e);
        }
    }

    /**
     * Raw byte forwarded as the RDS type; its meaning is defined by the service.
     */
    public boolean setRDSType(byte aftype) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setRDSType(aftype);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setRDSType: RemoteException", e);
        }
        return result;
    }

    public boolean setRFInputMode(int rfinputMode) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setRFInputMode(rfinputMode);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setRFInputMode: RemoteException", e);
        }
        return result;
    }

    /**
     * Interface-typed overload: its body is empty, so the RadioInfoChangeListener overload below
     * is the one that registers.
     */
    public void setRadioInfoChangeListener(IRadioInfoChangeListener listener) throws RemoteException {
    }

    /**
     * Radio info twin of setRDSInfoChangeListener, with the same reuse, locking and
     * store-before-call order.
     */
    public void setRadioInfoChangeListener(RadioInfoChangeListener listener) {
        try {
            synchronized (mListeners) {
                RadioInfoChangeListenerTransport transport = mListeners.get(listener);
                if (transport == null) {
                    // A null looper means the main looper. This and the RDS registration are the
                    // only places transports are built, so callbacks always run on the main
                    // thread.
                    transport = new RadioInfoChangeListenerTransport(listener, null);
                }
                mListeners.put(listener, transport);
                mRadioManagerService.setRadioInfoChangeListener(transport);
            }
        } catch (RemoteException e) {
            SolvatroLog.e("RadioManager", "setRadioInfoChangeListener: DeadObjectException", e);
        }
    }

    /**
     * Replaces any earlier state listener. Passing null turns the death callback off.
     */
    public void setServiceConnectionStateListener(ServiceConnectionState serviceConnectionState) {
        mServiceConnectionState = serviceConnectionState;
    }

    /**
     * The three volumes are forwarded as given. Any check that minVolume <= userVolume <=
     * maxVolume is left to the service.
     */
    public boolean setTAVolume(int userVolume, int minVolume, int maxVolume) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setTAVolume(userVolume, minVolume, maxVolume);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setTAVolume: RemoteException", e);
        }
        return result;
    }

    /**
     * The log text names setTAVolume, so failures of the _After and _Before variants show under
     * that name in the log.
     */
    public boolean setTAVolume_After(int value) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setTAVolume_After(value);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setTAVolume: RemoteException", e);
        }
        return result;
    }

    public boolean setTAVolume_Before(int value) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setTAVolume_Before(value);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setTAVolume: RemoteException", e);
        }
        return result;
    }

    /**
     * Register address and data are raw bytes passed through unchanged.
     */
    public boolean setTunerReg(byte reg_addr, byte reg_data) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setTunerReg(reg_addr, reg_data);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setTunerReg: RemoteException", e);
        }
        return result;
    }

    public boolean setTunerRegWithModel(byte ID) throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.setTunerRegWithModel(ID);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "setTunerRegWithModel: RemoteException", e);
        }
        return result;
    }

    public boolean stopSearch() throws RemoteException {
        boolean result = false;
        try {
            result = mRadioManagerService.stopSearch();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "stopSearch: RemoteException", e);
        }
        return result;
    }

    public void switchPowerState(boolean powerState) {
        try {
            mRadioManagerService.switchPowerState(powerState);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Injects one key event locally instead of going through the service. downTime comes from the
     * caller and eventTime is now. A press therefore needs two calls, down then up, with the same
     * downTime, so the system pairs them.
     */
    public void system_btn_down(int keyCode, long downTime, int action) {
        // The remaining arguments (repeat 0, meta 0, device -1, scancode 0, then the flags and
        // source values) are fixed and are the same for every injected key.
        KeyEvent downEvent = new KeyEvent(downTime, SystemClock.uptimeMillis(), action, keyCode, 0, 0, -1, 0, 72, 257);
        InputManager.getInstance().injectInputEvent(downEvent, 0);
    }

    public boolean tuneDown() throws RemoteException {
        return mRadioManagerService.tuneDown();
    }

    public boolean tuneUp() throws RemoteException {
        return mRadioManagerService.tuneUp();
    }

    /**
     * Binder stub handed to the service. Each incoming callback is packed into a Message and
     * replayed on the handler's looper. The app listener therefore never runs on a binder thread
     * and needs no locking of its own for these calls.
     */
    private class RadioInfoChangeListenerTransport extends IRadioInfoChangeListener.Stub {
        /**
         * These values must match the case labels in _handleMessage, which use bare numbers.
         * Renumbering one side alone sends events to the wrong listener method.
         */
        private static final int MESSAGE_AutoSearchStatus_CHANGED = 4;
        private static final int MESSAGE_AutoSearchWithPreviewStatus_CHANGED = 5;
        private static final int MESSAGE_BandType_CHANGED = 3;
        private static final int MESSAGE_ChannelType_CHANGED = 0;
        private static final int MESSAGE_DAB_DLS_CHANGED = 17;
        private static final int MESSAGE_DAB_INFOR_CHANGED = 16;
        private static final int MESSAGE_DAB_Kbit_CHANGED = 18;
        private static final int MESSAGE_DAB_LABEL_CHANGED = 15;
        private static final int MESSAGE_DAB_SERVICEID_CHANGED = 19;
        private static final int MESSAGE_DAB_SERVICE_LABEL_CHANGED = 20;
        private static final int MESSAGE_FORCEMONO_CHANGED = 14;
        private static final int MESSAGE_Freq_CHANGED = 2;
        private static final int MESSAGE_LOCAL_CHANGED = 12;
        private static final int MESSAGE_PRESET_PS_NAME_CHANGED = 13;
        private static final int MESSAGE_PresetList_CHANGED = 8;
        private static final int MESSAGE_PresetPSList_CHANGED = 9;
        private static final int MESSAGE_RegionStatus_CHANGED = 21;
        private static final int MESSAGE_STEREO_CHANGED = 11;
        private static final int MESSAGE_SignalStrength_CHANGED = 1;
        private static final int MESSAGE_StepDownStatus_CHANGED = 7;
        private static final int MESSAGE_StepUpStatus_CHANGED = 6;
        /**
         * The listener is fixed at construction; one transport serves exactly one app listener.
         */
        private RadioInfoChangeListener mListener;
        private final Handler mListenerHandler;

        /**
         * looper selects the thread that delivers callbacks: null means the main looper.
         */
        RadioInfoChangeListenerTransport(RadioInfoChangeListener listener, Looper looper) {
            mListener = listener;
            if (looper == null) {
                mListenerHandler = new Handler(Looper.getMainLooper()) {

                    @Override // android.os.Handler
                    public void handleMessage(Message msg) {
                        RadioInfoChangeListenerTransport.this._handleMessage(msg);
                    }
                };
            } else {
                mListenerHandler = new Handler(looper) {

                    @Override // android.os.Handler
                    public void handleMessage(Message msg) {
                        RadioInfoChangeListenerTransport.this._handleMessage(msg);
                    }
                };
            }
        }

        /**
         * Runs on the handler's looper. Each case casts msg.obj to the type its sender stored
         * there. A sender that changes the boxed type causes a ClassCastException on that thread.
         */
        private void _handleMessage(Message msg) {
            // what 10 has no case and no sender here, so the numbering skips it on purpose. Any
            // unlisted value falls to default and is dropped silently.
            switch (msg.what) {
                case 0:
                    this.mListener.radioChannelTypeChanged((String) msg.obj);
                    return;
                case 1:
                    this.mListener.radioSignalStrengthChanged(((Integer) msg.obj).intValue());
                    return;
                case 2:
                    this.mListener.radioFreqChanged((String) msg.obj);
                    return;
                case 3:
                    this.mListener.radioBandTypeChanged((String) msg.obj);
                    return;
                case 4:
                    this.mListener.radioAutoSearchStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 5:
                    this.mListener.radioAutoSearchWithPreviewStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 6:
                    this.mListener.radioStepUpStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 7:
                    this.mListener.radioStepDownStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 8:
                    this.mListener.radioPresetFreqListChanged((String[]) msg.obj);
                    return;
                case 9:
                    this.mListener.radioPresetFreqPSListChanged((String[]) msg.obj);
                    return;
                case 11:
                    this.mListener.radioStereoChanged(((Integer) msg.obj).intValue());
                    return;
                case 12:
                    this.mListener.radioLocalChanged(((Integer) msg.obj).intValue());
                    return;
                // The preset index travels in arg1 and only the name in obj, which avoids boxing
                // the int.
                case 13:
                    this.mListener.radioPresetFreqPSNameChanged(msg.arg1, (String) msg.obj);
                    return;
                case 14:
                    this.mListener.radioForceMonoChanged(((Integer) msg.obj).intValue());
                    return;
                case 15:
                    this.mListener.dabServiceLabel((String[]) msg.obj);
                    return;
                case 16:
                    this.mListener.dabServiceInfor((int[]) msg.obj);
                    return;
                case 17:
                    this.mListener.dabDlsInfor((String) msg.obj);
                    return;
                case 18:
                    this.mListener.dabKbitInfor(((Integer) msg.obj).intValue());
                    return;
                case 19:
                    this.mListener.dabServiceIDInfor((String[]) msg.obj);
                    return;
                case 20:
                    // Same layout as case 13: the item index is in arg1 and the label in obj.
                    this.mListener.dabServiceItemLabel(msg.arg1, (String) msg.obj);
                    return;
                // Unknown message codes are ignored rather than rejected, so a sender using a new
                // code fails silently.
                default:
                    return;
            }
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioChannelTypeChanged(String channelType) throws RemoteException {
            // Message.obtain reuses a pooled message. Fields set here are read only once, when the
            // handler dispatches it.
            Message m = Message.obtain();
            m.what = 0;
            m.obj = channelType;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioSignalStrengthChanged(int signalStrength) throws RemoteException {
            Message m = Message.obtain();
            m.what = 1;
            // Boxed because Message.obj holds only objects. Case 1 unboxes it with intValue().
            m.obj = Integer.valueOf(signalStrength);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioFreqChanged(String freq) throws RemoteException {
            Message m = Message.obtain();
            m.what = 2;
            m.obj = freq;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioBandTypeChanged(String bandType) throws RemoteException {
            Message m = Message.obtain();
            m.what = 3;
            m.obj = bandType;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioAutoSearchStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 4;
            // Booleans are boxed the same way and unboxed by the matching case with
            // booleanValue().
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioAutoSearchWithPreviewStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 5;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioStepUpStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 6;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioStepDownStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 7;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioPresetFreqListChanged(String[] freqList) throws RemoteException {
            Message m = Message.obtain();
            m.what = 8;
            // The array is handed on as received, without a copy here, so the listener sees the
            // same array object.
            m.obj = freqList;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioPresetFreqPSListChanged(String[] freqPSList) throws RemoteException {
            Message m = Message.obtain();
            m.what = 9;
            m.obj = freqPSList;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioStereoChanged(int stereo) throws RemoteException {
            // obtainMessage(what, obj).sendToTarget() queues the message like the
            // obtain/sendMessage pattern above, on the same handler.
            this.mListenerHandler.obtainMessage(MESSAGE_STEREO_CHANGED, Integer.valueOf(stereo)).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioLocalChanged(int local) throws RemoteException {
            this.mListenerHandler.obtainMessage(MESSAGE_LOCAL_CHANGED, Integer.valueOf(local)).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioPresetFreqPSNameChanged(int preset, String name) throws RemoteException {
            // The preset goes in arg1 and arg2 is unused (0), matching case 13, which reads only
            // arg1 and obj.
            this.mListenerHandler.obtainMessage(MESSAGE_PRESET_PS_NAME_CHANGED, preset, 0, name).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void radioForceMonoChanged(int forceMono) throws RemoteException {
            this.mListenerHandler.obtainMessage(MESSAGE_FORCEMONO_CHANGED, Integer.valueOf(forceMono)).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void dabServiceLabel(String[] info) throws RemoteException {
            this.mListenerHandler.obtainMessage(MESSAGE_DAB_LABEL_CHANGED, info).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void dabServiceInfor(int[] info) throws RemoteException {
            // An int array is passed as obj; case 16 casts it back to int[].
            this.mListenerHandler.obtainMessage(MESSAGE_DAB_INFOR_CHANGED, info).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void dabDlsInfor(String info) throws RemoteException {
            this.mListenerHandler.obtainMessage(MESSAGE_DAB_DLS_CHANGED, info).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void dabKbitInfor(int info) throws RemoteException {
            this.mListenerHandler.obtainMessage(MESSAGE_DAB_Kbit_CHANGED, Integer.valueOf(info)).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void dabServiceIDInfor(String[] info) throws RemoteException {
            this.mListenerHandler.obtainMessage(MESSAGE_DAB_SERVICEID_CHANGED, info).sendToTarget();
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener
        public void dabServiceItemLabel(int index, String info) throws RemoteException {
            // The index goes in arg1 with arg2 unused (0), matching case 20.
            this.mListenerHandler.obtainMessage(MESSAGE_DAB_SERVICE_LABEL_CHANGED, index, 0, info).sendToTarget();
        }
    }

    /**
     * RDS counterpart of RadioInfoChangeListenerTransport: it moves RDS callbacks from binder
     * threads onto the handler's looper.
     */
    private class RDSInfoChangeListenerTransport extends IRDSInfoChangeListener.Stub {
        /**
         * These values must stay equal to the numeric case labels in _handleMessage below. Codes 1
         * to 11 are also written as literals in the senders.
         */
        private static final int MESSAGE_AFLevel_CHANGED = 1;
        private static final int MESSAGE_AFSeek_CHANGED = 2;
        private static final int MESSAGE_AF_STATUS_CHANGED = 12;
        private static final int MESSAGE_CURRENT_STATION_CHANGED = 15;
        private static final int MESSAGE_EONStatus_CHANGED = 3;
        private static final int MESSAGE_EWSStatus_CHANGED = 4;
        private static final int MESSAGE_EWS_ARRIVED_CHANGED = 17;
        private static final int MESSAGE_PSInfo_CHANGED = 5;
        private static final int MESSAGE_PS_STATUS_CHANGED = 16;
        private static final int MESSAGE_PTYInfo_CHANGED = 6;
        private static final int MESSAGE_PTYSeek_CHANGED = 7;
        private static final int MESSAGE_PTY_TYPE_INFO_CHANGED = 14;
        private static final int MESSAGE_RTInfo_CHANGED = 8;
        private static final int MESSAGE_RT_STATUS_CHANGED = 18;
        private static final int MESSAGE_RegionStatus_CHANGED = 19;
        private static final int MESSAGE_TASeek_CHANGED = 9;
        private static final int MESSAGE_TAStatus_CHANGED = 10;
        private static final int MESSAGE_TPINFO_CHANGED = 13;
        private static final int MESSAGE_TPSeek_CHANGED = 11;
        /**
         * One transport serves exactly one RDS listener, set once at construction.
         */
        private RDSInfoChangeListener mListener;
        private final Handler mListenerHandler;

        /**
         * A null looper means the main looper, which is what both registration paths pass.
         */
        RDSInfoChangeListenerTransport(RDSInfoChangeListener listener, Looper looper) {
            mListener = listener;
            if (looper == null) {
                mListenerHandler = new Handler(Looper.getMainLooper()) {

                    @Override // android.os.Handler
                    public void handleMessage(Message msg) {
                        RDSInfoChangeListenerTransport.this._handleMessage(msg);
                    }
                };
            } else {
                mListenerHandler = new Handler(looper) {

                    @Override // android.os.Handler
                    public void handleMessage(Message msg) {
                        RDSInfoChangeListenerTransport.this._handleMessage(msg);
                    }
                };
            }
        }

        /**
         * Runs on the handler's looper. obj is cast to String or Boolean according to the sender's
         * choice for each code.
         */
        private void _handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    this.mListener.AFLevelChanged((String) msg.obj);
                    return;
                case 2:
                    this.mListener.AFSeekChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 3:
                    this.mListener.EONStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 4:
                    this.mListener.EWSStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 5:
                    this.mListener.PSInfoChanged((String) msg.obj);
                    return;
                case 6:
                    this.mListener.PTYInfoChanged((String) msg.obj);
                    return;
                case 7:
                    this.mListener.PTYSeekChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 8:
                    this.mListener.RTInfoChanged((String) msg.obj);
                    return;
                case 9:
                    this.mListener.TASeekChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 10:
                    this.mListener.TAStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 11:
                    this.mListener.TPSeekChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 12:
                    this.mListener.AFStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 13:
                    this.mListener.TPInfoChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 14:
                    this.mListener.PTYTypeInfoChanged((String) msg.obj);
                    return;
                case 15:
                    this.mListener.CurrentStationStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 16:
                    this.mListener.PSStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 17:
                    this.mListener.EWSArrivedChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 18:
                    this.mListener.RTStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                case 19:
                    // Case 19 matches MESSAGE_RegionStatus_CHANGED in this class; the value 21
                    // used in the radio transport is a separate numbering.
                    this.mListener.RegionStatusChanged(((Boolean) msg.obj).booleanValue());
                    return;
                // Codes outside 1 to 19 are dropped without notice.
                default:
                    return;
            }
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void AFLevelChanged(String afLevel) throws RemoteException {
            Message m = Message.obtain();
            m.what = 1;
            m.obj = afLevel;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void AFSeekChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 2;
            // Boxed for Message.obj; case 2 unboxes it with booleanValue().
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void EONStatusChanged(boolean eonStatus) throws RemoteException {
            Message m = Message.obtain();
            m.what = 3;
            m.obj = Boolean.valueOf(eonStatus);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void EWSStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 4;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void PSInfoChanged(String psInfo) throws RemoteException {
            Message m = Message.obtain();
            m.what = 5;
            m.obj = psInfo;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void PTYInfoChanged(String ptyInfo) throws RemoteException {
            Message m = Message.obtain();
            m.what = 6;
            m.obj = ptyInfo;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void PTYSeekChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 7;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void RTInfoChanged(String info) throws RemoteException {
            Message m = Message.obtain();
            m.what = 8;
            m.obj = info;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void TASeekChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 9;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void TAStatusChanged(boolean taStatus) throws RemoteException {
            Message m = Message.obtain();
            m.what = 10;
            m.obj = Boolean.valueOf(taStatus);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void TPSeekChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = 11;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void AFStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            // From here on the senders use the named constants. Each must still equal the literal
            // case label it targets, for example MESSAGE_AF_STATUS_CHANGED with case 12.
            m.what = MESSAGE_AF_STATUS_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void TPInfoChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            // MESSAGE_TPINFO_CHANGED is 13 and must stay paired with case 13, which calls
            // TPInfoChanged.
            m.what = MESSAGE_TPINFO_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void PTYTypeInfoChanged(String name) throws RemoteException {
            Message m = Message.obtain();
            // A String goes in obj for code 14; case 14 casts it back to String.
            m.what = MESSAGE_PTY_TYPE_INFO_CHANGED;
            m.obj = name;
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void CurrentStationStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = MESSAGE_CURRENT_STATION_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void PSStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = MESSAGE_PS_STATUS_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void EWSArrivedChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = MESSAGE_EWS_ARRIVED_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void RTStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            m.what = MESSAGE_RT_STATUS_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }

        @Override // com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener
        public void RegionStatusChanged(boolean status) throws RemoteException {
            Message m = Message.obtain();
            // MESSAGE_RegionStatus_CHANGED is 19 in this class and must stay paired with case 19.
            m.what = MESSAGE_RegionStatus_CHANGED;
            m.obj = Boolean.valueOf(status);
            this.mListenerHandler.sendMessage(m);
        }
    }
}
