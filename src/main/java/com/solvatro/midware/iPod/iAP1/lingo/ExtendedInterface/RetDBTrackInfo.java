/*
 * Parses a reply made of a four-byte track database index followed by track information bytes,
 * which are handed to TrackInformation to decode.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.TrackInformation;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class RetDBTrackInfo extends ExtendedInterfaceLingo {

	private int mTrackDBIndex;
	private TrackInformation mTrackInformation;
	
	public RetDBTrackInfo(byte[] rawData)
			throws ProtocolDataParserException {

		super(rawData);
	}

	public int getTrackDBIndex() {
		return mTrackDBIndex;
	}

	public TrackInformation getTrackInformation() {
		return mTrackInformation;
	}

	@Override
	protected int parseCommandParam(byte[] data, int offset)
			throws ProtocolDataParserException {

		mTrackDBIndex = CommonTools.byteToInt(data[offset++],
				data[offset++], data[offset++], data[offset++]);
		
		// Every byte after the index except the last goes to TrackInformation. With 30 bytes and
		// the index ending at offset 10, that is 19 bytes, and the returned offset is 29.
		int length = data.length - offset - 1;
		byte[] tmp = new byte[length];
		System.arraycopy(data, offset, tmp, 0, length);
		mTrackInformation = new TrackInformation(tmp);
		offset += length;
		
		return offset;
	}

}
