/*
 * Defines the shared numeric vocabulary for audio control code: register subaddresses, bit-field
 * codes, dB step encodings, per-source input tables, and lookup tables indexed by volume step, EQ
 * preset or source. Nearly everything is static, and the class initializer builds the tables in
 * textual order. A static block picks one of the per-platform input tables through
 * Hardware_Platform once those tables are assigned. Several tables are indexed by GAIN ordinals or
 * by the main volume range 0..MAX_MAIN_VOLUME, so reordering an enum or resizing a range shifts
 * every lookup built on it. The non-final statics (the g_eq_* presets, presetVolume, mGains,
 * Aud_EQ and the table arrays) are shared mutable state, seen by every reader of the class.
 */
package com.solvatro.midware.constant;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;

public class AudioAsp7719Constant {

    /**
     * Seven app-level stream states; ordinals follow declaration order, so inserting a constant
     * mid-list renumbers every later one wherever ordinals are stored or compared.
     */
    public enum APP_STATUS {
        BT_AUDIO, NAVI_AUDIO, NAVI_VIDEO, CAMERA_VIDEO, NAVI_VIDEO_MANUAL_REQ, APP_AUDIO, TPMS_AUDIO
    }

    /**
     * Interruption kinds use the consecutive values 0 through 7 with no gaps, so each can serve
     * directly as an index into an eight-slot array.
     */
    public static final int AUDIO_IRQ_NORMAL = 0;
    public static final int AUDIO_IRQ_APP = 1;
    public static final int AUDIO_IRQ_NAV_MIXING = 2;
    public static final int AUDIO_IRQ_NAV_GATE = 3;
    public static final int AUDIO_IRQ_RDS_ALARM = 4;
    public static final int AUDIO_IRQ_BT_CALL = 5;
    public static final int AUDIO_IRQ_OnStar = 6;
    public static final int AUDIO_IRQ_POWER = 7;

    /**
     * These values 0..12 index the AudSrcChanTbl* arrays, each of which has 13 entries in this
     * same order; for example, CH_SOURCE_BT (8) selects IS_D_SINGLE and CH_SOURCE_OFF (12) selects
     * IS_SHORT in all four tables.
     */
    public static final int CH_SOURCE_DISC = 0;
    public static final int CH_SOURCE_USB = 1;
    public static final int CH_SOURCE_RADIO = 2;
    public static final int CH_SOURCE_TV = 3;
    public static final int CH_SOURCE_CMMB = 4;
    public static final int CH_SOURCE_DVB_T = 5;
    public static final int CH_SOURCE_AUXIN1 = 6;
    public static final int CH_SOURCE_AUXIN2 = 7;
    public static final int CH_SOURCE_BT = 8;
    public static final int CH_SOURCE_IPOD = 9;
    public static final int CH_SOURCE_MPU = 10;
    public static final int CH_SOURCE_NAVI = 11;
    public static final int CH_SOURCE_OFF = 12;
    /**
     * The ADU_CH_* values repeat the CH_SOURCE_* values one for one, so the two sets can be used
     * interchangeably as indexes only while they stay in step.
     */
    public static final int ADU_CH_DISC = 0;
    public static final int ADU_CH_USB = 1;
    public static final int ADU_CH_RADIO = 2;
    public static final int ADU_CH_TV = 3;
    public static final int ADU_CH_CMMB = 4;
    public static final int ADU_CH_DVB_T = 5;
    public static final int ADU_CH_AUXIN1 = 6;
    public static final int ADU_CH_AUXIN2 = 7;
    public static final int ADU_CH_BT = 8;
    public static final int ADU_CH_IPOD = 9;
    public static final int ADU_CH_MPU = 10;
    public static final int ADU_CH_NAVI = 11;
    public static final int ADU_CH_OFF = 12;
    /**
     * AUD_CH_NUM is 12, which counts the channels 0..11 that come before ADU_CH_OFF, and it equals
     * the length of Aud_EQ.
     */
    public static final int AUD_CH_NUM = 12;
    /**
     * Holds 22 GAIN ordinals; because GAIN is a separate nested enum, the first ordinal() call
     * here initializes it. For example, slot 1 holds DIAC_GAIN (ordinal 0) and slot 5 holds
     * RADIO_GAIN (ordinal 4), while CDC_GAIN (ordinal 13) fills eight slots: 0, 2, 4, 6, 7, 11, 14
     * and 19.
     */
    public static int[] A2P_source = {
            GAIN.CDC_GAIN.ordinal(),
            GAIN.DIAC_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.F_USB_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.RADIO_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.TV_GAIN.ordinal(),
            GAIN.CMMB_GAIN.ordinal(),
            GAIN.DVB_T_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.AUX1_GAIN.ordinal(),
            GAIN.AUX2_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.BT_GAIN.ordinal(),
            GAIN.IPOD_GAIN.ordinal(),
            GAIN.CAMERA_GAIN.ordinal(),
            GAIN.NAVI_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.MPU_Gain.ordinal(),
            GAIN.DAB_Gain.ordinal()
    };


    /**
     * Stays null from its declaration until the static block below assigns it the platform's
     * choice.
     */
    public static AudSrcChannel[] AudSrcChanTbl;
    /**
     * Unlike the static members, this is an instance field, so it can only be read through an
     * object of this class; 0x0F keeps the low four bits.
     */
    public int IS_MASK = 0x0F;
    /**
     * One input per CH_SOURCE index 0..12. Compared with AudSrcChanTbl_T3_B2, only TV (3) and
     * DVB_T (5) differ: they map to IS_C here instead of IS_E2_SINGLE.
     */
    public static AudSrcChannel AudSrcChanTbl_T3[] = {
            AudSrcChannel.IS_B, //CH_SOURCE_DISC
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_USB
            AudSrcChannel.IS_A, //CH_SOURCE_RADIO
            AudSrcChannel.IS_C, //CH_SOURCE_TV
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_CMMB
            AudSrcChannel.IS_C, //CH_SOURCE_DVB_T
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN1
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN2
            AudSrcChannel.IS_D_SINGLE, //CH_SOURCE_BT
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_IPOD
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_MPU
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_NAVI
            AudSrcChannel.IS_SHORT //CH_SOURCE_OFF
    };

    /**
     * Matches AudSrcChanTbl_RK3399 entry for entry, and differs from AudSrcChanTbl_T3 only at TV
     * and DVB_T.
     */
    public static AudSrcChannel AudSrcChanTbl_T3_B2[] = {
            AudSrcChannel.IS_B, //CH_SOURCE_DISC
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_USB
            AudSrcChannel.IS_A, //CH_SOURCE_RADIO
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_TV
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_CMMB
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_DVB_T
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN1
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN2
            AudSrcChannel.IS_D_SINGLE, //CH_SOURCE_BT
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_IPOD
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_MPU
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_NAVI
            AudSrcChannel.IS_SHORT //CH_SOURCE_OFF
    };

    /**
     * A separate array object from AudSrcChanTbl_T3_B2 despite equal contents, so editing one
     * leaves the other unchanged.
     */
    public static AudSrcChannel AudSrcChanTbl_RK3399[] = {
            AudSrcChannel.IS_B, //CH_SOURCE_DISC
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_USB
            AudSrcChannel.IS_A, //CH_SOURCE_RADIO
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_TV
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_CMMB
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_DVB_T
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN1
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN2
            AudSrcChannel.IS_D_SINGLE, //CH_SOURCE_BT
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_IPOD
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_MPU
            AudSrcChannel.IS_E1_SINGLE, //CH_SOURCE_NAVI
            AudSrcChannel.IS_SHORT //CH_SOURCE_OFF
    };

