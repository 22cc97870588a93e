/*
 * Turns MPEG playing-time reports into Bundles. registMsgNotifier lazily creates one shared
 * instance under the class lock and registers each notifier with it for the MPEG playing-time
 * message. parseResponse reads one byte into the key "time".
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

/**
 * Mpeg模块实时通知当前播放的时长
 */

public class RptPlayingTime extends ReportHandler {
    private RptPlayingTime() {
    }

    private static RptPlayingTime mRptPlayingTime;

    public static void registMsgNotifier(MsgNotifier msgNotifier) {
        synchronized (RptPlayingTime.class) {
            if (mRptPlayingTime == null) {
                mRptPlayingTime = new RptPlayingTime();
            }
            mRptPlayingTime.addReportHandler(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_PlayingTime, msgNotifier);
        }
    }

    @Override
    public Bundle parseResponse(MessageBase parameter) {
        byte temp = parameter.readPara();
        Bundle b = new Bundle();
        // The byte is signed, so 0xC8 is stored as -56 rather than 200.
        b.putInt("time", temp);
        return b;
    }
}
