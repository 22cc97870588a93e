/*
 * Base for 32-bit flag masks: subclasses share an int mask that set, clear and isAllClear work on,
 * and toByteArray encodes it through CommonTools in LITTLE_ENDIAN order.
 */
package com.solvatro.midwareproxy.iPod;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public abstract class FourByteMask {
	protected int mMask;
	
	public FourByteMask() {
		mMask = 0;
	}
	
	public void clear(int index){
		if(index >= 0){
			mMask = mMask & ~(1 << index);
		}else{
			throw new IndexOutOfBoundsException("index < 0: " + index);
		}
	}
	
	public boolean isAllClear(){
		return mMask == 0;
	}
	
	/**
	 * Accepts indexes 0 to 31; e.g. set(3) on an empty mask makes it 8.
	 */
	public void set(int index){
		if(index < 0 || index >= 32){
			throw new IndexOutOfBoundsException("index < 0 || index > 32:" + index);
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
	
	public byte[] toByteArray(){
		return CommonTools.intToByteArray(mMask, CommonTools.BYTE_ORDER.LITTLE_ENDIAN);
	}
}
