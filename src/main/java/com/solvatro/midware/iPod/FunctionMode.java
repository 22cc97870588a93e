/*
 * Base for the two connection modes (iPod and CarPlay), built through a static factory that
 * records the chosen event type in a static field shared by every instance.
 * getIdentificationInformation builds the identification record lazily on its first call, fills it
 * from CustomerIDConstantDef, and adds a media-playback HID component only when the recorded type
 * is not CARPLAY. Subclasses supply the control session, message lists, USB header length, writes
 * and Bluetooth handling. NullObject implements all of these by logging an error and returning
 * empty or neutral values.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.LinkParameter;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public abstract class FunctionMode {
    private static final String TAG = FunctionMode.class.getSimpleName();
    /**
     * Static and overwritten by every createFunctionMode call, so initIdentificationInformation
     * branches on the type from the most recent factory call, not necessarily the one that created
     * this instance.
     */
    private static IPodDataTransfer.IPodEventType mIPodEventType = IPodDataTransfer.IPodEventType.IPOD;

    public IdentificationInformation mIdentificationInformation;
    protected int mLastBluetoothState = 300;

    public LinkParameter.Session mControlSession;
    private String mAppMatchTeamID = "";
    private int mValue = 0;
    /**
     * Read and written only inside synchronized(this) blocks, so threads calling the setter and
     * getter see the same reference.
     */
    private IdentificationInformation.iAP2HIDComponent mIAP2HIDComonent = null;

    public static FunctionMode createFunctionMode(IPodDataTransfer.IPodEventType iPodEventType) {
        FunctionMode functionMode;
        // Assigned before the type is validated, so an unrecognized type is still recorded even
        // though the call returns null.
        mIPodEventType = iPodEventType;

        if (iPodEventType == IPodDataTransfer.IPodEventType.IPOD) {
            functionMode = new IPodMode();
        } else if (iPodEventType == IPodDataTransfer.IPodEventType.CARPLAY) {
            functionMode = new CarPlayMode();
        } else {
            Trace.e(TAG, "iPod event type is invalid, create function mode failed!");
            // Returns null rather than a NullObject, so callers must check the result themselves.
            return null;
        }

        return functionMode;
    }

    public static IPodDataTransfer.IPodEventType getIPodEventType() {
        return mIPodEventType;
    }

    /**
     * Not synchronized, so two threads racing on the first call can each build and initialize
     * their own record.
     */
    public IdentificationInformation getIdentificationInformation()
            throws AccessoryParamException {
        if (null == mIdentificationInformation) {
            // The field is assigned before initialization runs. If initIdentificationInformation
            // throws, the partly filled object stays cached, and later calls return it without
            // filling it again.
            mIdentificationInformation = new IdentificationInformation();
            initIdentificationInformation();
        }
        return mIdentificationInformation;
    }

    protected void initIdentificationInformation() throws AccessoryParamException {
        mIdentificationInformation.setName(CustomerIDConstantDef.getAccName());
        mIdentificationInformation.setModelIdentifier(CustomerIDConstantDef.getAccModelNum());
        mIdentificationInformation.setManufacturer(CustomerIDConstantDef.getAccManufacturer());
        mIdentificationInformation.setSerialNumber(CustomerIDConstantDef.getAccSerial());
        mIdentificationInformation.setFirmwareVersion(CustomerIDConstantDef.getSoftwareVersion());
        mIdentificationInformation.setHardwareVersion(CustomerIDConstantDef.getHardwareVersion());
        mIdentificationInformation.setPowerProvidingCapability(IdentificationInformation.PowerProvidingCapability.ADVANCED);
        mIdentificationInformation.setMaximumCurrentDrawnFromDevice(0);
        mIdentificationInformation.setAppMatchTeamID(mAppMatchTeamID);

        mIdentificationInformation.setCurrentLanguage("en");
        mIdentificationInformation.setSupportedLanguage(CustomerIDConstantDef.getSupportLanguages());

        // CarPlay stops here: no HID component is set on the record, and mIAP2HIDComonent keeps
        // whatever it held before.
        if (getIPodEventType() == IPodDataTransfer.IPodEventType.CARPLAY) {
            return;
        }

        // The component identifier is mValue wrapped as an Unsigned2Byte.
        IdentificationInformation.iAP2HIDComponent hidComponent = new IdentificationInformation.iAP2HIDComponent(
                new Unsigned2Byte(mValue), "iAP2HIDMediaPBRemoteComp",
                IdentificationInformation.HIDComponentFunction.MEDIA_PB_REMOTE);
        mIdentificationInformation.setIAP2HIDComponent(hidComponent);
        // Also stored on this object so getiAp2hidComponent can return the same component without
        // going through the identification record.
        setIAP2HIDComponent(hidComponent);
    }

    public void setIAP2HIDComponent(IdentificationInformation.iAP2HIDComponent iAP2HIDComonent) {
        synchronized (this) {
            mIAP2HIDComonent = iAP2HIDComonent;
        }
    }

    public IdentificationInformation.iAP2HIDComponent getiAp2hidComponent() {
        synchronized (this) {
            return mIAP2HIDComonent;
        }
    }

    public abstract LinkParameter.Session getControlSession();

    protected abstract void configIdentificationInformation(IdentificationInformation ii)
            throws AccessoryParamException;

    protected abstract short[] getMessagesThatSendByAccessory();

    protected abstract short[] getMessagesThatReceivedFromDevice();

    public abstract int getUsbProtocolHeadLength();

    public abstract int iPodWrite(byte[] buff);

    public abstract void enableBluetoothIfNeed();

    public abstract void disableBluetoothIfNeed();

    /**
     * Usable as a placeholder where a FunctionMode is required but none was created. Every call
     * logs an error, and iPodWrite returns -1.
     */
    public static class NullObject extends FunctionMode {
        private static final String TAG = NullObject.class.getSimpleName();

        @Override
        public LinkParameter.Session getControlSession() {
            return null;
        }

        @Override
        protected void configIdentificationInformation(IdentificationInformation ii)
                throws AccessoryParamException {
            Trace.e(TAG, "Object is not being initialization correctly!");
        }

        @Override
        protected short[] getMessagesThatSendByAccessory() {
            Trace.e(TAG, "Object is not being initialization correctly!");
            return new short[0];
        }

        @Override
        protected short[] getMessagesThatReceivedFromDevice() {
            Trace.e(TAG, "Object is not being initialization correctly!");
            return new short[0];
        }

        @Override
        public int getUsbProtocolHeadLength() {
            Trace.e(TAG, "Object is not being initialization correctly!");
            return 0;
        }

        @Override
        public int iPodWrite(byte[] buff) {
            Trace.e(TAG, "Object is not being initialization correctly!");
            return -1;
        }

        @Override
        public void enableBluetoothIfNeed() {
            Trace.e(TAG, "Object is not being initialization correctly!");
        }

        @Override
        public void disableBluetoothIfNeed() {
            Trace.e(TAG, "Object is not being initialization correctly!");
        }
    }
}
