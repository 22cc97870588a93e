/*
 * Gathers DAB constants and plain data holders. The constants cover flags, INVALID_* sentinels,
 * table sizes and ageing times. The holders describe a landscape: ensembles with frequency tables,
 * services with components, a snapshot of the tuned service, and memory entries. Constructors
 * preallocate every nested table, so building one landscape object also builds its frequency,
 * service and component entries. The two static landscape arrays start with null slots until
 * something assigns them. getInstance lazily creates the single shared instance.
 */
package com.solvatro.midware.radio_new;

public class Dab_public {

	public static Dab_public mDab_public;

	/**
	 * The method is already synchronized, so the inner null check and lock add nothing. The first
	 * call creates the instance and every later call returns it. mDab_public is public and
	 * non-final, so code that assigns it directly bypasses this path.
	 */
	public static synchronized Dab_public getInstance() {
		if (mDab_public == null) {
			synchronized (Dab_public.class) {
				if (mDab_public == null)
					mDab_public = new Dab_public();
			}
		}
		return mDab_public;
	}

	public static final int b_TRUE			= 0x01;
	public static final int b_FALSE			= 0x00;

	public static final int SET				= 0x01;
	public static final int RESET			= 0x00;

	public static final int ENABLE			= 0x01;
	public static final int DISABLE			= 0x00;

	public static final int FORWARED		= 0x00;
	public static final int BACKWARD		= 0x01;


	public static final int MAX_MEMORY_SUM	= 7;

	public static final int SPACE_CHAR		= 0x20;


	/**
	 * Each sentinel fills its field's width: 0xFF for one-byte codes and indexes, and 0xFFFF for
	 * the 16-bit EID.
	 */
	public static final int INVALID_FREQ 		= 0x000000;
	public static final int INVALID_EID 		= 0xFFFF;
	public static final int INVALID_ECC 		= 0xFF;
	public static final int INVALID_CHARSET		= 0xFF;
	public static final int INVALID_FREQ_IDX	= 0xFF;
	public static final int INVALID_EN_IDX		= 0xFF;
	public static final int INVALID_SV_IDX		= 0xFF;
	public static final int INVALID_SSC_IDX		= 0xFF;
	/**
	 * As an int this literal equals -1, so a service ID compared against it matches only -1.
	 */
	public static final int INVALID_SERVICEID	= 0xFFFFFFFF;


	public static final int DEF_FREQ_SUM		= 4;
	public static final int DEF_ENSEMBLE_SUM	= 2;
	public static final int DEF_SERVICE_SUM		= 16;
	public static final int DEF_COMPONENT_SUM	= 2;

	/**
	 * 5*24*3600000 = 432,000,000, which is five days in milliseconds and fits below the int
	 * maximum of 2,147,483,647.
	 */
	public static final int DEF_SSC_AGEING_TIME = 5*24*3600000;
	public static final int DEF_EN_AGEING_TIME	= 1928261632;
	/**
	 * As an int this literal is -1, so a signed comparison ranks it below every positive time.
	 */
	public static final int DEF_MAX_TIME = 0xFFFFFFFF;

	/**
	 * Both arrays have DEF_ENSEMBLE_SUM (2) slots, and each slot stays null until a
	 * dstrLandscapeDef is stored there.
	 */
	public static dstrLandscapeDef[] Landscape = new dstrLandscapeDef[DEF_ENSEMBLE_SUM];
	public static dstrLandscapeDef[] mMemoryLandscape = new dstrLandscapeDef[DEF_ENSEMBLE_SUM];

	enum demCountryDef {
		C_EUROPE_BAND3, C_EUROPE_BANDL, C_CHINA, C_KOREA
	};


    public enum dDirectionState{
        DIR_UP,
        DIR_DN
    }



    /**
     * This is a non-static inner class, so an instance needs an enclosing Dab_public object such
     * as the one from getInstance.
     */
    class U8U32_DAB {
		int word_u32;
		byte[] value = new byte[4];
	}

	class CharInt_DAB {
		int word_u16;
		byte[] value = new byte[2];
	}

    static class dstrDABUserDef{
        demCountryDef Country;
        boolean Band3;
        boolean BandL;

