/*
 * Builds feedback filter coefficient arrays for highpass and lowpass designs, and measures the
 * magnitude response of those arrays in decibels. Every design converts the cutoff frequency at a
 * fixed 44.1 kHz rate, either through w with sn and cs, or through tan(pi f / 44100) for the
 * cascaded designs. A design of order N yields ceil(N/2) five-value sections, so the results have
 * 5, 10, 15 or 20 entries, which are exactly the lengths the public calcGain accepts. calcGain
 * evaluates each section on its own and adds the dB values. No state is kept, so the methods can
 * be called in any order.
 */
package com.solvatro.midwareproxy.dsp;

/**
 * Filter coefficient helpers for a fixed 44.1 kHz sample rate. Every filter section is stored as
 * five values in the order b2, b1, a2, a1, b0, with the denominator taken as 1 - a1 z^-1 - a2 z^-2.
 */
public class DspIIRUtil {
    /**
     * Bandwidth term for the two-pole designs, sin(w) / (2q). For example, 11025 Hz gives
     * sin(pi/2) = 1, so q = 0.5 yields 1.0. A q of zero divides by zero and gives an infinite
     * alpha.
     */
    public static double alpha(double freq, double q) {
        return sn(freq) / (q * 2.0d);
    }

    /** Magnitude response in dB of a single section at the given frequency. */
    private static double calcGain(double freq, double sampleRate, double b2, double b1, double b0, double a2, double a1) {
        // The angle comes from w(freq), so the result is always taken at 44.1 kHz. The cos 2w and
        // sin 2w values below come from the double-angle identities, using this one cos and sin.
        double cos = Math.cos(w(freq));
        double sin = Math.sin(w(freq));
        double cosSquared = cos * cos;
        double sinSquared = sin * sin;
        double cos2w = cosSquared - sinSquared;
        double sinCos = cos * sin;
        double sin2w = sinCos + sinCos;
        // Both numerator and denominator are evaluated at e^{+jw}, which is the complex conjugate
        // of the usual e^{-jw} form. Conjugating both leaves the magnitude unchanged. The
        // denominator subtracts the a1 and a2 terms to match the stored sign convention.
        double numRe = b0 + (b1 * cos) + (b2 * cos2w);
        double numIm = (sin * b1) + (sin2w * b2);
        double denRe = 1.0d - (a1 * cos) - (cos2w * a2);
        double denIm = (0.0d - (a1 * sin)) - (sin2w * a2);
        // Complex division is done by multiplying by the denominator's conjugate and dividing by
        // its squared magnitude. A denominator that is exactly zero makes scale infinite.
        double scale = 1.0d / ((denRe * denRe) + (denIm * denIm));
        double re = ((numRe * denRe) + (denIm * numIm)) * scale;
        double im = scale * ((numIm * denRe) - (denIm * numRe));
        // Ten times log10 of the squared magnitude equals 20 log10 |H|. For example, a section
        // with b0 = 2 and all else zero gives re = 2, im = 0 and 10 log10(4) = 6.02 dB. A response
        // of exactly zero yields negative infinity.
        return Math.log((im * im) + (re * re)) * 10.0d / Math.log(10.0d);
    }

