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

public class CanbusCarInfoPanelListener {

    private boolean glonassStRec = false;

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
    private MpegplayerManager mpegplayerManager;
    private byte keyStatusRec;
    private byte keyStatusNow;
    private int key;
    private int currentVolumeKnob = 0;
    private int currentTuneKnob = 0;
    private byte[] mCanbusInfoByteArray;

    private boolean repeatType = true;
    private boolean isPress = false;
    private byte cdmNow;
    private RadioManager radioManager;

    private static boolean rightViewSwitch = false;
    private static boolean rightLightSwitch = false;

    private static final String CANBUS_CAM_STANDARD = "canbus_cam_standard";
    private static final String CANBUS_CAM_FULLWIDE = "canbus_cam_full_wide";
    private static final String CANBUS_CAM_WIDE = "canbus_cam_wide";
    private static final String CANBUS_CAM_OVERLOOK = "canbus_cam_overlook";

    private static boolean isRightViewStatus = false;

    AlertDialog.Builder camryTPMSDialog;

    public static CanbusCarInfoPanelListener mCanbusCarInfoPanelListener;

    private ThreadHandler mHandler;

    //软件版本号
    public static String canbusversion;
    public static String strCanVersion = "---";

    /**
     * The receiver is a field initializer, so it already exists when registered here. mContext
     * must be set first because the bind and the registration both use it.
     */
    public CanbusCarInfoPanelListener(Context mContext) {
        this.mContext = mContext;
        mCanbusCarInfoPanelListener = this;
        //绑定车身CAN服务类
        bindCanbusService();

        //动态注册广播
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.solvatro.action.havalh2rearcamera");
            intentFilter.addAction("com.solvatro.action.readyRebootInnerCanData");
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    public ICanbusCarInfoService mCanbusCarInfoService;

    /**
     * mCanbusCarInfoService stays null until onServiceConnected runs, so callers must expect null
     * right after construction.
     */
    private void bindCanbusService() {
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.CanbusCarInfoService);
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mCanbusCarInfoService = ICanbusCarInfoService.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // rebind when the service goes away
                try {
                    // Each rebind creates a new ServiceConnection, and the service is set again
                    // only when that connection reports in.
                    bindCanbusService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private Context mContext;

    // rear camera switch and reboot notice broadcasts
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Only the two actions added to the filter in the constructor reach this method, so no
            // other action needs handling.
            if (intent.getAction().equals("com.solvatro.action.havalh2rearcamera")) {
                boolean isBackCamConnect = intent.getBooleanExtra("haval_h2_hiworld_rear_camera_switch", false);
                try {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(isBackCamConnect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals("com.solvatro.action.readyRebootInnerCanData")) {
                showMyToast(Toast.makeText(mContext, "Transfer completed,Ready to reboot...", Toast.LENGTH_LONG), 3000);
            }
        }
    };


    /**
     * Handles a Ford source frame: data[0] is 0x55, data[1] is 0x80, data[2] selects the source
     * and data[3] and data[4] carry its arguments. Cases 1, 3 and 5 read up to data[4], so those
     * frames need at least five bytes.
     */
    private void ProcessFordRaiseSrcCmd(Context context, byte[] data)
            throws RemoteException {
        if (!Util.isCanbusCmdPorting(context))
            return;

        if (0x55 != data[0])
            return;

        // Java bytes are signed, so 0x80 arrives as -128; masking with 0xff turns it back into 128
        // before comparing. 0x55 above needs no mask because it is below 0x80.
        if ((0xff & (data[1])) != 0x80)
            return;

        Log.i("ProcessFordRaiseSrcCmd", "ProcessFordRaiseSrcCmd");

        // Case 6 and unlisted codes fall to default and do nothing.
        switch (data[2]) {
            case 1:
                // A data[3] value outside this list leaves the band unchanged, but the preset
                // below is still played.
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

                if (data[4] <= 5) {
                    //play preset channel
                    playPresetChann(data[4]);
                }
                break;
            case 2:
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MUSIC.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);
                break;
            case 3:
                Intent intent = new Intent("solvatro_can_keypress");
                // Any other data[3] still sends the broadcast, just without a "value" extra.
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
                SourceSwitchService.getSourceSwitchService().audioChannelRequest(MEDIA_SOURCE_ID.MPEG.ordinal(), SEAT_TYPE.front_seat.ordinal(), null);

                Intent intent2 = new Intent("solvatro_can_keypress");
                // Track number is little-endian over two bytes: data[3] = 3 and data[4] = 0 give
                // 3, sent as 3 + 32 = 35. Numbers above 10 switch the source to MPEG but send no
                // key.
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
     * Turns Volvo panel key frames into key broadcasts or source switches. keyStatusRec holds the
     * previous frame's data[3], so a key fires once, on the change from 1 or 2 to 0.
     */
    private void ProcessVolvoPanelKey(Context context, byte[] data)
            throws RemoteException {
        // Frames rejected here or by the next two checks return before keyStatusRec is updated, so
        // they never affect release detection.
        if (0x55 != data[0])
            return;
        if (isDisablePanelKey(mContext)) {
            return;
        }

        if (0x40 != data[1])
            return;

        keyStatusNow = data[3];
        // act on key release
        if (((keyStatusRec == 1) || (keyStatusRec == 2)) && (keyStatusNow == 0)) {
            Intent intent = new Intent("solvatro_can_keypress");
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
                    // Cases 0xc to 0x10 put no "value" extra, yet the broadcast below is still
                    // sent for them, as it is for unlisted codes.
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

        // Updated on every accepted frame, whether or not a key fired, so holding a key sends
        // nothing until it is released.
        keyStatusRec = data[3];
    }

    /**
     * Sends key 3 only when the volume does not match the wanted state: when showing, only if
     * volume is non-zero; when hiding, only if it is already 0.
     */
    private void actionGlonassWork(boolean volvoScrnShowglonass) {
        // Falls back to 15 when the setting has never been written, so a missing value counts as
        // non-zero.
        int volume = android.provider.Settings.System
                .getInt(mContext.getContentResolver(),
                        "REP_CAN_CUR_VOL",
                        15);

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

        // Records the state just applied; this overwrites the assignment made in the else branch.
        this.glonassStRec = volvoScrnShowglonass;
    }

}
