/*
 * Adapts the ATV command interface to this layer: each key command goes out through a new
 * KeyController, and TV info reports reach the caller's handler through RepChannelInfo.
 */
package com.solvatro.midware.procotol.mcu32.atv;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;

public class AtvCommands32 implements McuCmdManager.ATVMcuCmd {
    @Override
    public void repTVInfo(ThreadHandler mHandler) {
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mHandler;
        // Messages for TV info reports always arrive with what set to 1.
        notifier.mWhat = 1;
        RepChannelInfo.registMsgNotifier(notifier);
    }

    @Override
    public void sendKey(int para) {
        new KeyController().sendKey(para);
    }

    @Override
    public void sendKeyPara(int key, int para) {
        new KeyController().sendKeyPara(key, para);
    }
}
