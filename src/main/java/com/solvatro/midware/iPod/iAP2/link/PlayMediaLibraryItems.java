package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned4Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;

/**
 * This allows the accessory to tell the iPhone to start playing the specified
 items.
 <p>
 *
 */
public class PlayMediaLibraryItems extends ControlSessionMessage {

    /**
     * The persistent identifier(s) that identify the items.
     */
    private static final byte ID_ITEMS_PERSISTENT_IDENTIFIER = 0x00;
    /**
     * The starting index from which to play the items in this collection.
     */
    private static final byte ID_ITEMS_STARTING_INDEX = 0x01;
    /**
     * uniqueMediaLibraryIdentifier of the library for the selection specified
     */
    private static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x02;

    /**
     * The persistent identifiers that identify the items.
     */
    private Unsigned8Byte[] mItemsPersistentIdentifier = null;
    /**
     * The starting index from which to play the items; not sent if not set.
     */
    private Unsigned4Byte mItemsStartingIndex = null;
    /**
     * The uniqueMediaLibraryIdentifer of the library for the collection
     * specified
     */
    private String mMediaLibraryUniqueIdentifier = null;

    /**
     * @param itemsId The persistent identifier(s) that identify the items.
     * @param startIdx The starting index from which to play the items.
     * @param mediaLibId uniqueMediaLibraryIdentifier of the library for the
     * collection specified
     * @throws AccessoryParamException
     */
    public PlayMediaLibraryItems(String[] itemsId, long startIdx, String mediaLibId) throws AccessoryParamException {
        // 0x4C07 is this message's ID. Both constructors use it and differ only in whether a
        // starting index is sent.
        super((short) 0x4C07);

        mItemsPersistentIdentifier = IAP2Tools.stringArrayToUnsigned8Bytes(itemsId);
        mItemsStartingIndex = new Unsigned4Byte(startIdx);
        mMediaLibraryUniqueIdentifier = mediaLibId;
    }

    /**
     * @param itemsId The persistent identifier(s) that identify the items.
     * @param mediaLibId uniqueMediaLibraryIdentifier of the library for the
     * collection specified
     * @throws AccessoryParamException
     */
    public PlayMediaLibraryItems(String[] itemsId, String mediaLibId) throws AccessoryParamException {
        super((short) 0x4C07);

        // No starting index is set here, so getParameter omits that parameter.
        mItemsPersistentIdentifier = IAP2Tools.stringArrayToUnsigned8Bytes(itemsId);
        mMediaLibraryUniqueIdentifier = mediaLibId;
    }

    @Override
    protected byte[] getParameter() {
        byte[] bytes = null;
        int collectionSize = 0;
        int bytesLength = 0;
        int collectionLength = 0;
        int currentSize = 0;
        int idxSize = 0;

        // calculate item persistent id size
        collectionSize = 8 * mItemsPersistentIdentifier.length + 4;
        // All identifiers share one parameter: a 4-byte header plus 8 bytes each, so 3 identifiers
        // give 28.
        collectionLength = collectionSize + 0;

        // calculate the index size
        if (mItemsStartingIndex != null) {
            // 4-byte header plus the 4-byte index.
            idxSize = 8;
            collectionLength += idxSize;
        }

        // calculate media library size
        bytesLength = mMediaLibraryUniqueIdentifier.getBytes().length + 4 + 1;
        // The library ID adds a header, the string bytes and a terminator. Three identifiers, an
        // index and "ABC" give 28+8+8=44 bytes.
        bytes = new byte[collectionLength + bytesLength];

        currentSize = IAP2Tools.fillData(bytes, currentSize, ID_ITEMS_PERSISTENT_IDENTIFIER, mItemsPersistentIdentifier, collectionSize);
        if (idxSize > 0) {
            // Written right after the identifiers, at the offset the previous fillData returned.
            currentSize = IAP2Tools.fillData(bytes, currentSize, ID_ITEMS_STARTING_INDEX, mItemsStartingIndex, idxSize);
        }
        IAP2Tools.fillData(bytes, currentSize, ID_MEDIA_LIB_UNIQUE_IDENTIFIER, mMediaLibraryUniqueIdentifier, bytesLength);

        return bytes;
    }
}
