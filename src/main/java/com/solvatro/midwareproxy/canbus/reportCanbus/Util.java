package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.provider.Settings;

import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.nio.charset.StandardCharsets;

/**
 * Shared helpers of the canbus reports and the rest of the tree: the unit's factory identity (device
 * info, can type, protocol company, sale-inside and original-screen flags, all read from the factory
 * configuration), the CAN-box report call, and byte/bit helpers (those of DataHandleUtils are used
 * from there).
 */
public class Util {
    private static final String TAG = "Util";

    /** Settings.System keys of the original car amplifier values. */
    public static final String CANBUS_AMP_VAL_BAL = "canbus_amp_val_bal";
    public static final String CANBUS_AMP_VAL_BASS = "canbus_amp_val_bass";
    public static final String CANBUS_AMP_VAL_EFFECT = "canbus_amp_val_effect";
    public static final String CANBUS_AMP_VAL_FAD = "canbus_amp_val_fad";
    public static final String CANBUS_AMP_VAL_MID = "canbus_amp_val_mid";
    public static final String CANBUS_AMP_VAL_TRE = "canbus_amp_val_tre";

    /** The small single-spin LCD panel on the unit. */
    public enum SingleSpinMachine {
        KT,
        YHT,
        PUBLIC,
        LK,
        KT2,
        HONG,
        HTT2
    }

    private static String sharedKey(BHDAndroidConfigXML.SHARED_KEY key) {
        return key.getKey();
    }

    // ---------------------------------------------------------------- the unit's identity

    /** The product code of this unit (factory configuration "version"), "" when not set. */
    public static String getDeviceInfo() {
        String info = DefaultSharedUtil.getStr(sharedKey(BHDAndroidConfigXML.SHARED_KEY.VERSION));
        return info == null ? "" : info;
    }

    public static CanTypeMsg.CAN_TYPE_ID getCantype() {
        int id = DefaultSharedUtil.getInt(sharedKey(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID));
        CanTypeMsg.CAN_TYPE_ID[] values = CanTypeMsg.CAN_TYPE_ID.values();
        if (id < 0 || id >= values.length) {
            return CanTypeMsg.CAN_TYPE_ID.NO_CAN;
        }
        return values[id];
    }

    public static boolean isSaleInside(Context context) {
        return DefaultSharedUtil.getBool(sharedKey(BHDAndroidConfigXML.SHARED_KEY.SALE_INSIDE));
    }

    public static boolean isCanbusCmdPorting(Context context) {
        return DefaultSharedUtil.getBool(sharedKey(BHDAndroidConfigXML.SHARED_KEY.IS_CANBUS_PORTING));
    }

    public static boolean getIsDebug(Context context) {
        return DefaultSharedUtil.getBool(sharedKey(BHDAndroidConfigXML.SHARED_KEY.IS_DEBUGGING));
    }

