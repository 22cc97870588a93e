package com.solvatro.midwareproxy.iPod.utils;

import java.util.Formatter;

/**
 * Static helpers for byte, number and string conversion and hex logging. The class holds no state,
 * so every method can be called from any thread.
 */
public class CommonTools {
    private static final String TAG = "CommonTools";
    private static final String ENCODER_NAME = "utf-8";

    /**
     * Each byte becomes two lowercase hex digits, high nibble first, and a null array gives "".
     * For example {0x0A, (byte)0xF3} gives "0af3".
     */
    public static String byteArrayToHexString(byte[] bArray) {
        if (bArray == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < bArray.length; j++) {
            // The & 0xf drops the sign-extension bits that >> 4 copies in from a negative byte.
            sb.append(Integer.toHexString((bArray[j] >> 4) & 0xf));
            sb.append(Integer.toHexString(bArray[j] & 0xf));
        }
        return sb.toString();
    }

    /**
     * @param bArray
     *            ： byte array, length = 4
     * @param byteOrder
     *            ： byte order, BYTE_ORDER.BIG_ENDIAN or
     *            BYTE_ORDER.LITTLE_ENDIAN
     * @return int ： int value according to byte array
     * @throws NullPointerException
     *             ， bArray or byteOrder is null
     * @throws IllegalArgumentException
     *             ， length of bArray != 4
     */
    public static int byteArrayToInt(byte[] bArray, BYTE_ORDER byteOrder) throws NullPointerException, IllegalArgumentException {
        if (bArray == null) {
            throw new NullPointerException("bArray is null!");
        }
        if (byteOrder == null) {
            throw new NullPointerException("byteOrder is null!");
        }
        if (bArray.length != 4) {
            throw new IllegalArgumentException("byte array size != 4!");
        }

        // Little-endian reuses byteToInt by passing the bytes in reverse order.
        if (byteOrder == BYTE_ORDER.BIG_ENDIAN) {
            return byteToInt(bArray[0], bArray[1], bArray[2], bArray[3]);
        } else if (byteOrder == BYTE_ORDER.LITTLE_ENDIAN) {
            return byteToInt(bArray[3], bArray[2], bArray[1], bArray[0]);
        }

        // Reached only if BYTE_ORDER gains a third constant.
        return 0;
    }

    /**
     * @param bArray
     *            ： byte array, length = 8
     * @param byteOrder
     *            ： byte order, BYTE_ORDER.BIG_ENDIAN or
     *            BYTE_ORDER.LITTLE_ENDIAN
     * @return long ： long value according to byte array
     * @throws NullPointerException
     *             ， bArray or byteOrder is null
     * @throws IllegalArgumentException
     *             ， length of bArray != 8
     */
    public static long byteArrayToLong(byte[] bArray, BYTE_ORDER byteOrder) {
        if (bArray == null) {
            throw new NullPointerException("bArray is null!");
        }
        if (byteOrder == null) {
            throw new NullPointerException("byteOrder is null!");
        }
        if (bArray.length != 8) {
            throw new IllegalArgumentException("byte array size != 8!");
        }

        if (byteOrder == BYTE_ORDER.BIG_ENDIAN) {
            return byteToLong(bArray[0], bArray[1], bArray[2], bArray[3], bArray[4], bArray[5], bArray[6], bArray[7]);
        } else if (byteOrder == BYTE_ORDER.LITTLE_ENDIAN) {
            return byteToLong(bArray[7], bArray[6], bArray[5], bArray[4], bArray[3], bArray[2], bArray[1], bArray[0]);
        }

        return 0;
    }

    /**
     * @param bArray
     *            ： byte array, length = 2
     * @param byteOrder
     *            ： byte order, BYTE_ORDER.BIG_ENDIAN or
     *            BYTE_ORDER.LITTLE_ENDIAN
     * @return short ： short value according to byte array
     * @throws NullPointerException
     *             ， bArray or byteOrder is null
     * @throws IllegalArgumentException
     *             ， length of bArray != 2
     */
    public static short byteArrayToShort(byte[] bArray, BYTE_ORDER byteOrder) throws NullPointerException, IllegalArgumentException {
        if (bArray == null) {
            throw new NullPointerException("bArray is null!");
        }
        if (byteOrder == null) {
            throw new NullPointerException("byteOrder is null!");
        }
        if (bArray.length != 2) {
            throw new IllegalArgumentException("byte array size != 2!");
        }

        if (byteOrder == BYTE_ORDER.BIG_ENDIAN) {
            return byteToShort(bArray[0], bArray[1]);
        } else if (byteOrder == BYTE_ORDER.LITTLE_ENDIAN) {
            return byteToShort(bArray[1], bArray[0]);
        }

        return 0;
    }

