/*
 * Drives the small LCD from state kept in Settings.System. refreshBysource reads the stored source
 * id, phone state, canbus switch flag and power flag. It picks a text and icon set for the machine
 * type Util.isYHT reports, sends it through singleMachine and reports it through reportLcdInfor or
 * reportTempLcdInfor. LCDSourceSwitch stores a new source id and redraws. The temporary-message
 * path sets floating-view mode, which stops reportLcdInfor from forwarding bytes to
 * SettingManager.reporTestMcuInfor. The timed overload starts a thread that later calls
 * reportLcdInforByeSource to clear that mode and redraw the source.
 */
package com.solvatro.midwareproxy.canbus.lcd;

import android.app.DefaultSharedUtil;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Chooses what the LCD shows for the media source, phone state or reverse camera, for each machine
 * type Util.isYHT reports. Shared state lives in Settings.System: LCD_MEDIA_SOURCE_ID,
 * solvatro_LCD_isFloatView and solvatro_LCD_IS_SOURCE_CHANGED.
 */
public class LcdManager {
    /**
     * Restore thread started by the timed reportTempLcdInfor overload; a new one is created only
     * when this is null or no longer alive.
     */
    Thread mThread;
    /**
     * Milliseconds the restore thread has waited. Each timed reportTempLcdInfor call resets it to
     * 0, so a call made while a thread is still waiting restarts that thread's window.
     */
    long count_time = 0;
    /**
     * Shared instance returned by getInstance, created on first request.
     */
    static LcdManager manager = null;

