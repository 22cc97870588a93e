/*
 * Sends the MCU a video channel switch carrying a front and a rear channel byte, and decodes the
 * two reply bytes under the keys front and rear.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/**
 * 视频源切换
 */
public class VideoSource extends ReqAsyncHandler {
	private String TAG = VideoSource.class.getName();

	public VideoSource() {
		super();
	}

	@Override
	public Bundle parseResponse(MessageBase response) {
		// readPara is called in sequence, so the first reply byte is taken as front and the second
		// as rear. Swapping these two lines would swap the keys.
		byte front = response.readPara();
		byte rear = response.readPara();
		Bundle bundle = new Bundle();
		bundle.putByte("front", front);
		bundle.putByte("rear", rear);
		return bundle;
	}

	protected void videoChannelSwitch(byte front, byte rear,
                                      MsgNotifier msgNotifier) {
		// As the mcu twin: 0x40 with the front and rear channel.
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SWITCH_VIDEO_CHAN_REQ_0x40, 2);
		writeParaData(front);
		writeParaData(rear);
		sendRequest(msgNotifier);
	}
}
