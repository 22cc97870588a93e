/*
 * Handles factory test commands that arrive as byte arrays and answers each one with a frame sent
 * through report_0x73. The first byte of a command selects a TEST_ITEM by ordinal, and
 * distributeCmd passes the rest to one handler per item. A handler either replies at once, hands
 * the work to TestService as an async message, or posts a delayed message to the main-looper
 * Handler, which checks the channel and then reports. Every reply frame starts with the TEST_ITEM
 * ordinal. The state shared between calls is the lazily created singleton, the SD/USB flag set
 * when playback starts, and the camera opened by the video test, which the next video command
 * releases.
 */
package com.solvatro.midware.test;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.mediaScanner.MediaScannerInterface;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;

public class TestManager {

    /**
     * The ordinals are the protocol: they decode data[0] of incoming commands and form the first
     * byte of every reply, so reordering or inserting values changes the wire bytes (for example
     * ID=1, GPS=2, BT=6, VEDIO_CHANNEL=8, DDR_RAM=12).
     */
    public enum TEST_ITEM {
        NULL,//空
        ID,//ID号
        GPS,//GPS
        WIFI,//WIFI
        SD,//SD卡
        USB,//U盘
        BT,//蓝牙
        AUDIO_CHANNEL,//音频通道
        VEDIO_CHANNEL,//视频通道
        MPU_RADIO,
        TOUCHSCREEN,
        EMMC,
        DDR_RAM
    }


    /**
     * Audio test source codes, matched against data[1] of an audio channel command and carried in
     * msg.arg1 to the Handler. The video test also reuses TEST_AUX_SOURCE (4) and TEST_MPU_SOURCE
     * (6) as arg1 values.
     */
    private static final int TEST_MPEG_SOURCE = 2;
    private static final int TEST_TV_SOURCE = 3;
    private static final int TEST_AUX_SOURCE = 4;
    private static final int TEST_MPU_SOURCE = 6;
    private static final int TEST_RADIO_SOURCE = 1;
    private static final int TEST_ZERO_SOURCE = 0;
    private static final int TEST_BT_SOURCE = 5;
    /**
     * Video test codes, matched against data[1] of a video channel command. Because
     * TEST_VIDEO_CAMERA_REAR equals TEST_MPU_SOURCE (both 6), the rear camera check runs through
     * the Handler's TEST_MPU_SOURCE branch.
     */
    private static final int TEST_VIDEO_OFF = 0;
    private static final int TEST_VIDEO_TV = 1;
    private static final int TEST_VIDEO_DVD = 2;
    private static final int TEST_VIDEO_MPU = 3;
    private static final int TEST_VIDEO_AUX = 4;
    private static final int TEST_VIDEO_CAMERA_FRONT = 5;
    private static final int TEST_VIDEO_CAMERA_REAR = 6;
    private static final String TAG = "TestManager";

    private static TestManager testManager;

