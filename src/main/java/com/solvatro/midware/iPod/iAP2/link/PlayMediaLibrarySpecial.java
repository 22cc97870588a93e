package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;

/**
 * This shall be used by the accessory to instruct the iPhone to start playing
 a special set of items.
 *
 */
public class PlayMediaLibrarySpecial extends ControlSessionMessage {

    /**
     * uniqueMediaLibraryIdentifer of the library for the collection specified.
     */
    private static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x00;

    /**
     * A flag indicating whether the "Play All Songs" button was pressed in the
     * iPhone User Interface. When present, all songs of the library are played.
     */
    private static final byte ID_ALL_SONGS = 0x01;

    /**
     * uniqueMediaLibraryIdentifer of the library for the collection specified
     */
    private String mMediaLibraryUniqueIdentifier = null;

    /**
     * Flag indicating whether the "Play All Songs" button was pressed in the
     * iPhone User Interface.
     */
    private boolean mPlayAllSongs = false;

    /**
     * @param id uniqueMediaLibraryIdentifer of the library for the collection
     * specified
     * @param isPlayAll Flag indicating whether the "Play All Songs" button was
     * pressed in the iPhone User Interface.
     */
    public PlayMediaLibrarySpecial(String id, boolean isPlayAll) throws AccessoryParamException {
        // 0x4C09 is this message's ID.
        super((short) 0x4C09);

        mMediaLibraryUniqueIdentifier = id;
        mPlayAllSongs = isPlayAll;
    }

    @Override
    protected byte[] getParameter() {
        byte[] bytes = null;
        int bytesLength = 0;
        // calculate the media library id size
        int idSize = mMediaLibraryUniqueIdentifier.getBytes().length + 4 + 1;
        bytesLength = idSize;
        // The all-songs parameter is a bare 4-byte header with no payload. Its presence is the
        // flag, so false leaves it out entirely.
        if (mPlayAllSongs) {
            // add the play all songs parameter size
            bytesLength += 4;
        }

        // "ABC" with play-all set gives 8+4=12 bytes.
        bytes = new byte[bytesLength];

        // currentSize points just past the library ID, where the flag parameter goes.
        int currentSize = IAP2Tools.fillData(bytes, 0, ID_MEDIA_LIB_UNIQUE_IDENTIFIER, mMediaLibraryUniqueIdentifier, idSize);
        if (mPlayAllSongs) {
            IAP2Tools.fillData(bytes, currentSize, ID_ALL_SONGS);
        }

        return bytes;
    }
}
