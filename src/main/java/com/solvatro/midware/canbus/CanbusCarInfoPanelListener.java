/*
 * Decodes raw CAN-bus frames from the MCU layer into head-unit actions: key-press broadcasts,
 * front-seat audio source requests, radio band, frequency and preset changes, disc commands,
 * camera activity launches and Settings.System flags. startListener registers one ThreadHandler
 * with both canbus notifiers. Each message stores its byte array in mCanbusInfoByteArray and runs
 * canbusAirStatusChanged, which picks branches from Util.getCantype() and the frame's leading
 * bytes. The same array then goes to the bound remote car-info service, and the code rebinds when
 * that service is missing or fails. Press and release state lives in keyStatusRec, keyStatusNow
 * and cdmNow, which every decoding branch shares, while the right-camera toggles are static. The
 * constructor must run first, because it binds the remote service and registers a receiver for a
 * rear-camera switch and a reboot-notice toast.
 */
package com.solvatro.midware.canbus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.radio.RadioManager;
import android.os.SystemClock;
import android.provider.Settings;
import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.upgrade.UpgradeControler;
import com.solvatro.midware.upgrade.UpgradeService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;
import android.app.DefaultSharedUtil;
import com.solvatro.midwareproxy.misc.MiscOperation;
import android.app.ActivityManager;
import android.os.Message;
import android.text.TextUtils;
import com.android.internal.util.ArrayUtils;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Decoding is driven only by startListener, which has package access; no frame is decoded until it
 * has been called. The constructor publishes itself in the static mCanbusCarInfoPanelListener, so
 * the instance built last is the one reachable statically.
 */
public class CanbusCarInfoPanelListener {

    /**
     * Holds the flag from the latest actionGlonassWork call, because that method ends by storing
     * its argument here.
     */
    private boolean glonassStRec = false;

    /**
     * Band requests passed to changeBand. FM and AM call the radio's band toggles, and the
     * numbered members select one band directly. ALL has no case there, so it falls through to
     * opening the radio app.
     */
    enum CANBUS_BAND_TYPE {
        FM,
        AM,
        ALL,
        FM1,
        FM2,
        FM3,
        AM1,
        AM2
    }

    ;
    /**
     * Fetched lazily with MpegplayerManager.getMpegplayerManager by the disc-command code. Each
     * user checks it for null first and keeps the instance for later frames.
     */
    private MpegplayerManager mpegplayerManager;
    /**
     * Edge-tracking state shared by every decoder in this class. Most branches keep the previous
     * press flag here and the current one in keyStatusNow, and act on the step from 1 to 0. Other
     * branches use the pair as new value against last reported value. The camera helpers run on
     * the same frame before the type branches, and isRepeat writes both fields, so changing how
     * one branch uses them can move the edges that another branch sees.
     */
    private byte keyStatusRec;
    /**
     * Second half of the edge pair. In the change-detecting branches it holds the value last acted
     * upon, so an action fires only when a frame brings a different value.
     */
    private byte keyStatusNow;
    /**
     * Key code saved on the press frame of the 0x51 key branch. It is an int filled from a signed
     * byte, so 0x87 is stored as -121, and the release test therefore compares against (byte) 0x87
     * rather than 0x87.
     */
    private int key;
    /**
     * Last absolute knob positions. The knob decoders take previous minus new as the step and then
     * store the new position: a move from 5 to 8 gives -3, which is read as three clockwise steps.
     * Both fields start at 0, so the first frame is measured from 0.
     */
    private int currentVolumeKnob = 0;
    private int currentTuneKnob = 0;
    /**
     * The frame currently being decoded. startListener's handler overwrites it for each message
     * before it calls canbusAirStatusChanged, and the decoders read it through this field rather
     * than through a parameter. It must not be replaced while a decode is running.
     */
    private byte[] mCanbusInfoByteArray;

    private boolean repeatType = true;
    /**
     * True between the press frame and the release frame of a hold-type key (0x87 or 0x16) in the
     * 0x51 branch. While it is set, other keys skip their immediate action and take the press and
     * release path instead, which also overwrites key.
     */
    private boolean isPress = false;
    /**
     * Key code captured on a press frame (status 1). The release frame decides whether to act, so
     * the code from the press is kept here and used when the status drops to 0. Byte 2 of the
     * release frame does not matter on these paths.
     */
    private byte cdmNow;
    private RadioManager radioManager;

    /**
     * These are static, so edge tracking is shared by every instance and survives a new listener.
     * keyStatusNow and keyStatusRec are per instance. The toggled right-view state is shared by all
     * instances.
     */
    private static boolean rightViewSwitch = false;
    /**
     * Last light bit seen by the camera decoders. They compare it with the new bit by XOR and act
     * only on a change, so a steady bit does not reopen or close the camera on every frame.
     */
    private static boolean rightLightSwitch = false;

    /**
     * Settings.System key names. The setCam helpers below write the same strings as literals, so
     * renaming only one side would split the keys.
     */
    private static final String CANBUS_CAM_STANDARD = "canbus_cam_standard";
    private static final String CANBUS_CAM_FULLWIDE = "canbus_cam_full_wide";
    private static final String CANBUS_CAM_WIDE = "canbus_cam_wide";
    private static final String CANBUS_CAM_OVERLOOK = "canbus_cam_overlook";

    /**
     * Whether the decoders consider the right camera view open. The branch for frames that start
     * with 39 toggles it on each rising edge of bit 6 and sets it from the light bit. Another
     * decoder copies bit 6 of byte 3 into it.
     */
    private static boolean isRightViewStatus = false;

    AlertDialog.Builder camryTPMSDialog;

    /**
     * Points at the most recently constructed listener. The constructor assigns it, so creating a
     * second instance replaces the first here.
     */
    public static CanbusCarInfoPanelListener mCanbusCarInfoPanelListener;

    private ThreadHandler mHandler;

    //软件版本号
    public static String canbusversion;
    /**
     * Version text sent with the refresh broadcast. It stays at the placeholder until a 0x55, 0x73
     * frame has been decoded, and then it and canbusversion both hold the text of bytes 2 to the
     * end.
     */
    public static String strCanVersion = "---";

