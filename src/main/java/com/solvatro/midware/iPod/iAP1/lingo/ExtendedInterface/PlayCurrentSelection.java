/*
 * Sends command 0x0028 with a single record index as its whole parameter, written as four
 * big-endian bytes.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/**  0x00 0x28
 此命令播放 iPod 选定索引的曲目,中选中的当前记录
 */
public class PlayCurrentSelection extends ExtendedInterfaceLingo {

	/** Index of the record in the currently selected database category */
	private int mSelectionRecordIndex;

	public PlayCurrentSelection(int selectionRecordIndex)
			throws UnsupportedEncodingException, AccessoryParamException {
		
		setCommandID((short) 0x0028);
		this.mSelectionRecordIndex = selectionRecordIndex;
		// This runs last, after the command ID and index are set, so it sees their final values.
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		// For example, index 5 becomes 00 00 00 05. The index gets no range check.
		byte[] SelectionRecordIndex = CommonTools.intToByteArray(mSelectionRecordIndex, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		
		return SelectionRecordIndex;
	}

}
