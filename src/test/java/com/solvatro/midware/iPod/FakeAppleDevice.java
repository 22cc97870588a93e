package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.iAP2.Record;
import com.solvatro.stubs.Deadline;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test side of the iPodJni stand-in's link: plays the Apple device. It plugs in by connecting to
 * the socket the stand-in listens on and out by closing it; each USB transfer travels as a 2-byte
 * length and its bytes. It speaks the iAP2 link layer as a device does: SYN+ACK, link packets with
 * header and payload checksums, control session messages (40 40 len id params) and file transfer
 * datagrams.
 */
final class FakeAppleDevice implements Closeable {
    static final int CONTROL_SESSION = 0x0A;
    static final int FILE_SESSION = 0x0B;

    private final boolean mIPodMode;
    private SocketChannel mChannel;
    private final BlockingQueue<byte[]> mTransfers = new LinkedBlockingQueue<>();
    private Thread mReader;
    private int mPsn = 0x2A;
    private int mLastAccessoryPsn;
    private final ByteArrayOutputStream mChunks = new ByteArrayOutputStream();

    /** A control session message as the accessory sent it. */
    static final class Message {
        final int id;
        final List<int[]> paramIds = new ArrayList<>();
        final List<byte[]> paramData = new ArrayList<>();

        Message(int id) {
            this.id = id;
        }

        byte[] param(int paramId) {
            for (int i = 0; i < paramIds.size(); i++) {
                if (paramIds.get(i)[0] == paramId) {
                    return paramData.get(i);
                }
            }
            return null;
        }

        List<byte[]> params(int paramId) {
            List<byte[]> all = new ArrayList<>();
            for (int i = 0; i < paramIds.size(); i++) {
                if (paramIds.get(i)[0] == paramId) {
                    all.add(paramData.get(i));
                }
            }
            return all;
        }
    }

    FakeAppleDevice(boolean iPodMode) {
        mIPodMode = iPodMode;
    }

    static Path linkPath() throws IOException {
        Path dir = Files.createTempDirectory("ipodlink");
        dir.toFile().deleteOnExit();
        return dir.resolve("link");
    }

