/*
 * Sets up a FunctionMode for a USB device link. It declares which message IDs the accessory sends
 * and which it expects from the device, and builds a control session. It also fills the
 * identification information with a USB device transport component that offers three audio sample
 * rates. Outgoing buffers are split into flagged packets sized from the native transfer layer and
 * written through IPodDataTransfer. Bluetooth enable and disable hooks do nothing in this mode.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.LinkParameter.Session;
import com.solvatro.midware.iPod.iAP2.LinkParameter.SessionType;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation.USBDeviceTransportComponent;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation.USBDeviceTransportComponent.USBDeviceModeAudioSampleRate;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public class IPodMode extends FunctionMode {
    private static final String TAG = "IPodMode";
    /**
     * Message IDs declared as sent by the accessory; the getter returns this same array, so
     * writing into the returned array changes the static list.
     */
    private static final short[] MSGS_SEND_BY_ACCESSORY = {
        (short) 0x4c00,
        (short) 0x4c02,
        (short) 0x4c03,
        (short) 0x4c05,
        (short) 0x5000,
        (short) 0x5002,
        (short) 0x4c07,
        (short) 0x6800,
        (short) 0x6802,
        (short) 0x6803,
        (short) 0xae00,
        (short) 0xae02,
        (short) 0xae03,
        (short) 0xda00,
        (short) 0xda02,
        (short) 0x4c06
    };
    
    /**
     * Message IDs expected from the device, handed to the identification information the same way
     * as the sent list.
     */
    private static final short[] MSGS_RECEIVED_FROM_DEVICE = {
        (short) 0x4c01,
        (short) 0x4c04,
        (short) 0x5001,
        (short) 0xda01,
        (short) 0x6801,
        (short) 0xae01,
    }; 
    
    public IPodMode() {
        // Built once from fixed values; getControlSession returns this one instance.
        mControlSession = new Session((byte) 0x0A, SessionType.CONTROL.value(), (byte) 1);
    }
    
    @Override
    protected short[] getMessagesThatSendByAccessory() {
        return MSGS_SEND_BY_ACCESSORY;
    }

    @Override
    protected short[] getMessagesThatReceivedFromDevice() {
        return MSGS_RECEIVED_FROM_DEVICE;
    }

    @Override
    protected void configIdentificationInformation(IdentificationInformation info) throws AccessoryParamException {
        // USB device transport component with identifier 1, offering 32000, 44100 and 48000 Hz.
        USBDeviceTransportComponent usb = new USBDeviceTransportComponent(
                new Unsigned2Byte(1), "iAPDeviceComp", true,
                new USBDeviceModeAudioSampleRate[] {
                        USBDeviceModeAudioSampleRate._32000Hz,
                        USBDeviceModeAudioSampleRate._44100Hz,
                        USBDeviceModeAudioSampleRate._48000Hz, });
        info.setUSBDeviceTransportComponent(usb);
    }

    @Override
    public int getUsbProtocolHeadLength() {
        return USB_PROTOCAL_HEAD_LEN_IPOD;
    }


    /**
     * Subtracted from the native maximum packet size to get the payload room per packet in
     * iPodWrite.
     */
    private static final int USB_PROTOCAL_HEAD_LEN_IPOD = 2;
    /**
     * Leading flag byte of each packet in a multi-packet write; a write that fits in one packet
     * uses 0x00 instead.
     */
    private static final byte FLAG_LAST = 0x01;
    private static final byte FLAG_FIRST = 0x02;
    private static final byte FLAG_DATA = 0x03;

    @Override
    public int iPodWrite(byte[] pBuf) {
        Trace.d(TAG, "iPod_write_for_ipod");
        // uPackNum is the ceiling of length over uMax: with a native maximum of 66, uMax is 64,
        // and a 150-byte buffer gives (150 + 63) / 64 = 3 packets of 64, 64 and 22 bytes.
        int uMax = IPodDataTransfer.jni_ipod_get_packet_maxsize()
                - USB_PROTOCAL_HEAD_LEN_IPOD;
        int uPackNum = (pBuf.length + uMax - 1) / uMax;
        if(pBuf.length > 500) {
            Trace.d(TAG, "iPodWrite:" + uPackNum);
        }
        int uLen = pBuf.length;
        // Each packet is one flag byte followed by the next chunk; an empty buffer gives zero
        // packets and returns 0 without writing.
        for (int uIndex = 0, uOffset = 0; uIndex < uPackNum; ++uIndex) {
            int uCopyLength = Math.min(uMax, uLen);
            byte[] protocol = new byte[uCopyLength + 1];
            // Three packets get FLAG_FIRST, FLAG_DATA, FLAG_LAST; two packets get FLAG_FIRST,
            // FLAG_LAST.
            if (uPackNum > 1) {
                if (uIndex == 0) {
                    protocol[0] = FLAG_FIRST;
                } else if (uIndex == uPackNum - 1) {
                    protocol[0] = FLAG_LAST;
                } else {
                    protocol[0] = FLAG_DATA;
                }
            } else {
                protocol[0] = 0x00;
            }
            System.arraycopy(pBuf, uOffset, protocol, 1, uCopyLength);

            int ret = IPodDataTransfer.jni_ipod_write(protocol,
                    protocol.length);
            // Stops at the first failed write; packets already written stay sent.
            if (ret < 0) {
                Trace.e(TAG, "Send Command failed, ret:" + ret);
                return -1;
            }
            uOffset += uCopyLength;
            uLen -= uCopyLength;
        }
        Trace.d(TAG, "iPod write1:" + uPackNum);
        return 0;
    }
    
    @Override
    public void enableBluetoothIfNeed() {
        return;
    }

    @Override
    public void disableBluetoothIfNeed() {
        return;
    }

    @Override
    public void initIdentificationInformation() throws AccessoryParamException {
        // The base initialization runs before the message lists and USB component are applied to
        // mIdentificationInformation.
        super.initIdentificationInformation();
        mIdentificationInformation.setMessagesSendByAccessory(MSGS_SEND_BY_ACCESSORY);
        mIdentificationInformation.setMessagesReceivedFromDevice(MSGS_RECEIVED_FROM_DEVICE);
        configIdentificationInformation(mIdentificationInformation);
    }
    
    @Override
    public Session getControlSession() {
        return mControlSession;
    }
    
    @Override
    public IdentificationInformation getIdentificationInformation() throws AccessoryParamException {
        return super.getIdentificationInformation();
    }
}
