/*
 * Turns MCU power-status reports into one of four work states (power up, delayed shutdown, full
 * shutdown, fake shutdown) and applies each state to Wi-Fi, Bluetooth, TV-out, audio sources, GPIO
 * lines and background processes. register() subscribes a MsgNotifier with code 7 and asks the MCU
 * for the current power state. Replies reach mStm32Handler, which decodes three flags and passes
 * them to syncWORKSTATUS. That method posts one state code to mHandler2 on the main looper, so
 * transitions run one at a time. Flags such as closewifi, systemMixsleep, closeBTBYACC and
 * closeTVOUTBYACC record what a shutdown switched off, so a later power-up or fake shutdown
 * restores only that.
 */
package com.solvatro.midware.procotol;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.AppManager.AppManager;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.Chip6502Manager;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midware.utility.OVerLayUtils;
import com.solvatro.midware.utility.WifiApManager;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Built only through getMCUDeviceStatusManager. currentworkstatus, fakeFlag, lasttime_power_status
 * and mContext are static, so they keep one value for the whole process.
 */
public class MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager {
    private static String TAG = MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.class.getName();

    public static final int MSG_GO_TO_SLEEP = 10000;
    public static final int MSG_TIME_PRINT = 10001;
    /**
     * Codes 0 to 5 are the message codes mHandler2 switches on. Codes 0 to 3 are also the values
     * stored in currentworkstatus, so they must stay distinct from MSG_TIME_PRINT.
     */
    public static final int MCU_POWER_STATUS_SHUTDOWN =0;//待机
    public static final int MCU_POWER_STATUS_POWERUP=1;//开机
    public static final int MCU_POWER_STATUS_SHUTDOWN_DELAY=2;//延迟待机
    public static final int MCU_POWER_STATUS_FAKESHUTDOWN=3;//假待机
    public static final int BOOT_COMPLETED =4;// sets sys.boot_completed
    public static final int DELAYEXITFAKE =5;//Fake exit delay
    /**
     * Starts as BOOT_COMPLETED (4). After the first status reply it holds the raw ints[0] from the
     * MCU, not one of the state constants.
     */
    public static int lasttime_power_status = BOOT_COMPLETED;

    /**
     * Set while fake standby is active. The delayed-shutdown and fake-shutdown paths check it so
     * that enterFakePower runs only once per fake period.
     */
    public static boolean fakeFlag = false;

    /**
     * Set by both shutdown paths. The next power-up or fake shutdown then sends the
     * BOOT_COMPLETED_standy broadcast once and clears it.
     */
    public boolean isneed_startdvr =false;

    private MsgNotifier notify;

    /**
     * Guards closewifi_savestate so it runs once per off period. A second call would find Wi-Fi
     * already disabled and overwrite the saved flag with 0, and power-up would then not turn Wi-Fi
     * back on.
     */
    public boolean closewifi = false;
    /**
     * Elapsed-realtime stamps used by the power-up path to size the delay before leaving fake
     * standby. Both start at 0, so an unset stamp reads as the time since boot.
     */
    private long lastenterFake_time = 0;
    private long lastenterpoweron_time = 0;
    /**
     * When true, and the last source was music or video, leaving fake standby waits longer. Each
     * restart from full shutdown sets it, and DELAYEXITFAKE clears it.
     */
    private boolean delaymusicvideosource = true;
    /**
     * Front source saved on entering fake standby, skipping SLEEP. Power-up reads it only to pick
     * the delay before exitFakePower.
     */
    public  channelManagerDef.MEDIA_SOURCE_ID lastSourceAudioButSleep;
    private static MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager instance = null;
    /**
     * Starts at -1, so the first synced state never matches the skip check in mHandler2. Because
     * -1 is not SHUTDOWN, the first state also skips the re-init branch.
     */
    public static int currentworkstatus =-1;
    private ThreadHandler mStm32Handler;
    /**
     * Each flag is set only when a shutdown path turns the matching thing off (Bluetooth,
     * SystemMix sleep, TV-out). The restore paths check it, so they never switch on something this
     * class did not switch off.
     */
    boolean closeBTBYACC = false;
    boolean systemMixsleep = false;
    boolean closeTVOUTBYACC = false;

    /**
     * Last decoded flags, all starting true, which alone would sync to POWERUP. mHandler updates
     * one flag at a time and passes the cached other two to syncWORKSTATUS.
     */
    boolean accstatus=true;
    boolean nosleepstatus=true;
    boolean nofakestatus=true;

    /**
     * Static and assigned on each construction. Since the singleton is built once, it keeps the
     * context from the first getMCUDeviceStatusManager call.
     */
    public static   Context mContext;

