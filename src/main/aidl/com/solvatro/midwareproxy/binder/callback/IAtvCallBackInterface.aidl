package com.solvatro.midwareproxy.binder.callback;

interface IAtvCallBackInterface {
    void reportChannelStatus(int currentChannel, int totalChannel, int searchType, int tvSystem);
    void reportChannelFrequncy(float frequency);
    void reportChannelList(float frequency);
    void reportParkingState(boolean parking);
}
