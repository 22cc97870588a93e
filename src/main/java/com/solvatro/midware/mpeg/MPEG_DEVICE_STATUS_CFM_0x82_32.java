/*
 * Registers a handler for the MPEG peer's device status message. Each time the message arrives, it
 * logs the first parameter byte and every parameter as an int, and it always returns an empty
 * Bundle.
 */
package com.solvatro.midware.mpeg;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MPEG_DEVICE_STATUS_CFM_0x82_32 extends ReportHandler {

	private MPEG_DEVICE_STATUS_CFM_0x82_32() {
		super();
	}

	
	
	/**
	 * The constructor is private, so this is the only way to create the handler; each call builds
	 * a new instance and registers it with the notifier.
	 */
	public static void registMsgNotifier(MsgNotifier notify) {
		SolvatroLog.i("DISC_TEST_32", "[android rigist]--0x82");
		MPEG_DEVICE_STATUS_CFM_0x82_32 vms = new MPEG_DEVICE_STATUS_CFM_0x82_32();
		vms.addReportHandler(Constant.MESSAGE_PEER.MPEG,
				Constant.MESSAGE_ID.MPEG_DEVICE_STATUS_CFM_0x82, notify);
	}



	@Override
	public Bundle parseResponse(MessageBase response) {
		SolvatroLog.i("DISC_TEST_32", "[android rec]--0x82");
		Bundle furBundle = new Bundle();
		// With no parameter data, nothing is logged and the empty Bundle is returned.
		if(response.getParaData()!=null){
			SolvatroLog.i("DISC_TEST_32", "[android rec]--0xcc response.getParaData()[0]=" + response.getParaData()[0]);
			int[] ints = response.getParaDataIntArray();
			for(int i=0;i<ints.length;i++){
				SolvatroLog.i("DISC_TEST_32", "[android rec]--0x82 params=" + ints[i]);
			}
		}
		return furBundle;
	}

}