    /** Sums the gain of all sections (5, 10, 15 or 20 coefficients); any other length gives 0. */
    public static double calcGain(double freq, double[] coefficients) {
        double sum;
        double last;
        // Each call remaps stored order b2, b1, a2, a1, b0 (indices 0 to 4 of a section) into the
        // helper's b2, b1, b0, a2, a1 parameter order. That is why index 4 comes before 2 and 3.
        if (coefficients.length == 5) {
            // Setting last to zero lets the single-section case share the final sum + last return.
            last = 0.0d;
            sum = calcGain(freq, 44100.0d, coefficients[0], coefficients[1], coefficients[4], coefficients[2], coefficients[3]);
        } else if (coefficients.length == 10) {
            sum = calcGain(freq, 44100.0d, coefficients[0], coefficients[1], coefficients[4], coefficients[2], coefficients[3]);
            last = calcGain(freq, 44100.0d, coefficients[5], coefficients[6], coefficients[9], coefficients[7], coefficients[8]);
        } else if (coefficients.length == 15) {
            double partial = calcGain(freq, 44100.0d, coefficients[0], coefficients[1], coefficients[4], coefficients[2], coefficients[3]) + calcGain(freq, 44100.0d, coefficients[5], coefficients[6], coefficients[9], coefficients[7], coefficients[8]);
            last = calcGain(freq, 44100.0d, coefficients[10], coefficients[11], coefficients[14], coefficients[12], coefficients[13]);
            sum = partial;
        } else if (coefficients.length != 20) {
            return 0.0d;
        } else {
            double partial = calcGain(freq, 44100.0d, coefficients[0], coefficients[1], coefficients[4], coefficients[2], coefficients[3]) + calcGain(freq, 44100.0d, coefficients[5], coefficients[6], coefficients[9], coefficients[7], coefficients[8]) + calcGain(freq, 44100.0d, coefficients[10], coefficients[11], coefficients[14], coefficients[12], coefficients[13]);
            last = calcGain(freq, 44100.0d, coefficients[15], coefficients[16], coefficients[19], coefficients[17], coefficients[18]);
            sum = partial;
        }
        // Adding dB values equals the dB of the product of the section responses, so the result is
        // the gain of the sections run in series.
        return sum + last;
    }

    /**
     * First-order highpass with b2 = a2 = 0 and b0 = -b1. For example, freq 0 gives cs = 1 and sn
     * = 0, so the array is {0, 1, 0, 1, -1}. The section then reduces to -1, which is 0 dB at
     * every frequency.
     */
    public static double[] calculateHpf1(double freq) {
        return new double[]{0.0d, ((1.0d + cs(freq)) - sn(freq)) / (cs(freq) * 2.0d), 0.0d, (1.0d - sn(freq)) / cs(freq), -((1.0d + cs(freq)) - sn(freq)) / (cs(freq) * 2.0d)};
    }

    /**
     * Two-pole highpass where every term is divided by a0 = 1 + alpha, so the implied leading
     * denominator coefficient is 1. The stored a2 is -(1 - alpha)/a0 because the denominator
     * subtracts a2.
     */
    public static double[] calculateHpf2(double freq, double q) {
        double a0 = 1.0d + alpha(freq, q);
        return new double[]{((cs(freq) + 1.0d) / 2.0d) / a0, (-(cs(freq) + 1.0d)) / a0, (-(1.0d - alpha(freq, q))) / a0, (cs(freq) * 2.0d) / a0, ((cs(freq) + 1.0d) / 2.0d) / a0};
    }

    /**
     * Third-order highpass made of a first-order section (indices 0 to 4) followed by a two-pole
     * section (indices 5 to 9).
     */
    public static double[] calculateHpf3(double freq) {
        // This equals tan(w/2), the bilinear-transform prewarp of the cutoff frequency.
        double tan = Math.tan((freq * 3.141592653589793d) / 44100);
        double onePlusTan = tan + 1.0d;
        double tanSquared = tan * tan;
        // The second section's denominator is 1 + t + t^2. Since t is non-negative for 0 <= freq <
        // 22050, this value is at least 1 and never zero.
        double den = onePlusTan + tanSquared;
        double firstA1 = (1.0d - tan) / onePlusTan;
        double firstB0 = 1.0d / onePlusTan;
        double firstB1 = -firstB0;
        double secondA1 = (2.0d * (1.0d - tanSquared)) / den;
        // The factor of 2 cancels against 2 * den, leaving (t - t^2 - 1)/den. That is the negated
        // constant term, matching the subtract convention.
        double secondA2 = (((tan - tanSquared) - 1.0d) * 2.0d) / (2.0d * den);
        double secondB0 = 1.0d / den;
        // At 11025 Hz, tan = 1, which gives {0, -0.5, 0, 0, 0.5, 1/3, -2/3, -1/3, 0, 1/3}.
        return new double[]{0.0d, firstB1, 0.0d, firstA1, firstB0, secondB0, -2.0d * secondB0, secondA2, secondA1, secondB0};
    }

