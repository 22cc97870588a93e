/*
 * Routes video sources to the front and rear display zones and drives the vehicle camera device
 * that shows them. startDisplayFront and stopDisplayFront turn a media source ID into a video
 * channel number, select that input on the decoder chip the hardware platform reports (through
 * swirchCamera), write text commands to the vehicle device to open, place and close the camera
 * picture, and tell the MCU which channel to show. The rear zone is handled by startDisplayRear,
 * stopDisplayRear and setVideoChannel. On N3 or NVP6158C boards the open is deferred through a
 * main-looper Handler that polls chip channels for signal, so closeVehicleDevCamera must clear
 * those pending messages. The single shared instance holds the current front and rear source IDs
 * and the last requested channel, which the Handler reads later.
 */
package com.solvatro.midware.sourceManager;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.DisplayMetrics;
import android.util.Log;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.jni.JniCameraUtil;
import com.solvatro.midware.misc.Chip6502Manager;
import com.solvatro.midware.misc.ChipN3orNvp6158cManager;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.screen.resolution.DefaultDisplayResolution;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Lazy singleton. startDisplayFront and stopDisplayFront lock on the instance, while all Handler
 * work runs on the main thread.
 */
public class VideoSwitch {
    /*-----------------------------------------------------------------------------------------------------*/
    /*                                      video channel    start                                         */
    /*-----------------------------------------------------------------------------------------------------*/
    private static final String TAG = "VideoSwitch";
    /**
     * Only stopPlayVideo assigns this in the shown code, resetting it to CARBACK_STATE_IDLE.
     */
    private int mCarBackState = CARBACK_STATE_IDLE;
    private ScreenLogic mScreenLogic;
    private static VideoSwitch mVideoSwitch;
    private int mScaFb = -1;

    private static final int CARBACK_STATE_IDLE = 0;
    private static final int CARBACK_STATE_WORKING = 1;
    private static final int CARBACK_STATE_WAITRESPONSE = 2;
    private int mChannelType = -1;

    private Context mContext;
    private int mDisplayW = 0;
    private int mDisplayH = 0;
    /**
     * Last connection state handled by sendBroadcast, so a repeated report of the same state
     * returns without broadcasting; stopPlayVideo clears it.
     */
    private boolean mIsConnected = false;
    /**
     * Gate for startDisplayFront: while true, only a CAMERA source may take the front zone.
     * stopPlayVideo resets it to false.
     */
    private boolean mIsDisplaying = false;

    private static final int N3_CHECK_TYPE_MAX = 5;
    /**
     * Width-to-height ratio up to which getCommonVideoDispArea uses the full screen.
     */
    private static final float DEFAULT_SYSTEM_DISP_RATE_MAX = 2.0f;

    /**
     * Source shown in the front zone. It starts as APP, is set by the DSP/TextureView path of
     * startDisplayFront, becomes CAMERA when that source is stopped, and becomes NULL after
     * stopPlayVideo.
     */
    private channelManagerDef.MEDIA_SOURCE_ID mSourceIDFront = channelManagerDef.MEDIA_SOURCE_ID.APP;
    /**
     * Source shown in the rear zone. startDisplayRear sets it, and setVideoDualChannel can
     * overwrite it with the front source.
     */
    private channelManagerDef.MEDIA_SOURCE_ID mSourceIDReal = channelManagerDef.MEDIA_SOURCE_ID.APP;

    /**
     * Static, so the 701 branch of swirchCamera remembers across calls whether its last JNI switch
     * selected the DVD input, and switches again only on a change.
     */
    private static boolean cameraIsDvd = false;
    /**
     * TYPE_0 is the fixed type swirchCamera uses for video channel 1; TYPE_4 and TYPE_5 are the
     * types that trigger the camera audio mute on T3Q boards.
     */
    private static final int N3_CHECK_TYPE_0 = 0;
    private static final int N3_CHECK_TYPE_1 = 1;
    private static final int N3_CHECK_TYPE_2 = 2;
    private static final int N3_CHECK_TYPE_3 = 3;
    private static final int N3_CHECK_TYPE_4 = 4;
    private static final int N3_CHECK_TYPE_5 = 5;
    /**
     * Input indexes on the N3/NVP6158C chip, as used by swirchCamera and the signal-poll messages.
     */
    private static final int N3_CHECK_CHANNEL0 = 0;
    private static final int N3_CHECK_CHANNEL1 = 1;
    private static final int N3_CHECK_CHANNEL2 = 2;
    private static final int N3_CHECK_CHANNEL3 = 3;
    /**
     * Video channel of the front camera. sourceToVideoChannel never returns it, so it arrives only
     * from callers that pass it to swirchCamera, or through the isPreCamera override of the front
     * channel.
     */
    private static final int PRECAMERA_VIDEO_CHANNEL = 4;

    /**
     * Static flag set by every swirchCamera call. While it is true, setVideoDspChannel and
     * setVideoDualChannel send channel 4 as the front channel instead of the source's own channel.
     */
    static private boolean isPreCamera = false;

    /**
     * Broadcasts a video connection change only when the state differs from the last one.
     * mIsConnected is updated before the GPIO check, so a suppressed disconnect is still recorded
     * and a repeat of it stays silent.
     */
    private void sendBroadcast(boolean isConnected) {
        if (isConnected == mIsConnected) {
            return;
        }
        mIsConnected = isConnected;
        // Skips a disconnect broadcast when GPIO 113 reads 0 and the customer config does not show
        // the rear camera through an app. A changed connect state is always broadcast.
        if (GpioOperator.getGpioOperator().gpioGetLevel(113) == 0 && (!mIsConnected && !CustomerIDConstantDef.showCarBackCameraByAPP())) {
            return;
        }
        SolvatroLog.i(TAG, "sendBroadcast connected: " + mIsConnected);

        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.vidio.statechanged");
        intent.putExtra("isConnected", isConnected);
        mContext.sendBroadcast(intent);
    }

