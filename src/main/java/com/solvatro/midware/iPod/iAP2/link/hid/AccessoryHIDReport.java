/*
 * Outgoing control session message that carries one HID report for one HID component. The
 * constructor stores both values, and getParameter encodes them as two size-prefixed parameters:
 * the component ID first, then the report.
 */
package com.solvatro.midware.iPod.iAP2.link.hid;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.link.ControlSessionMessage;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;

public class AccessoryHIDReport extends ControlSessionMessage {
    private static final byte ID_HID_COMPONENT_IDENTIFIER = 0x00;
    private static final byte ID_HID_REPORT = 0x01;

    private Unsigned2Byte mHIDComponentID = null;
    private byte[] mHIDReport = null;

    public AccessoryHIDReport(Unsigned2Byte hidComponentID, byte[] hidReport) throws AccessoryParamException {
        super((short) 26626);
        // Rejecting null here lets getParameter use both fields without checks.
        if ((hidComponentID == null) || (hidReport == null))
            throw new AccessoryParamException("parameter is null!");
        this.mHIDComponentID = hidComponentID;
        this.mHIDReport = hidReport;
    }

    @Override
    protected byte[] getParameter() {
        // Each parameter size counts 4 header bytes plus its value; a 3-byte report gives length 7
        // and a 6 + 7 = 13-byte buffer.
        int length = 4 + mHIDReport.length;
        byte[] data = new byte[6 + length];
        // fillData returns the offset after the component ID parameter, where the report parameter
        // starts.
        int index = IAP2Tools.fillData(data, 0, ID_HID_COMPONENT_IDENTIFIER, mHIDComponentID, 6);
        IAP2Tools.fillData(data, index, ID_HID_REPORT, mHIDReport, length);
        return data;
    }
}
