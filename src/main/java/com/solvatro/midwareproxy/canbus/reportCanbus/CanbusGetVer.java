/*
 * Parses a version reply frame from the CAN box into a display string, and keeps the last result
 * on one lazily created shared instance. getCanbusInfo first uses the supplier checks and car type
 * in Util to pick the command byte that marks a version frame, and to decide whether the payload
 * is plain text or a fixed-field layout. Frames that don't match leave the cached string
 * unchanged, so callers get the latest known version, or "---" before any match.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CanbusGetVer {
    /**
     * Single shared instance. verCmdHead, version and strCanVersion on it carry over from one call
     * to the next.
     */
    private static CanbusGetVer mCanVerGetCanbus;
    private byte verCmdHead;
    private byte[] version;
    private String strCanVersion = "---";

    /**
     * Creates the instance on first use inside a class lock, so concurrent first calls get the
     * same object.
     */
    public static CanbusGetVer getInstance() {
        synchronized (CanbusGetVer.class) {
            if (mCanVerGetCanbus == null) {
                mCanVerGetCanbus = new CanbusGetVer();
            }
        }
        return mCanVerGetCanbus;
    }

    /**
     * canbusInfo[0] must be the frame start byte and canbusInfo[1] the command byte. A matching
     * start byte needs at least two entries, and the fixed-layout branches read up to index 10, so
     * a shorter frame throws ArrayIndexOutOfBoundsException.
     */
    public String getCanbusInfo(Context mContext, byte[] canbusInfo) {
        // true: the payload after the command byte is the plain version text
        boolean b = false;
        if (canbusInfo[0] == 0x55) {
            if (Util.isCanSupplySimple() || Util.isCanSupplyBinary() || Util.isCanSupplyRaise()|| Util.isCanSupplyXinbas()) {
                b = true;
                Log.i("getCanbusInfo", "ver-------------------");
                verCmdHead = 0x30;
                // Within these suppliers the car type refines the command byte: PSA, FIAT Doblo
                // and Subaru use fixed-field frames (b false), and the rest carry text.
                switch (Util.getCantype()) {
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE:
                    case FIAT_DOBLO_SIMPLE:
                        b = false;
                        verCmdHead = 0x71;
                        break;
                    case HYUNDAI_KIA_RAISE:
                    case KOLEO_2017_RAISE:
                    case MG_RAISE:
                    case ROEWE_RAISE:
                    case MAZDA_6_XINBAS:
                        b = true;
                        verCmdHead = 0x7F;
                        break;
                    case TOYOTA_XINBAS:
                    case TOYOTA_PRADO_2014_XINBAS:
                    case HONDA_CIVIC_2016_XINBAS:
                        b = true;
                        verCmdHead = 0x30;
                        break;
                    case LEXUS_QIZHI_SIMPLE:
                        b = true;
                        verCmdHead = 0x0D;
                        break;
                    case SUBARU_XINBAS:
                        b = false;
                        verCmdHead = 0x71;
                        break;
                    case MAZDA_6_2010_XINBAS:
                        b = true;
                        verCmdHead = 0x06;
                        break;
                    case CHANGAN_BINARY:
                        b = true;
                        verCmdHead = (byte) 0xFF;
                        break;
                    // Other car types of these suppliers fall back by supplier: Xinbas gets 0x7F,
                    // the others 0x30.
                    default:
                        if (Util.isCanSupplyXinbas()) {
                            b = true;
                            verCmdHead = 0x7F;
                        } else {
                            b = true;
                            verCmdHead = 0x30;
                        }
                        break;
                }
            } else {
                // All other suppliers use plain text. Hiworld uses 0xF0 whatever the car type; for
                // car types not listed, verCmdHead keeps the value left by an earlier call, or 0
                // on the first call.
                b = true;
                if (Util.isCanSupplyHiworld()) {
                    verCmdHead = (byte) 0xF0;
                } else {
                    switch (Util.getCantype()) {
                        case PROJECT_3163_KZ:
                            verCmdHead = (byte) 0x73;
                            break;
                        case TOYOTA_VERTICAL_XFY:
                            b = true;
                            verCmdHead = 0x30;
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            return strCanVersion;
        }
        if (b) {
            // Copies everything after the start and command bytes and decodes it with the platform
            // default charset, so {0x55, 0x30, 'V', '2'} with head 0x30 gives "V2". A non-matching
            // frame is only logged.
            if (canbusInfo[0] == 0x55 && canbusInfo[1] == verCmdHead) {
                version = new byte[(canbusInfo.length - 2)];
                for (int i = 0; i < version.length; i++) {
                    version[i] = canbusInfo[i + 2];
                }
                strCanVersion = new String(version);
            }
            Log.i("getCanbusInfo", "ver-------------------strCanVersion=" + strCanVersion);
        } else {
            // A fixed-layout frame with another command byte is ignored and the cached string is
            // returned.
            if (canbusInfo[1] != verCmdHead) {
                return strCanVersion;
            }
            switch (Util.getCantype()) {
                case PSA_SIMPLE:
                case PSA_TOUCH_AIR_SIMPLE:
                    // Bytes 8 to 10 are appended as unsigned decimals with no separator: 1, 2, 3
                    // yields "123", and 12, 3, 4 and 1, 23, 4 both yield "1234". Bytes 4 to 6
                    // follow through Util.byte2HexString.
                    strCanVersion = new String("PSA-V"
                            + (canbusInfo[8] & 0xff) + (canbusInfo[9] & 0xff) + (canbusInfo[10] & 0xff) + "-"
                            + Util.byte2HexString(canbusInfo[4]) + Util.byte2HexString(canbusInfo[5]) + Util
                            .byte2HexString(canbusInfo[6]));
                    break;
                case SUBARU_XINBAS:
                    strCanVersion = new String("SUBARU-V"
                            + (canbusInfo[8] & 0xff) + (canbusInfo[9] & 0xff) + (canbusInfo[10] & 0xff) + "-"
                            + Util.byte2HexString(canbusInfo[4]) + Util.byte2HexString(canbusInfo[5]) + Util
                            .byte2HexString(canbusInfo[6]));
                    break;
                case FIAT_DOBLO_SIMPLE:
                    String fiat_name = "Compatible";
                    // Byte 3 picks the model name; any value other than 0 to 2 keeps "Compatible".
                    switch (canbusInfo[3]) {
                        case 0:
                            fiat_name = "Compatible";
                            break;
                        case 1:
                            fiat_name = "Brave";
                            break;
                        case 2:
                            fiat_name = "Pundo";
                            break;

                    }
                    // This local shadows the version field; bytes 7 to 10 are appended one char
                    // each.
                    StringBuffer version = new StringBuffer();
                    version.append((char) canbusInfo[7]);
                    version.append((char) canbusInfo[8]);
                    version.append((char) canbusInfo[9]);
                    version.append((char) canbusInfo[10]);

                    strCanVersion = "FIAT-" + fiat_name + "-20" + Util.byte2HexString(canbusInfo[4])
                            + Util.byte2HexString(canbusInfo[5]) + Util.byte2HexString(canbusInfo[6]) + "-" +
                            version.toString();
                    break;
                case PROJECT_3163_KZ:
                    byte[] bb = new byte[(canbusInfo.length - 2)];
                    for (int i = 0; i < bb.length; i++) {
                        bb[i] = canbusInfo[i + 2];
                    }
                    strCanVersion = new String(bb);
                    Intent intent = new Intent("hzbhdrefreshCanVersion");
                    intent.putExtra("refreshCanVersion", strCanVersion);
                    mContext.sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }
        return strCanVersion;
    }
}
