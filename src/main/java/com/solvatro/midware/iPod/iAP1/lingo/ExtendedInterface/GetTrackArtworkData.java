package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/** 0x00 0x10
 将返回曲目索引值指定的曲目封面的图像信息。
*/
public class GetTrackArtworkData extends ExtendedInterfaceLingo {

    /** Index of requested track in the currently selected playlist */
    private int mTrackIndex;
    
    /** FormatID of the requested track artwork */
    private short mFormatID;
    
    /** Time offset, in milliseconds, within the requested track for which artwork data is requested. */
    private int mTimeOffset;
    
    /**
     * @param trackIndex Index of requested track in the currently selected playlist
     * @param formatId FormatID of the requested track artwork
     * @param timeOffset Time offset, in milliseconds, within the requested track for which artwork data is requested.
     */
    public GetTrackArtworkData(int trackIndex
    		,short formatId
    		,int timeOffset)
            throws UnsupportedEncodingException, AccessoryParamException{
    	
    	// calcSpecialField() stays last, so it runs only after every field that getCommandParam
    	// reads has been assigned.
    	setCommandID((short) 0x0010);
    	this.mTrackIndex = trackIndex;
    	this.mFormatID = formatId;
    	this.mTimeOffset = timeOffset;
    	calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		// The payload is 10 bytes, all big-endian: track index (4), format ID (2), time offset
		// (4). Example: index 5, format 1 and offset 1000 ms give 00 00 00 05 00 01 00 00 03 E8.
		byte[] trackIndex = CommonTools.intToByteArray(mTrackIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		byte[] formatID = CommonTools.shortToByteArray(mFormatID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		byte[] timeOffset = CommonTools.intToByteArray(mTimeOffset, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		
		return new byte[] {
				trackIndex[0],
				trackIndex[1],
				trackIndex[2],
				trackIndex[3],
				
				formatID[0],
				formatID[1],
				
				timeOffset[0],
				timeOffset[1],
				timeOffset[2],
				timeOffset[3]
				};
	}
}
