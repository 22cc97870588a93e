/*
 * Turns CAN-bus version reports from the MCU into a readable version string and publishes it.
 * startListener registers a handler with the MCU command manager. Each message it receives stores
 * its payload in mCanbusInfoByteArray, and versionResolve then decodes that array according to the
 * current car type. The result, or "---" if nothing was decoded, goes into the static
 * mStrCanVersion and into the system setting "can_system_version".
 */
package com.solvatro.midware.canbus;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanbusGetVer;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.util.Objects;

public class CanbusReportVerListener {
    /**
     * Last published version string, shared by all instances; it stays null until the first report
     * has been handled.
     */
    public static String mStrCanVersion;
    private Context mContext;
    /**
     * Payload of the most recent report. The handler writes it before calling versionResolve,
     * which reads only this field and takes no parameter.
     */
    private byte[] mCanbusInfoByteArray;


    /**
     * Package-private constructor, so only code in this package creates the listener. The context
     * is used for the porting check, for the broadcast and for the settings resolver.
     */
    CanbusReportVerListener(Context context) {
        this.mContext = context;
    }

    /**
     * Decodes mCanbusInfoByteArray in two passes. The first builds a candidate from the porting
     * flag or the car type. The second, for some car types, returns its own string in place of
     * that candidate. The method returns null when neither pass produces a string, and the caller
     * then publishes "---".
     */
    private String versionResolve() {
        String mCanVersion = null;
        try {
            // When the porting flag is set, CanbusGetVer decodes the array and none of the
            // car-type cases below are consulted.
            if (Util.isCanbusCmdPorting(mContext)) {
                mCanVersion = CanbusGetVer.getInstance().getCanbusInfo(mContext, mCanbusInfoByteArray);
            } else {
                switch (Util.getCantype()) {
                    case HONDA_CRV_2015_HIWORLD:
                    case HONDA_CRV_2017_HIWORLD:
                    case HONDA_HIWORLD:
                    case HONDA_CRV_2012_HIWORLD:
                    case FORD_HIWORLD: {
                        mCanVersion = CanbusGetVer.getInstance().getCanbusInfo(mContext, mCanbusInfoByteArray);
                        break;
                    }

                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE:
                    case SUBARU_XINBAS:
                        // Each hand-built format first checks a leading marker byte. If the marker
                        // does not match, the candidate stays null for this pass.
                        if (mCanbusInfoByteArray[0] == (byte) 0x04) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("PSA-V");
                            // These three bytes are appended as unsigned decimals with no
                            // separators, so the bytes 1, 2, 3 give "123". The next three bytes
                            // are appended as hex.
                            builder.append(mCanbusInfoByteArray[7] & 0xFF);
                            builder.append(mCanbusInfoByteArray[8] & 0xFF);
                            builder.append(mCanbusInfoByteArray[9] & 0xFF);
                            builder.append("-");
                            builder.append(Util.byte2HexString(mCanbusInfoByteArray[3]));
                            builder.append(Util.byte2HexString(mCanbusInfoByteArray[4]));
                            builder.append(Util.byte2HexString(mCanbusInfoByteArray[5]));
                            mCanVersion = new String(builder.toString());
                        }
                        break;

                    case FIAT_DOBLO_SIMPLE:
                        if (mCanbusInfoByteArray[0] == (byte) 0x04) {
                            String factory;
                            // The switch uses the signed byte value. Every value other than 1 or
                            // 2, including negative ones, falls through default into the case 0
                            // label.
                            switch (mCanbusInfoByteArray[2]) {
                                default:
                                case 0: {
                                    factory = "Compatible";
                                    break;
                                }
                                case 1: {
                                    factory = "Brave";
                                    break;
                                }
                                case 2: {
                                    factory = "Pundo";
                                    break;
                                }
                            }
                            StringBuffer sBuffer = new StringBuffer();
                            // Each byte is cast directly to char. Values 0 to 127 map to the same
                            // character, while negative bytes sign-extend to high code points.
                            sBuffer.append((char) mCanbusInfoByteArray[6]);
                            sBuffer.append((char) mCanbusInfoByteArray[7]);
                            sBuffer.append((char) mCanbusInfoByteArray[8]);
                            sBuffer.append((char) mCanbusInfoByteArray[9]);

                            StringBuilder builder = new StringBuilder();
                            builder.append("FIAT-");
                            builder.append(factory);
                            builder.append("-20");
                            builder.append(Util.byte2HexString(mCanbusInfoByteArray[3]));
                            builder.append(Util.byte2HexString(mCanbusInfoByteArray[4]));
                            builder.append(Util.byte2HexString(mCanbusInfoByteArray[5]));
                            builder.append("-");
                            builder.append(sBuffer.toString());
                            mCanVersion = builder.toString();
                        }
                        break;

                    case PROJECT_3163_KZ:
                        // The version text starts at index 2, after the two marker bytes. It is
                        // decoded with the platform default charset and also broadcast to any
                        // receivers of that action.
                        if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x73) {
                            byte[] fwver = new byte[mCanbusInfoByteArray.length - 2];
                            for (int i = 0; i < fwver.length; i++) {
                                fwver[i] = mCanbusInfoByteArray[i + 2];
                            }
                            mCanVersion = new String(fwver);
                            Intent intent = new Intent("hzbhdrefreshCanVersion");
                            intent.putExtra("refreshCanVersion", mCanVersion);
                            mContext.sendBroadcast(intent);
                        }
                        break;

                    default:
                        if (mCanbusInfoByteArray[0] == (byte) 0x04) {
                            // Default format: every byte after the marker at index 0 is taken as
                            // version text, so a payload of length 1 yields an empty string.
                            byte[] fwver = new byte[mCanbusInfoByteArray.length - 1];
                            for (int i = 1; i < mCanbusInfoByteArray.length; i++) {
                                fwver[i - 1] = mCanbusInfoByteArray[i];
                            }
                            mCanVersion = new String(fwver);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Exceptions here include null or too-short arrays, which surface as
            // NullPointerException or ArrayIndexOutOfBoundsException. On any exception the second
            // pass is skipped and the method returns the candidate as it stands, which is still
            // null unless the exception came after it was set.
            e.printStackTrace();
            return mCanVersion;
        }

        // Second pass: some car types replace the version resolved above
        try {
            switch (Util.getCantype()) {
                case GETU_ELECTRIC_OTHER:
                    // Bytes 2 to 5 are read as one big-endian unsigned value, and only an exact
                    // match with 925 selects this format. Otherwise the first-pass candidate is
                    // kept.
                    if ((((mCanbusInfoByteArray[2] & 0xFF) << 24) + ((mCanbusInfoByteArray[3] & 0xFF) << 16) + ((mCanbusInfoByteArray[4] & 0xFF) << 8) + (mCanbusInfoByteArray[5] & 0xFF)) == 925) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("HW-");
                        // The fields are big-endian sums; for example, bytes 7 and 8 of 0x01 and
                        // 0x02 give 1×256 + 2 = 258. No separator is placed before "SW-".
                        builder.append(((mCanbusInfoByteArray[7] & 0xFF) << 8) + (mCanbusInfoByteArray[8] & 0xFF));
                        builder.append("SW-");
                        builder.append(((mCanbusInfoByteArray[9] & 0xFF) << 24) + ((mCanbusInfoByteArray[10] & 0xFF) << 16) + ((mCanbusInfoByteArray[11] & 0xFF) << 8) + (mCanbusInfoByteArray[12] & 0xFF));
                        return new String(builder.toString());
                    }
                    break;

                case PORSCHE_2009_CAYENNE_SIMPLE:
                    if (mCanbusInfoByteArray[1] == (byte) 0x71) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("PORSCHE-Cayenne-20");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[4]));
                        builder.append("-");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[5]));
                        builder.append("-");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[6]));
                        builder.append("-V-");
                        builder.append(((mCanbusInfoByteArray[8] & 0xFF) << 16) + ((mCanbusInfoByteArray[9] & 0xFF) << 8) + (mCanbusInfoByteArray[10] & 0xFF));
                        return new String(builder.toString());
                    }
                    break;

                case HAVAL_H6_COUPE_HIWORLD:
                case CHANGAN_BINARY:
                case TOYOTA_VERTICAL_XFY:
                case CHERY_RAISE:
                case JEEP_2018_COMMANDER_RAISE:
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                case JEEP_2018_WRANGLER_RAISE:
                case NISSAN_JUN_JUKE_RAISE:
                case NISSAN_KRORAINA_SIMA_RAISE:
                case NISSAN_TEANA_RAISE:
                case CHERY_HIWORLD:
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_RAISE:
                case HONDA_CRV_LOW_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                case BENZ_SMART_SIMPLE:
                case LEXUS_QIZHI_SIMPLE:
                case RENUALT_RAISE:
                case KOLEO_2017_RAISE:
                case HAVAL_H3_SIMPLE:
                case GEELY_RAISE:
                case MG_RAISE:
                case ROEWE_RAISE:
                case BMW_E90_E84_F35_F20_HIWORLD:
                case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
                case VW_MQB_HIWORLD:
                case FORD_FIESTA_OLD_HIWORLD:
                case FORD_EDGE_2018_HIWORLD:
                case FORD_MONDEO_2013_HIWORLD:
                case FORD_MONDEO_2013_REMOVE_AC_HIWORLD:
                case HONDA_ACCORD_BINARY:
                case FORD_EDGE_2011_2014_EXPOLER_HIWORLD:
                case JEEP_COMPASS_2017_HIWORLD:
                case THRUMPCHI_RAISE:
                case MAZDA_BT_50_SIMPLE:
                case MAZDA_HIWORLD:
                case MAZDA_AXELA_HIWORLD:
                case HONDA_ACCORD_7_DOGEN:
                case MAZDA_6_XINBAS:
                case HAVAL_H6_HIWORLD: {
                    // For all of these car types, the first-pass result is discarded and
                    // CanbusGetVer decodes the whole array again.
                    return CanbusGetVer.getInstance().getCanbusInfo(mContext, mCanbusInfoByteArray);
                }

                case HONDA_ACCORD_7_WITH_AC_CTRL_CYT:
                    if (mCanbusInfoByteArray[1] == (byte) 0x57) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("HONDA-Accord7-20");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[4]));
                        builder.append("-");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[5]));
                        builder.append("-");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[6]));
                        builder.append("-V-");
                        builder.append(Util.byte2HexString(mCanbusInfoByteArray[7]));
                        return new String(builder.toString());
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // If the second pass throws, the exception is logged and the first-pass candidate is
            // returned.
            e.printStackTrace();
        }
        return mCanVersion;
    }

    /**
     * Nothing is decoded or published until this method is called. Each call registers a new
     * handler.
     */
    void startListener() {
        ThreadHandler threadHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                // The payload must be stored in the field before versionResolve runs, because
                // versionResolve reads only the field.
                mCanbusInfoByteArray = msg.getData().getByteArray("canbusInfo");

                String canVer = versionResolve();
                // An empty or null result is replaced by "---", so readers never see an empty
                // value.
                if (TextUtils.isEmpty(canVer)) {
                    canVer = "---";
                }
                mStrCanVersion = canVer;
                // Settings.System writes need the write-settings permission. Without it, the
                // platform throws a SecurityException inside this handler.
                Settings.System.putString(mContext.getContentResolver(), "can_system_version", canVer);
            }
        };
        // Objects.requireNonNull throws a NullPointerException right away if the manager instance
        // is null, instead of failing later.
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(threadHandler);
    }

}
