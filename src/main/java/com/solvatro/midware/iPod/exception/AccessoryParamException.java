/*
 * Checked exception for invalid accessory parameters that writes an error entry to the Android log
 * whenever an instance is built. The two constructors that take a cause also print the cause's
 * stack trace, so a failure is reported even if the catcher stays silent.
 */
package com.solvatro.midware.iPod.exception;

import android.util.Log;

/**
 * ACC参数异常
 */
public class AccessoryParamException extends Exception {
	
	private static final long serialVersionUID = -770827632206484349L;

	public AccessoryParamException() {
		super();
		Log.e("AccessoryParamException", "ERROR!!!!");
	}

	public AccessoryParamException(String msg) {
		super(msg);
		Log.e("AccessoryParamException", "[ERROR] msg: " + msg);
	}

	public AccessoryParamException(String msg, Throwable throwable) {
		super(msg, throwable);
		Log.e("AccessoryParamException", "[ERROR] msg: " + msg);
		throwable.printStackTrace();
	}

	public AccessoryParamException(Throwable throwable) {
		super(throwable);
		Log.e("AccessoryParamException", "[ERROR] ");
		throwable.printStackTrace();
	}
}
