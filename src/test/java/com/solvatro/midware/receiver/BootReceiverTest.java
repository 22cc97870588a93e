package com.solvatro.midware.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.SystemProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** BootReceiver, from the manifest: the boot-completed property 30 s after BOOT_COMPLETED. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootReceiverTest {
    @Test
    public void bootCompletedSetsThePropertyThirtySecondsLater() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        looper.idleFor(Duration.ofSeconds(29));
        assertEquals("", SystemProperties.get("bhd_boot_completed"));
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("true", SystemProperties.get("bhd_boot_completed"));
    }
}
