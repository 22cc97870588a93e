package com.solvatro.midware.radio_new;

import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleList;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN;
import static com.solvatro.midware.radio_new.Dab_mw_applilayer.demThreadCtrlDef.THREAD_START;
import static com.solvatro.midware.radio_new.Dab_public.Landscape;

import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.service.RunService;

public class Dab_function {
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    public Dab_public.dstrTunedSCDef DabTuned;
    public Dab_public.dstrMemDef[] DabMemoryList;
    demReadLandStatusDef ReadLandStatus;
    int EnsembleSum;
    /**
     * Cursors into Landscape and its ServiceList. They persist between ReadLandscapeThread calls.
     */
    int rl_en_idx;
    int rl_sv_idx;

    enum demReadLandStatusDef
    {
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
     * Advances the landscape read by one step per call and returns the new state, so the caller
     * keeps calling until RL_END or RL_FAIL. THREAD_START restarts from RL_INIT. Each command is
     * sent once with THREAD_START, then polled with THREAD_RUN in the matching wait state.
     */
    demReadLandStatusDef ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef threadCtrl){
        Log.i("ReadLandscapeThread", "==ReadLandscapeThread==");
        switch(threadCtrl)
        {
            case THREAD_START:
                ReadLandStatus = demReadLandStatusDef.RL_INIT;
                break;
            default:
                break;
        }
        Log.i("ReadLandscapeThread", "ReadLandStatus = " + ReadLandStatus);
        switch(ReadLandStatus)
        {
            case RL_INIT:
            {
                Log.i("ReadLandscapeThread", "--RL_INIT--");
                ReadLandStatus = demReadLandStatusDef.RL_SEND_ENLIST_CMD;
                ResetNewFreqFlag();
                break;
            }

            case RL_SEND_ENLIST_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_ENLIST_CMD--");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_List(MW_CMD_GetEnsembleList, 4
                        , THREAD_START);
                ReadLandStatus = demReadLandStatusDef.RL_WAIT_ENLIST_MSG;
                break;
            }