    private Context mContext;
    private TestService mTestService;
    /**
     * Runs the delayed channel checks on the main looper. For what 0 (video), arg1 picks the
     * camera type, and the camera ID depends on whether Util.isSaleInside selects the STM32_1 or
     * STM8 MCU version; the CVBS status is then reported under the same index. An arg1 outside 4,
     * 5 and 6 sends no report.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == TEST_AUX_SOURCE) {
                        int i = DeviceDifferen.getCvbsStatus(true, Hardware_Platform.getInstance().getCameraID(Util.isSaleInside(mContext) ? HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM32_1 : HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM8, HardwareConstant.CAMERA_TYPE.CAMERA_AUXIN), 0);
                        reportVedioChanelStatus(TEST_AUX_SOURCE, i);
                        break;
                    } else if (msg.arg1 == TEST_MPU_SOURCE) {
                        int i = DeviceDifferen.getCvbsStatus(true, Hardware_Platform.getInstance().getCameraID(Util.isSaleInside(mContext) ? HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM32_1 : HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM8, HardwareConstant.CAMERA_TYPE.CAMERA_BACKCAMERA), 0);
                        reportVedioChanelStatus(TEST_MPU_SOURCE, i);
                        break;
                    } else if (msg.arg1 == TEST_VIDEO_CAMERA_FRONT) {
                        int i = DeviceDifferen.getCvbsStatus(true, Hardware_Platform.getInstance().getCameraID(Util.isSaleInside(mContext) ? HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM32_1 : HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM8, HardwareConstant.CAMERA_TYPE.CAMERA_PRECAMERA), 0);
                        reportVedioChanelStatus(TEST_VIDEO_CAMERA_FRONT, i);
                        break;
                    }
                    break;
                case 1:
                    // The audio result is the ASP I2C write result code, forced to 1 when the
                    // IS_DSP setting is true, and is reported under the source index taken from
                    // arg1.
                    int w = AudioSourceManager.getManager().getAsp_I2C_WRITE_RESULT_CODE();
                    if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) w = 1;
                    reportAudioChanelStatus(msg.arg1, w);
                    break;
            }
        }
    };
    /**
     * Set to true when SD playback starts and to false when a USB file is found and played. It is
     * read through isPlaySd and starts out false.
     */
    private boolean musicIsSD;
    /**
     * Opened by the AUX/front/rear video tests only on texture-view platforms without the listed
     * chips, and released at the start of the next video channel command.
     */
    Camera mCameraDevice;
    private static final String SERIALNO_NAME = "ro.serialno";
    /**
     * Read as an int property, with 65535 as the fallback when it is absent; both getLocalBtAdress
     * and reportBTCommunicationStatus depend on this default.
     */
    private static final String BTLICENSE_STATE = "persist.btlicense.state";
    private static final int BTLICENSE_STATE_OK_0 = 0;
    private static final int BTLICENSE_STATE_264 = 264;
    private static final int BTLICENSE_STATE_1795 = 1795;
    private static final int BTLICENSE_STATE_1875 = 1875;
    private static final int BTLICENSE_STATE_2055 = 2055;
    private static final int BTLICENSE_STATE_65534 = 65534;
    private static final int BTLICENSE_STATE_65535 = 65535;
    /**
     * For Bluetooth modules 8 and 10, getLocalBtAdress reports one of these fixed strings in place
     * of the adapter address, picked by the license state; any state not listed maps to
     * REPORT_BTLICENSE_STATE_UNKNOW.
     */
    private static final String REPORT_BTLICENSE_STATE_OK_0_MAC = "aaaaaaaaaaaa";
    private static final String REPORT_BTLICENSE_STATE_264 = "aaaaaaaaa264";

    private static final String REPORT_BTLICENSE_STATE_1795 = "aaaaaaaa1795";
    private static final String REPORT_BTLICENSE_STATE_1875 = "aaaaaaaa1875";
    private static final String REPORT_BTLICENSE_STATE_2055 = "aaaaaaaa2055";
    private static final String REPORT_BTLICENSE_STATE_65534 = "aaaaaaa65634";
    private static final String REPORT_BTLICENSE_STATE_65635 = "00:00:00:00:00:00";
    private static final String REPORT_BTLICENSE_STATE_UNKNOW = "aaaaaaaabbbb";

    /**
     * These must match the Handler's case labels and the removeMessages calls that cancel a
     * pending check.
     */
    private static final int MSG_TEST_VEDIO_CHANNEL_SIGNAL = 0;
    private static final int MSG_TEST_AUDIO_CHANNEL_SIGNAL = 1;

    private static final int CVBS_CAMERA_ID_AUX = 5;
    private static final int CVBS_CAMERA_ID_FCAMERA = 6;
    private static final int CVBS_CAMERA_ID_BACKCAMERA = 7;

    /**
     * Charset name used to encode the serial and MAC replies and to decode WiFi credentials and
     * music file names.
     */
    private static final String ASCII = "ASCII";

    /**
     * Lazy singleton; the class lock ensures that concurrent first callers share one instance.
     */
    public static TestManager getTestManager() {
        synchronized (TestManager.class) {
            if (testManager == null) {
                testManager = new TestManager();
            }
            return testManager;
        }
    }

    /**
     * The context is captured once, at the first getTestManager call, and this TestService
     * receives every async request the handlers issue.
     */
    private TestManager() {
        mContext = RunService.getGlobalContext();
        mTestService = new TestService();
    }