    /**
     * Here USB, CMMB and IPOD map to IS_E2_SINGLE, and MPU and NAVI map to IS_B, so this table has
     * no IS_E1_SINGLE entry at all.
     */
    public static AudSrcChannel AudSrcChanTbl_T8[] = {
            AudSrcChannel.IS_B, //CH_SOURCE_DISC
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_USB
            AudSrcChannel.IS_A, //CH_SOURCE_RADIO
            AudSrcChannel.IS_C, //CH_SOURCE_TV
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_CMMB
            AudSrcChannel.IS_C, //CH_SOURCE_DVB_T
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN1
            AudSrcChannel.IS_C, //CH_SOURCE_AUXIN2
            AudSrcChannel.IS_D_SINGLE, //CH_SOURCE_BT
            AudSrcChannel.IS_E2_SINGLE, //CH_SOURCE_IPOD
            AudSrcChannel.IS_B, //CH_SOURCE_MPU
            AudSrcChannel.IS_B, //CH_SOURCE_NAVI
            AudSrcChannel.IS_SHORT //CH_SOURCE_OFF
    };

    // Chosen by the hardware platform once the per-platform tables above exist
    static {
        // Static initializers run in textual order, so the four tables above are already assigned
        // if platform code reads them back during this class's initialization. Non-constant fields
        // declared further down, such as VOLUME_DB_TBL or Aud_EQ, are still null at this point.
        AudSrcChanTbl = Hardware_Platform.getInstance().getAsp7719AudioChannelPort();
    }


    /**
     * Mute reason codes take the values 0, 1, 2, 4, 5 and 6, all below NUM_OF_MUTE (8).
     * Declaration order differs from numeric order: SEEK_MUTE (4) is declared after REVERSE_MUTE
     * (6).
     */
    public static final int SYSTEM_MUTE = 0;
    public static final int POWER_MUTE = 1;
    public static final int KEY_MUTE = 2;
    public static final int TV_MUTE = 5;
    public static final int REVERSE_MUTE = 6;
    public static final int SEEK_MUTE = 4;

    /**************************/
    /*   UR Audio Subaddress */
    /**************************/
    public static final int SUBADDR_MAINSRCSELECT = 0x00;
    /**
     * Subaddresses run without gaps from 0x00 to 0x14, so SUBADDR_MAX (0x15) is one past the last
     * and counts 21 registers, which suits it as a loop bound or an array size.
     */
    public static final int SUBADDR_SECONDSRCSELECT = 0x01;
    public static final int SUBADDR_MIXINGGAIN = 0x02;
    public static final int SUBADDR_MIXINGLEVEL = 0x03;
    public static final int SUBADDR_SOFTMUTE = 0x04;
    public static final int SUBADDR_SOFTSTEP1 = 0x05;
    public static final int SUBADDR_SOFTSTEP2 = 0x06;
    public static final int SUBADDR_LOUNDNESS = 0x07;
    public static final int SUBADDR_VOLUME = 0x08;
    public static final int SUBADDR_TREBLE = 0x09;
    public static final int SUBADDR_MIDDLE = 0x0A;
    public static final int SUBADDR_BASS = 0x0B;
    public static final int SUBADDR_SUBMIDBASS = 0x0C;
    public static final int SUBADDR_FLATTEN = 0x0D;
    public static final int SUBADDR_FRATTEN = 0x0E;
    public static final int SUBADDR_RLATTEN = 0x0F;
    public static final int SUBADDR_RRATTEN = 0x10;
    public static final int SUBADDR_SUBATTENL = 0x11;
    public static final int SUBADDR_SUBATTENR = 0x12;
    public static final int SUBADDR_TESTINGAUD1 = 0x13;
    public static final int SUBADDR_TESTINGAUD2 = 0x14;
    public static final int SUBADDR_MAX = 0x15;
    /****************************************/
    /* Main Source Bit Definitin Main=>Sub */
    /****************************************/
    public static final int AS_ON = 0x80;
    /**
     * AS_ON and AS_OFF differ only in bit 7, the bit AS_MASK isolates, so (value & AS_MASK) ==
     * AS_ON tests the flag without disturbing the lower timing bits.
     */
    public static final int AS_OFF = 0x00;
    public static final int AS_MASK = 0x80;
    /* Sub Mute Time */
    public static final int AS_MUTE_TIME_0P6MS = 0x00;    //0.6ms
    /**
     * The mute-time codes occupy the two low bits under mask 0x03; the trailing comments give the
     * time for each code.
     */
    public static final int AS_MUTE_TIME_1P0MS = 0x01;    //1.0ms
    public static final int AS_MUTE_TIME_1P4MS = 0x02;    //1.4ms
    public static final int AS_MUTE_TIME_3P2MS = 0x03;    //3.2ms
    public static final int AS_MUTE_TIME_MASK = 0x03;
    //other
    public static final int AS_OTHER_TIME_4P7MS = 0x00; //4.7ms
    /**
     * These reuse the same two-bit values 0..3 under an identical 0x03 mask, so a value such as
     * 0x01 means 1.0 ms or 7.1 ms depending only on the field it is written into.
     */
    public static final int AS_OTHER_TIME_7P1MS = 0x01; //7.1ms
    public static final int AS_OTHER_TIME_11P2MS = 0x02; //11.2ms
    public static final int AS_OTHER_TIME_14P4MS = 0x03; //14.4ms
    public static final int AS_OTHER_TIME_MASK = 0x03;

    /* AS setting default */
    public static final int AS_SETTING_DEFAULT = 0x44;

    /****************************************/
    /*    Microphone Gain Definition        */
    /****************************************/
    public static final int IG_MUTE = 0x80;
    /**
     * The mute flag sits in bit 7, outside IG_GAIN_MASK (0x1F), so a gain of 0..31 and the mute
     * state combine by OR without overlapping.
     */
    public static final int IG_UNMUTE = 0x00;
    public static final int IG_GAIN_MASK = 0x1F;

    /**
     * Adds IG_UNMUTE (0x00) and gain 0, giving 0: unmuted with no gain.
     */
    public static final int IG_SETTING_DEFAULT = 0x00 + 0x00;

