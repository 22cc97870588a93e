/*
 * Turns user-level audio settings such as a volume step, fader levels, EQ gain, loudness, bass,
 * subwoofer level and source choice into register values for the BU32107 DSP, then hands each one
 * to the drv_bu32107_c singleton. Most setters chain lookups: a level picks an AT entry from a
 * table here, its getAD() value indexes an audio_map_h table, and the result is sent to the
 * driver. The class is a lazily created singleton, but its settings live in static fields.
 * Loudness, bass and mixing setters read back state that earlier calls left there, so a setter
 * only changes its own field and re-sends the rest as stored.
 */
package com.solvatro.midware.audio.dsp.bu32107.api;

import android.util.Log;

import com.solvatro.midware.audio.asp.AspControl.FunctionCode.DataDao2312;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.AT;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.Audio_Channel_Mapping_StructDef;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.EQ_GAIN_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.Loudness_Data_StructDef;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.P2Bass_Data_StructDef;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.SRC_CH_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.api_bu32107_h.SRC_INPUT_MODE_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.AMIX_TYPE_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.Analog_Channel_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DERAIL_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DIGITAL_CH_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DIO_CH_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DIRECTION_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DIRECT_COEF_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DIR_6CH_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DSP_CH_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.DSP_MOUDLE_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.EQ_16BAND_FRQ_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.EQ_CH_SEL_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.EQ_GAIN_BOOSTCUT_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.EQ_GAIN_Q_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.LOUDNESS_GAIN_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.LOUDNESS_HIBOOST_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.LOUDNESS_HPF_FEQ_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.LOUDNESS_LPF_FEQ_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.NOISE_MODE_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.P2BASS_FRQ_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.P2BASS_GAIN_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SPECANA_BPF_Q_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SPECANA_GAIN_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SPECANA_INPUT_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SPECANA_MODE_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SUB_HPF_FRQ_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SUB_LPF_FRQ_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SUB_LPF_ORDER_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.SUB_LPF_PHASE_TYPE;
import com.solvatro.midware.audio.dsp.bu32107.api.drv_bu32107_h.TIMEALIG_CH_TYPE;

import static com.solvatro.midware.audio.dsp.bu32107.api.audio_map_h.SPK_ATT_COMPLEMENT_TBL;
import static com.solvatro.midware.audio.dsp.bu32107.api.audio_map_h.SPK_ATT_TBL;
import static com.solvatro.midware.audio.dsp.bu32107.api.audio_map_h.SPK_VOL_ATT_TBL;
import static com.solvatro.midware.audio.dsp.bu32107.api.audio_map_h.VOL_ATT_COMPLEMENT_TBL;
import static com.solvatro.midware.audio.dsp.bu32107.api.audio_map_h.VOL_BOOST_COMPLEMENT_TBL;

