package com.solvatro.midwareproxy.misc.aidl;

interface INMEACallback {
    void onNMEAChange(String nmeaStr);
    void onPASCDChange(String speed, String gear);
}
