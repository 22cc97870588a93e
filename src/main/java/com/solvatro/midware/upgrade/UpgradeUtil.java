/*
 * Static helpers for upgrades. They pack a short into two big-endian bytes and back, and keep
 * boolean upgrade flags in private shared preferences reached through
 * RunService.getGlobalContext(). They also store an init-complete flag as text in Settings.System,
 * format a short date stamp and set a system property by reflection. Each method stands alone; a
 * getter and its setter are linked only by the preference file and key or setting name they share,
 * so a flag reads false until the matching setter has committed true.
 */
package com.solvatro.midware.upgrade;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpgradeUtil {
    private static final String KEY_INIT_COMPLETE = "ro.foryou.initcomplete";
    private static final String KEY_MCU_VERSION = "ro.mcu.version";
    private static final String KEY_MPEG_VERSION = "ro.mpeg.version";
    private static final String SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties";

    /**
     * Rebuilds a short from a big-endian pair. Element 0 is shifted into the high byte and element
     * 1 is masked to its low 8 bits, so {0x12, 0x34} gives 0x1234 (4660). The array needs at least
     * two elements; getIntsFromIAP is the inverse.
     */
    public static final short getIAPfromInts(int bytes[]) {
        short targets = (short) (bytes[1] & 0xFF);
        targets += (short) (bytes[0] << 8);
        return targets;
    }

    /**
     * Splits the short big-endian, high byte first. The unsigned shift and the byte cast keep 8
     * bits each, so 0x1234 gives {0x12, 0x34} and -1 gives {-1, -1}.
     */
    public static final byte[] getIntsFromIAP(short in) {
        byte out[] = new byte[2];
        out[0] = (byte) (in >>> 8);
        out[1] = (byte) (in & 0xFF);
        return out;
    }

    public static final String getTextByResId(Context context, int i) {
        return context.getResources().getString(i);
    }

    public static boolean getUpdateLanguageFlag() {
        return RunService.getGlobalContext().getSharedPreferences("languageFlagData", 0).getBoolean("updateLanguage", false);
    }

    /**
     * Reads the key from the same updateFlagData file that setUpdateCANBUSFlag also writes to.
     * Mode 0 is MODE_PRIVATE, and a missing key reads as false.
     */
    public static boolean getUpdateMCUFlag() {
        return RunService.getGlobalContext().getSharedPreferences("updateFlagData", 0).getBoolean("updateMCU", false);
    }

    public static final String getUpgradeDateStr() {
        // Formats today's date as yyyyMMdd in the default time zone, then drops the first two
        // characters, leaving the six-character yyMMdd form.
        return new SimpleDateFormat("yyyyMMdd").format(new Date()).substring(2);
    }

    /**
     * Falls back to defaultValue only when the setting was never written. Any stored value other than "true"
     * (case-insensitive) reads as false.
     */
    public static final boolean isInitComplete(ContentResolver contentResolver, boolean defaultValue) {
        String string = Settings.System.getString(contentResolver, KEY_INIT_COMPLETE);
        return string != null ? Boolean.parseBoolean(string) : defaultValue;
    }

    public static final void setInitComplete(ContentResolver contentResolver, boolean isSetComplete) {
        // Stores the flag as the text true or false, which isInitComplete parses back.
        Settings.System.putString(contentResolver, KEY_INIT_COMPLETE, Boolean.toString(isSetComplete));
    }

    /**
     * Calls the hidden static SystemProperties.set(key, value) by reflection, so invoke gets a
     * null receiver; the second parameter is the value written, not a default. Every failure is
     * logged and swallowed, so the caller gets no sign that the property was left unset.
     */
    private static final void setSystemProperties(String key, String defaultValue) {
        try {
            Class.forName("android.os.SystemProperties").getMethod("set", new Class[]{String.class, String.class}).invoke(null, new Object[]{key, defaultValue});
        } catch (ClassNotFoundException e) {
            SolvatroLog.e("UPGRADE", "load class android.os.SystemProperties error!", e);
        } catch (SecurityException e2) {
            SolvatroLog.e("UPGRADE", "get method android.os.SystemProperties->set error!", e2);
        } catch (NoSuchMethodException e3) {
            SolvatroLog.e("UPGRADE", "get method android.os.SystemProperties->set error!", e3);
        } catch (IllegalArgumentException e4) {
            SolvatroLog.e("UPGRADE", "call method android.os.SystemProperties->set error!", e4);
        } catch (IllegalAccessException e5) {
            SolvatroLog.e("UPGRADE", "call method android.os.SystemProperties->set error!", e5);
        } catch (InvocationTargetException e6) {
            SolvatroLog.e("UPGRADE", "call method android.os.SystemProperties->set error!", e6);
        }
    }

    public static void setUpdateCANBUSFlag(boolean updatecanbusflag) {
        SharedPreferences.Editor editor = RunService.getGlobalContext().getSharedPreferences("updateFlagData", 0).edit();
        editor.putBoolean("updateCANBUS", updatecanbusflag);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static void setUpdateLanguageFlag(boolean languageFlag) {
        SharedPreferences.Editor editor = RunService.getGlobalContext().getSharedPreferences("languageFlagData", 0).edit();
        editor.putBoolean("updateLanguage", languageFlag);
        editor.commit();
    }

    public static void setUpdateMCUFlag(boolean updateMCUFlagByte) {
        SharedPreferences.Editor editor = RunService.getGlobalContext().getSharedPreferences("updateFlagData", 0).edit();
        editor.putBoolean("updateMCU", updateMCUFlagByte);
        editor.commit();
    }
}
