/*
 * Wraps a binder audio DSP service in a process-wide singleton. Each instance method forwards to
 * the IDspInterface held by an inner ServiceConnection subclass, catches any exception, prints it,
 * and returns a fallback: 0, false, or GEQ defaults. Static default tables cover three equalizer
 * layouts with 15, 30 and 16 bands. They are chosen by shared boolean settings, IS_BU32107 first
 * and then DOUBLE_EQ. The GEQ enum resolves per-parameter defaults and storage keys. VOLUME
 * ordinals are the integer type codes sent to the service, so the order of VOLUME entries is part
 * of the service protocol.
 */
package com.solvatro.midwareproxy.dsp;

import android.app.DefaultSharedUtil;
import android.os.IBinder;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.binder.service.IDspInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

public class DspManager {
    private static DspManager mDspManager;
    private static final String TAG = DspManager.class.getSimpleName();
    /**
     * Passed unchanged as the final argument of every setVolume call to the service.
     */
    public static final int FS = 44100;
    public static final float defaultQ = 2.5f;
    public static final float defaultQ_16=2.2f;
    /**
     * Returned by VOLUME.getDefaultVolume for entries declared after VOLUME.DEFAULT_GAIN.
     */
    public static final int DEFAULT_GAIN = 15;
    /**
     * 15-band layout, used when neither IS_BU32107 nor DOUBLE_EQ is set. The frequency, gain and Q
     * arrays of one layout must have equal lengths, because GEQ.getDefaultValue reads the same
     * index from each.
     */
    private static final double[] defaultFreqs_single={43d,63d,100d,160d,250d,400d,630d,1000d,1600d,2500d,4000d,6300d,10000d,14000d,16000d};
    private static final double[] defaultGains_single={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static final double[] defaultQs_single={defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,
            defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ};

    /**
     * 30 entries, matching defaultFreqs_double one for one.
     */
    private static final double[] defaultQs_double={defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,
            defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,
            defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,
            defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ,defaultQ};
    private static final double[] defaultFreqs_double={20d,25d,31.5d,40d,50d,63d,80d,100d,125d,160d,
            200d,250d,315d,400d,500d,630d,800d,1000d,1250d,1600d,2000d,2500d,3150d,4000d,5000d,
            6300d,8000d,10000d,12500d,16000d};
    private static final double[] defaultGains_double={0,0,0,0,0,0,0,0,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
            0,0,0,0,0};
    /**
     * 16-band layout, used when IS_BU32107 is set. These three arrays are filled in the static
     * block below.
     */
    private static final double[] defaultQs_16;
    private static final double[] defaultFreqs_16;
    private static final double[] defaultGains_16;

    static {
        defaultQs_16=new double[]{defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16,defaultQ_16};
        defaultFreqs_16 =new double[]{20d,31.5d,50d,80d,125d,200d,315d,500d,800d,1250d,2000d,3150d,5000d,8000d,12500d,20000d};
        defaultGains_16 =new double[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    }

    private DspManager() {

    }

    /**
     * Returns a copy, so callers may edit the result without changing the shared table. IS_BU32107
     * wins over DOUBLE_EQ, so with both flags true the 16-entry table comes back, not the 30-entry
     * one.
     */
    public static double[] getDefaultFreqs() {
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
            return Arrays.copyOf(defaultFreqs_16, defaultFreqs_16.length);
        }
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DOUBLE_EQ.getKey())){
        return Arrays.copyOf(defaultFreqs_double, defaultFreqs_double.length);
        }else {
            return Arrays.copyOf(defaultFreqs_single, defaultFreqs_single.length);

        }
    }

    /**
     * Uses the same flag precedence as getDefaultFreqs, so the lengths of the two results agree
     * for any settings.
     */
    public static double[] getDefaultGains() {
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
            return Arrays.copyOf(defaultGains_16, defaultGains_16.length);
        }
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DOUBLE_EQ.getKey())){
        return Arrays.copyOf(defaultGains_double, defaultGains_double.length);
        }else {
            return Arrays.copyOf(defaultGains_single, defaultGains_single.length);
        }
    }

    /**
     * Uses the same flag precedence. Every entry is defaultQ, or defaultQ_16 for the 16-band
     * layout.
     */
    public static double[] getDefaultQs() {
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
            return Arrays.copyOf(defaultQs_16, defaultQs_16.length);
        }
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DOUBLE_EQ.getKey())){
            return Arrays.copyOf(defaultQs_double, defaultQs_double.length);
        }else {
            return Arrays.copyOf(defaultQs_single, defaultQs_single.length);
        }
    }

    /**
     * Synchronized lazy creation, so only one instance, and therefore one service connection
     * attempt, exists even if several threads ask at once.
     */
    public static synchronized DspManager getInstance() {
        if (mDspManager == null) {
            mDspManager = new DspManager();
        }
        return mDspManager;
    }

    /**
     * Initialized during construction, so building the singleton triggers the first connection
     * attempt.
     */
    private DspServiceManager mDspSerciceManager = new DspServiceManager();

    /**
     * If the service is not connected, getDspSercice returns null and the call throws
     * NullPointerException. That exception is caught here like any other, so the caller receives
     * no error and the setting is silently dropped.
     */
    public void setVolume(VOLUME type, int channel, double fc, double q, double gain) {
        try {
            mDspSerciceManager.getDspSercice().setVolume(type.ordinal(), channel, fc, q, gain, FS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On any failure the result falls back to three defaults in the order frequency, Q, gain. For
     * example, SUB yields {80, 0.70711, 0}, whatever the channel.
     */
    public double[] getVolume(VOLUME type, int channel) {
        try {
            return mDspSerciceManager.getDspSercice().getVolume(type.ordinal(), channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GEQ.getDefaultValues(type, channel);
    }

    /**
     * Distances outside the inclusive range 0 to 10 are ignored without contacting the service.
     * For example, 10.5 returns at once, while 10 is forwarded.
     */
    public void setDelay(VOLUME type, float dis) {
        if (dis < 0 || dis > 10)
            return;
        try {
            mDspSerciceManager.getDspSercice().setDelay(type.ordinal(), dis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed call returns 0, which looks the same as a real zero delay.
     */
    public float getDelay(VOLUME type) {
        float result = 0;
        try {
            result = mDspSerciceManager.getDspSercice().getDelay(type.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setGain(VOLUME type, int gain) {
        try {
            mDspSerciceManager.getDspSercice().setGain(type.ordinal(), gain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the service call fails.
     */
    public int getGain(VOLUME type) {
        int result = 0;
        try {
            result = mDspSerciceManager.getDspSercice().getGain(type.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reports unmuted (false) when the service is unreachable.
     */
    public boolean isMute() {
        boolean result = false;
        try {
            result = mDspSerciceManager.getDspSercice().isMute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void mute(boolean isMute) {
        try {
            mDspSerciceManager.getDspSercice().mute(isMute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the ServiceConnection base class rather than checking whether the interface
     * field is null.
     */
    public boolean isServiceConnected() {
        boolean isConnected = false;
        try {
            isConnected = mDspSerciceManager.isServiceConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    public void setEqType(int type) {
        try {
            mDspSerciceManager.getDspSercice().setEqType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to type 0 on failure.
     */
    public int getEqType() {
        int result = 0;
        try {
            result = mDspSerciceManager.getDspSercice().getEqType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setTempFreqDividerenable(boolean enable) {
        try {
            mDspSerciceManager.getDspSercice().setTempFreqDividerenable(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFreqDividerenable(boolean enable) {
        try {
            mDspSerciceManager.getDspSercice().setFreqDividerenable(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to false on failure.
     */
    public boolean isFreqDividerenable() {
        boolean result = false;
        try {
            result = mDspSerciceManager.getDspSercice().isFreqDividerEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setNaviMixType(int type) {
        // Logs the message as the tag with an empty body.
        SolvatroLog.d("dsp_service setNaviMixType","");
        try {
            mDspSerciceManager.getDspSercice().setNaviMixType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to 0 on failure.
     */
    public int getNaviMixType() {
        int result = 0;
        try {
            result = mDspSerciceManager.getDspSercice().getNaviMixType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * enable/disable Sub
     */
    public void setSubEnable(boolean enable) {
        try {
            mDspSerciceManager.getDspSercice().setSubEnable(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to false when the service call fails.
     */
    public boolean getSubEnable() {
        boolean result = false;
        try {
            result = mDspSerciceManager.getDspSercice().getSubEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void playBeep() {
        try {
            mDspSerciceManager.getDspSercice().playBeep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The step value is forwarded unchanged. Validation, if any, happens in the service.
     */
    public void setPassFilter(VOLUME type, double fc, double q, int step) {
        try {
            mDspSerciceManager.getDspSercice().setPassFilter(type.ordinal(), fc, q, step);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fc and Q are fetched by separate calls, so each can fail on its own and return 0.
     */
    public double getPassFilterFC(VOLUME type) {
        double result = 0;
        try {
            result = mDspSerciceManager.getDspSercice().getPassFilterFc(type.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public double getPassFilterQ(VOLUME type) {
        double result = 0;
        try {
            result = mDspSerciceManager.getDspSercice().getPassFilterQ(type.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false when the service is unreachable.
     */
    public boolean isShowRcaCtrl() {
        boolean result = false;
        try {
            result = mDspSerciceManager.getDspSercice().isShowRcaCtrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 静音控制
     */
    public void tempMute(int mode) {
        try {
            // Reads the flag through DefaultSharedUtil instead of SettingManager. When it is set,
            // the temporary mute is skipped entirely.
            if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
                return;
            }
            mDspSerciceManager.getDspSercice().tempMute(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each constant holds the front-channel default tables of one filter parameter for all three
     * layouts, plus one scalar used for SUB.
     */
    public enum GEQ {
        FREQ(defaultFreqs_single, defaultFreqs_double,defaultFreqs_16, 80),
        Q(defaultQs_single, defaultQs_double,defaultQs_16,0.70711),
        GAIN(defaultGains_single, defaultGains_double,defaultGains_16,0);

        private double defaultFrontValue_single[];
        private double defaultFrontValue_double[];
        private double defaultFrontValue_16[];
        private double defaultSubValue;

        GEQ(double[] defaultValue_single, double[] defaultValue_double, double[] defaultValue_16, double subValue) {
            this.defaultFrontValue_double = defaultValue_double;
            this.defaultFrontValue_single = defaultValue_single;
            this.defaultFrontValue_16=defaultValue_16;
            this.defaultSubValue = subValue;
        }

        /**
         * The order frequency, Q, gain matches the triple that getVolume falls back to.
         */
        public static double[] getDefaultValues(VOLUME volume, int index) {
            return new double[]{FREQ.getDefaultValue(volume, index),
                    Q.getDefaultValue(volume, index),
                    GAIN.getDefaultValue(volume, index)};
        }

        /**
         * SUB ignores the index. GEQ_FRONT and GEQ_RCA index into the table chosen by the same
         * flag precedence as getDefaultFreqs. An index past that table, such as 20 in the 15-band
         * layout, throws ArrayIndexOutOfBoundsException. For example, FREQ with GEQ_FRONT and
         * index 3 gives 160 in the single layout.
         */
        public double getDefaultValue(VOLUME volume, int index) {
            switch (volume) {
                case SUB:
                    return defaultSubValue;
                case GEQ_FRONT:
                case GEQ_RCA:
                    if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
                        return defaultFrontValue_16[index];
                    }
                    if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DOUBLE_EQ.getKey())){
                    return defaultFrontValue_double[index];
                    }else {
                        return defaultFrontValue_single[index];
                    }
            }
            // Every other VOLUME entry has no default here and yields 0.
            return 0;
        }

        /**
         * Builds the key as source, parameter, volume and index joined by underscores. The current
         * front-seat source name is prepended only when a SourceSwitchManager exists, so FREQ with
         * GEQ_FRONT and index 2 gives "FREQ_GEQ_FRONT_2" without one. Keys made with and without a
         * manager therefore differ for the same band.
         */
        public String getKey(VOLUME volume, int index) {
            if (SourceSwitchManager.getSourceSwitchManager() != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(SourceSwitchManager.getSourceSwitchManager()
                        .getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).name());
                sb.append("_");
                sb.append(name());
                sb.append("_");
                sb.append(volume.name());
                sb.append("_");
                sb.append(index);
                return sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(name());
                sb.append("_");
                sb.append(volume.name());
                sb.append("_");
                sb.append(index);
                return sb.toString();
            }
        }
    }

    /**
     * Only ordinal() is sent to the service, so inserting or reordering entries changes the codes
     * sent for later entries.
     */
    public enum VOLUME {
        GAIN_FRONT,
        GAIN_RCA,
        GAIN_NAVI,
        DELAY_FL,
        DELAY_FR,
        DELAY_RL,
        DELAY_RR,
        FADER_FL,
        FADER_FR,
        FADER_RL,
        FADER_RR,
        FADER_FRONT,
        FADER_REAL,
        SPDIF_L,
        SPDIF_R,
        SUB,
        LPF_CH1,
        LPF_CH2,
        LPF_CH3,
        LPF_CH4,
        LPF_CH5,
        LPF_CH6,
        HPF_CH1,
        HPF_CH2,
        HPF_CH3,
        HPF_CH4,
        HPF_CH5,
        HPF_CH6,
        FADER_CH1,
        FADER_CH2,
        FADER_CH3,
        FADER_CH4,
        FADER_CH5,
        FADER_CH6,
        DEFAULT_GAIN,
        GEQ_FRONT,
        GEQ_RCA,
        VOL_FRONT,
        VOL_RCA,
        NAVI,
        BT;

        // Entries after DEFAULT_GAIN use the gain default, the others 40
        public int getDefaultVolume() {
            // DEFAULT_GAIN has ordinal 34 and is not itself after DEFAULT_GAIN, so it and
            // GAIN_FRONT return 40, while GEQ_FRONT (35) returns 15.
            return ordinal() > DEFAULT_GAIN.ordinal() ? DspManager.DEFAULT_GAIN : 40;
        }
    }

    /**
     * Inner, non-static class, so it is created per DspManager instance and can use the outer TAG.
     */
    private class DspServiceManager extends ServiceConnection {

        /**
         * Null whenever no binder is connected. Every DspManager forwarding method depends on that
         * null causing an exception that it catches.
         */
        private IDspInterface mDspSercice;

        private DspServiceManager(){
            // Connects once at construction. Later recovery depends on the base class callbacks.
            getServiceConnection();
        }

        @Override
        public String getServiceName() {
            // Name passed through the base class when it looks up the service binder.
            return "solvatro.dsp";
        }

        @Override
        public void serviceDied() {
            super.serviceDied();
            // Clears the interface so later calls fail into their fallbacks instead of using a
            // dead binder.
            mDspSercice = null;
        }

        @Override
        public void serviceReConnected() {
            // Only defers to the base class. This override does not refresh mDspSercice itself.
            super.serviceReConnected();
        }

        @Override
        public boolean getServiceConnection() {
            // On a null binder the field is reset to null and false is returned, leaving the
            // manager in the disconnected state.
            IBinder serviceBinder = connectService();
            if (serviceBinder != null) {
                mDspSercice = IDspInterface.Stub.asInterface(serviceBinder);
                SolvatroLog.e(TAG, "DspService connected1:");
                return true;
            } else {
                mDspSercice = null;
                SolvatroLog.e(TAG, "DspService not connected:");
                return false;
            }
        }

        /**
         * May return null. Callers dereference it inside try blocks that catch the resulting
         * exception.
         */
        private IDspInterface getDspSercice() {
            return mDspSercice;
        }
    }
}
