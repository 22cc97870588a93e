/*
 * Outgoing control session message that starts an HID component. It records the component, vendor
 * and product IDs and a report descriptor. The descriptor defaults to the consumer-control one
 * below unless the four-argument constructor supplies its own. getParameter encodes the four
 * values as size-prefixed parameters in a fixed order.
 */
package com.solvatro.midware.iPod.iAP2.link.hid;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.link.ControlSessionMessage;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;

/**
 * 配件通过控制会话启动HID功能，未指定报告描述符时使用默认的多媒体控制描述符
 */
public class StartHID extends ControlSessionMessage {
    private static final byte ID_HID_COMPONENT_IDENTIFIER = 0x00;
    private static final byte ID_VENDOR_IDENTIFIER = 0x01;
    private static final byte ID_PRODUCT_IDENTIFIER = 0x02;
    private static final byte ID_LOCALIZED_KEYBOARD_COUNTRY_CODE = 0x03;
    private static final byte ID_HID_REPORT_DESCRIPTOR = 0x04;

    private Unsigned2Byte mHIDComponentID = null;
    private Unsigned2Byte mVendorID = null;
    private Unsigned2Byte mProductID = null;
    private Unsigned1Byte mLocalizedKeyboardCountryCode = null;
    /**
     * The default descriptor is 37 bytes and describes seven 1-bit media key inputs plus one
     * constant padding bit, so each report is one byte.
     */
    private byte[] mHIDReportDescriptor = new byte[]{
            0x05, 0x0C,                    // USAGE_PAGE (Consumer Devices)
            0x09, 0x01,                    // USAGE (Consumer Control)
            (byte) 0xA1, 0x01,             // COLLECTION (Application)
            0x15, 0x00,                    //   LOGICAL_MINIMUM (0)
            0x25, 0x06,                    //   LOGICAL_MAXIMUM (6)
            0x75, 0x01,                    //   REPORT_SIZE (1)
            (byte) 0x95, 0x07,             //   REPORT_COUNT (7)
            0x09, (byte) 0xB0,             //   USAGE (Play)
            0x09, (byte) 0xB1,             //   USAGE (Pause)
            0x09, (byte) 0xB5,             //   USAGE (Scan Next Track)
            0x09, (byte) 0xB6,             //   USAGE (Scan Previous Track)
            0x09, (byte) 0xB9,             //   USAGE (Random Play)
            0x09, (byte) 0xBC,             //   USAGE (Repeat)
            0x09, (byte) 0xCD,             //   USAGE (Play/Pause)
            (byte) 0x81, 0x02,             //   INPUT (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
            0x75, 0x01,                    //   REPORT_SIZE (1)
            (byte) 0x95, 0x01,             //   REPORT_COUNT (1)
            (byte) 0x81, 0x03,             //   INPUT (Cnst,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
            (byte) 0xC0                    // END_COLLECTION
    };

    /**
     * Keeps the default descriptor from the field initializer.
     */
    public StartHID(Unsigned2Byte hidComponentID, Unsigned2Byte vendorID, Unsigned2Byte productID) throws AccessoryParamException {
        super((short) 26624);
        this.mHIDComponentID = hidComponentID;
        this.mVendorID = vendorID;
        this.mProductID = productID;
    }

    public StartHID(Unsigned2Byte hidComponentID, Unsigned2Byte vendorID, Unsigned2Byte productID, byte[] HIDReportDescriptor) throws AccessoryParamException {
        super((short) 26624);
        this.mHIDComponentID = hidComponentID;
        this.mVendorID = vendorID;
        this.mProductID = productID;
        // Replaces the default descriptor, because the field initializer runs before this body.
        this.mHIDReportDescriptor = HIDReportDescriptor;
    }

    @Override
    protected byte[] getParameter() {
        // The descriptor size counts 4 header bytes plus the descriptor; with the default 37 bytes
        // it is 41, and the buffer is 6 + 6 + 6 + 41 = 59 bytes.
        int length = 4 + mHIDReportDescriptor.length;
        byte[] data = new byte[6 + 6 + 6 + length];
        // Each fillData call returns the next write offset, so the call order (component, vendor,
        // product, descriptor) is the byte order. Each 2-byte ID takes 6 bytes.
        int index = IAP2Tools.fillData(data, 0, ID_HID_COMPONENT_IDENTIFIER, mHIDComponentID, 6);
        index = IAP2Tools.fillData(data, index, ID_VENDOR_IDENTIFIER, mVendorID, 6);
        index = IAP2Tools.fillData(data, index, ID_PRODUCT_IDENTIFIER, mProductID, 6);
        IAP2Tools.fillData(data, index, ID_HID_REPORT_DESCRIPTOR, mHIDReportDescriptor, length);
        return data;
    }

}
