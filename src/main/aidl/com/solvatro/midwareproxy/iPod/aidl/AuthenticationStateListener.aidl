package com.solvatro.midwareproxy.iPod.aidl;

interface AuthenticationStateListener {
    void authenticationState(int state, byte mfiProtocol);
}
