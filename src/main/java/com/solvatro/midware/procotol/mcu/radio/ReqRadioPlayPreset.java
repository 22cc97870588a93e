/*
 * Builds five-byte MCU_KEY_CONTROL_0C requests to the MCU peer that select a radio preset, and a
 * MCU_MPU_RADIO_SET_IDX_FREQ_10 request that carries a preset list. Both methods follow the call
 * order used with ReqSimpleHandler: requestInit with peer, message id and length, then one
 * writeParaData per byte, then sendRequest. The order matters because the payload bytes go into
 * the request opened by requestInit. No reply is parsed here. Some playPreset values also play a
 * beep through SettingService after the request is sent.
 */
package com.solvatro.midware.procotol.mcu.radio;

import android.os.RemoteException;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;
import com.solvatro.midware.setting.SettingService;

public class ReqRadioPlayPreset extends ReqSimpleHandler {

    private String TAG = ReqRadioPlayPreset.class.toString();

    /**
     * Maps presetNum onto a fixed pair of leading bytes followed by three zero bytes. Values that
     * match no branch (10, 16 to 20, or anything above 26) fall through and send nothing. Values
     * below 10, including negatives, send first byte 10 with presetNum itself as the second byte
     * after an 8-bit cast, so 3 sends 10,3,0,0,0.
     */
    protected void playPreset(int presetNum) {
        if (presetNum < 10) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 10);
            this.writeParaData((byte) (presetNum));
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
        } else if (presetNum == 11) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
        } else if (presetNum == 12) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 1);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
        } else if (presetNum == 13) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 2);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
        } else if (presetNum == 14) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 3);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
        } else if (presetNum == 15) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 4);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
        } else if (presetNum == 21) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 9);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
            // The beep runs after sendRequest, so the request has already been sent if the remote
            // call fails. A RemoteException is only printed, not rethrown.
            try {
                SettingService.getSettingServiceImpl().playBeep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (presetNum == 22) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 9);
            this.writeParaData((byte) 1);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
            try {
                SettingService.getSettingServiceImpl().playBeep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (presetNum == 23) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 9);
            this.writeParaData((byte) 2);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
            try {
                SettingService.getSettingServiceImpl().playBeep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (presetNum == 24) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 9);
            this.writeParaData((byte) 3);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
            try {
                SettingService.getSettingServiceImpl().playBeep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (presetNum == 25) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 9);
            this.writeParaData((byte) 4);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
            try {
                SettingService.getSettingServiceImpl().playBeep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (presetNum == 26) {
            this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 5);
            this.writeParaData((byte) 9);
            this.writeParaData((byte) 5);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            this.writeParaData((byte) 0);
            sendRequest();
            try {
                SettingService.getSettingServiceImpl().playBeep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes a fixed length of 60 to requestInit and writes one byte per array element. Each int
     * keeps only its low 8 bits, so 300 is sent as 44 and -1 as 0xFF. An empty array sends a
     * request with no payload bytes written. A null array throws after requestInit and before
     * sendRequest.
     */
    protected void savePreset(int[] presetList) {

        this.requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_MPU_RADIO_SET_IDX_FREQ_10, 60);
        for (int i = 0; i < presetList.length; i++) {
            this.writeParaData((byte) presetList[i]);
        }
        sendRequest();
    }
}
