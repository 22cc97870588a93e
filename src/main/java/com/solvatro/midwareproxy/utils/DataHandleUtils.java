/*
 * Static helpers for a CAN-bus proxy: byte and bit decoding (unsigned conversion, bit fields,
 * little-endian integers, BCD and UTF-16 text), settings kept in SharedPreferences, view updates
 * and key injection. The report and send methods pick a transport per call. In porting mode
 * (Util.isCanbusCmdPorting) bytes go through sndCanCmd, which adds a head byte, or straight to
 * reportCanbusInfo. Otherwise they go to SettingManager's reportCanbusInfo or reqCanbusInfo.
 * Methods that take no Context read the cached isSalesInside flag instead, so setDataMode must run
 * first or they act as if porting were off.
 */
package com.solvatro.midwareproxy.utils;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.RemoteException;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.List;
import java.util.Map;

public class DataHandleUtils {

    /**
     * Cached copy of the porting-mode flag, set only by setDataMode; reportMcuDataWithoutContext
     * and reportMcuDataFourArray branch on it.
     */
    public static boolean isSalesInside = false;

    public static byte cmdHeads;

    /**
     * Builds one char from every two bytes; be2le true reads the high byte first, for example
     * {0x00, 0x41} gives "A", and false reads the low byte first.
     */
    public static String Byte2Unicode(byte[] unicode_be, boolean be2le) {
        StringBuffer str = new StringBuffer("");
        for (int i = 0; i < unicode_be.length; ) {
            byte high;
            byte low;
            if (be2le) { // high byte first
                high = unicode_be[i++];
                low = unicode_be[i++];
            } else { // low byte first
                low = unicode_be[i++];
                high = unicode_be[i++];
            }
            // Masking both bytes stops sign extension, so a byte such as 0x80 adds 128 rather than
            // a negative value.
            str.append((char) ((low & 0xFF) + (high << 8 & 0xFF00)));
        }
        return str.toString();
    }

    /**
     * Reads a signed byte as unsigned, 0..255; for example (byte) 0xF0 gives 240.
     */
    public static int ByteToInt(byte b) {
        return b & 0xff;
    }

    /**
     * Little-endian: byte i is weighted by 256^i, so {0x34, 0x12} gives 0x34 + 0x12 * 256 = 4660;
     * an empty array gives 0.
     */
    public static long FordbytesToLong(byte[] mybyte) {

        long value = 0;
        for (int i = 0; i < mybyte.length; i++) {
            value += ((long) (mybyte[i] & 0xff)) * Math.pow(256, i);
        }
        return value;

    }

    public static byte IntToByte(int i) {
        return (byte) (i & 0xff);
    }

    /**
     * Decodes packed BCD high nibble first: 0-9 become digits, 0xA becomes '*', 0xB becomes '#',
     * and the first 0xF nibble ends the string, so {0x12, 0x3F} gives "123".
     */
    public static String bcd2Str(byte bytes[]) {
        char temp[] = new char[bytes.length * 2], val;
        for (int i = 0; i < bytes.length; i++) {
            val = (char) (((bytes[i] & 0xf0) >> 4) & 0x0f);
            if (val >= 0 && val <= 9) {
                temp[i * 2] = (char) (val + '0');
            } else {
                // A 0xF nibble in the high half ends the text before this byte's low nibble is
                // read.
                if (val == 0xa) {
                    temp[i * 2] = '*';
                } else if (val == 0xb) {
                    temp[i * 2] = '#';
                } else if (val == 0xf) {
                    return new String(temp, 0, i * 2);
                }
            }
            val = (char) (bytes[i] & 0x0f);
            if (val >= 0 && val <= 9) {
                temp[(i * 2) + 1] = (char) (val + '0');
            } else {
                if (val == 0xa) {
                    temp[(i * 2) + 1] = '*';
                } else if (val == 0xb) {
                    temp[(i * 2) + 1] = '#';
                } else if (val == 0xf) {
                    return new String(temp, 0, (i * 2) + 1);
                }
            }
        }
        return new String(temp);
    }