    /**
     * Fourth-order highpass made of two two-pole sections. They differ only by the fixed angle
     * constant fed to cos in each denominator.
     */
    public static double[] calculateHpf4(double freq) {
        // sin/cos of w/2 gives tan(pi f / 44100), the same value the odd-order methods compute
        // directly with Math.tan.
        double k = Math.sin(w(freq) / 2.0d) / Math.cos(w(freq) / 2.0d);
        double cos = Math.cos(0.39269908169872414d);
        double kSquared = k * k;
        // Each section's denominator is 1 + 2k cos(angle) + k^2, and all later coefficients of
        // that section divide by it.
        double den1 = cos * 2.0d * k + 1.0d + kSquared;
        double den2 = Math.cos(1.1780972450961724d) * 2.0d * k + 1.0d + kSquared;
        double oneMinusKSquared = 1.0d - kSquared;
        double firstB0 = 1.0d / den1;
        double firstB1 = (-2.0d) / den1;
        // This is the negated constant term (1 - 2k cos + k^2)/den, stored negative because the
        // denominator subtracts a2.
        double firstA2 = (((cos * 2.0d) * k - 1.0d) - kSquared) / den1;
        // 2(1 - k^2) is the same for every section, so only the divisor changes. At 11025 Hz, k =
        // 1 and every a1 is 0.
        double firstA1 = (2.0d * oneMinusKSquared) / den1;
        double secondB0 = 1.0d / den2;
        double secondB1 = (-2.0d) / den2;
        double secondA2 = (((Math.cos(1.1780972450961724d) * 2.0d) * k - 1.0d) - kSquared) / den2;
        double secondA1 = (2.0d * oneMinusKSquared) / den2;
        // The highpass numerator is 1, -2, 1 over den, so b0 fills both the b2 and b0 slots of
        // each section.
        return new double[]{firstB0, firstB1, firstA2, firstA1, firstB0, secondB0, secondB1, secondA2, secondA1, secondB0};
    }

