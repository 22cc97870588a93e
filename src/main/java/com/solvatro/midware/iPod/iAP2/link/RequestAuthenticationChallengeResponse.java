/*
 * Parses an incoming challenge request and keeps the challenge bytes. onParameterParse reads only
 * the first parameter at pOffset. If its id is 0, the value is copied into a new array; otherwise,
 * or when the bounds are bad, the challenge stays null.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class RequestAuthenticationChallengeResponse extends
		ControlSessionMessage {
	private static final byte ID_AUTHENTICATE_CHALLENGE = 0x00;
	private byte mAuthenticationChallenge[] = null;

	public RequestAuthenticationChallengeResponse(byte[] pPara)
			throws ProtocolDataParserException, AccessoryParamException {
		parse(pPara);
	}

	public byte[] getAuthenticationChallenge() {
		return mAuthenticationChallenge;
	}

	@Override
	protected void onParameterParse(byte[] pPara, int pOffset) {
		if (pPara == null || pOffset < 0 || pOffset + 4 > pPara.length) {
			return;
		}
		int sTotalLength = CommonTools
				.byteToShort(pPara[pOffset], pPara[pOffset + 1]);
		int id = CommonTools.byteToShort(pPara[pOffset + 2],
				pPara[pOffset + 3]);
		// Drops the four header bytes: a length of 24 leaves 20 challenge bytes.
		sTotalLength -= 4;
		// Rejects length fields under four and values that would run past the end of the array.
		if (sTotalLength < 0 || pOffset + 4 + sTotalLength > pPara.length) {
			return;
		}
		if (id == ID_AUTHENTICATE_CHALLENGE) {
			mAuthenticationChallenge = new byte[sTotalLength];
			System.arraycopy(pPara, pOffset + 4, mAuthenticationChallenge, 0,
					sTotalLength);
		}
	}

}
