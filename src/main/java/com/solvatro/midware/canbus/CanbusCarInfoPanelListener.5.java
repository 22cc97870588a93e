package com.solvatro.midware.canbus;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.internal.util.ArrayUtils;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives canbus MCU frames and passes them to the car-info service. It also decides from those
 * frames, per car type, when to open or close the right-view camera.
 */
public class CanbusCarInfoPanelListener {
    public ICanbusCarInfoService mCanbusCarInfoService;
    private byte[] mCanbusInfoByteArray;
    private Context mContext;
    private byte keyStatusNow;
    private byte keyStatusRec;
    /**
     * These are static, so edge tracking is shared by every instance and survives a new listener.
     * keyStatusNow and keyStatusRec are per instance.
     */
    private static boolean rightViewSwitch = false;
    private static boolean rightLightSwitch = false;
    private static boolean isRightViewStatus = false;
    /**
     * Puts 133 in the intent when the backlight status is 1, and 57 for any other status.
     */
    public void btnBackLight(Intent intent) {
        if (Backlight.getInstance().getBacklightStatus() == 1) {
            intent.putExtra("value", 133);
        } else {
            intent.putExtra("value", 57);
        }
    }
    enum CANBUS_BAND_TYPE {
        FM, AM, ALL, FM1, FM2, FM3, AM1, AM2
    }


