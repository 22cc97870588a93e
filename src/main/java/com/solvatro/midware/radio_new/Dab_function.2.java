package com.solvatro.midware.radio_new;

import android.os.SystemClock;
import android.util.Log;

public class Dab_function {
    public static Dab_public.demCountryDef  DabCountryIdx ;
    public static demPowModeDef DabPowMode ;
    dstrAreaDef [] DabAreaTab ;
    int DabMinFreq;
    int DabMaxFreq;
    int DabPowMode10msTimer;
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    public Dab_public.dstrTunedSCDef DabTuned;
    boolean F_DabDisplayReq;
    boolean F_DAB_PowOn_Req;
    boolean F_DAB_PowOff_Req;
    int  FreqChTabLength ;
    int FreqChIdx ;
    Dab_public.dstrDABUserDef strDABUser;
    dstrFreqChannelDef [] pFreqChannelTab ;

    int AppendFreq(int land_idx , int freq)
    {
        int i,idx = 0;
        int MinNotFoundTime;
        long min_not_found;
        // Table has exactly four slots. Returns the slot holding freq, adding it if absent; a new
        // or reused slot gets FirstNotFound = -1 and new_flag = 1.
        Dab_public.dstrEnFreqTabDef[] pFreqTab =  Dab_public.Landscape[land_idx].FreqTable;
        min_not_found = pFreqTab[0].FirstNotFound;
        MinNotFoundTime 	= 0;
        // An existing entry wins, so repeated calls with one freq never create duplicates.
        for(i=0;i<4;i++)
        {
            if(pFreqTab[i].Freq == freq)
            {
                return i;
            }
        }
        // Takes the first empty slot (Freq == 0). While scanning, tracks the slot with the
        // smallest FirstNotFound; that is only complete when all four were checked (i == 4).
        for(i=0;i<4;i++)
        {
            if(pFreqTab[i].Freq == 0)
            {
                pFreqTab[i].Freq			= freq;
                pFreqTab[i].FirstNotFound 	= -1L;
                pFreqTab[i].new_flag		= 1;
                idx = i;
                break;
            }
            if(pFreqTab[i].FirstNotFound < min_not_found)
            {
                min_not_found	= pFreqTab[i].FirstNotFound;
                MinNotFoundTime = i;
            }
        }

        if(i==4)
        {
            // Table full: replace the slot with the smallest FirstNotFound, but only if that value
            // is below -1. Otherwise take the first slot whose new_flag is 0, and as a last resort
            // overwrite slot 0.
            if(min_not_found < -1L)
            {
                pFreqTab[MinNotFoundTime].Freq			= freq;
                pFreqTab[MinNotFoundTime].FirstNotFound 	= -1L;
                pFreqTab[MinNotFoundTime].new_flag		= 1;
                idx = MinNotFoundTime;
            }
            else
            {
                for(i=0;i<4;i++)
                {
                    if(pFreqTab[i].new_flag == 0)
                    {
                        pFreqTab[i].Freq			= freq;
                        pFreqTab[i].FirstNotFound 	= -1L;
                        pFreqTab[i].new_flag		= 1;
                        idx = i;
                        break;
                    }
                }
                if(i==4)
                {
                    pFreqTab[0].Freq			= freq;
                    pFreqTab[0].FirstNotFound 	= -1L;
                    pFreqTab[0].new_flag		= 1;
                    idx = 0;
                }
            }
        }

        return idx;
    }

