package com.solvatro.midware.audio.asp.AspControl.AspData;

/**
 * dB -> register tables of the TDA7719 path (user: AudioAPI).
 * <p>
 * Two kinds of index are used:
 * <ul>
 * <li>an attenuator code of AudioAsp7719Constant (AT_*): 0x80 is 0 dB, 0x80 - n is +n dB,
 * 0x80 + n is -n dB, 0xCF is -79 dB and 0xFF (AT_MUTE) is off;</li>
 * <li>a level in dB as a two's complement byte (e.g. -6 -> 250); 129 (0x81) is the slot the
 * callers use for a speaker that is off.</li>
 * </ul>
 * The chip's attenuator registers count 1 dB a step from +15 dB (0x00) through 0 dB (0x0F)
 * down to -79 dB (0x5E); 0x60 is mute, the value AudioAPI writes for a muted subwoofer.
 */
public class AudioMap {

    public static final int MAX_DB = 15;
    public static final int MIN_DB = -79;
    /** Register value that mutes an attenuator. */
    public static final int REG_MUTE = 0x60;
    /** SPK_ATT_TBL value (-80 as unsigned 16 bit) of a speaker that is off. */
    public static final int SPK_OFF = 65456;

    /** A total gain split into the part every speaker attenuator takes and the part of the volume stage. */
    public static class SpkVolAtt {
        public final int fad_bal_rel_att;
        public final int vol_rel_att;

        SpkVolAtt(int fad_bal_rel_att, int vol_rel_att) {
            this.fad_bal_rel_att = fad_bal_rel_att;
            this.vol_rel_att = vol_rel_att;
        }
    }

    /**
     * Indexed by an attenuator code: the volume stage takes the level down to -79 dB (up to +15
     * dB), what lies below -79 dB is taken off every speaker.
     */
    public static final SpkVolAtt[] SPK_VOL_ATT_TBL = new SpkVolAtt[256];
    /** Indexed by an attenuator code: the speaker level in dB as unsigned 16 bit; SPK_OFF outside +15..-79 dB. */
    public static final int[] SPK_ATT_TBL = new int[256];
    /** Indexed by a dB byte: the speaker attenuator register; slot 129 and all below -79 dB are mute. */
    public static final int[] SPK_ATT_COMPLEMENT_TBL = new int[256];
    /** Indexed by a dB byte: the volume register. */
    public static final int[] VOL_ATT_COMPLEMENT_TBL = new int[256];
    /** Indexed by a dB byte: the subwoofer attenuator register. */
    public static final byte[] SUB_VOL_ATT_COMPLEMENT_TBL = new byte[256];

    static {
        for (int i = 0; i < 256; i++) {
            int db = 0x80 - i;
            if (db > MAX_DB) {
                SPK_VOL_ATT_TBL[i] = new SpkVolAtt(0, MAX_DB);
            } else if (db < MIN_DB) {
                SPK_VOL_ATT_TBL[i] = new SpkVolAtt(db - MIN_DB, MIN_DB);
            } else {
                SPK_VOL_ATT_TBL[i] = new SpkVolAtt(0, db);
            }
            SPK_ATT_TBL[i] = (db > MAX_DB || db < MIN_DB) ? SPK_OFF : db & 0xFFFF;

            int level = (byte) i;
            int reg;
            if (level > MAX_DB) {
                reg = 0;
            } else if (level < MIN_DB) {
                reg = REG_MUTE;
            } else {
                reg = MAX_DB - level;
            }
            SPK_ATT_COMPLEMENT_TBL[i] = reg;
            VOL_ATT_COMPLEMENT_TBL[i] = reg;
            SUB_VOL_ATT_COMPLEMENT_TBL[i] = (byte) reg;
        }
    }
}
