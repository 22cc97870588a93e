/*
 * Handles the MPEG upgrade indication from the MCU. parseResponse reads bit 0 of the first payload
 * byte as the upgrade state, and the next eight bytes as a version code that MpegUtil turns into a
 * string. It keeps both values in fields and returns them in a Bundle. A null payload is logged
 * and gives null.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.mpeg.util.MpegUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RptMpegUpgrade extends ReportHandler {
	private static final String TAG = "RptMpegUpgrade";
	private String mUpgradeFileVersion = null;
	private byte mUpgradeState = 0x00;
	public static final byte UPGRADE_STATE_CANCEL = 0x00;
	public static final byte UPGRADE_STATE_READY = 0x01;
	public static final String KEY_UPGRADE_STATE = "mpeg_upgrade_state";
	public static final String KEY_UPGRADE_FILE_VERSION = "mpeg_upgrade_file_version";

	private RptMpegUpgrade() {
	}

	/**
	 * 注册 RptMpegUpgrade 事件处理
	 */
	protected static void registRptMpegUpgrade(MsgNotifier msgNotifier) {
		// Each registration builds a new instance, so the state and version fields belong to that
		// registered handler only.
		new RptMpegUpgrade().addReportHandler(Constant.MESSAGE_PEER.MCU,
				Constant.MESSAGE_ID.MCU_MPU_UPGRADE_MPEG_IND, msgNotifier);
	}

	/**
	 * 解析 RptMpegUpgrade 事件传递的数据.
	 */
	@Override
	public Bundle parseResponse(final MessageBase msgBase) {
		byte[] paraData = msgBase.getParaData();
		byte state;
		int[] codeVersion;
		if (paraData == null) {
			SolvatroLog.e(TAG, "param data is null!");
		} else {
			Bundle data = new Bundle();
			// Only the lowest bit is kept, so the state is always UPGRADE_STATE_CANCEL or
			// UPGRADE_STATE_READY; for example, 0x03 gives 0x01.
			state = (byte)(paraData[0] & 0x01);
			mUpgradeState = state;
			data.putByte(KEY_UPGRADE_STATE, state);
			// The payload needs at least nine bytes, index 0 plus indices 1 to 8; a shorter array
			// throws ArrayIndexOutOfBoundsException.
			codeVersion = new int[8];
			for (int i = 0; i < codeVersion.length; i++) {
				// Widening a byte to int extends its sign, so 0xFF reaches MpegUtil as -1.
				codeVersion[i] = paraData[i+1];
			}
			mUpgradeFileVersion = MpegUtil.getMPEGVerCode(codeVersion);
			data.putString(KEY_UPGRADE_FILE_VERSION, mUpgradeFileVersion);
			return data;
		}
		return null;
	}

}
