/*
 * Runs the disc and rear-USB player side of the middleware as a lazily created singleton that
 * turns broadcasts, MCU replies and protocol reports into player commands and listener callbacks.
 * The constructor builds the MCU and report handlers, attaches a protocol handler, registers a
 * broadcast receiver and asks the MCU for device status, whose reply comes back to the MCU handler
 * as message 8. Key and source-change broadcasts drive playback commands and a two-second status
 * poll. MCU and report messages update shared disc state inherited from the base class. Each
 * update is then pushed to the two registered callbacks, the CAN bus reporter, an optional small
 * LCD and system settings.
 */
package com.solvatro.midware.mpeg;

import android.app.DefaultSharedUtil;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.procotol.mpeg.ReqMpegPlayStatus;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.binder.callback.IMpegPlayerCallBackInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.DiscRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.mpeg.util.MpegUtil;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Timer;
import java.util.TimerTask;

public class DiscService extends DiscController {
    /**
     * Not read anywhere in this class; the status poll passes its own literal delay of 2000
     * milliseconds.
     */
    protected static final int DELAY_TIME = 2000;
    protected static SourceSwitchService sourceService;
    /**
     * The single instance, created on the first getDiscService call and read by the static
     * setEjectState.
     */
    protected static DiscService mDiscService = null;
    /**
     * Latches after the first play-info report seen while mPlayStat is 32, so the gpio unmute runs
     * once; initMute clears it to allow it again.
     */
    private static boolean isUnMuted = false;
    /**
     * Set when a source change targets MPEG or REARUSB and cleared when a reset switches away from
     * both; the status poll stops once this is false.
     */
    protected boolean isMPEGActive;
    protected BroadcastReceiver receiver;
    /**
     * Counts the CAN reports sent by the current startTimer burst; the task stops once it passes
     * 3.
     */
    int currentIndex;
    Timer timer;
    private Context context;
    /**
     * Status poll on the main looper: each message checks the state again and schedules the next
     * one, so the chain runs until mPlayStat reaches 32 or higher or the player becomes inactive.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) { 
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The poll sends no request until setMpegInit has set isInit, but it keeps
            // rescheduling so requests start as soon as that happens.
            if (mPlayStat < 32 && isMPEGActive) {
                if (isInit) {
                    new ReqMpegPlayStatus(getHandler()).sendMessage();
                }
                mHandler.sendEmptyMessageDelayed(1, 2000L);
            }
        }
    };
    /**
     * Holds the target of the most recent source change; it starts empty so it is never null
     * before the first broadcast.
     */
    protected String toSourceID = "";
    /**
     * While true, the key branch in the receiver ignores every key, so keys pressed while the
     * brightness dialog is open do not reach the player.
     */
    private boolean isBrightnessDialogShow = false;

