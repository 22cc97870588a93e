/*
 * Parses the iPod's play status reply. parseCommandParam reads a one-byte state and then three
 * 4-byte integers: track index, total length and current position in milliseconds. The getters
 * return these values as read.
 */
package com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * 播放信息
 */

public class RetPlayStatus extends DisplayRemoteLingo
{
    /** 播放状态 */
    private byte mPlayState;
    /** 当前歌曲 */
    private int mTrackIndex;
    /** 当前总时长 ms */
    private int mTrackTotalMS;
    /** 当前播放位置 ms */
    private int mTrackPosMS;
    
    /**
     * @param IpodToAccData
     * @throws ProtocolDataParserException 
     */
    public RetPlayStatus(byte[] IpodToAccData) throws ProtocolDataParserException
    {
        super(IpodToAccData);
    }

    /**
     * @return the PlayState
     */
    public byte getPlayState()
    {
        return mPlayState;
    }

    /**
     * @return the TrackIndex
     */
    public int getTrackIndex()
    {
        return mTrackIndex;
    }

    /**
     * @return the TrackTotalMS
     */
    public int getTrackTotalMS()
    {
        return mTrackTotalMS;
    }

    /**
     * @return the TrackPosMS
     */
    public int getTrackPosMS()
    {
        return mTrackPosMS;
    }

    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException
    {
        // The layout is 13 bytes: with offset 6, the state is byte 6, the index is bytes 7-10, the
        // total is 11-14 and the position is 15-18, and 19 is returned.
        mPlayState=data[offset++];
        mTrackIndex=CommonTools.byteToInt(data[offset+0],data[offset+1],data[offset+2],data[offset+3]);
        
        offset+=4;
        mTrackTotalMS=CommonTools.byteToInt(data[offset+0],data[offset+1],data[offset+2],data[offset+3]);
        
        offset+=4;
        // This last field leaves offset unchanged, and the return adds its 4 bytes; each int is
        // CommonTools.byteToInt over four bytes in array order.
        mTrackPosMS=CommonTools.byteToInt(data[offset+0],data[offset+1],data[offset+2],data[offset+3]);
        
        return offset+4;
    }

}