    /**
     * Display state is read from Settings.System on each call; the only per-instance state is the
     * restore thread and its counter.
     */
    public LcdManager() {
    }
    /**
     * Turns one icon off. Each clearDot overload does the same for its own icon enum, and a driver
     * exception is printed rather than thrown, so the caller's later clears still run.
     */
    private void clearDot(Context mContext, HongtutongMap.Hong_icons icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(mContext, icons, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void clearDot(Context context, HongtutongMap2.HTT2_icons icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(context, icons, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the other overloads, this one drops the exception without printing it.
     */
    private void clearDot(Context context, GenericMap.icons icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(context, icons, false);
        } catch (Exception unused) {

        }
    }
    private void clearDot(Context context, LKMap.LK_icons lK_icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(context, lK_icons, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void clearDot(Context context, YHTMap.yht_icons yht_icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(context, yht_icons, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void clearDot(Context context, KTMap2.ht2_icons ht2_icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(context, ht2_icons, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void clearDot(Context context, KTMap.ht_icons ht_icons) {
        try {
            singleMachine.Drv_LcdDisplayIcon(context, ht_icons, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the value 32 through Drv_9_lcdPrintfString, the same value the FM branches write when
     * no preset is stored; KT machines return before the call.
     */
    private void clearString(Context context) {
        if (Util.isYHT(context) == Util.SingleSpinMachine.KT) {
            return;
        }
        try {
            singleMachine.Drv_9_lcdPrintfString(context, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only the hour part of a SimpleDateFormat pattern, not a time. It gives "HH" when
     * TIME_12_24 is "24" and "hh" otherwise, including when the setting is unset and the read
     * gives null. Callers append "mm", so at 14:05 "HHmm" gives "1405" and "hhmm" gives "0205".
     */
    public static String getCurrentTimeString(Context mContext) {

        String m_HH_Format = "hh";
        String mvaluStr = android.provider.Settings.System.getString(mContext.getContentResolver(), Settings.System.TIME_12_24);

        // 如果24小时制，m_HH_Format设定成HH
        if ("24".equals(mvaluStr)) {
            m_HH_Format = "HH";
        }
        return m_HH_Format;
    }

    /**
     * Creates the shared instance under the class lock, so concurrent first calls all receive the
     * same object.
     */
    public static LcdManager getInstance() {
        LcdManager lcdManager;
        synchronized (LcdManager.class) {
            if (manager == null) {
                manager = new LcdManager();
            }
            lcdManager = manager;
        }
        return lcdManager;
    }


    /**
     * Priority runs phone state, then reverse camera (stored source CAMERA), then the
     * SourceSwitchRepCanbus_device flag, then the stored source. The source is drawn only when
     * isSourceChanged is true or PowerIsOff is not 1. Any exception, including one from a driver
     * call, is printed and ends the refresh.
     */
    private void refreshBysource(Context context, boolean isSourceChanged) {
        // Used only by the PUBLIC radio branch.
        boolean showDot;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Written as an ordinal by LCDSourceSwitch; 0 when never written.
            int ModuleCode = android.provider.Settings.System.getInt(contentResolver, "LCD_MEDIA_SOURCE_ID", 0);
            // An id outside the enum's range throws here, the outer catch prints it, and nothing
            // is drawn.
            channelManagerDef.MEDIA_SOURCE_ID mediaSourceId = channelManagerDef.MEDIA_SOURCE_ID.values()[ModuleCode];

            // A plain source switch (false) copies isExistDisc into LCD_DISC_STATE and leaves
            // floating-view mode. The delayed restore passes true and skips both, because
            // reportLcdInforByeSource has already cleared the float flag.
            if (!isSourceChanged) {
                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", android.provider.Settings.System.getInt(context.getContentResolver(), "isExistDisc", 0));
                //此时改为非浮窗模式
                android.provider.Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0);
            }
            // The KT branch treats any nonzero value as a call; the other types recognise only 1,
            // 2 and 3, and any other value falls through to the camera check.
            int PhoneState = android.provider.Settings.System.getInt(context.getContentResolver(), "PhoneState", 0);
            // Util.isYHT is evaluated again at each later use instead of being stored.
            switch (Util.isYHT(context)) {
                // KT text is the time as four digits followed by a four-character label, eight
                // characters in all; at 09:30 in 12-hour mode the phone case prints "0930 BT ".
                case KT:
                    if (PhoneState != 0) {
                        //bt monitor
                        clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                        // Each KT branch that prints a time-prefixed label sets LCD_START_TIMER to
                        // 1; FM alone writes 0, and EQ leaves it untouched.
                        android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                        singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + " BT ").getBytes());
                    } else if (channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal() == android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0)) {
                        // Reached only when PhoneState is 0, so a call outranks the reverse label.
                        clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                        android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                        singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "REVE").getBytes());
                    } else if (android.provider.Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0) == 1) {
                        //canbus操作以后就清空
                        clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                        android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                        singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "MODE").getBytes());
                    } else if (isSourceChanged || android.provider.Settings.System.getInt(context.getContentResolver(), "PowerIsOff", 0) != 1) {
                        // Ids with no case here hit default, which prints nothing but still
                        // reaches the singleMachine.reportLcdInfor call after the switch.
                        switch (mediaSourceId) {
                            case MPEG:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "DISC").getBytes());
                                break;
                            case AUX1:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "AUX ").getBytes());
                                break;
                            case BTAUDIO:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "A2DP").getBytes());
                                break;
                            case DTV:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "DTV ").getBytes());
                                break;
                            case ATV:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "ATV ").getBytes());
                                break;
                            // MUSIC and VIDEO print the same MODE label as the canbus case.
                            case MUSIC:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "MODE").getBytes());
                                break;
                            case VIDEO:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "MODE").getBytes());
                                break;
                            case FM:
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                // Frequency text comes from KT_LCD_RADIO_FREQ rather than the
                                // LCD_RADIO_FREQ the other types use; a missing value prints an
                                // empty string instead of skipping the update.
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 0);
                                String string = android.provider.Settings.System.getString(context.getContentResolver(), "KT_LCD_RADIO_FREQ");
                                if (string == null) {
                                    string = "";
                                }
                                singleMachine.Drv_lcdPrintfString(context, string.getBytes());

                                // RDS is always lit on FM. PTY, AF, TP, TA and ST follow settings
                                // keyed by each icon's enum name and light only on 1; the dot
                                // follows LCD_RADIO_DOT.
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_RDS, true);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_PTY, android.provider.Settings.System.getInt(context.getContentResolver(), KTMap.ht_icons.E_ICON_PTY.toString(), 0) == 1);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_AF, android.provider.Settings.System.getInt(context.getContentResolver(), KTMap.ht_icons.E_ICON_AF.toString(), 0) == 1);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_TP, android.provider.Settings.System.getInt(context.getContentResolver(), KTMap.ht_icons.E_ICON_TP.toString(), 0) == 1);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_TA, android.provider.Settings.System.getInt(context.getContentResolver(), KTMap.ht_icons.E_ICON_TA.toString(), 0) == 1);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ST, android.provider.Settings.System.getInt(context.getContentResolver(), KTMap.ht_icons.E_ICON_ST.toString(), 0) == 1);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_DOT, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_DOT", 0) == 1);
                                // This runs in addition to the call after the switch, so
                                // singleMachine.reportLcdInfor is called twice on the FM path.
                                singleMachine.reportLcdInfor(context);
                                break;
                            // EQ skips clearAllPriIcont and LCD_START_TIMER. It lights EQ, sets
                            // loudness from SettingManager and turns all three style icons off
                            // before lighting at most one.
                            case EQ:
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_EQ, true);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_POP, false);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ROCK, false);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_CLASS, false);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_LOUD, SettingManager.getInstance().getLoudness());
                                // Type 1 lights POP, 3 lights ROCK and 4 lights CLASS; any other
                                // type, 2 included, leaves all three off.
                                switch (SettingManager.getInstance().getEQType()) {
                                    case 1:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_POP, true);
                                        break;
                                    case 3:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ROCK, true);
                                        break;
                                    case 4:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_CLASS, true);
                                        break;
                                }
                                break;
                            case NORMAL_SOURCE:
                                // Waits 300 ms before printing OFF; an exception from the sleep is
                                // printed and the text is still sent.
                                clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                                android.provider.Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                try {
                                    ThreadUtils.sleep(300L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Unlike the other KT cases, this one also goes through this
                                // class's reportLcdInfor, so its clears run and the bytes reach
                                // reporTestMcuInfor when not in floating-view mode.
                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(getCurrentTimeString(context) + "mm").format(new Date()) + "OFF ").getBytes()), context, 101);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With power off and no source change, KT returns without the final
                        // report.
                        return;
                    }
                    // Every KT path that reaches here (phone, reverse, canbus or a drawn source)
                    // ends with this report from singleMachine.
                    singleMachine.reportLcdInfor(context);
                    return;
                    
                // These six types share one path. YHT also clears its private icons before each
                // text; the others rely on the clears inside reportLcdInfor and
                // reportTempLcdInfor.
                case YHT:
                case LK:
                case HONG:
                case HTT2:
                case PUBLIC:
                case KT2:
                    // Call states print through the two-argument reportTempLcdInfor, which sets
                    // floating-view mode but starts no restore thread.
                    if (PhoneState == 1) {
                        if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                            clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                        }

                        reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "INCOMING".getBytes()), context);
                    } else if (PhoneState == 2) {    //拨叫
                        if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                            clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                        }
                        reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " DIALING".getBytes()), context);
                    } else if (PhoneState == 3) {
                        if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                            clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                        }
                        reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " CALLING".getBytes()), context);
                    } else if (channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal() == android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0)) {
                        if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                            clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                        }
                        // Also a temporary message; while the stored source stays CAMERA, a later
                        // refresh prints it again.
                        reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " REVERSE".getBytes()), context);
                    } else if (android.provider.Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0) == 1) {
                        if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                            clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                        }

                        // reportLcdInfor rereads the same canbus flag, sees 1 and runs its
                        // per-type clears after the text has been stored.
                        reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  MEDIA ".getBytes()), context, 13);
                    } else if (isSourceChanged || android.provider.Settings.System.getInt(context.getContentResolver(), "PowerIsOff", 0) != 1) {
                        Log.i("LcdLog", "mMEDIA_SOURCE_ID =" + mediaSourceId.toString());
                        // Each fixed label is eight characters padded with spaces, the same width
                        // as the call and reverse messages. CAMERA cannot reach this switch, and
                        // EQ has no case here, so it draws nothing.
                        switch (mediaSourceId) {
                            case MPEG:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  DISC  ".getBytes()), context, 17);
                                break;
                            case AUX1:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "   AUX  ".getBytes()), context, 24);
                                break;
                            case BTAUDIO:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "BT MUSIC".getBytes()), context, 24);
                                break;
                            case DTV:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "   DTV  ".getBytes()), context, 24);
                                break;
                            case ATV:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "   ATV  ".getBytes()), context, 24);
                                break;
                            case MUSIC:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  MUSIC ".getBytes()), context, 24);
                                break;
                            case VIDEO:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }

                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  VIDEO ".getBytes()), context, 24);
                                break;
                            case NORMAL_SOURCE:
                                if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                    clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                }
                                // This sleep is not wrapped, so an exception from it skips the
                                // text and ends the refresh through the outer catch.
                                ThreadUtils.sleep(300L);
                                reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "NO MEDIA".getBytes()), context, 24);
                                break;
                            case FM:
                                // KT2 and any type without a case here return without drawing the
                                // radio.
                                switch (Util.isYHT(context)) {
                                    case YHT:
                                        if (Util.isYHT(context) == Util.SingleSpinMachine.YHT) {
                                            clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                                        }
                                        // A preset of 0 writes 32, the same value clearString
                                        // writes; any other stored preset number is written as is.
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0) == 0) {
                                            singleMachine.Drv_9_lcdPrintfString(context, 32);
                                        } else {
                                            singleMachine.Drv_9_lcdPrintfString(context, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0));
                                        }
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_PTY, android.provider.Settings.System.getInt(context.getContentResolver(), YHTMap.yht_icons.E_ICON_PTY.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_AF, android.provider.Settings.System.getInt(context.getContentResolver(), YHTMap.yht_icons.E_ICON_AF.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_TP, android.provider.Settings.System.getInt(context.getContentResolver(), YHTMap.yht_icons.E_ICON_TP.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_TA, android.provider.Settings.System.getInt(context.getContentResolver(), YHTMap.yht_icons.E_ICON_TA.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_ST, android.provider.Settings.System.getInt(context.getContentResolver(), YHTMap.yht_icons.E_ICON_ST.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DOT, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_DOT", 0) == 1);
                                        // When no frequency is stored, the method returns after
                                        // the preset and icons are set, without printing text or
                                        // reporting.
                                        String string2 = android.provider.Settings.System.getString(context.getContentResolver(), "LCD_RADIO_FREQ");
                                        if (string2 != null) {
                                            reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, string2.getBytes()), context, 15);
                                            break;
                                        } else {
                                            return;
                                        }
                                    // HTT2 and LK set the radio dot through LcdShowManager instead
                                    // of a driver icon enum.
                                    case HTT2:
                                        clearAllPriIcont(context, Util.SingleSpinMachine.HTT2);
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0) == 0) {
                                            singleMachine.Drv_9_lcdPrintfString(context, 32);
                                        } else {
                                            singleMachine.Drv_9_lcdPrintfString(context, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0));
                                        }
                                        boolean boolean_HTT2 = false;
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_DOT", 0) == 1) {
                                            boolean_HTT2 = true;
                                        }
                                        LcdShowManager.getIntance().setIconDot(boolean_HTT2);

                                        String string2_HTT2 = android.provider.Settings.System.getString(context.getContentResolver(), "LCD_RADIO_FREQ");
                                        if (string2_HTT2 != null) {
                                            reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, string2_HTT2.getBytes()), context, 15);
                                            break;
                                        } else {
                                            return;
                                        }
                                    case HONG:

                                        clearAllPriIcont(context, Util.SingleSpinMachine.HONG);
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0) == 0) {
                                            singleMachine.Drv_9_lcdPrintfString(context, 32);
                                        } else {
                                            singleMachine.Drv_9_lcdPrintfString(context, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0));
                                        }
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_PTY, android.provider.Settings.System.getInt(context.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_PTY.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_AF, android.provider.Settings.System.getInt(context.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_AF.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_TP, android.provider.Settings.System.getInt(context.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_TP.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_TA, android.provider.Settings.System.getInt(context.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_TA.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_ST, android.provider.Settings.System.getInt(context.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_ST.toString(), 0) == 1);
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DOT, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_DOT", 0) == 1);


                                        String string2_1 = android.provider.Settings.System.getString(context.getContentResolver(), "LCD_RADIO_FREQ");
                                        if (string2_1 != null) {
                                            reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, string2_1.getBytes()), context, 15);
                                            break;
                                        } else {
                                            return;
                                        }

                                    // LK does not call clearAllPriIcont here, unlike YHT, HTT2 and
                                    // HONG.
                                    case LK:
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0) == 0) {
                                            singleMachine.Drv_9_lcdPrintfString(context, 32);
                                        } else {
                                            singleMachine.Drv_9_lcdPrintfString(context, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0));
                                        }
                                        boolean boolean_LK = false;
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_DOT", 0) == 1) {
                                            boolean_LK = true;
                                        }
                                        LcdShowManager.getIntance().setIconDot(boolean_LK);

                                        string2 = android.provider.Settings.System.getString(context.getContentResolver(), "LCD_RADIO_FREQ");
                                        if (string2 != null) {
                                            reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, string2.getBytes()), context, 15);
                                            break;
                                        } else {
                                            return;
                                        }


                                    // PUBLIC sets the dot through the generic icon map and also
                                    // skips the private-icon clear.
                                    case PUBLIC:
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0) == 0) {
                                            singleMachine.Drv_9_lcdPrintfString(context, 32);
                                        } else {
                                            singleMachine.Drv_9_lcdPrintfString(context, android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_PRESET", 0));
                                        }
                                        showDot = false;
                                        if (android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_RADIO_DOT", 0) == 1) {
                                            showDot = true;
                                        }
                                        singleMachine.Drv_LcdDisplayIcon(context, GenericMap.icons.E_ICON_DOT, showDot);
                                        string2 = android.provider.Settings.System.getString(context.getContentResolver(), "LCD_RADIO_FREQ");
                                        if (string2 != null) {
                                            reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, string2.getBytes()), context, 15);
                                            break;
                                        } else {
                                            return;
                                        }

                                    default:
                                        return;
                                }
                        }

                    } else {
                        return;
                    }
                    // Types in this group end here without the final singleMachine report that KT
                    // makes.
                    return;
                // Machine types outside both groups draw nothing.
                default:
                    return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the new source id and redraws while holding this instance's lock. It then sets
     * solvatro_LCD_IS_SOURCE_CHANGED to 1 so a waiting restore thread leaves its poll loop. Calls
     * to reportLcdInfor from this thread re-enter the same lock, since Java monitors are
     * reentrant.
     */
    public void LCDSourceSwitch(Context mContext, channelManagerDef.MEDIA_SOURCE_ID mediasourceid) {
        synchronized (this) {

            Util.WLog(mContext, "LcdLog", "LCDSourceSwitch|reportLcdInforByeSource");
            switch (mediasourceid) {
                case MPEG:
                case AUX1:
                case BTAUDIO:
                case DTV:
                case ATV:
                case MUSIC:
                case FM:
                case VIDEO:
                case CAMERA:
                case NORMAL_SOURCE:
                    android.provider.Settings.System.putInt(mContext.getContentResolver(), "LCD_MEDIA_SOURCE_ID", mediasourceid.ordinal());

                    break;
                // EQ and any other id leave LCD_MEDIA_SOURCE_ID unchanged, so the redraw uses the
                // previously stored source.
                case EQ:
                    break;
                default:
                    break;
            }
            // False makes the refresh copy the disc state and clear floating-view mode before
            // drawing.
            refreshBysource(mContext, false);
            // Written after the redraw. A restore thread that sees it stops waiting and redraws
            // the source once more 500 ms later.
            android.provider.Settings.System.putInt(mContext.getContentResolver(), "solvatro_LCD_IS_SOURCE_CHANGED", 1);
        }
    }

    /**
     * Turns off per-type status icons before a new text is drawn. For KT the stored source decides
     * what survives: source EQ keeps EQ, POP, ROCK, CLASS and LOUD, MPEG keeps T1, and the rest of
     * the list goes off. HTT2, LK, PUBLIC and other types have nothing cleared here.
     */
    public void clearAllPriIcont(Context context, Util.SingleSpinMachine enYHT) {
        int mediaSourceId = android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0);
        try {
            switch (enYHT) {
                case KT:
                    if (mediaSourceId != channelManagerDef.MEDIA_SOURCE_ID.EQ.ordinal()) {
                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_EQ, false);
                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_POP, false);
                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ROCK, false);
                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_CLASS, false);
                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_LOUD, false);
                    }
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_RDS, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_PTY, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_EON, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_AF, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_TP, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_TA, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ST, false);

                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_SHUFFLE, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_REPEAT, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ORDER, false);

                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_COLON, false);

                    if (mediaSourceId != channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal()) {
                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_T1, false);
                    }
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_DOT, false);
                    return;
                // Unlike KT, the YHT, HONG and KT2 cases leave the dot icon alone.
                case YHT:
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_PTY, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_EON, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_AF, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_TP, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_TA, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_ST, false);
                    return;
                case HONG:
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_PTY, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_EON, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_AF, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_TA, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_TP, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_ST, false);

                    return;
                case KT2:
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap2.ht2_icons.E_ICON_PTY, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap2.ht2_icons.E_ICON_AF, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap2.ht2_icons.E_ICON_TA, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap2.ht2_icons.E_ICON_TP, false);
                    singleMachine.Drv_LcdDisplayIcon(context, KTMap2.ht2_icons.E_ICON_ST, false);

                    return;
                case HTT2:
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the bytes with singleMachine.refreshData first, then clears icons and text that must
     * not show for the current state. Last, unless floating-view mode is set, it sends 0x09
     * followed by the bytes from singleMachine.getCurrentBytes to
     * SettingManager.reporTestMcuInfor. It is synchronized on the instance, so two reports cannot
     * interleave their clears.
     */
    public void reportLcdInfor(byte[] LcdBytes, Context context, int position) {
        synchronized (this) {
            Util.WLog(context, "LcdLog", "LcdManager|reportLcdInfor");


            singleMachine.refreshData(LcdBytes, context);
            int mediaSourceId = android.provider.Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0);
            // While the canbus switch flag is 1, private icons and the dot are cleared per type.
            // LK and types that fall to default clear only the dot and the text.
            if (android.provider.Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0) == 1) {
                switch (Util.isYHT(context)) {
                    case KT:
                        clearAllPriIcont(context, Util.SingleSpinMachine.KT);
                        clearDot(context, KTMap.ht_icons.E_ICON_DOT);
                        break;
                    case YHT:
                        clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                        clearDot(context, YHTMap.yht_icons.E_ICON_DOT);
                        clearString(context);
                        break;
                    case LK:
                        LcdShowManager.getIntance().setIconDot(false);
                        clearString(context);
                        break;
                    case HONG:
                        clearAllPriIcont(context, Util.SingleSpinMachine.HONG);
                        clearDot(context, HongtutongMap.Hong_icons.E_ICON_DOT);
                        clearDot(context, HongtutongMap.Hong_icons.E_ICON_COLON);
                        clearString(context);
                        break;
                    case HTT2:
                        clearAllPriIcont(context, Util.SingleSpinMachine.HTT2);
                        LcdShowManager.getIntance().setIconDot(false);
                        clearString(context);
                        break;
                    default:
                        clearDot(context, GenericMap.icons.E_ICON_DOT);
                        clearString(context);
                        break;
                }
            }
            // Only FM keeps the radio dot; for any other stored source the dot is cleared, and for
            // most types the text slot too. KT and KT2 clear only the dot.
            if (mediaSourceId != channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal()) {
                switch (Util.isYHT(context)) {
                    case KT:
                        clearDot(context, KTMap.ht_icons.E_ICON_DOT);
                        break;
                    case YHT:
                        clearDot(context, YHTMap.yht_icons.E_ICON_DOT);
                        clearString(context);
                        break;
                    case LK:
                        LcdShowManager.getIntance().setIconDot(false);
                        clearString(context);
                        break;
                    case HONG:
                        clearDot(context, HongtutongMap.Hong_icons.E_ICON_DOT);
                        clearString(context);
                        break;
                    case HTT2:
                        LcdShowManager.getIntance().setIconDot(false);
                        clearString(context);
                        break;
                    case PUBLIC:
                        clearDot(context, GenericMap.icons.E_ICON_DOT);
                        clearString(context);
                        break;
                    case KT2:
                        clearDot(context, KTMap2.ht2_icons.E_ICON_DOT);
                        break;
                    default:
                        clearDot(context, GenericMap.icons.E_ICON_DOT);
                        clearString(context);
                        break;

                }
            }

            // In floating-view mode a temporary message owns the display, so ordinary reports
            // store their bytes without forwarding them. reportTempLcdInfor sets the flag to 1,
            // and refreshBysource (plain switch) or reportLcdInforByeSource set it back to 0.
            if (android.provider.Settings.System.getInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0) == 0) {

                try {
                    SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09}, singleMachine.getCurrentBytes(context)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Restores the source display after a temporary message. It does nothing when
     * SMALL_LCD_FUNCTION is off in the shared config. Otherwise it sleeps l ms, leaves
     * floating-view mode and redraws with isSourceChanged true, which draws the source even when
     * PowerIsOff is 1.
     */
    public void reportLcdInforByeSource(Context context, long l) {
        Util.WLog(context, "LcdLog", "LcdManager|reportLcdInforByeSource");
        if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            return;
        }
        try {
            ThreadUtils.sleep(l);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Util.WLog(context, "LcdLog", "|LCDSourceSwitch =" + android.provider.Settings.System.getInt(context.getContentResolver(), "PowerIsOff", 0));

        // Cleared before the redraw so the reports made inside it forward their bytes;
        // refreshBysource skips this step when given true.
        android.provider.Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0);

        refreshBysource(context, true);
    }


    /**
     * Shows a temporary message with the HONG colon also cleared; no restore is scheduled from
     * here.
     */
    public void reportTempLcdInfor(byte[] LcdBytes, Context context) {
        reportTempLcdInfor(LcdBytes, context, true);
    }

    /**
     * Clears per type and enters floating-view mode through the two-argument overload, then makes
     * sure a restore thread is waiting. delayTime is unboxed in the loop, so a null value throws
     * inside the thread, which prints the exception and skips the restore.
     */
    public void reportTempLcdInfor(byte[] LcdBytes, final Context mContext, final Long delayTime) {
        reportTempLcdInfor(LcdBytes, mContext);
        // Reset before the alive check, so a call made while a thread is still waiting lengthens
        // that wait instead of starting another thread.
        count_time = 0;
        if (mThread == null || !mThread.isAlive()) {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Cleared at thread start so a flag left at 1 by an earlier source switch
                        // does not end this wait at once.
                        android.provider.Settings.System.putInt(mContext.getContentResolver(), "solvatro_LCD_IS_SOURCE_CHANGED", 0);
                        // Polls every 50 ms until the window passes or solvatro_LCD_IS_SOURCE_CHANGED
                        // becomes 1. With delayTime 3000 the loop runs while count_time is 0 to
                        // 3000, which is 61 sleeps or about 3050 ms, and the restore then waits
                        // another 500 ms.
                        while (count_time <= delayTime && !(android.provider.Settings.System.getInt(mContext.getContentResolver(), "solvatro_LCD_IS_SOURCE_CHANGED", 0) == 1)) {
                            ThreadUtils.sleep(50);
                            count_time += 50;
                        }
                        // Runs after either exit condition, the window passing or a source switch,
                        // and waits a further 500 ms before redrawing.
                        reportLcdInforByeSource(mContext, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            mThread.start();
        }

    }


    /**
     * Clears, per machine type, what must not share the display with a temporary message. It then
     * sets floating-view mode and sends 0x09 plus the current bytes straight to reporTestMcuInfor.
     * isKtHongDot matters only for HONG, where false leaves the colon icon as it is.
     */
    public void reportTempLcdInfor(byte[] LcdBytes, Context context, boolean isKtHongDot) {

        Util.WLog(context, "LcdLog", "70 09 reportTempLcdInfor|reportTempLcdInfor");


        switch (Util.isYHT(context)) {
            // KT clears only the dot here; its private icons stay as they were.
            case KT:
                clearDot(context, KTMap.ht_icons.E_ICON_DOT);
                break;
            case YHT:
                clearAllPriIcont(context, Util.SingleSpinMachine.YHT);
                clearDot(context, YHTMap.yht_icons.E_ICON_DOT);
                clearString(context);
                break;
            case LK:
                // LK and HTT2 clear the dot through LcdShowManager rather than a driver icon enum.
                LcdShowManager.getIntance().setIconDot(false);
                clearString(context);
                break;
            case HONG:
                clearAllPriIcont(context, Util.SingleSpinMachine.HONG);
                clearDot(context, HongtutongMap.Hong_icons.E_ICON_DOT);
                if (isKtHongDot)
                    clearDot(context, HongtutongMap.Hong_icons.E_ICON_COLON);

                clearString(context);
                break;
            case HTT2:
                LcdShowManager.getIntance().setIconDot(false);
                clearString(context);
                break;
            case PUBLIC:
                clearDot(context, GenericMap.icons.E_ICON_DOT);
                clearString(context);
                break;
            default:
                clearDot(context, GenericMap.icons.E_ICON_DOT);
                clearString(context);
                break;

        }

        try {
            // Set before sending, so later reportLcdInfor calls stop forwarding until a restore
            // path clears it; any exception in this block is dropped without printing.
            android.provider.Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 1);


            SettingManager.getInstance().reporTestMcuInfor(Util.byteMerger(new byte[]{0x09}, singleMachine.getCurrentBytes(context)));

        } catch (Exception e) {
        }
    }
}
