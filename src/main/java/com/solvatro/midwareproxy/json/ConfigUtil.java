/*
 * Loads a client configuration and a UI background configuration from JSON asset files and caches
 * both in a lazily created singleton. getClientConfig picks a device-specific file, falls back to
 * broader files, and parses it with Gson. It then walks the parent chain: each parent is loaded,
 * and every key that appears in the JSON text gathered so far overwrites the parent's field.
 * getUiConfig reads a file named after the UI id. When the package com.solvatro.misc exists, it
 * reads from that package's assets. A result that stays null is loaded again on the next call.
 */
package com.solvatro.midwareproxy.json;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.OverrideUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class ConfigUtil {
    private static final String TAG = "UiConfigUtil";
    private static ConfigUtil configUtil;
    private String mCurUi;
    private Gson mGson;
    private UiSet mUiSet;
    private ClientSet mClientSet;
    /**
     * Holds the concatenated JSON text of the starting client file and of every parent read so
     * far. It decides which keys count as explicitly set.
     */
    private static String mCurClientSetString;
    private String mDeviceInfo;

    /**
     * Recurses up the parent chain until a set has an empty parent. Example: the child holds
     * {"parent":"a.json","rcaGain":5} and a.json holds
     * {"rcaGain":2,"rcaGainIndividualAdjustment":true}. The text contains "rcaGain": but not the
     * flag key. The merge therefore yields rcaGain 5 with the flag true, and that set's empty
     * parent ends the walk.
     */
    private void generateConfigSet(Context context, ClientSet clientSet) {
        if (clientSet == null) {
            SolvatroLog.d(TAG, "generateConfigSet clientSet == null");
            return;
        }
        String parent = clientSet.getParent();
        if (TextUtils.isEmpty(parent)) {
            mClientSet = clientSet;
            return;
        }
        try {
            ClientSet parentSet = getGson().fromJson(getAssetsString(context, "client_config/" + parent), ClientSet.class);
            // values set in the child config override the parent's
            tryToReplaceValue(parentSet, clientSet, mCurClientSetString);
            mClientSet = parentSet;
            mCurClientSetString += " " + getAssetsString(context, "client_config/" + parent);
            generateConfigSet(context, parentSet);
        } catch (Exception e) {
            // A missing or unparsable parent stops the chain, and the set merged so far is kept.
            mClientSet = clientSet;
        }
    }

    /**
     * Joins lines with no separator, so line breaks are dropped. JSON parsing does not need them.
     */
    private String getAssetsString(Context context, String path) throws Exception {
        InputStream inputStream = context.getResources().getAssets().open(path);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        inputStreamReader.close();
        inputStream.close();

        return sb.toString();
    }

    /**
     * Tries three paths in order. For a device id "abc123" they are client_config/abc/abc123.json,
     * then client_config/abc/config.json, then client_config/000/config.json. If all three fail,
     * the result is an empty string. An id shorter than three characters throws inside the try
     * blocks and so falls through to the default file.
     */
    private void getClientConfigString(Context context) {
        String fileName = getDeviceInfo();
        try {
            mCurClientSetString = getAssetsString(context, "client_config/" + fileName.substring(0, 3) + "/" + fileName + ".json");
            SolvatroLog.d(TAG, "getClientConfigString: " + fileName);
        }catch (Exception e){
            e.printStackTrace();
            try {
                mCurClientSetString = getAssetsString(context, "client_config/" + fileName.substring(0, 3) + "/config.json");
                SolvatroLog.d(TAG, "getClientConfigString: " + fileName.substring(0, 3));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    mCurClientSetString = getAssetsString(context, "client_config/000/config.json");
                    SolvatroLog.d(TAG, "getClientConfigString: " + "client_config/000/config.json");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    mCurClientSetString = "";
                }
            }
        }
    }

    /**
     * The value is lower-cased and trimmed, and it is fetched again only while the cached copy is
     * empty.
     */
    private String getDeviceInfo() {
        if(TextUtils.isEmpty(mDeviceInfo)) {
            mDeviceInfo = Util.getDeviceInfo().toLowerCase().trim();
        }
        Log.d(TAG,"getDeviceInfo: " + mDeviceInfo);
        return mDeviceInfo;
    }

    private Gson getGson(){
        synchronized (this) {
            if (mGson == null) {
                mGson = new Gson();
            }
            return mGson;
        }
    }

    public static ConfigUtil getInstance() {
        synchronized (ConfigUtil.class) {
            if (configUtil == null) {
                configUtil = new ConfigUtil();
            }
            return configUtil;
        }
    }

    /**
     * The closing quote in the pattern keeps "rcaGain" from matching inside
     * "rcaGainIndividualAdjustment".
     */
    private boolean isNeedReplaceValue(String fieldName, String clientSetString) {
        if ("parent".equals(fieldName) || "currentUi".equals(fieldName)) {
            return false;
        }
        // Set where the gathered JSON text holds a key of that name ("name" followed by a colon).
        return Pattern.compile("\"" + Pattern.quote(fieldName) + "\"\\s*:").matcher(clientSetString).find();
    }


    /**
     * Copies each declared field of source whose name passes isNeedReplaceValue onto target's
     * field of the same name. The first exception ends the loop, and fields copied before it stay
     * copied.
     */
    private void tryToReplaceValue(Object target, Object source, String clientSetString) {
        try {
            Field[] fields = source.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String fieldName = field.getName();
                Object fieldValue = field.get(source);
                if (isNeedReplaceValue(fieldName, clientSetString)) {
                    Field targetField = target.getClass().getDeclaredField(fieldName);
                    targetField.setAccessible(true);
                    targetField.set(target, fieldValue);
                }

            }
        } catch (Exception e) {
            SolvatroLog.d(TAG, "tryToReplaceValue e:" + e.toString());
        }
    }

    public ClientSet getClientConfig(Context context) {
        if(null == mClientSet){
            getClientConfigString(context);
            // Gson returns null for an empty string. In that case generateConfigSet only logs,
            // mClientSet stays null, and the next call retries the whole lookup.
            ClientSet clientSet = getGson().fromJson(mCurClientSetString, ClientSet.class);
            generateConfigSet(context, clientSet);
        }
        return mClientSet;
    }

    public UiSet getUiConfig(Context context) {
        try {
            // Reads assets from com.solvatro.misc. If that package is not found, the caller's context
            // is used.
            context = context.createPackageContext("com.solvatro.misc", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "PackageManager.NameNotFoundException e" + e.toString());
        }
        // The package context is still created on every call, but the file is parsed only while no
        // set is cached. A failed read, including a null UI id, leaves mUiSet null.
        if(null == mUiSet){
            mCurUi = OverrideUtil.getUiId(context);
            try {
                mUiSet = getGson().fromJson(getAssetsString(context, "bg_config/" + mCurUi.toLowerCase() + ".json"), UiSet.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return mUiSet;
    }
}
