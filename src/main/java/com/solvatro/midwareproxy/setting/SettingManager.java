/*
 * Client-side proxy that forwards settings reads, writes and commands to a remote settings service
 * over Binder, and relays the service's change notifications back to app listeners. A single
 * instance, built lazily by getInstance, binds on construction and keeps the resulting interface
 * in the static mSettingService, which the wrapper methods and the nested callback classes all
 * read. Most wrappers check that reference and fall back to a fixed default such as 0, false,
 * null, -1 or a fresh array when it is null; some let RemoteException reach the caller while
 * others catch and print it. Listeners live in three static maps from listener to a Stub wrapper
 * that registers itself with the service when created, is registered again by serviceReConnected,
 * and posts each incoming call to a Handler that invokes the listener.
 */
package com.solvatro.midwareproxy.setting;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midwareproxy.binder.callback.IAutoTestCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISWCCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISettingCallBackInterface;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;

/**
 * SettingManager API
 */
@SuppressWarnings("JavaDoc")
public class SettingManager extends ServiceConnection {
    /**
     * Public key strings grouped by video source, one brightness, contrast and saturation key per
     * source, each with a paired _RESET key; the back-camera group defines only the reset
     * variants.
     */
    public static final String KEY_BRIGHTNESS_AUX = "AUX_KEY_BRIGHTNESS";
    public static final String KEY_BRIGHTNESS_AUX_RESET = "AUX_KEY_BRIGHTNESS_RESET";
    public static final String KEY_CONTRAST_AUX = "AUX_KEY_CONTRAST";
    public static final String KEY_CONTRAST_AUX_RESET = "AUX_KEY_CONTRAST_RESET";
    public static final String KEY_SATURATION_AUX = "AUX_KEY_SATURATION";
    public static final String KEY_SATURATION_AUX_RESET = "AUX_KEY_SATURATION_RESET";

    public static final String KEY_BRIGHTNESS_DTV = "DTV_KEY_BRIGHTNESS";
    public static final String KEY_BRIGHTNESS_DTV_RESET = "DTV_KEY_BRIGHTNESS_RESET";
    public static final String KEY_CONTRAST_DTV = "DTV_KEY_CONTRAST";
    public static final String KEY_CONTRAST_DTV_RESET = "DTV_KEY_CONTRAST_RESET";
    public static final String KEY_SATURATION_DTV = "DTV_KEY_SATURATION";
    public static final String KEY_SATURATION_DTV_RESET = "DTV_KEY_SATURATION_RESET";

    public static final String KEY_BRIGHTNESS_MPEG = "MPEG_KEY_BRIGHTNESS";
    public static final String KEY_BRIGHTNESS_MPEG_RESET = "MPEG_KEY_BRIGHTNESS_RESET";
    public static final String KEY_CONTRAST_MPEG = "MPEG_KEY_CONTRAST";
    public static final String KEY_CONTRAST_MPEG_RESET = "MPEG_KEY_CONTRAST_RESET";
    public static final String KEY_SATURATION_MPEG = "MPEG_KEY_SATURATION";
    public static final String KEY_SATURATION_MPEG_RESET = "MPEG_KEY_SATURATION_RESET";

    public static final String KEY_BRIGHTNESS_PRECAMERA = "PRECAMERA_KEY_BRIGHTNESS";
    public static final String KEY_BRIGHTNESS_PRECAMERA_RESET = "PRECAMERA_KEY_BRIGHTNESS_RESET";
    public static final String KEY_CONTRAST_PRECAMERA = "PRECAMERA_KEY_CONTRAST";
    public static final String KEY_CONTRAST_PRECAMERA_RESET = "PRECAMERA_KEY_CONTRAST_RESET";
    public static final String KEY_SATURATION_PRECAMERA = "PRECAMERA_KEY_SATURATION";
    public static final String KEY_SATURATION_PRECAMERA_RESET = "PRECAMERA_KEY_SATURATION_RESET";

    public static final String KEY_BRIGHTNESS_BACKCAMERA_RESET = "BACKCAMERA_KEY_BRIGHTNESS_RESET";
    public static final String KEY_CONTRAST_BACKCAMERA_RESET = "BACKCAMERA_KEY_CONTRAST_RESET";
    public static final String KEY_SATURATION_BACKCAMERA_RESET = "BACKCAMERA_KEY_SATURATION_RESET";
    /**
     * Log tag shared by the outer class and the nested handlers, which log through SolvatroLog
     * under it.
     */
    private static final String TAG = SettingManager.class.getSimpleName();
    /**
     * Message codes read only by SwcChangeHandler; their values overlap the EQ codes below, but
     * each set is read by its own Handler, so equal numbers never reach the same switch.
     */
    private static final int NOTIFYSWCSETTINGS = 0;
    private static final int NOTIFYSWCSAMPLE = 1;
    private static final int NOTIFYSWCLONGKEYSETTINGS = 2;
    /**
     * Message codes read by SettingsChangeHandler; NOTIFYBLACKOUT (3) is also the what-code
     * AutoTestCallback posts and AutoTestChangeHandler checks, each on its own Handler.
     */
    private static final int NOTIFYEQTYPEUI = 0;
    private static final int NOTIFYEQSETTINGUI = 1;
    private static final int NOTIFYEQBALANCEUI = 2;
    private static final int NOTIFYBLACKOUT = 3;
    /**
     * Returned by getDiscEjectingTime and getDiscEnteringTime while no service is bound, in place
     * of the 0 most other getters return.
     */
    private static final int DEFAULT_MPEG_TRAY_EJECT_TIME = 13;
    private static final int DEFAULT_MPEG_TRAY_ENTER_TIME = 22;
    /**
     * Lazily created single instance; creation is guarded by the class lock in getInstance.
     */
    private static SettingManager mSettingManager = null;
    /**
     * Binder proxy to the remote service, static so the static nested callback classes can
     * register and unregister through it. It is null before a successful bind and after
     * serviceDied, and most wrappers test it (or catch the resulting exception) before each use.
     */
    private static ISettingInterface mSettingService = null;
    /**
     * Maps each caller's listener to the Stub wrapper registered with the service on its behalf.
     * Keying by listener makes a repeated add a no-op and lets remove find the wrapper to
     * unregister; serviceReConnected walks the values to register them again.
     */
    private static HashMap<OnSettingsChangeListener, SettingCallBack> mSettingsListenerMap = new HashMap<>();
    /**
     * SWC listeners and their wrappers; each wrapper holds the token it got from
     * registerSWCCallBack.
     */
    private static HashMap<OnSwcChangeListener, SwcCallback> mSwcListenerMap = new HashMap<>();
    /**
     * Auto-test listeners and their wrappers; these wrappers register by object, so no token is
     * kept.
     */
    private static HashMap<OnAutoTestChangeListener, AutoTestCallback> mAutoTestListenerMap = new HashMap<>();

    private SettingManager() {
        // Binds right away, so the first getInstance call already tries to obtain mSettingService;
        // if the bind fails the reference stays null and the wrappers take their unbound paths.
        getServiceConnection();
    }

    public static SettingManager getInstance() {
        // The null check and creation both run under the class lock, so concurrent first calls
        // build one instance and bind only once.
        synchronized (SettingManager.class) {
            if (mSettingManager == null) {
                mSettingManager = new SettingManager();
            }
            return mSettingManager;
        }
    }

    /**
     * @see IAutoTestCallBackInterface#notifyAutoTest
     */
    public void addOnAutoTestChangeListener(OnAutoTestChangeListener listener) {
        // Locks on the singleton, which is the same object for every caller, so the check-then-put
        // on the static map cannot interleave with another add or remove.
        synchronized (this) {
            if (listener != null && !mAutoTestListenerMap.containsKey(listener)) {
                // Building the AutoTestCallback registers it with the service at once when bound;
                // when unbound it is still stored, and serviceReConnected can register it later.
                // Its Handler is created here on the calling thread, so that thread needs a Looper
                // and the listener's methods run on it.
                mAutoTestListenerMap.put(listener, new AutoTestCallback(listener));
            }
        }
    }

    /**
     * @see ISettingCallBackInterface#notifyBlackOut
     * @see ISettingCallBackInterface#notifyEQBalanceUI
     * @see ISettingCallBackInterface#notifyEQTypeUI
     * @see ISettingCallBackInterface#notifyEQSettingUI
     */
    public void addOnSettingsChangeListener(OnSettingsChangeListener listener) {
        synchronized (this) {
            // Null and already-registered listeners are ignored, so each listener gets each
            // notification once rather than once per add call.
            if (listener != null && !mSettingsListenerMap.containsKey(listener)) {
                // The SettingCallBack constructor registers with the service and stores the
                // returned token; if the service is unbound the token stays null until
                // serviceReConnected fills it. The wrapper's Handler binds to this thread's
                // Looper.
                mSettingsListenerMap.put(listener, new SettingCallBack(listener));
            }
        }
    }

    /**
     * @see ISWCCallBackInterface#notifySwcSettings
     * @see ISWCCallBackInterface#notifySWCSample
     * @see ISWCCallBackInterface#notifySwcLongKeySettings
     */
    public void addOnSwcChangeListener(OnSwcChangeListener listener) {
        synchronized (this) {
            // Same rule as the other add methods: null and duplicate listeners are skipped.
            if (listener != null && !mSwcListenerMap.containsKey(listener)) {
                // The SwcCallback constructor creates its Handler on this thread and registers
                // with registerSWCCallBack, keeping the token for later unregistration.
                mSwcListenerMap.put(listener, new SwcCallback(listener));
            }
        }
    }

    /**
     * @see ISettingInterface#closeSWC
     **/
    public void closeSWC() throws RemoteException {
        // Does nothing while unbound; a RemoteException from the service is passed on to the
        // caller.
        if (mSettingService != null) {
            mSettingService.closeSWC();
        }
    }

