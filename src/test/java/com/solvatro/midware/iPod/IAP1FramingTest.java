package com.solvatro.midware.iPod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvatro.midware.iPod.iAP1.command.ExtendedInterface.GetDBTrackInfoCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetPlayStatus;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackTitle;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnPlayStatus;
import com.solvatro.midware.iPod.iAP1.lingo.TransactionIDs;
import com.solvatro.midwareproxy.iPod.PlayStatusNotification;
import com.solvatro.midwareproxy.iPod.TrackInformation;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** iAP1 packets: 55, length (or 00 + 2 bytes), lingo, command, transaction id, params, checksum. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IAP1FramingTest {

    /** A device packet in the short or the long form, with its checksum. */
    private static byte[] packet(int lingo, int command, int transaction, byte[] params) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(lingo);
        payload.write(command >> 8);
        payload.write(command);
        payload.write(transaction >> 8);
        payload.write(transaction);
        payload.write(params, 0, params.length);
        byte[] p = payload.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x55);
        if (p.length > 255) {
            out.write(0);
            out.write(p.length >> 8);
        }
        out.write(p.length);
        out.write(p, 0, p.length);
        byte[] framed = out.toByteArray();
        int sum = 0;
        for (int i = 1; i < framed.length; i++) {
            sum += framed[i];
        }
        out.write((0x100 - (sum & 0xFF)) & 0xFF);
        return out.toByteArray();
    }

    @Test
    public void requestsCarLengthTransactionIdAndChecksum() throws Exception {
        AccessoryLingoes.enableTransactionID(true);
        TransactionIDs.reset();
        byte[] bytes = new GetPlayStatus().toByteArray();
        assertArrayEquals(new byte[]{0x55, 0x05, 0x04, 0x00, 0x1C, 0x00, 0x00, (byte) 0xDB}, bytes);
        int sum = 0;
        for (int i = 1; i < bytes.length; i++) {
            sum += bytes[i];
        }
        assertEquals(0, sum & 0xFF);
    }

    @Test
    public void responsesAreParsedInShortAndLongFormAndBadChecksumsRejected() {
        AccessoryLingoes.enableTransactionID(true);
        byte[] status = packet(0x04, 0x001D, 7,
                new byte[]{0, 3, 0x0D, 0x40, 0, 0, 0x27, 0x10, 0x01});
        AccessoryLingoes parsed = IPodLingoFactory.createIpodRespMessage(status);
        assertTrue(parsed instanceof ReturnPlayStatus);
        ReturnPlayStatus playStatus = (ReturnPlayStatus) parsed;
        assertEquals(200000, playStatus.getTrackLength());
        assertEquals(10000, playStatus.getTrackPosition());
        assertEquals(1, playStatus.getPlayerState());
        assertEquals(7, playStatus.getTransactionID());

        StringBuilder title = new StringBuilder();
        while (title.length() < 300) {
            title.append("Long title ");
        }
        byte[] titleBytes = (title + "\0").getBytes();
        byte[] longForm = packet(0x04, 0x0021, 8, titleBytes);
        assertEquals(0, longForm[1]);
        AccessoryLingoes longTitle = IPodLingoFactory.createIpodRespMessage(longForm);
        assertEquals(title.toString(), ((ReturnIndexedPlayingTrackTitle) longTitle).getTrackTitle());

        status[status.length - 1]++;
        assertNull(IPodLingoFactory.createIpodRespMessage(status));
    }

    @Test
    public void dbTrackInfoRepliesOverSeveralTracksAndTypes() throws Exception {
        AccessoryLingoes.enableTransactionID(true);
        List<String> forwarded = new ArrayList<>();
        Accessory.IPodServiceImpl.instance().setExtendedInterfaceRetListener(new ExtendedInterfaceRetListener.Stub() {
            @Override
            public void playStatusChangeNotification(PlayStatusNotification notification) {
            }

            @Override
            public void retDBTrackInfo(byte status, int index, TrackInformation info) {
                forwarded.add(index + ":" + info.getTrackInfoType());
            }

            @Override
            public void retPBTrackInfo(byte status, int index, TrackInformation info) {
            }

            @Override
            public void retUIDTrackInfo(byte status, byte[] uid, TrackInformation info) {
            }

            @Override
            public void returnCategorizedDatabaseRecord(byte status, int index, String record) {
            }
        });
        // tracks 10 and 11, name (1) and artist (2): track by track, then type by type
        int[][][] orders = {{{10, 1}, {10, 2}, {11, 1}, {11, 2}}, {{10, 1}, {11, 1}, {10, 2}, {11, 2}}};
        for (int[][] order : orders) {
            forwarded.clear();
            TrackInformationMask mask = new TrackInformationMask();
            mask.set(TrackInformationMask.BIT_TRACK_NAME, true);
            mask.set(TrackInformationMask.BIT_ARTIST_NAME, true);
            GetDBTrackInfoCommand cmd = new GetDBTrackInfoCommand(Accessory.getAccessory(), 10, 2, mask);
            List<Boolean> deleted = new ArrayList<>();
            for (int[] reply : order) {
                AccessoryLingoes ret = IPodLingoFactory.createIpodRespMessage(packet(0x04, 0x0041, 3,
                        new byte[]{0, 0, 0, (byte) reply[0], (byte) reply[1], 'x', 0}));
                deleted.add(cmd.allowDelelteRequestCmd(ret));
                cmd.handleResult(ret);
            }
            assertEquals(List.of(false, false, false, true), deleted);
            List<String> expected = new ArrayList<>();
            for (int[] reply : order) {
                expected.add(reply[0] + ":" + reply[1]);
            }
            assertEquals(expected, forwarded);
        }
        Accessory.IPodServiceImpl.instance().setExtendedInterfaceRetListener(null);
    }
}
