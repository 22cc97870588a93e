/*
 * Single-method callback for reporting whether the vehicle is in the parking state.
 */
package com.solvatro.midware.constant;

public interface DTVListener {
    void reportParkingState(boolean parking);
}
