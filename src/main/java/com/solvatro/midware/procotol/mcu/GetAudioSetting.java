/*
 * Asks the MCU for one kind of audio setting, chosen by a McuCmdManager.GetAudioType, and returns
 * the reply's raw parameter bytes under "result". getType maps the enum to a one-byte code, which
 * is sent as the only parameter.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/*获取声音设置*/
public final class GetAudioSetting extends ReqAsyncHandler
{
	public static final byte TYPE_EQBALANCE  = 0x00;//获取EQ参数
	public static final byte TYPE_EQTYPE     = 0x01;//获取EQ模式的名称
	public static final byte TYPE_GAIN       = 0x02;//获取主音量的数值
	public static final byte TYPE_EQTYPE_3163 = 0x03;//附加soe功能

	/**
	 * Maps each GetAudioType to its code; for example GAIN gives 0x02. A constant matched by no
	 * case falls through to TYPE_EQBALANCE, so it is sent as 0x00.
	 */
	private byte getType(McuCmdManager.GetAudioType type) {
		switch (type) {
			case EQTYPE:
				return TYPE_EQTYPE;
			case GAIN:
				return TYPE_GAIN;
			case EQTYPE_3163:
				return TYPE_EQTYPE_3163;
			case EQBALANCE:
				return TYPE_EQBALANCE;
		}
		return TYPE_EQBALANCE;
	}

	/*发送获取声音设置的请求*/
	protected void getAudioSetting(McuCmdManager.GetAudioType type,MsgNotifier msg)
	{
		// Length 1 covers the single type byte.
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_AUDIO_09, 1);
		byte t3163 = getType(type);
		writeParaData(t3163);
		sendRequest(msg);
	}

	@Override
	public Bundle parseResponse(MessageBase mb) {
		Bundle bundle = new Bundle();
		// The bytes are passed through undecoded.
		bundle.putByteArray("result", mb.getParaData());
		return bundle;
	}

}
