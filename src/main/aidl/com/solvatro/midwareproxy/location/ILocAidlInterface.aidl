package com.solvatro.midwareproxy.location;

import com.solvatro.midwareproxy.location.LocationCallback;

interface ILocAidlInterface {
    void addCallBack(LocationCallback fun);
    void removeCallBack(LocationCallback fun);
    int getSpeed(int Speed);
}
