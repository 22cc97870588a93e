/*
 * Extended acknowledgement packet that lists out-of-sequence PSNs, one byte each; it is either
 * built for sending from the Record's list or filled by parsing a received packet.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.Record;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;

import java.util.ArrayList;

public class ExtendedAck extends LinkPacket {
	private ArrayList<Unsigned1Byte> mOutOfSequencePSNs = null;

	public ArrayList<Unsigned1Byte> getOutOfSequencePSNs() {
		return mOutOfSequencePSNs;
	}

	@Override
	protected byte[] getParameterData() {
		// Each PSN contributes the first byte of its Unsigned1Byte encoding, so three PSNs give a
		// 3-byte parameter block.
		int eakLen = mOutOfSequencePSNs.size();
		byte[] buffer = new byte[eakLen];
		for (int i = 0; i < mOutOfSequencePSNs.size(); i++) {
			buffer[i] = mOutOfSequencePSNs.get(i).toByteArray()[0];
		}
		return buffer;
	}

	@Override
	protected void onPayloadParse(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {
		int len = payload.length;
		// The capacity is the count of bytes between the header and the checksum, so a 12-byte
		// payload holds 2 PSNs, at offsets 9 and 10.
		mOutOfSequencePSNs = new ArrayList<Unsigned1Byte>(len-9-1);
		// PSNs sit between the 9-byte header and the trailing checksum byte
		for (int i = 9; i < len-1; i++) {
			mOutOfSequencePSNs.add(new Unsigned1Byte((short) (payload[i] & 0xFF)));
		}
	}

	//生成EAK包
	public ExtendedAck() throws AccessoryParamException {
		mOutOfSequencePSNs = Record.instance().getOutOfSequencePSNs();
	}
	//解析EAK包
	public ExtendedAck(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
		parse(data);
	}



}
