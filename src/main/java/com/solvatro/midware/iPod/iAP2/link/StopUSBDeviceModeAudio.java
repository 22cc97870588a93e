package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 * Description:<br>
 * <br>
 * Stop USB Device Mode Audio<br>
 * <br>
 *
 */
public class StopUSBDeviceModeAudio extends ControlSessionMessage {
    /**
     * The accessory sends this packet to stop a USB Device Mode audio session.
     *
     * @throws AccessoryParamException
     */
    public StopUSBDeviceModeAudio() throws AccessoryParamException {
        // -9726 is 0xDA02 as an unsigned 16-bit value, two above the 0xDA00 used by
        // StartUSBDeviceModeAudio.
        super((short) -9726);
    }
}
