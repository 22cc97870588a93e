/*
 * Builds the accessory command that sets which remote events the iPod reports, as display remote
 * command 8 with no transaction ID set; the mask is stored before calcSpecialField runs.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;
import com.solvatro.midwareproxy.iPod.RemoteEventMask;

import java.io.UnsupportedEncodingException;

/**
 * 远程事件使能通道
 */
public class SetRemoteEventNotification extends DisplayRemoteLingo
{
    //遥控事件掩码
    private RemoteEventMask mRemoteEventMask;
    
    /**
     * @param remoteEventMask
     * @throws AccessoryParamException 
     * @throws UnsupportedEncodingException 
     */
    public SetRemoteEventNotification(RemoteEventMask remoteEventMask) throws UnsupportedEncodingException, AccessoryParamException
    {
        //设置命令
        setCommandID((short) 8);
        
        //不需设置流水号
        
        mRemoteEventMask=remoteEventMask;
        
        //计算Special部分参数
        calcSpecialField();
    }

    /**
     * The payload is whatever the mask's toByteArray yields when this runs, and a null mask makes
     * this line throw NullPointerException.
     */
    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException
    {
        //命令参数
        return mRemoteEventMask.toByteArray();
    }

}
