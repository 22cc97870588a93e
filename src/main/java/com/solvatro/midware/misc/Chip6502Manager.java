/*
 * Caches the last camera input port and TV-out value for the tuner JNI layer and defers applying
 * them while mCameraBspControl is true. setCameraBspControlexit clears that flag and pushes both
 * cached values through JniTunerUtil. After that, setChip6502PortCamerain and setChip6502PortTvOut
 * apply each new value immediately. setChip701PortCamerain always writes its port directly and
 * neither reads nor updates the cache.
 */
package com.solvatro.midware.misc;

import com.solvatro.midware.jni.JniTunerUtil;

public class Chip6502Manager {
    private static final String TAG = "Chip6502Manager";
    public static Chip6502Manager mChip6502Manager;
    public boolean mCameraBspControl=true;
    public Chip6502Manager() {
        last6502PortCamera=0;
        lastChip6502Tvout=3;
    }

    public static Chip6502Manager getInstance() {
        synchronized (Chip6502Manager.class) {
            if (null == mChip6502Manager) {
                mChip6502Manager = new Chip6502Manager();
            }
            return mChip6502Manager;
        }
    }

    public int last6502PortCamera=0;
    public int lastChip6502Tvout=3;
    /**
     * The cached values are applied even if no setter was called. The defaults are camera port 0
     * and TV-out 3, set in the constructor.
     */
    public void setCameraBspControlexit(){
        mCameraBspControl=false;
        JniTunerUtil.setCameraIn(last6502PortCamera);
        JniTunerUtil.setTvOut(lastChip6502Tvout);
    }
    public void setChip6502PortCamerain(int port){
        last6502PortCamera=port;
        if(!mCameraBspControl){
            JniTunerUtil.setCameraIn(last6502PortCamera);
        }
    }
    public void setChip6502PortTvOut(int tvOut){
        lastChip6502Tvout=tvOut;
        if(!mCameraBspControl){
            JniTunerUtil.setTvOut(lastChip6502Tvout);
        }
    }

    public void setChip701PortCamerain(int port){
        JniTunerUtil.setCameraIn(port);
    }
}
