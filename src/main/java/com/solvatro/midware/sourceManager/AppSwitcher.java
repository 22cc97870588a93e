/*
 * Maps each media source ID to an app launch action and an audio/video switch kind, and turns
 * front-seat and rear-seat source requests and releases into calls on MediaChannelsUpdate,
 * broadcasts to apps and app launches. requestAudio and releaseAudio hold the instance lock while
 * they update channel state, save the last front or rear source in the "saved_source" preferences,
 * send change or finish broadcasts, and then call callActive to bring the app forward.
 * resumeSavedSources reads those saved names back at boot: it restores the rear source, requests
 * the front source, and can post a delayed UI source request. A single instance comes from
 * getAppSwitcher, and its constructor must run before the static table is used. setHandler must be
 * called before a restore for the delayed UI request or the cancellation of the boot runnable to
 * happen.
 */
package com.solvatro.midware.sourceManager;

import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Singleton built once through getAppSwitcher; the constructor fills the static source table, the
 * restore whitelist and the receiver, and starts the launcher scan.
 */
public class AppSwitcher {

	/**
	 * Created on the first getAppSwitcher call under the class lock.
	 */
	private static AppSwitcher mInstance = null;
	private String TAG = AppSwitcher.class.getName();
	/**
	 * Preferences file "saved_source", opened in the constructor; it holds only the three keys
	 * below.
	 */
	private SharedPreferences mSettings;
	/**
	 * Key for the last non-UI front source; saveFrontSources writes it and resumeSavedSources
	 * reads it at boot.
	 */
	private final String FRONT_REAL_SOURCE_POWEROFF_STORE = "front_real_source";
	/**
	 * Key for the last front UI source, such as NAVIGATION. It is emptied whenever a non-UI source
	 * is saved, and by releaseNavi.
	 */
	private final String FRONT_UI_SOURCE_POWEROFF_STORE = "front_ui_source";
	/**
	 * Key for the rear seat source, written by saveBackSources and restored first in
	 * resumeSavedSources.
	 */
	private final String BACK_SOURCE_POWEROFF_STORE = "back_source";
	/**
	 * Taken from RunService.getGlobalContext() in the constructor, so the service context must
	 * exist before the first getAppSwitcher call.
	 */
	private static Context mContext;
	/**
	 * Whitelist for saveFrontSources; any source not listed here is never written to the
	 * preferences.
	 */
	private Vector<channelManagerDef.MEDIA_SOURCE_ID> mSourceNeedRestored = new Vector();
	/**
	 * Stays null until setHandler is called. While it is null, the delayed UI restore in
	 * resumeSavedSources and the cancellation of the boot runnable in requestAudio are both
	 * skipped.
	 */
	private Handler mHandler = null;
	/**
	 * Name of the last stopped source and, below, of the last started one;
	 * onCurrentPlayingSourceChange sets both, and the receiver and the public
	 * notifyCurrentPlayingSourceChange re-send them.
	 */
	private String fromSourceID = "";
	private String toSourceID = "";

	/**
	 * Static table from source ID to launch action and AV kind. Because the constructor fills it,
	 * isUISource and similar lookups only work after getAppSwitcher has run once.
	 */
	public static HashMap<channelManagerDef.MEDIA_SOURCE_ID, AppSwitchInfo> mAllAppSwitchInfo = new HashMap<channelManagerDef.MEDIA_SOURCE_ID, AppSwitcher.AppSwitchInfo>();

	/**
	 * Cleared at the end of mRunnableStartMusicAfterBoot and read through
	 * isDelayStartMusicAfterBoot.
	 */
	private boolean mDelayStartMusicAfterBoot = false;