    /**
     * The value 0 is also the what of a Message whose what is never set, as in
     * chipn3_701openCamera, so such messages land in this case.
     */
    private static final int MSG_DELAY_VEHICLE_OPEN = 0;
    private static final int MSG_VEHICLE_OPEN_CHECK_DISPLAY = 1;

    /**
     * Steps of the NVP6158C open sequence: wait for signal on a chip channel, set its type and
     * queue the open, then keep watching the signal.
     */
    private static final int MSG_NVP6158C_CAMERA_CHECKTPYE = 2001;
    private static final int MSG_NVP6158C_CAMERA_SETCHANNELTYPE = 2002;
    private static final int MSG_NVP6158C_CAMERA_OPENVEHICLE = 2003;
    private static final int MSG_NVP6158C_CAMERA_CHECKTPYE_SIGNALOK = 2004;
    private static final int MSG_NVP6158C_DELAY_VEHICLE_OPEN = 2005;
    /**
     * Delay in ms before the open queued by nvp6158copenCamera2 runs.
     */
    private static final int DELAY_VEHICLE_OPEN = 200;
    /**
     * Video channel and metrics last given to nvp6158copenCamera or nvp6158copenCamera2. The
     * MSG_NVP6158C_CAMERA_OPENVEHICLE step opens with these, not with its own message arguments.
     */
    private int mlastChannelID = 0;
    private DisplayMetrics mlastDisplayMetrics = null;
    private DefaultDisplayResolution mDefaultDisplayResolution;

    /**
     * Bound to the main looper. arg1 carries a video channel or a chip channel depending on the
     * message, arg2 a chip video type, and obj the DisplayMetrics used for the open.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Single retry on N3 boards: if the chip reports no picture on the channel 300 ms
                // after an open, the open is written again. No further check is queued after this
                // retry.
                case MSG_VEHICLE_OPEN_CHECK_DISPLAY:
                    if (DeviceDifferen.haschipn3) {
                        if (!ChipN3orNvp6158cManager.getInstance().chipn3VehicleChannelhasDisplay(msg.arg1)) {
                            SolvatroLog.d("AHD", "Vehicle no displaying ,write again ");
                            openCameradelay(msg.arg1, (DisplayMetrics) msg.obj);
                        }
                    }
                    break;
                // Writes the open, then replaces any pending display check with one 300 ms later,
                // so only the latest open is verified.
                case MSG_DELAY_VEHICLE_OPEN:
                    openCameradelay(msg.arg1, (DisplayMetrics) msg.obj);
                    mHandler.removeMessages(MSG_VEHICLE_OPEN_CHECK_DISPLAY);

                    Message message = mHandler.obtainMessage();
                    message.what = MSG_VEHICLE_OPEN_CHECK_DISPLAY;
                    message.arg1 = msg.arg1;
                    message.obj = (DisplayMetrics) msg.obj;
                    sendMessageDelayed(message, 300);
                    break;
                // Polls the chip channel every 200 ms until it reports a signal above 0. It then
                // queues both the typed open and the signal watch, each 200 ms later.
                case MSG_NVP6158C_CAMERA_CHECKTPYE: {
                    Log.d("NVP6158C", "MSG_NVP6158C_CAMERA_CHECKTPYE");
                    if (ChipN3orNvp6158cManager.getInstance().getCamerachannelSignal(msg.arg1) > 0) {
                        Message messagechecktype = mHandler.obtainMessage();
                        messagechecktype.what = MSG_NVP6158C_CAMERA_OPENVEHICLE;
                        messagechecktype.arg1 = msg.arg1;
                        messagechecktype.arg2 = msg.arg2;
                        sendMessageDelayed(messagechecktype, 200);

                        Message messagesignal = mHandler.obtainMessage();
                        messagesignal.what = MSG_NVP6158C_CAMERA_CHECKTPYE_SIGNALOK;
                        messagesignal.arg1 = msg.arg1;
                        messagesignal.arg2 = msg.arg2;
                        sendMessageDelayed(messagesignal, 200);
                    } else {
                        Message message1 = mHandler.obtainMessage();
                        message1.what = MSG_NVP6158C_CAMERA_CHECKTPYE;
                        message1.arg1 = msg.arg1;
                        message1.arg2 = msg.arg2;
                        sendMessageDelayed(message1, 200);
                    }
                    break;
                }
                // While the signal stays nonzero this re-checks every 200 ms. Once it drops to 0
                // it returns to the polling step, so a camera that reconnects is opened again.
                // Only closeVehicleDevCamera removes this message, which ends the loop.
                case MSG_NVP6158C_CAMERA_CHECKTPYE_SIGNALOK: {
                    Log.d("NVP6158C", "MSG_NVP6158C_CAMERA_CHECKTPYE_SIGNALOK");
                    if (ChipN3orNvp6158cManager.getInstance().getCamerachannelSignal(msg.arg1) == 0) {
                        Message messagechecktype = mHandler.obtainMessage();
                        messagechecktype.what = MSG_NVP6158C_CAMERA_CHECKTPYE;
                        messagechecktype.arg1 = msg.arg1;
                        messagechecktype.arg2 = msg.arg2;
                        sendMessageDelayed(messagechecktype, 200);
                    } else {
                        Message messagesignal = mHandler.obtainMessage();
                        messagesignal.what = MSG_NVP6158C_CAMERA_CHECKTPYE_SIGNALOK;
                        messagesignal.arg1 = msg.arg1;
                        messagesignal.arg2 = msg.arg2;
                        sendMessageDelayed(messagesignal, 200);
                    }
                    break;
                }
                // Re-checks the signal, writes the type in arg2 to chip channel arg1, then opens
                // with mlastChannelID and mlastDisplayMetrics. If the signal vanished in the 200
                // ms gap nothing opens here, and the SIGNALOK watch queued alongside restarts the
                // poll when it reads 0.
                case MSG_NVP6158C_CAMERA_OPENVEHICLE:
                    StringBuilder messageStr = new StringBuilder();
                    messageStr.append("channel:").append(msg.arg1).append("type:")
                            .append(msg.arg2);
                    Log.d("MSG_NVP6158C_CAMERA_OPENVEHICLE", messageStr.toString());
                    if (ChipN3orNvp6158cManager.getInstance().getCamerachannelSignal(msg.arg1) > 0) {
                        ChipN3orNvp6158cManager.getInstance().setCamerachanneltype(msg.arg1, msg.arg2);
                        nvp6158copenCamera2(mlastChannelID, mlastDisplayMetrics);
                    } else {
                        Log.d("MSG_NVP6158C_CAMERA_OPENVEHICLE", "type err");
                    }
                    break;
                // Maps the video channel in arg1 to the chip channel to check, in the same way as
                // swirchCamera. For example, channel 2 becomes chip channel 0 on 6502 boards and 2
                // otherwise. With signal, the open is written at once; without it,
                // MSG_DELAY_VEHICLE_OPEN writes it 300 ms later regardless of signal.
                case MSG_NVP6158C_DELAY_VEHICLE_OPEN:
                    int n3CheckChannel;
                    switch (msg.arg1) {
                        case PRECAMERA_VIDEO_CHANNEL:
                            n3CheckChannel = N3_CHECK_CHANNEL1;
                            break;
                        case 2:
                            n3CheckChannel = Hardware_Platform.getInstance().ishasMpuControlChip6502() ? N3_CHECK_CHANNEL0 : N3_CHECK_CHANNEL2;
                            break;
                        case 3:
                            n3CheckChannel = N3_CHECK_CHANNEL0;
                            break;
                        case 1:
                            n3CheckChannel = Hardware_Platform.getInstance().ishasMpuControlChip6502() ? N3_CHECK_CHANNEL0 : N3_CHECK_CHANNEL3;
                            break;
                        case 6:
                            n3CheckChannel = Hardware_Platform.getInstance().ishasMpuControlChip6502() ? N3_CHECK_CHANNEL0 : N3_CHECK_CHANNEL3;
                            break;
                        default:
                            n3CheckChannel = N3_CHECK_CHANNEL3;
                            break;
                    }
                    StringBuilder messagen3Str = new StringBuilder();
                    messagen3Str.append("n3channel:").append(n3CheckChannel);
                    Log.d("MSG_DELAY_VEHICLE_OPEN", messagen3Str.toString());

                    if (ChipN3orNvp6158cManager.getInstance().getCamerachannelSignal(n3CheckChannel) > 0) {
                        openCameradelay(msg.arg1, (DisplayMetrics) (msg.obj));
                    } else {
                        Message message6 = mHandler.obtainMessage();
                        message6.what = MSG_DELAY_VEHICLE_OPEN;
                        message6.arg1 = msg.arg1;
                        message6.obj = (DisplayMetrics) msg.obj;
                        sendMessageDelayed(message6, 300);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the instance under the class lock on first use. The constructor reads RunService's
     * global context at that moment.
     */
    static public VideoSwitch getVideoSwitchInstance() {
        synchronized (VideoSwitch.class) {
            if (mVideoSwitch == null) {
                mVideoSwitch = new VideoSwitch();
            }
        }
        return mVideoSwitch;
    }

