/*
 * Sends a PlayControl request with one control byte and waits for the device's acknowledgement.
 * handleResult puts the ack status into a one-slot queue, or -1 for any other lingo. getResult
 * polls that queue for up to 6 s and returns -1 on timeout, so -1 means either a reply that is not
 * an ack or no reply at all.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.PlayControl;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PlayControlCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "PlayControlCommand";
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue(1);

    public PlayControlCommand(Accessory accessory, byte playControlCommand) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        this.mAccLingo = new PlayControl(playControlCommand);
    }

    public byte getResult() throws InterruptedException {
        Byte retResult = this.mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        // Timeout gives null, which is mapped to -1.
        return retResult == null ? -1 : retResult.byteValue();
    }

    public void handleResult(AccessoryLingoes lingo) {
        byte result = -1;
        if (lingo instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) lingo;
            result = ack.getACKStatus();
        }
        try {
            // A value is queued for every lingo, and put blocks if an earlier result has not been
            // taken.
            this.mBlockingQueue.put(Byte.valueOf(result));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns false for every ID, so no response command is matched specially for this
        // request.
        return false;
    }
}
