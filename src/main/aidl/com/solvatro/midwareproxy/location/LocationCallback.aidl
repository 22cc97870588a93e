package com.solvatro.midwareproxy.location;

interface LocationCallback {
    void getSpeed(int speed);
    void getLoc(double longitude, double latitude);
    void getBear(float bearing);
    void getBearAndAltitude(float bearing, double altitude);
    void getAltitude(double altitude);
    void getMaxSatelliteCount(int count);
}
