/*
 * Resolves per-device UI styling: it picks a style from the stored UI id, keeps one shared
 * Resources.Theme for reading themed attribute values, and supplies window backgrounds loaded from
 * the misc package. The UI id comes from the system setting first, then from a hex-encoded shared
 * setting, then from the first entry of the selectable UI list. init must run before any getRes*
 * method, since those all read the static theme, and only the first init call creates it.
 * Backgrounds are cached per activity key and per window mode for the life of the process.
 */
package com.solvatro.midwareproxy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.TypedValue;

import com.solvatro.midware.service.BuildConfig;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.json.ConfigUtil;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.HashMap;

public class OverrideUtil {

    /**
     * Drawable names in the misc package used when the UI config has no entry for a key; in
     * multi-window mode DEFAULT_BG_01 is swapped for DEFAULT_BG_SPLIT_01.
     */
    public static final String DEFAULT_BG_01 = "__01__bg";
    public static final String DEFAULT_BG_SETTINGS = "__n1__bg";
    public static final String DEFAULT_BG_SPLIT_01 = "__01__split_bg";
    /**
     * Every activity of the settings package uses this one cache and config key, so they all share
     * one background.
     */
    private static final String SETTINGS = "com.android.settings.Settings";
    private static final String MISC_PACKAGE = "com.solvatro.misc";
    static String TAG = OverrideUtil.class.getSimpleName();
    private static String UI_ID = "ui_id";
    /**
     * Read by every getRes* method; set by the first init call and never replaced afterwards.
     */
    private static Resources.Theme theme;
    /**
     * Full-screen backgrounds by key; split_bgs holds the multi-window ones, so one activity can
     * have an entry in each.
     */
    private static HashMap<String, Drawable> bgs = new HashMap<>();
    private static HashMap<String, Drawable> split_bgs = new HashMap<>();
    private static final String SETTING_PACKAGE = "com.android.settings";


    /**
     * 这个特殊情况只适用于特殊设备（systemui 且设备信息含 HS1 和 O38）
     *
     * @param context
     * @return 特殊样式名，不适用时返回 null
     */
    public static String customerStyle(Context context) {
        if (!context.getPackageName().contains("com.android.systemui")) {
            return null;
        }
        if (Util.getDeviceInfo().contains("HS1") && Util.getDeviceInfo().contains("O38")) {
            return "__HS_38__config_style";
        }
        return null;
    }

    /**
     * Creates the theme from styleId only if none exists yet; later calls with other ids leave it
     * unchanged.
     */
    public static void init(Resources resources, int styleId) {
        if (theme == null) {
            theme = resources.newTheme();
            theme.applyStyle(styleId, true);
        }
    }

    public static void init(Resources resources, Context context, int styleId) {
        String uiId = getUiId(context);
        // Style names follow __<uiId>__config_style, so uiId "01" gives "__01__config_style";
        // getIdentifier returns 0 when this package has no such style.
        int styleId_t = resources.getIdentifier("__" + uiId.toLowerCase() + "__config_style", "style", context.getPackageName());
        if (styleId_t == 0){
            // Retry with the uppercase form of the id for styles declared with uppercase names.
            styleId_t = resources.getIdentifier("__" + uiId.toUpperCase() + "__config_style", "style", context.getPackageName());
        }
        String config = customerStyle(context);
        // The device-specific style replaces the UI-id style even when it resolves to 0, and then
        // the caller's styleId is kept.
        if (config != null) {
            styleId_t = resources.getIdentifier(config, "style", context.getPackageName());
        }
        //获取失败默认主题
        if (styleId_t != 0)
            styleId = styleId_t;
        SolvatroLog.d(TAG, "init: uiid = " + uiId + " package" + context.getPackageName() + ",styleId = " + styleId);
        // The shared theme keeps the style of whichever init ran first, while setTheme below
        // applies the chosen style to each context.
        if (theme == null) {
            theme = resources.newTheme();
            theme.applyStyle(styleId, true);
        }
        context.setTheme(styleId);
    }

