package com.solvatro.midware.radio_new;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import java.util.Map;

/**
 * Holds the tuned ensemble and service, the memory list and the work mode, and drives the ensemble
 * tuning sequence one step per call.
 */
public class Dab_function {

    public Dab_public.dstrTunedSCDef DabTuned;
    public Dab_public.dstrMemDef[] DabMemoryList;
    public int DabMemIdx;
    public int DabSubWorkMode;
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    /**
     * Shared by all instances and sent whole with report code 23. This method writes slot 1 with
     * the tuned frequency, slot 2 with the selected service's position in the service list (-1
     * while none), and slots 6 and 7 with EID and ECC.
     */
    public static int[] InforList = new int[10];

    /**
     * Values returned by UpdateTunedEnInfoThread. Step 18 ends the tune on UE_END or UE_FAIL and
     * keeps polling on any other value.
     */
    enum demUpdateEnInfoDef {
        UE_INIT,
        UE_SEND_ENSEMBLEDATA_CMD,
        UE_WAIT_ENSEMBLEDATA_MSG,
        UE_SEND_SERVICELIST_CMD,
        UE_WAIT_SERVICELIST_MSG,
        UE_SEND_SERVICEDATA_CMD,
        UE_WAIT_SERVICEDATA_MSG,
        UE_FAIL,
        UE_END
    };
    Map<Integer, String[]> MessageList;
    int DabWorkMode10msTimer;
    int DabPowMode10msTimer;
    boolean F_DabDisplayReq;
    int DabWMTryCounter;
    Dab_public.dstrLandscapeIdxDef LandscapeIdx;

