/*
 * Parses an authentication signature request that carries a challenge followed by a one-byte retry
 * count.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

/**
 * "Get Device Authentication Signature"实现类
 */
public class GetDevAuthenticationSignature extends GeneralLingo {

	private byte mChallenge[];// 16或20字节，challenge值
	private byte mAuthenRetryCnt;// 鉴权重试计数值(1或2或3或4)

	public GetDevAuthenticationSignature(byte[] pPacket) throws ProtocolDataParserException {
		super(pPacket);
	}

	@Override
	protected int parseCommandParam(byte[] pPacket, int pIndex) throws ProtocolDataParserException {
		int len;
		// Challenge size is taken from the total packet length: 24 bytes or more gives 20,
		// otherwise 16; a packet too short for the chosen size makes System.arraycopy throw
		// IndexOutOfBoundsException.
		if (pPacket.length > 23) {
			len = 20;
		} else {
			len = 16;
		}
		mChallenge = new byte[len];
		System.arraycopy(pPacket, pIndex, mChallenge, 0, len);
		pIndex += len;
		mAuthenRetryCnt = pPacket[pIndex];
		return pIndex + 1;
	}

	public byte[] getChallenge() {
		return this.mChallenge;
	}

	public byte getAuthRetryCount() {
		return this.mAuthenRetryCnt;
	}

}