    /**
     * Takes the shared context and the resolution and orientation helpers that build the camera
     * command strings.
     */
    private VideoSwitch() {
        Context context = RunService.getGlobalContext();
        mContext = context;
        mDefaultDisplayResolution = DefaultDisplayResolution.getInstance(context);
        mScreenLogic = ScreenLogic.getInstance(mContext);

    }

    /**
     * Maps a video channel to a 6502 port. Channel 0 gives 4 with the NVP6158C and 6 otherwise.
     * Channel 6 gives 5 on N3/NVP boards and 0 otherwise. -1 gives 7, and any unlisted channel
     * falls back to 6.
     */
    public static int channelIDTOTM6502Port(int channelID) {
        switch (channelID) {
            case 0:
                return DeviceDifferen.haschipnvp6158c ? 4 : 6;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 1;
            case 4:
                return DeviceDifferen.haschipnvp6158c ? 4 : 5;
            case 5:
                return 3;
            case -1:
                return 7;
            case 6:
                return Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c() ? 5 : 0;
            default:
                return 6;
        }
    }

    /**
     * Blocks the calling thread. An interrupt ends the sleep early and is only logged.
     */
    private void delayMs(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按屏幕宽高比计算通用视频显示区域
     */
    private static String getCommonVideoDispArea(DisplayMetrics displayMetrics) {
        // Returns an "11 left top width height" area. A ratio up to 2.0 gets the full screen, e.g.
        // 1024x600 gives "11 0 0 1024 600". A wider screen gets a centred area: for 1920x720 the
        // width is 720*5/3 = 1200 and left is (1920-1200)/2 = 360, giving "11 360 0 1200 720".
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int shortSide = Math.min(widthPixels, heightPixels);
        int longSide = Math.max(widthPixels, heightPixels);
        int areaWidth = shortSide * 5 / 3;
        int areaLeft = (longSide - areaWidth) / 2;
        if (DataHandleUtils.getRound((widthPixels * 1.0f) / (heightPixels * 1.0f), 1) <= DEFAULT_SYSTEM_DISP_RATE_MAX) {
            return "11 0 0 " + widthPixels + " " + heightPixels;
        }
        return "11 " + areaLeft + " " + 0 + " " + areaWidth + " " + shortSide;
    }

    /**
     * 除DSP的主机上，直接调此函数来切换视频
     */
    private void setVideoChannel() {
        // The IS_DUAL_ZONE setting decides between the dual path, which may force the rear to
        // follow the front, and the DSP path, which sends both sources as they are set.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DUAL_ZONE.getKey())) {
            setVideoDualChannel();
        } else {
            setVideoDspChannel();
        }
    }

