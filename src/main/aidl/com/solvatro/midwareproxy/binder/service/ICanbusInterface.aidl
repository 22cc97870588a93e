package com.solvatro.midwareproxy.binder.service;

// Served by the canbus app (com.solvatro.canbus/.CanbusMsgService). The audio part writes the call
// its SpeechMangerService makes; the canbus part's calls (canbusInfoChange, the *InfoChange reports...)
// belong in this interface too.
interface ICanbusInterface {
    void actionControl(String action);
}
