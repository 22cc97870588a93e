package com.solvatro.midware.radio_new;

import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;

/*
 * DAB seek and service-selection state machines. Each step advances through tuning,
 * signal checks and service lookup and logs what it does.
 */
public class Dab_function {
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    int DabWorkMode10msTimer;
    /**
     * Both state machines use this field. The SLSV_ and SEEK_ constants overlap, so the same
     * number means a different step in each procedure.
     */
    public int DabSubWorkMode;
    int SeekStartFreq;
    int SeekNextFreq;

    /**
     * This array is shared by every instance and sent whole with report code 23. Slot 1 holds the
     * seek frequency, slot 2 a service index or -1, and slot 4 the last reported work mode
     * ordinal.
     */
    public static int[] InforList = new int[10];

    public Dab_public.dstrTunedSCDef DabTuned;
    public int en_idx;
    //------------------------------------------------------------------------------------------------
    //Service Data Select State Machine
    static final int SLSV_INIT = 0;
    static final int SLSV_SELECT_SERVICE = 1;
    static final int SLSV_WAIT_SELECT_SERVICE = 2;
    static final int SLSV_GET_SERVICE_DATA = 3;
    static final int SLSV_WAIT_SERVICE_DATA = 4;
    static final int SLSV_FAIL = 5;
    static final int SLSV_END = 6;

    /**
     * Service selection selects the tuned service, fetches its data and, after the timer delay,
     * saves and switches to listening. Each call runs one step, chosen by DabSubWorkMode.
     */
    void DabSelServiceProc(){
        switch (DabSubWorkMode){
            case SLSV_INIT:
                Log.i("DabSelServiceProc","==SLSV_INIT==");
                DabSubWorkMode=SLSV_SELECT_SERVICE;
                InitDabDLS();
                break;

            case SLSV_SELECT_SERVICE:
                Log.i("DabSelServiceProc","==SLSV_SELECT_SERVICE==");
                //use 'tuned service' parameter to select service
                Dab_mw_applilayer.getInstance().SetCmdServiceIDPara(DabTuned.ServiceID);
                Dab_mw_applilayer.getInstance().SetCmdComponentIdxPara(DabTuned.ComponentIdx);
                //start
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);

                DabSubWorkMode=SLSV_WAIT_SELECT_SERVICE;
                break;

            case SLSV_WAIT_SELECT_SERVICE:
                Log.i("DabSelServiceProc","==SLSV_WAIT_SELECT_SERVICE==");
                StringBuilder m_sb1 = new StringBuilder();
                m_sb1.append("DabTuned.ServiceID = ");
                m_sb1.append(DabTuned.ServiceID);
                Log.i("DabSelServiceProc",m_sb1.toString());
                // THREAD_RUN polls the command started with THREAD_START in the previous state,
                // using the same arguments. Unlisted statuses keep SLSV_WAIT_SELECT_SERVICE, so
                // the poll repeats on the next call.
                Dab_mw_applilayer.demMCTStatusDef Status_SV_PRM = Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1,
                        68,
                        133,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);