    private void startOpenRightVisualCam(byte[] mInfo) {

        // The base cases run only when canbus command porting is on, unlike
        // startOpenRightVisualCamExtra, which has no such check.
        if (Util.isCanbusCmdPorting(mContext)) {
            // Frames whose first byte is not 0x55 are ignored.
            if (mInfo[0] != 0x55) {
                return;
            }
            switch (Util.getCantype()) {
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                    if ((mInfo[1]&0xFF) == 0xD1) {
                        boolean isRearCarForeground = isForeground(mContext, new String[]{SolvatroComponentName.PreCameraMainActivity.getClassName(), SolvatroComponentName.AuxMainActivity.getClassName()});
                        // A falling edge of bit 6 (set on the last 0xD1 frame, clear now) flips
                        // the camera against what is on top. The local flag is then flipped too,
                        // so the light check below sees the state just requested.
                        if (rightViewSwitch && !DataHandleUtils.getBoolBit6(mInfo[3])) {
                            openRightVisualCamera(!isRearCarForeground);
                            isRearCarForeground = !isRearCarForeground;
                        }
                        rightViewSwitch = DataHandleUtils.getBoolBit6(mInfo[3]);
                        Log.i("ljq", "startOpenRightVisualCam: HONDA_DA_SIMPLE " + SettingManager.getInstance().getPanoramicCameraSwitch());
                        if (SettingManager.getInstance().getPanoramicCameraSwitch()) {
                            // The camera index defaults to 0 when the global setting is absent.
                            int selectCameraIndex = android.provider.Settings.Global.getInt(mContext.getContentResolver(), "solvatro_switch_front_camera", 0);
                            // The light bit moves with the selected camera: index 0 tests bit 7
                            // and index 1 tests bit 2 (7 - 1*5). An index above 1 makes the shift
                            // count negative, and Java then uses only its low five bits.
                            boolean rearLightStatus = (mInfo[3] & (1 << (7 - selectCameraIndex * 5))) != 0;
                            // The code acts only when the light bit changes. The camera is opened
                            // or closed only if that differs from what is already in front, so a
                            // repeated frame does nothing.
                            if (rightLightSwitch ^ rearLightStatus) {
                                rightLightSwitch = rearLightStatus;
                                if (rearLightStatus ^ isRearCarForeground) {
                                    openRightVisualCamera(rearLightStatus);
                                }
                            }
                        }
                    }
                    break;
                case HONDA_CIVIC_2016_XINBAS:
                    if ((mInfo[1]&0xff) == 0xD1) {
                        if (!DataHandleUtils.getBoolBit6(mInfo[3])
                                && isRightViewStatus) {
                            openRightVisualCamera(!isForeground(mContext, SolvatroComponentName.PreCameraMainActivity.getClassName()));
                        }
                        isRightViewStatus = DataHandleUtils.getBoolBit6(mInfo[3]);
                    }
                    if ((mInfo[1]&0xff) == 0xD1) {
                        // The camera follows bit 7 of byte 3, but only when it differs from the
                        // last stored value.
                        keyStatusRec = (byte) Util.getIntByBit(mInfo[3], 7);
                        if (keyStatusRec != keyStatusNow) {
                            openRightVisualCamera(DataHandleUtils.getBoolBit7(mInfo[3]));
                            keyStatusNow = (byte) keyStatusRec;
                        }
                    }
                    break;
                case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                    if ((mInfo[1]&0xff) == 0xD2) {
                        keyStatusRec = (byte) Util.getIntByBit(mInfo[3], 7);
                        if (keyStatusNow != keyStatusRec) {
                            openRightVisualCamera(keyStatusRec == 1);

                        }
                        // The key state is stored even when it did not change.
                        keyStatusNow = (byte) keyStatusRec;
                    }
                    break;
                case HONDA_DA_XINBAS:
                    if (mInfo[1] == 0x03) {
                        // This car type reports the key in bit 6 of byte 3, not bit 7.
                        keyStatusRec = (byte) Util.getIntByBit(mInfo[3], 6);
                        if (keyStatusNow != keyStatusRec) {
                            keyStatusNow = (byte) keyStatusRec;
                            openRightVisualCamera(keyStatusNow == 1);

                        }
                    }
                    break;
                case HONDA_CRV_2015_XINBAS:
                    if (mInfo[1] == 0x01) {
                        // Key 0x29 toggles the camera on release: a zero value now after a value
                        // of 1 on the last 0x01 frame. keyStatusRec holds the previous byte 3 for
                        // this test.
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
                            // The camera is closed only when that activity is on top, so a clear
                            // bit does not disturb other screens.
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
                    // Only the 0x02 frames depend on the panoramic switch; the 0x29 key toggle
                    // above does not.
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
     * Handles the car types not covered above. Frames must still start with 0x55.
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
                    boolean isRearCarForeground = isForeground(mContext, new String[]{SolvatroComponentName.PreCameraMainActivity.getClassName(), SolvatroComponentName.AuxMainActivity.getClassName()});
                    if (rightViewSwitch && !DataHandleUtils.getBoolBit6(mInfo[3])) {
                        openRightVisualCamera(!isRearCarForeground);
                        isRearCarForeground = !isRearCarForeground;
                    }
                    rightViewSwitch = DataHandleUtils.getBoolBit6(mInfo[3]);
                    int selectCameraIndex = android.provider.Settings.Global.getInt(mContext.getContentResolver(), "solvatro_switch_front_camera", 0);
                    // Here the step is 4, not 5: index 0 tests bit 7 and index 1 tests bit 3.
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
                    Intent intent = new Intent("solvatro_can_keypress");
                    switch (mInfo[2]&0xff) {
                        // The camera is called with the flag before it flips, and the flag is
                        // inverted only afterwards.
                        case 0x29:
                            openRightVisualCamera(rightViewSwitch);
                            rightViewSwitch = !rightViewSwitch;
                            break;
                        case 0x31:
                            intent.putExtra("value", 0x86);
                            break;
                        case 0x32:
                            intent.putExtra("value", 0x32);
                            break;
                        case 0x33: {
                            // FM and AM both request the FM source; the band is chosen right
                            // after.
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
                    // The broadcast goes out for every 0x20 frame. For source keys, 0x29 and
                    // unknown codes it carries no "value" extra.
                    mContext.sendBroadcast(intent);
                }
                break;
            case AT360_OTHER:
                boolean openCamFlag = false;
                // The & binds tighter than ||, so this reads (0x92 and byte3==1) or (0x94 and
                // byte4==0). Every AT360 frame drives the camera, so any other frame closes it.
                if ((mInfo[1] == (byte) 0x92) & (mInfo[3] == 0x01) || (mInfo[1] == (byte) 0x94) & (mInfo[4] == 0x00)) {
                    openCamFlag = true;
                } else {
                    openCamFlag = false;
                }
                openRightVisualCamera(openCamFlag);
                break;
            case CHERY_HIWORLD:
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
                if ((mInfo[1]&0xff) == 0x30) {
                    if (Util.getIntByBit(mInfo[2], 7) == 1) {
                        openRightVisualCamera(true);
                    } else {
                        openRightVisualCamera(false);
                    }
                }
                break;
            case HAVAL_H6_COUPE_HIWORLD:
                // The original-camera handling is skipped unless this system setting is 1; it
                // defaults to 0.
                if (Settings.System.getInt(mContext.getContentResolver(), "HavalH6Coupe_original_camera", 0) == 1) {
                    if ((mInfo[1]&0xff) == 0xE8) {
                        // Key release on byte 4 (1 then 0) toggles the view. The block below then
                        // acts on the same frame, so both may call the camera in one pass.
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
                    boolean isRearCarForeground = isForeground(mContext, new String[]{SolvatroComponentName.PreCameraMainActivity.getClassName(), SolvatroComponentName.AuxMainActivity.getClassName()});
                    if (rightViewSwitch && !DataHandleUtils.getBoolBit6(mInfo[3])) {
                        openRightVisualCamera(!isRearCarForeground);
                        isRearCarForeground = !isRearCarForeground;
                    }
                    rightViewSwitch = DataHandleUtils.getBoolBit6(mInfo[3]);
                    int selectCameraIndex = android.provider.Settings.Global.getInt(mContext.getContentResolver(), "solvatro_switch_front_camera", 0);
                    // Same layout as the raise cases: index 0 tests bit 7 and index 1 tests bit 3.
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
                // Frames with byte 5 equal to 1 are ignored. Otherwise the camera follows each
                // change of byte 4, with 1 meaning open.
                if (((mInfo[1]&0xff) == 0xE8) && (mInfo[5] != 1)) {
                    keyStatusRec = mInfo[4];
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = (byte) keyStatusRec;
                        openRightVisualCamera(keyStatusNow == 1);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns true only if the top activity of the top task has exactly this class name. A null
     * context or an empty name gives false.
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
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
     * Same check as above, true if the top activity matches any name in the array. A null or empty
     * array gives false.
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
     * Shows the toast again every second from time 0. A second timer cancels both the toast and
     * the repeating timer after duration milliseconds.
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
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, duration);
    }

    /**
     * The same handler is registered for both air and update notifiers, so both kinds of frame
     * take this path.
     */
    void startListener() {
        Log.i("CanbusCarInfoPanelListener", "startListener: classic carinfo");
        ThreadHandler mCanbusCarStatusHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Frames come under "canbusInfo" or else "canbusInfo_A8". If neither is present,
                // null is passed on.
                mCanbusInfoByteArray = msg.getData().getByteArray("canbusInfo");
                if (mCanbusInfoByteArray == null) {
                    mCanbusInfoByteArray = msg.getData().getByteArray("canbusInfo_A8");
                }
                canbusAirStatusChanged();

                try {
                    if (mCanbusCarInfoService != null) {
                        mCanbusCarInfoService.canbusCarInfoChange(mCanbusInfoByteArray);
                    } else {
                        // While the service is unbound, this frame is not delivered; binding is
                        // requested instead.
                        bindCanbusService();
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                    // After a remote failure, the frame is dropped and a fresh bind is attempted.
                    bindCanbusService();
                }
            }

        };

        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(mCanbusCarStatusHandler);
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusUpdNotifier(mCanbusCarStatusHandler);
    }
}
