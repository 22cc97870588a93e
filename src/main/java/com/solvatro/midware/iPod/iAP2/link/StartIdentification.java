/*
 * Wraps an incoming start-identification message, handled only by the inherited parse, with no
 * fields of its own.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class StartIdentification extends ControlSessionMessage {

	public StartIdentification(byte[] pPara) throws ProtocolDataParserException,
			AccessoryParamException {
		parse(pPara);
	}

}
