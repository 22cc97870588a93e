/*
 * Implements the misc-operation binder service as a process-wide singleton that ties the MCU link
 * to Android state. Construction builds the audio, volume, key, GPS and power-off helpers. It also
 * starts a dedicated looper thread whose handler receives MCU device-status packets, and starts
 * CPU-temperature polling on the main looper. Each status packet updates the parking flag
 * (broadcast to apps and optionally driving the backlight), the lighting setting, turn-lamp system
 * properties and the clock, which is copied from the MCU once and afterwards pushed back to the
 * MCU when the minute changes. Binder calls for volume, mute, backlight and rotation are forwarded
 * to the audio, backlight and MCU command managers.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.CompInterface;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MCU_DEVICE_STATUS_IND_0x84_Manager;
import com.solvatro.midware.procotol.MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager;
import com.solvatro.midware.procotol.MCU_KEY_IND_0x8D_Manager;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.radio._6686.Utils;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.IMiscOperationInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * Binder stub whose state is shared by binder threads, the main-looper temperature handler and the
 * device-status looper thread. Fields such as parkingState and the MCU time fields are written on
 * one thread and read on others without locking.
 */
public final class MiscService extends IMiscOperationInterface.Stub {

    /**
     * Created on the device-status thread by initMCUDeviceStatusHanlder and handed to the 0x84
     * manager there, so it stays null until that thread has run.
     */
    public static ThreadHandler mMCUDeviceStatusHandler = null;
    public ThreadHandler McuCmdHandler;
    /**
     * Assigned in initService before the status thread is started; its handler only logs the 0x83
     * confirmation.
     */
    public static ThreadHandler mMPUDeviceStatusHandler = null;
    private static final String TAG = MiscService.class.getSimpleName();

    /**
     * Forces the first status packet to broadcast the parking state even when it equals the
     * default false. The handler clears it as soon as that broadcast is attempted.
     */
    private boolean onlyonceparkingState;

    private static String bhdCFG = Hardware_Platform.getInstance().getbootloaderpath() + File.separator;
    private static String vcfg = "bhd.cfg";

    private Context mContext;
    public VolumePanelThread volumePanelThread;

    public SysAudioService mSysAudioService;
    private boolean powerOnType;
    private boolean hardwareReset;
    public PowerOffService mPowerOffService;

    /**
     * Last date and time decoded from a status packet, with the month 0-based as in Calendar.
     * MCUMinute changes only when a minute change is handled, and that change is what triggers the
     * MPU-to-MCU time push.
     */
    public int MCUYear = 0;
    public int MCUMonth = 0;
    public int MCUDay = 0;
    public int MCUHour = 0;
    public int MCUMinute = 0;
    public int MCUSecond = 0;

    /**
     * False until the first status packet has set the system clock from the MCU; after that,
     * packets only push MPU time back to the MCU.
     */
    private boolean isSyncDateTimeDone = false;
    private byte procotolVersion;

    RelativeLayout toastView;
    WindowManager mWindowManager;
    WindowManager.LayoutParams windowParams;
    private static MiscService mMiscService = null;

    private McuDeviceStateDealThread mMcuDeviceStateDealThread;

    public SharedPreferences mSettings;
    private boolean parkingState = false;
    private int rotateScreenType;
    private MCU_DEVICE_STATUS_IND_0x84_Manager mcuDevStateManager;

    /**
     * Lazy singleton guarded by the class lock. The context is used only on the first call; later
     * calls return the existing instance whatever context they pass. The constructor does all
     * startup work, so the first caller bears its cost.
     */
    public static MiscService getMiscService(Context context) {
        synchronized (MiscService.class) {
            if (mMiscService == null) {
                mMiscService = new MiscService(context);
            }
        }
        return mMiscService;
    }