    /**
     * data[0] indexes TEST_ITEM.values(), so {2,0} becomes GPS / start search. An empty array, or
     * a byte outside 0..12 (bytes of 0x80 and above are negative), throws. That exception, and any
     * exception from a handler, is caught and printed, and no reply is sent.
     */
    public void distributeCmd(byte[] data) {//data[0]即为测试项的类型
        SolvatroLog.d(TAG, "distributeCmd: " + Arrays.toString(data));
        try {
            switch (TEST_ITEM.values()[data[0]]) {
                case NULL:
                    break;
                case ID:
                    {
                        // Before any services start, the ID command puts the unit into test mode:
                        // boot-completed state 2 plus forced unmute on the GPIO, ASP and mute
                        // manager paths.
                        GpioOperator.getGpioOperator().setBootCompleted(2);
                        GpioOperator.getGpioOperator().set_Force_GpioUnmute_for_test(true);
                        AudioSourceManager.getManager().set_ASP_Force_unmute_for_test(true);
                        MuteManager.getMuteManager().setTestUnmute();
                        // The extra MCU unmute, boot-system-on and amplifier init run only when
                        // IS_DSP is true and the device info contains one of the two model
                        // strings, or when hasMpuControlChipDSP is set.
                        if ((DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()) && (Util.getDeviceInfo().contains("KC1C0106-N01") || Util.getDeviceInfo().contains("HT1C0106"))) || DeviceDifferen.hasMpuControlChipDSP) {
                            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSystemUnmute();
                            GpioOperator.getGpioOperator().setBootSystemOn(true);
                            JniTunerUtil.setDigitalAmplifierInit(-1);
                        }
                        // Services are started before exeCuteIdCmd, which then checks the
                        // Bluetooth proxy connection and registers the service only if it is still
                        // not connected.
                        RunService.startAllService();
                        SolvatroLog.e(TAG, "RunService  startAllService");
                        exeCuteIdCmd();
                    }
                    break;
                case GPS:
                    exeCuteGPSCmd(data);
                    break;
                case WIFI:
                    exeCuteWIFICmd(data);
                    break;
                case BT:
                    exeCuteBTCmd(data);
                    break;
                case SD:
                    exeCuteSDCmd(data);
                    break;
                case USB:
                    exeCuteUSBCmd(data);
                    break;
                case AUDIO_CHANNEL:
                    exeCuteAUDIO_CHANNELCmd(data);
                    break;
                case VEDIO_CHANNEL:
                    exeCuteVideo_CHANNELCmd(data);
                    break;
                case MPU_RADIO:
                    exeCuteRADIOCmd(data);
                    break;
                case TOUCHSCREEN:
                    exeCuteTOUCHSCREENCmd(data);
                    break;
                case EMMC:
                    exeCuteEMMCCmd(data);
                    break;
                case DDR_RAM:
                    exeCuteDDR_RAMCmd(data);
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Starts from the adapter address. Only when the BT_MODULE setting is 8 or 10 is that replaced
     * by a license-state string; an absent property falls back to 65535 and yields
     * "00:00:00:00:00:00". The caller turns a null result into an empty string.
     */
    private String getLocalBtAdress() {

        String btAddress = BluetoothServiceManager.getBluetoothManager().getBluetoothLocalAdapterAddress();
        Log.d(TAG, "exeCuteBTCmd---Bt Module: " + DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) + "");
        // 这两种蓝牙模块按license状态上报固定地址
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 8 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 10) {
            switch (SystemProperties.getInt(BTLICENSE_STATE, BTLICENSE_STATE_65535)) {
                case BTLICENSE_STATE_264:
                    btAddress = REPORT_BTLICENSE_STATE_264;
                    break;
                case BTLICENSE_STATE_OK_0:
                    btAddress = REPORT_BTLICENSE_STATE_OK_0_MAC;
                    break;
                case BTLICENSE_STATE_1795:
                    btAddress = REPORT_BTLICENSE_STATE_1795;
                    break;
                case BTLICENSE_STATE_1875:
                    btAddress = REPORT_BTLICENSE_STATE_1875;
                    break;
                case BTLICENSE_STATE_2055:
                    btAddress = REPORT_BTLICENSE_STATE_2055;
                    break;
                case BTLICENSE_STATE_65534:
                    btAddress = REPORT_BTLICENSE_STATE_65534;
                    break;
                case BTLICENSE_STATE_65535:
                    btAddress = REPORT_BTLICENSE_STATE_65635;
                    break;
                default:
                    btAddress = REPORT_BTLICENSE_STATE_UNKNOW;
                    break;
            }

        }
        return btAddress;
    }

