/*
 * Parses a reply into an ArtworkFormats list of fixed 7-byte entries. prepareBeforeParse creates
 * the empty container and parseCommandParam fills it, so the container must exist before parsing
 * adds to it.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.ArtworkFormats;

/**
 iPod 返回的封面格式列表，每个格式占 7 字节.
 */
public class RetArtworkFormats extends ExtendedInterfaceLingo {

	private ArtworkFormats mArtworkFormats;
	
	public RetArtworkFormats(byte[] rawData)
			throws ProtocolDataParserException {
		
		super(rawData);
	}

	@Override
	protected void prepareBeforeParse() {
		
		mArtworkFormats = new ArtworkFormats();
	}

	@Override
	protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException {
		
		int length = data.length - offset - 1;
		
		// The final byte is left out of the count. 14 remaining bytes yield two formats, 15 raise
		// ProtocolDataParserException, and zero bytes leave the list empty.
		if(length % 7 == 0)
		{
			int count = length / 7;
			for (int i = 0; i < count; i++) {
				
				this.mArtworkFormats.addArtworkFormats(new ArtworkFormats.ArtworkFormat(data, offset));
				offset += 7;
			}
		}
		else
		{
			throw new ProtocolDataParserException("msg content error!");
		}
		
		return offset;
	}
	
	public ArtworkFormats getArtworkFormats() {
		return mArtworkFormats;
	}
}
