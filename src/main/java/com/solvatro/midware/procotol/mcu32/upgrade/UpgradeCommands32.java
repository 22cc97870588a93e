package com.solvatro.midware.procotol.mcu32.upgrade;

import com.solvatro.midware.procotol.McuCmdManager;

/**
 * Each call builds a new request object, so no reply state is shared between commands. Every
 * method blocks for up to 5000 ms.
 */
public class UpgradeCommands32 implements McuCmdManager.UpgradeMcuCmd
{
	/**
	 * 开始升级命令
	 * 
	 * @return 返回值, 无响应时为 -1
	 */
	@Override
	public int upgradeStart()
	{
		return new MCU_UPGRADE_START_REQ().sendCmd();
	}

	/**
	 * 获取升级文件校验值命令
	 * 
	 * @return 返回值 	所有校验的字节, 无响应时为 null
	 */
	@Override
	public byte[] upgradeAllCheckSum()
	{
		// The two zero bytes are the payload for both checksum forms. upgradeCheckSum sends the
		// same request but keeps only the first reply int.
		return new MCU_UPGRADE_CHECKSUM_REQ().getAllCheckSum(new byte[] { 0, 0 });
	}

	/**
	 * 获取升级文件检查值命令
	 * @return 返回值, 无响应时为 -1
	 */
	@Override
	public int upgradeCheckSum()
	{
		return new MCU_UPGRADE_CHECKSUM_REQ().sendCmd(new byte[] { 0, 0 });
	}
	
    /**
     * 发送升级数据命令
     * @param data 需要发送的数据
     * @return 返回值, 无响应时为 -1
     */
	@Override
	public int upgradeData(byte[] data)
	{
		return new MCU_UPGRADE_DATA_REQ().sendCmd(data);
	}
	
    /**
     * 发送红外数据命令
     * @param data 需要发送的数据
     * @return 返回值, 无响应时为 -1
     */
	@Override
	public int upgradeIRData(byte[] data)
	{
		return new MCU_UPGRADE_IR_DATA_REQ().sendCmd(data);
	}

	/**
	 * 模拟MCU按键的串口命令
	 * @param data 按键数据
	 * @return 返回值, 无响应时为 -1
	 */
	@Override
	public int mcuKeyControl(byte[] data)
	{
		return new MCU_KEY_CONTROL_REQ().sendCmd(data);
	}

}
