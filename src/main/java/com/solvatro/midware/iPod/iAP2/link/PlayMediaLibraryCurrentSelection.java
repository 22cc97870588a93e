package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;

/**
 * This allows the accessory to tell the iPhone to start playing the current
 * selection of the given media library.
 <p>
 *
 */
public class PlayMediaLibraryCurrentSelection extends ControlSessionMessage {

    /**
     * uniqueMediaLibraryIdentifier of the library for the collection specified
     */
    private static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x00;

    /**
     * uniqueMediaLibraryIdentifer of the library for the collection specified
     */
    private String mMediaLibUniqueIdentifier = null;

    /**
     * @param id uniqueMediaLibraryIdentifer of the library for the collection
     * specified
     */
    public PlayMediaLibraryCurrentSelection(String id) throws AccessoryParamException {
        // 0x4C06 is this message's ID.
        super((short) 0x4C06);

        mMediaLibUniqueIdentifier = id;
    }

    @Override
    protected byte[] getParameter() {
        byte[] bytes = null;
        int bytesLength = 0;
        // calculate media library size
        bytesLength = mMediaLibUniqueIdentifier.getBytes().length + 4 + 1;
        // This is a single parameter made of a 4-byte header, the string bytes and a terminator,
        // so "ABC" gives 8 bytes. The identifier must not be null by this point.
        bytes = new byte[bytesLength];

        IAP2Tools.fillData(bytes, 0, ID_MEDIA_LIB_UNIQUE_IDENTIFIER, mMediaLibUniqueIdentifier, bytesLength);

        return bytes;
    }
}
