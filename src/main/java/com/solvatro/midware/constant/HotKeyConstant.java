package com.solvatro.midware.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The names of the MCU's key codes, sent as "key_value" in the key broadcasts: the keys the code
 * names (its K_ names without the prefix), and the names that the broadcasts' receivers compare for
 * what the code does with a key (e.g. 20 is the next track and 21 the previous one, 45 to 48 the
 * directions up, down, left and right, 32 to 41 the digits 0 to 9, 147 the recent tasks); a key of
 * which the code tells no more than that it is sent on (42, 90, 91) is named by its code.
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
        map.put((byte) 32, "NUM0");
        map.put((byte) 33, "NUM1");
        map.put((byte) 34, "NUM2");
        map.put((byte) 35, "NUM3");
        map.put((byte) 36, "NUM4");
        map.put((byte) 37, "NUM5");
        map.put((byte) 38, "NUM6");
        map.put((byte) 39, "NUM7");
        map.put((byte) 40, "NUM8");
        map.put((byte) 41, "NUM9");
        map.put((byte) 42, "KEY_42");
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
        map.put((byte) 90, "KEY_90");
        map.put((byte) 91, "KEY_91");
        map.put((byte) 128, "NAVI");
        map.put((byte) 129, "TUNER");
        map.put((byte) 133, "BK_LIGHT");
        map.put((byte) 134, "SLEEP");
        map.put((byte) 137, "PRIVATE");
        map.put((byte) 138, "HANDFREE");
        map.put((byte) 140, "BT_MUSIC");
        map.put((byte) 146, "HOME");
        map.put((byte) 147, "RECENT_TASKS");
        map.put((byte) 149, "FCAMERA");
        map.put((byte) 151, "MENU");
        map.put((byte) 183, "HOUR");
        map.put((byte) 196, "TIME");
        map.put((byte) 0xC6, "CARPLAY_SIRI");
        map.put((byte) 205, "ROTATE");
        MCU_KEY_STRING = Collections.unmodifiableMap(map);
    }
}
