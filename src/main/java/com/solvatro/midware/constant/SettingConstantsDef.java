package com.solvatro.midware.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Tables between the values of the MCU's setting fields and the values the setting API gives
 * (key: the field's value, value: the API's value; getKeyFromMapWithValue goes back), the key states
 * of the key broadcasts and the auto-test enums. Each table covers its field's bit width, value for
 * value.
 */
public class SettingConstantsDef {

    public static final Map<Integer, Integer> BALANCE = identity(8);
    public static final Map<Integer, Integer> BLACKOUT = identity(2);
    public static final Map<Integer, Integer> CAMERAMODE = identity(1);
    public static final Map<Integer, Integer> CHILDRENLOCKLEVEL = identity(7);
    public static final Map<Integer, Integer> CHILDRENLOCKLEVELSTATE = identity(1);
    public static final Map<Integer, Integer> CURRENTAREA = identity(4);
    public static final Map<Integer, Integer> EQ = identity(5);
    public static final Map<Integer, Integer> EQTYPE = identity(8);
    public static final Map<Integer, Integer> EQVALUE = identity(3);
    public static final Map<Integer, Integer> FACTORYFMLOCAL = identity(8);
    public static final Map<Integer, Integer> FACTORYRADIOMODEL = identity(2);
    public static final Map<Integer, Integer> FACTORYRDSTYPE = identity(2);
    public static final Map<Integer, Integer> FACTORYSYSTEMREGIONCODE = identity(8);
    public static final Map<Integer, Integer> FACTORYSYSTEMTVAREA = identity(8);
    public static final Map<Integer, Integer> INPUTGAIN = identity(8);
    public static final Map<Integer, Integer> KEYCOLOR = identity(1);
    public static final Map<Integer, Integer> SUBWFILTER = identity(3);
    public static final Map<Integer, Integer> SUBWGAIN = identity(8);
    public static final Map<Integer, Integer> VIDEOINPUT = identity(2);

    private static Map<Integer, Integer> identity(int bits) {
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < (1 << bits); i++) {
            map.put(i, i);
        }
        return Collections.unmodifiableMap(map);
    }

    /** The key under which map holds value, -1 when it holds none. */
    public static int getKeyFromMapWithValue(Map<Integer, Integer> map, int value) {
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public enum KeyState {
        NONE,
        PRESS_DOWN,
        PRESS_UP,
        LONG_EVENT,
        LONG_UP
    }

    /** The sources an auto test can switch to, by the names of MEDIA_SOURCE_ID. */
    public enum AutoTestSource {
        NULL,
        NORMAL_SOURCE,
        FM,
        RDS,
        MPEG,
        MPEGTEST,
        IPOD,
        APP,
        MUSIC,
        VIDEO,
        BTPHONE,
        BTAUDIO,
        IMODE,
        CLOSESOURCE,
        AUX1,
        AUX2,
        ATV,
        DAB,
        DABTA,
        DVBT,
        ISDB,
        CMMB,
        CAMERA,
        DVR,
        BTUIPHONE,
        BTUIAUDIO,
        NAVIGATION,
        SWC,
        REAR,
        EQ,
        SETTINGS,
        BLACKOUT,
        SXM,
        SD,
        USB,
        USB1,
        USB2,
        USB3,
        REARUSB,
        ANDROIDPLAYER,
        HDMILINK,
        SLEEP,
        FAKE_SLEEP,
        AVOFF,
        REARVIEW,
        DTV,
        CARPLAY,
        ANDROIDAUTO,
        NAVI,
        NAVIAUDIO,
        TPMS,
        TTS,
        G3PHONE,
        BACK;

        public static AutoTestSource getByIndex(int index) {
            return values()[index];
        }
    }

    /** prev and next come first: command 0x0302 indexes the others from ordinal 2. */
    public enum AutoTestDVDOprate {
        prev,
        next,
        play,
        pause,
        stop
    }

    public enum AutoTestBTOprate {
        music_play,
        music_pause,
        music_prev,
        music_next,
        phone_answer,
        phone_hangup
    }
}
