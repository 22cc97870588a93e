/*
 * Carries out autotest commands on the Bluetooth service. Each callback fetches the service
 * singleton, returns quietly if it is absent or the input is empty, and otherwise forwards the
 * request. A name change sets the local adapter name, and a call number is dialled only when no
 * call is already in progress. An operation value is mapped onto AVRCP music controls or onto
 * answering and hanging up a call.
 */
package com.solvatro.midware.autotest;

import android.text.TextUtils;

import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.SettingConstantsDef;

public class BTAutoTestListener extends BaseAutoTestListener {

    public void onBTPinCodeChange(String BTPinCode) {
        if (BluetoothService.getBluetoothService() == null) {
            return;
        }
        if (TextUtils.isEmpty(BTPinCode)) {
            return;
        }
        if (BTPinCode.length() != 4) {
            return;
        } else {
            // 这里没有方法
        }
    }

    public void onBTNameChange(String BTName) {
        if (BluetoothService.getBluetoothService() == null) {
            return;
        }
        if (TextUtils.isEmpty(BTName)) {
            return;
        }
        BluetoothService.getBluetoothService().setBluetoothLocalAdapterName(BTName);
    }

    public void onBTCallNumberChange(String BTCallNumber) {
        if (BluetoothService.getBluetoothService() == null) {
            return;
        }
        if (TextUtils.isEmpty(BTCallNumber)) {
            return;
        }
        // Dialling is skipped while a call is active, so a repeated test command cannot start a
        // second call.
        if (BluetoothService.getBluetoothService().isBluetoothInCall()) {
            return;
        }
        BluetoothService.getBluetoothService().dialCallNumber(BTCallNumber);
    }

    public void onBTOprateChange(SettingConstantsDef.AutoTestBTOprate autoTestBTOprate) {
        if (BluetoothService.getBluetoothService() == null) {
            return;
        }
        switch (autoTestBTOprate) {
            // Pause and play both map to the same avrcpPlayPause request.
            case music_pause:
            case music_play:
                BluetoothService.getBluetoothService().avrcpPlayPause();
                break;
            case music_prev:
                BluetoothService.getBluetoothService().avrcpPlayPrev();
                break;
            case music_next:
                BluetoothService.getBluetoothService().avrcpPlayNext();
                break;
            case phone_answer:
                BluetoothService.getBluetoothService().answerCall();
                break;
            case phone_hangup:
                BluetoothService.getBluetoothService().handupCall();
                break;
            // Any other operation value is ignored.
            default:
                break;
        }
    }

}
