/*
 * Keeps a 32-bit mask of status bits indexed by the BIT_ constants, which can be set one at a time
 * or all at once. The mask is encoded through CommonTools in BIG_ENDIAN order for byte output, or
 * as a single int in a Parcel.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class FourBytesStatus implements Parcelable{
	public static final int 			BIT_BASIC_PLAY_STATE = 0;
	public static final int 			BIT_EXTEND_PLAY_STATE = 1;
	public static final int 			BIT_TRACK_INDEX = 2;
	public static final int 			BIT_TRACK_TIME_OFFSET_MS = 3;
	public static final int				BIT_TRACK_TIME_OFFSET_SEC = 4;
	public static final int 			BIT_CHAPTER_INDEX = 5;
	public static final int 			BIT_CHAPTER_TIME_OFFSET_MS = 6;
	public static final int 			BIT_CHAPTER_TIME_OFFSET_SEC = 7;
	public static final int 			BIT_TRACK_UNIQUE_IDENTIFER = 8;
	public static final int 			BIT_TRACK_MEDIA_TYPE = 9;
	public static final int 			BIT_TRACK_LYRICS_READY = 10;
	public static final int 			BIT_TRACK_CAPABILITIES_CHANGED = 11;
	public static final int 			BIT_PLAYBACK_ENGINE_CONTENTS_CHANGED = 12;
	
	/**
	 * One past the highest BIT_ constant (12), so set accepts 0 to 12 and setAll stops before 13.
	 */
	private static final int			MAX_VALID_BIT = 13;
	/**
	 * Package-private, so classes in this package can read or change it directly.
	 */
	int 								mMask;
	
	public FourBytesStatus() {
		mMask = 0;
	}
	
	public void clear(int index){
		if(index >= 0){
			mMask = mMask & ~(1 << index);
		}else{
			throw new IndexOutOfBoundsException("index < 0: " + index);
		}
	}
	
	/**
	 * Rejects index 13 and above here, while clear accepts any non-negative index.
	 */
	public void set(int index){
		if(index < 0 || index >= MAX_VALID_BIT){
			throw new IndexOutOfBoundsException("index < 0 || index > " + (MAX_VALID_BIT - 1) + ": " + index);
		}
		mMask = mMask | (1 << index);
	}
	
	public void set(int index, boolean value){
		if(value){
			set(index);
		}else{
			clear(index);
		}
	}
	
	/**
	 * Sets bits 0 through 12, giving a mask of 0x1FFF (8191), and leaves any higher bits as they
	 * were.
	 */
	public void setAll(){
		for ( int i = 0; i < MAX_VALID_BIT; i++) {
			set(i);
		}
	}
	
	public byte[] toByteArray(){
		return CommonTools.intToByteArray(mMask, CommonTools.BYTE_ORDER.BIG_ENDIAN);
	}
	
	
	 public static final Parcelable.Creator<FourBytesStatus> CREATOR = new Creator<FourBytesStatus>() {  
	        @Override  
	        public FourBytesStatus createFromParcel(Parcel in) {  
	            return new FourBytesStatus(in);  
	        }  
	  
	        @Override  
	        public FourBytesStatus[] newArray(int size) {  
	            return new FourBytesStatus[size];  
	        }  
	    };
	    
	    /**
	     * Reads back the one int written by writeToParcel.
	     */
	    public FourBytesStatus(Parcel in){
	    	mMask = in.readInt();
	    }
	    
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(mMask);
		}
}
