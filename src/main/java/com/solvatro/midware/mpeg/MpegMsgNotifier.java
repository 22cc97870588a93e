package com.solvatro.midware.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MsgNotifier;

/**
 * 本模块的结构体
 * 
 */
public class MpegMsgNotifier extends MsgNotifier{
	
	/**
	 * 当前的消息id
	 */
	public Constant.MESSAGE_ID msgId;
	/**
	 * 数组的数据
	 */
	public byte[] data;
	
	
}
