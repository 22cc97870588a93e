/*
 * Asks the MCU to switch the screen orientation, sending the low byte of the rotate value.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class RotateScreen extends ReqSimpleHandler {
    protected void rotate(int rotate) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_2_MCU_HORIZONTAL_VERTICAL_CTRL_REQ_0x76, 1);
        writeParaData((byte) rotate);

        sendRequest();
    }

}
