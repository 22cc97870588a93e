/*
 * Decodes a received message whose parameters are length-prefixed records, each holding a two-byte
 * length that counts its own four-byte header, then a two-byte ID. onParameterParse walks these
 * records from the given offset and hands the payload of each record with ID 0x00 to
 * MediaLibraryInfoItem. MediaLibraryInfoItem walks the nested records, which use the same layout,
 * to pick out a name, a unique identifier and a library type. Records with other IDs are skipped.
 * Each walk stops at the first record whose length is under 4 or runs past the data, and keeps
 * whatever was decoded before it.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.util.ArrayList;

public class MediaLibraryInformation extends ControlSessionMessage {

    private static final byte ID_MEDIA_LIB_INFO = 0x00;

    /**
     * Filled in record order during construction, and stays empty if no record with ID 0x00 is
     * found. The getter returns this list itself.
     */
    private ArrayList<MediaLibraryInfoItem> mMediaLibraryInfoItems;

    public MediaLibraryInformation(byte[] recv) throws AccessoryParamException, ProtocolDataParserException {
        mMediaLibraryInfoItems = new ArrayList<>();

        this.parse(recv);
    }

    public ArrayList<MediaLibraryInfoItem> getMediaLibraryInfoItems() {
        return this.mMediaLibraryInfoItems;
    }

    @Override
    protected void onParameterParse(byte[] recv, int length) {
        int itemLength, id;

        // The second argument is used as the offset of the first record, not as a count. Each pass
        // advances by the record's own length, and the check below that this length is at least 4
        // keeps a zero length from looping forever on the same spot.
        for (int index = length; index < (recv.length - 1); index += itemLength) {
            if (index + 4 > recv.length) {
                break;
            }
            itemLength = CommonTools.byteToShort(recv[index], recv[index + 1]);
            if (itemLength < 4 || itemLength > recv.length - index) {
                break;
            }
            id = CommonTools.byteToShort(recv[index + 2], recv[index + 3]);

            if (id == ID_MEDIA_LIB_INFO) {
                // The payload starts past the four-byte header, so a record of length 30 at offset
                // 10 gives an item over bytes 14 to 39.
                MediaLibraryInfoItem item = new MediaLibraryInfoItem(recv, index + 4, itemLength - 4);
                mMediaLibraryInfoItems.add(item);
            }
        }
    }

    public static class MediaLibraryInfoItem {
        public static final short ID_MEDIA_LIB_NAME = 0x0000;
        public static final short ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x0001;
        public static final short ID_MEDIA_LIB_TYPE = 0x0002;

        private IAP2Constant.MediaLibraryType mMediaLibraryType;
        private String mMediaLibraryName;
        private String mMediaLibraryUniqueIdentifier;

        public MediaLibraryInfoItem(byte[] recv, int offset, int length) {
            // These defaults hold when the matching record is absent, so the getters never return
            // null.
            mMediaLibraryType = IAP2Constant.MediaLibraryType.INVALID;
            mMediaLibraryName = "";
            mMediaLibraryUniqueIdentifier = "";

            int itemLength, id;

            // index counts the bytes still unread in this group while offset moves forward. The
            // loop ends when fewer than 4 bytes remain, or when a nested length is under 4, larger
            // than what remains, or past the array.
            for (int index = length; index > 0; index -= itemLength) {
                if (index < 4 || offset < 0 || offset + 4 > recv.length) {
                    break;
                }
                itemLength = CommonTools.byteToShort(recv[offset + 0], recv[offset + 1]);
                if (itemLength < 4 || itemLength > index || itemLength > recv.length - offset) {
                    break;
                }
                id = CommonTools.byteToShort(recv[offset + 2], recv[offset + 3]);

                if (id == ID_MEDIA_LIB_NAME) {
                    // The last payload byte is left out of the string: a record of length 10 has 6
                    // payload bytes and yields a 5-byte string, and length 4 yields an empty
                    // string. Decoding uses the platform default charset.
                    mMediaLibraryName = new String(recv, offset + 4, Math.max(itemLength - 5, 0));
                } else if (id == ID_MEDIA_LIB_UNIQUE_IDENTIFIER) {
                    mMediaLibraryUniqueIdentifier = new String(recv, offset + 4, Math.max(itemLength - 5, 0));
                } else if (id == ID_MEDIA_LIB_TYPE && itemLength > 4) {
                    // Only the first payload byte is read; a record with no payload is skipped by
                    // the length check above.
                    mMediaLibraryType = IAP2Constant.MediaLibraryType.valueToType(recv[offset + 4]);
                }

                offset += itemLength;
            }

        }

        /**
         * @return media library name
         */
        public String getName() {
            return mMediaLibraryName;
        }

        /**
         * @return media library type
         */
        public IAP2Constant.MediaLibraryType getType() {
            return mMediaLibraryType;
        }

        /**
         * @return unique id for the lib
         */
        public String getUniqueId() {
            return mMediaLibraryUniqueIdentifier;
        }
    }
}