    /**
     * Called once per poll, and each call runs one step chosen by DabSubWorkMode. A step that
     * issues a command with THREAD_START is always followed by a step that polls the same command
     * with THREAD_RUN until it leaves MCT_PROGRESS. A new step must keep this pairing and pass
     * identical command arguments to both calls.
     */
    void DabTuneEnsembleProc()
    {
        Log.i("DabTuneEnsembleProc","DabSubWorkMode = " + DabSubWorkMode);
        Dab_public DPTemp = Dab_public.getInstance();
        Dab_public.dstrUEIDDef UE = DPTemp.new dstrUEIDDef();
        Dab_public.dstrLandscapeIdxDef TempLandIdx = new Dab_public.dstrLandscapeIdxDef();
        switch (DabSubWorkMode)
        {
            case 0:
                Log.i("DabTuneEnsembleProc","TUNE_EN_INIT");
                switch (DabWorkMode)
                {
                    case DAB_WM_ENSEM_AUTOTUNE1:
                        Log.i("LoadTunedInfoFromMemory","LoadTunedInfoFromLandscape() = " + LoadTunedInfoFromLandscape());
                        // On failure DabMemIdx resets to 0 and the method returns with
                        // DabSubWorkMode still 0; the new work mode decides what runs next.
                        if (!LoadTunedInfoFromLandscape())//get current ensemble from landscape,failed,ensemble empty
                        {
                            DabMemIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_ENSEMBLE_EMPTY);
                            return;
                        }
                        break;

                    case DAB_WM_TUNE_MEMORY: //get current ensemble and service from memory,failed,memory empty
                        if (!LoadTunedInfoFromMemory(DabMemIdx))
                        {
                            DabMemIdx = 0;
                            SetDabWorkMode(demWorkModeDef.DAB_WM_MEMORY_EMPTY);
                            return;
                        }
                        break;

                    default:
                        break;
                }
                // Any other work mode starts from whatever DabTuned already holds.
                DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                break;

            case 1:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_TUNE_FREQ_0");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                // Every frequency change, including each retry picked by GetEnNextFreq, comes back
                // to step 1 and tunes to frequency 0 before the real one.
                DabSubWorkMode = 2; // TUNE_EN_WAIT_TUNE_FREQ_0
                break;

            case 2:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_TUNE_FREQ_0");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_OK:
                        Log.i("DabTuneEnsembleProc","DabTuned.Freq = " + DabTuned.Freq);
                        TunerStar.getInstance().Star_Cmd_Tuner_Tune(TunerStar.eTuner_Channel.eTuner_Channel_Main, DabTuned.Freq,
                                0, 0xFFFFFF);
                        // Timers count 10 ms ticks, as the 60 ms note shows. Later steps use 50
                        // for 500 ms, 200 for 2 s and 600 for 6 s.
                        DabWorkMode10msTimer = 6 ;//settling time is 60ms
                        DabSubWorkMode = 3; // TUNE_EN_SEND_TUNE_FREQ
                        DabWMTryCounter = 3;
                        InitDabDLS();
                        // -1 clears the service position reported for the previous frequency,
                        // since nothing is selected on the new one yet.
                        InforList[2] = -1;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        break;

                    case MCT_PROGRESS:
                        break;

                    case MCT_FAIL:
                    case MCT_STOP:
                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 3:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_TUNE_FREQ");
                Log.i("DabTuneEnsembleProc","DabTuned.Freq = " + DabTuned.Freq);
                if (DabWorkMode10msTimer == 0)
                {
                    F_DabDisplayReq = true;
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                            4,
                            DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 4; // TUNE_EN_WAIT_TUNE_FREQ
                    InforList[1] = DabTuned.Freq;
                    RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                }
                break;

            case 4:
                Log.i("ChkAutoNoti","TUNE_EN_WAIT_TUNE_FREQ");

                Log.i("DabTuneEnsembleProc","Freq = " + DabTuned.Freq);
                Log.i("DabTuneEnsembleProc","MW_CMD_TuneFreq = " + Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq);
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabTuneEnsembleProc","mDemMCTStatusDef = " + mDemMCTStatusDef);
                switch (mDemMCTStatusDef)
                {
                    case MCT_OK:
                        InforList[1] = DabTuned.Freq;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        // A good signal skips the quality wait. Otherwise this frequency is aged
                        // and the next alternative is tried; with none left the mode becomes
                        // no-signal.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood())
                        {
                            DabSubWorkMode = 6; // TUNE_EN_SEND_GETEID
                            DabWorkMode10msTimer = 50;
                        }
                        else
                        {
                            SetAgeingParaToAllSameFreq(DabTuned.Freq);
                            if (!GetEnNextFreq(DabTuned))
                            {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                                SetAgeingParaToAllSameFreq(DabTuned.Freq);
                            }
                            else
                                DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                        }
                        break;

                    case MCT_PROGRESS:
                        break;

                    case MCT_STOP:
                        // MCT_STOP waits up to 2 s for a quality notification. MCT_FAIL has no
                        // branch here, so it leaves the step polling.
                        DabSubWorkMode = 5; // TUNE_EN_WAIT_DAB_QUALITY
                        DabWorkMode10msTimer = 200;
                        break;

                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                        break;

                    default:
                        break;
                }
                break;

            case 5:
                Log.i("ChkAutoNoti","--TUNE_EN_WAIT_DAB_QUALITY--");
                if (DabWorkMode10msTimer != 0)
                {
                    Dab_mw_applilayer.getInstance().Receive_MW_Message();
                    Dab_mw_applilayer.demMsgStatusDef mDemMsgStatusDef;
                    mDemMsgStatusDef = Dab_mw_applilayer.getInstance().ChkAutoNoti(1);
                    Log.i("ChkAutoNoti","TUNE_EN_WAIT_DAB_QUALITY|mDemMsgStatusDef = " + mDemMsgStatusDef);
                    switch (mDemMsgStatusDef) {
                        case NOTI_MSG_OK:
                            Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_DAB_QUALITY|Message_Buffer = " + Util.bytes2HexString(Dab_driver.getInstance().MW_Data.Message_Buffer,Dab_driver.getInstance().MW_Data.Message_Buffer.length));
                            // Quality counts as good only when all three lowest bits of byte 15 of
                            // the message are set. Any other notification keeps this step waiting,
                            // so the timer running out decides the outcome.
                            if ((Dab_driver.getInstance().MW_Data.Message_Buffer[11 + 4] & 0x07) == 0x07)
                            {
                                DabSubWorkMode = 6; // TUNE_EN_SEND_GETEID
                                DabWorkMode10msTimer = 50;
                            }
                            break;

                        case NOTI_WAIT_MSG:
                            break;

                        case NOTI_CHECK_MSG: // Nothing is done
                        case NOTI_MSG_FAIL:
                            break;

                        default:
                            break;
                    }
                }
                else
                {
                    // The timer ran out without a quality notification with all three bits set.
                    if (!GetEnNextFreq(DabTuned))
                    {
                        SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                        SetAgeingParaToAllSameFreq(DabTuned.Freq);
                    }
                    else
                        DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                }
                break;

            case 6:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_GETEID");
                if (DabWorkMode10msTimer == 0)
                {
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble,
                            4,
                            Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 7; // TUNE_EN_CHECK_EID
                    DabWorkMode10msTimer = 600;
                }
                break;

            case 7:
                Log.i("DabTuneEnsembleProc","TUNE_EN_CHECK_EID");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble,
                        4,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_PROGRESS:
                        UE.ECC = Dab_driver.getInstance().MW_Data.Message_Buffer[4 + 1];
                        UE.EID = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + 2], Dab_driver.getInstance().MW_Data.Message_Buffer[4 + 3]);
                        if ((UE.ECC == 0xFF) && (UE.EID == 0xFFFF))
                        {
                            // no valid ensemble yet: ask again until the timer runs out
                            if (DabWorkMode10msTimer != 0)
                                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble,
                                        4,
                                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                            else
                                SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                        }
                        else if (DabTuned.ECC == UE.ECC && DabTuned.EID == UE.EID)
                        {
                            // The counter reset gives the label request three attempts.
                            DabSubWorkMode = 8; // TUNE_EN_GET_EN_LABEL
                            DabWMTryCounter = 3;
                        }
                        else if (!GetEnNextFreq(DabTuned))
                        {
                            // Runs while DabTuned still holds the expected ECC and EID. The
                            // received IDs overwrite them only afterwards, so moving these lines
                            // changes which ensemble is aged.
                            SetEnsembleAgeingPara();
                            SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                            DabTuned.ECC = UE.ECC;
                            DabTuned.EID = UE.EID;
                        }
                        else
                            DabSubWorkMode = 1; // TUNE_EN_SEND_TUNE_FREQ_0
                        break;

                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 8:
                Log.i("DabTuneEnsembleProc","TUNE_EN_GET_EN_LABEL");
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 9; // TUNE_EN_WAIT_EN_LABEL
                break;

            case 9:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_EN_LABEL");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_OK:
                        ExtractEnsembleLabel();
                        F_DabDisplayReq = true;
                        DabSubWorkMode = 11; // TUNE_EN_SEND_SERVICE_LIST
                        DabWMTryCounter = 3;
                        break;

                    case MCT_PROGRESS:
                        break;

                    case MCT_FAIL:
                        // Three label failures do not stop the tune; the sequence continues to the
                        // service list without a label.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0)
                        {
                            F_DabDisplayReq = true;
                            DabSubWorkMode = 11; // TUNE_EN_SEND_SERVICE_LIST
                            DabWMTryCounter = 3; // GetEnsembleLabel,don't care
                        }
                        else
                        {
                            // The retry restarts the request with the same ensemble parameters,
                            // and the step stays at 9 to poll it.
                            Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                            Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                                    4,
                                    Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                        }
                        break;

                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 11:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_SERVICE_LIST");
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(DabTuned.ECC, DabTuned.EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 12; // TUNE_EN_WAIT_SERVICE_LIST
                break;

            case 12:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_SERVICE_LIST");
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_OK:
                        int i;
                        ExtractTunedServiceList();
                        // 255 is the not-found marker. If the list holds the ID more than once,
                        // the loop keeps the last index.
                        TempLandIdx.ServiceIdx = 255; //initial
                        for (i = 0; i < DabTuned.ServiceSum; i++)
                        {
                            if (DabTuned.ServiceID == DabTuned.ServiceList[i])
                                TempLandIdx.ServiceIdx = i;
                        }
                        if (255 == TempLandIdx.ServiceIdx)
                        {
                            SetServiceAgeingPara(DabTuned.LandIdx);
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        }
                        else
                        {
                            if (DabTuned.ServiceIdx != TempLandIdx.ServiceIdx) //serviceIDx have changed,set new IDx into ensemble
                            {
                                DabTuned.ServiceIdx = TempLandIdx.ServiceIdx;
                            }
                            DabSubWorkMode = 13; // TUNE_EN_SEND_SEL_SERVICE
                        }
                        break;

                    case MCT_PROGRESS:
                        break;

                    case MCT_FAIL:
                        // The third service list failure ages the whole ensemble. Earlier failures
                        // go back to step 11, which sends the request again.
                        DabWMTryCounter--;
                        if (DabWMTryCounter == 0)
                        {
                            DabWMTryCounter = 3;
                            SetEnsembleAgeingPara();
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        }
                        else
                            DabSubWorkMode = 11; // TUNE_EN_SEND_SERVICE_LIST
                        break;

                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 13:
                Log.i("DabTuneEnsembleProc","TUNE_EN_SEND_SEL_SERVICE");
                // A secondary component falls back to the primary one when
                // ChkAgeingOfSecondComponent returns true.
                if (DabTuned.ComponentIdx != 0)
                {
                    if (ChkAgeingOfSecondComponent())
                        DabTuned.ComponentIdx = 0;
                }
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(DabTuned.ComponentIdx);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 14; // TUNE_EN_WAIT_SEL_SERVICE
                break;

            case 14:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_SEL_SERVICE");
                Log.i("DabTuneEnsembleProc","DabTuned.ServiceID = " + DabTuned.ServiceID);
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
                {
                    case MCT_OK:
                        DabSubWorkMode = 15; // TUNE_EN_GET_SERVICE_DATA
                        DabWorkMode10msTimer = 50;
                        // Reports the position of the selected service; if its ID appears more
                        // than once, each match is reported.
                        for (int i = 0; i < DabTuned.ServiceSum; i++)
                        {
                            Log.i("DabTuneEnsembleProc","DabTuned.ServiceList[" + i +"] = " + DabTuned.ServiceList[i]);
                            if (DabTuned.ServiceID == DabTuned.ServiceList[i])
                            {
                                InforList[2] = i;
                                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            }

                        }
                        break;

                    case MCT_FAIL:
                        // When the primary component fails, the service is aged and reported not
                        // found. A secondary component gets one retry as the primary.
                        if (DabTuned.ComponentIdx == 0)
                        {
                            SetServiceAgeingPara(DabTuned.LandIdx);
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        }
                        else //retry with the primary component
                        {
                            DabTuned.ComponentIdx = 0;
                            DabTuned.LandIdx.CompIdx = 0;
                            // The memory entry is touched only in memory-tune mode, where step 0
                            // loaded it from DabMemIdx.
                            if (DabWorkMode == demWorkModeDef.DAB_WM_TUNE_MEMORY)
                                DabMemoryList[DabMemIdx].SecondCompIdx = 0;
                            DabSubWorkMode = 13; // TUNE_EN_SEND_SEL_SERVICE
                        }
                        break;

                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        // Any status without a branch sleeps 1 ms before the next poll.
                        SystemClock.sleep(1);
                        break;
                }
                break;

            case 15:
                Log.i("DabTuneEnsembleProc","TUNE_EN_GET_SERVICE_DATA");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = 16; // TUNE_EN_WAIT_SERVICE_DATA
                break;

            case 16:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_SERVICE_DATA");
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabTuneEnsembleProc","mdemMCTStatusDef = " + mdemMCTStatusDef);
                switch (mdemMCTStatusDef)
                {
                    case MCT_OK:
                        ExtractTunedServiceData();
                        DabSubWorkMode = 17; // TUNE_EN_UPDATE_ENSEMBLE
                        break;

                    case MCT_PROGRESS:
                    case MCT_STOP:
                    // These statuses leave the step at 16, so the request keeps being polled.
                    case MCT_FAIL:
                        break;

                    case MCT_FW:
                        DabSubWorkMode = 21; // TUNE_EN_FAIL
                        break;

                    default:
                        break;
                }
                break;

            case 17:
                demReadLandStatusDef mdemReadLandStatusDef;
                Log.i("DabTuneEnsembleProc","TUNE_EN_UPDATE_ENSEMBLE");
                // 255 in EnIdx marks an ensemble without a landscape entry.
                if (DabTuned.LandIdx.EnIdx == 255) //new ensemble,read landscape
                {
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 20; // TUNE_EN_WAIT_UPDATE_LANDSCAPE
                }
                else
                {
                    UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    DabSubWorkMode = 18; // TUNE_EN_WAIT_UPDATE_ENSEMBLE
                }
                // 30000 ticks of 10 ms give 300 s. This one cap covers both the landscape read and
                // the ensemble update; once it reaches zero, steps 18 and 20 jump to the end step
                // whatever the thread reports.
                DabPowMode10msTimer = 30000; // 5minutes stable
                break;

            case 18:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE");
                demUpdateEnInfoDef mdemUpdateEnInfoDef = UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE|mdemUpdateEnInfoDef =" + mdemUpdateEnInfoDef);
                if (DabPowMode10msTimer != 0)
                {
                    switch (mdemUpdateEnInfoDef)
                    {
                        case UE_END:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            // A zero timer lets step 22 run on the next call without waiting.
                            DabWorkMode10msTimer = 0;
                            break;

                        case UE_FAIL:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;

                        case UE_INIT:
                        case UE_SEND_ENSEMBLEDATA_CMD:
                        case UE_WAIT_ENSEMBLEDATA_MSG:
                        case UE_SEND_SERVICELIST_CMD:
                        case UE_WAIT_SERVICELIST_MSG:
                        case UE_SEND_SERVICEDATA_CMD:
                        case UE_WAIT_SERVICEDATA_MSG:
                            break;

                        default:
                            break;
                    }
                }
                else
                    DabSubWorkMode = 22; // TUNE_EN_END
                break;

                //only when first time that new ensemble comes in
            case 20:
                Log.i("DabTuneEnsembleProc","TUNE_EN_WAIT_UPDATE_LANDSCAPE");
                if (DabPowMode10msTimer != 0)
                {
                    mdemReadLandStatusDef = ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                    switch (mdemReadLandStatusDef)
                    {
                        case READLANDSTATUS_OK:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;
                        case READLANDSTATUS_FAIL:
                            DabSubWorkMode = 22; // TUNE_EN_END
                            DabWorkMode10msTimer = 0;
                            break;
                        case READLANDSTATUS_RUN:

                            break;
                        default:
                            break;
                    }
                }
                else
                    DabSubWorkMode = 22; // TUNE_EN_END
                break;

            case 21:
                Log.i("DabTuneEnsembleProc","TUNE_EN_FAIL");
                // DabSubWorkMode stays 21, so leaving this state depends on the work mode set
                // here.
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                break;

            case 22:
                Log.i("DabTuneEnsembleProc","TUNE_EN_END");
                if (DabWorkMode10msTimer == 0)
                {
                    // Runs only once the timer is zero. The memory list is saved and ageing reset
                    // before listen mode is set, and the labels are reported after it.
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                    // report the labels of the first existing ensemble and its services
                    for (int i = 0; i < 2; i++) {
                        if (Dab_public.Landscape[i].Exist) {
                            // Each label is 16 characters narrowed to bytes and decoded with the
                            // platform default charset. The buffer is reused for every service
                            // because each String constructor copies the bytes it is given.
                            byte[] mServiceLabel = new byte[16];
                            LandscapeIdx.EnIdx = i;
                            for (int j = 0; j < mServiceLabel.length; j++) {
                                mServiceLabel[j] = (byte) Dab_public.Landscape[i].Label[j];
                            }
                            // Slot 0 holds the ensemble label and slots 1 to ServiceSum hold the
                            // service labels. For example, 5 services give an array of 6.
                            String[] mEnsembleApp = new String[Dab_public.Landscape[i].ServiceSum + 1];
                            mEnsembleApp[0] = new String(mServiceLabel);
                            for (int j = 0; j < Dab_public.Landscape[i].ServiceSum; j++) {
                                for (int k = 0; k < mServiceLabel.length; k++) {
                                    mServiceLabel[k] = (byte) Dab_public.Landscape[i].ServiceList[j].Label[k];
                                }
                                mEnsembleApp[j + 1] = new String(mServiceLabel);
                            }
                            MessageList.put(DabTuned.EID, mEnsembleApp);
                            ServiceUtils.setSharedPreference(DabTuned.EID, mEnsembleApp);
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, mEnsembleApp);
                            InforList[6] = DabTuned.EID;
                            InforList[7] = DabTuned.ECC;
                            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }

    }
}