    /**
     * Turns Wi-Fi on unless the device info contains the excluded model string. Builds the status
     * handler but registers nothing; register() must be called before MCU replies arrive.
     */
    private MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager(Context context) {
        Log.d("ACCTEST", "MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager()");
        mContext = context;
        if (!Util.getDeviceInfo().contains("HC1E0201-P0N")) {

            WifiManager wifimanager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            wifimanager.setWifiEnabled(true);
        }
        closewifi = false;
        mStm32Handler = new ThreadHandler() {
			@Override
			public void handleMessage(Message msg) {
				Log.d("ACCTEST mStm32Handler","handleMessage :"+msg.what);
				switch (msg.what) {
				// Code 7 matches notify.mWhat set in register(). The result array comes in a
				// Bundle under the key "result".
				case 7:
					Bundle bundle = (Bundle) msg.obj;
					int[] ints = bundle.getIntArray("result");
					if (ints != null) {
						lasttime_power_status = ints[0];
						SolvatroLog.d(TAG, "Handler lasttime_power_status--" + lasttime_power_status);
                        // Position 0 set means fake standby is requested and position 1 set means
                        // sleep is requested, so both flags are stored negated.
                        nofakestatus = !Util.getIntByteWithBit(ints[0],0);
                        nosleepstatus =   !Util.getIntByteWithBit(ints[0],1);
                        // ACC counts as on only when position 2 is set and sleep is not requested.
                        // Example: positions 0 and 2 set, 1 clear gives nofake=false,
                        // nosleep=true, acc=true, which syncs to FAKESHUTDOWN.
                        accstatus = (Util.getIntByteWithBit(ints[0],2) && nosleepstatus) ? true:false;
                        syncWORKSTATUS(accstatus,nosleepstatus,nofakestatus);
					} else {
						SolvatroLog.d("ACCTEST",  "MSG_MCU_FAKE_POWER_OFF_STATUS Bundle NULL!!!!");
					}
                    break;
                default:
                    break;
            }
            }
        };
    }

    /**
     * Target of the constructor's runnable FakePowerOffInitRunnable. The constructor no longer
     * creates that runnable and its body is not in the tree, so nothing runs here.
     */
    void runInitTask() {
    }

    /**
     * Does nothing if airplane mode is already on. Otherwise it writes the marker setting as 0
     * before switching on, so restoreAirPlaneMode can tell this switch-on apart from one made
     * elsewhere.
     */
    private void enterAirPlaneMode(Context context) {
        Log.d("ACCTEST", "enterAirPlaneMode-");
        if (isAirplaneModeOn(context)) {
            return;
        }
        Settings.Global.putInt(context.getContentResolver(), "coagentfastboot_airplane_mode", 0);
        Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", 1);
        Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
        intent.putExtra("state", true);
        context.sendBroadcast(intent);
    }

    private boolean isAirplaneModeOn(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return Settings.Global.getInt(contentResolver, "airplane_mode_on", 0) != 0;
    }

    /**
     * Pairs with enterAirPlaneMode through the marker. A missing marker reads as -1 and returns
     * early, so airplane mode that was already on before entering stays on.
     */
    private void restoreAirPlaneMode(Context context) {
        Log.d("ACCTEST", "restoreAirPlaneMode --START");
        // only restore when airplane mode was switched on by enterAirPlaneMode
        if (Settings.Global.getInt(context.getContentResolver(), "coagentfastboot_airplane_mode", -1) != 0) {
            return;
        }
        boolean isSet = Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", 0);
        Log.d("ACCTEST", "restoreAirPlaneMode  isSet:" + isSet);
        Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
        intent.putExtra("state", false);
        context.sendBroadcast(intent);
        // Resets the marker to -1 so a repeated restore call returns early.
        Settings.Global.putInt(context.getContentResolver(), "coagentfastboot_airplane_mode", -1);
        Log.d("ACCTEST", "restoreAirPlaneMode --END");
    }

    /**
     * Boards with the AHD N3/Nvp6158c chip get the n3 variant of the DeviceDifferen call; all
     * other boards get the plain one.
     */
    private  void t3q_bhd_tvd_pm_poweron()
    {
       if( Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c())
       {
           DeviceDifferen.t3q_n3_bhd_tvd_pm();
       }else
           DeviceDifferen.t3q_bhd_tvd_pm();
    }

    /**
     * Unlike power-on, only boards with the AHD N3/Nvp6158c chip make a call here; the others do
     * nothing.
     */
    private  void t3q_bhd_tvd_pm_poweroff()
    {
        if( Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            DeviceDifferen.t3q_n3_bhd_tvd_pm();
        }

    }

    private void power_standy_resetMpegSystem_32() {
    }


