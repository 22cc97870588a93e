package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * Description:<br>
 * <br>
 * Stop Location Information<br>
 * <br>
 *
 */
public class StopLocationInformation extends ControlSessionMessage{
    /**
     * Reads the payload.
     *
     * @throws AccessoryParamException
     */
    public StopLocationInformation(final byte[] payload) throws ProtocolDataParserException, AccessoryParamException {
        // Built only from received bytes; any parse failure propagates to the caller as one of the
        // declared exceptions.
        parse(payload);
    }
}
