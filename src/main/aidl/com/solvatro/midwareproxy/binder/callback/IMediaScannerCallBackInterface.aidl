package com.solvatro.midwareproxy.binder.callback;

interface IMediaScannerCallBackInterface {
    void fileSaveUpdateMusic(String path);
    void fileSaveUpdateVideo(String path);
    void fileSaveUpdateImage(String path);
}