    /**
     * Order matters: the notifier must have its handler and code before it is registered, and
     * requestPowerState then prompts a first reply that sets the initial work state.
     */
    public void register() {
        SolvatroLog.d(TAG, "register,MCU_FAKE_POWER_OFF_STATUS_0xAC!");
        notify = new MsgNotifier();

        // Whichever branch runs, the notifier's handler is mStm32Handler, so every reply with code
        // 7 is decoded by that handler.
        if (Util.isSaleInside(RunService.getGlobalContext()) || Util.getDeviceInfo().contains("KZ1C0409-N50") || Util.getDeviceInfo().contains("IL1C01") || Util.getDeviceInfo().contains("LB1C01") || Util.getDeviceInfo().contains("LK1")|| ((Util.getDeviceInfo().contains("HTT") || Util.getDeviceInfo().contains("YHT")) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) || Util.getDeviceInfo().contains("KR2C0107") || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey())) {
            Log.d(TAG, "notify.mHandler = 32Handler");
            notify.mHandler = mStm32Handler;
        } else {
            notify.mHandler = mStm32Handler;
        }
        notify.mWhat = 7;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerFakePowerOffStatus(notify);
        McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).requestPowerState();
    }


    /**
     * Maps the three flags to one state. Sleep requested gives SHUTDOWN whatever the other flags
     * say. Otherwise ACC off gives SHUTDOWN_DELAY, and ACC on gives POWERUP without fake or
     * FAKESHUTDOWN with it. Example: nosleep=true, acc=false gives SHUTDOWN_DELAY.
     */
    public void syncWORKSTATUS(boolean accstatus,boolean nosleepstatus,boolean nofakestatus )
    {
        if (nosleepstatus)// sleep disable
        {
            if (accstatus)// acc is on
            {
                if (nofakestatus)// fake disable
                {
                    mHandler2.sendEmptyMessage(MCU_POWER_STATUS_POWERUP);
                } else {
                    mHandler2.sendEmptyMessage(MCU_POWER_STATUS_FAKESHUTDOWN);
                }
            } else// acc is off
            {

                mHandler2.sendEmptyMessage(MCU_POWER_STATUS_SHUTDOWN_DELAY);

            }
        } else {
            mHandler2.sendEmptyMessage(MCU_POWER_STATUS_SHUTDOWN);
        }
    }


    /**
     * Used by mHandler when standby support is off. Requesting the SLEEP audio channel for the
     * front seat takes audio away from the current source until fakeOpenSystem releases the same
     * channel.
     */
    private void fakeCloseSystem() {
        fakeFlag = true;
        SolvatroLog.logInfo(TAG, "fakeCloseSystem");
        AppSwitcher.getAppSwitcher().saveNaviWhenPowerOff();
        SourceSwitchService.getSourceSwitchService().audioChannelRequest(
                channelManagerDef.MEDIA_SOURCE_ID.SLEEP.ordinal(),
                channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
    }

    private void fakeOpenSystem() {
        fakeFlag = false;
        SolvatroLog.logInfo(TAG, "fakeOpenSystem");
        SourceSwitchService.getSourceSwitchService().audioChannelRelease(
                channelManagerDef.MEDIA_SOURCE_ID.SLEEP.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                null);
    }

    /**
     * Locks on the class so concurrent first calls create only one instance. Later calls return it
     * and ignore their context argument.
     */
    public static MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager getMCUDeviceStatusManager(Context context) {
        synchronized (MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.class) {
            if (null == instance) {
                instance = new MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager(context);
            }

            return instance;
        }
    }

    /**
     * Records in Settings.Global whether Wi-Fi was on (enabled or enabling gives 1 and turns it
     * off; other states give 0) and whether the hotspot was on. openwifi_insavestate later reads
     * both flags.
     */
    public void closewifi_savestate()
    {

        int state = ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getWifiState();
        Log.d("ACCTEST","closewifi_savestate state:"+state);
        switch(state){
            case WifiManager.WIFI_STATE_ENABLED :
            case WifiManager.WIFI_STATE_ENABLING :
                Log.d(TAG,"WIFI_STATE_ENABLE");
                ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
                Settings.Global.putInt(mContext.getContentResolver(), "accoff_wifistate", 1);
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                Settings.Global.putInt(mContext.getContentResolver(), "accoff_wifistate", 0);
                break;
            case WifiManager.WIFI_STATE_DISABLING:
            case WifiManager.WIFI_STATE_UNKNOWN:
                Settings.Global.putInt(mContext.getContentResolver(), "accoff_wifistate", 0);
            default:
                break;
        }

        // The hotspot is handled apart from Wi-Fi, so both radios can be saved as on and restored
        // together.
        if(WifiApManager.isWifiApEnabled((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE))) {
            WifiApManager.closeWifiAp((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE));

            Settings.Global.putInt(mContext.getContentResolver(), "accoff_wifiapstate", 1);
        } else {
            Settings.Global.putInt(mContext.getContentResolver(),"accoff_wifiapstate",0);
        }

    }
    /**
     * Each saved flag is reset to 0 after it is restored, so a second call does nothing until
     * closewifi_savestate records a new state.
     */
    public void openwifi_insavestate() {
        boolean WifiStatusBoolean = true;
        // On the excluded model, or when WIFI_STATUS_SWITCH is 2, Wi-Fi is not turned back on and
        // its saved flag stays 1. The hotspot is still restored.
        if (Util.getDeviceInfo().contains("HC1E0201-P0N")
            || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.WIFI_STATUS_SWITCH.getKey()) ==2)
        {
            WifiStatusBoolean = false;
        }
        // Restore the WiFi state saved when ACC went off
        if (WifiStatusBoolean) {
            if (Settings.Global.getInt(mContext.getContentResolver(), "accoff_wifistate", 0) > 0) {
                ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
                Settings.Global.putInt(mContext.getContentResolver(), "accoff_wifistate", 0);
            }
        }
        if (Settings.Global.getInt(mContext.getContentResolver(), "accoff_wifiapstate", 0) > 0) {
            WifiApManager.stratWifiAp((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE));
            Settings.Global.putInt(mContext.getContentResolver(), "accoff_wifiapstate", 0);
        }
    }

    /**
     * Runs on the main looper and performs the state changes posted by syncWORKSTATUS, plus the
     * shutdown timer, the 30 s boot flag and the delayed exit from fake standby. Each state case
     * first returns if currentworkstatus already matches, so repeated MCU reports do nothing.
     */
    Handler mHandler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MCU_POWER_STATUS_POWERUP://PowerUp
                {

                    // Cancels the pending Wi-Fi check runnables from a full shutdown. This happens
                    // before the same-state check, so they are cancelled even when the state does
                    // not change.
                    mHandler.removeCallbacks(mRunnable);

                    if(currentworkstatus ==MCU_POWER_STATUS_POWERUP)
                        break;

                    // Only for units reported as sale-inside: powers the radio and audio manager
                    // back on and tells the disc service the power-off status is false.
                    if(Util.isSaleInside(RunService.getGlobalContext())){
                        RadioControl.getInstance().setPowerState(true);
                        AudioSourceManager.getManager().setPowerState(true);
                        try{
                            DiscService.getDiscService(RunService.getGlobalContext()).sndMpegPowerOffStatus_32(false);//poweron
                        }catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.d("ACCTEST", "..............................................................MCU_POWER_STATUS_POWERUP");
                    // Only a return from full shutdown re-initialises the MCU link and video
                    // decoder power and restarts the power-up clock used for the fake-exit delay.
                    if(currentworkstatus ==MCU_POWER_STATUS_SHUTDOWN)
                    {
                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).mcuInitReq(notify);

                        Log.d("ACCTEST", "..............................................  gc   t3q_bhd_tvd_pm ");

                        System.gc();

                        t3q_bhd_tvd_pm_poweron();

                        power_standy_resetMpegSystem_32();

                        lastenterpoweron_time = SystemClock.elapsedRealtime();
                        delaymusicvideosource = true;
                    }
                    // Stops the one-second counter that the full-shutdown case started.
                    mHandler2.removeMessages(MSG_TIME_PRINT);
                    //WakeOperation
                    currentworkstatus = MCU_POWER_STATUS_POWERUP;
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.setACCONStatusStandy(true);
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerworkStatus_notify_status(currentworkstatus);
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff = false;
                    Log.d("ACCTEST","SystemMix.wakeup()");
                    // SystemMix.wakeup runs on a new thread, so a slow wakeup does not block the
                    // main looper. The flag is cleared at once so a later shutdown sleeps again.
                    if (systemMixsleep) {

                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                SystemMix.wakeup();
                            }
                        }.start();
                        systemMixsleep = false;
                    }


                    Log.d("ACCTEST","openwifi_insavestate");
                    openwifi_insavestate();
                    closewifi = false;

                    Log.d("ACCTEST", "TVOUT_ON");

                    // TV-out and the 6502 camera/TV-out ports are restored only if a shutdown path
                    // turned TV-out off.
                    if(closeTVOUTBYACC) {
                        if (Hardware_Platform.getInstance().getAvoutType() != HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                            GpioOperator.getGpioOperator().setBootCompleted(2);

                        } else {
                            PX6Hdmi.getInstance().setPowerStatus(true);
                        }
                        if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                            Chip6502Manager.getInstance().setChip6502PortCamerain(VideoSwitch.channelIDTOTM6502Port(0));
                            Chip6502Manager.getInstance().setChip6502PortTvOut(VideoSwitch.channelIDTOTM6502Port(5));
                        }
                    }

                    closeTVOUTBYACC = false;

                    Log.d("ACCTEST", "fakeOpenSystem");
                    if (Util.getDeviceInfo().contains("GT1C0101-N93")||Util.getDeviceInfo().contains("GT1C0102-N93")) {
                        OVerLayUtils.getInstance(RunService.getGlobalContext()).removeOverLay();
                    }
                    // Leaving fake standby is posted as DELAYEXITFAKE. fakeFlag is cleared at
                    // once, but exitFakePower runs only when that message is handled.
                    if (fakeFlag) {
                        mHandler2.removeMessages(DELAYEXITFAKE);
                        long delaytime = 0;
                        if(SystemClock.elapsedRealtime()-lastenterFake_time < 2*1000L) {//在进fake之后2秒才可以触发退出fake
                            delaytime = 2*1000L;
                        }
                        // Example on a non-T3Q platform: last source MUSIC with
                        // delaymusicvideosource true gives delayms 3500. Power-up 1000 ms after
                        // leaving full shutdown gives waittime 2500. Fake entered 1500 ms ago
                        // gives delaytime 2000, so exit is posted after 2500 ms.
                        long poweronintervaltime = SystemClock.elapsedRealtime()-lastenterpoweron_time;
                        Log.d("ACCCTEST","getCurFrontValidSourceIDexceptSLEEP:"+lastSourceAudioButSleep);
                        int delayms = 500;
                        int musicvideodelayms = 3500;
                        if(Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform ){
                            delayms = 5000;
                            musicvideodelayms = 10000;
                        }
                        if((lastSourceAudioButSleep == channelManagerDef.MEDIA_SOURCE_ID.MUSIC || lastSourceAudioButSleep == channelManagerDef.MEDIA_SOURCE_ID.VIDEO) && delaymusicvideosource ) {
                            delayms = musicvideodelayms;
                        }

                        // When the power-up stamp is old, waittime goes negative and the exit uses
                        // only delaytime, which is 0 or 2000 ms.
                        long waittime = delayms -poweronintervaltime;
                        if( waittime > delaytime) {
                            mHandler2.sendEmptyMessageDelayed(DELAYEXITFAKE,waittime);
                        }else
                            mHandler2.sendEmptyMessageDelayed(DELAYEXITFAKE,  delaytime);
                        fakeFlag = false;
                    }

                    if (closeBTBYACC) {
                        BluetoothServiceManager.getBluetoothManager().setBluetoothEnable(true);
                        closeBTBYACC = false;
                    }

                    GpioOperator.getGpioOperator().setSleepStatus(0);
                    Backlight.getInstance().clean();

                    // sys.boot_completed is set back to 1 only 30 s after power-up. Full shutdown
                    // writes 0.
                    mHandler2.sendEmptyMessageDelayed(BOOT_COMPLETED, 30000);

                    // The DVR start broadcast is sent only after a shutdown path set the flag, so
                    // it goes out once per off period.
                    if (isneed_startdvr) {
                        isneed_startdvr = false;
                        mContext.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED_standy"));
                    }

                    Settings.System.putInt(mContext.getContentResolver(),"android.solvatro.system.acc",1);

                    AudioSourceManager.getManager().readDisc();
                    break;
                }
                // ACC is off while sleep is not requested. The system enters fake standby and
                // turns off Wi-Fi, TV-out and Bluetooth, and calls SystemMix.sleep, but does not
                // write sys.boot_completed or start the Wi-Fi check runnables.
                case MCU_POWER_STATUS_SHUTDOWN_DELAY://delay power down
                {
                    mHandler.removeCallbacks(mRunnable);

                    if(currentworkstatus ==MCU_POWER_STATUS_SHUTDOWN_DELAY)
                        break;

                    if(Util.isSaleInside(RunService.getGlobalContext())){
                        RadioControl.getInstance().setPowerState(true);
                        AudioSourceManager.getManager().setPowerState(true);
                        try{
                            DiscService.getDiscService(RunService.getGlobalContext()).sndMpegPowerOffStatus_32(true);
                        }catch (RemoteException e1) {
                            e1.printStackTrace();
                        }
                    }
                    Log.d("ACCTEST", "..............................................MCU_POWER_STATUS_SHUTDOWN_DELAY");
                    // Unlike power-up and fake shutdown, a return from full shutdown here does not
                    // call t3q_bhd_tvd_pm_poweron.
                    if (currentworkstatus == MCU_POWER_STATUS_SHUTDOWN)// switch power on work status
                    {
                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).mcuInitReq(notify);

                        System.gc();
                        power_standy_resetMpegSystem_32();
                        lastenterpoweron_time = SystemClock.elapsedRealtime();
                        delaymusicvideosource = true;
                    }

                    currentworkstatus = MCU_POWER_STATUS_SHUTDOWN_DELAY;//For ui
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.setACCONStatusStandy(false);
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerworkStatus_notify_status(currentworkstatus);
                    // Skipped when fake standby is already active, so the saved source and
                    // lastenterFake_time keep their values from the first entry.
                    if (!fakeFlag) {
                        AppSwitcher.getAppSwitcher().saveNaviWhenPowerOff();
                        channelManagerDef.MEDIA_SOURCE_ID temp = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID();
                        if(temp != channelManagerDef.MEDIA_SOURCE_ID.SLEEP) {
                            lastSourceAudioButSleep =temp;
                            Log.d("ACCTEST", "lastSourceAudioButSleep:" + lastSourceAudioButSleep);
                        }
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.enterFakePower();

                        fakeFlag = true;
                        lastenterFake_time = SystemClock.elapsedRealtime();
                        mHandler2.removeMessages(DELAYEXITFAKE);
                    }

                    // The closewifi guard keeps the Wi-Fi state saved on the first off transition
                    // (see the field).
                    if (!closewifi) {
                        Log.d("ACCTEST", "closewifi_savestate11");
                        closewifi = true;
                        closewifi_savestate();
                    }

                    // Here sleep is called without checking systemMixsleep, unlike full shutdown,
                    // which sleeps only if not already asleep.
                    SystemMix.sleep();
                    systemMixsleep = true;
                    Log.d("ACCTEST", "TVOUT_OFF");
                    if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                        PX6Hdmi.getInstance().setPowerStatus(false);
                    } else
                        GpioOperator.getGpioOperator().setBootCompleted(1);

                    closeTVOUTBYACC = true;

                    // Bluetooth is switched off unconditionally and closeBTBYACC is set, so the
                    // next power-up or fake shutdown turns it back on.
                    BluetoothServiceManager.getBluetoothManager().setBluetoothEnable(false);
                    closeBTBYACC = true;
                    GpioOperator.getGpioOperator().setSleepStatus(1);// start sleep

                    SystemMix.bhd_sync();//写硬盘数据
                    // Background processes are killed after the disk sync. The DVR flag makes the
                    // next wake send the standby boot broadcast.
                    kill_process();
                    isneed_startdvr = true;
                    break;
                }

                // Sleep is requested. This case does not change Bluetooth or enter fake standby;
                // it marks ACC off, puts the system to sleep and schedules Wi-Fi checks.
                case MCU_POWER_STATUS_SHUTDOWN://power down
                {
                    if(currentworkstatus ==MCU_POWER_STATUS_SHUTDOWN){
                        break;
                    }

                    // Writes 0 to the same setting power-up sets to 1.
                    Settings.System.putInt(mContext.getContentResolver(),"android.solvatro.system.acc",0);

                    if(Util.isSaleInside(RunService.getGlobalContext())){
                        AudioSourceManager.getManager().setPowerState(false);
                        RadioControl.getInstance().setPowerState(false);
                        try{
                            DiscService.getDiscService(RunService.getGlobalContext()).sndMpegPowerOffStatus_32(true);//poweroff
                        }catch (RemoteException e1) {
                            e1.printStackTrace();
                        }
                    }
                    Log.d("ACCTEST", "..............................................MCU_POWER_STATUS_SHUTDOWN");
                    if (Util.getDeviceInfo().contains("GT1C0101-N93")||Util.getDeviceInfo().contains("GT1C0102-N93")) {
                        OVerLayUtils.getInstance(RunService.getGlobalContext()).showOverLay();
                    }
                    currentworkstatus = MCU_POWER_STATUS_SHUTDOWN;//For ui

                    // Restarts the counter: the first message has arg1 0, and each handler pass
                    // re-posts with arg1 + 1 every second, so the log shows the seconds since
                    // shutdown until a non-shutdown state removes it.
                    mHandler2.removeMessages(MSG_TIME_PRINT);
                    mHandler2.sendEmptyMessageDelayed(MSG_TIME_PRINT, 1000);

                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.setACCONStatusStandy(false);
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerworkStatus_notify_status(currentworkstatus);
                    Log.d("ACCTEST","SystemMix.sleep()");
                    // systemMixsleep stops a second sleep call when the delayed-shutdown case
                    // already slept.
                    if (!systemMixsleep) {
                        SystemMix.sleep();
                        systemMixsleep = true;
                    }

                    if (!closewifi) {
                        closewifi = true;
                        Log.d("ACCTEST", "closewifi_savestate");
                        closewifi_savestate();
                    }

                    Log.d("ACCTEST", "TVOUT_OFF");
                    if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                        PX6Hdmi.getInstance().setPowerStatus(false);
                    } else {
                        GpioOperator.getGpioOperator().setBootCompleted(1);

                    }
                    // Channel -1 is passed for both 6502 ports, the same call power-up makes with
                    // channels 0 and 5.
                    if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                        Chip6502Manager.getInstance().setChip6502PortCamerain(VideoSwitch.channelIDTOTM6502Port(-1));
                        Chip6502Manager.getInstance().setChip6502PortTvOut(VideoSwitch.channelIDTOTM6502Port(-1));
                    }

                    closeTVOUTBYACC = true;

                                   Log.d("ACCTEST", "fakeCloseSystem");
                                   kill_process();
                                    isneed_startdvr = true;
                                    // Recent-task clearing only runs on device models whose info
                                    // contains one of these four strings.
                                    if (Util.getDeviceInfo().contains("N26")|| Util.getDeviceInfo().contains("N59")|| Util.getDeviceInfo().contains("N85")|| Util.getDeviceInfo().contains("N92")) {
                                        AppManager appmanager = new AppManager(mContext);
                                        appmanager.clearRecentListByUnused();
                                    }

                                    t3q_bhd_tvd_pm_poweroff();

                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "sys.boot_completed", 0);
                    SystemMix.bhd_sync();//写硬盘数据
                    // mRunnable is posted three times, 3 s apart. Each run either disables Wi-Fi
                    // again or, once it is off, sends the MCU request and removes the later posts.
                    mHandler.postDelayed(mRunnable,3000);
                    mHandler.postDelayed(mRunnable,6000);
                    mHandler.postDelayed(mRunnable,9000);

                    break;
                }

                // ACC is on but fake standby is requested. The system goes to fake standby and
                // turns off the screen-side outputs, and it wakes SystemMix and Bluetooth if a
                // shutdown turned them off. Wi-Fi is not restored here.
                case MCU_POWER_STATUS_FAKESHUTDOWN://switch power on of fake shutdown
                {
                    mHandler.removeCallbacks(mRunnable);

                    if(currentworkstatus ==MCU_POWER_STATUS_FAKESHUTDOWN)
                        break;

                    // Reports no-media status to the CAN bus before any other step of this state.
                    SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, true);
                    if (Util.isSaleInside(RunService.getGlobalContext())) {
                        RadioControl.getInstance().setPowerState(true);
                        AudioSourceManager.getManager().setPowerState(true);
                        try {
                            // Although the radio and audio manager are powered on, the disc
                            // service is told true here, as in the shutdown paths.
                            DiscService.getDiscService(RunService.getGlobalContext()).sndMpegPowerOffStatus_32(true);
                        } catch (RemoteException e1) {
                            e1.printStackTrace();
                        }
                    }
                    Log.d("ACCTEST", "..............................................MCU_POWER_STATUS_FAKESHUTDOWN");

                    // As in power-up, only a return from full shutdown re-initialises the MCU link
                    // and restarts the power-up clock.
                    if (currentworkstatus == MCU_POWER_STATUS_SHUTDOWN)// switch power on work status
                    {
                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).mcuInitReq(notify);

                        System.gc();
                        t3q_bhd_tvd_pm_poweron();
                        power_standy_resetMpegSystem_32();
                        lastenterpoweron_time = SystemClock.elapsedRealtime();
                        delaymusicvideosource = true;
                    }

                    mHandler2.removeMessages(MSG_TIME_PRINT);
                    currentworkstatus = MCU_POWER_STATUS_FAKESHUTDOWN;//For ui
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.setACCONStatusStandy(true);
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerworkStatus_notify_status(currentworkstatus);
                    // isPowerOff is true in fake standby, while power-up sets it to false.
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff = true;
                    if (!fakeFlag) {
                        AppSwitcher.getAppSwitcher().saveNaviWhenPowerOff();
                        channelManagerDef.MEDIA_SOURCE_ID temp = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID();
                        if(temp != channelManagerDef.MEDIA_SOURCE_ID.SLEEP) {
                            lastSourceAudioButSleep = temp;
                            Log.d("ACCTEST", "lastSourceAudioButSleep:" + lastSourceAudioButSleep);
                        }
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.enterFakePower();
                        fakeFlag = true;
                        lastenterFake_time = SystemClock.elapsedRealtime();
                        mHandler2.removeMessages(DELAYEXITFAKE);
                    }
                    if (systemMixsleep) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                SystemMix.wakeup();
                            }
                        }.start();
                        systemMixsleep = false;
                    }
                    // Bluetooth is restored only if a delayed shutdown turned it off.
                    if (closeBTBYACC) {
                        BluetoothServiceManager.getBluetoothManager().setBluetoothEnable(true);
                        closeBTBYACC = false;
                    }
                    Backlight.getInstance().clean();
                    GpioOperator.getGpioOperator().setSleepStatus(1);// start sleep

                    Log.d("ACCTEST", "TVOUT_OFF");
                    if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                        PX6Hdmi.getInstance().setPowerStatus(false);
                    } else {
                        GpioOperator.getGpioOperator().setBootCompleted(1);
                    }
                    closeTVOUTBYACC = true;

                    // Sends the DVR broadcast set by a shutdown path, as power-up does, and clears
                    // the flag so it goes out once.
                    if (isneed_startdvr) {
                        mContext.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED_standy"));
                        isneed_startdvr = false;
                    }

                    break;
                }

                // Posts a fresh Message each second because the incoming one is recycled after
                // handling. arg1 counts up by one per pass.
                case MSG_TIME_PRINT: {
                    Message msg1 = new Message();
                            msg1.what= MSG_TIME_PRINT;
                            msg1.arg1=msg.arg1+1;
                            mHandler2.sendMessageDelayed(msg1, 1000);
                            Log.d("ACCTEST", ".................................MSG_TIME_PRINT:  " + msg1.arg1);

                             break;
                        }
                case BOOT_COMPLETED:
                {
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "sys.boot_completed", 1);
                    break;
                }
                    // While the reverse-camera UI is showing, it checks again every 500 ms.
                    // Otherwise it clears delaymusicvideosource, so later fake exits without a
                    // full shutdown use the shorter delay, and calls exitFakePower.
                    case DELAYEXITFAKE:
                {
                    if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().isBackCameraUIShow()) {// wait while the reverse camera UI is shown
                        mHandler2.removeMessages(DELAYEXITFAKE);
                        mHandler2.sendEmptyMessageDelayed(DELAYEXITFAKE, 500);
                    } else {
                        delaymusicvideosource = false;
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.exitFakePower();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Posted to mHandler. Handler runs posted runnables directly, so mHandler's handleMessage
     * decoding never sees them.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            WifiManager wifimanager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            int state = wifimanager.getWifiState();
            Log.d("ACCTEST","checkwifi state:"+state);
            // Enabled, enabling or unknown all count as still on, so Wi-Fi is switched off again.
            // Example: still on at 3 s and off at 6 s means the request is sent at 6 s and the 9 s
            // post is removed.
            if (state != WifiManager.WIFI_STATE_DISABLED && state != WifiManager.WIFI_STATE_DISABLING) {
                ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
                Log.d("ACCTEST", "setWifiEnabled(false)");
            }else {
                Log.d("ACCTEST", "......................................reqMcuKey:0xA1");
                byte[] btArray = {(byte) 0xA1};
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqMcuKey(btArray);
                // Removing the callbacks cancels the remaining delayed posts, so the request goes
                // out at most once per shutdown as long as Wi-Fi is off by the last check.
                mHandler.removeCallbacks(mRunnable);
            }
        }
    };

    /**
     * Decodes another status form: ints[0] picks the item (0 fake, 1 sleep, 2 ACC) and ints[1]
     * gives its value. Only code 7 is handled. Any exception, such as a null bundle or a short
     * array, is caught and printed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle = (Bundle) msg.obj;
                int[] ints = bundle.getIntArray("result");
                if (msg.what != 7) {
                    return;
                }
                SolvatroLog.d(TAG, "ACCTEST msg: MCU_FAKE_POWER_OFF_STATUS_0xAC:" + ints[0] + "  " + ints[1]);
                switch (ints[0]) {
                    case 0:
                        // Without standby support the fake item only opens or closes the SLEEP
                        // audio channel and sets fakeFlag, with no work-state change.
                        if (!MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                            fakeCloseSystem();
                            fakeFlag = true;
                            break;
                        }
                        // For the fake item, 0 means fake is requested (nofakestatus false) and 1
                        // means it is cleared. Other values change nothing.
                        if (ints[1] == 0) {
                            nofakestatus = false;
                            syncWORKSTATUS(accstatus, nosleepstatus, nofakestatus);
                        } else if (ints[1] == 1) {
                            nofakestatus = true;
                            syncWORKSTATUS(accstatus, nosleepstatus, nofakestatus);
                        }
                        break;
                    case 1:
                        if (!MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                            fakeOpenSystem();
                            fakeFlag = false;
                            break;
                        }
                        // For the sleep item, 0 marks sleep requested and ACC off together, and 1
                        // marks both back on, matching the rule in mStm32Handler that ACC needs
                        // sleep off.
                        if (ints[1] == 0) {
                            nosleepstatus = false;
                            accstatus = false;
                            syncWORKSTATUS(accstatus, nosleepstatus, nofakestatus);
                        } else if (ints[1] == 1) {
                            nosleepstatus = true;
                            accstatus = true;
                            syncWORKSTATUS(accstatus, nosleepstatus, nofakestatus);
                        }
                        break;
                    case 2:// acc status
                        // For the ACC item the values are inverted: 0 means ACC on and 1 means
                        // off. Example: {2, 1} with standby support and sleep off gives accstatus
                        // false, which syncs to SHUTDOWN_DELAY.
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                            if (ints[1] == 0) {
                                accstatus = true;
                                syncWORKSTATUS(accstatus, nosleepstatus, nofakestatus);
                            } else if (ints[1] == 1) {
                                accstatus = false;
                                syncWORKSTATUS(accstatus, nosleepstatus, nofakestatus);
                            }
                        } else if (ints[1] == 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.setACCONStatus(true);
                        } else if (ints[1] == 1) {
                            SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, true);
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.setACCONStatus(false);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Calls ActivityManager.forceStopPackage(String) through reflection because it is not in the
     * public API. Any failure, such as the method being absent or access being denied, is printed
     * and ignored.
     */
    public void forceStopPackage(ActivityManager activityManager,String packageName) {
        try {
            Class<?> clazz;

            clazz = Class
                    .forName("android.app.ActivityManager");

                Method method = clazz.getMethod("forceStopPackage",
                        String.class);
                method.invoke(activityManager, packageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Process names kill_process must leave running. Matching is exact, so a name that differs by
     * suffix is still killed.
     */
    String[] systemLevelProcess = new String[]{"com.android.systemui",
            "android.process.media", "system", "com.android.launcher",
            "system.process", "android.process.acore", "com.solvatro.scanner",
            "com.android.launcher3",
            "com.solvatro.scanner", "com.goodocom.gocsdk"};

    /**
     * Returns false for listed names and for this app's own process, so kill_process never targets
     * the service running this code.
     */
    private boolean isKillableProcess(String processName) {
        for( String forbit : systemLevelProcess) {
            if(forbit.equals(processName)) return false;
        }
        if(mContext.getApplicationInfo().processName.equals(processName)  ) {
            return false; //不要自杀
        }
        return true;
    }

    /**
     * Walks the running processes from ActivityManager and calls killBackgroundProcesses for every
     * name that isKillableProcess allows. pid and uid are read only for logging.
     */
    public void kill_process() {
        Log.d("ACCTEST", "begin to KillProcess.");
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            int pid = appProcess.pid;
            int uid = appProcess.uid;
            String processName = appProcess.processName;
            if(isKillableProcess(processName)) {//确定是否kill
                    Log.d("ACCTEST", processName + "." + pid + " will be killed");
                    am.killBackgroundProcesses(processName);
            }
        }
        Log.d("ACCTEST", "end KillProcess.");
    }

}
