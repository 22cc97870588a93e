/*
 * Sends a raw command on the MCU digital amplifier request id and blocks for the reply. It returns
 * the reply's parameter bytes, or null.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;

import java.util.Arrays;

public class MCU_DIGITAL_AMPLIER_REQ extends ReqSyncHandler {

    @Override
    public Bundle parseResponse(MessageBase mb) {
        Bundle b = new Bundle();
        // The key "return bytes" must match the one sendCmd reads back.
        b.putByteArray("return bytes",mb.getParaData());
        return b;
    }

    public byte[] sendCmd(byte[] cmd){
		// The declared length is cmd.length, and a null cmd throws here.
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_DIGITAL_AMPLIER_REQ_0B, cmd.length);
		setParaData(cmd);
        Log.d("index","sendCmd: " + Arrays.toString(cmd));
		// 5000 is passed as the timeout argument, and a null Bundle from sendRequest becomes a
		// null result.
		Bundle b = sendRequest(5000);
		return (b == null) ? null : b.getByteArray("return bytes");
	}

}
