package com.solvatro.midwareproxy.binder.service;

import com.solvatro.midwareproxy.binder.callback.IAtvCallBackInterface;

interface IAtvInterface {
    void tv_system_change();
    void tv_req_info();
    void goto_channel(int num);
    void search_all();
    void search_up_channel();
    void search_down_channel();
    void search_next_channel();
    void search_prev_channel();
    void registerCallBack(IAtvCallBackInterface callbackInterface);
    boolean getParkingState();
}
