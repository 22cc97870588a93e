/*
 * Parses a reply into a DBiTunesInfo read directly from the message at the current offset. It logs
 * the offsets and the decoded bytes along the way.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.DBiTunesInfo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 iPod 返回的 iTunes 数据库信息.
 */
public class RetDBiTunesInfo extends ExtendedInterfaceLingo {

	private static final String TAG = "RetDBiTunesInfo";
	
	private DBiTunesInfo mDBiTunesInfo; 
	
	public RetDBiTunesInfo(byte[] rawData)
			throws ProtocolDataParserException {

		super(rawData);
	}

	@Override
	protected int parseCommandParam(byte[] data, int offset)
			throws ProtocolDataParserException {
		
		Trace.d(TAG, "offset:" + offset);
		
		mDBiTunesInfo = new DBiTunesInfo(data, offset);
		
		CommonTools.printByteArrayInHex(mDBiTunesInfo.toByteArray());
		// The offset advances by the length of the object's own byte form, which assumes that form
		// matches the bytes it consumed. toByteArray is called a second time here, after the hex
		// print.
		offset += mDBiTunesInfo.toByteArray().length;
		
		// The sync date is logged only for metadata type 0x01.
		if(mDBiTunesInfo.getMetadataType() == 0x01)
		Trace.d(TAG, "sync date :" + mDBiTunesInfo.getLastSyncDateTime().toString());
		
		Trace.d(TAG, "offset:" + offset);
		return offset;
	}

	public DBiTunesInfo getDBiTunesInfo() {
		return mDBiTunesInfo;
	}

}
