/*
 * Asks the MCU for one audio setting chosen by a McuCmdManager.GetAudioType and hands the raw
 * reply bytes back in a Bundle. getAudioSetting maps the enum to a single type byte through
 * getType and sends it as a one-byte payload, and parseResponse returns the whole payload unparsed
 * under "result".
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public final class GetAudioSetting extends ReqAsyncHandler {
	protected static final byte TYPE_EQBALANCE = 0x00;
	protected static final byte TYPE_EQTYPE = 0x01;
	protected static final byte TYPE_GAIN = 0x02;

	/**
	 * Maps EQTYPE to 0x01 and GAIN to 0x02; every other constant falls to the default 0x00, and a
	 * null type throws NullPointerException at the switch.
	 */
	private byte getType(McuCmdManager.GetAudioType type){
		switch(type){
		case EQTYPE:
			return TYPE_EQTYPE;
		case GAIN:
			return TYPE_GAIN;
		default:
			return TYPE_EQBALANCE;
		}
	}
	
	protected void getAudioSetting(McuCmdManager.GetAudioType type, MsgNotifier notifier) {
		// As the mcu twin: 0x09 with the type byte.
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AUDIO_09, 1);
		writeParaData(getType(type));
		sendRequest(notifier);
	}
	
	@Override
	public Bundle parseResponse(MessageBase mb) {
        	Bundle bundle = new Bundle();
		// There is no null check, so if getParaData returns null the Bundle still comes back, with
		// a null "result".
		byte[] data = mb.getParaData();
		bundle.putByteArray("result", data);

		return bundle;
	}
}
