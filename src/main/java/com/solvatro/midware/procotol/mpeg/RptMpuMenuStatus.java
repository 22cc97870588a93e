/*
 * Replies with the MPEG main menu display state: the report message ID is set at construction, and
 * setData(boolean) stores one byte, 1 or 0.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;

/**
 * 回复mpeg主菜单显示状态
 */

public class RptMpuMenuStatus extends MpegReqSimpleHandler {


    public RptMpuMenuStatus() {
        setMsgId(Constant.MESSAGE_ID.MPEG_MPU_MENU_STATUS_REP_03);
    }

    public void setData(boolean isKey) {
        setData(new byte[]{(byte) (isKey ? 0x01 : 0x00)});
    }
}
