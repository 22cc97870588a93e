/*
 * Shared fixed-point encoders and dB helpers for the DSP util classes, plus the control-word
 * constants they produce.
 */
package com.solvatro.midware.audio.dsp.util;

public class General {
    public static final int Double = 1;
    public static final int Mute = 1048576;
    /**
     * Sentinel dB value that callers compare against to mean zero amplitude; it is not final.
     */
    public static int OFF = -200;
    public static final int PlayBeep = 256;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 2097152;
    public static final int Single = 0;
    public static final int StopBeep = 0;
    public static final int UnMute = 0;

    private static double sat(double val, double min, double max) {
        return Math.max(Math.min(val, max), min);
    }

    public static double db2Lin(double db) {
        // Anything under −144 dB is treated as silence.
        if (db < -144.0d) {
            return 0.0d;
        }
        return Math.pow(10.0d, db / 20.0d);
    }

    public static int fix16(double vin, int fmt) {
        double vin2 = Math.max(-32768.0d, Math.min(32767.0d, Math.pow(2.0d, 15 - fmt) * vin));
        if (vin2 < 0.0d) {
            vin2 += 65536.0d;
        }
        return (int) sat((vin2 + 0.5d) * 1.0d, 0.0d, 65535.0d);
    }

    public static int fix24(double vin, int fmt) {
        // Scales by 2^(19−fmt), clamps to signed 20 bits, maps negatives to two's complement,
        // rounds, then multiplies by 16 to left-align in 24 bits. fix24(1.0, 2) = 131072·16 =
        // 2097152, which equals SWITCH_ON.
        double vin2 = Math.max(-524288.0d, Math.min(524287.0d, Math.pow(2.0d, 19 - fmt) * vin));
        if (vin2 < 0.0d) {
            vin2 += 1048576.0d;
        }
        return ((int) sat((vin2 + 0.5d) * 1.0d, 0.0d, 1048575.0d)) * 16;
    }

    public static int[] fix47(double vin, int fmt) {
        int[] vout = new int[2];
        // The upper clamp keeps the fraction just below one.
        double vin2 = Math.max(-32768.0d, Math.min(32767.99998474d, Math.pow(2.0d, 15 - fmt) * vin));
        if (vin2 < 0.0d) {
            vin2 += 65536.0d;
        }
        // The integer part as a 16-bit two's-complement value: −0.5 becomes 65535.5, so the high
        // word is 65535<<8.
        vout[0] = (int) sat(vin2, 0.0d, 65535.0d);
        vout[0] = vout[0] << 8;
        // The fraction scaled to 15 bits and rounded: −0.5 leaves .5, so the low word is 16384<<8.
        vout[1] = (int) ((vin2 - (int) vin2) * 32768.0d + 0.5d);
        vout[1] = vout[1] << 8;
        return vout;
    }

    public static double nyquist(double f, double fsamp) {
        double fnyq = fsamp / 2.0d;
        if (f > fnyq) {
            return fnyq;
        }
        return f;
    }
}
