/*
 * Defines a second fixed CRAM address table as public static constants with no state or methods.
 * It holds SoftMute, gain and volume blocks for NAVI and FRONT, a fifteen-band front GEQ, fader
 * blocks for SPDIF and gain/volume blocks for RCA. It also has SpeAna bands, each with one OUT
 * address. Its numbers overlap those of DspAddr0's CRAM table, so a constant only makes sense
 * together with the table it comes from.
 */
package com.solvatro.midware.audio.dsp;

public class DspAddr1 {
    //*********************************************** CRAM ***************************************************************


    public static final int CRAM_ADDR_MUTE_SoftMute_NAVI = 0;
    /**
     * The NAVI block runs from 0 to 14. MUTE, Ta and Tr are at 0, 1 and 2. LEVEL_GAIN is at 3,
     * with ATT_TIME and REL_TIME at +1 and +3, and LEVEL_VOL is at 9 with the same steps (10, 12).
     */
    public static final int CRAM_ADDR_Ta_SoftMute_NAVI = 1;
    public static final int CRAM_ADDR_Tr_SoftMute_NAVI = 2;
    public static final int CRAM_ADDR_LEVEL_GAIN_NAVI = 3;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_NAVI = 4;
    public static final int CRAM_ADDR_REL_TIME_GAIN_NAVI = 6;
    public static final int CRAM_ADDR_LEVEL_VOL_NAVI = 9;
    public static final int CRAM_ADDR_ATT_TIME_VOL_NAVI = 10;
    public static final int CRAM_ADDR_REL_TIME_VOL_NAVI = 12;
    /**
     * FRONT repeats the NAVI block shifted by 15, so MUTE 0 becomes 15 and REL_TIME_VOL 12 becomes
     * 27.
     */
    public static final int CRAM_ADDR_MUTE_SoftMute_FRONT = 15;
    public static final int CRAM_ADDR_Ta_SoftMute_FRONT = 16;
    public static final int CRAM_ADDR_Tr_SoftMute_FRONT = 17;
    public static final int CRAM_ADDR_LEVEL_GAIN_FRONT = 18;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_FRONT = 19;
    public static final int CRAM_ADDR_REL_TIME_GAIN_FRONT = 21;
    public static final int CRAM_ADDR_LEVEL_VOL_FRONT = 24;
    public static final int CRAM_ADDR_ATT_TIME_VOL_FRONT = 25;
    public static final int CRAM_ADDR_REL_TIME_VOL_FRONT = 27;
    /**
     * Front GEQ bands follow LOW = 30 + 10*(n-1) and HEIGHT = LOW + 150, so band 7 gives 90 and
     * 240. Band 15's HEIGHT, 320, plus 10 reaches 330, where the SPDIF block begins.
     */
    public static final int CRAM_ADDR_BAND1_GEQs_FRONT_LOW = 30;
    public static final int CRAM_ADDR_BAND1_GEQs_FRONT_HEIGHT = 180;
    public static final int CRAM_ADDR_BAND2_GEQs_FRONT_LOW = 40;
    public static final int CRAM_ADDR_BAND2_GEQs_FRONT_HEIGHT = 190;
    public static final int CRAM_ADDR_BAND3_GEQs_FRONT_LOW = 50;
    public static final int CRAM_ADDR_BAND3_GEQs_FRONT_HEIGHT = 200;
    public static final int CRAM_ADDR_BAND4_GEQs_FRONT_LOW = 60;
    public static final int CRAM_ADDR_BAND4_GEQs_FRONT_HEIGHT = 210;
    public static final int CRAM_ADDR_BAND5_GEQs_FRONT_LOW = 70;
    public static final int CRAM_ADDR_BAND5_GEQs_FRONT_HEIGHT = 220;
    public static final int CRAM_ADDR_BAND6_GEQs_FRONT_LOW = 80;
    public static final int CRAM_ADDR_BAND6_GEQs_FRONT_HEIGHT = 230;
    public static final int CRAM_ADDR_BAND7_GEQs_FRONT_LOW = 90;
    public static final int CRAM_ADDR_BAND7_GEQs_FRONT_HEIGHT = 240;
    public static final int CRAM_ADDR_BAND8_GEQs_FRONT_LOW = 100;
    public static final int CRAM_ADDR_BAND8_GEQs_FRONT_HEIGHT = 250;
    public static final int CRAM_ADDR_BAND9_GEQs_FRONT_LOW = 110;
    public static final int CRAM_ADDR_BAND9_GEQs_FRONT_HEIGHT = 260;
    public static final int CRAM_ADDR_BAND10_GEQs_FRONT_LOW = 120;
    public static final int CRAM_ADDR_BAND10_GEQs_FRONT_HEIGHT = 270;
    public static final int CRAM_ADDR_BAND11_GEQs_FRONT_LOW = 130;
    public static final int CRAM_ADDR_BAND11_GEQs_FRONT_HEIGHT = 280;
    public static final int CRAM_ADDR_BAND12_GEQs_FRONT_LOW = 140;
    public static final int CRAM_ADDR_BAND12_GEQs_FRONT_HEIGHT = 290;
    public static final int CRAM_ADDR_BAND13_GEQs_FRONT_LOW = 150;
    public static final int CRAM_ADDR_BAND13_GEQs_FRONT_HEIGHT = 300;
    public static final int CRAM_ADDR_BAND14_GEQs_FRONT_LOW = 160;
    public static final int CRAM_ADDR_BAND14_GEQs_FRONT_HEIGHT = 310;
    public static final int CRAM_ADDR_BAND15_GEQs_FRONT_LOW = 170;
    public static final int CRAM_ADDR_BAND15_GEQs_FRONT_HEIGHT = 320;
    /**
     * RCA_R starts at 342, with GAIN at +0, +1 and +3 and VOL at +6, +7 and +9. Every RCA_L field
     * is its RCA_R counterpart plus 12. The declarations are not in address order, so go by the
     * values, not by where they appear.
     */
    public static final int CRAM_ADDR_LEVEL_GAIN_RCA_R = 342;
    public static final int CRAM_ADDR_REL_TIME_GAIN_RCA_R = 345;
    public static final int CRAM_ADDR_LEVEL_VOL_RCA_R = 348;
    public static final int CRAM_ADDR_REL_TIME_VOL_RCA_R = 351;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_RCA_R = 343;
    public static final int CRAM_ADDR_ATT_TIME_VOL_RCA_R = 349;
    public static final int CRAM_ADDR_ATT_TIME_GAIN_RCA_L = 355;
    public static final int CRAM_ADDR_ATT_TIME_VOL_RCA_L = 361;
    public static final int CRAM_ADDR_LEVEL_VOL_RCA_L = 360;
    public static final int CRAM_ADDR_REL_TIME_GAIN_RCA_L = 357;
    public static final int CRAM_ADDR_REL_TIME_VOL_RCA_L = 363;
    public static final int CRAM_ADDR_LEVEL_GAIN_RCA_L = 354;
    /**
     * SpeAna bands are five apart, so band n sits at 366 + 5*(n-1). Band 9 at 406 plus 5 gives
     * 411, the first OUT address.
     */
    public static final int CRAM_ADDR_BAND1_SpeAna = 366;
    public static final int CRAM_ADDR_BAND2_SpeAna = 371;
    public static final int CRAM_ADDR_BAND3_SpeAna = 376;
    public static final int CRAM_ADDR_BAND4_SpeAna = 381;
    public static final int CRAM_ADDR_BAND5_SpeAna = 386;
    public static final int CRAM_ADDR_BAND6_SpeAna = 391;
    public static final int CRAM_ADDR_BAND7_SpeAna = 396;
    public static final int CRAM_ADDR_BAND8_SpeAna = 401;
    public static final int CRAM_ADDR_BAND9_SpeAna = 406;
    /**
     * There is one OUT address per band, 411 + (n-1), ending at 419 for band 9.
     */
    public static final int CRAM_ADDR_BAND1_OUT_SpeAna = 411;
    public static final int CRAM_ADDR_BAND2_OUT_SpeAna = 412;
    public static final int CRAM_ADDR_BAND3_OUT_SpeAna = 413;
    public static final int CRAM_ADDR_BAND4_OUT_SpeAna = 414;
    public static final int CRAM_ADDR_BAND5_OUT_SpeAna = 415;
    public static final int CRAM_ADDR_BAND6_OUT_SpeAna = 416;
    public static final int CRAM_ADDR_BAND7_OUT_SpeAna = 417;
    public static final int CRAM_ADDR_BAND8_OUT_SpeAna = 418;
    public static final int CRAM_ADDR_BAND9_OUT_SpeAna = 419;
    /**
     * SPDIF R uses the +0, +1 and +3 steps from 330, and each L field is its R counterpart plus 6
     * (330 to 336). REL_TIME_FADER_SPDIF_R at 333 is declared among the L entries.
     */
    public static final int CRAM_ADDR_LEVEL_FADER_SPDIF_R = 330;
    public static final int CRAM_ADDR_ATT_TIME_FADER_SPDIF_R = 331;
    public static final int CRAM_ADDR_LEVEL_FADER_SPDIF_L = 336;
    public static final int CRAM_ADDR_REL_TIME_FADER_SPDIF_R = 333;
    public static final int CRAM_ADDR_ATT_TIME_FADER_SPDIF_L = 337;
    public static final int CRAM_ADDR_REL_TIME_FADER_SPDIF_L = 339;
}