    private MiscService(Context context) {
        super();
        onlyonceparkingState = true;
        // forwards touch sensitivity data (0xF6) from the MCU as a broadcast
        McuCmdHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = (Bundle) msg.obj;
                // msg.what carries the enum ordinal registered at the end of the constructor, so
                // values()[what] maps it back to the message id; a what outside the enum's range
                // would throw here.
                Constant.MESSAGE_ID msgID = Constant.MESSAGE_ID.values()[msg.what];
                switch (msgID) {
                case MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6:
                    // The array is passed on unchanged under the same key, so receivers read it as
                    // mcu2mpu0xf6.
                    byte[] touchData = data.getByteArray("mcu2mpu0xf6");
                    Intent intent = new Intent();
                    intent.setAction("com.solvatro.controller.roatescreen.0xf6");
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("mcu2mpu0xf6", touchData);
                    intent.putExtras(bundle);
                    RunService.getGlobalContext().sendBroadcast(intent);
                    break;
                default:
                    break;
                }
                super.handleMessage(msg);
            }
        };
        SolvatroLog.i(TAG, "MiscService Create");
        mContext = context;
        // Runs before the overlay setup and temperature polling. As a result the helpers built in
        // initService exist, unless it threw, by the time the first temperature check fires a
        // second later.
        systemReady();

        // Builds a full-screen parking-warning overlay and its window parameters; any exception
        // here is swallowed so construction carries on without it.
        try {
            windowParams = new WindowManager.LayoutParams();
            windowParams.height = -1;
            windowParams.width = -1;
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            windowParams.flags = 1792;
            windowParams.gravity = 17;
            windowParams.x = 0;
            windowParams.y = 0;
            mWindowManager = (WindowManager) mContext.getSystemService("window");

            toastView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_parking_warning, null);

            toastView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // The empty click listener and the touch listeners returning true make the overlay
            // consume every tap, so touches do not reach whatever lies behind it.
            toastView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            toastView.findViewById(R.id.parking_layout).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
        }

        // Volume capping starts when the platform asks for it or a cooler fan is configured, while
        // the fan loop needs the fan setting. removeMessages before each send keeps at most one
        // pending message per loop.
        if (Hardware_Platform.getInstance().needTemperatureCheckVolume()
                || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SupportCoolerFan.getKey())) {
            checkTemperatureHander.removeMessages(MSG_TEMPERATURE_CHECK_VOLUME0);
            checkTemperatureHander.sendEmptyMessageDelayed(MSG_TEMPERATURE_CHECK_VOLUME0, 1000);
        }
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SupportCoolerFan.getKey())) {
            checkTemperatureHander.removeMessages(MSG_TEMPERATURE_CHECK_FAX);
            checkTemperatureHander.sendEmptyMessageDelayed(MSG_TEMPERATURE_CHECK_FAX, 1000);
        }

        // Registers McuCmdHandler for 0xF6 packets using the same ordinal it decodes; a failure is
        // ignored and leaves touch-sensitivity forwarding off.
        try {
            MsgNotifier msgNotifier = new MsgNotifier();
            msgNotifier.mHandler = McuCmdHandler;
            msgNotifier.mWhat = Constant.MESSAGE_ID.MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6.ordinal();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRoateScreenStatus(msgNotifier);
        } catch (Exception e) {

        }
    }

    private static final int MSG_TEMPERATURE_CHECK_VOLUME0 = 0;
    private static final int MSG_TEMPERATURE_CHECK_FAX = 1;

    /**
     * Runs on the main looper. Each case reschedules itself, giving a 1 s volume check and a 5 s
     * fan check that keep running once started.
     */
    Handler checkTemperatureHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_TEMPERATURE_CHECK_VOLUME0:
                checkTemperatureVolume();
                checkTemperatureHander.sendEmptyMessageDelayed(MSG_TEMPERATURE_CHECK_VOLUME0, 1000);
                break;
            case MSG_TEMPERATURE_CHECK_FAX:
                checkTemperatureFax();
                checkTemperatureHander.sendEmptyMessageDelayed(MSG_TEMPERATURE_CHECK_FAX, 5000);
                break;
            }
        }

    };

    /**
     * Starts at -1, which equals neither 0 nor 1, so the first fan decision is always sent to the
     * MCU.
     */
    private int mCurrentMcuFaxStatus = -1;

    /**
     * Applies hysteresis: above 100 turns the fan on, below 85 turns it off, and 85 through 100
     * keeps the last state. Example: 105 sends on, then 95 sends nothing, then 80 sends off.
     */
    public void checkTemperatureFax() {
        int temperature = Hardware_Platform.getInstance().getCpuTemperature();
        SolvatroLog.d("checkTemperatureFax", "getCpuTemperature:" + temperature);
        if (temperature > 100) {
            syncMcuFaxStatus(1);
        } else if (temperature < 85) {
            syncMcuFaxStatus(0);
        }
    }

    /**
     * Caps the volume at 18 when the CPU reads above 110, but only while unmuted and only if the
     * current level exceeds 18. With the 1 s poll, the cap is re-applied whenever the level is
     * raised again while the CPU is still hot.
     */
    public void checkTemperatureVolume() {
        int temperature = Hardware_Platform.getInstance().getCpuTemperature();
        Log.d("TESTTEMP", "getCpuTemperature:" + temperature);
        if (temperature > 110 && !volumePanelThread.isMute) {
            if (volumePanelThread.volume_value > 18) {
                try {
                    setVolumeVal(18);
                    Log.d("TESTTEMP", "setVolumeVal: 18");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes 0 to primaryScreenisGood only when passed true; false leaves the setting untouched.
     */
    public void setPrimaryScreenState(boolean isGood) {
        if (isGood) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "primaryScreenisGood", 0);
        }
    }

    public boolean getPowerOnType() {
        return powerOnType;
    }

    public boolean getHardwareReset() {
        return hardwareReset;
    }

    public byte getProcotolVersion() {
        return procotolVersion;
    }

    /**
     * Blocks the calling thread for 1.5 s after broadcasting the reset, then clears the
     * saved-source, settings, audio and radio preferences. Call it before setPowerOnType, which
     * reads hardwareReset to decide its own clearing.
     */
    public void setHardwareReset(boolean hardwareReset) {
        SolvatroLog.e(TAG, "setHardwareReset=" + hardwareReset);
        this.hardwareReset = hardwareReset;
        if (hardwareReset) {
            ServiceUtils.sendMessageToAPP(mContext, "com.solvatro.hardwareReset", null);
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                SharedPreferences sp = RunService.getGlobalContext().getSharedPreferences("saved_source", 0);
                SharedPreferences.Editor localEditor = sp.edit();
                SharedPreferences.Editor fyEditor = RunService.getGlobalContext()
                        .getSharedPreferences("FORYOU_SETTINGS_PRE", 0).edit();
                SolvatroLog.d(TAG, "setHardwareReset,SAVED_SOURCE_PRE to string=" + localEditor.toString());
                SolvatroLog.d(TAG, "setHardwareReset,FORYOU_SETTINGS_PRE to string=" + fyEditor.toString());
                // commit writes synchronously, so both stores are empty on return;
                // FORYOU_SETTINGS_PRE is the same store that mSettings reads.
                localEditor.clear().commit();
                fyEditor.clear().commit();
                ServiceUtils.ClearAudioPreferences();
                ServiceUtils.ClearMPURadioPreferences();
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.e(TAG, "setHardwareReset clear data error!");
            }
        }
    }

    /**
     * Stores the flag in system settings for other apps. On a first power-on that is not a
     * hardware reset, it raises the clock to at least the build time, announces the first power-on
     * and clears only the saved source.
     */
    public void setPowerOnType(boolean firstpoweron) {
        SolvatroLog.e(TAG, "setPowerOnType=" + firstpoweron);
        this.powerOnType = firstpoweron;
        Settings.System.putInt(mContext.getContentResolver(), "powerOnType", firstpoweron ? 1 : 0);

        if (powerOnType && !hardwareReset) {
            checkSystemTime_MinBuildTime();
            ServiceUtils.sendMessageToAPP(mContext, "com.device.first.poweron", null);
            try {
                SharedPreferences sp = RunService.getGlobalContext().getSharedPreferences("saved_source", 0);
                SharedPreferences.Editor localEditor = sp.edit();
                SolvatroLog.d(TAG, "setPowerOnType,SAVED_SOURCE_PRE to string=" + localEditor.toString());
                localEditor.clear().commit();
            } catch (Exception e) {
                e.printStackTrace();
                SolvatroLog.e(TAG, "setPowerOnType clear data error!");
            }
        }

    }

    public void setProcotolVersion(byte procotolVersion) {

        this.procotolVersion = procotolVersion;

    }

    /**
     * Looper thread for device-status packets. Looper.prepare runs before the handler and the 0x84
     * manager are created, so they are built on a thread that has a message queue, and Looper.loop
     * then keeps the thread alive.
     */
    class McuDeviceStateDealThread extends Thread {

        private final static String TAG = "McuDeviceStateDealThread";

        @Override
        public void run() {
            this.setName(TAG);

            Looper.prepare();

            initMCUDeviceStatusHanlder();
            mcuDevStateManager = new MCU_DEVICE_STATUS_IND_0x84_Manager(mContext);
            mcuDevStateManager.syncMCUDevStateToMPU(mMCUDeviceStatusHandler);

            Looper.loop();
        }
    };

    void systemReady() {
        initService();
    }

    /**
     * Order matters: the MPU handler is assigned before the status thread starts, although that
     * thread builds its own handler asynchronously. An exception skips every later step, leaving
     * fields such as volumePanelThread or mPowerOffService null, and the catch only logs it.
     */
    void initService() {
        try {
            mSettings = mContext.getSharedPreferences("FORYOU_SETTINGS_PRE", Context.MODE_PRIVATE);
            mSysAudioService = new SysAudioService(mContext);
            mSysAudioService.init();
            initMPUDeviceStatusHanlder();
            startMcuDeviceStateDealThread();
            volumePanelThread = new VolumePanelThread(mContext);
            volumePanelThread.start();
            MCU_KEY_IND_0x8D_Manager.getMCUDeviceStatusManager(mContext).register();
            MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.getMCUDeviceStatusManager(mContext).register();

            new GPSService(mContext).syncGps();
            mPowerOffService = new PowerOffService(mContext);
            mPowerOffService.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the singleton with android.os.ServiceManager through reflection. addService is
     * static, so the receiver object passed to invoke is ignored. Any failure, including creating
     * the singleton, is only printed.
     */
    public static void addServiceToServiceManager(String serviceName, Context context) {
        Object mObject = new Object();
        Method getService;
        try {
            IBinder service = MiscService.getMiscService(context);
            Class<?> mClassType = Class.forName("android.os.ServiceManager");
            if (mClassType != null) {
                getService = mClassType.getMethod("addService",
                        new Class[] { String.class, IBinder.class });
                if (getService != null) {
                    getService.invoke(mObject, new Object[] { serviceName, service });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean unmuteSource() throws RemoteException {
        SolvatroLog.logInfo(TAG, "unmuteSource!");
        CompInterface mAudioSourceManager = AudioSourceManager.getManager();
        mAudioSourceManager.unmuteSource();
        return true;
    }

    @Override
    public boolean muteSource() throws RemoteException {
        SolvatroLog.logInfo(TAG, "muteSource!");
        CompInterface mAudioSourceManager = AudioSourceManager.getManager();
        mAudioSourceManager.muteSource();
        return true;
    }

    @Override
    public boolean decrease() throws RemoteException {
        SolvatroLog.logInfo(TAG, "decrease!");
        CompInterface mAudioSourceManager = AudioSourceManager.getManager();
        mAudioSourceManager.setVolumeDecrease();
        return true;
    }

    @Override
    public boolean increase() throws RemoteException {
        SolvatroLog.logInfo(TAG, "increase!");
        CompInterface mAudioSourceManager = AudioSourceManager.getManager();
        mAudioSourceManager.setVolumeIncrease();
        return true;
    }

    @Override
    public boolean setVolumeVal(int volume) throws RemoteException {
        SolvatroLog.logInfo(TAG, "setVolumeVal,val=" + volume);
        CompInterface mAudioSourceManager = AudioSourceManager.getManager();
        mAudioSourceManager.setVolumeValue(volume);
        return true;

    }

    @Override
    public boolean isPowerOffStatus() throws RemoteException {
        boolean isPowerOffStatus = false;
        if (mPowerOffService != null) {
            isPowerOffStatus = (mPowerOffService.isPowerOff());
        }
        return isPowerOffStatus;
    }

    /**
     * Decodes MCU status packets on the status thread. Only what == 8 continues past the switch;
     * other ids and bundles that throw return before any state changes.
     */
    private void initMCUDeviceStatusHanlder() {
        // for device
        mMCUDeviceStatusHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                int[] result;
                try {
                    Bundle data = (Bundle) msg.obj;

                    int msgID = msg.what;
                    result = data.getIntArray("result");
                    switch (msgID) {

                    case 8: // MCU device status indication
                        Log.d(MiscService.TAG, "" + Util.getDeviceInfo());
                        ScreenLogic.getInstance(mContext).screenResponse(result);
                        break;

                    default:
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Example: result[1] = 0x0A gives parking true here and lighting true below, while
                // 0x08 gives parking false and lighting true.
                boolean nowParkingState = (result[1] >> 1 & 1) == 1;
                // 0x02 倒车信号
                // 0x08 大灯信号
                if (parkingState != nowParkingState || onlyonceparkingState) {
                    boolean isMp5Project;
                    try {
                        onlyonceparkingState = false;
                        parkingState = nowParkingState;
                        Bundle mbundle = new Bundle();
                        mbundle.putBoolean("parkingState", nowParkingState);
                        ServiceUtils.sendMessageToAPP(mContext, "com.solvatro.intent.action.settingchanged", mbundle);
                        isMp5Project = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // 报告了关闭背光后，此时得到倒车信号，需要将背光打开
                        if (isMp5Project && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService
                                .isPowerOff()) {
                            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                                if (parkingState) {
                                    Backlight.getInstance().reportStatusParkingState(true);
                                    Backlight.getInstance().turnOn();
                                } else {
                                    Backlight.getInstance().reportStatusParkingState(false);
                                    Backlight.getInstance().turnOff();
                                }
                            } else {
                                Backlight.getInstance().reportStatusParkingState(true);
                                Backlight.getInstance().turnOn();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // The lighting setting is rewritten on every accepted packet, not only when the
                // bit changes.
                boolean hasLightingDet = (result[1] & 0x08) > 0;
                try {
                    Settings.System.putInt(mContext.getContentResolver(),
                            "LIGHTING_DET", hasLightingDet ? 1 : 0);
                    // assign MCU time for local use
                    MCUYear = ((result[5] << 8) & 0xFF00) | (result[6] & 0xFF);
                    MCUMonth = result[7] - 1;
                    MCUDay = result[8];
                    MCUHour = result[3];
                    MCUSecond = result[9];

                    // The first packet sets the MPU clock from the MCU. Later packets compare only
                    // the minute byte, and on a change they offer MPU time to the MCU through
                    // updateMcuDateTime.
                    if (!isSyncDateTimeDone) {
                        MCUMinute = result[4];
                        synchMCUDateTimeToMPU(MCUYear, MCUMonth, MCUDay, MCUHour, MCUMinute, MCUSecond);
                        isSyncDateTimeDone = true;
                    } else {
                        if (MCUMinute != result[4]) {
                            MCUMinute = result[4];
                            updateMcuDateTime(MCUYear, MCUMonth, MCUDay, MCUHour, MCUMinute);
                        }
                    }
                    // Runs last, so an exception while handling the time skips the turn-lamp
                    // update for that packet.
                    camera_signal_CW1C0103_N94(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs only on three-camera builds. Bits 7 and 6 of result[1] go into rightTurnLight
            // and leftTurnLight, and isLeftRight swaps them. The properties take the variables
            // crosswise, so without the swap bit 6 lands in RIGHT_TURN_LAMP_DET and bit 7 in
            // LEFT_TURN_LAMP_DET, and with it the reverse.
            private void camera_signal_CW1C0103_N94(int[] result) {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_THREE_CAMERA.getKey())) {
                    SolvatroLog.d("qqq", "" + FgeString.bytetoHexString((byte) (result[1] & 0XFF)));
                    String hexString = FgeString.bytes2HexString(Utils.cenvertIntToByte(result), result.length);
                    SolvatroLog.d("qqq", "" + hexString);
                    boolean isLeftRight = SettingManager.getInstance().getSharedBool(
                            BHDAndroidConfigXML.SHARED_KEY.IS_LEFT_RIGHT_CAMERA.getKey());
                    int rightTurnLight = getIntFromByteWithBit((byte)result[1], 7, 1);
                    int leftTurnLight = getIntFromByteWithBit((byte)result[1], 6, 1);
                    SolvatroLog.d("qqqparams", "" + rightTurnLight);
                    SolvatroLog.d("qqqparams22", "" + leftTurnLight);
                    if (isLeftRight) {
                        leftTurnLight = result[1] >> 7 & 0x01;
                        rightTurnLight = result[1] >> 6 & 0x01;
                    }
                    android.os.SystemProperties.set("RIGHT_TURN_LAMP_DET", leftTurnLight+"");
                    android.os.SystemProperties.set("LEFT_TURN_LAMP_DET", rightTurnLight+"");
                }
            }

            // Adding 256 turns a negative byte into its unsigned value before shifting, and the
            // mask drops the extra bit. Example: 0x80 is -128, plus 256 is 128, and shifting by 7
            // then masking gives 1; 0x40 is 64, plus 256 is 320, and shifting by 7 gives 2, which
            // masks to 0.
            private int getIntFromByteWithBit(byte byteData, int bitPos, int bitLength) {
                return (((byteData + 256) >> bitPos) & ((1 << bitLength) - 1));
            }

            // Sends the current MPU time to the MCU only when ServiceUtils.checkSyncDateTime
            // returns true for the MCU and MPU values; the MCU arguments are used only in that
            // check.
            private void updateMcuDateTime(int MCUYear, int MCUMonth, int MCUDay, int MCUHour, int MCUMinute) {
                // send MPU date time to MCU if different

                Calendar pwdtime = Calendar.getInstance();
                int Year = pwdtime.get(Calendar.YEAR);
                int Month = pwdtime.get(Calendar.MONTH);
                int Day = pwdtime.get(Calendar.DAY_OF_MONTH);
                int Hour = pwdtime.get(Calendar.HOUR_OF_DAY);
                int Minute = pwdtime.get(Calendar.MINUTE);
                int second = pwdtime.get(Calendar.SECOND);

                boolean bCheckResult = ServiceUtils.checkSyncDateTime(MCUYear, MCUMonth, MCUDay, MCUHour, MCUMinute,
                        Year, Month, Day, Hour, Minute);
                if (bCheckResult) {
                    McuCmdManager.MiscMcuCmd mcuCmd = McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class);
                    byte hour = (byte) Hour;
                    byte minute = (byte) Minute;
                    // Splits the year into high and low bytes, so 258 gives 0x01 and 0x02; the
                    // month goes back to 1-based for the MCU.
                    byte year2Hi = (byte) ((Year & 0x0000ff00) >> 8);
                    byte year2lo = (byte) ((Year & 0x000000ff));
                    byte month = (byte) (Month + 1);
                    byte day = (byte) Day;
                    byte second2 = (byte) second;
                    mcuCmd.syncMPUDateTimeToMCU(hour, minute, year2Hi, year2lo, month, day, second2);
                }
            }
        };

    }

    /**
     * Only what == 1 is recognised, and only by logging; the bundle is read but not used.
     */
    private void initMPUDeviceStatusHanlder() {
        mMPUDeviceStatusHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = (Bundle) msg.obj;

                int msgID = msg.what;
                switch (msgID) {
                case 1: // MPU_REPORT_DEVICE_STATUS_CFM_0x83
                    SolvatroLog.i(MiscService.TAG, "return msg: MPU_REPORT_DEVICE_STATUS_CFM_0x83");
                    break;
                }
            }
        };
    }

    @Override
    public void detectRotateScreen() throws RemoteException {
        SolvatroLog.d(TAG, "detectRotateScreen ! ");
        McuCmdManager.McuCmd mcuCmd = McuCmdManager.getInstance(McuCmdManager.McuCmd.class);
        mcuCmd.rotateScreen(3);
    }

    @Override
    public void detectRotate(int type) throws RemoteException {
        SolvatroLog.d(TAG, "detectRotateScreen ! ");
        McuCmdManager.McuCmd mcuCmd = McuCmdManager.getInstance(McuCmdManager.McuCmd.class);
        mcuCmd.rotateScreen(type);
    }

    @Override
    public void rotateScreen(boolean isPortrateScreen) throws RemoteException {
        int solvatro_disable_rotation = Settings.System.getInt(mContext.getContentResolver(),
                "SOLVATRO_DISABLE_ROTATION", 0);
        SolvatroLog.d(TAG, "solvatro_disable_rotation " + solvatro_disable_rotation);

        if(solvatro_disable_rotation == 1){// rotation disabled, nothing to do
            return;
        }

        SolvatroLog.d(TAG, "rotateScreen !isPortrateScreen= " + isPortrateScreen);

        try {
            McuCmdManager.McuCmd mcuCmd = McuCmdManager.getInstance(McuCmdManager.McuCmd.class);
            mcuCmd.rotateScreen(isPortrateScreen ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; nothing in this class links it to a binder.
     */
    public class BinderDeathRecipient implements IBinder.DeathRecipient {

        public void binderDied() {
            SolvatroLog.e(TAG, "binderDied:audio client maybe exit");
        }
    }

    @Override
    public boolean isReverse() throws RemoteException {
        return ServiceUtils.isReverse();
    }

    @Override
    public boolean isPortrateScreen() throws RemoteException {
        SolvatroLog.d(TAG + "_isPortrateScreen! 0123", "");
        return ScreenLogic.getInstance(mContext).isDisplayOrientation90();
    }

    @Override
    public int getBacklightStatus() throws RemoteException {
        return Backlight.getInstance().getBacklightStatus();
    }

    @Override
    public void turnOnBacklight() throws RemoteException {
        Backlight.getInstance().turnOn();
    }

    @Override
    public void turnOffBacklight() throws RemoteException {
        Backlight.getInstance().turnOff();
    }

    /**
     * Sets the MPU clock from MCU values on a new thread so the status thread is not blocked.
     * Returns true at once, before the clock is set and whether or not setting it succeeds.
     */
    public boolean synchMCUDateTimeToMPU(final int MCUYear, final int MCUMonth, final int MCUDay, final int MCUHour,
            final int MCUMinute, final int MCUSecond) {
        SolvatroLog.i(TAG, "synchMCUDateTimeToMPU--> enter");

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ServiceUtils.setDateTime(MCUYear, MCUMonth, MCUDay, MCUHour, MCUMinute, MCUSecond);
                }

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean getParkingState() {
        return parkingState;
    }

    @Override
    public void registerCallBack(IBinder callback) throws RemoteException {
        SolvatroLog.logInfo(TAG, "registerCallBack be invoked,but no implements now!");
    }

    public void startMcuDeviceStateDealThread() {
        mMcuDeviceStateDealThread = new McuDeviceStateDealThread();
        mMcuDeviceStateDealThread.start();
    }

    @Override
    public void notify_Audio_LightOn_status(String enter_bub, boolean onoff) throws RemoteException {
        // Forwards through the singleton to the power-off service; if initService did not create
        // that service, a NullPointerException reaches the caller.
        getMiscService(RunService.getGlobalContext()).mPowerOffService.notify_Audio_LightOn_status(enter_bub, onoff);
    }

    /**
     * Sends the key-control pair 0xd0 plus 1 or 0, only when the requested state differs from the
     * last one sent; any value other than 1 is sent as 0.
     */
    public void syncMcuFaxStatus(int FaxStatus) {
        if (mCurrentMcuFaxStatus != FaxStatus) {
            mCurrentMcuFaxStatus = FaxStatus;
            if (mCurrentMcuFaxStatus == 1) {
                SolvatroLog.d("checkTemperatureFax", "-----------Fax: open-----");
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xd0, 0x01});
            } else {
                SolvatroLog.d("checkTemperatureFax", "-----------Fax: close-----");
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xd0, 0x00});
            }
        }
    }

    /**
     * Check system time and try changing to minimum build time of the system.
     *
     */
    public void checkSystemTime_MinBuildTime() {
        // ro.build.date.utc holds seconds. If the clock is behind it, the clock moves to the build
        // time, and setDate then sets local midnight of that day and syncs the MCU. Example: build
        // time 1000 s with now 500 s moves the clock, while now 2000 s does nothing. A missing or
        // non-numeric property throws and is only logged.
        try {
            long now = System.currentTimeMillis() / 1000l;
            String buildtimeutc_string = ServiceUtils.getAndroidOSProperties("ro.build.date.utc");
            long buildtimeutc = Integer.parseInt(buildtimeutc_string);
            Log.d("checkSystemTime_MinBuildTime:", "buildtimeutc:" + buildtimeutc);
            Log.d("checkSystemTime_MinBuildTime:", "SystemClock.uptimeMillis():" + now);
            if (now >= buildtimeutc) {// already later than build time
            } else {
                SystemClock.setCurrentTimeMillis(buildtimeutc * 1000);
                Calendar buildCal = Calendar.getInstance();
                buildCal.setTimeInMillis(buildtimeutc * 1000);
                setDate(buildCal.get(Calendar.YEAR), buildCal.get(Calendar.MONTH),
                        buildCal.get(Calendar.DAY_OF_MONTH), 0, 0);
                Log.d("checkSystemTime_MinBuildTime:", "-----OK-----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a local-time instant from the arguments, keeping seconds and milliseconds from the
     * current time. The clock is set only when that instant in seconds is below Integer.MAX_VALUE.
     * It then reads the clock back, so the MCU gets whatever time is current, whether or not it
     * was set.
     */
    private void setDate(int year, int month, int date, int hourOfDay, int minute) {
        try {
            Calendar c = Calendar.getInstance();
            SolvatroLog.i(TAG, "MiscService|setDate-->enter 111111111111 ");
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, date);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            long when = c.getTimeInMillis();
            if (when / 1000 < Integer.MAX_VALUE) {
                SystemClock.setCurrentTimeMillis(when);
            }

            // send cmd to mcu
            // For upload date time to mcu after adjust time of mpu;
            Calendar pwdtime = Calendar.getInstance();

            int Year = pwdtime.get(Calendar.YEAR);
            // Note: MPU date: from 0 to 11, but MCU: 1 - 12;
            byte month1 = (byte) (pwdtime.get(Calendar.MONTH) + 1);
            byte Day = (byte) pwdtime.get(Calendar.DAY_OF_MONTH);
            byte Hour = (byte) pwdtime.get(Calendar.HOUR_OF_DAY);
            byte minute1 = (byte) pwdtime.get(Calendar.MINUTE);
            byte second = (byte) pwdtime.get(Calendar.SECOND);

            // The low byte is Year & 0xff and the high byte is the 0xff00 part shifted right 8, so
            // 258 gives 0x02 and 0x01.
            int Year_low = Year & 0xff;
            int Year_high_temp = 0xff << 8;
            int Year_high = (Year & Year_high_temp);
            byte yearl = (byte) Year_low;
            byte yearh = (byte) (Year_high >> 8);
            McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).syncMPUDateTimeToMCU(Hour, minute1, yearh, yearl,
                    month1, Day, second);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
