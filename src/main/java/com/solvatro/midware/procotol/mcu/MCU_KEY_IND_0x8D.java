/*
 * Receives MCU key indications (MCU_KEY_IND_8D), decodes each one into a Bundle, and either
 * handles the key locally or passes it on to registered notifiers. One lazily created instance is
 * shared, and registNotifier adds each new notifier to a static list and to that instance.
 * notifyResponse first calls parseResponse, then handles volume up, volume down and mute through
 * GainManager and MuteManager. Any other key goes to every listed notifier, followed by a beep
 * when the settings allow it.
 */
package com.solvatro.midware.procotol.mcu;

import android.app.DefaultSharedUtil;
import android.os.Bundle;
import android.os.SystemClock;

import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.audio.dsp.manager.MuteManager;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;

public final class MCU_KEY_IND_0x8D extends ReportHandler {

    private String TAG = MCU_KEY_IND_0x8D.class.getName();
    /**
     * Notifiers registered so far; the list is used both to skip duplicate registrations and as
     * the fan-out list for keys that are not handled locally.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<>();
    private static MCU_KEY_IND_0x8D mGetMCUKeyIND = null;

    private MCU_KEY_IND_0x8D() {
    }

    protected static MCU_KEY_IND_0x8D getInstance() {
        // getInstance and registNotifier both lock on the class object, so the instance is created
        // only once even when they are called from several threads.
        synchronized (MCU_KEY_IND_0x8D.class) {
            if (mGetMCUKeyIND == null) {
                mGetMCUKeyIND = new MCU_KEY_IND_0x8D();
            }
            return mGetMCUKeyIND;
        }
    }

    /**
     * True only when the original-screen check passes and the IS_DSP setting is false; in that
     * case the volume and mute keys are dropped without any action.
     */
    private boolean isOriginalCarNeedHideVolume(){
        if (Util.isOriginalScreenCanSwitchDspAndOriginalAmp()) {
            return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()) ? false : true;
        }
        return false;
    }

    protected static void registNotifier(MsgNotifier notifier) {
        synchronized (MCU_KEY_IND_0x8D.class) {
            if (!MLIST.contains(notifier)) {
                MLIST.add(notifier);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU,
                        Constant.MESSAGE_ID.MCU_KEY_IND_8D, notifier);
            }
        }
    }

    @Override
    public void notifyResponse(MessageBase msgEntity) {
        Bundle data = parseResponse(msgEntity);
        if (data == null) {
            return;
        }
        int[] result = data.getIntArray("result");
        // These branches expect result to hold at least two entries with result[0] == 0; keys
        // matched here never reach the notifiers.
        if ((result[0] == 0) && (result[1] == 0x07)) {
            /****** 音量加******/
            if (isOriginalCarNeedHideVolume()) {
                return;
            }
            GainManager.getGainManager().mainGainUp();
            return;
        } else if ((result[0] == 0) && (result[1] == 0x08)) {
            /****** 音量减******/
            if (isOriginalCarNeedHideVolume()) {
                return;
            }
            GainManager.getGainManager().mainGainDown();
            return;
        } else if ((result[0] == 0) && (result[1] == 0x03)) {
            /****** 静音******/
            if (isOriginalCarNeedHideVolume()) {
                return;
            }
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())){
                // Toggles the user mute by reading the current mute state and setting the
                // opposite, and does so only when IS_DSP is true.
                MuteManager.getMuteManager().setMute(MuteManager.MUTE_TYPE.USER,!MuteManager.getMuteManager().isMute());
            }
        } else {
            for (MsgNotifier notifier : MLIST) {
                // Each notifier gets its own Message, carrying the same Bundle and its own mWhat
                // code, posted to its own handler.
                notifier.mHandler.sendMessage(
                        notifier.mHandler.obtainMessage(notifier.mWhat, data));
            }
            /****** 除音量外其他按键播放提示音******/
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()) && !DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BU32107.getKey())){
                // A failure while playing the beep is caught and printed, so it does not escape
                // notifyResponse after the notifiers have already received the key.
                try {
                    DspService.getDspService(RunService.getGlobalContext()).playBeep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Bundle parseResponse(MessageBase msgEntity) {
        SolvatroLog.logInfo(TAG, "time=" + SystemClock.elapsedRealtime());
        // Returns null when the message has no parameter data, which makes notifyResponse return
        // early; otherwise the whole int array is stored under "result".
        int[] dataalld = msgEntity.getParaDataIntArray();
        if (dataalld == null) {
            return null;
        }
        Bundle data = new Bundle();
        data.putIntArray("result", dataalld);

        return data;
    }

}
