package com.solvatro.midware.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.content.Context;

import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.dispatcher.procotolProcessService;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceDeviceStateManager;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SourceSwitchTools;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.stubs.CanbusAppsStandIn;
import com.solvatro.stubs.Deadline;
import com.solvatro.stubs.ShadowKeepingServiceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * Sets the audio part up as the program runs it: the factory configuration, RunService's global
 * context, the MCU link (its dispatch threads over the JniBoda stand-in) and the chips' stand-ins,
 * whose records (the "mcu send:" frames, the "tuner ..." I2C writes, the "dab"/"spi" DSP transfers)
 * are read back from their log files. The part's singletons outlive a test in Robolectric's
 * sandbox, so each test starts them anew.
 */
public final class AudioRig {
    public static final File MCU_LOG = log("mcu");
    public static final File MCU_FIFO = setting("solvatro.mcu.fifo", "target/audio-test-mcu.fifo");
    public static final File TUNER_LOG = log("tuner");
    public static final File DAB_LOG = log("dab");
    public static final File CAMERA_LOG = log("camera");

    private static final String[] SINGLETONS = {
            "com.solvatro.midware.audio.AudioSourceManager:mCompInterface",
            "com.solvatro.midware.audio.asp.AspControl.AspService:mAspService",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.AspManager:mAspManager",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.AudioAPI:mAPI_audio",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.AudioDrv:mDrv_audio",
            "com.solvatro.midware.audio.asp.AspControl.AspData.DataDao:mDataDao",
            "com.solvatro.midware.audio.asp.AspControl.PT2312AspService:mAspService",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.PT2312AspManager:mAspManager",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.AudioApi_2312:mAudioApi_2312",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.Drv_audio_2312:mDrv_audio",
            "com.solvatro.midware.audio.asp.AspControl.FunctionCode.DataDao2312:mDataDao",
    };

    /** The canbus apps the program reports to. */
    public static CanbusAppsStandIn canbus;

    private AudioRig() {
    }

    private static File log(String name) {
        return setting("solvatro." + name + ".log", "target/audio-test-" + name + ".log");
    }

