/*
 * Builds the MCU init request with one zero parameter byte and decodes the MCU's reply into a
 * Bundle. The handler's request setup, parameter write and send helpers are called in that order.
 * The reply yields a protocol version byte, a hardware byte that is also saved to system settings,
 * and three flag bits taken from the second parameter byte.
 */
package com.solvatro.midware.procotol;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;

public class McuInit extends ReqAsyncHandler {

    public void mcuInitReq(MsgNotifier msgNotifier) {
        this.requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_INIT_00, 1);
        this.writeParaData((byte) 0);

        this.sendRequest(msgNotifier);
    }

    @Override
    public Bundle parseResponse(MessageBase resp) {
        Bundle result = new Bundle();
        result.putByte("procotolVersion", resp.readPara());
        Log.d("McuInit", FgeString.bytes2HexString(resp.getRawData(), resp.getRawData().length));
        Settings.System.putInt(RunService.getGlobalContext().getContentResolver(),
                "McuHardWare", resp.getParaData()[0]);

        // Flags come from the second parameter byte: bit 0 is powerOnType, bit 1 is hardwareReset
        // and bit 7 is carBackState. For example, 0x83 (signed -125) gives 1, 1 and 1, because the
        // sign-extended -1 from >> 7 still masks to 1.
        result.putInt("powerOnType", resp.getParaData()[1] & 1);
        result.putInt("hardwareReset", (resp.getParaData()[1] >> 1) & 1);
        //倒车
        result.putInt("carBackState", (resp.getParaData()[1] >> 7) & 1);

        return result;
    }
}
