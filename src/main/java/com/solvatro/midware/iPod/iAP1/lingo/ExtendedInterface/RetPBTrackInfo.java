/*
 * Parses a reply made of a four-byte track index followed by track information bytes. The index is
 * stored in mTrackDBIndex and returned by getTrackPBIndex.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.TrackInformation;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class RetPBTrackInfo extends ExtendedInterfaceLingo {

	private int mTrackDBIndex;
	private TrackInformation mTrackInformation;
	
	public RetPBTrackInfo(byte[] rawData)
			throws ProtocolDataParserException {

		super(rawData);
	}

	public TrackInformation getTrackInformation() {
		return mTrackInformation;
	}

	public int getTrackPBIndex() {
		return mTrackDBIndex;
	}

	@Override
	protected int parseCommandParam(byte[] data, int offset)
			throws ProtocolDataParserException {
		
		mTrackDBIndex = CommonTools.byteToInt(data[offset++],
				data[offset++], data[offset++], data[offset++]);
		
		// The last byte is excluded. With 25 bytes and the index read up to offset 10,
		// TrackInformation gets 14 bytes and offset 24 is returned.
		int length = data.length - offset - 1;
		byte[] tmp = new byte[length];
		System.arraycopy(data, offset, tmp, 0,
				length);
		mTrackInformation = new TrackInformation(tmp);
		offset += length;
		
		return offset;
	}
}
