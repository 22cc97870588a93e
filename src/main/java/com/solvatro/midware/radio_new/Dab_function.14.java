package com.solvatro.midware.radio_new;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;

public class Dab_function {
    public static int[] InforList = new int[10];
    public Dab_public.dstrTunedSCDef DabTuned;
    Handler handler;
    int DabWorkMode10msTimer;
    int DabPowMode10msTimer;
    demUpdateEnInfoDef UpdateEnStatus;
    /*******************************************************************
     * 	UpdateTunedEnInfoThread
     	Description:
     	更新当前组合的信息
     	Arguments:
     	THREAD_START	线程起始调用
     	THREAD_RUN		非起始调用(第1次调用，线程就开始运行了)
     ******************************************************************
     */
    int ue_en_idx;
    int ue_sv_idx;
    /**
     * Runs one step per call and returns the new state, so the caller keeps calling until it gets
     * UE_END or UE_FAIL. ue_en_idx and ue_sv_idx are fields because they must survive between
     * calls.
     */
    demUpdateEnInfoDef UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef ctrl) {
        Log.i("UpdateTunedEnInfoThread", "ctrl = " + ctrl);
        switch (ctrl) {
            // THREAD_START restarts the machine from UE_INIT whatever state it was left in; any
            // other ctrl value resumes the saved state.
            case THREAD_START:
                UpdateEnStatus = demUpdateEnInfoDef.UE_INIT;
                break;

            default:
                break;
        }

        switch (UpdateEnStatus) {
            case UE_INIT:
                ue_en_idx = DabTuned.LandIdx.EnIdx;
                // Only landscape slots 0 and 1 are handled here; 0xFF marks no tuned ensemble.
                // Either case ends the update without sending a command.
                if ((ue_en_idx == 0xFF) || (ue_en_idx >= 2)) {
                    UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                    break;
                }
                if ((DabTuned.ECC != Dab_public.Landscape[ue_en_idx].ECC)
                        || (DabTuned.EID != Dab_public.Landscape[ue_en_idx].EID)) //2.ECC和EID都必须相同，才能更新信息
                {
                    UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                    break;
                }
                UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_ENSEMBLEDATA_CMD;
                // The tuned frequency is recorded in this ensemble's FreqTable, and the returned
                // slot gets its FirstNotFound reset to -1.
                int id = AppendFreq(ue_en_idx, DabTuned.Freq);    //加入频率
                Dab_public.Landscape[ue_en_idx].FreqTable[id].FirstNotFound = -1L;
                break;

            case UE_SEND_ENSEMBLEDATA_CMD: {
                // Only the ensemble parameters are set here. They must be set before THREAD_START,
                // which issues the command.
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Dab_public.Landscape[ue_en_idx].ECC,
                        Dab_public.Landscape[ue_en_idx].EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                UpdateEnStatus = demUpdateEnInfoDef.UE_WAIT_ENSEMBLEDATA_MSG;
                break;
            }
            case UE_WAIT_ENSEMBLEDATA_MSG: {
                // The same call with THREAD_RUN polls the pending command. The 1 ms sleep spaces
                // the polls out. Any status other than DONE, TIMEOUT or ERROR leaves the state
                // unchanged, so the next call polls again.
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef status = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Ensemble_Data(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetEnsembleData,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (status) {
                    case MCT_DONE:
                        GetEnsembleLabel(ue_en_idx);
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICELIST_CMD;
                        break;

                    // A timeout on ensemble data is not fatal: the label is not read, and the
                    // service list is still requested.
                    case MCT_TIMEOUT: {
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICELIST_CMD;
                        break;
                    }
                    case MCT_ERROR:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            }
            case UE_SEND_SERVICELIST_CMD: {
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                UpdateEnStatus = demUpdateEnInfoDef.UE_WAIT_SERVICELIST_MSG;
                break;
            }
            case UE_WAIT_SERVICELIST_MSG: {
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef status = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList,
                        68, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (status) {
                    case MCT_DONE: {
                        GetServiceList(ue_en_idx);
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD;
                        // Restart the per-service walk at the first entry of the freshly read
                        // list.
                        ue_sv_idx = 0;
                        break;
                    }
                    // Without a service list there are no services to walk, so a timeout here ends
                    // the update instead of continuing.
                    case MCT_TIMEOUT:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                        break;

                    case MCT_ERROR:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            }
            case UE_SEND_SERVICEDATA_CMD: {
                // Ends once every listed service has been visited. A ServiceSum of 0 ends at once.
                if (ue_sv_idx >= Dab_public.Landscape[ue_en_idx].ServiceSum) {
                    UpdateEnStatus = demUpdateEnInfoDef.UE_END;
                    break;
                }
                // The service ID and ensemble must both be set before THREAD_START issues the
                // command.
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(Dab_public.Landscape[ue_en_idx].ServiceList[ue_sv_idx].ID);
                Dab_mw_applilayer.getInstance().SetCmdEnsemblePara(Dab_public.Landscape[ue_en_idx].ECC,
                        Dab_public.Landscape[ue_en_idx].EID);
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                UpdateEnStatus = demUpdateEnInfoDef.UE_WAIT_SERVICEDATA_MSG;
                break;
            }
            case UE_WAIT_SERVICEDATA_MSG: {
                SystemClock.sleep(1);
                Dab_mw_applilayer.demMCTStatusDef status = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4, Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (status) {
                    case MCT_DONE: {
                        GetSpecServiceData(ue_en_idx, ue_sv_idx);
                        ue_sv_idx++;
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD;
                        break;
                    }
                    case MCT_TIMEOUT:
                        // A timeout skips only this service, so one unanswered service does not
                        // stall the rest of the list.
                        ue_sv_idx = ue_sv_idx + 1;
                        UpdateEnStatus = demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD;
                        break;

                    case MCT_ERROR:
                        UpdateEnStatus = demUpdateEnInfoDef.UE_FAIL;
                        break;

                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }

        return UpdateEnStatus;
    }

    /*******************************************************************
     * UpdateTunedEnsembleToList
     Description:
     	更新DabTuned到List头
     ******************************************************************
     */
    void UpdateTunedEnsembleToList() {
        Log.i("Dab_fragment", "==UpdateTunedEnsembleToList==");
        int i;
        Dab_public.dstrServiceDef SelServiceEx = new Dab_public.dstrServiceDef();
        // sl_en_idx and baseidx come straight from DabTuned. Landscape is indexed with sl_en_idx
        // only after ChkEnsembleSame() passes.
        int sl_en_idx = DabTuned.LandIdx.EnIdx;
        int baseidx = DabTuned.LandIdx.CompIdx;
        //1.ECC和EID必须相同，才能更新组合
        if (ChkEnsembleSame()) {
            Dab_public.Landscape[sl_en_idx].Charset = DabTuned.EnCharset;    //获得Ensemble文本编码
            for (i = 0; i < 16; i++) {
                Dab_public.Landscape[sl_en_idx].Label[i] = DabTuned.EnLabel[i];    //获得Ensemble Label
            }
            Dab_public.Landscape[sl_en_idx].LabelFlag = DabTuned.EnLabelFlag;    //获得Ensemble LabelFlag
            int ListCnt = Dab_public.Landscape[sl_en_idx].ServiceSum;    //获得服务个数
            Log.i("Dab_fragment", "ServiceSum =" + ListCnt);

            //3.从头遍历List
            int sv_idx = 0xFF; //
            for (i = 0; i < ListCnt; i++) {
                if (DabTuned.ServiceID == Dab_public.Landscape[sl_en_idx].ServiceList[i].ID) {
                    sv_idx = i;    //3.1找到ServiceID相同的记录
                    // InforList is shared and static. Slot 2 carries the matched service index for
                    // report 23, which is sent only when an existing entry matches, not when one
                    // is appended.
                    InforList[2] = sv_idx;
                    RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                    break;
                }
            }

            //4.没找到，就添加到尾部
            if (sv_idx >= ListCnt) {
                //4.1List已经满了，还不能覆盖
                if (ListCnt >= 16) {
                    return;
                }
                //4.2List没有满
                Dab_public.Landscape[sl_en_idx].ServiceSum++;
                sv_idx = ListCnt;    //添加到尾部
            }

            //5.更新Service数据(不包含服务组件数据)
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].FirstNotFound = 0;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].FirstNotFound = 0;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].SubChannel = DabTuned.ServiceSubchannel;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].Charset = DabTuned.ServiceCharset;
            for (i = 0; i < 16; i++)
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].Label[i] = DabTuned.ServiceLabel[i];
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].LabelFlag = DabTuned.ServiceLabelFlag;
            Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentNumber = DabTuned.ComponentSum;
            if (Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentNumber > 2) {
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentNumber = 2;
            }

            //6.更新Component数据
            if (baseidx < 2) {
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].SubChannel = DabTuned.ComponentSubchannel;
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].Charset = DabTuned.ComponentCharset;
                for (i = 0; i < 16; i++) {
                    Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].Label[i] = DabTuned.ComponentLabel[i];
                }
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].LabelFlag = DabTuned.ComponentLabelFlag;
                // LastFound is stamped with the current DAB_GetMinuteCnt() value each time this
                // component is seen as tuned.
                Dab_public.Landscape[sl_en_idx].ServiceList[sv_idx].ComponentList[baseidx].LastFound = DAB_GetMinuteCnt();
            }
        }
    }

    /*******************************************************************
     * 	setFreq
     	Description:
     	重选频率
     	Only in idle work mode the frequency is set and DAB_WM_TUNE_FREQ
     	is requested; otherwise nothing is tuned.
     	Arguments:
     	freq	Frequency Index
     ******************************************************************
     */
    public void setFreq(int freq) {
        Log.i("445566", "DabTuned.Freq = " + DabTuned.Freq);
        // A new frequency is only accepted in idle mode. Otherwise freq is discarded and the
        // DabTuned.Freq value is kept.
        if (ChkWorkModeInIdle()) {
            Log.i("445566", "DabTuned.Freq = " + DabTuned.Freq);
            // The frequency is stored before DAB_WM_TUNE_FREQ is requested, so the request acts on
            // the new value.
            DabTuned.Freq = freq;
            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);        //重选频率
        } else {
            // The handler is created lazily on the main looper, so the posted action runs on the
            // UI thread whatever thread calls setFreq.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // The posted action only writes a log line.
            handler.post(() -> {
                Log.i("445566", "Toast");
            });
        }
    }

    public static enum demPowModeDef        //电源模式(BACK5)
    {
        DAB_PM_ON_REQ,    //接到开机请求

        DAB_PM_ON_WAIT_RESET,    //软件调用Reset
        DAB_PM_ON_SEND_POWON_CMD,    //发送开机命令
        DAB_PM_ON_WAIT_POWON_MSG,    //等待开机应答

        DAB_PM_ON_SEND_VERSION_CMD,    //发送读取版本号命令
        DAB_PM_ON_WAIT_VER_MSG,    //等待读取版本号应答

        DAB_PM_ON_SET_TUNETIMEOUT,    //设置搜索一个频率的等待超时
        DAB_PM_ON_SET_AUTONOTI,    //软件调用SetDAB( #DAB_MSG_MODE_AUTO )
        DAB_PM_ON_WAIT_AUTONOTI,    //等待MCU调用SetDABOK

        DAB_PM_ON_SET_AUTODLS,    //
        DAB_PM_ON_WAIT_AUTODLS,    //

        DAB_PM_ON_READ_LANDSCAPE,    //调用函数ReadLandscape
        DAB_PM_ON_WAIT_LANDSCAPE,    //等待读取组合结束
        DAB_PM_ON_FAIL,    //失败后进入此状态
        DAB_PM_ON,    //开机后进入该状态


        DAB_PM_OFF_REQ,    //接到关机请求
        DAB_PM_OFF_WAIT_WORKMODE_IDLE,    //等待处于Idle模式
        DAB_PM_OFF_SEND_POWOFF_CMD,    //发送关机命令
        DAB_PM_OFF_WAIT_POWOFF_MSG,    //等待关机应答
        DAB_PM_OFF_SET,    //关机前所做的动作
        DAB_PM_OFF_FAIL,    //失败后进入此状态
        DAB_PM_OFF,    //关机后进入该状态
    }

    /**
     * The trailing numbers are the enum ordinals. Inserting or reordering a constant shifts every
     * later one.
     */
    public static enum demWorkModeDef    //Server状态机主模式
    {
        DAB_WM_IDLE,            //0
        DAB_WM_NO_SIGNAL,        //1 没有信号状态，每次进入，需查询频点是否有信号
        DAB_WM_LISTEN,            //2 一级服务扫描状态机
        DAB_WM_TUNE_ENSEMBLE,    //3
        DAB_WM_ENSEMBLE_EMPTY,    //4
        DAB_WM_TUNE_MEMORY,        //5
        DAB_WM_MEMORY_EMPTY,    //6
        DAB_WM_TUNE_FREQ,        //7
        DAB_WM_LEARN,            //8
        DAB_WM_LEARN_NO_FOUND,    //9
        DAB_WM_SEEKUP,            //10
        DAB_WM_SEEKDN,            //11
        DAB_WM_SEEK_NO_FOUND,    //12
        DAB_WM_SELECT_SERVICE,    //13
        DAB_WM_SERCH,            //14
        DAB_WM_SV_NOTFOUND,        //15
        DAB_WM_RECONFIG,        //16 组合更新状态机(二级服务)
        DAB_WM_SAVEMEM,            //17
        DAB_WM_EID_ERR,
        DAB_WM_COMMUNICATION_ERROR,
        DAB_WM_NONE,
        DAB_WM_RELOAD,
    }

    static enum demListenModeDef        //
    {
        LM_INIT,
        LM_WAIT_MONITOR_CMD,
        LM_CHK_SIGNAL,
        LM_AGE_MANAGE,
        LM_END,
    }

    static enum demSeekDef      /*******************************************************************
                       搜索台的状态机定义
    ******************************************************************/
    {
        SEEK_INIT,
        SEEK_TUNE_FREQ_0,            //发调频率0
        SEEK_WAIT_TUNE_FREQ_0,        //等待频率0应答
        SEEK_SEND_CMD_FE,            //发FE命令
        SEEK_SEND_TUNE_FREQ,        //
        SEEK_WAIT_TUNE_FREQ,        //
        SEEK_STOP,
        SEEK_FAIL,
        SEEK_END,
    }

    static enum demLearnDef   /*******************************************************************
                       Learn台的状态机定义
    ******************************************************************/
    {
        LEARN_INIT,
        LEARN_TUNE_FREQ_0,            //发调频率0
        LEARN_WAIT_TUNE_FREQ_0,        //等待频率0应答
        LEARN_SEND_CMD_FE,            //发FE命令
        LEARN_SEND_TUNE_FREQ,        //
        LEARN_WAIT_TUNE_FREQ,        //
        LEARN_READ_LANDSCAPE,        //调用组合读取Thread
        LEARN_FAIL,
        LEARN_END,
    }

    static enum demTuneFreqDef        //重选状态机定义
    {
        /**
         * The trailing numbers are the enum ordinals. Inserting or reordering a constant shifts
         * every later one.
         */
        TUNE_FREQ_INIT,                //0
        TUNE_FREQ_SEND_TUNE_FREQ_0,    //1
        TUNE_FREQ_WAIT_TUNE_FREQ_0, //2
        TUNE_FREQ_SEND_TUNE_FREQ,    //3
        TUNE_FREQ_WAIT_TUNE_FREQ,    //4
        TUNE_FREQ_WAIT_DAB_QUALITY, //5
        TUNE_FREQ_SEND_GETEID,        //6
        TUNE_FREQ_CHECK_EID,        //7   检查EID   1.找到和当前相同的相同组合 2.找到和新组合相同的组合
        TUNE_FREQ_GET_EN_LABEL,        //8
        TUNE_FREQ_WAIT_EN_LABEL,    //9
        TUNE_FREQ_CLEAR_LOST_EN,    //10 清除之前失锁的Service
        TUNE_FREQ_SEND_SERVICE_LIST,//11
        TUNE_FREQ_WAIT_SERVICE_LIST,//12
        TUNE_FREQ_SEND_SEL_SERVICE,    //13
        TUNE_FREQ_WAIT_SEL_SERVICE,    //14
        TUNE_FREQ_GET_SERVICE_DATA, //15
        TUNE_FREQ_WAIT_SERVICE_DATA,//16
        TUNE_FREQ_UPDATE_ENSEMBLE,    //17
        TUNE_FREQ_WAIT_UPDATE_ENSEMBLE,    //18
        TUNE_FREQ_UPDATE_LANDSCAPE,    //19
        TUNE_FREQ_WAIT_UPDATE_LANDSCAPE,    //20
        TUNE_FREQ_FAIL,    //
        TUNE_FREQ_END,    //
    }

    static enum demTuneEnDef        //Tune集合
    {
        TUNE_EN_INIT,                //0
        TUNE_EN_SEND_TUNE_FREQ_0,    //1
        TUNE_EN_WAIT_TUNE_FREQ_0,    //2
        TUNE_EN_SEND_TUNE_FREQ,    //3
        TUNE_EN_WAIT_TUNE_FREQ,    //4
        TUNE_EN_WAIT_DAB_QUALITY,
        TUNE_EN_SEND_GETEID,        //6
        TUNE_EN_CHECK_EID,            //7
        TUNE_EN_GET_EN_LABEL,        //8
        TUNE_EN_WAIT_EN_LABEL,        //9
        TUNE_EN_CLEAR_LOST_EN,        //10
        TUNE_EN_SEND_SERVICE_LIST,    //11
        TUNE_EN_WAIT_SERVICE_LIST,    //12
        TUNE_EN_SEND_SEL_SERVICE,    //13
        TUNE_EN_WAIT_SEL_SERVICE,    //14
        TUNE_EN_GET_SERVICE_DATA,    //15
        TUNE_EN_WAIT_SERVICE_DATA,    //16
        TUNE_EN_UPDATE_ENSEMBLE,    //17
        TUNE_EN_WAIT_UPDATE_ENSEMBLE,    //18
        TUNE_EN_UPDATE_LANDSCAPE,    //19
        TUNE_EN_WAIT_UPDATE_LANDSCAPE,    //20
        TUNE_EN_FAIL,    //
        TUNE_EN_END,    //
    }

    static enum demReconfgModeDef   /*******************************************************************
                        Service重配置定义
    ******************************************************************/
    {
        RECFG_INIT,

        RECFG_WAIT_RECFG_OVER,
        RECFG_SEND_GET_CURRENT_ENSEMBLE,
        RECFG_WAIT_GET_CURRENT_ENSEMBLE,
        RECFG_SEND_SERVICE_LIST,
        RECFG_WAIT_SERVICE_LIST,
        RECFG_CHK_SV_EXIST,
        RECFG_CHK_SERVICE_DATA,

        RECFG_SLSV_INIT,
        RECFG_SELECT_SERVICE,
        RECFG_WAIT_SELECT_SERVICE,
        RECFG_GET_SERVICE_DATA,
        RECFG_WAIT_SERVICE_DATA,

        RECFG_EN_UPDATE_ENSEMBLE,
        RECFG_EN_WAIT_UPDATE_ENSEMBLE,
        RECFG_EN_WAIT_UPDATE_LANDSCAPE,

        RECFG_COMM_ERR,
        RECFG_FAIL,
        RECFG_END,
    }

    static enum demSelectServiceDef   /*******************************************************************
                       选台状态机定义
    ******************************************************************/
    {
        SLSV_INIT,
        SLSV_SELECT_SERVICE,            //发起服务选择
        SLSV_WAIT_SELECT_SERVICE,        //等待选定服务
        SLSV_GET_SERVICE_DATA,            //读取服务数据
        SLSV_WAIT_SERVICE_DATA,
        SLSV_FAIL,
        SLSV_END,
    }

    /**
     * States of UpdateTunedEnInfoThread. UE_FAIL is entered only on MCT_ERROR; timeouts go on or
     * end with UE_END.
     */
    static enum demUpdateEnInfoDef    //专门用于更新当前组合Service状态机
    {
        UE_INIT,
        UE_SEND_ENSEMBLEDATA_CMD,
        UE_WAIT_ENSEMBLEDATA_MSG,
        UE_SEND_SERVICELIST_CMD,
        UE_WAIT_SERVICELIST_MSG,
        UE_SEND_SERVICEDATA_CMD,
        UE_WAIT_SERVICEDATA_MSG,
        UE_FAIL,
        UE_END,
    }

    //Ensmble状态机
    static enum demReadLandStatusDef
    {
        RL_INIT,
        RL_SEND_ENLIST_CMD,            //发送读取组合列表
        RL_WAIT_ENLIST_MSG,            //等待读取组合列表应答

        RL_SEND_ENSEMBLEDATA_CMD,    //
        RL_WAIT_ENSEMBLEDATA_MSG,    //

        RL_SEND_SERVICELIST_CMD,    //
        RL_WAIT_SERVICELIST_MSG,    //

        RL_SEND_SERVICEDATA_CMD,    //
        RL_WAIT_SERVICEDATA_MSG,    //

        RL_FAIL,
        RL_END,
    }

    //组合老化管理状态机
    static enum demAgeManageStatusDef
    {
        AGE_INIT,
        AGE_CHK_ENSEMBLE,
        AGE_REMOVE_ENSEMBLE,
        AGE_END,
    }

    //保存搜索台定义
    static enum demSaveMemDef
    {
        SMEM_INIT,
        SMEM_FAIL,
        SMEM_END,
    }

    /**
     * Frequency tables for the two bands. Each table's length is held separately from the array
     * and is not checked against it here.
     */
    class dstrAreaDef {
        boolean Band3Exist;        //Band3
        dstrFreqChannelDef[] Band3TabAddr;
        int Band3TabLength;        //Band3的频点数
        boolean BandLExist;        //BandL
        dstrFreqChannelDef[] BandLTabAddr;
        int BandLTabLength;

        dstrAreaDef(
                boolean Band3Exist,
                dstrFreqChannelDef[] Band3TabAddr,
                int Band3TabLength,
                boolean BandLExist,
                dstrFreqChannelDef[] BandLTabAddr,
                int BandLTabLength) {
            this.Band3Exist = Band3Exist;
            this.Band3TabAddr = Band3TabAddr;
            this.Band3TabLength = Band3TabLength;
            this.BandLExist = BandLExist;
            this.BandLTabAddr = BandLTabAddr;
            this.BandLTabLength = BandLTabLength;
        }
    }

    /**
     * Pairs a frequency value with its channel name string.
     */
    class dstrFreqChannelDef {
        int freq;
        String channel;

        dstrFreqChannelDef(int freq, String channel) {
            this.freq = freq;
            this.channel = channel;
        }
    }

    /**
     * Counts both timers down by one after each 1 ms sleep and holds them at zero. The loop never
     * exits, so the thread lives as long as the process.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            while (true) {
                SystemClock.sleep(1);
                if (DabPowMode10msTimer > 0) {
                    DabPowMode10msTimer--;
                }
                if (DabWorkMode10msTimer > 0) {
                    DabWorkMode10msTimer--;
                }
            }
        }
    }

}
