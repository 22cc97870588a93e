/*
 * Wraps a RetAccSampleRateCaps lingo built from one sample rate in mAccLingo for the inherited
 * send path.
 */
package com.solvatro.midware.iPod.iAP1.command.DigitalAudio;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.DigitalAudioCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio.RetAccSampleRateCaps;

import java.io.UnsupportedEncodingException;

public class RetAccSampleRateCapsCommand extends DigitalAudioCommand {
    private static final String TAG = "StartIDPSCommand";


    public RetAccSampleRateCapsCommand(Accessory acc, short sampleRate) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new RetAccSampleRateCaps(sampleRate);
    }

    @Override
    public boolean isNeedWaitingResp() {
        return false;
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return false;
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {

    }

}
