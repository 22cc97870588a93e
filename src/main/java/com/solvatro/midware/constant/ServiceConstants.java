/*
 * Holds the shared string and int values of the midware layer: service names under a solvatro.
 * prefix, Intent action strings, key names, default volume and brightness levels, and Bluetooth
 * call-state names. It has no methods and no instance state, so the two ends of a message match
 * only when both use the same field. Most fields are static final with constant initializers. That
 * makes them compile-time constants that javac copies into each class that reads them, so a
 * changed value reaches those classes only after they are recompiled. The few fields without final
 * can be reassigned at runtime, and every reader then sees the new value.
 */
package com.solvatro.midware.constant;

public class ServiceConstants {
    /**所有系统服务名称*/
    public static final String SERVICE_NAME_HOTWORDS = "solvatro.hotwords";
    /**
     * Each service name is solvatro. followed by one lowercase word, and no two are equal, so each
     * can serve as a distinct key.
     */
    public static final String SERVICE_NAME_MISC = "solvatro.misc";
    public static final String SERVICE_NAME_MEDIA = "solvatro.media";
    public static final String SERVICE_NAME_RADIO = "solvatro.radio";
    public static final String SERVICE_NAME_BLUETOOTH = "solvatro.bluetooth";
    public static final String SERVICE_NAME_CDC = "solvatro.cdc";
    public static final String SERVICE_NAME_SETTING = "solvatro.setting";
    public static final String SERVICE_NAME_AUDIOFOCUS = "solvatro.audiofocus";
    public static final String SERVICE_NAME_CANBUS = "solvatro.canbus";
    public static final String SERVICE_NAME_SOURCESWITCH = "solvatro.sourceswitch";
    public static final String SERVICE_NAME_BACKCAR = "solvatro.backcar";
    public static final String SERVICE_NAME_ANTITHIEF = "solvatro.antithief";
    public static final String SERVICE_NAME_UPGRADE = "solvatro.upgrade";
    public static final String SERVICE_NAME_REAR = "solvatro.rear";
    public static final String SERVICE_NAME_DSP = "solvatro.dsp";
    public static final String SERVICE_NAME_LCDSHOW = "solvatro.lcdshow";
    public static final String SERVICE_NAME_MEDIASCANNER = "solvatro.mediascanner";
    public static final String SERVICE_NAME_NAVI = "solvatro.navi";
    public static final String SERVICE_NAME_BLACKOUT = "solvatro.blackout";
    public static final String SERVICE_NAME_VIDEO = "solvatro.video";
    public static final String SERVICE_NAME_SXM = "solvatro.sxm";
    public static final String SERVICE_NAME_SPEECHRECOGNITION = "solvatro.speechrecognition";
    public static final String SERVICE_NAME_REMOTEDR = "solvatro.remotedr";
    public static final String SERVICE_NAME_ATV = "solvatro.atv";
    public static final String SERVICE_NAME_DTV = "solvatro.dtv";
    public static final String SERVICE_NAME_DAB = "solvatro.dab";
    public static final String SERVICE_NAME_DVR = "solvatro.dvr";
    public static final String SERVICE_NAME_MPEGPLAYER = "solvatro.mpegplayer";
    public static final String SERVICE_NAME_CANBOX = "solvatro.canbox";
    public static final String SERVICE_NAME_IPOD = "solvatro.ipod";
    public static final String SERVICE_NAME_PARK = "solvatro.park";

