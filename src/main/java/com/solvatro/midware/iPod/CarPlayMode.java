/*
 * FunctionMode variant that builds this accessory's identification record for the device and
 * writes link data through the native iPod transport. initIdentificationInformation installs the
 * sent and received message ID lists on mIdentificationInformation, then adds USB host transport,
 * location and vehicle information components. No external accessory protocol is declared here.
 * disableBluetoothIfNeed saves the bluetooth state in the inherited mLastBluetoothState and
 * switches bluetooth off only when that state is 302, while enableBluetoothIfNeed switches it on
 * unconditionally.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.LinkParameter;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * CarPlay模式处理类
 */


public class CarPlayMode extends FunctionMode{
    private static final String TAG = "CarPlayMode";
    private static final String mAppMatchTeamID = "AppMatchTeamID";
    /**
     * 发送到设备的消息
     */
    private static final short[] MSGS_SEND_BY_ACCESSORY ={
            (short)0xAE00,
            (short)0xAE02,
            (short)0xAE03,
            (short)0xFFFFFFFB
    };
    /**
     * 设备返回的消息
     */
    private static final short[] MSGS_RECEIVED_FROM_DEVICE ={
            (short)0xFFFFFFFA,
            (short)0xFFFFFFFC,
            (short)0x4E0C,
            (short)0xAE01
    };

    private static final int USB_PROTOCAL_HEAD_LEN_CARPLAY = 0;
    private final static int mValue = 0;
    public CarPlayMode(){
        Trace.i(TAG,"CarPlayMode");
        // One control session is built per instance, and getControlSession hands back this same
        // object.
        mControlSession = new LinkParameter.Session((byte)10,
                LinkParameter.SessionType.CONTROL.value(),
                (byte)2);
    }
    @Override
    public IdentificationInformation getIdentificationInformation() throws AccessoryParamException {
        return super.getIdentificationInformation();
    }

    @Override
    protected void configIdentificationInformation(IdentificationInformation information) throws AccessoryParamException {
        // Unlike the CarLifeMode component, this one passes a second true flag after the 1-byte
        // value of 1.
        IdentificationInformation.USBHostTransportComponent usbHostTransportComponent = new IdentificationInformation.USBHostTransportComponent(
                new Unsigned2Byte(0),
                "Apple CarPlay",
                true,
                new Unsigned1Byte((short) 1),
                true
        );
        information.setUSBHostTransportComponent(usbHostTransportComponent);

        // Location information component with ID 3 and value 257. Vehicle information follows with
        // ID 4.
        IdentificationInformation.LocationInformationComponent locationInformationComponent = new IdentificationInformation.LocationInformationComponent(new Unsigned2Byte(3),
                "locationInfoComp",257);
        information.setLocationInformationComponent(locationInformationComponent);

        // The vehicle name comes from CustomerIDConstantDef.getAccName() each time identification
        // is configured.
        IdentificationInformation.VehicleInformationComponent vehicleInformationComponent = new IdentificationInformation.VehicleInformationComponent(new Unsigned2Byte(4), "vehicleInfoComp", CustomerIDConstantDef.getAccName());
        information.setVehicleInformationComponent(vehicleInformationComponent);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initIdentificationInformation() throws AccessoryParamException {
        // Parent setup runs first, then the message lists, then the components, all on the same
        // mIdentificationInformation.
        super.initIdentificationInformation();
        mIdentificationInformation.setMessagesSendByAccessory(MSGS_SEND_BY_ACCESSORY);
        mIdentificationInformation.setMessagesReceivedFromDevice(MSGS_RECEIVED_FROM_DEVICE);
        configIdentificationInformation(mIdentificationInformation);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int iPodWrite(byte[] buffer) {
        Trace.d(TAG, "iPod_write_for_carplay");
        // Negative native results are logged and mapped to -1. Every other result maps to 0.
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
        // Bluetooth is disabled only for state 302, but the state read is stored in
        // mLastBluetoothState either way.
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
        // The saved state is not checked before enabling.
        blueToothManager.setBluetoothEnable(true);
    }
    @Override
    public int getUsbProtocolHeadLength(){
        return USB_PROTOCAL_HEAD_LEN_CARPLAY;
    }

}
