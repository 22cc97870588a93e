/*
 * Builds and sends the car-bus status frame that announces the DTV source. The frame bytes and any
 * extra report calls depend on the can type returned by Util.getCantype(). reportCanbusInfo first
 * notifies the bound canbus service through dtvInfoChange. When command porting is on, it then
 * runs a type-specific porting report. It then builds a frame, and only while btState is 1 and the
 * front-seat source is DTV or BTPHONE, it hands the frame to SettingManager.reportCanbusInfo and
 * saves it Base64-encoded in system settings. sndDtvMidea applies the same gate to one-off sends
 * and to a one-second repeating timer used for MAZDA_SIMPLE. reportDestoryCanbusInfo clears the
 * saved report for two factory can types.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

import java.util.Timer;
import java.util.TimerTask;

public class DTVRepCanbus {
    /**
     * The instance is created eagerly, so getInstance only builds a new one if this
     * package-visible field has been set to null.
     */
    static DTVRepCanbus mRadio = new DTVRepCanbus();
    /**
     * As shown, these arrays are empty, so can types that pick one of them report a zero-length
     * frame.
     */
    private static byte[] reportCanbusDtvInfo = {};
    private static byte[] reportCanbusGolfDtvInfo = {};
    private static byte[] reportCanbusKiaHyundaiAtvInfo = {};
    /**
     * The timer task reads this field on every tick, so assigning a new payload changes what the
     * running timer sends without rescheduling it.
     */
    private byte[] reportDedicatedPerSec;
    private Timer timerPerSec;
    private TimerTask tsPerSec;


    public static DTVRepCanbus getInstance() {
        // Locking on the class object means concurrent callers that find the field null still end
        // up sharing one instance.
        synchronized (DTVRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new DTVRepCanbus();
            }
            return mRadio;
        }
    }

    /**
     * Sends one frame and records it, but only under the same gate as the end of reportCanbusInfo.
     * An unset btState counts as 1, and the source is checked for the front seat only.
     */
    private void sndDtvMidea(Context mContext, byte[] reportCanbusDtvInfo) {
        if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.DTV || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
            try {
                SettingManager.getInstance().reportCanbusInfo(reportCanbusDtvInfo);
                // Flag 0 is Base64.DEFAULT, which ends the text with a newline. Both keys receive
                // identical text.
                Settings.System.putString(mContext.getContentResolver(), "currentReport", Base64.encodeToString(reportCanbusDtvInfo, 0));
                Settings.System.putString(mContext.getContentResolver(), "currentReport_disc", Base64.encodeToString(reportCanbusDtvInfo, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates one Timer and one task lazily. The task is scheduled only when it is created, so
     * later calls add no second task, and the context captured by the first call is the one used
     * on every tick.
     */
    private void sndDtvMideaPerSecNew(Context mContext) {
        if (this.timerPerSec == null) {
            this.timerPerSec = new Timer();
        }
        if (this.tsPerSec == null) {
            this.tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    DTVRepCanbus.this.sndDtvMidea(mContext, DTVRepCanbus.this.reportDedicatedPerSec);
                }
            };
            // With a delay of 0, the first send is immediate, then it repeats every 1000 ms on the
            // Timer's background thread for as long as the task stays scheduled.
            this.timerPerSec.schedule(this.tsPerSec, 0L, 1000L);
        }
    }

    /**
     * Runs in three stages: notify the service, run an optional porting report, then build the
     * frame and send it under the gate. isPortingReported stops the settings write at the end, and
     * isSkipReport stops both the send and the currentReport write.
     */
    public void reportCanbusInfo(final Context mContext) {
        byte[] reportCanbusDtvInfo;
        // set when the porting path has already reported the media info
        boolean isPortingReported = false;
        // set when the data must not be sent nor stored as "currentReport"
        boolean isSkipReport = false;
        try {
            // If SettingManager has no instance, the whole method does nothing: no notification,
            // no frame and no settings write.
            if (SettingManager.getInstance() != null) {
                // The service notification comes before any frame and does not depend on the can
                // type or on the btState and source gate.
                MyCanbusInferface.sendMsg(mContext, new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface mCanbusAidlInterface) throws Exception {
                        mCanbusAidlInterface.dtvInfoChange();
                    }
                });
                // Java matches case labels, not their position, so the default placed mid-switch
                // only catches types not listed anywhere in this switch and leaves the flag false.
                if (Util.isCanbusCmdPorting(mContext)) {
                    switch (Util.getCantype()) {
                        case VW_MQB_RAISE:
                        case VW_MQB_SIMPLE:
                        case NISSAN_SIMPLE:
                        case NISSAN_MURANO_SIMPLE:
                        case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                        case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                        case JEEP_CHEROKEE_2016_SIMPLE:
                        case JEEP_RENEGADE_2016_SIMPLE:
                        case JEEP_COMPASS_2017_SIMPLE:
                            Util.reportSimpleMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DTV, 255, false, true);
                            isPortingReported = true;
                            break;
                        default:
                            isPortingReported = false;
                            break;
                        case VW_SKODA_RAISE:
                        case VW_SKODA_SIMPLE:
                            Util.reportSimpleMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DTV, 255, false, false);
                            isPortingReported = true;
                            break;
                        case HYUNDAI_KIA_XINBAS:
                        case KIA_SORENTO_XINBAS:
                            Util.reportXinbasMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_TV, false);
                            isPortingReported = true;
                            break;
                        case MAZDA_SIMPLE:
                            // Centres an empty string in a 12-wide field and turns it into the
                            // per-second payload. The timer then resends it through sndDtvMidea
                            // each second, but each send happens only while the gate holds.
                            String makeMediaInfoCenteredInBytes = Util.makeMediaInfoCenteredInBytes(12, "");
                            this.reportDedicatedPerSec = Util.mergeByteArrayAndAscii(new byte[0], makeMediaInfoCenteredInBytes);
                            sndDtvMideaPerSecNew(mContext);
                            isPortingReported = true;
                            break;
                        case TUCSON_2016_HIWORLD:
                            Util.reportHiworldMideaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.TV, false, "            ".getBytes());
                            isPortingReported = true;
                            break;
                        case BENZ_B200_SIMPLE:
                        case BENZ_B200_LUZHENG:
                            byte curVol = (byte) Settings.System.getInt(mContext.getContentResolver(), "canbus_cur_vol", 0);
                            byte mediaMode = curVol > 0 ? (byte) 4 : (byte) 12;
                            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG) {
                                mediaMode = (byte) (mediaMode ^ 4);
                            }
                            // Sends an empty frame at once through sndDtvMidea, which also writes
                            // both settings keys. The porting flag then keeps the final stage from
                            // writing them again.
                            sndDtvMidea(mContext, new byte[0]);
                            isPortingReported = true;
                            break;
                        case HYUNDAI_KIA_RAISE:
                        case TOYOTA_XINBAS:
                        case TOYOTA_PRADO_2014_XINBAS:
                        case JEEP_CHEROKEE_2016_XINBAS:
                        case JEEP_RENEGADE_2016_XINBAS:
                        case JEEP_COMPASS_2017_XINBAS:
                        case MAZDA_6_2010_XINBAS:
                            sndDtvMidea(mContext, new byte[0]);
                            isPortingReported = true;
                            break;
                    }
                }
                // Frame selection runs whether or not porting is on, so porting types such as
                // VW_MQB_SIMPLE still get a frame sent at the end.
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE) {
                    reportCanbusDtvInfo = reportCanbusGolfDtvInfo;
                } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD) {
                    // Merging with the bytes of an empty string leaves only the four header bytes.
                    reportCanbusDtvInfo = Util.byteMerger(new byte[]{19, 8, 0, 2}, "".getBytes());
                } else {
                    switch (Util.getCantype()) {
                        case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                        case JEEP_CHEROKEE_2016_SIMPLE:
                        case JEEP_RENEGADE_2016_SIMPLE:
                        case JEEP_COMPASS_2017_SIMPLE:
                        case HYUNDAI_KIA_SIMPLE:
                        case KIA_K5_MIDDLE_SIMPLE:
                        case KIA_K5_HIGH_SIMPLE:
                        case KIA_K5_HIGH_RUSSIA_SIMPLE:
                        case KIA_KX5_MIDDLE_SIMPLE:
                        case KIA_KX5_HIGH_SIMPLE:
                        case HYUNDAI_SONATA_MIDDLE_SIMPLE:
                        case HYUNDAI_SONATA_HIGH_SIMPLE:
                        case KIA_SORENTO_SIMPLE:
                        case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
                        case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
                        case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
                            reportCanbusDtvInfo = reportCanbusKiaHyundaiAtvInfo;
                            break;
                        case JEEP_CHEROKEE_2016_RAISE:
                        case JEEP_RENEGADE_2016_RAISE:
                        case JEEP_COMPASS_2017_RAISE:
                            byte[] string2UnicodeBIG = Util.string2UnicodeBIG("");
                            byte[] mergedInfo = Util.byteMerger(new byte[0], string2UnicodeBIG);
                            // The buffer is fixed at 33 bytes. The copy stops at whichever is
                            // shorter, the payload or 33 bytes, and unused slots stay 0. For
                            // example, a 10-byte payload leaves bytes 10 to 32 as zero.
                            reportCanbusDtvInfo = new byte[33];
                            for (int i = 0; i < mergedInfo.length && 33 != i; i++) {
                                reportCanbusDtvInfo[i] = mergedInfo[i];
                            }
                            break;
                        case BENZ_B200_HIWORLD:
                        case MAZDA6_2010_HIWORLD:
                            // The three header bytes are followed by bytes 3 to 14 set to 32, the
                            // ASCII space, which gives twelve spaces of text.
                            reportCanbusDtvInfo = new byte[15];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -46;
                            reportCanbusDtvInfo[2] = 20;
                            for (int i = 3; i < 15; i++) {
                                reportCanbusDtvInfo[i] = 32;
                            }
                            break;
                        case FIAT_DOBLO_SIMPLE:
                            // Only the first three bytes are set. Bytes 3 to 7 keep Java's default
                            // of 0.
                            reportCanbusDtvInfo = new byte[8];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -109;
                            reportCanbusDtvInfo[2] = 15;
                            break;
                        case HONDA_RAISE:
                            // Honda also sends a simple media report here, whether or not porting
                            // is on. Because isPortingReported stays false, the 8-byte frame below
                            // is still stored in settings.
                            Util.reportSimpleMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DTV, 48, false, false);
                            reportCanbusDtvInfo = new byte[8];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -61;
                            break;
                        case JEEP_CHRYSLER_OLD_SIMPLE:
                            reportCanbusDtvInfo = new byte[]{1, 7, 48, 0, 0, 0, 0, 0, 0, 0};
                            break;
                        case PORSCHE_2009_CAYENNE_SIMPLE:
                            reportCanbusDtvInfo = new byte[6];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -126;
                            reportCanbusDtvInfo[2] = 11;
                            reportCanbusDtvInfo[5] = -1;
                            break;
                        case AUDI_A3_SIMPLE:
                            // The fourth byte is the current volume from canbus_cur_vol, which
                            // defaults to 0. The cast keeps only the low 8 bits, so a stored 200
                            // becomes -56.
                            reportCanbusDtvInfo = new byte[]{22, 12, 81, (byte) Settings.System.getInt(mContext.getContentResolver(), "canbus_cur_vol", 0), 3};
                            byte[] bytes = "".getBytes();
                            // Merging in empty text leaves the 5-byte header, which is then passed
                            // to makeBytesFixedLength to size it to 14 bytes.
                            reportCanbusDtvInfo = Util.makeBytesFixedLength(Util.byteMerger(reportCanbusDtvInfo, bytes), 14);
                            break;
                        case OLD_AUDI_A3_HIWORLD:
                        case MISTRA_HIWORLD:
                            // Uses the same 15-byte layout as the BENZ_B200_HIWORLD case with a
                            // different third byte. Bytes 3 to 14 are filled with spaces.
                            reportCanbusDtvInfo = new byte[15];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -46;
                            reportCanbusDtvInfo[2] = 8;
                            for (int i = 3; i < reportCanbusDtvInfo.length; i++) {
                                reportCanbusDtvInfo[i] = 32;
                            }
                            break;
                        case GL8_2017_HIWORLD:
                        case MALIBU_2016_HIWORLD:
                        case EXCELLE_VERANO_2015_HIWORLD:
                        case GL6_HIWORLD:
                            // Byte 3 is derived from whether the disc player reports a disc,
                            // starting from a value of 0.
                            int intByteWithBit = Util.setIntByteWithBit(0, 0, MpegplayerManager.getMpegplayerManager(mContext).isDiscExist());
                            reportCanbusDtvInfo = new byte[16];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -111;
                            reportCanbusDtvInfo[2] = 8;
                            reportCanbusDtvInfo[3] = (byte) intByteWithBit;
                            for (int i = 4; i < reportCanbusDtvInfo.length; i++) {
                                reportCanbusDtvInfo[i] = 0;
                            }
                            break;
                        case HAVAL_H6_HIWORLD:
                            // The whole frame is built by the Util helper from these two bytes.
                            reportCanbusDtvInfo = Util.setReportHiworldSrcInfoData((byte) -111, (byte) 8);
                            break;
                        case PSA_HIWORLD:
                            Util.setByteWithBit((byte) 64, 8, Util.isPowerOffStatus(mContext));
                            reportCanbusDtvInfo = new byte[4];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = 64;
                            reportCanbusDtvInfo[2] = 3;
                            reportCanbusDtvInfo[3] = 0;
                            break;
                        case PSA_RAISE:
                        case PSA_AC_CONTRL_RAISE:
                            // PSA sends two frames. This 12-byte one is saved to currentReportPrev
                            // without any gate, then sent through sndDtvMidea. Because this type
                            // is not porting-reported, the final stage then overwrites
                            // currentReport with the one-space frame, so currentReportPrev and
                            // currentReport end up holding different frames.
                            byte[] prevInfo = new byte[12];
                            prevInfo[0] = 22;
                            prevInfo[1] = -64;
                            prevInfo[2] = 3;
                            prevInfo[3] = -1;
                            Settings.System.putString(mContext.getContentResolver(), "currentReportPrev", Base64.encodeToString(prevInfo, 0));
                            sndDtvMidea(mContext, prevInfo);
                            // The main frame is a single byte, the ASCII space.
                            reportCanbusDtvInfo = Util.byteMerger(new byte[0], " ".getBytes());
                            break;
                        case GEELY_RAISE:
                            reportCanbusDtvInfo = new byte[4];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = -64;
                            reportCanbusDtvInfo[2] = 12;
                            reportCanbusDtvInfo[3] = 0;
                            break;
                        case PEUGEOT_307_408_3008_RAISE:
                            reportCanbusDtvInfo = new byte[6];
                            reportCanbusDtvInfo[0] = 22;
                            reportCanbusDtvInfo[1] = 9;
                            reportCanbusDtvInfo[2] = 5;
                            break;
                        case LEXUS_QIZHI_SIMPLE:
                            // Under the usual gate, it broadcasts source mode 2 and stores 2 as
                            // the previous mode. isSkipReport then suppresses the SettingManager
                            // send and the currentReport write, but currentReport_disc is still
                            // written when porting did not report.
                            if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.DTV || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                                Intent intent = new Intent();
                                intent.setAction("action_qz_oringinal_screen_rep_0x83_status");
                                intent.putExtra("qz_src_mode_status", (byte) 2);
                                Settings.System.putInt(mContext.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_PREV_STATUS", 2);
                                mContext.sendBroadcast(intent);
                                Log.e("", "qz_src_mode_status snd dtv");
                            }
                            reportCanbusDtvInfo = DTVRepCanbus.reportCanbusDtvInfo;
                            isSkipReport = true;
                            break;
                        default:
                            // Unlisted types fall back to the shared, initially empty, DTV array.
                            reportCanbusDtvInfo = DTVRepCanbus.reportCanbusDtvInfo;
                            break;
                    }
                }
                // This is the same gate as in sndDtvMidea. It is checked only after the frame is
                // built, so side effects such as the PSA currentReportPrev write and the Honda
                // simple report happen even when it fails.
                if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.DTV || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                    if (!isSkipReport) {
                        SettingManager.getInstance().reportCanbusInfo(reportCanbusDtvInfo);
                    }
                    // Porting types skip the settings writes here. Those that sent through
                    // sndDtvMidea have already written both keys there.
                    if (!isPortingReported) {
                        if (!isSkipReport) {
                            Settings.System.putString(mContext.getContentResolver(), "currentReport", Base64.encodeToString(reportCanbusDtvInfo, 0));
                        }
                        Settings.System.putString(mContext.getContentResolver(), "currentReport_disc", Base64.encodeToString(reportCanbusDtvInfo, 0));
                    }
                }
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught. Other exceptions from the settings or source
            // managers reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Clears the saved currentReport when the factory can type is 121 or 5 and the usual btState
     * and front-seat source gate holds. It sends nothing on the bus.
     */
    public void reportDestoryCanbusInfo(Context context) {
        try {
            if ((SettingManager.getInstance().getFactoryCanType() == 121 || SettingManager.getInstance().getFactoryCanType() == 5) && Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.DTV || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                // Writing null removes the stored value, so readers of currentReport find no
                // frame.
                Settings.System.putString(context.getContentResolver(), "currentReport", null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
