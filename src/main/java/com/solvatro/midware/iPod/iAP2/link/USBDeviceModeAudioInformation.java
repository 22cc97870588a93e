package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * Description:<br>
 * <br>
 * USB Device Mode Audio Information<br>
 * <br>
 *
 */
public class USBDeviceModeAudioInformation extends ControlSessionMessage{

    private IdentificationInformation.USBDeviceTransportComponent.USBDeviceModeAudioSampleRate mSampleRate = null;
    private static final byte ID_SAMPLE_RATE = 0x00;

    private static final String TAG = "USBDeviceModeAudioInformation";


    /**
     * The iPod sends the USBDeviceModeAudioInformation packet to tell the accessory what its current sample rate is.
     *
     * @throws AccessoryParamException
     */
    public USBDeviceModeAudioInformation(final byte[] payload) throws ProtocolDataParserException, AccessoryParamException {
        parse(payload);
    }

    /**
     * Audio Sample Rate
     *
     * @return the parsed sample rate, or null if none was parsed
     */
    public IdentificationInformation.USBDeviceTransportComponent.USBDeviceModeAudioSampleRate getAudioSampleRate() {
        // This stays null until a sample-rate parameter is parsed; if several arrive, the last one
        // wins.
        return mSampleRate;
    }

    @Override
    protected void onParameterParse(final byte[] bytes, int offset) throws AccessoryParamException {
        // parameter length, not used
        CommonTools.byteToShort(bytes[offset], bytes[offset + 1]);
        offset += 2;

        // The ID follows the 2-byte length, and the sample rate is the single byte after the ID.
        int paramID = CommonTools.byteToShort(bytes[offset], bytes[offset + 1]);
        offset += 2;

        if(paramID == ID_SAMPLE_RATE) {
            mSampleRate = IdentificationInformation.USBDeviceTransportComponent.USBDeviceModeAudioSampleRate.byteToSampleRate(bytes[offset]);
        } else {
            // An unknown ID only logs, leaving any earlier sample rate in place.
            Trace.e(TAG, "parse usb device mode audio sample failed!");
        }
    }
}
