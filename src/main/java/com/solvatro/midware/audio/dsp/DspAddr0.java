/*
 * Defines fixed integer addresses as public static constants in two tables, CRAM and ORAM. The
 * class has no state or methods, so every value is fixed when it is compiled, and callers that use
 * the constants need rebuilding after a change. Both tables start at 0 and reuse the same numbers,
 * so each constant only makes sense together with the memory its prefix names. CRAM fields repeat
 * one layout per output, placed at a base plus fixed offsets. ORAM holds write/read pairs for the
 * same outputs.
 */
package com.solvatro.midware.audio.dsp;

public class DspAddr0 {
    //*********************************************** CRAM ***************************************************************


    public static final int CRAM_ADDR_LEVEL_GAIN_FL = 0;
    /**
     * FL sets the layout that every gain/fader group in this file reuses: LEVEL_GAIN at base,
     * ATT_TIME_GAIN at +1, REL_TIME_GAIN at +3, LEVEL_FADER at +6, ATT_TIME_FADER at +7 and
     * REL_TIME_FADER at +9. Offsets +2, +4, +5 and +8 have no constant.
     */
    public static final int CRAM_ADDR_ATT_TIME_GAIN_FL = 1;
    public static final int CRAM_ADDR_REL_TIME_GAIN_FL = 3;
    public static final int CRAM_ADDR_LEVEL_FADER_FL = 6;
    public static final int CRAM_ADDR_ATT_TIME_FADER_FL = 7;
    public static final int CRAM_ADDR_REL_TIME_FADER_FL = 9;
    /**
     * Only FL has a beep block, which fills 12 through 26, so FR starts at 27. TRIGGER is at 13
     * and SINE_PARAM at 15, which leaves 14 and 16 without a constant. From ON_STEP at 17 to the
     * second mixer entry at 26, the addresses are one apart.
     */
    public static final int CRAM_ADDR_CONTINUE_FLAG_BEEP_FL = 12;
    public static final int CRAM_ADDR_TRIGGER_BEEP_FL = 13;
    public static final int CRAM_ADDR_SINE_PARAM_BEEP_FL = 15;
    public static final int CRAM_ADDR_ON_STEP_BEEP_FL = 17;
    public static final int CRAM_ADDR_OFF_STEP_BEEP_FL = 18;
    public static final int CRAM_ADDR_ON_TIME_BEEP_FL = 19;
    public static final int CRAM_ADDR_KEEP_TIME_BEEP_FL = 20;
    public static final int CRAM_ADDR_PERIOD_TIME_BEEP_FL = 21;
    public static final int CRAM_ADDR_REPEAT_TIME_BEEP_FL = 22;
    public static final int CRAM_ADDR_VOL_IN1_SWITCH_BEEP = 23;
    public static final int CRAM_ADDR_VOL_IN2_SWITCH_BEEP = 24;
    public static final int CRAM_ADDR_VOL_IN1_MIXER_BEEP_FL = 25;
    public static final int CRAM_ADDR_VOL_IN2_MIXER_BEEP_FL = 26;
    public static final int CRAM_ADDR_LEVEL_GAIN_FR = 27;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_FR = 28;
    public static final int CRAM_ADDR_REL_TIME_GAIN_FR = 30;
    public static final int CRAM_ADDR_LEVEL_FADER_FR = 33;
    public static final int CRAM_ADDR_ATT_TIME_FADER_FR = 34;
    public static final int CRAM_ADDR_REL_TIME_FADER_FR = 36;
    /**
     * RL and RR repeat the FR block twelve apart (39, 51). RR's last field at 60 lies just below
     * the first GEQ address, 63.
     */
    public static final int CRAM_ADDR_LEVEL_GAIN_RL = 39;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_RL = 40;
    public static final int CRAM_ADDR_REL_TIME_GAIN_RL = 42;
    public static final int CRAM_ADDR_LEVEL_FADER_RL = 45;
    public static final int CRAM_ADDR_ATT_TIME_FADER_RL = 46;
    public static final int CRAM_ADDR_REL_TIME_FADER_RL = 48;
    public static final int CRAM_ADDR_LEVEL_GAIN_RR = 51;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_RR = 52;
    public static final int CRAM_ADDR_REL_TIME_GAIN_RR = 54;
    public static final int CRAM_ADDR_LEVEL_FADER_RR = 57;
    public static final int CRAM_ADDR_ATT_TIME_FADER_RR = 58;
    public static final int CRAM_ADDR_REL_TIME_FADER_RR = 60;
    /**
     * There are fifteen GEQ bands, each a LOW/HEIGHT pair. LOW is 63 + 10*(n-1) and HEIGHT is LOW
     * + 150, so band 4 gives 93 and 243. Band 15's HEIGHT at 353 plus the ten-address stride
     * reaches 363, the next declared address.
     */
    public static final int CRAM_ADDR_BAND1_GEQs_RCA_LOW = 63;
    public static final int CRAM_ADDR_BAND1_GEQs_RCA_HEIGHT = 213;
    public static final int CRAM_ADDR_BAND2_GEQs_RCA_LOW = 73;
    public static final int CRAM_ADDR_BAND2_GEQs_RCA_HEIGHT = 223;
    public static final int CRAM_ADDR_BAND3_GEQs_RCA_LOW = 83;
    public static final int CRAM_ADDR_BAND3_GEQs_RCA_HEIGHT = 233;
    public static final int CRAM_ADDR_BAND4_GEQs_RCA_LOW = 93;
    public static final int CRAM_ADDR_BAND4_GEQs_RCA_HEIGHT = 243;
    public static final int CRAM_ADDR_BAND5_GEQs_RCA_LOW = 103;
    public static final int CRAM_ADDR_BAND5_GEQs_RCA_HEIGHT = 253;
    public static final int CRAM_ADDR_BAND6_GEQs_RCA_LOW = 113;
    public static final int CRAM_ADDR_BAND6_GEQs_RCA_HEIGHT = 263;
    public static final int CRAM_ADDR_BAND7_GEQs_RCA_LOW = 123;
    public static final int CRAM_ADDR_BAND7_GEQs_RCA_HEIGHT = 273;
    public static final int CRAM_ADDR_BAND8_GEQs_RCA_LOW = 133;
    public static final int CRAM_ADDR_BAND8_GEQs_RCA_HEIGHT = 283;
    public static final int CRAM_ADDR_BAND9_GEQs_RCA_LOW = 143;
    public static final int CRAM_ADDR_BAND9_GEQs_RCA_HEIGHT = 293;
    public static final int CRAM_ADDR_BAND10_GEQs_RCA_LOW = 153;
    public static final int CRAM_ADDR_BAND10_GEQs_RCA_HEIGHT = 303;
    public static final int CRAM_ADDR_BAND11_GEQs_RCA_LOW = 163;
    public static final int CRAM_ADDR_BAND11_GEQs_RCA_HEIGHT = 313;
    public static final int CRAM_ADDR_BAND12_GEQs_RCA_LOW = 173;
    public static final int CRAM_ADDR_BAND12_GEQs_RCA_HEIGHT = 323;
    public static final int CRAM_ADDR_BAND13_GEQs_RCA_LOW = 183;
    public static final int CRAM_ADDR_BAND13_GEQs_RCA_HEIGHT = 333;
    public static final int CRAM_ADDR_BAND14_GEQs_RCA_LOW = 193;
    public static final int CRAM_ADDR_BAND14_GEQs_RCA_HEIGHT = 343;
    public static final int CRAM_ADDR_BAND15_GEQs_RCA_LOW = 203;
    public static final int CRAM_ADDR_BAND15_GEQs_RCA_HEIGHT = 353;
    /**
     * The _1 switch pair at 363/364 sits two below CH1's HPF. The _2 pair at 461/462 is the same
     * pair moved up by 98, two below CH2's HPF.
     */
    public static final int CRAM_ADDR_VOL_IN1_SWITCH_1 = 363;
    public static final int CRAM_ADDR_VOL_IN1_SWITCH_2 = 461;
    public static final int CRAM_ADDR_VOL_IN2_SWITCH_1 = 364;
    public static final int CRAM_ADDR_VOL_IN2_SWITCH_2 = 462;
    /**
     * Channels form two runs, each stepping by 32. Odd channels CH1, CH3 and CH5 start at 365, 397
     * and 429, and even channels CH2, CH4 and CH6 at 463, 495 and 527, so each even channel sits
     * 98 above the odd one before it. Within a channel, HPF is at the base, LPF at +10 and the
     * gain/fader block at +20; for CH3 that gives 397, 407 and 417.
     */
    public static final int CRAM_ADDR_BAND1_HPF_CH1 = 365;
    public static final int CRAM_ADDR_BAND1_HPF_CH2 = 463;
    public static final int CRAM_ADDR_BAND1_HPF_CH3 = 397;
    public static final int CRAM_ADDR_BAND1_HPF_CH4 = 495;
    public static final int CRAM_ADDR_BAND1_HPF_CH5 = 429;
    public static final int CRAM_ADDR_BAND1_HPF_CH6 = 527;
    public static final int CRAM_ADDR_BAND1_LPF_CH1 = 375;
    public static final int CRAM_ADDR_BAND1_LPF_CH2 = 473;
    public static final int CRAM_ADDR_BAND1_LPF_CH3 = 407;
    public static final int CRAM_ADDR_BAND1_LPF_CH4 = 505;
    public static final int CRAM_ADDR_BAND1_LPF_CH5 = 439;
    public static final int CRAM_ADDR_BAND1_LPF_CH6 = 537;
    /**
     * CH1's gain/fader block starts at HPF + 20 = 385 and uses the FL offsets, ending at 394; the
     * next odd channel's HPF is at 397.
     */
    public static final int CRAM_ADDR_LEVEL_GAIN_CH1 = 385;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_CH1 = 386;
    public static final int CRAM_ADDR_REL_TIME_GAIN_CH1 = 388;
    public static final int CRAM_ADDR_LEVEL_FADER_CH1 = 391;
    public static final int CRAM_ADDR_ATT_TIME_FADER_CH1 = 392;
    public static final int CRAM_ADDR_REL_TIME_FADER_CH1 = 394;
    /**
     * CH2 is CH1 shifted by 98 (385 becomes 483). The blocks below follow channel number, so they
     * alternate between the two runs.
     */
    public static final int CRAM_ADDR_LEVEL_GAIN_CH2 = 483;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_CH2 = 484;
    public static final int CRAM_ADDR_REL_TIME_GAIN_CH2 = 486;
    public static final int CRAM_ADDR_LEVEL_FADER_CH2 = 489;
    public static final int CRAM_ADDR_ATT_TIME_FADER_CH2 = 490;
    public static final int CRAM_ADDR_REL_TIME_FADER_CH2 = 492;
    public static final int CRAM_ADDR_LEVEL_GAIN_CH3 = 417;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_CH3 = 418;
    public static final int CRAM_ADDR_REL_TIME_GAIN_CH3 = 420;
    public static final int CRAM_ADDR_LEVEL_FADER_CH3 = 423;
    public static final int CRAM_ADDR_ATT_TIME_FADER_CH3 = 424;
    public static final int CRAM_ADDR_REL_TIME_FADER_CH3 = 426;
    public static final int CRAM_ADDR_LEVEL_GAIN_CH4 = 515;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_CH4 = 516;
    public static final int CRAM_ADDR_REL_TIME_GAIN_CH4 = 518;
    public static final int CRAM_ADDR_LEVEL_FADER_CH4 = 521;
    public static final int CRAM_ADDR_ATT_TIME_FADER_CH4 = 522;
    public static final int CRAM_ADDR_REL_TIME_FADER_CH4 = 524;
    public static final int CRAM_ADDR_LEVEL_GAIN_CH5 = 449;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_CH5 = 450;
    public static final int CRAM_ADDR_REL_TIME_GAIN_CH5 = 452;
    public static final int CRAM_ADDR_LEVEL_FADER_CH5 = 455;
    public static final int CRAM_ADDR_ATT_TIME_FADER_CH5 = 456;
    public static final int CRAM_ADDR_REL_TIME_FADER_CH5 = 458;
    public static final int CRAM_ADDR_LEVEL_GAIN_CH6 = 547;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_CH6 = 548;
    public static final int CRAM_ADDR_REL_TIME_GAIN_CH6 = 550;
    public static final int CRAM_ADDR_LEVEL_FADER_CH6 = 553;
    public static final int CRAM_ADDR_ATT_TIME_FADER_CH6 = 554;
    public static final int CRAM_ADDR_REL_TIME_FADER_CH6 = 556;

