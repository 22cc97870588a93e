/*
 * Formats array elements as upper-case two-digit hex text, with a space after each element.
 */
package com.solvatro.midware.radio_new;

public class FgeString {
	public static String bytes2HexString(byte[] array,int length) {
		String ret = "";
		for (int i = 0; i < length; i++) {
			// Masking with 0xFF turns a signed byte into 0 to 255, so -1 prints as "FF" and 5 is
			// padded to "05".
			String hex = Integer.toHexString(array[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase() + " ";
		}
		return ret;
	}
	public static String bytes2HexString(int[] array,int length) {
		String ret = "";
		for (int i = 0; i < length; i++) {
			// Only the low byte of each int is shown, so 0x1A3 prints as "A3".
			String hex = Integer.toHexString(array[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase() + " ";
		}
		return ret;
	}

	public static String bytes2HexString_start_end(byte[] array,int length,int start,int end) {
		String ret = "";
		// The loop covers start inclusive to end exclusive, so start 2 and end 4 print two
		// elements.
		for (int i = start; i < end; i++) {
			String hex = Integer.toHexString(array[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase() + " ";
		}
		return ret;
	}
}
