/*
 * Base for FID tokens that serialise themselves: subclasses supply toByteArray and calcLength, and
 * size() turns calcLength into the token's total length.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

import java.io.UnsupportedEncodingException;

/**
 * FIDTokenValue基类
 */
public abstract class FIDTokenValues {
	public final static byte FID_TYPE = 0;//FIDToken的TYPE为0
	protected byte mLength;
	protected byte mFIDType;//初始化时传递
	protected byte mFIDSubType;//初始化时传递
	public FIDTokenValues(byte pFIDType,byte pFIDSubType){
		this.mFIDType = pFIDType;
		this.mFIDSubType = pFIDSubType;
	}
	
	public abstract byte[] toByteArray() throws UnsupportedEncodingException, AccessoryParamException;
	/**
	 * calcLength runs again on every call and its result is cached in mLength; e.g. 5 gives a size
	 * of 6, the extra byte being the length field itself.
	 */
	public int size() throws UnsupportedEncodingException, AccessoryParamException{
		this.mLength = this.calcLength();
		return mLength+1;//总长度为除FIDType子类之外的长度加上代表Length域本身
	}
	protected abstract byte calcLength() throws UnsupportedEncodingException, AccessoryParamException;
}
