package com.solvatro.midware.iPod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solvatro.midwareproxy.iPod.IPodServiceManager;
import com.solvatro.midwareproxy.iPod.aidl.AuthenticationListener;
import com.solvatro.stubs.Deadline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessoryPlugTest {

    private static Intent lastPlugEvent(Application app) {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : intents) {
            if (IPodServiceManager.ACTION_IPOD_PLUG_EVENT.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void plugInAuthenticatesThroughTheDeviceAndPlugOutResets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "carplay");
        BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        manager.addAuthenticationListener(new AuthenticationListener.Stub() {
            @Override
            public void autenthicationResult(int state) {
                states.add(state);
            }
        });
        assertEquals(Integer.valueOf(0), states.poll(Deadline.MS, TimeUnit.MILLISECONDS));

        byte[] challenge = new byte[20];
        for (int i = 0; i < challenge.length; i++) {
            challenge[i] = (byte) (0xA0 + i);
        }
        FakeAppleDevice device = new FakeAppleDevice(false);
        device.plugIn(link);
        assertEquals(Integer.valueOf(3), states.poll(Deadline.MS, TimeUnit.MILLISECONDS));
        device.authenticate(challenge);
        assertEquals(Integer.valueOf(1), states.poll(Deadline.MS, TimeUnit.MILLISECONDS));

        byte[] certificate = new byte[300];
        for (int i = 0; i < certificate.length; i++) {
            certificate[i] = (byte) i;
        }
        assertArrayEquals(certificate, device.certificate);
        byte[] signature = new byte[20];
        for (int i = 0; i < signature.length; i++) {
            signature[i] = (byte) ~challenge[i];
        }
        assertArrayEquals(signature, device.signature);
        assertEquals(1, manager.getAuthenticationState());
        assertEquals(IPodServiceManager.PROTOCOL_MFI_IAP2, manager.getMFiProcotol());
        assertTrue(manager.getPlugEventState());
        assertEquals("CARPLAY", manager.getPlugEventType());
        Intent plugIn = lastPlugEvent(app);
        assertTrue(plugIn.getBooleanExtra(IPodServiceManager.EXTRA_IPOD_PLUG_EVENT_BOOL, false));
        assertEquals("CARPLAY", plugIn.getStringExtra(IPodServiceManager.EXTRA_IPOD_PLUG_EVENT_TYPE));
        ShadowLooper.idleMainLooper();
        assertEquals(IPodServiceManager.USB_POSITION_1, manager.getUsbPosition());

        device.close();
        assertEquals(Integer.valueOf(0), states.poll(Deadline.MS, TimeUnit.MILLISECONDS));
        IPodTestSupport.await(() -> !isPlugged(manager));
        assertFalse(lastPlugEvent(app).getBooleanExtra(IPodServiceManager.EXTRA_IPOD_PLUG_EVENT_BOOL, true));
        assertEquals(IPodServiceManager.PROTOCOL_MFI_UNKNOWN, manager.getMFiProcotol());
        ShadowLooper.idleMainLooper();
        assertEquals(-1, manager.getUsbPosition());
    }

    @Test
    public void accOffClosesTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "ipod");
        try (FakeAppleDevice device = new FakeAppleDevice(true)) {
            device.plugIn(link);
            device.authenticate(new byte[20]);
            IPodTestSupport.await(() -> isPlugged(manager));

            app.sendBroadcast(new Intent("com.device.poweroff"));
            ShadowLooper.idleMainLooper();
            IPodTestSupport.await(() -> !isPlugged(manager)
                    && Accessory.getAccessory().getAuthenticationState() == 0); // plug-out clears the flag first
            assertEquals(0, manager.getAuthenticationState());
            assertFalse(lastPlugEvent(app).getBooleanExtra(IPodServiceManager.EXTRA_IPOD_PLUG_EVENT_BOOL, true));
        }
    }

    private static boolean isPlugged(IPodServiceManager manager) {
        try {
            return manager.getPlugEventState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
