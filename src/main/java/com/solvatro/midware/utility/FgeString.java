package com.solvatro.midware.utility;

/**
 * Hex and BCD text of bytes for the logs: bytes2HexString and bytes2HexString_start_end of
 * radio_new.FgeString ("%02X " per value), plus the single-byte, BCD and int forms.
 */
public class FgeString extends com.solvatro.midware.radio_new.FgeString {

    /** One byte as two upper-case hex digits and a space, e.g. 0x0A gives "0A ". */
    public static String bytetoHexString(byte b) {
        return bytes2HexString(new byte[]{b}, 1);
    }

    /** Each byte as its two BCD digits, e.g. {0x20, 0x19} gives "2019". */
    public static String bytes2BcdString(byte[] array) {
        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Each int in upper-case hex, at least two digits, followed by a space. */
    public static String Int2HexString(int[] array, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02X ", array[i]));
        }
        return sb.toString();
    }
}
