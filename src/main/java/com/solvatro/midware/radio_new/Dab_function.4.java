package com.solvatro.midware.radio_new;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import java.util.Map;

// DAB learn state machine and DAB listen loop, with the fields and the landscape status enum they use.
public class Dab_function {
    /**
     * Shared by every instance because it is static. Slots used here: 1 the frequency being
     * learned, 2 set to -1 after the first tune, 4 the last work-mode ordinal reported, 6 the
     * ensemble EID and 7 its ECC.
     */
    public static int[] InforList = new int[10];
    int Learned_freq_Nr;
    int LearnFreq;
    int LearnStartFreq;
    int FreqChIdx;
    int FreqChTabLength;
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    int DabWorkMode10msTimer;
    public int DabSubWorkMode;
    dstrFreqChannelDef[] pFreqChannelTab;
    String[] LearnStatusName;
    public int DabMemIdx;
    /**
     * Keyed by EID. Index 0 holds the ensemble label and indexes 1..ServiceSum hold the service
     * labels. A repeated EID replaces the earlier entry.
     */
    Map<Integer, String[]> MessageList;
    public Dab_public.dstrTunedSCDef DabTuned;
    Dab_public.dstrLandscapeIdxDef LandscapeIdx;

    /**
     * Only RL_FAIL and RL_END are acted on by the learn step. Any other value makes that step poll
     * again on the next call.
     */
    enum demReadLandStatusDef {
        RL_INIT,
        RL_SEND_ENLIST_CMD,
        RL_WAIT_ENLIST_MSG,
        RL_SEND_ENSEMBLEDATA_CMD,
        RL_WAIT_ENSEMBLEDATA_MSG,
        RL_SEND_SERVICELIST_CMD,
        RL_WAIT_SERVICELIST_MSG,
        RL_SEND_SERVICEDATA_CMD,
        RL_WAIT_SERVICEDATA_MSG,
        RL_FAIL,
        RL_END
    }

