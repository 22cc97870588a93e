/*
 * Registers a MsgNotifier carrying the given handler and message code 1 through McuCmdManager's
 * 0xB1 registration, the code ParkService's handler checks for.
 */
package com.solvatro.midware.park;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;

public class ParkCommands {
    public static void repParkOrbitInfo(ThreadHandler handler) {
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = handler;
        notifier.mWhat = 1;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registMsgNotifier_0xB1(notifier);
    }
}
