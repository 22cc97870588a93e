/*
 * Wraps one NMEA sentence as a control-session message and supplies its body bytes when the base
 * class asks for parameters.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public class LocationInformation extends ControlSessionMessage {
    private static final byte ID_NMEA_SENTENCE = 0;
    private String mNmeaStr;

    public LocationInformation(String nmeaStr) throws AccessoryParamException {
        super((short) -5);
        this.mNmeaStr = nmeaStr;
    }

    @Override // com.solvatro.midware.iPod.iAP2.link.ControlSessionMessage
    protected byte[] getParameter() {
        StringBuilder sb = new StringBuilder();
        sb.append("getParameter:");
        sb.append(this.mNmeaStr);
        Trace.i("LocationInformation", sb.toString());
        // Four bytes more than the string's char count; e.g. a 6-char sentence gives a 10-byte
        // array, which fillData fills under parameter ID 0.
        int length = 4 + this.mNmeaStr.length();
        byte[] data = new byte[length];
        IAP2Tools.fillData(data, 0, (byte) 0, this.mNmeaStr, length);
        return data;
    }
}
