/*
 * Builds an empty ACK link packet to send, or fills one from received bytes through the inherited
 * parse.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class Ack extends LinkPacket {
	//生成Ack包
	public Ack() throws AccessoryParamException {
	}
	//解析ACK包
	public Ack(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
		parse(data);
	}
}
