package com.solvatro.midware.iPod;

import static com.solvatro.midware.iPod.FakeAppleDevice.string;
import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.solvatro.midwareproxy.iPod.IPodServiceManager;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayControlTest {

    @Test
    public void playRequestsAndHidKeysReachTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "ipod");
        try (FakeAppleDevice device = new FakeAppleDevice(true)) {
            device.plugIn(link);
            device.authenticate(new byte[20]);
            IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 1);

            manager.playMediaLibraryItems(new String[]{"0000000000000001", "00000000000000A3"}, 1, "LIB-1");
            FakeAppleDevice.Message items = device.expect(0x4C07);
            assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, (byte) 0xA3}, items.param(0));
            assertArrayEquals(new byte[]{0, 0, 0, 1}, items.param(1));
            assertArrayEquals(string("LIB-1"), items.param(2));

            manager.playMediaLibraryCollection("0000000000000009", IAP2Constant.CollectionType.ALBUM, 2, "LIB-1");
            FakeAppleDevice.Message collection = device.expect(0x4C08);
            assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 0, 9}, collection.param(0));
            assertArrayEquals(new byte[]{2}, collection.param(1));
            assertArrayEquals(new byte[]{0, 0, 0, 2}, collection.param(2));
            assertArrayEquals(string("LIB-1"), collection.param(3));

            manager.playMediaLibraryCurrentSelection("LIB-1");
            assertArrayEquals(string("LIB-1"), device.expect(0x4C06).param(0));

            manager.startHID();
            FakeAppleDevice.Message hid = device.expect(0x6800);
            assertArrayEquals(new byte[]{0, 0}, hid.param(0));

            manager.accessoryHIDReport(IAP2Constant.HID_PLAY_PAUSE, (byte) 3);
            assertArrayEquals(new byte[]{0x40}, device.expect(0x6802).param(1));
            assertArrayEquals(new byte[]{0x00}, device.expect(0x6802).param(1));
            manager.accessoryHIDReport(IAP2Constant.HID_SCAN_NEXT_TRACK, IAP2Constant.HID_PRESS_DOWN);
            FakeAppleDevice.Message next = device.expect(0x6802);
            assertArrayEquals(new byte[]{0, 0}, next.param(0));
            assertArrayEquals(new byte[]{0x04}, next.param(1));
            manager.accessoryHIDReport(IAP2Constant.HID_SCAN_NEXT_TRACK, IAP2Constant.HID_PRESS_UP);
            assertArrayEquals(new byte[]{0x00}, device.expect(0x6802).param(1));
            manager.accessoryHIDReport(IAP2Constant.HID_SCAN_PREV_TRACK, (byte) 3);
            assertArrayEquals(new byte[]{0x08}, device.expect(0x6802).param(1));
        }
    }
}
