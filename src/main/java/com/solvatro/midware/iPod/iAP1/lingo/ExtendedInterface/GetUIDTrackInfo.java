/*
 * Builds command 0x003E, whose parameter is a track UID followed directly by the byte form of a
 * TrackInformationMask. The mask is converted once in the constructor, and getCommandParam
 * assembles the payload each time it is called.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;

import java.io.UnsupportedEncodingException;

/** 0x00 0x3E
 按曲目 UID 查询曲目信息。
 */
public class GetUIDTrackInfo extends ExtendedInterfaceLingo {
	
	/** A 64-bit value, the database unique identifier for the requested track. */
	private byte[] mUID;
	private byte[] mTrackInfoTypeMask;

	public GetUIDTrackInfo(byte[] uid
			,TrackInformationMask imask)
			throws UnsupportedEncodingException,
			AccessoryParamException {
		
		setCommandID((short) 0x003E);
		this.mUID = uid;
		this.mTrackInfoTypeMask = imask.toByteArray();
		calcSpecialField();	
	}
	
	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		// The payload length is the sum of the two array lengths, so an 8-byte UID and a 4-byte
		// mask give 12 bytes. The UID array is stored by reference, so later changes to the
		// caller's array change the payload.
		byte[] target = new byte[this.mUID.length
				+ this.mTrackInfoTypeMask.length];
		
		System.arraycopy(this.mUID, 0, target, 0, this.mUID.length);
		
		System.arraycopy(this.mTrackInfoTypeMask, 0, target,
				this.mUID.length, this.mTrackInfoTypeMask.length);
		
		return target;
	}

	
}
