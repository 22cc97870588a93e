/*
 * Static helpers that convert between byte buffers, strings, hex text and integers, find an
 * address in a paired-device list, and choose the default local device name. The charset
 * conversions return null rather than throw when the encoding is unavailable. getDefaultDevName
 * prefers a customer-configured name and otherwise maps a configured index onto
 * BluetoothSetting.BT_NAME_TYPE.
 */
package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.text.TextUtils;
import android.util.Log;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";

    public static String convertBytesToString_ASCII(byte[] buffer, int len) {
        String msg = null;
        try {
            // Decodes only the first len bytes. A len past the buffer end throws
            // IndexOutOfBoundsException, which is not caught here.
            msg = new String(buffer, 0, len, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SolvatroLog.i(TAG, "string:" + msg);
        return msg;
    }

    public static String convertBytesToName_UTF16(byte[] buffer, int len) {
        String msg = null;
        try {
            // Big-endian UTF-16 uses two bytes per unit, so len should be even. A trailing odd
            // byte decodes as a replacement character.
            msg = new String(buffer, 0, len, "UTF-16BE");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static byte[] convertStringToBytes_ASCII(String str) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            SolvatroLog.e(TAG, "ASCII not supported?!?");
        }
        return null;
    }

    public static void printByteArray(byte[] arr, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each value is prefixed with a comma and printed signed, so {1, -1} logs ",1,-1".
            sb.append("," + arr[i]);
        }
        SolvatroLog.i(TAG, "data:" + sb.toString());
    }

    public static byte[] hexString2byte(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return null;
        }
        // Always returns six bytes, for example "00:1A:7D:DA:71:13". Fewer parts leave trailing
        // zero bytes, more than six throw ArrayIndexOutOfBoundsException, a non-hex part throws
        // NumberFormatException, and values above FF are truncated by the cast.
        byte[] btArray = new byte[6];
        String[] arr = hexStr.split(":");
        for (int i = 0; i < arr.length; i++) {
            btArray[i] = (byte) Integer.parseInt(arr[i], 16);
        }
        return btArray;
    }

    public static String byte2HexString(byte[] buffer) {
        String excep = "";
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF stops sign extension, and the padding keeps two digits per byte,
            // so {-1, 10} gives "FF0A".
            String tmp = Integer.toHexString(buffer[i] & 0xFF);
            if (tmp.length() == 1) {
                excep += "0" + tmp;
            } else {
                excep += tmp;
            }
        }
        return excep.toUpperCase();
    }

    public static String byte2HexString2(byte[] buffer) {
        String excep = "";
        for (int i = 0; i < buffer.length; i++) {
            String tmp = Integer.toHexString(buffer[i] & 0xFF);
            if (tmp.length() == 1) {
                excep += "0" + tmp;
            } else {
                excep += tmp;
            }
            // Puts a colon between bytes but not after the last, so {-1, 10} gives "FF:0A". For
            // six-byte input this is the inverse of hexString2byte.
            if (i < buffer.length - 1) {
                excep += ":";
            }
        }
        return excep.toUpperCase();
    }

    public static int getIntegerData(int[] data) {
        int result = 0;
        if (data == null) {
            return result;
        }
        // Combines the elements big-endian for lengths 2 and 4 only, and returns 0 for any other
        // length. Elements are ORed unmasked, so each must be in 0..255, for example {1, 2} gives
        // 258.
        switch (data.length) {
            case 0:
            case 1:
            case 3:
                break;
            case 2:
                result = (data[0] << 8) | (data[1]);
                break;
            case 4:
                result = (data[0] << 24) | (data[1] << 16) | (data[2] << 8) | (data[3]);
                break;
        }
        return result;
    }

    public static boolean isContainDevice(String addr, List<PairedDeviceInfo> list) {
        SolvatroLog.d(TAG, "isContainDevice");
        if (addr == null || list == null) {
            SolvatroLog.d(TAG, "addr == null || list == null");
            return false;
        }
        if (list != null && list.size() > 0) {
            for (PairedDeviceInfo dev : list) {
                SolvatroLog.d(TAG, "address:" + dev.getDeviceAddr());
                // Addresses match case-insensitively, so "aa:bb" equals "AA:BB". An empty list
                // returns false.
                if (addr.equalsIgnoreCase(dev.getDeviceAddr())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取默认bt name值
     */
    public static String getDefaultDevName() {
        try {
            String mMachineName = DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.BT_NAME_FOR_CUSTOMER.getKey());
            Log.d("getDefaultDevName2", "" + mMachineName);
            // A non-empty customer name wins. An exception during the lookup falls through to the
            // index table below.
            if (!"".equals(mMachineName) && mMachineName != null) {
                return mMachineName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("getDefaultDevName3", "");
        }

        String ret_name = "";
        try {
            // An out-of-range index throws inside the try and is swallowed, leaving the empty
            // name. RANDOM yields AWC1001 through AWC9008, because nextInt(8008) returns 0..8007.
            switch (BluetoothSetting.BT_NAME_TYPE.values()[DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_NAME.getKey())]) {
                case RANDOM:
                    ret_name = "AWC" + (1001 + new Random().nextInt(8008));
                    break;
                case AWC8001:
                    ret_name = "AWC8001";
                    break;
                case NUM_2610:
                    ret_name = "2610";
                    break;
                case FAKARD:
                    ret_name = "Fakard";
                    break;
                case CAR_KIT:
                    ret_name = "CAR-KIT";
                    break;
                case NUM_2016:
                    ret_name = "2016";
                    break;
                case VINTAGE_NB:
                    ret_name = "VINTAGE NB";
                    break;
                case AN2610NB:
                    ret_name = "AN2610NB";
                    break;
                case AN2618:
                    ret_name = "AN2618";
                    break;
                case GT_CAR:
                    ret_name = "GT_CAR";
                    break;
            }
        } catch (Exception e) {
        }
        return ret_name;
    }

}