    //*********************************************** ORAM ***************************************************************


    public static final int ORAM_ADDR_WRITE_DELAY_FL = 0;
    /**
     * In ORAM, each output has a WRITE_DELAY address with READ1_DELAY at the next address. FL, FR,
     * RL and RR take 0 to 7 in that order.
     */
    public static final int ORAM_ADDR_READ1_DELAY_FL = 1;
    public static final int ORAM_ADDR_WRITE_DELAY_FR = 2;
    public static final int ORAM_ADDR_READ1_DELAY_FR = 3;
    public static final int ORAM_ADDR_WRITE_DELAY_RL = 4;
    public static final int ORAM_ADDR_READ1_DELAY_RL = 5;
    public static final int ORAM_ADDR_WRITE_DELAY_RR = 6;
    public static final int ORAM_ADDR_READ1_DELAY_RR = 7;
    public static final int ORAM_ADDR_WRITE_DELAY_CH1 = 8;
    public static final int ORAM_ADDR_READ1_DELAY_CH1 = 9;
    /**
     * Channel pairs follow the odd-then-even order of the CRAM layout rather than channel number:
     * CH1 at 8, CH3 at 10, CH5 at 12, then CH2 at 14, CH4 at 16 and CH6 at 18.
     */
    public static final int ORAM_ADDR_WRITE_DELAY_CH2 = 14;
    public static final int ORAM_ADDR_READ1_DELAY_CH2 = 15;
    public static final int ORAM_ADDR_WRITE_DELAY_CH3 = 10;
    public static final int ORAM_ADDR_READ1_DELAY_CH3 = 11;
    public static final int ORAM_ADDR_WRITE_DELAY_CH4 = 16;
    public static final int ORAM_ADDR_READ1_DELAY_CH4 = 17;
    public static final int ORAM_ADDR_WRITE_DELAY_CH5 = 12;
    public static final int ORAM_ADDR_READ1_DELAY_CH5 = 13;
    public static final int ORAM_ADDR_WRITE_DELAY_CH6 = 18;
    public static final int ORAM_ADDR_READ1_DELAY_CH6 = 19;
}
