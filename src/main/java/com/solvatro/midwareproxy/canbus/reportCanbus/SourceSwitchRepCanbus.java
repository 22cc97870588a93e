/*
 * Reports media-source events (entering or leaving the UI, leaving AUX IN2, MPU media status, no
 * media, source switch, device on) to the CAN box, choosing a byte frame for each vehicle CAN type
 * returned by Util.getCantype(). Most public methods first forward the event to ICanbusInterface
 * through MyCanbusInferface.sendMsg, then send a type-specific frame through
 * SettingManager.reportCanbusInfo or a Util helper, and some also write Settings.System values
 * that other methods read back. One shared instance holds a one-second Timer/TimerTask pair that
 * repeats a no-media frame, plus reportDedicatedPerSec, which that task reads on every tick.
 * reportNomediaCanbusInfo can start the repeat and reportDestroyCanbusInfo stops it, so the two
 * must be paired.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenCmdSnd;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton whose instance is created eagerly; its timer fields are shared by every caller, so one
 * repeating report exists per process at a time.
 */
public class SourceSwitchRepCanbus {

    /**
     * Created lazily by the two per-second senders and dropped by destroyTsPerSec, so the next
     * sender call builds a fresh Timer.
     */
    private Timer timerPerSec;
    /**
     * A non-null task means a repeat is already scheduled; both senders then do nothing, so a
     * later frame cannot replace a running one until destroyTsPerSec clears this field.
     */
    private TimerTask tsPerSec;
    static SourceSwitchRepCanbus mRadio = new SourceSwitchRepCanbus();
    /**
     * Holds the last cantype passed to reportIinitInforToCAN.
     */
    private int cantype;
    /**
     * Frame sent by the task from sndNoSrcMediaPerSecNew; because the task reads the field on each
     * run, assigning a new array changes what the next tick sends without rescheduling.
     */
    private byte[] reportDedicatedPerSec;

    /**
     * Cancels the repeating task and clears both references, which lets the next
     * sndNoSrcMediaPerSec or sndNoSrcMediaPerSecNew call schedule again; does nothing when no task
     * exists.
     */
    private void destroyTsPerSec() {
        if (tsPerSec != null) {
            tsPerSec.cancel();
            timerPerSec = null;
            tsPerSec = null;
        }
    }

