package com.solvatro.midware.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solvatro.midware.constant.UpgradeConstant;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.stubs.Deadline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The MCU firmware upgrade: an update file named by the upgrade-service broadcast goes to the MCU
 * in upgrade frames, the test answering as the MCU.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    @Test
    public void updateFileGoesToTheMcuBlockByBlock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        UpgradeService.addServiceToServiceManager("solvatro.upgrade", app);

        byte[] image = new byte[300];
        byte checkSum = 0;
        for (int i = 0; i < image.length - 1; i++) {
            image[i] = (byte) (i * 7);
            checkSum ^= image[i];
        }
        image[image.length - 1] = checkSum;
        File file = new File(app.getCacheDir(), "mcu_test.img");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }

        long mark = McuDoor.mark();
        app.sendBroadcast(new Intent(UpgradeConstant.UpgradeServiceAction).putExtra("module", file.getPath()));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(McuDoor.awaitSent(mark, 0x14));
        mark = McuDoor.mark();
        McuDoor.feed(McuDoor.frame(0x94, 0x00));
        for (int block = 0; block < 3; block++) {
            byte[] data = McuDoor.awaitSent(mark, 0x15);
            assertNotNull("block " + block, data);
            assertEquals(2 + 128, data.length - 5);
            assertEquals(block, data[5]);
            assertEquals(image[block * 128], data[6]);
            mark = McuDoor.mark();
            McuDoor.feed(McuDoor.frame(0x95, 0x00, block + 1));
        }
        assertNotNull(McuDoor.awaitSent(mark, 0x16));
        McuDoor.feed(McuDoor.frame(0x96, checkSum & 0xFF));

        Intent result = null;
        long end = System.currentTimeMillis() + Deadline.MS;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                if (UpgradeConstant.UpgradeAction.equals(intent.getAction()) && intent.hasExtra(UpgradeConstant.MCU_UpdateEnd)) {
                    result = intent;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(result);
        assertEquals(UpgradeConstant.MCU_UPGRADE_SUCCESS, result.getIntExtra(UpgradeConstant.MCU_UpdateEnd, -1));
    }

    @Test
    public void canBoxReadyWithoutAnUpdateFileReportsTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        File file = new File(app.getCacheDir(), "can_short.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        CanbusUpdatePL1Jeep update = CanbusUpdatePL1Jeep.getInstance();
        update.initFile(file);

        update.parseprotocol(new byte[]{0x00, 0x07});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(update.UPDATE_STEP_MCU_OK);
        Intent shown = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.solvatro.intent.action.upgrade".equals(intent.getAction())) {
                shown = intent;
            }
        }
        assertNotNull(shown);
        assertEquals(CanbusUpdatePL1Jeep.SHOWINFO_LINE3, shown.getIntExtra("result", -1));
    }
}
