/*
 * Turns numeric key codes, delivered as Message.what values to this Handler, into actions. The
 * actions include key broadcasts, injected Android key events, front-seat audio source requests,
 * radio, disc and Bluetooth call commands, backlight changes and power-off. One shared instance
 * comes from getInstance, and every call to it replaces the static context, so most handling uses
 * the context from the latest caller. Before the switch, isBlinkSWCKey may consume some codes by
 * rebroadcasting them. Many branches first ask isReverse and do nothing while it reports true. Two
 * timestamp fields throttle the sleep key and the HFP audio transfer keys.
 */
package com.solvatro.midware.canbus;

import static com.solvatro.midware.constant.HotKeyConstant.MCU_KEY_STRING;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.pridedex.phonemirrorBox.CarplayAutoService;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.SettingConstantsDef.KeyState;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.misc.PowerOffService;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.radio_new.Public;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.softwinner.SystemMix;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Only msg.what is read; arg1, arg2 and obj are ignored, so any Message with a matching what
 * triggers the same action.
 */
public class PanelButtonsKey extends Handler{
	
	/**
	 * Created lazily under the class lock in getInstance and never replaced afterwards.
	 */
	private static PanelButtonsKey mPanelButtonsKey;
	/**
	 * Static and overwritten on every getInstance call, so it holds the latest caller's context
	 * rather than the first one.
	 */
	private static Context mContext;
	/**
	 * Elapsed-realtime stamp of the last HFP audio transfer that was actually sent for codes 73
	 * and 135 to 137. Starting at 0, the first press is accepted once more than 1000 ms have
	 * passed since boot.
	 */
	private long mLastSleepKeyPressTime=0;
	/**
	 * Shared by both branches of the sleep key (code 134): a 1000 ms window when ACC standby is
	 * enabled, 3000 ms otherwise.
	 */
	private long mLastSleepKeyTime=0;
	/**
	 * Captured once at construction; only the HFP transfer case uses this field, while the other
	 * Bluetooth cases fetch the manager again on each key.
	 */
	private BluetoothServiceManager mBluetoothServiceManager;

	private PanelButtonsKey()
	{
		mBluetoothServiceManager = BluetoothServiceManager.getBluetoothManager();
	}
		
	/**
	 * The parameter shadows the static field, so the class-qualified assignment below is what
	 * stores it.
	 */
	public static  PanelButtonsKey getInstance(Context mContext)
	{
		synchronized (PanelButtonsKey.class) 
		{
			// Assigned before the null check, so a later call with a different context redirects
			// startActivity and sendBroadcast for the existing instance too.
			PanelButtonsKey.mContext = mContext;
			if(mPanelButtonsKey==null)
			{
				mPanelButtonsKey= new PanelButtonsKey();
			}
			return mPanelButtonsKey;
		}
	}
	
