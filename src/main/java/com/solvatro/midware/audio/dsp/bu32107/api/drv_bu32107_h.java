/*
 * Gathers the constant vocabulary for one device: a static threshold check, many enums whose
 * ordinals or attached int or float values stand for settings, and a plain holder class for
 * digital I/O format choices. The three parse methods turn a double into a constant by comparing
 * it, narrowed to float, against fixed values; none of them keeps state or needs any other method
 * here to run first. BU pairs each named code with a hex int, and the ints are laid out in blocks
 * so that many codes can be worked out from a channel or band number. Most enums end with a _MAX
 * constant whose ordinal equals the number of constants before it, so inserting or reordering
 * constants shifts every later ordinal.
 */
package com.solvatro.midware.audio.dsp.bu32107.api;

public class drv_bu32107_h {
    /**
     * Returns true only when value is strictly greater than 0x24, which is 36: 36 gives false, 37
     * gives true, and 0 or any negative value gives false.
     */
    public static boolean IS_ANALOG_INTPUT_GAIN_ALIGN(int value) {
        return value > 0x24 ? true
                : false;
    }

    /**
     * Ordinals run from 0 for DCH_A1 to 8 for DCH_D1, so DCH_NONE_MAX has ordinal 9, one past the
     * last channel.
     */
    public enum DIGITAL_CH_TYPE {
        DCH_A1,
        DCH_B1,
        DCH_B2,
        DCH_B3,
        DCH_B4,
        DCH_C1,
        DCH_C2,
        DCH_C3,
        DCH_D1,
        DCH_NONE_MAX,
    }

    /**
     * DIO_CH_MAX has ordinal 3, one past DIO_CH3 at 2.
     */
    public enum DIO_CH_TYPE {
        DIO_CH1,
        DIO_CH2,
        DIO_CH3,
        DIO_CH_MAX
    }

    public enum SPDIF_EMPHASIS_TYPE {
        SPDIF_NO_EMPHASIS,
        SPDIF_PRE_EMPHASIS,
        SPDIF_EMPHASIS_MAX,
    }

    public enum SPDIF_COPYRIGHT_TYPE {
        SPDIF_COPYRIGHT,
        SPDIF_NO_COPYRIGHT,
        SPDIF_COPYRIGHT_MAX,
    }

    /**
     * Ordinals follow declaration order, not the level number in each name: SPDIF_CA_LEVEL_II is
     * 0, SPDIF_CA_LEVEL_III is 1, SPDIF_CA_LEVEL_I is 2 and SPDIF_CA_ERROR is 3.
     */
    public enum SPDIF_CLOCK_ACCURACY_TYPE {
        SPDIF_CA_LEVEL_II,
        SPDIF_CA_LEVEL_III,
        SPDIF_CA_LEVEL_I,
        SPDIF_CA_ERROR,
        SPDIF_CA_MAX,
    }

    /**
     * ON is declared first, so it has ordinal 0 while holding true; OFF has ordinal 1 and holds
     * false. There is no _MAX constant here.
     */
    public enum DERAIL_TYPE {
        ON(true),
        OFF(false),
        ;
        /**
         * Set only by the constructor, but public and not final, so any later write changes the
         * flag for every holder of that constant for the rest of the process.
         */
        public boolean IS_DERAIL = false;

        private DERAIL_TYPE(boolean isOn) {
            IS_DERAIL = isOn;
        }
    }

    public enum EXTIO_SUB_INPUT_SEL_TYPE {
        EXTIO_SUB2SUB,
        EXTIO_FRONT2SUB,
        EXTIO_SUB_INPUT_SEL_MAX,
    }

    public enum EXTIO_REAR_INPUT_SEL_TYPE {
        EXTIO_REAR2REAR,
        EXTIO_FRONT2REAR,
        EXTIO_REAR_INPUT_SEL_MAX,
    }

    /**
     * Two groups of codes occupy separate bit ranges: Single1 to DiffC use 0x0 to 0x7 in the low
     * three bits, and SingleM1 to DiffMB step by 0x10 in bits 4 to 6. One code from each group can
     * be OR-ed without overlap, for example DiffB 0x6 with SingleM3 0x20 gives 0x26.
     */
    public enum Analog_Channel_TYPE {
        Single1(0x0),
        Single2(0x1),
        Single3(0x2),
        Single4(0x3),
        Single5(0x4),
        DiffA(0x5),
        DiffB(0x6),
        DiffC(0x7),
        /**
         * Carries 0x0, the same value as Single1, so value alone can't tell the two apart; ordinal
         * or name must be used instead.
         */
        SingleM1(0x0),
        SingleM2(0x10),
        SingleM3(0x20),
        SingleM4(0x30),
        DiffMA(0x40),
        DiffMB(0x50),
        /**
         * 0x60 is the next 0x10 step after DiffMB at 0x50.
         */
        ANALOG_CHANNEL_MAX(0x60),
        ;
        /**
         * Public and not final, so a write here changes the code for every user of the constant.
         */
        public int value = 0;

        private Analog_Channel_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Ordinals run 0 to 2, with REAR_SEL_MAX at 3; SUB_SELECT_TYPE further down lists the same two
     * pairs in swapped order.
     */
    public enum REAR_SELECT_TYPE {
        REAR_RL_RR,
        REAR_SL_SR,
        REAR_SL_SL,
        REAR_SEL_MAX,
    }

    public enum AMIX_TYPE_TYPE {
        AMIX_L,
        AMIX_R,
        AMIX_ST,
        AMIX_MAX,
    }

    public enum DMIXING_MODE_TYPE {
        DMIX_MONAURAL,
        DMIX_STEREO,
        DMIX_MODE_MAX,
    }

    /**
     * Sixteen constants come before DSPCH_MAX, so its ordinal is 16.
     */
    public enum DSP_CH_TYPE {
        DSPCH_ADC,
        DSPCH_IN1,
        DSPCH_IN2,
        DSPCH_IN3,
        DSPCH_SPEANA,
        DSPCH_NOISE,
        DSPCH_DSPIN,
        DSPCH_LOUDNESS,
        DSPCH_TIMEALIG,
        DSPCH_SURROUND,
        DSPCH_SL_XOVER,
        DSPCH_DMIX,
        DSPCH_FLFR,
        DSPCH_RLRR,
        DSPCH_SLSR,
        DSPCH_SLSL,
        DSPCH_MAX,
    }

