/*
 * Builds command 0x003B, which carries one byte choosing the hierarchy whose database selection is
 * reset. The two constants give the known values.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

/** 0x00 0x3B
 按指定的层次结构（音频或视频）重置数据库选择。
 */
public class ResetDBSelectionHierarchy extends ExtendedInterfaceLingo {

	/** Hierarchy for database selection (0x01 = Audio, 0x02 = Video) */
	private byte mHierarchySelection;
	
	public static final byte HIERARCHY_AUDIO = 0x01;
	public static final byte HIERARCHY_VIDEO = 0x02;

	public ResetDBSelectionHierarchy(byte hierarchySelection)
			throws UnsupportedEncodingException, AccessoryParamException {

		setCommandID((short) 0x003B);
		// The value is not checked against HIERARCHY_AUDIO or HIERARCHY_VIDEO, so any byte reaches
		// the payload.
		this.mHierarchySelection = hierarchySelection;
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		byte hierarchySelection = mHierarchySelection;
		
		// The payload is always exactly one byte.
		return new byte[]{hierarchySelection};
	}

}
