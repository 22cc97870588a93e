/*
 * What the TEF6686 tuner stand-in (stubs/jni/JniTuner_TEF6686.c, libJniTuner_TEF6686) receives:
 * the stations on the air and their RDS groups. The library is the one the program loads for
 * com.solvatro.midware.jni.JniTuner_TEF6686.
 */
package com.solvatro.stubs;

public final class Tef6686StandIn {
    static {
        System.loadLibrary("JniTuner_TEF6686");
    }

    private Tef6686StandIn() {
    }

    /** No station on the air. */
    public static native void clear();

    /** A station at freq (FM in 10 kHz, AM in kHz) with its level in dBuV. */
    public static native void station(int freq, int level, boolean stereo);

    /** One RDS group (blocks A-D) the station at freq sends, in turn with its other groups. */
    public static native void group(int freq, int a, int b, int c, int d);

    /** The frequency the program tuned last. */
    public static native int tunedFrequency();

    /** Whether the program muted the tuner's audio. */
    public static native boolean muted();
}
