/*
 * What the stand-in for the TDA7708 of tuner type 2 (stubs/jni/JniTuner.c, libJniTuner, with the
 * TDA7707 model of tda7707_model.h) has on the air. The library is the one the program loads for
 * com.solvatro.midware.jni.JniTuner.
 */
package com.solvatro.stubs;

public final class Tda7708StandIn {
    static {
        System.loadLibrary("JniTuner");
    }

    private Tda7708StandIn() {
    }

    /** Nothing on the air, the tuner not booted, its channels on 0. */
    public static native void clear();

    /** The field strength the tuner reads at freq (kHz; above -50 a station, -100 nothing). */
    public static native void signal(int freq, int level);

    /** The frequency the tuner's main channel is on. */
    public static native int tunerFrequency();
}
