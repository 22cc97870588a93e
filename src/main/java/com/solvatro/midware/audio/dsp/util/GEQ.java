/*
 * Builds biquad filter coefficient words for the graphic EQ. calcIIRCoef derives normalised
 * coefficients for the selected filter type from the centre frequency, Q, gain and sample rate.
 * getCRAM then packs them in one of two ways: as five single fix24 words, or as ten words made of
 * fix47 high/low pairs.
 */
package com.solvatro.midware.audio.dsp.util;

import com.solvatro.midwareproxy.dsp.DspIIRUtil;

public class GEQ {
    /**
     * Filter type codes, matched by number in calcIIRCoef's switch; 0 and unknown codes give a
     * pass-through.
     */
    public static final int AllPass = 8;
    public static final int BPF = 3;
    public static final int FirstHPF = 10;
    public static final int FirstLPF = 9;
    public static final int HPF = 2;
    public static final int HighShelf = 7;
    public static final int LPF = 1;
    public static final int LowShelf = 6;
    public static final int Notch = 4;
    public static final int Peaking = 5;
    public static final int Through = 0;

    /**
     * dir 0 (General.Single) gives 5 fix24 words; any other value gives 10 fix47 words
     * (General.Double). pos is the fixed-point format shift.
     */
    public static int[] getCRAM(int dir, int type, double fc, double q, double db, int pos, int fsamp) {
        if (dir == 0) {
            return getSingleCRAM(calcIIRCoef(type, fc, q, db, fsamp), pos);
        }
        return getDoubleCRAM(calcIIRCoef(type, fc, q, db, fsamp), pos);
    }

    /**
     * Each coefficient occupies two consecutive slots, high word then low word, so slots 2i and
     * 2i+1 belong to coefficient i.
     */
    private static int[] getDoubleCRAM(double[] coef, int pos) {
        int[] cram = new int[10];
        for (int i = 0; i < 5; i++) {
            int[] word = General.fix47(coef[i], pos);
            cram[i * 2] = word[0];
            cram[(i * 2) + 1] = word[1];
        }
        return cram;
    }

    private static int[] getSingleCRAM(double[] coef, int pos) {
        int[] cram = new int[5];
        for (int i = 0; i < 5; i++) {
            cram[i] = General.fix24(coef[i], pos);
        }
        return cram;
    }

    // Returns the coefficients normalised by a0 in the order b2, b1, -a2, -a1, b0.
    private static double[] calcIIRCoef(int type, double fc, double Q, double dbGain, double fsamp) {
        // Normalised angular frequency: fc 1000 Hz at fsamp 48000 gives w0 ≈ 0.1309 rad.
        double w0 = 2.0d * Math.PI * fc / fsamp;
        double sn = Math.sin(w0);
        double cs = Math.cos(w0);
        double alpha = sn / (Q * 2.0d);
        // Cases that leave a0 untouched divide by this −1 in the final step.
        double a0 = -1.0d;
        double a1;
        double a2;
        double b0 = 1.0d;
        double b1;
        double b2 = 0.0d;
        switch (type) {
            // Low- and high-pass delegate to DspIIRUtil with only fc and Q; fsamp and dbGain are
            // not passed, and that result is returned without the normalisation below.
            case 1:
                return DspIIRUtil.calculateLpf2(fc, Q);
            case 2:
                return DspIIRUtil.calculateHpf2(fc, Q);
            case 3:
                a0 = 1.0d + alpha;
                a1 = (-2.0d) * cs;
                a2 = 1.0d - alpha;
                b0 = alpha;
                b1 = 0.0d;
                b2 = -alpha;
                break;
            case 4:
                a0 = 1.0d + alpha;
                a1 = (-2.0d) * cs;
                a2 = 1.0d - alpha;
                b0 = 1.0d;
                b1 = a1;
                b2 = 1.0d;
                break;
            case 5:
                // Amplitude factor 10^(dB/40), the square root of the linear gain: 6 dB gives A ≈
                // 1.4125.
                double A = Math.pow(10.0d, dbGain / 40.0d);
                a0 = 1.0d + (alpha / A);
                a1 = (-2.0d) * cs;
                a2 = 1.0d - (alpha / A);
                b0 = 1.0d + (alpha * A);
                b1 = a1;
                b2 = 1.0d - (alpha * A);
                break;
            case 6:
                double A2 = Math.pow(10.0d, dbGain / 40.0d);
                // Shelf slope term from A, Q and sin(w0), shared by the numerator and denominator.
                double beta = Math.sqrt(A2 / Q) * sn;
                a0 = ((A2 + 1.0d) + ((A2 - 1.0d) * cs)) + beta;
                a1 = (-2.0d) * ((A2 - 1.0d) + ((A2 + 1.0d) * cs));
                a2 = ((A2 + 1.0d) + ((A2 - 1.0d) * cs)) - beta;
                b0 = (((A2 + 1.0d) - ((A2 - 1.0d) * cs)) + beta) * A2;
                b1 = 2.0d * A2 * ((A2 - 1.0d) - ((A2 + 1.0d) * cs));
                b2 = (((A2 + 1.0d) - ((A2 - 1.0d) * cs)) - beta) * A2;
                break;
            case 7:
                double A3 = Math.pow(10.0d, dbGain / 40.0d);
                double beta2 = Math.sqrt(A3 / Q) * sn;
                a0 = ((A3 + 1.0d) - ((A3 - 1.0d) * cs)) + beta2;
                a1 = 2.0d * ((A3 - 1.0d) - ((A3 + 1.0d) * cs));
                a2 = ((A3 + 1.0d) - ((A3 - 1.0d) * cs)) - beta2;
                b0 = (((A3 + 1.0d) + ((A3 - 1.0d) * cs)) + beta2) * A3;
                b1 = (-2.0d) * A3 * ((A3 - 1.0d) + ((A3 + 1.0d) * cs));
                b2 = (((A3 + 1.0d) + ((A3 - 1.0d) * cs)) - beta2) * A3;
                break;
            // All-pass: the numerator is the denominator reversed, so magnitude stays flat and
            // only phase changes.
            case 8:
                a0 = 1.0d + alpha;
                a1 = (-2.0d) * cs;
                a2 = 1.0d - alpha;
                b0 = a2;
                b1 = a1;
                b2 = a0;
                break;
            // First-order low-pass: a0 stays −1 and b2 stays 0, so the result is {0, −b0, 0, a1,
            // −b0}.
            case 9:
                a1 = cs / (1.0d + sn);
                a2 = 0.0d;
                b0 = (1.0d - a1) / 2.0d;
                b1 = b0;
                break;
            case 10:
                // First-order high-pass: with a0 at −1, b1 = −b0 turns into +b0, giving {0, b0, 0,
                // a1, −b0}.
                a1 = (1.0d - sn) / cs;
                a2 = 0.0d;
                b0 = (1.0d + a1) / 2.0d;
                b1 = -b0;
                break;
            default:
                // Pass-through: this yields {0, 0, 0, 0, 1}, leaving only the direct b0 term.
                a0 = 1.0d;
                a1 = 0.0d;
                a2 = 0.0d;
                b1 = 0.0d;
                break;
        }
        return new double[]{b2 / a0, b1 / a0, -a2 / a0, -a1 / a0, b0 / a0};
    }
}
