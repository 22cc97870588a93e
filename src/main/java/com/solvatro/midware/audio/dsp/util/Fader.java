/*
 * Turns fader settings into DSP coefficient words. A gain in dB becomes a linear magnitude
 * 10^(dB/20), packed by fix24 with format 2. Up and down times in ms become smoothing coefficients
 * 1 − 1/(t·fsamp/1000 + 1), each split into two fix47 words.
 */
package com.solvatro.midware.audio.dsp.util;

public class Fader {
    public static int[] getCRAM(int gain, int tup, int tdown, int fsamp) {
        double magnitude;
        // General.OFF (−200) means silence, so the magnitude is forced to exactly zero rather than
        // 10^-10.
        if (General.OFF == gain) {
            magnitude = 0.0d;
        } else {
            magnitude = Math.pow(10.0d, gain / 20.0d);
        }
        // For example, tup 10 ms at 48000 Hz gives 480 + 1 = 481, so pupper ≈ 0.00208 and the
        // stored coefficient ≈ 0.99792; longer times push it closer to 1.
        double pupper = 1.0d / ((tup * 0.001d * fsamp) + 1.0d);
        double plower = 1.0d / ((tdown * 0.001d * fsamp) + 1.0d);
        // Word order: gain, up high/low, down high/low.
        return new int[]{General.fix24(magnitude, 2), General.fix47(1.0d - pupper, 0)[0], General.fix47(1.0d - pupper, 0)[1], General.fix47(1.0d - plower, 0)[0], General.fix47(1.0d - plower, 0)[1]};
    }

    public static int getCRAM(double gain) {
        double magnitude;
        // A double gain matches OFF only when it equals exactly −200.0.
        if (General.OFF == gain) {
            magnitude = 0.0d;
        } else {
            magnitude = Math.pow(10.0d, gain / 20.0d);
        }
        return General.fix24(magnitude, 2);
    }

    public static int[] getCRAM(int tup, int tdown, int fsamp) {
        double pupper = 1.0d / ((tup * 0.001d * fsamp) + 1.0d);
        double plower = 1.0d / ((tdown * 0.001d * fsamp) + 1.0d);
        return new int[]{General.fix47(1.0d - pupper, 0)[0], General.fix47(1.0d - pupper, 0)[1], General.fix47(1.0d - plower, 0)[0], General.fix47(1.0d - plower, 0)[1]};
    }
}
