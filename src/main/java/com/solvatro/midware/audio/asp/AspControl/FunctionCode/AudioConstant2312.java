/*
 * Holds the numeric vocabulary and lookup tables of an audio processor control layer. These cover
 * register sub-addresses, bit-field codes with their masks, dB-coded attenuation and tone-gain
 * steps, source and channel ids, mute reasons and message codes. Every member but IS_MASK is
 * static. The non-final arrays, tables and g_eq_* fields are plain mutable globals, so a write
 * from any caller is seen by all others. Fields initialise in text order, and the static block at
 * the end runs last, replacing the null or zero placeholders declared above with the real tables
 * and sizes.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

/**
 * Members are reached through the class name; only IS_MASK is an instance field and needs an
 * object of this class.
 */
public class AudioConstant2312 {
    /**
     * Starts as null and is filled by the static block below, so it is non-null only once class
     * initialisation has finished.
     */
    public static int BAL_LEVE_PARA_TBL[] = null;
    /**
     * Sets bit 7 alone, the same bit as BMTG_MASK, TBMTG_CUT and AS_ON.
     */
    public static final int BASSDCMODEOFF = 128;
    /**
     * Bass centre-frequency codes 0, 32, 64 and 96 sit in bits 5 and 6, the bits of BQF_MASK, so
     * one byte cannot hold a BCF code and a BQF code at once; no BCF mask of its own is declared.
     */
    public static final int BCF_100Hz = 64;
    public static final int BCF_200Hz = 96;
    public static final int BCF_60Hz = 0;
    public static final int BCF_80Hz = 32;
    /**
     * Bit 7 mask; TBMTG_BOOST (0) and TBMTG_CUT (128) are the two values it can extract.
     */
    public static final int BMTG_MASK = 128;
    /**
     * Bass Q-factor codes step by 32 through bits 5 and 6, and ANDing with BQF_MASK (96) recovers
     * one of the four, e.g. 0xF5 & 96 = 96, which is BQF_2P0.
     */
    public static final int BQF_0P5 = 0;
    public static final int BQF_1P0 = 32;
    public static final int BQF_1P5 = 64;
    public static final int BQF_2P0 = 96;
    public static final int BQF_MASK = 96;
    /**
     * BT_GOC and BT_IVT are the only two type codes, and BT_TYPE_MAX equals that count, so valid
     * types are below it.
     */
    public static final int BT_GOC = 0;
    public static final int BT_IVT = 1;
    /**
     * One of the eight mute-reason codes 0..7 counted by NUM_OF_MUTE.
     */
    public static final int BT_MUTE = 7;
    /**
     * Source id 15 in the *_SOURCE numbering; slot 15 of A2P_source holds BT_GAIN.
     */
    public static final int BT_SOURCE = 15;
    public static final int BT_TYPE_MAX = 2;
    public static final int CAMERA_SOURCE = 17;
    /**
     * CH_SOURCE_* values 0..12 equal the ADU_CH_* values one for one, CH_SOURCE_OFF and ADU_CH_OFF
     * both being 12.
     */
    public static final int CH_SOURCE_AUXIN1 = 6;
    public static final int CH_SOURCE_AUXIN2 = 7;
    public static final int CH_SOURCE_BT = 8;
    public static final int CH_SOURCE_CMMB = 4;
    public static final int CH_SOURCE_DISC = 0;
    public static final int CH_SOURCE_DVB_T = 5;
    public static final int CH_SOURCE_IPOD = 9;
    public static final int CH_SOURCE_MPU = 10;
    public static final int CH_SOURCE_NAVI = 11;
    public static final int CH_SOURCE_OFF = 12;
    public static final int CH_SOURCE_RADIO = 2;
    public static final int CH_SOURCE_TV = 3;
    public static final int CH_SOURCE_USB = 1;
    /**
     * EQ style codes run FLAT_EQ 0, POP_EQ 1, TECHNO_EQ 2, ROCK_EQ 3, CLASSIC_EQ 4, JAZZ_E 5 and
     * USER_EQ 6; EQ_SORT_NUM (7) is their count, and pEqParam has seven rows.
     */
    public static final int CLASSIC_EQ = 4;
    public static final int CMMB_SOURCE = 9;
    public static final int CONFIG2_QD3 = 2;
    public static final int CONFIG2_SE1 = 0;
    public static final int CONFIG2_SE2 = 4;
    public static final int CONFIG2_SE3 = 1;
    public static final int CONFIG2_SE4 = 5;
    public static final int CONFIG2_SE5 = 6;
    /**
     * Both default volumes lie inside MIN_MAIN_VOLUME..MAX_MAIN_VOLUME (0..40), which are also
     * valid row indices of the 41-row VOLUME_DB_TBL.
     */
    public static final int DEFAULT_MIX_VOL = 20;
    public static final int DEFAULT_POWER_VOL = 15;
    public static final int DEVICE_ID_TDA7719 = 136;
    /**
     * DFU_* defaults match table centres. A tone level of 14 is the slot of EQ_LEVE_PARA_TBL
     * holding TMB_GA_0dB, DFU_SUB 7 is the slot of pbSubVolParam holding 0, and DFU_EQ_SORT 6
     * equals USER_EQ. AUD_EQ_CH_TypeDef's constructor repeats these numbers as literals, so
     * changing one side leaves the other unchanged.
     */
    public static final int DFU_BALANCE = 7;
    public static final int DFU_BASS = 14;
    public static final int DFU_BCF = 0;
    public static final int DFU_BQF = 0;
    public static final int DFU_EQ_SORT = 6;
    public static final int DFU_FADER = 7;
    public static final int DFU_MCF = 0;
    public static final int DFU_MIDDLE = 14;
    public static final int DFU_MQF = 0;
    public static final int DFU_P_VOL = 3;
    public static final int DFU_SUB = 7;
    public static final int DFU_TCF = 0;
    public static final int DFU_TQF = 0;
    public static final int DFU_TREBLE = 14;
    public static final int DISABLE = 0;
    public static final int DVBT_SOURCE = 10;
    public static final int DVR_SOURCE = 0;
    public static final int ENABLE = 1;
    /**
     * Null until the static block assigns the 29-entry tone gain table.
     */
    public static int EQ_LEVE_PARA_TBL[] = null;
    public static final int EQ_SORT_NUM = 7;
    /**
     * FDB_TYPE_MASK picks bit 7: 128 reads as FDB_TYPE_BIAS and 0 as FDB_TYPE_NEGA, so
     * FDB_SETTING_DEFAULT 0 has the NEGA type.
     */
    public static final int FDB_SETTING_DEFAULT = 0;
    public static final int FDB_TYPE_BIAS = 128;
    public static final int FDB_TYPE_MASK = 128;
    public static final int FDB_TYPE_NEGA = 0;
    public static final int FLAT_EQ = 0;
    /**
     * FREQ_*, SUB_FILTER_* and SW_LPF_FREQ_* share the values 0..3; FREQ_MAX (4) is one past the
     * last, and SW_LPF_FREQ_MASK (3) covers exactly those two low bits.
     */
    public static final int FREQ_120HZ = 2;
    public static final int FREQ_160HZ = 3;
    public static final int FREQ_80HZ = 1;
    public static final int FREQ_FLAT = 0;
    public static final int FREQ_MAX = 4;
    /**
     * IG_GAIN_MASK keeps the low five bits (0..31) and IG_MUTE is bit 7, so the default 0 is
     * unmuted with a zero gain code.
     */
    public static final int IG_GAIN_MASK = 31;
    public static final int IG_MUTE = 128;
    public static final int IG_SETTING_DEFAULT = 0;
    public static final int IG_UNMUTE = 0;
    public static final int IPOD_SOURCE = 16;
    public static final int JAZZ_E = 5;
    public static final int KEY_MUTE = 2;
    /**
     * Loudness centre frequencies occupy bits 4 and 5 under LDN_FREQ_MASK (48); LDN_20dB (20) is a
     * plain number, not a field in those bits.
     */
    public static final int LDN_20dB = 20;
    public static final int LDN_FREQ_2400HZ = 48;
    public static final int LDN_FREQ_400HZ = 16;
    public static final int LDN_FREQ_800HZ = 32;
    public static final int LDN_FREQ_FLAT = 0;
    public static final int LDN_FREQ_MASK = 48;
    /**
     * LM_MASK isolates bit 6, which LM_RESET sets and LM_HOLD leaves clear.
     */
    public static final int LM_HOLD = 0;
    public static final int LM_MASK = 64;
    public static final int LM_RESET = 64;
    /**
     * LOUDNESS_OFF and LOUDNESS_ON are the two states and LOUDNESS_TOTAL is their count;
     * SUBWOOFER_SETTING_* and SUBWOOFER_TOTAL follow the same pattern.
     */
    public static final int LOUDNESS_OFF = 0;
    public static final int LOUDNESS_ON = 1;
    public static final int LOUDNESS_TOTAL = 2;
    /**
     * In the LOUD_N*dB codes the value equals the cut in dB, 0..15, which fits the low four bits;
     * LOUD_MIX (16) is bit 4, just above that range.
     */
    public static final int LOUD_0dB = 0;
    public static final int LOUD_MIX = 16;
    public static final int LOUD_N10dB = 10;
    public static final int LOUD_N11dB = 11;
    public static final int LOUD_N12dB = 12;
    public static final int LOUD_N13dB = 13;
    public static final int LOUD_N14dB = 14;
    public static final int LOUD_N15dB = 15;
    public static final int LOUD_N1dB = 1;
    public static final int LOUD_N2dB = 2;
    public static final int LOUD_N3dB = 3;
    public static final int LOUD_N4dB = 4;
    public static final int LOUD_N5dB = 5;
    public static final int LOUD_N6dB = 6;
    public static final int LOUD_N7dB = 7;
    public static final int LOUD_N8dB = 8;
    public static final int LOUD_N9dB = 9;
    /**
     * Null placeholder; the static block fills it with codes that never decrease, from 0 through
     * LOUD_N2dB up to 5.
     */
    public static int LOUNDNESS_DB_TBL[] = null;
    /**
     * MAX_MAIN_VOLUME (40) and MIN_MAIN_VOLUME (0) span 41 steps, matching the 41 rows of
     * VOLUME_DB_TBL and the value later given to VOLUMETABLESIZE.
     */
    public static final int MAX_MAIN_VOLUME = 40;
    public static final int MAX_MAIN_VOLUME_30 = 30;
    /**
     * Middle centre-frequency codes step by 8 through bits 3 and 4 and are recovered with MCF_MASK
     * (24), e.g. 0x1F & 24 = 24, which is MCF_2P5KHz.
     */
    public static final int MCF_1KHz = 8;
    public static final int MCF_1P5KHz = 16;
    public static final int MCF_2P5KHz = 24;
    public static final int MCF_500Hz = 0;
    public static final int MCF_MASK = 24;
    public static final int MIN_MAIN_VOLUME = 0;
    public static final int MPEG_SOURCE = 1;
    public static final int MPU_SOURCE = 20;
    /**
     * Middle Q-factor codes use bits 5 and 6 like the BQF and TCF codes, but no MQF mask is
     * declared; BQF_MASK and TCF_MASK both have that value, 96.
     */
    public static final int MQF_0P5 = 0;
    public static final int MQF_0P75 = 32;
    public static final int MQF_1P0 = 64;
    public static final int MQF_1P25 = 96;
    /**
     * MSG_AUDIO_* codes run 0..18 without gaps, with each INC code one below its DEC partner (TRE
     * 3/4, MID 5/6, BAS 7/8, SUB 9/10, VOL 16/17). Fader and balance form similar pairs, and
     * MSG_SSB_VOL is 19.
     */
    public static final int MSG_AUDIO_LOUNDNESS = 2;
    public static final int MSG_AUDIO_MUTE = 1;
    public static final int MSG_AUDIO_NONE = 0;
    public static final int MSG_AUDIO_PRESET_VOL = 18;
    public static final int MSG_AUDIO_SOUND_BALANCE_LEFT = 13;
    public static final int MSG_AUDIO_SOUND_BALANCE_RIGHT = 14;
    public static final int MSG_AUDIO_SOUND_BAS_DEC = 8;
    public static final int MSG_AUDIO_SOUND_BAS_INC = 7;
    public static final int MSG_AUDIO_SOUND_FADER_FRONT = 11;
    public static final int MSG_AUDIO_SOUND_FADER_REAR = 12;
    public static final int MSG_AUDIO_SOUND_MID_DEC = 6;
    public static final int MSG_AUDIO_SOUND_MID_INC = 5;
    public static final int MSG_AUDIO_SOUND_MODE = 15;
    public static final int MSG_AUDIO_SOUND_SUB_DEC = 10;
    public static final int MSG_AUDIO_SOUND_SUB_INC = 9;
    public static final int MSG_AUDIO_SOUND_TRE_DEC = 4;
    public static final int MSG_AUDIO_SOUND_TRE_INC = 3;
    public static final int MSG_AUDIO_VOL_DEC = 17;
    public static final int MSG_AUDIO_VOL_INC = 16;
    public static final int MSG_SSB_VOL = 19;
    /**
     * In the MX_N*dB codes the value equals the cut in dB, 0..31; VOLUME_MIX_DB_TBL holds values
     * from this range.
     */
    public static final int MX_N0dB = 0;
    public static final int MX_N10dB = 10;
    public static final int MX_N11dB = 11;
    public static final int MX_N12dB = 12;
    public static final int MX_N13dB = 13;
    public static final int MX_N14dB = 14;
    public static final int MX_N15dB = 15;
    public static final int MX_N16dB = 16;
    public static final int MX_N17dB = 17;
    public static final int MX_N18dB = 18;
    public static final int MX_N19dB = 19;
    public static final int MX_N1dB = 1;
    public static final int MX_N20dB = 20;
    public static final int MX_N21dB = 21;
    public static final int MX_N22dB = 22;
    public static final int MX_N23dB = 23;
    public static final int MX_N24dB = 24;
    public static final int MX_N25dB = 25;
    public static final int MX_N26dB = 26;
    public static final int MX_N27dB = 27;
    public static final int MX_N28dB = 28;
    public static final int MX_N29dB = 29;
    public static final int MX_N2dB = 2;
    public static final int MX_N30dB = 30;
    public static final int MX_N31dB = 31;
    public static final int MX_N3dB = 3;
    public static final int MX_N4dB = 4;
    public static final int MX_N5dB = 5;
    public static final int MX_N6dB = 6;
    public static final int MX_N7dB = 7;
    public static final int MX_N8dB = 8;
    public static final int MX_N9dB = 9;
    public static final int NAVI_SOURCE = 0;
    /**
     * Counts the mute-reason codes SYSTEM_MUTE 0, POWER_MUTE 1, KEY_MUTE 2, VOL_ZERO_MUTE 3,
     * SEEK_MUTE 4, TV_MUTE 5, REVERSE_MUTE 6 and BT_MUTE 7. These are distinct and gapless, so any
     * value from 0 to one below NUM_OF_MUTE names exactly one of them.
     */
    public static final int NUM_OF_MUTE = 8;
    public static final int POP_EQ = 1;
    public static final int POWER_MUTE = 1;
    /**
     * Lists GAIN ordinals in declaration order without MAX_GAIN, so entry i equals i for i in
     * 0..19, e.g. PRESET_VOL_TBL[4] is RADIO_GAIN's ordinal 4. Evaluating it makes Java initialise
     * the GAIN enum first.
     */
    public static int PRESET_VOL_TBL[] = {GAIN.DIAC_GAIN.ordinal(), GAIN.SD_GAIN.ordinal(), GAIN.F_USB_GAIN.ordinal(), GAIN.R_USB_GAIN.ordinal(), GAIN.RADIO_GAIN.ordinal(), GAIN.HD_RADIO_GAIN.ordinal(), GAIN.XM_GAIN.ordinal(), GAIN.TV_GAIN.ordinal(), GAIN.CMMB_GAIN.ordinal(), GAIN.DVB_T_GAIN.ordinal(), GAIN.AUX_GAIN.ordinal(), GAIN.AUX1_GAIN.ordinal(), GAIN.AUX2_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.BT_GAIN.ordinal(), GAIN.IPOD_GAIN.ordinal(), GAIN.CAMERA_GAIN.ordinal(), GAIN.NAVI_GAIN.ordinal(), GAIN.MPU_Gain.ordinal(), GAIN.DAB_Gain.ordinal()};
    /**
     * Matches the 20 entries of PRESET_VOL_TBL and the 20 bytes of presetVolume.
     */
    public static final int PRESET_VOL_TBL_LENGTH = 20;
    /**
     * Declared 0 here; the static block sets it to 12.
     */
    public static int PVOL_TBL_SIZE = 0;
    /**
     * Source ids do not form a dense range, and several share a value: NAVI_SOURCE, DVR_SOURCE and
     * ZERO_SOURCE are all 0. Their values line up with slots of A2P_source, e.g. RADIO_SOURCE 5
     * with RADIO_GAIN.
     */
    public static final int RADIO_SOURCE = 5;
    public static final int REVERSE_MUTE = 6;
    public static final int ROCK_EQ = 3;
    public static final int SEEK_MUTE = 4;
    /**
     * SUBADDR_* values cover 0..20 exactly once each, and SUBADDR_MAX (21) is their count.
     */
    public static final int SUBADDR_BASS = 11;
    public static final int SUBADDR_FLATTEN = 13;
    public static final int SUBADDR_FRATTEN = 14;
    public static final int SUBADDR_LOUNDNESS = 7;
    public static final int SUBADDR_MAINSRCSELECT = 0;
    public static final int SUBADDR_MAX = 21;
    public static final int SUBADDR_MIDDLE = 10;
    public static final int SUBADDR_MIXINGGAIN = 2;
    public static final int SUBADDR_MIXINGLEVEL = 3;
    public static final int SUBADDR_RLATTEN = 15;
    public static final int SUBADDR_RRATTEN = 16;
    public static final int SUBADDR_SECONDSRCSELECT = 1;
    public static final int SUBADDR_SOFTMUTE = 4;
    public static final int SUBADDR_SOFTSTEP1 = 5;
    public static final int SUBADDR_SOFTSTEP2 = 6;
    public static final int SUBADDR_SUBATTENL = 17;
    public static final int SUBADDR_SUBATTENR = 18;
    public static final int SUBADDR_SUBMIDBASS = 12;
    public static final int SUBADDR_TESTINGAUD1 = 19;
    public static final int SUBADDR_TESTINGAUD2 = 20;
    public static final int SUBADDR_TREBLE = 9;
    public static final int SUBADDR_VOLUME = 8;
    /**
     * Subwoofer phase is bit 2: 4 for PHASE_0D and 0 for PHASE_180D.
     */
    public static final int SUBWOOFER_PHASE_0D = 4;
    public static final int SUBWOOFER_PHASE_180D = 0;
    public static final int SUBWOOFER_SETTING_OFF = 0;
    public static final int SUBWOOFER_SETTING_ON = 1;
    public static final int SUBWOOFER_TOTAL = 2;
    public static final int SUB_FILTER_120HZ = 2;
    public static final int SUB_FILTER_160HZ = 3;
    public static final int SUB_FILTER_80HZ = 1;
    public static final int SUB_FILTER_FLAT = 0;
    /**
     * Highest subwoofer level index; pbSubVolParam has slots 0..14, so this is its last index.
     */
    public static final int SUB_VALUE_MAX = 14;
    public static final int SW_LPF_FREQ_120HZ = 2;
    public static final int SW_LPF_FREQ_160HZ = 3;
    public static final int SW_LPF_FREQ_80HZ = 1;
    public static final int SW_LPF_FREQ_MASK = 3;
    public static final int SW_LPF_FREQ_OFF = 0;
    /**
     * Subwoofer output routing uses bits 4 and 5 under SW_OUTPUT_MASK (48): LPF 0, FRONT 16, REAR
     * 32 and FORBIT 48. The low two bits belong to SW_LPF_FREQ_MASK, so one byte can carry both,
     * e.g. SW_OUTPUT_REAR | SW_LPF_FREQ_120HZ = 34.
     */
    public static final int SW_OUTPUT_FORBIT = 48;
    public static final int SW_OUTPUT_FRONT = 16;
    public static final int SW_OUTPUT_LPF = 0;
    public static final int SW_OUTPUT_MASK = 48;
    public static final int SW_OUTPUT_REAR = 32;
    public static final int SW_SETTING_DEFAULT = 0;
    public static final int SYSTEM_MUTE = 0;
    public static final int TBMTG_BOOST = 0;
    public static final int TBMTG_CUT = 128;
    /**
     * Treble centre-frequency codes use bits 5 and 6 under TCF_MASK; the g_eq_*_treble_Cfreq
     * values 0, 32, 64 and 96 are all among these codes.
     */
    public static final int TCF_10KHz = 0;
    public static final int TCF_12P5KHz = 32;
    public static final int TCF_15KHz = 64;
    public static final int TCF_17P5KHz = 96;
    public static final int TCF_MASK = 96;
    public static final int TECHNO_EQ = 2;
    /**
     * Tone gain codes are five bits, with bit 4 set on the boost side: TMB_GA_xdB = 31 - x and
     * TMB_GA_NxdB = 15 - x. For +3 dB that gives 28 and for -3 dB it gives 12. TMB_GA_0dB (31) and
     * TMB_GA_N0dB (15) are two codes for zero gain.
     */
    public static final int TMB_GA_0dB = 31;
    public static final int TMB_GA_10dB = 21;
    public static final int TMB_GA_11dB = 20;
    public static final int TMB_GA_12dB = 19;
    public static final int TMB_GA_13dB = 18;
    public static final int TMB_GA_14dB = 17;
    public static final int TMB_GA_15dB = 16;
    public static final int TMB_GA_1dB = 30;
    public static final int TMB_GA_2dB = 29;
    public static final int TMB_GA_3dB = 28;
    public static final int TMB_GA_4dB = 27;
    public static final int TMB_GA_5dB = 26;
    public static final int TMB_GA_6dB = 25;
    public static final int TMB_GA_7dB = 24;
    public static final int TMB_GA_8dB = 23;
    public static final int TMB_GA_9dB = 22;
    /**
     * One past the largest code, 31, so every code below it is in range.
     */
    public static final int TMB_GA_MAX = 32;
    public static final int TMB_GA_N0dB = 15;
    public static final int TMB_GA_N10dB = 5;
    public static final int TMB_GA_N11dB = 4;
    public static final int TMB_GA_N12dB = 3;
    public static final int TMB_GA_N13dB = 2;
    public static final int TMB_GA_N14dB = 1;
    public static final int TMB_GA_N15dB = 0;
    public static final int TMB_GA_N1dB = 14;
    public static final int TMB_GA_N2dB = 13;
    public static final int TMB_GA_N3dB = 12;
    public static final int TMB_GA_N4dB = 11;
    public static final int TMB_GA_N5dB = 10;
    public static final int TMB_GA_N6dB = 9;
    public static final int TMB_GA_N7dB = 8;
    public static final int TMB_GA_N8dB = 7;
    public static final int TMB_GA_N9dB = 6;
    public static final int TPMS_SOURCE = 19;
    public static final int TV_MUTE = 5;
    public static final int USB_SOURCE = 3;
    public static final int USER_EQ = 6;
    /**
     * Declared 0; the static block sets it to 41, the row count of VOLUME_DB_TBL.
     */
    public static int VOLUMETABLESIZE = 0;
    public static final int VOL_ZERO_MUTE = 3;
    public static final int ZERO_SOURCE = 0;
    /**
     * Assigned in the static block with 15 signed values from -14 to 14 in steps of 2.
     */
    public static int[] pbSubVolParam;
    /**
     * Assigned in the static block with 13 entries, one per ADU_CH_* value 0..12.
     */
    public static AudSrcChannel[] AudSrcChanTbl;
    /**
     * Twelve separate AUD_EQ_CH_TypeDef objects, one per AUD_CH_NUM channel, each starting at the
     * constructor's defaults; changing one slot's levels leaves the others alone.
     */
    public static AUD_EQ_CH_TypeDef[] Aud_EQ = {new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef(), new AUD_EQ_CH_TypeDef()};
    /**
     * Assigned in the static block; each row holds six per-source attenuation codes for one volume
     * step.
     */
    public static VOL_STRUCT[] VOLUME_DB_TBL;
    /**
     * Assigned in the static block with values from the MX_N*dB range.
     */
    public static int[] VOLUME_MIX_DB_TBL;
    /**
     * Assigned in the static block with seven rows, one per EQ style code.
     */
    public static EQ_SETTING_TypeDef[] pEqParam;
    /**
     * Preset tone levels per EQ style lie in 0..28, the index range of EQ_LEVE_PARA_TBL, whose
     * slot 14 holds TMB_GA_0dB. The flat and user sets keep all three bands at 14, while rock
     * raises bass and treble to 28, the last slot.
     */
    public static int g_eq_classic_bass = 18;
    /**
     * Bass Cfreq values 0, 32 and 64 coincide with BCF_60Hz, BCF_80Hz and BCF_100Hz.
     */
    public static int g_eq_classic_bass_Cfreq = 0;
    public static int g_eq_classic_middle = 14;
    public static int g_eq_classic_middle_Cfreq = 64;
    public static int g_eq_classic_qfactor_bass = 3;
    public static int g_eq_classic_qfactor_mid = 12;
    public static int g_eq_classic_treble = 22;
    public static int g_eq_classic_treble_Cfreq = 96;
    public static int g_eq_flat_bass = 14;
    public static int g_eq_flat_bass_Cfreq = 64;
    public static int g_eq_flat_middle = 14;
    public static int g_eq_flat_middle_Cfreq = 32;
    public static int g_eq_flat_qfactor_bass = 1;
    public static int g_eq_flat_qfactor_mid = 4;
    public static int g_eq_flat_treble = 14;
    public static int g_eq_flat_treble_Cfreq = 0;
    public static int g_eq_jazz_bass = 24;
    public static int g_eq_jazz_bass_Cfreq = 64;
    public static int g_eq_jazz_middle = 14;
    public static int g_eq_jazz_middle_Cfreq = 96;
    public static int g_eq_jazz_qfactor_bass = 3;
    public static int g_eq_jazz_qfactor_mid = 0;
    public static int g_eq_jazz_treble = 26;
    public static int g_eq_jazz_treble_Cfreq = 32;
    public static int g_eq_pop_bass = 20;
    public static int g_eq_pop_bass_Cfreq = 32;
    public static int g_eq_pop_middle = 14;
    public static int g_eq_pop_middle_Cfreq = 64;
    public static int g_eq_pop_qfactor_bass = 2;
    public static int g_eq_pop_qfactor_mid = 12;
    public static int g_eq_pop_treble = 26;
    public static int g_eq_pop_treble_Cfreq = 32;
    public static int g_eq_rock_bass = 28;
    public static int g_eq_rock_bass_Cfreq = 32;
    public static int g_eq_rock_middle = 14;
    public static int g_eq_rock_middle_Cfreq = 64;
    public static int g_eq_rock_qfactor_bass = 2;
    public static int g_eq_rock_qfactor_mid = 8;
    public static int g_eq_rock_treble = 28;
    public static int g_eq_rock_treble_Cfreq = 0;
    public static int g_eq_techno_bass = 20;
    public static int g_eq_techno_bass_Cfreq = 32;
    public static int g_eq_techno_middle = 14;
    public static int g_eq_techno_middle_Cfreq = 32;
    public static int g_eq_techno_qfactor_bass = 0;
    public static int g_eq_techno_qfactor_mid = 8;
    public static int g_eq_techno_treble = 24;
    public static int g_eq_techno_treble_Cfreq = 64;
    public static int g_eq_user_bass = 14;
    public static int g_eq_user_bass_Cfreq = 64;
    public static int g_eq_user_middle = 14;
    public static int g_eq_user_middle_Cfreq = 32;
    public static int g_eq_user_qfactor_bass = 1;
    public static int g_eq_user_qfactor_mid = 4;
    public static int g_eq_user_treble = 14;
    /**
     * Has no initialiser, so Java gives it 0, the same value as g_eq_flat_treble_Cfreq.
     */
    public static int g_eq_user_treble_Cfreq;
    /**
     * The only instance field; its four low bits cover every AudSrcChannel ordinal, 0 through 7.
     */
    public int IS_MASK = 15;
    /**
     * ADU_CH_* repeat the CH_SOURCE_* numbering; AUD_CH_NUM (12) counts DISC through NAVI and
     * leaves out ADU_CH_OFF.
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
    public static final int AUD_CH_NUM = 12;
    /**
     * AUDIO_IRQ_* are eight distinct codes, 0..7.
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
     * AS_MUTE_TIME_* and AS_OTHER_TIME_* both use mask 3, the low two bits, so the two cannot
     * occupy the same bits of one byte.
     */
    public static final int AS_MUTE_TIME_0P6MS = 0;
    public static final int AS_MUTE_TIME_1P0MS = 1;
    public static final int AS_MUTE_TIME_1P4MS = 2;
    public static final int AS_MUTE_TIME_3P2MS = 3;
    public static final int AS_MUTE_TIME_MASK = 3;
    public static final int AS_OTHER_TIME_4P7MS = 0;
    public static final int AS_OTHER_TIME_7P1MS = 1;
    public static final int AS_OTHER_TIME_11P2MS = 2;
    public static final int AS_OTHER_TIME_14P4MS = 3;
    public static final int AS_OTHER_TIME_MASK = 3;
    /**
     * AS_MASK and AS_ON are both bit 7, and AS_OFF is that bit clear.
     */
    public static final int AS_OFF = 0;
    public static final int AS_ON = 128;
    public static final int AS_MASK = 128;
    /**
     * Attenuation codes count from AT_0dB as value = 128 - dB. Boosts therefore fall below 128
     * (AT_15dB is 113) and cuts rise above it (AT_N21dB is 149). AT_MUTE, 255, lies past the last
     * named cut.
     */
    public static final int AT_MUTE = 255;
    public static final int AT_0dB = 128;
    public static final int AT_1dB = 127;
    public static final int AT_2dB = 126;
    public static final int AT_3dB = 125;
    public static final int AT_4dB = 124;
    public static final int AT_5dB = 123;
    public static final int AT_6dB = 122;
    public static final int AT_7dB = 121;
    public static final int AT_8dB = 120;
    public static final int AT_9dB = 119;
    public static final int AT_10dB = 118;
    public static final int AT_11dB = 117;
    public static final int AT_12dB = 116;
    public static final int AT_13dB = 115;
    public static final int AT_14dB = 114;
    public static final int AT_15dB = 113;
    public static final int AT_N1dB = 129;
    public static final int AT_N2dB = 130;
    public static final int AT_N3dB = 131;
    public static final int AT_N4dB = 132;
    public static final int AT_N5dB = 133;
    public static final int AT_N6dB = 134;
    public static final int AT_N7dB = 135;
    public static final int AT_N8dB = 136;
    public static final int AT_N9dB = 137;
    public static final int AT_N10dB = 138;
    public static final int AT_N11dB = 139;
    public static final int AT_N12dB = 140;
    public static final int AT_N13dB = 141;
    public static final int AT_N14dB = 142;
    public static final int AT_N15dB = 143;
    public static final int AT_N16dB = 144;
    public static final int AT_N17dB = 145;
    public static final int AT_N18dB = 146;
    public static final int AT_N19dB = 147;
    public static final int AT_N20dB = 148;
    public static final int AT_N21dB = 149;
    public static final int AT_N22dB = 150;
    public static final int AT_N23dB = 151;
    public static final int AT_N24dB = 152;
    public static final int AT_N25dB = 153;
    public static final int AT_N26dB = 154;
    public static final int AT_N27dB = 155;
    public static final int AT_N28dB = 156;
    public static final int AT_N29dB = 157;
    public static final int AT_N30dB = 158;
    public static final int AT_N31dB = 159;
    public static final int AT_N32dB = 160;
    public static final int AT_N33dB = 161;
    public static final int AT_N34dB = 162;
    public static final int AT_N35dB = 163;
    public static final int AT_N36dB = 164;
    public static final int AT_N37dB = 165;
    public static final int AT_N38dB = 166;
    public static final int AT_N39dB = 167;
    public static final int AT_N40dB = 168;
    public static final int AT_N41dB = 169;
    public static final int AT_N42dB = 170;
    public static final int AT_N43dB = 171;
    public static final int AT_N44dB = 172;
    public static final int AT_N45dB = 173;
    public static final int AT_N46dB = 174;
    public static final int AT_N47dB = 175;
    public static final int AT_N48dB = 176;
    public static final int AT_N49dB = 177;
    public static final int AT_N50dB = 178;
    public static final int AT_N51dB = 179;
    public static final int AT_N52dB = 180;
    public static final int AT_N53dB = 181;
    public static final int AT_N54dB = 182;
    public static final int AT_N55dB = 183;
    public static final int AT_N56dB = 184;
    public static final int AT_N57dB = 185;
    public static final int AT_N58dB = 186;
    public static final int AT_N59dB = 187;
    public static final int AT_N60dB = 188;
    public static final int AT_N61dB = 189;
    public static final int AT_N62dB = 190;
    public static final int AT_N63dB = 191;
    public static final int AT_N64dB = 192;
    public static final int AT_N65dB = 193;
    public static final int AT_N66dB = 194;
    public static final int AT_N67dB = 195;
    public static final int AT_N68dB = 196;
    public static final int AT_N69dB = 197;
    public static final int AT_N70dB = 198;
    public static final int AT_N71dB = 199;
    public static final int AT_N72dB = 200;
    public static final int AT_N73dB = 201;
    public static final int AT_N74dB = 202;
    public static final int AT_N75dB = 203;
    public static final int AT_N76dB = 204;
    public static final int AT_N77dB = 205;
    public static final int AT_N78dB = 206;
    /**
     * The largest named cut, 207; row 0 of VOLUME_DB_TBL uses it for every source.
     */
    public static final int AT_N79dB = 207;
    /**
     * 68 has bit 7 clear, so ANDed with AS_MASK it reads AS_OFF, and its low two bits are 0.
     */
    public static final int AS_SETTING_DEFAULT = 68;
    /**
     * Null until the static block runs; it then holds 21 bytes, one per GAIN constant including
     * MAX_GAIN.
     */
    public static byte mGains[] = null;
    /**
     * Twenty bytes, one per PRESET_VOL_TBL entry, which Java zero-fills on creation.
     */
    public static byte[] presetVolume = new byte[20];
    public static final int AUX1_SOURCE = 12;
    public static final int AUX2_SOURCE = 13;
    public static final int ATV_SOURCE = 8;
    /**
     * Maps slots 0..21 to GAIN ordinals so that named source ids land on matching gains. For
     * example, slot 1 (MPEG_SOURCE) is DIAC_GAIN, 3 (USB_SOURCE) is F_USB_GAIN, 8 (ATV_SOURCE) is
     * TV_GAIN and 20 (MPU_SOURCE) is MPU_Gain. Slots 0, 2, 4, 6, 7, 11, 14 and 19 hold CDC_GAIN.
     */
    public static int[] A2P_source = {GAIN.CDC_GAIN.ordinal(), GAIN.DIAC_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.F_USB_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.RADIO_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.TV_GAIN.ordinal(), GAIN.CMMB_GAIN.ordinal(), GAIN.DVB_T_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.AUX1_GAIN.ordinal(), GAIN.AUX2_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.BT_GAIN.ordinal(), GAIN.IPOD_GAIN.ordinal(), GAIN.CAMERA_GAIN.ordinal(), GAIN.NAVI_GAIN.ordinal(), GAIN.CDC_GAIN.ordinal(), GAIN.MPU_Gain.ordinal(), GAIN.DAB_Gain.ordinal()};