    /**
     * DSPMOUDLE_MAX has ordinal 14, after fourteen constants from DSPMOUDLE_DSPIN to
     * DSPMOUDLE_DOUT3.
     */
    public enum DSP_MOUDLE_TYPE {
        DSPMOUDLE_DSPIN,
        DSPMOUDLE_LOUDNESS,
        DSPMOUDLE_SPEANA,
        DSPMOUDLE_TIMEALIG,
        DSPMOUDLE_P2BASS_F,
        DSPMOUDLE_P2BASS_R,
        DSPMOUDLE_DMIX,
        DSPMOUDLE_SR_VOL,
        DSPMOUDLE_SL_XCOVER,
        DSPMOUDLE_DOUT1_F,
        DSPMOUDLE_DOUT1_R,
        DSPMOUDLE_DOUT1_S,
        DSPMOUDLE_DOUT2,
        DSPMOUDLE_DOUT3,
        DSPMOUDLE_MAX,
    }

    /**
     * DE_EMPHASIS sits at ordinal 4 between the four DC_CUT_HPF_ constants and DC_CUT_HPF_MAX at
     * 5.
     */
    public enum DC_CUT_HPF_TYPE {
        DC_CUT_HPF_IN1,
        DC_CUT_HPF_IN2,
        DC_CUT_HPF_IN3,
        DC_CUT_HPF_ADC,
        DE_EMPHASIS,
        DC_CUT_HPF_MAX,
    }

    public enum NOISE_MODE_TYPE {
        NOISE_PINK,
        NOISE_WHITE,
        NOISE_MODE_MAX,
    }

    public enum TIMEALIG_CH_TYPE {
        TA_CH_FL,
        TA_CH_FR,
        TA_CH_RL,
        TA_CH_RR,
        TA_CH_S,
        TA_CH_RL2,
        TA_CH_RR2,
        TA_CH_MAX,
    }

    public enum TIMEALIG_MODE_TYPE {
        TA_2CHIN,
        TA_4CHIN,
        TA_CHIN_MAX,
    }

    public enum SPECANA_MODE_TYPE {
        SPECANA_MODE_AVERAGING,
        SPECANA_MODE_PEAKHOLD,
        SPECANA_MODE_LEVELMETER,
        SPECANA_MODE_SINGALTHROUGH,
        SPECANA_MODE_MAX,
    }

    public enum SPECANA_INPUT_TYPE {
        SPECANA_INPUT_LRMIX,
        SPECANA_INPUT_L,
        SPECANA_INPUT_R,
        SPECANA_INPUT_MAX,
    }

    public enum SPECANA_BPF_Q_TYPE {
        SPECANA_BPF_Q_75,
        SPECANA_BPF_Q_51,
        SPECANA_BPF_Q_36,
        SPECANA_BPF_Q_24,
        SPECANA_BPF_Q_MAX,
    }

    /**
     * Each step adds 2 dB in the constant names, so the dB figure is twice the ordinal:
     * SPECANA_GAIN_36DB has ordinal 18 and SPECANA_GAIN_MAX 19.
     */
    public enum SPECANA_GAIN_TYPE {
        SPECANA_GAIN_0DB,
        SPECANA_GAIN_2DB,
        SPECANA_GAIN_4DB,
        SPECANA_GAIN_6DB,
        SPECANA_GAIN_8DB,
        SPECANA_GAIN_10DB,
        SPECANA_GAIN_12DB,
        SPECANA_GAIN_14DB,
        SPECANA_GAIN_16DB,
        SPECANA_GAIN_18DB,
        SPECANA_GAIN_20DB,
        SPECANA_GAIN_22DB,
        SPECANA_GAIN_24DB,
        SPECANA_GAIN_26DB,
        SPECANA_GAIN_28DB,
        SPECANA_GAIN_30DB,
        SPECANA_GAIN_32DB,
        SPECANA_GAIN_34DB,
        SPECANA_GAIN_36DB,
        SPECANA_GAIN_MAX,
    }

    /**
     * Names step by 12 dB, so the dB figure is twelve times the ordinal: SCALER_GAIN_84DB has
     * ordinal 7.
     */
    public enum SCALER_GAIN_TYPE {
        SCALER_GAIN_0DB,
        SCALER_GAIN_12DB,
        SCALER_GAIN_24DB,
        SCALER_GAIN_36DB,
        SCALER_GAIN_48DB,
        SCALER_GAIN_60DB,
        SCALER_GAIN_72DB,
        SCALER_GAIN_84DB,
        SCALER_GAIN_MAX,
    }

    /**
     * P2BASS_FRQ_THROUGH takes ordinal 0, so the named frequencies start at ordinal 1 with 54 Hz
     * and end at 7 with 214 Hz.
     */
    public enum P2BASS_FRQ_TYPE {
        P2BASS_FRQ_THROUGH,
        P2BASS_FRQ_54HZ,
        P2BASS_FRQ_68HZ,
        P2BASS_FRQ_86HZ,
        P2BASS_FRQ_108HZ,
        P2BASS_FRQ_134HZ,
        P2BASS_FRQ_172HZ,
        P2BASS_FRQ_214HZ,
        P2BASS_FRQ_MAX,
    }

    /**
     * Names step by 1 dB, so the dB figure equals the ordinal, from 0 up to 12 for
     * P2BASS_GAIN_12DB.
     */
    public enum P2BASS_GAIN_TYPE {
        P2BASS_GAIN_0DB,
        P2BASS_GAIN_1DB,
        P2BASS_GAIN_2DB,
        P2BASS_GAIN_3DB,
        P2BASS_GAIN_4DB,
        P2BASS_GAIN_5DB,
        P2BASS_GAIN_6DB,
        P2BASS_GAIN_7DB,
        P2BASS_GAIN_8DB,
        P2BASS_GAIN_9DB,
        P2BASS_GAIN_10DB,
        P2BASS_GAIN_11DB,
        P2BASS_GAIN_12DB,
        P2BASS_GAIN_MAX,
    }

    /**
     * Same three choices as REAR_SELECT_TYPE, but SUB_SL_SR is ordinal 0 here while REAR_SL_SR is
     * ordinal 1 there, so the two can't be swapped by ordinal.
     */
    public enum SUB_SELECT_TYPE {
        SUB_SL_SR,
        SUB_RL_RR,
        SUB_SL_SL,
        SUB_SEL_MAX,
    }

