package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 * Description:<br>
 *  <br>
 * Stop Power Updates<br>
 **/

public class StopPowerUpdates extends ControlSessionMessage{
    /**
     * The accessory sends the StopPowerUpdates packet to stop receiving battery information updates from the iPod or iPhone.
     *
     * @throws AccessoryParamException
     */
    public StopPowerUpdates() throws AccessoryParamException {
        // -20990 is 0xAE02 as an unsigned 16-bit value, two above the 0xAE00 used by
        // StartPowerUpdates.
        super((short) -20990);
    }
}
