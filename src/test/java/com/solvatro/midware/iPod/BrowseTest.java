package com.solvatro.midware.iPod;

import static com.solvatro.midware.iPod.FakeAppleDevice.concat;
import static com.solvatro.midware.iPod.FakeAppleDevice.param;
import static com.solvatro.midware.iPod.FakeAppleDevice.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.solvatro.midwareproxy.iPod.IPodServiceManager;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseTest {

    private static byte[] item(int pid, String title) {
        return param(2, concat(
                param(0, new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) pid}),
                param(1, string(title)),
                param(12, string("Artist"))));
    }

    private static List<String> rows(Application app, String uri, String... columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(Uri.parse(uri), columns, null, null, "_id")) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < columns.length; i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void mediaLibraryIsStoredAndReadBackThroughTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "ipod");
        try (FakeAppleDevice device = new FakeAppleDevice(true)) {
            device.plugIn(link);
            device.authenticate(new byte[20]);
            IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 1);

            manager.startMediaLibraryInformation();
            device.expect(0x4C00);
            device.sendControl(0x4C01, param(0, concat(
                    param(0, string("iPhone")), param(1, string("LIB-1")), param(2, new byte[]{0}))));
            FakeAppleDevice.Message updates = device.expect(0x4C03);
            assertArrayEquals(string("LIB-1"), updates.param(0));
            assertNull(updates.param(1)); // no revision known yet
            assertArrayEquals(new byte[]{0, 4, 0, 0, 0, 4, 0, 1, 0, 4, 0, 2, 0, 4, 0, 4, 0, 4, 0, 5, 0, 4, 0, 6,
                    0, 4, 0, 11, 0, 4, 0, 12, 0, 4, 0, 15, 0, 4, 0, 16, 0, 4, 0, 17, 0, 4, 0, 18, 0, 4, 0, 25},
                    updates.param(2));

            device.sendControl(0x4C04, param(0, string("LIB-1")), param(1, string("7")),
                    item(1, "Hello"), item(2, "中文"), item(3, "Hi"), item(4, "9 Lives"));
            IPodTestSupport.await(() -> rows(app, IAP2Constant.URI_MEDIA_ITEMS, "title").size() == 4);
            assertEquals(List.of(
                    "0000000000000001|Hello|h|1",
                    "0000000000000002|中文|z|1",
                    "0000000000000003|Hi|h|0",
                    "0000000000000004|9 Lives|#|1"),
                    rows(app, IAP2Constant.URI_MEDIA_ITEMS, "persistent_identifier", "title", "first_letter",
                            "is_name_indexer"));
            assertEquals(List.of("LIB-1|iPhone|7"), rows(app, IAP2Constant.URI_MEDIA_LIBRARY,
                    "media_library_unique_id", "media_library_name", "media_library_revision"));

            device.sendControl(0x4C04, param(0, string("LIB-1")), param(1, string("8")),
                    param(4, new byte[]{0, 0, 0, 0, 0, 0, 0, 2}));
            IPodTestSupport.await(() -> rows(app, IAP2Constant.URI_MEDIA_ITEMS, "title").size() == 3);
            assertEquals(List.of("Hello", "Hi", "9 Lives"), rows(app, IAP2Constant.URI_MEDIA_ITEMS, "title"));
        }
    }
}
