package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.Looper;
import android.os.ServiceManager;

import com.goodocom.gocsdk.service.GocsdkService;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.stubs.Deadline;
import com.solvatro.stubs.GocsdkStandIn;
import com.solvatro.stubs.ShadowKeepingServiceManager;
import com.solvatro.stubs.TableProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import alletro.android.bt.servicemanager.UiServiceCommand;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Bluetooth service as RunService does (registered as solvatro.bluetooth, then
 * registerReceiver()) with a stand-in module, and listens on its binder as another app does.
 */
final class BluetoothRig {
    static final String BINDER = "solvatro.bluetooth";
    static final String PHONE = "00:11:22:33:44:55";

    final Context context = RuntimeEnvironment.getApplication();
    final BtEvents events = new BtEvents();
    UiServiceCommand bt;
    GocsdkService goc;
    private File feed;
    final TableProvider contacts;
    private final TableProvider callLog;

    BluetoothRig() throws Exception {
        contacts = Robolectric.setupContentProvider(TableProvider.class, "com.android.contacts");
        callLog = Robolectric.setupContentProvider(TableProvider.class, "call_log");
        // the save tasks run where they are started, so their work is done when the looper is idle
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the MCU link (and the global context) as RunService starts them; the call state goes
        // through MiscService to the MCU
        McuDoor.startLink(context);
        forget();
        ShadowKeepingServiceManager.reset();  // binders an earlier test registered
        // the audio source switch the call state goes to, registered as RunService registers it
        SourceSwitchService.addServiceToServiceManager("solvatro.sourceswitch");
    }

    private static final String BT_MODULE = BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey();
    private static String configured;
    private static boolean changed;

    /** Sets BT_MODULE in the factory configuration (given back by restoreModule). */
    static void module(int module) {
        if (!changed) {
            configured = DefaultSharedUtil.getStr(BT_MODULE);
            changed = true;
        }
        DefaultSharedUtil.setInt(BT_MODULE, module);
    }

    /** Gives BT_MODULE back the value the run configured. */
    static void restoreModule() {
        if (changed) {
            DefaultSharedUtil.setStr(BT_MODULE, configured.isEmpty() ? null : configured);
            changed = false;
        }
    }

    /** The service BluetoothService keeps is dropped, as when the program ends. */
    static void forget() {
        ReflectionHelpers.setStaticField(BluetoothService.class, "mBluetoothService", null);
    }

    /** An IVT module (bt_ivt stand-in), fed through a new file. */
    BluetoothRig startIvt(int module) throws Exception {
        module(module);
        feed = File.createTempFile("bt-feed", ".txt");
        feed.deleteOnExit();
        new File(feed.getPath() + ".sent").deleteOnExit();
        System.setProperty(GocsdkService.FEED_PROPERTY, feed.getPath());
        return start();
    }

    /** A GOC module (the com.goodocom.gocsdk stand-in service). */
    BluetoothRig startGoc(int module) throws Exception {
        module(module);
        goc = GocsdkStandIn.install();
        return startGocService();
    }

    private BluetoothRig startGocService() throws Exception {
        // BluetoothService builds GOCBluetoothService only when the module's program
        // (/system/bin/gocsdk) is on disk, which a test run cannot provide: it is built here as
        // BluetoothService builds it, and kept where BluetoothService keeps it.
        GOCBluetoothService service = new GOCBluetoothService();
        service.Init(context);
        ReflectionHelpers.setStaticField(BluetoothService.class, "mBluetoothService", service);
        return start();
    }

    private BluetoothRig start() throws Exception {
        BluetoothService.addServiceToServiceManager(BINDER, context);
        BluetoothService.getBluetoothService(context).registerReceiver();
        bt = UiServiceCommand.Stub.asInterface(ServiceManager.getService(BINDER));
        events.register(bt);
        return this;
    }

    /** The program stops and starts again, its settings kept; the module keeps running. */
    BluetoothRig restart() throws Exception {
        run(2000);
        events.unregister(bt);
        BluetoothService.getBluetoothService().unRegisterReceiver();
        forget();
        return goc != null ? startGocService() : start();
    }

    void stop() throws Exception {
        if (bt != null) {
            events.unregister(bt);
        }
        if (BluetoothService.getBluetoothService() != null) {
            BluetoothService.getBluetoothService().unRegisterReceiver();
        }
        forget();
        restoreModule();
        System.clearProperty(GocsdkService.FEED_PROPERTY);
        contacts.shutdown();
        callLog.shutdown();
    }

    /** What the phone does (the lines GocsdkService describes). */
    void feed(String line) throws IOException, InterruptedException {
        if (goc != null) {
            goc.feed(line);
        } else {
            try (Writer out = new FileWriter(feed, true)) {
                out.write(line + "\n");
            }
            // the bt_ivt stand-in reads its feed on its own thread every 20 ms (under its lock: a command sent
            // after this finds the module as the line left it)
            if (!until(() -> feedRead() >= feed.length())) {
                throw new AssertionError("the bt_ivt stand-in did not read its feed: " + line);
            }
        }
    }

    /** How far the bt_ivt stand-in has read its feed (its descriptor's position in /proc), or -1. */
    private long feedRead() {
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            Path path = feed.toPath().toRealPath();
            for (Path fd : fds) {
                if (path.equals(Files.readSymbolicLink(fd))) {
                    for (String info : Files.readAllLines(Paths.get("/proc/self/fdinfo").resolve(fd.getFileName()))) {
                        if (info.startsWith("pos:")) {
                            return Long.parseLong(info.substring(4).trim());
                        }
                    }
                }
            }
        } catch (IOException e) {
            // a descriptor closed meanwhile: asked again on the next step
        }
        return -1;
    }

    /** Lets the program and the module run for this long of the program's time. */
    void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (goc == null) {
                Thread.sleep(5);  // the bt_ivt stand-in answers from its own thread
            }
        }
    }

    /** Runs until the condition holds (true), or gives up after Deadline.MS of real time. */
    boolean until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + Deadline.MS; System.currentTimeMillis() < end; run(50)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    boolean until(String event) throws InterruptedException {
        return until(() -> events.has(event));
    }

    /** A phone that is paired and connected, and whose power-on chain has run. */
    BluetoothRig connected() throws Exception {
        run(2000);
        feed("pair " + PHONE + " Phone");
        feed("connect " + PHONE);
        if (!until(() -> !events.starting("hfp 110->140").isEmpty())) {
            throw new AssertionError("no HFP connection: " + events.lines);
        }
        run(3000);
        return this;
    }

    /** The phone's address as the module writes it. */
    String phone() {
        return address(PHONE);
    }

    /** An address as the module writes it (the IVT module leaves out the colons). */
    String address(String address) {
        return goc != null ? address : address.replace(":", "");
    }

    /** Whether the module received this command (GocsdkService's name / the AT# string). */
    boolean sent(String gocCommand, String ivtCommand) throws IOException {
        if (goc != null) {
            return goc.getCommands().contains(gocCommand);
        }
        File log = new File(feed.getPath() + ".sent");
        return log.exists() && Files.readAllLines(log.toPath()).contains(ivtCommand);
    }
}
