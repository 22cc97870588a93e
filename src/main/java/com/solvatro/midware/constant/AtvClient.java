/*
 * Callback interface through which frequency, channel list, channel status, parking state and
 * video status are reported.
 */
package com.solvatro.midware.constant;

public interface AtvClient {
    void reportChannelFrequncy(float frequency);

    void reportChannelList(float value);

    void reportChannelStatus(int value1, int value2, int value3, int value4);

    void reportParkingState(boolean parking);

    void reportVideoStatus(int type, int state, int format);
}
