/*
 * Decodes RDS data for up to two tuner channels: raw three-byte block records are assembled into
 * groups, and each published group is parsed into PI, PTY, TP/TA, programme service name, clock
 * time, alternative frequencies, other-network (EON) tables and radiotext. RDSData_Decode drives
 * the path RDSDataExtract → RDSDataProcessBlock → RDSDataPushToGroup → RDSDataExtractGroup and
 * then judges whether the station sends RDS; the get, flag and clear methods expose the results to
 * the other radio classes. Each method taking an eTuner_Channel picks the Main or Background
 * RDSData_Process the same way, so the two channels keep separate decoding state, while the
 * station delay timer is one shared value. Most results are latched as int flags that stay 1 until
 * a clear method or RDSData_Init resets them. Timing comes from RDSData_Timer100ms and
 * RDSData_Timer1s, which this class does not call itself.
 */
package com.solvatro.midware.radio_new;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midware.radio_new.RDS2.eRDSApp_FunctionType;
import com.solvatro.midware.radio_new.RDSStrategy.eRDSStrategy_Timer_Type;
import com.solvatro.midware.radio_new.TunerStar.eTuner_Channel;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class RDSData2 {

	/**
	 * Read once when the class loads: DebugLog output is on only when the tuner debug setting is
	 * enabled and the configured include string contains "RDSData2"; later changes to either
	 * setting have no effect on the already loaded class.
	 */
	public static final boolean DEBUG = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER_DEBUGENABLE.getKey())
										&& DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUGLOG_INCLUDESTRING.getKey()).contains("RDSData2") ? true : false;
	
	/**
	 * Integer flag values matching the 0/1 convention of the int flag fields below; NULL and FALSE
	 * share the value 0.
	 */
	public static final int NULL = 0;
	public static final int TRUE = 1;
	public static final int FALSE = 0;
	
	/**
	 * Single shared instance created by getInstance; all decoding state hangs off its RDSData
	 * field.
	 */
	private static RDSData2 mRDSData2;  
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; the class lock
	 * is taken on every call, so two threads racing on the first call cannot create two instances.
	 */
	public static RDSData2 getInstance()
	{
		synchronized (RDSData2.class)
		{
			if (mRDSData2 == null)
			{
				mRDSData2 = new RDSData2();
			}
			return mRDSData2;
		}
	}
 
	// ========GROUP TYPE==============//
	public  boolean GROUP0B(int Group ){ return (Group == 1);};
	/**
	 * Group codes are block B shifted right by 11 (see RDSDataExtractGroup): five bits holding the
	 * type times two plus the version bit, so A versions are even and B versions odd, e.g. 4A is 8
	 * and 14B is 29. The GROUPn forms drop the version bit with a shift and accept both versions,
	 * e.g. GROUP2 is true for 4 and 5.
	 */
	public  boolean GROUP0A(int Group){ return (Group == 0);};
	public  boolean  GROUP0(int Group){ return (Group >> 1 == 0);};
	public  boolean  GROUP2A(int Group){ return (Group == 4);};
	public  boolean  GROUP2B(int Group){ return (Group == 5);};
	public  boolean  GROUP2(int Group){ return (Group >> 1 == 2);};
	public  boolean GROUP4A(int Group){ return (Group == 8);};
	public  boolean  GROUP4(int Group){ return (Group >> 1 == 4);};
	public  boolean  GROUP14A(int Group){ return (Group == 28);};
	public  boolean  GROUP14B(int Group){ return (Group == 29);};
	public  boolean  GROUP14(int Group){ return (Group >>1 == 14);};
	public  boolean  GROUP15B(int Group){ return (Group == 31);};
	public  boolean  GROUP15A(int Group){ return (Group == 30);};
	
	/**
	 * Number of other-network slots in RDS_EON_Data; RDSData_Init clears the slot tables with a
	 * literal loop bound of 15, so the two values have to change together.
	 */
	static final private int EONBuffSize = 15;

	/**
	 * These six accessors read the per-slot bits that group 14B decoding writes: B0 and B2 hold
	 * bits 4 and 3 of block B from the last matching group, B1 and B3 the values seen before, and
	 * B4 and B5 are set to 1 when those bits changed. Nothing in this class clears B4 or B5. The
	 * slot index must be 0 to EONBuffSize-1.
	 */
	public int REAL_EONSave_F_GetNewEONTP(RDS_DataStructure real,int i){ return real.EONInfor.REAL_EONSave_Flags[i].field.B4; };
	public int REAL_EONSave_F_GetNewEONTA(RDS_DataStructure real, int i){ return real.EONInfor.REAL_EONSave_Flags[i].field.B5;};
	public int REAL_EONSave_EONTPLast(RDS_DataStructure real,int i){ return real.EONInfor.REAL_EONSave_Flags[i].field.B1;};
	public int REAL_EONSave_EONTP(RDS_DataStructure real,int i){ return real.EONInfor.REAL_EONSave_Flags[i].field.B0;};
	public int REAL_EONSave_EONTALast(RDS_DataStructure real,int i){ return real.EONInfor.REAL_EONSave_Flags[i].field.B3;};
	public int REAL_EONSave_EONTA(RDS_DataStructure real ,int i){ return real.EONInfor.REAL_EONSave_Flags[i].field.B2;};


	/**
	 * Turns a one-byte frequency code into a value ten times the scale of ChangFreq8BitTo16Bit:
	 * code 1 gives (10 + 8750) * 10 = 87600, code 204 gives (2040 + 8750) * 10 = 107900.
	 */
	static int ChangFreq8BitTo32Bit(int Freq)
	{
		Freq *= 10;
		Freq += 8750;
		Freq *= 10;
		return Freq;
	};

	/**
	 * Inverse of ChangFreq8BitTo16Bit: 8760 gives 1 and 10790 gives 204. Integer division
	 * truncates toward zero, so 8765 also gives 1, 8745 gives 0 and 8740 gives -1. RDSData_Init
	 * uses it to put the tuned frequency into AF[0].
	 */
	int ChangFreq16BitTo8Bit(int Freq)
	{
		Freq -= 8750;
		Freq /= 10;
		return Freq;
	};
	
	/**
	 * Maps a one-byte code back to the tuner scale: 1 gives 8760, 0 gives 8750 and 204 gives
	 * 10790.
	 */
	int ChangFreq8BitTo16Bit(int Freq)
	{
		Freq *= 10;
		Freq += 8750;
		return Freq;
	};
	
	
	
	/**
	 * Raw block records for one channel: each block takes three consecutive ints (status byte,
	 * high data byte, low data byte), so 100 ints hold at most 33 blocks, and RDSDataExtract reads
	 * the first BlockCnt * 3 entries.
	 */
	class RDSBufferStruct
	{
		int  BlockCnt;
		int[]   BufferData = new int[100];
	};
	
	/**
	 * Tuner status record; the F_ fields are int flags that start at 1.
	 */
	class RadioStuct
	{
		int F_ForceSetBuff = 1;
		int Freq;
		char WorkMode;
		char SeekMode;
		int  BackupFreq;
		int  MaxFreq;
		int  MinFreq;
		char Step;
		char CurrentBand;
		char Smeter;
		char Multipath;
		char AdjChannel;
		char IFBW;
		char IS;
		char Detuning;
		int F_AlignDone = 1;
		int  F_TDBusy = 1;
		int  F_LocDx = 1;
		char Direction;
		int F_AutoSeek = 1;
		char SeekStep;
		int F_ManualSeek = 1;
		char Area;
		int F_QualDisplay = 1;
		int ScanBackupFreq;
		int F_TunerDispReq = 1;
		int F_Scan = 1;
		int F_Stereo = 1;
		int F_SeekFullCycle = 1;
		int F_GoodStation = 1;
		int ReqFreq;
	};
		
	/**
	 * Timer shared by both channels: RDSData_Decode loads it with 30 whenever a station is judged
	 * to send RDS, and RDSData_Timer100ms counts it down to 0.
	 */
	class RDSData_TimersStruct
	{
		int REAL_RDSStationDelayTimer;
	};
		
	/**
	 * Bit flags stored as separate ints in field; the EON slots use B0 to B5 through the
	 * REAL_EONSave_ accessors.
	 */
	class UCharField
	{
		SBitChar field = new SBitChar();
		char cbyte;
	};

	/**
	 * Every bit starts at 1, so the previous-value copies B1 and B3 of a fresh slot are 1, and the
	 * first 14B group carrying a 0 bit already counts as a change and sets B4 or B5.
	 */
	class SBitChar
	{
		int B0=1;
		int B1=1;
		int B2=1;
		int B3=1;
		int B4=1;
		int B5=1;
		int B6=1;
		int B7=1;
	};
	
	
	/**
	 * Splits a 16-bit block word into its bytes: cbyte[0] gets the high byte, cbyte[1] the low
	 * byte, and Dbyte keeps the whole word. The AF decoders overwrite a cbyte with 0xFF to drop
	 * that code.
	 */
	class UCharInt  
	{
		public  int[] cbyte=new int[2];
		public  int Dbyte;
	};
	

	/**
	 * Clock time from group 4A: hour and minute are local after the offset carried in the group is
	 * applied, while REAL_MJD is the day number as sent.
	 */
	class RDS_MJD_Time_Data
	{
		int REAL_TimeMin;
		int REAL_TimeHour;
		int REAL_MJD;
	};

	/**
	 * Other-network data: the REAL_EONSave_ arrays are parallel tables with one row per slot, a
	 * slot being in use when its REAL_EONSave_EONPI entry is nonzero; each row holds up to 25
	 * frequency codes and 8 name character codes.
	 */
	class RDS_EON_Data
	{
		 int[] REAL_EONAF = new int[25];
		 int REAL_EONAFTimer;
		 int REAL_EONAFNum;
		 int REAL_EONAFNumBackup;
		 int[] REAL_EONAFSmeter = new int[25];
		 int REAL_EONMode;
		 int REAL_EONPI;
		 int REAL_EONPIBackup;
		 int[] REAL_EONPS = new int[8];
		 int[] REAL_EONPSBackup = new int[8];
		 int REAL_EONCheck;
		 int REAL_EONExitTimer;
		 /**
		  * The array holds references only; the constructor fills each element because the
		  * accessors and the 14B decoder read .field on a slot.
		  */
		 UCharField[] REAL_EONSave_Flags = new UCharField[EONBuffSize];
		 int[][] REAL_EONSave_EONAF;
		 int[] REAL_EONSave_EONAFNum;
		 int[] REAL_EONSave_EONPI;
		 int[][] REAL_EONSave_EONPS;
		 int[] REAL_EONSave_EONCheckDisable;

		RDS_EON_Data() {
			REAL_EONSave_EONAF = new int[EONBuffSize][25];
			REAL_EONSave_EONAFNum = new int[EONBuffSize];
			REAL_EONSave_EONPI = new int[EONBuffSize];
			REAL_EONSave_EONPS = new int[EONBuffSize][8];
			REAL_EONSave_EONCheckDisable = new int[EONBuffSize];
			for (int i = 0; i < EONBuffSize; i++) {
				REAL_EONSave_Flags[i] = new UCharField();
			}
		}
	};

	/**
	 * PI history: REAL_PILast2 and REAL_PILast are the two previous block A values used to confirm
	 * a PI, and REAL_PIBackup is the reference PI, taken from the first confirmed PI after it was
	 * zero.
	 */
	class RDS_PI_Data
	{
		int REAL_PILast2;
		int REAL_PILast;
		int REAL_PI;
		int REAL_PIBackup;
	};

	/**
	 * Words of the last published group plus a group counter: REAL_Level counts groups decoded
	 * since the last RDSData_Timer1s call and REAL_MaxLevel holds the count that call latched.
	 */
	class RDS_Block_Infor
	{
		int REAL_BlockLastA;
		int REAL_BlockLastB;
		int REAL_BlockLastC;
		int REAL_BlockLastCp;
		int REAL_BlockLastD;
		int REAL_MaxLevel;
		int REAL_Level;
	};

	/**
	 * Programme service name as eight character codes; REAL_PSCRCTemp is the code sum of the
	 * previous complete name and REAL_PSCRC the sum of the last accepted one.
	 */
	class RDS_PS_Data
	{
		int REAL_PSCRC;
		int[] REAL_PS = new int[8];
		int REAL_PSCRCTemp;
	};

	/**
	 * Alternative-frequency list: REAL_AF holds up to 25 one-byte codes with REAL_AFNum in use,
	 * REAL_AF[0] being the tuned frequency set by RDSData_Init; REAL_AFMethod keeps the first code
	 * pair, 255 in both meaning none yet and 0xFE in both meaning the coding method is decided.
	 */
	class RDS_AF_Data
	{
		int REAL_AFFreqBackup;
		int REAL_AFNum;
		int[] REAL_AF = new int[25];
		int[] REAL_AFMethod = new int[2];
	};

	class RDS_PTY_Data
	{
		int REAL_PTY;
		int REAL_PTYLast;
	};
	/**
	 * Decoded-state flags for one channel. The constructor sets most of them to 1, and REAL_TP and
	 * REAL_TPLast also start at 1, so until RDSData_Init clears them queries such as
	 * RDSData_FlagPSExist and RDSData_FlagTANew report set, and RDSData_GetPS would return eight
	 * zero characters.
	 */
	class RDS_FLAGS
	{
		RDS_FLAGS() {
			REAL_TA = 1;
			REAL_TALast = 1;
			REAL_EONTP = 1;
			REAL_EONTPLast = 1;
			REAL_EONTA = 1;
			REAL_EONTALast = 1;
			REAL_F_GetOneGroup = 1;
			REAL_F_BlockA = 1;
			REAL_F_BlockB = 1;
			REAL_F_BlockC = 1;
			REAL_F_BlockCp = 1;
			REAL_F_BlockD = 1;
			REAL_F_RDSStation = 1;
			REAL_F_AFMethodB = 1;
			REAL_F_GetNewPI = 1;
			REAL_F_GetNewPTY = 1;
			REAL_F_GetNewTP = 1;
			REAL_F_GetNewTA = 1;
			REAL_F_GetNewEONTP = 1;
			REAL_F_GetNewEONTA = 1;
			REAL_F_PSGet0 = 1;
			REAL_F_PSGet1 = 1;
			REAL_F_PSGet2 = 1;
			REAL_F_PSGet3 = 1;
			REAL_F_PSExist = 1;
			REAL_F_GetNewPS = 1;
			REAL_F_GetNewCT = 1;
			REAL_F_GetNewAF = 1;
			REAL_F_GetAFList = 1;
			REAL_F_GetNewRT = 1;
			REAL_F_RTABFlag = 1;
			REAL_F_RDSStationSlow = 1;
			REAL_F_InEONTA = 1;
			REAL_F_InEONTAReal = 1;
			REAL_F_NoMatchEON = 1;
		}
		
		int REAL_F_GetOneGroup;
		int REAL_F_BlockA;
		int REAL_F_BlockB;
		int REAL_F_BlockC;
		int REAL_F_BlockCp;
		int REAL_F_BlockD;
		int REAL_F_GetNewPI;
		int REAL_F_GetNewPTY;
		int REAL_F_GetNewTP;
		int REAL_F_GetNewTA;
		int REAL_TP = 1;
		int REAL_TPLast = 1;
		int REAL_TA;
		int REAL_TALast;
		int REAL_EONTP;
		int REAL_EONTPLast;
		int REAL_EONTA;
		int REAL_EONTALast;
		int REAL_F_GetNewEONTP;
		int REAL_F_GetNewEONTA;
		int REAL_F_PSGet0;
		int REAL_F_PSGet1;
		int REAL_F_PSGet2;
		int REAL_F_PSGet3;
		int REAL_F_PSExist;
		int REAL_F_GetNewPS;
		int REAL_F_GetNewRT;
		int REAL_F_RDSStation;
		int REAL_F_RDSStationSlow;
		int REAL_F_GetNewCT;
		int REAL_F_AFMethodB;
		int REAL_F_GetNewAF;
		int REAL_F_GetAFList;
		int REAL_F_InEONTAReal;
		int REAL_F_NoMatchEON;
		int REAL_F_InEONTA;
		int REAL_F_RTABFlag;
	};
	
	/**
	 * Complete pipeline state for one channel: raw block records, the group being assembled and
	 * the decoded results.
	 */
	class RDSData_Process
	{
		RDSBufferStruct 			RawDataBuffer = new RDSBufferStruct();
		RDSRawBlocksStruct		BlocksBuffer;
		RDS_DataStructure		DecodedData;
		
		RDSData_Process()
		{
			BlocksBuffer = new RDSRawBlocksStruct();
			DecodedData = new RDS_DataStructure();
		}
	};
		
	/**
	 * Decoded results for one channel, mostly written by RDSDataExtractGroup and read through the
	 * RDSData_Get and RDSData_Flag methods.
	 */
	class RDS_DataStructure
	{
		 RDS_FLAGS Flags;
		 RDS_PI_Data PIInfor = new RDS_PI_Data();
		 RDS_PTY_Data PTYInfor = new RDS_PTY_Data();
		 int REAL_Group;
		 RDS_Block_Infor Blocks = new RDS_Block_Infor();
		 RDS_PS_Data PSInfor;
		 RDS_MJD_Time_Data MJD_TimeInfor;
		 RDS_AF_Data AFInfor;
		 /**
		  * Radiotext as 64 character codes, four per group 2A segment.
		  */
		 int[] REAL_RT;
		 RDS_EON_Data EONInfor;

		 RDS_DataStructure() {
			Flags = new RDS_FLAGS();
			PSInfor = new RDS_PS_Data();
			MJD_TimeInfor = new RDS_MJD_Time_Data();
			AFInfor = new RDS_AF_Data();
			REAL_RT = new int[64];
			EONInfor = new RDS_EON_Data();
		}
	};


	/**
	 * Group assembler: RDSData[0..2] is the current block record; F_GetBlock* and Block* hold the
	 * group being collected, F_Block* and BlockLast* the group last handed on; BlockCnt is the
	 * position (1 to 4) of the current block and LastBlockCnt that of the block before it.
	 */
	class RDSRawBlocksStruct
	{
		int RDSData[] = new int[4];
		int F_GetOneGroup = 1;
		int F_GetBlockA = 1;
		int F_GetBlockB = 1;
		int F_GetBlockC = 1;
		int F_GetBlockCp = 1;
		int F_GetBlockD = 1;
		int F_BlockA = 1;
		int F_BlockB = 1;
		int F_BlockC = 1;
		int F_BlockCp= 1;
		int F_BlockD = 1;
		int F_RDSStation = 1;
		int BlockCnt					;
		int LastBlockCnt			;
		int BlockA					;
		int BlockB					;
		int BlockC					;
		int BlockCp					;
		int BlockD					;
		int BlockLastA		     	;
		int BlockLastB		     	;
		int BlockLastC		     	;
		int BlockLastCp		     	;
		int BlockLastD			 	;
	};
	
		
	/**
	 * Both channel pipelines plus the timers they share; the Background pipeline is only chosen
	 * when Public.TUNER_APP_BACKGROUND is true.
	 */
	class RDSData_Struct
	{
		RDSData_Process RDSData_Main = new RDSData_Process();
		RDSData_Process RDSData_Background;
		RDSData_TimersStruct Timers;
		RDSData_Struct()
		{
			RDSData_Background = new RDSData_Process();
			Timers   = new RDSData_TimersStruct();
		}
	};

	/**
	 * Root of all decoding state; the channel methods below reach their pipeline through this one
	 * object.
	 */
	RDSData_Struct RDSData = new RDSData_Struct();
	
	/**
	 * Writes to the Android log under the tag RDSData2 only when DEBUG is true; callers still
	 * build the message string either way.
	 */
	public void DebugLog(String str)
	{
		if(DEBUG)
		{
			Log.d("RDSData2", str);
		}
	}
	
	/**
	 * Empties the raw block records and the group position counters of the chosen channel. Channel
	 * choice, done the same way in each method taking an eTuner_Channel: with
	 * Public.TUNER_APP_BACKGROUND false every channel maps to RDSData_Main; with it true the main
	 * channel maps to RDSData_Main and any other channel to RDSData_Background.
	 */
	void RDSBufferInit(eTuner_Channel tunerChannel,int AFEnable)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		
		// The tuner's own RDS buffer is reset only when the caller passes a positive AFEnable and
		// AF is enabled in the app state; RDSData_AFCheckInit passes 0, so it never resets the
		// tuner buffer.
		if((AFEnable > 0)	&& RDS2.RDSApp.States.Flags.F_AFEnable>0)
		{
			TunerStar.getInstance().TunerRDSBufferReset(tunerChannel);
		}
		data.RawDataBuffer.BlockCnt=0;
	 
		// 清block 缓存区域
		data.BlocksBuffer.BlockCnt=0;
		// With LastBlockCnt at 0 the next block cannot close a group in RDSDataPushToGroup; the
		// F_GetBlock flags themselves are left as they were.
		data.BlocksBuffer.LastBlockCnt=0;
	}
	
	
	/**
	 * Returns 1 while a PTY change is pending; RDSDataExtractGroup sets the flag when PTY differs
	 * from the last value, and in this class only RDSData_Init clears it.
	 */
	int RDSData_FlagPTYNew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ( data.DecodedData.Flags.REAL_F_GetNewPTY > 0 ? 1 : 0);
	}

	/**
	 * Feeds each buffered block record of the channel through block assembly and group decoding in
	 * arrival order, then marks the buffer empty. Decoding runs after each block rather than once
	 * per batch because RDSDataPushToGroup publishes at most one group per block into a single
	 * slot, and a second publish before decoding would overwrite the first.
	 */
	public void RDSDataExtract(eTuner_Channel tunerChannel)
	{
		RDSData_Process DataProcess;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				DataProcess = RDSData.RDSData_Main;
			}
			else
			{
				DataProcess = RDSData.RDSData_Background;
			}
		}
		else
		{
			DataProcess= RDSData.RDSData_Main;
		}

		DebugLog(".RDSDataExtract.."+DataProcess.RawDataBuffer.BufferData.length);	
		DebugLog(".RDSDataExtract.."+DataProcess.RawDataBuffer.BlockCnt);	

		// A zero count returns at once; a negative count is neither processed nor reset.
		if(DataProcess.RawDataBuffer.BlockCnt == 0)
		{
			return;
		}
		if(DataProcess.RawDataBuffer.BlockCnt > 0)
		{
			// Each field is masked to a byte; e.g. with BlockCnt 2 the loop reads entries 0 to 2,
			// then 3 to 5.
			for(int i = 0;i < DataProcess.RawDataBuffer.BlockCnt;i++)
			{
				DataProcess.BlocksBuffer.RDSData[0]=(DataProcess.RawDataBuffer.BufferData[i * 3 + 0]) & 255;
				DataProcess.BlocksBuffer.RDSData[1]=(DataProcess.RawDataBuffer.BufferData[i * 3 + 1]) & 255;
				DataProcess.BlocksBuffer.RDSData[2]=(DataProcess.RawDataBuffer.BufferData[i * 3 + 2]) & 255;
				
				// 把得到的数据归入 block
				RDSDataProcessBlock(tunerChannel);
				
				// 从缓存区获取数据
				RDSDataExtractGroup(tunerChannel);
			}
			// Only the raw count is reset; the assembler keeps its partial group, so a group split
			// across two batches is still completed.
			DataProcess.RawDataBuffer.BlockCnt=0;
		}
	}
	
	

	
	/**
	 * Decodes the group last published by RDSDataPushToGroup. Each section checks the presence
	 * flags of the blocks it needs and the group code, then writes its results plus a change flag
	 * that the RDSData_Flag methods report.
	 */
	void RDSDataExtractGroup(eTuner_Channel tunerChannel) 
	{		 
	    // Scratch splitter for the AF and EON frequency-code pairs.
	    UCharInt lPI = new UCharInt();	 
	    RDSData_Process DecodeDataProcess;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				DecodeDataProcess = RDSData.RDSData_Main;
			}
			else
			{
				DecodeDataProcess = RDSData.RDSData_Background;
			}
		}
		else
		{
			DecodeDataProcess= RDSData.RDSData_Main;
		}
		
	    if(DecodeDataProcess.DecodedData.Flags.REAL_F_GetOneGroup <= 0)
	    {
	        return;
	    }
	    // Cleared before decoding, so each group is decoded once even when a later section returns
	    // early.
	    DecodeDataProcess.DecodedData.Flags.REAL_F_GetOneGroup=0;
	    
	    // Counts decoded groups, capped at 20; RDSData_Timer1s latches the count into
	    // REAL_MaxLevel and RDSData_FlagRDSStation needs more than 4.
	    if(DecodeDataProcess.DecodedData.Blocks.REAL_Level < 20)
		{
	        DecodeDataProcess.DecodedData.Blocks.REAL_Level++;
		}
	    if(DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0)
	    {
	    	DebugLog(".PI..");		    	
	        DecodeDataProcess.DecodedData.PIInfor.REAL_PI=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastA;
	        // A PI is confirmed when two successive groups carry the same PI that differs from the
	        // one before them: for the sequence X, Y, Y the third group sets REAL_F_GetNewPI,
	        // while a fourth Y does not, since REAL_PILast2 is then Y as well. The first confirmed
	        // PI after REAL_PIBackup was zeroed becomes the reference.
	        if((DecodeDataProcess.DecodedData.PIInfor.REAL_PI==DecodeDataProcess.DecodedData.PIInfor.REAL_PILast) && (DecodeDataProcess.DecodedData.PIInfor.REAL_PILast != DecodeDataProcess.DecodedData.PIInfor.REAL_PILast2))
	        {
	            DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewPI=1;
	            if(DecodeDataProcess.DecodedData.PIInfor.REAL_PIBackup==0)
	            {
	                DecodeDataProcess.DecodedData.PIInfor.REAL_PIBackup=DecodeDataProcess.DecodedData.PIInfor.REAL_PI;
	            }
	        }
	        DecodeDataProcess.DecodedData.PIInfor.REAL_PILast2=DecodeDataProcess.DecodedData.PIInfor.REAL_PILast;
	        DecodeDataProcess.DecodedData.PIInfor.REAL_PILast=DecodeDataProcess.DecodedData.PIInfor.REAL_PI;
	                
	        // 当前PI有效时重置PI Seek定时器
	        if((DecodeDataProcess.DecodedData.PIInfor.REAL_PI!=0) && (DecodeDataProcess.DecodedData.PIInfor.REAL_PI==DecodeDataProcess.DecodedData.PIInfor.REAL_PIBackup) 
	        		&& !RDS2.getInstance().RDSApp_GetState(eRDSApp_FunctionType.RDS_APP_PI_SEEK) && RDS2.getInstance().RDSApp_GetState(eRDSApp_FunctionType.RDS_APP_AF_ENABLE))
	        {
	        	
	        	// The PI seek timer is restarted only when the current PI is the nonzero reference
	        	// PI, no PI seek is running, AF is enabled and RDSStrategy is not in an AF check
	        	// (REAL_AFCheckMode 0).
	        	if(RDSStrategy.getInstance().RDSStrategyData.AFData.REAL_AFCheckMode == 0)
	        	{
	        		RDSStrategy.getInstance().RDSStrategy_ResetPISeekTimer();
	        	}
	        			
	        }
	    }

	    // While RDSStrategy's AF check mode is nonzero only the PI tracking above runs, and none
	    // of the later sections change PTY, TP, TA, name, clock, AF, EON or text.
	    if(RDSStrategy.getInstance().RDSStrategyData.AFData.REAL_AFCheckMode != 0)
	    {
	        return;
	    }

	    // 检测到A,B; 解析PTY TP TA
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0))
	    {
	        DecodeDataProcess.DecodedData.PIInfor.REAL_PI=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastA;
	        // PTY, TP, TA and the group code are taken only from groups whose PI equals the
	        // reference PI, so when the PI differs REAL_Group, which each later section tests,
	        // keeps the code of the last matching group.
	        if(DecodeDataProcess.DecodedData.PIInfor.REAL_PI==DecodeDataProcess.DecodedData.PIInfor.REAL_PIBackup)
	        {
	    		DebugLog(".PTY..");
	            // PTY is bits 5 to 9 of block B: for block B 0x0520, (0x0520 & 0x3E0) >> 5 = 9;
	            // bit 10 (0x400) is set there, so TP becomes 1.
	            DecodeDataProcess.DecodedData.PTYInfor.REAL_PTY=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x3E0)>>5;
	            if(DecodeDataProcess.DecodedData.PTYInfor.REAL_PTYLast != DecodeDataProcess.DecodedData.PTYInfor.REAL_PTY)
	            {
	                DecodeDataProcess.DecodedData.PTYInfor.REAL_PTYLast=DecodeDataProcess.DecodedData.PTYInfor.REAL_PTY;
	                DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewPTY=1;
	            }
	    		DebugLog(".PTY..REAL_PTYLast"+DecodeDataProcess.DecodedData.PTYInfor.REAL_PTYLast);
	    		DebugLog(".TP..");
	            if((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x400)>0)
	            {
	                DecodeDataProcess.DecodedData.Flags.REAL_TP  =1;
	            }
	            else
	            {
	                DecodeDataProcess.DecodedData.Flags.REAL_TP  =0;
	            }
	            if(DecodeDataProcess.DecodedData.Flags.REAL_TPLast != DecodeDataProcess.DecodedData.Flags.REAL_TP)
	            {
	                DecodeDataProcess.DecodedData.Flags.REAL_TPLast=DecodeDataProcess.DecodedData.Flags.REAL_TP;
	                DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewTP=1;
	            }
	    		DebugLog(".TP..REAL_TPLast"+DecodeDataProcess.DecodedData.Flags.REAL_TPLast);
	            // The group code is the top five bits: 0x0520 >> 11 = 0, group 0A; 0x4000 >> 11 =
	            // 8, group 4A.
	            DecodeDataProcess.DecodedData.REAL_Group=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB >> 11);

				// TA is taken from bit 4 only in groups 0A, 0B and 15B; for 0x0520 bit 4 is clear,
				// so TA becomes 0 and REAL_F_GetNewTA is set if it was 1.
				if(GROUP0(DecodeDataProcess.DecodedData.REAL_Group)||GROUP15B(DecodeDataProcess.DecodedData.REAL_Group))
	            {
				    	DebugLog(".TA..");
	                if((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0010)>0)
	                {
	                    DecodeDataProcess.DecodedData.Flags.REAL_TA  =1;
	                }
	                else
	                {
	                    DecodeDataProcess.DecodedData.Flags.REAL_TA  =0;
	                }
	                if(DecodeDataProcess.DecodedData.Flags.REAL_TALast != DecodeDataProcess.DecodedData.Flags.REAL_TA)
	                {
	                    DecodeDataProcess.DecodedData.Flags.REAL_TALast=DecodeDataProcess.DecodedData.Flags.REAL_TA;
	                    DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewTA=1;
	                }
	    			DebugLog(".TA..REAL_TALast"+DecodeDataProcess.DecodedData.Flags.REAL_TALast);
	            }
	        }
	    }

	    // 接收PS
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && GROUP0(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        if(DecodeDataProcess.DecodedData.Flags.REAL_F_BlockD > 0)
	        {	    			
	    		DebugLog(".PS..");
	            DecodeDataProcess.DecodedData.PIInfor.REAL_PI=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastA;
	            // Bits 0 and 1 of block B select which two of the eight name characters block D
	            // carries: address 2 writes REAL_PS[4] from the high byte and REAL_PS[5] from the
	            // low byte.
	            int addr=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0003);
	            // Both bytes must be 32 or more, otherwise the segment is ignored and its received
	            // flag stays as it was.
	            if(((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF) >= 32) && ((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8) >= 32))
	            {
	                switch(addr)
	                {
	                    case 0:
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet0=1;
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[1]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[0]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);
	                        break;
	                    case 1:
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet1=1;
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[3]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[2]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);
	                        break;
	                    case 2:
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet2=1;
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[5]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[4]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);
	                        break;
	                    case 3:
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet3=1;
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[7]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
	                        DecodeDataProcess.DecodedData.PSInfor.REAL_PS[6]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);
	                        break;
	                }
	            }
	    	          
	            // A name is complete once all four segments arrived; the flags are cleared so the
	            // next round starts over, while REAL_PS keeps the characters.
	            if((DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet0 > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet1 > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet2 > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet3 > 0))
	            {
	                DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet0=0;
	                DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet1=0;
	                DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet2=0;
	                DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet3=0;
	                int i=0;
	    			int num=0;
	                for(i=0;i<8;i++)
	                {
	                    num = num + DecodeDataProcess.DecodedData.PSInfor.REAL_PS[i];
	                }            
	                // The eight codes are summed, and a name is accepted only when the same sum
	                // comes twice in a row and differs from the last accepted sum: sums 560 then
	                // 560 accept on the second round, and a third 560 is not new. Two names with
	                // equal sums count as the same name.
	                if((num != DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRC) && (num == DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRCTemp))
	                {
	                    DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRC=num;
	                    DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewPS  =1;
	    			    DecodeDataProcess.DecodedData.Flags.REAL_F_PSExist = 1;    
	                }
	                DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRCTemp =num; 
	            }
	        }
	    }

	    // Group 4A  UTC 同步时钟
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && GROUP4A(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockC > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockD > 0))
	        {			    	
	    		DebugLog(".TIME..");
				
	            // Group 4A: the hour has its top bit in bit 0 of block C and the rest in bits 12
	            // to 15 of block D, minutes are bits 6 to 11 of D, and the day number is bits 0
	            // and 1 of B above bits 1 to 15 of C. Bits 0 to 4 of D give the offset in half
	            // hours and bit 5 its sign.
	            DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_TimeHour=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >>12)+((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x0001) <<4);
	            DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_TimeMin=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x0FC0)>>6;		    
	            DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_MJD=((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0003) << 15) + (DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 1);
	                    
	            // 1440 minutes are added before the offset so the total stays positive; the
	            // largest offset is 31 * 30 = 930. E.g. 23:10 with +4 half hours: 1440 + 1390 +
	            // 120 = 2950, 2950 % 1440 = 70, giving 01:10; 00:20 with -2: 1440 + 20 - 60 =
	            // 1400, giving 23:20.
	            int TimeZoneOffset=1440+DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_TimeHour*60+DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_TimeMin;
		             
	            if((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x0020)>0)
	            {
	                TimeZoneOffset=TimeZoneOffset-(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x001F)*30;
	            }
	            else
	            {		                
	                TimeZoneOffset=TimeZoneOffset+(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x001F)*30;
	            }
	            TimeZoneOffset=TimeZoneOffset%1440;
	             
	            DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_TimeHour=TimeZoneOffset / 60;
	            DecodeDataProcess.DecodedData.MJD_TimeInfor.REAL_TimeMin=TimeZoneOffset % 60;
	            DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewCT=1;   
	        }
	    }

	    // Group 0A AF list
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && GROUP0A(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        if(DecodeDataProcess.DecodedData.Flags.REAL_F_BlockC > 0)
	        {			     	
	    		DebugLog(".AF..");
				
	            DecodeDataProcess.DecodedData.PIInfor.REAL_PI=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastA;
	            lPI.Dbyte=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC;
	            DebugLog(".AF..cbyte Dbyte"+lPI.Dbyte);
	            // Block C of group 0A carries two one-byte codes: the high byte goes to cbyte[0],
	            // the low byte to cbyte[1].
	            lPI.cbyte[0]=(lPI.Dbyte & 0xFF00)>>8;
	            lPI.cbyte[1]=lPI.Dbyte & 0x00FF;
	            DebugLog(".AF..cbyte[0]"+lPI.cbyte[0]);	
	            DebugLog(".AF..cbyte[1]"+lPI.cbyte[1]);	
		          
	            // A first code of 0xFA drops the whole pair by turning both codes into 0xFF.
	            if(lPI.cbyte[0] == 0xFA)
	            {
	                lPI.cbyte[0]=0xFF;
	                lPI.cbyte[1]=0xFF;
	            }
	            // The first pair after RDSData_Init is only stored in REAL_AFMethod and is not
	            // added to the list; each later pair goes through the else branch.
	            if((DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0] == 0xFF) && (DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1] == 0xFF))
	            {
	                DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0]=lPI.cbyte[0];
	                DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1]=lPI.cbyte[1];
	            }
	            else
	            {
	                // Once REAL_AFMethod holds 0xFE the method is decided and this step is
	                // skipped. Otherwise the second pair decides it: REAL_F_AFMethodB is set when
	                // the new pair shares a code with the stored one but is not the same pair,
	                // e.g. stored (10, 20) and new (10, 35); an identical pair (10, 20) or a
	                // disjoint one (30, 40) leaves it clear.
	                if((DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0] == 0xFE) || (DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1] == 0xFE))
	                    ;
	                else
	                {
	                    if(((DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0] == lPI.cbyte[0]) || (DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1] == lPI.cbyte[0]) || (DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0] == lPI.cbyte[1]) || (DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1] == lPI.cbyte[1])) && ((DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0] != lPI.cbyte[0]) || (DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1] != lPI.cbyte[1])))
	                    {
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_AFMethodB  =1;
	                    }
	                    DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[0]=0xFE;
	                    DecodeDataProcess.DecodedData.AFInfor.REAL_AFMethod[1]=0xFE;
	                }
	           
	                // With method B set, a pair whose first code is larger than the second is
	                // dropped entirely: (35, 10) is dropped, (10, 35) passes.
	                if(DecodeDataProcess.DecodedData.Flags.REAL_F_AFMethodB > 0)
	                {
	                    if(lPI.cbyte[0] > lPI.cbyte[1])
	                    {
	                        lPI.cbyte[0]=0xFF;
	                        lPI.cbyte[1]=0xFF;
	                    }
	                }
	           
	  			    int TEMPNUM =0 ;
	                // A code already in the 25-entry list becomes 0xFF so it is not added twice;
	                // 0xFF itself is exempt from this test.
	                for(TEMPNUM=0;TEMPNUM<25;TEMPNUM++)
	                {
	                    if((lPI.cbyte[0] == DecodeDataProcess.DecodedData.AFInfor.REAL_AF[TEMPNUM]) && (lPI.cbyte[0] != 0xFF))
	                    {
	                        lPI.cbyte[0]=0xFF;
	    				    DebugLog(".AF..cbyte[0] same ==0x0FF");
	                    }
	                }
	           
	                // Only codes below 205 are stored, and only while fewer than 25 entries are in
	                // use; each stored code raises REAL_F_GetNewAF and restarts RDSStrategy's AF
	                // timer at 50.
	                if(lPI.cbyte[0] < 205)
	                {
	                    if(DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum < 25) //25 AF num
	                    {
	                        DecodeDataProcess.DecodedData.AFInfor.REAL_AF[DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum]=lPI.cbyte[0] & 0xFF;
	                        DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum++;
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewAF  = 1;
	    				    RDSStrategy.getInstance().RDSStrategyData.Timers.REAL_AFTimer = 50;
	    				    DebugLog(".AF..cbyte[0] REAL_AFNum"+DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum);
	                    }
	    				     
	                }

				    for(TEMPNUM=0;TEMPNUM <25;TEMPNUM++)
	                {
	                    if((lPI.cbyte[1] == DecodeDataProcess.DecodedData.AFInfor.REAL_AF[TEMPNUM]) && (lPI.cbyte[1] != 0xFF))
	                    {
	                        lPI.cbyte[1]=0xFF;
	    				    DebugLog(".AF..cbyte[1] same ==0x0FF");
	                    }
	                }
	                if(lPI.cbyte[1] < 205)
	                {
	                    if(DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum < 25) //25 AF num
	                    {
	                        DecodeDataProcess.DecodedData.AFInfor.REAL_AF[DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum]=lPI.cbyte[1] & 0xFF;
	                        DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum++;
	                        DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewAF  = 1;
	    				    RDSStrategy.getInstance().RDSStrategyData.Timers.REAL_AFTimer = 50;
	    				    DebugLog(".AF..cbyte[1] REAL_AFNum"+DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum);
	                    }
	                }
	                
	                // REAL_F_GetAFList is raised only when RDSStrategy's AF timer is 0 and the
	                // list has more than one entry; since any added code has just set that timer
	                // to 50, this happens on a later 0A group after the timer was counted down
	                // elsewhere.
	                if((RDSStrategy.getInstance().RDSStrategyData.Timers.REAL_AFTimer == 0) && (DecodeDataProcess.DecodedData.AFInfor.REAL_AFNum > 1) && (DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewAF>0))
	                {
	                    DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewAF=0;
	                    DecodeDataProcess.DecodedData.Flags.REAL_F_GetAFList=1;
	    			    DebugLog(".AF..REAL_F_GetAFList"+DecodeDataProcess.DecodedData.Flags.REAL_F_GetAFList);
	                }
	            }
	            
	        }
	    }
		 
	    // 接收PS Group 15A
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockC > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockD > 0) && GROUP15A(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        DecodeDataProcess.DecodedData.PIInfor.REAL_PI=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastA;
	        // Group 15A: bit 0 of block B picks the half of the name, and blocks C and D carry
	        // four characters, all of which must be 32 or more; address 1 fills REAL_PS[4] to
	        // REAL_PS[7]. Completion and acceptance follow the same sum rule as groups 0A and 0B,
	        // and both paths share the segment flags.
	        int addr=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0001);
	        if(((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF) >= 32) && ((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8) >= 32) && ((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF) >= 32) && ((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8) >= 32))
	        {
	        	switch(addr)
	        	{
	        	case 0:		    	
		            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet0=1;
		            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet1=1;
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[1]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[0]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[3]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[2]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);	        		
	        		break;
	        	case 1:		    	
		            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet2=1;
		            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet3=1;
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[5]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[4]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[7]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
		            DecodeDataProcess.DecodedData.PSInfor.REAL_PS[6]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);
	        		break;
	        	} 
	        }
		         
	        if((DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet0 > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet1 > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet2>0)&&(DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet3>0))
	        {	                
	            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet0=0;
	            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet1=0;
	            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet2=0;
	            DecodeDataProcess.DecodedData.Flags.REAL_F_PSGet3=0;
	            int i=0;
				int num=0;
	            for(i=0;i<8;i++)
	            {
	                num =num +  DecodeDataProcess.DecodedData.PSInfor.REAL_PS[i];
	            }
	             
	             
	            if((num != DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRC) && (num == DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRCTemp))
	            {
	                DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRC=num;
	                DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewPS  =1;
	    			DecodeDataProcess.DecodedData.Flags.REAL_F_PSExist = 1;    
	            }
	            DecodeDataProcess.DecodedData.PSInfor.REAL_PSCRCTemp =num; 
	        }
	    }

	    // 接收EON Group 14A
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && GROUP14A(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        if(DecodeDataProcess.DecodedData.Flags.REAL_F_BlockC > 0 && DecodeDataProcess.DecodedData.Flags.REAL_F_BlockD > 0)
	        {
	            // Group 14A: bits 0 to 3 of block B give the variant, block D the PI of the other
	            // network and block C the payload; slots are matched by that PI.
	            DecodeDataProcess.DecodedData.PIInfor.REAL_PI=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastA;
	            int eonfreq=0;
	    		int j=0;
	   	
	            switch(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x000F)
	            {
	                // Variants 0 to 3 write two name characters into each slot whose PI equals
	                // block D, variant 3 filling positions 6 and 7; a PI without a slot is
	                // ignored, since only variants 4 to 8 create slots.
	                case 0:				                
	                    for(eonfreq =0; eonfreq <EONBuffSize; eonfreq++)
	                    {
	                        if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD)
	                        {
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][1]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][0]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
	                        }
	                    }
	                    break;
	                case 1:		                
	                    for(eonfreq =0;eonfreq<EONBuffSize;eonfreq++)
	                    {
	                        if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD)
	                        {
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][3]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][2]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
	                        }
	                    }
	                    break;
	                case 2: 	                
	                    for(eonfreq =0;eonfreq<EONBuffSize;eonfreq++)
	                    {
	                        if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD)
	                        {
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][5]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][4]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
	                        }
	                    }
	                    break;
	                case 3:	                
	                    for(eonfreq =0;eonfreq<EONBuffSize;eonfreq++)
	                    {
	                        if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD)
	                        {
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][7]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
	                            DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPS[eonfreq][6]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
	                        }
	                    }
	                    break;
	                // Variant 4 carries two frequency codes. The loop stops at the first slot
	                // whose PI is block D or that is empty (0), claiming an empty slot for this
	                // PI; codes already in that slot become 0xFF and codes below 205 are appended
	                // while the slot holds fewer than 25. When all 15 slots belong to other PIs
	                // the pair is dropped.
	                case 4:
	                    lPI.Dbyte=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC;
	                    lPI.cbyte[0]=(lPI.Dbyte & 0xFF00)>>8;
	                    lPI.cbyte[1]=lPI.Dbyte & 0x00FF;
	    			    
	                    for(eonfreq =0;eonfreq<EONBuffSize;eonfreq++)
	                    {
	                        if((DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == 0) || (DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD))
	                        {
	                            if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == 0)
	                            {
	                                DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq]=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD;
	                            }
	                            for(j=0;j<25;j++)
	                            {
	                                if(lPI.cbyte[0] == DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAF[eonfreq][j])
	                                {
	                                    lPI.cbyte[0]=0xFF;
	                                }
	                                if(lPI.cbyte[1] == DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAF[eonfreq][j])
	                                {
	                                    lPI.cbyte[1]=0xFF;
	                                }
	                            }
	                            if(lPI.cbyte[0] < 205)
	                            {
	                                if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]<25)
	                                {
	                                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAF[eonfreq][DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]]=lPI.cbyte[0];
	                                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]++;
	                                }
	                            }
	                            if(lPI.cbyte[1] < 205)
	                            {
	                                if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]<25)
	                                {
	                                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAF[eonfreq][DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]]=lPI.cbyte[1];
	                                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]++;
	                                }
	                            }
	                            break;
	                        }
	                    }
	                    break;
	                // Variants 5 to 8 use the same slot search but keep only the low byte of block
	                // C; the high byte is not stored.
	                case 5: 
	                case 6:
	                case 7:
	                case 8: 	                
	                    lPI.Dbyte=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC;
	                    lPI.cbyte[0]=(lPI.Dbyte & 0xFF00)>>8;
	                    lPI.cbyte[1]=lPI.Dbyte & 0x00FF;
	    			    
	                    for(eonfreq =0;eonfreq<EONBuffSize;eonfreq++)
	                    {
	                        if((DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == 0) || (DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD))
	                        {
	                            if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == 0)
	                            {
	                                DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq]=DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD;
	                            }
	                            for(j=0;j<25;j++)
	                            {
	                                if(lPI.cbyte[1] == DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAF[eonfreq][j])
	                                {
	                                    lPI.cbyte[1]=0xFF;
	                                }
	                            }
	                            if(lPI.cbyte[1] < 205)
	                            {
	                                if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]<25)
	                                {
	                                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAF[eonfreq][DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]]=lPI.cbyte[1];
	                                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONAFNum[eonfreq]++;
			                              
	                                }
	                            }
	                            break;
	                        }
	                    }
	                    break;
	                default:
			            break;
	            }
	        }
	    }

	    // 接收EON 状态 Group 14B
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockCp > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockD > 0) && GROUP14B(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        // Group 14B with blocks A, B, C' and D (the C' flag, not C): for each slot whose
	        // nonzero PI equals block D, bit 4 of block B goes to B0 and bit 3 to B2; when either
	        // differs from its stored previous value (B1, B3), that value is updated and B4 or B5
	        // is set to 1. E.g. a slot with B1 = 1 and a group with bit 4 clear ends with B0 = 0,
	        // B1 = 0, B4 = 1.
	        for(int eonfreq =0;eonfreq < EONBuffSize;eonfreq++)
	        {
	            if((DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] == DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD) && (DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_EONPI[eonfreq] != 0))
	            {
	                if ((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0010)>0)
	                {
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B0 =1;
	                }
	                else
	                {
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B0 =0;
	                }
	                if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B1 != DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B0)
	                {
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B1 = DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B0;
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B4 = 1;
	                }
	     			
	                if((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0008)>0)
	                {
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B2 =1;
	                }
	                else
	                {
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B2 =0;
	                }
	                if(DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B3 != DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B2)
	                {
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B3 = DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B2;
	                    DecodeDataProcess.DecodedData.EONInfor.REAL_EONSave_Flags[eonfreq].field.B5 = 1;
	                }
	            }
	        }
	        // Reloaded to 50 on each 14B group that passes the block check, whether or not a slot
	        // matched.
	        DecodeDataProcess.DecodedData.EONInfor.REAL_EONExitTimer=50;
	    }

	    // Get RDS RT Text
	    if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockA > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockB > 0) && GROUP2A(DecodeDataProcess.DecodedData.REAL_Group))
	    {
	        if((DecodeDataProcess.DecodedData.Flags.REAL_F_BlockC > 0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_BlockD > 0))
	        {
	            // && binds tighter than ||, so this is true exactly when bit 4 of block B and
	            // REAL_F_RTABFlag disagree, i.e. on the first group after that bit changes.
	            if(((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0010)>0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_RTABFlag <= 0) || ((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0010)<=0) && (DecodeDataProcess.DecodedData.Flags.REAL_F_RTABFlag > 0))
	            {
	                // Text A/B flag toggled: remember it and clear the text
	                DecodeDataProcess.DecodedData.Flags.REAL_F_RTABFlag=((DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB & 0x0010)>0) ? 1 : 0;
	                for(int i=0;i<64;i++)
	                {
	                    DecodeDataProcess.DecodedData.REAL_RT[i]=0;
	                }
	            }
	            // Bits 0 to 3 of block B select one of 16 four-character segments: segment 15
	            // writes REAL_RT[60] to REAL_RT[63] from the high and low bytes of C, then of D.
	            // Segments not received since the last clear stay 0.
	            int tempint = (DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastB) & 0x000F;
				DecodeDataProcess.DecodedData.REAL_RT[tempint * 4 + 0]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC >> 8);
			    DecodeDataProcess.DecodedData.REAL_RT[tempint * 4 + 1]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastC & 0x00FF);
			    DecodeDataProcess.DecodedData.REAL_RT[tempint * 4 + 2]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD >> 8);
			 	DecodeDataProcess.DecodedData.REAL_RT[tempint * 4 + 3]=(DecodeDataProcess.DecodedData.Blocks.REAL_BlockLastD & 0x00FF);
	                DecodeDataProcess.DecodedData.Flags.REAL_F_GetNewRT  =1;
				
	        }
	    }
	}


	/**
	 * Stores one block record into the group being assembled. The status byte RDSData[0] gives the
	 * block position in bits 0 and 1 (0 = A to 3 = D), a bit 2 that is copied into F_GetBlockCp
	 * for C blocks, and a three-bit field in bits 4 to 6. RDSDataPushToGroup runs before the new
	 * block is stored, so a group it publishes never contains this block. A field value above 2
	 * rejects the block and clears the flags of blocks gathered before it in the group.
	 */
	void RDSDataProcessBlock(eTuner_Channel tunerChannel) 
	{
	    int block=0;
	    RDSData_Process DataProcess;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				DataProcess = RDSData.RDSData_Main;
			}
			else
			{
				DataProcess = RDSData.RDSData_Background;
			}
		}
		else
		{
			DataProcess= RDSData.RDSData_Main;
		}
	    // E.g. status 0x16: field (0x16 & 0x70) >> 4 = 1, so the block is accepted; position 0x16
	    // & 3 = 2 (block C), and bit 2 is set, so F_GetBlockCp becomes 1. Status 0x30 gives field
	    // 3 and is rejected.
	    int GoupType = (DataProcess.BlocksBuffer.RDSData[0] & 0x70) >>4;	    
	    int LBlocks_Temp = (DataProcess.BlocksBuffer.RDSData[0]) ;
	    block=DataProcess.BlocksBuffer.RDSData[0] & 3;
		
	    if(block == 0)						  //block A
	    {
	    	DebugLog("RDSDataProcessBlock block A "); 
	        // An A block starts a new group, so the flags of B, C, C' and D are cleared here
	        // whether or not A itself is accepted.
	        DataProcess.BlocksBuffer.BlockCnt=1;
			
	        RDSDataPushToGroup(tunerChannel);
			
	        if(GoupType<=2)
	        {
	            DataProcess.BlocksBuffer.F_GetBlockA=1;                            
	            DataProcess.BlocksBuffer.BlockA=DataProcess.BlocksBuffer.RDSData[1]<<8;
	            DataProcess.BlocksBuffer.BlockA=DataProcess.BlocksBuffer.BlockA|DataProcess.BlocksBuffer.RDSData[2];
	            DataProcess.BlocksBuffer.F_RDSStation=1;
	        }
	        else
	        {
	            // A rejected A leaves the new group with no accepted block so far.
	            DataProcess.BlocksBuffer.F_GetBlockA=0;
	        }
	        DataProcess.BlocksBuffer.F_GetBlockB=0;
	        DataProcess.BlocksBuffer.F_GetBlockC=0;
	        DataProcess.BlocksBuffer.F_GetBlockCp=0;
	        DataProcess.BlocksBuffer.F_GetBlockD=0;
	    }
	    else if(block == 1)					  //block B
	    {
	    	DebugLog("RDSDataProcessBlock block B ");   
	        DataProcess.BlocksBuffer.BlockCnt=2;
	        RDSDataPushToGroup(tunerChannel);
			
	        if(GoupType<=2)
	        {
	            DataProcess.BlocksBuffer.F_GetBlockB=1;    
	            DataProcess.BlocksBuffer.BlockB=DataProcess.BlocksBuffer.RDSData[1]<<8; 
	            DataProcess.BlocksBuffer.BlockB=DataProcess.BlocksBuffer.BlockB|DataProcess.BlocksBuffer.RDSData[2];
	            DataProcess.BlocksBuffer.F_RDSStation=1;
	        }
	        else
	        {
	            // A rejected B also clears A, so the group is published without A as well.
	            DataProcess.BlocksBuffer.F_GetBlockA=0;
	            DataProcess.BlocksBuffer.F_GetBlockB=0;
	        }
	        DataProcess.BlocksBuffer.F_GetBlockC=0;
	        DataProcess.BlocksBuffer.F_GetBlockCp=0;
	        DataProcess.BlocksBuffer.F_GetBlockD=0;
	    }
	    else if(block == 2)					  //block C Cp
	    {
	    	DebugLog("RDSDataProcessBlock block C or C' ");
	        DataProcess.BlocksBuffer.BlockCnt=3;
	        RDSDataPushToGroup(tunerChannel);//----------------push-------------------
			
	        if(GoupType<=2)
	        {
	            DataProcess.BlocksBuffer.F_GetBlockC=1;   
				DataProcess.BlocksBuffer.F_GetBlockCp =	(LBlocks_Temp & 0X04)>>2 ;
	            DataProcess.BlocksBuffer.BlockC=DataProcess.BlocksBuffer.RDSData[1]<<8;
	            DataProcess.BlocksBuffer.BlockC=DataProcess.BlocksBuffer.BlockC|DataProcess.BlocksBuffer.RDSData[2];
	            // The C word is also stored as BlockCp; F_GetBlockCp, from bit 2 of the status
	            // byte, tells which of the two the word is.
	            DataProcess.BlocksBuffer.BlockCp =DataProcess.BlocksBuffer.BlockC;
	            DataProcess.BlocksBuffer.F_RDSStation=1;
	        }
	        else
	        {
	            DataProcess.BlocksBuffer.F_GetBlockA=0;
	            DataProcess.BlocksBuffer.F_GetBlockB=0;
	            DataProcess.BlocksBuffer.F_GetBlockC=0;
	            DataProcess.BlocksBuffer.F_GetBlockCp=0;
	            DataProcess.BlocksBuffer.BlockC=0;
	        }
	        DataProcess.BlocksBuffer.F_GetBlockD=0;
	    }
	    else if(block == 3)					  //block D
	    {
	    	DebugLog("RDSDataProcessBlock block D");
	        DataProcess.BlocksBuffer.BlockCnt=4;
	        RDSDataPushToGroup(tunerChannel);
			
	        if(GoupType<=2)
	        {
	            DataProcess.BlocksBuffer.F_GetBlockD=1;  
	            DataProcess.BlocksBuffer.BlockD=DataProcess.BlocksBuffer.RDSData[1]<<8; 
	            DataProcess.BlocksBuffer.BlockD=DataProcess.BlocksBuffer.BlockD|DataProcess.BlocksBuffer.RDSData[2];
	            DataProcess.BlocksBuffer.F_RDSStation=1;
	        }
	        else
	        {
	            DataProcess.BlocksBuffer.F_GetBlockA=0;
	            DataProcess.BlocksBuffer.F_GetBlockB=0;
	            DataProcess.BlocksBuffer.F_GetBlockC=0;
	            DataProcess.BlocksBuffer.F_GetBlockCp=0;
	            DataProcess.BlocksBuffer.F_GetBlockD=0;
	            DataProcess.BlocksBuffer.BlockD=0;
	        }
	    }
	    // Kept so the next call can spot a new group by a smaller position: D (4) followed by A
	    // (1) closes a group, whereas B (2) followed by B (2) is not smaller, so the second B
	    // overwrites the first in the same group.
	    DataProcess.BlocksBuffer.LastBlockCnt=DataProcess.BlocksBuffer.BlockCnt;
	    
	    // Copies the station indicator into the decoded flags after each block; in this class
	    // BlocksBuffer.F_RDSStation is only ever assigned 1, so this sets REAL_F_RDSStation to 1
	    // as soon as blocks arrive.
	    RDSData_SetDataBlock(tunerChannel,DataProcess.BlocksBuffer.F_RDSStation);	
	}

	
	/**
	 * Publishes the assembled group when the current block position is lower than the previous
	 * one: the block words and flags move to the Last fields and into DecodedData, the gathering
	 * flags are cleared, and REAL_F_GetOneGroup tells RDSDataExtractGroup a group is waiting. E.g.
	 * positions A, B, C, D, A publish the A-to-D group when the second A arrives; A, C, A publish
	 * a group with only A and C.
	 */
	void RDSDataPushToGroup(eTuner_Channel tunerChannel) 
	{
		RDSData_Process DataProcess;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				DataProcess = RDSData.RDSData_Main;
			}
			else
			{
				DataProcess = RDSData.RDSData_Background;
			}
		}
		else
		{
			DataProcess= RDSData.RDSData_Main;
		}
	    // A group is held until the next group begins, so the last group of a stream is decoded
	    // only once another block follows.
	    if(DataProcess.BlocksBuffer.BlockCnt < DataProcess.BlocksBuffer.LastBlockCnt && DataProcess.BlocksBuffer.LastBlockCnt != 0)
	     {
	         // Nothing is published when no block of the group was accepted, e.g. when each block
	         // since the last publish was rejected.
	         if(DataProcess.BlocksBuffer.F_GetBlockA > 0 || DataProcess.BlocksBuffer.F_GetBlockB > 0 || DataProcess.BlocksBuffer.F_GetBlockC > 0 || DataProcess.BlocksBuffer.F_GetBlockCp > 0 || DataProcess.BlocksBuffer.F_GetBlockD > 0)
	         {
	             // Copy the valid block data from Rx Buffer to Last Block
	             DataProcess.BlocksBuffer.BlockLastA=DataProcess.BlocksBuffer.BlockA;
	             DataProcess.BlocksBuffer.BlockLastB=DataProcess.BlocksBuffer.BlockB;
	             DataProcess.BlocksBuffer.BlockLastC=DataProcess.BlocksBuffer.BlockC;
	             DataProcess.BlocksBuffer.BlockLastCp=DataProcess.BlocksBuffer.BlockCp;
	             DataProcess.BlocksBuffer.BlockLastD=DataProcess.BlocksBuffer.BlockD;

	             DataProcess.BlocksBuffer.F_BlockA= DataProcess.BlocksBuffer.F_GetBlockA;
	             DataProcess.BlocksBuffer.F_BlockB= DataProcess.BlocksBuffer.F_GetBlockB;
	             DataProcess.BlocksBuffer.F_BlockC= DataProcess.BlocksBuffer.F_GetBlockC;
	             DataProcess.BlocksBuffer.F_BlockCp= DataProcess.BlocksBuffer.F_GetBlockCp;
	             DataProcess.BlocksBuffer.F_BlockD= DataProcess.BlocksBuffer.F_GetBlockD;

	             //reset rx buffer
	             DataProcess.BlocksBuffer.F_GetBlockA=0; 
	             DataProcess.BlocksBuffer.F_GetBlockB=0; 
	             DataProcess.BlocksBuffer.F_GetBlockC=0; 
	             DataProcess.BlocksBuffer.F_GetBlockCp=0; 
	             DataProcess.BlocksBuffer.F_GetBlockD=0; 
	             DataProcess.BlocksBuffer.F_GetOneGroup=1;

	             // Presence flags for A, B, C, C' and D are cleared first and then set only for
	             // blocks that arrived in this group.
	             DataProcess.DecodedData.Flags.REAL_F_BlockA =0; 
	             DataProcess.DecodedData.Flags.REAL_F_BlockB =0; 
	             DataProcess.DecodedData.Flags.REAL_F_BlockC =0; 
	             DataProcess.DecodedData.Flags.REAL_F_BlockCp =0; 
	             DataProcess.DecodedData.Flags.REAL_F_BlockD =0; 
			
	             if(DataProcess.BlocksBuffer.F_BlockA > 0) 
	             {
	                 DataProcess.DecodedData.Flags.REAL_F_BlockA =1; 
	                 DataProcess.DecodedData.Blocks.REAL_BlockLastA =DataProcess.BlocksBuffer.BlockLastA;
	             }
	             if(DataProcess.BlocksBuffer.F_BlockB > 0) 
	             {
	                 DataProcess.DecodedData.Flags.REAL_F_BlockB =1; 
	                 DataProcess.DecodedData.Blocks.REAL_BlockLastB =DataProcess.BlocksBuffer. BlockLastB;
	             }
	             if( DataProcess.BlocksBuffer.F_BlockC > 0) 
	             {
	                 DataProcess.DecodedData.Flags.REAL_F_BlockC =1; 
	                 DataProcess.DecodedData.Blocks.REAL_BlockLastC =DataProcess.BlocksBuffer. BlockLastC;
	             }
	             if( DataProcess.BlocksBuffer.F_BlockCp > 0) 
	             {
	                 DataProcess.DecodedData.Flags.REAL_F_BlockCp =1; 
	                 DataProcess.DecodedData.Blocks.REAL_BlockLastCp =DataProcess.BlocksBuffer.BlockLastCp;
	             }
	             if( DataProcess.BlocksBuffer.F_BlockD > 0) 
	             {
	                 DataProcess.DecodedData.Flags.REAL_F_BlockD =1; 
	                 DataProcess.DecodedData.Blocks.REAL_BlockLastD =DataProcess.BlocksBuffer.BlockLastD;
	             }
	             DataProcess.DecodedData.Flags.REAL_F_GetOneGroup =1;
	             
	         }
	    }
	}

	/**
	 * Returns 1 when more than 4 groups were decoded in the period last latched by
	 * RDSData_Timer1s: 5 groups give 1, 4 give 0. Counts are capped at 20, which is far above this
	 * threshold.
	 */
	int RDSData_FlagRDSStation(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Blocks.REAL_MaxLevel > 4) ? 1 : 0);
	}

	/**
	 * Prepares the channel for an AF check: empties the block counters without resetting the
	 * tuner's buffer, clears block presence and PI history so the next PI must again be confirmed
	 * by two equal groups, and drops any pending group. REAL_PIBackup is kept, so confirmed PIs
	 * are still compared against the existing reference.
	 */
	void  RDSData_AFCheckInit(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		
	    RDSBufferInit(tunerChannel,0);
	    data.DecodedData.Flags.REAL_F_BlockA=0;
	    data.DecodedData.Flags.REAL_F_BlockB=0;
	    data.DecodedData.Flags.REAL_F_BlockC=0;
	    data.DecodedData.Flags.REAL_F_BlockCp=0;
	    data.DecodedData.Flags.REAL_F_BlockD=0;
	    data.DecodedData.Flags.REAL_F_GetNewPI=0;
	    data.DecodedData.PIInfor.REAL_PILast2=0;
	    data.DecodedData.PIInfor.REAL_PILast=0;
	    data.DecodedData.PIInfor.REAL_PI=0;
	    data.DecodedData.Flags.REAL_F_RDSStation=0;
	    DebugLog("AFCHECK_MODE_CHECKRDS REAL_F_RDSStation:RDSData_AFCheckInit==0");
	    data.DecodedData.Flags .REAL_F_GetOneGroup=0;
	}

	/**
	 * Clears TA and TP together with their previous values and change flags, so the next TA or TP
	 * of 1 is reported as new; a value of 0 is not, since it already equals the cleared previous
	 * value.
	 */
	void RDSData_ClearTAFlags( eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}			

	    data.DecodedData.Flags.REAL_TA=0;
	    data.DecodedData.Flags.REAL_TALast=0;
	    data.DecodedData.Flags.REAL_TP=0;
	    data.DecodedData.Flags.REAL_TPLast=0;
	    data.DecodedData.Flags.REAL_F_GetNewTP =0;
	    data.DecodedData.Flags.REAL_F_GetNewTA=0;
	}

	/**
	 * Runs one decoding pass for the channel, then judges whether the station still sends RDS. A
	 * positive judgment reloads the shared delay timer with 30 and sets REAL_F_RDSStationSlow;
	 * when the judgment lapses, TA and TP are cleared only once the timer has been counted down to
	 * 0 by 30 RDSData_Timer100ms calls, and only once per lapse because the slow flag is cleared
	 * with them.
	 */
	void RDSData_Decode(eTuner_Channel tunerChannel)
	{
		DebugLog("RDSData_Decode....");
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		DebugLog("RDSData_Decode..RDSDataExtract..");
		RDSDataExtract(tunerChannel);
		if(RDSData_FlagRDSStation(tunerChannel) <= 0)
		{
			DebugLog("Check if it's RDS Stationfalse");
			// The timer is one value for both channels, so a positive judgment on either channel
			// also delays the clearing on the other.
			if((RDSData.Timers.REAL_RDSStationDelayTimer == 0) && (data.DecodedData.Flags.REAL_F_RDSStationSlow > 0))
			{
				data.DecodedData.Flags.REAL_F_RDSStationSlow=0;
				RDSData_ClearTAFlags(tunerChannel);
			}
		}
		else
		{
			DebugLog("Check if it's RDS Stationtrue");
			RDSData.Timers.REAL_RDSStationDelayTimer=30;
			data.DecodedData.Flags.REAL_F_RDSStationSlow=1;
		}
	}

	/**
	 * Counts the station delay timer down by one per call and stops at 0.
	 */
	void RDSData_Timer100ms()
	{
	    if(RDSData.Timers.REAL_RDSStationDelayTimer > 0)
	    {
	        RDSData.Timers.REAL_RDSStationDelayTimer--;
	    }
	}
	/**
	 * Handles the Main pipeline always and the Background one only when
	 * Public.TUNER_APP_BACKGROUND is true; REAL_Level restarts at 0, so RDSData_FlagRDSStation
	 * reflects only the latest period.
	 */
	void RDSData_Timer1s()
	{
	    // Latch the number of groups received in the last second
	    RDSData_Process data = RDSData.RDSData_Main;
	    data.DecodedData.Blocks.REAL_MaxLevel= data.DecodedData.Blocks.REAL_Level;
	    data.DecodedData.Blocks.REAL_Level=0;
		if(Public.TUNER_APP_BACKGROUND)
		{
		    RDSData_Process data2 = RDSData.RDSData_Background;
		    data2.DecodedData.Blocks.REAL_MaxLevel= data2.DecodedData.Blocks.REAL_Level;
		    data2.DecodedData.Blocks.REAL_Level=0;
		}
	}

	/**
	 * Returns the TP bit of the last group whose PI matched the reference PI, as 1 or 0.
	 */
	int RDSData_FlagTP(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_TP > 0) ? 1 : 0);
	}

	/**
	 * Returns 1 while a TP change is pending; RDSData_FlagTPNewClear, RDSData_ClearTAFlags and
	 * RDSData_Init clear it.
	 */
	int RDSData_FlagTPNew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_F_GetNewTP > 0) ? 1 : 0);
	}

	/**
	 * Returns the TA bit of the last 0A, 0B or 15B group whose PI matched the reference PI, as 1
	 * or 0.
	 */
	int RDSData_FlagTA(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_TA > 0) ? 1 : 0);
	}

	/**
	 * Returns true while a TA change is pending; unlike the other flag queries it returns a
	 * boolean.
	 */
	boolean RDSData_FlagTANew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_F_GetNewTA > 0) ? true : false);
	}

	/**
	 * Acknowledges a TP change; the flag is raised again on the next change of TP.
	 */
	void RDSData_FlagTPNewClear(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		data.DecodedData.Flags.REAL_F_GetNewTP = 0;
	}

	/**
	 * Acknowledges a TA change; the flag is raised again on the next change of TA.
	 */
	void RDSData_FlagTANewClear(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		data.DecodedData.Flags.REAL_F_GetNewTA = 0;
	}

	/**
	 * Reports the channel-wide REAL_EONTA field, which RDSData_Init sets to 0; group 14B decoding
	 * writes the per-slot bits in REAL_EONSave_Flags and does not change this field.
	 */
	int RDSData_FlagEONTA(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_EONTA > 0) ? 1 : 0);
	}

	/**
	 * Returns 1 once any name has been accepted; in this class only RDSData_Init clears it, so it
	 * stays 1 across later name changes.
	 */
	int RDSData_FlagPSExist(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_F_PSExist > 0) ? 1 : 0);
	}

	/**
	 * Returns 1 while a newly accepted name is pending.
	 */
	int RDSData_FlagPSNew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return ((data.DecodedData.Flags.REAL_F_GetNewPS > 0) ? 1 : 0);
	}

	/**
	 * Acknowledges a new name; REAL_F_PSExist stays set.
	 */
	void RDSData_FlagPSNewClear(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		data.DecodedData.Flags.REAL_F_GetNewPS = 0;
	}

	/**
	 * Returns one character code of the name; PSIndex must be 0 to 7 or the array access throws.
	 */
	int RDSData_GetPS(eTuner_Channel tunerChannel, int PSIndex)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
	    return data.DecodedData.PSInfor.REAL_PS[PSIndex];
	}

	/**
	 * Builds the eight-character name by casting each code to char, or returns an empty string
	 * before any name was accepted. The characters come from REAL_PS as it is now, and segments
	 * overwrite it as they arrive, so while a new name is coming in the result can mix parts of
	 * two names.
	 */
	String RDSData_GetPS(eTuner_Channel tunerChannel)
	{
	    if(RDSData_FlagPSExist(tunerChannel) > 0)
	    {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("");
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,0));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,1));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,2));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,3));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,4));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,5));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,6));
			stringBuilder.append((char)RDSData_GetPS(tunerChannel,7));

	        return stringBuilder.toString();
	    }
	    else
	    {
	        return "";
	    }
	}

	/**
	 * Returns the PI of the last published group carrying block A, confirmed or not; it is 0 after
	 * RDSData_Init or RDSData_AFCheckInit until such a group arrives.
	 */
	int RDSData_GetPI(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.PIInfor. REAL_PI;
	}
	/**
	 * Returns the reference PI, which is 0 until a PI is confirmed after RDSData_Init or after
	 * RDSData_SetPIBackup with 0.
	 */
	int RDSData_GetPIBackup(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.PIInfor. REAL_PIBackup;
	}
	
	/**
	 * Returns the PTY code, 0 to 31, of the last group whose PI matched the reference PI.
	 */
	int RDSData_GetPTY(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.PTYInfor.REAL_PTY;
	}
	//AF
	int  RDSData_GetAF(eTuner_Channel tunerChannel, int Index )
	{
		// Returns AF list entry Index (0 to 24) as a one-byte code; after RDSData_Init entries
		// past the first hold 255, unless Init ran during an EON TA and left the list alone.
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.AFInfor.REAL_AF[Index];
	
	}
	/**
	 * Overwrites one AF entry; Index must be 0 to 24. Since the 0A decoder checks new codes
	 * against all 25 entries, a code written here is also not appended again.
	 */
	void RDSData_SetAF(eTuner_Channel tunerChannel, int Index,int input)
	{
		DebugLog("RDSData_SetAF num:"+Index+"    input:   "+input);
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		data.DecodedData.AFInfor.REAL_AF[Index]=input;
	}
	/**
	 * Sets the count of AF entries in use; the 0A decoder appends at this index while it is below
	 * 25, so a value of 25 or more stops appending, and a value below the real count lets new
	 * codes overwrite existing entries.
	 */
	void  RDSData_SetAFNum(eTuner_Channel tunerChannel, int input)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		data.DecodedData.AFInfor.REAL_AFNum=input;
	}
	
	/**
	 * Returns the number of AF entries in use, AF[0] included.
	 */
	int RDSData_GetAFNum(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.AFInfor.REAL_AFNum;
	}
	
	/**
	 * Returns radiotext code Index (0 to 63); positions not received since the last clear are 0.
	 */
	int  RDSData_GetRT(eTuner_Channel tunerChannel, int Index)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
	           data = RDSData.RDSData_Main;
			}
			else
			{
	           data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.REAL_RT[Index];
	}
	

	/**
	 * Returns the local hour, 0 to 23, from the last 4A group after the time offset was applied.
	 */
	int RDSData_GetTimeHour(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.MJD_TimeInfor.REAL_TimeHour;
	}
	/**
	 * Returns the local minute, 0 to 59, from the last 4A group after the time offset was applied.
	 */
	int RDSData_GetTimeMin(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return data.DecodedData.MJD_TimeInfor.REAL_TimeMin;
	}

	/**
	 * Reads the Main pipeline only, whatever channel is active; the value is the raw day number
	 * from the last 4A group.
	 */
	int RDSData_GetMJD()
	{
	    return RDSData.RDSData_Main.DecodedData.MJD_TimeInfor.REAL_MJD ;
	}

	/**
	 * Returns 1 while a new clock time is pending; each decoded 4A group raises it, even when the
	 * time is unchanged.
	 */
	int RDSData_FlagCTNew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		return (data.DecodedData.Flags.REAL_F_GetNewCT > 0 ? 1 : 0);
	}

	/**
	 * Acknowledges the clock time; the next 4A group with blocks C and D raises the flag again.
	 */
	void RDSData_FlagCTNewClear(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		data.DecodedData.Flags.REAL_F_GetNewCT = 0;
	}

	/**
	 * Resets a channel's decoding state: empties the buffers (resetting the tuner's buffer when
	 * AFEnable and the app AF flag are on), clears block, station, PI, PTY, TA/TP, EON TA/TP, name
	 * and clock state, and sets RDSStrategy's PI seek timer to 0, AF disable timer to 50 and
	 * background AF checking off. During a PI seek it stops there, keeping the reference PI, AF
	 * list and EON tables; otherwise it rebuilds those below.
	 */
	void RDSData_Init(eTuner_Channel tunerChannel, int AFEnable)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
		RDSBufferInit( tunerChannel, AFEnable );

		data.DecodedData.Flags.REAL_F_BlockA = 0;
		data.DecodedData.Flags.REAL_F_BlockB  = 0;
		data.DecodedData.Flags.REAL_F_BlockC =0;
		data.DecodedData.Flags.REAL_F_BlockCp = 0;
		data.DecodedData.Flags.REAL_F_BlockD =0;
		 data.DecodedData.Flags.REAL_F_RDSStation =0;
		DebugLog("AFCHECK_MODE_CHECKRDS REAL_F_RDSStation:RDSData_Init==0");
		data.DecodedData.Flags.REAL_F_RDSStationSlow=0;
		data.DecodedData.Flags.REAL_F_GetOneGroup=0;
		data.DecodedData.Flags.REAL_F_GetNewPI=0;
		data.DecodedData.Flags.REAL_F_GetNewPTY=0;
		data.DecodedData.Flags.REAL_TA=0;
		data.DecodedData.Flags.REAL_TALast=0;
		data.DecodedData.Flags.REAL_TP=0;
		data.DecodedData.Flags.REAL_TPLast=0;
		data.DecodedData.Flags.REAL_F_GetNewTP=0;
		data.DecodedData.Flags.REAL_F_GetNewTA=0;
		data.DecodedData.Flags.REAL_EONTA=0;
		data.DecodedData.Flags.REAL_EONTALast=0;
		data.DecodedData.Flags.REAL_EONTP=0;
		data.DecodedData.Flags.REAL_EONTPLast=0;
		data.DecodedData.Flags.REAL_F_GetNewEONTP=0;
		data.DecodedData.Flags.REAL_F_GetNewEONTA=0;
		data.DecodedData.Flags.REAL_F_PSGet0=0;
		data.DecodedData.Flags.REAL_F_PSGet1=0;
		data.DecodedData.Flags.REAL_F_PSGet2=0;
		data.DecodedData.Flags.REAL_F_PSGet3=0;

		data.DecodedData.Flags.REAL_F_PSExist=0;
		data.DecodedData.Flags.REAL_F_GetNewPS=0;
		data.DecodedData.Flags.REAL_F_GetNewCT=0;

		data.DecodedData.PIInfor.REAL_PILast2=0;
		data.DecodedData.PIInfor.REAL_PILast=0;
		data.DecodedData.PIInfor.REAL_PI=0;
		data.DecodedData.PTYInfor.REAL_PTY=0;
		data.DecodedData.PTYInfor.REAL_PTYLast=0;
		data.DecodedData.PSInfor.REAL_PSCRC=0;
		data.DecodedData.PSInfor.REAL_PSCRCTemp=0;

		data.DecodedData.Blocks.REAL_MaxLevel=0;
		
		RDSStrategy.RDSStrategy_SetTimer(eRDSStrategy_Timer_Type.RDS_STRATEGY_TIMER_PISeekTimer, 0);
		
		RDSStrategy.RDSStrategy_SetTimer(eRDSStrategy_Timer_Type.RDS_STRATEGY_TIMER_AFDisableTimer, 50);
		
		RDSStrategy.RDSStrategy_SetBGAFChecking(0);

		if(RDS2.RDSApp_GetState(eRDSApp_FunctionType.RDS_APP_PI_SEEK))
		{
		    return;
		}	
		
		// With the reference PI at 0, the next confirmed PI becomes the reference.
		data.DecodedData.PIInfor.REAL_PIBackup=0;
	 
		// During an EON traffic announcement the AF list and its coding method are kept; otherwise
		// entries 1 to 24 become 255 and the method returns to undecided.
		if(data.DecodedData.Flags.REAL_F_InEONTA > 0)
		{
		}
		else
		{
			for(int i = 1;i < 25;i++)
			{
				data.DecodedData.AFInfor.REAL_AF[i]=255;
			}
			data.DecodedData.Flags.REAL_F_AFMethodB=0;                            
			data.DecodedData.AFInfor.REAL_AFMethod[0]=255; 
			data.DecodedData.AFInfor.REAL_AFMethod[1]=255;
		}
		// The channel-wide EON AF list is reset to 255 in either case.
		for(int i = 0;i < 25;i++)
		{
			data.DecodedData.EONInfor.REAL_EONAF[i]=255;
		}	
		
		// AF[0] gets the tuned frequency's one-byte code only when FreqInAM, FreqInJapanFM and
		// FreqInWBFM are all false; e.g. Radio.Freq 8760 gives (8760 - 8750) / 10 = 1. Otherwise
		// it stores 255.
		if(!DigtalRadio.getInstance().FreqInAM((DigtalRadio.getInstance().Radio.Freq)) && !DigtalRadio.getInstance().FreqInJapanFM(DigtalRadio.getInstance().Radio.Freq) && !DigtalRadio.FreqInWBFM(DigtalRadio.getInstance().Radio.Freq))
		{
			data.DecodedData.AFInfor.REAL_AF[0] =ChangFreq16BitTo8Bit(DigtalRadio.getInstance().Radio.Freq);
		}
		else
			data.DecodedData.AFInfor.REAL_AF[0]=255;
	    
		// The count restarts at 1, just AF[0], unless in an EON TA.
		if(data.DecodedData.Flags.REAL_F_InEONTA > 0)
		{
			
		}
		else
		{
			data.DecodedData.AFInfor.REAL_AFNum=1; 
		}
	   
		data.DecodedData.EONInfor.REAL_EONAFNum=0; 
		data.DecodedData.EONInfor.REAL_EONPI=0; 
		// All 15 other-network slots are emptied: PI 0 frees a slot for the 14A decoder, frequency
		// codes become 255 and name codes 0. The per-slot bits in REAL_EONSave_Flags are not reset
		// here.
		for(int i = 0;i < 15;i++)
		{
			data.DecodedData.EONInfor.REAL_EONSave_EONPI[i]=0;
			data.DecodedData.EONInfor.REAL_EONSave_EONAFNum[i]=0; 
			for(int j = 0;j < 25;j++)
			{
				data.DecodedData.EONInfor.REAL_EONSave_EONAF[i][j]=255;
			}
			for(int j = 0;j < 8;j++)
			{
				data.DecodedData.EONInfor.REAL_EONSave_EONPS[i][j]=0; 
			}
		}
		
		data.DecodedData.EONInfor.REAL_EONCheck=0;
		data.DecodedData.EONInfor.REAL_EONMode=0;
		data.DecodedData.Flags.REAL_F_NoMatchEON =0;
		// REAL_F_InEONTA is cleared last, so the EON TA exception above applies to this call only.
		data.DecodedData.Flags.REAL_F_InEONTA=0;
		data.DecodedData.Flags.REAL_F_GetNewAF=0;
		data.DecodedData.Flags.REAL_F_GetAFList=0;

	   
	}


	/**
	 * Stores the RDS station indicator read by RDSData_GetDataBlock; RDSDataProcessBlock calls it
	 * after each block. The local TEMP only feeds the debug log.
	 */
	void  RDSData_SetDataBlock(eTuner_Channel tunerChannel,int input)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
			boolean TEMP  =(tunerChannel ==eTuner_Channel.eTuner_Channel_Main);
			DebugLog("TEMP tunerChannel == eTuner_Channel_Main:"+TEMP);
		}
		else
		{
			data = RDSData.RDSData_Main;
		}
			
		DebugLog("AFCHECK_MODE_CHECKRDS REAL_F_RDSStation:RDSData_SetDataBlock=="+ input);
		data.DecodedData.Flags.REAL_F_RDSStation=input;
	}

	 /**
	  * Overrides the current PI; the next group with block A replaces it again.
	  */
	 void RDSData_SetPI(eTuner_Channel tunerChannel, int input )
	 {
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	  
		data.DecodedData.PIInfor.REAL_PI=input;		
	 }
	/**
	 * Sets the reference PI that PTY/TP/TA decoding, the PI seek timer reset and
	 * RDSData_FlagPIJudge compare against; 0 lets the next confirmed PI become the reference.
	 */
	void RDSData_SetPIBackup(eTuner_Channel tunerChannel, int input)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	  
		data.DecodedData.PIInfor.REAL_PIBackup=input;
		
	}
 
	/**
	 * Returns 1 when REAL_F_RDSStation is set; RDSData_Init and RDSData_AFCheckInit set it to 0
	 * and the next block sets it back to 1.
	 */
	int  RDSData_GetDataBlock(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	  

		return (data.DecodedData.Flags.REAL_F_RDSStation > 0 ? 1:0);
	}

	/**
	 * Reports REAL_F_GetNewEONTA, which RDSData_Init clears; per-slot TA changes from group 14B
	 * are kept in the B5 bits instead.
	 */
	int RDSData_FlagEONTANew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	  
		return (data.DecodedData.Flags.REAL_F_GetNewEONTA> 0 ? 1: 0);
	}

	/**
	 * Returns 1 when a PI was confirmed and not yet cleared and the current PI is nonzero; e.g. a
	 * pending flag after RDSData_SetPI with 0 gives 0.
	 */
	int RDSData_FlagPINew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	 		  
	    return ((data.DecodedData.Flags.REAL_F_GetNewPI > 0)&&( data.DecodedData.PIInfor.REAL_PI != 0) ? 1: 0);
	}

	/**
	 * Compares the current PI with the reference: with RDS_APP_REG_ENABLE on both must be equal;
	 * with it off only the low bytes must match, e.g. PI 0x1234 and reference 0x5634 give 1. A
	 * current PI of 0 always gives 0.
	 */
	int  RDSData_FlagPIJudge(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	 
		if ( (data.DecodedData.PIInfor.REAL_PI != 0) &&
			(((data.DecodedData.PIInfor.REAL_PI == data.DecodedData.PIInfor.REAL_PIBackup) && RDS2.RDSApp_GetState(eRDSApp_FunctionType.RDS_APP_REG_ENABLE))
				|| (((data.DecodedData.PIInfor.REAL_PI & 0x00FF) == (data.DecodedData.PIInfor.REAL_PIBackup & 0x00FF)) && !RDS2.RDSApp_GetState(eRDSApp_FunctionType.RDS_APP_REG_ENABLE)))
			)
		{
			return 1;
		}

		return 0;
	}

	/**
	 * Reports REAL_F_NoMatchEON, which RDSData_Init clears; nothing else in this class sets it.
	 */
	int  RDSData_FlagEONNoMatch(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	 
		return (data.DecodedData.Flags.REAL_F_NoMatchEON > 0 ? 1: 0);
	}
	
	/**
	 * Returns 1 once the AF list is complete by the timer rule in RDSDataExtractGroup; in this
	 * class only RDSData_Init clears it.
	 */
	int RDSData_FlagAFListNew(eTuner_Channel tunerChannel)
	{
		RDSData_Process data;
		if ( Public.TUNER_APP_BACKGROUND)
		{
			if ( tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{
				data = RDSData.RDSData_Main;
			}
			else
			{
				data = RDSData.RDSData_Background;
			}
		}
		else
		{
			data = RDSData.RDSData_Main;
		}	 
		return (data.DecodedData.Flags.REAL_F_GetAFList> 0 ? 1: 0);

	}
		
}