    /*******************************************/
    /*      Fader, Balance level parameter     */
    /*******************************************/
    public static final int AT_0dB = 0x80;
    /**
     * Attenuation encoding: 0x80 is 0 dB, a boost of n dB is 0x80 - n, and a cut of n dB is 0x80 +
     * n. For example, AT_7dB = 0x79 and AT_N79dB = 0xCF (0x80 + 79). Boosts stop at 15 dB (0x71).
     */
    public static final int AT_1dB = 0x7F;  // 1db
    public static final int AT_2dB = 0x7E;  // 2db
    public static final int AT_3dB = 0x7D;  // 3db
    public static final int AT_4dB = 0x7C;  // 4db
    public static final int AT_5dB = 0x7B;  // 5db
    public static final int AT_6dB = 0x7A;  // 6db
    public static final int AT_7dB = 0x79;  // 7db
    public static final int AT_8dB = 0x78;  // 8db
    public static final int AT_9dB = 0x77;  // 9db
    public static final int AT_10dB = 0x76;
    public static final int AT_11dB = 0x75;
    public static final int AT_12dB = 0x74;
    public static final int AT_13dB = 0x73;
    public static final int AT_14dB = 0x72;
    public static final int AT_15dB = 0x71;
    /**
     * The cut codes run without gaps from 0x81 to 0xCF, so a cut of n dB for n in 1..79 can also
     * be computed as AT_0dB + n.
     */
    public static final int AT_N1dB = 0x81;
    public static final int AT_N2dB = 0x82;
    public static final int AT_N3dB = 0x83;
    public static final int AT_N4dB = 0x84;
    public static final int AT_N5dB = 0x85;
    public static final int AT_N6dB = 0x86;
    public static final int AT_N7dB = 0x87;
    public static final int AT_N8dB = 0x88;
    public static final int AT_N9dB = 0x89;
    public static final int AT_N10dB = 0x8A;
    public static final int AT_N11dB = 0x8B;
    public static final int AT_N12dB = 0x8C;
    public static final int AT_N13dB = 0x8D;
    public static final int AT_N14dB = 0x8E;
    public static final int AT_N15dB = 0x8F;
    public static final int AT_N16dB = 0x90;
    public static final int AT_N17dB = 0x91;
    public static final int AT_N18dB = 0x92;
    public static final int AT_N19dB = 0x93;
    public static final int AT_N20dB = 0x94;
    public static final int AT_N21dB = 0x95;
    public static final int AT_N22dB = 0x96;
    public static final int AT_N23dB = 0x97;
    public static final int AT_N24dB = 0x98;
    public static final int AT_N25dB = 0x99;
    public static final int AT_N26dB = 0x9A;
    public static final int AT_N27dB = 0x9B;
    public static final int AT_N28dB = 0x9C;
    public static final int AT_N29dB = 0x9D;
    public static final int AT_N30dB = 0x9E;
    public static final int AT_N31dB = 0x9F;
    public static final int AT_N32dB = 0xA0;
    public static final int AT_N33dB = 0xA1;
    public static final int AT_N34dB = 0xA2;
    public static final int AT_N35dB = 0xA3;
    public static final int AT_N36dB = 0xA4;
    public static final int AT_N37dB = 0xA5;
    public static final int AT_N38dB = 0xA6;
    public static final int AT_N39dB = 0xA7;
    public static final int AT_N40dB = 0xA8;
    public static final int AT_N41dB = 0xA9;
    public static final int AT_N42dB = 0xAA;
    public static final int AT_N43dB = 0xAB;
    public static final int AT_N44dB = 0xAC;
    public static final int AT_N45dB = 0xAD;
    public static final int AT_N46dB = 0xAE;
    public static final int AT_N47dB = 0xAF;
    public static final int AT_N48dB = 0xB0;
    public static final int AT_N49dB = 0xB1;
    public static final int AT_N50dB = 0xB2;
    public static final int AT_N51dB = 0xB3;
    public static final int AT_N52dB = 0xB4;
    public static final int AT_N53dB = 0xB5;
    public static final int AT_N54dB = 0xB6;
    public static final int AT_N55dB = 0xB7;
    public static final int AT_N56dB = 0xB8;
    public static final int AT_N57dB = 0xB9;
    public static final int AT_N58dB = 0xBA;
    public static final int AT_N59dB = 0xBB;
    public static final int AT_N60dB = 0xBC;
    public static final int AT_N61dB = 0xBD;
    public static final int AT_N62dB = 0xBE;
    public static final int AT_N63dB = 0xBF;
    public static final int AT_N64dB = 0xC0;
    public static final int AT_N65dB = 0xC1;
    public static final int AT_N66dB = 0xC2;
    public static final int AT_N67dB = 0xC3;
    public static final int AT_N68dB = 0xC4;
    public static final int AT_N69dB = 0xC5;
    public static final int AT_N70dB = 0xC6;
    public static final int AT_N71dB = 0xC7;
    public static final int AT_N72dB = 0xC8;
    public static final int AT_N73dB = 0xC9;
    public static final int AT_N74dB = 0xCA;
    public static final int AT_N75dB = 0xCB;
    public static final int AT_N76dB = 0xCC;
    public static final int AT_N77dB = 0xCD;
    public static final int AT_N78dB = 0xCE;
    public static final int AT_N79dB = 0xCF;
    /**
     * 0xFF lies past the last cut code (0xCF), so arithmetic within the cut run never produces
     * AT_MUTE.
     */
    public static final int AT_MUTE = 0xFF;

    /**
     * BT_GOC and BT_IVT lie below BT_TYPE_MAX (2), which counts them; BT_MUTE (7) sits outside
     * that range.
     */
    public static final int BT_GOC = 0;
    public static final int BT_IVT = 1;
    public static final int BT_MUTE = 7;
    public static final int BT_TYPE_MAX = 2;


    /**
     * Counts the 32 gain codes 0..31 listed below.
     */
    public static final int TMB_GA_MAX = 32;
    /* Treble( Middle )level parameter */
    public static final int TMB_GA_15dB = 16;
    /**
     * Treble/middle gain encoding: a boost of n dB is 31 - n and a cut of n dB is 15 - n. So
     * 16..31 are boosts from +15 down to 0 dB, and 0..15 are cuts from -15 up to 0 dB; for
     * example, +3 dB is 28 and -3 dB is 12. Both 31 and 15 mean 0 dB.
     */
    public static final int TMB_GA_14dB = 17;
    public static final int TMB_GA_13dB = 18;
    public static final int TMB_GA_12dB = 19;
    public static final int TMB_GA_11dB = 20;
    public static final int TMB_GA_10dB = 21;
    public static final int TMB_GA_9dB = 22;
    public static final int TMB_GA_8dB = 23;
    public static final int TMB_GA_7dB = 24;
    public static final int TMB_GA_6dB = 25;
    public static final int TMB_GA_5dB = 26;
    public static final int TMB_GA_4dB = 27;
    public static final int TMB_GA_3dB = 28;
    public static final int TMB_GA_2dB = 29;
    public static final int TMB_GA_1dB = 30;
    public static final int TMB_GA_0dB = 31;
    public static final int TMB_GA_N0dB = 15;
    public static final int TMB_GA_N1dB = 14;
    public static final int TMB_GA_N2dB = 13;
    public static final int TMB_GA_N3dB = 12;
    public static final int TMB_GA_N4dB = 11;
    public static final int TMB_GA_N5dB = 10;
    public static final int TMB_GA_N6dB = 9;
    public static final int TMB_GA_N7dB = 8;
    public static final int TMB_GA_N8dB = 7;
    public static final int TMB_GA_N9dB = 6;
    public static final int TMB_GA_N10dB = 5;
    public static final int TMB_GA_N11dB = 4;
    public static final int TMB_GA_N12dB = 3;
    public static final int TMB_GA_N13dB = 2;
    public static final int TMB_GA_N14dB = 1;
    public static final int TMB_GA_N15dB = 0;


    /**
     * Main volume steps 0..40 match the 41 rows of VOLUME_DB_TBL and the 41 entries of
     * LOUNDNESS_DB_TBL; MAX_MAIN_VOLUME_30 is a lower ceiling inside that range.
     */
    public static final int MAX_MAIN_VOLUME = 40;
    public static final int MAX_MAIN_VOLUME_30 = 30;

    public static final int MIN_MAIN_VOLUME = 0;

    /**
     * EQ_SORT_NUM (7) counts the EQ indexes FLAT_EQ (0) through USER_EQ (6); SUB_VALUE_MAX (14) is
     * the last index of the 15-entry pbSubVolParam.
     */
    public static final int EQ_SORT_NUM = 7;
    public static final int SUB_VALUE_MAX = 14;


    /****************************/
    /*    Treble Definition     */
    /****************************/
    public static final int TBMTG_BOOST = 0x00;
    /**
     * A cut sets bit 7, the bit BMTG_MASK isolates, and a boost leaves it clear.
     */
    public static final int TBMTG_CUT = 0x80;

    public static final int BMTG_MASK = 0x80;

    /**
     * The treble center-frequency codes step by 0x20 within bits 5-6 (TCF_MASK 0x60) and leave bit
     * 7 free, so a frequency and the boost/cut flag combine by OR.
     */
    public static final int TCF_10KHz = 0x00;    //treble center freqency 10KHz
    public static final int TCF_12P5KHz = 0x20;    //treble center freqency 12.5KHz
    public static final int TCF_15KHz = 0x40;    //treble center freqency 15KHz
    public static final int TCF_17P5KHz = 0x60;    //treble center freqency 17.5KHz
    public static final int TCF_MASK = 0x60;
    /****************************/
    /*    Middle Definition     */
    /****************************/
    public static final int MCF_500Hz = 0x00;    //middle center freqency 500Hz
    /**
     * The middle center-frequency codes step by 0x08 within bits 3-4 (MCF_MASK 0x18).
     */
    public static final int MCF_1KHz = 0x08;    //middle center freqency 1KHz
    public static final int MCF_1P5KHz = 0x10;    //middle center freqency 1.5KHz
    public static final int MCF_2P5KHz = 0x18;    //middle center freqency 2.5KHz
    public static final int MCF_MASK = 0x18;

