/*
 * What the stand-in for tuner type 1 (stubs/jni/JniDab.c, libJniDab: the TDA7707 on I2C and its
 * DAB module on SPI) receives: the ensembles and services on the air, and the frames the module
 * sends of its own accord. The library is the one the program loads for
 * com.solvatro.midware.jni.JniDab.
 */
package com.solvatro.stubs;

public final class DabStandIn {
    static {
        System.loadLibrary("JniDab");
    }

    private DabStandIn() {
    }

    /** Nothing on the air, nothing learned, the tuner not booted; the command record emptied. */
    public static native void clear();

    /** An ensemble on the air at freq (kHz, as the channel table has it). */
    public static native void ensemble(int freq, int ecc, int eid, String label);

    /** A service of the ensemble eid, with its bit rate. */
    public static native void service(int eid, int sid, int kbit, String label);

    /** The field strength the tuner reads at freq (signed dBm-like; -30 an ensemble, -100 nothing). */
    public static native void signal(int freq, int level);

    /** The DLS text the module sends next, as for the service on the air. */
    public static native void dls(String text);

    /** Any frame [0, 0, LUN, length, message] the module sends next. */
    public static native void frame(byte[] frame);

    /** The codes of the middleware commands the module received, in hex, separated by spaces. */
    public static native String commands();

    /** The DAB frequency the module was tuned to last (0 none). */
    public static native int tunedFrequency();

    /** The SID of the service selected last. */
    public static native int selectedService();

    /** The frequency the tuner's main channel is on. */
    public static native int tunerFrequency();
}
