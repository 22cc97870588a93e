package com.solvatro.midware.iPod.iAP1.command;

import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;

import java.util.concurrent.BlockingQueue;

/**
 * Contract for a request that is written to the device and later paired with its response through
 * the match methods.
 */
public interface ICommand {
	/**
	 * 执行Command, 将组装完毕的Lingo包写入设备
	 */
	void execute();

	boolean isNeedWaitingResp();
	
	/**
	 * 处理匹配完毕的结果
	 * @param accLingo 匹配完毕后的Lingo协议包
	 */
	void handleResult(AccessoryLingoes accLingo);
	
	/**
	 * 根据待匹配的指令队列，找到正确的指令
	 * @param requestCmds 待匹配的指令队列
	 * @return 返回与响应包匹配的请求包
	 */
	ICommand findMatchCmd(BlockingQueue<ICommand> requestCmds, AccessoryLingoes accLingo);
	
	/**
	 * 判断命令ID是否匹配
	 * @param commandID 待判断的命令ID
	 * @return 返回命令ID判断结果
	 */
	boolean matchSpecialRespCmdID(byte commandID);
	
	boolean matchCommonRespCmdID(AccessoryLingoes accLingo);
	
	/**
	 * 判断Lingo ID是否匹配
	 * @param lingoID 待匹配的Lingo ID
	 * @return 返回Lingo ID是否匹配结果
	 */
	boolean matchLingoID(byte lingoID);

	boolean matchTransactionID(short transactionID);
	/**
	 * 返回当前Lingo的命令ID
	 * @return Lingo命令ID
	 */
	short getCommandID();
	
	byte getLingoID();
	
	short getTransactionID();
	
	boolean isMatch(AccessoryLingoes accLingo);
	
	/**
	 * Returning false keeps a matched request in the queue after findMatchCmd returns it.
	 */
	boolean allowDelelteRequestCmd(AccessoryLingoes accLingo);
	
	void setTransactionID(short aTransactionID);
	
	/**
	 * The base implementation does nothing.
	 */
	void waitingIfNeed();
	
	byte[] toByteArray();
	
}
