/*
 * Keeps the RDS application state in the static RDSApp and drives RDS handling through one shared
 * instance. RDSAppKey turns key messages into flag changes, tuner buffer enables and seek
 * requests. RDSApp_Timer10ms and RDSApp_Timer100ms count down the timers in RDSApp.Timers, and
 * RDSMain polls them. On each pass with the radio on, band FM and tuner WorkMode 0, RDSMain pulls
 * raw blocks through RDSBufferFetchBlocks, decodes them in RDSData2 and runs RDSStrategy_Main.
 * RDSInit resets data and strategy and is meant to run before the first RDSMain.
 */
package com.solvatro.midware.radio_new;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

public class RDS2 {

	private static RDS2 mRDS2 = null;

	/**
	 * Evaluated once at class load: logging is on only when the tuner debug setting is true and
	 * the debug include string contains "RDS2".
	 */
	public static final boolean DEBUG = DefaultSharedUtil
			.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER_DEBUGENABLE
					.getKey())
			&& DefaultSharedUtil
					.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUGLOG_INCLUDESTRING
							.getKey()).contains("RDS2");

	public static void DebugLog(String string) {
		if (DEBUG) {
			Log.d("RDS2", string);
		}
	}

	
	
	/**
	 * Single static state shared by every method here and by RDSAppFlagsStruct defaults; all reads
	 * and writes go through this object.
	 */
	public static RDSAppDataStruct	RDSApp					= new RDSAppDataStruct();
	/**
	 * Display modes stored in RDSApp.RDSDispMode; RDSAppKey sets PTYSELECT and RDSMain returns to
	 * IDLE when PTY selection ends.
	 */
	public static final int		RDSDISP_IDLE			= 0x00;
	public static final int		RDSDISP_PS				= 0x01;
	public static final int		RDSDISP_TRAFFIC			= 0x02;
	public static final int		RDSDISP_PTY				= 0x03;
	public static final int		RDSDISP_PTYSELECT		= 0x04;

	
	/**
	 * Message codes accepted by RDSAppKey as its msg argument.
	 */
	public static final int S_AD_RDS			=	3000;
	public static final int S_AD_AF			=	3001;
	public static final int S_AD_TA			=	3002;
	public static final int S_AD_PTY_SELECT	=	3003;

	
	
	/**
	 * The ordinal of each constant is its bit position in RDSApp_GetState, so the order must match
	 * the shift list there.
	 */
	static enum eRDSApp_FunctionType
	{
		RDS_APP_AF_ENABLE,
		RDS_APP_TA_ENABLE,
		RDS_APP_PTY_ENABLE,
		RDS_APP_REG_ENABLE,
		RDS_APP_EON_ENABLE,
		RDS_APP_PIMUTE_ENABLE,
		RDS_APP_IN_TA_SWITCH,
		RDS_APP_IN_EON_SWITCH,
		RDS_APP_PI_SEEK,
		RDS_APP_PTY_SELECT,
		RDS_APP_NoPTY,
		RDS_APP_RDSDispReq,
		RDS_APP_MAX,
	};
	
	
	enum eRDSApp_Timer_Type
	{
		RDSApp_TIMER_MainRDSBufferReadTimer,
		RDSApp_TIMER_BackgroundRDSBufferReadTimer,
		RDSApp_TIMER_RDSDispTimer,
		RDSApp_TIMER_PTYSelectTimer,
		RDSApp_TIMER_NUM,
	};
	
	
	/**
	 * Rebuilds States.Data from the flags on every call, then tests the bit at the function's
	 * ordinal. A flag above zero gives 1, and zero or negative gives 0. Example: F_AFEnable=1,
	 * F_TAEnable=1, others 0 and F_Pad=0 give Data 0x3. RDS_APP_TA_ENABLE (ordinal 1) tests 0x3 &
	 * 0x2 = 2, so the result is true.
	 */
	static boolean RDSApp_GetState( eRDSApp_FunctionType rdsAppFunction)
	{
		// one bit per flag, in the order of eRDSApp_FunctionType
		RDSApp.States.Data =
		(RDSApp.States.Flags.F_AFEnable>0?1:0) << 0 |
			(RDSApp.States.Flags.F_TAEnable>0?1:0) << 1 |
			(RDSApp.States.Flags.F_PTYEnable>0?1:0) << 2 |
			(RDSApp.States.Flags.F_REGEnable>0?1:0) << 3 |
			(RDSApp.States.Flags.F_EONEnable>0?1:0) << 4 |
			(RDSApp.States.Flags.F_PIMuteEnable>0?1:0) << 5 |
			(RDSApp.States.Flags.F_InTASwitch>0?1:0) << 6 |
			(RDSApp.States.Flags.F_InEONTASwitch>0?1:0) << 7 |
			(RDSApp.States.Flags.F_PISeek>0?1:0) << 8 |
			(RDSApp.States.Flags.F_PTYSelect>0?1:0) << 9 |
			(RDSApp.States.Flags.F_NoPTY>0?1:0) << 10 |
			(RDSApp.States.Flags.F_RDSDispReq>0?1:0) << 11 |
			((RDSApp.States.Flags.F_Pad) & 0x0f)<< 12 ;


		DebugLog("RDSApp_GetState"+RDSApp.States.Data+"      rdsAppFunction:"+rdsAppFunction.ordinal());
		DebugLog(" DSApp.States.Flags.F_AFEnable:"+RDSApp.States.Flags.F_AFEnable);



		return (boolean) ((RDSApp.States.Data&(1<<rdsAppFunction.ordinal()))>0);

			
	}

	/**
	 * The argument is not used; the result is the shared boolean setting AF_MATCH_IN_LOW_BYTE read
	 * through SettingManager.
	 */
	static boolean RDSApp_GetState_F_REGEnable( eRDSApp_FunctionType rdsAppFunction)
	{
		return ((SettingManager.getInstance()
				.getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE
						.getKey())));

	}

	public static RDS2 getInstance() {
		// The whole body holds the RDS2 class lock, so only the first caller creates the instance
		// and later callers get the same one.
		synchronized (RDS2.class) {
			if (mRDS2 == null) {
				synchronized (RDSData2.class) {
					if (mRDS2 == null) {
						mRDS2 = new RDS2();
					}
				}
			}
			return mRDS2;
		}
	}
	
	//*********************************************************************************************
	//RDSApp_KeyEvent
	//*********************************************************************************************
	void RDSAppKey( int msg, int para)
	{
		TunerStar.eTuner_Channel ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;
		
		// The RDS, AF and TA keys act only when the current frequency is not AM, Japan FM or WB FM
		// and no search is running. The PTY key skips the search test but also refuses while a TA
		// or EON TA switch is active.
		switch (msg)
		{
		case	S_AD_RDS:
			if(!(DigtalRadio.getInstance().FreqInAM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().FreqInJapanFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.FreqInWBFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().RADIO_IN_SEARCH()
						))
			{
				// Toggles RDS as a whole. Turning it on enables the RDS buffer on the main
				// channel, and on the background channel if there is one. Turning it off disables
				// those buffers and reinitialises the main RDS data. It also clears AF strategy,
				// TA and PTY, and switches back out of any TA.
				RDSApp.States.Flags.F_AFEnable=(RDSApp.States.Flags.F_AFEnable>0)?(0):(1);
				RDSApp.States.Flags.F_RDSDispReq=1;
				if((RDSApp.States.Flags.F_AFEnable)>0)
				{
					TunerStar.getInstance().TunerRDSBufferEnable(ch,0,0);
					if(Public.TUNER_APP_BACKGROUND)
					{
						ch=TunerStar.eTuner_Channel.eTuner_Channel_Background;
						TunerStar.getInstance().TunerRDSBufferEnable(ch,0,0);
					}
				}
				else
				{
					ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;
					TunerStar.getInstance().TunerRDSBufferDisable(ch);
					if(Public.TUNER_APP_BACKGROUND)
					{
						ch=TunerStar.eTuner_Channel.eTuner_Channel_Background;
						TunerStar.getInstance().TunerRDSBufferDisable(ch);
					}
					RDSData2.getInstance().RDSData_Init(TunerStar.eTuner_Channel.eTuner_Channel_Main,0);
					RDSApp.States.Flags.F_AF_Strategy_Enable=0;
					RDSApp.States.Flags.F_TAEnable=0;
					RDSStrategy.getInstance().RDSStrategy_TaSwitchBack();
					RDSApp.States.Flags.F_PTYEnable=0;
				}
			}
			
			
			break;
			
		case	S_AD_AF:
			if(!(DigtalRadio.getInstance().FreqInAM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().FreqInJapanFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.FreqInWBFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().RADIO_IN_SEARCH()
						))
			{
				// Toggles only the AF-following strategy; turning it off aborts an AF check in
				// progress.
				RDSApp.States.Flags.F_AF_Strategy_Enable=(RDSApp.States.Flags.F_AF_Strategy_Enable>0)?(0):(1);
				RDSApp.States.Flags.F_RDSDispReq=1;
				if(RDSApp.States.Flags.F_AF_Strategy_Enable==0)
				{
					RDSStrategy.getInstance().RDSStrategy_BreakAFCheck();
				}
			}
			break;
			
		case	S_AD_TA:
			if(!(DigtalRadio.getInstance().FreqInAM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().FreqInJapanFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.FreqInWBFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().RADIO_IN_SEARCH()
						))
			{
				// Any AF check is aborted before TA changes, so a TA switch does not overlap a
				// frequency check.
				RDSStrategy.getInstance().RDSStrategy_BreakAFCheck();
				
				RDSApp.States.Flags.F_TAEnable=(RDSApp.States.Flags.F_TAEnable>0)?(0):(1);
				RDSApp.States.Flags.F_RDSDispReq=1;
				if(RDSApp.States.Flags.F_TAEnable>0)
				{
					ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;
					// With neither TP nor TA seen on the current station, TA on starts an upward
					// seek (Direction 1, WorkMode 17) to look for one. If TA is already flagged,
					// it switches to TA at once.
					if((RDSData2.getInstance().RDSData_FlagTP( ch)<=0)&&(RDSData2.getInstance().RDSData_FlagTA( ch)<=0))
					{
						DigtalRadio.getInstance().Radio.Direction=1;
						// seek request
						DigtalRadio.getInstance().Radio.WorkMode=17;
						DebugLog("TEST2RADIO_WORK_SEEKREQ");
					}
					
					if((RDSData2.getInstance().RDSData_FlagTA( ch))>0)
					{
						RDSStrategy.getInstance().RDSStrategy_SwitchToTa();
					}
				}
				else
				{
					if((RDSApp.States.Flags.F_InTASwitch)>0)
					{
						RDSStrategy.getInstance().RDSStrategy_TaSwitchBack();
					}
				}
			}
			break;
			
		case	S_AD_PTY_SELECT:
			// The PTY type and flag reset are stored even when the frequency test below refuses
			// the selection. para is limited through MaxMinChangeProtect with bounds 0 and 31.
			RDSApp.PTYSelectType=DigtalRadio.MaxMinChangeProtect( (int)para,0,31,1,0);
			RDSApp.States.Flags.F_RDSDispReq=1;
			RDSApp.States.Flags.F_NoPTY=0;
			
			if(!(DigtalRadio.getInstance().FreqInAM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.getInstance().FreqInJapanFM( DigtalRadio.getInstance().Radio.Freq)||
					DigtalRadio.FreqInWBFM( DigtalRadio.getInstance().Radio.Freq)||
					RDSApp.States.Flags.F_InTASwitch>0 || RDSApp.States.Flags.F_InEONTASwitch>0
						))
			{
				if(RDSApp.States.Flags.F_PTYSelect>0)
				{
					// Pressing again during selection sets the timer to 1, which RDSMain treats as
					// expiry on its next pass, ending the selection.
					RDSApp.Timers.PTYSelectTimer=1;
				}
				else
				{
					if(RDSApp.PTYSelectType==0)
					{
						// Type 0 is not searched for, so selection starts from type 1.
						RDSApp.PTYSelectType=1;
					}
					RDSApp.States.Flags.F_PTYSelect=1;
					RDSApp.States.Flags.F_PTYEnable=1;
					// 100 reaches the expiry value 1 after 99 calls of RDSApp_Timer100ms, about
					// 9.9 s if that runs every 100 ms. The upward seek then looks for the chosen
					// type.
					RDSApp.Timers.PTYSelectTimer=100;
					RDSApp.States.Flags.F_NoPTY=0;
					RDSApp.RDSDispMode=RDSDISP_PTYSELECT;
					DigtalRadio.getInstance().Radio.Direction=1;
					// seek request
					DigtalRadio.getInstance().Radio.WorkMode=17;
				}
			}
			break;
			
			default:
				break;
		}
	}
	//*********************************************************************************************
	//RDSApp_Timer100ms
	//*********************************************************************************************
	void RDSApp_Timer100ms()
	{
		// Counts stop at 1, not 0: 1 marks expiry for RDSMain to act on, and 0 means the timer is
		// idle.
		if(RDSApp.Timers.RDSDispTimer>1) RDSApp.Timers.RDSDispTimer--;
		if(RDSApp.Timers.PTYSelectTimer>1) RDSApp.Timers.PTYSelectTimer--;
	}
	//*********************************************************************************************
	//RDSApp_Timer10ms
	//*********************************************************************************************
	void RDSApp_Timer10ms()
	{
		// Read timers run down to 0. RDSMain reads only at 0 and reloads 2, so each channel is
		// read at most once per two 10 ms ticks.
		if(RDSApp.Timers.REAL_MainRDSBufferReadTimer>0) RDSApp.Timers.REAL_MainRDSBufferReadTimer--;
		if(RDSApp.Timers.REAL_BackgroundRDSBufferReadTimer>0) RDSApp.Timers.REAL_BackgroundRDSBufferReadTimer--;
	}
	
	//*********************************************************************************************
	//RDSBufferFetchBlocks
	//*********************************************************************************************
	void	RDSBufferFetchBlocks( TunerStar.eTuner_Channel ch)
	{
		int	blockNum;		
		RDSData2.RDSData_Process process;
		int index;
		
		// Without background tuning, every read, whatever the channel, lands in the main channel's
		// raw buffer.
		if(Public.TUNER_APP_BACKGROUND)
		{
			if(ch==TunerStar.eTuner_Channel.eTuner_Channel_Main)
			{
				process = RDSData2.getInstance().RDSData.RDSData_Main;
			}
			else
			{
				process = RDSData2.getInstance().RDSData.RDSData_Background;
			}
		}
		else
		{
			process = RDSData2.getInstance().RDSData.RDSData_Main;
		}
		
		while(true)
		{
			DebugLog("RDSBufferFetchBlocks TunerRDSBufferRead");
			TunerStar.getInstance().TunerRDSBufferRead( ch);
			DebugLog("DataBuff22:"+FgeString.bytes2HexString(DigtalRadio.getInstance().Radio.DataBuff,DigtalRadio.getInstance().Radio.DataBuff.length));

			// Reply layout as used here: byte 2 is the block count plus one, and byte 3 holds
			// status bits. Bit 6 must be set for valid data, bit 5 triggers a buffer reset and bit
			// 7 means more data follows. The raw blocks start at byte 6.
			if((DigtalRadio.getInstance().Radio.DataBuff[2])<=1) break;
			if(!((DigtalRadio.getInstance().Radio.DataBuff[3]&(1<<6))!=0)) break;
			if(((DigtalRadio.getInstance().Radio.DataBuff[3])&0x20)>0)
			{
				DebugLog("RDS_BOFL_RESET");
				// The tuner buffer is restarted by disable then enable, and nothing from this read
				// is copied.
				TunerStar.getInstance().TunerRDSBufferDisable( ch);
				TunerStar.getInstance().TunerRDSBufferEnable( ch,0,0);
				return;
			}
			
			blockNum=DigtalRadio.getInstance().Radio.DataBuff[2]-1;
			if(blockNum>0)
			{
				int maxFromData=(DigtalRadio.getInstance().Radio.DataBuff.length-6)/3;
				int maxFromRaw=(process.RawDataBuffer.BufferData.length-process.RawDataBuffer.BlockCnt*3)/3;
				// Keeps the copy inside both arrays. Example: DataBuff length 30 allows 8 blocks,
				// and BufferData length 60 with BlockCnt 18 leaves room for 2. A byte-2 value of 5
				// asks for 4 blocks, so 2 are copied.
				blockNum=Math.max(0,Math.min(blockNum,Math.min(maxFromData,maxFromRaw)));
				DebugLog("BlockNum:"+blockNum);
				// 3 bytes per block, block data starts at offset 6
				for (index=0;index<blockNum*3;index++)
				{
					// Appends after the blocks already held; & 0xff stores each byte as 0 to 255
					// instead of a negative int.
					process.RawDataBuffer.BufferData[process.RawDataBuffer.BlockCnt*3+index]=DigtalRadio.getInstance().Radio.DataBuff[index+6]&0xff;
				}
			}

			
			process.RawDataBuffer.BlockCnt+=blockNum;
			
			// Keeps reading while the tuner flags more data (bit 7), so one call drains the buffer
			// or stops at a guard.
			if((DigtalRadio.getInstance().Radio.DataBuff[3]&(1<<7))<=0) break;
		}
	}
	

	//*********************************************************************************************
	//RDSInit
	//*********************************************************************************************			
	void RDSInit()
	{
		TunerStar.eTuner_Channel ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;
		// REG off, PI mute and EON on; RDSData_Init gets 1 here, where turning RDS off passes 0.
		RDSApp.States.Flags.F_REGEnable=0;
		RDSApp.States.Flags.F_PIMuteEnable=1;
		RDSApp.States.Flags.F_EONEnable=1;
		RDSData2.getInstance().RDSData_Init( TunerStar.eTuner_Channel.eTuner_Channel_Main,1);
		
		
		if(Public.TUNER_APP_BACKGROUND)	
		{
			ch=TunerStar.eTuner_Channel.eTuner_Channel_Background;
			RDSData2.getInstance().RDSData_Init( ch,1);
		}
		
		RDSStrategy.getInstance().RDSStrategy_Init();
	}
	//*********************************************************************************************
	//RDSMain
	//*********************************************************************************************	
	void RDSMain()
	{
		DebugLog("RDSMain  start");
		TunerStar.eTuner_Channel ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;


		// Nothing runs unless PowerMode is 0, the band is FM and the tuner WorkMode is 0, so no
		// RDS handling happens during other tuner work.
		if(DigtalRadio.System.PowerMode!=0) return;
		DebugLog("RDSMain  start0");
		
		if(!(TunerStar.getInstance().Tuner.Band==TunerStar.eTuner_Mode.eTuner_Mode_FM))	return;
		DebugLog("RDSMain  start1");
		
		if(!(TunerStar.getInstance().Tuner.WorkMode==0))	return;
		
		if(TunerStar.getInstance().Tuner.WorkMode==0)
		{
			DebugLog("RDSMain  start10"+"F_AFEnable"+RDSApp.States.Flags.F_AFEnable+"  Freq:"+DigtalRadio.getInstance().Radio.Freq);
			// Raw blocks are fetched only with RDS on and a normal FM frequency, but decoding
			// below runs on every pass that gets this far.
			if((RDSApp.States.Flags.F_AFEnable>0)&&(DigtalRadio.getInstance().FreqInNormalFM( DigtalRadio.getInstance().Radio.Freq)))
			{
				DebugLog("RDSMain  start2");
				if(RDSApp.Timers.REAL_MainRDSBufferReadTimer==0)
				{
					RDSApp.Timers.REAL_MainRDSBufferReadTimer=2;
					ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;
					RDSBufferFetchBlocks( ch);
					DebugLog("RDSMain  start11");
				}
				
				if(Public.TUNER_APP_BACKGROUND)
				{
					if(RDSApp.Timers.REAL_BackgroundRDSBufferReadTimer==0)
					{
						ch=TunerStar.eTuner_Channel.eTuner_Channel_Background;
						RDSApp.Timers.REAL_BackgroundRDSBufferReadTimer=2;
						RDSBufferFetchBlocks( ch);
					}
				}
			}
		}
		
		
		
		
		// Decoding comes after fetching so that blocks read on this pass are decoded on it as
		// well.
		ch=TunerStar.eTuner_Channel.eTuner_Channel_Main;
		RDSData2.getInstance().RDSData_Decode( ch);
		
		
		if(Public.TUNER_APP_BACKGROUND)
		{
			ch=TunerStar.eTuner_Channel.eTuner_Channel_Background;
			RDSData2.getInstance().RDSData_Decode( ch);
		}
		
		RDSStrategy.getInstance().RDSStrategy_Main();
		DebugLog("RDSMain  start3");
		
		
		
		
		// The new clock-time flag is cleared on each pass where it is set.
		if(RDSData2.getInstance().RDSData_FlagCTNew( TunerStar.eTuner_Channel.eTuner_Channel_Main)>0)
		{
			RDSData2.getInstance().RDSData_FlagCTNewClear( TunerStar.eTuner_Channel.eTuner_Channel_Main);
		}
		
		// Timer value 1 is the expiry from RDSApp_Timer100ms or a repeated PTY key; selection
		// flags and display mode return to idle.
		if(RDSApp.Timers.PTYSelectTimer==1)
		{
			RDSApp.Timers.PTYSelectTimer=0;
			RDSApp.States.Flags.F_PTYSelect=0;
			RDSApp.States.Flags.F_PTYEnable=0;
			RDSApp.States.Flags.F_NoPTY=0;
			RDSApp.RDSDispMode=RDSDISP_IDLE;
		}
		
	}
	
	
}
