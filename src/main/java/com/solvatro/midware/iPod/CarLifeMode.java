/*
 * FunctionMode variant that describes this accessory to the device during identification and
 * writes raw link data through the native iPod transport. initIdentificationInformation fills
 * mIdentificationInformation with the message ID lists, one external accessory protocol and the
 * transport and vehicle components, in that order. disableBluetoothIfNeed records the current
 * bluetooth state in the inherited mLastBluetoothState and switches bluetooth off only for state
 * 302. enableBluetoothIfNeed switches it on without any check.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.LinkParameter;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * CarLife模式处理类
 */


public class CarLifeMode extends FunctionMode{
    private static final String TAG = "CarPlayMode";
    /**
     * 发送到设备的消息
     */
    private static final short[] MSGS_SEND_BY_ACCESSORY ={
            (short)0xAE00,
            (short)0xAE02,
            (short)0xAE03,
            (short)0xEA02
    };
    /**
     * 设备返回的消息
     */
    private static final short[] MSGS_RECEIVED_FROM_DEVICE ={
            (short)0xAE01,
            (short)0xEA00,
            (short)0xEA01
    };

    private static final int USB_PROTOCAL_HEAD_LEN_CARPLAY = 0;

    public CarLifeMode(){
        // The control session is created once per instance, and getControlSession returns that
        // same object.
        mControlSession = new LinkParameter.Session((byte)10,
                LinkParameter.SessionType.CONTROL.value(),
                (byte)2);
    }
    @Override
    public IdentificationInformation getIdentificationInformation() throws AccessoryParamException {
        return super.getIdentificationInformation();
    }

    @Override // 配置IdentificationInformation
    protected void configIdentificationInformation(IdentificationInformation information) throws AccessoryParamException {
        // Component IDs used here are 0 for the USB host transport and 4 for vehicle information.
        // Both vehicle name strings are vehicleInfoComp.
        IdentificationInformation.USBHostTransportComponent usbHostTransportComponent = new IdentificationInformation.USBHostTransportComponent(
                new Unsigned2Byte(0),
                "Baidu CarLife",true,new Unsigned1Byte((short) 1)
        );
        information.setUSBHostTransportComponent(usbHostTransportComponent);
        IdentificationInformation.LocationInformationComponent locationInformationComponent = new IdentificationInformation.LocationInformationComponent(new Unsigned2Byte(3),
                "locationInfoComp",256);
        information.setVehicleInformationComponent(new IdentificationInformation.VehicleInformationComponent(new Unsigned2Byte(4), "vehicleInfoComp", "vehicleInfoComp"));
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initIdentificationInformation() throws AccessoryParamException {
        // The parent setup runs first, and the setters below then act on
        // mIdentificationInformation. configIdentificationInformation is called last, so its
        // components are added to that same object.
        super.initIdentificationInformation();
        mIdentificationInformation.setMessagesSendByAccessory(MSGS_SEND_BY_ACCESSORY);
        mIdentificationInformation.setMessagesReceivedFromDevice(MSGS_RECEIVED_FROM_DEVICE);
        // Declares a single external accessory protocol, named by the reverse-domain string below.
        IdentificationInformation.ExternalAccessoryProtocol externalAccessoryProtocol = new IdentificationInformation.ExternalAccessoryProtocol(
                new Unsigned1Byte((short)0),
                "com.baidu.CarLifeVehicleProtocol",
                (byte)1,
                new Unsigned2Byte(0));
        mIdentificationInformation.setSupportedExternalAccessoryProtocol(externalAccessoryProtocol);
        configIdentificationInformation(mIdentificationInformation);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int iPodWrite(byte[] buffer) {
        Trace.d(TAG, "iPod_write_for_carplay");
        // A negative native result is logged and becomes -1. Any non-negative native result is
        // reported as 0.
        int ret = IPodDataTransfer.jni_ipod_write(buffer,buffer.length);
        if(ret<0) {
            Trace.e(TAG,"iPodWrite failed, ret:"+ret);
            return -1;
        }
        return 0;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected short[] getMessagesThatSendByAccessory() {
        return MSGS_SEND_BY_ACCESSORY;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected short[] getMessagesThatReceivedFromDevice() {
        return MSGS_RECEIVED_FROM_DEVICE;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public LinkParameter.Session getControlSession() {
        return mControlSession;
    }

    public void disableBluetoothIfNeed() {
        BluetoothServiceManager blueToothManager = BluetoothServiceManager.getBluetoothManager();
        if (blueToothManager == null) {
            Trace.e(TAG, "disable bluetooth error, get bluetooth manager failed!");
            return;
        }
        mLastBluetoothState = blueToothManager.getBluetoothCurrentState();
        // Only state 302 leads to disabling, but the state read is kept in mLastBluetoothState
        // either way.
        if (mLastBluetoothState == 302) {
            blueToothManager.setBluetoothEnable(false);
        }
    }

    public void enableBluetoothIfNeed() {
        BluetoothServiceManager blueToothManager = BluetoothServiceManager.getBluetoothManager();
        if (blueToothManager == null) {
            Trace.e(TAG, "enable bluetooth error, get bluetooth manager failed!");
            return;
        }
        // Bluetooth is switched on regardless of the value saved in mLastBluetoothState.
        blueToothManager.setBluetoothEnable(true);
    }
    @Override
    public int getUsbProtocolHeadLength(){
        return USB_PROTOCAL_HEAD_LEN_CARPLAY;
    }
}
