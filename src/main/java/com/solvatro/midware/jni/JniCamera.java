/*
 * Binds integer-returning native functions from the JniCamera library, which is loaded when the
 * class is first initialized, so the first call fails with UnsatisfiedLinkError if the library is
 * missing.
 */
package com.solvatro.midware.jni;

public class JniCamera {
    static {
        System.loadLibrary("JniCamera");
    }

    public static native int bhd_701_color(int brightness, int status);

    public static native int bhd_dvd();

    public static native int bhd_carreverse03();

    public static native int bhd_fcamera04();

    public static native int bhd_auxin();

    public static native int bhd_auxin02();

    public static native int bhd_t8one_switch(int VideoSwitch);
}