    /**
     * DSP平台，调用该函数
     */
    private void setVideoDspChannel() {
        // Sends the front and rear channels as they stand, with the front replaced by channel 4
        // while the front camera is selected.
        SolvatroLog.d(TAG, "setVideoDspChannel: mSourceIDFront:" + mSourceIDFront + ", mSourceIDReal:" + mSourceIDReal);
        int frontChannel = sourceToVideoChannel(mSourceIDFront);
        int realChannel = sourceToVideoChannel(mSourceIDReal);

        if (isPreCamera) {
            frontChannel = PRECAMERA_VIDEO_CHANNEL;
        }
        McuCmdManager
                .getInstance(McuCmdManager.McuCmd.class)
                .videoChannelSwitchFront((byte) frontChannel, (byte) realChannel);
    }

    /**
     * 除DSP的双区主机使用此接口
     * 功能：主驾录车身影，副驾直接全屏接播放媒体，否者，一直是副镜放车身影，主镜放图标
     */
    private void setVideoDualChannel() {
        // 车身影，副驾没放媒体的时候，有带开机logo的图片盖在车身影上
        // 副驾播放媒体的时候，全屏显示副驾媒体通道
        if (mSourceIDFront != channelManagerDef.MEDIA_SOURCE_ID.MPEG && mSourceIDReal == channelManagerDef.MEDIA_SOURCE_ID.MPEG) {

            // The rear plays MPEG while the front does not. The front output gets the MPEG channel
            // 1 and the rear gets the APP channel 5, and neither source ID is changed.
            int frontChannel = sourceToVideoChannel(channelManagerDef.MEDIA_SOURCE_ID.MPEG);
            int realChannel = sourceToVideoChannel(channelManagerDef.MEDIA_SOURCE_ID.APP);

            if (isPreCamera) {
                frontChannel = PRECAMERA_VIDEO_CHANNEL;
            }
            McuCmdManager
                    .getInstance(McuCmdManager.McuCmd.class)
                    .videoChannelSwitchFront((byte) frontChannel, (byte) realChannel);
        } else {
            // Otherwise the rear follows the front unless the rear is MPEG. This writes
            // mSourceIDReal itself, so the mirrored source persists for later calls; e.g. front
            // DVR with rear APP sends channels 6 and 6.
            if (mSourceIDReal != channelManagerDef.MEDIA_SOURCE_ID.MPEG) {
                mSourceIDReal = mSourceIDFront;
            }

            int frontChannel = sourceToVideoChannel(mSourceIDFront);
            int realChannel = sourceToVideoChannel(mSourceIDReal);

            if (isPreCamera) {
                frontChannel = PRECAMERA_VIDEO_CHANNEL;
            }
            McuCmdManager
                    .getInstance(McuCmdManager.McuCmd.class)
                    .videoChannelSwitchFront((byte) frontChannel, (byte) realChannel);
        }
    }

