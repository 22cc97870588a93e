package com.solvatro.midware.utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON helpers on Gson. radio_c keeps its eeprom_Radio_UnionDef image as a JSON string in the
 * 6686 preferences.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();
    /**
     * Writes null fields too, so a field that is null in the saved object is null again after
     * fromJson.
     */
    private static final Gson GSON_WITH_NULL = new GsonBuilder().serializeNulls().create();

    public static String toJsonWtihNullField(Object object) {
        return GSON_WITH_NULL.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
