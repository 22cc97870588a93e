/*
 * Asks the MCU for code checksums (message 0x16) and waits up to 5000 ms. parseResponse puts both
 * the first reply int and the full payload into the Bundle, so getAllCheckSum and sendCmd each
 * read their own key from the same reply.
 */
package com.solvatro.midware.procotol.mcu.upgrade;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

/**
 * [MPU:0x16→MCU]
 * 代码校验
 */
public class MCU_UPGRADE_CHECKSUM_REQ extends ReqSyncHandler {
    protected MCU_UPGRADE_CHECKSUM_REQ() {
    }

    /**
     * Returns the whole reply payload under "all_checksum", or null on timeout.
     */
    protected byte[] getAllCheckSum(byte[] value) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_CHECKSUM_16, value.length);
        setParaData(value);
        Bundle b = sendRequest(5000);
        return (b == null) ? null : b.getByteArray("all_checksum");
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        Bundle b = new Bundle();
        b.putInt("checksum", response.getParaDataIntArray()[0]);
        b.putByteArray("all_checksum", response.getParaData());
        return b;
    }

    protected int sendCmd(byte[] value) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_UPGRADE_CHECKSUM_16, value.length);
        setParaData(value);
        Bundle result = sendRequest(5000);
        // Returns the first reply int, or -1 when no reply arrives.
        return (result == null) ? -1 : result.getInt("checksum");
    }
}