    private static File setting(String key, String path) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, new File(path).getAbsolutePath());
        }
        return new File(System.getProperty(key));
    }

    /** Bytes to the program as sent by the MCU: 5A A5 LEN CMD params CHK. */
    public static void mcuSends(int cmd, int... params) throws IOException {
        byte[] frame = com.solvatro.midware.procotol.McuDoor.frame(cmd, params);
        try (FileOutputStream out = new FileOutputStream(MCU_FIFO)) {
            out.write(frame);
        }
    }

    /** A fresh factory configuration holding the given key/value pairs; the part's singletons dropped. */
    public static Context start(Object... keyValues) throws Exception {
        File file = File.createTempFile("audio_config", ".properties");
        file.deleteOnExit();
        System.setProperty(DefaultSharedUtil.CONFIG_PROPERTY, file.getPath());
        ReflectionHelpers.setStaticField(DefaultSharedUtil.class, "sValues", null);
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = ((BHDAndroidConfigXML.SHARED_KEY) keyValues[i]).getKey();
            Object value = keyValues[i + 1];
            if (value instanceof Boolean) {
                DefaultSharedUtil.setBool(key, (Boolean) value);
            } else {
                DefaultSharedUtil.setInt(key, (Integer) value);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(RunService.class, "mGlobalContext", context);
        ShadowKeepingServiceManager.reset();
        home(context);
        canbus = CanbusAppsStandIn.install();
        restart();
        // the MCU link runs once in the test JVM, whoever starts it first
        if (ReflectionHelpers.getStaticField(ExternalModuleManager.class, "mExternalModule") == null) {
            procotolProcessService.runProcotolService();
        }
        return context;
    }

    /** The head unit shows its launcher: the top task the source switch looks at. */
    public static void home(Context context) {
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.baseActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        home.topActivity = home.baseActivity;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(home));
    }

    /**
     * The source switch started anew as RunService starts it (SourceSwitchService registered as
     * solvatro.sourceswitch, its thread registering its receivers), with nothing playing yet, and
     * reached as other apps reach it, through SourceSwitchManager. The monitor thread it starts
     * (the first time also the class's own) has sent its first frame (0x0C CA 01) before the test's.
     */
    public static SourceSwitchManager sourceSwitch() throws Exception {
        ReflectionHelpers.setStaticField(SourceSwitchService.class, "haveStartDefaultApp", false);
        long mark = mark(MCU_LOG);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MediaChannelsUpdate channels = ReflectionHelpers.callConstructor(MediaChannelsUpdate.class);
        long monitors = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && "Monitor Service".equals(t.getName())).count();
        ReflectionHelpers.setStaticField(MediaChannelsUpdate.class, "mMediaChannelsUpdateInstance", channels);
        ReflectionHelpers.setStaticField(MediaChannelsUpdate.class, "mCheckerNotify", channels.new CheckerNotify());
        ReflectionHelpers.setStaticField(AppSwitcher.class, "mInstance", null);
        ReflectionHelpers.setStaticField(SourceDeviceStateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(VideoSwitch.class, "mVideoSwitch", null);
        ReflectionHelpers.setStaticField(SourceSwitchService.class, "mSourceSwitchService",
                ReflectionHelpers.callConstructor(SourceSwitchService.class));
        ReflectionHelpers.setStaticField(SourceSwitchManager.class, "mSourceSwitchManager", null);
        ReflectionHelpers.setStaticField(SourceSwitchManager.class, "mSourceSwitchService", null);
        SourceSwitchService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SOURCESWITCH);
        // serviceInit runs on the service's own thread; a request waits for it
        SourceSwitchService.getSourceSwitchService().canAudioChannelRequest(0, 0);
        idle();
        if (!run(() -> mcuFrames(mark, 0x0C, 0).stream().filter("5A A5 04 0C CA 01 25"::equals).count() >= monitors)) {
            throw new AssertionError("the source switch's monitor sent no 0x0C CA 01");
        }
        return SourceSwitchManager.getSourceSwitchManager();
    }

    /**
     * The head unit's source apps are installed: a launcher activity per source, naming its
     * source's action in the "solvatroAction" meta-data, as the source switch looks them up.
     */
    public static void installSourceApps(Context context, MEDIA_SOURCE_ID... sources) {
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        for (MEDIA_SOURCE_ID source : sources) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.solvatro." + source.name().toLowerCase();
            info.activityInfo.name = info.activityInfo.packageName + ".MainActivity";
            info.activityInfo.metaData = new Bundle();
            info.activityInfo.metaData.putString("solvatroAction", SourceSwitchTools.mSourceIDToActionNameMap.get(source));
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
    }

    /**
     * Lets the program's own threads work for ms: the clock moves on (the delays its handlers
     * post) while they run. Only for a wait where nothing is to come, or time has to pass.
     */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** As run(ms), until the condition holds, up to Deadline.MS of real time; whether it held. */
    public static boolean run(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        while (!condition.call()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            run(50);
        }
        return true;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The program stops and starts again: the part's singletons are dropped, what it saved stays. */
    public static void restart() throws Exception {
        for (String s : SINGLETONS) {
            String[] p = s.split(":");
            ReflectionHelpers.setStaticField(Class.forName(p[0]), p[1], null);
        }
    }

    /** Where a log ends now; records() reads from there. */
    public static long mark(File log) {
        return log.length();
    }

    /** The lines recorded in the log after the mark. */
    public static List<String> records(File log, long mark) throws IOException {
        List<String> lines = new ArrayList<>();
        if (!log.exists()) {
            return lines;
        }
        byte[] all = Files.readAllBytes(log.toPath());
        int from = (int) Math.min(mark, all.length);
        for (String line : new String(all, from, all.length - from, StandardCharsets.US_ASCII).split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The MCU frames the program sent after the mark with this command byte, as hex ("5A A5 04 0C B0 0F 31"), waiting up to Deadline.MS for the first. */
    public static List<String> mcuFrames(long mark, int cmd) throws Exception {
        return mcuFrames(mark, cmd, 1);
    }

    /** As mcuFrames, waiting up to Deadline.MS until there are at least count (0: those sent by now). */
    public static List<String> mcuFrames(long mark, int cmd, int count) throws Exception {
        Predicate<String> match = line -> line.startsWith("mcu send: 5A A5 ")
                && line.length() >= 21 && Integer.parseInt(line.substring(19, 21), 16) == cmd;
        List<String> out = new ArrayList<>();
        long end = System.currentTimeMillis() + Deadline.MS;
        while (true) {
            out.clear();
            for (String line : records(MCU_LOG, mark)) {
                if (match.test(line)) {
                    out.add(line.substring("mcu send: ".length()));
                }
            }
            if (out.size() >= count || System.currentTimeMillis() >= end) {
                return out;
            }
            Thread.sleep(10);
        }
    }

    /** The ASP registers written over I2C after the mark: "sub-address value" pairs such as "08 1C". */
    public static List<String> aspWrites(long mark) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : records(TUNER_LOG, mark)) {
            if (line.startsWith("tuner aspWrite: ")) {
                out.add(line.substring("tuner aspWrite: ".length()));
            }
        }
        return out;
    }

    /** The last value written to an ASP sub-address after the mark, or null. */
    public static String lastAsp(long mark, int subAddress) throws IOException {
        String last = null;
        String prefix = String.format("%02X ", subAddress);
        for (String w : aspWrites(mark)) {
            if (w.startsWith(prefix) && w.length() == 5) {
                last = w.substring(3);
            }
        }
        return last;
    }
}
