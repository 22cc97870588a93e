package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * FIDTokenValueACK基类
 */
public abstract class FIDTokenValueACKs {

	public final static byte STATUS_TOKEN_VALUE_ACCEPT = 0x00;// Token Value accepted by accessory
	public final static byte STATUS_REQUIRED_TOKEN_VALUE_FIELD_FAILED = 0x01;// Required Token Value field failed
	public final static byte STATUS_REQUIRED_OPTIONAL_VALUE_FIELD_FAILED = 0x02;// Required Optional Value field failed
	public final static byte STATUS_TOKEN_NOT_SUPPORTED = 0x03;// Token Not Supported
	public final static byte STATUS_LINGOES_BUSY = 0x04;// Too many Lingoes busy (can't perform command at this time)
	public final static byte STATUS_MAX_CONNECTIONS_REACHED = 0x05;// Max number of iPod to accessory connections
																	// reached; unable to accept another. (Note: this
																	// is not a Lingo 00 error code).
	public final static byte STATUS_INVALID = -1;// 本ACK无效，默认初始值，不能与其他status重复
	protected int mLength;
	protected byte mFIDType;
	protected byte mFIDSubType;
	protected byte mACKStatus = STATUS_INVALID;
	private byte mOrigPacket[];//保存原始包
	abstract void parseBody(byte pPacket[],int pIndex) throws ProtocolDataParserException;
	/**
	 * parse runs inside this constructor, so a subclass's parseBody executes before that
	 * subclass's own field initializers. Any initialized field would overwrite the values
	 * parseBody set.
	 */
	public FIDTokenValueACKs(byte pPacket[]) throws ProtocolDataParserException{
		mOrigPacket = pPacket;
		parse(pPacket);
	}
	
	private void parse(byte pPacket[]) throws ProtocolDataParserException{
		// 通过长度检查ACK是否完整
		mLength = pPacket[0];
		// The first byte counts the bytes after itself, so a 6-byte packet must start with 5. The
		// byte is signed, so a length of 0x80 or more never matches. A matching packet shorter
		// than 4 bytes still fails at pPacket[3].
		if(mLength!=pPacket.length-1){
			throw new ProtocolDataParserException("FIDTokenValueACK Length Error:expected:"
					+(mLength+1)+",actual:"+pPacket.length);
		}
		mFIDType = pPacket[1];
		mFIDSubType = pPacket[2];
		mACKStatus = pPacket[3];
		parseBody(pPacket, 4);
	}
	public int getLength() {
		return mLength;
	}
	public byte getFIDType() {
		return mFIDType;
	}
	public byte getFIDSubType() {
		return mFIDSubType;
	}
	public byte getACKStatus() {
		return mACKStatus;
	}
	
	public byte[] getOrigPacket() {
		return mOrigPacket;
	}

	/**
	 * Reads bytes 1 and 2 before any length check. Only FID type 0 with subtypes 0 to 3 maps to a
	 * subclass; anything else throws ProtocolDataParserException.
	 */
	public static FIDTokenValueACKs createFidTokenValueACKsFactory(byte pPacket[]) throws ProtocolDataParserException{
		byte type = pPacket[1];
		byte subType = pPacket[2];
		
		if(type == FIDTokenValues.FID_TYPE){//根据FIDType实例化不同的子类
			switch(subType){
			case 0://FIDType0的SubType0：识别Token
				return new IdentifyTokenACK(pPacket);
			case 1://FIDType0的SubType1：应用级配置数据Token
				return new AccCapsTokenACK(pPacket);
			case 2://FIDType0的SubType2：添加一些上下文信息到在大多数情况下为空的身份信息中的Token
				return new AccInfoTokenACK(pPacket);
			case 3://FID类型0的SubType3：iPod首选项Token
				return new IpodPreferenceTokenACK(pPacket);
			default:
				throw new ProtocolDataParserException("Error FID_SUB_TYPE:"+subType);
			}
		}else{
			throw new ProtocolDataParserException("Error FID_TYPE:"+type);
		}
	}
}
