package com.solvatro.midware.audio.dsp;

import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midwareproxy.dsp.DspManager;

/**
 * Driver operations for the DSP. Outputs are picked with DspManager.VOLUME and sources with
 * ChannelManager.Channel.
 */
public interface DspDrvInterface {


    /**
     * dsp 初始化
     *
     * @return 0 初始化成功
     */
    int init();


    /**
     * 读寄存器值
     *
     * @return 寄存器所有默认值
     */
    String[] readRam();


    /**
     * 设置 dsp 模式(mute)
     *
     * @param enable 是否正常模式
     */
    void playBeep(boolean enable);


    /**
     * 根据条件选择DSP输入源，相同表示不需要切换
     *
     * @param oldMainSrc 当前源
     * @param newMainSrc 新的源
     */
    void selectAudioIn(ChannelManager.Channel oldMainSrc, ChannelManager.Channel newMainSrc);

    /**
     * 设置通道音量与音调
     *
     * @param volume 类型
     */
    void setVolume(DspManager.VOLUME volume, int band, double freq, double q, double gain, int sampleRate);

    /**
     * 导航 dsp 模式
     */
    public enum NAVI_MODE {
        NORMAL,//正常
        BU32107,//在BU32107模式下，dou通道输出到选择的RCAOUT通道，同时dou通道左右声道进行左右互换，dod通道输出到另一个通道
        SPLIT,//独立
        DUAL_ZONE,//两区
        DUAL_ZONE_THREE;//三区
    }

    /**
     * 导航 dsp 模式
     *
     * @return NAVI_MODE
     */
    NAVI_MODE getNaviMode();

    /**
     * 是否打开
     *
     * @param isEnable 是否打开
     */
    void setSubEnable(boolean isEnable);


    /**
     * 设置通道增益
     *
     * @param volume 是哪个通道
     * @param db     增益
     */
    void setGain(DspManager.VOLUME volume, double db);


    /**
     * 是不是有四个外接RCA的通道
     *
     * @return 是不是
     */
    boolean isShowRcaCtrl();


    /**
     * Navigation, front and RCA each have their own mute call; true mutes.
     */
    void muteNavi(boolean mute);


    void muteFront(boolean mute);

    void muteRca(boolean mute);

    /**
     * Sets the delay of the single output selected by car.
     */
    void delay(DspManager.VOLUME car, float delaytime);

    /**
     * 每个通道的 低音 高音
     *
     * @param volume     哪个通道
     * @param freq       频率
     * @param q          Q 值
     * @param sampleRate 参数
     */
    void setPassFilter(DspManager.VOLUME volume, double freq, double q, int sampleRate);


    /**
     * 右四喇叭通道初始化
     */
    void initNaviChan();


    /**
     * 电话通道静音控制
     *
     * @param unmute 是否取消静音
     */
    void unMutePhone(boolean unmute);


    boolean isTest();


    void setTest();
}
