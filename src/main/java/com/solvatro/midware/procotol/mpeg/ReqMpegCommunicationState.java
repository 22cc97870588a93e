/*
 * Presets a communication-status message with one zero parameter byte. Calling sendMessage sends
 * it without a notifier.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;

/**
 * <p><pre>
 * MPEG 命令类
 * </pre>
 */

public class ReqMpegCommunicationState extends MpegReqSimpleHandler {
    public ReqMpegCommunicationState() {
        this.msgId = Constant.MESSAGE_ID.MPEG_COMM_STATUS_CFM_1F;
        this.data = new byte[]{0x00};
    }
}
