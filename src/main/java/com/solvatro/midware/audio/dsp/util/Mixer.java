package com.solvatro.midware.audio.dsp.util;

/**
 * Mixer gain in dB to a fix24 word (format 2), with OFF silent and reverse flipping polarity.
 */
public class Mixer {
    public static int getCRAM(int gain, boolean reverse) {
        double amp;
        if (General.OFF == gain) {
            amp = 0.0d;
        } else {
            amp = Math.pow(10.0d, gain / 20.0d);
        }
        if (reverse) {
            amp = -amp;
        }
        return General.fix24(amp, 2);
    }
}