    /**
     * Switches only on boards with a 6502 chip; channel 3, for example, selects port 1.
     */
    public static void setVideoPortTvOut(int videoChannel) {
        if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
            SolvatroLog.d(TAG, "<I2C_DeviceDriver> setVideoPortTvOut = " + channelIDTOTM6502Port(videoChannel));
            Chip6502Manager.getInstance().setChip6502PortTvOut(channelIDTOTM6502Port(videoChannel));
        }
    }

    /**
     * Resets the front source to NULL and all flags to idle values. It always returns true, so
     * stopDisplayFront can return its result directly.
     */
    private boolean stopPlayVideo() {
        mSourceIDFront = channelManagerDef.MEDIA_SOURCE_ID.NULL;
        mChannelType = -1;
        mScaFb = -1;
        mIsDisplaying = false;
        mIsConnected = false;
        mCarBackState = CARBACK_STATE_IDLE;
        SolvatroLog.e(TAG, "stopDisplay end!");
        return true;
    }

    //camera
    public String CameraPositionConfig() {
        // Position command: "11" followed by the camera area for the current primary display
        // orientation.
        return "11" + " " + mDefaultDisplayResolution.getCameraPosition(mScreenLogic.getPrimary_display_orientation());
    }

    /**
     * Open command "66 1 ...". The int acts as a split flag that is true only when it equals 1,
     * and it picks the angle and mirror for the current orientation.
     */
    public String CameraOpenConfig(int channel) {
        boolean bSplit = 1 == channel;
        int CameraInMLD_Open = 1;
        return "66" + " " + CameraInMLD_Open + " " + mDefaultDisplayResolution.getCameraAngleAndMirror(mScreenLogic.getPrimary_display_orientation(), bSplit);
    }

    /**
     * Like CameraPositionConfig, but takes the split-screen placement chosen by isSplit.
     */
    public String getCameraPositionSplit(boolean isSplit) {
        return "11" + " " + mDefaultDisplayResolution.getCameraPositionSplit(mScreenLogic.getPrimary_display_orientation(), isSplit);
    }

    /**
     * The same "66 1" open, but with getMirror called with 0 in place of an orientation. A mirror
     * value of 1 turns the flag on.
     */
    public String CameraOpenMirrorConfig(int mirror) {
        boolean bSplit = 1 == mirror;
        int CameraInMLD_Open = 1;
        return "66" + " " + CameraInMLD_Open + " " + mDefaultDisplayResolution.getMirror(0, bSplit);
    }

    /**
     * Close command, written by CameraCloseCommand.
     */
    public String CameraCloseConfig() {
        return "10";
    }

    /**
     * Each Camera...Command method builds its string once for the log and again for
     * WriteVehicleDev.
     */
    public void CameraShowPositionCommand() {
        SolvatroLog.d("VideoSwitch_CameraShowPositionCommand", "" + CameraPositionConfig());
        DeviceDifferen.WriteVehicleDev(CameraPositionConfig());
    }

    /**
     * 显示分屏位置
     */
    public void CameraShowSplitPositionCommand(boolean isSplit) {
        SolvatroLog.d("VideoSwitch_CameraShowSplitPositionCommand", "" + getCameraPositionSplit(isSplit));
        DeviceDifferen.WriteVehicleDev(getCameraPositionSplit(isSplit));
    }

    public void CameraOpenCommand(int mirror) {
        SolvatroLog.d("VideoSwitch_CameraOpenCommand", "" + CameraOpenConfig(mirror));
        DeviceDifferen.WriteVehicleDev(CameraOpenConfig(mirror));
    }

    public void CameraCloseCommand() {
        SolvatroLog.d("VideoSwitch_CameraCloseCommand", "" + CameraCloseConfig());
        DeviceDifferen.WriteVehicleDev(CameraCloseConfig());
    }

    /**
     * Opens with flag 0, the same as CameraOpenCommand(0).
     */
    public void CameraOpenCommand() {
        SolvatroLog.d("VideoSwitch_CameraOpenCommand", "" + CameraOpenConfig(0));
        DeviceDifferen.WriteVehicleDev(CameraOpenConfig(0));
    }

    /**
     * 打开摄像头之后，需要定位摄像头视频的位置
     */
    public void CameraOpenCommand(int sourceID, int mirror) {
        // sourceID appears only in the log; the written string depends on mirror alone.
        SolvatroLog.d("VideoSwitch_CameraOpenCommand", "" + sourceID + " , " + mirror);
        DeviceDifferen.WriteVehicleDev(CameraOpenMirrorConfig(mirror));
    }

    /**
     * On N3/NVP boards, every pending open, retry and signal-poll message is cleared before the
     * close is written, so a queued open cannot reopen the camera afterwards. Other boards only
     * write the close.
     */
    public void closeVehicleDevCamera() {
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            mHandler.removeMessages(MSG_DELAY_VEHICLE_OPEN);
            mHandler.removeMessages(MSG_VEHICLE_OPEN_CHECK_DISPLAY);
            mHandler.removeMessages(MSG_NVP6158C_CAMERA_CHECKTPYE_SIGNALOK);
            mHandler.removeMessages(MSG_NVP6158C_CAMERA_OPENVEHICLE);
            mHandler.removeMessages(MSG_NVP6158C_CAMERA_CHECKTPYE);
            mHandler.removeMessages(MSG_NVP6158C_DELAY_VEHICLE_OPEN);
        }
        CameraCloseCommand();
    }

    /**
     * With IS_DSP set, sets the MCU switch to front channel 0 and rear channel 5, which are the
     * channels sourceToVideoChannel gives CAMERA and APP.
     */
    public void initDspSource() {
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
            McuCmdManager
                    .getInstance(McuCmdManager.McuCmd.class)
                    .videoChannelSwitchFront((byte) 0, (byte) 5);
        }
    }

    /**
     * 有2个展示后座的通道，一个CVBS，一个AHD，需要主机处理是哪个展示
     */
    public void swirchCamera(int channelID) {
        // Selects the physical input in stages: 6502 port routing, then either N3/NVP6158C
        // channel-type setup or the 701 chip switch. It also sets the static isPreCamera flag that
        // later setVideoChannel calls read.
        SolvatroLog.d("swirchCamera", "channelId :" + channelID);
        int n3channel;
        int n3VideoType;
        isPreCamera = (channelID == PRECAMERA_VIDEO_CHANNEL);
        if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
            SolvatroLog.d(TAG, "<I2C_DeviceDriver> setCameraIn = " + channelIDTOTM6502Port(channelID));
            if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                // On N3/NVP boards the 6502 port is not set for channel 0 or the front camera.
                // RK3399P boards add 100 to the port, so channel 2 sends 104.
                if (channelID != 0 && PRECAMERA_VIDEO_CHANNEL != channelID) {
                    if (Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
                        Chip6502Manager.getInstance().setChip6502PortCamerain(100 + channelIDTOTM6502Port(channelID));
                    } else {
                        Chip6502Manager.getInstance().setChip6502PortCamerain(channelIDTOTM6502Port(channelID));
                    }
                }
            } else {
                // Without N3/NVP, channel 1 leaves the 6502 port unchanged.
                if (1 != channelID) {
                    Chip6502Manager.getInstance().setChip6502PortCamerain(channelIDTOTM6502Port(channelID));
                }
            }
        }

        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            // Picks the chip channel and its stored video type. Channel 1 always uses type 0, and
            // channel 6 uses the DVR setting only on 6502 boards.
            switch (channelID) {
                case PRECAMERA_VIDEO_CHANNEL:
                    n3channel = N3_CHECK_CHANNEL1;
                    n3VideoType = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey());
                    break;
                case 2:
                    n3channel = Hardware_Platform.getInstance().ishasMpuControlChip6502() ? N3_CHECK_CHANNEL0 : N3_CHECK_CHANNEL2;
                    n3VideoType = DefaultSharedUtil
                            .getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey());
                    break;
                case 3:
                    n3channel = N3_CHECK_CHANNEL0;
                    n3VideoType = DefaultSharedUtil
                            .getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey());
                    break;
                case 1:
                    n3channel = Hardware_Platform.getInstance().ishasMpuControlChip6502() ? N3_CHECK_CHANNEL0 : N3_CHECK_CHANNEL3;
                    n3VideoType = N3_CHECK_TYPE_0;
                    break;
                case 6:
                    n3channel = Hardware_Platform.getInstance().ishasMpuControlChip6502() ? N3_CHECK_CHANNEL0 : N3_CHECK_CHANNEL3;
                    n3VideoType =  Hardware_Platform.getInstance().ishasMpuControlChip6502() ? DefaultSharedUtil
                            .getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DVRCHANNEL_VIDEOTYPE.getKey()) : N3_CHECK_TYPE_0;
                    break;
                default:
                    n3channel = N3_CHECK_CHANNEL3;
                    n3VideoType = DefaultSharedUtil
                            .getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey());
                    break;
            }
            // The NVP6158C path does not set the type here; it restarts the signal poll 50 ms
            // later, and the type is written only once the channel has signal. The N3 path writes
            // the type at once.
            if (DeviceDifferen.haschipnvp6158c) {
                mHandler.removeMessages(MSG_NVP6158C_CAMERA_CHECKTPYE);
                mHandler.removeMessages(MSG_NVP6158C_CAMERA_SETCHANNELTYPE);
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_NVP6158C_CAMERA_CHECKTPYE;
                msg.arg1 = n3channel;
                msg.arg2 = n3VideoType;
                mHandler.sendMessageDelayed(msg, 50);
            } else if (DeviceDifferen.haschipn3) {
                ChipN3orNvp6158cManager.getInstance().setCamerachanneltype(n3channel, n3VideoType);
                SolvatroLog.d("setCamerachanneltype", "n3channel:" + n3channel + " type:" + n3VideoType);

                if (Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform) {
                    // When t3o_ahd_6158c() is true, types 4 and 5 mute camera audio.
                    // stopDisplayFront clears the mute on its TextureView path.
                    if (Hardware_Platform.getInstance().t3o_ahd_6158c() && (n3VideoType == N3_CHECK_TYPE_4 || n3VideoType == N3_CHECK_TYPE_5)) {
                        AudioSourceManager.getManager().set_ASP_CAMERA_NEEDMUTE(true);
                    }
                }
            }
        } else if (Hardware_Platform.getInstance().ishasChip701()) {
            // isSaleInside selects a port map per native switch type. For RK701FLASH, for example,
            // the front camera goes to port 1 and channel 3 goes to port 4.
            if (Util.isSaleInside(mContext)) {
                switch (Hardware_Platform.getInstance().getNativeSwitchCameraType()) {
                    case T8_701:
                        if (channelID == PRECAMERA_VIDEO_CHANNEL) {
                            JniCameraUtil.bhd_t8one_switch(0);
                        } else if (channelID == 2) {
                            JniCameraUtil.bhd_t8one_switch(1);
                        } else if (channelID == 3) {
                            JniCameraUtil.bhd_t8one_switch(1);
                        } else {
                            JniCameraUtil.bhd_t8one_switch(2);
                        }
                        break;
                    case RK701FLASH:
                        if (channelID == PRECAMERA_VIDEO_CHANNEL) {
                            Chip6502Manager.getInstance().setChip701PortCamerain(1);
                        } else if (channelID == 2) {
                            Chip6502Manager.getInstance().setChip701PortCamerain(2);
                        } else if (channelID == 3) {
                            Chip6502Manager.getInstance().setChip701PortCamerain(4);
                        } else if (channelID == 1) {
                            SolvatroLog.d("channelId", "channelId:" + channelID);
                            Chip6502Manager.getInstance().setChip701PortCamerain(0);
                        } else {
                            Chip6502Manager.getInstance().setChip701PortCamerain(3);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Otherwise there are only two states, DVD for channel 1 and AUX-in for all
                // others, and the JNI switch is called only when the state changes.
                if (channelID == 1 && cameraIsDvd == false) {
                    JniCameraUtil.bhd_dvd();
                    cameraIsDvd = true;
                } else if (channelID != 1 && cameraIsDvd == true) {
                    JniCameraUtil.bhd_auxin();
                    cameraIsDvd = false;
                }
            }
        }
    }

    /**
     * 从sourceID（注册的source）转换成Video的通道
     *
     * @param sourceID 注册的source
     * @return video通道
     */
    public int sourceToVideoChannel(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        // AUX1/AUX2 map to 2, IPOD/ATV/DVBT/DTV to 3, MPEG to 1, APP to 5, DVR to 6, and CAMERA or
        // any other source to 0. A null sourceID throws NullPointerException at the enum switch.
        int channelID;
        switch (sourceID) {
            case AUX1:
            case AUX2:
                channelID = 2;
                break;
            case IPOD:
            case ATV:
            case DVBT:
            case DTV:
                channelID = 3;
                break;
            case MPEG:
                channelID = 1;
                break;
            case APP:
                channelID = 5;
                break;
            case DVR:
                channelID = 6;
                break;
            case CAMERA:
            default:
                channelID = 0;
                break;
        }
        return channelID;
    }


    /*-----------------------------------------------------------------------------------------------------*/
    /*                                      video channel    start                                         */
    /*-----------------------------------------------------------------------------------------------------*/

    /**
     * 后座回调相应
     * 后座显示,
     * 一般AVIN0会接倒车摄像头，也可能用来接主驾摄像头
     * AVIN1一般接前摄像头，也可能用来m调试
     */

    public boolean startDisplayFront(channelManagerDef.MEDIA_SOURCE_ID sourceID, int screenID, int aspectRatio, int displayW, int displayH) {
        // Shares the instance lock with stopDisplayFront. While a source is displaying, only
        // CAMERA may take over; any other source gets false.
        synchronized (this) {
            SolvatroLog.i(TAG, "startDisplayFront start:" + sourceID.toString() + ",mSourceIDFront:" + mSourceIDFront.toString());
            if (!mIsDisplaying || sourceID == channelManagerDef.MEDIA_SOURCE_ID.CAMERA) {
                int channelID = sourceToVideoChannel(sourceID);
                if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                    PX6Hdmi.getInstance().enterCamera();
                }
                //摄像头处理,此处放在发mcu命令之前
                getVideoSwitchInstance().swirchCamera(channelID);
                // swirchCamera has already run at this point, so the chip input and type are set
                // before the open and the MCU command. The metrics come from the
                // SourceSwitchService singleton.
                if (!Hardware_Platform.getInstance().isCameraViewTextureView()) {//当使用textureView的时候需要在camera连接上之后才上送
                    getVideoSwitchInstance().openCamera(channelID, SourceSwitchService.getSourceSwitchService().mDisplayMetrics);
                }
                // DSP boards with a TextureView record the source and send both zones through
                // setVideoChannel; all other boards send only the front channel.
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()) && Hardware_Platform.getInstance().isCameraViewTextureView()) {
                    mSourceIDFront = sourceID;
                    this.setVideoChannel();
                } else {
                    McuCmdManager
                            .getInstance(McuCmdManager.McuCmd.class)
                            .videoChannelSwitchFront((byte) channelID);
                }
                return true;
            } else {
                SolvatroLog.e(TAG, "startDisplayFront return when mIsDisplaying==true");
                return false;
            }
        }
    }

    /**
     * Resends both zones, then returns true only when the front is playing MPEG.
     */
    public boolean startDisplayRear(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        mSourceIDReal = sourceID;
        setVideoChannel();
        return mSourceIDFront == channelManagerDef.MEDIA_SOURCE_ID.MPEG;
    }


    public boolean stopDisplayFront(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        synchronized (this) {
            SolvatroLog.i(TAG, "stopDisplayFront start:" + sourceID.toString() + ",mSourceIDFront:" + mSourceIDFront.toString());
            // The camera close and PX6 HDMI exit run only without a TextureView. Boards where
            // t3o_t3q_ahd_6158c() is true call t3q_n3_bhd_tvd_pm and clear the camera mute
            // instead.
            if (!Hardware_Platform.getInstance().isCameraViewTextureView()) {
                // 关闭Camera
                getVideoSwitchInstance().closeVehicleDevCamera();
                if (Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI) {
                    PX6Hdmi.getInstance().exitCamera();
                }
            } else if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {
                DeviceDifferen.t3q_n3_bhd_tvd_pm();
                AudioSourceManager.getManager().set_ASP_CAMERA_NEEDMUTE(false);
            }
            // Non-camera sources switch the input back to channel 0 on boards without N3/NVP.
            if (sourceID != channelManagerDef.MEDIA_SOURCE_ID.CAMERA && !Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                getVideoSwitchInstance().swirchCamera(0);
            }

            // On the DSP or TextureView path, stopping a source that is not in front returns false
            // before any state changes. Otherwise the front falls back to CAMERA and both zones
            // are resent. Other boards release the video channel through AudioSourceManager.
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()) || Hardware_Platform.getInstance().isCameraViewTextureView()) {
                if (mSourceIDFront != sourceID) {
                    return false;
                }

                mSourceIDFront = channelManagerDef.MEDIA_SOURCE_ID.CAMERA;
                setVideoChannel();

            } else {
                AudioSourceManager.getManager().releaseVideoChannel();
            }

            if (!mIsDisplaying) {
                SolvatroLog.e(TAG, "stopDisplayFront return before mIsDisplaying==false");
                return false;
            }
            // On the DSP/TextureView path mSourceIDFront has just become CAMERA, so this check
            // passes only for a CAMERA stop. Other sources return false here without calling
            // stopPlayVideo.
            if (mSourceIDFront != sourceID) {
                SolvatroLog.e(TAG, "stopDisplayFront return before call:" + sourceID.toString() + ",mSourceIDFront:" + mSourceIDFront.toString());
                return false;
            }
            return stopPlayVideo();
        }
    }

    /**
     *为了停止影视视频源，不能直接传channelManagerDef.MEDIA_SOURCE_ID.MPEG，看mSourceIDFront
     * 如果IDFront是相机源，切回扩展媒体源，如果IDFront不是相机源，就切回注册的IDFront，因为可能注册的既
     * 不是相机源也不是扩展媒体源，比如正在播放影视，不改变IDReal，所以传入IDFront
     *
     * @return 影视源
     */

    public boolean stopDisplayRear() {

        // The rear goes to APP when the front shows the camera and to the front's source
        // otherwise, and is then resent. Returns whether the front is MPEG.
        if (mSourceIDFront == channelManagerDef.MEDIA_SOURCE_ID.CAMERA) {
            mSourceIDReal = channelManagerDef.MEDIA_SOURCE_ID.APP;
        } else {
            mSourceIDReal = mSourceIDFront;
        }

        return startDisplayRear(mSourceIDReal);
    }

    /*-----------------------------------------------------------------------------------------------------*/
    /*                                      video channel    end                                           */
    /*-----------------------------------------------------------------------------------------------------*/

    // chipn3
    public int getVideoChipN3ChannelType(int channelID) throws RemoteException {
        // Reads the stored type for a chip slot: 0 DTV, 1 front camera, 2 AUX-in, 3 rear camera, 4
        // DVR. Any other slot returns 0 without a lookup.
        switch (channelID) {
            case 0:
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey());
            case 1:
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey());
            case 2:
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey());
            case 3:
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey());
            case 4:
                return DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DVRCHANNEL_VIDEOTYPE.getKey());
            default:
                return 0;
        }
    }

    /**
     * Stores the type under the same slot keys as the getter. On t3o_t3q_ahd_6158c boards it also
     * writes the type to env index 10, 8, 9 or 11 for slots 2, 0, 1 and 3. Slot 4 is only stored,
     * and slot 3 on RK3399P N3/NVP boards goes to the BSP instead of the env.
     */
    public void setVideoChipN3ChannelType(int channelID, int type) throws RemoteException {
        switch (channelID) {
            case 2:
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey(), type);
                if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {
                    DeviceDifferen.writeBhdEnv(10, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey()));
                }
                break;
            case 0:
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey(), type);
                if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {
                    DeviceDifferen.writeBhdEnv(8, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey()));
                }
                break;
            case 4:
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_DVRCHANNEL_VIDEOTYPE.getKey(), type);
                break;
            case 1:
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey(), type);
                if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {
                    DeviceDifferen.writeBhdEnv(9, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey()));
                }
                break;
            case 3:
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey(), type);
                if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c() && Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform) {
                    ChipN3orNvp6158cManager.getInstance().bhd_WriteCameraTypetoBsp();
                } else if (Hardware_Platform.getInstance().t3o_t3q_ahd_6158c()) {
                    DeviceDifferen.writeBhdEnv(11, DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey()));
                }
                break;
            default:
                break;
        }
    }

    /*============================================*/
    public void openCameradelay(int channelId, DisplayMetrics displayMetrics) {
        // Writes the open and position commands for one video channel; unlisted channels such as 5
        // write nothing. displayMetrics is dereferenced in the log, so a null value throws
        // NullPointerException.
        SolvatroLog.d("openCameradelay", "channelId:" + channelId + "DisplayMetrics:" + displayMetrics.widthPixels + displayMetrics.heightPixels);
        // Rear camera: the open flag comes from getCameraMode, where 1 selects the split variant,
        // followed by the normal position.
        if (0 == channelId) {
            try {
                CameraOpenCommand(SettingManager.getInstance().getCameraMode());
                CameraShowPositionCommand();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (PRECAMERA_VIDEO_CHANNEL == channelId) {
            // Front camera: the mirror flag comes from getFrontCameraMode.
            try {
                CameraOpenCommand(channelId, SettingManager.getInstance().getFrontCameraMode());
                CameraShowPositionCommand();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (2 == channelId) {
            CameraOpenCommand(channelId, 0);
            // The AuxMultiWindowMode property picks the placement: SplitRight gives the right
            // split position, SplitLeft the left one (flag false), and any other value the full
            // position. Channels 1 and 3 do the same with DiscMultiWindowMode and
            // DtvMultiWindowMode.
            boolean bSplit = "SplitRight".equals(SystemProperties.get("AuxMultiWindowMode"));
            if ("SplitRight".equals(SystemProperties.get("AuxMultiWindowMode")) || "SplitLeft".equals(SystemProperties.get("AuxMultiWindowMode"))) {
                CameraShowSplitPositionCommand(bSplit);
            } else {
                CameraShowPositionCommand();
            }
        } else if (1 == channelId) {
            CameraOpenCommand(channelId, 0);
            boolean bSplit = "SplitRight".equals(SystemProperties.get("DiscMultiWindowMode"));
            if ("SplitRight".equals(SystemProperties.get("DiscMultiWindowMode")) || "SplitLeft".equals(SystemProperties.get("DiscMultiWindowMode"))) {
                CameraShowSplitPositionCommand(bSplit);
            } else {
                CameraShowPositionCommand();
            }
        } else if (3 == channelId) {
            CameraOpenCommand(channelId, 0);
            boolean bSplit = "SplitRight".equals(SystemProperties.get("DtvMultiWindowMode"));
            if ("SplitRight".equals(SystemProperties.get("DtvMultiWindowMode")) || "SplitLeft".equals(SystemProperties.get("DtvMultiWindowMode"))) {
                CameraShowSplitPositionCommand(bSplit);
            } else {
                CameraShowPositionCommand();
            }
        } else if (6 == channelId) {
            try {
                CameraOpenCommand(channelId, 0);
                CameraShowPositionCommand();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The NVP6158C path only records the request; other boards queue the open or write it through
     * chipn3_701openCamera.
     */
    public void openCamera(int channelId, DisplayMetrics dm) {
        SolvatroLog.d(TAG, "openCamera  , " + channelId + " , " + dm);
        if (DeviceDifferen.haschipnvp6158c) {
            nvp6158copenCamera(channelId, dm);
        } else {
            chipn3_701openCamera(channelId, dm);
        }
    }

    /**
     * 仅对使用N3平台生效
     */
    public void chipn3_701openCamera(int channelId, DisplayMetrics dm) {
        // Pending opens and checks are removed first, so only the latest request runs. The queued
        // Message keeps what 0, so it arrives 200 ms later as MSG_DELAY_VEHICLE_OPEN and also gets
        // the 300 ms display check.
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            mHandler.removeMessages(MSG_VEHICLE_OPEN_CHECK_DISPLAY);
            mHandler.removeMessages(MSG_DELAY_VEHICLE_OPEN);
            Message message = mHandler.obtainMessage();
            message.arg1 = channelId;
            message.obj = dm;
            mHandler.sendMessageDelayed(message, 200);
        } else {
            openCameradelay(channelId, dm);
        }
    }

    /**
     * Stores the channel and metrics for MSG_NVP6158C_CAMERA_OPENVEHICLE, which opens them once
     * the chip reports signal.
     */
    public void nvp6158copenCamera(int channelId, DisplayMetrics dm) {
        mlastChannelID = channelId;
        mlastDisplayMetrics = dm;
    }

    /**
     * nvp6158c平台的后座需要做处理
     */

    public void nvp6158copenCamera2(int channelId, DisplayMetrics dm) {
        // Called once signal is confirmed. On N3/NVP boards it queues
        // MSG_NVP6158C_DELAY_VEHICLE_OPEN after 200 ms, replacing any pending one and any display
        // check; on other boards it writes the open at once.
        mlastChannelID = channelId;
        mlastDisplayMetrics = dm;
        StringBuilder messagech = new StringBuilder();
        messagech.append("openCamera:mlastChannelID:::").append(mlastChannelID);
        Log.d("nvp6158c", messagech.toString());
        if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
            mHandler.removeMessages(MSG_VEHICLE_OPEN_CHECK_DISPLAY);
            mHandler.removeMessages(MSG_NVP6158C_DELAY_VEHICLE_OPEN);
            Message message = mHandler.obtainMessage();
            message.what = MSG_NVP6158C_DELAY_VEHICLE_OPEN;
            message.arg1 = channelId;
            message.obj = dm;
            mHandler.sendMessageDelayed(message, DELAY_VEHICLE_OPEN);
        } else {
            openCameradelay(channelId, dm);
        }
    }
}
