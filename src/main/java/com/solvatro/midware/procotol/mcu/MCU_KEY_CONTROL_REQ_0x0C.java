/*
 * Builds and sends MCU key-control requests. Each static helper creates a fresh handler, assembles
 * a parameter byte array and passes it to setControlKey. setControlKey starts a request for the
 * MCU peer with message ID MCU_KEY_CONTROL_0C, sized to that array, then attaches the bytes and
 * sends them. Since every request gets its own instance, nothing carries over between calls.
 */
package com.solvatro.midware.procotol.mcu;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public final class MCU_KEY_CONTROL_REQ_0x0C extends ReqSimpleHandler {

    /**
     * A null array is ignored and no request is started; the request length comes from the array,
     * so an empty array sends a request with no parameter bytes.
     */
    protected void setControlKey(byte[] paraData) {
        if (paraData == null) {
            return;
        }
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C,
                paraData.length);
        setParaData(paraData);
        sendRequest();
    }

    // 静音
    protected static void setSystemMute() {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xA6, 0x00});
    }

    // 取消静音
    protected static void setSystemUnmute() {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xA9, 0x00});
    }

    // 系统音量增加
    protected static void setVolumeIncrease() {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xAF, 0x00});
    }

    // 系统音量减少
    protected static void setVolumeDecrease() {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xAF, 0x01});
    }

    // 设定系统音量
    protected static void setVolumeValue(byte value) {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xB0, value});
    }

    // 打开黑屏
    protected static void setSystemBlackoutOn() {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xAA, 0x01});
    }

    // 关闭黑屏
    protected static void setSystemBlackoutOff() {
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(new byte[]{(byte) 0xAA, 0x00});
    }

    /**
     * 发送CANBUSINFO里的数据给MCU（前面加上0xC5）
     *
     * @param task MCU需要的数据
     */
    protected static void reqCanbusInfo(byte[] task) {
        // Builds an array one byte longer with 0xC5 in front; for task {0x12, 0x34} the sent bytes
        // are {0xC5, 0x12, 0x34}. task must not be null.
        byte[] canbus_info = new byte[task.length + 1];
        canbus_info[0] = (byte) 0xC5;
        for (int i = 1; i <= task.length; i++) {
            canbus_info[i] = task[i - 1];
        }
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(canbus_info);
    }

    protected static void reqMcuKey(byte[] task) {
        // Copies task so the request holds its own array, unaffected by later changes the caller
        // makes to task.
        byte[] data = new byte[task.length];
        for (int i = 0; i < task.length; i++) {
            data[i] = task[i];
        }
        new MCU_KEY_CONTROL_REQ_0x0C().setControlKey(data);
    }

}
