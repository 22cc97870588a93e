/*
 * Implements the ATV command interface by delegation: TV-info registration goes to the shared
 * RepChannelInfo handler, and each key send builds a fresh KeyController request.
 */
package com.solvatro.midware.procotol.mcu.atv;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;

public class AtvCommands implements McuCmdManager.ATVMcuCmd {
    @Override
    public void repTVInfo(ThreadHandler mHandler) {
        // A new notifier is built on every call and handed to the RepChannelInfo singleton.
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = mHandler;
        msgNotifier.mWhat = 0x01;

        RepChannelInfo.registMsgNotifier(msgNotifier);
    }


    @Override
    public void sendKey(int key) {
        new KeyController().sendKey(key);
    }


    @Override
    public void sendKeyPara(int key, int keyPara) {
        new KeyController().sendKeyPara(key, keyPara);
    }


}
