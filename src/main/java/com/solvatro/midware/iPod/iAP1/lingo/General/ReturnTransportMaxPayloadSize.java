/*
 * Decodes a received message holding the maximum transport payload size, which parseCommandParam
 * builds from two bytes and getMaxPayloadSize returns.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 *接收返回的最大传输负载大小
 */
public class ReturnTransportMaxPayloadSize extends GeneralLingo {
	
	private short mMaxPayload;

	public ReturnTransportMaxPayloadSize(byte[] protocolData) throws ProtocolDataParserException {
		super(protocolData);
	}

	public short getMaxPayloadSize() {
		return mMaxPayload;
	}

	@Override
	protected int parseCommandParam(byte[] payload, int offset)
			throws ProtocolDataParserException {
		int index = offset;
		
		// Arguments are evaluated left to right, so payload[offset] is passed first; the method
		// returns offset plus two.
		mMaxPayload = CommonTools.byteToShort(payload[index ++], payload[index ++]);
		
		return index;
	}

}
