package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;

/**
 * Description:<br>
 * <br>
 * Stop Media Library Updates<br>
 * <br>
 *
 */
public class StopMediaLibraryUpdates extends ControlSessionMessage {
    private static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x00;
    private String[] mMediaLibUniqueIdentifier = null;

    /**
     * Stops the iPod from sending media library update packets.
     *
     * @param mMediaLibUniqueIdentifier unique identifiers of the media libraries
     * @throws AccessoryParamException
     */
    public StopMediaLibraryUpdates(final String[] mMediaLibUniqueIdentifier) throws AccessoryParamException {
        // 19461 is 0x4C05.
        super((short) 19461);
        // The array is kept by reference. A null array makes getParameter throw
        // NullPointerException, and an empty one yields no parameters.
        this.mMediaLibUniqueIdentifier = mMediaLibUniqueIdentifier;
    }

    @Override
    protected byte[] getParameter() {
        int cmdOffset = 0;
        int dataLength = 0;

        // 4 header bytes plus a terminating zero per identifier
        for(int i = 0; i < mMediaLibUniqueIdentifier.length; i++) {
            // Counts encoded bytes in the platform default charset, not characters; e.g. "abc"
            // needs 4 + 3 + 1 = 8 bytes.
            dataLength += 4 + mMediaLibUniqueIdentifier[i].getBytes().length + 1;
        }

        final byte[] bytes = new byte[dataLength];
        for(int i = 0; i < mMediaLibUniqueIdentifier.length; i++) {
            cmdOffset = IAP2Tools.fillData(bytes, cmdOffset, ID_MEDIA_LIB_UNIQUE_IDENTIFIER, mMediaLibUniqueIdentifier[i], dataLength);
        }
        return bytes;
    }
}
