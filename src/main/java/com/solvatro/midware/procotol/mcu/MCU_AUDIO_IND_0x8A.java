/*
 * Receives unsolicited audio-state reports from the MCU and fans each one out to every registered
 * notifier. One lazily created instance is registered with the dispatcher once for each new
 * notifier, and the static MLIST records the notifiers so repeats are skipped. notifyResponse
 * parses once and posts the same Bundle to each notifier's Handler under that notifier's own what
 * code.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;
import android.os.SystemClock;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;

public final class MCU_AUDIO_IND_0x8A extends ReportHandler {

    private String TAG = MCU_AUDIO_IND_0x8A.class.getSimpleName();

    /**
     * Static and shared by the single instance; contains() relies on MsgNotifier equality to
     * reject a notifier already added.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

    private static MCU_AUDIO_IND_0x8A mGetMCUAudioIND;

    private MCU_AUDIO_IND_0x8A() {
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    private static MCU_AUDIO_IND_0x8A getInstance() {
        synchronized (MCU_AUDIO_IND_0x8A.class) {
            if (mGetMCUAudioIND == null) {
                mGetMCUAudioIND = new MCU_AUDIO_IND_0x8A();
            }
            return mGetMCUAudioIND;
        }
    }

    /**
     * A notifier already in MLIST is ignored; otherwise it is recorded and passed to
     * addReportHandler for the 0x8A id.
     */
    protected static void registNotifier(final MsgNotifier msg) {
        synchronized (MCU_AUDIO_IND_0x8A.class) {
            if (!MLIST.contains(msg)) {
                MLIST.add(msg);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AUDIO_IND_8A, msg);
            }
        }
    }


    @Override
    public void notifyResponse(MessageBase mb) {
        // Parsing happens once per report, and every notifier receives the same Bundle object,
        // which can be null.
        Bundle b = parseResponse(mb);
        for (MsgNotifier msg : MLIST) {
            msg.mHandler.sendMessage(msg.mHandler.obtainMessage(msg.mWhat, b));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase msg) {
        SolvatroLog.logInfo(TAG, "time=" + SystemClock.elapsedRealtime());
        byte[] audio_ind_8A_msg = msg.getParaData();
        // With no payload, notifiers get a message whose obj is null.
        if (audio_ind_8A_msg == null) return null;

        Bundle bundle_4_sound_type = new Bundle();
        //将收到的msg数据存起来
        bundle_4_sound_type.putByteArray("result", audio_ind_8A_msg);
        //音效类型 0为音效类型，1为静音状态 ， 2为当前主音量的数值 ，3最大主音量的数值
        if(0 == audio_ind_8A_msg[0]) {
            // The four fields are extracted only when byte 0 is 0; for example {0,1,12,40} gives
            // soundEffectsType 0, muteStatus 1, curVolume 12 and maxVolume 40. Bytes are signed,
            // so a raw value such as 0xC8 becomes -56. Any other first byte leaves only the raw
            // "result" array.
            bundle_4_sound_type.putInt("soundEffectsType", audio_ind_8A_msg[0]);
            bundle_4_sound_type.putInt("muteStatus", audio_ind_8A_msg[1]);
            bundle_4_sound_type.putInt("curVolume", audio_ind_8A_msg[2]);
            bundle_4_sound_type.putInt("maxVolume", audio_ind_8A_msg[3]);
        }
        return bundle_4_sound_type;
    }
}