    /**
     * Fifth-order highpass made of one first-order section followed by two two-pole sections with
     * different angle constants.
     */
    public static double[] calculateHpf5(double freq) {
        double tan = Math.tan((freq * 3.141592653589793d) / 44100);
        double cos = Math.cos(0.6283185307179586d);
        double tanSquared = tan * tan;
        double den1 = cos * 2.0d * tan + 1.0d + tanSquared;
        double den2 = Math.cos(1.2566370614359172d) * 2.0d * tan + 1.0d + tanSquared;
        double onePlusTan = tan + 1.0d;
        double firstA1 = (1.0d - tan) / onePlusTan;
        double firstB0 = 1.0d / onePlusTan;
        // The a1 numerator 2(1 - t^2) does not depend on the angle, so it is computed once and
        // divided by each section's own denominator.
        double a1Numerator = (1.0d - tanSquared) * 2.0d;
        double secondA1 = a1Numerator / den1;
        // Multiplying by 2 and dividing by den1 * 2 cancels, giving (2t cos - 1 - t^2)/den1.
        double secondA2 = (((cos * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / (den1 * 2.0d);
        double secondB0 = 1.0d / den1;
        double thirdA1 = a1Numerator / den2;
        double thirdA2 = (((Math.cos(1.2566370614359172d) * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / (2.0d * den2);
        double thirdB0 = 1.0d / den2;
        // Layout is the first-order section at 0 to 4, then two-pole sections at 5 to 9 and 10 to
        // 14, each with numerator b0, -2 b0, b0.
        return new double[]{0.0d, -firstB0, 0.0d, firstA1, firstB0, secondB0, secondB0 * -2.0d, secondA2, secondA1, secondB0, thirdB0, -2.0d * thirdB0, thirdA2, thirdA1, thirdB0};
    }

    /**
     * Sixth-order highpass made of three two-pole sections built as in calculateHpf4, each with
     * its own angle constant and denominator.
     */
    public static double[] calculateHpf6(double freq) {
        double k = Math.sin(w(freq) / 2.0d) / Math.cos(w(freq) / 2.0d);
        double cos = Math.cos(0.2617993877991494d);
        double kSquared = k * k;
        double den1 = cos * 2.0d * k + 1.0d + kSquared;
        double den2 = Math.cos(0.7853981633974483d) * 2.0d * k + 1.0d + kSquared;
        double den3 = Math.cos(1.3089969389957472d) * 2.0d * k + 1.0d + kSquared;
        double oneMinusKSquared = 1.0d - kSquared;
        double firstB0 = 1.0d / den1;
        double firstB1 = (-2.0d) / den1;
        double firstA2 = (((cos * 2.0d) * k - 1.0d) - kSquared) / den1;
        double firstA1 = (2.0d * oneMinusKSquared) / den1;
        double secondB0 = 1.0d / den2;
        double secondB1 = (-2.0d) / den2;
        double secondA2 = (((Math.cos(0.7853981633974483d) * 2.0d) * k - 1.0d) - kSquared) / den2;
        double secondA1 = (2.0d * oneMinusKSquared) / den2;
        double thirdB0 = 1.0d / den3;
        double thirdB1 = (-2.0d) / den3;
        double thirdA2 = (((Math.cos(1.3089969389957472d) * 2.0d) * k - 1.0d) - kSquared) / den3;
        double thirdA1 = (2.0d * oneMinusKSquared) / den3;
        return new double[]{firstB0, firstB1, firstA2, firstA1, firstB0, secondB0, secondB1, secondA2, secondA1, secondB0, thirdB0, thirdB1, thirdA2, thirdA1, thirdB0};
    }

    /**
     * Seventh-order highpass made of one first-order section followed by three two-pole sections,
     * built as in calculateHpf5.
     */
    public static double[] calculateHpf7(double freq) {
        double tan = Math.tan((freq * 3.141592653589793d) / 44100);
        double cos = Math.cos(0.4487989505128276d);
        double tanSquared = tan * tan;
        double den1 = cos * 2.0d * tan + 1.0d + tanSquared;
        double den2 = Math.cos(0.8975979010256552d) * 2.0d * tan + 1.0d + tanSquared;
        double den3 = Math.cos(1.3463968515384828d) * 2.0d * tan + 1.0d + tanSquared;
        double onePlusTan = tan + 1.0d;
        double firstA1 = (1.0d - tan) / onePlusTan;
        double firstB0 = 1.0d / onePlusTan;
        double a1Numerator = (1.0d - tanSquared) * 2.0d;
        double secondA1 = a1Numerator / den1;
        double secondA2 = (((cos * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / (den1 * 2.0d);
        double secondB0 = 1.0d / den1;
        double thirdA1 = a1Numerator / den2;
        double thirdA2 = (((Math.cos(0.8975979010256552d) * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / (den2 * 2.0d);
        double thirdB0 = 1.0d / den2;
        double fourthA1 = a1Numerator / den3;
        double fourthA2 = (((Math.cos(1.3463968515384828d) * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / (2.0d * den3);
        double fourthB0 = 1.0d / den3;
        // Twenty values: the first-order section, then three two-pole sections, in the order of
        // den1, den2 and den3.
        return new double[]{0.0d, -firstB0, 0.0d, firstA1, firstB0, secondB0, secondB0 * -2.0d, secondA2, secondA1, secondB0, thirdB0, thirdB0 * -2.0d, thirdA2, thirdA1, thirdB0, fourthB0, -2.0d * fourthB0, fourthA2, fourthA1, fourthB0};
    }

    /**
     * Eighth-order highpass made of four two-pole sections. Each denominator adds 2k cos of its
     * own angle constant to 1 + k^2.
     */
    public static double[] calculateHpf8(double freq) {
        double k = Math.sin(w(freq) / 2.0d) / Math.cos(w(freq) / 2.0d);
        double cos = Math.cos(0.19634954084936207d);
        double kSquared = k * k;
        double den1 = cos * 2.0d * k + 1.0d + kSquared;
        double den2 = Math.cos(0.5890486225480862d) * 2.0d * k + 1.0d + kSquared;
        double den3 = Math.cos(0.9817477042468103d) * 2.0d * k + 1.0d + kSquared;
        double den4 = Math.cos(1.3744467859455345d) * 2.0d * k + 1.0d + kSquared;
        double oneMinusKSquared = 1.0d - kSquared;
        double firstB0 = 1.0d / den1;
        double firstB1 = (-2.0d) / den1;
        double firstA2 = (((cos * 2.0d) * k - 1.0d) - kSquared) / den1;
        double firstA1 = (2.0d * oneMinusKSquared) / den1;
        double secondB0 = 1.0d / den2;
        double secondB1 = (-2.0d) / den2;
        double secondA2 = (((Math.cos(0.5890486225480862d) * 2.0d) * k - 1.0d) - kSquared) / den2;
        double secondA1 = (2.0d * oneMinusKSquared) / den2;
        double thirdB0 = 1.0d / den3;
        double thirdB1 = (-2.0d) / den3;
        double thirdA2 = (((Math.cos(0.9817477042468103d) * 2.0d) * k - 1.0d) - kSquared) / den3;
        double thirdA1 = (2.0d * oneMinusKSquared) / den3;
        double fourthB0 = 1.0d / den4;
        double fourthB1 = (-2.0d) / den4;
        double fourthA2 = (((Math.cos(1.3744467859455345d) * 2.0d) * k - 1.0d) - kSquared) / den4;
        double fourthA1 = (2.0d * oneMinusKSquared) / den4;
        // Sections appear in the order of den1 through den4, which matters only for readers of
        // individual slots. calcGain sums them, so their order does not change its result.
        return new double[]{firstB0, firstB1, firstA2, firstA1, firstB0, secondB0, secondB1, secondA2, secondA1, secondB0, thirdB0, thirdB1, thirdA2, thirdA1, thirdB0, fourthB0, fourthB1, fourthA2, fourthA1, fourthB0};
    }

    /**
     * First-order lowpass with b0 = b1 and a2 = b2 = 0. At 11025 Hz, sn = 1 and cs is near 0, so
     * b0 = b1 = 0.5 and a1 is near 0, which is a two-tap average.
     */
    public static double[] calculateLpf1(double freq) {
        return new double[]{0.0d, ((1.0d + sn(freq)) - cs(freq)) / ((sn(freq) + 1.0d) * 2.0d), 0.0d, cs(freq) / (sn(freq) + 1.0d), ((1.0d + sn(freq)) - cs(freq)) / ((sn(freq) + 1.0d) * 2.0d)};
    }

    /**
     * Two-pole lowpass normalised by a0 = 1 + alpha. For example, 11025 Hz with q = 0.7071 gives
     * alpha = 0.7071 and a0 = 1.7071. That yields b2 = b0 = 0.2929, b1 = 0.5858, a2 = -0.1716 and
     * a1 near 0.
     */
    public static double[] calculateLpf2(double freq, double q) {
        double a0 = 1.0d + alpha(freq, q);
        return new double[]{((1.0d - cs(freq)) / 2.0d) / a0, (1.0d - cs(freq)) / a0, (-(1.0d - alpha(freq, q))) / a0, (cs(freq) * 2.0d) / a0, ((1.0d - cs(freq)) / 2.0d) / a0};
    }

    /**
     * Third-order lowpass made of a first-order section with b0 = b1 = t/(1 + t), followed by a
     * two-pole section over 1 + t + t^2.
     */
    public static double[] calculateLpf3(double freq) {
        double tan = Math.tan((freq * 3.141592653589793d) / 44100);
        double onePlusTan = tan + 1.0d;
        double tanSquared = tan * tan;
        double den = onePlusTan + tanSquared;
        double firstA1 = (1.0d - tan) / onePlusTan;
        double firstB0 = tan / onePlusTan;
        double secondA1 = (2.0d * (1.0d - tanSquared)) / den;
        double twoDen = den * 2.0d;
        double secondA2 = (((tan - tanSquared) - 1.0d) * 2.0d) / twoDen;
        // The factors of 2 cancel, so b0 is t^2 / den, and the stored numerator is b0, 2 b0, b0.
        double secondB0 = (tan * 2.0d * tan) / twoDen;
        return new double[]{0.0d, firstB0, 0.0d, firstA1, firstB0, secondB0, 2.0d * secondB0, secondA2, secondA1, secondB0};
    }

    /**
     * Fourth-order lowpass with the same denominators as calculateHpf4. Its numerator is k^2,
     * 2k^2, k^2 over each section's den.
     */
    public static double[] calculateLpf4(double freq) {
        double k = Math.sin(w(freq) / 2.0d) / Math.cos(w(freq) / 2.0d);
        double cos = Math.cos(0.39269908169872414d);
        double kSquared = k * k;
        double den1 = cos * 2.0d * k + 1.0d + kSquared;
        double den2 = Math.cos(1.1780972450961724d) * 2.0d * k + 1.0d + kSquared;
        // The 2k^2 numerator is shared by all sections, and only the divisor differs.
        double twoKSquared = k * 2.0d * k;
        double oneMinusKSquared = 1.0d - kSquared;
        double firstB0 = kSquared / den1;
        double firstB1 = twoKSquared / den1;
        double firstA2 = (((cos * 2.0d) * k - 1.0d) - kSquared) / den1;
        double firstA1 = (2.0d * oneMinusKSquared) / den1;
        double secondB0 = kSquared / den2;
        double secondB1 = twoKSquared / den2;
        double secondA2 = (((Math.cos(1.1780972450961724d) * 2.0d) * k - 1.0d) - kSquared) / den2;
        double secondA1 = (2.0d * oneMinusKSquared) / den2;
        return new double[]{firstB0, firstB1, firstA2, firstA1, firstB0, secondB0, secondB1, secondA2, secondA1, secondB0};
    }

    /**
     * Fifth-order lowpass made of a first-order section followed by two two-pole sections with
     * numerator t^2, 2t^2, t^2 over each denominator.
     */
    public static double[] calculateLpf5(double freq) {
        double tan = Math.tan((freq * 3.141592653589793d) / 44100);
        double cos = Math.cos(0.6283185307179586d);
        double tanSquared = tan * tan;
        double den1 = cos * 2.0d * tan + 1.0d + tanSquared;
        double den2 = Math.cos(1.2566370614359172d) * 2.0d * tan + 1.0d + tanSquared;
        double onePlusTan = tan + 1.0d;
        double firstA1 = (1.0d - tan) / onePlusTan;
        double firstB0 = tan / onePlusTan;
        double a1Numerator = (1.0d - tanSquared) * 2.0d;
        double secondA1 = a1Numerator / den1;
        double twoDen1 = den1 * 2.0d;
        double secondA2 = (((cos * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / twoDen1;
        // 2t^2 divided by 2 * den gives t^2/den, and it is shared by both two-pole sections.
        double twoTanSquared = tan * 2.0d * tan;
        double secondB0 = twoTanSquared / twoDen1;
        double thirdA1 = a1Numerator / den2;
        double twoDen2 = den2 * 2.0d;
        double thirdA2 = (((Math.cos(1.2566370614359172d) * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / twoDen2;
        double thirdB0 = twoTanSquared / twoDen2;
        return new double[]{0.0d, firstB0, 0.0d, firstA1, firstB0, secondB0, secondB0 * 2.0d, secondA2, secondA1, secondB0, thirdB0, 2.0d * thirdB0, thirdA2, thirdA1, thirdB0};
    }

    /**
     * Sixth-order lowpass made of three two-pole sections. It pairs with calculateHpf6 and uses
     * the same angle constants and denominators.
     */
    public static double[] calculateLpf6(double freq) {
        double k = Math.sin(w(freq) / 2.0d) / Math.cos(w(freq) / 2.0d);
        double cos = Math.cos(0.2617993877991494d);
        double kSquared = k * k;
        double den1 = cos * 2.0d * k + 1.0d + kSquared;
        double den2 = Math.cos(0.7853981633974483d) * 2.0d * k + 1.0d + kSquared;
        double den3 = Math.cos(1.3089969389957472d) * 2.0d * k + 1.0d + kSquared;
        double twoKSquared = k * 2.0d * k;
        double oneMinusKSquared = 1.0d - kSquared;
        double firstB0 = kSquared / den1;
        double firstB1 = twoKSquared / den1;
        double firstA2 = (((cos * 2.0d) * k - 1.0d) - kSquared) / den1;
        double firstA1 = (2.0d * oneMinusKSquared) / den1;
        double secondB0 = kSquared / den2;
        double secondB1 = twoKSquared / den2;
        double secondA2 = (((Math.cos(0.7853981633974483d) * 2.0d) * k - 1.0d) - kSquared) / den2;
        double secondA1 = (2.0d * oneMinusKSquared) / den2;
        double thirdB0 = kSquared / den3;
        double thirdB1 = twoKSquared / den3;
        double thirdA2 = (((Math.cos(1.3089969389957472d) * 2.0d) * k - 1.0d) - kSquared) / den3;
        double thirdA1 = (2.0d * oneMinusKSquared) / den3;
        return new double[]{firstB0, firstB1, firstA2, firstA1, firstB0, secondB0, secondB1, secondA2, secondA1, secondB0, thirdB0, thirdB1, thirdA2, thirdA1, thirdB0};
    }

    /**
     * Seventh-order lowpass made of one first-order section followed by three two-pole sections,
     * using the same denominators as calculateHpf7.
     */
    public static double[] calculateLpf7(double freq) {
        double tan = Math.tan((freq * 3.141592653589793d) / 44100);
        double cos = Math.cos(0.4487989505128276d);
        double tanSquared = tan * tan;
        double den1 = cos * 2.0d * tan + 1.0d + tanSquared;
        double den2 = Math.cos(0.8975979010256552d) * 2.0d * tan + 1.0d + tanSquared;
        double den3 = Math.cos(1.3463968515384828d) * 2.0d * tan + 1.0d + tanSquared;
        double onePlusTan = tan + 1.0d;
        double firstA1 = (1.0d - tan) / onePlusTan;
        double firstB0 = tan / onePlusTan;
        double a1Numerator = (1.0d - tanSquared) * 2.0d;
        double secondA1 = a1Numerator / den1;
        double twoDen1 = den1 * 2.0d;
        double secondA2 = (((cos * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / twoDen1;
        double twoTanSquared = tan * 2.0d * tan;
        double secondB0 = twoTanSquared / twoDen1;
        double thirdA1 = a1Numerator / den2;
        double twoDen2 = den2 * 2.0d;
        double thirdA2 = (((Math.cos(0.8975979010256552d) * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / twoDen2;
        double thirdB0 = twoTanSquared / twoDen2;
        double fourthA1 = a1Numerator / den3;
        double twoDen3 = den3 * 2.0d;
        double fourthA2 = (((Math.cos(1.3463968515384828d) * 2.0d * tan) - 1.0d) - tanSquared) * 2.0d / twoDen3;
        double fourthB0 = twoTanSquared / twoDen3;
        return new double[]{0.0d, firstB0, 0.0d, firstA1, firstB0, secondB0, secondB0 * 2.0d, secondA2, secondA1, secondB0, thirdB0, thirdB0 * 2.0d, thirdA2, thirdA1, thirdB0, fourthB0, 2.0d * fourthB0, fourthA2, fourthA1, fourthB0};
    }

    /**
     * Eighth-order lowpass made of four two-pole sections. It shares the denominators of
     * calculateHpf8 but uses the k^2, 2k^2, k^2 numerator.
     */
    public static double[] calculateLpf8(double freq) {
        double k = Math.sin(w(freq) / 2.0d) / Math.cos(w(freq) / 2.0d);
        double cos = Math.cos(0.19634954084936207d);
        double kSquared = k * k;
        double den1 = cos * 2.0d * k + 1.0d + kSquared;
        double den2 = Math.cos(0.5890486225480862d) * 2.0d * k + 1.0d + kSquared;
        double den3 = Math.cos(0.9817477042468103d) * 2.0d * k + 1.0d + kSquared;
        double den4 = Math.cos(1.3744467859455345d) * 2.0d * k + 1.0d + kSquared;
        double twoKSquared = k * 2.0d * k;
        double oneMinusKSquared = 1.0d - kSquared;
        double firstB0 = kSquared / den1;
        double firstB1 = twoKSquared / den1;
        double firstA2 = (((cos * 2.0d) * k - 1.0d) - kSquared) / den1;
        double firstA1 = (2.0d * oneMinusKSquared) / den1;
        double secondB0 = kSquared / den2;
        double secondB1 = twoKSquared / den2;
        double secondA2 = (((Math.cos(0.5890486225480862d) * 2.0d) * k - 1.0d) - kSquared) / den2;
        double secondA1 = (2.0d * oneMinusKSquared) / den2;
        double thirdB0 = kSquared / den3;
        double thirdB1 = twoKSquared / den3;
        double thirdA2 = (((Math.cos(0.9817477042468103d) * 2.0d) * k - 1.0d) - kSquared) / den3;
        double thirdA1 = (2.0d * oneMinusKSquared) / den3;
        double fourthB0 = kSquared / den4;
        double fourthB1 = twoKSquared / den4;
        double fourthA2 = (((Math.cos(1.3744467859455345d) * 2.0d) * k - 1.0d) - kSquared) / den4;
        double fourthA1 = (2.0d * oneMinusKSquared) / den4;
        return new double[]{firstB0, firstB1, firstA2, firstA1, firstB0, secondB0, secondB1, secondA2, secondA1, secondB0, thirdB0, thirdB1, thirdA2, thirdA1, thirdB0, fourthB0, fourthB1, fourthA2, fourthA1, fourthB0};
    }

    /**
     * Cosine of the normalised angle. At 11025 Hz this is cos(pi/2), which is only near zero in
     * floating point, not exactly zero.
     */
    public static double cs(double freq) {
        return Math.cos(w(freq));
    }

    /**
     * Sine of the normalised angle. It is 1 at 11025 Hz and 0 at 0 Hz.
     */
    public static double sn(double freq) {
        return Math.sin(w(freq));
    }

    /** Normalised angular frequency at a 44.1 kHz sample rate. */
    public static double w(double freq) {
        // Multiplying by 2 pi and dividing by 44100 maps hertz to radians per sample. For example,
        // 11025 Hz gives pi/2 and 22050 Hz gives pi.
        return (freq * 6.283185307179586d) / 44100;
    }
}
