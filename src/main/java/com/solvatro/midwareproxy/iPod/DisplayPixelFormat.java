/*
 * Maps a pixel format code to its bit depth per pixel, logging an error and returning 1 for an
 * unknown code.
 */
package com.solvatro.midwareproxy.iPod;

import android.util.Log;

public class DisplayPixelFormat {
	private static final String TAG = "DisplayPixelFormat";
	
	public static final byte FORMAT_MONOCHROME = 0x01;
	public static final byte FORMAT_RGB565_LE = 0x02;
	public static final byte FORMAT_RGB565_BE = 0x03;
	
	/**
	 * Both RGB565 byte orders share a depth of 16 bits.
	 */
	public static int getBitDepth(byte pf){
		switch(pf){
		case FORMAT_MONOCHROME:
			return 2;
		case FORMAT_RGB565_LE:
		case FORMAT_RGB565_BE:
			return 16;
		default:
			Log.e(TAG, "Unknown pixel format!");
			return 1;//At least.
		}
	}
}
