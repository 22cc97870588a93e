/*
 * Drives a segment LCD for several machine variants, chosen at run time by Util.isYHT, from a
 * binder object that other processes reach through ILcdShowInterface. Icon wishes live in the
 * shared public NEEDSHOW_* flags and reach the panel only when syncHTT2Icon or syncLK2Icon writes
 * them through singleMachine and reports once. Background work runs beside the binder calls: a
 * HandlerThread steps the L1–L4 animation every 600 ms, a KT-only thread redraws the clock each
 * second, a standby thread started by reportByeByeInfor blinks the clock, and a Timer task started
 * by flowLamp cycles the disc segments every 800 ms. These parts coordinate mostly through
 * Settings.System keys such as PowerIsOff, LCD_START_TIMER, LCD_DISC_STATE, LCD_ERROR and
 * LCD_ISEJECT, which the threads poll on each pass. getInstance must be followed by init before
 * the animation loop and the KT clock run; addServiceToServiceManager does both and then publishes
 * the binder.
 */
package com.solvatro.midware.misc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.binder.service.ILcdShowInterface;
import com.solvatro.midwareproxy.canbus.lcd.HongtutongMap;
import com.solvatro.midwareproxy.canbus.lcd.HongtutongMap2.HTT2_icons;
import com.solvatro.midwareproxy.canbus.lcd.KTMap;
import com.solvatro.midwareproxy.canbus.lcd.KTMap.ht_icons;
import com.solvatro.midwareproxy.canbus.lcd.KTMap2;
import com.solvatro.midwareproxy.canbus.lcd.LKMap.LK_icons;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.YHTMap;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util.SingleSpinMachine;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Single binder instance shared by every caller and thread; only lcd_da_table_byte16 is read and
 * written under mLock, while the icon flags, the step counters and the task reference are plain
 * fields that the binder threads, the handler thread, the Timer thread and the clock threads all
 * touch.
 */
public class LcdShowServices extends ILcdShowInterface.Stub {
    /**
     * The only message code LoopHnadler reacts to; init posts it once and every handling of it
     * posts the next one, so a single chain keeps running for the life of the handler thread.
     */
    public static final int LOOP_MSG = 1;
    private static LcdShowServices sLcdShowServices;
    /**
     * Last value given to setEQTYPE, kept for every variant; on LK, and on HTT2 when the device
     * info contains "LK1", codes 0x00 to 0x05 light the EQ icon, and 0x01, 0x03 and 0x04 also
     * light POP, ROCK and CLAS.
     */
    public int CURRENT_EQTYPE = 0x00;
    /**
     * Desired state of one LCD icon; changing a NEEDSHOW_* flag does nothing visible until
     * syncHTT2Icon or syncLK2Icon next runs, which for the L and CDP flags happens every 600 ms
     * through startAnimation on the variants it covers.
     */
    public boolean NEEDSHOW_E_ICON_DISP = false;
    public boolean NEEDSHOW_E_ICON_CDP1 = false;
    public boolean NEEDSHOW_E_ICON_CDP2 = false;
    public boolean NEEDSHOW_E_ICON_CDP3 = false;
    /**
     * L1 to L4 are rewritten on every animation step from the shared counter i, so values set by
     * any other code last at most one 600 ms tick on the animated variants.
     */
    public boolean NEEDSHOW_E_ICON_L1 = false;
    public boolean NEEDSHOW_E_ICON_L2 = false;
    public boolean NEEDSHOW_E_ICON_L3 = false;
    public boolean NEEDSHOW_E_ICON_L4 = false;
    public boolean NEEDSHOW_E_ICON_EQ = false;
    /**
     * POP, ROCK and CLAS, together with EQ, are only set from setEQTYPE and are always written as
     * a group of four.
     */
    public boolean NEEDSHOW_E_ICON_POP = false;
    public boolean NEEDSHOW_E_ICON_ROCK = false;
    public boolean NEEDSHOW_E_ICON_CLAS = false;
    /**
     * DVD, MP4, VCD and CD are set by flowLamp from the disc type; syncLK2Icon always writes MP4
     * as off whatever this field holds.
     */
    public boolean NEEDSHOW_E_ICON_DVD = false;
    public boolean NEEDSHOW_E_ICON_MP4 = false;
    public boolean NEEDSHOW_E_ICON_VCD = false;
    public boolean NEEDSHOW_E_ICON_CD = false;
    /**
     * Set by setIconDot and read by both sync methods.
     */
    public boolean NEEDSHOW_E_ICON_DOT = false;
    /**
     * Read only by syncLK2Icon and written only by setEQ_Loudness on the LK variant.
     */
    public boolean NEEDSHOW_E_ICON_LOUD = false;
    /**
     * While true, both sync methods write every icon they handle as off, ignoring the NEEDSHOW_*
     * flags; reportByeByeInfor sets it when the BYE BYE screen is shown and clears it on wake, and
     * the flags keep their values so the icons come back unchanged.
     */
    public boolean SHOWTIMEING = false;
    /**
     * Guards only lcd_da_table_byte16, so get and set from different binder threads see a complete
     * reference.
     */
    private Object mLock = new Object();
    /**
     * String held on behalf of binder clients through get_lcd_da_table_byte16 and
     * set_lcd_da_table_byte16; nothing else in this class reads it.
     */
    private String lcd_da_table_byte16 = "00000000000000000000000000000000";

