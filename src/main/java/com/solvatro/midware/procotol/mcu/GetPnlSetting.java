/*
 * Requests panel control settings for one input source and returns the reply bytes under
 * "allPnlInfo".
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * MPU获取面板控制信息(0x61)
 */
public class GetPnlSetting extends ReqAsyncHandler {
    /* MPU获取面板控制信息*/
    protected void getPnlSetting(MsgNotifier msg,int inputSourceType)
    {
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_MCU_PNL_SETTINGS_REQ_0x61, 1);
		// Only the low 8 bits of inputSourceType are sent; for example 0x105 goes out as 0x05.
		byte[] b = {(byte)inputSourceType};
		setParaData(b);
		sendRequest(msg);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {

		byte[] data = mb.getParaData();
		// With no payload the parser returns null rather than an empty Bundle, so callers must
		// check for null.
		if(data==null)
		{
			return null;
		}
		Bundle bundle = new Bundle();
		bundle.putByteArray("allPnlInfo", data);

        return bundle;
    }
}
