package com.solvatro.midware.radio_new;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.radio_new.Dab_mw_applilayer.demMCTStatusDef;
import com.solvatro.midware.radio_new.Dab_mw_applilayer.demMWCmdIdxDef;
import com.solvatro.midware.radio_new.Dab_mw_applilayer.demThreadCtrlDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

/**
 * Drives the DAB power-up and power-down sequence and the tuning work mode. Both are polled state
 * machines: each call does at most one step and returns. InforList is the payload sent with report
 * code 23. Index 3 holds the power flag, index 4 the last tune-memory/preset mode and index 5 the
 * current work mode.
 */
public class Dab_function {
    public static demPowModeDef DabPowMode;// 静态变量定义
    public static int[] InforList = new int[10];// 存放DAB信息的数组
    /**
     * Only assigned in this class, never decremented here. States that test it wait until it
     * reaches zero. Values set here are counts, for example 1200 while waiting for the power-up
     * reply.
     */
    int DabPowMode10msTimer = 0;// 上电模式10ms计数器
    boolean F_DAB_PowOn_Req = false;
    boolean F_DAB_WorkModeStop_Req = false;

    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    boolean F_DAB_PowOff_Req = false;
    boolean F_DabDisplayReq = false;

    /**
     * One step of the power state machine per call. DabPowMode is static and has no initial value,
     * so it must be assigned before the first call: a switch on a null enum throws
     * NullPointerException. DAB_PM_ON_FAIL and DAB_PM_OFF_FAIL are never left from this method.
     */
    public void DAB_PowMode_Proc() {
        synchronized (this) {
            switch (DabPowMode) {
                case DAB_PM_ON_REQ:
                    Log.i("JniDab11", "==DAB_PM_ON_REQ==");
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_REQ|DabPowMode10msTimer = " + DabPowMode10msTimer);
                    // Also enforces the wait started in DAB_PM_OFF_SET, which leaves the counter
                    // at 300. A power-on request arriving right after power-off therefore waits
                    // that long before the chip is powered again.
                    if (DabPowMode10msTimer == 0) {
                        Dab_user.getInstance().DAB_Power_On();
                        Dab_user.getInstance().DAB_SPI_Init();

                        // Reset settle time: 11 counts in DAB_PM_ON_WAIT_RESET, then another 100
                        // before the power-up command is sent.
                        DabPowMode10msTimer = 11;

                        DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_RESET;

                        Log.i("JniDab11", "==DAB_PM_ON_REQ|DabPowMode = " + DabPowMode);
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_WAIT_RESET:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_RESET==");
                    Log.i("DAB_PowMode_Proc", "DabPowMode10msTimer =" + DabPowMode10msTimer);
                    if (DabPowMode10msTimer == 0) {
                        DabPowMode = demPowModeDef.DAB_PM_ON_SEND_POWON_CMD;
                        DabPowMode10msTimer = 100;
                    }
                    break;

                case DAB_PM_ON_SEND_POWON_CMD:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_SEND_POWON_CMD==");
                    Log.i("DAB_PowMode_Proc", "DabPowMode10msTimer =" + DabPowMode10msTimer);
                    if (DabPowMode10msTimer == 0) {
                        // Commands follow a START-then-RUN pattern: START is issued once, and the
                        // next state polls the same command with THREAD_RUN and identical
                        // arguments until it reports a result.
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Up(demMWCmdIdxDef.MW_CMD_POW_UP, 8, demThreadCtrlDef.THREAD_START);
                        DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_POWON_MSG;
                        DabPowMode10msTimer = 1200;
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_WAIT_POWON_MSG:
                    demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Up(demMWCmdIdxDef.MW_CMD_POW_UP, 8, demThreadCtrlDef.THREAD_RUN);
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG==|mDemMCTStatusDef =" + mDemMCTStatusDef);

                    switch (mDemMCTStatusDef) {
                        // NODATA is accepted as a successful power-up, the same as OK.
                        case MCT_RESP_OK:
                        case MCT_RESP_NODATA:
                            Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG==|MCT_RESP_OK|MCT_RESP_NODATA==");
                            DabPowMode = demPowModeDef.DAB_PM_ON_SEND_VERSION_CMD;
                            DabPowMode10msTimer = 100;
                            break;

                        case MCT_THREAD_ERROR:
                            DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                            F_DabDisplayReq = true;
                            break;
                        // Only here is the 1200-count budget checked. THREAD_ERROR fails at once,
                        // any other status keeps waiting until the counter is zero.
                        default:
                            // 超时仍未收到上电应答则判定失败
                            if (DabPowMode10msTimer == 0) {
                                DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                                F_DabDisplayReq = true;
                            }
                            break;
                    }

                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG|**********************************************"
                            + "|" + "mDemMCTStatusDef = " + mDemMCTStatusDef);
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_POWON_MSG|**********************************************"
                            + "|" + "DabPowMode10msTimer = " + DabPowMode10msTimer);

                    break;

                // Waits for the 100 counts set on power-up success before asking for the version.
                case DAB_PM_ON_SEND_VERSION_CMD: // 发送版本号命令
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_SEND_VERSION_CMD==");
                    if (DabPowMode10msTimer == 0) {
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Version(demMWCmdIdxDef.MW_CMD_VER, demThreadCtrlDef.THREAD_START);
                        DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_VER_MSG;
                        F_DabDisplayReq = true;
                    }
                    break;

                // This state and the AUTONOTI and AUTODLS waits have no timeout. They stay until
                // the poll returns OK or THREAD_ERROR.
                case DAB_PM_ON_WAIT_VER_MSG: // 检测是收到发送的版本号的信息
                    mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Version(demMWCmdIdxDef.MW_CMD_VER, demThreadCtrlDef.THREAD_RUN);
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_VER_MSG==" + mDemMCTStatusDef);
                    switch (mDemMCTStatusDef) {
                        case MCT_RESP_OK:
                            Dab_mw_applilayer.getInstance().ExtractVerInfo();
                            Log.i("DAB_PowMode_Proc", "FirmwareVersion is "
                                    + Util.bytes2HexString(getInstance().DabFirmwareVersion, getInstance().DabFirmwareVersion.length));
                            DabPowMode = demPowModeDef.DAB_PM_ON_SET_AUTONOTI;// 开始注册主机通知
                            F_DabDisplayReq = true;
                            break;
                        case MCT_THREAD_ERROR:
                            DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                            F_DabDisplayReq = true;
                            break;
                        case MCT_THREAD_RUNNING:
                            break;
                        default:
                            // do nothing
                            break;
                    }
                    break;

                case DAB_PM_ON_FAIL:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_FAIL==");
                    break;

                case DAB_PM_ON:
                    // Reports only on the 0-to-1 edge, so staying in DAB_PM_ON does not repeat the
                    // report every call.
                    if (InforList[3] == 0) {
                        InforList[3] = 1;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                    }
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON==");
                    Log.i("DAB_PowMode_Proc", "F_DAB_PowOff_Req =" + F_DAB_PowOff_Req);
                    if (F_DAB_PowOff_Req) {
                        F_DAB_PowOff_Req = false;
                        DabPowMode = demPowModeDef.DAB_PM_OFF_REQ;
                        F_DabDisplayReq = true;
                    }
                    // Runs on every pass while powered on, not only on entry.
                    DigtalRadio.getInstance().RemoveRadioHandler();
                    break;

                case DAB_PM_OFF_REQ:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_REQ==");
                    // The power-down command is sent only once the work mode is idle. Otherwise a
                    // stop is requested and the wait below is bounded at 300 counts.
                    if (ChkWorkModeInIdle()) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD;
                    } else {
                        F_DAB_WorkModeStop_Req = true;
                        DabPowMode = demPowModeDef.DAB_PM_OFF_WAIT_WORKMODE_IDLE;
                        DabPowMode10msTimer = 300;
                    }
                    break;

                case DAB_PM_OFF_WAIT_WORKMODE_IDLE:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_WAIT_WORKMODE_IDLE==");
                    // Timeout and reaching idle lead to the same state, so power-down proceeds
                    // even if the work mode never stops.
                    if (DabPowMode10msTimer == 0) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD;
                    } else if (ChkWorkModeInIdle()) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD;
                    }
                    break;

