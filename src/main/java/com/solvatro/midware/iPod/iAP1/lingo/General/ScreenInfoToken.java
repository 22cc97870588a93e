/*
 * Declares a FIDTokenValues subtype whose constructor passes its FID type and subtype straight to
 * the superclass; its overrides give null for toByteArray and zero for calcLength.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

import java.io.UnsupportedEncodingException;

public class ScreenInfoToken extends FIDTokenValues {

	public ScreenInfoToken(byte fIDType, byte subType) {
		super(fIDType, subType);
	}

	@Override
	public byte[] toByteArray() throws UnsupportedEncodingException,
			AccessoryParamException {
		return null;
	}

	@Override
	protected byte calcLength() throws UnsupportedEncodingException,
			AccessoryParamException {
		return 0;
	}

}
