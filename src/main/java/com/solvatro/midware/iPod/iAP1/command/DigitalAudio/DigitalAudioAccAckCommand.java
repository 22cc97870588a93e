/*
 * Builds a DigitalAudioAccAck lingo from the sample rate, maximum audio packet size and audio
 * quality passed in, and stores it in mAccLingo for the inherited send path.
 */
package com.solvatro.midware.iPod.iAP1.command.DigitalAudio;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.DigitalAudioCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio.DigitalAudioAccAck;

import java.io.UnsupportedEncodingException;

public class DigitalAudioAccAckCommand extends DigitalAudioCommand {


    public DigitalAudioAccAckCommand(Accessory acc, short sampleRate, byte maxAudioPacketSize, byte audioQuality) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new DigitalAudioAccAck(sampleRate, maxAudioPacketSize, audioQuality);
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