    /**
     * @param b0
     *            ： topmost byte in the int, while the b3 is at the bottom
     * @param b1
     *            ： second byte from the top in the int
     * @param b2
     *            ： third byte from the top in the int
     * @param b3
     *            ： bottommost byte in the int
     * @return int ： int value according to seperated byte value
     */
    public static int byteToInt(byte b0, byte b1, byte b2, byte b3) {
        // Masking with 0xff stops sign extension. Without it (byte)0x80 would widen to 0xFFFFFF80
        // and overwrite the higher bytes in the OR. Bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678.
        // A b0 of 0x80 or more gives a negative int.
        int i0 = b0 & 0xff;
        int i1 = b1 & 0xff;
        int i2 = b2 & 0xff;
        int i3 = b3 & 0xff;
        return (i0 << 24) | (i1 << 16) | (i2 << 8) | i3;
    }

    /**
     * @param b0
     *            ： topmost byte in the long, while the b7 is at the bottom
     * @param b1
     *            ： second byte from the top in the long
     * @param b2
     *            ： third byte from the top in the long
     * @param b3
     *            ： fourth byte from the top in the long
     * @param b4
     *            ： fifth byte from the top in the long
     * @param b5
     *            ： sixth byte from the top in the long
     * @param b6
     *            ： seventh byte from the top in the long
     * @param b7
     *            ： bottommost byte in the long
     * @return long ： long value according to seperated value
     */
    public static long byteToLong(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7) {
        // Each byte is masked before the shift, so a negative byte cannot set the bits above its
        // own slot. 0x01 followed by seven 0x00 bytes gives 1L << 56.
        long i0 = b0 & 0xffL;
        long i1 = b1 & 0xffL;
        long i2 = b2 & 0xffL;
        long i3 = b3 & 0xffL;
        long i4 = b4 & 0xffL;
        long i5 = b5 & 0xffL;
        long i6 = b6 & 0xffL;
        long i7 = b7 & 0xffL;
        return (i0 << 56) | (i1 << 48) | (i2 << 40) | (i3 << 32) | (i4 << 24) | (i5 << 16) | (i6 << 8) | i7;
    }

    /**
     * @param b0
     *            ： high byte in the short
     * @param b1
     *            ： low byte in the short
     * @return short ： short value according to seperated value
     */
    public static short byteToShort(byte b0, byte b1) {
        int i0 = b0 & 0xff;
        int i1 = b1 & 0xff;
        // The cast keeps the low 16 bits, so 0xFF, 0xFE gives -2.
        return (short) ((i0 << 8) | i1);
    }

    /**
     * @param bArray
     *            byte array
     * @param srcPos
     *            start position
     * @return String string according to byte array. In this function, the bytes from srcPos up
     *         to, but not including, the last byte of the array are regarded as one string, '\0'
     *         bytes included.
     */
    public static String byteToString(byte[] bArray, int srcPos) {
        // The last array byte is always left out, and srcPos must leave at least one byte before
        // it. An array shorter than 2 therefore always returns null. With length 5 and srcPos 1,
        // bytes 1 to 3 are decoded (len 3).
        if (srcPos < 0 || srcPos >= bArray.length - 1) {
            StringBuilder err = new StringBuilder();
            err.append("parameter error, start index invalid:");
            err.append(srcPos);
            Trace.e(TAG, err.toString());
            return null;
        }
        int len = bArray.length - srcPos - 1;
        if (len <= 0) {
            return null;
        }
        // Decodes with the platform default charset, and any '\0' bytes stay in the result.
        return new String(bArray, srcPos, len);
    }

    /**
     * @param bArray
     *            byte array
     * @param srcPos
     *            start position
     * @param count
     *            count
     * @return String string according to byte array. In this function, the count bytes from
     *         srcPos are regarded as one string, '\0' bytes included.
     */
    public static String byteToString(byte[] bArray, int srcPos, int count) {
        // count is checked before srcPos, and each failure is logged and returns null. Callers
        // must keep srcPos + count within the array, because the String constructor throws
        // otherwise.
        if (count <= 0) {
            StringBuilder err = new StringBuilder();
            err.append("parameter error, count is ");
            err.append(count);
            Trace.e(TAG, err.toString());
            return null;
        }

        if (srcPos < 0 || srcPos >= bArray.length) {
            StringBuilder err = new StringBuilder();
            err.append("parameter error, start index invalid:");
            err.append(srcPos);
            Trace.e(TAG, err.toString());
            return null;
        }

        return new String(bArray, srcPos, count);
    }

