/*
 * Maps media source ids to action strings and back. The forward direction reads the fixed table
 * built in the static block. The reverse direction never consults that table: it strips the action
 * prefix and looks up the enum constant by name, so it only finds sources whose action suffix
 * uppercases exactly to a constant name.
 */
package com.solvatro.midwareproxy.utils;

import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SourceSwitchTools {
    /**
     * Most actions are "com.solvatro.intent.action." plus the lowercase enum name. mapAction2SourceID
     * reverses that by uppercasing the suffix.
     */
    public static Map<MEDIA_SOURCE_ID, String> mSourceIDToActionNameMap = new HashMap<>();

    static {
        // Filled once when the class loads; as HashMap keys, each id holds one action, and putting
        // an id again keeps only the last value.
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.NORMAL_SOURCE, "com.solvatro.intent.action.normal");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.FM, "com.solvatro.intent.action.fm");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.RDS, "com.solvatro.intent.action.rds");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.MPEG, "com.solvatro.intent.action.mpeg");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.MPEGTEST, "com.solvatro.intent.action.mpegtest");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.IPOD, "com.solvatro.intent.action.ipod");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.APP, "com.solvatro.intent.action.app");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.MUSIC, "com.solvatro.intent.action.music");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.VIDEO, "com.solvatro.intent.action.video");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.BTPHONE, "com.solvatro.intent.action.btphone");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.BTAUDIO, "com.solvatro.intent.action.btaudio");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.IMODE, "com.solvatro.intent.action.imode");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.CLOSESOURCE, "com.solvatro.intent.action.closesource");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.AUX1, "com.solvatro.intent.action.aux1");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.AUX2, "com.solvatro.intent.action.aux2");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.ATV, "com.solvatro.intent.action.atv");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.DAB, "com.solvatro.intent.action.dab");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.DABTA, "com.solvatro.intent.action.dabta");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.DVBT, "com.solvatro.intent.action.dvbt");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.ISDB, "com.solvatro.intent.action.isdb");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.CAMERA, "com.solvatro.intent.action.camera");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.DVR, "com.solvatro.intent.action.dvr");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.BTUIPHONE, "com.solvatro.intent.action.btuiphone");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.BTUIAUDIO, "com.solvatro.intent.action.btuiaudio");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.NAVIGATION, "com.solvatro.intent.action.navigation");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.SWC, "com.solvatro.intent.action.swc");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.REAR, "com.solvatro.intent.action.rear");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.EQ, "com.solvatro.intent.action.eq");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.SETTINGS, "com.solvatro.intent.action.settings");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.BLACKOUT, "com.solvatro.intent.action.blackout");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.SXM, "com.solvatro.intent.action.sxm");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.SD, "com.solvatro.intent.action.sd");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.USB, "com.solvatro.intent.action.usb");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.USB1, "com.solvatro.intent.action.usb1");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.USB2, "com.solvatro.intent.action.usb2");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.USB3, "com.solvatro.intent.action.usb3");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.REARUSB, "com.solvatro.intent.action.rearusb");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.ANDROIDPLAYER, "com.solvatro.intent.action.androidplayer");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.HDMILINK, "com.solvatro.intent.action.hdmilink");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.SLEEP, "com.solvatro.intent.action.camera");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.AVOFF, "com.solvatro.intent.action.avoff");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.DTV, "com.solvatro.intent.action.dtv");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.CARPLAY, "com.solvatro.intent.action.carplay");
        mSourceIDToActionNameMap.put(MEDIA_SOURCE_ID.ANDROIDAUTO, "com.solvatro.intent.action.androidauto");

    }

    /**
     * Returns null for any id not put in the static block, for example NULL.
     */
    public static String getSourceActionNameBySourceID(MEDIA_SOURCE_ID sourceID) {
        return mSourceIDToActionNameMap.get(sourceID);
    }


    /**
     * 根据挂载路径获取 SOURCE 类别，目前固定返回 MUSIC
     *
     * @param mountPath 挂载路径
     */

    public static MEDIA_SOURCE_ID getSourceIDFromMountPath(String mountPath) {
        return MEDIA_SOURCE_ID.MUSIC;
    }

    /**
     * @param action 跳到 actionSource的意图
     * @return 对应的 source，action 为空时返回 null
     */
    public static MEDIA_SOURCE_ID mapAction2SourceID(String action) {

        // null or "" gives null, which differs from the NULL constant returned for unmatched
        // actions, so callers need to handle both.
        if (null == action || action.equals("")){
            return null;
        }

        // Has to match the prefix used in the static block, or no action maps back.
        String prefix = "com.solvatro.intent.action.";
        // Result when the prefix is absent or the suffix names no constant.
        MEDIA_SOURCE_ID sourceID = MEDIA_SOURCE_ID.NULL;
        // This only checks that the prefix occurs somewhere. replace strips every occurrence, and
        // text before the prefix stays. "com.solvatro.intent.action.usb1" becomes USB1.
        int prefixindex = action.lastIndexOf(prefix);
        if (prefixindex != -1){
            String fun_sourceType = action.replace(prefix, "").toUpperCase(Locale.US);
            try {//无对应的source，则返回NULL
                // valueOf needs an exact, case-sensitive name: "com.solvatro.intent.action.dvbt"
                // gives "DVBT" and so DVBT, while an unknown suffix throws
                // IllegalArgumentException, which is caught here so sourceID stays NULL.
                sourceID = MEDIA_SOURCE_ID.valueOf(fun_sourceType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sourceID;
    }
}
