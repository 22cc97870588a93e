package com.solvatro.midware.iPod;

import static com.solvatro.midware.iPod.FakeAppleDevice.concat;
import static com.solvatro.midware.iPod.FakeAppleDevice.param;
import static com.solvatro.midware.iPod.FakeAppleDevice.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.IAP2;
import com.solvatro.midware.iPod.iAP2.Record;
import com.solvatro.midware.iPod.iAP2.link.Ack;
import com.solvatro.midware.iPod.iAP2.link.AuthenticationCertificate;
import com.solvatro.midware.iPod.iAP2.link.ControlByte;
import com.solvatro.midware.iPod.iAP2.link.ExtendedAck;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.iAP2.link.LinkPacket;
import com.solvatro.midware.iPod.iAP2.link.MediaItem;
import com.solvatro.midware.iPod.iAP2.link.MediaLibraryUpdate;
import com.solvatro.midware.iPod.iAP2.link.StopNowPlayingUpdates;
import com.solvatro.midware.iPod.iAP2.link.Synchronization;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemIDs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** iAP2 link packets, link acknowledgement through Record, control message parameter parsing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IAP2LinkTest {
    private final FakeAppleDevice mDevice = new FakeAppleDevice(false);

    /** SYN+ACK from the device: link version 1, 5 outstanding, 4096 bytes, sessions 0x0A and 0x0B. */
    private Synchronization deviceSyn() throws Exception {
        byte[] params = {1, 5, 0x10, 0x00, 0x07, (byte) 0xD0, 0x00, 0x5A, 0x1E, 0x05, 0x0A, 0x00, 0x01, 0x0B, 0x01, 0x01};
        return new Synchronization(mDevice.linkPacket(0xC0, 0, params));
    }

    private LinkPacket devicePacket(int psn) throws Exception {
        byte[] p = mDevice.linkPacket(0x40, 0x0A, new byte[]{0x40, 0x40, 0, 6, (byte) 0xAA, 0});
        p[5] = (byte) psn;
        p[8] = (byte) FakeAppleDevice.checksum(p, 0, 8);
        return IAP2.IAP2MessageFactory.createLinkPacket(p);
    }

    @After
    public void resetLink() {
        Record.instance().reset();
    }

    @Test
    public void packetsCarryHeaderAndPayloadChecksums() throws Exception {
        Record.instance().setDeviceLinkParam(deviceSyn().getLinkParameter());
        AuthenticationCertificate cert = new AuthenticationCertificate(new byte[]{1, 2, 3, 4});
        cert.setControByte(new ControlByte().setACK());
        cert.setPacketSequenceNumber(new Unsigned1Byte((short) 0x02));
        cert.setPacketAcknowledgementNumber(new Unsigned1Byte((short) 0x2C));
        assertArrayEquals(new byte[]{(byte) 0xFF, 0x5A, 0x00, 0x18, 0x40, 0x02, 0x2C, 0x0A, 0x17,
                0x40, 0x40, 0x00, 0x0E, (byte) 0xAA, 0x01, 0x00, 0x08, 0x00, 0x00, 0x01, 0x02, 0x03, 0x04,
                (byte) 0xB5}, cert.toByteArray());

        Ack ack = new Ack();
        ack.setControByte(new ControlByte().setACK());
        ack.setPacketSequenceNumber(new Unsigned1Byte((short) 0x02));
        ack.setPacketAcknowledgementNumber(new Unsigned1Byte((short) 0x2D));
        assertArrayEquals(new byte[]{(byte) 0xFF, 0x5A, 0x00, 0x09, 0x40, 0x02, 0x2D, 0x00, 0x2F}, ack.toByteArray());

        byte[] bad = mDevice.linkPacket(0x40, 0x0A, new byte[]{0x40, 0x40, 0, 6, (byte) 0xAA, 0});
        bad[8]++;
        try {
            IAP2.IAP2MessageFactory.createLinkPacket(bad);
            fail("header checksum not checked");
        } catch (ProtocolDataParserException expected) {
        }
        bad = mDevice.linkPacket(0x40, 0x0A, new byte[]{0x40, 0x40, 0, 6, (byte) 0xAA, 0});
        bad[bad.length - 1]++;
        try {
            IAP2.IAP2MessageFactory.createLinkPacket(bad);
            fail("payload checksum not checked");
        } catch (ProtocolDataParserException expected) {
        }
    }

    @Test
    public void carLifeProtocolCarriesItsNativeTransportComponent() throws Exception {
        Record.instance().setDeviceLinkParam(deviceSyn().getLinkParameter());
        IdentificationInformation info = new CarLifeMode().getIdentificationInformation();
        info.setControByte(new ControlByte().setACK());
        info.setPacketSequenceNumber(new Unsigned1Byte((short) 1));
        info.setPacketAcknowledgementNumber(new Unsigned1Byte((short) 1));
        byte[] p = info.toByteArray();
        byte[] protocol = null;
        for (int i = 15; i + 4 <= p.length - 1; i += ((p[i] & 0xFF) << 8) | (p[i + 1] & 0xFF)) {
            if (p[i + 2] == 0 && p[i + 3] == IdentificationInformation.ID_SUPPORTED_EXTERNAL_ACCESSORY_PROTOCOL) {
                protocol = FakeAppleDevice.copy(p, i + 4, (((p[i] & 0xFF) << 8) | (p[i + 1] & 0xFF)) - 4);
            }
        }
        // identifier 0, name, match action 1, then native transport component 0 (the USB host transport)
        assertArrayEquals(concat(param(0, new byte[]{0}), param(1, string("com.baidu.CarLifeVehicleProtocol")),
                param(2, new byte[]{1}), param(3, new byte[]{0, 0})), protocol);
    }

    @Test
    public void deviceSequenceNumbersMustFollowOnAcrossTheWrap() throws Exception {
        Record record = Record.instance();
        record.setIAP2(new IAP2(Accessory.getAccessory()));
        Synchronization syn = deviceSyn();
        assertTrue(record.check(syn));
        record.setDeviceLinkParam(syn.getLinkParameter());
        assertEquals(0x2A, record.getLastReceivedInSequencePSN().getValue());

        assertTrue(record.check(devicePacket(0x2B)));
        assertFalse(record.check(devicePacket(0x2D))); // a gap: held as out of sequence
        assertEquals(0x2B, record.getLastReceivedInSequencePSN().getValue());
        assertTrue(record.check(devicePacket(0x2C)));
        assertEquals(0x2D, record.getLastReceivedInSequencePSN().getValue());
        assertFalse(record.check(devicePacket(0x40))); // beyond the window of 5 outstanding packets

        record.reset();
        assertTrue(record.check(devicePacket(0xFF)));
        record.setDeviceLinkParam(syn.getLinkParameter());
        assertTrue(record.check(devicePacket(0x00)));
        assertEquals(0x00, record.getLastReceivedInSequencePSN().getValue());
    }

    @Test
    public void aLinkOfOneOutstandingPacketTakesTheNextPacket() throws Exception {
        Record record = Record.instance();
        record.setIAP2(new IAP2(Accessory.getAccessory()));
        byte[] params = {1, 1, 0x10, 0x00, 0x07, (byte) 0xD0, 0x00, 0x5A, 0x1E, 0x01, 0x0A, 0x00, 0x01};
        Synchronization syn = new Synchronization(mDevice.linkPacket(0xC0, 0, params));
        assertTrue(record.check(syn));
        record.setDeviceLinkParam(syn.getLinkParameter());
        assertTrue(record.check(devicePacket(0x2B)));
        assertEquals(0x2B, record.getLastReceivedInSequencePSN().getValue());
    }

    @Test
    public void extendedAckListsSequenceNumbersAbove0x7F() throws Exception {
        byte[] eak = mDevice.linkPacket(0x20, 0, new byte[]{0x05, (byte) 0x81, (byte) 0xFF});
        ExtendedAck parsed = new ExtendedAck(eak);
        assertEquals(3, parsed.getOutOfSequencePSNs().size());
        assertEquals(0x81, parsed.getOutOfSequencePSNs().get(1).getValue());
        assertEquals(0xFF, parsed.getOutOfSequencePSNs().get(2).getValue());
    }

    @Test
    public void controlMessagesNeedASynchronizedLink() throws Exception {
        try {
            new StopNowPlayingUpdates();
            fail("a control message was built without a control session");
        } catch (AccessoryParamException expected) {
        }
        // a message too long for the link is dropped, not sent half-built
        Record.instance().setDeviceLinkParam(deviceSyn().getLinkParameter());
        AuthenticationCertificate huge = new AuthenticationCertificate(new byte[70000]);
        huge.setControByte(new ControlByte().setACK());
        huge.setPacketSequenceNumber(new Unsigned1Byte((short) 1));
        huge.setPacketAcknowledgementNumber(new Unsigned1Byte((short) 1));
        assertNull(huge.toByteArray());
        huge.execute();
    }

    @Test
    public void mediaItemParametersAreReadById() throws Exception {
        byte[] data = concat(
                param(0, new byte[]{0, 0, 0, 0, 0, 0, 0x12, 0x34}),
                param(1, string("Title")),
                param(4, new byte[]{0, 0, (byte) 0xEA, 0x60}),
                param(13, new byte[]{1, 1, 1, 1, 1, 1, 1, 1}),
                param(14, string("Band")),
                param(27, new byte[]{0, 3}));
        MediaItem item = new MediaItem(data, 0, data.length);
        assertEquals("0000000000001234", item.getPersistentIdentifier());
        assertEquals("Title", item.getTitle());
        assertEquals(60000, item.getPlaybackDurationMs());
        assertEquals(3, item.getChapterCount());
        MediaItemIDs ids = item.getMediaItemIDs();
        assertTrue(ids.isIDSet(MediaItemIDs.ID_ALBUM_ARTIST_PERSISTENT_IDENTIFIER));
        assertFalse(ids.isIDSet(MediaItemIDs.ID_ARTIST_PERSISTENT_IDENTIFIER));
        assertTrue(ids.isIDSet(MediaItemIDs.ID_ALBUM_ARTIST));

        byte[] msg = concat(new byte[]{0x40, 0x40, 0, 0, 0x4C, 0x04},
                param(0, string("LIB")), param(1, string("12")), param(2, data),
                param(4, new byte[]{0, 0, 0, 0, 0, 0, 0, 9}), param(7, new byte[]{100}));
        msg[3] = (byte) msg.length;
        MediaLibraryUpdate update = new MediaLibraryUpdate(mDevice.linkPacket(0x40, 0x0A, msg));
        assertEquals("LIB", update.getMediaLibraryUniqueIdentifier());
        assertEquals("12", update.getMediaLibraryRevision());
        assertEquals(1, update.getMediaItems().size());
        assertEquals("Title", update.getMediaItems().get(0).getTitle());
        assertEquals(9, update.getMediaItemDeletePersistentIDs().get(0).toByteArray()[7]);
        assertEquals(100, update.getMediaLibraryUpdateProgress());
    }
}
