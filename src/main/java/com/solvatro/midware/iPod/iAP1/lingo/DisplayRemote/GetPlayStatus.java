/*
 * Builds the accessory's request for play status as display remote command 15, with no transaction
 * ID set and an empty payload.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;

import java.io.UnsupportedEncodingException;

/**
 * 请求播放信息
 */
public class GetPlayStatus extends DisplayRemoteLingo
{

    /**
     * @throws AccessoryParamException 
     * @throws UnsupportedEncodingException 
     */
    public GetPlayStatus() throws UnsupportedEncodingException, AccessoryParamException
    {
        //设置命令
        setCommandID((short) 15);
        
        //不需设置流水号
        
        //计算Special部分参数
        calcSpecialField();
    }

    /**
     * Returns a new empty array on each call, so the command carries zero parameter bytes.
     */
    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException
    {
        //命令参数
        byte[] mParam=new byte[]{};
        
        return mParam;
    }

}
