/*
 * Builds iAP2 parameter records in a byte buffer and builds NMEA sentence text. Every fillData
 * overload writes a 4-byte header at start_index (two length bytes, a zero byte, the parameter
 * id), then the value, and returns the index where the next record starts. Callers chain records
 * by passing each result as the next start_index. combineString joins fields with commas and lets
 * modifyNmea rewrite the checksum after '*'. The hex-string helpers produce Unsigned8Byte values
 * for the array overload.
 */
package com.solvatro.midware.iPod.iAP2.tools;

import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midware.iPod.tools.Unsigned4Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class IAP2Tools {
    /**
     * Recomputes the XOR checksum of the characters between '$' and '*'
     * and replaces the checksum field with it, appending a terminating NUL.
     */
    public final static String modifyNmea(String nmea_sentence) {
        String new_checksum_hexString = null;
        // The sentence must contain '*'. With none, indexOf returns -1, the array size below
        // becomes -2 and NegativeArraySizeException is thrown. Any text after the first '*' is
        // discarded.
        int index_of_checksum_bits = nmea_sentence.indexOf("*");
        int checksum_bits_length = index_of_checksum_bits - 1;
        char[] each_char = new char[checksum_bits_length];
        // Copies from index 1 up to '*', which leaves index 0 (the '$') out of the checksum. A '*'
        // at index 1 gives an empty array, and each_char[0] then throws.
        nmea_sentence.getChars(1, index_of_checksum_bits, each_char, 0);
        int result = each_char[0];
        int length = checksum_bits_length;
        for (int index = 1; index < length; index++) {
            result ^= each_char[index];
        }
        // Example: "$AB*" gives 0x41 ^ 0x42 = 0x03, which is hex "3" and is padded to "03". The
        // method then returns "$AB*03" followed by a NUL, and the returned length() counts that
        // NUL.
        String checksum_hexString = Integer.toHexString(result).toUpperCase();
        if (checksum_hexString.length() == 1)
            new_checksum_hexString = "0" + checksum_hexString;
        else
            new_checksum_hexString = checksum_hexString;
        int position_of_checksum = nmea_sentence.indexOf("*") + 1;
        String modified_nmea = nmea_sentence.substring(0, position_of_checksum) + new_checksum_hexString;
        return modified_nmea + "\0";
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id) {
        // This is a header-only record. The length field is the fixed 0x0004 because the record
        // holds no value, and the result advances by 4.
        data[start_index + 0] = (byte) 0;
        data[start_index + 1] = (byte) 4;
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        return start_index + 4;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id,
                               byte prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        // Bytes 2 and 3 of the big-endian int are its low 16 bits, so lengths above 65535 lose
        // their high bits. The same header layout repeats in every overload below.
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        data[start_index + 4] = prameter_value;
        // Returns start_index + 5 whatever prameter_length says. The overloads below return
        // start_index + prameter_length instead.
        return start_index + 5;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id,
                               IdentificationInformation.PowerProvidingCapability prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        data[start_index + 4] = prameter_value.value();
        // From here on prameter_length is the whole record size, header included. That is 5 here,
        // 6 for Unsigned2Byte, 8 for Unsigned4Byte and 12 for Unsigned8Byte.
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id, Unsigned2Byte prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        byte[] value_bytes = prameter_value.toByteArray();
        data[start_index + 4] = value_bytes[0];
        data[start_index + 5] = value_bytes[1];
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id, Unsigned4Byte prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        byte[] value_bytes = prameter_value.toByteArray();
        data[start_index + 4] = value_bytes[0];
        data[start_index + 5] = value_bytes[1];
        data[start_index + 6] = value_bytes[2];
        data[start_index + 7] = value_bytes[3];
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index,
                               byte prameter_id, Unsigned8Byte prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        byte[] value_bytes = prameter_value.toByteArray();
        data[start_index + 4] = value_bytes[0];
        data[start_index + 5] = value_bytes[1];
        data[start_index + 6] = value_bytes[2];
        data[start_index + 7] = value_bytes[3];
        data[start_index + 8] = value_bytes[4];
        data[start_index + 9] = value_bytes[5];
        data[start_index + 10] = value_bytes[6];
        data[start_index + 11] = value_bytes[7];
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id, String prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        // getBytes() encodes with the platform default charset, so non-ASCII text may take more
        // bytes than it has characters.
        byte[] value_bytes = prameter_value.getBytes();
        for (int index = 0; index < value_bytes.length; index++) {
            data[start_index + 4 + index] = value_bytes[index];
        }
        // The record's last byte is set to NUL, so prameter_length should be 4 + encoded length +
        // 1. For "abc" that is 8: text at +4..+6, NUL at +7, and a return of start_index + 8. A
        // smaller length lets the NUL overwrite the end of the text.
        data[start_index + prameter_length - 1] = (byte) 0;
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id,
                               byte[] prameter_value, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        // Copies all of prameter_value. prameter_length only sets the header and the return value,
        // so it should be 4 + prameter_value.length.
        System.arraycopy(prameter_value, 0, data, start_index + 4, prameter_value.length);
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id,
                               Unsigned8Byte[] prameter_values, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        for (int index = 0; index < prameter_values.length; index++) {
            // Value i lands at offset 4 + i * 8, so prameter_length should be 4 + 8 * count. A
            // null entry, which stringArrayToUnsigned8Bytes can produce, throws
            // NullPointerException here.
            byte[] value_bytes = prameter_values[index].toByteArray();
            data[start_index + 4 + index * 8 + 0] = value_bytes[0];
            data[start_index + 4 + index * 8 + 1] = value_bytes[1];
            data[start_index + 4 + index * 8 + 2] = value_bytes[2];
            data[start_index + 4 + index * 8 + 3] = value_bytes[3];
            data[start_index + 4 + index * 8 + 4] = value_bytes[4];
            data[start_index + 4 + index * 8 + 5] = value_bytes[5];
            data[start_index + 4 + index * 8 + 6] = value_bytes[6];
            data[start_index + 4 + index * 8 + 7] = value_bytes[7];
        }
        return start_index + prameter_length;
    }

    public static int fillData(byte[] data, int start_index, byte prameter_id,
                               short[] prameter_values, int prameter_length) {
        byte[] prameter_length_bytes = CommonTools.intToByteArray(prameter_length, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        data[start_index + 0] = prameter_length_bytes[2];
        data[start_index + 1] = prameter_length_bytes[3];
        data[start_index + 2] = (byte) 0;
        data[start_index + 3] = prameter_id;
        for (int index = 0; index < prameter_values.length; index++) {
            // Each short takes two big-endian bytes at 4 + index * 2, so prameter_length should be
            // 4 + 2 * count.
            byte[] value_bytes = CommonTools.shortToByteArray(prameter_values[index], CommonTools.BYTE_ORDER.BIG_ENDIAN);
            data[start_index + 4 + index * 2 + 0] = value_bytes[0];
            data[start_index + 4 + index * 2 + 1] = value_bytes[1];
        }
        return start_index + prameter_length;
    }

    public static final String combineString(String[] array) {
        String data = "";
        // Adds a comma after each element except the last, which is appended after the loop. An
        // empty array throws at array[-1]. Example: {"$A", "B*"} joins to "$A,B*", and 0x41 ^ 0x2C
        // ^ 0x42 = 0x2F yields "$A,B*2F" plus NUL. The joined text must therefore contain '*'.
        for (int index = 0; index < array.length - 1; index++) {
            data = data + array[index] + ",";
        }
        data = data + array[array.length - 1];
        return modifyNmea(data);
    }

    public static final Unsigned8Byte stringToUnsigned8Bytes(String data) {
        byte[] data_bytes = CommonTools.hexStringToByteArray(data);
        // A null from the hex conversion is passed on to the caller.
        if (null == data_bytes) {
            return null;
        } else {
            Unsigned8Byte unsigned8Byte = new Unsigned8Byte(data_bytes);
            return unsigned8Byte;
        }

    }

    public static final Unsigned8Byte[] stringArrayToUnsigned8Bytes(String data_array[]) {
        Unsigned8Byte[] unsigned8Bytes = new Unsigned8Byte[data_array.length];
        for (int index = 0; index < data_array.length; index++) {
            // Failed conversions leave null entries in the result instead of stopping the loop.
            unsigned8Bytes[index] = stringToUnsigned8Bytes(data_array[index]);
        }
        return unsigned8Bytes;
    }
}