    /**
     * @param c
     *            temperature value, unit : Celsius
     * @return double ： Fahrenheit temperature
     */
    public static double celsiusToFahrenheit(double c) {
        // For example, 100 °C gives 212 °F.
        return 9.0d * c / 5.0d + 32.0d;
    }

    /**
     * @param f
     *            temperature value, unit : Fahrenheit degree
     * @return double : Celsius temperature
     */
    public static double fahrenheitToCelsius(double f) {
        // For example, 212 °F gives 100 °C.
        return 5.0d * (f - 32.0d) / 9.0d;
    }

    /**
     * @param bArray
     *            byte array
     * @param srcPos
     *            the position to start
     * @param terminate
     *            terminate char
     * @return int the string length, include the stop sign
     */
    private static int getStringLength(byte[] bArray, int srcPos, byte terminate) {
        // Counts bytes from srcPos up to and including the first terminator. With no terminator
        // the result is arrayLen - srcPos, and a srcPos at or past the end gives 0.
        // {'a','b',0,'c'} from 0 gives 3.
        int len = 0;
        int arrayLen = bArray.length;

        for (int i = srcPos; i < arrayLen; i++) {
            len++;
            if (bArray[i] == terminate) {
                break;
            }
        }

        return len;
    }

    /**
     * get one string length, include the stop sign
     * 
     * @param bArray
     *            : byte array
     * @param srcPos
     *            : the position to start
     * @return int : the string length, include the stop sign(tab)
     */
    public static int getStringLengthByTab(byte[] bArray, int srcPos) {
        return getStringLength(bArray, srcPos, (byte) 0x09);
    }

    /**
     * get one string length, include the stop sign
     * 
     * @param bArray
     *            : byte array
     * @param srcPos
     *            : the position to start
     * @return int : the string length, include the stop sign('\0')
     */
    public static int getStringLengthFromByteArray(byte[] bArray, int srcPos) {
        return getStringLength(bArray, srcPos, (byte) 0);
    }

    public static double gfcm2Tokgfcm2(double gcm2) {
        // Divides by 1000, so 2500 gives 2.5.
        return gcm2 / 1000;
    }

    /**
     * A null s throws on length(). An odd length returns null, and "" returns an empty array.
     */
    public static byte[] hexStringToByteArray(String s) {
        if (s.length() % 2 != 0) {
            return null;
        }

        char[] charArray = s.toCharArray();
        byte[] byteArray = new byte[charArray.length / 2];

        int i = 0;
        while (i < charArray.length) {
            if (!Character.isLetterOrDigit(charArray[i])) {
                return null;
            }

            int tmp = 0;
            // getNumericValue maps letters of either case from 10 upward, and the masks keep each
            // value to one nibble. "0aF3" gives {0x0A, (byte)0xF3}.
            tmp |= ((Character.getNumericValue(charArray[i]) << 4) & 0xf0);
            tmp |= (Character.getNumericValue(charArray[i + 1]) & 0x0f);
            byteArray[i / 2] = (byte) tmp;
            i += 2;
        }

        return byteArray;
    }

    public static double kgfcm2Togfcm2(double mPa) {
        // Multiplies by 1000, so 2.5 gives 2500.
        return mPa * 1000;
    }

    /**
     * @param value
     *            ： int type data
     * @param byteOrder
     *            ： byte order, BYTE_ORDER.BIG_ENDIAN or
     *            BYTE_ORDER.LITTLE_ENDIAN
     * @return byte[] ： byte array according to int value
     * @throws NullPointerException
     *             ， byteOrder is null
     */
    public static byte[] intToByteArray(int value, BYTE_ORDER byteOrder) throws NullPointerException {
        if (byteOrder == null) {
            throw new NullPointerException("byteOrder is null!");
        }

        // Each step takes the low 8 bits and then shifts. Big-endian fills from the last index, so
        // 0x12345678 gives {12,34,56,78}, while little-endian gives {78,56,34,12}. The arithmetic
        // shift of a negative value is harmless because only the low byte is kept.
        byte[] result = new byte[4];
        if (byteOrder == BYTE_ORDER.BIG_ENDIAN) {
            for (int i = 3; i >= 0; i--) {
                result[i] = (byte) (value & 0xFF);
                value = value >> 8;
            }
        } else if (byteOrder == BYTE_ORDER.LITTLE_ENDIAN) {
            for (int i = 0; i < 4; i++) {
                result[i] = (byte) (value & 0xFF);
                value = value >> 8;
            }
        }

        return result;
    }

