package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 * Description:<br>
 * <br>
 * Stop Media Library Information<br>
 * <br>
 *
 */
public class StopMediaLibraryInformation extends ControlSessionMessage {
    /**
     * Stops the iPod from sending information about the currently loaded media libraries.
     *
     * @throws AccessoryParamException
     */
    public StopMediaLibraryInformation() throws AccessoryParamException {
        // 19458 is 0x4C02; StopMediaLibraryUpdates uses 0x4C05.
        super((short) 19458);
    }
}
