package com.solvatro.midwareproxy.misc.aidl;

import com.solvatro.midwareproxy.misc.aidl.INMEACallback;
import com.solvatro.midwareproxy.misc.aidl.IOnDrResponseListener;
import com.solvatro.midwareproxy.misc.aidl.IRemoteDrListener;

interface IRemoteDrService {
    void addRemoteDrListener(IRemoteDrListener listener);
    void removeRemoteDrListener(IRemoteDrListener listener);
    void registerDrLocation(int nmeaType, INMEACallback callback);
    void unregisterDrLocation(int nmeaType);
    void registerOnDrResponseListener(IOnDrResponseListener listener);
    void unregisterOnDrResponseListener(IOnDrResponseListener listener);
    void setDrProperty(int nmeaType, String cmd);
}