    /** Set (Settings.System "stop_all_func_flag" = 1) while every function of the unit is stopped. */
    public static boolean getStopAllFuncFlag(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "stop_all_func_flag", 0) == 1;
    }

    public static boolean isPowerOffStatus(Context context) {
        return MiscOperation.isPowerOffStatus();
    }

    public static boolean isOriginalScreen() {
        return DefaultSharedUtil.getBool(sharedKey(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN));
    }

    public static boolean isOriginalScreenN60N74() {
        return isOriginalScreen() && (getDeviceInfo().contains("N60") || getDeviceInfo().contains("N74"));
    }

    public static boolean isOriginalSreenNeedBt() {
        return isOriginalScreen();
    }

    public static boolean isOriginalScreenCanSwitchDspAndOriginalAmp() {
        return isOriginalScreen();
    }

    public static SingleSpinMachine isYHT(Context context) {
        String info = getDeviceInfo();
        if (info.contains("YHT")) {
            return SingleSpinMachine.YHT;
        } else if (info.contains("HTT")) {
            return SingleSpinMachine.HTT2;
        } else if (info.contains("LK1")) {
            return SingleSpinMachine.LK;
        }
        return SingleSpinMachine.PUBLIC;
    }

    // ---------------------------------------------------------------- the CAN box supplier

    /** The supplier name (CanTypeMsg.SIMPLE, XINBAS, ...) of a supplier number (ENUM_CANBUS_SUPPLIER order). */
    public static String getProtocolCompany(int company) {
        CanTypeMsg.ENUM_CANBUS_SUPPLIER[] values = CanTypeMsg.ENUM_CANBUS_SUPPLIER.values();
        if (company < 0 || company >= values.length) {
            return CanTypeMsg.OTHER;
        }
        return values[company].name().replace("CAN_SUPP_", "");
    }

    private static boolean isCanSupply(String company) {
        return company.equals(DefaultSharedUtil.getStr(sharedKey(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY)));
    }

    public static boolean isCanSupplySimple() {
        return isCanSupply(CanTypeMsg.SIMPLE);
    }

    public static boolean isCanSupplyRaise() {
        return isCanSupply(CanTypeMsg.RAISE);
    }

    public static boolean isCanSupplyXinbas() {
        return isCanSupply(CanTypeMsg.XINBAS);
    }

    public static boolean isCanSupplyHiworld() {
        return isCanSupply(CanTypeMsg.HIWORLD);
    }

    public static boolean isCanSupplyBinary() {
        return isCanSupply(CanTypeMsg.BINARY);
    }

    // ---------------------------------------------------------------- reports to the CAN box

    /** Sends a frame to the CAN box through the MCU (SettingManager.reportCanbusInfo). */
    public static void reportCanbusInfo(byte[] data) {
        try {
            SettingManager.getInstance().reportCanbusInfo(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void reportMcuDataTwoArray(byte[] byteValue, byte[] canbusSupplySimple, Context context) {
        DataHandleUtils.reportMcuDataTwoArray(byteValue, canbusSupplySimple, context);
    }

    /** A Hiworld source frame: head 0x16, the command and its attribute, the text field in spaces. */
    public static byte[] setReportHiworldSrcInfoData(byte mainCmd, byte attrCmd) {
        byte[] buf = new byte[15];
        buf[0] = (byte) 0x16;
        buf[1] = mainCmd;
        buf[2] = attrCmd;
        for (int i = 3; i < buf.length; i++) {
            buf[i] = (byte) 0x20;
        }
        return buf;
    }

    public static void reportHiworldSrcInfo(byte mainCmd, byte attrCmd) {
        reportCanbusInfo(setReportHiworldSrcInfoData(mainCmd, attrCmd));
    }

    public static void reportSimpleMediaInfo(Context context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE type, int status, boolean a, boolean b) {
        WLog(context, TAG, "reportSimpleMediaInfo " + type + "," + status + "," + a + "," + b + ": frame unknown, not sent");
    }

    public static void reportXinbasMediaInfo(Context context, CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE type, boolean a) {
        WLog(context, TAG, "reportXinbasMediaInfo " + type + "," + a + ": frame unknown, not sent");
    }

    public static void reportHiworldMideaInfo(Context context, CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE type, boolean a, byte[] info) {
        WLog(context, TAG, "reportHiworldMideaInfo " + type + "," + a + ": frame unknown, not sent");
    }

    public static void WLog(Context context, String tag, String msg) {
        SolvatroLog.d(tag == null || tag.isEmpty() ? TAG : tag, msg);
    }

    // ---------------------------------------------------------------- byte and bit helpers

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        return DataHandleUtils.byteMerger(bt1, bt2);
    }

    /** bt1, then bt2, then the byte end (e.g. a 0 after a text). */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2, byte end) {
        return byteMerger(byteMerger(bt1, bt2), new byte[]{end});
    }

    public static String bytes2HexString(byte[] b, int len) {
        return DataHandleUtils.bytes2HexString(b, len);
    }

    public static String bytes2HexString(int[] b, int len) {
        return FgeString.bytes2HexString(b, len);
    }

    /** Two upper-case hex digits, e.g. 0x17 gives "17". */
    public static String byte2HexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static boolean getIntByteWithBit(byte b, int position) {
        return DataHandleUtils.getIntByteWithBit(b, position);
    }

    public static boolean getIntByteWithBit(int b, int position) {
        return DataHandleUtils.getIntByteWithBit(b, position);
    }

    public static int getIntFromByteWithBit(int b, int shift, int length) {
        return DataHandleUtils.getIntFromByteWithBit(b, shift, length);
    }

    public static int getIntByBit(byte b, int position) {
        return DataHandleUtils.getIntByBit(b, position);
    }

    public static Boolean getBooleanFromByteWithBit(int b, int shift, int length) {
        return DataHandleUtils.getBooleanFromByteWithBit(b, shift, length);
    }

    public static int setIntByteWithBit(int b, int position, boolean value) {
        return DataHandleUtils.setIntByteWithBit(b, position, value);
    }

    public static int setIntFromByteWithBit(int destB, int data, int shift, int length) {
        return DataHandleUtils.setIntFromByteWithBit(destB, data, shift, length);
    }

    public static byte setByteWithBit(byte b, int position, boolean value) {
        return (byte) DataHandleUtils.setIntByteWithBit(b, position, value);
    }

    /** Copies bit sourcePosition of sourceB into bit position of destB. */
    public static byte setByteWithBitFromOtherByte(byte destB, int position, byte sourceB, int sourcePosition) {
        return (byte) DataHandleUtils.setIntByteWithBitFromOtherInt(destB, position, sourceB, sourcePosition);
    }

    /** Copies the length-bit field at sourceShift of sourceB into the field at shift of destB. */
    public static byte setByteFromByteWithBitFromOtherByte(byte destB, int shift, byte sourceB, int sourceShift, int length) {
        return (byte) DataHandleUtils.setIntFromByteWithBitFromOtherInt(destB, shift, sourceB, sourceShift, length);
    }

    /** Two decimal digits in BCD, e.g. 45 gives 0x45. */
    public static byte byte2Bcd(byte b) {
        int value = b & 0xFF;
        return (byte) (((value / 10 % 10) << 4) | (value % 10));
    }

    /** Two digits with a leading zero, e.g. 7 gives "07". */
    public static String numCompensateZero(int value) {
        return DataHandleUtils.twoDigitStr(value);
    }

    /** Returns data cut or padded with zero bytes to length. */
    public static byte[] CompensateZero(byte[] data, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, 0, out, 0, Math.min(data.length, length));
        return out;
    }

    /** Returns data cut or padded with spaces (0x20) to length, as the text fields of the frames are. */
    public static byte[] makeBytesFixedLength(byte[] data, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = i < data.length ? data[i] : (byte) 0x20;
        }
        return out;
    }

    public static byte[] mergeByteArrayAndAscii(byte[] head, String ascii) {
        return byteMerger(head, ascii.getBytes(StandardCharsets.US_ASCII));
    }

    /** text centred in a field of length characters, padded with spaces (cut when longer). */
    public static String makeMediaInfoCenteredInBytes(int length, String text) {
        if (text.length() >= length) {
            return text.substring(0, length);
        }
        int left = (length - text.length()) / 2;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < left; i++) {
            sb.append(' ');
        }
        sb.append(text);
        while (sb.length() < length) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** UTF-16 big endian, no byte order mark. */
    public static byte[] string2UnicodeBIG(String text) {
        return text.getBytes(StandardCharsets.UTF_16BE);
    }

    /** Each ASCII byte as a UTF-16 big-endian character. */
    public static byte[] phoneNum2UnicodeBig(byte[] ascii) {
        byte[] out = new byte[ascii.length * 2];
        for (int i = 0; i < ascii.length; i++) {
            out[i * 2 + 1] = ascii[i];
        }
        return out;
    }

    /** Each ASCII byte as a UTF-16 little-endian character. */
    public static byte[] phoneNum2UnicodeLittleExtra(byte[] ascii) {
        byte[] out = new byte[ascii.length * 2];
        for (int i = 0; i < ascii.length; i++) {
            out[i * 2] = ascii[i];
        }
        return out;
    }

    /** true when value equals one of candidates. */
    public static boolean compare(int value, int... candidates) {
        for (int candidate : candidates) {
            if (value == candidate) {
                return true;
            }
        }
        return false;
    }

    /** The dimension "dp" + value of the app in pixels; value itself where the app has no such dimension. */
    public static int getIntFronmDimen(Context context, int value) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("dp" + value, "dimen", context.getPackageName());
        if (id == 0) {
            return value;
        }
        return (int) resources.getDimension(id);
    }
}
