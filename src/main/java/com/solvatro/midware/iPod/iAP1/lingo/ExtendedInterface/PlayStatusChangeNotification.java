/*
 * Wraps a play-status notification. parseCommandParam copies the parameter bytes into a
 * PlayStatusNotification, and getCommandParam turns that object back into bytes. getCommandParam
 * therefore needs the field to have been filled by parsing first.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.PlayStatusNotification;

import java.io.UnsupportedEncodingException;

/**
 iPod 播放状态变化通知。
 */
public class PlayStatusChangeNotification extends ExtendedInterfaceLingo {

	private PlayStatusNotification mPlayStatusNotification;

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {

		return this.mPlayStatusNotification.toByteArray();
	}

	public PlayStatusChangeNotification(byte[] rawData)
			throws ProtocolDataParserException {

		super(rawData);
	}

	@Override
	protected int parseCommandParam(byte[] rawData, int offset)
			throws ProtocolDataParserException {

		// Takes every byte from offset up to, but not including, the last byte. With 20 bytes and
		// offset 6 that is 13 bytes, and the returned offset is 19.
		int length = rawData.length - offset - 1;
		byte[] data = new byte[length];
		System.arraycopy(rawData, offset, data, 0, length);

		this.mPlayStatusNotification = new PlayStatusNotification(data);
		offset += length;

		return offset;
	}

	public PlayStatusNotification getPlayStatusNotification() {

		return mPlayStatusNotification;
	}

}