    public static void resetBg(Activity context, String defaultBg) {
        SolvatroLog.d(TAG, "resetBg: " + context.getClass().getName());
        // When the UI config disables backgrounds, the decor view keeps whatever it has.
        if (!ConfigUtil.getInstance().getUiConfig(context).getIsNoSetBg()){
            context.getWindow().getDecorView().setBackground(getBg(context, defaultBg));
        }

    }

    public static Drawable getBg(Activity context, String defaultBg) {
        SolvatroLog.d(TAG, "getBg: " + context.getPackageName());
        // Settings activities share the SETTINGS key; other apps key by activity class name.
        if (context.getPackageName().equals(SETTING_PACKAGE)){
            return getBg(context, SETTINGS, defaultBg, context.isInMultiWindowMode());
        }
        return getBg(context, context.getClass().getName(), defaultBg, context.isInMultiWindowMode());
    }

    /**
     * Loads on the first request for a key in the current window mode and returns the cached
     * drawable afterwards, so config changes made later are not picked up.
     */
    private static Drawable getBg(Context context, String name, String defaultBg, boolean inMultiWindowMode) {
        if (inMultiWindowMode) {//多窗口下加载背景
            if (!split_bgs.containsKey(name)) {
                String tempDefaultBg = defaultBg;
                if (defaultBg.equals(DEFAULT_BG_01)) {
                    tempDefaultBg = DEFAULT_BG_SPLIT_01;
                }
                split_bgs.put(name, loadBg(context, name, ConfigUtil.getInstance().getUiConfig(context).getSplitBgList(), tempDefaultBg));
            }

            return split_bgs.get(name);
        } else {//非多窗口下加载背景
            if (!bgs.containsKey(name)) {
                bgs.put(name, loadBg(context, name, ConfigUtil.getInstance().getUiConfig(context).getBgList(), defaultBg));
            }
            return bgs.get(name);
        }
    }

    /**
     * bgs maps a key to a drawable name in the misc package; keys without an entry, and entries
     * whose drawable fails to load, fall back to defaultBg. A failure while loading defaultBg
     * itself is not caught here.
     */
    private static Drawable loadBg(Context context, String name, HashMap<String, String> bgs, String defaultBg) {

        if (bgs.containsKey(name)) {
            try {
                return ResourcesUtil.getResourcesUtil(context).getDrawable(MISC_PACKAGE, bgs.get(name));
            }catch (Exception e){
                SolvatroLog.d("loadbg","bg is empty,load default _____________ : "+defaultBg);
                return ResourcesUtil.getResourcesUtil(context).getDrawable(MISC_PACKAGE, defaultBg);
            }
        } else {
            return ResourcesUtil.getResourcesUtil(context).getDrawable(MISC_PACKAGE, defaultBg);
        }
    }


    public static String getUiId(Context context) {
        String uiId = Settings.System.getString(context.getContentResolver(), UI_ID);

        // 系统设置中没有值时，从共享设置中读取并解码
        if (uiId == null || uiId.isEmpty()) {
            uiId = changePassWordToUiId(SettingManager.getInstance().getSharedStr(BHDAndroidConfigXML.SHARED_KEY.SELECT_UI.getKey()));
        }

        // Last resort is the first entry of getSelectUIArray.
        if (uiId == null || uiId.isEmpty()) {
            uiId = getSelectUIArray()[0];
        }
        // Lowercased so the style name built in init matches the lowercase form first.
        uiId = uiId.toLowerCase();
        return uiId;
    }

    public static void setUiId(Context context, String uiId) {
        // Writes only the shared setting; a non-empty ui_id system setting still takes precedence
        // in getUiId.
        SettingManager.getInstance().setSharedStr(BHDAndroidConfigXML.SHARED_KEY.SELECT_UI.getKey(), changeUiIdToPassWord(uiId));
    }

    public static int getResInt(Context context, int rid) {
        return getResInt(rid);
    }