	/**
	 * The _Flag values are bare words with no dotted prefix, except AntiThiefPass_Flag, whose
	 * value is the dotted name sys.anti_thief_pass.
	 */
	public static final String PackageName_Flag = "PackageName";
	public static final String ClassName_Flag = "ClassName";
	public static final String ActionName_Flag = "ActionName";
	public static final String ComponentName_Flag = "ComponentName";
	public static final String App_Flag = "solvatroAppFlag";
	public static final String StartDefaultApp_Flag = "StartDefaultApp";
	public static final String FromSource_Flag = "fromSourceID";
	public static final String ToSource_Flag = "toSourceID";
	public static final String Operation_Flag = "OperationType";
	public static final String AudioOrVideo_Flag = "AudioOrVideo";
    public static final String SeatType_Flag = "SeatType";
    public static final String AntiThiefPass_Flag = "sys.anti_thief_pass";
    
    
    /**
     * DEVICE_POWEROFF_TYPE is a key, and the next two fields are the two values declared for it,
     * off and sleep.
     */
    public static final String DEVICE_POWEROFF_TYPE = "type";
    public static final String DEVICE_POWEROFF_TYPE_OFF = "off";
    public static final String DEVICE_POWEROFF_TYPE_SlEEP = "sleep";
    /**
     * The power, ACC, sleep and first-power-on actions share the com.device. prefix, while the
     * fake on and off actions below use com.solvatro.action. instead.
     */
    public static final String DEVICE_POWERON_ACTION = "com.device.poweron";
    public static final String DEVICE_POWEROFF_ACTION = "com.device.poweroff";
    public static final String CANBOX_VERSION = "canbox_version";
	/**
	 * 点火状态，accon为ACC状态
	 */
	public static final String DEVICE_ACCON_ACTION = "com.device.accon";
	/**
	 * Intent actions are matched by full string equality, so the com.device and com.solvatro prefixes
	 * here must be kept exactly as declared.
	 */
	public static final String DEVICE_ACCOFF_ACTION = "com.device.accoff";
	public static final String DEVICE_SLEEP_Start_ACTION = "com.device.sleep.start";
	public static final String DEVICE_SLEEP_FINISH_ACTION = "com.device.sleep.finish";
	public static final String DEVICE_FIRST_POWERON_ACTION = "com.device.first.poweron";
    //静默源
    public static final String DEVICE_FAKEON_ACTION = "com.solvatro.action.fakeon";
    //静默源
    public static final String DEVICE_FAKEOFF_ACTION = "com.solvatro.action.fakeoff";
    /**
     * Unlike the actions around it, this value is a lowercase dotted key with no package prefix.
     */
    public static final String BT_CALL_NUMBER = "bt.call.number";   
    /**
     * begin to record inner can data
     */
	public static final String START_TO_RECORD_INNER_CAN_DATA = "com.solvatro.action.startRecordInnerCanData";
	public static final String END_TO_RECORD_INNER_CAN_DATA = "com.solvatro.action.endRecordInnerCanData";
	public static final String READY_REBOOT_INNER_CAN_DATA = "com.solvatro.action.readyRebootInnerCanData";

    /**
     * These values are the same text as their field names, a pattern also followed by
     * KEY_CURRENT_TOP_PACKAGENAME and NO_AV_SWITCH below.
     */
    public static final String FORYOU_SETTINGS_PRE = "FORYOU_SETTINGS_PRE";
    public static final String FORYOU_SOURCE_PRE = "FORYOU_SOURCE_PRE";
    public static final String CAR_TTM_INTENT_URI = "car_ttm_intent";
	public static final String CAR_TTM_APP_NAME = "car_ttm_app_name";
	public static final String CAR_NAVI_INTENT_URI = "car_navi_intent";
    /**
     * Declared without final, so it is not a compile-time constant: any class may reassign it at
     * runtime, readers see the current value, and it cannot serve as a case label in a switch.
     */
    static public String KEY_CURRENT_TOP_PACKAGENAME = "KEY_CURRENT_TOP_PACKAGENAME";
    /**
     * This one is final, and its value is a dotted ro. name rather than a copy of the field name.
     */
    static final public String KEY_MCU_VERSION = "ro.mcu.version";
    static final public String customer_code = "HITV8000";
    /**
     * Also non-final, with the same runtime-reassignment behaviour as KEY_CURRENT_TOP_PACKAGENAME.
     */
    public static String NO_AV_SWITCH = "NO_AV_SWITCH";
	/**
	 * Default volume levels as plain ints: voice is lowest at 4, music highest at 10, and system
	 * and alarm share 6.
	 */
	public static final int VoiceDefaultVolume = 4;
	public static final int MusicDefaultVolume = 10;
	public static final int SystemDefaultVolume = 6;
	public static final int AlarmDefaultVolume = 6;
	
