package com.solvatro.midware.radio_new;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import java.util.Map;

/**
 * Drives a DAB tune as a step machine. DabSubWorkMode holds the current step and
 * DabWorkMode10msTimer gates the timed steps.
 */
public class Dab_function {
    /**
     * Static, so every instance shares the same 10 slots; the values persist between calls and
     * between tunes.
     */
    public static int[] InforList = new int[10];
    public int DabSubWorkMode;
    public Dab_public.dstrTunedSCDef DabTuned;
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    int DabWMTryCounter;
    int DabWorkMode10msTimer;
    boolean F_DabDisplayReq;
    Dab_public.dstrLandscapeIdxDef LandscapeIdx;
    Map<Integer, String[]> MessageList;

    /**
     * Runs one step per call, so the caller has to call it repeatedly until the work mode changes.
     * A step sends a middleware command with THREAD_START, and the next step polls the same
     * command and arguments with THREAD_RUN. Any DabSubWorkMode value without a case does nothing.
     */
    void DabTuneFreqProc() {
        Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|==");
        Dab_public dab_pub = Dab_public.getInstance();
        // A new UEID object is made on every call, so ECC and EID read in step 7 last only through
        // DabTuned.
        Dab_public.dstrUEIDDef UEID = dab_pub.new dstrUEIDDef();
        Dab_public.dstrLandscapeIdxDef lidx = new Dab_public.dstrLandscapeIdxDef();
        Dab_mw_applilayer.demMCTStatusDef mctStatus;
        switch (DabSubWorkMode) {
            case 0: // TUNE_FREQ_INIT
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_INIT==");
                DabSubWorkMode = 1;
                break;
            case 1: // TUNE_FREQ_SEND_TUNE_FREQ_0
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_TUNE_FREQ_0==");
                // The first middleware tune uses frequency 0; the real frequency is sent only in
                // step 3.
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 2;
                break;
            case 2: // TUNE_FREQ_WAIT_TUNE_FREQ_0
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_TUNE_FREQ_0==");
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|MW_CMD_TuneFreq = " + Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq);
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_STATUS_DONE:
                        // The main tuner channel is moved to the target frequency first. The
                        // middleware tune to that frequency follows in step 3, after the timer set
                        // below reaches 0.
                        TunerStar.getInstance().Star_Cmd_Tuner_Tune(TunerStar.eTuner_Channel.eTuner_Channel_Main, DabTuned.Freq, 0, 16777215);
                        DabWorkMode10msTimer = 6;
                        DabSubWorkMode = 3;
                        DabWMTryCounter = 3;
                        InitDabDLS();
                        Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_TUNE_FREQ==");
                        InforList[0] = 0;
                        InforList[1] = DabTuned.Freq;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
                        InforList[2] = -1;
                        // InforList[4] caches the last reported work-mode ordinal, so report 23 is
                        // sent again only when the mode changed. If it did not change, the -1 in
                        // InforList[2] goes out with the next report 23.
                        if (InforList[4] != DabWorkMode.ordinal()) {
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            InforList[4] = DabWorkMode.ordinal();
                        }
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
                        return;
                    case MCT_STATUS_ERROR:
                    case MCT_STATUS_TIMEOUT:
                    case MCT_STATUS_OK_NO:
                        // On the first tune to 0, OK_NO counts as a failure, unlike the later
                        // steps that retry on it.
                        DabSubWorkMode = 21;
                        Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_FAIL==");
                        return;
                    default:
                        return;
                }
            case 3: // TUNE_FREQ_SEND_TUNE_FREQ
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_TUNE_FREQ==");
                if (DabWorkMode10msTimer == 0) {
                    F_DabDisplayReq = true;
                    mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 4;
                    return;
                }
                return;
            case 4: // TUNE_FREQ_WAIT_TUNE_FREQ
                StringBuilder builder = new StringBuilder();
                builder.append("==DabTuneFreqProc()|TUNE_FREQ_WAIT_TUNE_FREQ|DabTuned.Freq = ");
                builder.append(DabTuned.Freq);
                Log.i("DabTuneFreqProc", builder.toString());
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_STATUS_DONE:
                        // The signal is good: wait 50 timer counts before asking for the ensemble
                        // id.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood()) {
                            DabSubWorkMode = 6;
                            DabWorkMode10msTimer = 50;
                            return;
                        }
                        // Tuned but without a usable signal: all entries on this frequency are
                        // aged before the mode becomes no signal.
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                        return;
                    case MCT_STATUS_ERROR:
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                        DabSubWorkMode = 21;
                        return;
                    case MCT_STATUS_TIMEOUT:
                        // On timeout the memory list is saved and the tune is not given up. Step 5
                        // then waits up to 200 timer counts for signal quality.
                        SaveMemoryList(0);
                        DabSubWorkMode = 5;
                        DabWorkMode10msTimer = 200;
                        return;
                    default:
                        return;
                }
            case 5: // TUNE_FREQ_WAIT_DAB_QUALITY
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_DAB_QUALITY==");
                if (DabWorkMode10msTimer != 0) {
                    Dab_mw_applilayer.getInstance().Receive_MW_Message();
                    switch (Dab_mw_applilayer.getInstance().ChkAutoNoti(1)) {
                        case MSG_STATUS_SAME:
                            // Passes only when the low three bits of byte 15 are all set; for
                            // example 0x0F and 0x07 pass, 0x06 and 0x03 do not.
                            if ((Dab_driver.getInstance().MW_Data.Message_Buffer[15] & 7) == 7) {
                                DabSubWorkMode = 6;
                                DabWorkMode10msTimer = 50;
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    // Quality never confirmed before the timer reached 0: every entry on this
                    // frequency is aged and the mode becomes no signal.
                    SetAgeingParaToAllSameFreq(DabTuned.Freq);
                    SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                    return;
                }
            case 6: // TUNE_FREQ_SEND_GETEID
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_GETEID==");
                if (DabWorkMode10msTimer == 0) {
                    mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 7;
                    DabWorkMode10msTimer = 600;
                    return;
                }
                return;
            case 7: // TUNE_FREQ_CHECK_EID
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_CHECK_EID==");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_STATUS_OK_YES:
                        UEID.ECC = Dab_driver.getInstance().MW_Data.Message_Buffer[5];
                        UEID.EID = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[6], Dab_driver.getInstance().MW_Data.Message_Buffer[7]);
                        // Only ECC 255 together with EID 65535 is treated as no ensemble; if
                        // either field differs, the id is accepted.
                        if (UEID.ECC != 255 || UEID.EID != 65535) {
                            DabTuned.ECC = UEID.ECC;
                            DabTuned.EID = UEID.EID;
                            StringBuilder builder3 = new StringBuilder();
                            builder3.append("SEEK_FREQ|TUNE_FREQ_WAIT_TUNE_FREQ|DabTuned.EID = ");
                            builder3.append(DabTuned.EID);
                            Log.i("DabTuneFreqProc", builder3.toString());
                            StringBuilder builder2 = new StringBuilder();
                            builder2.append("SEEK_FREQ|TUNE_FREQ_WAIT_TUNE_FREQ|MessageList.containsKey(DabTuned.EID)  = ");
                            builder2.append(MessageList.containsKey(Integer.valueOf(DabTuned.EID)));
                            Log.i("DabTuneFreqProc", builder2.toString());
                            int index = SearchEnInLandscape(DabTuned.ECC, DabTuned.EID);
                            // SearchEnInLandscape returns 255 when the ensemble is not found, so
                            // EnIdx then keeps its earlier value and step 17 decides on it.
                            if (index != 255) {
                                DabTuned.LandIdx.EnIdx = index;
                            }
                            DabSubWorkMode = 8;
                            DabWMTryCounter = 3;
                            return;
                        } else if (DabWorkMode10msTimer != 0) {
                            // no valid ensemble id yet: ask again until the timer runs out
                            Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                            return;
                        } else {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                            return;
                        }
                    case MCT_STATUS_OK_NO:
                        return;
                    case MCT_STATUS_ERROR:
                        DabSubWorkMode = 21;
                        return;
                    default:
                        return;
                }
            case 8: // TUNE_FREQ_GET_EN_LABEL
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_GET_EN_LABEL==");
                // The ensemble parameters are set into CmdParameter before the request, and the
                // same buffer is reused by step 9.
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 9;
                DabWorkMode10msTimer = 600;
                return;
            case 9: // TUNE_FREQ_WAIT_EN_LABEL
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_EN_LABEL==");
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (mctStatus) {
                    case MCT_STATUS_DONE:
                        ExtractEnsembleLabel();
                        F_DabDisplayReq = true;
                        DabSubWorkMode = 11;
                        DabWMTryCounter = 3;
                        break;
                    case MCT_STATUS_ERROR:
                        DabSubWorkMode = 21;
                        break;
                    case MCT_STATUS_OK_NO:
                        // A label request answered with OK_NO is resent until three tries are used
                        // up: 3, 2, 1, 0. After that the service list is fetched without the
                        // ensemble label.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0) {
                            F_DabDisplayReq = true;
                            DabSubWorkMode = 11;
                            // The counter is reset so that step 12 starts with its own three
                            // tries.
                            DabWMTryCounter = 3;
                            break;
                        } else {
                            Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                            Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                            break;
                        }
                }
                StringBuilder builder23 = new StringBuilder();
                builder23.append("==DabTuneFreqProc()|mDemMCTStatusDef =");
                builder23.append(mctStatus.toString());
                Log.i("DabTuneFreqProc", builder23.toString());
                return;
            case 11: // TUNE_FREQ_SEND_SERVICE_LIST
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_SERVICE_LIST==");
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 12;
                return;
            case 12: // TUNE_FREQ_WAIT_SERVICE_LIST
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_SERVICE_LIST==");
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (mctStatus) {
                    case MCT_STATUS_DONE:
                        ExtractTunedServiceList();
                        // At most 16 services are kept. For example, a reported sum of 20 becomes
                        // 16.
                        if (DabTuned.ServiceSum > 16) {
                            DabTuned.ServiceSum = 16;
                        }
                        DabTuned.ServiceIdx = 0;
                        DabTuned.ComponentIdx = 0;
                        // Selection always starts with the first service and its first component.
                        DabTuned.ServiceID = DabTuned.ServiceList[0];
                        DabSubWorkMode = 13;
                        break;
                    case MCT_STATUS_ERROR:
                        DabSubWorkMode = 21;
                        break;
                    case MCT_STATUS_OK_NO:
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("==DabTuneFreqProc()|DabWMTryCounter =");
                        builder3.append(DabWMTryCounter);
                        Log.i("DabTuneFreqProc", builder3.toString());
                        // Each OK_NO sends the request again through step 11. The third miss marks
                        // the ensemble as aged and ends in DAB_WM_SV_NOTFOUND.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0) {
                            DabWMTryCounter = 3;
                            SetEnsembleAgeingPara();
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                            break;
                        } else {
                            DabSubWorkMode = 11;
                            break;
                        }
                }
                StringBuilder builder31 = new StringBuilder();
                builder31.append("==DabTuneFreqProc()|mDemMCTStatusDef1 =");
                builder31.append(mctStatus.toString());
                Log.i("DabTuneFreqProc", builder31.toString());
                return;
            case 13: // TUNE_FREQ_SEND_SEL_SERVICE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_SEND_SEL_SERVICE==");
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(DabTuned.ComponentIdx);
                mctStatus = Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 14;
                return;
            case 14: // TUNE_FREQ_WAIT_SEL_SERVICE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_SEL_SERVICE==");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_STATUS_DONE:
                        DabSubWorkMode = 15;
                        // Clears the -1 placed in InforList[2] at the start of tuning, now that a
                        // service is selected.
                        InforList[2] = 0;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        return;
                    case MCT_STATUS_ERROR:
                        DabSubWorkMode = 21;
                        return;
                    case MCT_STATUS_OK_NO:
                        SetServiceAgeingPara(DabTuned.LandIdx);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        return;
                    // Tune-off and application-terminal results are handled like a missing
                    // service: the service is aged and the mode becomes service not found.
                    case MCT_STATUS_TUNE_OFF:
                    case MCT_STATUS_APP_TERMINAL:
                        SetServiceAgeingPara(DabTuned.LandIdx);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        return;
                    default:
                        return;
                }
            case 15: // TUNE_FREQ_GET_SERVICE_DATA
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_GET_SERVICE_DATA==");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 16;
                DabWorkMode10msTimer = 100;
                return;
            case 16: // TUNE_FREQ_WAIT_SERVICE_DATA
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_SERVICE_DATA==");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MCT_STATUS_DONE:
                        ExtractTunedServiceData();
                        DabSubWorkMode = 17;
                        return;
                    case MCT_STATUS_ERROR:
                        DabSubWorkMode = 21;
                        return;
                    default:
                        return;
                }
            case 17: // TUNE_FREQ_UPDATE_ENSEMBLE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_UPDATE_ENSEMBLE==");
                // One 30000 budget covers both the ensemble update (step 18) and the landscape
                // read (step 20). When it runs out, both go to step 22 with the timer already at
                // 0.
                DabWorkMode10msTimer = 30000;
                // ensemble not yet in the landscape: read the whole landscape instead of updating it
                if (DabTuned.LandIdx.EnIdx == 255) {
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 20;
                    return;
                }
                UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 18;
                return;
            case 18: // TUNE_FREQ_WAIT_UPDATE_ENSEMBLE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_UPDATE_ENSEMBLE==");
                if (DabWorkMode10msTimer != 0) {
                    switch (UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                        case DAB_UPDATE_ENSEMBLE_END_OK:
                        case DAB_UPDATE_ENSEMBLE_END_FAIL:
                            DabSubWorkMode = 22;
                            // Zeroing the timer lets step 22 finish on its next call instead of
                            // waiting out the rest of the 30000.
                            DabWorkMode10msTimer = 0;
                            return;
                        default:
                            return;
                    }
                }
                // The time budget ran out before the update finished; the tune still completes
                // with what is known.
                DabSubWorkMode = 22;
                return;
            case 21: // TUNE_FREQ_FAIL
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_FAIL==");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            case 20: // TUNE_FREQ_WAIT_UPDATE_LANDSCAPE
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_WAIT_UPDATE_LANDSCAPE==");
                if (DabWorkMode10msTimer != 0) {
                    switch (ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                        case READ_LANDSCAPE_END_OK:
                        case READ_LANDSCAPE_END_FAIL:
                            DabSubWorkMode = 22;
                            DabWorkMode10msTimer = 0;
                            return;
                        default:
                            return;
                    }
                }
                DabSubWorkMode = 22;
                return;
            case 22: // TUNE_FREQ_END
                Log.i("DabTuneFreqProc", "==DabTuneFreqProc()|TUNE_FREQ_END==");
                StringBuilder builder32 = new StringBuilder();
                builder32.append("==DabTuneFreqProc()|DabTuned.ComponentIdx==");
                builder32.append(DabTuned.ComponentIdx);
                Log.i("DabTuneFreqProc", builder32.toString());
                // Step 22 proceeds only once the timer reads 0. From steps 18 and 20 it is already
                // 0, so this finishes at once.
                if (DabWorkMode10msTimer == 0) {
                    DabTuned.LandIdx.ServiceIdx = DabTuned.ServiceIdx;
                    DabTuned.LandIdx.CompIdx = DabTuned.ComponentIdx;
                    StringBuilder builder321 = new StringBuilder();
                    builder321.append("SEEK_FREQ|TUNE_FREQ_END|DabTuned.EID = ");
                    builder321.append(DabTuned.EID);
                    Log.i("DabTuneFreqProc", builder321.toString());
                    Log.i("DabTuneFreqProc", "SEEK_FREQ|Dab_public.DEF_ENSEMBLE_SUM = 2");
                    int i3 = 0;
                    // report the labels of the first existing ensemble in the landscape
                    while (true) {
                        // Only the first two landscape entries are checked, matching the logged
                        // DEF_ENSEMBLE_SUM of 2. If neither exists, no labels are reported, but
                        // the memory list is still saved and the mode still goes to listen.
                        if (i3 >= 2) {
                            break;
                        }
                        StringBuilder builder33 = new StringBuilder();
                        builder33.append("SEEK_FREQ|Landscape[i].Exist = ");
                        builder33.append(Dab_public.Landscape[i3].Exist);
                        Log.i("DabTuneFreqProc", builder33.toString());
                        if (!Dab_public.Landscape[i3].Exist) {
                            i3++;
                        } else {
                            LandscapeIdx.EnIdx = i3;
                            byte[] Label = new byte[16];
                            for (int j = 0; j < 16; j++) {
                                // Each label element is cut to its low byte. The 16 bytes are then
                                // decoded with the platform default charset, and any padding bytes
                                // stay in the string.
                                Label[j] = (byte) Dab_public.Landscape[i3].Label[j];
                            }
                            // Slot 0 holds the ensemble label and slots 1..ServiceSum hold the
                            // service labels, so the array is one longer than ServiceSum; with 3
                            // services it has 4 entries.
                            String[] SList = new String[(Dab_public.Landscape[i3].ServiceSum + 1)];
                            SList[0] = new String(Label);
                            for (int j2 = 0; j2 < Dab_public.Landscape[i3].ServiceSum; j2++) {
                                for (int k2 = 0; k2 < 16; k2++) {
                                    Label[k2] = (byte) Dab_public.Landscape[i3].ServiceList[j2].Label[k2];
                                }
                                SList[j2 + 1] = new String(Label);
                                StringBuilder builder34 = new StringBuilder();
                                builder34.append("SEEK_FREQ| ");
                                builder34.append(j2 + 1);
                                builder34.append(" = ");
                                builder34.append(SList[j2 + 1]);
                                Log.i("DabTuneFreqProc", builder34.toString());
                            }
                            // The label list is stored and reported under the tuned EID, both in
                            // memory and in the shared preferences.
                            MessageList.put(DabTuned.EID, SList);
                            ServiceUtils.setSharedPreference(DabTuned.EID, SList);
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, SList);
                            InforList[6] = DabTuned.EID;
                            InforList[7] = DabTuned.ECC;
                            StringBuilder builder322 = new StringBuilder();
                            builder322.append("SEEK_FREQ|ECC = ");
                            builder322.append(DabTuned.ECC);
                            Log.i("DabTuneFreqProc", builder322.toString());
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            break;
                        }
                    }
                    // The memory list is saved and the tuned entry's ageing is reset before the
                    // mode becomes listen.
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