            case RL_WAIT_ENLIST_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_ENLIST_MSG--");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mDemMWCmdIdxDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_List(MW_CMD_GetEnsembleList, 4
                        , THREAD_RUN);
                Log.i("ReadLandscapeThread", "mDemMWCmdIdxDef = " + mDemMWCmdIdxDef);
                // No default branch: a status other than these three leaves the state unchanged,
                // so the next call polls again. The same holds for the other wait states.
                switch(mDemMWCmdIdxDef)
                {
                    case SUCCESS:
                        SynchronizeEnsembleList();
                        // With no ensembles there is nothing more to request, so the read ends
                        // without further commands.
                        if(EnsembleSum == 0)
                        {
                            ReadLandStatus = demReadLandStatusDef.RL_END;
                        }
                        else
                        {
                            ReadLandStatus =demReadLandStatusDef. RL_SEND_ENSEMBLEDATA_CMD;
                            rl_en_idx = 0;
                        }
                        break;
                    case NO_REPLY:
                        // No reply to the ensemble list is treated as an empty landscape. The
                        // count is cleared and the landscape reset before ending.
                        EnsembleSum = 0;
                        InitLandscape();
                        ReadLandStatus = demReadLandStatusDef.RL_END;
                        break;
                    case FAIL:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }

            case RL_SEND_ENSEMBLEDATA_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_ENSEMBLEDATA_CMD--");
                // Look for the next existing ensemble whose services have not been read yet
                boolean flag = true;
                // Only two ensemble slots exist. Slots with a nonzero ServiceSum are skipped, so
                // an ensemble whose services are already read is not requested again. The scan
                // resumes from the current rl_en_idx, not from zero.
                for (; rl_en_idx < 2; ++rl_en_idx)
                {
                    if (Landscape[rl_en_idx].Exist && Landscape[rl_en_idx].ServiceSum == 0)
                    {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    ReadLandStatus = demReadLandStatusDef.RL_END;
                    break;
                }
                // Reached only after the scan found a slot, so rl_en_idx is below 2 here.
                Log.i("ReadLandscapeThread", "Landscape[" + rl_en_idx +"].ECC = "+ Landscape[rl_en_idx].ECC);
                Log.i("ReadLandscapeThread", "Landscape[" + rl_en_idx +"].EID = "+ Landscape[rl_en_idx].EID);
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Landscape[rl_en_idx].ECC, Landscape[rl_en_idx].EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(MW_CMD_GetEnsembleData, 4,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_START);
                ReadLandStatus = demReadLandStatusDef.RL_WAIT_ENSEMBLEDATA_MSG;
                break;
            }
            case RL_WAIT_ENSEMBLEDATA_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_ENSEMBLEDATA_MSG--");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(MW_CMD_GetEnsembleData, 4,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_RUN);
                switch (mdemMCTStatusDef)
                {
                    case SUCCESS:
                        GetEnsembleLabel(rl_en_idx);
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICELIST_CMD;
                        break;
                    case NO_REPLY:
                        // A missing ensemble data reply only leaves the label unread. The service
                        // list is still requested.
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICELIST_CMD;
                        break;
                    case FAIL:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }
            case RL_SEND_SERVICELIST_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_SERVICELIST_CMD--");
                // No new parameters are set here, so the service list request reuses the ensemble
                // ECC and EID put into CmdParameter by RL_SEND_ENSEMBLEDATA_CMD.
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(MW_CMD_GetServiceList, 68,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_START);
                ReadLandStatus = demReadLandStatusDef.RL_WAIT_SERVICELIST_MSG;
                break;
            }
            case RL_WAIT_SERVICELIST_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_SERVICELIST_MSG--");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(MW_CMD_GetServiceList, 68,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_RUN);
                switch (mdemMCTStatusDef)
                {
                    case SUCCESS:
                        GetServiceList(rl_en_idx);
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD;
                        rl_sv_idx = 0;
                        break;
                    case NO_REPLY:
                        Log.i("ReadLandscapeThread", "444444444444444444444");
                        Log.i("ReadLandscapeThread", "Landscape[0].Exist = "+ Landscape[0].Exist);
                        Log.i("ReadLandscapeThread", "Landscape[1].Exist = "+ Landscape[1].Exist);
                        // An ensemble whose service list gets no reply is marked absent. The scan
                        // in RL_SEND_ENSEMBLEDATA_CMD and SearchEnInLandscape then skip it.
                        Landscape[rl_en_idx].Exist = false;
                        Log.i("ReadLandscapeThread", "555555555555555555555");
                        Log.i("ReadLandscapeThread", "Landscape[0].Exist = "+ Landscape[0].Exist);
                        Log.i("ReadLandscapeThread", "Landscape[1].Exist = "+ Landscape[1].Exist);
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_ENSEMBLEDATA_CMD;
                        rl_en_idx++;
                        break;
                    case FAIL:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }
            case RL_SEND_SERVICEDATA_CMD:
            {
                Log.i("ReadLandscapeThread", "--RL_SEND_SERVICEDATA_CMD--");
                // Once every service is read, the read moves on to the next ensemble slot. A
                // ServiceSum of zero moves on immediately.
                if (rl_sv_idx >= Landscape[rl_en_idx].ServiceSum) {
                    ReadLandStatus = demReadLandStatusDef.RL_SEND_ENSEMBLEDATA_CMD;
                    rl_en_idx++;
                    break;
                }else {
                    Log.i("ReadLandscapeThread", "ID = "+ Landscape[rl_en_idx].ServiceList[rl_sv_idx].ID);
                    Log.i("ReadLandscapeThread", "ECC = "+ Landscape[rl_en_idx].ECC);
                    Log.i("ReadLandscapeThread", "EID = "+ Landscape[rl_en_idx].EID);
                    Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(Landscape[rl_en_idx].ServiceList[rl_sv_idx].ID);
                    // Both the service ID and the ensemble are set before every request, because
                    // CmdParameter carries both.
                    Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Landscape[rl_en_idx].ECC, Landscape[rl_en_idx].EID);
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(MW_CMD_GetSpeciServiceDataExtend, 4,
                            Dab_mw_applilayer.getInstance().CmdParameter, THREAD_START);
                    ReadLandStatus = demReadLandStatusDef.RL_WAIT_SERVICEDATA_MSG;
                }
                break;
            }
            case RL_WAIT_SERVICEDATA_MSG:
            {
                Log.i("ReadLandscapeThread", "--RL_WAIT_SERVICEDATA_MSG--");
                Log.i("GetEssemble", "====RL_WAIT_SERVICEDATA_MSG====");
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef_1 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(MW_CMD_GetSpeciServiceDataExtend, 4,
                        Dab_mw_applilayer.getInstance().CmdParameter, THREAD_RUN);
                Log.i("GetEssemble", "mdemMCTStatusDef_1 = "+ mdemMCTStatusDef_1);
                switch (mdemMCTStatusDef_1)
                {
                    case SUCCESS:
                        GetSpecServiceData(rl_en_idx,rl_sv_idx);
                        rl_sv_idx++;
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD;
                        break;
                    // A service with no reply is skipped, not retried.
                    case NO_REPLY:
                        rl_sv_idx++;
                        ReadLandStatus = demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD;
                        break;
                    case FAIL:
                        ReadLandStatus = demReadLandStatusDef.RL_FAIL;
                        break;
                }
                break;
            }
            // Terminal states: further calls stay here until a THREAD_START.
            case RL_FAIL:
            case RL_END:
            {
                Log.i("ReadLandscapeThread", "--RL_FAIL|RL_END--");
                break;
            }
        }
        return ReadLandStatus;
    }

    /**
     * Marks the tuned frequency and service as found again, and stamps the tuned component with
     * the current minute count.
     */
    void ResetAgeingParaOfTuned()
    {
        int en_idx;
        int fr_idx;
        int sv_idx = 255;
        int sv_scan_idx;

        en_idx = SearchEnInLandscape(DabTuned.ECC,DabTuned.EID);
        // 255 is the not-found value from SearchEnInLandscape.
        if(en_idx == 255)return;

        // No break, so every one of the 4 table entries holding the tuned frequency is reset.
        for(fr_idx = 0; fr_idx < 4; fr_idx++)
        {
            if(Landscape[en_idx].FreqTable[fr_idx].Freq == DabTuned.Freq)
            {
                Log.i("setFreqTableFreq", "3901|Freq"+ DabTuned.Freq);
                Landscape[en_idx].FreqTable[fr_idx].FirstNotFound = -1L;
            }
        }

        // No break: if an ID appears more than once in the 16 slots, the last match wins.
        for(sv_scan_idx = 0; sv_scan_idx < 16; sv_scan_idx++)
        {
            if(Landscape[en_idx].ServiceList[sv_scan_idx].ID == DabTuned.ServiceID)
                sv_idx = sv_scan_idx;
        }
        if(sv_idx == 255)return;

        Landscape[en_idx].ServiceList[sv_idx].FirstNotFound = -1L;

        // Guards the ComponentList index; an out-of-range ComponentIdx leaves LastFound untouched.
        if(DabTuned.ComponentIdx < Landscape[en_idx].ServiceList[sv_idx].ComponentNumber)
        {
            Landscape[en_idx].ServiceList[sv_idx].ComponentList[DabTuned.ComponentIdx].LastFound = DAB_GetMinuteCnt();
        }
    }

    /**
     * Clears new_flag on all 4 frequency entries of every existing ensemble. Slots that are null
     * or absent are left alone.
     */
    void ResetNewFreqFlag()
    {
        int en_idx;
        int fr_idx;

        for(en_idx = 0; en_idx < 2; en_idx++)
        {
            if(Landscape[en_idx] != null)
            {
                if(Landscape[en_idx].Exist == true)
                {
                    for(fr_idx = 0; fr_idx < 4; fr_idx++)
                    {
                        Landscape[en_idx].FreqTable[fr_idx].new_flag = 0;
                    }
                }
            }
        }
    }

    /**
     * Copies the tuned station into DabMemoryList[index] and persists it. index must be a valid
     * DabMemoryList position.
     */
    void SaveMemoryList(int index)
    {
        DabMemoryList[index].Exist = true;
        DabMemoryList[index].ECC = DabTuned.ECC;
        DabMemoryList[index].EID = DabTuned.EID;
        DabMemoryList[index].Freq = DabTuned.Freq;
        DabMemoryList[index].ServiceID = DabTuned.ServiceID;
        Log.i("LoadTunedInfoFromMemory", "++++++++++++++DabTuned.ServiceID is " + DabTuned.ServiceID);
        DabMemoryList[index].SecondCompIdx = DabTuned.ComponentIdx;
        // Settings.System keys are fixed, so only the most recent save is persisted. mem_idx
        // records which slot it came from.
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "mem_idx", index);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "Exist", DabMemoryList[index].Exist ? 1 : 0);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "ECC", DabTuned.ECC);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "EID", DabTuned.EID);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "Freq", DabTuned.Freq);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "ServiceID", DabTuned.ServiceID);
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "ComponentIdx", DabTuned.ComponentIdx);
        Dab_public.mMemoryLandscape[0].ServiceSum = Dab_public.Landscape[0].ServiceSum;
        Dab_public.mMemoryLandscape[1].ServiceSum = Dab_public.Landscape[1].ServiceSum;
        // Assigns the array reference, so mMemoryLandscape shares Landscape's service lists and
        // sees later changes to them.
        Dab_public.mMemoryLandscape[0].ServiceList = Dab_public.Landscape[0].ServiceList;
        Dab_public.mMemoryLandscape[1].ServiceList = Dab_public.Landscape[1].ServiceList;

        Log.i("LoadTunedInfoFromMemory", "Landscape = null is "+ (Dab_public.mMemoryLandscape == null));
        Log.i("LoadTunedInfoFromMemory", "Landscape0 = null is "+ (Dab_public.mMemoryLandscape[0] == null));
        Log.i("LoadTunedInfoFromMemory", "Landscape1 = null is "+ (Dab_public.mMemoryLandscape[1] == null));

        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.ECC = "+ DabTuned.ECC);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.EID = "+ DabTuned.EID);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.Freq = "+ DabTuned.Freq);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.ServiceID = "+ DabTuned.ServiceID);
        Log.i("LoadTunedInfoFromMemory", "SaveMemoryList|DabTuned.ComponentIdx = "+ DabTuned.ComponentIdx);
    }

    /**
     * Returns the first existing slot whose ECC and EID both match, or 255 when none does. Slots
     * not marked Exist never match.
     */
    int SearchEnInLandscape(int ec, int Id)
    {
        int en_idx = 0;
        int en_idx_sel = 255;
        for(en_idx = 0; en_idx < 2; en_idx++)
        {
            if(Landscape[en_idx].Exist)
            {
                if((Landscape[en_idx].ECC == ec) && (Landscape[en_idx].EID == Id))
                {
                    en_idx_sel = en_idx;
                    break;
                }
            }
        }

        return en_idx_sel;
    }
    /**
     * Steps the tuned component with wraparound. With ComponentSum 3, index 2 goes up to 0, and
     * index 0 goes down to 2.
     */
    void SelNextComponentEvent(Dab_public.dDirectionState direction)
    {
        if(DabWorkMode != demWorkModeDef.DAB_WM_LISTEN) return;
        // A single component has nothing to step to.
        if(DabTuned.ComponentSum <= 1) return;

        if(direction == Dab_public.dDirectionState.DIR_UP)
        {
            DabTuned.ComponentIdx++;
            if(DabTuned.ComponentIdx >= DabTuned.ComponentSum)
            {
                DabTuned.ComponentIdx = 0;
            }
        }
        else
        {
            if(DabTuned.ComponentIdx == 0)
            {
                DabTuned.ComponentIdx = DabTuned.ComponentSum -1;
            }
            else
            {
                DabTuned.ComponentIdx--;
            }
        }
        // Keeps LandIdx in step with the new index before the mode change reselects the service.
        DabTuned.LandIdx.CompIdx = DabTuned.ComponentIdx;
        SetDabWorkMode(demWorkModeDef.DAB_WM_SELECT_SERVICE);
    }

}