public class api_bu32107_c {
    int PVOL_TBL_SIZE = 12; // Range : 0 ~ 11
    /**
     * Volume step table with 53 entries, from AT_MUTE at index 0 through AT_7dB at index 52;
     * AudioApi_SetVolume clamps its index to this length.
     */
    final static AT[] VOLUME_DB_TBL = new AT[]{
              AT.AT_MUTE, AT.AT_N79dB, AT.AT_N76dB, AT.AT_N73dB, AT.AT_N70dB, AT.AT_N67dB, AT.AT_N64dB, AT.AT_N61dB, AT.AT_N58dB, AT.AT_N55dB,
              AT.AT_N52dB, AT.AT_N49dB, AT.AT_N46dB, AT.AT_N43dB, AT.AT_N40dB, AT.AT_N38dB, AT.AT_N36dB, AT.AT_N34dB, AT.AT_N32dB, AT.AT_N30dB,
              AT.AT_N28dB, AT.AT_N26dB, AT.AT_N25dB, AT.AT_N24dB, AT.AT_N23dB,
              AT.AT_N22dB, AT.AT_N21dB, AT.AT_N20dB, AT.AT_N19dB, AT.AT_N18dB, AT.AT_N17dB, AT.AT_N16dB, AT.AT_N15dB, AT.AT_N14dB, AT.AT_N13dB,
              AT.AT_N12dB, AT.AT_N11dB, AT.AT_N10dB, AT.AT_N9dB, AT.AT_N8dB,
              AT.AT_N7dB, AT.AT_N6dB, AT.AT_N4dB, AT.AT_N3dB, AT.AT_N2dB, AT.AT_N1dB,
              AT.AT_0dB, AT.AT_1dB, AT.AT_2dB, AT.AT_3dB, AT.AT_4dB, AT.AT_5dB,
              AT.AT_7dB};
    /**
     * Loudness gain per main-volume index, with 41 entries: index 0 gives 0DB, 1–25 give N2DB,
     * 26–30 N3DB, 31–35 N4DB and 36–40 N5DB.
     */
    final LOUDNESS_GAIN_TYPE[] LOUNDNESS_DB_TBL = {
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_0DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N2DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N3DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N3DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N3DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N3DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N3DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N4DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N4DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N4DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N4DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N4DB,
              LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N5DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N5DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N5DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N5DB, LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_N5DB};
    /**
     * Fader attenuation by inverted level: index 0 is AT_0dB and index 15 is AT_MUTE, so
     * AudioApi_SetFaderBalance maps level 15 to index 0.
     */
    static final AT[] BAL_LEVE_PARA_TBL = {AT.AT_0dB, AT.AT_N2dB, AT.AT_N4dB, AT.AT_N6dB, AT.AT_N8dB, AT.AT_N10dB, AT.AT_N12dB, AT.AT_N14dB, AT.AT_N16dB,
                                                        AT.AT_N18dB, AT.AT_N20dB, AT.AT_N22dB, AT.AT_N24dB, AT.AT_N26dB, AT.AT_N30dB, AT.AT_MUTE};
    /**
     * Subwoofer level table of 15 entries, N14dB to 14dB; AudioApi_SetSubVol reads it only for
     * levels 1 to 6.
     */
    static final AT[] SUB_LEVE_PARA_TBL = {AT.AT_N14dB, AT.AT_N12dB, AT.AT_N10dB, AT.AT_N8dB, AT.AT_N6dB, AT.AT_N4dB, AT.AT_N2dB,
                                                        AT.AT_0dB, AT.AT_2dB, AT.AT_4dB, AT.AT_6dB, AT.AT_8dB, AT.AT_10dB, AT.AT_12dB, AT.AT_14dB,};
    static public int bMainVolume;
    /**
     * Last value given to AudioApi_SetAMixinggain; AudioApi_SetAudioAMixing re-applies it when
     * mixing turns on, and it stays 0 until that setter runs.
     */
    static int bMixingGain;
    static int bPreVol;
    static int bSubVol;
    /**
     * Shared loudness state; each loudness setter changes one field and re-sends it with its
     * partner field, so it has to refer to an object before the first such call.
     */
    static Loudness_Data_StructDef bLoudness;
    /**
     * Shared bass gain and frequency, re-sent as a pair to both front and rear on every change;
     * like bLoudness it has to refer to an object before use.
     */
    static P2Bass_Data_StructDef bP2Bass;
    static DERAIL_TYPE bMixing;
    /**
     * Last SPK_ATT_TBL value worked out per speaker by AudioApi_SetFaderBalance.
     */
    static int spk_fl_att;
    static int spk_fr_att;
    static int spk_rl_att;
    static int spk_rr_att;
    /**
     * Highest accepted fader level per speaker; a level is subtracted from it to index
     * BAL_LEVE_PARA_TBL, so it has to stay at the table length minus one.
     */
    int FRADE_BALANCE_FL_LEVEL_MAX = 15;
    int FRADE_BALANCE_FR_LEVEL_MAX = 15;
    int FRADE_BALANCE_RL_LEVEL_MAX = 15;
    int FRADE_BALANCE_RR_LEVEL_MAX = 15;
    int VOLUMETABLESIZE = VOLUME_DB_TBL.length;
    /**
     * Source routing table: MPU and DVD are digital and carry ANALOG_CHANNEL_MAX as their analog
     * channel, while the others name the analog input to select.
     */
    static Audio_Channel_Mapping_StructDef[] AUD_SRC_CHAN_TBL = {
        new Audio_Channel_Mapping_StructDef(SRC_CH_TYPE.SRC_CH_MPU, Analog_Channel_TYPE.ANALOG_CHANNEL_MAX, SRC_INPUT_MODE_TYPE.DIGITAL),
        new Audio_Channel_Mapping_StructDef(SRC_CH_TYPE.SRC_CH_DVD, Analog_Channel_TYPE.ANALOG_CHANNEL_MAX, SRC_INPUT_MODE_TYPE.DIGITAL),
        new Audio_Channel_Mapping_StructDef(SRC_CH_TYPE.SRC_CH_AUX, Analog_Channel_TYPE.Single1, SRC_INPUT_MODE_TYPE.ANALOG),
        new Audio_Channel_Mapping_StructDef(SRC_CH_TYPE.SRC_CH_TV, Analog_Channel_TYPE.Single4, SRC_INPUT_MODE_TYPE.ANALOG),
        new Audio_Channel_Mapping_StructDef(SRC_CH_TYPE.SRC_CH_RADIO, Analog_Channel_TYPE.Single5, SRC_INPUT_MODE_TYPE.ANALOG),
        new Audio_Channel_Mapping_StructDef(SRC_CH_TYPE.SRC_CH_NAVI, Analog_Channel_TYPE.Single3, SRC_INPUT_MODE_TYPE.ANALOG)};
    private static api_bu32107_c instance = null;

