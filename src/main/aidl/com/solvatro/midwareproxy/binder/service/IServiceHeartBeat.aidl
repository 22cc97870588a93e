package com.solvatro.midwareproxy.binder.service;

// Served by RunService.onBind: other apps check that the middleware is alive.
interface IServiceHeartBeat {
    int getBeatNum(int in_num);
}
