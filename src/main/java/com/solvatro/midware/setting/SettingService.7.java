package com.solvatro.midware.setting;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.HashMap;

/**
 * Holds the raw MCU setting, gain and EQ-balance byte arrays that the binder methods read and
 * patch in place.
 */
public class SettingService {

    private static ThreadHandler mHandler;
    public static final String TAG = SettingService.class.getSimpleName();

    public byte[] mGains;
    public byte[] mSettings;
    public byte[] mEQBalances;
    private ContentObserver mBackCarVolumeContentObserver;
    private ContentObserver mBootloadContentObserver;
    private final BroadcastReceiver playBuzzerReceiver;
    private enum MSG_ID {
        MCU_SETTINGS, MCU_SETTINGS_IND, MCU_AUDIO_IND,MCU_SWC_IND,MCU_AUDIO,MCU_SWC_INFO,MCU_SWC_LONGKEY_INFO,MCU_KEY_IND,MCU_DEBUG_IND,MCU_MOTOR_INFO,PLAY_BEEP_END,MCU_PNL_IND,MCU_PNL_INFO,MCU_TEST_ITEM,TEST_ITEM,PLAY_BEEP_ON_TIME_DSP,SYNC_GAIN_FROM_MPU_TO_MCU
    }
	public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;
	public static final HashMap<String, int[]> CMD18_OPTIONS;

