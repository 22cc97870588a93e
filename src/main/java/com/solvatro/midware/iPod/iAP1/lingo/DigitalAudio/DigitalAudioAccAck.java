/*
 * Builds the accessory's acknowledgement for a digital audio command: the constructor sets command
 * ID 0, the given transaction ID, the status and the original command ID, and only then calls
 * calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;

import java.io.UnsupportedEncodingException;

public class DigitalAudioAccAck extends DigitalAudioLingo
{
    private byte mACKStatus;
    private byte mOrigCmdID;
    
    /**
     * 
     * constructor
     * @param transactionID
     * @param ACKStatus
     * @param OrigCmdID
     * @throws UnsupportedEncodingException
     * @throws AccessoryParamException
     */
    public DigitalAudioAccAck(short transactionID,byte ACKStatus,byte OrigCmdID) throws UnsupportedEncodingException, AccessoryParamException
    {
        //设置为ACK命令
        setCommandID((short) 0);
        
        //设置流水号
        setTransactionID(transactionID);
        
        //参数
        this.mACKStatus=ACKStatus;
        this.mOrigCmdID=OrigCmdID;
        
        //计算Special部分的参数
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException
    {
        // The payload is exactly two bytes, status first and the acknowledged command's ID second;
        // for example, {0x00, 0x03} is a success reply to command 3.
        byte[] mParam=new byte[]{mACKStatus,mOrigCmdID};

        return mParam;
    }

}