	/**
	 * Boot-time MUSIC start; requestAudio removes it from mHandler for every front request except
	 * CAMERA, so any newer user choice cancels it.
	 */
	private Runnable mRunnableStartMusicAfterBoot = new Runnable() {
		public void run() {
			// While reversing, the saved-source restore is dropped instead of starting MUSIC over
			// the camera.
			if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().isInCarBack()) {
				SolvatroLog.logError(TAG,
						"SourceSwitchService.getSourceSwitchService().notRestoreSavedSource(),sourceID="
								+ channelManagerDef.MEDIA_SOURCE_ID.MUSIC);
				SourceSwitchService.getSourceSwitchService().notRestoreSavedSource();
			} else {
				// If the normal switch does not report success (for example canSwitch refuses),
				// MUSIC is forced as the front default with NULL as the displayed UI source.
				if (requestAudio(channelManagerDef.MEDIA_SOURCE_ID.MUSIC, channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
						null) != channelManagerDef.SWITCH_RESULT_TYPE.success) {
					SolvatroLog.logError(TAG, "delay resumeSavedSources,sourceID=" + channelManagerDef.MEDIA_SOURCE_ID.MUSIC);
					MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceDefaultRequestFront(
							channelManagerDef.MEDIA_SOURCE_ID.MUSIC, channelManagerDef.MEDIA_SOURCE_ID.NULL);
				}
			}
			// Reset on both branches, so the flag never stays set after the runnable has run.
			mDelayStartMusicAfterBoot = false;
		}
	};

	/**
	 * Answers a reqsourcechange broadcast with an initsource broadcast that carries the last
	 * recorded from/to pair. Before any switch, both values are empty strings.
	 */
	private BroadcastReceiver changeSourceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.solvatro.action.reqsourcechange".equals(intent.getAction())) {
				Intent intent2 = new Intent("com.solvatro.action.initsource");
				Bundle bundle = new Bundle();
				bundle.putString("fromSourceID", fromSourceID);
				bundle.putString("toSourceID", toSourceID);
				intent2.putExtras(bundle);
				mContext.sendBroadcast(intent2);
			}
		}
	};

	/**
	 * Per-source entry: the intent action used by callActive, and the AV kind that decides which
	 * MediaChannelsUpdate calls requestAudio and releaseAudio make.
	 */
	private class AppSwitchInfo {
		public AppSwitchInfo(String name, APP_SWITCH_AV_ID action) {
			mAppStartActionName = name;
			mAVaction = action;
		}

		String mAppStartActionName;
		/**
		 * UI marks overlays that do not stop the playing source, AUDIO and AV_BOTH take the
		 * channel, VIDEO takes no channel call here, and NO_AV_SWITCH only launches the app.
		 */
		APP_SWITCH_AV_ID mAVaction; // audio video UI action attribute
	}

	/**
	 * Runs once from getAppSwitcher, under the class lock.
	 */
	private AppSwitcher() {
		// initial app classname with action name map
		for (int i = 0; i < channelManagerDef.MEDIA_SOURCE_ID.values().length; i++) {
			// Default entry for every enum value, so containsKey is true for each non-null ID.
			// Sources not overridden below, such as APP and NULL, keep a null action and
			// NO_AV_SWITCH.
			mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.values()[i],
					new AppSwitchInfo(null, APP_SWITCH_AV_ID.NO_AV_SWITCH));
		}

		// The overrides below replace the defaults. CAMERA, BTUIPHONE, BTUIAUDIO and NAVIGATION
		// are the only UI sources, which matters for checkToStopCurPlayingSourceID and
		// saveFrontSources.
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE,
				new AppSwitchInfo("com.solvatro.intent.action.normal",
						APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.FM,
				new AppSwitchInfo("com.solvatro.intent.action.fm", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.RDS,
				new AppSwitchInfo("com.solvatro.intent.action.rds", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.MPEG,
				new AppSwitchInfo("com.solvatro.intent.action.mpeg", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.MPEGTEST,
				new AppSwitchInfo("com.solvatro.intent.action.mpegtest", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.IPOD,
				new AppSwitchInfo("com.solvatro.intent.action.ipod", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.MUSIC,
				new AppSwitchInfo("com.solvatro.intent.action.music", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.VIDEO,
				new AppSwitchInfo("com.solvatro.intent.action.video", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE,
				new AppSwitchInfo("com.solvatro.intent.action.btphone", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO,
				new AppSwitchInfo("com.solvatro.intent.action.btaudio", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.IMODE,
				new AppSwitchInfo("com.solvatro.intent.action.imode", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.CLOSESOURCE, new AppSwitchInfo(
				"com.solvatro.intent.action.closesource", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.AUX1,
				new AppSwitchInfo("com.solvatro.intent.action.aux1", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.AUX2,
				new AppSwitchInfo("com.solvatro.intent.action.aux2", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.ATV,
				new AppSwitchInfo("com.solvatro.intent.action.atv", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.DAB,
				new AppSwitchInfo("com.solvatro.intent.action.dab", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.DABTA,
				new AppSwitchInfo("com.solvatro.intent.action.dabta", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.DVBT,
				new AppSwitchInfo("com.solvatro.intent.action.dvbt", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.ISDB,
				new AppSwitchInfo("com.solvatro.intent.action.isdb", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.CMMB,
				new AppSwitchInfo("com.solvatro.intent.action.cmmb", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.CAMERA,
				new AppSwitchInfo("com.solvatro.intent.action.camera", APP_SWITCH_AV_ID.UI));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.DVR,
				new AppSwitchInfo("com.solvatro.intent.action.dvr", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE,
				new AppSwitchInfo("com.solvatro.intent.action.btuiphone", APP_SWITCH_AV_ID.UI));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.BTUIAUDIO,
				new AppSwitchInfo("com.solvatro.intent.action.btuiaudio", APP_SWITCH_AV_ID.UI));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION,
				new AppSwitchInfo("com.solvatro.intent.action.navigation", APP_SWITCH_AV_ID.UI));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.SWC,
				new AppSwitchInfo("com.solvatro.intent.action.swc", APP_SWITCH_AV_ID.NO_AV_SWITCH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.REAR, new AppSwitchInfo(
				"com.solvatro.intent.action.rear", APP_SWITCH_AV_ID.NO_AV_SWITCH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.EQ,
				new AppSwitchInfo("com.solvatro.intent.action.eq", APP_SWITCH_AV_ID.NO_AV_SWITCH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.SETTINGS, new AppSwitchInfo(
				"com.solvatro.intent.action.settings", APP_SWITCH_AV_ID.NO_AV_SWITCH));

		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.BLACKOUT, new AppSwitchInfo(
				"com.solvatro.intent.action.blackout", APP_SWITCH_AV_ID.NO_AV_SWITCH));

		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.AVOFF,
				new AppSwitchInfo("com.solvatro.intent.action.avoff", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.REARVIEW, new AppSwitchInfo(
				"com.solvatro.intent.action.rearview", APP_SWITCH_AV_ID.NO_AV_SWITCH));
		// SLEEP uses the camera action with the AUDIO kind; notifyCurrentPlayingAppUIFinish also
		// reports SLEEP as CAMERA.
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.SLEEP,
				new AppSwitchInfo("com.solvatro.intent.action.camera", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.DTV,
				new AppSwitchInfo("com.solvatro.intent.action.dtv", APP_SWITCH_AV_ID.AV_BOTH));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.CARPLAY,
				new AppSwitchInfo("com.solvatro.intent.action.carplay", APP_SWITCH_AV_ID.AUDIO));
		mAllAppSwitchInfo.put(channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO, new AppSwitchInfo(
				"com.solvatro.intent.action.androidauto", APP_SWITCH_AV_ID.AUDIO));
		mContext = RunService.getGlobalContext();
		// Mode 0 is Context.MODE_PRIVATE.
		mSettings = mContext.getSharedPreferences("saved_source", 0);
		// Of these, BTUIAUDIO and NAVIGATION are UI sources, so saving them writes only the UI
		// key. None of the NO_AV_SWITCH sources is listed, so saving one of them writes nothing.
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.FM);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.MPEG);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.BTUIAUDIO);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.MUSIC);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.VIDEO);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.AUX1);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.AUX2);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.ATV);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.DAB);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.IPOD);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.DVBT);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.ISDB);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.CMMB);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.DTV);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.CARPLAY);
		mSourceNeedRestored.add(channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO);

		// 遥控源过滤
		new Thread(new Runnable() {
			// Scans launcher activities on a separate thread, so the constructor and the caller's
			// lock are not held while PackageManager answers.
			public void run() {
				long tStart = SystemClock.uptimeMillis();
				Intent it = new Intent(Intent.ACTION_MAIN, null);
				it.addCategory(Intent.CATEGORY_LAUNCHER);

				// GET_META_DATA is needed for activityInfo.metaData to be filled; without it every
				// entry would be skipped below.
				List<ResolveInfo> ril = mContext.getPackageManager().queryIntentActivities(it,
						PackageManager.GET_META_DATA);
				// On a null or empty result, updateAppsExistState is never called, so no source is
				// marked as installed by this scan.
				if (ril == null) {
					return;
				}

				int nCount = ril.size();
				SolvatroLog.d(TAG, "remote src all apps size=" + nCount);

				if (nCount == 0) {
					return;
				}

				Set<MEDIA_SOURCE_ID> avalableApps = new HashSet<channelManagerDef.MEDIA_SOURCE_ID>();
				// The order of the walk does not matter, since results go into a set and duplicate
				// source IDs collapse.
				for (int i = nCount - 1; i >= 0; --i) {
					ResolveInfo ri = ril.get(i);
					if (ri != null && ri.activityInfo != null && ri.activityInfo.metaData != null) {
						// Each launcher activity declares its source through the "solvatroAction"
						// meta-data string. Activities whose action maps to null or NULL are not
						// counted.
						String actionName = ri.activityInfo.metaData.getString("solvatroAction");
						SolvatroLog.d(TAG, "remote src actionName=" + actionName);
						MEDIA_SOURCE_ID curFinishedSourceID = ServiceUtils.mapAction2SourceID(actionName);
						if (curFinishedSourceID != null && curFinishedSourceID != MEDIA_SOURCE_ID.NULL) {
							avalableApps.add(curFinishedSourceID);
						}
					}
				}

				// Reports the whole set once with the flag true; sources missing from the set are
				// not reported here.
				SourceDeviceStateManager.createInstance().updateAppsExistState(avalableApps, true);
				SolvatroLog.d(TAG, "remote src source apps size=" + avalableApps.size());

				long tEnd = SystemClock.uptimeMillis();
				SolvatroLog.d(TAG, "remote src all apps took " + (tEnd - tStart) + "ms");
			}
		}).start();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.solvatro.action.reqsourcechange");
		// Registered on the application context so the receiver is tied to the process context
		// rather than to a component context.
		this.mContext.getApplicationContext().registerReceiver(changeSourceReceiver, filter);
	}

	/**
	 * True only when the Settings.System value "sys.boot_completed" is exactly 1; a missing value
	 * counts as 0.
	 */
	private boolean accReady() {
		return Settings.System.getInt(mContext.getContentResolver(), "sys.boot_completed", 0) == 1;
	}

	/**
	 * Every call takes the class lock, so the first caller runs the constructor and concurrent
	 * callers wait and then share the same instance.
	 */
	public static AppSwitcher getAppSwitcher() {
		synchronized (AppSwitcher.class) {
			if (mInstance == null) {
				mInstance = new AppSwitcher();
			}
			return mInstance;
		}
	}

	/**
	 * True for equal IDs and for the listed symmetric pairs served by one app. For example, (FM,
	 * RDS) gives true, while (BTPHONE, IMODE) gives false because only BTUIPHONE is paired with
	 * IMODE.
	 */
	private boolean isSameAPPForTwoSource(channelManagerDef.MEDIA_SOURCE_ID sourceID1,
			channelManagerDef.MEDIA_SOURCE_ID sourceID2) {
		if (sourceID1 == sourceID2
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.FM && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.RDS)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.RDS && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.FM)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.DAB && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.DABTA)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.DABTA && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.DAB)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.BTUIAUDIO && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.BTUIAUDIO)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.IMODE)
				|| (sourceID1 == channelManagerDef.MEDIA_SOURCE_ID.IMODE && sourceID2 == channelManagerDef.MEDIA_SOURCE_ID.BTUIPHONE))
			return true;
		else
			return false;
	}

	/**
	 * sourceID must be a table key. For a null or missing key, get returns null and the call
	 * throws NullPointerException.
	 */
	public static boolean isUISource(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
		if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.UI)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Broadcasts sourceUIfinish so the app for the stopped source can close its UI.
	 */
	private void notifyCurrentPlayingAppUIFinish(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
		SolvatroLog.i(TAG, "notifyCurrentPlayingAppUIFinish,should be stop sourceid=" + sourceID.toString());
		Bundle bundle = new Bundle();
		// SLEEP shares the camera action, so it is finished as CAMERA.
		channelManagerDef.MEDIA_SOURCE_ID finishSrc = sourceID == channelManagerDef.MEDIA_SOURCE_ID.SLEEP ? channelManagerDef.MEDIA_SOURCE_ID.CAMERA : sourceID;
		// When the camera is shown by the float window rather than by an app, the window is
		// dismissed here as well as broadcast.
		if (finishSrc == MEDIA_SOURCE_ID.CAMERA && !CustomerIDConstantDef.showCarBackCameraByAPP()) {
			if (SourceSwitchService.getSourceSwitchService().getFloatWindow() != null) {
				SourceSwitchService.getSourceSwitchService().getFloatWindow().dismissWindow();
			}
		}
		bundle.putString("finishedSourceID", finishSrc.toString());
		ServiceUtils.sendMessageToAPP(mContext, "com.solvatro.action.sourceUIfinish", bundle);
	}

	/**
	 * Explicit-operation variant; the public no-argument overload sends the stored pair with
	 * "request".
	 */
	private void notifyCurrentPlayingSourceChange(String fromSourceID, String toSourceID, String OperationType) {
		Bundle bundle = new Bundle();
		bundle.putString("fromSourceID", fromSourceID);
		bundle.putString("toSourceID", toSourceID);
		bundle.putString("OperationType", OperationType);
		ServiceUtils.sendMessageToAPP(mContext, "com.solvatro.action.sourcerealchange", bundle);
	}

	/**
	 * Re-entering synchronized(this) is allowed because both callers already hold this lock; the
	 * fields and side effects change together under it.
	 */
	private void onCurrentPlayingSourceChange(channelManagerDef.MEDIA_SOURCE_ID gotoStopID,
			channelManagerDef.MEDIA_SOURCE_ID gotoPlayingID, String OperationName) {
		synchronized (this) {
			SolvatroLog.i(TAG, "onCurrentPlayingSourceChange,fromSourceID=" + gotoStopID.toString() + " toSourceID="
					+ gotoPlayingID.toString() + " operationName=" + OperationName);
			fromSourceID = gotoStopID.toString();
			toSourceID = gotoPlayingID.toString();

			// Entering AVOFF isolates system gestures, forces the backlight on and sets the system
			// mute. The block below undoes all three when leaving AVOFF.
			if (toSourceID == channelManagerDef.MEDIA_SOURCE_ID.AVOFF.toString()) {
				// 进入静音将系统手势隔离
				ServiceUtils.setAndroidOSProperties("sys.isolate.gesture.flag", "1");
				Backlight.getInstance().enterForceOn();
				MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, true);
			}
			if (fromSourceID == channelManagerDef.MEDIA_SOURCE_ID.AVOFF.toString()) {
				ServiceUtils.setAndroidOSProperties("sys.isolate.gesture.flag", "0");
				Backlight.getInstance().exitForceOn();
				MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, false);
			}

			// Disc reading is requested on every change except a direct switch between BTPHONE and
			// MPEG, in either direction.
			if (!(gotoStopID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)
					&& gotoPlayingID.equals(channelManagerDef.MEDIA_SOURCE_ID.MPEG))
					&& !(gotoStopID.equals(channelManagerDef.MEDIA_SOURCE_ID.MPEG)
							&& gotoPlayingID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE))) {
				ChannelManager.getChannelManager().readDisc();
			}

			// Sent after the fields and AVOFF effects are updated, so receivers and a later
			// reqsourcechange see the same pair.
			notifyCurrentPlayingSourceChange(fromSourceID, toSourceID, OperationName);
		}
	}

	/**
	 * Brings the app for a source forward. The result is true on every path, including when
	 * nothing is launched for APP, CLOSESOURCE, AVOFF or an ID missing from the table.
	 */
	public boolean callActive(channelManagerDef.MEDIA_SOURCE_ID currentSourceID, Bundle b) {
		SolvatroLog.logInfo(TAG, "callActive be invoked,sourceID= " + currentSourceID);

		AppSwitchInfo appInfo = mAllAppSwitchInfo.get(currentSourceID);
		if (appInfo != null && currentSourceID != channelManagerDef.MEDIA_SOURCE_ID.APP
				&& currentSourceID != channelManagerDef.MEDIA_SOURCE_ID.CLOSESOURCE
				&& currentSourceID != channelManagerDef.MEDIA_SOURCE_ID.AVOFF) {
			// Camera in float-window mode: the window is shown and no activity is started.
			if ("com.solvatro.intent.action.camera".equals(appInfo.mAppStartActionName)
					&& !CustomerIDConstantDef.showCarBackCameraByAPP()) {
				if (SourceSwitchService.getSourceSwitchService().getFloatWindow() != null) {
					SourceSwitchService.getSourceSwitchService().getFloatWindow().onShow();
				}
			} else {
				// Camera shown by an app while CAMERA is already playing: nothing is launched, so
				// the reversing view is not started again.
				if (MediaChannelsUpdate.getMediaChannelsUpdateInstance()
						.checkIsExistInCurPlayingSources(MEDIA_SOURCE_ID.CAMERA)
						&& CustomerIDConstantDef.showCarBackCameraByAPP()
						&& "com.solvatro.intent.action.camera".equals(appInfo.mAppStartActionName)) {
					SolvatroLog.logError(TAG, "when carback not callActive :" + currentSourceID);
					return true;
				}
				if (currentSourceID == MEDIA_SOURCE_ID.NAVIGATION) {
					// Navigation is launched from the component in the intent URI stored in the
					// "car_navi_intent" system setting, as a launcher-style MAIN intent in a new
					// task.
					String uri = Settings.System.getString(mContext.getContentResolver(), "car_navi_intent");
					try {
						Intent intent = Intent.parseUri(uri, 0);
						Intent it = new Intent(Intent.ACTION_MAIN, null);
						it.addCategory(Intent.CATEGORY_LAUNCHER);
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (intent.getComponent() == null) {
							// A URI without a component counts as no bound navigation and goes to
							// the catch block, as do a missing or unparsable URI and a failed
							// launch.
							throw new Exception("no navi app");
						}

						it.setComponent(intent.getComponent());
						mContext.startActivity(it);
					} catch (Exception e) {
						e.printStackTrace();
						// 没有绑定导航时打开AppIconPicker，其组件名随平台不同
						Intent it = new Intent();
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Opens the icon picker instead, whose component depends on the hardware
						// platform, and shows a toast.
						if (Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform) {
							it.setComponent(SolvatroComponentName.CartSettings_AppIconPicker);
						} else {
							it.setComponent(SolvatroComponentName.AppIconPicker);
						}
						mContext.startActivity(it);

						SolvatroLog.logError(TAG, "no navigation be installed!");
						Toast.makeText(mContext, mContext.getString(R.string.no_bind_navi), Toast.LENGTH_LONG).show();
					}
				} else {
					// Every other source starts by its action name, with the caller's bundle
					// passed along.
					ServiceUtils.startAppByAction(mContext, appInfo.mAppStartActionName, b);
				}

				try {
					SolvatroLog.logError(TAG, "callActive,Thread.sleep(300)!");
					// Sleeps 300 ms after any launch. Since requestAudio and releaseAudio call
					// this under the instance lock, other switches wait during the pause.
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Only the source is forwarded; seatType is not used.
	 */
	public boolean canSwitch(channelManagerDef.MEDIA_SOURCE_ID sourceID, int seatType) {
		boolean res = MediaChannelsUpdate.getMediaChannelsUpdateInstance().canSwitch(sourceID);
		return res;
	}

	/**
	 * MPEG needs a disc and IPOD needs a non-zero authentication state; every other source, and
	 * any exception, gives true.
	 */
	public boolean checkDeviceStatus(MEDIA_SOURCE_ID sourceId) {
		try {
			switch (sourceId) {
			case MPEG:
				if (DiscService.getDiscService(mContext).isDiscExist()) {
					return true;
				} else {
					SolvatroLog.d("Disc", "DiscService.getDiscService(mContext).isDiscExist() return disc isn't exist!");
					return false;
				}
			case IPOD:
				if (Accessory.IPodServiceImpl.instance().getAuthenticationState() != 0) {
					return true;
				} else {
					SolvatroLog.d(TAG, "IPodServiceImpl.instance().getAuthenticationState() no ipod!");
					return false;
				}
			default:
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Thin logged wrapper; releaseAudio uses it to reject releases of sources that are not
	 * playing.
	 */
	public boolean checkIsExistInCurPlayingSources(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
		SolvatroLog.e(TAG, "checkIsExistInCurPlayingSources,sourceID=" + sourceID);
		boolean existFlag = MediaChannelsUpdate.getMediaChannelsUpdateInstance()
				.checkIsExistInCurPlayingSources(sourceID);
		SolvatroLog.e(TAG, "checkIsExistInCurPlayingSources,existFlag=" + existFlag);
		return existFlag;
	}

	/**
	 * True for every non-UI source: such a request replaces the playing source, while a UI overlay
	 * leaves it running.
	 */
	public boolean checkToStopCurPlayingSourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
		return !isUISource(sourceID);
	}

	/**
	 * Returns null for a missing key and also for default entries such as APP or NULL.
	 */
	public String getActionNameBySourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
		AppSwitchInfo ai = mAllAppSwitchInfo.get(sourceID);
		if (ai != null) {
			return ai.mAppStartActionName;
		}
		return null;
	}

	public MEDIA_SOURCE_ID getCurBackSourceID() {
		return MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurBackSourceID();
	}

	/**
	 * no ui and event source
	 */
	public MEDIA_SOURCE_ID getCurFrontNotEventSourceID() {
		// Delegates directly, with no default-source fallback, unlike the getters below.
		return MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontNotEventSourceID();
	}

	/**
	 * A NULL front source is replaced with the customer default start source, so callers never see
	 * NULL.
	 */
	public MEDIA_SOURCE_ID getCurFrontSourceID() {
		MEDIA_SOURCE_ID source = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
		if (source == MEDIA_SOURCE_ID.NULL) {
			source = CustomerIDConstantDef.getDefaultStartSource();
		}
		return source;
	}

	/**
	 * Same NULL fallback, and an MPEG result becomes CAMERA while reversing.
	 */
	public MEDIA_SOURCE_ID getCurFrontValidSourceID() {
		MEDIA_SOURCE_ID source = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID();
		if (source == MEDIA_SOURCE_ID.NULL) {
			source = CustomerIDConstantDef.getDefaultStartSource();
		}
		if (source.equals(MEDIA_SOURCE_ID.MPEG)) {
			if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().isInCarBack()) {
				source = MEDIA_SOURCE_ID.CAMERA;
			}
		}
		return source;
	}

	public MEDIA_SOURCE_ID getCurFrontValidSourceIDAndNavi() {
		MEDIA_SOURCE_ID source = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceIDAndNavi();
		if (source == MEDIA_SOURCE_ID.NULL) {
			source = CustomerIDConstantDef.getDefaultStartSource();
		}
		return source;
	}

	/**
	 * Falls back to CLOSESOURCE instead of the default source. requestAudio uses the result as the
	 * source to stop, and CLOSESOURCE has an AV_BOTH table entry.
	 */
	public MEDIA_SOURCE_ID getShouldBeStopPlaySourceID() {
		MEDIA_SOURCE_ID source = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID();
		if (source == MEDIA_SOURCE_ID.NULL) {
			source = MEDIA_SOURCE_ID.CLOSESOURCE;
		}
		return source;
	}

	public boolean isCurMPUSourceVal() {
		// Constant result; no state is checked.
		return true;
	}

	public boolean isDelayStartMusicAfterBoot() {
		return mDelayStartMusicAfterBoot;
	}

	/**
	 * Re-sends the pair stored by the last onCurrentPlayingSourceChange with operation type
	 * "request".
	 */
	public void notifyCurrentPlayingSourceChange() {
		Bundle bundle = new Bundle();
		bundle.putString("fromSourceID", fromSourceID);
		bundle.putString("toSourceID", toSourceID);
		bundle.putString("OperationType", "request");
		ServiceUtils.sendMessageToAPP(mContext, "com.solvatro.action.sourcerealchange", bundle);
	}

	/**
	 * Releases a source for one seat, re-saves what the seat falls back to, and may bring that app
	 * forward again. It returns false only for a missing key or a front source that is not
	 * playing.
	 */
	public boolean releaseAudio(channelManagerDef.MEDIA_SOURCE_ID sourceID, int seatType, Bundle bundle) {
		synchronized (this) {
			SolvatroLog.logError(TAG, "releaseAudio!sourceID=" + sourceID + " seatType=" + seatType);
			if (mAllAppSwitchInfo.containsKey(sourceID) == false) {
				return false;
			} else {

				channelManagerDef.MEDIA_SOURCE_ID previousUIID = channelManagerDef.MEDIA_SOURCE_ID.NULL;
				boolean activeFlag = false;
				if (seatType == channelManagerDef.SEAT_TYPE.front_seat.ordinal()) {
					// A source that is not playing is still passed to sourceReleaseFront so
					// MediaChannelsUpdate can drop it, but nothing else happens.
					if (checkIsExistInCurPlayingSources(sourceID) == false) {
						SolvatroLog.e(TAG,
								"checkIsExistInCurPlayingSources,return false,means sourceID doesnot exist in current playing sources!");
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseFront(sourceID);
						return false;
					}

					// VIDEO and NO_AV_SWITCH sources are not released here, so previousUIID stays
					// NULL and activeFlag stays false.
					if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.UI)) {
						previousUIID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseFront(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AUDIO)) {
						previousUIID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseFront(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.VIDEO)) {

					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AV_BOTH)) {
						previousUIID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseFront(sourceID);
					}

					// Both values are read after the release. gotoPlayingID gets the
					// default-source fallback, and mpu also gets the reversing camera
					// substitution.
					MEDIA_SOURCE_ID gotoPlayingID = getCurFrontSourceID();
					channelManagerDef.MEDIA_SOURCE_ID mpu = getCurFrontValidSourceID();
					// The top recent task, mapped to a source ID, shows which app is on screen
					// now.
					String curDisplayAppUISourceActionName = ServiceUtils
							.getTheFirstRecentTaskIncludeHome(this.mContext);

					SolvatroLog.d("qq_getTheFirstRecentTaskIncludeHome_ServiceUtilJar1 11",
							"" + curDisplayAppUISourceActionName);
					MEDIA_SOURCE_ID curDisplayAppUISourceID = ServiceUtils
							.mapAction2SourceID(curDisplayAppUISourceActionName);

					// Worked case: releasing CAMERA while the camera app is displayed, with
					// previousUIID NAVIGATION and gotoPlayingID NAVIGATION. The flag starts true,
					// SLEEP is not involved, CAMERA and NAVIGATION are different apps, and the
					// target equals previousUIID, so navigation is launched again.
					if (previousUIID != null && previousUIID != MEDIA_SOURCE_ID.NULL
							&& mAllAppSwitchInfo.get(previousUIID).mAVaction != APP_SWITCH_AV_ID.NO_AV_SWITCH) {
						// 如果当前显示APP的SourceID和释放源ID的APP是同一个，则当前前台一定是这个应用
						activeFlag = true && isSameAPPForTwoSource(curDisplayAppUISourceID, sourceID);
						SolvatroLog.logInfo(TAG, "activeFlag = " + activeFlag
								+ ":isSameAPPForTwoSource(curDisplayAppUISourceID,sourceID)");

						// SLEEP forces activation, even when the displayed app does not match.
						if (sourceID == MEDIA_SOURCE_ID.SLEEP) {
							activeFlag = true;
							SolvatroLog.logInfo(TAG, "activeFlag = true :sourceID==MEDIA_SOURCE_ID.FAKE_SLEEP");
						}

						// When the source going back is served by the same app as the released
						// one, no relaunch is needed.
						if (isSameAPPForTwoSource(previousUIID, sourceID)) {
							activeFlag = false;
							SolvatroLog.logInfo(TAG, "activeFlag = false : isSameAPPForTwoSource(previousUI,sourceID)");
						}

						if (gotoPlayingID != previousUIID) {
							activeFlag = false;
							SolvatroLog.logInfo(TAG, "activeFlag = false : gotoPlayingID!=previousUI");
						}

						// 蓝牙UI释放后要回到的是蓝牙音乐或蓝牙通话时，需要激活应用
						if (previousUIID == MEDIA_SOURCE_ID.BTUIAUDIO && gotoPlayingID == MEDIA_SOURCE_ID.BTAUDIO) {
							activeFlag = true;
						} else if (previousUIID == MEDIA_SOURCE_ID.BTUIPHONE && gotoPlayingID == MEDIA_SOURCE_ID.BTPHONE) {
							activeFlag = true;
						}
					}

					SolvatroLog.logInfo(TAG, "releaseAudio,curDisplayAppUISourceActionName="
							+ curDisplayAppUISourceActionName);
					SolvatroLog.logInfo(TAG, "releaseAudio,curDisplayAppUISourceID=" + curDisplayAppUISourceID
							+ " gotoPlayingID=" + gotoPlayingID.toString());

					SolvatroLog.logInfo(TAG, "releaseAudio,previousUI=" + previousUIID + " returnFlag=" + activeFlag);

					// The released source's UI is finished unless the same app also serves the
					// source that takes over.
					if (isSameAPPForTwoSource(sourceID, mpu) == false) {
						notifyCurrentPlayingAppUIFinish(sourceID);
					}

					// Only non-UI releases count as a playing-source change; releasing an overlay
					// sends no sourcerealchange.
					if (checkToStopCurPlayingSourceID(sourceID)) {
						String operationType = "";
						if (bundle != null) {
							operationType = bundle.getString("OperationType");
						}
						onCurrentPlayingSourceChange(sourceID, mpu, operationType);
					}

					boolean specialRelease = false;
					// "specialRelease" in the caller's bundle forces callActive below even when
					// activeFlag is false.
					if (bundle != null) {
						specialRelease = bundle.getBoolean("specialRelease");
						SolvatroLog.e(TAG, "releaseAudio!specialRelease=" + specialRelease);
					}

					// Order matters. For mpu FM and gotoPlayingID NAVIGATION, saving FM writes
					// real=FM and UI="", then NAVIGATION writes UI=NAVIGATION. Reversing the calls
					// would clear the UI key.
					if (mpu != gotoPlayingID) {
						saveFrontSources(mpu);
					}
					saveFrontSources(gotoPlayingID);

					if (DefaultSharedUtil.getBool(SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
						LcdManager.getInstance().LCDSourceSwitch(RunService.getGlobalContext(), gotoPlayingID);
					}
					SolvatroLog.logInfo(TAG, "releaseAudio,reqSourceID=" + gotoPlayingID + " returnFlag=" + activeFlag
							+ " specialRelease=" + specialRelease);
					// Event sources are always brought forward after a release, as are flagged and
					// special releases.
					if (activeFlag || ServiceUtils.isEventSource(gotoPlayingID) || specialRelease) {
						callActive(gotoPlayingID, bundle);
					}
				} else if (seatType == channelManagerDef.SEAT_TYPE.back_seat.ordinal()) {
					// Rear seat: the same per-kind release without app handling, followed by an
					// unconditional rear save.
					if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.UI)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseRear(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AUDIO)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseRear(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.VIDEO)) {

					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AV_BOTH)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceReleaseRear(sourceID);
					}
					saveBackSources();
				}

				// A seatType that is neither front nor back also returns true, with no action
				// taken.
				return true;
			}
		}
	}

	/**
	 * 释放Navi播放状态
	 */
	public void releaseNavi() {
		// Skipped until boot has completed. Clearing the UI key stops resumeSavedSources from
		// posting a delayed navigation request.
		if (accReady()) {
			SolvatroLog.logInfo(TAG, "releaseNavi");
			Editor edit = mSettings.edit();
			edit.putString(FRONT_UI_SOURCE_POWEROFF_STORE, "");
			edit.commit();
		}
	}

	/**
	 * Switches a seat to a source. It returns notsupport only for an ID missing from the table (in
	 * practice null), fail when MediaChannelsUpdate refuses a front switch, and success otherwise,
	 * including when no switch was needed.
	 */
	public channelManagerDef.SWITCH_RESULT_TYPE requestAudio(channelManagerDef.MEDIA_SOURCE_ID sourceID, int seatType,
			Bundle bundle) {
		synchronized (this) {
			SolvatroLog.logError(TAG, "switchAudio,sourceID=" + sourceID + " seatType=" + seatType);

			// The small LCD is told about the request before any check, so it also updates for
			// requests that later fail.
			if (DefaultSharedUtil.getBool(SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
				LcdManager.getInstance().LCDSourceSwitch(RunService.getGlobalContext(), sourceID);
			}

			if (mAllAppSwitchInfo.containsKey(sourceID) == false) {
				SolvatroLog.logInfo(TAG,
						"switchAudio,mAllAppSwitchInfo doesnot contain this sourceID,sourceID=" + sourceID + " seatType="
								+ seatType);
				return channelManagerDef.SWITCH_RESULT_TYPE.notsupport;
			} else {
				if (seatType == channelManagerDef.SEAT_TYPE.front_seat.ordinal()) {
					// NO_AV_SWITCH front requests skip canSwitch and channel changes and only
					// launch the app. The save is a no-op because none of these sources is
					// whitelisted.
					if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.NO_AV_SWITCH)) {
						SolvatroLog.logInfo(TAG, "switchAudio,NO_AV_SWITCH this sourceID,sourceID=" + sourceID
								+ " seatType=" + seatType);
						saveFrontSources(sourceID);
						callActive(sourceID, bundle);
						return channelManagerDef.SWITCH_RESULT_TYPE.success;
					}

					if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().canSwitch(sourceID) == false) {
						SolvatroLog.logInfo(TAG,
								"switchAudio,can not Switch this sourceID,sourceID=" + sourceID + " seatType="
										+ seatType);
						return channelManagerDef.SWITCH_RESULT_TYPE.fail;
					}

					String lastDisplayAppUISourceActionName = ServiceUtils
							.getTheFirstRecentTaskIncludeHome(this.mContext);
					SolvatroLog.d("qq_getTheFirstRecentTaskIncludeHome_ServiceUtilJar1 33",
							"" + lastDisplayAppUISourceActionName);
					MEDIA_SOURCE_ID lastDisplayAppUISourceID = ServiceUtils
							.mapAction2SourceID(lastDisplayAppUISourceActionName);

					SolvatroLog.logInfo(TAG, "requestAudio,lastDisplayAppUISourceActionName="
							+ lastDisplayAppUISourceActionName);
					SolvatroLog.logInfo(TAG, "requestAudio,displayAppUISourceID=" + lastDisplayAppUISourceID);

					// 如果当前显示APP的SourceID和请求音源的UI ID是同一个，则不用重新切换
					if (lastDisplayAppUISourceID == sourceID || (MediaChannelsUpdate
							.getMediaChannelsUpdateInstance().getCurFrontValidSourceID() == MEDIA_SOURCE_ID.SLEEP)) {
						String curPkgName = Settings.System.getString(mContext.getContentResolver(),
								"KEY_CURRENT_TOP_PACKAGENAME");
						SolvatroLog.i(TAG, "checkAppStatus----mCurrentpackagenameAndActivityName：" + curPkgName);
						if (TextUtils.isEmpty(curPkgName) || !curPkgName.contains("com.android.systemui.recents.Recents")
								|| !(Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform)) {
							SolvatroLog.logError(TAG, "requestAudio,displayAppUISourceID==sourceID return");
							return channelManagerDef.SWITCH_RESULT_TYPE.success;
						}
					}

					// Any front request except CAMERA cancels a pending boot MUSIC start; the
					// camera can appear without changing the source that resumes afterwards.
					if (mHandler != null) {
						if (sourceID != MEDIA_SOURCE_ID.CAMERA) {
							mHandler.removeCallbacks(mRunnableStartMusicAfterBoot);
						}
					}

					// Read before sourceRequestFront changes the front state, so it names the
					// source being replaced.
					channelManagerDef.MEDIA_SOURCE_ID gotoStopID = getShouldBeStopPlaySourceID();
					if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.UI)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceRequestFront(sourceID,
								lastDisplayAppUISourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AUDIO)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceRequestFront(sourceID,
								lastDisplayAppUISourceID);
						// On DSP builds, an audio-only source replacing a VIDEO or AV_BOTH source
						// stops that source's front display. The camera is excluded, and a request
						// for the same source does nothing.
						if (DefaultSharedUtil.getBool(SHARED_KEY.IS_DSP.getKey())) {
							if (gotoStopID != sourceID && sourceID != MEDIA_SOURCE_ID.CAMERA
									&& (mAllAppSwitchInfo.get(gotoStopID).mAVaction.equals(APP_SWITCH_AV_ID.VIDEO)
											|| mAllAppSwitchInfo.get(gotoStopID).mAVaction
													.equals(APP_SWITCH_AV_ID.AV_BOTH))) {

								SolvatroLog.logInfo(TAG, "call stopDisplay()!");
								VideoSwitch.getVideoSwitchInstance().stopDisplayFront(gotoStopID);
							}
						}
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.VIDEO)) {

					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AV_BOTH)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceRequestFront(sourceID,
								lastDisplayAppUISourceID);
					}

					// The save happens before notifications and the launch, and only for
					// whitelisted sources.
					saveFrontSources(sourceID);

					// Finish and change notices are sent only when a non-UI source replaces a
					// different one. A UI overlay leaves the playing source and its app alone.
					if (gotoStopID != sourceID && checkToStopCurPlayingSourceID(sourceID)) {

						if (isSameAPPForTwoSource(gotoStopID, sourceID) == false) {
							notifyCurrentPlayingAppUIFinish(gotoStopID);
						}

						String operationType = "";
						if (bundle != null) {
							operationType = bundle.getString("OperationType");
						}
						onCurrentPlayingSourceChange(gotoStopID, sourceID, operationType);
					}
					// The app is launched on every front path that reaches this point, including
					// when gotoStopID equals sourceID.
					callActive(sourceID, bundle);

				} else if (seatType == channelManagerDef.SEAT_TYPE.back_seat.ordinal()) {
					// Rear seat: NO_AV_SWITCH returns before saving, while VIDEO still saves the
					// rear source with no channel call.
					if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.UI)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceRequestRear(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AUDIO)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceRequestRear(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.VIDEO)) {

					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.AV_BOTH)) {
						MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceRequestRear(sourceID);
					} else if (mAllAppSwitchInfo.get(sourceID).mAVaction.equals(APP_SWITCH_AV_ID.NO_AV_SWITCH)) {
						return channelManagerDef.SWITCH_RESULT_TYPE.success;
					}
					saveBackSources();
				}

				return channelManagerDef.SWITCH_RESULT_TYPE.success;

			}
		}
	}

	/**
	 * Boot restore in a fixed order: rear source first, then the front source, then an optional
	 * delayed UI source. It always returns true.
	 */
	public boolean resumeSavedSources(boolean afterBoot) {

		String mPreCurBackSourceID = mSettings.getString(BACK_SOURCE_POWEROFF_STORE, "");
		String mPreCurFrontSourceID = mSettings.getString(FRONT_REAL_SOURCE_POWEROFF_STORE, "");
		String mPreCurFrontSourceIDUI = mSettings.getString(FRONT_UI_SOURCE_POWEROFF_STORE, "");
		MEDIA_SOURCE_ID restoredBackSrc = null;
		if (mPreCurBackSourceID != null && !"".equals(mPreCurBackSourceID)) {
			SolvatroLog.e(TAG, "resumeSavedSources backSourceStr:" + mPreCurBackSourceID);
			// valueOf throws IllegalArgumentException for a stored name that is not an enum
			// constant, and nothing here catches it.
			restoredBackSrc = MEDIA_SOURCE_ID.valueOf(mPreCurBackSourceID);
		}

		if (restoredBackSrc != null) {
			setCurBackSourceID(restoredBackSrc);
		}

		MEDIA_SOURCE_ID restoredFrontSrc = null;
		if (mPreCurFrontSourceID != null && !"".equals(mPreCurFrontSourceID)) {
			SolvatroLog.e(TAG, "resumeSavedSources frontSourceStr:" + mPreCurFrontSourceID);
			restoredFrontSrc = MEDIA_SOURCE_ID.valueOf(mPreCurFrontSourceID);
		}

		MEDIA_SOURCE_ID curSourceID = null;
		// ANDROIDAUTO and CARPLAY are never resumed directly; both, like an empty key, fall back
		// to the customer default start source.
		if (restoredFrontSrc != null && restoredFrontSrc != MEDIA_SOURCE_ID.ANDROIDAUTO) {
			curSourceID = restoredFrontSrc;
			if (curSourceID == MEDIA_SOURCE_ID.CARPLAY) {
				curSourceID = CustomerIDConstantDef.getDefaultStartSource();
			}
		} else {
			curSourceID = CustomerIDConstantDef.getDefaultStartSource();
		}

		// The NOT_START_DEFAULT_SOURCE setting overrides every stored or default choice with
		// NORMAL_SOURCE.
		if (DefaultSharedUtil.getBool(SHARED_KEY.NOT_START_DEFAULT_SOURCE.getKey())) {
			curSourceID = MEDIA_SOURCE_ID.NORMAL_SOURCE;
		}

		// When requestAudio does not succeed, the source is forced as the front default with NULL
		// as the displayed UI.
		if (requestAudio(curSourceID, channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
				null) != channelManagerDef.SWITCH_RESULT_TYPE.success) {
			SolvatroLog.logError(TAG, "resumeSavedSources,sourceID=" + curSourceID);

			MediaChannelsUpdate.getMediaChannelsUpdateInstance().sourceDefaultRequestFront(curSourceID,
					channelManagerDef.MEDIA_SOURCE_ID.NULL);
		}
		if (mPreCurFrontSourceIDUI != null && !"".equals(mPreCurFrontSourceIDUI)) {
			SolvatroLog.logError(TAG, "resumeSavedSources naviSourceStr after 500ms :" + mPreCurFrontSourceIDUI);
			final MEDIA_SOURCE_ID naviSourceId = MEDIA_SOURCE_ID.valueOf(mPreCurFrontSourceIDUI);
			if (mHandler != null) {
				// The UI source, for example NAVIGATION, is requested 5000 ms later so it opens
				// over the restored real source; without a handler it is not restored.
				mHandler.postDelayed(new Runnable() {
					public void run() {
						SolvatroLog.logError(TAG, "resumeSavedSources naviSourceStr,sourceID=" + naviSourceId);
						requestAudio(naviSourceId, channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
					}
				}, 5000);
			}
		}

		// Passes the raw stored front name, which may be an empty string, rather than the ID
		// actually requested.
		SourceSwitchService.getSourceSwitchService().reportWhenDeviceOn(mPreCurFrontSourceID);
		return true;
	}

	/**
	 * Stores the current rear source's enum name; getCurBackSourceID must not return null here.
	 */
	public void saveBackSources() {
		SolvatroLog.logInfo(TAG, "last time back source string=" + mSettings.getString(BACK_SOURCE_POWEROFF_STORE, ""));
		Editor edit = mSettings.edit();
		edit.putString(BACK_SOURCE_POWEROFF_STORE, getCurBackSourceID().toString());
		edit.commit();
		SolvatroLog.logInfo(TAG, "current time back source string=" + mSettings.getString(BACK_SOURCE_POWEROFF_STORE, ""));
	}

	/**
	 * Two-key save. For FM then NAVIGATION the result is real=FM, UI=NAVIGATION; a later MUSIC
	 * gives real=MUSIC, UI="". Sources outside mSourceNeedRestored are ignored.
	 */
	public void saveFrontSources(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
		if (mSourceNeedRestored.contains(sourceID) == false) {
			return;
		}

		SolvatroLog.logInfo(TAG,
				"saveFrontSources-->last time front source string=" + mSettings.getString(FRONT_REAL_SOURCE_POWEROFF_STORE, ""));
		Editor edit = mSettings.edit();
		// A UI source leaves the real key unchanged, so the real source is still restored under
		// the overlay.
		if (isUISource(sourceID)) {

			SolvatroLog.logInfo(TAG, "saveFrontSources UI source!");
			edit.putString(FRONT_UI_SOURCE_POWEROFF_STORE, sourceID.toString());
			// UI源不存到FRONT_REAL_SOURCE_POWEROFF_STORE内

		} else {

			SolvatroLog.logInfo(TAG, "saveFrontSources not UI source!");
			edit.putString(FRONT_UI_SOURCE_POWEROFF_STORE, "");
			edit.putString(FRONT_REAL_SOURCE_POWEROFF_STORE, sourceID.toString());

		}
		// commit writes synchronously, so the values are on disk before the log line below reads
		// them back.
		edit.commit();
		SolvatroLog.logInfo(TAG,
				"saveFrontSources-->current time front source string=" + mSettings.getString(FRONT_REAL_SOURCE_POWEROFF_STORE, ""));
	}

	/**
	 * save navi as the last UI source when powering off
	 */
	public void saveLastUINaviWhenPowerOff() {
		// Unconditional; NAVIGATION is whitelisted and a UI source, so only the UI key changes.
		saveFrontSources(MEDIA_SOURCE_ID.NAVIGATION);
	}

	/**
	 * when power off need save whether navi to save last navi That is ,
	 * FRONT_UI_SOURCE_POWEROFF_STORE and FRONT_REAL_SOURCE_POWEROFF_STORE will be
	 * same if current display is navi and will be different value if current
	 * display is not navi
	 */
	public void saveNaviWhenPowerOff() {
		String curDisplayAppUISourceActionName = ServiceUtils.getTheFirstRecentTaskIncludeHome(this.mContext);
		SolvatroLog.d("qq_getTheFirstRecentTaskIncludeHome_ServiceUtilJar1 22", "" + curDisplayAppUISourceActionName);
		MEDIA_SOURCE_ID curDisplayAppUISourceID = MEDIA_SOURCE_ID.NULL;
		// A top task that maps to null leaves the preferences untouched, and so does any source
		// other than NAVIGATION.
		curDisplayAppUISourceID = ServiceUtils.mapAction2SourceID(curDisplayAppUISourceActionName);
		if (curDisplayAppUISourceID == null) {
			return;
		}
		if (curDisplayAppUISourceID == MEDIA_SOURCE_ID.NAVIGATION) {
			saveFrontSources(MEDIA_SOURCE_ID.NAVIGATION);
		}
	}

	public void setCurBackSourceID(MEDIA_SOURCE_ID curBackSourceID) {
		// Only forwards the value; nothing is saved until saveBackSources runs.
		MediaChannelsUpdate.getMediaChannelsUpdateInstance().setCurBackSourceID(curBackSourceID);
	}

	public void setHandler(Handler handler) {
		// Required for the delayed UI restore and for cancelling the boot runnable; both are
		// skipped while this is null.
		mHandler = handler;
	}
}