    /**
     * The middle Q codes step by 0x20 within bits 5-6, above the MCF bits, so frequency and Q can
     * share one byte; for example, MCF_1KHz | MQF_1P0 = 0x48.
     */
    public static final int MQF_0P5 = 0x00;    //middle quality factor 0.5
    public static final int MQF_0P75 = 0x20;    //middle quality factor 0.75
    public static final int MQF_1P0 = 0x40;    //middle quality factor 1.0
    public static final int MQF_1P25 = 0x60;    //middle quality factor 1.25


    /****************************/
    /*    Bass Definition       */
    /****************************/
    public static final int BCF_60Hz = 0x00;    //base center freqency 60Hz
    /**
     * The bass center-frequency codes step by 0x20 within bits 5-6.
     */
    public static final int BCF_80Hz = 0x20;    //base center freqency 80Hz
    public static final int BCF_100Hz = 0x40;   //base center freqency 100Hz
    public static final int BCF_200Hz = 0x60;    //base center freqency 200Hz

    /**
     * The bass Q codes use the same bit positions 5-6 as the BCF codes; BQF_MASK (0x60) is exactly
     * that field.
     */
    public static final int BQF_0P5 = 0x00;    //Base quality factor 0.5
    public static final int BQF_1P0 = 0x20;    //Base quality factor 1.0
    public static final int BQF_1P5 = 0x40;  //Base quality factor 1.5
    public static final int BQF_2P0 = 0x60;  //Base quality factor 2.0

    public static final int BQF_MASK = 0x60;

    /***************************/
    /*   Topo Nonconfig bit    */
    /***************************/
    public static final int CONFIG2_SE1 = 0x00;
    /**
     * Six distinct codes within the low three bits; CONFIG2_SE1 is the one with none of those bits
     * set.
     */
    public static final int CONFIG2_SE2 = 0x04;
    public static final int CONFIG2_SE3 = 0x01;
    public static final int CONFIG2_SE4 = 0x05;
    public static final int CONFIG2_SE5 = 0x06;
    public static final int CONFIG2_QD3 = 0x02;


    /*********************************/
    /*   DFU Flat Data Definition    */
    /*********************************/
    public static final int DFU_P_VOL = 0x03;    /*preset  volume*/

    /***************************/
    /*        Bass             */
    /***************************/
    public static final int DFU_BASS = 0x0E;

    /***************************/
    /*        MIDDLE           */
    /***************************/
    public static final int DFU_MIDDLE = 0x0E;

    /***************************/
    /*        TREBLE           */
    /***************************/
    public static final int DFU_TREBLE = 0x0E;

    /***************************/
    /*        BCF              */
    /***************************/
    public static final int DFU_BCF = 0x00;

    /***************************/
    /*        BQF              */
    /***************************/
    public static final int DFU_BQF = 0x00;

    /***************************/
    /*        MCF              */
    /***************************/
    public static final int DFU_MCF = 0x00;

    /***************************/
    /*        MQF              */
    /***************************/
    public static final int DFU_MQF = 0x00;

    /***************************/
    /*        TCF              */
    /***************************/
    public static final int DFU_TCF = 0x00;

    /***************************/
    /*             TQF              */
    /***************************/
    public static final int DFU_TQF = 0x00;

    /**
     * DFU_EQ_SORT (6) equals USER_EQ. It matches the bEqSort default in AUD_EQ_CH_TypeDef, just as
     * the 0x0E bass, middle and treble defaults above match its tone defaults.
     */
    public static final int DFU_EQ_SORT = 0x06;

    /**
     * The value 7 is the middle index of pbSubVolParam, which holds 0, and it selects AT_N14dB in
     * BAL_LEVE_PARA_TBL.
     */
    public static final int DFU_SUB = 0x07;
    public static final int DFU_BALANCE = 0x07;
    public static final int DFU_FADER = 0x07;

    public static final int SUBWOOFER_TOTAL = 2;

    /**
     * The two phase codes differ only in bit 2 (0x04).
     */
    public static final int SUBWOOFER_PHASE_180D = 0;
    public static final int SUBWOOFER_PHASE_0D = 4;
    /**
     * ************************
     */
    /*      EQ index definition    */
    /**
     * ************************
     */
    public static final int FLAT_EQ = 0;
    /**
     * The EQ indexes 0..6 follow the row order of pEqParam; for example, ROCK_EQ (3) selects the
     * row (0x1C, 0x0E, 0x1C).
     */
    public static final int POP_EQ = 1;
    public static final int TECHNO_EQ = 2;
    public static final int ROCK_EQ = 3;
    public static final int CLASSIC_EQ = 4;
    public static final int JAZZ_E = 5;
    public static final int USER_EQ = 6;


    /**
     * /control classic eq sound
     */
    public static int g_eq_classic_bass = 18;
    /**
     * These preset fields are non-final statics, so any writer changes them for every reader.
     * Their level values lie in 0..31, the range of the TMB_GA codes.
     */
    public static int g_eq_classic_middle = 14;
    public static int g_eq_classic_treble = 22;

    /**
     * The Cfreq values 0, 32, 64 and 96 are 0x00, 0x20, 0x40 and 0x60, the same step the BCF_ and
     * TCF_ codes use.
     */
    public static int g_eq_classic_bass_Cfreq = 0;
    public static int g_eq_classic_middle_Cfreq = 64;
    public static int g_eq_classic_treble_Cfreq = 96;

    public static int g_eq_classic_qfactor_bass = 3;
    public static int g_eq_classic_qfactor_mid = 12;
    /**
     * /control flat eq sound
     */
    public static int g_eq_flat_bass = 14;
    /**
     * g_eq_flat_eq10 and g_eq_flat_eq_mid_5 have no counterpart in any other preset block.
     */
    public static int g_eq_flat_middle = 14;
    public static int g_eq_flat_treble = 14;
    public static int g_eq_flat_eq10 = 10;
    public static int g_eq_flat_eq_mid_5 = 5;

    public static int g_eq_flat_bass_Cfreq = 64;
    public static int g_eq_flat_middle_Cfreq = 32;
    public static int g_eq_flat_treble_Cfreq = 0;

    public static int g_eq_flat_qfactor_bass = 1;
    public static int g_eq_flat_qfactor_mid = 4;

    /**
     * /control user eq sound
     */
    public static int g_eq_user_bass = 14;
    /**
     * These start equal to the flat preset's values (14, 14, 14, then 64 and 32, and Q values 1
     * and 4), since the USER row of pEqParam also matches FLAT.
     */
    public static int g_eq_user_middle = 14;
    public static int g_eq_user_treble = 14;

    public static int g_eq_user_bass_Cfreq = 64;
    public static int g_eq_user_middle_Cfreq = 32;
    /**
     * Has no initializer, so it starts at Java's default of 0, which equals the flat preset's
     * treble Cfreq.
     */
    public static int g_eq_user_treble_Cfreq;

    public static int g_eq_user_qfactor_bass = 1;
    public static int g_eq_user_qfactor_mid = 4;

    /**
     * /control pop eq sound
     */
    public static int g_eq_pop_bass = 20;
    /**
     * Pop preset, laid out like the other preset blocks: levels, then center-frequency codes, then
     * Q values.
     */
    public static int g_eq_pop_middle = 14;
    public static int g_eq_pop_treble = 26;

