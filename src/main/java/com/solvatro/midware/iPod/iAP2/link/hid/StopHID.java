/*
 * Outgoing control session message that stops one HID component and carries only its 2-byte
 * component ID.
 */
package com.solvatro.midware.iPod.iAP2.link.hid;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.link.ControlSessionMessage;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;

public class StopHID extends ControlSessionMessage {
    private static final byte ID_HID_COMPONENT_IDENTIFIER = 0x00;

    private Unsigned2Byte mHIDComponentID = null;

    public StopHID(Unsigned2Byte hidComponentID) throws AccessoryParamException {
        super((short) 26627);
        this.mHIDComponentID = hidComponentID;
    }

    @Override
    protected byte[] getParameter() {
        // Six bytes: the component ID parameter with 4 header bytes and a 2-byte value, the same
        // encoding StartHID and AccessoryHIDReport use for it.
        byte[] data = new byte[6];
        IAP2Tools.fillData(data, 0, ID_HID_COMPONENT_IDENTIFIER, mHIDComponentID, 6);
        return data;
    }
}