    /**
     * Returns a new array holding bt1 then bt2; neither input is changed.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Only the first len bytes are formatted, each as two upper-case hex digits plus a space, so
     * {0x0A, 0xFF} with len 2 gives "0A FF " with a trailing space.
     */
    public static String bytes2HexString(byte[] b, int len) {
        String ret = "";
        for (int i = 0; i < len; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase() + " ";
        }
        return ret;
    }

    /**
     * Reads up to four bytes little-endian into a non-negative long; shorter arrays count as
     * zero-padded at the high end, so {0x01, 0x02} gives 0x0201 = 513.
     */
    public static long bytesToLong(byte[] array) {
        byte[] bs = new byte[4];
        bs[0] = 0;
        bs[1] = 0;
        bs[2] = 0;
        bs[3] = 0;
        for (int i = 0; i < array.length; i++) {
            bs[i] = (byte) array[i];
        }


        // Each byte is masked before it is widened and shifted, so a top byte of 0xFF gives
        // 0xFF000000 rather than a negative number.
        long value = (long) (0xff & bs[0]) >> 0 | (long) (0xff & bs[1]
        ) << 8 |
                (long) (0xff & bs[2]
                ) << 16 | (long) (0xff & bs[3]
                ) << 24;
        return value;

    }

    /**
     * Returns every entry in the private preferences file that getIntValue, getValue and
     * setIntValue also use.
     */
    public static Map getAllValue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * getBoolBit0 through getBoolBit7 each test one fixed bit, from 0x01 up to 0x80, and return
     * true when it is set.
     */
    public static boolean getBoolBit0(int a) {
        boolean temp = false;
        int value = (a & 0x01);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit1(int a) {
        boolean temp = false;
        int value = (a & 0x02);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit2(int a) {
        boolean temp = false;
        int value = (a & 0x04);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit3(int a) {
        boolean temp = false;
        int value = (a & 0x08);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit4(int a) {
        boolean temp = false;
        int value = (a & 0x10);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit5(int a) {
        boolean temp = false;
        int value = (a & 0x20);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit6(int a) {
        boolean temp = false;
        int value = (a & 0x40);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    public static boolean getBoolBit7(int a) {
        boolean temp = false;
        int value = (a & 0x80);
        if (value == 0) {
            temp = false;
        } else {
            temp = true;
        }
        return temp;
    }

    /**
     * Cuts a field of length bits starting at bit shift from the low byte of b, and returns true
     * only when that field equals exactly 1. For example b = 0x0C, shift 2, length 2 gives 3,
     * which returns false.
     */
    public static Boolean getBooleanFromByteWithBit(int b, int shift, int length) {
        boolean temp = false;
        int value = (b & 0xFF);
        int max = (1 << length) - 1;
        value >>= shift;
        value &= max;
        if (value == 1) {
            temp = true;
        }
        return temp;
    }

    /**
     * Both branches give the unsigned value: bytes with bit 7 clear are already 0..127, and the
     * rest are masked, so 0x85 becomes 133.
     */
    public static int[] getByteArrayToIntArray(byte[] bytes) {

        int[] temp = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            if ((byte) (bytes[i] & 0x80) == 0) {
                temp[i] = bytes[i];
            } else {
                temp[i] = (bytes[i] & 0xff);
            }

        }
        return temp;
    }

    /**
     * Thin pass-through to Util.getCantype; the isHonda methods below compare that same value
     * against specific CAN_TYPE_ID constants.
     */
    public static CanTypeMsg.CAN_TYPE_ID getCanType() {
        return Util.getCantype();
    }

    /**
     * Same test as getIntByteWithBit, but gives 1 or 0; a position outside 0..7 gives 0.
     */
    public static int getIntByBit(byte b, int position) {
        boolean is = false;
        if (0 == position) {
            is = (b & 0x01) != 0;
        } else if (1 == position) {
            is = (b & 0x02) != 0;
        } else if (2 == position) {
            is = (b & 0x04) != 0;
        } else if (3 == position) {
            is = (b & 0x08) != 0;
        } else if (4 == position) {
            is = (b & 0x10) != 0;
        } else if (5 == position) {
            is = (b & 0x20) != 0;
        } else if (6 == position) {
            is = (b & 0x40) != 0;
        } else if (7 == position) {
            is = (b & 0x80) != 0;
        }
        return is ? 1 : 0;
    }

    /**
     * Picks one array element as an unsigned byte and returns the field of length bits at bit
     * shift. Both the chosen value and any overrun are logged at error level.
     */
    public static int getIntByPosition(int[] bytes, int dataIndex, int shift, int length) {
        int i = 0;
        int maxArrayLenth = bytes.length - 1;
        // An index past the end is clamped to the last element instead of being rejected.
        if (dataIndex > maxArrayLenth) {
            Log.e("getIntByPosition", "dataIndex>maxArrayLenth");
            i = bytes[maxArrayLenth] & 0xFF;
        } else {
            i = bytes[dataIndex] & 0xFF;
        }
        Log.e("getIntByPosition", "i=" + i);
        // max is a mask of length ones; for example length 3 gives 0b111. Shifting right first
        // lines the field up with that mask.
        int max = (1 << length) - 1;
        i >>= shift;
        i &= max;
        return i;
    }

    /**
     * Tests bit position (0..7) of a byte; any other position returns false.
     */
    public static boolean getIntByteWithBit(byte b, int position) {
        if (0 == position) {
            return (b & 0x01) != 0;
        } else if (1 == position) {
            return (b & 0x02) != 0;
        } else if (2 == position) {
            return (b & 0x04) != 0;
        } else if (3 == position) {
            return (b & 0x08) != 0;
        } else if (4 == position) {
            return (b & 0x10) != 0;
        } else if (5 == position) {
            return (b & 0x20) != 0;
        } else if (6 == position) {
            return (b & 0x40) != 0;
        } else if (7 == position) {
            return (b & 0x80) != 0;
        }
        return false;
    }

    /**
     * The int overload tests the same eight low bits; bits above 7 are never checked.
     */
    public static boolean getIntByteWithBit(int b, int position) {
        if (0 == position) {
            return (b & 0x01) != 0;
        } else if (1 == position) {
            return (b & 0x02) != 0;
        } else if (2 == position) {
            return (b & 0x04) != 0;
        } else if (3 == position) {
            return (b & 0x08) != 0;
        } else if (4 == position) {
            return (b & 0x10) != 0;
        } else if (5 == position) {
            return (b & 0x20) != 0;
        } else if (6 == position) {
            return (b & 0x40) != 0;
        } else if (7 == position) {
            return (b & 0x80) != 0;
        }
        return false;
    }

    /**
     * Extracts a field of length bits at shift from the low byte; for example 0xB4 (1011 0100)
     * with shift 2 and length 3 gives 0b101 = 5.
     */
    public static int getIntFromByteWithBit(int b, int shift, int length) {
        int value = (b & 0xFF);
        int max = (1 << length) - 1;
        value >>= shift;
        value &= max;
        return value;
    }

    /**
     * Reads an int setting from the private preferences file, or 0 when the key is absent.
     */
    public static int getIntValue(Context context, String args) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE);// 创建
        return sharedPreferences.getInt(args, 0);// 读取

    }

    public static int getIntValue(Context context, String args, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE);// 创建
        return sharedPreferences.getInt(args, defValue);// 读取

    }

    /**
     * Rounds to bit decimal places by scaling by 10^bit, rounding to the nearest whole number and
     * scaling back; for example 3.14159 with bit 2 gives 314 / 100 = 3.14.
     */
    public static float getRound(float origin_num, int bit) {
        float before = origin_num;
        float after = 0f;
        double temp = Math.pow(10, bit);
        after = (float) (Math.round(before * temp) / temp);
        return after;
    }

    /**
     * Finds a two-byte zero pair at an even offset from begin, which ends UTF-16 text stored in
     * two-byte units. Returns 0 if none is found.
     */
    public static int getValidUnicodeIndex(byte[] host, int begin) {
        for (int i = begin; i < host.length - 1; i++) {
            if (host[i] == 0x00 && host[i + 1] == 0x00) {
                // Odd offsets are skipped so that a zero high byte followed by a zero low byte
                // from two different chars is not taken as the end. For example, in {0x41, 0x00,
                // 0x00, 0x00} from begin 0, i = 1 is skipped and 2 is returned.
                if ((i - begin) % 2 == 0)
                    return i;
            }
        }
        return 0;
    }

    /**
     * Returns null, not an empty string, when the key has never been stored.
     */
    public static String getValue(Context context, String args) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE);// 创建
        return sharedPreferences.getString(args, null);// 读取

    }

    /**
     * Returns true when topActivityClassName is not the top activity of the most recent task, or
     * when no task is reported. Returns false when it is on top, or when context is null or the
     * name is empty.
     */
    public static boolean isBackground(Context context, String topActivityClassName) {
        if (context != null && !TextUtils.isEmpty(topActivityClassName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for only one task, the one in front, since only its top activity is compared.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                if (topActivityClassName.equals(runningTasks.get(0).topActivity.getClassName())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isHondaAccord20Xinbas() {
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHondaAccord24Xinbas() {
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for any of the three simple Accord CAN types; each comparison calls Util.getCantype
     * again.
     */
    public static boolean isHondaAccordSimple() {
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The key methods below each pass a fixed Android key code to sendKeyValue, which injects it
     * asynchronously.
     */
    public static void keyMediaNext() {
        sendKeyValue(87);
    }

    public static void keyMediaPause() {
        sendKeyValue(127);
    }

    public static void keyMediaPlay() {
        sendKeyValue(126);
    }

    public static void keyMediaPlayPause() {
        sendKeyValue(85);
    }

    public static void keyMediaPrevious() {
        sendKeyValue(88);
    }

    public static void keyReturn() {
        sendKeyValue(4);
    }

    public static void keymenu() {
        sendKeyValue(82);
    }

    /**
     * Parses exactly two characters as one hex byte, high digit first. Only lower-case a-f count
     * as letters, '_' counts as 0, and any other character goes to Integer.parseInt, which throws
     * NumberFormatException for non-digits. For example "3f" gives 3 * 16 + 15 = 63, and "_a"
     * gives 10.
     */
    public static int parseString2Hex(String hexBit) {
        int nDigit;

        char ch0 = hexBit.substring(0, 1).charAt(0);
        char ch1 = hexBit.substring(1, 2).charAt(0);

        if (ch0 >= 'a' && ch0 <= 'f') {
            nDigit = (ch0 - 'a' + 10) * 16;
        } else if (ch0 == '_') {
            nDigit = 0;
        } else {
            nDigit = Integer.parseInt(hexBit.substring(0, 1)) * 16;
        }

        if (ch1 >= 'a' && ch1 <= 'f') {
            nDigit += (ch1 - 'a' + 10);
        } else if (ch1 == '_') {
            nDigit += 0;
        } else {
            nDigit += Integer.parseInt(hexBit.substring(1, 2));
        }

        return nDigit;
    }

    /**
     * Reads a flag from the carInfoData file, defaulting to true when it has never been written.
     */
    public static Boolean readData(Context context, String args) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carInfoData",
                Context.MODE_PRIVATE);// 创建
        return sharedPreferences.getBoolean(args, true);// 读取

    }

    /**
     * In porting mode the bytes go out with the head byte added by sndCanCmd; otherwise they go
     * raw to reportCanbusInfo. A RemoteException is swallowed without logging.
     */
    public static void reportMcuDataExtra(byte[] byteValue, Context context) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                sndCanCmd(byteValue);
            } else {
                SettingManager.getInstance().reportCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Uses the cached isSalesInside flag rather than a Context. When it is set, the supply checks
     * pick which one of the three variant arrays is sent with the head byte; the Xinbas array is
     * the fallback.
     */
    public static void reportMcuDataFourArray(byte[] byteValue, byte[] canbusSupplySimple, byte[] canbusSupplyRaise, byte[] canbusSupplyXinbas) {
        try {
            if (isSalesInside) {
                if (Util.isCanSupplySimple()) {
                    sndCanCmd(canbusSupplySimple);
                } else if (Util.isCanSupplyRaise()) {
                    sndCanCmd(canbusSupplyRaise);
                } else {
                    sndCanCmd(canbusSupplyXinbas);
                }
            } else {
                SettingManager.getInstance().reportCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * In porting mode, if the supply is neither simple nor Xinbas, nothing is sent at all.
     */
    public static void reportMcuDataThreeArraySimpleXinbas(Context context, byte[] byteValue, byte[] canbusSupplySimple, byte[] canbusSupplyXinbas) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                if (Util.isCanSupplySimple()) {
                    sndCanCmd(canbusSupplySimple);
                } else if (Util.isCanSupplyXinbas()) {
                    sndCanCmd(canbusSupplyXinbas);
                }
            } else {
                SettingManager.getInstance().reportCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Unlike the other porting paths, the alternative array is sent raw, with no head byte.
     */
    public static void reportMcuDataTwoArray(byte[] byteValue, byte[] canbusSupplySimple, Context context) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                SettingManager.getInstance().reportCanbusInfo(canbusSupplySimple);
            } else {
                SettingManager.getInstance().reportCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Depends on setDataMode having run; until then isSalesInside is false and the bytes always go
     * raw to reportCanbusInfo.
     */
    public static void reportMcuDataWithoutContext(byte[] byteValue) {
        try {
            if (isSalesInside) {
                sndCanCmd(byteValue);
            } else {
                SettingManager.getInstance().reportCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Packs the low byte of each value into a two-byte report; for example 0x1A5 is sent as 0xA5.
     */
    public static void reportSingleInfoToMcu(int value1, int value2) {
        byte[] arrayOfByte = new byte[2];
        arrayOfByte[0] = (byte) (value1 & 0xFF);
        arrayOfByte[1] = (byte) (value2 & 0xFF);

        try {
            SettingManager.getInstance().reportCanbusInfo(arrayOfByte);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void reportTwoInfoToMcu(int value1, int value2, int value3) {
        byte[] arrayOfByte = new byte[3];
        arrayOfByte[0] = (byte) (value1 & 0xFF);
        arrayOfByte[1] = (byte) (value2 & 0xFF);
        arrayOfByte[2] = (byte) (value3 & 0xFF);

        try {
            SettingManager.getInstance().reportCanbusInfo(arrayOfByte);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key press gets its own thread, because Instrumentation.sendKeyDownUpSync blocks until
     * the event is handled and cannot be called from the main thread.
     */
    public static void sendKeyValue(int key) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(key);
            }
        });
        thread.start();
    }

    /**
     * Must be called before the methods that read isSalesInside; it copies the current porting
     * state once and is not refreshed automatically.
     */
    public static void setDataMode(Context context) {
        DataHandleUtils.isSalesInside = Util.isCanbusCmdPorting(context);
    }

    public static void setImageViewStatus(ImageView view, Boolean status, int trueInt, int falseInt) {
        if (status) {
            view.setImageResource(trueInt);
        } else {
            view.setImageResource(falseInt);
        }
    }

    public static void setImageViewStatusEx(ImageView view, int[] resArray, int position) {
        view.setImageResource(resArray[position]);
    }

    /**
     * Sets or clears bit position (0..7) and leaves b unchanged for other positions. The clear
     * masks are 8-bit, so clearing also drops any bits above 7; for example 0x1FF with position 0
     * cleared gives 0xFE.
     */
    public static int setIntByteWithBit(int b, int position, boolean value) {
        if (value) {
            if (0 == position) {
                b |= 0x01;
            } else if (1 == position) {
                b |= 0x02;
            } else if (2 == position) {
                b |= 0x04;
            } else if (3 == position) {
                b |= 0x08;
            } else if (4 == position) {
                b |= 0x10;
            } else if (5 == position) {
                b |= 0x20;
            } else if (6 == position) {
                b |= 0x40;
            } else if (7 == position) {
                b |= 0x80;
            }
        } else {
            if (0 == position) {
                b &= 0xFE;
            } else if (1 == position) {
                b &= 0xFD;
            } else if (2 == position) {
                b &= 0xFB;
            } else if (3 == position) {
                b &= 0xF7;
            } else if (4 == position) {
                b &= 0xEF;
            } else if (5 == position) {
                b &= 0xDF;
            } else if (6 == position) {
                b &= 0xBF;
            } else if (7 == position) {
                b &= 0x7F;
            }
        }
        return b;
    }

    public static int setIntByteWithBitFromOtherInt(int destB, int position, int sourceB, int sourcePosition) {
        boolean value = getIntByteWithBit(sourceB, sourcePosition);
        destB = setIntByteWithBit(destB, position, value);
        return destB;
    }

    /**
     * Writes data into a field of length bits at shift, leaving the other bits alone. data must
     * fit in length bits, since it is ORed in without masking.
     */
    public static int setIntFromByteWithBit(int destB, int data, int shift, int length) {
        int max = (1 << length) - 1;
        // Clears the target field first so that old bits cannot survive the OR; for example destB
        // 0xFF with shift 4 and length 2 becomes 0xCF.
        destB &= ~(max << shift);
        // Continuing the example, data 2 shifted by 4 is 0x20, so the result is 0xEF.
        destB |= (data << shift);
        return destB;
    }

    /**
     * Copies a length-bit field from sourceB at sourceShift into destB at shift; for example bits
     * 2..3 of 0x0C, which hold 3, become bits 4..5 of 0x00, giving 0x30.
     */
    public static int setIntFromByteWithBitFromOtherInt(int destB, int shift, int sourceB, int sourceShift, int length) {
        int data = getIntFromByteWithBit(sourceB, sourceShift, length);
        destB = setIntFromByteWithBit(destB, data, shift, length);
        return destB;
    }

    /**
     * commit writes to disk synchronously on the calling thread; its success result is ignored.
     */
    public static void setIntValue(Context context, String args, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE); // 实例化SharedPreferences对象
        Editor editor = sharedPreferences.edit(); // 实例化SharedPreferences.Editor对象
        editor.putInt(args, value); // 用putInt的方法保存数据
        editor.commit(); // 提交当前数据
    }

    public static void setStringValue(Context context, String args, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE); // 实例化SharedPreferences对象
        Editor editor = sharedPreferences.edit(); // 实例化SharedPreferences.Editor对象
        editor.putString(args, value); // 用putString的方法保存数据
        editor.commit(); // 提交当前数据
    }

    /**
     * Looks for newValue's text among the entry values. On a match, it shows the matching visible
     * entry as the summary and stores the value; with no match the preference is left unchanged.
     */
    public static void setSummary(ListPreference listPrefrence, Object newValue) {
        CharSequence[] entryVal = listPrefrence.getEntryValues(); //get entry value array
        CharSequence[] ent = listPrefrence.getEntries(); //get entry array
        for (int i = 0; i < entryVal.length; i++) {
            // Both sides are compared as strings, so a non-String newValue such as an Integer
            // still matches an entry value like "1".
            if ((entryVal[i].toString()).equals((newValue.toString())) == true) {
                //show the user visible text

                listPrefrence.setSummary((ent[i].toString()));
                listPrefrence.setValue((newValue.toString()));
                break;
            }
        }
    }

    public static void setValue(Context context, String args, int i0) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wujay",
                Context.MODE_PRIVATE); // 实例化SharedPreferences对象
        Editor editor = sharedPreferences.edit(); // 实例化SharedPreferences.Editor对象
        editor.putInt(args, i0); // 用putInt的方法保存数据
        editor.commit(); // 提交当前数据
    }

    /**
     * The meaning of the resource id depends on the view type: an image for ImageView, a string
     * for TextView, a background for Button. Views of any other type are ignored.
     */
    public static void setViewStatus(View view, Boolean status, int trueInt, int falseInt) {
        if (view instanceof ImageView) {
            ImageView imageView = ((ImageView) view);
            if (status) {
                imageView.setImageResource(trueInt);
            } else {
                imageView.setImageResource(falseInt);
            }
        } else if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            if (status) {
                textView.setText(trueInt);
            } else {
                textView.setText(falseInt);
            }
        } else if (view instanceof Button) {
            Button button = ((Button) view);
            if (status) {
                button.setBackgroundResource(trueInt);
            } else {
                button.setBackgroundResource(falseInt);
            }
        }
    }

    /**
     * Applies resArray[position] using the same type rules as setViewStatus; position must be a
     * valid index into resArray.
     */
    public static void setViewStatusEx(View view, int[] resArray, int position) {
        if (view instanceof ImageView) {
            ImageView imageView = ((ImageView) view);
            imageView.setImageResource(resArray[position]);
        } else if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            textView.setText(resArray[position]);
        } else if (view instanceof Button) {
            Button button = ((Button) view);
            button.setBackgroundResource(resArray[position]);
        }
    }

    public static void setViewStatusEx_1(View view, int value) {
        if (view instanceof ImageView) {
            ImageView imageView = ((ImageView) view);
            imageView.setImageResource(value);
        } else if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            textView.setText(value);
        } else if (view instanceof Button) {
            Button button = ((Button) view);
            button.setBackgroundResource(value);
        }
    }

    /**
     * Maps false to INVISIBLE, which hides the widget but keeps its layout space, unlike GONE.
     */
    public static int setWidgetVisiable(Boolean type) {
        if (type) {
            return View.VISIBLE;
        } else {
            return View.INVISIBLE;
        }
    }

    /**
     * Adds the single head byte in front of the payload; for example {0x01, 0x02} is sent as
     * {0x16, 0x01, 0x02}. Errors are printed and not passed to the caller.
     */
    public static void sndCanCmd(byte[] cmd) {
        byte[] heads = new byte[1];
        heads[0] = 22; // command head 0x16

        byte[] byteValue = Util.byteMerger(heads, cmd);

        try {
            SettingManager.getInstance().reportCanbusInfo(byteValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send methods route in porting mode the same way as the report methods, but when porting is
     * off they call reqCanbusInfo instead of reportCanbusInfo; this one adds no head byte.
     */
    public static void sndMcuData(byte[] value, Context context) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                SettingManager.getInstance().reportCanbusInfo(value);
            } else {
                SettingManager.getInstance().reqCanbusInfo(value);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Same as reportMcuDataExtra except that the non-porting path uses reqCanbusInfo.
     */
    public static void sndMcuDataExtra(byte[] byteValue, Context context) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                sndCanCmd(byteValue);
            } else {
                SettingManager.getInstance().reqCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * In porting mode, if the supply is neither simple nor Raise, nothing is sent.
     */
    public static void sndMcuDataThreeArraySimpleRaise(Context context, byte[] byteValue, byte[] canbusSupplySimple, byte[] canbusSupplyRaise) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                if (Util.isCanSupplySimple()) {
                    sndCanCmd(canbusSupplySimple);
                } else if (Util.isCanSupplyRaise()) {
                    sndCanCmd(canbusSupplyRaise);
                }
            } else {
                SettingManager.getInstance().reqCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * The porting path sends canbusCmdPort with the head byte; otherwise byteValue is requested
     * unchanged.
     */
    public static void sndMcuDataTwoArray(byte[] byteValue, byte[] canbusCmdPort, Context context) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                sndCanCmd(canbusCmdPort);
            } else {
                SettingManager.getInstance().reqCanbusInfo(byteValue);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * The inverse of bcd2Str: packs two characters per byte, high nibble first, with '*' as 0xA,
     * '#' as 0xB and any other non-digit as 0xF. An empty string gives an empty array.
     */
    public static byte[] str2Bcd(String asc) {
        int len = asc.length();
        int mod = len % 2;

        // Odd lengths get a trailing space, which encodes as 0xF, the terminator bcd2Str stops at;
        // so "123" gives {0x12, 0x3F} and decodes back to "123".
        if (mod != 0) {
            asc = asc + " ";
            len = asc.length();
        }

        byte abt[] = new byte[len];

        if (len >= 2) {
            len = len / 2;
        }

        byte bbt[] = new byte[len];

        abt = asc.getBytes();
        int j, k;

        // Each pair p reads characters 2p and 2p+1; the padding above makes the length even, so
        // 2p+1 is always in range.
        for (int p = 0; p < asc.length() / 2; p++) {
            if ((abt[2 * p] >= '0') && (abt[2 * p] <= '9')) {
                j = abt[2 * p] - '0';
            } else if (abt[2 * p] == '*') {
                j = 0x0a;
            } else if (abt[2 * p] == '#') {
                j = 0x0b;
            } else {
                j = 0x0f;
            }
            if ((abt[2 * p + 1] >= '0') && (abt[2 * p + 1] <= '9')) {
                k = abt[2 * p + 1] - '0';
            } else if (abt[2 * p + 1] == '*') {
                k = 0x0a;
            } else if (abt[2 * p + 1] == '#') {
                k = 0x0b;
            } else {
                k = 0x0f;
            }
            bbt[p] = (byte) (j << 4);
            bbt[p] += (byte) k;
        }
        return bbt;
    }

    /**
     * Formats zero-padded time parts joined by colons, with hours only when isUpdatePlayTimeConfig
     * is true. For example (1, 5, 0, true) gives "01:05:00" and (1, 5, 0, false) gives "05:00".
     * Values of 10 or more are written as they are.
     */
    public static String toTimeFormat(int hours, int minutes, int seconds, boolean isUpdatePlayTimeConfig) {

        StringBuilder sb = new StringBuilder();
        // 时
        if (isUpdatePlayTimeConfig) {
            if (hours == 0) {
                sb.append("00:");
            } else {
                if (hours < 10)
                    sb.append("0");
                sb.append(hours).append(":");
            }
        }

        // 分
        if (minutes == 0) {
            sb.append("00:");
        } else {
            if (minutes < 10)
                sb.append("0");
            sb.append(minutes).append(":");
        }

        // 秒
        if (seconds == 0) {
            sb.append("00");
        } else {
            if (seconds < 10)
                sb.append("0");
            sb.append(seconds);
        }


        return sb.toString();
    }

    /**
     * Pads single digits with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    public static String twoDigitStr(int value) {
        if (value / 10 == 0) {
            return "0" + value + "";
        }
        return value + "";
    }

    /**
     * Writes to carInfoData, the file that readData reads.
     */
    public static void writeData(Context context, String args, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carInfoData",
                Context.MODE_PRIVATE); // 实例化SharedPreferences对象
        Editor editor = sharedPreferences.edit(); // 实例化SharedPreferences.Editor对象
        // Only Boolean values are stored; for any other type the editor is committed with no
        // changes.
        if (object instanceof Boolean) {
            boolean b = (boolean) object;
            editor.putBoolean(args, b); // 用putBoolean的方法保存数据
        }
        editor.commit(); // 提交当前数据
    }
}
