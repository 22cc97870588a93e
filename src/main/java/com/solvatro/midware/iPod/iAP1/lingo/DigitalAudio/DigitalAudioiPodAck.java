/*
 * Wraps a digital audio acknowledgement received from the iPod. The raw bytes go to the superclass
 * constructor, and parseCommandParam reads the status and original command ID that the getters
 * return.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;

/**
 * iPod传入确认信息
 */
public class DigitalAudioiPodAck extends DigitalAudioLingo
{
    //应答状态
    private byte mAckStatus;
    
    //原发命令标示符
    private byte mOrigCmdID;

    /**
     * @param IpodToAccData
     * @throws ProtocolDataParserException 
     */
    public DigitalAudioiPodAck(byte[] IpodToAccData) throws ProtocolDataParserException
    {
        super(IpodToAccData);
    }

    /**
     * @return the AckStatus
     */
    public byte getAckStatus()
    {
        return mAckStatus;
    }

    /**
     * @return the OrigCmdID
     */
    public byte getOrigCmdID()
    {
        return mOrigCmdID;
    }

    /**
     * Reads two bytes from offset, status and then original command ID, and returns offset + 2;
     * for example, offset 6 gives 8.
     */
    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException
    {
        //应答状态
        mAckStatus=data[offset++];
        
        //原发命令标示符
        mOrigCmdID=data[offset++];
        
        return offset;
    }

}
