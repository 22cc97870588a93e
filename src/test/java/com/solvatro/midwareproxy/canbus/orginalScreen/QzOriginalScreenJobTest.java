package com.solvatro.midwareproxy.canbus.orginalScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.procotol.McuDoor;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The original car screen (Qizhi): the camera and view state it is told goes to the CAN box as
 * frames 16 85 (camera settings) and 16 83 (view, source, camera view), through MCU frame 0x27,
 * and is kept in Settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QzOriginalScreenJobTest {

    @Test
    public void cameraAndViewStateGoToTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McuDoor.startLink(app);
        SettingService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_SETTING);
        SettingManager.getInstance().getServiceConnection();
        QzOringinalScreenCmdSnd screen = QzOringinalScreenCmdSnd.getInstance();
        screen.initCmd_0x83(app);

        long mark = McuDoor.mark();
        screen.cmdOpenRearCam(app, true);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0x85, 0x01, 0x00), McuDoor.awaitSent(mark, 0x27));
        mark = McuDoor.mark();
        screen.cmdOpenReverseDetect(app, true);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0x85, 0x11, 0x00), McuDoor.awaitSent(mark, 0x27));
        assertEquals(0x11, Settings.System.getInt(app.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", 0));

        mark = McuDoor.mark();
        screen.cmdSrcMode(app, (byte) 4);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0x83, 0x00, 0x04, 0x00), McuDoor.awaitSent(mark, 0x27));
        mark = McuDoor.mark();
        screen.cmdCamVisualStatus(app, (byte) 2);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0x83, 0x00, 0x04, 0x02), McuDoor.awaitSent(mark, 0x27));
        // a new view keeps the camera view it was given
        mark = McuDoor.mark();
        screen.cmdViewStatus(app, (byte) 1);
        assertArrayEquals(McuDoor.frame(0x27, 0x16, 0x83, 0x01, 0x04, 0x02), McuDoor.awaitSent(mark, 0x27));
    }
}
