package com.solvatro.midware.radio;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.radio_new.Dab_function;
import com.solvatro.midware.radio_new.Dab_public;
import com.solvatro.midware.radio_new.Public;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midwareproxy.radio.aidl.IRDSInfoChangeListener;
import com.solvatro.midwareproxy.radio.aidl.IRadioInfoChangeListener;
import com.solvatro.midwareproxy.radio.aidl.IRadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The radio binder ("solvatro.radio") that RadioManager calls. A tuner on the MPU
 * (MPURADIOTUNERTYPE 1-4) is driven through RadioControl and reports through handlerReceive(9,
 * Bundle); a tuner on the MCU (type 0) is driven through McuCmdManager.RadioMcuCmd and reports
 * through the MCU notifiers, in the same bundles. Each report is kept here, so the getters answer
 * from it, and a changed value goes to the registered listeners. The DAB part of the 7707 radio
 * reports through reportRadioInfo / reportDABInfo.
 *
 * Bundle mreturnType: 0 state, 2 PS / PTY, 3 radiotext, 4 one preset PS name (1-based index),
 * 1000 the preset list (5 bands of 7: band frequency, then 6 presets).
 */
public class RadioService extends IRadioManager.Stub {
    private static final String TAG = "RadioService";

    public static final int MSG_RADIO_INFO = 9;
    public static final int MSG_RDS_TA_ARRIVED = 10;
    public static final int MSG_PRESET_LIST = 5;

    /**
     * Band names as the callers compare them (DevicesStutasRepCanbus), by band index.
     */
    private static final String[] BAND_NAMES = {"FM1", "FM2", "FM3", "AM1", "AM2"};
    private static final int FM_BAND_NUM = 3;
    private static final int PRESET_NUM = 6;

    private static RadioService mRadioService;

    private final Context mContext;
    private final RemoteCallbackList<IRadioInfoChangeListener> mRadioListeners = new RemoteCallbackList<>();
    private final RemoteCallbackList<IRDSInfoChangeListener> mRDSListeners = new RemoteCallbackList<>();

    /**
     * The last report of each kind; -1 / null until the first one.
     */
    private int mCurrentBand = -1;
    private String mCurrentFreq = "";
    private int mPresetIndex;
    private int mSeekUpStatus = -1;
    private int mSeekDownStatus = -1;
    private int mPreviewScan = -1;
    private int mSearchStatus = -1;
    private int mStereo = -1;
    private int mLocal = -1;
    private int mForceMono = -1;
    private int mRdsAFOnOff = -1;
    private int mRdsTAOnOff = -1;
    private int mRdsTypeOnOff = -1;
    private int mRdsTAArrived = -1;
    private int mRdsTPInfo = -1;
    private int mCurrentStation = -1;
    private int mRdsEWSArrived = -1;
    private int mAFSeek = -1;
    private int mRdsOnOff = -1;
    private int mRdsCTOnOff = -1;
    private int mRdsEONOnOff = -1;
    private int mRdsRegionArrived = -1;
    private int mRdsPtySearchOnOff = -1;
    private int mRdsEONArrived = -1;
    private int mRdsPsOnOff = -1;
    private int mRdsRtOnOff = -1;
    private String mPSName = "";
    private String mPTYTypeInfo = "";
    private String mRTName = "";
    private int[] mPresetList = new int[5 * 7];
    private boolean mHavePresetList;
    private final String[] mPresetPSNames = new String[18];
    private int mTAVolume;
    private int mTAVolumeBefore;
    private int mTAVolumeAfter;

