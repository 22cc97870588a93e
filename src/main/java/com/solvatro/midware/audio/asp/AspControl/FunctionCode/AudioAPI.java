/*
 * Turns audio settings (volume per source, preset volume, loudness, fade/balance, subwoofer, EQ,
 * low-pass cutoff, channel and mixing) into attenuation values and table entries, then passes them
 * to the AudioDrv singleton. AudioApi_SetVolume stores the volume cut and the subwoofer
 * attenuation in instance fields. AudioApi_SetFradeBalance and AudioApi_SetSpeakerAttenuation
 * store per-speaker attenuations there. Each path recombines both sets of fields into four speaker
 * indices for AUDIODRV_BalanceCtl. Because the fields are shared, subwoofer and balance results
 * depend on the most recent volume call. Per-speaker levels are kept in DataDao slots 4 to 7, so a
 * balance can be sent again later.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import android.util.Log;

import com.solvatro.midware.audio.asp.AspControl.AspData.AudioMap;
import com.solvatro.midware.audio.asp.AspControl.AspData.DataDao;
import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class AudioAPI {
    /**
     * Same value as the 0x80 bit that AudioApi_SetSubwofer tests to force the subwoofer into its
     * muted setting.
     */
    protected static final int SUB_MUTE = 128;
    private static AudioAPI mAPI_audio;
    private final int BALANCE_LEVEL_MAX;
    int EQ_TBL_SIZE;
    private final int FRADE_BALANCE_FL_LEVEL_MAX;
    private final int FRADE_BALANCE_FR_LEVEL_MAX;
    private final int FRADE_BALANCE_RL_LEVEL_MAX;
    private final int FRADE_BALANCE_RR_LEVEL_MAX;
    private final int FRADE_LEVEL_MAX;
    private final int NUM_SW_SLIDER_STEPS;
    private final int SUB_VOLUME_MASK;
    private final int SUB_VOLUME_MAX;
    private final int VOLUME_MAX;
    private int g_preset_vol;
    /**
     * Per-speaker attenuations taken from AudioMap.SPK_ATT_TBL by the balance methods; each is
     * later added to spk_vol_cut_from_fad_bal_att to build a speaker index.
     */
    protected int spk_fl_att;
    protected int spk_fr_att;
    protected int spk_pvol_att;
    protected int spk_rl_att;
    protected int spk_rr_att;
    protected int spk_vol_att;
    /**
     * Volume-dependent cut applied on top of every speaker attenuation; zero until
     * AudioApi_SetVolume first runs.
     */
    protected int spk_vol_cut_from_fad_bal_att;
    /**
     * Base attenuation that AudioApi_SetSubwofer adds its level offset to; AudioApi_SetVolume sets
     * it.
     */
    protected int subwoofer_att;

    public AudioAPI() {
        this.spk_vol_cut_from_fad_bal_att = 0;
        this.NUM_SW_SLIDER_STEPS = 14;
        this.VOLUME_MAX = 40;
        this.SUB_VOLUME_MAX = 14;
        this.SUB_VOLUME_MASK = 127;
        this.FRADE_BALANCE_FL_LEVEL_MAX = 14;
        this.FRADE_BALANCE_FR_LEVEL_MAX = 14;
        this.FRADE_BALANCE_RL_LEVEL_MAX = 14;
        this.FRADE_BALANCE_RR_LEVEL_MAX = 14;
        this.BALANCE_LEVEL_MAX = 7;
        this.FRADE_LEVEL_MAX = 7;
        // The EQ table length sets the clamp bound in AudioApi_SetEq, so any EQ input maps to an
        // existing table entry.
        this.EQ_TBL_SIZE = AudioAsp7719Constant.EQ_LEVE_PARA_TBL.length;
    }

    /**
     * Locks on the class object so that concurrent first calls create only one instance; every
     * caller of this method then shares the attenuation fields above.
     */
    protected static AudioAPI getInstance() {
        AudioAPI audioAPI;
        synchronized (AudioAPI.class) {
            if (mAPI_audio == null) {
                mAPI_audio = new AudioAPI();
            }
            audioAPI = mAPI_audio;
        }
        return audioAPI;
    }

    protected void AudioApi_SetUnMute() {
        AudioDrv.getInstance().AUDIODRV_SetSoftMute(0);
    }

    protected void AudioApi_SetMute() {
        AudioDrv.getInstance().AUDIODRV_SetSoftMute(1);
    }

    /**
     * vol picks a row of VOLUME_DB_TBL, channel picks the column and pvol is a 1-based preset
     * trim; the method sends loudness, the four speaker complements and then the main volume
     * attenuation to the driver.
     */
    protected void AudioApi_SetVolume(int vol, int pvol, int channel) {
        char loudAtt;
        SolvatroLog.d("AudioApi_SetVolume:", "vol:" + vol + "pvol:" + pvol + " bChannel:" + channel);
        int pvolIndex = pvol - 1;
        // Only the upper bound is clamped; vol has no lower bound check.
        if (vol >= AudioAsp7719Constant.VOLUMETABLESIZE) {
            vol = AudioAsp7719Constant.VOLUMETABLESIZE - 1;
        }
        int volDb;
        // Channels 0, 1 and 10 share the dvd column, 3 and 5 the tv column, 6 and 7 the aux
        // column; any code not listed also uses aux.
        switch (channel) {
            case 0:
            case 1:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].dvd;
                break;
            case 2:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].radio;
                break;
            case 3:
            case 5:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].tv;
                break;
            case 6:
            case 7:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].aux;
                break;
            case 8:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].bt;
                break;
            case 10:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].dvd;
                break;
            case 11:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].nav;
                break;
            default:
                volDb = AudioAsp7719Constant.VOLUME_DB_TBL[vol].aux;
                break;
        }
        SolvatroLog.d("temp", "VOLUME_DB_TBL temp" + volDb + "  DataDao.getInstance().getSubwBooleanHashMap(LOUDNESS):" + DataDao.getInstance().isLoudness_HighBoost());
        if (DataDao.getInstance().isLoudness_HighBoost()) {
            // With high boost on, the row's loudness value plus 3 is subtracted from the dB value
            // below; otherwise nothing is subtracted.
            loudAtt = (char) (AudioAsp7719Constant.LOUNDNESS_DB_TBL[vol] + 3);
            SolvatroLog.d("temp", "loud_att:" + '\0');
        } else {
            loudAtt = 0;
        }
        AudioDrv.getInstance().AUDIODRV_SetLoundness(AudioAsp7719Constant.LOUNDNESS_DB_TBL[vol], DataDao.getInstance().isLoudness_HighBoost());
        if (pvolIndex >= AudioAsp7719Constant.PVOL_TBL_SIZE) {
            pvolIndex = AudioAsp7719Constant.PVOL_TBL_SIZE - 1;
        }
        // Index 3 maps to 0 and each step up adds 1, up to 8 at index 11; indexes 2, 1 and 0 give
        // 65535, 65534 and 65533, which are -1, -2 and -3 in 16-bit two's complement. Any other
        // index leaves the previous value in place.
        if (pvolIndex == 11) {
            this.spk_pvol_att = 8;
        } else if (pvolIndex == 10) {
            this.spk_pvol_att = 7;
        } else if (pvolIndex == 9) {
            this.spk_pvol_att = 6;
        } else if (pvolIndex == 8) {
            this.spk_pvol_att = 5;
        } else if (pvolIndex == 7) {
            this.spk_pvol_att = 4;
        } else if (pvolIndex == 6) {
            this.spk_pvol_att = 3;
        } else if (pvolIndex == 5) {
            this.spk_pvol_att = 2;
        } else if (pvolIndex == 4) {
            this.spk_pvol_att = 1;
        } else if (pvolIndex == 3) {
            this.spk_pvol_att = 0;
        } else if (pvolIndex == 2) {
            this.spk_pvol_att = 65535;
        } else if (pvolIndex == 1) {
            this.spk_pvol_att = 65534;
        } else if (pvolIndex == 0) {
            this.spk_pvol_att = 65533;
        }
        // The same offset as spk_pvol_att, subtracted: with volDb 20, no loudness and pvol 5
        // (index 4), volIndex = 20 - 0 - 4 + 3 = 19.
        int volIndex = (volDb - loudAtt) - pvolIndex + 3;
        this.spk_vol_cut_from_fad_bal_att = AudioMap.SPK_VOL_ATT_TBL[volIndex].fad_bal_rel_att;
        this.spk_vol_att = AudioMap.SPK_VOL_ATT_TBL[volIndex].vol_rel_att;
        SolvatroLog.d("temp", " vol" + volIndex);
        SolvatroLog.d("temp", " pvol" + pvolIndex);
        SolvatroLog.d("temp", "spk_vol_cut_from_fad_bal_att:" + (this.spk_vol_cut_from_fad_bal_att & 255) + " spk_vol_att:" + (this.spk_vol_att & 255));
        char sVol = (char) this.spk_vol_att;
        SolvatroLog.d("temp", "sVol:" + (sVol & 255));
        SolvatroLog.d("temp", "sVol:" + ((int) sVol));
        // The comparison is on the signed byte, so 0x80 to 0xFF count as negative and are not
        // clamped; the 255 mask below turns them back into indexes 128 to 255.
        if (((byte) sVol) > 15) {
            sVol = 15;
        }
        int sVolIndex = 255 & sVol;
        int volumeAtt = AudioMap.VOL_ATT_COMPLEMENT_TBL[sVolIndex];
        // AudioApi_SetSubwofer reads this sum, so it reflects the volume most recently set here.
        this.subwoofer_att = this.spk_vol_cut_from_fad_bal_att + ((byte) sVol);
        SolvatroLog.d("temp", " subwoofer_att:" + this.subwoofer_att);
        int flAtt = this.spk_fl_att;
        int rrSpeaker = 129;
        // An attenuation equal to 65456 selects fixed index 129. Otherwise the sum is masked to 8
        // bits, so a 16-bit negative wraps: cut 3 plus 65535 gives 65538, masked to 2.
        int flSpeaker = flAtt == 65456 ? 129 : (this.spk_vol_cut_from_fad_bal_att + flAtt) & 255;
        int frAtt = this.spk_fr_att;
        int frSpeaker;
        if (frAtt == 65456) {
            frSpeaker = 129;
        } else {
            frSpeaker = (this.spk_vol_cut_from_fad_bal_att + frAtt) & 255;
        }
        int rlAtt = this.spk_rl_att;
        int rlSpeaker;
        if (rlAtt == 65456) {
            rlSpeaker = 129;
        } else {
            rlSpeaker = (this.spk_vol_cut_from_fad_bal_att + rlAtt) & 255;
        }
        int rrAtt = this.spk_rr_att;
        if (rrAtt != 65456) {
            rrSpeaker = (this.spk_vol_cut_from_fad_bal_att + rrAtt) & 255;
        }
        int flComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[flSpeaker];
        int frComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[frSpeaker];
        int rlComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[rlSpeaker];
        int rrComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[rrSpeaker];
        // The speaker complements go out before the main volume attenuation, with the cut for the
        // new volume already included.
        AudioDrv.getInstance().AUDIODRV_BalanceCtl(flComplement, frComplement, rlComplement, rrComplement);
        AudioDrv.getInstance().AUDIODRV_SetVolume(volumeAtt);
    }

    /**
     * Bits 0 to 6 carry the level; the result is written to the driver as one byte from
     * SUB_VOL_ATT_COMPLEMENT_TBL.
     */
    void AudioApi_SetSubwofer(int subwoofer) {
        Log.d("AudioApi_SetSubwofer", "bSubwofer:" + subwoofer);
        // Bit 0x80 of the level, or a global audio mute, silences the subwoofer
        if ((subwoofer & 0x80) <= 0 && !AspManager.getInstance().IsAudioMuteOn()) {
            int level = subwoofer & 0x7f;
            if (level > 14) {
                level = 14;
            }
            // Example: subwoofer_att 4 plus an offset of 3 gives index 7. Sums above 15 stop at
            // 15, and negative sums are not raised, so the 255 mask sends them to the high end of
            // the table.
            int att = this.subwoofer_att + AudioAsp7719Constant.pbSubVolParam[level];
            if (att > 15) {
                att = 15;
            }
            byte subAtt = AudioMap.SUB_VOL_ATT_COMPLEMENT_TBL[att & 255];
            Log.d("AUDIODRV_SetSubCtrl", "SUBADDR_SUBATTENL :" + subAtt);
            AudioDrv.getInstance().AUDIODRV_SetSubCtrl(subAtt);
        } else {
            // Setting bit 0x80 or muting skips the level calculation and always sends the fixed
            // byte 96.
            AudioDrv.getInstance().AUDIODRV_SetSubCtrl((byte) 96);
        }
    }

    /**
     * Reads the per-speaker levels saved by AudioApi_SetSpeakerAttenuation and sends the balance
     * again, using the volume cut from the last AudioApi_SetVolume call; no argument is read.
     */
    void AudioApi_SetFradeBalance(int value1, int value2, int value3) {
        int rrPara;
        int rlPara;
        int frPara;
        int flPara;
        byte[] mEQBalances = DataDao.getInstance().getmEQBalances();
        byte flBalance = mEQBalances[4];
        byte frBalance = mEQBalances[5];
        byte rlBalance = mEQBalances[6];
        byte rrBalance = mEQBalances[7];
        // Stored levels are counted from 14 down: a stored 14 selects entry 0 of BAL_LEVE_PARA_TBL
        // and a stored 0 selects entry 14.
        int flLevel = 14 - mEQBalances[4];
        int frLevel = 14 - mEQBalances[5];
        int rlLevel = 14 - mEQBalances[6];
        int rrLevel = 14 - mEQBalances[7];
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(flLevel);
        Log.d("fl_speaker 0:", sb2.toString());
        if (DataDao.getInstance().getSoundMixScale() > 0) {
            flPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[flLevel];
            frPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[frLevel];
            rlPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[rlLevel];
            rrPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[rrLevel];
        } else {
            flPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[flLevel];
            frPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[frLevel];
            rlPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[rlLevel];
            rrPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[rrLevel];
        }
        this.spk_fl_att = AudioMap.SPK_ATT_TBL[flPara];
        this.spk_fr_att = AudioMap.SPK_ATT_TBL[frPara];
        this.spk_rl_att = AudioMap.SPK_ATT_TBL[rlPara];
        this.spk_rr_att = AudioMap.SPK_ATT_TBL[rrPara];
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(this.spk_fl_att);
        Log.d("fl_speaker 0:spk_fl_att:", sb3.toString());
        // Same speaker index rule as AudioApi_SetVolume: 65456 gives 129, otherwise the cut plus
        // the attenuation, masked to 8 bits.
        int rrSpeaker = 129;
        int flAtt = this.spk_fl_att;
        int flSpeaker = flAtt == 65456 ? 129 : (this.spk_vol_cut_from_fad_bal_att + flAtt) & 255;
        int frAtt = this.spk_fr_att;
        int frSpeaker;
        if (frAtt == 65456) {
            frSpeaker = 129;
        } else {
            frSpeaker = (this.spk_vol_cut_from_fad_bal_att + frAtt) & 255;
        }
        int rlAtt = this.spk_rl_att;
        int rlSpeaker;
        if (rlAtt == 65456) {
            rlSpeaker = 129;
        } else {
            rlSpeaker = (this.spk_vol_cut_from_fad_bal_att + rlAtt) & 255;
        }
        int rrAtt = this.spk_rr_att;
        if (rrAtt != 65456) {
            rrSpeaker = (this.spk_vol_cut_from_fad_bal_att + rrAtt) & 255;
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append("");
        sb4.append(this.spk_vol_cut_from_fad_bal_att);
        Log.d("fl_speaker 0:spk_vol_cut_from_fad_bal_att:", sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("");
        sb5.append(flSpeaker);
        Log.d("fl_speaker 0:fl_speaker:", sb5.toString());
        int flComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[flSpeaker & 255];
        int frComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[frSpeaker & 255];
        int rlComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[rlSpeaker & 255];
        AudioDrv.getInstance().AUDIODRV_BalanceCtl(flComplement, frComplement, rlComplement, AudioMap.SPK_ATT_COMPLEMENT_TBL[rrSpeaker & 255]);
    }

    /**
     * Saves the four levels (capped at 14) in DataDao slots 4 to 7, where AudioApi_SetFradeBalance
     * reads them. It then builds the same four speaker indices from them and the current volume
     * cut.
     */
    protected void AudioApi_SetSpeakerAttenuation(int fl, int fr, int rl, int rr) {
        // The capped values are stored before the local clamps, so the stored levels and the sent
        // levels agree; values below 0 are stored and used unchanged.
        DataDao.getInstance().setmEQBalances(4, (byte) Math.min(fl, 14));
        DataDao.getInstance().setmEQBalances(5, (byte) Math.min(fr, 14));
        DataDao.getInstance().setmEQBalances(6, (byte) Math.min(rl, 14));
        DataDao.getInstance().setmEQBalances(7, (byte) Math.min(rr, 14));
        if (fl > 14) {
            fl = 14;
        }
        if (fr > 14) {
            fr = 14;
        }
        if (rl > 14) {
            rl = 14;
        }
        if (rr > 14) {
            rr = 14;
        }
        // Example: fl 20 is capped to 14 and gives level 0; fl 4 gives level 10.
        int flLevel = 14 - fl;
        int flPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[flLevel];
        int frLevel = 14 - fr;
        int frPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[frLevel];
        int rlLevel = 14 - rl;
        int rlPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[rlLevel];
        int rrLevel = 14 - rr;
        int rrPara = AudioAsp7719Constant.BAL_LEVE_PARA_TBL[rrLevel];
        this.spk_fl_att = AudioMap.SPK_ATT_TBL[flPara];
        this.spk_fr_att = AudioMap.SPK_ATT_TBL[frPara];
        this.spk_rl_att = AudioMap.SPK_ATT_TBL[rlPara];
        this.spk_rr_att = AudioMap.SPK_ATT_TBL[rrPara];
        int rrSpeaker = 129;
        int flAtt = this.spk_fl_att;
        int flSpeaker = flAtt == 65456 ? 129 : (this.spk_vol_cut_from_fad_bal_att + flAtt) & 255;
        int frAtt = this.spk_fr_att;
        int frSpeaker;
        if (frAtt == 65456) {
            frSpeaker = 129;
        } else {
            frSpeaker = (this.spk_vol_cut_from_fad_bal_att + frAtt) & 255;
        }
        int rlAtt = this.spk_rl_att;
        int rlSpeaker;
        if (rlAtt == 65456) {
            rlSpeaker = 129;
        } else {
            rlSpeaker = (this.spk_vol_cut_from_fad_bal_att + rlAtt) & 255;
        }
        int rrAtt = this.spk_rr_att;
        if (rrAtt != 65456) {
            rrSpeaker = (this.spk_vol_cut_from_fad_bal_att + rrAtt) & 255;
        }
        int flIndex = 255 & flSpeaker;
        int flComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[flIndex];
        int frIndex = 255 & frSpeaker;
        int frComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[frIndex];
        int rlIndex = 255 & rlSpeaker;
        int rlComplement = AudioMap.SPK_ATT_COMPLEMENT_TBL[rlIndex];
        int rrIndex = rrSpeaker & 255;
        AudioDrv.getInstance().AUDIODRV_BalanceCtl(flComplement, frComplement, rlComplement, AudioMap.SPK_ATT_COMPLEMENT_TBL[rrIndex]);
    }

    /**
     * Both pass straight through to the driver; getI2C_WRITE_RESULT_CODE returns whatever code the
     * driver holds from its last write.
     */
    public void setforTEST(int value) {
        AudioDrv.getInstance().setforTEST(value);
    }

    public int getI2C_WRITE_RESULT_CODE() {
        return AudioDrv.getInstance().getI2C_WRITE_RESULT_CODE();
    }

    /**
     * Each band is clamped above to the last EQ table entry and then mapped through the same
     * EQ_LEVE_PARA_TBL; negative inputs are not clamped.
     */
    void AudioApi_SetEq(int bass, int middle, int treble) {
        int bassIndex;
        int middleIndex;
        SolvatroLog.d("Asp", "[AudioApi_SetEq]");
        int tblSize = this.EQ_TBL_SIZE;
        if (bass >= tblSize) {
            bassIndex = tblSize - 1;
        } else {
            bassIndex = bass;
        }
        int tblSize2 = this.EQ_TBL_SIZE;
        if (middle >= tblSize2) {
            middleIndex = tblSize2 - 1;
        } else {
            middleIndex = middle;
        }
        int tblSize3 = this.EQ_TBL_SIZE;
        if (treble >= tblSize3) {
            treble = tblSize3 - 1;
        }
        AudioDrv.getInstance().AUDIODRV_SetEq(AudioAsp7719Constant.EQ_LEVE_PARA_TBL[bassIndex], AudioAsp7719Constant.EQ_LEVE_PARA_TBL[middleIndex], AudioAsp7719Constant.EQ_LEVE_PARA_TBL[treble]);
    }

    /**
     * Bits 0 and 1 carry the cutoff, as in AudioApi_SetSubCutOff, and bit 2 set means the filter
     * is off: cutoff 2 gives 2 when enabled and 6 when disabled. The cutoff itself is not clamped
     * here.
     */
    void AudioApi_SetLPF(int cutOff, boolean enable) {
        if (enable) {
            cutOff |= 0;
        }
        if (!enable) {
            cutOff |= 4;
        }
        AudioDrv.getInstance().AUDIODRV_SetSubCutOff(cutOff);
    }

    /**
     * Caps the value at 3, so bit 2, which AudioApi_SetLPF uses for disable, is never set by this
     * path.
     */
    void AudioApi_SetSubCutOff(int cutOff) {
        if (cutOff > 3) {
            cutOff = 3;
        }
        AudioDrv.getInstance().AUDIODRV_SetSubCutOff(cutOff);
    }

    /**
     * A source at or past the end of AudSrcChanTbl is ignored with no driver call.
     */
    protected void AudioApi_SetChannel(int source) {
        if (AudioAsp7719Constant.AudSrcChanTbl.length > source) {
            AudioDrv.getInstance().AUDIODRV_SetChannel(AudioAsp7719Constant.AudSrcChanTbl[source]);
        }
    }

    /**
     * The centre is sent before Q; the middle and treble methods below use the same order.
     */
    protected void AudioApi_SetBassCQ(int center, int q) {
        AudioDrv.getInstance().AUDIODRV_SetBassC(center);
        AudioDrv.getInstance().AUDIODRV_SetBassQ(q);
    }

    void AudioApi_SetMiddleCQ(int center, int q) {
        AudioDrv.getInstance().AUDIODRV_SetMiddleC(center);
        AudioDrv.getInstance().AUDIODRV_SetMiddleQ(q);
    }

    void AudioApi_SetTrebleCQ(int center, int q) {
        AudioDrv.getInstance().AUDIODRV_SetTrebleC(center);
        AudioDrv.getInstance().AUDIODRV_SetTrebleQ(q);
    }

    /**
     * The state is saved in DataDao before the driver is told, so the stored flag is set even if
     * the driver call fails.
     */
    protected void SetMixingEnable(boolean enable) {
        DataDao.getInstance().setMixState(enable);
        AudioDrv.getInstance().AUDIODRV_SetMixing_Ctrl(enable);
    }

    /**
     * level indexes VOLUME_MIX_DB_TBL directly, so callers must keep it inside the table.
     */
    protected void SetMixingLevel(int level) {
        AudioDrv.getInstance().AUDIODRV_SetMixing(AudioAsp7719Constant.VOLUME_MIX_DB_TBL[level]);
    }
}
