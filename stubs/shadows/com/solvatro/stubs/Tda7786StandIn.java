/*
 * What the TDA7786 tuner stand-in (stubs/jni/tda7786_model.h in libJniTuner, tuner type 3)
 * receives: the stations on the air and their RDS groups. The library is the one the program
 * loads for com.solvatro.midware.jni.JniTuner.
 */
package com.solvatro.stubs;

public final class Tda7786StandIn {
    static {
        System.loadLibrary("JniTuner");
    }

    private Tda7786StandIn() {
    }

    /** No station on the air. */
    public static native void clear();

    /** A station at freq (FM in 10 kHz, AM in kHz) with its level in dBuV. */
    public static native void station(int freq, int level);

    /** One RDS group (blocks A-D) the station at freq sends, in turn with its other groups. */
    public static native void group(int freq, int a, int b, int c, int d);

    /** The frequency the program tuned last (FM in 10 kHz, AM in kHz). */
    public static native int tunedFrequency();
}
