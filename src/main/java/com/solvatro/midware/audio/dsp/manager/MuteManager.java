/*
 * Combines several independent mute reasons into the DSP's front, RCA and navigation mute outputs.
 * Each MUTE_TYPE keeps one flag in a shared static array. setMute updates a flag and resetMute
 * recomputes the outputs, muting while any flag is set. Timed unmutes, including the temp mute
 * ChannelManager uses around source changes, run on the main looper through mHandler. Radio mute
 * depends on both the stored user choice and whether ChannelManager has RADIO in front. init must
 * supply the DspService first.
 */
package com.solvatro.midware.audio.dsp.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MuteManager {
    public static final String TAG = "dsp_service";
    private static final String MUTE_REVERSE = "mute_reverse";
    private static final String MUTE_BEEP = "mute_beep";
    private static final int UN_MUTE_TEMP = 0;
    private static final int UN_MUTE_TEMP_WITH_CHANGE_SOURCE_LISTENER = 1;
    private static final int UN_MUTE_TEMP_BEEP = 2;
    /**
     * One flag per MUTE_TYPE, indexed by ordinal. Being static, it is shared by every instance.
     */
    private static boolean[] mutes = new boolean[MUTE_TYPE.values().length];
    private static MuteManager muteManager;
    private boolean muteBeep = false;
    private boolean muteReverse = false;
    private boolean unMuteNavi = false;
    private DspService dspService;
    private boolean mute_radio = false;

    private boolean isRadio = false;

    /**
     * Short beep suppression, set by tempMuteBeep and cleared by the handler 50 ms later.
     */
    private boolean tempMuteBeep = false;
    private Handler mHandler;

    /**
     * Once set, it stays set, and ChannelManager then applies source changes without a temp mute.
     */
    private boolean testUnmute = false;

    public MuteManager() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UN_MUTE_TEMP:
                        setMute(MUTE_TYPE.TEMP, false);
                        break;

                    case UN_MUTE_TEMP_BEEP:
                        tempMuteBeep = false;
                        break;

                    // The listener runs before TEMP clears, so a route change made there happens
                    // while output is still muted.
                    case UN_MUTE_TEMP_WITH_CHANGE_SOURCE_LISTENER:
                        ((TempMuteListener) msg.obj).onMuteFinish();
                        setMute(MUTE_TYPE.TEMP, false);
                        break;
                }
            }
        };
    }

    private boolean unMutePhone = false;

    public static MuteManager getMuteManager() {
        synchronized (MuteManager.class) {
            if (muteManager == null) {
                muteManager = new MuteManager();
            }
            return muteManager;
        }
    }

    private void resetRadioMute() {

        if (dspService == null) {
            return;
        }
        // RADIO is muted only when the radio mute setting is on and radio is the front source.
        // After muting, the caller is blocked for 11 ms before this returns.
        if (mute_radio && isRadio) {
            setMute(MUTE_TYPE.RADIO, true);
            try {
                Thread.sleep(11);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setMute(MUTE_TYPE.RADIO, false);
        }
    }

    public boolean getMuteRadio() {
        return mute_radio;
    }

    public boolean getMuteReverse() {
        return muteReverse;
    }

    /**
     * Loads the stored reverse-mute setting, defaulting to false.
     */
    public void init(DspService service) {
        this.dspService = service;
        //倒车静音
        muteReverse = dspService.getDspBoolData(MUTE_REVERSE, false);
    }

    /**
     * Reports only the user mute, not the other mute reasons.
     */
    public boolean isMute() {
        return MUTE_TYPE.USER.isMute();
    }

    /**
     * 是否关闭按键音（包括临时关闭）
     */
    public boolean isMuteBeep() {
        return muteBeep || tempMuteBeep;
    }

    public boolean isTestUnmute() {
        return testUnmute;
    }

    /**
     * 根据各静音类型的状态重新设置静音
     */
    public void resetMute(MUTE_TYPE typeTag) {
        // Types are checked in declaration order. The first muted one mutes and returns, so the
        // unmute branch is reached only at USER, the last type, when all are clear. A TEMP tag
        // leaves RCA untouched when muting.
        for (MUTE_TYPE mute_type : MUTE_TYPE.values()) {
            if (mute_type.isMute()) {
                if (typeTag == MUTE_TYPE.TEMP) {
                    dspService.getDspDrv().muteFront(true);
                } else {
                    dspService.getDspDrv().muteFront(true);
                    dspService.getDspDrv().muteRca(true);
                }
                dspService.getDspDrv().muteNavi(true);
                return;
            } else if (mute_type.equals(MUTE_TYPE.USER) && !mute_type.isMute()) {
                if (typeTag == MUTE_TYPE.TEMP) {
                    dspService.getDspDrv().muteFront(false);
                    dspService.getDspDrv().muteRca(false);
                } else {
                    dspService.getDspDrv().muteFront(false);
                    dspService.getDspDrv().muteRca(false);
                }
                // With every flag clear, the navigation output stays muted unless
                // setUnmuteNavi(true) was called.
                dspService.getDspDrv().muteNavi(!unMuteNavi);
            }
        }
    }

    /**
     * The flag picks the default used when no beep setting is stored: true defaults to beeps on,
     * false to beeps muted.
     */
    public void setDspDefualtBeep(boolean log) {
        if (log) {
            muteBeep = dspService.getDspBoolData(MUTE_BEEP, false);
        } else {
            muteBeep = dspService.getDspBoolData(MUTE_BEEP, true);
        }
    }

    public void setMute(MUTE_TYPE type, boolean isMute) {
        if (dspService == null) {
            return;
        }
        SolvatroLog.d(TAG, "mute:" + type + ":" + isMute);
        type.setMute(isMute);
        resetMute(type);
        // Only user mute changes are reported to the panel, through the gain manager.
        if (type.equals(MUTE_TYPE.USER)) {
            GainManager.getGainManager().notifyPanelMute(MUTE_TYPE.USER.isMute());
        }
    }

    public void setMuteBeep(boolean mute) {
        this.muteBeep = mute;
        dspService.saveDspBooleanData(MUTE_BEEP, mute);
    }

    public void setMuteRadio(boolean mute) {
        mute_radio = mute;
        resetRadioMute();
    }

    public void setMuteReverse(boolean isOpen) {
        this.muteReverse = isOpen;
        dspService.saveDspBooleanData(MUTE_REVERSE, isOpen);
    }

    /**
     * Restarts the unmute timer, so overlapping calls extend the mute. Example: 300 ms, then 300
     * ms again 200 ms later, ends at 500 ms instead of 300. A pending listener message from the
     * other overload stays queued.
     */
    public void setMuteTemp(int time) {
        setMute(MUTE_TYPE.TEMP, true);
        mHandler.removeMessages(UN_MUTE_TEMP);
        mHandler.sendEmptyMessageDelayed(UN_MUTE_TEMP, time);
    }

    /**
     * Drops any pending temp unmute and any earlier listener, so only the latest listener runs,
     * 500 ms after the last call.
     */
    public void setMuteTemp(TempMuteListener tempMuteChangeSourceListener) {
        setMute(MUTE_TYPE.TEMP, true);
        mHandler.removeMessages(UN_MUTE_TEMP);
        mHandler.removeMessages(UN_MUTE_TEMP_WITH_CHANGE_SOURCE_LISTENER);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(UN_MUTE_TEMP_WITH_CHANGE_SOURCE_LISTENER, tempMuteChangeSourceListener), 500);
    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
        resetRadioMute();
    }

    public void setReverse(boolean mute) {
        if (dspService == null) {
            return;
        }
        // Reverse mute applies only while the reverse-mute setting is on. Turning the setting off
        // does not release an active reverse mute until setReverse is called again.
        if (muteReverse && mute) {
            setMute(MUTE_TYPE.REVERSE, true);
        } else {
            setMute(MUTE_TYPE.REVERSE, false);
        }
    }

    public void setTestUnmute() {
        testUnmute = true;
    }

    /**
     * Passes the phone unmute straight to the driver; it is not part of the MUTE_TYPE scan.
     */
    public void setUnMutePhone(boolean unmute) {
        if (dspService == null) {
            return;
        }
        unMutePhone = unmute;
        dspService.getDspDrv().unMutePhone(unmute);
    }

    /**
     * Recomputes only the navigation output, using the same rule as resetMute: any set flag keeps
     * it muted.
     */
    public void setUnmuteNavi(boolean unmute) {
        if (dspService == null) {
            return;
        }

        unMuteNavi = unmute;
        for (MUTE_TYPE mute_type : MUTE_TYPE.values()) {
            if (mute_type.isMute()) {
                dspService.getDspDrv().muteNavi(true);
                return;
            } else if (mute_type.equals(MUTE_TYPE.USER) && !mute_type.isMute()) {
                dspService.getDspDrv().muteNavi(!unMuteNavi);
            }
        }
    }

    public void tempMuteBeep() {
        tempMuteBeep = true;
        mHandler.sendEmptyMessageDelayed(UN_MUTE_TEMP_BEEP, 50);
    }

    /**
     * Declaration order is the scan order in resetMute and setUnmuteNavi. USER must stay last,
     * because the unmute branch runs only on reaching USER.
     */
    public enum MUTE_TYPE {
        /**
         * 临时静音
         */
        TEMP,
        /**
         * 系统自身使用的静音
         */
        SYSTEM,
        /**
         * 倒车静音
         */
        REVERSE,
        /**
         * radio静音
         */
        RADIO,

        /**
         * 用户操作静音
         */
        USER;

        private boolean isMute() {
            return mutes[ordinal()];
        }

        private void setMute(boolean isMute) {
            mutes[ordinal()] = isMute;
        }
    }

    public interface TempMuteListener {
        void onMuteFinish();
    }

}