    /**
     * Order matters here: both handlers must exist before the MsgNotifier at the end captures
     * mcuHandler, because the device-status reply is delivered there as what 8. The receiver is
     * assigned first so that registerReceiver has an object to register.
     */
    private DiscService(Context context) {
        super(context);
        this.receiver = new BroadcastReceiver() { 
            // Decides whether a source change must wipe player state. It returns true when the
            // current back source is neither MPEG nor REARUSB, or when switching between MPEG and
            // REARUSB in either direction. For example, current MPEG with target FM returns false,
            // and current MPEG with target REARUSB returns true.
            private boolean isNeedReset(String targetSourceID) {
                channelManagerDef.MEDIA_SOURCE_ID curId = MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurBackSourceID();
                if (curId != channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                    if (curId != channelManagerDef.MEDIA_SOURCE_ID.REARUSB) {
                        return true;
                    }
                }
                if (curId == channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                    if (targetSourceID.equals("REARUSB")) {
                        return true;
                    }
                }
                if (curId == channelManagerDef.MEDIA_SOURCE_ID.REARUSB && targetSourceID.equals("MPEG")) {
                    return true;
                }
                return false;
            }

            // One receiver handles source changes, MCU keys, brightness dialog state and device
            // power events, and tells them apart by action string.
            public void onReceive(Context context, Intent intent) {
                SolvatroLog.d("Disc", "onReceive--> intent = " + intent.getAction());
                if (intent.getAction().equals("com.solvatro.action.sourcerealchange")) {
                    String tempSource = intent.getStringExtra("fromSourceID");
                    DiscService.this.toSourceID = intent.getStringExtra("toSourceID");
                    // Changes that involve BTPHONE on either side are ignored, so a phone call
                    // does not reset or restart the disc player.
                    if (!tempSource.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.name()) && !DiscService.this.toSourceID.equals(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.name())) {
                        SolvatroLog.d("Disc", "toSourceID=" + DiscService.this.toSourceID + " fromSourceID=" + tempSource);
                        if (DiscService.this.toSourceID.equals("MPEG") || DiscService.this.toSourceID.equals("REARUSB")) {
                            DiscService.this.isMPEGActive = true;
                            // Each qualifying change posts another poll message, which starts or
                            // restarts the self-rescheduling status poll.
                            DiscService.this.mHandler.sendEmptyMessageDelayed(1, 2000L);
                        }
                        if (isNeedReset(DiscService.this.toSourceID)) {
                            // The reset runs only when MPEG or REARUSB is on either side of the
                            // change. It clears base state, reports it to the CAN bus through the
                            // overridden reset, and empties the database tables. The active flag
                            // is cleared only when the target is neither of those two sources.
                            if (tempSource.equals("MPEG") || DiscService.this.toSourceID.equals("MPEG") || tempSource.equals("REARUSB") || DiscService.this.toSourceID.equals("REARUSB")) {
                                DiscService.this.reset();
                                DiscService.this.dbAdapter.deleteAllTables();
                                if (!DiscService.this.toSourceID.equals("MPEG") && !DiscService.this.toSourceID.equals("REARUSB")) {
                                    DiscService.this.isMPEGActive = false;
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } else if (intent.getAction().equals("com.solvatro.android.MCU_KEY_IND_ACTION")) {
                    String key_state = intent.getStringExtra("key_state");
                    String key_value = intent.getStringExtra("key_value");
                    String key_from = intent.getStringExtra("SOURCE_ID");
                    SolvatroLog.d("Disc", "source=" + key_from + " state=" + key_state + " key=" + key_value);
                    try {
                        // Keys are acted on only when the key's SOURCE_ID is MPEG or REARUSB; a
                        // missing extra would throw outside the RemoteException catch.
                        if ((key_from.equals("MPEG") || key_from.equals("REARUSB")) && !DiscService.this.isBrightnessDialogShow) {
                            // Short presses arrive with state PRESS_UP or NONE; LONG_EVENT is
                            // handled separately below and maps only PREV and NEXT to seeking.
                            if (key_state.equals("PRESS_UP") || key_state.equals(SettingConstantsDef.KeyState.NONE.name())) {
                                if (key_value.equals("PREV") || key_value.equals("RADIO_SEEK_DOWN")) {
                                    DiscService.this.prev();
                                } else if (key_value.equals("NEXT") || key_value.equals("RADIO_SEEK_UP")) {
                                    DiscService.this.next();
                                } else if (key_value.equals("PLAY_PAUSE") || key_value.equals("PLAY")) {
                                    DiscService.this.play();
                                } else if (key_value.equals("STOP")) {
                                    // For mClips values 1 to 4, STOP becomes a pause and is
                                    // skipped when mPlayStat is already 48; any other clip value
                                    // gets a real stop.
                                    if (DiscService.this.mClips == 1 || DiscService.this.mClips == 2 || DiscService.this.mClips == 3 || DiscService.this.mClips == 4) {
                                        if (DiscService.this.mPlayStat != 48) {
                                            DiscService.this.pause();
                                        }
                                    } else {
                                        DiscService.this.stop();
                                    }
                                } else if (key_value.equals("SLOWF")) {
                                    DiscService.this.playMpegSlow();
                                } else if (key_value.equals("FASTF")) {
                                    DiscService.this.forward();
                                } else if (key_value.equals("FASTB")) {
                                    DiscService.this.backward();
                                } else if (key_value.equals("REPEAT")) {
                                    DiscService.this.repeat();
                                } else if (key_value.equals("REP_AB")) {
                                    DiscService.this.setRepeatAB();
                                } else if (key_value.equals("SHUFFLE")) {
                                    DiscService.this.shuffle();
                                } else if (key_value.equals("TITLE")) {
                                    DiscService.this.title();
                                } else if (key_value.equals("SOURCE_MENU")) {
                                    DiscService.this.setRootMenu();
                                } else if (key_value.equals("AUDIO")) {
                                    DiscService.this.setAudio();
                                } else if (key_value.equals("SUBTITLE")) {
                                    DiscService.this.subTitle();
                                } else if (key_value.equals("ANGLE")) {
                                    DiscService.this.setAngle();
                                } else if (key_value.equals("ZOOM")) {
                                    DiscService.this.photoZoomIn();
                                } else if (key_value.equals("DISPLAY")) {
                                    DiscService.this.display();
                                } else if (key_value.equals("PBC")) {
                                    DiscService.this.setPBC();
                                } else if (key_value.equals("STAR")) {
                                    DiscService.this.scan();
                                } else if (key_value.equals("OSD")) {
                                    if (Util.getDeviceInfo().startsWith("HT")) {
                                        DiscService.this.sendOsd();
                                    }
                                } else if (key_value.equals("INFO")) {
                                    // INFO steps when mPlayStat is 48 and otherwise switches to
                                    // slow play.
                                    if (DiscService.this.mPlayStat == 48) {
                                        DiscService.this.step();
                                    } else {
                                        DiscService.this.playMpegSlow();
                                    }
                                } else if (key_value.equals("UP")) {
                                    // Arrow keys move the cursor or the zoomed picture when a main
                                    // menu is shown or zoom is on; otherwise they send the
                                    // direction to the UI as report message 2 and skip tracks. UP
                                    // and LEFT go back, DOWN and RIGHT go forward.
                                    if (DiscService.this.isMainMenu || DiscService.this.isZoom) {
                                        DiscService.this.photoMove(MpegConstantsDef.MOVE_DIRECTION.UP.ordinal());
                                    } else {
                                        DiscService.this.mReportHandler.obtainMessage(2, MpegConstantsDef.MOVE_DIRECTION.UP.ordinal(), 0).sendToTarget();
                                        DiscService.this.prev();
                                    }
                                } else if (key_value.equals("DOWN")) {
                                    if (DiscService.this.isMainMenu || DiscService.this.isZoom) {
                                        DiscService.this.photoMove(MpegConstantsDef.MOVE_DIRECTION.DOWN.ordinal());
                                    } else {
                                        DiscService.this.mReportHandler.obtainMessage(2, MpegConstantsDef.MOVE_DIRECTION.DOWN.ordinal(), 0).sendToTarget();
                                        DiscService.this.next();
                                    }
                                } else if (key_value.equals("LEFT")) {
                                    if (DiscService.this.isMainMenu || DiscService.this.isZoom) {
                                        DiscService.this.photoMove(MpegConstantsDef.MOVE_DIRECTION.LEFT.ordinal());
                                    } else {
                                        DiscService.this.mReportHandler.obtainMessage(2, MpegConstantsDef.MOVE_DIRECTION.LEFT.ordinal(), 0).sendToTarget();
                                        DiscService.this.prev();
                                    }
                                } else if (key_value.equals("RIGHT")) {
                                    if (DiscService.this.isMainMenu || DiscService.this.isZoom) {
                                        DiscService.this.photoMove(MpegConstantsDef.MOVE_DIRECTION.RIGHT.ordinal());
                                    } else {
                                        DiscService.this.mReportHandler.obtainMessage(2, MpegConstantsDef.MOVE_DIRECTION.RIGHT.ordinal(), 0).sendToTarget();
                                        DiscService.this.next();
                                    }
                                } else if (key_value.equals("ENTER")) {
                                    // ENTER has no effect outside a menu or zoom.
                                    if (DiscService.this.isMainMenu || DiscService.this.isZoom) {
                                        DiscService.this.enter();
                                    }
                                } else {
                                    // Keys not matched above are forwarded as report message 3, so
                                    // the UI receives them through onOtherKeyEvent.
                                    DiscService.this.mReportHandler.obtainMessage(3, key_value).sendToTarget();
                                }
                            } else if (key_state.equals("LONG_EVENT")) {
                                if (key_value.equals("PREV")) {
                                    DiscService.this.backward();
                                } else if (key_value.equals("NEXT")) {
                                    DiscService.this.forward();
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else if (intent.getAction().equals("com.solvatro.settings.BrightnessDialogShow")) {
                    DiscService.this.isBrightnessDialogShow = true;
                } else if (intent.getAction().equals("com.solvatro.settings.BrightnessDialogClose")) {
                    DiscService.this.isBrightnessDialogShow = false;
                } else if ("com.device.poweroff".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        SolvatroLog.w("DiscService", "DEVICE_POWEROFF_ACTION 1111111 " + bundle.getString("toSourceID"));
                        // Only a power-off whose target is MPEG clears the play state and disc
                        // type to 0. Both listeners are told about the cleared state before the
                        // protocol handler resets itself.
                        if ("MPEG".equals(bundle.getString("toSourceID"))) {
                            DiscService.this.mPlayStat = 0;
                            DiscService.this.mDiscType = 0;
                            try {
                                // Each listener is called in its own try block, so an unregistered
                                // (null) or failing listener is skipped silently and cannot block
                                // the other.
                                DiscField.mListener.onPlayingStatusUpdate(DiscService.this.mPlayStat, DiscService.this.mDiscType, DiscService.this.repeatMode, DiscService.this.shuffeMode, DiscService.this.scanMode);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onPlayingStatusUpdate(DiscService.this.mPlayStat, DiscService.this.mDiscType, DiscService.this.repeatMode, DiscService.this.shuffeMode, DiscService.this.scanMode);
                            } catch (Exception e) {
                            }
                            ((MpegProtocolHandler) DiscService.this.protocolHandler).powerOffReset();
                        }
                    }
                } else if ("com.device.poweron".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null && "MPEG".equals(bundle.getString("toSourceID"))) {
                        SolvatroLog.w("DiscService", "DEVICE_POWERON_ACTION 22222222");
                    }
                }
            }
        };
        this.context = context;
        createReportHandler();
        createMcuHandler();
        this.protocolHandler = new MpegProtocolHandler(this);
        registAllReports();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solvatro.android.MCU_KEY_IND_ACTION");
        intentFilter.addAction("com.solvatro.action.sourcerealchange");
        intentFilter.addAction("com.solvatro.settings.BrightnessDialogShow");
        intentFilter.addAction("com.solvatro.settings.BrightnessDialogClose");
        intentFilter.addAction("com.device.poweroff");
        intentFilter.addAction("com.device.poweron");
        // The receiver is registered for the singleton's lifetime; no unregister appears in this
        // class.
        context.registerReceiver(this.receiver, intentFilter);
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = this.mcuHandler;
        msgNotifier.mWhat = 8;
        // Asks the MCU for device status at start-up; the bit-packed reply is parsed in the what 8
        // branch of createMcuHandler.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getMcuDeviceStatus(msgNotifier);
    }

    /**
     * Publishes the singleton under name through android.os.ServiceManager.addService, looked up
     * by reflection. The method is static, so the object passed as receiver to invoke is ignored.
     * Any failure, including a lookup or argument error, is printed and swallowed.
     */
    public static void addServiceToServiceManager(String name, Context context) {
        Object object = new Object();
        try {
            DiscService megService = getDiscService(context);
            Class.forName("android.os.ServiceManager").getMethod("addService", new Class[]{String.class, IBinder.class}).invoke(object, new Object[]{name, megService});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks on the class so that concurrent first calls build only one instance; the context of
     * the first call is kept and later contexts are ignored.
     */
    public static DiscService getDiscService(Context context) {
        synchronized (DiscService.class) {
            if (mDiscService != null) {
                return mDiscService;
            }
            DiscService newService = new DiscService(context);
            mDiscService = newService;
            return newService;
        }
    }

    public static void initMute() {
        isUnMuted = false;
    }

    /**
     * Acts only on the MCU frame whose first two values are 0 and 31, and ignores every other
     * frame. It marks the disc as ejecting, tells the listeners, and then releases the front-seat
     * MPEG audio channel after a delay.
     */
    private void onMCU8D(int[] data) throws RemoteException {
        if (data[0] == 0 && data[1] == 31) {
            int delayTime = 100;
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                try {
                    if (isExistDisc) {
                        // The LCD lamp shows the eject state only when the small-LCD option is on
                        // and a disc is known to be present.
                        LcdShowServices.getInstance().flowLamp(this.context, LcdShowServices.DiscState.EJECT, this.mDiscType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setEjectState();
            try {
                mListener.discEjected(1);
                // The release waits 3000 ms if at least one listener call returned normally,
                // giving the UI time to react, and only 100 ms when both calls threw, for example
                // because no callback is registered.
                delayTime = 3000;
            } catch (Exception e) {
            }
            try {
                mRealListener.discEjected(1);
                delayTime = 3000;
            } catch (Exception e) {
            }
            this.mcuHandler.postDelayed(new Runnable() { 
                public void run() {
                    SolvatroLog.i("Disc", "onMCU8D-->audioChannelRelease 55555555");
                    SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    SolvatroLog.i("Disc", "----audioChannelRelease MPEG-------");
                }
            }, (long) delayTime);
        }
    }

    /**
     * Chooses between two CAN reporting paths. The twelve CAN types tested here get a burst of
     * three timed reports through startTimer. Any other type gets a single report, and only when a
     * SettingManager instance exists.
     */
    private void reportDiscInfoToCanBus() {
        int isKiaK5Middle;
        int isKiaK5High;
        int isHyundaiKiaSimple = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE ? 1 : 0;
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE) {
            isKiaK5Middle = 1;
        } else {
            isKiaK5Middle = 0;
        }
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE) {
            isKiaK5High = 1;
        } else {
            isKiaK5High = 0;
        }
        int isKiaK5HighRussia = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE ? 1 : 0;
        int isKiaKx5Middle = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE ? 1 : 0;
        int isKiaKx5High = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE ? 1 : 0;
        int isSonataMiddle = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE ? 1 : 0;
        int isSonataHigh = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE ? 1 : 0;
        int isKiaSorento = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE ? 1 : 0;
        int isSonata9Panel6 = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE ? 1 : 0;
        int isSonata9Panel8 = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE ? 1 : 0;
        int isSonata9Panel10 = Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE ? 1 : 0;
        // The flags are ORed as ints, so any single matching CAN type gives a nonzero value and
        // selects the timed path.
        if ((isHyundaiKiaSimple | isKiaK5Middle | isKiaK5High | isKiaK5HighRussia | isKiaKx5Middle | isKiaKx5High | isSonataMiddle | isSonataHigh | isKiaSorento | isSonata9Panel6 | isSonata9Panel8 | isSonata9Panel10) != 0) {
            startTimer();
        } else if (SettingManager.getInstance() != null) {
            int playstatus = 0;
            boolean bPlaying = false;
            // A play state of exactly 32 is reported as playing; any other value counts as not
            // playing.
            if (this.mPlayStat == 32) {
                bPlaying = true;
            }
            // Priority order: ejecting gives 17, a zero play state gives 16, then shuffle on gives
            // 1, repeat all gives 0, and repeat one or repeat chapter give 2. Any other repeat
            // mode falls through with the initial 0. For example, shuffle on together with repeat
            // one reports 1, because shuffle is tested first.
            if (isEjecting) {
                playstatus = 17;
            } else if (this.mPlayStat == 0) {
                playstatus = 16;
            } else if (this.shuffeMode == DISC_SHUFFLE_STATUS.SHUFFLE_ON.ordinal()) {
                playstatus = 1;
            } else if (this.repeatMode == DISC_REPEAT_STATUS.PLAY_REPEAT_ALL.ordinal()) {
                playstatus = 0;
            } else if (this.repeatMode == DISC_REPEAT_STATUS.PLAY_REPEAT_ONE.ordinal()) {
                playstatus = 2;
            } else if (this.repeatMode == DISC_REPEAT_STATUS.PLAY_REPEAT_CHAPTER.ordinal()) {
                playstatus = 2;
            }
            DiscRepCanbus.getInstance().reportCanbusInfo(this.mContext, (byte) playstatus, this.currentTime, this.playTitleNo, this.position, this.currentPlayNo, this.currentTotalNo, this.mDiscType, isUnMuted, bPlaying, this.mPlayStat, this.mSong, this.mAlbum, this.mArtist);
        }
    }

    /**
     * Static so that callers without the instance can flag an eject; the CAN report is sent only
     * if the singleton already exists.
     */
    public static void setEjectState() {
        isEjecting = true;
        if (mDiscService != null) {
            mDiscService.reportDiscInfoToCanBus();
        }
    }

    /**
     * Each call creates a new Timer with a fixed 300 ms delay starting at once. Runs with index 1,
     * 2 and 3 report, and the fourth run, at about 900 ms, cancels both the task and the timer.
     */
    private void startTimer() {
        this.currentIndex = 1;
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() { 
            public void run() {
                if (DiscService.this.currentIndex > 3) {
                    cancel();
                    DiscService.this.timer.cancel();
                    return;
                }
                try {
                    boolean bPlaying = false;
                    if (DiscService.this.mPlayStat == 32) {
                        bPlaying = true;
                    }
                    int playstatus = 0;
                    if (DiscField.isEjecting) {
                        playstatus = 17;
                    } else if (DiscService.this.mPlayStat == 0) {
                        playstatus = 16;
                    } else if (DiscService.this.shuffeMode == 1) {
                        playstatus = 1;
                    } else if (DiscService.this.repeatMode == 3) {
                        playstatus = 0;
                    } else if (DiscService.this.repeatMode == 1 || DiscService.this.repeatMode == 5) {
                        playstatus = 2;
                    }
                    DiscRepCanbus.getInstance().reportCanbusInfo(DiscService.this.mContext, (byte) playstatus, DiscService.this.currentTime, DiscService.this.playTitleNo, DiscService.this.position, DiscService.this.currentPlayNo, DiscService.this.currentTotalNo, DiscService.this.mDiscType, DiscService.isUnMuted, bPlaying, DiscService.this.mPlayStat, DiscService.this.mSong, DiscService.this.mAlbum, DiscService.this.mArtist);
                    // The index rises only after a report succeeds, so a run that throws is
                    // repeated on the next tick and does not use up one of the three reports.
                    DiscService.this.currentIndex++;
                } catch (Exception e) {
                }
            }
        }, 0L, 300L);
    }

    /**
     * Handles MCU replies; every message here must carry a Bundle with an int array under
     * "result", or the cast and lookup fail before the switch.
     */
    public void createMcuHandler() {
        this.mcuHandler = new ThreadHandler() { 
            public void handleMessage(Message msg) {
                int[] data = ((Bundle) msg.obj).getIntArray("result");
                switch (msg.what) {
                    case 6:
                        try {
                            DiscService.this.onMCU8D(data);
                            break;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 8:
                        if (Util.isSaleInside(RunService.getGlobalContext())) {
                            // Bit 1 of the second value is the parking state. The parking setting
                            // forces it to true, so the reported state can become true regardless
                            // of the MCU bit.
                            boolean paringState = ((data[1] >> 1) & 1) == 1;
                            if (SettingManager.getInstance().getParking()) {
                                paringState = true;
                            }
                            if (DiscService.this.isParing != paringState) {
                                DiscService.this.isParing = paringState;
                                SolvatroLog.i("Disc", "-----isParing = " + DiscService.this.isParing);
                                try {
                                    DiscField.mListener.onMcuDeviceChange(DiscService.this.isExistDisc, DiscService.this.isUSBInsert, DiscService.this.isParing);
                                } catch (Exception e) {
                                }
                                try {
                                    DiscField.mRealListener.onMcuDeviceChange(DiscService.this.isExistDisc, DiscService.this.isUSBInsert, DiscService.this.isParing);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // One flag collects any change to disc, USB or parking, so listeners
                            // and the CAN bus get a single notification per frame. For example, a
                            // first value of 0x0A sets bit 1 (disc present) and bit 3 (USB
                            // present).
                            boolean paringChangeState = false;
                            boolean mDiscExistingState = ((data[0] >> 1) & 1) == 1;
                            boolean isUSBEXIS = ((data[0] >> 3) & 1) == 1;
                            boolean paringState = ((data[1] >> 1) & 1) == 1;
                            if (SettingManager.getInstance().getParking()) {
                                paringState = true;
                            }
                            if (DiscService.this.isExistDisc != mDiscExistingState) {
                                DiscService.this.isExistDisc = mDiscExistingState;
                                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                                    try {
                                        if (DiscService.this.isExistDisc) {
                                            LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.EXIT, DiscService.this.mDiscType);
                                        } else {
                                            LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.NO_EXIT, DiscService.this.mDiscType);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                DiscService.this.reportDiscInfoToCanBus();
                                SolvatroLog.e("Disc", "---isExistDisc=" + DiscService.this.isExistDisc);
                                // A change in disc presence also resets player state; that reset
                                // sends another CAN report through the overridden reset.
                                DiscService.this.reset();
                                paringChangeState = true;
                            }
                            // The disc flag is written to the system settings on every status
                            // frame, whether or not it changed, so other readers see the latest
                            // value.
                            Settings.System.putInt(DiscService.this.mContext.getContentResolver(), "isExistDisc", DiscService.this.isExistDisc ? 1 : 0);
                            // With no disc while MPEG holds the front source, the front-seat MPEG
                            // audio channel is released. The same check follows for REARUSB when
                            // no USB device is present.
                            if (!DiscService.this.isExistDisc && MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID() == channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                                SolvatroLog.i("Disc", "mcuHandler-->audioChannelRelease 33333333");
                                SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            if (DiscService.this.isUSBInsert != isUSBEXIS) {
                                DiscService.this.isUSBInsert = isUSBEXIS;
                                SolvatroLog.e("Disc", "---isUSBInsert=" + DiscService.this.isUSBInsert);
                                paringChangeState = true;
                            }
                            if (!DiscService.this.isUSBInsert && MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID() == channelManagerDef.MEDIA_SOURCE_ID.REARUSB) {
                                SolvatroLog.i("Disc", "mcuHandler-->audioChannelRelease 4444444444");
                                SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.REARUSB.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                SolvatroLog.i("Disc", "---audioChannelRelease=");
                            }
                            if (DiscService.this.isParing != paringState) {
                                DiscService.this.isParing = paringState;
                                SolvatroLog.i("Disc", "-----isParing = " + DiscService.this.isParing);
                                paringChangeState = true;
                            }
                            if (paringChangeState) {
                                DiscRepCanbus.getInstance().reportDiscExistStatus(DiscService.this.mContext);
                                try {
                                    DiscField.mListener.onMcuDeviceChange(DiscService.this.isExistDisc, DiscService.this.isUSBInsert, DiscService.this.isParing);
                                } catch (Exception e) {
                                }
                                try {
                                    DiscField.mRealListener.onMcuDeviceChange(DiscService.this.isExistDisc, DiscService.this.isUSBInsert, DiscService.this.isParing);
                                } catch (Exception e) {
                                }
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Turns protocol reports, keyed by message code, into listener callbacks, CAN reports, LCD
     * lamp states and settings updates. The protocol and info handlers in this package are
     * expected to fill the shared fields before they post here. Any exception in a case is caught
     * at the bottom, so the handler keeps running.
     */
    public void createReportHandler() {
        this.mReportHandler = new ThreadHandler() { 
            public void handleMessage(Message msg) {
                try {
                    // The first play-info report (140) seen while mPlayStat is 32 triggers the
                    // gpio unmute, and isUnMuted latches so it happens only once.
                    if (!DiscService.isUnMuted && 140 == msg.what && 32 == DiscService.this.mPlayStat) {
                        SolvatroLog.e("Disc", "++++++[MPEG_PLAY_INFO_IND] mPlayStat = " + DiscService.this.mPlayStat);
                        DiscService.isUnMuted = true;
                        AudioSourceManager.getManager().gpioMute(8);
                    }
                    // With no listener registered, play info still reaches the CAN bus. All
                    // further processing is then skipped unless the device is sale-inside or the
                    // message is the device-status confirmation (130), which must always update
                    // disc presence.
                    if (DiscField.mListener == null && DiscField.mRealListener == null) {
                        if (msg.what == 140) {
                            DiscService.this.reportDiscInfoToCanBus();
                        }
                        if (!Util.isSaleInside(DiscService.this.mContext) && msg.what != 130) {
                            return;
                        }
                    }
                    // The LCD lamp follows the play status on every report message, not only on
                    // play-status updates.
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                        try {
                            if (MpegConstantsDef.DISC_PLAY_STATUS.PLAY_STATUS_DISC_ERROR == MpegUtil.getPlayStatus(DiscService.this.mPlayStat)) {
                                LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.DISC_ERROR, DiscService.this.mDiscType);
                            } else if (MpegConstantsDef.DISC_PLAY_STATUS.PLAY_STATUS_PLAY == MpegUtil.getPlayStatus(DiscService.this.mPlayStat)) {
                                LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.PLAYING, DiscService.this.mDiscType);
                            } else if (MpegConstantsDef.DISC_PLAY_STATUS.PLAY_STATUS_LOADING == MpegUtil.getPlayStatus(DiscService.this.mPlayStat)) {
                                LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.LOADING, DiscService.this.mDiscType);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    switch (msg.what) {
                        case 1:
                            try {
                                DiscField.mListener.onDisplayInfo(DiscService.this.positionInfo, DiscService.this.discType, DiscService.this.discAudio, DiscService.this.discSubtitle, DiscService.this.discAngle, DiscService.this.discBitrate);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onDisplayInfo(DiscService.this.positionInfo, DiscService.this.discType, DiscService.this.discAudio, DiscService.this.discSubtitle, DiscService.this.discAngle, DiscService.this.discBitrate);
                            } catch (Exception e) {
                            }
                            // positionInfo is cleared once it has been reported, so the next
                            // display-info report starts from 0.
                            DiscService.this.positionInfo = 0;
                            return;
                        case 2:
                            try {
                                DiscField.mListener.onRemoteDirect(msg.arg1);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onRemoteDirect(msg.arg1);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 3:
                            try {
                                DiscField.mListener.onOtherKeyEvent((String) msg.obj);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onOtherKeyEvent((String) msg.obj);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 4:
                            try {
                                DiscField.mListener.discQueryEnd();
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.discQueryEnd();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 42:
                            try {
                                DiscField.mListener.onMpegPrint(msg.arg1);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onMpegPrint(msg.arg1);
                            } catch (Exception e) {
                            }
                            try {
                                // Print codes 75 to 77 inclusive turn zoom on and any other code
                                // turns it off. This decides whether arrow keys move the picture
                                // or skip tracks.
                                if (msg.arg1 < 75 || msg.arg1 > 77) {
                                    DiscService.this.isZoom = false;
                                    return;
                                } else {
                                    DiscService.this.isZoom = true;
                                    return;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return;
                            }
                        case 130:
                            Log.i("DISC_TEST_32", "DiscService---->MPEG_DEVICE_STATUS_CFM");
                            // Here msg.obj is a plain int array, unlike the Bundles used by the
                            // other cases. The disc is taken as present when
                            // Util.getIntFromByteWithBit on its first value is nonzero.
                            DiscService.this.isFirstStart = false;
                            boolean tempDiscStat = Util.getIntFromByteWithBit(((int[]) msg.obj)[0], 0, 4) != 0;
                            SolvatroLog.w("Disc", "DISC_TEST_32 [MPEG_DEVICE_STATUS_CFM]-----isExistDisc=" + DiscService.this.isExistDisc);
                            SolvatroLog.w("Disc", "DISC_TEST_32 [MPEG_DEVICE_STATUS_CFM]-----tempDiscStat=" + tempDiscStat);
                            if (DiscService.this.isExistDisc != tempDiscStat) {
                                DiscService.this.isExistDisc = tempDiscStat;
                                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                                    try {
                                        if (DiscService.this.isExistDisc) {
                                            LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.EXIT, DiscService.this.mDiscType);
                                        } else {
                                            LcdShowServices.getInstance().flowLamp(DiscService.this.mContext, LcdShowServices.DiscState.NO_EXIT, DiscService.this.mDiscType);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                DiscService.this.reportDiscInfoToCanBus();
                                SolvatroLog.e("Disc", "---isExistDisc=" + DiscService.this.isExistDisc);
                                DiscService.this.reset();
                            }
                            ContentResolver contentResolver = DiscService.this.mContext.getContentResolver();
                            // As in the MCU handler, the flag is always written to settings, and a
                            // missing disc releases the MPEG audio channel while MPEG is the front
                            // source.
                            Settings.System.putInt(contentResolver, "isExistDisc", DiscService.this.isExistDisc ? 1 : 0);
                            if (!DiscService.this.isExistDisc && MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID() == channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                                SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            return;
                        case 132:
                            SolvatroLog.w("Disc", "[MPEG_DEVICE_STATUS_IND]-----playStatus=" + DiscService.this.mPlayStat + ", isUnMuted=" + DiscService.isUnMuted);
                            try {
                                DiscField.mListener.onReportDeviceStatus(DiscService.this.mDiscStatus, DiscService.this.mVideoMode);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onReportDeviceStatus(DiscService.this.mDiscStatus, DiscService.this.mVideoMode);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 138:
                            Log.i("DISC_TEST_32", "DiscService---->MPEG_PLAY_STATUS_IND");
                            SolvatroLog.w("Disc", "[MPEG_PLAY_STATUS_IND]-----playStatus=" + DiscService.this.mPlayStat + ", isUnMuted=" + DiscService.isUnMuted);
                            try {
                                DiscField.mListener.onPlayingStatusUpdate(DiscService.this.mPlayStat, DiscService.this.mDiscType, DiscService.this.repeatMode, DiscService.this.shuffeMode, DiscService.this.scanMode);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onPlayingStatusUpdate(DiscService.this.mPlayStat, DiscService.this.mDiscType, DiscService.this.repeatMode, DiscService.this.shuffeMode, DiscService.this.scanMode);
                            } catch (Exception e) {
                            }
                            try {
                                DiscService.this.reportDiscInfoToCanBus();
                                // On a disc error while MPEG is the front source, this handler
                                // thread sleeps one second before releasing the audio channel,
                                // which holds back any later report messages for that time.
                                if (MpegConstantsDef.DISC_PLAY_STATUS.PLAY_STATUS_DISC_ERROR == MpegUtil.getPlayStatus(DiscService.this.mPlayStat) && MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID() == channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                                    try {
                                        SolvatroLog.i("Disc", "DiscService-->creatReportHandler_PLAY_STATUS_DISC_ERROR");
                                        Thread.sleep(1000L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SolvatroLog.i("Disc", "DiscService-->audioChannelRelease 1111111111");
                                    SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    return;
                                }
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return;
                            }
                        case 140:
                            SolvatroLog.w("Disc", "[MPEG_PLAY_INFO_IND]-----playStatus=" + DiscService.this.mPlayStat + ", isUnMuted=" + DiscService.isUnMuted);
                            try {
                                DiscField.mListener.onPlayInfoUpdate(DiscService.this.listFlag, DiscService.this.currentTotalTime, DiscService.this.currentTime, DiscService.this.currPlayPId, DiscService.this.currentPlayNo, DiscService.this.currentTotalNo, DiscService.this.playTitleNo, DiscService.this.totalTitleNo);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onPlayInfoUpdate(DiscService.this.listFlag, DiscService.this.currentTotalTime, DiscService.this.currentTime, DiscService.this.currPlayPId, DiscService.this.currentPlayNo, DiscService.this.currentTotalNo, DiscService.this.playTitleNo, DiscService.this.totalTitleNo);
                            } catch (Exception e) {
                            }
                            try {
                                DiscService.this.reportDiscInfoToCanBus();
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return;
                            }
                        case 142:
                            try {
                                DiscField.mListener.onID3Update(DiscService.this.mSong, DiscService.this.mArtist, DiscService.this.mAlbum);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onID3Update(DiscService.this.mSong, DiscService.this.mArtist, DiscService.this.mAlbum);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 148:
                            try {
                                DiscField.mListener.onMpegUpgradeInd();
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onMpegUpgradeInd();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 155:
                            try {
                                DiscField.mListener.onScreenStatus(DiscService.this.isMainMenu, DiscService.this.isLevelMenu, DiscService.this.isParing);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onScreenStatus(DiscService.this.isMainMenu, DiscService.this.isLevelMenu, DiscService.this.isParing);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 166:
                            try {
                                DiscField.mListener.onMpegPassWordRSP(msg.arg1);
                            } catch (Exception e) {
                            }
                            try {
                                DiscField.mRealListener.onMpegPassWordRSP(msg.arg1);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        case 177:
                            SolvatroLog.d("Disc", "MPEG_VIDEO_DISP_INFO_IND");
                            // The Bundle's int array holds one character code per element; two
                            // consecutive elements are narrowed to bytes and decoded with the
                            // platform default charset.
                            int[] data = ((Bundle) msg.obj).getIntArray("param");
                            SolvatroLog.d("Disc", "data:" + data.length + "  " + data.toString());
                            // data[1] selects the field: 1 = audio language, 2 = subtitle language
                            if (data[1] == 1) {
                                try {
                                    String str_Audio = new String(new byte[]{(byte) data[7], (byte) data[8]});
                                    SolvatroLog.d("Disc", "str_Audio:" + str_Audio);
                                    // Prefixing "" turns a null stored value into the text "null",
                                    // so the comparison cannot throw; the setting is written only
                                    // when the value differs.
                                    if (!("" + SettingManager.getInstance().getDVDAudio()).equals(str_Audio)) {
                                        SettingManager.getInstance().setDVDAudio(str_Audio);
                                        return;
                                    }
                                    return;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    return;
                                }
                            } else if (data[1] == 2) {
                                try {
                                    String str_Subtitle = new String(new byte[]{(byte) data[5], (byte) data[6]});
                                    // A blank subtitle code is stored as "0" instead of spaces.
                                    if ("".equals(str_Subtitle.trim())) {
                                        str_Subtitle = "0";
                                    }
                                    SolvatroLog.d("Disc", "str_Subtitle:" + str_Subtitle);
                                    if (!("" + SettingManager.getInstance().getDVDSubTitle()).equals(str_Subtitle)) {
                                        SettingManager.getInstance().setDVDSubTitle(str_Subtitle);
                                        return;
                                    }
                                    return;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    return;
                                }
                            } else {
                                return;
                            }
                        default:
                            // Unhandled codes only produce a log line, and only when the primary
                            // listener is registered.
                            if (DiscField.mListener != null) {
                                SolvatroLog.e("Disc", "mListener is not null");
                                return;
                            }
                            return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    @Override
    public ThreadHandler getFileHandler() {
        // Each call returns a new file-name handler bound to this service; the protocol and MCU
        // getters return the single stored instances instead.
        return new MpegFileNameHandler(this);
    }

    @Override
    public ThreadHandler getHandler() {
        return this.protocolHandler;
    }

    @Override
    public ThreadHandler getInfoHandler() {
        return new MpegPlayInfoHandler(this);
    }

    @Override
    public ThreadHandler getMcuHandler() {
        return this.mcuHandler;
    }

    @Override
    public boolean getMpegStatus() throws RemoteException {
        SolvatroLog.d("Disc", "-----getMpegStatus-----mVideoMode=" + this.mVideoMode);
        if (mListener != null) {
            try {
                mListener.onMpegInfos(this.listFlag, this.mPlayStat, this.mDiscType, this.mVideoMode, this.repeatMode, this.shuffeMode > 0, this.mDiscStatus, this.isZoom);
            } catch (Exception e) {
            }
            this.mReportHandler.postDelayed(new Runnable() { 
                public void run() {
                    try {
                        DiscField.mListener.onScreenStatus(DiscService.this.isMainMenu, DiscService.this.isLevelMenu, DiscService.this.isParing);
                    } catch (Exception e) {
                    }
                }
            }, 100L);
            return true;
        } else if (mRealListener == null) {
            return false;
        } else {
            try {
                mRealListener.onMpegInfos(this.listFlag, this.mPlayStat, this.mDiscType, this.mVideoMode, this.repeatMode, this.shuffeMode > 0, this.mDiscStatus, this.isZoom);
            } catch (Exception e) {
            }
            this.mReportHandler.postDelayed(new Runnable() { 
                public void run() {
                    try {
                        DiscField.mRealListener.onScreenStatus(DiscService.this.isMainMenu, DiscService.this.isLevelMenu, DiscService.this.isParing);
                    } catch (Exception e) {
                    }
                }
            }, 100L);
            return true;
        }
    }

    @Override
    public boolean getNameReqStatus() throws RemoteException {
        return this.isNameReqFinish;
    }

    @Override
    public boolean getPlayInfo() throws RemoteException {
        if (mListener != null) {
            try {
                mListener.onPlayInfoUpdate(this.listFlag, this.currentTotalTime, this.currentTime, this.currPlayPId, this.currentPlayNo, this.currentTotalNo, this.playTitleNo, this.totalTitleNo);
            } catch (Exception e) {
            }
            return true;
        } else if (mRealListener == null) {
            return false;
        } else {
            try {
                mRealListener.onPlayInfoUpdate(this.listFlag, this.currentTotalTime, this.currentTime, this.currPlayPId, this.currentPlayNo, this.currentTotalNo, this.playTitleNo, this.totalTitleNo);
            } catch (Exception e) {
            }
            return true;
        }
    }

    @Override
    public void getTotalNumber(int[] data) {
        String countHigh = Integer.toHexString(data[13]);
        String countLow = Integer.toHexString(data[14]);
        if (countLow.length() < 2) {
            countLow = "0" + countLow;
        }
        this.fileCount = Integer.valueOf(countHigh + countLow, 16).intValue();
        String restHigh = Integer.toHexString(data[11]);
        String restLow = Integer.toHexString(data[12]);
        if (restLow.length() < 2) {
            restLow = "0" + restLow;
        }
        this.totalFiles = this.fileCount + Integer.valueOf(restHigh + restLow, 16).intValue();
    }

    /**
     * Passes the show flag to the back-camera interface: true requests video exit, false requests
     * resume. Nothing happens when no interface is set, and failures are only printed.
     */
    public void pauseorresumeothercvbs(boolean isShow) {
        Log.d("DISC", "pauseorresumeothercvbs" + (this.mDiscBackCameraChangeInterface != null) + "  status:" + isShow);
        try {
            if (this.mDiscBackCameraChangeInterface != null) {
                if (isShow) {
                    this.mDiscBackCameraChangeInterface.backcamerarequestVideoExit();
                } else {
                    this.mDiscBackCameraChangeInterface.backcamerarequestVideoFResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean registerCallBack(IMpegPlayerCallBackInterface callback) throws RemoteException {
        mListener = callback;
        SolvatroLog.e("Disc", "---registerCallBack----");
        return true;
    }

    @Override
    public boolean registerRealCallBack(IMpegPlayerCallBackInterface callbackInterface) throws RemoteException {
        mRealListener = callbackInterface;
        SolvatroLog.e("Disc", "---registerCallBack----");
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        reportDiscInfoToCanBus();
    }

    public void setDiscExistState(boolean isExistDisc) {
        this.isExistDisc = isExistDisc;
        reportDiscInfoToCanBus();
    }

    /**
     * Performs the eject notification of onMCU8D without the LCD lamp or the delayed audio
     * release.
     */
    public void setEjectKey_ShowUI() {
        setEjectState();
        try {
            mListener.discEjected(1);
        } catch (Exception e) {
        }
        try {
            mRealListener.discEjected(1);
        } catch (Exception e) {
        }
    }

    public void setMpegInit() {
        // Enables the status request in the two-second poll; until this is called the poll only
        // reschedules itself.
        isInit = true;
    }

    @Override
    public boolean unregisterCallBack() throws RemoteException {
        mListener = null;
        SolvatroLog.e("Disc", "---unregisterCallBack----");
        return true;
    }

    @Override
    public boolean unregisterRealCallBack() throws RemoteException {
        mRealListener = null;
        SolvatroLog.e("Disc", "---unregisterCallBack----");
        return true;
    }

    public void updateSourceWidgetPlayStatus() {
        // Nothing is broadcast while mPlayStat is 0. Otherwise both extras carry the same flag,
        // true only when mPlayStat is 32.
        if (this.mPlayStat != 0) {
            Intent intent = new Intent("playstate.change.action");
            boolean isPlaying = false;
            intent.putExtra("DiscPlayState", this.mPlayStat == 32);
            if (this.mPlayStat == 32) {
                isPlaying = true;
            }
            intent.putExtra("PlayState", isPlaying);
            RunService.getGlobalContext().sendBroadcast(intent);
        }
    }

    public void updateSourceWidgetTitle() {
        if (this.mPlayStat != 0) {
            Intent intent = new Intent("song.title.change.action");
            // For disc types 6 and 7, the ID3 song name is used when mClips is 1 to 4 and mSong is
            // not empty. Otherwise the CD track name for currentPlayNo is fetched, and an empty or
            // null title leaves the extra out.
            if (this.mDiscType == 7 || this.mDiscType == 6) {
                if (this.mClips == 1 || this.mClips == 2 || this.mClips == 3 || this.mClips == 4) {
                    if (this.mSong != null && !this.mSong.isEmpty()) {
                        intent.putExtra("DiscSongTitle", this.mSong);
                    } else {
                        try {
                            String title = getCDTrackName(this.currentPlayNo);
                            if (title != null && title.length() > 0) {
                                intent.putExtra("DiscSongTitle", title);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        String title = getCDTrackName(this.currentPlayNo);
                        if (title != null && title.length() > 0) {
                            intent.putExtra("DiscSongTitle", title);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else if (this.mDiscType == 1) {
                intent.putExtra("DiscSongTitle", "DVD");
            } else {
                intent.putExtra("DiscSongTitle", "VCD");
            }
            RunService.getGlobalContext().sendBroadcast(intent);
        }
    }

    /**
     * Compared by ordinal with the integer repeatMode, so the order of these constants must not
     * change; the literal values in startTimer depend on it as well.
     */
    private enum DISC_REPEAT_STATUS {
        PLAY_REPEAT_OFF,
        PLAY_REPEAT_ONE,
        PLAY_REPEAT_FOLDER,
        PLAY_REPEAT_ALL,
        PLAY_REPEAT_TITLE,
        PLAY_REPEAT_CHAPTER
    }

    /**
     * SHUFFLE_ON has ordinal 1 and is matched against shuffeMode; getMpegStatus treats any
     * positive shuffeMode as shuffle on.
     */
    private enum DISC_SHUFFLE_STATUS {
        SHUFFLE_OFF,
        SHUFFLE_ON
    }
}
