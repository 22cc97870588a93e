/*
 * Static helpers that turn bytes, chars and ints into upper-case hex text for debug logging,
 * narrow int arrays to byte or char arrays, and split ints into big-endian byte arrays. Each array
 * dump method builds one string per call from bytetoHexString pieces and sends it to SolvatroLog
 * under a tag starting "Tuner_"; the uint16 array packer reuses the byte dump to log its result.
 */
package com.solvatro.midware.radio._6686;

import android.util.Log;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Utils {

	/**
	 * Masking with 0xff turns a negative byte into 0–255 before formatting, so (byte)-1 gives "FF
	 * " and 5 gives "05 "; every result ends with one space.
	 */
	public static String bytetoHexString(byte b) {
		String s = Integer.toHexString(b & 0xff);
		if (s.length() ==1) {
			s = '0' + s;
		}
		return s.toUpperCase()+" ";
	}
	/**
	 * Keeps the low 16 bits and pads only a single digit, so 0x1A3 gives "1A3 " and 0x12345 gives
	 * "2345 "; char arguments land here by widening.
	 */
	public static String bytetoHexString(int b) {
		String s = Integer.toHexString(b & 0xffff);
		if (s.length() ==1) {
			s = '0' + s;
		}
		return s.toUpperCase()+" ";
	}

	/**
	 * Each element keeps only its low 8 bits, so 0x1FF becomes (byte)0xFF.
	 */
	static public byte[] cenvertIntToByte(int[] data){
		byte[] _data = new byte[data.length];
		for (int i=0;i<data.length;i++){
			_data[i] = (byte) (data[i]&0xFF);
		}
		return _data;
	}
	static public char[] cenvertIntToChar(int[] data){
		// Null yields an empty array instead of throwing; the cast keeps each value's low 16 bits.
		if(data==null){
			return "".toCharArray();
		}
		char[] _data = new char[data.length];
		for (int i=0;i<data.length;i++){
			_data[i] = (char) data[i];
		}
		return _data;
	}
	// Big-endian bytes of val, with leading zero bytes dropped (at most two)
	public static byte[] intToBytes(int val)
	{
		byte[] b = new byte[4];
		b[0] = (byte) ((val  & 0xff000000) >> 24);
		b[1] = (byte) ((val  & 0x00ff0000) >> 16);
		b[2] = (byte) ((val  & 0x0000ff00) >> 8);
		b[3] = (byte) (val & 0x000000ff);
		// For 0x1234, b is {00,00,12,34} and this branch returns {0x12,0x34}; 0 also comes back as
		// two bytes {0,0}.
		if (b[0] == 0 && b[1] == 0)
		{
			byte[] ret = {
					b[2],
					b[3]};
			return ret;
		}
		else if (b[0] == 0)
		{
			byte[] ret = { b[1], b[2], b[3] };
			return ret;
		}
		else
		{
			return b;
		}

	}

	public static void toString(int i,String from) {
		String dt = "Tuner_"+from;
		SolvatroLog.d(dt, " 0x"+bytetoHexString((byte)(i&0xff)));
	}
	public static void toString(byte[] data) {
		String dt = "";
		dt = dt +"["+data.length+"] ";

		String Tag = "Tuner_"+ " toString ";
		for (int i=0;i<data.length;i++){
			dt = dt + " 0x"+bytetoHexString(data[i]);
		}
		SolvatroLog.d(Tag, dt);
	}
	public static void toString(byte[] data,String from) {
		String dt = "";
		dt = dt +"["+data.length+"] ";

		String Tag = "Tuner_"+from+ " toString ";
		for (int i=0;i<data.length;i++){
			dt = dt + " 0x"+bytetoHexString(data[i]);
		}
		SolvatroLog.d(Tag, dt);
	}
	public static void toString(char[] data) {
		String dt = "";
		dt = dt +"["+data.length+"] ";
		String Tag = "Tuner_"+ " toString ";
		for (int i=0;i<data.length;i++){
			dt = dt+ " 0x"+bytetoHexString(data[i]);
		}
		SolvatroLog.d(Tag, dt);
	}
	public static void toString(char[] data,String from) {
		String dt = "";
		dt = dt +"["+data.length+"] ";
		String Tag = "Tuner_"+from+ " toString ";
		for (int i=0;i<data.length;i++){
			int tem = data[i];
			// Values above 0xFF go through intToBytes, which for a char yields exactly two bytes,
			// printed high then low, so 0x1234 adds " 0x12  0x34 ".
			if(tem > 0xff){
				byte[] b = intToBytes(tem);
				dt = dt+ " 0x"+bytetoHexString(b[0])+" 0x"+bytetoHexString(b[1]);
			}else{
				dt = dt+ " 0x"+bytetoHexString((byte)(tem&0xff));
			}
		}
		SolvatroLog.d("Tuner_"+Tag, dt);
	}
	public static void toString(int[] data,String from) {
		String dt = "";
		dt = dt +"["+data.length+"] ";
		String Tag = "Tuner_"+from+ " toString ";
		for (int i=0;i<data.length;i++){
			int tem = data[i];
			if(tem > 0xff){
				byte[] b = intToBytes(tem);
				dt = dt+ " 0x"+bytetoHexString(b[0])+" 0x"+bytetoHexString(b[1]);
			}else{
				dt = dt+ " 0x"+bytetoHexString((byte)(tem&0xff));
			}
		}
		SolvatroLog.d("Tuner_"+Tag, dt);
	}
	/**
	 * Writes to standard output instead of the log, with each value in decimal.
	 */
	public static void toStringaaaaaaaaaaa(int[] data,String from) {
		System.out.print(from + " toString ");
		for (int i=0;i<data.length;i++){
			System.out.print(" "+data[i]);
		}
		System.out.println("");
	}

	
	public static byte[] uint16ToBytes(int val)
	{
		byte[] b = new byte[4];
		b[0] = (byte) ((val  & 0xff000000) >> 24);
		b[1] = (byte) ((val  & 0x00ff0000) >> 16);
		b[2] = (byte) ((val  & 0x0000ff00) >> 8);
		b[3] = (byte) (val & 0x000000ff);
		// Only the low two bytes survive, high first, so 0x12345 gives {0x23,0x45}.
		byte[] ret = { b[2], b[3] };
		return ret;
	}
	public static byte[] uint16ToBytes(int[] val)
	{
		byte[] b = new byte[val.length * 2];
		int j = 0;
		// i moves two slots per pass while j moves one, so val[j] fills b[2j] and b[2j+1].
		for (int i = 0; i < b.length; )
		{
			Log.d("qqqqqqq" , "" + val[j]);
			byte[] a = uint16ToBytes(val[j++]);
			b[i++] = a[0];
			b[i++] = a[1];
		}
		toString(b);
		return b;
	}


}
