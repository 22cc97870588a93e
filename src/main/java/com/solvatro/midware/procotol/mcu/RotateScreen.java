/*
 * Sends a one-byte screen-orientation request to the MCU; the int argument is cut to its low eight
 * bits before it is written.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class RotateScreen extends ReqSimpleHandler
{
    protected void rotate(int rotate)
    {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_2_MCU_HORIZONTAL_VERTICAL_CTRL_REQ_0x76,
                1);
        writeParaData((byte)rotate);
        sendRequest();
    }
}