    /**
     * Constant names and ordinals match HPF_FRQ_TYPE one for one, from HPF_FRQ_THROUGH at 0 to
     * HPF_FRQ_MAX at 12, yet these constants also carry a frequency. The values ascend from
     * HPF_FRQ_25HZ at 25 to HPF_FRQ_250HZ at 250; the first and last constants break that order
     * with 20000 and 20.
     */
    public enum SUB_LPF_FRQ_TYPE {
        HPF_FRQ_THROUGH(20000.0f),
        HPF_FRQ_25HZ(25.0f),
        HPF_FRQ_31_5HZ(31.5f),
        HPF_FRQ_40HZ(40.0f),
        HPF_FRQ_50HZ(50.0f),
        HPF_FRQ_63HZ(63.0f),
        HPF_FRQ_80HZ(80.0f),
        HPF_FRQ_100HZ(100.0f),
        HPF_FRQ_125HZ(125.0f),
        HPF_FRQ_160HZ(160.0f),
        HPF_FRQ_200HZ(200.0f),
        HPF_FRQ_250HZ(250.0f),
        HPF_FRQ_MAX(20.0f),
        ;
        /**
         * Package-private and not final, so code in this package can read or overwrite it;
         * parseFreq relies on it being left as the constructor set it.
         */
        float freq = 0f;

        private SUB_LPF_FRQ_TYPE(float freq) {
            this.freq = freq;
        }

        /**
         * Matches by exact float equality after narrowing f, so only listed frequencies hit: 31.5
         * or 125 match, while 31.4 or 125.0001 fall through. Every constant is searched, including
         * HPF_FRQ_MAX with 20.0f, so parseFreq(20) returns HPF_FRQ_MAX.
         */
        public static SUB_LPF_FRQ_TYPE parseFreq(double f) {
            SUB_LPF_FRQ_TYPE[] types = SUB_LPF_FRQ_TYPE.values();
            for (SUB_LPF_FRQ_TYPE type : types) {
                if ((float) f == type.freq) {
                    return type;
                }
            }
            // Any input with no exact match, NaN included, lands here. parseFreq(20000) also
            // yields HPF_FRQ_THROUGH, but by a real match.
            return HPF_FRQ_THROUGH;
        }
    }

    /**
     * Same constant names as HPF_ORDER_TYPE, but a separate type; converting between them has to
     * go through ordinal or name.
     */
    public enum SUB_LPF_ORDER_TYPE {
        HPF_ORDER_2,
        HPF_ORDER_4,
        HPF_ORDER_MAX,
    }

    /**
     * Mirrors HPF_PHASE_TYPE constant for constant, again as a separate type.
     */
    public enum SUB_LPF_PHASE_TYPE {
        HPF_PHASE_0,
        HPF_PHASE_180,
        HPF_PHASE_MAX,
    }

    /**
     * Adds SUB_HPF_FRQ_20HZ at ordinal 1, so every later frequency sits one ordinal higher than in
     * HPF_FRQ_TYPE: 25 Hz is 2 here but 1 there, and SUB_HPF_FRQ_MAX is 12 while the last
     * frequency, 200 Hz, is 11.
     */
    public enum SUB_HPF_FRQ_TYPE {
        SUB_HPF_FRQ_THROUGH,
        SUB_HPF_FRQ_20HZ,
        SUB_HPF_FRQ_25HZ,
        SUB_HPF_FRQ_31_5HZ,
        SUB_HPF_FRQ_40HZ,
        SUB_HPF_FRQ_50HZ,
        SUB_HPF_FRQ_63HZ,
        SUB_HPF_FRQ_80HZ,
        SUB_HPF_FRQ_100HZ,
        SUB_HPF_FRQ_125HZ,
        SUB_HPF_FRQ_160HZ,
        SUB_HPF_FRQ_200HZ,
        SUB_HPF_FRQ_MAX,
    }

    public enum SUB_COEF_CH_TYPE {
        SUB_COEF_HPF_A,
        SUB_COEF_HPF_B,
        SUB_COEF_LPF_A,
        SUB_COEF_LPF_B,
        SUB_COEF_IIR,
        SUB_COEF_CH_MAX,
    }

    /**
     * Names count down by 1 dB, so the cut in dB equals the ordinal: LOUDNESS_GAIN_N15DB is
     * ordinal 15.
     */
    public enum LOUDNESS_GAIN_TYPE {
        LOUDNESS_GAIN_0DB,
        LOUDNESS_GAIN_N1DB,
        LOUDNESS_GAIN_N2DB,
        LOUDNESS_GAIN_N3DB,
        LOUDNESS_GAIN_N4DB,
        LOUDNESS_GAIN_N5DB,
        LOUDNESS_GAIN_N6DB,
        LOUDNESS_GAIN_N7DB,
        LOUDNESS_GAIN_N8DB,
        LOUDNESS_GAIN_N9DB,
        LOUDNESS_GAIN_N10DB,
        LOUDNESS_GAIN_N11DB,
        LOUDNESS_GAIN_N12DB,
        LOUDNESS_GAIN_N13DB,
        LOUDNESS_GAIN_N14DB,
        LOUDNESS_GAIN_N15DB,
        LOUDNESS_GAIN_MAX,
    }

    public enum LOUDNESS_HPF_FEQ_TYPE {
        LOUDNESS_HPF_3KHZ,
        LOUDNESS_HPF_4KHZ,
        LOUDNESS_HPF_5KHZ,
        LOUDNESS_HPF_6_3KHZ,
        LOUDNESS_HPF_8KHZ,
        LOUDNESS_HPF_10KHZ,
        LOUDNESS_HPF_12_5KHZ,
        LOUDNESS_HPF_FEQ_MAX,
    }

    public enum LOUDNESS_LPF_FEQ_TYPE {
        LOUDNESS_LPF_30HZ,
        LOUDNESS_LPF_40HZ,
        LOUDNESS_LPF_50HZ,
        LOUDNESS_LPF_63HZ,
        LOUDNESS_LPF_80HZ,
        LOUDNESS_LPF_100HZ,
        LOUDNESS_LPF_125HZ,
        LOUDNESS_LPF_FEQ_MAX,
    }

    public enum LOUDNESS_HIBOOST_TYPE {
        LOUDNESS_HIBOOST_0,
        LOUDNESS_HIBOOST_0_2,
        LOUDNESS_HIBOOST_0_55,
        LOUDNESS_HIBOOST_1,
        LOUDNESS_HIBOOST_MAX,
    }

    public enum LHPF_COEF_CH_TYPE {
        LHPF_COEF_LPF,
        LHPF_COEF_HPF,
        LHPF_COEF_CH_MAX,
    }

    public enum EQ_CH_SEL_TYPE {
        EQ_CH_SEL_F,
        EQ_CH_SEL_FR,
        EQ_CH_SEL_MAX,
    }

