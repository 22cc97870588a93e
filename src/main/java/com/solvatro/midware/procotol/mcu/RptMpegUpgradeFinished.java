/*
 * Registers a handler for the MPEG upgrade-finished indication. It reads no payload and only
 * signals that the event happened.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

public class RptMpegUpgradeFinished extends ReportHandler {
    private RptMpegUpgradeFinished() {
    }

    /**
     * 注册 RptMpegUpgradeFinished 事件处理
     */
    protected static void registRptMpegUpgradeFinished(final MsgNotifier msgNotifier) {
        new RptMpegUpgradeFinished().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_UPGRADE_MPEG_FINISH_IND, msgNotifier);
    }

    /**
     * 解析 RptMpegUpgradeFinished 事件传递的数据.
     */
    @Override
    public Bundle parseResponse(final MessageBase msgBase) {
        // The payload is ignored, and an empty, non-null Bundle is returned whatever it contains.
        return new Bundle();
    }
}
