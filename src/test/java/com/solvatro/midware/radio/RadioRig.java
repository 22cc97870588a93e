package com.solvatro.midware.radio;

import android.app.DefaultSharedUtil;
import android.os.Looper;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.radio._6686.TEF6686Handler;
import com.solvatro.midware.radio._6686.radio_c;
import com.solvatro.midware.radio._6686.radio_h;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.radio.aidl.RDSInfoChangeListener;
import com.solvatro.midwareproxy.radio.aidl.RadioInfoChangeListener;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.stubs.Deadline;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets a radio up as the program does: the factory configuration, the radio binder registered
 * under its name as RunService registers it, and RadioManager as other apps reach it. The
 * radio's singletons outlive a test in Robolectric's sandbox, so each rig starts them anew.
 */
public final class RadioRig {
    static final String[] SINGLETONS = {
            "com.solvatro.midware.radio.RadioService:mRadioService",
            "com.solvatro.midwareproxy.radio.RadioManager:mRadioManager",
            "com.solvatro.midwareproxy.radio.RadioManager:mRadioManagerService",
            "com.solvatro.midware.radiointerface.RadioControl:mIRadioControl",
            "com.solvatro.midware.radioasp_device.I2C_DeviceDriver:sDeviceDriver",
            "com.solvatro.midware.radio._6686.DigtalRadio6686:mDigtalRadio6686",
            "com.solvatro.midware.radio._6686.radio_c:mradio_c",
            "com.solvatro.midware.radio._6686.Tuner_Api_c:mTuner_Api_h",
            "com.solvatro.midware.radio._6686.TEF6686Handler:mTEF6686Handler",
            "com.solvatro.midware.radio._6686.app_rds_c:mapp_rds_c",
            "com.solvatro.midware.radio._6686.sync_c:msync_c",
            "com.solvatro.midware.radio._6686.sync_h:msync_h",
            "com.solvatro.midware.radio._6686.RDS:mRDS",
            "com.solvatro.midware.radio.RadioService:mRadioService",
    };

    private RadioRig() {
    }