    /** Plugs in: connects as soon as the stand-in listens. */
    void plugIn(Path path) throws Exception {
        long until = System.currentTimeMillis() + Deadline.MS;
        while (true) {
            try {
                mChannel = SocketChannel.open(UnixDomainSocketAddress.of(path));
                break;
            } catch (IOException e) {
                if (System.currentTimeMillis() > until) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
        mReader = new Thread(() -> {
            try {
                while (true) {
                    ByteBuffer hdr = ByteBuffer.allocate(2);
                    readFully(hdr);
                    int len = ((hdr.get(0) & 0xFF) << 8) | (hdr.get(1) & 0xFF);
                    ByteBuffer data = ByteBuffer.allocate(len);
                    readFully(data);
                    mTransfers.add(data.array());
                }
            } catch (IOException e) {
                // unplugged
            }
        }, "fake apple device");
        mReader.setDaemon(true);
        mReader.start();
    }

    private void readFully(ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            if (mChannel.read(buffer) < 0) {
                throw new IOException("closed");
            }
        }
    }

    /** Plugs out, and waits until the accessory has handled it and reset its iAP2 link. */
    @Override
    public void close() throws IOException {
        if (mChannel != null) {
            mChannel.close();
        }
        try {
            IPodTestSupport.await(() -> Accessory.getAccessory().getAuthenticationState() == 0
                    && Record.instance().getLastReceivedInSequencePSN() == null);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** One USB transfer to the accessory; in iPod mode it carries the 2-byte USB header. */
    void sendTransfer(byte[] data) throws IOException {
        byte[] body = data;
        if (mIPodMode) {
            body = new byte[data.length + 2];
            System.arraycopy(data, 0, body, 2, data.length);
        }
        ByteBuffer out = ByteBuffer.allocate(body.length + 2);
        out.put((byte) (body.length >> 8)).put((byte) body.length).put(body).flip();
        while (out.hasRemaining()) {
            mChannel.write(out);
        }
    }

    /**
     * The accessory's next message, with the USB framing of the mode removed (in iPod mode the
     * flag byte of each chunk: 00 single, 02 first, 03 middle, 01 last). Null on timeout.
     */
    byte[] receive(long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (true) {
            byte[] t = mTransfers.poll(Math.max(1, until - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (t == null) {
                return null;
            }
            if (!mIPodMode) {
                return t;
            }
            int flag = t[0];
            if (flag == 0x00) {
                return copy(t, 1, t.length - 1);
            }
            if (flag == 0x02) {
                mChunks.reset();
            }
            mChunks.write(t, 1, t.length - 1);
            if (flag == 0x01) {
                return mChunks.toByteArray();
            }
        }
    }

    static byte[] copy(byte[] src, int from, int len) {
        byte[] out = new byte[len];
        System.arraycopy(src, from, out, 0, len);
        return out;
    }

    static int checksum(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += data[i];
        }
        return (0x100 - (sum & 0xFF)) & 0xFF;
    }

    /** A link packet from the device: header with its checksum, payload with its checksum. */
    byte[] linkPacket(int control, int session, byte[] payload) {
        int len = 9 + (payload == null ? 0 : payload.length + 1);
        byte[] p = new byte[len];
        p[0] = (byte) 0xFF;
        p[1] = 0x5A;
        p[2] = (byte) (len >> 8);
        p[3] = (byte) len;
        p[4] = (byte) control;
        p[5] = (byte) mPsn;
        p[6] = (byte) mLastAccessoryPsn;
        p[7] = (byte) session;
        p[8] = (byte) checksum(p, 0, 8);
        if (payload != null) {
            System.arraycopy(payload, 0, p, 9, payload.length);
            p[len - 1] = (byte) checksum(p, 9, len - 1);
        }
        return p;
    }

    void sendLink(int control, int session, byte[] payload) throws IOException {
        sendTransfer(linkPacket(control, session, payload));
        mPsn = (mPsn + 1) & 0xFF;
    }

    /** Parameter: length (incl. 4-byte header), id, data. */
    static byte[] param(int id, byte[] data) {
        byte[] p = new byte[4 + data.length];
        p[0] = (byte) (p.length >> 8);
        p[1] = (byte) p.length;
        p[2] = (byte) (id >> 8);
        p[3] = (byte) id;
        System.arraycopy(data, 0, p, 4, data.length);
        return p;
    }

    static byte[] string(String s) {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] z = new byte[b.length + 1];
        System.arraycopy(b, 0, z, 0, b.length);
        return z;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    void sendControl(int msgId, byte[]... params) throws IOException {
        sendLink(0x40, CONTROL_SESSION, controlMessage(msgId, params));
    }

    /**
     * A control message whose link packet comes in two USB transfers, the second pauseMs after the
     * first, as from a device slow to send the rest.
     */
    void sendControlInTwoTransfers(long pauseMs, int msgId, byte[]... params) throws Exception {
        byte[] p = linkPacket(0x40, CONTROL_SESSION, controlMessage(msgId, params));
        sendTransfer(copy(p, 0, p.length / 2));
        Thread.sleep(pauseMs);
        sendTransfer(copy(p, p.length / 2, p.length - p.length / 2));
        mPsn = (mPsn + 1) & 0xFF;
    }

    private static byte[] controlMessage(int msgId, byte[]... params) {
        byte[] body = concat(params);
        byte[] msg = new byte[6 + body.length];
        msg[0] = 0x40;
        msg[1] = 0x40;
        msg[2] = (byte) (msg.length >> 8);
        msg[3] = (byte) msg.length;
        msg[4] = (byte) (msgId >> 8);
        msg[5] = (byte) msgId;
        System.arraycopy(body, 0, msg, 6, body.length);
        return msg;
    }

    void sendFileTransfer(int transferId, int control, byte[] data) throws IOException {
        sendLink(0x40, FILE_SESSION, concat(new byte[]{(byte) transferId, (byte) control}, data));
    }

    /** The accessory's next link packet, checked for its header and payload checksums. */
    byte[] receiveLink(long timeoutMs) throws InterruptedException {
        byte[] p = receive(timeoutMs);
        if (p == null) {
            return null;
        }
        if ((p[0] & 0xFF) != 0xFF || p[1] != 0x5A) {
            throw new AssertionError("not a link packet");
        }
        if ((p[8] & 0xFF) != checksum(p, 0, 8)) {
            throw new AssertionError("header checksum");
        }
        if (p.length > 9 && (p[p.length - 1] & 0xFF) != checksum(p, 9, p.length - 1)) {
            throw new AssertionError("payload checksum");
        }
        if (p.length > 9) {
            mLastAccessoryPsn = p[5] & 0xFF;
        }
        return p;
    }

    /**
     * Waits for the accessory's SYN, answers SYN+ACK with the same link parameters and waits for
     * the accessory's ACK that completes the link synchronization.
     */
    byte[] synchronize() throws Exception {
        byte[] syn = receiveLink(Deadline.MS);
        if (syn == null || (syn[4] & 0x80) == 0) {
            throw new AssertionError("no SYN");
        }
        byte[] params = copy(syn, 9, syn.length - 10);
        sendLink(0xC0, 0, params);
        byte[] ack = receiveLink(Deadline.MS);
        if (ack == null || ack.length != 9 || (ack[4] & 0x40) == 0) {
            throw new AssertionError("no ACK of the SYN+ACK");
        }
        return syn;
    }

    /** The next control session message the accessory sends with this id; others are skipped. */
    Message expect(int msgId) throws Exception {
        return expect(msgId, Deadline.MS);
    }

    /** The same within timeoutMs: only for a short wait where the message is not to come. */
    Message expect(int msgId, long timeoutMs) throws Exception {
        long until = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < until) {
            byte[] p = receiveLink(until - System.currentTimeMillis());
            if (p == null) {
                break;
            }
            if (p.length <= 9 || p[9] != 0x40 || p[10] != 0x40) {
                continue;
            }
            int id = ((p[13] & 0xFF) << 8) | (p[14] & 0xFF);
            if (id != msgId) {
                continue;
            }
            Message m = new Message(id);
            int i = 15;
            while (i + 4 <= p.length - 1) {
                int len = ((p[i] & 0xFF) << 8) | (p[i + 1] & 0xFF);
                int pid = ((p[i + 2] & 0xFF) << 8) | (p[i + 3] & 0xFF);
                if (len < 4) {
                    break;
                }
                m.paramIds.add(new int[]{pid});
                m.paramData.add(copy(p, i + 4, Math.min(len, p.length - 1 - i) - 4));
                i += len;
            }
            return m;
        }
        throw new AssertionError(String.format("no message %04X", msgId));
    }

    /** The next file transfer datagram the accessory sends: {transfer id, control}. */
    int[] expectFileTransfer() throws Exception {
        long until = System.currentTimeMillis() + Deadline.MS;
        while (System.currentTimeMillis() < until) {
            byte[] p = receiveLink(until - System.currentTimeMillis());
            if (p == null) {
                break;
            }
            if (p.length > 11 && (p[7] & 0xFF) == FILE_SESSION) {
                return new int[]{p[9] & 0xFF, p[10] & 0xFF};
            }
        }
        throw new AssertionError("no file transfer datagram");
    }

    byte[] certificate;
    byte[] signature;

    /** The device side of the iAP2 start: probe echo, link sync, authentication, identification. */
    void authenticate(byte[] challenge) throws Exception {
        byte[] probe = receive(Deadline.MS);
        if (probe == null) {
            throw new AssertionError("no iAP2 probe");
        }
        sendTransfer(probe);
        synchronize();
        sendControl(0xAA00);
        certificate = expect(0xAA01).param(0);
        sendControl(0xAA02, param(0, challenge));
        signature = expect(0xAA03).param(0);
        sendControl(0xAA05);
        sendControl(0x1D00);
        expect(0x1D01);
        sendControl(0x1D02);
    }
}
