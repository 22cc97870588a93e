/*
 * Static helpers for radio text and channel strings: decoding 8-bit character codes through one of
 * three tables into a String, rebuilding three-byte UTF-8 sequences from integer lists, trimming
 * or padding the part after the '.' of a channel string, rounding floats to two places, and two
 * numeric-text checks. No state is kept between calls; the tables are only read.
 */
package com.solvatro.midware.radio;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

public class FMUtils {
    /**
     * Each table is indexed by code minus 128, and each entry is one UTF-16 code unit that is
     * later split into a high and a low byte.
     */
    static int[] Rds_AsciiToUnicodeTable1 = {225, 224, 233, 232, 237, 236, 243, 242, 250, 249, 209, 199, 350, 223, 304, 306, 226, 228, 234, 235, 238, 239, 244, 246, 251, 252, 241, 231, 351, 287, 305, 307, 170, 945, 169, 8240, 286, 283, 328, 337, 960, 8364, 163, 36, 8592, 8593, 8594, 8595, 186, 185, 178, 179, 177, 205, 324, 369, 956, 191, 247, 176, 188, 189, 190, 167, 193, 192, 201, 200, 205, 204, 211, 210, 218, 217, 344, 268, 352, 381, 272, 319, 194, 196, 202, 203, 206, 207, 212, 214, 219, 220, 345, 269, 353, 382, 273, 320, 195, 197, 198, 338, 375, 221, 213, 216, 222, 330, 340, 262, 346, 377, 358, 240, 227, 229, 230, 339, 373, 253, 245, 248, 254, 331, 341, 263, 347, 378, 359, 32};
    static int[] Rds_AsciiToUnicodeTable2 = {225, 224, 233, 232, 237, 236, 243, 242, 250, 249, 209, 199, 350, 223, 304, 306, 226, 228, 234, 235, 238, 239, 244, 246, 251, 252, 241, 231, 351, 287, 305, 307, 170, 945, 169, 8240, 286, 283, 328, 337, 7787, 8364, 163, 36, 8592, 8593, 8594, 8595, 186, 185, 178, 179, 177, 205, 324, 369, 956, 191, 247, 176, 188, 189, 190, 167, 1028, 1071, 1041, 1063, 1044, 1047, 1060, 1107, 1066, 1048, 1046, 1036, 1051, 1026, 1106, 1067, 253, 1033, 271, 1064, 1062, 1070, 1065, 1034, 1039, 1049, 1079, 269, 353, 382, 273, 263, 928, 945, 1073, 968, 948, 949, 966, 978, 951, 953, 931, 935, 955, 956, 957, 969, 960, 937, 961, 963, 964, 958, 920, 915, 926, 965, 950, 962, 923, 936, 916, 32};
    static int[] Rds_AsciiToUnicodeTable3 = {1673, 1676, 1577, 1678, 1674, 1583, 1584, 1585, 1586, 1777, 1718, 1587, 1588, 1749, 1728, 1591, 1592, 1569, 1582, 1601, 1602, 1609, 1604, 1605, 1584, 1726, 1608, 1677, 8592, 8593, 8594, 8595, 1488, 1489, 1490, 1491, 1492, 1493, 1494, 1495, 1496, 1497, 1499, 1498, 1500, 1502, 1508, 1504, 1503, 1505, 1506, 1504, 1493, 1510, 1509, 1511, 1512, 1513, 1514, 186, 188, 189, 190, 167, 1028, 1071, 1041, 1063, 1044, 1047, 1060, 1107, 1066, 1048, 1046, 1036, 1051, 1026, 1106, 1067, 253, 1033, 32, 1064, 1062, 1070, 1065, 1034, 1039, 32, 1079, 269, 353, 382, 273, 263, 928, 945, 1073, 968, 948, 949, 966, 978, 951, 953, 931, 935, 955, 956, 957, 969, 960, 937, 961, 963, 964, 958, 920, 915, 926, 965, 950, 962, 923, 936, 916, 32};

