/*
 * Reports the ATV source to the CAN bus, choosing the payload by the CAN type from
 * Util.getCantype(). reportCanbusInfo runs three stages. First, Util helpers or sndAtvMidea send
 * type-specific media info when Util.isCanbusCmdPorting allows it. Next, the bound
 * ICanbusInterface is told through atvInfoChange. Last, a second payload bt is built and sent
 * through SettingManager. Sending and the Base64 copies kept under the Settings keys currentReport
 * and currentReport_disc happen only while btState is 1 and the front-seat source is ATV or
 * BTPHONE. One CAN type repeats its payload every second from a Timer. reportDestroyCanbusInfo
 * signals atvDestroy and unbinds the service.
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

public class ATVRepCanbus {
    /**
     * Shared payloads used by several CAN-type groups in the second switch. Nothing in this class
     * fills them, so those groups send and store a zero-length array.
     */
    private static byte[] reportCanbusGolfAtvInfo = {};
    private static byte[] reportCanbusAtvInfo = {};
    private static byte[] reportCanbusKiaHyundaiAtvInfo = {};

    /**
     * Created eagerly, so the null branch in getInstance is reached only if this package-visible
     * field is set to null from elsewhere. In that case the lock on the class object keeps two
     * threads from each creating an instance.
     */
    static ATVRepCanbus mRadio = new ATVRepCanbus();

    public static ATVRepCanbus getInstance() {

        synchronized (ATVRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new ATVRepCanbus();
            }
            return mRadio;
        }
    }

    /**
     * State for the once-per-second repeat. timerPerSec and tsPerSec are created lazily on first
     * use and never reassigned here. reportDedicatedPerSec holds the payload that each tick sends.
     */
    private Timer timerPerSec;
    private TimerTask tsPerSec;
    private byte[] reportDedicatedPerSec;

    /**
     * Schedules the repeating send at most once. Because of the null check on tsPerSec, later
     * calls neither reschedule nor replace the task, so every tick uses the Context from the first
     * call.
     */
    private void sndAtvMediaPerSecNew(final Context mContext) {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {

                @Override
                public void run() {
                    sndAtvMidea(mContext, reportDedicatedPerSec);
                }
            };
            // Zero delay and a 1000 ms period, so the first send happens at once on the Timer
            // thread. The task reads reportDedicatedPerSec on each run, so assigning a new array
            // to that field changes what later ticks send without touching the schedule.
            timerPerSec.schedule(tsPerSec, 0, 1000);
        }

    }

    /**
     * Sends bytes only while btState (1 when unset) is 1 and the front-seat source is ATV or
     * BTPHONE. It then keeps the same bytes Base64-encoded under currentReport and
     * currentReport_disc. Any exception from the send is printed and also skips both writes,
     * because they come after the send in the same try.
     */
    private void sndAtvMidea(Context mContext, byte[] bytes) {
        if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == (channelManagerDef.MEDIA_SOURCE_ID.ATV) || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
            try {
                SettingManager.getInstance().reportCanbusInfo(bytes);
                //保存当前report
                Settings.System.putString(mContext.getContentResolver(), "currentReport", Base64.encodeToString(bytes, Base64.DEFAULT));
                Settings.System.putString(mContext.getContentResolver(), "currentReport_disc", Base64.encodeToString(bytes, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportCanbusInfo(Context mContext) {
        // Set to false only by a case whose bt must not be sent; it gates both the send and the
        // currentReport write in the final stage.
        boolean blnIsSend = true;
        // Set when the first switch has already reported for this type. The final stage then
        // leaves currentReport as that report wrote it, but still sends bt and writes
        // currentReport_disc. For example, a type in the first simple-media group reports through
        // the helper, then also sends the default empty bt.
        boolean blnIsSendInt = false;
        byte[] bt = null;

        try {
            // With no SettingManager instance the whole method does nothing, not even the
            // atvInfoChange notice.
            if (null != SettingManager.getInstance()) {
                // When the porting check fails, this switch is skipped and blnIsSendInt stays
                // false, so the final stage writes currentReport from bt instead.
                if (Util.isCanbusCmdPorting(mContext)) {
                    switch (Util.getCantype()) {
                        // This group and the next both get the simple media report with 0xFF. They
                        // differ only in the last argument, false here and true there.
                        case VW_SKODA_SIMPLE:
                        case VW_SKODA_RAISE:
                            Util.reportSimpleMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.ATV, 0xFF, false, false);
                            blnIsSendInt = true;
                            break;
                        case VW_MQB_SIMPLE:
                        case VW_MQB_RAISE:
                        case NISSAN_SIMPLE:
                        case NISSAN_MURANO_SIMPLE:
                        case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                        case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                        case JEEP_CHRYSLER_OLD_SIMPLE:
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
                            Util.reportSimpleMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.ATV, 0xFF, false, true);
                            blnIsSendInt = true;
                            break;
                        case HYUNDAI_KIA_XINBAS:
                        case KIA_SORENTO_XINBAS:
                            Util.reportXinbasMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_TV, false);
                            blnIsSendInt = true;
                            break;
                        // These cases send an empty payload through sndAtvMidea, which writes
                        // currentReport itself. None of them is listed in the second switch, so bt
                        // falls to the default shared empty array.
                        case TOYOTA_XINBAS: {
                            blnIsSendInt = true;
                            sndAtvMidea(mContext, new byte[0]);
                            break;
                        }
                        case TOYOTA_PRADO_2014_XINBAS: {
                            blnIsSendInt = true;
                            sndAtvMidea(mContext, new byte[0]);
                            break;
                        }
                        case JEEP_CHEROKEE_2016_XINBAS:
                        case JEEP_RENEGADE_2016_XINBAS:
                        case JEEP_COMPASS_2017_XINBAS:
                            blnIsSendInt = true;
                            sndAtvMidea(mContext, new byte[0]);
                            break;
                        case MAZDA_6_2010_XINBAS: {
                            blnIsSendInt = true;
                            sndAtvMidea(mContext, new byte[0]);
                            break;
                        }
                        case TUCSON_2016_HIWORLD: {
                            // Twelve space characters are passed as the name bytes.
                            Util.reportHiworldMideaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.TV, false, "            ".getBytes());

                            blnIsSendInt = true;
                            break;
                        }
                        case MAZDA_SIMPLE: {
                            // Builds the timer payload from a 12-wide centred empty string, then
                            // starts the timer. A later call only replaces reportDedicatedPerSec,
                            // which the running task picks up on its next tick.
                            String medialInfo = Util.makeMediaInfoCenteredInBytes(12, "");
                            reportDedicatedPerSec = Util.mergeByteArrayAndAscii(new byte[]{}, medialInfo);
                            sndAtvMediaPerSecNew(mContext);
                            blnIsSendInt = true;
                            break;
                        }
                        default:
                            break;
                    }
                }

                // Sent for every CAN type, whether or not the porting check passed, and before bt
                // is built.
                MyCanbusInferface.sendMsg(mContext, new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface myIcanbusInterface) throws Exception {
                        myIcanbusInterface.atvInfoChange();
                    }
                });

                // Picks the final payload bt; any type not listed uses reportCanbusAtvInfo. A few
                // cases also send on their own before setting bt.
                switch (Util.getCantype()) {
                    case VW_MQB_SIMPLE:
                    case VW_MQB_RAISE:
                        bt = reportCanbusGolfAtvInfo;
                        break;
                    case TUCSON_2016_HIWORLD: {
                        // Four fixed header bytes are merged with the bytes of an empty string.
                        byte[] version = new byte[]{0x13, 0x08, 0x00, (byte) 0x02};
                        byte[] name = "".getBytes();
                        bt = Util.byteMerger(version, name);
                        break;
                    }
                    case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                    case HYUNDAI_KIA_SIMPLE:
                    case JEEP_CHEROKEE_2016_SIMPLE:
                    case JEEP_RENEGADE_2016_SIMPLE:
                    case JEEP_COMPASS_2017_SIMPLE:
                    case KIA_K5_MIDDLE_SIMPLE:
                    case KIA_K5_HIGH_SIMPLE:
                    case KIA_K5_HIGH_RUSSIA_SIMPLE:
                    case KIA_KX5_MIDDLE_SIMPLE:
                    case KIA_KX5_HIGH_SIMPLE:
                    case HYUNDAI_SONATA_MIDDLE_SIMPLE:
                    case HYUNDAI_SONATA_HIGH_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
                        bt = reportCanbusKiaHyundaiAtvInfo;
                        break;
                    case JEEP_CHRYSLER_OLD_SIMPLE:
                        bt = new byte[10];
                        bt[0] = 0x01;
                        bt[1] = 0x07;
                        bt[2] = 0x30;
                        bt[3] = 0x00;
                        bt[4] = 0x00;
                        bt[5] = 0x00;
                        bt[6] = 0x00;
                        bt[7] = 0x00;
                        bt[8] = 0x00;
                        bt[9] = 0x00;
                        break;
                    case JEEP_CHEROKEE_2016_RAISE:
                    case JEEP_RENEGADE_2016_RAISE:
                    case JEEP_COMPASS_2017_RAISE: {
                        String medialWord = "";
                        byte[] name = Util.string2UnicodeBIG(medialWord);
                        byte[] version = new byte[]{};
                        bt = Util.byteMerger(version, name);
                        // Copies into a zero-filled 33-byte array, so the sent payload is always
                        // 33 bytes long. Bytes past index 32 are dropped, and a shorter merge is
                        // padded with zeros; for example, a 10-byte result leaves indices 10 to 32
                        // at zero.
                        byte[] report = new byte[33];
                        for (int i = 0; i < bt.length && 33 != i; i++) {
                            report[i] = bt[i];
                        }
                        bt = report;
                        break;
                    }
                    case BENZ_B200_HIWORLD: {
                        // This 15-byte layout is repeated by two later cases: three leading bytes
                        // followed by twelve ASCII spaces (0x20).
                        bt = new byte[15];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0xD2;
                        bt[2] = 0x08;
                        bt[3] = 0x20;
                        bt[4] = 0x20;
                        bt[5] = 0x20;
                        bt[6] = 0x20;
                        bt[7] = 0x20;
                        bt[8] = 0x20;
                        bt[9] = 0x20;
                        bt[10] = 0x20;
                        bt[11] = 0x20;
                        bt[12] = 0x20;
                        bt[13] = 0x20;
                        bt[14] = 0x20;
                        break;
                    }
                    case MAZDA6_2010_HIWORLD: {
                        bt = new byte[15];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0xD2;
                        bt[2] = 0x08;
                        bt[3] = 0x20;
                        bt[4] = 0x20;
                        bt[5] = 0x20;
                        bt[6] = 0x20;
                        bt[7] = 0x20;
                        bt[8] = 0x20;
                        bt[9] = 0x20;
                        bt[10] = 0x20;
                        bt[11] = 0x20;
                        bt[12] = 0x20;
                        bt[13] = 0x20;
                        bt[14] = 0x20;
                        break;
                    }
                    case HAVAL_H6_HIWORLD: {
                        byte mainCmd = (byte) 0x91;
                        byte attrCmd = (byte) 0x08;
                        bt = Util.setReportHiworldSrcInfoData(mainCmd, attrCmd);
                        break;
                    }
                    case AUDI_A3_SIMPLE: {
                        // Current volume from the Settings key canbus_cur_vol, 0 when unset. The
                        // cast keeps only the low eight bits, so a stored 300 becomes 44.
                        byte volume = (byte) Settings.System.getInt(mContext.getContentResolver(), "canbus_cur_vol", 0x00);
                        byte[] version = new byte[]{
                                (byte) 0x16,
                                (byte) 0x0C,
                                (byte) 0x51,
                                volume,
                                (byte) 0x03
                        };
                        byte[] name = "".getBytes();
                        bt = Util.byteMerger(version, name);

                        bt = Util.makeBytesFixedLength(bt, 14);

                        break;
                    }
                    case FIAT_DOBLO_SIMPLE: {
                        bt = new byte[8];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0x93;
                        bt[2] = (byte) 0x0F;
                        bt[3] = 0x00;
                        bt[4] = 0x00;
                        bt[5] = 0x00;
                        bt[6] = 0x00;
                        bt[7] = 0x00;
                        break;
                    }
                    case PSA_HIWORLD: {
                        int source = 0x40;
                        boolean isPowerOff = Util.isPowerOffStatus(mContext);
                        Util.setByteWithBit((byte) source, 8, (isPowerOff == true ? true : false));
                        bt = new byte[4];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0x40;
                        bt[2] = 03;
                        bt[3] = 0x00;
                        break;
                    }
                    case EXCELLE_VERANO_2015_HIWORLD:
                    case GL8_2017_HIWORLD:
                    case GL6_HIWORLD:
                    case MALIBU_2016_HIWORLD: {
                        bt = new byte[16];
                        int index = 0;
                        int source = 0;
                        // Byte 3 comes from Util.setIntByteWithBit, applied to a start value of 0
                        // at position 0 with whether MpegplayerManager reports a disc present.
                        // Every byte after it stays zero.
                        boolean isPlugIn = MpegplayerManager.getMpegplayerManager(mContext).isDiscExist();
                        source = Util.setIntByteWithBit(index, 0, isPlugIn);
                        bt[0] = 0x16;
                        bt[1] = (byte) 0x91;
                        bt[2] = 0x08;
                        bt[3] = (byte) source;
                        bt[4] = 0x00;
                        bt[5] = 0x00;
                        bt[6] = 0x00;
                        bt[7] = 0x00;
                        bt[8] = 0x00;
                        bt[9] = 0x00;
                        bt[10] = 0x00;
                        bt[11] = 0x00;
                        bt[12] = 0x00;
                        bt[13] = 0x00;
                        bt[14] = 0x00;
                        bt[15] = 0x00;
                        break;
                    }
                    case MISTRA_HIWORLD: {
                        bt = new byte[15];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0xD2;
                        bt[2] = 0x08;
                        bt[3] = 0x20;
                        bt[4] = 0x20;
                        bt[5] = 0x20;
                        bt[6] = 0x20;
                        bt[7] = 0x20;
                        bt[8] = 0x20;
                        bt[9] = 0x20;
                        bt[10] = 0x20;
                        bt[11] = 0x20;
                        bt[12] = 0x20;
                        bt[13] = 0x20;
                        bt[14] = 0x20;
                        break;
                    }
                    case PORSCHE_2009_CAYENNE_SIMPLE: {
                        byte byte6 = (byte) 0x0B;
                        byte byte7 = (byte) 0x00;
                        byte byte8 = (byte) 0x00;
                        byte byte9 = (byte) 0xFF;
                        bt = new byte[6];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0x82;
                        bt[2] = byte6;
                        bt[3] = byte7;
                        bt[4] = byte8;
                        bt[5] = byte9;
                        break;
                    }
                    case LEXUS_QIZHI_SIMPLE: {
                        // Uses the same gate as the final stage. Only when it passes is
                        // QZ_ORIGINAL_SRC_MODE_PREV_STATUS stored as 2 and the source-mode
                        // broadcast sent with 2; the Settings write comes first.
                        if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == (channelManagerDef.MEDIA_SOURCE_ID.ATV) || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                            Intent intent = new Intent();
                            intent.setAction("action_qz_oringinal_screen_rep_0x83_status");
                            intent.putExtra("qz_src_mode_status", (byte) 2);
                            Settings.System.putInt(mContext.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_PREV_STATUS", 2);
                            mContext.sendBroadcast(intent);
                            Log.e("", "qz_src_mode_status snd dtv");
                        }

                        bt = reportCanbusGolfAtvInfo;
                        // With blnIsSend false, the final stage neither sends bt nor writes
                        // currentReport, but it still writes currentReport_disc from
                        // reportCanbusGolfAtvInfo.
                        blnIsSend = false;
                        break;
                    }
                    case PSA_RAISE:
                    case PSA_AC_CONTRL_RAISE: {
                        // The 12-byte payload is stored Base64-encoded under currentReportPrev and
                        // sent at once through sndAtvMidea, which also writes currentReport. bt
                        // then becomes a single space byte. blnIsSendInt stays false, so the final
                        // stage sends that byte and overwrites currentReport with it.
                        byte[] btdedicated = new byte[12];
                        btdedicated[0] = 0x16;
                        btdedicated[1] = (byte) 0xC0;
                        btdedicated[2] = 0x03;
                        btdedicated[3] = (byte) 0xFF;
                        btdedicated[4] = 0;
                        btdedicated[5] = 0;
                        btdedicated[6] = 0;
                        btdedicated[7] = 0;
                        btdedicated[8] = 0;
                        btdedicated[9] = 0;
                        btdedicated[10] = 0;
                        btdedicated[11] = 0;
                        Settings.System.putString(mContext.getContentResolver(), "currentReportPrev", Base64.encodeToString(btdedicated, Base64.DEFAULT));
                        sndAtvMidea(mContext, btdedicated);
                        bt = Util.byteMerger(new byte[]{}, " ".getBytes());
                        break;
                    }
                    case GEELY_RAISE: {
                        bt = new byte[4];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0xC0;
                        bt[2] = 0x0C;
                        bt[3] = 0x00;
                        break;
                    }
                    case OLD_AUDI_A3_HIWORLD:
                        bt = Util.makeBytesFixedLength(new byte[]{}, 15);
                        break;
                    case HONDA_RAISE:
                        // This type sends its simple media report here in the second switch, with
                        // 0x30. blnIsSendInt stays false, so currentReport later holds the 8-byte
                        // bt.
                        Util.reportSimpleMediaInfo(mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.ATV, 0x30, false, false);
                        bt = new byte[8];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0xC3;
                        bt[2] = 0x00;
                        bt[3] = 0x00;
                        bt[4] = 0x00;
                        bt[5] = 0x00;
                        bt[6] = 0x00;
                        bt[7] = 0x00;
                        break;
                    case NISSAN_TEANA_RAISE: {
                        bt = new byte[10];
                        bt[0] = 0x16;
                        bt[1] = (byte) 0xC0;
                        bt[2] = 0x03;
                        bt[3] = 0x00;
                        bt[4] = 0x00;
                        bt[5] = 0x00;
                        bt[6] = 0x00;
                        bt[7] = 0x00;
                        bt[8] = 0x00;
                        bt[9] = 0x00;
                        break;
                    }
                    default:
                        bt = reportCanbusAtvInfo;
                        break;
                }

                // Final stage, under the same btState and front-seat source gate as sndAtvMidea.
                // currentReport_disc is written whenever the gate passes, even when blnIsSend is
                // false.
                if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == (channelManagerDef.MEDIA_SOURCE_ID.ATV) || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                    if (blnIsSend) {
                        SettingManager.getInstance().reportCanbusInfo(bt);
                    }
                    if (!blnIsSendInt && blnIsSend) {
                        Settings.System.putString(mContext.getContentResolver(), "currentReport", Base64.encodeToString(bt, Base64.DEFAULT));
                    }
                    Settings.System.putString(mContext.getContentResolver(), "currentReport_disc", Base64.encodeToString(bt, Base64.DEFAULT));
                }
            }
        } catch (RemoteException e) {
            // A RemoteException ends the method where it is thrown; any sends and Settings writes
            // made before that point stay in effect.
            e.printStackTrace();
        }

    }

    /**
     * Tells the bound ICanbusInterface the ATV source is gone through atvDestroy. For two factory
     * CAN type values, while the usual gate passes, it sets currentReport to null. Then it unbinds
     * the service.
     */
    public void reportDestroyCanbusInfo(Context mContext) {
        try {
            MyCanbusInferface.sendMsg(mContext, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface myIcanbusInterface) throws Exception {
                    myIcanbusInterface.atvDestroy();
                }
            });
            // Only factory CAN types 0x79 and 0x05 clear the stored report; for any other type the
            // last payload stays under currentReport.
            if ((SettingManager.getInstance().getFactoryCanType() == 0x79) || (SettingManager.getInstance().getFactoryCanType() == 0x05)) {
                if (Settings.System.getInt(mContext.getContentResolver(), "btState", 1) == 1 && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.ATV || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                    Settings.System.putString(mContext.getContentResolver(), "currentReport", null);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the service is unbound even when the factory type lookup
        // throws RemoteException.
        MyCanbusInferface.unbindService(mContext);

    }
}
