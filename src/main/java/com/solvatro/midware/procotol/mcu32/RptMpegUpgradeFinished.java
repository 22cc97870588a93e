/*
 * Subscribes a notifier to the MCU's MPEG-upgrade-finished indication. The payload is never read,
 * so every parse yields an empty Bundle.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public class RptMpegUpgradeFinished extends ReportHandler {

    private RptMpegUpgradeFinished(){
    }

    protected static void registRptMpegUpgradeFinished(MsgNotifier notifier){
        RptMpegUpgradeFinished rptMpegUpgradeFinished = new RptMpegUpgradeFinished();

        rptMpegUpgradeFinished.addReportHandler(
                Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_MPU_UPGRADE_MPEG_FINISH_IND,
                notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        // An empty Bundle comes back even when the message has no parameter data.
        return new Bundle();
    }
}