                switch (Status_SV_PRM){
                    // Parameter errors and timeouts are treated as service not found. The
                    // landscape entry is aged and the work mode changes, instead of going to
                    // SLSV_FAIL.
                    case MCT_RESP_ERR_PARAM:
                    case MCT_RESP_USEC_ENS_BAND_TIMEOUT:
                    case MCT_RESP_TIMEOUT:
                        SetServiceAgeingPara(DabTuned.LandIdx);
                        SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
                        break;
                    // Only a plain error goes to SLSV_FAIL, which reports a communication error on
                    // the next call.
                    case MCT_RESP_ERROR:
                        DabSubWorkMode = SLSV_FAIL;
                        break;
                    case MCT_RESP_OK:
                        DabSubWorkMode = SLSV_GET_SERVICE_DATA;
                        StringBuilder m_sb3= new StringBuilder();
                        m_sb3.append("en_idx = ");
                        m_sb3.append(en_idx);
                        Log.i("DabSelServiceProc",m_sb3.toString());
                        StringBuilder m_sb4= new StringBuilder();
                        m_sb4.append("ServiceSum = ");
                        // en_idx must be a valid index into Dab_public.Landscape, even though it
                        // is read here only for the log.
                        m_sb4.append(Dab_public.Landscape[en_idx].ServiceSum);
                        Log.i("DabSelServiceProc",m_sb4.toString());
                        // DabTuned.ServiceList must hold at least ServiceSum entries. The first
                        // entry equal to ServiceID wins. If none matches, nothing is saved or
                        // reported, yet the state still moves to SLSV_GET_SERVICE_DATA.
                        for(int index=0;index<DabTuned.ServiceSum;index++){
                            StringBuilder m_sb2 = new StringBuilder();
                            m_sb2.append("DabTuned.ServiceList[");
                            m_sb2.append(index);
                            m_sb2.append("] = ");
                            m_sb2.append(DabTuned.ServiceList[index]);
                            Log.i("DabSelServiceProc",m_sb2.toString());
                            if (DabTuned.ServiceID == DabTuned.ServiceList[index]) {
                                SaveMemoryList(0);
                                StringBuilder sb1 = new StringBuilder();
                                sb1.append("SLSV_WAIT_SELECT_SERVICE|index = ");
                                sb1.append(index);
                                Log.i("DabSelServiceProc",sb1.toString());
                                // Slot 2 carries the position of the selected service within
                                // DabTuned.ServiceList.
                                InforList[2] = index;
                                RadioService.getRadioService(RunService.getGlobalContext()).
                                        reportRadioInfo(23,InforList);
                                // This break leaves only the for loop; the switch case ends at the
                                // break below.
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            case SLSV_GET_SERVICE_DATA:
                Log.i("DabSelServiceProc","==SLSV_GET_SERVICE_DATA==");
                //start
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode=SLSV_WAIT_SERVICE_DATA;
                break;

            case SLSV_WAIT_SERVICE_DATA:
                Log.i("DabSelServiceProc","==SLSV_WAIT_SERVICE_DATA==");
                Dab_mw_applilayer.demMCTStatusDef Status_SD = Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend,
                        4,
                        Dab_mw_applilayer.getInstance().CmdParameter,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                switch (Status_SD){
                    case MCT_RESP_OK:
                        //get service data
                        ExtractTunedServiceData();
                        //update tuned ensemble to ensemble data list
                        UpdateTunedEnsembleToList();
                        DabSubWorkMode = SLSV_END;
                        // SLSV_END and the default case wait until this timer reaches zero before
                        // saving the memory list and switching to DAB_WM_LISTEN.
                        DabWorkMode10msTimer=50;
                        break;

                    case MCT_RESP_ERROR:
                        DabSubWorkMode = SLSV_FAIL;
                        break;

                    default:
                        break;
                }
                break;

            case SLSV_FAIL:
                Log.i("DabSelServiceProc","==SLSV_FAIL==");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                break;

            case SLSV_END:
                Log.i("DabSelServiceProc","==SLSV_END==");
                StringBuilder m_sb = new StringBuilder();
                m_sb.append("SLSV_END|+++++++++++++DabTuned.ServiceID = ");
                m_sb.append(DabTuned.ServiceID);
                Log.i("LoadTunedInfoFromMemory",m_sb.toString());
                // falls through to wait for the timer before listening

            default:
                // Any unknown sub-state value also lands here and waits for the timer the same
                // way.
                if(DabWorkMode10msTimer==0){
                    SaveMemoryList(0);
                    ResetAgeingParaOfTuned();
                    SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
                }
                break;
        }

    }

    //------------------------------------------------------------------------------------------------
    //Seek State Machine
    //------------------------------------------------------------------------------------------------
    static final int SEEK_INIT = 0;
    static final int SEEK_TUNE_FREQ_0 = 1;
    static final int SEEK_WAIT_TUNE_FREQ_0 = 2;
    static final int SEEK_SEND_CMD_FE = 3;
    static final int SEEK_SEND_TUNE_FREQ = 4;
    static final int SEEK_WAIT_TUNE_FREQ = 5;
    static final int SEEK_STOP = 6;
    static final int SEEK_FAIL = 7;
    static final int SEEK_END = 8;

    /**
     * Seek tunes frequency 0, then steps through frequencies with GetNextFreq, skipping weak or
     * failed ones. It ends when a good signal is found or the seek returns to SeekStartFreq. Each
     * call runs one step.
     */
    void DabSeekProc(){
        StringBuilder mysb2 = new StringBuilder();
        mysb2.append("DabSeekProc()| DabSubWorkMode =");
        mysb2.append(DabSubWorkMode);
        Log.i("DabSeekProc",mysb2.toString());
        switch (DabSubWorkMode){
            case SEEK_INIT:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_INIT==");
                DabSubWorkMode = SEEK_TUNE_FREQ_0;
                break;

            case SEEK_TUNE_FREQ_0:
                //send start command
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_TUNE_FREQ_0==");
                Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                DabSubWorkMode = SEEK_WAIT_TUNE_FREQ_0;
                break;

            case SEEK_WAIT_TUNE_FREQ_0: {
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_WAIT_TUNE_FREQ_0==");
                //run
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        0,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // Tuning frequency 0 comes before the first seek step. A failure, error or timeout
                // here ends in SEEK_FAIL.
                switch (mDemMCTStatusDef){
                    case MCT_RESP_OK:
                        DabSubWorkMode = SEEK_SEND_CMD_FE;
                        // Slot 2 is set to -1 while seeking, in place of the service index stored
                        // there on selection.
                        InforList[2] = -1;
                        // Report 23 goes out only when the work mode ordinal differs from slot 4.
                        // Slot 4 is updated after the report, so the array sent still holds the
                        // previous ordinal.
                        if(InforList[4] != DabWorkMode.ordinal()) {
                            RadioService.getRadioService(RunService.getGlobalContext()).
                                    reportRadioInfo(23, InforList);
                            InforList[4] = DabWorkMode.ordinal();
                        }
                        RadioService.getRadioService(RunService.getGlobalContext()).
                                reportRadioInfo(22,new String[]{""});
                        break;

                    case MCT_RESP_ERROR:
                    case MCT_RESP_FAILED:
                    case MCT_RESP_TIMEOUT:
                        DabSubWorkMode = SEEK_FAIL;
                        break;

                    default:
                        break;
                }
                StringBuilder mysb1 = new StringBuilder();
                mysb1.append("==DabSeekProc()|mDemMCTStatusDef =");
                mysb1.append(mDemMCTStatusDef);
                Log.i("DabSeekProc",mysb1.toString());
                break;
            }

            case SEEK_SEND_CMD_FE: {
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_SEND_CMD_FE==");
                // The next frequency is taken from DabTuned.Freq before InitDabTunedParameter is
                // called. Every path out of the seek writes SeekNextFreq back into DabTuned.Freq,
                // so each pass advances one step from the last frequency tried.
                SeekNextFreq = GetNextFreq(DabTuned.Freq);
                InforList[1] = SeekNextFreq;
                RadioService.getRadioService(RunService.getGlobalContext()).
                        reportRadioInfo(23, InforList);
                InitDabTunedParameter();
                StringBuilder m_sb1 = new StringBuilder();
                m_sb1.append("==DabSeekProc()|SeekNextFreq =");
                m_sb1.append(SeekNextFreq);
                Log.i("DabSeekProc",m_sb1.toString());
                StringBuilder m_sb = new StringBuilder();
                m_sb.append("==DabSeekProc()|SeekStartFreq =");
                m_sb.append(SeekStartFreq);
                Log.i("DabSeekProc",m_sb.toString());

                // the seek has wrapped around to its start frequency
                if(SeekNextFreq == SeekStartFreq){
                    // Reaching the start frequency ends the tuner seek and tunes that frequency
                    // through DAB_WM_TUNE_FREQ. The return skips starting another seek.
                    TunerStar.getInstance().Star_Cmd_Tuner_Seek_End(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);

                    DabTuned.Freq=SeekNextFreq;
                    StringBuilder mysb3 = new StringBuilder();
                    mysb3.append("11111|DabTuned.Freq =");
                    mysb3.append(DabTuned.Freq);
                    Log.i("DabSeekProc",mysb3.toString());

                    SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                    return;
                }

                TunerStar.getInstance().Star_Cmd_Tuner_Seek_Start(TunerStar.eTuner_Channel.eTuner_Channel_Main, 8, SeekNextFreq);

                // SEEK_SEND_TUNE_FREQ does nothing until this timer has counted down to zero, and
                // only then reads channel quality.
                DabWorkMode10msTimer = 6;
                DabSubWorkMode = SEEK_SEND_TUNE_FREQ;
                break;
            }

            case SEEK_SEND_TUNE_FREQ:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_SEND_TUNE_FREQ==");;
                if(DabWorkMode10msTimer==0){
                    // Index 4 is read, so the returned buffer must hold at least five bytes.
                    byte[] dataBuff = TunerStar.getInstance().Star_Cmd_Tuner_Get_Channel_Quality(0,TunerStar.eTuner_Channel.eTuner_Channel_Main);
                    int SenDataOfDab_Check;
                    // dataBuff[4] is a signed Java byte. A positive byte has 256 subtracted and a
                    // zero or negative byte is kept, so the result lies in -255..0. For example,
                    // 10 becomes -246 and -40 stays -40.
                    if (dataBuff[4] > 0){
                        SenDataOfDab_Check = (dataBuff[4] - 256);
                    }else {
                        SenDataOfDab_Check = dataBuff[4];
                    }
                    StringBuilder m_sb23= new StringBuilder();
                    m_sb23.append("==DabSeekProc()|dataBuff[4] = ");
                    m_sb23.append(dataBuff[4]);
                    Log.i("DabSeekProc",m_sb23.toString());
                    StringBuilder m_sb2= new StringBuilder();
                    m_sb2.append("==DabSeekProc()|Dabfst = ");
                    m_sb2.append(SenDataOfDab_Check);
                    Log.i("DabSeekProc",m_sb2.toString());
                    StringBuilder m_sb1= new StringBuilder();
                    m_sb1.append("==DabSeekProc()|SEEK_DAB_FS_THRESHOLD = 0x");
                    // This value is only logged. 206 read as a signed byte is 206 - 256 = -50, the
                    // same limit the comparison below uses.
                    m_sb1.append(Integer.toHexString(206));
                    Log.i("DabSeekProc",m_sb1.toString());
                    // field strength too weak: skip this frequency and keep seeking
                    if(SenDataOfDab_Check<-50){
                        SetAgeingParaToAllSameFreq(SeekNextFreq);
                        DabTuned.Freq=SeekNextFreq;
                        StringBuilder m_sb = new StringBuilder();
                        m_sb.append("12121|DabTuned.Freq =");
                        m_sb.append(DabTuned.Freq);
                        Log.i("DabSeekProc",m_sb.toString());
                        if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                        } else {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                        }
                        // This is set after SetDabWorkMode, so whatever that call does, the seek
                        // resumes at SEEK_SEND_CMD_FE and picks the following frequency.
                        DabSubWorkMode = SEEK_SEND_CMD_FE;
                    }
                    else{
                        Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                                Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                                4,
                                SeekNextFreq,
                                Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
                        DabSubWorkMode = SEEK_WAIT_TUNE_FREQ;
                    }
                }
                break;

            case SEEK_WAIT_TUNE_FREQ:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_WAIT_TUNE_FREQ==");
                Dab_mw_applilayer.demMCTStatusDef mDemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(
                        Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq,
                        4,
                        SeekNextFreq,
                        Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
                // Statuses not listed leave the sub-state unchanged, so the same THREAD_RUN poll
                // repeats on the next call.
                switch (mDemMCTStatusDef){
                    case MCT_RESP_OK:
                        Log.i("DabSeekProc","==DabSeekProc()|MCT_RESP_OK ==");
                        StringBuilder m_sb = new StringBuilder();
                        m_sb.append("==DabSeekProc()|ChkDabSignalGood =");
                        m_sb.append(Dab_mw_applilayer.getInstance().ChkDabSignalGood());
                        Log.i("DabSeekProc",m_sb.toString());
                        // After a successful tune, ChkDabSignalGood decides between stopping on
                        // this frequency and moving on to the next.
                        if (Dab_mw_applilayer.getInstance().ChkDabSignalGood()) {
                            TunerStar.getInstance().Star_Cmd_Tuner_Seek_End(TunerStar.eTuner_Channel.eTuner_Channel_Main, 0);
                            InitDabDLS();
                            DabTuned.Freq=SeekNextFreq;

                            StringBuilder mysb3 = new StringBuilder();
                            mysb3.append("11111*|DabTuned.Freq =");
                            mysb3.append(DabTuned.Freq);
                            Log.i("DabSeekProc",mysb3.toString());

                            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_FREQ);
                            // This is set after the work mode switch, so the sub-state ends at
                            // SEEK_STOP, which does nothing in this method.
                            DabSubWorkMode = SEEK_STOP;
                            DabWorkMode10msTimer=50;
                        }
                        else {
                            SetAgeingParaToAllSameFreq(SeekNextFreq);
                            DabTuned.Freq=SeekNextFreq;
                            StringBuilder m_sb2 = new StringBuilder();
                            m_sb2.append("22222|DabTuned.Freq =");
                            m_sb2.append(DabTuned.Freq);
                            Log.i("DabSeekProc",m_sb2.toString());
                            if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                            } else {
                                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                            }
                        }
                        break;

                    // An error response aborts the seek. SEEK_FAIL then reports a communication
                    // error on the next call.
                    case MCT_RESP_ERROR:
                        SetAgeingParaToAllSameFreq(SeekNextFreq);
                        DabSubWorkMode = SEEK_FAIL;
                        break;

                    case MCT_RESP_FAILED:
                        // A failed tune is handled like a weak signal: the frequency is aged and
                        // the seek continues in its current direction.
                        SetAgeingParaToAllSameFreq(SeekNextFreq);
                        DabTuned.Freq=SeekNextFreq;
                        StringBuilder m_sb2 = new StringBuilder();
                        m_sb2.append("33333|DabTuned.Freq =");
                        m_sb2.append(DabTuned.Freq);
                        Log.i("DabSeekProc",m_sb2.toString());
                        if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                        } else {
                            SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                        }
                        break;

                    default:
                        break;
                }
                break;
            // SEEK_END and SEEK_STOP only log; nothing in this method moves out of them.
            case SEEK_END:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_END==");
                break;

            case SEEK_FAIL:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_FAIL==");
                SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
                break;

            case SEEK_STOP:
                Log.i("DabSeekProc","==DabSeekProc()|SEEK_STOP==");
                break;

        }
    }

}