    public static int g_eq_pop_bass_Cfreq = 32;
    public static int g_eq_pop_middle_Cfreq = 64;
    public static int g_eq_pop_treble_Cfreq = 32;

    public static int g_eq_pop_qfactor_bass = 2;
    public static int g_eq_pop_qfactor_mid = 12;
    /**
     * /control techno eq sound
     */
    public static int g_eq_techno_bass = 20;
    /**
     * Techno preset, laid out like the other preset blocks.
     */
    public static int g_eq_techno_middle = 14;
    public static int g_eq_techno_treble = 24;

    public static int g_eq_techno_bass_Cfreq = 32;
    public static int g_eq_techno_middle_Cfreq = 32;
    public static int g_eq_techno_treble_Cfreq = 64;

    public static int g_eq_techno_qfactor_bass = 0;
    public static int g_eq_techno_qfactor_mid = 8;

    /**
     * Jazz preset, laid out like the other preset blocks; its middle Q is 0.
     */
    public static int g_eq_jazz_bass = 24;
    public static int g_eq_jazz_middle = 14;
    public static int g_eq_jazz_treble = 26;

    public static int g_eq_jazz_bass_Cfreq = 64;
    public static int g_eq_jazz_middle_Cfreq = 96;
    public static int g_eq_jazz_treble_Cfreq = 32;

    public static int g_eq_jazz_qfactor_bass = 3;
    public static int g_eq_jazz_qfactor_mid = 0;

    /**
     * /control rock eq sound
     */
    public static int g_eq_rock_bass = 28;
    /**
     * Rock preset: bass and treble share the level 28.
     */
    public static int g_eq_rock_middle = 14;
    public static int g_eq_rock_treble = 28;

    public static int g_eq_rock_bass_Cfreq = 32;
    public static int g_eq_rock_middle_Cfreq = 64;
    public static int g_eq_rock_treble_Cfreq = 0;

    public static int g_eq_rock_qfactor_bass = 2;
    public static int g_eq_rock_qfactor_mid = 8;

    /**
     * ************************
     */
    /*      subwoofer display mode defibition    */
    /**
     * ************************
     */
    public static final int SUB_FILTER_FLAT = 0x00;
    /**
     * The codes 0..3 match, frequency for frequency, the FREQ_* and SW_LPF_FREQ_* values of the
     * same frequencies.
     */
    public static final int SUB_FILTER_80HZ = 0x01;
    public static final int SUB_FILTER_120HZ = 0x02;
    public static final int SUB_FILTER_160HZ = 0x03;

    /**
     * ************************
     */
    /*      Loudness definition    */
    /**
     * ************************
     */
    public static final int LOUD_0dB = 0x00;
    /**
     * A loudness cut of n dB is n, held in the low nibble 0x00..0x0F; LOUD_MIX (0x10) is the first
     * value above that nibble.
     */
    public static final int LOUD_N1dB = 0x01;//1db
    public static final int LOUD_N2dB = 0x02;
    public static final int LOUD_N3dB = 0x03;
    public static final int LOUD_N4dB = 0x04;
    public static final int LOUD_N5dB = 0x05;
    public static final int LOUD_N6dB = 0x06;
    public static final int LOUD_N7dB = 0x07;
    public static final int LOUD_N8dB = 0x08;
    public static final int LOUD_N9dB = 0x09;
    public static final int LOUD_N10dB = 0x0A;
    public static final int LOUD_N11dB = 0x0B;
    public static final int LOUD_N12dB = 0x0C;
    public static final int LOUD_N13dB = 0x0D;
    public static final int LOUD_N14dB = 0x0E;
    public static final int LOUD_N15dB = 0x0F;
    public static final int LOUD_MIX = 0x10;

    /**
     * /     LOUNDNESS Hi/Low volume table break down
     */
    public static final int LM_HOLD = 0x00;
    /**
     * The hold/reset choice lives in bit 6 (LM_MASK 0x40).
     */
    public static final int LM_RESET = 0x40;
    public static final int LM_MASK = 0x40;
    /**
     * ************************
     */
    /*      Source mixing gain    */
    /**
     * ************************
     */
    public static final int MX_N0dB = 0x00;
    /**
     * A mixing attenuation of n dB is n for n in 0..31, which fits in five bits; every entry of
     * VOLUME_MIX_DB_TBL lies in this range.
     */
    public static final int MX_N1dB = 0x01;//1db
    public static final int MX_N2dB = 0x02;
    public static final int MX_N3dB = 0x03;
    public static final int MX_N4dB = 0x04;
    public static final int MX_N5dB = 0x05;
    public static final int MX_N6dB = 0x06;
    public static final int MX_N7dB = 0x07;
    public static final int MX_N8dB = 0x08;
    public static final int MX_N9dB = 0x09;
    public static final int MX_N10dB = 0x0A;
    public static final int MX_N11dB = 0x0B;
    public static final int MX_N12dB = 0x0C;
    public static final int MX_N13dB = 0x0D;
    public static final int MX_N14dB = 0x0E;
    public static final int MX_N15dB = 0x0F;
    public static final int MX_N16dB = 0x10;
    public static final int MX_N17dB = 0x11;
    public static final int MX_N18dB = 0x12;
    public static final int MX_N19dB = 0x13;
    public static final int MX_N20dB = 0x14;
    public static final int MX_N21dB = 0x15;
    public static final int MX_N22dB = 0x16;
    public static final int MX_N23dB = 0x17;
    public static final int MX_N24dB = 0x18;
    public static final int MX_N25dB = 0x19;
    public static final int MX_N26dB = 0x1A;
    public static final int MX_N27dB = 0x1B;
    public static final int MX_N28dB = 0x1C;
    public static final int MX_N29dB = 0x1D;
    public static final int MX_N30dB = 0x1E;
    public static final int MX_N31dB = 0x1F;

    public static final int VOL_ZERO_MUTE = 0x03;

    /**
     * /loudness frequency
     */
    public static final int LDN_FREQ_MASK = 0x30;
    /**
     * The loudness frequency codes step by 0x10 within bits 4-5 (mask 0x30), above the LOUD_ level
     * nibble; for example, LDN_FREQ_800HZ | LOUD_N5dB = 0x25.
     */
    public static final int LDN_FREQ_FLAT = 0x00;
    public static final int LDN_FREQ_400HZ = 0x10;
    public static final int LDN_FREQ_800HZ = 0x20;
    public static final int LDN_FREQ_2400HZ = 0x30;
    public static final int LDN_20dB = 0x14;
    /**
     * /hit loudness config status
     */
    public static final int LOUDNESS_OFF = 0;
    /**
     * LOUDNESS_TOTAL counts the two states OFF and ON.
     */
    public static final int LOUDNESS_ON = 1;
    public static final int LOUDNESS_TOTAL = 2;
    /**
     * /subwoofer config status
     */
    public static final int SUBWOOFER_SETTING_OFF = 0;
    public static final int SUBWOOFER_SETTING_ON = 1;

    /**
     * Both power-on defaults lie within 0..MAX_MAIN_VOLUME; row 15 of VOLUME_DB_TBL gives AT_N22dB
     * in the dvd column, and row 20 gives AT_N13dB.
     */
    public static final int DEFAULT_POWER_VOL = 15;
    public static final int DEFAULT_POWER_VOL20 = 20;
    /**
     * Used as an index into VOLUME_MIX_DB_TBL, 20 yields 16, which is MX_N16dB.
     */
    public static final int DEFAULT_MIX_VOL = 20;
    public static final int DEVICE_ID_TDA7719 = 0x88;

    public static final int ENABLE = 1;
    public static final int DISABLE = 0;