    public static String changeToEBUCodeString(int[] codes, int tableType) {
        int[] table;
        // Only 1 and 2 select the first two tables; any other value, including 0 or a negative
        // one, selects the third.
        if(tableType == 1) {
            table = Rds_AsciiToUnicodeTable1;
        }
        else if(tableType == 2) {
            table = Rds_AsciiToUnicodeTable2;
        }
        else {
            table = Rds_AsciiToUnicodeTable3;
        }

        // Each code becomes one big-endian UTF-16 unit; codes from 128 up are mapped through the table
        byte[] bytes = new byte[codes.length * 2];
        int index = 0;
        while(index < codes.length) {
            // Only the low 8 bits count, so 0x1C1 is treated as 0xC1 (193) and reads table index
            // 65.
            int code = codes[index] & 255;
            int extendedBase = 128;
            if(code >= extendedBase) {
                bytes[index * 2 + 1] = ((byte)(table[code - 128] & 255));
                bytes[index * 2] = ((byte)(table[code - 128] >> 8 & 255));
            }
            else {
                // Codes below 128 are copied with a zero high byte, so 65 becomes the bytes 0x00
                // 0x41.
                bytes[index * 2 + 1] = ((byte)codes[index]);
                bytes[index * 2] = 0;
            }

            ++index;
        }

        String result;
        try {
            // Without a byte-order mark, Java's UTF-16 decoder reads big-endian, matching the
            // order written above; an empty codes array gives an empty string.
            result = new String(bytes, "UTF-16");
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public static String changeUtf8ToUnicode(String text) {
        String result = "";
        if(text != null && text.length() >= 1) {
            // Expects comma-separated decimal integers; parseInt throws on a part such as " 12" or
            // an empty middle part in "1,,2", and the exception escapes, while trailing empty
            // parts are dropped by split, so "1,2," yields two values.
            String[] parts = text.split("\\,");
            int[] values = new int[parts.length];
            int index;
            for(index = 0; index < parts.length; ++index) {
                values[index] = Integer.parseInt(parts[index]);
            }

            StringBuffer buffer = new StringBuffer();
            int length = values.length;
            index = 0;
            while(index < length) {
                // Three-byte UTF-8 sequence: 1110xxxx 10xxxxxx 10xxxxxx
                if(index + 2 < length && (values[index] & 240) == 224 && ((values[index + 1] & 192) == 128 && (values[index + 2] & 192) == 128)) {
                    int first = values[index];
                    int second = values[index + 1];
                    // Example: 228, 184, 173 gives 228<<12 = 0xE4000, cut by the char cast to
                    // 0x4000, plus (184&63)<<6 = 0xE00, plus 173&63 = 0x2D, so 0x4E2D; the += 2
                    // and the ++ below then skip both continuation bytes.
                    buffer.append((char)((first << 12 | (second & 63) << 6 | values[index + 2] & 63)));
                    index += 2;
                }
                else {
                    // A value that does not start a complete three-byte sequence, such as a lone
                    // continuation byte or a two-byte lead byte, is appended as a single char of
                    // that value.
                    buffer.append(((char)values[index]));
                }

                ++index;
            }

            result = buffer.toString();
        }

        return result;
    }

    /**
     * Same loop as the String overload, on values already parsed; an empty array gives an empty
     * string.
     */
    public static String changeUtf8ToUnicode(int[] values) {
        StringBuffer buffer = new StringBuffer();
        int length = values.length;
        int index = 0;
        while(index < length) {
            // Three-byte UTF-8 sequence: 1110xxxx 10xxxxxx 10xxxxxx
            if(index + 2 < length && (values[index] & 240) == 224 && ((values[index + 1] & 192) == 128 && (values[index + 2] & 192) == 128)) {
                int first = values[index];
                int second = values[index + 1];
                buffer.append((char)((first << 12 | (second & 63) << 6 | values[index + 2] & 63)));
                index += 2;
            }
            else {
                buffer.append(((char)values[index]));
            }

            ++index;
        }

        return buffer.toString();
    }

    public static String getChannelNumNoZero(String channel) {
        String result;
        // 46 is the character '.', so "87.50" gives "87"; a string with no dot comes back as it
        // is, and a null channel throws.
        if(channel.lastIndexOf(46) != -1) {
            result = channel.substring(0, channel.lastIndexOf(46));
        }
        else {
            result = channel;
        }

        return result;
    }

    public static String getChannelNumWithZero(String channel) {
        String result;
        // With no dot lastIndexOf gives -1, so the whole string is the tail: "8" becomes "80",
        // "87.5" becomes "87.50", "87." becomes "87.0" and "87.50" is unchanged.
        if(channel.substring(channel.lastIndexOf(46) + 1, channel.length()).length() < 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(channel);
            builder.append("0");
            result = builder.toString();
        }
        else {
            result = channel;
        }

        return result;
    }

    public static float getFormatNumber(float value) {
        // Mode 4 is BigDecimal's ROUND_HALF_UP, and new BigDecimal(float) keeps the exact binary
        // value, so 87.125f rounds to 87.13 while 1.005f, stored slightly below 1.005, rounds to
        // 1.0.
        return new BigDecimal(value).setScale(2, 4).floatValue();
    }

    public static String getFormatNumberToStr(float value) {
        // Float-to-string conversion drops trailing zeros, so 87.5f gives "87.5", not "87.50".
        return new BigDecimal(value).setScale(2, 4).floatValue() + "";
    }

    public static boolean isIn(float value, float[] values) {
        boolean found = false;
        int index = 0;
        while(true) {
            if(index >= values.length) {
                return found;
            }

            // Exact equality, so NaN never matches and an empty array returns false.
            if(values[index] == value) {
                return true;
            }

            ++index;
        }
    }

    public static boolean isNumber(String text) {
        boolean result = true;
        try {
            // parseDouble trims whitespace and accepts forms such as "1e3", "-2", "NaN" and
            // "Infinity"; null or unparseable text lands in the catch and gives false.
            Double.parseDouble(text);
        }
        catch(Exception e) {
            result = false;
        }

        return result;
    }

    public static boolean isNumeric(String text) {
        boolean numeric = true;
        int dotCount = 0;
        int index = text.length() - 1;
        while(true) {
            if(index >= 0) {
                char ch = text.charAt(index);
                // Scans from the end; Character.isDigit also accepts non-ASCII digits.
                if(Character.isDigit(text.charAt(index))) {
                    --index;
                    continue;
                }

                // Any other character, including a sign, ends with false, so "-1" is not numeric.
                if(!String.valueOf(ch).equals(".")) {
                    numeric = false;
                    return numeric;
                }

                ++dotCount;
                --index;
                continue;
            }

            // At most one dot is allowed: "87.5" is true and "8.7.5" false, an empty string and
            // "." both return true, and null text throws.
            return !numeric || dotCount <= 1 ? numeric : false;
        }
    }
}
