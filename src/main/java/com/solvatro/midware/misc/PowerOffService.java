/*
 * Tracks the unit's soft power state (isPowerOff), the static ACC flag and status flags for TPMS,
 * reverse camera, phone and other sources, and turns them into GpioOperator sleep status, mute,
 * backlight and audio channel requests. Entry points such as notifyPowerOffStatus,
 * enterFakePower/exitFakePower, qzDisableDevice and setACCONStatus change hardware and audio state
 * and then send com.device.poweron or com.device.poweroff to apps with a bundle holding the last
 * source seen by mReceiver. The *_notify_* methods each update one flag and call
 * syncAudio_LightOn_status, which recomputes mute, backlight and sleep from all the flags
 * together. init must run before source changes are tracked.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;
import java.util.List;

public class PowerOffService {
    private static final boolean ENABLE_POWER_OFF = true;
    private static boolean EVENT_ALLOW_AUDIO_KEY = true;
    private static final int K_MCU_POWER_OFF = 195;
    /**
     * Chosen per device in the constructor. reset_ACC_STANDY_ENABLE can overwrite it unless
     * Util.isSaleInside holds.
     */
    public boolean ACC_STANDY_ENABLE = false;
    public boolean isPowerOff = false;
    /**
     * Static, so every instance shares it, and it starts true. setACCONStatus and
     * setACCONStatusStandy change it only on a real transition, so passing the current value again
     * does nothing.
     */
    public static boolean ACCON_FLAG = true;
    private final String TAG = "PowerOffService";
    public Context mContext;
    /**
     * A counter, not a boolean. addPowerOnByUser increments it, decPowerOnByUser decrements it but
     * never below 0, and clearPowerOnByUser and init reset it to 0.
     */
    private int isPowerOnByUser = 0;
    /**
     * Last toSourceID received by mReceiver, copied into every poweron/poweroff bundle. It stays
     * empty until init registers the receiver and a broadcast arrives.
     */
    private String currentSource = "";
    public boolean hasStartPowerTime = false;
    private boolean TPMSSTATUS = false;
    private boolean BACKCAMERSTATUS = false;
    private boolean BTPHONESTATUS = false;
    private boolean OTHERSOURCESTATUS = false;
    /**
     * Sources that currently claim audio and light through notify_Audio_LightOn_status. The list
     * holds no duplicates, and OTHERSOURCESTATUS is true exactly when it is non-empty.
     */
    private List<String> notifyAudio_LightOnSource = new ArrayList<>();
    /**
     * Last value passed to powerworkStatus_notify_status, starting at 1. syncAudio_LightOn_status
     * treats 0 and 2 as forced mute and backlight off, 1 as on, and any other value as decided by
     * the four status flags.
     */
    private int WORKSTATUS = 1;

    /**
     * Keeps currentSource in step with source change broadcasts. An intent without extras leaves
     * it unchanged, while extras without toSourceID set it to null, because Bundle.getString
     * returns null for a missing key.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            //com.solvatro.action.sourcerealchange
            if ("com.solvatro.action.sourcerealchange".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    currentSource = bundle.getString("toSourceID");
                    SolvatroLog.i(TAG, "PowerOffService,mReceiver-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
                }
            }

        }
    };

    /**
     * Picks ACC_STANDY_ENABLE from Util.isSaleInside and the device info string. Example: device
     * info containing KZ1 with ACCSTANDYSUPPORT false reaches the last branch and yields false,
     * while a device matching none of the listed codes and not containing KZ1 yields true.
     */
    public PowerOffService(Context context) {
        SolvatroLog.i(TAG, "PowerOffService start!");
        this.mContext = context;
        if (Util.isSaleInside(context)) {
            ACC_STANDY_ENABLE = true;
        } else if (Util.getDeviceInfo().contains("KR2C0107") || Util.getDeviceInfo().contains("IL1C01")
                || Util.getDeviceInfo().contains("LB1C01")
                || Util.getDeviceInfo().contains("LK1")
                || (Util.getDeviceInfo().contains("HTT")
                || Util.getDeviceInfo().contains("YHT"))
                && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            // Because && binds tighter than ||, the SMALL_LCD_FUNCTION check applies only to the
            // HTT/YHT pair. KR2C0107, IL1C01, LB1C01 and LK1 match on the device string alone.
            ACC_STANDY_ENABLE = true;
        } else
            ACC_STANDY_ENABLE = !Util.getDeviceInfo().contains("KZ1") || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey());
        Log.d("ACCYEST", "ACC_STANDY_ENABLE:" + ACC_STANDY_ENABLE);
    }

    public boolean getACCONStatus() {
        return ACCON_FLAG;
    }

    /**
     * Resets isPowerOff and the user power-on count, then registers mReceiver. Until this runs,
     * currentSource is not updated.
     */
    public void init() {
        SolvatroLog.i(TAG, "PowerOffService init!");
        isPowerOff = false;
        isPowerOnByUser = 0;
        IntentFilter filter = new IntentFilter("com.solvatro.action.sourcerealchange");          //声明过滤器
        mContext.registerReceiver(mReceiver, filter);                     //注册
    }

    /**
     * Sends keyValue to the MCU under key code K_MCU_POWER_OFF. notifyPowerOffStatus passes 1 when
     * powering off and 0 when powering on.
     */
    public static void sendKeyMcuPowerOff(int keyValue) {
        Log.d("ACC_TEST", "sendKeyMcuPowerOff:" + keyValue);
        McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKeyPara(K_MCU_POWER_OFF, keyValue);
    }


    /**
     * Starts the power-off timer UI service at most once until stopPowerOffTimeUIService clears
     * hasStartPowerTime. Repeated calls while the flag is set send nothing.
     */
    private void startPowerOffTimeUIService() {
        Log.d("PowerOffService", "startPowerOffTimeUIService");
        if (!hasStartPowerTime) {
            Intent serviceIntent = new Intent();
            ComponentName component = new ComponentName("com.solvatro.misc", "com.solvatro.misc.power_off_time.PowerOffTimeUIService");
            serviceIntent.setComponent(component);
            RunService.getGlobalContext().startService(serviceIntent);
            hasStartPowerTime = true;
        }

    }

    /**
     * Sends the stop request every time, even if no start was recorded, and clears
     * hasStartPowerTime so the next start goes through.
     */
    private void stopPowerOffTimeUIService() {
        Log.d("stopPowerOffTimeUIService:", ".......");
        Intent serviceIntent = new Intent();
        ComponentName component = new ComponentName("com.solvatro.misc", "com.solvatro.misc.power_off_time.PowerOffTimeUIService");
        serviceIntent.setComponent(component);
        Hardware_Platform.getInstance().stopServices(RunService.getGlobalContext(), serviceIntent);
        hasStartPowerTime = false;
    }

    /**
     * Recomputes mute, backlight and sleep from every flag at once, so each notify method must
     * store its flag before calling this. In the middle test == binds before |, so it means any
     * flag set or WORKSTATUS equal to 1. Example: all flags false with WORKSTATUS 3 falls to the
     * last branch (mute, backlight off, sleep 1). TPMS true with WORKSTATUS 3 unmutes and turns
     * the backlight on at once. WORKSTATUS 1 unmutes and turns it on after a 1200 delay.
     */
    private void syncAudio_LightOn_status() {

        if (WORKSTATUS == 2 || WORKSTATUS == 0) {
            GpioOperator.getGpioOperator().setMute_UserMute_MUTE();
            Backlight.getInstance().turnOff();
        } else if (TPMSSTATUS | BACKCAMERSTATUS | BTPHONESTATUS | OTHERSOURCESTATUS | WORKSTATUS == 1) {
            GpioOperator.getGpioOperator().setMute_UserMute_UNMUTE();
            // KR2C0107 and KR2C01W6 skip backlight changes here, and syncShowKr2PowerOffTimeUI
            // sets their backlight afterwards.
            if (!Util.getDeviceInfo().contains("KR2C0107") && !Util.getDeviceInfo().contains("KR2C01W6")) {
                if (WORKSTATUS == 1) {
                    Backlight.getInstance().turnOnDelay(1200);
                } else {
                    Backlight.getInstance().turnOn();
                }

            }
        } else {
            GpioOperator.getGpioOperator().setMute_UserMute_MUTE();
            if (!Util.getDeviceInfo().contains("KR2C0107") && !Util.getDeviceInfo().contains("KR2C01W6")) {
                Backlight.getInstance().turnOff();
            }
            GpioOperator.getGpioOperator().setSleepStatus(1);
        }
        if (Util.getDeviceInfo().contains("KR2C0107") || Util.getDeviceInfo().contains("KR2C01W6")) {
            syncShowKr2PowerOffTimeUI();
        }
    }

    /**
     * Runs the same three-way test as syncAudio_LightOn_status, for KR2C0107 and KR2C01W6 only. In
     * the idle branch the backlight is turned on rather than off and the power-off timer UI is
     * started. The other two branches stop that UI.
     */
    private void syncShowKr2PowerOffTimeUI() {
        if (WORKSTATUS == 2 || WORKSTATUS == 0) {
            stopPowerOffTimeUIService();
        } else if (TPMSSTATUS | BACKCAMERSTATUS | BTPHONESTATUS | OTHERSOURCESTATUS | WORKSTATUS == 1) {
            stopPowerOffTimeUIService();
            GpioOperator.getGpioOperator().setSleepStatus(0);
            Backlight.getInstance().turnOn();

        } else {
            GpioOperator.getGpioOperator().setMute_UserMute_MUTE();
            Backlight.getInstance().turnOn();
            GpioOperator.getGpioOperator().setSleepStatus(1);
            startPowerOffTimeUIService();
        }
    }

    public void addPowerOnByUser() {
        isPowerOnByUser++;
        SolvatroLog.e(TAG, "addPowerOnByUser-->isPowerOnByUser =" + isPowerOnByUser);
    }

    /**
     * Floors at 0, so extra decrements after a clear have no effect.
     */
    public void decPowerOnByUser() {
        if (isPowerOnByUser > 0) {
            isPowerOnByUser--;
        }
        SolvatroLog.e(TAG, "decPowerOnByUser-->isPowerOnByUser =" + isPowerOnByUser);
    }

    public void clearPowerOnByUser() {
        isPowerOnByUser = 0;
        SolvatroLog.e(TAG, "clearPowerOnByUser-->isPowerOnByUser =" + isPowerOnByUser);
    }

    public int powerOnByUserStatus() {
        SolvatroLog.e(TAG, "powerOnByUserStatus-->isPowerOnByUser =" + isPowerOnByUser);
        return isPowerOnByUser;
    }

    /**
     * Each call flips isPowerOff, so the branch taken depends on the previous state, not on the
     * arguments. isAppFullscreen gates the app messages, the front audio request and the home-key
     * thread. isSendMcu gates the MCU key and, on power-off, the canbus report. The bundle is
     * built before the flip and carries the current source.
     */
    public void notifyPowerOffStatus(final boolean isAppFullscreen, final boolean isSendMcu) {
        Bundle bundle = new Bundle();
        bundle.putString("toSourceID", currentSource);
        SolvatroLog.i(TAG, "notifyAppPowerStatus-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
        if (isPowerOff) {
            isPowerOff = false;
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()))
                MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, false);
            // On power-on this sequence runs in order: lift the DSP system mute, set sleep status
            // 0, unmute system audio and call readDisc. Only then are the MCU and the apps told.
            GpioOperator.getGpioOperator().setSleepStatus(0);
            AudioSourceManager.getManager().muteSystem(false);
            AudioSourceManager.getManager().readDisc();
            if (isSendMcu) {
                sendKeyMcuPowerOff(0);
            }
            if (isAppFullscreen) {

                channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
                // When the front source is BTPHONE or CAMERA the channel is left as it is.
                // Otherwise the last valid front source is requested again for the front seat. The
                // same test recurs in the methods below.
                if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                }
                ServiceUtils.sendMessageToAPP(mContext, "com.device.poweron", bundle);
            }
        } else {
            isPowerOff = true;
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()))
                MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.SYSTEM, true);
            Backlight.getInstance().clean();
            GpioOperator.getGpioOperator().setSleepStatus(1);
            if (isAppFullscreen) {
                // Runs on a worker thread so that the home key and the 5000 ms sleep do not hold
                // up the caller. For BTPHONE or CAMERA the home key and wait are skipped and
                // CLEAN_MEMORY is broadcast at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
                        if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                            Instrumentation m_Instrumentation = new Instrumentation();
                            m_Instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent("com.solvatro.action.CLEAN_MEMORY");
                        mContext.sendBroadcast(intent);
                    }
                }).start();
                ServiceUtils.sendMessageToAPP(mContext, "com.device.poweroff", bundle);
            }
            // The canbus no-media report goes out before MCU key 1. System audio is muted last,
            // after the apps and the MCU are told.
            if (isSendMcu) {
                SourceSwitchRepCanbus.getInstance().reportNomediaCanbusInfo(mContext, true);
                sendKeyMcuPowerOff(1);
            }
            AudioSourceManager.getManager().muteSystem(true);
        }
        // Reports isPowerOff after the flip, so the small LCD gets the new state. Any exception
        // from the report is caught and printed and does not leave this method.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            try {
                LcdShowServices.getInstance().reportByeByeInfor(mContext, isPowerOff, SourceSwitchService.getSourceSwitchService().getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        SolvatroLog.e(TAG, "notifyAppPowerStatus-->22222222222 isPowerOff=" + isPowerOff);
    }

    /**
     * Turns the device off or on for apps without touching isPowerOff. With en true: sleep status
     * 2, front audio moved to NORMAL_SOURCE, a poweroff message, and a worker thread that presses
     * home (unless ServiceUtils.isTheNaviTask) and waits 5000 ms before CLEAN_MEMORY. With en
     * false: sleep status 0, the front source is requested again unless it is BTPHONE or CAMERA,
     * and a poweron message is sent.
     */
    public void qzDisableDevice(boolean en) {
        Bundle bundle = new Bundle();
        bundle.putString("toSourceID", currentSource);
        if (en) {
            GpioOperator.getGpioOperator().setSleepStatus(2);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
                    if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                        if (!ServiceUtils.isTheNaviTask(mContext)) {
                            Instrumentation m_Instrumentation = new Instrumentation();
                            m_Instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                        }
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent("com.solvatro.action.CLEAN_MEMORY");
                    mContext.sendBroadcast(intent);
                }
            }).start();
            SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
            ServiceUtils.sendMessageToAPP(mContext, "com.device.poweroff", bundle);

        } else {
            GpioOperator.getGpioOperator().setSleepStatus(0);
            channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
            if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            }
            ServiceUtils.sendMessageToAPP(mContext, "com.device.poweron", bundle);

        }
    }

    /**
     * Acts only when the flag actually changes. Turning on: if MiscService's PowerOffService
     * reports power off, only sleep status 1 is set. Otherwise sleep status is 2 when Backlight
     * reports 1, else 0, and then the front audio is requested again unless BTPHONE or CAMERA and
     * poweron is sent. Bluetooth is enabled in all three cases. Turning off: sleep status 1, a
     * poweroff message, and Bluetooth disabled.
     */
    public void setACCONStatus(boolean acconStatus) {
        if (acconStatus) {
            if (ACCON_FLAG == false) {
                ACCON_FLAG = true;
                SolvatroLog.d(TAG, "ACCON_FLAG:" + ACCON_FLAG);
                // Reads the power state through MiscService's instance rather than this object's
                // own isPowerOff field.
                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff()) {
                    GpioOperator.getGpioOperator().setSleepStatus(1);
                } else {
                    if (Backlight.getInstance().getBacklightStatus() == 1) {
                        GpioOperator.getGpioOperator().setSleepStatus(2);
                        channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
                        if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("toSourceID", currentSource);
                        SolvatroLog.i(TAG, "notifyAppPowerStatus-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
                        ServiceUtils.sendMessageToAPP(mContext, "com.device.poweron", bundle);


                    } else {
                        GpioOperator.getGpioOperator().setSleepStatus(0);
                        channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
                        if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("toSourceID", currentSource);
                        SolvatroLog.i(TAG, "notifyAppPowerStatus-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
                        ServiceUtils.sendMessageToAPP(mContext, "com.device.poweron", bundle);
                    }
                }
                //启动蓝牙
                BluetoothServiceManager.getBluetoothManager().setBluetoothEnable(true);
            }
        } else {
            if (ACCON_FLAG == true) {
                ACCON_FLAG = false;
                SolvatroLog.d(TAG, "ACCON_FLAG:" + ACCON_FLAG);
                GpioOperator.getGpioOperator().setSleepStatus(1);
                Bundle bundle = new Bundle();
                bundle.putString("toSourceID", currentSource);
                SolvatroLog.i(TAG, "notifyAppPowerStatus-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
                ServiceUtils.sendMessageToAPP(mContext, "com.device.poweroff", bundle);

                //关闭蓝牙
                BluetoothServiceManager.getBluetoothManager().setBluetoothEnable(false);
            }
        }
    }

    /**
     * Updates only the ACC flag, without touching sleep status, audio or bluetooth.
     *
     * @param acconStatus
     */
    public void setACCONStatusStandy(boolean acconStatus) {
        if (acconStatus) {
            if (ACCON_FLAG == false) {
                ACCON_FLAG = true;
                SolvatroLog.d(TAG, "ACCON_FLAG:" + ACCON_FLAG);
            }
        } else {
            if (ACCON_FLAG == true) {
                ACCON_FLAG = false;
            }
        }
    }


    /**
     * Leaves soft power-off: clears isPowerOff, releases the SLEEP front channel and requests the
     * last valid front source again unless the front source is BTPHONE or CAMERA. It then sends
     * poweron and reports to the small LCD when that function is enabled.
     */
    public void exitFakePower() {
        isPowerOff = false;
        Bundle bundle = new Bundle();
        bundle.putString("toSourceID", currentSource);
        SolvatroLog.i(TAG, "notifyAppPowerStatus-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
        // Read before the SLEEP release, so the phone/camera test uses the front source from
        // before the release.
        channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
        SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.SLEEP.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        }
        ServiceUtils.sendMessageToAPP(mContext, "com.device.poweron", bundle);
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            try {
                LcdShowServices.getInstance().reportByeByeInfor(mContext, isPowerOff, SourceSwitchService.getSourceSwitchService().getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Counterpart of exitFakePower: sets isPowerOff, sends poweroff, then takes the front channel
     * with SLEEP, which exitFakePower releases. The worker thread presses home unless the front
     * source is BTPHONE or CAMERA. Unlike notifyPowerOffStatus, it broadcasts CLEAN_MEMORY without
     * the 5000 ms wait.
     */
    public void enterFakePower() {
        isPowerOff = true;
        Bundle bundle = new Bundle();
        bundle.putString("toSourceID", currentSource);
        SolvatroLog.i(TAG, "notifyAppPowerStatus-->1111111111 currentSource=" + currentSource + ", isPowerOff=" + isPowerOff);
        ServiceUtils.sendMessageToAPP(mContext, "com.device.poweroff", bundle);
        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.SLEEP.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                channelManagerDef.MEDIA_SOURCE_ID curFrontSourceID = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID();
                if (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) && (!curFrontSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.CAMERA))) {
                    Instrumentation m_Instrumentation = new Instrumentation();
                    m_Instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                }
                Intent intent = new Intent("com.solvatro.action.CLEAN_MEMORY");
                mContext.sendBroadcast(intent);
            }
        }).start();
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
            try {
                LcdShowServices.getInstance().reportByeByeInfor(mContext, isPowerOff, SourceSwitchService.getSourceSwitchService().getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * True while any of the TPMS, camera, phone or other-source flags is set. WORKSTATUS is
     * ignored here.
     */
    public boolean isforbidSleepKey() {
        return TPMSSTATUS | BACKCAMERSTATUS | BTPHONESTATUS | OTHERSOURCESTATUS;
    }

    /**
     * True only when some flag is set and WORKSTATUS is not 1. Example: phone active with
     * WORKSTATUS 2 gives true. Phone active with WORKSTATUS 1, or no flag set, gives false.
     */
    public boolean forbidkey_butAudioKey() {

        return TPMSSTATUS | BACKCAMERSTATUS | BTPHONESTATUS | OTHERSOURCESTATUS ? WORKSTATUS != 1 : false;
    }


    /**
     * True when the device info contains any of ST1C01D1 through ST1C01D5.
     */
    public boolean isOnlyPowerKey_can_exit_fakepower() {

        return Util.getDeviceInfo().contains("ST1C01D1") || Util.getDeviceInfo().contains("ST1C01D4") || Util.getDeviceInfo().contains("ST1C01D2") || Util.getDeviceInfo().contains("ST1C01D3") || Util.getDeviceInfo().contains("ST1C01D5");
    }

    public boolean isPowerOff() {
        return isPowerOff;
    }

    /**
     * m true sets sleep status 2 and false sets 0, the same values qzDisableDevice uses, but
     * without its audio requests or app messages.
     */
    public void disableTouch(boolean m) {
        if (m) {
            GpioOperator.getGpioOperator().setSleepStatus(2);
        } else {
            GpioOperator.getGpioOperator().setSleepStatus(0);
        }
    }

    /**
     * Stores the TPMS flag and recomputes mute, backlight and sleep from all flags. The camera and
     * phone setters below work the same way for their flags.
     */
    public void tpms_notify_Audio_LightOn_status(boolean status) {
        TPMSSTATUS = status;
        syncAudio_LightOn_status();
    }

    public void backCamera_notify_Audio_LightOn_status(Boolean status) {
        BACKCAMERSTATUS = status;
        syncAudio_LightOn_status();
    }

    public void btPhone_notify_Audio_LightOn_status(Boolean status) {
        BTPHONESTATUS = status;
        syncAudio_LightOn_status();
    }

    /**
     * Package-private entry for sources other than TPMS, camera and phone. Adding a source twice
     * keeps one entry, and one removal clears it. It also sets the talk status on
     * MediaChannelsUpdate to whether any source remains, before recomputing.
     */
    void notify_Audio_LightOn_status(String source, boolean status) {

        if (status) {
            if (!notifyAudio_LightOnSource.contains(source)) {
                notifyAudio_LightOnSource.add(source);
            }
        } else {
            notifyAudio_LightOnSource.remove(source);
        }
        if (notifyAudio_LightOnSource.isEmpty()) {

            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setCarplayTalkStatus(false);

            OTHERSOURCESTATUS = false;
        } else {
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setCarplayTalkStatus(true);
            OTHERSOURCESTATUS = true;
        }
        syncAudio_LightOn_status();
    }

    /**
     * WORKSTATUS is stored before the recompute. A value of 0 or 2 overrides every other flag and
     * forces mute and backlight off.
     */
    public void powerworkStatus_notify_status(int workstatus) {

        WORKSTATUS = workstatus;
        syncAudio_LightOn_status();
    }

    /**
     * 重置ACC休眠开关
     */
    public void reset_ACC_STANDY_ENABLE(boolean status) {
        // When Util.isSaleInside holds, the constructor's true is kept and this call does nothing.
        if (Util.isSaleInside(mContext)) {
            return;
        }
        Log.d("ACCYEST", "reset__ACC_STANDY_ENABLE:" + status);
        ACC_STANDY_ENABLE = status;
    }
}
