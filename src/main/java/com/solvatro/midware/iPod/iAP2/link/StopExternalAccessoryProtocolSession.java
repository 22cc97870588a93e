package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 * Description:<br>
 * <br>
 * Stop External Accessory Protocol Session<br>
 * <br>
 *
 */
public class StopExternalAccessoryProtocolSession extends ControlSessionMessage {
    /**
     * Reads the payload.
     *
     * @throws AccessoryParamException
     */
    public StopExternalAccessoryProtocolSession(final byte[] payload) throws ProtocolDataParserException, AccessoryParamException {
        // Only a parsing constructor exists, so this packet is read from received bytes and never
        // built for sending.
        parse(payload);
    }
}
