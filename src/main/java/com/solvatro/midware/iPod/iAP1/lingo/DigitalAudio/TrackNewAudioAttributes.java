/*
 * Parses the iPod's notice of new audio attributes for a track. After the superclass constructor
 * receives the raw bytes, parseCommandParam reads three consecutive 4-byte integers: sample rate,
 * sound check value and track volume adjustment. The getters return these values unchanged.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * 采样率变化通知
 */
public class TrackNewAudioAttributes extends DigitalAudioLingo
{
    /** 新的采样率 */
    private int mNewSampleRate;
    /** 新的音量 联动 */
    private int mNewSoundCheck;
    /** 新的音量 */
    private int mNewTrackVolAdj;
    
    /**
     * consturctor
     * @param IpodToAccData
     * @throws ProtocolDataParserException
     */
    public TrackNewAudioAttributes(byte[] IpodToAccData) throws ProtocolDataParserException
    {
        super(IpodToAccData);
    }
    
    /**
     * @return the NewSampleRate
     */
    public int getNewSampleRate()
    {
        return mNewSampleRate;
    }

    /**
     * @return the NewSoundCheck
     */
    public int getNewSoundCheck()
    {
        return mNewSoundCheck;
    }

    /**
     * @return the NewTrackVolAdj
     */
    public int getNewTrackVolAdj()
    {
        return mNewTrackVolAdj;
    }

    /**
     * Needs 12 bytes from offset and returns offset + 12; with offset 6 it reads bytes 6 to 17 and
     * returns 18. Each value comes from CommonTools.byteToInt on four bytes passed in array order,
     * and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException
    {
        //新的采样率
        mNewSampleRate=CommonTools.byteToInt(data[offset+0],data[offset+1],data[offset+2],data[offset+3]);
        
        offset+=4;
        //新的音量 联动
        mNewSoundCheck=CommonTools.byteToInt(data[offset+0],data[offset+1],data[offset+2],data[offset+3]);
        
        offset+=4;
        //新的音量
        mNewTrackVolAdj=CommonTools.byteToInt(data[offset+0],data[offset+1],data[offset+2],data[offset+3]);
        
        offset+=4;
        
        return offset;
    }

}
