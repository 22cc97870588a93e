/*
 * Registers a handler for the MPEG peer's disc source indication and turns each message into a
 * Bundle: when the first parameter byte is 0, it carries the MPEG source id under the key
 * sourceID, and otherwise the Bundle stays empty. Every parameter is logged first.
 */
package com.solvatro.midware.mpeg;

import android.os.Bundle;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MPEG_DISC_SRC_IND_0xCC_32 extends ReportHandler{
	
	private MPEG_DISC_SRC_IND_0xCC_32(){
		super();
	}
	
	/**
	 * The only way to create the handler, since the constructor is private; each call registers a
	 * new instance with the notifier.
	 */
	public static void registMsgNotifier(MsgNotifier notify){
		SolvatroLog.i("DISC_TEST_32", "[android rigist]--0xcc");
		MPEG_DISC_SRC_IND_0xCC_32 vms = new MPEG_DISC_SRC_IND_0xCC_32();
		vms.addReportHandler(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_DISC_SRC_IND_0xCC, notify);
	}

	@Override
	public Bundle parseResponse(MessageBase response) {
		SolvatroLog.i("DISC_TEST_32", "[android rec]--0xcc");
		Bundle furBundle = new Bundle();
		if(response.getParaData()!=null){
			SolvatroLog.i("DISC_TEST_32", "[android rec]--0xcc response.getParaData()[0]=" + response.getParaData()[0]);
			int[] ints = response.getParaDataIntArray();
			for(int i=0;i<ints.length;i++){
				SolvatroLog.i("DISC_TEST_32", "[android rec]--0xcc params=" + ints[i]);
			}
			// A nonzero first byte, or absent parameter data, yields a Bundle without sourceID.
			if(response.getParaData()[0]==0){
				furBundle.putString("sourceID", channelManagerDef.MEDIA_SOURCE_ID.MPEG.toString());
				SolvatroLog.i("DISC_TEST_32", "[android rec]--0xcc getString=" + furBundle.getString("sourceID"));
			}
		}
		return furBundle;
	}

}