    /**
     * Creation and lookup both run under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static api_bu32107_c getInstance() {
        synchronized (api_bu32107_c.class) {
            if (instance == null) {
                instance = new api_bu32107_c();
            }
            return instance;
        }
    }

    // --------------- AudioApi Driver API ------------------------
    public boolean AudioApi_BU32107_Init() {
        // Only a driver result of -1 counts as failure; any other value returns true.
        int ret = drv_bu32107_c.getInstance().Drv_BU32107_Init();
        if (ret == -1) {
            return false;
        } else {
            return true;
        }
    }

    //----------- DSP Driver API ----------------------
    public void AudioApi_ReadSpeAna(byte[] bSpecAna) {
        // Hands the caller's buffer straight to the driver's spectrum-analyser read.
        drv_bu32107_c.getInstance().Drv_SpecAnaRead(bSpecAna);
    }

    public void AudioApi_SetAMixinggain(int GainVal) {
        // The gain is stored before it is applied, so a later AudioApi_SetAudioAMixing call can
        // re-send it.
        bMixingGain = GainVal;
        drv_bu32107_c.getInstance().Drv_AMixPreGain(AMIX_TYPE_TYPE.AMIX_L, GainVal);
    }

    public void AudioApi_SetAudioAMixing(DERAIL_TYPE mixing_state) {
        // Both front channels follow the same switch state, but the mix type is set on the
        // front-left channel alone.
        drv_bu32107_c.getInstance().Drv_AMixSwitch(DIR_6CH_TYPE.CH_FL, mixing_state);
        drv_bu32107_c.getInstance().Drv_AMixSwitch(DIR_6CH_TYPE.CH_FR, mixing_state);
        drv_bu32107_c.getInstance().Drv_AMixType(DIR_6CH_TYPE.CH_FL, AMIX_TYPE_TYPE.AMIX_ST);
        // When mixing turns on, the gain from the last AudioApi_SetAMixinggain call is applied,
        // this time under AMIX_ST rather than AMIX_L.
        if (mixing_state == DERAIL_TYPE.ON) {                             //On Mix
            drv_bu32107_c.getInstance().Drv_AMixPreGain(AMIX_TYPE_TYPE.AMIX_ST, bMixingGain);
        }
    }

    public void AudioApi_SetAudioChannel(SRC_CH_TYPE source) {
        // Scans the whole table without stopping at a match; a source that is not in the table
        // leaves the routing unchanged.
        for (int i = 0; i < AUD_SRC_CHAN_TBL.length; i++) {
            if (source == AUD_SRC_CHAN_TBL[i].m_source) {                 //find source
                // For digital sources the DIO port is chosen by source (MPU on DIO_CH3 with
                // DCH_B1, DVD on DIO_CH1 with DCH_A1), and then the DSP input is set to DSPCH_IN1.
                if (SRC_INPUT_MODE_TYPE.DIGITAL == AUD_SRC_CHAN_TBL[i].m_input) {//Digital
                    if (SRC_CH_TYPE.SRC_CH_MPU == AUD_SRC_CHAN_TBL[i].m_source) {
                        drv_bu32107_c.getInstance().Drv_DIOSel(DIO_CH_TYPE.DIO_CH3, DIRECTION_TYPE.DIR_INPUT.ordinal(), DIGITAL_CH_TYPE.DCH_B1);
                        drv_bu32107_c.getInstance().Drv_DIOSel(DIO_CH_TYPE.DIO_CH3, DIRECTION_TYPE.DIR_INPUT.ordinal(), DIGITAL_CH_TYPE.DCH_B1);
                    } else if (SRC_CH_TYPE.SRC_CH_DVD == AUD_SRC_CHAN_TBL[i].m_source) {        //DVD
                        drv_bu32107_c.getInstance().Drv_DIOSel(DIO_CH_TYPE.DIO_CH1, DIRECTION_TYPE.DIR_INPUT.ordinal(), DIGITAL_CH_TYPE.DCH_A1);
                        drv_bu32107_c.getInstance().Drv_DIOSel(DIO_CH_TYPE.DIO_CH1, DIRECTION_TYPE.DIR_INPUT.ordinal(), DIGITAL_CH_TYPE.DCH_A1);
                    }
                    drv_bu32107_c.getInstance().Drv_DspInputSel(DSP_MOUDLE_TYPE.DSPMOUDLE_DSPIN, DSP_CH_TYPE.DSPCH_IN1);
                } else {                                //Analog
                    // For analog sources the table's channel is selected with SingleM1 as the
                    // second argument, and the DSP input is switched to the ADC.
                    drv_bu32107_c.getInstance().Drv_SetAChannel(AUD_SRC_CHAN_TBL[i].m_ch, Analog_Channel_TYPE.SingleM1);
                    drv_bu32107_c.getInstance().Drv_DspInputSel(DSP_MOUDLE_TYPE.DSPMOUDLE_DSPIN, DSP_CH_TYPE.DSPCH_ADC);
                }
            }
        }
    }

    public void AudioApi_SetChannelDelay(TIMEALIG_CH_TYPE channel, int delay_cm) {
        drv_bu32107_c.getInstance().Drv_TimeAligTime(channel, delay_cm);
    }

    public void AudioApi_SetEQBand(EQ_16BAND_FRQ_TYPE frq_type, EQ_GAIN_Q_TYPE qtype, EQ_GAIN_TYPE gain) {
        Log.d("index", "AudioApi_SetEQBand: " + frq_type + "," + qtype + "," + gain);
        EQ_GAIN_BOOSTCUT_TYPE TypeJg;
        int DbJg;
        // Ordinals above EQ_GAIN_N12DB's count as boost of ordinal minus 12; the rest are a cut of
        // 12 minus ordinal, so ordinal 0 always takes the cut branch with DbJg 12.
        if (gain.ordinal() > EQ_GAIN_TYPE.EQ_GAIN_N12DB.ordinal()) {
            TypeJg = EQ_GAIN_BOOSTCUT_TYPE.EQ_GAIN_BOOST;
            DbJg = gain.ordinal() - 12;
        } else {
            TypeJg = EQ_GAIN_BOOSTCUT_TYPE.EQ_GAIN_CUT;
            DbJg = 12 - gain.ordinal();
        }
        // Every band is written to EQ_CH_SEL_FR with DIRECT_TABLE, whatever the band.
        drv_bu32107_c.getInstance().Drv_EQBandFrontGain(frq_type, DbJg, TypeJg, qtype, EQ_CH_SEL_TYPE.EQ_CH_SEL_FR, DIRECT_COEF_TYPE.DIRECT_TABLE);
    }

    public void AudioApi_SetFaderBalance(int Fl_Vol, int Fr_Vol, int Rl_Vol, int Rr_Vol) {
        // Only the upper bound is clamped, so callers must pass levels of 0 or more; a negative
        // level would index past the end of BAL_LEVE_PARA_TBL.
        if (Fl_Vol > FRADE_BALANCE_FL_LEVEL_MAX) {
            Fl_Vol = FRADE_BALANCE_FL_LEVEL_MAX;
        }
        if (Fr_Vol > FRADE_BALANCE_FR_LEVEL_MAX) {
            Fr_Vol = FRADE_BALANCE_FR_LEVEL_MAX;
        }
        if (Rl_Vol > FRADE_BALANCE_RL_LEVEL_MAX) {
            Rl_Vol = FRADE_BALANCE_RL_LEVEL_MAX;
        }
        if (Rr_Vol > FRADE_BALANCE_RR_LEVEL_MAX) {
            Rr_Vol = FRADE_BALANCE_RR_LEVEL_MAX;
        }
        // Levels are inverted so that the highest level is the loudest: level 15 becomes index 0
        // (AT_0dB), level 12 becomes index 3 (AT_N6dB), and level 0 becomes index 15 (AT_MUTE).
        Fl_Vol = FRADE_BALANCE_FL_LEVEL_MAX - Fl_Vol;
        Fr_Vol = FRADE_BALANCE_FR_LEVEL_MAX - Fr_Vol;
        Rl_Vol = FRADE_BALANCE_RL_LEVEL_MAX - Rl_Vol;
        Rr_Vol = FRADE_BALANCE_RR_LEVEL_MAX - Rr_Vol;
        // getAD() on each AT entry gives the index into SPK_ATT_TBL, and the values found there
        // are kept in the static spk_*_att fields.
        Fl_Vol = BAL_LEVE_PARA_TBL[Fl_Vol].getAD();
        Fr_Vol = BAL_LEVE_PARA_TBL[Fr_Vol].getAD();
        Rl_Vol = BAL_LEVE_PARA_TBL[Rl_Vol].getAD();
        Rr_Vol = BAL_LEVE_PARA_TBL[Rr_Vol].getAD();
        spk_fl_att = SPK_ATT_TBL[Fl_Vol];
        spk_fr_att = SPK_ATT_TBL[Fr_Vol];
        spk_rl_att = SPK_ATT_TBL[Rl_Vol];
        spk_rr_att = SPK_ATT_TBL[Rr_Vol];
        // An attenuation of -80 is looked up at index 0x81 of the complement table
        Fl_Vol = spk_fl_att;
        if (spk_fl_att == -80) {
            Fl_Vol = 0x81;
        }
        Fr_Vol = spk_fr_att;
        if (spk_fr_att == -80) {
            Fr_Vol = 0x81;
        }
        Rl_Vol = spk_rl_att;
        if (spk_rl_att == -80) {
            Rl_Vol = 0x81;
        }
        Rr_Vol = spk_rr_att;
        if (spk_rr_att == -80) {
            Rr_Vol = 0x81;
        }
        // Masking with 0xFF turns a negative attenuation into an index in the upper half of the
        // table; for example, -6 & 0xFF is 250.
        Fl_Vol = SPK_ATT_COMPLEMENT_TBL[Fl_Vol & 0xFF];
        Fr_Vol = SPK_ATT_COMPLEMENT_TBL[Fr_Vol & 0xFF];
        Rl_Vol = SPK_ATT_COMPLEMENT_TBL[Rl_Vol & 0xFF];
        Rr_Vol = SPK_ATT_COMPLEMENT_TBL[Rr_Vol & 0xFF];
        // Each of the four speakers gets its own fader value; CH_FL, CH_FR, CH_RL and CH_RR are
        // written in that order.
        drv_bu32107_c.getInstance().Drv_FaderVol(DIR_6CH_TYPE.CH_FL, Fl_Vol);
        drv_bu32107_c.getInstance().Drv_FaderVol(DIR_6CH_TYPE.CH_FR, Fr_Vol);
        drv_bu32107_c.getInstance().Drv_FaderVol(DIR_6CH_TYPE.CH_RL, Rl_Vol);
        drv_bu32107_c.getInstance().Drv_FaderVol(DIR_6CH_TYPE.CH_RR, Rr_Vol);
    }

    public void AudioApi_SetInputgain(int preValue) {             //Gain index, clamped below PVOL_TBL_SIZE
        // Only the upper bound is clamped (to 11); the looked-up boost value is kept in bPreVol
        // and applied to all channels at once.
        if (preValue >= PVOL_TBL_SIZE) {
            preValue = PVOL_TBL_SIZE - 1;
        }
        bPreVol = VOL_BOOST_COMPLEMENT_TBL[preValue];
        drv_bu32107_c.getInstance().Drv_DvolBoostSetAll(bPreVol);
    }

    public void AudioApi_SetLoudnessHPF(LOUDNESS_HPF_FEQ_TYPE type) {
        // Both filters are re-sent together from bLoudness, so setting the HPF keeps the stored
        // LPF, and the reverse holds in AudioApi_SetLoudnessLPF.
        bLoudness.hpf = type;
        drv_bu32107_c.getInstance().Drv_LoudnessFilterSet(bLoudness.lpf, bLoudness.hpf, DIRECT_COEF_TYPE.DIRECT_COEF);
    }

    public void AudioApi_SetLoudnessHiboost(LOUDNESS_HIBOOST_TYPE type) {
        // Gain and hiboost are re-sent as a pair, so the current loudness gain is kept.
        bLoudness.hiboost = type;
        drv_bu32107_c.getInstance().Drv_LoudnessGain(bLoudness.gain, bLoudness.hiboost);
    }

    public void AudioApi_SetLoudnessLPF(LOUDNESS_LPF_FEQ_TYPE type) {
        bLoudness.lpf = type;
        drv_bu32107_c.getInstance().Drv_LoudnessFilterSet(bLoudness.lpf, bLoudness.hpf, DIRECT_COEF_TYPE.DIRECT_COEF);
    }

    public void AudioApi_SetLoudnessSwitch(DERAIL_TYPE soudness) {
        // Turning loudness off stores 0DB gain; the stored hiboost is still sent with it.
        if (soudness == DERAIL_TYPE.OFF) {
            bLoudness.gain = LOUDNESS_GAIN_TYPE.LOUDNESS_GAIN_0DB;
        } else {
            // The gain follows the main volume index from DataDao2312, not the static bMainVolume
            // field here, and indexes a 41-entry table, so the index has to be 0 to 40.
            bLoudness.gain = LOUNDNESS_DB_TBL[DataDao2312.getInstance().getbMainVolume()];
        }
        drv_bu32107_c.getInstance().Drv_LoudnessGain(bLoudness.gain, bLoudness.hiboost);
    }

    public void AudioApi_SetNoiseTest(NOISE_MODE_TYPE mode, DERAIL_TYPE onOff) {
        // The generator is set first, then the loudness module's input is switched to the noise
        // source when on and back to the spectrum-analyser path when off.
        drv_bu32107_c.getInstance().Drv_NoiseGen(mode, onOff);
        if (onOff == DERAIL_TYPE.ON) //on
        {
            drv_bu32107_c.getInstance().Drv_DspInputSel(DSP_MOUDLE_TYPE.DSPMOUDLE_LOUDNESS, DSP_CH_TYPE.DSPCH_NOISE);
        } else {
            drv_bu32107_c.getInstance().Drv_DspInputSel(DSP_MOUDLE_TYPE.DSPMOUDLE_LOUDNESS, DSP_CH_TYPE.DSPCH_SPEANA);
        }
    }

    public void AudioApi_SetP2BassFrq(P2BASS_FRQ_TYPE type) {
        // Front and rear bass are always written with the same gain and frequency pair.
        bP2Bass.frq = type;
        drv_bu32107_c.getInstance().Drv_FrontP2BassSet(bP2Bass.gain, bP2Bass.frq);
        drv_bu32107_c.getInstance().Drv_RearP2BassSet(bP2Bass.gain, bP2Bass.frq);
    }

    public void AudioApi_SetP2BassGain(P2BASS_GAIN_TYPE type) {
        bP2Bass.gain = type;
        drv_bu32107_c.getInstance().Drv_FrontP2BassSet(bP2Bass.gain, bP2Bass.frq);
        drv_bu32107_c.getInstance().Drv_RearP2BassSet(bP2Bass.gain, bP2Bass.frq);
    }

    public void AudioApi_SetSpeAna(SPECANA_BPF_Q_TYPE q_val, SPECANA_INPUT_TYPE channel, SPECANA_MODE_TYPE mode, SPECANA_GAIN_TYPE gain) {
        drv_bu32107_c.getInstance().Drv_SpecAnaConfig(q_val, channel, mode, gain);
    }

    public void AudioApi_SetSubHPF(SUB_HPF_FRQ_TYPE type) {
        drv_bu32107_c.getInstance().Drv_SubHPFSet(type, DIRECT_COEF_TYPE.DIRECT_TABLE);
    }

    public void AudioApi_SetSubLPF(SUB_LPF_FRQ_TYPE type) {
        // The low-pass filter always uses HPF_ORDER_2 and HPF_PHASE_0 with direct-table
        // coefficients; only the frequency varies.
        drv_bu32107_c.getInstance().Drv_SubLPFSet(type, SUB_LPF_ORDER_TYPE.HPF_ORDER_2, SUB_LPF_PHASE_TYPE.HPF_PHASE_0, DIRECT_COEF_TYPE.DIRECT_TABLE);
    }

    public void AudioApi_SetSubVol(int SubVol) {
        int Gain = 0;
        int BoosSet = 0;
        // Levels above 6 set the attenuator to 0x40 and take the boost from
        // VOL_BOOST_COMPLEMENT_TBL at the level itself; for example, level 7 uses entry 7.
        if (SubVol > 6) {
            Gain = VOL_BOOST_COMPLEMENT_TBL[SubVol & 0xFF];
            drv_bu32107_c.getInstance().Drv_DvolAttSet(DIR_6CH_TYPE.CH_SL, 0x40);
            drv_bu32107_c.getInstance().Drv_DvolBoostSet(DIR_6CH_TYPE.CH_SL, Gain);
        } else if (SubVol == 0) {
            // Level 0 writes 0xFF to the attenuator and 0x80 to the boost stage.
            drv_bu32107_c.getInstance().Drv_DvolAttSet(DIR_6CH_TYPE.CH_SL, 0xFF);
            drv_bu32107_c.getInstance().Drv_DvolBoostSet(DIR_6CH_TYPE.CH_SL, 0x80);
        } else {
            // Levels 1 to 6 pick N12dB to N2dB from SUB_LEVE_PARA_TBL, map that through
            // VOL_ATT_COMPLEMENT_TBL, and keep the boost at 0x80; only this branch updates
            // bSubVol.
            bSubVol = SUB_LEVE_PARA_TBL[SubVol].getAD();
            BoosSet = VOL_ATT_COMPLEMENT_TBL[bSubVol];
            drv_bu32107_c.getInstance().Drv_DvolAttSet(DIR_6CH_TYPE.CH_SL, BoosSet);
            drv_bu32107_c.getInstance().Drv_DvolBoostSet(DIR_6CH_TYPE.CH_SL, 0x80);
        }
    }

    public void AudioApi_SetVolume(int value) {
        int Vol_Boost = 0;
        int subVol;
        // Indices at or above 53 are clamped to 52, the last table entry; negative indices are not
        // clamped.
        if (value >= VOLUMETABLESIZE) {
            value = VOLUMETABLESIZE - 1;
        }
        // The AT entry's getAD() indexes SPK_VOL_ATT_TBL, giving a signed step that is capped at
        // 0x0F so a boost looks only at the first 16 table entries.
        subVol = VOLUME_DB_TBL[value].getAD();
        subVol = SPK_VOL_ATT_TBL[subVol - 0];
        if (subVol > 0x0F) {
            subVol = 0x0F;
        }
        Log.d("index", "AudioApi_SetVolume: " + subVol + "," + (subVol & 0xFF));
        // Only one stage carries the level: a positive step sets the boost and resets the
        // attenuator to entry 0, while zero or a negative step sets the attenuator and resets the
        // boost to entry 0.
        if (subVol > 0) {
            Vol_Boost = VOL_BOOST_COMPLEMENT_TBL[subVol & 0xFF];
            drv_bu32107_c.getInstance().Drv_DvolBoostSetAll(Vol_Boost);
            drv_bu32107_c.getInstance().Drv_DvolAttSetAll(VOL_ATT_COMPLEMENT_TBL[0]);
        } else {
            // A negative step is masked into the table's upper range; for example, -20 & 0xFF
            // gives index 236.
            int Vol_Att = VOL_ATT_COMPLEMENT_TBL[subVol & 0xFF];
            drv_bu32107_c.getInstance().Drv_DvolBoostSetAll(VOL_BOOST_COMPLEMENT_TBL[0]);
            drv_bu32107_c.getInstance().Drv_DvolAttSetAll(Vol_Att);
        }
    }
}
