/*
 * Declares the operations an audio controller must offer: channel switching, front-audio request
 * and release, volume and per-source gains, and effects such as loudness, EQ, balance, subwoofer
 * and sound mix. It also covers several mute paths and beep control. AudioSourceManager.getManager
 * hands out an instance of this type, so each adapter must provide every method here, at least as
 * a no-op.
 */
package com.solvatro.midware.audio;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.MsgNotifier;

/**
 * 音效集合接口
 */
public interface CompInterface {
	/**
	 * 初始化函数
	 * @param mContext 参数上下文
	 * */
	public void InitAspServer(Context mContext);
	
	/**
	 * The channel id and the main/aux selector are single bytes, and the method returns nothing,
	 * so the MsgNotifier argument is the only handle passed back toward the caller.
	 */
	public void audioChannelSwitch(byte fromAVChannelId, byte MAINorAUX, MsgNotifier channelCallback);
	
	/**
	 * 切换channel话时的回调
	 * @param c 内部回调接口
	 * */
	public void receigerAudioCallback(AudioCallback c);
	/**
	 * 获得当前音量
	 * @return 参数当前音量
	 * */
	public int getVolumeValue();
	
	/**
	 * Takes an int delta, whereas the increase and decrease methods below take no argument.
	 */
	public void setVolumeChange(int diff);

	/**
	 * 音量加
	 * */
	public void setVolumeIncrease();
	/**
	 * 音量减
	 * */
	public void setVolumeDecrease();
	/**
	 * loudness
	 * @param data 参数数组
	 * @param effect 效果开关
	 * @param isPreview 是否为预览
	 * */
	public void setLoudness(byte[] data,String effect,boolean isPreview);
	
	/**
	 * EQ设置
	 * @param data 参数数组
	 * */
	public void setEQTypes(byte[] data);
	/**
	 * balance设置
	 * @param front 参数前置
	 * @param rear 参数后置
	 * */
	public void setEQBalances(byte[] front, byte[] rear);
	/**
	 * 得到默认的媒体音量
	 * @return 媒体默认音量 
	 * */
	public int getDefaultMediaValue();

	public void setDvbtGain(int mDvbtGain);

	public void setDVDGain(int mDVDGain);

	public void setAppAUDIO(int id);

	public void setSysGain(byte[] type);

	public void set_ASP_CAMERA_NEEDMUTE(boolean cameraneedmute);

	public void set_ASP_Power_MUTE(boolean startmute);

	public void readDisc();

	public int getMediaGain();

	public void setRadioGain(int mRadioGain);
	/**
	 * Members declared without public are still implicitly public and abstract, like every
	 * interface method.
	 */
	void setVolumeValue(int vol);
	void setSoundMixScale(int id);
	public void setIsSoundMix(byte[] data,String effect);
	public void setIsSoundMix(boolean isSoundMix);
	public void setforTEST(int value);
	public void setMedaiGain(int mMedaiGain);
	
	public void setRadioMute(boolean mute);
	void set_ASP_Force_unmute_for_test(boolean isStart);
	/**
	 * A final modifier on an interface parameter does not bind implementers; they may declare the
	 * parameter non-final.
	 */
	public void setAV1Gain(final int gain);
	public void set_temp_MUTE(final int id);
	public boolean getIsSoundMix();
	public int getSoundMixScale();
	/**
	 * TALK channel  控制接口  
	 * @param cmd 是否开始通话
	 * @param channelID 通道
	 **/ 
	void setTalkStatus(boolean cmd, int channelID);
	
	/**
	 * 静音控制
	 */
	void muteSystem(boolean cmd);
	
	public int getDvbtGain();
	public int getRadioGain();
	public int getAV1Gain();
	public int getDVDGain();
	
	void gpioMute(int type);
	public void setSubSwitch(byte[] data,String effect,boolean isPreview);
	/**
	 * The preview argument is an int here but a boolean in setSubSwitch and setLoudness, so
	 * callers must pass a number.
	 */
	public void setSubWFilter(byte[] data,String effect,int isPreview);
	public boolean getLoudness(byte[] data);
	public boolean getSubSwitch(byte[] data) ;
	public int getSubWFilter(byte[] data);
	public void setNaviGain(int naviGain);
	public void setNAVIAUDIO(boolean isnavi);
	public int getNaviGain();
	public boolean isNAVIAUDIO();
	public void requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID source,byte mainAUX,boolean needDelay);
	public void releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID source,byte mainAUX,boolean needMute);
	public void setPowerState(boolean open);
	public void releaseVideoChannel();
	
	public void setReversingMute(boolean config);

	public boolean getReversingMute();


	void playBeep();
	void setBeep(boolean enable);
	public boolean getBeep();
	public void setReverseState(boolean on);

	
	/**
	 * Implementations may throw any checked exception, so every caller must handle or declare
	 * Exception.
	 */
	public void switchEqActivity(PackageManager pkm) throws Exception;
	/**
	 * Has no members; it only gives receigerAudioCallback a type to accept.
	 */
	public interface AudioCallback{
		
	}
	public void muteSource();
	public void unmuteSource();
	/**
	 * Returns an int result code for I2C writes; the base adapter always reports 0.
	 */
	public int getAsp_I2C_WRITE_RESULT_CODE();
}
