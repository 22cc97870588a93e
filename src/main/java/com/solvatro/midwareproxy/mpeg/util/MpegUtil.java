/*
 * Static helpers that turn raw int codes from the MPEG side into Java strings and into the enum
 * constants of MpegConstantsDef, which the class implements so those names are usable unqualified.
 * decodeString picks a charset from the first code element and, for one case, from the caller's
 * language and country via getCharSetByCountry. getMpegVersion joins the results of getMPEGVerCode
 * and getMPEGDate into one label. The class keeps no state, so every method can be called in any
 * order, and the nested ForyouToast shows messages as a centered toast.
 */
package com.solvatro.midwareproxy.mpeg.util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.solvatro.midware.constant.MpegConstantsDef;

import java.io.UnsupportedEncodingException;

public class MpegUtil implements MpegConstantsDef {

    /**
     * code needs at least one element, since an empty array makes new byte[-1] throw
     * NegativeArraySizeException; each later int keeps only its low 8 bits, so 0x1C1 becomes 0xC1,
     * and {3, 0x41, 0x42} decodes as UTF-8 to "AB".
     */
    public static String decodeString(String language,String country, int[] code) {
        String des;
        String code_setting;
        // code[0] selects the charset, the remaining elements are the string bytes
        byte[] codeByte = new byte[code.length - 1];
        for (int i = 0; i < code.length - 1; i++) {
            codeByte[i] = (byte) code[i + 1];
        }

        // The selector is cast to byte, so 256 also picks case 0, while 4 or -1 falls to
        // ISO-8859-1; case 0 gives big5 for zh with TW, gbk for other zh, Windows-1251 for ru, and
        // otherwise defers to the country lookup.
        switch ((byte) code[0]) {
            case 0:
                if("zh".equals(language)) {
                    if("TW".equals(country)) {
                        code_setting = "big5";
                    } else {
                        code_setting = "gbk";
                    }
                } else if("ru".equals(language)) {
                    code_setting = "Windows-1251";
                } else {
                    code_setting = getCharSetByCountry(country);
                }
                break;
            case 1:
                code_setting = "utf-16le";
                break;
            case 2:
                code_setting = "utf-16be";
                break;
            case 3:
                code_setting = "utf-8";
                break;
            default:
                code_setting = "ISO-8859-1";
                break;

        }
        // A charset name the runtime rejects yields an empty string instead of an exception, so
        // callers cannot tell that case from an empty input.
        try {
            des = new String(codeByte, code_setting);
        } catch (UnsupportedEncodingException e) {
            des = "";
            e.printStackTrace();
        }
        return des;
    }

    /**
     * country must exactly match an enum constant name, case included, so "cn" or "GB" is caught
     * as IllegalArgumentException and gets ISO-8859-9; a null country makes valueOf throw
     * NullPointerException, which is not caught here.
     */
    public static String getCharSetByCountry(String country) {
        launagry value;
        try {
            value = launagry.valueOf(country);
        } catch (IllegalArgumentException e) {
            return "ISO-8859-9";
        }
        // US, ES, IT, PT and TR have no case and reach the default, so they share ISO-8859-9 with
        // DE and with unknown codes.
        switch(value) {
            case CN:
                return "GBK";
            case DE:
                return "ISO-8859-9";
            case TW:
                return "BIG5";
            case CZ:
                return "ISO-8859-2";
            case FR:
                return "ISO-8859-15";
            case RU:
                return "Windows-1251";
            case TH:
                return "ISO-8859-11";
            case IL:
                return "ISO-8859-8";
            case KR:
                return "EUC-KR";
            case EG:
                return "ISO-8859-6";
            default:
                return "ISO-8859-9";
        }
    }

    /**
     * Serves only as the lookup table for getCharSetByCountry; adding a constant without a
     * matching case silently gives it ISO-8859-9.
     */
    enum launagry {
        EG , CZ , DE , US , ES , FR , IT , IL , PT , RU , TH , CN , TW , TR , KR
    }

    /**
     * Maps LEFT, RIGHT, UP, DOWN and OK to 0 to 4 in that order; null or any other constant
     * returns -1, so callers must check for it.
     */
    public static int getDirection(MOVE_DIRECTION direction) {
        if (direction == MOVE_DIRECTION.LEFT) {
            return 0;
        } else if (direction == MOVE_DIRECTION.RIGHT) {
            return 1;
        } else if (direction == MOVE_DIRECTION.UP) {
            return 2;
        } else if (direction == MOVE_DIRECTION.DOWN) {
            return 3;
        } else if (direction == MOVE_DIRECTION.OK) {
            return 4;
        }
        return -1;
    }

