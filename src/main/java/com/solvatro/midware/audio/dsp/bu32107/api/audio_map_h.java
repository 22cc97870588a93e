package com.solvatro.midware.audio.dsp.bu32107.api;

/**
 * dB -> register tables of the BU32107 path (user: api_bu32107_c).
 * <p>
 * The registers take the code of api_bu32107_h.AT.getAD(): 0x80 is 0 dB, 0x80 - n is +n dB,
 * 0x80 + n is -n dB (0x71 = +15 dB, 0xCF = -79 dB) and 0xFF is mute. The *_ATT_TBL tables are
 * indexed by such a code and give the level in dB (-80 = off); the *_COMPLEMENT_TBL tables are
 * indexed by a level in dB as a two's complement byte (-6 -> 250) and give the register code;
 * slot 0x81 and every level below -79 dB give mute.
 */
public class audio_map_h {

    static final int MAX_DB = 15;
    static final int MIN_DB = -79;
    static final int OFF_DB = -80;
    static final int REG_MUTE = 0xFF;

    /** Code -> dB, attenuation only (speaker faders): boost codes give 0 dB, -80 is off. */
    public static final int[] SPK_ATT_TBL = new int[256];
    /** Code -> dB, boost included (volume): -80 is off. */
    public static final int[] SPK_VOL_ATT_TBL = new int[256];
    /** dB byte -> fader register code. */
    public static final int[] SPK_ATT_COMPLEMENT_TBL = new int[256];
    /** dB byte -> digital volume attenuation register code (0 dB and above give 0x80). */
    public static final int[] VOL_ATT_COMPLEMENT_TBL = new int[256];
    /** dB byte -> digital volume boost register code (0 dB and below give 0x80). */
    public static final int[] VOL_BOOST_COMPLEMENT_TBL = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int db = 0x80 - i;
            boolean off = db < MIN_DB || db > MAX_DB;
            SPK_VOL_ATT_TBL[i] = off ? OFF_DB : db;
            SPK_ATT_TBL[i] = off ? OFF_DB : Math.min(db, 0);

            int level = (byte) i;
            int reg = level < MIN_DB ? REG_MUTE : 0x80 - Math.min(level, MAX_DB);
            SPK_ATT_COMPLEMENT_TBL[i] = reg;
            VOL_ATT_COMPLEMENT_TBL[i] = level > 0 ? 0x80 : reg;
            VOL_BOOST_COMPLEMENT_TBL[i] = level < 0 ? 0x80 : reg;
        }
    }
}
