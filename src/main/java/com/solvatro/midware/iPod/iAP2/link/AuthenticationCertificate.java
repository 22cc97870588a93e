/*
 * Outgoing control message that carries the accessory certificate as a single parameter;
 * getParameter frames it with a length and an ID of zero.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class AuthenticationCertificate extends ControlSessionMessage {
	private static final byte ID_AUTHEN_CERTIFICATE = 0x0000;
	private byte[] mCertificateData = null;

	@Override
	protected byte[] getParameter() {
		int dataLen = mCertificateData == null ? 0 : mCertificateData.length;
		// The length counts its own 4-byte header of 2 length bytes plus 2 ID bytes, so a 100-byte
		// certificate gives 104, written as 0x00 0x68.
		int paramLen = dataLen + (1 + 1 + 2);
		byte[] buffer = new byte[paramLen];
		// Only the low two bytes of the big-endian int are kept.
		byte[] bytesLen = CommonTools.intToByteArray(paramLen, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		buffer[0] = bytesLen[2];
		buffer[1] = bytesLen[3];
		buffer[2] = ID_AUTHEN_CERTIFICATE;
		buffer[3] = 0;
		System.arraycopy(mCertificateData, 0, buffer, 4, dataLen);
		return buffer;
	}

	/**
	 *
	 * @param certificateData
	 *            certificate:证书数据
	 * @throws AccessoryParamException
	 */
	public AuthenticationCertificate(byte[] certificateData) throws AccessoryParamException {
		super(MSG_AUTHENTICATION_CERTIFICATE);
		this.mCertificateData = certificateData;
	}

}
