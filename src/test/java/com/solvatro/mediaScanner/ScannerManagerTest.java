package com.solvatro.mediaScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.solvatro.midwareproxy.binder.callback.IMediaScannerCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IMediaScannerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerManagerTest {

    /** The media scanner app's side of "solvatro.mediascanner" (served by another app). */
    static class ScannerApp extends IMediaScannerInterface.Stub {
        final List<String> scanned = new ArrayList<>();
        IMediaScannerCallBackInterface client;

        @Override public int getScanningState(String path) {
            return scanned.contains(path) ? 2 : 0;
        }
        @Override public boolean startSanFile(String path) {
            scanned.add(path);
            return true;
        }
        @Override public void registerCallBack(IMediaScannerCallBackInterface callback) {
            client = callback;
        }
    }

    static class Listener implements MediaScannerInterface.FilesStateChanged {
        final List<String> events = new ArrayList<>();
        @Override public void fileSaveUpdateMusic(MediaScannerInterface.STORAGE_PORT port) { events.add("music " + port.path()); }
        @Override public void fileSaveUpdateVideo(MediaScannerInterface.STORAGE_PORT port) { events.add("video " + port.path()); }
        @Override public void fileSaveUpdateImage(MediaScannerInterface.STORAGE_PORT port) { events.add("image " + port.path()); }
    }

    @Test
    public void scanRequestsAndFileUpdatesGoThroughTheScannerService() throws RemoteException {
        ScannerApp app = new ScannerApp();
        ServiceManager.addService("solvatro.mediascanner", app);

        ScannerManager manager = ScannerManager.getScannerManager();
        assertEquals(MediaScannerInterface.SCANNING_STATE.NOT_START, manager.getScanningState("/storage/usb0"));
        assertTrue(manager.startScanFile("/storage/usb0"));
        assertEquals(List.of("/storage/usb0"), app.scanned);
        assertEquals(MediaScannerInterface.SCANNING_STATE.SCANNED_FINISH, manager.getScanningState("/storage/usb0"));

        Listener listener = new Listener();
        manager.registerCallBack(listener);
        manager.registerCallBack(listener);
        app.client.fileSaveUpdateMusic("/storage/usb0");
        app.client.fileSaveUpdateVideo("/storage/extsd1");
        app.client.fileSaveUpdateImage("/storage/emulated/0");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("music /storage/usb0", "video /storage/extsd1", "image /storage/emulated/0"), listener.events);

        manager.unRegisterCallBack(listener);
        app.client.fileSaveUpdateMusic("/storage/usb0");
        ShadowLooper.idleMainLooper();
        assertEquals(3, listener.events.size());
    }

    /** A listener that unregisters itself on its update: the update goes on, the next one passes it by. */
    @Test
    public void aListenerUnregisteringItselfOnItsUpdate() throws RemoteException {
        ScannerApp app = new ScannerApp();
        ServiceManager.addService("solvatro.mediascanner", app);
        ScannerManager manager = ScannerManager.getScannerManager();
        manager.getServiceConnection();
        Listener once = new Listener() {
            @Override public void fileSaveUpdateMusic(MediaScannerInterface.STORAGE_PORT port) {
                super.fileSaveUpdateMusic(port);
                manager.unRegisterCallBack(this);
            }
        };
        manager.registerCallBack(once);

        try {
            app.client.fileSaveUpdateMusic("/storage/usb0");
            ShadowLooper.idleMainLooper();
            app.client.fileSaveUpdateMusic("/storage/usb0");
            ShadowLooper.idleMainLooper();
            assertEquals(List.of("music /storage/usb0"), once.events);
        } finally {
            // the next test connects its own scanner app
            ReflectionHelpers.setStaticField(ScannerManager.class, "mScannerManager", null);
        }
    }
}
