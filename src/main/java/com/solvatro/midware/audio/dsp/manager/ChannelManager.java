/*
 * Routes audio sources to DSP inputs for a front zone and a rear zone, and keeps rear video, EQ,
 * gain, radio mute and disc state in step with them. Requests arrive through requestFrontAudio,
 * requestRealAudio, setTalk and setAppAduio, and each ends in setCurrChannel, which pushes the
 * current front and rear Channel pair to the DSP driver. A direct front request holds the front
 * until releaseFrontAudio(true) restores the last ordinary request. The static block picks
 * board-dependent input addresses, which the Channel enum reads. setFrontSource and readDisc do
 * nothing until init supplies the DspService.
 */
package com.solvatro.midware.audio.dsp.manager;

import android.util.Log;

import com.solvatro.midware.audio.dsp.DspDrvInterface;
import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.mcu.MCU_DISC_INFO_REQ_0x2F;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ChannelManager {
    public static final String TAG = "dsp_service";
    private static final int NOT_DEF = -1;
    /**
     * Sub-channel indices, passed as the second Channel argument: AIN3 for TV-type inputs, AIN5
     * for AUX, and AIN2 for the navigation ADC on non-PX6P boards.
     */
    private static final int AIN2 = 0;
    private static final int AIN3 = 1;
    private static final int AIN4 = 2;
    private static final int AIN5 = 3;
    /**
     * Main DSP source addresses, passed as the first Channel argument. SDIN2A has the same value
     * as AIN4, but the two are used in different argument positions.
     */
    private static final int SDIN2A = 2;
    private static final int SDIN3 = 6;
    private static final int SDIN4A = 7;
    private static final int SDIN5 = 11;
    private static final int SADC1 = 25;
    private static final int SADC2 = 26;
    /**
     * Board-dependent values, assigned once in the static block and read by the RADIO, BTPHONE,
     * BTAUDIO, T3_ADC and T3 constants.
     */
    private static final int Channel_BT_Source_Addr;
    private static final int Channel_BT_SubChan;
    private static final int Channel_RADIO_Source_Addr;
    private static final int Channel_RADIO_SubChan;
    private static final int Channel_MPU_Source_Addr;
    private static final int Channel_MPU_SubChan;
    private static final int Channel_MPU_NAVI_Source_Addr;
    private static final int Channel_MPU_NAVI_SubChan;
    private static ChannelManager channelManager;
    /**
     * True from a direct requestFrontAudio until releaseFrontAudio(true). While it is set,
     * ordinary front requests are only recorded, not applied.
     */
    private boolean isInDirectSwitch = false;
    /**
     * Channels last chosen for the front and rear zones. setCurrChannel sends this pair to the
     * DSP.
     */
    private Channel currFrontChannel;
    private Channel currRealChannel;
    /**
     * 导航声音播放
     */
    private boolean isNaviAudio;
    /**
     * 应用音频播放
     */
    private boolean isAppAudio;
    /**
     * 蓝牙音乐播放
     */
    private boolean isBtAudio;
    /**
     * 蓝牙和咪头通话
     */
    private boolean isTalk;
    /**
     * While false, every front change is copied to the rear zone. requestRealAudio sets it and
     * releaseRealAudio clears it.
     */
    private boolean isRealChannelDifferent;
    private DspService dspService;
    /**
     * Last ordinary (non-direct) front request. releaseFrontAudio(true) restores it after a direct
     * switch or a call ends.
     */
    private MEDIA_SOURCE_ID mCurAudioChannel;

    /**
     * Last value passed to setAppAduio.
     */
    private int appAduio;

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static ChannelManager getChannelManager() {
        synchronized (ChannelManager.class) {
            if (channelManager == null) {
                channelManager = new ChannelManager();
            }
            return channelManager;
        }
    }

    /**
     * Pushes the stored front and rear channels to the DSP, then updates rear video, EQ and gain
     * to match. It also runs as the TempMuteListener queued by setFrontSource, on the main looper
     * once the temp mute delay ends.
     */
    void setCurrChannel() {
        // On an original-screen build, each channel starts as T3 if nothing has been chosen yet,
        // so the calls below have values to work with.
        if (Util.isOriginalScreen()) {
            if (currFrontChannel == null) {
                currFrontChannel = Channel.T3;
            }
            if (currRealChannel == null) {
                currRealChannel = Channel.T3;
            }
        }
        // While app audio plays and the driver is not in dual-zone navi mode, both zones are
        // forced to T3. The chosen channels stay stored and take effect once isAppAudio clears.
        if (isAppAudio && dspService.getDspDrv().getNaviMode() != DspDrvInterface.NAVI_MODE.DUAL_ZONE) {
            dspService.getDspDrv().selectAudioIn(Channel.T3, Channel.T3);
        } else {
            dspService.getDspDrv().selectAudioIn(currFrontChannel, currRealChannel);
        }


        // Rear video follows the rear channel only. AUX1, MPEG and TV start the matching rear
        // display, and every other channel, such as AUX2 or CMMB, stops it.
        if (currRealChannel.equals(Channel.AUX1)) {
            VideoSwitch.getVideoSwitchInstance().startDisplayRear(MEDIA_SOURCE_ID.AUX1);
        } else if (currRealChannel.equals(Channel.MPEG)) {
            VideoSwitch.getVideoSwitchInstance().startDisplayRear(MEDIA_SOURCE_ID.MPEG);
        } else if (currRealChannel.equals(Channel.TV)) {
            VideoSwitch.getVideoSwitchInstance().startDisplayRear(MEDIA_SOURCE_ID.ATV);
        } else {
            VideoSwitch.getVideoSwitchInstance().stopDisplayRear();
        }

        // EQ is reset and gain follows the front channel after every route change, even when the
        // rear channel differs.
        dspService.resetEQ();
        GainManager.getGainManager().setCurrChannel(currFrontChannel);
    }

    /**
     * Maps the source to a front Channel and applies it, adding a brief mute when the channel
     * changes.
     */
    private void setFrontSource(MEDIA_SOURCE_ID source) {
        if (dspService == null) {
            return;
        }
        SolvatroLog.d(TAG, "setSource: " + source.name());
        boolean isChange = false;
        // valueOf with false maps every unlisted source to T3. NAVIGATION and other such sources
        // therefore share T3, and switching among them counts as no change.
        if (currFrontChannel != Channel.valueOf(source, false)) {
            currFrontChannel = Channel.valueOf(source, false);
            isChange = true;
        }
        // Radio state is refreshed on every call, so the radio mute setting takes effect only
        // while RADIO is in front.
        if (currFrontChannel == Channel.RADIO) {
            MuteManager.getMuteManager().setRadio(true);
        } else {
            MuteManager.getMuteManager().setRadio(false);
        }
        if (!isRealChannelDifferent) {
            currRealChannel = currFrontChannel;
        }
        // Test unmute applies the route at once. Otherwise a real channel change, except to
        // NAVIGATION, goes under a 500 ms temp mute. Example: FM to MPEG changes RADIO to MPEG, so
        // output stays muted until the handler runs setCurrChannel and then clears TEMP.
        if (MuteManager.getMuteManager().isTestUnmute()) {
            setCurrChannel();
        } else if (isChange && !MEDIA_SOURCE_ID.NAVIGATION.equals(source)) {
            MuteManager.getMuteManager().setMuteTemp(this::setCurrChannel);
        } else {
            setCurrChannel();
        }
    }

    /**
     * lastSource is not used; only source decides the switch.
     */
    public void aduioChannelSwitchFront(MEDIA_SOURCE_ID source, MEDIA_SOURCE_ID lastSource) {
        setFrontSource(source);
    }

    public void init(DspService dspService) {
        this.dspService = dspService;
    }

    public boolean isBtAudio() {
        return isBtAudio;
    }

    public boolean isNaviAudio() {
        return isNaviAudio;
    }

    public boolean isTalk() {
        return isTalk;
    }

    /**
     * Starts or stops disc handling depending on whether MPEG is the front channel. This goes
     * either through the disc service or through a two-byte control report to the MCU. The front
     * MPEG display is also started here, except on the platform named below.
     */
    public void readDisc() {
        if (dspService == null) {
            return;
        }
        Log.d(TAG, "readDisc: currFrontChannel  " + currFrontChannel);

        if (Channel.MPEG.equals(currFrontChannel)) {
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                DiscService.getDiscService(RunService.getGlobalContext()).startDiscLoader32(true);
            } else {
                MCU_DISC_INFO_REQ_0x2F.reportDiscCtrl(new byte[]{0, 0});
            }
            // RK3399P 平台不在此处启动前屏显示
            if (!(Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform)) {
                VideoSwitch.getVideoSwitchInstance().startDisplayFront(MEDIA_SOURCE_ID.MPEG, 0, 0, 0, 0);
            }
        } else {
            if (Util.isSaleInside(RunService.getGlobalContext())) {
                DiscService.getDiscService(RunService.getGlobalContext()).startDiscLoader32(false);
            } else {
                MCU_DISC_INFO_REQ_0x2F.reportDiscCtrl(new byte[]{0, 1});
            }
        }
    }

    /**
     * @param isDirect 立即还原的
     */
    public void releaseFrontAudio(boolean isDirect) {
        // Does nothing during a call. setTalk(false) clears isTalk before it calls here, so the
        // end of a call passes this check.
        synchronized (this) {
            SolvatroLog.d(TAG, "releaseFrontAudio: ");
            if (!isTalk) {
                if (isDirect) {
                    if (!isInDirectSwitch) {
                        SolvatroLog.e(TAG,"releaseFrontAudio ERROR: isInDirectSwitch is already false");
                    }
                    isInDirectSwitch = false;
                    // 恢复上一次请求的通道
                    if (mCurAudioChannel == null) {
                        SolvatroLog.e(TAG,"releaseFrontAudio ERROR: mCurAudioChannel is null");
                        return;
                    }
                    // Re-applies the last ordinary request, which may have been recorded while the
                    // direct switch held the front.
                    setFrontSource(mCurAudioChannel);
                } else {
                    SolvatroLog.e(TAG,"No operation for false isDirect");
                }
            }
        }
    }

    public void releaseRealAudio() {
        synchronized (this) {
            // The rear zone rejoins the front, and later front changes are copied to it again.
            isRealChannelDifferent = false;
            currRealChannel = currFrontChannel;
            setCurrChannel();
        }
    }

    /**
     * @param source   前视通道音频源
     * @param isDirect 立即切换通道
     */
    public void requestFrontAudio(MEDIA_SOURCE_ID source, boolean isDirect) {
        synchronized (this) {
            SolvatroLog.d(TAG, "requestFrontAudio: " + source);
            // Sources that must not move the front channel are dropped before any state changes,
            // mCurAudioChannel included.
            if (AppSwitcher.getAppSwitcher().isUISource(source)) {
                //外部ui界面开启，通道不切换
                return;
            }
            if (source.equals(MEDIA_SOURCE_ID.SLEEP)) {
                return;
            }
            if (source.equals(MEDIA_SOURCE_ID.CAMERA)) {
                //相机开启，通道不切换
                return;
            }
            // During a call the front channel belongs to setTalk, which switches to BTPHONE
            // itself. Requests here are ignored until the call ends.
            if (isTalk || source == MEDIA_SOURCE_ID.BTPHONE) {
                return;
            }

            // A direct switch applies at once but leaves mCurAudioChannel alone, so release can
            // return to it. Example: ordinary FM, then direct AUX1, then ordinary MPEG leaves AUX1
            // playing with MPEG recorded. releaseFrontAudio(true) then plays MPEG.
            if (isDirect) {
                if (isInDirectSwitch) {
                    SolvatroLog.e(TAG,"requestFrontAudio ERROR: isInDirectSwitch is already true");
                }
                isInDirectSwitch = true;
                //立即切换通道
                setFrontSource(source);
            } else {
                // 不会否决已经开始的直接切换
                if (mCurAudioChannel != source) {
                    // mCurAudioChannel 最后一次有效切换请求
                    if (!isInDirectSwitch) {
                        setFrontSource(source);
                    }
                } else {
                    // mCurAudioChannel 等于最后一次切换内容,重新请求可以直接开始
                    if (!isInDirectSwitch) {
                        setFrontSource(source);
                    }
                }
                // Recorded whether or not it was applied, so the latest ordinary request wins once
                // a direct switch ends.
                mCurAudioChannel = source;
            }
        }
    }

    /**
     * Makes the rear zone independent of the front until releaseRealAudio. valueOf with true maps
     * unlisted sources to T3_ADC instead of T3.
     */
    public void requestRealAudio(MEDIA_SOURCE_ID source) {
        synchronized (this) {
            SolvatroLog.d(TAG, "requestRealAudio: " + source);
            isRealChannelDifferent = true;
            currRealChannel = Channel.valueOf(source, true);
            setCurrChannel();
        }
    }

    /**
     * Any positive value sets both flags, with two exceptions: 32 gives isNaviAudio false and
     * isAppAudio true, and 2 gives isNaviAudio true and isAppAudio false. For example, 5 sets both
     * true. Zero or a negative value clears both. The route is reapplied at once, then gain is
     * recalculated.
     */
    public void setAppAduio(int appAduio) {
        if (appAduio > 0) {
            isNaviAudio = appAduio != 32;
            isAppAudio = appAduio != 2;
        } else {
            isNaviAudio = false;
            isAppAudio = false;
        }

        setCurrChannel();

        SolvatroLog.d(TAG, "setAppAduio: " + appAduio
                + " ,isNaviAudio" + isNaviAudio
                + " ,isAppAudio" + isAppAudio);
        this.appAduio = appAduio;
        GainManager.getGainManager().setChannelGain();
    }

    public void setBtAudio(boolean btAudio) {
        SolvatroLog.d(TAG, "setBtAudio: " + btAudio);
        isBtAudio = btAudio;
    }

    /**
     * Unlike setAppAduio, this changes only gain, not the route.
     */
    public void setNaviAudio(boolean naviAudio) {
        SolvatroLog.d(TAG, "setNaviAudio: " + naviAudio);
        isNaviAudio = naviAudio;
        GainManager.getGainManager().setChannelGain();
    }

    /**
     * Starting a call calls setFrontSource directly, bypassing requestFrontAudio's BTPHONE filter.
     * Ending a call restores the last ordinary front request through releaseFrontAudio(true).
     */
    public void setTalk(boolean talk) {
        SolvatroLog.d(TAG, "setTalk: " + talk);
        isTalk = talk;
        if (talk) {
            MuteManager.getMuteManager().setUnMutePhone(true);
            setFrontSource(MEDIA_SOURCE_ID.BTPHONE);
        } else {
            MuteManager.getMuteManager().setUnMutePhone(false);
            releaseFrontAudio(true);
        }
    }

    static {

        // Runs when the class initializes and fixes these values for the rest of the process. On
        // PX6P, radio comes from SADC2 sub-channel 2 and navi audio from SDIN2A. On other boards,
        // radio is SDIN4A and navi audio is SADC1 sub-channel AIN2. On both, Bluetooth uses SDIN2A
        // when its audio channel reports 20, and SDIN5 otherwise.
        if (Hardware_Platform.getInstance().getDSPBoardType() == HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD.PX6P) {

            Channel_RADIO_Source_Addr = SADC2;
            Channel_RADIO_SubChan = 2;

            if (BluetoothService.getAudioChannel() == 20) {
                Channel_BT_Source_Addr = SDIN2A;
                Channel_BT_SubChan = -1;
            } else {
                Channel_BT_Source_Addr = SDIN5;
                Channel_BT_SubChan = -1;
            }

            Channel_MPU_Source_Addr = SDIN2A;
            Channel_MPU_SubChan = -1;

            Channel_MPU_NAVI_Source_Addr = SDIN2A;
            Channel_MPU_NAVI_SubChan = -1;
        } else {
            if (BluetoothService.getAudioChannel() == 20) {
                Channel_BT_Source_Addr = SDIN2A;
                Channel_BT_SubChan = -1;
            } else {
                Channel_BT_Source_Addr = SDIN5;
                Channel_BT_SubChan = -1;
            }

            Channel_RADIO_Source_Addr = SDIN4A;
            Channel_RADIO_SubChan = -1;

            Channel_MPU_Source_Addr = SDIN2A;
            Channel_MPU_SubChan = -1;

            Channel_MPU_NAVI_Source_Addr = SADC1;
            Channel_MPU_NAVI_SubChan = AIN2;
        }
    }

    /**
     * Each constant pairs a DSP main source address, an optional sub-channel (NOT_DEF when there
     * is none) and the gain group for that input.
     */
    public enum Channel {
        MPEG(SDIN3, NOT_DEF, GainManager.GAIN.DVD),

        T3SUB(SDIN2A, NOT_DEF, GainManager.GAIN.MEDIA),

        // radio 广播
        RADIO(Channel_RADIO_Source_Addr, Channel_RADIO_SubChan, GainManager.GAIN.RADIO),

        // tv
        TV(SADC2, AIN3, GainManager.GAIN.TV),

        CMMB(SADC2, AIN3, GainManager.GAIN.TV),
        //dvbt
        DVBT(SADC2, AIN3, GainManager.GAIN.TV),

        AUX1(SADC2, AIN5, GainManager.GAIN.AUXIN),
        AUX2(SADC2, AIN5, GainManager.GAIN.AUXIN),

        BTPHONE(Channel_BT_Source_Addr, Channel_BT_SubChan, GainManager.GAIN.BTPHONE),
        BTAUDIO(Channel_BT_Source_Addr, Channel_BT_SubChan, GainManager.GAIN.BTAUDIO),
        T3IPOD(SDIN2A, NOT_DEF, GainManager.GAIN.MEDIA),

        T3_ADC(Channel_MPU_NAVI_Source_Addr, Channel_MPU_NAVI_SubChan, GainManager.GAIN.MEDIA),

        T3(Channel_MPU_Source_Addr, Channel_MPU_SubChan, GainManager.GAIN.MEDIA);

        private GainManager.GAIN gain;
        private int mainChannel = NOT_DEF;
        private int subChannel = NOT_DEF;

        Channel(int mainChannel, int subChannel, GainManager.GAIN gain) {
            this.mainChannel = mainChannel;
            this.subChannel = subChannel;
            this.gain = gain;
        }

        /**
         * Several sources share a constant: FM and RDS give RADIO, ATV and DTV give TV, and IPOD
         * gives T3IPOD. Any source not listed gives T3 for the front and T3_ADC for the rear.
         */
        public static Channel valueOf(MEDIA_SOURCE_ID source, boolean isRealChannel) {
            switch (source) {
                case FM:
                case RDS:
                    return RADIO;
                case MPEG:
                    return MPEG;
                case ATV:
                case DTV:
                    return TV;
                case CMMB:
                    return CMMB;
                case DVBT:
                    return DVBT;
                case AUX1:
                    return AUX1;
                case AUX2:
                    return AUX2;
                case BTPHONE:
                    return BTPHONE;
                case BTAUDIO:
                    return BTAUDIO;
                case IPOD:
                    return T3IPOD;
                default:
                    return isRealChannel ? T3_ADC : T3;
            }
        }

        public GainManager.GAIN getGain() {
            return gain;
        }

        public int getMainChannel() {
            return mainChannel;
        }

        public int getSubChannel() {
            return subChannel;
        }

        /**
         * True when a sub-channel is set, that is, not NOT_DEF.
         */
        public boolean isDefSubChannel() {
            return subChannel != NOT_DEF;
        }

        /**
         * True for inputs at the SDIN2A or SADC1 address. On either board this covers T3, T3SUB,
         * T3IPOD and T3_ADC, plus the Bluetooth constants when Bluetooth uses SDIN2A.
         */
        public boolean isT3Channel() {
            return mainChannel == SDIN2A || mainChannel == SADC1;
        }
    }

}
