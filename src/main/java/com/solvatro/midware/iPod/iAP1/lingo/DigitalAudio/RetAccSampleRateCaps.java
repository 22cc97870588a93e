/*
 * Builds the accessory's reply listing its supported sample rates, as command 3 with the given
 * transaction ID. The constructor starts from 32000, 44100 and 48000, appends any extra rates not
 * already present, and calls calcSpecialField last. getCommandParam then packs the list as four
 * bytes per rate.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置支持采样率
 */
public class RetAccSampleRateCaps extends DigitalAudioLingo
{
    /**
     * Keeps insertion order, so the three default rates always lead the payload.
     */
    private List<Integer> mList=new ArrayList<Integer>();
    /**
     * @param transactionID
     * @param mSampleRates
     * @throws AccessoryParamException 
     * @throws UnsupportedEncodingException 
     */
    public RetAccSampleRateCaps(short transactionID,Integer... mSampleRates) throws UnsupportedEncodingException, AccessoryParamException
    {
        //默认支持32000、44100、48000
        mList.add(32000);
        mList.add(44100);
        mList.add(48000);
        
        //设置命令
        setCommandID((short) 3);
        
        //设置流水号
        setTransactionID(transactionID);
        
        //筛选另外支持的采样频率
        if(mSampleRates!=null)
        {
            // The varargs array may be empty, which skips the loop, or null, which the check above
            // guards. Duplicates are dropped, so passing 44100 and 96000 yields 32000, 44100,
            // 48000, 96000.
            for (Integer s : mSampleRates)
            {
                if(!mList.contains(s))
                {
                    mList.add(s);
                }
            }
        }
        
        //计算Special部分参数
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException
    {
        // Uses four bytes per rate, so the four-rate list above gives a 16-byte payload.
        int length=mList.size();
        
        //命令参数
        byte[] mParam=new byte[length*4];
        
        for (int i = 0; i < length; i++)
        {
            // Converts with BIG_ENDIAN requested and copies the four bytes into the slot starting
            // at i*4; for example, 44100 is 0x0000AC44.
            byte[] temp=CommonTools.intToByteArray(mList.get(i), CommonTools.BYTE_ORDER.BIG_ENDIAN);
            
            mParam[i*4]=temp[0];
            mParam[i*4+1]=temp[1];
            mParam[i*4+2]=temp[2];
            mParam[i*4+3]=temp[3];
        }
        
        return mParam;
    }

}
