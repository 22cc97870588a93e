/*
 * Token type derived from FIDTokenValues; the FID type and subtype given at construction are
 * stored by the base class, and size() reports calcLength plus one.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

import java.io.UnsupportedEncodingException;

public class EAProtocolToken extends FIDTokenValues {

	public EAProtocolToken(byte pFIDType, byte pFIDSubType) {
		super(pFIDType, pFIDSubType);
	}

	@Override
	protected byte calcLength() throws UnsupportedEncodingException, AccessoryParamException {
		return 0;
	}

	@Override
	public byte[] toByteArray() throws UnsupportedEncodingException, AccessoryParamException {
		return null;
	}

}