    /*define user eq sort*/
    public static final int FREQ_FLAT = 0;
    /**
     * FREQ_MAX (4) counts the filter choices 0..3.
     */
    public static final int FREQ_80HZ = 1;
    public static final int FREQ_120HZ = 2;
    public static final int FREQ_160HZ = 3;
    public static final int FREQ_MAX = 4;

    /**
     * Sets bit 7 only.
     */
    public static final int BASSDCMODEOFF = 0x80;

    /**
     * The message codes run without gaps from 0x00 to 0x13, with each increase/decrease pair on
     * adjacent values.
     */
    public static final int MSG_AUDIO_NONE = 0x00;
    public static final int MSG_AUDIO_MUTE = 0x01;
    public static final int MSG_AUDIO_LOUNDNESS = 0x02;
    public static final int MSG_AUDIO_SOUND_TRE_INC = 0x03;
    public static final int MSG_AUDIO_SOUND_TRE_DEC = 0x04;
    public static final int MSG_AUDIO_SOUND_MID_INC = 0x05;
    public static final int MSG_AUDIO_SOUND_MID_DEC = 0x06;
    public static final int MSG_AUDIO_SOUND_BAS_INC = 0x07;
    public static final int MSG_AUDIO_SOUND_BAS_DEC = 0x08;
    public static final int MSG_AUDIO_SOUND_SUB_INC = 0x09;
    public static final int MSG_AUDIO_SOUND_SUB_DEC = 0x0A;
    public static final int MSG_AUDIO_SOUND_FADER_FRONT = 0x0B;
    public static final int MSG_AUDIO_SOUND_FADER_REAR = 0x0C;
    public static final int MSG_AUDIO_SOUND_BALANCE_LEFT = 0x0D;
    public static final int MSG_AUDIO_SOUND_BALANCE_RIGHT = 0x0E;
    public static final int MSG_AUDIO_SOUND_MODE = 0x0F;

    public static final int MSG_AUDIO_VOL_INC = 0x10;
    public static final int MSG_AUDIO_VOL_DEC = 0x11;

    public static final int MSG_AUDIO_PRESET_VOL = 0x12;
    public static final int MSG_SSB_VOL = 0x13;

    public static int PVOL_TBL_SIZE = 12;
    /**
     * This length sizes presetVolume and matches the 20 entries of PRESET_VOL_TBL; it also equals
     * the ordinal of GAIN.MAX_GAIN.
     */
    public static final int PRESET_VOL_TBL_LENGTH = 20;

    /**
     * Lists GAIN ordinals in declaration order, so PRESET_VOL_TBL[i] == i for i in 0..19, but only
     * while this list follows GAIN's order.
     */
    public static int[] PRESET_VOL_TBL = {
            GAIN.DIAC_GAIN.ordinal(),
            GAIN.SD_GAIN.ordinal(),
            GAIN.F_USB_GAIN.ordinal(),
            GAIN.R_USB_GAIN.ordinal(),
            GAIN.RADIO_GAIN.ordinal(),
            GAIN.HD_RADIO_GAIN.ordinal(),
            GAIN.XM_GAIN.ordinal(),
            GAIN.TV_GAIN.ordinal(),
            GAIN.CMMB_GAIN.ordinal(),
            GAIN.DVB_T_GAIN.ordinal(),
            GAIN.AUX_GAIN.ordinal(),
            GAIN.AUX1_GAIN.ordinal(),
            GAIN.AUX2_GAIN.ordinal(),
            GAIN.CDC_GAIN.ordinal(),
            GAIN.BT_GAIN.ordinal(),
            GAIN.IPOD_GAIN.ordinal(),
            GAIN.CAMERA_GAIN.ordinal(),
            GAIN.NAVI_GAIN.ordinal(),
            GAIN.MPU_Gain.ordinal(),
            GAIN.DAB_Gain.ordinal()
    };

    //preset volume
    public static final int ZERO_SOURCE = 0x00;
    /**
     * ZERO_SOURCE, NAVI_SOURCE and DVR_SOURCE all share 0x00, so a stored 0 cannot tell these
     * three apart.
     */
    public static final int NAVI_SOURCE = 0x00;
    public static final int DVR_SOURCE = 0x00;
    public static final int MPEG_SOURCE = 0x01;
    public static final int USB_SOURCE = 0x03;
    public static final int RADIO_SOURCE = 0x05;
    public static final int ATV_SOURCE = 0x08;
    public static final int CMMB_SOURCE = 0x09;
    public static final int DVBT_SOURCE = 0x0a;
    public static final int AUX1_SOURCE = 0x0c;
    public static final int AUX2_SOURCE = 0x0d;
    public static final int BT_SOURCE = 0x0f;
    public static final int IPOD_SOURCE = 0x10;
    public static final int CAMERA_SOURCE = 0x11;
    public static final int TPMS_SOURCE = 0x13;
    public static final int MPU_SOURCE = 0x14;

    /**
     * Starts as 20 zero bytes; Java bytes are signed, so each slot holds -128..127.
     */
    public static byte[] presetVolume = new byte[PRESET_VOL_TBL_LENGTH];
    /**
     * Runs from -14 to +14 in steps of 2, so index k gives 2k - 14; index 7 gives 0 and index 10
     * gives 6.
     */
    public static int[] pbSubVolParam = {0 - 14, 0 - 12, 0 - 10, 0 - 8, 0 - 6, 0 - 4, 0 - 2, 0, 2, 4, 6, 8, 10, 12, 14};


    public static final int ASP_SOUND_VOL_BAL_FAD = 0x00;
    /**
     * ASP_SOUND_MAX (3) counts the three sound groups 0..2.
     */
    public static final int ASP_SOUND_EQ_SETTING = 0x01;
    public static final int ASP_SOUND_SOURCE_GAIN = 0x02;
    public static final int ASP_SOUND_MAX = 3;

    /************************************/
    /*        GAIN Default Value        */
    /************************************/
    public static class VOL_STRUCT {
        /**
         * Holds one attenuation code per source column for a single volume step; the fields are
         * public and mutable.
         */
        public int dvd;
        public int radio;
        public int aux;
        public int tv;
        public int nav;
        public int bt;

        /**
         * A protected constructor means only code in this package, or a subclass, can build rows.
         */
        protected VOL_STRUCT(int dvd, int radio, int aux, int tv, int nav, int bt) {
            this.dvd = dvd;
            this.radio = radio;
            this.aux = aux;
            this.tv = tv;
            this.nav = nav;
            this.bt = bt;
        }
    }


