/*
 * Builds an outbound General lingo command with ID 0x50 that names another command to cancel by
 * lingo ID, command ID and transaction ID; the three targets are stored before calcSpecialField
 * runs, and getCommandParam turns them into the payload.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/**
 * "Cancel Command"实现类
 */
public class CancelCommand extends GeneralLingo {
	/**
	 * 要取消命令的LingoID
	 */
	private byte mTargetLingoID;
	/**
	 * 要取消命令的CommandID
	 */
	private short mTargetCmdID;
	/**
	 * 要取消命令的TransactionID
	 */
	private short mTargetTransactionID;

	public CancelCommand(byte targetLingoID, short targetCmdID, short targetTransactionID)
			throws UnsupportedEncodingException, AccessoryParamException {
		// 设置CommandID
		setCommandID((short) 0x50);

		this.mTargetLingoID = targetLingoID;
		this.mTargetCmdID = targetCmdID;
		this.mTargetTransactionID = targetTransactionID;
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		// Payload is five bytes, with both 16-bit IDs big-endian; e.g. lingo 0x04, command 0x0102
		// and transaction 0x0003 give {0x04, 0x01, 0x02, 0x00, 0x03}.
		byte temp[] = CommonTools.shortToByteArray(mTargetCmdID, CommonTools.BYTE_ORDER.BIG_ENDIAN);// 2字节
		byte cmdID1 = temp[0];// CmdID
		byte cmdID2 = temp[1];
		temp = CommonTools.shortToByteArray(mTargetTransactionID, CommonTools.BYTE_ORDER.BIG_ENDIAN);// 2字节
		byte sessID1 = temp[0];// TransactionID
		byte sessID2 = temp[1];
		return new byte[] { this.mTargetLingoID, cmdID1, cmdID2, sessID1, sessID2 };
	}

}