    /**
     * parseQ never returns EQ_GAIN_Q_MAX; every input maps to one of the first two constants.
     */
    public enum EQ_GAIN_Q_TYPE {
        EQ_GAIN_Q47,
        EQ_GAIN_Q22,
        EQ_GAIN_Q_MAX,
        ;

        /**
         * Narrows f to float and compares it with 4.7f, so passing 4.7 as a double matches and
         * returns EQ_GAIN_Q47. Every other input, such as 2.2, 4.75 or NaN, returns EQ_GAIN_Q22,
         * with no error for values outside the two choices.
         */
        public static EQ_GAIN_Q_TYPE parseQ(double f) {
            if ((float) f == 4.7f) {
                return EQ_GAIN_Q47;
            } else {
                return EQ_GAIN_Q22;
            }
        }
    }

    public enum EQ_BAND_MODE_TYPE {
        EQ_BAND_13,
        EQ_BAND_16,
        EQ_BAND_MAX,
    }

    /**
     * Names step by 2 dB, so the dB figure is twice the ordinal: EQ_16BAND_GAIN_24DB is ordinal
     * 12.
     */
    public enum EQ_16BAND_GAIN_TYPE {
        EQ_16BAND_GAIN_0DB,
        EQ_16BAND_GAIN_2DB,
        EQ_16BAND_GAIN_4DB,
        EQ_16BAND_GAIN_6DB,
        EQ_16BAND_GAIN_8DB,
        EQ_16BAND_GAIN_10DB,
        EQ_16BAND_GAIN_12DB,
        EQ_16BAND_GAIN_14DB,
        EQ_16BAND_GAIN_16DB,
        EQ_16BAND_GAIN_18DB,
        EQ_16BAND_GAIN_20DB,
        EQ_16BAND_GAIN_22DB,
        EQ_16BAND_GAIN_24DB,
        EQ_16BAND_GAIN_MAX,
    }

    /**
     * Declaration order is not frequency order: the thirteen constants from 50 Hz to 12.5 kHz come
     * first at ordinals 0 to 12, then 20 Hz at 13, 31.5 Hz at 14 and 20 kHz at 15. Every frequency
     * is distinct, so parseFreq finds at most one match whatever the order.
     */
    public enum EQ_16BAND_FRQ_TYPE {
        EQ_16BAND_FEQ_50HZ(50f),
        EQ_16BAND_FEQ_80HZ(80f),
        EQ_16BAND_FEQ_125HZ(125f),
        EQ_16BAND_FEQ_200HZ(200f),
        EQ_16BAND_FEQ_315HZ(315f),
        EQ_16BAND_FEQ_500HZ(500f),
        EQ_16BAND_FEQ_800HZ(800f),
        EQ_16BAND_FEQ_1_25KHZ(1250f),
        EQ_16BAND_FEQ_2KHZ(2000f),
        EQ_16BAND_FEQ_3_15KHZ(3150f),
        EQ_16BAND_FEQ_5KHZ(5000f),
        EQ_16BAND_FEQ_8KHZ(8000f),
        EQ_16BAND_FEQ_12_5KHZ(12500f),
        EQ_16BAND_FEQ_20HZ(20f),
        EQ_16BAND_FEQ_31_5HZ(31.5f),
        EQ_16BAND_FEQ_20KHZ(20000f),
        EQ_16BAND_FEQ_MAX(0f),
        ;
        /**
         * Private, so within this file only the constructor writes it and parseFreq reads it.
         */
        private float freq = 0;

        private EQ_16BAND_FRQ_TYPE(float freq) {
            this.freq = freq;
        }

        /**
         * Same exact-float search over all constants. EQ_16BAND_FEQ_MAX carries 0f, so
         * parseFreq(0) returns it rather than the fallback.
         */
        public static EQ_16BAND_FRQ_TYPE parseFreq(double f) {
            EQ_16BAND_FRQ_TYPE[] types = EQ_16BAND_FRQ_TYPE.values();
            for (EQ_16BAND_FRQ_TYPE type : types) {
                if ((float) f == type.freq) {
                    return type;
                }
            }
            // The fallback is the same constant that parseFreq(20) returns by a real match, so a
            // caller can't tell an unlisted input from 20 Hz by the result alone.
            return EQ_16BAND_FEQ_20HZ;
        }
    }

    public enum EQ_GAIN_BOOSTCUT_TYPE {
        EQ_GAIN_BOOST,
        EQ_GAIN_CUT,
        EQ_BOOST_CUT_MAX,
    }

    public enum EQ_TONE_CH_TYPE {
        EQ_TONE_FRONT,
        EQ_TONE_REAR,
        EQ_TONE_FRONT_REAR,
        EQ_TONE_FL,
        EQ_TONE_FR,
        EQ_TONE_RL,
        EQ_TONE_RR,
        EQ_TONE_CH_MAX,
    }

    public enum EQ_TONE_TYPE {
        EQ_TONE_BASS,
        EQ_TONE_MIDDLE,
        EQ_TONE_TREBLE,
        EQ_TONE_MAX,
    }

    /**
     * Constants interleave bass, middle and treble, so for every constant value equals ordinal
     * divided by 3, and ordinal modulo 3 gives 0, 1 or 2 in the same order as EQ_TONE_BASS,
     * EQ_TONE_MIDDLE and EQ_TONE_TREBLE. For example EQ_MIDDLE_FRQ_1KHZ has ordinal 7, so value is
     * 2 and the remainder 1 matches EQ_TONE_MIDDLE.
     */
    public enum EQ_TONE_FRQ_TYPE {
        EQ_BASS_FRQ_40HZ(0x00),
        EQ_MIDDLE_FRQ_400HZ(0x00),
        EQ_TREBLE_FRQ_2_5KHZ(0x00),
        EQ_BASS_FRQ_63HZ(0x01),
        EQ_MIDDLE_FRQ_630HZ(0x01),
        EQ_TREBLE_FRQ_4KHZ(0x01),
        EQ_BASS_FRQ_100HZ(0x02),
        EQ_MIDDLE_FRQ_1KHZ(0x02),
        EQ_TREBLE_FRQ_6_3KHZ(0x02),
        EQ_BASS_FRQ_160HZ(0x03),
        EQ_MIDDLE_FRQ_1_6KHZ(0x03),
        EQ_TREBLE_FRQ_10KHZ(0x03),
        /**
         * Ordinal 12 divided by 3 gives 4, so this constant fits the same rule.
         */
        EQ_TONE_FRQ_MAX(0x04),
        ;

