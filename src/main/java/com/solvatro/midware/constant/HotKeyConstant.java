package com.solvatro.midware.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The names of the MCU's key codes, sent as "key_value" in the key broadcasts: the keys the code
 * names (its K_ names without the prefix).
 */
public class HotKeyConstant {

    public static final Map<Byte, String> MCU_KEY_STRING;

    static {
        Map<Byte, String> map = new HashMap<>();
        map.put((byte) 1, "POWER");
        map.put((byte) 2, "SOURCE");
        map.put((byte) 14, "PHONE_ON");
        map.put((byte) 50, "RETURN");
        map.put((byte) 57, "DISPLAY");
        map.put((byte) 58, "SETUP");
        map.put((byte) 59, "MUSIC");
        map.put((byte) 61, "VIDEO");
        map.put((byte) 73, "SHOWVOLUME");
        map.put((byte) 128, "NAVI");
        map.put((byte) 129, "TUNER");
        map.put((byte) 133, "BK_LIGHT");
        map.put((byte) 134, "SLEEP");
        map.put((byte) 137, "PRIVATE");
        map.put((byte) 138, "HANDFREE");
        map.put((byte) 140, "BT_MUSIC");
        map.put((byte) 146, "HOME");
        map.put((byte) 149, "FCAMERA");
        map.put((byte) 151, "MENU");
        map.put((byte) 183, "HOUR");
        map.put((byte) 196, "TIME");
        map.put((byte) 0xC6, "CARPLAY_SIRI");
        map.put((byte) 205, "ROTATE");
        MCU_KEY_STRING = Collections.unmodifiableMap(map);
    }
}
