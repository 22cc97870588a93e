/*
 * Holds one iTunes database metadata item decoded from a byte buffer, where a leading type byte
 * picks the single field that gets filled: an 8-byte UID, a last-sync DateTime without a weekday,
 * or one of four 4-byte counts. The same type byte steers every path, so parse, the Parcel
 * constructor, writeToParcel and toByteArray each switch on mMetadataType and touch only the
 * matching field. The other fields keep their defaults of zero or null. A Parcel carries the type
 * byte first, then that one payload.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class DBiTunesInfo implements Parcelable{
	public static final byte 	TYPE_DB_UID = 0x00;
	public static final byte 	TYPE_DB_LAST_SYNC_DATA_TIME = 0x01;
	public static final byte 	TYPE_TOTAL_AUDIO_TRACK_COUNT = 0x02;
	public static final byte 	TYPE_TOTAL_VIDEO_TRACK_COUNT = 0x03;
	public static final byte 	TYPE_TOTAL_AUDIOBOOK_COUNT = 0x04;
	public static final byte 	TYPE_TOTAL_PHOTO_COUNT = 0x05;
	
	/**
	 * Decides which one of the fields below holds data; an unknown value leaves all of them at
	 * their defaults.
	 */
	private byte				mMetadataType;
	/**
	 * Always 8 bytes, so readByteArray in the Parcel constructor, which needs the written length
	 * to match the array, reads it back whole.
	 */
	private	byte[]				mITunesUID = new byte[8];
	/**
	 * Null unless the type is TYPE_DB_LAST_SYNC_DATA_TIME; writeToParcel and toByteArray
	 * dereference it only in that case.
	 */
	private DateTime			mLastSyncDateTime;
	private int					mTotalAudioTrackCount;
	private int					mTotalVideoTrackCount;
	private int					mTotalAudiobookCount;
	private int					mTotalPhotoCount;
	
	public DBiTunesInfo(byte[] data, int off){
		parse(data, off);
	}
	
	/**
	 * Reads data[off] as the type and takes the payload from off + 1: 8 bytes for the UID, 7 for
	 * the date (weekday excluded), or 4 for a count. The buffer must hold that many bytes past off
	 * or the read ends in an exception.
	 */
	private void parse(byte[] data, int off){
		mMetadataType = data[off];
		switch(mMetadataType){
		case TYPE_DB_UID:
			System.arraycopy(data, off + 1, mITunesUID, 0, 8);
			break;
		case TYPE_DB_LAST_SYNC_DATA_TIME:
			mLastSyncDateTime = new DateTime(data, off + 1, DateTime.NOT_INCLUDE_WEEKDAY);
			break;
		case TYPE_TOTAL_AUDIO_TRACK_COUNT:
			mTotalAudioTrackCount = CommonTools.byteToInt(data[off + 1], data[off + 2], 
						data[off + 3], data[off + 4]);
			break;
		case TYPE_TOTAL_VIDEO_TRACK_COUNT:
			mTotalVideoTrackCount = CommonTools.byteToInt(data[off + 1], data[off + 2], 
					data[off + 3], data[off + 4]);
			break;
		case TYPE_TOTAL_AUDIOBOOK_COUNT:
			mTotalAudiobookCount = CommonTools.byteToInt(data[off + 1], data[off + 2], 
					data[off + 3], data[off + 4]);
			break;
		case TYPE_TOTAL_PHOTO_COUNT:
			mTotalPhotoCount = CommonTools.byteToInt(data[off + 1], data[off + 2], 
					data[off + 3], data[off + 4]);
			break;
			default:
				break;	
		}
	}
	
	public static final Parcelable.Creator<DBiTunesInfo> CREATOR = new Creator<DBiTunesInfo>() {  
        @Override  
        public DBiTunesInfo createFromParcel(Parcel in) {  
            return new DBiTunesInfo(in);  
        }  
  
        @Override  
        public DBiTunesInfo[] newArray(int size) {  
            return new DBiTunesInfo[size];  
        }  
    };
    
    /**
     * Mirrors writeToParcel: the type byte comes first and selects the single value to read, so
     * both sides must keep the same per-type layout.
     */
    public DBiTunesInfo(Parcel in){
    	mMetadataType = in.readByte();
    	switch(mMetadataType){
		case TYPE_DB_UID:
    		in.readByteArray(mITunesUID);
			break;
		case TYPE_DB_LAST_SYNC_DATA_TIME:
			mLastSyncDateTime = DateTime.CREATOR.createFromParcel(in);
			break;
		case TYPE_TOTAL_AUDIO_TRACK_COUNT:
			mTotalAudioTrackCount = in.readInt();
			break;
		case TYPE_TOTAL_VIDEO_TRACK_COUNT:
			mTotalVideoTrackCount = in.readInt();
			break;
		case TYPE_TOTAL_AUDIOBOOK_COUNT:
			mTotalAudiobookCount = in.readInt();
			break;
		case TYPE_TOTAL_PHOTO_COUNT:
			mTotalPhotoCount = in.readInt();
			break;
			default:
				break;	
    	}
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the type byte, then only the payload for that type; an unknown type writes the byte
	 * alone.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(mMetadataType);
		switch(mMetadataType){
		case TYPE_DB_UID:
    		dest.writeByteArray(mITunesUID);
			break;
		case TYPE_DB_LAST_SYNC_DATA_TIME:
			mLastSyncDateTime.writeToParcel(dest, flags);
			break;
		case TYPE_TOTAL_AUDIO_TRACK_COUNT:
			dest.writeInt(mTotalAudioTrackCount);
			break;
		case TYPE_TOTAL_VIDEO_TRACK_COUNT:
			dest.writeInt(mTotalVideoTrackCount);
			break;
		case TYPE_TOTAL_AUDIOBOOK_COUNT:
			dest.writeInt(mTotalAudiobookCount);
			break;
		case TYPE_TOTAL_PHOTO_COUNT:
			dest.writeInt(mTotalPhotoCount);
			break;
			default:
				break;	
    	}
	}

	public DateTime getLastSyncDateTime() {
		return mLastSyncDateTime;
	}

	public byte getMetadataType() {
		return mMetadataType;
	}

	public int getTotalAudioTrackCount() {
		return mTotalAudioTrackCount;
	}

	public int getTotalAudiobookCount() {
		return mTotalAudiobookCount;
	}

	public int getTotalPhotoCount() {
		return mTotalPhotoCount;
	}

	public int getTotalVideoTrackCount() {
		return mTotalVideoTrackCount;
	}

	/**
	 * Returns the internal array itself, so a caller's edits change this object.
	 */
	public byte[] getiTunesUID() {
		return mITunesUID;
	}
	
	/**
	 * Rebuilds the wire form as the type byte followed by the payload. For a count, intToByteArray
	 * with BIG_ENDIAN supplies the four bytes after the type, 5 bytes in all, e.g.
	 * TYPE_TOTAL_PHOTO_COUNT with 300 gives 0x05 then the four bytes for 300. The UID gives 9
	 * bytes, and the date gives 1 plus the DateTime array length, which is 8 when it was parsed
	 * without a weekday. An unknown type returns an empty array.
	 */
	public byte[] toByteArray(){
		byte[] tmp = new byte[0];
		switch(mMetadataType){
		case TYPE_DB_UID:
    		tmp = new byte[9];
    		tmp[0] = mMetadataType;
    		System.arraycopy(mITunesUID, 0, tmp, 1, 8);
			break;
		case TYPE_DB_LAST_SYNC_DATA_TIME:
    		byte[] dateTime = mLastSyncDateTime.toByteArray();
    		tmp = new byte[dateTime.length + 1];
    		tmp[0] = mMetadataType;
    		System.arraycopy(dateTime, 0, tmp, 1, dateTime.length);
			break;
		case TYPE_TOTAL_AUDIO_TRACK_COUNT:
    		tmp = new byte[5];
    		tmp[0] = mMetadataType;
    		byte[] tmpData = CommonTools.intToByteArray(mTotalAudioTrackCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    		tmp[1] = tmpData[0];
    		tmp[2] = tmpData[1];
    		tmp[3] = tmpData[2];
    		tmp[4] = tmpData[3];
			break;
		case TYPE_TOTAL_VIDEO_TRACK_COUNT:
    		tmp = new byte[5];
    		tmp[0] = mMetadataType;
    		tmpData = CommonTools.intToByteArray(mTotalVideoTrackCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    		tmp[1] = tmpData[0];
    		tmp[2] = tmpData[1];
    		tmp[3] = tmpData[2];
    		tmp[4] = tmpData[3];
			break;
		case TYPE_TOTAL_AUDIOBOOK_COUNT:
    		tmp = new byte[5];
    		tmp[0] = mMetadataType;
    		tmpData = CommonTools.intToByteArray(mTotalAudiobookCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    		tmp[1] = tmpData[0];
    		tmp[2] = tmpData[1];
    		tmp[3] = tmpData[2];
    		tmp[4] = tmpData[3];
			break;
		case TYPE_TOTAL_PHOTO_COUNT:
    		tmp = new byte[5];
    		tmp[0] = mMetadataType;
    		tmpData = CommonTools.intToByteArray(mTotalPhotoCount, CommonTools.BYTE_ORDER.BIG_ENDIAN);
    		tmp[1] = tmpData[0];
    		tmp[2] = tmpData[1];
    		tmp[3] = tmpData[2];
    		tmp[4] = tmpData[3];
			break;
			default:
				break;	
    	}
		return tmp;
	}
}
