/*
 * Asks the iPod for its supported artwork formats and passes one ArtworkFormats object to the
 * caller of getResult through a one-slot queue. A RetArtworkFormats reply with ID 15 supplies the
 * format list with ack 0, and an ExtendedInterfaceACK yields an empty ArtworkFormats carrying the
 * ACK status.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetArtworkFormats;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetArtworkFormats;
import com.solvatro.midwareproxy.iPod.ArtworkFormats;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetArtworkFormatsCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetArtworkFormatsCommand";

    private BlockingQueue<ArtworkFormats> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public GetArtworkFormatsCommand(Accessory acc) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new GetArtworkFormats();
    }

    public ArtworkFormats getResult() throws InterruptedException {
        // Null on a 6 s timeout, which is also what the caller sees when handleResult got an
        // unrecognised lingo.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        ArtworkFormats artworkFormats = null;// 定义的返回的结构体
        if (lingo instanceof RetArtworkFormats) {// 收到ipod返回的图片格式列表
            RetArtworkFormats retArtworkFormats = (RetArtworkFormats) lingo;
            artworkFormats = retArtworkFormats.getArtworkFormats();
            artworkFormats.setAckStatus((byte) 0);
        } else if (lingo instanceof ExtendedInterfaceACK) {// ipod直接返回了ack
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingo;
            // A new, empty ArtworkFormats carries only the ACK status.
            artworkFormats = new ArtworkFormats();
            artworkFormats.setAckStatus(extendedInterfaceACK.getACKStatus());
        }

        // Any other lingo leaves the queue empty, so getResult runs out its full timeout.
        if (artworkFormats == null) {
            return;
        }

        try {
            // Blocks if a previous result has not yet been taken.
            mBlockingQueue.put(artworkFormats);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return cmdID == 15;
    }

}