        public dstrDABUserDef() {
            Country				= demCountryDef.C_EUROPE_BAND3;
        }
    }

	static class dstrEnFreqTabDef{
		int 	Freq;
		int		new_flag;
		long 	FirstNotFound;

	}

	class dstrUEIDDef{
		int EID;
		int ECC;
	}

	static class dstrComponentDef {
		int SubChannel;
		int[] Label = new int[16];
		int LabelFlag;
		int Charset;
		long LastFound;

	}

	/**
	 * Content always holds 255 entries whatever Len says, so any writer must keep Len within 255.
	 */
	static class dstrDabDlsDef{
		int[] Content;
		int Len;
		int Charset;

		public dstrDabDlsDef() {
			Content = new int[255];
		}
	}

	static class dstrServiceDef{
		dstrComponentDef[] ComponentList;
		int ID;
		int	ComponentNumber;
		int SubChannel;
		int[] Label;
		int LabelFlag;
		int Charset;
		long FirstNotFound;

		/**
		 * After construction no ComponentList slot is null: two components are built, each with
		 * its own 16-entry Label.
		 */
		public dstrServiceDef() {

			Label = new int[16];
			ComponentList = new dstrComponentDef[DEF_COMPONENT_SUM];
			for(int i=0;i<DEF_COMPONENT_SUM;i++)
				ComponentList[i] = new dstrComponentDef();
		}

	}

	static class dstrLandscapeDef {
		boolean Exist;
		int ECC;
		int EID;
		int[] Label;
		int LabelFlag;
		int Charset;
		dstrEnFreqTabDef[] FreqTable ;
		int ServiceSum;
		dstrServiceDef[] ServiceList;


		/**
		 * One landscape allocates 4 frequency entries and 16 services, and each service has 2
		 * components. That makes 52 nested objects before any data is filled in.
		 */
		public dstrLandscapeDef() {

			Label = new int[16];
			FreqTable = new dstrEnFreqTabDef[DEF_FREQ_SUM];
			for(int i =0;i<DEF_FREQ_SUM;i++)
				FreqTable[i] = new dstrEnFreqTabDef();
			ServiceList = new dstrServiceDef[DEF_SERVICE_SUM];
			for(int i =0;i<DEF_SERVICE_SUM;i++)
				ServiceList[i] = new dstrServiceDef();

		}
	}




    /**
     * This holds four positions into a landscape: the frequency slot, the ensemble, the service
     * and the component.
     */
    public static class dstrLandscapeIdxDef {
		int FreqIdx;
		int EnIdx;
		int ServiceIdx;
		int CompIdx;
	}

    public static class dstrTunedSCDef {
		public int Freq;
		int EnLabelFlag;
		int[] EnLabel;
		int EnCharset;
		int ServiceCharset;
		int ServiceID;
		int ServiceSum;
		int[] ServiceList;
		int ServiceSubchannel;
		int ServiceIdx;
		int ServiceLabelFlag;
		int ComponentSubchannel;
		int ComponentSum;
		int ComponentCharset;
		int[] ComponentLabel;

		int ComponentIdx;
		byte[] ServiceLabel;
		dstrDabDlsDef Dls;
		int ComponentLabelFlag;
		dstrLandscapeIdxDef LandIdx = new dstrLandscapeIdxDef();
		int EID;
		int ECC;

        /**
         * The constructor gives every array 16 slots and creates an empty 255-entry Dls. LandIdx
         * is already created by its field initializer.
         */
        public dstrTunedSCDef() {


            EnLabel = new int[16];
            ServiceList = new int[16];
            ServiceLabel = new byte[16];
            ComponentLabel = new int[16];
            Dls = new dstrDabDlsDef();
        }
    }

	class dstrLabelDef{
		int[] LabelText;
		int LabelFlag;
		int Charset;

		public dstrLabelDef() {

			LabelText = new int[16];

		}

	}

    public static class dstrMemDef {
		boolean Exist;
		int ServiceSum;
		int ServiceID;
		int SecondCompIdx;
		int EID;
		int ECC;
		public int Freq;

	}

}
