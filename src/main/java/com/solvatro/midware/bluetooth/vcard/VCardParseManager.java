/*
 * Reduces a phone-number string to its ASCII digits in one pass. Each '0' to '9' character is
 * copied into a buffer, and the result is built from the filled prefix.
 */
package com.solvatro.midware.bluetooth.vcard;

import com.solvatro.midware.constant.BluetoothConstantsDef;

public class VCardParseManager {
    private static final String TAG = "VCardParseManager";

    // Keeps only the digits of the given string.
    private String parseNumber(String number) {
        if (number == null || number.length() == 0) {
            return "";
        }
        char[] chars = number.toCharArray();
        int length = chars.length;
        // The buffer is sized to the input because at most every character is kept; for example,
        // "+1 (555) 010" fills 7 slots and gives "1555010".
        char[] digits = new char[length];
        int count = 0;
        for (int index = 0; index < length; index++) {
            if (chars[index] >= '0' && chars[index] <= '9') {
                digits[count] = chars[index];
                count++;
            }
        }
        return String.valueOf(digits, 0, count);
    }

    public BluetoothVcard[] parse(String vcard, BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE type) {
        return null;
    }

}
