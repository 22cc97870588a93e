package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned4Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;

/**
 * This allows the accessory to tell the iPhone to start playing a collection.
 <p>
 *
 */
public class PlayMediaLibraryCollection extends ControlSessionMessage {

    /**
     * The persistent identifier that identifies the collection.
     */
    private static final byte ID_COLLECTION_PERSISTENT_IDENTIFIER = 0x00;
    /**
     * Type of collection
     */
    private static final byte ID_COLLECTION_TYPE = 0x01;
    /**
     * The starting index from which to play the items in this collection.
     */
    private static final byte ID_COLLECTION_STARTING_INDEX = 0x02;
    /**
     * uniqueMediaLibraryIdentifier of the library for the collection specified
     */
    private static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x03;

    /**
     * The persistent identifier that identifies the collection.
     */
    private Unsigned8Byte mCollectionUniqueIdentifier = null;
    /**
     * The Type of collection
     */
    private IAP2Constant.CollectionType mCollectionType = null;
    /**
     * The starting index from which to play the items in this collection; not
     * sent if not set.
     */
    private Unsigned4Byte mCollectionStartingIndex = null;
    /**
     * The uniqueMediaLibraryIdentifer of the library for the collection
     * specified
     */
    private String mMediaLibUniqueIdentifier = null;

    /**
     * @param collectionId The persistent identifier that identifies the
     * collection.
     * @param type Type of collection
     * @param startIdx The starting index from which to play the items in this
     * collection; a negative value leaves it out.
     * @param mediaLibId uniqueMediaLibraryIdentifier of the library for the
     * collection specified
     * @throws AccessoryParamException
     */
    public PlayMediaLibraryCollection(String collectionId, byte type, long startIdx, String mediaLibId) throws AccessoryParamException {
        // 0x4C08 is this message's ID.
        super((short) 0x4C08);

        mCollectionUniqueIdentifier = IAP2Tools.stringToUnsigned8Bytes(collectionId);
        mCollectionType = IAP2Constant.CollectionType.valueToCollectionType(type);

        // A negative start index leaves the field null, so getParameter omits that parameter.
        if (startIdx >= 0) {
            mCollectionStartingIndex = new Unsigned4Byte(startIdx);
        }

        mMediaLibUniqueIdentifier = mediaLibId;
    }

    @Override
    protected byte[] getParameter() {
        byte[] bytes = null;
        int idxSize = 0;
        int bytesLength = 0;
        int collectionLength = 0;
        int currentSize = 0;

        // persistent identifier (12) + collection type (5), plus the optional starting index
        if (this.mCollectionStartingIndex != null) {
            // 8 stands for the starting index parameter size
            idxSize = 8;
            // Sizes include the 4-byte header: identifier 4+8=12, type 4+1=5, starting index
            // 4+4=8.
            collectionLength = 17 + 8;
        } else {
            collectionLength = 17;
        }

        // calculate media library size
        bytesLength = mMediaLibUniqueIdentifier.getBytes().length + 4 + 1;
        // The library ID takes a header, the string bytes and a terminator byte. With "ABC" and a
        // start index the buffer is 12+5+8+8=33 bytes. mediaLibId must not be null by this point.
        bytes = new byte[collectionLength + bytesLength];

        // Each fillData call returns the offset just past what it wrote. Parameters are written in
        // ID order.
        currentSize = IAP2Tools.fillData(bytes, currentSize, ID_COLLECTION_PERSISTENT_IDENTIFIER, mCollectionUniqueIdentifier, 4 + 8);
        currentSize = IAP2Tools.fillData(bytes, currentSize, ID_COLLECTION_TYPE, mCollectionType.value(), 1 + 4);

        if (this.mCollectionStartingIndex != null) {
            currentSize = IAP2Tools.fillData(bytes, currentSize, ID_COLLECTION_STARTING_INDEX, mCollectionStartingIndex, idxSize);
        }

        IAP2Tools.fillData(bytes, currentSize, ID_MEDIA_LIB_UNIQUE_IDENTIFIER, mMediaLibUniqueIdentifier, bytesLength);

        return bytes;
    }
}