	/**
	 * Forwards steering wheel keys to the phone mirroring app when it is in front or carplay/android auto is the source.
	 */
	private boolean isBlinkSWCKey(int paramNum)
	{
		// Only these eight codes are candidates; any other code returns false without reading
		// settings or sources.
		if(paramNum==187  ||
				paramNum==21 ||
				paramNum==20 ||
				paramNum==45 ||
				paramNum==46 ||
				paramNum==17 ||
				paramNum==15 ||
				paramNum==14)
		{
			// The front package is read from a system setting string rather than from
			// ActivityManager; a null setting skips the package test and leaves only the source
			// test.
			String topActivity=android.provider.Settings.System.getString(mContext.getContentResolver(), "KEY_CURRENT_TOP_PACKAGENAME");
			MEDIA_SOURCE_ID currentSource=SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat);
			if((topActivity!=null&&topActivity.contains("solvatro.blink"))||MEDIA_SOURCE_ID.CARPLAY.equals(currentSource)||MEDIA_SOURCE_ID.ANDROIDAUTO.equals(currentSource))
			{
				Intent sendPressDown = new Intent();
				sendPressDown.setAction("com.solvatro.android.BLINK_KEY_ACTION");
				String key_value;
				// Code 187 is looked up under 0xC6, which is -58 as a byte; every other code is
				// cast directly, so 21 stays 21.
				if(paramNum==187){
					key_value=MCU_KEY_STRING.get((byte)0xc6);
				}else{
					key_value=MCU_KEY_STRING.get((byte)paramNum);						
				}
				sendPressDown.putExtra("key_value", key_value.toString());
				// Only a release state is sent; no press-down broadcast comes before it.
				sendPressDown.putExtra("key_state", KeyState.PRESS_UP.toString());
				mContext.sendBroadcast(sendPressDown);
				// Returning true makes handleMessage return before its switch, so cases 14, 15,
				// 17, 20, 21, 45, 46 and 187 run only when this check fails.
				return true;
			}	
			
		}
		return false;
		
	}
	
	private boolean isReverse(){
		// GPIO 113 is read fresh on each call; level 0 counts as reverse and any other level does
		// not.
		int isBackCar = GpioOperator.getGpioOperator().gpioGetLevel(113);
		if(isBackCar==0){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Used by the source keys as a toggle: when the source's own screen is already in front, a
	 * BACK key leaves it instead of requesting the source again.
	 */
	private void keyReturn(){
		if(isReverse()){
			return;
		}
		// sendKeyDownUpSync waits until the event is injected, so it runs on a new thread rather
		// than holding this handler; each press starts its own thread.
		new Thread(new Runnable() {
			public void run()
		    {
			    Instrumentation inst = new Instrumentation();
			    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
		    }
		}).start();
	}

	/**
	 * Same action as the media key broadcasts, but sent through RunService's global context and
	 * without the EXTRA_HASTHRIDAPP_PLAY extra.
	 */
	private void sendBroadCastToSystem(String msg)
	{
		Intent sendPressDown = new Intent ("com.solvatro.android.MCU_KEY_IND_ACTION");
		sendPressDown.putExtra("key_value", msg);
		sendPressDown.putExtra("key_state", KeyState.PRESS_UP.toString());
		sendPressDown.putExtra("SOURCE_ID",MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
		RunService.getGlobalContext().sendBroadcast(sendPressDown);
	}
	
	/**
	 * Stops a running radio search; returns true only when no search was running.
	 */
	private boolean stopIfSearching()
	{
		// False also comes back when the manager is null or a RemoteException is thrown, so
		// callers that gate on the result skip their action in those cases too.
		try {
			if(RadioManager.getRadioManager()==null)
			{
				return false;
			}
			else if(RadioManager.getRadioManager().getAutoSearchStatus()||RadioManager.getRadioManager().getStepDownStatus()||RadioManager.getRadioManager().getStepUpStatus())
			{
				// The tune-down that ends the search is issued only when the MPU controls the
				// radio; either way the method reports false and does not check again whether the
				// search stopped.
				if(Public.MPU_CONTROL_RADIO)
				{
					RadioControl.getInstance().user_tunedown();
				}
				return false;
			}
			else
			{
				return true;
			}
		} catch (RemoteException e) {
			
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
    public void handleMessage(Message msg) 
	{
		Log.i("PanelButtonsKey", "handleMessage: msg.what = " + msg.what);
		// Consumed codes skip every case below, including side effects such as the radio tuning
		// under 45 and 46.
		if(isBlinkSWCKey(msg.what))
		{
			return ;
		}
		switch (msg.what) {
		// Code 1 runs a shutdown-style sequence: disc power-off status, navigation release, an
		// audio mute pulse, a sync call and finally an MCU request.
		case 1:
		{
			// The disc service is told about power-off only in the sale-inside configuration; a
			// RemoteException is logged and the sequence continues.
			if(Util.isSaleInside(mContext)){
				try {
					DiscService.getDiscService(RunService.getGlobalContext()).sndMpegPowerOffStatus_32(true);
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
			}
			
			String mNavigationPackage;
			// An unset or empty setting means no navigation app is bound, and the release check is
			// skipped entirely.
			String mCarNavi = android.provider.Settings.System.getString(mContext.getContentResolver(), "car_navi_intent");
			if(mCarNavi != null && !"".equals(mCarNavi)) {
				// release navi when its process is no longer running
				ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
				 List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
				 try {
					// The package is taken from the component of the parsed intent URI; on a parse
					// failure it is set blank, and the process scan below runs against that.
					mNavigationPackage = Intent.parseUri(mCarNavi, 0).getComponent().getPackageName();
				} catch (URISyntaxException e) {
					mNavigationPackage="";
					e.printStackTrace();
				}
					Boolean  mRunningStatus = false;
					// Process names are compared exactly with the package name, so a process whose
					// name only starts with the package does not count as running.
					for (int i = 0; i < appProcessList.size(); i++) {
							if(appProcessList.get(i).processName.equals(mNavigationPackage)) {
							mRunningStatus = true;
							}
					 }
					 // The bound navigation is released only when no matching process was found.
					 if(!mRunningStatus){
						 AppSwitcher.getAppSwitcher().releaseNavi();
					 }

			}
			// mute back audio;
			postDelayed(new Runnable() {
				
				// Runs on this handler's looper thread 500 ms after the key; the 3 s sleep holds
				// that thread, so other queued key messages wait until the unmute.
				public void run() {
					
					AudioSourceManager.getManager().set_ASP_Power_MUTE(true);
					SystemClock.sleep(3000);
					AudioSourceManager.getManager().set_ASP_Power_MUTE(false);
					
				}
			},500);
			
			
			// Runs immediately on the handling thread, before either delayed task.
			SystemMix.bhd_sync();
			
			// Posted after the mute task with the same 500 ms delay, so its due time is no
			// earlier; it runs only after the mute task's sleep, about 3.5 s after the key or
			// later.
			postDelayed(new Runnable() {
			
				public void run() {
						
					McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqMcuKey(new byte[] {(byte) 0xA1});
				
				}
			},500);
				
		}
			
			break;	
		case 2:
			// Cycles the front source unconditionally, with no reverse check.
			SourceSwitchService.getSourceSwitchService().switchToNextSource();
			break;
		case 3:
			try {
				// A RemoteException is only logged; the key then does nothing.
				MiscService.getMiscService(RunService.getGlobalContext()).muteSource();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// Toggle pattern: if the EQ screen is already in front, BACK leaves it; otherwise EQ
			// is requested for the front seat by enum ordinal with a null third argument.
			if(ServiceUtils.isTheEqTask(mContext)){
				keyReturn();
				break;
			}
			SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.EQ.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			break;
		case 7:
		{
		// Volume steps are ignored while reversing.
		if(!isReverse()){
			AudioSourceManager.getManager().setVolumeIncrease();
		}	
		}
		break;
		case 8:
		{
		if(!isReverse()){
			AudioSourceManager.getManager().setVolumeDecrease();
		}	
		}
		break;
		case 14:{
			// The states 160, 165 and 180 answer the call; 165 is the same value as the 0xA5
			// checked by later cases.
			int hfpCallStatus = BluetoothServiceManager.getBluetoothManager().getHfpCallState();
			if(hfpCallStatus == 160 || hfpCallStatus == 165 || hfpCallStatus == 180){
				BluetoothService.getBluetoothService().answerCall();
			}
			else
			{
				// With no answerable call state, the key toggles the Bluetooth phone screen the
				// same way as code 68.
				if(ServiceUtils.isTheBtTask(mContext)){
					keyReturn();
					break;
				}
				SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.BTUIPHONE.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			}
		}
		break;
		case 147:
		{
			Intent intentRecentApp = new Intent();
			// 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
			// started from a non-Activity context.
			intentRecentApp.setFlags(0x10000000);
			intentRecentApp.setComponent(SolvatroComponentName.RecentMainActivity);
			mContext.startActivity(intentRecentApp);
		}
		// fall through to the media key handling
		case 15:
		case 17:
		case 18:
		case 20:
		case 21:
		case 42:
		case 45:
		case 46:
		case 47:
		case 48:
		case 90:
		case 91:
		{
			// While reversing, nothing below runs, including the key broadcast.
			if(isReverse()){
				break;
			}
			// Matches select a previous or next media key, injected on its own thread, so it
			// happens alongside the radio tuning and broadcast below rather than before them.
			if(Util.compare(msg.what, 21, 47, 45)){
				new Thread(new Runnable() {
					public void run()
					{
						Instrumentation inst = new Instrumentation();
						inst.sendKeyDownUpSync(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
					}
				}).start();
			}else if(Util.compare(msg.what, 20, 48, 46)){
				new Thread(new Runnable() {
					public void run()
					{
						Instrumentation inst = new Instrumentation();
						inst.sendKeyDownUpSync(KeyEvent.KEYCODE_MEDIA_NEXT);
					}
				}).start();
			}
			Log.d("cwh", "msg.what == " + msg.what);
			if(!Util.isSaleInside(RunService.getGlobalContext())){
				// Direct radio tuning happens only outside the sale-inside configuration and only
				// when the front source is FM: 45 tunes up, 46 tunes down, 21 goes to the previous
				// station and 20 to the next.
				if(msg.what == 45 && SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.FM){
					try {
						RadioManager.getRadioManager().tuneUp();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				if(msg.what == 46 && SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.FM){
					try {
						RadioManager.getRadioManager().tuneDown();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				if(msg.what == 21 && SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.FM){
					try {
						RadioManager.getRadioManager().changPreStation();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				if(msg.what == 20 && SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.FM){
					try {
						RadioManager.getRadioManager().changNextStation();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			// For code 147, which falls through, the map lookup below uses (byte)147, which wraps
			// to -109.
			Intent intentKey = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
			intentKey.putExtra("key_value", MCU_KEY_STRING.get(Byte.valueOf((byte) msg.what)).toString());
			intentKey.putExtra("key_state", KeyState.PRESS_UP.toString());
			intentKey.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
			// Reads the third-party-app status from the MiscService's audio service field at send
			// time, so receivers can tell whether such an app is playing.
			intentKey.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
			mContext.sendBroadcast(intentKey);
		}
		break;
		case 65:
		case 66:
		{
			// Codes 65 and 66 act only outside reverse while the front source is FM; they are
			// rewritten to 45 and 46 so the broadcast carries those keys' strings.
			if(isReverse()||!MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().equals(MEDIA_SOURCE_ID.FM)){
				break;
			}
			if(msg.what == 65){
				msg.what = 45;
			}
			if(msg.what == 66){
				msg.what = 46;
			}
			Intent intentKey = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
			intentKey.putExtra("key_value", MCU_KEY_STRING.get(Byte.valueOf((byte) msg.what)).toString());
			intentKey.putExtra("key_state", KeyState.PRESS_UP.toString());
			intentKey.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
			intentKey.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
			mContext.sendBroadcast(intentKey);
		}
		break;
		case 27:
			// REPEAT and SHUFFLE are sent as literal key names rather than looked up in
			// MCU_KEY_STRING.
			sendBroadCastToSystem("REPEAT");
			break;
		case 29:
			sendBroadCastToSystem("SHUFFLE");
			break;
		case 30:
		case 75:
		{
			// Codes 30 and 75 send AS with hard-coded state and source strings, whatever the
			// current source is.
			Intent intentAs = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
			intentAs.putExtra("key_value", "AS");
			intentAs.putExtra("key_state", "PRESS_UP");
			intentAs.putExtra("SOURCE_ID", "FM");
			mContext.sendBroadcast(intentAs);
		}
		break;
		case 31:{
			// Eject is only announced by broadcast; the disc service is not called here.
			Intent intent_eject = new Intent ("com.solvatro.action.TOUCH_EJECT_KEY");
			mContext.sendBroadcast(intent_eject);	
		}
		break;	
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		{
			// Under FM, only 33 to 38 act, selecting presets 0 to 5 (33 minus 33 is 0, 38 minus 33
			// is 5); 32 and 39 to 41 do nothing.
			if(SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.FM){
				if(msg.what >= 33 && msg.what <= 38){
					try {
						RadioManager.getRadioManager().playPresetFreq(msg.what - 33);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			if(SourceSwitchService.getSourceSwitchService().getCurrentValidSource(SEAT_TYPE.front_seat) == MEDIA_SOURCE_ID.MPEG){
				try {
					// Under MPEG the track index is the code minus 32, so 32 selects 0 and 41
					// selects 9; the mask keeps the result in 0 to 255.
					DiscService.getDiscService(mContext).gotoTrack((msg.what - 32) & 0xff);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			}
			// For any other source the reverse check comes only after the FM and MPEG branches, so
			// those two still act while reversing.
			if(isReverse()){
				break;
			}
			if(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().equals(MEDIA_SOURCE_ID.FM)){
				if(msg.what == 21){
					msg.what = 45;
				}
				if(msg.what == 20){
					msg.what = 46;
				}
			}
			// Other sources receive the number key as a broadcast, using the code's own
			// MCU_KEY_STRING entry.
			Intent intentKey = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
			intentKey.putExtra("key_value", MCU_KEY_STRING.get(Byte.valueOf((byte) msg.what)).toString());
			intentKey.putExtra("key_state", KeyState.PRESS_UP.toString());
			intentKey.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
			intentKey.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
			mContext.sendBroadcast(intentKey);
		}
		break;
		case 49:
		{
			// Under FM, code 49 behaves like the AS key; otherwise it is rewritten to 17 and
			// broadcast as that key.
			if(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().equals(MEDIA_SOURCE_ID.FM)){
				Intent intentAs = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
				intentAs.putExtra("key_value", "AS");
				intentAs.putExtra("key_state", "PRESS_UP");
				intentAs.putExtra("SOURCE_ID", "FM");
				mContext.sendBroadcast(intentAs);
				break;
			}
			msg.what = 17;
			Intent intentKey = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
			intentKey.putExtra("key_value", MCU_KEY_STRING.get(Byte.valueOf((byte) msg.what)).toString());
			intentKey.putExtra("key_state", KeyState.PRESS_UP.toString());
			intentKey.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
			intentKey.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
			mContext.sendBroadcast(intentKey);
		}
		break;
		    case 50:{
			    if(isReverse()){
			    	break;
			    }
			    // Same BACK injection as keyReturn, but with no screen check, so it always goes
			    // back outside reverse.
			    new Thread(new Runnable() {
					public void run()
				    {
					   Instrumentation inst = new Instrumentation();
					   inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
				    }
				}).start();	   
		    break;
		    } 
		case 52:
			if(isReverse()){
				break;
			}
			// Injects HOME on a separate thread, for the same reason as the BACK injections.
			new Thread(new Runnable() {
				public void run()
			    {
				   Instrumentation inst = new Instrumentation();
				   inst.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
			    }
			}).start();	   
		break;
		case 57:
			// Turns the backlight off only when the status reads 0; any other status leaves it
			// unchanged.
			if(Backlight.getInstance().getBacklightStatus()==0){
				Backlight.getInstance().turnOff();
			}
			break;
		case 58:
			// Settings toggle: BACK when the settings screen is in front, otherwise the system
			// Settings activity is started in a new task.
			if(ServiceUtils.isTheSettingsTask(mContext)){
				keyReturn();
				break;
			}
		    Intent intentSetting = new Intent();
		    intentSetting.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
		    intentSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    mContext.startActivity(intentSetting);
			break;
			
		case 59:
			if(ServiceUtils.isTheMusicTask(mContext)){
				keyReturn();
				break;
			}
			// Shares its toggle behaviour with code 139.
			SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			break;
		case 61:
			if(ServiceUtils.isTheVideoTask(mContext)){
				keyReturn();
				break;
			}
			SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.VIDEO.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
		break;	
		case 68:
			if(ServiceUtils.isTheBtTask(mContext)){
				keyReturn();
				break;
			}
    		SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.BTUIPHONE.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			break;
		case 73:
		case 135:
		case 136:
		case 137:
			// debounce: transfer hfp audio at most once per second
			 if((SystemClock.elapsedRealtime()-mLastSleepKeyPressTime)>1000)
			 {
				 // The stamp is updated only when a transfer is actually sent, so presses inside
				 // the window do not extend it.
				 mBluetoothServiceManager.reqHfpAudioTransfer(mBluetoothServiceManager.getHfpConnectedDeviceAddress(), (byte)0);
				 mLastSleepKeyPressTime=SystemClock.elapsedRealtime();
			 }
			break;
		case 76:
			// Codes 76 and 77 are ignored while reversing or while the power-off service forbids
			// non-audio keys.
			if(isReverse()||MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()){
				break;
			}
			if(ServiceUtils.isTheFMTask(mContext)){
				try {
					if(RadioManager.getRadioManager()!=null)
					{
						// Called only for its side effect of ending a running search; its result
						// is ignored, so the band changes even when a search was running.
						stopIfSearching();
						RadioManager.getRadioManager().bandFmChange();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else{
				// Outside the radio screen the key only switches to FM and does not change the
				// band.
				SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.FM.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			}
			break;
		case 77:
			if(isReverse()||MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()){
				break;
			}
			if(ServiceUtils.isTheFMTask(mContext)){
				try {
					if(RadioManager.getRadioManager()!=null)
					{
						stopIfSearching();
						RadioManager.getRadioManager().bandAmChange();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else{
				SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.FM.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			}
			break;
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		{
			int presetKey = msg.what;
			// Preset keys act only on the radio screen, outside reverse and when keys are not
			// forbidden.
			if(isReverse()||MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()||!ServiceUtils.isTheFMTask(mContext)){
				break;
			}
			try {
				if(RadioManager.getRadioManager()!=null && stopIfSearching()){
					// The preset index is the code minus 79 plus 21, so 79 selects 21 and 84
					// selects 26; nothing plays if a search was running.
					RadioManager.getRadioManager().playPresetFreq(presetKey - 79 + 21);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		break;
		case 94:
			if(isReverse()||MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()||!ServiceUtils.isTheFMTask(mContext)){
				break;
			}
			try {
				// Traffic announcements are enabled only on bands FM1, FM2 or FM3 and only when no
				// search is running.
				if(RadioManager.getRadioManager()!=null
						&& (RadioManager.getRadioManager().getCurrentBand().equals("FM1")
						|| RadioManager.getRadioManager().getCurrentBand().equals("FM2")
						|| RadioManager.getRadioManager().getCurrentBand().equals("FM3"))
						&& stopIfSearching()){
					RadioManager.getRadioManager().enableTASwitch(true);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		    case 128:
		    	{	
		    		if(isReverse()){
		    			break;
		    		}
		    		// In new-app mode, navigation is requested through SourceSwitchManager with
		    		// the enum itself and a beep plays; return has the same effect as break
		    		// because nothing follows the switch.
		    		if(SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey())==1){
		    			SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(MEDIA_SOURCE_ID.NAVIGATION, SEAT_TYPE.front_seat, null);
				    	SettingManager.getInstance().playBeep();
				    	return;
		    		}
		    		
				    boolean isBind = false ;
				    
				    String mCarNavi = android.provider.Settings.System.getString(mContext.getContentResolver(), "car_navi_intent");
				    // Any non-empty stored intent counts as a bound navigation app.
				    if(mCarNavi != null && !"".equals(mCarNavi)) {
						isBind = true;
						
				    }
				    if(isBind) {
					    // navi already in front: switch back to the previous source
					    boolean shouldNotChangeSource =false;
					    ComponentName cn = ServiceUtils.getTopActivityComponentName(mContext);
					    try {
							// The navigation package is compared with the top activity's package;
							// a parse failure leaves the flag false, so NAVIGATION is requested.
							shouldNotChangeSource = Intent.parseUri(mCarNavi, 0).getComponent().getPackageName().equals(cn.getPackageName()) ;
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					    if(shouldNotChangeSource) {
					    	// Pressing the key while navigation is already in front returns to the
					    	// front seat's latest non-event source.
					    	SourceSwitchService.getSourceSwitchService().audioChannelRequest(AppSwitcher.getAppSwitcher().getCurFrontNotEventSourceID().ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
				    		return ;
					    }
				    	SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.NAVIGATION.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
				    } else {
				    	//open BHD AppIconPickerActivity
				    	Intent intent = new Intent();
				    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	intent.setComponent(new ComponentName("com.android.settings","com.android.settings.AppIconPicker"));
				    	mContext.startActivity(intent);
				    	// The picker opens together with a long toast that says no navigation app
				    	// is bound.
				    	Toast.makeText(mContext, mContext.getString(R.string.no_bind_navi), Toast.LENGTH_LONG).show();
				    }
				    break;
		    	}
		case 129:
		{
			// Code 129 cycles the band on the radio screen or switches to FM elsewhere; unlike 76
			// and 77 it has no reverse or forbidden-key check.
			if(ServiceUtils.isTheFMTask(mContext)){
				try {
					if(RadioManager.getRadioManager()!=null)
					{
						RadioManager.getRadioManager().bandChange();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else{
				SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.FM.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			}
		}
			break;
		    case 130:
	    	{
		    	// Without MPEG support, only a short toast is shown.
		    	if(ServiceUtils.canSupportMPEG()){
		    		if(ServiceUtils.isTheDiscTask(mContext)){
		    			keyReturn();
		    			break;
		    		}
		    	// The backlight is switched on before the disc source is requested.
		    	Backlight.getInstance().turnOn();
		    	SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MPEG.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
		    	}else{
		    		Toast.makeText(mContext, mContext.getString(R.string.no_support_disc), Toast.LENGTH_SHORT).show();
		    	}
	    	}
	    	break;
		case 133:
		{
			// Turns the backlight on only when the status reads 1.
			if(Backlight.getInstance().getBacklightStatus()==1)
			Backlight.getInstance().turnOn();
		}
		break;
		case 134:
		{
			// Reported first, so it is sent even when the throttle or the forbid checks below drop
			// the key.
			SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, true);
			if(MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE){
				// With ACC standby enabled, presses within 1000 ms of the last accepted one are
				// dropped.
				if(SystemClock.elapsedRealtime() - mLastSleepKeyTime < 1000){
					break;
				}
				// The stamp is set before the forbid checks, so a rejected press still restarts
				// the 1 s window.
				mLastSleepKeyTime = SystemClock.elapsedRealtime();
				if(MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()){
					break;
				}
				if(MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isforbidSleepKey()){
					break;
				}
				try {
					// The MCU receives 0 when the service already reports power-off and 1
					// otherwise; any exception is only logged.
					if(MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff){
						PowerOffService.sendKeyMcuPowerOff(0);
					}else{
						PowerOffService.sendKeyMcuPowerOff(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			// Without ACC standby the window is 3000 ms, after which the user power-on flag is
			// cleared and power-off is announced.
			if(SystemClock.elapsedRealtime() - mLastSleepKeyTime < 3000){
				break;
			}
			mLastSleepKeyTime = SystemClock.elapsedRealtime();
			MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.clearPowerOnByUser();
			MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(true, true);
		}
		break;
		case 138:
		case 140:
			// Codes 138 and 140 share one Bluetooth audio toggle.
			if(ServiceUtils.isTheBtMusicTask(mContext)){
				keyReturn();
				break;
			}
    		SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.BTAUDIO.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			break;
		case 139:
			if(ServiceUtils.isTheMusicTask(mContext)){
				keyReturn();
				break;
			}
			SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			break;
		case 141:
			// AUX toggle, requesting AUX1 for the front seat.
			if(ServiceUtils.isTheAuxTask(mContext)){
				keyReturn();
				break;
			}
			SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.AUX1.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			break;
		    case 142:
		    {
		    	// ATV takes priority over DTV when both are supported; with neither, only a toast
		    	// is shown.
		    	if(ServiceUtils.canSupportATV()){
		    		if(ServiceUtils.isTheTvTask(mContext)){
			    		keyReturn();
			    		break;
			    	}
					SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.ATV.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
		    	}else if(ServiceUtils.canSupportDTV()){
		    		if(ServiceUtils.isTheDtvTask(mContext)){
			    		keyReturn();
			    		break;
			    	}
		    		SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.DTV.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
		    	}else{
		    		Toast.makeText(mContext, mContext.getString(R.string.no_support_tv), Toast.LENGTH_SHORT).show();
		    	}
		    }
		    	break;
		    case 151:
			    if(isReverse()){
			    	break;
			    }
			    // MENU is injected like the other keys, and is skipped while reversing.
			    new Thread(new Runnable() {
					public void run()
				    {
					    Instrumentation inst = new Instrumentation();
					    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_MENU);
				    }
				}).start();      
		    break;
		case 152:
			// Status 1 turns the backlight on and any other status turns it off, so this key does
			// not flip the current state.
			if(Backlight.getInstance().getBacklightStatus()==1){							
				Backlight.getInstance().turnOn();
			}else{
				Backlight.getInstance().turnOff();
			}
		break;
		case 183:
		{
			if(isReverse()){
				break;
			}
			// The date settings screen opens even without an Activity context thanks to NEW_TASK,
			// and is blocked while reversing.
			Intent intentDate = new Intent("android.settings.DATE_SETTINGS");
			intentDate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intentDate);
		}
		break;
		case 184:
		{
			Intent can_keypress = new Intent("solvatro_can_keypress");
			// During a call the key hangs up; otherwise value 3 is broadcast on the key-press
			// action.
			if(BluetoothService.getBluetoothService().isTalking()){
				BluetoothService.getBluetoothService().handupCall();
			}else{
				can_keypress.putExtra("value", 3);
				mContext.sendBroadcast(can_keypress);
			}
		}
		break;
		case 185:
		{
			// Ignored while reversing or while non-audio keys are forbidden.
			if(isReverse()||MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()){
				break;
			}
			String carInfoPackage;
			String carInfoClass;
			// The new-app setting picks which car info component is targeted.
			if(SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey())==1){
				carInfoPackage = "com.solvatro.canbus";
				carInfoClass = "com.solvatro.canbus.activity.SettingActivity";
			}else{
				carInfoPackage = "com.solvatro.canbuscarinfo";
				carInfoClass = "com.solvatro.canbuscarinfo.MainActivity";
			}
			int carInfoState = mContext.getPackageManager().getComponentEnabledSetting(new ComponentName(carInfoPackage, carInfoClass));
			int fordSyncState = mContext.getPackageManager().getComponentEnabledSetting(SolvatroComponentName.FordSyncActivity);
			boolean carInfoDisabled = carInfoState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| carInfoState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
			boolean fordSyncDisabled = fordSyncState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| fordSyncState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
			// The key acts when either component is not disabled; the default enabled state counts
			// as enabled here.
			if(!isReverse() && (!carInfoDisabled || !fordSyncDisabled)){
				if(ServiceUtils.isTheCarInfoTask(mContext)){
					keyReturn();
					break;
				}
				try {
					Intent intentCarInfo = new Intent();
					// The selected car info component is preferred, and the fallback component
					// from SolvatroComponentName is used only when that one is disabled.
					if(carInfoDisabled){
						intentCarInfo.setComponent(SolvatroComponentName.FordSyncActivity);
					}else{
						intentCarInfo.setComponent(new ComponentName(carInfoPackage, carInfoClass));
					}
					intentCarInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intentCarInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		break;
		case 187:
			// Except on devices whose info contains either of two model strings, the key mutes the
			// source; on those devices the 0xC6 key string goes to CarplayAutoService instead.
			if(!Util.getDeviceInfo().contains("KZ1C0413-N85") && !Util.getDeviceInfo().contains("KZ1C0413-N59")){
				Log.d("cwh","2");
				try {
					MiscService.getMiscService(RunService.getGlobalContext()).muteSource();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else{
				CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), MCU_KEY_STRING.get((byte) 0xC6));
			}
			break;
		case 188:
		{
			// A call in progress is hung up first; only then are the answerable states 160, 165
			// and 180 checked.
			if(BluetoothService.getBluetoothService().isTalking()){
				BluetoothService.getBluetoothService().handupCall();
				break;
			}
			int hfpCallStatus = BluetoothServiceManager.getBluetoothManager().getHfpCallState();
			if(hfpCallStatus == 160 || hfpCallStatus == 165 || hfpCallStatus == 180){
				BluetoothService.getBluetoothService().answerCall();
			}else{
				if(ServiceUtils.isTheBtTask(mContext)){
					keyReturn();
					break;
				}
				SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.BTUIPHONE.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
			}
		}
		break;
		case 189:
		// Hangs up during a call; otherwise injects BACK unless reversing.
		if(BluetoothService.getBluetoothService().isTalking()){
		BluetoothService.getBluetoothService().handupCall();
		}else{
		if(!isReverse()){
		new Thread(new Runnable() {
		public void run()
		{
		Instrumentation inst = new Instrumentation();
		inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
		}
		}).start();
		}
		}	
		break;
		case 196:
		{
			// Starts the quick clock action in a new task with no reverse check.
			Intent intentClock = new Intent("android.intent.action.QUICK_CLOCK");
			intentClock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intentClock);
		}
		break;
		case 201:
		{
			// 0xA5 is 165; in that state the key answers. Otherwise it mutes only in the
			// sale-inside configuration, or sends the 0xC6 key string on the two listed models.
			if(BluetoothServiceManager.getBluetoothManager().getHfpCallState() == 0xA5){
				BluetoothService.getBluetoothService().answerCall();
				break;
			}
				if (!Util.getDeviceInfo().contains("KZ1C0413-N85") && !Util.getDeviceInfo().contains("KZ1C0413-N59") ) {
					try {
						if (Util.isSaleInside(RunService.getGlobalContext()))
							MiscService.getMiscService(RunService.getGlobalContext()).muteSource();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				} else {
					CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), MCU_KEY_STRING.get((byte) 0xC6));
				}

		}
	break;
		case 202:
		{
			// Hangs up when talking or in state 0xA5; otherwise it takes the same mute or command
			// path as code 201.
			if(!BluetoothService.getBluetoothService().isTalking() && BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 0xA5){
				if (!Util.getDeviceInfo().contains("KZ1C0413-N85") && !Util.getDeviceInfo().contains("KZ1C0413-N59") ) {
					try {
						if (Util.isSaleInside(RunService.getGlobalContext()))
							MiscService.getMiscService(RunService.getGlobalContext()).muteSource();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				} else {
					CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), MCU_KEY_STRING.get((byte) 0xC6));
				}
			}else{
				BluetoothService.getBluetoothService().handupCall();
			}
		}
		break;
		case 205:
			if(ScreenLogic.isRotateScreenAndRotaScreenByHnad()){
				// Rotation is requested only when ScreenLogic allows manual rotation, and the
				// current portrait state is passed along.
				MiscOperation.getMcuOperationInstant().rotateScreen(MiscOperation.isPortrateScreen());
			}
			break;
	    case 206:
	    	// Answers in state 0xA5; otherwise broadcasts value 21 on the key-press action.
	    	if(BluetoothServiceManager.getBluetoothManager().getHfpCallState() == 0xA5){
		 			BluetoothService.getBluetoothService().answerCall();
				}else{
					 Intent can_keypress = new Intent("solvatro_can_keypress");
					 can_keypress.putExtra("value", 21);
					 mContext.sendBroadcast(can_keypress);
				}
	    	break;
	case 207:
	{
		// Broadcasts value 20 unless talking or in state 0xA5, in which case it hangs up.
		if(!(BluetoothService.getBluetoothService().isTalking()||BluetoothServiceManager.getBluetoothManager().getHfpCallState() == 0xA5)){
			Intent can_keypress = new Intent("solvatro_can_keypress");
			can_keypress.putExtra("value", 20);
			mContext.sendBroadcast(can_keypress);
		}else{
			BluetoothService.getBluetoothService().handupCall();
		}
	}
		break;
		case 208:
		{
			// Answers in state 0xA5. Outside a call and in any state except 0xA0 (160), it mutes
			// unless the service reports a call in progress. Talking or state 0xA0 hangs up.
			int hfpCallStatus=BluetoothServiceManager.getBluetoothManager().getHfpCallState();
			if(hfpCallStatus == 0xA5){
				BluetoothService.getBluetoothService().answerCall();
				break;
			}
			if(!BluetoothService.getBluetoothService().isTalking()
					&& BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 0xA5
					&& BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 0xA0){
				if(!BluetoothService.getBluetoothService().isTalking()&&!BluetoothService.getBluetoothService().isBluetoothInCall()){
					Log.d("cwh","MUte");
					try {
						MiscService.getMiscService(RunService.getGlobalContext()).muteSource();
					} catch (RemoteException e) {		
						e.printStackTrace();
					}	
				}
			}else{
				BluetoothService.getBluetoothService().handupCall();
			}
		}
		break;
	case 209:
	{
		if(BluetoothServiceManager.getBluetoothManager().getHfpCallState() == 0xA5){//HFP_CALL_STATUS_INCOMING
			BluetoothService.getBluetoothService().answerCall();
		}else{
			// Outside state 0xA5 the key broadcasts value 45.
			Intent can_keypress = new Intent("solvatro_can_keypress");
			can_keypress.putExtra("value", 45);
			mContext.sendBroadcast(can_keypress);
		}
	}
    	break;	
	case 210:
	{
		// Broadcasts value 46 unless talking or in state 0xA5 or 0xA0, in which case it hangs up.
		if(!BluetoothService.getBluetoothService().isTalking()
				&& BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 0xA5
				&& BluetoothServiceManager.getBluetoothManager().getHfpCallState() != 0xA0){
			Intent can_keypress = new Intent("solvatro_can_keypress");
			can_keypress.putExtra("value", 46);
			mContext.sendBroadcast(can_keypress);
		}else{
			BluetoothService.getBluetoothService().handupCall();
		}
	}
		break;
    
		// Unlisted codes do nothing here, though the log line and isBlinkSWCKey have already run
		// for them.
		default:
			break;
		}
	}
}
