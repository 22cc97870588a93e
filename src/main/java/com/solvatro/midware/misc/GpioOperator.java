/*
 * Keeps one mute decision built from five boolean sources (user mute, key mute, boot mute and two
 * timed temporary mutes) plus a test override, and pushes it to the hardware each time one of them
 * changes. Each setter updates its flag under the singleton lock and then calls syncBSPMUTE. That
 * method sends the result either to the DSP mute manager or to the native GPIO mute call,
 * depending on a shared config flag. The timed mutes are cleared by delayed messages on the main
 * looper. The other methods pass boot, sleep and reverse-gear calls straight to the native layer.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class GpioOperator {
    /**
     * The constructor is private, so any instance method runs on the object stored here; that
     * keeps the synchronized (mGpioOperator) blocks from locking on null.
     */
    private static GpioOperator mGpioOperator;
    private static int mGpioDevfd = -1;

    public static final int NORMAL = 0;
    public static final int SLEEP = 1;


    /**
     * Bit values for the native mute call; only USER_MUTE is used here, with its low bit as the
     * on/off switch: USER_MUTE|1 = 0x21 mutes, plain 0x20 unmutes.
     */
    static public final  int LOCK_TS    = 0x02;
    static public final  int NAVI_MUTE  = 0x04;
    static public final  int MPEG_MUTE  = 0x08;
    static public final  int AUTO_MUTE  = 0x10;
    static public final  int USER_MUTE  = 0x20;
    static public final  int SOURCE_UNMUTE  = 0x40;
    static public final  int BEEP_UNMUTE  = 0x80;
    static public final  int BT_UNMUTE  = 0x100;

    private GpioOperator() {
    }

    public static GpioOperator getGpioOperator() {
        if (mGpioOperator == null) mGpioOperator = new GpioOperator();

        return mGpioOperator;
    }

    /**
     * Static state shared by all callers; syncBSPMUTE mutes while any of the first five flags is
     * true, and force_unmute_for_autotest overrides them all.
     */
    private static boolean current_usemute = false;
    private static boolean current_tempMute = false;
    private static boolean current_tempMute5S = false;
    private static boolean current_keyMute = false;
    private static boolean boot_mute = false;
    private static boolean force_unmute_for_autotest = false;

    private static final int MSG_TEMP_USERMUTE     = 1;
    private static final int MSG_TEMP_USERMUTE_5S     = 2;
    /**
     * Delays in milliseconds before the temporary mute flags are cleared: 2000 for
     * MSG_TEMP_USERMUTE and 4000 for MSG_TEMP_USERMUTE_5S.
     */
    private static final int MSG_TEMP_USERMUTE_TIME                = 2000;
    private static final int MSG_TEMP_USERMUTE_TIME_5S                = 4000;
    /**
     * Runs on the main thread whatever thread armed the timer; each message clears only its own
     * temporary flag and then recomputes the combined mute.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);



            switch (msg.what){
                case MSG_TEMP_USERMUTE:
                    current_tempMute = false;
                    syncBSPMUTE();
                    break;
                case MSG_TEMP_USERMUTE_5S:
                    current_tempMute5S = false;
                    syncBSPMUTE();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Recomputes the mute from every flag rather than applying a single change, so clearing one
     * source still leaves the output muted while another source is active.
     */
    private  void syncBSPMUTE(){
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())){
            if (force_unmute_for_autotest){
                MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, false);
            }else {
                // The non-short-circuit | on booleans gives the same result as ||; for example
                // keyMute true with all others false still mutes.
                if (current_usemute | current_keyMute | current_tempMute | boot_mute |current_tempMute5S){
                    MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, true);
                    SolvatroLog.e("POP", "syncBSPMUTE-----JniBodaUtil.gpioSetMute(USER_MUTE|1)" );
                }else {
                    MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, false);
                    SolvatroLog.e("POP", "syncBSPMUTE-----JniBodaUtil.gpioSetMute(USER_MUTE|0)" );
                }
            }

        }else {
            SolvatroLog.e("POP", "syncBSPMUTE-----"+"current_usemute:"+current_usemute+"  current_keyMute:"+current_keyMute+
                    "  current_tempMute:"+current_tempMute+" boot_mute:"+boot_mute+" current_tempMute5S:"+current_tempMute5S);
            if (force_unmute_for_autotest){
                // The test override sends the unmute code 0x20 whatever the mute flags hold.
                JniBodaUtil.gpioSetMute(USER_MUTE);
            }else {
                if (current_usemute | current_keyMute | current_tempMute | boot_mute |current_tempMute5S){
                    JniBodaUtil.gpioSetMute(USER_MUTE|1);
                    SolvatroLog.e("POP", "syncBSPMUTE-----JniBodaUtil.gpioSetMute(USER_MUTE|1)" );
                }else {
                    JniBodaUtil.gpioSetMute(USER_MUTE);
                    SolvatroLog.e("POP", "syncBSPMUTE-----JniBodaUtil.gpioSetMute(USER_MUTE|0)" );
                }
            }
        }
    }

    public void closeDev() {
        synchronized (mGpioOperator) {


        }
    }

    /**
     * The level argument is not read. Without the three-camera flag the raw native reverse value
     * is returned. With it, the result is 1 only when reverse reads non-zero and neither turn-lamp
     * property is 1; for example reverse 1 with LEFT_TURN_LAMP_DET 1 gives 0.
     */
    public int gpioGetLevel(int level){
        synchronized (mGpioOperator) {
            int result = 0;
            if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_THREE_CAMERA.getKey())){
                result = JniBodaUtil.gpioGetReverse();
            }else{
                int right = SystemProperties.getInt("RIGHT_TURN_LAMP_DET", 0);
                int left = SystemProperties.getInt("LEFT_TURN_LAMP_DET", 0);
                // Publishes the raw reading as a system property; the test below makes its own
                // separate native read.
                SystemProperties.set("JniBodaUtil_gpioGetReverse", JniBodaUtil.gpioGetReverse()+"");
                // reverse is reported only while no turn lamp is detected
                if (JniBodaUtil.gpioGetReverse() != 0) {
                    if (right == 1){
                        result = 0;
                    }else if (left == 1){
                        result = 0;
                    }else {
                        result = 1;
                    }
                }else{
                    result = 0;
                }
            }

            return result;
        }
    }

    public void gpioSetHigh(int pin){
     synchronized (mGpioOperator) {

        }
    }

    public void gpioSetLow(int pin){
     synchronized (mGpioOperator) {

        }
    }
    public int setBootCompleted(int bootMode){
        Log.d("setBootCompleted","================setBootCompleted===================");
     synchronized (mGpioOperator) {
            return JniBodaUtil.gpioSetBootCompleted(bootMode);
        }
    }

    /**
     * boot_mute is the inverse of isOn, so passing false mutes until a later call with true.
     * Returns 1 whatever the hardware does.
     */
    public int setBootSystemOn(boolean isOn) {
        synchronized(mGpioOperator) {
            boot_mute = !isOn;
            syncBSPMUTE();
            return 1;
        }
    }

    /**
     * Sends the caller's raw value to the native mute call without touching the flags, so the next
     * syncBSPMUTE can override it. Returns 0 without any call when ORIGINALSCREEN is set.
     */
    public int setMute(int isMute) {
        synchronized(mGpioOperator) {
            SolvatroLog.e("GpioOperator", "isMute = " + isMute);
            if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())) {
               return JniBodaUtil.gpioSetMute(isMute);
            } else {
                SolvatroLog.e("GpioOperator", "ORIGINALSCREEN return");
                return 0;
            }
        }
    }

    public int setMute_UserMute_MUTE(){
        synchronized (mGpioOperator) {
            current_usemute = true;
            syncBSPMUTE();
            SolvatroLog.e("POP", "JniBodaUtil.gpioSetMute(USER_MUTE|1) ");
            return 1;
        }
    }
    public int setMute_UserMuteTemp()
    {
        synchronized(mGpioOperator) {
            SolvatroLog.e("POP", "setMute_UserMuteTemp JniBodaUtil.gpioSetMute(USER_MUTE|1) ");
            current_tempMute = true;
            syncBSPMUTE();
            // Removing the pending message before posting restarts the 2000 ms window, so repeated
            // calls extend the mute from the last call.
            mHandler.removeMessages(MSG_TEMP_USERMUTE);
            mHandler.sendEmptyMessageDelayed(MSG_TEMP_USERMUTE, MSG_TEMP_USERMUTE_TIME);
            return 1;
        }
    }
    public int setMute_UserMuteTemp5S()
    {
        synchronized(mGpioOperator) {
            SolvatroLog.e("POP", "setMute_UserMuteTemp5S JniBodaUtil.gpioSetMute(USER_MUTE|1) ");
            current_tempMute5S = true;
            syncBSPMUTE();
            // Uses its own flag and message, so this 4000 ms window and the shorter one expire
            // independently.
            mHandler.removeMessages(MSG_TEMP_USERMUTE_5S);
            mHandler.sendEmptyMessageDelayed(MSG_TEMP_USERMUTE_5S, MSG_TEMP_USERMUTE_TIME_5S);
            return 1;
        }
    }
    public int setMute_UserMute_UNMUTE()
    {
        synchronized(mGpioOperator) {
            current_usemute = false;
            syncBSPMUTE();
            return 0;
        }
    }
    public int setMute_UserKeyMute(boolean isMute)
    {
        synchronized(mGpioOperator) {
            current_keyMute = isMute;
            syncBSPMUTE();
            return 0;
        }
    }
    public int setSleepStatus(int isSleeped){
        synchronized (mGpioOperator) {
            return JniBodaUtil.setSleepStatus(isSleeped);
        }
    }

    /**
     * While isForce is true every later sync unmutes; setting it false restores the flag-based
     * result at once.
     */
    public  int set_Force_GpioUnmute_for_test(boolean isForce){
        synchronized (mGpioOperator) {
            force_unmute_for_autotest = isForce;
            syncBSPMUTE();
            return 0;
        }
    }
}
