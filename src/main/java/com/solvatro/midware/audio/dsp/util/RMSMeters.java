/*
 * Meter word to dB: 2^24 reads 0 dB, and smaller words read negative.
 */
package com.solvatro.midware.audio.dsp.util;

public class RMSMeters {
    public static double getLevel(int data) {
        return ((data / Math.pow(2.0d, 23.0d)) - 2.0d) * 16.0d * 6.02d;
    }
}
