/*
 * Outgoing control message that returns the challenge response as one parameter with ID zero,
 * framed by getParameter the same way as the certificate message.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class AuthenticationResponse extends ControlSessionMessage {
	private static final byte ID_AUTHEN_RESP = 0x0000;
	private byte[] mChallengeResponse = null;

	@Override
	protected byte[] getParameter() {
		int dataLen = mChallengeResponse == null ? 0 : mChallengeResponse.length;
		// The parameter length includes the 2-byte length and 2-byte ID header, so a 20-byte
		// response gives 24, sent as 0x00 0x18 from the int's low two bytes.
		int paramLen = dataLen + (1 + 1 + 2);
		byte[] buffer = new byte[paramLen];
		byte[] bytesLen = CommonTools.intToByteArray(paramLen, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		buffer[0] = bytesLen[2];
		buffer[1] = bytesLen[3];
		buffer[2] = ID_AUTHEN_RESP;
		buffer[3] = 0;
		System.arraycopy(mChallengeResponse, 0, buffer, 4, dataLen);
		return buffer;
	}

	/**
	 *
	 * @param challengeResponse
	 *            mChallengeResponse：ipod回复的challenge response
	 * @throws AccessoryParamException
	 */
	public AuthenticationResponse(byte[] challengeResponse) throws AccessoryParamException {
		super(MSG_AUTHENTICATION_RESPONSE);
		this.mChallengeResponse = challengeResponse;
	}

}
