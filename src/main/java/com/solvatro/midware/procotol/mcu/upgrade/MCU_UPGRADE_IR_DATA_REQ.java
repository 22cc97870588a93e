/*
 * Sends one block of IR upgrade data under the message id MPU_RDS_SOURCE_CFM_2A and returns the
 * IAP value from index 1 of the reply ints.
 */
package com.solvatro.midware.procotol.mcu.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

/**
 * [MCU←MPU:0x2A]
 * ir升级数据
 */
public class MCU_UPGRADE_IR_DATA_REQ extends ReqSyncHandler {
    protected MCU_UPGRADE_IR_DATA_REQ() {
    }

    /**
     * IAP is the second reply int, as in the mcu32 twin.
     */
    @Override
    public Bundle parseResponse(MessageBase message) {
        Bundle b = new Bundle();
        b.putInt("IAP", message.getParaDataIntArray()[1]);
        return b;
    }

    protected int sendCmd(byte[] value) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_RDS_SOURCE_CFM_2A, value.length);
        setParaData(value);
        clearWaitNotify();
        Bundle result = sendRequest(5000);
        // Both a missing reply and a Bundle without "IAP" give -1.
        return (result == null) ? -1 : result.getInt("IAP", -1);
    }

}
