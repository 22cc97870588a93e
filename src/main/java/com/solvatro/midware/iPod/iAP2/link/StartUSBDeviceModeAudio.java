package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 * Description:<br>
 * <br>
 * Start USB Device Mode Audio<br>
 * <br>
 *
 */
public class StartUSBDeviceModeAudio extends ControlSessionMessage{
    /**
     * The accessory sends this command to start a USB Device Mode audio session.
     *
     * @throws AccessoryParamException
     */
    public StartUSBDeviceModeAudio() throws AccessoryParamException {
        // -9728 is 0xDA00 as an unsigned 16-bit value; StopUSBDeviceModeAudio uses 0xDA02.
        super((short) -9728);
    }
}
