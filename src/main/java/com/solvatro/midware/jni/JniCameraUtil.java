/*
 * Forwards each JniCamera call and catches any Error, including the UnsatisfiedLinkError or
 * NoClassDefFoundError raised when JniCamera's library cannot be loaded, printing its stack trace.
 * Every wrapper but one returns -1 in that case.
 */
package com.solvatro.midware.jni;

public class JniCameraUtil {
    public static int bhd_dvd() {
        try {
            return JniCamera.bhd_dvd();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns 0, not -1, when the call raises an Error, so for this switch a failure cannot be
     * told apart from a native result of 0.
     */
    public static int bhd_t8one_switch(int VideoSwitch) {
        try {
            return JniCamera.bhd_t8one_switch(VideoSwitch);
        } catch (Error e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int bhd_carreverse03() {
        try {
            return JniCamera.bhd_carreverse03();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int bhd_fcamera04() {
        try {
            return JniCamera.bhd_fcamera04();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }


    public static int bhd_auxin() {
        try {
            return JniCamera.bhd_auxin();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int bhd_auxin02() {
        try {
            return JniCamera.bhd_auxin02();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int bhd_701_color(int param, int param2) {
        try {
            return JniCamera.bhd_701_color(param, param2);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }
}