    /**
     * Returns the attribute's raw data word, such as a color or integer; resolveRefs true follows
     * references to the final value.
     */
    public static int getResInt(int rid) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(rid, typedValue, true);
        return typedValue.data;
    }

    public static String getResStr(Context context, int rid) {
        return getResStr(rid);
    }

    public static String getResStr(int rid) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(rid, typedValue, true);
        // Empty string when the attribute holds no string.
        return typedValue.string == null ? "" : typedValue.string.toString();
    }

    public static CharSequence[] getResStringArrays(int rid) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{rid});
        CharSequence[] textArray = a.getTextArray(0);
        // TypedArrays are pooled, so each is recycled once its value has been read.
        a.recycle();
        return textArray;
    }

    public static float getResDimen(int rid) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{rid});
        // Dimension in pixels for the current metrics, 0 when the attribute is missing.
        float dimension = a.getDimension(0, 0);
        a.recycle();
        return dimension;
    }

    public static int getResId(Context context, int rid) {
        return getResId(rid);
    }

    public static int getResId(int rid) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(rid, typedValue, true);
        // Resource id the attribute points to, or 0 when it holds an inline value.
        return typedValue.resourceId;
    }

    public static boolean getResBool(Context context, int rid) {
        return getResBool(rid);
    }

    public static boolean getResBool(int rid) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{rid});
        // false when the attribute is missing.
        boolean aBoolean = a.getBoolean(0, false);
        a.recycle();
        return aBoolean;
    }

    /**
     * Selectable UI ids come from a comma-separated shared setting; a value with fewer than two
     * entries, such as "01", makes the build's UI_ARRAYS be used, and any exception while reading
     * leaves the {"01"} fallback.
     */
    public static String[] getSelectUIArray() {
        String[] array = {"01"};


        try {

            String STRs = SettingManager.getInstance().getSharedStr(BHDAndroidConfigXML.SHARED_KEY.SELECT_UI_ARRAY.getKey());
            String strArray[] = STRs.split(",");

            if (strArray.length < 2) {
                return BuildConfig.UI_ARRAYS;
            } else {
                return SettingManager.getInstance().getSharedStr(BHDAndroidConfigXML.SHARED_KEY.SELECT_UI_ARRAY.getKey()).split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return array;
    }


    /**
     * 存储的字符串是 uiId 的 UTF-8 字节按16进制逐字节写成的字符串（字节顺序倒置），
     * 解析时从尾到头解析得到 uiId
     *
     * @param STR 16进制字符串
     * @return uiId，解析失败返回空字符串
     */
    private static String changePassWordToUiId(String STR) {
        SolvatroLog.d(TAG, "changePassWordToUiId: " + STR);
        String NEW_STR = "";

        // Two hex digits per byte; an odd trailing digit is ignored.
        int byteCount = STR.length() / 2;
        byte[] bBuffer = new byte[byteCount];
        try {
            for (int i = 0; i < byteCount; i++) {
                System.out.println(STR.substring(i * 2, 2 * (i + 1)));
                // Byte i comes from the i-th pair counted from the end, undoing the reversal;
                // "3130" yields bytes 0x30 then 0x31, the text "01". A pair that is not hex
                // throws, and the method returns "".
                bBuffer[i] = ((byte) Integer.parseInt(STR.substring(2 * (byteCount - 1 - i), 2 * (byteCount - i)), 16));
            }
            NEW_STR = new String(bBuffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return NEW_STR;
    }


    /**
     * Writes each UTF-8 byte as hex from last to first; "01" (0x30, 0x31) becomes "3130", which
     * changePassWordToUiId reads back.
     */
    private static String changeUiIdToPassWord(String passWord) {
        SolvatroLog.d(TAG, "changeUiIdToPassWord: " + passWord);
        String NEW_STR = "";

        try {
            byte Str[] = passWord.getBytes("UTF-8");
            for (int i = Str.length - 1; i > -1; i--) {
                NEW_STR = NEW_STR + Integer.toHexString(Str[i]);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return NEW_STR;
    }

}
