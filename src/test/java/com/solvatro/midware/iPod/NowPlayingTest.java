package com.solvatro.midware.iPod;

import static com.solvatro.midware.iPod.FakeAppleDevice.concat;
import static com.solvatro.midware.iPod.FakeAppleDevice.param;
import static com.solvatro.midware.iPod.FakeAppleDevice.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.solvatro.midwareproxy.iPod.IPodServiceManager;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemAttributesIDs;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemIDs;
import com.solvatro.midwareproxy.iPod.iap2.PlaybackAttributesIDs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NowPlayingTest {

    @Test
    public void nowPlayingUpdateAndArtworkReachTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "ipod");
        try (FakeAppleDevice device = new FakeAppleDevice(true)) {
            device.plugIn(link);
            device.authenticate(new byte[20]);
            IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 1);

            RecordingNowPlayingListener listener = new RecordingNowPlayingListener();
            manager.setNowPlayingInfoListener(listener);
            MediaItemAttributesIDs items = new MediaItemAttributesIDs();
            items.setUpdateID(MediaItemIDs.ID_TITLE);
            items.setUpdateID(MediaItemIDs.ID_ARTIST);
            items.setUpdateID(MediaItemIDs.ID_ALBUM_TITLE);
            PlaybackAttributesIDs playback = new PlaybackAttributesIDs();
            playback.setUpdateID(PlaybackAttributesIDs.ID_PLAYBACK_STATUS);
            playback.setUpdateID(PlaybackAttributesIDs.ID_PLAYBACK_ELAPSED_TIME_MS);
            manager.startNowPlayingUpdates(items, playback);

            FakeAppleDevice.Message start = device.expect(0x5000);
            // media item attributes: persistent id (always asked), title, album title, artist
            assertArrayEquals(new byte[]{0, 4, 0, 0, 0, 4, 0, 1, 0, 4, 0, 6, 0, 4, 0, 12}, start.param(0));
            // playback attributes: status, elapsed time, app name (always asked)
            assertArrayEquals(new byte[]{0, 4, 0, 0, 0, 4, 0, 1, 0, 4, 0, 7}, start.param(1));

            byte[] mediaItem = concat(
                    param(0, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}),
                    param(1, string("Song")),
                    param(6, string("Album")),
                    param(8, new byte[]{0, 12}),
                    param(10, new byte[]{0, 2}),
                    param(12, string("Artist")));
            byte[] playbackAttributes = concat(
                    param(0, new byte[]{1}),
                    param(1, new byte[]{0, 0, (byte) 0xFD, (byte) 0xE8}));
            device.sendControl(0x5001, param(0, mediaItem), param(1, playbackAttributes));
            listener.awaitCalls("nowPlayingPersistentId=0102030405060708",
                    "nowPlayingTitle=Song",
                    "nowPlayingAlbum=Album",
                    "nowPlayingArtist=Artist",
                    "nowPlayingAlbumTrackCount=12",
                    "nowPlayingAlbumDiscCount=2",
                    "nowPlayingPlayStatus=1",
                    "nowPlayingElapsedTimeMs=65000");

            // artwork: the device sets up a transfer, the accessory starts it, one datagram, success
            int transferId = 0x80;
            device.sendFileTransfer(transferId, 0x04, new byte[]{0, 0, 0, 0, 0, 0, 0, 3});
            assertArrayEquals(new int[]{transferId, 0x01}, device.expectFileTransfer());
            device.sendFileTransfer(transferId, 0xC0, new byte[]{(byte) 0x89, 'P', 'N'});
            assertArrayEquals(new int[]{transferId, 0x05}, device.expectFileTransfer());
            listener.awaitCalls("nowPlayingArtwork=3 bytes -119");
        }
        IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 0);
    }

    @Test
    public void anUpdateWhoseRestComesLaterStillReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = FakeAppleDevice.linkPath();
        IPodServiceManager manager = IPodTestSupport.start(app, link, "ipod");
        try (FakeAppleDevice device = new FakeAppleDevice(true)) {
            device.plugIn(link);
            device.authenticate(new byte[20]);
            IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 1);

            RecordingNowPlayingListener listener = new RecordingNowPlayingListener();
            manager.setNowPlayingInfoListener(listener);
            // the rest of the packet comes after the accessory's reads have found nothing (100 ms)
            device.sendControlInTwoTransfers(300, 0x5001,
                    param(0, concat(param(0, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}), param(1, string("Song")))));
            listener.awaitCalls("nowPlayingPersistentId=0102030405060708", "nowPlayingTitle=Song");
        }
    }
}