    /**
     * The row index is the main volume 0..40, and row 0 is AT_N79dB in every column. The dvd
     * column rises in 4 dB steps to row 7 (-62 to -38 dB), in 2 dB steps to row 19 (-14 dB), then
     * in 1 dB steps to row 40 (+7 dB, 0x79). nav always equals dvd, and aux, tv and bt are always
     * equal to each other. radio sits 6 dB below dvd in every row from 1 on, and aux sits 3 dB
     * below dvd except at row 7.
     */
    public static VOL_STRUCT[] VOLUME_DB_TBL = new VOL_STRUCT[]{
            // DVD RADIO AUX TV NAV BT
            new VOL_STRUCT(AT_N79dB, AT_N79dB, AT_N79dB, AT_N79dB, AT_N79dB, AT_N79dB),    /* 0 */
            new VOL_STRUCT(AT_N62dB, AT_N68dB, AT_N65dB, AT_N65dB, AT_N62dB, AT_N65dB),    /* 1 */
            new VOL_STRUCT(AT_N58dB, AT_N64dB, AT_N61dB, AT_N61dB, AT_N58dB, AT_N61dB),    /* 2 */
            new VOL_STRUCT(AT_N54dB, AT_N60dB, AT_N57dB, AT_N57dB, AT_N54dB, AT_N57dB),    /* 3 */
            new VOL_STRUCT(AT_N50dB, AT_N56dB, AT_N53dB, AT_N53dB, AT_N50dB, AT_N53dB),    /* 4 */
            new VOL_STRUCT(AT_N46dB, AT_N52dB, AT_N49dB, AT_N49dB, AT_N46dB, AT_N49dB),    /* 5 */
            new VOL_STRUCT(AT_N42dB, AT_N48dB, AT_N45dB, AT_N45dB, AT_N42dB, AT_N45dB),    /* 6 */
            new VOL_STRUCT(AT_N38dB, AT_N44dB, AT_N42dB, AT_N42dB, AT_N38dB, AT_N42dB),    /* 7 */
            new VOL_STRUCT(AT_N36dB, AT_N42dB, AT_N39dB, AT_N39dB, AT_N36dB, AT_N39dB),    /* 8 */
            new VOL_STRUCT(AT_N34dB, AT_N40dB, AT_N37dB, AT_N37dB, AT_N34dB, AT_N37dB),    /* 9 */
            new VOL_STRUCT(AT_N32dB, AT_N38dB, AT_N35dB, AT_N35dB, AT_N32dB, AT_N35dB),    /* 10 */
            new VOL_STRUCT(AT_N30dB, AT_N36dB, AT_N33dB, AT_N33dB, AT_N30dB, AT_N33dB),    /* 11 */
            new VOL_STRUCT(AT_N28dB, AT_N34dB, AT_N31dB, AT_N31dB, AT_N28dB, AT_N31dB),    /* 12 */
            new VOL_STRUCT(AT_N26dB, AT_N32dB, AT_N29dB, AT_N29dB, AT_N26dB, AT_N29dB),    /* 13 */
            new VOL_STRUCT(AT_N24dB, AT_N30dB, AT_N27dB, AT_N27dB, AT_N24dB, AT_N27dB),    /* 14 */
            new VOL_STRUCT(AT_N22dB, AT_N28dB, AT_N25dB, AT_N25dB, AT_N22dB, AT_N25dB),    /* 15 */
            new VOL_STRUCT(AT_N20dB, AT_N26dB, AT_N23dB, AT_N23dB, AT_N20dB, AT_N23dB),    /* 16 */
            new VOL_STRUCT(AT_N18dB, AT_N24dB, AT_N21dB, AT_N21dB, AT_N18dB, AT_N21dB),    /* 17 */
            new VOL_STRUCT(AT_N16dB, AT_N22dB, AT_N19dB, AT_N19dB, AT_N16dB, AT_N19dB),    /* 18 */
            new VOL_STRUCT(AT_N14dB, AT_N20dB, AT_N17dB, AT_N17dB, AT_N14dB, AT_N17dB),    /* 19 */
            new VOL_STRUCT(AT_N13dB, AT_N19dB, AT_N16dB, AT_N16dB, AT_N13dB, AT_N16dB),    /* 20 */
            new VOL_STRUCT(AT_N12dB, AT_N18dB, AT_N15dB, AT_N15dB, AT_N12dB, AT_N15dB),    /* 21 */
            new VOL_STRUCT(AT_N11dB, AT_N17dB, AT_N14dB, AT_N14dB, AT_N11dB, AT_N14dB),    /* 22 */
            new VOL_STRUCT(AT_N10dB, AT_N16dB, AT_N13dB, AT_N13dB, AT_N10dB, AT_N13dB),    /* 23 */
            new VOL_STRUCT(AT_N9dB, AT_N15dB, AT_N12dB, AT_N12dB, AT_N9dB, AT_N12dB),    /* 24 */
            new VOL_STRUCT(AT_N8dB, AT_N14dB, AT_N11dB, AT_N11dB, AT_N8dB, AT_N11dB),    /* 25 */
            new VOL_STRUCT(AT_N7dB, AT_N13dB, AT_N10dB, AT_N10dB, AT_N7dB, AT_N10dB),    /* 26 */
            new VOL_STRUCT(AT_N6dB, AT_N12dB, AT_N9dB, AT_N9dB, AT_N6dB, AT_N9dB),    /* 27 */
            new VOL_STRUCT(AT_N5dB, AT_N11dB, AT_N8dB, AT_N8dB, AT_N5dB, AT_N8dB),    /* 28 */
            new VOL_STRUCT(AT_N4dB, AT_N10dB, AT_N7dB, AT_N7dB, AT_N4dB, AT_N7dB),    /* 29 */
            new VOL_STRUCT(AT_N3dB, AT_N9dB, AT_N6dB, AT_N6dB, AT_N3dB, AT_N6dB),    /* 30 */
            new VOL_STRUCT(AT_N2dB, AT_N8dB, AT_N5dB, AT_N5dB, AT_N2dB, AT_N5dB),    /* 31 */
            new VOL_STRUCT(AT_N1dB, AT_N7dB, AT_N4dB, AT_N4dB, AT_N1dB, AT_N4dB),    /* 32 */
            new VOL_STRUCT(AT_0dB, AT_N6dB, AT_N3dB, AT_N3dB, AT_0dB, AT_N3dB),    /* 33 */
            new VOL_STRUCT(AT_1dB, AT_N5dB, AT_N2dB, AT_N2dB, AT_1dB, AT_N2dB),    /* 34 */
            new VOL_STRUCT(AT_2dB, AT_N4dB, AT_N1dB, AT_N1dB, AT_2dB, AT_N1dB),    /* 35 */
            new VOL_STRUCT(AT_3dB, AT_N3dB, AT_0dB, AT_0dB, AT_3dB, AT_0dB),    /* 36 */
            new VOL_STRUCT(AT_4dB, AT_N2dB, AT_1dB, AT_1dB, AT_4dB, AT_1dB),    /* 37 */
            new VOL_STRUCT(AT_5dB, AT_N1dB, AT_2dB, AT_2dB, AT_5dB, AT_2dB),    /* 38 */
            new VOL_STRUCT(AT_6dB, AT_0dB, AT_3dB, AT_3dB, AT_6dB, AT_3dB),    /* 39 */
            new VOL_STRUCT(AT_7dB, AT_1dB, AT_4dB, AT_4dB, AT_7dB, AT_4dB),    /* 40 */
    };

    /**
     * Initialized after VOLUME_DB_TBL in textual order, so it reads 41; it is non-final and does
     * not follow later changes to the array reference.
     */
    public static int VOLUMETABLESIZE = VOLUME_DB_TBL.length;

