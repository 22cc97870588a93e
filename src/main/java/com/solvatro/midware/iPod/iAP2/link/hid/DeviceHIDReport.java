/*
 * Incoming HID report parsed from a control session message. parse hands the parameter area to
 * onParameterParse, which walks the size-prefixed parameters. It keeps the component ID and the
 * report bytes for the getters, and either stays null if its parameter is absent.
 */
package com.solvatro.midware.iPod.iAP2.link.hid;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.link.ControlSessionMessage;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class DeviceHIDReport extends ControlSessionMessage {
    private static final byte ID_HID_COMPONENT_IDENTIFIER = 0x00;
    private static final byte ID_HID_REPORT = 0x01;

    private Unsigned2Byte mHIDComponentID = null;
    private byte[] mHIDReport = null;

    public DeviceHIDReport(byte[] parameters) throws AccessoryParamException, ProtocolDataParserException {
        parse(parameters);
    }

    public Unsigned2Byte getHIDComponent() {
        return mHIDComponentID;
    }

    public byte[] getHIDReport() {
        return mHIDReport;
    }

    @Override
    protected void onParameterParse(byte[] parameters, int index) throws AccessoryParamException {
        // Loops while at least two bytes remain for the size field; a later parameter with the
        // same ID overwrites an earlier one.
        while (index < parameters.length - 1) {
            short ParameterSize = CommonTools.byteToShort(parameters[index], parameters[index + 1]);
            // A size below 4, including one that reads negative as a short, cannot hold the size
            // and ID fields and would stall the loop at 0. A size beyond the remaining bytes would
            // overrun the array, so either case ends parsing and keeps what was already read.
            if (ParameterSize < 4 || ParameterSize > parameters.length - index)
                break;
            short ParameterID = CommonTools.byteToShort(parameters[index + 2], parameters[index + 3]);
            switch (ParameterID) {
                case ID_HID_COMPONENT_IDENTIFIER:
                    // A component parameter shorter than 6 bytes has no 2-byte value and leaves
                    // the field unchanged.
                    if (ParameterSize >= 6)
                        mHIDComponentID = new Unsigned2Byte(CommonTools.byteToInt((byte) 0x00, (byte) 0x00, parameters[index + 4], parameters[index + 5]));
                    break;
                case ID_HID_REPORT:
                    // A parameter of size 7 yields a 3-byte report; the bounds check above keeps
                    // the copy inside the array.
                    int length = ParameterSize - 4/* 2个length和2个paramID */;
                    mHIDReport = new byte[length];
                    for (int i = 0; i < length; i++)
                        mHIDReport[i] = parameters[index + 4 + i];
                    break;
                default:
                    break;
            }
            // Unknown IDs reach here too and are skipped by their size.
            index += ParameterSize;
        }

    }
}
