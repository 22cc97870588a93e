/*
 * Static helpers for a background service. They keep values in SharedPreferences reached through
 * RunService.getGlobalContext(), inspect recent and running tasks to tell which app is in front,
 * launch activities and send broadcasts, run shell commands, set the system clock, and pack
 * protocol bits and BCD digits. Most isThe...Task checks call getTheFirstRecentTaskIncludeHome and
 * compare its string with one fixed action, and mapAction2SourceID turns such action strings into
 * MEDIA_SOURCE_ID values. The preference getters and setters lock the ServiceUtils class object,
 * so their reads and commits do not interleave across threads. Where a method catches an
 * exception, the failure is printed or logged (a few also show a toast), and the caller gets a
 * default value or no effect.
 */
package com.solvatro.midware.utility;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenCmdSnd;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceUtils {
    private static String TAG = "ServiceUtils";
    public static boolean mIsParkPanoramic = false;
    public static ArrayList<String> transList = new ArrayList<>();

    /**
     * Preference file names that callers pass as PreferenceName to the getters and setters below;
     * ClearAudioPreferences empties the AudioNormal file.
     */
    public static String AudioNormal = "AudioNormal";
    public static String AudioBplusRecover = "AudioBplusRecover";
    public static String MCUProtocal = "MCUProtocal";
    public static String MCUHeader0x0c = "MCU_0x0C_Factory";
    public static final byte[] Init_0x0c = { 0x0c, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    /**
     * Removes every key from the AudioNormal file; commit() writes synchronously, so this blocks
     * the calling thread until the file is saved. This method takes no class lock and has no try,
     * so an exception reaches the caller.
     */
    public static void ClearAudioPreferences() {
        SharedPreferences sharePref = RunService.getGlobalContext().getSharedPreferences(AudioNormal, 0);
        SharedPreferences.Editor editor = sharePref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Three separate files are cleared, each inside its own try, so a failure on one file still
     * lets the following ones be cleared.
     */
    public static void ClearMPURadioPreferences() {
        try {
            Log.d(TAG, "ClearMPURadioPreferences:radio_data_7786");
            SharedPreferences sharePref = RunService.getGlobalContext().getSharedPreferences("radio_data_7786", 0);
            SharedPreferences.Editor editor = sharePref.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d(TAG, "ClearMPURadioPreferences:radio_data_7786");
            SharedPreferences sharePref = RunService.getGlobalContext().getSharedPreferences("radio_data", 0);
            SharedPreferences.Editor editor = sharePref.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d(TAG, " , ClearMPURadioPreferences:radio_data_6686");
            SharedPreferences sharePref = RunService.getGlobalContext().getSharedPreferences("radio_data_6686", 0);
            SharedPreferences.Editor editor = sharePref.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a missing key yields defVlue; if any exception is thrown (for example a
     * ClassCastException when the key holds a non-boolean), the result is false because returnVlue
     * starts as false.
     */
    public static boolean GetBooleanValue(String key, boolean defVlue, String PreferenceName) {
        synchronized (ServiceUtils.class) {
            boolean returnVlue = false;
            try {
                SharedPreferences sharePref = RunService.getGlobalContext().getSharedPreferences(PreferenceName, 0);
                returnVlue = sharePref.getBoolean(key, defVlue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnVlue;
        }
    }

    /**
     * Reads a string written by SaveByteArrayValue and Base64-decodes it; for example a stored
     * "AQI=" decodes to {1, 2}. A missing key returns defVlue, and a string that fails to decode
     * leaves v at defVlue because the exception is caught before v is reassigned.
     */
    public static byte[] GetByteArrayValue(String key, byte[] defVlue, String PreferenceName) {
        synchronized (ServiceUtils.class) {
            byte[] v = defVlue;
            try {
                SharedPreferences disSetPara = RunService.getGlobalContext().getSharedPreferences(PreferenceName, 0);
                String value = disSetPara.getString(key, null);
                if (value == null) {
                    // Returning from inside the synchronized block still releases the class lock.
                    return defVlue;
                }
                v = Base64.decode(value, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * When the key is absent the result is defValue, but any exception, such as the key holding a
     * string, returns 0 because v starts at 0.
     */
    public static int GetIntValue(String key, int defValue, String PreferenceName) {
        synchronized (ServiceUtils.class) {
            int v = 0;
            try {
                SharedPreferences disSetPara = RunService.getGlobalContext().getSharedPreferences(PreferenceName, 0);
                v = disSetPara.getInt(key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Uses the same class lock as the getters and a synchronous commit, so a Get call made after
     * this returns sees the new value.
     */
    public static void SaveBoolenaValue(String key, boolean value, String PreferenceName) {
        synchronized (ServiceUtils.class) {
            try {
                SharedPreferences disSetPara = RunService.getGlobalContext().getSharedPreferences(PreferenceName, 0);
                SharedPreferences.Editor editor = disSetPara.edit();
                editor.putBoolean(key, value);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Base64.DEFAULT adds line breaks (every 76 characters and one at the end); GetByteArrayValue
     * decodes with the same flag, so a saved array reads back unchanged.
     */
    public static void SaveByteArrayValue(String key, byte[] value, String PreferenceName) {
        synchronized (ServiceUtils.class) {
            try {
                SharedPreferences disSetPara = RunService.getGlobalContext().getSharedPreferences(PreferenceName, 0);
                SharedPreferences.Editor editor = disSetPara.edit();
                String strValue = Base64.encodeToString(value, Base64.DEFAULT);
                editor.putString(key, strValue);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Integer version of the setters above; the value is stored with putInt, so GetIntValue on the
     * same key and file reads it back.
     */
    public static void SaveIntValue(String key, int value, String PreferenceName) {
        synchronized (ServiceUtils.class) {
            try {
                SharedPreferences disSetPara = RunService.getGlobalContext().getSharedPreferences(PreferenceName, 0);
                SharedPreferences.Editor editor = disSetPara.edit();
                editor.putInt(key, value);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // the Fork switch start

    public static void StartPrintFork(Context context, String params, String path) {
        // All work runs on a new thread, so this method returns at once; this try only guards
        // creating and starting that thread. params is dereferenced with hashCode() before any
        // check, so it must not be null.
        try {
            new Thread() {
                public void run() {
                    String action = params;
                    String mountPath = path;
                    // Stays -1 unless the action is one of the two known strings, and with -1 the
                    // second switch does nothing.
                    int switch_action = -1;
                    // open or close loger switch and runnning service pkg PrintService

                    switch (action.hashCode()) {
                        case 807596054:
                            if (action.equals("RunningService")) {
                                switch_action = 0;
                            }
                            break;
                        case -1514214344:
                            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                                switch_action = 1;
                            }
                            break;
                    }

                    switch (switch_action) {
                        // when RunningSevice , set loger switch
                        case 0:
                            Log.i(TAG, "== RunningService ==" + mountPath);
                            try {
                                // Runtime.exec(String) splits the command on whitespace including
                                // the newline, so the trailing "\n" does not reach logcat; -G sets
                                // the log buffer size, here to 10M.
                                Runtime.getRuntime().exec("logcat -G 10M\n");

                                // A separate thread waits 60 seconds and then shrinks the buffer
                                // to 256k, so the larger buffer exists for about a minute without
                                // blocking the outer thread.
                                new Thread() {
                                    public void run() {
                                        try {
                                            Thread.sleep(60000); // 60s
                                            Runtime.getRuntime().exec("logcat -G 256k\n");
                                        } catch (InterruptedException e) {

                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Copies the Settings.System value "PrintLogFlag" into the system
                            // property of the same name; only the exact string "1" gives "1",
                            // while null or any other value gives "0".
                            if ("1".equals(Settings.System.getString(RunService.getGlobalContext()
                                    .getContentResolver(), "PrintLogFlag"))) {
                                SystemProperties.set("PrintLogFlag", "1");
                            } else {
                                SystemProperties.set("PrintLogFlag", "0");
                            }

                            break;
                        // when have USB, running UpGrade service
                        case 1:
                            Log.i(TAG, "MOUNTED Path =" + mountPath);

                            // listFiles() returns null when mountPath is not a readable directory,
                            // and in that case the null check skips the loop and nothing is
                            // started or sent.
                            File file = new File(mountPath);
                            File[] files = file.listFiles();
                            if (null != files) {
                                for (File f : files) {
                                    // getName() has no path separator, so the split yields one
                                    // element and nameWithFix is just the file name.
                                    String[] s = f.getName().split("/");
                                    String nameWithFix = s[s.length - 1];
                                    // start PrintService
                                    if (nameWithFix.startsWith("hzbhda_switch_debug")) {
                                        try {
                                            Intent intent = new Intent(context, PrintService.class);
                                            intent.putExtra("PrintComing", params);
                                            intent.putExtra("ExternalPath", mountPath);
                                            intent.putExtra("FileName", nameWithFix);
                                            context.startService(intent);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // start UpGrade service
                                    else if (nameWithFix.startsWith("dgc_tot3.auto")) {
                                        // The broadcast path is always mountPath plus the fixed
                                        // name, not the name that matched; a file named
                                        // "dgc_tot3.auto.bak" still sends mountPath +
                                        // "/dgc_tot3.auto".
                                        Log.d(TAG, "dgc_tot3.auto  path:::" + mountPath + "/dgc_tot3.auto");

                                        try {
                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction("com.solvatro.intent.action.upgrade.service");
                                            sendIntent.putExtra("module", mountPath + "/dgc_tot3.auto");
                                            context.sendBroadcast(sendIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the activity for the REBOOT intent action with the confirm extra set to false.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. The second log line only means
     * startActivity returned.
     */
    public static void SystemShutdown(Context context) {
        SolvatroLog.logInfo(TAG, "--------------SystemShutdown start-----------");
        Intent shutdownIntent = new Intent("android.intent.action.REBOOT");
        shutdownIntent.putExtra("android.intent.extra.KEY_CONFIRM", false);
        shutdownIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shutdownIntent);
        SolvatroLog.logInfo(TAG, "--------------SystemShutdown success-----------");
    }

    /**
     * Calls the hidden static ShutdownThread.shutdown(Context, boolean) through reflection,
     * passing confirm through; null is the receiver because the method is static. Accessibility is
     * saved and restored around the call. On any failure an error is logged, and the final
     * "success" line is still written.
     */
    public static void SystemShutdown(Context mContext, boolean confirm) {
        SolvatroLog.logInfo(TAG, "--------------SystemShutdown start-----------");
        try {
            Class classs = Class.forName("com.android.internal.app.ShutdownThread");
            Method m = ReflectPrivateMethodUtil.getMethod(classs, "shutdown", Context.class, boolean.class);
            boolean bisAccessible = m.isAccessible();
            m.setAccessible(true);
            Object o = m.invoke(null, mContext, confirm);
            if (o != null) {
                m.setAccessible(bisAccessible);
            }
            m.setAccessible(bisAccessible);

        } catch (Exception e) {
            SolvatroLog.logError(TAG, "SystemShutdown error!");
            e.printStackTrace();
        }
        SolvatroLog.logInfo(TAG, "--------------SystemShutdown success-----------");
    }

    /**
     * Only a null name is treated differently: it gives null, and any other string, including "",
     * gives APP without the text being examined.
     */
    public static channelManagerDef.MEDIA_SOURCE_ID appNameCheck(String appname) {
        if (appname == null) {
            return null;
        }
        return channelManagerDef.MEDIA_SOURCE_ID.APP;
    }

    /**
     * Maps one ASCII character to a nibble: '0'..'9' give 0..9, '*' gives 10, '#' gives 11, '+'
     * gives 12, and any other character gives 15 (0xF).
     */
    private static byte ascToBcd(byte asc) {
        byte bcd;
        if ((asc >= '0') && (asc <= '9')) {
            bcd = (byte) (asc - '0');
        } else if (asc == '*') {
            bcd = (byte) 10;
        } else if (asc == '#') {
            bcd = (byte) 11;
        } else if (asc == '+') {
            bcd = (byte) 12;
        } else {
            bcd = (byte) 15;
        }
        return bcd;
    }

    /**
     * Packs two characters per byte, first character in the high nibble, and pads an odd length
     * with 0xF in the last low nibble. For "123" with len 3 the result is {0x12, 0x3F}. len must
     * not exceed src.length.
     */
    public static byte[] asciiToBcd(byte[] src, int len) {
        byte[] dest = new byte[(len + 1) / 2];
        for (int i = 0; i < dest.length; i++) {

            int index = i * 2;
            // This branch is taken only for the last byte when len is odd, because no second
            // character exists for the low nibble.
            if ((index + 1) >= len) {
                dest[i] = (byte) (0x0F | (byte) (ascToBcd(src[index]) << 4));
            } else {
                // ascToBcd returns 0..15, so OR-ing the unshifted second value cannot disturb the
                // high nibble even when the shifted byte is negative.
                dest[i] = (byte) ((byte) (ascToBcd(src[index]) << 4) | ascToBcd(src[index + 1]));
            }
        }
        return dest;
    }

    /**
     * Concatenates the two arrays into a new one, for example {1, 2} and {3} give {1, 2, 3};
     * neither argument may be null.
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * Switching on a null enum throws NullPointerException, so sourceID must not be null; every
     * source outside the listed cases gives false.
     */
    public static boolean canBeStoreSource(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        switch (sourceID) {
            case FM:
            case AUX1:
            case AUX2:
            case BTAUDIO:
            case MPEG:
            case IPOD:
            case NAVIGATION:
            case CMMB:
                return true;
            default:
                return false;
        }
    }

    /**
     * Each canSupport method returns the boolean that DefaultSharedUtil holds for one
     * configuration key; canSupportMPEG reads the DISC key.
     */
    public static boolean canSupportATV() {
        return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ATV.getKey());
    }

    public static boolean canSupportDTV() {
        return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey());
    }

    public static boolean canSupportMPEG() {
        return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey());
    }

    public static boolean canSupportPreCamera() {
        return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.F_CAMERA.getKey());
    }

    /**
     * Builds the mask with Math.pow; state 1 sets the bit and any other state clears it. Clearing
     * ANDs with 0xFFFF minus the mask, which also drops bits 16 and up. For example 0x1F5 with bit
     * 2 and state 0 gives 0x1F1. The result is meaningful for bits 0 to 15.
     */
    public static int changeBitValue(int oldValue, int bit, int state) {
        int offset = (int) Math.pow(2, bit);
        if (state == 1) {
            return oldValue | offset;
        } else {
            return oldValue & (0xFFFF - offset);
        }
    }

    /**
     * Same null rule as canBeStoreSource; this list is wider and includes video, TV, music, DAB
     * and BT UI audio sources.
     */
    public static boolean checkRemoteSrcSources(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        switch (sourceID) {
            case FM:
            case AUX1:
            case AUX2:
            case MPEG:
            case IPOD:
            case NAVIGATION:
            case VIDEO:
            case CMMB:
            case DVBT:
            case ISDB:
            case MUSIC:
            case BTUIAUDIO:
            case DAB:
            case ATV:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true when any of year, month, day, hour or minute differs, and logs both sets of
     * values; seconds are not passed in, so two times within the same minute count as equal.
     */
    public static boolean checkSyncDateTime(int mcu_year, int mcu_month, int mcu_day, int mcu_hour, int mcu_minute,
            int android_year,
            int android_month, int andriod_day, int andriod_hour, int andriod_minute) {
        if (mcu_year != android_year || mcu_month != android_month || mcu_day != andriod_day || mcu_hour != andriod_hour
                || mcu_minute != andriod_minute) {
            SolvatroLog.logInfo(TAG, "----checkSyncDateTime,remote time,YEAR=" + mcu_year + " MONTH=" + mcu_month
                    + " DAY=" + mcu_day + " HOUR=" + mcu_hour + " MINUTE=" + mcu_minute);

            SolvatroLog.logInfo(TAG, "------checkSyncDateTime,local time,android_year=" + android_year + " android_month="
                    + android_month + " andriod_day=" + andriod_day + " andriod_hour=" + andriod_hour
                    + " android_minute=" + andriod_minute);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing path is ignored. A regular file is deleted, and so is a path whose list() returns
     * null; a directory whose list() returns an array, even an empty one, is left in place.
     */
    public static void delete(String strPath) {
        File file = new File(strPath);
        if (!file.exists()) {
            return;
        }
        try {
            if (file.isFile() || file.list() == null) {
                file.delete();
                Log.d(TAG + " Tuner_file.delete() ", file.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG + " Tuner_file..getMessage  ", e.getMessage());
        }
    }

    /**
     * Runs "sca Q 1" or "sca Q 0" as separate argv entries without a shell; the process is not
     * waited on, so its exit status is never seen.
     */
    public static void enableRearVideoOut(boolean enable) {
        SolvatroLog.logInfo(TAG, "enableRearVidioOut:" + enable);
        if (enable) {
            try {
                ArrayList<String> args = new ArrayList<String>();
                args.add("sca");
                args.add("Q");
                args.add("1");
                String[] argArray = new String[args.size()];
                argArray = args.toArray(argArray);
                Runtime.getRuntime().exec(argArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ArrayList<String> args = new ArrayList<String>();
                args.add("sca");
                args.add("Q");
                args.add("0");
                String[] argArray = new String[args.size()];
                argArray = args.toArray(argArray);
                Runtime.getRuntime().exec(argArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the bare action with no category and asks for meta-data; a null list from the
     * package manager is replaced by an empty one, so callers never get null.
     */
    public static List<ResolveInfo> findActivitiesForAction(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();

        Intent mainIntent = new Intent();
        mainIntent.setAction(action);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent,
                PackageManager.GET_META_DATA);

        if (apps == null) {
            apps = new ArrayList<ResolveInfo>();
        }

        return apps;
    }

    /**
     * Restricts a MAIN/LAUNCHER query to one component; like the other finders it returns an empty
     * list rather than null.
     */
    public static List<ResolveInfo> findActivitiesForComponentName(Context context, ComponentName component) {
        final PackageManager packageManager = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        mainIntent.setComponent(component);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent,
                PackageManager.GET_META_DATA);

        if (apps == null) {
            apps = new ArrayList<ResolveInfo>();
        }

        return apps;
    }

    /**
     * Lists the launcher activities of one package; an unknown package gives an empty list.
     */
    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {

        final PackageManager packageManager = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        mainIntent.setPackage(packageName);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent,
                PackageManager.GET_META_DATA);

        if (apps == null) {

            apps = new ArrayList<ResolveInfo>();
        }

        return apps;
    }

    /**
     * Calls SystemProperties.get(String) through reflection; any failure, including a null key, is
     * printed and returns null.
     */
    public static String getAndroidOSProperties(String key) {
        String value = null;
        try {
            value = (String) invokeStaticMethod("android.os.SystemProperties", "get",
                    new Object[] { key });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * On failure this returns null, not def, because value starts as null and def only reaches the
     * reflected call.
     */
    public static String getAndroidOSProperties(String key, String def) {
        String value = null;
        try {
            value = (String) invokeStaticMethod("android.os.SystemProperties", "get",
                    new Object[] { key, def });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Tests bit count (0 to 7) of intByte; any other count returns false. For example 0x24 gives
     * true for count 2 and false for count 3.
     */
    public static boolean getIntByteWithBit(int intByte, int count) {
        boolean tut = false;
        if (count == 0) {
            tut = (intByte & 0x01) != 0;
        } else if (1 == count) {
            tut = (intByte & 0x02) != 0;
        } else if (2 == count) {
            tut = (intByte & 0x04) != 0;
        } else if (3 == count) {
            tut = (intByte & 0x08) != 0;
        } else if (4 == count) {
            tut = (intByte & 0x10) != 0;
        } else if (5 == count) {
            tut = (intByte & 0x20) != 0;
        } else if (6 == count) {
            tut = (intByte & 0x40) != 0;
        } else if (7 == count) {
            tut = (intByte & 0x80) != 0;
        }

        return tut;
    }

    /**
     * Masks data to its low byte, shifts right by start and keeps length bits. For example 0xB6
     * with start 2 and length 3: 0xB6 >> 2 = 0x2D, and 0x2D & 7 = 5. A negative input such as -1
     * is first reduced to 0xFF.
     */
    public static int getIntFromByteWithBit(int data, int start, int length) {
        data &= 0xFF;
        return (data >> start) & ((1 << length) - 1);
    }

    /**
     * Returns the toString() of the ResolveInfo for the most recent task's base intent, "" when it
     * does not resolve, and null when there is no recent task; isTheNaviTask searches this text
     * for a package name.
     */
    public static String getNaviTaskName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(RunService.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(1,
                ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        if (recentTasks.size() >= 1) {

            Intent intent = new Intent(recentTasks.get(0).baseIntent);
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                    PackageManager.GET_META_DATA);
            SolvatroLog.d(TAG, "resolveInfo =" + resolveInfo);
            if (null != resolveInfo) {
                return resolveInfo + "";
            } else {
                return "";
            }
        }
        return null;
    }

    /**
     * The key is the source number in decimal, and the value is split on "#". setSharedPreference
     * writes "a#b#", and split drops the trailing empty piece, giving {"a", "b"}. A missing key
     * gives "", which splits into a one-element array holding "".
     */
    public static String[] getSharedPreference(int audioSource) {
        String key = audioSource + "";
        SharedPreferences sp = RunService.getGlobalContext().getSharedPreferences("data",
                Context.MODE_PRIVATE);
        String value = "";
        value = sp.getString(key, "");
        String[] printSource = value.split("#");
        return printSource;
    }

    /**
     * Invokes Build's static getString(String) through reflection, with accessibility restored
     * afterwards; a null result or any exception returns "".
     */
    public static String getSystemProperties(String key) {
        Class classs;
        try {
            classs = Class.forName("android.os.Build");
            Method m = ReflectPrivateMethodUtil.getMethod(classs, "getString", String.class);
            boolean bisAccessible = m.isAccessible();
            m.setAccessible(true);
            Object o = m.invoke(null, key);
            if (o != null) {
                m.setAccessible(bisAccessible);
                return (String) o;
            }
            m.setAccessible(bisAccessible);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only forwards to ServiceUtilJar1; most isThe...Task checks below compare its result with one
     * action string.
     */
    public static String getTheFirstRecentTaskIncludeHome(Context context) {
        return ServiceUtilJar1.getTheFirstRecentTaskIncludeHome(context);
    }

    /**
     * Looks at up to three recent tasks. It skips the first one and the home launcher, then
     * decides on the next task only: that task's solvatroAction meta-data, or "" when it has none.
     * Also returns "" when no such task exists.
     */
    public static String getTheSecondRecentTask(Context context) {

        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(RunService.ACTIVITY_SERVICE));
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(3,
                ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        // A null task list gives "" rather than an exception.
        if (recentTasks == null) {
            return "";
        }

        // The home activity is resolved once and then compared by package and class name with each
        // task's component; if it does not resolve, no task is skipped as home.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityInfo homeInfo = homeIntent.resolveActivityInfo(packageManager, 0);

        int count = 0;
        for (ActivityManager.RecentTaskInfo info : recentTasks) {
            SolvatroLog.e(TAG, "GET_META_DATA RecentTaskInfo baseIntent=" + info.baseIntent);
            // The pre-increment makes the first task (count 1) the one skipped.
            if (++count == 1) {
                continue;
            }
            Intent intent = info.baseIntent;
            // skip the home launcher task
            if (homeInfo != null
                    && homeInfo.packageName.equals(intent.getComponent().getPackageName())
                    && homeInfo.name.equals(intent.getComponent().getClassName())) {
                continue;
            }
            // GET_META_DATA is needed, or activityInfo.metaData stays empty and the method would
            // return "".
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                    PackageManager.GET_META_DATA);
            SolvatroLog.d(TAG, "GET_META_DATA resolveInfo =" + resolveInfo);
            SolvatroLog.d(TAG, "GET_META_DATA resolveInfo.activityInfo="
                    + (resolveInfo != null ? resolveInfo.activityInfo : null));
            if (null != resolveInfo && resolveInfo.activityInfo != null
                    && resolveInfo.activityInfo.metaData != null) {
                // Bundle.getString returns null when the key is absent, so a task that has
                // meta-data but no solvatroAction entry makes this method return null, not "".
                String sAction = resolveInfo.activityInfo.metaData
                        .getString("solvatroAction");
                SolvatroLog.d(TAG, "GET_META_DATA resolveInfo.activityInfo.solvatroAction="
                        + sAction);
                return sAction;
            } else {
                return "";
            }
        }
        return "";

    }

    // Returns the solvatroAction meta-data of the second recent task, or null if there is none
    public static String getTheSecondRecentTaskIncludeHome(Context context) {
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(RunService.ACTIVITY_SERVICE));
        PackageManager packageManager = context.getPackageManager();
        // Up to eight tasks are fetched, but only the one at index 1 is used.
        List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(8,
                ActivityManager.RECENT_IGNORE_UNAVAILABLE);

        // Fewer than two recent tasks returns null, which callers must tell apart from the ""
        // returned when the task has no meta-data.
        if (recentTasks.size() < 2) {
            return null;
        }
        ActivityManager.RecentTaskInfo recentTaskInfo = recentTasks.get(1);
        SolvatroLog.d(TAG, "RecentTaskInfo=" + recentTaskInfo);
        SolvatroLog.d(TAG, "RecentTaskInfo origActivity=" + recentTaskInfo.origActivity);
        SolvatroLog.d(TAG, "RecentTaskInfo baseIntent=" + recentTaskInfo.baseIntent);
        ResolveInfo resolveInfo = packageManager.resolveActivity(new Intent(recentTaskInfo.baseIntent),
                PackageManager.GET_META_DATA);
        SolvatroLog.d(TAG, "resolveInfo =" + resolveInfo);
        // Stays "" when the activity has no meta-data; getString can still set it to null when
        // meta-data exists without the key.
        String sAction = "";
        if (null != resolveInfo && resolveInfo.activityInfo != null
                && resolveInfo.activityInfo.metaData != null) {
            sAction = resolveInfo.activityInfo.metaData.getString("solvatroAction");
            SolvatroLog.d(TAG, "resolveInfo.activityInfo.solvatroAction=" + sAction);
            SolvatroLog.d(TAG, "resolveInfo.activityInfo=" + resolveInfo.activityInfo);
        }
        return sAction;
    }

    /**
     * 获取栈顶Activity
     */
    public static String getTopActivity(Context cxt) {
        // getRunningTasks(1) returns the front task first; get(0) throws if the list is empty. The
        // returned text is "cmp=" plus only the top activity's class name, without its package.
        ActivityManager activityManager = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo activityManager1 = runningTaskInfos.get(0);
        String activityName = "cmp=" + activityManager1.topActivity.getClassName();
        SolvatroLog.w(TAG, "--method getTopActivity()---activityName:" + activityName);
        return activityName;
    }

    /**
     * The "cmp=" string is built only for the log line; the caller receives the ComponentName
     * object of the front task's top activity.
     */
    public static ComponentName getTopActivityComponentName(Context cxt) {
        ActivityManager activityManager = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo activityManager1 = runningTaskInfos.get(0);
        String ComponentName = "cmp=" + activityManager1.topActivity.toString();
        SolvatroLog.w(TAG, "--method getTopActivity()---componentName:" + ComponentName);
        return activityManager1.topActivity;
    }

    /**
     * Parameter types come from each argument's runtime class, so only methods whose declared
     * types equal those classes match; a String key finds get(String), but a boxed Integer would
     * not find a method taking int. A null element throws before the lookup.
     */
    private static Object invokeStaticMethod(String class_name, String method_name, Object[] params)
            throws Exception {
        Class class_ = Class.forName(class_name);
        Class[] types = new Class[params.length];

        for (int j = 0, n = params.length; j < n; j++) {
            types[j] = params[j].getClass();
        }
        java.lang.reflect.Method method = class_.getMethod(method_name, types);
        Object ret = method.invoke(null, params);
        return ret;
    }

    /**
     * Returns false for a null context or empty className, and false when the front task's top
     * activity has exactly this class name. It returns true otherwise, including when no task
     * information is available. Only the class name is compared, not the package.
     */
    public static boolean isBackground(final Context context, final String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            Log.i("Gesture", "Task top className =" + componentName.getClassName()
                    + ",input className =" + className);
            if (className.equals(componentName.getClassName())) {//处于前台
                return false;
            }
        }
        return true;
    }

    /**
     * Same null rule as canBeStoreSource; only the five listed sources give true.
     */
    public static boolean isEventSource(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        switch (sourceID) {
            case BTPHONE:
            case G3PHONE:
            case RDS:
            case DABTA:
            case TPMS:
                return true;
            default:
                return false;
        }
    }

    /**
     * BTPHONE is the only source that gives true.
     */
    public static boolean isNoHistorySource(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        switch (sourceID) {
            case BTPHONE:
                return true;
            default:
                return false;
        }
    }

    /**
     * True exactly when GpioOperator reads level 0 for 'q'; keyReturn uses this to do nothing in
     * that state.
     */
    public static boolean isReverse() {
        return GpioOperator.getGpioOperator().gpioGetLevel('q') == 0;
    }

    public static boolean isTheAuxTask(Context context) {

        // Each check of this kind is true only for an exact, case-sensitive match with one action
        // string; a null result logs and returns false without dereferencing it.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.aux1")) {
                SolvatroLog.i(TAG, "isTheAuxTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheAuxTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheAuxTask=false");
            return false;
        }
    }

    public static boolean isTheBtMusicTask(Context context) {
        // Matches the btaudio action string only; any other top action, including other Bluetooth
        // ones, gives false.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.btaudio")) {
                SolvatroLog.i(TAG, "isTheBtMusicTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheBtMusicTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheBtMusicTask=false");
            return false;
        }

    }

    public static boolean isTheBtTask(Context context) {

        // Matches the btuiphone action string, which is different from the btaudio string checked
        // by isTheBtMusicTask.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.btuiphone")) {
                SolvatroLog.i(TAG, "isTheBtTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheBtTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheBtTask=false");
            return false;
        }
    }

    public static boolean isTheCarInfoTask(Context context) {

        // Accepts either of two strings, so both values count as this task.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.canbuscarinfo")
                    || topActivity.equals("com.solvatro.canbus")) {
                SolvatroLog.i(TAG, "isTheSettingsTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheSettingsTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheSettingsTask=false");
            return false;
        }
    }

    public static boolean isTheDiscTask(Context context) {

        // Same exact-match pattern, against the mpeg action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.mpeg")) {
                SolvatroLog.i(TAG, "isTheDiscTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheDiscTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheDiscTask=false");
            return false;
        }
    }

    public static boolean isTheDtvTask(Context context) {

        // Same exact-match pattern, against the dtv action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.dtv")) {
                SolvatroLog.i(TAG, "isTheDtvTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheDtvTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheDtvTask=false");
            return false;
        }
    }

    public static boolean isTheEqTask(Context context) {

        // Same exact-match pattern, against the eq action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.eq")) {
                SolvatroLog.i(TAG, "isTheEqTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheEqTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheEqTask=false");
            return false;
        }
    }

    /**
     * Any top package name that contains "com.solvatro.radio" counts.
     */
    public static boolean isTheFMTask(Context context) {
        // This check reads a Settings.System value instead of the recent-task list, so its answer
        // depends on whatever last wrote KEY_CURRENT_TOP_PACKAGENAME; an unset value is null and
        // gives false.
        String topPackageName = Settings.System.getString(context.getContentResolver(), "KEY_CURRENT_TOP_PACKAGENAME");
        if (topPackageName != null && topPackageName.contains("com.solvatro.radio")) {
            SolvatroLog.i(TAG, "isTheFMTask=true");
            return true;
        } else {
            SolvatroLog.i(TAG, "isTheFMTask=false");
            return false;
        }
    }

    public static boolean isTheFcameraTask(Context context) {
        // The recent-task result is discarded, and this method returns false in every case.
        getTheFirstRecentTaskIncludeHome(context);
        SolvatroLog.i(TAG, "isTheBtTask=false");
        return false;
    }

    /**
     * Compares the most recent task's base component with the activity that resolves for
     * MAIN/HOME. It gives false when there are no recent tasks or home does not resolve. The base
     * intent must carry an explicit component.
     */
    public static boolean isTheHomeTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(RunService.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(1,
                ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        if (recentTasks.size() >= 1) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            ActivityInfo homeInfo = homeIntent.resolveActivityInfo(packageManager, 0);
            Intent intent = new Intent(recentTasks.get(0).baseIntent);
            if (homeInfo != null) {
                if (homeInfo.packageName.equals(intent.getComponent().getPackageName())
                        && homeInfo.name.equals(intent.getComponent().getClassName())) {
                    SolvatroLog.i(TAG, "isTheHomeTask=true");
                    return true;
                }
            }
            SolvatroLog.i(TAG, "isTheHomeTask=false");
            return false;
        }
        SolvatroLog.i(TAG, "isTheHomeTask=false");
        return false;
    }

    public static boolean isTheMusicTask(Context context) {

        // Same exact-match pattern, against the music action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.music")) {
                SolvatroLog.i(TAG, "isTheMusicTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheMusicTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheMusicTask=false");
            return false;
        }
    }

    public static boolean isTheNaviTask(Context context) {
        // Requires both values: a null bound package name returns false. Otherwise the answer is
        // true when the ResolveInfo text from getNaviTaskName contains that package name as a
        // substring.
        String action = getNaviTaskName(context);
        String bindPackName = QzOringinalScreenCmdSnd.getInstance().getNaviPackageName(context);

        if (bindPackName == null) {
            return false;
        }
        Log.e("isTheNaviTask", "bindPackName=" + bindPackName);

        Log.e("isTheNaviTask", "action=" + action);

        if (action != null && action.contains(bindPackName)) {
            SolvatroLog.i(TAG, "isTheNaviTask=true");
            return true;
        } else {
            SolvatroLog.i(TAG, "isTheNaviTask=false");
            return false;
        }
    }

    public static boolean isTheSettingsTask(Context context) {
        // Same exact-match pattern, against the settings action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.settings")) {
                SolvatroLog.i(TAG, "isTheSettingsTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheSettingsTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheSettingsTask=false");
            return false;
        }
    }

    public static boolean isTheTvTask(Context context) {
        // Same exact-match pattern, against the atv action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.atv")) {
                SolvatroLog.i(TAG, "isTheTvTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheTvTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheTvTask=false");
            return false;
        }
    }

    public static boolean isTheVideoTask(Context context) {

        // Same exact-match pattern, against the video action string.
        String topActivity = getTheFirstRecentTaskIncludeHome(context);
        if (topActivity != null) {
            if (topActivity.equals("com.solvatro.intent.action.video")) {
                SolvatroLog.i(TAG, "isTheVideoTask=true");
                return true;
            } else {
                SolvatroLog.i(TAG, "isTheVideoTask=false");
                return false;
            }
        } else {
            SolvatroLog.i(TAG, "isTheVideoTask=false");
            return false;
        }
    }

    public static void keyReturn() {
        // No key is sent while isReverse() is true.
        if (isReverse()) {
            return;
        }
        // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the BACK key
        // is sent from a new thread, and this method returns without waiting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            };
        }).start();
    }

    public static void leftswipe() {
        try {
            // Starts a shell and writes one "input swipe" command from (100,200) to (700,200)
            // lasting 200 ms; flush() pushes the command to the shell, and the process is not
            // waited on.
            Process process = Runtime.getRuntime().exec("sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("input swipe 100 200 700 200 200" + "\n");
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "com.solvatro.intent.action.xxx" to the constant named XXX, for example
     * "com.solvatro.intent.action.btaudio" to BTAUDIO. null or "" returns null. A string without the
     * prefix, or one that names no constant, returns MEDIA_SOURCE_ID.NULL. Locale.US keeps the
     * upper-casing the same on every device locale, so Turkish dotless i rules do not apply.
     */
    public static channelManagerDef.MEDIA_SOURCE_ID mapAction2SourceID(String action) {
        if (action == null || action.equals("")) {
            return null;
        } else {
            // lastIndexOf finds the prefix anywhere in the string, not only at its start, and
            // replace then removes every occurrence before upper-casing.
            if (action.lastIndexOf("com.solvatro.intent.action.") == -1) {
                return channelManagerDef.MEDIA_SOURCE_ID.NULL;
            }
            try {
                return channelManagerDef.MEDIA_SOURCE_ID.valueOf(action
                        .replace("com.solvatro.intent.action.", "").toUpperCase(Locale.US));
            } catch (Exception e) {
                e.printStackTrace();
                return channelManagerDef.MEDIA_SOURCE_ID.NULL;
            }

        }

    }

    public static channelManagerDef.SEAT_TYPE mapString2SeatType(String seattypestr) {
        // Needs the exact, case-sensitive constant name; an unknown name or null makes valueOf
        // throw, and the method then returns null.
        try {
            return channelManagerDef.SEAT_TYPE.valueOf(seattypestr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String[] parseComponentName(String componentNameStr) {
        String[] var = new String[2];
        SolvatroLog.logInfo(TAG, "componentNameStr=" + componentNameStr);
        // Tries the "ComponentInfo{package/class}" form first, the text ComponentName.toString()
        // produces; a match returns at once.
        java.util.regex.Pattern p = Pattern
                .compile("ComponentInfo\\{([\\w\\.]+)\\/([\\w\\.]+)\\}");
        java.util.regex.Matcher m = p.matcher(componentNameStr);
        String packageName;
        String className;
        if (m.find()) {
            packageName = m.group(1);
            className = m.group(2);

            var[0] = packageName;
            var[1] = className;
            return var;
        }

        // Falls back to the "cmp=package/class" form seen in Intent text. Only letters, digits,
        // "_" and "." are matched, so a name with "$" stops matching there. With no match in
        // either form both array slots stay null.
        p = Pattern.compile("cmp=([\\w\\.]+)\\/([\\w\\.]+)");
        m = p.matcher(componentNameStr);
        if (m.find()) {
            packageName = m.group(1);
            className = m.group(2);
            var[0] = packageName;
            var[1] = className;
            // A short class name is expanded with the package, for example "cmp=com.a.b/.Main"
            // gives {"com.a.b", "com.a.b.Main"}; the ComponentInfo form gets no such expansion.
            if (className.startsWith(".")) {
                var[1] = packageName + className;
            }
        }

        return var;
    }

    /**
     * Logs the command and each value in hex, each value after a "-". Command 0x21 with data {1,
     * 255} logs "Command:21--1-ff". Negative values print as eight hex digits.
     */
    public static void printProtocolData(int command, int[] data) {
        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < data.length; i++) {
            buff.append("-");
            buff.append(Integer.toHexString(data[i]));
        }
        SolvatroLog.logInfo(TAG,
                "Command:" + Integer.toHexString(command) + "-" + buff.toString());
    }

    public static void rightswipe() {
        try {
            // Same as leftswipe but from x=700 to x=100.
            Process process = Runtime.getRuntime().exec("sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("input swipe 700 200 100 200 200" + "\n");
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runProc(String[] cmd) {
        try {
            // The joined line, with a leading space, is only used for logging; exec(String[]) runs
            // the command directly without a shell and does not wait for it.
            String cmdline = new String();
            for (int i = 0; i < cmd.length; i++) {
                cmdline = cmdline + ' ' + cmd[i];
            }
            SolvatroLog.i(TAG, "runProc: " + cmdline);
            Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendMessageToAPP(Context context, String action, Bundle bundle) {
        try {
            if (null != bundle) {
                SolvatroLog.logInfo(TAG, "sendMessageToAPP,action=" + action + " bundle=" + bundle.toString());
            } else {
                SolvatroLog.logInfo(TAG, "sendMessageToAPP,action=" + action + " bundle=" + "null");
            }
            Intent it = new Intent(action);
            if (bundle != null)
                it.putExtras(bundle);
            // UserHandle.ALL delivers the broadcast to receivers in every user; a null bundle
            // sends the bare action with no extras.
            context.sendBroadcastAsUser(it, UserHandle.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAndroidOSProperties(String key, String value) {
        try {
            // Both arguments are Strings, so the reflected lookup finds set(String, String); a
            // null key or value fails the lookup, and the failure is only printed.
            invokeStaticMethod("android.os.SystemProperties", "set",
                    new Object[] { key, value });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDate(int year, int month, int day) {
        // Calendar.getInstance() starts from the current time, so the time of day is kept. MONTH
        // is zero-based (0 is January), and the lenient Calendar rolls a day of 32 into the next
        // month.
        Calendar c = Calendar.getInstance();

        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        long when = c.getTimeInMillis();
        // Applies the time only when its seconds since the epoch stay below Integer.MAX_VALUE
        // (about 2.1 billion); a later time is silently ignored.
        if (when / 1000 < Integer.MAX_VALUE) {
            SystemClock.setCurrentTimeMillis(when);
        }
    }

    public static void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        SolvatroLog.d(TAG, "setDateTimeToMPU");
        Calendar c = Calendar.getInstance();
        SolvatroLog.logInfo(TAG, "setDateTime now calendar=" + c.getTime());

        c.set(Calendar.YEAR, year);

        c.set(Calendar.MONTH, month);

        c.set(Calendar.DATE, day);

        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);

        c.set(Calendar.SECOND, second);
        // Zeroing milliseconds makes the clock land exactly on the given second; the same
        // epoch-seconds limit decides whether anything is set or logged.
        c.set(Calendar.MILLISECOND, 0);

        long when = c.getTimeInMillis();
        // when ms
        if (when / 1000 < Integer.MAX_VALUE) {
            SolvatroLog.logInfo(TAG, "setDateTime year=" + year + "month=" + month + "DAY_OF_MONTH=" + day
                    + " hour_OF_DAY=" + hour + " minute=" + minute + " second="
                    + second);
            SystemClock.setCurrentTimeMillis(when);
        }
    }

    /**
     * Setting a bit keeps every other bit of value, for example 0x100 with count 0 gives 0x101. A
     * count outside 0 to 7 returns value unchanged on either path.
     */
    public static int setIntByteWithBit(int value, int count, boolean bit) {
        if (bit) {
            if (count == 0) {
                value = value | 0x01;
            } else if (1 == count) {
                value = value | 0x02;
            } else if (2 == count) {
                value = value | 0x04;
            } else if (3 == count) {
                value = value | 0x08;
            } else if (4 == count) {
                value = value | 0x10;
            } else if (5 == count) {
                value = value | 0x20;
            } else if (6 == count) {
                value = value | 0x40;
            } else if (7 == count) {
                value = value | 0x80;
            }
        } else {
            // clearing a bit also masks the value to its low byte
            if (count == 0) {
                // For example 0x1FF with count 0 and bit false gives 0xFE, because the mask also
                // drops bit 8.
                value = value & 0xFE;
            } else if (1 == count) {
                value = value & 0xFD;
            } else if (2 == count) {
                value = value & 0xFB;
            } else if (3 == count) {
                value = value & 0xF7;
            } else if (4 == count) {
                value = value & 0xEF;
            } else if (5 == count) {
                value = value & 0xDF;
            } else if (6 == count) {
                value = value & 0xBF;
            } else if (7 == count) {
                value = value & 0x7F;
            }

        }

        return value;
    }

    public static int setIntFromByteWithBit(int value, int src, int start, int length) {
        // Clears length bits at start and ORs in src shifted there; src is not masked, so wider
        // values reach neighbouring bits. For example value 0xFF, src 2, start 4, length 2: the
        // mask is 0x30, 0xFF & ~0x30 = 0xCF, and with 0x20 the result is 0xEF.
        int mask = ((1 << length) - 1) << start;
        return (value & ~mask) | (src << start);
    }

    public static void setSharedPreference(int audioSource, String[] printSource) {
        String key = audioSource + "";
        SharedPreferences sp = RunService.getGlobalContext().getSharedPreferences("data",
                Context.MODE_PRIVATE);
        String value = "";
        // A null or empty array writes nothing and leaves the previous value. Each element gets a
        // trailing "#", so {"a", "b"} is stored as "a#b#"; an element that itself contains "#"
        // reads back as more pieces.
        if (printSource != null && printSource.length > 0) {
            for (String str : printSource) {
                value += str;
                value += "#";
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
        }

    }

    public static void setTime(int hour, int minute) {
        // Keeps today's date and sets the hour and minute, with seconds and milliseconds zeroed;
        // the same epoch-seconds limit as setDate applies.
        Calendar c = Calendar.getInstance();

        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long when = c.getTimeInMillis();
        // when ms
        if (when / 1000 < Integer.MAX_VALUE) {
            SystemClock.setCurrentTimeMillis(when);
        }
    }

    public static void startApp(Context context, String packageName, Bundle b) {
        try {
            // The string is used as the intent action, not as a package; the activity that handles
            // this action is started.
            Intent it = new Intent(packageName);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("solvatroAppFlag", true);
            // When the Settings.System value split_mode is 1, the activity is launched adjacent
            // and as a new task, even if one already exists.
            if (Settings.System.getInt(context.getContentResolver(), "split_mode", 0) == 1) {
                it.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
                it.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            if (b != null) {
                it.putExtras(b);
                // The same bundle is added as extras and also passed as the activity options.
                context.startActivity(it, b);
            } else {
                context.startActivity(it);
            }

        } catch (Exception e) {
            SolvatroLog.e(TAG, "ServiceUtils.startApp() error,no app can be start,please check!");
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other launchers, this one adds no solvatroAppFlag extra. Any failure is only
     * printed.
     */
    public static void startApp(Context context, String componentPackageName, String classNameOfActivity,
            Bundle bundle) {
        try {
            ComponentName cn = new ComponentName(componentPackageName, classNameOfActivity);
            Intent it = new Intent();
            it.setComponent(cn);
            // This variant adds the bundle without a null check, unlike startAppByName.
            it.putExtras(bundle);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAppByAction(Context context, String action, Bundle bundle) {
        // null or "" does nothing. The imode action only logs; any other value goes to the
        // three-argument startApp, which treats it as an intent action.
        if (action != null && !"".equals(action)) {
            if (action.equals("com.solvatro.intent.action.imode")) {

                SolvatroLog.d(TAG, "action is imode,no ui to active!");
            } else {
                startApp(context, action, bundle);
            }
        }
    }

    public static void startAppByName(Context context, String componentName, String className,
            Bundle bundle) {
        try {

            // Starts an explicit component with the app flag extra; any failure, such as the
            // activity not being found, shows the activity_not_found string as a short toast.
            ComponentName cn = new ComponentName(componentName, className);
            Intent it = new Intent();
            it.setComponent(cn);
            it.putExtra("solvatroAppFlag", true);
            if (bundle != null)
                it.putExtras(bundle);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void startAppByUri(Context ctx, String appUri, Bundle b) {
        try {
            // The URI is parsed with flags 0; getComponent() is dereferenced for the log line, so
            // a URI without a component throws there and reaches the toast. This variant puts
            // hzhbdAppFlag, not solvatroAppFlag, and adds CLEAR_TOP with NEW_TASK.
            Intent it = Intent.parseUri(appUri, 0);
            SolvatroLog.i(TAG, "<startAppByUri> packageName = " + it.getComponent().getPackageName());
            it.putExtra("hzhbdAppFlag", true);
            if (b != null)
                it.putExtras(b);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(ctx, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
