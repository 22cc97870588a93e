/*
 * Lazily builds one shared audio controller and returns the same instance on every later call. The
 * concrete adapter is picked once, on the first call, by checking boolean shared settings in a
 * fixed priority order.
 */
package com.solvatro.midware.audio;

import android.app.DefaultSharedUtil;

import com.solvatro.midware.audio.asp.AspControl.MPUCtrlAspAdapter;
import com.solvatro.midware.audio.asp.AspControl.PT2312MPUCtrlAspAdapter;
import com.solvatro.midware.audio.asp.McuControl.McuCtrlAspAdapter;
import com.solvatro.midware.audio.dsp.DspAdapter;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

/**
 * 音效集合管理
 */
public class AudioSourceManager {
    /**
     * Stays null until the first getManager call and is never reset afterwards; the class-level
     * lock keeps concurrent first calls from creating two adapters.
     */
    private static CompInterface mCompInterface=null;
    public static CompInterface getManager(){
        synchronized(AudioSourceManager.class){
            if(mCompInterface==null){
                // Order matters: if several flags are true, the earliest match wins, so DSP
                // outranks both MPU-control variants.
                if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())){//if dsp, then use it
                    mCompInterface=new DspAdapter();
                }else if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ISASP7719MPUCONTROL.getKey())){
                    mCompInterface=new MPUCtrlAspAdapter();
                }else if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ISASPPT2312MPUCONTROL.getKey())){
                    mCompInterface=new PT2312MPUCtrlAspAdapter();
                }else{
                    // Fallback when none of the three flags is true.
                    mCompInterface=new McuCtrlAspAdapter();
                }
            }
            return mCompInterface;
        }
    }
}
