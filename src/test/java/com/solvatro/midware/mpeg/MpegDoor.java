package com.solvatro.midware.mpeg;

import com.solvatro.stubs.Deadline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The test's side of a UART device of the JniBoda stand-in (stubs/jni/JniBoda.c): frames written into
 * the port's FIFO reach the program as sent by the device (the MPEG module keeps them too, to answer
 * the program's requests); the frames the program sent are read from the port's log. The settings
 * solvatro.&lt;name&gt;.fifo / .log are set here (in the test JVM's folder under target/) unless the run names
 * them.
 */
final class MpegDoor {
    static final MpegDoor MPEG = new MpegDoor("mpeg");
    static final MpegDoor MCU = new MpegDoor("mcu");

    private final String name;
    private final File fifo;
    private final File log;

    private MpegDoor(String name) {
        this.name = name;
        String fifoKey = "solvatro." + name + ".fifo";
        String logKey = "solvatro." + name + ".log";
        // in the test JVM's own folder under target/ (pom: solvatro.fork.dir), else in target/
        String fork = System.getProperty("solvatro.fork.dir");
        File dir = new File(fork != null ? fork : "target").getAbsoluteFile();
        dir.mkdirs();
        if (System.getProperty(fifoKey) == null) {
            File path = new File(dir, name + ".fifo");
            if (path.isFile()) {
                path.delete();
            }
            System.setProperty(fifoKey, path.getPath());
        }
        if (System.getProperty(logKey) == null) {
            System.setProperty(logKey, new File(dir, name + ".log").getPath());
        }
        fifo = new File(System.getProperty(fifoKey));
        log = new File(System.getProperty(logKey));
    }

    /** 5A A5 LEN CMD params CHK, the MCU's frame format, which the MPEG module shares. */
    static byte[] frame(int cmd, int... params) {
        return com.solvatro.midware.procotol.McuDoor.frame(cmd, params);
    }

    /** Frames to the program, as from the device (once the stand-in has made its FIFO). */
    void feed(byte[]... frames) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        while (!Files.exists(fifo.toPath(), LinkOption.NOFOLLOW_LINKS) || fifo.isFile()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no FIFO " + fifo);
            }
            Thread.sleep(20);
        }
        try (FileOutputStream out = new FileOutputStream(fifo)) {
            for (byte[] frame : frames) {
                out.write(frame);
            }
            out.flush();
        }
    }

    /** The log position from which sent() looks. */
    long mark() {
        return log.length();
    }

    /** The frames the program sent after the mark, in order. */
    List<byte[]> sent(long mark) throws IOException {
        List<byte[]> frames = new ArrayList<>();
        if (!log.exists()) {
            return frames;
        }
        String prefix = name + " send: ";
        try (RandomAccessFile in = new RandomAccessFile(log, "r")) {
            in.seek(Math.min(mark, in.length()));
            byte[] rest = new byte[(int) (in.length() - in.getFilePointer())];
            in.readFully(rest);
            for (String line : new String(rest, StandardCharsets.US_ASCII).split("\n")) {
                if (line.startsWith(prefix)) {
                    String[] hex = line.substring(prefix.length()).trim().split(" ");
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

    /** The frames with this command the program sent after the mark. */
    List<byte[]> sent(long mark, int cmd) throws IOException {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : sent(mark)) {
            if (frame.length > 3 && (frame[3] & 0xFF) == cmd) {
                frames.add(frame);
            }
        }
        return frames;
    }

    /** The first frame with this command the program sent after the mark, waiting up to the deadline. */
    byte[] awaitSent(long mark, int cmd) throws Exception {
        long end = System.currentTimeMillis() + Deadline.MS;
        do {
            List<byte[]> frames = sent(mark, cmd);
            if (!frames.isEmpty()) {
                return frames.get(0);
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
