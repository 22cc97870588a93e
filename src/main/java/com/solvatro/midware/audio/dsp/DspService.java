/*
 * Runs the audio DSP settings service that binder clients call through the IDspInterface stub. It
 * keeps a single instance, picks one of two DSP drivers from a config flag, and stores every user
 * setting in the private "dsp_data" preferences. On creation it replays those stored values to the
 * driver: EQ bands, gains, delays and crossover filters. Most setters write the value to
 * preferences and also send it to the driver, but a few only persist it. Gain and mute calls go
 * through the GainManager and MuteManager singletons, which are handed this instance during init.
 */
package com.solvatro.midware.audio.dsp;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.binder.service.IDspInterface;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;
import java.util.Arrays;

public class DspService extends IDspInterface.Stub {
    public static final String TAG = "dsp_service";
    private static final String EQ_TYPE = "eq_type";
    private static final String SHARED_NAME = "dsp_data";
    /**
     * Lazily created singleton, guarded by the class lock in getDspService.
     */
    private static DspService mDspService = null;
    private Context mContext;
    /**
     * Holds every persisted DSP setting. Delays are keyed by VOLUME ordinal, filters by VOLUME
     * name, and EQ values and EQ type by the current front-seat source.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Chosen once in the constructor and never replaced, so a change to the IS_BU32107 flag only
     * takes effect in a new process.
     */
    private DspDrvInterface dspDrv;

