/*
 * Static wrappers over android.util.Log. d, e, i and w each log only when their own SystemConstant
 * flag is on, while logInfo, logError and logWarn share the DEBUG flag.
 */
package com.solvatro.midwareproxy.utils;

import android.util.Log;

public class SolvatroLogSXM {
	
	public static void d(String tag, String message) {
		if (SystemConstant.LOG_DEBUG) {
			Log.d(tag, message);
		}
	}

	public static void e(String tag, String message) {
		if (SystemConstant.LOG_ERROR) {
			Log.e(tag, message);
		}
	}

	public static void i(String tag, String message) {
		if (SystemConstant.LOG_INFO) {
			Log.i(tag, message);
		}
	}

	public static void w(String tag, String message) {
		if (SystemConstant.LOG_WARM) {
			Log.w(tag, message);
		}
	}
	
	/**
	 * The message is wrapped with the tag, so logInfo("Net", "up") logs "--devlog Net,up--" under
	 * tag "Net".
	 */
	public static void logInfo(String tag, String message) {
		if(SystemConstant.DEBUG) {
			Log.i(tag, "--devlog " + tag+ "," +message + "--");
		}
	}
	
	public static void logError(String tag, String message) {
		if(SystemConstant.DEBUG) {
			Log.e(tag, "--devlog " + tag+ "," +message + "--");
		}
	}
	
	public static void logWarn (String tag, String message) {
		if(SystemConstant.DEBUG) {
			Log.w(tag, "--devlog " + tag + "," +message + "--");
		}
	}
}