    private final ThreadHandler mHandler = new ThreadHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof Bundle)) {
                return;
            }
            Bundle bundle = (Bundle) msg.obj;
            switch (msg.what) {
                case MSG_RADIO_INFO:
                case MSG_PRESET_LIST:
                    onRadioInfo(bundle);
                    break;
                case MSG_RDS_TA_ARRIVED:
                    mRdsTAArrived = update(mRdsTAArrived, bundle, "mRds_TA_Arrived", RDS_TA_SEEK);
                    break;
                default:
                    break;
            }
        }
    };

    private RadioService(Context context) {
        mContext = context;
        for (int i = 0; i < mPresetPSNames.length; i++) {
            mPresetPSNames[i] = "";
        }
        if (!isMpuTuner()) {
            McuCmdManager.RadioMcuCmd mcu = mcuRadio();
            if (mcu != null) {
                mcu.registCurrentFreqNotifier(mHandler);
                mcu.registRDSTAArrivedNotifier(mHandler);
            }
        }
    }

    public static RadioService getRadioService(Context context) {
        synchronized (RadioService.class) {
            if (mRadioService == null) {
                mRadioService = new RadioService(context);
            }
            return mRadioService;
        }
    }

    /**
     * Publishes the service through android.os.ServiceManager, found by reflection, as the other
     * services of the program do.
     */
    public static void addServiceToServiceManager(String name, Context context) {
        SolvatroLog.d(TAG, "addServiceToServiceManager: " + name);
        try {
            IBinder binder = getRadioService(context);
            Class<?> c_sm = Class.forName("android.os.ServiceManager");
            Method addService = c_sm.getMethod("addService", String.class, IBinder.class);
            addService.invoke(null, name, binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isMpuTuner() {
        return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey()) > 0;
    }

    private static McuCmdManager.RadioMcuCmd mcuRadio() {
        try {
            return McuCmdManager.getInstance(McuCmdManager.RadioMcuCmd.class);
        } catch (Exception e) {
            SolvatroLog.e(TAG, "no MCU radio", e);
            return null;
        }
    }

    // ---------------------------------------------------------------- reports from the tuners

    /**
     * A report of the radio in use; it is handled on the main looper in the order it came.
     */
    public void handlerReceive(int what, Bundle bundle) {
        mHandler.sendMessage(mHandler.obtainMessage(what, bundle));
    }

    public void reportRadioInfo(final int type, final String[] info) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 22:
                        broadcastRadio(l -> l.dabServiceLabel(info));
                        break;
                    case 26:
                        broadcastRadio(l -> l.dabServiceIDInfor(info));
                        break;
                    default:
                        SolvatroLog.d(TAG, "reportRadioInfo String[] " + type);
                        break;
                }
            }
        });
    }

    /**
     * The DAB driver hands over its state array and goes on updating it: listeners get the state
     * as it was when reported.
     */
    public void reportRadioInfo(final int type, final int[] info) {
        final int[] copy = info == null ? null : info.clone();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 23) {
                    broadcastRadio(l -> l.dabServiceInfor(copy));
                } else {
                    SolvatroLog.d(TAG, "reportRadioInfo int[] " + type);
                }
            }
        });
    }

    public void reportRadioInfo(final int type, final String info) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 24) {
                    broadcastRadio(l -> l.dabDlsInfor(info));
                } else {
                    SolvatroLog.d(TAG, "reportRadioInfo String " + type);
                }
            }
        });
    }

    public void reportRadioInfo(final int type, final int info) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 25) {
                    broadcastRadio(l -> l.dabKbitInfor(info));
                } else {
                    SolvatroLog.d(TAG, "reportRadioInfo int " + type);
                }
            }
        });
    }

    public void reportDABInfo(final int type, final int index, int unused, final String label) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 27) {
                    broadcastRadio(l -> l.dabServiceItemLabel(index, label));
                } else {
                    SolvatroLog.d(TAG, "reportDABInfo " + type);
                }
            }
        });
    }

    private interface RadioCall {
        void call(IRadioInfoChangeListener l) throws RemoteException;
    }

    private interface RDSCall {
        void call(IRDSInfoChangeListener l) throws RemoteException;
    }

    private void broadcastRadio(RadioCall call) {
        int n = mRadioListeners.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    call.call(mRadioListeners.getBroadcastItem(i));
                } catch (RemoteException e) {
                    SolvatroLog.e(TAG, "radio listener", e);
                }
            }
        } finally {
            mRadioListeners.finishBroadcast();
        }
    }

    private void broadcastRDS(RDSCall call) {
        int n = mRDSListeners.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    call.call(mRDSListeners.getBroadcastItem(i));
                } catch (RemoteException e) {
                    SolvatroLog.e(TAG, "RDS listener", e);
                }
            }
        } finally {
            mRDSListeners.finishBroadcast();
        }
    }

    private static final int NO_CALLBACK = 0;
    private static final int RADIO_STEP_UP = 1;
    private static final int RADIO_STEP_DOWN = 2;
    private static final int RADIO_PREVIEW = 3;
    private static final int RADIO_AUTO_SEARCH = 4;
    private static final int RADIO_STEREO = 5;
    private static final int RADIO_LOCAL = 6;
    private static final int RADIO_FORCE_MONO = 7;
    private static final int RDS_AF_STATUS = 8;
    private static final int RDS_TA_STATUS = 9;
    private static final int RDS_TA_SEEK = 10;
    private static final int RDS_TP_INFO = 11;
    private static final int RDS_CURRENT_STATION = 12;
    private static final int RDS_EWS_ARRIVED = 13;
    private static final int RDS_AF_SEEK = 14;
    private static final int RDS_EON_STATUS = 15;
    private static final int RDS_REGION = 16;
    private static final int RDS_PTY_SEEK = 17;
    private static final int RDS_PS_STATUS = 18;
    private static final int RDS_RT_STATUS = 19;

    /**
     * Takes key from the bundle (when present); a new value goes to the listeners named by
     * callback.
     */
    private int update(int old, Bundle bundle, String key, int callback) {
        if (!bundle.containsKey(key)) {
            return old;
        }
        final int value = bundle.getInt(key);
        if (value == old) {
            return old;
        }
        final boolean on = value != 0;
        switch (callback) {
            case RADIO_STEP_UP:
                broadcastRadio(l -> l.radioStepUpStatusChanged(on));
                break;
            case RADIO_STEP_DOWN:
                broadcastRadio(l -> l.radioStepDownStatusChanged(on));
                break;
            case RADIO_PREVIEW:
                broadcastRadio(l -> l.radioAutoSearchWithPreviewStatusChanged(on));
                break;
            case RADIO_AUTO_SEARCH:
                broadcastRadio(l -> l.radioAutoSearchStatusChanged(on));
                break;
            case RADIO_STEREO:
                broadcastRadio(l -> l.radioStereoChanged(value));
                break;
            case RADIO_LOCAL:
                broadcastRadio(l -> l.radioLocalChanged(value));
                break;
            case RADIO_FORCE_MONO:
                broadcastRadio(l -> l.radioForceMonoChanged(value));
                break;
            case RDS_AF_STATUS:
                broadcastRDS(l -> l.AFStatusChanged(on));
                break;
            case RDS_TA_STATUS:
                broadcastRDS(l -> l.TAStatusChanged(on));
                break;
            case RDS_TA_SEEK:
                broadcastRDS(l -> l.TASeekChanged(on));
                break;
            case RDS_TP_INFO:
                broadcastRDS(l -> l.TPInfoChanged(on));
                break;
            case RDS_CURRENT_STATION:
                broadcastRDS(l -> l.CurrentStationStatusChanged(on));
                break;
            case RDS_EWS_ARRIVED:
                broadcastRDS(l -> l.EWSArrivedChanged(on));
                break;
            case RDS_AF_SEEK:
                broadcastRDS(l -> l.AFSeekChanged(on));
                break;
            case RDS_EON_STATUS:
                broadcastRDS(l -> l.EONStatusChanged(on));
                break;
            case RDS_REGION:
                broadcastRDS(l -> l.RegionStatusChanged(on));
                break;
            case RDS_PTY_SEEK:
                broadcastRDS(l -> l.PTYSeekChanged(on));
                break;
            case RDS_PS_STATUS:
                broadcastRDS(l -> l.PSStatusChanged(on));
                break;
            case RDS_RT_STATUS:
                broadcastRDS(l -> l.RTStatusChanged(on));
                break;
            default:
                break;
        }
        return value;
    }

    private void onRadioInfo(Bundle bundle) {
        int type = bundle.getInt("mreturnType", -1);
        switch (type) {
            case 0:
                onState(bundle);
                break;
            case 2: {
                final String ps = bundle.getString("mPSName", "");
                final String pty = bundle.getString("mPTYTypeInfo", "");
                if (!ps.equals(mPSName)) {
                    mPSName = ps;
                    broadcastRDS(l -> l.PSInfoChanged(ps));
                }
                if (!pty.equals(mPTYTypeInfo)) {
                    mPTYTypeInfo = pty;
                    broadcastRDS(l -> l.PTYInfoChanged(pty));
                    broadcastRDS(l -> l.PTYTypeInfoChanged(pty));
                }
                break;
            }
            case 3: {
                final String rt = bundle.getString("mRTName", "");
                if (!rt.equals(mRTName)) {
                    mRTName = rt;
                    broadcastRDS(l -> l.RTInfoChanged(rt));
                }
                break;
            }
            case 4: {
                final int index = bundle.getInt("KEY_PRESET_PS_NAME_INDEX");
                final String name = bundle.getString("KEY_PRESET_PS_NAME_STRING", "");
                if (index >= 1 && index <= mPresetPSNames.length && !name.equals(mPresetPSNames[index - 1])) {
                    mPresetPSNames[index - 1] = name;
                    broadcastRadio(l -> l.radioPresetFreqPSNameChanged(index, name));
                    if (mCurrentBand >= 0 && mCurrentBand < FM_BAND_NUM && (index - 1) / PRESET_NUM == mCurrentBand) {
                        final String[] names = getPresetFreqPSList(mCurrentBand);
                        broadcastRadio(l -> l.radioPresetFreqPSListChanged(names));
                    }
                }
                break;
            }
            case 1000: {
                int[] list = bundle.getIntArray("mPresetList_newRadio");
                if (list != null && list.length >= 5 * 7) {
                    String[] before = mCurrentBand >= 0 && mHavePresetList ? getPresetFreqList(mCurrentBand) : new String[0];
                    mPresetList = list.clone();
                    mHavePresetList = true;
                    if (mCurrentBand >= 0) {
                        final String[] freqs = getPresetFreqList(mCurrentBand);
                        if (!java.util.Arrays.equals(before, freqs)) {
                            broadcastRadio(l -> l.radioPresetFreqListChanged(freqs));
                        }
                    }
                }
                break;
            }
            default:
                SolvatroLog.d(TAG, "radio info type " + type);
                break;
        }
    }

    private void onState(Bundle bundle) {
        if (bundle.containsKey("mCurrentBand")) {
            final int band = bundle.getInt("mCurrentBand");
            if (band != mCurrentBand) {
                mCurrentBand = band;
                final String name = bandName(band);
                broadcastRadio(l -> l.radioBandTypeChanged(name));
                if (mHavePresetList) {
                    final String[] freqs = getPresetFreqList(band);
                    broadcastRadio(l -> l.radioPresetFreqListChanged(freqs));
                }
            }
        }
        if (bundle.containsKey("mCurrentFreq")) {
            final String freq = bundle.getString("mCurrentFreq", "");
            if (!freq.equals(mCurrentFreq)) {
                mCurrentFreq = freq;
                broadcastRadio(l -> l.radioFreqChanged(freq));
            }
        }
        mPresetIndex = bundle.getInt("mPresetIndex", mPresetIndex);
        mSeekUpStatus = update(mSeekUpStatus, bundle, "mSeekUpStatus", RADIO_STEP_UP);
        mSeekDownStatus = update(mSeekDownStatus, bundle, "mSeekDownStatus", RADIO_STEP_DOWN);
        mPreviewScan = update(mPreviewScan, bundle, "mPreviewScan", RADIO_PREVIEW);
        mSearchStatus = update(mSearchStatus, bundle, "mSearchStatus", RADIO_AUTO_SEARCH);
        mStereo = update(mStereo, bundle, "mStereo", RADIO_STEREO);
        mLocal = update(mLocal, bundle, "mLocal", RADIO_LOCAL);
        mForceMono = update(mForceMono, bundle, "mForceMono", RADIO_FORCE_MONO);
        mRdsAFOnOff = update(mRdsAFOnOff, bundle, "mRds_AF_OnOff", RDS_AF_STATUS);
        mRdsTAOnOff = update(mRdsTAOnOff, bundle, "mRds_TA_OnOff", RDS_TA_STATUS);
        mRdsTypeOnOff = update(mRdsTypeOnOff, bundle, "mRds_Type_OnOff", NO_CALLBACK);
        mRdsTAArrived = update(mRdsTAArrived, bundle, "mRds_TA_Arrived", RDS_TA_SEEK);
        mRdsTPInfo = update(mRdsTPInfo, bundle, "mRds_TP_info", RDS_TP_INFO);
        mCurrentStation = update(mCurrentStation, bundle, "mCurrent_station", RDS_CURRENT_STATION);
        mRdsEWSArrived = update(mRdsEWSArrived, bundle, "mRds_EWS_Arrived", RDS_EWS_ARRIVED);
        mAFSeek = update(mAFSeek, bundle, "key_af_seek", RDS_AF_SEEK);
        mRdsOnOff = update(mRdsOnOff, bundle, "mRds_OnOff", NO_CALLBACK);
        mRdsCTOnOff = update(mRdsCTOnOff, bundle, "mRds_CT_OnOff", NO_CALLBACK);
        mRdsEONOnOff = update(mRdsEONOnOff, bundle, "mRds_EON_OnOff", RDS_EON_STATUS);
        mRdsRegionArrived = update(mRdsRegionArrived, bundle, "mRds_Region_Arrived", RDS_REGION);
        mRdsPtySearchOnOff = update(mRdsPtySearchOnOff, bundle, "mRds_Pty_Search_OnOff", RDS_PTY_SEEK);
        mRdsEONArrived = update(mRdsEONArrived, bundle, "mRds_EON_Arrived", NO_CALLBACK);
        mRdsPsOnOff = update(mRdsPsOnOff, bundle, "mRds_Ps_OnOff", RDS_PS_STATUS);
        mRdsRtOnOff = update(mRdsRtOnOff, bundle, "mRds_Rt_OnOff", RDS_RT_STATUS);
    }

    private static String bandName(int band) {
        return band >= 0 && band < BAND_NAMES.length ? BAND_NAMES[band] : "";
    }

    private static String formatFreq(int band, int freq) {
        if (band < FM_BAND_NUM) {
            return String.format(Locale.ENGLISH, "%.2f", freq / 100.0f);
        }
        return String.format(Locale.ENGLISH, "%.0f", (float) freq);
    }

    // ---------------------------------------------------------------- called by SettingService

    /**
     * The area is stored in the settings (the MPU radios read it there when they start) and the
     * radio reloads its area tables.
     */
    @Override
    public boolean setCurrentArea(int area) {
        SolvatroLog.d(TAG, "setCurrentArea " + area);
        if (isMpuTuner()) {
            DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey(), area);
            RadioControl.getInstance().changeArea(area);
        } else {
            ReqRadioSettingsFromMCU();
        }
        return true;
    }

    @Override
    public boolean enableRegionSwitch(boolean enable) {
        if (isMpuTuner()) {
            if ((mRdsRegionArrived > 0) != enable) {
                RadioControl.getInstance().setRDSRegionSwitch();
            }
        } else {
            McuCmdManager.RadioMcuCmd mcu = mcuRadio();
            if (mcu != null && (mRdsRegionArrived > 0) != enable) {
                mcu.setRDSRegionSwitch();
            }
        }
        return true;
    }

    /**
     * Asks the MCU radio for its state and preset names again (after a setting changed there);
     * an MPU radio reports itself.
     */
    public void ReqRadioSettingsFromMCU() {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_reqreportdata();
            return;
        }
        McuCmdManager.RadioMcuCmd mcu = mcuRadio();
        if (mcu != null) {
            mcu.getRadioFREQMSG(mHandler);
            mcu.getRadioPresetList(mHandler);
            mcu.getPresetPSInfo(mHandler);
        }
    }

    // ---------------------------------------------------------------- IRadioManager

    @Override
    public boolean autoSearch(int type) {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_autoseekscan();
        } else if (mcuRadio() != null) {
            mcuRadio().getRadioAction();
        }
        return true;
    }

    @Override
    public boolean autoSearchWithPreview(int type) {
        if (isMpuTuner()) {
            RadioControl.getInstance().autoSearchWithPreview();
        } else if (mcuRadio() != null) {
            mcuRadio().autoSearchPreviewScan();
        }
        return true;
    }

    private void changeBand(int band) {
        if (isMpuTuner()) {
            RadioControl.getInstance().userbandChange(band);
        } else if (mcuRadio() != null) {
            mcuRadio().bandChange(band);
        }
    }

    @Override
    public void bandAmChange() {
        changeBand(mCurrentBand == FM_BAND_NUM ? FM_BAND_NUM + 1 : FM_BAND_NUM);
    }

    @Override
    public void bandChange() {
        changeBand(mCurrentBand < 0 ? 0 : (mCurrentBand + 1) % BAND_NAMES.length);
    }

    @Override
    public void bandFmChange() {
        changeBand(mCurrentBand >= 0 && mCurrentBand < FM_BAND_NUM - 1 ? mCurrentBand + 1 : 0);
    }

    @Override
    public void changNextStation() {
        playPresetFreq(mPresetIndex >= 1 && mPresetIndex < PRESET_NUM ? mPresetIndex : 0);
    }

    @Override
    public void changPreStation() {
        playPresetFreq(mPresetIndex > 1 ? mPresetIndex - 2 : PRESET_NUM - 1);
    }

    @Override
    public void changeBandAm1() {
        changeBand(3);
    }

    @Override
    public void changeBandAm2() {
        changeBand(4);
    }

    @Override
    public void changeBandFm1() {
        changeBand(0);
    }

    @Override
    public void changeBandFm2() {
        changeBand(1);
    }

    @Override
    public void changeBandFm3() {
        changeBand(2);
    }

    @Override
    public void dabNext() {
        Dab_function.getInstance().SelNextServiceEvent(Dab_public.dDirectionState.DIR_UP);
    }

    @Override
    public void dabPowerState(boolean powerState) {
        Public.DAB_TUNER = powerState;
        if (powerState) {
            Dab_function.getInstance().DAB_On();
        } else {
            Dab_function.getInstance().DAB_Off();
        }
    }

    @Override
    public void dabPre() {
        Dab_function.getInstance().SelNextServiceEvent(Dab_public.dDirectionState.DIR_DN);
    }

    /**
     * Learns the whole band: every frequency of the area is tuned and the ensembles found are
     * read into the landscape.
     */
    @Override
    public void dabScan() {
        Dab_function.getInstance().SetLearnEvent();
    }

    /**
     * ensembleNo is the index of the frequency in the area's channel table.
     */
    @Override
    public void dabSelFreq(int ensembleNo) {
        Dab_function.getInstance().setFreq(ensembleNo);
    }

    @Override
    public void dabSelPre() {
        SolvatroLog.d(TAG, "dabSelPre");
    }

    @Override
    public void dabSelService(int programNo) {
        Dab_function.getInstance().SelSelServiceEvent(programNo);
    }

    private boolean toggleIfNot(int state, boolean enable, Runnable toggle) {
        if ((state > 0) != enable) {
            toggle.run();
        }
        return true;
    }

    @Override
    public boolean enableAFSwitch(boolean enable) {
        if (isMpuTuner()) {
            return toggleIfNot(mRdsAFOnOff, enable, () -> RadioControl.getInstance().user_setAFSwitch());
        }
        return toggleIfNot(mRdsAFOnOff, enable, () -> mcuRadio().setRDSAFSwitch());
    }

    @Override
    public boolean enableCTSwitch(boolean enable) {
        if (isMpuTuner()) {
            return false;
        }
        return toggleIfNot(mRdsCTOnOff, enable, () -> mcuRadio().setRDSCTSwitch());
    }

    @Override
    public boolean enableEONSwitch(boolean enable) {
        if (isMpuTuner()) {
            return false;
        }
        return toggleIfNot(mRdsEONOnOff, enable, () -> mcuRadio().setRDSEONSwitch());
    }

    @Override
    public boolean enablePSSwitch(boolean enable) {
        return false;
    }

    @Override
    public boolean enablePTYSwitch(boolean enable) {
        return false;
    }

    @Override
    public boolean enableRDSSwitch(boolean enable) {
        if (isMpuTuner()) {
            return toggleIfNot(mRdsOnOff, enable, () -> RadioControl.getInstance().user_setRDSSwitch());
        }
        return toggleIfNot(mRdsOnOff, enable, () -> mcuRadio().setRDSSwitch());
    }

    @Override
    public boolean enableTASwitch(boolean enable) {
        if (isMpuTuner()) {
            return toggleIfNot(mRdsTAOnOff, enable, () -> RadioControl.getInstance().user_setTASwitch());
        }
        return toggleIfNot(mRdsTAOnOff, enable, () -> mcuRadio().setRDSTASwitch());
    }

    @Override
    public void forceMonoSwitch() {
        if (!isMpuTuner() && mcuRadio() != null) {
            mcuRadio().forceMonoSwitch();
        }
    }

    @Override
    public boolean getAFSeekStatus() {
        return mAFSeek > 0;
    }

    @Override
    public boolean getAFSwitchStatus() {
        return mRdsAFOnOff > 0;
    }

    @Override
    public boolean getAutoSearchStatus() {
        return mSearchStatus > 0;
    }

    @Override
    public boolean getAutoSearchWithPreviewStatus() {
        return mPreviewScan > 0;
    }

    @Override
    public boolean getCTSwitchStatus() {
        return mRdsCTOnOff > 0;
    }

    @Override
    public String getCurPSInfo() {
        return mPSName;
    }

    @Override
    public String getCurPTYInfo() {
        return mPTYTypeInfo;
    }

    @Override
    public String getCurRTInfo() {
        return mRTName;
    }

    /**
     * index is the 0-based preset of the current band.
     */
    @Override
    public String getCurrPresetFreq(int index) {
        if (mCurrentBand < 0 || index < 0 || index >= PRESET_NUM) {
            return "";
        }
        return formatFreq(mCurrentBand, mPresetList[mCurrentBand * 7 + 1 + index]);
    }

    @Override
    public String getCurrentArea() {
        return Integer.toString(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey()));
    }

    @Override
    public String getCurrentBand() {
        return bandName(mCurrentBand);
    }

    @Override
    public String getCurrentFreq() {
        return mCurrentFreq;
    }

    @Override
    public String getDefaultArea() {
        return getCurrentArea();
    }

    @Override
    public boolean getEONStatus() {
        return mRdsEONArrived > 0;
    }

    @Override
    public boolean getEONSwitchStatus() {
        return mRdsEONOnOff > 0;
    }

    @Override
    public boolean getEWSStatus() {
        return mRdsEWSArrived > 0;
    }

    @Override
    public boolean getPSSwitchStatus() {
        return mRdsPsOnOff > 0;
    }

    @Override
    public boolean getPTYSeekStatus() {
        return mRdsPtySearchOnOff > 0;
    }

    @Override
    public boolean getPTYSwitchStatus() {
        return mRdsTypeOnOff > 0;
    }

    /**
     * The six presets of band (0 FM1 ... 4 AM2), as the frequencies are shown.
     */
    @Override
    public String[] getPresetFreqList(int band) {
        String[] result = new String[PRESET_NUM];
        for (int i = 0; i < PRESET_NUM; i++) {
            result[i] = band >= 0 && band < BAND_NAMES.length ? formatFreq(band, mPresetList[band * 7 + 1 + i]) : "";
        }
        return result;
    }

    @Override
    public int getPresetFreqListCount(int categoryId) {
        return PRESET_NUM;
    }

    /**
     * PS names of the six presets of an FM band; AM presets have none.
     */
    @Override
    public String[] getPresetFreqPSList(int band) {
        String[] result = new String[PRESET_NUM];
        for (int i = 0; i < PRESET_NUM; i++) {
            result[i] = band >= 0 && band < FM_BAND_NUM ? mPresetPSNames[band * PRESET_NUM + i] : "";
        }
        return result;
    }

    @Override
    public void getPresetListPSInfo() {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_reqreportdata();
        } else if (mcuRadio() != null) {
            mcuRadio().getPresetPSInfo(mHandler);
        }
    }

    /**
     * programNo is the 0-based preset of the current band.
     */
    @Override
    public String getPresetPSName(int programNo) {
        if (mCurrentBand < 0 || mCurrentBand >= FM_BAND_NUM || programNo < 0 || programNo >= PRESET_NUM) {
            return "";
        }
        return mPresetPSNames[mCurrentBand * PRESET_NUM + programNo];
    }

    @Override
    public boolean getRDSSwitchStatus() {
        return mRdsOnOff > 0;
    }

    @Override
    public String getRDSType() {
        return "";
    }

    /**
     * The local (1) / distant (0) reception.
     */
    @Override
    public String getRFInputMode() {
        return Integer.toString(Math.max(mLocal, 0));
    }

    @Override
    public boolean getRegionSwitchStatus() {
        return mRdsRegionArrived > 0;
    }

    @Override
    public boolean getSeekDownStatus() {
        return mSeekDownStatus > 0;
    }

    @Override
    public boolean getSeekUpStatus() {
        return mSeekUpStatus > 0;
    }

    @Override
    public int getSignalStrength() {
        return 0;
    }

    @Override
    public boolean getStepDownStatus() {
        return mSeekDownStatus > 0;
    }

    @Override
    public boolean getStepUpStatus() {
        return mSeekUpStatus > 0;
    }

    @Override
    public int getStereoStatus() {
        return Math.max(mStereo, 0);
    }

    @Override
    public boolean getSupportForceMono() {
        return !isMpuTuner();
    }

    @Override
    public boolean getTASeekStatus() {
        return mRdsTAArrived > 0;
    }

    @Override
    public boolean getTAStatus() {
        return mRdsTAArrived > 0;
    }

    @Override
    public boolean getTASwitchStatus() {
        return mRdsTAOnOff > 0;
    }

    @Override
    public int getTAVolume() {
        return mTAVolume;
    }

    @Override
    public int getTAVolume_After() {
        return mTAVolumeAfter;
    }

    @Override
    public int getTAVolume_Before() {
        return mTAVolumeBefore;
    }

    @Override
    public boolean getTPSeekStatus() {
        return false;
    }

    @Override
    public byte getTunerModel() {
        return (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey());
    }

    @Override
    public String[] getValidFreqList(int freq) {
        return new String[0];
    }

    @Override
    public int getValidFreqListCount(int categoryId) {
        return 0;
    }

    @Override
    public String getVoiceChannelType() {
        return mStereo > 0 ? "ST" : "MONO";
    }

    @Override
    public void initRadioData() {
        if (isMpuTuner()) {
            RadioControl.getInstance().changeStrengthTH();
            RadioControl.getInstance().user_reqreportdata();
        } else {
            ReqRadioSettingsFromMCU();
        }
    }

    @Override
    public boolean isMute6686() {
        return false;
    }

    @Override
    public boolean isRDSStation() {
        return mCurrentStation > 0;
    }

    @Override
    public boolean isTP() {
        return mRdsTPInfo > 0;
    }

    @Override
    public boolean isValidFreq() {
        return !mCurrentFreq.isEmpty();
    }

    @Override
    public void mute6686(boolean enable) {
        RadioControl.getInstance().mute6686(enable);
    }

    /**
     * preset is the 0-based preset of the current band.
     */
    @Override
    public void playPresetFreq(int preset) {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_playPreset(preset);
        } else if (mcuRadio() != null) {
            mcuRadio().playPreset(preset);
        }
    }

    @Override
    public void removeRDSInfoChangeListener(IRDSInfoChangeListener listener) {
        if (listener != null) {
            mRDSListeners.unregister(listener);
        }
    }

    @Override
    public void removeRadioInfoChangeListener(IRadioInfoChangeListener listener) {
        if (listener != null) {
            mRadioListeners.unregister(listener);
        }
    }

    @Override
    public boolean restoreFactorySettings() {
        return setDefaultArea();
    }

    @Override
    public void saveAppdata(String st) {
        SolvatroLog.d(TAG, "saveAppdata " + st);
    }

    @Override
    public boolean searchSpecialRDSProgram(int pty) {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_setRDSPTYSearch(pty);
        } else if (mcuRadio() != null) {
            mcuRadio().setRDSPTYSearch(pty);
        }
        return true;
    }

    @Override
    public boolean searchStepDown(int stepType) {
        return seekDown();
    }

    @Override
    public boolean searchStepUp(int stepType) {
        return seekUp();
    }

    @Override
    public boolean seekDown() {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_seekdown();
        } else if (mcuRadio() != null) {
            mcuRadio().sendRadioSeekDown();
        }
        return true;
    }

    @Override
    public boolean seekUp() {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_seekup();
        } else if (mcuRadio() != null) {
            mcuRadio().sendRadioSeekUp();
        }
        return true;
    }

    @Override
    public void sendAppdata(String str) {
        SolvatroLog.d(TAG, "sendAppdata " + str);
    }

    /**
     * Stores the frequency tuned into preset index (0-based) of the current band.
     */
    @Override
    public boolean setCurrPresetFreq(int index) {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_savePreset(index);
            return true;
        }
        McuCmdManager.RadioMcuCmd mcu = mcuRadio();
        if (mcu == null || mCurrentBand < 0 || index < 0 || index >= PRESET_NUM) {
            return false;
        }
        int[] freqs = new int[PRESET_NUM];
        for (int i = 0; i < PRESET_NUM; i++) {
            freqs[i] = mPresetList[mCurrentBand * 7 + 1 + i];
        }
        freqs[index] = parseFreq(mCurrentBand, mCurrentFreq);
        mcu.savePreset(freqs);
        return true;
    }

    @Override
    public boolean setCurrentBand(int type) {
        changeBand(type);
        return true;
    }

    /**
     * "98.10" on FM (in 10 kHz), "1008" on AM (in kHz), as the frequencies are reported.
     */
    private static int parseFreq(int band, String freq) {
        try {
            float value = Float.parseFloat(freq.trim());
            return band >= 0 && band < FM_BAND_NUM ? Math.round(value * 100) : Math.round(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void setCurrentFreq(String freq) {
        int value = parseFreq(mCurrentBand < 0 ? 0 : mCurrentBand, freq);
        if (value <= 0) {
            return;
        }
        if (isMpuTuner()) {
            RadioControl.getInstance().userTuneFreq(value);
        } else if (mcuRadio() != null) {
            mcuRadio().freqChange(value, mCurrentBand);
        }
    }

    @Override
    public boolean setDefaultArea() {
        return setCurrentArea(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RADIO_AREA.getKey()));
    }

    @Override
    public boolean setPresetFreqList(int band, int preset, String value) {
        return false;
    }

    @Override
    public boolean setRDSAFLevel(byte level) {
        return false;
    }

    @Override
    public void setRDSInfoChangeListener(IRDSInfoChangeListener listener) {
        if (listener != null) {
            mRDSListeners.register(listener);
        }
    }

    @Override
    public boolean setRDSType(byte aftype) {
        return false;
    }

    /**
     * 1 local, 0 distant; the radio toggles when it is in the other mode.
     */
    @Override
    public boolean setRFInputMode(int rfinputMode) {
        if ((mLocal > 0) == (rfinputMode != 0)) {
            return true;
        }
        if (isMpuTuner()) {
            RadioControl.getInstance().user_changeLocDx();
        } else if (mcuRadio() != null) {
            mcuRadio().localChange(rfinputMode);
        }
        return true;
    }

    @Override
    public void setRadioInfoChangeListener(IRadioInfoChangeListener listener) {
        if (listener != null) {
            mRadioListeners.register(listener);
        }
    }

    @Override
    public boolean setTAVolume(int userVolume, int minVolume, int maxVolume) {
        mTAVolume = userVolume;
        if (!isMpuTuner() && mcuRadio() != null) {
            mcuRadio().setTAVol(userVolume, minVolume, maxVolume);
        }
        return true;
    }

    @Override
    public boolean setTAVolume_After(int value) {
        mTAVolumeAfter = value;
        return true;
    }

    @Override
    public boolean setTAVolume_Before(int value) {
        mTAVolumeBefore = value;
        return true;
    }

    @Override
    public boolean setTunerReg(byte reg_addr, byte reg_data) {
        return false;
    }

    @Override
    public boolean setTunerRegWithModel(byte ID) {
        return false;
    }

    /**
     * A search stops on the next tune key, as the MCU key handlers stop it.
     */
    @Override
    public boolean stopSearch() {
        if (mSearchStatus > 0 || mSeekUpStatus > 0 || mSeekDownStatus > 0 || mPreviewScan > 0) {
            if (isMpuTuner()) {
                RadioControl.getInstance().user_tunedown();
            } else if (mcuRadio() != null) {
                mcuRadio().sendRadioTuneDown();
            }
        }
        return true;
    }

    @Override
    public void switchPowerState(boolean powerState) {
        RadioControl.getInstance().setPowerState(powerState);
    }

    @Override
    public boolean tuneDown() {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_tunedown();
        } else if (mcuRadio() != null) {
            mcuRadio().sendRadioTuneDown();
        }
        return true;
    }

    @Override
    public boolean tuneUp() {
        if (isMpuTuner()) {
            RadioControl.getInstance().user_tuneup();
        } else if (mcuRadio() != null) {
            mcuRadio().sendRadioTuneUp();
        }
        return true;
    }
}
