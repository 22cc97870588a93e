/*
 * Builds one-byte commands for an audio processor and writes each one through
 * JniTunerUtil.aspWrite. Every control kind is a CONTROL ordinal that indexes two parallel tables:
 * the subaddress table supplies the upper bits and the mask table keeps only the data bits the
 * control allows, so a command is subaddress | (mask & data). The balance, EQ, channel and switch
 * methods all go through AUDIODRV_OtherControl, and every write ends in WriteToAspVolumeCommand.
 * REG_AudioSwitch keeps the last switch byte so that AUDIODRV_SetChannel can replace only the
 * input bits; AUDIODRV_Init or AUDIODRV_SwitchData should set it first.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import android.util.Log;

import com.solvatro.midware.jni.JniTunerUtil;

public class Drv_audio_2312 {
    /**
     * The values run from 0 to 63 in the same order as the AT_dB ordinals, so all 64 of them fit
     * inside the 63 mask that AUDIODRV_SetVolume applies.
     */
    public static final int AT_N00_00dB = 0;
    public static final int AT_N01_25dB = 1;
    public static final int AT_N02_50dB = 2;
    public static final int AT_N03_75dB = 3;
    public static final int AT_N05_00dB = 4;
    public static final int AT_N06_25dB = 5;
    public static final int AT_N07_50dB = 6;
    public static final int AT_N08_75dB = 7;
    public static final int AT_N10_00dB = 8;
    public static final int AT_N11_25dB = 9;
    public static final int AT_N12_50dB = 10;
    public static final int AT_N13_75dB = 11;
    public static final int AT_N15_00dB = 12;
    public static final int AT_N16_25dB = 13;
    public static final int AT_N17_50dB = 14;
    public static final int AT_N18_75dB = 15;
    public static final int AT_N20_00dB = 16;
    public static final int AT_N21_25dB = 17;
    public static final int AT_N22_50dB = 18;
    public static final int AT_N23_75dB = 19;
    public static final int AT_N25_00dB = 20;
    public static final int AT_N26_25dB = 21;
    public static final int AT_N27_50dB = 22;
    public static final int AT_N28_75dB = 23;
    public static final int AT_N30_00dB = 24;
    public static final int AT_N31_25dB = 25;
    public static final int AT_N32_50dB = 26;
    public static final int AT_N33_75dB = 27;
    public static final int AT_N35_00dB = 28;
    public static final int AT_N36_25dB = 29;
    public static final int AT_N37_50dB = 30;
    public static final int AT_N38_75dB = 31;
    public static final int AT_N40_00dB = 32;
    public static final int AT_N41_25dB = 33;
    public static final int AT_N42_50dB = 34;
    public static final int AT_N43_75dB = 35;
    public static final int AT_N45_00dB = 36;
    public static final int AT_N46_25dB = 37;
    public static final int AT_N47_50dB = 38;
    public static final int AT_N48_75dB = 39;
    public static final int AT_N50_00dB = 40;
    public static final int AT_N51_25dB = 41;
    public static final int AT_N52_50dB = 42;
    public static final int AT_N53_75dB = 43;
    public static final int AT_N55_00dB = 44;
    public static final int AT_N56_25dB = 45;
    public static final int AT_N57_50dB = 46;
    public static final int AT_N58_75dB = 47;
    public static final int AT_N60_00dB = 48;
    public static final int AT_N61_25dB = 49;
    public static final int AT_N62_50dB = 50;
    public static final int AT_N63_75dB = 51;
    public static final int AT_N65_00dB = 52;
    public static final int AT_N66_25dB = 53;
    public static final int AT_N67_50dB = 54;
    public static final int AT_N68_75dB = 55;
    public static final int AT_N70_00dB = 56;
    public static final int AT_N71_25dB = 57;
    public static final int AT_N72_50dB = 58;
    public static final int AT_N73_75dB = 59;
    public static final int AT_N75_00dB = 60;
    public static final int AT_N76_25dB = 61;
    public static final int AT_N77_50dB = 62;
    public static final int AT_N78_75dB = 63;
    private static Drv_audio_2312 mDrv_audio;
    /**
     * Equals 31, which is the top entry of PT2313_FaderBalanceGainTable and also the mask for the
     * four speaker controls.
     */
    public int SP_AT_MUTE = 31;
    /**
     * These hold the same numbers as the entries of PT2313_SUBADDRESS_TABLE, for example
     * SUBADDR_RLATTEN 192 at RLC_VT_CONTROL and SUBADDR_BASS 96 at BT_CONTROL.
     */
    public int SUBADDR_BASS = 96;
    public int SUBADDR_CH_LON_GAIN = 64;
    public int SUBADDR_FLATTEN = 128;
    public int SUBADDR_FRATTEN = 160;
    public int SUBADDR_RLATTEN = 192;
    public int SUBADDR_RRATTEN = 224;
    public int SUBADDR_TREBLE = 112;
    public int SUBADDR_VOLUME = 0;
    /**
     * Maps a level from 0 to 14 to a 4-bit code: levels 0 to 7 pass through unchanged, and levels
     * 8 to 14 map in reverse to 14 down to 8, so level 8 gives 14.
     */
    int[] EQ_LEVE_PARA_TBL = {0, 1, 2, 3, 4, 5, 6, 7, 14, 13, 12, 11, 10, 9, 8};
    int[] PT2313_FaderBalanceGainTable = {0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 31};
    /**
     * Both tables are indexed by CONTROL ordinal. The last entry, at CONTROL_SORT_MAX, is never
     * reached through AUDIODRV_OtherControl because of its bound check.
     */
    int[] PT2313_MASK_TABLE = {63, 31, 31, 31, 31, 31, 15, 15, 0};
    int[] PT2313_SUBADDRESS_TABLE = {0, 192, 224, 128, 160, 64, 96, 112, 0};
    /**
     * Holds the switch byte without its subaddress (channel bits 0-1, loudness bit 2, gain bits
     * 3-4).
     */
    int REG_AudioSwitch;
    /**
     * Passed on as the device argument, but it only reaches the log line and is never part of the
     * written byte.
     */
    public int DRIVER_PT2313 = 136;
    /**
     * Sets bit 2 of the switch byte when loudness is off; when loudness is on, the bit stays 0.
     */
    public int LOUNDNESS_OFF = 4;
    public int STEREO1 = 0;

    public Drv_audio_2312() {
    }

    /**
     * The lock on the class object makes concurrent first calls create a single shared instance.
     * The public constructor can still make other instances.
     */
    protected static Drv_audio_2312 getInstance() {
        synchronized (Drv_audio_2312.class) {
            if (mDrv_audio == null) {
                mDrv_audio = new Drv_audio_2312();
            }
        }
        return mDrv_audio;
    }

    /**
     * Each argument is an index from 0 to 14 into the gain table; anything outside that range
     * throws ArrayIndexOutOfBoundsException. For example, index 14 gives 31, and the front-left
     * command becomes 128 | 31 = 159.
     */
    void AUDIODRV_BalanceCtl(int fl_speaker, int fr_speaker, int rl_speaker, int rr_speaker) {
        Log.d("AUDIODRV_BalanceCtl", "fl_speaker:" + fl_speaker + "  fr_speaker:" + fr_speaker + "  rl_speaker:" + rl_speaker + "  rr_speaker:" + rr_speaker);
        AUDIODRV_OtherControl(CONTROL.FLC_VT_CONTROL.ordinal(), this.PT2313_FaderBalanceGainTable[fl_speaker]);
        AUDIODRV_OtherControl(CONTROL.FRC_VT_CONTROL.ordinal(), this.PT2313_FaderBalanceGainTable[fr_speaker]);
        AUDIODRV_OtherControl(CONTROL.RLC_VT_CONTROL.ordinal(), this.PT2313_FaderBalanceGainTable[rl_speaker]);
        AUDIODRV_OtherControl(CONTROL.RRC_VT_CONTROL.ordinal(), this.PT2313_FaderBalanceGainTable[rr_speaker]);
    }

    /**
     * Writes a single 0 byte, the same byte that AUDIODRV_SetVolume(0) would send.
     */
    void AUDIODRV_ICReset() {
        WriteToAspVolumeCommand(this.DRIVER_PT2313, 0);
    }

    void AUDIODRV_Init() {
        // Channel 1 (ordinal 0) | 24 gives 24, which is gain bits 3-4 set and loudness bit 2
        // clear. Only the register is seeded here; nothing is sent for it.
        this.REG_AudioSwitch = AUDIO_CHANNEL.AUDIO_CHANNEL1.ordinal() | 24;
        AUDIODRV_ICReset();
    }

    /**
     * A control_type of CONTROL_SORT_MAX or above is dropped without a write, while a negative one
     * throws. For example, FLC_VT_CONTROL (3) with data 10 sends 128 | (31 & 10) = 138.
     */
    void AUDIODRV_OtherControl(int control_type, int send_data) {
        Log.d("AUDIODRV_OtherControl:", "control_type:" + control_type+ "send_data:" + send_data);
        if (control_type < CONTROL.CONTROL_SORT_MAX.ordinal()) {
            WriteToAspVolumeCommand(this.DRIVER_PT2313, this.PT2313_SUBADDRESS_TABLE[control_type] | (this.PT2313_MASK_TABLE[control_type] & send_data));
        }
    }

    void AUDIODRV_SetChannel(int bChannel) {
        Log.d("AUDIODRV_SetChannel:", "bChannel:" + bChannel);
        // Clearing bits 0-1 first keeps the loudness and gain bits. bChannel is not range-checked,
        // so values above 3 also change those bits. For example, a register of 24 with bChannel 2
        // becomes 26, which is sent as 64 | 26 = 90.
        this.REG_AudioSwitch &= 0xfc;
        this.REG_AudioSwitch |= bChannel;
        AUDIODRV_OtherControl(CONTROL.AUDIO_SWDA_BYTE.ordinal(), this.REG_AudioSwitch);
    }

    void AUDIODRV_SetEq(int treble, int bass) {
        Log.d("AUDIODRV_SetEq", "treble:" + treble + "  bass:" + bass);
        // Values that are too high are clamped to 14; negative values are not checked and throw.
        if (treble >= this.EQ_LEVE_PARA_TBL.length) {
            treble = this.EQ_LEVE_PARA_TBL.length - 1;
        }
        if (bass >= this.EQ_LEVE_PARA_TBL.length) {
            bass = this.EQ_LEVE_PARA_TBL.length - 1;
        }
        // Bass goes to subaddress 96 and treble to 112, both with mask 15. For example, bass level
        // 10 maps to 12 and sends 108.
        AUDIODRV_OtherControl(CONTROL.BT_CONTROL.ordinal(), this.EQ_LEVE_PARA_TBL[bass]);
        AUDIODRV_OtherControl(CONTROL.TT_CONTROL.ordinal(), this.EQ_LEVE_PARA_TBL[treble]);
    }

    void AUDIODRV_SetVolume(int volume_level) {
        Log.d("AUDIODRV_SetVolume:", "volume_level:" + volume_level);
        // M_V_CONTROL is ordinal 0, so the subaddress is 0 and the byte is just volume_level & 63.
        // For example, 70 sends 6.
        WriteToAspVolumeCommand(this.DRIVER_PT2313, (this.PT2313_MASK_TABLE[CONTROL.M_V_CONTROL.ordinal()] & volume_level) | this.PT2313_SUBADDRESS_TABLE[CONTROL.M_V_CONTROL.ordinal()]);
    }

    void AUDIODRV_SwitchData(int bChannel, int bPt2313_gain, boolean bLoundness) {
        // An out-of-range gain falls back to GAIN3. A channel of 4 or more returns before anything
        // is written or stored.
        if (bPt2313_gain >= PT2313_GAIN.PT2313_AW_TABLE_MAX.ordinal()) {
            bPt2313_gain = PT2313_GAIN.PT2313_GAIN3.ordinal();
        }
        if (bChannel >= AUDIO_CHANNEL.AUDIO_CHANNEL_NULL.ordinal()) {
            return;
        }
        int loundness = bLoundness ? 0 : this.LOUNDNESS_OFF;
        // The gain is inverted into bits 3-4, so GAIN3 gives 0 and GAIN0 gives 24. For example,
        // channel 1, gain 1 and loudness off give 1 | 4 | 16 = 21, which is sent as 64 | 21 = 85.
        AUDIODRV_OtherControl(CONTROL.AUDIO_SWDA_BYTE.ordinal(), bChannel | loundness | ((3 - (bPt2313_gain & 3)) << 3));
        // The register stores the value without its subaddress, which is the form
        // AUDIODRV_SetChannel expects.
        this.REG_AudioSwitch = bChannel | loundness | ((3 - (bPt2313_gain & 3)) << 3);
    }

    /**
     * Only volume_level is sent; the (byte) cast keeps its low 8 bits. The command argument
     * appears only in the log.
     */
    void Itf_I2cNosubWriteSingle(int command, int volume_level) {
        Log.d("Itf_I2cNosubWriteSingle:", "command:"+command+"volume_level:" + volume_level);
        byte[] cmdByte = new byte[1];
        cmdByte[0] = (byte) volume_level;
        JniTunerUtil.aspWrite(cmdByte, cmdByte.length);
    }

    /**
     * Every write in the class passes through here.
     */
    void WriteToAspVolumeCommand(int device, int cmd) {
        Itf_I2cNosubWriteSingle(device, cmd);
    }

    enum AT_dB {
        AT_N00_00dB,
        AT_N01_25dB,
        AT_N02_50dB,
        AT_N03_75dB,
        AT_N05_00dB,
        AT_N06_25dB,
        AT_N07_50dB,
        AT_N08_75dB,
        AT_N10_00dB,
        AT_N11_25dB,
        AT_N12_50dB,
        AT_N13_75dB,
        AT_N15_00dB,
        AT_N16_25dB,
        AT_N17_50dB,
        AT_N18_75dB,
        AT_N20_00dB,
        AT_N21_25dB,
        AT_N22_50dB,
        AT_N23_75dB,
        AT_N25_00dB,
        AT_N26_25dB,
        AT_N27_50dB,
        AT_N28_75dB,
        AT_N30_00dB,
        AT_N31_25dB,
        AT_N32_50dB,
        AT_N33_75dB,
        AT_N35_00dB,
        AT_N36_25dB,
        AT_N37_50dB,
        AT_N38_75dB,
        AT_N40_00dB,
        AT_N41_25dB,
        AT_N42_50dB,
        AT_N43_75dB,
        AT_N45_00dB,
        AT_N46_25dB,
        AT_N47_50dB,
        AT_N48_75dB,
        AT_N50_00dB,
        AT_N51_25dB,
        AT_N52_50dB,
        AT_N53_75dB,
        AT_N55_00dB,
        AT_N56_25dB,
        AT_N57_50dB,
        AT_N58_75dB,
        AT_N60_00dB,
        AT_N61_25dB,
        AT_N62_50dB,
        AT_N63_75dB,
        AT_N65_00dB,
        AT_N66_25dB,
        AT_N67_50dB,
        AT_N68_75dB,
        AT_N70_00dB,
        AT_N71_25dB,
        AT_N72_50dB,
        AT_N73_75dB,
        AT_N75_00dB,
        AT_N76_25dB,
        AT_N77_50dB,
        AT_N78_75dB
    }

    /**
     * Ordinals 0-3 are the channel bit values, and AUDIO_CHANNEL_NULL (4) is the exclusive upper
     * bound that AUDIODRV_SwitchData checks.
     */
    enum AUDIO_CHANNEL {
        AUDIO_CHANNEL1,
        AUDIO_CHANNEL2,
        AUDIO_CHANNEL3,
        AUDIO_CHANNEL4,
        AUDIO_CHANNEL_NULL
    }

    /**
     * The order must match PT2313_SUBADDRESS_TABLE and PT2313_MASK_TABLE, because the ordinals
     * index both tables.
     */
    enum CONTROL {
        M_V_CONTROL,
        RLC_VT_CONTROL,
        RRC_VT_CONTROL,
        FLC_VT_CONTROL,
        FRC_VT_CONTROL,
        AUDIO_SWDA_BYTE,
        BT_CONTROL,
        TT_CONTROL,
        CONTROL_SORT_MAX
    }

    enum LOUDNESS {
        LOUDNESS_OFF,
        LOUDNESS_ON,
        LOUDNESS_TOTAL
    }

    /**
     * GAIN0 to GAIN3 are ordinals 0-3, and PT2313_AW_TABLE_MAX (4) is the bound that triggers the
     * GAIN3 fallback.
     */
    enum PT2313_GAIN {
        PT2313_GAIN0,
        PT2313_GAIN1,
        PT2313_GAIN2,
        PT2313_GAIN3,
        PT2313_AW_TABLE_MAX
    }
}
