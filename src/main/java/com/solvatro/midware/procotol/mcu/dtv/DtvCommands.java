/*
 * Forwards DTV key parameters to the MCU as a three-byte key-control request, building a new
 * KeyController for each call.
 */
package com.solvatro.midware.procotol.mcu.dtv;

import com.solvatro.midware.procotol.McuCmdManager;

public class DtvCommands implements McuCmdManager.DTVMcuCmd {

    @Override
    public void sendKeyPara(int p1, int p2, int p3) {
        KeyController keyController = new KeyController();
        keyController.sendKeySinglePara(p1, p2, p3);
    }
}
