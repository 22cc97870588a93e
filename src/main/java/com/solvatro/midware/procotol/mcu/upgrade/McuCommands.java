/*
 * Implements the upgrade-command interface by building a new request object for each call and
 * returning what its blocking send gives back. For the int results, -1 means no reply arrived
 * within the timeout.
 */
package com.solvatro.midware.procotol.mcu.upgrade;

import com.solvatro.midware.procotol.McuCmdManager;

public class McuCommands implements McuCmdManager.UpgradeMcuCmd {

    @Override
    public byte[] upgradeAllCheckSum() {
        // Both checksum calls send the same two zero bytes as their payload.
        byte[] data = {0x00, 0x00};
        return new MCU_UPGRADE_CHECKSUM_REQ().getAllCheckSum(data);
    }

    @Override
    public int upgradeStart() {
        return new MCU_UPGRADE_START_REQ().sendCmd();
    }

    @Override
    public int upgradeData(byte[] data) {
        return new MCU_UPGRADE_DATA_REQ().sendCmd(data);
    }

    @Override
    public int upgradeIRData(byte[] data) {
        return new MCU_UPGRADE_IR_DATA_REQ().sendCmd(data);
    }

    @Override
    public int upgradeCheckSum() {
        byte[] data = {0x00, 0x00};
        return new MCU_UPGRADE_CHECKSUM_REQ().sendCmd(data);
    }

    @Override
    public int mcuKeyControl(byte[] data) {
        return  new MCU_KEY_CONTROL_REQ().sendCmd(data);
    }
}
