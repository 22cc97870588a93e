/*
 * Registers a notifier with the McuCmdManager singleton so that MCU device-status messages reach
 * the given handler with what code 8.
 */
package com.solvatro.midware.procotol;

import android.content.Context;

/**
 * Job:MCU设备状态指示消息接收处理
 */

public class MCU_DEVICE_STATUS_IND_0x84_Manager {
	private static String TAG = MCU_DEVICE_STATUS_IND_0x84_Manager.class.getName();
	public static Context mContext; // 应用程序context对象
	MsgNotifier notify;

	public MCU_DEVICE_STATUS_IND_0x84_Manager(Context context) {
		// The context is kept in a static field, so each new instance replaces the one every
		// instance sees.
		MCU_DEVICE_STATUS_IND_0x84_Manager.mContext = context;
	}

	
	public void syncMCUDevStateToMPU(ThreadHandler mHandler) {
		// Each call replaces the stored notifier with a new one and registers it again.
		notify = new MsgNotifier();
		notify.mHandler = mHandler;
		notify.mWhat = 8;
		McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuDevStatus(notify);
	}
}
