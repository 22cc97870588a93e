/*
 * Integer constants shared by the tuner code. They cover boolean and mute values, seek directions
 * and quality thresholds, tuner modes, area codes, stereo modes, seek status bits, channel
 * selectors and RDS register settings, plus two default EUROPE preset arrays. Everything is static
 * and the class holds no instance state.
 */
package com.solvatro.midware.radio_new;

public class TunerDefs {

	

	/*************************** Basic Definitions ***************************/
	public static final int FALSE = 0x0;
	/**
	 * TRUE and FALSE are ints, not booleans, so compare fields against them with == instead of
	 * using them as conditions.
	 */
	public static final int TRUE = 0x1;

	public static final int MUTE = 0x0;
	/**
	 * UNMUTE is 3, not 1, so a nonzero test treats it like TRUE but an equality test against TRUE
	 * fails.
	 */
	public static final int UNMUTE = 0x3;

	public static final int SEEK_DOWN = 0x01;
	/**
	 * SEEK_UP is 0 and SEEK_DOWN is 1, so a direction field left at its zero default means up.
	 */
	public static final int SEEK_UP = 0x00;

	/**
	 * NULL is the int 0 and has nothing to do with Java null.
	 */
	public static final int NULL = 0x0;

	public static final int DEFAULT = 0xFFFFFF;

	public static final int SEEK_AUTO = 1;
	public static final int MODE_STANDBY = 0;
	/**
	 * MODE_ values run from 0 to 8 with no gaps, and AM has separate EU and US modes.
	 */
	public static final int MODE_FM = 1;
	public static final int MODE_WX = 2;
	public static final int MODE_DAB_BAND_3 = 3;
	public static final int MODE_DAB_BAND_L = 4;
	public static final int MODE_AM_EU = 5;
	public static final int MODE_AM_US = 6;
	public static final int MODE_DRM30 = 7;
	public static final int MODE_DRM_PLUS = 8;

	/**
	 * These preset arrays are public, static and not final, so writing one element changes it for
	 * every user of the class.
	 */
	public static int[] DEFAULT_EUROPE_AM_PRESET1 = new int[] { 522, 603, 999,
			1404, 1620, 522 };
	public static int[] DEFAULT_EUROPE_FM_PRESET1 = new int[] { 87500, 90100,
			96100, 98100, 106100, 108000 };

	/**
	 * AM seek thresholds; FM has its own larger set below, and WX has only two.
	 */
	public static final int SEEK_AM_SNR_THRESHOLD = 0x66;
	public static final int SEEK_AM_FS_THRESHOLD = 0x14;
	public static final int SEEK_AM_DT_THRESHOLD = 0x28;
	public static final int SEEK_AM_ADJ_THRESHOLD = 0x46;

	public static final int SEEK_FM_SNR_THRESHOLD = 0x40;
	public static final int SEEK_FM_MPXN_THRESHOLD = 0xC0;
	public static final int SEEK_FM_FS_THRESHOLD = 0x0E;
	public static final int SEEK_FM_DT_THRESHOLD = 0x1B;
	public static final int SEEK_FM_MPP_THRESHOLD = 0x60;
	public static final int SEEK_FM_ADJ_THRESHOLD = 0x64;

	public static final int SEEK_WX_FS_THRESHOLD = 0x10;
	public static final int SEEK_WX_DT_THRESHOLD = 0x30;

	public static final int SEEK_THRESHOLD_NOTUSED = 0x7F;

	public static final int SEEK_FM_GET_QUALITY_CNT_N1 = 2;
	public static final int SEEK_FM_GET_QUALITY_CNT_N2 = 10;

	public static final int RADIO_POWER_OFF = 0;
	public static final int RADIO_POWER_ON = 1;

	/**
	 * Area codes here are a separate numbering from the RadioArea ordinals that RadioData indexes
	 * by; nothing in this code converts between them.
	 */
	public static final int AREA_USA = 0;
	public static final int AREA_LATIN = 1;
	public static final int AREA_EUROPE = 2;
	public static final int AREA_OIRT = 3;
	public static final int AREA_JAPAN = 4;

	public static final int FORCE_MONO = 1;
	public static final int FORCE_STEREO = 2;
	public static final int AUTO_MODE = 0;

	public static final int SEEK_END_MUTED = 1;
	public static final int SEEK_END_UNMUTED = 0;

	public static final int SEEK_END_ACTION_MUTE = 1;
	public static final int SEEK_END_ACTION_UNMUTE = 0;

	/**
	 * FULL_CIRCLE (0x40) and SEEKOK (0x80) are single distinct bits, so both can be present in one
	 * status value and each is tested with a bitwise AND.
	 */
	public static final int SEEK_STATUS_FULL_CIRCLE = 0x40;
	public static final int SEEK_STATUS_SEEKOK = 0x80;
	
	public static final int INJECTION_SIDE_AUTO = 0;
	public static final int INJECTION_SIDE_LOW = 1;
	public static final int INJECTION_SIDE_HIGH = 2;
	
	/********************************************************************************************/
	
	public static final int CHANNEL_NONE = 0;
	public static final int CHANNEL_MAIN = 1;
	public static final int CHANNEL_BACKGROUND = 2;
	/**
	 * CHANNEL_BOTH is 3, which equals CHANNEL_MAIN | CHANNEL_BACKGROUND (1 | 2).
	 */
	public static final int CHANNEL_BOTH = 3;
	
	public static final int RDS_NORMALMODE_NRQST = 8;
	public static final int RDS_FM_FS_THRESHOLD_FAST = 20;
	public static final int RDS_FM_FS_THRESHOLD_SLOW = 40;
	/********************************************************************************************/
	
	public static final int RDS_CSR_ENA = 0;
	/**
	 * The RDS_CSR_ values from ENA onward skip 5 to 7, so they do not form a dense index range.
	 */
	public static final int RDS_CSR_RDS_RBDS = 1;
	public static final int RDS_CSR_IREN = 2;
	public static final int RDS_CSR_RESIGNORE = 3;
	public static final int RDS_CSR_ERRTHRESH = 4;
	public static final int RDS_CSR_FORCEFASTPI = 8;
	public static final int RDS_CSR_RESET = 9;
	
	public static final int RDS_NBR_NRQST = 0;
	public static final int RDS_NBR_NUMPI = 8;
	
	public static final int RDS_FASTPI_BLOCKNUM = 2;
	
	/********************************************************************************************/
	

}