	/**
	 * Its value is upper case with no package prefix, as are CAR_SYSTEM_ACTION and the APP_
	 * actions; case counts, so ACTION.HOTKEY.SRC and action.hotkey.src are different actions.
	 */
	public static final String SOURCE_SWITCH_ACTION = "ACTION.HOTKEY.SRC";
	public static final String INIT_SOURCE_ACTION = "com.solvatro.action.initsource";
	public static final String SOURCE_USBSD_CHANGE_ACTION = "com.solvatro.action.usbsdchange";
	/**
	 * Several values here, this one and RESETSYSTEM_ACTION and HARDWARE_RESET_ACTION among them,
	 * omit the .action. segment, so a receiver has to register the string exactly as written
	 * rather than one built from the common prefix.
	 */
	public static final String MUC_UPDATE_ACTION = "com.solvatro.mcuUpdateAction";	
	public static final String RequestCurSourceAction = "com.solvatro.intent.action.requestcursource";	
	public static final String BrightnessChangeAction = "com.solvatro.action.brightnesschange";
	/**
	 * The requestcursource, Boda and terms actions use the longer com.solvatro.intent.action.
	 * prefix.
	 */
	public static final String BodaDeviceChangedAction = "com.solvatro.intent.action.devicechanged";
	public static final String BodaRequestDeviceStateAction = "com.solvatro.intent.action.requestdevicestate";
	public static final String TermsAcceptAction = "com.solvatro.intent.action.terms_accepted";
	public static final String AUTO_PLAY_MEDIA_ACTION = "com.solvatro.action.autoplaymedia";
	public static final String SOURCE_REAL_CHANGE_ACTION = "com.solvatro.action.sourcerealchange";	
	public static final String SOURCE_UISOURCE_CHANGE_ACTION = "com.solvatro.action.uisourcechange";
	public static final String SOURCE_UI_FINISH_ACTION = "com.solvatro.action.sourceUIfinish";
    public static final String REQ_CHANGE_SOURCE_ACTION = "com.solvatro.action.reqsourcechange";
    public static final String MEDIA_INSERT_ACTION = "com.solvatro.action.mediainsert";
    public static final String MEDIA_RESCAN_ACTION = "com.solvatro.action.media.rescan";
    public static final String THEME_CHANGE_ACTION = "com.android.launcher.action.theme";
    public static final String APP_Request_Start_Action = "APP_REQUEST_START_ACTION";
    public static final String APP_Active_Action ="APP_ACTIVE_ACTION";
	public static final String APP_Deactive_Action = "APP_DEACTIVE_ACTION";
	public static final String COMMON_RECEIVER_ACTION = "com.solvatro.receiver.CommonReceiver";
	public static final String RESETSYSTEM_ACTION= "com.solvatro.resetsystemAction";
	public static final String HARDWARE_RESET_ACTION="com.solvatro.hardwareReset";
	//广播
	public static final String Beep_ACTION="com.solvatro.action.beep";
	public static final String CAR_SYSTEM_ACTION ="CAR.SYSTEM.ACTION";
	public static final String HAVAL_ENTER_REAR_CAMERA ="com.solvatro.action.havalh2rearcamera";
	public static final String DATETIME_SET_ACTION ="com.solvatro.datetime.receiver.DateTimeReceiver";
	/**
	 * Its value is the same string as DEVICE_POWEROFF_ACTION, so both fields name one action and
	 * anything matching one matches the other.
	 */
	public static final String NAVEXIT_RECEIVER="com.device.poweroff";
    public static final String SD_INSERT_ACTION = "com.solvatro.action.sdinsert";
	public static final String USB_INSERT_ACTION = "com.solvatro.action.usbinsert";
	
	public static final String BACK_CAMERA_CHANGE_ACTION = "com.solvatro.action.backcamerachange";
    
	//bt name action
	public static final String BT_NBM = "BtNbm";
	//radio freq change
	public static final String RADIO_FREQ_CHANGE_ACTION = "radio.freq.change.action";
	/**
	 * The radio and DAB actions are lowercase dotted names with no package prefix, and the
	 * RadioFreq, RadioHz, RadioPsName and RadioBand keys are camel-case words.
	 */
	public static final String DAB_FREQ_CHANGE_ACTION = "dab.freq.change.action";
	public static final String RADIO_FREQ = "RadioFreq";
	public static final String RADIO_HZ = "RadioHz";
	public static final String RADIO_PS_NAME = "RadioPsName";
	
	public static final String RADIO_BAND = "RadioBand";
	
	//AUDIO MUTE STATE
	public static final String AUDIO_MUTE_CHANGE_ACTION = "radio.audiomute.change.action";
	/**
	 * Both mute actions begin with radio., like the frequency actions above.
	 */
	public static final String AUDIO_MUTE_INIT_ACTION = "radio.audiomute.init.action";
	public static final String AUDIOMUTESTATE = "AudioMuteState";
	
