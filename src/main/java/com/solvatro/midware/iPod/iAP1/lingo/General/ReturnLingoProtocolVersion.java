/*
 * Decodes a received message that gives a protocol version for one lingo: parseCommandParam reads
 * the lingo ID byte, then two version bytes passed to Accessory.Version in arrival order.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

public class ReturnLingoProtocolVersion extends GeneralLingo {
	
	private byte mLingoIDForVersion;//此参数表示请求Version的Lingo的ID
	private Accessory.Version mVersion;
	
	public ReturnLingoProtocolVersion(byte[] protocolData) throws ProtocolDataParserException {
		super(protocolData);
	}
	
	public byte getLingoIDForVersion() {
		return mLingoIDForVersion;
	}
	
	public Accessory.Version getVersion() {
		return mVersion;
	}
	
	@Override
	protected int parseCommandParam(byte[] payload, int offset)
			throws ProtocolDataParserException {
		int index = offset;
		mLingoIDForVersion = payload[index ++];
		// Arguments are evaluated left to right, so the earlier byte goes first; three bytes are
		// consumed and offset plus three is returned.
		mVersion = new Accessory.Version(payload[index ++], payload[index ++]);
		return index;
	}

}
