package com.solvatro.midwareproxy.binder.service;

import com.solvatro.midwareproxy.binder.callback.IMediaScannerCallBackInterface;

interface IMediaScannerInterface {
    int getScanningState(String path);
    boolean startSanFile(String path);
    void registerCallBack(IMediaScannerCallBackInterface callback);
}