    /**
     * data[1] of 0 starts the satellite search and 1 stops it; other values do nothing. A command
     * shorter than two bytes throws, and distributeCmd catches it.
     */
    private void exeCuteGPSCmd(byte[] data) throws Exception {

        switch (data[1]) {
            case 0://开始GPS寻星
                mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.START_GPS_SEARCH);
                break;
            case 1://停止GPS寻星
                mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.STOP_GPS_SEARCH);
                break;
        }

    }

    /**
     * Reply frame is [1, length, serial ASCII bytes]; a 10-character serial gives a 12-byte frame
     * starting 1, 10. The length byte holds only the low 8 bits of the count.
     */
    private void exeCuteIdCmd() throws Exception {
        if (!BluetoothServiceManager.getBluetoothManager().isServiceConnected()) {
            BluetoothService.addServiceToServiceManager("solvatro.bluetooth", RunService.getGlobalContext());
            if (BluetoothService.getBluetoothService(RunService.getGlobalContext()) != null)
                BluetoothService.getBluetoothService(RunService.getGlobalContext()).registerReceiver();
            SolvatroLog.d(TAG, "exeCuteIdCmd: addBtService");
        }
        String id = SystemProperties.get(SERIALNO_NAME);
        SolvatroLog.d(TAG, "exeCuteIdCmd: " + id);
        byte[] idBytes = id.getBytes(ASCII);
        byte[] rev = new byte[idBytes.length + 2];
        rev[0] = (byte) TEST_ITEM.ID.ordinal();
        rev[1] = (byte) idBytes.length;
        for (int i = 0; i < idBytes.length; i++) {
            rev[i + 2] = idBytes[i];
        }
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * Layout: [3, 0, nameLen, name..., pwdLen, pwd...]. Example {3,0,2,'a','b',3,'x','y','z'}: the
     * name is data[3..5) "ab", pwdLen is data[5]=3, and the password is data[6..9) "xyz".
     * Arrays.copyOfRange pads with zeros past the end of the array and throws on a negative
     * length.
     */
    private void exeCuteWIFICmd(byte[] data) throws Exception {
        switch (data[1]) {
            case 0://建立wifi连接,收到此帧后,安卓内部创建wifi连接
                int wifiNameLen = data[2];
                byte[] wifiNameBytes = Arrays.copyOfRange(data, 3, 3 + wifiNameLen);//wifi名字
                int wifiPasswordLen = data[wifiNameLen + 3];
                byte[] wifiPasswordBytes = Arrays.copyOfRange(data, 4 + wifiNameLen, 4 + wifiNameLen + wifiPasswordLen);//wifi密码

                Bundle bundle = new Bundle();
                bundle.putString("name", new String(wifiNameBytes, ASCII));
                bundle.putString("password", new String(wifiPasswordBytes, ASCII));

                // Name and password go to TestService in a Bundle under the keys "name" and
                // "password".
                mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.CONNECT_WIFI, bundle);
                break;
            case 1://断开wifi连接
                mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.DISCONNECT_WIFI);
                break;
        }
    }

    /**
     * data[1] selects the sub-test: 0 reports the MAC, 1 the phone connection, 2 whether Bluetooth
     * works; other values send nothing.
     */
    private void exeCuteBTCmd(byte[] data) throws Exception {
        switch (data[1]) {
            case 0://上报蓝牙MAC地址
                String btMac = getLocalBtAdress();

                if (btMac == null) btMac = "";
                SolvatroLog.d(TAG, "exeCuteBtCmd: " + btMac);
                byte[] macBytes = btMac.getBytes(ASCII);

                // Reply frame [6, 0, length, address ASCII bytes]; an empty address gives [6, 0,
                // 0].
                byte[] rev = new byte[macBytes.length + 3];
                rev[0] = (byte) TEST_ITEM.BT.ordinal();

                rev[1] = 0x00;//将这个置零，为蓝牙地址
                rev[2] = (byte) macBytes.length;
                for (int i = 0; i < macBytes.length; i++) {
                    rev[i + 3] = macBytes[i];
                }

                McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);

                break;
            case 1://上报是否与手机成功连接
                // Reply frame [6, 1, flag]; the flag is 1 when the HFP state for the empty device
                // string is 140 or higher.
                byte[] rev1 = new byte[3];
                rev1[0] = (byte) TEST_ITEM.BT.ordinal();
                rev1[1] = 0x01;//将这个置1，为与手机连接成功接口
                int hfpState = BluetoothServiceManager.getBluetoothManager().getHfpCurrentState("");
                if (hfpState >= 140) {
                    rev1[2] = (byte) 0x01;
                } else {
                    rev1[2] = (byte) 0x00;
                }
                McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev1);
                break;
            case 2://上报蓝牙工作是否正常
                reportBTCommunicationStatus();
                break;
        }

    }

    /**
     * Layout: data[1] is a storage number echoed back in replies, data[2] the action, data[3] the
     * name length, then the name. The name is appended to "/storage/", so "sd/a.mp3" becomes
     * "/storage/sd/a.mp3". A missing file is reported at once as play state 1, and the PLAY_MUSIC
     * argument 0 marks SD.
     */
    private void exeCuteSDCmd(byte[] data) throws Exception {
        switch (data[2]) {
            case 0://开始播放音乐
                int musicNameLen = data[3];
                byte[] musicNameBytes = Arrays.copyOfRange(data, 4, 4 + musicNameLen);
                String sdRootPath = "/storage/";
                String musicPath = sdRootPath + new String(musicNameBytes, ASCII);
                SolvatroLog.d(TAG, "exeCuteSDCmd: " + musicPath);
                if (new File(musicPath).exists()) {
                    musicIsSD = true;
                    mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.PLAY_MUSIC, 0, data[1], musicPath);
                } else {
                    // getTestManager returns this same singleton, so this matches calling
                    // reportPlayState directly.
                    getTestManager().reportPlayState(true, data[1], (byte) (0x01));
                }
                break;
            case 1://停止播放音乐
                mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.STOP_PLAY_MUSIC);
                break;
        }
    }

    /**
     * Same layout as the SD command. The USB storage ports are searched in the order
     * STORAGE_PORT.values returns them, and the first port holding the file is played with
     * PLAY_MUSIC argument 1. If no port has it, a USB play state of 1 is reported.
     */
    private void exeCuteUSBCmd(byte[] data) throws Exception {
        switch (data[2]) {
            case 0://开始播放音乐
                int musicNameLen = data[3];
                String musicName = new String(Arrays.copyOfRange(data, 4, 4 + musicNameLen), ASCII);
                boolean hasMusicPath = false;
                for (MediaScannerInterface.STORAGE_PORT port : MediaScannerInterface.STORAGE_PORT.values(mContext)) {
                    if (port.isThisType(MediaScannerInterface.STORAGE_PORT.TYPE.USB)) {
                        String musicPath = port.path() + File.separator + musicName;
                        if (new File(musicPath).exists()) {
                            musicIsSD = false;
                            mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.PLAY_MUSIC, 1, data[1], musicPath);
                            SolvatroLog.d(TAG, "exeCuteUSBCmd: " + musicPath);
                            hasMusicPath = true;
                            break;
                        }
                    }
                }
                if (!hasMusicPath) {
                    reportPlayState(false, data[1], (byte) (0x01));
                }
                break;
            case 1://停止播放音乐
                mTestService.exeCuteAsyncMsg(TestService.ASYNC_MSG.STOP_PLAY_MUSIC);
                break;
        }
    }

    /**
     * Sub-test 0 reports status 1 without querying the tuner. Sub-test 1 reads data[2] (0 = FM,
     * band 0; 1 = AM, band 3; anything else is ignored) and changes band before tuning.
     */
    private void exeCuteRADIOCmd(byte[] data) throws Exception {
        switch (data[1]) {
            case 0: {
                reportRadioStatus(1);
                break;
            }
            case 1:
                if (data[2] == 0x00) {
                    RadioControl.getInstance().userbandChange(0);
                    // Big-endian unsigned 16-bit frequency: data[3]=0x27 and data[4]=0x10 give
                    // 39*256+16 = 10000.
                    int freqValue = (data[3] & 255) * 256 + (data[4] & 255);
                    RadioControl.getInstance().userTuneFreq(freqValue);
                    Log.d("TEST", "RadioControl.getInstance().userTuneFreq(freq) FM: " + freqValue);
                } else if (data[2] == 0x01) {
                    RadioControl.getInstance().userbandChange(3);
                    int freqValue = (data[3] & 255) * 256 + (data[4] & 255);
                    RadioControl.getInstance().userTuneFreq(freqValue);
                    Log.d("TEST", "RadioControl.getInstance().userTuneFreq(freq) AM:" + freqValue);
                }
                break;
        }
    }

    /**
     * Cancels any pending audio check so that only the latest source is reported. The delayed
     * check fires 300 ms after the source is switched and reads the ASP result in the Handler.
     */
    private void exeCuteAUDIO_CHANNELCmd(byte[] data) throws Exception {
        Log.d("TEST", "AudioSourceManager.getManager().gpioMute(GpioOperator.SOURCE_UNMUTE | 1);");
        AudioSourceManager.getManager().gpioMute(32);
        AudioSourceManager.getManager().gpioMute(65);
        Log.d("TEST", "  SettingManager.getInstance().setSubSwitch(true);;");
        Message msg = mHandler.obtainMessage();
        mHandler.removeMessages(MSG_TEST_AUDIO_CHANNEL_SIGNAL);
        switch (data[1]) {
            // Radio: FM front audio at volume 35, then a delayed report with index 1.
            case TEST_RADIO_SOURCE:
                AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.FM, (byte) 5, false);
                AudioSourceManager.getManager().setVolumeValue(35);
                AudioSourceManager.getManager().setforTEST(0);
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    DspService.getDspService(mContext).setTempFreqDividerenable(false);
                }
                msg.what = MSG_TEST_AUDIO_CHANNEL_SIGNAL;
                msg.arg1 = TEST_RADIO_SOURCE;
                mHandler.sendMessageDelayed(msg, 300);
                Log.d("TEST", "TEST_AUX_SOURCE : requestFrontAudio:TEST_RADIO_SOURCE");

                break;
            // There is no break here, so BT reports status 0 at once and then falls into the music
            // path, which reports index 5 again after 300 ms with the ASP result.
            case TEST_BT_SOURCE://蓝牙，上报后继续走多媒体通道
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    DspService.getDspService(mContext).setTempFreqDividerenable(false);
                }
                reportAudioChanelStatus(TEST_BT_SOURCE, 0);
            // Music front audio at volume 35, with the platform STREAM_MUSIC volume set to 12,
            // then a delayed report using data[1] as the index (0, 5 or 6).
            case TEST_ZERO_SOURCE:
            case TEST_MPU_SOURCE://MPU
                AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.MUSIC, (byte) 20, false);
                AudioSourceManager.getManager().setVolumeValue(35);
                AudioSourceManager.getManager().setforTEST(0);
                ((AudioManager) RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);

                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    DspService.getDspService(mContext).setTempFreqDividerenable(false);
                }
                msg.what = MSG_TEST_AUDIO_CHANNEL_SIGNAL;
                msg.arg1 = data[1];
                mHandler.sendMessageDelayed(msg, 300);
                Log.d("TEST", "TEST_MPU_SOURCE : requestFrontAudio:TEST_MPU_SOURCE");
                break;
            // TV is reported as 0 at once, without switching the audio source.
            case TEST_TV_SOURCE://电视
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    DspService.getDspService(mContext).setTempFreqDividerenable(false);
                }
                reportAudioChanelStatus(TEST_TV_SOURCE, 0);
                break;
            // AUX: AUX1 front audio at volume 35, then a delayed report with index 4.
            case TEST_AUX_SOURCE:
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    DspService.getDspService(mContext).setTempFreqDividerenable(false);
                }
                AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.AUX1, (byte) 12, false);
                AudioSourceManager.getManager().setVolumeValue(35);
                AudioSourceManager.getManager().setforTEST(0);
                msg.what = MSG_TEST_AUDIO_CHANNEL_SIGNAL;
                msg.arg1 = data[1];
                mHandler.sendMessageDelayed(msg, 300);
                Log.d("TEST", "TEST_AUX_SOURCE : requestFrontAudio:AUX1");
                break;
            default:
                break;
        }
    }

    /**
     * Releases any camera opened by the previous video test and cancels a pending check. Codes
     * OFF, TV and DVD report 0 at once and MPU reports 1, with no hardware check. Exceptions are
     * caught here, so distributeCmd never sees them.
     */
    private void exeCuteVideo_CHANNELCmd(byte[] data) throws Exception {
        Message msg = mHandler.obtainMessage();
        try {
            if (mCameraDevice != null)
                mCameraDevice.release();
            mHandler.removeMessages(MSG_TEST_VEDIO_CHANNEL_SIGNAL);
            switch (data[1]) {
                case TEST_VIDEO_OFF://空闲
                case TEST_VIDEO_TV://电视
                case TEST_VIDEO_DVD://DVD
                    reportVedioChanelStatus(data[1], 0);
                    break;
                case TEST_VIDEO_MPU://MPU
                    reportVedioChanelStatus(data[1], 1);
                    break;
                case TEST_VIDEO_AUX:
                    // The camera is opened only on texture-view platforms without the
                    // AHD_N3/Nvp6158c chips. The video switch then changes, and the CVBS status is
                    // read 1000 ms later in the Handler.
                    if (Hardware_Platform.getInstance().isCameraViewTextureView() && !Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                        mCameraDevice = Camera.open(Hardware_Platform.getInstance().getCameraID(HardwareConstant.CAMERA_TYPE.CAMERA_AUXIN));
                    }
                    msg.what = MSG_TEST_VEDIO_CHANNEL_SIGNAL;
                    msg.arg1 = TEST_AUX_SOURCE;
                    VideoSwitch.getVideoSwitchInstance().swirchCamera(2);
                    mHandler.sendMessageDelayed(msg, 1000);
                    break;
                case TEST_VIDEO_CAMERA_FRONT: //前摄像头
                    if (Hardware_Platform.getInstance().isCameraViewTextureView() && !Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                        mCameraDevice = Camera.open(Hardware_Platform.getInstance().getCameraID(HardwareConstant.CAMERA_TYPE.CAMERA_PRECAMERA));
                    }
                    msg.what = MSG_TEST_VEDIO_CHANNEL_SIGNAL;
                    msg.arg1 = TEST_VIDEO_CAMERA_FRONT;
                    VideoSwitch.getVideoSwitchInstance().swirchCamera(4);
                    mHandler.sendMessageDelayed(msg, 1000);
                    break;
                case TEST_VIDEO_CAMERA_REAR: //后摄像头
                    if (Hardware_Platform.getInstance().isCameraViewTextureView() && !Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                        mCameraDevice = Camera.open(Hardware_Platform.getInstance().getCameraID(HardwareConstant.CAMERA_TYPE.CAMERA_BACKCAMERA));
                    }
                    // arg1 6 reaches the Handler's TEST_MPU_SOURCE branch, which uses the back
                    // camera ID and reports index 6.
                    msg.what = MSG_TEST_VEDIO_CHANNEL_SIGNAL;
                    msg.arg1 = TEST_VIDEO_CAMERA_REAR;
                    VideoSwitch.getVideoSwitchInstance().swirchCamera(0);
                    mHandler.sendMessageDelayed(msg, 1000);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply frame [12, count], where the count comes from FileSizeUtil converting total memory
     * into 512M units; only the low 8 bits are sent.
     */
    public void exeCuteDDR_RAMCmd(byte[] data) {
        Log.d("TEST", "exeCuteDDR_RAMCmd:");
        try {
            long fullSize = FileSizeUtil.getTotalMemorySize(mContext);
            int fullSize512M = FileSizeUtil.getDDRFor512MUnit(fullSize);

            byte[] rev = {(byte) TEST_ITEM.DDR_RAM.ordinal(), (byte) fullSize512M};
            McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply frame [11, count], where FileSizeUtil converts total external storage size into 1G
     * units; only the low 8 bits are sent.
     */
    public void exeCuteEMMCCmd(byte[] data) {
        Log.d("TEST", "exeCuteEMMCCmd:");
        try {
            long gG = FileSizeUtil.getTotalExternalMemorySize();
            int eMMC1G = FileSizeUtil.getEMMCMemoryFor1G(gG);

            byte[] rev = {(byte) TEST_ITEM.EMMC.ordinal(), (byte) eMMC1G};
            McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A presence check: if one line of the sysfs range file can be opened and read, the result is
     * 1 whatever the line says. Any exception, such as a missing file, leaves it at 0.
     */
    public void exeCuteTOUCHSCREENCmd(byte[] data) {
        boolean tNomal = false;
        try {
            File file = new File("/sys/devices/virtual/input/input666666/range");
            FileReader fr = new FileReader(file);
            BufferedReader bfr = new BufferedReader(fr);
            bfr.readLine();
            bfr.close();
            tNomal = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("TEST", "exeCuteTOUCHSCREENCmd:" + (tNomal ? 1 : 0));

        byte[] rev = {(byte) TEST_ITEM.TOUCHSCREEN.ordinal(), (byte) (tNomal ? 1 : 0)};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }


    public boolean isPlaySd() {
        return this.musicIsSD;
    }


    /**
     * The local byte named TEST_ITEM shadows the enum, which is why the enum is reached through
     * TestManager.TEST_ITEM. Example: signal -65 gives 45. Signal -10 gives -10, which is clamped
     * to 0. Signal -200 gives 180, which wraps to -76 in the byte cast and is also clamped to 0.
     */
    public void reportWifiSuccess(int signal) {
        byte TEST_ITEM = (byte) TestManager.TEST_ITEM.WIFI.ordinal();
        byte type = 0x00;

        // 将信号强度换算为0-100之间的值
        byte signalByte = (byte) (-20 - signal);
        if (signalByte < 0)
            signalByte = 0x00;
        else if (signalByte > 100)
            signalByte = 100;

        byte[] rev = new byte[]{TEST_ITEM, type, signalByte};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * Reply frame [3, success, name_len], with both values passed through unchanged.
     */
    public void reportWifiConnect(byte success, byte name_len) {

        byte TEST_ITEM = (byte) TestManager.TEST_ITEM.WIFI.ordinal();
        byte[] rev = new byte[]{TEST_ITEM, success, name_len};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * The type byte is 4 for SD and 5 for USB. storageNumber echoes data[1] of the play request,
     * and this class sends play state 1 when the file is not found.
     */
    public void reportPlayState(boolean isSD, byte storageNumber, byte playState) {

        byte type = (isSD ? (byte) TestManager.TEST_ITEM.SD.ordinal() : (byte) TestManager.TEST_ITEM.USB.ordinal());
        byte[] rev = new byte[]{type, storageNumber, playState};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }


    /**
     * Reply frame [6, 2, flag]. For modules 8 and 10 the flag is 0 only when the license property
     * is absent or 65535. For other modules it is 1 when the adapter name, held in btAdress, is
     * neither null nor empty.
     */
    public void reportBTCommunicationStatus() {
        byte[] rev = new byte[3];
        rev[0] = (byte) TestManager.TEST_ITEM.BT.ordinal();
        rev[1] = 0x02;//将这个置2，为蓝牙工作是否正常接口
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 8 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 10) {
            int btliceState = SystemProperties.getInt(BTLICENSE_STATE, BTLICENSE_STATE_65535);
            if (btliceState == BTLICENSE_STATE_65535) {
                rev[2] = (byte) 0x00;
            } else {
                rev[2] = (byte) 0x01;
            }
        } else {
            String btAdress = BluetoothServiceManager.getBluetoothManager().getBluetoothLocalAdapterName();
            if (btAdress == null || "".equals(btAdress)) {
                rev[2] = (byte) 0x00;
            } else {
                rev[2] = (byte) 0x01;
            }
        }

        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }


    /**
     * Reply frame [8, index, status]; index and status are cut to their low 8 bits.
     */
    public void reportVedioChanelStatus(int index, int status) {
        Log.d("TEST", "reportVedioChanelStatus:" + status);
        byte typeV = (byte) TestManager.TEST_ITEM.VEDIO_CHANNEL.ordinal();
        byte[] rev = new byte[]{typeV, (byte) index, (byte) status};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * Reply frame [9, status].
     */
    public void reportRadioStatus(int status) {
        Log.d("TEST", "reportRadioStatus:" + status);
        byte type = (byte) TestManager.TEST_ITEM.MPU_RADIO.ordinal();
        byte[] rev = new byte[]{type, (byte) status};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * Reply frame [7, index, status], used both for immediate reports and for the Handler's
     * delayed ones.
     */
    public void reportAudioChanelStatus(int test_audio_index, int status) {
        Log.d("TEST", "reportAudioChanelStatus: test_audio_index:" + test_audio_index + " status: " + status);
        byte type = (byte) TestManager.TEST_ITEM.AUDIO_CHANNEL.ordinal();
        byte[] rev = new byte[]{type, (byte) test_audio_index, (byte) status};
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * Reply frame [2, 0, type, satellite_infos...]; the satellite bytes are copied unchanged, and
     * a null array throws at .length.
     */
    public void reportGpsStatus(int type, byte[] satellite_infos) {
        byte[] rev = new byte[3 + satellite_infos.length];
        rev[0] = (byte) TEST_ITEM.GPS.ordinal();
        rev[1] = 0x00;//将这个置0，为GPS寻星接口
        rev[2] = (byte) type;
        for (int i = 3; i < rev.length; i++) {
            rev[i] = satellite_infos[i - 3];
        }
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }

    /**
     * Eighteen-byte frame: [2, 1, latitude as 8 bytes little-endian, longitude as 8 bytes
     * little-endian]. The shift binds tighter than the mask, so a latitude of 0x0102 gives
     * rev[2]=0x02, rev[3]=0x01 and zeros after.
     */
    public void reportGpsLocation(long mLatitude, long mLongitude) {
        byte[] rev = new byte[18];
        rev[0] = (byte) TEST_ITEM.GPS.ordinal();
        rev[1] = 0x01;
        for (int i = 0; i < 8; i++) {
            rev[i + 2] = (byte) (mLatitude >> (i * 8) & 0xFF);
            rev[i + 10] = (byte) (mLongitude >> (i * 8) & 0xFF);
        }
        McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).report_0x73(rev);
    }
}
