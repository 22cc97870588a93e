/*
 * Contract for every Bluetooth backend. BluetoothService creates one and calls Init(Context)
 * before handing it out, and callers then use it for call control, AVRCP playback, adapter naming
 * and module reset.
 */
package com.solvatro.midware.bluetooth;

import android.content.Context;

public interface IBluetoothService {
    public void Init(Context context);

    public void registerReceiver();

    public void unRegisterReceiver();

    public void avrcpPlayNext();

    public void avrcpPlayPrev();

    public boolean avrcpPlayPause();

    public boolean isTalking();

    public void answerCall();

    public void handupCall();

    public boolean isBluetoothInCall();

    public void setBluetoothLocalAdapterName(String name);

    public void dialCallNumber(String number);

    public void resetModule();
}
