/*
 * Base type for iAP2 messages. Subclasses accept a link control byte and sequence and
 * acknowledgement numbers, and produce the serialized bytes. execute serializes through
 * toByteArray, logs the bytes in hex and writes them through the current accessory's function
 * mode, then logs the write result.
 */
package com.solvatro.midware.iPod.iAP2;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.iAP2.link.ControlByte;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public abstract class IMessage {
    private static final String TAG = "IAP2Message";
    private static final int USB_HEAD_LEN = 1;

    public abstract void setControByte(ControlByte controlByte);

    public abstract void setPacketAcknowledgementNumber(Unsigned1Byte unsigned1Byte);

    public abstract void setPacketSequenceNumber(Unsigned1Byte unsigned1Byte);

    public abstract byte[] toByteArray();

    public void execute() {
        byte[] byteArray = toByteArray();
        // Nothing is written when the message could not be built.
        if (byteArray == null) {
            Trace.e(TAG, "Send Command is NULL!");
            return;
        }
        CommonTools.printByteArrayInHex("Send Command [" + getClass().getSimpleName() + "]: ", byteArray);
        // A negative return from iPodWrite counts as failure; zero or above is logged as success.
        int iPodWrite = Accessory.getAccessory().getFunctionMode().iPodWrite(byteArray);
        if (iPodWrite < 0) {
            Trace.e(TAG, "Send Command failed, ret:" + iPodWrite);
        } else {
            Trace.e(TAG, "Send Command success!");
        }
    }
}
