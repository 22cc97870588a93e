package com.solvatro.midware.procotol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The test's side of the MCU stand-in (stubs/jni/JniBoda.c): frames written into its FIFO reach the
 * program as sent by the MCU; the frames the program sends are read from its log. The settings
 * solvatro.mcu.fifo / solvatro.mcu.log are set here unless the run names them, one pair per test
 * JVM (test classes run in parallel JVMs).
 */
public final class McuDoor {
    public static final File FIFO;
    public static final File LOG;

    static {
        long jvm = ProcessHandle.current().pid();
        if (System.getProperty("solvatro.mcu.fifo") == null) {
            System.setProperty("solvatro.mcu.fifo", new File("target/mcu-test-" + jvm + ".fifo").getAbsolutePath());
        }
        if (System.getProperty("solvatro.mcu.log") == null) {
            System.setProperty("solvatro.mcu.log", new File("target/mcu-test-" + jvm + ".log").getAbsolutePath());
        }
        FIFO = new File(System.getProperty("solvatro.mcu.fifo"));
        LOG = new File(System.getProperty("solvatro.mcu.log"));
    }

    private static boolean sLinkStarted = false;

    private McuDoor() {
    }

    /**
     * Starts the MCU link once per run, as RunService.initOnCreate does, with the program's
     * global context set as RunService.onCreate sets it.
     */
    public static synchronized void startLink(android.content.Context context) throws Exception {
        java.lang.reflect.Field field = com.solvatro.midware.service.RunService.class.getDeclaredField("mGlobalContext");
        field.setAccessible(true);
        field.set(null, context);
        if (!sLinkStarted) {
            sLinkStarted = true;
            com.solvatro.midware.procotol.dispatcher.procotolProcessService.runProcotolService();
        }
    }

    /** A notifier whose messages (what, Bundle) land in a queue. */
    public static final class Recorder extends ThreadHandler {
        public final java.util.concurrent.LinkedBlockingQueue<android.os.Message> messages =
                new java.util.concurrent.LinkedBlockingQueue<>();

        @Override
        public void handleMessage(android.os.Message msg) {
            android.os.Message copy = android.os.Message.obtain();
            copy.copyFrom(msg);
            messages.add(copy);
        }

        public MsgNotifier notifier(int what) {
            MsgNotifier notifier = new MsgNotifier();
            notifier.mHandler = this;
            notifier.mWhat = what;
            return notifier;
        }

        /** The next message, waiting up to the deadline. */
        public android.os.Message await() throws InterruptedException {
            return await(com.solvatro.stubs.Deadline.MS);
        }

        /** The next message within timeoutMs (a short wait where none is to come). */
        public android.os.Message await(long timeoutMs) throws InterruptedException {
            return messages.poll(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** 5A A5 LEN CMD params CHK, the bytes from LEN to CHK summing to 0. */
    public static byte[] frame(int cmd, int... params) {
        byte[] frame = new byte[params.length + 5];
        frame[0] = 0x5A;
        frame[1] = (byte) 0xA5;
        frame[2] = (byte) (params.length + 2);
        frame[3] = (byte) cmd;
        int sum = frame[2] + cmd;
        for (int i = 0; i < params.length; i++) {
            frame[4 + i] = (byte) params[i];
            sum += params[i];
        }
        frame[frame.length - 1] = (byte) -sum;
        return frame;
    }

    /** Bytes to the program, as from the MCU. */
    public static void feed(byte[]... chunks) throws IOException {
        try (FileOutputStream out = new FileOutputStream(FIFO)) {
            for (byte[] chunk : chunks) {
                out.write(chunk);
            }
            out.flush();
        }
    }

    /** The log position from which sent() looks. */
    public static long mark() {
        return LOG.length();
    }

    /** The frames the program sent after the mark, in order. */
    public static List<byte[]> sent(long mark) throws IOException {
        List<byte[]> frames = new ArrayList<>();
        if (!LOG.exists()) {
            return frames;
        }
        try (RandomAccessFile in = new RandomAccessFile(LOG, "r")) {
            in.seek(Math.min(mark, in.length()));
            byte[] rest = new byte[(int) (in.length() - in.getFilePointer())];
            in.readFully(rest);
            for (String line : new String(rest, StandardCharsets.US_ASCII).split("\n")) {
                if (line.startsWith("mcu send: ")) {
                    String[] hex = line.substring("mcu send: ".length()).trim().split(" ");
                    byte[] frame = new byte[hex.length];
                    for (int i = 0; i < hex.length; i++) {
                        frame[i] = (byte) Integer.parseInt(hex[i], 16);
                    }
                    frames.add(frame);
                }
            }
        }
        return frames;
    }

    /** Whether the program sent this very frame after the mark, waiting up to the deadline. */
    public static boolean awaitFrame(long mark, byte[] expected) throws Exception {
        long end = System.currentTimeMillis() + com.solvatro.stubs.Deadline.MS;
        do {
            for (byte[] frame : sent(mark)) {
                if (java.util.Arrays.equals(frame, expected)) {
                    return true;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The first frame with this command the program sent after the mark, waiting up to the deadline. */
    public static byte[] awaitSent(long mark, int cmd) throws Exception {
        long end = System.currentTimeMillis() + com.solvatro.stubs.Deadline.MS;
        do {
            for (byte[] frame : sent(mark)) {
                if (frame.length > 3 && (frame[3] & 0xFF) == cmd) {
                    return frame;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
