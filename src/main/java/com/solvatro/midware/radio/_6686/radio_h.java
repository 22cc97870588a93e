/*
 * Holds the radio tuner's shared constants and state in one lazily created singleton. It defines
 * numeric codes for regions, messages, bands, presets, seek modes and RDS flag bits. Static fields
 * carry the current range, area, seek status and audio source. Creating an instance fills an
 * 18-slot preset table with zeroed entries. Apart from that table and one flag, every field is
 * static, so all callers share it whichever instance they hold.
 */
package com.solvatro.midware.radio._6686;

public class radio_h {
	 private static final String TAG = "Tuner_"+radio_h.class.getSimpleName();
	 private static radio_h mradio_h  = null;
	 /**
	  * Locks on the class object so that concurrent first calls build only one instance, and later
	  * calls return that same object. The constructor is public, so calling new elsewhere produces
	  * a separate preset table.
	  */
	 public static radio_h getInstance() {
	        synchronized (radio_h.class) {
	            if (mradio_h == null) {
	                mradio_h = new radio_h();
	            }
	            return mradio_h;
	        }
	    }
	 
   	/**
   	 * These are public, static and not final. PRESET_MAX is read when an instance is built, both
   	 * to size SK_Memory and to bound the constructor loop.
   	 */
   	public static int PRESET_NUM = 6;
	public static int BAND_NUM = 5;
	public static int PRESET_MAX = 18;
	public static int PRESET_OFF = 0xff;
	/**
	 * Region codes run from 1 to 10, and TN_MAX is one past the last.
	 */
	public static int TN_USA = 1;
	public static int TN_China = 2;
	public static int TN_JAPAN = 3;
	public static int TN_EUROPE = 4;
	public static int TN_Arabia = 5;
	public static int TN_OIRT = 6;
	public static int TN_S_American1 = 7;
	public static int TN_S_American2 = 8;
	public static int TN_Korea = 9;
	public static int TN_Australia =10;
	public static int TN_MAX = 11; 

	public static int UPD_RADIO_NONE =1;
	public static int UPD_RADIO_DEFAULT = 2;
	public static int UPD_RADIO_LIST = 3;
	public static int UPD_RADIO_ICON = 4;	
	public static int OFF = 1,ON = 2;
	
	/**
	 * Save and load codes run in order, so for example slot 3 gives MSG_MEMORY_SAVE1 + 2 = 12.
	 * MSG_MEMORY_UP is 22 and MSG_MEMORY_DOWN is 23. MSG_RADIO_MAX is one past the last code.
	 */
	public final static int MSG_TUNER_NONE = 1,	MSG_TUNER_ON = 2, MSG_TUNER_OFF = 3, MSG_TUNER_UP = 4, MSG_TUNER_DOWN = 5,
							MSG_SEEK_UP = 6, MSG_SEEK_DOWN = 7, MSG_SEEK_AMS = 8,
							MSG_MEMORY_VIEW = 9,
							MSG_MEMORY_SAVE1 = 10, MSG_MEMORY_SAVE2 = 11, MSG_MEMORY_SAVE3 = 12,
							MSG_MEMORY_SAVE4 = 13, MSG_MEMORY_SAVE5 = 14, MSG_MEMORY_SAVE6 = 15, 
							MSG_MEMORY_LOAD1 = 16, MSG_MEMORY_LOAD2 = 17, MSG_MEMORY_LOAD3 = 18, 
							MSG_MEMORY_LOAD4 = 19, MSG_MEMORY_LOAD5 = 20, MSG_MEMORY_LOAD6 = 21,

							MSG_MEMORY_DOWN = 23,MSG_MEMORY_UP = 22,
							MSG_BAND_SWITCH_1 = 24,MSG_BAND_SWITCH_2 = 25,
							MSG_FREQ_SET = 26, MSG_FM_BAND = 27, MSG_AM_BAND = 28, MSG_LOC_SWITCH = 29, MSG_RADIO_AREA = 30, MSG_RDS_ON = 31, 
							MSG_RDS_OFF = 32,MSG_RDS_SEEK_PTY = 33,MSG_RDS_SEEK_TP = 34,MSG_RDS_AF = 35,MSG_RDS_TA = 36,
							MSG_RDS_PTY = 37,MSG_RDS_REG = 38,MSG_RDS_CT_UPDATE = 39, MSG_RDS_EON = 40,MSG_MONO_SWITCH = 41,
							MSG_AS_SCAN = 42, MSG_RADIO_MAX = 43;

    /**
     * RADIO_MAX is 7, but RADIO_LOC (8) and RADIO_AF (9) come after it.
     */
    public final static int RADIO_CURRENT_FREQ = 1,RADIO_PRESET_LIST = 2,RADIO_PS_PTY = 3,RADIO_RT = 4,
                            RADIO_AMS_PS = 5,RADIO_REGISTER = 6,RADIO_MAX = 7,RADIO_LOC =8,RADIO_AF = 9;

	/**
	 * The two band schemes overlap: BAND_FM1 and BAND_LW are both 0. DRV_BAND__BAND_FM2 equals
	 * BAND_MAX, which is 5.
	 */
	public static int BAND_FM1 = 0,BAND_FM2 = 1,BAND_FM3 = 2,BAND_AM1 = 3,BAND_AM2 = 4,BAND_MAX = 5,
							BAND_LW = 0x00,BAND_MW=0x01,BAND_FM=0x02,BAND_SW=0x03,BAND_OIRT=0x04,DRV_BAND__BAND_FM2 = 5;
							
