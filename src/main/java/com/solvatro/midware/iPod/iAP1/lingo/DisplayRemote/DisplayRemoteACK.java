/*
 * Holds an acknowledgement the iPod sends in the display remote lingo; parseCommandParam reads one
 * status byte and one original command ID byte and returns offset + 2.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;

/**
 * 接收ACK消息
 */
public class DisplayRemoteACK extends DisplayRemoteLingo
{
    //应答状态
    private byte mACKStatus;
    
    //原发命令标示符
    private byte mOrigCmdID;

    /**
     * @param IpodToAccData
     * @throws ProtocolDataParserException 
     */
    public DisplayRemoteACK(byte[] IpodToAccData) throws ProtocolDataParserException
    {
        super(IpodToAccData);
    }

    /**
     * @return the ACKStatus
     */
    public byte getACKStatus()
    {
        return mACKStatus;
    }

    /**
     * @return the OrigCmdID
     */
    public short getOrigCmdID()
    {
        // The byte widens to short with sign extension, so a command ID of 0x80 comes back as
        // -128.
        return mOrigCmdID;
    }

    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException
    {
        //应答状态
        mACKStatus=data[offset++];
        
        //原发命令标示符
        mOrigCmdID=data[offset++];
        
        return offset;
    }

}
