/*
 * Implements the DTV MCU command by handing its three key parameters to a new KeyController, which
 * sends them as one key-control request.
 */
package com.solvatro.midware.procotol.mcu32.dtv;

import com.solvatro.midware.procotol.McuCmdManager;

public class DtvCommands32 implements McuCmdManager.DTVMcuCmd {

    @Override
    public void sendKeyPara(int para0, int para1, int para2) {
        new KeyController().sendKeySinglePara(para0, para1, para2);
    }
}
