package com.solvatro.midwareproxy.iPod.aidl;

interface DigitalAudioEventListener {
    void trackNewAudioAttributes(int sampleRate, int soundCheck, int trackVolAdj);
}