        /**
         * The same value repeats across the three tones, so value alone can't identify a constant;
         * the tone has to come from elsewhere, such as an EQ_TONE_TYPE.
         */
        public int value = 0;

        private EQ_TONE_FRQ_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Names step by 2 dB, so EQ_TONE_GAIN_12DB sits at ordinal 6.
     */
    public enum EQ_TONE_GAIN_TYPE {
        EQ_TONE_GAIN_0DB,
        EQ_TONE_GAIN_2DB,
        EQ_TONE_GAIN_4DB,
        EQ_TONE_GAIN_6DB,
        EQ_TONE_GAIN_8DB,
        EQ_TONE_GAIN_10DB,
        EQ_TONE_GAIN_12DB,
        EQ_TONE_GAIN_MAX,
    }

    public enum HPF_ORDER_TYPE {
        HPF_ORDER_2,
        HPF_ORDER_4,
        HPF_ORDER_MAX,
    }

    public enum HPF_PHASE_TYPE {
        HPF_PHASE_0,
        HPF_PHASE_180,
        HPF_PHASE_MAX,
    }

    public enum HPF_FRQ_TYPE {
        HPF_FRQ_THROUGH,
        HPF_FRQ_25HZ,
        HPF_FRQ_31_5HZ,
        HPF_FRQ_40HZ,
        HPF_FRQ_50HZ,
        HPF_FRQ_63HZ,
        HPF_FRQ_80HZ,
        HPF_FRQ_100HZ,
        HPF_FRQ_125HZ,
        HPF_FRQ_160HZ,
        HPF_FRQ_200HZ,
        HPF_FRQ_250HZ,
        HPF_FRQ_MAX,
    }

    public enum IIR_COEF_CH_TYPE {
        IIR_COEF_F_HPF_A,
        IIR_COEF_F_HPF_B,
        IIR_COEF_R_HPF_A,
        IIR_COEF_R_HPF_B,
        IIR_COEF_FR_HPF_A,
        IIR_COEF_FR_HPF_B,
        IIR_COEF_SURROUND_A,
        IIR_COEF_SURROUND_B,
        IIR_COEF_CH_MAX,
    }

    /**
     * Steps between names are uneven, from 32 ms at ordinal 0 to 3000 ms at ordinal 9, so a
     * duration can't be computed from the ordinal.
     */
    public enum BEEP_TIME_TYPE {
        BEEP_TIME_32MS,
        BEEP_TIME_50MS,
        BEEP_TIME_100MS,
        BEEP_TIME_200MS,
        BEEP_TIME_250MS,
        BEEP_TIME_500MS,
        BEEP_TIME_600MS,
        BEEP_TIME_750MS,
        BEEP_TIME_1000MS,
        BEEP_TIME_3000MS,
        BEEP_TIME_MAX,
    }

    public enum BEEP_FADER_TIME_TYPE {
        BEEP_FADER_TIME_OFF,
        BEEP_FADER_TIME_1MS,
        BEEP_FADER_TIME_MAX,
    }

    public enum BEEP_MODE_TYPE {
        BEEP_MODE_AUTO,
        BEEP_MODE_MANUAL,
        BEEP_MODE_MAX,
    }

    public enum BEEP_FRQ_TYPE {
        BEEP_FRQ_50HZ,
        BEEP_FRQ_500HZ,
        BEEP_FRQ_1KHZ,
        BEEP_FRQ_2KHZ,
        BEEP_FRQ_3KHZ,
        BEEP_FRQ_MAX,
    }

    public enum BEEP_WAVE_TYPE {
        BEEP_SINE_WAVE,
        BEEP_RECTANGULAR_WAVE,
        BEEP_WAVE_MAX,
    }

    public enum DIRECT_COEF_TYPE {
        DIRECT_TABLE,
        DIRECT_COEF,
        DIRECT_COEF_MAX,
    }

    public enum Audio_State_ {
        CTL_AUDIO_ON,
        CTL_AUDIO_VOL,
        CTL_AUDIO_VOL_SET,
        CTL_AUDIO_MAX,
    }

    /**
     * ZERO_SOURCE holds ordinal 0, so the first named source starts at 1 and MAX_SOURCE ends at
     * 19.
     */
    public enum SOURCE_TYPE {
        ZERO_SOURCE,
        MPEG_SOURCE,
        USB_SOURCE,
        FRONTCAMERA_SOURCE,
        RADIO_SOURCE,
        ATV_SOURCE,
        CMMB_SOURCE,
        DVBT_SOURCE,
        AUX1_SOURCE,
        AUX2_SOURCE,
        BT_SOURCE,
        IPOD_SOURCE,
        CAMERA_SOURCE,
        NAVI_SOURCE,
        TPMS_SOURCE,
        MPU_SOURCE,
        DAB_SOURCE,
        BTAUDIO_SOURCE,
        DVR_SOURCE,
        MAX_SOURCE,
    }

