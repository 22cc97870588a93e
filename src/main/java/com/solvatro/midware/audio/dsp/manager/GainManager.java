/*
 * Keeps the volume positions for three audio paths (front, navigation and Bluetooth) on a 0 to 40
 * scale, saves them through DspService under "no_channel_" keys, and sends converted gain values
 * to the DSP driver. The volume-key methods first choose which position to change: Bluetooth while
 * a ring or call is active, navigation while navi audio plays outside a call, otherwise front.
 * They then queue the new value on a private HandlerThread, where each request removes any pending
 * one of the same kind. Switching channel through setCurrChannel reapplies the per-source gain,
 * the navi mixing and the active position. Most methods return early or return defaults until init
 * supplies a DspService.
 */
package com.solvatro.midware.audio.dsp.manager;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;

import com.solvatro.midware.audio.dsp.DspDrvInterface;
import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.audio.dsp.util.General;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class GainManager {
    public static final String TAG = "dsp_service";
    /**
     * Message codes for mAsyncHandler. Each request uses one of these as Message.what, so
     * removeMessages drops only stale requests of that kind.
     */
    private static final int SET_MAIN_GAIN = 0;
    private static final int SET_NAVI_GAIN = 1;
    private static final int SET_BT_GAIN = 2;
    private static final String MIX = "mix_scale";
    // Upper bound of the volume scale
    private static final byte VOL_MAX_VALUE = 40;
    /**
     * Single shared instance, created lazily by getGainManager under the class lock.
     */
    private static GainManager gainManager;
    private HandlerThread mAsyncHandlerThread;
    private Handler mAsyncHandler;

    private AudioManager audioManager;

    /**
     * Cached positions on the 0 to VOL_MAX_VALUE scale, loaded by init. The volume-key methods
     * change them on the caller's thread, and the queued message applies them on the handler
     * thread.
     */
    private int currFrontGain;
    private int currNaviGain;
    private int currBtGain;

    private DspService dspService;
    /**
     * Receives volume panel updates. It stays null until registPanelHandler is called, and
     * notifications are dropped while it is null.
     */
    private Handler mVulumePanelHandler;
    private boolean isNaviChannel;
    /**
     * Gain profile of the current source, set by setCurrChannel. setChannelGain reads its fields,
     * so a channel must be set before setChannelGain or a non-MEDIA setGain runs.
     */
    private GAIN currGain;
    /**
     * Copied from the current channel. It selects the branch in setChannelGain and in
     * needSetNaviOnChangeMainGain.
     */
    private boolean isT3Channel;


    GainManager() {
        // Dedicated looper thread, so DSP writes triggered by volume keys run off the caller's
        // thread in the order they were queued.
        mAsyncHandlerThread = new HandlerThread(GainManager.class.getName());
        mAsyncHandlerThread.start();
        mAsyncHandler = new Handler(mAsyncHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only what and arg1 are used, and arg1 carries the gain position.
                handleAsyncMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
            }
        };
    }

    public static GainManager getGainManager() {
        synchronized (GainManager.class) {
            if (gainManager == null) {
                gainManager = new GainManager();
            }
            return gainManager;
        }
    }

    /**
     * Runs on the handler thread and always passes sound=true, so each queued change also updates
     * the panel. Unknown codes are ignored.
     */
    private void handleAsyncMessage(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case SET_MAIN_GAIN:
                setMainGain(arg1,true);
                break;
            case SET_NAVI_GAIN:
                setNaviGain(arg1,true);
                break;
            case SET_BT_GAIN:
                setBTGain(arg1,true);
                break;
        }
    }

    /**
     * Stores the service first, because getNoChannelGain returns 0 while dspService is null. Each
     * position falls back to its VOLUME default when nothing has been saved.
     */
    public void init(DspService dspService) {
        this.dspService = dspService;
        currFrontGain = getNoChannelGain(DspManager.VOLUME.VOL_FRONT);
        currNaviGain = getNoChannelGain(DspManager.VOLUME.NAVI);
        currBtGain = getNoChannelGain(DspManager.VOLUME.BT);
    }

    /**
     * Bluetooth takes priority over the other paths. Callers test this before the navi check, so a
     * call or ring always steers volume keys to the BT position.
     */
    private boolean needSetBTOnChangeMainGain() {
        return BluetoothServiceManager.getBluetoothManager().isPlayRing() || ChannelManager.getChannelManager().isTalk();
    }

    /**
     * On a T3 channel, navi volume is steered only in SPLIT or DUAL_ZONE_THREE mode. On other
     * channels the ring, navi-audio and call test alone decides.
     */
    private boolean needSetNaviOnChangeMainGain() {
        if (isT3Channel) {
            DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
            if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE){
                return !BluetoothServiceManager.getBluetoothManager().isPlayRing() && ChannelManager.getChannelManager().isNaviAudio() && !ChannelManager.getChannelManager().isTalk();
            }else {
                return false;
            }
        }else {
            return !BluetoothServiceManager.getBluetoothManager().isPlayRing() && ChannelManager.getChannelManager().isNaviAudio() && !ChannelManager.getChannelManager().isTalk();
        }
    }

    /**********************************************************************************************
     * channel gain
     **********************************************************************************************/

    public void setGain(GAIN g, int gain) {
        // Non-MEDIA sources, and MEDIA in the split modes, are saved per source and then reapplied
        // through setChannelGain. MEDIA in NORMAL, DUAL_ZONE or BU32107 mode instead sets the
        // Android music stream and mirrors it in Settings.System "STREAM_MUSIC". Any other mode
        // does nothing.
        if (dspService == null) {
            return;
        }
        // In driver test mode the value is only saved, and the music stream is pinned to 12
        // without touching the DSP.
        if (dspService.getDspDrv().isTest()) {
            getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
            dspService.saveDspIntData(g.getKey(), gain);
            return;
        }
        SolvatroLog.d(TAG, "setGain: " + g + ":" + gain);
        // 调音界面音量条调节
        if (g != GAIN.MEDIA) {
            dspService.saveDspIntData(g.getKey(), gain);
            setChannelGain();
        } else {
            // 仪表或者media调节
            DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
            if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE) {
                dspService.saveDspIntData(g.getKey(), gain);
                setChannelGain();
            } else if (naviMode == DspDrvInterface.NAVI_MODE.NORMAL
                    || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE
                    || naviMode == DspDrvInterface.NAVI_MODE.BU32107) {
                // Mode 0 is AudioManager.MODE_NORMAL. The mode is reset before the music stream
                // volume is written.
                if (getAudioManager().getMode() != 0) {
                    getAudioManager().setMode(0);
                }
                getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, gain, 0);
                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", gain);
            }
        }
    }

    /**
     * Reads back what setGain wrote. MEDIA outside the split modes comes from the music stream,
     * and everything else comes from the saved value with the enum default.
     */
    public int getGain(GAIN g) {
        if (dspService == null) {
            return 0;
        }
        if (g != GAIN.MEDIA) {
            return dspService.getDspIntData(g.getKey(), g.defaultGain);
        } else {
            DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
            if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE) {
                return dspService.getDspIntData(g.getKey(), g.defaultGain);
            } else {
                return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }

    public void setNaviGainSettings(int navi) {
        if (dspService == null) {
            return;
        }
        // Navi settings use a 0 to 15 scale, and the DSP uses 0 to 40. The conversion navi * 40 /
        // 15 uses integer division, so 7 becomes 280 / 15 = 18. The DSP is written only when the
        // value differs from the current reading.
        DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
        if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE) {
            if (navi != getNaviGainSettings()) {
                try {
                    dspService.setGain(DspManager.VOLUME.GAIN_NAVI.ordinal(), navi * 40 / 15);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (getAudioManager().getMode() != 0) {
                getAudioManager().setMode(0);
            }
            // Compared before the stream write, because outside split modes getNaviGainSettings
            // reads STREAM_SYSTEM back. Checking afterwards would always find the values equal.
            boolean naviChanged = navi != getNaviGainSettings();
            getAudioManager().setStreamVolume(AudioManager.STREAM_SYSTEM, navi, 0);
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_SYSTEM", navi);
            if (naviChanged) {
                try {
                    dspService.setGain(DspManager.VOLUME.GAIN_NAVI.ordinal(),navi * 40 / 15);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public int getNaviGainSettings() {
        if (dspService == null) {
            return 0;
        }
        DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
        if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE){
            // Inverse of the setter with rounding up. For example, 18 * 15 / 40.0 = 6.75, which
            // ceil turns into 7, the value that produced 18.
            return (int) Math.ceil(dspService.getGain(DspManager.VOLUME.GAIN_NAVI.ordinal())*15 / 40.0f);
        }else
            return getAudioManager().getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getNaviStreamVolume(int streamVolume) {
        // A stream volume of 0 maps to 15, and the split modes always report 15. Otherwise the
        // value passes through unchanged.
        if (streamVolume == 0)
            return 15;
        if (dspService == null) {
            return streamVolume;
        }
        DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
        if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE) {
            return 15;
        } else {
            return streamVolume;
        }
    }

    private void setMainGain(int posi ,boolean sound) {
        if (dspService == null) {
            return;
        }
        SolvatroLog.d(TAG, "isT3Channel && !T3_NAVI_SPLIT:" + isT3Channel);
        // In T3 DUAL_ZONE mode the navi output is silenced before the front position is applied.
        if (isT3Channel && dspService.getDspDrv().getNaviMode() == DspDrvInterface.NAVI_MODE.DUAL_ZONE) {
            setNoChannelGain(DspManager.VOLUME.NAVI, 0);
        }
        setNoChannelGain(DspManager.VOLUME.VOL_FRONT, posi);
        // With sound set, position 0 is reported to the panel as muted. Any other position first
        // clears an active mute through MuteManager with type USER.
        if (sound) {
            if (posi == 0) {
                notifyPanelHandler(true, (byte) posi,VOL_MAX_VALUE);
            } else {
                if (MuteManager.getMuteManager().isMute()) {
                    MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.USER, false);
                }
                notifyPanelHandler(false, (byte)posi,VOL_MAX_VALUE);
            }
        }
    }

    private void setNaviGain(int posi,boolean sound) {
        // Same panel rule as setMainGain, without touching mute state. setChannelGain calls it
        // with sound=false to reapply silently.
        setNoChannelGain(DspManager.VOLUME.NAVI,posi);
        if (sound) {
            if (posi == 0) {
                notifyPanelHandler(true, (byte) posi,VOL_MAX_VALUE);
            } else {
                notifyPanelHandler(false, (byte)posi,VOL_MAX_VALUE);
            }
        }
    }

    private void setBTGain(int posi,boolean sound) {
        // Applies the BT position. Position 0 is shown as muted on the panel only when sound is
        // true.
        setNoChannelGain(DspManager.VOLUME.BT,posi);
        if (sound) {
            if (posi == 0) {
                notifyPanelHandler(true, (byte) posi,VOL_MAX_VALUE);
            } else {
                notifyPanelHandler(false, (byte)posi,VOL_MAX_VALUE);
            }
        }
    }

    public void setCurrChannel(ChannelManager.Channel channel) {
        // Records the source's gain profile and T3 flag, then reapplies every gain for the new
        // channel at once.
        currGain = channel.getGain();
        isT3Channel = channel.isT3Channel();
        SolvatroLog.d(TAG, "setCurrChannel : " + channel + " isT3Channel: " + isT3Channel);
        setChannelGain();
    }


    public void setChannelGain() {
        if (dspService == null) {
            return;
        }
        SolvatroLog.d(TAG, isT3Channel + "," + ChannelManager.getChannelManager().isNaviAudio());
        // The front source gain is the saved value offset by maxVolume - maxGain. For example,
        // RADIO with default 8, maxGain 12 and maxVolume 7 gives 8 - 12 + 7 = 3, and DVD gives 8 -
        // 12 + 0 = -4. The BU32107 branches send the saved value without this offset.
        if (isT3Channel) {
            DspDrvInterface.NAVI_MODE naviMode = dspService.getDspDrv().getNaviMode();
            if (naviMode == DspDrvInterface.NAVI_MODE.SPLIT || naviMode == DspDrvInterface.NAVI_MODE.DUAL_ZONE_THREE) {
                splitMode();
                dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT,
                        dspService.getDspIntData(currGain.getKey(), currGain.defaultGain) - currGain.maxGain + currGain.maxVolume);
            } else if (naviMode == DspDrvInterface.NAVI_MODE.BU32107) {
                dspService.getDspDrv().setGain(DspManager.VOLUME.NAVI, General.OFF);
                clearSplitMode();
                // On T3 channels only the BT sources get their saved gain. Other sources get a
                // fixed 12.0 in BU32107 mode or 0.0 otherwise, and navi output is turned off.
                if (currGain.equals(GAIN.BTPHONE) || currGain.equals(GAIN.BTAUDIO)) {
                    dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT,
                            dspService.getDspIntData(currGain.getKey(), currGain.defaultGain));
                } else {
                    dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT, 12.0);
                }
            } else {
                dspService.getDspDrv().setGain(DspManager.VOLUME.NAVI, General.OFF);
                clearSplitMode();
                if (currGain.equals(GAIN.BTPHONE) || currGain.equals(GAIN.BTAUDIO)) {
                    dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT,
                            dspService.getDspIntData(currGain.getKey(), currGain.defaultGain) - currGain.maxGain + currGain.maxVolume);
                } else {
                    dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT, 0.0);
                }
            }
        } else {
            splitMode();
            if (dspService.getDspDrv().getNaviMode() == DspDrvInterface.NAVI_MODE.BU32107) {
                setNaviGain(currNaviGain,false);
                dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT,
                        dspService.getDspIntData(currGain.getKey(), currGain.defaultGain));
            } else {
                setNaviGain(currNaviGain,false);
                dspService.getDspDrv().setGain(DspManager.VOLUME.GAIN_FRONT,
                        dspService.getDspIntData(currGain.getKey(), currGain.defaultGain) - currGain.maxGain + currGain.maxVolume);
            }
        }
        // Last step: while a call or ring is active, the BT position is applied and front is
        // unmuted. Otherwise mute state is reset and the front position is reapplied. Both run
        // without panel messages.
        if (needSetBTOnChangeMainGain()) {
            setBTGain(currBtGain,false);
            dspService.getDspDrv().muteFront(false);
        }else {
            MuteManager.getMuteManager().resetMute(null);
            setMainGain(currFrontGain,false);
        }
    }

    public void setCurrFrontGain(int gain) {
        // Sets the chosen position directly, with no range clamp, and queues it. The decision uses
        // the call and navi state at call time.
        if (dspService == null) {
            return;
        }
        if (needSetBTOnChangeMainGain()) {
            currBtGain = gain;
            mAsyncHandler.removeMessages(SET_BT_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_BT_GAIN, currBtGain, 0));
        } else if (needSetNaviOnChangeMainGain()) {
            currNaviGain = gain;
            mAsyncHandler.removeMessages(SET_NAVI_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_NAVI_GAIN, currNaviGain, 0));
        } else {
            currFrontGain = gain;
            mAsyncHandler.removeMessages(SET_MAIN_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_MAIN_GAIN, currFrontGain, 0));
        }
    }

    // 退出分屏
    private void clearSplitMode() {
        // Skipped in driver test mode. Otherwise it restores the full front fader (mix 10 gives
        // 40), clears the navi unmute flag and unmutes the T3 system stream.
        if (dspService.getDspDrv().isTest()) {
            return;
        }
        mixNavi(10);
        MuteManager.getMuteManager().setUnmuteNavi(false);
        MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.setT3_SYSTEMStreamVolumeUnMute();
    }
    // 进入分屏
    private void splitMode() {
        // A ring zeroes the front fader and mutes the T3 system stream. Navi audio outside a call
        // uses the configured mix scale. Any other case uses full fader 10.
        if (dspService.getDspDrv().isTest()) {
            return;
        }
        if (BluetoothServiceManager.getBluetoothManager().isPlayRing()) {
            mixNavi(0);
            MuteManager.getMuteManager().setUnmuteNavi(true);
            MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.setT3_SYSTEMStreamVolumeMute();
        } else if (ChannelManager.getChannelManager().isNaviAudio() && !ChannelManager.getChannelManager().isTalk()) {
            mixNavi(getSoundMixScale());
            MuteManager.getMuteManager().setUnmuteNavi(true);
            MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.setT3_SYSTEMStreamVolumeUnMute();
        } else {
            mixNavi(10);
            MuteManager.getMuteManager().setUnmuteNavi(false);
            MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.setT3_SYSTEMStreamVolumeUnMute();
        }
    }
    // 开导航
    private void mixNavi(int scale) {
        // Maps a 0 to 10 scale onto the 0 to 40 position scale, so the default mix 8 gives 32. The
        // rear fader is always set to the maximum 40.
        if (scale != 0) {
            setNoChannelGain(DspManager.VOLUME.FADER_FRONT, scale * 4);
        } else {
            setNoChannelGain(DspManager.VOLUME.FADER_FRONT, 0);
        }
        setNoChannelGain(DspManager.VOLUME.FADER_REAL, 40);
    }

    /**********************************************************************************************
     * no channel gain
     **********************************************************************************************/

    public void setNoChannelGain(DspManager.VOLUME v, int gain) {
        // The position is saved before the DSP is written, so getNoChannelGain reflects it right
        // away. When the BU32107 flag is set, the position is sent unchanged. Otherwise 0 becomes
        // OFF, 21 to 40 map 1:1 (40 gives 0, 30 gives -10), and 1 to 20 use a threefold slope,
        // (gain - 20) * 3 - 20, so 20 gives -20 and 1 gives -77.
        if (dspService == null) {
            return;
        }
        SolvatroLog.d(TAG, "setNoChannelGain: " + v + ":" + gain);
        dspService.saveDspIntData(getNoChannelKey(v), gain);
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
            dspService.getDspDrv().setGain(v,gain);
        }else {
            if (gain == 0) {
                dspService.getDspDrv().setGain(v, General.OFF);
            } else if (gain > 20) {
                dspService.getDspDrv().setGain(v, gain - 40);
            } else {
                dspService.getDspDrv().setGain(v, (gain - 20) * 3 - 20);
            }
        }
    }

    public int getNoChannelGain(DspManager.VOLUME v) {
        if (dspService == null) {
            return 0;
        }
        // Falls back to the VOLUME default when the key has never been saved.
        return dspService.getDspIntData(getNoChannelKey(v), v.getDefaultVolume());
    }

    private String getNoChannelKey(DspManager.VOLUME v) {
        // For example, VOLUME.NAVI is stored under "no_channel_NAVI".
        return "no_channel_" + v.name();
    }

    /**********************************************************************************************
     * 主音量调节
     **********************************************************************************************/

    public void mainGainUp() {
        // Each press raises the chosen position by one, up to VOL_MAX_VALUE. While muted, the
        // front position jumps to 1 whatever its previous value.
        if (dspService == null) {
            return;
        }
        if (needSetBTOnChangeMainGain()) {
            if (currBtGain + 1 < VOL_MAX_VALUE + 1) {
                currBtGain += 1;
            }
            mAsyncHandler.removeMessages(SET_BT_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_BT_GAIN, currBtGain, 0));
        } else if (needSetNaviOnChangeMainGain()) {
            if (currNaviGain + 1 < VOL_MAX_VALUE + 1) {
                currNaviGain += 1;
            }
            mAsyncHandler.removeMessages(SET_NAVI_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_NAVI_GAIN, currNaviGain, 0));
        } else {
            if (MuteManager.getMuteManager().isMute()) {
                currFrontGain = 1;
            } else {
                if (currFrontGain + 1 < VOL_MAX_VALUE + 1) {
                    currFrontGain += 1;
                }
            }
            mAsyncHandler.removeMessages(SET_MAIN_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_MAIN_GAIN, currFrontGain, 0));
        }
    }

    public void mainGainDown() {
        if (dspService == null) {
            return;
        }
        if (needSetBTOnChangeMainGain()) {
            // BT and navi go down only while the result stays above 10. Starting from 12, one
            // press gives 11, and further presses leave it at 11.
            if (currBtGain - 1 > 10) {
                currBtGain -= 1;
            }
            mAsyncHandler.removeMessages(SET_BT_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_BT_GAIN, currBtGain, 0));
        } else if (needSetNaviOnChangeMainGain()) {
            if (currNaviGain - 1 > 10) {
                currNaviGain -= 1;
            }
            mAsyncHandler.removeMessages(SET_NAVI_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_NAVI_GAIN, currNaviGain, 0));
        } else {
            // While muted, the front position drops straight to 0. Otherwise it goes down by one,
            // stopping at 0.
            if (MuteManager.getMuteManager().isMute()) {
                currFrontGain = 0;
            } else {
                if (currFrontGain - 1 > -1) {
                    currFrontGain -= 1;
                }
            }
            mAsyncHandler.removeMessages(SET_MAIN_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_MAIN_GAIN, currFrontGain, 0));
        }
    }


    /**
     * Adds a signed step and clamps to 0 to 40, so 38 + 5 gives 40 and 3 - 5 gives 0. While muted,
     * a positive value sets the front position to that value rather than adding it.
     */
    public void mainGainChange(int value) {
        if (dspService == null) {
            return;
        }
        if (needSetBTOnChangeMainGain()) {
            if (currBtGain + value < VOL_MAX_VALUE + 1 && currBtGain + value > -1) {
                currBtGain += value;
            } else if (currBtGain + value > VOL_MAX_VALUE) {
                currBtGain = VOL_MAX_VALUE;
            } else if (currBtGain + value < 0) {
                currBtGain = 0;
            }
            mAsyncHandler.removeMessages(SET_BT_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_BT_GAIN, currBtGain, 0));
        } else if (needSetNaviOnChangeMainGain()) {
            if (currNaviGain + value < VOL_MAX_VALUE + 1 && currNaviGain + value > -1) {
                currNaviGain += value;
            } else if (currNaviGain + value > VOL_MAX_VALUE) {
                currNaviGain = VOL_MAX_VALUE;
            } else if (currNaviGain + value < 0) {
                currNaviGain = 0;
            }
            mAsyncHandler.removeMessages(SET_NAVI_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_NAVI_GAIN, currNaviGain, 0));
        } else {
            if (MuteManager.getMuteManager().isMute() && value > 0) {
                currFrontGain = value;
            } else {
                if (currFrontGain + value < VOL_MAX_VALUE + 1 && currFrontGain + value > -1) {
                    currFrontGain += value;
                } else if (currFrontGain + value > VOL_MAX_VALUE) {
                    currFrontGain = VOL_MAX_VALUE;
                } else if (currFrontGain + value < 0) {
                    currFrontGain = 0;
                }
            }
            mAsyncHandler.removeMessages(SET_MAIN_GAIN);
            mAsyncHandler.sendMessage(mAsyncHandler.obtainMessage(SET_MAIN_GAIN, currFrontGain, 0));
        }
    }

    /**********************************************************************************************
     * Misc
     **********************************************************************************************/

    public void notifyPanelHandler(boolean mute, byte gain, byte max) {
        // Panel message layout: what 0, arg1 the position, arg2 the maximum, obj the mute flag.
        // Positions up to 40 fit in a byte.
        if (mVulumePanelHandler != null) {
            mVulumePanelHandler.sendMessage(mVulumePanelHandler.obtainMessage(0, gain, max, mute));
        }
    }

    public void registPanelHandler(Handler handler) {
        // Replaces any earlier handler, and null turns notifications off.
        mVulumePanelHandler = handler;
    }

    private AudioManager getAudioManager() {
        // Looks up the system service lazily under the instance lock, using RunService's global
        // context.
        synchronized (this) {
            if (audioManager == null) {
                audioManager = (AudioManager) RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
            }
            return audioManager;
        }
    }


    /**
     * Reads the navi mix scale from shared config. If the string does not parse, including when it
     * is null (Integer.parseInt throws), the value stays at 8.
     */
    public int getSoundMixScale() {
        if (dspService == null) {
            return 8;
        }
        String mixScaleStr = DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.NAVI_MIX.getKey());
        int mixScale = 8;
        try {
            mixScale = Integer.parseInt(mixScaleStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SolvatroLog.d(TAG, "mix_scale :getSoundMixScale :  mix " + mixScale);
        return mixScale;
    }

    public void setMixingScale(int mix) {
        if (dspService == null) {
            return;
        }
        SolvatroLog.d(TAG, "mix_scale :setMixingScale :  " + mix);
        // Stored as a string, and splitMode reads it back through getSoundMixScale.
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.NAVI_MIX.getKey(), String.valueOf(mix));
    }

    public void reloadFrontGain() {
        // Re-reads the saved front position into the cache without applying it to the DSP.
        currFrontGain = getNoChannelGain(DspManager.VOLUME.VOL_FRONT);
    }

    /**
     * Returns the saved position of the path volume keys would currently adjust. Because it reads
     * the store, it can lag a change still queued on the handler.
     */
    public int setCurrFrontGain() {
        if (dspService == null) {
            return 0;
        }
        if (needSetBTOnChangeMainGain()) {
            return getNoChannelGain(DspManager.VOLUME.BT);
        } else if (needSetNaviOnChangeMainGain()) {
            return getNoChannelGain(DspManager.VOLUME.NAVI);
        } else {
            return getNoChannelGain(DspManager.VOLUME.VOL_FRONT);
        }
    }

    public boolean isShowRcaCtrl() {
        if (dspService == null) {
            return false;
        }
        // Any exception from the service results in false.
        try {
            return dspService.isShowRcaCtrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void notifyPanelMute(boolean mute) {
        if (mVulumePanelHandler != null) {
            // When unmuting, the panel receives the cached front position even while BT or navi is
            // the steered path.
            if (mute) {
                mVulumePanelHandler.sendMessage(mVulumePanelHandler.obtainMessage(0, 0, VOL_MAX_VALUE, mute));
            } else {
                mVulumePanelHandler.sendMessage(mVulumePanelHandler.obtainMessage(0, currFrontGain, VOL_MAX_VALUE, mute));
            }

        }
    }

    /**
     * Each source holds its settings key, default saved gain, maxGain and maxVolume.
     * setChannelGain combines these three numbers to form the front gain.
     */
    public enum GAIN {
        DVD(BHDAndroidConfigXML.SHARED_KEY.DVD_GAIN, 8, 12, 0),
        RADIO(BHDAndroidConfigXML.SHARED_KEY.RADIO_GAIN, 8, 12, 7),
        AUXIN(BHDAndroidConfigXML.SHARED_KEY.AUXIN_GAIN, 8, 12, 0),
        TV(BHDAndroidConfigXML.SHARED_KEY.TV_GAIN, 8, 12, 0),
        MEDIA(BHDAndroidConfigXML.SHARED_KEY.MEDIA_GAIN, 11, 15, 0),
        BTPHONE(BHDAndroidConfigXML.SHARED_KEY.BT_GAIN, 13, 15, 0),
        BTAUDIO(BHDAndroidConfigXML.SHARED_KEY.BT_MUSIC_GAIN, 15, 15, 0);


        int defaultGain;
        float maxGain;
        int maxVolume;

        /**
         * A nonzero value in shared config replaces the default gain. Zero counts as unset, so 0
         * can never become a configured default.
         */
        GAIN(BHDAndroidConfigXML.SHARED_KEY key, int defaultGain, int maxGain, int maxVolume) {
            if (DefaultSharedUtil.getInt(key.getKey()) != 0) {
                this.defaultGain = DefaultSharedUtil.getInt(key.getKey());
            } else {
                this.defaultGain = defaultGain;
            }
            this.maxVolume = maxVolume;
            this.maxGain = maxGain;
        }

        /**
         * Key for DspService storage, such as "RADIO_gain". It is separate from the shared-config
         * key that supplies the default.
         */
        String getKey() {
            return this.name() + "_gain";
        }
    }

}
