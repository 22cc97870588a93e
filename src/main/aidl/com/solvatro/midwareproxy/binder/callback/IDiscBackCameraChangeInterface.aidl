package com.solvatro.midwareproxy.binder.callback;

/** Registered with the disc player service: it asks the holder of the video to leave or resume it for the back camera. */
interface IDiscBackCameraChangeInterface {
    void backcamerarequestVideoExit();
    void backcamerarequestVideoFResume();
}
