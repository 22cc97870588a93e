/*
 * Asks the device to play the track at the given index of the current selection and reports the
 * acknowledgement status. handleResult puts the ack status into a one-slot queue. getResult waits
 * up to 6 s for it and maps a timeout to -1.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.PlayCurrentSelection;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PlayCurrentSelectionCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "PlayCurrentSelectionCommand";
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue(1);

    public PlayCurrentSelectionCommand(Accessory accessory, int trackIndex) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        this.mAccLingo = new PlayCurrentSelection(trackIndex);
    }

    public byte getResult() throws InterruptedException {
        Byte retResult = this.mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        // No result within 6000 ms gives null, which is returned as -1.
        return retResult == null ? -1 : retResult.byteValue();
    }

    public void handleResult(AccessoryLingoes lingo) {
        // The cast is unconditional, so any lingo other than ExtendedInterfaceACK throws
        // ClassCastException here.
        ExtendedInterfaceACK ack = (ExtendedInterfaceACK) lingo;
        try {
            this.mBlockingQueue.put(Byte.valueOf(ack.getACKStatus()));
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