                case DAB_PM_OFF_SEND_POWOFF_CMD:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_SEND_POWOFF_CMD==");
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Down(demMWCmdIdxDef.MW_CMD_POW_DN, 4, demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_OFF_WAIT_POWOFF_MSG;
                    DabPowMode10msTimer = 300;
                    break;

                // Power-down goes ahead whether or not the chip answers. OK gives a 50-count delay
                // before DAB_Power_Off, and a timeout gives 11.
                case DAB_PM_OFF_WAIT_POWOFF_MSG:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_WAIT_POWOFF_MSG==");
                    demMCTStatusDef mDemMCTStatusDefTmp = Dab_mw_applilayer.getInstance().DCOP_Cmd_Power_Down(demMWCmdIdxDef.MW_CMD_POW_DN, 4, demThreadCtrlDef
                            .THREAD_RUN);
                    Log.i("DAB_PowMode_Proc", "Power_Down_Resullt = " + mDemMCTStatusDefTmp);
                    Log.i("DAB_PowMode_Proc", "DabPowMode10msTimer = " + DabPowMode10msTimer);
                    switch (mDemMCTStatusDefTmp) {
                        case MCT_RESP_OK:
                            DabPowMode = demPowModeDef.DAB_PM_OFF_SET;
                            DabPowMode10msTimer = 50;
                            break;
                        default:
                            break;
                    }
                    // Checked after the switch: on OK the counter was just set to 50, so this
                    // branch cannot override that path in the same call.
                    if (DabPowMode10msTimer == 0) {
                        DabPowMode = demPowModeDef.DAB_PM_OFF_SET;
                        DabPowMode10msTimer = 11;
                    }
                    break;

                case DAB_PM_OFF_FAIL:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_FAIL==");
                    break;

                case DAB_PM_OFF:
                    // Reports only on the 1-to-0 edge, mirroring DAB_PM_ON.
                    if (InforList[3] == 1) {
                        InforList[3] = 0;
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                    }
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF==");
                    if (F_DAB_PowOn_Req) {
                        Log.i("JniDab11", "==2222222222222222222==");
                        F_DAB_PowOn_Req = false;
                        DabPowMode = demPowModeDef.DAB_PM_ON_REQ;
                        F_DabDisplayReq = true;
                    }
                    break;

                case DAB_PM_ON_SET_AUTONOTI:
                    Log.i("DAB_PowMode_Proc", "--DAB_PM_ON_SET_AUTONOTI--");
                    // The START and RUN calls must carry the same 0xC0 and 0x6E arguments.
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Set_Autonoti(demMWCmdIdxDef.MW_CMD_SetAutoNoti,
                            0xC0, 0x6E, demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_AUTONOTI;
                    F_DabDisplayReq = true;
                    break;

                case DAB_PM_ON_WAIT_AUTONOTI:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_AUTONOTI==");
                    demMCTStatusDef mDemMCTStatusDef1 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Set_Autonoti(demMWCmdIdxDef.MW_CMD_SetAutoNoti, 0xC0,
                            0x6E, demThreadCtrlDef.THREAD_RUN);
                    switch (mDemMCTStatusDef1) {
                        case MCT_RESP_OK:
                            DabPowMode = demPowModeDef.DAB_PM_ON_SET_AUTODLS;
                            F_DabDisplayReq = true;
                            break;
                        case MCT_THREAD_ERROR:
                            DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                            F_DabDisplayReq = true;
                            break;
                        case MCT_THREAD_RUNNING:
                            break;
                        default:
                            // do nothing
                            break;
                    }
                    break;

                case DAB_PM_ON_SET_AUTODLS:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_SET_AUTODLS==");
                    Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_DLS(demMWCmdIdxDef.MW_CMD_GetPadDLS, demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_AUTODLS;
                    F_DabDisplayReq = true;
                    break;

                case DAB_PM_ON_WAIT_AUTODLS:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_AUTODLS==");
                    demMCTStatusDef mDemMCTStatusDef2 = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_DLS(demMWCmdIdxDef.MW_CMD_GetPadDLS,
                            demThreadCtrlDef.THREAD_RUN);
                    switch (mDemMCTStatusDef2) {
                        case MCT_RESP_OK:
                            DabPowMode = demPowModeDef.DAB_PM_ON_READ_LANDSCAPE;// 下一个阶段
                            F_DabDisplayReq = true;
                            break;
                        case MCT_THREAD_ERROR:
                            DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                            F_DabDisplayReq = true;
                            break;
                        case MCT_THREAD_RUNNING:
                            break;
                        default:
                            // do nothing
                            break;
                    }
                    break;

                case DAB_PM_ON_READ_LANDSCAPE:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_READ_LANDSCAPE==");
                    ReadLandscapeThread(demThreadCtrlDef.THREAD_START);
                    DabPowMode = demPowModeDef.DAB_PM_ON_WAIT_LANDSCAPE;
                    F_DabDisplayReq = true;
                    break;

                case DAB_PM_ON_WAIT_LANDSCAPE:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_ON_WAIT_LANDSCAPE==");
                    demReadLandStatusDef mDemReadLandStatus = ReadLandscapeThread(demThreadCtrlDef.THREAD_RUN);
                    switch (mDemReadLandStatus) {
                        default:
                            // do nothing
                            break;
                        case DEM_READ_LANDSCAPE_FAIL:
                            DabPowMode = demPowModeDef.DAB_PM_ON_FAIL;
                            F_DabDisplayReq = true;
                            break;
                        case DEM_READ_LANDSCAPE_OK:
                            // The work mode is set before entering DAB_PM_ON, so the first
                            // work-mode pass after power-up tunes from memory.
                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_MEMORY);
                            DabPowMode = demPowModeDef.DAB_PM_ON;
                            F_DabDisplayReq = true;
                            break;
                    }
                    break;

                case DAB_PM_OFF_SET:
                    Log.i("DAB_PowMode_Proc", "==DAB_PM_OFF_SET==");
                    if (DabPowMode10msTimer == 0) {
                        // The 300 set below is not checked in DAB_PM_OFF. It only delays the next
                        // DAB_PM_ON_REQ.
                        Dab_user.getInstance().DAB_Power_Off();

                        DabPowMode = demPowModeDef.DAB_PM_OFF;
                        DabPowMode10msTimer = 300;

                        SetDabWorkMode(demWorkModeDef.DAB_WM_IDLE);

                        F_DabDisplayReq = true;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    void DAB_WorkMode_Init() {
        SetDabWorkMode(demWorkModeDef.DAB_WM_IDLE);
    }

    /**
     * One step of the work-mode dispatcher per call, under the same lock as the power machine.
     * Reported values are enum ordinals, so reordering demWorkModeDef changes what receivers of
     * report 23 see.
     */
    public void DAB_WorkMode_Proc() {
        synchronized (this) {
            Log.i("DAB_WorkMode_Proc", "DabWorkMode = " + DabWorkMode);
            // Sends a report only when the work mode differs from the last value stored at index
            // 5.
            if (InforList[5] != DabWorkMode.ordinal()) {
                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                InforList[5] = DabWorkMode.ordinal();
            }
            switch (DabWorkMode) {
                case DAB_WM_ENS_RECONFIGURATION:// 集合调谐重新配置
                    DabReconfigProc();
                    break;
                case DAB_WM_SERVICE_RELOAD:// 服务重新启动
                    DabReloadProc();
                    break;
                case DAB_WM_TUNE_MEMORY:// 调谐存储
                case DAB_WM_TUNE_PRESET:// 调谐预设值
                    // Index 4 is updated only for the memory and preset modes. Other modes leave
                    // the previous value in place.
                    if (InforList[4] != DabWorkMode.ordinal()) {
                        RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
                        InforList[4] = DabWorkMode.ordinal();
                    }
                    break;
                case DAB_WM_TUNE_SEEK:// 调谐查找
                case DAB_WM_TUNE_SCAN:// 调谐扫描
                    DabSeekProc();
                    break;
                case DAB_WM_TUNE_CHANNEL:// 调谐频道
                    DabTuneFreqProc();
                    break;
                case DAB_WM_TUNE_ENSEMBLE:// 调谐集合
                case DAB_WM_TUNE_ENSEMBLE_SCAN:// 扫描
                    DabTuneEnsembleProc();
                    break;
                case DAB_WM_TUNE_SERVICE:// 调谐服务
                    DabSelServiceProc();
                    break;
                case DAB_WM_LEARN_SERVICE:// 学习服务
                case DAB_WM_LEARN_UP:// 向上学习
                    DabLearnProc();
                    break;
                default:
                    break;
            }
        }
    }
}
