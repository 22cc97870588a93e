package com.solvatro.midware.constant;

/**
 * The sources of the head unit and the seats they play on. Ordinals cross the binder (source and
 * seat ids) and names are used in broadcasts, preferences and actions ("com.solvatro.intent.action."
 * + lower-case name), so existing constants keep their place: NULL, ordinal 0, is no source.
 */
public class channelManagerDef {

    public enum MEDIA_SOURCE_ID {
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
        BACK
    }

    public enum SEAT_TYPE {
        front_seat,
        back_seat
    }

    public enum SWITCH_RESULT_TYPE {
        success,
        fail,
        notsupport
    }
}