    /**
     * Every value is distinct, and related codes share an upper block: 0x0xx, 0x1xx, 0x2xx, 0x4xx,
     * 0x5xx, 0x6xx, 0x7xx, 0x8xx, 0x9xx, 0xAxx, then 0x10xx to 0x15xx, 0xA0xx and 0xD0xx. Inside
     * several blocks the code for the nth item is the block start plus an offset, as the comments
     * below work out.
     */
    public enum BU {
        BU_INITIAL1_ADD(0x01),
        BU_INITIAL2_ADD(0x02),
        BU_INITIAL3_ADD(0x03),
        BU_INITIAL4_ADD(0x04),
        BU_INITIAL5_ADD(0x05),
        BU_INITIAL6_ADD(0x06),
        BU_INITIAL7_ADD(0x07),
        BU_INITIAL8_ADD(0x08),
        /**
         * The block restarts at 0x10 after BU_INITIAL8_ADD at 0x08, so 0x09 to 0x0F carry no
         * constant.
         */
        BU_DCH_DIR_ADD(0x10),
        BU_DINPUT1_FORM_ADD(0x11),
        BU_DINPUT3_FORM_ADD(0x12),
        BU_DOUTPUT1_FORM_ADD(0x13),
        BU_DOUT1_SPDIF1_ADD(0x14),
        BU_DOUT1_SPDIF2_ADD(0x15),
        BU_DOUTPUT3_FORM_ADD(0x16),
        BU_DOUT3_SPDIF1_ADD(0x17),
        BU_DOUT3_SPDIF2_ADD(0x18),
        BU_EXTIO_FORM_ADD(0x19),
        BU_DINPUT1_SYNC_DET_ADD(0x1A),
        BU_DINPUT3_SYNC_DET_ADD(0x1B),
        BU_EXTIO_SYNC_DET_ADD(0x1C),
        BU_AINPUT_GAIN_ADD(0x101),
        BU_REAR_SUB_SEL_ADD(0x102),
        BU_ANALOG_INPUT_ADD(0x103),
        BU_AMIX1_TYPE_ADD(0x104),
        BU_AMIX2_TYPE_ADD(0x105),
        BU_AMIX_SWITCH_ADD(0x106),
        BU_AMIX_LGAIN_ADD(0x107),
        BU_AMIX_RGAIN_ADD(0x108),
        BU_DMIX_SWITCH_ADD(0x109),
        BU_DMIX_GAIN_ADD(0x10A),
        BU_DEXIO_SEL_ADD(0x200),
        BU_DIO_OUTPUT_ADD(0x201),
        BU_DIO_INPUT_ADD(0x202),
        BU_DSP_ROUTE_SEL1_ADD(0x203),
        BU_NOISE_SET_ADD(0x204),
        BU_DSP_ROUTE_SEL2_ADD(0x205),
        BU_DSP_ROUTE_SEL3_ADD(0x206),
        BU_DSP_OUT_SEL1_ADD(0x207),
        BU_DSP_OUT_SEL2_ADD(0x208),
        /**
         * For a channel with TIMEALIG_CH_TYPE ordinal i, the _H code is 0x400 plus 2i and the _L
         * code is one higher: TA_CH_S has ordinal 4, giving 0x408 and 0x409.
         */
        BU_TIMEALIG_TIME_FL_H_ADD(0x400),
        BU_TIMEALIG_TIME_FL_L_ADD(0x401),
        BU_TIMEALIG_TIME_FR_H_ADD(0x402),
        BU_TIMEALIG_TIME_FR_L_ADD(0x403),
        BU_TIMEALIG_TIME_RL_H_ADD(0x404),
        BU_TIMEALIG_TIME_RL_L_ADD(0x405),
        BU_TIMEALIG_TIME_RR_H_ADD(0x406),
        BU_TIMEALIG_TIME_RR_L_ADD(0x407),
        BU_TIMEALIG_TIME_S_H_ADD(0x408),
        BU_TIMEALIG_TIME_S_L_ADD(0x409),
        BU_TIMEALIG_TIME_RL2_H_ADD(0x40A),
        BU_TIMEALIG_TIME_RL2_L_ADD(0x40B),
        BU_TIMEALIG_TIME_RR2_H_ADD(0x40C),
        BU_TIMEALIG_TIME_RR2_L_ADD(0x40D),
        BU_SPECANA_MODE_ADD(0x500),
        BU_SPECANA_GAIN_ADD(0x501),
        BU_EQ_MODE_ADD(0x600),
        /**
         * The front band n is 0x60F plus n, from 0x610 for band 1 to 0x61F for band 16; rear bands
         * start at 0x620 with the same step.
         */
        BU_EQ_FRONT_BAND1_ADD(0x610),
        BU_EQ_FRONT_BAND2_ADD(0x611),
        BU_EQ_FRONT_BAND3_ADD(0x612),
        BU_EQ_FRONT_BAND4_ADD(0x613),
        BU_EQ_FRONT_BAND5_ADD(0x614),
        BU_EQ_FRONT_BAND6_ADD(0x615),
        BU_EQ_FRONT_BAND7_ADD(0x616),
        BU_EQ_FRONT_BAND8_ADD(0x617),
        BU_EQ_FRONT_BAND9_ADD(0x618),
        BU_EQ_FRONT_BAND10_ADD(0x619),
        BU_EQ_FRONT_BAND11_ADD(0x61A),
        BU_EQ_FRONT_BAND12_ADD(0x61B),
        BU_EQ_FRONT_BAND13_ADD(0x61C),
        BU_EQ_FRONT_BAND14_ADD(0x61D),
        BU_EQ_FRONT_BAND15_ADD(0x61E),
        BU_EQ_FRONT_BAND16_ADD(0x61F),
        BU_EQ_REAR_BAND1_ADD(0x620),
        BU_EQ_REAR_BAND2_ADD(0x621),
        BU_EQ_REAR_BAND3_ADD(0x622),
        BU_EQ_REAR_BAND4_ADD(0x623),
        BU_EQ_REAR_BAND5_ADD(0x624),
        BU_EQ_REAR_BAND6_ADD(0x625),
        BU_EQ_REAR_BAND7_ADD(0x626),
        BU_EQ_REAR_BAND8_ADD(0x627),
        BU_EQ_REAR_BAND9_ADD(0x628),
        BU_EQ_REAR_BAND10_ADD(0x629),
        BU_EQ_REAR_BAND11_ADD(0x62A),
        BU_EQ_REAR_BAND12_ADD(0x62B),
        BU_EQ_REAR_BAND13_ADD(0x62C),
        BU_EQ_REAR_BAND14_ADD(0x62D),
        BU_EQ_REAR_BAND15_ADD(0x62E),
        BU_EQ_REAR_BAND16_ADD(0x62F),
        BU_DC_CUT_HPF_SET_ADD(0x700),
        BU_LOUDESS_FILTER_ADD(0x701),
        BU_LOUDESS_GAIN_ADD(0x702),
        BU_FRONT_FILTER_ADD(0x703),
        BU_REAR_FILTER_ADD(0x704),
        BU_P2BASS_F_GAIN_ADD(0x705),
        BU_P2BASS_R_GAIN_ADD(0x706),
        BU_SUB_LPF_ADD(0x707),
        BU_SUB_HPF_ADD(0x708),
        BU_IIR_COEF_ADD(0x709),
        BU_BEEP_LEVEL_ADD(0x800),
        BU_BEEP_MODE_ADD(0x801),
        BU_BEEP_TIME_ADD(0x802),
        BU_BEEP_COEF_ADD(0x803),
        /**
         * 0x804 carries no constant, so this code does not follow BU_BEEP_COEF_ADD at 0x803 by
         * one.
         */
        BU_DVOL_OUTPUT2_ADD(0x805),
        /**
         * The six channels follow the order of DIR_6CH_TYPE, so the ATT code is 0x900 plus that
         * ordinal, BOOST is 0x906 plus it and FADER is 0xA00 plus it; CH_SL at ordinal 4 gives
         * 0x904, 0x90A and 0xA04.
         */
        BU_DVOL_ATT_FL_ADD(0x900),
        BU_DVOL_ATT_FR_ADD(0x901),
        BU_DVOL_ATT_RL_ADD(0x902),
        BU_DVOL_ATT_RR_ADD(0x903),
        BU_DVOL_ATT_SL_ADD(0x904),
        BU_DVOL_ATT_SR_ADD(0x905),
        BU_DVOL_BOOST_FL_ADD(0x906),
        BU_DVOL_BOOST_FR_ADD(0x907),
        BU_DVOL_BOOST_RL_ADD(0x908),
        BU_DVOL_BOOST_RR_ADD(0x909),
        BU_DVOL_BOOST_SL_ADD(0x90A),
        BU_DVOL_BOOST_SR_ADD(0x90B),
        BU_FADER_VOL_FL_ADD(0xA00),
        BU_FADER_VOL_FR_ADD(0xA01),
        BU_FADER_VOL_RL_ADD(0xA02),
        BU_FADER_VOL_RR_ADD(0xA03),
        BU_FADER_VOL_SL_ADD(0xA04),
        BU_FADER_VOL_SR_ADD(0xA05),
        /**
         * A _SEL code at 0x1000 comes first, then coefficient n sits at 0x1000 plus n, so
         * BU_EQ_COEF20_ADD is 0x1014; the IIR and SUB blocks use the same layout from 0x1100 and
         * 0x1300.
         */
        BU_EQ_COEF_SEL_ADD(0x1000),
        BU_EQ_COEF1_ADD(0x1001),
        BU_EQ_COEF2_ADD(0x1002),
        BU_EQ_COEF3_ADD(0x1003),
        BU_EQ_COEF4_ADD(0x1004),
        BU_EQ_COEF5_ADD(0x1005),
        BU_EQ_COEF6_ADD(0x1006),
        BU_EQ_COEF7_ADD(0x1007),
        BU_EQ_COEF8_ADD(0x1008),
        BU_EQ_COEF9_ADD(0x1009),
        BU_EQ_COEF10_ADD(0x100A),
        BU_EQ_COEF11_ADD(0x100B),
        BU_EQ_COEF12_ADD(0x100C),
        BU_EQ_COEF13_ADD(0x100D),
        BU_EQ_COEF14_ADD(0x100E),
        BU_EQ_COEF15_ADD(0x100F),
        BU_EQ_COEF16_ADD(0x1010),
        BU_EQ_COEF17_ADD(0x1011),
        BU_EQ_COEF18_ADD(0x1012),
        BU_EQ_COEF19_ADD(0x1013),
        BU_EQ_COEF20_ADD(0x1014),
        BU_IIR_COEF_SEL_ADD(0x1100),
        BU_IIR_COEF1_ADD(0x1101),
        BU_IIR_COEF2_ADD(0x1102),
        BU_IIR_COEF3_ADD(0x1103),
        BU_IIR_COEF4_ADD(0x1104),
        BU_IIR_COEF5_ADD(0x1105),
        BU_IIR_COEF6_ADD(0x1106),
        BU_IIR_COEF7_ADD(0x1107),
        BU_IIR_COEF8_ADD(0x1108),
        BU_IIR_COEF9_ADD(0x1109),
        BU_IIR_COEF10_ADD(0x110A),
        BU_IIR_COEF11_ADD(0x110B),
        BU_IIR_COEF12_ADD(0x110C),
        BU_IIR_COEF13_ADD(0x110D),
        BU_IIR_COEF14_ADD(0x110E),
        BU_IIR_COEF15_ADD(0x110F),
        BU_IIR_COEF16_ADD(0x1110),
        BU_IIR_COEF17_ADD(0x1111),
        BU_IIR_COEF18_ADD(0x1112),
        BU_IIR_COEF19_ADD(0x1113),
        BU_IIR_COEF20_ADD(0x1114),
        /**
         * The LHPF block stops at 0x120F with coefficient 15; 0x1210 carries no constant, and the
         * four loudness codes follow at 0x1211 to 0x1214.
         */
        BU_LHPF_COEF_SEL_ADD(0x1200),
        BU_LHPF_COEF1_ADD(0x1201),
        BU_LHPF_COEF2_ADD(0x1202),
        BU_LHPF_COEF3_ADD(0x1203),
        BU_LHPF_COEF4_ADD(0x1204),
        BU_LHPF_COEF5_ADD(0x1205),
        BU_LHPF_COEF6_ADD(0x1206),
        BU_LHPF_COEF7_ADD(0x1207),
        BU_LHPF_COEF8_ADD(0x1208),
        BU_LHPF_COEF9_ADD(0x1209),
        BU_LHPF_COEF10_ADD(0x120A),
        BU_LHPF_COEF11_ADD(0x120B),
        BU_LHPF_COEF12_ADD(0x120C),
        BU_LHPF_COEF13_ADD(0x120D),
        BU_LHPF_COEF14_ADD(0x120E),
        BU_LHPF_COEF15_ADD(0x120F),
        BU_LOUDNESS_COEF1_ADD(0x1211),
        BU_LOUDNESS_COEF2_ADD(0x1212),
        BU_LOUDNESS_COEF3_ADD(0x1213),
        BU_LOUDNESS_COEF4_ADD(0x1214),
        BU_SUB_COEF_SEL_ADD(0x1300),
        BU_SUB_COEF1_ADD(0x1301),
        BU_SUB_COEF2_ADD(0x1302),
        BU_SUB_COEF3_ADD(0x1303),
        BU_SUB_COEF4_ADD(0x1304),
        BU_SUB_COEF5_ADD(0x1305),
        BU_SUB_COEF6_ADD(0x1306),
        BU_SUB_COEF7_ADD(0x1307),
        BU_SUB_COEF8_ADD(0x1308),
        BU_SUB_COEF9_ADD(0x1309),
        BU_SUB_COEF10_ADD(0x130A),
        BU_SUB_COEF11_ADD(0x130B),
        BU_SUB_COEF12_ADD(0x130C),
        BU_SUB_COEF13_ADD(0x130D),
        BU_SUB_COEF14_ADD(0x130E),
        BU_SUB_COEF15_ADD(0x130F),
        BU_SUB_COEF16_ADD(0x1310),
        BU_SUB_COEF17_ADD(0x1311),
        BU_SUB_COEF18_ADD(0x1312),
        BU_SUB_COEF19_ADD(0x1313),
        BU_SUB_COEF20_ADD(0x1314),
        /**
         * Three B codes at 0x1400 to 0x1402 come first, then three A codes, then the on-time and
         * off-time triples, all one apart up to 0x140B.
         */
        BU_BEEP_SW_COEF_B1_ADD(0x1400),
        BU_BEEP_SW_COEF_B2_ADD(0x1401),
        BU_BEEP_SW_COEF_B3_ADD(0x1402),
        BU_BEEP_SW_COEF_A1_ADD(0x1403),
        BU_BEEP_SW_COEF_A2_ADD(0x1404),
        BU_BEEP_SW_COEF_A3_ADD(0x1405),
        BU_BEEP_ONTIME_COEF_1_ADD(0x1406),
        BU_BEEP_ONTIME_COEF_2_ADD(0x1407),
        BU_BEEP_ONTIME_COEF_3_ADD(0x1408),
        BU_BEEP_OFFTIME_COEF_1_ADD(0x1409),
        BU_BEEP_OFFTIME_COEF_2_ADD(0x140A),
        BU_BEEP_OFFTIME_COEF_3_ADD(0x140B),
        BU_EQ_COEF_RELOAD_ADD(0x1500),
        BU_FILTER_COEF_RELOAD_ADD(0x1501),
        /**
         * Band n has its _H code at 0xA000 plus 2 times (n minus 1) and its _L code one higher:
         * band 16 gives 0xA01E and 0xA01F.
         */
        BU_SPECANA_BAND1_H_ADD(0xA000),
        BU_SPECANA_BAND1_L_ADD(0xA001),
        BU_SPECANA_BAND2_H_ADD(0xA002),
        BU_SPECANA_BAND2_L_ADD(0xA003),
        BU_SPECANA_BAND3_H_ADD(0xA004),
        BU_SPECANA_BAND3_L_ADD(0xA005),
        BU_SPECANA_BAND4_H_ADD(0xA006),
        BU_SPECANA_BAND4_L_ADD(0xA007),
        BU_SPECANA_BAND5_H_ADD(0xA008),
        BU_SPECANA_BAND5_L_ADD(0xA009),
        BU_SPECANA_BAND6_H_ADD(0xA00A),
        BU_SPECANA_BAND6_L_ADD(0xA00B),
        BU_SPECANA_BAND7_H_ADD(0xA00C),
        BU_SPECANA_BAND7_L_ADD(0xA00D),
        BU_SPECANA_BAND8_H_ADD(0xA00E),
        BU_SPECANA_BAND8_L_ADD(0xA00F),
        BU_SPECANA_BAND9_H_ADD(0xA010),
        BU_SPECANA_BAND9_L_ADD(0xA011),
        BU_SPECANA_BAND10_H_ADD(0xA012),
        BU_SPECANA_BAND10_L_ADD(0xA013),
        BU_SPECANA_BAND11_H_ADD(0xA014),
        BU_SPECANA_BAND11_L_ADD(0xA015),
        BU_SPECANA_BAND12_H_ADD(0xA016),
        BU_SPECANA_BAND12_L_ADD(0xA017),
        BU_SPECANA_BAND13_H_ADD(0xA018),
        BU_SPECANA_BAND13_L_ADD(0xA019),
        BU_SPECANA_BAND14_H_ADD(0xA01A),
        BU_SPECANA_BAND14_L_ADD(0xA01B),
        BU_SPECANA_BAND15_H_ADD(0xA01C),
        BU_SPECANA_BAND15_L_ADD(0xA01D),
        BU_SPECANA_BAND16_H_ADD(0xA01E),
        BU_SPECANA_BAND16_L_ADD(0xA01F),
        /**
         * Four codes per input, 0xA040 to 0xA043 for IN1 and 0xA044 to 0xA047 for IN3.
         */
        BU_SPDIF_IN1_STATE1_ADD(0xA040),
        BU_SPDIF_IN1_STATE2_ADD(0xA041),
        BU_SPDIF_IN1_STATE3_ADD(0xA042),
        BU_SPDIF_IN1_STATE4_ADD(0xA043),
        BU_SPDIF_IN3_STATE1_ADD(0xA044),
        BU_SPDIF_IN3_STATE2_ADD(0xA045),
        BU_SPDIF_IN3_STATE3_ADD(0xA046),
        BU_SPDIF_IN3_STATE4_ADD(0xA047),
        BU_SYNC_STATE_ADD(0xA051),
        BU_CEOF_IO_STATE_ADD(0xA053),
        BU_READ_ADDRESS_H_ADD(0xD000),
        BU_READ_ADDRESS_L_ADD(0xD001),
        /**
         * The highest value in the enum, far outside the other blocks.
         */
        BU_SYSTEM_RESET_ADD(0xFEFE),
        ;

