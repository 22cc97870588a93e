/*
 * Parses a reply that holds a track identifier and a list of artwork time offsets. The first byte
 * selects which identifier follows: 0x00 for an 8-byte UID, 0x01 for a playback index, 0x02 for a
 * database index, each index being four bytes. All bytes after it except the last are read as
 * four-byte offsets, and identifier fields that were not selected keep their defaults.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 响应 GetTrackArtworkTimes 的结果。
 */
public class RetArtworkTimes extends ExtendedInterfaceLingo {

	/** 决定随后的曲目标识字段类型 */
	private byte mTrackIdentifierType;
	
	/** Returned only if TrackIdentifierType is 0x00 */
	private byte[] mTrackUID;
	
	/** Returned only if TrackIdentifierType is 0x01 */
	private int mTrackPlaybackIndex;
	
	/** Returned only if TrackIdentifierType is 0x02 */
	private int mTrackDBIndex;
	
	/** 封面时间偏移列表，每项 4 字节 */
	private int[] mTimeOffsetArray;
	
	public RetArtworkTimes(byte[] rawData)
			throws ProtocolDataParserException {
		
		super(rawData);
	}
	
	@Override
	protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException {
		
		mTrackIdentifierType = data[offset++];
		if(mTrackIdentifierType == 0x00)
		{
			mTrackUID = new byte[8];
			System.arraycopy(data, offset, mTrackUID, 0, 8);
			offset += 8;
		}
		else if(mTrackIdentifierType == 0x01)
		{
			mTrackPlaybackIndex = CommonTools.byteToInt(data[offset++],
				data[offset++], data[offset++], data[offset++]);
		}
		else if(mTrackIdentifierType == 0x02)
		{
			mTrackDBIndex = CommonTools.byteToInt(data[offset++],
				data[offset++], data[offset++], data[offset++]);
		}
		
		// Any other type byte consumes no identifier bytes, so the offsets start right after it.
		// Example: 22 bytes with offset 4 and type 0x01 leave the offset at 9, so length is
		// 22-9-1=12. Three offsets are read and 21 is returned; a length of 11 would throw.
		int length = data.length - offset - 1;
		
		if(length % 4 == 0)
		{
			int count = length / 4;
			// With zero remaining bytes the array is empty, not null.
			this.mTimeOffsetArray = new int[count];
			for (int i = 0; i < count; i++) {
				
				int nEntry = CommonTools.byteToInt(data[offset++],
						data[offset++], data[offset++], data[offset++]);
				this.mTimeOffsetArray[i] = nEntry;
			}
		}
		else
		{
			throw new ProtocolDataParserException("can not parse time offset field!");
		}
		
		return offset;
	}

	public byte getTrackIdentifierType() {
		return mTrackIdentifierType;
	}

	public byte[] getTrackUID() {
		return mTrackUID;
	}

	public int getTrackPlaybackIndex() {
		return mTrackPlaybackIndex;
	}

	public int getTrackDBIndex() {
		return mTrackDBIndex;
	}

	/**
	 * @return time offset list
	 */
	public int[] getTimeOffsetList() {
		return mTimeOffsetArray;
	}
}
