package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetArtworkTimes;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

/**
 * Sends the artwork times query. Matching responses, ID 77, are only logged, and no result reaches
 * the caller.
 */
public class GetArtworkTimesCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetArtworkTimesCommand";

    public GetArtworkTimesCommand(Accessory acc, byte trackIDInfoType, byte[] trackID, short trackIndex, short artworkFormat, short startIndex) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new GetArtworkTimes(trackIDInfoType, trackID, trackIndex, artworkFormat, startIndex);
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        // lingo must be non-null here, since getClass() is called on it.
        Trace.d(TAG, "[handleResult]lingo " + lingo.getClass().getSimpleName());
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return cmdID == 77;
    }

}
