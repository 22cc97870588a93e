package com.solvatro.midwareproxy.iPod.aidl;

import com.solvatro.midwareproxy.iPod.RemoteEvent;

interface DisplayRemoteLingoRetListener {
    void remoteEventNotification(in RemoteEvent event);
}
