package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 回复 GetTrackArtworkData 获取曲目封面数据.
 */
public class RetArtworkData extends ExtendedInterfaceLingo {

	/** 0,1 bytes; 当前分段序号 */
	private short mSectCur;
	
	/** 2,3 bytes; 最大分段序号 */
	private short mSectMax;
	
	/** 仅在第一个分段中返回 */
	private byte mTrackIdentifierType;
	
	/** Returned only if TrackIdentifierType is 0x00 */
	private byte[] mTrackUID;
	
	/** Returned only if TrackIdentifierType is 0x01 */
	private int mTrackPlaybackIndex;
	
	/** Returned only if TrackIdentifierType is 0x02 */
	private int mTrackDBIndex;
	
	private byte mPixelFormatCode;
	
	/** Width, in pixels, of the requested full-size image */
	private int mImageWidthPx;
	
	/** Height, in pixels, of the requested full-size image */
	private int mImageHeightPx;
	
	/** X coordinate, in pixels, of top-left corner of the requested thumbnail image */
	private int mTopLeftX;
	
	/** Y coordinate, in pixels, of top-left corner of the requested thumbnail image */
	private int mTopLeftY;
	
	/** X coordinate, in pixels, of bottom-right corner of the requested thumbnail image */
	private int mBottomRightX;
	
	/** Y coordinate, in pixels, of bottom-right corner of the requested thumbnail image */
	private int mBottomRightY;
	
	/** Number of bytes per row in imageData */
	private int mRowSize;
	
	/** image data in pixels, kept as received without processing */
	private byte[] mImageDataPx;
	
	public RetArtworkData(byte[] rawData) throws ProtocolDataParserException {

		super(rawData);
	}
	
	@Override
	protected int parseCommandParam(byte[] data, int offset)
			throws ProtocolDataParserException {
		
		// Java evaluates arguments left to right, so each offset++ pair passes its bytes in stream
		// order. Bytes 0-3 hold the current and maximum section numbers.
		mSectCur = CommonTools.byteToShort(data[offset++], data[offset++]);
		mSectMax = CommonTools.byteToShort(data[offset++], data[offset++]);
		
		// Header fields are read only for section 0. In every other case
		// they keep their defaults, and all remaining bytes are image data.
		if (mSectCur == 0)
		{
			mTrackIdentifierType = data[offset++];
			// The identifier width depends on its type: 0x00 is an 8-byte UID, while 0x01 and 0x02
			// are 4-byte indexes. Any other type consumes no bytes.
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
			
			// This is a fixed 17-byte header: pixel format (1), width, height and four corner
			// coordinates (2 each), row size (4). With type 0x01, image data starts 4 + 1 + 4 + 17
			// = 26 bytes in.
			mPixelFormatCode = data[offset++];
			mImageWidthPx = CommonTools.byteToShort(data[offset++], data[offset++]);
			mImageHeightPx = CommonTools.byteToShort(data[offset++], data[offset++]);
			mTopLeftX = CommonTools.byteToShort(data[offset++], data[offset++]);
			mTopLeftY = CommonTools.byteToShort(data[offset++], data[offset++]);
			mBottomRightX = CommonTools.byteToShort(data[offset++], data[offset++]);
			mBottomRightY = CommonTools.byteToShort(data[offset++], data[offset++]);
			mRowSize = CommonTools.byteToInt(data[offset++], data[offset++], data[offset++], data[offset++]);
		}
		
		// Image data is everything up to, but not including, the final byte. A message too short
		// for the header throws ArrayIndexOutOfBoundsException above, and one with nothing left
		// gives a negative length here.
		int length = data.length - offset - 1;
		mImageDataPx = new byte[length];
		System.arraycopy(data, offset, mImageDataPx, 0, length);
		
		offset += length;

		return offset;
	}
	
	public short getSectCur() {
		return mSectCur;
	}

	public short getSectMax() {
		return mSectMax;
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

	public byte getPixelFormatCode() {
		return mPixelFormatCode;
	}

	public int getImageWidthPx() {
		return mImageWidthPx;
	}

	public int getImageHeightPx() {
		return mImageHeightPx;
	}

	public int getTopLeftX() {
		return mTopLeftX;
	}

	public int getTopLeftY() {
		return mTopLeftY;
	}

	public int getBottomRightX() {
		return mBottomRightX;
	}

	public int getBottomRightY() {
		return mBottomRightY;
	}

	public int getRowSize() {
		return mRowSize;
	}

	public byte[] getImageDataPx() {
		return mImageDataPx;
	}
}
