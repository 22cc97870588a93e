package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midwareproxy.iPod.iap2.BitSet;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * This list contains a list of IDs of properties. Each ID indicates which
 properties should be returned for a media playlist.
 <p>
 *
 */
public class MediaPlaylistProperties {

    private static final String TAG = "MediaPlaylistProperties";

    /**
     * The persistent identifier of the playlist; returned as an Unsigned8Byte
     */
    public static final byte ID_PROP_PLAYLIST_IDENTIFIER = 0x00;

    /**
     * The name of the playlist.
     */
    public static final byte ID_PROP_NAME = 0x01;

    /**
     * Persistent ID of the parent playlist.
     */
    public static final byte ID_PROP_PARENT_IDENTIFIER = 0x02;

    /**
     * Genius Mix flag, one of two values: 0x00: This is not a Genius Mix
     * playlist. 0x01: This is a Genius Mix playlist.
     */
    public static final byte ID_PROP_IS_GENIUS_MIX = 0x03;

    /**
     * The folder Boolean value which has one of two values: 0x00: This is not a
     * folder. 0x01: This is a folder.
     */
    public static final byte ID_PROP_IS_FOLDER = 0x04;

    /**
     * The File Transfer ID for the file to be transferred in order to obtain
     * all media items on the playlist.
     */
    public static final byte ID_PROP_CONTAINED_MEDIA_ITEMS_FILE_TRANSFER_ID = 0x05;

    /**
     * The iTunesRadioStation Boolean flag.
     * <br>
     * Must have one of two values: 0x00: This is not an iTunes Radio Station.
     * <br>
     * 0x01: This is an iTunes Radio Station.
     */
    public static final byte ID_PROP_IS_iTUNES_RADIO_STATION = 0x06;

    private BitSet mBitSet = null;

    /**
     * toByteArray returns null unless the identifier bit is set, so the constructor sets it up
     * front.
     */
    public MediaPlaylistProperties() {
        mBitSet = new BitSet();
        // the identifier must be set
        mBitSet.set(ID_PROP_PLAYLIST_IDENTIFIER);
    }

    public void setUpdateID(byte id) {
        mBitSet.set(id);
    }

    /**
     * @warning ID_PROP_PLAYLIST_IDENTIFIER is must.
     * @return data which format is the List of IDs type(Array of 16-bit ID
     * list).
     */
    public byte[] toByteArray() {
        // each id takes 4bytes(2bytes for length(0x04 default) + 2bytes for ID)
        if (!this.mBitSet.isBitSet(ID_PROP_PLAYLIST_IDENTIFIER)) {
            Trace.e(TAG, "ID_PROP_MEDIA_ITEM_PERSISTENT_IDENTIFIER must be set");
            return null;
        }

        // Each requested ID takes four bytes: a length of 0x0004 followed by the 16-bit ID.
        // Requesting identifier and name gives 8 bytes: 00 04 00 00 00 04 00 01.
        byte[] data = new byte[this.mBitSet.cardinality() * 4];

        int offset = 0;
        // Only IDs 0 to 6 are written, always in ascending order no matter the order in which they
        // were set.
        for (int i = 0; i <= ID_PROP_IS_iTUNES_RADIO_STATION; i++) {
            if (mBitSet.isBitSet(i)) {
                data[offset + 0] = 0x00;
                data[offset + 1] = 0x04;// id is 2 bytes
                data[offset + 2] = 0x00;
                data[offset + 3] = (byte) i;
                offset = offset + 4;
            }
        }

        return data;
    }
}
