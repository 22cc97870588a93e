/*
 * Parses an incoming Get Accessory Info request: the first parameter byte is the info type, and
 * only types 2 and 3 carry more bytes, which are kept in their own fields.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * “Get Accessory Info”实现类
 */
public class GetAccessoryInfo extends GeneralLingo {

	public final static int TYPE_ACC_INFO_CAP = 0;
	public final static int TYPE_ACC_NAME = 1;
	public final static int TYPE_MIN_SUPPORT_IPOD_FIRMWARE_VER = 2;
	public final static int TYPE_MINI_SUPPORT_LINGO_VER = 3;
	public final static int TYPE_ACC_FIRMWARE_VER = 4;
	public final static int TYPE_ACC_HARDWARE_VER = 5;
	public final static int TYPE_ACC_MANUFACTURER = 6;
	public final static int TYPE_ACC_MODEL_NUM = 7;
	public final static int TYPE_ACC_SERIAL_NUM = 8;
	public final static int TYPE_ACC_INCOMING_MAX_PAYLOAD_SIZE = 9;
	public final static int TYPE_ACC_STATUS_TYPE_SUPPORTED = 11;
	/**
	 * Type bytes 2 and 3 match TYPE_MIN_SUPPORT_IPOD_FIRMWARE_VER and TYPE_MINI_SUPPORT_LINGO_VER,
	 * the only two cases for which the parser reads extra data.
	 */
	private byte mAccInfoType;
	private int mAppleDevModelID;
	private byte mSupportedLingoID;

	public GetAccessoryInfo(byte[] pPacket) throws ProtocolDataParserException {
		super(pPacket);
	}

	@Override
	protected int parseCommandParam(byte[] pPacket, int pIndex) throws ProtocolDataParserException {
		mAccInfoType = pPacket[pIndex];
		pIndex += 1;

		byte pTemp[];
		// From index i: type 2 reads four bytes and returns i+5; type 3 reads one byte and returns
		// i+2; any other type returns i+1 and leaves the model ID and lingo ID at zero.
		switch (mAccInfoType) {
		case 2:
			// 4字节，Apple Device Model ID
			pTemp = new byte[4];
			pTemp[0] = pPacket[pIndex++];
			pTemp[1] = pPacket[pIndex++];
			pTemp[2] = pPacket[pIndex++];
			pTemp[3] = pPacket[pIndex++];
			mAppleDevModelID = CommonTools.byteToInt(pTemp[0], pTemp[1], pTemp[2], pTemp[3]);
			break;
		case 3:
			this.mSupportedLingoID = pPacket[pIndex++];
			break;
		default:// 未识别的字节类型不作处理
		}
		return pIndex;
	}

	public byte getAccInfoType() {
		return mAccInfoType;
	}

	public byte getSupportedLingoID() {
		return mSupportedLingoID;
	}

	public int getAppleDevModelID() {
		return mAppleDevModelID;
	}

}
