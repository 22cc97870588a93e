/*
 * Received identification-rejected control message; its constructor fills the inherited header
 * fields from raw bytes through parse.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class IdentificationRejected extends ControlSessionMessage {
	public IdentificationRejected(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
		parse(data);

	}

}