	public static int DOWN = 1,UP = 2;
	public static int STIN_MONO = 1,STIN_STEREO = 2,FORCE_MONO = 3;
							
	public static int PRESET1 = 1, PRESET2 = 2, PRESET3 = 3, PRESET4 = 4, PRESET5 = 5, PRESET6 = 6, 
							PRESET7 = 7, PRESET8 = 8, PRESET9 = 9, PRESET10 = 10, PRESET11 = 11, PRESET12 = 12,
							PRESET13 = 13, PRESET14 = 14, PRESET15 = 15, PRESET16 =16, PRESET17 = 17, PRESET18 = 18, 
							NOPRESET = 0xff;
							
	public static int TUNER_SEEK_UP = 0x00, TUNER_SEEK_DOWN = 0x01, TUNER_PS = 0x02, TUNER_AS = 0x03, 
							TUNER_ST = 0x04, TUNER_LOC = 0x05, TUNER_MONO = 0x06; 
	/**=============================rds============================**/
	public static int RDS_AF_SW = 0, RDS_TA_INFO = 1,			//RDS_FLAG1 
							RDS_PTY_SW = 2,RDS_TA_SW = 3, RDS_SYNC_INFO = 4,RDS_TYPE_SW = 5,RDS_EWS_INFO = 6,RDS_TP_INFO = 7; 
	
	/**
	 * These are bytes, so a flag with bit 7 set becomes negative when widened to int unless it is
	 * masked with 0xff.
	 */
	public static byte rds_flag2,rds_flag1;
	public static int rds_flag3,rds_flag4;
	public static boolean rds_flag2_RDS_PTY_SEEK = false;
	public static int RDS_AF_SEEK = 0x00, RDS_TP_SEEK =0x01, RDS_PTY_SEEK = 0x02, RDS_TA_SEEK = 0x03, RDS_SW = 0x04,
			RDS_CT_SW = 0x05, RDS_EON_SW = 0x06,RDS_REG_SW = 0x07;
	public static int RDS_PS_SW = 0x00, RDS_FLAG3_REVERESE =0x01,RDS_RT_SW = 0x02, RDS_FLAG4_REVERESE =0x00;
	/**
	 * Has 25 slots, and each element stays null until code assigns it.
	 */
	public static app_rds_h.RDS_STATION_STRUCT_TypeDef[] stationRds = new app_rds_h.RDS_STATION_STRUCT_TypeDef[25];
	
	/*********************复合信息********************************/
	public    SEEK_MEMORY_TypeDef[] SK_Memory = new SEEK_MEMORY_TypeDef[PRESET_MAX];

	public radio_h() {
		// Every preset slot starts out as an empty entry
		for (int i = 0; i < PRESET_MAX; i++) {
			SK_Memory[i] = new SEEK_MEMORY_TypeDef(0, 0, 0, 0);
		}
	}

    /**
     * This is an inner class, so each entry needs an enclosing radio_h instance. The constructor
     * supplies one.
     */
    public class SEEK_MEMORY_TypeDef{
    	int fsu;
    	int freq;
    	int pi;

		@Override
		public String toString() {
			return "SEEK_MEMORY_TypeDef{" +
                    "fsu=" + fsu +
                    ", freq=" + freq +
                    ", pi=" + pi +
                    ", ptyTp=" + ptyTp +
                    '}';
		}

		public SEEK_MEMORY_TypeDef(int fsu, int freq, int pi, int ptyTp) {
			this.fsu = fsu;
			this.freq = freq;
			this.pi = pi;
			this.ptyTp = ptyTp;
		}
		public int ptyTp;

	}
    
    public class KEY_MAP_STRUCT{
    	int Key;
    	int MappedKey;
    }
    
    public class COUNTRY_STRUCT_TypeDef
	{
		 REGIONAL_SETTING_TypeDef regional;
		 int size;
	}

	
	public static int g_radio_range;    
	public static int g_area ;
	public static int Seek_RDS_State;
	static int rds_flag; 
	/**
	 * ENAABLE and CHANGE_FM share the value 1.
	 */
	public static int DISABLE = 0x00,ENAABLE = 0x01, CHANGE_FM = 0x01, CHANGE_AM = 0x02;
	public static int tun_direction;
	static int seek_count;

	/**
	 * Holds one of the Status_ codes from 1 to 5. Before any assignment it is 0, which matches
	 * none of them.
	 */
	public static int   StatusRadio;
	public static final int Status_Tune = 1;	
	public static final int Status_Seek = 2;
	public static final int Status_AMS  = 3;
	public static final int Status_RDS  = 4;
	public static final int Status_Idle = 5;

	
	/**
	 * These codes share values with each other: SEEK_MUTE equals AM2 (5), and RADIO_SOURCE equals
	 * FM1 (1).
	 */
	public static int FM1 = 0x01, FM2 = 0x02, FM3 = 0x03, AM1 = 0x04, AM2 = 0x05, SEEK_MUTE = 0x05, RADIO_SOURCE = 0x01;
	public static int audioSource = RADIO_SOURCE;
	int FLAG_RDS_TA = 0;	
}
