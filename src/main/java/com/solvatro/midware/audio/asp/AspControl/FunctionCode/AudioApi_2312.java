/*
 * Turns user-level audio settings (volume step, per-channel EQ, fader and balance, input channel)
 * into calls on the Drv_audio_2312 singleton, taking the current source, channel, main volume,
 * fader and balance from the DataDao2312 singleton. One lazily created instance holds the shared
 * state: an EQ record per channel in Aud_EQ, selected by DataDao2312's g_aud_ch, plus lookup
 * tables built in the constructor. Volume goes through two lookups: the source picks a preset
 * index via PRESET_VOL_TBL and AudioConstant2312.presetVolume, and the step picks a per-channel
 * column of VOLUME_DB_TBL. EQ values come either from a preset in AudioConstant2312.pEqParam or,
 * for sort 7, from the channel's own stored bands.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import android.util.Log;

public class AudioApi_2312 {
    /**
     * The g_aud_ch value from DataDao2312 uses these numbers: it indexes Aud_EQ and is passed as
     * the channel argument of AudioApi_SetVolume.
     */
    public static final int ADU_CH_AUXIN = 3;
    public static final int ADU_CH_BT = 7;
    public static final int ADU_CH_DVD = 1;
    public static final int ADU_CH_EXT = 4;
    public static final int ADU_CH_FALSH = 11;
    public static final int ADU_CH_MHL = 10;
    public static final int ADU_CH_NAV = 6;
    public static final int ADU_CH_OFF = 12;
    public static final int ADU_CH_SD = 9;
    public static final int ADU_CH_TUNER = 0;
    public static final int ADU_CH_TV = 2;
    public static final int ADU_CH_USB = 8;
    public static final int ADU_CH_iPod = 5;
    public static final int AUD_CH_NUM = 12;
    static final int BALANCE_LEVEL_MAX = 7;
    public static final int DEFAULT_MAIN_VOLUME = 20;
    public static final int DEFAULT_POWER_MAX_VOL = 25;
    public static final int DEFAULT_POWER_MIN_VOL = 10;
    public static final int DFU_BALANCE = 7;
    public static final int DFU_BASS = 7;
    public static final int DFU_BCF = 0;
    public static final int DFU_BQF = 0;
    public static final int DFU_FADER = 7;
    public static final int DFU_MCF = 0;
    public static final int DFU_MIDDLE = 7;
    public static final int DFU_MQF = 0;
    public static final int DFU_SUB = 7;
    public static final int DFU_TCF = 0;
    public static final int DFU_TQF = 0;
    public static final int DFU_TREBLE = 7;
    public static final int EQ_BALANCE = 6;
    public static final int EQ_BASS = 4;
    public static final int EQ_FADER = 5;
    public static final int EQ_LOUDNESS = 7;
    public static final int EQ_MIDDLE = 3;
    public static final int EQ_SUBWOOF = 1;
    public static final int EQ_TREBLE = 2;
    public static final int EQ_TYPE = 0;
    static final int FRADE_LEVEL_MAX = 7;
    public static final int MAX_MAIN_VOLUME = 40;
    public static final int MIN_MAIN_VOLUME = 0;
    public static final int MSG_AUDIO_EQ_MENU = 7;
    public static final int MSG_AUDIO_LOUNDNESS = 6;
    public static final int MSG_AUDIO_MUTE = 5;
    public static final int MSG_AUDIO_NONE = 0;
    public static final int MSG_AUDIO_NUM = 20;
    public static final int MSG_AUDIO_OFF = 2;
    public static final int MSG_AUDIO_ON = 1;
    public static final int MSG_AUDIO_PRAG_VOL = 4;
    public static final int MSG_AUDIO_RELIEVE_MUTE = 19;
    public static final int MSG_AUDIO_SOUND_BALANCE_LEFT = 14;
    public static final int MSG_AUDIO_SOUND_BALANCE_RIGHT = 15;
    public static final int MSG_AUDIO_SOUND_BAS_DEC = 11;
    public static final int MSG_AUDIO_SOUND_BAS_INC = 10;
    public static final int MSG_AUDIO_SOUND_FADER_FRONT = 12;
    public static final int MSG_AUDIO_SOUND_FADER_REAR = 13;
    public static final int MSG_AUDIO_SOUND_MODE = 16;
    public static final int MSG_AUDIO_SOUND_TRE_DEC = 9;
    public static final int MSG_AUDIO_SOUND_TRE_INC = 8;
    public static final int MSG_AUDIO_VOL = 3;
    public static final int MSG_AUDIO_VOL_DEC = 18;
    public static final int MSG_AUDIO_VOL_INC = 17;
    /**
     * SOURCE_ values are mutable statics, and PRESET_VOL_TBL copies their values when an instance
     * is built, so reassigning one later does not change GetPresetVol lookups on the existing
     * singleton.
     */
    public static int SOURCE_AUXIN = 4;
    public static int SOURCE_BT = 7;
    public static int SOURCE_DVD = 8;
    public static int SOURCE_EXT = 12;
    public static int SOURCE_FALSH = 6;
    public static int SOURCE_IPOD = 11;
    public static int SOURCE_MHL = 5;
    public static int SOURCE_NAVI = 9;
    public static int SOURCE_NULL = 0;
    public static int SOURCE_SD = 1;
    public static int SOURCE_TUNER = 3;
    public static int SOURCE_TV = 10;
    public static int SOURCE_USB = 2;
    public static final int SUB_VALUE_MAX = 14;
    static final int VOLUME_MAX = 40;
    private static AudioApi_2312 mAudioApi_2312;
    int AUDIO_CHANNEL_NUM;
    int[] AUD_SRC_CHAN_TBL;
    AUD_EQ_CH_TypeDef[] Aud_EQ;
    /**
     * Sort 7 is the custom-EQ marker: a bEqSort below 7 selects a preset in
     * AudioConstant2312.pEqParam, while 7 uses the bands stored in Aud_EQ.
     */
    int DFU_EQ_SORT = 7;
    int EQ_DISPLAY_ALL = 8;
    /**
     * Position in this table, not the source value, indexes AudioConstant2312.presetVolume; for
     * example SOURCE_BT (7) sits at position 6. SOURCE_AUXIN does not appear, so GetPresetVol
     * falls back to 3 for it.
     */
    int[] PRESET_VOL_TBL = {SOURCE_NULL, SOURCE_SD, SOURCE_USB, SOURCE_TUNER, SOURCE_MHL, SOURCE_FALSH, SOURCE_BT, SOURCE_DVD, SOURCE_NAVI, SOURCE_TV, SOURCE_IPOD, SOURCE_EXT};
    int PVOL_TBL_SIZE;
    int[] PVOL_DB_TBL;
    public int VOLUMETABLESIZE;
    VOL_STRUCT[] VOLUME_DB_TBL;
    int flag_audio_ctrl;
    int flag_audio_irq;
    int mbeep_timer;
    int wave_timer;

    public AudioApi_2312() {
        // Java zero-initialises each record, so every channel starts with bEqSort 0 (preset 0 of
        // pEqParam) and all bands 0 until AUD_Eq_Init resets them.
        this.Aud_EQ = new AUD_EQ_CH_TypeDef[12];
        for (int i = 0; i < this.Aud_EQ.length; i++) {
            this.Aud_EQ[i] = new AUD_EQ_CH_TypeDef();
        }
        // Indexed by the channel passed to AudioApi_SetChannel: 1 routes to AUDIO_CHANNEL1, 4 to
        // AUDIO_CHANNEL3, and every other index 0..7 to AUDIO_CHANNEL2. Channels 8 and up have no
        // entry.
        int[] channelTable = new int[8];
        channelTable[0] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        channelTable[1] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL1.ordinal();
        channelTable[2] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        channelTable[3] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        channelTable[4] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL3.ordinal();
        channelTable[5] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        channelTable[6] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        channelTable[7] = Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        this.AUD_SRC_CHAN_TBL = channelTable;
        this.AUDIO_CHANNEL_NUM = channelTable.length;
        // Maps preset index 0..6 to the value passed to AUDIODRV_SwitchData; indexes 3 to 6 all
        // give 3, and AudioApi_SetVolume clamps larger indexes to the last entry.
        this.PVOL_DB_TBL = new int[]{0, 1, 2, 3, 3, 3, 3};
        this.PVOL_TBL_SIZE = this.PVOL_DB_TBL.length;
        // 41 rows indexed by volume step 0..40. Row 0 is 63 in every column and values never rise
        // as the step grows, reaching 0 at step 40; from step 24 up all five columns are equal.
        // Each row is written in VOL_STRUCT's argument order (dvd, radio, aux, tv, bt).
        this.VOLUME_DB_TBL = new VOL_STRUCT[]{new VOL_STRUCT(63, 63, 63, 63, 63), new VOL_STRUCT(41, 41, 63, 63, 63), new VOL_STRUCT(39, 39, 59, 59, 59), new VOL_STRUCT(37, 37, 58, 58, 58), new VOL_STRUCT(36, 36, 55, 55, 55), new VOL_STRUCT(35, 35, 52, 52, 52), new VOL_STRUCT(34, 34, 49, 49, 49), new VOL_STRUCT(33, 33, 46, 46, 46), new VOL_STRUCT(32, 32, 44, 44, 44), new VOL_STRUCT(31, 31, 42, 42, 42), new VOL_STRUCT(30, 30, 41, 41, 41), new VOL_STRUCT(29, 29, 39, 39, 39), new VOL_STRUCT(28, 28, 38, 38, 38), new VOL_STRUCT(27, 27, 36, 36, 36), new VOL_STRUCT(26, 26, 35, 35, 35), new VOL_STRUCT(25, 25, 33, 33, 33), new VOL_STRUCT(24, 24, 31, 31, 31), new VOL_STRUCT(23, 23, 30, 30, 30), new VOL_STRUCT(22, 22, 28, 28, 28), new VOL_STRUCT(21, 21, 27, 27, 27), new VOL_STRUCT(20, 20, 25, 25, 25), new VOL_STRUCT(19, 19, 23, 23, 23), new VOL_STRUCT(18, 18, 20, 20, 20), new VOL_STRUCT(17, 17, 18, 18, 18), new VOL_STRUCT(16, 16, 16, 16, 16), new VOL_STRUCT(15, 15, 15, 15, 15), new VOL_STRUCT(14, 14, 14, 14, 14), new VOL_STRUCT(13, 13, 13, 13, 13), new VOL_STRUCT(12, 12, 12, 12, 12), new VOL_STRUCT(11, 11, 11, 11, 11), new VOL_STRUCT(10, 10, 10, 10, 10), new VOL_STRUCT(9, 9, 9, 9, 9), new VOL_STRUCT(8, 8, 8, 8, 8), new VOL_STRUCT(7, 7, 7, 7, 7), new VOL_STRUCT(6, 6, 6, 6, 6), new VOL_STRUCT(5, 5, 5, 5, 5), new VOL_STRUCT(4, 4, 4, 4, 4), new VOL_STRUCT(3, 3, 3, 3, 3), new VOL_STRUCT(2, 2, 2, 2, 2), new VOL_STRUCT(1, 1, 1, 1, 1), new VOL_STRUCT(0, 0, 0, 0, 0)};
        this.VOLUMETABLESIZE = this.VOLUME_DB_TBL.length;
    }

    /**
     * Creates the one shared instance under the class lock, so concurrent first calls cannot build
     * two; later calls return the same object.
     */
    protected static AudioApi_2312 getInstance() {
        AudioApi_2312 audioApi_2312;
        synchronized (AudioApi_2312.class) {
            if (mAudioApi_2312 == null) {
                mAudioApi_2312 = new AudioApi_2312();
            }
            audioApi_2312 = mAudioApi_2312;
        }
        return audioApi_2312;
    }

    void AUD_SetSubWoofer(int i) {
    }

    /**
     * Sends volume step 0, which reads row 0 of VOLUME_DB_TBL (63 in every column), with the
     * current source's preset and current channel. The main volume stored in DataDao2312 is left
     * untouched.
     */
    void AUD_Mute() {
        AudioApi_SetVolume(0, GetPresetVol(DataDao2312.getInstance().getAudioSource()), DataDao2312.getInstance().getG_aud_ch());
    }

    /**
     * Applies a volume step for the current source and channel; steps above 40 are clamped inside
     * AudioApi_SetVolume. The value is not written to DataDao2312 here.
     */
    public void AUD_SetVolume(int volume) {
        AudioApi_SetVolume(volume, GetPresetVol(GetAudioSource()), DataDao2312.getInstance().getG_aud_ch());
    }

    void AudioApi_Init() {
        Drv_audio_2312.getInstance().AUDIODRV_Init();
    }

    /**
     * Channels at or above AUDIO_CHANNEL_NUM (8) are only logged; nothing is sent to the driver.
     */
    void AudioApi_SetChannel(int channel) {
        StringBuilder sb = new StringBuilder();
        sb.append("channel");
        sb.append(channel);
        Log.d("AudioApi_SetChannel", sb.toString());
        if (this.AUDIO_CHANNEL_NUM > channel) {
            Drv_audio_2312.getInstance().AUDIODRV_SetChannel(this.AUD_SRC_CHAN_TBL[channel]);
        }
    }

    /**
     * DataDao2312 receives the raw user values, while the driver gets the clamped mapping computed
     * by AudioApi_SetFadeBalance.
     */
    void AUD_SetFaderBalance(int fader, int balance) {
        DataDao2312.getInstance().setFader(fader);
        DataDao2312.getInstance().setBalance(balance);
        AudioApi_SetFadeBalance(fader, balance);
    }

    /**
     * While the channel is on a preset, the preset's treble and middle are first copied into the
     * channel's custom store, so only bass changes from what was playing; the channel then
     * switches to custom (7). Without the copy, treble and middle would jump to older custom
     * values. Example: on preset 2, treble and middle become pEqParam[2]'s and bass becomes the
     * argument.
     */
    void AUD_SetBass(int bass) {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (this.Aud_EQ[g_aud_ch].bEqSort < 7) {
            int eqSort = this.Aud_EQ[g_aud_ch].bEqSort;
            this.Aud_EQ[g_aud_ch].bTreble = AudioConstant2312.pEqParam[eqSort].bTreble;
            this.Aud_EQ[g_aud_ch].bMiddle = AudioConstant2312.pEqParam[eqSort].bMiddle;
        }
        this.Aud_EQ[g_aud_ch].bEqSort = 7;
        this.Aud_EQ[g_aud_ch].bBass = bass;
        AudioApi_SetEq(this.Aud_EQ[g_aud_ch].bTreble, this.Aud_EQ[g_aud_ch].bMiddle, this.Aud_EQ[g_aud_ch].bBass);
    }

    /**
     * Same preset-to-custom handover as AUD_SetBass, copying the preset's middle and bass and
     * replacing treble.
     */
    void AUD_SetTreble(int treble) {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (this.Aud_EQ[g_aud_ch].bEqSort < 7) {
            int eqSort = this.Aud_EQ[g_aud_ch].bEqSort;
            this.Aud_EQ[g_aud_ch].bMiddle = AudioConstant2312.pEqParam[eqSort].bMiddle;
            this.Aud_EQ[g_aud_ch].bBass = AudioConstant2312.pEqParam[eqSort].bBass;
        }
        this.Aud_EQ[g_aud_ch].bEqSort = 7;
        this.Aud_EQ[g_aud_ch].bTreble = treble;
        AudioApi_SetEq(treble, this.Aud_EQ[g_aud_ch].bMiddle, this.Aud_EQ[g_aud_ch].bBass);
    }

    /**
     * Same preset-to-custom handover as AUD_SetBass, copying the preset's treble and bass and
     * replacing middle.
     */
    void AUD_SetMiddle(int middle) {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (this.Aud_EQ[g_aud_ch].bEqSort < 7) {
            int eqSort = this.Aud_EQ[g_aud_ch].bEqSort;
            this.Aud_EQ[g_aud_ch].bTreble = AudioConstant2312.pEqParam[eqSort].bTreble;
            this.Aud_EQ[g_aud_ch].bBass = AudioConstant2312.pEqParam[eqSort].bBass;
        }
        this.Aud_EQ[g_aud_ch].bEqSort = 7;
        this.Aud_EQ[g_aud_ch].bMiddle = middle;
        AudioApi_SetEq(this.Aud_EQ[g_aud_ch].bTreble, middle, this.Aud_EQ[g_aud_ch].bBass);
    }

    /**
     * The EQ is applied before bEqSort is stored. For eqType of 7 or more, the stored custom bands of
     * the current channel are used.
     */
    void AUD_SetType(int eqType) {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        SetEqSetting(eqType);
        this.Aud_EQ[g_aud_ch].bEqSort = eqType;
    }

    /**
     * Returns the sort as stored: 0..6 for a preset, 7 for custom.
     */
    int AUD_GetType() {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        return this.Aud_EQ[g_aud_ch].bEqSort;
    }

    int AUD_GetVolume() {
        return DataDao2312.getInstance().getbMainVolume();
    }

    /**
     * Reports what is applied rather than what is stored: the preset's treble while a preset is
     * active, the custom value once bEqSort is 7 or more.
     */
    int AUD_GetTreble() {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (this.Aud_EQ[g_aud_ch].bEqSort < 7) {
            return AudioConstant2312.pEqParam[this.Aud_EQ[g_aud_ch].bEqSort].bTreble;
        }
        return this.Aud_EQ[g_aud_ch].bTreble;
    }

    /**
     * Preset middle while a preset is active, otherwise the stored custom middle.
     */
    int AUD_GetMiddle() {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (this.Aud_EQ[g_aud_ch].bEqSort < 7) {
            return AudioConstant2312.pEqParam[this.Aud_EQ[g_aud_ch].bEqSort].bMiddle;
        }
        return this.Aud_EQ[g_aud_ch].bMiddle;
    }

    /**
     * Preset bass while a preset is active, otherwise the stored custom bass.
     */
    int AUD_GetBass() {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (this.Aud_EQ[g_aud_ch].bEqSort < 7) {
            return AudioConstant2312.pEqParam[this.Aud_EQ[g_aud_ch].bEqSort].bBass;
        }
        return this.Aud_EQ[g_aud_ch].bBass;
    }

    /**
     * The subwoofer level is kept per channel and does not depend on the EQ sort.
     */
    int AUD_GetSubwoof() {
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        return this.Aud_EQ[g_aud_ch].bSubVol;
    }

    /**
     * Applies EQ to the driver without changing bEqSort or the stored custom bands, so selecting a
     * preset and later returning to 7 brings back the earlier custom bands.
     */
    void SetEqSetting(int eqType) {
        int treble;
        int middle;
        int bass;
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (eqType < 7) {
            treble = AudioConstant2312.pEqParam[eqType].bTreble;
            middle = AudioConstant2312.pEqParam[eqType].bMiddle;
            bass = AudioConstant2312.pEqParam[eqType].bBass;
        } else {
            treble = this.Aud_EQ[g_aud_ch].bTreble;
            middle = this.Aud_EQ[g_aud_ch].bMiddle;
            bass = this.Aud_EQ[g_aud_ch].bBass;
        }
        AudioApi_SetEq(treble, middle, bass);
    }

    public void AudioApi_SetEq(int treble, int middle, int bass) {
        Drv_audio_2312.getInstance().AUDIODRV_SetEq(treble, bass);
    }

    /**
     * Caps the stored main volume at DEFAULT_MAIN_VOLUME: a stored 25 gives 20, a stored 12 gives
     * 12.
     */
    int AUD_GetDefaultVol() {
        return DataDao2312.getInstance().getbMainVolume() <= 20 ? DataDao2312.getInstance().getbMainVolume() : DEFAULT_MAIN_VOLUME;
    }

    boolean GetAspSwitch(ASP_SWITCH_TypeDef aSP_SWITCH_TypeDef) {
        return true;
    }

    int GetAudioSource() {
        return DataDao2312.getInstance().getAudioSource();
    }

    /**
     * Linear search of PRESET_VOL_TBL, where the first match's position indexes
     * AudioConstant2312.presetVolume. A source not in the table returns 3, which
     * AudioApi_SetVolume turns into PVOL_DB_TBL[3] = 3.
     */
    int GetPresetVol(int source) {
        int index = 0;
        while (true) {
            int[] presetTable = this.PRESET_VOL_TBL;
            if (index >= presetTable.length) {
                return 3;
            }
            if (presetTable[index] == source) {
                return AudioConstant2312.presetVolume[index];
            }
            index++;
        }
    }

    void SetAspSwitch(ASP_SWITCH_TypeDef aSP_SWITCH_TypeDef, boolean on) {
    }

    /**
     * Resets every channel to custom sort 7 with bass, middle, treble and subwoofer at 7, centres
     * fader and balance, and selects channel 0. Only stored state changes; nothing is sent to the
     * driver here.
     */
    void AUD_Eq_Init() {
        for (int i = 0; i < this.Aud_EQ.length; i++) {
            this.Aud_EQ[i].bEqSort = this.DFU_EQ_SORT;
            this.Aud_EQ[i].bBass = 7;
            this.Aud_EQ[i].bMiddle = 7;
            this.Aud_EQ[i].bTreble = 7;
            this.Aud_EQ[i].bSubVol = 7;
        }
        DataDao2312.getInstance().setFader(7);
        DataDao2312.getInstance().setBalance(7);
        DataDao2312.getInstance().setG_aud_ch(0);
    }

    /**
     * Maps a user fader/balance pair (centre 7, range 0..14) to four values for
     * AUDIODRV_BalanceCtl, each capped at 14. Example: userFader=4, userBalance=10 gives fader 10, so faderHigh 3
     * and balanceHigh 3, sending (3, 0, 6, 3).
     */
    void AudioApi_SetFadeBalance(int userFader, int userBalance) {
        // The fader is inverted: userFader 14 gives fader 0, whose faderLow of 7 raises the front
        // pair, and userFader 0 gives 14, raising the rear pair.
        int fader = 14 - userFader;
        if (fader > 14) {
            fader = 14;
        }
        int balance = userBalance;
        if (balance > 14) {
            balance = 14;
        }
        // attenuation away from the centre position 7 on each side
        int faderLow = fader > 7 ? 0 : 7 - fader;
        int faderHigh = fader > 7 ? fader - 7 : 0;
        int balanceLow = balance > 7 ? 0 : 7 - balance;
        int balanceHigh = balance > 7 ? balance - 7 : 0;
        // Balance above 7 adds to the left outputs and below 7 to the right outputs; balance 10
        // adds 3 to frontLeft and rearLeft.
        int frontLeft = Math.min(faderLow + balanceHigh, 14);
        int frontRight = Math.min(faderLow + balanceLow, 14);
        int rearLeft = Math.min(faderHigh + balanceHigh, 14);
        int rearRight = Math.min(faderHigh + balanceLow, 14);
        // an end position fully attenuates the channels on the opposite side
        if (balance == 14 || fader == 0) {
            frontLeft = 14;
        }
        if (fader == 0 || balance == 0) {
            frontRight = 14;
        }
        if (balance == 14 || fader == 14) {
            rearLeft = 14;
        }
        if (fader == 14 || balance == 0) {
            rearRight = 14;
        }
        Drv_audio_2312.getInstance().AUDIODRV_BalanceCtl(frontLeft, frontRight, rearLeft, rearRight);
    }

    /**
     * Takes four per-output levels and sends 14 minus each, so a level of 14 sends 0 and a level
     * of 0 sends 14; inputs are not clamped.
     */
    void AudioApi_SetFadeBalance(int frontLeft, int frontRight, int rearLeft, int rearRight) {
        Drv_audio_2312.getInstance().AUDIODRV_BalanceCtl(14 - frontLeft, 14 - frontRight, 14 - rearLeft, 14 - rearRight);
    }

    /**
     * volume is the volume step, presetIndex the preset-volume index and channel the audio channel. The channel
     * numbers tested below equal the ADU_CH_ constants: 0 tuner, 1 DVD, 3 AUX-in, 6 NAV, 7 BT, 8
     * USB, 9 SD, 11 FALSH.
     */
    public void AudioApi_SetVolume(int volume, int presetIndex, int channel) {
        int volumeDb;
        StringBuilder sb = new StringBuilder();
        sb.append("vol:");
        sb.append(volume);
        sb.append(" pvol:");
        sb.append(presetIndex);
        sb.append("  bChannel:");
        sb.append(channel);
        Log.d("AudioApi_SetVolume", sb.toString());
        // Steps above 40 read the last row, so volume 50 reads row 40, which is 0 in every column.
        if (volume >= this.VOLUMETABLESIZE) {
            volume = this.VOLUMETABLESIZE - 1;
        }
        // Column by channel: 0 reads radio, 1, 6, 8 and 11 read dvd, 7 reads bt, and every other
        // channel, including 3 and 9, reads aux. Example: volume 20 gives 20 on channel 0 and 25
        // on channel 3.
        if (channel != 0) {
            if (channel == 1) {
                volumeDb = this.VOLUME_DB_TBL[volume].dvd;
            } else if (channel != 6) {
                if (channel == 7) {
                    volumeDb = this.VOLUME_DB_TBL[volume].bt;
                } else if (channel == 8 || channel == 11) {
                    volumeDb = this.VOLUME_DB_TBL[volume].dvd;
                } else {
                    volumeDb = this.VOLUME_DB_TBL[volume].aux;
                }
            } else {
                volumeDb = this.VOLUME_DB_TBL[volume].dvd;
            }
        } else {
            volumeDb = this.VOLUME_DB_TBL[volume].radio;
        }
        // Routing ordinal: channel 0 goes to AUDIO_CHANNEL1, 6 to AUDIO_CHANNEL4, 3 to
        // AUDIO_CHANNEL3, and every other channel to AUDIO_CHANNEL2.
        int ordinal = 0 == channel ? Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL1.ordinal() : 6 == channel ? Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL4.ordinal() : 3 == channel ? Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL3.ordinal() : 8 == channel ? Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal() : 9 == channel ? Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal() : Drv_audio_2312.AUDIO_CHANNEL.AUDIO_CHANNEL2.ordinal();
        // Preset index is clamped to the last entry, so presetIndex=9 reads PVOL_DB_TBL[6]=3. The loudness
        // flag is always true because GetAspSwitch returns true. Input routing is sent before the
        // volume value.
        Drv_audio_2312.getInstance().AUDIODRV_SwitchData(ordinal, this.PVOL_DB_TBL[presetIndex >= this.PVOL_TBL_SIZE ? this.PVOL_TBL_SIZE - 1 : presetIndex], GetAspSwitch(ASP_SWITCH_TypeDef.LOUDNESS));
        Drv_audio_2312.getInstance().AUDIODRV_SetVolume(volumeDb);
    }

    class EQ_SETTING_TypeDef {
        int bBass;
        int bMiddle;
        int bTreble;

        /**
         * Arguments run treble, middle, bass, the reverse of the field declaration order.
         */
        public EQ_SETTING_TypeDef(int treble, int middle, int bass) {
            this.bTreble = treble;
            this.bMiddle = middle;
            this.bBass = bass;
        }
    }

    /**
     * One VOLUME_DB_TBL row, holding the value for each volume column at a single step.
     */
    class VOL_STRUCT {
        int aux;
        int bt;
        int dvd;
        int radio;
        int tv;

        /**
         * Argument order is dvd, radio, aux, tv, bt, so table rows must be written in that order
         * to land in the right columns.
         */
        protected VOL_STRUCT(int dvd, int radio, int aux, int tv, int bt) {
            this.dvd = dvd;
            this.radio = radio;
            this.aux = aux;
            this.tv = tv;
            this.bt = bt;
        }
    }

    /**
     * Per-channel EQ state held in Aud_EQ: a bEqSort below 7 selects preset pEqParam[bEqSort],
     * while at 7 the bBass, bMiddle and bTreble stored here are applied; bSubVol is kept whatever
     * the sort.
     */
    class AUD_EQ_CH_TypeDef {
        int bBass;
        int bEqSort;
        int bMiddle;
        int bSubVol;
        int bTreble;

        AUD_EQ_CH_TypeDef() {
        }
    }

    enum IC4052_CH_ID {
        IC4052_IPOD_CHANNEL,
        IC4052_TV_CHANNEL,
        IC4052_AUX_CHANNEL,
        IC4052_MPU_CHANNEL,
        IC4052_OFF_CHANNEL
    }

    enum AUDIO_IRQ_EnumDef {
        AUDIO_IRQ_NORMAL,
        AUDIO_IRQ_POWER
    }

    enum CH_SOURCE_ID {
        CH_SOURCE_DVD,
        CH_SOURCE_TUNER,
        CH_SOURCE_SD,
        CH_SOURCE_USB,
        CH_SOURCE_AUXIN,
        CH_SOURCE_MHL,
        CH_SOURCE_FALSH,
        CH_SOURCE_BT,
        CH_SOURCE_IPOD,
        CH_SOURCE_TV,
        CH_SOURCE_EXT,
        CH_SOURCE_NAV,
        CH_SOURCE_OFF
    }

    /**
     * LOUDNESS is the only constant this class queries, through GetAspSwitch in
     * AudioApi_SetVolume.
     */
    enum ASP_SWITCH_TypeDef {
        LOUDNESS,
        SUB_FILTER,
        SUBWOOFER,
        MIC_MUTE,
        PHASE
    }
}