    /**
     * Maps a level index to a TMB_GA code: index k for k in 0..13 gives k + 1 (a cut of 14 - k
     * dB), and index k for k in 14..28 gives 45 - k (a boost of k - 14 dB). Index 14 therefore
     * gives 31, which is 0 dB, and 0x0E (the DFU_ default) is that middle index.
     */
    public static int[] EQ_LEVE_PARA_TBL = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17
    };

    /**
     * Index k for k in 0..13 cuts 2k dB, from 0 down to -26 dB, and index 14 is AT_MUTE, so these
     * 15 entries mirror the 15-entry pbSubVolParam.
     */
    public static int[] BAL_LEVE_PARA_TBL = {
            AT_0dB,
            AT_N2dB,
            AT_N4dB,
            AT_N6dB,
            AT_N8dB,
            AT_N10dB,
            AT_N12dB,
            AT_N14dB,
            AT_N16dB,
            AT_N18dB,
            AT_N20dB,
            AT_N22dB,
            AT_N24dB,
            AT_N26dB,
            AT_MUTE
    };

    /**
     * Indexed by main volume 0..40. Volume 0 gives LOUD_0dB, 1-25 give LOUD_N2dB, 26-30 give
     * LOUD_N3dB, 31-35 give LOUD_N4dB, and 36-40 give LOUD_N5dB.
     */
    public static int[] LOUNDNESS_DB_TBL = {
            LOUD_0dB,    // 0
            LOUD_N2dB,    // 1
            LOUD_N2dB,    // 2
            LOUD_N2dB,    // 3
            LOUD_N2dB,    // 4
            LOUD_N2dB,    // 5
            LOUD_N2dB,    // 6
            LOUD_N2dB,    // 7
            LOUD_N2dB,    // 8
            LOUD_N2dB,    // 9
            LOUD_N2dB,    // 10
            LOUD_N2dB,    // 11
            LOUD_N2dB,    // 12
            LOUD_N2dB,    // 13
            LOUD_N2dB,    // 14
            LOUD_N2dB,    // 15
            LOUD_N2dB,    // 16
            LOUD_N2dB,    // 17
            LOUD_N2dB,    // 18
            LOUD_N2dB,    // 19
            LOUD_N2dB,    // 20
            LOUD_N2dB,    // 21
            LOUD_N2dB,    // 22
            LOUD_N2dB,    // 23
            LOUD_N2dB,    // 24
            LOUD_N2dB,    // 25
            LOUD_N3dB,    // 26
            LOUD_N3dB,    // 27
            LOUD_N3dB,    // 28
            LOUD_N3dB,    // 29
            LOUD_N3dB,    // 30
            LOUD_N4dB,    // 31
            LOUD_N4dB,    // 32
            LOUD_N4dB,    // 33
            LOUD_N4dB,    // 34
            LOUD_N4dB,    // 35
            LOUD_N5dB,    // 36
            LOUD_N5dB,    // 37
            LOUD_N5dB,    // 38
            LOUD_N5dB,    // 39
            LOUD_N5dB,    // 40
    };

    /**
     * Holds 42 MX_ codes. Indexes 0-5 give 31 (-31 dB), index k for k in 6..36 gives 36 - k, and
     * indexes 36-41 give 0 (0 dB); for example, index 20 gives 16.
     */
    public static int[] VOLUME_MIX_DB_TBL = {
            31, 31, 31, 31, 31, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17,
            16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0, 0, 0, 0
    };

    /**
     * Each row's arguments fill bTreble, bMiddle and bBass in that order; middle is 0x0E in every
     * row. The rows are shared objects, so changing a field changes it for every reader of this
     * array.
     */
    public static EQ_SETTING_TypeDef pEqParam[] = new EQ_SETTING_TypeDef[]
            {
                    new EQ_SETTING_TypeDef(0x0E, 0x0E, 0x0E),    /*FLAT*/
                    new EQ_SETTING_TypeDef(0x14, 0x0E, 0x1A),    /*POP*/
                    new EQ_SETTING_TypeDef(0x14, 0x0E, 0x18),    /*TECHNO*/
                    new EQ_SETTING_TypeDef(0x1C, 0x0E, 0x1C),    /*ROCK*/
                    new EQ_SETTING_TypeDef(0x12, 0x0E, 0x16),    /*CLASSIC*/
                    new EQ_SETTING_TypeDef(0x18, 0x0E, 0x1A),    /*JAZZ*/
                    new EQ_SETTING_TypeDef(0x0E, 0x0E, 0x0E),    /*USER*/
            };

    public static class EQ_SETTING_TypeDef {
        public int bTreble;
        public int bMiddle;
        public int bBass;

        public EQ_SETTING_TypeDef(int bTreble, int bMiddle, int bBass) {
            this.bTreble = bTreble;
            this.bMiddle = bMiddle;
            this.bBass = bBass;
        }
    }

    /**
     * The channel tables above store these constants; ordinals follow declaration order, which is
     * not alphabetical.
     */
    public enum AudSrcChannel {
        IS_A,
        IS_D_SINGLE,
        IS_C,
        IS_NULL,
        IS_B,
        IS_E1_SINGLE,
        IS_E2_SINGLE,
        IS_SHORT
    }


    /**
     * The ordinals 0..19 are the values stored in PRESET_VOL_TBL and A2P_source. MAX_GAIN (20)
     * counts the real gains, so adding or reordering constants shifts every table built from
     * ordinal().
     */
    public enum GAIN {
        DIAC_GAIN,
        SD_GAIN,
        F_USB_GAIN,
        R_USB_GAIN,
        RADIO_GAIN,
        HD_RADIO_GAIN,
        XM_GAIN,
        TV_GAIN,
        CMMB_GAIN,
        DVB_T_GAIN,
        AUX_GAIN,
        AUX1_GAIN,
        AUX2_GAIN,
        CDC_GAIN,
        BT_GAIN,
        IPOD_GAIN,
        CAMERA_GAIN,
        NAVI_GAIN,
        MPU_Gain,
        DAB_Gain,

        MAX_GAIN,
    }

    /**
     * Seven switch kinds with ordinals 0..6 in declaration order.
     */
    public enum SUBW {
        LOUDNESS,
        SUB_FILTER,
        SUBWOOFER,
        MIC_MUTE,
        BEEP_SW,
        PARKING_SW,
        PHASE,
    }

    /**************************************************/
    /* SW output setting config parameter */
    /**************************************************/
    public static final int SW_OUTPUT_LPF = 0x00;
    /**
     * The output codes step by 0x10 within bits 4-5; SW_OUTPUT_MASK equals the highest code, 0x30,
     * which is also the full two-bit field.
     */
    public static final int SW_OUTPUT_FRONT = 0x10;
    public static final int SW_OUTPUT_REAR = 0x20;
    public static final int SW_OUTPUT_FORBIT = 0x30;
    public static final int SW_OUTPUT_MASK = SW_OUTPUT_FORBIT;

    public static final int SW_LPF_FREQ_OFF = 0x00;
    /**
     * The low-pass frequency codes use bits 0-1, disjoint from the output bits 4-5.
     */
    public static final int SW_LPF_FREQ_80HZ = 0x01;
    public static final int SW_LPF_FREQ_120HZ = 0x02;
    public static final int SW_LPF_FREQ_160HZ = 0x03;
    public static final int SW_LPF_FREQ_MASK = 0x03;


    /**
     * Because the two fields never overlap, + works like OR here; the sum is 0, meaning LPF output
     * with the filter off.
     */
    public static final int SW_SETTING_DEFAULT = SW_OUTPUT_LPF + SW_LPF_FREQ_OFF;

    /************************************************/
    /* IG config parameter section */
    /************************************************/
    /* AUDIS_IG_CONF_PARAM */

    public static final int FDB_TYPE_BIAS = 0x80;
    /**
     * Bit 7 selects the feedback type; FDB_SETTING_DEFAULT takes the 0x00 choice.
     */
    public static final int FDB_TYPE_NEGA = 0x00;
    public static final int FDB_TYPE_MASK = 0x80;

    public static final int FDB_SETTING_DEFAULT = FDB_TYPE_NEGA;


    /**
     * Upper bound for the mute codes declared near the top of the class.
     */
    public static final int NUM_OF_MUTE = 8;

    public static class AUD_EQ_CH_TypeDef {
        /**
         * The defaults equal DFU_BASS/MIDDLE/TREBLE, DFU_SUB and DFU_EQ_SORT but are written as
         * literals, so changing a DFU_ constant leaves these defaults as they are.
         */
        public int bTreble = 0x0E;
        public int bMiddle = 0x0E;
        public int bBass = 0x0E;
        public int bSubVol = 0x07;
        public int bEqSort = 0x06;
    }

    /**
     * Holds AUD_CH_NUM (12) separately constructed objects, so changing one channel's settings
     * leaves the other channels untouched.
     */
    public static AUD_EQ_CH_TypeDef Aud_EQ[] = new AUD_EQ_CH_TypeDef[]
            { /*AUD_EQ_CH*/
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
                    new AUD_EQ_CH_TypeDef(),
            };

    /**
     * Holds 21 bytes, which matches GAIN.values().length including MAX_GAIN; slot 0 is 2 and every
     * other slot starts at 0.
     */
    public static byte mGains[] = {
            2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    };
}
