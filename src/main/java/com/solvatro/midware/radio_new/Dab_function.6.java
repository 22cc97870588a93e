package com.solvatro.midware.radio_new;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;

public class Dab_function
{
	/**
	 * Progress states of UpdateTunedEnInfoThread. The reload stops waiting on UE_END or UE_FAIL
	 * alike.
	 */
	enum demUpdateEnInfoDef
	{
		/* Initial state */
		UE_INIT,

		/* Command states */
		UE_SEND_ENSEMBLEDATA_CMD, UE_WAIT_ENSEMBLEDATA_MSG,

		UE_SEND_SERVICELIST_CMD, UE_WAIT_SERVICELIST_MSG,

		UE_SEND_SERVICEDATA_CMD, UE_WAIT_SERVICEDATA_MSG,

		/* Result states */
		UE_FAIL, UE_END
	}

	public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
	public int DabSubWorkMode;
	/**
	 * This array is static, so every instance shares it. Index 1 holds the tuned frequency, index
	 * 2 is cleared to -1 on each tune and index 4 caches the last reported work mode ordinal.
	 */
	public static int[] InforList = new int[10];
	public Dab_public.dstrTunedSCDef DabTuned;
	public Dab_public.dstrMemDef[] DabMemoryList;
	public int DabMemIdx;
	int DabWMTryCounter;
	/**
	 * Counted in 10 ms ticks, as the 30000 = 5 minutes setting shows. SEND_TUNE_FREQ and END wait
	 * for it to reach 0.
	 */
	int DabWorkMode10msTimer;
	boolean F_DabDisplayReq;

