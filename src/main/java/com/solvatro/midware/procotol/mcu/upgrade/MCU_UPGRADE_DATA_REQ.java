/*
 * Sends one block of upgrade data (message 0x15) and returns an IAP value that UpgradeUtil derives
 * from the reply's int array, or -1 when the 5000 ms timeout passes with no reply.
 */
package com.solvatro.midware.procotol.mcu.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;
import com.solvatro.midware.upgrade.UpgradeUtil;

/**
 * [MPU:0x15→MCU]
 * 升级数据
 */
public class MCU_UPGRADE_DATA_REQ extends ReqSyncHandler {
    protected MCU_UPGRADE_DATA_REQ() {
    }

    @Override
    public Bundle parseResponse(MessageBase message) {
        Bundle b = new Bundle();
        b.putInt("IAP", UpgradeUtil.getIAPfromInts(message.getParaDataIntArray()));
        return b;
    }

    protected int sendCmd(byte[] value) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_DATA_15, value.length);
        setParaData(value);
        // clearWaitNotify runs after the payload is set and just before sendRequest, the same
        // order the IR variant uses.
        clearWaitNotify();
        Bundle result = sendRequest(5000);
        return (result == null) ? -1 : result.getInt("IAP");
    }
}