	//screenOffOn
	public static final String screenOffOnAction = "com.solvatro.action.screenOffOn";
	/**
	 * Each of the two actions in this group is paired with a key whose value begins with is:
	 * isScreenOn and isTimeZoneChanging.
	 */
	public static final String IsScreenOn = "isScreenOn";
	public static final String timeZoneChangingAction = "com.solvatro.action.timeZoneChanging";
	public static final String IsTimeZoneChanging = "isTimeZoneChanging";
	
	//play state begin		
	public static final String PLAYSTATE = "PlayState";
	public static final String DISCPLAYSTATE = "DiscPlayState";
	
	public static final String DISCSONG_TITLE = "DiscSongTitle";
	
	//player status and song information begin
	
	public static final String SONG_TRACK_NUM = "SongTrackNum";
	/**
	 * The player actions use a lowercase dotted form ending in .action, and their key fields hold
	 * camel-case words such as SongTrackNum.
	 */
	public static final String SONG_TRACK_NUM_ACTION = "song.track.change.action";
	
	public static final String PLAYSTATE_CHANGE_ACTION = "playstate.change.action";
	
	public static final String SONG_TITLE = "SongTitle";
	public static final String SONG_TITLE_CHANGE_ACTION = "song.title.change.action";
	
	public static final String SONG_ARTIST_NAME = "SongArtistName";
	public static final String SONG_ARTIST_NAME_CHANGE_ACTION = "song.artist.name.change.action";
	
	/**
	 * The Bluetooth variants start with bt_ and so never equal the plain song.title and
	 * song.artist actions.
	 */
	public static final String BT_SONG_TITLE_CHANGE_ACTION = "bt_song.title.change.action";
	
	public static final String BT_SONG_ARTIST_NAME = "BtSongArtistName";
	public static final String BT_SONG_ARTIST_NAME_CHANGE_ACTION = "bt_song.artist.name.change.action";
		
	/**
	 * SONG_ALBUM_PIC and SONG_ALBUM_PIC_DEFAULT are separate keys that share one change action,
	 * song.albumpic.change.action.
	 */
	public static final String SONG_ALBUM_PIC = "SongAlbumPic";
	public static final String SONG_ALBUM_PIC_DEFAULT = "SongAlbumPicDefault";
	public static final String SONG_ALBUM_PIC_ACTION = "song.albumpic.change.action";
	//begin  video title
	public static final String VIDEO_PATH_NAME_ACTION = "video.path.name.action";	
	public static final String VIDEO_PATH_NAME_TITLE = "videoPathNameTitle";		
	//player status and song information end


	public static final String CurrentBrightness = "currentBrightness";
    /**
     * Two points on an int brightness scale, 0 for dark and 135 for the default; CurrentBrightness
     * above is the key name.
     */
    public static final int BRIGHTNESS_DARK = 0;
    public static final int BRIGHTNESS_DEFAULT = 135;

	public static final String SAVED_SOURCE_PRE = "saved_source";
	public static final String NAVI_PREFERENCES = "naviService";
	public static final String Bt_STATUS = "Bt.Status";
	/**
	 * record navi voice
	 */
	public static final String NAVI_VOICE_FLAG = "NAVI_VOICE_FLAG";
	
	
	public static final String Protocol_version = "AN6B01.0000.0003";
//virtual naviappclassname and packagename	
    public static String BPvirtualNaviAppClassName = "com.android.launcher2.solvatro.NaviActivity";
    /**
     * Like BPvirtualNaviAppClassName, these are non-final and can be reassigned at runtime; the
     * class names begin with com.android.launcher2.solvatro while the package name is
     * com.android.launcher, a split that an Android ComponentName allows.
     */
    public static String BPvirtualAllAppsClassName = "com.android.launcher2.solvatro.BPAllAppsActivity";
    public static String BPvirtualAllAppsPackageName = "com.android.launcher";
    public static final String DefNaviInstallPath = "mnt/extsd2/navi/navi.apk";


	/**
	 * Bluetooth and STATUS are static nested classes that serve as namespaces, so a value is read
	 * as ServiceConstants.Bluetooth.STATUS.ONIDLE without any instance.
	 */
	public static final class Bluetooth {

		public static final class STATUS {

			/**
			 * Six distinct lowercase state names, each starting with on.
			 */
			public static final String ONCONNECTED = "onconnected";
			public static final String ONDISCONNECTED = "ondisconnected";
			public static final String ONINCOMING = "onincoming";
			public static final String ONIDLE = "onidle";
			public static final String ONMAKECALL = "onmakecall";
			public static final String ONOFFHOOK = "onoffhook";
		}
	}
}