	/*******************************************************************************
	PROCEDURE: DabReloadProc()
	DESCRIPTION:
		Steps the sub work mode of the ensemble tuning: tune the frequency,
		read the service list, select the service, read its data and update
		the ensemble or landscape information.
	RETURN VALUE:
		NO
	*******************************************************************************/
	void DabReloadProc()
	{
		/* Sub work mode states */
		final int TUNE_EN_INIT = 0;
		// The values are not contiguous. DabSubWorkMode must hold one of them, because any other
		// value hits the default case and the machine stops advancing.
		final int TUNE_EN_SEND_TUNE_FREQ_0 = 1;
		final int TUNE_EN_WAIT_TUNE_FREQ_0 = 2;
		final int TUNE_EN_SEND_TUNE_FREQ = 3;
		final int TUNE_EN_WAIT_TUNE_FREQ = 4;
		final int TUNE_EN_SEND_SERVICE_LIST = 11;
		final int TUNE_EN_WAIT_SERVICE_LIST = 12;
		final int TUNE_EN_SEND_SEL_SERVICE = 13;
		final int TUNE_EN_WAIT_SEL_SERVICE = 14;
		final int TUNE_EN_GET_SERVICE_DATA = 15;
		final int TUNE_EN_WAIT_SERVICE_DATA = 16;
		final int TUNE_EN_UPDATE_ENSEMBLE = 17;
		final int TUNE_EN_WAIT_UPDATE_ENSEMBLE = 18;
		final int TUNE_EN_WAIT_UPDATE_LANDSCAPE = 20;
		final int TUNE_EN_FAIL = 21;
		final int TUNE_EN_END = 22;

		Dab_mw_applilayer.demMCTStatusDef mdemMCTStatusDef;

		// One step runs per call. Each SEND state starts a middleware thread, and its WAIT state
		// keeps calling THREAD_RUN until a final status arrives. Pending statuses fall to default
		// and repeat on the next call.
		Log.i("DabReloadProc","DabSubWorkMode = " + DabSubWorkMode);
		switch(DabSubWorkMode)
		{
			case TUNE_EN_INIT:
			Log.i("DabReloadProc","TUNE_EN_INIT");
			DabSubWorkMode = TUNE_EN_SEND_TUNE_FREQ_0;
			break;

			case TUNE_EN_SEND_TUNE_FREQ_0:
			Log.i("DabReloadProc","TUNE_EN_SEND_TUNE_FREQ_0");
			// The frequency is set to 0 before the real frequency. The real tune waits until the 0
			// tune reports STATUS_OK and 6 more ticks have passed.
			Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
			DabSubWorkMode = TUNE_EN_WAIT_TUNE_FREQ_0;
			break;

			case TUNE_EN_WAIT_TUNE_FREQ_0:
			Log.i("DabReloadProc","TUNE_EN_WAIT_TUNE_FREQ_0");
			mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, 0, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			switch(mdemMCTStatusDef)
			{
				case STATUS_OK:
					TunerStar.getInstance().Star_Cmd_Tuner_Tune(TunerStar.eTuner_Channel.eTuner_Channel_Main, DabTuned.Freq, 0, 0xFFFFFF);
					DabWorkMode10msTimer = 6;
					DabSubWorkMode = TUNE_EN_SEND_TUNE_FREQ;
					DabWMTryCounter =   3;
					InforList[2] = -1;
					// Report 23 is sent here only when the work mode differs from the one cached
					// in InforList[4].
					if(InforList[4] != DabWorkMode.ordinal()) {
						RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
						InforList[4] = DabWorkMode.ordinal();
					}
					RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(22, new String[]{""});
					break;

				case STATUS_TIMEOUT:
				case STATUS_ERROR:
				case STATUS_XFEXP:
					DabSubWorkMode = TUNE_EN_FAIL;
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_SEND_TUNE_FREQ:
			Log.i("DabReloadProc","TUNE_EN_SEND_TUNE_FREQ");
			Log.i("DabReloadProc","DabTuned.Freq = " + DabTuned.Freq);
			if(DabWorkMode10msTimer == 0)
			{
				F_DabDisplayReq = true;
				Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_TUNE_FREQ;
				InforList[1]=DabTuned.Freq;
				RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23, InforList);
			}
			break;

			// STATUS_TIMEOUT is not handled in this step, so a timed-out tune keeps polling. In
			// the frequency-0 wait it fails instead.
			case TUNE_EN_WAIT_TUNE_FREQ:
			Log.i("DabReloadProc","TUNE_EN_WAIT_TUNE_FREQ");
			mdemMCTStatusDef = Dab_mw_applilayer.getInstance().DCOP_Cmd_Tune_Freq(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_TuneFreq, 4, DabTuned.Freq, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			switch(mdemMCTStatusDef)
			{
				case STATUS_OK:
					// On a weak signal every service on this frequency is aged. The next ensemble
					// frequency is then tried from the frequency-0 step, and when none is left the
					// mode becomes DAB_WM_NO_SIGNAL.
					if(Dab_mw_applilayer.getInstance().ChkDabSignalGood())
					{
						DabSubWorkMode = TUNE_EN_SEND_SERVICE_LIST;
						DabWorkMode10msTimer = 50;
					}
				else
					{
						SetAgeingParaToAllSameFreq(DabTuned.Freq);
						if(GetEnNextFreq(DabTuned) == false)
						{
							SetDabWorkMode(demWorkModeDef.DAB_WM_NO_SIGNAL);
							SetAgeingParaToAllSameFreq(DabTuned.Freq);		//no other frequency left: age every service on this frequency
						}
						else
							DabSubWorkMode = TUNE_EN_SEND_TUNE_FREQ_0;
					}
					break;

				case STATUS_ERROR:
				case STATUS_XFEXP:
					DabSubWorkMode = TUNE_EN_FAIL;
					SetAgeingParaToAllSameFreq(DabTuned.Freq);
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_SEND_SERVICE_LIST:
			Log.i("DabReloadProc","TUNE_EN_SEND_SERVICE_LIST");
			Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
			DabSubWorkMode = TUNE_EN_WAIT_SERVICE_LIST;
			break;

			case TUNE_EN_WAIT_SERVICE_LIST:
				Log.i("DabReloadProc","TUNE_EN_WAIT_SERVICE_LIST");
			switch(Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Service_List(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetServiceList, 68, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
			{
				case STATUS_OK:
					DabSubWorkMode = TUNE_EN_SEND_SEL_SERVICE;
					break;

				case STATUS_TIMEOUT:
				case STATUS_ERROR:
				    DabSubWorkMode = TUNE_EN_FAIL;
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_SEND_SEL_SERVICE:
				Log.i("DabReloadProc","TUNE_EN_SEND_SEL_SERVICE");
			// A second component that ChkAgeingOfSecondComponent flags is dropped before the
			// select, so the primary component is selected.
			if(DabTuned.ComponentIdx != 0)
			{
    		    if(ChkAgeingOfSecondComponent() == true)
    		    {
    		        DabTuned.ComponentIdx = 0;
    		    }
			}
			{
				Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_SEL_SERVICE;
			}
			break;

			case TUNE_EN_WAIT_SEL_SERVICE:
				Log.i("DabReloadProc","TUNE_EN_WAIT_SEL_SERVICE");
			switch(Dab_mw_applilayer.getInstance().DCOP_Cmd_Service_Select1(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_ServiceSelect1, 68, 133, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
			{
				case STATUS_OK:
					DabSubWorkMode = TUNE_EN_GET_SERVICE_DATA;
					DabWorkMode10msTimer = 50;
					break;

				case STATUS_ERROR:
					DabSubWorkMode = TUNE_EN_FAIL;
					break;

				// A missing second component falls back to the primary one and retries the select.
				// A failing primary stops with DAB_WM_SV_NOTFOUND. The retry runs at most once,
				// because ComponentIdx is 0 on the second pass.
				case STATUS_TIMEOUT:
				case STATUS_NO_VALID_SERVICE:
				case STATUS_SERVICE_NOT_AVAILABLE:

					if(DabTuned.ComponentIdx == 0)
					{
						SetServiceAgeingPara(DabTuned.LandIdx);
						SetDabWorkMode(demWorkModeDef.DAB_WM_SV_NOTFOUND);
					}
					else
					{
						/* The second component failed: fall back to the primary one */
						DabTuned.ComponentIdx = 0;
						DabTuned.LandIdx.CompIdx = 0;
						// When tuning from memory, the stored entry also loses its second
						// component, so later recalls start with the primary one.
						if(DabWorkMode == demWorkModeDef.DAB_WM_TUNE_MEMORY)
							DabMemoryList[DabMemIdx].SecondCompIdx = 0;
						DabSubWorkMode = TUNE_EN_SEND_SEL_SERVICE;
					}
					break;

				default:
					// A select that is still pending pauses 1 ms before the next poll.
					SystemClock.sleep(1);
					break;
			}
			break;

			case TUNE_EN_GET_SERVICE_DATA:
				Log.i("DabReloadProc","TUNE_EN_GET_SERVICE_DATA");
			Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
			DabSubWorkMode = TUNE_EN_WAIT_SERVICE_DATA;
			break;

			case TUNE_EN_WAIT_SERVICE_DATA:
				Log.i("DabReloadProc","TUNE_EN_WAIT_SERVICE_DATA");
			mdemMCTStatusDef= Dab_mw_applilayer.getInstance().DCOP_Cmd_Get_Specific_Service_Data_Extend(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetSpeciServiceDataExtend, 4, Dab_mw_applilayer.getInstance().CmdParameter, Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			Log.i("DabTuneEnsembleProc","mdemMCTStatusDef = " +mdemMCTStatusDef);
			switch(mdemMCTStatusDef)
			{
				case STATUS_OK:
					ExtractTunedServiceData();
					DabSubWorkMode = TUNE_EN_UPDATE_ENSEMBLE;
					break;

				case STATUS_ERROR:
				    DabSubWorkMode = TUNE_EN_FAIL;
					break;

				default:
					break;
			}
			break;

			case TUNE_EN_UPDATE_ENSEMBLE:
			Log.i("DabReloadProc","TUNE_EN_UPDATE_ENSEMBLE");
			// An EnIdx of 0xFF takes the landscape read instead of the ensemble update.
			if(DabTuned.LandIdx.EnIdx == 0xFF)
			{
				ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_UPDATE_LANDSCAPE;
			}
			else
			{
				UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_START);
				DabSubWorkMode = TUNE_EN_WAIT_UPDATE_ENSEMBLE;
			}
			DabWorkMode10msTimer = 30000;			//5 minute*60second*100/second, guards against a thread that never finishes
			break;

			case TUNE_EN_WAIT_UPDATE_LANDSCAPE:
			Log.i("DabReloadProc","TUNE_EN_WAIT_UPDATE_LANDSCAPE");
			// The timeout is checked before the thread is stepped here. In the ensemble wait
			// below, the thread gets one more step before the check.
			if(DabWorkMode10msTimer == 0)						//the timer is over but the thread has not finished: stop waiting
			{
				DabSubWorkMode = TUNE_EN_END;
				break;
			}
			switch(ReadLandscapeThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN))
			{
				case READ_LAND_OK:
					DabSubWorkMode = TUNE_EN_END;
					break;
				case READ_LAND_FINISH_WITH_NO_SERVICE:
					DabSubWorkMode = TUNE_EN_END;
					break;
				default:
					break;
			}
			break;

			case TUNE_EN_WAIT_UPDATE_ENSEMBLE:
			demUpdateEnInfoDef mdemUpdateEnInfoDef;
			Log.i("DabReloadProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE");
			mdemUpdateEnInfoDef = UpdateTunedEnInfoThread(Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN);
			Log.i("DabReloadProc","TUNE_EN_WAIT_UPDATE_ENSEMBLE|mdemUpdateEnInfoDef =" + mdemUpdateEnInfoDef);
			if(DabWorkMode10msTimer == 0)						//the timer is over but the thread has not finished: stop waiting
			{
				DabSubWorkMode = TUNE_EN_END;
				break;
			}

			switch(mdemUpdateEnInfoDef)
			{
				case UE_END:
					DabSubWorkMode = TUNE_EN_END;
					// END only proceeds once the timer reads 0. Clearing it here lets the memory
					// save run on the next step.
					DabWorkMode10msTimer   =   0;
					break;
				case UE_FAIL:
					DabSubWorkMode = TUNE_EN_END;
					DabWorkMode10msTimer   =   0;
					break;
				default:
					break;
			}
			break;

			case TUNE_EN_FAIL:
			Log.i("DabReloadProc","TUNE_EN_FAIL");
            // A command error or a timed-out frequency-0 tune or service list ends the reload in
            // DAB_WM_COMMUNICATION_ERROR.
            SetDabWorkMode(demWorkModeDef.DAB_WM_COMMUNICATION_ERROR);
			break;

			case TUNE_EN_END:
			Log.i("DabReloadProc","TUNE_EN_END");

			// Memory is saved, ageing is reset and LISTEN is entered only after the timer has
			// reached 0.
			if(DabWorkMode10msTimer != 0)
				break;
			/* Save info to memory */
			SaveMemoryList(0);

			/* Reset the ageing parameters of the tuned service */
    		ResetAgeingParaOfTuned();

			SetDabWorkMode(demWorkModeDef.DAB_WM_LISTEN);
			break;

			default:
			break;
		}
	}

}
