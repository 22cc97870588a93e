/*
 * Parses a remote event notification from the iPod, handing the parameter bytes to a RemoteEvent
 * that getRemoteEvent returns.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;
import com.solvatro.midwareproxy.iPod.RemoteEvent;

/**
 * 事件通道
 */
public class RemoteEventNotification extends DisplayRemoteLingo
{
    //远程事件
    private RemoteEvent mRemoteEvent;

    /**
     * @param IpodToAccData
     * @throws ProtocolDataParserException 
     */
    public RemoteEventNotification(byte[] IpodToAccData) throws ProtocolDataParserException
    {
        super(IpodToAccData);
    }

    /**
     * @return the RemoteEvent
     */
    public RemoteEvent getRemoteEvent()
    {
        return mRemoteEvent;
    }

    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException
    {
        //命令参数中数据长度
        int temp_length=data.length-offset-1;
        
        //临时存储数据
        byte[] temp_data=new byte[temp_length];
        
        //提取
        System.arraycopy(data, offset, temp_data, 0, temp_length);
        
        //远程事件
        mRemoteEvent=new RemoteEvent(temp_data);
        
        offset+=temp_length;
        
        return offset;
    }

}