    /**
     * Codes 2, 9 to 14, 16 and up, and negatives return null rather than UNKONW, so only an
     * explicit 15 yields UNKONW and callers must null-check.
     */
    public static DISC_TYPE getDiscType(int type) {
        switch (type) {
            case 0:
                return DISC_TYPE.NODISC;
            case 1:
            case 3:
                return DISC_TYPE.DVD;
            case 4:
            case 5:
                return DISC_TYPE.VCD;
            case 6:
                return DISC_TYPE.CD;
            case 7:
                return DISC_TYPE.ROM;
            case 8:
                return DISC_TYPE.USB;
            case 15:
                return DISC_TYPE.UNKONW;

            default:
                return null;
        }
    }

    /**
     * to format the time to "00:00"
     *
     * @param time {@link int}
     * @return {@link String}
     */
    public static String getFormatTime(int time) {
        // time is in seconds; the hour part is not zero-padded, so 3725 gives "1:02:05" (3725/3600
        // = 1, 125/60 = 2, 3725%60 = 5).
        String formatTime = "";

        if (time >= 3600) {
            String hour;
            hour = time / 3600 + "";

            String mins = "";
            mins = (time % 3600) / 60 + "";
            if (mins.length() < 2) {
                mins = "0" + mins;
            }

            String second = "";
            second = time % 60 + "";
            if (second.length() < 2) {
                second = "0" + second;
            }

            formatTime = "" + hour + ":" + mins + ":" + second;
        } else if (time > 0) {
            String mins = "";
            mins = (time % 3600) / 60 + "";
            if (mins.length() < 2) {
                mins = "0" + mins;
            }

            String second = "";
            second = time % 60 + "";
            if (second.length() < 2) {
                second = "0" + second;
            }

            formatTime = "" + mins + ":" + second;
        } else {
            formatTime = "00:00";
        }
        return formatTime;
    }

