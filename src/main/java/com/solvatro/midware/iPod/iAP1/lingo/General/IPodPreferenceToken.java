/*
 * Builds the FID token that asks for one iPod preference class to be set to one setting,
 * serialized as a six-byte record. The constructor fixes FID type 0 and subtype 3, then stores the
 * class and the setting. toByteArray writes the length, type, subtype, class, setting and a
 * restore-on-exit flag, in that order. Callers pass the CLASS_ID_ and SETTING_ID_ constants, and
 * each SETTING_ID_ name pairs it with one CLASS_ID_ constant.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

import java.io.UnsupportedEncodingException;

public class IPodPreferenceToken extends FIDTokenValues {
    public static final byte CLASS_ID_ACCESSBILITY_PREF = 20;
    public static final byte CLASS_ID_ASSISTIVE_TOUCH = 22;
    public static final byte CLASS_ID_CLOSED_CAPTIONING = 9;
    public static final byte CLASS_ID_LINE_OUT_USAGE = 3;
    public static final byte CLASS_ID_PAUSE_ON_POWER_REMOVAL = 15;
    public static final byte CLASS_ID_SCREEN_CONFIG = 1;
    public static final byte CLASS_ID_SUBTITLES_ENABLE = 12;
    public static final byte CLASS_ID_VIDEO_ALTERNATE_AUDIO_CHANNEL_ENABLE = 13;
    public static final byte CLASS_ID_VIDEO_ASPECT_RATIO = 10;
    public static final byte CLASS_ID_VIDEO_OUT_CONN = 8;
    public static final byte CLASS_ID_VIDEO_OUT_SETTING = 0;
    public static final byte CLASS_ID_VIDEO_SIGNAL_FORMAT = 2;
    public static final byte FID_SUB_TYPE = 3;
    /**
     * Matches the fixed value that calcLength returns: the five bytes after the length byte, which
     * are type, subtype, class, setting and the restore flag.
     */
    public static final int LENGTH_OF_TOKEN = 5;
    public static final byte SETTING_ID_ASSISTIVE_TOUCH_OFF = 0;
    public static final byte SETTING_ID_ASSISTIVE_TOUCH_ON = 1;
    public static final byte SETTING_ID_CLOSED_CAPTIONING_OFF = 0;
    public static final byte SETTING_ID_CLOSED_CAPTIONING_ON = 1;
    public static final byte SETTING_ID_LINE_OUT_NOT_USED = 0;
    public static final byte SETTING_ID_LINE_OUT_USED = 1;
    public static final byte SETTING_ID_PAUSE_ON_POWER_REMOVAL_OFF = 0;
    public static final byte SETTING_ID_PAUSE_ON_POWER_REMOVAL_ON = 1;
    public static final byte SETTING_ID_SCREEN_CFG_FILL_ENTIRE_SCRREN = 0;
    public static final byte SETTING_ID_SCREEN_CFG_FIT_SCRREN_EDGE = 1;
    public static final byte SETTING_ID_VIDEO_ALTERNATE_AUDIO_OFF = 0;
    public static final byte SETTING_ID_VIDEO_ALTERNATE_AUDIO_ON = 1;
    public static final byte SETTING_ID_VIDEO_ASPECT_RATIO_16_9 = 1;
    public static final byte SETTING_ID_VIDEO_ASPECT_RATIO_4_3 = 0;
    public static final byte SETTING_ID_VIDEO_OUT_CONN_COMPONENT = 3;
    public static final byte SETTING_ID_VIDEO_OUT_CONN_COMPOSITE = 1;
    public static final byte SETTING_ID_VIDEO_OUT_CONN_NONE = 0;
    public static final byte SETTING_ID_VIDEO_OUT_CONN_S_VIDEO = 2;
    public static final byte SETTING_ID_VIDEO_OUT_OFF = 0;
    public static final byte SETTING_ID_VIDEO_OUT_ON = 1;
    public static final byte SETTING_ID_VIDEO_SIGNAL_FORMAT_NTSC = 0;
    public static final byte SETTING_ID_VIDEO_SIGNAL_FORMAT_PAL = 1;
    public static final byte SETTING_ID_VIDEO_SUBTITLES_OFF = 0;
    public static final byte SETTING_ID_VIDEO_SUBTITLES_ON = 1;
    public static final byte SETTING_ID_VOICE_OVER_OFF = 0;
    public static final byte SETTING_ID_VOICE_OVER_ON = 1;
    private byte mIPodPrefClass;
    private byte mIPodPrefClassSetting;
    /**
     * Written as the last byte of the token; it starts at 1 and nothing in this class changes it.
     */
    private byte mRestoreOnExit = 1;

    public IPodPreferenceToken(byte iPodPreferenceClass, byte iPodPreferenceClassSetting) {
        // The second argument equals FID_SUB_TYPE (3), the subtype this token is serialized with.
        super((byte) 0, (byte) 3);
        setPreference(iPodPreferenceClass, iPodPreferenceClassSetting);
    }

    private void setPreference(byte iPodPreferenceClass, byte prefClassSetting) {
        this.mIPodPrefClass = iPodPreferenceClass;
        this.mIPodPrefClassSetting = prefClassSetting;
    }

    @Override
    protected byte calcLength() throws UnsupportedEncodingException, AccessoryParamException {
        // The value is fixed because every field is one byte; the length byte itself is not
        // counted.
        return 5;
    }

    @Override
    public byte[] toByteArray() throws UnsupportedEncodingException, AccessoryParamException {
        byte _Length = calcLength();
        // Also stores the length on the object, so after this call the field matches the
        // serialized bytes.
        this.mLength = _Length;
        // The array gets one extra slot for the length byte, making six bytes. For class
        // CLASS_ID_LINE_OUT_USAGE (3) with setting SETTING_ID_LINE_OUT_USED (1), the result is {5,
        // 0, 3, 3, 1, 1}.
        byte[] rst = new byte[_Length + 1];
        rst[0] = _Length;
        rst[1] = this.mFIDType;
        int pos = 1 + 1;
        rst[pos] = this.mFIDSubType;
        int pos2 = pos + 1;
        rst[pos2] = this.mIPodPrefClass;
        int pos3 = pos2 + 1;
        rst[pos3] = this.mIPodPrefClassSetting;
        rst[pos3 + 1] = this.mRestoreOnExit;
        return rst;
    }
}