    /**
     * @param value
     *            ： long type data
     * @param byteOrder
     *            ： byte order, BYTE_ORDER.BIG_ENDIAN or
     *            BYTE_ORDER.LITTLE_ENDIAN
     * @return byte[] ： byte array according to long value
     * @throws NullPointerException
     *             ， byteOrder is null
     */
    public static byte[] longToByteArray(long value, BYTE_ORDER byteOrder) {
        if (byteOrder == null) {
            throw new NullPointerException("byteOrder is null!");
        }

        // Same scheme as intToByteArray over 8 bytes. For big-endian, 1L gives seven 0x00 bytes
        // followed by 0x01.
        byte[] result = new byte[8];
        if (byteOrder == BYTE_ORDER.BIG_ENDIAN) {
            for (int i = 7; i >= 0; i--) {
                result[i] = (byte) (value & 0xFF);
                value = value >> 8;
            }
        } else if (byteOrder == BYTE_ORDER.LITTLE_ENDIAN) {
            for (int i = 0; i < 8; i++) {
                result[i] = (byte) (value & 0xFF);
                value = value >> 8;
            }
        }

        return result;
    }

    /**
     * A null bArray throws here before any range check.
     */
    public static void printByteArrayInHex(String src, byte[] bArray) {
        printByteArrayInHex(src, bArray, 0, bArray.length);
    }

    /**
     * print byte arrays in hexadecimal number format
     * 
     * @param src
     *            : pre string to print
     * @param bArray
     *            : byte array
     * @param start
     *            : the position of the first data to print
     * @param length
     *            : the data to print (start + length <= bArray.length) when start + length >
     *            bArray.length then print data until bArray.length
     */
    public static void printByteArrayInHex(String src, byte[] bArray, int start, int length) {
        if (length <= 0) {
            Trace.e(TAG, "length is error!");
            return;
        }
        if (start < 0 || start >= bArray.length) {
            StringBuilder err = new StringBuilder();
            err.append("start value invalid:");
            err.append(start);
            Trace.e(TAG, err.toString());
            return;
        }

        // From here on, length is an exclusive end index, and a request past the end is clamped to
        // the array length. With an array of 10, start 2 and length 3, the end is 5 and "[3]" is
        // printed. With start 8 and length 5, the end is 10.
        if ((start + length) >= bArray.length) {
            length = bArray.length;
        } else {
            length += start;
        }

        Formatter formatter = new Formatter();
        for (int i = start; i < length; i++) {
            // For a byte argument, %x prints the unsigned value, so (byte)0xF3 prints "f3" and not
            // a sign-extended form.
            formatter.format("%02x ", bArray[i]);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append((length - start));
        builder.append("]");

        builder.append(src);
        builder.append(":");
        builder.append(formatter.toString());
        Trace.d(TAG, builder.toString());
        formatter.close();
    }

    /**
     * A null bArray throws here on bArray.length.
     */
    public static void printByteArrayInHex(byte[] bArray) {
        printByteArrayInHex(bArray, 0, bArray.length);
    }

    /**
     * print byte arrays in hexadecimal number format
     * 
     * @param bArray
     *            : byte array
     * @param start
     *            : the position of the first data to print
     * @param length
     *            : the data to print. (start + length <= bArray.length) when start + length >
     *            bArray.length then print data until bArray.length
     */
    public static void printByteArrayInHex(byte[] bArray, int start, int length) {
        printByteArrayInHex("", bArray, start, length);
    }

    public static void printShortInHex(short sValue, BYTE_ORDER byteOrder) {
        // Throws NullPointerException from shortToByteArray if byteOrder is null.
        printByteArrayInHex(shortToByteArray(sValue, byteOrder));
    }

    /**
     * @param value
     *            ： short type data
     * @param byteOrder
     *            ： byte order, BYTE_ORDER.BIG_ENDIAN or
     *            BYTE_ORDER.LITTLE_ENDIAN
     * @return byte[] ： two element byte array
     * @throws NullPointerException
     *             ， byteOrder is null
     */
    public static byte[] shortToByteArray(short value, BYTE_ORDER byteOrder) throws NullPointerException {
        if (byteOrder == null) {
            throw new NullPointerException("byteOrder is null!");
        }

        byte[] result = new byte[2];
        if (byteOrder == BYTE_ORDER.BIG_ENDIAN) {
            // The short widens to int with sign extension, and the mask keeps bits 8 to 15. 0x1234
            // gives {0x12, 0x34}.
            result[0] = (byte) ((value & 0xFF00) >> 8);
            result[1] = (byte) (value & 0xFF);
        } else if (byteOrder == BYTE_ORDER.LITTLE_ENDIAN) {
            result[1] = (byte) ((value & 0xFF00) >> 8);
            result[0] = (byte) (value & 0xFF);
        }

        return result;
    }

    /**
     * Chooses whether index 0 holds the most or the least significant byte.
     */
    public enum BYTE_ORDER {
        BIG_ENDIAN, LITTLE_ENDIAN
    }
}