    /**
     * the method is to get the mpeg driver date
     *
     * @param bytes {@link int}
     * @return {@link String}
     */
    public static String getMPEGDate(int[] bytes) {
        // Each int becomes one char through a cast that keeps its low 16 bits, then every hyphen
        // is removed, so the chars "12-34" give "1234".
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            char temp = (char) bytes[i];
            sbuffer.append(temp);
        }
        String date = sbuffer.toString();
        date = date.replaceAll("-", "");
        return date;
    }

    /**
     * the method is to get the mpeg driver version code
     *
     * @param bytes {@link int}
     * @return {@link String}
     */
    public static String getMPEGVerCode(int[] bytes) {
        // Every space character (0x20) is dropped wherever it appears, not just at the ends, so "V
        // 1.0 " gives "V1.0"; all other values, zero included, are kept as chars.
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != 0x20) {
                char temp = (char) bytes[i];
                sbuffer.append(temp);
            }
        }
        String code = sbuffer.toString();
        return code;
    }

    /**
     * With the examples above the result is "MPEG-V1.0-1234"; the separator hyphen is added after
     * the date's own hyphens were removed.
     */
    public static String getMpegVersion(int[] verCode, int[] date) {
        StringBuilder sbuilder = new StringBuilder();
        String ver = getMPEGVerCode(verCode);
        String time = getMPEGDate(date);
        sbuilder.append("MPEG-");
        sbuilder.append(ver);
        sbuilder.append("-");
        sbuilder.append(time);
        return sbuilder.toString();
    }

    /**
     * the method is to get the disc rom media type
     *
     * @param type {@link int}
     * @return {@link DISC_ROM_MEDIA_TYPE}
     */
    public static DISC_ROM_MEDIA_TYPE getMediaType(int type) {
        // Unlike getDiscType, an unmatched value returns UNKNOW instead of null, so the result can
        // go straight to getUri.
        switch (type) {
            case 1:
                return DISC_ROM_MEDIA_TYPE.AUDIO;
            case 2:
                return DISC_ROM_MEDIA_TYPE.VIDEO;
            case 3:
                return DISC_ROM_MEDIA_TYPE.PHOTO;
            default:
                return DISC_ROM_MEDIA_TYPE.UNKNOW;
        }
    }

    /**
     * the method is to get the disc play status
     *
     * @param status {@link int}
     * @return {@link DISC_PLAY_STATUS}
     */
    public static DISC_PLAY_STATUS getPlayStatus(int status) {
        // The match is on the full int, so the error code must arrive as 241; a value
        // sign-extended from a byte (-15) matches no case and returns null like any other unlisted
        // code.
        switch (status) {
            case 0x00:
                return DISC_PLAY_STATUS.PLAY_STATUS_LOADING;
            case 0x20:
                return DISC_PLAY_STATUS.PLAY_STATUS_PLAY;
            case 0x30:
                return DISC_PLAY_STATUS.PLAY_STATUS_PAUSE;
            case 0x40:
                return DISC_PLAY_STATUS.PLAY_STATUS_PRE_STOP;
            case 0x41:
                return DISC_PLAY_STATUS.PLAY_STATUS_STOP;
            case 0x50:
                return DISC_PLAY_STATUS.RESUME;
            case 0x60:
                return DISC_PLAY_STATUS.PLAY_STATUS_FORWARD_OFF;
            case 0x61:
                return DISC_PLAY_STATUS.PLAY_STATUS_FORWARD_2X;
            case 0x62:
                return DISC_PLAY_STATUS.PLAY_STATUS_FORWARD_4X;
            case 0x63:
                return DISC_PLAY_STATUS.PLAY_STATUS_FORWARD_8X;
            case 0x64:
                return DISC_PLAY_STATUS.PLAY_STATUS_FORWARD_20X;
            case 0x70:
                return DISC_PLAY_STATUS.PLAY_STATUS_BACKWARD_OFF;
            case 0x71:
                return DISC_PLAY_STATUS.PLAY_STATUS_BACKWARD_2X;
            case 0x72:
                return DISC_PLAY_STATUS.PLAY_STATUS_BACKWARD_4X;
            case 0x73:
                return DISC_PLAY_STATUS.PLAY_STATUS_BACKWARD_8X;
            case 0x74:
                return DISC_PLAY_STATUS.PLAY_STATUS_BACKWARD_20X;
            case 0xf1:
                return DISC_PLAY_STATUS.PLAY_STATUS_DISC_ERROR;
            default:
                return null;
        }
    }

    /**
     * the method is to get the disc repeat status
     *
     * @param status {@link int}
     * @return {@link DISC_REPEAT_STATUS}
     */
    public static DISC_REPEAT_STATUS getRepeatStatus(int status) {
        // Codes 8 to 11 map the same as 0 to 3, while TITLE and CHAPTER come only from 4 and 5; 6,
        // 7 and 12 and up return null.
        switch (status) {
            case 0:
            case 8:
                return DISC_REPEAT_STATUS.PLAY_REPEAT_OFF;
            case 1:
            case 9:
                return DISC_REPEAT_STATUS.PLAY_REPEAT_ONE;
            case 2:
            case 10:
                return DISC_REPEAT_STATUS.PLAY_REPEAT_FOLDER;
            case 3:
            case 11:
                return DISC_REPEAT_STATUS.PLAY_REPEAT_ALL;
            case 4:
                return DISC_REPEAT_STATUS.PLAY_REPEAT_TITLE;
            case 5:
                return DISC_REPEAT_STATUS.PLAY_REPEAT_CHAPTER;
            default:
                return null;
        }
    }

    /**
     * the method is to get the disc shuffle status
     *
     * @param status {@link boolean}
     * @return {@link DISC_SHUFFLE_STATUS}
     */
    public static DISC_SHUFFLE_STATUS getShuffle(boolean status) {
        // Maps true to SHUFFLE_ON and false to SHUFFLE_OFF, so it never returns null.
        return status ? DISC_SHUFFLE_STATUS.SHUFFLE_ON : DISC_SHUFFLE_STATUS.SHUFFLE_OFF;
    }

    /**
     * the method is to get the disc rom media uri
     *
     * @param type {@link DISC_ROM_MEDIA_TYPE}
     * @return {@link Uri}
     */
    public static Uri getUri(DISC_ROM_MEDIA_TYPE type) {
        // UNKNOW, null and any other value all fall through to the general media URI, so this
        // method never returns null.
        if (type == DISC_ROM_MEDIA_TYPE.AUDIO) {
            return Uri.parse("content://Disc/audio");
        } else if (type == DISC_ROM_MEDIA_TYPE.VIDEO) {
            return Uri.parse("content://Disc/video");
        } else if (type == DISC_ROM_MEDIA_TYPE.PHOTO) {
            return Uri.parse("content://Disc/photo");
        } else {
            return Uri.parse("content://Disc/media");
        }
    }

    /**
     * the method is to get the disc video mode
     *
     * @param mode {@link int}
     * @return {@link VIDEO_MODE}
     */
    public static VIDEO_MODE getVideoMode(int mode) {
        // Only 1 and 0 are mapped; every other value returns null.
        switch (mode) {
            case 1:
                return VIDEO_MODE.VIDEO_ON;
            case 0:
                return VIDEO_MODE.VIDEO_OFF;
            default:
                return null;
        }
    }

    /**
     * Shows a message as a centered toast; each call builds a new toast and view, and nothing is
     * cached between calls.
     */
    public static class ForyouToast {

        /**
         * The TextView is a fixed 200 by 120 with a black background and centered text; its text
         * colour is left at the default, and the toast stays for LENGTH_LONG.
         */
        private static void mShow(Context context, String text) {
            // Creating a Toast needs a thread with a Looper, normally the UI thread, so call these
            // methods from there.
            Toast toast = new Toast(context);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setWidth(200);
            textView.setHeight(120);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.BLACK);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(textView);
            toast.show();
        }

        /**
         * resid must name a string resource, since getString throws Resources.NotFoundException
         * for an unknown id.
         */
        public static void show(Context context, int resid) {
            String text = context.getResources().getString(resid);
            mShow(context, text);
        }

        public static void show(Context context, String text) {
            mShow(context, text);
        }
    }
}
