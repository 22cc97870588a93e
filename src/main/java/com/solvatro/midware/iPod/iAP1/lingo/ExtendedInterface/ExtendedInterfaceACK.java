/*
 * Decodes an acknowledgement in the extended interface lingo. The constructor passes the raw bytes
 * to the superclass, and parseCommandParam fills in the status byte and the ID of the command
 * being acknowledged. Both getters return zero until parseCommandParam has run. The RET_ constants
 * name the status values a caller can compare getACKStatus against.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class ExtendedInterfaceACK extends ExtendedInterfaceLingo {
    /**
     * The codes are not contiguous: no constant exists for 6 or for 8 through 17, so getACKStatus
     * can still return an unlisted value.
     */
    public static final byte RET_ERR_ACC_NOT_AUTHENTICATE = 7;
    public static final byte RET_ERR_BAD_PARAM = 4;
    public static final byte RET_ERR_COMMAND_FAILED = 2;
    public static final byte RET_ERR_OUT_OF_RES = 3;
    public static final byte RET_ERR_SEL_NOT_GENIUS = 18;
    public static final byte RET_ERR_UNKNOWN_CATEGORY = 1;
    public static final byte RET_ERR_UNKNOWN_ID = 5;
    public static final byte RET_SUCCESS = 0;
    private byte mACKStatus;
    private short mOrigCmdID;

    public ExtendedInterfaceACK(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    public byte getACKStatus() {
        return this.mACKStatus;
    }

    public short getOrigCmdID() {
        return this.mOrigCmdID;
    }

    // Layout: status byte followed by the big-endian ID of the acknowledged command.
    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException {
        // Reads three bytes from offset without a length check, so a shorter array throws
        // ArrayIndexOutOfBoundsException. Example: offset 4 reads the status at 4 and the command
        // ID from 5 and 6, then returns 7, the index just past the parameters.
        this.mACKStatus = data[offset];
        int cmdIdOffset = offset + 1;
        this.mOrigCmdID = CommonTools.byteToShort(data[cmdIdOffset], data[cmdIdOffset + 1]);
        return cmdIdOffset + 2;
    }
}