    /**
     * Field initializers run before this body, so mReceiver already exists when it is registered
     * below. mContext is assigned first because the bind and the receiver both use it.
     */
    public CanbusCarInfoPanelListener(Context mContext) {
        this.mContext = mContext;
        // Publishes this instance statically before any other work. An exception thrown later in
        // the constructor would still leave it reachable.
        mCanbusCarInfoPanelListener = this;
        //绑定车身CAN服务类
        bindCanbusService();

        //动态注册广播
        {
            // The filter admits exactly the two actions that mReceiver tests, so its getAction()
            // comparisons only ever see these values.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.solvatro.action.havalh2rearcamera");
            intentFilter.addAction("com.solvatro.action.readyRebootInnerCanData");
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Remote proxy for the car-info service. It is null until onServiceConnected runs, and
     * startListener's handler tests it for null before forwarding each frame.
     */
    public ICanbusCarInfoService mCanbusCarInfoService;
    /**
     * True while a bind request has been accepted but no connection has arrived yet. It is written
     * from the binder callbacks and read from the frame handler, hence volatile. The handler
     * rebinds only while it is false, so a stream of frames cannot pile up bind requests.
     */
    private volatile boolean mBindPending;

    /**
     * Binds by explicit component with BIND_AUTO_CREATE. Each call creates a fresh
     * ServiceConnection, and the boolean returned by bindService decides whether a bind counts as
     * pending.
     */
    private void bindCanbusService() {
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.CanbusCarInfoService);
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // Wraps the binder in the AIDL proxy. From this point the frame handler forwards
                // frames instead of trying to bind.
                mCanbusCarInfoService = ICanbusCarInfoService.Stub.asInterface(iBinder);
                // Clearing the flag here lets a later failure in the handler start a new bind.
                mBindPending = false;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // rebind when the service goes away
                try {
                    // The proxy field keeps the old binder. A call through a dead binder throws a
                    // RemoteException, which the frame handler catches and answers with its own
                    // bind attempt when none is pending.
                    bindCanbusService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // bindService returns false when the service cannot be found or bound. mBindPending then
        // stays false, so the next frame retries through startListener's handler.
        mBindPending = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Context used for broadcasts, activity starts, settings access and the bind. It is set once,
     * in the constructor.
     */
    private Context mContext;

    // rear camera switch and reboot notice broadcasts
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Runs for the two actions registered in the constructor; any other action would skip both
        // branches.
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.solvatro.action.havalh2rearcamera")) {
                // A missing extra counts as false, which reports the panoramic park view as off.
                boolean isBackCamConnect = intent.getBooleanExtra("haval_h2_hiworld_rear_camera_switch", false);
                try {
                    // Exceptions from the media-channel updater are printed and swallowed, so the
                    // receiver returns normally.
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(isBackCamConnect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals("com.solvatro.action.readyRebootInnerCanData")) {
                // showMyToast shows the toast again every second and cancels it after 3000 ms.
                showMyToast(Toast.makeText(mContext, "Transfer completed,Ready to reboot...", Toast.LENGTH_LONG), 3000);
            }
        }
    };


    /**
     * Handles source commands carried on 0x55, 0x80 frames, and only while Util.isCanbusCmdPorting
     * is true. Byte 2 picks the action: 1 sets a radio band from byte 3 and a preset from byte 4;
     * 2, 4, 5 and 7 request a front-seat source; 3 broadcasts a key. A RemoteException from the
     * radio calls propagates to canbusAirStatusChanged, which catches it.
     */
    private void ProcessFordRaiseSrcCmd(Context context, byte[] data)
            throws RemoteException {
        // This gate is the reverse of isDisablePanelKey: these commands are handled only while
        // porting is on.
        if (!Util.isCanbusCmdPorting(context))
            return;

        if (0x55 != data[0])
            return;

        // Byte 1 is masked to 0..255 before the comparison, because 0x80 as a signed byte is -128
        // and would never equal the int 0x80.
        if ((0xff & (data[1])) != 0x80)
            return;

        Log.i("ProcessFordRaiseSrcCmd", "ProcessFordRaiseSrcCmd");

        // Byte 2 values 6, 8 and above fall to default and do nothing.
        switch (data[2]) {
            case 1:
                // Byte 3 values 0, 1 and 2 select FM1 to FM3, and 0x10 and 0x11 select AM1 and
                // AM2. Any other value leaves the band as it is but still reaches the preset step.
                if (data[3] == 0) {
                    changeBand(CANBUS_BAND_TYPE.FM1);
                } else if ((data[3] == 1)) {
                    changeBand(CANBUS_BAND_TYPE.FM2);
                } else if (data[3] == 2) {
                    changeBand(CANBUS_BAND_TYPE.FM3);
                } else if ((data[3] == 0x10)) {
                    changeBand(CANBUS_BAND_TYPE.AM1);
                } else if (data[3] == 0x11) {
                    changeBand(CANBUS_BAND_TYPE.AM2);
                }

                // Byte 4 is passed on as a zero-based preset index, so 0..5 covers the six
                // presets. playPresetChann opens the radio app instead when the radio is not in
                // front.
                if (data[4] <= 5) {
                    //play preset channel
                    playPresetChann(data[4]);
                }
                break;
            case 2:
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                break;
            case 3:
                // Byte 3 of 0 sends value 15 and 1 sends 14. Any other byte 3 still sends the
                // broadcast, without a value extra.
                Intent intent = new Intent("solvatro_can_keypress");
                if (data[3] == 0) {
                    intent.putExtra("value", 15);
                } else if (data[3] == 1) {
                    intent.putExtra("value", 14);
                }
                context.sendBroadcast(intent);
                break;
            case 4:
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.BTAUDIO.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                break;
            case 5:
                // Switches to the disc source and then forwards a small number from bytes 3 and 4
                // as a key.
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MPEG.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);

                Intent intent2 = new Intent("solvatro_can_keypress");
                // Bytes 3 and 4 form a little-endian count. Values up to 10 are sent offset by 32:
                // byte 3 = 4 and byte 4 = 0 give 4 + 32 = 36. Larger counts send nothing, though
                // the source switch has already been requested.
                if ((data[3] + 256 * data[4]) <= 10) {
                    intent2.putExtra("value", data[3] + 256 * data[4] + 32);
                    context.sendBroadcast(intent2);
                }
                break;
            case 7:
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.AUX1.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes panel keys from 0x55, 0x40 frames while panel keys are enabled. Byte 3 is the press
     * state and byte 2 the key. Action is taken on release, when the previous state was 1 or 2 and
     * the new one is 0; the key code then selects a broadcast value, a source switch or the
     * car-info app.
     */
    private void ProcessVolvoPanelKey(Context context, byte[] data)
            throws RemoteException {
        if (0x55 != data[0])
            return;
        // isDisablePanelKey returns true while command porting is on, and this drops every panel
        // key before the edge state is touched.
        if (isDisablePanelKey(mContext)) {
            return;
        }

        // Frames of other kinds return before the edge state is touched, so they cannot break a
        // press and release pair.
        if (0x40 != data[1])
            return;

        // Byte 3 is the current press state. A previous state of either 1 or 2 counts as pressed
        // for the release test below.
        keyStatusNow = data[3];
        // act on key release
        if (((keyStatusRec == 1) || (keyStatusRec == 2)) && (keyStatusNow == 0)) {
            Intent intent = new Intent("solvatro_can_keypress");
            // The key comes from byte 2 of the release frame, not the press frame. The
            // source-switch cases 0x0c to 0x0f and the car-info case 0x10 still reach the
            // broadcast below without a value extra. So does any unlisted code such as 0x11.
            switch (data[2]) {
                case 1:
                    intent.putExtra("value", 7);
                    break;
                case 2:
                    intent.putExtra("value", 8);
                    break;
                case 3:
                    intent.putExtra("value", 46);
                    break;
                case 4:
                    intent.putExtra("value", 45);
                    break;
                case 5:
                    intent.putExtra("value", 47);
                    break;
                case 6:
                    intent.putExtra("value", 48);
                    break;
                case 7:
                    intent.putExtra("value", 31);
                    break;
                case 8:
                    intent.putExtra("value", 133);
                    break;
                case 9:
                    intent.putExtra("value", 3);
                    break;
                case 0xa:
                    intent.putExtra("value", 49);
                    break;
                case 0xb:
                    intent.putExtra("value", 50);
                    break;
                case 0xc:
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.NAVIGATION.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                    break;
                case 0xd:
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.FM.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                    break;
                case 0xe:
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                    break;
                case 0xf:
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.BTPHONE.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                    break;
                case 0x10:
                    canbusEnterCarinfo();
                    break;
                case 0x12:
                    intent.putExtra("value", 33);
                    break;
                case 0x13:
                    intent.putExtra("value", 34);
                    break;
                case 0x14:
                    intent.putExtra("value", 35);
                    break;
                case 0x15:
                    intent.putExtra("value", 36);
                    break;
                case 0x16:
                    intent.putExtra("value", 37);
                    break;
                case 0x17:
                    intent.putExtra("value", 38);
                    break;
                case 0x18:
                    intent.putExtra("value", 39);
                    break;
                case 0x19:
                    intent.putExtra("value", 40);
                    break;
                case 0x1a:
                    intent.putExtra("value", 41);
                    break;
                case 0x1b:
                    intent.putExtra("value", 63);
                    break;
                default:
                    break;
            }

            context.sendBroadcast(intent);
        }

        // Stored on every accepted frame, presses included, so the release test on the next frame
        // compares against this one.
        keyStatusRec = data[3];
    }

    /**
     * Broadcasts key value 3 depending on the flag and the stored volume. With the flag true it
     * sends only if the volume is not 0; with the flag false it sends only if the volume is 0.
     * Nothing is sent in the other two combinations.
     */
    private void actionGlonassWork(boolean volvoScrnShowglonass) {
        // Read from Settings.System with 15 as the default. An unset value therefore counts as
        // non-zero, and the true path sends the key.
        int volume = android.provider.Settings.System
                .getInt(mContext.getContentResolver(),
                        "REP_CAN_CUR_VOL",
                        15);

        // The same intent serves both paths; only one of them can send it in a call.
        Intent intent = new Intent("solvatro_can_keypress");

        if (volvoScrnShowglonass) {
            if (volume != 0) {

                intent.putExtra("value", 3);
                mContext.sendBroadcast(intent);
            }
        } else {
            glonassStRec = true;

            if (volume == 0) {
                intent.putExtra("value", 3);
                mContext.sendBroadcast(intent);
            }
        }

        this.glonassStRec = volvoScrnShowglonass;
    }

    /**
     * Decodes the frame held in mCanbusInfoByteArray. Both right-camera helpers run first on every
     * frame. Then a first else-if chain, keyed on Util.getCantype() and the leading bytes, handles
     * at most one branch, a second chain does the same, and a row of independent checks follows.
     * Every exception is printed and swallowed. The frame goes to UpgradeControler.dealWithA8Msg
     * after the try, but any return inside the try, such as a disabled-panel return, leaves before
     * that handoff.
     */
    private void canbusAirStatusChanged() {
        try {
            // These calls run before every type branch and may already write keyStatusRec,
            // keyStatusNow and the static camera flags for this frame. The first helper acts only
            // while command porting is on; the second acts regardless of it.
            startOpenRightVisualCam(mCanbusInfoByteArray);
            startOpenRightVisualCamExtra(mCanbusInfoByteArray);

            // First chain. Each branch tests the CAN type, and some also test the header byte. The
            // first match ends the chain, so a type listed in two branches is handled here only by
            // the earlier branch for frames that pass its test.
            if ((Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD ||
                    Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD)
                    && mCanbusInfoByteArray[0] == (byte) 0x55) {

                // Keys act on the press frame (byte 3 = 1) without release tracking, and byte 2
                // selects the mapping.
                if (mCanbusInfoByteArray[1] == 0x21 && mCanbusInfoByteArray[3] == 01) {

                    // Returning here skips the rest of decoding and the upgrade handoff after the
                    // try.
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }

                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    // The case labels cast to byte because byte 2 is compared as a signed value.
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x01:
                            keyIntent.putExtra("value", 134);
                            break;
                        case (byte) 0x02:
                            keyIntent.putExtra("value", 45);
                            break;
                        case (byte) 0x03:
                            keyIntent.putExtra("value", 46);
                            break;
                        case (byte) 0x06:
                            // 0x06 sends a return key through ServiceUtils and also broadcasts
                            // value 17.
                            ServiceUtils.keyReturn();
                            keyIntent.putExtra("value", 17);
                            break;
                        case (byte) 0x16:
                            keyIntent.putExtra("value", 17);
                            break;
                        case (byte) 0x24:
                            keyIntent.putExtra("value", 139);
                            break;
                        case (byte) 0x28:
                            keyIntent.putExtra("value", 14);
                            break;
                        case (byte) 0x2b:
                            keyIntent.putExtra("value", 52);
                            break;
                        case (byte) 0x2f:
                            keyIntent.putExtra("value", 151);
                            break;
                        case (byte) 0x35:
                            keyIntent.putExtra("value", 183);
                            break;
                        case (byte) 0x36:
                            keyIntent.putExtra("value", 58);
                            break;
                        case (byte) 0x37:
                            // 0x37 calls getRadioAction on the radio MCU command instance and then
                            // requests the FM source. No broadcast value is set.
                            McuCmdManager.getInstance(McuCmdManager.RadioMcuCmd.class).getRadioAction();
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x38:
                            keyIntent.putExtra("value", 20);
                            break;
                        case (byte) 0x39:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x47:
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case (byte) 0x48:
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case (byte) 0x49:
                            canbusEnterFileExpoler();
                            break;
                        case (byte) 0x4b:
                            changeBand(CANBUS_BAND_TYPE.ALL);
                            break;
                        case (byte) 0x5b:
                            keyIntent.putExtra("value", 21);
                            break;
                        case (byte) 0x5c:
                            keyIntent.putExtra("value", 20);
                            break;
                        default:
                            break;
                    }
                    // Sent for every byte 2, so the cases handled by a source switch, a band
                    // change or the file app also emit a broadcast without a value extra.
                    mContext.sendBroadcast(keyIntent);
                } else if (mCanbusInfoByteArray[1] == 0x22) {
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    if (mCanbusInfoByteArray[2] == 0x01) {

                        // Only 0..40 is accepted, so byte 3 = 25 sets volume 25. Bytes 0x80 and
                        // above are negative as signed values and are rejected as well.
                        if (mCanbusInfoByteArray[3] <= 40 && mCanbusInfoByteArray[3] >= 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).setVolumeVal((int) mCanbusInfoByteArray[3]);
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x02) {
                        // Preset buttons 1..6 map to zero-based indexes 0..5, and only while FM is
                        // the front seat's current valid source.
                        if (mCanbusInfoByteArray[3] <= 6 && mCanbusInfoByteArray[3] >= 1) {
                            if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                RadioManager.getRadioManager().playPresetFreq(mCanbusInfoByteArray[3] - 1);
                            }

                        }
                    }
                    // No path in this branch adds a value, so this broadcast always goes out
                    // without one.
                    mContext.sendBroadcast(keyIntent);

                } else if ((mCanbusInfoByteArray[1] & 0xFF) == 0xE9) {
                    //panoramic status
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", (SettingManager.getInstance().getPanoramicCameraSwitch() == true) ? 1 : 2);
                    //panoramic mode
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicMode", Util.getIntFromByteWithBit(mCanbusInfoByteArray[3], 0, 4));
                    //park report
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[3], 6));
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_HIWORLD
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2018_HIWORLD) {

                // A 0x55, 0xE8 frame carries camera state: two bits of byte 2 set the wide and
                // overlook flags, and byte 5 is a park status that is reported only when it
                // changes.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xe8) {

                    Log.i("refreshWideCamStatus", "------mCanbusInfoByteArray[0]==0x55&&mCanbusInfoByteArray[1]==(byte)0xE8");
                    // Wide comes from bit 1 and overlook from bit 0 of byte 2, as the
                    // Util.getIntByBit arguments give; they are written on every such frame.
                    setCamWide(Util.getIntByBit(mCanbusInfoByteArray[2], 1));
                    setCamOverlook(Util.getIntByBit(mCanbusInfoByteArray[2], 0));

                    byte keyCode;
                    keyCode = mCanbusInfoByteArray[5];
                    // keyStatusRec takes the new byte 5 and keyStatusNow holds the last reported
                    // value. detectParkPanoramic fires only on a difference, with true when the
                    // value is 1.
                    keyStatusRec = keyCode;
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = keyStatusRec;

                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 1);

                    }

                }

                //process ford hiworld knob
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x22) {
                    // Knob frame 0x55, 0x22: byte 2 picks volume (1) or tune (2), and byte 3 is a
                    // signed step count.
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    // Any other byte 2 is ignored, but the disabled-panel return above has already
                    // been checked.
                    if(mCanbusInfoByteArray[2]==0x01) {
                        // A high nibble of 0xF marks an anticlockwise count, which is rebuilt as
                        // 0xFF - value + 1. For 0xFD, which is -3 as a byte, 255 + 3 + 1 = 259,
                        // and the byte cast gives 3 steps.
                        if ((byte) (mCanbusInfoByteArray[3] & 0xf0) ==(byte)0xf0) {//anti clock wise
                            canbusKnobContrl("VOLUME", false, (byte) (((0xff - mCanbusInfoByteArray[3]) + 1)));
                        } else {//clock wise
                            // Clockwise counts pass through unchanged, so 0x02 is two steps up.
                            // canbusKnobContrl caps any count at 10.
                            canbusKnobContrl("VOLUME", true, mCanbusInfoByteArray[3]);
                        }
                    }else if(mCanbusInfoByteArray[2]==0x02){
                        if ((byte) (mCanbusInfoByteArray[3] & 0xf0) ==(byte)0xf0) {//anti clock wise
                            canbusKnobContrl("TUNE", false, (byte) (((0xff - mCanbusInfoByteArray[3]) + 1)));
                        } else {//clock wise
                            canbusKnobContrl("TUNE", true, mCanbusInfoByteArray[3]);
                        }

                    }
                }

                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xd3) {
                    byte leftFrontDoorClosed = mCanbusInfoByteArray[2];
                    byte rightFrontDoorClosed = mCanbusInfoByteArray[3];
                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xe0) {
                    // A 0x55, 0xE0 frame is a media command; byte 2 picks radio, disc, shuffle,
                    // repeat or Bluetooth control.
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x01:
                            // Byte 3 values 1..4 select FM1, FM2, AM1 and AM2. Other values do
                            // nothing.
                            switch (mCanbusInfoByteArray[3]) {
                                case 0x01:
                                    changeBand(CANBUS_BAND_TYPE.FM1);
                                    break;
                                case 0x02:
                                    changeBand(CANBUS_BAND_TYPE.FM2);
                                    break;
                                case 0x03:
                                    changeBand(CANBUS_BAND_TYPE.AM1);
                                    break;
                                case 0x04:
                                    changeBand(CANBUS_BAND_TYPE.AM2);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 0x02:
                            // With the radio in front, bytes 3 and 4 become a frequency after a
                            // band switch. Otherwise only the FM source is requested, and the
                            // frequency in this frame is dropped.
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                try {
                                    if (RadioManager.getRadioManager() != null) {
                                        // AM text is the two unsigned bytes joined as decimal
                                        // digits, so 15 and 30 give "1530".
                                        String strFreq = (mCanbusInfoByteArray[3] & 0xff) + "" + (mCanbusInfoByteArray[4] & 0xff) + "";
                                        Log.i("panel key test ford hiworld", "AM strFreq=" + strFreq);
                                        RadioManager.getRadioManager().changeBandAm1();
                                        // SystemClock.sleep blocks the calling thread for 500 ms
                                        // between the band change and setting the frequency.
                                        SystemClock.sleep(500);
                                        RadioManager.getRadioManager().setCurrentFreq(strFreq);
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 0x03:
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                try {
                                    if (RadioManager.getRadioManager() != null) {
                                        // FM text joins the two unsigned bytes around a dot, so 98
                                        // and 7 give "98.7".
                                        String strFreq = (mCanbusInfoByteArray[3] & 0xff) + "." + (mCanbusInfoByteArray[4] & 0xff);
                                        Log.i("panel key test ford hiworld", "FM strFreq=" + strFreq);
                                        RadioManager.getRadioManager().changeBandFm1();
                                        SystemClock.sleep(500);
                                        RadioManager.getRadioManager().setCurrentFreq(strFreq);
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 0x04:
                            // Byte 3 is a one-based preset. Subtracting 1 and masking gives 0..5
                            // for 1..6, while 0 becomes 255.
                            playPresetChann((mCanbusInfoByteArray[3] - 1) & 0xff);
                            break;
                        case 0x05:
                            // Byte 3 of 1 steps back and 2 steps forward; other values do nothing.
                            if (mCanbusInfoByteArray[3] == 1) {
                                DiscService.getDiscService(mContext).prev();
                            } else if (mCanbusInfoByteArray[3] == 2) {
                                DiscService.getDiscService(mContext).next();
                            }
                            break;
                        case 0x06:
                            // The track number is byte 3 read unsigned, so 0..255.
                            DiscService.getDiscService(mContext).gotoTrack(mCanbusInfoByteArray[3] & 0xff);
                            break;
                        case 0x07:
                            if (mCanbusInfoByteArray[3] == 1) {
                                DiscService.getDiscService(mContext).play();
                            } else if (mCanbusInfoByteArray[3] == 2) {
                                DiscService.getDiscService(mContext).pause();
                            }
                            break;
                        case 0x08:
                            // Codes 0x08 and 0x09 both request shuffle on and 0x0a turns it off.
                            // 0x0b asks for folder repeat, and 0x0c and 0x0d turn repeat-one on
                            // and off.
                            canbusSndCdRepeatCmd("SHUFFLE", true);
                            break;
                        case 0x09:
                            canbusSndCdRepeatCmd("SHUFFLE", true);
                            break;
                        case 0x0a:
                            canbusSndCdRepeatCmd("SHUFFLE", false);
                            break;
                        case 0x0b:
                            canbusSndCdRepeatCmd("FOLDER", true);
                            break;
                        case 0x0c:
                            canbusSndCdRepeatCmd("REPEAT_ONE", true);
                            break;
                        case 0x0d:
                            canbusSndCdRepeatCmd("REPEAT_ONE", false);
                            break;
                        case 0x16:
                            // Play/pause is sent only when getA2dpCurrentState() returns 140; any
                            // other state ignores the key.
                            if (BluetoothServiceManager.getBluetoothManager().getA2dpCurrentState() == 140) {
                                BluetoothServiceManager.getBluetoothManager().avrcpPlayOrPause();
                            }
                            break;
                        default:
                            break;
                    }
                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x21) {

                    // Key frame 0x55, 0x21: byte 2 is the key and byte 3 the press state.
                    byte subCode = mCanbusInfoByteArray[3];

                    //for sync 2
                    keyStatusNow = subCode;
                    // The key code is taken only on press frames, so byte 2 of the release frame
                    // does not matter.
                    if (subCode == 0x01) {
                        cdmNow = mCanbusInfoByteArray[2];
                    }
                    // On release the stored key is translated by the sync-key table below and
                    // broadcast before the disable check, so this broadcast goes out even while
                    // panel keys are disabled. An unknown code translates to 0xFF and is sent as
                    // the byte -1.
                    if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
                        int key = parseFordHiworldSyncKey(cdmNow);
                        sendSyncKeyInSyncView((byte) key);
                    }

                    // While panel keys are disabled the edge state is still advanced, so the next
                    // press and release pair is still tracked.
                    if (isDisablePanelKey(mContext)) {
                        Log.i("FORD_HIWORLD", "RETURN BUTTON");
                        keyStatusRec = keyStatusNow;
                        return;
                    } else {

                        Intent intent = new Intent("solvatro_can_keypress");
                        Log.i("FORD_HIWORLD", "RETURN BUTTON 00000");
                        // The mapped actions fire only on the step from 1 to 0.
                        if (keyStatusRec == 1 && keyStatusNow == 0) {

                            // Uses the code saved on the press frame; unlisted codes reach the
                            // broadcast below with no value.
                            switch (cdmNow) {

                                case 0x01:
                                    intent.putExtra("value", 134);
                                    break;
                                case 0x02:
                                    // Seek commands apply only while FM is the front seat's
                                    // current valid source. Otherwise nothing happens apart from
                                    // the empty broadcast that follows.
                                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                        RadioManager.getRadioManager().seekUp();
                                    }
                                    break;
                                case 0x03:
                                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                        RadioManager.getRadioManager().seekDown();
                                    }
                                    break;
                                case 0x05:
                                    // This branch uses the enum form of audioChannelRequest on
                                    // SourceSwitchManager for some keys and the ordinal form on
                                    // SourceSwitchService for others.
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.EQ, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x0a:
                                    intent.putExtra("value", 33);
                                    break;
                                case (byte) 0x0b:
                                    intent.putExtra("value", 34);
                                    break;
                                case (byte) 0x0c:
                                    intent.putExtra("value", 35);
                                    break;
                                case (byte) 0x0d:
                                    intent.putExtra("value", 36);
                                    break;
                                case (byte) 0x0e:
                                    intent.putExtra("value", 37);
                                    break;
                                case (byte) 0x0f:
                                    intent.putExtra("value", 38);
                                    break;
                                case (byte) 0x10:
                                    intent.putExtra("value", 17);
                                    break;
                                case (byte) 0x11:
                                    intent.putExtra("value", 31);
                                    break;
                                case (byte) 0x12:
                                    canbusEnterCarinfo();
                                    break;
                                case (byte) 0x13:
                                    intent.putExtra("value", 183);
                                    break;
                                case (byte) 0x17:
                                    intent.putExtra("value", 45);
                                    break;
                                case (byte) 0x18:
                                    intent.putExtra("value", 46);
                                    break;
                                case (byte) 0x19:
                                    intent.putExtra("value", 47);
                                    break;
                                case (byte) 0x1a:
                                    intent.putExtra("value", 48);
                                    break;
                                case (byte) 0x1f://aux
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    break;
                                case (byte) 0x24:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x28://bt music
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    break;
                                case (byte) 0x2a:
                                    intent.putExtra("value", 17);
                                    break;
                                case (byte) 0x2c:
                                    intent.putExtra("value", 2);
                                    break;
                                case (byte) 0x2d:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x30:
                                    intent.putExtra("value", 39);
                                    break;
                                case (byte) 0x31:
                                    intent.putExtra("value", 40);
                                    break;
                                case (byte) 0x32:
                                    intent.putExtra("value", 41);
                                    break;
                                case (byte) 0x33:
                                    intent.putExtra("value", 32);
                                    break;
                                case (byte) 0x3a:
                                    intent.putExtra("value", 130);
                                    break;
                                case (byte) 0x3b:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x3c:
                                    intent.putExtra("value", 48);
                                    break;
                                case (byte) 0x3d:
                                    intent.putExtra("value", 47);
                                    break;
                                case (byte) 0x3e:
                                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                        RadioManager.getRadioManager().seekUp();
                                    }
                                    break;
                                case (byte) 0x3f:
                                    intent.putExtra("value", 52);
                                    break;
                                case (byte) 0x40:
                                    // The value depends on backlight status: 133 when it reports
                                    // 0x01 and 57 otherwise. btnBackLight applies the same rule.
                                    if (Backlight.getInstance().getBacklightStatus()== 0x01) {
                                        intent.putExtra("value", 133);
                                    } else {
                                        intent.putExtra("value", 57);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Sent on every release, including source-switch and seek cases that
                            // leave the intent without a value.
                            mContext.sendBroadcast(intent);
                            // Copied only on release here; the disabled path above copies it as
                            // well.
                            keyStatusRec = keyStatusNow;
                        } else {
                            // Frames that are not a release return here without copying
                            // keyStatusNow into keyStatusRec.
                            return;
                        }
                    }

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_HIWORLD) {
                // This type acts on press frames only (byte 3 = 1), without release tracking.
                if (mCanbusInfoByteArray[0] == 0x55) {
                    if (mCanbusInfoByteArray[1] == 0x21 && mCanbusInfoByteArray[3] == 01) {

                        // The disable check comes after the frame test, so other frame kinds of
                        // this type are still processed.
                        if (isDisablePanelKey(mContext)) {
                            return;
                        }

                        Intent keyIntent = new Intent("solvatro_can_keypress");
                        switch (mCanbusInfoByteArray[2]) {
                            case (byte) 0x01:
                                keyIntent.putExtra("value", 134);
                                break;
                            case (byte) 0x02:
                                keyIntent.putExtra("value", 21);
                                break;
                            case (byte) 0x03:
                                keyIntent.putExtra("value", 20);
                                break;
                            case (byte) 0x05:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.EQ.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case (byte) 0x0a:
                                // Codes 0x0a to 0x0f play presets 0 to 5 directly.
                                playPresetChann(0);
                                break;
                            case (byte) 0x0b:
                                playPresetChann(1);
                                break;
                            case (byte) 0x0c:
                                playPresetChann(2);
                                break;
                            case (byte) 0x0d:
                                playPresetChann(3);
                                break;
                            case (byte) 0x0e:
                                playPresetChann(4);
                                break;
                            case (byte) 0x0f:
                                playPresetChann(5);
                                break;
                            case (byte) 0x10:
                                keyIntent.putExtra("value", 17);
                                break;
                            case (byte) 0x11:
                                keyIntent.putExtra("value", 31);
                                break;
                            case (byte) 0x17:
                                keyIntent.putExtra("value", 45);
                                break;
                            case (byte) 0x18:
                                keyIntent.putExtra("value", 46);
                                break;
                            case (byte) 0x19:
                                keyIntent.putExtra("value", 47);
                                break;
                            case (byte) 0x1a:
                                keyIntent.putExtra("value", 48);
                                break;
                            case (byte) 0x28:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case (byte) 0x2a:
                                keyIntent.putExtra("value", 49);
                                break;
                            case (byte) 0x2c:
                                keyIntent.putExtra("value", 2);
                                break;
                            case (byte) 0x2d:
                                keyIntent.putExtra("value", 129);
                                break;
                            case (byte) 0x30:
                                keyIntent.putExtra("value", 39);
                                break;
                            case (byte) 0x31:
                                keyIntent.putExtra("value", 40);
                                break;
                            case (byte) 0x32:
                                keyIntent.putExtra("value", 41);
                                break;
                            case (byte) 0x33:
                                keyIntent.putExtra("value", 32);
                                break;
                            case (byte) 0x34:
                                keyIntent.putExtra("value", 63);
                                break;
                            case (byte) 0x35:
                                keyIntent.putExtra("value", 64);
                                break;
                            case (byte) 0x3a:
                                keyIntent.putExtra("value", 130);
                                break;
                            case (byte) 0x3c:
                                keyIntent.putExtra("value", 48);
                                break;
                            case (byte) 0x3d:
                                keyIntent.putExtra("value", 47);
                                break;
                            case (byte) 0x3f:
                                keyIntent.putExtra("value", 151);
                                break;
                            case (byte) 0x41:
                                keyIntent.putExtra("value", 183);
                                break;
                            case (byte) 0x43:
                                keyIntent.putExtra("value", 3);
                                break;
                            default:
                                break;
                        }
                        // Sent for every byte 2, with no value for the source and preset cases or
                        // unlisted codes.
                        mContext.sendBroadcast(keyIntent);
                    }
                    if (mCanbusInfoByteArray[1] == 0x22) {
                        // Single knob step. The Util helper called with 0 and 7 on byte 3 must
                        // give 1, and then bit 7 of byte 3 chooses value 7 when set and 8 when
                        // clear.
                        if (mCanbusInfoByteArray[2] == 0x01 && Util.getIntFromByteWithBit(mCanbusInfoByteArray[3], 0, 7) == 1) {
                            if (isDisablePanelKey(mContext)) {
                                return;
                            }
                            Intent keyIntent = new Intent("solvatro_can_keypress");
                            if (Util.getIntByteWithBit(mCanbusInfoByteArray[3], 7)) {
                                keyIntent.putExtra("value", 7);
                            } else {
                                keyIntent.putExtra("value", 8);
                            }
                            mContext.sendBroadcast(keyIntent);
                        }
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE
                    && mCanbusInfoByteArray[0] == 0x55 && (mCanbusInfoByteArray[1] & 0xff) == 0x80) { //FORD raise board
                // Only 0x55, 0x80 frames of this type stop here. Its other frames go on down the
                // chain to the later branch for the same type.
                ProcessFordRaiseSrcCmd(mContext, mCanbusInfoByteArray);
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE) {
                if (mCanbusInfoByteArray[0] == 0x55 && (mCanbusInfoByteArray[1] == 0x40)) {
                    Intent intent = new Intent("solvatro_can_keypress");
                    // Byte 2 of 0 requests FM, 1 broadcasts 130 and 2 requests AUX1. Only case 1
                    // sends a broadcast.
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x01:
                            intent.putExtra("value", 130);
                            mContext.sendBroadcast(intent);
                            break;
                        case (byte) 0x02:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        default:
                            break;
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE) {

                // Handled only while command porting is on, which is the reverse of the panel-key
                // gate.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x56 && Util.isCanbusCmdPorting(mContext)) {
                    Intent intent = new Intent("solvatro_can_keypress");

                    // Created on first use so that the disc commands below have a manager.
                    if (mpegplayerManager == null) {
                        mpegplayerManager = MpegplayerManager.getMpegplayerManager(mContext);
                    }



                    // When byte 2 is 0x20 and bytes 4 and 5 are both 0, byte 3 selects a band. Any
                    // other pair is a frequency, which is passed to playRadioFreq.
                    if (mCanbusInfoByteArray[2] == 0x20) {//radio contrl
                        if (mCanbusInfoByteArray[4] == 0x00 && mCanbusInfoByteArray[5] == 0x00) {
                            switch (mCanbusInfoByteArray[3]) {
                                case (byte) 0x00://fm1
                                    changeBand(CANBUS_BAND_TYPE.FM1);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        // After a band change with the radio in front, an empty
                                        // byte array is handed to Util.reportCanbusInfo.
                                        Util.reportCanbusInfo(new byte[]{});
                                    }

                                    break;
                                case (byte) 0x01://fm2
                                    changeBand(CANBUS_BAND_TYPE.FM2);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }
                                    break;
                                case (byte) 0x02://am1
                                    changeBand(CANBUS_BAND_TYPE.AM1);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }
                                    break;
                                case (byte) 0x03://am2
                                    changeBand(CANBUS_BAND_TYPE.AM2);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            //freq change
                            playRadioFreq(mCanbusInfoByteArray[4], mCanbusInfoByteArray[5]);
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x22) {
                        // FM preset 1..6. Nothing happens while the radio is not in front.
                        // Otherwise the band is forced to FM1 with a 50 ms pause when the current
                        // band is not FM1..FM3, and then the zero-based preset plays.
                        if (mCanbusInfoByteArray[3] > 0 && mCanbusInfoByteArray[3] <= 6) {//preset
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                if (!isBandFm()) {
                                    changeBand(CANBUS_BAND_TYPE.FM1);
                                    SystemClock.sleep(50);
                                }

                                playPresetChann(mCanbusInfoByteArray[3] - 1);
                            }
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x23) {
                        // AM preset 1..6. The code switches to AM1 unless AM1 or AM2 is current.
                        // There is no radio-in-front test here, but changeBand and playPresetChann
                        // open the radio app when the radio is not in front.
                        if (mCanbusInfoByteArray[3] > 0 && mCanbusInfoByteArray[3] <= 6) {//preset
                            if (!isBandAm()) {
                                changeBand(CANBUS_BAND_TYPE.AM1);
                                SystemClock.sleep(50);
                            }
                            playPresetChann(mCanbusInfoByteArray[3] - 1);
                        }

                    } else if (mCanbusInfoByteArray[2] == 0x10) {//radio key panel
                        // 0x10 broadcasts value 130 with no further bytes read.
                        intent.putExtra("value", 130);
                        mContext.sendBroadcast(intent);
                    } else if (mCanbusInfoByteArray[2] == 0x11) {//disc contrl

                        // Byte 3 values 0x01 and 0x02 both call play(); 0x03 to 0x06 map to
                        // shuffle, repeat, previous and next.
                        switch (mCanbusInfoByteArray[3]) {
                            case (byte) 0x01://play
                            case (byte) 0x02://stop
                                mpegplayerManager.play();
                                break;
                            case (byte) 0x03://shuffle
                                mpegplayerManager.shuffle();
                                break;
                            case (byte) 0x04://repeat
                                mpegplayerManager.repeat();
                                break;
                            case (byte) 0x05://prev
                                mpegplayerManager.prev();
                                break;
                            case (byte) 0x06://next
                                mpegplayerManager.next();
                                break;

                            default:
                                break;
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x12) {//disc contrl sel by num

                        // The title number is byte 4 * 256 + byte 3 using signed bytes, so 12 and
                        // 1 give 268.
                        mpegplayerManager.discGoto(MpegConstantsDef.K_SELECT.TITLE_SELECT, mCanbusInfoByteArray[4] * 256 + mCanbusInfoByteArray[3]);

                    }

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) {
                // The intent is created for every frame of this type, but only some paths send it.
                Intent intent = new Intent("solvatro_can_keypress");
                // 0x55, 0x7e: byte 2 of 0 sends return, 1 sets a band from byte 3 and 2 broadcasts
                // 130.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x7e) {
                    if (mCanbusInfoByteArray[2] == 0x00) {
                        ServiceUtils.keyReturn();
                    } else if (mCanbusInfoByteArray[2] == 0x01) {
                        switch (mCanbusInfoByteArray[3]) {
                            case (byte) 0x01:
                                changeBand(CANBUS_BAND_TYPE.AM1);
                                break;
                            case (byte) 0x02:
                                changeBand(CANBUS_BAND_TYPE.AM2);
                                break;
                            case (byte) 0x11:
                                changeBand(CANBUS_BAND_TYPE.FM1);
                                break;
                            case (byte) 0x12:
                                changeBand(CANBUS_BAND_TYPE.FM2);
                                break;
                            default:
                                break;
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x02) {
                        intent.putExtra("value", 130);
                        mContext.sendBroadcast(intent);
                    }
                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x7f) {
                    // 0x55, 0x7f: 1 sets a frequency from bytes 3 and 4, 2 plays a one-based
                    // preset or opens the radio app, and 0x11 controls the disc while the disc
                    // task is in front.
                    if (mCanbusInfoByteArray[2] == 0x01) {
                        playRadioFreq(mCanbusInfoByteArray[3], mCanbusInfoByteArray[4]);
                    } else if (mCanbusInfoByteArray[2] == 0x02) {
                        if (ServiceUtils.isTheFMTask(mContext)) {
                            // Byte 3 is one-based, so 1 plays preset 0.
                            playPresetChann(mCanbusInfoByteArray[3] - 1);
                        } else {
                            jump2RaidoApp();
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x11 && ServiceUtils.isTheDiscTask(mContext)) {
                        switch (mCanbusInfoByteArray[3]) {
                            case (byte) 0x00:
                            case (byte) 0x01:
                                intent.putExtra("value", 17);
                                break;
                            case (byte) 0x02:
                                intent.putExtra("value", 47);
                                break;
                            case (byte) 0x03:
                                intent.putExtra("value", 48);
                                break;
                            case (byte) 0x04:
                                canbusSndCdRepeatCmd("SHUFFLE", true);
                                break;
                            case (byte) 0x06:
                                canbusSndCdRepeatCmd("REPEAT_ONE", true);
                                break;
                            default:
                                break;
                        }
                        // The shuffle and repeat cases send this broadcast without a value.
                        mContext.sendBroadcast(intent);
                    }
                }
            }

            // Second chain, independent of the first. A frame can be handled by a branch above and
            // also by one here.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD && mCanbusInfoByteArray[0] == (byte) 0x55) {

                // Source selection needs bytes 3 and 4 both to be 0; byte 2 names the source.
                if (mCanbusInfoByteArray[1] == (byte) 0xe0 && mCanbusInfoByteArray[3] == 0 && mCanbusInfoByteArray[4] == 0) {

                    // isRepeat drops a frame whose byte 2 equals the last one handled, so a
                    // selection that is held or sent again switches source once. With two 0x21
                    // frames in a row, only the first requests FM.
                    if (isRepeat(mCanbusInfoByteArray[2])) {
                        return;
                    }
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x21:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.FM1);
                            break;
                        case 0x22:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.FM2);
                            break;
                        case 0x20:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case 0x23:
                            // The disc source is requested only when the DISC shared setting is
                            // true.
                            if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 0x24:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x25:// bt music
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x26:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x27:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        default:
                            break;
                    }

                }
                // The 0x74 frame is matched on byte 1 masked to 0..255.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && (mCanbusInfoByteArray[1] & 0Xff) == 0x74) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    // Byte 2 carries a key and byte 3 a one-based preset in the same frame. Both
                    // are handled, and then the key broadcast is sent.
                    switch (mCanbusInfoByteArray[2] & 0xff) {

                        case 0x00:
                            keyIntent.putExtra("value", 0);
                            break;
                        case 0x01:
                            keyIntent.putExtra("value", 45);
                            break;
                        case 0x02:
                            keyIntent.putExtra("value", 46);
                            break;
                        case 0x03:
                            keyIntent.putExtra("value", 47);
                            break;
                        case 0x04:
                            keyIntent.putExtra("value", 48);
                            break;
                        case 0x09:
                            keyIntent.putExtra("value", 17);
                            break;
                        case 0x0a:
                            keyIntent.putExtra("value", 50);
                            break;
                        case 0x0b:
                            keyIntent.putExtra("value", 52);
                            break;
                        case 0x0c://navigation
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        default:
                            break;
                    }
                    switch (mCanbusInfoByteArray[3]) {
                        case 0x01:
                            playPresetChann(0);
                            break;
                        case 0x02:
                            playPresetChann(1);
                            break;
                        case 0x03:
                            playPresetChann(2);
                            break;
                        case 0x04:
                            playPresetChann(3);
                            break;
                        case 0x05:
                            playPresetChann(4);
                            break;
                        case 0x06:
                            playPresetChann(5);
                            break;
                        default:
                            break;
                    }
                    // Sent even when byte 2 is unlisted or is the navigation code, with no value
                    // extra.
                    mContext.sendBroadcast(keyIntent);

                }


                if (mCanbusInfoByteArray[0] == (byte) 0x55) {
                    switch (mCanbusInfoByteArray[1]) {
                        case 0x52:
                            switch (mCanbusInfoByteArray[2]) {


                                case (byte) 0xda:

                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD && mCanbusInfoByteArray[0] == 0x55) {
                // The park view follows byte 5 of every 0x55, 0xE8 frame and is true when it is 1.
                if (mCanbusInfoByteArray[1] == (byte) 0xe8) {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(mCanbusInfoByteArray[5] == 0x01);
                }
            } else if (mCanbusInfoByteArray[0] == 0x04) {
                // Any frame whose byte 0 is 0x04 ends the chain here, whatever its type. Only the
                // listed types answer it, with the init report from SourceSwitchRepCanbus.
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE) {
                    // The reply is built from the context and the current type's ordinal, then
                    // handed to Util.reportCanbusInfo.
                    Util.reportCanbusInfo(SourceSwitchRepCanbus.getInstance().reportIinitInforToCAN(mContext, Util.getCantype().ordinal()));
                }
            } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0x50
                    && Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE) {
                // 0x55, 0x50 frames stop here for every type except the one excluded, so later
                // type branches never see them. Only the listed types act on them.
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE) {

                    // keyStatusRec gets the field read from byte 2 by ServiceUtils with arguments
                    // 6 and 2. keyStatusNow is loaded from the stored PanoramicStatus setting, not
                    // from the previous frame.
                    keyStatusRec = (byte) ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 6, 2);
                    int status = Settings.System.getInt(mContext.getContentResolver(),
                            "PanoramicStatus", 0);
                    keyStatusNow = (byte) status;
                    // On a difference the new value is stored, and the park view is reported on
                    // for 1 or 2 and off otherwise.
                    if (keyStatusNow != keyStatusRec) {
                        Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", keyStatusRec);
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 0x02
                                || keyStatusRec == 0x01);
                    }

                    // PanoramicMode is written on every such frame, whether or not the status
                    // changed.
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicMode", ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 0, 4));

                }
            } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0x32) {
                // 0x55, 0x32 frames stop here for every type. The listed types report the park
                // view as on when the field read from byte 2 equals 3.
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_BINARY) {

                    // The field is stored in keyStatusRec and reported only when it differs from
                    // keyStatusNow.
                    keyStatusRec = (byte) ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 2, 2);
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = keyStatusRec;
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(
                                ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 2, 2) == 3);
                    }

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE) {
                // 0x55, 0x62 selects a source from byte 2, and 0x55, 0x51 is a key frame.
                if (mCanbusInfoByteArray[0] == 0x55) {
                    if (mCanbusInfoByteArray[1] == 0x62) {
                        switch (mCanbusInfoByteArray[2]) {
                            case 0x00:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case 0x01:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case 0x02:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case 0x03:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            default:
                                break;
                        }
                    }
                    // Every 0x51 frame ends in a broadcast below, with or without a value.
                    if (mCanbusInfoByteArray[1] == 0x51) {
                        Intent intent = new Intent("solvatro_can_keypress");
                        // 0x87 and 0x16 fire on release, the other keys fire at once
                        if (mCanbusInfoByteArray[2] != (byte) 0x87 && mCanbusInfoByteArray[2] != 0x16 && !isPress) {
                            // Immediate keys: 0x81 and 0x82 step the volume through MiscService,
                            // and 0x85 and 0x86 broadcast 48 and 47.
                            switch (mCanbusInfoByteArray[2]) {
                                case (byte) 0x81:
                                    MiscService.getMiscService(RunService.getGlobalContext()).increase();
                                    break;
                                case (byte) 0x82:
                                    MiscService.getMiscService(RunService.getGlobalContext()).decrease();
                                    break;
                                case (byte) 0x85:
                                    intent.putExtra("value", 48);
                                    break;
                                case (byte) 0x86:
                                    intent.putExtra("value", 47);
                                    break;
                                default:
                                    break;
                            }
                        } else if (mCanbusInfoByteArray[3] == 1) {
                            // Press of a hold-type key: the key is remembered and acted on at
                            // release.
                            isPress = true;
                            key = mCanbusInfoByteArray[2];
                        } else if (mCanbusInfoByteArray[3] == 0) {
                            isPress = false;
                            // On release the remembered key is mapped. Pressing 0x87 stores -121
                            // in key, and the release then sends 134.
                            if (key == (byte) 0x87) {
                                intent.putExtra("value", 134);
                            } else if (key == 0x16) {
                                intent.putExtra("value", 17);
                            }
                        }
                        // Sent on every 0x51 frame, with no value for presses and unlisted keys.
                        mContext.sendBroadcast(intent);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD) {
                if ((mCanbusInfoByteArray[1] & 0xFF) == 0xE8) {
                    int status = 0;
                    // The park view is on when any of bytes 4 to 8 equals 1, so byte 7 = 1 alone
                    // turns it on. It is reported on every 0xE8 frame, with or without a change.
                    if (mCanbusInfoByteArray[4] == 1 || mCanbusInfoByteArray[5] == 1 || mCanbusInfoByteArray[6] == 1
                            || mCanbusInfoByteArray[7] == 1 || mCanbusInfoByteArray[8] == 1) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_COUPE_HIWORLD) {
                //HAVAL H6 COUPE
                int original_camera = Settings.System.getInt(mContext.getContentResolver(),
                        "HavalH6Coupe_original_camera", 0);

                // Handled here only while the original-camera setting is 0. With 1,
                // startOpenRightVisualCamExtra handles 0xE8 frames for this type instead.
                if(mCanbusInfoByteArray[1] == (byte) 0xe8&&original_camera==0){
                    int status = 0;
                    if (mCanbusInfoByteArray[5] == 0x01) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);
                }



            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD) {
                //HAVAL H6
                if (mCanbusInfoByteArray[1] == (byte) 0xe8) {
                    // The park view is on exactly when byte 5 is 0x01 and is sent on every 0xE8
                    // frame.
                    int status = 0;
                    if (mCanbusInfoByteArray[5] == 0x01) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.AT360_OTHER) {
                // Byte 0 is not checked in this branch. 0x92 reports the park view as on when byte
                // 3 is 2, and 0x94 turns it on when byte 3 or byte 4 is 1.
                if (mCanbusInfoByteArray[1] == (byte) 0x92) {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(mCanbusInfoByteArray[3] == 0x02);
                }

                if (mCanbusInfoByteArray[1] == (byte) 0x94) {
                    int status = 0;
                    if (mCanbusInfoByteArray[3] == 0x01 || mCanbusInfoByteArray[4] == 0x01) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.CHANGAN_BINARY) {
                // Acts only when the vehicle setting read here is 3. The park view then follows
                // the value ServiceUtils reads from byte 2 with arguments 7 and 1.
                if (Settings.System.getInt(mContext.getContentResolver(), "ChangAn_Car_Vehicle", 0) == 3) {
                    if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x30) {
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 7, 1) == 0x01);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PROJECT_3163_KZ) {
                // A 0x55, 0x74 frame with bytes 2 and 3 both zero only sets the static
                // UpgradeService.startUpgrade flag.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x74 && mCanbusInfoByteArray[2] == 0x00 && mCanbusInfoByteArray[3] == 0x00) {
                    //update canbus
                    UpgradeService.startUpgrade = true;

                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x73) {
                    //for update version

                    byte[] verImgByteArr = new byte[mCanbusInfoByteArray.length - 2];
                    // Copies bytes 2 to the end, so a 10-byte frame gives 8 characters of version
                    // text.
                    for (int i = 0; i < verImgByteArr.length; i++)
                        verImgByteArr[i] = mCanbusInfoByteArray[i + 2];
                    // new String(byte[]) decodes with the platform default charset.
                    canbusversion = new String(verImgByteArr);
                    strCanVersion = new String(verImgByteArr);
                    // Announces the new version text under the refreshCanVersion extra.
                    Intent intent = new Intent("hzbhdrefreshCanVersion");
                    intent.putExtra("refreshCanVersion", strCanVersion);
                    mContext.sendBroadcast(intent);

                }
            } else if(mCanbusInfoByteArray[0] == 39) {
                // Frames whose byte 0 is 39 stop the chain here for any type. They are handled
                // only when a pre camera is supported and the car is not reversing.
                if(ServiceUtils.canSupportPreCamera()){
                    //PRE CAMERA
                    if (!ServiceUtils.isReverse()) {
                        // Bit 6 of byte 2 is the view switch, and only a change from the stored
                        // value is processed. Only the rising edge toggles the view: turning it on
                        // opens the pre camera activity, and turning it off sends return.
                        if (rightViewSwitch != ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 6)) { //right camera switch
                            if (!rightViewSwitch && ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 6)) { //opening
                                isRightViewStatus = !isRightViewStatus;
                                if (isRightViewStatus) {
                                    Intent intent = new Intent();
                                    intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }else {
                                    ServiceUtils.keyReturn();
                                }
                            }
                            // Stored for both edges, so a falling edge only resets the tracker.
                            rightViewSwitch = ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 6); //update when differ
                        }
                        // With the panoramic camera enabled, bit 7 of byte 2 acts as the light
                        // bit. A rising bit opens the view unless isRightViewStatus is already
                        // true, and a falling bit closes it only when isRightViewStatus is true.
                        if (SettingManager.getInstance()!=null&&SettingManager.getInstance().getPanoramicCameraSwitch()&&rightLightSwitch != ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 7)) {
                            rightLightSwitch = ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 7);

                            if (rightLightSwitch) {
                                if (!isRightViewStatus) {
                                    isRightViewStatus = true;
                                    Intent intent = new Intent();
                                    intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                if (isRightViewStatus) {
                                    isRightViewStatus = false;
                                    ServiceUtils.keyReturn();
                                }
                            }
                        }
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE) {
                // The intent and log line are created for every frame of this type, but only
                // release frames send it.
                Intent intent = new Intent("solvatro_can_keypress");
                Log.e("mThreadQzOriginalScreennew", "solvatro_can_keypress");
                // Key frames 0x55, 0x02: byte 2 is the key and byte 3 the press state.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x02) {
                    switch ((int) (mCanbusInfoByteArray[2])) {
                        case 0x03:
                            intent.putExtra("value", 21);
                            break;
                        case 0x04:
                            intent.putExtra("value", 20);
                            break;
                        case 0x07:
                            intent.putExtra("value", 50);
                            break;
                        case 0x08:
                            intent.putExtra("value", 2);
                            break;
                        case 0x09:
                            Log.e("mThreadQzOriginalScreennew", "");
                            intent.putExtra("value", 3);
                            break;
                        case 0x0a:
                            intent.putExtra("value", 52);
                            break;
                        case 0x0c:
                            intent.putExtra("value", 17);
                            break;
                        case 0x11:
                            intent.putExtra("value", 52);
                            break;
                        case 0x12:
                            intent.putExtra("value", 45);
                            break;
                        case 0x13:
                            intent.putExtra("value", 46);
                            break;
                        case 0x14:
                            intent.putExtra("value", 47);
                            break;
                        case 0x15:
                            intent.putExtra("value", 48);
                            break;
                        case 0x16:
                            intent.putExtra("value", 17);
                            break;
                        case 0x17:
                            intent.putExtra("value", 20);
                            break;
                        default:
                            break;
                    }
                    // Acts on release, when the previous state was 1 and the current one is 0.
                    // Byte 2 of the release frame picks the value. 0x0B also requests the
                    // Bluetooth phone source, and since it has no value the broadcast before it is
                    // empty.
                    if (keyStatusRec == (byte) 0x01 && mCanbusInfoByteArray[3] == 0) {
                        Log.e("mThreadQzOriginalScreennew", "");
                        mContext.sendBroadcast(intent);
                        if (mCanbusInfoByteArray[2] == 0x0B) {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                        }
                    }
                    // Every key frame updates the previous state, presses included.
                    keyStatusRec = mCanbusInfoByteArray[3];
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE && mCanbusInfoByteArray[1] == 0x50) {
                // This type's 0x50 frames reach this branch because the earlier 0x55, 0x50 branch
                // excludes it.
                Intent intent = new Intent("solvatro_can_keypress");
                Log.e("mThreadQzOriginalScreennew", "solvatro_can_keypress");
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x50) {
                    switch ((int) (mCanbusInfoByteArray[2])) {
                        case 0x01:
                            intent.putExtra("value", 14);
                            break;
                        case 0x02:
                            intent.putExtra("value", 15);
                            break;
                    }
                    // Each such frame broadcasts and requests the Bluetooth phone source. Byte 2
                    // of 1 or 2 adds value 14 or 15.
                    if (mCanbusInfoByteArray[1] == 0x50) {
                        Log.e("mThreadQzOriginalScreennew", "");
                        mContext.sendBroadcast(intent);
                        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE) {
                // 0x55, 0xD3: byte 2 selects AM, FM, music, Bluetooth, AUX, navigation, or the
                // normal source for 0.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xd3) {
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x20: //am
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case 0x21: //fm
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case 0x22: //music
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x23: //bt
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x24: //aux
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x25: //nav
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE) {
                // Byte 2 is the panoramic state. It is compared with the PanoramicStatus_now
                // setting rather than with the previous frame.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    keyStatusRec = mCanbusInfoByteArray[2];
                    int status = Settings.System.getInt(mContext.getContentResolver(),
                            "PanoramicStatus_now", 0);
                    keyStatusNow = (byte) status;
                    if (keyStatusNow != keyStatusRec) {
                        Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus_now", keyStatusRec);
                        // The stored PanoramicStatus uses swapped codes: state 1 writes 2 and
                        // state 2 writes 1. Other states leave it unchanged.
                        switch (mCanbusInfoByteArray[2]) {
                            case 0x01:
                                Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", 0x02);
                                break;
                            case 0x02:
                                Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", 0x01);
                                break;
                        }
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 0x02 || keyStatusRec == 0x01);
                    }

                    // PanoramicMode is copied from byte 3 on every 0x40 frame.
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicMode", mCanbusInfoByteArray[3]);
                }

            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE) {
                // 0x55, 0x40: byte 2 picks a band or a source, and 0x09 toggles FM through
                // changeBand.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x01: //am
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case 0x02:
                            changeBand(CANBUS_BAND_TYPE.FM1);
                            break;
                        case 0x03:
                            changeBand(CANBUS_BAND_TYPE.FM2);
                            break;
                        case 0x04:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x05:
                        case 0x06:
                        case 0x0a:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x07:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x08:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x09:
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                // The park view is true exactly when byte 2 is 0x01 and is sent on every such
                // frame.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(mCanbusInfoByteArray[2] == 0x01);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.VOLVO_XFY) {

                // Delegates to the panel-key decoder above, which checks the header itself.
                ProcessVolvoPanelKey(mContext, mCanbusInfoByteArray);

            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE) {
                // A frame with byte 0 of 0x05 carries park status without the 0x55 header. The
                // value DataHandleUtils reads from byte 1 with index 1 is reported on every such
                // frame.
                if (mCanbusInfoByteArray[0] == 0x05) {//canbus park status
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(DataHandleUtils.getIntByteWithBit(mCanbusInfoByteArray[1], 1));
                }
                if (mCanbusInfoByteArray[0] == 0x55) {

                    // 0x24 and 0x25 each report the park view from one bit, and only when it
                    // changes. Both share the keyStatus pair, so frames of the two kinds that
                    // disagree produce a report each time.
                    if (mCanbusInfoByteArray[1] == 0x24) {
                        keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[3], 0);
                        if (keyStatusNow != keyStatusRec) {
                            keyStatusNow = keyStatusRec;
                            MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 1);
                        }
                    }
                    if (mCanbusInfoByteArray[1] == 0x25){
                        keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[2], 1);
                        if (keyStatusNow != keyStatusRec) {
                            keyStatusNow = keyStatusRec;
                            MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 1);
                        }
                    }
                    // 0x95 passes byte 2 == 1 to actionGlonassWork.
                    if(mCanbusInfoByteArray[1] == (byte)0x95){
                        actionGlonassWork(mCanbusInfoByteArray[2] == 0x01);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE) {
                // These types handle only 0x55, 0x95, which goes to actionGlonassWork.
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0x95) {
                    actionGlonassWork(mCanbusInfoByteArray[2] == 0x01);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) {
                // Sync keys for these types are forwarded only while command porting is on.
                if (Util.isCanbusCmdPorting(mContext)) {
                    // The header byte depends on Util.isCanSupplyXinbas: 0x01 when it is true and
                    // 0x20 otherwise.
                    if (Util.isCanSupplyXinbas()) {
                        if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x01) {
                            byte subCode = mCanbusInfoByteArray[3];
                            keyStatusNow = subCode;
                            // On release, byte 2 of the release frame is forwarded as the sync key
                            // without translation, unlike the table-based path, which uses the
                            // press code.
                            if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
                                int key = mCanbusInfoByteArray[2];
                                sendSyncKeyInSyncView((byte) key);
                            }
                            // Every matching frame advances the edge state.
                            keyStatusRec = keyStatusNow;
                        }
                    } else {
                        if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x20) {
                            byte subCode = mCanbusInfoByteArray[3];
                            keyStatusNow = subCode;
                            if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
                                int key = mCanbusInfoByteArray[2];
                                sendSyncKeyInSyncView((byte) key);
                            }
                            keyStatusRec = keyStatusNow;
                        }
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_VERTICAL_XFY) {

                Settings.System.getInt(mContext.getContentResolver(), "Toyota_Vertical_xfy_config", 0);

                // 0x55, 0x36: byte 2 selects AM, FM, disc, music, Bluetooth, AUX or navigation.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x36) {

                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x00:
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case (byte) 0x01:
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case (byte) 0x02:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x03:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x04:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x05:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x06:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;

                        default:
                            break;
                    }
                }

            }

            // The independent checks start here. Each runs after both chains, for any frame that
            // reached this point without a return.
            if ((mCanbusInfoByteArray[0] == (byte) 0x55
                    && Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD)
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKE_RENEGADE_HIWORLD) {
                // Key frames act on every frame without a press-state test. Byte 2 of 0x31 fills
                // the value from backlight status, and 0x32 calls canbusEnterFileExpoler.
                if (mCanbusInfoByteArray[1] == 0x21) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }

                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x01:
                            keyIntent.putExtra("value", 1);
                            break;
                        case (byte) 0x06:
                            keyIntent.putExtra("value", 50);
                            break;
                        case (byte) 0x09:
                            keyIntent.putExtra("value", 3);
                            break;
                        case (byte) 0x31:
                            btnBackLight(keyIntent);
                            break;
                        case (byte) 0x32:
                            canbusEnterFileExpoler();
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                }
                if (mCanbusInfoByteArray[1] == 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    String knobContrlType = "VOLUME";
                    boolean isClockWise;
                    int knobCount = 0;

                    // Volume steps are the previous position minus the current one, so 10 followed
                    // by 7 gives 3, which is read as three anticlockwise steps.
                    if (mCanbusInfoByteArray[2] == 1) {//volume knob
                        knobCount = currentVolumeKnob - mCanbusInfoByteArray[3];
                        currentVolumeKnob = mCanbusInfoByteArray[3];

                        knobContrlType = "VOLUME";
                    } else if (mCanbusInfoByteArray[2] == 2) {//tune knob
                        knobCount = currentTuneKnob - mCanbusInfoByteArray[3];
                        currentTuneKnob = mCanbusInfoByteArray[3];

                        knobContrlType = "TUNE";
                        // Tune moves are clamped to a single step per frame.
                        if (knobCount > 0) {
                            knobCount = 1;
                        } else if (knobCount < 0) {
                            knobCount = -1;
                        }
                    }

                    // A negative difference, meaning the position rose, is taken as clockwise. A
                    // difference of zero gives no steps.
                    if (knobCount < 0) {
                        isClockWise = true;
                    } else {
                        isClockWise = false;
                    }
                    // The absolute difference is cast to byte, and canbusKnobContrl caps it at 10.
                    canbusKnobContrl(knobContrlType, isClockWise, (byte) Math.abs(knobCount));
                }
            }

            // This check and the ones after it run whatever the chains above did.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H2_HIWORLD && mCanbusInfoByteArray[0] == (byte) 0x55) {
                if ((mCanbusInfoByteArray[1] & 0xFF) == 0xE8) {

                    // Byte 2 of a 0x55, 0xE8 frame opens or closes the right camera when it
                    // differs from keyStatusRec, opening only for 1.
                    if (mCanbusInfoByteArray[2] != keyStatusRec) {
                        openRightVisualCamera(mCanbusInfoByteArray[2] == 1);
                    }

                    // Stored on every 0xE8 frame, so the same byte value does not act twice.
                    keyStatusRec = mCanbusInfoByteArray[2];
                }

                //h2 panel keys
                if (mCanbusInfoByteArray[1] == (byte) 0x21) {
                    // Panel keys act on every 0x21 frame, with no press-state tracking.
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x01:
                            keyIntent.putExtra("value", 1);
                            break;
                        case 0x02:
                            keyIntent.putExtra("value", 45);
                            break;
                        case 0x03:
                            keyIntent.putExtra("value", 46);
                            break;
                        case 0x2c:
                            keyIntent.putExtra("value", 131);
                            break;
                        case 0x3f:
                            keyIntent.putExtra("value", 151);
                            break;
                        case 0x43:
                            keyIntent.putExtra("value", 3);
                            break;
                        case 0x47:
                            keyIntent.putExtra("value", 14);
                            break;
                        case 0x48:
                            keyIntent.putExtra("value", 15);
                            break;
                        case 0x49:
                            keyIntent.putExtra("value", 62);
                            break;
                        case 0x4a:
                            keyIntent.putExtra("value", 58);
                            break;
                        case 0x4b:
                            keyIntent.putExtra("value", 128);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                }
                if (mCanbusInfoByteArray[1] == 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    int knobCount = 0;
                    boolean isClockWise;
                    // Only the volume knob (byte 2 = 1) is handled. Any other knob leaves the
                    // count at 0, and the call below then does nothing.
                    if (mCanbusInfoByteArray[2] == 1) {//volume knob
                        knobCount = currentVolumeKnob - mCanbusInfoByteArray[3];
                        currentVolumeKnob = mCanbusInfoByteArray[3];
                    }
                    if (knobCount < 0) {
                        isClockWise = true;
                    } else {
                        isClockWise = false;
                    }
                    canbusKnobContrl("VOLUME", isClockWise, (byte) Math.abs(knobCount));
                }

            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE) {
                // Panel frames go to the panel parser below. 0x55, 0x40 stores byte 2 as
                // PanoramicStatus.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x50) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    parseThrumpchiRaisePanel(mCanbusInfoByteArray);
                } else if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x40) {
                    //panoramic camera status
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", mCanbusInfoByteArray[2]);
                }
            }

            // 0x24 frames are panel keys, and 0x40 frames report the park view.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x24) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    parseBestX80RaisePanel(mCanbusInfoByteArray);
                }
                // Byte 0 is not checked here. The park view is off when byte 2 is 0 and on
                // otherwise, on every such frame.
                if (mCanbusInfoByteArray[1] == (byte) 0x40) {
                    if (mCanbusInfoByteArray[2] == 0) {
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(false);
                    } else {
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(true);
                    }
                }

            }

            // 0x21 frames go to the key parser and 0x22 frames to the generic knob decoder, both
            // only while panel keys are enabled.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_HIWORLD
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_AXELA_HIWORLD) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x21) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    parseMazdaHiworldKey(mCanbusInfoByteArray);
                } else if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    gneralHiworldKonb(mCanbusInfoByteArray);
                }
            }

            // 0x55, 0x2F frames go to the key parser below.
            if ((Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE)) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x2f) {
                    parseToyotaSimpleldKey(mCanbusInfoByteArray);
                }
            }

            // The park flag is the bit DataHandleUtils reads from byte 3 at index 7.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MITSUBISHI_OUTLANDER_2014_SIMPLE
                    && mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x24) {
                int panoramicNow = DataHandleUtils.getIntByBit(mCanbusInfoByteArray[3], 7);
                // The last value is held in the panoramicNow setting rather than a field, and the
                // report fires only when it changes.
                if (Settings.System.getInt(mContext.getContentResolver(), "panoramicNow", 0) != panoramicNow) {
                    Settings.System.putInt(mContext.getContentResolver(), "panoramicNow", panoramicNow);
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(panoramicNow == 1);
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_6_LUZHENG) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x11) {
                    // Byte 2 of 1 switches to AUX2 unless it is already current. Any other value
                    // returns to the normal source, and only when AUX2 is current, so other
                    // sources are not replaced.
                    if (mCanbusInfoByteArray[2] == 1) { //open
                        if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) != channelManagerDef.MEDIA_SOURCE_ID.AUX2) {
                            SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX2, channelManagerDef.SEAT_TYPE.front_seat, null);
                        }
                    } else {//close
                        if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2) {
                            SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                        }
                    }
                }
            }


            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_TEANA_08_SIMPLE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x10) {
                    // Bit 7 of byte 2 is the open flag and is acted on only when it changes.
                    // Opening switches to AUX2 and closing returns to the normal source, each only
                    // if needed.
                    keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[2], 7);
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = keyStatusRec;
                        if (keyStatusNow == 1) {
                            //open
                            if (!isAux2()) {
                                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX2, channelManagerDef.SEAT_TYPE.front_seat, null);
                            }
                        } else {
                            //close
                            if (isAux2()) {
                                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                            }
                        }
                    }
                }
            }

            if ((Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PSA_RAISE || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE)) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    // The park view follows bit 7 of byte 2, reported on a change.
                    keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[2], 7);
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = keyStatusRec;
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusNow == 1);
                    }


                    // All four camera flags are cleared first, so at most one is set after the
                    // switch. Mode 3 leaves only overlook at 1, and mode 0 leaves all four at 0.
                    setCamStandard(0);
                    setCamWide(0);
                    setCamOverlook(0);
                    setCamFullWide(0);

                    // The mode is the field DataHandleUtils reads from byte 2 with arguments 0 and
                    // 4.
                    switch (DataHandleUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 0, 4)) {
                        case 1://standard
                            setCamStandard(1);
                            break;
                        case 2://full wide view
                            setCamFullWide(1);
                            break;
                        case 3://bird view
                            setCamOverlook(1);
                            break;
                        case 4://wide view
                            setCamWide(1);
                            break;
                        case 0:
                        default:
                            break;

                    }
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GM_HIWORLD) {
                // Keys act on press frames (byte 3 = 1) without edge tracking. Unlisted keys still
                // send an empty broadcast.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x21 && mCanbusInfoByteArray[3] == 01) {
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x17:
                            keyIntent.putExtra("value", 45);
                            break;
                        case (byte) 0x18:
                            keyIntent.putExtra("value", 46);
                            break;
                        case (byte) 0x19:
                            keyIntent.putExtra("value", 47);
                            break;
                        case (byte) 0x1a:
                            keyIntent.putExtra("value", 48);
                            break;
                        case (byte) 0x1f:
                            keyIntent.putExtra("value", 141);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                }
            }

            // Buick Excelle gt 2015 panel key
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE
                    && mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x02) {
                // Only press frames, with byte 3 of 1, reach the key parser.
                if (mCanbusInfoByteArray[3] == 1) {
                    parseSimpleBuickExcelle2015Key(mCanbusInfoByteArray);
                }
            }

            // FORD raise panel key
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) {
                // Press frames 0x55, 0x20 of this type go to its key parser. This runs
                // independently of the first chain's branches for the same type.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x20) {
                    if (mCanbusInfoByteArray[3] == 1) {
                        parseRaiseFordEscape2017Key(mCanbusInfoByteArray);
                    }
                }
            }

            // Mazda 3 / Mazda 6 2017 panel key
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_3_MAZDA_6_2017_XINBAS) {
                // Only 0x23 gets a value; other keys still send an empty broadcast.
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x01 && mCanbusInfoByteArray[3] == 1) {
                    Intent intent = new Intent("solvatro_can_keypress");
                    if (mCanbusInfoByteArray[2] == 0x23) {
                        intent.putExtra("value", 79);
                    }
                    mContext.sendBroadcast(intent);
                }
            }

            // The parser checks the header itself.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE) {
                parseSimpleNissanMuranoKey(mCanbusInfoByteArray);
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.RENAUL_DACIA_SIMPLE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x94) {
                    // Byte 2 is stored raw as a setting. Byte 3 values 1..4 set exactly one of the
                    // four camera flags, and any other value clears all four.
                    Settings.System.putInt(mContext.getContentResolver(), "system_107_support_panoramic", mCanbusInfoByteArray[2]);
                    setCamStandard(mCanbusInfoByteArray[3] == 1 ? 1 : 0);
                    setCamWide(mCanbusInfoByteArray[3] == 2 ? 1 : 0);
                    setCamOverlook(mCanbusInfoByteArray[3] == 3 ? 1 : 0);
                    setCamFullWide(mCanbusInfoByteArray[3] == 4 ? 1 : 0);
                }
            }

        } catch (RemoteException e) {
            // RemoteException and every other exception, including index errors from short frames,
            // are printed and swallowed, so one bad frame does not stop the handler.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs for each frame that reaches this point after decoding. A null frame, or a return
        // inside the try, skips it.
        if (mContext != null && mCanbusInfoByteArray != null) {
            UpgradeControler.getInstance().dealWithA8Msg(mContext, mCanbusInfoByteArray);
        }
    }

    /**
     * Starts the car-info main activity by explicit component in a new task. A failure such as a
     * missing activity is printed.
     */
    private void canbusEnterCarinfo() {
        this.mContext.getPackageManager();
        new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.MainActivity");
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.MainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while reversing. getLaunchIntentForPackage returns null when the package is
     * absent, and the resulting startActivity failure is caught and printed.
     */
    private void canbusEnterFileExpoler() {
        if (!ServiceUtils.isReverse()) {
            try {
                Intent launchIntent = this.mContext.getPackageManager().getLaunchIntentForPackage("com.estrongs.android.pop");
                this.mContext.startActivity(launchIntent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drives disc repeat or shuffle to the requested state by calling repeat() or shuffle() as
     * many times as needed, after reading the current state. Disc type ordinal 6 handles
     * repeat-one and shuffle only, ordinals 0 and 7 add folder repeat, and other disc types are
     * ignored.
     */
    private void canbusSndCdRepeatCmd(String mode, Boolean on) {
        if (this.mpegplayerManager == null) {
            this.mpegplayerManager = MpegplayerManager.getMpegplayerManager(this.mContext);
        }
        // For this disc type, turning REPEAT_ONE on presses repeat once from REPEAT_ALL and does
        // nothing from other modes. Turning it off presses once, and only from REPEAT_ONE. FOLDER
        // requests are ignored.
        if (this.mpegplayerManager.getDiscType().ordinal() == 6) {
            if (mode.equals("REPEAT_ONE")) {
                if (on.booleanValue()) {
                    // Already in the requested mode: no press.
                    if (this.getCdRepeatType().equals(mode)) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        this.mpegplayerManager.repeat();
                    }
                } else if (this.getCdRepeatType().equals(mode)) {
                    // Turning repeat-one off here takes one press.
                    this.mpegplayerManager.repeat();
                } else if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                    return;
                }
            } else if (mode.equals("SHUFFLE")) {
                if (on.booleanValue()) {
                    if (this.mpegplayerManager.getShuffleMode() == 1) {
                        return;
                    }
                    // Shuffle mode 1 counts as on, and shuffle() is called only when the state
                    // differs. Requesting on while the mode is 0 calls it once.
                    this.mpegplayerManager.shuffle();
                } else {
                    if (this.mpegplayerManager.getShuffleMode() != 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                }
            } else if (mode.equals("FOLDER")) {
                return;
            }
        } else if (!(this.mpegplayerManager.getDiscType().ordinal() != 0 && this.mpegplayerManager.getDiscType().ordinal() != 7)) {
            if (mode.equals("REPEAT_ONE")) {
                if (on.booleanValue()) {
                    if (this.getCdRepeatType().equals(mode)) {
                        return;
                    }
                    // From REPEAT_ALL one press reaches REPEAT_ONE; from REPEAT_FOLDER two presses
                    // are needed.
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        this.mpegplayerManager.repeat();
                    } else if (this.getCdRepeatType().equals("REPEAT_FOLDER")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    }
                } else if (this.getCdRepeatType().equals(mode)) {
                    // Repeat-one off takes two presses, from REPEAT_ONE through REPEAT_FOLDER to
                    // REPEAT_ALL.
                    this.mpegplayerManager.repeat();
                    SystemClock.sleep(50L);
                    this.mpegplayerManager.repeat();
                } else {
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_FOLDER")) {
                        // Off from REPEAT_FOLDER takes one press to REPEAT_ALL.
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    }
                }
            } else if (mode.equals("SHUFFLE")) {
                if (on.booleanValue()) {
                    if (this.mpegplayerManager.getShuffleMode() == 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                } else {
                    if (this.mpegplayerManager.getShuffleMode() != 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                }
            } else if (mode.equals("FOLDER")) {
                if (on.booleanValue()) {
                    if (this.getCdRepeatType().equals(mode)) {
                        return;
                    }
                    // Folder on from REPEAT_ALL takes two presses, and from REPEAT_ONE one press.
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    } else if (this.getCdRepeatType().equals("REPEAT_ONE")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    }
                } else if (this.getCdRepeatType().equals(mode)) {
                    // Folder off from REPEAT_FOLDER takes one press to REPEAT_ALL.
                    this.mpegplayerManager.repeat();
                    SystemClock.sleep(50L);
                } else {
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        return;
                    }
                    // Folder off from REPEAT_ONE takes two presses, ending at REPEAT_ALL.
                    if (this.getCdRepeatType().equals("REPEAT_ONE")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                        this.mpegplayerManager.repeat();
                    }
                }
            }
        }
    }

    /**
     * Changes the band only when the radio task is in front and a manager exists; each listed type
     * returns right after its call. In every other case, including ALL, the radio app is opened
     * instead. A RemoteException is printed.
     */
    private void changeBand(CANBUS_BAND_TYPE type) {
        try {
            // The radio-in-front test comes first, so the radio manager is never asked to switch
            // bands in the background.
            if (ServiceUtils.isTheFMTask(this.mContext) && RadioManager.getRadioManager() != null) {
                switch (type) {
                    case FM: {
                        RadioManager.getRadioManager().bandFmChange();
                        return;
                    }
                    case AM: {
                        RadioManager.getRadioManager().bandAmChange();
                        return;
                    }
                    case FM1: {
                        RadioManager.getRadioManager().changeBandFm1();
                        return;
                    }
                    case FM2: {
                        RadioManager.getRadioManager().changeBandFm2();
                        return;
                    }
                    case FM3: {
                        RadioManager.getRadioManager().changeBandFm3();
                        return;
                    }
                    case AM1: {
                        RadioManager.getRadioManager().changeBandAm1();
                        return;
                    }
                    case AM2: {
                        RadioManager.getRadioManager().changeBandAm2();
                        return;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Radio not in front (or band ALL): open the radio app instead
            this.jump2RaidoApp();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * For frames whose byte 1 equals keyCode, toggles the right camera on release from bit 6 of
     * byte 3 and follows bit 7 as a light bit. The setting and foreground checks run on every
     * call, before the frame test.
     */
    private void enterRightCamSimple(int keyCode, byte[] message) {
        int rightCameraType = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RIGHT_CARMERA.getKey());
        boolean preCameraForeground = this.isForeground(this.mContext, "com.solvatro.misc.camera.PreCameraActivity");
        boolean auxForeground = this.isForeground(this.mContext, "com.solvatro.misc.auxin.MainActivity");
        if ((message[1] & 0xff) == keyCode) {
            // Toggle the right camera on key release (bit 6 goes from 1 to 0)
            if (Util.getIntByBit(message[3], 6) == 0 && this.keyStatusRec == 1) {
                this.openRightVisualCamera(!rightViewSwitch);
                rightViewSwitch = !rightViewSwitch;
            }
            // The bit is stored on every matching frame, so the next frame can see the 1 to 0
            // step.
            this.keyStatusRec = (byte) Util.getIntByBit(message[3], 6);
        }
        if ((message[1] & 0xff) == keyCode) {
            // A set bit 7 opens the camera. A clear bit closes it only when the activity for the
            // configured camera type is in front: the pre camera for type 0 and AUX for type 1.
            if (Util.getIntByBit(message[3], 7) == 1) {
                this.openRightVisualCamera(true);
            } else if (rightCameraType == 0 && preCameraForeground || rightCameraType == 1 && auxForeground) {
                this.openRightVisualCamera(false);
            }
        }
    }

    /**
     * Maps getRepeatMode() to the names used by canbusSndCdRepeatCmd. Each name has two codes
     * eight apart, and every unlisted code reads as REPEAT_OFF.
     */
    private String getCdRepeatType() {
        if (this.mpegplayerManager == null) {
            this.mpegplayerManager = MpegplayerManager.getMpegplayerManager(this.mContext);
        }
        // Codes 1 and 9 read as REPEAT_ONE, 2 and 10 as REPEAT_FOLDER, and 3 and 11 as REPEAT_ALL.
        switch (this.mpegplayerManager.getRepeatMode()) {
            case 1:
            case 9: {
                return "REPEAT_ONE";
            }
            case 2:
            case 10: {
                return "REPEAT_FOLDER";
            }
            case 3:
            case 11: {
                return "REPEAT_ALL";
            }
            default: {
                return "REPEAT_OFF";
            }
        }
    }

    /**
     * Generic absolute knob decoder. Byte 2 of 1 is volume and any other value is tune. The step
     * is previous minus new position, and zero or positive means down: 12 then 9 gives 3 down, and
     * 9 then 12 gives 3 up. Tune steps are not clamped to one here.
     */
    private void gneralHiworldKonb(byte[] message) {
        boolean isKeyUp = true;
        int step;
        String keyType;
        if (message[2] == 1) {
            step = this.currentVolumeKnob - message[3];
            this.currentVolumeKnob = message[3];
            keyType = "VOLUME";
        } else {
            step = this.currentTuneKnob - message[3];
            this.currentTuneKnob = message[3];
            keyType = "TUNE";
        }
        // A zero step also sets down, but canbusKnobContrl then sends nothing because the count is
        // 0.
        if (step >= 0) {
            isKeyUp = false;
        }
        this.canbusKnobContrl(keyType, isKeyUp, (byte) Math.abs(step));
    }

    /**
     * Panel keys count as disabled exactly when command porting is on.
     */
    private boolean isDisablePanelKey(Context context) {
        return Util.isCanbusCmdPorting(context);
    }

    /**
     * True when the current band text is FM1, FM2 or FM3. Each check queries the radio service
     * again.
     */
    private boolean isBandFm() {
        if (!this.isBandFm1() && !this.isBandFm2() && !this.isBandFm3()) {
            return false;
        }
        return true;
    }

    /**
     * Compares the front seat's current valid source with AUX2.
     */
    private boolean isAux2() {
        return SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2;
    }

    /**
     * Compares getCurrentBand() with "FM1". A missing manager or a RemoteException counts as
     * false.
     */
    private boolean isBandFm1() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("FM1")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isBandFm2() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("FM2")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isBandFm3() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("FM3")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the band text is AM1 or AM2, with the same fallback to false.
     */
    private boolean isBandAm() {
        if (!this.isBandAm1() && !this.isBandAm2()) {
            return false;
        }
        return true;
    }

    private boolean isBandAm1() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("AM1")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isBandAm2() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("AM2")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends up to 10 steps. Volume steps read the current volume first and skip when it is already
     * at 40 going up or at 0 going down. Tune steps broadcast value 48 (0x30) going up and 47
     * going down. Any other type calls increase or decrease with no limit. A zero or negative
     * repeat sends nothing.
     */
    private void canbusKnobContrl(String keyType, boolean isKeyUp, byte repeat) {
        Intent intent = new Intent("solvatro_can_keypress");
        byte repeat_contorl = repeat;
        // The cap compares signed bytes, so a count of 0x0C gives 10 steps.
        if (repeat > 10) {
            repeat_contorl = 10;
        }
        // If reading the volume throws, the last value read, initially 20, is used for the limit
        // test.
        int currentVolume = 20;
        for (int num = 0; num < repeat_contorl; ++num) {
            try {
                // Read again on every step, so the limit test uses the value reported at that
                // moment.
                currentVolume = SettingManager.getInstance().getVolumeValue();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            if (isKeyUp) {
                if (keyType.equals("VOLUME")) {
                    // At 40 or above, further up steps are skipped but the loop keeps counting.
                    if (currentVolume >= 40) continue;
                    MiscOperation.getMcuOperationInstant().increase();
                    continue;
                }
                if (keyType.equals("TUNE")) {
                    // The tune intent is reused on every step, with its value overwritten each
                    // time.
                    intent.putExtra("value", 0x30);
                    this.mContext.sendBroadcast(intent);
                    continue;
                }
                MiscOperation.getMcuOperationInstant().increase();
                continue;
            }
            if (keyType.equals("VOLUME")) {
                // At 0 or below, down steps are skipped.
                if (currentVolume <= 0) continue;
                MiscOperation.getMcuOperationInstant().decrease();
                continue;
            }
            if (keyType.equals("TUNE")) {
                intent.putExtra("value", 47);
                this.mContext.sendBroadcast(intent);
                continue;
            }
            MiscOperation.getMcuOperationInstant().decrease();
        }
    }

    /**
     * Stores status as keyStatusRec and returns true when it equals keyStatusNow. Otherwise it
     * records status there and returns false. Other decoders that write keyStatusNow change what
     * counts as a repeat.
     */
    private boolean isRepeat(byte status) {
        this.keyStatusRec = status;
        if (this.keyStatusNow == status) {
            return true;
        }
        this.keyStatusNow = status;
        return false;
    }

    /**
     * Starts the radio activity by an implicit action in a new task. No exception is caught here,
     * so a failed start propagates to the caller.
     */
    private void jump2RaidoApp() {
        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.fm");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }

    /**
     * No effect while reversing. Opening starts the AUX activity when the right-camera setting is
     * 1, and otherwise the pre camera if it is supported. Closing sends return only when one of
     * those two activities is on top, so other screens are left alone.
     */
    private void openRightVisualCamera(boolean open) {
        int rightCameraType = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RIGHT_CARMERA.getKey());
        if (!ServiceUtils.isReverse()) {
            if (open) {
                Intent intent = new Intent();
                if (rightCameraType == 1) {
                    intent.setComponent(SolvatroComponentName.AuxMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                } else if (ServiceUtils.canSupportPreCamera()) {
                    intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                }
            } else if (this.isForeground(this.mContext, SolvatroComponentName.AuxMainActivity.getClassName())
                    || this.isForeground(this.mContext, SolvatroComponentName.PreCameraMainActivity.getClassName())) {
                // Return is sent only after the top-activity check passes.
                ServiceUtils.keyReturn();
            }
        }
    }

    /**
     * Press frames record the key from byte 2, and on release the recorded key picks a value, with
     * 33 opening car info. Codes 2, 3, 9 and 10 are knob frames whose byte 3 is the step count,
     * passed to canbusKnobContrl. Byte 3 is also read as the press state, so a knob step of 1
     * records the knob code as the pressed key.
     */
    private void parseBestX80RaisePanel(byte[] message) {
        this.keyStatusNow = message[3];
        if (this.keyStatusNow == 1) {
            this.cdmNow = message[2];
        }
        // Release handling uses cdmNow. Unknown codes still send a broadcast without a value.
        if (this.keyStatusRec == 1 && this.keyStatusNow == 0) {
            Intent intent = new Intent("solvatro_can_keypress");
            switch (cdmNow) {
                case 1: {
                    intent.putExtra("value", 0x01);
                    break;
                }
                case 27: {
                    intent.putExtra("value", 0x1e);
                    break;
                }
                case 4: {
                    intent.putExtra("value", 0x03);
                    break;
                }
                case 26: {
                    intent.putExtra("value", 0x44);
                    break;
                }
                case 32: {
                    intent.putExtra("value", 0x34);
                    break;
                }
                case 31: {
                    intent.putExtra("value", 0x32);
                    break;
                }
                case 29: {
                    intent.putExtra("value", 0x0e);
                    break;
                }
                case 34: {
                    intent.putExtra("value", 0x3b);
                    break;
                }
                case 25: {
                    intent.putExtra("value", 0x03);
                    break;
                }
                case 11: {
                    intent.putExtra("value", 0x21);
                    break;
                }
                case 12: {
                    intent.putExtra("value", 0x22);
                    break;
                }
                case 13: {
                    intent.putExtra("value", 0x23);
                    break;
                }
                case 14: {
                    intent.putExtra("value", 0x24);
                    break;
                }
                case 15: {
                    intent.putExtra("value", 0x25);
                    break;
                }
                case 16: {
                    intent.putExtra("value", 0x26);
                    break;
                }
                case 30: {
                    intent.putExtra("value", 0x0f);
                    break;
                }
                case 24: {
                    intent.putExtra("value", 0x02);
                    break;
                }
                case 5: {
                    intent.putExtra("value", 0x83);
                    break;
                }
                case 21: {
                    intent.putExtra("value", 0x36);
                    break;
                }
                case 22: {
                    intent.putExtra("value", 0x1b);
                    break;
                }
                case 23: {
                    intent.putExtra("value", 0x44);
                    break;
                }
                case 20: {
                    intent.putExtra("value", 0x8b);
                    break;
                }
                case 28: {
                    intent.putExtra("value", 0xb6);
                    break;
                }
                case 8: {
                    intent.putExtra("value", 0x1e);
                    break;
                }
                case 6: {
                    intent.putExtra("value", 0x2d);
                    break;
                }
                case 7: {
                    intent.putExtra("value", 0x2e);
                    break;
                }
                case 18: {
                    intent.putExtra("value", 0x2d);
                    break;
                }
                case 17: {
                    intent.putExtra("value", 0x2e);
                    break;
                }
                case 19: {
                    intent.putExtra("value", 0x4c);
                    break;
                }
                case 33: {
                    this.canbusEnterCarinfo();
                }
            }
            // Sent for every release, including the car-info case, which sets no value.
            this.mContext.sendBroadcast(intent);
        }
        // Updated on every frame, knob frames included.
        this.keyStatusRec = (byte)this.keyStatusNow;
        // Knob codes: 2 is volume up, 3 volume down, 9 tune up and 10 tune down, each with byte 3
        // steps.
        if (message[2] == 2 || message[2] == 3 || message[2] == 9 || message[2] == 10) {
            switch (message[2]) {
                case 2: {
                    this.canbusKnobContrl("VOLUME", true, message[3]);
                    return;
                }
                case 3: {
                    this.canbusKnobContrl("VOLUME", false, message[3]);
                    return;
                }
                case 9: {
                    this.canbusKnobContrl("TUNE", true, message[3]);
                    return;
                }
                case 10: {
                    this.canbusKnobContrl("TUNE", false, message[3]);
                }
            }
            return;
        }
    }

    /**
     * Translates a panel key code to a sync key number. The four codes 0x17 to 0x1A share 0x0E,
     * the others map one to one, and anything unlisted returns 0xFF.
     */
    private int parseFordHiworldSyncKey(byte cmdByte) {
        Log.i("parseFordHiworldSyncKey", "cmd=" + cmdByte);
        int keyNumb;
        switch (cmdByte) {
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
                keyNumb = 0x0E;
                break;
            case 0X33:
                keyNumb = 0X20;
                break;
            case 0X02:
                keyNumb = 0X03;
                break;
            case 0X03:
                keyNumb = 0X04;
                break;
            case 0X0A:
                keyNumb = 0X21;
                break;
            case 0X0B:
                keyNumb = 0X22;
                break;
            case 0X0C:
                keyNumb = 0X23;
                break;
            case 0X0D:
                keyNumb = 0X24;
                break;
            case 0X0E:
                keyNumb = 0X25;
                break;
            case 0X0F:
                keyNumb = 0X26;
                break;
            case 0X30:
                keyNumb = 0X27;
                break;
            case 0X31:
                keyNumb = 0X28;
                break;
            case 0X32:
                keyNumb = 0X29;
                break;
            case 0X34:
                keyNumb = 0X2A;
                break;
            case 0X35:
                keyNumb = 0X2B;
                break;
            case 0X36:
                keyNumb = 0X5C;
                break;
            case 0X37:
                keyNumb = 0X5D;
                break;
            case 0X38:
                keyNumb = 0X5E;
                break;
            case 0X39:
                keyNumb = 0X5F;
                break;

            default:
                keyNumb = 0xFF;
                break;
        }
        return keyNumb;
    }


    /**
     * 解析一汽马自达面板信息
     *
     * @param canbusInfoByteArray
     */
    private void parseMazdaHiworldKey(byte[] canbusInfoByteArray) {
        // Press frames record the key and release frames act on it. 0x06 sends return and 0x54
        // calls canbusEnterFileExpoler, and both also send a broadcast without a value.
        keyStatusNow = canbusInfoByteArray[3];
        if (keyStatusNow == 0x01) {
            cdmNow = canbusInfoByteArray[2];
        }
        // act on key release
        if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
            // The release test above follows the shared pattern: previous state 1, current state
            // 0.
            Intent intent = new Intent("solvatro_can_keypress");
            switch (cdmNow) {
                case (byte) 0x06:
                    ServiceUtils.keyReturn();
                    break;
                case (byte) 0x16:
                    intent.putExtra("value", 17);
                    break;
                case (byte) 0x20:
                    intent.putExtra("value", 128);
                    break;
                case (byte) 0x2B:
                    intent.putExtra("value", 52);
                    break;
                case (byte) 0x17:
                    intent.putExtra("value", 45);
                    break;
                case (byte) 0x18:
                    intent.putExtra("value", 46);
                    break;
                case (byte) 0x19:
                    intent.putExtra("value", 47);
                    break;
                case (byte) 0x1A:
                    intent.putExtra("value", 48);
                    break;
                case (byte) 0x54:
                    canbusEnterFileExpoler();
                    break;

                case 0x2D:
                    intent.putExtra("value", 59);
                    break;

                case 0x09:
                    intent.putExtra("value", 3);
                    break;
                default:
                    break;
            }
            // Sent for every release, listed or not.
            mContext.sendBroadcast(intent);

        }
        // Updated on every frame so that the next release can be detected.
        keyStatusRec = keyStatusNow;
    }

    /**
     * Press-only keys. Byte 2 of 0x50 fills the value from backlight status, and unknown codes
     * send a broadcast without a value.
     */
    private void parseRaiseFordEscape2017Key(byte[] canbusInfoByteArray) {
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        switch (canbusInfoByteArray[2]) {
            case 0x30:
                keyNumb = 59;
                intent.putExtra("value", keyNumb);
                break;
            case 0x50:
                btnBackLight(intent);
                break;
            case 0x31:
                keyNumb = 50;
                intent.putExtra("value", keyNumb);
                break;
            case 0x32:
                keyNumb = 128;
                intent.putExtra("value", keyNumb);
                break;
            case 0x0b:
                keyNumb = 14;
                intent.putExtra("value", keyNumb);
                break;
            case 0x0c:
                keyNumb = 15;
                intent.putExtra("value", keyNumb);
                break;
        }
        // keyNumb only mirrors the value; the broadcast is what the caller sees.
        mContext.sendBroadcast(intent);
    }


    private void parseSimpleBuickExcelle2015Key(byte[] canbusInfoByteArray) {
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        switch (canbusInfoByteArray[2]) {
            case 0x54:
                keyNumb = 59;
                intent.putExtra("value", keyNumb);
                break;
            case 0x53:
                keyNumb = 151;
                intent.putExtra("value", keyNumb);
                break;
        }
        // Codes other than 0x54 and 0x53 send an empty broadcast.
        mContext.sendBroadcast(intent);
    }

    /**
     * Requires header 0x55. 0x20 frames act on press, when byte 3 is non-zero. 0x2F frames act on
     * every frame, and their codes 0x02 and 0x03 change the band instead of sending a value.
     */
    private void parseSimpleNissanMuranoKey(byte[] canbusInfoByteArray) {
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        if (canbusInfoByteArray[0] != (byte) 0x55) {
            return;
        }
        if (canbusInfoByteArray[1] == (byte) 0x20) {
            // A release frame (byte 3 of 0) returns before any broadcast.
            if (canbusInfoByteArray[3] == 0) {
                return;
            }
            switch (canbusInfoByteArray[2]) {
                case (byte) 0x01:
                    keyNumb = 7;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x02:
                    keyNumb = 8;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x03:
                    keyNumb = 45;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x04:
                    keyNumb = 46;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x15:
                    keyNumb = 50;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x09:
                    keyNumb = 14;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x0A:
                    keyNumb = 15;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x16:
                    keyNumb = 49;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x87:
                    keyNumb = 134;
                    intent.putExtra("value", keyNumb);
                    break;
            }
            // Unlisted 0x20 codes still send an empty broadcast.
            mContext.sendBroadcast(intent);
        } else if (canbusInfoByteArray[1] == (byte) 0x2F) {
            switch (canbusInfoByteArray[2]) {
                case (byte) 0x02:
                    changeBand(CANBUS_BAND_TYPE.FM1);
                    break;
                case (byte) 0x03:
                    changeBand(CANBUS_BAND_TYPE.FM2);
                    break;
                case (byte) 0x01:
                    keyNumb = 77;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x04:
                    keyNumb = 130;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x05:
                    keyNumb = 59;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x06:
                    keyNumb = 61;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x07:
                    keyNumb = 140;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x08:
                    keyNumb = 141;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x09:
                    keyNumb = 76;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x0a:
                    keyNumb = 139;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x0e:
                    keyNumb = 142;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x11:
                    keyNumb = 14;
                    intent.putExtra("value", keyNumb);
                    break;
                case (byte) 0x12:
                    keyNumb = 15;
                    intent.putExtra("value", keyNumb);
                    break;

            }
            // Band-change cases also end in this broadcast, without a value.
            mContext.sendBroadcast(intent);
        }
    }


//-----------------------------------THRUMPCHI按键-----------------------------------

    /**
     * 解析广汽传祺面板信息
     *
     * @param canbusInfoByteArray
     */
    private void parseThrumpchiRaisePanel(byte[] canbusInfoByteArray) {
        // Press frames record the key and release frames send its mapping; 0x0C sends return and
        // 0x27 opens car info.
        keyStatusNow = canbusInfoByteArray[3];
        Log.e("parseThrumpchiRaisePanel", "keyStatusNow=" + keyStatusNow);
        Log.e("parseThrumpchiRaisePanel", "keyStatusRec=" + keyStatusRec);
        Log.e("parseThrumpchiRaisePanel", "mCanbusInfoByteArray[2]=" + canbusInfoByteArray[2]);
        if (keyStatusNow == 0x01) {
            cdmNow = canbusInfoByteArray[2];
        }
        Log.e("parseThrumpchiRaisePanel", "cdmNow=" + cdmNow);
        // act on key release
        if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
            Intent intent = new Intent("solvatro_can_keypress");
            switch (cdmNow) {
                case (byte) 0x01:
                    intent.putExtra("value", 1);
                    break;
                case (byte) 0x02:
                    intent.putExtra("value", 31);
                    break;
                case (byte) 0x03:
                    intent.putExtra("value", 52);
                    break;
                case (byte) 0x04:
                    intent.putExtra("value", 2);
                    break;
                case (byte) 0x05:
                    intent.putExtra("value", 129);
                    break;
                case (byte) 0x06:
                    intent.putExtra("value", 45);
                    break;
                case (byte) 0x07:
                    intent.putExtra("value", 46);
                    break;
                case (byte) 0x08:
                    intent.putExtra("value", 58);
                    break;
                case (byte) 0x09:
                    intent.putExtra("value", 3);
                    break;
                case (byte) 0x0A:
                    intent.putExtra("value", 128);
                    break;
                case (byte) 0x0B:
                    intent.putExtra("value", 30);
                    break;
                case (byte) 0x0C:
                    ServiceUtils.keyReturn();
                    break;
                case (byte) 0x0D:
                case (byte) 0x29:
                    intent.putExtra("value", 14);
                    break;
                case (byte) 0x0E:
                    intent.putExtra("value", 3);
                    break;


                case (byte) 0x10:
                    intent.putExtra("value", 7);
                    break;
                case (byte) 0x11:
                    intent.putExtra("value", 8);
                    break;
                case (byte) 0x12:
                    intent.putExtra("value", 45);
                    break;
                case (byte) 0x13:
                    intent.putExtra("value", 46);
                    break;


                case (byte) 0x21:
                    intent.putExtra("value", 33);
                    break;
                case (byte) 0x22:
                    intent.putExtra("value", 34);
                    break;
                case (byte) 0x23:
                    intent.putExtra("value", 35);
                    break;
                case (byte) 0x24:
                    intent.putExtra("value", 36);
                    break;
                case (byte) 0x25:
                    intent.putExtra("value", 37);
                    break;
                case (byte) 0x26:
                    intent.putExtra("value", 38);
                    break;
                case (byte) 0x27:
                    canbusEnterCarinfo();
                    break;
                case (byte) 0x28:
                    intent.putExtra("value", 75);
                    break;
                case (byte) 0x2A:
                    intent.putExtra("value", 3);
                    break;
            }
            // Sent for every release, including cases that set no value.
            mContext.sendBroadcast(intent);
        }
        // Updated before the knob handling, which does not depend on the edge state.
        keyStatusRec = keyStatusNow;

        // knob keys are forwarded on every press state
        switch (canbusInfoByteArray[2]) {
            // Codes 0x10 to 0x13 are handled on every frame, with byte 3 as the step count, and a
            // frame carrying 0 sends nothing. They also appear in the release map above, so a knob
            // frame with count 1 followed by one with 0 also broadcasts 7, 8, 45 or 46.
            case (byte) 0x10:
                canbusKnobContrl("VOLUME", true, canbusInfoByteArray[3]);
                break;
            case (byte) 0x11:
                canbusKnobContrl("VOLUME", false, canbusInfoByteArray[3]);
                break;
            case (byte) 0x12:
                canbusKnobContrl("TUNE", true, canbusInfoByteArray[3]);
                break;
            case (byte) 0x13:
                canbusKnobContrl("TUNE", false, canbusInfoByteArray[3]);
                break;
        }
    }

    /**
     * 解析丰田Simple AD面板信息
     *
     * @param canbusInfoByteArray
     */
    private void parseToyotaSimpleldKey(byte[] canbusInfoByteArray) {
        // Acts on every 0x2F frame with no press state. 0x01 and 0x02 switch to the FM source and
        // then toggle AM or FM.
        int keyNumb = -1;
        Intent intent = new Intent("solvatro_can_keypress");
        switch (canbusInfoByteArray[2]) {
            case 0x01:
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM, channelManagerDef.SEAT_TYPE.front_seat, null);
                changeBand(CANBUS_BAND_TYPE.AM);
                break;
            case 0x02:
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM, channelManagerDef.SEAT_TYPE.front_seat, null);
                changeBand(CANBUS_BAND_TYPE.FM);
                break;
            case 0x03:
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG, channelManagerDef.SEAT_TYPE.front_seat, null);
                break;
            case 0x04:
                keyNumb = 141;
                intent.putExtra("value", keyNumb);
                break;
            case 0x05:
                keyNumb = 59;
                intent.putExtra("value", keyNumb);
                break;
            case 0x07:
                keyNumb = 140;
                intent.putExtra("value", keyNumb);
                break;
            case 0x08:
                keyNumb = 142;
                intent.putExtra("value", keyNumb);
                break;

            case 0x11:
                keyNumb = 14;
                intent.putExtra("value", keyNumb);
                break;
            case 0x12:
                keyNumb = 15;
                intent.putExtra("value", keyNumb);
                break;
            case 0x13:
                keyNumb = 45;
                intent.putExtra("value", keyNumb);
                break;
            case 0x14:
                keyNumb = 46;
                intent.putExtra("value", keyNumb);
                break;

        }

        // Sent for every code, with no value for the source cases and unlisted codes.
        mContext.sendBroadcast(intent);
    }



    /**
     * 根据收音机报的值，调整预设电台，与收音机对齐。。。
     *
     * @param toneValue
     * @throws RemoteException
     */
    private void playPresetChann(int toneValue) throws RemoteException {
        // With the radio in front it plays the zero-based preset toneValue. Otherwise it opens the
        // radio activity, and the preset is not played.
        if (ServiceUtils.isTheFMTask(mContext)) {
            try {
                // A missing radio manager skips the preset silently.
                if (RadioManager.getRadioManager() != null)
                    RadioManager.getRadioManager().playPresetFreq(toneValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Same action and flag as jump2RaidoApp.
            Intent intent = new Intent();
            intent.setAction("com.solvatro.intent.action.fm");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        }
    }

    /**
     * The two bytes form a little-endian 16-bit value. Without the radio in front this method only
     * opens the radio app.
     */
    private void playRadioFreq(byte first_byte, byte second_byte) {
        if (ServiceUtils.isTheFMTask(mContext) && RadioManager.getRadioManager() != null) {
            String freqStr;
            if (isBandFm()) {
                // In an FM band the value is hundredths. 0x3C and 0x27 give 39 * 256 + 60 = 10044,
                // which becomes about 100.44 after the float scaling.
                float freqFloat = (first_byte & 0xff) & 0xff | ((second_byte & 0xff) << 8) & 0xFF00;
                freqFloat = freqFloat * 0.01f;
                freqStr = freqFloat + "";
            } else {
                // Otherwise the integer text is used as is, so 0x03 and 0x02 give "515".
                int freqFloat = (first_byte & 0xff) & 0xff | ((second_byte & 0xff) << 8) & 0xFF00;
                freqStr = freqFloat + "";

            }
            try {
                RadioManager.getRadioManager().setCurrentFreq(freqStr);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            jump2RaidoApp();
        }
    }


    /**
     * Broadcasts the sync key as a byte extra. Callers cast ints, so 0xFF arrives as -1.
     */
    private void sendSyncKeyInSyncView(byte canbusInfoByteArray) {

        Intent intent = new Intent();
        intent.setAction("FORD_SYNC_KEY");
        intent.putExtra("FORD_SYNC_KEY_VAL", canbusInfoByteArray);
        mContext.sendBroadcast(intent);

    }

    //全景相机可全屏
    private void setCamFullWide(int isEnable) {
        // Writes 1 or 0 under the key equal to CANBUS_CAM_FULLWIDE.
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_full_wide", isEnable);
    }

    //全景相机
    private void setCamWide(int isEnable) {
        // Writes 1 or 0 under the key equal to CANBUS_CAM_WIDE.
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_wide", isEnable);
    }

    //全景相机标准
    private void setCamStandard(int isEnable) {
        // Writes 1 or 0 under the key equal to CANBUS_CAM_STANDARD.
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_standard", isEnable);
    }

    //全景相机俯视
    private void setCamOverlook(int isEnable) {
        // Writes 1 or 0 under the key equal to CANBUS_CAM_OVERLOOK.
        Settings.System.putInt(mContext.getContentResolver(), "canbus_cam_overlook", isEnable);
    }

    /**
     * Chooses value 133 when backlight status is 1 and 57 otherwise, and leaves sending to the
     * caller.
     */
    public void btnBackLight(Intent intent) {
        if (Backlight.getInstance().getBacklightStatus() == 1) {
            intent.putExtra("value", 133);
        } else {
            intent.putExtra("value", 57);
        }
    }


    /**
     * Camera control for several types, active only while command porting is on and only for 0x55
     * frames. Each case watches a key or light bit and opens or closes the right camera through
     * openRightVisualCamera.
     */
    private void startOpenRightVisualCam(byte[] mInfo) {

        if (Util.isCanbusCmdPorting(mContext)) {
            if (mInfo[0] != 0x55) {
                return;
            }
            switch (Util.getCantype()) {
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                    if ((mInfo[1]&0xFF) == 0xD1) {
                        boolean isRearCarForeground = isForeground(mContext, new String[]{SolvatroComponentName.PreCameraMainActivity.getClassName(), SolvatroComponentName.AuxMainActivity.getClassName()});
                        // On the falling edge of bit 6 of byte 3, the view is toggled against what
                        // is on top: it opens if neither camera activity is in front and closes
                        // otherwise.
                        if (rightViewSwitch && !DataHandleUtils.getBoolBit6(mInfo[3])) {
                            openRightVisualCamera(!isRearCarForeground);
                            isRearCarForeground = !isRearCarForeground;
                        }
                        // Bit 6 is stored for the next frame's edge test.
                        rightViewSwitch = DataHandleUtils.getBoolBit6(mInfo[3]);
                        Log.i("ljq", "startOpenRightVisualCam: HONDA_DA_SIMPLE " + SettingManager.getInstance().getPanoramicCameraSwitch());
                        if (SettingManager.getInstance().getPanoramicCameraSwitch()) {
                            int selectCameraIndex = android.provider.Settings.Global.getInt(mContext.getContentResolver(), "solvatro_switch_front_camera", 0);
                            // The light bit position depends on the selected front camera: index 0
                            // tests bit 7 (0x80), index 1 bit 2 (0x04).
                            boolean rearLightStatus = (mInfo[3] & (1 << (7 - selectCameraIndex * 5))) != 0;
                            if (rightLightSwitch ^ rearLightStatus) {
                                rightLightSwitch = rearLightStatus;
                                // The camera moves only when the light bit changed and now
                                // disagrees with what is on top, so a view that is already open is
                                // not started again.
                                if (rearLightStatus ^ isRearCarForeground) {
                                    openRightVisualCamera(rearLightStatus);
                                }
                            }
                        }
                    }
                    break;
                case HONDA_CIVIC_2016_XINBAS:
                    // A falling edge of bit 6 while isRightViewStatus is set toggles the pre
                    // camera. Bit 6 is then stored in isRightViewStatus.
                    if ((mInfo[1]&0xff) == 0xD1) {
                        if (!DataHandleUtils.getBoolBit6(mInfo[3])
                                && isRightViewStatus) {
                            openRightVisualCamera(!isForeground(mContext, SolvatroComponentName.PreCameraMainActivity.getClassName()));
                        }
                        isRightViewStatus = DataHandleUtils.getBoolBit6(mInfo[3]);
                    }
                    if ((mInfo[1]&0xff) == 0xD1) {
                        // Bit 7 is followed as an on/off state and acted on only when it changes.
                        keyStatusRec = (byte) Util.getIntByBit(mInfo[3], 7);
                        if (keyStatusRec != keyStatusNow) {
                            openRightVisualCamera(DataHandleUtils.getBoolBit7(mInfo[3]));
                            keyStatusNow = keyStatusRec;
                        }
                    }
                    break;
                case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                    // 0xD2: bit 7 of byte 3 opens or closes the camera when it changes.
                    if ((mInfo[1]&0xff) == 0xD2) {
                        keyStatusRec = (byte) Util.getIntByBit(mInfo[3], 7);
                        if (keyStatusNow != keyStatusRec) {
                            openRightVisualCamera(keyStatusRec == 1);

                        }
                        keyStatusNow = keyStatusRec;
                    }
                    break;
                case HONDA_DA_XINBAS:
                    // Byte 1 of 0x03: bit 6 of byte 3 opens or closes the camera when it changes.
                    if (mInfo[1] == 0x03) {
                        keyStatusRec = (byte) Util.getIntByBit(mInfo[3], 6);
                        if (keyStatusNow != keyStatusRec) {
                            keyStatusNow = keyStatusRec;
                            openRightVisualCamera(keyStatusNow == 1);

                        }
                    }
                    break;
                case HONDA_CRV_2015_XINBAS:
                    if (mInfo[1] == 0x01) {
                        // Key 0x29 toggles the camera on release. Frame 0x02 then follows bit 4 of
                        // byte 3: set opens the camera, and clear closes it only when the pre
                        // camera is on top.
                        if ((mInfo[2] == 0x29) && (keyStatusRec == 1) && (mInfo[3] == 0)) {
                            openRightVisualCamera(!rightViewSwitch);
                            rightViewSwitch = !rightViewSwitch;
                        }
                        keyStatusRec = mInfo[3];
                    }
                    if (mInfo[1] == 0x02) {
                        if (Util.getIntByBit(mInfo[3], 4) == 1) {
                            openRightVisualCamera(true);
                        } else {
                            if (isForeground(mContext, "com.solvatro.misc.camera.PreCameraActivity")) {

                                openRightVisualCamera(false);
                            }
                        }
                    }
                    break;
                case HONDA_ACCORD_2_4_XINBAS:
                    if (mInfo[1] == 0x01) {
                        if ((mInfo[2] == 0x29) && (keyStatusRec == 1) && (mInfo[3] == 0)) {
                            openRightVisualCamera(!rightViewSwitch);
                            rightViewSwitch = !rightViewSwitch;
                        }
                        keyStatusRec = mInfo[3];
                    }
                    // Same as the previous case, except that following bit 4 needs the panoramic
                    // switch to be on.
                    if (SettingManager.getInstance().getPanoramicCameraSwitch()) {
                        if (mInfo[1] == 0x02) {
                            if (Util.getIntByBit(mInfo[3], 4) == 1) {
                                openRightVisualCamera(true);
                            } else {
                                if (isForeground(mContext, "com.solvatro.misc.camera.PreCameraActivity")) {
                                    openRightVisualCamera(false);
                                }
                            }
                        }
                    }
                    break;

            }
        }

    }
    /**
     * Camera and key handling for further types. Unlike the helper above, it does not depend on
     * command porting.
     */
    private void startOpenRightVisualCamExtra(byte[] mInfo) {
        if (mInfo[0] != 0x55) {
            return;
        }
        switch (Util.getCantype()) {
            case HONDA_CROSSTOUR_RAISE:
            case HONDA_RAISE:
            case HONDA_CRV_HIGH_RAISE:
                if ((mInfo[1]&0xff) == 0xD1) {
                    // The foreground state is read once and flipped locally after a toggle, so the
                    // light check below sees the new state.
                    boolean isRearCarForeground = isForeground(mContext, new String[]{SolvatroComponentName.PreCameraMainActivity.getClassName(), SolvatroComponentName.AuxMainActivity.getClassName()});
                    if (rightViewSwitch && !DataHandleUtils.getBoolBit6(mInfo[3])) {
                        openRightVisualCamera(!isRearCarForeground);
                        isRearCarForeground = !isRearCarForeground;
                    }
                    rightViewSwitch = DataHandleUtils.getBoolBit6(mInfo[3]);
                    int selectCameraIndex = android.provider.Settings.Global.getInt(mContext.getContentResolver(), "solvatro_switch_front_camera", 0);
                    // Here the index step is 4: index 0 tests bit 7 and index 1 bit 3 (0x08).
                    boolean rearLightStatus = (mInfo[3] & (1 << (7 - selectCameraIndex * 4))) != 0;
                    if (rightLightSwitch ^ rearLightStatus) {
                        rightLightSwitch = rearLightStatus;
                        if (rearLightStatus ^ isRearCarForeground) {
                            openRightVisualCamera(rearLightStatus);
                        }
                    }
                }
                // panel key press: forwarded as a key broadcast or handled as a source switch
                if ((mInfo[1]&0xff) == 0x20) {
                    // Panel key frame 0x20: each code maps to a broadcast or a source switch, and
                    // 0x29 toggles the camera. The broadcast goes out for every code, so the cases
                    // that switch something else go out without a value.
                    Intent intent = new Intent("solvatro_can_keypress");
                    switch (mInfo[2]&0xff) {
                        // The camera is called with the flipped flag, and the flag is
                        // inverted afterwards.
                        case 0x29:
                            openRightVisualCamera(!rightViewSwitch);
                            rightViewSwitch = !rightViewSwitch;
                            break;
                        case 0x31:
                            intent.putExtra("value", 0x86);
                            break;
                        case 0x32:
                            intent.putExtra("value", 0x32);
                            break;
                        case 0x33: {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        }
                        case 0x34: {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        }
                        case 0x35: {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        }
                        case 0x36: {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        }
                        case 0x37:
                            intent.putExtra("value", 0x0e);
                            break;
                        case 0x38:
                            intent.putExtra("value", 0x21);
                            break;
                        case 0x39:
                            intent.putExtra("value", 0x22);
                            break;
                        case 0x3A:
                            intent.putExtra("value", 0x23);
                            break;
                        case 0x3B:
                            intent.putExtra("value", 0x24);
                            break;
                        case 0x3C:
                            intent.putExtra("value", 0x25);
                            break;
                        case 0x3D:
                            intent.putExtra("value", 0x26);
                            break;
                        case 0x3E:
                            intent.putExtra("value", 0x31);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(intent);
                }
                break;
            case AT360_OTHER:
                boolean openCamFlag = false;
                // The camera opens on 0x92 with byte 3 of 1, or on 0x94 with byte 4 of 0. Every
                // other 0x55 frame of this type closes it, which takes effect only when a camera
                // activity is on top.
                if ((mInfo[1] == (byte) 0x92) & (mInfo[3] == 0x01) || (mInfo[1] == (byte) 0x94) & (mInfo[4] == 0x00)) {
                    openCamFlag = true;
                } else {
                    openCamFlag = false;
                }
                openRightVisualCamera(openCamFlag);
                break;
            case CHERY_HIWORLD:
                // Needs the panoramic switch on. A 0xE8 frame opens the camera when byte 4 or byte
                // 6 is 1, and otherwise closes it if the pre camera is on top.
                if (SettingManager.getInstance().getPanoramicCameraSwitch()) {
                    if ((mInfo[1]&0xff) == 0xE8) {
                        if ((mInfo[4] == 1) || (mInfo[6] == 1)) {
                            openRightVisualCamera(true);
                        } else {
                            if (isForeground(mContext, "com.solvatro.misc.camera.PreCameraActivity")) {
                                openRightVisualCamera(false);
                            }
                        }
                    }

                }

                break;
            case CHANGAN_BINARY:
                // 0x30 follows bit 7 of byte 2 on every frame: open when set, close when clear.
                if ((mInfo[1]&0xff) == 0x30) {
                    if (Util.getIntByBit(mInfo[2], 7) == 1) {
                        openRightVisualCamera(true);
                    } else {
                        openRightVisualCamera(false);
                    }
                }
                break;
            case HAVAL_H6_COUPE_HIWORLD:
                // Applies only while the original-camera setting is 1, the counterpart of the
                // park-view branch that requires 0.
                if (Settings.System.getInt(mContext.getContentResolver(), "HavalH6Coupe_original_camera", 0) == 1) {
                    if ((mInfo[1]&0xff) == 0xE8) {
                        // Byte 4 acts as a key that toggles the camera on release; it is stored on
                        // every 0xE8 frame.
                        if ((mInfo[4] == 0) && (keyStatusRec == 1)) {
                            openRightVisualCamera(!rightViewSwitch);
                            rightViewSwitch = !rightViewSwitch;
                        }
                        keyStatusRec = mInfo[4];
                    }
                    if ((mInfo[1]&0xff) == 0xE8) {
                        if ((mInfo[4] == 1) || (mInfo[6] == 1)) {
                            openRightVisualCamera(true);
                        } else {
                            if (isForeground(mContext, "com.solvatro.misc.camera.PreCameraActivity")) {
                                openRightVisualCamera(false);
                            }
                        }
                    }
                }
                break;
            case HONDA_ACCORD_BINARY:
                if ((mInfo[1]&0xff) == 0x70) {
                    // 0x70 uses the same logic as the first case of this method, with an index
                    // step of 4.
                    boolean isRearCarForeground = isForeground(mContext, new String[]{SolvatroComponentName.PreCameraMainActivity.getClassName(), SolvatroComponentName.AuxMainActivity.getClassName()});
                    if (rightViewSwitch && !DataHandleUtils.getBoolBit6(mInfo[3])) {
                        openRightVisualCamera(!isRearCarForeground);
                        isRearCarForeground = !isRearCarForeground;
                    }
                    rightViewSwitch = DataHandleUtils.getBoolBit6(mInfo[3]);
                    int selectCameraIndex = android.provider.Settings.Global.getInt(mContext.getContentResolver(), "solvatro_switch_front_camera", 0);
                    boolean rearLightStatus = (mInfo[3] & (1 << (7 - selectCameraIndex * 4))) != 0;
                    if (rightLightSwitch ^ rearLightStatus) {
                        rightLightSwitch = rearLightStatus;
                        if (rearLightStatus ^ isRearCarForeground) {
                            openRightVisualCamera(rearLightStatus);
                        }
                    }
                }
                break;
            case HAVAL_H6_HIWORLD:
                // 0xE8 frames with byte 5 other than 1: byte 4 opens or closes the camera when it
                // changes. Frames with byte 5 of 1 are left to the park-view branch.
                if (((mInfo[1]&0xff) == 0xE8) && (mInfo[5] != 1)) {
                    keyStatusRec = mInfo[4];
                    // The shared keyStatus pair tracks byte 4 here.
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = keyStatusRec;
                        openRightVisualCamera(keyStatusNow == 1);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * True only when the top task's top activity has exactly this class name. A null context or
     * empty name gives false.
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is asked for, so only the current top activity counts.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Array form: true when the top activity matches any listed name. A null or empty array gives
     * false.
     */
    public boolean isForeground(Context context, String[] className) {
        if (context == null || ArrayUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            for (String s : className) {
                if (s.equals(cpn.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the toast again every 1000 ms, starting at once. A second timer cancels both the toast
     * and the first timer after duration ms, so 3000 shows it at least at 0, 1000 and 2000 ms.
     */
    public void showMyToast(final Toast toast, final int duration) {
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {//设置toast的显示方式为永远显示
            @Override
            public void run() {
                toast.show();
            }
        },0,1000);
        //以下代码对timer进行取消
        Timer mTimer = new Timer();
        // This one-shot timer is the only thing that stops the repeating one.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, duration);
    }

    /**
     * Registers one handler with both the air notifier and the update notifier of the canbus MCU
     * command instance, so both kinds of message are decoded the same way.
     */
    void startListener() {
        Log.i("CanbusCarInfoPanelListener", "startListener: classic carinfo");
        ThreadHandler mCanbusCarStatusHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                // The frame is taken from the canbusInfo bundle key, or from canbusInfo_A8 when
                // that is absent. If both are null the frame is null, and the resulting failure is
                // caught inside canbusAirStatusChanged.
                mCanbusInfoByteArray = msg.getData().getByteArray("canbusInfo");
                if (mCanbusInfoByteArray == null) {
                    mCanbusInfoByteArray = msg.getData().getByteArray("canbusInfo_A8");
                }
                // Local decoding runs before forwarding, so the remote service receives the frame
                // after the local actions.
                canbusAirStatusChanged();

                try {
                    // The frame is forwarded only while connected; otherwise it is not kept for
                    // later.
                    if (mCanbusCarInfoService != null) {
                        mCanbusCarInfoService.canbusCarInfoChange(mCanbusInfoByteArray);
                    } else if (!mBindPending) {
                        // While the service is unbound, this frame is not delivered; binding is
                        // requested instead, unless a bind is already pending.
                        bindCanbusService();
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                    // After a remote failure, the frame is dropped and a fresh bind is attempted
                    // unless one is already pending.
                    if (!mBindPending) {
                        bindCanbusService();
                    }
                }
            }

        };

        // requireNonNull turns a missing MCU command instance into a NullPointerException at
        // registration time.
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(mCanbusCarStatusHandler);
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusUpdNotifier(mCanbusCarStatusHandler);
    }
}
