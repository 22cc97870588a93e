package com.solvatro.midwareproxy.iPod.aidl;

interface AuthenticationListener {
    void autenthicationResult(int state);
}
