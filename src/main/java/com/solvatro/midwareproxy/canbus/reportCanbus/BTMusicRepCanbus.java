/*
 * Turns Bluetooth-music state changes into CAN-bus reports, choosing a frame by the configured CAN
 * type. reportCanbusInfo runs a per-type simple-media step when command porting is on, then
 * notifies the bound ICanbusInterface. It then builds a second per-type frame, hands it to
 * SettingManager and mirrors it into Settings.System as Base64. Most sends happen only when the
 * "btState" setting is 1 and the front-seat source is BTAUDIO or BTPHONE. Some types instead start
 * a once-per-second Timer held in shared fields, which reportDestroyCanbusInfo stops through
 * destroyTsPerSec.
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
 * Used as one shared instance through getInstance, so the timer, the dedicated frame and the last
 * ID3 strings are shared by every caller.
 */
public class BTMusicRepCanbus {

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object; its null
     * branch only runs if this field is cleared.
     */
    static BTMusicRepCanbus mRadio = new BTMusicRepCanbus();
    /**
     * Empty frame that the default case of reportCanbusInfo sends; it is static, so every instance
     * sees the same array.
     */
    private static byte[] reportCanbusA2dpInfo = new byte[]{};

    /**
     * Locking on the class object makes the null check and the creation one step, so two threads
     * cannot build two instances if the field was cleared.
     */
    public static BTMusicRepCanbus getInstance() {
        synchronized (BTMusicRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new BTMusicRepCanbus();
            }
            return mRadio;
        }
    }
    /**
     * Last title, artist and album passed to reportA2dpId3Info, overwritten on each call.
     */
    private String mBtMusicTitle = "";
    private String mBtMusicArtist = "";
    private String mBtMusicAlbum = "";
    /**
     * timerPerSec and tsPerSec are both set while a per-second report runs. destroyTsPerSec
     * cancels and clears both, so the next start builds a fresh Timer, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer timerPerSec;
    private TimerTask tsPerSec;
    /**
     * Read by the sndA2dpMediaPerSecNew task on every tick, so assigning a new array here changes
     * what the next tick sends without restarting the timer.
     */
    private byte[] reportDedicatedPerSec;

    /**
     * Starts a repeating report of rt on the Timer thread: the first run is immediate, then one
     * run every 1000 ms. If a task already exists nothing changes, so the rt of the first call
     * keeps being sent and any later rt is ignored until destroyTsPerSec runs.
     */
    private void sndA2dpMediaPerSec(final Context context, final byte[] rt) {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    sndA2dpMidea(context, rt);
                }
            };
            // Example: a start at t=0 sends at 0 s, 1 s, 2 s and so on, and every tick still
            // passes through the btState and source checks in sndA2dpMidea.
            timerPerSec.schedule(tsPerSec, 0, 1000);
        }
    }

    /**
     * Same scheduling as sndA2dpMediaPerSec, but the task reads reportDedicatedPerSec at each tick
     * instead of capturing one array. Both methods share tsPerSec, so whichever starts first owns
     * the running task and the other does nothing until it is destroyed.
     */
    private void sndA2dpMediaPerSecNew(final Context context) {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    sndA2dpMidea(context, reportDedicatedPerSec);
                }
            };
            timerPerSec.schedule(tsPerSec, 0, 1000);
        }
    }

    /**
     * Sends one frame and records it, but only when "btState" equals 1 (its default when absent)
     * and the front-seat source is BTAUDIO or BTPHONE; otherwise it returns silently. It runs on
     * the caller's thread or on the Timer thread.
     */
    private void sndA2dpMidea(Context context, byte[] rt) {
        if (Settings.System.getInt(context.getContentResolver(), "btState", 1) != 1) {
            return;
        }
        // The source is read twice, so a source switch between the two reads can make the test
        // compare two different values.
        if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO ||
                SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) {
            // Exceptions from the report or the settings writes are printed and swallowed. An
            // exception escaping a TimerTask would end the Timer thread and stop all later ticks.
            try {
                SettingManager.getInstance().reportCanbusInfo(rt);
                // The same Base64 text goes to both keys, so after a send here "currentReport" and
                // "currentReport_disc" hold identical values.
                Settings.System.putString(context.getContentResolver(),"currentReport",Base64.encodeToString(rt, Base64.DEFAULT));

               Settings.System.putString(context.getContentResolver(),
                       "currentReport_disc",Base64.encodeToString(rt, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when a task exists: a Timer created without a task is left running, and a second
     * call after a stop does nothing.
     */
    public void destroyTsPerSec() {
        if (tsPerSec != null) {
            tsPerSec.cancel();
            tsPerSec = null;
            if (timerPerSec != null) {
                timerPerSec.cancel();
            }
            timerPerSec = null;
        }
    }

    /**
     * Keeps the strings on this instance and passes them unchanged to btMusicId3InfoChange through
     * MyCanbusInferface.sendMsg, which supplies the ICanbusInterface to the callback. No btState
     * or source check is made here.
     */
    public void reportA2dpId3Info(Context context, final String title, final String artist, final String album) {
        mBtMusicTitle = title;
        mBtMusicArtist = artist;
        mBtMusicAlbum = album;
        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            @Override
            public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                iCanbusInterface.btMusicId3InfoChange(title, artist, album);
            }
        });
    }

    /**
     * The two flags shape the final step: simpleMedia blocks both Settings writes but not the
     * report, and skipReport blocks the report and the currentReport write but not
     * currentReport_disc. Only RemoteException is caught, so any other exception from a case
     * leaves the method.
     */
    public void reportCanbusInfo(Context context) {

        byte[] rt = new byte[]{};
        boolean simpleMedia = false;
        // set when rt must not be reported nor stored as the current report
        boolean skipReport = false;
        try {
            // The returned CAN type is discarded; the switches below branch on Util.getCantype
            // instead.
            SettingManager.getInstance().getFactoryCanType();
            if (SettingManager.getInstance() == null) {
                return;
            }
            // This first switch runs only when Util.isCanbusCmdPorting is true, while the second
            // switch runs either way. Each matched case here sets simpleMedia, so for these types
            // the final step still reports rt but writes neither settings key.
            if (Util.isCanbusCmdPorting(context)) {
                switch (Util.getCantype()) {

                    case VW_MQB_RAISE:
                    case NISSAN_SIMPLE:
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0xFF, false, true);
                        break;
                    case VW_SKODA_RAISE:
                    case HONDA_DA_SIMPLE:
                    case HONDA_CIVIC_2016_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0xFF, false, false);

                        // These types send a simple-media report and also an empty frame through
                        // sndA2dpMidea. When BT is active, that call writes the empty frame to
                        // both keys even though simpleMedia blocks the later writes.
                        sndA2dpMidea(context, new byte[]{});
                        break;
                    case VW_SKODA_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x30, false, false);

                        sndA2dpMidea(context, new byte[]{});
                        break;
                    case VW_MQB_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x30, false, true);
                        break;
                    case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                    case JEEP_CHEROKEE_2016_SIMPLE:
                    case JEEP_RENEGADE_2016_SIMPLE:
                    case JEEP_COMPASS_2017_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x11, false, true);
                        break;
                    case TOYOTA_PRADO_2014_XINBAS:
                    case TOYOTA_XINBAS:
                        simpleMedia = true;
                        sndA2dpMidea(context, new byte[]{});
                        break;
                    case SUBARU_XINBAS:
                        simpleMedia = true;
                        sndA2dpMidea(context, new byte[]{});
                        break;
                    case BENZ_B200_SIMPLE:
                    case BENZ_B200_LUZHENG:
                        simpleMedia = true;
                        byte benz_volume = (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0);
                        benz_volume = (byte) (benz_volume > 0 ? 0x04 : 0x0C);
                        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG) {
                            benz_volume = (byte) (benz_volume ^ 0x04);
                        }
                        sndA2dpMidea(context, new byte[]{});
                        break;
                    case JEEP_CHEROKEE_2016_XINBAS:
                    case JEEP_RENEGADE_2016_XINBAS:
                    case JEEP_COMPASS_2017_XINBAS:
                    case MAZDA_6_2010_XINBAS:
                        simpleMedia = true;
                        // Reported directly, with no btState or source check, unlike the cases
                        // that go through sndA2dpMidea.
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        break;
                    case AUDI_A3_SIMPLE:
                        simpleMedia = true;
                        // The fourth byte is the "canbus_cur_vol" setting cast to byte: a stored
                        // 20 becomes 0x14, and a value above 255 keeps only its low 8 bits.
                        sndA2dpMidea(context, new byte[]{
                                0x16, 0x0C, 0x40, (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0), 0x08, 0, 0, 0, 0, 0, 0, 0, 0, 0
                        });
                        break;
                    case HYUNDAI_KIA_XINBAS:
                    case KIA_SORENTO_XINBAS:
                        simpleMedia = true;
                        Util.reportXinbasMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_A2DP,false);
                        break;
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
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x30, false, true);
                        break;
                    case MAZDA_SIMPLE:
                        simpleMedia = true;
                        // Builds text centred to width 12 from an empty string, stores it behind
                        // an empty prefix in reportDedicatedPerSec, then starts the timer. If the
                        // timer already runs, the assignment alone changes the frame sent on the
                        // next tick.
                        String text = Util.makeMediaInfoCenteredInBytes(12, "");

                        byte[] notice = new byte[]{};
                        reportDedicatedPerSec = Util.mergeByteArrayAndAscii(notice, text);
                        sndA2dpMediaPerSecNew(context);
                        break;
                    case TOYOTA_PRADO_2014_SIMPLE:
                        simpleMedia = true;
                        sndA2dpMidea(context, new byte[]{});
                        break;
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x12, false, true);
                        break;
                    case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x30, false, true);
                        break;
                    case TUCSON_2016_HIWORLD:
                        simpleMedia = true;
                        Util.reportHiworldMideaInfo(context, CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.A2DP,
                                false, "            ".getBytes());
                        break;
                    case HONDA_CIVIC_2016_XINBAS:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x40, false, false);
                        break;
                    case HONDA_ACCORD_2_0_XINBAS:
                        simpleMedia = true;
                        // If a per-second task is already running, this empty rt is ignored and
                        // the earlier frame keeps being sent, as in the two Honda cases below.
                        sndA2dpMediaPerSec(context, new byte[]{});
                        break;
                    case HONDA_ACCORD_2_4_XINBAS:
                    case HONDA_CRV_2015_XINBAS:
                        simpleMedia = true;
                        sndA2dpMediaPerSec(context, new byte[]{});
                        break;
                    case HONDA_CRV_2012_XINBAS:
                        simpleMedia = true;
                        sndA2dpMediaPerSec(context, new byte[]{});
                        break;
                    case FORD_ESCAPE_KUGA_2017_RAISE:
                        simpleMedia = true;
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                                0x40, false, false);
                        break;

                    default:
                        break;
                }
            }
            // Sent on every call, whatever the CAN type, porting flag, btState or source, before
            // the frame of the second switch is built.
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                    iCanbusInterface.btMusicInfoChange();
                }
            });

            // Each case sets rt for the final step, and some also report or broadcast on their
            // own. Types not listed fall to the default and send the shared empty array.
            switch (Util.getCantype()) {
                case AUDI_A3_SIMPLE:
                    rt = Util.byteMerger(new byte[]{0x13, 0x53, 0, 0x06}, "".getBytes());
                    break;
                case PORSCHE_2009_CAYENNE_SIMPLE:

                    rt = new byte[6];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0x82;
                    rt[2] = 0x0A;
                    rt[3] = (byte) 0xFF;
                    rt[4] = (byte) 0xFF;
                    rt[5] = (byte) 0xFF;
                    break;
                case LEXUS_QIZHI_SIMPLE:
                    // The broadcast and the PREV_STATUS write need the same btState and BT-source
                    // test as the final step. skipReport is set either way, so this type never
                    // sends rt to SettingManager or writes currentReport. currentReport_disc still
                    // gets the empty rt when the final test passes.
                    if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 &&
                            (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO ||
                                    SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                        Intent intent = new Intent();
                        intent.setAction("action_qz_oringinal_screen_rep_0x83_status");
                        intent.putExtra("qz_src_mode_status", (byte) 0x06);
                        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_PREV_STATUS", 0x04);
                        context.sendBroadcast(intent);
                        Log.e("", "qz_src_mode_status snd android");
                    }
                    skipReport = true;
                    rt = new byte[]{};
                    break;
                case BENZ_B200_HIWORLD:
                case MAZDA6_2010_HIWORLD:
                    // Twelve space bytes in the platform default charset, appended to an empty
                    // title.
                    byte[] empty = "            ".getBytes();
                    byte[] title0 = new byte[]{};
                    rt = Util.byteMerger(title0, empty);
                    break;
                case TOYOTA_PRADO_2014_SIMPLE:
                    rt = new byte[4];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC0;
                    rt[2] = 0x0B;
                    rt[3] = 0x00;
                    break;
                case TUCSON_2016_HIWORLD:
                    byte title_status = (byte) 0x04;
                    byte[] music_id3_info = "".getBytes();
                    rt = Util.byteMerger(new byte[]{0x13, 0x15, 0, title_status}, music_id3_info);
                    break;
                case MALIBU_2016_HIWORLD:
                case GL8_2017_HIWORLD:
                case GL6_HIWORLD:
                case EXCELLE_VERANO_2015_HIWORLD:
                // rt is 16 bytes with only the first 4 set, so the rest stay zero. disc_status
                // starts at 0 and goes through setIntByteWithBit with index 0, true when
                // MpegplayerManager reports a disc and false otherwise.
                rt=new byte[16];
                    int disc_status=0x00;
                    disc_status =MpegplayerManager.getMpegplayerManager(context).isDiscExist()?
                            Util.setIntByteWithBit(disc_status,0,true):Util.setIntByteWithBit(disc_status,0,false);
                    rt[0] = 0x16;
                    rt[1] = (byte) 0x91;
                    rt[2] = 0x0a;
                    rt[3] = (byte)disc_status;
                    // Reported here unconditionally, then again in the final step when BT is the
                    // active source, so these types can send the same frame twice in one call.
                    SettingManager.getInstance().reportCanbusInfo(rt);
                    break;
                case MISTRA_HIWORLD:
                    // Header 0x16 0xD2 0x15 followed by twelve 0x20 bytes, which are ASCII spaces.
                    rt = new byte[15];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xD2;
                    rt[2] = 0x15;
                    rt[3] = (byte) 0x20;
                    rt[4] = (byte) 0x20;
                    rt[5] = (byte) 0x20;
                    rt[6] = (byte) 0x20;
                    rt[7] = (byte) 0x20;
                    rt[8] = (byte) 0x20;
                    rt[9] = (byte) 0x20;
                    rt[10] = (byte) 0x20;
                    rt[11] = (byte) 0x20;
                    rt[12] = (byte) 0x20;
                    rt[13] = (byte) 0x20;
                    rt[14] = (byte) 0x20;

                    break;
                case HAVAL_H6_HIWORLD:
                    byte[] pre = new byte[]{};
                    byte[] title1 = "".getBytes();
                    rt = Util.byteMerger(pre, title1);
                    break;
                case CHERY_HIWORLD:
                    // Java zero-fills new arrays, so the explicit zeros here and in the fixed
                    // frames below only restate the default. This frame is 3 header bytes plus 12
                    // zeros.
                    rt = new byte[15];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0x91;
                    rt[2] = (byte) 0x85;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;
                    rt[8] = 0x00;
                    rt[9] = 0x00;
                    rt[10] = 0x00;
                    rt[11] = 0x00;
                    rt[12] = 0x00;
                    rt[13] = 0x00;
                    rt[14] = 0x00;

                    break;
                // Same 10-byte frame as CHERY_RAISE. Its 0x16 0xC0 0x0B header is also used by the
                // TOYOTA_PRADO_2014_SIMPLE, THRUMPCHI_RAISE and PSA frames, which differ in
                // length.
                case 
                        KOLEO_2017_RAISE:
                    rt = new byte[10];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC0;
                    rt[2] = 0x0B;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;
                    rt[8] = 0x00;
                    rt[9] = 0x00;

                    break;
                case CHERY_RAISE:
                    rt = new byte[10];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC0;
                    rt[2] = 0x0B;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;
                    rt[8] = 0x00;
                    rt[9] = 0x00;

                    break;
                case BESTUNE_X80_2017_RAISE:
                    // The converted "BT MUSIC" text is reported at once, with no btState or source
                    // check. rt is only the CompensateZero result for an empty array and 10, and
                    // it is sent in the final step.
                    byte[] preText = Util.CompensateZero(new byte[]{}, 10);
                    byte[] title2 = "BT MUSIC".getBytes();
                    byte[] title3 = Util.phoneNum2UnicodeLittleExtra(title2);
                    byte[] mergeText = Util.byteMerger(new byte[]{}, title3);
                    SettingManager.getInstance().reportCanbusInfo(mergeText);
                    rt = preText;

                    break;
                case HONDA_RAISE:
                case HONDA_CRV_LOW_RAISE:
                case HONDA_CRV_HIGH_RAISE:

                    // This switch is not gated by isCanbusCmdPorting, so the simple-media report
                    // goes out even with porting off. simpleMedia stays false, so rt is also
                    // stored.
                    Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP,
                            0xFF, false, false);
                    rt = new byte[8];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC3;
                    rt[2] = 0x00;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;

                    break;
                case HYUNDAI_KIA_RAISE:
                    // The empty frame is sent first through sndA2dpMidea, which writes both keys
                    // when BT is active. The final step then overwrites both keys with the 3-byte
                    // frame.
                    sndA2dpMidea(context, new byte[]{});
                    rt = new byte[3];
                    rt[0] = 0x16;
                    rt[1] = 0x09;
                    rt[2] = 0x11;

                    break;
                case JEEP_CHRYSLER_OLD_SIMPLE:
                    rt = new byte[10];
                    rt[0] = 0x01;
                    rt[1] = 0x07;
                    rt[2] = 0x30;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;
                    rt[8] = 0x00;
                    rt[9] = 0x00;

                    break;
                case JEEP_COMPASS_2017_HIWORLD:
                    rt = new byte[0];
                    try {
                        // Java's "Unicode" charset encodes UTF-16 with a byte-order mark, so "BT
                        // MUSIC" gives 2 + 8×2 = 18 bytes. That is under 39, so CompensateZero is
                        // asked for 39. If encoding throws, rt stays the empty array set above.
                        byte[] JEEP_HIWORLD_LITTLE_TEST = "BT MUSIC".getBytes("Unicode");
                        byte[] preman = new byte[]{};
                        rt = Util.byteMerger(preman, JEEP_HIWORLD_LITTLE_TEST);
                        if (rt.length < 39) {
                            rt = Util.CompensateZero(rt, 39);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case HONDA_CROSSTOUR_RAISE:
                    rt = new byte[3];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0x82;
                    rt[2] = 0x06;

                    break;
                case  PSA_AC_CONTRL_RAISE:
                case PSA_RAISE:
                    byte[] psa = new byte[14];
                    psa[0] = 0x16;
                    psa[1] = (byte) 0xC0;
                    psa[2] = 0x0B;
                    psa[3] = 0x00;
                    psa[4] = 0x00;
                    psa[5] = 0x00;
                    psa[6] = 0x00;
                    psa[7] = 0x00;
                    psa[8] = 0x00;
                    psa[9] = 0x00;
                    psa[10] = 0x00;
                    psa[11] = 0x00;
                    psa[12] = 0x00;
                    psa[13] = 0x00;
                    // The 14-byte frame is saved under "currentReportPrev" and sent through
                    // sndA2dpMidea, which also writes it to currentReport. rt then becomes a
                    // single space, so when BT is active the final step replaces currentReport
                    // with it. Only currentReportPrev keeps the full frame.
                    Settings.System.putString(context.getContentResolver(), "currentReportPrev",
                            Base64.encodeToString(psa, Base64.DEFAULT));
                    sndA2dpMidea(context, psa);
                    rt = Util.byteMerger(new byte[]{}, " ".getBytes());

                    break;
                case PEUGEOT_307_408_3008_RAISE:
                    rt = new byte[6];
                    rt[0] = 0x16;
                    rt[1] = 0x09;
                    rt[2] = 0x0B;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;

                    break;
                case THRUMPCHI_RAISE:
                    rt=new byte [12];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC0;
                    rt[2] = 0x0B;
                    rt[3] = 0x00;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;
                    rt[8] = 0x00;
                    rt[9] = 0x00;
                    rt[10] = 0x00;
                    rt[11] = 0x00;

                    break;
                case HONDA_ACCORD_BINARY:
                    // Same header as the other 0xC0 frames, but byte 3 is 0x30 instead of 0.
                    rt=new byte [10];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC0;
                    rt[2] = 0x0B;
                    rt[3] = 0x30;
                    rt[4] = 0x00;
                    rt[5] = 0x00;
                    rt[6] = 0x00;
                    rt[7] = 0x00;
                    rt[8] = 0x00;
                    rt[9] = 0x00;

                    break;
                case HAIMA_S7_S5_FAMILY_RAISE:
                    rt = new byte [4];
                    rt[0] = 0x16;
                    rt[1] = (byte) 0xC4;
                    rt[2] = 0x0B;
                    rt[3] = 0x00;

                    break;
                case GEELY_RAISE:
                    // Reported immediately without the BT checks, and rt stays empty, so the final
                    // step can report the empty array a second time.
                    rt = new byte []{};
                    SettingManager.getInstance().reportCanbusInfo(rt);

                    break;
                case JEEP_2018_COMMANDER_RAISE:
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                case JEEP_2018_WRANGLER_RAISE:
                case JEEP_CHEROKEE_2016_RAISE:
                case JEEP_RENEGADE_2016_RAISE:
                case JEEP_COMPASS_2017_RAISE: {
                    // A fixed 33-byte frame: songName is copied from its start, a longer name is
                    // cut at 33 bytes and a shorter one leaves trailing zeros. The braces scope
                    // preman and songName so that MAZDA_6_XINBAS can declare the same names in
                    // this switch.
                    rt = new byte[33];
                    byte[] JEEP_HIWORLD_LITTLE_TEST2 = Util.string2UnicodeBIG("");
                    byte[] preman = new byte[]{};
                    byte[] songName = Util.byteMerger(preman, JEEP_HIWORLD_LITTLE_TEST2);

                    for (int i = 0; i < songName.length; i++) {
                        if (33 == i) {
                            break;
                        }
                        rt[i] = songName[i];
                    }

                    break;
                }
                case MAZDA_6_XINBAS:
                byte[] preman = new byte[]{};
                    // "BT MUSIC" gives 8 bytes in an ASCII-compatible default charset, and
                    // makeBytesFixedLength is then asked for 14.
                    byte[] songName = "BT MUSIC".getBytes();
                    byte[] result = Util.byteMerger(preman, songName);
                    result = Util.makeBytesFixedLength(result, 14);
                    rt = result;
                    break;
                case WEIWANG_M50F_OUDI:
                    rt = Util.makeBytesFixedLength(new byte[]{}, 10);
                    break;

                default:
                    // Uses the static empty array itself, not a copy.
                    rt = reportCanbusA2dpInfo;
                    break;
            }

            // Example: for TOYOTA_PRADO_2014_SIMPLE with porting on, the first switch sets
            // simpleMedia, so its 4-byte frame is reported but neither key is written. With
            // porting off, both keys get the frame.
            if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 &&
                    (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO ||
                            SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                if (!skipReport) {
                    SettingManager.getInstance().reportCanbusInfo(rt);
                }
                if (!simpleMedia) {
                    if (!skipReport) {
                        Settings.System.putString(context.getContentResolver(), "currentReport",
                                Base64.encodeToString(rt, Base64.DEFAULT));
                    }
                    // Written even when skipReport is set, so for LEXUS_QIZHI_SIMPLE this key gets
                    // the empty frame while currentReport keeps its old value.
                    Settings.System.putString(context.getContentResolver(),
                            "currentReport_disc",Base64.encodeToString(rt, Base64.DEFAULT));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when "btState" is 1 (its default when absent); otherwise nothing happens, not even
     * the timer stop. It notifies the interface through btMusiceDestroy, and for factory CAN types
     * 121 and 5 it stores null under currentReport when BT is the front source.
     */
    public void reportDestroyCanbusInfo(Context context) {
        if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1) {
            try {
                MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                        iCanbusInterface.btMusiceDestroy();
                    }
                });
                if (SettingManager.getInstance().getFactoryCanType() == 121 ||
                        SettingManager.getInstance().getFactoryCanType() == 5) {
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO ||
                            SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) {
                        Settings.System.putString(context.getContentResolver(), "currentReport", null);
                    }
                }
                // Runs after the notification and the settings step, so a RemoteException from
                // either skips it and leaves the per-second task running.
                destroyTsPerSec();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
