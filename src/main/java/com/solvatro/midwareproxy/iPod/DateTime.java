/*
 * Holds a date and time taken from a packed byte record of seconds, minutes, hours, day, month, a
 * two-byte year and an optional weekday byte, and keeps a copy of the raw bytes for toByteArray.
 * The flag chosen at construction decides whether the weekday byte is part of the record. The same
 * flag is written to and read from a Parcel, so the optional weekday int is read back only when it
 * was written. Parsing also logs the raw bytes and the decoded text.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.security.InvalidParameterException;

public class DateTime implements Parcelable {
    public static final int NOT_INCLUDE_WEEKDAY = 0;
    public static final int INCLUDE_WEEKDAY = 1;
    
    /**
     * Copy of the raw record returned by toByteArray; the Parcel and no-argument constructors
     * leave it as 8 zero bytes.
     */
    private byte[]          mOrgiData;
    private int             mYear;
    private int             mMonth;
    private int             mDayOfMonth;
    private int             mHours;
    private int             mMinutes;
    private int             mSeconds;
    private int             mWeekday;
    /**
     * Holds INCLUDE_WEEKDAY or NOT_INCLUDE_WEEKDAY; the no-argument constructor leaves it at 0,
     * which is NOT_INCLUDE_WEEKDAY.
     */
    private int   			mIncludeWeekday;
    
    public static final Parcelable.Creator<DateTime> CREATOR = new Creator<DateTime>() {  
        @Override  
        public DateTime createFromParcel(Parcel in) {
            return new DateTime(in);  
        }
  
        @Override  
        public DateTime[] newArray(int size) {  
            return new DateTime[size];  
        }  
    };
    
    public DateTime(){
    	mOrgiData = new byte[8];
    }
    
    public DateTime(byte[] data){
    	this(data, 0);
    }
    
    public DateTime(byte[] data, int offest){
    	this(data, offest, INCLUDE_WEEKDAY);
    }
    
    /**
     * Copies 8 bytes from offest when the flag is INCLUDE_WEEKDAY and 7 otherwise, so any other
     * flag value also counts as 7. If fewer bytes than that remain, InvalidParameterException is
     * thrown before anything is copied.
     */
    public DateTime(byte[] data, int offest, int flag){
    	mOrgiData = new byte[8];
    	mIncludeWeekday = flag;
    	int byteCount = 8;
    	if(mIncludeWeekday == INCLUDE_WEEKDAY){
    		byteCount = 8;
    	}else{
    		byteCount = 7;
    	}
    	if(data.length - offest < byteCount){
    		throw new InvalidParameterException("except data length at least 8 byte, but actual:" 
    															+ (data.length - offest));
    	}
    	mOrgiData = new byte[byteCount];
    	System.arraycopy(data, offest, mOrgiData, 0, byteCount);
    	parse(mOrgiData);
    }
    
    /**
     * Each field takes its byte as a signed value, and the year comes from bytes 5 and 6 through
     * CommonTools.byteToShort. Byte 7 is read only when the weekday flag is set, since a 7-byte
     * copy has no index 7.
     */
    private void parse(byte[] data){
    	CommonTools.printByteArrayInHex(data);
    	mSeconds = data[0];
    	mMinutes = data[1];
    	mHours = data[2];
    	mDayOfMonth = data[3];
    	mMonth = data[4];
    	mYear = CommonTools.byteToShort(data[5], data[6]);
    	if(mIncludeWeekday == INCLUDE_WEEKDAY){
	    	mWeekday = data[7];
    	}
    	Trace.d("DateTime", toString());
    }
    
    public DateTime(Parcel in){
    	mOrgiData = new byte[8];
    	readFromParcel(in);
    }
    
	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getDayOfMonth() {
		return mDayOfMonth;
	}

	public int getHours() {
		return mHours;
	}

	public int getMinutes() {
		return mMinutes;
	}

	public int getMonth() {
		return mMonth;
	}

	public int getSeconds() {
		return mSeconds;
	}

	public int getWeekday() {
		return mWeekday;
	}

	public int getYear() {
		return mYear;
	}

	/**
	 * Writes six ints, the weekday flag, then the weekday only if flagged; readFromParcel must
	 * follow the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mSeconds);
		dest.writeInt(mMinutes);
		dest.writeInt(mHours);
		dest.writeInt(mDayOfMonth);
		dest.writeInt(mMonth);
		dest.writeInt(mYear);
		dest.writeInt(mIncludeWeekday);
		if(mIncludeWeekday == INCLUDE_WEEKDAY){
			dest.writeInt(mWeekday);
		}
	}

	public void readFromParcel(Parcel in) {
		mSeconds = in.readInt();
		mMinutes = in.readInt();
		mHours = in.readInt();
		mDayOfMonth = in.readInt();
		mMonth = in.readInt();
		mYear = in.readInt();
		mIncludeWeekday = in.readInt();
		if(mIncludeWeekday == INCLUDE_WEEKDAY){
			mWeekday = in.readInt();
		}
	}

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] toByteArray(){
		return mOrgiData;
	}
    
    /**
     * Formats the date as year-month-day hours:minutes:seconds with no zero padding, adding the
     * weekday number when it is included.
     */
    @Override
    public String toString(){
    	StringBuilder builder = new StringBuilder();
    	builder.append(mYear);
    	builder.append("-").append(mMonth);
    	builder.append("-").append(mDayOfMonth);
    	builder.append(" ").append(mHours);
    	builder.append(":").append(mMinutes);
    	builder.append(":").append(mSeconds);
    	if(mIncludeWeekday == INCLUDE_WEEKDAY){
    		builder.append(" ").append(mWeekday);
    	}
    	return builder.toString();
    }
}