    /**
     * @see ISettingInterface#enableFactoryReset
     **/
    public void enableFactoryReset(boolean enable) {
        // Unlike closeSWC, a RemoteException is printed and swallowed here, so the caller gets no
        // signal that the change failed.
        try {
            if (mSettingService != null) {
                mSettingService.enableFactoryReset(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#enableGPSSyncSwitch
     **/
    public void enableGPSSyncSwitch(boolean enable) {
        // Failures are printed and swallowed; the paired getter getGPSSyncSwitch reports false
        // both when unbound and on error.
        try {
            if (mSettingService != null) {
                mSettingService.enableGPSSyncSwitch(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#enableRDSSyncSwitch
     **/
    public void enableRDSSyncSwitch(boolean enable) {
        // Same shape as enableGPSSyncSwitch; read back with getRDSSyncSwitch.
        try {
            if (mSettingService != null) {
                mSettingService.enableRDSSyncSwitch(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#endSWCSample
     **/
    public void endSWCSample() throws RemoteException {
        // Remote call with no return; unbound calls are silently dropped and RemoteException
        // reaches the caller.
        if (mSettingService != null) {
            mSettingService.endSWCSample();
        }
    }

    /**
     * @see ISettingInterface#getAV1Gain
     **/
    public int getAV1Gain() throws RemoteException {
        // Returns the service's gain when bound and 0 otherwise; a caller cannot tell an unbound 0
        // from a stored gain of 0, so getSettingService should be checked first when that matters.
        if (mSettingService != null) {
            return mSettingService.getAV1Gain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getAV2Gain
     **/
    public int getAV2Gain() throws RemoteException {
        // Same pattern as getAV1Gain: remote value when bound, 0 otherwise, RemoteException passed
        // on.
        if (mSettingService != null) {
            return mSettingService.getAV2Gain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getAntStasus
     **/
    public int getAntStasus() throws RemoteException {
        // Reads the value set through setAntStasus; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getAntStasus();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getBTAudioGain
     **/
    public int getBTAudioGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setBTAudioGain.
        if (mSettingService != null) {
            return mSettingService.getBTAudioGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getBTGain
     **/
    public int getBTGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setBTGain.
        if (mSettingService != null) {
            return mSettingService.getBTGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getBTMic
     **/
    public int getBTMic() {
        // RemoteException is caught here rather than declared, so both a failed call and an
        // unbound service end at the 0 below.
        try {
            if (mSettingService != null) {
                return mSettingService.getBTMic();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getBTPhoneGain
     **/
    public int getBTPhoneGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setBTPhoneGain.
        if (mSettingService != null) {
            return mSettingService.getBTPhoneGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getBeep
     **/
    public boolean getBeep() throws RemoteException {
        // false while unbound, the same value as a beep that is switched off.
        if (mSettingService != null) {
            return mSettingService.getBeep();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getBgLigtSettingInfo
     **/
    public byte[] getBgLigtSettingInfo() throws RemoteException {
        if (mSettingService != null) {
            return mSettingService.getBgLigtSettingInfo();
        }
        // While unbound a new five-element all-zero array is returned, so callers can index the
        // first five entries without a null check; the length of a bound service's reply is not
        // checked here.
        byte[] bgLigtSettingInfo = {0, 0, 0, 0, 0};
        return bgLigtSettingInfo;
    }

    /**
     * @see ISettingInterface#getBlackOut
     **/
    public int getBlackOut() throws RemoteException {
        // Remote read with a 0 fallback; changes are also pushed to listeners through
        // onBlackOutChange.
        if (mSettingService != null) {
            return mSettingService.getBlackOut();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getBrightness
     **/
    public int getBrightness() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setBrightness.
        if (mSettingService != null) {
            return mSettingService.getBrightness();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCameraMode
     **/
    public int getCameraMode() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setCameraMode.
        if (mSettingService != null) {
            return mSettingService.getCameraMode();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCameraOutGain
     **/
    public int getCameraOutGain() throws RemoteException {
        // Remote read with a 0 fallback; its setter is spelled setCameraoutGain.
        if (mSettingService != null) {
            return mSettingService.getCameraOutGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCanBaudRate
     **/
    public int getCanBaudRate() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setCanBaudRate.
        if (mSettingService != null) {
            return mSettingService.getCanBaudRate();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCanIsAppHandleKey
     **/
    public int getCanIsAppHandleKey() {
        try {
            // Returns -1 while unbound, and also when any exception escapes the call, since the
            // catch below takes every Exception rather than only RemoteException.
            if (mSettingService == null) {
                return -1;
            } else {
                return mSettingService.getCanIsAppHandleKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * @see ISettingInterface#getCanPackType
     **/
    public int getCanPackType() {
        try {
            // Same -1 rule as getCanIsAppHandleKey: unbound and any thrown exception both give -1.
            if (mSettingService == null) {
                return -1;
            } else {
                return mSettingService.getCanPackType();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * @see ISettingInterface#getCanVersionInfo
     **/
    public String getCanVersionInfo() throws RemoteException {
        // While unbound the version reads as the fixed text "---" rather than null, so the result
        // can be shown directly.
        if (mSettingService != null) {
            return mSettingService.getCanVersionInfo();
        }
        return "---";
    }

    /**
     * @see ISettingInterface#getCanbusAirHide
     **/
    public boolean getCanbusAirHide() throws RemoteException {
        // false while unbound; pairs with setCanbusAirHide.
        if (mSettingService != null) {
            return mSettingService.getCanbusAirHide();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getCanbusSwapKeyPrevNext
     **/
    public boolean getCanbusSwapKeyPrevNext() throws RemoteException {
        // false while unbound; setCanbusSwapKeyPrevNext or the combined setCanbuKeySwap write this
        // flag.
        if (mSettingService != null) {
            return mSettingService.getCanbusSwapKeyPrevNext();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getCanbusSwapKeyUpDn
     **/
    public boolean getCanbusSwapKeyUpDn() throws RemoteException {
        // false while unbound; setCanbusSwapKeyUpDn or the combined setCanbuKeySwap write this
        // flag.
        if (mSettingService != null) {
            return mSettingService.getCanbusSwapKeyUpDn();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getCarLogoIndex
     **/
    public int getCarLogoIndex() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setCarLogoIndex.
        if (mSettingService != null) {
            return mSettingService.getCarLogoIndex();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCarMediaGain
     **/
    public int getCarMediaGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setCarMediaGain.
        if (mSettingService != null) {
            return mSettingService.getCarMediaGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getChildrenLockLevel
     **/
    public int getChildrenLockLevel() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setChildrenLockLevel.
        if (mSettingService != null) {
            return mSettingService.getChildrenLockLevel();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getChildrenLockLevelState
     **/
    public int getChildrenLockLevelState() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setChildrenLockLevelState.
        if (mSettingService != null) {
            return mSettingService.getChildrenLockLevelState();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getChildrenLockPassword
     **/
    public String getChildrenLockPassword() throws RemoteException {
        if (mSettingService != null) {
            return mSettingService.getChildrenLockPassword();
        }
        // null while unbound, so code comparing an entered password against this result must
        // handle null.
        return null;
    }

    /**
     * @see ISettingInterface#getCloseReverseDetect
     **/
    public boolean getCloseReverseDetect() throws RemoteException {
        // false while unbound; pairs with setCloseReverseDetect.
        if (mSettingService != null) {
            return mSettingService.getCloseReverseDetect();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getCmmbGain
     **/
    public int getCmmbGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setCmmbGain.
        if (mSettingService != null) {
            return mSettingService.getCmmbGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getColorLed
     **/
    public byte[] getColorLed() throws RemoteException {
        if (mSettingService != null) {
            return mSettingService.getColorLed();
        }
        // While unbound a new three-byte array with fixed non-zero values is built on each call,
        // so a caller may change it without affecting later results.
        byte[] colorLed = new byte[3];
        colorLed[0] = (byte) 0xFF;
        colorLed[1] = (byte) 0x80;
        colorLed[2] = (byte) 0x40;
        return colorLed;
    }

    /**
     * @see ISettingInterface#getColorLedType
     **/
    public int getColorLedType() throws RemoteException {
        // Remote read with a 0 fallback; the LED colour itself comes from getColorLed.
        if (mSettingService != null) {
            return mSettingService.getColorLedType();
        }
        return 0;
    }

    public int getConfigAmbulance() {
        // No null check: while unbound the call throws NullPointerException, which the broad catch
        // turns into the 0 return, the same result as a RemoteException.
        try {
            return mSettingService.getConfigAmbulance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCurrentArea
     **/
    public int getCurrentArea() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setCurrentArea.
        if (mSettingService != null) {
            return mSettingService.getCurrentArea();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getCustomerID
     **/
    public CustomerIDConstantDef.CUSTOMER_ID getCustomerID() {
        try {
            if (mSettingService != null) {
                // The service sends an enum constant's name and valueOf maps it back, the reverse
                // of setCustomerID sending name(). A name not in the enum makes valueOf throw
                // IllegalArgumentException, which this catch does not cover.
                return CustomerIDConstantDef.CUSTOMER_ID.valueOf(mSettingService.getCustomerID());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached when unbound or after a RemoteException; falls back to
        // CustomerIDConstantDef.getCustomerID() rather than a fixed constant.
        return CustomerIDConstantDef.getCustomerID();
    }

    /**
     * @see ISettingInterface#getDVDAudio
     **/
    public String getDVDAudio() throws RemoteException {
        // null while unbound; pairs with setDVDAudio.
        if (mSettingService != null) {
            return mSettingService.getDVDAudio();
        }
        return null;
    }

    /**
     * @see ISettingInterface#getDVDGain
     **/
    public int getDVDGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setDVDGain.
        if (mSettingService != null) {
            return mSettingService.getDVDGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getDVDSubTitle
     **/
    public String getDVDSubTitle() throws RemoteException {
        // null while unbound; pairs with setDVDSubTitle.
        if (mSettingService != null) {
            return mSettingService.getDVDSubTitle();
        }
        return null;
    }

    /**
     * @see ISettingInterface#getDVDTestCount
     **/
    public int getDVDTestCount() throws RemoteException {
        // Remote read with a 0 fallback; setDvdClearCounter is the related write.
        if (mSettingService != null) {
            return mSettingService.getDVDTestCount();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getDabGain
     **/
    public int getDabGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setDabGain.
        if (mSettingService != null) {
            return mSettingService.getDabGain();
        }
        return 0;
    }

    public boolean getDefaultSharedUtilBoolean(String key) {
        // Calls the service without a null check; any exception, including the
        // NullPointerException raised while unbound, yields false.
        try {
            return mSettingService.getDefaultSharedUtilBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public int getDefaultSharedUtilInt(String key) {
        // Same shape as getDefaultSharedUtilBoolean; any exception yields 0.
        try {
            return mSettingService.getDefaultSharedUtilInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * @see ISettingInterface#getDgcMCUVersion
     **/
    public String getDgcMCUVersion() throws RemoteException {
        // null while unbound, as with getMCUVersion.
        if (mSettingService != null) {
            return mSettingService.getDgcMCUVersion();
        }
        return null;
    }

    /**
     * @see ISettingInterface#getDiscEjectingTime
     **/
    public int getDiscEjectingTime() throws RemoteException {
        // While unbound this returns DEFAULT_MPEG_TRAY_EJECT_TIME (13) rather than 0; the setter
        // takes a byte while this getter returns an int.
        if (mSettingService != null) {
            return mSettingService.getDiscEjectingTime();
        }
        return DEFAULT_MPEG_TRAY_EJECT_TIME;
    }

    /**
     * @see ISettingInterface#getDiscEnteringTime
     **/
    public int getDiscEnteringTime() throws RemoteException {
        // While unbound this returns DEFAULT_MPEG_TRAY_ENTER_TIME (22).
        if (mSettingService != null) {
            return mSettingService.getDiscEnteringTime();
        }
        return DEFAULT_MPEG_TRAY_ENTER_TIME;
    }

    /**
     * @see ISettingInterface#getDiscMenu
     **/
    public String getDiscMenu() throws RemoteException {
        // null while unbound; pairs with setDiscMenu.
        if (mSettingService != null) {
            return mSettingService.getDiscMenu();
        }
        return null;
    }

    /**
     * @see ISettingInterface#getDvbtGain
     **/
    public int getDvbtGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setDvbtGain.
        if (mSettingService != null) {
            return mSettingService.getDvbtGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQBass
     **/
    public int getEQBass(int type) throws RemoteException {
        // type selects which EQ preset is read and is passed on without a range check; 0 while
        // unbound.
        if (mSettingService != null) {
            return mSettingService.getEQBass(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQBassQValue
     **/
    public int getEQBassQValue(int type) throws RemoteException {
        // Per-type bass Q read; setEQBassAndValue writes it together with the level.
        if (mSettingService != null) {
            return mSettingService.getEQBassQValue(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQBassValue
     **/
    public int getEQBassValue(int type) throws RemoteException {
        // Per-type bass level read; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getEQBassValue(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQLevelValue
     **/
    public int[] getEQLevelValue() {
        // Returns null both when unbound and when the call throws, unlike getEQTypeFreqLevelValue,
        // which returns a zeroed array while unbound.
        if (mSettingService != null) {
            try {
                return mSettingService.getEQLevelValue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @see ISettingInterface#getEQMid
     **/
    public int getEQMid(int type) throws RemoteException {
        // Per-type mid read with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getEQMid(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQMidQValue
     **/
    public int getEQMidQValue(int type) throws RemoteException {
        // Per-type mid Q read; setEQMidAndValue writes it together with the level.
        if (mSettingService != null) {
            return mSettingService.getEQMidQValue(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQMidValue
     **/
    public int getEQMidValue(int type) throws RemoteException {
        // Per-type mid level read with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getEQMidValue(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQTreble
     **/
    public int getEQTreble(int type) throws RemoteException {
        // Per-type treble read with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getEQTreble(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQTrebleValue
     **/
    public int getEQTrebleValue(int type) throws RemoteException {
        // Per-type treble level read; setEQTrebleAndValue writes it together with the Q.
        if (mSettingService != null) {
            return mSettingService.getEQTrebleValue(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQType
     **/
    public int getEQType() throws RemoteException {
        // Remote read with a 0 fallback; changes are also pushed to listeners through
        // onEQTypeChange.
        if (mSettingService != null) {
            return mSettingService.getEQType();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getEQTypeFreqLevelValue
     **/
    public int[] getEQTypeFreqLevelValue(int type) throws RemoteException {
        if (mSettingService != null) {
            return mSettingService.getEQTypeFreqLevelValue(type);
        }
        // While unbound a new ten-element zero array is returned; the length of a bound service's
        // array is not checked here.
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * @see ISettingInterface#getEQ_HARDWARE_VERSION
     **/
    public int getEQ_HARDWARE_VERSION() throws RemoteException {
        if (mSettingService != null) {
            return mSettingService.getEQ_HARDWARE_VERSION();
        }
        // Returns 1, not 0, while unbound, so code branching on this version takes the version-1
        // path when no service is bound.
        return 1;
    }

    /**
     * @see ISettingInterface#getFactoryAMDistant
     **/
    public int getFactoryAMDistant() throws RemoteException {
        // Factory AM distant value with a 0 fallback; pairs with setFactoryAMDistant.
        if (mSettingService != null) {
            return mSettingService.getFactoryAMDistant();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryAMLocal
     **/
    public int getFactoryAMLocal() throws RemoteException {
        // Factory AM local value with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getFactoryAMLocal();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryCanType
     **/
    public int getFactoryCanType() throws RemoteException {
        // Factory CAN type with a 0 fallback; sendSelectCarCanTypeInfoMCU sends a separate set of
        // CAN type numbers.
        if (mSettingService != null) {
            return mSettingService.getFactoryCanType();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryDtvModule
     **/
    public int getFactoryDtvModule() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryDtvModule.
        if (mSettingService != null) {
            return mSettingService.getFactoryDtvModule();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryFMDistant
     **/
    public int getFactoryFMDistant() throws RemoteException {
        // Factory FM distant value with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getFactoryFMDistant();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryFMLocal
     **/
    public int getFactoryFMLocal() throws RemoteException {
        // Factory FM local value with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getFactoryFMLocal();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryLvdsDisplayDriverCurrentLevel
     **/
    public int getFactoryLvdsDisplayDriverCurrentLevel() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryLvdsDisplayDriverCurrentLevel.
        if (mSettingService != null) {
            return mSettingService.getFactoryLvdsDisplayDriverCurrentLevel();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryPanelType
     **/
    public int getFactoryPanelType() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryPanelType.
        if (mSettingService != null) {
            return mSettingService.getFactoryPanelType();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryRDSType
     **/
    public int getFactoryRDSType() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryRDSType.
        if (mSettingService != null) {
            return mSettingService.getFactoryRDSType();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryRadioArea
     **/
    public int getFactoryRadioArea() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryRadioArea.
        if (mSettingService != null) {
            return mSettingService.getFactoryRadioArea();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryRadioModel
     **/
    public int getFactoryRadioModel() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryRadioModel.
        if (mSettingService != null) {
            return mSettingService.getFactoryRadioModel();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactorySystemAutodimmerfunc
     **/
    public boolean getFactorySystemAutodimmerfunc() throws RemoteException {
        // The factory system flags below all return false while unbound, the same as a flag that
        // is switched off.
        if (mSettingService != null) {
            return mSettingService.getFactorySystemAutodimmerfunc();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getFactorySystemBrakeoverride
     **/
    public boolean getFactorySystemBrakeoverride() throws RemoteException {
        // false while unbound; pairs with setFactorySystemBrakeoverride.
        if (mSettingService != null) {
            return mSettingService.getFactorySystemBrakeoverride();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getFactorySystemMechaback
     **/
    public boolean getFactorySystemMechaback() throws RemoteException {
        // false while unbound; pairs with setFactorySystemMechaback.
        if (mSettingService != null) {
            return mSettingService.getFactorySystemMechaback();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getFactorySystemRegioncode
     **/
    public int getFactorySystemRegioncode() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactorySystemRegioncode.
        if (mSettingService != null) {
            return mSettingService.getFactorySystemRegioncode();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactorySystemTVArea
     **/
    public int getFactorySystemTVArea() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactorySystemTVArea.
        if (mSettingService != null) {
            return mSettingService.getFactorySystemTVArea();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFactoryT8AVOUT_Display
     **/
    public int getFactoryT8AVOUT_Display() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFactoryT8AVOUT_Display.
        if (mSettingService != null) {
            return mSettingService.getFactoryT8AVOUT_Display();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFadeBalanceFL
     **/
    public int getFadeBalanceFL() throws RemoteException {
        // One getter per corner (FL, FR, RL, RR), each read by its own remote call; setFadeBalance
        // writes all four at once.
        if (mSettingService != null) {
            return mSettingService.getFadeBalanceFL();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFadeBalanceFR
     **/
    public int getFadeBalanceFR() throws RemoteException {
        // Front-right corner; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getFadeBalanceFR();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFadeBalanceRL
     **/
    public int getFadeBalanceRL() throws RemoteException {
        // Rear-left corner; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getFadeBalanceRL();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFadeBalanceRR
     **/
    public int getFadeBalanceRR() throws RemoteException {
        // Rear-right corner; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getFadeBalanceRR();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFastCharging
     **/
    public int getFastCharging() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFastCharging.
        if (mSettingService != null) {
            return mSettingService.getFastCharging();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFastChargingisSupport
     **/
    public int getFastChargingisSupport() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFastChargingisSupport.
        if (mSettingService != null) {
            return mSettingService.getFastChargingisSupport();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getFrontCameraMode
     **/
    public int getFrontCameraMode() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setFrontCameraMode.
        if (mSettingService != null) {
            return mSettingService.getFrontCameraMode();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getGPSSyncSwitch
     **/
    public boolean getGPSSyncSwitch() {
        // RemoteException is printed and swallowed, so false means unbound, failed or off.
        try {
            if (mSettingService != null) {
                return mSettingService.getGPSSyncSwitch();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getHeadlightSwitch
     **/
    public boolean getHeadlightSwitch() {
        // Same swallow-and-false pattern as getGPSSyncSwitch; pairs with setHeadlightSwitch.
        try {
            if (mSettingService != null) {
                return mSettingService.getHeadlightSwitch();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getHourMode
     **/
    public boolean getHourMode() throws RemoteException {
        // false while unbound; pairs with setHourMode.
        if (mSettingService != null) {
            return mSettingService.getHourMode();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getIsSoundMix
     **/
    public boolean getIsSoundMix() {
        // Same swallow-and-false pattern; pairs with setIsSoundMix, while the mix level comes from
        // getSoundMixScale.
        try {
            if (mSettingService != null) {
                return mSettingService.getIsSoundMix();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getKeyColor
     **/
    public int getKeyColor() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setKeyColor.
        if (mSettingService != null) {
            return mSettingService.getKeyColor();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getLoudness
     **/
    public boolean getLoudness() throws RemoteException {
        // false while unbound; pairs with setLoudness.
        if (mSettingService != null) {
            return mSettingService.getLoudness();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getMCUVersion
     **/
    public String getMCUVersion() throws RemoteException {
        // null while unbound, unlike getCanVersionInfo, which returns "---".
        if (mSettingService != null) {
            return mSettingService.getMCUVersion();
        }
        return null;
    }

    /**
     * @see ISettingInterface#getMcuAmpItem
     **/
    public byte[] getMcuAmpItem(byte[] mcuAmp) throws RemoteException {
        // Sends the caller's request bytes and returns the service's reply bytes; null while
        // unbound.
        if (mSettingService != null) {
            return mSettingService.getMcuAmpItem(mcuAmp);
        }
        return null;
    }

    /**
     * @see ISettingInterface#getMcuTestItem
     **/
    public byte[] getMcuTestItem(byte[] mcu) throws RemoteException {
        // Same request-reply shape as getMcuAmpItem; null while unbound.
        if (mSettingService != null) {
            return mSettingService.getMcuTestItem(mcu);
        }
        return null;
    }

    /**
     * @see ISettingInterface#getMediaGain
     **/
    public int getMediaGain() throws RemoteException {
        // Remote read with a 0 fallback; getStreamVolume also reads this value for every stream
        // except 3.
        if (mSettingService != null) {
            return mSettingService.getMediaGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getMotorInfo
     **/
    public byte[] getMotorInfo() throws RemoteException {
        // reqMotorInfo is the related request call; this getter returns whatever the service
        // currently holds.
        if (mSettingService != null) {
            return mSettingService.getMotorInfo();
        }
        // Twelve zero bytes while unbound, a new array on each call.
        return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * @see ISettingInterface#getNaviGain
     **/
    public int getNaviGain() throws RemoteException {
        // Remote read with a 0 fallback; getStreamVolume reads this value for stream 3.
        if (mSettingService != null) {
            return mSettingService.getNaviGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getNavigationModule
     **/
    public int getNavigationModule() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setNavigationModule.
        if (mSettingService != null) {
            return mSettingService.getNavigationModule();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getNetworkLicense
     **/
    public int getNetworkLicense() {
        try {
            // No null check, as with getConfigAmbulance: while unbound the NullPointerException is
            // caught and 0 returned.
            return mSettingService.getNetworkLicense();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getPNLAllKeyInfo
     **/
    public byte[] getPNLAllKeyInfo(int type) throws RemoteException {
        // reqPNLAllKeyInfo with the same type is the related request call.
        if (mSettingService != null) {
            return mSettingService.getPNLAllKeyInfo(type);
        }
        // While unbound an all-zero array is returned so the caller still gets a buffer to index;
        // type plays no part in that case.
        byte[] pnlAllKeyInfo = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0};
        return pnlAllKeyInfo;
    }

    /**
     * @see ISettingInterface#getPanoramicCameraSwitch
     **/
    public boolean getPanoramicCameraSwitch() {
        // Swallow-and-false pattern; pairs with setPanoramicCameraSwitch.
        try {
            if (mSettingService != null) {
                return mSettingService.getPanoramicCameraSwitch();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getParking
     **/
    public boolean getParking() {
        // Swallow-and-false pattern; pairs with setParking.
        try {
            if (mSettingService != null) {
                return mSettingService.getParking();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getPowerKeySwitch
     **/
    public boolean getPowerKeySwitch() {
        // Swallow-and-false pattern; pairs with setPowerKeySwitch.
        try {
            if (mSettingService != null) {
                return mSettingService.getPowerKeySwitch();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getRDSSyncSwitch
     **/
    public boolean getRDSSyncSwitch() {
        // Swallow-and-false pattern; pairs with enableRDSSyncSwitch.
        try {
            if (mSettingService != null) {
                return mSettingService.getRDSSyncSwitch();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getRadioGain
     **/
    public int getRadioGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setRadioGain.
        if (mSettingService != null) {
            return mSettingService.getRadioGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getRadioRange
     **/
    public boolean getRadioRange() throws RemoteException {
        // false while unbound; pairs with setRadioRange.
        if (mSettingService != null) {
            return mSettingService.getRadioRange();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getReversingBaseline
     **/
    public boolean getReversingBaseline() {
        // Swallow-and-false pattern; pairs with setReversingBaseline.
        try {
            if (mSettingService != null) {
                return mSettingService.getReversingBaseline();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getReversingMute
     **/
    public boolean getReversingMute() {
        // Swallow-and-false pattern; pairs with setReversingMute.
        try {
            if (mSettingService != null) {
                return mSettingService.getReversingMute();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getReversingTrackSwitch
     **/
    public boolean getReversingTrackSwitch() {
        // Swallow-and-false pattern; pairs with setReversingTrackSwitch.
        try {
            if (mSettingService != null) {
                return mSettingService.getReversingTrackSwitch();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getSWCLearnLevel
     **/
    public int getSWCLearnLevel() {
        // Returns -1 rather than 0 both when unbound and when the call throws RemoteException.
        if (mSettingService != null) {
            try {
                return mSettingService.getSWCLearnLevel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * @see ISettingInterface#getSWCSettings
     **/
    public void getSWCSettings() throws RemoteException {
        // Returns nothing: it only issues the remote call and passes no settings back to the
        // caller.
        if (mSettingService != null) {
            mSettingService.getSWCSettings();
        }
    }

    /**
     * @see ISettingInterface#getScreenreverse
     **/
    public boolean getScreenreverse() throws RemoteException {
        // false while unbound; pairs with setScreenreverse.
        if (mSettingService != null) {
            return mSettingService.getScreenreverse();
        }
        return false;
    }

    @Override
    public boolean getServiceConnection() {
        // connectService from the base class supplies the binder, and asInterface wraps it into
        // the typed proxy used everywhere else. Both outcomes overwrite mSettingService, so a
        // failed attempt also clears a reference held before; both are logged at error level.
        IBinder service = connectService();
        if (service != null) {
            mSettingService = ISettingInterface.Stub.asInterface(service);
            SolvatroLog.e(TAG, "SettingService connected");
            return true;
        } else {
            mSettingService = null;
            SolvatroLog.e(TAG, "SettingService not connected:");
            return false;
        }
    }

    @Override
    public String getServiceName() {
        // Fixed name this connection reports through the base-class override.
        return "solvatro.setting";
    }

    public boolean getSettingService() {
        // Reports only whether a proxy reference is held; it makes no remote call, so it stays
        // true after the remote side goes away until serviceDied clears the reference.
        if (mSettingService != null) {
            return true;
        }
        return false;
    }

    public boolean getSharedBool(String key) {
        // Key-value read from the service's shared store; false while unbound or after a
        // RemoteException, the same as a stored false.
        try {
            if (mSettingService != null) {
                return mSettingService.getSharedBool(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getSharedInt(String key) {
        // Integer variant of getSharedBool; 0 while unbound or after a RemoteException.
        try {
            if (mSettingService != null) {
                return mSettingService.getSharedInt(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getSharedStr(String key) {
        try {
            if (mSettingService != null) {
                return mSettingService.getSharedStr(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // While unbound or after a RemoteException this returns the empty string rather than null.
        return "";
    }

    /**
     * @see ISettingInterface#getShutDownDelayTimeAccOff
     **/
    public byte getShutDownDelayTimeAccOff() throws RemoteException {
        // Returns a byte, matching the byte setShutDownDelayTimeAccOff takes; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getShutDownDelayTimeAccOff();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getSoundMixScale
     **/
    public int getSoundMixScale() {
        // Swallow-and-0 pattern; pairs with setSoundMixScale.
        try {
            if (mSettingService != null) {
                return mSettingService.getSoundMixScale();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getStreamVolume(int setting) {
        try {
            if (mSettingService != null) {
                // stream 3 reads the navigation gain, every other stream the media gain
                if (3 == setting) {
                    return mSettingService.getNaviGain();
                }
                return mSettingService.getMediaGain();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 0 while unbound or after a RemoteException, whichever stream was asked for.
        return 0;
    }

    /**
     * @see ISettingInterface#getSubSwitch
     **/
    public boolean getSubSwitch() throws RemoteException {
        // false while unbound; pairs with setSubSwitch.
        if (mSettingService != null) {
            return mSettingService.getSubSwitch();
        }
        return false;
    }

    /**
     * @see ISettingInterface#getSubWFilter
     **/
    public int getSubWFilter() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setSubWFilter.
        if (mSettingService != null) {
            return mSettingService.getSubWFilter();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getSubWGain
     **/
    public int getSubWGain() throws RemoteException {
        // Throws RemoteException to the caller; getSubWGain2 makes the same remote call but
        // swallows it.
        if (mSettingService != null) {
            return mSettingService.getSubWGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getSubWGain
     **/
    public int getSubWGain2() {
        // Same remote call as getSubWGain, but a RemoteException is printed and 0 returned instead
        // of thrown.
        try {
            if (mSettingService != null) {
                return mSettingService.getSubWGain();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getSwcLongKeySetting
     **/
    public void getSwcLongKeySettings() throws RemoteException {
        // Logs under the literal tag "SWC" rather than TAG, then forwards to the remote
        // getSwcLongKeySetting.
        Log.d("SWC", "getSwcLongKeySettings");
        if (mSettingService != null) {
            mSettingService.getSwcLongKeySetting();
        }
    }

    public void getSysSetting() {
        // Remote call with no return value; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.getSysSetting();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#getTVOutGain
     **/
    public int getTVOutGain() throws RemoteException {
        // Remote read with a 0 fallback; its setter is spelled setTVoutGain.
        if (mSettingService != null) {
            return mSettingService.getTVOutGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getUbootVersion
     **/
    public int getUbootVersion() {
        // Catches every Exception, not only RemoteException, and returns 0 for both that and the
        // unbound case.
        try {
            if (mSettingService != null) {
                return mSettingService.getUbootVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getVcom
     **/
    public int getVcom() {
        try {
            // No null check: while unbound the service call here throws NullPointerException,
            // which the catch turns into the 0 return.
            Log.i("xxxer", "Vcom =" + mSettingService.getVcom());
            return mSettingService.getVcom();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * @see ISettingInterface#getVideoChipN3ChannelType
     **/
    public int getVideoChipN3ChannelType(int type) throws RemoteException {
        // type selects which entry is read; 0 while unbound.
        if (mSettingService != null) {
            return mSettingService.getVideoChipN3ChannelType(type);
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getVideoInput
     **/
    public int getVideoInput() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setVideoInput.
        if (mSettingService != null) {
            return mSettingService.getVideoInput();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getVideoOutGain
     **/
    public int getVideoOutGain() throws RemoteException {
        // Remote read with a 0 fallback; its setter is spelled setVideooutGain.
        if (mSettingService != null) {
            return mSettingService.getVideoOutGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getVideoOutput
     **/
    public int getVideoOutput() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setVideoOutput, which swallows its
        // RemoteException.
        if (mSettingService != null) {
            return mSettingService.getVideoOutput();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getVolumeValue
     **/
    public int getVolumeValue() throws RemoteException {
        // Remote read with a 0 fallback.
        if (mSettingService != null) {
            return mSettingService.getVolumeValue();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getXmGain
     **/
    public int getXmGain() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setXmGain.
        if (mSettingService != null) {
            return mSettingService.getXmGain();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#getreverse_exit_mcudelaytime_settings
     **/
    public int getreverse_exit_mcudelaytime_settings() throws RemoteException {
        // Remote read with a 0 fallback; pairs with setreverse_exit_mcudelaytime_settings.
        if (mSettingService != null) {
            return mSettingService.getreverse_exit_mcudelaytime_settings();
        }
        return 0;
    }

    /**
     * @see ISettingInterface#notifyCarplayVolumeType
     **/
    public void notifyCarplayVolumeType(int type) {
        // One-way notify to the service; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.notifyCarplayVolumeType(type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#openSWC
     **/
    public void openSWC() throws RemoteException {
        // The opening counterpart of closeSWC; dropped while unbound.
        if (mSettingService != null) {
            mSettingService.openSWC();
        }
    }

    /**
     * @see ISettingInterface#playBeep
     **/
    public void playBeep() {
        // Fire-and-forget: a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.playBeep();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#pnlSample
     **/
    public void pnlSample(int type) throws RemoteException {
        // type is forwarded unchecked; dropped while unbound.
        if (mSettingService != null) {
            mSettingService.pnlSample(type);
        }
    }

    /**
     * @see ISettingInterface#reSetSWC
     **/
    public void reSetSWC() throws RemoteException {
        // Remote call with no return; RemoteException reaches the caller.
        if (mSettingService != null) {
            mSettingService.reSetSWC();
        }
    }

    /**
     * @see ISettingInterface#refreshEQType
     **/
    public void refreshEQType() throws RemoteException {
        // Remote call with no return; RemoteException reaches the caller.
        if (mSettingService != null) {
            mSettingService.refreshEQType();
        }
    }

    /**
     * @see ISettingInterface#unRegisterAutoTestCallBack
     * @see IAutoTestCallBackInterface#notifyAutoTest
     **/
    public void removeOnAutoTestChangeListener(OnAutoTestChangeListener mListener) {
        synchronized (this) {
            // Removing the map entry first means a later serviceReConnected will not register this
            // wrapper again; an unknown listener gives null and nothing is unregistered.
            AutoTestCallback autoTestListener = mAutoTestListenerMap.remove(mListener);
            if (autoTestListener != null) {
                // Auto-test registration keeps no token, so unregistration passes the wrapper
                // object itself through this method.
                autoTestListener.unRegisterSwcCallback();
            }
        }
    }

    /**
     * @see ISettingInterface#unRegisterCallBack
     * @see ISettingCallBackInterface#notifyBlackOut
     * @see ISettingCallBackInterface#notifyEQBalanceUI
     * @see ISettingCallBackInterface#notifyEQTypeUI
     * @see ISettingCallBackInterface#notifyEQSettingUI
     */
    public void removeOnSettingsChangeListener(OnSettingsChangeListener mListener) {
        synchronized (this) {
            // The entry is removed even if unregistering below fails, so the listener is never
            // registered again after a reconnect.
            SettingCallBack settingCallback = mSettingsListenerMap.remove(mListener);
            // Unregistering needs the token returned at registration; a wrapper created while
            // unbound has no token until serviceReConnected fills it, and in that case only the
            // map entry is dropped.
            if (settingCallback != null && mSettingService != null && settingCallback.token != null) {
                try {
                    mSettingService.unRegisterCallBack(settingCallback.token);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @see ISettingInterface#unRegisterSWCCallBack(String)
     * @see ISWCCallBackInterface#notifySwcSettings
     * @see ISWCCallBackInterface#notifySWCSample
     * @see ISWCCallBackInterface#notifySwcLongKeySettings
     */
    public void removeOnSwcChangeListener(OnSwcChangeListener mListener) {
        synchronized (this) {
            // An unknown listener gives null and nothing else happens.
            SwcCallback swcCallback = mSwcListenerMap.remove(mListener);
            if (null != swcCallback) {
                // Uses the SWC token kept in the wrapper; a wrapper that never registered has none
                // and the call does nothing remote.
                swcCallback.unRegisterSwcCallback();
            }
        }

    }

    /**
     * @see ISettingInterface#reporTestMcuInfor
     **/
    public void reporTestMcuInfor(byte[] mcuInfor) throws RemoteException {
        // Passes the byte array on as given; dropped while unbound.
        if (mSettingService != null) {
            mSettingService.reporTestMcuInfor(mcuInfor);
        }
    }

    /**
     * @see ISettingInterface#reportCanbusInfo
     **/
    public void reportCanbusInfo(byte[] carInfo) throws RemoteException {
        // Passes the byte array on as given; dropped while unbound.
        if (mSettingService != null) {
            mSettingService.reportCanbusInfo(carInfo);
        }
    }

    /**
     * @see ISettingInterface#reportCanbusUpdData
     **/
    public void reportCanbusUpdData(byte[] carInfo) throws RemoteException {
        // Same pass-through as reportCanbusInfo, for the upgrade data call.
        if (mSettingService != null) {
            mSettingService.reportCanbusUpdData(carInfo);
        }
    }

    /**
     * @see ISettingInterface#reportKeySensitivityValue
     **/
    public void reportKeySensitivityValue(byte ctrlCode, byte[] value) throws RemoteException {
        // Sends the control code and its value bytes in one call.
        if (mSettingService != null) {
            mSettingService.reportKeySensitivityValue(ctrlCode, value);
        }
    }

    /**
     * @see ISettingInterface#reqCanbusInfo
     */
    public void reqCanbusInfo(byte[] info) throws RemoteException {
        // Request call with no return; the bytes are passed on as given.
        if (mSettingService != null) {
            mSettingService.reqCanbusInfo(info);
        }
    }

    /**
     * @see ISettingInterface#requestEqBalance
     **/
    public void reqEqBalance() throws RemoteException {
        // Maps to the remote requestEqBalance.
        if (mSettingService != null) {
            mSettingService.requestEqBalance();
        }
    }

    /**
     * @see ISettingInterface#reqMcuKey
     */
    public void reqMcuKey(byte[]info) throws RemoteException {
        // Request call with no return; the bytes are passed on as given.
        if (mSettingService != null) {
            mSettingService.reqMcuKey(info);
        }
    }

    /**
     * @see ISettingInterface#reqMotorInfo
     **/
    public void reqMotorInfo() throws RemoteException {
        // Request only; the data is read back with getMotorInfo.
        if (mSettingService != null) {
            mSettingService.reqMotorInfo();
        }
    }

    /**
     * @see ISettingInterface#reqPNLAllKeyInfo
     **/
    public void reqPNLAllKeyInfo(int type) throws RemoteException {
        // Request only; the data is read back with getPNLAllKeyInfo for the same type.
        if (mSettingService != null) {
            mSettingService.reqPNLAllKeyInfo(type);
        }
    }

    /**
     * @see ISettingInterface#resetMpuDelay
     **/
    public void resetMpuDelay(byte mpuDelay) {
        // RemoteException is printed and swallowed; nothing happens while unbound.
        if (mSettingService != null) {
            try {
                mSettingService.resetMpuDelay(mpuDelay);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @see ISettingInterface#saveAppdata
     **/
    public void saveAppdata(String value) throws Exception {
        // No null check and the method declares Exception, so while unbound the caller receives a
        // NullPointerException rather than a silent no-op.
        mSettingService.saveAppdata(value);
    }

    /**
     * @see ISettingInterface#savePNLSettings
     **/
    public void savePNLSettings(int address, byte[] data) throws RemoteException {
        // address and data are forwarded unchecked.
        if (mSettingService != null) {
            mSettingService.savePNLSettings(address, data);
        }
    }

    /**
     * @see ISettingInterface#saveSWCSettings
     **/
    public void saveSWCSettings(byte[] byteValue) throws RemoteException {
        // Writes the short-press SWC table; saveSWCSettingsLongKey writes the long-press one.
        if (mSettingService != null) {
            mSettingService.saveSWCSettings(byteValue);
        }
    }

    /**
     * @see ISettingInterface#saveSWCSettingsLongKey
     **/
    public void saveSWCSettingsLongKey(byte[] byteValue) throws RemoteException {
        // Long-press counterpart of saveSWCSettings.
        if (mSettingService != null) {
            mSettingService.saveSWCSettingsLongKey(byteValue);
        }
    }

    /**
     * @see ISettingInterface#sendAppdata
     **/
    public void sendAppdata(String value) throws Exception {
        // Same shape as saveAppdata: no null check, so while unbound the NullPointerException
        // reaches the caller.
        mSettingService.sendAppdata(value);
    }

    /**
     * @see ISettingInterface#sendSelectCarCanTypeInfoMCU
     **/
    public void sendSelectCarCanTypeInfoMCU(int mainCanType, int backupCanType, int swcCan, int e46Can) {
        // All four CAN type numbers travel in one call; a RemoteException is printed and
        // swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.sendSelectCarCanTypeInfoMCU(mainCanType, backupCanType, swcCan, e46Can);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void serviceDied() {
        // The base-class handling runs first; then the reference is cleared so later wrapper calls
        // take their unbound paths. The listener maps are kept, which lets serviceReConnected
        // register them again.
        super.serviceDied();
        mSettingService = null;
    }

    @Override
    public void serviceReConnected() {
        // Base-class handling runs first; the loops below run only if a proxy is held once it
        // returns.
        super.serviceReConnected();
        if (mSettingService != null) {
            // Each SWC wrapper gets a fresh token because any earlier one came from the previous
            // connection; a failed registration keeps the old token and does not stop the loop.
            for (SwcCallback swcCallback : mSwcListenerMap.values()) {
                try {
                    swcCallback.mToken = mSettingService.registerSWCCallBack(swcCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Same re-registration for settings wrappers; the new token is what
            // removeOnSettingsChangeListener passes to unRegisterCallBack.
            for (SettingCallBack settingCallback : mSettingsListenerMap.values()) {
                try {
                    settingCallback.token = mSettingService.registerCallBack(settingCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Auto-test wrappers register by object and keep no token.
            for (AutoTestCallback autoTestCallback : mAutoTestListenerMap.values()) {
                try {
                    mSettingService.registerAutoTestCallBack(autoTestCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @see ISettingInterface#setAV1Gain
     **/
    public void setAV1Gain(int gain) throws RemoteException {
        // Remote write; dropped while unbound and RemoteException passed on.
        if (mSettingService != null) {
            mSettingService.setAV1Gain(gain);
        }
    }

    /**
     * @see ISettingInterface#setAV2Gain
     **/
    public void setAV2Gain(int gain) throws RemoteException {
        // Remote write; dropped while unbound and RemoteException passed on.
        if (mSettingService != null) {
            mSettingService.setAV2Gain(gain);
        }
    }

    /**
     * @see ISettingInterface#setAnalogInputColor
     **/
    public void setAnalogInputColor(int brightness, int contrast, int saturation) throws RemoteException {
        // Sends brightness, contrast and saturation in one remote call rather than three.
        if (mSettingService != null) {
            mSettingService.setAnalogInputColor(brightness, contrast, saturation);
        }
    }

    /**
     * @see ISettingInterface#setAntStasus
     **/
    public void setAntStasus(int status) throws RemoteException {
        // Counterpart of getAntStasus.
        if (mSettingService != null) {
            mSettingService.setAntStasus(status);
        }
    }

    /**
     * @see ISettingInterface#setBTAudioGain
     **/
    public void setBTAudioGain(int gain) throws RemoteException {
        // Counterpart of getBTAudioGain.
        if (mSettingService != null) {
            mSettingService.setBTAudioGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setBTGain
     **/
    public void setBTGain(int gain) throws RemoteException {
        // Counterpart of getBTGain.
        if (mSettingService != null) {
            mSettingService.setBTGain(gain);
        }
    }

    /**
     * @see ISettingInterface#SetBTMic
     **/
    public void setBTMic(int gain) {
        try {
            if (mSettingService != null) {
                // Maps to the remote SetBTMic, which starts with a capital S; a RemoteException is
                // printed and swallowed.
                mSettingService.SetBTMic(gain);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setBTPhoneGain
     **/
    public void setBTPhoneGain(int gain) throws RemoteException {
        // Counterpart of getBTPhoneGain.
        if (mSettingService != null) {
            mSettingService.setBTPhoneGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setBeep
     **/
    public void setBeep(boolean isOpen) throws RemoteException {
        // Counterpart of getBeep; playBeep is the separate call that sounds it.
        if (mSettingService != null) {
            mSettingService.setBeep(isOpen);
        }
    }

    /**
     * @see ISettingInterface#setBgLigtSettingInfo
     **/
    public void setBgLigtSettingInfo(int type, byte[] bgLigtSettingInfo) throws RemoteException {
        // type and the byte array are forwarded unchecked; getBgLigtSettingInfo takes no type.
        if (mSettingService != null) {
            mSettingService.setBgLigtSettingInfo(type, bgLigtSettingInfo);
        }
    }

    /**
     * @see ISettingInterface#setBlackOut
     **/
    public void setBlackOut(int blackout) throws RemoteException {
        // Counterpart of getBlackOut.
        if (mSettingService != null) {
            mSettingService.setBlackOut(blackout);
        }
    }

    /**
     * @see ISettingInterface#setBrightness
     **/
    public void setBrightness(int brightness) throws RemoteException {
        // The method declares RemoteException but catches it here, so callers never receive it.
        try {
            if (mSettingService != null) {
                mSettingService.setBrightness(brightness);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setCameraMode
     **/
    public void setCameraMode(int mode) throws RemoteException {
        // Counterpart of getCameraMode.
        if (mSettingService != null) {
            mSettingService.setCameraMode(mode);
        }
    }

    /**
     * @see ISettingInterface#setCameraOutGain
     **/
    public void setCameraoutGain(int gain) throws RemoteException {
        // Maps to the remote setCameraOutGain.
        if (mSettingService != null) {
            mSettingService.setCameraOutGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setCanBaudRate
     **/
    public void setCanBaudRate(int baudRate) throws RemoteException {
        // Counterpart of getCanBaudRate.
        if (mSettingService != null) {
            mSettingService.setCanBaudRate(baudRate);
        }
    }

    /**
     * @see ISettingInterface#setCanIsAppHandleKey
     **/
    public void setCanIsAppHandleKey(int sspk_knob) throws RemoteException {
        // Counterpart of getCanIsAppHandleKey.
        if (mSettingService != null) {
            mSettingService.setCanIsAppHandleKey(sspk_knob);
        }
    }

    /**
     * @see ISettingInterface#setCanPackType
     **/
    public void setCanPackType(int packType) throws RemoteException {
        // Counterpart of getCanPackType.
        if (mSettingService != null) {
            mSettingService.setCanPackType(packType);
        }
    }

    /**
     * @see ISettingInterface#setCanbuKeySwap
     **/
    public void setCanbuKeySwap(boolean isKeyPrevNext, boolean isKeyUpDn) throws RemoteException {
        // Sends both swap flags in one call, where setCanbusSwapKeyPrevNext and
        // setCanbusSwapKeyUpDn each send one.
        if (mSettingService != null) {
            mSettingService.setCanbuKeySwap(isKeyPrevNext, isKeyUpDn);
        }
    }

    /**
     * @see ISettingInterface#setCanbusAirHide
     **/
    public void setCanbusAirHide(boolean enable) throws RemoteException {
        // Counterpart of getCanbusAirHide.
        if (mSettingService != null) {
            mSettingService.setCanbusAirHide(enable);
        }
    }

    /**
     * @see ISettingInterface#setCanbusSwapKeyPrevNext
     **/
    public void setCanbusSwapKeyPrevNext(boolean showSwapKeyPrevNext) throws RemoteException {
        // Single-flag write; read back with getCanbusSwapKeyPrevNext.
        if (mSettingService != null) {
            mSettingService.setCanbusSwapKeyPrevNext(showSwapKeyPrevNext);
        }
    }

    /**
     * @see ISettingInterface#setCanbusSwapKeyUpDn
     **/
    public void setCanbusSwapKeyUpDn(boolean showSwapkeyUpDn) throws RemoteException {
        // Single-flag write; read back with getCanbusSwapKeyUpDn.
        if (mSettingService != null) {
            mSettingService.setCanbusSwapKeyUpDn(showSwapkeyUpDn);
        }
    }

    /**
     * @see ISettingInterface#setCarLogoIndex
     **/
    public void setCarLogoIndex(int logoIndex) throws RemoteException {
        // Counterpart of getCarLogoIndex.
        if (mSettingService != null) {
            mSettingService.setCarLogoIndex(logoIndex);
        }
    }

    /**
     * @see ISettingInterface#setCarMediaGain
     **/
    public void setCarMediaGain(int gain) throws RemoteException {
        // Counterpart of getCarMediaGain.
        if (mSettingService != null) {
            mSettingService.setCarMediaGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setChildrenLockLevel
     **/
    public void setChildrenLockLevel(int level) throws RemoteException {
        // Counterpart of getChildrenLockLevel.
        if (mSettingService != null) {
            mSettingService.setChildrenLockLevel(level);
        }
    }

    /**
     * @see ISettingInterface#setChildrenLockLevelState
     **/
    public void setChildrenLockLevelState(int levelState) throws RemoteException {
        // Counterpart of getChildrenLockLevelState.
        if (mSettingService != null) {
            mSettingService.setChildrenLockLevelState(levelState);
        }
    }

    /**
     * @see ISettingInterface#setChildrenLockPassword
     **/
    public void setChildrenLockPassword(String password) throws RemoteException {
        // Counterpart of getChildrenLockPassword; the string is passed on as given.
        if (mSettingService != null) {
            mSettingService.setChildrenLockPassword(password);
        }
    }

    /**
     * @see ISettingInterface#setCloseReverseDetect
     **/
    public void setCloseReverseDetect(boolean closeReverseDetect) throws RemoteException {
        // Counterpart of getCloseReverseDetect.
        if (mSettingService != null) {
            mSettingService.setCloseReverseDetect(closeReverseDetect);
        }
    }

    /**
     * @see ISettingInterface#setCmmbGain
     **/
    public void setCmmbGain(int gain) throws RemoteException {
        // Counterpart of getCmmbGain.
        if (mSettingService != null) {
            mSettingService.setCmmbGain(gain);
        }
    }

    /** @see ISettingInterface#setColorLedwithType */
    public void setColorLed(byte type, byte red, byte green, byte blue) throws RemoteException {
        // Java picks this overload when the first argument is a byte; it goes to the remote
        // setColorLedwithType, while the boolean overload below goes to setColorLed.
        if (mSettingService != null) {
            mSettingService.setColorLedwithType(type, red, green, blue);
        }
    }

    /**
     * @see ISettingInterface#setColorLed
     **/
    public void setColorLed(boolean isAuto, byte red, byte green, byte blue) throws RemoteException {
        if (mSettingService != null) {
            // The boolean overload; isAuto and the three colour bytes are passed on as given.
            mSettingService.setColorLed(isAuto, red, green, blue);
        }
    }

    /**
     * @see ISettingInterface#setCoolerFanSupport
     **/
    public void setCoolerFanSupport(int support) throws RemoteException {
        if (mSettingService != null) {
            // Remote write with no paired getter in this class.
            mSettingService.setCoolerFanSupport(support);
        }
    }

    /**
     * @see ISettingInterface#setCurrentArea
     **/
    public void setCurrentArea(int area) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getCurrentArea.
            mSettingService.setCurrentArea(area);
        }
    }

    /**
     * @see ISettingInterface#setCustomerID
     **/
    public void setCustomerID(CustomerIDConstantDef.CUSTOMER_ID customerId) {
        try {
            if (mSettingService != null) {
                // Sends the enum constant's name(), the form getCustomerID parses back with
                // valueOf; a null customerId throws NullPointerException here, which this catch
                // does not cover.
                mSettingService.setCustomerID(customerId.name());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setDVDAudio
     **/
    public void setDVDAudio(String audio) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getDVDAudio.
            mSettingService.setDVDAudio(audio);
        }
    }

    /**
     * @see ISettingInterface#setDVDGain
     **/
    public void setDVDGain(int gain) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getDVDGain.
            mSettingService.setDVDGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setDVDSubTitle
     **/
    public void setDVDSubTitle(String subtitle) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getDVDSubTitle.
            mSettingService.setDVDSubTitle(subtitle);
        }
    }

    /**
     * @see ISettingInterface#setDabGain
     **/
    public void setDabGain(int gain) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getDabGain.
            mSettingService.setDabGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setDateTime
     **/
    public void setDateTime(byte LightSensor, byte LightSwitch, byte hour, byte minute, byte second, byte light, byte lightEnd) throws RemoteException {
        if (mSettingService != null) {
            // All seven bytes are forwarded unchanged and in the same order.
            mSettingService.setDateTime(LightSensor, LightSwitch, hour, minute, second, light, lightEnd);
        }
    }

    /**
     * @see ISettingInterface#setDiscEjectingTime
     **/
    public void setDiscEjectingTime(byte time) throws RemoteException {
        if (mSettingService != null) {
            // Takes a byte, while getDiscEjectingTime returns an int.
            mSettingService.setDiscEjectingTime(time);
        }
    }

    /**
     * @see ISettingInterface#setDiscEnteringTime
     **/
    public void setDiscEnteringTime(byte time) throws RemoteException {
        if (mSettingService != null) {
            // Takes a byte, while getDiscEnteringTime returns an int.
            mSettingService.setDiscEnteringTime(time);
        }
    }

    /**
     * @see ISettingInterface#setDiscMenu
     **/
    public void setDiscMenu(String menu) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getDiscMenu.
            mSettingService.setDiscMenu(menu);
        }
    }

    /**
     * @see ISettingInterface#setDvbtGain
     **/
    public void setDvbtGain(int gain) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getDvbtGain.
            mSettingService.setDvbtGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setDvdClearCounter
     **/
    public void setDvdClearCounter(boolean isStart) throws RemoteException {
        if (mSettingService != null) {
            // Related to getDVDTestCount; the flag is passed on as given.
            mSettingService.setDvdClearCounter(isStart);
        }
    }

    /**
     * @see ISettingInterface#setDvdServoLoaderStart
     **/
    public void setDvdServoLoaderStart(boolean isStart) throws RemoteException {
        if (mSettingService != null) {
            // The flag is passed on as given; dropped while unbound.
            mSettingService.setDvdServoLoaderStart(isStart);
        }
    }

    /**
     * @see ISettingInterface#setEQBass
     **/
    public void setEQBass(int type, int bass) throws RemoteException {
        if (mSettingService != null) {
            // Per-type bass write; type is forwarded unchecked.
            mSettingService.setEQBass(type, bass);
        }
    }

    /**
     * @see ISettingInterface#setEQBassAndValue
     **/
    public void setEQBassAndValue(int type, int QValue, int bassValue) throws RemoteException {
        if (mSettingService != null) {
            // Sets Q and level in one remote call, instead of setEQBassQValue followed by
            // setEQBassValue.
            mSettingService.setEQBassAndValue(type, QValue, bassValue);
        }
    }

    /**
     * @see ISettingInterface#setEQBassQValue
     **/
    public void setEQBassQValue(int type, int QValue) throws RemoteException {
        if (mSettingService != null) {
            // Q-only write for the given type.
            mSettingService.setEQBassQValue(type, QValue);
        }
    }

    /**
     * @see ISettingInterface#setEQBassValue
     **/
    public void setEQBassValue(int type, int bassValue) throws RemoteException {
        if (mSettingService != null) {
            // Level-only write for the given type.
            mSettingService.setEQBassValue(type, bassValue);
        }
    }

    /**
     * @see ISettingInterface#setEQLevelValue
     **/
    public void setEQLevelValue(int[] eqLevel) {
        if (mSettingService != null) {
            try {
                // A RemoteException is printed and swallowed, matching getEQLevelValue.
                mSettingService.setEQLevelValue(eqLevel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @see ISettingInterface#setEQMid
     **/
    public void setEQMid(int type, int mid) throws RemoteException {
        if (mSettingService != null) {
            // Per-type mid write; type is forwarded unchecked.
            mSettingService.setEQMid(type, mid);
        }
    }

    /**
     * @see ISettingInterface#setEQMidAndValue
     **/
    public void setEQMidAndValue(int type, int QValue, int midValue) throws RemoteException {
        if (mSettingService != null) {
            // Sets mid Q and level in one remote call.
            mSettingService.setEQMidAndValue(type, QValue, midValue);
        }
    }

    /**
     * @see ISettingInterface#setEQMidQValue
     **/
    public void setEQMidQValue(int type, int QValue) throws RemoteException {
        if (mSettingService != null) {
            // Q-only mid write.
            mSettingService.setEQMidQValue(type, QValue);
        }
    }

    /**
     * @see ISettingInterface#setEQMidValue
     **/
    public void setEQMidValue(int type, int midValue) throws RemoteException {
        if (mSettingService != null) {
            // Level-only mid write.
            mSettingService.setEQMidValue(type, midValue);
        }
    }

    /**
     * @see ISettingInterface#setEQResetDefault
     **/
    public void setEQResetDefault() throws RemoteException {
        if (mSettingService != null) {
            // Remote reset with no arguments; dropped while unbound.
            mSettingService.setEQResetDefault();
        }
    }

    /**
     * @see ISettingInterface#setEQTreble
     **/
    public void setEQTreble(int type, int treble) throws RemoteException {
        if (mSettingService != null) {
            // Per-type treble write; type is forwarded unchecked.
            mSettingService.setEQTreble(type, treble);
        }
    }

    /**
     * @see ISettingInterface#setEQTrebleAndValue
     **/
    public void setEQTrebleAndValue(int type, int QValue, int trebleValue) throws RemoteException {
        if (mSettingService != null) {
            // Sets treble Q and level in one remote call.
            mSettingService.setEQTrebleAndValue(type, QValue, trebleValue);
        }
    }

    /**
     * @see ISettingInterface#setEQTrebleValue
     **/
    public void setEQTrebleValue(int type, int trebleValue) throws RemoteException {
        if (mSettingService != null) {
            // Level-only treble write.
            mSettingService.setEQTrebleValue(type, trebleValue);
        }
    }

    /**
     * @see ISettingInterface#setEQType
     **/
    public void setEQType(int type) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getEQType.
            mSettingService.setEQType(type);
        }
    }

    /**
     * @see ISettingInterface#setEQTypeFreqLevelValue
     **/
    public void setEQTypeFreqLevelValue(int type, int freqLevel, int levelValue) throws RemoteException {
        if (mSettingService != null) {
            // Writes one band of one preset; getEQTypeFreqLevelValue reads all bands of a preset
            // at once.
            mSettingService.setEQTypeFreqLevelValue(type, freqLevel, levelValue);
        }
    }

    /**
     * @see ISettingInterface#setFactoryAMDistant
     **/
    public void setFactoryAMDistant(int distant) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryAMDistant.
            mSettingService.setFactoryAMDistant(distant);
        }
    }

    /**
     * @see ISettingInterface#setFactoryAMLocal
     **/
    public void setFactoryAMLocal(int local) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryAMLocal.
            mSettingService.setFactoryAMLocal(local);
        }
    }

    /**
     * @see ISettingInterface#setFactoryBtModule
     **/
    public void setFactoryBtModule(int value) throws RemoteException {
        if (mSettingService != null) {
            // Remote write with no paired getter in this class.
            mSettingService.setFactoryBtModule(value);
        }
    }

    /**
     * @see ISettingInterface#setFactoryCanType
     **/
    public void setFactoryCanType(int type) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryCanType.
            mSettingService.setFactoryCanType(type);
        }
    }

    /**
     * @see ISettingInterface#setFactoryDtvModule
     **/
    public void setFactoryDtvModule(int value) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryDtvModule.
            mSettingService.setFactoryDtvModule(value);
        }
    }

    /**
     * @see ISettingInterface#setFactoryFMDistant
     **/
    public void setFactoryFMDistant(int distant) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryFMDistant.
            mSettingService.setFactoryFMDistant(distant);
        }
    }

    /**
     * @see ISettingInterface#setFactoryFMLocal
     **/
    public void setFactoryFMLocal(int local) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryFMLocal.
            mSettingService.setFactoryFMLocal(local);
        }
    }

    /**
     * @see ISettingInterface#setFactoryLoadDefault
     **/
    public void setFactoryLoadDefault(boolean isMcuLoad) throws RemoteException {
        if (mSettingService != null) {
            // The flag is passed on as given; dropped while unbound.
            mSettingService.setFactoryLoadDefault(isMcuLoad);
        }
    }

    /**
     * @see ISettingInterface#setFactoryLvdsDisplayDriverCurrentLevel
     **/
    public void setFactoryLvdsDisplayDriverCurrentLevel(int level) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryLvdsDisplayDriverCurrentLevel.
            mSettingService.setFactoryLvdsDisplayDriverCurrentLevel(level);
        }
    }

    /**
     * @see ISettingInterface#setFactoryPanelType
     **/
    public void setFactoryPanelType(int type) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryPanelType.
            mSettingService.setFactoryPanelType(type);
        }
    }

    /**
     * @see ISettingInterface#setFactoryRDSType
     **/
    public void setFactoryRDSType(int type) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryRDSType.
            mSettingService.setFactoryRDSType(type);
        }
    }

    /**
     * @see ISettingInterface#setFactoryRadioArea
     **/
    public void setFactoryRadioArea(int radio) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryRadioArea.
            mSettingService.setFactoryRadioArea(radio);
        }
    }

    /**
     * @see ISettingInterface#setFactoryRadioModel
     **/
    public void setFactoryRadioModel(int model) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryRadioModel.
            mSettingService.setFactoryRadioModel(model);
        }
    }

    /**
     * @see ISettingInterface#setFactorySettingInfoToMcu
     **/
    public void setFactorySettingInfoToMcu(byte[] factorySettingInfoToMcu) {
        try {
            if (mSettingService != null) {
                // The byte array is passed on as given; a RemoteException is printed and
                // swallowed.
                mSettingService.setFactorySettingInfoToMcu(factorySettingInfoToMcu);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setFactorySystemAutodimmerfunc
     **/
    public void setFactorySystemAutodimmerfunc(boolean autodimmerfunc) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactorySystemAutodimmerfunc.
            mSettingService.setFactorySystemAutodimmerfunc(autodimmerfunc);
        }
    }

    /**
     * @see ISettingInterface#setFactorySystemBrakeoverride
     **/
    public void setFactorySystemBrakeoverride(boolean brakeOverride) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactorySystemBrakeoverride.
            mSettingService.setFactorySystemBrakeoverride(brakeOverride);
        }
    }

    /**
     * @see ISettingInterface#setFactorySystemMechaback
     **/
    public void setFactorySystemMechaback(boolean mechaback) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactorySystemMechaback.
            mSettingService.setFactorySystemMechaback(mechaback);
        }
    }

    /**
     * @see ISettingInterface#setFactorySystemRegioncode
     **/
    public void setFactorySystemRegioncode(int code) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactorySystemRegioncode.
            mSettingService.setFactorySystemRegioncode(code);
        }
    }

    /**
     * @see ISettingInterface#setFactorySystemTVArea
     **/
    public void setFactorySystemTVArea(int area) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactorySystemTVArea.
            mSettingService.setFactorySystemTVArea(area);
        }
    }

    /**
     * @see ISettingInterface#setFactoryT8AVOUT_Display
     **/
    public void setFactoryT8AVOUT_Display(int t8AvoutDisplay) throws RemoteException {
        if (mSettingService != null) {
            // Counterpart of getFactoryT8AVOUT_Display.
            mSettingService.setFactoryT8AVOUT_Display(t8AvoutDisplay);
        }
    }

    /**
     * @see ISettingInterface#setFactoryTFTMotorteststart
     **/
    public void setFactoryTFTMotorteststart(boolean tftmotorteststart) throws RemoteException {
        if (mSettingService != null) {
            // The flag is passed on as given; dropped while unbound.
            mSettingService.setFactoryTFTMotorteststart(tftmotorteststart);
        }
    }

    public void setFadeBalance(int FL, int FR, int RL, int RR) throws RemoteException {
        // Writes all four corners in one call, in FL, FR, RL, RR order, while the getters read
        // each corner separately.
        if (mSettingService != null) {
            mSettingService.setFadeBalance(FL, FR, RL, RR);
        }
    }

    /**
     * @see ISettingInterface#setFastCharging
     **/
    public void setFastCharging(int fastCharging) throws RemoteException {
        // Counterpart of getFastCharging.
        if (mSettingService != null) {
            mSettingService.setFastCharging(fastCharging);
        }
    }

    /**
     * @see ISettingInterface#setFastChargingisSupport
     **/
    public void setFastChargingisSupport(int setFastChargingisSupport) throws RemoteException {
        // Counterpart of getFastChargingisSupport.
        if (mSettingService != null) {
            mSettingService.setFastChargingisSupport(setFastChargingisSupport);
        }
    }

    /**
     * @see ISettingInterface#setFrontCameraMode
     **/
    public void setFrontCameraMode(int mode) throws RemoteException {
        // Counterpart of getFrontCameraMode.
        if (mSettingService != null) {
            mSettingService.setFrontCameraMode(mode);
        }
    }

    /**
     * @see ISettingInterface#setHdmiDisplayerResolution
     **/
    public void setHdmiDisplayerResolution(int resolution) throws RemoteException {
        // The resolution value is forwarded unchecked.
        if (mSettingService != null) {
            mSettingService.setHdmiDisplayerResolution(resolution);
        }
    }

    /**
     * @see ISettingInterface#setHeadlightSwitch
     **/
    public void setHeadlightSwitch(boolean enable) {
        // Counterpart of getHeadlightSwitch; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setHeadlightSwitch(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setHostPowerAmp
     **/
    public void setHostPowerAmp(boolean enable) throws RemoteException {
        // The flag is passed on as given; dropped while unbound.
        if (mSettingService != null) {
            mSettingService.setHostPowerAmp(enable);
        }
    }

    /**
     * @see ISettingInterface#setHourMode
     **/
    public void setHourMode(boolean hourMode) throws RemoteException {
        // Counterpart of getHourMode.
        if (mSettingService != null) {
            mSettingService.setHourMode(hourMode);
        }
    }

    /**
     * @see ISettingInterface#setIsSoundMix
     **/
    public void setIsSoundMix(boolean enable) {
        // Counterpart of getIsSoundMix; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setIsSoundMix(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setKeyColor
     **/
    public void setKeyColor(int color) throws RemoteException {
        // Counterpart of getKeyColor.
        if (mSettingService != null) {
            mSettingService.setKeyColor(color);
        }
    }

    /**
     * @see ISettingInterface#setKeyDebug
     **/
    public void setKeyDebug(boolean keyDebug) throws RemoteException {
        // The flag is passed on as given; dropped while unbound.
        if (mSettingService != null) {
            mSettingService.setKeyDebug(keyDebug);
        }
    }

    /**
     * @see ISettingInterface#setLoudness
     **/
    public void setLoudness(boolean loudness) throws RemoteException {
        // Counterpart of getLoudness.
        if (mSettingService != null) {
            mSettingService.setLoudness(loudness);
        }
    }

    /**
     * @see ISettingInterface#setMediaGain
     **/
    public void setMediaGain(int gain) throws RemoteException {
        // Counterpart of getMediaGain, which getStreamVolume also reads.
        if (mSettingService != null) {
            mSettingService.setMediaGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setNaviGain
     **/
    public void setNaviGain(int gain) throws RemoteException {
        // Counterpart of getNaviGain, which getStreamVolume reads for stream 3.
        if (mSettingService != null) {
            mSettingService.setNaviGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setNavigationModule
     **/
    public void setNavigationModule(int module) throws RemoteException {
        // Counterpart of getNavigationModule.
        if (mSettingService != null) {
            mSettingService.setNavigationModule(module);
        }
    }

    /**
     * @see ISettingInterface#setNetworkLicense
     **/
    public void setNetworkLicense(byte networklicense) {
        try {
            // No null check, as with getNetworkLicense: while unbound the NullPointerException is
            // caught and the write dropped.
            mSettingService.setNetworkLicense(networklicense);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setPanoramicCameraSwitch
     **/
    public void setPanoramicCameraSwitch(boolean enable) {
        // Counterpart of getPanoramicCameraSwitch; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setPanoramicCameraSwitch(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setParking
     **/
    public void setParking(boolean enable) {
        // Counterpart of getParking; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setParking(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setPowerKeySwitch
     **/
    public void setPowerKeySwitch(boolean enable) {
        // Counterpart of getPowerKeySwitch; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setPowerKeySwitch(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setRadioGain
     **/
    public void setRadioGain(int gain) throws RemoteException {
        // Counterpart of getRadioGain.
        if (mSettingService != null) {
            mSettingService.setRadioGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setRadioRange
     **/
    public void setRadioRange(boolean range) throws RemoteException {
        // Counterpart of getRadioRange.
        if (mSettingService != null) {
            mSettingService.setRadioRange(range);
        }
    }

    /**
     * @see ISettingInterface#setReversingBaseline
     **/
    public void setReversingBaseline(boolean enable) {
        // Counterpart of getReversingBaseline; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setReversingBaseline(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setReversingMute
     **/
    public void setReversingMute(boolean enable) {
        // Counterpart of getReversingMute; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setReversingMute(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setReversingTrackSwitch
     **/
    public void setReversingTrackSwitch(boolean enable) {
        // Counterpart of getReversingTrackSwitch; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setReversingTrackSwitch(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setSWCLearnLevel
     **/
    public void setSWCLearnLevel(int level) {
        // Counterpart of getSWCLearnLevel; a RemoteException is printed and swallowed.
        if (mSettingService != null) {
            try {
                mSettingService.setSWCLearnLevel(level);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @see ISettingInterface#setScreenreverse
     **/
    public void setScreenreverse(boolean screenreverse) throws RemoteException {
        // Counterpart of getScreenreverse.
        if (mSettingService != null) {
            mSettingService.setScreenreverse(screenreverse);
        }
    }

    public void setSharedBool(String key, boolean state) {
        // Counterpart of getSharedBool; writes are dropped while unbound and a RemoteException is
        // swallowed, so the caller cannot tell whether the value was stored.
        try {
            if (mSettingService != null) {
                mSettingService.setSharedBool(key, state);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSharedInt(String key, int value) {
        // Counterpart of getSharedInt, with the same silent-drop behaviour.
        try {
            if (mSettingService != null) {
                mSettingService.setSharedInt(key, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSharedStr(String key, String value) {
        // Counterpart of getSharedStr, with the same silent-drop behaviour.
        try {
            if (mSettingService != null) {
                mSettingService.setSharedStr(key, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setSharedValueToMpu
     **/
    public void setSharedValueToMpu() {
        // Remote call with no arguments; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setSharedValueToMpu();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setShutDownDelayTimeAccOff
     **/
    public void setShutDownDelayTimeAccOff(byte time) throws RemoteException {
        // Takes the same byte type that getShutDownDelayTimeAccOff returns.
        if (mSettingService != null) {
            mSettingService.setShutDownDelayTimeAccOff(time);
        }
    }

    /**
     * @see ISettingInterface#setSoundMixScale
     **/
    public void setSoundMixScale(int scale) {
        // Counterpart of getSoundMixScale; a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setSoundMixScale(scale);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setSubSwitch
     **/
    public void setSubSwitch(boolean subSwitch) throws RemoteException {
        // Counterpart of getSubSwitch.
        if (mSettingService != null) {
            mSettingService.setSubSwitch(subSwitch);
        }
    }

    /**
     * @see ISettingInterface#setSubWFilter
     **/
    public void setSubWFilter(int subWFilter) throws RemoteException {
        // Counterpart of getSubWFilter.
        if (mSettingService != null) {
            mSettingService.setSubWFilter(subWFilter);
        }
    }

    /**
     * @see ISettingInterface#setSubWGain
     **/
    public void setSubWGain(int gain) throws RemoteException {
        // Throws RemoteException to the caller; setSubWGain2 makes the same remote call but
        // swallows it.
        if (mSettingService != null) {
            mSettingService.setSubWGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setSubWGain
     **/
    public void setSubWGain2(final int value) {
        // Same remote call as setSubWGain, but a RemoteException is printed and swallowed.
        try {
            if (mSettingService != null) {
                mSettingService.setSubWGain(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setTVOutGain
     **/
    public void setTVoutGain(int gain) throws RemoteException {
        // Maps to the remote setTVOutGain.
        if (mSettingService != null) {
            mSettingService.setTVOutGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setTpmsPlaying
     **/
    public void setTpmsPlaying(Boolean isPlaying) throws RemoteException {
        // The boxed Boolean is handed on to the service as given.
        if (mSettingService != null) {
            mSettingService.setTpmsPlaying(isPlaying);
        }
    }

    /**
     * @see ISettingInterface#setVcom
     **/
    public void setVcom(byte[] vcom) {
        // No null check: while unbound the NullPointerException is caught and the write dropped.
        try {
            mSettingService.setVcom(vcom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setVideoChipN3ChannelType
     **/
    public void setVideoChipN3ChannelType(int type, int channel) throws RemoteException {
        // Writes the channel for the given type; getVideoChipN3ChannelType reads it back per type.
        if (mSettingService != null) {
            mSettingService.setVideoChipN3ChannelType(type, channel);
        }
    }

    /**
     * @see ISettingInterface#setVideoInput
     **/
    public void setVideoInput(int videoInput) throws RemoteException {
        // Counterpart of getVideoInput.
        if (mSettingService != null) {
            mSettingService.setVideoInput(videoInput);
        }
    }

    /**
     * @see ISettingInterface#setVideoOutput
     **/
    public void setVideoOutput(int videoOutput) {
        // Unlike setVideoInput, a RemoteException is printed and swallowed here.
        try {
            if (mSettingService != null) {
                mSettingService.setVideoOutput(videoOutput);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see ISettingInterface#setVideoOutGain
     **/
    public void setVideooutGain(int gain) throws RemoteException {
        // Maps to the remote setVideoOutGain.
        if (mSettingService != null) {
            mSettingService.setVideoOutGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setXmGain
     **/
    public void setXmGain(int gain) throws RemoteException {
        // Counterpart of getXmGain.
        if (mSettingService != null) {
            mSettingService.setXmGain(gain);
        }
    }

    /**
     * @see ISettingInterface#setreverse_exit_mcudelaytime_settings
     **/
    public void setreverse_exit_mcudelaytime_settings(int settings) throws RemoteException {
        // Counterpart of getreverse_exit_mcudelaytime_settings.
        if (mSettingService != null) {
            mSettingService.setreverse_exit_mcudelaytime_settings(settings);
        }
    }

    public void startEQ(Context context) {
        // Picks the screen from the shared boolean stored under the IS_DSP key: true opens the DSP
        // activity, false opens the EQ activity; getSharedBool also gives false while unbound, so
        // the EQ activity is the fallback.
        if (getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
            Intent testIntent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity, such as an application or service context.
            testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            testIntent.setComponent(SolvatroComponentName.DspMainActivity);
            context.startActivity(testIntent);
        } else {
            Intent testIntent = new Intent();
            testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            testIntent.setComponent(SolvatroComponentName.EqMainActivity);
            context.startActivity(testIntent);
        }
    }

    /**
     * @see ISettingInterface#startSWCSample
     **/
    public void startSWCSample(byte cmd) throws RemoteException {
        // The command byte is passed on as given; endSWCSample is the call that ends sampling.
        if (mSettingService != null) {
            mSettingService.startSWCSample(cmd);
        }
    }

    /**
     * Settings callbacks delivered through SettingsChangeHandler, so they run on the thread that
     * called addOnSettingsChangeListener; each method matches one of the four service
     * notifications.
     */
    public interface OnSettingsChangeListener {
        /**
         * to notify that the EQ type changed
         **/
        void onEQTypeChange();

        /**
         * to notify that the EQ settings changed
         **/
        void onSettingsChange();

        /**
         * to notify that the EQ balance changed
         **/
        void onEQBalanceChange();

        /**
         * to notify that blackout changed
         **/
        void onBlackOutChange(int blackout);

    }

    /**
     * SWC callbacks delivered through SwcChangeHandler on the thread that called
     * addOnSwcChangeListener; the byte arrays are the same objects the service callback received.
     */
    public interface OnSwcChangeListener {
        /**
         * to notify that the SWC settings changed
         **/
        void onSwcSettingsChange(byte[] value);

        /**
         * to notify the SWC sample result
         **/
        void onSWCSampleChange(boolean sampleSuccess, int keyvalue);

        /**
         * to notify that the SWC long key settings changed
         **/
        void onSwcSettingsLongKeyChange(byte[] value);
    }

    /**
     * A class with empty defaults rather than an interface, so a subclass overrides only the
     * events it needs; calls arrive through AutoTestChangeHandler on the thread that added the
     * listener.
     */
    public static class OnAutoTestChangeListener {
        /**
         * to get source change
         */
        public void onSourceChange(SettingConstantsDef.AutoTestSource source) {

        }

        /**
         * to get dvd operate
         */
        public void onDVDOprateChange(SettingConstantsDef.AutoTestDVDOprate oprate) {

        }

        /**
         * to get track change
         */
        public void onTrackChange(int track, int subTrack) {

        }

        /**
         * to get bt name
         */
        public void onBTNameChange(String name) {

        }

        /**
         * to get bt operate
         */
        public void onBTOprateChange(SettingConstantsDef.AutoTestBTOprate oprate) {

        }

        /**
         * to get bt call number
         */
        public void onBTCallNumberChange(String number) {

        }

        /**
         * to get bt pin code
         */
        public void onBTPinCodeChange(String number) {

        }

        /**
         * to get navi location
         */
        public Location onNaviLocationChange() {
            // Returning null, the default, makes AutoTestChangeHandler skip sending a location
            // back to the service.
            return null;
        }

    }

    /**
     * Binder stub the service calls for settings changes; each call is turned into a Message for
     * its Handler, so the listener runs on the registering thread rather than a binder thread.
     */
    private static final class SettingCallBack extends ISettingCallBackInterface.Stub {
        /**
         * Token from registerCallBack, needed to unregister; null until a registration succeeds,
         * and replaced on each reconnect.
         */
        private String token = null;
        /**
         * Handler bound to the Looper of the thread that built this wrapper.
         */
        private Handler mSettingsHandler;

        SettingCallBack(final OnSettingsChangeListener listener) {
            try {
                // The Handler is built before registering, so a notification arriving right after
                // registerCallBack already finds it set; creating it needs a Looper on the current
                // thread.
                mSettingsHandler = new SettingsChangeHandler(listener);
                if (mSettingService != null) {
                    // Registration happens only when bound; otherwise token stays null until
                    // serviceReConnected registers the wrapper.
                    token = mSettingService.registerCallBack(this);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void notifyBlackOut(int blackout) throws RemoteException {
            // blackout is boxed into msg.obj, and SettingsChangeHandler unboxes it with an (int)
            // cast.
            mSettingsHandler.obtainMessage(NOTIFYBLACKOUT, blackout).sendToTarget();
        }

        @Override
        public void notifyEQBalanceUI() throws RemoteException {
            // Carries no data: the code alone tells the handler to call onEQBalanceChange.
            mSettingsHandler.obtainMessage(NOTIFYEQBALANCEUI).sendToTarget();
        }

        @Override
        public void notifyEQSettingUI() throws RemoteException {
            // Carries no data; the handler calls onSettingsChange.
            mSettingsHandler.obtainMessage(NOTIFYEQSETTINGUI).sendToTarget();
        }

        @Override
        public void notifyEQTypeUI() throws RemoteException {
            // Carries no data; the handler calls onEQTypeChange.
            mSettingsHandler.obtainMessage(NOTIFYEQTYPEUI).sendToTarget();
        }

        /**
         * Static nested class that holds only the listener, so it keeps no reference to the outer
         * wrapper.
         */
        private static final class SettingsChangeHandler extends Handler {
            private OnSettingsChangeListener mListener;

            public SettingsChangeHandler(final OnSettingsChangeListener listener) {
                // Kept without a null check; the add methods filter out null listeners before a
                // wrapper is built.
                mListener = listener;
            }

            @Override
            public void handleMessage(Message msg) {

                // Runs on the Handler's thread; codes other than the four below are ignored.
                switch (msg.what) {
                    case NOTIFYEQTYPEUI:
                        mListener.onEQTypeChange();
                        break;
                    case NOTIFYEQSETTINGUI:
                        mListener.onSettingsChange();
                        break;
                    case NOTIFYEQBALANCEUI:
                        mListener.onEQBalanceChange();
                        break;
                    case NOTIFYBLACKOUT:
                        // Unboxes the Integer put in msg.obj by notifyBlackOut.
                        int blackout = (int) msg.obj;
                        mListener.onBlackOutChange(blackout);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binder stub for SWC events; like SettingCallBack it reposts each call to a Handler on the
     * registering thread.
     */
    private static final class SwcCallback extends ISWCCallBackInterface.Stub {
        /**
         * Token from registerSWCCallBack; null until registration succeeds, and replaced by
         * serviceReConnected.
         */
        private String mToken;
        private Handler mSwcHandler;

        SwcCallback(final OnSwcChangeListener listener) {
            // The Handler exists before registration, so an early callback always has somewhere to
            // post.
            mSwcHandler = new SwcChangeHandler(listener);
            try {
                if (mSettingService != null) {
                    mToken = mSettingService.registerSWCCallBack(this);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        private void unRegisterSwcCallback() {
            try {
                // Both checks are needed: no remote call while unbound, and none for a wrapper
                // that never got a token.
                if (mSettingService != null && mToken != null) {
                    mSettingService.unRegisterSWCCallBack(mToken);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void notifySWCSample(boolean success, int value) throws RemoteException {
            // The boolean travels as arg1 (1 or 0) and the key value as arg2, so no object is
            // needed; SwcChangeHandler turns arg1 back with == 1.
            mSwcHandler.obtainMessage(NOTIFYSWCSAMPLE, success ? 1 : 0, value).sendToTarget();
        }

        @Override
        public void notifySwcLongKeySettings(byte[] value) throws RemoteException {
            // The byte array rides in msg.obj by reference and reaches the listener unchanged.
            mSwcHandler.obtainMessage(NOTIFYSWCLONGKEYSETTINGS, value).sendToTarget();
        }

        @Override
        public void notifySwcSettings(byte[] value) throws RemoteException {
            // Short-press settings use code NOTIFYSWCSETTINGS; long-press settings above use
            // NOTIFYSWCLONGKEYSETTINGS.
            mSwcHandler.obtainMessage(NOTIFYSWCSETTINGS, value).sendToTarget();
        }

        private static final class SwcChangeHandler extends Handler {
            private OnSwcChangeListener mListener;

            SwcChangeHandler(OnSwcChangeListener listener) {
                mListener = listener;
            }

            @Override
            public void handleMessage(Message msg) {
                // Codes other than the three below are ignored.
                switch (msg.what) {
                    case NOTIFYSWCSETTINGS:
                        SolvatroLog.i(TAG, "handleMessage-->NOTIFYSWCSETTINGS");
                        // Same array object the binder callback received.
                        final byte[] value = (byte[]) msg.obj;
                        mListener.onSwcSettingsChange(value);
                        break;
                    case NOTIFYSWCSAMPLE:
                        final int sampleSuccessSwitch = msg.arg1;
                        final int keyValue = msg.arg2;
                        SolvatroLog.i(TAG, "handleMessage-->NOTIFYSWCSAMPLE");
                        // arg1 is 1 for a successful sample and 0 otherwise, as packed by
                        // notifySWCSample.
                        mListener.onSWCSampleChange(sampleSuccessSwitch == 1, keyValue);
                        break;
                    case NOTIFYSWCLONGKEYSETTINGS:
                        SolvatroLog.i(TAG, "handleMessage-->NOTIFYSWCLONGKEYSETTINGS");
                        final byte[] newValue = (byte[]) msg.obj;
                        mListener.onSwcSettingsLongKeyChange(newValue);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binder stub for auto-test commands; unlike the other two wrappers it keeps no token and
     * registers and unregisters by object.
     */
    private static final class AutoTestCallback extends IAutoTestCallBackInterface.Stub {
        private Handler mAutoTestHandler;

        AutoTestCallback(final OnAutoTestChangeListener listener) {
            // The Handler is created on the calling thread before registering, as in the other
            // wrappers.
            mAutoTestHandler = new AutoTestChangeHandler(listener);
            try {
                if (mSettingService != null) {
                    // The registration result is not kept; removeOnAutoTestChangeListener
                    // unregisters by passing this object.
                    mSettingService.registerAutoTestCallBack(this);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        private void unRegisterSwcCallback() {
            try {
                if (mSettingService != null) {
                    // Passes this object, matching how it was registered; does nothing while
                    // unbound.
                    mSettingService.unRegisterAutoTestCallBack(this);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void notifyAutoTest(int cmd, int[] value) throws RemoteException {
            // Every auto-test command uses what-code NOTIFYBLACKOUT, with cmd in arg1, -1 in arg2
            // (which the handler does not read) and the int array in obj.
            mAutoTestHandler.obtainMessage(NOTIFYBLACKOUT, cmd, -1, value).sendToTarget();
        }

        private static final class AutoTestChangeHandler extends Handler {
            private OnAutoTestChangeListener mListener;

            AutoTestChangeHandler(OnAutoTestChangeListener listener) {
                mListener = listener;
            }

            @Override
            public void handleMessage(Message msg) {
                // The whole body is inside try: a null or too-short value array, or a failing
                // service call, is printed and dropped, and later messages are still handled.
                try {
                    if (msg.what == NOTIFYBLACKOUT) {
                        int cmd = msg.arg1;
                        // A null obj stays null here; the branches below that index value then
                        // throw and land in the catch.
                        int[] value = msg.obj == null ? null : (int[]) msg.obj;

                        // Command 0 selects a source by index; an index at or past the enum's size
                        // is not reported, and since 0 matches no later branch the message is then
                        // ignored.
                        if (cmd == 0 && value[0] < SettingConstantsDef.AutoTestSource.values().length) {
                            mListener.onSourceChange(SettingConstantsDef.AutoTestSource.getByIndex(value[0]));
                        } else if (cmd == 0x0301) {
                            int high = value[0];
                            int low = value[1];
                            // Two bytes per number, high first: value {1, 2, 0, 5} gives (1 << 8)
                            // | 2 = 258 and (0 << 8) | 5 = 5, reported as onTrackChange(258, 5).
                            int subtractTrackIndex = (high << 8) | low;
                            int high2 = value[2];
                            int low2 = value[3];
                            // high is reused to hold the second number, passed as the second
                            // onTrackChange argument.
                            high = (high2 << 8) | low2;
                            mListener.onTrackChange(subtractTrackIndex, high);
                        } else if (cmd == 0x0300) {
                            boolean flag = false;
                            // 1 reports prev; any other value reports next.
                            if (value[0] == 1) {
                                flag = true;
                            }
                            mListener.onDVDOprateChange(flag ? SettingConstantsDef.AutoTestDVDOprate.prev : SettingConstantsDef.AutoTestDVDOprate.next);
                        } else if (cmd == 0x0302) {
                            // value[0] is offset by 2 into the AutoTestDVDOprate constants, so
                            // value[0] = 0 picks values()[2]; an index past the end is ignored.
                            if (value[0] + 2 < SettingConstantsDef.AutoTestDVDOprate.values().length)
                                mListener.onDVDOprateChange(SettingConstantsDef.AutoTestDVDOprate.values()[value[0] + 2]);
                        } else if (cmd == 0x0400) {
                            // Each int is narrowed to its low eight bits and the bytes decoded
                            // with the platform default charset into the name.
                            byte[] bs = new byte[value.length];
                            for (int i = 0; i < value.length; i++) {
                                bs[i] = (byte) value[i];
                            }
                            String name = new String(bs);
                            mListener.onBTNameChange(name);
                        } else if (cmd == 0x0403) {
                            boolean flag = false;
                            // 1 reports phone_hangup; any other value reports phone_answer.
                            if (value[0] == 1) {
                                flag = true;
                            }
                            mListener.onBTOprateChange(flag ? SettingConstantsDef.AutoTestBTOprate.phone_hangup : SettingConstantsDef.AutoTestBTOprate.phone_answer);
                        } else if (cmd == 0x0402) {
                            boolean flag = false;
                            // The test is inverted from its neighbours: 0 reports music_play, any
                            // other value music_pause.
                            if (value[0] == 0) {
                                flag = true;
                            }
                            mListener.onBTOprateChange(flag ? SettingConstantsDef.AutoTestBTOprate.music_play : SettingConstantsDef.AutoTestBTOprate.music_pause);
                        } else if (cmd == 0x0401) {
                            boolean flag = false;
                            // 1 reports music_next; any other value reports music_prev.
                            if (value[0] == 1) {
                                flag = true;
                            }
                            mListener.onBTOprateChange(flag ? SettingConstantsDef.AutoTestBTOprate.music_next : SettingConstantsDef.AutoTestBTOprate.music_prev);

                        } else if (cmd == 0x0404) {
                            // Same byte-narrowing and default-charset decoding as the name branch,
                            // here for the call number.
                            byte[] bs = new byte[value.length];
                            for (int i = 0; i < value.length; i++) {
                                bs[i] = (byte) value[i];
                            }
                            mListener.onBTCallNumberChange(new String(bs));
                        } else if (cmd == 0x0405) {
                            // Same decoding again, for the pin code.
                            byte[] bs = new byte[value.length];
                            for (int i = 0; i < value.length; i++) {
                                bs[i] = (byte) value[i];
                            }
                            mListener.onBTPinCodeChange(new String(bs));
                        } else if ((cmd & 0xFF00) == 0x0500) {
                            // The listener supplies the location on demand, and the default
                            // returns null.
                            Location location = mListener.onNaviLocationChange();
                            if (location != null) {
                                int action = cmd & 0xFF;
                                // Sends the listener's location back to the service with that
                                // action; this uses the static mSettingService directly, so while
                                // unbound the NullPointerException is caught below.
                                mSettingService.setAutoTestLocationToPC(location, action);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs for every message, whether or not a branch above handled it.
                super.handleMessage(msg);
            }
        }
    }

}
