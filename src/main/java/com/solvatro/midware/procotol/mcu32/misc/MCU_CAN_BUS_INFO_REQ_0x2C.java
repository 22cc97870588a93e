/*
 * Frames a raw CAN bus report for the MCU and writes it straight to the MCU module from
 * ExternalModuleManager, rather than through requestInit and sendRequest. reportCanbusInfo drops
 * null input, and sendMcuRequestNoReturn builds and sends the frame.
 */
package com.solvatro.midware.procotol.mcu32.misc;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.dispatcher.ExternalModuleManager;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_CAN_BUS_INFO_REQ_0x2C extends ReqSimpleHandler
{
	//保持与所在文件名一致
	private static final byte MCU_CAN_BUS_INFO_REQ_0x2C = (byte) 0x2C;

	//主动API（主动API为带参数，一经调用，立刻执行某动作，不带参数的属于被动型==类似回调）
	protected static void reportCanbusInfo(byte[] canBusData) {
        // A null array returns quietly and no frame is sent.
        if(canBusData == null) return;
        sendMcuRequestNoReturn(MCU_CAN_BUS_INFO_REQ_0x2C,canBusData);
    }


	/**
	 * Frame layout is 0x5A, 0xA5, a length byte of param count + 2, the command, the params and a
	 * checksum. That is five overhead bytes, so an empty param array gives a five-byte frame.
	 */
	private static void sendMcuRequestNoReturn(byte mcu_cmd, byte[] paras){
		final byte MCU_PKT_HEAD1 = 0x5A;
		final byte MCU_PKT_HEAD2 = (byte) 0xA5;

		int paraLen = paras.length;
		// total packet len
		final int packetLen = paraLen + 5;
		byte[] packet = new byte[packetLen];
		int checksumTmp = 0;
		// construct packet
		packet[0] = MCU_PKT_HEAD1;
		packet[1] = MCU_PKT_HEAD2;
		packet[2] = (byte) (paraLen + 2);
		packet[3] = mcu_cmd;
		checksumTmp = packet[2] + packet[3];
		// parameters
		for (int i = 0; i < paras.length; i++) {
			packet[4 + i] = paras[i];
			checksumTmp += (int) paras[i];
		}
		// packet tail
		packet[paraLen + 4] = (byte) (0x00 - checksumTmp);
		// send packet
		ExternalModuleManager.getModule(Constant.MESSAGE_PEER.MCU).sendMessageData(packet);
	}
}
