package com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio;

/**
 * IAP digital audio ACK status
 */
public final class DigitalAudioAckStatus
{
    /** 成功 */
    public static final byte STATUS_SUCCESS = 0x00;
    
    /** 失败 */
    public static final byte STATUS_ERR_CMD_FAILED = 0x02;
    
    /** 内存不足 */
    public static final byte STATUS_ERR_OUT_OF_RES = 0x03;
    
    /** 参数错误 */
    public static final byte STATUS_ERR_BAD_PARAM = 0x04;
    
    /** 命令标示符错误 */
    public static final byte STATUS_ERR_UNKNOWN_ID = 0x05;
    
    /** 配件未认证 */
    public static final byte STATUS_ERR_ACC_NOT_AUTHENTICATE = 0x07;
}