    /**
     * Seven application states, defined here only by name and declaration order.
     */
    public enum APP_STATUS {
        BT_AUDIO,
        NAVI_AUDIO,
        NAVI_VIDEO,
        CAMERA_VIDEO,
        NAVI_VIDEO_MANUAL_REQ,
        APP_AUDIO,
        TPMS_AUDIO
    }

    /**
     * Mutable tone state for one channel; Aud_EQ holds one instance per channel.
     */
    public static class AUD_EQ_CH_TypeDef {
        public int bBass;
        public int bEqSort;
        public int bMiddle;
        public int bSubVol;
        public int bTreble;

        /**
         * The literal defaults equal DFU_EQ_SORT, DFU_TREBLE, DFU_MIDDLE, DFU_BASS and DFU_SUB
         * rather than referring to them.
         */
        public AUD_EQ_CH_TypeDef() {
            this.bEqSort = 6;
            this.bTreble = 14;
            this.bMiddle = 14;
            this.bBass = 14;
            this.bSubVol = 7;
        }
    }

    /**
     * Ordinals follow the declared order, not the alphabet: IS_A 0, IS_D_SINGLE 1, IS_C 2, IS_NULL
     * 3, IS_B 4, through IS_SHORT 7.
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
     * Treble, middle and bass levels for one EQ style.
     */
    public static class EQ_SETTING_TypeDef {
        public int bBass;
        public int bMiddle;
        public int bTreble;