    /**
     * Standby clock thread from reportByeByeInfor; a new one is created only when this is null or
     * the previous thread has finished, so at most one runs at a time.
     */
    Thread mThread;
    /**
     * Clock thread for the KT variant, created with the instance; a Thread object can be started
     * only once, so after this loop exits, a later start from RecycleTimer throws
     * IllegalThreadStateException, which RecycleTimer catches and prints.
     */
    Thread mKTThread = new Thread() {
        public void run() {
            while (true) {
                try {
                    // The sleep sits at the top so that every path through the loop, including the
                    // continue below, waits about one second before the next check.
                    sleep(1000);
                    // Leaves the loop for good as soon as the variant is no longer KT; the thread
                    // then ends and is not restarted by this class.
                    if (Util.isYHT(RunService.getGlobalContext()) != SingleSpinMachine.KT)
                        break;
                    int second = Calendar.getInstance().get(Calendar.SECOND);
                    int powerOffState = 0;
                    // LCD_START_TIMER 0 skips drawing but keeps the thread alive;
                    // reportByeByeInfor writes 1 on the KT wake path so drawing resumes on the
                    // next pass.
                    if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "LCD_START_TIMER", 0) == 0){
                        continue;
                    }
                    // PowerIsOff 1 is written by reportByeByeInfor for standby, when the standby
                    // thread owns the clock text, so this thread draws nothing then.
                    if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "PowerIsOff", 0) == 1){
                        powerOffState = 1;
                    }
                    if (powerOffState == 0) {
                        // Colon blink: lit on even seconds and dark on odd ones, so second 42
                        // shows it and second 43 hides it.
                        singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), ht_icons.E_ICON_COLON, (second % 2) == 0);
                        // The hour pattern from LcdManager.getCurrentTimeString plus "mm" is
                        // formatted at the current time, turned into bytes with the platform
                        // default charset and written with the extra arguments 0 and 3.
                        singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), new SimpleDateFormat(LcdManager.getCurrentTimeString(RunService.getGlobalContext()) + "mm").format(new Date()).getBytes(), 0, 3);
                        // Pushes the icon and text written just above to the panel in one report.
                        singleMachine.reportLcdInfor(RunService.getGlobalContext());
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Bound to the looper of the thread created in the constructor, so handleMessage and thus
     * startAnimation run on that thread, not on binder threads.
     */
    private LoopHnadler mHandler;
    /**
     * Current disc TimerTask in flowLamp, shared by the LK/PUBLIC and HTT2 branches; non-null
     * means one is scheduled, so PLAYING never schedules a second, and NO_EXIT cancels and nulls
     * it so the next PLAYING starts a new one.
     */
    private TimerTask task;
    /**
     * Step counter for both level animations; each step increments it, and when it reaches 4 it is
     * set back to 0, so it cycles 1, 2, 3, 4.
     */
    int i = 0;

    /**
     * Handler that turns each LOOP_MSG into one animation frame and reschedules itself.
     */
    private class LoopHnadler extends Handler {
        public LoopHnadler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOOP_MSG) {
                // Dropping pending copies first keeps one chain even if init posted the message
                // more than once: with two queued, the first handling removes the second and posts
                // a single new one.
                removeMessages(LOOP_MSG);
                //do animation
                startAnimation();
                // 600 ms between frames; the chain keeps running on every variant, and
                // startAnimation simply does nothing on variants it does not cover.
                sendEmptyMessageDelayed(LOOP_MSG, 600);
            }
        }
    }

    /**
     * 当前的盘片状态
     */
    public enum DiscState{
        /**
         * flowLamp stores these in LCD_DISC_STATE as NO_EXIT 0, EXIT 1, LOADING 2, PLAYING 3,
         * EJECT 4 and DISC_ERROR 5; INIT matches no branch there, so on YHT and HONG it only
         * triggers the final report and on KT it turns the T1 icon off.
         */
        PLAYING,
        EJECT,
       NO_EXIT,
        EXIT,
        LOADING,
        DISC_ERROR,
        INIT
    }

    /**
     * Creates or fetches the singleton, runs init, then publishes it under svrName through the
     * hidden android.os.ServiceManager.addService found by reflection; any failure in lookup or
     * invoke is printed and swallowed, and init has already run by then.
     */
    public static void addServiceToServiceManager(String svrName) {
        Class<?> serviceManager;
        try {
            // Passed as the receiver of the reflective call; Method.invoke ignores the receiver
            // for a static method such as addService.
            Object mirror = new Object();
            LcdShowServices mService = LcdShowServices.getInstance();
            mService.init();
            serviceManager = Class.forName("android.os.ServiceManager");
            // Looked up by exact signature (String, IBinder), so the stub is passed as the IBinder
            // argument.
            Method addService = serviceManager.getMethod("addService", String.class, IBinder.class);
            addService.invoke(mirror, svrName, mService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls build it
     * only once; it logs on every call, not only on creation.
     */
    public static LcdShowServices getInstance() {
        synchronized (LcdShowServices.class) {
            SolvatroLog.d("init", "LcdShowServices getInstance ");
            if (null == sLcdShowServices) {
                sLcdShowServices = new LcdShowServices();
            }
            return sLcdShowServices;
        }
    }

    /**
     * Private so getInstance is the only way in; starts a dedicated HandlerThread whose looper
     * carries the animation loop, and this class never quits it.
     */
    private LcdShowServices() {
        HandlerThread mHandlerThread = new HandlerThread("LcdShowServices");
        mHandlerThread.start();
        mHandler = new LoopHnadler(mHandlerThread.getLooper());
    }

    /**
     * Starts the KT clock thread only when the variant is KT, then posts the first animation
     * message with no delay; the null check covers a handler that was not set up.
     */
    public void init() {
        RecycleTimer((Util.isYHT(RunService.getGlobalContext()) == SingleSpinMachine.KT));
        SolvatroLog.d("init", "mHandler " + mHandler);
        if (null != mHandler) {
            mHandler.sendEmptyMessageDelayed(LOOP_MSG, 0);
        }
    }

    /**
     * One step of the HTT2 level animation: exactly one of L1 to L4 is dark and the dark slot
     * moves each step, as i=1 hides L2, i=2 hides L3, i=3 hides L4 and i=4 hides L1 and resets i
     * to 0; any exception is printed and the step is lost.
     */
    public void start_HTT2_Animation(Context context) {
        try {
            ++i;
            if (i == 4) {
                NEEDSHOW_E_ICON_L1 = false;
                NEEDSHOW_E_ICON_L2 = true;
                NEEDSHOW_E_ICON_L3 = true;
                NEEDSHOW_E_ICON_L4 = true;
                i = 0;
            } else if (i == 1) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = false;
                NEEDSHOW_E_ICON_L3 = true;
                NEEDSHOW_E_ICON_L4 = true;
            } else if (i == 2) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = true;
                NEEDSHOW_E_ICON_L3 = false;
                NEEDSHOW_E_ICON_L4 = true;
            } else if (i == 3) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = true;
                NEEDSHOW_E_ICON_L3 = true;
                NEEDSHOW_E_ICON_L4 = false;
            }
            syncHTT2Icon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One step of the LK level bar, which fills up and restarts: i=1 lights L1 only, i=2 lights L1
     * and L2, i=3 lights L1 to L3, and i=4 lights all four and resets i to 0, so the full bar is
     * followed by a single segment.
     */
    public void start_LK_Animation(Context context) {
        SolvatroLog.d("qqq", "start_LK_Animation 11");
        try {
            ++i;
            if (i == 4) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = true;
                NEEDSHOW_E_ICON_L3 = true;
                NEEDSHOW_E_ICON_L4 = true;
                i = 0;
            } else if (i == 1) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = false;
                NEEDSHOW_E_ICON_L3 = false;
                NEEDSHOW_E_ICON_L4 = false;
            } else if (i == 2) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = true;
                NEEDSHOW_E_ICON_L3 = false;
                NEEDSHOW_E_ICON_L4 = false;
            } else if (i == 3) {
                NEEDSHOW_E_ICON_L1 = true;
                NEEDSHOW_E_ICON_L2 = true;
                NEEDSHOW_E_ICON_L3 = true;
                NEEDSHOW_E_ICON_L4 = false;
            }
            syncLK2Icon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all 17 HTT2 icons from the flags, or all of them as off while SHOWTIMEING is set, and
     * then reports once, so the panel gets a whole frame in one update.
     */
    public void syncHTT2Icon() {
        if (SHOWTIMEING) {
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_DISP, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CDP1, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CDP2, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CDP3, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L1, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L2, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L3, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L4, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_EQ, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_POP, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_ROCK, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CLAS, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_DVD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_MP4, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_VCD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_DOT, false);

        } else {
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_DISP, NEEDSHOW_E_ICON_DISP);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CDP1, NEEDSHOW_E_ICON_CDP1);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CDP2, NEEDSHOW_E_ICON_CDP2);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CDP3, NEEDSHOW_E_ICON_CDP3);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L1, NEEDSHOW_E_ICON_L1);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L2, NEEDSHOW_E_ICON_L2);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L3, NEEDSHOW_E_ICON_L3);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_L4, NEEDSHOW_E_ICON_L4);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_EQ, NEEDSHOW_E_ICON_EQ);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_POP, NEEDSHOW_E_ICON_POP);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_ROCK, NEEDSHOW_E_ICON_ROCK);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CLAS, NEEDSHOW_E_ICON_CLAS);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_DVD, NEEDSHOW_E_ICON_DVD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_MP4, NEEDSHOW_E_ICON_MP4);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_VCD, NEEDSHOW_E_ICON_VCD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_CD, NEEDSHOW_E_ICON_CD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HTT2_icons.E_ICON_DOT, NEEDSHOW_E_ICON_DOT);
        }
        // One report after all icon writes, on either branch, so the panel never shows a
        // half-updated set.
        singleMachine.reportLcdInfor(RunService.getGlobalContext());
    }

    /**
     * Same scheme for the LK icon set: MP4, INT, RPT and RDM are written as off on both branches,
     * the other icons follow their flags unless SHOWTIMEING blanks them, and one report follows.
     */
    public void syncLK2Icon() {
        if (SHOWTIMEING) {
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_MP4, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_VCD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_CD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_LOUD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_DVD, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L1, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L2, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L3, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L4, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_CLAS, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_ROCK, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_POP, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_EQ, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_INT, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_RPT, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_RDM, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_DOT, false);
        } else {
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_MP4, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_VCD, NEEDSHOW_E_ICON_VCD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_CD, NEEDSHOW_E_ICON_CD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_LOUD, NEEDSHOW_E_ICON_LOUD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_DVD, NEEDSHOW_E_ICON_DVD);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L1, NEEDSHOW_E_ICON_L1);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L2, NEEDSHOW_E_ICON_L2);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L3, NEEDSHOW_E_ICON_L3);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_L4, NEEDSHOW_E_ICON_L4);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_CLAS, NEEDSHOW_E_ICON_CLAS);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_ROCK, NEEDSHOW_E_ICON_ROCK);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_POP, NEEDSHOW_E_ICON_POP);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_EQ, NEEDSHOW_E_ICON_EQ);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_INT, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_RPT, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_RDM, false);
            singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), LK_icons.E_ICON_DOT, NEEDSHOW_E_ICON_DOT);
        }
        singleMachine.reportLcdInfor(RunService.getGlobalContext());
    }

    /**
     * Binder entry that stores the dot flag for every variant but pushes it only on HTT2 and LK;
     * on HTT2 this does not check the "LK1" device info as the other HTT2 paths do.
     */
    @Override
    public void setIconDot(boolean show) throws RemoteException {
        NEEDSHOW_E_ICON_DOT = show;
        if (Util.isYHT(RunService.getGlobalContext()) == SingleSpinMachine.HTT2) {
            syncHTT2Icon();
        } else if (Util.isYHT(RunService.getGlobalContext()) == SingleSpinMachine.LK) {
            syncLK2Icon();
        }
    }

    /**
     * Only the LK variant keeps the value; on any other variant the call changes nothing, not even
     * the flag.
     */
    public void setEQ_Loudness(boolean show) {
        if (Util.isYHT(RunService.getGlobalContext()) == SingleSpinMachine.LK) {
            NEEDSHOW_E_ICON_LOUD = show;
            syncLK2Icon();
        }
    }

    /**
     * Stores the code, then on LK, or on HTT2 when the device info contains "LK1", rewrites the
     * four EQ icons and syncs; for example 0x03 lights EQ and ROCK with POP and CLAS dark, while
     * 0x02 lights EQ alone.
     */
    public void setEQTYPE(int value) {
        CURRENT_EQTYPE = value;
        // KT and KT2 keep only CURRENT_EQTYPE; the default case covers the remaining variants the
        // same way.
        switch (Util.isYHT(RunService.getGlobalContext())) {
            case KT:
                break;
            case KT2:
                break;
            case HTT2:
                // On HTT2 without "LK1" in the device info the flags and the panel stay as they
                // were.
                if (Util.getDeviceInfo().contains("LK1")) {
                    if (CURRENT_EQTYPE == 0x01) {
                        NEEDSHOW_E_ICON_EQ = true;
                        NEEDSHOW_E_ICON_POP = true;
                        NEEDSHOW_E_ICON_ROCK = false;
                        NEEDSHOW_E_ICON_CLAS = false;
                    } else if (CURRENT_EQTYPE == 0x03) {
                        NEEDSHOW_E_ICON_EQ = true;
                        NEEDSHOW_E_ICON_POP = false;
                        NEEDSHOW_E_ICON_ROCK = true;
                        NEEDSHOW_E_ICON_CLAS = false;
                    } else if (CURRENT_EQTYPE == 0x04) {
                        NEEDSHOW_E_ICON_EQ = true;
                        NEEDSHOW_E_ICON_POP = false;
                        NEEDSHOW_E_ICON_ROCK = false;
                        NEEDSHOW_E_ICON_CLAS = true;
                    } else if (CURRENT_EQTYPE == 0x00) {
                        NEEDSHOW_E_ICON_EQ = true;
                        NEEDSHOW_E_ICON_POP = false;
                        NEEDSHOW_E_ICON_ROCK = false;
                        NEEDSHOW_E_ICON_CLAS = false;
                    } else if (CURRENT_EQTYPE == 0x02) {
                        NEEDSHOW_E_ICON_EQ = true;
                        NEEDSHOW_E_ICON_POP = false;
                        NEEDSHOW_E_ICON_ROCK = false;
                        NEEDSHOW_E_ICON_CLAS = false;
                    } else if (CURRENT_EQTYPE == 0x05) {
                        NEEDSHOW_E_ICON_EQ = true;
                        NEEDSHOW_E_ICON_POP = false;
                        NEEDSHOW_E_ICON_ROCK = false;
                        NEEDSHOW_E_ICON_CLAS = false;
                    } else {
                        NEEDSHOW_E_ICON_EQ = false;
                        NEEDSHOW_E_ICON_POP = false;
                        NEEDSHOW_E_ICON_ROCK = false;
                        NEEDSHOW_E_ICON_CLAS = false;
                    }
                    syncHTT2Icon();
                }
                break;
            case LK:
                if (CURRENT_EQTYPE == 0x01) {
                    NEEDSHOW_E_ICON_EQ = true;
                    NEEDSHOW_E_ICON_POP = true;
                    NEEDSHOW_E_ICON_ROCK = false;
                    NEEDSHOW_E_ICON_CLAS = false;
                } else if (CURRENT_EQTYPE == 0x03) {
                    NEEDSHOW_E_ICON_EQ = true;
                    NEEDSHOW_E_ICON_POP = false;
                    NEEDSHOW_E_ICON_ROCK = true;
                    NEEDSHOW_E_ICON_CLAS = false;
                } else if (CURRENT_EQTYPE == 0x04) {
                    NEEDSHOW_E_ICON_EQ = true;
                    NEEDSHOW_E_ICON_POP = false;
                    NEEDSHOW_E_ICON_ROCK = false;
                    NEEDSHOW_E_ICON_CLAS = true;
                } else if (CURRENT_EQTYPE == 0x00) {
                    NEEDSHOW_E_ICON_EQ = true;
                    NEEDSHOW_E_ICON_POP = false;
                    NEEDSHOW_E_ICON_ROCK = false;
                    NEEDSHOW_E_ICON_CLAS = false;
                } else if (CURRENT_EQTYPE == 0x02) {
                    NEEDSHOW_E_ICON_EQ = true;
                    NEEDSHOW_E_ICON_POP = false;
                    NEEDSHOW_E_ICON_ROCK = false;
                    NEEDSHOW_E_ICON_CLAS = false;
                } else if (CURRENT_EQTYPE == 0x05) {
                    NEEDSHOW_E_ICON_EQ = true;
                    NEEDSHOW_E_ICON_POP = false;
                    NEEDSHOW_E_ICON_ROCK = false;
                    NEEDSHOW_E_ICON_CLAS = false;
                } else {
                    NEEDSHOW_E_ICON_EQ = false;
                    NEEDSHOW_E_ICON_POP = false;
                    NEEDSHOW_E_ICON_ROCK = false;
                    NEEDSHOW_E_ICON_CLAS = false;
                }
                syncLK2Icon();
                break;
            default:
                break;
        }

    }

    /**
     * Called on the handler thread every 600 ms; it animates LK, and HTT2 only when the device
     * info contains "LK1", while every other variant gets no frame.
     */
    public void startAnimation() {
        if (Util.isYHT(RunService.getGlobalContext()) == SingleSpinMachine.LK) {
            start_LK_Animation(RunService.getGlobalContext());
        } else if (Util.isYHT(RunService.getGlobalContext()) == SingleSpinMachine.HTT2 && Util.getDeviceInfo().contains("LK1")) {
            start_HTT2_Animation(RunService.getGlobalContext());
        }
    }

    /**
     * Starts the KT clock thread when show is true and the thread is not running; a thread that
     * has already finished fails to start again, and that exception is printed here.
     */
    public void RecycleTimer(boolean show) {
        try {
            if (show && !mKTThread.isAlive()) {
                mKTThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isOn true writes PowerIsOff 1 and shows the BYE BYE screen; false writes 0 and restores what
     * should be on the LCD, going through phone state, reverse camera and source in that order,
     * while the standby thread reads PowerIsOff each second to decide whether to keep drawing.
     */
    public void reportByeByeInfor(Context context, boolean isOn, channelManagerDef.MEDIA_SOURCE_ID mediaSourceId) {
        StringBuilder sb = new StringBuilder();
        sb.append("SourceSwitchRepCanbus|reportByeByeInfor|media_source_id =");
        sb.append(mediaSourceId.toString());
        Util.WLog(context, "LcdLog", sb.toString());
        if (isOn) {
            Settings.System.putInt(context.getContentResolver(), "PowerIsOff", 1);
        } else {
            Settings.System.putInt(context.getContentResolver(), "PowerIsOff", 0);
        }

        // When isOn is false and the thread is still running, no new one is made; the running one
        // sees PowerIsOff 0 on its next pass, clears the colon and returns.
        if ((mThread == null) || (!mThread.isAlive())) {
            mThread = new Thread() {
                public void run() {
                    try {
                        // The first frame waits two seconds, so the BYE BYE text written later in
                        // this method stays up for about that long before the clock replaces it.
                        sleep(2000);
                        /**
                         * 该线程的主要功能：每隔一秒，刷新屏幕上面的":"的显示与否，来显示动画效果
                         */
                        while (true) {
                            int powerIsOff = 0;
                            // Read without a default, so a missing key throws
                            // SettingNotFoundException, which ends the thread through the outer
                            // catch; the key is written just before the thread starts.
                            if (Settings.System.getInt(context.getContentResolver(), "PowerIsOff") == 1){
                                powerIsOff = 1;
                            }

                            if (powerIsOff == 1) { // 如果待机
                                // Seconds from a fresh Calendar drive the blink, so the colon
                                // changes state on every one-second pass.
                                int second = Calendar.getInstance().get(Calendar.SECOND);
                                SimpleDateFormat format = null;
                                String HOUR_OF_DAY = Settings.System.getString(context.getContentResolver(), "time_12_24");
                                // Only the exact string "24" selects 24-hour "HH"; any other
                                // value, including a missing setting read as null, gives 12-hour
                                // "hh".
                                boolean is24 = "24".equals(HOUR_OF_DAY);
                                String time = is24 ? "HH" : "hh";
                                boolean isAM = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
                                switch (Util.isYHT(context)) {
                                    case YHT:
                                        // YHT text is "CLK" then a space, A or P, then the time;
                                        // at 14:05 with 24-hour time it is "CLK 1405", and in
                                        // 12-hour mode it is "CLKP0205", eight characters in each
                                        // case.
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_COLON, second % 2 == 0);
                                        format = new SimpleDateFormat(time + "mm");
                                        String data_yht = format.format(new Date());
                                        if (is24) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("CLK " + data_yht).getBytes()), context);
                                        } else if (isAM) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("CLK" + "A" + data_yht).getBytes()), context);
                                        } else {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("CLK" + "P" + data_yht).getBytes()), context);
                                        }
                                        break;
                                    case HONG:
                                        // HONG builds the same text as YHT but passes the extra
                                        // false argument to reportTempLcdInfor.
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_COLON, second % 2 == 0);
                                        format = new SimpleDateFormat(time + "mm");
                                        String data_hong = format.format(new Date());
                                        if (is24) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("CLK " + data_hong).getBytes()), context, false);
                                        } else if (isAM) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("CLK" + "A" + data_hong).getBytes()), context, false);
                                        } else {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("CLK" + "P" + data_hong).getBytes()), context, false);
                                        }
                                        break;
                                    case LK:
                                    case PUBLIC:
                                    case KT2:
                                        // No colon icon on these variants; the pattern itself
                                        // changes between seconds: at 14:05:06 in 24-hour mode the
                                        // text is " 14 05  ", and one second later it is " 14105
                                        // ", because a digit in a SimpleDateFormat pattern is
                                        // copied as it is.
                                        String LK2 = second % 2 == 0 ? (time + " mm") : (time + "1mm");
                                        format = new SimpleDateFormat(LK2);
                                        String time_LK2 = format.format(new Date());
                                        if (is24) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, (" " + time_LK2 + "  ").getBytes()), context);
                                        } else if (isAM) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("AM" + " " + time_LK2 + " ").getBytes()), context);
                                        } else {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("PM" + " " + time_LK2 + " ").getBytes()), context);
                                        }
                                        break;
                                    // Each KT frame first clears the priority icons, then puts the
                                    // time from the LcdManager hour pattern before "CLK ", "CLKA"
                                    // or "CLKP"; the 12/24 choice above selects only the suffix
                                    // here.
                                    case KT:
                                        LcdManager.getInstance().clearAllPriIcont(context, SingleSpinMachine.KT);
                                        singleMachine.Drv_LcdDisplayIcon(context, ht_icons.E_ICON_COLON, second % 2 == 0);
                                        if (is24) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + "CLK ").getBytes()), context);
                                        } else if (isAM) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + "CLKA").getBytes()), context);
                                        } else {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + "CLKP").getBytes()), context);
                                        }
                                        break;
                                    // HTT2 uses the same blinking pattern and padding as the LK
                                    // group; for 9:05 AM in 12-hour mode on an even second the
                                    // text is "AM 09 05 ".
                                    case HTT2:
                                        if (second % 2 == 0) {
                                            format = new SimpleDateFormat(time + " mm");
                                        } else {
                                            format = new SimpleDateFormat(time + "1mm");
                                        }
                                        String htt2_time = format.format(new Date());
                                        if (is24) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, (" " + htt2_time + "  ").getBytes()), context);
                                        } else if (isAM) {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("AM" + " " + htt2_time + " ").getBytes()), context);
                                        } else {
                                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, ("PM" + " " + htt2_time + " ").getBytes()), context);
                                        }
                                        break;
                                }
                            } else {
                                // Power is back: clear the colon for the variant; YHT and HONG
                                // also report at once, KT and KT2 leave the report to later
                                // writes, and other variants skip this step.
                                switch (Util.isYHT(context)) {
                                    case YHT:
                                        singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_COLON, false);
                                        singleMachine.reportLcdInfor(context);
                                        break;
                                    case HONG:
                                        singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_COLON, false);
                                        singleMachine.reportLcdInfor(context);
                                        break;
                                    case KT2:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap2.ht2_icons.E_ICON_COLON, false);
                                        break;
                                    case KT:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_COLON, false);
                                        break;
                                    default:
                                        break;
                                }
                                // Returning ends this thread, so the next standby call from
                                // reportByeByeInfor starts a new one.
                                return;
                            }
                            // About one second per frame after the drawing work.
                            sleep(1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            mThread.start();
        }
        // Standby: clear the priority icons, show " BYE BYE", then blank the icons on HTT2 with
        // "LK1" and on LK by setting SHOWTIMEING and syncing.
        if (isOn) {
            LcdManager.getInstance().clearAllPriIcont(context, Util.isYHT(context));
            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " BYE BYE".getBytes()), context);
            if (Util.isYHT(context) == SingleSpinMachine.HTT2 && Util.getDeviceInfo().contains("LK1")) {
                SHOWTIMEING = true;
                syncHTT2Icon();
            } else if (Util.isYHT(context) == SingleSpinMachine.LK) {
                SHOWTIMEING = true;
                syncLK2Icon();
            }
        }
        else {
            /**
             * 设置floatview显示标志位为false
             */
            Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0);
            // 1: 来电, 2: 拨号, 3: 通话中
            int phoneState = Settings.System.getInt(context.getContentResolver(), "PhoneState", 0);

            // Wake path; every variant except KT shares one block, and variants outside this list
            // do nothing beyond the setting written above.
            switch (Util.isYHT(context)) {
                case YHT:
                case HONG:
                case LK:
                case PUBLIC:
                case HTT2:
                case KT2:
                    // Clearing SHOWTIMEING and syncing brings back the icons that the flags kept
                    // during standby.
                    if (Util.isYHT(context) == SingleSpinMachine.HTT2 && Util.getDeviceInfo().contains("LK1")) {
                        SHOWTIMEING = false;
                        syncHTT2Icon();
                    } else if (Util.isYHT(context) == SingleSpinMachine.LK) {
                        SHOWTIMEING = false;
                        syncLK2Icon();
                    }
                    // A phone state of 1 to 3 wins over everything else; the float view flag is
                    // written as 0 again before each call text.
                    if (phoneState == 1) {
                        Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0);
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "INCOMING".getBytes()), context);
                    } else if (phoneState == 2) {
                        Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0);
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " DIALING".getBytes()), context);
                    } else if (phoneState == 3) {
                        Settings.System.putInt(context.getContentResolver(), "solvatro_LCD_isFloatView", 0);
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " CALLING".getBytes()), context);
                    } else {
                        // LCD_MEDIA_SOURCE_ID holds an enum ordinal, so it is compared with
                        // CAMERA.ordinal(); reordering MEDIA_SOURCE_ID would change which stored
                        // number means the reverse camera.
                        if (channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal() == Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0)) {
                            LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, " REVERSE".getBytes()), context);
                        } else {
                            // Device setting 1 shows "  MEDIA " with report code 13; any other
                            // value, 0 when unset, asks LcdManager to show the current source with
                            // the argument 500.
                            switch (Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0)) {
                                case 1:
                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  MEDIA ".getBytes()), context, 13);
                                    break;
                                default:
                                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);
                                    break;
                            }
                        }
                    }
                    break;
                // KT wake path: after clearing the priority icons, each text is the hour and
                // minutes followed by a four-character tag, and LCD_START_TIMER is set to 1 so
                // mKTThread keeps refreshing the clock each second; any non-zero phone state gives
                // " BT ".
                case KT:
                    LcdManager.getInstance().clearAllPriIcont(context, SingleSpinMachine.KT);
                    if (phoneState != 0) {
                        Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                        singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + " BT ").getBytes());
                    } else {
                        if (channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal() == Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0)) {
                            Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                            singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + "REVS").getBytes());
                        } else {
                            switch (Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0)) {
                                case 1:
                                    Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 1);
                                    singleMachine.Drv_lcdPrintfString(context, (new SimpleDateFormat(LcdManager.getCurrentTimeString(context) + "mm").format(new Date()) + "MODE").getBytes());
                                    break;
                                default:
                                    // Here LCD_START_TIMER keeps whatever value it had, so
                                    // mKTThread draws only if an earlier path left it at 1.
                                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);
                                    break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Step counter for the disc animation, shared by both TimerTasks; each tick resets it to 0
     * when it is 4 and then increments it, so it takes the values 1, 2, 3, 4 and then 1 again.
     */
    private int count = 0;

    /**
     * One java.util.Timer and one background thread for this instance; every disc TimerTask runs
     * on it, and cancelling a task leaves the Timer itself running.
     */
    private Timer timer = new Timer();

    /**
     * Turns a disc state into LCD output for the current variant and stores the state in
     * LCD_DISC_STATE for the Timer task; the source id is read as an ordinal and indexed into
     * MEDIA_SOURCE_ID.values(), so a stored value outside that range throws before any branch
     * runs.
     */
    public void flowLamp(Context context, DiscState animateType, int mDiscType) {
        StringBuilder sb = new StringBuilder();
        sb.append("flowLamp|animateType =");
        sb.append(animateType);
        sb.append(", mDiscType =");
        sb.append(mDiscType);
        Util.WLog(context, "LcdLog", sb.toString());
        int id = Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0);
        MEDIA_SOURCE_ID media_source_id = MEDIA_SOURCE_ID.values()[id];
        // Each variant reads the same settings and flags but draws differently: YHT and HONG use
        // icons, LK/PUBLIC and HTT2 add an animated task, KT uses one icon, and KT2 ignores disc
        // state.
        switch (Util.isYHT(context)) {
            case YHT:
                // No disc: clear the disc, DVD and CD icons, store state 0 and let LcdManager show
                // the current source again.
                if (animateType == DiscState.NO_EXIT) {
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DISC, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DVD, false);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_CD, false);
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 0);
                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);
                } else if (animateType == DiscState.EXIT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 0);
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 0);
                    isError = false;
                    isEject = false;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 1);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DISC, true);
                } else if (animateType == DiscState.DISC_ERROR) {
                    // 需要一个错误标志位
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 1);
                    // The error text is reported here and the method returns, skipping the shared
                    // report at the end of this case.
                    isError = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 5);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DISC, true);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  ERROR ".getBytes()), context, 17);
                    return;
                } else if (animateType == DiscState.EJECT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 1);
                    isEject = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 4);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DISC, true);
                    if (media_source_id != MEDIA_SOURCE_ID.MPEG)
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 1000L);
                    else
                        LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 17);
                    return;
                } else if (animateType == DiscState.LOADING) {
                    // LOADING and PLAYING are ignored unless the disc source is active and no
                    // eject or error is pending, so a late PLAYING after an eject cannot overwrite
                    // the EJECT text.
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 2);
                    singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DISC, true);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, " LOADING".getBytes()), context, 17);
                    return;
                } else if (animateType == DiscState.PLAYING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 3);
                    // The disc type is cut to its low byte before matching, so 257 acts as 1;
                    // types 1 to 3 light DVD, 6 lights CD, and any other value leaves both icons
                    // as they were.
                    switch ((byte) mDiscType) {
                        case 1:
                        case 2:
                        case 3:
                            singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DVD, true);
                            singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_CD, false);
                            break;
                        case 6:
                            singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_DVD, false);
                            singleMachine.Drv_LcdDisplayIcon(context, YHTMap.yht_icons.E_ICON_CD, true);
                            break;
                        default:
                            break;
                    }
                }
                // Reached by NO_EXIT, EXIT, PLAYING and INIT; the other states returned earlier
                // after their own report.
                singleMachine.reportLcdInfor(context);
                break;
            case HONG:
                // Mirrors the YHT branch with the HONG icon map, including the same early returns
                // and the same disc type mapping.
                if (animateType == DiscState.NO_EXIT) {
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DISC, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DVD, false);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_CD, false);
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 0);
                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);
                } else if (animateType == DiscState.EXIT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 0);
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 0);
                    isError = false;
                    isEject = false;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 1);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DISC, true);
                } else if (animateType == DiscState.DISC_ERROR) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 1);
                    isError = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 5);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DISC, true);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  ERROR ".getBytes()), context, 17);
                    return;
                } else if (animateType == DiscState.EJECT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 1);
                    isEject = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 4);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DISC, true);
                    if (media_source_id != MEDIA_SOURCE_ID.MPEG)
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 1000L);
                    else
                        LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 17);
                    return;
                } else if (animateType == DiscState.LOADING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 2);
                    singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DISC, true);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, " LOADING".getBytes()), context, 17);
                    return;
                } else if (animateType == DiscState.PLAYING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 3);
                    switch ((byte) mDiscType) {
                        case 1:
                        case 2:
                        case 3:
                            singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DVD, true);
                            singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_CD, false);
                            break;
                        case 6:
                            singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_DVD, false);
                            singleMachine.Drv_LcdDisplayIcon(context, HongtutongMap.Hong_icons.E_ICON_CD, true);
                            break;
                        default:
                            break;
                    }
                }
                singleMachine.reportLcdInfor(context);
                break;
            case LK:
            case PUBLIC:
                // The three-argument Drv_LcdDisplayIcon sets the disc segments directly; here all
                // three go dark before the source display returns.
                if (animateType == DiscState.NO_EXIT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 0);
                    singleMachine.Drv_LcdDisplayIcon(context, false, false, false);
                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);
                    // Cancelling and nulling the task stops the segment cycle and lets the next
                    // PLAYING schedule a new task.
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                } else if (animateType == DiscState.EXIT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 0);
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 0);
                    isEject = false;
                    isError = false;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 1);
                    // All three disc segments lit, sent with report code 2; unlike YHT and HONG,
                    // these states do not return early, but nothing else runs after the branch.
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_LcdDisplayIcon(context, true, true, true), context, 2);
                } else if (animateType == DiscState.DISC_ERROR) {
                    // 需要一个错误标志位
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 1);
                    isError = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 5);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  ERROR ".getBytes()), context, 17);
                } else if (animateType == DiscState.EJECT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 1);
                    isEject = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 4);
                    if (media_source_id != MEDIA_SOURCE_ID.MPEG)
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 1000L);
                    else
                        LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 17);
                } else if (animateType == DiscState.LOADING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 2);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, " LOADING".getBytes()), context, 17);
                    // LOADING shows the text and then lights all three segments with code 2.
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_LcdDisplayIcon(context, true, true, true), context, 2);
                } else if (animateType == DiscState.PLAYING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 3);
                    // Disc type icons exist only on LK; PUBLIC skips them and goes straight to the
                    // segment animation, and unknown types turn all three icons off.
                    if (Util.isYHT(context) == SingleSpinMachine.LK) { //盘符
                        switch ((byte) mDiscType) {
                            case 1:
                            case 2:
                            case 3:
                                NEEDSHOW_E_ICON_DVD = true;
                                NEEDSHOW_E_ICON_VCD = false;
                                NEEDSHOW_E_ICON_CD = false;
                                break;
                            case 4:
                            case 5:
                                NEEDSHOW_E_ICON_DVD = false;
                                NEEDSHOW_E_ICON_VCD = true;
                                NEEDSHOW_E_ICON_CD = false;
                                break;
                            case 6:
                                NEEDSHOW_E_ICON_DVD = false;
                                NEEDSHOW_E_ICON_VCD = false;
                                NEEDSHOW_E_ICON_CD = true;
                                break;
                            default:
                                NEEDSHOW_E_ICON_DVD = false;
                                NEEDSHOW_E_ICON_VCD = false;
                                NEEDSHOW_E_ICON_CD = false;
                                break;
                        }
                        syncLK2Icon();
                    }
                    // An existing task is reused, so repeated PLAYING calls do not add tasks;
                    // because the task rereads LCD_DISC_STATE on each tick, later state changes
                    // from flowLamp steer it without rescheduling.
                    if (task == null) {
                        task = new TimerTask() {

                            @Override
                            public void run() {
                                try {
                                    // State 0 darkens the segments and 1 lights them all; 2, 4 and
                                    // 5 match no case, so the segments keep the last frame drawn.
                                    switch (Settings.System.getInt(context.getContentResolver(), "LCD_DISC_STATE", 0)) {
                                        case 0:
                                            singleMachine.Drv_LcdDisplayIcon(context, false, false, false);
                                            break;
                                        case 1:
                                            singleMachine.Drv_LcdDisplayIcon(context, true, true, true);
                                            break;
                                        case 3:
                                            // With count cycling 1 to 4, ticks 1, 2 and 3 darken
                                            // the second segment, then the third, then none, and
                                            // tick 4 matches no case and leaves the last frame up
                                            // for another 800 ms.
                                            if (count == 4) {
                                                count = 0;
                                            }
                                            count++;
                                            switch (count) {
                                                case 0:
                                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_LcdDisplayIcon(context, false, true, true), context, 3);
                                                    break;
                                                case 1:
                                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_LcdDisplayIcon(context, true, false, true), context, 4);
                                                    break;
                                                case 2:
                                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_LcdDisplayIcon(context, true, true, false), context, 5);
                                                    break;
                                                case 3:
                                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_LcdDisplayIcon(context, true, true, true), context, 6);
                                                    break;
                                            }


                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        /**
                         * 该定时器，每隔800毫秒执行一次任务，任务内容为点亮圆盘光柱，实现所谓的动画
                         */
                        timer.schedule(task, 0, 800);
                    }
                }
                break;
            // KT shows one icon, T1, only while PLAYING; every other state, INIT included, turns
            // it off, and no setting or flag is written.
            case KT:
                if (animateType == DiscState.PLAYING) {
                    singleMachine.Drv_LcdDisplayIcon(context, ht_icons.E_ICON_T1, true);
                } else {
                    singleMachine.Drv_LcdDisplayIcon(context, ht_icons.E_ICON_T1, false);
                }
                singleMachine.reportLcdInfor(context);
                break;
            // KT2 ignores disc state entirely.
            case KT2:
                break;
            case HTT2:
                // HTT2 changes the CDP1 to CDP3 flags instead of drawing; they reach the panel
                // through syncHTT2Icon, which the 600 ms loop calls when the device info contains
                // "LK1".
                if (animateType == DiscState.NO_EXIT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 0);
                    NEEDSHOW_E_ICON_CDP1 = false;
                    NEEDSHOW_E_ICON_CDP2 = false;
                    NEEDSHOW_E_ICON_CDP3 = false;
                    LcdManager.getInstance().reportLcdInforByeSource(context, 500);
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                } else if (animateType == DiscState.EXIT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 0);
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 0);
                    isEject = false;
                    isError = false;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 1);
                    NEEDSHOW_E_ICON_CDP1 = true;
                    NEEDSHOW_E_ICON_CDP2 = true;
                    NEEDSHOW_E_ICON_CDP3 = true;
                } else if (animateType == DiscState.DISC_ERROR) {
                    // 需要一个错误标志位
                    Settings.System.putInt(context.getContentResolver(), "LCD_ERROR", 1);
                    isError = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 5);
                    // As on LK/PUBLIC, the error text is reported directly, while the CDP flags
                    // keep their previous values.
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  ERROR ".getBytes()), context, 17);
                } else if (animateType == DiscState.EJECT) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_ISEJECT", 1);
                    isEject = true;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 4);
                    if (media_source_id != MEDIA_SOURCE_ID.MPEG)
                        LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 1000L);
                    else
                        LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, "  EJECT ".getBytes()), context, 17);
                } else if (animateType == DiscState.LOADING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 2);
                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_lcdPrintfString(context, " LOADING".getBytes()), context, 17);
                    // LOADING shows the text and marks all three disc segments lit for the next
                    // sync.
                    NEEDSHOW_E_ICON_CDP1 = true;
                    NEEDSHOW_E_ICON_CDP2 = true;
                    NEEDSHOW_E_ICON_CDP3 = true;
                } else if (animateType == DiscState.PLAYING) {
                    if (id != MEDIA_SOURCE_ID.MPEG.ordinal()) return;
                    if (isEject || isError) return;
                    Settings.System.putInt(context.getContentResolver(), "LCD_DISC_STATE", 3);
                    // Disc type icons are set and synced only with "LK1" in the device info: 1 to
                    // 3 give DVD, 4 and 5 VCD, 6 CD, and anything else clears all three.
                    if (Util.getDeviceInfo().contains("LK1")) {
                        switch ((byte) mDiscType) {
                            case 1:
                            case 2:
                            case 3:
                                NEEDSHOW_E_ICON_DVD = true;
                                NEEDSHOW_E_ICON_VCD = false;
                                NEEDSHOW_E_ICON_CD = false;
                                break;
                            case 4:
                            case 5:
                                NEEDSHOW_E_ICON_DVD = false;
                                NEEDSHOW_E_ICON_VCD = true;
                                NEEDSHOW_E_ICON_CD = false;
                                break;
                            case 6:
                                NEEDSHOW_E_ICON_DVD = false;
                                NEEDSHOW_E_ICON_VCD = false;
                                NEEDSHOW_E_ICON_CD = true;
                                break;
                            default:
                                NEEDSHOW_E_ICON_DVD = false;
                                NEEDSHOW_E_ICON_VCD = false;
                                NEEDSHOW_E_ICON_CD = false;
                                break;
                        }
                        syncHTT2Icon();

                    }

                    // Same single-task rule as the LK/PUBLIC branch, using the same count field,
                    // so if both variants' tasks ever ran they would step each other's counter.
                    if (task == null) {
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    // Unlike the LK/PUBLIC task, this one only sets flags and
                                    // draws nothing itself; states 2, 4 and 5 leave the flags
                                    // unchanged.
                                    switch (Settings.System.getInt(context.getContentResolver(), "LCD_DISC_STATE", 0)) {
                                        case 0:
                                            NEEDSHOW_E_ICON_CDP1 = false;
                                            NEEDSHOW_E_ICON_CDP2 = false;
                                            NEEDSHOW_E_ICON_CDP3 = false;
                                            break;
                                        case 1:
                                            NEEDSHOW_E_ICON_CDP1 = true;
                                            NEEDSHOW_E_ICON_CDP2 = true;
                                            NEEDSHOW_E_ICON_CDP3 = true;
                                            break;
                                        case 3:
                                            // Same 1, 2, 3, 4 cycle: tick 1 clears CDP2, tick 2
                                            // clears CDP3, tick 3 lights all, and tick 4 keeps the
                                            // last flags.
                                            if (count == 4) {
                                                count = 0;
                                            }
                                            count++;
                                            switch (count) {
                                                case 0:
                                                    NEEDSHOW_E_ICON_CDP1 = false;
                                                    NEEDSHOW_E_ICON_CDP2 = true;
                                                    NEEDSHOW_E_ICON_CDP3 = true;
                                                    break;
                                                case 1:
                                                    NEEDSHOW_E_ICON_CDP1 = true;
                                                    NEEDSHOW_E_ICON_CDP2 = false;
                                                    NEEDSHOW_E_ICON_CDP3 = true;
                                                    break;
                                                case 2:
                                                    NEEDSHOW_E_ICON_CDP1 = true;
                                                    NEEDSHOW_E_ICON_CDP2 = true;
                                                    NEEDSHOW_E_ICON_CDP3 = false;
                                                    break;
                                                case 3:
                                                    NEEDSHOW_E_ICON_CDP1 = true;
                                                    NEEDSHOW_E_ICON_CDP2 = true;
                                                    NEEDSHOW_E_ICON_CDP3 = true;
                                                    break;
                                            }
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        /**
                         * 该定时器，每隔800毫秒执行一次任务，任务内容为点亮圆盘光柱，实现所谓的动画
                         */
                        timer.schedule(task, 0, 800);
                    }
                }
                break;
        }
    }

    /**
     * In-memory copies of LCD_ISEJECT and LCD_ERROR: EJECT and DISC_ERROR set them, EXIT clears
     * them, and while either is true LOADING and PLAYING return early; both start false for each
     * new instance whatever the settings hold.
     */
    boolean isEject = false;
    boolean isError = false;

    /**
     * Returns the stored reference under mLock so a concurrent set is seen whole.
     */
    @Override
    public String get_lcd_da_table_byte16() throws RemoteException {
        synchronized (mLock) {
            return lcd_da_table_byte16;
        }
    }

    /**
     * Stores the given reference under mLock without checking it, so null or any length is kept as
     * given.
     */
    @Override
    public void set_lcd_da_table_byte16(String value) throws RemoteException {
        synchronized (mLock) {
            lcd_da_table_byte16 = value;
        }
    }
}
