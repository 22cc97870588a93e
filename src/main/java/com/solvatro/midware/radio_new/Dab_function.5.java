package com.solvatro.midware.radio_new;

/**
 * Holds the DAB work state that DabReconfigProc steps through one sub-state per call.
 */
public class Dab_function {
    public int DabSubWorkMode;
    int DabWMTryCounter;
    int DabWorkMode10msTimer;
    boolean F_DabDisplayReq;
    public Dab_public.dstrTunedSCDef DabTuned;

    /**
     * Polled sub-state machine keyed on DabSubWorkMode, where each call does one step and returns.
     * DabWorkMode10msTimer is only tested for zero here and is never decremented by this method.
     * State 18, and any unlisted value, falls to the default branch, which ends reconfiguration.
     */
    void DabReconfigProc() {
        Dab_public.dstrUEIDDef TempUEIDPara = Dab_public.getInstance().new dstrUEIDDef();
        switch (this.DabSubWorkMode) {
            case 0:
                this.DabWorkMode10msTimer = 11;
                this.DabSubWorkMode = 1;
                // ECC 255 with EID 65535 means no ensemble is tuned, so the ensemble checks are
                // skipped and the method goes straight to the finishing state.
                if (this.DabTuned.ECC == 255 && this.DabTuned.EID == 65535) {
                    this.DabSubWorkMode = 18;
                    return;
                }
                return;
            case 1:
                Dab_mw_applilayer.getInstance().Receive_MW_Message();
                if (Dab_mw_applilayer.getInstance().ChkAutoNoti(2) == Dab_mw_applilayer.demMsgStatusDef.MW_MESSAGE_EXIST) {
                    // Bytes 6 to 9 of the notification form one 32-bit value. Only a value below
                    // 10 arms the ensemble check with three service-list tries.
                    if (GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[6], Dab_driver.getInstance().MW_Data.Message_Buffer[7], Dab_driver.getInstance().MW_Data.Message_Buffer[8], Dab_driver.getInstance().MW_Data.Message_Buffer[9]) < 10) {
                        this.DabWorkMode10msTimer = 50;
                        this.DabSubWorkMode = 2;
                        this.DabWMTryCounter = 3;
                    }
                    Dab_mw_applilayer.getInstance().Init_MWData();
                    this.DabWorkMode10msTimer = 11;
                }
                // If no notification arrives before the timer runs out, reconfiguration ends
                // without checking the ensemble.
                if (this.DabWorkMode10msTimer == 0) {
                    this.DabSubWorkMode = 18;
                    return;
                }
                return;
            case 2:
                if (this.DabWorkMode10msTimer == 0) {
                    if (this.DabTuned.ECC == 255 && this.DabTuned.EID == 65535) {
                        SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                        return;
                    }
                    // Starts the ensemble query and allows it 600 timer units in state 3.
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    this.DabWorkMode10msTimer = 600;
                    this.DabSubWorkMode = 3;
                    return;
                }
                return;
            case 3:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MW_CTRLCMD_BUSY:
                        // The ensemble identity is read from bytes 5 to 7 whenever the query
                        // reports busy.
                        TempUEIDPara.ECC = Dab_driver.getInstance().MW_Data.Message_Buffer[5];
                        TempUEIDPara.EID = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[6], Dab_driver.getInstance().MW_Data.Message_Buffer[7]);
                        // While the reply still says no ensemble, the query is restarted until the
                        // timer expires, and then the mode becomes no-signal.
                        if (TempUEIDPara.ECC == 255 && TempUEIDPara.EID == 65535) {
                            if (this.DabWorkMode10msTimer != 0) {
                                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Current_Ensemble(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetCurrEnsemble, 4, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                                return;
                            } else {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
                                return;
                            }
                        } else if (this.DabTuned.ECC != TempUEIDPara.ECC || this.DabTuned.EID != TempUEIDPara.EID) {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                            return;
                        } else {
                            this.DabSubWorkMode = 4;
                            return;
                        }
                    case MW_CTRLCMD_DEVICE_CRASH:
                        this.DabSubWorkMode = 17;
                        return;
                    default:
                        return;
                }
            case 4:
                if (this.DabWorkMode10msTimer == 0) {
                    Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(this.DabTuned.ECC, this.DabTuned.EID);
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    this.DabSubWorkMode = 5;
                    return;
                }
                return;
            case 5:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MW_CTRLCMD_SUCCEED:
                        ExtractTunedServiceList();
                        this.DabSubWorkMode = 6;
                        return;
                    case MW_CTRLCMD_FAILED:
                        // Each failure uses one try. When the last try is used, the counter is
                        // reset to 3 for next time and the communication-error path is taken.
                        int i = this.DabWMTryCounter - 1;
                        this.DabWMTryCounter = i;
                        if (i == 0) {
                            this.DabWMTryCounter = 3;
                            this.DabSubWorkMode = 16;
                            this.F_DabDisplayReq = true;
                            return;
                        }
                        this.DabSubWorkMode = 4;
                        return;
                    case MW_CTRLCMD_DEVICE_CRASH:
                    case MW_CTRLCMD_TIME_OUT:
                        this.DabSubWorkMode = 16;
                        this.F_DabDisplayReq = true;
                        return;
                    default:
                        return;
                }
            case 6:
                // 255 marks that the tuned service is not in the service list
                int idx = 255;
                // The search keeps the last matching index. With ServiceSum 0 nothing matches, and
                // entry 0 is used.
                for (int i2 = 0; i2 < this.DabTuned.ServiceSum; i2++) {
                    if (this.DabTuned.ServiceID == this.DabTuned.ServiceList[i2]) {
                        idx = i2;
                    }
                }
                // If the stored service is gone, the first listed service and component are
                // selected instead.
                if (idx == 255) {
                    this.DabTuned.ServiceID = this.DabTuned.ServiceList[0];
                    this.DabTuned.ServiceIdx = 0;
                    this.DabTuned.ComponentIdx = 0;
                    this.DabSubWorkMode = 8;
                    return;
                }
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(this.DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 7;
                return;
            case 7:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MW_CTRLCMD_SUCCEED:
                        // Component records are 36 bytes each, so byte 3 of 107 gives (107 - 35) /
                        // 36 = 2 components.
                        int ComponentSum = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 35) / 36;
                        int validate_SCID = Dab_driver.getInstance().MW_Data.Message_Buffer[13];
                        if (this.DabTuned.ComponentIdx >= ComponentSum) {
                            this.DabTuned.ComponentIdx = 0;
                            this.DabSubWorkMode = 8;
                            return;
                        }
                        // A component's record starts at byte 39 + 36 * index, and its subchannel
                        // ID sits 4 bytes in. For example, component 1 reads byte 79.
                        int SubChID = Dab_driver.getInstance().MW_Data.Message_Buffer[(this.DabTuned.ComponentIdx * 36) + 39 + 4];
                        // Both the service subchannel in byte 13 and the component subchannel must
                        // match the stored values to skip reselection. Otherwise the service is
                        // selected again through state 8.
                        if (validate_SCID == this.DabTuned.ServiceSubchannel && SubChID == this.DabTuned.ComponentSubchannel) {
                            ExtractTunedServiceData();
                            this.DabSubWorkMode = 13;
                            return;
                        }
                        this.DabSubWorkMode = 8;
                        return;
                    case MW_CTRLCMD_UNMATCHED:
                    case MW_CTRLCMD_FAILED:
                    case MW_CTRLCMD_SRV_CMP_ERR:
                    default:
                        return;
                    case MW_CTRLCMD_DEVICE_CRASH:
                        this.DabSubWorkMode = 17;
                        return;
                }
            case 8:
                this.DabSubWorkMode = 9;
                // DLS data is reset before a new service is selected, so text from the previous
                // service is not kept.
                InitDabDLS();
                return;
            case 9:
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(this.DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(this.DabTuned.ComponentIdx);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 10;
                return;
            case 10:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MW_CTRLCMD_SUCCEED:
                        this.DabSubWorkMode = 11;
                        return;
                    // The middleware does not know this service or component, so the mode becomes
                    // service-not-found.
                    case MW_CTRLCMD_UNMATCHED:
                    case MW_CTRLCMD_SRV_CMP_ERR:
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        return;
                    case MW_CTRLCMD_FAILED:
                    default:
                        return;
                    case MW_CTRLCMD_DEVICE_CRASH:
                        this.DabSubWorkMode = 17;
                        return;
                }
            case 11:
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                // After selection, the service data is read again and the timer is re-armed before
                // polling in state 12.
                this.DabWorkMode10msTimer = 50;
                this.DabSubWorkMode = 12;
                return;
            case 12:
                switch (Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case MW_CTRLCMD_SUCCEED:
                        ExtractTunedServiceData();
                        this.DabSubWorkMode = 13;
                        return;
                    case MW_CTRLCMD_UNMATCHED:
                    case MW_CTRLCMD_FAILED:
                    case MW_CTRLCMD_SRV_CMP_ERR:
                    default:
                        return;
                    case MW_CTRLCMD_DEVICE_CRASH:
                        this.DabSubWorkMode = 17;
                        return;
                }
            case 13:
                GetEnIdxInLandscape();
                // EnIdx 255 means the tuned ensemble is not in the landscape, so the landscape is
                // read instead of updating ensemble info.
                if (this.DabTuned.LandIdx.EnIdx == 255) {
                    ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                    this.DabSubWorkMode = 15;
                    return;
                }
                UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                this.DabSubWorkMode = 14;
                return;
            case 14:
                switch (UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case DEM_GET_ENINFOCMD_LAND_STATUS_FAILD:
                    // Success and failure both end reconfiguration. Neither outcome is retried.
                    case DEM_GET_ENINFOCMD_DONE:
                        this.DabSubWorkMode = 18;
                        return;
                    case DEM_GET_ENINFOCMD_UNDER_PROCESS:
                    default:
                        return;
                }
            case 15:
                switch (ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)) {
                    case DEM_READ_LANDSTATUS_DONE:
                    case DEM_READ_LANDSTATUS_FAILD:
                        this.DabSubWorkMode = 18;
                        return;
                    case DEM_READ_LANDSTATUS_UNDER_PROCESS:
                    default:
                        return;
                }
            // State 16 comes from service-list failures and state 17 from a device crash, and both
            // report a communication error.
            case 16:
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            case 17:
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                return;
            default:
                // Finishing waits for the timer, then saves the memory list and resets the tuned
                // ageing data before returning to listen mode.
                if (this.DabWorkMode10msTimer == 0) {
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                    return;
                }
                return;
        }
    }
}