    /**
     * Runs one step per call, so it must be called repeatedly. The sub-modes are: 0 init, 1 start
     * tune, 2 wait tune, 3 pick the next channel, 4 measure the field strength, 5 wait for the DAB
     * tune, 6 read the landscape, 7 communication error.
     */
    void DabLearnProc() {
        switch (this.DabSubWorkMode) {
            case 0:
                Log.i("DabLearnProc", "==LEARN_INIT==");
                this.DabSubWorkMode = 1;
                return;
            case 1:
                Log.i("DabLearnProc", "==LEARN_TUNE_FREQ_0==");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 2;
                return;
            case 2:
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0==");
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // A status not listed here leaves the sub-mode at 2, so the tune is polled again
                // on the next call.
                switch (mDemMCTStatusDef) {
                    case MCT_RESP_FAIL:
                    case MCT_RESP_COMMUNICATION_ERROR:
                    case MCT_RESP_DIB_ERROR:
                        this.DabSubWorkMode = 7;
                        break;
                    case MCT_RESP_OK:
                        this.DabSubWorkMode = 3;
                        this.InforList[2] = -1;
                        // Report 23 is sent only when the work mode differs from the one last
                        // reported, so repeated passes do not resend it.
                        if (this.InforList[4] != this.DabWorkMode.ordinal()) {
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, this.InforList);
                            this.InforList[4] = this.DabWorkMode.ordinal();
                        }
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
                        break;
                }
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0|mDemMCTStatusDef =" + mDemMCTStatusDef);
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0|DabSubWorkMode =" + this.DabSubWorkMode);
                // LearnStatusName is indexed by the sub-mode, so it needs at least 8 entries
                // (0..7) or this throws.
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ_0|DabSubWorkMode =" + this.LearnStatusName[this.DabSubWorkMode]);
                return;
            case 3:
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE==");
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|FreqChIdx =" + this.FreqChIdx);
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|FreqChTabLength =" + this.FreqChTabLength);
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|***********************************************************==");
                // Walks pFreqChannelTab one channel per pass. FreqChTabLength must not exceed the
                // table length.
                if (this.FreqChIdx < this.FreqChTabLength) {
                    this.LearnFreq = this.pFreqChannelTab[this.FreqChIdx].freq;
                    InitDabTunedParameter();
                    this.InforList[1] = this.LearnFreq;
                    RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, this.InforList);
                    TunerStar.getInstance().Star_Cmd_Tuner_Seek_Start(TunerStar.eTuner_Channel.eTuner_Channel_Main, 8, this.LearnFreq);
                    // Step 4 does nothing until this counter reads zero, which gives the front end
                    // time to settle before the quality is read.
                    this.DabWorkMode10msTimer = 6;
                    this.DabSubWorkMode = 4;
                    return;
                }
                // Reset here so the next learn starts again from the first channel.
                this.FreqChIdx = 0;
                TunerStar.getInstance().Star_Cmd_Tuner_Seek_End(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);
                // If no frequency passed, the start frequency is restored and the mode becomes
                // learn-not-found. If any passed, the landscape is read.
                if (this.Learned_freq_Nr != 0) {
                    this.DabSubWorkMode = 6;
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|(Learned_freq_Nr != 0)DabSubWorkMode =" + this.DabSubWorkMode);
                    return;
                }
                this.DabMemIdx = 0;
                this.DabTuned.Freq = this.LearnStartFreq;
                Log.i("DabLearnProc", "44444|DabTuned.Freq =" + this.DabTuned.Freq);
                SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN_NO_FOUND);
                Log.i("DabLearnProc", "==LEARN_SEND_CMD_FE|(Learned_freq_Nr == 0)DabSubWorkMode =" + this.DabSubWorkMode);
                return;
            case 4:
                Log.i("DabLearnProc", "==LEARN_SEND_TUNE_FREQ==|DabWorkMode10msTimer = " + this.DabWorkMode10msTimer);
                if (this.DabWorkMode10msTimer != 0) {
                    return;
                }
                byte[] mQuality = TunerStar.getInstance().Star_Cmd_Tuner_Get_Channel_Quality(0, TunerStar.eTuner_Channel.eTuner_Channel_Main);
                // field strength of the channel under test
                int mFieldStrength;
                // Java bytes are signed, so a positive reading is shifted down by 256 and the
                // result is never above zero. For example, 40 becomes -216 and -30 stays -30.
                if (mQuality[4] > 0) {
                    mFieldStrength = mQuality[4] - 256;
                } else {
                    mFieldStrength = mQuality[4];
                }
                Log.i("DabLearnProc", "==LEARN_SEND_TUNE_FREQ|Dabfst = " + mFieldStrength);
                Log.i("DabLearnProc", "==LEARN_SEND_TUNE_FREQ|SEEK_DAB_FS_THRESHOLD =-50");
                // A channel below -50 is skipped without a DAB tune. It is marked for ageing and
                // the index moves on.
                if (mFieldStrength < -50) {
                    SetAgeingParaToAllSameFreq(this.LearnFreq);
                    this.DabTuned.Freq = this.LearnFreq;
                    Log.i("setFreq", "55555|DabTuned.Freq =" + this.DabTuned.Freq);
                    this.FreqChIdx++;
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                    this.DabSubWorkMode = 3;
                    return;
                }
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, this.LearnFreq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 5;
                return;
            case 5:
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ==");
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef1 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, this.LearnFreq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ|demMCTStatusDef = " + mDemMCTStatusDef1);
                // MCT_RESP_FAIL and any unlisted status leave the sub-mode at 5, so the same tune
                // is polled again.
                switch (mDemMCTStatusDef1) {
                    case MCT_RESP_FAIL:
                        break;
                    case MCT_RESP_OK:
                        // Only a good signal increments Learned_freq_Nr. A weak one is aged and
                        // skipped, but it still advances the index.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood()) {
                            this.Learned_freq_Nr++;
                            this.DabTuned.Freq = this.LearnFreq;
                            Log.i("setFreq", "66666|DabTuned.Freq =" + this.DabTuned.Freq);
                            Log.i("DabLearnProc", "!!!!!!!!!!!!!!!!!!!!!!!!!|LearnFreq = " + this.LearnFreq);
                            this.FreqChIdx++;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        } else {
                            SetAgeingParaToAllSameFreq(this.LearnFreq);
                            this.DabTuned.Freq = this.LearnFreq;
                            Log.i("setFreq", "77777|DabTuned.Freq =" + this.DabTuned.Freq);
                            this.FreqChIdx++;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        }
                        Log.i("DabLearnProc", "LEARN_WAIT_TUNE_FREQ|MCT_RESP_OK|LearnFreq =" + this.LearnFreq);
                        break;
                    // Aborts the whole learn without advancing FreqChIdx.
                    case MCT_RESP_COMMUNICATION_ERROR:
                        SetAgeingParaToAllSameFreq(this.LearnFreq);
                        this.DabSubWorkMode = 7;
                        break;
                    // Handled like a weak channel: it is aged, skipped, and the learn continues.
                    case MCT_RESP_DIB_ERROR:
                        SetAgeingParaToAllSameFreq(this.LearnFreq);
                        this.DabTuned.Freq = this.LearnFreq;
                        Log.i("setFreq", "88888|DabTuned.Freq =" + this.DabTuned.Freq);
                        this.FreqChIdx++;
                        SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        Log.i("DabLearnProc", "LEARN_WAIT_TUNE_FREQ|MCT_RESP_OK|LearnFreq =" + this.LearnFreq);
                        break;
                }
                Log.i("DabLearnProc", "==LEARN_WAIT_TUNE_FREQ|mDemMCTStatusDef1 = " + mDemMCTStatusDef1);
                return;
            case 6:
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE==");
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|DabTuned.Freq =" + this.DabTuned.Freq);
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|LearnFreq =" + this.LearnFreq);
                demReadLandStatusDef DemReadLandStatusDef = ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|DemReadLandStatusDef =" + DemReadLandStatusDef);
                switch (DemReadLandStatusDef) {
                    case RL_FAIL:
                        Log.i("DabLearnProc", "==RL_FAIL==");
                        this.DabSubWorkMode = 7;
                        return;
                    case RL_END:
                        // 255 marks that no ensemble exists. It stays at this value if neither
                        // entry below is present.
                        this.LandscapeIdx.EnIdx = 255;
                        // take the first existing ensemble of the landscape
                        int mScan = 0;
                        // Only Landscape entries 0 and 1 are checked, and the first one that
                        // exists wins.
                        while (mScan < 2) {
                            Log.i("DabLearnProc", "==LEARN_READ_LANDSCAPE|Landscape[" + mScan + "].Exist =" + Dab_public.Landscape[mScan].Exist);
                            if (Dab_public.Landscape[mScan].Exist) {
                                this.LandscapeIdx.EnIdx = mScan;
                                byte[] mReceiverBuf = new byte[16];
                                // Labels are 16 characters each, with every character truncated to
                                // its low byte. Decoding uses the platform default charset.
                                for (int i3 = 0; i3 < 16; i3++) {
                                    mReceiverBuf[i3] = (byte) Dab_public.Landscape[mScan].Label[i3];
                                }
                                Log.i("ExtractTunedServiceData", "RL_END|LalelName = " + new String(mReceiverBuf));
                                Log.i("ExtractTunedServiceData", "RL_END|ServiceSum = " + ((int) Dab_public.Landscape[mScan].ServiceSum));
                                // The array has one slot more than ServiceSum. For example, 3
                                // services give 4 slots, with slot 0 holding the ensemble label.
                                String[] mServiceLabel = new String[(Dab_public.Landscape[mScan].ServiceSum + 1)];
                                mServiceLabel[0] = new String(mReceiverBuf);
                                for (int mIdx = 0; mIdx < Dab_public.Landscape[mScan].ServiceSum; mIdx++) {
                                    for (int i4 = 0; i4 < 16; i4++) {
                                        // The buffer is reused on each pass. This is fine because
                                        // each new String decodes a fresh copy.
                                        mReceiverBuf[i4] = (byte) Dab_public.Landscape[mScan].ServiceList[mIdx].Label[i4];
                                    }
                                    mServiceLabel[mIdx + 1] = new String(mReceiverBuf);
                                    Log.i("ExtractTunedServiceData", "RL_END|LalelName [" + mIdx + "] = " + new String(mReceiverBuf));
                                    Log.i("ExtractTunedServiceData", "RL_END|ID [" + mIdx + "] = " + Dab_public.Landscape[mScan].ServiceList[mIdx].ID);
                                    Log.i("ExtractTunedServiceData", "RL_END|Charset [" + mIdx + "] = " + Dab_public.Landscape[mScan].ServiceList[mIdx].Charset);
                                    Log.i("ExtractTunedServiceData", "RL_END|ECC [" + mIdx + "] = " + Dab_public.Landscape[mScan].ECC);
                                    Log.i("ExtractTunedServiceData", "RL_END|EID [" + mIdx + "] = " + Dab_public.Landscape[mScan].EID);
                                }
                                Log.i("ExtractTunedServiceData", "dabServiceLabel|reportRadioInfo");
                                this.MessageList.put(Integer.valueOf(Dab_public.Landscape[mScan].EID), mServiceLabel);
                                ServiceUtils.setSharedPreference(Dab_public.Landscape[mScan].EID, mServiceLabel);
                                this.InforList[6] = Dab_public.Landscape[mScan].EID;
                                this.InforList[7] = Dab_public.Landscape[mScan].ECC;
                                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, this.InforList);
                                break;
                            } else {
                                mScan++;
                            }
                        }
                        // With no ensemble found, the tuner falls back to memory slot 0. Otherwise
                        // it tunes the first service, component and frequency of the found
                        // ensemble.
                        if (this.LandscapeIdx.EnIdx == 255) {
                            this.DabMemIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_MEMORY);
                        } else {
                            this.LandscapeIdx.ServiceIdx = 0;
                            this.LandscapeIdx.CompIdx = 0;
                            this.LandscapeIdx.FreqIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_ENSEMBLE);
                        }
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.ECC = " + ((int) this.DabTuned.ECC));
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.EID = " + this.DabTuned.EID);
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.Freq = " + this.DabTuned.Freq);
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.ServiceID = " + this.DabTuned.ServiceID);
                        Log.i("LoadTunedInfoFromMemory", "DabLearnProc|DabTuned.ComponentIdx = " + this.DabTuned.ComponentIdx);
                        return;
                    default:
                        return;
                }
            case 7:
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            default:
                return;
        }
    }

    /**
     * One step per call. Sub-mode 0 arms a 6000-count timer. In sub-mode 2, MW messages are
     * received until that timer reaches zero, then the last-found SSC is set and ageing starts.
     * Sub-mode 3 runs ageing until AM_END, then re-arms the timer and returns to 2. Any other
     * sub-mode changes nothing.
     */
    void DabListenProc() {
        Log.i("JniDab11", "ChkMsgOfCommand|DabListenProc|DabSubWorkMode = " + this.DabSubWorkMode);
        switch (this.DabSubWorkMode) {
            case 0:
                this.DabSubWorkMode = 2;
                this.DabWorkMode10msTimer = 6000;
                break;
            case 2:
                Dab_mw_applilayer.getInstance().Receive_MW_Message();
                if (this.DabWorkMode10msTimer == 0) {
                    SetSSCLastFound();
                    this.DabSubWorkMode = 3;
                    AgeManageThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    break;
                }
                break;
            case 3:
                if (AgeManageThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN) == demAgeManageStatusDef.AM_END) {
                    this.DabSubWorkMode = 2;
                    this.DabWorkMode10msTimer = 6000;
                    break;
                }
                break;
        }
        // These three checks run on every call, whatever the sub-mode is.
        ChkDabSignalQuality();
        GetDlsInformation();
        ChkReconfigInfo();
    }
}
