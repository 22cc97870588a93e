package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/** 0x00 0x2A
 请求曲目索引值指定的曲目在指定格式ID下的封面时间偏移列表。
*/
public class GetTrackArtworkTimes extends ExtendedInterfaceLingo {

    /** Index of requested track in the currently selected playlist */
    private int mTrackIndex;
    
    /** FormatID of the requested track artwork */
    private short mFormatID;
    
    /** Index of first time offset to be returned */
    private short mArtworkIndex;
    
    /** Number of time offsets to be returned */
    private short mArtworkCount;
    
    /**
     * @param trackIndex Index of requested track in the currently selected playlist
     * @param formatId FormatID of the requested track artwork
     * @param artworkIndex Index of first time offset to be returned
     * @param artworkCount Number of time offsets to be returned
     */
    public GetTrackArtworkTimes(int trackIndex
    		,short formatId
    		,short artworkIndex
    		,short artworkCount)
            throws UnsupportedEncodingException, AccessoryParamException{
    	
    	// calcSpecialField() comes after all four fields are set, because getCommandParam builds
    	// the payload from them.
    	setCommandID((short) 0x002A);
    	this.mTrackIndex = trackIndex;
    	this.mFormatID = formatId;
    	this.mArtworkIndex = artworkIndex;
    	this.mArtworkCount = artworkCount;
    	calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		// The payload is 10 bytes, big-endian: track index (4), format ID (2), first offset index
		// (2), offset count (2). Example: track 2, format 1, index 0 and count 3 give 00 00 00 02
		// 00 01 00 00 00 03. No value is range-checked.
		byte[] trackIndex = CommonTools.intToByteArray(mTrackIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		byte[] formatID = CommonTools.shortToByteArray(mFormatID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		byte[] artworkIndex = CommonTools.shortToByteArray(mArtworkIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		byte[] artworkCount = CommonTools.shortToByteArray(mArtworkCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		
		return new byte[] {
				
				trackIndex[0],
				trackIndex[1],
				trackIndex[2],
				trackIndex[3],
				
				formatID[0],
				formatID[1],
				
				artworkIndex[0],
				artworkIndex[1],
				
				artworkCount[0],
				artworkCount[1]
				};
	}
}
