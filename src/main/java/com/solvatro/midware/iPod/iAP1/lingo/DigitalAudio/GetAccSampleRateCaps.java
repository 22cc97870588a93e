/*
 * Represents the iPod's request for the accessory's supported sample rates; it overrides nothing,
 * so the superclass constructor alone handles the raw bytes.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;

/**
 * 获取采样率
 */
public class GetAccSampleRateCaps extends DigitalAudioLingo
{

    public GetAccSampleRateCaps(byte[] IpodToAccData) throws ProtocolDataParserException
    {
        super(IpodToAccData);
    }

}
