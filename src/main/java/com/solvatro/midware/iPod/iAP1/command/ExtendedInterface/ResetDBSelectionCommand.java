/*
 * Sends a ResetDBSelection request and reports the device's ack status through a one-slot queue.
 * getResult polls that queue for up to 6 s and returns -1 on timeout.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ResetDBSelection;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ResetDBSelectionCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "ResetDBSelectionCommand";
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue(1);

    public ResetDBSelectionCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        this.mAccLingo = new ResetDBSelection();
    }

    public byte getResult() throws InterruptedException {
        Byte retResult = this.mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        // No result within 6000 ms gives null, which is returned as -1.
        return retResult == null ? -1 : retResult.byteValue();
    }

    public void handleResult(AccessoryLingoes lingo) {
        // Only acks are queued; any other lingo is ignored, so getResult then waits the full 6 s
        // and returns -1.
        if (lingo instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) lingo;
            try {
                this.mBlockingQueue.put(Byte.valueOf(ack.getACKStatus()));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns false for every ID, so no response command is matched specially for this
        // request.
        return false;
    }
}
