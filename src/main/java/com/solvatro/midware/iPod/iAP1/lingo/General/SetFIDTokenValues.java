/*
 * Builds the outgoing command that carries a batch of FID tokens: the constructors collect
 * non-null tokens into an ordered list, and getCommandParam writes a count byte followed by each
 * token's bytes.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

/**
 *command ID:0x0039
 *按顺序发送FID令牌值
 */
public class SetFIDTokenValues extends GeneralLingo {
	
	private LinkedList<FIDTokenValues> mTokenList = new LinkedList<FIDTokenValues>();

	public SetFIDTokenValues(FIDTokenValues fIDTokenValues) throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short)0x39);
		if (fIDTokenValues != null) {
			mTokenList.add(fIDTokenValues);
		}
		calcSpecialField();
	}
	
	/**
	 * List order is first, then the accessory capabilities token, then the rest as given; null
	 * arguments are skipped, and a null varargs array adds nothing.
	 */
	public SetFIDTokenValues(FIDTokenValues first, AccCapsToken retiPodTokenAccCap, FIDTokenValues... fIDTokenValues) throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short)0x39);
		
		if (first != null) {
			mTokenList.add(first);
		}
		
		if (retiPodTokenAccCap != null) {
			mTokenList.add(retiPodTokenAccCap);
		}
		
		if (fIDTokenValues != null) {
			for (FIDTokenValues values : fIDTokenValues) {
				mTokenList.add(values);
			}
		}
		
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		// Written as a single byte, so a count above 255 would wrap.
		int tokenCount = mTokenList.size();
		
		int contentSize = 0;
		for (int i = 0; i<tokenCount; i ++) {
			contentSize += mTokenList.get(i).size();
		}
		
		// One extra byte holds the count; for tokens of sizes 5 and 10 the array is 16 bytes, with
		// 2 at index 0, the first token at 1 to 5 and the second at 6 to 15.
		byte[] params = new byte[contentSize+1];
		int index = 0;
		
		params[index ++] = (byte)tokenCount;
		
		for (int i = 0; i<tokenCount; i ++) {
			int tokenSize = mTokenList.get(i).size();
			// Copies size() bytes from each token's toByteArray, so that array must hold at least
			// size() bytes or arraycopy throws.
			System.arraycopy(mTokenList.get(i).toByteArray(), 0, params, index , tokenSize);
			index += tokenSize;
		}
		
		return params;
	}

}