    /**
     * Binder side of ISettingInterface. Its constructor loads the settings and registers the MCU
     * report notifiers, the buzzer receiver and two Settings.System observers.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

        private ThreadHandler McuCmdHandler;
        SettingServiceImpl() {
            McuCmdHandler = new ThreadHandler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("ReportKeySensitivity", "McuCmdHandler_wai");
                    Bundle data = (Bundle) msg.obj;
                    // msg.what is read as a Constant.MESSAGE_ID ordinal, so this handler only
                    // decodes notifiers whose mWhat comes from that enum, as the key-sensitivity
                    // one does. Reordering that enum or posting another what value breaks the
                    // lookup or throws.
                    Constant.MESSAGE_ID ME_ID = Constant.MESSAGE_ID.values()[msg.what];
                    switch (ME_ID) {
                        case MPU_MCU_KEY_SENSITIVITY_0xF4:
                            Log.e("ReportKeySensitivity", "McuCmdHandler");
                            byte[] keysensitivity = data.getByteArray("keysensitivity");
                            Intent intent = new Intent();
                            intent.setAction("com.solvatro.controller.sensitivity");
                            Bundle dataBundle = new Bundle();
                            dataBundle.putByteArray("keysensitivity", keysensitivity);
                            intent.putExtras(dataBundle);
                            // The byte array is forwarded unchanged under the same key.
                            RunService.getGlobalContext().sendBroadcast(intent);
                            break;

                        default:
                            break;
                    }
                }
            };

            // Any exception stops the remaining registrations, the buzzer receiver and both
            // content observers; it is only printed.
            try {
                //set Audio call back
                AudioSourceManager.getManager().receigerAudioCallback(mcuCtrlAspAudioCallBack);
                Thread.sleep(1000);
                getSysSetting();
                // 注册各项内容
    			MsgNotifier notifierSettings = new MsgNotifier();
    			// The notifier keeps whatever mHandler holds at this moment; assigning the static
    			// field later does not reach notifiers already registered.
    			notifierSettings.mHandler = mHandler;
    			// Reports arrive with what equal to a MSG_ID ordinal, so adding or reordering
    			// MSG_ID entries shifts every registered code.
    			notifierSettings.mWhat = SettingService.MSG_ID.MCU_SETTINGS_IND.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptSysSetting(notifierSettings);

                MsgNotifier notifierMcuDebug = new MsgNotifier();
                notifierMcuDebug.mHandler = mHandler;
                notifierMcuDebug.mWhat = SettingService.MSG_ID.MCU_DEBUG_IND.ordinal();
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptMCU_DEBUG_IND(notifierMcuDebug);

                requestAudio();
    			//audio
    			MsgNotifier notifierAudio = new MsgNotifier();
    			notifierAudio.mHandler = mHandler;
    			notifierAudio.mWhat = SettingService.MSG_ID.MCU_AUDIO_IND.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.McuCmd.class).MCU_AUDIO_IND_0x8A_registNotifier(notifierAudio);
    			
    			// 注册测试模式的各项内容
    			MsgNotifier notifierTestItem = new MsgNotifier();
    			notifierTestItem.mHandler = mHandler;
    			notifierTestItem.mWhat = SettingService.MSG_ID.TEST_ITEM.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).registNotifier_F3(notifierTestItem);

    			MsgNotifier notifierMcuTestItem = new MsgNotifier();
    			notifierMcuTestItem.mHandler = mHandler;
    			notifierMcuTestItem.mWhat = SettingService.MSG_ID.MCU_TEST_ITEM.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).registMsgNotifier_0xF1(notifierMcuTestItem);
    			
    			MsgNotifier notifierMcuIND = new MsgNotifier();
    			notifierMcuIND.mHandler = mHandler;
    			notifierMcuIND.mWhat = SettingService.MSG_ID.MCU_SWC_IND.ordinal();
    			McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptSwcInd(notifierMcuIND);

                MsgNotifier notifierMcuPnlIND = new MsgNotifier();
                notifierMcuPnlIND.mHandler = mHandler;
                notifierMcuPnlIND.mWhat = SettingService.MSG_ID.MCU_PNL_IND.ordinal();
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptPnlInd(notifierMcuPnlIND);
                
                MsgNotifier notifierMcuKeyIND = new MsgNotifier();
                notifierMcuKeyIND.mHandler = mHandler;
                notifierMcuKeyIND.mWhat = SettingService.MSG_ID.MCU_KEY_IND.ordinal();
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuKeyIND_0x8D(notifierMcuKeyIND);
                
                MsgNotifier notifierMcuKeyDelay = new MsgNotifier();
                notifierMcuKeyDelay.mHandler = McuCmdHandler;
                // This notifier targets McuCmdHandler, so its what is a Constant.MESSAGE_ID
                // ordinal, not a MSG_ID one.
                notifierMcuKeyDelay.mWhat = Constant.MESSAGE_ID.MPU_MCU_KEY_SENSITIVITY_0xF4.ordinal();
                McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).registReportKeySensitivityNotifier(notifierMcuKeyDelay);
                Log.e("ReportKeySensitivity", "startManager");
                
                IntentFilter playBuzzerFilter = new IntentFilter();
                playBuzzerFilter.addAction("com.solvatro.android.settings.ACTION_PLAY_BUZZER");
                playBuzzerFilter.addAction("com.solvatro.android.settings.ACTION_MENU_LONG_PRESS");
                RunService.getGlobalContext().registerReceiver(playBuzzerReceiver, playBuzzerFilter);
                RunService.getGlobalContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("SETTINGS_KEY_BACKCAR_VOLUME"), true, mBackCarVolumeContentObserver);
                RunService.getGlobalContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("SETTINGS_KEY_BOOTLOAD"), true, mBootloadContentObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private byte[] GetFactoryBytes()
        {
            // Layout is the group id followed by one mSettings byte per option index. Example:
            // indexes {3, 7, 200} with a 100-byte mSettings give [id, s[3], s[7], 0]; out-of-range
            // indexes stay 0.
            byte[] factoryArray = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length+1];
            factoryArray[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
            for (int j = 0; j < CMD18_OPTIONS.get("FACTORY_SETTING").length; j++) {
                if(CMD18_OPTIONS.get("FACTORY_SETTING")[j]<mSettings.length){
                    factoryArray[j+1] = (byte) mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[j]];
                }
            }
            return factoryArray;
        }

        
        private final int EQTYPE_USER = 0x06;


        private long lastTime; 

       
        private McuCtrlAspAdapter.McuCtrlAspAudioCallBack mcuCtrlAspAudioCallBack=new McuCtrlAspAdapter.McuCtrlAspAudioCallBack() {
        	
            @Override
            public boolean getIsSoundMix() {
                // In GPS-sync mode the value comes from the navi default and mSettings is not
                // consulted.
                if (isGpsSyncNotSaveInMcu()){
                    return getDefualtNaviMixNotSaveInMcu();
                }
                if(mSettings==null){
                    return false;
                }
                try {
                    // Bit 1 (0x02) of byte 45 is the mix flag; an array shorter than 46 bytes is
                    // caught and reads as false.
                    return (mSettings[45]&0x02) != 0 ? true : false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

           @Override
            public void setIsSoundMix(boolean on) {
               try {
                    if(mSettings==null){
                        return;
                    }
                    // An unchanged state returns without sending anything.
                    boolean isSoundMix=getIsSoundMix();
                    if(isSoundMix==on){
                        return;
                    }
                    // Bit 2 (0x04) of byte 45 is cleared on every change, not only bit 1. Example:
                    // 0x06 gives 0x02 with on=true and 0x00 with on=false.
                    mSettings[45] = (byte) (mSettings[45] & (0xFB));
                    if (on) {
                        mSettings[45] = (byte) (mSettings[45] | (0x02));
                    } else {
                        mSettings[45] = (byte) (mSettings[45] & (0xfd));
                    }
                    // Same [group id, bytes...] layout as GetFactoryBytes but without the bounds
                    // check; an index past mSettings throws, is caught, nothing is sent and byte
                    // 45 keeps its new local value.
                    byte[] destArray=new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                    destArray[0]=CMD18_OPTIONS_VALUE.get("GENERAL");
                    for(int i=0;i<CMD18_OPTIONS.get("GENERAL").length;i++){
                        destArray[i+1]=(byte)mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                   AudioSourceManager.getManager().setIsSoundMix(destArray,null);
               } catch (Exception e) {
                    e.printStackTrace();
                }
               // Reached only when the try did not return early. In GPS-sync mode getIsSoundMix
               // reads the navi default, so the default is written only when it still differs from
               // the requested state.
               if (isGpsSyncNotSaveInMcu()&& getIsSoundMix()!= on){
                   setDefualtNaviMixNotSaveInMcu(on);
               }
            }

            @Override
            public boolean getReversingMute() {
                if (mSettings!=null){
                    int reversingMuteValue=-1;
                    try {
                        // An exception leaves -1, which reads as false.
                        reversingMuteValue=getIntFromByteWithBit( mSettings[0], 2, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return reversingMuteValue==1?true:false;
                }
                return false;
            }

           @Override
           public void setReversingMute(boolean on) {
               try {
                    if(mSettings==null){
                        return;
                    }
                    if(on!=getReversingMute()){
                        // Replaces bit 2 of byte 0 by subtracting its current weight and adding
                        // the new one, leaving other bits as they are. Example: 0x05 with on=false
                        // gives 5 - 4 + 0 = 0x01.
                        mSettings[0] =(byte) (getIntFromByteWithBit(mSettings[0],0,8)-(getIntFromByteWithBit(mSettings[0],2, 1)<<2)+((on?1:0)<<2));
                        byte[] destArray=new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                        destArray[0]=CMD18_OPTIONS_VALUE.get("GENERAL");
                        for(int i=0;i<CMD18_OPTIONS.get("GENERAL").length;i++){
                            destArray[i+1]=(byte)mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                        }
                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(destArray, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getAV1Gain() {
            	 try {
                     if (mGains != null) {
                    	 // Byte 12 holds AV1's raw gain index; any failure while mapping it
                    	 // returns -1.
                    	 return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[12],0, 8));
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 return -1;
            }

            @Override
            public int getDVDGain() {
                try {
                    if (mGains != null) {
                		SolvatroLog.d(TAG + "_getDVDGain", ""+FgeString.bytes2HexString(mGains, mGains.length));
                        // Byte 1 holds the DVD gain index.
                        return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[1],0, 8));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }



            @Override
            public int getDvbtGain() {
                try {
                    if (mGains != null) {
                        // Byte 8 holds the DVBT gain index.
                        return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[8],0, 8));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }

            @Override
            public int getRadioGain() {
                try {
                    if (mGains != null) {
                		SolvatroLog.d(TAG + "_getRadioGain", ""+FgeString.bytes2HexString(mGains, mGains.length));
                        // Byte 5 holds the radio gain index.
                        return SettingConstantsDef.INPUTGAIN.get(getIntFromByteWithBit(mGains[5],0, 8));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }

            @Override
            public void setAV1Gain(int gain) {
                try {
                    if (mGains == null) {
                        return;
                    }
                    // A failed read returns -1, so a request for -1 also returns here without
                    // writing.
                    if (getAV1Gain() == gain) {
                        return;
                    }
                    // Reverse lookup from gain value to raw byte; -1 means the gain is not in
                    // INPUTGAIN and nothing is stored or sent.
                    int position=SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if(position!=-1) {
                    	mGains[12] = (byte) position;
                        // The whole gain array is sent, so every source's gain goes out with this
                        // one change.
                        AudioSourceManager.getManager().setSysGain(mGains);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void setDVDGain(int gain) {
                try {
                    if (mGains == null) {
                        return;
                    }
                    if (gain == getDVDGain()) {
                        return;
                    }
                    int position=SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if(position!=-1) {
                        mGains[1] = (byte) position;
                        AudioSourceManager.getManager().setSysGain(mGains);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void setDvbtGain(int gain) {
                SolvatroLog.d(TAG + "_setDvbtGain11", ""+gain);
                try {
                    if (mGains == null) {
                        return;
                    }
                    if (gain == getDvbtGain()) {
                        return;
                    }
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if (position != -1) {
                        mGains[8] = (byte) position;
                        AudioSourceManager.getManager().setSysGain(mGains);
                		SolvatroLog.d(TAG + "_setDvbtGain1122", ""+gain);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SolvatroLog.d(TAG + "_setDvbtGain1133", ""+gain);

                }
            }

            @Override
            public void setRadioGain(int gain) {
            	SolvatroLog.d(TAG + "_setRadioGain00", ""+gain);
                try {
                    if (mGains == null) {
                        return;
                    }
                	SolvatroLog.d(TAG + "_setRadioGain1111", ""+gain);
                    if ( gain  == getRadioGain()) {
                        return;
                    }
                    int position=SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain);
                    if(position!=-1){
                        mGains[5]=(byte)position;
                        AudioSourceManager.getManager().setSysGain(mGains);
                		SolvatroLog.d(TAG + "_setRadioGain3333", ""+gain);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

			@Override
			public boolean getBeep() {
    	        if(mSettings!=null) {
                    try {
                        return(getIntFromByteWithBit(mSettings[0], 1, 1) > 0 ? true : false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
				return false;
			}

			@Override
			public void setBeep(boolean on) {
                try {
                    if (mSettings == null) {
                        return;
                    }
                    boolean beepValue=getBeep();
                    if (beepValue==on) {
                        return;
                    }
                    // Same single-bit replacement for bit 1. Example: 0x03 with on=false gives 3 -
                    // 2 + 0 = 0x01.
                    mSettings[0] =(byte) (getIntFromByteWithBit(mSettings[0],0,8)-((beepValue?1:0)<<1)+((on?1:0)<<1));
                    byte[] destArray=new byte[CMD18_OPTIONS.get("GENERAL").length+1];
                    destArray[0]=CMD18_OPTIONS_VALUE.get("GENERAL");
                    for(int i=0;i<CMD18_OPTIONS.get("GENERAL").length;i++){
                    	destArray[i+1]=(byte)mSettings[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(destArray,"setBeep");
                } catch (Exception e) {
                    e.printStackTrace();
                }
				
			}

			@Override
			public void playBeep() {
	               // Calls less than 300 ms after the last accepted one are dropped. lastTime is
	               // updated before the beep setting is checked, so a call with beep off still
	               // starts a new window.
	               long currentTime = SystemClock.elapsedRealtime();
	                if (currentTime - lastTime < 300) { //处理快速连续点击
	                    return;
	                }
	                lastTime = currentTime;
	                try {
	                    if (getBeep()) {
	                        // Removing any pending PLAY_BEEP_END first keeps only one queued, due
	                        // 1000 ms after the latest beep.
	                        mHandler.removeMessages(MSG_ID.PLAY_BEEP_END.ordinal());
	                        GpioOperator.getGpioOperator().setMute(129);
	                        mHandler.sendEmptyMessageDelayed(MSG_ID.PLAY_BEEP_END.ordinal(), 1000);
	                        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xa5, (byte) 0x00});
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
			}

            @Override
            public int getVolumeValue() {
                if(mSettings!=null) {
                    try {
                        // A null or short mEQBalances is caught and gives 0. Bytes are signed, so
                        // stored values above 127 come back negative.
                        return mEQBalances[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        };

}
}
