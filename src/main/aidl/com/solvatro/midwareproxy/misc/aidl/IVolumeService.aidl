package com.solvatro.midwareproxy.misc.aidl;

interface IVolumeService {
    void notifyVolumeChange(boolean showMute, boolean showUnMute, int curVolume, int maxVolume);
    void notifyNaviVolumeChange(int keyType, int curVolume, int maxVolume);
}
