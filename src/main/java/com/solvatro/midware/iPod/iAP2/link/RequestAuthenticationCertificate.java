/*
 * Wraps an incoming certificate request: the constructor only hands the raw bytes to the inherited
 * parse and adds no fields.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class RequestAuthenticationCertificate extends ControlSessionMessage {

	public RequestAuthenticationCertificate(byte pPara[])
			throws ProtocolDataParserException, AccessoryParamException {
		parse(pPara);
	}

}
