/*
 * Sends key-control commands to the MCU, each as one request whose payload is a key byte array.
 * Each static helper builds its own instance, fills in a fixed or caller-supplied key array and
 * passes it to setControlKey, which sizes the request to the array length, sets the array as
 * parameter data and sends it without a notifier, so no reply is parsed in this class.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_KEY_CONTROL_REQ_0x0C extends ReqSimpleHandler {

    /**
     * Builds a new handler on every call; the key is the fixed pair 0xC2 0x01, and mcuUnmuteRca
     * differs only in its second byte, 0x00.
     */
    protected static void mcuMuteRca(){
        MCU_KEY_CONTROL_REQ_0x0C test = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = {(byte)0xC2,(byte)0x01};
        test.setControlKey(key);
    }

    protected static void mcuUnmuteRca(){
        MCU_KEY_CONTROL_REQ_0x0C test = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = {(byte)0xC2,(byte)0x00};
        test.setControlKey(key);
    }

    protected static void reqCanbusInfo(byte []status){
        // Prefixes the caller's bytes with 0xC5: status {0x01, 0x02} becomes {0xC5, 0x01, 0x02},
        // three bytes long; a null status throws NullPointerException here before anything is
        // sent.
        byte realStatus[] = new byte[status.length+1];
        realStatus[0] = (byte)0xC5;//CAR CAN BUS
        for (int i = 1; i <= status.length; i++) {
            realStatus[i] = (byte) status[i - 1];
        }

        MCU_KEY_CONTROL_REQ_0x0C canbus = new MCU_KEY_CONTROL_REQ_0x0C();
        canbus.setControlKey(realStatus);
    }


    protected static void reqMcuKey(byte []status) {
        // Copies status into a new array of the same length, so the request is given its own array
        // rather than the caller's.
        byte realStatus[] = new byte[status.length];
        for (int i = 0; i < status.length; i++) {
            realStatus[i] = (byte) status[i];
        }


        MCU_KEY_CONTROL_REQ_0x0C canbus = new MCU_KEY_CONTROL_REQ_0x0C();
        canbus.setControlKey(realStatus);
    }

	/**
	 * The first byte 0xAA is shared with setSystemBlackoutOn; only the second byte differs, 0x00
	 * here and 0x01 there.
	 */
	protected static void setSystemBlackoutOff() {
	    MCU_KEY_CONTROL_REQ_0x0C setMCUSystemBlackoutOff = new MCU_KEY_CONTROL_REQ_0x0C();
		byte key[] = new byte[2];
		key[0] = (byte)0xAA;
		key[1] = (byte)0x00;
        setMCUSystemBlackoutOff.setControlKey(key);
    }

    protected static void setSystemBlackoutOn() {
        MCU_KEY_CONTROL_REQ_0x0C setMCUSystemBlackoutOn = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = new byte[2];
        key[0] = (byte)0xAA;
        key[1] = (byte)0x01;
        setMCUSystemBlackoutOn.setControlKey(key);
    }

    /**
     * Mute uses first byte 0xA6 and unmute 0xA9, each followed by a second byte of 0x00.
     */
    protected static void setSystemMute() {
        MCU_KEY_CONTROL_REQ_0x0C setMCUSystemMute = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = new byte[2];
        key[0] = (byte)0xA6;
        key[1] = (byte)0x00;
        setMCUSystemMute.setControlKey(key);
    }

    protected static void setSystemUnmute() {
        MCU_KEY_CONTROL_REQ_0x0C setSystemUnmute = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = new byte[2];
        key[0] = (byte)0xA9;
        key[1] = (byte)0x00;
        setSystemUnmute.setControlKey(key);
    }

    /**
     * Increase and decrease share first byte 0xAF; decrease sends 0x01 and increase 0x00 as the
     * second byte.
     */
    protected static void setVolumeDecrease() {
        MCU_KEY_CONTROL_REQ_0x0C setVolumeDecrease = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = new byte[2];
        key[0] = (byte)0xAF;
        key[1] = (byte)0x01;
        setVolumeDecrease.setControlKey(key);
    }

    protected static void setVolumeIncrease() {
        MCU_KEY_CONTROL_REQ_0x0C setVolumeIncrease = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = new byte[2];
        key[0] = (byte)0xAF;
        key[1] = (byte)0x00;
        setVolumeIncrease.setControlKey(key);
    }

    /**
     * The caller's value goes out unchanged as the second byte after 0xB0, so any byte value, -128
     * to 127 as Java sees it, is sent as given.
     */
    protected static void setVolumeValue(byte value) {
        MCU_KEY_CONTROL_REQ_0x0C setVolumeValue = new MCU_KEY_CONTROL_REQ_0x0C();
        byte key[] = new byte[2];
        key[0] = (byte)0xB0;
        key[1] = value;     // value
        setVolumeValue.setControlKey(key);
    }

    protected void setControlKey(byte[] controlKey) {
        // A null key sends nothing and reports nothing; an empty array still goes out as a request
        // with length 0.
        if(null == controlKey){
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, controlKey.length);
        setParaData(controlKey);
        // The no-argument sendRequest is used, so no MsgNotifier is attached to this request.
        sendRequest();
    }
}