        /**
         * Public and not final, so any write here changes the code for every user of that
         * constant.
         */
        public int value = 0;

        private BU(int value) {
            this.value = value;
        }
    }

    /**
     * An inner class that is not static, so creating one needs an enclosing drv_bu32107_h
     * instance. Its fields start as null for the enum fields and 0 for the ints until assigned.
     */
    class DIO_FORMAT_StructDef {
        DIO_FORMAT_TYPE format;
        DIO_BIT_WIDTH_TYPE bit_width;
        DIRECTION_TYPE dir;
        SPDIF_EMPHASIS_TYPE emphasis;
        SPDIF_COPYRIGHT_TYPE copyright;
        SPDIF_CLOCK_ACCURACY_TYPE accuracy;
        int category, sync_count;
        DIO_CH_TYPE channel;
        EXTIO_REAR_INPUT_SEL_TYPE rear_input;
        EXTIO_SUB_INPUT_SEL_TYPE sub_input;
    }

    public enum DIO_BIT_WIDTH_TYPE {
        DIO_BW_24BIT,
        DIO_BW_20BIT,
        DIO_BW_16BIT,
        DIO_BW_MAX,
    }

    public enum DIO_FORMAT_TYPE {
        DIO_FORMAT_I2S,
        DIO_FORMAT_LEFT_JUSTIFIED,
        DIO_FORMAT_RIGHT_JUSTIFIED,
        DIO_FORMAT_SPDIF,
        DIO_FORMAT_MAX,
    }

    /**
     * Ordinals 0 to 5 run FL, FR, RL, RR, SL, SR, the same order as the per-channel volume and
     * fader codes in BU, so adding an ordinal to a block start picks that channel's code.
     */
    public enum DIR_6CH_TYPE {
        CH_FL,
        CH_FR,
        CH_RL,
        CH_RR,
        CH_SL,
        CH_SR,
        DIR_CH_MAX,
    }

    /**
     * Unlike most enums here it has no _MAX constant: DIR_INPUT is ordinal 0 and DIR_OUTPUT 1.
     */
    public enum DIRECTION_TYPE {
        DIR_INPUT,
        DIR_OUTPUT,
    }
}
