package com.solvatro.midware.constant;

/**
 * Callback through which the parking state is reported.
 */
public interface DTVListener {
    /**
     * isOn carries the reported parking state.
     */
    void reportParkingState(boolean isOn);
}
