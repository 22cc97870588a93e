package com.solvatro.midware.utility;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.solvatro.stubs.Deadline;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Log capture: PrintService started as StartPrintFork starts it for a hzbhda_switch_debug file on a
 * mounted volume writes each log command's output to a file on that volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintServiceTest {
    @Rule
    public TemporaryFolder volume = new TemporaryFolder();

    @Test
    public void logsGoToTheVolumeItIsGiven() throws Exception {
        String mountPath = volume.getRoot().getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintService.class);
        intent.putExtra("PrintComing", Intent.ACTION_MEDIA_MOUNTED);
        intent.putExtra("ExternalPath", mountPath);
        intent.putExtra("FileName", "hzbhda_switch_debug");

        ServiceController<PrintService> controller = Robolectric.buildService(PrintService.class, intent).create().startCommand(0, 1);
        try {
            for (int index = 0; index < PrintService.LOG_COMMANDS.length; index++) {
                File log = controller.get().getLogFile(index);
                assertTrue(log.getPath(), log.getPath().startsWith(mountPath + File.separator + PrintService.LOG_NAMES[index]));
                long end = System.currentTimeMillis() + Deadline.MS;
                while ((!log.exists() || log.length() == 0) && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                // what the command printed (here, with no logcat on the host, why it could not run)
                assertTrue(log.exists() && !Files.readAllLines(log.toPath()).isEmpty());
            }
        } finally {
            controller.destroy();
        }
    }
}