    /**
     * Returns true only when the tuned component's LastFound is more than 432000000 behind now.
     * The clock is in milliseconds, so that is 120 hours. A LastFound at or after now counts as
     * not aged.
     */
    boolean ChkAgeingOfSecondComponent()
    {
        int en_idx = DabTuned.LandIdx.EnIdx;

        // 0xff marks "no ensemble"; it must be checked before indexing Landscape.
        if(en_idx == 0xff)  return false;
        int serviceIdx = DabTuned.ServiceIdx;
        int serviceCompIdx = DabTuned.ComponentIdx;

        long LastFound	= Dab_public.Landscape[en_idx].ServiceList[serviceIdx].ComponentList[serviceCompIdx].LastFound;
        long time = DAB_GetMinuteCnt();
        if(LastFound >= time)
        {
            return false;
        }
        else
        {
            if((time - LastFound) > 432000000L)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    void ChkDabSignalQuality()
    {
        // Acts only once the notification completes. Signal counts as present only when all three
        // low bits of byte 15 are set.
        if(   Dab_mw_applilayer.getInstance().ChkAutoNoti
                      (1) == Dab_mw_applilayer.demMsgStatusDef.MSGSTATUS_SC_CNI_DONE)
        {
            if((Dab_driver.getInstance().MW_Data.Message_Buffer[15] & 0x07) != 0x07)
            {
                // Only LISTEN drops to NO_SIGNAL, so busy or tuning modes are not interrupted by a
                // signal loss.
                if(DabWorkMode == demWorkModeDef.DAB_WM_LISTEN)
                {
                    DabWorkMode = demWorkModeDef.DAB_WM_NO_SIGNAL;
                    SetAgeingParaToAllSameFreq(DabTuned.Freq);
                    F_DabDisplayReq = true;
                    Dab_mw_applilayer.getInstance().Init_MWData();
                }
            }
            else
            {
                if(DabWorkMode == demWorkModeDef.DAB_WM_NO_SIGNAL)
                {
                    // && binds tighter than ||: retune when ECC and EID are both unset, or when
                    // there is no service ID.
                    if(DabTuned.ECC ==0xff && DabTuned.EID ==0xffff|| DabTuned.ServiceID == -1)
                    {
                        SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                    }
                    else
                    {
                        DabWorkMode = demWorkModeDef.DAB_WM_LISTEN;
                        F_DabDisplayReq = true;
                        ResetAgeingParaOfTuned();
                    }
                    // Init_MWData runs after every handled transition, in both directions.
                    Dab_mw_applilayer.getInstance().Init_MWData();
                }
            }
        }

    }
    boolean ChkEnsembleSame()
    {
        int enIdx = DabTuned.LandIdx.EnIdx;
        Log.i("Dab_fragment", "en_idx = " + enIdx);
        // Only ensemble indices 0 and 1 are compared; anything else, including 0xff, is reported
        // as different.
        if ((enIdx != 0xff) && (enIdx < 2)) {
            Log.i("Dab_fragment", "Landscape[" + enIdx + "].Exist = " + Dab_public.Landscape[enIdx].Exist);
            Log.i("Dab_fragment", "DabTuned.ECC = " + DabTuned.ECC);
            Log.i("Dab_fragment", "DabTuned.EID = " + DabTuned.EID);
            Log.i("Dab_fragment", "Landscape[" + enIdx + "].ECC = " + Dab_public.Landscape[enIdx].ECC);
            Log.i("Dab_fragment", "Landscape[" + enIdx + "].EID = " + Dab_public.Landscape[enIdx].EID);

            if (!Dab_public.Landscape[enIdx].Exist) {
                return false;
            } else if (DabTuned.ECC != Dab_public.Landscape[enIdx].ECC) {
                return false;
            } else if (DabTuned.EID != Dab_public.Landscape[enIdx].EID) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
    void ChkReconfigInfo()
    {
        if(Dab_mw_applilayer.getInstance().ChkAutoNoti
                (2)== Dab_mw_applilayer.demMsgStatusDef.MSGSTATUS_SC_CNI_DONE)
        {
            SetDabWorkMode(demWorkModeDef.DAB_WM_RECONFIG);
            Dab_mw_applilayer.getInstance().Init_MWData();
        }
    }
    /**
     * Returns a new index, clamped to the stored landscape; pDef itself is never modified. EnIdx
     * 0xff in the result means no station.
     */
    Dab_public.dstrLandscapeIdxDef  ChkStationIdx( Dab_public.dstrLandscapeIdxDef pDef)
    {
        int enIdx_temp, serviceIdx_temp, compIdx_temp;
        Dab_public.dstrLandscapeIdxDef def = new Dab_public.dstrLandscapeIdxDef();

        enIdx_temp = pDef.EnIdx;
        serviceIdx_temp = pDef.ServiceIdx;
        compIdx_temp = pDef.CompIdx;

        def.EnIdx = enIdx_temp;
        def.ServiceIdx = serviceIdx_temp;
        def.CompIdx = compIdx_temp;
        def.FreqIdx = 0;
        if (pDef.EnIdx == 0xff)//没有数据库则返回空
        {
            return def;
        } else//有台，就保证index是在有台范围之内的
        {
            // The ensemble is missing: try the previous station first, then the next, before
            // giving up.
            if (!Dab_public.Landscape[enIdx_temp].Exist) {
                def = GetPrevStationIdx(pDef);
                if (def.EnIdx != 0xff) {
                    return def;
                }
                def = GetNextStationIdx(pDef);

                if (def.EnIdx != 0xff) {
                    return def;
                }
                else//这种时候返回空
                {
                    def.EnIdx = 0xff;
                    def.ServiceIdx = 0;
                    def.CompIdx = 0;
                    return def;
                }
            }
            else//判断有台数量
            {
                int serviceSum = Dab_public.Landscape[enIdx_temp].ServiceSum - 1;
                if (serviceIdx_temp > serviceSum) {
                    serviceIdx_temp = serviceSum;
                }

                if (Dab_public.Landscape[enIdx_temp].ServiceList[serviceIdx_temp].ComponentNumber <= 1)//无子通道
                {
                    compIdx_temp = 0;
                } else {
                    int compSum = Dab_public.Landscape[enIdx_temp].ServiceList[serviceIdx_temp].ComponentNumber - 1;
                    if (compIdx_temp > compSum)//子通道
                    {
                        compIdx_temp = compSum;
                    }
                }
            }
        }
        def.EnIdx = enIdx_temp;
        def.ServiceIdx = serviceIdx_temp;
        def.CompIdx = compIdx_temp;
        return def;
    }
    /**
     * The modes listed here do not overlap the idle list below.
     */
    boolean ChkWorkModeInBusy()
    {

        switch(DabWorkMode) {
            case DAB_WM_LEARN:
            case DAB_WM_SEEKUP:
            case DAB_WM_SEEKDN:
            case DAB_WM_SERCH:
            case DAB_WM_RECONFIG:
                return true;
            default:
                return false;

        }
    }
    public boolean ChkWorkModeInIdle()
    {

        switch (DabWorkMode) {
            case DAB_WM_IDLE:
            case DAB_WM_LISTEN:
            case DAB_WM_NO_SIGNAL:
            case DAB_WM_LEARN_NO_FOUND:
            case DAB_WM_SEEK_NO_FOUND:
            case DAB_WM_SV_NOTFOUND:
            case DAB_WM_SAVEMEM:
            case DAB_WM_EID_ERR:
            case DAB_WM_COMMUNICATION_ERROR:
                return true;
            default:
                return false;
        }
    }
    boolean ChkWorkModeInTune()
    {
        switch (DabWorkMode) {
            case DAB_WM_TUNE_ENSEMBLE:
            case DAB_WM_TUNE_MEMORY:
            case DAB_WM_TUNE_FREQ:
            case DAB_WM_SELECT_SERVICE:
                return true;
            default:
                return false;
        }
    }
    boolean ClearLandscapeDatabase()
    {
        // Starts the clear, then polls up to 8 times. The caller thread blocks for at most 100 + 8
        // × 200 = 1700 ms. Returns false if the command never completes.
        Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Landscape(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClearDatabase,132,Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
        SystemClock.sleep(100L);
        for(int i=0;i<8;i++)
        {
            Log.i("", "data(Dab) = ClearLandscapeDatabase|i = " + i);
            if(Dab_mw_applilayer.getInstance().DCOP_Cmd_Clear_Landscape(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ClearDatabase,132,Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN)
                    == Dab_mw_applilayer.demMCTStatusDef.MC_RESULT_COMPLETE)
            {
                return  true;
            }
            SystemClock.sleep(200L);
        }
        return false;
    }
    public void DAB_Area_Init()
    {
        DabCountryIdx = strDABUser.Country;
        strDABUser.Band3 = DabAreaTab[DabCountryIdx.ordinal()].Band3Exist;
        strDABUser.BandL = DabAreaTab[DabCountryIdx.ordinal()].BandLExist;
        if(strDABUser.Band3)
        {
            // Band III is used whenever the area has it; L band only otherwise.
            pFreqChannelTab = DabAreaTab[DabCountryIdx.ordinal()].Band3TabAddr;
            FreqChTabLength = DabAreaTab[DabCountryIdx.ordinal()].Band3TabLength;
        }
        else
        {
            pFreqChannelTab = DabAreaTab[DabCountryIdx.ordinal()].BandLTabAddr;
            FreqChTabLength = DabAreaTab[DabCountryIdx.ordinal()].BandLTabLength;
        }
        // Min and max come from the first and last table entries, so FreqChTabLength must be at
        // least 1.
        DabMinFreq = pFreqChannelTab[0].freq;
        DabMaxFreq = pFreqChannelTab[FreqChTabLength-1].freq;
        FreqChIdx = 0;
        // A failure in InitMemoryList is only logged; area setup still counts as done.
        try {
            InitMemoryList();
        } catch (Exception e) {
            Log.i("xxxx555", "Exception e =" + e.getMessage());

        }
    }
    /**
     * Despite the name, this is milliseconds since boot, including deep sleep. All ageing
     * arithmetic depends on this unit.
     */
    long DAB_GetMinuteCnt()
    {
        return  SystemClock.elapsedRealtime();
    }

    public void DAB_Off()
    {
        // While powering on, the off request is only flagged for later, so the power-on sequence
        // is not cut short.
        switch(DabPowMode)
        {
            case DAB_PM_ON_REQ:
            case DAB_PM_ON_WAIT_RESET:
            case DAB_PM_ON_SEND_POWON_CMD:
            case DAB_PM_ON_WAIT_POWON_MSG:
            case DAB_PM_ON_SEND_VERSION_CMD:
            case DAB_PM_ON_WAIT_VER_MSG:
                F_DAB_PowOff_Req = true;
                break;
            case DAB_PM_ON:
            case DAB_PM_ON_FAIL:
                // Falls through on purpose, so any pending power-on request is also dropped.
                DabPowMode = demPowModeDef.DAB_PM_OFF_REQ;
                F_DabDisplayReq = true;
            case DAB_PM_OFF_REQ:			//0x08
            case DAB_PM_OFF_WAIT_WORKMODE_IDLE:	//0x09
            case DAB_PM_OFF_SEND_POWOFF_CMD:
            case DAB_PM_OFF_WAIT_POWOFF_MSG:
            case DAB_PM_OFF_FAIL:
            case DAB_PM_OFF:
                F_DAB_PowOn_Req = false;
                break;
            default:break;
        }
    }
    public void DAB_On()
    {
        switch(DabPowMode)
        {
            case DAB_PM_ON_REQ:			//0x00
            case DAB_PM_ON_WAIT_RESET:			//0x01
            case DAB_PM_ON_SEND_POWON_CMD:
            case DAB_PM_ON_WAIT_POWON_MSG:
            case DAB_PM_ON_SEND_VERSION_CMD:
            case DAB_PM_ON_WAIT_VER_MSG:
            case DAB_PM_ON_FAIL:
            case DAB_PM_ON:
                F_DAB_PowOff_Req = false;
                break;
            // Power-off is in progress: queue a power-on instead of changing DabPowMode here.
            case DAB_PM_OFF_REQ:				//0x08
            case DAB_PM_OFF_WAIT_WORKMODE_IDLE:				//0x09
            case DAB_PM_OFF_SEND_POWOFF_CMD:
            case DAB_PM_OFF_WAIT_POWOFF_MSG:
            case DAB_PM_OFF_FAIL:
                F_DAB_PowOn_Req = true;
                break;
            // Only the fully-off state sets the tuner work mode and asks for a redraw.
            case DAB_PM_OFF		:
                TunerStar.getInstance().Tuner.WorkMode = 1;
                F_DAB_PowOff_Req = false;
                F_DabDisplayReq = true;
                break;
            default:break;
        }
    }
    void DAB_PowMode_Init()
    {


        // Powers off first; then both pending requests and the timer are cleared, so nothing
        // queued earlier survives init.
        Dab_user.getInstance().DAB_Power_Off();
		F_DAB_PowOn_Req 		= false;
		F_DAB_PowOff_Req 		= false;
		DabPowMode10msTimer 	= 0;
    }
}