    private DspService(Context context) {
        SolvatroLog.i(TAG, "DspService Create");
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // The driver must exist before init(), because init() first initialises the driver and
        // then replays stored settings through it.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())) {
            dspDrv = new com.solvatro.midware.audio.dsp.bu32107.DspDrv();
        } else {
            dspDrv = new DspDrv(mContext);
        }
        // init() runs inside the constructor, so the managers receive this instance and the stored
        // state is pushed to hardware before getDspService returns it.
        init();
    }


    /**
     * Creates the singleton if needed and registers it as a system binder under the given name.
     */
    public static void addServiceToServiceManager(String name, Context mContext) {
        SolvatroLog.d(TAG, "addServiceToServiceManager: ");
        Object sm = new Object();
        try {
            IBinder binder = getDspService(mContext);
            // ServiceManager is reached by reflection. Any lookup or invocation exception is only
            // printed, so registration can fail without the caller knowing.
            Class c_sm = Class.forName("android.os.ServiceManager");

            Method addService = c_sm.getMethod("addService", String.class, IBinder.class);

            // addService is static, so the receiver passed to invoke is ignored.
            addService.invoke(sm, name, binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The context is used only by the first call that constructs the instance. Contexts passed in
     * later calls are ignored.
     */
    public static DspService getDspService(Context mContext) {
        synchronized (DspService.class) {
            SolvatroLog.d(TAG, "getDspService: ");
            if (mDspService == null) {
                mDspService = new DspService(mContext);
            }
        }
        return mDspService;
    }

    /**
     * Builds a per-source key such as "NORMAL_SOURCE_eq_type", so each source keeps its own EQ
     * type. NORMAL_SOURCE is used while the source switch service is unavailable.
     */
    private String getEQTypeKey() {
        channelManagerDef.MEDIA_SOURCE_ID currentSource = channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE;
        if (SourceSwitchService.getSourceSwitchService() != null) {
            currentSource = SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(currentSource.name());
        sb.append("_");
        sb.append(EQ_TYPE);

        return sb.toString();
    }

    /**
     * Supplies the cutoff default as a string, because cutoffs are stored as strings and parsed
     * with Double.parseDouble. Any VOLUME not listed, such as HPF_CH3, falls back to "1000".
     */
    private String getPassFilterDefalult(DspManager.VOLUME idx) {
        String result = "1000";
        switch (idx) {
            case LPF_CH1:
            case LPF_CH2:
            case LPF_CH5:
            case LPF_CH6:
                result = "20000";
                break;
            case HPF_CH1:
            case HPF_CH2:
            case HPF_CH5:
            case HPF_CH6:
                result = "20";
                break;
            case LPF_CH4:
                result = "200";
                break;
            case LPF_CH3:
                result = "10000";
                break;
            case HPF_CH4:
                result = "20";
                break;
        }
        return result;
    }

    /**
     * Maps a binder int to a VOLUME by ordinal, so the enum order is the wire format and is part
     * of stored keys such as "dsp_delay_3". Reordering VOLUME would misread saved data. An
     * out-of-range index throws IllegalArgumentException.
     */
    private static DspManager.VOLUME getVolumeByIndex(int idx) {
        DspManager.VOLUME[] values = DspManager.VOLUME.values();
        if (idx < 0 || idx >= values.length) {
            throw new IllegalArgumentException("invalid volume index: " + idx);
        }
        return values[idx];
    }

    /**
     * Reads an EQ value that was stored as a string under the current source's key, with the GEQ
     * default as fallback. A stored non-numeric string would throw NumberFormatException.
     */
    private double getSaveGeq(DspManager.GEQ eq, DspManager.VOLUME volume, int band) {
        return Double.parseDouble(mSharedPreferences.getString(getGeqKey(eq, volume, band), Double.toString(eq.getDefaultValue(volume, band))));
    }

    /**
     * Runs before the reset steps in init(), because resetFader reads and writes gains through
     * GainManager.
     */
    private void initManager() {
        SolvatroLog.d(TAG, "initManager: ");
        MuteManager.getMuteManager().init(this);
        ChannelManager.getChannelManager().init(this);
        GainManager.getGainManager().init(this);
        //应用默认的按键音设置
        MuteManager.getMuteManager().setDspDefualtBeep(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DSP_DEF_BEEP_SET.getKey()));
    }

    /**
     * Replays the four stored delays by calling setDelay, which sends each to the driver and
     * writes the same value back. One shared try means a failure skips the remaining channels.
     */
    private void resetDelay() {
        try {
            setDelay(DspManager.VOLUME.DELAY_FL.ordinal(), getDelay(DspManager.VOLUME.DELAY_FL.ordinal()));
            setDelay(DspManager.VOLUME.DELAY_FR.ordinal(), getDelay(DspManager.VOLUME.DELAY_FR.ordinal()));
            setDelay(DspManager.VOLUME.DELAY_RL.ordinal(), getDelay(DspManager.VOLUME.DELAY_RL.ordinal()));
            setDelay(DspManager.VOLUME.DELAY_RR.ordinal(), getDelay(DspManager.VOLUME.DELAY_RR.ordinal()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays every stored gain except GAIN_FRONT and BT. Each channel has its own try, so one
     * failure does not stop the rest.
     */
    private void resetFader() {
        DspManager.VOLUME[] values = DspManager.VOLUME.values();
        for (DspManager.VOLUME volume : values) {
            switch (volume) {
                case VOL_FRONT:
                    try {
                        // VOL_FRONT is capped at 15 at startup. For example, a stored 20 is
                        // replaced by 15 and GainManager reloads the front gain, while a stored 12
                        // is replayed unchanged.
                        if (getGain(volume.ordinal()) <= 15) {
                            setGain(volume.ordinal(), getGain(volume.ordinal()));
                        } else {
                            setGain(volume.ordinal(), 15);
                            GainManager.getGainManager().reloadFrontGain();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GAIN_FRONT:
                    break;
                case BT:
                    break;
                default:
                    try {
                        setGain(volume.ordinal(), getGain(volume.ordinal()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Replays the divider state and its filters.
     */
    private void resetFreqDivider() {
        try {
            setFreqDividerenable(isFreqDividerEnable());
            // Under the 5.1 config the sub is skipped here, because getSubEnable is forced true
            // there anyway.
            if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey())) {
                setSubEnable(getSubEnable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends stored cutoff and Q to the driver, or their defaults (Q "2.50") if nothing is stored,
     * always at a fixed 44100 sample rate. This reads storage and never writes it.
     */
    private void resetPassFilter(DspManager.VOLUME idx) {
        double fc = Double.parseDouble(mSharedPreferences.getString(idx.name() + "_fc", getPassFilterDefalult(idx)));
        double q = Double.parseDouble(mSharedPreferences.getString(idx.name() + "_q", "2.50"));
        dspDrv.setPassFilter(idx, fc, q, 44100);
    }

    @Override
    public float getDelay(int idx) throws RemoteException {
        // Keyed by VOLUME ordinal, and 0.0 when the channel was never set.
        return mSharedPreferences.getFloat("dsp_delay_" + idx, 0.0f);
    }


    /**
     * Generic accessors used by other components. Defaults apply only when the key is absent.
     */
    public boolean getDspBoolData(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public DspDrvInterface getDspDrv() {
        return dspDrv;
    }

    public int getDspIntData(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    @Override
    public int getEqType() throws RemoteException {
        // Returns the type stored for the current source, 0 if none. Switching sources can return
        // a different value.
        return mSharedPreferences.getInt(getEQTypeKey(), 0);
    }

    @Override
    public int getGain(int idx) {
        // Throws IllegalArgumentException for an index outside VOLUME.
        DspManager.VOLUME volume = getVolumeByIndex(idx);
        return GainManager.getGainManager().getNoChannelGain(volume);
    }


    /**
     * Key shape is "<source>_<geq>_<volume>_<band>", for example "NORMAL_SOURCE_GAIN_GEQ_FRONT_2".
     * NORMAL_SOURCE is used while the source switch service does not exist yet.
     */
    public String getGeqKey(DspManager.GEQ geq, DspManager.VOLUME volume, int band) {
        channelManagerDef.MEDIA_SOURCE_ID currentSource = channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE;
        if (SourceSwitchService.getSourceSwitchService() != null) {
            currentSource = SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(currentSource.name());
        sb.append("_");
        sb.append(geq.name());
        sb.append("_");
        sb.append(volume.name());
        sb.append("_");
        sb.append(band);

        return sb.toString();
    }

    @Override
    public int getNaviMixType() throws RemoteException {
        // The stored "navi_mix" value wins. Otherwise the configured default type is returned.
        return getDspIntData("navi_mix", DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DSP_NAVI_MIX_TYPE.getKey()));
    }

    @Override
    public double getPassFilterFc(int idx) throws RemoteException {
        DspManager.VOLUME volume = getVolumeByIndex(idx);
        StringBuilder sb = new StringBuilder();
        sb.append("getPassFilterFc: ");
        StringBuilder sb2 = new StringBuilder();
        // The same stored cutoff is read and parsed for the log line and then again for the return
        // value, using the same key and default.
        sb2.append(mSharedPreferences.getString(volume.name() + "_fc", getPassFilterDefalult(volume)));
        sb2.append("");
        sb.append(Double.parseDouble(sb2.toString()));
        Log.d(TAG, sb.toString());
        return Double.parseDouble(mSharedPreferences.getString(volume.name() + "_fc", getPassFilterDefalult(volume)));
    }


    @Override
    public double getPassFilterQ(int idx) throws RemoteException {
        // Q is stored as a string and defaults to 2.5 when absent.
        return Double.parseDouble(mSharedPreferences.getString(getVolumeByIndex(idx).name() + "_q", "2.50"));
    }

    @Override
    public boolean getSubEnable() throws RemoteException {
        // True whenever the 5.1 config flag is set, whatever setSubEnable stored.
        return mSharedPreferences.getBoolean("subenable", false) || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey());
    }

    @Override
    public double[] getVolume(int idx, int band) throws RemoteException {
        // The array is indexed by GEQ ordinal, and only FREQ, Q and GAIN are filled. Any other GEQ
        // slot stays 0.0.
        double[] values = new double[DspManager.GEQ.values().length];
        DspManager.VOLUME volume = getVolumeByIndex(idx);
        values[DspManager.GEQ.FREQ.ordinal()] = getSaveGeq(DspManager.GEQ.FREQ, volume, band);
        values[DspManager.GEQ.Q.ordinal()] = getSaveGeq(DspManager.GEQ.Q, volume, band);
        values[DspManager.GEQ.GAIN.ordinal()] = getSaveGeq(DspManager.GEQ.GAIN, volume, band);

        StringBuilder sb = new StringBuilder();
        sb.append("getVolume: ");
        sb.append(Arrays.toString(values));
        SolvatroLog.d(TAG, sb.toString());
        return values;
    }

    /**
     * Order matters: the driver and navi channel are set up first, then the managers, then EQ,
     * fader, delay and divider are replayed from storage.
     */
    public void init() {
        dspDrv.init();
        dspDrv.initNaviChan();

        initManager();

        resetEQ();

        resetFader();

        resetDelay();

        resetFreqDivider();
    }

    @Override
    public boolean isFreqDividerEnable() throws RemoteException {
        return mSharedPreferences.getBoolean("freqdividerenable", false);
    }

    @Override
    public boolean isMute() {
        return MuteManager.getMuteManager().isMute();
    }

    @Override
    public boolean isShowRcaCtrl() throws RemoteException {
        return dspDrv.isShowRcaCtrl();
    }


    @Override
    public void mute(boolean mute) throws RemoteException {
        // Uses the USER mute type, so other mute types kept by MuteManager are left alone.
        MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.USER, mute);
    }

    @Override
    public void playBeep() throws RemoteException {
        SolvatroLog.d(TAG, "playBeep: ");
        // Does nothing while beep is muted. Otherwise tempMuteBeep is called before the driver
        // plays the beep.
        if (!MuteManager.getMuteManager().isMuteBeep()) {
            MuteManager.getMuteManager().tempMuteBeep();
            dspDrv.playBeep(true);
        }
    }

    /**
     * 恢复eq
     */
    public void resetEQ() {
        SolvatroLog.d(TAG, "resetData: ");
        try {
            // Iterates once per default EQ frequency, so band indices run 0 to N-1. Front bands
            // are sent straight to the driver without re-saving. volume[0..2] are read as freq, Q
            // and gain, which holds only while those are the first three GEQ ordinals.
            for (int j = 0; j < DspManager.getDefaultFreqs().length; j++) {
                double[] volume = getVolume(DspManager.VOLUME.GEQ_FRONT.ordinal(), j);
                dspDrv.setVolume(DspManager.VOLUME.GEQ_FRONT, j, volume[0], volume[1], volume[2], 44100);
                // RCA EQ is replayed only in dual-zone navi mode.
                if (dspDrv.getNaviMode() == DspDrvInterface.NAVI_MODE.DUAL_ZONE) {
                    double[] volume1 = getVolume(DspManager.VOLUME.GEQ_RCA.ordinal(), j);
                    dspDrv.setVolume(DspManager.VOLUME.GEQ_RCA, j, volume1[0], volume1[1], volume1[2], 44100);
                }
            }
            double[] volume = getVolume(DspManager.VOLUME.SUB.ordinal(), 0);
            // The sub band goes through setVolume with gain 0. This both applies it and overwrites
            // the stored sub gain with 0 on every reset.
            setVolume(DspManager.VOLUME.SUB.ordinal(), 0, volume[DspManager.GEQ.FREQ.ordinal()], volume[DspManager.GEQ.Q.ordinal()], 0, 44100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveDspBooleanData(String key, boolean data) {
        StringBuilder sb = new StringBuilder();
        sb.append("saveDspBoolData: ");
        sb.append(key);
        sb.append(":");
        sb.append(data);
        SolvatroLog.d(TAG, sb.toString());
        // commit() writes synchronously, so the value is on disk before the method returns.
        mSharedPreferences.edit().putBoolean(key, data).commit();

    }

    public void saveDspIntData(String key, int data) {
        StringBuilder sb = new StringBuilder();
        sb.append("saveDspIntData: ");
        sb.append(key);
        sb.append(":");
        sb.append(data);
        SolvatroLog.d(TAG, sb.toString());
        mSharedPreferences.edit().putInt(key, data).commit();
    }

    @Override
    public void setDelay(int idx, float value) throws RemoteException {
        StringBuilder sb = new StringBuilder();
        sb.append("setDelay: ");
        sb.append(idx);
        sb.append(" : ");
        sb.append(value);
        SolvatroLog.d(TAG, sb.toString());
        // The driver is updated before the value is persisted, so a driver exception leaves the
        // stored delay unchanged. The key uses the raw index, which matches getDelay.
        dspDrv.delay(getVolumeByIndex(idx), value);
        mSharedPreferences.edit().putFloat("dsp_delay_" + idx, value).commit();
    }

    /**
     * 应用默认的混音模式
     */
    public void setDspDefualtNaviMix() {
        SolvatroLog.d(TAG, "setDspDefualtNaviMix: ");
        try {
            // Only writes the configured default into "navi_mix". The driver is not touched here.
            setNaviMixType(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DSP_NAVI_MIX_TYPE.getKey()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEqType(int idx) throws RemoteException {
        StringBuilder sb = new StringBuilder();
        sb.append("setEqType: ");
        sb.append(idx);
        SolvatroLog.d(TAG, sb.toString());
        // Only persists under the current source's key. No driver call is made here.
        mSharedPreferences.edit().putInt(getEQTypeKey(), idx).commit();
    }

    @Override
    public void setFreqDividerenable(boolean enable) throws RemoteException {
        // When the device is not configured with a divider, the call does nothing and the flag is
        // not even saved.
        if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_DIVIDER.getKey())) {
            return;
        }
        mSharedPreferences.edit().putBoolean("freqdividerenable", enable).commit();
        // Stored or default filters are applied when the divider is enabled or the 5.1 config is
        // set. Channels 3 and 4 are included only under 5.1.
        if (enable || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey())) {
            resetPassFilter(DspManager.VOLUME.LPF_CH1);
            resetPassFilter(DspManager.VOLUME.LPF_CH2);
            resetPassFilter(DspManager.VOLUME.LPF_CH5);
            resetPassFilter(DspManager.VOLUME.LPF_CH6);

            resetPassFilter(DspManager.VOLUME.HPF_CH1);
            resetPassFilter(DspManager.VOLUME.HPF_CH2);
            resetPassFilter(DspManager.VOLUME.HPF_CH5);
            resetPassFilter(DspManager.VOLUME.HPF_CH6);


            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey())) {
                resetPassFilter(DspManager.VOLUME.LPF_CH3);
                resetPassFilter(DspManager.VOLUME.LPF_CH4);
                resetPassFilter(DspManager.VOLUME.HPF_CH3);
                resetPassFilter(DspManager.VOLUME.HPF_CH4);
            }
        } else {
            // Disabling flattens the live filters to LPF 20000 Hz and HPF 20 Hz at Q 2.5 but
            // leaves stored values intact, so enabling again restores the user's settings.
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH1, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH2, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH5, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH6, 20000, 2.5, 44100);

            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH1, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH2, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH5, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH6, 20, 2.5, 44100);
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey())) {
                dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH3, 20000, 2.5, 44100);
                dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH4, 20000, 2.5, 44100);
                dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH3, 20, 2.5, 44100);
                dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH4, 20, 2.5, 44100);
            }
        }
    }

    @Override
    public void setGain(int idx, int value) throws RemoteException {
        DspManager.VOLUME volume = getVolumeByIndex(idx);
        StringBuilder sb = new StringBuilder();
        sb.append("setGain: ");
        sb.append(volume);
        sb.append(",");
        sb.append(value);
        SolvatroLog.d(TAG, sb.toString());
        // GainManager holds the gain state. This method only validates the index and logs.
        GainManager.getGainManager().setNoChannelGain(volume, value);
    }

    @Override
    public void setNaviMixType(int idx) throws RemoteException {
        // Persisted only. The driver is not informed here.
        saveDspIntData("navi_mix", idx);
    }

    @Override
    public void setPassFilter(int idx, double fc, double q, int sampleRate) {
        DspManager.VOLUME volume = getVolumeByIndex(idx);
        StringBuilder sb = new StringBuilder();
        sb.append("setPassFilter: ");
        sb.append(volume);
        sb.append(",,");
        sb.append(fc);
        sb.append(",");
        sb.append(q);
        sb.append(",");
        sb.append(sampleRate);
        SolvatroLog.d(TAG, sb.toString());
        // Always saved, using Double.toString (for example 80 becomes "80.0"). When neither the
        // divider nor 5.1 is active, the value waits until setFreqDividerenable(true) applies it.
        mSharedPreferences.edit().putString(volume.name() + "_fc", Double.toString(fc)).putString(volume.name() + "_q", Double.toString(q)).commit();
        if (mSharedPreferences.getBoolean("freqdividerenable", false) || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey())) {
            dspDrv.setPassFilter(volume, fc, q, sampleRate);
        }
    }


    @Override
    public void setSubEnable(boolean enable) throws RemoteException {
        // Persisted before the driver call, so the stored state is kept even if the driver call
        // fails.
        mSharedPreferences.edit().putBoolean("subenable", enable).commit();
        dspDrv.setSubEnable(enable);
    }

    @Override
    public void setTempFreqDividerenable(boolean enable) throws RemoteException {
        // Only false has an effect: all twelve filters, including channels 3 and 4 regardless of
        // the 5.1 flag, are flattened, then setTest runs and the sub is forced on. Nothing is
        // persisted, and true does nothing.
        if (!enable) {
            SolvatroLog.d(TAG, "setTempFreqDividerenable: false start");
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH1, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH2, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH5, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH6, 20000, 2.5, 44100);

            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH1, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH2, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH5, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH6, 20, 2.5, 44100);

            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH3, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.LPF_CH4, 20000, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH3, 20, 2.5, 44100);
            dspDrv.setPassFilter(DspManager.VOLUME.HPF_CH4, 20, 2.5, 44100);
            dspDrv.setTest();
            dspDrv.setSubEnable(true);
            SolvatroLog.d(TAG, "setTempFreqDividerenable: false end");
        }
    }


    @Override
    public void setVolume(int idx, int band, double freq, double q, double gain, int sampleRate) throws RemoteException {
        DspManager.VOLUME volume = getVolumeByIndex(idx);
        StringBuilder sb = new StringBuilder();
        sb.append("setVolume: ");
        sb.append(volume);
        sb.append(",");
        sb.append(band);
        sb.append(",");
        sb.append(freq);
        sb.append(",");
        sb.append(q);
        sb.append(",");
        sb.append(gain);
        sb.append(",");
        sb.append(sampleRate);
        SolvatroLog.d(TAG, sb.toString());

        // The three values are saved under keys for the current source, so the same band keeps
        // separate EQ per source. Unlike setDelay, this writes storage before the driver call.
        mSharedPreferences.edit()
                .putString(getGeqKey(DspManager.GEQ.FREQ, volume, band), Double.toString(freq))
                .putString(getGeqKey(DspManager.GEQ.Q, volume, band), Double.toString(q))
                .putString(getGeqKey(DspManager.GEQ.GAIN, volume, band), Double.toString(gain))

                .commit();

        dspDrv.setVolume(volume, band, freq, q, gain, sampleRate);
    }

    @Override
    public void tempMute(int sourceId) throws RemoteException {
        // The source id is passed to MuteManager unchecked.
        MuteManager.getMuteManager().setMuteTemp(sourceId);
    }

}