        /**
         * Arguments are ordered treble, middle, bass, so a row written (13, 7, 11) means treble
         * 13, middle 7 and bass 11.
         */
        public EQ_SETTING_TypeDef(int treble, int mid, int bass) {
            this.bTreble = treble;
            this.bMiddle = mid;
            this.bBass = bass;
        }
    }

    /**
     * PRESET_VOL_TBL and A2P_source store ordinals of these constants, not the constants
     * themselves, so inserting or reordering a constant shifts the values held in both tables.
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
        /**
         * The last constant, so its ordinal 20 equals the number of real gain slots before it.
         */
        MAX_GAIN
    }

    /**
     * Seven switch identifiers, defined only by name and order.
     */
    public enum SUBW {
        LOUDNESS,
        SUB_FILTER,
        SUBWOOFER,
        MIC_MUTE,
        BEEP_SW,
        PARKING_SW,
        PHASE
    }

    /**
     * Attenuation codes for one volume step, one per source group.
     */
    public static class VOL_STRUCT {
        public int aux;
        public int bt;
        public int dvd;
        public int nav;
        public int radio;
        public int tv;

        /**
         * The parameter order is dvd, radio, aux, tv, nav, bt, unlike the field order, and rows in
         * VOLUME_DB_TBL are written in this parameter order. Being protected, the constructor is
         * reachable from this package and from subclasses.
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

    static {
        // Rows follow the EQ style codes 0..6, and rows 0 and 6 are both (7, 7, 7).
        pEqParam = new EQ_SETTING_TypeDef[]{new EQ_SETTING_TypeDef(7, 7, 7), new EQ_SETTING_TypeDef(13, 7, 11), new EQ_SETTING_TypeDef(12, 7, 11), new EQ_SETTING_TypeDef(13, 7, 13), new EQ_SETTING_TypeDef(11, 7, 11), new EQ_SETTING_TypeDef(11, 7, 13), new EQ_SETTING_TypeDef(7, 7, 7)};
        // Only slot 0, DIAC_GAIN's ordinal, starts non-zero (2); all other slots are 0.
        mGains = new byte[]{2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Every code uses the AT scale, and attenuation shrinks down the table: row 0 is AT_N79dB
        // (207) for every source. In row 1, dvd is 178 = 128 + 50, a 50 dB cut, and in row 40 dvd
        // is 123, a 5 dB boost. Values never rise down any column.
        VOLUME_DB_TBL = new VOL_STRUCT[]{new VOL_STRUCT(207, 207, 207, 207, 207, 207), new VOL_STRUCT(178, 207, 192, 180, 192, 207), new VOL_STRUCT(174, 201, 188, 177, 188, 201), new VOL_STRUCT(170, 196, 184, 174, 184, 196), new VOL_STRUCT(167, 192, 180, 171, 180, 192), new VOL_STRUCT(164, 188, 176, 168, 176, 188), new VOL_STRUCT(161, 184, 173, 166, 173, 184), new VOL_STRUCT(159, 180, 170, 164, 170, 180), new VOL_STRUCT(157, 176, 167, 163, 167, 176), new VOL_STRUCT(155, 173, 164, 162, 164, 173), new VOL_STRUCT(153, 170, 161, 161, 161, 170), new VOL_STRUCT(152, 167, 158, 160, 158, 167), new VOL_STRUCT(151, 164, 156, 159, 156, 164), new VOL_STRUCT(150, 161, 154, 158, 154, 161), new VOL_STRUCT(149, 158, 152, 157, 152, 158), new VOL_STRUCT(148, 156, 150, 156, 150, 156), new VOL_STRUCT(147, 154, 148, 155, 148, 154), new VOL_STRUCT(146, 152, 146, 154, 146, 152), new VOL_STRUCT(145, 150, 145, 153, 145, 150), new VOL_STRUCT(144, 148, 144, 152, 144, 148), new VOL_STRUCT(143, 146, 143, 151, 143, 146), new VOL_STRUCT(142, 145, 142, 150, 142, 145), new VOL_STRUCT(141, 144, 141, 149, 141, 144), new VOL_STRUCT(140, 143, 140, 148, 140, 143), new VOL_STRUCT(139, 142, 139, 147, 139, 142), new VOL_STRUCT(138, 141, 138, 146, 138, 141), new VOL_STRUCT(137, 140, 137, 145, 137, 140), new VOL_STRUCT(136, 139, 136, 144, 136, 139), new VOL_STRUCT(135, 138, 135, 143, 135, 138), new VOL_STRUCT(134, 137, 134, 142, 134, 137), new VOL_STRUCT(133, 136, 133, 141, 133, 136), new VOL_STRUCT(132, 135, 132, 140, 132, 135), new VOL_STRUCT(131, 134, 131, 139, 131, 134), new VOL_STRUCT(130, 133, 130, 138, 130, 133), new VOL_STRUCT(129, 132, 129, 137, 129, 132), new VOL_STRUCT(128, 131, 128, 136, 128, 131), new VOL_STRUCT(127, 130, 127, 135, 127, 130), new VOL_STRUCT(126, 129, 126, 134, 126, 129), new VOL_STRUCT(125, 128, 125, 133, 125, 128), new VOL_STRUCT(124, 127, 124, 132, 124, 127), new VOL_STRUCT(123, 126, 123, 131, 123, 126)};
        // A literal equal to the 41 rows above; adding or removing rows does not change it.
        VOLUMETABLESIZE = 41;
        // Index i holds 2*i - 14, so index 7 (DFU_SUB) holds 0 and index 14 (SUB_VALUE_MAX) holds
        // +14.
        pbSubVolParam = new int[]{-14, -12, -10, -8, -6, -4, -2, 0, 2, 4, 6, 8, 10, 12, 14};
        // Index 14, the DFU tone level, holds TMB_GA_0dB. Indices 0..13 step through cuts from -14
        // dB to -1 dB, and 15..28 through boosts of +1..+14 dB written as raw codes, e.g. index 17
        // holds 28, which is TMB_GA_3dB.
        EQ_LEVE_PARA_TBL = new int[]{TMB_GA_N14dB, TMB_GA_N13dB, TMB_GA_N12dB, TMB_GA_N11dB, TMB_GA_N10dB, TMB_GA_N9dB, TMB_GA_N8dB, TMB_GA_N7dB, TMB_GA_N6dB, TMB_GA_N5dB, TMB_GA_N4dB, TMB_GA_N3dB, TMB_GA_N2dB, TMB_GA_N1dB, TMB_GA_0dB, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};
        // Set to 12.
        PVOL_TBL_SIZE = 12;
        // Starts at 0, then holds LOUD_N2dB over a long run, then steps through 3, 4 and 5 in runs
        // of five.
        LOUNDNESS_DB_TBL = new int[]{0, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, LOUD_N2dB, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
        // Slots line up with ADU_CH_* values: DISC 0 gets IS_B, RADIO 2 gets IS_A, AUXIN1 and
        // AUXIN2 (6 and 7) get IS_C, and ADU_CH_OFF 12 gets IS_SHORT.
        AudSrcChanTbl = new AudSrcChannel[]{AudSrcChannel.IS_B, AudSrcChannel.IS_E1_SINGLE, AudSrcChannel.IS_A, AudSrcChannel.IS_E2_SINGLE, AudSrcChannel.IS_E1_SINGLE, AudSrcChannel.IS_E2_SINGLE, AudSrcChannel.IS_C, AudSrcChannel.IS_C, AudSrcChannel.IS_E1_SINGLE, AudSrcChannel.IS_E1_SINGLE, AudSrcChannel.IS_E1_SINGLE, AudSrcChannel.IS_E1_SINGLE, AudSrcChannel.IS_SHORT};
        // Fifteen AT codes run from AT_0dB down in 3 dB steps to AT_N36dB (164), then AT_N40dB
        // (168), then AT_MUTE. Slot 7, the DFU_BALANCE and DFU_FADER value, holds 149, which is
        // AT_N21dB.
        BAL_LEVE_PARA_TBL = new int[]{AT_0dB, 131, 134, 137, 140, 143, 146, 149, 152, 155, 158, 161, 164, 168, AT_MUTE};
        // There are 42 entries: six at 31, then 30 down to 1 with one value per slot (slot k holds
        // 36 - k), then six at 0. Slot 20, the DEFAULT_MIX_VOL value, therefore holds 16, which is
        // MX_N16dB.
        VOLUME_MIX_DB_TBL = new int[]{31, 31, 31, 31, 31, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0, 0, 0, 0};
    }
}
