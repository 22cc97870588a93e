/*
 * Collects tuner configuration switches. Some are compile-time literals. The others are read from
 * DefaultSharedUtil, using BHDAndroidConfigXML keys, once during class initialisation, so the
 * final ones ignore later settings changes for the life of the process. DAB_TUNER alone is
 * non-final and can be reassigned at run time. The tuner-type flags compare one stored integer
 * against the *_TUNER_TYPE codes.
 */
package com.solvatro.midware.radio_new;

import android.app.DefaultSharedUtil;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class Public {

	public static final int FALSE = 0;
	public static final int TRUE = 1;

	public static final int NULL = 0;

	public static final boolean TUNER_APP_BACKGROUND = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER7707SUPPORTBACKGROUND.getKey());

	public static final int TUNER_BG_SCAN_TIMER = 30;
	public static final int TUNER_BG_STATIONLIST_MAXNUM = 50;

	public static final boolean TUNER_BG_STATIONLIST_SORT_BY_FREQ = true;
	public static final boolean TUNER_BG_STATIONLIST_SORT_BY_SMETER = false;
	public static final boolean TUNER_BG_STATIONLIST_SORT_BY_SMETER_PI = false;
	public static final boolean TUNER_BG_STATIONLIST_HAVE_NOISE_INFOR = true ;



	public static final boolean MPURADIOTUNERAUDIOANALOG =DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERAUDIOANALOG.getKey());

	public static final boolean RDS_ENABLE = true;
	public static final boolean EON_ENABLE = true ;
	public static final boolean NOT_SAVE_BAND_AF = false;

	public static final boolean RT_ENABLE = true ;
	/**
	 * This is true only while RDS_ENABLE is true.
	 */
	public static final boolean RDS_STRATEGY_ENABLE = true && RDS_ENABLE;

	public static final int NOMPUCONTROL_TUNER = 0 ;
	public static final int TDA7707_TUNER_TYPE =1 ;
	/**
	 * This is true only when the stored type equals 1. Codes 0, 2, 3 and 4 all give false.
	 */
	public static final boolean TDA7707_TUNER = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey())== TDA7707_TUNER_TYPE)?true:false;
	public static final int TDA7708_TUNER_TYPE = 2;
	public static final int TDA7786_TUNER_TYPE = 3;
	public static final int TDA6686_TUNER_TYPE = 4;

	/**
	 * Both the "show_dab" setting and the DAB_TUNER key must be true. If either is false, this is
	 * false.
	 */
	public static boolean DAB_TUNER = (DefaultSharedUtil.getBool("show_dab") && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DAB_TUNER.getKey()))?true:false;

	/**
	 * Any stored type above 0 gives true. For example, 3 gives true, while 0 or a negative value
	 * gives false.
	 */
	public static final boolean MPU_CONTROL_RADIO = (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey())>NOMPUCONTROL_TUNER)?true:false;

}
