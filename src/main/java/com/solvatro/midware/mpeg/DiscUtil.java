/*
 * Static helpers that report whether the rear channel plays the MPEG or rear USB source, whether a
 * disc is present, and which MPEG version the DiscService holds, fetching that service lazily on
 * first use.
 */
package com.solvatro.midware.mpeg;

import android.content.Context;
import android.os.RemoteException;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;

public class DiscUtil {
	
	/**
	 * Static, so it is shared by all callers; either the constructor or the first lookup with a
	 * context fills it.
	 */
	private static DiscService mDiscService;
	
	public DiscUtil(Context context){
		mDiscService = DiscService.getDiscService(context);
	}

	public static boolean checkRearMpegSource() {
		boolean flag = false;
		channelManagerDef.MEDIA_SOURCE_ID curBackSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurBackSourceID();
		if (curBackSourceID == channelManagerDef.MEDIA_SOURCE_ID.MPEG
				|| curBackSourceID == channelManagerDef.MEDIA_SOURCE_ID.REARUSB) {
			flag = true;
		}
		return flag;
	}
	
	public static boolean getDiscStatus(Context context){
		boolean status = false;
		if(mDiscService == null)mDiscService = DiscService.getDiscService(context);
		try {
			status = mDiscService.isDiscExist();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	public static String getMpegVersion(Context context){
		if(mDiscService == null)mDiscService = DiscService.getDiscService(context);
		return mDiscService.MpegVersion;
	}
}
