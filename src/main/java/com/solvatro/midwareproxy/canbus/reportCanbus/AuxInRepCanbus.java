/*
 * Reports AUX-source status to the car's canbus, choosing a frame layout from the current can
 * type. reportCanbusInfo works in two stages. An optional "porting" stage either sends frames at
 * once through sndAuxMidea or Util helpers, or starts a once-per-second Timer. A second stage
 * always builds a fallback frame in buf, which is reported only while Bluetooth state is on and
 * the front seat source is AUX1, AUX2 or BTPHONE. reportDestoryCanbusInfo undoes this by notifying
 * the binder service, stopping the timer and unbinding.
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

/**
 * AUX 源的 canbus 数据上报
 */
public class AuxInRepCanbus {
    /**
     * Created eagerly when the class loads, so the null check in getInstance only builds a new
     * instance if this non-final field is later set to null.
     */
    static AuxInRepCanbus mRadio = new AuxInRepCanbus();
    /**
     * The timer and its task are shared by both periodic senders, so at most one per-second report
     * is scheduled at a time through these fields.
     */
    private Timer timerPerSec;
    private TimerTask tsPerSec;

    /**
     * Locks on the class object, so concurrent callers agree on a single instance even when the
     * field has been cleared.
     */
    public static AuxInRepCanbus getInstance() {
        synchronized (AuxInRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new AuxInRepCanbus();
            }
        }
        return mRadio;
    }

    /**
     * Shared zero-length frame used as buf when the second switch in reportCanbusInfo has no case
     * for the can type.
     */
    private static byte[] reportCanbusAuxInfo = new byte[]{};

    /**
     * The first call for an instance creates the task and captures cmd; later calls find tsPerSec
     * set and change nothing, so the frame stays fixed until destroyTsPerSec clears the task.
     */
    private void sndAuxMediaPerSec(final Context mContext, final byte[] cmd) {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    sndAuxMidea(mContext, cmd);
                }
            };
            // A delay of 0 and a period of 1000 ms give one send at once and then one each second,
            // run on the Timer's own background thread.
            timerPerSec.schedule(tsPerSec, 0, 1000);
        }
    }

    /**
     * Unlike sndAuxMediaPerSec, the task reads the reportDedicatedPerSec field on every tick
     * instead of capturing an argument, so a value stored after the task starts is sent on the
     * next tick.
     */
    private void sndAuxMediaPerSecNew(final Context mContext) {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    sndAuxMidea(mContext, reportDedicatedPerSec);
                }
            };
            timerPerSec.schedule(tsPerSec, 0, 1000);
        }
    }

    /**
     * Every direct and periodic send passes through this gate: the "btState" system setting
     * (default 1 when absent) must equal 1 and the front-seat source must be AUX1, AUX2 or
     * BTPHONE; otherwise the call does nothing.
     */
    private void sndAuxMidea(Context context, byte[] cmd) {
        if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX1
                || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2
                || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
            try {
                // One combination is excluded: with AUX2 as the source and HONDA_CRV_2012_XINBAS
                // as the can type, nothing is reported or stored.
                if (!(SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) ==
                        channelManagerDef.MEDIA_SOURCE_ID.AUX2 && Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS)) {
                    // The same bytes go to SettingManager and, Base64-encoded, into both
                    // "currentReport" and "currentReport_disc", so those settings always hold the
                    // last frame that passed this gate.
                    SettingManager.getInstance().reportCanbusInfo(cmd);
                    Settings.System.putString(context.getContentResolver(), "currentReport",
                            Base64.encodeToString(cmd, Base64.DEFAULT));
                    Settings.System.putString(context.getContentResolver(), "currentReport_disc",
                            Base64.encodeToString(cmd, Base64.DEFAULT));
                }
            } catch (Exception e) {
                // Any failure from the settings provider or the report call is printed and
                // swallowed, so a periodic task keeps running on later ticks.
                e.printStackTrace();
            }
        }
    }

    /**
     * Written by the MAZDA_SIMPLE branch before sndAuxMediaPerSecNew is called, and read again by
     * the timer task on each tick.
     */
    private byte[] reportDedicatedPerSec;

    /**
     * 销毁定时器
     */
    public void destroyTsPerSec() {
        // Clearing both references lets the next periodic request build a new Timer and task; when
        // no task exists the call does nothing.
        if (tsPerSec != null) {
            tsPerSec.cancel();
            timerPerSec = null;
            tsPerSec = null;
        }
    }

    /**
     * 上报AUX源的canbus数据
     */
    public void reportCanbusInfo(final Context context) {
        // true when the porting switch below already handled this can type
        boolean portedHandled = false;
        // Only the LEXUS_QIZHI_SIMPLE case sets this to false, which suppresses the final
        // SettingManager report and the "currentReport" write for buf.
        boolean sndDefaultCd = true;
        byte[] buf;
        try {
            // The first stage runs only when Util.isCanbusCmdPorting reports true for this
            // context; otherwise portedHandled stays false.
            if (Util.isCanbusCmdPorting(context)) {
                portedHandled = true;
                // Each listed can type handles its own report here. The default case resets
                // portedHandled, so for unlisted types the final block also stores buf into the
                // settings keys.
                switch (Util.getCantype()) {
                    case VW_SKODA_SIMPLE:
                    case VW_SKODA_RAISE:
                    case HONDA_DA_SIMPLE:
                    case HONDA_CIVIC_2016_SIMPLE:
                        // Passes 0xff and false as the last flag, unlike the next group, which
                        // passes true; the four types here also run sndAuxMidea with a zero-length
                        // frame.
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX, 0xff, false, false);
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case VW_MQB_SIMPLE:
                    case VW_MQB_RAISE:
                    case NISSAN_SIMPLE:
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                    case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                    case JEEP_CHEROKEE_2016_SIMPLE:
                    case JEEP_RENEGADE_2016_SIMPLE:
                    case JEEP_COMPASS_2017_SIMPLE:
                    case HYUNDAI_KIA_SIMPLE://现代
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
                    case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX, 0xFF, false, true);
                        break;
                    case JEEP_CHRYSLER_OLD_SIMPLE:
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX, 0x00, false, true);
                        break;
                    case AUDI_A3_SIMPLE:
                        // Builds a 14-byte frame. Byte 3 is the "canbus_cur_vol" setting (default
                        // 0) cast to byte, so a stored volume above 127 wraps to a negative byte
                        // value.
                        sndAuxMidea(context, new byte[]{(byte) 0x16, (byte) 0x0c, (byte) 0x53, (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0), (byte) 0x08, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
                        break;
                    case SUBARU_XINBAS:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case BENZ_B200_SIMPLE:
                    case BENZ_B200_LUZHENG:
                        byte flag = 0x0c;
                        if ((byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0) > 0) flag = 0x04;
                        else flag = 0x0c;

                        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG) {
                            flag = (byte) (flag ^ 0x04);
                        }
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case HYUNDAI_KIA_XINBAS:
                    case KIA_SORENTO_XINBAS:
                        Util.reportXinbasMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_AUX, false);
                        break;
                    case HYUNDAI_KIA_RAISE:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case HONDA_ACCORD_2_0_XINBAS:
                        // This type and the three below start the fixed-frame per-second timer
                        // instead of sending once.
                        sndAuxMediaPerSec(context, new byte[]{});
                        break;
                    case HONDA_ACCORD_2_4_XINBAS:
                    case HONDA_CRV_2012_XINBAS:
                    case HONDA_CRV_2015_XINBAS:
                        sndAuxMediaPerSec(context, new byte[]{});
                        break;
                    case HONDA_CIVIC_2016_XINBAS:
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX, 0xFF, false, true);
                        break;
                    case TOYOTA_PRADO_2014_XINBAS:
                    case TOYOTA_XINBAS:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case FORD_MONDEO_2011_SIMPLE:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case FORD_ESCAPE_KUGA_2017_RAISE:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case JEEP_CHEROKEE_2016_XINBAS:
                    case JEEP_RENEGADE_2016_XINBAS:
                    case JEEP_COMPASS_2017_XINBAS:
                    case MAZDA_6_2010_XINBAS:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case TUCSON_2016_HIWORLD:
                        // Passes twelve space bytes as the text argument to
                        // Util.reportHiworldMideaInfo.
                        Util.reportHiworldMideaInfo(context, CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.AUX, false, "            ".getBytes());
                        break;
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE:
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX, 0xFF, false, true);
                        break;
                    case TOYOTA_PRADO_2014_SIMPLE:
                        sndAuxMidea(context, new byte[]{});
                        break;
                    case MAZDA_SIMPLE:
                        // Text is built for width 12 and merged into reportDedicatedPerSec before
                        // the timer starts. Because the task rereads the field, a later call
                        // replaces the bytes sent each second even if the task already exists.
                        String mediaInfo = Util.makeMediaInfoCenteredInBytes(12, "");
                        reportDedicatedPerSec = Util.mergeByteArrayAndAscii(new byte[]{}, mediaInfo);
                        sndAuxMediaPerSecNew(context);
                        break;
                    default:
                        portedHandled = false;
                        break;
                }
            }
            // The binder service is told of the change for every can type, ported or not. An
            // exception from sendMsg is caught below and returns before any report is made.
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                    iCanbusInterface.auxInInfoChange();
                }
            });

            // The second stage runs for every can type. For example, with porting on and
            // AUDI_A3_SIMPLE, the first stage sends the 14-byte volume frame and sets
            // portedHandled; this switch still builds the 0x13 0x53 0x00 0x06 buffer. The final
            // block reports it to SettingManager but writes neither settings key.
            switch (Util.getCantype()) {
                case AUDI_A3_SIMPLE:
                    buf = Util.byteMerger(new byte[]{0x13, 0x53, 0x00, 0x06}, "".getBytes());
                    break;
                case TUCSON_2016_HIWORLD:
                    buf = Util.byteMerger(new byte[]{0x13, 0x0C, 0x00, 0x06}, "".getBytes());
                    break;
                case TOYOTA_PRADO_2014_SIMPLE:
                    buf = new byte[4];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC0;
                    buf[2] = 0x07;
                    buf[3] = 0x00;
                    break;
                case BENZ_B200_HIWORLD:
                case MAZDA6_2010_HIWORLD:
                case OLD_AUDI_A3_HIWORLD:
                case MISTRA_HIWORLD:
                    // A 15-byte frame: three header bytes followed by twelve 0x20 bytes, which are
                    // ASCII spaces.
                    buf = new byte[15];
                    buf[0] = (byte) 0x16;
                    buf[1] = (byte) 0xD2;
                    buf[2] = (byte) 0x0C;
                    for (int i = 3; i < buf.length; i++) {
                        buf[i] = (byte) 0x20;
                    }
                    break;
                case HAVAL_H6_HIWORLD:
                    buf = Util.setReportHiworldSrcInfoData((byte) 0x91, (byte) 0x0C);
                    break;
                case JEEP_2018_COMMANDER_RAISE:
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                case JEEP_2018_WRANGLER_RAISE:
                case JEEP_CHEROKEE_2016_RAISE:
                case JEEP_RENEGADE_2016_RAISE:
                case JEEP_COMPASS_2017_RAISE:
                    byte[] title = Util.string2UnicodeBIG("");
                    byte[] merged = Util.byteMerger(new byte[]{}, title);
                    // A fixed 33-byte buffer. The loop copies at most 33 bytes of the merged title
                    // and stops at index 33, so a longer title is truncated and a shorter one
                    // leaves trailing zero bytes.
                    buf = new byte[33];
                    for (int i = 0; i < merged.length; i++) {
                        if (33 == i) break;
                        buf[i] = merged[i];
                    }
                    break;
                case MALIBU_2016_HIWORLD:
                case GL8_2017_HIWORLD:
                case GL6_HIWORLD:
                case EXCELLE_VERANO_2015_HIWORLD:
                    // Byte 3 carries the value Util.setIntByteWithBit derives from
                    // MpegplayerManager's disc-present flag. Bytes 4 to 15 of the 16-byte frame
                    // stay zero.
                    int discFlag = Util.setIntByteWithBit(0, 0, MpegplayerManager.getMpegplayerManager(context).isDiscExist());
                    buf = new byte[16];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x91;
                    buf[2] = 0x0C;
                    buf[3] = (byte) discFlag;
                    break;
                case PSA_HIWORLD:
                    Util.setByteWithBit((byte) 0x40, 7, Util.isPowerOffStatus(context));
                    buf = new byte[]{};
                    break;
                case FIAT_DOBLO_SIMPLE:
                    buf = new byte[8];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x93;
                    buf[2] = 0x03;
                    break;
                case PORSCHE_2009_CAYENNE_SIMPLE:
                    buf = new byte[6];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x82;
                    buf[2] = 0x09;
                    buf[3] = (byte) 0xFF;
                    buf[4] = (byte) 0xFF;
                    buf[5] = (byte) 0xFF;
                    break;
                case LEXUS_QIZHI_SIMPLE:
                    // Uses the same source gate as sndAuxMidea. Before building its frame, it
                    // broadcasts a mode status of 4 and also saves 4 under
                    // "QZ_ORIGINAL_SRC_MODE_PREV_STATUS".
                    if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX1
                            || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2
                            || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                        Intent intent = new Intent();
                        intent.setAction("action_qz_oringinal_screen_rep_0x83_status");
                        intent.putExtra("qz_src_mode_status", (byte) 4);
                        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_PREV_STATUS", 4);
                        context.sendBroadcast(intent);
                        Log.e("", "qz_src_mode_status snd dtv");
                    }
                    buf = new byte[6];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x82;
                    buf[2] = 0x0B;
                    buf[3] = 0x00;
                    buf[4] = 0x00;
                    buf[5] = (byte) 0xFF;
                    // Because sndDefaultCd is false, this frame is neither reported nor written to
                    // "currentReport". When portedHandled is false it is still written to
                    // "currentReport_disc".
                    sndDefaultCd = false;
                    break;
                case KOLEO_2017_RAISE:
                    buf = new byte[3];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC0;
                    buf[2] = 0x07;
                    break;
                case HONDA_RAISE:
                case HONDA_CRV_LOW_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                    Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX, 0xFF, false, false);
                    // This group reports simple media info at once and still gets an 8-byte frame
                    // whose bytes after index 2 are zero.
                    buf = new byte[8];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC3;
                    buf[2] = 0x00;
                    break;
                case HONDA_CROSSTOUR_RAISE:
                    buf = new byte[3];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x82;
                    buf[2] = 0x03;
                    break;
                case CHERY_HIWORLD:
                    buf = new byte[15];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x91;
                    buf[2] = 0x0C;
                    break;
                case CHERY_RAISE:
                    buf = new byte[10];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC0;
                    buf[2] = 0x07;
                    buf[3] = 0x30;
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE:
                    // The 14-byte frame goes through the gated sndAuxMidea. It is saved under
                    // "currentReportPrev" unconditionally, even when the gate blocks the send.
                    byte[] prevInfo = new byte[14];
                    prevInfo[0] = 0x16;
                    prevInfo[1] = (byte) 0xC0;
                    prevInfo[2] = 0x07;
                    sndAuxMidea(context, prevInfo);
                    Settings.System.putString(context.getContentResolver(), "currentReportPrev",
                            Base64.encodeToString(prevInfo, Base64.DEFAULT));
                    buf = Util.byteMerger(new byte[]{}, " ".getBytes());
                    break;
                case TOYOTA_RAISE:
                case TOYOTA_PRADO_2014_RAISE:
                    buf = new byte[35];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0x99;
                    buf[2] = 0x07;
                    break;
                case HONDA_ACCORD_BINARY:
                    buf = new byte[10];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC0;
                    buf[2] = 0x07;
                    buf[3] = 0x30;
                    break;
                case GEELY_RAISE:
                    buf = new byte[4];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC0;
                    buf[2] = 0x0C;
                    buf[3] = 0x00;
                    break;
                case PEUGEOT_307_408_3008_RAISE:
                    buf = new byte[3];
                    buf[0] = 0x16;
                    buf[1] = 0x09;
                    buf[2] = 0x03;
                    break;
                case THRUMPCHI_RAISE:
                    buf = new byte[12];
                    buf[0] = 0x16;
                    buf[1] = (byte) 0xC0;
                    buf[2] = 0x07;
                    break;
                case JEEP_COMPASS_2017_HIWORLD:
                    // Asks Util.CompensateZero for a 39-byte result from a zero-length source.
                    buf = Util.CompensateZero(new byte[]{}, 39);
                    break;
                case BUICK_ENCLAVE_HIWORLD:
                    // A four-byte header ends with DiscRepCanbus's disc-exist value cast to byte,
                    // and is passed to Util.CompensateZero with a target length of 16.
                    buf = Util.CompensateZero(new byte[]{0x16, (byte) 0x91, 0x0C, (byte) DiscRepCanbus.getInstance().isMpegDiscExist(context)}, 16);
                    break;
                default:
                    buf = reportCanbusAuxInfo;
                    break;
            }
        } catch (Exception e) {
            // failures here drop the report silently
            return;
        }

        try {
            // Repeats the Bluetooth and front-seat source gate used in sndAuxMidea, so buf is
            // reported and stored only while an AUX or BT phone source is active.
            if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX1
                    || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2
                    || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                if (sndDefaultCd) {
                    SettingManager.getInstance().reportCanbusInfo(buf);
                }
                // When the porting stage handled the can type, it has already written the settings
                // through sndAuxMidea. Skipping these writes stops buf from overwriting that
                // frame.
                if (!portedHandled) {
                    if (sndDefaultCd) {
                        Settings.System.putString(context.getContentResolver(), "currentReport",
                                Base64.encodeToString(buf, Base64.DEFAULT));
                    }
                    // Written even when sndDefaultCd is false, so the LEXUS_QIZHI_SIMPLE frame
                    // reaches this key but not "currentReport".
                    Settings.System.putString(context.getContentResolver(), "currentReport_disc",
                            Base64.encodeToString(buf, Base64.DEFAULT));
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Tells the binder service that AUX is being destroyed before clearing state. It runs
     * unbindService last, outside the try, so unbinding happens even when sendMsg throws
     * RemoteException.
     */
    public void reportDestoryCanbusInfo(final Context context) {
        try {
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                    iCanbusInterface.auxInDestroy();
                }
            });
            // Clears "currentReport" only when the factory can type is 0x79 or 5 and the same
            // Bluetooth and source gate passes; for other types the last stored frame is kept.
            if ((SettingManager.getInstance().getFactoryCanType() == 0x79 || SettingManager.getInstance().getFactoryCanType() == 5) && Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX1
                    || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2
                    || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                Settings.System.putString(context.getContentResolver(), "currentReport", null);
            }
            // Stops the per-second task so neither periodic sender keeps reporting after AUX is
            // left; the next reportCanbusInfo call can start a fresh one.
            destroyTsPerSec();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MyCanbusInferface.unbindService(context);
    }

}
