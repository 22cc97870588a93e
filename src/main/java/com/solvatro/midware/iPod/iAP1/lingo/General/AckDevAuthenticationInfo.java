package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

/**
 * "ACK Device Authentication Information"实现类
 */
public class AckDevAuthenticationInfo extends GeneralLingo{
	/**
	 * status of the device certificate：
	 * 00：Present and valid（支持）
	 * 08：Not Present or Invalid（不支持）
	 * 04：Present but too long, or one or more sections out of order
	 * 0A：Present but invalid（证书无效）
	 * 0B：Present but invalid permissions（证书权限无效）
	 */
	public final static byte AUTH_INFO_SUPPORTED = 0x00;
	/**
	 * The codes are not in numeric order. 0x08 means not present or invalid, while 0x04, 0x0A and
	 * 0x0B are certificate faults.
	 */
	public final static byte AUTH_INFO_UNSUPPORTED = 0x08;
	public final static byte CERTIFICATE_TOO_LONG = 0x04;
	public final static byte CERTIFICATE_INVALID = 0x0A;
	public final static byte CERTIFICATE_PERMISSION_INVALID = 0x0B;
	/**
	 * 状态码(byte)
	 */
	private byte mStatusOfAuthInfo;

	public AckDevAuthenticationInfo(byte[] pPacket) throws ProtocolDataParserException {
		super(pPacket);
	}

	/**
	 * Reads one status byte at pIndex and returns pIndex + 1. If the packet has no byte at pIndex,
	 * the array read throws ArrayIndexOutOfBoundsException instead of ProtocolDataParserException.
	 */
	@Override
	protected int parseCommandParam(byte[] pPacket, int pIndex) throws ProtocolDataParserException {
		setStatusOfAuthInfo(pPacket[pIndex]);
		return pIndex + 1;
	}

	/**
	 * 设定证书状态
	 */
	private void setStatusOfAuthInfo(byte pStatusOfAuthInfo) {
		mStatusOfAuthInfo = pStatusOfAuthInfo;
	}

	/**
	 * 获得证书状态码
	 * @return
	 */
	public byte getStatusOfAuthInfo() {
		return mStatusOfAuthInfo;
	}
	
	/**
	 * 状态码解析
	 * @param pByte 状态码
	 * @return
	 */
	public static String code2Description(byte pByte){
		// Only the five status constants above get a description. Any other byte yields "unknown
		// code!", never null and never an exception.
		String pResult = "";
		switch (pByte) {
		case AUTH_INFO_SUPPORTED:
			pResult = "Authentication information supported!";
			break;
		case AUTH_INFO_UNSUPPORTED:
			pResult = "Authentication information unsupported!";
			break;
		case CERTIFICATE_TOO_LONG:
			pResult = "Certificate too long or sections out of order!";
			break;
		case CERTIFICATE_INVALID:
			pResult = "Certificate is invalid!";
			break;
		case CERTIFICATE_PERMISSION_INVALID:
			pResult = "Certificate permissions are invalid!";
			break;
		default:
			pResult = "unknown code!";
		}
		return pResult;
	}
}
