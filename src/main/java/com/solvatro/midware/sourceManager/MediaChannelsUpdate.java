/*
 * Decides which media sources own the front audio path and runs the reverse-camera and power side
 * effects, as one singleton built while the class loads. Front requests and releases come in
 * through sourceRequestFront, sourceDefaultRequestFront and sourceReleaseFront. Under the static
 * mLock they look up the action table mAllSourceRequest, update the playing list and the stack of
 * displaced source groups, and then call playCurrentSources, which turns the playing sources into
 * channel bytes for AudioSourceManager. The constructor also starts a monitor thread. That thread
 * waits out boot and the kernel's own reverse camera, then polls GPIO 113 every 20 ms to start or
 * stop the camera, which requests and releases the CAMERA source through SourceSwitchService.
 * Direct MCU channel switches and rear-zone requests lock the instance rather than mLock.
 */
package com.solvatro.midware.sourceManager;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.Chip6502Manager;
import com.solvatro.midware.misc.ChipN3orNvp6158cManager;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.misc.SysAudioService;
import com.solvatro.midware.procotol.MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class MediaChannelsUpdate {
    /**
     * The *_SOURCE values for MPEG, FM, ATV, CMMB, DVBT, AUX1, AUX2, DAB, MPU and DVR equal the
     * channel bytes that mapPlaySource2AudioChannelId returns for those sources.
     */
    public static final int ATV_SOURCE = 8;
    public static final int ATV_VIDEOSTATUS = 3;
    public static final int AUX1_SOURCE = 12;
    public static final int AUX1_VIDEOSTATUS = 2;
    public static final int AUX2_SOURCE = 13;
    public static final int AUX2_VIDEOSTATUS = 2;
    public static final int BT_SOURCE = 15;
    public static final int CAMERA_SOURCE = 17;
    public static final int CAMERA_VIDEOSTATUS = 0;
    public static final int CMMB_SOURCE = 9;
    public static final int DAB_SOURCE = 21;
    public static final int DVBT_SOURCE = 10;
    public static final int DVBT_VIDEOSTATUS = 3;
    public static final int DVR_SOURCE = 26;
    public static final int DVR_VIDEOSTATUS = 6;
    public static final int FM6502_ATV_VIDEOSTATUS_PORT = 1;
    public static final int FM6502_AUX1_VIDEOSTATUS_PORT = 4;
    public static final int FM6502_BACKCAMERA_VIDEOSTATUS_PORT = 6;
    public static final int FM6502_DVR_VIDEOSTATUS_PORT = 0;
    /**
     * Shares the value 5 with FM6502_FRONTCAMERA_VIDEOSTATUS_PORT, so the two port numbers cannot
     * be told apart by value alone.
     */
    public static final int FM6502_DVR_VIDEOSTATUS_PORT_PX6 = 5;
    public static final int FM6502_FRONTCAMERA_VIDEOSTATUS_PORT = 5;
    public static final int FM6502_MPEG_VIDEOSTATUS_PORT = 2;
    public static final int FM6502_MPU_VIDEOSTATUS = 3;
    public static final int FM6502_NONE_VIDEOSTATUS_PORT = 7;
    public static final int FM_SOURCE = 5;
    public static final int FRONTCAMERA_VIDEOSTATUS = 4;
    public static final int IPOD_SOURCE = 16;
    public static final int IPOD_VIDEOSTATUS = 3;
    public static final int MPEG_SOURCE = 1;
    public static final int MPEG_VIDEOSTATUS = 1;
    public static final int MPU_SOURCE = 20;
    public static final int MPU_VIDEOSTATUS = 5;
    /**
     * Lies outside the 0 to 6 range that the other *_VIDEOSTATUS values use, so it can mark "no
     * video status".
     */
    public static final int NULL_VIDEOSTATUS = -1;
    /**
     * Equals the literal 20 ms sleeps in the monitor loop and in the reverse-gear wait; those
     * sleeps do not read this constant.
     */
    public static final int TIMER_PERIOD_MS = 20;
    public static final int TPMS_SOURCE = 19;
    /**
     * Shares 3 with USB_SOURCE, so a value of 3 alone does not tell upgrade from USB.
     */
    public static final int UPGRADE_SOURCE = 3;
    public static final int USB_SOURCE = 3;
    public static final int ZERO_SOURCE = 0;

    /**
     * Uses the fully qualified class name, so log lines carry the package path.
     */
    private static final String TAG = MediaChannelsUpdate.class.getName();
    /**
     * Static and unsynchronized; it is only read and written through getPauseBackCamFunc and
     * setPauseBackCamFunc.
     */
    private static boolean isNeedPauseBackCamFunc = false;
    /**
     * The one monitor that guards the playing list, the backup stack, the request counter and the
     * talk flags; it is static, so every path that takes it competes for the same lock.
     */
    private static Object mLock = new Object();
    /**
     * Request counter behind getCurrentMaxRequestID; it starts at 0, so the first stored request
     * ID is 1.
     */
    private static int mRequestedSourceID = 0;
    /**
     * Two-byte payload that the monitor thread sends to the MCU through reqMcuKey once the kernel
     * reverse camera has ended.
     */
    private static byte[] reportCameraInfo = new byte[]{(byte) 202, (byte) 1};
    /**
     * Built during class initialization. Static fields declared above this line already hold their
     * values when the constructor runs and starts the monitor thread.
     */
    private static MediaChannelsUpdate mMediaChannelsUpdateInstance = new MediaChannelsUpdate();
    /**
     * Last reverse-gear level that detectCarBackState acted on: -1 until the first poll, 0 while
     * reverse is engaged (see isInCarBack), 1 once it is released.
     */
    private static int mIsCarBackGpioLevel = -1;
    /**
     * Created through the instance's inner class, so it must stay declared after the instance
     * field above.
     */
    public static CheckerNotify mCheckerNotify = getMediaChannelsUpdateInstance().new CheckerNotify();

    /**
     * Outer key is the requested source and inner key is a source already playing; the value
     * decides whether that playing source is switched away, mixed, kept in back, or blocks the
     * request.
     */
    private HashMap<channelManagerDef.MEDIA_SOURCE_ID, HashMap<channelManagerDef.MEDIA_SOURCE_ID, REQUEST_ACTION_ID>> mAllSourceRequest;
    /**
     * Sources that currently share the front path, in the order they were added; newest is judged
     * by mRquestedID, not by position.
     */
    private Vector<RequestedSource> mCurrentPlayingSources;
    /**
     * Groups of sources pushed aside by later requests or parked because they were forbidden; the
     * top group is considered first when a playing source is released.
     */
    private Stack<Vector<RequestedSource>> mBackupSourcesStack;
    /**
     * Rear-zone source; it is only stored here and mapped to a channel for MCU switch commands.
     */
    private channelManagerDef.MEDIA_SOURCE_ID mCurrentPlayingBackSource;
    private Thread mWorkThread;
    /**
     * elapsedRealtime of the last poll that saw a power-off work status; reverse is ignored for 5
     * s after it.
     */
    private long lastpowerofftime;
    /**
     * Consumed once by startCamera, which then skips requesting the CAMERA source and showing the
     * camera UI.
     */
    private boolean mSkipFirstStartCamera;
    /**
     * Last time detectCarBackState logged the GPIO level; it limits logging to once every 2 s.
     */
    public long timeLog = 0L;

    private enum SoundMixedState {
        ONE_SOUND,
        MIXED_SOUND_TWO,
        MIXED_SOUND_NAVI_REQUEST,
        MIXED_SOUND_APP_PLAY_ONLY;

        private SoundMixedState() {
        }
    }

    /**
     * Channel bytes last handed to AudioSourceManager; playCurrentSources compares against them to
     * skip unchanged sets.
     */
    private Vector<Byte> mCurrentPlayingChannels;
    /**
     * The BT and CarPlay talk flags are ORed in syncTalkStatus, so talk stays on while either one
     * is set.
     */
    private boolean mBTTalkStatus;
    private boolean mCarplayTalkStatus;
    /**
     * Channel of the last non-direct requestFrontAudio; 127 (0x7f) means none is stored yet, which
     * releaseFrontAudio checks before restoring.
     */
    private byte mCurAudioChannel;
    /**
     * Set while a direct switch overrides the stored channel, and cleared by a non-direct request
     * or by a direct release.
     */
    private boolean isInDirectSwitch;
    /**
     * While true, detectParkPanoramic does nothing, so the panoramic view cannot start over an
     * active reverse camera.
     */
    private boolean isBackCamera;
    /**
     * While true, detectCarBackState skips all reverse-gear handling after recording the GPIO
     * level.
     */
    private boolean isParkPanoramic;
    private static final int MSG_MCU_OPEN_SCREEN = 1;
    private static final int MSG_SHOUSHA_OPEN_SCREEN = 1001;
    private static final int MSG_SHOUSHA_CLOSE_SCREEN = 1002;
    /**
     * Runs on the main looper, so power and screen commands posted from the monitor thread execute
     * on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MCU_OPEN_SCREEN:
                    // Posted 200 ms after a reverse start while the unit is powered off; it
                    // reports power-on so the screen comes up for the camera.
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(false, true);
                    break;

                case MSG_SHOUSHA_OPEN_SCREEN:
                    // Lifts the MCU blackout and sets the GPIO sleep status to 0; the close case
                    // below reverses both with blackout on and status 2.
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemBlackoutOff();
                    GpioOperator.getGpioOperator().setSleepStatus(0);
                    break;
                case MSG_SHOUSHA_CLOSE_SCREEN:
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemBlackoutOn();
                    GpioOperator.getGpioOperator().setSleepStatus(2);
                    break;
            }
        }
    };

    /**
     * Every MEDIA_SOURCE_ID gets a row that holds an entry for every MEDIA_SOURCE_ID, so the
     * unchecked casts of table lookups later never meet a missing entry. Per-source overrides then
     * follow, and the monitor thread starts last.
     */
    private MediaChannelsUpdate() {
        this.lastpowerofftime = 0;
        this.mAllSourceRequest = new HashMap();
        this.mCurrentPlayingSources = new Vector();
        this.mBackupSourcesStack = new Stack();
        this.mCurrentPlayingBackSource = channelManagerDef.MEDIA_SOURCE_ID.CLOSESOURCE;
        this.mWorkThread = new Thread((ThreadGroup) null, new MediaChannelsUpdate.MonitorRunnable(), "Monitor Service");
        this.mCurrentPlayingChannels = new Vector();
        this.mBTTalkStatus = false;
        this.mCarplayTalkStatus = false;
        this.mCurAudioChannel = (byte) 127;
        this.isInDirectSwitch = false;
        this.isBackCamera = false;
        this.isParkPanoramic = false;
        this.mSkipFirstStartCamera = false;
        HashMap actions;

        // Default table: a source switches away every other source, phones, sleep and camera forbid it.
        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID sourceId = MEDIA_SOURCE_ID.values()[i];
            actions = new HashMap();

            for (int j = 0; j < MEDIA_SOURCE_ID.values().length; ++j) {
                MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[j];
                if (otherId.equals(sourceId)) {
                    // A row's entry for its own source is not reached on a repeat request, because
                    // audioRequestChannelUpdate returns early when the source is already playing.
                    actions.put(otherId, REQUEST_ACTION_ID.ACTION_SWITCH);
                } else if (otherId.equals(MEDIA_SOURCE_ID.BTPHONE) || otherId.equals(MEDIA_SOURCE_ID.G3PHONE) || otherId.equals(MEDIA_SOURCE_ID.SLEEP) || otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                    actions.put(otherId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
                } else {
                    actions.put(otherId, REQUEST_ACTION_ID.ACTION_SWITCH);
                }
            }

            this.mAllSourceRequest.put(sourceId, actions);
        }

        // The thirteen media rows from CARPLAY through ISDB get the same overrides: navigation, BT
        // UI and TPMS stay playing in back, and TTS mixes. Only SWITCH and FORBIDDEN act when a
        // request is made, so BACK and MIX both leave the playing source where it is.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.CARPLAY);
        // Example: MUSIC requested while NAVIGATION and FM play. The MUSIC row gives BACK for
        // NAVIGATION and SWITCH for FM, so FM moves to the backup stack and NAVIGATION keeps
        // playing beside MUSIC.
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.ANDROIDAUTO);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.MUSIC);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.VIDEO);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.SD);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.USB);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.MPEG);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.IPOD);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.AUX1);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.AUX2);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.DAB);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.DVBT);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.ISDB);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        // Navigation mixes with everything except the camera, so it never switches another source
        // away.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.NAVIGATION);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
            } else {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            }
        }

        // The APP row skips its own entry, which keeps the default SWITCH; phones and camera block
        // it and everything else mixes.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.APP);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (!otherId.equals(MEDIA_SOURCE_ID.APP)) {
                if (!otherId.equals(MEDIA_SOURCE_ID.BTPHONE) && !otherId.equals(MEDIA_SOURCE_ID.G3PHONE) && !otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                    actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
                } else {
                    actions.put(otherId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
                }
            }
        }

        // Both branches store MIX, so a BTUIPHONE request mixes with every playing source, phones
        // and camera included.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.BTUIPHONE);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (!otherId.equals(MEDIA_SOURCE_ID.BTPHONE) && !otherId.equals(MEDIA_SOURCE_ID.G3PHONE) && !otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            } else {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            }
        }

        // Like the APP row, except that the entry for BTUIAUDIO itself is also set to MIX.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.BTUIAUDIO);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (!otherId.equals(MEDIA_SOURCE_ID.BTPHONE) && !otherId.equals(MEDIA_SOURCE_ID.G3PHONE) && !otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            } else {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
            }
        }

        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.DVR);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        // TTS mixes with anything except the phones and camera, which block it.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.TTS);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (!otherId.equals(MEDIA_SOURCE_ID.BTPHONE) && !otherId.equals(MEDIA_SOURCE_ID.G3PHONE) && !otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            } else {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
            }
        }

        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.FM);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        // TPMS mixes with everything but the camera, which blocks it.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.TPMS);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (otherId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
            } else {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            }
        }

        // A BT call keeps navigation, BT UI phone and TPMS in back and switches BTUIAUDIO away. It
        // may start while the camera plays (BACK instead of the default FORBIDDEN), but G3PHONE
        // and SLEEP still block it. TTS keeps the default SWITCH here.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.BTPHONE);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_SWITCH);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.CAMERA, REQUEST_ACTION_ID.ACTION_BACK);
        // ATV, DTV and G3PHONE set no TTS override, so a request from one of them switches a
        // playing TTS away.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.ATV);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.DTV);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.BTAUDIO);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.IMODE);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.CMMB);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TTS, REQUEST_ACTION_ID.ACTION_MIX);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        // G3PHONE keeps the default FORBIDDEN toward the camera, unlike BTPHONE above.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.G3PHONE);
        actions.put(MEDIA_SOURCE_ID.NAVIGATION, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIPHONE, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.BTUIAUDIO, REQUEST_ACTION_ID.ACTION_BACK);
        actions.put(MEDIA_SOURCE_ID.TPMS, REQUEST_ACTION_ID.ACTION_BACK);
        // The camera mixes with every playing source except SLEEP. A camera request therefore only
        // appends CAMERA, and SLEEP still blocks it.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.CAMERA);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID otherId = MEDIA_SOURCE_ID.values()[i];
            if (otherId != MEDIA_SOURCE_ID.SLEEP) {
                actions.put(otherId, REQUEST_ACTION_ID.ACTION_MIX);
            }
        }

        // Sleep switches away every playing source, phones and camera included, because no entry
        // in its row is FORBIDDEN.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.SLEEP);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            actions.put(MEDIA_SOURCE_ID.values()[i], REQUEST_ACTION_ID.ACTION_SWITCH);
        }

        // NAVIAUDIO mixes with every source.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.NAVIAUDIO);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            actions.put(MEDIA_SOURCE_ID.values()[i], REQUEST_ACTION_ID.ACTION_MIX);
        }

        // Runs after the loops above, so it overwrites the APP column they wrote; for example,
        // SLEEP no longer switches APP away. The AVOFF row is written afterwards, so its APP entry
        // is restored separately.
        this.changeAPPMix(true);
        // AVOFF switches every source away except the phones and camera, which block it.
        actions = (HashMap) this.mAllSourceRequest.get(MEDIA_SOURCE_ID.AVOFF);

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID sourceId = MEDIA_SOURCE_ID.values()[i];
            if (!sourceId.equals(MEDIA_SOURCE_ID.BTPHONE) && !sourceId.equals(MEDIA_SOURCE_ID.G3PHONE) && !sourceId.equals(MEDIA_SOURCE_ID.CAMERA)) {
                actions.put(sourceId, REQUEST_ACTION_ID.ACTION_SWITCH);
            } else {
                actions.put(sourceId, REQUEST_ACTION_ID.ACTION_FORBIDDEN);
            }
        }

        // Undoes the SWITCH that the loop just put in the APP column, because changeAPPMix ran
        // before this row was built.
        actions.put(MEDIA_SOURCE_ID.APP, REQUEST_ACTION_ID.ACTION_MIX);
        // Started only after the whole table is filled.
        this.mWorkThread.start();
    }

    /**
     * Returns the single instance created during class initialization; it is never null once the
     * class is loaded.
     */
    public static MediaChannelsUpdate getMediaChannelsUpdateInstance() {
        return mMediaChannelsUpdateInstance;
    }

    /**
     * Sets the APP entry in every row except APP's own to MIX (true) or SWITCH (false), which
     * decides whether a newly requested source keeps a playing APP.
     */
    private void changeAPPMix(boolean mix) {
        REQUEST_ACTION_ID action;
        if (mix) {
            action = REQUEST_ACTION_ID.ACTION_MIX;
        } else {
            action = REQUEST_ACTION_ID.ACTION_SWITCH;
        }

        for (int i = 0; i < MEDIA_SOURCE_ID.values().length; ++i) {
            MEDIA_SOURCE_ID sourceId = MEDIA_SOURCE_ID.values()[i];
            HashMap actions = (HashMap) this.mAllSourceRequest.get(sourceId);
            if (sourceId != MEDIA_SOURCE_ID.APP) {
                actions.put(MEDIA_SOURCE_ID.APP, action);
            }

            // Puts back the same map object it read, so the table shape does not change.
            this.mAllSourceRequest.put(sourceId, actions);
        }

    }

    // Merges the sources of the top backup group that can mix with the new group into it; the rest stay below.
    private void pushVectToStack(Vector<RequestedSource> sources) {
        // The first group goes in as is, with nothing to merge.
        if (this.mBackupSourcesStack.isEmpty()) {
            this.mBackupSourcesStack.push(sources);
            return;
        }
        // A backup source joins the new group only when every source in the new group can mix with
        // it; if the new group is empty, nothing is mixable and the whole old top stays below.
        Vector<RequestedSource> topSources = this.mBackupSourcesStack.pop();
        Vector<RequestedSource> unmixedSources = new Vector<>();
        for (RequestedSource backupSource : topSources) {
            boolean mixable = false;
            for (RequestedSource source : sources) {
                // Example: top [NAVIGATION], new [FM]. The FM row gives BACK for NAVIGATION, which
                // canMixed treats as mixable, so the stack top becomes [FM, NAVIGATION].
                mixable = this.canMixed(source.mMediaID, backupSource.mMediaID);
                if (!mixable) {
                    break;
                }
            }
            if (mixable) {
                sources.add(backupSource);
            } else {
                unmixedSources.add(backupSource);
            }
        }
        // The leftover group goes back first so that the merged group ends on top.
        if (!unmixedSources.isEmpty()) {
            this.mBackupSourcesStack.push(unmixedSources);
        }
        this.mBackupSourcesStack.push(sources);
    }

    /**
     * Removes only the first entry with this source and returns its stored previous UI. It returns
     * null both when the source is absent and when the stored previous UI is null.
     */
    private channelManagerDef.MEDIA_SOURCE_ID removeSources(channelManagerDef.MEDIA_SOURCE_ID sourceId, Vector<MediaChannelsUpdate.RequestedSource> sources) {
        SolvatroLog.e(TAG, "removeSources --> 111111 sourceID= " + sourceId);

        for(int i = 0; i < sources.size(); ++i) {
            if(sources.get(i).mMediaID.equals(sourceId)) {
                channelManagerDef.MEDIA_SOURCE_ID previousUI = sources.get(i).mPrviousUI;
                sources.remove(i);
                return previousUI;
            }
        }

        return null;
    }

    /**
     * Searches the groups from the bottom of the stack up and removes the source only from the
     * first group that holds it; a group left empty is dropped.
     */
    private channelManagerDef.MEDIA_SOURCE_ID clearSourceIdInBackupStack(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        Vector<RequestedSource> foundSources = null;
        channelManagerDef.MEDIA_SOURCE_ID previousUI = null;

        for (Vector<RequestedSource> sources : this.mBackupSourcesStack) {
            if (this.isInSources(sourceId, sources)) {
                previousUI = this.removeSources(sourceId, sources);
                foundSources = sources;
                break;
            }
        }

        // Stack.remove matches by Vector.equals, so it removes the first group equal to the
        // emptied one.
        if(foundSources != null && foundSources.isEmpty()) {
            this.mBackupSourcesStack.remove(foundSources);
        }

        return previousUI;
    }

    /**
     * Returns false only when the last sent list is non-empty, has the same size and contains
     * every new channel; order is ignored. Example: last [20, 5] and new [5, 20] gives false,
     * while last [20] and new [20, 5] gives true.
     */
    private boolean isCurrentPlayingChannelsChange(Vector<Byte> channels, Byte backChannel) {
        if(!this.mCurrentPlayingChannels.isEmpty() && this.mCurrentPlayingChannels.size() == channels.size()) {
            for (Byte channel : channels) {
                boolean found = false;
                for (Byte playingChannel : this.mCurrentPlayingChannels) {
                    if (channel.byteValue() == playingChannel.byteValue()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Places a requested source in the playing list, the backup stack or both, by the action each
     * playing source has in the requester's row. It does not send anything to the audio path;
     * playCurrentSources does that next.
     */
    private void audioRequestChannelUpdate(channelManagerDef.MEDIA_SOURCE_ID sourceId, channelManagerDef.MEDIA_SOURCE_ID previousUI) {
        SolvatroLog.i(TAG, "audioRequestChannelUpdate begin,requested sourceID: " + sourceId.toString());
        this.printPlayingSources();
        this.printBackSources();
        HashMap actions = (HashMap)this.mAllSourceRequest.get(sourceId);
        // With nothing playing, the source is simply added. IDs come from a post-increment plus
        // one, so a counter of 7 gives ID 8 and leaves the counter at 8.
        if(this.mCurrentPlayingSources.isEmpty()) {
            this.mCurrentPlayingSources.add(new MediaChannelsUpdate.RequestedSource(sourceId, previousUI, this.getCurrentMaxRequestID() + 1));
        } else {
            int i;
            for(i = 0; i < this.mCurrentPlayingSources.size(); ++i) {
                // A repeat request only refreshes the ID and previous UI, which makes the source
                // newest for getCurrentSourceID without moving it in the list.
                if(this.mCurrentPlayingSources.get(i).mMediaID.equals(sourceId)) {
                    this.mCurrentPlayingSources.get(i).mRquestedID = this.getCurrentMaxRequestID() + 1;
                    this.mCurrentPlayingSources.get(i).mPrviousUI = previousUI;
                    return;
                }
            }

            // If any playing source blocks the request, the request is parked as its own group
            // through pushVectToStack and the playing list is left unchanged.
            for (RequestedSource source : this.mCurrentPlayingSources) {
                if(((REQUEST_ACTION_ID)actions.get(source.mMediaID)).equals(REQUEST_ACTION_ID.ACTION_FORBIDDEN)) {
                    SolvatroLog.i(TAG, "audioRequestChannelUpdate ACTION_FORBIDDEN ");
                    Vector<RequestedSource> waitingSources = new Vector<>();
                    waitingSources.add(new MediaChannelsUpdate.RequestedSource(sourceId, previousUI, this.getCurrentMaxRequestID() + 1));
                    this.pushVectToStack(waitingSources);
                    return;
                }
            }

            // Removes an older backup entry so the source is not tracked both as playing and as
            // displaced.
            this.clearSourceIdInBackupStack(sourceId);

            for(i = 0; i < this.mCurrentPlayingSources.size(); ++i) {
                RequestedSource source = this.mCurrentPlayingSources.get(i);
                if(((REQUEST_ACTION_ID)actions.get(source.mMediaID)).equals(REQUEST_ACTION_ID.ACTION_FORBIDDEN)) {
                    Vector<RequestedSource> waitingSources = new Vector<>();
                    waitingSources.add(new MediaChannelsUpdate.RequestedSource(sourceId, previousUI, this.getCurrentMaxRequestID() + 1));
                    this.pushVectToStack(waitingSources);
                    return;
                }

                // On the first SWITCH found, every SWITCH source is collected before any is
                // removed, so removal does not disturb the scan; the switched group then goes to
                // the stack.
                if(((REQUEST_ACTION_ID)actions.get(source.mMediaID)).equals(REQUEST_ACTION_ID.ACTION_SWITCH)) {
                    Vector<RequestedSource> switchedSources = new Vector<>();

                    for (RequestedSource playingSource : this.mCurrentPlayingSources) {
                        if(((REQUEST_ACTION_ID)actions.get(playingSource.mMediaID)).equals(REQUEST_ACTION_ID.ACTION_SWITCH)) {
                            switchedSources.add(playingSource);
                        }
                    }

                    for (RequestedSource switchedSource : switchedSources) {
                        this.removeSources(switchedSource.mMediaID, this.mCurrentPlayingSources);
                    }

                    // Example: playing [NAVIGATION(4), FM(3)], request MUSIC. FM is switched away,
                    // playing becomes [NAVIGATION(4), MUSIC(5)] and [FM] is pushed.
                    this.mCurrentPlayingSources.add(new MediaChannelsUpdate.RequestedSource(sourceId, previousUI, this.getCurrentMaxRequestID() + 1));
                    this.pushVectToStack(switchedSources);
                    return;
                }
            }

            // Reached only when every playing source is MIX or BACK toward the requester, so the
            // requester is appended beside them.
            this.mCurrentPlayingSources.add(new MediaChannelsUpdate.RequestedSource(sourceId, previousUI, this.getCurrentMaxRequestID() + 1));
            SolvatroLog.i(TAG, "audioRequestChannelUpdate end");
            this.printPlayingSources();
            this.printBackSources();
        }
    }

    /**
     * Only records the rear source; nothing is re-sent from here.
     */
    private void audioRequestChannelUpdateBack(channelManagerDef.MEDIA_SOURCE_ID backSource) {
        this.mCurrentPlayingBackSource = backSource;
    }

    /**
     * Returns the previous UI stored for the released source, or null when the source was neither
     * displaced nor playing. Releasing a displaced source only removes it from its backup group.
     */
    private channelManagerDef.MEDIA_SOURCE_ID audioReleaseChannelUpdate(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        SolvatroLog.i(TAG, "audioReleaseChannelUpdate begin: " + sourceId.toString());
        this.printPlayingSources();
        this.printBackSources();
        channelManagerDef.MEDIA_SOURCE_ID backupPreviousUI = this.clearSourceIdInBackupStack(sourceId);
        if(backupPreviousUI != null) {
            return backupPreviousUI;
        } else if(!this.isInSources(sourceId, this.mCurrentPlayingSources)) {
            return null;
        } else {
            // After removal from the playing list, displaced sources are brought back if any
            // exist.
            channelManagerDef.MEDIA_SOURCE_ID previousUI = this.removeSources(sourceId, this.mCurrentPlayingSources);
            if(this.mBackupSourcesStack.isEmpty()) {
                return previousUI;
            } else {
                // When nothing is left playing, the whole top group becomes the playing list.
                // Example: playing [MUSIC], stack [[FM]]; releasing MUSIC makes FM play and
                // empties the stack.
                if(this.mCurrentPlayingSources.isEmpty()) {
                    this.mCurrentPlayingSources = this.mBackupSourcesStack.pop();
                    if(this.mBackupSourcesStack.isEmpty()) {
                        return previousUI;
                    }
                }

                // Bring back the sources of the top backup group that can mix with everything now playing.
                Vector<RequestedSource> topSources = this.mBackupSourcesStack.pop();
                Vector<RequestedSource> resumedSources = new Vector<>();
                Iterator<RequestedSource> iterator = topSources.iterator();

                while(iterator.hasNext()) {
                    MediaChannelsUpdate.RequestedSource backupSource = iterator.next();
                    boolean mixable = false;

                    for (RequestedSource playingSource : this.mCurrentPlayingSources) {
                        mixable = this.canMixed(playingSource.mMediaID, backupSource.mMediaID);
                        if (!mixable) {
                            break;
                        }
                    }

                    // Example: playing [NAVIGATION], top [FM]. The NAVIGATION row gives MIX for
                    // FM, so FM resumes beside navigation and keeps its old request ID.
                    if(mixable) {
                        iterator.remove();
                        resumedSources.add(backupSource);
                    }
                }

                for (RequestedSource resumedSource : resumedSources) {
                    this.mCurrentPlayingSources.add(resumedSource);
                }

                // Sources that still cannot mix go back on the stack as one group.
                if(topSources.size() != 0) {
                    this.mBackupSourcesStack.push(topSources);
                }

                SolvatroLog.i(TAG, "audioReleaseChannelUpdate end.");
                this.printPlayingSources();
                this.printBackSources();
                return previousUI;
            }
        }
    }

    private boolean isInSources(channelManagerDef.MEDIA_SOURCE_ID sourceId, Vector<MediaChannelsUpdate.RequestedSource> sources) {
        for(int i = 0; i < sources.size(); ++i) {
            if(sources.get(i).mMediaID.equals(sourceId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Post-increments the static counter under mLock; mLock is reentrant, so calls from code that
     * already holds it do not deadlock.
     */
    private int getCurrentMaxRequestID() {
        synchronized(mLock) {
            return mRequestedSourceID++;
        }
    }

    /**
     * Logs each group with its index and its sources with their request IDs; the count shown is
     * the number of groups, not of sources.
     */
    private void printBackSources() {
        if(this.mBackupSourcesStack.isEmpty()) {
            SolvatroLog.i(TAG, "No source in back stack.");
        } else {
            StringBuffer buffer = new StringBuffer();

            for (Vector<RequestedSource> sources : this.mBackupSourcesStack) {
                // indexOf matches by equals, so two equal groups print the same index.
                buffer.append(" vect" + this.mBackupSourcesStack.indexOf(sources) + ":");

                for (RequestedSource source : sources) {
                    buffer.append(source.mMediaID.toString());
                    buffer.append("(" + source.mRquestedID + ")");
                    buffer.append(".");
                }
            }

            SolvatroLog.i(TAG, "back stack has " + this.mBackupSourcesStack.size() + " sources: " + buffer.toString());
        }
    }

    private void printPlayingSources() {
        if(this.mCurrentPlayingSources.isEmpty()) {
            SolvatroLog.i(TAG, "no source is playing now.");
        } else {
            StringBuffer buffer = new StringBuffer();

            for (RequestedSource source : this.mCurrentPlayingSources) {
                buffer.append(source.mMediaID.toString());
                buffer.append("(" + source.mRquestedID + ")");
                buffer.append(".");
            }

            SolvatroLog.i(TAG, "playing source size: " + this.mCurrentPlayingSources.size() + " ,channel: " + buffer.toString());
        }
    }

    /**
     * Maps a source to its audio channel (the *_SOURCE codes of AudioAsp7719Constant) through
     * SourceIdSwitchMap: MPEG 1, FM/RDS 5 (radio), ATV/DTV 8, CMMB 9, DVBT/ISDB 10, AUX1 12,
     * AUX2 13, BT audio and phone the BT channel. APP, USB and the other Android players have no
     * case, so they fall to the default and get 20, the MPU channel. DAB and DABTA keep the
     * initial 21. Cases 24, 25, 27, 28 and 30 give 0, which playCurrentSources drops, so those
     * sources add no channel.
     */
    public byte mapPlaySource2AudioChannelId(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        byte channel = 21;
        // Sources with no entry in SourceIdSwitchMap read slot value 0, which no case handles, so
        // they take the default 20.
        switch(SourceIdSwitchMap.ORDINALS[sourceId.ordinal()]) {
            case 1:
            case 2:
                channel = 1;
                break;
            case 5:
                channel = BluetoothService.getAudioChannel();
                break;
            case 6:
            case 7:
                channel = 5;
                break;
            case 8:
                channel = 9;
                break;
            case 9:
            case 10:
                channel = 8;
                break;
            case 11:
            case 12:
                channel = 10;
                break;
            case 13:
            case 14:
                break;
            case 15:
                channel = 12;
                break;
            case 16:
                channel = 13;
                break;
            case 17:
                channel = BluetoothService.getAudioChannel();
                break;
            // DVR maps to 26, the same value as DVR_SOURCE.
            case 23:
                channel = 26;
                break;
            case 24:
            case 25:
            case 27:
            case 28:
            case 29:
            case 30:
                channel = 0;
                break;
            default:
                channel = 20;
        }

        return channel;
    }

    /**
     * Picks the playing source with the highest request ID, skipping APP. APP alone gives NULL.
     */
    private channelManagerDef.MEDIA_SOURCE_ID getCurrentSourceID() {
        if(this.mCurrentPlayingSources.isEmpty()) {
            return channelManagerDef.MEDIA_SOURCE_ID.NULL;
        } else {
            MediaChannelsUpdate.RequestedSource first = this.mCurrentPlayingSources.get(0);
            if(this.mCurrentPlayingSources.size() == 1) {
                return this.isInvalidID(first.mMediaID)?channelManagerDef.MEDIA_SOURCE_ID.NULL:first.mMediaID;
            } else {
                // If the first entry is APP, the comparison starts from the second entry, so an
                // APP entry can never be the answer.
                MediaChannelsUpdate.RequestedSource latest = first;
                if(this.isInvalidID(first.mMediaID)) {
                    latest = this.mCurrentPlayingSources.get(1);
                }

                // Example: playing [APP(5), FM(3), NAVIGATION(7)] starts at FM(3) and ends at
                // NAVIGATION.
                for (RequestedSource source : this.mCurrentPlayingSources) {
                    if(!this.isInvalidID(source.mMediaID) && source.mRquestedID > latest.mRquestedID) {
                        latest = source;
                    }
                }

                return latest.mMediaID;
            }
        }
    }

    /**
     * Like getCurrentSourceID, but it also skips NAVIGATION and falls back to the customer's
     * default start source when the list is empty or holds only APP and NAVIGATION.
     */
    private channelManagerDef.MEDIA_SOURCE_ID getCurrentNotEventSourceID() {
        if(this.mCurrentPlayingSources.isEmpty()) {
            return CustomerIDConstantDef.getDefaultStartSource();
        } else {
            // Example: playing [NAVIGATION(9), FM(4), MUSIC(6)] starts at FM(4) and returns MUSIC.
            MediaChannelsUpdate.RequestedSource latest = this.getNotNaviRequestedSource();

            for (RequestedSource source : this.mCurrentPlayingSources) {
                if(!this.isInvalidID(source.mMediaID) && source.mMediaID != channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION && source.mRquestedID > latest.mRquestedID) {
                    latest = source;
                }
            }

            return latest.mMediaID;
        }
    }

    /**
     * Returns the first playing source in list order that is neither APP nor NAVIGATION; otherwise
     * a placeholder for the default start source with request ID 0.
     */
    private MediaChannelsUpdate.RequestedSource getNotNaviRequestedSource() {
        MediaChannelsUpdate.RequestedSource defaultSource = new MediaChannelsUpdate.RequestedSource(CustomerIDConstantDef.getDefaultStartSource(), channelManagerDef.MEDIA_SOURCE_ID.NULL, 0);

        MediaChannelsUpdate.RequestedSource source;
        try {
            Iterator<RequestedSource> iterator = this.mCurrentPlayingSources.iterator();

            do {
                if(!iterator.hasNext()) {
                    return defaultSource;
                }

                source = iterator.next();
            } while(this.isInvalidID(source.mMediaID) || source.mMediaID == channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION);

            return source;
        } catch (Exception e) {
            e.printStackTrace();
            source = defaultSource;
            return source;
        }
    }

    /**
     * APP is the only source treated as invalid for the front-source queries.
     */
    private boolean isInvalidID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        return sourceID == channelManagerDef.MEDIA_SOURCE_ID.APP;
    }

    /**
     * Unlike the newest-request queries, this returns the first source in list order that is
     * neither APP nor a UI source according to AppSwitcher.
     */
    private channelManagerDef.MEDIA_SOURCE_ID getCurrentValidSourceID() {
        if(this.mCurrentPlayingSources.isEmpty()) {
            return channelManagerDef.MEDIA_SOURCE_ID.NULL;
        } else {
            Iterator<RequestedSource> iterator = this.mCurrentPlayingSources.iterator();

            MediaChannelsUpdate.RequestedSource source;
            do {
                if(!iterator.hasNext()) {
                    return channelManagerDef.MEDIA_SOURCE_ID.NULL;
                }

                source = iterator.next();
            } while(this.isInvalidID(source.mMediaID) || AppSwitcher.isUISource(source.mMediaID));

            return source.mMediaID;
        }
    }

    /**
     * Returns the newest source among those getCurrentValidSourceID would accept, plus BTUIAUDIO
     * and NAVIGATION.
     */
    private channelManagerDef.MEDIA_SOURCE_ID getCurrentValidSourceIDAndNavi() {
        if(this.mCurrentPlayingSources.isEmpty()) {
            return channelManagerDef.MEDIA_SOURCE_ID.NULL;
        } else {
            // The placeholder has ID 0 and real IDs start at 1, so any candidate replaces it; with
            // no candidate the result is NULL.
            MediaChannelsUpdate.RequestedSource latest = new MediaChannelsUpdate.RequestedSource(channelManagerDef.MEDIA_SOURCE_ID.NULL, channelManagerDef.MEDIA_SOURCE_ID.NULL, 0);

            for (RequestedSource source : this.mCurrentPlayingSources) {
                // BT UI audio and navigation count even though they are not regular valid sources.
                boolean candidate = source.mMediaID == channelManagerDef.MEDIA_SOURCE_ID.BTUIAUDIO
                        || source.mMediaID == channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION
                        || (!this.isInvalidID(source.mMediaID) && !AppSwitcher.isUISource(source.mMediaID));
                if(candidate && source.mRquestedID > latest.mRquestedID) {
                    latest = source;
                }
            }

            return latest.mMediaID;
        }
    }

    /**
     * Matches MPU_SOURCE and the default channel of mapPlaySource2AudioChannelId.
     */
    private byte getMPUChannelID() {
        return 20;
    }

    /**
     * Looks up the first source's row and the second source's entry in it. MIX, FRONT and BACK
     * count as mixable, SWITCH and FORBIDDEN do not, and a missing row or entry counts as mixable.
     */
    private boolean canMixed(channelManagerDef.MEDIA_SOURCE_ID sourceId, channelManagerDef.MEDIA_SOURCE_ID otherId) {
        boolean mixable = true;
        HashMap actions = (HashMap)this.mAllSourceRequest.get(sourceId);
        if(actions != null && actions.get(otherId) != null) {
            REQUEST_ACTION_ID action = (REQUEST_ACTION_ID)actions.get(otherId);
            if(!action.equals(REQUEST_ACTION_ID.ACTION_MIX) && !action.equals(REQUEST_ACTION_ID.ACTION_FRONT) && !action.equals(REQUEST_ACTION_ID.ACTION_BACK)) {
                mixable = false;
            }
        }
        return mixable;
    }

    /**
     * Answers whether a front request would be accepted rather than parked. Nothing playing, or
     * the source already playing, always allows it.
     */
    private boolean canSwitchSource(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        SolvatroLog.i(TAG, "canSwitchChannel: " + sourceId.toString());
        if (!this.mCurrentPlayingSources.isEmpty()) {
            if (this.isInSources(sourceId, this.mCurrentPlayingSources)) return true;


            HashMap actions = (HashMap) this.mAllSourceRequest.get(sourceId);
            // A source without a row is refused and logged.
            if (actions == null) {
                SolvatroLog.e(TAG, "canSwitchChannel error,not find: " + sourceId.toString());
                return false;
            }

            // Example: CAMERA playing and FM requested. The FM row holds FORBIDDEN for CAMERA, so
            // the answer is false; a BTPHONE request passes, because its row holds BACK for
            // CAMERA.
            for (RequestedSource source : this.mCurrentPlayingSources) {
                if (((REQUEST_ACTION_ID) actions.get(source.mMediaID)).equals(REQUEST_ACTION_ID.ACTION_FORBIDDEN)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Snapshots both flags, then reports their OR together with the BT audio channel; callers
     * already hold mLock, which is reentrant.
     */
    private void syncTalkStatus() {
        boolean carplayTalking = this.mCarplayTalkStatus;
        boolean btTalking = this.mBTTalkStatus;
        synchronized(mLock) {
            AudioSourceManager.getManager().setTalkStatus(carplayTalking | btTalking, BluetoothService.getAudioChannel());
        }
    }

    /**
     * Applies only when no BT call is playing and navigation audio is not active.
     */
    private void detectRestoreMediaVolume() {
        if (!this.isInSources(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE, this.mCurrentPlayingSources) && !SysAudioService.isNaviAudio()) {
            AudioManager audioManager = (AudioManager) RunService.getGlobalContext().getSystemService("audio");
            // The saved music volume is read from Settings.System key STREAM_MUSIC and defaults to
            // 0 when the key is absent.
            int musicVolume = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", 0);
            // Stream 3 is AudioManager.STREAM_MUSIC; mode 0 is MODE_NORMAL. Both are set only when
            // the live volume differs from the saved one.
            if (audioManager.getStreamVolume(3) != musicVolume) {
                audioManager.setMode(0);
                audioManager.setStreamVolume(3, musicVolume, 0);
            }
            // Ringer modes 0 and 1 are silent and vibrate; both are raised to 2, normal.
            if (audioManager.getRingerMode() == 0 || audioManager.getRingerMode() == 1) {
                audioManager.setRingerMode(2);
            }
        }
    }

    /**
     * Tells AudioSourceManager the reverse state, records it for detectParkPanoramic, and
     * broadcasts it to apps when the customer shows the camera through an app.
     */
    private void notifyBackCameraChange(boolean isBackCamera) {
        AudioSourceManager.getManager().setReverseState(isBackCamera);
        this.isBackCamera = isBackCamera;
        if (CustomerIDConstantDef.showCarBackCameraByAPP()) {
            SolvatroLog.i(TAG, "notifyBackCameraChange,isStart:=" + isBackCamera);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isStart", isBackCamera);
            ServiceUtils.sendMessageToAPP(RunService.getGlobalContext(), "com.solvatro.action.backcamerachange", bundle);
        }
    }

    /**
     * Stores the flag, mirrors it as 1 or 0 in Settings.System, and sends the same broadcast
     * action and isStart key as the reverse camera.
     */
    private void notifyParkPanoramic(boolean isParkPanoramic) {
        this.isParkPanoramic = isParkPanoramic;
        if (isParkPanoramic) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "isParkPanoramic", 1);
        } else {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "isParkPanoramic", 0);
        }
        if (CustomerIDConstantDef.showCarBackCameraByAPP()) {
            SolvatroLog.i(TAG, "notifyParkPanoramic,isParkPanoramic:=" + isParkPanoramic);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isStart", isParkPanoramic);
            ServiceUtils.sendMessageToAPP(RunService.getGlobalContext(), "com.solvatro.action.backcamerachange", bundle);
        }
    }

    /**
     * Turns the playing list into a set of channel bytes and hands them to AudioSourceManager only
     * when the set changed or the DSP setting is on. It always runs after the playing list or
     * backup stack changes under mLock.
     */
    private void playCurrentSources() {
        SolvatroLog.i(TAG, "playCurrentSources begin. ");
        Vector<Byte> channels = new Vector<>();
        // APP is only a fallback; it stays the front source only if no playing source adds a
        // channel.
        channelManagerDef.MEDIA_SOURCE_ID frontSource = channelManagerDef.MEDIA_SOURCE_ID.APP;
        this.printPlayingSources();
        // Arms the SourceChecker countdown for IPOD or MPEG when that is the newest front source.
        mCheckerNotify.checkSourceExisting(this.getCurFrontSourceID());

        for (RequestedSource source : this.mCurrentPlayingSources) {
            byte channel = this.mapPlaySource2AudioChannelId(source.mMediaID);
            // Negative bytes and repeated channels are skipped. The front source becomes whichever
            // source added the last new channel: playing [FM, APP] gives channels [5, 20] with APP
            // as front source.
            if(channel > -1 && !channels.contains(Byte.valueOf(channel))) {
                channels.add(Byte.valueOf(channel));
                frontSource = source.mMediaID;
            }
        }

        // Channel 0 is dropped, so sources mapped to 0 (camera, TPMS and the others in that case
        // group) add nothing. Example: [FM, CAMERA] yields just [5].
        channels.remove(Byte.valueOf((byte)0));
        int channelCount = channels.size();
        // With no channel left, a fallback pair is built below, so the count afterwards is always
        // 2.
        if (channelCount == 0) {
            SolvatroLog.e(TAG, "playCurrentSources:channleSize==0");
            // Devices whose info string contains this marker get no activity launch. Other devices
            // launch the fm activity, and only original-screen or O71 devices catch its
            // exceptions.
            if (!Util.getDeviceInfo().contains("KZ1C0409-N50")) {
                if (!Util.isOriginalScreen() && !Util.getDeviceInfo().contains("O71")) {
                    startAppForCustomer();
                } else {
                    try {
                        startAppForCustomer();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // The default start source's channel goes in first, then either a copy of it (default
            // app already started) or 0 with APP as front source.
            channels.add(Byte.valueOf(this.mapPlaySource2AudioChannelId(CustomerIDConstantDef.getDefaultStartSource())));
            // Example with a default that maps to 20: [20, 20] or [20, 0] reaches the two-channel
            // branch, which removes the first 20 and requests 20 or 0. A default that maps to
            // another channel has no 20 to remove, so nothing is requested.
            if (SourceSwitchService.getSourceSwitchService().haveStartDefaultApp()) {
                channels.add(Byte.valueOf(this.mapPlaySource2AudioChannelId(CustomerIDConstantDef.getDefaultStartSource())));
                frontSource = CustomerIDConstantDef.getDefaultStartSource();
            } else {
                channels.add(Byte.valueOf((byte)0));
                frontSource = channelManagerDef.MEDIA_SOURCE_ID.APP;
            }

            channelCount = channels.size();
        }
        // An unchanged set is not re-sent unless IS_DSP is set; EQ balance is still requested, and
        // a RemoteException from it is ignored.
        if (!this.isCurrentPlayingChannelsChange(channels, this.mapPlaySource2AudioChannelId(this.mCurrentPlayingBackSource)) && !DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
            try {
                SettingManager.getInstance().reqEqBalance();
            } catch (RemoteException ignored) {
            }
            SolvatroLog.e(TAG, "both of CurrentPlayingChannels front source and back source are not change,so don't switch source to mcu! ");
            return;
        }
        // A single channel is requested as is, without direct mode.
        if(channelCount == 1) {
            SolvatroLog.i(TAG, "playCurrentSounds 1 channel: " + channels.firstElement().intValue());
            AudioSourceManager.getManager().requestFrontAudio(frontSource, channels.firstElement().byteValue(), false);
        } else if(channelCount == 2) {
            // Two channels are only handled when one of them is the MPU channel 20; the other one
            // is requested as the front channel.
            if(!channels.contains(Byte.valueOf(this.getMPUChannelID()))) {
                SolvatroLog.e(TAG, "channle request mix channel not mpu");
            } else {
                SolvatroLog.i(TAG, "send msg  app audio to mix ");
                // Vector.remove(Object) drops only the first 20; the 20 is appended back
                // afterwards, so the stored order changes, which the change check ignores.
                channels.remove(Byte.valueOf(this.getMPUChannelID()));
                AudioSourceManager.getManager().requestFrontAudio(frontSource, channels.firstElement().byteValue(), false);
                channels.add(Byte.valueOf(this.getMPUChannelID()));
            }
        } else {
            // Three or more channels are only logged, yet they are still stored below as the last
            // sent set.
            SolvatroLog.e(TAG, "channle request channels num: " + channelCount);

            for(int i = 0; i < channelCount; ++i) {
                SolvatroLog.e(TAG, "channle request channels : " + channels.get(i).toString());
            }
        }

        // Stored even when the two-channel case requested nothing, so the next identical set is
        // treated as unchanged.
        this.mCurrentPlayingChannels = channels;
    }

    /**
     * Starts the activity that answers the fm intent action, not a service as the log text says.
     */
    private void startAppForCustomer() {
        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.fm");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when called from a
        // non-activity context.
        intent.addFlags(268435456);
        SolvatroLog.d(TAG, "Starting service: " + intent);
        RunService.getGlobalContext().startActivity(intent);
    }

    /**
     * Runs on the caller's thread (the monitor thread for reverse gear) and blocks for at least
     * 200 ms. parkPanoramic selects which notification and UI mode are used.
     */
    private void startCamera(boolean parkPanoramic) throws Exception {
        if (parkPanoramic) {
            this.notifyParkPanoramic(true);
        } else {
            this.notifyBackCameraChange(true);
        }
        // The flag is consumed here, so only one start is skipped.
        if (this.mSkipFirstStartCamera) {
            SolvatroLog.e(TAG, "not start car back camera by app,kernel start it already.");
            this.mSkipFirstStartCamera = false;
        } else {
            try {
                // Requests CAMERA as a front-seat source by ordinal, which runs through the camera
                // row of the table; a failure is printed and the UI still starts.
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sets the gesture isolation property to 1 while the camera is shown; stopCamera sets
            // it back to 0.
            ServiceUtils.setAndroidOSProperties("sys.isolate.gesture.flag", "1");
            this.startBackCameraFloatUI(!parkPanoramic);
        }

        // Reverse muting is on for the whole camera session and is turned off at the end of
        // stopCamera.
        MuteManager.getMuteManager().setReverse(true);
        // With ACC standby enabled, only the audio and light status is reported; otherwise the
        // user power-on count is managed.
        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.backCamera_notify_Audio_LightOn_status(true);
        } else if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff() || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0) {
                this.mHandler.sendEmptyMessageDelayed(MSG_MCU_OPEN_SCREEN, 200L);
            }

            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.addPowerOnByUser();
        }
        // Waits 200 ms, the same delay as the screen-open message, before forcing the backlight
        // on.
        Thread.sleep(200L);
        if (!MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
            Backlight.getInstance().enterForceOn();
        }

    }

    /**
     * Undoes startCamera in reverse order: power count, UI, source release, notifications, gesture
     * property, backlight, mute.
     */
    private void stopCamera(boolean parkPanoramic) throws Exception {
        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.backCamera_notify_Audio_LightOn_status(false);
        } else if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.decPowerOnByUser();
            if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0) {
                MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(true, true);
            }
        }
        this.stopBackCameraFloatUI();
        // Wait up to 5 seconds for the camera UI to report that it has closed.
        for (int i = 0; i < 50; ++i) {
            SystemClock.sleep(100L);
            if (!"false".equals(SystemProperties.get("BackCameraUI"))) {
                // On the 50th pass, after about 5 s, the property is forced to "false" and the
                // loop ends on its bound.
                if (i == 49) {
                    SystemProperties.set("BackCameraUI", "false");
                }
            } else {
                Log.d(TAG, "BackCameraUI false:  i=" + i);
                break;
            }
        }
        // Releases CAMERA through SourceSwitchService, which can resume sources parked behind the
        // camera.
        SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        if (parkPanoramic) {
            this.notifyParkPanoramic(false);
        } else {
            this.notifyBackCameraChange(false);
        }
        try {
            SourceSwitchService.getSourceSwitchService().pauseorresumeothercvbs(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resumes other CVBS input before clearing the gesture flag; a CVBS failure is printed and
        // does not stop the teardown.
        ServiceUtils.setAndroidOSProperties("sys.isolate.gesture.flag", "0");
        if (!MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
            Backlight.getInstance().exitForceOn();
        }
        MuteManager.getMuteManager().setReverse(false);
    }

    /**
     * Acts only while the reverse camera is off, and only when the requested state differs from
     * the stored flag in ServiceUtils.
     */
    public void detectParkPanoramic(boolean isparkPanoramic) throws Exception {
        if (!isBackCamera) {
            // The shared flag is updated before start or stop, so a failure inside them does not
            // repeat the change on the next call.
            if (isparkPanoramic != ServiceUtils.mIsParkPanoramic) {
                ServiceUtils.mIsParkPanoramic = isparkPanoramic;
                if (ServiceUtils.mIsParkPanoramic) {
                    this.startCamera(true);
                } else {
                    stopCamera(true);
                }

                // Blocks the caller for 800 ms after each change, which spaces out back-to-back
                // toggles.
                Thread.sleep(800L);

            }
            // Once the view is off, the default app is started if it has not been, music is not
            // delayed after boot and all services are up; this check runs on every call.
            if (!ServiceUtils.mIsParkPanoramic && !SourceSwitchService.getSourceSwitchService().haveStartDefaultApp() && !AppSwitcher.getAppSwitcher().isDelayStartMusicAfterBoot()) {
                if (RunService.mAllServiceStartedEnd) {
                    SolvatroLog.e(TAG, "SourceSwitchService.getSourceSwitchService().startDefaultApp(): after car back ");
                    SourceSwitchService.getSourceSwitchService().startDefaultApp(true);
                }
            }
        }
    }

    /**
     * Called about every 20 ms by the monitor loop. It records the reverse GPIO level and starts
     * or stops the camera on each change of that level.
     */
    private void detectCarBackState() throws Exception {
        // Sets the property to 1 only when it reads 0 or is absent.
        if (SystemProperties.getInt("rotate_screen_black_view", 0) == 0) {
            SystemProperties.set("rotate_screen_black_view", "1");
        }

        // GPIO 113 reads 0 while reverse is engaged, matching isInCarBack.
        int level = GpioOperator.getGpioOperator().gpioGetLevel(113);

        // Written on every poll, including while the panoramic view is active.
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "gpioLevel", level);
        if (!isParkPanoramic) {
            // Example: a log at 10000 ms allows the next one only after 12000 ms.
            if (SystemClock.elapsedRealtime() - this.timeLog > 2000L) {
                this.timeLog = SystemClock.elapsedRealtime();
                Log.d(TAG, "GpioOperator gpioGetLevel : " + level);
                // The default of 9 when the key is absent always differs from a real level, so the
                // first pass writes it.
                if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "com.android.system.gpiogetlevel.back", 9) != level) {
                    Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "com.android.system.gpiogetlevel.back", level);
                }
            }

            // While powered off and for 5 seconds after, treat the reverse gear as released.
            if (MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.currentworkstatus == 2 || MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.currentworkstatus == 0) {
                this.lastpowerofftime = SystemClock.elapsedRealtime();
                level = 1;
            } else if (SystemClock.elapsedRealtime() - this.lastpowerofftime < 5000L) {
                level = 1;
            }
            // At the first poll a released gear is only recorded, so no stopCamera runs for a
            // camera that never started. A first reading of 0 differs from -1 and starts the
            // camera.
            if (mIsCarBackGpioLevel == -1 && level == 1) {
                mIsCarBackGpioLevel = level;
                return;
            }
            // Level 0 starts the camera and level 1 stops it; any other level only updates the
            // stored value.
            if (mIsCarBackGpioLevel != level) {
                Log.e(TAG, "detectCarBackState: mIsCarBackGpioLevel=" + mIsCarBackGpioLevel + ", level=" + level);
                mIsCarBackGpioLevel = level;
                if (level == 0) {
                    this.startCamera(false);
                } else if (level == 1) {
                    this.stopCamera(false);
                }
                // Pauses polling for 800 ms after each change.
                Thread.sleep(800L);
            }
            // While the gear is released, this start of the default app is retried on every poll
            // until haveStartDefaultApp reports true.
            if (mIsCarBackGpioLevel == 1 && !SourceSwitchService.getSourceSwitchService().haveStartDefaultApp() && !AppSwitcher.getAppSwitcher().isDelayStartMusicAfterBoot()) {
                if (RunService.mAllServiceStartedEnd) {
                    SolvatroLog.e(TAG, "SourceSwitchService.getSourceSwitchService().startDefaultApp(): after car back ");
                    SourceSwitchService.getSourceSwitchService().startDefaultApp(true);
                }
            }
        }
    }

    /**
     * Runs once, after the kernel reverse camera has ended, to hand the camera over to the app
     * side.
     */
    private void setAppStartCarbackCamera() {
        SolvatroLog.i(TAG, "====== <setAppStartCarbackCamera> ======" + ScreenLogic.isRotateScreenAndRotaScreenByHnad());
        // Both branches mark boot completed with 2; only the T3O platform also resets its camera
        // channel type.
        if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
            GpioOperator.getGpioOperator().setBootCompleted(2);
        } else {
            GpioOperator.getGpioOperator().setBootCompleted(2);
            if (Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) {
                ChipN3orNvp6158cManager.getInstance().resetsetCamerachanneltype();
            }
        }

        // On RK3399P with the N3 or NVP6158C chip, camera types go to the BSP; on the T3O/T3Q
        // 6158C variant, four saved video types go to env slots 8 to 11.
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c() && Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
            ChipN3orNvp6158cManager.getInstance().bhd_WriteCameraTypetoBsp();
        } else if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {

            DeviceDifferen.writeBhdEnv(8, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey()));
            DeviceDifferen.writeBhdEnv(9, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey()));
            DeviceDifferen.writeBhdEnv(10, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey()));
            DeviceDifferen.writeBhdEnv(11, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey()));
        }

        // Only platforms that do not use a TextureView camera view get the "88" vehicle device
        // write.
        if (!Hardware_Platform.getInstance().isCameraViewTextureView()) {
            DeviceDifferen.WriteVehicleDev("88");
            Log.d(TAG, "setAppStartCarbackCamera: WriteVehicleDev : 88");
        }

        // The UI service is started, and then the show property is cleared so no camera is
        // displayed yet.
        this.startBackCameraUiService();

        SystemProperties.set("vendor.backCamera_needshow", "false");
    }

    private void setAudioLineOut(int channel) {
    }

    /**
     * The Settings flag, the ParkPanoramic property and the show property are all set before the
     * UI service starts, so the service reads the new mode.
     */
    private void startBackCameraFloatUI(boolean backCamera) {
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "isBackCamera", 1);

        try {
            SourceSwitchService.getSourceSwitchService().pauseorresumeothercvbs(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("startBackCameraFloatUI:", "isBackCamera:" + backCamera);
        String parkPanoramic;
        // ParkPanoramic is the inverse of backCamera: "false" for the reverse camera, "true" for
        // the panoramic view.
        if (backCamera) {
            parkPanoramic = "false";
        } else {
            parkPanoramic = "true";
        }

        SystemProperties.set("vendor.solvatro.ParkPanoramic", parkPanoramic);
        SystemProperties.set("vendor.backCamera_needshow", "true");

        this.startBackCameraUiService();

        try {
            // MP5 bus projects also report the camera state to the backlight; a failure there is
            // printed and ignored.
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                Backlight.getInstance().reportStatusBackCamera(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the same service for both camera modes; the properties set by the caller carry the
     * mode.
     */
    private void startBackCameraUiService() {
        int useNewCamera = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_CAMERA.getKey());
        Log.d("devlog", "get isUseNewCamera:" + useNewCamera);
        Intent intent = new Intent();
        // IS_USE_NEW_CAMERA set to 0 selects the misc package's service; any other value selects
        // the canbus one.
        if (useNewCamera == 0) {
            intent.setComponent(new ComponentName("com.solvatro.misc", "com.solvatro.misc.park.BackCameraUIService"));
        } else {
            intent.setComponent(new ComponentName("com.solvatro.canbus", "com.solvatro.canbus.park.BackCameraUiService"));
        }

        RunService.getGlobalContext().startService(intent);
    }

    /**
     * Only clears the Settings flag and the show property and reports to the backlight; stopCamera
     * then waits for BackCameraUI to read "false".
     */
    private void stopBackCameraFloatUI() {
        Log.d("stopBackCameraFloatUI:", ".......");
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "isBackCamera", 0);
        SystemProperties.set("vendor.backCamera_needshow", "false");

        try {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                Backlight.getInstance().reportStatusBackCamera(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the BT flag and re-sends the combined talk state under mLock.
     */
    public void setTalkStatus(boolean btTalkStatus) {
        synchronized(mLock) {
            this.mBTTalkStatus = btTalkStatus;
            this.syncTalkStatus();
        }
    }

    /**
     * Same as setTalkStatus for CarPlay; either flag keeps talk on.
     */
    public void setCarplayTalkStatus(boolean carplayTalkStatus) {
        synchronized(mLock) {
            this.mCarplayTalkStatus = carplayTalkStatus;
            this.syncTalkStatus();
        }
    }

    /**
     * Forwards the app audio value to AudioSourceManager under mLock.
     */
    public void setAppAudio(int appAudio) {
        synchronized(mLock) {
            AudioSourceManager.getManager().setAppAUDIO(appAudio);
        }
    }

    /**
     * Matches the exact class name of any running service, ignoring its package; "activity" is
     * Context.ACTIVITY_SERVICE.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        List serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // An empty service list returns false.
        if(serviceList.size() <= 0) {
            return false;
        } else {
            for(int i = 0; i < serviceList.size(); ++i) {
                if(((ActivityManager.RunningServiceInfo)serviceList.get(i)).service.getClassName().equals(className)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Writes the rear source under mLock, while getRearSource reads the same field under the
     * instance monitor.
     */
    public void setCurBackSourceID(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        synchronized(mLock) {
            this.audioRequestChannelUpdateBack(sourceId);
        }
    }

    public channelManagerDef.MEDIA_SOURCE_ID getCurBackSourceID() {
        synchronized(mLock) {
            return this.mCurrentPlayingBackSource;
        }
    }

    public channelManagerDef.MEDIA_SOURCE_ID getCurFrontSourceID() {
        synchronized(mLock) {
            return this.getCurrentSourceID();
        }
    }

    public channelManagerDef.MEDIA_SOURCE_ID getCurFrontNotEventSourceID() {
        synchronized(mLock) {
            return this.getCurrentNotEventSourceID();
        }
    }

    public channelManagerDef.MEDIA_SOURCE_ID getCurFrontValidSourceID() {
        synchronized(mLock) {
            return this.getCurrentValidSourceID();
        }
    }

    public channelManagerDef.MEDIA_SOURCE_ID getCurFrontValidSourceIDAndNavi() {
        synchronized(mLock) {
            return this.getCurrentValidSourceIDAndNavi();
        }
    }

    /**
     * Locks the instance, not mLock, so it does not wait for front-source updates.
     */
    public channelManagerDef.MEDIA_SOURCE_ID getRearSource() {
        synchronized(this) {
            return this.mCurrentPlayingBackSource;
        }
    }

    /**
     * Returns false only when a playing source forbids the request; an accepted request is placed
     * in the playing list or backup stack and the audio path is updated.
     */
    public boolean sourceRequestFront(channelManagerDef.MEDIA_SOURCE_ID sourceId, channelManagerDef.MEDIA_SOURCE_ID previousUI) {
        synchronized(mLock) {
            // The singleton is this same object; the calls below go through it.
            MediaChannelsUpdate instance = getMediaChannelsUpdateInstance();
            if(!instance.canSwitchSource(sourceId)) {
                return false;
            }

            // Marks BTPHONE and TPMS requests as event sources in SourceSwitchService before the
            // lists change.
            checkToSetEventSource(sourceId, true);
            instance.audioRequestChannelUpdate(sourceId, previousUI);
            instance.playCurrentSources();
        }

        return true;
    }

    /**
     * Returns the previous UI of the released source so the caller can return to it; null when the
     * source was not tracked.
     */
    public channelManagerDef.MEDIA_SOURCE_ID sourceReleaseFront(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        synchronized(mLock) {
            SolvatroLog.e(TAG, "sourceRelease,sourceID=" + sourceId);
            MediaChannelsUpdate instance = getMediaChannelsUpdateInstance();
            checkToSetEventSource(sourceId, false);
            channelManagerDef.MEDIA_SOURCE_ID previousUI = instance.audioReleaseChannelUpdate(sourceId);
            // When no valid source is left, a placeholder is added: the default start source if
            // the default app has started, otherwise CLOSESOURCE. Example: playing [APP, MUSIC]
            // with an empty stack; releasing MUSIC leaves only APP, so the placeholder is added.
            if(this.getCurrentValidSourceID() == channelManagerDef.MEDIA_SOURCE_ID.NULL) {
                channelManagerDef.MEDIA_SOURCE_ID defaultStartSource = channelManagerDef.MEDIA_SOURCE_ID.CLOSESOURCE;
                if(SourceSwitchService.getSourceSwitchService().haveStartDefaultApp()) {
                    defaultStartSource = CustomerIDConstantDef.getDefaultStartSource();
                }

                // Added straight to the playing list without a table check.
                this.mCurrentPlayingSources.add(new MediaChannelsUpdate.RequestedSource(defaultStartSource, channelManagerDef.MEDIA_SOURCE_ID.NULL, this.getCurrentMaxRequestID() + 1));
            }

            instance.playCurrentSources();
            return previousUI;
        }
    }

    /**
     * Cases 17 and 28 are BTPHONE and TPMS in SourceIdSwitchMap; other sources leave the
     * event-source flag alone.
     */
    private static void checkToSetEventSource(channelManagerDef.MEDIA_SOURCE_ID sourceId, boolean isEventSource) {
        switch(SourceIdSwitchMap.ORDINALS[sourceId.ordinal()]) {
            case 17:
            case 28:
                SourceSwitchService.getSourceSwitchService().setCurIsEventSource(isEventSource);
                break;
            default:
                break;
        }
    }

    /**
     * Logs before taking mLock, then checks only the playing list, not the backup stack.
     */
    public boolean checkIsExistInCurPlayingSources(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        SolvatroLog.e(TAG, "checkIsExistInCurPlayingSources,sourceID=" + sourceId);
        synchronized(mLock) {
            return this.isInSources(sourceId, this.mCurrentPlayingSources);
        }
    }

    /**
     * Skips canSwitchSource, so a forbidden source is parked on the backup stack instead of
     * refused; it always returns true.
     */
    public boolean sourceDefaultRequestFront(channelManagerDef.MEDIA_SOURCE_ID sourceId, channelManagerDef.MEDIA_SOURCE_ID previousUI) {
        synchronized(mLock) {
            MediaChannelsUpdate instance = getMediaChannelsUpdateInstance();
            checkToSetEventSource(sourceId, true);
            instance.audioRequestChannelUpdate(sourceId, previousUI);
            instance.playCurrentSources();
            return true;
        }
    }

    /**
     * Only dual-zone configurations forward the rear request to ChannelManager; it always returns
     * true.
     */
    public boolean sourceRequestRear(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        synchronized(this) {
            if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DUAL_ZONE.getKey())) {
                ChannelManager.getChannelManager().requestRealAudio(sourceId);
            }
        }

        return true;
    }

    public boolean sourceReleaseRear(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
        synchronized(this) {
            if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DUAL_ZONE.getKey())) {
                ChannelManager.getChannelManager().releaseRealAudio();
            }
        }

        return true;
    }

    /**
     * Reads GPIO 113 directly on each call; level 0 means reverse is engaged.
     */
    public boolean isInCarBack() {
        boolean inCarBack = GpioOperator.getGpioOperator().gpioGetLevel(113) == 0;
        SolvatroLog.i(TAG, "isInCarBack: " + inCarBack);
        return inCarBack;
    }

    public boolean canSwitch(channelManagerDef.MEDIA_SOURCE_ID source) {
        synchronized(mLock) {
            return this.canSwitchSource(source);
        }
    }

    public boolean getPauseBackCamFunc() {
        return isNeedPauseBackCamFunc;
    }

    /**
     * Writes a static field without locking; readers may see the change late.
     */
    public void setPauseBackCamFunc(boolean pause) {
        isNeedPauseBackCamFunc = pause;
    }

    /**
     * Reflects the property that startBackCameraFloatUI sets to "true" and the stop and setup
     * paths set to "false"; it defaults to false when unset.
     */
    public boolean isBackCameraUIShow() {
        return SystemProperties.getBoolean("vendor.backCamera_needshow", false);
    }

    /**
     * Locks the instance, so it runs independently of mLock-guarded source changes. Each switch
     * sends the front channel together with the rear source's channel.
     */
    public void requestFrontAudio(byte audioChannel, boolean isDirect) {
        synchronized(this) {
            // A direct switch does not replace the stored channel, so releaseFrontAudio can
            // restore it. Example: non-direct 5 stores 5, direct 12 switches to 12, and a direct
            // release switches back to 5.
            if(isDirect) {
                // A second direct request while one is active is only logged and still sent.
                if(this.isInDirectSwitch) {
                    SolvatroLog.e(TAG, "requestFrontAudio ERROR: isInDirectSwitch is already true");
                }

                this.isInDirectSwitch = true;
                // Outside the sale-inside case, the navigation status is released before the
                // switch and re-sent after it, around both kinds of switch.
                if(!Util.isSaleInside(RunService.getGlobalContext())) {
                    SysAudioService.tempreleaseMCU_NAVI_STATUS();
                }

                McuCmdManager.aduioChannelSwitchFront(audioChannel, this.mapPlaySource2AudioChannelId(mCurrentPlayingBackSource));
                if(!Util.isSaleInside(RunService.getGlobalContext())) {
                    SysAudioService.resendMCU_AppStatus();
                }
            } else {
                // A non-direct request becomes the channel that later direct releases return to.
                this.mCurAudioChannel = audioChannel;
                this.isInDirectSwitch = false;
                if(!Util.isSaleInside(RunService.getGlobalContext())) {
                    SysAudioService.tempreleaseMCU_NAVI_STATUS();
                }

                McuCmdManager.aduioChannelSwitchFront(audioChannel, this.mapPlaySource2AudioChannelId(mCurrentPlayingBackSource));
                if(!Util.isSaleInside(RunService.getGlobalContext())) {
                    SysAudioService.resendMCU_AppStatus();
                }
            }

            // EQ is refreshed after either kind of switch; a failure is printed and ignored.
            try {
                SettingService.getSettingService().refreshEQType_diff();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only a direct release does anything. It switches back to the stored channel rather than to
     * the argument.
     */
    public void releaseFrontAudio(byte audioChannel, boolean isDirect) {
        synchronized(this) {
            Log.i("DVD_START_UP", "releaseFrontAudio");
            if(isDirect) {
                if(!this.isInDirectSwitch) {
                    SolvatroLog.e(TAG, "releaseFrontAudio ERROR: isInDirectSwitch is already false");
                }

                this.isInDirectSwitch = false;
                // Until a non-direct request has stored a channel, the direct flag is cleared but
                // no switch is sent.
                if(127 == this.mCurAudioChannel) {
                    SolvatroLog.e(TAG, "releaseFrontAudio ERROR: mCurAudioChannel is 0x7f");
                    return;
                }

                if(!Util.isSaleInside(RunService.getGlobalContext())) {
                    SysAudioService.tempreleaseMCU_NAVI_STATUS();
                }

                McuCmdManager.aduioChannelSwitchFront(this.mCurAudioChannel, this.mapPlaySource2AudioChannelId(mCurrentPlayingBackSource));
                if(!Util.isSaleInside(RunService.getGlobalContext())) {
                    SysAudioService.resendMCU_AppStatus();
                }
            } else {
                SolvatroLog.e(TAG, "No operation for false isDirect");
            }

        }
    }

    // A source in the playing list or a backup group, with the UI it was requested from and its request order.
    private class RequestedSource {
        /**
         * The source this entry stands for; the playing list holds at most one entry per source
         * through the request path.
         */
        public channelManagerDef.MEDIA_SOURCE_ID mMediaID;
        /**
         * The UI the request came from, returned to the caller when the source is released.
         */
        public channelManagerDef.MEDIA_SOURCE_ID mPrviousUI;
        /**
         * Taken from the shared counter, so a larger value means a later request; the
         * newest-source queries compare it.
         */
        public int mRquestedID;

        public RequestedSource(channelManagerDef.MEDIA_SOURCE_ID mediaID, channelManagerDef.MEDIA_SOURCE_ID previousUI, int requestedID) {
            this.mMediaID = mediaID;
            this.mPrviousUI = previousUI;
            this.mRquestedID = requestedID;
        }
    }

    /**
     * Body of the monitor thread: one-time boot and kernel-camera handover, then an endless 20 ms
     * polling loop.
     */
    private class MonitorRunnable implements Runnable {
        private MonitorRunnable() {
        }

        @Override
        public void run() {
            // kernelBackCamera stays 1 until the gear is released for the first time;
            // primaryScreenisGood is set once at start.
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "kernelBackCamera", 1);
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "primaryScreenisGood", 1);
            Log.d("MonitorRunnable", "..start");
            // Non-PX6 platforms with the 6502 chip route camera input and TV output ports before
            // anything else.
            if (Hardware_Platform.getInstance().getAvoutType() != HardwareConstant.AVOUT_TPYE.PX6_HDMI &&
                    Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                Chip6502Manager.getInstance().setChip6502PortCamerain(VideoSwitch.channelIDTOTM6502Port(0));
                Chip6502Manager.getInstance().setChip6502PortTvOut(VideoSwitch.channelIDTOTM6502Port(5));
            }
            // Waits while service.bootanim.exit reads 0; an unset property reads 1, so there is no
            // wait.
            while (SystemProperties.getInt("service.bootanim.exit", 1) == 0) {
                SolvatroLog.d("service.bootanim.exit", "" + SystemProperties.getInt("service.bootanim.exit", 1));
                SystemClock.sleep(100L);
            }
            // Rotating-screen setups report the reverse camera as off before the kernel wait
            // starts.
            if (ScreenLogic.isRotateScreenAndRotaScreenByHnad()) {
                MediaChannelsUpdate.this.notifyBackCameraChange(false);
            }

            // The kernel shows the reverse camera until the gear is released for the first time.
            while (MediaChannelsUpdate.this.isInCarBack()) {
                SystemClock.sleep(20L);
                Log.d("MonitorRunnable", ".kernelbackcamera.start");

                try {
                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                        Backlight.getInstance().reportStatusBackCamera(true);
                    }
                } catch (Exception e) {
                }
            }

            Log.d("MonitorRunnable", ".kernelbackcamera.end");
            // Cleared once the gear is first released, together with a false report to the
            // backlight on MP5 bus projects.
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "kernelBackCamera", 0);

            try {
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey()) && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().reportStatusBackCamera(false);
                }
            } catch (Exception e) {
            }

            try {
                SolvatroLog.d("MonitorRunnable", "isInCarBack fale");
                // The MCU report, the app camera setup and the 6502 BSP exit share one try, so a
                // failure skips the steps after it and is printed.
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqMcuKey(reportCameraInfo);
                MediaChannelsUpdate.this.setAppStartCarbackCamera();
                if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                    Chip6502Manager.getInstance().setCameraBspControlexit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs for the life of the process. An exception from detectCarBackState skips the
            // countdown and the 20 ms sleep for that pass, after which polling resumes at once.
            while (true) {
                try {
                    MediaChannelsUpdate.this.detectCarBackState();
                    SourceChecker.timerCountDown();
                    Thread.sleep(20L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hooks that the source checker and playCurrentSources use to release or arm checks on playing
     * sources.
     */
    public class CheckerNotify {
        /**
         * Does nothing unless the source is still playing; the release call is made with mLock
         * held.
         */
        public void checkNotify(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
            synchronized (MediaChannelsUpdate.mLock) {
                if (!MediaChannelsUpdate.this.isInSources(sourceId, MediaChannelsUpdate.this.mCurrentPlayingSources)) {
                    return;
                }

                SolvatroLog.e(MediaChannelsUpdate.TAG, "CheckerNotify: " + sourceId.toString());
                SourceSwitchService.getSourceSwitchService().audioChannelRelease(sourceId);
            }
        }

        /**
         * Called from playCurrentSources under mLock; only IPOD and MPEG arm the SourceChecker,
         * with the value 10.
         */
        public void checkSourceExisting(channelManagerDef.MEDIA_SOURCE_ID sourceId) {
            if (sourceId.equals(channelManagerDef.MEDIA_SOURCE_ID.IPOD) || sourceId.equals(channelManagerDef.MEDIA_SOURCE_ID.MPEG)) {
                SolvatroLog.i(MediaChannelsUpdate.TAG, "checkSourceExisting: " + sourceId.toString());
                SourceChecker.setChecker(10, sourceId);
            }

            // Only logs when APP is not in the playing list; it changes no state.
            if (!MediaChannelsUpdate.this.isInSources(channelManagerDef.MEDIA_SOURCE_ID.APP,
                    MediaChannelsUpdate.this.mCurrentPlayingSources)) {
                SolvatroLog.i(MediaChannelsUpdate.TAG, "APP_AUDIO_STATE == RELEASED");
            }
        }
    }

    // Maps source ordinals to the case numbers used by the source switches above.
    static class SourceIdSwitchMap {
        /**
         * Sized to the enum, so every source has a slot; slots never written stay 0 and take the
         * default branch of each switch.
         */
        static final int[] ORDINALS = new int[MEDIA_SOURCE_ID.values().length];

        static {
            // Each entry is set in its own try, so a constant missing from MEDIA_SOURCE_ID at run
            // time leaves only that slot at 0.
            try {
                ORDINALS[MEDIA_SOURCE_ID.MPEG.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.MPEGTEST.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.MUSIC.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.VIDEO.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.BTAUDIO.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.FM.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.RDS.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.CMMB.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.ATV.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.DTV.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.DVBT.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.ISDB.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.DAB.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.DABTA.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.AUX1.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.AUX2.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.BTPHONE.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.IPOD.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.BTUIAUDIO.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.TTS.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.BTUIPHONE.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.NAVI.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.DVR.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.BACK.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.ANDROIDAUTO.ordinal()] = 25;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.CARPLAY.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.CAMERA.ordinal()] = 27;
            } catch (NoSuchFieldError e) {
            }

            try {
                ORDINALS[MEDIA_SOURCE_ID.TPMS.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
            }

            try {
                // NAVIGATION takes 30; no entry here uses 29.
                ORDINALS[MEDIA_SOURCE_ID.NAVIGATION.ordinal()] = 30;
            } catch (NoSuchFieldError e) {
            }

        }
    }
}
