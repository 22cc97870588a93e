/*
 * Tracks event notification flags as bits in a long mask together with a one-byte ACK status. Bits
 * are set, cleared and tested by index, and the mask converts to and from bytes through
 * CommonTools in BIG_ENDIAN order. A Parcel carries the mask first, then the status byte.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class EventNotification implements Parcelable{

	public static final int 			BIT_COMMAND_COMMPLETED = 13;
	public static final int 			BIT_DATABASE_CHANGED = 9;
	public static final int 			BIT_NOW_PLAYING_APP_BUNDLE_NAME_STATUS = 10;
	public static final int 			BIT_SESSION_SPACE_AVAILABLE_STATUS = 11;
	
	public static final int 			BIT_STATUS_IPOD_OUT_MODE = 15;
	public static final int 			BIT_BLUETOOTH_CONN_STATUS = 17;

	public static final int 			BIT_NOW_PLAYING_APP_DISPLAY_NAME_STATUS = 19;
	public static final int 			BIT_ASSISTIVE_TOUCH_STATUS = 20;
	
	public static final int 			BIT_FLOW_CONTROL = 2;
	public static final int 			BIT_RADIO_TAGGING_STATUS = 3;
	public static final int 			BIT_CAMERA_STATUS = 4;
	public static final int 			BIT_CHARGING_INFO = 5;
	
	
	/**
	 * set accepts indexes 0 to 20 only. clear and get reject only negative indexes.
	 */
	private static final int			MAX_VALID_BIT = 20;
	/**
	 * Loaded from bytes by the byte[] constructor and written back by toByteArray; e.g. setting
	 * BIT_DATABASE_CHANGED (9) makes it 0x200.
	 */
	private long 						mMask;
	private byte 						mACKStatus;
	
	public static final Parcelable.Creator<EventNotification> CREATOR = new Creator<EventNotification>() {  
        @Override  
        public EventNotification createFromParcel(Parcel in) {  
            return new EventNotification(in);  
        }  
  
        @Override  
        public EventNotification[] newArray(int size) {  
            return new EventNotification[size];  
        }  
    };
    
    public EventNotification(Parcel in){
    	mMask = in.readLong();
    	mACKStatus = in.readByte();
    }
    
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Clears the bit by AND-ing with the inverted single-bit mask; clearing a bit that is not set
	 * changes nothing.
	 */
	public void clear(int index){
		if(index >= 0){
			mMask = mMask & ~(1 << index);
		}else{
			throw new IndexOutOfBoundsException("index < 0: " + index);
		}
	}
	
	/**
	 * True when the indexed bit is set; e.g. after set(BIT_CHARGING_INFO), get(5) returns true
	 * because the mask holds 0x20.
	 */
	public boolean get(int index){
		if(index >= 0){
			return (mMask & (1 << index)) != 0;
		}else{
			throw new IndexOutOfBoundsException("index < 0: " + index);
		}
	}
	
	public byte getACKStatus() {
		return mACKStatus;
	}

	public EventNotification() {
		setACKStatus((byte)0);
		mMask = 0;
	}
	
	/**
	 * Builds the mask from data with CommonTools.byteArrayToLong in BIG_ENDIAN order; the ACK
	 * status starts at 0.
	 */
	public EventNotification(byte[] data){
		setACKStatus((byte)0);
		mMask = CommonTools.byteArrayToLong(data, CommonTools.BYTE_ORDER.BIG_ENDIAN);
	}
	
	public EventNotification(byte ACKStatus){
		setACKStatus(ACKStatus);
		mMask = 0;
	}
	
	/**
	 * The int index widens to call set(long), so true gets the 0 to 20 range check while false
	 * goes to clear.
	 */
	public void set(int index, boolean value){
		if(value){
			set(index);
		}else{
			clear(index);
		}
	}
	
	/**
	 * Only this long overload of single-argument set exists, so every set call, including those
	 * from set(int, boolean), passes through this check.
	 */
	public void set(long index){
		if(index < 0 || index > MAX_VALID_BIT){
			throw new IndexOutOfBoundsException("index < 0 || index > "
					+ MAX_VALID_BIT + ": " + index);
		}
		mMask = mMask | (1 << index);
	}
	
	public void setACKStatus(byte aCKStatus) {
		mACKStatus = aCKStatus;
	}

	public byte[] toByteArray(){
		return CommonTools.longToByteArray(mMask, CommonTools.BYTE_ORDER.BIG_ENDIAN);
	}

	/**
	 * The order must match the Parcel constructor: mask first, then ACK status.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mMask);
		dest.writeByte(mACKStatus);
	}
}
