/*
 * The top status bar: it inflates status_top_bar, wires five shortcut icons to onClick, and marks
 * the icon named by a sourceType XML attribute as selected. It also sets itself as the listener of
 * an N49_Dialog source list, so dialog entries come through the same onClick. The media icon shows
 * the dialog. Any other click hides it; the radio icon then starts an action intent, and other
 * views start the activity mapped to their id in ComponentNames, a map that setSrcExist extends on
 * each click with TV, disc and DVR when their config flags are on.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.HashMap;

public class N49_statusBar extends LinearLayout implements View.OnClickListener {
	/**
	 * Keyed by view id, covering both the shortcut icons and the dialog entries. Entries are only
	 * added or replaced, never removed.
	 */
	HashMap<Integer, ComponentName> ComponentNames = new HashMap<Integer, ComponentName>();
	HashMap<Integer, String> actionNames = new HashMap<Integer, String>();
	String sourceType = "";
	/**
	 * Each id must exist in status_top_bar, or findViewById returns null and InitData throws.
	 */
	int[] shortcutIds = { R.id.ic_navi, R.id.ic_radio, R.id.ic_phone, R.id.ic_media, R.id.ic_setting, };
	int fontSizeSmall = R.dimen.dp40;
	int fontSizeBig = R.dimen.dp43;
	/**
	 * Field initializers run after super(context), so getContext() already returns this view's
	 * context here.
	 */
	private N49_Dialog dialogSrcList = new N49_Dialog(getContext());

	public N49_statusBar(Context context) {
		super(context);
		Log.i("AndroidRuntime", "==N43_statusBar==");
		InitData(context);
	}

	/**
	 * Does not call InitData, so a bar built this way has no layout, listeners or mappings;
	 * defStyleAttr is not passed on.
	 */
	public N49_statusBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
	}

	public N49_statusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The first sourceType attribute picks which icon starts selected; with none, sourceType stays
		// empty and nothing is selected.
		int len = attrs.getAttributeCount();
		for (int i = 0; i < len; i++) {
			String name = attrs.getAttributeName(i);
			String value = attrs.getAttributeValue(i);
			if ("sourceType".equals(name)) {
				sourceType = value;
				break;
			}
		}
		InitData(context);
	}

	private void InitData(Context context) {
		Log.i("N49-LOG", "InitData--in");

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.status_top_bar, this);
		// Only the listener line depends on i. The selection, the map puts and the dialog listener
		// are repeated on each pass with the same result, since put on an existing key replaces
		// the value.
		for (int i = 0; i < shortcutIds.length; i++) {
			findViewById(shortcutIds[i]).setOnClickListener(this);

			// sourceType defaults to "", which matches no case, so no icon is selected.
			switch (sourceType) {
			case "RADIO":
				findViewById(R.id.ic_radio).setSelected(true);
				break;
			case "PHONE":
				findViewById(R.id.ic_phone).setSelected(true);
				break;
			case "MEDIA":
				findViewById(R.id.ic_media).setSelected(true);
				break;
			}

			ComponentNames.put(R.id.ic_navi, SolvatroComponentName.NAVI2);
			// src_list_link and src_list_bt_music are dialog entries; their clicks reach onClick
			// because the dialog uses this bar as its listener.
			ComponentNames.put(R.id.src_list_link, SolvatroComponentName.EasyConnectyActivity);
			ComponentNames.put(R.id.ic_phone, new ComponentName("com.solvatro.bluetooth",
					"com.solvatro.bluetooth.hfp.HfpMainActivity"));
			ComponentNames.put(R.id.src_list_bt_music, new ComponentName("com.solvatro.bluetooth",
					"com.solvatro.bluetooth.a2dp.A2dpMainActivity"));
			
			ComponentNames.put(R.id.ic_setting, new ComponentName("com.android.settings", "com.android.settings.Settings"));

			ComponentNames.put(R.id.src_list_video, new ComponentName("com.solvatro.media", "com.solvatro.media.Video"));
			ComponentNames.put(R.id.src_list_music, new ComponentName("com.solvatro.media", "com.solvatro.media.Music"));
			ComponentNames.put(R.id.src_list_auxin, new ComponentName("com.solvatro.misc", "com.solvatro.misc.auxin.MainActivity"));

			// Set while the bar is being built, before the dialog can be shown, because the dialog
			// copies the listener into its views only in its onCreate.
			dialogSrcList.setOnclickListener(this);
		}
	}

	private Boolean isConfigAtvExist() {
		if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.ATV.getKey())) {
			return true;
		} else {
			return false;
		}
	}

	private Boolean isConfigDiscExist() {
		if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
			return true;
		} else {
			return false;
		}
	}

	private Boolean isConfigDtvExist() {
		if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
			return true;
		} else {
			return false;
		}
	}

	private Boolean isConfigDvrxist() {
		if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DVR.getKey())) {
			return true;
		} else {
			return false;
		}
	}

	private Boolean isConfigLinkExist() {
		if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.PHONE_LINK.getKey())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs on every click. A mapping, once added, stays even if its flag is later turned off.
	 */
	private void setSrcExist() {
		// 设置要启动的视频源组件
		// 数字电视
		if (isConfigDtvExist()) {
			ComponentNames.put(R.id.src_list_tv, new ComponentName("com.solvatro.misc", "com.solvatro.misc.dtv.DTVMainActivity"));
		}
		if (isConfigDiscExist()) {
			ComponentNames.put(R.id.src_list_disc, new ComponentName("com.solvatro.disc", "com.solvatro.disc.Disc"));
		}
		if (isConfigDvrxist()) {
			ComponentNames.put(R.id.src_list_dvr, new ComponentName("com.solvatro.dvr", "com.solvatro.dvr.CameraActivity"));
		}
	}

	/**
	 * Sets every shortcut icon non-clickable, whatever id is passed.
	 */
	public void SetItemSelected(int id) {
		for (int i = 0; i < shortcutIds.length; i++) {
			findViewById(shortcutIds[i]).setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		int viewId = v.getId();
		// For example, tapping the music entry in the dialog hides the dialog, finds the Music
		// component and starts it. Tapping the TV entry while DTV is off only hides the dialog,
		// because no mapping exists.
		if (viewId == R.id.ic_media) {
			setSrcExist();
			dialogSrcList.show();
		} else {
			setSrcExist();
			dialogSrcList.hide();
			if (viewId == R.id.ic_radio) {
				Log.i("R.id.ic_radio", "viewId=" + viewId);
				Intent intent1 = new Intent();
				intent1.setAction("com.solvatro.intent.action.fm");
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that
				// may not be an Activity.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent1);
			}
			else {
				Log.i("ComponentNames.get(v.getId())=========null", "viewId=" + viewId);
				// Ids with no mapping do nothing beyond hiding the dialog. A mapped component that
				// is not installed makes startActivity throw ActivityNotFoundException, which is
				// not caught here.
				if (ComponentNames.get(v.getId()) != null) {
					Log.i("ComponentNames.get(v.getId())!=null", "ComponentNames.get(v.getId())!=null");
					intent.setComponent(ComponentNames.get(v.getId()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				}
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// GONE and INVISIBLE both hide the source list too, so the dialog is not left showing
		// without its bar. The dialog instance is kept for the next show.
		if (android.view.View.GONE == visibility || android.view.View.INVISIBLE == visibility) {
			if (null != dialogSrcList) {
				dialogSrcList.hide();
			}
		}

	}
}