    /**
     * A fresh factory configuration in a file of its own, holding the given key/value pairs; the
     * program's context where RunService keeps it.
     */
    public static void configure(Object... keyValues) throws Exception {
        setStatic(RunService.class, "mGlobalContext", RuntimeEnvironment.getApplication()); // as RunService.onCreate
        File file = File.createTempFile("radio_config", ".properties");
        file.deleteOnExit();
        System.setProperty(DefaultSharedUtil.CONFIG_PROPERTY, file.getPath());
        setStatic(DefaultSharedUtil.class, "sValues", null);
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = keyValues[i] instanceof BHDAndroidConfigXML.SHARED_KEY
                    ? ((BHDAndroidConfigXML.SHARED_KEY) keyValues[i]).getKey() : (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof Boolean) {
                DefaultSharedUtil.setBool(key, (Boolean) value);
            } else {
                DefaultSharedUtil.setInt(key, (Integer) value);
            }
        }
    }

    public static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static Object getStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Drops the radio's singletons (a HandlerThread of the last test is quit first).
     */
    public static void reset() throws Exception {
        // the TEF6686's area set-up (radio_c.OP_InitTuner) restores frequency and preset 3 s later on a
        // thread of its own: the last test's is let finish, so it does not tune the next test's tuner
        long end = System.currentTimeMillis() + Deadline.MS;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith(radio_c.class.getName() + "$")) {
                    t.join(Math.max(1, end - System.currentTimeMillis()));
                    break;
                }
            }
        }
        TEF6686Handler handler = (TEF6686Handler) getStatic(TEF6686Handler.class, "mTEF6686Handler");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quitSafely();
        }
        for (String s : SINGLETONS) {
            String[] p = s.split(":");
            setStatic(Class.forName(p[0]), p[1], null);
        }
        // the TEF6686's RDS switches (AF, TA) are a static, as a process starts it
        setStatic(radio_h.class, "rds_flag1", (byte) 0);
    }

    /**
     * The radio binder registered as RunService registers it, reached through RadioManager.
     */
    public static RadioManager startService() throws Exception {
        RadioService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_RADIO, RuntimeEnvironment.getApplication());
        return RadioManager.getRadioManager();
    }

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper in 10 ms steps of its clock until done holds, up to Deadline.MS of real time.
     */
    public static boolean runMainUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + Deadline.MS;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * Lets the TEF6686 loops run for ms of their clock (in 5 ms steps), delivering what they report:
     * where time passes on purpose or nothing is to come.
     */
    static void run6686(long ms) {
        Looper looper = TEF6686Handler.getInstance().getLooper();
        for (long t = 0; t < ms; t += 5) {
            shadowOf(looper).idleFor(Duration.ofMillis(5));
            idleMain();
        }
    }

    /**
     * Runs the TEF6686 loops (in 5 ms steps of their clock) until done holds, up to Deadline.MS of real time.
     */
    static boolean run6686Until(BooleanSupplier done) {
        Looper looper = TEF6686Handler.getInstance().getLooper();
        long end = System.currentTimeMillis() + Deadline.MS;
        do {
            shadowOf(looper).idleFor(Duration.ofMillis(5));
            idleMain();
            if (done.getAsBoolean()) {
                return true;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * Everything a listener heard, in order, as "method value".
     */
    public static class Heard implements RadioInfoChangeListener, RDSInfoChangeListener {
        final List<String> events = new ArrayList<>();

        synchronized void add(String e) {
            events.add(e);
        }

        public synchronized String last(String method) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).startsWith(method + " ")) {
                    return events.get(i).substring(method.length() + 1);
                }
            }
            return null;
        }

        /** Forgets what method was heard with so far. */
        public synchronized void forget(String method) {
            events.removeIf(e -> e.startsWith(method + " "));
        }

        public synchronized List<String> all(String method) {
            List<String> out = new ArrayList<>();
            for (String e : events) {
                if (e.startsWith(method + " ")) {
                    out.add(e.substring(method.length() + 1));
                }
            }
            return out;
        }

        @Override public void radioFreqChanged(String freq) { add("freq " + freq); }
        @Override public void radioPresetFreqListChanged(String[] list) { add("presets " + String.join(",", list)); }
        @Override public void radioPresetFreqPSNameChanged(int position, String name) { add("presetName " + position + "=" + name); }
        @Override public void radioPresetFreqPSListChanged(String[] list) { add("presetNames " + String.join(",", list)); }
        @Override public void radioForceMonoChanged(int v) { add("forceMono " + v); }
        @Override public void radioAutoSearchStatusChanged(boolean v) { add("autoSearch " + v); }
        @Override public void radioStepUpStatusChanged(boolean v) { add("stepUp " + v); }
        @Override public void radioStepDownStatusChanged(boolean v) { add("stepDown " + v); }
        @Override public void radioAutoSearchWithPreviewStatusChanged(boolean v) { add("preview " + v); }
        @Override public void radioLocalChanged(int v) { add("local " + v); }
        @Override public void radioStereoChanged(int v) { add("stereo " + v); }
        @Override public void radioSignalStrengthChanged(int v) { add("signal " + v); }
        @Override public void radioBandTypeChanged(String v) { add("band " + v); }
        @Override public void radioChannelTypeChanged(String v) { add("channel " + v); }
        @Override public void dabServiceInfor(int[] v) { add("dabInfo " + java.util.Arrays.toString(v)); }
        @Override public void dabServiceLabel(String[] v) { add("dabLabels " + String.join(",", v)); }
        @Override public void dabServiceIDInfor(String[] v) { add("dabIds " + String.join(",", v)); }
        @Override public void dabServiceItemLabel(int i, String v) { add("dabItem " + i + "=" + v); }
        @Override public void dabKbitInfor(int v) { add("dabKbit " + v); }
        @Override public void dabDlsInfor(String v) { add("dabDls " + v); }

        @Override public void RegionStatusChanged(boolean v) { add("region " + v); }
        @Override public void PSStatusChanged(boolean v) { add("psSwitch " + v); }
        @Override public void PSInfoChanged(String v) { add("ps " + v); }
        @Override public void TPInfoChanged(boolean v) { add("tp " + v); }
        @Override public void PTYInfoChanged(String v) { add("pty " + v); }
        @Override public void AFLevelChanged(String v) { add("afLevel " + v); }
        @Override public void AFSeekChanged(boolean v) { add("afSeek " + v); }
        @Override public void TASeekChanged(boolean v) { add("taSeek " + v); }
        @Override public void TPSeekChanged(boolean v) { add("tpSeek " + v); }
        @Override public void PTYSeekChanged(boolean v) { add("ptySeek " + v); }
        @Override public void RTStatusChanged(boolean v) { add("rtSwitch " + v); }
        @Override public void RTInfoChanged(String v) { add("rt " + v); }
        @Override public void PTYTypeInfoChanged(String v) { add("ptyType " + v); }
        @Override public void EWSStatusChanged(boolean v) { add("ews " + v); }
        @Override public void EWSArrivedChanged(boolean v) { add("ewsArrived " + v); }
        @Override public void EONStatusChanged(boolean v) { add("eon " + v); }
        @Override public void TAStatusChanged(boolean v) { add("ta " + v); }
        @Override public void AFStatusChanged(boolean v) { add("af " + v); }
        @Override public void CurrentStationStatusChanged(boolean v) { add("rdsStation " + v); }
    }
}
