package com.solvatro.midware.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The names of the MCU's key codes, sent as "key_value" in the key broadcasts: the keys the code
 * names (its K_ names without the prefix), and the names that the broadcasts' receivers compare for
 * what the code does with a key (e.g. 20 is the next track and 21 the previous one, 45 to 48 the
 * directions up, down, left and right).
 */
public class HotKeyConstant {

    public static final Map<Byte, String> MCU_KEY_STRING;

    static {
        Map<Byte, String> map = new HashMap<>();
        map.put((byte) 1, "POWER");
        map.put((byte) 2, "SOURCE");
        map.put((byte) 14, "PHONE_ON");
        map.put((byte) 15, "PHONE_OFF");
        map.put((byte) 17, "PLAY");
        map.put((byte) 18, "PAUSE");
        map.put((byte) 20, "NEXT");
        map.put((byte) 21, "PREV");
        map.put((byte) 27, "REPEAT");
        map.put((byte) 29, "SHUFFLE");
        map.put((byte) 30, "AS");
        map.put((byte) 45, "UP");
        map.put((byte) 46, "DOWN");
        map.put((byte) 47, "LEFT");
        map.put((byte) 48, "RIGHT");
        map.put((byte) 50, "RETURN");
        map.put((byte) 57, "DISPLAY");
        map.put((byte) 58, "SETUP");
        map.put((byte) 59, "MUSIC");
        map.put((byte) 61, "VIDEO");
        map.put((byte) 73, "SHOWVOLUME");
        map.put((byte) 75, "AS");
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