    /**
     * Locks on the class and rebuilds the instance only if the static field has been set to null,
     * then returns the shared object.
     */
    public static SourceSwitchRepCanbus getInstance() {
        synchronized (SourceSwitchRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new SourceSwitchRepCanbus();
            }
            return mRadio;
        }
    }

    /**
     * Builds a 30-byte text field from mediaInfo converted by Util.phoneNum2UnicodeBig and appends
     * it to msg; with b equal to 0xFF the text is centred, with any other b it starts at offset 0.
     */
    private byte[] getJeepRaiseMediaInfo(byte[] msg, String mediaInfo, int b) {
        byte[] outputInfo = new byte[30];
        byte[] mediaInfoByte = Util.phoneNum2UnicodeBig(mediaInfo.getBytes());
        // The centred start is half the free space rounded down to an even offset: 6 converted
        // bytes give half 12, so index 12; 8 bytes give half 11 (odd), so index 10.
        int index = (30 - mediaInfoByte.length) / 2 + 1;
        if (((30 - mediaInfoByte.length) / 2) % 2 != 0) {
            index = index - 1 - 1;
        } else {
            index = index - 1;
        }
        // Any converted text longer than 30 bytes overruns outputInfo here or in the copy loop and
        // throws ArrayIndexOutOfBoundsException, since the start offset no longer fits.
        if (b != 0xFF) {
            index = 0;
        }
        for (int i = index; i < index + mediaInfoByte.length; i++) {
            outputInfo[i] = mediaInfoByte[i - index];
        }
        // The padded 30-byte field is combined with msg through Util.byteMerger, and the merged
        // array is returned to the caller.
        msg = Util.byteMerger(msg, outputInfo);
        return msg;
    }

    /**
     * Sends msg now and then every second on the Timer thread; msg is captured when the task is
     * created, so a call made while a task already exists has no effect.
     */
    private void sndNoSrcMediaPerSec(byte[] msg) {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    try {
                        SettingManager.getInstance().reportCanbusInfo(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            //1秒定时器

            timerPerSec.schedule(tsPerSec, 0, 1 * 1 * 1 * 1000);
        }
    }

    /**
     * Same one-second repeat as sndNoSrcMediaPerSec, but the frame comes from the
     * reportDedicatedPerSec field, which the caller must set before calling.
     */
    private void sndNoSrcMediaPerSecNew() {
        if (timerPerSec == null) {
            timerPerSec = new Timer();
        }
        if (tsPerSec == null) {
            tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Reads the field on each tick, not once at creation, so the latest
                        // assigned frame is the one sent.
                        SettingManager.getInstance().reportCanbusInfo(reportDedicatedPerSec);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            //1秒定时器

            timerPerSec.schedule(tsPerSec, 0, 1 * 1 * 1 * 1000);
        }
    }

    //----------------------------------------------------------退出ui时的流程---------------------------------------------------------------------
    public void reportDestroyCanbusInfo(Context context) {
        // Stops any per-second no-media repeat first, so nothing keeps reporting after the UI is
        // left.
        destroyTsPerSec();
        switch (Util.getCantype()) {
            // For LEXUS_QIZHI_SIMPLE, writes a system setting and reports audio status (1, 0); the
            // no-media path sends (0, 0) on the same type.
            case LEXUS_QIZHI_SIMPLE:
                Settings.System.putInt(context.getContentResolver(), "", 1);
                QzOringinalScreenCmdSnd.getInstance().cmdRepAudioStatus((byte) 1, (byte) 0);
                break;
        }

    }
    //----------------------------------------------------------退出ui时的流程---------------------------------------------------------------------
    //----------------------------------------------------------退出AUX IN2时的流程---------------------------------------------------------------------

    public void reportExitSrcAuxIn2(Context context) {
        // Notifies the bound interface first; the frame below is sent only when CAN command
        // porting is enabled.
        try {
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface imp) throws Exception {
                    imp.sourceSwitchExitSrcAuxIn2InfoChange();
                }
            });
            // The single-unit Ford types and the Xinbas Ford types each get one frame; any other
            // type sends nothing here.
            if (Util.isCanbusCmdPorting(context)) {
                switch (Util.getCantype()) {
                    //单机
                    case FORD_SIMPLE:
                    case FORD_ESCAPE_KUGA_SIMPLE:
                    case FORD_ECOSPORT_SIMPLE:
                    case FORD_FIESTA_SIMPLE:
                    case FORD_EDGE_SIMPLE:
                    case FORD_EDGE_2013_SIMPLE:
                    case FORD_ESCAPE_KUGA_2017_RAISE: {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
                    //信步
                    case FORD_XINBAS:
                    case FORD_ESCAPE_KUGA_XINBAS:
                    case FORD_ECOSPORT_XINBAS:
                    case FORD_FIESTA_XINBAS:
                    case FORD_EDGE_XINBAS:
                    case FORD_EDGE_2013_XINBAS: {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
                    case BESTUNE_X80_2017_RAISE:
                    default:
                        break;
                }


            }
            switch (Util.getCantype()) {
                case BESTUNE_X80_2017_RAISE:
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    //----------------------------------------------------------退出AUX IN2时的流程---------------------------------------------------------------------


    //----------------------------------------------------------进入ui时的流程---------------------------------------------------------------------
    public byte[] reportIinitInforToCAN(Context context, int cantype) {
        // Returns an init frame for the caller to send, or null when there is none; the cantype is
        // stored and forwarded to the interface before any frame is chosen.
        try {
            this.cantype = cantype;
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface imp) throws Exception {
                    imp.sourceSwitchInitInfoChange(cantype);
                }
            });
            // cantype is an int, so it is compared with enum ordinals; changing the order of
            // CAN_TYPE_ID constants changes which branch matches.
            if (cantype == CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_LOW_HIWORLD.ordinal()) {
                // The fourth byte is the accord_honda_right_enable setting, 0 when unset,
                // truncated to a byte.
                return new byte[]{0x16, (byte) 0xF2, 0x10, (byte) Settings.System.getInt(context.getContentResolver(), "accord_honda_right_enable", 0)};
            } else if (cantype == CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()) {
                // The third byte is the psa_hiword_cartype setting plus one, so a stored 2 yields
                // 3 and an unset value yields 1.
                return new byte[]{0x16, (byte) 0x24, (byte) (Settings.System.getInt(context.getContentResolver(), "psa_hiword_cartype", 0) + 1), 0};
            } else if ((cantype == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal() ||
                    cantype == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal())) {
                // The Hyundai/Kia frame is returned only when the factory_module_amplifier shared
                // flag is on and CAN command porting is off; otherwise the method falls through to
                // null.
                if (SettingManager.getInstance().getSharedBool("factory_module_amplifier")) {
                    if (!Util.isCanbusCmdPorting(context)) {
                        byte[] initData;
                        // A stored kia_xinbus_power value is Base64-decoded, and a stored empty
                        // value gives null; a bad Base64 string throws IllegalArgumentException,
                        // which the outer catch turns into null.
                        if (Settings.System.getString(context.getContentResolver(), "kia_xinbus_power") != null) {
                            String initDataStr = Settings.System.getString(context.getContentResolver(), "kia_xinbus_power");
                            if (TextUtils.isEmpty(initDataStr)) {
                                initData = null;
                            } else {
                                initData = Base64.decode(initDataStr, Base64.DEFAULT);
                            }
                        } else {
                            // With no stored value, a 7-byte default is built and saved as Base64,
                            // so later calls decode these same bytes instead of rebuilding them.
                            initData = new byte[7];
                            initData[0] = 0x02;
                            initData[1] = 0;
                            initData[2] = 10;
                            initData[3] = 10;
                            initData[4] = 10;
                            initData[5] = 10;
                            initData[6] = 10;
                            Settings.System.putString(context.getContentResolver(), "kia_xinbus_power", Base64.encodeToString(initData, Base64.DEFAULT));
                        }
                        return initData;
                    }
                }
            }
        } catch (Exception e) {
            // 出错时返回 null
        }
        // Reached for every other type, for Hyundai/Kia types when a condition fails, and after
        // any exception.
        return null;
    }

    //----------------------------------------------------------进入ui时的流程---------------------------------------------------------------------

    //---------------------------------------------------mpu介质状态-------------------------------------------------------------------
    public void reportMpuMedia(Context context, byte sourceType, byte mpuStatus, Byte connectDevice) {
        // connectDevice is a boxed Byte; its bit 4 (logged as TELConnect) clears the PhoneState
        // setting when it is not set.
        try {
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface imp) throws Exception {
                    imp.sourceSwitchMpuMediaInfoChange(sourceType, mpuStatus, connectDevice);
                }
            });
            if (!Util.getIntByteWithBit(connectDevice, 4)) {
                Settings.System.putInt(context.getContentResolver(), "PhoneState", 0);
            }

            Util.WLog(context, "", "SourceSwitchRepCanbus|reportMpuMedia|" + "sourceType =" + sourceType + ",TELConnect =" + Util.getIntByteWithBit(connectDevice, 4));

            // Only sourceType 0x20 has an action; any other non-zero value just notifies the
            // interface and logs.
            if (sourceType != 0x00) {
                switch (sourceType) {
                    case 0x20:

                        // Setting SourceSwitchRepCanbus_device to 1 marks this media entry, so the
                        // sourceType 0 branch later restores the LCD exactly once.
                        Settings.System.putInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 1);
                        Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                        SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
                        // KT machines show the current time, formatted with a pattern built from
                        // LcdManager.getCurrentTimeString plus minutes, followed by MODE; other
                        // machines show a fixed MEDIA label.
                        if (Util.isYHT(context) == Util.SingleSpinMachine.KT) {
                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + "MODE").getBytes()), context);
                        } else {
                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  MEDIA ".getBytes()), context);
                        }
                        break;
                }
            } else {
                // Acts only if a 0x20 report set the flag earlier; resetting it to 0 first means
                // repeated 0x00 reports do not restore the LCD again.
                if (Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0) == 1) {

                    Settings.System.putInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0);
                    Settings.System.putInt(context.getContentResolver(), "", 0);
                    // Hands the LCD back to source-based display, passing 500 to
                    // reportLcdInforByeSource.
                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);


                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //---------------------------------------------------mpu介质状态-------------------------------------------------------------------

    //---------------------------------------------------上报空介质信息-------------------------------------------------------------------

    public void reportNomediaCanbusInfo(Context context, boolean isPowerOff) {
        // Runs in three steps: per-type frames when CAN command porting is on, then the interface
        // notification, then a second per-type switch that always runs and has a default frame. A
        // type listed in both switches (for example AUDI_A3_SIMPLE or TOYOTA_PRADO_2014_SIMPLE)
        // sends both frames when porting is on.
        Log.i("reportNomediaCanbusInfo", "reportNomediaCanbusInfo");
        try {
            if (Util.isCanbusCmdPorting(context)) {
                switch (Util.getCantype()) {
                    case VW_SKODA_RAISE:
                        // Two frames are sent back to back for VW_SKODA_RAISE.
                        Util.reportCanbusInfo(new byte[]{});
                        Util.reportCanbusInfo(new byte[]{});

                        break;
                    case FORD_EDGE_SIMPLE:
                    case FORD_EDGE_2013_SIMPLE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, false);

                        break;
                    }
                    case FORD_ESCAPE_KUGA_2017_RAISE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, false);
                        break;
                    }
                    case VW_MQB_SIMPLE:
                    case VW_MQB_RAISE:
                    case NISSAN_SIMPLE:
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                    case TOYOTA_PRADO_2014_SIMPLE:
                    case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                    case JEEP_CHRYSLER_OLD_SIMPLE:
                    case JEEP_RENEGADE_2016_SIMPLE:
                    case JEEP_CHEROKEE_2016_SIMPLE:
                    case JEEP_COMPASS_2017_SIMPLE:
                    case HYUNDAI_KIA_SIMPLE:
                    case KIA_K5_MIDDLE_SIMPLE:
                    case KIA_K5_HIGH_SIMPLE:
                    case KIA_K5_HIGH_RUSSIA_SIMPLE:
                    case KIA_KX5_MIDDLE_SIMPLE:
                    case KIA_KX5_HIGH_SIMPLE:
                    case HYUNDAI_SONATA_MIDDLE_SIMPLE:
                    case HYUNDAI_SONATA_HIGH_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, true);

                        break;
                    }
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, true);
                        break;
                    }
                    case AUDI_A3_SIMPLE: {
                        byte vol = (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0);
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        break;
                    }
                    case TOYOTA_XINBAS:  //信步
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        break;
                    case TOYOTA_PRADO_2014_XINBAS:
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        break;
                    case HONDA_ACCORD_2_4_XINBAS:
                    case HONDA_ACCORD_2_0_XINBAS:
                        // Starts the one-second repeat; it keeps sending until
                        // reportDestroyCanbusInfo calls destroyTsPerSec, and does nothing if a
                        // repeat is already running.
                        sndNoSrcMediaPerSec(new byte[]{});

                        break;
                    case HONDA_CRV_2012_XINBAS:
                    case HONDA_CRV_2015_XINBAS:
                        sndNoSrcMediaPerSec(new byte[]{});

                        break;
                    case HONDA_CIVIC_2016_XINBAS: {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        break;
                    }
                    case HONDA_CIVIC_2016_SIMPLE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, false);
                        break;
                    }
                    case VW_SKODA_SIMPLE:
                    case HONDA_DA_SIMPLE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, false);
                        break;
                    }
                    case MAZDA_SIMPLE: {
                        // OFF is centred in a 12-character string and merged after the header; the
                        // frame is stored in the field before the timer starts, so the first tick
                        // already sends it.
                        String noMedeiaInfo = Util.makeMediaInfoCenteredInBytes(12, "OFF");
                        reportDedicatedPerSec = Util.mergeByteArrayAndAscii(new byte[]{}, noMedeiaInfo);
                        sndNoSrcMediaPerSecNew();

                        break;
                    }
                    case MAZDA_6_2010_XINBAS:
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        break;
                    case MAZDA_6_XINBAS: {
                        byte[] send = new byte[]{};
                        String noMedeiaInfo = "OFF";
                        byte[] output = Util.mergeByteArrayAndAscii(send, noMedeiaInfo);

                        // Frame length is forced to 14 bytes before sending.
                        output = Util.makeBytesFixedLength(output, 14);
                        SettingManager.getInstance().reportCanbusInfo(output);
                        break;
                    }
                    //信步
                    case JEEP_CHEROKEE_2016_XINBAS:
                    case JEEP_RENEGADE_2016_XINBAS:
                    case JEEP_COMPASS_2017_XINBAS: {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});

                        break;
                    }
                    case JEEP_CHEROKEE_2016_RAISE:
                    case JEEP_RENEGADE_2016_RAISE:
                    case JEEP_COMPASS_2017_RAISE: {
                        // Passing 0xFF makes getJeepRaiseMediaInfo centre OFF in the 30-byte
                        // field.
                        SettingManager.getInstance().reportCanbusInfo(getJeepRaiseMediaInfo(new byte[]{}, "OFF", 0xFF));
                        break;
                    }
                    case FORD_MONDEO_2011_SIMPLE: {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});

                        break;
                    }
                    case SUBARU_XINBAS:
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});

                        break;
                    case BENZ_B200_LUZHENG:
                    case BENZ_B200_SIMPLE: {
                        byte[] sendData;
                        // The stored volume is cast to byte, so settings from 128 to 255 become
                        // negative and, like 0, select 0x0C; volume 5 selects 0x04.
                        byte vol = (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0);

                        byte audioInfo1 = vol > 0 ? (byte) 0x04 : (byte) 0x0C;// 0x0C 亮灯， 0x04 不亮灯
                        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG) {
                            // LUZHENG flips bit 2: 0x04 becomes 0x00 and 0x0C becomes 0x08.
                            audioInfo1 = (byte) (audioInfo1 ^ 0x04);

                        }

                        sendData = new byte[11];
                        sendData[0] = 0x16;
                        sendData[1] = (byte) 0x82;
                        sendData[2] = (byte) 0x00;
                        sendData[3] = (byte) 0xFF;
                        sendData[4] = (byte) 0xFF;
                        sendData[5] = (byte) 0xFF;
                        sendData[6] = (byte) 0xFF;
                        sendData[7] = (byte) 0xFF;
                        sendData[8] = audioInfo1;
                        sendData[9] = (byte) 0xFF;
                        sendData[10] = (byte) 0xFF;

                        // The frame is saved as Base64 under currentReport before it is sent, so
                        // it stays stored even if the send throws.
                        Settings.System.putString(context.getContentResolver(), "currentReport", Base64.encodeToString(sendData, Base64.DEFAULT));
                        SettingManager.getInstance().reportCanbusInfo(sendData);

                        break;
                    }
                    case TUCSON_2016_HIWORLD: {
                        // Twelve spaces are passed as the text with the OFF media type.
                        Util.reportHiworldMideaInfo(context, CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.OFF, false, "            ".getBytes());
                        break;
                    }
                    case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE: {
                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 255, false, true);
                        break;
                    }
                    case HYUNDAI_KIA_XINBAS:
                    case KIA_SORENTO_XINBAS: {
                        Util.reportXinbasMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_OFF, false);
                        break;

                    }
                }
            }
            // Runs for every type whether or not porting is on; the interface gets
            // sourceSwitchNoMediaInfoChange before sourceSwitchDestroy.
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface imp) throws Exception {
                    imp.sourceSwitchNoMediaInfoChange(isPowerOff);
                    imp.sourceSwitchDestroy();

                }
            });
            switch (Util.getCantype()) {
                case TOYOTA_PRADO_2014_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAVAL_H6_HIWORLD:
                    Util.reportHiworldSrcInfo((byte) 0x91, (byte) 0x00);
                    break;
                case MISTRA_HIWORLD:
                case MAZDA6_2010_HIWORLD:
                case BENZ_B200_HIWORLD:
                    Util.reportHiworldSrcInfo((byte) 0xD2, (byte) 0x00);
                    break;
                case EXCELLE_VERANO_2015_HIWORLD:
                case MALIBU_2016_HIWORLD:
                case GL8_2017_HIWORLD:
                case GL6_HIWORLD: {
                    int data = 0x0;
                    // Builds the fourth byte of a 16-byte frame, with bit 0 taken from the MPEG
                    // player's disc check and bit 1 set to true.
                    data = Util.setIntByteWithBit(data, 0, MpegplayerManager.getMpegplayerManager(context).isDiscExist());
                    data = Util.setIntByteWithBit(data, 1, true);
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x91, 0x00, (byte) data, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});

                    break;
                }
                case JEEP_COMPASS_2017_HIWORLD: {
                    byte[] output = new byte[]{0x16, (byte) 0x95, 0x00};
                    try {
                        // Java's Unicode charset writes a byte-order mark and then two bytes per
                        // character, so NO SOURCE adds 20 bytes to the 3-byte header; if the
                        // encoding fails, only the header is padded.
                        output = Util.byteMerger(output, "NO SOURCE".getBytes("Unicode"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The frame is passed through Util.CompensateZero with length 39 before
                    // sending.
                    output = Util.CompensateZero(output, 39);
                    SettingManager.getInstance().reportCanbusInfo(output);

                    break;
                }
                case PORSCHE_2009_CAYENNE_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case FIAT_DOBLO_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case AUDI_A3_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case OLD_AUDI_A3_HIWORLD:
                    byte[] send = new byte[]{};
                    // Uses the platform default charset: nine bytes, then the frame is set to 15
                    // bytes by makeBytesFixedLength.
                    byte[] init = "NO SOURCE".getBytes();
                    send = Util.byteMerger(send, init);
                    send = Util.makeBytesFixedLength(send, 15);

                    SettingManager.getInstance().reportCanbusInfo(send);
                    break;
                case BESTUNE_X80_2017_RAISE: {
                    byte[] output = new byte[]{};
                    output = Util.CompensateZero(output, 10);
                    SettingManager.getInstance().reportCanbusInfo(output);
                    break;
                }
                case LEXUS_QIZHI_SIMPLE:
                    // Broadcasts source mode 0, then writes a setting and reports audio status (0,
                    // 0), the counterpart of the (1, 0) sent by reportDestroyCanbusInfo.
                    Intent qzOringinalScreenCmdsendIntentSndoldstatus = new Intent();
                    qzOringinalScreenCmdsendIntentSndoldstatus.setAction("action_qz_oringinal_screen_rep_0x83_status");
                    qzOringinalScreenCmdsendIntentSndoldstatus.putExtra("qz_src_mode_status", (byte) 0);
                    context.sendBroadcast(qzOringinalScreenCmdsendIntentSndoldstatus);
                    Log.e("", "qz_src_mode_status snd no midea");
                    Settings.System.putInt(context.getContentResolver(), "", 0);
                    QzOringinalScreenCmdSnd.getInstance().cmdRepAudioStatus((byte) 0, (byte) 0);
                    break;
                case WEIWANG_M50F_OUDI: {
                    byte[] output = new byte[]{};
                    output = Util.makeBytesFixedLength(output, 10);
                    SettingManager.getInstance().reportCanbusInfo(output);
                    break;
                }
                case HONDA_RAISE: {
                    Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, false);

                    break;
                }
                case CHERY_HIWORLD: {
                    byte[] output = new byte[]{};

                    SettingManager.getInstance().reportCanbusInfo(output);
                    break;
                }
                case BUICK_ENCLAVE_HIWORLD: {
                    // The disc state from DiscRepCanbus is cast to byte as the fourth byte, then
                    // the frame goes through CompensateZero with length 16.
                    int discExist = DiscRepCanbus.getInstance().isMpegDiscExist(context);
                    byte[] output = new byte[]{0x16, (byte) 0x91, 0x00, (byte) discExist};
                    output = Util.CompensateZero(output, 16);
                    SettingManager.getInstance().reportCanbusInfo(output);
                    break;
                }
                case CHERY_RAISE: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});

                    break;
                }

                case TUCSON_2016_HIWORLD: {
                    // This empty case keeps TUCSON_2016_HIWORLD out of the default branch, so it
                    // sends only the porting-dependent frame above.
                    break;
                }
                case KOLEO_2017_RAISE: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                }
                case HONDA_CRV_LOW_RAISE:
                case HONDA_CRV_HIGH_RAISE: {
                    Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 0xFF, false, false);

                }
                break;
                case HONDA_CROSSTOUR_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});

                    // PSA types get two frames; the second has a single space appended through
                    // byteMerger.
                    SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(new byte[]{}, " ".getBytes()));
                    break;
                }
                case HONDA_ACCORD_BINARY: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                }
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                case JEEP_2018_WRANGLER_RAISE:
                case JEEP_2018_COMMANDER_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(getJeepRaiseMediaInfo(new byte[]{}, "OFF", 0xFF));
                    break;
                case GEELY_RAISE: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                }
                case HAIMA_S7_S5_FAMILY_RAISE: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                }
                case PEUGEOT_307_408_3008_RAISE: {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                }
                case THRUMPCHI_RAISE: {
                    Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF, 255, false, false);
                    break;
                }
                // Every type without its own case here gets this frame, including types already
                // handled in the first switch, such as the Ford Edge types.
                default:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }


    //---------------------------------------------------上报空介质信息-------------------------------------------------------------------

    //---------------------------------------------------信息源切换-------------------------------------------------------------------

    public void reportSourceSwitchChange(Context context, String source) {
        // Only forwards the source name to the bound interface; no CAN frame is sent for a source
        // switch.
        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            @Override
            public void callBack(ICanbusInterface imp) throws Exception {
                imp.sourceSwitchChange(source);
            }
        });
    }

    //---------------------------------------------------信息源切换-------------------------------------------------------------------

    //---------------------------------------------------发现设备打开时都会调用一下呼叫-------------------------------------------------------------------
    public void reportWhenDeviceOn(String PhoneState) {
        try {
            // Only FIAT_DOBLO_SIMPLE reacts, and only when PhoneState equals the compared literal;
            // calling equals on the literal means a null PhoneState fails the test instead of
            // throwing.
            switch (Util.getCantype()) {
                case FIAT_DOBLO_SIMPLE:
                    if ("".equals(PhoneState)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    //---------------------------------------------------发现设备打开时都会调用一下呼叫-------------------------------------------------------------------

}
